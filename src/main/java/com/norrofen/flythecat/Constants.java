/*
 * Holds two shared integer constants, a width of 48 and a height of 64.
 */
package com.norrofen.flythecat;

public class Constants
{
    public static final int WIDTH = 48;
    public static final int HEIGHT = 64;
}
