/*
 * Builds and runs the main menu. initUi assembles a stage whose blur-capable uiGroup holds a
 * background texture, the editor-built scene, a generated star-count bar and the stars.
 * uiAddListener then wires six menu buttons to screen changes or dialogs. The constructor's order
 * matters, because the listeners look up actors that initUi creates or repositions. Each frame,
 * render checks a shared video flag; when a reward video finishes, it grants a star, closes any
 * open dialogs and plays a start animation. Name lookups go through uiGroup, so these name strings
 * must match names in the "main" layout or names assigned in this class.
 */
package com.dalsadex.braincrack.screen;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.actor.MyImage;
import com.dalsadex.braincrack.actor.TextureActor;
import com.dalsadex.braincrack.actor.TouchMaskActor;
import com.dalsadex.braincrack.asset.FontManage;
import com.dalsadex.braincrack.asset.SettingData;
import com.dalsadex.braincrack.brain.ButtonListener;
import com.dalsadex.braincrack.brain.GaussianBlurGroup;
import com.dalsadex.braincrack.dialog.DialogAwards;
import com.dalsadex.braincrack.dialog.DialogBase;
import com.dalsadex.braincrack.dialog.DialogEncourage;
import com.dalsadex.braincrack.dialog.DialogSetting;
import com.dalsadex.braincrack.dialog.DialogStore;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Flurry;
import com.dalsadex.braincrack.utils.Log;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.qs.ui.ManagerUIEditor;

public class MainScreen extends BaseScreen implements BaseScreen.FindUiActorListener{

    public GaussianBlurGroup uiGroup;

    /**
     * Actor names from the "main" layout. Indices 1 to 6 become buttons in uiAddListener and are
     * dispatched by index, so reordering this array changes which click opens what. Index 1 is
     * also the button that addBreatheAction animates.
     */
    private String[] name={"bgBar","play","xuanguan","daily","shezhi","awards","store","start_count_bg"};

    public MainScreen(MainGame game) {
        super(game);
        TAG="MainScreen";
        // initUi must run first, because uiAddListener looks up actors that it positions and
        // converts.
        initUi();
        uiAddListener();
        start();
    }

    public void initUi() {
        TAG="MainScreen";
        stage=new Stage(game.getViewport(),game.getPolygonSpriteBatch());
        Log.d(TAG, "great stage!!");
        final ManagerUIEditor ui = asset.loadDialog("main");
        scene=null;
        // scene is replaced with a fresh group built from the layout each time initUi runs.
        scene=ui.createGroup();

        maskActor=new TouchMaskActor(asset.baiDiRegion);
        TextureActor textureActor = new TextureActor(new TextureRegion(MainGame.getAssetManager().get("atlas/bg.webp",Texture.class)));
        this.addBreatheAction();

        stage.addActor(maskActor);
        // maskActor sits beneath uiGroup on the stage, and uiGroup is sized to the full stage.
        uiGroup=new GaussianBlurGroup((int) stage.getWidth(),(int) stage.getHeight());

        textureActor.setScale(viewport.getModScale());
        textureActor.setPosition(0,0);
        textureActor.toBack();
        uiGroup.addActor(textureActor);
        uiGroup.addActor(scene);
        // Moves the layout in by the viewport margins; every actor inside scene inherits this
        // offset.
        scene.setPosition(viewport.getXmore(),viewport.getYmore());
        stage.addActor(uiGroup);
        initBarBg(uiGroup);
        // These three actors are shifted up by a further Ymore, so they end up with twice the
        // vertical margin; initBarBg's label offset relies on this.
        for(String str:new String[] {"start_count_bg","store","shezhi"}){
            Actor actor=findActor(str);
            actor.setY(actor.getY()+viewport.getYmore());
        }
        initRedPoint();
        new MyImage().convertType(findUiActor("daily"),scene);
        // The daily wobble is only set up when getDateStatus is false.
        if (!SettingData.getDateStatus()){
            initDaily(false);
        }
        initStar();
        stars.setPosition(stars.getX()-viewport.getXmore(),stars.getY()-viewport.getYmore());
        addActor(stars,"stars");
        stars.toFront();
        FindUiActorListener(this);

        // First launch only. The flag is saved at once, a mask named "mask" is added, and the
        // listed elements are hidden, leaving the title and play button in front. Every listed
        // name must exist in uiGroup because each result is dereferenced; bgBarActor and startCoun
        // come from initBarBg.
        if (SettingData.getFirstEnter()){
            SettingData.setFirstEnter();
            addActor(new TouchMaskActor(asset.baiDiRegion),"mask");
            String[] strings={"bgBar","xuanguan","daily","shezhi","awards","store","start_count_bg","redPoint","store","bgBarActor","startCoun"};
            for (String actor:strings){
                uiGroup.findActor(actor).setVisible(false);

            }
            findActor("brain_crac").toFront();
            findActor("play").toFront();
        }


    }

