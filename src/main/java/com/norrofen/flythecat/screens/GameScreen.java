/*
 * Runs one round of play. It builds a Box2D world with gravity (0,-150), two static side walls, a
 * dynamic player body and a spawner whose overlap callbacks either end the round or add coins.
 * Four stages are layered: scene, HUD, a tap-to-start prompt and a game-over panel. Input goes
 * first to the start stage, whose first touch clears initialStart and switches input to a
 * multiplexer of the gesture detector and HUD. From then on, render steps physics and scores by
 * camera height. GameOver freezes the round, moves input to the game-over stage and offers a
 * restart or a return to the menu.
 */
package com.norrofen.flythecat.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.google.android.gms.analytics.HitBuilders;
import com.norrofen.flythecat.Assets;
import com.norrofen.flythecat.Constants;
import com.norrofen.flythecat.Drop;
import com.norrofen.flythecat.MyGestureDetector;
import com.norrofen.flythecat.actors.InfiniteWall;
import com.norrofen.flythecat.actors.MainActor;
import com.norrofen.flythecat.actors.ParticleEffectPoolActor;
import com.norrofen.flythecat.actors.bgInfiniteActor;
import com.norrofen.flythecat.data.AchievementsTracker;
import com.norrofen.flythecat.physics.BodyDefWrapper;
import com.norrofen.flythecat.physics.FixtureDefWrapper;
import com.norrofen.flythecat.physics.GameWorld;
import com.norrofen.flythecat.spawner.OnOverlapListener;
import com.norrofen.flythecat.spawner.RandomSpawnerActor;
import com.norrofen.flythecat.spawner.SpawnActorConfig;
import com.norrofen.flythecat.spawner.SpawnableActor;

public class GameScreen implements Screen, GestureDetector.GestureListener {

	@SuppressWarnings("unused")
	private static final String TAG = GameScreen.class.getSimpleName();

	private Drop game;

	private GameWorld world;

	/**
	 * Set by the pause button and by GameOver. While it is true, render skips physics, scene
	 * actors and scoring, but it still draws everything.
	 */
	public boolean paused = false;
	public boolean gameover = false;
	/**
	 * Stays true until the first touch on the start stage; while it holds, render also holds the
	 * simulation still.
	 */
	public boolean initialStart = true; 

	private Stage stageHUD;
	private Stage stageGameStart;
	private Stage stageScene;
	private Stage stageGameOver;

	// hud
	private Label scoreLabel;
	private Label coinsLabel;
	/**
	 * Only assigned in render once gameover is set, so that its zoom can be eased there.
	 */
	private OrthographicCamera gameOverCamera;

	//score
	private int score = 0;
	/**
	 * Coin total for this round, raised only by candy overlaps; score, by contrast, is recomputed
	 * every frame from the camera.
	 */
	private int coins = 0;

	private bgInfiniteActor bgInfiniteActor_2;

	private InfiniteWall leftwall;
	private InfiniteWall rightwall;

	private MainActor cat;

	private Box2DDebugRenderer debugRenderer;

	private InputMultiplexer inputMultiplexer;

	private ParticleEffectPoolActor particleEffectPoolActor;

	public GameScreen(Drop game){
		this.game = game;
		this.stageScene = new Stage(
				new ExtendViewport(Constants.WIDTH,Constants.HEIGHT, new OrthographicCamera()));
		this.stageGameOver = new Stage(
				new ExtendViewport(720,1280, new OrthographicCamera()));
		// createHUD must run before init, because init adds stageHUD to the input multiplexer. The
		// world must exist before init, which creates bodies in it.
		createHUD();
		this.world = new GameWorld(new Vector2(0,-150));
		debugRenderer = new Box2DDebugRenderer();
		init();
		game.hideAd();
		// Builds stageGameStart, which show installs as the input processor, so it has to exist
		// before the game shows this screen.
		CreateInitialHUD();
		
        //google analytics
        game.tracker.setScreenName("Playing Game");
        game.tracker.send(new HitBuilders.AppViewBuilder().build());
	}

