/*
 * Runs the game screen of a lane-based bike game: a help/title page, a level picker, the playing
 * field, and the full-screen-ad, game-over, level-up and game-complete screens. The int field
 * gameState picks which branch paint draws, and input handlers, the timer and the ad callback
 * change it. A 100 ms Timer calls onTick and then repaint. onTick spawns vehicles, missiles and
 * power-ups and counts down crash and level-up delays, while paint moves and draws every object
 * and calls checkCollisions. Leaving a round goes through the full-screen ad state, with
 * pendingState holding the step that advertisementsCallBack takes once the ad is done or skipped.
 */
package unnamed;

import com.dortavex.SuperBikeRace.CommanFunctions;
import com.dortavex.SuperBikeRace.Constants;
import com.dortavex.SuperBikeRace.LevelManager;
import com.dortavex.SuperBikeRace.LevelSelection;
import com.dortavex.SuperBikeRace.MainCanvas;
import com.dortavex.SuperBikeRace.ScrollableTextFieldExt;
import com.dortavex.SuperBikeRace.SuperBikeRace;
import com.dortavex.game.Background;
import com.dortavex.game.DestroyObj;
import com.dortavex.game.GamePlayer;
import com.dortavex.game.SoundHandler;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public final class GameCanvas extends Canvas implements CommandListener, AdvertisementsListner {

    /**
     * State codes compared against gameState; each paint, keyPressed, pointerPressed and onTick
     * branch tests one of them, so their values must stay distinct.
     */
    private int stateMenu = 0;
    private int statePlaying = 1;
    private int stateGameOver = 2;
    private int stateFullScreenAd = 3;
    private int stateLevelUp = 4;
    private int stateGameComplete = 5;
    private int stateSplash = 6;
    private int stateLevelUpText = 7;
    /**
     * True while the help text is shown in the menu state; the first key or tap clears it and
     * moves on to the level picker.
     */
    private boolean showingTitle;
    private ScrollableTextFieldExt textField;
    /**
     * Static and public, so the current screen is shared by every instance and readable from other
     * classes; starts at 0, the menu code.
     */
    public static int gameState = 0;
    /**
     * Created once by startTimer and never cancelled here; the null check there keeps repeated
     * calls from stacking timers.
     */
    private Timer frameTimer;
    private Image backgroundImage;
    private Image backButtonImage;
    private int canvasWidth;
    private int canvasHeight;
    private Advertisements advertisements;
    private SuperBikeRace midlet;
    /**
     * Heights of the top and bottom ad bars, read once in the constructor to size the help text
     * area between them.
     */
    private static int topBarHeight;
    private static int bottomBarHeight;
    /**
     * Set to the last constructed canvas so that other classes can reach it statically.
     */
    public static GameCanvas instance;
    private Image gameOverImage;
    private Image levelUpImage;
    private Image gameCompleteImage;
    // action after the full-screen ad: 1 = back to menu, 3 = game over, 4 = level up, -1 = none
    private int pendingState;
    private int score;
    private int mapColumns = 7;
    private int mapRows = 7;
    /**
     * Grid loaded from levelPaths for the current level, mapRows by mapColumns (7 by 7); it is
     * stored by setLevelMap and not read elsewhere in this class.
     */
    private int[][] levelMap;
    /**
     * Level resource files indexed by currentLevel - 1, so its 20 entries must match levelCount.
     */
    private String[] levelPaths = {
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
        "/res/level/level_20.txt"
    };
    private LevelSelection levelSelection;
    /**
     * Highest level the player may pick; refreshed from levelSelection before each level-up so the
     * picker stays the source of truth.
     */
    private int unlockedLevel = 1;
    private int levelCount = 20;
    /**
     * One-based level number; set from the picker in the menu and advanced in
     * advertisementsCallBack. It indexes levelScoreTargets and levelPaths after subtracting one.
     */
    private static int currentLevel = 1;
    private static int screenHeight;
    private static int screenWidth;
    private LevelManager mapLoader;
    private GamePlayer player;
    private Image[] keypad;
    private Image bubbleGunImage;
    private int minutes = 0;
    private int seconds = 0;
    /**
     * Counts paint calls in the playing state from 0 to 9; every tenth call adds a second to the
     * clock and the call at 9 adds lane points to the score.
     */
    private int frameCounter;
    /**
     * Paint calls since the last coin or obstacle spawn; the threshold it must reach depends on
     * currentLevel.
     */
    private int spawnTimer;
    /**
     * Minutes allowed on a level; when minutes reaches it the round ends in game over.
     */
    private int levelTimeLimit;
    private Background backgroundScroller;
    private DestroyObj[] obstacles;
    private Player crashEffect;
    private SoundHandler sfxTractor;
    private SoundHandler sfxCrash;
    private SoundHandler bgMusic;
    private SoundHandler sfxCoin;
    private Pickup[] coins;
    private Image helicopterImage;
    private Sprite helicopterSprite;
    private Enemy[] vehicles;
    private Bullet[] bullets;
    private Blast explosion;
    private PowerUp powerUp;
    private Bubble missile;

    private Command backCommand;
    private Image nextButtonImage;
    /**
     * Score a level needs to pass, indexed by currentLevel - 1; the score must exceed it, so level
     * 1 needs 401 or more.
     */
    private int[] levelScoreTargets = {
        400, 600, 850, 1200, 1600, 2000, 2300, 2700, 3000, 3300, 3500, 3800, 4200, 4500, 4900, 5200, 5500, 5800, 6200, 6500
    };
    private int helicopterFrame;
    private int helicopterFrameTick;
    /**
     * Set when the bike crashes; it keeps the crash animation drawing and lets onTick count
     * crashTicks before switching to game over.
     */
    private boolean playerHit;
    private int explosionX;
    private int explosionY;
    /**
     * Power-ups caught since the level began; the fifth one counts as a crash.
     */
    private int powerUpHits;
    /**
     * Index in vehicles of the one that fired the current missile, or -1; destroying that missile
     * marks this vehicle so it fires no more.
     */
    private int targetVehicleIndex = -1;
    /**
     * Bullet hits on vehicles from level 4 on; it is shared by all vehicles, so the third hit on
     * any vehicle removes the one struck.
     */
    private int vehicleHits;
    /**
     * onTick ticks spent on the level-up image; after 10 ticks, about one second, the level-up
     * text is shown.
     */
    private int transitionTicks;
    /**
     * onTick ticks since the crash began; at 10 the game-over screen takes over.
     */
    private int crashTicks;
    /**
     * onTick ticks since the last vehicle spawn; a new vehicle comes every 50 ticks, about five
     * seconds at the 100 ms period.
     */
    private int vehicleSpawnTicks;

    /**
     * Builds the canvas in full-screen mode, sizes the help text to the space between the ad bars,
     * loads sounds and images, and starts the frame timer. The timer runs from construction, so
     * paint and onTick run before any level is picked.
     */
    public GameCanvas(SuperBikeRace midlet) {
        setFullScreenMode(true);
        GameCanvas.instance = this;
        screenWidth = canvasWidth = getWidth();
        screenHeight = canvasHeight = getHeight();
        this.midlet = midlet;
        textField = new ScrollableTextFieldExt();
        // The ad bars must exist before the play area is measured, since the help text is placed
        // below the top bar and between both bars.
        advertisements = Advertisements.getInstanse(this.midlet, canvasWidth, canvasHeight, this, this, SuperBikeRace.isRFWP);
        topBarHeight = advertisements.getTopAddHeight();
        bottomBarHeight = advertisements.getBottomAddHeight();
        // Example: with a 320 px canvas, a 40 px top bar and a 30 px bottom bar, the play area is
        // 250 px and the text box is 240 px tall at y = 46.
        int playAreaHeight = canvasHeight - (topBarHeight + bottomBarHeight);
        textField.setWidthHeight(CommanFunctions.getPercentage(canvasWidth, 96), playAreaHeight - 10);
        textField.setXYCordinate(CommanFunctions.getPercentage(canvasWidth, 2), topBarHeight + 6);
        textField.setText(Constants.helpText);
        showingTitle = true;
        mapLoader = new LevelManager();
        // Sounds load only when the midlet's device check is false; every later sound call repeats
        // that check, because on the other device these fields stay null.
        if (!SuperBikeRace.isNokiaAsha501()) {
            sfxTractor = new SoundHandler(this.midlet);
            sfxTractor.loadSound("/res/game/tractor.wav", 2);
            sfxCoin = new SoundHandler(this.midlet);
            sfxCoin.loadSound("/res/game/coin.wav", 2);
            sfxCrash = new SoundHandler(this.midlet);
            sfxCrash.loadSound("/res/game/tractor.wav", 2);
            bgMusic = new SoundHandler(this.midlet);
            bgMusic.loadSound("/res/game/jungle.wav", 2);
        }
        // Slot arrays with fixed capacity; spawning fills the first null slot and does nothing
        // when all are taken.
        vehicles = new Enemy[10];
        bullets = new Bullet[10];
        try {

            bubbleGunImage = Image.createImage("/res/game/bubbles_gun.png");
            helicopterImage = Image.createImage("/res/game/helicopter1.png");
            // On screens under 240 px tall the helicopter strip is scaled so that each of its
            // three frames is 42% of the screen wide and 20% of the screen tall.
            if (getHeight() < 240) {
                helicopterImage = CommanFunctions.scale(helicopterImage, getWidth() * 42 / 100 * 3, getHeight() * 20 / 100);
            }
            // The image holds three frames side by side, so each sprite frame is a third of its
            // width.
            helicopterSprite = new Sprite(helicopterImage, helicopterImage.getWidth() / 3, helicopterImage.getHeight());
            gameOverImage = Image.createImage("/res/game/gameover.png");
            gameOverImage = CommanFunctions.scale(gameOverImage, canvasWidth * 60 / 100, canvasHeight * 20 / 100);
            levelUpImage = Image.createImage("/res/game/levelUp.png");
            levelUpImage = CommanFunctions.scale(levelUpImage, canvasWidth * 60 / 100, canvasHeight * 20 / 100);
            gameCompleteImage = Image.createImage("/res/game/gamecomp.png");
            gameCompleteImage = CommanFunctions.scale(gameCompleteImage, canvasWidth * 60 / 100, canvasHeight * 20 / 100);
            backButtonImage = Image.createImage("/res/menu/back.png");
            backButtonImage = CommanFunctions.scale(backButtonImage,
                    canvasWidth * 20 / 100,
                    canvasHeight * 12 / 100);
            backgroundImage = Image.createImage("/res/game/gamebg.png");
            nextButtonImage = Image.createImage("/res/menu/next.png");
            nextButtonImage = CommanFunctions.scale(nextButtonImage,
                    canvasWidth * 20 / 100,
                    canvasHeight * 12 / 100);
            backgroundImage = CommanFunctions.scale(backgroundImage, canvasWidth, canvasHeight);
            Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
            // The timer starts inside the try, so an IOException from any image load above skips
            // it and everything after it in this block, leaving those fields null.
            startTimer();
            levelSelection = new LevelSelection(canvasWidth, canvasHeight, mapColumns, mapRows, levelCount);
            keypad = new Image[4];
            loadKeypad();
            player = new GamePlayer(canvasHeight);
            obstacles = new DestroyObj[10];
            coins = new Pickup[5];

            backgroundScroller = new Background(canvasHeight, canvasWidth);

            // Only on the device flagged by the midlet does the soft-key BACK command replace the
            // drawn back button; commandAction routes it to keyPressed(-7).
            if (SuperBikeRace.isNokiaAsha501()) {

                backCommand = new Command("BACK", Command.BACK, 1);
                addCommand(backCommand);
                setCommandListener(this);

            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the four keypad images 1.png to 4.png, each scaled to 13% by 10% of the canvas; a
     * failed load leaves only that slot null and the loop goes on.
     */
    private void loadKeypad() {
        for (int i = 0; i < keypad.length; i++) {
            try {

                keypad[i] = Image.createImage("/res/game/" + (i + 1) + ".png");
                keypad[i] = CommanFunctions.scale(keypad[i],
                        canvasWidth * 13 / 100,
                        canvasHeight * 10 / 100);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores a level grid and starts the background music looping when sound is on;
     * advertisementsCallBack calls it after each level-up.
     */
    public final void setLevelMap(int[][] ll) {
        levelMap = ll;
        if (MainCanvas.soundOn && !SuperBikeRace.isNokiaAsha501()) {
            bgMusic.playSound(-1);
        }
    }

    /**
     * Places one obstacle in the first free slot of the ten; when every slot is full the call does
     * nothing.
     */
    private void spawnObstacle() {
        for (int i = 0; i < 10; i++) {
            if (obstacles[i] == null) {
                obstacles[i] = new DestroyObj(canvasHeight, canvasWidth, CommanFunctions.randam(0, 5), CommanFunctions.randam(1, 5));
                break;
            }
        }
    }

    /**
     * Places one coin in the first free slot of the five, doing nothing when all are taken.
     */
    private void spawnCoin() {
        for (int i = 0; i < 5; i++) {
            if (coins[i] == null) {
                coins[i] = new Pickup(canvasWidth, canvasHeight, CommanFunctions.randam(0, 3), CommanFunctions.randam(1, 5));
                break;
            }
        }
    }

    /**
     * Draws each live coin, then steps its two-frame animation and moves it 10 px left; a coin
     * whose x drops below 0 is removed, so it can no longer be collected.
     */
    private void drawCoins(Graphics g) {
        for (int i = 0; i < 5; i++) {
            if (coins[i] != null) {
                // The sprite's image is set again on every frame from the coin's own image and
                // icon size before positioning and drawing.
                coins[i].sprite.setImage(coins[i].image, coins[i].iconSize, coins[i].iconSize);
                coins[i].sprite.setPosition(coins[i].x, coins[i].y);
                coins[i].sprite.setFrame(coins[i].frame);
                coins[i].sprite.paint(g);
                coins[i].frame++;
                if (coins[i].frame == 2) {
                    coins[i].frame = 0;
                }
                coins[i].x -= 10;
                if (coins[i].x < 0) {
                    coins[i] = null;
                }
            }
        }
    }

    /**
     * Draws the branch for gameState and, in the playing state, also advances the game: spawning,
     * clock, movement, scoring and collisions all happen here once per call. It is synchronized
     * with onTick, so a timer tick and a paint never change the shared object arrays at the same
     * time.
     */
    protected final synchronized void paint(Graphics g) {
        // Set on every paint so that, while this canvas is drawing, advertisementsCallBack handles
        // the ad result here rather than forwarding it to the main canvas.
        SuperBikeRace.midlet.fulladSkipAction = 2;
        if (gameState == stateMenu) {
            // Called again from the menu and playing branches; it only builds a timer when none
            // exists yet.
            startTimer();
            currentLevel = 1;
            // The title page shows the help text over the info background, restoring the full clip
            // after the text field paints so the prompt above the bottom bar is not cut off.
            if (showingTitle) {
                g.drawImage(MainCanvas.infoBackground, canvasWidth / 2, canvasHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                g.setColor(0xffffff);
                textField.paint(g);
                g.setClip(0, 0, this.canvasWidth, this.canvasHeight);
                g.drawString("Press any key / touch", canvasWidth / 2, canvasHeight - advertisements.getBottomAddHeight() - 5, Graphics.BOTTOM | Graphics.HCENTER);
            } else {
                g.setColor(0xffffff);
                levelSelection.paint(g);
            }
        } else if (gameState == statePlaying) {
            // The bottom ad bar is hidden while playing so it does not cover the lowest lane and
            // the fire button.
            advertisements.setShowBottomAdd(false);

            startTimer();
            // Each call counts as a tenth of a second for the clock; repaints caused by input also
            // count.
            frameCounter++;
            // The helicopter cycles frames 0, 1, 2, moving to the next frame every fourth paint,
            // and is anchored at the right edge below the top ad bar.
            helicopterSprite.setFrame(helicopterFrame);
            helicopterSprite.setRefPixelPosition(getWidth() - helicopterImage.getWidth() / 3, advertisements.getTopAddHeight());
            helicopterFrameTick++;
            if (helicopterFrameTick == 4) {
                helicopterFrameTick = 0;
                if (helicopterFrame < 2) {
                    helicopterFrame++;
                } else {
                    helicopterFrame = 0;
                }
            }
            // The minute rollover is checked before the second is added, so it happens on the
            // paint after seconds reaches 60.
            if (seconds == 60) {
                minutes++;
                seconds = 0;
            }
            // Ten paint calls make one displayed second.
            if (frameCounter == 10) {
                frameCounter = 0;
                seconds++;
            }
            // Spawn rate per level in paint calls: level 1 spawns a coin every 20; levels 2, 4, 5,
            // 7, 9 and 10 add an obstacle with the coin every 60, 40, 40, 30, 20 and 15; levels 3,
            // 6 and 8 spawn coins only every 40, 30 and 20; levels above 10 spawn both every 10.
            if (currentLevel == 1) {
                spawnTimer++;
                if (spawnTimer == 20) {
                    spawnTimer = 0;
                    spawnCoin();
                }
            } else if (currentLevel == 2) {
                spawnTimer++;
                if (spawnTimer == 60) {
                    spawnTimer = 0;
                    spawnCoin();
                    spawnObstacle();
                }
            } else if (currentLevel == 3) {
                spawnTimer++;
                if (spawnTimer == 40) {
                    spawnTimer = 0;
                    spawnCoin();
                }
            } else if (currentLevel == 4) {
                spawnTimer++;
                if (spawnTimer == 40) {
                    spawnTimer = 0;
                    spawnCoin();
                    spawnObstacle();
                }
            } else if (currentLevel == 5) {
                spawnTimer++;
                if (spawnTimer == 40) {
                    spawnTimer = 0;
                    spawnCoin();
                    spawnObstacle();
                }
            } else if (currentLevel == 6) {
                spawnTimer++;
                if (spawnTimer == 30) {
                    spawnTimer = 0;
                    spawnCoin();
                }
            } else if (currentLevel == 7) {
                spawnTimer++;
                if (spawnTimer == 30) {
                    spawnTimer = 0;
                    spawnCoin();
                    spawnObstacle();
                }
            } else if (currentLevel == 8) {
                spawnTimer++;
                if (spawnTimer == 20) {
                    spawnTimer = 0;
                    spawnCoin();
                }
            } else if (currentLevel == 9) {
                spawnTimer++;
                if (spawnTimer == 20) {
                    spawnTimer = 0;
                    spawnCoin();
                    spawnObstacle();
                }
            } else if (currentLevel == 10) {
                spawnTimer++;
                if (spawnTimer == 15) {
                    spawnTimer = 0;
                    spawnCoin();
                    spawnObstacle();
                }
            } else {
                spawnTimer++;
                if (spawnTimer == 10) {
                    spawnTimer = 0;
                    spawnCoin();
                    spawnObstacle();
                }

            }
            // Time limit in minutes: 5 on level 3, 4 on level 4, 3 on level 5, 2 on level 7 and 4
            // elsewhere.
            if (currentLevel == 3) {
                levelTimeLimit = 5;
            } else if (currentLevel == 4) {
                levelTimeLimit = 4;
            } else if (currentLevel == 5) {
                levelTimeLimit = 3;
            } else if (currentLevel == 7) {
                levelTimeLimit = 2;
            } else {
                levelTimeLimit = 4;
            }
            // Both end checks run each frame; if the score target and time limit are met on the
            // same frame, the time check runs second and pendingState 3, game over, wins.
            if (score > levelScoreTargets[currentLevel - 1]) {
                gameState = stateFullScreenAd;
                pendingState = 4;
            }
            if (minutes == levelTimeLimit) {
                gameState = stateFullScreenAd;
                pendingState = 3;
            }

            // The grey fill clears the last frame under the scrolling layers.
            g.setColor(0x808080);
            g.fillRect(0, 0, canvasWidth, canvasHeight);
            // Two copies of each background layer are drawn side by side and slide 5 px left per
            // frame; when the second copy passes x = 0 both snap back to 0 and one image width,
            // which gives an endless scroll.
            if (backgroundScroller != null) {
                g.drawImage(backgroundScroller.decoratebg, backgroundScroller.decoXcord, 0, 0);
                g.drawImage(backgroundScroller.decoratebg, backgroundScroller.decoXcord1, 0, 0);
                // The lower layer is drawn from 33% of the background height down.
                backgroundScroller.Ycord = backgroundScroller.height * 33 / 100;
                g.drawImage(backgroundScroller.back1, backgroundScroller.X1, backgroundScroller.Ycord, 0);
                g.drawImage(backgroundScroller.back1, backgroundScroller.x1, backgroundScroller.Ycord, 0);
                backgroundScroller.decoXcord -= 5;
                backgroundScroller.decoXcord1 -= 5;
                if (backgroundScroller.decoXcord1 < 0) {
                    backgroundScroller.decoXcord = 0;
                    backgroundScroller.decoXcord1 = backgroundScroller.decoratebg.getWidth();
                }
                backgroundScroller.X1 -= 5;
                backgroundScroller.x1 -= 5;
                if (backgroundScroller.x1 < 0) {
                    backgroundScroller.X1 = 0;
                    backgroundScroller.x1 = backgroundScroller.decoratebg.getWidth();
                }
            }
            // Obstacles are drawn centred on their Ycord, move left by their own speed and are
            // dropped once fully past the left edge, that is, when X1 is below minus the sprite
            // width.
            for (int i = 0; i < 10; i++) {
                if (obstacles[i] != null) {

                    obstacles[i].destObjSprites.setImage(obstacles[i].img1, obstacles[i].img1.getWidth(), obstacles[i].img1.getHeight());
                    obstacles[i].destObjSprites.setPosition(obstacles[i].X1, obstacles[i].Ycord - obstacles[i].img1.getHeight() / 2);
                    obstacles[i].destObjSprites.setFrame(0);
                    obstacles[i].destObjSprites.paint(g);

                    obstacles[i].X1 -= obstacles[i].speed;

                    if (obstacles[i].X1 < -obstacles[i].destObjSprites.getWidth()) {
                        obstacles[i] = null;
                    }

                }
            }

            // Each vehicle first drops by its speed until it reaches its lane line, 33%, 43%, 58%
            // or 77% of its screenHeight minus half its height for lanes 1 to 4, then switches to
            // frame 1 and drives left. onTick treats frame 1 as arrived.
            for (int i = 0; i < 10; i++) {
                if (vehicles[i] != null) {
                    if (vehicles[i].lane == 1) {
                        if (vehicles[i].y < vehicles[i].screenHeight * 33 / 100 - vehicles[i].height / 2) {
                            vehicles[i].y += vehicles[i].speed;
                        } else {
                            vehicles[i].frame = 1;
                            vehicles[i].x -= vehicles[i].speed;
                        }
                    } else if (vehicles[i].lane == 2) {
                        if (vehicles[i].y < vehicles[i].screenHeight * 43 / 100 - vehicles[i].height / 2) {
                            vehicles[i].y += vehicles[i].speed;
                        } else {
                            vehicles[i].frame = 1;
                            vehicles[i].x -= vehicles[i].speed;
                        }
                    } else if (vehicles[i].lane == 3) {
                        if (vehicles[i].y < vehicles[i].screenHeight * 58 / 100 - vehicles[i].height / 2) {
                            vehicles[i].y += vehicles[i].speed;
                        } else {
                            vehicles[i].frame = 1;
                            vehicles[i].x -= vehicles[i].speed;
                        }
                    } else if (vehicles[i].lane == 4) {
                        if (vehicles[i].y < vehicles[i].screenHeight * 77 / 100 - vehicles[i].height / 2) {
                            vehicles[i].y += vehicles[i].speed;
                        } else {
                            vehicles[i].frame = 1;
                            vehicles[i].x -= vehicles[i].speed;
                        }
                    }
                    // The vehicle image holds two frames side by side, so each frame is half its
                    // width.
                    vehicles[i].sprite.setImage(vehicles[i].image, vehicles[i].image.getWidth() / 2, vehicles[i].image.getHeight());
                    vehicles[i].sprite.setPosition(vehicles[i].x, vehicles[i].y);
                    vehicles[i].sprite.setFrame(vehicles[i].frame);
                    vehicles[i].sprite.paint(g);
                    // A vehicle is removed as soon as its x is below 0, once it has been drawn
                    // this frame.
                    if (vehicles[i].x < 0) {
                        vehicles[i] = null;
                    }

                }
            }
            // Bullets are drawn centred on their y, move right by their speed and are removed once
            // past screenWidth.
            for (int i = 0; i < 10; i++) {
                if (bullets[i] != null) {

                    bullets[i].sprite.setImage(bullets[i].image, bullets[i].image.getWidth(), bullets[i].image.getHeight());

                    bullets[i].sprite.setPosition(bullets[i].x, bullets[i].y - bullets[i].image.getHeight() / 2);
                    bullets[i].sprite.setFrame(0);
                    bullets[i].sprite.paint(g);
                    bullets[i].x += bullets[i].speed;
                    if (bullets[i].x > screenWidth) {
                        bullets[i] = null;
                    }
                }
            }
            // The power-up moves left at twice its speed, because the shift by one doubles the
            // value, and is removed when x drops below 0.
            if (powerUp != null) {
                powerUp.sprite.setImage(powerUp.image, powerUp.image.getWidth(), powerUp.image.getHeight());
                powerUp.sprite.setPosition(powerUp.x, powerUp.y - powerUp.image.getHeight() / 2);
                powerUp.sprite.setFrame(0);
                powerUp.sprite.paint(g);
                powerUp.x -= powerUp.speed << 1;
                if (powerUp.x < 0) {

                    powerUp = null;
                }
            }
            // The missile alternates two frames and moves left, being removed once x is below 0 or
            // when a bullet hits it in checkCollisions.
            if (missile != null) {
                missile.sprite.setImage(missile.image, missile.image.getWidth() / 2, missile.image.getHeight());
                missile.sprite.setPosition(missile.x, missile.y - missile.image.getHeight() / 2);
                missile.sprite.setFrame(missile.frame);
                missile.sprite.paint(g);
                missile.frame++;
                if (missile.frame == 2) {
                    missile.frame = 0;

                }
                missile.x -= missile.speed;
                if (missile.x < 0) {

                    missile = null;
                }
            }
            // An explosion is cleared once its cycles count reaches 1, which is checked before
            // drawing so the finished blast is not drawn again.
            if (explosion != null && explosion.cycles == 1) {
                explosion.cycles = 0;
                explosion = null;

            }

            // The helicopter is drawn after the moving objects, so it sits on top of them.
            helicopterSprite.paint(g);
            if (explosion != null) {
                explosion.draw(g);
            }
            // Once per ten paints the score grows by the lane number, 1 to 4, so lower lanes pay
            // more: lane 4 earns 4 points a second against 1 in lane 1.
            if (player != null && frameCounter == 9) {

                if (player.selectIndex == 1) {

                    score += 1;
                } else if (player.selectIndex == 2) {

                    score += 2;

                } else if (player.selectIndex == 3) {

                    score += 3;
                } else if (player.selectIndex == 4) {

                    score += 4;
                }

            }
            g.setColor(0xffffff);
            g.drawString("Score:" + score, 0, advertisements.getTopAddHeight(), Graphics.TOP | Graphics.LEFT);
            g.drawString("Level:" + currentLevel, canvasWidth / 2, advertisements.getTopAddHeight(), Graphics.TOP | Graphics.HCENTER);
            g.drawString("0" + minutes + " : " + (seconds < 10 ? "0" : "") + seconds, canvasWidth, advertisements.getTopAddHeight(), Graphics.TOP | Graphics.RIGHT);
            // Once the player is null after a crash, this block stops, so the bike is no longer
            // drawn and the crash effect takes its place.
            if (player != null) {
                player.playerSprite.setPosition(player.Xcord, player.Ycord - player.playerSprite.getHeight() - player.playerSprite.getHeight() / 2);
                player.playerSprite.setFrame(player.spriteIndex);
                player.playerSprite.paint(g);
                // The bike alternates frames 0 and 1, and every second paint its image is reset to
                // the strip for its current lane, with three frames per strip.
                player.spriteIndex++;
                if (player.spriteIndex == 2) {
                    player.spriteIndex = 0;
                }

                player.animCounter++;
                if (player.animCounter == 2) {
                    player.isAnimation = false;
                    player.animCounter = 0;
                    if (player.selectIndex == 4) {

                        player.playerSprite.setImage(player.img4, player.img4.getWidth() / 3, player.img4.getHeight());

                    } else if (player.selectIndex == 3) {

                        player.playerSprite.setImage(player.img3, player.img3.getWidth() / 3, player.img3.getHeight());

                    } else if (player.selectIndex == 2) {

                        player.playerSprite.setImage(player.img2, player.img2.getWidth() / 3, player.img2.getHeight());

                    } else if (player.selectIndex == 1) {

                        player.playerSprite.setImage(player.img1, player.img1.getWidth() / 3, player.img1.getHeight());

                    }

                }
            }
            // The crash effect plays frames 0 to 4 in a loop until onTick ends the crash after 10
            // ticks.
            if (playerHit && crashEffect != null) {
                crashEffect.sprite.setPosition(crashEffect.x, crashEffect.y);
                crashEffect.sprite.setFrame(crashEffect.frame);
                crashEffect.sprite.paint(g);
                crashEffect.frame += 1;
                if (crashEffect.frame == 5) {
                    crashEffect.frame = 0;
                }
            }
            // The fire button is drawn at the bottom-left; pointerPressed uses the same image
            // bounds for its hit area.
            g.drawImage(bubbleGunImage, 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
            drawCoins(g);
            // Collisions run after everything has moved and been drawn, so they test this frame's
            // positions.
            checkCollisions();
        } else if (gameState == stateLevelUpText) {

            // Level-up text screen: the first help entry of Constants.levelUpText is drawn over
            // the info background, and any key or tap goes back to playing.
            g.drawImage(backgroundImage, canvasWidth / 2, canvasHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(MainCanvas.infoBackground, canvasWidth / 2, canvasHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            advertisements.setShowFullScreenAdd(false);
            advertisements.drawAdds(g, 0, 0);
            if (!SuperBikeRace.isNokiaAsha501()) {

                g.drawImage(backButtonImage, canvasWidth, canvasHeight, Graphics.BOTTOM | Graphics.RIGHT);
            }
            textField.setText(Constants.levelUpText[0]);
            g.setColor(0xf6ff00);
            textField.paint(g);

        } else if (gameState == stateFullScreenAd) {
            // When drawFullScreenAdd returns false no ad is shown, so the skip code is passed at
            // once and the pending state change still happens.
            advertisements.setShowFullScreenAdd(true);

            boolean result = advertisements.drawFullScreenAdd(g);
            if (result == false) {

                advertisementsCallBack(Advertisements.skipAddCode);
            }
        } else if (gameState == stateGameOver) {

            // Game over, level up and game complete each draw their own image, scaled in the
            // constructor to 60% by 20% of the canvas, centred over the same background.
            g.drawImage(backgroundImage, canvasWidth / 2, canvasHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(MainCanvas.infoBackground, canvasWidth / 2, canvasHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(gameOverImage, canvasWidth / 2, canvasHeight / 2, Graphics.HCENTER | Graphics.VCENTER);

        } else if (gameState == stateLevelUp) {
            g.drawImage(backgroundImage, canvasWidth / 2, canvasHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(MainCanvas.infoBackground, canvasWidth / 2, canvasHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(levelUpImage, canvasWidth / 2, canvasHeight / 2, Graphics.HCENTER | Graphics.VCENTER);

        } else if (gameState == stateGameComplete) {
            g.drawImage(backgroundImage, canvasWidth / 2, canvasHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(MainCanvas.infoBackground, canvasWidth / 2, canvasHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(gameCompleteImage, canvasWidth / 2, canvasHeight / 2, Graphics.HCENTER | Graphics.VCENTER);

        } else if (gameState == stateSplash) {
            g.drawImage(MainCanvas.infoBackground, canvasWidth / 2, canvasHeight / 2, Graphics.HCENTER | Graphics.VCENTER);

        }
        // Outside the full-screen ad the ad bars and, except on the device with the soft-key BACK
        // command, the back button are drawn over the screen.
        if (gameState != stateFullScreenAd) {
            advertisements.drawAdds(g, 0, 0);
            advertisements.setShowFullScreenAdd(false);
            if (!SuperBikeRace.isNokiaAsha501()) {

                g.drawImage(backButtonImage, canvasWidth, canvasHeight, Graphics.BOTTOM | Graphics.RIGHT);
            }
        }
        // The next button, bottom-left, appears only on the level picker; pointerPressed uses it
        // to flip the picker page.
        if (gameState == stateMenu) {
            if (!showingTitle) {

                g.drawImage(nextButtonImage, 0, canvasHeight, Graphics.BOTTOM | Graphics.LEFT);
            }
        }
    }

    /**
     * Fires one bullet from the bike's lane into the first free of ten slots; nothing happens when
     * the bike has crashed or all slots are in use.
     */
    private void fireBullet() {
        if (player != null) {

            for (int i = 0; i < 10; i++) {
                if (bullets[i] == null) {
                    // The bullet starts a third of the sprite width right of the bike's x, in the
                    // lane given by selectIndex.
                    bullets[i] = new Bullet(canvasHeight, canvasWidth, 0, player.selectIndex, player.Xcord + player.playerSprite.getWidth() / 3);
                    break;
                }
            }
        }
    }

    /**
     * Resolves hits after each frame: bullets against the missile, the bike against coins,
     * obstacles and the power-up, and bullets against vehicles. Bike tests use the current lane,
     * so obstacles and power-ups in other lanes pass by without harm.
     */
    private void checkCollisions() {
        for (int i = 0; i < 10; i++) {
            // A bullet only destroys the missile in its own lane; it also marks the firing vehicle
            // as not alive, which stops onTick from firing another missile from it.
            if (bullets[i] != null && missile != null) {
                if (bullets[i].lane == missile.lane) {

                    if (missile.sprite.collidesWith(bullets[i].sprite, true)) {
                        missile = null;
                        if (targetVehicleIndex >= 0 && vehicles[targetVehicleIndex] != null) {
                            vehicles[targetVehicleIndex].alive = false;
                        }
                        bullets[i] = null;
                        System.out.println("inside hwehehehehehehehehehheheheh");
                    }
                }
            }
        }
        // Each collected coin is worth 10 points and plays the coin sound when sound is on.
        if (player != null) {
            for (int i = 0; i < 5; i++) {
                if (coins[i] != null) {
                    if (coins[i].sprite.collidesWith(player.playerSprite, true)) {
                        coins[i] = null;
                        score += 10;
                        if (MainCanvas.soundOn && !SuperBikeRace.isNokiaAsha501()) {
                            sfxCoin.playSound(1);
                        }
                    }
                }
            }
            for (int i = 0; i < 10; i++) {
                if (obstacles[i] != null) {
                    // player is checked again inside the loop because an earlier obstacle in this
                    // loop may already have crashed it and set it to null.
                    if (player != null && player.selectIndex == obstacles[i].roadType) {

                        if (obstacles[i].destObjSprites.collidesWith(player.playerSprite, true)) {
                            playerHit = true;
                            // The crash effect is placed at the bike's drawn top, using the same y
                            // formula as paint, and is created only if none exists yet.
                            int crashY = player.Ycord - player.playerSprite.getHeight() - player.playerSprite.getHeight() / 2;
                            if (crashEffect == null) {
                                crashEffect = new Player(0, crashY);
                            }
                            // Clearing the player stops drawing, scoring and input on the bike
                            // until resetLevel makes a new one.
                            player = null;
                            if (MainCanvas.soundOn) {
                                if (!SuperBikeRace.isNokiaAsha501()) {
                                    sfxCrash.playSound(1);
                                    bgMusic.stopSound();
                                }
                            }
                        }

                    }
                }
            }
            if (powerUp != null && player != null) {
                if (player.selectIndex == powerUp.lane) {

                    if (powerUp.sprite.collidesWith(player.playerSprite, true)) {

                        // Power-up hits add up over a level; only the fifth one crashes the bike
                        // and resets the count.
                        powerUpHits++;
                        powerUp = null;
                        if (powerUpHits == 5) {
                            powerUpHits = 0;
                            playerHit = true;
                            int crashY = player.Ycord - player.playerSprite.getHeight() - player.playerSprite.getHeight() / 2;
                            if (crashEffect == null) {
                                crashEffect = new Player(0, crashY);
                            }
                            player = null;
                            if (MainCanvas.soundOn) {
                                if (!SuperBikeRace.isNokiaAsha501()) {
                                    sfxCrash.playSound(1);
                                    bgMusic.stopSound();
                                }
                            }

                        }

                    }
                }

            }
        }
        // Each bullet hit on a vehicle scores 5 and uses up the bullet; on levels 1 to 3 the
        // vehicle blows up at once, later levels need three hits counted by vehicleHits.
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                if (bullets[i] != null && vehicles[j] != null) {
                    if (bullets[i].sprite.collidesWith(vehicles[j].sprite, true)) {
                        explosionX = vehicles[j].x;
                        explosionY = vehicles[j].frame;
                        bullets[i] = null;
                        score += 5;
                        if (currentLevel <= 3) {
                            vehicles[j] = null;
                            explosion = new Blast(explosionX, explosionY, 0);
                        } else {
                            vehicleHits++;
                            if (vehicleHits == 3) {
                                vehicleHits = 0;
                                vehicles[j] = null;
                                explosion = new Blast(explosionX, explosionY, 0);
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Handles keys for every state: codes -1 and -2 move the lane up or down and also pick the top
     * or bottom ad, and -7 is the back action, also reached from the back command and back-button
     * taps. Every path ends with the key passed to the ads and a repaint.
     */
    protected final void keyPressed(int keyCode) {
        if (keyCode == -1) {
            advertisements.selectAdds(true, false);
        } else if (keyCode == -2) {
            advertisements.selectAdds(false, true);
        }
        // The key that dismisses the level-up text falls through to the playing branch below, so
        // it can also change lane or fire.
        if (gameState == stateLevelUpText) {
            gameState = statePlaying;
        }
        // In the menu the first key only hides the title; later keys drive the level picker and
        // set currentLevel to its index plus one.
        if (gameState == stateMenu) {
            if (showingTitle) {
                showingTitle = false;
            } else {

                levelSelection.keyPressed(keyCode);
                currentLevel = levelSelection.getSelectIndex() + 1;
            }
        }
        if (gameState == statePlaying) {
            // move the bike one lane up or down
            if (player != null) {
                // Lane 1 is the top and lane 4 the bottom; a move shifts Ycord by a share of the
                // bike's height, 15% between lanes 1 and 2, 19% between 2 and 3 and 23% between 3
                // and 4. With a height of 320 that is 48, 60 and 73 px.
                if (keyCode == -1) {
                    if (player.selectIndex == 4) {
                        player.selectIndex--;
                        player.Ycord -= player.height * 23 / 100;
                    } else if (player.selectIndex == 3) {
                        player.selectIndex--;
                        player.Ycord -= player.height * 19 / 100;
                    } else if (player.selectIndex == 2) {
                        player.selectIndex--;
                        player.Ycord -= player.height * 15 / 100;
                    }
                } else if (keyCode == -2) {
                    if (player.selectIndex == 3) {
                        player.selectIndex++;
                        player.Ycord += player.height * 23 / 100;
                    } else if (player.selectIndex == 2) {
                        player.selectIndex++;
                        player.Ycord += player.height * 19 / 100;
                    } else if (player.selectIndex == 1) {
                        player.selectIndex++;
                        player.Ycord += player.height * 15 / 100;
                    }
                }
            }

            // The fire key only works while playing.
            if (keyCode == Constants.FIVE_KEY) {
                fireBullet();

            }
        }
        // Back while playing resets the round and goes to the menu through a full-screen ad; back
        // on game over or game complete resets and returns to the level picker at once; back in
        // the menu leaves for the main canvas.
        if (keyCode == -7) {
            advertisements.selectAdds(false, false);
            if (gameState == statePlaying) {
                resetLevel();
                gameState = stateFullScreenAd;
                pendingState = 1;
            } else if (gameState == stateGameOver || gameState == stateGameComplete) {

                resetLevel();
                gameState = stateMenu;

            } else if (gameState == stateMenu) {
                SuperBikeRace.midlet.callMainCanvas();
            }

        }
        // Every key also reaches the ad handler, so ad selection works in all states.
        advertisements.keyPressed(keyCode);

        repaint();
    }

    /**
     * Maps taps to the same actions as keys, using the drawn button bounds; the early returns skip
     * the ad handler and repaint at the end.
     */
    protected final void pointerPressed(int x, int y) {
        if (gameState == stateLevelUpText) {
            gameState = statePlaying;
        }
        if (gameState == stateMenu) {
            // The next button flips the picker between its two pages, 0 and 1, and uses up the
            // tap.
            if (y > canvasHeight - nextButtonImage.getHeight() && y < canvasHeight && x > 0 && x < nextButtonImage.getWidth()) {
                if (levelSelection.screen == 1) {
                    levelSelection.screen = 0;
                } else if (levelSelection.screen == 0) {
                    levelSelection.screen = 1;
                }
                return;
            }
            // The back button in the menu is handled before the title check, so a tap on it does
            // not also dismiss the title.
            if (y > canvasHeight - backButtonImage.getHeight() && y < canvasHeight && x > canvasWidth - backButtonImage.getWidth() && x < canvasWidth) {
                keyPressed(-7);
                return;
            }
            if (showingTitle) {
                showingTitle = false;
            } else {

                levelSelection.pointerPressed(x, y);
                currentLevel = levelSelection.getSelectIndex() + 1;

            }

        }
        // On game over and game complete any tap in the right-hand strip as wide as the back
        // button counts as back, at any height.
        if (gameState == stateGameComplete || gameState == stateGameOver) {
            if (x > canvasWidth - backButtonImage.getWidth() && x < canvasWidth) {
                keyPressed(-7);
                return;
            }
        }
        if (gameState == statePlaying) {
            // A tap on the fire button at the bottom-left fires; the lane test further down stops
            // above this button, so the same tap does not also change lane.
            if (x < bubbleGunImage.getWidth() && y < screenHeight && y > screenHeight - bubbleGunImage.getHeight()) {
                fireBullet();

            }

            // Taps inside the top or bottom ad bar, left of the back button, select that ad; any
            // other tap clears the ad selection.
            if (y > 0 && y < advertisements.getTopAddHeight()) {
                if (x > 0 && x < canvasWidth - backButtonImage.getWidth()) {
                    advertisements.selectAdds(true, false);
                }

            } else if (y > canvasHeight - advertisements.getBottomAddHeight() && y < canvasHeight) {
                if (x > 0 && x < canvasWidth - backButtonImage.getWidth()) {
                    advertisements.selectAdds(false, true);
                }
            } else {
                advertisements.selectAdds(false, false);
            }
            if (y > canvasHeight - backButtonImage.getHeight() && y < canvasHeight && x > canvasWidth - backButtonImage.getWidth() && x < canvasWidth) {
                keyPressed(-7);
                return;
            }

            // A tap in the upper half of the screen moves up one lane and one in the lower half,
            // above the fire button, moves down, by calling keyPressed with -1 or -2.
            if (y > 0 && y < canvasHeight / 2) {
                if (x > 0 && x < canvasWidth) {
                    keyPressed(-1);
                }
            } else if (y > canvasHeight / 2 && y < canvasHeight - bubbleGunImage.getHeight()) {
                if (x > 0 && x < canvasWidth) {

                    keyPressed(-2);
                }
            }

        }
        advertisements.pointerPressed(x, y);
        repaint();
    }

    /**
     * Builds the 100 ms timer once; each tick runs onTick and then asks for a repaint, which
     * drives the game loop.
     */
    private void startTimer() {
        if (frameTimer == null) {

            frameTimer = new Timer();
            frameTimer.schedule(new TimerTask() {
                public void run() {
                    onTick();
                    repaint();
                }
            }, 0, 100);
        }
    }

    /**
     * Timer-side logic, synchronized with paint: enemy fire, power-up spawns, vehicle spawns and
     * the delays that end a crash or the level-up image. Each call is one 100 ms tick.
     */
    public final synchronized void onTick() {
        if (gameState == statePlaying) {
            // From level 5 on, vehicles in slots 0, 3, 5 and 8 that have reached their lane fire a
            // missile in their lane, but only while no missile is in flight and the vehicle has
            // not been marked as not alive.
            if (currentLevel >= 5) {
                for (int i = 0; i < 10; i++) {
                    if (vehicles[i] == null) {
                        continue;
                    }
                    if ((i == 0 || i == 3 || i == 5 || i == 8) && vehicles[i].frame != 0) {
                        if (vehicles[i].alive == false) {
                            continue;
                        }
                        if (missile == null) {
                            targetVehicleIndex = i;
                            missile = new Bubble(canvasHeight, canvasWidth, 0, vehicles[i].lane, vehicles[i].x);
                        }
                    }
                }
            }
            // Any vehicle that has reached its lane can drop a power-up, but only one exists at a
            // time, so the first such vehicle wins.
            for (int i = 0; i < 10; i++) {
                if (vehicles[i] == null) {
                    continue;
                }
                if (vehicles[i].frame != 0) {
                    if (powerUp == null) {
                        powerUp = new PowerUp(canvasHeight, canvasWidth, 0, vehicles[i].lane, vehicles[i].x);
                    }
                }
            }
            // Every 50 ticks one vehicle goes into the first free slot, with a random value drawn
            // for each slot checked.
            vehicleSpawnTicks++;
            if (vehicleSpawnTicks == 50) {
                for (int i = 0; i < 10; i++) {
                    int random = CommanFunctions.randam(0, 2);
                    if (vehicles[i] == null) {
                        vehicles[i] = new Enemy(canvasHeight, canvasHeight, random, CommanFunctions.randam(1, 5));

                        break;
                    }
                }
                vehicleSpawnTicks = 0;
            }

            // The crash plays for 10 ticks, about one second, before the game-over screen.
            if (playerHit) {
                crashTicks++;
                if (crashTicks == 10) {
                    crashTicks = 0;
                    playerHit = false;
                    gameState = stateGameOver;
                }
            }
        }
        // The level-up image stays for 10 ticks before the level-up text is shown.
        if (gameState == stateLevelUp) {
            transitionTicks++;
            if (transitionTicks == 10) {
                transitionTicks = 0;
                gameState = stateLevelUpText;
            }
        }
    }

    /**
     * Clears per-round state: score, clock, crash, hit counters and every object slot, and stops
     * the music. currentLevel and the unlocked level stay as they are.
     */
    private void resetLevel() {
        score = 0;
        targetVehicleIndex = -1;
        powerUpHits = 0;
        minutes = 0;
        seconds = 0;
        if (!SuperBikeRace.isNokiaAsha501()) {
            bgMusic.stopSound();
        }
        spawnTimer = 0;
        for (int i = 0; i < 10; i++) {
            obstacles[i] = null;
            vehicles[i] = null;
            bullets[i] = null;
        }
        for (int i = 0; i < 5; i++) {
            coins[i] = null;
        }
        missile = null;
        powerUp = null;
        crashEffect = null;
        playerHit = false;
        crashTicks = 0;
        // A new bike is made only after a crash has cleared the old one; otherwise the existing
        // bike keeps its lane and position.
        if (player == null) {
            player = new GamePlayer(canvasHeight);
        }

    }

    /**
     * Runs when the full-screen ad ends or is skipped, and applies pendingState: 1 returns to the
     * main canvas, 3 shows game over and 4 moves to the next level. It then sets pendingState to
     * -1 so the same step is not taken twice.
     */
    public final void advertisementsCallBack(int messageId) {
        // A value of 1 means the ad belongs to the main canvas, so the message is handed over
        // there and nothing here changes.
        if (SuperBikeRace.midlet.fulladSkipAction == 1) {
            MainCanvas.mainCanvas.advertisementsCallBack(messageId);
            return;
        }
        if (pendingState == 1) {
            gameState = stateMenu;
            SuperBikeRace.midlet.callMainCanvas();
        } else if (pendingState == 3) {
            gameState = stateGameOver;
        } else if (pendingState == 4) {
            gameState = stateLevelUp;
            // The unlocked level is read from the picker so that a level chosen there is compared
            // against its current limit.
            unlockedLevel = levelSelection.getUnlockedLevel();

            // Beating the highest unlocked level unlocks the next one. Example: unlocked 3 and
            // current 3 gives current 4 and unlocked 4, while current 2 with unlocked 3 just moves
            // to 3. At level 20 the else branch makes it 21, which is over levelCount, so the
            // game-complete screen is shown.
            if (unlockedLevel < levelCount && currentLevel == unlockedLevel) {
                unlockedLevel++;
                levelSelection.setUnlockedLevel(++currentLevel);
            } else {
                currentLevel = currentLevel + 1;
                if (currentLevel > levelCount) {
                    gameState = stateGameComplete;
                    pendingState = -1;
                    repaint();
                    return;
                }
            }

            // The next level's grid is loaded and the music restarted; score is not reset, so it
            // carries into the next level's target.
            levelMap = mapLoader.loadLevel(levelPaths[currentLevel - 1], mapRows, mapColumns);
            setLevelMap(levelMap);
            seconds = 0;
            minutes = 0;
            powerUpHits = 0;
        }
        pendingState = -1;
        repaint();
    }

    /**
     * Lets other classes ask for a repaint.
     */
    public final void doRepaint() {
        repaint();

    }

    /**
     * Maps the soft-key BACK command to the same path as the back key, -7.
     */
    public final void commandAction(Command command, Displayable displayable) {
        if (command == backCommand) {
            keyPressed(-7);
        }

    }

}
