package unnamed;

import com.dortavex.SuperBikeRace.GameTexts;
import com.dortavex.SuperBikeRace.LevelLoader;
import com.dortavex.SuperBikeRace.LevelSelector;
import com.dortavex.SuperBikeRace.MainCanvas;
import com.dortavex.SuperBikeRace.SuperBikeRace;
import com.dortavex.SuperBikeRace.TextArea;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.AdListener;
import smapps.AdManager;

public final class RaceCanvas extends Canvas implements AdListener {

    private int stateMenu = 0;
    private int statePlaying = 1;
    private int stateGameOver = 2;
    private int stateResults = 3;
    private int stateLevelUp = 4;
    private int stateGameComplete = 5;
    private int stateSplash=6;
     private int stateHelp = 7;
     private boolean showStartPrompt;
     private  TextArea menu;
    public static int state = 0;
    private Timer timer;
    private Image background,backButton;  
    private int width, height;
    private AdManager softKeys;
    private SuperBikeRace midlet;
    private static int topBarHeight, bottomBarHeight;
  
      public static RaceCanvas instance;
    private Image gameOverImage;
      private Image levelUpImage;
      private Image gameCompleteImage;
    private int transitionReason;
    private int score = 0;
// Level select

    private int mapColumns = 7;
    private int mapRows = 7;
    private int[][] levelMap;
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
    private LevelSelector levelSelect;
    private int highestLevel = 1;
    private int levelCount = 20;
    private LevelLoader levelLoader;
    
    private Image[] speedImages;
    private int currentLevel=1;
    private Image nextButton;
    
    private int minutes = 0;
    private int seconds = 0;
    private int tickCounter;
    private int spawnCounter;
   private int timeLimit;
     private ScrollingBackground scrollingBackground;
    private Enemy[] enemies;
    private Player player;
    private Rock[] rocks;
    private Explosion explosion;
    private SoundPlayer engineSound,crashSound,backgroundMusic;
    private SoundPlayer coinSound;
    private Coin[] coins;
    private ScorePopup scorePopup;
    private int escapedCount = 0;
    private int[] levelScoreTargets = {400, 600, 850, 1200, 1600, 2000, 2300, 2700, 3000, 3300,3500, 3800, 4200, 4500, 4900, 5200,5500, 5800, 4200, 4500};
    private boolean showPopup;
    private boolean crashed;
     private int escapeLimit;
      private int levelUpTicks;
       private int popupTimer;

