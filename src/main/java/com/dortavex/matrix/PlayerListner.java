/*
 * Single-method callback that is handed a Vector of coordinate information.
 */
package com.dortavex.matrix;

import java.util.Vector;

public interface PlayerListner {

    public void cordinateInfo(Vector vbox);
}
