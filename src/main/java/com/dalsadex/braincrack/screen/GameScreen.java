/*
 * Runs the in-game screen of a puzzle level: it builds the top and bottom bar UI from an editor
 * layout, loads the level's own layout, and creates a LevelManager subclass by reflection to set
 * the level up. The constructor builds the UI through setScence. show and reStart then call load
 * and uiAddListener, in that order, because the listeners look up actors that setScence and initUI
 * create. Each frame render advances the level manager, draws the stage, then calls update, which
 * reacts to a finished video by granting a star or skipping the level. Static state in Var,
 * Constant and SettingData carries the current level, star count, input lock and single-use flags
 * between this screen, its dialogs and the level classes.
 */
package com.dalsadex.braincrack.screen;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.actor.TextureActor;
import com.dalsadex.braincrack.actor.TouchMaskActor;
import com.dalsadex.braincrack.ads.PlatformManager;
import com.dalsadex.braincrack.asset.Asset;
import com.dalsadex.braincrack.asset.FontManage;
import com.dalsadex.braincrack.asset.LevelDataLoader;
import com.dalsadex.braincrack.asset.MusicAsset;
import com.dalsadex.braincrack.asset.SettingData;
import com.dalsadex.braincrack.brain.ButtonListener;
import com.dalsadex.braincrack.brain.GaussianBlurGroup;
import com.dalsadex.braincrack.dialog.DialogAdsNew;
import com.dalsadex.braincrack.dialog.DialogBase;
import com.dalsadex.braincrack.dialog.DialogCheat;
import com.dalsadex.braincrack.dialog.DialogHint;
import com.dalsadex.braincrack.dialog.DialogSkipSure;
import com.dalsadex.braincrack.dialog.DialogStarDisEnoughHint;
import com.dalsadex.braincrack.dialog.DialogStarDisEnoughSkip;
import com.dalsadex.braincrack.levels.LevelManager;
import com.dalsadex.braincrack.spine.AnimationManager;
import com.dalsadex.braincrack.spine.MySpineGroup;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Flurry;
import com.dalsadex.braincrack.utils.GameArea;
import com.dalsadex.braincrack.utils.Log;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.qs.ui.ManagerUIEditor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class GameScreen extends BaseScreen implements BaseScreen.FindUiActorListener {
    /**
     * Wall-clock milliseconds at which setScence last finished building the level; reset on every
     * rebuild.
     */
    public long levelTime = 0;//关卡时间
    public MainGame game;
    private LevelManager levelManager;
    /**
     * Flipped together with uiGroup visibility by hideEveryThing and showEveryThing.
     */
    public  boolean isShowBox2d = true;//检测显示还是检测box2d
    protected Color bgColor;//背景颜色
    protected Color[] colores = {Color.WHITE, Color.BLUE, Color.GREEN, Color.RED};
    /**
     * Top-bar actor names in the maingame layout. setScence raises indices 4 to 8 (hint through
     * ad_1) and uses index 5 (next_level) to place the bottom bar, so the order matters.
     */
    private String nameTopUi[] = {"bgBar", "back", "level_text_bg", "reStart", "hint", "next_level", "start_count_bg", "adgray_2", "ad_1", "title_text_bg"};
    /**
     * Root of the maingame layout, rebuilt on every setScence; initBarBg, clickHint and the video
     * callback look up bar actors in it.
     */
    public Group group;//top left
    /**
     * Set to true when the player leaves by the back button or advances with nextLevel; nothing
     * here resets it.
     */
    public boolean clickedLevel = false;
    public AnimationManager animationManager;
    /**
     * Delay before the post-video step, shared between update and the timer task it schedules: 0.3
     * seconds normally, 1.4 seconds when a pass dialog is open.
     */
    private float dealyTime;

    public GameScreen(MainGame game) {
        super(game);
        this.game = game;
        this.animationManager = game.animationManager;
        TAG = "GameScreen";
        stage = new Stage(game.getViewport(), game.getPolygonSpriteBatch());
        // uiGroup holds all level and bar actors and is sized to the stage so it can blur
        // everything behind a dialog.
        uiGroup = new GaussianBlurGroup((int) stage.getWidth(), (int) stage.getHeight());
        uiGroup.setTouchable(Touchable.enabled);
        uiGroup.setPosition(game.getViewport().getModX(), game.getViewport().getYmore());
        stage.addActor(uiGroup);
        // Added after uiGroup so the touch mask draws and receives hits above all level content;
        // the skip and hint handlers make it touchable before opening a dialog.
        maskActor = new TouchMaskActor(MainGame.getAsset().baiDiRegion);
        stage.addActor(maskActor);
        Actor timeFlage = new Actor();
        timeFlage.setName("timeFlage");
        // Placeholder named timeFlage; nextLevel adds further actors of the same name to carry its
        // delayed restart.
        uiGroup.addActor(timeFlage);
        Log.d(TAG, "great stage!!");
        // start runs before setScence, which clamps the level and builds the UI; the stars actor
        // is added afterwards so it sits above uiGroup and the mask.
        start();
        setScence();
        initStar();
        stage.addActor(stars);
        stars.setName("stars");
        FindUiActorListener(this);
    }

    public Stage getStage() {
        return stage;
    }

    @Override
    public void show() {
        super.show();
        Log.d(TAG, "show fun call!!");
        // Each time the screen is shown it creates the level logic for the scene built by
        // setScence, rewires the buttons, and then clears the input lock.
        load(scene);
        uiAddListener();
        Constant.LOCKON = false;//进入游戏
    }

    public void hideAnimation() {
        // Covers the UI with an opaque black full-screen quad that fades to transparent in 0.1
        // seconds and then removes itself.
        TextureActor baidi = new TextureActor(MainGame.getAsset().baiDiRegion);
        baidi.setColor(0, 0, 0, 1f);
        baidi.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        uiGroup.addActor(baidi);
        baidi.clearActions();
        baidi.addAction(Actions.sequence(Actions.alpha(0, 0.1f, Interpolation.exp10In), Actions.removeActor()));
    }

    @Override
    public void pause() {
        Log.d(TAG, "call save data fun!!!");
        // Game data is persisted on every pause.
        SettingData.flushGameData(true);
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void dispose() {
        if (null != uiGroup) {
            uiGroup.dispose();
        }
        super.dispose();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 1f, 1, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        //加载assetManager，返回的是是否加载完成
        if (!MainGame.getAssetManager().update()) {
            MainGame.getAsset().LoadFinished();
        }
        // Level logic runs before the stage is drawn, so its changes appear in the same frame;
        // levelManager stays null until a load has created it.
        if (null != levelManager) {
            levelManager.upData();
        }

        //每一帧绘画stage
        super.render(delta);
        //每一帧更新当前UI
        update();

    }

    @Override
    public void update() {
        //视频播放完成
        if (MainGame.videoState == 1) {
            // Resetting videoState to 0 first makes each finished video be handled once.
            MainGame.videoState = 0;
            //判断有没有显示完成广告继续触发
            if (Var.VIDEO_AWARK == 1) {
                Var.VIDEO_AWARK = 0;
                Flurry.itemPassNew(Var.CUR_LEVEL);
                nextLevel();
                return;
            }
            // Otherwise the video earns one star, which is saved at once.
            Var.START_NUM += 1;
            SettingData.startNum(true);
            if (uiGroup != null) {
                // A reusable adsFlage actor inside uiGroup carries the delayed action and is
                // created on first use.
                Actor actor = findUiActor("adsFlage");
                if (actor == null) {
                    actor = new Actor();
                    addUiActor(actor, "adsFlage");
                }
                dealyTime = 0.3f;
                // With a pass dialog open the delay grows to 1.4 seconds and PASS_SHOW_VIDEO is
                // set. initBarBg then shows the count one lower, and the next setScence skips
                // flushStart once.
                if (MainGame.curScreen != null && getDialogs() != null) {
                    for (DialogBase dialog : this.getDialogs()) {
                        if (dialog.scene.getName().equals("DialogPass")) {
                            dealyTime = 1.4f;
                            Constant.PASS_SHOW_VIDEO = true;
                        }
                    }

                    Gdx.app.log("dev", "2_" + dealyTime);
                    // The run action fires on the actor's next act. It closes every open dialog,
                    // then a libGDX Timer waits dealyTime before either reopening the hint dialog,
                    // when HINT_VIDEO_STATUS is set, or playing the r1 start animation.
                    actor.addAction(sequence(run(new Runnable() {
                        @Override
                        public void run() {
                            for (DialogBase dialog : getDialogs()) {
                                dialog.close();
                            }
                            Timer.instance().scheduleTask(new Timer.Task() {
                                @Override
                                public void run() {
                                    // HINT_VIDEO_STATUS is cleared after use, so the hint dialog
                                    // reopens once per video; the star label is hidden and rebuilt
                                    // so it shows the new count.
                                    if (Constant.HINT_VIDEO_STATUS) {
                                        showDialog(DialogHint.class);
                                        group.findActor("startCoun").setVisible(false);
                                        initBarBg(group);
                                        if (SettingData.getHintStatus(Var.CUR_LEVEL)) {
                                            group.findActor("hint").addAction(forever(sequence(scaleTo(0.9f, 0.9f, 0.5f), scaleTo(1.1f, 1.1f, 0.5f))));
                                        }
                                        Constant.HINT_VIDEO_STATUS = false;
                                    } else {
                                        addStartAni("r1", false);
                                    }
                                }
                            }, dealyTime);
                        }
                    })));
                } else {
                    // Without a current screen or a dialog list there is nothing to close, so only
                    // the delay runs before the r1 animation.
                    actor.addAction(delay(dealyTime, run(new Runnable() {
                        @Override
                        public void run() {
                            addStartAni("r1", false);
                        }
                    })));
                }

            }
        }
    }


    public void load(Group scene) {
        this.scene = scene;
        // Unpauses the world and clears the pass shield before the new level logic is built.
        Constant.PAUSE_WORLD = false;//开始世界
        LevelManager.shieldPass = false;//层里面控制
        // Seventeen class names, one per block of 20 map indices, so maps 1 to 340 resolve to a
        // class.
        String[] levelGroup = {
                "LevelOne",
                "LevelTwo",
                "LevelThree",
                "LevelFour",
                "LevelFive",
                "LevelSix",
                "LevelSeven",
                "LevelEight",
                "LevelNine",
                "LevelTen",
                "LevelEleven",
                "LevelTwelve",
                "LevelThirteen",
                "LevelFourteen",
                "LevelFifteen",
                "LevelSixteen",
                "LevelSeventeen",
        };
        try {
            // loadMap turns the level number into a map index. Map 45 gives (45 - 1) / 20 = 2,
            // which selects the class LevelThree and its method level_45.
            int curMapIndex = asset.loadMap(Var.CUR_LEVEL);
            Class<?> defineLevel = Class.forName("com.dalsadex.braincrack.levels." + levelGroup[(curMapIndex - 1) / 20]);
            Constructor constr = defineLevel.getDeclaredConstructor(MainGame.class, GameScreen.class, Asset.class);
            //创建实例
            levelManager = (LevelManager) constr.newInstance(game, (GameScreen) MainGame.curScreen, asset);
            //执行该类中的某一方法
            Method method = defineLevel.getDeclaredMethod("level_" + curMapIndex);
            //打开私有访问
            method.setAccessible(true);
            method.invoke(levelManager);
            // These flags are set only when the level method returns normally.
            Constant.PLAY_ANIMATION = true;
            levelManager.isPass = false;
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
        } catch (NoSuchMethodException e1) {
            e1.printStackTrace();
        } catch (InstantiationException e1) {
            e1.printStackTrace();
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        } catch (InvocationTargetException e1) {
            // For an exception thrown inside level_N, the wrapped target exception is printed as
            // well.
            e1.printStackTrace();
            System.out.println("此处接收被调用方法内部未被捕获的异常");
            e1.getTargetException().printStackTrace();
        }
    }

    public void setScence() {
        // Clamps the saved level into 1..LEVEL_COUNT, so a nextLevel past the last level rebuilds
        // the last one; debug mode then overrides the value without clamping.
        Var.CUR_LEVEL = MathUtils.clamp(Var.CUR_LEVEL, 1, Var.LEVEL_COUNT);

        // Everything in uiGroup is cleared, including level actors and the previous bottom bar,
        // before the layout is built again.
        if (null != uiGroup) {
            uiGroup.clearChildren();
        }
        if (group != null) {
            group.remove();
            group = null;
        }
        if (Constant.DEBUG_MODE) {
            Var.CUR_LEVEL = Var.CUR_LEVEL_DEBUG;//debug 模式
        }
        asset.loadCurLevel();
        // Each call creates a fresh group from the loaded maingame layout.
        ManagerUIEditor managerUI = asset.assetManager.get("atlas/ui/csd/maingame.json");
        group = managerUI.createGroup();


        // Re-adding an actor to its own parent moves it to the end of the child list, so these
        // named bar actors draw above the rest of the layout, in array order.
        for (String nameActor : nameTopUi) {
            Actor actor = group.findActor(nameActor);
            actor.setPosition(actor.getX(), actor.getY());
            group.addActor(actor);
        }
        // Indices 4 to 8 are hint, next_level, start_count_bg, adgray_2 and ad_1; each is raised
        // by 1.8 times the viewport's vertical offset.
        for (int i = 4; i < 9; i++) {
            Actor actor = group.findActor(nameTopUi[i]);
            actor.setY(actor.getY() + viewport.getModY() * 1.8f);
        }
        initBarBg(group);

        // Once a hint has been bought for this level, the hint button pulses forever between 0.9
        // and 1.1 scale, each step taking 0.5 seconds.
        if (SettingData.getHintStatus(Var.CUR_LEVEL)) {
            group.findActor("hint").addAction(forever(sequence(scaleTo(0.9f, 0.9f, 0.5f), scaleTo(1.1f, 1.1f, 0.5f))));
        }

        uiGroup.addActor(group);
        findUiActor("start_count_bg").setColor(1, 1, 1, 1);

        Actor left_up = findUiActor("level_text_bg");
        left_up.setColor(146 / 255f, 154f / 255f, 178f / 255f, 1);
        // The level label sits on level_text_bg, which gets the same grey-blue tint as the bar
        // backgrounds.
        Label label = FontManage.Instance().getLabel(2, 1, left_up, 69.87f, "Level " + Var.CUR_LEVEL, Align.center);
        label.setTouchable(Touchable.disabled);
        label.setName("curLevel");
        // group is offset by twice the viewport's extra height, while scene below is offset by it
        // once.
        group.setPosition(viewport.getXmore(), viewport.getYmore() * 2);
        group.addActor(label);

        // Title text comes from the level data for the map index, with # turned into a line break.
        // The font size is stored as a string and parsed, and map 36 alone uses font style 1.
        String titleQues = LevelDataLoader.getLevelData(asset.loadMap(Var.CUR_LEVEL)).titleQues.replace("#", "\n");
        float fontSize = Float.parseFloat(LevelDataLoader.getLevelData(MainGame.getAsset().loadMap(Var.CUR_LEVEL)).titleSize);
        int fontStyle = (asset.loadMap(Var.CUR_LEVEL) == 36) ? 1 : 0;
        Label labelTitle = FontManage.Instance().getLabel(0, fontStyle, findUiActor("title_text_bg"), fontSize, titleQues, Align.center);
        // Insets the title by 10 units on each side: x + 10 and width - 20.
        labelTitle.setBounds(labelTitle.getX() + 10, labelTitle.getY(), labelTitle.getWidth() - 20, labelTitle.getHeight());
        labelTitle.setName("title");
        group.addActor(labelTitle);

        // Drops the previous level layout before the new one is attached.
        if (null != scene) {
            scene.remove();
            scene = null;
        }
        int curMapIndex = asset.loadMap(Var.CUR_LEVEL);
        // The layout path uses LevelManager.levelGroup with the same block-of-20 index as load.
        String path = "atlas/ui/csd/levels/" + LevelManager.levelGroup[(curMapIndex - 1) / 20] + "/level_" + curMapIndex + ".json";
        // If this layout isn't loaded, scene stays null and no level UI, bottom bar or game area
        // is built, yet the banner and the timer reset below still run.
        if (asset.assetManager.isLoaded(path)) {
            //加载临时所需的GUI界面
            ManagerUIEditor managerUI1 = asset.assetManager.get(path);
            Group tmpGroup = managerUI1.createGroup();

            scene = new GaussianBlurGroup((int) stage.getWidth(), (int) stage.getHeight());
            tmpGroup.setName("tmpgroup");
            scene.addActor(tmpGroup);

            // The enter event is sent once per level. The play count is then raised, so the second
            // entry sends Play_2Times and every entry from the third on sends Play_3Times.
            if (!SettingData.getEnterGameStatus(Var.CUR_LEVEL)) {
                Flurry.enterGame(Var.CUR_LEVEL);
                SettingData.setEnterGameStatus(Var.CUR_LEVEL);

            }
            SettingData.addEnterGameLevelTimes(Var.CUR_LEVEL);
            if (SettingData.getEnterGameLevelTimes(Var.CUR_LEVEL) == 2) {
                Flurry.Play_2Times(Var.CUR_LEVEL + "");
            } else if (SettingData.getEnterGameLevelTimes(Var.CUR_LEVEL) >= 3) {
                Flurry.Play_3Times(Var.CUR_LEVEL + "");
            }


            scene.setPosition(viewport.getXmore(), viewport.getYmore());

            // uiGroup was placed with viewport offsets in the constructor; here it is reset to the
            // origin, and its children carry the offsets instead.
            uiGroup.setPosition(0, 0);

            uiGroup.addActor(scene);
            // initUI adds the full-screen tap area and the tap effect, which uiAddListener wires
            // up later.
            initUI();
            // PASS_SHOW_VIDEO suppresses exactly one flushStart and is cleared here.
            if (!Constant.PASS_SHOW_VIDEO) {
                flushStart();//刷新状态
            } else {
                Constant.PASS_SHOW_VIDEO = false;
            }
            //添加底部边界
            Actor scaleActor = findUiActor(nameTopUi[5]);
            Actor bottomActor = group.findActor("bgButton");
            TextureActor bottomColorActor = new TextureActor(MainGame.getAsset().baiDiRegion);
            bottomColorActor.setColor(146 / 255f, 154f / 255f, 178f / 255f, 1);
            // The bottom strip is a tinted quad the size of the layout's bgButton. It is placed
            // from next_level's top edge less bgButton's height plus 36, shifted by the viewport
            // offsets and stretched horizontally by the viewport scale; the original bgButton is
            // removed.
            bottomColorActor.setBounds(viewport.getModX() - 33, viewport.getYmore() + scaleActor.getY() + scaleActor.getHeight() - bottomActor.getHeight() + 36, bottomActor.getWidth(), bottomActor.getHeight());
            bottomColorActor.setScaleX(viewport.getModScale());
            bottomActor.remove();
            addActor(bottomColorActor, "bgBottomActor");
            bottomColorActor.toBack();
            bottomColorActor.setTouchable(Touchable.enabled);
            Gdx.app.log("devtest", "" + asset.loadMap(60));
            Gdx.app.log("devtest", "" + asset.loadMap(36));

            //添加游戏背景图
            Actor gameBg = findActor("gameBg");
            if (gameBg != null) {
                addActor(gameBg, "gameBg");
                gameBg.toBack();
            }
            //添加游戏边界图
            Actor bottomBorder = new Actor();
            bottomBorder.setBounds(bottomColorActor.getX(), bottomColorActor.getY() - 145, bottomColorActor.getWidth(), bottomColorActor.getHeight());
            bottomBorder.setScaleX(viewport.getModScale());
            addActor(bottomBorder, "bottomBorder");
            gameArea = new GameArea(MainGame.height - findUiActor("bgBar").getHeight(), bottomBorder.getY() + bottomBorder.getHeight(), viewport.getModX(), MainGame.width + viewport.getXmore());
        }
        // The banner is shown and the level timer restarts even when the level layout was missing.
        PlatformManager.instance.showBannerAds();//显示小广告
        levelTime = System.currentTimeMillis();
    }

    public void setTouchableUiGroup(boolean touchable) {
        // Only the maingame bar group is toggled; level actors in scene keep their own
        // touchability.
        if (touchable) {
            group.setTouchable(Touchable.enabled);
        } else {
            group.setTouchable(Touchable.disabled);
        }
    }

    @Override
    public void showDialog(Class<? extends DialogBase> dial) {
        // Only one dialog shows at a time, so a request while one is showing is dropped. Otherwise
        // the UI is blurred and the bar buttons are disabled before the base class opens the
        // dialog.
        if (isShowDialog) {
            return;
        }
        uiGroup.setBlur(true);
        ((GameScreen) MainGame.curScreen).setTouchableUiGroup(false);
        super.showDialog(dial);
    }


    /**
     * Same as showDialog, but the caller chooses whether to blur; nextLevel uses it without blur
     * for DialogCheat.
     */
    public void showDialog(Class<? extends DialogBase> dial, boolean isBlur) {
        if (isShowDialog) {
            return;
        }
        uiGroup.setBlur(isBlur);
        ((GameScreen) MainGame.curScreen).setTouchableUiGroup(false);
        super.showDialog(dial);
    }

    private void initUI() {
        if (null != group) {
            group.toFront();
        }
        // The tap catcher is 50 units larger than the world on every side. It is named beijing and
        // sent to the back so level actors above it receive taps first; clear() strips any actions
        // and listeners before uiAddListener adds one.
        Actor touchBg = new Actor();
        touchBg.setBounds(game.getViewport().getModX() + -50f, game.getViewport().getModY() + -50f, game.getViewport().getWorldWidth() + 100f, game.getViewport().getWorldHeight() + 100f);
        addActor(touchBg, "beijing");
        touchBg.toBack();
        touchBg.clear();
        // Spine effect 2, hidden and scaled 1.7, is reused as the tap effect named clikActor.
        MySpineGroup myEventSpineGroup = animationManager.createSpineGroup(2);
        myEventSpineGroup.setVisible(false);
        myEventSpineGroup.setScale(1.7f, 1.7f);
        group.addActor(myEventSpineGroup);
        myEventSpineGroup.toFront();
        myEventSpineGroup.setName("clikActor");

    }

    public void reStart() {
        // Rebuilds only when a level was loaded before. The order matters, since load needs the
        // new scene and uiAddListener needs the actors both create; the input lock is cleared
        // either way.
        if (null != levelManager) {
            setScence();
            load(scene);
            uiAddListener();
        }
        Constant.LOCKON = false;//解除锁定
    }

    public void nextLevel() {
        // The new level is saved before the rebuild, which waits 0.1 seconds on a fresh timeFlage
        // actor.
        Var.CUR_LEVEL++;
        SettingData.curLevel(true);
        Actor timeFlage = new Actor();
        addUiActor(timeFlage, "timeFlage");
        timeFlage.clearActions();
        timeFlage.addAction(delay(.1f, run(new Runnable() {
            @Override
            public void run() {
                reStart();
            }
        })));
        //完成的等级
        int completedLevel = (Var.HIS_LEVEL - 1) / 20;
        if (completedLevel >= 1) {
            if (!SettingData.getLevelCompleted(completedLevel)) {
                Flurry.levelCompleted(completedLevel);//标记最后一区通关的时间
                SettingData.setLevelCompleted(completedLevel);
            }
        }
        clickedLevel = true;
        // Ads appear only after level 6 and only while SHOWED_ADS is unset. With ADS_Num at 2 or
        // more and a rewarded video ready, DialogCheat opens without blur and the counter resets,
        // except on the last level or level 89, where nothing shows. Otherwise an interstitial is
        // requested.
        if (Var.CUR_LEVEL > 6) {
            if (!Constant.SHOWED_ADS) {//过关就显示广告
                if (Var.ADS_Num >= 2 && PlatformManager.instance.isRewaedVideoReady()) {
                    if (Var.CUR_LEVEL < Var.LEVEL_COUNT && Var.CUR_LEVEL != 89) {
                        Var.ADS_Num = 0;
                        showDialog(DialogCheat.class, false);
                    }
                } else {
                    PlatformManager.instance.showInterstitial();
                }
            }
        }
    }

    public void uiAddListener() {
        // Each button first drops its listeners, so calling this on every restart leaves one
        // handler per button; every lookup requires the named actor to exist.
        Actor backActor = findUiActor("back", Touchable.enabled);
        backActor.setVisible(true);
        backActor.clearListeners();
        backActor.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (Constant.LOCKON) {
                    return;
                }
                Gdx.app.log("dev", "buttonback");
                // Back goes to MainScreen except on map 105, where the tap only sets clickedLevel.
                clickedLevel = true;
                if (MainGame.getAsset().loadMap(Var.CUR_LEVEL) != 105) {
                    game.setScreen("MainScreen");
                    Flurry.Back_Pressed(Var.CUR_LEVEL + "");
                }

            }
        });

        Actor refreshActor = findUiActor("reStart", Touchable.enabled);
        refreshActor.clearListeners();
        refreshActor.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Restart reacts only to the first pointer and clears the button's actions, which
                // stops any pulse.
                if (event.getPointer() != 0) {
                    return;
                }
                if (Constant.LOCKON) {
                    return;
                }
                event.getListenerActor().getActions().clear();
                Log.d(TAG, "call restart");
                Flurry.Refresh_pressed(Var.CUR_LEVEL + "");
                GameScreen.this.reStart();
            }
        });


        Actor nextActor = findUiActor("next_level", Touchable.enabled);
        nextActor.clearListeners();
        nextActor.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (Constant.LOCKON) {
                    return;
                }
                // Skip ignores presses while another pointer is down. With fewer than two stars it
                // opens the shortage dialog; otherwise it asks for confirmation.
                if (getPressedPointer() >= 1) {
                    return;
                }
                event.getListenerActor().getActions().clear();
                maskActor.setTouchable(true);
                if (Var.START_NUM < 2) {
                    GameScreen.this.showDialog(DialogStarDisEnoughSkip.class);
                } else {
                    GameScreen.this.showDialog(DialogSkipSure.class);
                }
            }
        });

        Actor hintActor = findUiActor("hint", Touchable.enabled);
        hintActor.clearListeners();
        // The hint button has no lock check here because clickHint checks LOCKON itself.
        hintActor.addListener(new ButtonListener(false) {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (getPressedPointer() >= 1) {
                    return;
                }
                event.getListenerActor().getActions().clear();
                clickHint();
            }
        });
        Actor playAds = findUiActor("ad_1", Touchable.enabled);
        playAds.clearListeners();
        playAds.addListener(new ButtonListener(false) {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (Constant.LOCKON) {
                    return;
                }
                if (getPressedPointer() >= 1) {
                    return;
                }
                Log.d(TAG, "call ads");
                // The first ad press shows DialogAdsNew and records that it was seen; later
                // presses play a rewarded video directly.
                if (!SettingData.getisshowAdsDialog()) {
                    SettingData.saveisShowAdsDialog();
                    showDialog(DialogAdsNew.class);
                } else {
                    event.getListenerActor().getActions().clear();
                    PlatformManager.instance.showRewardedVideoAds();
                    Flurry.view("GameAds");
                }
                MusicAsset.Instance().getSound(0);
            }
        });
        Actor adActor = new Actor();
        addActor(adActor);
        // An action that always returns false never ends, so every frame it shows the ad button
        // only while a rewarded video is ready.
        adActor.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                if (PlatformManager.instance.isRewaedVideoReady()) {
                    playAds.setVisible(true);
                } else {
                    playAds.setVisible(false);
                }
                return false;
            }
        });
        Actor aeijing_dianji = findActor("beijing", Touchable.enabled);
        aeijing_dianji.clearListeners();
        // A background tap replays the clikActor spine once at the tap point, shifted by the
        // viewport offsets and 50 units, and plays sound 4.
        aeijing_dianji.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (Constant.LOCKON) {
                    return;
                }
                MySpineGroup myEventSpineGroup = (MySpineGroup) findUiActor("clikActor");
                myEventSpineGroup.toFront();
                myEventSpineGroup.setAnimation("animation", false);
                myEventSpineGroup.setVisible(true);
                myEventSpineGroup.setPosition(x + viewport.getModX() - 50, y + viewport.getModY() * 2 - 50);
                MusicAsset.Instance().getSound(4);
            }
        });
    }

    public void clickHint() {
        // The hint opens when it is already bought or a star is available; otherwise the shortage
        // dialog opens and sound 0 plays instead of 1. The startCoun label is hidden here, then
        // initBarBg replaces it with a fresh label.
        if (Constant.LOCKON) {
            return;
        }
        Log.d(TAG, "call hintActor");
        maskActor.setTouchable(true);
        boolean isHint = true;
        if (Var.START_NUM < 1 && !SettingData.getHintStatus(Var.CUR_LEVEL)) {
            GameScreen.this.showDialog(DialogStarDisEnoughHint.class);
            isHint = false;
        } else {
            showDialog(DialogHint.class);
            Actor startCount = group.findActor("startCoun");
            if (null != startCount) {
                startCount.setVisible(false);
            }
            initBarBg(group);

            if (SettingData.getHintStatus(Var.CUR_LEVEL)) {
                group.findActor("hint").addAction(forever(sequence(scaleTo(0.9f, 0.9f, 0.5f), scaleTo(1.1f, 1.1f, 0.5f))));
            }
        }

        MusicAsset.Instance().getSound(isHint ? 1 : 0);
    }

    public void clickHint124() {
        // Unlike clickHint, this sets LOCKON itself and spends the star directly. The first hint
        // on a level costs one star, which is saved, and marks the level; later hints with at
        // least one star are only logged. The lock stays set until reStart or show clears it.
        if (Constant.LOCKON) {
            return;
        }
        boolean isHint = true;
        Constant.LOCKON = true;
        Log.d(TAG, "call hintActor");
        if (Var.START_NUM < 1 && !SettingData.getHintStatus(Var.CUR_LEVEL)) {
            maskActor.setTouchable(true);
            GameScreen.this.showDialog(DialogStarDisEnoughHint.class);
            isHint = false;
        } else {
            if (Var.START_NUM >= 1) {
                if (!SettingData.getHintStatus(Var.CUR_LEVEL)) {
                    Var.START_NUM--;
                    SettingData.startNum(true);
                    MainGame.curScreen.flushStart();
                    SettingData.setHintStatus(Var.CUR_LEVEL);
                    Flurry.itemHintFirst(Var.CUR_LEVEL);
                }
                Flurry.itemHint(Var.CUR_LEVEL);
            }
            Actor startCount = group.findActor("startCoun");
            if (null != startCount) {
                startCount.setVisible(false);
            }
            initBarBg(group);

            if (SettingData.getHintStatus(Var.CUR_LEVEL)) {
                group.findActor("hint").addAction(forever(sequence(scaleTo(0.9f, 0.9f, 0.5f), scaleTo(1.1f, 1.1f, 0.5f))));
            }
        }

        MusicAsset.Instance().getSound(isHint ? 1 : 0);
    }

    @Override
    public void addUiActor(Actor actor, String name) {
        uiGroup.addActor(actor);
        actor.setName(name);
    }

    @Override
    public Actor findUiActor(String name) {
        return uiGroup.findActor(name);
    }

    @Override
    public Actor findUiActor(String name, Touchable touchable) {
        // Unlike the one-argument form, the name must exist in uiGroup, since the result is
        // dereferenced.
        Actor actor = uiGroup.findActor(name);
        actor.setTouchable(touchable);
        return actor;
    }

    public void handleVideoReward(boolean isShow) {
        // Only logs the flag.
        Gdx.app.log("dev", "showAds" + isShow);
    }

    public void upVoice() {
        Gdx.app.log("dev", "up");
        // Forwards to the level logic, so load must have set levelManager first.
        levelManager.upVoice();
    }

    public void downVoice() {
        Gdx.app.log("dev", "up");
        levelManager.downVoice();
    }

    public void hideEveryThing() {
        uiGroup.setVisible(false);
        isShowBox2d = false;

    }

    public void showEveryThing() {
        uiGroup.setVisible(true);
        isShowBox2d = true;
    }

    private void showADHint() {
        // adbiao shows only when the hint isn't bought and no stars remain, the same case in which
        // clickHint refuses.
        if (!SettingData.getHintStatus(Var.CUR_LEVEL) && Var.START_NUM <= 0) {
            findUiActor("adbiao").setVisible(true);
        } else {
            findUiActor("adbiao").setVisible(false);
        }
    }

    protected void initBarBg(Group root) {

        // The shown count is one lower while PASS_SHOW_VIDEO is set below the last level, so 5
        // stars display as 4.
        int start_count = Var.START_NUM;
        float fontLeftX = viewport.getXmore() + 3;
        float fontRightX = viewport.getModX() - 3;
        if (Constant.PASS_SHOW_VIDEO && Var.CUR_LEVEL < Var.LEVEL_COUNT) {
            start_count = Var.START_NUM - 1;
        }
        // The layout's bgBar is hidden and replaced by a tinted quad of the same size, sent to the
        // back and stretched by the viewport scale.
        Actor bgBarActor = root.findActor("bgBar");
        bgBarActor.setVisible(false);

        //创建颜色条
        TextureActor bottomColorActor = new TextureActor(MainGame.getAsset().baiDiRegion);
        bottomColorActor.setColor(146 / 255f, 154f / 255f, 178f / 255f, 1);
        bottomColorActor.setBounds(fontRightX - 30, bgBarActor.getY() + 0, bgBarActor.getWidth(), bgBarActor.getHeight());
        root.addActor(bottomColorActor);
        bottomColorActor.setScaleX(viewport.getModScale());
        bottomColorActor.setName("bgBarActor");
        bottomColorActor.toBack();
        bottomColorActor.setTouchable(Touchable.disabled);


        // When the hint has been bought, the count background moves to x = 380.
        if (SettingData.getHintStatus(Var.CUR_LEVEL)) {
            root.findActor("start_count_bg").setX(380);
        }
        // Removing the old startCoun keeps a single count label, since this runs again after each
        // hint or video.
        Actor oldCount = root.findActor("startCoun");
        if (null != oldCount) {
            oldCount.remove();
        }
        Label label = FontManage.Instance().getLabel(0, 0, root.findActor("start_count_bg"), 29, start_count + "", Align.center);
        label.setPosition(label.getX() + fontLeftX + fontRightX, label.getY() + 0);
        Actor startBg = root.findActor("start_count_bg");
        // Centres the label on start_count_bg, which sets its final position.
        label.setPosition(startBg.getX(Align.center), startBg.getY(Align.center), Align.center);
        label.setTouchable(Touchable.disabled);
        label.setName("startCoun");
        root.addActor(label);
        label.toFront();
    }


}
