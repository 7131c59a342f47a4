/*
 * Lays out square tiles on a TiledLayer sized to the screen and fills them from a level array.
 * When auto-move is on, each paint shifts the layer a fraction of a cell. setGames computes cell
 * size, margins and start offsets once. paint then moves the offset for the chosen scroll type,
 * optionally returns it to the start at the grid's end, and reports to the MatrixListner with
 * matrixEnd and updatePlayerOnMatrixCallBack.
 */
package com.dortavex.matrix;

import com.dortavex.SuperBikeRace.CommanFunctions;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

public class Matrix {

    private TiledLayer gameLayer;
    private Image tiledImg;
    private int topAddH;
    private int bottamAddH;
    private int screenW;
    private int screenH;
    private int cellW;
    private int cellH;
    private int numberOfCell = 15;
    /**
     * Number of paints needed to scroll one cell. Cell size is rounded to a multiple of it, and
     * changing it later through setStepToCross does not resize cells.
     */
    private int stepToCross = 3;
    private int tiletXcord;
    private int tiletYcord;
    private int initialTiletXcord;
    private int initialTiletYcord;
    private int maxRow = 200;
    private int maxCol = 10;
    private int maxXLength = 0;
    private int maxYLength = 0;
    private int scrollingType = 0;
    /**
     * Scroll direction codes for setScrollType. With any other value, including the default 0,
     * paint keeps the position fixed but still counts frames and sends callbacks.
     */
    public static int scrollRTL = 1;
    public static int scrollBTT = 2;
    public static int scrollTTB = 3;
    public static int scrollLTR = 4;
    public static int pressOnCell = 10;
    public static int matrixEnd = 22;
    public static int updatePlayerOnMatrixCallBack = 11;
    private int numOfFrameInTiledImage = 0;
    private int movingCounter = 0;
    MatrixListner matrixListner;
    public boolean isAutoMove = false;
    private boolean isResetCordintate = false;

    /**
     * setGames is not called here, so no cell size or TiledLayer exists after this constructor.
     */
    public Matrix(int mxcol, int mxRow, int width, int height) {
        this.screenH = width;
        this.screenW = height;
        this.maxCol = mxcol;

        this.maxRow = mxRow;

    }

    public Matrix(int width, int height, int mxcol, int mxRow, int NumOfCellOnScreen, Image timage, int nofim) {
        this.screenH = width;
        this.screenW = height;
        this.maxCol = mxcol;

        this.maxRow = mxRow;
        this.numberOfCell = NumOfCellOnScreen;
        this.tiledImg = timage;
        this.numOfFrameInTiledImage = nofim;
        setGames();
    }

    public Matrix(int width, int height, int mxcol, int mxRow, int NumOfCellOnScreen, MatrixListner ml, Image timage, int nofim) {
        this.screenH = height;
        this.screenW = width;
        this.maxCol = mxcol;

        this.maxRow = mxRow;
        this.numberOfCell = NumOfCellOnScreen;
        this.matrixListner = ml;
        this.tiledImg = timage;
        this.numOfFrameInTiledImage = nofim;
        // Screens under 240 by 320 get a 15% top margin and no bottom margin. Larger ones get 10%
        // of height for both, so 240 by 320 gives 32 pixels each.
        if (screenW < 240 && screenH < 320) {
            topAddH = (15 * screenH) / 100;
        } else {
            bottamAddH = topAddH = (10 * screenH) / 100;
        }
        setGames();

    }

    private void setGames() {
        if (screenW > screenH) {
            bottamAddH = 0;
        }
        // Usable height over maxRow is rounded down to a multiple of stepToCross, capped so
        // numberOfCell cells fit across screenW, then rounded again. If no positive multiple lies
        // at or below the value, it stays unchanged. Example at 240 by 320 with maxRow 10 and 15
        // cells: 256/10 = 25, rounded to 24; 24*15 = 360 exceeds 240, so 240/15 = 16, rounded to
        // 15.
        cellH = (screenH - (bottamAddH + topAddH)) / maxRow;

        // round the cell size down to a multiple of stepToCross
        if (cellH % stepToCross != 0) {

            for (int i = cellH; i > 0; i--) {
                if (i % stepToCross == 0) {
                    cellH = i;
                    break;
                }
            }
        }
        if (cellH * numberOfCell > screenW) {
            cellH = (screenW / numberOfCell);
        }
        if (cellH % stepToCross != 0) {

            for (int i = cellH; i > 0; i--) {
                if (i % stepToCross == 0) {
                    cellH = i;
                    break;
                }
            }
        }

        // Square cells that are a multiple of stepToCross let paint move exactly one cell every
        // stepToCross frames, matching the callback cadence.
        cellW = cellH;

        maxXLength = cellW * maxCol;
        maxYLength = cellH * maxRow;

        // The visible numberOfCell columns are centred horizontally, and the grid height is
        // centred between the margins. The example gives x = (240-225)/2 = 7 and y =
        // (320-(64+150))/2+32 = 85.
        initialTiletXcord = tiletXcord = ((screenW - (cellW * numberOfCell)) / 2);

        initialTiletYcord = tiletYcord = ((screenH - (topAddH + bottamAddH + (cellH * maxRow))) / 2) + topAddH;

        try {

            // The tile strip is scaled to numOfFrameInTiledImage cells wide and one cell tall, so
            // each tile is exactly one cell. Any failure is rethrown unchecked.
            tiledImg = CommanFunctions.scale(tiledImg, cellW * numOfFrameInTiledImage, cellH);

            gameLayer = new TiledLayer(maxCol, maxRow, tiledImg, cellW, cellH);

        } catch (Exception ex) {
            throw new RuntimeException(ex.toString());
        }
    }