    @Override
    public void render(float delta) {
        super.render(delta);

        // videoState 1 marks a finished reward video. Resetting it to 0 first means the star is
        // granted once per video, even though render runs every frame.
        if (MainGame.videoState == 1) {
            MainGame.videoState = 0;
            Var.START_NUM++; //看完广告加一个星星
            SettingData.startNum(true);
            if (uiGroup != null) {
                // A single invisible carrier named adsFlage is created on first use and reused
                // afterwards, so the delayed actions run as part of uiGroup.
                Actor actor = findUiActor("adsFlage");
                if (actor == null) {
                    actor = new Actor();
                    addUiActor(actor,"adsFlage");
                }
                // If dialogs are open, all of them are closed and the start animation follows 0.3
                // s later; otherwise only the 0.3 s delay applies.
                if (!getDialogs().empty()) {
                    actor.addAction(Actions.sequence(Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            for (DialogBase dialogBase:getDialogs()){
                                dialogBase.close();
                            }
                        }
                    }),Actions.delay(0.3f),Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            addStartAni("l1",false);

                        }
                    })));
                } else {
                    actor.addAction(Actions.delay(0.3f, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            addStartAni("l1",false);
                        }
                    })));
                }
            }

        }


    }

    public void initRedPoint(){
        Actor actor = findActor("redPoint");
        actor.toFront();
        actor.setVisible(getAwardsStatus());
    }

    public boolean getAwardsStatus() {
        // Every 20 levels unlock one achievement, and capping the level at 101 limits this to
        // five. Example: HIS_LEVEL 45 gives curMax 45 and mam 2, so achievements 0 and 1 are
        // checked; HIS_LEVEL 150 gives (101-1)/20 = 5.
        int curMax = Math.min(101,Var.HIS_LEVEL);
        int mam=(curMax-1)/20;

        // Returns true at the first unlocked achievement that is not completed; initRedPoint uses
        // this to show the red point.
        for(int i=0;i<mam;i++){
            if(!SettingData.getCompleteAchievement(i)){
                return true;
            }
        }
        return false;
    }
    public int getUnreceivedCount() {
        // Starts from the number of unlocked achievements, without the 101 cap, and subtracts each
        // completed one. Example: HIS_LEVEL 61 gives 3, and if only achievement 0 is completed the
        // result is 2.
        int sum = (Var.HIS_LEVEL - 1)/20;

        for(int i=0;i<(Var.HIS_LEVEL-1)/20;i++){
            if (SettingData.getCompleteAchievement(i)){        //已领取的成就不计入
                sum--;
            }
        }
        return sum;
    }


    public void initDaily(boolean isAni) {
        Actor actor = findUiActor("daily");
       // Actions are cleared on every call, so passing true stops the wobble. The wobble is also
       // not restarted once the hint reward for HINT_DAY has been received.
       actor.clearActions();
        if (isAni || SettingData.getReceiveStatus(Var.HINT_DAY))return;
        // An endless cycle: 2 s still, then 8 wobbles to -5, 5 and 0 degrees at 0.06 s each, which
        // is 1.44 s of shaking per cycle.
        actor.addAction(Actions.forever(Actions.sequence(Actions.delay(2),Actions.repeat(8,Actions.sequence(Actions.rotateTo(-5,0.06f, Interpolation.elasticOut),Actions.rotateTo(5,0.06f, Interpolation.elasticOut),
                Actions.rotateTo(0,0.06f, Interpolation.elasticOut))))));
    }


    private void addBreatheAction() {
        // Sets the global animation flag before the play button is converted to MyImage and
        // enabled for actions.
        Constant.PLAY_ANIMATION = true;
        MyImage actor= new MyImage().convertType(findActor(name[1]),scene);
        actor.setActEnable(true);
         actor.clearActions();
        // The pulse scales up to 1.2x in 0.3 s, back to 1.0 in 0.3 s, then pauses 2 s, giving 2.6
        // s per loop.
        actor.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.3f, Interpolation.smooth),
                Actions.scaleTo(1.0f,1.0f,0.3f,Interpolation.swingOut),
                Actions.delay(2))));
    }




    @Override
    public void addUiActor(Actor actor,String name) {
        uiGroup.addActor(actor);
        actor.setName(name);
    }

    @Override
    public Actor findUiActor(String name) {
        return uiGroup.findActor(name);
    }
    @Override
    public Actor findUiActor(String name,Touchable touchable) {
       Actor actor= uiGroup.findActor(name);
       actor.setTouchable(touchable);
       return actor;
    }
    @Override
    public void showDialog(Class<? extends DialogBase> cls) {
        // Returns before blurring if a dialog is already showing, so only the first dialog turns
        // the blur on.
        if(isShowDialog)return;
        uiGroup.setBlur(true);
        super.showDialog(cls);
    }

    public void uiAddListener() {
        // Skips index 0 (bgBar) and the last index (start_count_bg); each listener captures its
        // own index in curIndex.
        for(int i=1;i<name.length-1;i++){
            final Actor actor=findActor(name[i],Touchable.enabled);
            final int curIndex=i;
            actor.addListener(new ButtonListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    scene.setOrigin(MainGame.width/2.0f,MainGame.height/2.0f);
                    // Any button other than daily snaps the daily button upright, clearing any
                    // tilt left by its wobble.
                    if (curIndex!=3)findActor("daily").setRotation(0);
                    if(curIndex==1){
                        game.setScreen("GameScreen");  //进入游戏界面
                    }else if(curIndex==2){
                        game.setLevelScreen();
                    }else if (curIndex==3){
                        // Clicking daily stops its wobble. A throwaway actor then waits 0.2 s
                        // before straightening the button and opening DialogEncourage.
                        actor.clearActions();
                        Actor a =new Actor();
                        addActor(a);
                        a.addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                actor.setRotation(0);
                                showDialog(DialogEncourage.class);
                            }
                        })));

                    }else if (curIndex==4){
                        showDialog(DialogSetting.class);
                    }else if (curIndex==5){
                        // Opening the awards dialog hides the red point without checking
                        // getAwardsStatus.
                        findActor("redPoint").setVisible(false);
                        showDialog(DialogAwards.class);
                    }else if (curIndex==6){
                        MainGame.curScreen.showDialog(DialogStore.class);
                        Flurry.shopShow("Click");
                    }
                }
            });
        }


    }

    /**
     * Fades in a black overlay from alpha 0 to 1 over 0.36 s with exp10Out, runs runnable once the
     * overlay is opaque, then removes it. The overlay is sized from Gdx.graphics in window pixels
     * and shifted right by the viewport's ModX.
     */
    public void showAnimation(Runnable runnable){
        TextureActor a1 = new TextureActor(MainGame.getAsset().baiDiRegion);
        a1.moveBy(game.getViewport().getModX(),0);
        a1.setSize(Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
        addActor(a1);
        a1.setColor(0,0,0,0);
        a1.clearActions();
        a1.addAction(Actions.sequence(Actions.alpha(1, 0.36f, Interpolation.exp10Out),Actions.run(runnable),Actions.removeActor()));
    }

    protected void initBarBg(Group group){
        // Hides the layout's bgBar and puts a tinted solid bar of the same size in its place, plus
        // a label showing Var.START_NUM as it stands at call time.
        int star=Var.START_NUM;
        float offsetX=viewport.getXmore()+20;
        // offsetY is twice Ymore, the same total shift start_count_bg gets in initUi: once from
        // the scene position and once from the loop that runs after this call.
        float offsetY=viewport.getYmore()*2;
        Actor actor=group.findActor("bgBar");
        actor.setVisible(false);
        TextureActor barBg=new TextureActor(MainGame.getAsset().baiDiRegion);
        barBg.setColor(0.57254905f,0.6039216f,0.69803923f,1.0f);
        // The bar starts at x -30 and is stretched horizontally by ModScale.
        barBg.setBounds(-30,actor.getY()+offsetY,actor.getWidth() ,actor.getHeight() );
        group.addActor(barBg);
        barBg.setScaleX(viewport.getModScale());
        barBg.setName("bgBarActor");
        barBg.toBack();
        barBg.setTouchable(Touchable.disabled);
        // Removes any earlier count label, so repeated calls leave only one startCoun.
        Actor a=group.findActor("startCoun");
        if (a!=null)a.remove();
        // The label is placed relative to start_count_bg, at font size 43.2, centred.
        Label startCountTxt = FontManage.Instance().getLabel(0, 0, group.findActor("start_count_bg"), 43.2f, star + "", Align.center);
        startCountTxt.setPosition(startCountTxt.getX() + offsetX, startCountTxt.getY() + offsetY);
        startCountTxt.setTouchable(Touchable.disabled);
        startCountTxt.setName("startCoun");
        group.addActor(startCountTxt);
        startCountTxt.toFront();

    }


}
