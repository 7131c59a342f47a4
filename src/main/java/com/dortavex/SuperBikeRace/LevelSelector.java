/*
 * Draws and drives a level picker laid out three cells per row over two pages, with levels 1-12 on
 * page 0 and 13-20 on page 1. The unlocked count comes from the stored progress value read by
 * loadLevel, so progress written by saveLevel shows on the next paint. Arrow keys move
 * selectedIndex and flip page, and touches are hit-tested against the same cell positions drawGrid
 * uses. Choosing an unlocked cell by key or touch loads that level's map file and hands the grid
 * to the main game canvas.
 */
package com.dortavex.SuperBikeRace;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.dortavex.game.MainGameCanvas;
import com.dortavex.matrix.Matrix;

public final class LevelSelector {

    private int areaWidth;
    private int areaHeight;
    private int topMargin;
    private Image background;
    private Image unlockedImage;
    private Image lockedImage;
    /**
     * Count of playable levels starting from level 1. A cell whose zero-based index is below it is
     * drawn unlocked and can be chosen.
     */
    private int unlockedCount = 1;
    private Font font;
    /**
     * Zero-based level index across both pages, so 0-11 belong to page 0 and 12-19 to page 1.
     */
    private int selectedIndex = 0;
    private int cellSize;
    private int levelCount;
    private static String progressKey = "levelun";
    private int columns;
    /**
     * gridX is both the left margin and the gap between cells in a row, and gridY is the top of
     * the first row.
     */
    private int gridX, gridY;
    private String[] levelPaths = {
        "/res/level/level_1.txt", "/res/level/level_2.txt", "/res/level/level_3.txt",
        "/res/level/level_4.txt", "/res/level/level_5.txt", "/res/level/level_6.txt",
        "/res/level/level_7.txt", "/res/level/level_8.txt", "/res/level/level_9.txt",
        "/res/level/level_10.txt", "/res/level/level_11.txt", "/res/level/level_12.txt", "/res/level/level_13.txt",
        "/res/level/level_14.txt",
        "/res/level/level_15.txt", "/res/level/level_16.txt",
        "/res/level/level_17.txt", "/res/level/level_18.txt", "/res/level/level_19.txt",
        "/res/level/level_20.txt"};
    public int currentLevel = 0;
    private int[][] levelMap;
    private LevelManager levelLoader;
    private int maxRows;
    private int maxCols;
    public int page;

