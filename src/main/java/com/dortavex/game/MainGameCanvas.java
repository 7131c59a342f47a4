/*
 * Runs the bike game on a single full-screen canvas, switching between the story, level selection,
 * play, full-screen ad, level-up, game-over and game-complete views through the shared static
 * screen field. A timer schedules a RepaintTask every 100 ms. During play, paint advances the
 * clock, draws the road, obstacles, enemies, player and power-ups, and then tests collisions,
 * while move() spawns new objects at a rate set by the level and counts down explosions and
 * level-up pauses. A finished run always passes through FullScreenAd, with skipAction recording
 * what advertisementsCallBack must do once the ad is skipped or closed. Touch input is turned into
 * the same key codes, so keys and touches share keyPressed.
 */
package com.dortavex.game;

import com.dortavex.SuperBikeRace.CommanFunctions;
import com.dortavex.SuperBikeRace.Constants;
import com.dortavex.SuperBikeRace.LevelManager;
import com.dortavex.SuperBikeRace.LevelSelection;
import com.dortavex.SuperBikeRace.MainCanvas;
import com.dortavex.SuperBikeRace.ScrollableTextFieldExt;
import com.dortavex.SuperBikeRace.SuperBikeRace;
import com.dortavex.matrix.MatrixListner;
import com.dortavex.matrix.PlayerListner;

import java.io.IOException;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;
import unnamed.RepaintTask;

public class MainGameCanvas extends Canvas implements AdvertisementsListner,MatrixListner,PlayerListner{

    /**
     * Screen ids compared against the static screen field; each of the eight values is distinct,
     * and 0 matches the initial value of screen.
     */
    int levelSelectionScreen = 0;
    int GameScreen = 1;
    int GameOverScreen = 2;
    int FullScreenAd = 3;
    int LevelUpScreen = 4;
    int gameCompleteScreen = 5;
    int lifeOverScreen = 6;
    int levelupTextScreen = 7;
    boolean StoryPage;
    ScrollableTextFieldExt field;
    Font font;
    /**
     * Static, so other code can read or set the current view; it starts at 0, the level selection
     * screen.
     */
    public static int screen = 0;
    /**
     * Null whenever no timer is running; startTimer and endTimer rely on this to avoid a second
     * timer.
     */
    private Timer t;
    Image background;
    Image backButton;
    int screenWidth ;
    int screenHeight ;
    public Advertisements advertisements;

    SuperBikeRace mmd;
    /**
     * Cached from the advertisements object in the constructor; drawKeypad refreshes
     * bottomAddHeight before each use.
     */
    public static int topAddHeight;
    public static int bottomAddHeight;
    public static MainGameCanvas mainGameCanvas;
    Image gameOverImg;
    Image levelUpImg;
    Image gameComplete;
    /**
     * Action to take after the full-screen ad: 1 leaves to the main canvas, 3 shows game over, 4
     * shows level up; set to -1 once handled.
     */
    int skipAction;
    /**
     * Grid size passed to both LevelSelection and LevelManager.loadLevel.
     */
    int score,MAXROWS = 7, MAXCOLS = 7;
    int arr[][];
    /**
     * Resource paths indexed by currentLevel - 1, so level 1 maps to index 0; its 20 entries match
     * MaxLevel.
     */
    String Level[] = {"/res/level/level_1.txt", "/res/level/level_2.txt", "/res/level/level_3.txt", "/res/level/level_4.txt", "/res/level/level_5.txt", "/res/level/level_6.txt", "/res/level/level_7.txt", "/res/level/level_8.txt", "/res/level/level_9.txt", "/res/level/level_10.txt", "/res/level/level_11.txt", "/res/level/level_12.txt", "/res/level/level_13.txt", "/res/level/level_14.txt", "/res/level/level_15.txt", "/res/level/level_16.txt", "/res/level/level_17.txt", "/res/level/level_18.txt", "/res/level/level_19.txt", "/res/level/level_20.txt"};
    LevelSelection levelSelection;
    boolean levelUp;
    /**
     * levelNo holds the highest unlocked level, and currentLevel is the 1-based level being
     * played.
     */
    int levelNo = 1, MaxLevel = 20,currentLevel = 1;
    LevelManager levelManager;

