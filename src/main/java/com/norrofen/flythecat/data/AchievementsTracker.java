/*
 * Static counters and flags that GameScreen raises during play; nothing shown resets them, so they
 * keep growing for the whole process.
 */
package com.norrofen.flythecat.data;

public class AchievementsTracker {
	
	public static boolean initiator = false;
	
	//achievements done
	public static boolean lowjumper=false;
	public static boolean highjumper=false;
	
	public static int playtimes = 0;
	public static int candy=0;
	public static int black_candy=0;
	public static int yellow_candy=0;
	
	public static int rocket_hit=0;
	public static int crow_hit=0;
	
	/**
	 * Raised in GameScreen whenever the scene camera's y beats the stored value.
	 */
	public static long best_height=0;

	
}
