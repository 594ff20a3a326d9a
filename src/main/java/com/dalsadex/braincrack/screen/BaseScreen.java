/*
 * Common base for the game's libGDX screens: it holds the shared asset, viewport and a stage that
 * subclasses supply, routes key input and the stage through MainGame's input multiplexer, and acts
 * and draws the stage each frame. Dialogs opened through showDialog are kept on a stack, and the
 * back key closes them top-first before it offers an exit dialog. Named UI lookups go through a
 * FindUiActorListener installed from outside. Star animations made by initStar and played by
 * addStartAni refresh the star counter when a numbered animation completes.
 */
package com.dalsadex.braincrack.screen;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.actor.TouchMaskActor;
import com.dalsadex.braincrack.asset.Asset;
import com.dalsadex.braincrack.asset.MusicAsset;
import com.dalsadex.braincrack.asset.SettingData;
import com.dalsadex.braincrack.brain.GaussianBlurGroup;
import com.dalsadex.braincrack.brain.ShipeiExtendViewport;
import com.dalsadex.braincrack.dialog.DialogBase;
import com.dalsadex.braincrack.dialog.DialogExit;
import com.dalsadex.braincrack.dialog.DialogExitNew;
import com.dalsadex.braincrack.spine.AnimationManager;
import com.dalsadex.braincrack.spine.MySpineGroup;
import com.dalsadex.braincrack.utils.CocosUtil;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.GameArea;
import com.dalsadex.braincrack.utils.MyRandom;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.esotericsoftware.spine.AnimationState;

import java.util.Stack;

public class BaseScreen extends CocosUtil implements Screen  {
    protected static String TAG = "BaseScreen";

    /**
     * 场景名字
     */
    public String screenName;
    protected MainGame game;

	//Ui资源文件
    public Asset asset;
    protected Stage stage; 

    //全屏点击触屏层
    public TouchMaskActor maskActor;

    //屏幕范围
    public ShipeiExtendViewport viewport;

    public GameArea gameArea;
    public GaussianBlurGroup uiGroup;

    /**
     * Dialogs are pushed by the private showDialog and popped by dialogListener.close, so the top
     * entry is the most recently shown dialog that is still open.
     */
    private Stack<DialogBase> dialogs=new Stack<DialogBase>();

  	/**
  	 * While true, the public showDialog returns without opening anything.
  	 */
  	public boolean isShowDialog = false;

    protected MySpineGroup stars;

