/*
 * Runs a lane-based bike race on a full-screen MIDP canvas. A 100 ms java.util.Timer calls tick()
 * to spawn coins, cars and obstacles and to run the crash and level-up delays, then requests a
 * repaint. paint() both draws and advances the scene by one frame for whichever code the static
 * state field holds. Key and pointer handlers change lanes, drive the help screen and level
 * selection, and send every back action through keyPressed(-7). Every exit from play in this class
 * passes through the full-screen ad state, and nextAction tells advertisementsCallBack what
 * follows the ad: the main canvas, game over, or the next level.
 */
package unnamed;

import com.dortavex.SuperBikeRace.CommanFunctions;
import com.dortavex.SuperBikeRace.SuperBikeRace;
import com.dortavex.game.Animation;
import com.dortavex.game.Background;
import com.dortavex.game.BikeCarEnemy;
import com.dortavex.game.DestroyObj;
import com.dortavex.game.GamePlayer;
import com.dortavex.game.Power;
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

/**
 * Implements the ad library's listener so it can call advertisementsCallBack when a full-screen ad
 * finishes or is skipped, and CommandListener for the soft-key back command used on one handset.
 */
public final class RaceCanvas extends Canvas implements CommandListener, smapps.AdvertisementsListner{

    // states
    private int stateMenu = 0;
    /**
     * Screen codes compared against the static state field; paint, tick and the input handlers
     * branch on them, so the values only need to stay distinct.
     */
    private int statePlaying = 1;
    private int stateGameOver = 2;
    private int stateFullScreenAd = 3;
    private int stateLevelUp = 4;
    private int stateGameComplete = 5;
    private int stateSplash = 6;
    private int stateLevelUpText = 7;
    /**
     * True while the help text is on screen in the menu state; the first key or tap there clears
     * it and level selection is shown instead.
     */
    private boolean titleShown = true;
    private com.dortavex.SuperBikeRace.ScrollableTextFieldExt textField;
    /**
     * Public and static, so code outside this class can read or switch the screen; it starts at 0,
     * the menu code.
     */
    public static int state = 0;
    /**
     * Null means no timer is running. startTimer creates one only when this is null, and the back
     * paths cancel and null it, so the next menu or playing paint starts a fresh one.
     */
    private Timer gameTimer;
    private Image splashImage;
    private Image backImage;
    private int screenWidth;
    private int screenHeight;
    private smapps.Advertisements advertisements;
    private SuperBikeRace midlet;
    /**
     * Ad bar heights read once in the constructor to size the help text area; the HUD and touch
     * zones query the ad object again instead.
     */
    private static int topBarHeight;
    private static int bottomBarHeight;
    /**
     * Points at the most recently constructed canvas.
     */
    public static RaceCanvas instance;
    private Image gameOverImage;
    private Image levelUpImage;
    private Image gameCompleteImage;
    /**
     * Pending action for advertisementsCallBack: 1 returns to the main canvas, 3 shows game over,
     * 4 advances a level, and -1 means nothing is pending.
     */
    private int nextAction;
    private int score;
    /**
     * Grid size handed to LevelSelection and, with the arguments in column-then-row order, to
     * LevelManager.loadLevel.
     */
    private int mapRows = 7;
    private int mapCols = 7;
    private int[][] levelMap;
    /**
     * Indexed by currentLevel - 1 when a level-up loads the next map, so it needs one entry per
     * level up to maxLevel.
     */
    private String[] levelFiles = {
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
        "/res/level/level_20.txt", };
    // level select data
    private com.dortavex.SuperBikeRace.LevelSelection levelSelection;
    /**
     * Holds the highest unlocked level while a level-up is being processed.
     */
    private int lastLevel = 1;
    private int maxLevel = 20;
    /**
     * One-based level number. It indexes levelTargets and levelFiles after subtracting one,
     * chooses the spawn schedule in tick, and is reset to 1 on every menu paint.
     */
    private int currentLevel = 1;
    private com.dortavex.SuperBikeRace.LevelManager levelLoader;
    private GamePlayer player;
    private Image[] keypad;
    private Image nextImage;
    /**
     * Play clock built from painted frames rather than wall time; see the counting in paint.
     */
    private int minutes = 0;
    private int seconds = 0;
    /**
     * Counts painted playing frames from 0 to 9; ten frames make one counted second, and frame 9
     * is when lane points are added.
     */
    private int frameTick;
    /**
     * Spawn counters advanced once per timer tick; spawnTick2 is used only by levels that run a
     * second, independent schedule.
     */
    private int spawnTick;
    private int spawnTick2;
    /**
     * Whole minutes allowed in the current level, chosen again on each playing frame from
     * currentLevel.
     */
    private int timeLimit = 5;
    private Background scenery;
    /**
     * Fixed pools of moving objects; a null slot is free, and spawning fills only the first free
     * slot, so at most 10 cars, 10 obstacles and 5 coins exist at once.
     */
    private BikeCarEnemy cars[];
    private DestroyObj obstacles[];
    private Animation blast;
    private SoundHandler blastSound;
    private SoundHandler blastSoundAlt;
    private SoundHandler coinSound;
    private SoundHandler coinSoundAlt;
    /**
     * Becomes 1 after the first lane key of a run plays the beep, so the beep sounds once until
     * resetLevel clears it.
     */
    private int keyBeepDone;
    private Power[] coinItems;
    private Command backCommand;
    /**
     * Score a level must exceed, indexed by currentLevel - 1. Level 1 needs more than 400: riding
     * in lane 4 earns 4 points per counted second, so it takes just over 100 seconds without
     * coins.
     */
    private int[] levelTargets = {
        400,
        600,
        850,
        1200,
        1600,
        2000,
        2300,
        2700,
        3000,
        3300,
        3500,
        3800,
        4200,
        4500,
        4900,
        5200,
        5500,
        5800,
        6200,
        6500,
    };
    /**
     * Set by a car or obstacle hit; while true the blast animation is drawn and tick counts down
     * to game over.
     */
    private boolean crashed = false;

