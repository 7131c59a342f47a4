/*
 * Plain record of a grid cell: its column, its row and its value.
 */
package com.dortavex.matrix;

public class Cell {

    public int currentCell;
    public int currentRow;
    public int valueofCurrentCell;
}
