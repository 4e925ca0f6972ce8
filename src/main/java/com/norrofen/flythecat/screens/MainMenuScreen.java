/*
 * Builds the whole menu once, in the constructor: a background actor and a centred table of three
 * buttons on one stage, plus a key listener on that stage. Play disposes this screen's stage and
 * gives Drop a new GameScreen, Leaderboard and Achievements only call Drop, and Back or Escape
 * exits the app. The stage gets no input until show makes it the input processor.
 */
package com.norrofen.flythecat.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.norrofen.flythecat.Assets;
import com.norrofen.flythecat.Drop;
import com.norrofen.flythecat.actors.bgActor;

/**
 * Menu shown at start and after Quit: Play, Leaderboard and Achievements over the menu background.
 * The back key quits the game from here.
 */
public class MainMenuScreen implements Screen {

	private Drop game;

	private Stage stage;

	public MainMenuScreen(Drop game){
		this.game = game;
		// An ExtendViewport keeps at least 720 by 1280 world units in view and lengthens one side
		// to match the window's shape, so the buttons keep their size in world units.
		this.stage = new Stage(new ExtendViewport(720,1280, new OrthographicCamera()));

		stage.addActor(new bgActor(Assets.background, Assets.mainmenubackTop, Assets.mainmenubackBottom,
				stage.getWidth(), stage.getHeight()));

		Table t = new Table();
		t.setFillParent(true);

		// The drawables are up, down and checked, in that order, so a pressed button shows the
		// same patch as a checked one.
		TextButton.TextButtonStyle style = new TextButton.TextButtonStyle(Assets.ninepatchDrawable, Assets.ninepatchupDrawable, Assets.ninepatchupDrawable, Assets.font32);

		TextButton buttonPlay = new TextButton("  Play  ",style);
		buttonPlay.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// As GameScreen's Quit does, the stage is released before the switch.
				MainMenuScreen.this.dispose();
				game.setScreen(new GameScreen(game));
				// Returning true claims the touch for this button, so no other listener handles
				// it.
				return true;
			}
		});
		TextButton buttonLeaderboard = new TextButton("  Leaderboard  ",style);
		buttonLeaderboard.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				game.showLeaderboard();
				return true;
			}
		});
		TextButton buttonAchievements = new TextButton("  Achievements  ",style);
		buttonAchievements.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				game.showAchievements();
				return true;
			}
		});

		// A pad of 25 on every side leaves 50 units between two stacked buttons.
		t.add(buttonPlay).pad(25);
		t.row();
		t.add(buttonLeaderboard).pad(25);
		t.row();
		t.add(buttonAchievements).pad(25);
		stage.addActor(t);

		// Drop catches the back key, so it arrives here; Escape stands for it on the desktop.
		stage.addListener(new InputListener(){
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE){
					Gdx.app.exit();
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public void render(float delta) {
		// The three channels are given on the 0 to 255 scale and divided down to the 0 to 1 range
		// GL takes.
		Gdx.gl.glClearColor(148f/255f,205f/255f,237f/255f,1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// true recentres the camera on the world after each resize.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// A Stage built without a batch makes and owns its own SpriteBatch, and disposing the
		// stage releases that batch too.
		stage.dispose();
	}
}