    public RaceCanvas(SuperBikeRace midlet) {
        super();
        // Full-screen mode is set before reading getWidth and getHeight, so every size below is
        // computed from the full display.
        setFullScreenMode(true);
        instance = this;
        screenWidth = getWidth();
        screenHeight = getHeight();
        this.midlet = midlet;
        textField = new com.dortavex.SuperBikeRace.ScrollableTextFieldExt();
        // The ad object supplies the banner heights; the help text area fits between the top and
        // bottom bars, 96% of the width wide, inset 2% from the left and 6 pixels below the top
        // bar.
        advertisements = smapps.Advertisements.getInstanse(this.midlet, screenWidth, screenHeight, this, this, SuperBikeRace.isRFWP);
        topBarHeight = advertisements.getTopAddHeight();
        bottomBarHeight = advertisements.getBottomAddHeight();
        int gameArea = screenHeight - (topBarHeight + bottomBarHeight);
        textField.setWidthHeight(CommanFunctions.getPercentage(screenWidth, 96), gameArea - 10);
        textField.setXYCordinate(CommanFunctions.getPercentage(screenWidth, 2), topBarHeight + 6);
        textField.setText(com.dortavex.SuperBikeRace.Constants.helpText);
        titleShown = true;
        levelLoader = new com.dortavex.SuperBikeRace.LevelManager();
        // Each clip is loaded into two handlers. blastSound plays on a crash, coinSound when the
        // level target is passed, and coinSoundAlt on coin pickup and the first lane-change beep.
        blastSound = new SoundHandler(this.midlet);
        blastSound.loadSound("/res/game/blast.wav", 2);
        coinSoundAlt = new SoundHandler(this.midlet);
        coinSoundAlt.loadSound("/res/game/coin.wav", 2);
        blastSoundAlt = new SoundHandler(this.midlet);
        blastSoundAlt.loadSound("/res/game/blast.wav", 2);
        coinSound = new SoundHandler(this.midlet);
        coinSound.loadSound("/res/game/coin.wav", 2);
        // All these loads share one try block, so if any image throws IOException, every object
        // created after it in this block, such as the player, background and object pools, stays
        // null.
        try {
            gameOverImage = Image.createImage("/res/game/gameover.png");
            // Result banners are scaled to 60% of the screen width and 20% of its height, and are
            // drawn centred by paint.
            gameOverImage = CommanFunctions.scale(gameOverImage, screenWidth * 60 / 100, screenHeight * 20 / 100);
            levelUpImage = Image.createImage("/res/game/levelUp.png");
            levelUpImage = CommanFunctions.scale(levelUpImage, screenWidth * 60 / 100, screenHeight * 20 / 100);
            gameCompleteImage = Image.createImage("/res/game/gamecomp.png");
            gameCompleteImage = CommanFunctions.scale(gameCompleteImage, screenWidth * 60 / 100, screenHeight * 20 / 100);
            backImage = Image.createImage("/res/menu/back.png");
            backImage = CommanFunctions.scale(backImage, screenWidth * 20 / 100, screenHeight * 10 / 100);
            splashImage = Image.createImage("/res/splash/Splash.png");
            nextImage = Image.createImage("/res/menu/next.png");
            nextImage = CommanFunctions.scale(nextImage, screenWidth * 20 / 100, screenHeight * 10 / 100);
            splashImage = CommanFunctions.scale(splashImage, screenWidth, screenHeight);
            Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
            // The timer starts as soon as the canvas exists, so tick and repaint run even before
            // play begins.
            startTimer();
            // Level selection lays out a mapRows by mapCols grid for maxLevel levels.
            levelSelection = new com.dortavex.SuperBikeRace.LevelSelection(screenWidth, screenHeight, mapRows, mapCols, maxLevel);
            keypad = new Image[4];
            loadKeypad();
            scenery = new Background(screenHeight, screenWidth);
            player = new GamePlayer(screenHeight);
            obstacles = new DestroyObj[10];
            cars = new BikeCarEnemy[10];
            coinItems = new Power[5];
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Only this handset gets a real BACK command, routed through commandAction to
        // keyPressed(-7); every other device gets the drawn back image in the bottom-right corner
        // instead.
        if (SuperBikeRace.isNokiaAsha501()) {
            backCommand = new Command("BACK", Command.BACK, 1);
            addCommand(backCommand);
            setCommandListener(this);
        }
    }

    /**
     * Loads the four keypad images /res/game/1.png to 4.png, each scaled to 13% by 10% of the
     * screen; a failed load is printed and leaves only that slot null.
     */
    private void loadKeypad() {
        for (int i = 0; i < 4; i++) {
            try {
                keypad[i] = Image.createImage("/res/game/" + (i + 1) + ".png");
                keypad[i] = CommanFunctions.scale(keypad[i], screenWidth * 13 / 100, screenHeight * 10 / 100);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Stores the level grid that advertisementsCallBack loads on a level-up.
     */
    public final void setMap(int[][] map) {
        levelMap = map;
        clearMap();
    }

    /**
     * Puts a new coin in the first empty slot and does nothing when all five are taken; tick
     * decides how often this runs.
     */
    private void spawnCoin() {
        for (int i = 0; i < 5; i++) {
            if (coinItems[i] == null) {
                coinItems[i] = new Power(screenWidth, screenHeight, CommanFunctions.randam(0, 2), CommanFunctions.randam(1, 5));
                break;
            }
        }
    }

    /**
     * Draws each live coin and advances it by one frame: the frame index alternates 0 and 1, the
     * coin moves 10 pixels left, and the slot is freed once X drops below 0. Because movement
     * happens here, coin speed follows the paint rate.
     */
    private void paintCoins(Graphics g) {
        for (int i = 0; i < 5; i++) {       
            if (coinItems[i] != null) {
                Power coin = coinItems[i];
                // The frame width and height both come from powerW, so coin frames are square.
                coin.powerSprite.setImage(coin.powerImage, coin.powerW, coin.powerW);
                coin.powerSprite.setPosition(coin.X, coin.Ycord);
                coin.powerSprite.setFrame(coin.spriteIndex);
                coin.powerSprite.paint(g);
                coin.spriteIndex++;
                if (coin.spriteIndex == 2) {
                    coin.spriteIndex = 0;
                }
                coin.X -= 10;
                if (coinItems[i].X < 0) {
                    coinItems[i] = null;
                }
            }
        }
    }

    /**
     * Fills the first free obstacle slot with a random image index and a random lane; the lane is
     * later compared with the player's selectIndex.
     */
    private void spawnObstacle() {
        for (int i = 0; i < 10; i++) {
            if (obstacles[i] == null) {
                int imageIndex = CommanFunctions.randam(0, 5);
                int lane = CommanFunctions.randam(1, 5);
                obstacles[i] = new DestroyObj(screenHeight, screenWidth, imageIndex, lane);
                break;
            }
        }
    }

    /**
     * Same slot rule as spawnObstacle; the car's lane ends up in roadNumber, which the collision
     * check compares with the player's lane.
     */
    private void spawnCar() {
        for (int i = 0; i < 10; i++) {
            if (cars[i] == null) {
                cars[i] = new BikeCarEnemy(screenHeight, screenWidth, CommanFunctions.randam(0, 5), CommanFunctions.randam(1, 5));
                break;
            }
        }
    }

    /**
     * Draws the current screen and, for the playing state, also advances clock, score, scrolling
     * and sprites, so each call moves the game one frame forward. The timer and input handlers
     * both request repaints.
     */
    protected final void paint(Graphics g) {
        // Marks this canvas as the active one for ad callbacks; advertisementsCallBack forwards to
        // the main canvas only when this value is 1.
        SuperBikeRace.midlet.fulladSkipAction = 2;
        if (state == stateMenu) {
            // startTimer is a no-op while a timer exists; calling it here restarts the timer after
            // a back action has cancelled it.
            startTimer();
            currentLevel = 1;
            if (titleShown) {
                g.drawImage(com.dortavex.SuperBikeRace.MainCanvas.infoBackground, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                g.setColor(0x3C0F01);
                g.fillRect(0, 0, screenWidth, screenHeight);
                g.setColor(0xffffff);
                textField.paint(g);
                // Resets the clip to the whole screen before drawing the prompt line near the
                // bottom ad bar.
                g.setClip(0, 0, screenWidth, screenHeight);
                g.drawString("Press any key / touch", screenWidth / 2, screenHeight - advertisements.getBottomAddHeight() - 5, Graphics.HCENTER | Graphics.BOTTOM);
            } else {
                g.setColor(0xffffff);
                levelSelection.paint(g);
            }
        } else if (state == statePlaying) {
            // The bottom banner is hidden during play so the lower lanes stay visible.
            advertisements.setShowBottomAdd(false);
            startTimer();
            // The 60-second rollover is checked before the frame counter adds a second, so seconds
            // reads 60 for one counted second before becoming 0 and adding a minute.
            frameTick++;
            if (seconds == 60) {
                minutes++;
                seconds = 0;
            }
            if (frameTick == 10) {
                frameTick = 0;
                seconds++;
            }
            // Levels 3 and 5 allow 5 minutes, level 7 allows 3, and every other level allows 4.
            if (currentLevel == 3) {
                timeLimit = 5;
            } else if (currentLevel == 4) {
                timeLimit = 4;
            } else if (currentLevel == 5) {
                timeLimit = 5;
            } else if (currentLevel == 7) {
                timeLimit = 3;
            } else {
                timeLimit = 4;
            }
            // Passing the target plays the coin sound and queues a level-up behind the full-screen
            // ad. The time check runs next, so if both hold in the same frame, nextAction ends as
            // game over.
            if (score > levelTargets[currentLevel - 1]) {
                coinSound.playSound(1);
                state = stateFullScreenAd;
                nextAction = 4;
            }
            if (minutes == timeLimit) {
                state = stateFullScreenAd;
                nextAction = 3;
            }
            // The splash image is drawn first as a base under the scrolling layers.
            g.drawImage(splashImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            // scrolling background layers
            g.drawImage(scenery.decoratebg, scenery.decoXcord, 0, 0);
            g.drawImage(scenery.decoratebg, scenery.decoXcord1, 0, 0);
            scenery.Ycord = scenery.height * 33 / 100;
            g.drawImage(scenery.back1, scenery.X1, scenery.Ycord, 0);
            g.drawImage(scenery.back1, scenery.x1, scenery.Ycord, 0);
            scenery.Ycord += scenery.back1.getHeight();
            g.drawImage(scenery.back2, scenery.X2, scenery.Ycord, 0);
            g.drawImage(scenery.back2, scenery.x2, scenery.Ycord, 0);
            scenery.Ycord += scenery.back2.getHeight();
            g.drawImage(scenery.back3, scenery.X3, scenery.Ycord, 0);
            g.drawImage(scenery.back3, scenery.x3, scenery.Ycord, 0);
            scenery.Ycord += scenery.back3.getHeight();
            g.drawImage(scenery.back4, scenery.X4, scenery.Ycord, 0);
            g.drawImage(scenery.back4, scenery.x4, scenery.Ycord, 0);
            // The decorative strip moves 15 pixels per frame; once the second copy passes x = 0,
            // both copies snap back to 0 and one image width.
            scenery.decoXcord -= 15;
            scenery.decoXcord1 -= 15;
            if (scenery.decoXcord1 < 0) {
                scenery.decoXcord = 0;
                scenery.decoXcord1 = scenery.decoratebg.getWidth();
            }
            // Each road layer moves by its own speed, and wraps like the strip but using the
            // background width. keyReleased sets the speeds from 10 for the top layer to 40 for
            // the bottom one.
            scenery.X1 -= scenery.speed1;
            scenery.x1 -= scenery.speed1;
            if (scenery.x1 < 0) {
                scenery.X1 = 0;
                scenery.x1 = scenery.width;
            }
            scenery.X2 -= scenery.speed2;
            scenery.x2 -= scenery.speed2;
            if (scenery.x2 < 0) {
                scenery.X2 = 0;
                scenery.x2 = scenery.width;
            }
            scenery.X3 -= scenery.speed3;
            scenery.x3 -= scenery.speed3;
            if (scenery.x3 < 0) {
                scenery.X3 = 0;
                scenery.x3 = scenery.width;
            }
            scenery.X4 -= scenery.speed4;
            scenery.x4 -= scenery.speed4;
            if (scenery.x4 < 0) {
                scenery.X4 = 0;
                scenery.x4 = scenery.width;
            }
            // Obstacles and cars are drawn before the player, so the bike appears on top of them.
            paintObstacles(g);
            paintCars(g);
            // Lane points are added once per counted second, on frame 9: lanes 1 to 4 pay 1 to 4
            // points, so the lower lanes score faster.
            if(player !=null && frameTick == 9){
                if(player.selectIndex == 1){
                    score += 1;
                }else if (player.selectIndex == 2){
                    score += 2;
                }else if(player.selectIndex == 3){
                    score += 3;
                }else if(player.selectIndex == 4){
                    score += 4;
                }
            }
            g.setColor(0xffffff);
            // The HUD sits just below the top ad bar: score on the left, level in the centre, and
            // the clock on the right with zero-padded fields, e.g. 3 minutes 7 seconds shows as
            // "03 : 07".
            g.drawString("Score:" + score, 0, advertisements.getTopAddHeight(), Graphics.TOP | Graphics.LEFT);
            g.drawString("Level:" + currentLevel, screenWidth / 2, advertisements.getTopAddHeight(), Graphics.TOP | Graphics.HCENTER);
            g.drawString((minutes < 10 ? "0" : "") + minutes + " : " + (seconds < 10 ? "0" : "") + seconds , screenWidth, advertisements.getTopAddHeight(), Graphics.TOP | Graphics.RIGHT );
            if (player != null) {
                // The bike is drawn one and a half sprite heights above its lane line Ycord.
                // checkCollisions places the blast at the same height.
                player.playerSprite.setPosition(player.Xcord, player.Ycord - player.playerSprite.getHeight() - player.playerSprite.getHeight() / 2);
                player.playerSprite.setFrame(player.spriteIndex);
                player.playerSprite.paint(g);
                player.spriteIndex++;
                if (player.spriteIndex == 2) {
                    player.spriteIndex = 0;
                }
                // animCounter counts every frame, not only frames after a lane change, so every
                // fifth frame the sprite image is set back to the riding image of the current
                // lane; a jump image set by keyPressed lasts at most five frames.
                player.animCounter++;
                // after a lane change, switch back to the riding image of the current lane
                if (player.animCounter == 5) {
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
            // The blast loops through frames 0 to 2 for as long as crashed stays true, which tick
            // keeps for 10 timer ticks.
            if (crashed && blast != null) {
                blast.animSprite.setPosition(blast.X, blast.Y);
                blast.animSprite.setFrame(blast.spriteIndex);
                blast.animSprite.paint(g);
                blast.spriteIndex++;
                if (blast.spriteIndex == 3) {
                    blast.spriteIndex = 0;
                }
            }
            // Coins are drawn after the bike, and collisions are tested last, so the test uses the
            // sprite positions set during this frame.
            paintCoins(g);
            checkCollisions();
        } else if (state == stateLevelUpText) {
            g.drawImage(splashImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(com.dortavex.SuperBikeRace.MainCanvas.infoBackground, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            advertisements.setShowFullScreenAdd(false);
            advertisements.drawAdds(g, 0, 0);
            if (!SuperBikeRace.isNokiaAsha501()) {
                g.drawImage(backImage, screenWidth, screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
            }
            // The shared text field is switched to the level-up text here, so it no longer holds
            // the help text shown in the menu.
            textField.setText(com.dortavex.SuperBikeRace.Constants.levelUpText[0]);
            g.setColor(0xF6FF00);
            textField.paint(g);
        } else if (state == stateFullScreenAd) {
            advertisements.setShowFullScreenAdd(true);
            boolean shown = advertisements.drawFullScreenAdd(g);
            if (!shown) {
                advertisementsCallBack(smapps.Advertisements.skipAddCode);
            }
        } else if (state == stateGameOver) {
            g.drawImage(splashImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(com.dortavex.SuperBikeRace.MainCanvas.infoBackground, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(gameOverImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        } else if (state == stateLevelUp) {
            g.drawImage(splashImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(com.dortavex.SuperBikeRace.MainCanvas.infoBackground, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(levelUpImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        } else if (state == stateGameComplete) {
            g.drawImage(splashImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(com.dortavex.SuperBikeRace.MainCanvas.infoBackground, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(gameCompleteImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        }else if (state == stateSplash) {
            g.drawImage(com.dortavex.SuperBikeRace.MainCanvas.infoBackground, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
        // Banner ads and the back image are drawn over every screen except the full-screen ad.
        // Drawing them after the state branch keeps them on top.
        if (state != stateFullScreenAd) {
            advertisements.drawAdds(g, 0, 0);
            advertisements.setShowFullScreenAdd(false);
            if (!SuperBikeRace.isNokiaAsha501()) {
                g.drawImage(backImage, screenWidth, screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
            }
        }
        // The next-page button appears only on the level-selection page of the menu, bottom-left,
        // matching the touch zone in pointerPressed.
        if (state == stateMenu && !titleShown) {
            g.drawImage(nextImage, 0, screenHeight, Graphics.LEFT | Graphics.BOTTOM);
        }
    }

    private void clearMap() {
        for (int r = 0; r < mapRows; r++) {
            for (int c = 0; c < mapCols; c++) {
            }
        }
    }

    /**
     * Tests the bike against each live object with the pixel-level flag set. A coin can be
     * collected from any lane, while cars and obstacles only count when they share the player's
     * lane.
     */
    private void checkCollisions() {
        if (player != null) {
            for (int i = 0; i < 5; i++) {
                if (coinItems[i] != null) {
                    Power coin = coinItems[i];
                    if (coin.powerSprite.collidesWith(player.playerSprite, true)) {
                        coinItems[i] = null;
                        // A coin adds 10 points and frees its slot, so it can be collected only
                        // once.
                        score += 10;
                        coinSoundAlt.playSound(1);
                    }
                }
            }
            for (int i = 0; i < 10; i++) {
                if (cars[i] != null && player.selectIndex == cars[i].roadNumber) {
                    BikeCarEnemy car = cars[i];
                    if (car.enemySprite.collidesWith(player.playerSprite, true)) {
                        // A car hit still adds 5 points, then starts the crash: a blast at x = 0
                        // level with the bike, the blast sound, and the car removed.
                        crashed = true;
                        score += 5;
                        int blastY = player.Ycord - player.playerSprite.getHeight() - player.playerSprite.getHeight() / 2;
                        blast = new Animation(0, blastY);
                        blastSound.playSound(1);
                        cars[i] = null;
                    }
                }
            }
            for (int i = 0; i < 10; i++) {
                if (obstacles[i] != null && player.selectIndex == obstacles[i].roadType) {
                    DestroyObj obs = obstacles[i];
                    if (obs.destObjSprites.collidesWith(player.playerSprite, true)) {
                        // An obstacle hit starts the same crash but adds no points.
                        crashed = true;
                        int blastY = player.Ycord - player.playerSprite.getHeight() - player.playerSprite.getHeight() / 2;
                        blast = new Animation(0, blastY);
                        blastSound.playSound(1);
                        obstacles[i] = null;
                    }
                }
            }
        }
    }

    /**
     * Handles every key press, and other handlers call it too. -1 and -2 act as up and down, and
     * -7 acts as back; pointerPressed and commandAction send taps and the BACK command here.
     */
    protected final void keyPressed(int keyCode) {
        // Up and down always scroll the help text and move the ad selection, whatever the current
        // screen.
        if (keyCode == -1) {
            advertisements.selectAdds(true, false);
            textField.scrollUp();
        } else if (keyCode == -2) {
            advertisements.selectAdds(false, true);
            textField.scrollDown();
        }
        // Any key leaves the level-up text. The playing block further down then handles the same
        // key code as a lane move.
        if (state == stateLevelUpText) {
            state = statePlaying;
        }
        // The first key only dismisses the help text; later keys go to level selection, and
        // currentLevel follows its zero-based index plus one.
        if (state == stateMenu) {
            if (titleShown) {
                titleShown = false;
            } else {
                levelSelection.keyPressed(keyCode);
                currentLevel = levelSelection.getSelectIndex() + 1;
            }
        }
        // Lanes run from 1 at the top to 4 at the bottom. Each move shifts Ycord by a fixed share
        // of player.height and shows the jump image of the target lane; key presses past lane 1 or
        // lane 4 are ignored.
        if (state == statePlaying && player != null) {
            // move the bike one lane up or down
            if (keyCode == -1) {
                // Moving up mirrors moving down: 4 to 3 is 23%, 3 to 2 is 19% and 2 to 1 is 15%.
                // With a height of 320, lane 4 to 3 moves 73 pixels, and 3 to 4 moves back the
                // same 73, so repeated moves do not drift.
                if (player.selectIndex == 4) {
                    player.selectIndex--;
                    player.Ycord -= player.height * 23 / 100;
                    player.isAnimation = true;
                    if (player.isAnimation) {
                        player.playerSprite.setImage(player.jumpImg3, player.jumpImg3.getWidth() / 3, player.jumpImg3.getHeight());
                    }
                } else if (player.selectIndex == 3) {
                    player.selectIndex--;
                    player.Ycord -= player.height * 19 / 100;
                    player.isAnimation = true;
                    if (player.isAnimation) {
                        player.playerSprite.setImage(player.jumpImg2, player.jumpImg2.getWidth() / 3, player.jumpImg2.getHeight());
                    }
                } else if (player.selectIndex == 2) {
                    player.selectIndex--;
                    player.Ycord -= player.height * 15 / 100;
                    player.isAnimation = true;
                    if (player.isAnimation) {
                        player.playerSprite.setImage(player.jumpImg1, player.jumpImg1.getWidth() / 3, player.jumpImg1.getHeight());
                    }
                }
            } else if (keyCode == -2) {
                if (player.selectIndex == 3) {
                    player.selectIndex++;
                    player.Ycord += player.height * 23 / 100;
                    player.isAnimation = true;
                    if (player.isAnimation) {
                        player.playerSprite.setImage(player.jumpImg4, player.jumpImg4.getWidth() / 3, player.jumpImg4.getHeight());
                    }
                } else if (player.selectIndex == 2) {
                    player.selectIndex++;
                    player.Ycord += player.height * 19 / 100;
                    player.isAnimation = true;
                    if (player.isAnimation) {
                        player.playerSprite.setImage(player.jumpImg3, player.jumpImg3.getWidth() / 3, player.jumpImg3.getHeight());
                    }
                } else if (player.selectIndex == 1) {
                    player.selectIndex++;
                    player.Ycord += player.height * 15 / 100;
                    player.isAnimation = true;
                    if (player.isAnimation) {
                        player.playerSprite.setImage(player.jumpImg2, player.jumpImg2.getWidth() / 3, player.jumpImg2.getHeight());
                    }
                }
            }
            // Plays the key beep once per run; resetLevel re-arms it.
            if (player.selectIndex < 5 && player.selectIndex > 0 && keyBeepDone == 0) {
                coinSoundAlt.playSound(1);
                keyBeepDone = 1;
            }
        }
        // Back depends on the screen. During play it clears the run and queues a return to the
        // main canvas behind the full-screen ad. On game over or game complete it clears the run
        // and goes to the menu. On the menu it stops the timer first, so no tick or repaint runs
        // after the switch, and then opens the main canvas.
        if (keyCode == -7) {
            advertisements.selectAdds(false, false);
            if(state == statePlaying){
                resetLevel();
                state = stateFullScreenAd;
                nextAction = 1;
            }else if(state == stateGameOver || state == stateGameComplete){
                resetLevel();
                state = stateMenu;
            }else if (state == stateMenu){
                gameTimer.cancel();
                gameTimer = null;
                SuperBikeRace.midlet.callMainCanvas();
            }
        }
        // The ad object sees every key, and the repaint shows the result at once instead of
        // waiting for the next timer tick.
        advertisements.keyPressed(keyCode);
        repaint();
    }

    /**
     * Any key release sets the four road-layer speeds to fixed values, slowest at the top and
     * fastest at the bottom.
     */
    protected final void keyReleased(int keyCode) {
        if (scenery != null) {
            scenery.speed1 = 10;
            scenery.speed2 = 16;
            scenery.speed3 = 20;
            scenery.speed4 = 40;
        }
    }

    /**
     * Turns taps into the same actions as keys. The zones use strict inequalities, so a tap
     * exactly on a border, such as x = 0 or y = screenHeight / 2, matches nothing.
     */
    protected final void pointerPressed(int x, int y) {
        if (state == stateLevelUpText) {
            state = statePlaying;
        }
        if (state == stateMenu) {
            // The bottom-left next button toggles the level-selection page between 0 and 1 and
            // consumes the tap. The bottom-right back image acts as back.
            if (y > screenHeight - nextImage.getHeight() && y < screenHeight && x > 0 && x < nextImage.getWidth()) {
                if(levelSelection.screen == 1){
                    levelSelection.screen = 0;
                }else if(levelSelection.screen == 0){
                    levelSelection.screen = 1;
                }
                return;
            } else if (y > screenHeight - backImage.getHeight() && y < screenHeight && x > (screenWidth - backImage.getWidth()) && x < screenWidth) {
                keyPressed(-7);
                return;
            }
            if (titleShown) {
                titleShown = false;
            } else {
                levelSelection.pointerPressed(x, y);
                currentLevel = levelSelection.getSelectIndex() + 1;
            }
        }
        // On these two screens only the x range of the back image is checked, so a tap anywhere in
        // that right-hand column at any height counts as back.
        if (state == stateGameOver || state == stateGameComplete) {
            if (x > screenWidth - backImage.getWidth() && x < screenWidth) {
                keyPressed(-7);
                return;
            }
        }
        // Taps on the top or bottom ad bar select that ad, except in the back image's column. The
        // tap then still falls through to the lane zones below, so a tap on the top bar also moves
        // the bike up.
        if (state == statePlaying) {
            if (y > 0 && y < advertisements.getTopAddHeight()) {
                if (x > 0 && x < screenWidth - backImage.getWidth()) {
                    advertisements.selectAdds(true, false);
                }
            } else if (y > screenHeight - advertisements.getBottomAddHeight() && y < screenHeight) {
                if (x > 0 && x < screenWidth - backImage.getWidth()) {
                    advertisements.selectAdds(false, true);
                }
            } else {
                advertisements.selectAdds(false, false);
            }
            if (!SuperBikeRace.isNokiaAsha501()) {
                if (y > screenHeight - backImage.getHeight() && y < screenHeight && x > (screenWidth - backImage.getWidth()) && x < screenWidth) {
                    keyPressed(-7);
                    return;
                }
            }
            // The upper half of the screen moves the bike up one lane and the lower half moves it
            // down, via keyPressed.
            if (y > 0 && y < screenHeight / 2) {
                if (x > 0 && x < screenWidth) {
                    keyPressed(-1);
                }
            } else if (y > screenHeight / 2 && y < screenHeight) {
                if (x > 0 && x < screenWidth) {
                    keyPressed(-2);
                }
            }
        }
        // Every tap is passed on to the ad object and followed by a repaint, even when keyPressed
        // already repainted.
        advertisements.pointerPressed(x, y);
        repaint();
    }
    /**
     *
     *
     *
     * Timer
     */
    private void startTimer() {
        // Schedules tick and repaint every 100 ms with no initial delay, so ten ticks are about
        // one second.
        if (gameTimer == null) {
            gameTimer = new Timer();
            gameTimer.schedule(new TimerTask() {
                public void run() {
                    tick();
                    repaint();
                }
            }, 0, 100);
        }
    }

    /**
     * Runs on the timer's thread. During play it runs the crash countdown and the spawn schedule
     * for the current level; on the level-up screen it times the banner.
     */
    public final void tick() {
        if (state == statePlaying) {
            // Ten ticks after a crash, about one second, the crash clears and game over is queued
            // behind the full-screen ad.
            if (crashed) {
                crashTimer++;
                if (crashTimer == 10) {
                    crashTimer = 0;
                    crashed = false;
                    state = stateFullScreenAd;
                    nextAction = 3;
                }
            }
            // spawn items depending on the level
            if (currentLevel == 1) {
                spawnTick++;
                if (spawnTick == 20) {
                    spawnTick = 0;
                    spawnCoin();
                    spawnObstacle();
                }
            } else if (currentLevel == 2) {
                spawnTick++;
                if (spawnTick == 60) {
                    spawnTick = 0;
                    spawnCoin();
                    spawnCar();
                }
            } else if (currentLevel == 3) {
                spawnTick++;
                if (spawnTick == 40) {
                    spawnTick = 0;
                    spawnCoin();
                    spawnObstacle();
                }
            } else if (currentLevel == 4) {
                spawnTick++;
                if (spawnTick == 40) {
                    spawnTick = 0;
                    spawnCoin();
                    spawnCar();
                }
            } else if (currentLevel == 5) {
                spawnTick++;
                if (spawnTick == 40) {
                    spawnTick = 0;
                    spawnCoin();
                    spawnCar();
                    spawnObstacle();
                }
            } else if (currentLevel == 6) {
                // Level 6 uses two counters: coins and obstacles every 30 ticks, and cars on their
                // own 20-tick cycle.
                spawnTick++;
                if (spawnTick == 30) {
                    spawnTick = 0;
                    spawnCoin();
                    spawnObstacle();
                }
                spawnTick2++;
                if (spawnTick2 == 20) {
                    spawnTick2 = 0;
                    spawnCar();
                }
            } else if (currentLevel == 7) {
                spawnTick++;
                if (spawnTick == 30) {
                    spawnTick = 0;
                    spawnCoin();
                    spawnCar();
                    spawnObstacle();
                }
            } else if (currentLevel == 8) {
                spawnTick++;
                if (spawnTick == 20) {
                    spawnTick = 0;
                    spawnCoin();
                    spawnCar();
                    spawnObstacle();
                }
            } else if (currentLevel == 9) {
                spawnTick++;
                if (spawnTick == 20) {
                    spawnTick = 0;
                    spawnCoin();
                    spawnCar();
                    spawnObstacle();
                }
            } else if (currentLevel == 10) {
                spawnTick++;
                if (spawnTick == 15) {
                    spawnTick = 0;
                    spawnCoin();
                    spawnCar();
                    spawnObstacle();
                }
            } else {
                // Levels above 10 spawn a coin and a car every 10 ticks, and an obstacle every 60
                // ticks on the second counter.
                spawnTick++;
                if (spawnTick == 10) {
                    spawnTick = 0;
                    spawnCoin();
                    spawnCar();
                }
                spawnTick2++;
                if (spawnTick2 == 60) {
                    spawnTick2 = 0;
                    spawnObstacle();
                }
            }
        }

        // The level-up banner stays for 10 ticks, then gives way to the level-up text screen.
        if (state == stateLevelUp) {
            levelUpTimer++;
            if (levelUpTimer == 10) {
                levelUpTimer = 0;
                state = stateLevelUpText;
            }
        }
    }
    private int levelUpTimer;
    private int crashTimer;

    /**
     * Draws each live obstacle 50 pixels right of its X1 and moves it left by its own speed. The
     * slot is freed once X1 is more than one sprite width left of the screen, so the obstacle is
     * fully off screen before it disappears.
     */
    private void paintObstacles(Graphics g) {
        for (int i = 0; i < obstacles.length; i++) {
            if (obstacles[i] != null) {
                DestroyObj obs = obstacles[i];
                obs.destObjSprites.setImage(obs.img1, obs.img1.getWidth(), obs.img1.getHeight());
                obs.destObjSprites.setPosition(obs.X1 + 50, obs.Ycord);
                obs.destObjSprites.paint(g);
                obs.X1 -= obs.speed;
                if (obstacles[i].X1 < -obstacles[i].destObjSprites.getWidth()) {
                    obstacles[i] = null;
                }
            }
        }
    }

    /**
     * Cars use images holding three frames side by side, so frame width is a third of the image
     * and spriteIndex cycles 0 to 2. Each car is drawn half its image height above its lane line
     * and is freed once fully off the left edge.
     */
    private void paintCars(Graphics g) {
        for (int i = 0; i < cars.length; i++) {
            if (cars[i] != null) {
                BikeCarEnemy car = cars[i];
                car.enemySprite.setImage(car.enemyImg1, car.enemyImg1.getWidth() / 3, car.enemyImg1.getHeight());
                car.enemySprite.setPosition(car.X1, car.Ycord - car.enemyImg1.getHeight() / 2);
                car.enemySprite.setFrame(car.spriteIndex);
                car.enemySprite.paint(g);
                car.spriteIndex++;
                if (car.spriteIndex == 3) {
                    car.spriteIndex = 0;
                }
                car.X1 -= car.speed;
                if (cars[i].X1 < -cars[i].enemySprite.getWidth()) {
                    cars[i] = null;
                }
            }
        }
    }

    /**
     * Clears everything a run accumulates: score, clock, spawn counters, all three object pools,
     * the crash and the key beep. currentLevel and frameTick are left as they are.
     */
    private void resetLevel() {
        score = 0;
        minutes = 0;
        seconds = 0;
        spawnTick = 0;
        spawnTick2 = 0;
        for (int i = 0; i < cars.length; i++) {
            cars[i] = null;
        }
        for (int i = 0; i < obstacles.length; i++) {
            obstacles[i] = null;
        }
        for (int i = 0; i < coinItems.length; i++) {
            coinItems[i] = null;
        }
        crashed = false;
        crashTimer = 0;
        keyBeepDone = 0;
    }

    /**
     * Called by the ad library, or directly from paint when no full-screen ad is shown, with the
     * pending nextAction deciding the next screen.
     */
    public final void advertisementsCallBack(int i) {
        // A value of 1 means the main canvas owns ad callbacks, so the call is passed there. paint
        // sets the value to 2 whenever this canvas draws.
        if (SuperBikeRace.midlet.fulladSkipAction == 1) {
            com.dortavex.SuperBikeRace.MainCanvas.mainCanvas.advertisementsCallBack(i);
            return;
        } else {
            // Returning to the main canvas stops the timer first, as the menu back path does.
            if (nextAction == 1) {
                state = stateMenu;
                gameTimer.cancel();
                gameTimer = null;
                SuperBikeRace.midlet.callMainCanvas();
            } else if (nextAction == 3) {
                state = stateGameOver;
            } else if (nextAction == 4) {
                // Passing the highest unlocked level unlocks the next one, e.g. unlocked 3 while
                // playing 3 moves to 4 and saves 4 as unlocked. Replaying level 2 with 3 unlocked
                // moves to 3 and leaves the unlock unchanged.
                state = stateLevelUp;
                lastLevel = levelSelection.getUnlockedLevel();
                if (lastLevel < maxLevel && currentLevel == lastLevel) {
                    lastLevel = lastLevel + 1;
                    currentLevel++;
                    levelSelection.setUnlockedLevel(currentLevel);
                } else {
                    // Finishing level 20 takes this branch because the unlock check needs
                    // lastLevel below maxLevel. currentLevel becomes 21, beyond maxLevel, so the
                    // game complete screen is shown instead of loading a map.
                    currentLevel++;
                    if (currentLevel > maxLevel) {
                        state = stateGameComplete;
                        nextAction = -1;
                        repaint();
                        return;
                    }
                }
                // Loads the next level's grid and restarts the clock. Score and the object pools
                // are not cleared, so the next level's target is compared against the running
                // total.
                levelMap = levelLoader.loadLevel(levelFiles[currentLevel - 1], mapCols, mapRows);

                setMap(levelMap);
                clearMap();
                seconds = 0;
                minutes = 0;
            }
        }
        // Clears the pending action once it has run; the game complete path clears it itself
        // before returning early.
        nextAction = -1;
        repaint();
    }

    /**
     * Public entry point for a repaint request from outside this class.
     */
    public final void doRepaint() {
        repaint();
    }

    /**
     * Maps the BACK command, added only on that one handset, to the same back handling as key -7.
     */
    public final void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
            keyPressed(-7);
        }
    }
}