    public RaceCanvas(SuperBikeRace midlet) {
        setFullScreenMode(true);
          instance = this;
          width = getWidth();
        height = getHeight();
        this.midlet = midlet;
        menu = new TextArea();
       
        softKeys = AdManager.getInstance(this.midlet, width, height, this,
                this, SuperBikeRace.isRFWP);
        topBarHeight = softKeys.getTopHeight();
        bottomBarHeight = softKeys.getBottomHeight();
        int availH = height - (topBarHeight + bottomBarHeight);
        menu.setSize(Util.percent(width, 96), availH - 10);
        menu.setPosition(Util.percent(width, 2), topBarHeight + 6);
        menu.setText(GameTexts.introText);
        showStartPrompt = true;
        levelLoader = new LevelLoader();
   engineSound = new SoundPlayer(this.midlet);
        engineSound.load("/res/game/tractor.wav", 2);
        coinSound = new SoundPlayer(this.midlet);
        coinSound.load("/res/game/coin.wav", 2);
       crashSound = new SoundPlayer(this.midlet);
        crashSound.load("/res/game/tractor.wav", 2);
        backgroundMusic=new SoundPlayer(this.midlet);
        backgroundMusic.load("/res/game/jungle.wav", 2);
        try {
            gameOverImage = Image.createImage("/res/game/gameover.png");
              gameOverImage = Util.scaleImage(gameOverImage, width * 60 / 100, height  * 20 / 100);
               levelUpImage = Image.createImage("/res/game/levelUp.png");
            levelUpImage = Util.scaleImage(levelUpImage, width * 60 / 100, height  * 20 / 100);
             gameCompleteImage = Image.createImage("/res/game/gamecomp.png");
            gameCompleteImage = Util.scaleImage(gameCompleteImage, width * 60 / 100, height  * 20 / 100);
               backButton = Image.createImage("/res/menu/back.png");
            backButton = Util.scaleImage(backButton, width * 20 / 100, height  * 12 / 100);
                background = Image.createImage("/res/game/gamebg.png");
                nextButton = Image.createImage("/res/menu/next.png");
            nextButton = Util.scaleImage(nextButton, width * 20 / 100, height  * 12 / 100);
               
          background = Util.scaleImage(background, width, height);
            Font.getFont(32, Font.STYLE_PLAIN, Font.SIZE_SMALL);
            startTimer();
              levelSelect = new LevelSelector(width, height, mapColumns, mapRows, levelCount);
                speedImages = new Image[4];
         
            loadGearImages();
            player = new Player(height);

            enemies = new Enemy[10];
      coins = new Coin[5];
       rocks = new Rock[10];
       scrollingBackground = new ScrollingBackground(height, width);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    
    private void loadGearImages() {

        for (int i = 0; i < 4; i++) {
            try {
                speedImages[i] = Image.createImage("/res/game/" + (i + 1) + ".png");
                speedImages[i] = Util.scaleImage(speedImages[i], width * 13 / 100, height * 10 / 100);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

public final void setLevelMap(int[][] levelData) {
        levelMap = levelData;
         if(MainCanvas.soundEnabled)
         backgroundMusic.play(-1);

    }

  private void spawnRock() {
        for (int i = 0; i < 10; i++) {
            if (rocks[i] == null) {
                int lane = Util.random(0, 5);
                int typeNo = Util.random(1, 5);
                rocks[i] = new Rock(height, width, lane, typeNo);
                break;
            }
        }
    }
  

  private void spawnEnemy() {
        for (int i = 0; i < 10; i++) {
            if (enemies[i] == null) {
                int lane = Util.random(0, 5);
                int typeNo = Util.random(1, 5);
                enemies[i] = new Enemy(height, width, lane, typeNo);
                break;
            }
        }
    }
  
  private void spawnCoin() {
        for (int i = 0; i < 5; i++) {
            if (coins[i] == null) {
                int lane = Util.random(0, 3);
                int typeNo = Util.random(1, 5);
                coins[i] = new Coin(width, height, lane, typeNo);
                break;
            }
        }
    }
  
  private void drawCoins(Graphics g) {
        for (int i = 0; i < 5; i++) {
            if (coins[i] != null) {
                coins[i].paint(g);
                if (coins[i].x < 0) {
                    coins[i] = null;
                }
            }
        }
    }

    protected final void paint(Graphics g) {
      SuperBikeRace.midlet.fulladSkipAction=2;
      
        if (state == stateMenu) {
            startTimer();
            currentLevel = 1;
             if (showStartPrompt) {
                 g.drawImage(MainCanvas.backgroundImage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
                g.setColor(0xffffff);
                menu.paint(g);
                g.setClip(0, 0, width, height);
                g.drawString("Press any key / touch", width / 2, height - softKeys.getBottomHeight() - 5, Graphics.BOTTOM | Graphics.HCENTER);
            } else {
                g.setColor(0xffffff);
                levelSelect.paint(g);
            }
        } else if (state == statePlaying) {
              softKeys.setEnabled(false);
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
                timeLimit = 4;
            }
             if (currentLevel < 10) {
                escapeLimit = 5;
            } else {
                escapeLimit = 8;
            }
             if (score > levelScoreTargets[currentLevel - 1]) {
                state = stateResults;
                transitionReason = 4;
            }

             if (minutes == timeLimit) {
                state = stateResults;
                transitionReason = 3;
            }
            
            g.setColor(0x808080);
            g.fillRect(0, 0, width, height);
       if (scrollingBackground != null) {
       scrollingBackground.paint(g);
        }
          for (int i = 0; i < 10; i++) {
                if (rocks[i] != null) {
                    rocks[i].paint(g);
                     if (rocks[i].x < 0) {
                        rocks[i] = null;
                    }
                }
            }
            for (int i = 0; i < 10; i++) {
                if (enemies[i] != null) {
                    enemies[i].paint(g);
                    if (enemies[i].x < -enemies[i].sprite.getWidth()) {
                        enemies[i] = null;
                        escapedCount++;
                    }
                }
            }
              // once per second the score grows by the current lane number
              if (player != null && tickCounter == 9) {
                if (player.lane == 1) {
                    score += 1;
                } else if (player.lane == 2) {
                    score += 2;
                } else if (player.lane == 3) {
                    score += 3;
                } else if (player.lane == 4) {
                   score += 4;
                }
            }
              g.setColor(0xffffff);
            g.drawString("Score:" + score, 0, softKeys.getTopHeight(), Graphics.LEFT | Graphics.TOP);
            g.drawString("Level:" + currentLevel, width / 2,  softKeys.getTopHeight(), Graphics.HCENTER | Graphics.TOP);
               g.drawString("0" + minutes + " : " + (seconds < 10 ? "0" : "") + seconds, width, softKeys.getTopHeight(), Graphics.RIGHT | Graphics.TOP);
            if (showPopup && scorePopup != null) {
                scorePopup.paint(g);
            }
            if (player != null) {
           player.paint(g);

            }
            if (crashed && explosion != null) {
                explosion.paint(g);
            }
            drawCoins(g);
            checkCollisions();
        }  else if (state == stateHelp) {
           g.drawImage(background, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
             g.drawImage(MainCanvas.backgroundImage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
               softKeys.setFullAdVisible(false);
            softKeys.paint(g, 0, 0);
            g.drawImage(backButton, width,  height,  Graphics.RIGHT | Graphics.BOTTOM);
           menu.setText(GameTexts.helpTexts[0]);
            g.setColor(0xf6ff00);
            menu.paint(g);
        } else if (state == stateResults) {
            softKeys.setFullAdVisible(true);
            boolean skipped = false;
            skipped = softKeys.paintFullAd(g);
            if (skipped == false) {
                onScreenDone(AdManager.closeReason);
            }

        } else if (state == stateGameOver) {
            g.drawImage(background, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
             g.drawImage(MainCanvas.backgroundImage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(gameOverImage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
           
        }else if (state == stateLevelUp) {
            g.drawImage(background, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
             g.drawImage(MainCanvas.backgroundImage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(levelUpImage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
           
        }else if (state == stateGameComplete) {
            g.drawImage(background, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
             g.drawImage(MainCanvas.backgroundImage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(gameCompleteImage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
           
        }
         else if (state == stateSplash) {
             g.drawImage(MainCanvas.backgroundImage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
            

        }
         
        if (state != stateResults) {
            softKeys.paint(g, 0, 0);
            softKeys.setFullAdVisible(false);
             g.drawImage(backButton, width,  height,  Graphics.RIGHT | Graphics.BOTTOM);
        }
         if (state == 0&&!showStartPrompt) {
      
           g.drawImage(nextButton, 0, height, Graphics.LEFT | Graphics.BOTTOM);
        }

    }

      private void checkCollisions() {
         if (escapedCount == escapeLimit) {
            state = stateResults;
            transitionReason = 3;
            escapedCount = 0;
        }
         if (player != null) {
            for (int i = 0; i < 5; i++) {
                if (coins[i] != null && coins[i].sprite.collidesWith(player.sprite, true)) {
                    coins[i] = null;
                    score += 10;
                     if(MainCanvas.soundEnabled)
                    coinSound.play(1);
                }
            }
               for (int i = 0; i < 10; i++) {
                if (enemies[i] != null && player.lane == enemies[i].lane
                        && enemies[i].sprite.collidesWith(player.sprite, true)) {
                    showPopup = true;
                    score += 5;
                    player.sprite.getHeight();
                  player.sprite.getHeight();
                    if(MainCanvas.soundEnabled)
                     engineSound.play(1);
                    scorePopup = new ScorePopup(0, player.y, enemies[i].points);
                    enemies[i] = null;
                }
            }
             for (int j = 0; j < 10; j++) {
                if (rocks[j] != null && player.lane == rocks[j].lane
                        && rocks[j].sprite.collidesWith(player.sprite, true)) {
                    crashed = true;
                    int explosionY = player.y - player.sprite.getHeight() - player.sprite.getHeight() / 2;
                    explosion = new Explosion(0, explosionY);
                    player=null;
                      if(MainCanvas.soundEnabled)
                        crashSound.play(1);
                     backgroundMusic.stop();
                     break;
                }
             }
         }
      }

    protected final void keyPressed(int code) {
     if(code==-1){
        softKeys.setSelection(true, false);
       }
       else if(code==-2){
        softKeys.setSelection(false, true);
       }
      
       if (state == stateHelp) {
          state=statePlaying;
        }
      if (state == stateMenu) {
            if (showStartPrompt) {
                showStartPrompt = false;
            } else {
                levelSelect.keyPressed(code);
                  currentLevel = levelSelect.selectedLevel + 1;
            }
        }
      if (state == statePlaying) {
            if (player != null) {
                player.keyPressed(code);
            }
        }
       if (code == -7) {
         softKeys.setSelection(false, false);
           if(state==statePlaying){
                resetGame();
                state = stateResults;
                transitionReason = 1;
           }
           else  if (state == stateGameOver||state == stateGameComplete) {
              resetGame();
              state = stateMenu;
          }
            else  if (state == stateMenu) {
             SuperBikeRace.midlet.callMainCanvas();
          }
        }
        
            softKeys.keyPressed(code);
            repaint();
            

        
    }

     protected final void pointerPressed(int x, int y) {
         if (state == stateHelp) {
           state=statePlaying;
        }
           if (state == stateMenu) {
              if (y > height - nextButton.getHeight() && y < height && x > 0 && x < nextButton.getWidth()) {
              if (levelSelect.page == 1) {
                   levelSelect.page = 0;
                }else if (levelSelect.page == 0) {
                  levelSelect.page = 1;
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
                currentLevel = levelSelect.selectedLevel+ 1;
            }
        }
           
      if (state == stateGameOver||state == stateGameComplete) { 
            if (x > width - backButton.getWidth() && x < width) {
               keyPressed(-7);
                return;
            }
        }
         if (state == statePlaying) {
             if (y > 0 && y < softKeys.getTopHeight()){
            if (x > 0 && x < width - backButton.getWidth()) {
            softKeys.setSelection(true, false);
            }
            }else if (y > height - softKeys.getBottomHeight() && y < height) {
                if (x > 0 && x < width - backButton.getWidth()) {
                 softKeys.setSelection(false, true);
                }
                }else{
                    softKeys.setSelection(false, false);
                }
          if (y > height - backButton.getHeight() && y < height && x > width - backButton.getWidth() && x < width) { 
              keyPressed(-7);
               return; 
            }
             if (y > 0 && y < height / 2) {
                if (x > 0 && x < width) {
                    keyPressed(-1);
                }
            } else if (y > height / 2 && y < height && x > 0 && x < width) {
             
                keyPressed(-2);
            }
            }
           softKeys.pointerPressed(x, y);
            repaint();
      }

    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new GameTimerTask(this), 0, 100);
        }
    }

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
                    state=stateHelp;
                }
            }
       
    }

    private void resetGame() {
        score = 0;
        minutes = 0;
        seconds = 0;
     backgroundMusic.stop();
    spawnCounter=0;
    
 for (int i = 0; i < 10; i++) {
            enemies[i] = null;
        }

       
  for (int i = 0; i < 10; i++) {
            rocks[i] = null;
        }
        player = new Player(height);

    }

    

    public final void onScreenDone(int reason) {
        if (SuperBikeRace.midlet.fulladSkipAction== 1) {
            MainCanvas.instance.onScreenDone(reason);
            return;
        }
        if (transitionReason == 1) {
            state = stateMenu;
            SuperBikeRace.midlet.callMainCanvas();
        } else if (transitionReason == 2) {
        } else if (transitionReason == 3) {
            state = stateGameOver;
        } else if (transitionReason == 4) {
            state = stateLevelUp;
            highestLevel = LevelSelector.getUnlockedLevel();
            if (highestLevel < levelCount && currentLevel == highestLevel) {
                highestLevel++;
                currentLevel++;
                LevelSelector.setUnlockedLevel(currentLevel);
            } else {
                currentLevel++;
                if (currentLevel > levelCount) {
                    state = stateGameComplete;
                    transitionReason = -1;
                    repaint();
                    return;
                }
            }
              levelMap = levelLoader.load(levelFiles[currentLevel - 1], mapRows, mapColumns);
            setLevelMap(levelMap);
            seconds = 0;
            minutes = 0;
        }
        transitionReason = -1;
        repaint();
    }

    public final void requestRepaint() {
        repaint();
    }

  
}
