/*
 * Runs the libGDX game. create sets up a 720x1280 extend viewport, the shared sprite batch, custom
 * asset loaders and the input multiplexer, then shows the loading screen. Screens are switched by
 * name through setScreen, which disposes the previous one. The current screen, viewport, asset
 * manager and multiplexer live in static fields that other classes reach directly. pause and
 * resume keep play-time analytics, input enabling and dialog touch state in step with the app
 * leaving and returning.
 */
package com.dalsadex.braincrack;

import com.dalsadex.braincrack.ads.DoodleHelper;
import com.dalsadex.braincrack.ads.PlatformManager;
import com.dalsadex.braincrack.asset.Asset;
import com.dalsadex.braincrack.asset.SettingData;
import com.dalsadex.braincrack.brain.ShipeiExtendViewport;
import com.dalsadex.braincrack.dialog.DialogBase;
import com.dalsadex.braincrack.screen.BaseScreen;
import com.dalsadex.braincrack.screen.GameScreen;
import com.dalsadex.braincrack.screen.GameScreenNew;
import com.dalsadex.braincrack.screen.LevelScreen;
import com.dalsadex.braincrack.screen.LoadingScreen;
import com.dalsadex.braincrack.screen.MainScreen;
import com.dalsadex.braincrack.spine.AnimationManager;
import com.dalsadex.braincrack.spine.MiniTextureAtlasLoader;
import com.dalsadex.braincrack.spine.MiniTextureLoader;
import com.dalsadex.braincrack.spine.SkeletonDataLoader;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Flurry;
import com.dalsadex.braincrack.utils.Log;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.esotericsoftware.spine.SkeletonData;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.loader.ManagerUILoader;
import com.qs.ui.plist.PlistAtlas;
import com.qs.ui.plist.PlistAtlasLoader;

public class MainGame extends Game {

	public DoodleHelper doodleHelper;

	/**
	 * Built in create; addInputProcesser, clearInputMultiplexer and resumeInputMultiplexer depend
	 * on it existing.
	 */
	private static InputMultiplexer multiplexer;
	public static String curScreenName;
	public static BaseScreen curScreen;

	private static AssetManager assetManager;
	private static Asset asset;

	/**
	 * 0 until a rewarded video ends, then 1 on success or -1 on failure via handleVideoReward.
	 */
	public static int videoState;
	public static ShipeiExtendViewport stretchViewport;
	private PolygonSpriteBatch polygonSpriteBatch;
	public static float width;
	public static float height;

	private final String TAG = "MainGame";

	public float offset = 0;
	public AnimationManager animationManager;

	public MainGame(DoodleHelper doodleHelper) {
		super();

		PlatformManager.instance.setDoodleHelper(doodleHelper);
		this.doodleHelper = doodleHelper;
		// Created here, and again in create only if null; being static it outlives this instance.
		assetManager = new AssetManager();
	}