    public LevelSelector(int screenWidth, int screenHeight, int maxRows, int maxCols, int totalLevels) {
        areaWidth = screenWidth;
        areaHeight = screenHeight;
        this.maxRows = maxRows;
        this.maxCols = maxCols;
        levelCount = totalLevels;
        topMargin = (areaHeight * 15) / 100;
        unlockedCount = loadLevel();
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        try {
            background = Image.createImage("/res/game/gamebg.png");
            // Each image is scaled here and again below once the final cell size is known. If
            // loading fails, the stack trace is printed and any image not yet loaded stays null.
            background = CommanFunctions.scale(background, areaWidth, areaHeight);
            unlockedImage = Image.createImage("/res/levelSelection/UnlockLevel.png");
            unlockedImage = CommanFunctions.scale(unlockedImage, areaWidth * 20 / 100, areaWidth * 20 / 100);
            lockedImage = Image.createImage("/res/levelSelection/LockedLevel.png");
            lockedImage = CommanFunctions.scale(lockedImage, areaWidth * 20 / 100, areaWidth * 20 / 100);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // columns is 4, but each row holds columns - 1 = 3 cells; the remaining share of width
        // becomes spacing.
        columns = 4;
        cellSize = areaWidth / columns;
        // Five rows of cells must fit under the top margin. For example, on a 240x320 screen the
        // width gives 60, but 5*60+48 = 348 exceeds 320, so the size becomes (320-48)/5 = 54.
        if (areaHeight < ((cellSize * 5) + topMargin)) {
            cellSize = (areaHeight - topMargin) / 5;
        }
        unlockedImage = CommanFunctions.scale(unlockedImage, cellSize, cellSize);
        lockedImage = CommanFunctions.scale(lockedImage, cellSize, cellSize);
        new Matrix(maxCols, maxRows, areaWidth, areaHeight);
        // Splits the leftover width into four equal gaps around three cells. With width 240 and
        // cell 54, this gives (240-162)/4 = 19.
        gridX = (areaWidth - (cellSize * (columns - 1))) / columns;
        gridY = topMargin + 5;
        levelLoader = new LevelManager();
    }

    public static void saveLevel(int levelNumber) {
        Configuration.Set(progressKey, "" + levelNumber);
    }

    /**
     * An empty stored value means no progress has been saved yet, so only level 1 is unlocked. A
     * non-numeric value would make Integer.parseInt throw NumberFormatException.
     */
    public static int loadLevel() {
        String levelValue = Configuration.Get(progressKey);
        if (levelValue.length() > 0) {
            return Integer.parseInt(levelValue);
        }
        return 1;
    }

    public final void drawGrid(Graphics g) {
        // Re-read on every paint so newly saved progress unlocks cells without rebuilding the
        // selector.
        unlockedCount = loadLevel();
        g.drawImage(background, areaWidth / 2, areaHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        int x = gridX;
        int y = gridY;
        if (page == 0) {
            // Page 0 draws indexes 0-11 as four rows of three. The highlight rectangle is filled
            // first, so the cell image is drawn on top of it.
            for (int i = 0; i < 12; i++) {
                if (selectedIndex == i) {
                    g.setColor(0xff33);
                    g.fillRect(x, y, cellSize, cellSize);
                }
                int displayNumber = i + 1;
                if (i < unlockedCount) {
                    g.drawImage(unlockedImage, x, y, Graphics.TOP | Graphics.LEFT);
                    g.setColor(0xffffff);
                    g.drawString("" + (displayNumber), x + (unlockedImage.getWidth() / 2),
                            y + (unlockedImage.getHeight() / 2) - (font.getHeight() / 2), Graphics.TOP | Graphics.HCENTER);
                } else {
                    g.drawImage(lockedImage, x, y, Graphics.TOP | Graphics.LEFT);
                    g.setColor(0xffffff);
                }
                x += cellSize + gridX;
                // Wraps after every third cell. The row step adds a quarter of a cell as vertical
                // spacing.
                if ((i + 1) % (columns - 1) == 0) {
                    x = gridX;
                    y += cellSize + (cellSize / columns);
                }
            }
            return;
        }
        if (page == 1) {
            // Page 1 draws indexes 12-19 starting again from the top-left position: two full rows,
            // then a row of two.
            for (int i = 12; i < 20; i++) {
                if (selectedIndex == i) {
                    g.setColor(0xff33);
                    g.fillRect(x, y, cellSize, cellSize);
                }
                int displayNumber = i + 1;
                if (i < unlockedCount) {
                    g.drawImage(unlockedImage, x, y, Graphics.TOP | Graphics.LEFT);
                    g.setColor(0xffffff);
                    g.drawString("" + (displayNumber), x + (unlockedImage.getWidth() / 2),
                            y + (unlockedImage.getHeight() / 2) - (font.getHeight() / 2), Graphics.TOP | Graphics.HCENTER);
                } else {
                    g.drawImage(lockedImage, x, y, Graphics.TOP | Graphics.LEFT);
                    g.setColor(0xffffff);
                }
                x += cellSize + gridX;
                if ((i + 1) % (columns - 1) == 0) {
                    x = gridX;
                    y += cellSize + (cellSize / columns);
                }
            }
        }
    }

    public final void handleKey(int key) {
        if (key == Constants.LEFT_KEY) {
            // Stepping left from 12 returns to the last cell of page 0. At 0 the selection stays
            // put.
            if (selectedIndex == 12) {
                page = 0;
            }
            if (selectedIndex > 0) {
                selectedIndex--;
            }
        } else if (key == Constants.RIGHT_KEY) {
            if (selectedIndex == 11) {
                page = 1;
            }
            // At the last level, right wraps to the first level on page 0.
            if (selectedIndex >= levelCount - 1) {
                selectedIndex = 0;
                page = 0;
                return;
            }
            selectedIndex++;
        } else if (key == Constants.UP_KEY) {
            // Up from the first level wraps to the last level on page 1. Up from 1, 2 or 12-14
            // (the top rows of each page) leaves the selection unchanged; otherwise it moves up
            // one row, which is three indexes.
            if (selectedIndex <= 0) {
                selectedIndex = levelCount - 1;
                page = 1;
                return;
            }
            if (selectedIndex > 2) {
                if (selectedIndex != 12 && selectedIndex != 13 && selectedIndex != 14) {
                    selectedIndex -= columns - 1;
                    return;
                }
            }
        } else if (key == Constants.DOWN_KEY) {
            if (selectedIndex == 11) {
                page = 1;
            }
            if (selectedIndex >= levelCount - 1) {
                selectedIndex = 0;
                page = 0;
                return;
            }
            if (selectedIndex < levelCount) {
                // Down moves three indexes unless the selection is 9, 10 or 17-19, where it stays.
                // From 11 it lands on 14 and switches to page 1.
                if (selectedIndex != 9 && selectedIndex != 10 && selectedIndex != 17 && selectedIndex != 18 && selectedIndex != 19) {
                    selectedIndex += columns - 1;
                    return;
                }
            }
        } else if (key == Constants.OK_KEY) {
            // Only an index below unlockedCount matches, so OK on a locked cell does nothing. A
            // match sets MainGameCanvas.screen to 1 and passes the loaded map grid to the main
            // canvas.
            for (int i = 0; i < unlockedCount; i++) {
                if (selectedIndex == i) {
                    MainGameCanvas.screen = 1;
                    currentLevel = selectedIndex;
                    levelMap = levelLoader.loadLevel(levelPaths[currentLevel], maxCols, maxRows);
                    MainGameCanvas.mainGameCanvas.setLevelValues(levelMap);
                }
            }
        }
    }

    /**
     * Tests the touch only against unlocked cells of the current page, stepping positions as
     * drawGrid does and using the unlocked image size as the hit box. The bounds are exclusive, so
     * a touch exactly on a cell edge misses; a hit reuses the OK key path.
     */
    public final void handlePointer(int x, int y) {
        if (page == 0) {
            int xx = gridX;
            int yy = gridY;
            for (int i = 0; i < unlockedCount; i++) {
                if (y > yy && y < yy + unlockedImage.getHeight()) {
                    if (x > xx && x < xx + unlockedImage.getWidth()) {
                        selectedIndex = i;
                        handleKey(Constants.OK_KEY);
                    }
                }
                xx += cellSize + gridX;
                if ((i + 1) % (columns - 1) == 0) {
                    xx = gridX;
                    yy += cellSize + (cellSize / columns);
                }
            }
            return;
        } else if (page == 1) {
            int xx = gridX;
            int yy = gridY;
            // Starts at index 12 but at the first grid position, matching page 1's layout. When
            // unlockedCount is 12 or less, nothing on this page can be hit.
            for (int i = 12; i < unlockedCount; i++) {
                if (y > yy && y < yy + unlockedImage.getHeight()) {
                    if (x > xx && x < xx + unlockedImage.getWidth()) {
                        selectedIndex = i;
                        handleKey(Constants.OK_KEY);
                    }
                }
                xx += cellSize + gridX;
                if ((i + 1) % (columns - 1) == 0) {
                    xx = gridX;
                    yy += cellSize + (cellSize / columns);
                }
            }
            return;
        }


    }
}
