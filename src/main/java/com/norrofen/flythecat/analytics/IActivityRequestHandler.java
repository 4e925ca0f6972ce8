package com.norrofen.flythecat.analytics;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * What the game asks of the platform that runs it: analytics, ads, and the games client with its
 * leaderboards and achievements.
 */
public interface IActivityRequestHandler
{
    public Tracker getTracker(TrackerName trackerName);

    public void showAds(boolean show);

    public void ShowLeaderboards();

    public void ShowAchievements();

    public void uploadHighscore();

    public GoogleApiClient getGoogleApiClient();
}
