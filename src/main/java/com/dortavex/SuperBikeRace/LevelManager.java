/*
 * Loads a level layout from a classpath text resource and turns it into an int grid of rows by
 * cols. loadLevel reads the whole resource into a string and hands it to getLevel to parse. An
 * IOException gives null instead of a grid.
 */
package com.dortavex.SuperBikeRace;

import java.io.IOException;
import java.io.InputStream;

public class LevelManager 
{
	
	/**
	 * for creating the level layouts and load it loadlevel is used
	 */
	
	public int[][] loadLevel(String filename,int cols,int rows)
	{
		try
		{
			InputStream is = this.getClass().getResourceAsStream(filename);
			int size = is.available();
			byte[] levels = new byte[size];
			is.read(levels);
			is.close();
			String levelData = new String(levels);
			
			return getLevel(levelData,cols,rows);
		} catch (IOException e) {
		}
		return null;
	}
	
	/**
	 * parses the level text into a row/column array
	 */
	
	private int[][] getLevel(String data,int icol,int irow)
	{
		int col = icol;
		int row = irow;
		int[][] temp = new int[row][col];
		
		for(int i = 0; i < row; i ++)
		{
			for(int j = 0; j < col; j ++)
			{
				temp[i][j] =  0;
			}
		}

		// tempRow and tempCol point at the next cell to fill. Each space ends a pending number and
		// each '-' writes 0, and both advance one cell; any other character, such as a line break,
		// is skipped. For example, with 2 cols the text "4 12 - 7 " gives the rows [4,12] and
		// [0,7].
		int tempCol = 0;
		int tempRow = 0;
		StringBuffer buffer = new StringBuffer();
		for(int i = 0; i < data.length(); i ++)
		{
			int imgMapValue = data.charAt(i);
			if((data.charAt(i) >= '0' && data.charAt(i) <= '9') || imgMapValue == 32)
			{
				if(imgMapValue == 32)
				{
					try
					{
						if(buffer.length() > 0)
						{
							String s = buffer.toString();
							int ivalue = Integer.parseInt(s);
							temp[tempRow][tempCol] = ivalue;
							buffer.delete(0,buffer.length());
							tempCol ++;
						}
					}
					catch (Exception e)
					{
					}
				}
				else
				{
					buffer.append(data.charAt(i) - '0');
				}
			}
			else if(data.charAt(i) == '-')
			{
				temp[tempRow][tempCol] = 0;
				tempCol ++;
			}
			// A full row wraps to column 0 of the next row, and once the last row is filled the
			// rest of the text is ignored.
			if(tempCol == col)
			{
				tempRow++;
				if(tempRow == row)
				{
					return temp;
				}
				tempCol = 0;
			}
		}
		return temp;
	}
	
}
