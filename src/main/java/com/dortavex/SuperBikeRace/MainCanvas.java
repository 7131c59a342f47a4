/*
 * Main menu canvas that also hosts disclaimer, help and about pages and a full-screen
 * advertisement state, with the int field `screen` choosing what paint draws and how keyPressed
 * reacts. Touch is turned into key codes: pointerPressed hit-tests the same layout paint uses and
 * calls keyPressed, and drags emit UP or DOWN. Picking disclaimer, help or about first records the
 * destination in skipAction and shows the full-screen ad, and advertisementsCallBack then moves to
 * that page. The right soft key, the on-screen back button or the BACK command returns to the menu
 * via callMainCanvas.
 */
package com.dortavex.SuperBikeRace;

import com.dortavex.game.MainGameCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class MainCanvas extends Canvas implements AdvertisementsListner , CommandListener{

	private Advertisements advertisements;
	private SuperBikeRace mmd;

	int ycord, xcord, screen;
	ScrollableTextFieldExt field;
	/**
	 * Values stored in `screen`; it starts at 0, so a new canvas opens on the menu.
	 */
	int MenuScreen = 0;
	int DisClScreen = 1;
	int HelpScreen = 2;
	int AboutScreen = 3;
	int fullScreenAd = 4;
	Font font;
	Image background;
	Image SelectionPointer;
	Image Button[];
	public static Image infoBackground;
	Image backButton;
	Image messageBox;
	Image privacyPolicy, selprivacyPolicy;
	int screenWidth;
	int screenHeight;
	public static boolean isTouchEnable = false;
	public static boolean soundOn = true;

	/**
	 * It is still 5 throughout the constructor, so five button images are loaded and laid out;
	 * only at the end is it cut to 4 on Asha 501, hiding the fifth button.
	 */
	int Maxmenuitem = 5;
	int Gap;
	/**
	 * On the menu, 0 to Maxmenuitem-1 select buttons, while -1, 5 and 6 move focus to the ad
	 * banners through selectAdds; for example, from 0, UP gives -1 (top ad) and UP again gives 5
	 * (bottom ad).
	 */
	int SelIndex = 0;

	String mainDisclaimer[];
	String mainHelpText[];
	int HelpYcord;

	int topAddHeight;
	int bottomAddHeight;
	 public static MainCanvas mainCanvas;
	 int skipAction;
	 private Command backCommand;
	public MainCanvas(SuperBikeRace md) {
		
		setFullScreenMode(true);
		mainCanvas = this;
		screenWidth = getWidth();
		screenHeight = getHeight();

		// height of one menu button as a percentage of the screen height
		int MenuHight = 100 / ((2) * (Maxmenuitem));
		mmd = md;
		advertisements = Advertisements.getInstanse(mmd, screenWidth,
				screenHeight, this, this, SuperBikeRace.isRFWP);

		field = new ScrollableTextFieldExt();

		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
				Font.SIZE_SMALL);
		try {
			background = Image.createImage("/res/splash/Splash.png");
			background = CommanFunctions.scale(background, screenWidth,
					screenHeight);
			// Full-screen translucent blue overlay, kept static so other classes can draw it.
			infoBackground = getTransparentImg();
			backButton = Image.createImage("/res/menu/back.png");
			backButton = CommanFunctions.scale(backButton, screenWidth * 20
					/ 100, screenHeight * 12 / 100);
			privacyPolicy = Image.createImage("/res/menu/privacyPolicy1.png");
			privacyPolicy = CommanFunctions.scale(privacyPolicy, screenWidth
					* 65 / 100, screenHeight * 8 / 100);
			selprivacyPolicy = Image.createImage("/res/menu/privacyPolicy.png");
			selprivacyPolicy = CommanFunctions.scale(selprivacyPolicy,
					screenWidth * 65 / 100, screenHeight * 8 / 100);

			Button = new Image[Maxmenuitem];

			// Loads /res/menu/1.png to 5.png and scales each to 80% of the width and MenuHight
			// percent (10%) of the height, e.g. 192x32 on a 240x320 screen.
			for (int i = 0; i < Maxmenuitem; i++) {

				Button[i] = Image.createImage("/res/menu/" + (i + 1) + ".png");
				Button[i] = CommanFunctions.scale(Button[i],
						screenWidth * 80 / 100, screenHeight * MenuHight / 100);
			}

			SelectionPointer = Image.createImage("/res/menu/selection.png");

			topAddHeight = advertisements.getTopAddHeight();
			bottomAddHeight = advertisements.getBottomAddHeight();

			// Height left between the top and bottom ad bands; the text field gets 96% of the
			// width and this height minus 10 px.
			int gameArea = screenHeight - (topAddHeight + bottomAddHeight);

			field.setWidthHeight(CommanFunctions.getPercentage(screenWidth, 96),
					gameArea - 10);
			// Provisional y; keyPressed re-centres the field once its text is set.
			field.setXYCordinate(CommanFunctions
					.getPercentage(screenWidth, 2),
					screenHeight / 2);

		} catch (IOException ex) {
			ex.printStackTrace();
		}

		mainDisclaimer = CommanFunctions.getTextRows(Constants.disclaimer,
				font, screenWidth - 20);
		mainHelpText = CommanFunctions.getTextRows(Constants.helpText, font,
				screenWidth - 20);
		HelpYcord = (screenHeight - ((font.getHeight() + 3) * mainHelpText.length)) / 2;
		Gap = (screenHeight * 2) / 100;
		// Centres the whole stack of buttons and gaps, then adds half a button because buttons are
		// drawn VCENTER; e.g. height 320, button 32, gap 6: (320 − (160 + 24)) / 2 = 68, plus 16
		// gives 84 for the first centre.
		ycord = (screenHeight - (Button[0].getHeight() * (Maxmenuitem) + (Gap * (Maxmenuitem - 1)))) / 2;
		ycord += Button[0].getHeight() / 2;
		xcord = screenWidth / 2;
		
		// Asha 501 gets a BACK command instead of the on-screen back button, which is skipped in
		// paint and pointerPressed.
		if(SuperBikeRace.isNokiaAsha501()){
        	backCommand = new Command("BACK", Command.BACK, 1);
    		addCommand(backCommand);
    		setCommandListener(this);
        }
		
		if(SuperBikeRace.isNokiaAsha501()){
			Maxmenuitem = 4;
		}else {
			Maxmenuitem = 5;
		}
	}

	protected void paint(Graphics g) {
		// Marks the menu canvas as the current owner of full-screen ad callbacks;
		// advertisementsCallBack forwards elsewhere when this value is 2.
		SuperBikeRace.midlet.fulladSkipAction = 1;
		g.drawImage(background, screenWidth / 2, screenHeight / 2,
				Graphics.HCENTER | Graphics.VCENTER);

		if (infoBackground != null) {
			g.drawImage(infoBackground, screenWidth / 2, screenHeight / 2,
					Graphics.HCENTER | Graphics.VCENTER);
		}

		int Tycord = ycord;

		if (screen == MenuScreen) {

			advertisements.setAddSelectedColor(0x0FF2FAFD);
			g.drawImage(background, screenWidth / 2, screenHeight / 2,
					Graphics.HCENTER | Graphics.VCENTER);

			for (int i = 0; i < Maxmenuitem; i++) {

				g.drawImage(Button[i], xcord, Tycord, Graphics.HCENTER
						| Graphics.VCENTER);
				if (SelIndex == i) {
					// One pointer sits 5 px outside each side of the selected button, centred on
					// its row.
					g.drawImage(SelectionPointer, xcord - (Button[i].getWidth() / 2 + 5)
							- SelectionPointer.getWidth() / 2, Tycord,
							Graphics.HCENTER | Graphics.VCENTER);
					g.drawImage(SelectionPointer, xcord + Button[i].getWidth()
							/ 2 + SelectionPointer.getWidth() / 2 + 5, Tycord,
							Graphics.HCENTER | Graphics.VCENTER);
				}
				Tycord = Tycord + Gap + Button[i].getHeight();
			}
			advertisements.setShowFullScreenAdd(false);
			advertisements.drawAdds(g, 0, 0);

		} else if (screen == DisClScreen) {

			g.setColor(0x3C0F01);
			g.fillRect(0, 0, screenWidth, screenHeight);

			g.setColor(0xffffff);

			drawDisclamer(g);

			// Restores the full clip that field.paint may have narrowed before the ads are drawn.
			g.setClip(0, 0, screenWidth, screenHeight);
			advertisements.setShowFullScreenAdd(false);
			advertisements.drawAdds(g, 0, 0);
			
			if(!SuperBikeRace.isNokiaAsha501()){
				g.drawImage(backButton, screenWidth, screenHeight,
						Graphics.BOTTOM | Graphics.RIGHT);
			}

		} else if (screen == HelpScreen) {

			g.setColor(0x3C0F01);
			g.fillRect(0, 0, screenWidth, screenHeight);

			g.setColor(0xffffff);

			drawHelp(g);

			g.setClip(0, 0, screenWidth, screenHeight);
			advertisements.setShowFullScreenAdd(false);
			advertisements.drawAdds(g, 0, 0);

			if(!SuperBikeRace.isNokiaAsha501()){
				g.drawImage(backButton, screenWidth, screenHeight,
						Graphics.BOTTOM | Graphics.RIGHT);
			}

		} else if (screen == AboutScreen) {
			g.setColor(0x3C0F01);
			g.fillRect(0, 0, screenWidth, screenHeight);

			g.setColor(0xffffff);
			int space1 = 5;
			int abtYcord = (screenHeight / 2) - (font.getHeight() * 2);
			g.drawString(ConfigValue.AppNAme, screenWidth / 2, abtYcord,
					Graphics.HCENTER | Graphics.TOP);
			g.drawString(ConfigValue.AppVer, screenWidth / 2, abtYcord
					+ (font.getHeight() + space1), Graphics.HCENTER
					| Graphics.TOP);
			g.drawString("Developed By", screenWidth / 2, abtYcord
					+ (2 * (font.getHeight() + space1)), Graphics.HCENTER
					| Graphics.TOP);
			g.drawString(ConfigValue.VenderName, screenWidth / 2, abtYcord
					+ (3 * (font.getHeight() + space1)), Graphics.HCENTER
					| Graphics.TOP);

			// Index 2 shows the privacyPolicy1 image, any other index the alternative one;
			// entering from the menu leaves SelIndex at 3.
			if (SelIndex == 2) {

				g.drawImage(privacyPolicy, screenWidth / 2, abtYcord
						+ (4 * (font.getHeight() + space1))
						+ (privacyPolicy.getHeight() / 2), Graphics.HCENTER
						| Graphics.VCENTER);
			}

			else {

				g.drawImage(selprivacyPolicy, screenWidth / 2, abtYcord
						+ (4 * (font.getHeight() + space1))
						+ (privacyPolicy.getHeight() / 2), Graphics.HCENTER
						| Graphics.VCENTER);
			}
			if(!SuperBikeRace.isNokiaAsha501()){
				g.drawString("Back", screenWidth, screenHeight, Graphics.BOTTOM
						| Graphics.RIGHT);
			}
			advertisements.setShowFullScreenAdd(false);
			advertisements.drawAdds(g, 0, 0);

			if(!SuperBikeRace.isNokiaAsha501()){
				g.drawImage(backButton, screenWidth, screenHeight,
						Graphics.BOTTOM | Graphics.RIGHT);
			}
		} else if (screen == fullScreenAd) {
			// draw full screen add
			advertisements.setAddSelectedColor(0xFF009DF4);
			advertisements.setShowFullScreenAdd(true);
			boolean b = advertisements.drawFullScreenAdd(g);
			// If no ad could be drawn, the skip path runs at once so the requested page still
			// opens.
			if (!b) {
				advertisementsCallBack(Advertisements.skipAddCode);
			}
		}

	}

	private int touchYcord = 0;
	private int touchCounter = 0;

	protected void pointerPressed(int x, int y) {
		// The press point is the reference for drag direction, and the drag counter restarts for
		// each touch.
		touchYcord = y;
		touchCounter = 0;
		if (screen == AboutScreen) {
			int space1 = 5;
			// Same formula paint uses for the privacy image, giving its vertical centre for the
			// hit test.
			int abtYcord = (screenHeight / 2) - (font.getHeight() * 2)
					+ ((4 * (font.getHeight() + space1)) + (privacyPolicy
							.getHeight() / 2));

			if (x > (screenWidth / 2) - (privacyPolicy.getWidth() / 2)
					&& x < (screenWidth / 2) + (privacyPolicy.getWidth() / 2)
					&& y > (abtYcord - (privacyPolicy.getHeight() / 2))
					&& y < (abtYcord + (privacyPolicy.getHeight() / 2))) {

				SuperBikeRace.midlet
						.iOpenUrl(Constants.privacy_Policy);
			}

		}

		if (screen == MenuScreen) {
			int Tycord = ycord;
			for (int i = 0; i < Maxmenuitem; i++) {
				if (x > xcord - (Button[i]).getWidth() / 2
						&& x < xcord + (Button[0]).getWidth() / 2
						&& y > Tycord - (Button[i]).getHeight() / 2
						&& y < Tycord + (Button[i]).getHeight() / 2) {
					SelIndex = i;
					keyPressed(Constants.OK_KEY);
				}
				// Advances exactly as paint does, so each hit region matches its drawn button.
				Tycord = Tycord + Gap + Button[i].getHeight();
			}
		}

		if(!SuperBikeRace.isNokiaAsha501()){
			// The back button occupies the bottom-right corner; returning here skips the repaint
			// and the ad's own pointer handling.
			if ( y > screenHeight-backButton.getHeight() && y < screenHeight &&
			    x > screenWidth - backButton.getWidth() && x < screenWidth )
			{
				keyPressed(Constants.RIGHT_SOFT_KEY);
				advertisements.selectAdds(false, false);
			    return;
			}
		}
		repaint();
		advertisements.pointerPressed(x, y);
	}

	protected void pointerDragged(int x, int y) {
		touchCounter++;
		// Only every fourth drag event produces a key, and direction is measured from the press
		// point, so a finger above it keeps sending UP.
		if(touchCounter % 4 == 0){
			if(touchYcord > y){
				keyPressed(Constants.UP_KEY);
			}else{
				keyPressed(Constants.DOWN_KEY);
			}
		}
	}

	protected void keyPressed(int keyCode) {

		if (screen == MenuScreen) {
			if (keyCode == Constants.UP_KEY) {
				if (SelIndex <= -1) {
					SelIndex = 5;
				} else
					SelIndex--;
				if (SelIndex == -1)
				{
					advertisements.selectAdds(true, false);
				} else if (SelIndex == 5)
				{
					advertisements.selectAdds(false, true);
				} else
				{
					advertisements.selectAdds(false, false);
				}
			} else if (keyCode == Constants.DOWN_KEY) {
				// With five items, DOWN runs 4→5 (bottom ad), 5→6 (top ad), 6→0; with four, 5
				// wraps straight to 0.
				if (SelIndex >= Maxmenuitem + 1)
					SelIndex = 0;
				else {
					SelIndex++;

				}
				if (SelIndex == 5)

				{
					advertisements.selectAdds(false, true);
				} else if (SelIndex == 6)
				{
					advertisements.selectAdds(true, false);
				} else
				{
					advertisements.selectAdds(false, false);
				}
			} else if (keyCode == Constants.OK_KEY) {
				// Start game
				if (SelIndex == 0) {

					startMainApp();

				}
				else if (SelIndex == 1) {
					// skipAction stores the page to open after the full-screen ad, which is shown
					// first.
					skipAction = 1;
					screen = fullScreenAd;
					// The field is loaded with the page text and centred vertically on its text
					// height.
					field.setText(Constants.disclaimer);
					field.setXYCordinate(CommanFunctions
							.getPercentage(screenWidth, 2),
							(screenHeight / 2)
									- (field.getTextHeigth() / 2));
				}
				else if (SelIndex == 2) {
					skipAction = 2;
					screen = fullScreenAd;
					field.setText(Constants.helpText);
					field.setXYCordinate(CommanFunctions
							.getPercentage(screenWidth, 2),
							(screenHeight / 2)
									- (field.getTextHeigth() / 2));
				}
				else if (SelIndex == 3) {
					skipAction = 3;
					screen = fullScreenAd;
				}
				else if(SelIndex == 4){
					// Menu item 4 exits the midlet.
					mmd.midpStop();
				}
			}
		} else if (screen == DisClScreen || screen == HelpScreen) {
			if (keyCode == Constants.UP_KEY) {

				field.scrollUp();
				// UP and DOWN scroll the text and move focus to the top or bottom ad respectively;
				// OK does nothing on these pages.
				SelIndex = 1;
				if (SelIndex == 1)
					advertisements.selectAdds(true, false);
				else
					advertisements.selectAdds(false, false);

			} else if (keyCode == Constants.DOWN_KEY) {

				field.scrollDown();
				SelIndex = 2;
				if (SelIndex == 2)
					advertisements.selectAdds(false, true);
				else
					advertisements.selectAdds(false, false);
			} else if (keyCode == Constants.OK_KEY) {
				if (SelIndex == 1) {
				}
				else if (SelIndex == 2) {
				}
			}
		} else if (screen == AboutScreen) {
			if (keyCode == Constants.UP_KEY) {
				// SelIndex cycles through 1 to 3 here: 1 is the top ad, 2 the privacy link, 3 the
				// bottom ad; e.g. 3 plus DOWN wraps to 1.
				if (SelIndex <= 1) {
					SelIndex = 3;
				} else {
					SelIndex = SelIndex - 1;
				}
				if (SelIndex == 1) {
					advertisements.selectAdds(true, false);
				} else if (SelIndex == 3) {
					advertisements.selectAdds(false, true);
				} else {
					advertisements.selectAdds(false, false);
				}
			} else if (keyCode == Constants.DOWN_KEY) {
				if (SelIndex >= 3) {
					SelIndex = 1;
				} else {
					SelIndex = SelIndex + 1;
				}
				if (SelIndex == 1) {
					advertisements.selectAdds(true, false);
				} else if (SelIndex == 3) {
					advertisements.selectAdds(false, true);
				} else {
					advertisements.selectAdds(false, false);
				}

			} else if (keyCode == Constants.OK_KEY) {
				if (SelIndex == 1) {

				} else if (SelIndex == 2) {
					SuperBikeRace.midlet
							.iOpenUrl(Constants.privacy_Policy);
				} else if (SelIndex == 3) {
				}
			}
		}

		// Checked after the per-screen branches, so from any screen it resets to the menu and lets
		// the midlet redisplay it.
		if (keyCode == Constants.RIGHT_SOFT_KEY) {
			screen = MenuScreen;
			mmd.callMainCanvas();
		}
		repaint();
		// Ads see every key after this canvas has handled it.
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
		// Fills one ARGB pixel per screen point with alpha 0x55 blue; passing true to
		// createRGBImage keeps that alpha.
		int[] tmpArray = new int[screenWidth * screenHeight];
		int i = tmpArray.length;
		while (i-- != 0)
			tmpArray[i] = 0x550000FF;
		Image transparentRectImg = Image.createRGBImage(tmpArray, screenWidth,
				screenHeight, true);

		return transparentRectImg;
	}

	public void drawDisclamer(Graphics g) {
		g.setColor(0xFFFFFF);
		field.paint(g);
		g.setClip(0, 0, screenWidth, screenHeight);
	}

	public void advertisementsCallBack(int i) {
		// Value 2 means the game canvas owns the running ad, so the callback is passed on
		// untouched.
		if(SuperBikeRace.midlet.fulladSkipAction == 2){
			MainGameCanvas.mainGameCanvas.advertisementsCallBack(i);
			return;
		}
		
		if(skipAction ==1){
			screen = DisClScreen;
		}
		
		else if(skipAction ==2){
			screen = HelpScreen;
		}
		else if(skipAction ==3){
			screen = AboutScreen;
		}
		// Reset to -1 so a repeated callback matches no case and leaves `screen` as it is.
		skipAction = -1;
		repaint();
	}

	public void doRepaint() {
		repaint();

	}

	public void commandAction(Command c, Displayable d) {
		if(c == backCommand){
			// BACK on a sub-page returns to the menu; on the menu it exits.
			if(screen != MenuScreen){
				keyPressed(Constants.RIGHT_SOFT_KEY);
			}else {
				mmd.midpStop();
			}
		}
	}
}
