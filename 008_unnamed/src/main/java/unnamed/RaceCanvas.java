package unnamed;

import com.dortavex.SuperBikeRace.SuperBikeRace;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RaceCanvas extends Canvas implements CommandListener, smapps.AdListener{

    // states
    private int stateIdle = 0;
    private int statePlaying = 1;
    private int stateGameOver = 2;
    private int stateLevelMenu = 3;
    private int stateLevelUp = 4;
    private int stateGameComplete = 5;
    private int stateSplash = 6;
    private int stateIntro = 7;
    private boolean titleShown = true;
    private com.dortavex.SuperBikeRace.TextScroller hud;
    public static int state = 0;
    private Timer gameTimer;
    private Image splashImage;
    private Image backImage;
    private int screenWidth;
    private int screenHeight;
    private smapps.AdManager softKeys;
    private SuperBikeRace midlet;
    private static int topBarHeight;
    private static int bottomBarHeight;
    public static RaceCanvas instance;
    private Image gameOverImage;
    private Image levelUpImage;
    private Image gameCompleteImage;
    private int nextAction;
    private int score;
    private int mapRows = 7;
    private int mapCols = 7;
    private int[][] levelMap;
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
    private com.dortavex.SuperBikeRace.LevelSelect trackView;
    private int lastLevel = 1;
    private int maxLevel = 20;
    private int currentLevel = 1;
    private com.dortavex.SuperBikeRace.LevelLoader levelLoader;
    private PlayerBike player;
    private Image[] digitImages;
    private Image nextImage;
    private int minutes = 0;
    private int seconds = 0;
    private int frameTick;
    private int spawnTick;
    private int spawnTick2;
    private int lapLimit = 5;
    private Scenery scenery;
    private CarObstacle cars[];
    private RoadObstacle obstacles[];
    private BlastEffect blast;
    private SoundPlayer blastSound;
    private SoundPlayer blastSoundAlt;
    private SoundPlayer coinSound;
    private SoundPlayer coinSoundAlt;
    private int keyBeepDone;
    private CoinItem[] coinItems;
    private Command backCommand;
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
        4200,
        4500,
    };
    private boolean crashed = false;

    public RaceCanvas(SuperBikeRace midlet) {
        super();
        setFullScreenMode(true);
        instance = this;
        screenWidth = getWidth();
        screenHeight = getHeight();
        this.midlet = midlet;
        hud = new com.dortavex.SuperBikeRace.TextScroller();
        softKeys = smapps.AdManager.getInstance(this.midlet, screenWidth, screenHeight, this, this, SuperBikeRace.isRFWP);
        topBarHeight = softKeys.getTopAdHeight();
        bottomBarHeight = softKeys.getBottomAdHeight();
        int eqPlateHeight = screenHeight - (topBarHeight + bottomBarHeight);
        hud.setSize(GameUtil.percent(screenWidth, 96), eqPlateHeight - 10);
        hud.setPosition(GameUtil.percent(screenWidth, 2), topBarHeight + 6);
        hud.setText(com.dortavex.SuperBikeRace.Texts.helpText);
        titleShown = true;
        levelLoader = new com.dortavex.SuperBikeRace.LevelLoader();
        blastSound = new SoundPlayer(this.midlet);
        blastSound.load("/res/game/blast.wav", 2);
        coinSoundAlt = new SoundPlayer(this.midlet);
        coinSoundAlt.load("/res/game/coin.wav", 2);
        blastSoundAlt = new SoundPlayer(this.midlet);
        blastSoundAlt.load("/res/game/blast.wav", 2);
        coinSound = new SoundPlayer(this.midlet);
        coinSound.load("/res/game/coin.wav", 2);
        try {
            gameOverImage = Image.createImage("/res/game/gameover.png");
            gameOverImage = GameUtil.resizeImage(gameOverImage, screenWidth * 60 / 100, screenHeight * 20 / 100);
            levelUpImage = Image.createImage("/res/game/levelUp.png");
            levelUpImage = GameUtil.resizeImage(levelUpImage, screenWidth * 60 / 100, screenHeight * 20 / 100);
            gameCompleteImage = Image.createImage("/res/game/gamecomp.png");
            gameCompleteImage = GameUtil.resizeImage(gameCompleteImage, screenWidth * 60 / 100, screenHeight * 20 / 100);
            backImage = Image.createImage("/res/menu/back.png");
            backImage = GameUtil.resizeImage(backImage, screenWidth * 20 / 100, screenHeight * 10 / 100);
            splashImage = Image.createImage("/res/splash/Splash.png");
            nextImage = Image.createImage("/res/menu/next.png");
            nextImage = GameUtil.resizeImage(nextImage, screenWidth * 20 / 100, screenHeight * 10 / 100);
            splashImage = GameUtil.resizeImage(splashImage, screenWidth, screenHeight);
            Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
            startTimer();
            trackView = new com.dortavex.SuperBikeRace.LevelSelect(screenWidth, screenHeight, mapRows, mapCols, maxLevel);
            digitImages = new Image[4];
            loadDigitImages();
            scenery = new Scenery(screenHeight, screenWidth);
            player = new PlayerBike(screenHeight);
            obstacles = new RoadObstacle[10];
            cars = new CarObstacle[10];
            coinItems = new CoinItem[5];
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        if (SuperBikeRace.isNokiaAsha501()) {
            backCommand = new Command("BACK", Command.BACK, 1);
            addCommand(backCommand);
            setCommandListener(this);
        }
    }

    private void loadDigitImages() {
        for (int i = 0; i < 4; i++) {
            try {
                digitImages[i] = Image.createImage("/res/game/" + (i + 1) + ".png");
                digitImages[i] = GameUtil.resizeImage(digitImages[i], screenWidth * 13 / 100, screenHeight * 10 / 100);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public final void setMap(int[][] map) {
        levelMap = map;
        clearMap();
    }

    private void spawnCoin() {
        for (int i = 0; i < 5; i++) {
            if (coinItems[i] == null) {
                coinItems[i] = new CoinItem(screenWidth, screenHeight, GameUtil.randomBetween(0, 2), GameUtil.randomBetween(1, 5));
                break;
            }
        }
    }

    private void paintCoins(Graphics g) {
        for (int i = 0; i < 5; i++) {       
            if (coinItems[i] != null) {
                CoinItem coin = coinItems[i];
                coin.sprite.setImage(coin.image, coin.frameSize, coin.frameSize);
                coin.sprite.setPosition(coin.x, coin.y);
                coin.sprite.setFrame(coin.frame);
                coin.sprite.paint(g);
                coin.frame++;
                if (coin.frame == 2) {
                    coin.frame = 0;
                }
                coin.x -= 10;
                if (coinItems[i].x < 0) {
                    coinItems[i] = null;
                }
            }
        }
    }

    private void spawnObstacle() {
        for (int i = 0; i < 10; i++) {
            if (obstacles[i] == null) {
                int imageIndex = GameUtil.randomBetween(0, 5);
                int lane = GameUtil.randomBetween(1, 5);
                obstacles[i] = new RoadObstacle(screenHeight, screenWidth, imageIndex, lane);
                break;
            }
        }
    }

    private void spawnCar() {
        for (int i = 0; i < 10; i++) {
            if (cars[i] == null) {
                cars[i] = new CarObstacle(screenHeight, screenWidth, GameUtil.randomBetween(0, 5), GameUtil.randomBetween(1, 5));
                break;
            }
        }
    }

    protected final void paint(Graphics g) {
        SuperBikeRace.midlet.fulladSkipAction = 2;
        if (state == stateIdle) {
            startTimer();
            currentLevel = 1;
            if (titleShown) {
                g.drawImage(com.dortavex.SuperBikeRace.MainMenu.backgroundImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                g.setColor(0x3C0F01);
                g.fillRect(0, 0, screenWidth, screenHeight);
                g.setColor(0xffffff);
                hud.paint(g);
                g.setClip(0, 0, screenWidth, screenHeight);
                g.drawString("Press any key / touch", screenWidth / 2, screenHeight - softKeys.getBottomAdHeight() - 5, Graphics.HCENTER | Graphics.BOTTOM);
            } else {
                g.setColor(0xffffff);
                trackView.paint(g);
            }
        } else if (state == statePlaying) {
            softKeys.setShowBanner(false);
            startTimer();
            frameTick++;
            if (seconds == 60) {
                minutes++;
                seconds = 0;
            }
            if (frameTick == 10) {
                frameTick = 0;
                seconds++;
            }
            if (currentLevel == 3) {
                lapLimit = 5;
            } else if (currentLevel == 4) {
                lapLimit = 4;
            } else if (currentLevel == 5) {
                lapLimit = 5;
            } else if (currentLevel == 7) {
                lapLimit = 3;
            } else {
                lapLimit = 4;
            }
            if (score > levelTargets[currentLevel - 1]) {
                coinSound.play(1);
                state = stateLevelMenu;
                nextAction = 4;
            }
            if (minutes == lapLimit) {
                state = stateLevelMenu;
                nextAction = 3;
            }
            g.drawImage(splashImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            // scrolling background layers
            g.drawImage(scenery.skyImage, scenery.skyX1, 0, 0);
            g.drawImage(scenery.skyImage, scenery.skyX2, 0, 0);
            scenery.layerY = scenery.screenHeight * 33 / 100;
            g.drawImage(scenery.layer1Image, scenery.layer1X1, scenery.layerY, 0);
            g.drawImage(scenery.layer1Image, scenery.layer1X2, scenery.layerY, 0);
            scenery.layerY += scenery.layer1Image.getHeight();
            g.drawImage(scenery.layer2Image, scenery.layer2X1, scenery.layerY, 0);
            g.drawImage(scenery.layer2Image, scenery.layer2X2, scenery.layerY, 0);
            scenery.layerY += scenery.layer2Image.getHeight();
            g.drawImage(scenery.layer3Image, scenery.layer3X1, scenery.layerY, 0);
            g.drawImage(scenery.layer3Image, scenery.layer3X2, scenery.layerY, 0);
            scenery.layerY += scenery.layer3Image.getHeight();
            g.drawImage(scenery.layer4Image, scenery.layer4X1, scenery.layerY, 0);
            g.drawImage(scenery.layer4Image, scenery.layer4X2, scenery.layerY, 0);
            scenery.skyX1 -= 15;
            scenery.skyX2 -= 15;
            if (scenery.skyX2 < 0) {
                scenery.skyX1 = 0;
                scenery.skyX2 = scenery.skyImage.getWidth();
            }
            scenery.layer1X1 -= scenery.layer1Speed;
            scenery.layer1X2 -= scenery.layer1Speed;
            if (scenery.layer1X2 < 0) {
                scenery.layer1X1 = 0;
                scenery.layer1X2 = scenery.screenWidth;
            }
            scenery.layer2X1 -= scenery.layer2Speed;
            scenery.layer2X2 -= scenery.layer2Speed;
            if (scenery.layer2X2 < 0) {
                scenery.layer2X1 = 0;
                scenery.layer2X2 = scenery.screenWidth;
            }
            scenery.layer3X1 -= scenery.layer3Speed;
            scenery.layer3X2 -= scenery.layer3Speed;
            if (scenery.layer3X2 < 0) {
                scenery.layer3X1 = 0;
                scenery.layer3X2 = scenery.screenWidth;
            }
            scenery.layer4X1 -= scenery.layer4Speed;
            scenery.layer4X2 -= scenery.layer4Speed;
            if (scenery.layer4X2 < 0) {
                scenery.layer4X1 = 0;
                scenery.layer4X2 = scenery.screenWidth;
            }
            obstacles(g);
            cars(g);
            if(player !=null && frameTick == 9){
                if(player.lane == 1){
                    score += 1;
                }else if (player.lane == 2){
                    score += 2;
                }else if(player.lane == 3){
                    score += 3;
                }else if(player.lane == 4){
                    score += 4;
                }
            }
            g.setColor(0xffffff);
            g.drawString("Score:" + score, 0, softKeys.getTopAdHeight(), Graphics.TOP | Graphics.LEFT);
            g.drawString("Level:" + currentLevel, screenWidth / 2, softKeys.getTopAdHeight(), Graphics.TOP | Graphics.HCENTER);
            g.drawString((minutes < 10 ? "0" : "") + minutes + " : " + (seconds < 10 ? "0" : "") + seconds , screenWidth, softKeys.getTopAdHeight(), Graphics.TOP | Graphics.RIGHT );
            if (player != null) {
                player.sprite.setPosition(player.x, player.y - player.sprite.getHeight() - player.sprite.getHeight() / 2);
                player.sprite.setFrame(player.frame);
                player.sprite.paint(g);
                player.frame++;
                if (player.frame == 2) {
                    player.frame = 0;
                }
                player.turnTicks++;
                // after a lane change, switch back to the riding image of the current lane
                if (player.turnTicks == 5) {
                    player.turning = false;
                    player.turnTicks = 0;
                    if (player.lane == 4) {
                        player.sprite.setImage(player.lane4Image, player.lane4Image.getWidth() / 3, player.lane4Image.getHeight());
                    } else if (player.lane == 3) {
                        player.sprite.setImage(player.lane3Image, player.lane3Image.getWidth() / 3, player.lane3Image.getHeight());
                    } else if (player.lane == 2) {
                        player.sprite.setImage(player.lane2Image, player.lane2Image.getWidth() / 3, player.lane2Image.getHeight());
                    } else if (player.lane == 1) {
                        player.sprite.setImage(player.lane1Image, player.lane1Image.getWidth() / 3, player.lane1Image.getHeight());
                    }
                }
            }
            if (crashed && blast != null) {
                blast.sprite.setPosition(blast.x, blast.y);
                blast.sprite.setFrame(blast.frame);
                blast.sprite.paint(g);
                blast.frame++;
                if (blast.frame == 3) {
                    blast.frame = 0;
                }
            }
            paintCoins(g);
            checkCollisions();
        } else if (state == stateIntro) {
            g.drawImage(splashImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(com.dortavex.SuperBikeRace.MainMenu.backgroundImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            softKeys.setShowFullAd(false);
            softKeys.paintBanners(g, 0, 0);
            if (!SuperBikeRace.isNokiaAsha501()) {
                g.drawImage(backImage, screenWidth, screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
            }
            hud.setText(com.dortavex.SuperBikeRace.Texts.levelTexts[0]);
            g.setColor(0xF6FF00);
            hud.paint(g);
        } else if (state == stateLevelMenu) {
            softKeys.setShowFullAd(true);
            boolean done = softKeys.paintFullAd(g);
            if (!done) {
                onStateChange(smapps.AdManager.skipAction);
            }
        } else if (state == stateGameOver) {
            g.drawImage(splashImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(com.dortavex.SuperBikeRace.MainMenu.backgroundImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(gameOverImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        } else if (state == stateLevelUp) {
            g.drawImage(splashImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(com.dortavex.SuperBikeRace.MainMenu.backgroundImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(levelUpImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        } else if (state == stateGameComplete) {
            g.drawImage(splashImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(com.dortavex.SuperBikeRace.MainMenu.backgroundImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(gameCompleteImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        }else if (state == stateSplash) {
            g.drawImage(com.dortavex.SuperBikeRace.MainMenu.backgroundImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
        if (state != 3) {
            softKeys.paintBanners(g, 0, 0);
            softKeys.setShowFullAd(false);
            if (!SuperBikeRace.isNokiaAsha501()) {
                g.drawImage(backImage, screenWidth, screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
            }
        }
        if (state == 0 && !titleShown) {
            g.drawImage(nextImage, 0, screenHeight, Graphics.LEFT | Graphics.BOTTOM);
        }
    }

    private void clearMap() {
        for (int r = 0; r < mapRows; r++) {
            for (int c = 0; c < mapCols; c++) {
            }
        }
    }

    private void checkCollisions() {
        if (player != null) {
            for (int i = 0; i < 5; i++) {
                if (coinItems[i] != null) {
                    CoinItem coin = coinItems[i];
                    PlayerBike bike = player;
                    if (coin.sprite.collidesWith(bike.sprite, true)) {
                        coinItems[i] = null;
                        score += 10;
                        coinSoundAlt.play(1);
                    }
                }
            }
            for (int i = 0; i < 10; i++) {
                if (cars[i] != null && player.lane == cars[i].lane) {
                    CarObstacle car = cars[i];
                    if (car.sprite.collidesWith(player.sprite, true)) {
                        crashed = true;
                        score += 5;
                        int blastY = player.y - player.sprite.getHeight() - player.sprite.getHeight() / 2;
                        blast = new BlastEffect(0, blastY);
                        blastSound.play(1);
                        cars[i] = null;
                    }
                }
            }
            for (int i = 0; i < 10; i++) {
                if (obstacles[i] != null && player.lane == obstacles[i].lane) {
                    RoadObstacle obs = obstacles[i];
                    if (obs.sprite.collidesWith(player.sprite, true)) {
                        crashed = true;
                        int blastY = player.y - player.sprite.getHeight() - player.sprite.getHeight() / 2;
                        blast = new BlastEffect(0, blastY);
                        blastSound.play(1);
                    }
                }
            }
        }
    }

    protected final void keyPressed(int keyCode) {
        if (keyCode == -1) {
            softKeys.selectBanner(true, false);
            hud.scrollUp();
        } else if (keyCode == -2) {
            softKeys.selectBanner(false, true);
            hud.scrollDown();
        }
        if (state == stateIntro) {
            state = statePlaying;
        }
        if (state == 0) {
            if (titleShown) {
                titleShown = false;
            } else {
                trackView.keyPressed(keyCode);
                currentLevel = trackView.selectedIndex + 1;
            }
        }
        if (state == statePlaying && player != null) {
            // move the bike one lane up or down
            if (keyCode == -1) {
                if (player.lane == 4) {
                    player.lane--;
                    player.y -= player.screenHeight * 23 / 100;
                    player.turning = true;
                    if (player.turning) {
                        player.sprite.setImage(player.turnLane3Image, player.turnLane3Image.getWidth() / 3, player.turnLane3Image.getHeight());
                    }
                } else if (player.lane == 3) {
                    player.lane--;
                    player.y -= player.screenHeight * 19 / 100;
                    player.turning = true;
                    if (player.turning) {
                        player.sprite.setImage(player.turnLane2Image, player.turnLane2Image.getWidth() / 3, player.turnLane2Image.getHeight());
                    }
                } else if (player.lane == 2) {
                    player.lane--;
                    player.y -= player.screenHeight * 15 / 100;
                    player.turning = true;
                    if (player.turning) {
                        player.sprite.setImage(player.turnLane1Image, player.turnLane1Image.getWidth() / 3, player.turnLane1Image.getHeight());
                    }
                }
            } else if (keyCode == -2) {
                if (player.lane == 3) {
                    player.lane++;
                    player.y += player.screenHeight * 23 / 100;
                    player.turning = true;
                    if (player.turning) {
                        player.sprite.setImage(player.turnLane4Image, player.turnLane4Image.getWidth() / 3, player.turnLane4Image.getHeight());
                    }
                } else if (player.lane == 2) {
                    player.lane++;
                    player.y += player.screenHeight * 19 / 100;
                    player.turning = true;
                    if (player.turning) {
                        player.sprite.setImage(player.turnLane3Image, player.turnLane3Image.getWidth() / 3, player.turnLane3Image.getHeight());
                    }
                } else if (player.lane == 1) {
                    player.lane++;
                    player.y += player.screenHeight * 15 / 100;
                    player.turning = true;
                    if (player.turning) {
                        player.sprite.setImage(player.turnLane2Image, player.turnLane2Image.getWidth() / 3, player.turnLane2Image.getHeight());
                    }
                }
            }
            if (player.lane < 5 && player.lane > 0 && keyBeepDone == 0) {
                coinSoundAlt.play(1);
                keyBeepDone = 1;
            }
        }
        if (keyCode == -7) {
            softKeys.selectBanner(false, false);
            if(state == statePlaying){
                resetLevel();
                state = stateLevelMenu;
                nextAction = 1;
            }else if(state == stateGameOver || state == stateGameComplete){
                resetLevel();
                state = stateIdle;
            }else if (state == stateIdle){
                SuperBikeRace.midlet.callMainCanvas();
            }
        }
        softKeys.keyPressed(keyCode);
        repaint();
    }

    protected final void keyReleased(int keyCode) {
        if (scenery != null) {
            scenery.layer1Speed = 10;
            scenery.layer2Speed = 16;
            scenery.layer3Speed = 20;
            scenery.layer4Speed = 40;
        }
    }

    protected final void pointerPressed(int x, int y) {
        if (state == stateIntro) {
            state = statePlaying;
        }
        if (state == stateIdle) {
            if (y > screenHeight - nextImage.getHeight() && y < screenHeight && x > 0 && x < nextImage.getWidth()) {
                if(trackView.page == 1){
                    trackView.page = 0;
                }else if(trackView.page == 0){
                    trackView.page = 1;
                }
                return;
            } else if (y > screenHeight - backImage.getHeight() && y < screenHeight && x > (screenWidth - backImage.getWidth()) && x < screenWidth) {
                keyPressed(-7);
                return;
            }
            if (titleShown) {
                titleShown = false;
            } else {
                trackView.pointerPressed(x, y);
                currentLevel = trackView.selectedIndex + 1;
            }
        }
        if (state == stateGameOver || state == stateGameComplete) {
            if (x > screenWidth - backImage.getWidth() && x < screenWidth) {
                keyPressed(-7);
                return;
            }
        }
        if (state == statePlaying) {
            if (y > 0 && y < softKeys.getTopAdHeight()) {
                if (x > 0 && x < screenWidth - backImage.getWidth()) {
                    softKeys.selectBanner(true, false);
                }
            } else if (y > screenHeight - softKeys.getBottomAdHeight() && y < screenHeight) {
                if (x > 0 && x < screenWidth - backImage.getWidth()) {
                    softKeys.selectBanner(false, true);
                }
            } else {
                softKeys.selectBanner(false, false);
            }
            if (!SuperBikeRace.isNokiaAsha501()) {
                if (y > screenHeight - backImage.getHeight() && y < screenHeight && x > (screenWidth - backImage.getWidth()) && x < screenWidth) {
                    keyPressed(-7);
                    return;
                }
            }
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
        softKeys.pointerPressed(x, y);
        repaint();
    }
    /**
     *
     *
     *
     * Timer
     */
    private void startTimer() {
        if (gameTimer == null) {
            gameTimer = new Timer();
            gameTimer.schedule(new FrameTask(this), 0, 100);
        }
    }

    public final void tick() {
        if (state == statePlaying) {
            if (crashed) {
                crashTimer++;
                if (crashTimer == 10) {
                    crashTimer = 0;
                    crashed = false;
                    state = stateLevelMenu;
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

        if (state == stateLevelUp) {
            gameOverTimer++;
            if (gameOverTimer == 10) {
                gameOverTimer = 0;
                state = stateIntro;
            }
        }
    }
    private int gameOverTimer;
    private int crashTimer;

    private void obstacles(Graphics g) {
        for (int i = 0; i < obstacles.length; i++) {
            if (obstacles[i] != null) {
                RoadObstacle obs = obstacles[i];
                obs.sprite.setImage(obs.image, obs.image.getWidth(), obs.image.getHeight());
                obs.sprite.setPosition(obs.x + 50, obs.y);
                obs.sprite.paint(g);
                obs.x -= obs.speed;
                if (obstacles[i].x < -obstacles[i].sprite.getWidth()) {
                    obstacles[i] = null;
                }
            }
        }
    }

    private void cars(Graphics g) {
        for (int i = 0; i < cars.length; i++) {
            if (cars[i] != null) {
                CarObstacle car = cars[i];
                car.sprite.setImage(car.image, car.image.getWidth() / 3, car.image.getHeight());
                car.sprite.setPosition(car.x, car.y - car.image.getHeight() / 2);
                car.sprite.setFrame(car.frame);
                car.sprite.paint(g);
                car.frame++;
                if (car.frame == 3) {
                    car.frame = 0;
                }
                car.x -= car.speed;
                if (cars[i].x < -cars[i].sprite.getWidth()) {
                    cars[i] = null;
                }
            }
        }
    }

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
    }

    public final void onStateChange(int i) {
        if (SuperBikeRace.midlet.fulladSkipAction == 1) {
            com.dortavex.SuperBikeRace.MainMenu.instance.onStateChange(i);
            return;
        } else {
            if (nextAction == 1) {
                state = stateIdle;
                SuperBikeRace.midlet.callMainCanvas();
            } else if (nextAction == 3) {
                state = stateGameOver;
            } else if (nextAction == 4) {
                state = stateLevelUp;
                lastLevel = com.dortavex.SuperBikeRace.LevelSelect.getUnlockedLevel();
                if (lastLevel < maxLevel && currentLevel == lastLevel) {
                    lastLevel = lastLevel + 1;
                    currentLevel++;
                    com.dortavex.SuperBikeRace.LevelSelect.setUnlockedLevel(currentLevel);
                } else {
                    currentLevel++;
                    if (currentLevel > maxLevel) {
                        state = stateGameComplete;
                        nextAction = -1;
                        repaint();
                        return;
                    }
                }
                levelMap = levelLoader.load(levelFiles[currentLevel - 1], mapCols, mapRows);

                setMap(levelMap);
                clearMap();
                seconds = 0;
                minutes = 0;
            }
        }
        nextAction = -1;
        repaint();
    }

    public final void refresh() {
        repaint();
    }

    public final void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
            keyPressed(-7);
        }
    }
}
