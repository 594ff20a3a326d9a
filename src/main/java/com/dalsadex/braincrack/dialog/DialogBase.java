/*
 * Base class for the game's popup dialogs. The constructor calls initUi, where a subclass builds
 * its scene group, and then uiAddListener, where it wires its buttons. A caller then adds the
 * dialog to a stage with show and dismisses it with close. show positions the scene, plays a
 * scale-up, handles the shared touch mask and the banner ad, and saves the LevelFour timer. close
 * shrinks the scene and restores that timer; when this is the last open dialog it also fades the
 * mask, unblurs the screen's UI group and shows the banner again. Both paths set the static
 * Constant flags CHANGE_LAYER and PLAY_ANIMATION, and registered listeners get close when
 * clearDialog removes the scene.
 */
package com.dalsadex.braincrack.dialog;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.actor.TouchMaskActor;
import com.dalsadex.braincrack.ads.PlatformManager;
import com.dalsadex.braincrack.asset.Asset;
import com.dalsadex.braincrack.levels.LevelFour;
import com.dalsadex.braincrack.screen.GameScreen;
import com.dalsadex.braincrack.screen.LevelScreen;
import com.dalsadex.braincrack.screen.MainScreen;
import com.dalsadex.braincrack.spine.AnimationManager;
import com.dalsadex.braincrack.spine.MySpineGroup;
import com.dalsadex.braincrack.utils.CocosUtil;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Log;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

public abstract class DialogBase extends CocosUtil {
    /**
     * Actor names that a subclass looks up with findActor when it wires buttons; each subclass
     * decides what each index means.
     */
    protected String[] name;
    protected String TAG;
    /**
     * Spine animation shown beside the rewarded-ad button only while a video is ready;
     * setAdsButton creates it.
     */
    protected MySpineGroup fdjActor;
    protected Asset asset;
    
    /**
     * Notified in the order they were added, by clearDialog and by updateListeners.
     */
    private Array<DialogListener> listeners = new Array<DialogListener>();
    
    /**
     * Holds the result of the latest per-frame poll in setAdsButton; it stays false if
     * setAdsButton is never called.
     */
    public boolean adsReady = false;

    /**
     * initUi runs before the subclass's own field initializers, so a subclass field that initUi
     * assigns must have no initializer, or it would be reset right after.
     */
    public DialogBase() {
        initUi();
        uiAddListener();
    }

    public void show(final Stage stage) {
        Log.d(TAG, "cur show dialog name： " + scene.getName());
        TouchMaskActor maskActor = MainGame.curScreen.maskActor;

        // The pass dialog skips the offset and the pop-in and only fades the mask in.
        if (scene.getName().equals("DialogPass")) {


            maskActor.fadeIn(0.96f,1f,
                    1f, 1f, 0f);
        } else {
            scene.setPosition(-Var.X, -Var.Y);
            addAction();

            // On APIs above MIN_SDK_LEVEL the mask only becomes touchable. On lower APIs it fades
            // in, and only when no dialog is listed yet, so a stacked dialog does not fade it
            // again.
            if (PlatformManager.instance.getCurApi() > Var.MIN_SDK_LEVEL) {
                maskActor.setTouchEnable();
            } else {
                if (MainGame.curScreen.getDialogs().size() < 1) {
                    maskActor.fadeIn(0.7f,0f,0f,0f,0f);

                }
            }
        }

        stage.addActor(scene);

        PlatformManager.instance.closeBannerAds();;

        // When a dialog opens over the level that loadMap(80) returns, totalTime is saved; close
        // copies it back.
        if (Var.CUR_LEVEL == MainGame.getAsset().loadMap(80)) {
            LevelFour.reTotalTime = LevelFour.totalTime;
        }

        // Cleared here and set true again by close when the last dialog goes.
        Constant.PLAY_ANIMATION = false;
        MainGame.resumeInputMultiplexer();
    }

    protected void setAdsButton(final Actor ads, final Actor disAds, Actor actor2) {
        fdjActor = AnimationManager.Instance().createSpineGroup(9);
        fdjActor.setPosition(actor2.getX(), actor2.getY());
        addActor(fdjActor,"fdjActor");
        fdjActor.setAnimation("animation",true);
        fdjActor.setVisible(false);
        // Invisible helper actor whose act polls ad readiness on each frame the scene is on a
        // stage. When a video is ready it shows ads and fdjActor and hides disAds; when not, it
        // does the reverse.
        addActor(new Actor() {
            @Override
            public void act(float delta) {
                if (PlatformManager.instance.isRewaedVideoReady()) {
                    adsReady = true;
                    ads.setVisible(true);
                    disAds.setVisible(false);
                    fdjActor.setVisible(true);
                } else {
                    adsReady = false;
                    ads.setVisible(false);
                    disAds.setVisible(true);
                    fdjActor.setVisible(false);

                }
            }
        },"time");
    }
    