	/**
	 * Builds the 720x1280 HUD stage: score and coins labels stacked at the top right, and a pause
	 * toggle at the top left.
	 */
	private void createHUD(){

		stageHUD = new Stage(new ExtendViewport(720,1280, new OrthographicCamera()));

		Table rightTopTable = new Table();
		rightTopTable.setFillParent(true);
		rightTopTable.top().right();

		Table leftTopTable = new Table();
		leftTopTable.setFillParent(true);
		leftTopTable.top().left();

		//score & coins
		BitmapFont bitmapFontHead = Assets.font32;
		Label.LabelStyle labelStyle = new Label.LabelStyle(bitmapFontHead,new Color(Color.WHITE)); //aka WHITE
		labelStyle.background = Assets.ninepatchDrawable;
		
		scoreLabel = new Label(" 0 ",labelStyle);
		coinsLabel = new Label(" 0 ",labelStyle);

		rightTopTable.add(scoreLabel).pad(25,25, 0, 25).right();
		rightTopTable.row();
		rightTopTable.add(coinsLabel).pad(25,25, 0, 25).right();

		//pause
		TextButton.TextButtonStyle style = new TextButton.TextButtonStyle(Assets.ninepatchDrawable, Assets.ninepatchupDrawable, Assets.ninepatchupDrawable, bitmapFontHead);
		final TextButton buttonPause = new TextButton("  ||  ",style);
		buttonPause.addListener(new InputListener() {
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				// Only flips the flag that render reads. The label reads |> while paused, so the
				// next touch resumes.
				paused = !paused;
				if (paused){
					buttonPause.setText("  |>  ");
				}else {
					buttonPause.setText("  ||  ");
				}
				// Returning true claims the touch, so this listener also receives the matching
				// touchUp.
				return true;
			}
			@Override
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {

			}
		});
		leftTopTable.add(buttonPause).pad(25,25, 0, 25).left();
		
		leftTopTable.invalidate();

