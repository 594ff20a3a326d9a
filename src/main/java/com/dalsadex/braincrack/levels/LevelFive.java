/*
 * Sets up the touch handling for a run of puzzle levels on a libGDX scene2d stage. Each level_NN
 * method looks up the actors already loaded for its level by name, hides, scales or moves some of
 * them, and attaches listeners or per-frame Actions. Those handlers test drags, taps, overlaps,
 * typed text, device orientation or shake, and end in a call to customPass, or to disPass that is
 * often followed by gameScreen.reStart() after a delay. The levels share the inherited countN,
 * isPass and timer along with this class's own fields, and many methods reset the ones they read
 * before wiring handlers. The helpers getIndex, getPosIndex, initAction with addAction, and
 * gameOver serve levels 83, 91, 93 and 95 respectively.
 */
package com.dalsadex.braincrack.levels;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.actor.MyImage;
import com.dalsadex.braincrack.actor.TextureActor;
import com.dalsadex.braincrack.ads.PlatformManager;
import com.dalsadex.braincrack.asset.Asset;
import com.dalsadex.braincrack.asset.FontManage;
import com.dalsadex.braincrack.asset.SettingData;
import com.dalsadex.braincrack.brain.ButtonListener;
import com.dalsadex.braincrack.brain.MyActorGestureListener;
import com.dalsadex.braincrack.screen.GameScreen;
import com.dalsadex.braincrack.utils.BitMap;
import com.dalsadex.braincrack.utils.Collision;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Log;
import com.dalsadex.braincrack.utils.Position;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.qs.ui.plist.PlistAtlas;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Extends LevelManager, which supplies findActor, findUiActor, addActor, customPass, disPass,
 * addDelay, countN, isPass, timer and the other helpers used below; the constructor only forwards
 * its three arguments.
 */
public class LevelFive extends LevelManager{
    public LevelFive(MainGame game, GameScreen gameScreen, Asset asset) {
        super(game, gameScreen, asset);
    }