    /**
     * Pop-in: scales the scene from 0 to 1 over 0.3 s with swingOut, around a point at the
     * horizontal center and 80 units above the vertical center. CHANGE_LAYER stays true until the
     * scale ends. A null scene does nothing.
     */
    public void addAction() {
        if (scene != null) {
            Constant.CHANGE_LAYER = true;
            // Drops any running close animation so it cannot shrink the scene while it opens.
            scene.clearActions();
            scene.setOrigin(MainGame.width / 2.0f, MainGame.height / 2.0f + 80);
            scene.setScale(0, 0);
            scene.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.30f, Interpolation.swingOut),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            Constant.CHANGE_LAYER = false;
                        }
                    })));
        }
    }
    
    /**
     * Removes the scene, then tells every listener close; with a null scene no listener is
     * notified.
     */
    protected void clearDialog() {
        if (scene == null) {
            return;
        }
        scene.remove();
        for (DialogListener lis : listeners) {
            lis.close();
        }
    }

    public void close() {
        Constant.CHANGE_LAYER = true;
        scene.clearActions();
        // The first step runs the LevelFour restore and the 0.3 s exp5 shrink together; the second
        // step runs after the shrink ends.
        scene.addAction(Actions.sequence(Actions.parallel(Actions.run(new Runnable() {
            @Override
            public void run() {

                // For the loadMap(80) level this unpauses the world, restores the totalTime that
                // show saved, and restarts currentTime at the present time.
                if (Var.CUR_LEVEL == MainGame.getAsset().loadMap(80)) {
                    Constant.PAUSE_WORLD = false;
                    LevelFour.totalTime = LevelFour.reTotalTime;
                    LevelFour.currentTime = System.currentTimeMillis();
                }
            }
        }),Actions.scaleTo(0, 0, 0.3f, Interpolation.exp5)), Actions.run(new Runnable() {
            @Override
            public void run() {
                Constant.CHANGE_LAYER = true;
                // A size of 1 or less means this is the only open dialog, so the screen behind it
                // is restored; otherwise only this scene is removed.
                if (MainGame.curScreen != null && MainGame.curScreen.getDialogs().size() <= 1) {
                    MainGame.curScreen.maskActor.fadeOut(-1);
                    // On older APIs the mask is also sent back and made untouchable 0.2 s later,
                    // after its fade.
                    if (PlatformManager.instance.getCurApi() <= Var.MIN_SDK_LEVEL) {
                        Actor actor = new Actor();
                        addActor(actor);
                        actor.addAction(Actions.delay(0.2f,Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                Constant.CHANGE_LAYER = false;
                                clearDialog();
                                MainGame.curScreen.maskActor.toBack();
                                MainGame.curScreen.maskActor.setTouchable(false);
                            }
                        })));
                    }
                    // Any screen name other than GameScreen or MainScreen is cast to LevelScreen,
                    // so the current screen must be one of these three.
                    if (MainGame.curScreen.getScreenName().equals("GameScreen")) {
                        MainGame.curScreen.uiGroup.setBlur(false);
                        ((GameScreen)MainGame.curScreen).setTouchableUiGroup(true);
                    } else if (MainGame.curScreen.getScreenName().equals("MainScreen")){
                        ((MainScreen)MainGame.curScreen).uiGroup.setBlur(false);
                    } else {
                        ((LevelScreen)MainGame.curScreen).uiGroup.setBlur(false);
                    }

                    PlatformManager.instance.showBannerAds();

                    Constant.PLAY_ANIMATION = true;
                    MainGame.curScreen.isShowDialog = false;
                }
                // Runs whatever the dialog count is, so the scene always leaves the stage at this
                // point.
                Constant.CHANGE_LAYER = false;
                clearDialog();

                // On newer APIs the mask goes behind at once, since show only made it touchable
                // there.
                if (PlatformManager.instance.getCurApi() > Var.MIN_SDK_LEVEL) {
                    MainGame.curScreen.maskActor.toBack();
                }
            }
        })));
    }
    
    protected void updateListeners(boolean updated) {
        for (DialogListener lis : listeners) {
            lis.update(updated);
        }
    }
    
    /**
     * There is no duplicate check, so a listener added twice is notified twice.
     */
    public void addListener(DialogListener l) {
        listeners.add(l);
    }

    /**
     * Hooks that the constructor runs; by default they do nothing.
     */
    protected void initUi() {
    }

    protected void uiAddListener() {
    }

    /**
     * No-op listener, so a caller can override only the callback it needs.
     */
    public static class DialogAdapter implements DialogListener {
        @Override
        public void update(boolean needRefresh) {
        }

        @Override
        public void close() {
        }
    }
    
    /**
     * update carries the flag passed to updateListeners; close fires when clearDialog removes the
     * scene.
     */
    public interface DialogListener {
        void update(boolean needRefresh);
        
        void close();
    }
}