		stageHUD.addActor(rightTopTable);
		stageHUD.addActor(leftTopTable);

	}

	/**
	 * Builds the prompt stage, shown over the frozen scene until the first touch.
	 */
	private void CreateInitialHUD(){
		stageGameStart = new Stage(new ExtendViewport(720,1280, new OrthographicCamera()));
		
		Table t = new Table();
		t.setFillParent(true);
		t.top();

		Label.LabelStyle labelStyleCaption = new Label.LabelStyle(Assets.font32_big,new Color(Color.WHITE)); //aka WHITE

		Label labelTap = new Label("Tap",labelStyleCaption);
		Label labelWhen = new Label("to Start",labelStyleCaption);

		t.add(labelTap).padTop(200);
		t.row();
		t.add(labelWhen);
		
		stageGameStart.addActor(t);
		stageGameStart.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// The first touch anywhere on the prompt starts the simulation and hands input to
				// the multiplexer. The gesture detector therefore never sees this touch, and the
				// prompt stage stops receiving input afterwards.
				initialStart = false;
				Gdx.input.setInputProcessor(inputMultiplexer);
				return true;
			}
		});

	}

	public void GameOver(){
		// Setting paused stops render from stepping physics and acting the scene, so the round
		// freezes behind the panel.
		paused = true;
		gameover = true;
		Assets.playerdie.play(1);
		Table t = new Table();
		Image gameoverImage = new Image(Assets.gameover);
		t.add(gameoverImage).width(1920).colspan(2);
		t.row();


		BitmapFont bitmapFontHead = Assets.font32_big;
		Label.LabelStyle labelStyle = new Label.LabelStyle(bitmapFontHead,new Color(Color.WHITE)); //aka WHITE
		labelStyle.background = Assets.ninepatchDrawable;

		Label.LabelStyle labelStyleCaption = new Label.LabelStyle(Assets.font32,new Color(Color.WHITE)); //aka WHITE

		Label labelRestart = new Label("Fly Again ",labelStyle);
		labelRestart.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Releases this screen's stages and Box2D world before the game restarts, so
				// nothing of this screen may be used after this line.
				GameScreen.this.dispose();
				GameScreen.this.game.restart();
				return true;
			}
			@Override
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {

			}
		});
		Label labelQuit = new Label(" Quit",labelStyle);
		labelQuit.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GameScreen.this.dispose();
				GameScreen.this.game.setScreen(new MainMenuScreen(GameScreen.this.game));
				return true;
			}
			@Override
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {

			}
		});


		t.add(labelRestart).right().padRight(10);
		t.add(labelQuit).left().padLeft(10);
		t.row();
		Label labelTips = new Label("Tip : Try Avoid Hitting Rockets",labelStyleCaption);
		t.add(labelTips).colspan(2);

		// Input now reaches only the game-over stage, so the HUD pause button and the gestures
		// stop responding.
		Gdx.input.setInputProcessor(stageGameOver);
		game.showAd();

		stageGameOver.addActor(t);

		t.setFillParent(true);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(148f/255f,205f/255f,237f/255f,1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Physics, scene actors and scoring advance only once the prompt has been dismissed and
		// the game is not paused. The HUD still acts, so the pause button stays live.
		if (!paused && !initialStart){
			world.step(delta);
			stageScene.act(delta);
			calculateScore();
		}
		stageHUD.act(delta);

		if (gameover){
			// act with no argument takes the frame time from Gdx.graphics itself.
			stageGameOver.act();

			gameOverCamera = (OrthographicCamera) stageGameOver.getCamera();
			// Each frame moves the zoom 20% of the remaining way to 2.1: from 1.0 it goes to 1.22,
			// then about 1.40, closing in geometrically and making the panel appear smaller.
			gameOverCamera.zoom = MathUtils.lerp(gameOverCamera.zoom, 2.1f, 0.2f);

		}

		// Drawn back to front: scene, HUD, the game-over panel (empty until GameOver adds its
		// table), and the start prompt last.
		stageScene.draw();
		stageHUD.draw();
		stageGameOver.draw();

		if (initialStart){
			stageGameStart.act(delta);
			stageGameStart.draw();
		}
	}

	private void init() {

		inputMultiplexer = new InputMultiplexer();
		// The multiplexer asks the gesture detector first; the HUD stage only gets events that the
		// detector does not consume.
		inputMultiplexer.addProcessor(new MyGestureDetector(this, stageScene));
		inputMultiplexer.addProcessor(stageHUD);

		// background

		bgInfiniteActor_2 = new bgInfiniteActor(Assets.sky, bgInfiniteActor.RepeatMode.REPEAT_Y, stageScene.getCamera());
		bgInfiniteActor_2.setBounds(0, 0, stageScene.getWidth(), stageScene.getHeight());
		stageScene.addActor(bgInfiniteActor_2);

		// walls --> left - right

		// left wall
		leftwall = new InfiniteWall(stageScene.getCamera(),InfiniteWall.RepeatMode.REPEAT_Y);
		// The centre sits at x=-1 and the box has a half-width of 1, so the wall spans x from -2
		// to 0 and its inner face lies on the scene's left edge.
		leftwall.setBody(new BodyDefWrapper().type(BodyDef.BodyType.StaticBody).position(-1,0).create(world.getWorld()));

		PolygonShape wallshape = new PolygonShape();
		// setAsBox takes half sizes: 1 unit wide each side and the full stage height above and
		// below the centre.
		wallshape.setAsBox(1, stageScene.getHeight());
		leftwall.setFixture(new FixtureDefWrapper().friction(1).restitution(1).shape(wallshape).createFixture(leftwall.getBody()));
		stageScene.addActor(leftwall);


		// right wall
		rightwall = new InfiniteWall(stageScene.getCamera(),InfiniteWall.RepeatMode.REPEAT_Y);
		// Mirrors the left wall, so the inner face lies exactly on x = stage width.
		rightwall.setBody(new BodyDefWrapper().type(BodyDef.BodyType.StaticBody).position(stageScene.getWidth()+1,0).create(world.getWorld()));

		rightwall.setFixture(new FixtureDefWrapper().friction(1).restitution(1).shape(wallshape).createFixture(rightwall.getBody())); //reuse above shape.
		// Box2D copies the shape into each fixture, so one shape serves both walls and may be
		// disposed only after the second createFixture.
		wallshape.dispose();


		stageScene.addActor(rightwall);

		//player
		cat = new MainActor(Assets.cat, GameScreen.this);
		cat.setBounds(19,27,10,10);
		// The body centre (24,32) matches the centre of the 10x10 actor bounds at (19,27), since
		// 19+5=24 and 27+5=32; the radius-5 circle below fills that same square.
		cat.setBody(new BodyDefWrapper().type(BodyDef.BodyType.DynamicBody).allowSleep(false).linearDamping(2).position(24,32).create(world.getWorld()));

		CircleShape circle = new CircleShape();
		circle.setRadius(5f);
		cat.setFixture(new FixtureDefWrapper().friction(1).restitution(1).density(2).shape(circle).createFixture(cat.getBody()));
		circle.dispose();

		cat.setCamera(stageScene.getCamera());
		stageScene.addActor(cat);

		//particle
		particleEffectPoolActor = new ParticleEffectPoolActor();
		stageScene.addActor(particleEffectPoolActor);

		//enemies and collectables automatic spawner
		Group groupActor = new Group();
		RandomSpawnerActor spawnerActor = new RandomSpawnerActor(groupActor,stageScene.getCamera(),cat);
		stageScene.addActor(spawnerActor);
		stageScene.addActor(groupActor);

		SpawnActorConfig enemyCrowRight = new SpawnActorConfig(
				new Vector2(-stageScene.getWidth()/2,-stageScene.getHeight()/2),
				new Vector2(-stageScene.getWidth()+10,stageScene.getHeight()),
				new Vector2(10,-10),
				new Vector2(30,10),
				4000,
				5000,
				new Vector2(5,5),
				Assets.crow_right,
				new OnOverlapListener(){
					@Override
					public boolean onOverlap(RandomSpawnerActor spawner,SpawnableActor spawnableActor) {
						// Any crow overlap counts the hit and ends the round.
						AchievementsTracker.crow_hit++;
						GameOver();
						return false;
					}
				});
		SpawnActorConfig enemyCrow = new SpawnActorConfig(
				new Vector2(-stageScene.getWidth()/2,stageScene.getHeight()/2 + 10),
				new Vector2(stageScene.getWidth()/2,stageScene.getHeight()/2 + 20),
				new Vector2(-5,-10),
				new Vector2(5,10),
				4000,
				5000,
				new Vector2(5,5),
				Assets.crow_left,
				new OnOverlapListener(){
					@Override
					public boolean onOverlap(RandomSpawnerActor spawner,SpawnableActor spawnableActor) {
						AchievementsTracker.crow_hit++;
						GameOver();
						return false;
					}
				});

		SpawnActorConfig enemyRocket = new SpawnActorConfig(
				new Vector2(-stageScene.getWidth()/2,-stageScene.getHeight()/2-12),
				new Vector2(stageScene.getWidth()/2, -stageScene.getHeight()),
				new Vector2(0,80),
				new Vector2(0,90),
				8000,
				10000,
				new Vector2(2.5f,12.05f),
				Assets.rocket,
				new OnOverlapListener(){
					@Override
					public boolean onOverlap(RandomSpawnerActor spawner,SpawnableActor spawnableActor) {
						// Counted separately from crow hits before ending the round.
						AchievementsTracker.rocket_hit++;
						GameOver();
						return false;
					}
				});


		//collectables
		SpawnActorConfig collectableCandyPink = new SpawnActorConfig(
				new Vector2(-stageScene.getWidth()/2+7.5f,stageScene.getHeight()/2 + 12),
				new Vector2(stageScene.getWidth()/2-7.5f,stageScene.getHeight()),
				new Vector2(-15,-10),
				new Vector2(15,-35),
				1000,
				1500,
				new Vector2(7.5f,2.6f),
				Assets.candypink,
				new OnOverlapListener(){
					@Override
					public boolean onOverlap(RandomSpawnerActor spawner,SpawnableActor spawnableActor) {
						// A pickup plays a sound, bursts particles at the sprite position and
						// removes the candy from the spawner. It then adds one coin to both this
						// round and the lifetime candy total.
						Assets.candy_collection.play();
						particleEffectPoolActor.addParticleEffect(new Vector2(
								spawnableActor.sprite.getX(),
								spawnableActor.sprite.getY()));
						spawner.removeActor(spawnableActor);
						AchievementsTracker.candy ++;
						coins += 1;

						return false;
					}
				});
		SpawnActorConfig collectableCandyBrown = new SpawnActorConfig(
				new Vector2(-stageScene.getWidth()/2+7.5f,stageScene.getHeight()/2 + 12),
				new Vector2(stageScene.getWidth()/2-7.5f,stageScene.getHeight()),
				new Vector2(-15,-10),
				new Vector2(15,-35),
				5000,
				10000,
				new Vector2(7.5f,2.6f),
				Assets.candybrown,
				new OnOverlapListener(){
					@Override
					public boolean onOverlap(RandomSpawnerActor spawner,SpawnableActor spawnableActor) {
						Assets.candy_collection.play();
						particleEffectPoolActor.addParticleEffect(new Vector2(
								spawnableActor.sprite.getX(),
								spawnableActor.sprite.getY()));
						spawner.removeActor(spawnableActor);
						// Worth 10 coins. black_candy counts pickups, while candy adds their coin
						// value.
						coins += 10;
						AchievementsTracker.candy += 10;
						AchievementsTracker.black_candy++;

						return false;
					}
				});
		
		SpawnActorConfig collectableCandyYellow = new SpawnActorConfig(
				new Vector2(-stageScene.getWidth()/2+7.5f,stageScene.getHeight()/2 + 12),
				new Vector2(stageScene.getWidth()/2-7.5f,stageScene.getHeight()),
				new Vector2(-15,-10),
				new Vector2(15,-35),
				2500,
				3000,
				new Vector2(7.5f,2.6f),
				Assets.candyyellow,
				new OnOverlapListener(){
					@Override
					public boolean onOverlap(RandomSpawnerActor spawner,SpawnableActor spawnableActor) {
						Assets.candy_collection.play();
						particleEffectPoolActor.addParticleEffect(new Vector2(
								spawnableActor.sprite.getX(),
								spawnableActor.sprite.getY()));
						spawner.removeActor(spawnableActor);
						// Worth 2 coins; yellow_candy counts pickups, while candy adds their coin
						// value.
						coins += 2;
						AchievementsTracker.candy += 2;
						AchievementsTracker.yellow_candy++;

						return false;
					}
				});
	
		
		

		spawnerActor.addConfig(enemyCrowRight);
		spawnerActor.addConfig(enemyCrow);
		spawnerActor.addConfig(enemyRocket);
		spawnerActor.addConfig(collectableCandyPink);
		spawnerActor.addConfig(collectableCandyBrown);
		spawnerActor.addConfig(collectableCandyYellow);

	}

	private void calculateScore(){
		// Score is the scene camera's y truncated toward zero; for example, a camera at 812.7
		// gives 812.
		score = (int) stageScene.getCamera().position.y;
		
		if (score > AchievementsTracker.best_height){
			AchievementsTracker.best_height = score;
		}
		
		// These thresholds are checked every frame, not only at the moment they are crossed. At
		// score 2100, both flags are set and saveHighscore runs twice in that frame.
		if (score >= 500){
			AchievementsTracker.lowjumper =true;
			game.saveHighscore();
		}
		
		if (score >= 2000){
			AchievementsTracker.highjumper = true;
			game.saveHighscore();
		}
		
		scoreLabel.setText(Integer.toString(score));
		coinsLabel.setText(Integer.toString(coins));
	}

	@Override
	public void resize(int width, int height) {

		// Passing true puts each camera at the middle of its world size, which also moves the
		// scene camera whose y feeds the score.
		stageScene.getViewport().update(width, height, true);
		stageHUD.getViewport().update(width, height, true);
		stageGameOver.getViewport().update(width, height, true);
	}

	@Override
	public void show() {
		//google analytics
		game.tracker.setScreenName("Playing Game");
		game.tracker.send(new HitBuilders.AppViewBuilder().build());
		// Touches go to the start prompt first; its listener later switches input to the
		// multiplexer.
		Gdx.input.setInputProcessor(stageGameStart);
		
		AchievementsTracker.initiator = true;
		// Counts every time this screen is shown, whether or not play starts.
		AchievementsTracker.playtimes++;
	}

	@Override
	public void hide() {
		// Any screen change that calls hide, including Quit via setScreen, saves tracker values
		// before input is dropped.
		game.saveHighscore();
		Gdx.input.setInputProcessor(null);

	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		// Releases the four stages, the Box2D world with all its bodies, and the debug renderer.
		// The game-over listeners call this before they switch away.
		stageGameOver.dispose();
		stageHUD.dispose();
		stageScene.dispose();
		stageGameStart.dispose();
		world.getWorld().dispose();
		debugRenderer.dispose();
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {

		return false;
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		// Converts screen pixels to scene units so the point can be compared with the cat's x.
		Vector2 touchPoint = stageScene.screenToStageCoordinates(new Vector2(x,y));

		// A tap right of the cat's left edge launches it up and right at (40,100); any other tap
		// launches it up and left. The body's velocity is replaced, not added to.
		if (touchPoint.x > cat.getX()){
			cat.getBody().setLinearVelocity(new Vector2(40,100));
			Assets.playerjump_left.play();
		}else{
			cat.getBody().setLinearVelocity(new Vector2(-40,100));
			Assets.playerjump_right.play();
		}



		return true;
	}

	@Override
	public boolean longPress(float x, float y) {

		return false;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		// Keeps a tenth of the fling's horizontal speed and zeroes the vertical speed; for
		// example, a fling at 600 gives 60 sideways and cancels any rise.
		cat.getBody().setLinearVelocity(velocityX/10,0);
		return true;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {

		return false;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {

		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		return false;
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
			Vector2 pointer1, Vector2 pointer2) {
		return false;
	}

	@Override
	public void pinchStop() {
	}

}
