package com.norrofen.flythecat;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.norrofen.flythecat.analytics.IActivityRequestHandler;
import com.norrofen.flythecat.analytics.TrackerName;
import com.norrofen.flythecat.data.AchievementsTracker;

/**
 * Desktop start, and the platform handler as the phone's activity would be. Analytics and the
 * games client are the stand-ins in stubs/; ads, leaderboards and achievements have no desktop
 * service, so what they would show or send is logged.
 */
public class DesktopLauncher implements IActivityRequestHandler
{
    private Tracker tracker = new Tracker();
    private GoogleApiClient apiClient = new GoogleApiClient();

    public static void main(String[] args)
    {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Fly the Cat");
        // The 3:4 ratio of the 48 by 64 scene, ten times larger.
        config.setWindowedMode(Constants.WIDTH * 10, Constants.HEIGHT * 10);
        new Lwjgl3Application(new Drop(new DesktopLauncher()), config);
    }

    @Override
    public Tracker getTracker(TrackerName trackerName)
    {
        return tracker;
    }

    @Override
    public void showAds(boolean show)
    {
        Gdx.app.log(Drop.TAG, show ? "ad shown" : "ad hidden");
    }

    @Override
    public void ShowLeaderboards()
    {
        Gdx.app.log(Drop.TAG, "leaderboard: best height " + AchievementsTracker.best_height);
    }

    @Override
    public void ShowAchievements()
    {
        String reached = (AchievementsTracker.lowjumper ? " lowjumper" : "") + (AchievementsTracker.highjumper ? " highjumper" : "");
        Gdx.app.log(Drop.TAG, "achievements reached:" + (reached.isEmpty() ? " none" : reached));
    }

    @Override
    public void uploadHighscore()
    {
        Gdx.app.log(Drop.TAG, "high score uploaded: " + AchievementsTracker.best_height);
    }

    @Override
    public GoogleApiClient getGoogleApiClient()
    {
        return apiClient;
    }
}
