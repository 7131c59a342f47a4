/*
 * Runs a lane-based chase race as one full-screen canvas whose behaviour is chosen by the static
 * state value: a story prompt and level picker, live play, a full-screen ad, and the level-up,
 * game-over and game-complete screens. A java.util.Timer started by startTimer fires every 100 ms,
 * calling tick() for short countdowns and then repaint(). While playing, the game logic itself
 * runs inside paint: clock, spawning, time and score limits, lane scoring and collisions. Any
 * transition that goes through the full-screen ad first records transitionReason, and
 * advertisementsCallBack reads it once the ad ends or is skipped. Enemies, rocks and coins live in
 * fixed slot arrays where null marks a free slot.
 */
package unnamed;

import com.dortavex.SuperBikeRace.CommanFunctions;
import com.dortavex.SuperBikeRace.Constants;
import com.dortavex.SuperBikeRace.LevelManager;
import com.dortavex.SuperBikeRace.LevelSelection;
import com.dortavex.SuperBikeRace.MainCanvas;
import com.dortavex.SuperBikeRace.ScrollableTextFieldExt;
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
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

/**
 * Holds all session state for the race; the static instance and state fields are shared, so every
 * ChaseRaceCanvas object reads and writes the same current screen.
 */
public final class ChaseRaceCanvas extends Canvas implements AdvertisementsListner {

    /**
     * Screen ids compared against state; no code here assigns them, so each keeps its initial
     * value.
     */
    private int stateMenu = 0;
    private int statePlaying = 1;
    private int stateGameOver = 2;
    private int stateFullScreenAd = 3;
    private int stateLevelUp = 4;
    private int stateGameComplete = 5;
    private int stateSplash=6;
     private int stateLevelUpText = 7;
     /**
      * While true the menu shows the story text, and the first key or touch in the menu clears it.
      * Only the constructor sets it to true, so the story shows once per canvas object.
      */
     private boolean showStartPrompt;
     private  ScrollableTextFieldExt textField;
    /**
     * Current screen id, one of the state values above; it starts at the menu.
     */
    public static int state = 0;
    private Timer timer;
    private Image background,backButton;  
    private int width, height;
    private Advertisements advertisements;
    private SuperBikeRace midlet;
    /**
     * Banner heights read once at construction for layout; paint asks the advertisements object
     * again on each frame instead.
     */
    private static int topBarHeight, bottomBarHeight;
  
      public static ChaseRaceCanvas instance;
    private Image gameOverImage;
      private Image levelUpImage;
      private Image gameCompleteImage;
    /**
     * Why the full-screen ad was entered: 1 returns to the main canvas, 3 ends the run, 4 advances
     * a level, 2 does nothing and -1 means nothing is pending.
     */
    private int transitionReason;
    private int score = 0;
// Level select

    private int mapColumns = 7;
    /**
     * Grid size shared by the level picker and by the parser of each level file.
     */
    private int mapRows = 7;
    private int[][] levelMap;
    /**
     * Indexed by currentLevel - 1, and it has the same twenty entries as levelCount.
     */
    private String[] levelFiles = new String[]{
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
        "/res/level/level_20.txt",};
    private LevelSelection levelSelect;
    /**
     * Copy of the picker's unlocked level, refreshed only when a level is passed.
     */
    private int highestLevel = 1;
    private int levelCount = 20;
    private LevelManager levelLoader;
    
    private Image[] keypad;
    /**
     * One-based level number; the picker's zero-based index has 1 added before it is stored here.
     */
    private int currentLevel=1;
    private Image nextButton;
    
