/*
 * Runs one puzzle level on the game screen's scene group: it adds and finds actors, steps and
 * draws an optional Box2D world, and attaches touch listeners that decide whether the player won
 * or failed. A win goes through customPass, which blocks input, advances the saved highest level,
 * records completion through the Flurry helpers and, after a Spine animation and a delay, opens
 * the pass dialog. A failure goes through disPass or disPassAndReturn, which play a cross
 * animation, vibrate and may restart the level. Most listeners share state through static flags on
 * Constant, mainly LOCKON, which they check before acting and which animations, timers and puzzles
 * set and clear. upData steps the world by a fixed 1/60 s on each call and also refreshes the
 * text-input label and its "enter__" marker.
 */
package com.dalsadex.braincrack.levels;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.actor.MyImage;
import com.dalsadex.braincrack.actor.MyLabel;
import com.dalsadex.braincrack.ads.PlatformManager;
import com.dalsadex.braincrack.asset.Asset;
import com.dalsadex.braincrack.asset.FontManage;
import com.dalsadex.braincrack.asset.MusicAsset;
import com.dalsadex.braincrack.asset.SettingData;
import com.dalsadex.braincrack.brain.ButtonListener;
import com.dalsadex.braincrack.brain.MyActorGestureListener;
import com.dalsadex.braincrack.brain.MyParticleActor;
import com.dalsadex.braincrack.dialog.DialogBase;
import com.dalsadex.braincrack.dialog.DialogPassNew;
import com.dalsadex.braincrack.rube.Box2dLoader;
import com.dalsadex.braincrack.rube.Drawer;
import com.dalsadex.braincrack.rube.ImageData;
import com.dalsadex.braincrack.rube.ImageUtils;
import com.dalsadex.braincrack.rube.WorldData;
import com.dalsadex.braincrack.screen.GameScreen;
import com.dalsadex.braincrack.spine.MySpineActor;
import com.dalsadex.braincrack.spine.MySpineGroup;
import com.dalsadex.braincrack.utils.BitMap;
import com.dalsadex.braincrack.utils.Collision;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Flurry;
import com.dalsadex.braincrack.utils.Log;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.DelayedRemovalArray;
import com.badlogic.gdx.utils.Timer;
import com.esotericsoftware.spine.AnimationState;
import com.qs.ui.plist.PlistAtlas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class LevelManager {
    /**
     * Log tag passed to Log.d by sortImages and panClickPass.
     */
    protected static String TAG = "GameScreen";
    protected int countN=0;
    /**
     * Set to true when a win starts (customPass and its delayed forms); dragWrongGoodScale and
     * dragAndTouchUpCollision ignore touches once it is set, and nothing in this class sets it
     * back to false.
     */
    public boolean isPass=false;
    /**
     * Fixed physics step: each upData call advances the world by exactly 1/60 s, however long the
     * frame really took.
     */
    protected float TimeStep = 1 / 60f;
    /**
     * Master switch for stepping and drawing the physics world in upData; it starts false, so
     * nothing physical happens until it is turned on.
     */
    public boolean boxCheck=false;
    Drawer drawer=new Drawer();
    /**
     * Bodies indexed by position; loadImages looks bodies up here by each image's body index, so
     * this list must be filled in that order first.
     */
    protected DelayedRemovalArray<Body> bodies=new DelayedRemovalArray<>();
    /**
     * Images drawn in list order by upData, so an image later in the list is painted over earlier
     * ones; sortImages sets that order.
     */
    protected DelayedRemovalArray<ImageUtils> images=new DelayedRemovalArray<>();
    protected Box2dLoader boxLoader;
    /**
     * Eighteen group names of twenty levels each, 360 levels in all; group k covers levels 20k+1
     * to 20k+20, so level 45 falls in index 2, "level_41_60".
     */
    public static String[] levelGroup={"level_1_20","level_21_40","level_41_60","level_61_80","level_81_100",
            "level_101_120","level_121_140","level_141_160","level_161_180","level_181_200","level_201_220",
            "level_221_240","level_241_260","level_261_280","level_281_300","level_301_320","level_321_340","level_341_360"
                };
    protected Asset asset;
    /**
     * Camera in physics units, 9 by 16 to start; the constructor widens or narrows it to match the
     * real viewport at 80 pixels per unit.
     */
    OrthographicCamera camera=new OrthographicCamera(9,16);
    public World world;
    /**
     * The marker step shows "enter__" only while input is open and empty; the flush step copies
     * pending text once; the physics step runs only when boxCheck, world, gameScreen and
     * isShowBox2d all allow it.
     */
    public void upData(){
        if (inputLabel!=null&&scene!=null){
            Actor enter=findActor("enter__");
            if (enter!=null) {
                // The marker is shown only when CLOSE_INPUT is set and nothing has been typed;
                // toFront keeps it above the label and other actors.
                if (Constant.CLOSE_INPUT&&Constant.INPUT_TEXT.isEmpty()) {
                    enter.toFront();
                    enter.setVisible(true);
                }else{
                    enter.setVisible(false);
                }
            }
        }
        // FLUSH_INPUT is a one-shot request: the text is copied into the label, then the flag is
        // cleared so the copy is not repeated every frame.
        if (Constant.FLUSH_INPUT){
            setInputText();
            Constant.FLUSH_INPUT=false;
        }
        if (boxCheck&&world!=null&&gameScreen!=null&&gameScreen.isShowBox2d){
            // The batch is switched to the physics camera so body positions in world units land in
            // the right pixels; without the restore below, the rest of the stage would be drawn in
            // physics units.
            gameScreen.getStage().getBatch().setProjectionMatrix(camera.combined);
            // While PAUSE_WORLD is set the world is not stepped, but the images are still drawn,
            // so the scene freezes in place instead of vanishing.
            if (!Constant.PAUSE_WORLD) {
                world.step(TimeStep, velocityIterations, positionIterations);
            }
            gameScreen.getStage().getBatch().begin();
            for (ImageUtils i : images) {
                i.draw(drawer, gameScreen.getStage().getBatch());
            }
            gameScreen.getStage().getBatch().end();
            gameScreen.getStage().getBatch().setProjectionMatrix(gameScreen.getStage().getViewport().getCamera().combined  );
        }
    }

    /**
     * Builds a label through FontManage and attaches it to the scene before returning it, so the
     * caller only has to position it.
     */
    protected Label getLable(int labelNum, int size, Actor parent, float space, String content,int labelColor){
        Label label = FontManage.Instance().getLabel(labelNum, size, parent, space, content, labelColor);
        addActor(label);
        return label;
    }

    /**
     * An image with body index -1 is not tied to a body and gets a null body; any other index must
     * already exist in bodies, so bodies must be loaded before this runs.
     */
    protected void loadImages(WorldData worldData){
        for (int i=0; i< worldData.getImageList().size; i++){
            ImageData image = worldData.getImageList().get(i);
            if (image.getBodyIndex()!=-1){
                images.add(new ImageUtils(bodies.get(image.getBodyIndex()), image));
            }else{
                images.add(new ImageUtils(null, image));
            }
        }
    }
    /**
     * Orders images by the integer in each name after its first five characters, highest first; a
     * name whose sixth character onwards is "12" sorts ahead of one with "3", so lower numbers are
     * drawn on top. A suffix that is not an integer makes Integer.valueOf throw
     * NumberFormatException.
     */
    protected void sortImages(){
        images.sort(new Comparator<ImageUtils>() {
            @Override
            public int compare(ImageUtils image1, ImageUtils image2) {
                int i1=Integer.valueOf(image1.getData().getName().substring(5));
                int i2=Integer.valueOf(image2.getData().getName().substring(5));
                return i1>i2?-1:1;
            }
        });
        for (ImageUtils i :images){
            Log.d(TAG, "image Name: "+i.getData().getName());
        }
    }

    /**
     * The GameScreen's scene group; addActor and every findActor variant work on it, so actor
     * names must be unique within it.
     */
    protected Group scene;
    protected GameScreen gameScreen;
    protected MainGame game;
    /**
     * A private group added to the scene in the constructor; hide() only toggles this group.
     */
    private Group gameGroup;
    /**
     * Driver for addDelay; its act skips while PAUSE_WORLD is set, so delayed tasks freeze along
     * with the world and resume when it unpauses.
     */
    public MyImage timer;
    /**
     * Preconditions: gameScreen.scene must exist, the common atlas must already be loaded in the
     * asset manager, and the UI group must hold an actor named "hint", whose top edge becomes
     * bottomBorder.
     */
    public LevelManager(MainGame game, GameScreen gameScreen, Asset asset){
        this.asset=asset;
        scene=gameScreen.scene;
        this.gameScreen=gameScreen;
        this.game=game;
        gameGroup=new Group();
        scene.addActor(gameGroup);
        addActor(timer =new MyImage(){
            @Override
            public void act(float delta) {
                if (Constant.PAUSE_WORLD){
                    return;
                }
                super.act(delta);
            }
        });
        timer.setActEnable(true);
        commonAtlas = asset.assetManager.get("atlas/ui/csi/common.plist", PlistAtlas.class);
        camera.position.set(3,6,0);
        // The physics view keeps 80 pixels per unit on each axis: a world width of 720 gives 9
        // units and 800 gives 10; a height of 1280 gives 16.
        camera.viewportWidth=game.getViewport().getWorldWidth()/720*9;
        camera.viewportHeight=game.getViewport().getWorldHeight()/1280*16;
        camera.update();

        Actor hint = gameScreen.findUiActor("hint");
        bottomBorder = hint.getY()+hint.getHeight();
        numStyle = FontManage.Instance().getLabelStyle(0,0, true);
    }
    /**
     * The single input label shared by getInputText and both setInputText forms.
     */
    protected Label inputLabel;
    protected float bottomBorder;

    protected Label.LabelStyle numStyle;
    /**
     * Scratch bounds written by checkBounts(Actor) and read back by overBorderAdjust, so the two
     * must run in that order.
     */
    protected float bottom,top,left,right;
    /**
     * Passed as the iteration counts of world.step in upData.
     */
    protected int positionIterations,velocityIterations;
    protected PlistAtlas commonAtlas;

    /**
     * Creates the input label once and reuses it after that, clearing its text. Any actor already
     * named "inputLabel" is removed first so findActor finds only this one. The label stays hidden
     * until setInputText() fills it, and all touch on the UI group is turned off.
     */
    public void getInputText(Actor bg,int align){
        if (inputLabel==null){
            inputLabel = new Label("", FontManage.Instance().getLabelStyle(0, 0, true));
        }else{
            inputLabel.setText("");
        }
        inputLabel.setVisible(false);
        inputLabel.setSize(bg.getWidth(), bg.getHeight());
        inputLabel.setFontScale(0.7f, 0.7f);
        Actor oldLabel = findActor("inputLabel");
        if (oldLabel!=null) {
            oldLabel.remove();
        }
        addActor(inputLabel, "inputLabel");
        // Centred on bg and raised 3 pixels; with left alignment it is then pushed 30 pixels
        // right, so the text starts inside the box instead of on its edge.
        inputLabel.setPosition(getCentre(bg).x, getCentre(bg).y+3, Align.center);
        if (align==Align.left)inputLabel.setX(inputLabel.getX()+30);
        inputLabel.setAlignment(align);
        inputLabel.setTouchable(Touchable.disabled);
        gameScreen.uiGroup.setTouchable(Touchable.disabled);
    }
    /**
     * Lays the existing label out again over a new background without touching its text; it does
     * nothing if getInputText has never run.
     */
    public void setInputText(Actor bg,int align){
        if (inputLabel!=null){
            inputLabel.setSize(bg.getWidth(), bg.getHeight());
            inputLabel.setPosition(getCentre(bg).x, getCentre(bg).y+3, Align.center);
            inputLabel.setAlignment(align);
            if (align==Align.left)inputLabel.setX(inputLabel.getX()+30);
        }
    }
    /**
     * Looks the label up by name rather than using the field, so it works only after getInputText
     * added it; it copies Constant.INPUT_TEXT, shows the label, and hides the enter marker only
     * when some text exists.
     */
    public void setInputText(){
        if (scene==null)return;
        Label inputLabel = (Label)findActor("inputLabel");
        if (inputLabel==null)return;
        Actor enter=findActor("enter__");
        if (!Constant.INPUT_TEXT.isEmpty()&&enter!=null){
            enter.setVisible(false);
        }
        inputLabel.setText(Constant.INPUT_TEXT);
        inputLabel.setVisible(true);
        inputLabel.toFront();
    }

    /**
     * Centres actor on area; getCentre returns a shared vector, so its values are read at once
     * before any other call can overwrite them.
     */
    protected void setActorPos(Actor actor, Actor area){
        Vector2 c = getCentre(area);
        actor.setPosition(c.x-actor.getWidth()/2, c.y-actor.getHeight()/2);
    }
    /**
     * Shows a looping hand animation at a point; the scene listener removes it on any touch down,
     * and returning true means the scene handles that touch.
     */
    void showHintAnimation(float x,float y,String name){
        MySpineActor hand = game.animationManager.createSpineActor(31);
        hand.setAnimation(name, true);
        hand.setPosition(x,y,Align.center);
        addActor(hand);
        scene.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                hand.remove();
                return true;
            }
        });
    }

    public void addActor(Actor actor){
        scene.addActor(actor);
    }
    public void addActor(Actor actor, String name){
        scene.addActor(actor);
        actor.setName(name);
    }
    protected Actor findUiActor(String name){
        return gameScreen.uiGroup.findActor(name);
    }
    public Actor findActor(String name){
        return scene.findActor(name);
    }
    public Group findGroup(String name){
        return (Group) scene.findActor(name);
    }
    /**
     * The named actor must exist or this throws; isBack true makes it touchable and false stops it
     * from taking touches.
     */
    public Actor findActor(String name,boolean isBack){
        Touchable val= isBack?Touchable.enabled:Touchable.disabled;
        Actor actor= scene.findActor(name);
        actor.setTouchable(val);
        return actor;
    }
    /**
     * Static guard against a second win sequence: set when a win starts and, on the animated path,
     * cleared 1.6 s after the pass dialog opens. Being static, it is shared by every LevelManager.
     */
    public static boolean  shieldPass=false;
    /**
     * Win sequence: block further wins, turn off scene touch and pause the input multiplexer,
     * advance and save progress, record completion, then play the win animation at the point;
     * `time` seconds after it finishes, dialogs close and the pass dialog opens.
     */
    public void customPass(float pos_x, float pos_y, float time){
        if (shieldPass)return;
        isPass=true;
        shieldPass=true;
        Constant.PASSING = false;
        Constant.CLOSE_INPUT=false;
        scene.setTouchable(Touchable.disabled);
        MainGame.pauseInputMultiplexer();
        // Progress moves only when the current level is at or past the saved one: with HIS_LEVEL
        // 5, winning level 5 makes it 6, while winning level 3 leaves it at 5. The clamp keeps it
        // between 1 and LEVEL_COUNT+1.
        if (Var.CUR_LEVEL>=Var.HIS_LEVEL){
            Var.HIS_LEVEL++;
            Var.HIS_LEVEL = MathUtils.clamp(Var.HIS_LEVEL, 1,Var.LEVEL_COUNT+1);
            SettingData.hisLevel(true);
        }
        Flurry.levelPopularity(Var.CUR_LEVEL);
        Flurry.leveTime(System.currentTimeMillis()-gameScreen.levelTime,Var.CUR_LEVEL);
        // The completion status is checked first, so finishGame is recorded only on a level's
        // first win.
        if (!SettingData.getFinishGameStatus(Var.CUR_LEVEL)) {
            SettingData.setFinishGameStatus(Var.CUR_LEVEL);
            Flurry.finishGame(Var.CUR_LEVEL);
        }
        // Any earlier win animation still in the UI group is removed so a second one never stacks
        // on top.
        Actor oldAniamation=gameScreen.findUiActor("duiActor");
        if (oldAniamation!=null){
            oldAniamation.remove();
        }
        final MySpineActor duiActor = game.animationManager.createSpineActor(32);
        if (Constant.isDebug){
            duiActor.setVisible(false);
        }
        // Centres the animation on the given point, shifted by the viewport's getXmore and
        // getYmore offsets because the actor goes into the UI group.
        duiActor.setPosition(pos_x-duiActor.getWidth()/2+game.getViewport().getXmore(),pos_y-duiActor.getHeight()/2+game.getViewport().getYmore());
        duiActor.setOrigin(Align.center);
        gameScreen.addUiActor(duiActor,"duiActor");
        duiActor.toFront();
        duiActor.setAnimation("animation",false);
        // Only the end of "animation" starts the follow-up: wait `time`, play sound 3, hide the
        // actor, close every dialog, open the pass dialog and clear the typed text; 1.6 s after
        // that, shieldPass is released.
        duiActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter(){
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                super.complete(entry);
                if (entry.getAnimation().getName().equals("animation")){
                    duiActor.clearActions();
                    duiActor.addAction(sequence(delay(time),run(new Runnable() {
                        @Override
                        public void run() {
                            //播放音乐
                            MusicAsset.Instance().getSound(3);
                            duiActor.setVisible(false);
                            for (DialogBase dialog:gameScreen.getDialogs()){
                                dialog.close();
                            }
                            gameScreen.isShowDialog=false;
                            goDialogPass();
                            Constant.INPUT_TEXT="";
                        }
                    }),
                        delay(1.6f,run(new Runnable(){
                            @Override
                            public void run() {
                                shieldPass=false;
                            }
                        }))
                    ));
                }
            }
        });
    }
    /**
     * Failure feedback with no restart: LOCKON and CHANGE_LAYER stay set while "animation3" plays
     * and are cleared when it completes, so other listeners ignore touches until then. isPass is
     * left unchanged.
     */
    public void disPass(float pos_x, float pos_y){
        Constant.LOCKON = true;
        Constant.CHANGE_LAYER=true;
        MusicAsset.Instance().getSound(2);
        final MySpineActor closeActor=game.animationManager.createSpineActor(32);
        if (Constant.isDebug){
            closeActor.setVisible(false);
        }
        closeActor.setPosition(pos_x-closeActor.getWidth()/2+game.getViewport().getXmore(),pos_y-closeActor.getHeight()/2+game.getViewport().getYmore());
        closeActor.setOrigin(Align.center);
        // A previous cross animation still showing is removed first, so rapid wrong taps replace
        // it rather than piling up.
        Actor oldAni=gameScreen.findUiActor("closeActor");
        if (oldAni!=null){
            oldAni.remove();
        }
        gameScreen.addUiActor(closeActor,"closeActor");
        closeActor.toFront();
        closeActor.setAnimation("animation3",false);
        PlatformManager.getVibrate();
        closeActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter(){
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                super.complete(entry);
                if (entry.getAnimation().getName().equals("animation3")){
                    Constant.CHANGE_LAYER=false;
                    closeActor.setVisible(false);
                    Constant.LOCKON = false;
                }
            }
        });
    }
    /**
     * Same failure feedback as disPass, but when "animation3" completes it also clears LOCKON and
     * calls gameScreen.reStart.
     */
    public void disPassAndReturn(float pos_x, float pos_y){
        Constant.LOCKON = true;
        Constant.CHANGE_LAYER=true;
        MusicAsset.Instance().getSound(2);
        final MySpineActor closeActor=game.animationManager.createSpineActor(32);
        if (Constant.isDebug){
            closeActor.setVisible(false);
        }
        closeActor.setPosition(pos_x-closeActor.getWidth()/2+game.getViewport().getXmore(),pos_y-closeActor.getHeight()/2+game.getViewport().getYmore());
        closeActor.setOrigin(Align.center);
        Actor oldAni=gameScreen.findUiActor("closeActor");
        if (oldAni!=null){
            oldAni.remove();
        }
        gameScreen.addUiActor(closeActor,"closeActor");
        closeActor.toFront();
        PlatformManager.getVibrate();
        closeActor.setAnimation("animation3",false);
        closeActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter(){
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                super.complete(entry);
                if (entry.getAnimation().getName().equals("animation3")){
                    Constant.CHANGE_LAYER=false;
                    Constant.LOCKON = false;
                    gameScreen.reStart();
                    closeActor.setVisible(false);
                }
            }
        });
    }
    /**
     * Wins at the actor's centre after the standard Var.PASS_DELAY.
     */
    public void customPass(Actor actor){
        customPass(getCentre(actor).x,getCentre(actor).y, Var.PASS_DELAY);
    }
    /**
     * Sets LOCKON and isPass at once so taps during the wait are ignored, runs the animated win
     * after `delay`, and schedules LOCKON off after delay + PASS_DELAY + 0.3 s; with delay 0.4 the
     * lock lifts 0.7 s plus PASS_DELAY after this call.
     */
    public void customPass(Actor actor,float delay){
        Constant.LOCKON = true;
        isPass=true;
        Timer.instance().scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                customPass(getCentre(actor).x,getCentre(actor).y, Var.PASS_DELAY);
            }
        },delay);
        Timer.instance().scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                Constant.LOCKON = false;
            }
        },delay+Var.PASS_DELAY+0.3f);
    }

    /**
     * Win with no win animation: after `delay` it clears LOCKON, then, unless a win is already
     * running, does the same bookkeeping as the animated form, plays sound 3 at once and opens the
     * pass dialog straight away.
     */
    public void customPass(float delay){
        Constant.LOCKON = true;
        isPass=true;
        Timer.instance().scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                // LOCKON is cleared before the shieldPass check, so input unlocks even when this
                // win is dropped as a repeat.
                Constant.LOCKON = false;
                if (shieldPass)return;
                shieldPass=true;
                Constant.PASSING = false;
                Constant.CLOSE_INPUT=false;
                scene.setTouchable(Touchable.disabled);
                MainGame.pauseInputMultiplexer();
                if (Var.CUR_LEVEL>=Var.HIS_LEVEL){
                    Var.HIS_LEVEL++;
                    Var.HIS_LEVEL = MathUtils.clamp(Var.HIS_LEVEL, 1,Var.LEVEL_COUNT+1);
                    SettingData.hisLevel(true);
                }
                MusicAsset.Instance().getSound(3);
                Flurry.levelPopularity(Var.CUR_LEVEL);
                Flurry.leveTime(System.currentTimeMillis()-gameScreen.levelTime,Var.CUR_LEVEL);
                if (!SettingData.getFinishGameStatus(Var.CUR_LEVEL)) {
                    SettingData.setFinishGameStatus(Var.CUR_LEVEL);
                    Flurry.finishGame(Var.CUR_LEVEL);
                }
                Actor oldAniamation=gameScreen.findUiActor("duiActor");
                if (oldAniamation!=null){
                    oldAniamation.remove();
                }
                for (DialogBase dialog:gameScreen.getDialogs()){
                    dialog.close();
                }
                gameScreen.isShowDialog=false;
                goDialogPass();
            }
        },delay);
    }

    private void goDialogPass() {
        gameScreen.showDialog(DialogPassNew.class);
    }

    public void disPass(Actor actor){
        disPass(getCentre(actor).x,getCentre(actor).y);
    }
    public void disPassAndReturn(Actor actor){
        disPassAndReturn(getCentre(actor).x,getCentre(actor).y);
    }
    /**
     * A 0.2 s pulse up to 1.1 and back; clearing the actor's actions first makes a repeated tap
     * restart the pulse instead of queuing it. isAddScale false or a null actor turns it off.
     */
    public void addScaleAction(Actor actor){
        if (isAddScale&&actor!=null) {
            actor.clearActions();
            actor.addAction(sequence(scaleTo(1.1f, 1.1f, 0.1f, Interpolation.smooth), scaleTo(1f, 1f, 0.1f, Interpolation.smooth)));
        }
    }
    public void addScaleAction(MyLabel actor){
        if (isAddScale&&actor!=null) {
            actor.clearActions();
            actor.addAction(sequence(scaleTo(1.1f, 1.1f, 0.1f, Interpolation.smooth), scaleTo(1f, 1f, 0.1f, Interpolation.smooth)));
        }
    }
    /**
     * Physics units to pixels, 80 per unit on each axis (720/9 and 1280/16); the argument is
     * changed in place and returned, so (4.5, 8) becomes (360, 640).
     */
    public Vector2 posConverter(Vector2 vector2){
        vector2.x = vector2.x*720/9;
        vector2.y = vector2.y*1280/16;
        return vector2;
    }
    /**
     * Pixels to physics units, the inverse of posConverter: (360, 640) becomes (4.5, 8), again
     * changed in place.
     */
    public Vector2 posConverter1(Vector2 vector2){
        vector2.x = vector2.x/80;
        vector2.y = vector2.y/80;
        return vector2;
    }
    protected boolean isAddScale = true;
    /**
     * True when the contact joins the two bodies in either fixture order, so callers need not know
     * which body is A and which is B.
     */
    boolean isBodyContact(Contact contact, Body body1, Body body2) {
        return (contact.getFixtureA().getBody() == body1 && contact.getFixtureB().getBody() == body2) || (contact.getFixtureB().getBody() == body1 && contact.getFixtureA().getBody() == body2);
    }
    /**
     * Scratch vectors for checkCircle(Actor, Actor, float); the two centres are copied into them
     * because getCentre reuses one vector.
     */
    Vector2 v1 = new Vector2();
    Vector2 v2 = new Vector2();
    /**
     * True only when the distance is strictly less than r: centres (0,0) and (3,4) are 5 apart, so
     * r = 5 gives false and r = 5.1 gives true.
     */
    public boolean checkCircle(Vector2 circle1, Vector2 circle2, double r){
        return r>getPointDistance(circle1, circle2);
    }
    public float getPointDistance(Vector2 vector21, Vector2 vector22){
        return (float) Math.sqrt(Math.pow(vector21.x-vector22.x,2)+ Math.pow(vector21.y-vector22.y,2));
    }
    protected boolean checkCircle(Actor actor1, Actor actor2, float r){
        v1.set(getCentre(actor1));
        v2.set(getCentre(actor2));
        return checkCircle(v1, v2, r);
    }
    /**
     * Overlap test for two boxes given as lower-left (a1, b1) and upper-right (a2, b2) corners;
     * every comparison is strict, so boxes that only share an edge do not count.
     */
    public boolean checkRectangle(Vector2 a1, Vector2 a2, Vector2 b1, Vector2 b2){
        return a1.x < b2.x && a1.y < b2.y && a2.x > b1.x && a2.y > b1.y;
    }
    /**
     * Uses each actor's unscaled, unrotated box in its own parent's coordinates; boxes that only
     * touch edges do not overlap.
     */
    public boolean checkIntersect(Actor actor1, Actor actor2){
        return isOverlap(
                new Rect(actor1.getX(), actor1.getY(), actor1.getWidth(), actor1.getHeight()),
                new Rect(actor2.getX(), actor2.getY(), actor2.getWidth(), actor2.getHeight()));
    }
    /**
     * True when the point lies outside the bounds: x below leftbound plus getModX or above
     * rightbound plus getXmore, or y below xiabound plus getModY or above shangbound plus
     * getYmore.
     */
    public boolean checkBounts(Vector2 vector2, float shangbound, float xiabound, float leftbound, float rightbound){
        return vector2.x < leftbound+game.getViewport().getModX() || vector2.x> rightbound +game.getViewport().getXmore() || vector2.y<xiabound+game.getViewport().getModY() || vector2.y>shangbound+game.getViewport().getYmore();
    }
    /**
     * Slot 0 is the overall out-of-bounds result; slots 1 to 4 flag the top, bottom, left and
     * right edges; overBorderAdjust reads slots 1 to 4.
     */
    private boolean[] status=new boolean[5];
    /**
     * True once checkBounts(Actor) has filled status; panClickPass clears it on each touch down so
     * overBorderAdjust never acts on stale results from an earlier drag.
     */
    public boolean checkBount=false;
    /**
     * Top and right are reduced by the actor's size so every test compares its lower-left corner;
     * each edge flag is set only when the overall test finds the corner outside.
     */
    public boolean checkBounts(Actor actor){
        top =gameScreen.gameArea.top-actor.getHeight();
        bottom =gameScreen.gameArea.bottom;
        left = gameScreen.gameArea.left;
        right =gameScreen.gameArea.right-actor.getWidth();
        Arrays.fill(status, false);
        checkBount=true;
        status[0]=checkBounts(new Vector2(actor.getX(), actor.getY()),top,bottom,left,right);
        if (status[0]){
            if (actor.getY()>=top)status[1]=true;
            if (actor.getY()<=bottom)status[2]=true;
            if (actor.getX()<=left)status[3]=true;
            if (actor.getX()>=right)status[4]=true;
        }
        return status[0];
    }
    /**
     * Moves the actor one pixel inside each flagged edge: with top 1000 and y 1010 it goes to 999.
     * Two flags, as at a corner, are both applied, and nothing moves unless checkBounts(Actor) ran
     * since the last touch down.
     */
    public void overBorderAdjust(Actor actor){
        if (actor==null)return;
        if (status!=null&&checkBount){
            for (int i=1;i<status.length;i++){
                if (status[i]){
                    if (i==1){
                        actor.setY(top-1);
                    }else if (i==2){
                        actor.setY(bottom+1);
                    }else if (i==3){
                        actor.setX(left+1);
                    }else if (i==4){
                        actor.setX(right-1);
                    }
                }
            }
        }
    }
    /**
     * One vector shared by every getCentre(Actor) call; each call overwrites it, so a caller that
     * needs two centres at once must copy the first.
     */
    private Vector2 centre=new Vector2();
    public Vector2 getCentre(Actor actor){
        return centre.set(actor.getX()+actor.getWidth()/2,actor.getY()+actor.getHeight()/2);
    }
    /**
     * Same centre, written into a vector the caller owns, so it survives later getCentre calls.
     */
    public Vector2 getCentre(Actor actor,Vector2 vector2){
        return vector2.set(actor.getX()+actor.getWidth()/2,actor.getY()+actor.getHeight()/2);
    }

    /**
     * If LOCKON is set when this runs, no listener is attached at all, so the actor stays dead
     * after the lock lifts; the check runs at registration, not at click time.
     */
    protected void addClickListener(Actor actor, final Runnable targetRunnable){
        if (actor==null)return;
        if (Constant.LOCKON)return;
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                targetRunnable.run();
            }
        });
    }
    protected void addClickListener(Actor actor, EventListener listener){
        if (actor==null)return;
        if (Constant.LOCKON)return;
        actor.setTouchable(Touchable.enabled);
        actor.addListener(listener);
    }
    protected void addButtonListener(Actor actor, final Runnable targetRunnable){
        if (actor==null)return;
        if (Constant.LOCKON)return;
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                targetRunnable.run();
            }
        });
    }
    /**
     * Fire gate for getBulles: cleared when a shot fires and set again by the repeating action
     * from getStatuEnable.
     */
    private boolean enabled=true;
    /**
     * The first call makes a drawable-less Image named "image" whose endless action sets enabled
     * back to true every `time` seconds; later calls ignore `time` and just return the flag. The
     * cycle is not aligned with shots, so the wait after a shot can be shorter than `time`.
     */
    public boolean getStatuEnable(float time){
        if (image==null) {
            image = new Image();
            Runnable runnable=new Runnable() {
                @Override
                public void run() {
                    enabled = true;
                }
            };
            addActor(image, "image");
            image.clearActions();
            image.addAction(forever(sequence(delay(time), run(runnable))));
        }
        return enabled;
    }
    private Image image;
    protected ArrayList<MyImage> bullest=new ArrayList<>();
    /**
     * Fires at most once per gate cycle: the image starts with its lower-left corner at start's
     * centre and slides horizontally over 1.2 s. isLeft true sends it to x = 2×width + its width;
     * otherwise it goes to −2×width turned 180°. Every shot is kept in bullest.
     */
    protected void getBulles(Actor start,Drawable drawable,boolean isLeft){
        if (enabled&&getStatuEnable(0.3f)) {
            enabled=false;
            MyImage newImage=new MyImage(drawable);
            newImage.setVisible(true);
            newImage.setPosition(getCentre(start).x,getCentre(start).y);
            addActor(newImage);
            float endX=0;
            if (isLeft){
                endX=MainGame.width*2+newImage.getWidth();
            }else{
                endX=MainGame.width*-2;
                newImage.setRotation(180);
            }
            newImage.clearActions();
            newImage.addAction(sequence(moveTo(endX,newImage.getY(),1.2f)));
            bullest.add(newImage);
        }
    }
    /**
     * One BitMap per index for getPos, recording which corners have already been handed out.
     */
    protected ArrayList<BitMap> bitMap = new ArrayList<BitMap>();
    /**
     * Each named actor must exist. Tapping index passIndex wins and any other fails, unless LOCKON
     * is set. With centre false the touch point is used: x, y are local to the actor, so an actor
     * at (100,200) tapped at (10,5) gives (110,205).
     */
    public void clickPass(String[] actor,final int passIndex,final boolean centre) {
        for (int i=0; i<actor.length; i++) {
            final Actor title = findActor(actor[i]);
            title.setTouchable(Touchable.enabled);
            final int curClikIndex=i;
            title.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (Constant.LOCKON)return;

                    if (curClikIndex == passIndex) {
                        if (centre) {
                            customPass(title);
                        } else {
                            customPass(title.getX() + x, title.getY() + y, Var.PASS_DELAY);
                        }
                    } else {
                        if (centre) {
                            disPass(title);
                        } else {
                            disPass(title.getX() + x, title.getY() + y);
                        }
                    }
                }
            });
        }
    }

    /**
     * Makes each named actor draggable and tappable: a tap on passIndex wins and any other fails.
     * A drag keeps the grab point under the finger; grabbed at local (20,30), a pan reported at
     * (25,30) moves it 5 right. Each drag records edge hits, and release pushes it back inside.
     */
    public void panClickPass(String[] actor,final int passIndex) {
        for (int i=0; i<actor.length; i++) {
            final Vector2 pos = new Vector2();
            final Actor title = findActor(actor[i]);
            title.setTouchable(Touchable.enabled);
            final int curClikIndex=i;
            title.addListener(new MyActorGestureListener() {
                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    Log.d(TAG, "curClikIndex: " + curClikIndex);
                    if (curClikIndex == passIndex) {
                        customPass(title);
                    } else {
                        disPass(title);
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int count, int button) {
                    checkBount=false;
                    pos.set(x, y);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int count, int button) {
                    overBorderAdjust(title);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    title.setPosition(x-pos.x+title.getX(), y-pos.y+title.getY());
                    checkBounts(title);
                }
            });
        }
    }
    /**
     * Picks a random corner of the actor not yet used for index i and records it: 0 lower-left, 1
     * lower-right, 2 upper-right, 3 upper-left. bitMap must hold an entry at i, and at least one
     * of the four corners must still be free for the retry loop to end.
     */
    protected Vector2 getPos(Actor actor,int i){
        Vector2 vector2=new Vector2();
        BitMap bm=bitMap.get(i);
        int pos;
        while (true){
            pos=MathUtils.random(0,3);
            if (bm.contain(pos)==false){
                break;
            }
        }
        bm.add(pos);
        switch (pos){
            case 0:
                vector2.set(actor.getX(),actor.getY());
                break;
            case 1:
                vector2.set(actor.getX()+actor.getWidth(),actor.getY());
                break;
            case 2:
                vector2.set(actor.getX()+actor.getWidth(),actor.getY()+actor.getHeight());
                break;
            case 3:
                vector2.set(actor.getX(),actor.getY()+actor.getHeight());
                break;
        }
        return vector2;
    }
    /**
     * True when the point is farther than edgeDis from the actor's centre.
     */
    public boolean repeatPan(Actor actor,float edgeDis,float x,float y){
        return Math.sqrt(Math.pow(getCentre(actor).x-x,2)+Math.pow(getCentre(actor).y-y,2))>edgeDis;
    }

    /**
     * Replaces the actor, which must be an Image or the cast throws, with a blinking copy under
     * the same name: half a second shown, half a second hidden. The shown phase copies the removed
     * actor's position and stays hidden while the enter marker, looked up once here, is visible.
     */
    protected void setCursor(Actor actor,boolean enableAni) {
        if (actor==null)return;
        actor.remove();
        Actor enter=findActor("enter__");
        final MyImage image=new MyImage(((Image)actor).getDrawable());
        image.setVisible(enableAni);
        Constant.PLAY_ANIMATION=enableAni;
        image.setPosition(actor.getX(),actor.getY());
        addActor(image,actor.getName());
        final Actor finalEnter = enter;
        final Runnable runnable=new Runnable() {
            @Override
            public void run() {
                image.setPosition(actor.getX(),actor.getY());
                if (finalEnter ==null||!finalEnter.isVisible()) {
                    image.setVisible(true);
                }
            }
        };
        image.clearActions();
        image.addAction(forever(sequence(run(runnable), delay(0.5f), run(new Runnable() {
            @Override
            public void run() {
                image.setVisible(false);
            }
        }), delay(0.5f))));
    }

    /**
     * Runs the runnable only when Collision.isCollision reports the two targets touching with the
     * piexnum margin; a null runnable is allowed and skipped.
     */
    protected void checkCollision(Actor target1,Actor target2,float piexnum,Runnable runnable) {
        if (Collision.isCollision(target1, target2, piexnum)){
            if (runnable!=null){
                runnable.run();
            }
        }
    }
    /**
     * A uniform random point inside the area's unscaled box, written into the caller's vector so
     * nothing is allocated.
     */
    public void getAreaRandomPos(Actor area,Vector2 vector2){
        float x=area.getX();
        float y=area.getY();
        float width=area.getWidth();
        float height=area.getHeight();
        vector2.x = MathUtils.random(x, x + width);
        vector2.y = MathUtils.random(y, y + height);
    }
    public Vector2 getAreaRandomPos(Actor area){
        Vector2 vector2=new Vector2();
        float x=area.getX();
        float y=area.getY();
        float width=area.getWidth();
        float height=area.getHeight();
        vector2.x = MathUtils.random(x, x + width);
        vector2.y = MathUtils.random(y, y + height);
        return vector2;
    }
    /**
     * Scratch point reused by getDistanceRandom.
     */
    Vector2 pos=new Vector2();
    /**
     * Draws random points in the area until one lies at least r from dis, then returns a new copy
     * because pos is reused. checkCircle is strict, so a point exactly r away is accepted; each
     * rejection recurses once more.
     */
    public Vector2 getDistanceRandom(Actor area,Vector2 dis,float r){
        getAreaRandomPos(area,pos);
        if (checkCircle(pos,dis,r)){
            return getDistanceRandom(area,dis,r);
        }else{
            return new Vector2().set(pos);
        }
    }
    /**
     * Clears the timer's actions before scheduling, so only one delayed task can be pending: a new
     * call cancels the earlier one, and a null runnable just cancels. The delay pauses while
     * PAUSE_WORLD is set.
     */
    public void addDelay(float delay, Runnable targetRunble){
        timer.clearActions();
        if (targetRunble==null)return;
        timer.addAction(Actions.delay(delay,Actions.run(targetRunble)));
    }
    /**
     * Strict overlap of two boxes; sharing an edge is not an overlap.
     */
    private boolean isOverlap(Rect r1,Rect r2){
        return r1.x+r1.width>r2.x&&r2.x+r2.width>r1.x&&r1.y+r1.height>r2.y&&r2.y+r2.height>r1.y;
    }

    /**
     * Hides only gameGroup; actors added with addActor sit directly in the scene and stay visible.
     */
    public void hide() {
        gameGroup.setVisible(false);
    }

    /**
     * Moves the event target by each pan delta with no LOCKON check; if actor is a group, the
     * touched child moves rather than the group.
     */
    public void onlyDrag(Actor actor){
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new MyActorGestureListener() {
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                event.getTarget().setPosition(event.getTarget().getX()+deltaX, event.getTarget().getY()+deltaY);
            }
        });
    }

    private class Rect {
        private float x;
        private float y;
        private float width;
        private float height;
        public Rect(float x,float y,float width,float height){
            this.x=x;
            this.y=y;
            this.width=width;
            this.height=height;
        }
    }
    public void downVoice() {
    }
    public void upVoice() {
    }
    /**
     * Hunt for five spots: tapping actor "7" to "11" reveals "Sprite_7" to "Sprite_11" and
     * "circle_1" to "circle_5", plays a particle burst at the touch point and disables that spot,
     * so each counts once. The fifth find wins at (360,640) after 1 s. The one-element array lets
     * the listeners share the counter.
     */
    public void findFiveGood(){
        final int[] countnum = {0};
        for(int i=0;i<5;i++){
            final Actor actor1=findActor("Sprite_"+(i+7));
            actor1.setVisible(false);
            Actor actor = findActor(String.valueOf((i+7)));
            final Actor panel = findActor("circle_"+(i+1));
            panel.setVisible(false);
            actor.setTouchable(Touchable.enabled);
            final MyParticleActor commonParticleEffect = new MyParticleActor("particle/xblizi", "particle");
            addActor(commonParticleEffect);
            actor.addListener(new MyActorGestureListener(){
                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    super.tap(event, x, y, count, button);
                    if (Constant.LOCKON)return;
                    actor1.setVisible(true);
                    commonParticleEffect.setPosition(actor.getX()+x,actor.getY()+y);
                    commonParticleEffect.start();
                    panel.setVisible(true);
                    actor.setTouchable(Touchable.disabled);
                    countnum[0]++;
                    if(countnum[0]>=5){
                        customPass(360,640,1);
                        commonParticleEffect.dispose();
                    }
                }
            });
        }
    }
    /**
     * Every tap on this actor fails at its centre; there is no LOCKON check.
     */
    public void TapWrong(Actor actor){
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new MyActorGestureListener(){
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                disPass(actor);
            }
        });
    }
    /**
     * Every tap fails at the fixed point (x, y); the tap coordinates are named ax, ay so they do
     * not hide those captured values.
     */
    public void TapWrong(Actor actor,float x,float y){
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new MyActorGestureListener(){
            @Override
            public void tap(InputEvent event, float ax, float ay, int count, int button) {
                super.tap(event, ax, ay, count, button);
                disPass(x,y);
            }
        });
    }
    /**
     * Each tap sets bit 2^index in countnum[0], locks input and plays "animation4" on spineActor,
     * whose completion handler must clear LOCKON. When the mask first equals goalnum, the hint
     * shows: after 2.5 s, shrunk to 0.1, made visible, grown over 0.1 s and hidden 1 s later.
     */
    public void TapWrongCheckAnimation(Actor actor, final MySpineActor spineActor, final Actor hintText,
                                       final int[] countnum, final int goalnum, final int index){
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new MyActorGestureListener(){
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                if (Constant.LOCKON)return;
                Constant.LOCKON=true;
                countnum[0] |= (int)Math.pow(2,index);
                if (countnum[0] ==goalnum){
                    // Moving past goalnum stops the hint from repeating: with goalnum 7 the value
                    // becomes 8, and ORing in bits 0 to 2 reaches at most 15, never 7.
                    countnum[0]=goalnum+1;
                    hintText.addAction(sequence(delay(2.5f),scaleTo(0.1f,0.1f),visible(true),scaleTo(1,1,0.1f),
                            delay(1),visible(false)));
                }
                spineActor.setVisible(true);
                spineActor.setAnimation("animation4",false);
            }
        });
    }

    /**
     * Looks up "right" and "click0" to "click3"; `right` is the index of the correct choice.
     */
    void clickShadow(final int right){
        final Actor shadow = findActor("right");
        shadow.setVisible(false);
        shadow.toFront();
        Actor[] click = new Actor[4];
        for(int i=0;i<4;i++){
            click[i] = findActor("click"+i);
        }
        TapAndChoose(click,shadow,right);
    }
    /**
     * Tapping the choice at index `right` shows the shadow, fades it in and wins after 0.4 s; any
     * other choice fails at its centre. Taps while LOCKON is set are ignored, and customPass sets
     * LOCKON, so further taps are ignored after a correct one.
     */
    public void TapAndChoose(Actor[] click, final Actor shadow, final int right) {
        shadow.setVisible(false);
        for(int i=0;i<click.length;i++) {
           final int finalI = i;
            click[i].setTouchable(Touchable.enabled);
           click[i].addListener(new MyActorGestureListener() {
                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    super.tap(event, x, y, count, button);
                    if (Constant.LOCKON) return;
                    if (finalI == right) {
                        shadow.setVisible(true);
                        shadow.addAction(fadeIn(0.4f));
                        customPass(click[finalI], 0.4f);

                    } else {
                        disPass(click[finalI]);
                    }
                }
            });
        }
    }
    /**
     * Set once the target is found, so later taps on the window do nothing.
     */
    boolean isSthFinded;
    /**
     * Searchlight puzzle: four masks are sized around the movable window `move` so everything
     * outside it is covered, overlapping its edges by a few pixels; 720 is taken as the right
     * edge. A tap on the window wins when Collision.isInLight accepts click inside move.
     */
    public void FindSth(final Actor finded, final Actor unfinded, final Actor left, final Actor right, final Actor bottom, final Actor up, final Actor move, final Actor click, final Actor doubleRight, final Actor bg) {
        isSthFinded = false;
        if(finded!=null) finded.setVisible(false);
        if(doubleRight!=null) doubleRight.setVisible(false);
        left.setOrigin(Align.left);
        bottom.setOrigin(Align.bottom);
        up.setOrigin(Align.top);
        right.setOrigin(Align.right);
        bottom.setHeight(move.getY()-bottom.getY()+8);
        up.setY(move.getY()+move.getHeight()-4);
        up.setHeight(bg.getY()+bg.getHeight()-up.getY()+4);
        left.setWidth(move.getX()+6);
        right.setX(move.getX()+move.getWidth()-10);
        right.setWidth(720-move.getX()-move.getWidth()+12);
        move.setTouchable(Touchable.enabled);
        move.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                // On success the masks and the window are hidden, the found image replaces the
                // unfound one, and the win runs after 0.5 s from click's centre.
                if (!isSthFinded && Collision.isInLight(click, move, 10, 160, 100)) {
                    isSthFinded = true;
                    if(doubleRight!=null) {
                        doubleRight.setVisible(true);
                        click.setVisible(false);
                    }
                    if(unfinded!=null) unfinded.setVisible(false);
                    left.setVisible(false);
                    bottom.setVisible(false);
                    up.setVisible(false);
                    right.setVisible(false);
                    move.setVisible(false);
                    if(finded!=null) finded.setVisible(true);
                    customPass(click,0.5f);
                }
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (Constant.LOCKON)return;
                // The window is clamped between x 0 and bg's right edge minus its width, and
                // between the bottom mask's y and bg's top minus its height; the masks are then
                // resized to follow it.
                float posX = Math.max(0, Math.min(bg.getX() + bg.getWidth() - move.getWidth(), deltaX + move.getX()));
                float posY = Math.max(bottom.getY(), Math.min(bg.getY() + bg.getHeight() - move.getHeight(), deltaY + move.getY()));
                Gdx.app.log("debug","x:"+posX+",y:"+posY);
                move.setPosition(posX, posY);
                bottom.setHeight(move.getY()-bottom.getY()+8);
                up.setY(move.getY()+move.getHeight()-4);
                up.setHeight(bg.getY()+bg.getHeight()-up.getY()+4);
                left.setWidth(move.getX()+6);
                right.setX(move.getX()+move.getWidth()-10);
                right.setWidth(720-move.getX()-move.getWidth()+12);
            }
        });
    }
    /**
     * Looks up "flag0" to "flag2", "check" and "right"; dropping flag `right` on check wins.
     */
    void chooseEnsign(final int right){
        Actor[] flag ;
        flag=new Actor[3];
        Actor check =findActor("check");
        Actor shadow = findActor("right");
        shadow.setVisible(false);
        for(int i=0;i<3;i++){
            flag[i]=findActor("flag"+i);
        }
        DragAndShow(flag,shadow,check,right);
    }

    /**
     * Six cards, "click0" to "click5", with faces "Image_0" to "Image_5" hidden until tapped.
     */
    void clickToEliminate(){
        Actor[] click,right;
        click=new Actor[6];
        right=new Actor[6];
        for(int i=0;i<6;i++){
            click[i] = findActor("click"+i);
            right[i]=findActor("Image_"+i);
            right[i].setVisible(false);
        }
        TapCard(right,click);
    }
    /**
     * kuang holds six frames, 0 to 2 beside the left points and 3 to 5 beside the right points;
     * the lines and frames start hidden.
     */
    void lineMatch(){
        Actor[] left,right,line,kuang;
        left=new Actor[3];
        right=new Actor[3];
        kuang=new Actor[6];
        line=new Actor[3];
        for(int i=0;i<3;i++){
            kuang[i] = findActor("kuang"+i);
            kuang[i+3] = findActor("kuang"+(i+3));
            right[i] = findActor("right"+i);
            left[i] = findActor("left"+i);
            line[i]=findActor("line"+i);
            line[i].setVisible(false);
            kuang[i].setVisible(false);
            kuang[i+3].setVisible(false);
        }
        DragAndLine(left,right,line,kuang);
    }

    /**
     * One drawn connection: left point, right point and the line used, each 0 to 2. No equals is
     * defined, so the HashSet compares by identity.
     */
    class dragline_ConnectInfo{
        int left;//0~2
        int right;//0~2
        int line;//0~2

        public dragline_ConnectInfo(int l,int r,int line){
            this.left=l;
            this.right=r;
            this.line=line;
        }
    }
    int dragLineIndex=-1;//第二次点击选择的朝向 初始值-1表示没选择 0~2着是左边的0~2点  3~5是右边的0~2点
    final Color dragLineblue=new Color(0xb4ffff);
    /**
     * Removes the first connection whose left end (isLeft) or right end equals index and hides its
     * two frames and line. Breaking straight after the remove stops the loop before the HashSet
     * iterator sees the change, which would throw ConcurrentModificationException; at most one
     * connection goes.
     */
    void dragline_clearInfo(HashSet<dragline_ConnectInfo> infos,Actor[]kuang,Actor[] lines,boolean isLeft,int index){
        for(dragline_ConnectInfo info:infos){
            if((isLeft?info.left:info.right)==index) {
                kuang[info.left].setVisible(false);
                kuang[info.right+3].setVisible(false);
                lines[info.line].setVisible(false);
                infos.remove(info);
                break;
            }
        }
    }
    /**
     * Matching game with three points per side: positions are shuffled first, then each point
     * accepts either a drag to a point on the other side or two taps on opposite points.
     * Connections are shared in infos and the pending tap in dragLineIndex; three connections
     * trigger the win or lose check.
     */
    public void DragAndLine(final Actor[] left, final Actor[] right, final Actor[] line,final Actor[] kuang) {
    dragline_RandomPos(left, right, kuang);

        HashSet<dragline_ConnectInfo> infos=new HashSet<>(3);
        for (int i = 0; i < left.length; i++) {
            final int finalI = i;
            left[i].setTouchable(Touchable.enabled);
            left[i].addListener(new MyActorGestureListener() {
                final  int tempLeft=finalI;
                int linenum;
                final Actor actor=kuang[finalI];
                // The anchor is this frame's right-edge middle, read when the listener is built,
                // which is after dragline_RandomPos has moved the frames.
                float leftX=actor.getX(Align.right);
                float leftY=actor.getY(Align.center);
                Vector2 vector2=new Vector2();
                Vector2 vector1=new Vector2();
                Actor curLine;
                Vector2 disVector2=new Vector2();
                boolean ispan=false;
                boolean isconnect=false;
                boolean multiTouch=false;
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    if(multiTouch)return;
                    // linenum is outside 0 to 2 when touch down found every line in use; then
                    // touch up and pan do nothing.
                    if(linenum<0||linenum>=3)return;
                    // A drag released before snapping to a frame hides its line and frame; a
                    // connected drag is kept.
                    if(ispan){
                        if(!isconnect){
                            //还没连线就抬起
                            curLine.setVisible(false);
                            actor.setVisible(false);
                        }
                    }else{
                        //点击模式
                        curLine.setVisible(false);
                        if(dragLineIndex!=-1){
                            if(dragLineIndex<3){
                                //另一个点为左边的点
                                kuang[dragLineIndex].setVisible(false);
                                if(dragLineIndex==tempLeft){//点击同一个点取消
                                    dragLineIndex=-1;
                                }else{
                                    dragLineIndex=tempLeft;
                                }
                            }else{
                                //另一个点为右边的点
                                curLine.setVisible(true);
                                dragline_clearInfo(infos,kuang,line,true,tempLeft);
                                // dragLineIndex 3 to 5 names a right point, so subtracting 3 gives
                                // its 0 to 2 index: 4 links this point to right point 1.
                                dragline_setline(kuang,disVector2,curLine,tempLeft,dragLineIndex-3);
                                infos.add(new dragline_ConnectInfo(tempLeft,dragLineIndex-3,linenum));
                                dragLineIndex=-1;
                                dragline_winOrLose(infos,line);
                            }
                        }else{
                            //起点是左边的点
                            dragLineIndex=tempLeft;
                        }
                    }


                    // Touch down stopped the right points from taking touches while this line was
                    // drawn; they are switched back on here.
                    for (int i = 0; i < left.length; i++) {
                        right[i].setTouchable(Touchable.enabled);
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchDown(event, x, y, pointer, button);
                    // Only the first pointer draws; a second finger is marked and ignored until
                    // its own touch down.
                    multiTouch=pointer!=0;
                    if(multiTouch)return;
                    //1.清除选择右边其他点的数据
                    dragline_clearInfo(infos,kuang,line,true,tempLeft);
                    //2.拿line
                    linenum=dragline_getLine(line);

                    if(linenum<0||linenum>=3){
                    }else{
                    //3.如果拿到线则开始连线
                        actor.setVisible(true);
                        curLine=line[linenum];
                        curLine.setVisible(true);
                        curLine.setWidth(10);
                        curLine.setPosition(leftX,leftY,Align.center);
                        curLine.setColor(dragLineblue);
                        isconnect=false;
                        ispan=false;
                        for (int i = 0; i < left.length; i++) {
                            right[i].setTouchable(Touchable.disabled);
                        }
                    }
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    super.pan(event, x, y, deltaX, deltaY);
                    if(multiTouch||isconnect)return;
                    if(linenum<0||linenum>=3)return;
                    vector2.set(x,y);
                    ispan=true;
                    isconnect=false;
                    // Converts the local touch into the point's parent coordinates, the space in
                    // which the anchor and the frames are read.
                    left[tempLeft].localToParentCoordinates(vector2);
                    // While the finger is still over this point's own frame the line is hidden.
                    if(Collision.isPointOnRect(vector2,actor)){
                        curLine.setVisible(false);
                        return;
                    }else{
                        curLine.setVisible(true);
                    }
                    // The line stretches from the anchor to the finger and turns to face it; a
                    // difference of (300,400) gives width 500 and an angle of about 53.13°, since
                    // Vector2.angle reports degrees.
                    vector1.set(vector2.x-leftX,vector2.y-leftY);
                    float len=Math.max(0,vector1.len());
                    curLine.setWidth(len);
                    curLine.setRotation(vector1.angle());
                    for (int i = 0; i < right.length; i++) {
                        // Snaps to the first right frame under the finger: any connection already
                        // on that point is dropped, the line ends 5 pixels inside the frame's left
                        // edge, and isconnect freezes it until release.
                        if(Collision.isPointOnRect(vector2,kuang[i+3])){
                            dragline_clearInfo(infos,kuang,line,false,i);
                            disVector2.set(kuang[i+3].getX(Align.left)+5,kuang[i+3].getY(Align.center)).sub(leftX,leftY);
                            float len1=disVector2.len();
                            curLine.setWidth(len1);
                            curLine.setRotation(disVector2.angle());
                            infos.add(new dragline_ConnectInfo(tempLeft,i,linenum));
                            kuang[i+3].setVisible(true);
                            isconnect=true;
                            dragline_winOrLose(infos,line);
                            return;
                        }
                    }

                }
            });

            right[i].setTouchable(Touchable.enabled);
            // Mirror of the left listener: the anchor, still stored as leftX and leftY, is the
            // left-edge middle of this point's frame, kuang[i+3].
            right[i].addListener(new MyActorGestureListener() {
                final  int tempRight=finalI;
                int linenum;
                final Actor actor=kuang[finalI+3];
                float leftX=actor.getX(Align.left);
                float leftY=actor.getY(Align.center);
                Vector2 vector2=new Vector2();
                Vector2 vector1=new Vector2();
                Actor curLine;
                Vector2 disVector2=new Vector2();
                boolean ispan=false;
                boolean isconnect=false;
                boolean multiTouch=false;
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    if(multiTouch)return;
                    if(linenum<0||linenum>=3)return;
                    if(ispan){
                        if(!isconnect){
                            //还没连线就抬起
                            curLine.setVisible(false);
                            actor.setVisible(false);
                        }
                    }else{
                        //点击模式
                        curLine.setVisible(false);
                        if(dragLineIndex!=-1){
                            if(dragLineIndex>=3){
                                //另一个点为右边的点
                                kuang[dragLineIndex].setVisible(false);
                                // Right points are stored as tempRight + 3 in dragLineIndex, so
                                // the comparison adds that offset back.
                                if(dragLineIndex==tempRight+3){//点击同一个点取消
                                    dragLineIndex=-1;
                                }else{
                                    dragLineIndex=tempRight+3;
                                }
                            }else{
                                //另一个点为左边的点
                                curLine.setVisible(true);
                                dragline_clearInfo(infos,kuang,line,false,tempRight);
                                // dragLineIndex here is below 3, so it is the left point's index
                                // as it stands.
                                dragline_setline(kuang,disVector2,curLine,dragLineIndex,tempRight);
                                infos.add(new dragline_ConnectInfo(dragLineIndex,tempRight,linenum));
                                dragLineIndex=-1;
                                dragline_winOrLose(infos,line);
                            }
                        }else{
                            //起点是右边的点
                            dragLineIndex=tempRight+3;
                        }
                    }

                    for (int i = 0; i < left.length; i++) {
                        left[i].setTouchable(Touchable.enabled);
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchDown(event, x, y, pointer, button);
                    multiTouch=pointer!=0;
                    if(multiTouch)return;
                    //1.清除选择左边其他点的数据
                    dragline_clearInfo(infos,kuang,line,false,tempRight);
                    //2.拿line
                    linenum=dragline_getLine(line);
                    if(linenum<0||linenum>=3){
                    }else{
                        //3.如果拿到线则开始连线
                        actor.setVisible(true);
                        curLine=line[linenum];
                        curLine.setVisible(true);
                        curLine.setWidth(10);
                        curLine.setPosition(leftX,leftY,Align.center);
                        curLine.setColor(dragLineblue);
                        isconnect=false;
                        ispan=false;
                        for (int i = 0; i < left.length; i++) {
                            left[i].setTouchable(Touchable.disabled);
                        }
                    }
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    super.pan(event, x, y, deltaX, deltaY);
                    if(multiTouch||isconnect)return;
                    if(linenum<0||linenum>=3)return;
                    vector2.set(x,y);
                    ispan=true;
                    isconnect=false;
                    right[tempRight].localToParentCoordinates(vector2);
                    if(Collision.isPointOnRect(vector2,actor)){
                        curLine.setVisible(false);
                        return;
                    }else{
                        curLine.setVisible(true);
                    }
                    vector1.set(vector2.x-leftX,vector2.y-leftY);
                    float len=Math.max(0,vector1.len());
                    curLine.setWidth(len);
                    curLine.setRotation(vector1.angle());
                    for (int i = 0; i < left.length; i++) {
                        if(Collision.isPointOnRect(vector2,kuang[i])){
                            dragline_clearInfo(infos,kuang,line,true,i);
                            disVector2.set(kuang[i].getX(Align.right)-4,kuang[i].getY(Align.center)).sub(leftX,leftY);
                            float len1=disVector2.len();
                            curLine.setWidth(len1);
                            curLine.setRotation(disVector2.angle());
                            infos.add(new dragline_ConnectInfo(i,tempRight,linenum));
                            dragline_winOrLose(infos,line);
                            kuang[i].setVisible(true);
                            isconnect=true;
                            return;
                        }
                    }

                }
            });
        }

    }
    /**
     * Judged only once three connections exist: three matching pairs win at (360,640) and anything
     * else loses.
     */
    void dragline_winOrLose(HashSet<dragline_ConnectInfo> infos,Actor[] line){
        if(infos.size()>=3){
            if(dragline_isLineWin(infos)){
                customPass(360,640,Var.PASS_DELAY);
            }else{
                dragline_lineLose(infos,line);
            }
        }
    }
    /**
     * Draws the line from the left frame's right-edge middle to 5 pixels inside the right frame's
     * left edge; rightIndex is 0 to 2 and gets the +3 offset, so rightIndex 2 uses kuang[5].
     */
    void dragline_setline(Actor[] kuang,Vector2 disVector2,Actor curLine,int leftIndex,int rightIndex){
        curLine.setVisible(true);
        curLine.setWidth(10);
        float leftX=kuang[leftIndex].getX(Align.right);
        float leftY=kuang[leftIndex].getY(Align.center);
        curLine.setPosition(leftX,leftY,Align.center);
        curLine.setColor(dragLineblue);
        rightIndex+=3;
        disVector2.set(kuang[rightIndex].getX(Align.left)+5,kuang[rightIndex].getY(Align.center)).sub(leftX,leftY);
        curLine.setWidth(disVector2.len());
        curLine.setRotation(disVector2.angle());
    }
    /**
     * A hidden line counts as free, so any path that gives up a line must also hide it or the line
     * stays taken.
     */
    int dragline_getLine(Actor[] line){
        for (int i = 0; i < line.length; i++) {
            if(!line[i].isVisible()){
                return i;
            }
        }
        return -1;
    }
    /**
     * A pair is correct when both ends share an index; the shuffled positions hide which ones
     * those are.
     */
    boolean dragline_isLineWin(HashSet<dragline_ConnectInfo> infos){
        int win=0;
        for(dragline_ConnectInfo info:infos){
            if(info.left==info.right)win++;
        }
        return win>=3;
    }
    /**
     * Recolors only the mismatched lines, plays the fail animation at (360,640) and restarts the
     * level 0.8 s later through addDelay.
     */
    private void dragline_lineLose(HashSet<dragline_ConnectInfo> infos,Actor[] line) {
        Color c=new Color(0xFF0012FF);
        for(dragline_ConnectInfo info:infos){
            if(info.left!=info.right){
                line[info.line].setColor(c);
            }
        }
        disPass(360,640);
        addDelay(0.8f,new Runnable(){
            @Override
            public void run() {
                gameScreen.reStart();
            }
        });
    }
    /**
     * Shuffles each side's heights: left points and their frames move with one permutation so
     * every frame stays beside its point, and right points and frames with another. With order
     * [2,0,1], left[0] takes left[2]'s old height. Right points reuse the left points' heights,
     * and kuang must hold left.length + 3 frames.
     */
    void dragline_RandomPos(Actor[] left, Actor[] right,Actor[] kuang){
        java.util.ArrayList<Integer> list=new java.util.ArrayList<>();
        for(int i=0;i<left.length;i++){
            list.add(i);
        }
        ArrayList<Float> leftPos=new ArrayList<>();
        ArrayList<Float> rightPos=new ArrayList<>();
        for(int i=0;i<left.length;i++){
            leftPos.add(left[i].getY(Align.center));
            rightPos.add(kuang[i].getY());
        }
        Collections.shuffle(list);
        for(int i=0;i<list.size();i++){
            left[i].setY(leftPos.get(list.get(i)),Align.center);
            kuang[i].setY(rightPos.get(list.get(i)));
        }
        Collections.shuffle(list);
        for(int i=0;i<list.size();i++){
            right[i].setY(leftPos.get(list.get(i)),Align.center);
            kuang[i+3].setY(rightPos.get(list.get(i)));
        }
    }

    /**
     * Any drag, or a plain tap, ends in failure: on release the actor jumps back to where it was
     * when this was called and disPass plays at its centre.
     */
    void dragWrongGood(Actor actor){
        final Vector2 startbottleposition = new Vector2(actor.getX(),actor.getY());
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new MyActorGestureListener(){
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                actor.setPosition(actor.getX()+deltaX, actor.getY()+deltaY);
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                actor.setPosition(startbottleposition.x,startbottleposition.y);
                disPass(actor);
            }
        });
    }
    /**
     * The actor can be dragged but always jumps back to its start on release, with no failure.
     */
    void dragWrongGoodNoScale(Actor actor){
        final Vector2 startbottleposition = new Vector2(actor.getX(),actor.getY());
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new MyActorGestureListener(){
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                actor.setPosition(actor.getX()+deltaX, actor.getY()+deltaY);
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                actor.setPosition(startbottleposition.x,startbottleposition.y);
            }
        });
    }
    /**
     * Pressing sets scale 1 and brings the actor forward; releasing restores its first scale and
     * start position. Every step is skipped after a win or while locked, so an actor released
     * while locked stays where it was dropped.
     */
    void dragWrongGoodScale(Actor actor){
        final float scale=actor.getScaleX();
        final Vector2 startbottleposition = new Vector2(actor.getX(),actor.getY());
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new MyActorGestureListener(){
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                if (isPass||Constant.LOCKON)return;
                actor.toFront();
                actor.setScale(1);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (isPass||Constant.LOCKON)return;
                actor.setPosition(actor.getX()+deltaX, actor.getY()+deltaY);
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (isPass||Constant.LOCKON)return;
                actor.setScale(scale);
                actor.setPosition(startbottleposition.x,startbottleposition.y);
            }
        });
    }
    /**
     * Pressing lifts the target to 1.2 and brings it forward. On release, a hit on goalgood within
     * moredis runs `run` and leaves the target where it was dropped; a miss resets scale and
     * position. Nothing happens after a win or while locked.
     */
    void dragAndTouchUpCollision(final Actor color, final Actor goalgood, final float moredis,final Runnable run){
       color.setTouchable(Touchable.enabled);
        final Vector2 startbottleposition3 = new Vector2(color.getX(),color.getY());
        color.addListener(new MyActorGestureListener(){
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                if (Constant.LOCKON||isPass)return;
                event.getTarget().setScale(1.2f);
                event.getTarget().toFront();
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (Constant.LOCKON||isPass)return;
                if(Collision.isCollision(event.getTarget(),goalgood,moredis)){
                    run.run();
                }else{
                    event.getTarget().setScale(1);
                    event.getTarget().setPosition(startbottleposition3.x,startbottleposition3.y);
                }
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (Constant.LOCKON||isPass)return;
                event.getTarget().setPosition(event.getTarget().getX()+deltaX, event.getTarget().getY()+deltaY);
            }
        });
    }
    boolean[] isHide;
    /**
     * Index of the single face-up card waiting for a partner, or -1 when none is.
     */
    int isShow;
    int TapCardNum=0;
    /**
     * Memory pairs: cards 2k and 2k+1 match because index/2 is equal, so taps on 2 then 3 give 1
     * == 1 and match. A second tap locks input, pulses both cards and resolves 0.5 s later through
     * addDelay: a match removes both for good, a mismatch hides the faces. Three matches win.
     */
    public void TapCard(final Actor[] actor,Actor[] click){
        isShow=-1;
        TapCardNum=0;
        isHide =new boolean[actor.length];
        for(int i=0;i<actor.length;i++){
            final int index=i;
            isHide[i]=false;
            click[i].setTouchable(Touchable.enabled);
            click[i].addListener(new MyActorGestureListener(){
                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    super.tap(event, x, y, count, button);
                    Gdx.app.log("debug","tap");
                    Gdx.app.log("debug","tap"+Constant.LOCKON);
                    if (Constant.LOCKON)return;
                    // Tapping the card already face up, or one already removed, is ignored.
                    if (index==isShow)return;
                    if (isHide[index])return;
                    actor[index].setVisible(true);
                    PlatformManager.getVibrate(30L);
                    if (isShow==-1){
                        isShow=index;
                    }else{
                        if (index/2==isShow/2){
                            TapCardNum++;
                            Constant.LOCKON=true;
                            actor[index].addAction(sequence(scaleTo(1.2f,1.2f,0.2f),scaleTo(0.9f,0.9f,0.2f),scaleTo(1,1,0.1f)));
                            actor[isShow].addAction(sequence(scaleTo(1.2f,1.2f,0.2f),scaleTo(0.9f,0.9f,0.2f),scaleTo(1,1,0.1f)));
                            addDelay(0.5f, new Runnable() {
                                @Override
                                public void run() {
                                    click[index].setVisible(false);
                                    click[isShow].setVisible(false);
                                    actor[index].setVisible(false);
                                    actor[isShow].setVisible(false);
                                    isHide[index]=true;
                                    isHide[isShow]=true;
                                    isShow=-1;
                                    Constant.LOCKON=false;
                                    if (TapCardNum==3){
                                        customPass(360,640,Var.PASS_DELAY);
                                    }
                                }
                            });
                        }else{
                            Constant.LOCKON=true;
                            actor[index].addAction(sequence(scaleTo(1.2f,1.2f,0.2f),scaleTo(0.9f,0.9f,0.2f),scaleTo(1,1,0.1f)));
                            actor[isShow].addAction(sequence(scaleTo(1.2f,1.2f,0.2f),scaleTo(0.9f,0.9f,0.2f),scaleTo(1,1,0.1f)));
                            addDelay(0.5f, new Runnable() {
                                @Override
                                public void run() {
                                    actor[index].setVisible(false);
                                    actor[isShow].setVisible(false);
                                    isShow=-1;
                                    Constant.LOCKON=false;
                                }
                            });
                        }
                    }

                }
            });
        }
    }

    int TapAndShowsize;
    int[] TapAndShowRight=new int[2];
    /**
     * Ordering puzzle: each tap moves showActors[index] into the next slot of rightActor and
     * records the index. When every slot is filled, the order is compared with `right`: a match
     * wins near check and a mismatch fails, then restarts after 0.8 s. Pressing a placed item
     * sends it back and resets the count to 0.
     */
    public void TapAndShow(final Actor[] actor,final Actor[] rightActor,final int[] right,final Actor[] showActors, final Actor check){
        TapAndShowRight=new int[right.length];
        TapAndShowsize=0;
        for(int i=0;i<actor.length;i++){
            actor[i].setTouchable(Touchable.enabled);
            // Old listeners are removed first, so calling this again does not stack handlers on
            // the same actors.
            actor[i].clearListeners();
            final int index=i;
            actor[i].addListener(new MyActorGestureListener(){
                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    super.tap(event, x, y, count, button);
                    if (Constant.LOCKON)return;
                    if (TapAndShowsize>=2)return;
                    Gdx.app.log("debug","tap");
                    showActors[index].setVisible(true);
                    actor[index].setVisible(false);
                    showActors[index].setPosition(rightActor[TapAndShowsize].getX(Align.center),rightActor[TapAndShowsize].getY(Align.center),Align.center);
                    TapAndShowRight[TapAndShowsize]=index;
                    TapAndShowsize++;
                    if(TapAndShowsize==TapAndShowRight.length){
                        boolean ans=true;
                        for (int i=0;i<TapAndShowRight.length;i++){
                            if (TapAndShowRight[i]!=right[i])ans=false;
                        }
                        if (ans){
                            customPass(getCentre(check).x+20,getCentre(check).y-80, Var.PASS_DELAY);
                        }else{
                            disPass(getCentre(check).x,getCentre(check).y-80);
                            addDelay(0.8f, new Runnable() {
                                @Override
                                public void run() {
                                    TapAndShowsize=0;
                                    gameScreen.reStart();
                                }
                            });
                        }
                    }
                }
            });
        }
        for(int i=0;i<showActors.length;i++){
            showActors[i].setTouchable(Touchable.enabled);
            final int index=i;
            showActors[i].addListener(new MyActorGestureListener(){
                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchDown(event, x, y, pointer, button);
                    if (Constant.LOCKON)return;
                    showActors[index].setVisible(false);
                    actor[index].setVisible(true);
                    TapAndShowsize = 0;
                }
            });
        }
    }

    /**
     * DragNum counts correct drops; cusX and cusY collect the answer centres used as the win
     * point.
     */
    int DragNum;
    float cusX=0,cusY=0;
    /**
     * Each choose[i] must be dropped within 30 of check[i], which reveals answer[i] and hides the
     * piece. When all are placed, the win plays at the mean answer centre after 0.5 s: answers at
     * (100,200) and (300,400) give (200,300). Moving is handled by the separate onlyDrag listener.
     */
    public void DragAndShowMore(final Actor[] choose, final Actor[] answer, final Actor[] check){
        DragNum=0;
        for(int i=0;i<choose.length;i++){
            final int finalI = i;
            choose[i].setTouchable(Touchable.enabled);
            cusX+=answer[i].getX(Align.center);
            cusY+=answer[i].getY(Align.center);
            choose[i].addListener(new MyActorGestureListener(){
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    for(int j=0;j<check.length;j++){
                        if(Collision.isCollision(choose[finalI],check[j],30)){
                            if(finalI==j){
                                answer[finalI].setVisible(true);
                                choose[finalI].setVisible(false);
                                DragNum++;
                            }
                        }
                    }
                    if(DragNum>=choose.length){
                        customPass(cusX/choose.length,cusY/choose.length,0.5f);
                    }
                }
            });
            onlyDrag(choose[i]);
        }
    }

    /**
     * Moves a hand through the points in turn: jump, restart the animation, fade in over 0.15 s,
     * wait `time`, fade out over 0.2 s, pause 0.6 s. The index wraps with modulo, so three points
     * give 0,1,2,0 and on; the first touch on the scene removes the hand.
     */
    void showHintAnimationLoop(Array<Vector2> ps,String name,float time){
        final int[] index={0};
        final MySpineGroup hand = game.animationManager.createSpineGroup(31);
        int count = ps.size;
        hand.setAnimation(name, false);
        hand.clearActions();hand.addAction(forever(repeat(count,sequence(run(new Runnable() {
            @Override
            public void run() {
                hand.setPosition(ps.get(index[0]).x,ps.get(index[0]).y,Align.center);
                index[0] =(index[0] +1)%count;
                hand.getAnimationState().clearTracks();
                hand.setAnimation(name,false);
            }
        }),alpha(1,0.15f),delay(time,alpha(0.0f,0.2f)),delay(0.6f)))));
        addActor(hand);
        scene.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                hand.remove();
                return true;
            }
        });
    }

    /**
     * A single drop zone: a piece dropped within 50 of check is centred on it and locks input. The
     * right piece reveals `show` and plays "animation3", which wins with no delay; any other plays
     * "animation4", which fails. When either ends, the last dropped piece, kept in i[0], returns
     * to its start and LOCKON clears.
     */
    public void DragAndShow(final Actor[] actor, final Actor show, final Actor check, final int right){
        final MySpineActor checkAnimation = game.animationManager.createSpineActor(30);
        addActor(checkAnimation);
        checkAnimation.setVisible(false);
        checkAnimation.setPosition(360,640);
        final int[] i = {0};
        final Vector2[] origin = new Vector2[actor.length];
        for(int j=0;j<actor.length;j++){
            origin[j] = new Vector2(actor[j].getX(),actor[j].getY());
        }
        checkAnimation.getAnimationState().addListener(new AnimationState.AnimationStateAdapter(){
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                super.complete(entry);
                checkAnimation.setVisible(false);
                actor[i[0]].setPosition(origin[i[0]].x,origin[i[0]].y);
                Constant.LOCKON=false;
                if ("animation3".equals(entry.getAnimation().getName())){
                    customPass(360, 640, 0);
                }
                if (("animation4").equals(entry.getAnimation().getName())){
                    disPass(360, 640);
                }
            }
        });
        for(int j=0;j<actor.length;j++){
            actor[j].setTouchable(Touchable.enabled);
            final int index=j;
            actor[j].addListener(new MyActorGestureListener(){
                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    super.pan(event, x, y, deltaX, deltaY);
                    if (Constant.LOCKON)return;
                    actor[index].setPosition(actor[index].getX()+deltaX, actor[index].getY()+deltaY);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    if (Constant.LOCKON)return;
                    i[0] =index;
                    if (Collision.isCollision(actor[index],check,50)){
                            Constant.LOCKON=true;
                        actor[index].setPosition(check.getX(Align.center), check.getY(Align.center),Align.center);
                            if (index==right){
                                show.setVisible(true);
                                actor[index].setVisible(false);
                                checkAnimation.setVisible(true);
                                checkAnimation.setAnimation("animation3",false);
                            }else{
                                checkAnimation.setVisible(true);
                                checkAnimation.setAnimation("animation4",false);
                            }

                    }
                }
            });
        }
    }

    /**
     * Locks input and plays "animation3" on the given actor; a completion handler such as the one
     * from initCheckAniamtion clears LOCKON and runs the win.
     */
    public void TapRightCheckAnimation(Actor actor, final MySpineActor spineActor){
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new MyActorGestureListener(){
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                if (Constant.LOCKON)return;
                Constant.LOCKON=true;
                spineActor.setVisible(true);
                spineActor.setAnimation("animation3",false);
            }
        });
    }

    /**
     * Check animation at (360,680): when "animation3" completes it wins, and when "animation4"
     * completes it fails; other animations only hide it and unlock input.
     */
    MySpineActor initCheckAniamtion(){
        final MySpineActor checkAnimation = game.animationManager.createSpineActor(30);
        checkAnimation.setPosition(360,680,Align.center);
        addActor(checkAnimation);
        checkAnimation.setVisible(false);
        checkAnimation.getAnimationState().addListener(new AnimationState.AnimationStateAdapter(){
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                super.complete(entry);
                checkAnimation.setVisible(false);
                Constant.LOCKON=false;
                if ("animation3".equals(entry.getAnimation().getName())){
                    customPass(360, 640, Var.PASS_DELAY);
                }else if (("animation4").equals(entry.getAnimation().getName())){
                    disPass(360, 640);
                }
            }
        });
        return checkAnimation;
    }
    /**
     * Same as above, but non-null winRun and loseRun replace the default win and fail.
     */
    MySpineActor initCheckAniamtion(final Runnable winRun,final Runnable loseRun){
        final MySpineActor checkAnimation = game.animationManager.createSpineActor(30);
        checkAnimation.setPosition(360,680,Align.center);
        addActor(checkAnimation);
        checkAnimation.setVisible(false);
        checkAnimation.getAnimationState().addListener(new AnimationState.AnimationStateAdapter(){
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                super.complete(entry);
                checkAnimation.setVisible(false);
                Constant.LOCKON=false;
                if ("animation3".equals(entry.getAnimation().getName())){
                    if (winRun!=null){
                        winRun.run();
                    }else{
                        customPass(360, 640, Var.PASS_DELAY);
                    }
                }else if (("animation4").equals(entry.getAnimation().getName())){
                    if (loseRun!=null){
                        loseRun.run();
                    }else{
                        disPass(360, 640);
                    }
                }
            }
        });
        return checkAnimation;
    }


    /**
     * A tap wins at the actor's centre; there is no LOCKON check, but shieldPass stops a second
     * tap from starting another win while one runs.
     */
    public void TapRight(Actor actor){
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new MyActorGestureListener(){
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                customPass(actor);
            }
        });
    }
    /**
     * Grows the touched target to 1.2 while pressed and sets it back to 1 on release.
     */
    public void clickSetBigAndSmall(Actor actor){
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new MyActorGestureListener(){
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                event.getTarget().setScale(1.2f);
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                event.getTarget().setScale(1);
            }
        });
    }
    /**
     * A tap wins at the fixed point (x, y) after Var.PASS_DELAY.
     */
    public void TapRight(Actor actor,final float x, final float y){
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new MyActorGestureListener(){
            @Override
            public void tap(InputEvent event, float mx, float my, int count, int button) {
                super.tap(event, mx, my, count, button);
                customPass(x,y,Var.PASS_DELAY);
            }
        });
    }
    /**
     * Saves the position on press and restores it on release; only the pan checks LOCKON, so a
     * locked actor does not move but still snaps back.
     */
    public void DragAndReturn(Actor actor){
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new MyActorGestureListener(){
            float sx, sy;
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                sx = actor.getX();
                sy = actor.getY();
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                actor.setPosition(sx, sy);
            }
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (Constant.LOCKON)return;
                actor.setPosition(actor.getX()+deltaX,actor.getY()+deltaY);
            }
        });
    }
    /**
     * Compares Manhattan distance, not straight-line distance, from the actor's lower-left corner:
     * an actor at (10,20) and v (13,24) are 7 apart.
     */
    public boolean enoughDistance(Actor actor, Vector2 v, float dis){
        return Math.abs(actor.getX()-v.x)+Math.abs(actor.getY()-v.y)>dis;
    }
}
