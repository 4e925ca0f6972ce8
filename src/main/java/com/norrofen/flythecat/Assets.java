/*
 * Loads every texture region, font, nine-patch, particle effect and audio clip the game uses into
 * public static fields, so any class can reach them after one call to load(). The regions,
 * nine-patches and the particle effect's images all come out of one texture atlas, which load()
 * creates first and which has to stay alive while they are in use. Until load() has run, every
 * field is null.
 */
package com.norrofen.flythecat;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

public class Assets
{
    public static TextureAtlas atlas;
    public static TextureRegion cat;
    public static TextureRegion background;
    public static TextureRegion crow_left;
    public static TextureRegion crow_right;
    public static TextureRegion crate;
    public static TextureRegion mainmenubackTop;
    public static TextureRegion mainmenubackBottom;
    public static TextureRegion rocket;
    public static TextureRegion sky;
    public static TextureRegion gameover;
    public static TextureRegion candypink, candybrown, candyyellow;
    /**
     * One shared instance: MainActor updates it in act and draws it in draw, so any position or
     * start change applies to that single effect.
     */
    public static ParticleEffect candyParticleEffect;

    public static BitmapFont font32;
    public static BitmapFont font32_big;

    public static NinePatch ninepatch;
    public static NinePatchDrawable ninepatchDrawable;
    public static NinePatch ninepatchup;
    public static NinePatchDrawable ninepatchupDrawable;

    public static Sound playerjump_left;
    public static Sound playerjump_right;
    public static Sound playerdie;
    public static Sound candy_collection;

    public static Music music;

    /**
     * Has to run before any screen or actor reads a field here; Drop.create calls it first for
     * that reason.
     */
    public static void load()
    {
        // The atlas is built first because findRegion, createPatch and the particle effect load
        // all read from it.
        atlas = new TextureAtlas(Gdx.files.internal("atlases/textures.atlas"));

        // findRegion returns null when the atlas has no region of that name, so a renamed image
        // shows up later as a null region rather than failing here.
        cat = atlas.findRegion("triangular_cat02");
        background = atlas.findRegion("bgtest");
        crate = atlas.findRegion("SimpleCrate");
        mainmenubackTop = atlas.findRegion("mainmenuback_top");
        mainmenubackBottom = atlas.findRegion("mainmenuback_bottom");
        crow_left = atlas.findRegion("crowleft");
        crow_right = atlas.findRegion("crowright");
        rocket = atlas.findRegion("rocket");
        sky = atlas.findRegion("sky01");
        gameover = atlas.findRegion("GameOver");

        candypink = atlas.findRegion("candy_pink");
        candybrown = atlas.findRegion("candy_brown");
        candyyellow = atlas.findRegion("candy_yellow");

        font32 = new BitmapFont(Gdx.files.internal("fonts/Ravie32.fnt"));
        // A second font is loaded from the same file so that scaling it leaves font32 untouched;
        // scale adds 1.5 to the current scale, so the default 1 becomes 2.5.
        font32_big = new BitmapFont(Gdx.files.internal("fonts/Ravie32.fnt"));
        font32_big.getData().scale(1.5f);

        // createPatch reads the stretch borders stored with the atlas region; the drawable wraps
        // it for scene2d widgets.
        ninepatch = atlas.createPatch("button");
        ninepatchDrawable = new NinePatchDrawable(ninepatch);

        ninepatchup = atlas.createPatch("button_highlighted");
        ninepatchupDrawable = new NinePatchDrawable(ninepatchup);

        candyParticleEffect = new ParticleEffect();
        // The effect file names its images, which are looked up in the already loaded atlas.
        candyParticleEffect.load(Gdx.files.internal("effects/candy.p"), atlas);

        // Music is streamed while it plays; the Sound objects below are loaded fully into memory,
        // which suits short clips that repeat.
        music = Gdx.audio.newMusic(Gdx.files.internal("raw/backmusic.mp3"));
        playerdie = Gdx.audio.newSound(Gdx.files.internal("raw/player_die.mp3"));
        playerjump_left = Gdx.audio.newSound(Gdx.files.internal("raw/Swish_1.mp3"));
        playerjump_right = Gdx.audio.newSound(Gdx.files.internal("raw/Swish_2.mp3"));
        candy_collection = Gdx.audio.newSound(Gdx.files.internal("raw/pickup_gem_2.wav"));
    }
}
