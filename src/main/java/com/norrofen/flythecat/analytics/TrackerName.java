package com.norrofen.flythecat.analytics;

/**
 * The analytics trackers the game asks its handler for.
 */
public enum TrackerName
{
    APP_TRACKER
}