    private int minutes = 0;
    private int seconds = 0;
    /**
     * Counts painted play frames; ten of them advance the clock one second, which at the timer's
     * 100 ms period is about one real second.
     */
    private int tickCounter;
    /**
     * Frames since the last spawn; each level compares it with its own period.
     */
    private int spawnCounter;
   /**
    * Minutes allowed for the level, set again on every play frame.
    */
   private int timeLimit;
     private Background scrollingBackground;
    /**
     * Slot arrays: a spawn fills the first null slot, and a slot is freed when its object leaves
     * the screen, is hit or is reset.
     */
    private BikeCarEnemy[] enemies;
    private GamePlayer player;
    private DestroyObj[] rocks;
    private Animation explosion;
    private SoundHandler engineSound,crashSound,backgroundMusic;
    private SoundHandler coinSound;
    private Power[] coins;
    private ScorePopup scorePopup;
    /**
     * Enemies that left the left edge without being hit; checkCollisions ends the run when this
     * reaches escapeLimit.
     */
    private int escapedCount = 0;
    /**
     * Score a level must pass, indexed by currentLevel - 1; level 3, for example, needs more than
     * 850.
     */
    private int[] levelScoreTargets = {400, 600, 850, 1200, 1600, 2000, 2300, 2700, 3000, 3300,3500, 3800, 4200, 4500, 4900, 5200,5500, 5800, 6200, 6500};
    private boolean showPopup;
    private boolean crashed;
     private int escapeLimit;
      private int levelUpTicks;
       /**
        * Shared by the popup and crash countdowns, so when both are active it goes up twice per
        * tick.
        */
       private int popupTimer;