	@Override
	public void create() {

		// Releases any asset, screen and batch still held in static or instance fields before
		// rebuilding them.
		dispose();
		getViewport();
		getPolygonSpriteBatch();

		// Offsets that center the 720x1280 design area in a larger world; a world 800 wide gives X
		// = -(800 - 720) / 2 = -40.
		Var.X = -(stretchViewport.getWorldWidth() - 720) / 2;

		Var.Y = -(stretchViewport.getWorldHeight() - 1280) / 2;

		width = stretchViewport.getWorldWidth();
		height = stretchViewport.getWorldHeight();

		// Extra height in tenths: a 1480-high world gives offset 20, a 1280-high one gives 0.
		offset = ((height - 1280) / 10.0f);

		if (assetManager == null) {
			assetManager = new AssetManager();
		}

		FileHandleResolver fileHandleResolver = assetManager.getFileHandleResolver();
		assetManager.setLoader(ManagerUIEditor.class, new ManagerUILoader(assetManager.getFileHandleResolver()));
		assetManager.setLoader(PlistAtlas.class, new PlistAtlasLoader(assetManager.getFileHandleResolver()));
		assetManager.setLoader(SkeletonData.class, new SkeletonDataLoader(fileHandleResolver));

		// Textures loaded through the UI loader skip mipmaps and use linear filtering for both
		// shrinking and enlarging.
		ManagerUILoader.textureParameter.genMipMaps = false;
		ManagerUILoader.textureParameter.minFilter = Texture.TextureFilter.Linear;
		ManagerUILoader.textureParameter.magFilter = Texture.TextureFilter.Linear;

		ManagerUILoader.plistAtlasParameter.genMipMaps = false;
		ManagerUILoader.plistAtlasParameter.minFilter = Texture.TextureFilter.Linear;
		ManagerUILoader.plistAtlasParameter.magFilter = Texture.TextureFilter.Linear;

		// low-end devices load reduced textures
		if (!PlatformManager.instance.checkPhone()) {
			// Both plain textures and atlases are routed through the Mini loaders, so atlas pages
			// take the same path.
			assetManager.setLoader(Texture.class, new MiniTextureLoader(assetManager.getFileHandleResolver()));
			assetManager.setLoader(TextureAtlas.class, new MiniTextureAtlasLoader(assetManager.getFileHandleResolver()));
		}

		multiplexer = new InputMultiplexer();

		AnimationManager.Create();
		animationManager = AnimationManager.Instance();

		SettingData.flushGameData(false);

		setScreen("LoadingScreen");

		asset = ImageDataInstance();

		Constant.NEW_PLAYER = SettingData.newPlayerStatus();

		Var.ENTER_GAME_TIME = System.currentTimeMillis();
	}

	/**
	 * Any name other than MainScreen, GameScreen or LoadingScreen, LevelScreen included, builds a
	 * LevelScreen. The name is stored on the screen, and upVoice, downVoice and GameGoods compare
	 * against it.
	 */
	public void setScreen(String curScreenName) {
		if (curScreen != null) {
			// The old screen is disposed before the new one is built, so no code may use it after
			// this call.
			curScreen.dispose();
		}
		if (curScreenName.equals("MainScreen")) {
			curScreen = new MainScreen(this);
		} else if (curScreenName.equals("GameScreen")) {
			curScreen = new GameScreenNew(this);
		} else if (curScreenName.equals("LoadingScreen")) {
			curScreen = new LoadingScreen(this);
		} else {
			curScreen = new LevelScreen(this);
		}

		curScreen.setName(curScreenName);
		// Hands the screen to Game, which shows it and from then on forwards render and resize
		// calls to it.
		setScreen(curScreen);
	}

	public void setLevelScreen() {
		curScreen.maskActor.setTouchable(true);
		setScreen("LevelScreen");
	}

	public static float getModScale() {
		return stretchViewport.getModScale();
	}

	public static void addInputProcesser(InputProcessor processer) {
		multiplexer.addProcessor(processer);
	}

	public static void clearInputMultiplexer() {
		multiplexer.clear();
	}

	public static void pauseInputMultiplexer() {
		// A null processor drops all input until resumeInputMultiplexer restores the multiplexer.
		Gdx.input.setInputProcessor(null);
	}

	public static void resumeInputMultiplexer() {
		Gdx.input.setInputProcessor(multiplexer);
	}

	public ShipeiExtendViewport getViewport() {
		if (stretchViewport == null) {
			stretchViewport = new ShipeiExtendViewport(720, 1280);
			// First update at the design size centers the camera; resize later updates without
			// recentering.
			stretchViewport.update(720, 1280, true);
		}
		return stretchViewport;
	}

	public PolygonSpriteBatch getPolygonSpriteBatch() {
		if (polygonSpriteBatch == null) {
			polygonSpriteBatch = new PolygonSpriteBatch();
		}
		return polygonSpriteBatch;
	}