    /**
     * The stage is not created here, so a subclass must assign it before start or showDialog use
     * it. Clearing CHANGE_LAYER lets the key adapter call back on a fresh screen.
     */
    public BaseScreen(MainGame g){
        game = g;
        asset = MainGame.getAsset();

        viewport= game.getViewport();

		Constant.CHANGE_LAYER=false;

    }
    /**
     * Builds the star Spine group at the viewport margins, lowered by Var.Y and hidden until
     * addStartAni plays it. The listener reacts only to animation names ending in 1, 2 or 3; any
     * other completion leaves the stars visible.
     */
    public MySpineGroup initStar() {
        stars = AnimationManager.Instance().createSpineGroup(4);
        stars.setPosition(viewport.getXmore(), viewport.getYmore()-Var.Y);
        stars.setVisible(false);
        stars.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                String name = entry.getAnimation().getName();
                if (name.endsWith("1") || name.endsWith("2") || name.endsWith("3")){
                    // Reads MainGame.curScreen rather than this screen, so the hint pulse depends
                    // on whichever screen is current when the animation ends.
                    if(MainGame.curScreen.getScreenName().equals("GameScreen")) {
                        findUiActor("hint").addAction(Actions.sequence(Actions.scaleTo(1.3f, 1.3f, 0.2f, Interpolation.smooth),
                                Actions.scaleTo(1.0f, 1.0f, 0.2f, Interpolation.smooth)));
                        findUiActor("start_count_bg").toFront();
                        findUiActor("startCoun").toFront();
                    }
                    stars.setVisible(false);
                    flushStart();
                }
            }
        });
        return stars;
    }

    /**
     * The label text is built from Var.START_NUM before SettingData.startNum(true) runs, so it
     * shows the value read before that call.
     */
    public void flushStart() {
        Label star = (Label) findUiActor("startCoun");
        if (star != null)
            star.setText("" + Var.START_NUM);

        SettingData.startNum(true);
    }

    /**
     * The screen keeps no actor registry of its own; every named lookup and registration is
     * delegated through this interface.
     */
    public interface FindUiActorListener{
        Actor findUiActor(String name);
        void addUiActor(Actor actor, String name);
        Actor findUiActor(String name, Touchable touchable);
    }
    private FindUiActorListener findUiActorListener;
    /**
     * Installs the listener used by addUiActor and both findUiActor overloads; a later call
     * replaces it.
     */
    public void FindUiActorListener(FindUiActorListener l){
        findUiActorListener = l;
    }

    /**
     * Does nothing when no listener is installed.
     */
    public void addUiActor(Actor actor, String name){
        if(findUiActorListener != null) findUiActorListener.addUiActor(actor,name);
    }

    /**
     * Without a listener it returns a new unattached Actor instead of null, so chained calls such
     * as addAction or toFront affect nothing on screen.
     */
    public Actor findUiActor(String name){
        if(findUiActorListener != null) return findUiActorListener.findUiActor(name);
        return new Actor();
    }

    public Actor findUiActor(String name, Touchable touchable){
        if(findUiActorListener != null) return findUiActorListener.findUiActor(name, touchable);
        return new Actor();
    }

    /**
     * The multiplexer is cleared and then keyadapter is added before the stage, so back and volume
     * keys are seen before stage actors. Catching the back key keeps the platform from acting on
     * it.
     */
    protected void start(){
    	 	Gdx.input.setCatchBackKey(true);
    	  	MainGame.clearInputMultiplexer();
    	     MainGame.addInputProcesser(keyadapter);
    	  	 MainGame.addInputProcesser(stage);
    	  	MainGame.resumeInputMultiplexer();
     }

	 /**
	  * Ignores every key while Constant.LOCKON is set. Keycodes 4 (back, per the log text) and 131
	  * call back unless CHANGE_LAYER is set. Keycodes 24 and 25 change volume through the game,
	  * and consume the event, only while ISVOICE is set. All other paths fall through to the
	  * adapter default.
	  */
	 InputAdapter keyadapter =new InputAdapter(){
		public boolean keyUp(int keycode) {
			if(Constant.LOCKON)
				return false;

			System.out.println("test:  keycode "+keycode+"   BACK 4   HOME 3 MENU 82");
			if(keycode==131||keycode==4){
				 if(!Constant.CHANGE_LAYER)
					 back();
			}
			if(keycode==24){
				if(Constant.ISVOICE)
				{
					game.upVoice();
					return true;
				}

			}
			else
			if(keycode==25){
			if(Constant.ISVOICE)
			{
				game.downVoice();
				return true;
			}
			}

			return super.keyUp(keycode);
		}
	};
	    
    //启动星级Ani
    public void addStartAni(String animation, boolean clearDialog) {
        if (stars == null) return;
        //关闭对话面板
        if (clearDialog) {
            if (!getDialogs().isEmpty()) {
                for (DialogBase d : getDialogs())
                    d.close();
            }
        }

        stars.setAnimation(animation, false);
        stars.setVisible(true);
    }

    @Override
    public void show() {
		// ISVOICE is cleared on each show, so the volume keys are ignored until something sets it
		// again.
		Constant.ISVOICE=false;
		MainGame.resumeInputMultiplexer();
        MusicAsset.Instance().getMusic(SettingData.getSetting(0));
    }

    @Override
    public void resize(int width, int height) {
  	
    }


    @Override
    public void render(float arg0) {
        // ADS_TIME accumulates frame delta in seconds. Once it passes 30 it resets and clears
        // SHOWED_ADS; at 60 fps that happens about every 1800 frames.
        Var.ADS_TIME += arg0;
        if (Var.ADS_TIME > 30){
            Var.ADS_TIME = 0;
            Constant.SHOWED_ADS = false;
        }

        if( stage != null ){
            stage.act();
        }

        if( stage != null ){
            stage.draw();
        }
    }

    /**
     * Hook for subclasses, run after a dialog closes or asks for a refresh; empty here.
     */
    public void update(){
        
    }

    @Override
    public void pause() {

     }

    @Override
    public void resume() {
 
    }
 
    @Override
    public void hide() {
  
    }

    @Override
    public void dispose() {
        // Nulling the stage makes render skip acting and drawing. It also clears
        // MainGame.curScreen and disposes the MyRandom instance.
        if( null != stage ){
            stage.dispose();
            stage = null;
        }
        MainGame.curScreen = null;

        MyRandom.Instance().dispose();
     }

	/**
	 * Returns false only while LOCKON is set. An open dialog is closed top-first. With no dialog
	 * open, GameScreen and LevelScreen get DialogExitNew, MainScreen gets DialogExit, and other
	 * screen names get nothing. screenName must be set through setName first.
	 */
	protected boolean back() {
		if(Constant.LOCKON)
			return false;
		if(screenName.equals("GameScreen")){
			game.doodleHelper.hideInpt();
		}
		if (dialogs.size() >= 1) dialogs.peek().close();
		else {
			if(screenName.equals("GameScreen")||screenName.equals("LevelScreen")){
				Gdx.app.log("yxk","keyback");
				showDialog(DialogExitNew.class);
			}
			else if (screenName.equals("MainScreen")) {
				showDialog(DialogExit.class);
			}
		}
		return true;
	}

    public void setName(String name) {
        screenName = name;
    }
    
    public String getScreenName(){
    	return screenName;
    }

    public Stack<DialogBase> getDialogs() {
        return dialogs;
    }

    /**
     * Sets CHANGE_LAYER, which stops the key adapter from calling back while the dialog is up.
     */
    public void showDialog(Class<? extends DialogBase> cls) {
        if(isShowDialog) return;
        isShowDialog = true;
        Constant.CHANGE_LAYER=true;
        showDialog(cls, null);
    }

    /**
     * Creates the dialog reflectively, so each dialog class needs an accessible no-argument
     * constructor. The caller's listener is added before show and dialogListener after it. Any
     * exception is printed and yields null, and only a dialog that was shown without error is
     * pushed.
     */
    private DialogBase showDialog(Class<? extends DialogBase> cls, DialogBase.DialogListener listener) {
        DialogBase dialog = null;
        try {
            dialog = cls.newInstance();
            if (listener != null) dialog.addListener(listener);
            dialog.show(stage);
            dialog.addListener(dialogListener);
        } catch (Exception e) {
            e.printStackTrace();
            dialog = null;
        }

        if (dialog != null) {
            dialogs.push(dialog);
        }
        return dialog;
    }

    /**
     * close pops the top entry whichever dialog fired it, so dialogs are expected to close in
     * stack order; an empty stack is ignored. Both callbacks end in the screen's update hook.
     */
    private DialogBase.DialogListener dialogListener = new DialogBase.DialogListener() {
        @Override
        public void close() {
            if (dialogs.empty()) return;
            dialogs.pop();
            BaseScreen.this.update();
        }

        @Override
        public void update(boolean cur) {
            BaseScreen.this.update();
        }
    };
}