    /**
     * Registers with the ad system, which gives the banner heights, and fits the story text
     * between the banners. It then loads sounds and images and starts the frame timer. If any
     * image load throws, the rest of the try block is skipped and the error is only printed, so
     * the level picker, player and slot arrays stay null.
     */
    public ChaseRaceCanvas(SuperBikeRace midlet) {
        setFullScreenMode(true);
          instance = this;
          width = getWidth();
        height = getHeight();
        this.midlet = midlet;
        textField = new ScrollableTextFieldExt();
       
        advertisements = Advertisements.getInstanse(this.midlet, width, height, this,
                this, SuperBikeRace.isRFWP);
        topBarHeight = advertisements.getTopAddHeight();
        bottomBarHeight = advertisements.getBottomAddHeight();
        // Height left between the banners; with a height of 320 and banners of 40 each, that is
        // 240, and the text field gets 230.
        int availH = height - (topBarHeight + bottomBarHeight);
        // At 96% of the width with a 2% left offset, the text field leaves an equal 2% margin on
        // each side.
        textField.setWidthHeight(CommanFunctions.getPercentage(width, 96), availH - 10);
        textField.setXYCordinate(CommanFunctions.getPercentage(width, 2), topBarHeight + 6);
        textField.setText(Constants.gameStory);
        showStartPrompt = true;
        levelLoader = new LevelManager();
   engineSound = new SoundHandler(this.midlet);
        engineSound.loadSound("/res/game/tractor.wav", 2);
        coinSound = new SoundHandler(this.midlet);
        coinSound.loadSound("/res/game/coin.wav", 2);
       crashSound = new SoundHandler(this.midlet);
        crashSound.loadSound("/res/game/tractor.wav", 2);
        backgroundMusic=new SoundHandler(this.midlet);
        backgroundMusic.loadSound("/res/game/jungle.wav", 2);
        try {
            gameOverImage = Image.createImage("/res/game/gameover.png");
              // Each result image is scaled to 60% of the width and 20% of the height so it fits
              // centred over the info background.
              gameOverImage = CommanFunctions.scale(gameOverImage, width * 60 / 100, height  * 20 / 100);
               levelUpImage = Image.createImage("/res/game/levelUp.png");
            levelUpImage = CommanFunctions.scale(levelUpImage, width * 60 / 100, height  * 20 / 100);
             gameCompleteImage = Image.createImage("/res/game/gamecomp.png");
            gameCompleteImage = CommanFunctions.scale(gameCompleteImage, width * 60 / 100, height  * 20 / 100);
               backButton = Image.createImage("/res/menu/back.png");
            backButton = CommanFunctions.scale(backButton, width * 20 / 100, height  * 12 / 100);
                background = Image.createImage("/res/game/gamebg.png");
                nextButton = Image.createImage("/res/menu/next.png");
            nextButton = CommanFunctions.scale(nextButton, width * 20 / 100, height  * 12 / 100);
               
          background = CommanFunctions.scale(background, width, height);
            Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
            // Ticks begin here, so the menu also repaints every 100 ms.
            startTimer();
              levelSelect = new LevelSelection(width, height, mapColumns, mapRows, levelCount);
                keypad = new Image[4];
         
            loadKeypad();
            player = new GamePlayer(height);

            // These sizes match the loop bounds in the spawn, draw and reset methods: 10 enemies,
            // 5 coins and 10 rocks.
            enemies = new BikeCarEnemy[10];
      coins = new Power[5];
       rocks = new DestroyObj[10];
       scrollingBackground = new Background(height, width);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    
    /**
     * Loads 1.png to 4.png into keypad, each scaled to 13% of the width and 10% of the height. A
     * failed image is printed and leaves only its own slot null, because the try sits inside the
     * loop.
     */
    private void loadKeypad() {

        for (int i = 0; i < 4; i++) {
            try {
                keypad[i] = Image.createImage("/res/game/" + (i + 1) + ".png");
                keypad[i] = CommanFunctions.scale(keypad[i], width * 13 / 100, height * 10 / 100);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

/**
 * Stores the parsed level grid and, when sound is on, starts the background music with -1 as the
 * argument, where one-shot effects pass 1.
 */
public final void setLevelMap(int[][] levelData) {
        levelMap = levelData;
         if(MainCanvas.soundOn)
         backgroundMusic.playSound(-1);

    }

  /**
   * Fills the first free rock slot with an image number drawn by randam(0, 5) and a lane drawn by
   * randam(1, 5). When all ten slots are taken the call does nothing, so rocks pile up no further.
   */
  private void spawnRock() {
        for (int i = 0; i < 10; i++) {
            if (rocks[i] == null) {
                int imgNo = CommanFunctions.randam(0, 5);
                int roadNumber = CommanFunctions.randam(1, 5);
                rocks[i] = new DestroyObj(height, width, imgNo, roadNumber);
                break;
            }
        }
    }
  

  /**
   * Same first-free-slot rule as spawnRock, but for enemies, which are counted as escaped if they
   * scroll off untouched.
   */
  private void spawnEnemy() {
        for (int i = 0; i < 10; i++) {
            if (enemies[i] == null) {
                int imgNo = CommanFunctions.randam(0, 5);
                int roadNumber = CommanFunctions.randam(1, 5);
                enemies[i] = new BikeCarEnemy(height, width, imgNo, roadNumber);
                break;
            }
        }
    }
  
  /**
   * Fills the first of the five coin slots; Power takes width before height, the other way round
   * from the enemy and rock constructors.
   */
  private void spawnCoin() {
        for (int i = 0; i < 5; i++) {
            if (coins[i] == null) {
                int imgNo = CommanFunctions.randam(0, 3);
                int roadNumber = CommanFunctions.randam(1, 5);
                coins[i] = new Power(width, height, imgNo, roadNumber);
                break;
            }
        }
    }
  
  /**
   * Paints each coin and then frees its slot once X drops below zero, so a coin is drawn on the
   * frame it leaves the screen.
   */
  private void drawCoins(Graphics g) {
        for (int i = 0; i < 5; i++) {
            if (coins[i] != null) {
                coins[i].paint(g);
                if (coins[i].X < 0) {
                    coins[i] = null;
                }
            }
        }
    }

    /**
     * Draws the current screen. While playing it also moves the game forward one step per painted
     * frame. Except during the full-screen ad, it then draws the banners and the back button over
     * everything, and on the level-picker view it also draws the next button.
     */
    protected final void paint(Graphics g) {
      // advertisementsCallBack hands its work to MainCanvas only when this is 1, so setting 2 on
      // every frame keeps ad callbacks handled here while this canvas is on screen.
      SuperBikeRace.midlet.fulladSkipAction=2;
      
        if (state == stateMenu) {
            // startTimer does nothing while a timer exists, so calling it on every frame only
            // restarts ticking after a back path has cancelled the timer and set it to null.
            startTimer();
            currentLevel = 1;
             if (showStartPrompt) {
                 g.drawImage(MainCanvas.infoBackground, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
                g.setColor(0xffffff);
                textField.paint(g);
                // Resets the clip after the text field paints, so the prompt at the bottom is
                // drawn even if the field left a narrower clip.
                g.setClip(0, 0, width, height);
                g.drawString("Press any key / touch", width / 2, height - advertisements.getBottomAddHeight() - 5, Graphics.BOTTOM | Graphics.HCENTER);
            } else {
                g.setColor(0xffffff);
                levelSelect.paint(g);
            }
        } else if (state == statePlaying) {
              // The bottom banner is hidden during play, leaving the lower half of the screen free
              // for steering touches.
              advertisements.setShowBottomAdd(false);
           startTimer();
            tickCounter++;
            if (seconds == 60) {
                minutes++;
                seconds = 0;
            }
            if (tickCounter == 10) {
                tickCounter = 0;
                seconds++;
            }
           
            // Each level has its own spawn period in frames and its own mix. Level 2 adds a coin
            // and an enemy every 60 frames, level 10 adds all three every 15, and every level
            // above 10 adds all three every 10.
            if (currentLevel == 1) {
                spawnCounter++;
                if (spawnCounter == 20) {
                    spawnCounter = 0;
                    spawnCoin();
                    spawnRock();
                }
            } else if (currentLevel == 2) {
                spawnCounter++;
                if (spawnCounter == 60) {
                    spawnCounter = 0;
                    spawnCoin();
                    spawnEnemy();
                }
            } else if (currentLevel == 3) {
                spawnCounter++;
                if (spawnCounter == 40) {
                    spawnCounter = 0;
                    spawnCoin();
                    spawnRock();
                }
            } else if (currentLevel == 4) {
                spawnCounter++;
                if (spawnCounter == 40) {
                    spawnCounter = 0;
                    spawnCoin();
                    spawnEnemy();
                }
            } else if (currentLevel == 5) {
                spawnCounter++;
                if (spawnCounter == 40) {
                    spawnCounter = 0;
                    spawnCoin();
                    spawnEnemy();
                    spawnRock();
                }
            } else if (currentLevel == 6) {
                spawnCounter++;
                if (spawnCounter == 30) {
                    spawnCounter = 0;
                    spawnCoin();
                    spawnRock();
                }
            } else if (currentLevel == 7) {
                spawnCounter++;
                if (spawnCounter == 30) {
                    spawnCounter = 0;
                    spawnCoin();
                    spawnEnemy();
                    spawnRock();
                }
            } else if (currentLevel == 8) {
                spawnCounter++;
                if (spawnCounter == 20) {
                    spawnCounter = 0;
                    spawnCoin();
                    spawnRock();
                }
            } else if (currentLevel == 9) {
                spawnCounter++;
                if (spawnCounter == 20) {
                    spawnCounter = 0;
                    spawnCoin();
                    spawnEnemy();
                    spawnRock();
                }
            } else if (currentLevel == 10) {
                spawnCounter++;
                if (spawnCounter == 15) {
                    spawnCounter = 0;
                    spawnCoin();
                    spawnEnemy();
                    spawnRock();
                }
            } else {
                spawnCounter++;
                if (spawnCounter == 10) {
                    spawnCounter = 0;
                    spawnCoin();
                    spawnEnemy();
                    spawnRock();
                }
            }
             // minutes allowed for the current level
             if (currentLevel == 3) {
                timeLimit = 5;
            } else if (currentLevel == 4) {
                timeLimit = 4;
            } else if (currentLevel == 5) {
                timeLimit = 3;
            } else if (currentLevel == 7) {
                timeLimit = 2;
            } else {
                // Levels 1, 2, 6 and 8 upward land here and get four minutes.
                timeLimit = 4;
            }
             // Number of escaped enemies allowed: 5 below level 10, and 8 from level 10 on.
             if (currentLevel < 10) {
                escapeLimit = 5;
            } else {
                escapeLimit = 8;
            }
             // The comparison is strict, so level 1 needs 401. If the time check below also fires
             // on the same frame, it overwrites the reason with 3 and the run ends as game over.
             if (score > levelScoreTargets[currentLevel - 1]) {
                state = stateFullScreenAd;
                transitionReason = 4;
            }

             // Equality check; it fires on the first frame where minutes reaches the limit.
             if (minutes == timeLimit) {
                state = stateFullScreenAd;
                transitionReason = 3;
            }
            
            // A grey fill wipes the previous frame before the scrolling background is drawn.
            g.setColor(0x808080);
            g.fillRect(0, 0, width, height);
       if (scrollingBackground != null) {
       scrollingBackground.paint(g);
        }
          for (int i = 0; i < 10; i++) {
                if (rocks[i] != null) {
                    rocks[i].paint(g);
                     // Rocks are dropped as soon as their left edge passes x = 0 and are never
                     // counted as escaped.
                     if (rocks[i].X1 < 0) {
                        rocks[i] = null;
                    }
                }
            }
            for (int i = 0; i < 10; i++) {
                if (enemies[i] != null) {
                    enemies[i].paint(g);
                    // An enemy is dropped only after its whole sprite width has left the screen,
                    // and each drop counts toward escapeLimit.
                    if (enemies[i].X1 < -enemies[i].enemySprite.getWidth()) {
                        enemies[i] = null;
                        escapedCount++;
                    }
                }
            }
              // once per second the score grows by the current lane number
              if (player != null && tickCounter == 9) {
                // A lane outside 1 to 4 adds nothing; a full minute in lane 4 earns 240 points.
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
            g.drawString("Score:" + score, 0, advertisements.getTopAddHeight(), Graphics.LEFT | Graphics.TOP);
            g.drawString("Level:" + currentLevel, width / 2,  advertisements.getTopAddHeight(), Graphics.HCENTER | Graphics.TOP);
               // Minutes get a leading zero only below 10, and seconds are padded; 3 minutes 7
               // seconds shows as 03 : 07.
               g.drawString("0" + minutes + " : " + (seconds < 10 ? "0" : "") + seconds, width, advertisements.getTopAddHeight(), Graphics.RIGHT | Graphics.TOP);
            // The popup stays up until tick() clears showPopup after 10 ticks.
            if (showPopup && scorePopup != null) {
                scorePopup.paint(g);
            }
            if (player != null) {
           player.paint(g);

            }
            // The explosion is drawn for the 10 ticks tick() counts before switching to game over.
            if (crashed && explosion != null) {
                explosion.paint(g);
            }
            drawCoins(g);
            checkCollisions();
        }  else if (state == stateLevelUpText) {
           g.drawImage(background, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
             g.drawImage(MainCanvas.infoBackground, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
               advertisements.setShowFullScreenAdd(false);
            advertisements.drawAdds(g, 0, 0);
            g.drawImage(backButton, width,  height,  Graphics.RIGHT | Graphics.BOTTOM);
           // Replaces the story in the shared text field, so from here on that field holds the
           // level-up text.
           textField.setText(Constants.levelUpText[0]);
            g.setColor(0xf6ff00);
            textField.paint(g);
        } else if (state == stateFullScreenAd) {
            advertisements.setShowFullScreenAdd(true);
            // If no ad could be drawn, the callback runs at once as a skip, so the pending
            // transition still takes place.
            boolean shown = advertisements.drawFullScreenAdd(g);
            if (shown == false) {
                advertisementsCallBack(Advertisements.skipAddCode);
            }

        } else if (state == stateGameOver) {
            g.drawImage(background, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
             g.drawImage(MainCanvas.infoBackground, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(gameOverImage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
           
        }else if (state == stateLevelUp) {
            g.drawImage(background, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
             g.drawImage(MainCanvas.infoBackground, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(levelUpImage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
           
        }else if (state == stateGameComplete) {
            g.drawImage(background, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
             g.drawImage(MainCanvas.infoBackground, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(gameCompleteImage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
           
        }
         else if (state == stateSplash) {
             g.drawImage(MainCanvas.infoBackground, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
            

        }
         
        // Overlays drawn on every screen except the full-screen ad, which owns the whole display.
        if (state != stateFullScreenAd) {
            advertisements.drawAdds(g, 0, 0);
            advertisements.setShowFullScreenAdd(false);
             g.drawImage(backButton, width,  height,  Graphics.RIGHT | Graphics.BOTTOM);
        }
         if (state == stateMenu&&!showStartPrompt) {
      
           g.drawImage(nextButton, 0, height, Graphics.LEFT | Graphics.BOTTOM);
        }

    }

      /**
       * First ends the run if too many enemies escaped. It then checks each coin, enemy and rock
       * against the player: a coin adds 10, an enemy in the player's lane adds 5 and starts a
       * popup, and a rock in the player's lane crashes the bike. The player is null after a crash,
       * which stops collisions, lane scoring and input until resetGame makes a new player.
       */
      private void checkCollisions() {
         if (escapedCount >= escapeLimit) {
            state = stateFullScreenAd;
            transitionReason = 3;
            // Cleared here so the same escapes do not trigger the limit again on the next frame.
            escapedCount = 0;
        }
         if (player != null) {
            for (int i = 0; i < 5; i++) {
                if (coins[i] != null && coins[i].powerSprite.collidesWith(player.playerSprite, true)) {
                    coins[i] = null;
                    score += 10;
                     if(MainCanvas.soundOn)
                    coinSound.playSound(1);
                }
            }
               for (int i = 0; i < 10; i++) {
                // The lane test runs before the pixel-level collision, so a sprite that overlaps
                // from a neighbouring lane does not count.
                if (enemies[i] != null && player.selectIndex == enemies[i].roadNumber
                        && enemies[i].enemySprite.collidesWith(player.playerSprite, true)) {
                    showPopup = true;
                    score += 5;
                    if(MainCanvas.soundOn)
                     engineSound.playSound(1);
                    // The popup starts at x = 0 on the player's row and moves at the speed of the
                    // enemy that was hit.
                    scorePopup = new ScorePopup(0, player.Ycord, enemies[i].speed);
                    enemies[i] = null;
                }
            }
             for (int j = 0; j < 10; j++) {
                if (rocks[j] != null && player.selectIndex == rocks[j].roadType
                        && rocks[j].destObjSprites.collidesWith(player.playerSprite, true)) {
                    crashed = true;
                    // Places the explosion one and a half sprite heights above Ycord; with a
                    // height of 40 and a Ycord of 200, that gives 200 - 40 - 20 = 140.
                    int explosionY = player.Ycord - player.playerSprite.getHeight() - player.playerSprite.getHeight() / 2;
                    explosion = new Animation(0, explosionY);
                    player=null;
                      if(MainCanvas.soundOn)
                        crashSound.playSound(1);
                     backgroundMusic.stopSound();
                     // The loop must stop here because player is now null and the next iteration
                     // would read player.selectIndex.
                     break;
                }
             }
         }
      }

    /**
     * Codes -1 and -2 first pick the top or bottom banner in every state, then the current screen
     * handles the key, and -7 acts as back. The ad system sees every key at the end, and a repaint
     * follows.
     */
    protected final void keyPressed(int code) {
     if(code==-1){
        advertisements.selectAdds(true, false);
       }
       else if(code==-2){
        advertisements.selectAdds(false, true);
       }
      
       // This check comes before the playing check, so the same key that leaves the level-up text
       // is also passed to player.keypressed.
       if (state == stateLevelUpText) {
          state=statePlaying;
        }
      if (state == stateMenu) {
            if (showStartPrompt) {
                showStartPrompt = false;
            } else {
                levelSelect.keyPressed(code);
                  // The picker index is zero-based and level numbers are one-based.
                  currentLevel = levelSelect.getSelectIndex() + 1;
            }
        }
      if (state == statePlaying) {
            if (player != null) {
                player.keypressed(code);
            }
        }
       if (code == -7) {
         advertisements.selectAdds(false, false);
           // Back during play resets the run and shows the full-screen ad with reason 1, and the
           // callback then returns to the main canvas.
           if(state==statePlaying){
                resetGame();
                state = stateFullScreenAd;
                transitionReason = 1;
           }
           else  if (state == stateGameOver||state == stateGameComplete) {
              resetGame();
              state = stateMenu;
          }
            else  if (state == stateMenu) {
             // The timer is nulled as well as cancelled, so a later startTimer call creates a new
             // one.
             timer.cancel();
             timer = null;
             SuperBikeRace.midlet.callMainCanvas();
          }
        }
        
            advertisements.keyPressed(code);
            repaint();
            

        
    }

     /**
      * Turns touches into the same actions as keys, mostly by calling keyPressed with the matching
      * code, so both inputs share one path.
      */
     protected final void pointerPressed(int x, int y) {
         if (state == stateLevelUpText) {
           state=statePlaying;
        }
           if (state == stateMenu) {
              // The next button in the bottom-left corner swaps levelSelect.screen between 0 and
              // 1; the return stops the touch from also picking a level.
              if (y > height - nextButton.getHeight() && y < height && x > 0 && x < nextButton.getWidth()) {
              if (levelSelect.screen == 1) {
                   levelSelect.screen = 0;
                }else if (levelSelect.screen == 0) {
                  levelSelect.screen = 1;
                }
                return;
            }
              if (y > height -  backButton.getHeight() && y < height && x > width - backButton.getWidth() && x < width) {
              keyPressed(-7);
              
               return;
            }
            if (showStartPrompt) {
                showStartPrompt = false;
            } else {
                levelSelect.pointerPressed(x, y);
                currentLevel = levelSelect.getSelectIndex()+ 1;
            }
        }
           
      if (state == stateGameOver||state == stateGameComplete) { 
            // On these screens only the x range is checked, so any touch in the back button's
            // column, at any height, counts as back.
            if (x > width - backButton.getWidth() && x < width) {
               keyPressed(-7);
                return;
            }
        }
         if (state == statePlaying) {
             // A touch in a banner row selects that banner unless it falls in the back button's
             // column; a touch anywhere else clears the selection.
             if (y > 0 && y < advertisements.getTopAddHeight()){
            if (x > 0 && x < width - backButton.getWidth()) {
            advertisements.selectAdds(true, false);
            }
            }else if (y > height - advertisements.getBottomAddHeight() && y < height) {
                if (x > 0 && x < width - backButton.getWidth()) {
                 advertisements.selectAdds(false, true);
                }
                }else{
                    advertisements.selectAdds(false, false);
                }
          if (y > height - backButton.getHeight() && y < height && x > width - backButton.getWidth() && x < width) { 
              keyPressed(-7);
               return; 
            }
             // The top half sends -1 and the bottom half sends -2, which steer the player and also
             // select the matching banner in keyPressed. A touch exactly at height / 2 sends
             // neither.
             if (y > 0 && y < height / 2) {
                if (x > 0 && x < width) {
                    keyPressed(-1);
                }
            } else if (y > height / 2 && y < height && x > 0 && x < width) {
             
                keyPressed(-2);
            }
            }
           // Touches that reach here, and were not ended by an early return, also go to the ad
           // system.
           advertisements.pointerPressed(x, y);
            repaint();
      }

    /**
     * Creates a timer only when none exists; its task runs at once and then every 100 ms, calling
     * tick before repaint so countdown changes show on the same frame.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    tick();
                    repaint();
                }
            }, 0, 100);
        }
    }

    /**
     * Runs the 10-tick countdowns, about one second each: the popup timeout, the crash before game
     * over, and the level-up image before the level-up text.
     */
    public final void tick() {
          if (state == statePlaying) {
           if (showPopup) {
                popupTimer++;
                if (popupTimer == 10) {
                    popupTimer = 0;
                    showPopup = false;
                }
            }
            if (crashed) {
                popupTimer++;
                if (popupTimer == 10) {
                    popupTimer = 0;
                    crashed = false;
                    state = stateGameOver;
                }
            }
        } if (state == stateLevelUp) {
                levelUpTicks++;
                if (levelUpTicks == 10) {
                    levelUpTicks = 0;
                    state=stateLevelUpText;
                }
            }
       
    }

    /**
     * Clears score, clock, escapes, every slot and the crash flag, and gives the run a new player;
     * currentLevel is kept.
     */
    private void resetGame() {
        score = 0;
        minutes = 0;
        seconds = 0;
        escapedCount = 0;
     // Music stays off until setLevelMap starts it again.
     backgroundMusic.stopSound();
    spawnCounter=0;
    
 for (int i = 0; i < 10; i++) {
            enemies[i] = null;
        }

       
  for (int i = 0; i < 10; i++) {
            rocks[i] = null;
        }
        for (int i = 0; i < 5; i++) {
            coins[i] = null;
        }
        crashed = false;
        popupTimer = 0;
        player = new GamePlayer(height);

    }

    

    /**
     * Runs when the full-screen ad finishes or paint reports it could not be shown. The reason
     * argument is used only when the call is forwarded to MainCanvas; otherwise the stored
     * transitionReason decides the next screen.
     */
    public final void advertisementsCallBack(int reason) {
        if (SuperBikeRace.midlet.fulladSkipAction== 1) {
            MainCanvas.mainCanvas.advertisementsCallBack(reason);
            return;
        }
        if (transitionReason == 1) {
            state = stateMenu;
            timer.cancel();
            timer = null;
            SuperBikeRace.midlet.callMainCanvas();
        } else if (transitionReason == 2) {
        } else if (transitionReason == 3) {
            state = stateGameOver;
        } else if (transitionReason == 4) {
            state = stateLevelUp;
            highestLevel = levelSelect.getUnlockedLevel();
            if (highestLevel < levelCount && currentLevel == highestLevel) {
                highestLevel++;
                currentLevel++;
                levelSelect.setUnlockedLevel(currentLevel);
            } else {
                currentLevel++;
                if (currentLevel > levelCount) {
                    state = stateGameComplete;
                    transitionReason = -1;
                    repaint();
                    return;
                }
            }
              // Loads the next level's grid, restarts the music and resets the clock; score
              // carries over and is checked against the next, higher target.
              levelMap = levelLoader.loadLevel(levelFiles[currentLevel - 1], mapRows, mapColumns);
            setLevelMap(levelMap);
            seconds = 0;
            minutes = 0;
        }
        // Cleared so a later callback with no new transition changes nothing.
        transitionReason = -1;
        repaint();
    }

    /**
     * Public so other code can ask this canvas to redraw.
     */
    public final void doRepaint() {
        repaint();
    }

  
}
