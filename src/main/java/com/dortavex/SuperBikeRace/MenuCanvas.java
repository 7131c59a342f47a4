/*
 * Draws the start screen over a scaled splash image and handles the disclaimer, help and about
 * screens. Each screen shares its space with advertisement bars drawn by an Advertisements helper.
 * Choosing disclaimer, help or about first records the target in pendingState and switches to a
 * full-screen ad state. When the helper calls advertisementsCallBack, or the ad cannot be drawn,
 * the canvas moves to the recorded screen. Taps and drags are turned into the same key codes that
 * keyPressed handles, and every key is then passed on to the ad helper. The right soft key, or the
 * BACK command on Asha 501, returns to the menu through the midlet.
 */
package com.dortavex.SuperBikeRace;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.dortavex.game.MainGameCanvas;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public final class MenuCanvas extends Canvas implements CommandListener, AdvertisementsListner {

        private SuperBikeRace game;
        /**
         * The state values are plain ints rather than constants, and screenState starts at 0, so a
         * new canvas opens on the menu.
         */
        private int STATE_MENU = 0;
        private int STATE_DISCLAIMER = 1;
        private int STATE_HELP = 2;
        private int STATE_ABOUT = 3;
        private int STATE_FULL_SCREEN_AD = 4;
        private int screenState;
        /**
         * Public and static, so the overlay is shared by every instance and can be read from other
         * classes.
         */
        public static Image overlayImage;
        private Font font;
        private Image splashImage;
        private Image selectionImage;
        private Image[] menuImages;
        private Image privacyPolicyOnImage;
        private Image privacyPolicyOffImage;
        private int screenWidth;
        private int screenHeight;
        /**
         * Five entries size menuImages and the vertical layout in the constructor. The count is
         * only reduced afterwards for Asha 501.
         */
        private int menuCount = 5;
        private int menuY;
        private int menuCenterX;
        private int menuGap;
        /**
         * On the menu the value runs from -1 to 6: 0 to 4 are menu items, and the values past
         * either end mark the top or bottom ad bar as selected.
         */
        private int selectedItem = 0;
        private String[] helpRows;
        private Advertisements adHelper;
        private int topBarHeight;
        private int bottomBarHeight;
        private ScrollableTextFieldExt textPanel;
        private int pendingState;
        private Command backCommand;
        
        /**
         * pointerY keeps the y of the last press so drags can be compared against it. dragCount
         * throttles how many key events a drag produces.
         */
        private int pointerY = 0;
        private int dragCount = 0;
        private Image backImage;
        public static MenuCanvas instance;

        public MenuCanvas(SuperBikeRace midlet) {
                // Full-screen mode is set before getWidth and getHeight are read, so the stored
                // size covers the whole display rather than the area left beside soft-key labels.
                this.setFullScreenMode(true);
                instance = this;
                screenWidth = getWidth();
                screenHeight = getHeight();

                int textHeight;
                int imageHeight;
                game = midlet;

                // The canvas is passed both as the surface to repaint and as the listener that
                // receives advertisementsCallBack.
                adHelper = Advertisements.getInstanse(game, screenWidth, screenHeight, this, this,
                                SuperBikeRace.isRFWP);
                textPanel = new ScrollableTextFieldExt();
                font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

                try {

                        splashImage = Image.createImage("/res/splash/Splash.png");
                        splashImage = CommanFunctions.scale(splashImage, screenWidth, screenHeight);
                        overlayImage = createOverlayImage();
                        
                        backImage = Image.createImage("/res/menu/back.png");
                        // The back button is scaled to 20% of the width and 12% of the height, and
                        // is drawn in the bottom-right corner.
                        backImage = CommanFunctions.scale(backImage, screenWidth*20/100, screenHeight*12/100);

                        privacyPolicyOnImage = Image.createImage("/res/menu/privacyPolicy1.png");
                        privacyPolicyOnImage = CommanFunctions.scale(privacyPolicyOnImage, screenWidth*65/100, screenHeight*8/100);

                        privacyPolicyOffImage = Image.createImage("/res/menu/privacyPolicy.png");
                        privacyPolicyOffImage = CommanFunctions.scale(privacyPolicyOffImage, screenWidth*65/100, screenHeight*8/100);


                        menuImages = new Image[menuCount];
                        // With five items the integer division gives 100 / 10 = 10. Each menu
                        // image is therefore 10% of the screen height and 80% of its width, so the
                        // items together fill half the height.
                        int percentage = 100 / (2 * menuCount);
                        for (int i = 0; i < menuImages.length; i++) {
                                menuImages[i] = Image.createImage("/res/menu/" + (i + 1) + ".png");
                                menuImages[i] = CommanFunctions.scale(menuImages[i], screenWidth*80/100,
                                                screenHeight * percentage / 100);
                        }

                        selectionImage = Image.createImage("/res/menu/selection.png");

                        // The ad bar heights are read here, after the helper exists, so the text
                        // panel can fit between the bars.
                        topBarHeight = adHelper.getTopAddHeight();
                        bottomBarHeight = adHelper.getBottomAddHeight();

                        int contentStartY = topBarHeight;
                        int contentEndY = screenHeight - bottomBarHeight;
                        int contentHeight = contentEndY - contentStartY;

                        // For example, a 320 px screen with 50 px bars top and bottom gives 320 -
                        // 100 - 10 = 210 px of text height.
                        int dynamicContentHeight = contentHeight - 10;  // Subtracting padding

                        textPanel.setWidthHeight(CommanFunctions.getPercentage(screenWidth, 96), dynamicContentHeight);
                        // This y is only the starting point. Opening disclaimer or help re-centres
                        // the panel on the length of its text.
                        textPanel.setXYCordinate(CommanFunctions.getPercentage(screenWidth, 2), screenHeight / 2);


                } catch (IOException e) {
                        // A missing image is only printed, and construction continues with the
                        // fields that did not load left null.
                        e.printStackTrace();
                }

                String[] disclaimerRows = CommanFunctions.getTextRows(Constants.disclaimer,font,screenWidth-20);
                // Rows are wrapped to screenWidth - 20, which leaves a 10 px margin on each side.
                helpRows = CommanFunctions.getTextRows(Constants.helpText,font,screenWidth-20);

                textHeight = font.getHeight();

                imageHeight = menuImages[0].getHeight();

                // Shifting left by one doubles the height, so the gap is 2% of the screen height.
                // A 320 px screen gives 640 / 100 = 6.
                menuGap = (screenHeight << 1) / 100;
                int totalHeight = (imageHeight * menuCount) + (menuGap * (menuCount - 1));

                // menuY is the centre of the first item, because items are drawn with VCENTER.
                // With a 320 px screen, 32 px items and a 6 px gap: total = 160 + 24 = 184, then
                // (320 - 184) / 2 = 68, plus 16 gives 84.
                menuY = (screenHeight - totalHeight) / 2;
                menuY += imageHeight / 2;

                menuCenterX = screenWidth / 2;

                // Asha 501 gets a BACK command, so the on-screen back image and the "Back" text
                // are skipped on that device.
                if(SuperBikeRace.isNokiaAsha501()){
                    backCommand = new Command("BACK", Command.BACK, 1);
                    this.addCommand(backCommand);

                     this.setCommandListener(this);
                }

                if(SuperBikeRace.isNokiaAsha501()){
                     // Layout was already computed for five items. On Asha 501, only the first
                     // four are drawn and can be tapped, and the down-key wrap point moves to 5.
                     menuCount  = 4;
                }else{
                    menuCount  = 5;
                }
        }

        protected final void paint(Graphics g) {
                // Setting the flag to 1 marks the menu as the owner of ad callbacks.
                // advertisementsCallBack passes them to the game canvas only when the flag is 2.
                SuperBikeRace.midlet.fulladSkipAction = 1;
                int cursor = menuY;
                g.drawImage(splashImage, screenWidth / 2, screenHeight / 2,
                                Graphics.HCENTER | Graphics.VCENTER);

                if (overlayImage != null) {
                        g.drawImage(overlayImage, screenWidth / 2, screenHeight / 2,Graphics.HCENTER | Graphics.VCENTER);
                }
                if (screenState == STATE_MENU) {
                        // Sets the highlight colour the helper uses for a selected ad bar while
                        // the menu is showing. The full-screen ad state sets its own colour.
                        adHelper.setAddSelectedColor(0x0FF2FAFD);
                        // Draw background
                        g.drawImage(splashImage, screenWidth / 2, screenHeight
                                        / 2, Graphics.HCENTER | Graphics.VCENTER);

                        // Draw menu items
                        for (int i = 0; i < menuCount; i++) {
                                g.drawImage(menuImages[i], menuCenterX, cursor,
                                                Graphics.HCENTER | Graphics.VCENTER);
                                if (selectedItem == i) {
                                        // Positions are centres because of HCENTER. The selection
                                        // marker sits 5 px outside the left edge of the item, and
                                        // the second marker mirrors it on the right.
                                        g.drawImage(
                                                        selectionImage,
                                                        menuCenterX - (5 + menuImages[i].getWidth() / 2)
                                                                        - selectionImage.getWidth() / 2,
                                                        cursor,
                                                        Graphics.HCENTER | Graphics.VCENTER);

                                        g.drawImage(
                                                        selectionImage,
                                                        menuCenterX + (menuImages[i].getWidth() / 2)
                                                                        + (selectionImage.getWidth() / 2)
                                                                        + 5, cursor,
                                                        Graphics.HCENTER | Graphics.VCENTER);
                                }
                                // The step matches the layout in the constructor: each item's
                                // height plus menuGap.
                                cursor += (menuGap + menuImages[i].getHeight());
                        }
                        // Ads are drawn after the content so the bars appear on top of it.
                        adHelper.setShowFullScreenAdd(false);
                        adHelper.drawAdds(g, 0, 0);
                } else if (screenState == STATE_DISCLAIMER) {
                        g.setColor(0x3C0F01);
                        g.fillRect(0, 0, screenWidth, screenHeight);
                        g.setColor(0xFFFFFF);
                        textPanel.paint(g);
                        // The clip is reset to the full screen after the text panel paints, so the
                        // ad bars and the back image are not cut off by any clip the panel left.
                        g.setClip(0, 0, screenWidth, screenHeight);
                        g.setClip(0, 0, screenWidth, screenHeight);

                        adHelper.setShowFullScreenAdd(false);
                        adHelper.drawAdds(g, 0, 0);
                        if(!SuperBikeRace.isNokiaAsha501())
                            g.drawImage(backImage, screenWidth, screenHeight , Graphics.RIGHT | Graphics.BOTTOM);
                } else if (screenState == STATE_HELP) {
                        g.setColor(0x3C0F01);
                        g.fillRect(0, 0, screenWidth, screenHeight);
                        g.setColor(0xFFFFFF);
                        textPanel.paint(g);
                        g.setClip(0, 0, screenWidth, screenHeight);
                        g.setClip(0, 0, screenWidth, screenHeight);
                        adHelper.setShowFullScreenAdd(false);
                        adHelper.drawAdds(g, 0, 0);
                        if(!SuperBikeRace.isNokiaAsha501())
                            g.drawImage(backImage, screenWidth, screenHeight , Graphics.RIGHT | Graphics.BOTTOM);
                } else if (screenState == STATE_ABOUT) {
                        g.setColor(0x3C0F01);
                        g.fillRect(0, 0, screenWidth, screenHeight);
                        g.setColor(0xffffff);

                        // The about block starts two line heights above the centre, and each row
                        // is placed font height + 5 px below the previous one.
                        int y = (screenHeight / 2) - font.getHeight() * 2;
                        g.drawString(ConfigValue.AppNAme, screenWidth / 2, y,Graphics.HCENTER | Graphics.TOP);
                        g.drawString(ConfigValue.AppVer, screenWidth / 2,y + font.getHeight() + 5,Graphics.HCENTER | Graphics.TOP);
                        g.drawString("Developed By", screenWidth / 2,y + (font.getHeight() + 5) * 2, Graphics.HCENTER | Graphics.TOP);
                        g.drawString(ConfigValue.VenderName, screenWidth / 2,y + (font.getHeight() + 5) * 3, Graphics.HCENTER | Graphics.TOP);

                        // In the about screen, selectedItem 2 is the privacy-policy button, 1 is
                        // the top ad bar and 3 is the bottom ad bar.
                        if (selectedItem == 2) {
                            g.drawImage(privacyPolicyOnImage, screenWidth / 2,y + (font.getHeight() + 5) * 4 + privacyPolicyOnImage.getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);
                        }else{
                           // The off image is positioned using the on image's height. Both were
                           // scaled to the same size, so the two states land in the same place.
                           g.drawImage(privacyPolicyOffImage, screenWidth / 2,y + (font.getHeight() + 5) * 4 + privacyPolicyOnImage.getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);
                        }
                        
                        if(!SuperBikeRace.isNokiaAsha501())
                        g.drawString("Back", screenWidth, screenHeight, Graphics.RIGHT
                                        | Graphics.BOTTOM);
                        adHelper.setShowFullScreenAdd(false);
                        adHelper.drawAdds(g, 0, 0);
                        if(!SuperBikeRace.isNokiaAsha501())
                        g.drawImage(backImage, screenWidth, screenHeight , Graphics.RIGHT | Graphics.BOTTOM);
                } else if (screenState == STATE_FULL_SCREEN_AD) {
                        adHelper.setAddSelectedColor(0xFF009DF4);

                        adHelper.setShowFullScreenAdd(true);
                        // If no full-screen ad is drawn, the skip code is sent straight to the
                        // callback. That switches to the pending screen and repaints.
                        boolean iadOnScreen = adHelper.drawFullScreenAdd(g);
                        if (!iadOnScreen) {
                                advertisementsCallBack(Advertisements.skipAddCode);
                        }
                }
        }

        /**
         * Each press resets the drag tracking, then hit-tests the about button, the menu items and
         * the back image, and finally forwards the press to the ad helper.
         */
        protected final void pointerPressed(int x,int y){
                
                pointerY = y;
                dragCount = 0;

                if(screenState == STATE_ABOUT){
                    int y1 = (screenHeight / 2) - font.getHeight() * 2;
                    // This is the same centre y that paint uses for the privacy button, so the tap
                    // box matches what is drawn.
                    int ry = y1 + (font.getHeight() + 5) * 4 + privacyPolicyOnImage.getHeight()/2;
                    
                    if (x > screenWidth/2-privacyPolicyOnImage.getWidth()/2 && x < screenWidth/2+privacyPolicyOnImage.getWidth()/2) {
                        if (y > ry-privacyPolicyOnImage.getHeight()/2 && y < ry+privacyPolicyOnImage.getHeight()/2) {
                            SuperBikeRace.midlet.iOpenUrl(Constants.privacy_Policy);
                        }
                    }                    
                }

                if (screenState == STATE_MENU){
                        int cursor = menuY;
                        for (int i = 0; i < menuCount; i++) {

                        // The right edge uses item 0's width. All menu images were scaled to the
                        // same width, so the bounds match each item.
                        if (x > menuCenterX - menuImages[i].getWidth()/2 && x < menuCenterX + menuImages[0].getWidth()/2) {
                            if (y > cursor - menuImages[i].getHeight()/2 && y < cursor + menuImages[i].getHeight()/2) {
                                selectedItem = i;
                                // A tap on an item selects it and then acts exactly like the OK
                                // key.
                                keyPressed(Constants.OK_KEY);
                            }
                        }

                        cursor += (menuGap + menuImages[i].getHeight());
                        }
                }

                // The back image covers the bottom-right corner. A tap there acts as the right
                // soft key, clears the ad selection, and returns before the press reaches the ad
                // helper.
                if(!SuperBikeRace.isNokiaAsha501())
                if(y>screenHeight-backImage.getHeight()&&y<screenHeight && x>screenWidth-backImage.getWidth() && x<screenWidth){
                    keyPressed(Constants.RIGHT_SOFT_KEY);
                    adHelper.selectAdds(false, false);
                    return;
                }

                repaint();
                adHelper.pointerPressed(x, y);
        }

        /**
         * Only every 4th drag event produces a key. pointerY is not updated while dragging, so the
         * direction is always measured against the original press point.
         */
        protected final void pointerDragged(int x, int y) {
                dragCount++;
                if (dragCount % 4 == 0) {
                        // A finger moving up the screen (a smaller y) becomes UP_KEY, and a move
                        // down becomes DOWN_KEY.
                        if (pointerY > y) {
                                keyPressed(Constants.UP_KEY);
                        } else {
                                keyPressed(Constants.DOWN_KEY);
                        }
                }
        }

        protected final void keyPressed(int keyCode) {

                if (screenState == STATE_MENU) {
                        if (keyCode == Constants.UP_KEY) {
                                // Going up from 0 reaches -1, the top ad bar. From -1 it wraps to
                                // 5, the bottom ad bar, and then continues to 4 and down through
                                // the items.
                                if(selectedItem<=-1)
                                    selectedItem = 5;
                                else
                                    selectedItem--;

                                if (selectedItem == -1) {
                                        adHelper.selectAdds(true, false);
                                } else if (selectedItem == 5) {
                                        adHelper.selectAdds(false, true);
                                } else {
                                        adHelper.selectAdds(false, false);
                                }
                        } else if (keyCode == Constants.DOWN_KEY) {
                                // With five items the sequence runs 4 → 5 (bottom ad) → 6 (top ad)
                                // → 0.
                                if(selectedItem>=menuCount+1)
                                    selectedItem = 0;
                                else
                                    selectedItem++;

                                if (selectedItem == 5) {
                                        adHelper.selectAdds(false, true);
                                } else if (selectedItem == 6) {
                                        adHelper.selectAdds(true, false);
                                } else {
                                        adHelper.selectAdds(false, false);
                                }
                        } else if (keyCode == Constants.OK_KEY) {

                                if (selectedItem == 0) {
                                        game.callGameCanvas();
                                } else if (selectedItem == 1) {
                                                pendingState = STATE_DISCLAIMER;
                                                // The target screen is stored while the full-screen
                                                // ad shows first. The text is loaded now and centred
                                                // vertically: on a 320 px screen, a 200 px text
                                                // gives y = 160 - 100 = 60.
                                                screenState = STATE_FULL_SCREEN_AD;

                                                textPanel.setText(Constants.disclaimer);
                                                textPanel.setXYCordinate(CommanFunctions.getPercentage(screenWidth, 2), (screenHeight / 2) - (textPanel.getTextHeigth()/2));

                                } else if (selectedItem == 2) {
                                                pendingState = STATE_HELP;
                                                screenState = STATE_FULL_SCREEN_AD;

                                                textPanel.setText(Constants.helpText);
                                                textPanel.setXYCordinate(CommanFunctions.getPercentage(screenWidth, 2), (screenHeight / 2) - (textPanel.getTextHeigth()/2));
                                } else if (selectedItem == 3) {
                                        pendingState = STATE_ABOUT;
                                        screenState = STATE_FULL_SCREEN_AD;
                                } else if (selectedItem == 4) {
                                        // The exit entry stops the midlet straight away, with no
                                        // ad shown.
                                        game.midpStop();
                                }
                        }
                } else if (screenState == STATE_DISCLAIMER || screenState == STATE_HELP) {
                        // On the text screens, up and down scroll the panel and also highlight the
                        // top or bottom ad bar. OK changes nothing here, and the key still reaches
                        // the ad helper below.
                        if (keyCode == Constants.UP_KEY) {
                                textPanel.scrollUp();
                                selectedItem = 1;

                                if (selectedItem == 1) {
                                        adHelper.selectAdds(true, false);
                                } else {
                                        adHelper.selectAdds(false, false);
                                }
                        } else if (keyCode == Constants.DOWN_KEY) {
                                textPanel.scrollDown();
                                selectedItem = 2;

                                if (selectedItem == 2) {
                                        adHelper.selectAdds(false, true);
                                } else {
                                        adHelper.selectAdds(false, false);
                                }
                        } else if (keyCode == Constants.OK_KEY) {
                                if (selectedItem == 1) {

                                } else if (selectedItem == 2) {

                                }
                        }
                } else if (screenState == STATE_ABOUT) {
                        if (keyCode == Constants.UP_KEY) {
                                // The about selection cycles through 1, 2 and 3 in both
                                // directions, matching the ad bars and the privacy button.
                                if(selectedItem<=1)
                                selectedItem = 3;
                                else
                                selectedItem--;

                                if (selectedItem == 1) {
                                        adHelper.selectAdds(true, false);
                                } else if (selectedItem == 3) {
                                        adHelper.selectAdds(false, true);
                                } else {
                                        adHelper.selectAdds(false, false);
                                }
                        } else if (keyCode == Constants.DOWN_KEY) {
                                if(selectedItem>=3)
                                    selectedItem = 1;
                                else
                                    selectedItem++;

                                if (selectedItem == 1) {
                                        adHelper.selectAdds(true, false);
                                } else if (selectedItem == 3) {
                                        adHelper.selectAdds(false, true);
                                } else {
                                        adHelper.selectAdds(false, false);
                                }
                        }else if (keyCode == Constants.OK_KEY) {
                                if (selectedItem == 1) {

                                } else if (selectedItem == 2) {

                                    // OK on the privacy button opens the same address that a tap
                                    // on it opens.
                                    SuperBikeRace.midlet.iOpenUrl(Constants.privacy_Policy);
                                }
                        }
                }

                // Checked after the per-state handling, so the right soft key returns to the menu
                // from any state. selectedItem keeps its value.
                if (keyCode == Constants.RIGHT_SOFT_KEY) {
                        screenState = STATE_MENU;
                        game.callMainCanvas();
                }
                // The repaint comes first, then the key is passed to the ad helper. The helper
                // sees every key, including OK while an ad bar is selected.
                repaint();
                adHelper.keyPressed(keyCode);
        }

        /**
         * Creates a translucent full-screen overlay image.
         */
        private Image createOverlayImage() {
                // One ARGB int is stored per pixel: a 240x320 screen needs 76,800 ints. The colour
                // has alpha 0x55 and blue 0xFF, and the true flag in createRGBImage makes that
                // alpha apply.
                int pixels[] = new int[screenWidth * screenHeight];
                int pixelIndex = pixels.length;
                int color = (0x55 << 24) | 0xFF;
                // The loop fills the array from the last index down to 0.
                while (pixelIndex-- != 0) {
                        pixels[pixelIndex] = color;
                }
                return Image.createRGBImage(pixels, screenWidth, screenHeight,
                                true);
        }

        /**
         * Called by the ad helper, and by paint when no full-screen ad could be drawn. When
         * fulladSkipAction is 2, the call is handed to the game canvas and the menu state is left
         * alone.
         */
        public final void advertisementsCallBack(int method) {

            if (SuperBikeRace.midlet.fulladSkipAction == 2) {
                MainGameCanvas.mainGameCanvas.advertisementsCallBack( method);
                return;
            }

                if (pendingState == STATE_DISCLAIMER) {
                        screenState = STATE_DISCLAIMER;
                } else if (pendingState == STATE_HELP) {
                        screenState = STATE_HELP;
                } else if (pendingState == STATE_ABOUT) {
                        screenState = STATE_ABOUT;
                }
                // Clearing the pending screen means a later callback with nothing pending leaves
                // screenState unchanged.
                pendingState = -1;
                repaint();
        }

        /**
         * Public wrapper so other code can request a repaint of the menu.
         */
        public final void doRepaint() {
                repaint();
        }

    /**
     * Used on Asha 501: BACK from a sub-screen returns to the menu, and BACK on the menu stops the
     * midlet.
     */
    public final void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
            if (screenState != STATE_MENU) {
                keyPressed(Constants.RIGHT_SOFT_KEY);
            } else {
                game.midpStop();
            }
        }
    }
}