    /**
     * lvl is indexed [row][col], while TiledLayer takes the column first. An exception such as a
     * short array is printed and leaves the remaining cells unset.
     */
    public void setLevel(int lvl[][]) {
        try {

            for (int row = 0; row < maxRow; row++) {
                for (int col = 0; col < maxCol; col++) {
                    gameLayer.setCell(col, row, lvl[row][col]);
                }
            }

        } catch (Exception e) {
            System.out.println("Exception in setLevel " + e);
        }

    }

    public void setCellValue(int col, int row, int tileIndex) {
        gameLayer.getCell(col, row);

        gameLayer.setCell(col, row, tileIndex);
    }

    public int getCellValue(int col, int row) {
        try {
            if (row < 0 || row >= maxRow || col < 0 || col >= maxCol) {
                return -1;
            }
            return gameLayer.getCell(col, row);
        } catch (Exception e) {
            return -1;
        }
    }

    public int getCellH() {
        return cellH;
    }

    public int getCellW() {
        return cellW;
    }

    public void paint(Graphics g) {
        // The layer is drawn before setPosition, so each frame shows the offset computed in the
        // previous call.
        gameLayer.paint(g);

        gameLayer.setPosition(tiletXcord, tiletYcord);

        if (this.isAutoMove) {
            if (scrollingType == scrollRTL) {
                // Moves left by cellW/stepToCross, which is 5 pixels for 15-pixel cells. With
                // resets on, once the grid's right edge passes the screen's right edge, the offset
                // returns to its start and matrixEnd is sent.
                tiletXcord = tiletXcord - cellW / stepToCross;
                if (isResetCordintate) {
                    if (tiletXcord < -(maxXLength - screenW)) {
                        tiletXcord = initialTiletXcord;
                        matrixListner.matrixResponse(matrixEnd);
                    }
                }
            } else if (scrollingType == scrollLTR) {
                tiletXcord = tiletXcord + 10;
                if (isResetCordintate) {
                    if (tiletXcord > (maxXLength - screenW)) {
                        tiletXcord = initialTiletXcord;
                        matrixListner.matrixResponse(matrixEnd);
                    }
                }
            } else if (scrollingType == scrollBTT) {
                tiletYcord = tiletYcord - cellH / stepToCross;
                if (isResetCordintate) {
                    if (tiletYcord < -(maxYLength - screenH)) {
                        tiletYcord = initialTiletYcord;
                    }
                }

            } else if (scrollingType == scrollTTB) {
                tiletYcord = tiletYcord + cellH / stepToCross;
                if (isResetCordintate) {
                }
            }

            movingCounter++;
            if (movingCounter % stepToCross == 0) {
                matrixListner.matrixResponse(updatePlayerOnMatrixCallBack);
            }
        }

    }

    public void makeCellSelectable(Boolean flage) {
    }

    public void setSelectedCell(int row, int col) {
    }

    public void setSelectedCellImg(Image selC) {
    }

    /**
     * For top-to-bottom scrolling, the grid starts with its bottom edge on the screen's bottom
     * edge. That offset also becomes the value resetXYCord restores.
     */
    public void setScrollType(int ty) {
        scrollingType = ty;
        if (scrollingType == scrollTTB) {
            tiletYcord = -(maxYLength - screenH);
            initialTiletYcord = tiletYcord;
        }
    }

    public int scrollType() {
        return scrollingType;
    }

    public Cell getCurrentCell() {
        Cell currentCell = null;
        return currentCell;
    }

    public void setIsResetCordintate(boolean isResetCordintate) {
        this.isResetCordintate = isResetCordintate;
    }

    public void setAutoMove(boolean isAutoMove) {
        this.isAutoMove = isAutoMove;
    }

    public void setStepToCross(int stepToCross) {
        this.stepToCross = stepToCross;
    }

    public int getTopAddH() {
        return topAddH;
    }

    public int getStepToCross() {
        return stepToCross;
    }

    /**
     * The outer loop walks numberOfCell rows downward from the current offset, and the inner loop
     * walks maxRow cells rightward. Bounds are strict, so a point on a cell border matches
     * nothing, and null is returned when no cell contains the point.
     */
    public Cell getCurrentCell(int x, int y) {
        Cell cl = null;
        int ctX = tiletXcord;
        int ctY = tiletYcord;
        for (int i = 0; i < numberOfCell; i++) {
            for (int j = 0; j < maxRow; j++) {

                if (x > (ctX) && x < (ctX + cellW)) {
                    if (y > (ctY) && y < (ctY + cellH)) {
                        cl = new Cell();
                        cl.currentCell = j;
                        cl.currentRow = i;
                        cl.valueofCurrentCell = gameLayer.getCell(j, i);
                        return cl;
                    }
                }
                ctX = ctX + cellW;
            }
            ctY = ctY + cellH;
            ctX = tiletXcord;
        }
        return cl;
    }

    public void resetXYCord() {
        tiletXcord = initialTiletXcord;
        tiletYcord = initialTiletYcord;
    }

    public TiledLayer getGameLayer() {
        return gameLayer;
    }

    public int getBottamAddH() {
        return bottamAddH;
    }

    public int getInitialTiletYcord() {
        return initialTiletYcord;
    }

    public int getInitialTiletXcord() {
        return initialTiletXcord;
    }

    public int gettiletYcord() {
        return tiletYcord;
    }
}