	public static Asset getAsset() {
		return asset;
	}

	public static AssetManager getAssetManager() {
		return assetManager;
	}

	public static Asset ImageDataInstance() {
		return new Asset();
	}

	public void gotoGameScreen() {
		if (AnimationManager.Instance() == null) {
			AnimationManager.Create();
			animationManager = AnimationManager.Instance();
		}
		setScreen("GameScreen");
	}

	@Override
	public Screen getScreen() {
		return curScreen;
	}

	@Override
	public void pause() {
		super.pause();
		Log.d(TAG, "into pause");
		Var.PAUSE_TIME = System.currentTimeMillis();
		pauseInputMultiplexer();
		// Play time is counted only when SHOW_ADS is false: the span since ENTER_GAME_TIME is
		// added to the saved total, so a stored 60000 ms plus 30000 ms of this session saves
		// 90000.
		if (!Constant.SHOW_ADS) {
			if (Constant.NEW_PLAYER) {
				Flurry.newUserPlayTime(System.currentTimeMillis() - Var.ENTER_GAME_TIME);
			}
			long playGameTime = SettingData.getPlayGameTime();
			playGameTime += System.currentTimeMillis() - Var.ENTER_GAME_TIME;
			SettingData.setPlayGameTime(playGameTime);
			Flurry.totalPlayTime(playGameTime);
			Flurry.leaveGame(Var.CUR_LEVEL + "");
		}

		SettingData.saveTime();
	}

	@Override
	public synchronized void render() {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		super.render();
	}

	@Override
	public void resume() {

		super.resume();
		resumeInputMultiplexer();
		PlatformManager.fullscreenTime = System.currentTimeMillis();
		Constant.CHANGE_LAYER = false;
		// ENTER_GAME_TIME restarts only when SHOW_ADS was false; otherwise the earlier start is
		// kept, and the flag is cleared so the next pause is counted.
		if (!Constant.SHOW_ADS) {
			Var.ENTER_GAME_TIME = System.currentTimeMillis();
		}
		Constant.SHOW_ADS = false;
		// With no open dialog the mask stops catching touches; with a dialog open it is left as it
		// was.
		if (curScreen != null && curScreen.getDialogs().size() < 1
				&& curScreen.maskActor != null) {
			curScreen.maskActor.setTouchable(false);
		}

		Constant.PLAY_ANIMATION = true;

		if (curScreen != null && curScreen.getDialogs().size() >= 1) {
			// find dialogpass
			for (DialogBase dialog : curScreen.getDialogs()) {
				if (dialog.getScene().getName().equals("DialogPass")) {
					dialog.getScene().findActor("next").setTouchable(Touchable.enabled);
				}
			}

		}
	}

	@Override
	public void dispose() {
		if (asset != null) {
			asset.unLoadAsset();

		}
		if (curScreen != null) {
			curScreen.dispose();
			curScreen = null;
		}
		if (polygonSpriteBatch != null) {
			polygonSpriteBatch.dispose();
			polygonSpriteBatch = null;
		}
	}

	@Override
	public void resize(int width, int height) {
		// false keeps the camera where it is; X and Y are recomputed as in create because the
		// world size can change.
		stretchViewport.update(width, height, false);

		Var.Y = -(stretchViewport.getWorldHeight() - 1280) / 2;
		Var.X = -(stretchViewport.getWorldWidth() - 720) / 2;
		super.resize(width, height);
	}

	public void handleVideoReward(boolean state) {
		if (state) {
			videoState = 1;
			Flurry.view("Success");

		} else {
			Flurry.view("Fail");
			videoState = -1;
		}
	}

	public void upVoice() {
		if (curScreen.getScreenName().equals("GameScreen")) {
			((GameScreen) (curScreen)).upVoice();
		}
	}

	public void downVoice() {
		if (curScreen.getScreenName().equals("GameScreen")) {
			((GameScreen) (curScreen)).downVoice();
		}
	}
}