    /**
     * isMoveBug becomes true in level_81 once the zu_50 actor has been pushed far enough to be
     * hidden, after which releases stop moving it. isJustPos is set by levels 84 and 85 whenever
     * their counter goes above 9 and cleared when it drops back to 9 or less.
     */
    private boolean isMoveBug=false,isJustPos=false;
    /**
     * bugsx is the running x of the zu_50 actor in level_81, and bugsStartx is its x when the
     * level was set up; the gap between them decides when it disappears.
     */
    private float bugsx;
    private float bugsStartx;
    /**
     * Counts taps on clickword in level_81; only the tap that brings it to exactly 3 drops the
     * apple.
     */
    private int tapTimes;
    /**
     * Set true in level_86 once the water piece has been dropped onto the empty container; from
     * then on every release re-evaluates whether the cloud is inside the area.
     */
    private boolean waterInfunde=false;
    /**
     * Holds the nearest target slot found on the last release in levels 91 and 97; it is
     * overwritten on each release.
     */
    private Actor targetActor;
    /**
     * Digits typed so far in level_88; both Erase and OK empty it again.
     */
    private String numText="";
    /**
     * Orbit radius of the three satellites in level_89. It starts as the distance from circle1's
     * centre to the first satellite's centre, and each zoom recomputes it.
     */
    private float radius=0;
    /**
     * Angle added to the satellites' orbit per 1/60 s in level_89. Zooming sets it to 0 at scale
     * 2.4 or above and back to 0.05 between 1 and 2.
     */
    private float speed=0.05f;
    /**
     * scale1 and scale2 are the latest scales applied to circle1 and circle2 by the level_89 zoom
     * gesture.
     */
    private float scale1;
    private float scale2;
    /**
     * Counts pieces snapped into place in level_91; reaching 3 without a pass triggers a restart,
     * and it is reset to 0 just before that restart.
     */
    private int moveCount=0;
    /**
     * Level 81 hides tuceng_23 and goodApple and places clickword relative to the UI title.
     * Tapping clickword three times drops goodApple into view, and goodApple and the badapple
     * group can both be dragged. A per-frame Action on click calls customPass once goodApple
     * reaches it, but calls disPass and restarts if the badapple group gets there first.
     */
    private void level_81() {
        Log.d(TAG, "initUi level_81");
        Actor jpg = findActor("tuceng_23");
        jpg.setVisible(false);
        Group bud = findGroup("badapple");
        Actor good = findActor("goodApple");
        Actor bug=bud.findActor("zu_50");

        Actor click=findActor("click");
        Actor clickword=findActor("clickword");
        good.setVisible(false);
        // The x offset is 400 from the title and the y offset is 60 plus the viewport's extra
        // height, so the word follows the title on taller screens.
        clickword.setPosition(findUiActor("title").getX()+400,findUiActor("title").getY()+60+game.getViewport().getYmore());
        isPass=false;
        // Both values start at zu_50's current x. Each release then adds 3 to bugsx, so after 16
        // releases the gap is 48, which is not over 50, and the 17th makes it 51 and hides the
        // actor.
        bugsx=bug.getX();
        bugsStartx=bug.getX();
        tapTimes=0;
        clickword.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                tapTimes++;
                // Taps past the third keep incrementing tapTimes without ever equalling 3 again,
                // so the apple drops only once per setup.
                if(tapTimes==3){
                    good.setVisible(true);
                    good.toFront();
                    // The apple starts 500 units above clickword (shifted 50 left) and slides to
                    // 200 units below it in 0.8 s.
                    good.setPosition(clickword.getX()-50,clickword.getY()+500);
                    good.addAction(Actions.moveTo(clickword.getX()-50,clickword.getY()-200,0.8f));
                }
            }
        });
        bud.addListener(new ClickListener(){
            float posX, posY;
            Vector2 posbad=new Vector2();
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning false here means scene2d sends this listener no drag or release for
                // the touch, so once passed the group can no longer be moved.
                if (isPass) return false;
                posbad.set(x, y);
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // touchUp fires after any touch on the group, a drag as well as a tap, so every
                // release nudges zu_50 until isMoveBug is set.
                if(isMoveBug)return;
                Gdx.app.log("yxk","bug");
                Gdx.app.log("yxk","bug"+bugsx);
                bugsx+=3;
                bug.setX(bugsx);
                if(bugsx-bugsStartx>50) {
                    bug.setVisible(false);
                    isMoveBug=true;
                }
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                if (isPass) return;
                // x and y are local to the group, so the grab point subtracted from them gives how
                // far the finger moved, and that is added to the group's position. For example,
                // grabbed at (10,10) and now at (25,12), the group moves by (+15,+2).
                posX = x - posbad.x + bud.getX();
                posY = y - posbad.y + bud.getY();
                bud.setPosition(posX, posY);
                super.touchDragged(event, x, y, pointer);
            }
        });
        good.setTouchable(Touchable.enabled);
        good.addListener(new ClickListener(){
            float posX, posY;
            Vector2 posgood=new Vector2();
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (isPass) return false;
                posgood.set(x, y);
                Gdx.app.log("yxk","appletap");
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                if (isPass) return;
                posX = x - posgood.x + good.getX();
                posY = y - posgood.y + good.getY();
                good.setPosition(posX, posY);
                super.touchDragged(event, x, y, pointer);
            }
        });
        // This Action is polled on every frame. Returning true removes it, so whichever collision
        // is seen first fires exactly once.
        click.addAction(new Action(){

            @Override
            public boolean act(float delta) {
                // goodApple is tested before the group, so if both overlap click in the same frame
                // the customPass branch wins.
                if(Collision.isCollision(click,good,30)){
                    isPass=true;
                    findActor("zu_13_kaobei").setVisible(false);
                    // The empty Actor only carries the 0.3 s delayed call; it is added to the
                    // stage so that its actions run.
                    Actor t = new Actor();
                    addActor(t);
                    t.addAction(Actions.delay(0.3f,Actions.run(new Runnable(){
                        @Override
                        public void run() {
                            customPass(click);
                        }
                    })));
                    return true;
                }

                // Hitting click with the badapple group calls disPass and restarts the level after
                // 1 s.
                if (Collision.isCollision(click, bud, 30)) {
                    disPass(bud);
                    addDelay(1.0f, new Runnable() {
                        @Override
                        public void run() {
                            gameScreen.reStart();
                        }
                    });
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * Level 82 has three draggable pieces. tuceng_25 and duobianxing_2 both snap onto
     * tuceng_25_kaobei, and tuceng_26 snaps onto tuceng_26_kaobei. Once all three have snapped,
     * customPass runs on beijing.
     */
    private void level_82() {
        Log.d(TAG, "initUi level_82");
        final String[] name = {"tuceng_25", "duobianxing_2", "tuceng_26",
                "tuceng_25_kaobei", "tuceng_26_kaobei", "tuceng_27"
        };
        // One flag per piece, in the same order as name[0..2]; a flag is set only when its piece
        // snaps.
        final boolean[] b = {false, false, false};
        for (int i = 0; i < 3; i++) {
            Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            // A separate grab point for each piece, written on touchDown and read while dragging.
            Vector2 pos = new Vector2();

            final int curIndex = i;
            actor.addListener(new ClickListener() {
                float posX, posY;
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    pos.set(x, y);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // Pieces 0 and 1 share the same target and each sets its own flag, so both can
                    // end up placed on the same spot.
                    if (curIndex == 0 || curIndex == 1) {
                        Actor kaobei = findActor(name[3]);
                        // The radius given to checkCircle is 20% of the piece width, for example
                        // 16 for an 80-wide piece. A snapped piece is made untouchable so it stays
                        // put.
                        if (checkCircle(actor, kaobei, actor.getWidth() * 0.2f)) {
                            actor.setPosition(kaobei.getX(), kaobei.getY());
                            if(curIndex==0)  b[0] = true;
                            if(curIndex==1)   b[1] = true;
                            actor.setTouchable(Touchable.disabled);
                        }
                    }
                    if (curIndex == 2) {
                        Actor kaobei = findActor(name[4]);
                        if (checkCircle(actor, kaobei, actor.getWidth() * 0.2f)) {
                            actor.setPosition(kaobei.getX(), kaobei.getY());
                            b[2] = true;
                            actor.setTouchable(Touchable.disabled);
                        }
                    }
                    // The check runs on every release, so the pass comes from whichever release
                    // places the last piece.
                    if (b[0] && b[1] && b[2]) {
                        customPass(findActor("beijing"));
                    }
                    // super.touchUp runs last, after any snap or pass has been handled.
                    super.touchUp(event, x, y, pointer, button);
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    posX = x - pos.x + actor.getX();
                    posY = y - pos.y + actor.getY();
                    actor.setPosition(posX, posY);
                    super.touchDragged(event, x, y, pointer);
                }
            });

        }
    }


    /**
     * Level 83 has two draggable covers, zu_14 and zu_14_kaobei, and six panels tapped in pairs.
     * Tapping a pair reveals its two quan rings. Dragging each cover clear of its hidden panel
     * frees that panel, and customPass runs when all three pairs have been found.
     */
    private void level_83() {
        Log.d(TAG, "initUi level_83");
        final String[] name = {"zu_13", "zu_13_kaobei", "zu_14",
                "zu_14_kaobei", "Panel_1", "Panel_2", "Panel_3",
                "Panel_4", "Panel_5", "Panel_6", "quan_0",
                "quan_1", "quan_2", "quan_3","quan_4","quan_5"
        };
        // clik1 and clik2 (Panel_1 and Panel_2) move with the covers, while clik3 and clik4
        // (Panel_5 and Panel_6) sit under the covers at the start.
        final Actor clik1 = findActor(name[4]);
        final Actor clik2 = findActor(name[5]);
        final Actor clik3 = findActor(name[8]);
        final Actor clik4 = findActor(name[9]);
        final Actor ring1 = findActor(name[10]);
        final Actor ring2 = findActor(name[11]);
        final Actor maoLeft = findActor(name[2]);
        final Actor maoRight = findActor(name[3]);
        // Slots 0 to 2 record which panel pair has been found by tapping. Slots 3 and 4 record
        // that zu_14 or zu_14_kaobei has been dragged so that it no longer contains Panel_5 or
        // Panel_6.
        boolean[] isFind = new boolean[5];
        Arrays.fill(isFind,false);
        // Clears whatever the shared timer was running before adding this level's polling Action.
        timer.clearActions();
        timer.addAction(new Action(){

            @Override
            public boolean act(float delta) {
                // After pair 0 is found and both covers have been moved off, Panel_5 and Panel_6
                // stay tappable. Before that they are disabled only while a cover still intersects
                // them.
                if (isFind[0] && isFind[3] && isFind[4]) {
                    clik3.setTouchable(Touchable.enabled);
                    clik4.setTouchable(Touchable.enabled);
                }else if(checkIntersect(maoLeft,clik3)||checkIntersect(maoRight,clik4)){
                    clik3.setTouchable(Touchable.disabled);
                    clik4.setTouchable(Touchable.disabled);
                }else {
                    clik3.setTouchable(Touchable.enabled);
                    clik4.setTouchable(Touchable.enabled);
                }

                return false;
            }
        });
        // Indices 2 to 9 (the two covers and six panels) become interactive. Indices 10 to 15 are
        // the rings, which are shrunk to 0.7, hidden and made untouchable until a tap reveals
        // them.
        for (int i = 2; i < 16; i++) {
            final Actor actor = findActor(name[i]);      
            if(i<10) {
                actor.setTouchable(Touchable.enabled);
                final Vector2 pos = new Vector2();
                final int curIndex = i;
                final boolean[] isFinds = isFind;
                actor.addListener(new MyActorGestureListener() {
                    float posX, posY;
                    @Override
                    public void tap(InputEvent event, float x, float y, int count, int button) {
                        int curLevelNum = curIndex;
                        Log.d(TAG, "curClikIndex: " + curIndex);
                        // Indices 2 and 3 are the covers, so taps on them are ignored; getIndex
                        // then maps panels 4/5, 6/7 and 8/9 to pair 0, 1 and 2.
                        if (curLevelNum < 4) return;
                        countN = getIndex(curLevelNum);
                        if (countN == -1)return;
                        // A pair is revealed only once. Pair 0 shows ring1 and ring2 (quan_0,
                        // quan_1), pair 1 shows quan_2 and quan_3, and pair 2 shows quan_4 and
                        // quan_5.
                        if (!isFinds[countN]) {
                            if (countN == 0) {
                                ring1.setVisible(true);
                                ring2.setVisible(true);
                            } else if (countN == 1) {
                                findActor(name[12]).setVisible(true);  
                                findActor(name[13]).setVisible(true);
                            } else {
                                findActor(name[14]).setVisible(true);
                                findActor(name[15]).setVisible(true);
                            }

                            isFinds[countN] = true;
                        }

                    }

                    @Override
                    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        pos.set(x, y);
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // isFinds.length - 2 is 3, so only the tap slots are counted, and counting
                        // stops at the first false. For example, {true,false,true,…} gives 1, so
                        // only all three pairs found gives 3 and a pass. Any release of any of the
                        // eight actors runs this check.
                        countN = 0;
                        for (int k = 0; k < isFinds.length - 2; k++) {
                            if (isFinds[k]) countN++;
                            else break;
                        }
                        if (countN == 3) {
                            customPass(actor);

                        }
                    }

                    @Override
                    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                        // Only the two covers can be dragged; the panels just take taps.
                        if (curIndex > 3) return;
                        posX = x - pos.x + actor.getX();
                        posY = y - pos.y + actor.getY();
                        // Dragging zu_14 carries ring1 and Panel_1 by the same offset, and
                        // dragging zu_14_kaobei carries ring2 and Panel_2. Once the cover no
                        // longer contains its hidden panel, the matching slot 3 or 4 is set and
                        // stays set.
                        if (curIndex == 2) {
                            ring1.setPosition(x - pos.x + ring1.getX(), y - pos.y + ring1.getY());                              clik1.setPosition(x - pos.x + clik1.getX(), y - pos.y + clik1.getY());
                            if (!Collision.contains(actor, clik3)) {
                                isFinds[3] = true;
                            }
                        }
                        if (curIndex == 3) {
                            ring2.setPosition(x - pos.x + ring2.getX(), y - pos.y + ring2.getY());
                            clik2.setPosition(x - pos.x + clik2.getX(), y - pos.y + clik2.getY());
                            if (!Collision.contains(actor, clik4)) {
                                isFinds[4] = true;
                            }

                        }


                        actor.setPosition(posX, posY);
                    }

                });

            }else {
                // The rings start hidden and untouchable; a pair tap makes two of them visible.
                actor.setScale(0.7f,0.7f);
                actor.setTouchable(Touchable.disabled);
              actor.setVisible(false);
            }

        }

    }


    /**
     * Level 84 is a counter puzzle. The two duobianxing buttons step countN, never below 0, and a
     * label between them shows it. Panel_1 toggles between two pictures, and ok calls customPass
     * when the count is 5 and resets it otherwise.
     */
    private void level_84() {
        Log.d(TAG, "initUi level_84");
        final String[] name = {"","","ok", "zu_13", "84",
                "Panel_1"
        };
        final Label numLabel=new Label("0", numStyle);
        numLabel.setFontScale(0.7f,0.7f);
        addActor(numLabel);

        Actor left = findActor("duobianxing_2");
        Actor right = findActor("duobianxing_2_kaobei");
        // The label fills the gap between the two buttons. For example, left at x=100 with width
        // 80 and right at x=300 gives a label at x=180 that is 120 wide, as tall as the left
        // button.
        final Vector2 mathTextPos = new Vector2(left.getX() + left.getWidth(), left.getY());
        numLabel.setFontScale(1.18f,1.18f);
        numLabel.setSize(right.getX() - (left.getX() + left.getWidth()), left.getHeight());
        numLabel.setPosition(mathTextPos.x, mathTextPos.y);
        numLabel.setAlignment(Align.center);
        numLabel.setWrap(true);

       final String[] buttonName = {"duobianxing_2", "duobianxing_2_kaobei"};
        for (int i=0;i<2;i++){
            final Actor button = findActor(buttonName[i]);
            button.setTouchable(Touchable.enabled);
            final int curClickIndex=i;
            button.addListener(new ButtonListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(Constant.LOCKON)return;
                    // The decrement needs countN > 0, so tapping the left button at 0 leaves it at
                    // 0.
                    if (curClickIndex == 0 && countN > 0) {
                        countN--;
                    } else if (curClickIndex == 1) {
                        countN++;
                    }else if(curClickIndex==3) {
                        countN=0;
                    }
                    // isJustPos only follows whether the count has gone past one digit; the label
                    // text is set the same way either way.
                    if(countN<=9){
                        isJustPos=false;
                    }else {
                        if(!isJustPos){
                            isJustPos=true;
                        }
                    }
                    numLabel.setText(countN + "");
                }
            });
        }
        final Actor openActor = findActor(name[4]);
        openActor.setVisible(false);
        final Actor closeActor=findActor(name[3]);
       // In this level isPass holds the Panel_1 toggle rather than a result. It starts false with
       // openActor (84) hidden, and each click swaps which of openActor and closeActor is visible.
       isPass=false;
        addClickListener(findActor(name[5]), new Runnable() {
            @Override
            public void run() {
                if(Constant.LOCKON)return;
                // Constant.LOCKON blocks this toggle as it blocks the counter buttons and ok.
                if(isPass){
                    openActor.setVisible(false);
                    closeActor.setVisible(true);
                }else {
                    openActor.setVisible(true);
                    closeActor.setVisible(false);
                }
                isPass=!isPass;
            }
        });
        final Actor actor = findActor(name[2]);
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(Constant.LOCKON)return;
                // With the right count and the toggle still closed, ok first shows openActor and
                // then calls customPass with a 0.5 argument. If the toggle is already open it
                // calls plain customPass.
                if(countN==5){
                    if(!isPass){
                        openActor.setVisible(true);
                        closeActor.setVisible(false);
                        customPass(actor,0.5f);
                    }else {
                        customPass(actor);
                    }
                }else {
                    // A wrong count resets the counter to 0, updates the label and calls disPass
                    // on ok.
                    countN=0;
                    numLabel.setText(countN+"");
                    disPass(actor);
                }
            }
        });

    }

    /**
     * Level 85 reuses the level 84 counter without a reset button. ok calls customPass when the
     * count is 1, and if the hint for this level has not been used it also fades out tuoyuan_1 and
     * fades in an extra picture in its place.
     */
    private void level_85() {
        Log.d(TAG, "initUi level_85");
        final String[] name = {"","","ok"};
        final Label numLabel=new Label("0", numStyle);
        numLabel.setFontScale(0.7f,0.7f);
        addActor(numLabel);

        Actor left = findActor("duobianxing_2");
        Actor right = findActor("duobianxing_2_kaobei");
        final Vector2 mathTextPos = new Vector2(left.getX() + left.getWidth(), left.getY());
        numLabel.setFontScale(1.18f,1.18f);
        numLabel.setSize(right.getX() - (left.getX() + left.getWidth()), left.getHeight());
        numLabel.setPosition(mathTextPos.x, mathTextPos.y);
        numLabel.setAlignment(Align.center);
        numLabel.setWrap(true);

        String[] buttonName = {"duobianxing_2", "duobianxing_2_kaobei"};
        for (int i=0;i<2;i++){
            Actor button = findActor(buttonName[i]);
            button.setTouchable(Touchable.enabled);
            final int curClickIndex=i;
            button.addListener(new ButtonListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(Constant.LOCKON)return;
                    // Same stepping rule as level 84: the left button stops at 0 and the right
                    // button has no upper limit.
                    if (curClickIndex == 0 && countN > 0) {
                        countN--;
                    } else if (curClickIndex == 1) {
                        countN++;
                    }
                    if(countN<=9){
                        isJustPos=false;
                    }else {
                        if(!isJustPos){
                            isJustPos=true;
                        }
                    }
                    numLabel.setText(countN + "");
                }
            });
        }
        // Atlas group index is (curLevel - 1) / 20; for example curLevel 85 gives 84 / 20 = 4, so
        // both the plist path and the region path use levelGroup[4].
        int curLevel = MainGame.getAsset().loadMap(Var.CUR_LEVEL);
        TextureAtlas.AtlasRegion textureRegion = ((PlistAtlas) MainGame.getAssetManager().get("atlas/ui/csi/levels/" + levelGroup[((curLevel - 1) / 20)] + "/level_" + curLevel+ ".plist")).findRegion("ui/image/levels/" + levelGroup[((curLevel - 1) / 20)] + "/level_" + curLevel + "/" + curLevel + ".webp");
        TextureActor  content=new TextureActor(textureRegion);
       addActor(content,"content");
        // The extra picture is added hidden and is shown only on the pass path.
        content.setVisible(false);
        final Actor round = findActor("tuoyuan_1");
        final Actor actor = scene.findActor(name[2]);
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(Constant.LOCKON)return;
                // Once isPass is true, further clicks on ok are ignored.
                if (isPass) return;

                // SettingData.getHintStatus decides between a pass that also reveals the picture
                // and a plain customPass.
                if(countN==1){
                    if(!SettingData.getHintStatus(Var.CUR_LEVEL)){
                        customPass(actor,1f);
                        round.addAction(Actions.fadeOut(0.5f));
                        content.setVisible(true);
                        // The 0.01 s fadeOut makes the picture invisible at once, so it appears
                        // only after the 0.4 s delay and a 0.5 s fade in. It is centred on
                        // tuoyuan_1 while that fades out.
                        content.addAction(Actions.sequence(Actions.fadeOut(0.01f),Actions.delay(0.4f),Actions.fadeIn(0.5f)));
                        content.setPosition(round.getX(Align.center),round.getY(Align.center),Align.center);

                    }else {
                        customPass(actor);
                    }
                }else {

                    countN=0;
                    numLabel.setText(countN+"");
                    disPass(actor);
                }

            }
        });


    }

    /**
     * Level 86 is a drag puzzle. Dropping the water piece (zu_67) onto the empty container sets
     * b[0]. After that, moving the cloud out of area sets b[1], and tapping zu_68_kaobei with both
     * flags set calls customPass.
     */
    private void level_86() {
        Log.d(TAG, "initUi level_86");
        final String[] name = {"zu_63_kaobei", "zu_67", "zu_55", "tuceng_52", "zu_68_kaobei",
                "tuceng_33","zu_68","zu_68_kaobei_2","area"
        };
        final Actor area=findActor(name[8]);
        final Actor water = findActor(name[1]);
        final Actor noWater=findActor(name[7]);
        final Actor haveWater=findActor(name[6]);
        Actor cloud = findActor(name[0]);
        findActor(name[4]);
        // b[0] means water has been poured into the container; b[1] means the cloud is outside
        // area while the container is filled.
        final boolean[] b = {false, false};
        // The timer Action removes itself the first frame b[0] is set and the cloud is outside
        // area, hiding haveWater and setting b[1].
        timer.clearActions();
        timer.addAction(new Action(){

            @Override
            public boolean act(float delta) {
                if(b[0]&&!Collision.contains(area,cloud)){
                    haveWater.setVisible(false);
                    b[1]=true;
                    return true;
                }
                return false;
            }
        });

        // All six of name[0..5] get the same listener, but only indices 0 to 3 can be dragged and
        // only index 4 can pass when tapped.
        for (int i = 0; i < 6; i++) {
            Actor actor = findActor(name[i], true);
           final int curClikIndex = i;
            final boolean[] s=b;
            final Actor actor1= actor;

            actor.addListener(new MyActorGestureListener() {
                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    Log.d(TAG, "curIndex: " + curClikIndex);
                    // The touch point is turned into parent coordinates because local coordinates
                    // shift as the actor moves; v1 and v2 are taken from LevelManager.
                    v1.set(x,y);
                    actor1.localToParentCoordinates(v1);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {


                      // Once filled, each release shows haveWater only while the cloud is inside
                      // area. The cloud outside area sets b[1], and the cloud back inside clears
                      // it.
                      if(waterInfunde){
                          noWater.setVisible(false);
                          if(Collision.contains(area,cloud)){
                              haveWater.setVisible(true);
                              b[1]=false;
                          }else {
                              haveWater.setVisible(false);
                              b[1]=true;
                          }
                      }



                    // The water piece has to come within 30 of noWater. Both are then hidden, and
                    // b[0] and waterInfunde are set, so later releases use the branch above.
                    if(Collision.isCollision(water,noWater,30)){
                                        water.setVisible(false);
                                        noWater.setVisible(false);
                                        b[0]=true;
                        waterInfunde=true;
                    }

                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {

                    // Indices 4 and 5 are not draggable. For the others, the actor moves by the
                    // change in the parent-space touch point since the last event, and v1 then
                    // moves on to that point.
                    if (curClikIndex > 3) return;
                    v2.set(x, y);
                    actor1.localToParentCoordinates(v2);
                    actor1.setPosition(actor1.getX() + v2.x - v1.x, actor1.getY() + v2.y - v1.y);
                    v1.set(v2);
                }



                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    // Any other tap, or index 4 before both flags are set, calls disPass at the
                    // centre of the tapped actor.
                    if (curClikIndex == 4&&b[0]&&b[1]) {
                        customPass(actor1);
                    } else {
                        Vector2 pos = getCentre(actor);
                        disPass(pos.x, pos.y);
                    }
                }
            });
        }

    }


    /**
     * Level 87 puts the wide background (b4fb031851) into a ScrollPane that scrolls only sideways.
     * Panel_1 to Panel_4 on it steer the mouse actor while held, and Panel_5 acts on whichever of
     * prev or next the mouse touches.
     */
    private void level_87() {
        Log.d(TAG, "initUi level_87");
        final String[] name = {"b4fb031851", "Panel_", "prev"
                , "next", "26022d874a"};
        // status[0] and status[1] are recomputed every frame from whether the mouse is within 10
        // of prev or next.
        final boolean[] status = {false, false};
        // One flag per held direction panel. Panel_j sets direct[j-1] on press and clears it on
        // release.
        final boolean[] direct = new boolean[4];
        Arrays.fill(direct, false);
        final Actor prev = findActor(name[2]);
        final Actor next = findActor(name[3]);
        final Actor bg = findActor(name[0]);
        final Actor mouse = findActor(name[4]);
        mouse.setTouchable(Touchable.enabled);
        // up is the ceiling for the mouse's top edge: the bgBar y plus the viewport's extra y.
        float up = findUiActor("bgBar").getY() + game.getViewport().getModY();
        timer.clearActions();
        timer.addAction(new Action() {
            float posX, posY;

            @Override
            public boolean act(float delta) {
                // status[0] is written before status[1], and Panel_5 checks status[0] first, so
                // touching both at once acts as prev.
                if (Collision.isCollision(prev, mouse, 10)) {
                    status[0] = true;
                } else {
                    status[0] = false;
                }
                if (Collision.isCollision(next, mouse, 10)) {
                    status[1] = true;
                } else {
                    status[1] = false;
                }
                posX = mouse.getX();
                posY = mouse.getY();

                // Only one direction moves per frame, in the order left, up, down, right. The step
                // is countN, which is set to 6 below, and each move stops at Var.X, up, Var.Y or
                // the world width.
                if (direct[0] && posX > Var.X) {
                    mouse.setX(posX - countN);
                } else if (direct[1] && posY + mouse.getHeight() < up) {
                    mouse.setY(posY + countN);
                } else if (direct[2] && posY > Var.Y) {
                    mouse.setY(mouse.getY() - countN);
                } else if (direct[3] && posX + mouse.getWidth() < game.getViewport().getWorldWidth()) {
                    mouse.setX(mouse.getX() + countN);
                }
                return false;
            }
        });

        // The wrapper Group clears its culling area before drawing, so its children are drawn over
        // its whole width while it is scrolled.
        Group  bgitem=  new Group(){
            @Override
            public void draw(Batch batch, float v) {
                setCullingArea(null);
                super.draw(batch, v);
            }
        };
        // pos keeps the background's old position. The background goes to (0,0) inside the
        // wrapper, and pos.y becomes the ScrollPane's y.
        final Vector2 pos=new Vector2(bg.getX(),bg.getY());
        bg.remove();
        bgitem.addActor(bg);
        bg.setPosition(0,0);
        bgitem.setSize(bg.getWidth(),bg.getHeight());
        // The ScrollPane spans the screen width (MainGame.width) and the background's height.
        ScrollPane s=new ScrollPane(bgitem,new ScrollPane.ScrollPaneStyle());
        s.setTouchable(Touchable.enabled);
        s.setBounds(0,pos.y,MainGame.width,bg.getHeight());
        // The first argument leaves horizontal scrolling on and the second turns vertical
        // scrolling off.
        s.setScrollingDisabled(false,true);
        addActor(s);
        // offset is the largest horizontal scroll in units. For example, a 1600-wide background on
        // a 720-wide screen gives 880.
        final float offset=bg.getWidth()-MainGame.width;

        for (int i = 0; i < 4; i++) {
            if(i!=1) {
                final Actor actor = findActor(name[i]);
                actor.setTouchable(Touchable.enabled );
                final int curIndex = i;
                final Vector2 keyPos=pos;
                final ScrollPane s1=s;
                actor.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // A tap on the background converts its local x to screen x. With offset
                        // 880 at 50% scroll, local x 1000 gives keyPos.x + 1000 - 20 - 440. prev
                        // and next just call disPass.
                        if (curIndex == 0) {

                            disPass(keyPos.x+x-20-s1.getScrollPercentX() * offset, keyPos.y + y);
                        } else {
                            disPass(actor);
                        }
                    }
                });
            }else {
                // countN becomes the mouse step of 6 units per frame.
                countN=6;
                for (int j = 1; j < 6; j++) {
                    final Actor actor = findActor(name[i]+j);
                    actor.setTouchable(Touchable.enabled );
                    // Each panel is moved into the scrolled group and shifted by the background's
                    // old position, so it keeps its place over the background and scrolls with it.
                    actor.remove();
                    bgitem.addActor(actor);
                    actor.setPosition(actor.getX()-pos.x,actor.getY()-pos.y);
                    final int curIndex = j;
                    final ScrollPane s1=s;
                    actor.addListener(new ClickListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            // Panel_1 to Panel_4 hold a direction flag from press until release;
                            // only Panel_5 (curIndex 5) takes the action branch.
                            if(curIndex<5) {
                                direct[curIndex - 1] = true;
                            }else {
                                // With the mouse on neither prev nor next, disPass is shown just
                                // above the mouse.
                                if(!status[0]&&!status[1]) {
                                    disPass(mouse.getX(),mouse.getY()+mouse.getHeight());
                                }else {
                                    // On prev the level counter is decremented before restarting.
                                    // On next the listeners on the wrapper and the ScrollPane are
                                    // removed before customPass.
                                    if (status[0]) {
                                        Var.CUR_LEVEL--;
                                        gameScreen.reStart();
                                    } else {
                                        bgitem.clearListeners();
                                        s1.clearListeners();
                                        customPass(next);
                                    }
                                }
                            }
                            return true;
                        }

                        @Override
                        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                            // Releasing a direction panel clears its flag, so the mouse stops on
                            // the next frame.
                            if(curIndex<5) {
                                direct[curIndex - 1] = false;
                            }
                            super.touchUp(event, x, y, pointer, button);
                        }
                    });
                }
            }

        }

        // The mouse is removed and added again after the ScrollPane was added, so it is not left
        // inside the scrolled content.
        mouse.remove();
        addActor(mouse);
    }

    /**
     * Level 88 is a keypad with digits, Erase and OK. Typed digits appear in a label behind a
     * moving cursor, except that the entries 0 and 00 are drawn with the zero image instead. OK
     * calls customPass only when the text is 00.
     */
    private void level_88() {
        Log.d(TAG, "initUi level_88");
        final String[] names = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "Erase", "OK", "juxing_4", "yuanjiaojuxing_4", "o"};

        final ArrayList<Image> zeroId = new ArrayList<>();
        // The zero image is hidden and its drawable is kept, so extra copies can be made for a
        // second zero.
        Image zero = (Image) findActor(names[14]);
        zero.setVisible(false);
        final Drawable zeroDraw = zero.getDrawable();
        final Actor textBg = findActor(names[13]);
        final Actor cursor = findActor(names[12]);
        // Each of the twelve keys gets a text label from getLable; those labels are untouchable,
        // so touches go to the key itself. Erase and OK use a smaller font size.
        for (int i = 0; i < 12; i++) {
            final Actor actor = findActor(names[i]);
            float fontSize = 44.874f;
            if (i == 10 || i == 11) {
                fontSize = 37.3f;
            }
            getLable(0, 0, actor, fontSize, names[i], 1).setTouchable(Touchable.disabled);
            actor.setTouchable(Touchable.enabled);
        }
        // pos places the number label at the cursor's x and the text box's centre y; pos1 keeps
        // the cursor's start so Erase and OK can move it back.
        setCursor(cursor, true);
        Label curNum = new Label("", numStyle);
        curNum.setFontScale(1.6f, 1.6f);
        Vector2 pos = new Vector2(cursor.getX(), getCentre(textBg).y);
        curNum.setPosition(pos.x, pos.y);
        curNum.setName("curNum");
        addActor(curNum);
        Vector2 pos1 = new Vector2(cursor.getX(), cursor.getY());

        // All fifteen names get the listener, so indices 12 to 14 (cursor, text box and zero
        // image) fall into the final branch and are handled exactly like OK.
        for (int i = 0; i < 15; i++) {
            final Actor actor = findActor(names[i]);
            actor.setTouchable(Touchable.enabled);
            final int curClikIndex = i;
            final Vector2 cursorPos = pos1;
            final Label curNum2 = curNum;
            actor.addListener(new ButtonListener() {
                // Each listener keeps its own nums, updated only when its own key appends a digit,
                // so key 0 tests the text as it was after its own append.
                char[] nums = new char[11];

                @Override

                public void clicked(InputEvent event, float x, float y) {
                    Actor actor;
                    if (curClikIndex < 10) {
                        // No digit is accepted once the next cursor step would pass the text box's
                        // right edge less two cursor widths. For example, with a cursor 20 wide
                        // and 10 digits, the test is cursorPos.x + 220 against that edge.
                        if (cursorPos.x + cursor.getWidth() * 1.1f * countN > textBg.getX() + textBg.getWidth() - cursor.getWidth() * 2) {
                            cursor.setVisible(false);
                            return;
                        }

                        actor = findActor("" + curClikIndex);
                        // At most 11 digits. Each one moves the cursor 1.1 cursor widths from its
                        // start, so with width 20 three digits put it 66 to the right.
                        if (countN < 11) {
                            numText += "" + curClikIndex;
                            countN++;
                            nums = numText.toCharArray();
                            cursor.setPosition(cursorPos.x + cursor.getWidth() * 1.1f * countN - 0, cursor.getY());
                        }
                        // This branch is taken only when the text is exactly 0 or 00 after the
                        // append. The number label is then hidden and the zero image is shown
                        // instead.
                        if (curClikIndex == 0 && (nums.length == 1 || (nums.length == 2 && nums[0] == '0'))) {
                            zero.setVisible(true);
                            curNum2.setVisible(false);
                            // The second zero gets a copy of the zero drawable placed 10 units
                            // inside the right edge of the first one, named by the current count.
                            if(countN>1){
                                final Image image=new Image(zeroDraw);
                                image.setPosition(zero.getX()+zero.getWidth()-10,zero.getY());
                                zeroId.add(image);
                                addActor(image,"zero_"+countN);

                            }
                            actor.setTouchable(Touchable.enabled);
                            return;
                        }

                        // Any other digit hides the zero copies and shows the label with the full
                        // text, so a third zero shows 000 in the label.
                        for (int k = 0; k < zeroId.size(); k++) {
                            Image image = zeroId.get(k);
                            image.setVisible(false);
                            if(k>1){
                                image.remove();
                                zeroId.remove(image);
                            }

                        }
                        zero.setVisible(false);
                        curNum2.setVisible(true);
                        curNum2.setText(numText);
                    } else {
                        // Erase clears the label, zero images and cursor but sends no pass or fail
                        // call; countN and numText are cleared after the branch.
                        if (curClikIndex == 10) {
                            actor = findActor("Erase");
                            curNum2.setText("");
                            zero.setVisible(false);
                            cursor.setPosition(cursorPos.x, cursorPos.y);
                            for (Image image:zeroId) {
                                image.remove();
                            }
                            zeroId.clear();

                        } else {
                            actor = findActor("OK");
                               // Spaces are removed before the comparison, so only the exact text
                               // 00 passes. Anything else clears the display, calls disPass and
                               // removes the zero copies.
                               numText=numText.replace(" ","");
                               if(numText.equals("00")){
                                   customPass(actor);
                               }else {
                                curNum2.setText("");
                                zero.setVisible(false);
                                cursor.setPosition(cursorPos.x, cursorPos.y);
                                disPass(actor);
                                for (Image image:zeroId) {
                                    image.remove();
                                }
                                zeroId.clear();
                            }


                        }
                        // Both Erase and the OK path end here, so the next digit starts a fresh
                        // entry.
                        countN = 0;
                        numText = "";
                    }
                    actor.setTouchable(Touchable.enabled);
                }
            });

        }

    }

    /**
     * Level 89 lets up to five projectiles fly past three satellites that orbit circle1. Each tap
     * launches one and lowers the X counter. A pinch on the centre zooms circle1 and circle2 and
     * widens or stops the orbit. A collision calls disPass and restarts, and four safe flights
     * lead to customPass.
     */
    private void level_89() {
        Log.d(TAG, "initUi level_89");
        final String[] names = {"juxing_1", "tuoyuan_3_kaobei_5", "Panel_1", "tuoyuan_3_kaobei_5_0_", "tuoyuan_3_kaobei_7",
                "tuoyuan_3_kaobei_", "tuoyuan_3", "Panel_2"
        };
        // countN is both the shots left, shown as X5, and the index of the next projectile to
        // launch.
        countN=5;
        Actor curCount = findActor(names[0]);
        final Label label = FontManage.Instance().getLabel(0, "X" + countN);
        label.setFontScale(0.6925f, 0.6925f);
        label.setBounds(curCount.getX(), curCount.getY(), curCount.getWidth(), curCount.getHeight());
        label.setColor(0, 0, 0, 1);
        label.setAlignment(Align.center);
        label.setTouchable(Touchable.disabled);
        label.setWrap(true);
        addActor(label, "curCount");


        Actor fly = findActor(names[1]);
        fly.getColor().a = 0;
        Actor dest = findActor(names[2]);
        final ArrayList<MyImage> actors = new ArrayList<>();
        isPass = false;
        // Each projectile's path runs to the fly marker in 0.3 s, then to Panel_1 in 1.4 s, then
        // after 0.1 s hides it, clears buttonClick and sets isPass.
        for (int i = 0; i < 5; i++) {
            MyImage image = new MyImage().convertType(findActor(names[3] + i), scene);
            // The actions are added now but held by setActEnable(false) until a tap enables that
            // projectile.
            image.setActEnable(false);
            Constant.PLAY_ANIMATION = true;
            image.clearActions();
            image.addAction(Actions.sequence(
                    Actions.moveTo(fly.getX(), fly.getY(), 0.3f, Interpolation.sine),
                    Actions.moveTo(dest.getX(), dest.getY(), 1.4f, Interpolation.smooth),
                    Actions.delay(0.1f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            image.setVisible(false);
                            buttonClick = false;
                            isPass = true;
                        }
                    })));
            actors.add(image);
        }

        final Actor circle1 = findActor(names[4]);
        final Actor circle2 = findActor(names[6]);
        final Vector2 center = getCentre(circle1);
        // The starting orbit radius is the distance from circle1's centre to the first satellite's
        // centre.
        radius = getPointDistance(center, getCentre(findActor(names[5] + "0"), new Vector2()));

        final Array<MyImage> actors1 = new Array<>();
        for (int i = 0; i < 3; i++) {
            actors1.add(new MyImage().convertType(findActor(names[5] + i), scene));
        }

        // center2 is a separate copy of circle1's centre, which every satellite's orbit uses.
        final Vector2 center2 = getCentre(circle1, new Vector2());
        Actor bg = new Actor();
        // An invisible catch-all actor 1.6 times the screen size plus 100 on each axis, so a tap
        // almost anywhere fires a projectile.
        bg.setBounds(Var.Y - 50, Var.Y - 50, MainGame.width * 1.6f + 100, MainGame.height * 1.6f + 100);
        addActor(bg,"bg");
        bg.setTouchable(Touchable.enabled);
        bg.clearListeners();
        bg.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // buttonClick stays true until the projectile in flight finishes, so taps during a
                // flight are ignored.
                if (buttonClick) return;
                buttonClick = true;
                // Starting from 5, taps launch projectiles 4, 3, 2, 1 and 0. When countN is
                // already 0 it stays 0 and projectile 0 is enabled again.
                if (countN >= 1) {
                    countN--;
                }
                actors.get(countN).setActEnable(true);
                label.setText("X" + countN);
                super.touchUp(event, x, y, pointer, button);
            }

            float originScale1;
            float radius1, radius2;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                pos.set(x, y);
                originScale1 = circle1.getScaleX();
                radius1 = circle1.getHeight() / 2;
                radius2 = circle2.getHeight() / 2;
                return true;
            }
        });
        // turnActor is twice circle2's size and centred on circle1; it takes both the tap that
        // launches and the pinch that zooms.
        Actor turnActor = new Actor();
        turnActor.setSize(circle2.getWidth() * 2,circle2.getHeight() * 2);
        turnActor.setPosition(getCentre(circle1).x -  turnActor.getWidth() / 2, getCentre(circle1).y-  turnActor.getHeight() / 2);
        addActor(turnActor,"turnActor");
        turnActor.setTouchable(Touchable.enabled);
        turnActor.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                // Same launch steps as the catch-all actor's touchUp.
                if (buttonClick) return;
                buttonClick = true;
                if (countN >= 1) {
                    countN--;
                }
                actors.get(countN).setActEnable(true);
                label.setText("X" + countN);
            }

            float originScale1;
            float radius1, radius2;

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                pos.set(x, y);
                originScale1 = circle1.getScaleX();
                radius1 = circle1.getHeight() / 2;
                radius2 = circle2.getHeight() / 2;
            }

            @Override
            public void zoom(InputEvent event, float initialDistance, float distance) {
                System.out.println(initialDistance+"      "+distance);
                // The scale follows the pinch ratio from the scale at touchDown and is clamped to
                // 1–2.6. For example, from scale 1, fingers going from 100 apart to 180 apart give
                // 1.8.
                scale1 = originScale1 * (distance / initialDistance);
                if (scale1 > 2.6) {
                    scale1 = 2.6f;
                }
                if (scale1 < 1) {
                    scale1 = 1;
                }

                // From 2.4 up the orbit stops; from 1 to 2 it runs at 0.05. Between 2 and 2.4 the
                // last value is kept.
                if(scale1>=2.4){
                    speed=0;
                }else if(scale1>=1&&scale1<=2){
                    speed=0.05f;
                }
                circle1.setScale(scale1);
                // The orbit moves out with circle1's edge: a 200-wide circle at scale 2 gives 200
                // plus half a satellite's width. circle2 is then scaled by (radius + radius1) over
                // its own half-height, times its original scale.
                radius = scale1 * circle1.getWidth() / 2 + actors1.get(0).getWidth() / 2;
                scale2 = (radius + radius1) * originScale2 / radius2;
                circle2.setScale(scale2);
            }

            // Read once when the listener is built, so it is circle2's scale at setup, not at each
            // touchDown.
            float originScale2 = circle2.getScaleX();
        });
        Constant.PLAY_ANIMATION = true;
        for (int i = 0; i < 3; i++) {
            final int finalN = i;
            final MyImage actor = actors1.get(i);
            actor.addAction(new Action() {
                double posX, posY, temp=0;
                double angle;

                @Override
                public boolean act(float delta) {
                    // temp is scaled by delta*60, so at 60 fps each frame adds speed radians. At
                    // 0.05 a full turn takes about 126 frames, close to 2.1 s.
                    temp = speed * delta * 60;
                    angle+=temp;
                    // the three satellites are spaced a third of a full turn apart
                    posX = center2.x - actor.getWidth() / 2 + Math.cos(angle + finalN * (MathUtils.PI2 / 3)) * radius;
                    posY = center2.y - actor.getHeight() / 2 + Math.sin(angle + finalN * (MathUtils.PI2 / 3)) * radius;
                    actor.setPosition((float) posX, (float) posY);
                    return false;
                }
            });


        }

        final MyImage mouse = new MyImage();
        addActor(mouse);
        // The watcher Action runs only while buttonClick is true, that is while a projectile is in
        // flight.
        mouse.addAction(new Action() {
            boolean isCollision;

            @Override
            public boolean act(float delta) {
                if (buttonClick) {
                    isCollision = false;
                    for (Actor actor : actors1) {
                        // actors.get(countN) is the projectile most recently launched; meeting any
                        // satellite within 10 calls disPass and restarts after 0.7 s.
                        if (Collision.isCollision(actors.get(countN), actor, 10)) {
                            isCollision = true;
                            break;
                        }
                    }
                    if (isCollision) {
                        disPass(circle1);
                        Actor flage = new Actor();
                        addActor(flage);
                        // PLAY_ANIMATION is turned off after 0.1 s, and the restart follows 0.6 s
                        // later.
                        flage.addAction(Actions.sequence(Actions.delay(0.1f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                Constant.PLAY_ANIMATION = false;
                            }
                        }), Actions.delay(0.6f, Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                gameScreen.reStart();
                            }
                        }))));
                        return true;
                    }
                    // A finished projectile clears buttonClick and sets isPass in the same step,
                    // so this branch sees isPass only after the next tap sets buttonClick again.
                    // passCount therefore reaches 4 on the fifth launch.
                    if (isPass) {
                        ++passCount;
                        // The pass comes 2.2 s after that fifth launch; isPass is cleared each
                        // time so that each finished flight is counted once.
                        if (passCount == 4) {
                            Actor flage = new Actor();
                            addActor(flage);
                            flage.addAction(Actions.delay(2.2f, Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    Constant.PLAY_ANIMATION = true;
                                    customPass(circle1);
                                }
                            })));
                        }
                        isPass = false;
                    }
                    return false;
                }
                return false;
            }

            int passCount = 0;
        });

    }

    /**
     * Level 90 is a hold test: pressing tuoyuan_2_kaobei shows tuoyuan_2_kaobei_3 and schedules
     * customPass 5 s later, and letting go hides it and calls disPass unless the pass has already
     * happened.
     */
    private void level_90() {
        Log.d(TAG, "initUi level_90");
        final String[] names = {"tuoyuan_2_kaobei", "tuoyuan_2_kaobei_3"};
        final Actor actor1 = findActor(names[1]);
        actor1.setTouchable(Touchable.disabled);
        actor1.setVisible(false);
        actor1.toFront();
        isPass=false;

        final Actor actor = findActor(names[0]);
        actor.setVisible(true);
        actor.setTouchable(Touchable.enabled);
        actor.toFront();
        actor.addListener(new MyActorGestureListener(){

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                actor1.toFront();
                actor1.setVisible(true);
                isPass = false;
                // isPass is cleared on each press, so only the scheduled run can set it before the
                // release.
                addDelay(5, new Runnable() {
                    @Override
                    public void run() {
                        isPass=true;
                        customPass(actor);
                    }
                });
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // On release the timer's actions are cleared and the shown copy is hidden; isPass
                // decides whether disPass follows.
                timer.clearActions();
                actor1.setVisible(false);
                if (!isPass) {
                    disPass(actor);
                }
            }
        });

    }

    /**
     * Shared by levels 89 and 93. In 89 it marks a projectile in flight; in 93 it is true while a
     * left or right button is held.
     */
    private boolean buttonClick=false;
    /**
     * Level 91 has nine pieces, each dragged by a larger rotated invisible handle. Each group of
     * three pieces has three target slots, and the nearest free slot within range takes a piece,
     * which rotates and slides into it. customPass runs only if the three pieces placed all come
     * from the same group; otherwise the third placement leads to a restart.
     */
    private void level_91() {
        Log.d(TAG, "initUi level_91");
        final String[] name = {"yuanjiaojuxing_4_kaobei__4", "yuanjiaojuxing_4",
                "yuanjiaojuxing_4_kaobei__6", "yuanjiaojuxing_4_kaobei__3",
                "yuanjiaojuxing_4_kaobei__1", "yuanjiaojuxing_4_kaobei__7",
                "yuanjiaojuxing_4_kaobei__2_0", "yuanjiaojuxing_4_kaobei__0",
                "yuanjiaojuxing_4_kaobei__5_0", "yuanjiaojuxing_4_kaobei__2",
                "yuanjiaojuxing_4_kaobei_", "yuanjiaojuxing_4_kaobei__5",
                "yuanjiaojuxing_4_kaobei__7_0", "yuanjiaojuxing_4_kaobei__3_0",
                "yuanjiaojuxing_4_kaobei__1_0", "yuanjiaojuxing_4_kaobei__4_0",
                "yuanjiaojuxing_4_kaobei__6_0", "yuanjiaojuxing_4_0", "Panel_"
        };
        // One flag per piece (0–8), set when that piece snaps into a slot.
        final boolean[] isCollision = new boolean[9];
        Arrays.fill(isCollision, false);
        // One row per piece index offset by getPosIndex and one column per target slot. Each value
        // is the rotation a piece gets when it lands in that slot.
        final float[][] rotatDegree = {
                {0, -55, 72},
                {55, 0, -53},
                {106, 52, 0},
                {0, 72, -55},
                {55, -55, 0},
                {106, 0, 52},
                {72, 0, -55},
                {-55, 55, 0},
                {0, -72, 52}
        };
        // Start index of each group of three pieces: 0–2, 3–5 and 6–8.
        final int[] gIndex = {0, 3, 6};
        final float[] distance = new float[3];
        // Marks which target slot indices (9–17) are taken, so no two pieces share one.
        final BitMap map = new BitMap(19);
        final float[] subRoatir={55,0,-55,55,0,-55,55,0,-55};
        isPass = false;
        for (int i = 0; i < 18; i++) {
            final MyImage actor = new MyImage().convertType(findActor(name[i]), scene);
            actor.setTouchable(Touchable.disabled);
            // Indices 0 to 8 are pieces; 9 to 17 are target slots, made transparent in the else
            // branch.
            if (i < 9) {
                // The 200×50 handle is turned by subRoatir[i] around its centre and centred on the
                // piece, and it takes the touches for that piece.
                final Actor actor1 = new Actor();
                actor1.setRotation(subRoatir[i]);
                actor1.setSize(200, 50);
                actor1.setOrigin(Align.center);
                actor1.setPosition(actor.getX() + actor.getWidth() / 2 - actor1.getWidth() / 2,
                        getCentre(actor).y - actor1.getHeight() / 2);
                addActor(actor1,"actorBg");
                actor1.setTouchable(Touchable.enabled);
                final boolean[] correct = isCollision;
                final int curClikIndex = i;
                final float[] arr = distance;
                final BitMap map1 = map;
                final float[][] rotatDegree1 = rotatDegree;
                actor1.addListener(new MyActorGestureListener() {
                    Vector2 v1=new Vector2();
                    Vector2 v2=new Vector2();
                    @Override
                    public void tap(InputEvent event, float x, float y, int count, int button) {
                        disPass(actor);
                    }

                    @Override
                    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        if(isPass) return;
                        // Only the first finger drags, and placed pieces ignore touches.
                        if(pointer>0) return;
                        if (correct[curClikIndex]) {
                            return;
                        }
                        // originPos is a shared field holding the handle's start position, for
                        // snapping back on a miss.
                        originPos.set(actor1.getX(), actor1.getY());
                        v1.set(x, y);
                        actor1.localToParentCoordinates(v1);
                    }



                    @Override
                    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                        if(isPass) return;
                        if(correct[curClikIndex]) return;
                        v2.set(x, y);
                        actor1.localToParentCoordinates(v2);
                        // The piece and its handle move by the same parent-space delta, so they
                        // stay aligned.
                        actor.setPosition(actor.getX() + v2.x - v1.x, actor.getY() + v2.y - v1.y);
                        actor1.setPosition(actor1.getX() + v2.x - v1.x, actor1.getY() + v2.y - v1.y);
                        v1.set(v2);
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        if(isPass) return;
                        if(pointer>0) return;
                         if (!isPass&&correct[curClikIndex]) {
                          return;
                        }
                        //获取数组索引
                        Log.d(TAG, "curClikIndex: " + curClikIndex);
                        // getPosIndex gives each group a row offset and its first target slot.
                        Position indexPos = getPosIndex(curClikIndex);
                        if (indexPos == null) {
                            return;
                        }
                        // For example, piece 4 gets (3,12), so countN is 7 and its targets are
                        // name[12] to name[14]; if name[13] is nearest, m is 1 and the rotation is
                        // rotatDegree[7][1] = 55.
                        countN = curClikIndex + indexPos.getX();
                        int m = 0;
                        for (int j = 0; j < 3; j++) {
                            arr[j] = getPointDistance(getCentre(actor), getCentre(findActor(name[indexPos.getY() + j]), new Vector2()));
                        }
                        // m is the index of the smallest distance; with a tie the earlier slot
                        // wins.
                        float min = arr[0];
                        for (int j = 1; j < arr.length; j++) {
                            if (arr[j] < min) {
                                min = arr[j];
                                m = j;
                            }
                        }

                         int correctIndex=indexPos.getY() + m;
                          targetActor = findActor(name[correctIndex]);
                        float posx = getCentre(targetActor).x - actor.getWidth() / 2;
                        float posy = getCentre(targetActor).y - actor.getHeight() / 2;
                        Log.d(TAG, "cur countN: " + countN + " m: " + m);
                        // The nearest slot must be free and the piece must pass checkCircle with
                        // radius 100; otherwise both the handle and the piece return to where the
                        // drag started.
                        if (!map1.contain(correctIndex)&& !correct[curClikIndex]) {
                            if (checkCircle(actor, targetActor,100)) {
                                correct[curClikIndex] = true;
                                //映射数组标志区域容器位
                                map1.add(correctIndex);
                                // Marks the piece and its slot before animating. After rotating
                                // for 0.3 s, sliding for 0.3 s and waiting 0.3 s, the handle is
                                // disabled and every group is counted.
                                actor.clearActions();
                                //正确区域判断
                                actor.addAction(Actions.sequence(Actions.rotateBy(rotatDegree1[countN][m], 0.3f, Interpolation.sineIn), Actions.moveTo(posx, posy, 0.3f, Interpolation.sine), Actions.delay(0.3f), Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        actor1.setTouchable(Touchable.disabled);
                                        boolean[] correct = {false, false, false};
                                        int[] count=new int[3];
                                        Arrays.fill(count,0);
                                        // count[j] is how many pieces of group j are placed, and
                                        // correct[j] is true only when all three are.
                                        for (int j = 0; j < gIndex.length; j++) {
                                            correct[j] = true;
                                            for (int i = gIndex[j]; i < gIndex[j] + 3; i++) {
                                                if (isCollision[i]) {
                                                    count[j]++;
                                                }
                                            }
                                            for (int i = gIndex[j]; i < gIndex[j] + 3; i++) {
                                                if (!isCollision[i]) {
                                                    correct[j] = false;
                                                    break;
                                                }
                                            }
                                        }
                                        moveCount++;
                                        // With exactly three placed, the XOR is true only when one
                                        // group is full, since a 1+1+1 or 2+1 split leaves every
                                        // flag false.
                                        if ((correct[0] ^ correct[1]) ^ correct[2]&&(count[0]+count[1]+count[2]==3)) {
                                            isPass = true;
                                            customPass(actor);
                                        } else if (moveCount == 3) {
                                            disPass(actor);
                                            Actor flage = new Actor();
                                            addActor(flage, "flage");
                                            flage.addAction(Actions.delay(1, Actions.run(new Runnable() {
                                                @Override
                                                public void run() {
                                                    moveCount = 0;
                                                    gameScreen.reStart();
                                                }
                                            })));
                                        }

                                    }
                                })));
                            } else {
                                actor1.setPosition(originPos.x, originPos.y);
                                actor.setPosition(getCentre(actor1).x - actor.getWidth() / 2, getCentre(actor1).y - actor.getHeight() / 2);
                            }
                        } else {
                            actor1.setPosition(originPos.x, originPos.y);
                            actor.setPosition(getCentre(actor1).x - actor.getWidth() / 2, getCentre(actor1).y - actor.getHeight() / 2);

                        }

                    }
                });


            }else {
                // Target slots stay in the scene as invisible positions to measure against.
                actor.getColor().a=0;
            }

        }


    }

    /**
     * originPos is shared by the drag listeners of levels 91 and 97.
     */
    private Vector2 originPos =new Vector2();
    private float duration;
    /**
     * Returns a row offset and first target slot for a piece in level 91: pieces 0–2 give (3,15),
     * 3–5 give (3,12) and 6–8 give (-6,9), so the rows used are 3–5, 6–8 and 0–2. Any other index
     * gives null, which ends the release handler early.
     */
    private Position getPosIndex(int index) {
        if (index >= 0 && index < 3) {
            return new Position(3, 15);
        } else if (index >= 3 && index < 6) {
            return new Position(3, 12);
        } else if (index >= 6 && index < 9) {
            return new Position(-6, 9);
        }
        return null;
    }


    /**
     * Level 92 places an invisible 120×120 click actor next to the UI title. Tapping that actor
     * calls customPass, while tapping any of the six named actors calls disPass, and all but zu_94
     * can be dragged.
     */
    private void level_92() {
        Log.d(TAG, "initUi level_92");
        final String[] name = {"zu_18", "zu_94", "zu_93",
                "tuceng_61", "zu_26", "tuceng_63",
                "click", "title"
        };
        Actor title = findUiActor(name[7]);
        Actor clik = new Actor();
        clik.setSize(120, 120);
        // The actor sits 94 right of the title's centre, at the title's y plus the viewport's
        // extra height.
        clik.setPosition(getCentre(title).x+94, title.getY() + gameScreen.viewport.getYmore());
        clik.toFront();
        addActor(clik,"click");
        // name[6] is click, so the actor added above under that name is the seventh to get a
        // listener.
        for (int i = 0; i < 7; i++) {
            final Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            final Vector2 pos = new Vector2();
            final int curIndex = i;
            actor.addListener(new MyActorGestureListener() {


                float posX, posY;

                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    // Only the added actor passes; a tap on any other actor calls disPass.
                    if (curIndex == 6) {
                        customPass(actor);
                    } else {
                        disPass(actor);
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // checkBount is cleared on each press, checkBounts runs on every drag step and
                    // overBorderAdjust runs on release.
                    checkBount = false;
                    pos.set(x, y);
                }


                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    // zu_94 (index 1) cannot be dragged but can still be tapped.
                    if (curIndex == 1) return;
                    checkBounts(actor);
                    posX = x - pos.x + actor.getX();
                    posY = y - pos.y + actor.getY();
                    actor.setPosition(posX, posY);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (curIndex != 1) {
                        overBorderAdjust(actor);
                    }

                }
            });


        }

    }

    /**
     * reScales starts at zero for level 93 and receives the pillar offsets when a toggle button
     * calls initAction.
     */
    final float[] reScales=new float[2];
    /**
     * Level 93 is a small platformer. Buttons move the character ren left or right and make it
     * jump, and two more buttons switch a pair of crushing pillars between a slow and a fast
     * cycle. A per-frame Action applies gravity and movement, calls customPass on reaching zu_102
     * and restarts on touching a spike.
     */
    private void level_93() {
        Log.d(TAG, "initUi level_93");
        final String[] name = {
                "xingzhuang_2_kaobei", "xingzhuang_2", "jump", "1",
                "2", "ren", "ren1", "zu_102", "tuceng_50_",
                "tuceng_51_kaobei_", "Panel_1","tuceng_44"
        };
        isPass=false;
        // gold (zu_102) is the actor the character must touch to pass.
        final Actor gold = findActor(name[7]);
        final Image image0 = (Image) findActor(name[5]);
        image0.toFront();
        // ren1 is hidden; its drawable is used as the left-facing look of ren.
        final Image image1 = (Image) findActor(name[6]);
        image1.setVisible(false);
        Arrays.fill(reScales,0);
        Image image2 = (Image) findActor(name[3]);
        Image image3 = (Image) findActor(name[4]);

        // d1 and d2 are the two looks of the toggle buttons 1 and 2.
        final Drawable d1 = image2.getDrawable();
        final Drawable d2 = image3.getDrawable();
        final ArrayList<Vector2> oriActors = new ArrayList<>();
        final ArrayList<Actor> stabs=new ArrayList<>();
        final  float[] h=new float[2];
        // order[0] drives pillars 0 and 1 and order[1] drives pillars 2 and 3; true gives a 4.5 s
        // cycle and false gives one of about 0.5 s.
        final boolean[] order={true,false};
           Actor floor=findActor(name[11]);
         Actor left=findActor(name[8]+0);
        Actor right=findActor(name[8]+1);
        Actor left1=findActor(name[8]+2);
        Actor right1=findActor(name[8]+3);

         // initAction records each pillar's start position and offsets into oriActors and h and
         // starts its looping animation; countN decides which pillars it covers, 0 meaning all
         // four.
         initAction(name,oriActors, h,order);

         jump = false;
         final Drawable backDraw=image0.getDrawable();
        // Five buttons (left, right, jump, 1 and 2); the first four indices also collect the four
        // spike actors.
        for (int i = 0; i < 5; i++) {
            if(i<4){
                stabs.add(findActor(name[9]+i));
            }
              Image image = (Image) findActor(name[i]);
              image.setTouchable(Touchable.enabled);
             final int curClikIndex=i;
            final Image image5=image;
            final boolean[] b=order;
            final ArrayList<Vector2> oriPos=oriActors;
            final Image image4=image1;
            final String[] names=name;
            image.addListener(new MyActorGestureListener(){
                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // The pressed button is dimmed to 0.8 grey until touchUp restores it.
                    event.getListenerActor().setColor(0.8f, 0.8f, 0.8f, 1);
                    if(curClikIndex==0){
                         image0.setDrawable(image4.getDrawable());
                        forward=false;
                        buttonClick=true;
                        // Holding left moves the character 5 units, right when it lies inside the
                        // gap between left and left1 and left otherwise. The timer below refuses
                        // to move it while it touches any pillar, so this nudge can free it.
                        if(image0.getX()+image0.getWidth()>left.getX()){
                            if(image0.getX()>left.getX()&&image0.getX()+image0.getWidth()<left1.getX()){
                                image0.setX(image0.getX()+5);
                            }else {
                                image0.setX(image0.getX()-5);
                            }
                        }

                    }else if(curClikIndex==1){
                             image0.setDrawable(backDraw);
                            forward=true;
                        buttonClick=true;
                             // Holding right pushes it 5 back from left1, then 5 forward if it
                             // sits over left, for the same reason.
                             if(image0.getX()+image0.getWidth()>left1.getX()){
                             image0.setX(image0.getX()-5);
                         }
                         if(image0.getX()>left.getX()&&image0.getX()<left.getX()+left.getWidth()){
                             image0.setX(image0.getX()+5);
                         }
                    } else if(curClikIndex==2) {
                        // jump blocks a new jump until the rise of 300 units in 0.4 s and the
                        // following 0.8 s are over.
                        if(jump)  return;
                         jump = true;
                        image0.addAction(Actions.sequence(Actions.moveBy(0, 300,0.4f,Interpolation.smooth), Actions.delay(0.8f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                jump=false;

                            }
                        })));
                    }else {
                        // The button shows d2 or d1 depending on its flag before the flip.
                        if(curClikIndex==3){
                            if(b[0]){
                                image5.setDrawable(d2);
                            }else {
                                image5.setDrawable(d1);
                            }

                        }else {
                            if(b[1]){
                                image5.setDrawable(d2);
                            }else {
                                image5.setDrawable(d1);
                            }

                        }
                        // countN set to 3 or 4 tells initAction to restart only pillars 0–1 or
                        // 2–3.
                        countN=curClikIndex;
                        b[curClikIndex-3]= !b[curClikIndex-3];
                        isInit=true;
                        // The first toggle still has isFirst false, so it appends two more entries
                        // to oriActors and writes offsets into reScales; addAction reads positions
                        // by index 0–3, which keeps the entries from the first call.
                        initAction(names,oriPos,reScales,b);

                    }


                }

                 @Override
                 public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                     event.getListenerActor().setColor(1, 1, 1, 1);
                     // Releasing left or right stops movement; the jump and toggle buttons leave
                     // buttonClick as it is.
                     if(curClikIndex==0||curClikIndex==1) buttonClick=false;
                 }
             });

        }
           countN=0;
           timer.clearActions();
          // The timer's per-frame Action drives this level's gravity, the pass check, the spike
          // check and sideways movement.
          timer.addAction(new Action() {
              float px;
              @Override
              public boolean act(float delta) {
                  // Gravity: 6 units a frame (360 per second at 60 fps), or 3 while a direction is
                  // held, until the character's bottom reaches the floor's top.
                  if(image0.getY()>floor.getY()+floor.getHeight()){
                    if(buttonClick){
                        image0.setY(image0.getY()-3);
                    }else {
                        image0.setY(image0.getY()-6);
                    }

                  }

                  // isPass makes the gold check fire once.
                  if(!isPass){
                      if(Collision.isCollision(gold,image0,20)){
                          isPass=true;
                          customPass(gold);
                      }
                  }

                  // A spike within 80% of its height calls disPass, restarts after 0.6 s and
                  // removes this Action, so nothing moves any more.
                  for(Actor s:stabs){
                      if(Collision.isCollision(s,image0,s.getHeight()*0.8f)){
                          disPass(image0);
                          addDelay(0.6f,new Runnable(){
                              @Override
                              public void run() {
                                  gameScreen.reStart();
                              }
                      });
                          return true;
                      }

                  }

               // While a direction is held the character moves 6 units a frame toward the screen
               // edge it faces. It does not move while it is within 3 of any pillar, or when its
               // right edge reaches MainGame.width, or its left edge x = 0.
               if(buttonClick){
                   px=image0.getX();
                   if(forward){
                       //右      移动 超出桌面边界 不能移动
                       if(!Collision.isCollision(image0,left,3)&&!Collision.isCollision(image0,right,3)&&!Collision.isCollision(image0,left1,3)&&!Collision.isCollision(image0,right1,3)&&image0.getX()+image0.getWidth()<MainGame.width){
                           image0.setX(px+=6);
                       }
                   }
                   else {
                       if(!Collision.isCollision(image0,left,3)&&!Collision.isCollision(image0,right,3)&&!Collision.isCollision(image0,left1,3)&&!Collision.isCollision(image0,right1,3)&&image0.getX()>0){
                           image0.setX(px-=6);
                       }
                   }

               }



                  return false;
              }
          });
    }

    /**
     * forward is true after the right button and false after the left one; the timer reads it to
     * pick the direction.
     */
    private boolean forward=false;
   private boolean jump=false;
    /**
     * Unscaled heights of the two pillar kinds; addAction divides the offsets by them to get the y
     * scale.
     */
    private float[] pillerY={131,114};
    /**
     * Starts or restarts the pillar animations for level 93. With countN 0 it takes all four
     * pillars; with 3 it takes 0 and 1, otherwise 2 and 3. Until isFirst is set it also records
     * start positions and height offsets.
     */
    private void initAction(String[] names,ArrayList<Vector2>oriActors,float[] h,boolean[] b) {
        // floorY is the centre y of Panel_1, the level the spikes drop to.
        final float floorY= getCentre(findActor(names[10])).y;
        //初始化为左侧位置向上移动
        if (countN == 0) {
            // Pillar i pairs tuceng_50_i, which is scaled, with tuceng_51_kaobei_i, which moves.
            for (int i = 0; i < 4; i++) {
                Actor left = findActor(names[8] + i);
                Actor right = findActor(names[9] + i);
                // Positions are appended in index order, so oriActors.get(i) is pillar i's spike.
                if(!isFirst){
                    oriActors.add(new Vector2(right.getX(), right.getY()));
                    if(i==0||i==2){
                        // The offset for pillars 0 and 2 is left.y - floorY + left.height -
                        // right.height + 9; for example 300 - 200 + 150 - 100 + 9 = 159. Pillars 1
                        // and 3 use floorY - left.y.
                        h[0]=left.getY()-floorY+left.getHeight()-right.getHeight()+9 ;
                    }else {
                        h[1]=floorY-left.getY();
                    }
                }

                addAction(left, right, floorY, i, oriActors,h,b);

            }
        }else {
            int[] num;
            int min;
            // min is added to the loop index so that addAction still sees global pillar numbers
            // 0–3.
            if (countN == 3) {
                num = new int[]{0, 1};
                min = 0;
            } else {
                num = new int[]{2, 3};
                min = 2;
            }
            for (int i = 0; i < num.length; i++) {
                Actor left = findActor(names[8] + num[i]);
                Actor right = findActor(names[9] + num[i]);
                if(!isFirst){
                    oriActors.add(new Vector2(right.getX(), right.getY()));
                    if(num[i]==0||num[i]==2){
                        h[0]=left.getY()-floorY+left.getHeight()-right.getHeight()+9 ;
                    }else {
                        h[1]=floorY-left.getY();
                    }
                }

                addAction(left, right, floorY, i + min,oriActors,h,b);
            }
            // isFirst is set only on this branch, the one taken by a toggle button.
            isFirst=true;
        }

    }

    /**
     * isFirst stops initAction recording positions and offsets again; isInit is set by the level
     * 93 toggle buttons.
     */
    private boolean isFirst=false;
    private boolean isInit=true;
    /**
     * Loops one pillar for ever: the spike drops to floorY and comes back while the left part
     * stretches in y and back. The parallel delay makes each cycle last the longer of about 0.5 s
     * and duration.
     */
    private void addAction(Actor left, Actor right, float floorY, int i, ArrayList<Vector2> oriActors, float[] h, boolean[] b) {
            float offsetH,halfH;

            // Pillars 0 and 2 use h[0] and a 131 base height; 1 and 3 use h[1], a 114 base height,
            // and a floor 18 units lower.
            if (i == 0 || i == 2) {
                offsetH =h[0];
                halfH=pillerY[0];
            } else {
                floorY -= 18;
                offsetH = h[1];
                halfH=pillerY[1];
            }
         // duration is 4.5 s when the pair's flag is true and 0 otherwise, so a false pair repeats
         // about every 0.5 s.
         if(i==0||i==1) {
             duration=b[0]?4.5f:0;
         }else {
             duration=b[1]?4.5f:0;
         }


          //系统初始位置
          Vector2 init= oriActors.get(i);
        // The spike snaps to its start, falls to floorY in 0.2 s, waits 0.1 s and rises in 0.2 s,
        // matching the stretch below.
        right.clearActions();
        right.addAction(Actions.forever(Actions.parallel(Actions.sequence(
                Actions.moveTo(init.x, init.y, 0.0001f),
                Actions.moveTo(init.x, floorY, 0.2f, Interpolation.sine),
                Actions.delay(0.1f),
                Actions.moveTo(init.x, init.y, 0.2f, Interpolation.sine)),
                Actions.delay(duration))));

        // The y scale runs to offsetH / halfH and back; for example 262 / 131 stretches the pillar
        // to twice its height.
        left.clearActions();
        left.addAction(Actions.forever(Actions.parallel(Actions.sequence(
                   Actions.scaleTo(1, 1, 0.001f),
                   Actions.scaleTo(1, offsetH / halfH, 0.2f, Interpolation.sine),
                   Actions.delay(0.1f),
                   Actions.scaleTo(1, 1, 0.2f, Interpolation.sine)),
                   Actions.delay(duration))));

        }




    /**
     * Level 94 is a text answer: tapping the box or the enter__ actor opens the platform input
     * method, and ok calls customPass when the typed text is 23. tuceng_31 can be dragged.
     */
    private void level_94() {
        Log.d(TAG, "initUi level_94");
        String[] name = {"yuanjiaojuxing_2", "enter__", "ok", "tuceng_31", "tuceng_30"
        };
        final Actor actor2 = findActor(name[3]);
        actor2.setTouchable(Touchable.enabled);
        // tuceng_31 follows the finger by the gap between the grab point and the current local
        // touch.
        actor2.addListener(new MyActorGestureListener() {
            final Vector2 pos = new Vector2();

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                pos.set(x, y);
            }


            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                actor2.setPosition(x - pos.x + actor2.getX(), y - pos.y + actor2.getY());
            }
        });

        // All four names get a ClickListener, but only the box (0) and enter__ (1) do anything
        // when clicked.
        for (int i = 0; i < 4; i++) {
            final Actor actor = scene.findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            final int curClikIndex = i;
            actor.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // enter__ is hidden and getInputText binds the typed text to the box.
                    if (curClikIndex == 0 || curClikIndex == 1) {
                        PlatformManager.instance.inputMethod();
                        findActor(name[1]).setVisible(false);
                        getInputText(findActor(name[0]), 1);
                    }
                }
            });
        }

        final Actor actor = scene.findActor(name[2]);
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A wrong answer clears Constant.INPUT_TEXT, refreshes the shown text through
                // setInputText and calls disPass.
                if (!Constant.INPUT_TEXT.isEmpty() && Constant.INPUT_TEXT.equals("23")) {
                    customPass(actor);
                } else {
                    Constant.INPUT_TEXT = "";
                    setInputText();
                    disPass(actor);
                }
            }
        });

    }

    /**
     * Level 95 has four cells, Panel_0 to Panel_3, and two draggable tokens. Dropping one token
     * onto the other sets isPass, marks cell 3 and disables it. A cell click then shows a mark,
     * and a reply mark follows through gameOver, which either calls customPass or calls disPass
     * and restarts.
     */
    private void level_95() {
        Log.d(TAG, "initUi level_95");
        String[] name = {"Panel_", "yuanjiaojuxing_7_kaobei__1_", "tuoyuan_1_kaobei_", "tuoyuan_1_kaobei_6_0",
                "yuanjiaojuxing_7_kaobei__6_0", "tuoyuan_1_kaobei_6", "yuanjiaojuxing_7_kaobei__6"
        };
        isPass = false;
        final Actor ai = findActor(name[6]);
        final Actor player = findActor(name[5]);
        // One flag per cell, set once the player's mark has been shown there.
        boolean[] status = {false, false, false, false};
        // Indices 1 and 2 are the two sets of four cell marks and 3 and 4 are the token end
        // states, all hidden at the start; 5 and 6 are the draggable tokens.
        for (int i = 1; i < 7; i++) {
            if (i < 3) {
                for (int j = 0; j < 4; j++) {
                    findActor(name[i] + j).setVisible(false);
                }
            } else if (i < 5) {
                findActor(name[i]).setVisible(false);
            } else {
                final Actor actor = findActor(name[i]);
                actor.setTouchable(Touchable.enabled);
                final int curIndex = i;
                actor.addListener(new MyActorGestureListener() {
                    float posX, posY;
                    Vector2 pos = new Vector2();
                    Vector2 origPos = new Vector2();

                    @Override
                    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        //可移动对象前置
                        actor.toFront();
                        pos.set(x, y);
                        origPos.set(actor.getX(), actor.getY());
                    }

                    @Override
                    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                        posX = x - pos.x + actor.getX();
                        posY = y - pos.y + actor.getY();
                        actor.setPosition(posX, posY);
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        Log.d(TAG, "curIndex: " + curIndex);
                        // The drop counts when player is within checkCircle range of ai, using
                        // ai's width; otherwise the dragged token goes back to where the drag
                        // began.
                        if (checkCircle(ai, player, ai.getWidth())) {

                            Actor dest;
                            // Dragging player onto ai hides ai and shows
                            // yuanjiaojuxing_7_kaobei__6_0; dragging ai hides player and shows
                            // tuoyuan_1_kaobei_6_0. Either way the dragged token moves to the
                            // other end state.
                            if (curIndex == 5) {
                                dest = findActor(name[3]);
                                ai.setVisible(false);
                                findActor(name[4]).setVisible(true);
                            } else {
                                dest = findActor(name[4]);
                                player.setVisible(false);
                                findActor(name[3]).setVisible(true);
                            }
                            actor.setPosition(dest.getX(), dest.getY());
                             // isPass selects which mark set the cells use from now on.
                             isPass = true;
                            Actor flage = new Actor();
                            addActor(flage);
                            // After 0.2 s cell 3 gets its tuoyuan_1_kaobei mark and Panel_3 stops
                            // taking clicks.
                            flage.addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    findActor(name[2] + "3").setVisible(true);
                                    findActor(name[0] + "3").setTouchable(Touchable.disabled);
                                }
                            })));

                        } else {
                            actor.setPosition(origPos.x, origPos.y);
                        }

                    }
                });

            }

        }

        final boolean[] s = status;
        for (int i = 0; i < 4; i++) {
            final Actor actor = findActor(name[0] + i);
            actor.setTouchable(Touchable.enabled);
            final int curIndex = i;
            actor.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // enable blocks further cell clicks until gameOver's sequence turns it back
                    // on.
                    if(!enable)return;
                    enable=false;
                    // countN picks the mark set: 1 (yuanjiaojuxing_7_kaobei__1_) after the token
                    // drop, 2 (tuoyuan_1_kaobei_) before.
                    if (isPass) {
                        countN = 1;
                    } else {
                        countN = 2;
                    }

                    // click is a one-shot signal that the frame Action below consumes; a cell
                    // already marked shows nothing new but still raises it.
                    if (!click && !s[curIndex]) {
                        findActor(name[countN] + curIndex).setVisible(true);
                        s[curIndex] = true;
                    }
                    click = true;
                }
            });
        }

        Actor flage = new Actor();
        addActor(flage);
        flage.clearActions();
        // Polls click each frame and passes the reply set and cell to gameOver, then lowers the
        // signal.
        flage.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                if (click) {
                    int curIndex = 0;
                    // The reply uses the other mark set from the one the player's click used.
                    if (isPass) {
                        curIndex = 2;
                    } else {
                        curIndex = 1;
                    }
                    int mod = 0;
                    // After the drop, or once cell 0 or 2 is marked, the reply goes to cell 0
                    // unless cell 0 is marked and cell 1 is not, in which case it goes to 2.
                    if (isPass || (s[0] || s[2])) {
                        if (!s[0] || s[1]) {
                            mod = 0;
                        } else {
                            mod = 2;
                        }
                    } else {
                        // With no drop and neither corner marked, the reply cell is 0 or 2 at
                        // random.
                        if (Math.random() > 0.5) {
                            mod = 0;
                        } else {
                            mod = 2;
                        }
                    }

                    gameOver(name, s, curIndex, mod);
                    click = false;
                }
                return false;
            }
        });

    }

    private boolean click=false;
    private boolean enable=true;
    /**
     * Plays the reply for level 95 after 0.6 s. After the drop it calls customPass if cell 0 or 2
     * is marked, otherwise it shows the reply and disables Panel_0, and it re-enables clicks after
     * another 0.6 s. Without the drop it shows the reply, calls disPass after 0.3 s and restarts
     * after 1 s.
     */
    private void gameOver(final String[] name, final boolean[] s, final int curIndex, final int mod) {
        Actor gameFlage = new Actor();
        addActor(gameFlage);
        if (isPass) {

            gameFlage.addAction(Actions.sequence(Actions.delay(0.6f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    // customPass targets the reply set's actor at cell 0 if cell 0 is marked, else
                    // at cell 2.
                    if ((s[0] || s[2])) {
                        int index = s[0] ? 0 : 2;
                        customPass(findActor(name[curIndex] + index));
                    } else {
                        findActor(name[curIndex] + mod).setVisible(true);
                        findActor(name[0] + "0").setTouchable(Touchable.disabled);
                    }
                }
            }), Actions.delay(0.6f),Actions.run(new Runnable(){
                @Override
                public void run() {
                    enable=true;
                }
            })));

        } else {

            // Without the drop every click ends in disPass and a restart, with enable set back
            // first.
            gameFlage.addAction(Actions.sequence(Actions.delay(0.6f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    findActor(name[curIndex] + mod).setVisible(true);
                }
            }), Actions.delay(0.3f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    disPass(findActor(name[curIndex] + mod));
                }
            }), Actions.delay(1), Actions.run(new Runnable() {
                @Override
                public void run() {
                    enable=true;
                    gameScreen.reStart();
                }
            })));


        }
    }



    /**
     * Level 96 needs a shake: tuceng_35 must be dropped onto Panel_1 and tuceng_38 dragged inside
     * the tuceng_33 area onto tuceng_36. A shake after both steps shows tuceng_40 and calls
     * customPass 1 s later.
     */
    private void level_96() {
        Log.d(TAG, "initUi level_96");
        String name[] = {"tuceng_40", "tuceng_38_kaobei", "tuceng_38", "tuceng_35",
                "tuceng_36", "Panel_1", "tuceng_33", "tuceng_42"
        };
        final MyImage image0 = new MyImage().convertType(findActor(name[0]), scene);
        image0.setVisible(false);
        Actor slot = findActor(name[1]);
        slot.setVisible(false);
        final Actor back = findActor(name[5]);
        Actor tV = findActor(name[6]);
        Actor socket = findActor(name[4]);
        boolean[] b = {false, false};
        Actor close = findActor(name[7]);
        close.setVisible(false);
        final boolean[] status = b;

        // The shake callback may run many times; the pass local makes it act only once, and only
        // after both flags are set.
        PlatformManager.getShake(new Runnable() {
            boolean pass = false;

            @Override
            public void run() {
                // status[0] comes from dropping tuceng_35 and status[1] from reaching the socket;
                // the callback reads this same array.
                if (!pass && status[0] && status[1]) {
                    image0.setVisible(true);
                    image0.clearActions();
                    image0.addAction(Actions.delay(1, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            customPass(image0);
                        }
                    })));
                    pass = true;
                }
            }
        });
        isPass = false;
        // Only tuceng_38 (2) and tuceng_35 (3) are draggable.
        for (int i = 2; i < 4; i++) {
            final Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            final Vector2 pos = new Vector2();
            final Actor disSignal = close;
            final int curIndex = i;
            final boolean[] s = b;
            actor.addListener(new MyActorGestureListener() {
                float posX, posY;

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    Log.d(TAG, "curIndex: " + curIndex);
                    checkBount = false;
                    pos.set(x, y);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    overBorderAdjust(actor);
                    if (curIndex == 3) {
                        // tuceng_35 snaps when within checkCircle range of Panel_1 using 70% of
                        // its width; it is centred on Panel_1's x, placed at Panel_1's y and
                        // locked.
                        if (checkCircle(actor, back, actor.getWidth() * 0.7f)) {
                            actor.setPosition(getCentre(back).x - actor.getWidth() / 2, back.getY());
                            s[0] = true;
                            actor.setTouchable(Touchable.disabled);
                            return;
                        }
                    }

                    if (curIndex == 2) {
                        // In this listener isPass means a drag hit the box edge. The release
                        // nudges tuceng_38 back, 8 units from the left limit and 10 from the
                        // others, and clears it.
                        if (isPass) {
                            if (actor.getX() + actor.getWidth() <= tV.getX() + 60) {
                                actor.setPosition(actor.getX() + 8, actor.getY());
                            }
                            if (actor.getX() + actor.getWidth() >= tV.getX() + tV.getWidth() * 0.9f) {
                                actor.setPosition(actor.getX() - 10, actor.getY());
                            }
                            if (actor.getY() + actor.getHeight() <= tV.getY() + 50) {
                                actor.setPosition(actor.getX(), actor.getY() + 10);
                            }
                            if (actor.getY() + actor.getHeight() >= tV.getY() + tV.getHeight() * 0.62f) {
                                actor.setPosition(actor.getX(), actor.getY() - 10);
                            }
                            isPass = false;
                        }
                    }
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    // tuceng_38 moves on an axis only while its right edge is between tV.x + 60
                    // and 90% of tV's width and its top is between tV.y + 50 and 62% of tV's
                    // height. Once an edge is reached that axis stays frozen for the rest of the
                    // drag.
                    if (curIndex == 2) {
                        if (actor.getX() + actor.getWidth() > tV.getX() + 60
                                && actor.getX() + actor.getWidth() < tV.getX() + tV.getWidth() * 0.9f) {
                            posX = x - pos.x + actor.getX();
                        } else {
                            posX = actor.getX();
                            isPass = true;
                        }
                        if (actor.getY() + actor.getHeight() > tV.getY() + 50
                                && actor.getY() + actor.getHeight() < tV.getY() + tV.getHeight() * 0.62f) {

                            posY = y - pos.y + actor.getY();

                        } else {
                            posY = actor.getY();
                            isPass = true;
                        }
                    } else {
                        posX = x - pos.x + actor.getX();
                        posY = y - pos.y + actor.getY();
                    }
                    actor.setPosition(posX, posY);
                    if (curIndex == 2) {
                        // Within 60 of tuceng_36 the plug is hidden and locked, and the slot image
                        // and the tuceng_42 marker are shown.
                        if (Collision.isCollision(actor, socket, 60)) {
                            actor.setVisible(false);
                            slot.setVisible(true);
                            s[1] = true;
                            actor.setTouchable(Touchable.disabled);
                            disSignal.setVisible(true);
                        }
                    }


                    // Bounds checking runs after the position is applied for this drag step.
                    checkBounts(actor);
                }
            });
        }

    }

    /**
     * Level 97 has sixteen bars, each dragged by a wider invisible handle. Only bars 6, 8 and 14
     * can settle, each into the nearest free of three hidden slots with a rotation from
     * rotatDegee. customPass runs when all three slots are filled, and every other drop snaps
     * back.
     */
    private void level_97() {
        Log.d(TAG, "initUi level_97");
        final String[] name = {"yuanjiaojuxing_4_kaobei", "yuanjiaojuxing_4_kaobei_", "yuanjiaojuxing_4_kaobei__1",
                "yuanjiaojuxing_4_kaobei__2", "yuanjiaojuxing_4_kaobei__3", "yuanjiaojuxing_4_kaobei__4",
                "yuanjiaojuxing_4_kaobei__5", "yuanjiaojuxing_4_kaobei__6", "yuanjiaojuxing_4_kaobei__7",
                "yuanjiaojuxing_4_kaobei__8", "yuanjiaojuxing_4_kaobei__9", "yuanjiaojuxing_4_kaobei__10",
                "yuanjiaojuxing_4_kaobei__11", "yuanjiaojuxing_4_kaobei__12", "yuanjiaojuxing_4_kaobei__13",
                "yuanjiaojuxing_4_kaobei__14", "yuanjiaojuxing_4_kaobei__12_0", "yuanjiaojuxing_4_kaobei__3_0",
                "yuanjiaojuxing_4_kaobei__14_0"
        };

        // One flag per target slot (name[16..18]), set after the piece has finished animating into
        // it.
        boolean[] isCollision = {false, false, false};
        final float[][] rotatDegee = {
                {90, 0, -90},
                {90, 0, -90},
                {0, 90, 0}
        };
        final float[] distance = new float[3];
        final BitMap map = new BitMap(19);
        isPass = false;
        // Indices 0 to 15 are bars; 16 to 18 are target slots, made transparent in the else
        // branch.
        for (int i = 0; i < 19; i++) {
            final Vector2 pos = new Vector2();
            final MyImage actor = new MyImage().convertType(findActor(name[i]), scene);
            actor.setOrigin(Align.center);
            if (i < 16) {
                final Actor actor1 = new Actor();
                // The handle is three times the bar's short side and as long as the bar, and
                // centred on it, so a thin bar is easier to grab.
                if (actor.getWidth() > actor.getHeight()) {
                    actor1.setSize(actor.getWidth(), actor.getHeight() * 3);
                } else {
                    actor1.setSize(actor.getWidth() * 3, actor.getHeight());
                }
                actor1.setPosition(getCentre(actor).x - actor1.getWidth() / 2,
                        getCentre(actor).y - actor1.getHeight() / 2);
                addActor(actor1,"actorBg");
                actor1.setOrigin(Align.center);
                actor1.setTouchable(Touchable.enabled);
                final int curClikIndex = i;
                final float[] arr = distance;
                final boolean[] correct = isCollision;
                final BitMap map1 = map;
                final float[][] rotatDegree1 = rotatDegee;
                actor1.addListener(new MyActorGestureListener() {

                    float posX, posY, offsetX, offsetY;

                    @Override
                    public void tap(InputEvent event, float x, float y, int count, int button) {
                        if(isPass) return;
                        disPass(actor);
                    }

                    @Override
                    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        if(isPass) return;
                        if(pointer>0) return;
                       originPos.set(actor1.getX(), actor1.getY());
                        pos.set(x, y);
                    }

                    @Override
                    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                           if(isPass) return;
                        offsetX = x - pos.x;
                        offsetY = y - pos.y;
                        posX = offsetX + actor1.getX();
                        posY = offsetY + actor1.getY();
                        actor1.setPosition(posX, posY);
                        actor.setPosition(getCentre(actor1).x - actor.getWidth() / 2, getCentre(actor1).y - actor.getHeight() / 2);
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        if(isPass) return;
                        if(pointer>0) return;
                         if(isPass) return;
                        // countN gives the row in rotatDegee: 0 for bar 6, 1 for bar 8 and 2 for
                        // bar 14.
                        if (curClikIndex == 6 || curClikIndex == 8 || curClikIndex == 14) {
                            int m = 0;
                            countN = 0;
                            if (curClikIndex == 6) {
                                countN = 0;
                            } else if (curClikIndex == 8) {
                                countN = 1;
                            } else {
                                countN = 2;
                            }

                            // Distances run to the three slots; m becomes the nearest, with ties
                            // going to the lower index.
                            for (int j = 0; j < 3; j++) {
                                arr[j] = getPointDistance(getCentre(actor), getCentre(findActor(name[j + 16]), new Vector2()));
                            }
                            float min = arr[0];
                            for (int j = 1; j < arr.length; j++) {
                                if (arr[j] < min) {
                                    min = arr[j];
                                    m = j;
                                }
                            }


                            int correctIndex= m + 16;
                            targetActor = findActor(name[correctIndex]);
                              posX= getCentre(targetActor).x - actor.getWidth() / 2;
                              posY = getCentre(targetActor).y - actor.getHeight() / 2;
                            // The slot must be free in both the flag array and the map, and the
                            // bar must pass checkCircle with radius 100. For example, bar 8
                            // landing on slot 17 (m=1) turns by rotatDegee[1][1] = 0.
                            if (!correct[m]&& !map1.contain(correctIndex)
                                    && checkCircle(actor, targetActor,100)) {
                                actor1.setTouchable(Touchable.disabled);
                                map1.add(correctIndex);
                                actor.clearActions();

                                // m is copied into a final local so the delayed Runnable can set
                                // its slot flag.
                                final int slot = m;
                                actor.addAction(Actions.sequence(Actions.rotateBy(rotatDegree1[countN][m], 0.3f, Interpolation.sineIn), Actions.moveTo(posX , posY, 0.3f, Interpolation.sine),
                                        Actions.delay(0.3f), Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        correct[slot] = true;
                                        if (correct[0] && correct[1] && correct[2]) {
                                            isPass = true;
                                            customPass(actor);
                                        }
                                    }
                                })));
                            } else {
                                // A miss returns the handle to where the drag began and recentres
                                // the bar on it.
                                actor1.setPosition(originPos.x, originPos.y);
                                actor.setPosition(getCentre(actor1).x - actor.getWidth() / 2, getCentre(actor1).y - actor.getHeight() / 2);
                            }

                        } else {
                            actor1.setPosition(originPos.x, originPos.y);
                            actor.setPosition(getCentre(actor1).x - actor.getWidth() / 2, getCentre(actor1).y - actor.getHeight() / 2);
                        }
                    }
                });

            } else {
                // Slots stay in the scene invisible so distances can be measured to them.
                actor.getColor().a = 0;
            }
        }

    }

    /**
     * Level 98 takes a one-letter answer through the platform input method. B or b calls
     * customPass, fading out h and revealing the level's picture if the hint has not been used;
     * any other text calls disPass and clears the input. Tapping h directly calls disPass.
     */
    private void level_98() {
        Log.d(TAG, "initUi level_98");
        final String[] name = {"yuanjiaojuxing_2", "enter__", "ok", "h"
        };
        int curLevel = MainGame.getAsset().loadMap(Var.CUR_LEVEL);

        TextureAtlas.AtlasRegion textureRegion = ((PlistAtlas) MainGame.getAssetManager().get("atlas/ui/csi/levels/" + levelGroup[((curLevel - 1) / 20)] + "/level_" + curLevel + ".plist")).findRegion("ui/image/levels/" + levelGroup[((curLevel - 1) / 20)] + "/level_" + curLevel + "/" + curLevel + ".webp");
        TextureActor  content=new TextureActor(textureRegion);
        addActor(content,"content");
        content.setVisible(false);
        final Actor actor2=findActor(name[3]);
        actor2.setTouchable(Touchable.enabled);
        actor2.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The tap's local point plus h's position gives the spot where disPass is shown.
                disPass(actor2.getX()+x,actor2.getY()+y);
            }
        });

        final Actor enter = findActor(name[1]);
        for (int i=0;i<2;i++){
            // Both the box and enter__ open the input method with argument 1, hide enter__ and
            // bind the typed text to the box.
            addClickListener(findActor(name[i]), new Runnable() {
                @Override
                public void run() {
                    PlatformManager.instance.inputMethod(1);
                    Constant.PLAY_ANIMATION=true;
                    enter.setVisible(false);
                    getInputText(findActor(name[0]), 1);
                }
            });
        }

        final Actor ok=findActor(name[2]);
        addButtonListener(ok, new Runnable() {
            @Override
            public void run() {
                // The check is case-insensitive only for B; any other text, including an empty
                // one, goes to the disPass branch.
                if(Constant.INPUT_TEXT.equals("B")||Constant.INPUT_TEXT.equals("b")){
                    Constant.PLAY_ANIMATION=true;
                    // The reveal is the same as in level 85: a 1 s customPass, h fading out, and
                    // the picture centred on it fading in after 0.4 s.
                    if(!SettingData.getHintStatus(Var.CUR_LEVEL)){
                        customPass(ok,1f);
                        actor2.addAction(Actions.fadeOut(0.5f));
                        content.setVisible(true);
                        content.addAction(Actions.sequence(Actions.fadeOut(0.01f),Actions.delay(0.4f),Actions.fadeIn(0.5f)));
                        content.setPosition(actor2.getX(Align.center),actor2.getY(Align.center),Align.center);

                        }else {
                        customPass(ok);
                    }
                }else {
                    disPass(ok);
                    Constant.PLAY_ANIMATION=false;
                    Constant.INPUT_TEXT = "";
                    setInputText();
                }

            }
        });
    }

    /**
     * Level 99 has two tappable actors: zu_102_kaobei_1 calls disPass at the tap point, while
     * Panel_1 calls customPass and shows a right.png marker near its centre.
     */
    private void level_99() {
        Log.d(TAG, "initUi level_99");
        String[] name = {"zu_102_kaobei_1", "Panel_1",};
        Image image0 = new Image(asset.getTexture("atlas/right.png"));
        image0.setVisible(false);
        addActor(image0);
        final Image right = image0;
        for (int i = 0; i < 2; i++) {
            final Actor actor = findActor(name[i]);
            // Only the first actor is stretched horizontally by MainGame.getModScale().
            if (i == 0) {
                actor.setScaleX(MainGame.getModScale());
            }
            actor.setTouchable(Touchable.enabled);
            final int curIndex = i;
            actor.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (Constant.LOCKON) return;
                    // Constant.LOCKON turns off both actors; otherwise index 0 fails at the tap
                    // point.
                    if (curIndex == 0) {
                        disPass(actor.getX() + x, actor.getY() + y);
                    } else {
                        // The marker is brought to the front and centred 40 units left of
                        // Panel_1's centre.
                        customPass(1f);
                        right.toFront();
                        right.setVisible(true);
                        right.setPosition(actor.getX(Align.center) - 40, actor.getY(Align.center), Align.center);
                    }
                }
            });
        }
    }

    /**
     * Level 100 is won by tilting the device. After a 1.5 s delay, once the orientation has moved
     * more than 35 from its start value and lies between 270 and 315, a timed sequence swaps the
     * cup and water pictures and calls customPass. Three of the actors can be dragged, and tapping
     * any listed actor calls disPass.
     */
    private void level_100() {
        Log.d(TAG, "initUi level_100");
        final String[] name = {"zu_104", "zu_103_kaobei", "xingzhuang_1_kaobei_2",
                "xingzhuang_1_kaobei", "zu_22", "zu_101",
                "zu_102", "tuceng_67", "zu_103",
                "tuceng_68", "tuceng_69"
        };
        final Actor water = findActor(name[0]);
        water.setVisible(false);
        final Actor cup = findActor(name[1]);
        cup.setVisible(false);
        // The orientation at setup is the reference for the 35 threshold.
        float orientation = Var.ORIENTATION;
        isPass = false;
        for (int i = 1; i < 11; i++) {
            final Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            final Vector2 pos = new Vector2();
            final int curIndex = i;
            actor.addListener(new MyActorGestureListener() {
                float posX, posY;

                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    disPass(actor.getX() + x, actor.getY() + y);
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    checkBount = false;
                    pos.set(x, y);
                    System.out.println("curIndex: " + curIndex);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    if (isPass) return;

                    // Only zu_22, zu_101 and zu_102 (indices 4–6) can be dragged; the other seven
                    // listed actors only take taps.
                    if (curIndex == 4 || curIndex == 5 || curIndex == 6) {
                        checkBounts(actor);
                        posX = x - pos.x + actor.getX();
                        posY = y - pos.y + actor.getY();
                        actor.setPosition(posX, posY);
                    }

                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    overBorderAdjust(actor);
                }
            });
        }
        Constant.PLAY_ANIMATION=true;
        timer.setActEnable(true);
        timer.clearActions();
        // The timer waits 1.5 s and then polls on every frame, since this Action never returns
        // true.
        timer.addAction(Actions.delay(1.5f, new Action() {
            float offset;

            @Override
            public boolean act(float delta) {
                // For example, starting at 0 and reading 290 gives 290, which is over 35 and in
                // range, so it fires; starting at 280 and reading 300 gives only 20, so it does
                // not.
                offset = Math.abs(Var.ORIENTATION - orientation);
                if (!isPass && offset > 35) {
                    // isPass is set before the sequence starts, so the poll does not fire again
                    // while it runs.
                    if (Var.ORIENTATION >= 270 && Var.ORIENTATION <= 315) {
                        isPass = true;
                        MyImage flage = new MyImage();
                        addActor(flage);
                        flage.addAction(Actions.sequence(
                                Actions.delay(0.3f),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        findActor(name[8]).setVisible(false);
                                        cup.setVisible(true);
                                    }
                                }),
                                Actions.delay(0.6f),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        water.setVisible(true);
                                        findActor(name[2]).setVisible(false);
                                    }
                                }),
                                Actions.delay(1.2f),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        customPass(water);
                                        // After customPass, isPass returns to false, so the poll
                                        // can fire again if the tilt condition still holds.
                                        isPass=false;
                                    }
                                })));

                    }

                }

                return false;
            }
        }));

    }

    /**
     * Maps the level 83 panel indices to their pair: 4 and 5 give 0, 6 and 7 give 1, 8 and 9 give
     * 2, and any other index gives -1, which the tap handler treats as no pair.
     */
    private int getIndex(int curLevel) {
        if (curLevel == 4 || curLevel == 5) {
            return 0;
        } else if (curLevel == 6 || curLevel == 7) {
            return 1;
        } else if (curLevel == 8 || curLevel == 9) {
            return 2;
        }
        return -1;
    }
}