    Image scorePanelImg;
    Image SpriteImg;
    GamePlayer gamePlayer;
    int keycode;
    Image keypad[];
    Image nextScreen;
    int minutes = 0;
    int seconds = 0;
    /**
     * Counts paints on the game screen and wraps at 10; each wrap adds one second to the clock.
     */
    int timeCounter;
    int enemyCounter1;
    int enemyCounter2;
    int enemyCounter3;
    int enemyCounter4;
    int destroyCounter;
    boolean isDestination;
    int timeValue;
    Background bg;
    /**
     * Fixed-size object pools where null marks a free slot: 10 enemies, 10 obstacles and 5
     * power-ups.
     */
    BikeCarEnemy[] enemy;
    DestroyObj[] destroyObj;
    Animation animation;
    SoundHandler blastSound, changeRoad, levelUpSound, coinsSound;
    /**
     * Set to 1 after the first lane-selection sound, so the sound plays once per run until
     * resetGame clears it.
     */
    int soundCount;
    Power[] power;

    public MainGameCanvas(SuperBikeRace md) {
        setFullScreenMode(true);
        mainGameCanvas = this;
        screenWidth = getWidth();
        screenHeight = getHeight();
        this.mmd = md;

        // Story page initialization
        field = new ScrollableTextFieldExt();
        // The advertisements object is created first, because its banner heights decide the space
        // left for the story text.
        advertisements = Advertisements.getInstanse(mmd, screenWidth, screenHeight, this, this, SuperBikeRace.isRFWP);
        topAddHeight = advertisements.getTopAddHeight();
        bottomAddHeight = advertisements.getBottomAddHeight();
        // Space between the banners; for example, a height of 320 with banners of 40 and 50 leaves
        // 230, and the story field gets 220 of it.
        int gameArea = screenHeight - (topAddHeight + bottomAddHeight);

        // A width of 96% with a 2% left offset centres the field horizontally.
        this.field.setWidthHeight(CommanFunctions.getPercentage(screenWidth, 96), gameArea - 10);
        this.field.setXYCordinate(CommanFunctions.getPercentage(screenWidth, 2), topAddHeight + 6);
        this.field.setText(Constants.gameStory);
        this.StoryPage = true;

        levelManager = new LevelManager();

        blastSound = new SoundHandler(mmd);
        blastSound.loadSound("/res/game/blast.amr", 3);
        coinsSound = new SoundHandler(mmd);
        coinsSound.loadSound("/res/game/coin.wav", 2);
        changeRoad = new SoundHandler(mmd);
        changeRoad.loadSound("/res/game/blast.amr", 3);
        levelUpSound = new SoundHandler(mmd);
        levelUpSound.loadSound("/res/game/coin.wav", 2);
        // If any image in this block fails to load, the remaining steps, including startTimer and
        // the pool allocation, are skipped, and those fields stay null.
        try {

            gameOverImg = Image.createImage("/res/game/gameover.png");
            // Result images are scaled to 60% by 20% of the screen; on a 240x320 screen that is
            // 144x64.
            gameOverImg = CommanFunctions.scale(gameOverImg, (screenWidth * 60) / 100, (screenHeight* 20) / 100);
            levelUpImg = Image.createImage("/res/game/levelUp.png");
            levelUpImg = CommanFunctions.scale(levelUpImg, (screenWidth * 60) / 100, (screenHeight* 20) / 100);
            gameComplete = Image.createImage("/res/game/gamecomp.png");
            gameComplete = CommanFunctions.scale(gameComplete, (screenWidth * 60) / 100, (screenHeight* 20) / 100);
            backButton = Image.createImage("/res/menu/back.png");
            backButton = CommanFunctions.scale(backButton, (screenWidth * 20)/100 , (screenHeight * 12)/100) ;
            background = Image.createImage("/res/splash/Splash.png");
              nextScreen = Image.createImage("/res/menu/next.png");
            nextScreen = CommanFunctions.scale(nextScreen, (screenWidth * 20)/100 , (screenHeight * 12)/100) ;
            background = CommanFunctions.scale(background,screenWidth, screenHeight);
            font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
            // The first call creates the timer; later calls from paint do nothing while it exists.
            startTimer();
            levelSelection = new LevelSelection(screenWidth, screenHeight, MAXROWS, MAXCOLS, MaxLevel);
            keypad = new Image[4];
            loadKeypad();
            bg = new Background(screenHeight, screenWidth);
            gamePlayer = new GamePlayer(screenHeight);
            destroyObj = new DestroyObj[10];
            enemy = new BikeCarEnemy[10];
            power = new Power[5];
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads keypad images 1.png to 4.png into slots 0 to 3; each failure is caught on its own, so
     * one missing image leaves only its slot null.
     */
    public void loadKeypad() {
        for (int i = 0; i < 4; i++) {
            try {
                keypad[i] = Image.createImage("/res/game/" + (i + 1) + ".png");
                keypad[i] = CommanFunctions.scale(keypad[i], (screenWidth * 13) / 100, (screenHeight * 10) / 100);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Places keypad[0] directly above keypad[1], both centred, and keypad[2] and keypad[3] to the
     * left and right, each lifted half its height, forming a cross above the bottom banner.
     */
    public void drawKeypad(Graphics g) {
        bottomAddHeight = advertisements.getBottomAddHeight();
        g.drawImage(keypad[0], screenWidth / 2,screenHeight - bottomAddHeight - keypad[0].getHeight() , Graphics.HCENTER | Graphics.BOTTOM);
        g.drawImage(keypad[1], screenWidth / 2,screenHeight  - bottomAddHeight , Graphics.HCENTER | Graphics.BOTTOM);
        g.drawImage(keypad[2], (screenWidth / 2)-(keypad[2].getWidth()/2) ,screenHeight  - (bottomAddHeight+ keypad[2].getHeight()/2 ) , Graphics.RIGHT | Graphics.BOTTOM);
        g.drawImage(keypad[3], (screenWidth / 2)+(keypad[3].getWidth()/2) ,screenHeight  - (bottomAddHeight+ keypad[3].getHeight()/2 ) , Graphics.LEFT | Graphics.BOTTOM);
    }

    public void setLevelValues(int arr[][]) {
        this.arr = arr;
        setCellValue(arr);
    }
    /**
     * Score the player must exceed to clear each level, indexed by currentLevel - 1; its 20
     * entries cover every level up to MaxLevel.
     */
    int lapScore[] = {400,600,850,1200,1600,2000,2300,2700,3000,3300,3500,3800, 4200,4500,4900,5200,5500,5800, 6200,6500};
    boolean isAnimation;
    int scoreCount; boolean speedUp; int count;
    int animCounter;
    
    /**
     * Chooses the time limit in minutes for the current level: 5 for levels 3 and 5, 3 for level
     * 7, and 4 otherwise. A score strictly above the level's lapScore sends play to the
     * full-screen ad with skipAction 4 (level up). Reaching the time limit sends it there with
     * skipAction 3 (game over). Both tests run on every call, so if both match in one frame the
     * time test runs last and game over wins. Example: on level 1 a score of 401 beats 400 and
     * triggers a level up.
     */
    public void levelcheck()
    {
        if(currentLevel==3)
        {
            timeValue=5;
        }
        else if(currentLevel==4)
        {
            timeValue=4;
        }
        else if(currentLevel==5)
        {
            timeValue=5;
        }
        else if(currentLevel==7)
        {
            timeValue=3;
        }

        else
        {
            timeValue=4;
        }
        if(score>lapScore[currentLevel-1])
        {
            levelUpSound.playSound(1);
            screen=FullScreenAd;
            skipAction=4;

        }
               if(minutes==timeValue)
        {
                screen=FullScreenAd;
            skipAction=3;

        }

    }
    /**
     * Puts a new power-up into the first free slot only; when all five slots are taken, nothing
     * spawns.
     */
    public void genereatePower() {
        for (int i = 0; i < 5; i++) {
            if (power[i] == null) {
                power[i] = new Power(screenWidth,screenHeight,CommanFunctions.randam(0, 2),CommanFunctions.randam(1, 5));
                break;
            }
        }

    }

    /**
     * Paints every live power-up and frees its slot once its X falls below zero.
     */
    public void drawPower(Graphics g) {
        for (int i = 0; i < 5; i++) {
            if (power[i] != null) {
                power[i].paint(g);
                if (power[i].X < 0) {
                    power[i] = null;
                }
            }
        }
    }

    /**
     * Spawns one obstacle into the first free slot; its roadType is later matched against the
     * player's selectIndex in playercollision.
     */
    public void generateDestroyObj()
    {
         for(int i = 0 ; i < 10 ;i++ )
       {
           if(destroyObj[i] == null)
           {
                int imgNo=CommanFunctions.randam(0, 5);
                int roadType=CommanFunctions.randam(1, 5);
               destroyObj[i]=new DestroyObj(screenHeight,screenWidth,imgNo,roadType);
              break;
           }
       }

    }
    /**
     * Frees an obstacle slot only when X1 is more than one image width left of zero, so the image
     * is fully off screen.
     */
    public void drawDestroyObj(Graphics g)
    {
          for(int i = 0 ; i < 10 ;i++ )
       {
           if(destroyObj[i] != null)
           {
               destroyObj[i].paint(g);
               if(destroyObj[i].X1 < -destroyObj[i].getDestroyObj().getWidth())
               {
                   destroyObj[i] = null;
               }
           }
       }
    }
    /**
     * Spawns one enemy into the first free slot and does nothing when all ten are in use.
     */
    public void generateEnemy() {
        for (int i = 0; i < 10; i++) {
            if (enemy[i] == null) {
                enemy[i] = new BikeCarEnemy(screenHeight,screenWidth,CommanFunctions.randam(0, 5),CommanFunctions.randam(1, 5));
                break;
            }
        }

    }

    /**
     * Paints each enemy and frees its slot once X1 is more than one enemy width past the left
     * edge.
     */
    public void drawEnemy(Graphics g) {
        for (int i = 0; i < 10; i++) {
            if (enemy[i] != null) {
                enemy[i].paint(g);
                if (enemy[i].X1 < -enemy[i].getEnemyWidth()) {
                    enemy[i] = null;
                }
            }
        }
    }

    /**
     * Called on every move() tick during play; it counts ticks and spawns objects when a counter
     * reaches the level's period. Example: on level 2, every 60th tick adds a power-up and an
     * enemy; on level 10, every 15th tick adds one of each kind. Levels 6 and above 10 use a
     * second counter so obstacles follow a separate period.
     */
    public void levelMaker() {
        if (currentLevel == 1) {
            enemyCounter1++;
            if (enemyCounter1 == 20) {
                enemyCounter1 = 0;
                genereatePower();
                generateDestroyObj();
            }
}

        else if (currentLevel == 2) {
            enemyCounter1++;
            if (enemyCounter1 == 60) {

                enemyCounter1 = 0;
                genereatePower();
generateEnemy();            }
        }
        else if (currentLevel == 3) {
            enemyCounter1++;
            if (enemyCounter1 == 40) {
                enemyCounter1 = 0;
                genereatePower();
                generateDestroyObj();

}
            }
        else if (currentLevel == 4) {
            enemyCounter1++;
            if (enemyCounter1 == 40) {
                enemyCounter1 = 0;
                genereatePower();
                generateEnemy();
}
    }

        else if (currentLevel == 5) {
            enemyCounter1++;
            if (enemyCounter1 == 40) {
                enemyCounter1 = 0;
                genereatePower();
                generateEnemy();
                generateDestroyObj();
            }
        } 
        else if (currentLevel == 6) {
            enemyCounter1++;
            if (enemyCounter1 == 30) {
                enemyCounter1 = 0;
                genereatePower();
                generateDestroyObj();

            }
            enemyCounter2++;
            if (enemyCounter2 == 20) {
                enemyCounter2 = 0;
                generateEnemy();

            }
        }
        else if (currentLevel == 7) {
            enemyCounter1++;
            if (enemyCounter1 == 30) {
                enemyCounter1 = 0;
                genereatePower();
                generateEnemy();
                generateDestroyObj();

}
            }
        else if (currentLevel == 8) {
            enemyCounter1++;
            if (enemyCounter1 == 20) {
                enemyCounter1 = 0;
                genereatePower();
                generateEnemy();
                generateDestroyObj();

}
        }
        else if (currentLevel == 9) {
            enemyCounter1++;
            if (enemyCounter1 == 20) {
                enemyCounter1 = 0;
                genereatePower();
                generateEnemy();
                generateDestroyObj();

}
        }
        else if (currentLevel == 10) {
            enemyCounter1++;
            if (enemyCounter1 == 15) {
                enemyCounter1 = 0;
                genereatePower();
                generateEnemy();
                generateDestroyObj();

}
        }
        else {
            enemyCounter1++;
            if (enemyCounter1 == 10) {
                enemyCounter1 = 0;
                genereatePower();
                generateEnemy();
            }
            enemyCounter2++;
            if (enemyCounter2 == 60) {
                enemyCounter2 = 0;
                generateDestroyObj();
            }
        }

    }

    /**
     * Sets fulladSkipAction to 2 on every paint, so advertisementsCallBack handles ads here
     * instead of forwarding them to MainCanvas.
     */
    protected void paint(Graphics g) {
        SuperBikeRace.midlet.fulladSkipAction = 2;
        if (screen == levelSelectionScreen) {
            // Restarts the timer if endTimer stopped it, and resets currentLevel to 1 on each
            // paint of this screen.
            startTimer();
            currentLevel = 1;
            if (StoryPage) {
                g.drawImage(MainCanvas.infoBackground, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                // The fill covers the whole screen, giving the story text a solid dark background.
                g.setColor(0x3C0F01);
                g.fillRect(0, 0, screenWidth, screenHeight);
                g.setColor(0xffffff);
                drawGameStory(g);
                g.setClip(0, 0, screenWidth, screenHeight);
                g.drawString("Press any key / touch", screenWidth / 2, screenHeight - this.advertisements.getBottomAddHeight() - 5, Graphics.BOTTOM | Graphics.HCENTER);
            } else {
                g.setColor(0xffffff);
                levelSelection.paint(g);
            }
        } else if (screen == GameScreen) {
             // Hides the bottom banner during play.
             this.advertisements.setShowBottomAdd(false);
            startTimer();
        // The clock advances by one tick per paint: 10 ticks make a second, and a count of 60
        // seconds rolls into a minute at the start of the next paint.
        timeCounter ++;
        if(seconds == 60){
            minutes++;
            seconds=0;

            }
            if(timeCounter == 10)
           {
            timeCounter=0;
            seconds++;
           }
            // Checked before drawing, so if the screen switches to FullScreenAd the rest of this
            // frame still draws the game.
            levelcheck();
            // Drawn back to front: the splash image, road layers, obstacles, enemies, then the HUD
            // and player on top.
            g.drawImage(background, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            bg.paint(g);
            drawDestroyObj(g);
            drawEnemy(g);
               if(gamePlayer!=null){
                // Adds points once per counted second, on the paint where timeCounter is 9; the
                // points equal selectIndex, so for example index 3 earns 3 points a second.
                if(timeCounter==9) {
                    if(gamePlayer.selectIndex ==1)
                     {
                          score += 1;

                     }
                    else if(gamePlayer.selectIndex ==2)
                     {
                        score += 2;
                     }
                    else if(gamePlayer.selectIndex ==3)
                     {
                        score += 3;
                     }
                    else if(gamePlayer.selectIndex ==4)
                     {
                        score += 4;
                     }
                }
               }
            g.setColor(0x0);
            g.drawString("Score:" + score, 0, advertisements.getTopAddHeight(), Graphics.TOP | Graphics.LEFT);
            g.drawString("Level:" + currentLevel, screenWidth/2, advertisements.getTopAddHeight(), Graphics.TOP | Graphics.HCENTER);
            // Minutes always get a leading "0", which keeps two digits while the limit from
            // levelcheck stays at 5 or less.
            g.drawString("0"+minutes+" : " +(seconds < 10 ? "0" : "")+seconds, screenWidth, advertisements.getTopAddHeight(), Graphics.RIGHT | Graphics.TOP);
            if(gamePlayer != null)
            {
               gamePlayer.paint(g);
            }
            if(isAnimation && animation != null)
            {
                animation.paint(g);
            }
            drawPower(g);
            // Collisions are tested after drawing, so an object removed here still appears in this
            // frame.
            playercollision();

        }
             else if (screen == levelupTextScreen) {
            g.drawImage(background, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(MainCanvas.infoBackground, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            advertisements.setShowFullScreenAdd(false);
            advertisements.drawAdds(g, 0, 0);
            g.drawImage(backButton, screenWidth, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
            field.setText(Constants.levelUpText[0]);
            g.setColor(0xF6FF00);
        field.paint(g);
        }
        else if (screen == FullScreenAd) {
            // When drawFullScreenAdd returns false, the callback runs at once with the skip code,
            // so the pending skipAction takes effect without an ad being shown.
            advertisements.setShowFullScreenAdd(true);
            boolean b = advertisements.drawFullScreenAdd(g);
            if (!b) {
                advertisementsCallBack(Advertisements.skipAddCode);
            }
        } else if (screen == GameOverScreen) {
            g.drawImage(background, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(MainCanvas.infoBackground, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(gameOverImg, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);

        } else if (screen == LevelUpScreen) {
            g.drawImage(background, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(MainCanvas.infoBackground, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(levelUpImg, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);

        }
        else if (screen == gameCompleteScreen) {
            g.drawImage(background, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(MainCanvas.infoBackground, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(gameComplete, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        } else if (screen == lifeOverScreen) {
            g.drawImage(MainCanvas.infoBackground, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);

        }
        // Every view except the full-screen ad gets the banners and the back button in the
        // bottom-right corner.
        if (screen != FullScreenAd) {
            advertisements.drawAdds(g, 0, 0);
            advertisements.setShowFullScreenAdd(false);
            g.drawImage(backButton, screenWidth, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
        }
        // The next button in the bottom-left corner appears only in level selection once the story
        // has been dismissed.
        if(screen == levelSelectionScreen && !StoryPage)
        g.drawImage(nextScreen,0,screenHeight,Graphics.BOTTOM|Graphics.LEFT);
    }


    public void setCellValue(int arr[][]) {



        for (int row = 0; row < MAXROWS; row++) {
            for (int col = 0; col < MAXCOLS; col++) {

            }
        }
    }

    /**
     * Resets the clip after painting the field, so drawing that follows is not limited to the
     * field's area.
     */
    public void drawGameStory(Graphics g) {
        g.setColor(0xffffff);
         this.field.paint(g);
        g.setClip(0, 0, screenWidth, screenHeight);
    }

    /**
     * Moves to the next level. If the player is on the highest unlocked level and it is below
     * MaxLevel, the next level is unlocked too. Example: unlocked 5, playing 5, gives 6 with level
     * 6 unlocked. Replaying level 2 with 5 unlocked only moves to level 3. Going past level 20
     * shows the game-complete screen and returns before the clock is reset.
     */
    public void goNextLevel() {
        levelNo = levelSelection.getUnlockedLevel();

        if (levelNo < MaxLevel) {
            if(currentLevel == levelNo){
            levelNo++;
            currentLevel++;
            levelSelection.setUnlockedLevel(currentLevel);
            arr = levelManager.loadLevel(Level[currentLevel - 1], MAXCOLS, MAXROWS);
            }else{
                currentLevel++;
            if(currentLevel > MaxLevel){
            screen = gameCompleteScreen;
            return;
            }
            arr = levelManager.loadLevel(Level[currentLevel - 1], MAXCOLS, MAXROWS);
            }
        }else{
            currentLevel++;
            if(currentLevel > MaxLevel){
            screen = gameCompleteScreen;
            return;
            }
            arr = levelManager.loadLevel(Level[currentLevel - 1], MAXCOLS, MAXROWS);
        }
        setLevelValues(arr);
        setCellValue(arr);
        // The clock restarts for the new level, but score is kept, so each lapScore threshold is
        // compared against the running total.
        seconds = 0;
        minutes = 0;
        isDestination = false;
    }



    /**
     * Runs once per game frame. Power-ups are collected in any lane and give 10 points plus the
     * coin sound. Enemies and obstacles count only when their lane value equals the player's
     * selectIndex and the sprites overlap; the true argument asks for a pixel-level test. A hit on
     * an enemy gives 5 points, an obstacle gives none, and either one starts the explosion that
     * move() turns into game over.
     */
    public void playercollision() {
        if(gamePlayer != null)
        {
            for (int i = 0; i < 5; i++) {
            if (power[i] != null && power[i].getPower().collidesWith(gamePlayer.getPlayer(), true)) {
                power[i] = null;
                score += 10;
                coinsSound.playSound(1);
            }
        }
            for(int i = 0 ; i< 10 ; i++)
            {
                if(enemy[i] != null && gamePlayer.selectIndex == enemy[i].roadNumber &&  enemy[i].getEnemy().collidesWith(gamePlayer.playerSprite, true))
                {
                    isAnimation = true;
                    score += 5;
                    // Places the explosion one and a half player heights above the player's Y; for
                    // Y 200 and height 40 that is 140.
                    int Y = gamePlayer.getPlayerY()-gamePlayer.getPlayerH() - gamePlayer.getPlayerH()/2;
                    animation = new Animation(0,Y);
                    blastSound.playSound(1);
                    enemy[i] = null;
                }
            }
            for(int i = 0 ; i< 10 ; i++)
            {
                if(destroyObj[i] != null && gamePlayer.selectIndex == destroyObj[i].roadType && destroyObj[i].getDestroyObj().collidesWith(gamePlayer.getPlayer(), true))
                {
                    isAnimation = true;
                    int Y = gamePlayer.getPlayerY()-gamePlayer.getPlayerH() - gamePlayer.getPlayerH()/2;
                    animation = new Animation(0,Y);
                    blastSound.playSound(1);
                    destroyObj[i] = null;
                }
            }
        }
    }

    /**
     * UP and DOWN scroll the story field and move the banner selection on every screen. Checks run
     * in sequence rather than as else branches, so a key that leaves the level-up text returns to
     * play and is then also passed to the player. In level selection, the first key closes the
     * story, and later keys pick a level, where levelNo + 1 gives the 1-based level.
     */
    protected void keyPressed(int keyCode) {
            if (keyCode == Constants.UP_KEY) {
            advertisements.selectAdds(true, false);
           field.scrollUp();
        }
        else if (keyCode == Constants.DOWN_KEY) {
            advertisements.selectAdds(false, true);
            field.scrollDown();
        }
        if(screen == levelupTextScreen){
                    screen = GameScreen;
                }
        if (screen == levelSelectionScreen) {
            if (StoryPage) {
                StoryPage = false;
            } else {
                levelSelection.keyPressed(keyCode);
                currentLevel = levelSelection.levelNo + 1;
            }
        }
        if (screen == GameScreen && gamePlayer != null) {
               gamePlayer.keypressed(keyCode);
               // Plays the lane sound once per run, once selectIndex is in the range 1 to 4.
               if(gamePlayer.selectIndex <5 && gamePlayer.selectIndex>0&&soundCount==0)
               {
                      coinsSound.playSound(1);
                      soundCount=1;
                }


            // speedUp stays true until keyReleased clears it.
            if(keyCode == Constants.RIGHT_KEY)
            {
               speedUp = true;
            }
        }
        // Right soft key: during play it resets the run and shows the ad, then returns to the main
        // canvas (skipAction 1). In level selection it stops the timer and leaves straight away.
        // On game over or game complete it resets the run and opens level selection. On other
        // screens it does nothing.
        if (keyCode == Constants.RIGHT_SOFT_KEY) {
            advertisements.selectAdds(false, false);
            if(screen == GameScreen){
                resetGame();
                screen=FullScreenAd;
                skipAction=1;
            }
            else if (screen != GameOverScreen && screen != gameCompleteScreen) {
                if (screen == levelSelectionScreen) {
                    endTimer();
                    SuperBikeRace.midlet.callMainCanvas();
                }
            } else {
                resetGame();
                screen = levelSelectionScreen;
            }
        }
          advertisements.keyPressed(keyCode);
        repaint();
    }

    /**
     * Any key release restores the four background speeds to their base values of 10, 16, 20 and
     * 40.
     */
    protected void keyReleased(int keyCode) {
        speedUp = false;
        if(bg != null)
        {
            bg.speed1 = 10;
            bg.speed2 = 16;
            bg.speed3 = 20;
            bg.speed4 = 40;
        }
    }

    /**
     * Maps touches onto the key logic. From the level-up text, a tap returns to play and then goes
     * through the checks below. In level selection, the bottom-left next button toggles
     * levelSelection.screen between 0 and 1, the bottom-right back button acts as the right soft
     * key, and any other tap closes the story or is passed to level selection.
     */
    protected void pointerPressed(int x, int y) {
         if(screen == levelupTextScreen){
                    screen = GameScreen;
                }
        if (screen == levelSelectionScreen) {
            if ((y > (screenHeight - nextScreen.getHeight())) && (y < (screenHeight)) && (x > 0) && (x < (nextScreen.getWidth()))) {
                if(levelSelection.screen == 1)
                {
                    levelSelection.screen = 0;
                }
                else if(levelSelection.screen == 0){
                    levelSelection.screen = 1;
                }
                return;
            }
            else if ((y > (screenHeight - backButton.getHeight())) && (y < (screenHeight)) && (x > (screenWidth - backButton.getWidth())) && (x < (screenWidth))) {
                keyPressed(Constants.RIGHT_SOFT_KEY);
                return;
            }
              if (StoryPage) {
                StoryPage = false;
            } else {
                levelSelection.pointerPressed(x, y);
                currentLevel = levelSelection.levelNo + 1;
            }
        }

        if (screen == GameOverScreen || screen == gameCompleteScreen) {
            // Here any tap in the column as wide as the back button at the right edge counts,
            // whatever its height.
            if ((x > (screenWidth - backButton.getWidth())) && x < (screenWidth)) {
                keyPressed(Constants.RIGHT_SOFT_KEY);
                return;
            }
        }
        // During play, taps in the banner bands select the top or bottom ad, except within the
        // back button's column. Otherwise the upper half of the screen acts as UP and the lower
        // half as DOWN; a tap exactly on the middle line does neither.
        if (screen ==  GameScreen ) {
           if ((y > 0) && (y < advertisements.getTopAddHeight())) {
                if ((x > 0) && (x < (screenWidth - backButton.getWidth()))) {
                    advertisements.selectAdds(true, false);
                }
            } else if ((y > (screenHeight - advertisements.getBottomAddHeight())) && (y < (screenHeight))) {
                if ((x > 0) && (x < (screenWidth - backButton.getWidth()))) {
                    advertisements.selectAdds(false, true);
                }
            } else {
                advertisements.selectAdds(false, false);
            }
            if ((y > (screenHeight - backButton.getHeight())) && (y < (screenHeight)) && (x > (screenWidth - backButton.getWidth())) && (x < (screenWidth))) {
                keyPressed(Constants.RIGHT_SOFT_KEY);
                return;
            }
            if ((y > 0) && (y < screenHeight / 2)) {
                if ((x > 0) && (x < (screenWidth))) {
                    keyPressed(Constants.UP_KEY);
                }
            } else if ((y > screenHeight / 2) && (y < screenHeight)) {
                if ((x > 0) && (x < (screenWidth))) {
                    keyPressed(Constants.DOWN_KEY);
                }
            }
        }
        // Always passed on to the ads, even after the game handled the tap.
        advertisements.pointerPressed(x, y);
        repaint();
    }

    /**
     * Repaints start at once and repeat every 100 ms; while t is set, calls do nothing.
     */
    private void startTimer() {
        if (t == null) {
            t = new Timer();
            t.schedule(new RepaintTask(this), 0, 100);
        }
    }

    /**
     * A cancelled java.util.Timer cannot be rescheduled, so the field is cleared and startTimer
     * builds a new one.
     */
    private void endTimer() {
        System.out.println("call logo");
        if (t != null) {
            t.cancel();
            t = null;
        }
    }

    /**
     * During play, an explosion lasts 10 calls and then sends play through the ad to game over
     * (skipAction 3), and levelMaker spawns objects on every call. The level-up image stays for 10
     * calls before the level-up text appears; the levelUp flag uses the same shared count.
     */
    public void move() {
         if (screen == GameScreen) {
                if(isAnimation)
                {
                    animCounter++;
                    if(animCounter == 10)
                    {
                        animCounter = 0;
                        isAnimation = false;
                        screen=FullScreenAd;
                        skipAction=3;

        }
                }
            levelMaker();
        }
          if (screen == LevelUpScreen) {
                        count++;
                        if (count == 10) {
                            count = 0;
                            screen = levelupTextScreen;
                        }
                    }
          if (levelUp) {
                        count++;
                        if (count == 10) {
                            count = 0;
                            levelUp = false;
                            screen = levelupTextScreen;
                        }
                    }

    }

    /**
     * Clears the score, clock, spawn counters, pools and explosion state; currentLevel and screen
     * are left for the caller to set.
     */
    public void resetGame() {

        score = 0;
        minutes = 0;
        seconds = 0;
        isDestination = false;
        enemyCounter1 = 0;
        enemyCounter2 = 0;
        for(int i = 0 ; i <10  ;i++)
        {enemy[i] = null;}

        for (int i = 0; i < 10; i++) {
            destroyObj[i] = null;

        }
        for (int i = 0; i < 5; i++) {
            power[i] = null;
        }
        isAnimation = false;
        animCounter = 0;
        soundCount = 0;
    }

    /**
     * When the shared fulladSkipAction is 1, the ad belongs to MainCanvas and is forwarded there.
     * Otherwise skipAction decides: 1 returns to level selection, stops the timer and opens the
     * main canvas; 3 shows game over; 4 shows level up and advances, and goNextLevel may replace
     * that screen with game complete after level 20.
     */
    public void advertisementsCallBack(int responsecode) {
           if(SuperBikeRace.midlet.fulladSkipAction == 1){
            MainCanvas.mainCanvas.advertisementsCallBack(responsecode);
            return;
        }
        if(skipAction == 1){
            screen = levelSelectionScreen;
            endTimer();
            SuperBikeRace.midlet.callMainCanvas();
        }else if(skipAction==2)
        {

        }
        else if(skipAction==3)
        {
             screen=GameOverScreen;
        }
        else if(skipAction==4)
        {
             screen=LevelUpScreen;
             goNextLevel();

        }
        // Cleared so that a repeated callback does nothing.
        skipAction = -1;
        repaint();

    }
    /**
     * Public entry point for requesting a repaint of this canvas.
     */
    public void doRepaint() {
        repaint();
    }
	
	public void matrixResponse(int responseCode) {
	}
	
	public void cordinateInfo(Vector vbox) {
}
}
