/*
 * Draws and drives the level picker: a grid of level buttons split over two pages, where keys move
 * the highlight and touch picks a button. The count of unlocked levels is stored in Configuration
 * under "levelun" and reread on every paint. A button shows its number only when its 0-based index
 * is below that count. paint, keyPressed and pointerPressed share selectIndex, screen and the same
 * layout walk. Choosing an unlocked level sets MainGameCanvas.screen to 1, loads that level's file
 * through LevelManager and passes the grid to MainGameCanvas.mainGameCanvas.
 */
package com.dortavex.SuperBikeRace;

import com.dortavex.game.MainGameCanvas;
import com.dortavex.matrix.Matrix;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LevelSelection {

    int screenWidth;
    int screenHeight;
    Image background;
    Image UnlockLevel;
    Image LockedLevel;
    /**
     * Number of unlocked levels, starting at 1; the level at index i is playable when i <
     * unlocked.
     */
    int unlocked = 1;
    Font font;
    int Xcord;
    int Ycord;
    /**
     * 0-based index of the highlighted level.
     */
    int selectIndex = 0;
    /**
     * Read only by keyPressed, to decide where the selection wraps.
     */
    private int MaxLevel;
    public static String levelun = "levelun";
    int topAdHeight;
    int bottomAdHeight;
    String val;
    int prvy = 0;
    int Sycord;
    /***************************************************************************
     * Matrix Variables
     **************************************************************************/
    int buttonSize;
    int noOfRow = 4;
    int noOfCols;
    String Level[] = {
        "/res/level/level_1.txt",
        "/res/level/level_2.txt",
        "/res/level/level_3.txt",
        "/res/level/level_4.txt",
        "/res/level/level_5.txt",
        "/res/level/level_6.txt",
        "/res/level/level_7.txt",
        "/res/level/level_8.txt",
        "/res/level/level_9.txt",
        "/res/level/level_10.txt",
        "/res/level/level_11.txt",
        "/res/level/level_12.txt",
        "/res/level/level_13.txt",
         "/res/level/level_14.txt",
        "/res/level/level_15.txt",
       "/res/level/level_16.txt",
        "/res/level/level_17.txt",
        "/res/level/level_18.txt",
        "/res/level/level_19.txt",
        "/res/level/level_20.txt",
    };
    public int levelNo = 0;
    int arr[][];
    private LevelManager levelManager;
    int maxRows;
    int maxCols;
    Matrix matrix;
    /**
     * The page shown: 0 for indexes 0 to 11 (levels 1 to 12) and 1 for indexes 12 to 19 (levels 13
     * to 20).
     */
    public int screen;

    public LevelSelection(int width, int height, int maxRows, int maxCols, int maxLevel) {
        this.screenWidth = width;
        this.screenHeight = height;
        this.maxRows = maxRows;
        this.maxCols = maxCols;
        this.MaxLevel = maxLevel;
        // The band reserved at the top is 15% of the height; bottomAdHeight keeps its default 0
        // here.
        topAdHeight = screenHeight * 15 / 100;
        unlocked = getUnlockedLevel();
        //============== font load
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        try {

            background = Image.createImage("/res/game/gamebg.png");
            background = CommanFunctions.scale(background, screenWidth, screenHeight);
            UnlockLevel = Image.createImage("/res/levelSelection/UnlockLevel.png");
            UnlockLevel = CommanFunctions.scale(UnlockLevel, (screenWidth * 20) / 100, (screenWidth * 20) / 100);
            LockedLevel = Image.createImage("/res/levelSelection/LockedLevel.png");
            LockedLevel = CommanFunctions.scale(LockedLevel, (screenWidth * 20) / 100, (screenWidth * 20) / 100);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        noOfRow = 4;
        noOfCols = 4;
        //======== Calculate the Buttonsize acoording to cols
        buttonSize = screenWidth / noOfCols;
        if (screenHeight < (buttonSize * 5) + topAdHeight + bottomAdHeight) {
            buttonSize = (screenHeight - (topAdHeight + bottomAdHeight)) / 5;
        }
        // Scaling again makes both images buttonSize square, and pointerPressed hit-tests with the
        // image size.
        UnlockLevel = CommanFunctions.scale(UnlockLevel, buttonSize, buttonSize);
        LockedLevel = CommanFunctions.scale(LockedLevel, buttonSize, buttonSize);
        //======================Matrix
        this.matrix = new Matrix(maxCols, maxRows, screenWidth, screenHeight);
        // Buttons sit three to a row (noOfCols - 1), and Xcord is both the left margin and the gap
        // between buttons. For a width of 240 and a size of 54 it is (240 - 162)/4 = 19.
        Xcord = (screenWidth - (buttonSize * (noOfCols - 1))) / noOfCols;
        Ycord = topAdHeight + 5;
        // ================================load level Manager
        levelManager = new LevelManager();

    }

    /**
     * Stores the count as a decimal string, overwriting the stored record or adding one when none
     * exists.
     */
    public void setUnlockedLevel(int level) {
        Configuration.Set(levelun, "" + level);
    }

    public int getUnlockedLevel() {
        int unl_lev = 1;
        String temp = Configuration.Get(levelun);
        // Configuration.Get returns an empty string when nothing is stored yet, so a fresh start
        // has only level 1 unlocked.
        if (temp.length() > 0) {
            unl_lev = Integer.parseInt(temp);
        } else {
            unl_lev = 1;
        }
        return unl_lev;
    }

    public void paint(Graphics g) {
        unlocked = getUnlockedLevel();
        g.drawImage(background, screenWidth / 2, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
        int Tycord = Ycord;
        int Txcord = Xcord;

        if (screen == 0) {
            // Page 0 draws indexes 0 to 11 as four rows of three, starting at (Xcord, Ycord).
            for (int i = 0; i < 12; i++) {
                if (selectIndex == i) {
                    // The highlight is filled 2 pixels larger on each side before the button is
                    // drawn over it, so it shows as a border.
                    g.setColor(0x3c0f01);
                    g.fillRect(Txcord - 2, Tycord - 2, buttonSize + 4, buttonSize + 4);
                    Sycord = Tycord;
                }
                int levelNumber = i + 1;
                if (i < unlocked) {
                    g.drawImage(UnlockLevel, Txcord, Tycord, 0);
                    g.setColor(0xffffff);
                    g.drawString("" + (levelNumber), Txcord + UnlockLevel.getWidth() / 2, Tycord + UnlockLevel.getHeight() / 2 - font.getHeight() / 2, Graphics.HCENTER | Graphics.TOP);

                } else {
                    g.drawImage(LockedLevel, Txcord, Tycord, 0);
                    g.setColor(0xffffff);
                }
                Txcord += buttonSize + Xcord;
                // Wraps after every third button, and the next row starts buttonSize plus a
                // quarter of it lower: 54 + 13 = 67 in the example.
                if ((i + 1) % (noOfCols - 1) == 0) {
                    Txcord = Xcord;
                    Tycord += buttonSize + (buttonSize / noOfCols);
                }
            }
        } else if (screen == 1) {
            // Page 1 restarts at the same origin; (i + 1) % 3 is 0 at 14 and 17, so its rows hold
            // 12 to 14, 15 to 17 and 18 to 19.
            for (int i = 12; i < 20; i++) {
                if (selectIndex == i) {
                    g.setColor(0x3c0f01);
                    g.fillRect(Txcord - 2, Tycord - 2, buttonSize + 4, buttonSize + 4);
                    Sycord = Tycord;
                }
                int levelNumber = i + 1;
                if (i < unlocked) {
                    g.drawImage(UnlockLevel, Txcord, Tycord, 0);
                    g.setColor(0xffffff);
                    g.drawString("" + (levelNumber), Txcord + UnlockLevel.getWidth() / 2, Tycord + UnlockLevel.getHeight() / 2 - font.getHeight() / 2, Graphics.HCENTER | Graphics.TOP);

                } else {
                    g.drawImage(LockedLevel, Txcord, Tycord, 0);
                    g.setColor(0xffffff);
                }
                Txcord += buttonSize + Xcord;
                if ((i + 1) % (noOfCols - 1) == 0) {
                    Txcord = Xcord;
                    Tycord += buttonSize + (buttonSize / noOfCols);
                }
            }

        }

    }

    /****************************************************************************
     * Key Tap method
     ******************************************************************
     * @param keyCode*/
    public void keyPressed(int keyCode) {
        if (keyCode == Constants.LEFT_KEY) {
            // Moving left from the first button of page 1 switches back to page 0 and lands on
            // index 11.
            if (selectIndex == 12) {
                screen = 0;
            }
            if (selectIndex > 0) {
                selectIndex--;
            }
        } else if (keyCode == Constants.RIGHT_KEY) {
            // Moving right from 11 shows page 1, and moving right from the last level wraps to
            // index 0 on page 0.
            if (selectIndex == 11) {
                screen = 1;
            }
            if (selectIndex >= MaxLevel - 1) {
                selectIndex = 0;
                screen = 0;
            } else {
                selectIndex++;
            }
        } else if (keyCode == Constants.UP_KEY) {
            // Up from index 0 wraps to the last level on page 1. In the top row of either page (0
            // to 2, 12 to 14) up does nothing; anywhere else it moves three indexes back.
            if (selectIndex < 1) {
                selectIndex = MaxLevel - 1;
                screen = 1;
            } else if ((selectIndex > 2) && (selectIndex != 12) && (selectIndex != 13) && (selectIndex != 14)) {
                selectIndex -= (noOfCols - 1);
            }
        } else if (keyCode == Constants.DOWN_KEY) {
            // Down from 11 shows page 1, and because 11 is not excluded below, it then moves to
            // 14. From the last level it wraps to 0; 9, 10 and 17 to 19 stay put.
            if (selectIndex == 11) {
                screen = 1;
            }
            if (selectIndex >= MaxLevel - 1) {
                selectIndex = 0;
                screen = 0;
            } else if ((selectIndex < MaxLevel) && (selectIndex != 9) && (selectIndex != 10) && (selectIndex != 17) && (selectIndex != 18) && (selectIndex != 19)) {
                selectIndex += (noOfCols - 1);
            }
        } else if (keyCode == Constants.OK_KEY) {
            // Acts only when selectIndex is below unlocked, so OK on a locked level does nothing.
            for (int i = 0; i < unlocked; i++) {
                if (selectIndex == i) {
                    MainGameCanvas.screen = 1;
                    levelNo = selectIndex;

                    // The file is parsed as maxCols columns by maxRows rows, and the grid is null
                    // if reading fails.
                    arr = levelManager.loadLevel(Level[levelNo], maxCols, maxRows);
                    MainGameCanvas.mainGameCanvas.setLevelValues(arr);
                }
            }
        }
    }

    /**************************************************************************
     * Pointer Pressed For Level Selection
     *************************************************************************
     * @param x
     * @param y*/
    public void pointerPressed(int x, int y) {
        // Walks the same layout as paint, but only over unlocked buttons; a press strictly inside
        // a button's image selects it and opens it through the OK path.
        if (screen == 0) {
            int Tycord = Ycord;
            int Txcord = Xcord;
            for (int i = 0; i < unlocked; i++) {
                if ((y > Tycord) && (y < Tycord + UnlockLevel.getHeight())) // check y axis
                {

                    if (((x > Txcord) && (x < Txcord + UnlockLevel.getWidth()))) // check when pressed 
                    {
                        selectIndex = i;
                        keyPressed(Constants.OK_KEY);
                    }
                }
                Txcord += buttonSize + Xcord;
                if ((i + 1) % (noOfCols - 1) == 0) {
                    Txcord = Xcord;
                    Tycord += buttonSize + (buttonSize / noOfCols);
                }
            }
        } else if (screen == 1) {
            int Tycord = Ycord;
            int Txcord = Xcord;
            // Starts at index 12 yet at the page origin, matching paint; when unlocked is 12 or
            // less, nothing on this page can be hit.
            for (int i = 12; i < unlocked; i++) {
                if ((y > Tycord) && (y < Tycord + UnlockLevel.getHeight())) // check y axis
                {

                    if (((x > Txcord) && (x < Txcord + UnlockLevel.getWidth()))) // check when pressed 
                    {
                        selectIndex = i;
                        keyPressed(Constants.OK_KEY);
                    }
                }
                Txcord += buttonSize + Xcord;
                if ((i + 1) % (noOfCols - 1) == 0) {
                    Txcord = Xcord;
                    Tycord += buttonSize + (buttonSize / noOfCols);
                }
            }
        }
    }

    /**
     * Changes only where key navigation wraps.
     */
    public void SetMaxLevel(int maxLevel) {
        this.MaxLevel = maxLevel;

    }

    public int getSelectIndex() {
        return selectIndex;
    }
}
