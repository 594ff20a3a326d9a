/*
 * Splash screen that plays a looping Spine loading animation while the AssetManager works through
 * its queue, then switches to the game. It waits at least maxLoadingTime seconds. That is 0.5 s
 * normally or in debug mode, and 4.5 s when SettingData reports a false date status, in which case
 * it also polls for a video ad. Once assets are loaded and the time has passed, it lets the
 * current loop finish, plays a closing animation once, and calls gotoGameScreen.
 */
package com.dalsadex.braincrack.screen;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.actor.TextureActor;
import com.dalsadex.braincrack.asset.SettingData;
import com.dalsadex.braincrack.brain.ShipeiStage;
import com.dalsadex.braincrack.spine.MySpineGroup;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Log;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.esotericsoftware.spine.AnimationState;

public class LoadingScreen extends BaseScreen{
    private float maxLoadingTime = 4.5f;
    private float loadingTime = 0f;
    private boolean isNeedShowAds = false;
    private boolean isIntoData = true;
    private MySpineGroup loading;
    private int cnt = 0;
    private boolean isShowed = false;
    private int frameCount = 0;

    public LoadingScreen(MainGame game) {
        super(game);
        TAG = "LoadingScreen";
        Log.d(TAG, "call loading fun !!!");
        if(!SettingData.getDateStatus()){
            isNeedShowAds = true;
        }else{
            setMaxLoadingTime(0.5f);
        }
        if(Constant.DEBUG_MODE){
            setMaxLoadingTime(0.5f);
        }
        stage = new ShipeiStage(viewport, game.getPolygonSpriteBatch());
        // Background and animation share the -120, -240 shift that the Spine group is placed at.
        Vector2 offset = new Vector2(viewport.getModX() - 120f, viewport.getModY() - 240f);
        AssetManager assetManager = MainGame.getAssetManager();
        assetManager.load("atlas/bg.webp", Texture.class);
        assetManager.finishLoading();
        TextureActor actor = new TextureActor(new TextureRegion(assetManager.get("atlas/bg.webp", Texture.class)));
        actor.setScale(viewport.getModScale());
        actor.setPosition(offset.x, offset.y);
        stage.addActor(actor);

        loading = game.animationManager.createSpineGroup(1);
        loading.setAnimation("animation2", true);
        loading.setPosition(-120f, -240f);
        stage.addActor(loading);

        scene = new Group();
        scene.setName("LoadingScreen");
    }

    public void setMaxLoadingTime(float maxLoadingTime) {
        this.maxLoadingTime = maxLoadingTime;
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        loadingTime += delta;
        if(isNeedShowAds){
            if(loadingTime >= 4f && game.doodleHelper.isVideoAdsReady()) {
                setMaxLoadingTime(4.5f);
            }
            //游戏初始化超过最大加载时间后，不再等视频准备完毕
            if(loadingTime >= maxLoadingTime - 0.5f){
                maxLoadingTime = loadingTime + 0.5f;
                isNeedShowAds = false;
            }
            if(loadingTime >= maxLoadingTime - 0.5f){
                maxLoadingTime = loadingTime + 0.5f;
                isNeedShowAds = false;
            }
        }
        //跳过最开始的几帧
        if(++frameCount > 4) {
            boolean finished = false;
            float percent = 0f;
            // update() advances the queue and returns true once everything is loaded; LoadFinished
            // runs only once, guarded by isIntoData.
            finished = MainGame.getAssetManager().update();
            if (finished && isIntoData) {
                //完成后，初始化所有的资源
                MainGame.getAsset().LoadFinished();
                isIntoData = false;
            }
            // Progress is the lower of the elapsed-time fraction and asset progress, so both must
            // reach 1; cnt counts frames at 1 and must exceed 3 before leaving.
            percent = Math.min(loadingTime / maxLoadingTime, MainGame.getAssetManager().getProgress());
            if(percent >= 1){
                cnt ++;
                percent = 1f;
            }
            //完成初始化后才跳转
            if(cnt > 3 && percent >= 1 && loadingTime >= maxLoadingTime && !isShowed){
                Log.d(TAG, "loading ends!");
                // The switch waits for looping animation2 to finish its current cycle, then plays
                // animation3 once, and its completion changes screens; isShowed keeps the listener
                // from being added again.
                loading.getAnimationState().addListener(new AnimationState.AnimationStateAdapter(){
                    @Override
                    public void complete(AnimationState.TrackEntry entry) {
                        String name = entry.getAnimation().getName();
                        if(name.endsWith("animation2")){
                            loading.setAnimation("animation3", false);
                        }else if(name.endsWith("animation3")){
                            game.gotoGameScreen();
                        }
                    }
                });
                isShowed = true;
            }
        }
        stage.act();
        stage.draw();
    }

    @Override
    public void show() {
        Gdx.input.setCatchBackKey(true);
        // No input processor is set, so touches are ignored while loading, while the back key is
        // still caught.
        Gdx.input.setInputProcessor(null);
    }

    @Override
    public void resize(int width, int height) {
        // Centres a 480 by 800 layout in the world; e.g. a world 480 wide and 900 high gives x 0
        // and y -50, placing the root at (0, 50).
        float y = -(game.getViewport().getWorldHeight() - 800) / 2;
        float x = -(game.getViewport().getWorldWidth() - 480) / 2;
        stage.getRoot().setPosition(-x, -y);
    }

    @Override
    public void hide() {
        // Leaving the screen releases its stage.
        dispose();
    }

    @Override
    public void dispose() {
        stage.dispose();
    }
}
