package com.dortavex.SuperBikeRace;

import com.dortavex.game.MainGameCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class MainCanvas extends Canvas implements AdvertisementsListner {

    private Advertisements advertisements;
    private SuperBikeRace mmd;
    int ycord;
    int xcord;
    int screen;
    ScrollableTextFieldExt field;
    
    int MenuScreen = 0;
    int DisClScreen = 1;
    int HelpScreen = 2;
    int AboutScreen = 3;
    int fullScreenAd =4;
    
    Font font;
    Image background;
    Image SelectionPointer;
    Image[] Button;
    public static Image infoBackground;
    Image backButton;
    Image messageBox;
    Image privacyPolicy;
    Image selprivacyPolicy;
    int screenWidth;
    int screenHeight;
    public static boolean isTouchEnable = false;
    int Maxmenuitem = 5;
    int Gap;
    int SelIndex = 0;
    String[] mainDisclaimer;
    String[] mainHelpText;
    int HelpYcord;

    int topAddHeight;
    int bottomAddHeight;
    public static MainCanvas mainCanvas;
   
    public MainCanvas(SuperBikeRace md) {
        this.setFullScreenMode(true);
        mainCanvas = this ;
        screenWidth = this.getWidth();
        screenHeight = this.getHeight();
        int MenuHight = 100 / (2 * Maxmenuitem);
        this.mmd = md ;
        advertisements = Advertisements.getInstanse(mmd, screenWidth,
                screenHeight, this, this, SuperBikeRace.isRFWP);
        field = new ScrollableTextFieldExt();
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
                Font.SIZE_SMALL);
        try {
            background = Image.createImage("/res/splash/Splash.png");
            background = CommanFunctions.scale(background, screenWidth,
                    screenHeight);

            infoBackground = getTransparentImg();
            //Back Button
            backButton = Image.createImage("/res/menu/back.png");            
            backButton = CommanFunctions.scale(backButton,
                    (screenWidth * 20) / 100, (screenHeight * 12) / 100);
            //PrivacyPolicy image
            privacyPolicy = Image.createImage("/res/menu/privacyPolicy1.png");
            privacyPolicy = CommanFunctions.scale(privacyPolicy,
                    (screenWidth * 65) / 100, (screenHeight * 8) / 100);
            selprivacyPolicy = Image.createImage("/res/menu/privacyPolicy.png");
            selprivacyPolicy = CommanFunctions.scale(selprivacyPolicy,
                    (screenWidth * 65) / 100, (screenHeight * 8) / 100);

            //main menu RectButton image 
            Button = new Image[Maxmenuitem];
            for (int i = 0; i < Maxmenuitem; i++) {
                Button[i] = Image.createImage("/res/menu/" + (i + 1) + ".png");
                Button[i] = CommanFunctions.scale(Button[i],
                        (screenWidth * 80) / 100, (screenHeight * MenuHight) / 100);
            }

            //Button Selection pointer Image
            SelectionPointer = Image.createImage("/res/menu/selection.png");
            topAddHeight = advertisements.getTopAddHeight();
            bottomAddHeight = advertisements.getBottomAddHeight();
            int gameArea = (screenHeight - (topAddHeight + bottomAddHeight));
            field.setWidthHeight(CommanFunctions.getPercentage(screenWidth,
                    96), (gameArea - 10));
            field.setXYCordinate(
                    CommanFunctions.getPercentage(screenWidth,
                    2), screenHeight / 2);

        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Disclamer String 
        mainDisclaimer = CommanFunctions.getTextRows(Constants.disclaimer, font, (screenWidth - 20));
        // Help text String 
        mainHelpText = CommanFunctions.getTextRows(Constants.helpText, font,
                (screenWidth - 20));
        HelpYcord = (screenHeight - (((font.getHeight() + 3) * mainHelpText.length))) / 2;
        //Main menu button on screen
        Gap = (screenHeight * 2) / 100;
        ycord = (screenHeight - ((Button[0].getHeight() * Maxmenuitem)
                + (Gap * (Maxmenuitem - 1)))) / 2;
        ycord += Button[0].getHeight() / 2;
        xcord = screenWidth / 2;

    }

    protected void paint(Graphics g) {
        SuperBikeRace.midlet.fulladSkipAction=1;
        g.drawImage(background, screenWidth / 2, screenHeight / 2,
                Graphics.VCENTER | Graphics.HCENTER);
        if (infoBackground != null) {
            g.drawImage(infoBackground, screenWidth / 2, screenHeight / 2,
                    Graphics.VCENTER | Graphics.HCENTER);
        }
        int Tycord = ycord;
        // Opening Menu Screen 
        if (screen == MenuScreen) {
            this.advertisements.setAddSelectedColor(0x0FF2FAFD);
            // Background
            g.drawImage(background, screenWidth / 2, screenHeight / 2,
                    Graphics.VCENTER | Graphics.HCENTER);
            // Menu Button
            for (int i = 0; i < Maxmenuitem; i++) {
                g.drawImage(Button[i], xcord, Tycord, Graphics.VCENTER | Graphics.HCENTER);
                // Selection pointers on both sides of the selected button
                if (SelIndex == i) {
                    g.drawImage(SelectionPointer, (xcord - ((Button[i].getWidth() / 2) + 5))
                            - (SelectionPointer.getWidth() / 2), Tycord,
                            Graphics.VCENTER | Graphics.HCENTER);
                    g.drawImage(SelectionPointer, xcord + ((Button[i].getWidth() / 2)
                            + (SelectionPointer.getWidth() / 2) + 5), Tycord,
                            Graphics.VCENTER | Graphics.HCENTER);
                }

                Tycord = Tycord + Gap + Button[i].getHeight();
            }
            this.advertisements.setShowFullScreenAdd(false);
             this.advertisements.drawAdds( g, 0, 0 );
        } else if (screen == DisClScreen) {
            //Opening Disclamer Screen
            g.setColor(0x003C0F01);
            g.fillRect(0, 0, screenWidth, screenHeight);
            g.setColor(0x00FFFFFF);
            drawDisclamer(g);
            g.setClip(0, 0, screenWidth, screenHeight);
            this.advertisements.setShowFullScreenAdd(false);
            this.advertisements.drawAdds( g, 0, 0 );
            g.drawImage(backButton, screenWidth
                    , screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
        } else if (screen == HelpScreen) {
            //Opening Help Screen
            g.setColor(0x003C0F01);
            g.fillRect(0, 0, screenWidth, screenHeight);
            g.setColor(0x00FFFFFF);
            drawHelp(g);
            g.setClip(0, 0, screenWidth, screenHeight);
            this.advertisements.setShowFullScreenAdd(false);
            this.advertisements.drawAdds( g, 0, 0 );

            g.drawImage(backButton, screenWidth
                    , screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
        } else if (screen == AboutScreen) {
            //About Screen 
            g.setColor(0x003C0F01);
            g.fillRect(0, 0, screenWidth, screenHeight);
            g.setColor(0x00FFFFFF);
            int space1 = 5;
            int abtYcord = ((screenHeight) / 2) - (font.getHeight() * 2);
            g.drawString(ConfigValue.AppNAme, screenWidth / 2, abtYcord, Graphics.TOP | Graphics.HCENTER);
            g.drawString(ConfigValue.AppVer, screenWidth / 2,
                    abtYcord + (font.getHeight() + space1), Graphics.TOP | Graphics.HCENTER);
            g.drawString("Developed By", screenWidth / 2,
                    (abtYcord + 2 * (font.getHeight() + space1)), Graphics.TOP | Graphics.HCENTER);
            g.drawString(ConfigValue.VenderName, screenWidth / 2,
                    (abtYcord + 3 * (font.getHeight() + space1)), Graphics.TOP | Graphics.HCENTER);
            //Privacy Policy
            if (SelIndex == 2) {
                g.drawImage(privacyPolicy, screenWidth / 2,
                        ((abtYcord + 4 * (font.getHeight() + space1))
                        + (privacyPolicy.getHeight() / 2)),
                        Graphics.VCENTER | Graphics.HCENTER);
            } else {
                g.drawImage(selprivacyPolicy, screenWidth / 2,
                        ((abtYcord + 4 * (font.getHeight() + space1))
                        + (privacyPolicy.getHeight() / 2)),
                        Graphics.VCENTER | Graphics.HCENTER);
            }
            //Back Button
            g.drawString("Back", screenWidth, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);

            this.advertisements.setShowFullScreenAdd(false);
            this.advertisements.drawAdds( g, 0, 0 );

            g.drawImage(backButton, screenWidth
                    , screenHeight, Graphics.BOTTOM | Graphics.RIGHT);

        } else if (screen == fullScreenAd) {
            this.advertisements.setAddSelectedColor(0xFF009DF4);
            this.advertisements.setShowFullScreenAdd(true);
            boolean b = this.advertisements.drawFullScreenAdd(g);
            if (!b) {
                advertisementsCallBack(Advertisements.skipAddCode);
            }
        }
    }

    private int touchYcord = 0;
    private int touchCounter = 0;

    protected void pointerPressed(int x, int y) {
        touchYcord = y;
        touchCounter = 0;
        if (screen == 3) {
            int space1 = 5;
            int abtYcord = ((screenHeight) / 2) - (font.getHeight() * 2)
                    + (4 * (font.getHeight() + space1))
                    + (privacyPolicy.getHeight() / 2);
            if (x > (screenWidth / 2 - (privacyPolicy.getWidth() / 2))
                    && x < (screenWidth / 2 + (privacyPolicy.getWidth() / 2))
                    && y > (abtYcord - (privacyPolicy.getHeight() / 2))
                    && y < (abtYcord + (privacyPolicy.getHeight() / 2))) {
                SuperBikeRace.midlet.iOpenUrl(Constants.privacy_Policy);
            }
        }

        if (screen == 0) {
            int Tycord = ycord;
            for (int i = 0; i < Maxmenuitem; i++) {
                if (x > (xcord - Button[i].getWidth()/2) && x < (xcord + Button[0].getWidth()/2)
                        && y > (Tycord - Button[i].getHeight()/2) && y < (Tycord + Button[i].getHeight()/2)) {                    
                        SelIndex = i;
                        keyPressed(-5);
                }

                Tycord = Tycord + Gap + Button[i].getHeight();
            }
        }
        if (y > (screenHeight - backButton.getHeight()) && y < screenHeight && x
                > (screenWidth - backButton.getWidth()) && x < screenWidth) {
            keyPressed(-7);
            advertisements.selectAdds(false, false);
            return;
        }
        repaint();
        advertisements.pointerPressed(x, y);

    }

    protected void pointerDragged(int x, int y) {
        touchCounter++;
        if (touchCounter % 4 == 0) {
            if (touchYcord > y) {
                keyPressed(-1);
            } else {
                keyPressed(-2);
            }
        }

    }

    protected void keyPressed(int keyCode) {

        if (screen == MenuScreen) {
            if (keyCode == -1) {
                if (SelIndex < -1) {
                    SelIndex = Maxmenuitem ;
                } else {
                    SelIndex--;
                }
                if (SelIndex == -1) {
                    advertisements.selectAdds(true, false);
                } else if (SelIndex == Maxmenuitem ) {
                    advertisements.selectAdds(false, true);
                } else {
                    advertisements.selectAdds(false, false);
                }

            } else if (keyCode == -2) {
                if (SelIndex >= (Maxmenuitem + 1)) {
                    SelIndex = 0;
                } else {
                    SelIndex++;
                }
                if (SelIndex == Maxmenuitem ) {
                    advertisements.selectAdds(false, true);
                } else if (SelIndex == Maxmenuitem +1 ) {
                    advertisements.selectAdds(true, false);
                } else {
                    advertisements.selectAdds(false, false);
                }

            } else if (keyCode == -5) {

                if (SelIndex == 0) {
                    startMainApp();
                } else if (SelIndex == 1) {
                    skipAction = 1;
                    screen = fullScreenAd;
                    field.setText(Constants.disclaimer);
                    field.setXYCordinate(
                    CommanFunctions.getPercentage(screenWidth,
                    2), screenHeight / 2- (field.getTextHeigth()/2));
                } else if (SelIndex == 2) {
                    skipAction = 2;
                    screen = fullScreenAd;
                    field.setText(Constants.helpText);
                    field.setXYCordinate(
                    CommanFunctions.getPercentage(screenWidth,
                    2), screenHeight / 2- (field.getTextHeigth()/2));
                } else if (SelIndex == 3) {
                    skipAction = 3;
                    screen = fullScreenAd;
                } else if (SelIndex == 4) {
                    mmd.midpStop();
                }
            }
        } else if (screen == DisClScreen 
                || screen == HelpScreen) {
            if (keyCode == -1) {
                field.scrollUp();
                SelIndex = 1;
                if (SelIndex == 1) {
                    advertisements.selectAdds(true, false);
                } else {
                    advertisements.selectAdds(false, false);
                }

            } else if (keyCode == -2) {
                field.scrollDown();
                SelIndex = 2;
                 if (SelIndex == 2) {
                    advertisements.selectAdds(false, true);
                } else {
                    advertisements.selectAdds(false, false);
                }
            } else if (keyCode == -5) {
                if (SelIndex == 1) {
                } else if (SelIndex == 2) {
                    
                }
            }

        } else if (screen == AboutScreen) {
            if (keyCode == -1) {
                if (SelIndex <= 1) {
                    SelIndex = 3;
                } else {
                    SelIndex--;
                }
                if (SelIndex == 1) {
                    advertisements.selectAdds(true, false);
                } else if (SelIndex == 3) {
                    advertisements.selectAdds(false, true);
                } else {
                    advertisements.selectAdds(false, false);
                }

            } else if (keyCode == -2) {
                if (SelIndex >= 3) {
                    SelIndex = 1;
                } else {
                    SelIndex++;
                }
                if (SelIndex == 1) {
                    advertisements.selectAdds(true, false);
                } else if (SelIndex == 3) {
                    advertisements.selectAdds(false, true);
                } else {
                    advertisements.selectAdds(false, false);
                }
            } else if (keyCode == -5) {
                if (SelIndex == 1) {
                } else if (SelIndex == 2) {
                    SuperBikeRace.midlet.iOpenUrl(Constants.privacy_Policy);
                } else if (SelIndex == 3) {
                }
            }
        }

        if (keyCode == -7) {
            screen = MenuScreen;
            mmd.callMainCanvas();
        }

        repaint();
        advertisements.keyPressed(keyCode);
    }

    private void startMainApp() {
        mmd.callGameCanvas();

    }

    private void drawHelp(Graphics g) {
        field.paint(g);
        g.setClip(0, 0, screenWidth, screenHeight);
    }

    private Image getTransparentImg() {

        int[] tmpArray = new int[screenWidth * screenHeight];
        int i = tmpArray.length;
        while (i-- != 0) {
            tmpArray[i] = 0x550000FF;
        }

        Image transparentRectImg = Image.createRGBImage(tmpArray, screenWidth,
                screenHeight, true);
        return transparentRectImg;
    }

    public void drawDisclamer(Graphics g) {
        g.setColor(0x00FFFFFF);
        field.paint(g);
        g.setClip(0, 0, screenWidth, screenHeight);
    }

    int skipAction;

    public void advertisementsCallBack(int i) {
        
         if( SuperBikeRace.midlet.fulladSkipAction == 2 ){
            MainGameCanvas.mainGameCanvas.advertisementsCallBack(i);
           return ;
        }
        
        if (skipAction == 1) {
            // Opening Disclamer Screen
            screen = DisClScreen;
        } else if (skipAction == 2) {
            //Opening Help Screen
            screen = HelpScreen;
        } else if (skipAction == 3) {
            //Opening About Screen
            screen = AboutScreen;
        }  
        skipAction = -1;
        
        repaint();

    }

    public void doRepaint() {
        repaint();
    }
}
