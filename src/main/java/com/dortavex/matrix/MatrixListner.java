/*
 * Single-method callback through which the grid reports integer event codes.
 */
package com.dortavex.matrix;

public interface MatrixListner {

    public void matrixResponse(int responseCode);
}
