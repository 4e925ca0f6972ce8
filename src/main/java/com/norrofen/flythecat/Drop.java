/*
 * Game entry object: on create it loads the assets, makes a shared SpriteBatch and font, reports a
 * screen view to analytics, opens the main menu, starts looping background music and connects the
 * Google API client. Ads, leaderboards, achievements and highscore upload are all passed on to the
 * platform handler given to the constructor. Screens hold this object and call back into it.
 */
package com.norrofen.flythecat;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.norrofen.flythecat.analytics.IActivityRequestHandler;
import com.norrofen.flythecat.analytics.TrackerName;
import com.norrofen.flythecat.screens.GameScreen;
import com.norrofen.flythecat.screens.MainMenuScreen;

public class Drop extends Game
{
    public static String TAG = "Drop";

    public BitmapFont font;
    public SpriteBatch batch;
    public Tracker tracker;
    public GoogleApiClient apiClient;

    private IActivityRequestHandler myRequestHandler;

    /**
     * The handler must not be null, because create, the ad methods and the leaderboard methods
     * dereference it.
     */
    public Drop(IActivityRequestHandler handler)
    {
        myRequestHandler = handler;
    }

    public void create()
    {
        // Assets come first because the main menu screen and the music below read them.
        Assets.load();

        batch = new SpriteBatch();
        font = new BitmapFont();

        tracker = myRequestHandler.getTracker(TrackerName.APP_TRACKER);

        tracker.setScreenName("Game Loaded");

        tracker.setSessionTimeout(5000);

        // Send a screen view hit once the game is loaded.
        tracker.send(new HitBuilders.AppViewBuilder().build());

        // The main menu is set before the ads are hidden and the music starts.
        this.setScreen(new MainMenuScreen(this));

        myRequestHandler.showAds(false);
        // Catching the back key keeps Android from closing the app on back, so the screens can
        // handle it themselves.
        Gdx.input.setCatchBackKey(true);
        Assets.music.play();
        Assets.music.setLooping(true);
        Assets.music.setVolume(0.50f);

        apiClient = myRequestHandler.getGoogleApiClient();
        apiClient.connect();
    }

    public void render()
    {
        super.render();
    }

    /**
     * Frees only the batch and font; the static assets stay loaded.
     */
    public void dispose()
    {
        batch.dispose();
        font.dispose();
    }

    public void showAd()
    {
        myRequestHandler.showAds(true);
    }

    public void showLeaderboard()
    {
        myRequestHandler.ShowLeaderboards();
    }

    /**
     * The old batch and font are disposed and replaced before the new GameScreen is made, so the
     * new screen gets fresh ones.
     */
    public void restart()
    {
        dispose();
        batch = new SpriteBatch();
        font = new BitmapFont();
        this.setScreen(new GameScreen(this));
    }

    public void hideAd()
    {
        myRequestHandler.showAds(false);
    }

    public void saveHighscore() {
        myRequestHandler.uploadHighscore();
    }

    public void showAchievements() {myRequestHandler.ShowAchievements();}
}
