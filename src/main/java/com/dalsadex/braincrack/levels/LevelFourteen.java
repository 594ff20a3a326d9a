/*
 * Sets up the puzzles for levels 261 to 280, one private level_ method each, on a LevelManager
 * subclass. Most methods look up prepared actors by name, hide or show them, and attach scene2d
 * listeners or Spine AnimationState listeners. Each puzzle ends by calling inherited helpers such
 * as customPass, disPass, disPassAndReturn or gameScreen.reStart. Levels share state through the
 * inherited isPass flag and countN counter, and through the global Constant.LOCKON and
 * Constant.INPUT_TEXT. State that an anonymous listener must change is kept in one-element arrays
 * or in fields of the listener. Many levels reuse one drag idiom: convert the local touch point to
 * parent coordinates and centre the actor on it.
 */
package com.dalsadex.braincrack.levels;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.Poker.CheckLineMethod;
import com.dalsadex.braincrack.Poker.InputHengAnimation;
import com.dalsadex.braincrack.actor.DrawLineActor;
import com.dalsadex.braincrack.ads.PlatformManager;
import com.dalsadex.braincrack.asset.Asset;
import com.dalsadex.braincrack.brain.ButtonListener;
import com.dalsadex.braincrack.brain.MyActorGestureListener;
import com.dalsadex.braincrack.screen.GameScreen;
import com.dalsadex.braincrack.spine.AnimationManager;
import com.dalsadex.braincrack.spine.MySpineActor;
import com.dalsadex.braincrack.spine.MySpineGroup;
import com.dalsadex.braincrack.utils.Collision;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Log;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.AnimationState;

import java.util.Arrays;

public class LevelFourteen extends LevelManager {

    public LevelFourteen(MainGame game, GameScreen screen, Asset asset) {
        super(game,screen,asset);
    }

    /**
     * Hides 'kuai_2' and covers the viewport with a DrawLineActor. Every traced point goes into a
     * CheckLineMethod. On finger lift the checker either reveals 'kuai_2', calls customPass and
     * vibrates, or calls disPass at the lift point.
     */
    private void level_261(){
        final Actor kuai=findActor("kuai_2");
        kuai.setVisible(false);

        // Counts each point inside the band x 181..361, y 694..764 into includeNum and every point
        // into totalNum. It also records whether the left part (x 181..251) and the right part (x
        // 291..361) were reached. Example: (320, 720) bumps includeNum and sets isSecond. (270,
        // 720) bumps includeNum only, because 251..291 is a gap that sets neither flag. All bounds
        // are strict.
        final CheckLineMethod checkLineMethod=new CheckLineMethod(){
            boolean isFirst;
            boolean isSecond;

            {
                isFirst=false;
                isSecond=false;
            }

            @Override
            public void addPoint(float x, float y) {
                if(x>181&&x<361){
                    if(y>694&&y<764){
                        if(x>181&&x<251){
                            isFirst=true;
                        }else if(x>291&&x<361){
                            isSecond=true;
                        }
                        includeNum++;
                    }
                }
                totalNum++;
            }

            @Override
            public boolean isCheckMethod() {
                return super.isCheckMethod()&&isFirst&&isSecond;
            }

            @Override
            public void clear() {
                super.clear();
                isFirst=false;
                isSecond=false;
            }
        };

        DrawLineActor lineActor=new DrawLineActor() {
            // Judges the stroke from everything collected while drawing. The lift coordinates are
            // used only as the disPass position.
            @Override
            public void completetUP(InputEvent input, float x, float y, int pointer, int button) {
                if(checkLineMethod.isCheckMethod()){
                    kuai.setVisible(true);
                    customPass(360,640,1);
                    PlatformManager.getVibrate();
                } else {
                    disPass(x,y);
                }
            }

            // The checker gets exactly the coordinates passed to the base actor, after the base
            // has handled them.
            public void addVertices(float x, float y) {
                super.addVertices(x, y);
                checkLineMethod.addPoint(x, y);
            }

            // Adds the viewport's X offset, the same offset used to place this actor below. getY
            // does the same for Y.
            public float getX(float x) {
                return x+gameScreen.viewport.getModX();
            }

            public float getY(float y) {
                return y+gameScreen.viewport.getModY();
            }
        };
        // Sized to the whole world and placed at the viewport offset, so a stroke can start
        // anywhere on screen.
        lineActor.setSize(gameScreen.viewport.getWorldWidth(),gameScreen.viewport.getWorldHeight());
        lineActor.setPosition(gameScreen.viewport.getModX(),gameScreen.viewport.getModY());
        gameScreen.addActor(lineActor);
    }

    /**
     * Creates four Spine actors from resource 262, each with its own animation. Only the fourth is
     * registered with TapRight; the other three get TapWrong.
     */
    private void level_262(){
        String[] str=new String[]{"gou","zhu","lu","qingwa"};
        for(int i=0;i<4;i++){
            MySpineActor spineActor=game.animationManager.createSpineActor(262);
            addActor(spineActor);
            spineActor.setAnimation(str[i]);
            spineActor.setSize(200,300);
            // i/2 picks the column: i=0,1 go to x 200 and i=2,3 to x 500. i%2 picks the row: even
            // i to y 850, odd i to y 540, all centred. So i=3, 'qingwa', sits at (500, 540).
            spineActor.setPosition(((i/2)==0)?200:500,(i%2==0)?850:540,Align.center);
            if(i==3){
                TapRight(spineActor);
            }else {
                TapWrong(spineActor);
            }
        }
    }

    /**
     * Turns four named actors into answer buttons with number labels and one shared listener. A
     * click is judged by the actor's name, not by the text drawn on it.
     */
    private void level_263() {
        final Actor quan=findActor("quan_36");
        quan.setVisible(false);

        ClickListener answerListener=new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The actor named '8' carries the label '10' (set below). Tapping the button that
                // shows 10 reveals 'quan_36' and calls customPass. Every other button calls
                // disPass at (360, 640).
                if(event.getTarget().getName().equals("8")){
                    quan.setVisible(true);
                    customPass(360,640,0.5f);
                }else {
                    disPass(360,640);
                }
            }
        };

        Actor ans;

        ans=findActor("11");
        // The label from getLable is made untouchable, so a tap reaches the named actor under it
        // and getTarget returns that actor. clearListeners then leaves answerListener as the only
        // reaction.
        getLable(0,0,ans,47.65f, "8",Align.center).setTouchable(Touchable.disabled);
        ans.setTouchable(Touchable.enabled);
        ans.clearListeners();
        ans.addListener(answerListener);

        ans=findActor("8");
        getLable(0,0,ans,47.65f, "10",Align.center).setTouchable(Touchable.disabled);
        ans.setTouchable(Touchable.enabled);
        ans.clearListeners();
        ans.addListener(answerListener);

        ans=findActor("10");
        getLable(0,0,ans,47.65f, "12",Align.center).setTouchable(Touchable.disabled);
        ans.setTouchable(Touchable.enabled);
        ans.clearListeners();
        ans.addListener(answerListener);

        ans=findActor("9");
        getLable(0,0,ans,47.65f, "15",Align.center).setTouchable(Touchable.disabled);
        ans.setTouchable(Touchable.enabled);
        ans.clearListeners();
        ans.addListener(answerListener);
    }

    /**
     * Uses the same 2x2 grid as level_262 with resource 264. All four Spine actors are TapWrong
     * here; the TapRight target is the scene's 'Sprite_1'.
     */
    private void level_264(){
        String[] str=new String[]{"huashi","mayi","shu","zuan"};
        for(int i=0;i<4;i++){
            MySpineActor spineActor=game.animationManager.createSpineActor(264);
            addActor(spineActor);
            spineActor.setAnimation(str[i]);
            spineActor.setSize(200,200);
            spineActor.setPosition(((i/2)==0)?200:500,(i%2==0)?850:540,Align.center);
            TapWrong(spineActor);
        }
        TapRight(findActor("Sprite_1"));
    }

    /**
     * Builds a 12-key pad ('era', 'ok' and digits) with one shared listener. Key names are
     * appended to nameBuffer and mirrored in a Label. The cursor actor 'juxing_4' is moved to the
     * end of the shown input.
     */
    private void level_265(){
        final Group[] actors=new Group[]{
                findGroup("era"),
                findGroup("0"),
                findGroup("ok"),
                findGroup("1"),
                findGroup("2"),
                findGroup("3"),
                findGroup("4"),
                findGroup("5"),
                findGroup("6"),
                findGroup("7"),
                findGroup("8"),
                findGroup("9"),
        };

        final Actor zero=findActor("o");
        zero.setVisible(false);
        final Actor zero2=findActor("o1");
        zero2.setVisible(false);
        InputHengAnimation animation=new InputHengAnimation();
        final Actor heng=findActor("juxing_4");
        // Start position of the cursor, kept so that 'era' can put it back.
        final float hengx=heng.getX();
        final float hengy=heng.getY();
        animation.setCursor(heng);
        final Label curNum=new Label("",numStyle);
        curNum.setFontScale(0.8f,0.8f);
        curNum.setScale(0.8f,0.8f);
        // The text label starts where the first zero image sits, nudged 15 left and 3 up from its
        // centre.
        curNum.setPosition(zero.getX(Align.center)-15,zero.getY(Align.center)+3);
        addActor(curNum);
        // Each digit press appends the key name plus a space, so every entry takes two characters.
        // Two zero presses give '0 0 '.
        final StringBuffer nameBuffer=new StringBuffer();
        ClickListener listener = new ClickListener() {
            // Counts how many zeros are currently drawn as the 'o' and 'o1' images instead of as
            // label text. Only 'era' resets it.
            int flagZero=0;
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int buttonlocate) {
                Actor target = event.getTarget();
                if (target instanceof Group) {
                    ((Group)target).findActor("up").setVisible(false);
                    ((Group)target).findActor("down").setVisible(true);
                }
                return super.touchDown(event, x, y, pointer, buttonlocate);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int buttonlocate) {
                super.touchUp(event, x, y, pointer, buttonlocate);
                Actor target = event.getTarget();
                if (target instanceof Group) {
                    ((Group)target).findActor("up").setVisible(true);
                    ((Group)target).findActor("down").setVisible(false);
                }
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                Actor target = event.getTarget();
                if (target instanceof Group) {
                    // 'era' clears the buffer and the text, hides both zero images, and restores
                    // the cursor's visibility and start position.
                    if(target.getName().equals("era")){
                        nameBuffer.setLength(0);
                        curNum.setText("");
                        curNum.setVisible(true);
                        zero.setVisible(false);
                        zero2.setVisible(false);
                        heng.setVisible(true);
                        heng.setPosition(hengx,hengy);
                        flagZero=0;
                    }else if(target.getName().equals("ok")){
                        // Only the exact sequence of two zero keys passes. '0 0 0 ' or '1 0 0 ' go
                        // to disPassAndReturn, and so does an empty buffer.
                        if(nameBuffer.length()>0&&nameBuffer.toString().equals("0 0 ")){
                            customPass(findActor("Image_1"));
                        }else {
                            disPassAndReturn(findActor("Image_1"));
                        }
                    }else {
                        // The limit of 7 admits four keys, since the length goes 2, 4, 6, 8. A
                        // fifth press finds length 8 and is ignored.
                        if(nameBuffer.length()<=7){
                            nameBuffer.append(target.getName());
                            nameBuffer.append(" ");
                            // A first key '0' (length now 2) shows the 'o' image and moves the
                            // cursor to its right edge. The edge uses width times scaleX because
                            // the image may be scaled.
                            if(nameBuffer.length()==2&&target.getName().equals("0")){
                                curNum.setVisible(false);
                                zero.setVisible(true);
                                flagZero++;
                                heng.setPosition(zero.getX()+zero.getWidth()*zero.getScaleX(),heng.getY());
                            }else if(flagZero>0&&nameBuffer.length()==4&&target.getName().equals("0")){
                                curNum.setVisible(false);
                                zero2.setVisible(true);
                                flagZero++;
                                heng.setPosition(zero2.getX()+zero2.getWidth()*zero2.getScaleX(),heng.getY());
                            }else if(nameBuffer.length()>0) {
                                if(flagZero>0){
                                    curNum.setVisible(true);
                                    zero.setVisible(false);
                                    zero2.setVisible(false);
                                }
                                curNum.setText(nameBuffer.toString());
                                // The cursor follows the end of the text through getPrefWidth,
                                // pulled back 5 units.
                                heng.setPosition(curNum.getX()+curNum.getPrefWidth()-5,heng.getY());
                            }
                        }
                        // After four keys the cursor hides, since no further input is accepted
                        // until 'era'.
                        if(nameBuffer.length()>7){
                            heng.setVisible(false);
                        }
                    }
                }
            }
        };

        // Every key starts in its 'up' look, touchable, with only the shared listener attached.
        for(int i=0;i<12;i++) {
            Group actor = actors[i];
            actor.findActor("up").setVisible(true);
            actor.findActor("down").setVisible(false);
            actor.setTouchable(Touchable.enabled);
            actor.clearListeners();
            actor.addListener(listener);
        }
    }

    /**
     * Makes 'zhi_3' draggable and wires the input box and its 'enter__' prompt to open platform
     * text input. The typed text is checked when 'ok' is pressed.
     */
    private void level_266(){
        final Actor zhe=findActor("zhi_3");
        zhe.setTouchable(Touchable.enabled);
        final Vector2 vector2=new Vector2();
        zhe.clearListeners();
        zhe.addListener(new ClickListener(){
            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                Actor dragActor=event.getTarget();
                // The listener's x,y are local to the dragged actor. They are converted into the
                // parent's space before centring the actor, because using them directly would
                // position it against its own origin.
                vector2.set(x,y);
                vector2.set(dragActor.localToParentCoordinates(vector2));

                dragActor.setPosition(vector2.x,vector2.y, Align.center);
            }
        });
        final String[] name=new String[]{"yuanjiaojuxing_2","enter__","ok"};
        // The loop also gives 'ok' (index 2) a ClickListener, but that clicked body acts only for
        // indices 0 and 1. The answer check for 'ok' is the ButtonListener added after the loop.
        for(int i=0;i<3;i++){
            Actor ans=findActor(name[i]);
            ans.setTouchable(Touchable.enabled);
            final int curClikIndex=i;
            ans.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(curClikIndex==0||curClikIndex==1){
                        // Opens platform input, hides the 'enter__' prompt, and shows the typed
                        // text centred on the input box through getInputText.
                        PlatformManager.instance.inputMethod();
                        findActor(name[1]).setVisible(false);
                        getInputText(findActor(name[0]),Align.center);
                    }
                }
            });
        }

        final Actor ans=findActor(name[2]);
        ans.setTouchable(Touchable.enabled);
        ans.addListener(new ButtonListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Only the exact text '23' hides 'zhi_3' and calls customPass. Anything else,
                // including empty text, clears Constant.INPUT_TEXT, refreshes the shown text with
                // setInputText and calls disPass.
                if(!Constant.INPUT_TEXT.isEmpty()&&Constant.INPUT_TEXT.equals("23")){
                    zhe.setVisible(false);
                    customPass(ans);
                }else {
                    Constant.INPUT_TEXT="";
                    setInputText();
                    disPass(ans);
                }
            }
        });
    }

    /**
     * A two-button hold puzzle: 'kuw' and 'kum' must be held at the same time. Dragging
     * 'tuceng_27' or 'tuceng_28' onto either button starts a delayed disPassAndReturn.
     */
    private void level_267() {
        Log.d(TAG,"initUi level_33");
        final String[] names={
                "bk","n","p"
        };
        final Image[] actorsM=new Image[3];
        final Image[] actorsW=new Image[3];
        for(int i=0;i<3;i++){
            // Each name plus a 'w' or 'm' suffix gives 'bkw', 'nw', 'pw' and 'bkm', 'nm', 'pm'.
            // All six start hidden and are revealed by presses or drops.
            actorsW[i]=(Image)findActor(names[i]+"w");
            actorsM[i]=(Image)findActor(names[i]+"m");
            actorsW[i].setVisible(false);
            actorsM[i].setVisible(false);
        }

        // One-element arrays let the anonymous listeners change them. isClick[0] tracks 'kuw'
        // being held and isClick[1] tracks 'kum'. mylock[0] freezes input after a piece is dropped
        // on a button.
        final boolean[] isClick=new boolean[2];
        final boolean[] mylock={false};
        Arrays.fill(isClick,false);
        final Image kuw=(Image)findActor("kuw");
        kuw.setTouchable(Touchable.enabled);
        kuw.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // A press shows 'bkw' in place of 'kuw'. If 'kum' is already held, both flags are
                // true: isPass is set and customPass runs with Var.PASS_DELAY. The early return
                // true still claims the touch without changing anything.
                if(isPass||Constant.LOCKON||mylock[0]){
                    return true;
                }
                kuw.setVisible(false);
                actorsW[0].setVisible(true);
                isClick[0]=true;
                if(isClick[0]&&isClick[1]){
                    isPass=true;
                    customPass(360,640,Var.PASS_DELAY);
                }
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Releasing restores the button and clears its flag unless the level has passed.
                // The two holds must therefore overlap; pressing one after releasing the other
                // never sets both flags.
                if(isPass||Constant.LOCKON||mylock[0]){
                    return;
                }
                kuw.setVisible(true);
                isClick[0]=false;
                actorsW[0].setVisible(false);
            }
        });

        final Image kum=(Image)findActor("kum");
        kum.setTouchable(Touchable.enabled);
        kum.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(isPass||Constant.LOCKON){
                    return true;
                }
                // Mirrors the 'kuw' press: shows 'bkm' and sets isClick[1], then performs the same
                // both-held test.
                kum.setVisible(false);
                actorsM[0].setVisible(true);
                isClick[1]=true;
                if(isClick[0]&&isClick[1]){
                    isPass=true;
                    customPass(360,640,Var.PASS_DELAY);
                }
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if(isPass||Constant.LOCKON){
                    return;
                }
                isClick[1]=false;
                kum.setVisible(true);
                actorsM[0].setVisible(false);
            }
        });

        final Actor tuceng_27=findActor("tuceng_27");
        tuceng_27.setTouchable(Touchable.enabled);
        tuceng_27.addListener(new MyActorGestureListener() {

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                if(isPass||Constant.LOCKON||mylock[0]){
                    return;
                }
                // Only the first pointer drags a piece, so a finger already holding a button does
                // not also move it.
                if(event.getPointer()!=0){
                    return;
                }
                event.getTarget().toFront();
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if(event.getPointer()!=0){
                    return;
                }
                if(isPass||Constant.LOCKON||mylock[0]){
                    return;
                }
                // pan moves the piece by deltaX/deltaY instead of centring it on the touch, so the
                // grab point stays under the finger.
                event.getTarget().setPosition(event.getTarget().getX()+deltaX,event.getTarget().getY()+deltaY);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if(isPass||Constant.LOCKON||mylock[0]){
                    return;
                }
                if(event.getPointer()!=0){
                    return;
                }

                // A drop meeting 'kum' under Collision.isCollision with argument 50 shows 'pm',
                // sets mylock and hides the piece and the button. disPassAndReturn follows after
                // 0.5 s. 'kum' is tested before 'kuw', so a drop meeting both counts as 'kum'.
                if(Collision.isCollision(tuceng_27,kum,50)){
                    actorsM[2].setVisible(true);
                    mylock[0]=true;
                    actorsM[2].clearActions();
                    // The delayed call lives as an action on 'pm'. clearActions first means only
                    // one such action is pending on it.
                    actorsM[2].addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            disPassAndReturn(360,640);
                        }
                    })));

                    kum.setVisible(false);
                    tuceng_27.setVisible(false);
                }else if(Collision.isCollision(tuceng_27,kuw,50)){
                    actorsW[2].setVisible(true);
                    mylock[0]=true;
                    actorsM[2].clearActions();
                    actorsM[2].addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            disPassAndReturn(360,640);
                        }
                    })));
                    tuceng_27.setVisible(false);
                    kuw.setVisible(false);
                }
            }
        });

        final Actor tuceng_28=findActor("tuceng_28");
        tuceng_28.setTouchable(Touchable.enabled);
        tuceng_28.addListener(new MyActorGestureListener() {

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                if(isPass||Constant.LOCKON||mylock[0]){
                    return;
                }
                if(event.getPointer()!=0){
                    return;
                }
                event.getTarget().toFront();
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if(isPass||Constant.LOCKON||mylock[0]){
                    return;
                }
                if(event.getPointer()!=0){
                    return;
                }
                event.getTarget().setPosition(event.getTarget().getX()+deltaX,event.getTarget().getY()+deltaY);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if(isPass||Constant.LOCKON||mylock[0]){
                    return;
                }
                if(event.getPointer()!=0){
                    return;
                }
                // Same as the 'tuceng_27' handling, but it reveals 'nm' or 'nw'. The delay action
                // is still placed on actorsM[2] whichever button was hit.
                if(Collision.isCollision(tuceng_28,kum,50)){
                    actorsM[1].setVisible(true);
                    mylock[0]=true;
                    actorsM[2].clearActions();
                    actorsM[2].addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            disPassAndReturn(360,640);
                        }
                    })));
                    kum.setVisible(false);
                    tuceng_28.setVisible(false);
                }else if(Collision.isCollision(tuceng_28,kuw,50)){
                    actorsW[1].setVisible(true);
                    mylock[0]=true;
                    actorsM[2].clearActions();
                    actorsM[2].addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            disPassAndReturn(360,640);
                        }
                    })));
                    kuw.setVisible(false);
                    tuceng_28.setVisible(false);
                }
            }
        });

    }

    /**
     * Places seven Spine fire groups (resource 268) on the markers 'huo1'..'huo7'. Holding the
     * plane steps the cloud animation through '1_2' and '2_3'. Completing '2_3' fades the fires
     * and 'b_2' out.
     */
    private void level_268(){
        final Actor yan=findActor("b_2");
        final MySpineGroup[] mySpineActor=new MySpineGroup[7];
        for(int k=0;k<7;k++){
            mySpineActor[k]= AnimationManager.Instance().createSpineGroup(268);
        }

        // Each post-increment advances index, so index-1 is the group just configured. Each group
        // sits 20 units below its marker's origin.
        int index=0;
        Actor ans;

        ans=findActor("huo1");
        mySpineActor[index].setPosition(ans.getX(),ans.getY()-20);
        mySpineActor[index++].setAnimation("huo5");
        addActor(mySpineActor[index-1]);

        ans=findActor("huo2");
        mySpineActor[index].setPosition(ans.getX(),ans.getY()-20);
        mySpineActor[index++].setAnimation("huo9");
        addActor(mySpineActor[index-1]);

        ans=findActor("huo3");
        mySpineActor[index].setPosition(ans.getX(),ans.getY()-20);
        mySpineActor[index++].setAnimation("huo9");
        addActor(mySpineActor[index-1]);

        ans=findActor("huo4");
        mySpineActor[index].setPosition(ans.getX(),ans.getY()-20);
        mySpineActor[index++].setAnimation("huo4");
        addActor(mySpineActor[index-1]);

        ans=findActor("huo5");
        mySpineActor[index].setPosition(ans.getX(),ans.getY()-20);
        mySpineActor[index++].setAnimation("huo3");
        addActor(mySpineActor[index-1]);

        ans=findActor("huo6");
        mySpineActor[index].setPosition(ans.getX(),ans.getY()-20);
        mySpineActor[index++].setAnimation("huo5");
        addActor(mySpineActor[index-1]);

        ans=findActor("huo7");
        mySpineActor[index].setPosition(ans.getX(),ans.getY()-20);
        mySpineActor[index++].setAnimation("huo8");
        addActor(mySpineActor[index-1]);

        final MySpineActor yunSpineActor=AnimationManager.Instance().createSpineActor(38);
        // Existing listeners on the cloud's state are cleared first, so this completion handler is
        // the only one.
        yunSpineActor.getAnimationState().clearListeners();
        yunSpineActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                // Only the completion of '2_3' matters; releasing the plane earlier resets the
                // cloud to '1'. Each of the seven groups gets its own 1.5 s fade ending in a
                // customPass call, so customPass is reached once per group.
                if(entry.getAnimation().getName().equals("2_3")){
                    yunSpineActor.setAnimation("3");

                    for(int k=0;k<mySpineActor.length;k++){
                        mySpineActor[k].clearActions();
                        mySpineActor[k].addAction(Actions.sequence(Actions.alpha(0,1.5f),Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                customPass(360,640,1);
                            }
                        })));
                    }

                    yan.clearActions();
                    yan.addAction(Actions.alpha(0,1.5f));
                }
            }
        });
        yunSpineActor.setAnimation("1");
        yunSpineActor.setPosition(330,873,Align.center);
        addActor(yunSpineActor);

        // Bounds used only for clamping and never added to the stage: 720x200 from y 800, covering
        // x 0..720 and y 800..1000.
        final Actor yunfanwei=new Actor();
        yunfanwei.setSize(720,200);
        yunfanwei.setPosition(0,800);
        final MySpineGroup feijiSpineActor=AnimationManager.Instance().createSpineGroup(38);
        feijiSpineActor.setTouchable(Touchable.enabled);
        feijiSpineActor.setAnimation("feiji2");
        feijiSpineActor.setScale(0.7f);
        feijiSpineActor.setPosition(350,873,Align.center);
        addActor(feijiSpineActor);
        // The skeleton starts flipped horizontally. touchDragged later sets the flip by drag
        // direction.
        feijiSpineActor.getSkeleton().setFlip(true,false);

        // keeps the plane's drag area inside the cloud band
        final Actor feijifanwei=new Actor(){
            // x and y are treated as the centre, matching the Align.center calls here. With this
            // 100x100 actor the centre stays in x 50..670, y 850..950. Example: a drag to (700,
            // 1000) is stored as (670, 950). The plane is then centred on the clamped point.
            @Override
            public void setPosition(float x, float y, int alignment) {
                    float w2=getWidth()/2,h2=getHeight()/2;
                    if(x-w2<yunfanwei.getX()){
                        x=yunfanwei.getX()+w2;
                    }else if(x+w2>yunfanwei.getX()+yunfanwei.getWidth()){
                        x=yunfanwei.getX()+yunfanwei.getWidth()-w2;
                    }

                    if(y-h2<yunfanwei.getY()){
                        y=yunfanwei.getY()+h2;
                    }else if(y+h2>yunfanwei.getY()+yunfanwei.getHeight()){
                        y=yunfanwei.getY()+yunfanwei.getHeight()-h2;
                    }
                super.setPosition(x, y, alignment);
                feijiSpineActor.setPosition(x,y, Align.center);
            }
        };
        // This 100x100 area is added after the plane, so it sits above it and receives the
        // touches. The plane itself is only moved along.
        feijifanwei.setSize(100,100);
        feijifanwei.setPosition(360,873,Align.center);
        addActor(feijifanwei);
        feijifanwei.clearActions();
        feijifanwei.addListener(new ClickListener(){

            float oldX;
            Vector2 vector2;

            {
                vector2=new Vector2();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Only the first pointer starts a hold. The plane switches to 'feiji', and a
                // sequence on feijifanwei sets the cloud to '1_2' after 1 s and to '2_3' after 2 s
                // more. oldX stores the press x in parent space for the direction test.
                if(pointer==0){
                    if(super.touchDown(event, x, y, pointer, button)){
                        feijiSpineActor.setAnimation("feiji");
                        feijifanwei.clearActions();
                        feijifanwei.addAction(Actions.sequence(Actions.delay(1), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                yunSpineActor.setAnimation("1_2",false);
                            }
                        }), Actions.delay(2), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                yunSpineActor.setAnimation("2_3",false);
                            }
                        })));
                        oldX=event.getTarget().localToParentCoordinates(vector2.set(x,y)).x;
                        return true;
                    }
                }
                return false;
            }

            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                Actor dragActor=event.getTarget();
                vector2.set(x,y);
                vector2.set(dragActor.localToParentCoordinates(vector2));
                // Compares with the previous parent-space x. Moving right flips the skeleton,
                // moving left unflips it, and an equal x leaves it unchanged.
                if(oldX<vector2.x){
                    feijiSpineActor.getSkeleton().setFlip(true,false);
                }else if(oldX>vector2.x){
                    feijiSpineActor.getSkeleton().setFlip(false,false);
                }
                dragActor.setPosition(vector2.x,vector2.y, Align.center);
                oldX=vector2.x;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Release restores 'feiji2', cancels the pending cloud steps and resets the cloud
                // to '1'. The plane must stay held until '2_3' has been started and completed.
                super.touchUp(event, x, y, pointer, button);
                feijiSpineActor.setAnimation("feiji2");
                feijifanwei.clearActions();
                yunSpineActor.setAnimation("1");
            }
        });
    }

    /**
     * 'ku' plays once, and only its completion enables the swipe on 'Sprite_1'. Before that
     * 'Sprite_1' is untouchable, so touching it does nothing.
     */
    private void level_269(){
        MySpineActor spineActor=game.animationManager.createSpineActor(269);
        addActor(spineActor);
        spineActor.setPosition(440,400);
        spineActor.setAnimation("ku",false);
        final Actor sprite_1=findActor("Sprite_1");
        sprite_1.setTouchable(Touchable.disabled);

        spineActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter(){
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                super.complete(entry);
                // The completion of 'ku' also adds an invisible 100x100 TapWrong actor centred at
                // (260, 440).
                if("ku".equals(entry.getAnimation().getName())){
                    Actor actor=new Actor();
                    actor.setSize(100,100);
                    addActor(actor);
                    actor.setPosition(260,440, Align.center);
                    TapWrong(actor);

                    sprite_1.setTouchable(Touchable.enabled);

                    sprite_1.addListener(new MyActorGestureListener(){
                        float orix,oriy;

                        @Override
                        public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            super.touchDown(event, x, y, pointer, button);
                            if(isPass){
                                return;
                            }
                            // Start point in the listener's local coordinates, compared against on
                            // release.
                            orix=x;
                            oriy=y;
                        }

                        @Override
                        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                            super.touchUp(event, x, y, pointer, button);
                            if(isPass){
                                return;
                            }
                            // A move of more than 10 units on either axis counts as a swipe.
                            // Example: press at (50, 50), release at (50, 62) passes (12 > 10);
                            // release at (55, 58) does not. 'ku2' then plays, 'Sprite_1' spins
                            // about its bottom and 'Sprite_2' about its top-right over 0.6 s, and
                            // customPass follows 1 s later.
                            if(Math.abs(x-orix)>10||Math.abs(y-oriy)>10){
                                isPass=true;
                                spineActor.setAnimation("ku2",false);
                                Actor actor=findActor("Sprite_2");
                                actor.setOrigin(Align.topRight);
                                sprite_1.setOrigin(Align.bottom);
                                sprite_1.addAction(Actions.rotateBy(360,0.6f));
                                actor.addAction(Actions.rotateBy(360,0.6f));
                                isPass=true;
                                spineActor.addAction(Actions.delay(1, Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        customPass(360,640,0.5f);
                                    }
                                })));
                            }
                        }
                    });
                }
            }
        });

        // 'Sprite_3' is a TapWrong target from the start.
        Actor actor=findActor("Sprite_3");
        TapWrong(actor);
    }

    /**
     * Dragging 'lajiao_4' onto a fixed invisible target starts a chain of Spine animations from
     * resource 270 that ends in customPass.
     */
    private void level_270(){
        final Actor dream=findActor("dream_3");
        Group parentLayer=dream.getParent();
        // Invisible 100x100 target at (520, 820), used only in the collision test and never added
        // to the stage.
        Actor actor=new Actor();
        actor.setSize(100,100);
        actor.setPosition(520,820);

        final Actor lajiao=findActor("lajiao_4");
        lajiao.setTouchable(Touchable.enabled);

        final MySpineActor mySpineActor=AnimationManager.Instance().createSpineActor(270);
        mySpineActor.getAnimationState().clearListeners();
        mySpineActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                // The chain runs 'animation', then 'animation2', then customPass with no delay.
                // Clearing the listeners afterwards keeps later completions from reaching this
                // handler.
                if(entry.getAnimation().getName().equals("animation")){
                    mySpineActor.setAnimation("animation2",false);
                }else if(entry.getAnimation().getName().equals("animation2")){
                    customPass(360,640,0);
                    mySpineActor.getAnimationState().clearListeners();
                }
            }
        });
        // 'animation3' is the starting animation and is not one of the names the handler reacts
        // to.
        mySpineActor.setAnimation("animation3");
        mySpineActor.setPosition(507,648);
        // Inserted directly before 'dream_3' in its parent, so it is drawn beneath it until
        // 'dream_3' is hidden.
        parentLayer.addActorBefore(dream,mySpineActor);

        ClickListener listener=new ClickListener(){
            Vector2 vector2;
            {
                vector2=new Vector2();
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                Actor dragActor=event.getTarget();
                vector2.set(x,y);
                vector2.set(dragActor.localToParentCoordinates(vector2));

                dragActor.setPosition(vector2.x,vector2.y, Align.center);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // A drop that misses the target leaves 'lajiao_4' where it fell, so the player can
                // drag again.
                if(Collision.isCollision(lajiao,actor,1)){
                    mySpineActor.setAnimation("animation",false);
                    dream.setVisible(false);
                    lajiao.setVisible(false);
                }
            }
        };

        lajiao.clearListeners();
        lajiao.addListener(listener);
    }

    /**
     * Tapping 'Sprite_1' slides three hidden 'dan' pieces into place one at a time. 'ok' calls
     * customPass only when the counter is 5 and the third piece is placed.
     */
    private void level_271(){
        final Label numLabel=new Label("0",numStyle);
        numLabel.setFontScale(0.7f);
        addActor(numLabel);

        String[] actorNames = new String[]{
                "duobianxing_2","duobianxing_2_kaobei","clear","ok"
        };
        Actor nummingzi=findActor(actorNames[0]);
        Actor kaobeiActor=findActor(actorNames[1]);

        Vector2 position;
        // The label fills the gap between 'duobianxing_2' and 'duobianxing_2_kaobei'. x starts at
        // the right edge of the first actor, the width is the distance to the second, and the
        // height matches the first.
        position=new Vector2(nummingzi.getX()+nummingzi.getWidth(),nummingzi.getY());
        // This scale replaces the 0.7 set just after creation.
        numLabel.setFontScale(1.18f);
        numLabel.setSize(kaobeiActor.getX()-(nummingzi.getX()+nummingzi.getWidth()),nummingzi.getHeight());
        numLabel.setPosition(position.x,position.y);
        numLabel.setAlignment(Align.center);
        numLabel.setWrap(true);

        String[] danNames=new String[]{
                "dan_4_0_0","dan_4_0_0_0","dan_4_0_0_0_0"
        };
        final Actor Sprite_1=findActor("Sprite_1");
        final Actor Sprite_2=findActor("Sprite_2");
        final Actor[] dan=new Actor[3];
        Sprite_2.setVisible(false);
        for(int i=0;i<3;i++){
            dan[i]=findActor(danNames[i]);
            dan[i].setVisible(false);
        }

        // The two pieces already on screen get onlyDrag at once; the three hidden ones get it when
        // their slide ends.
        onlyDrag(findActor("dan_4_0"));
        onlyDrag(findActor("dan_4"));

        // Slide targets for dan[0], dan[1] and dan[2], in the order they are revealed.
        final float[][] pos=new float[][]{
                {274.04f,616.4f},
                {380,612.13f},
                {334.79f,597.4f},
        };

        final Actor Sprite_3=findActor("Sprite_3");
        Sprite_3.setVisible(false);
        Sprite_1.setTouchable(Touchable.enabled);
        // A one-element array so the tap listener can advance it; it indexes both dan and pos.
        final int[] clickNum={0};
        Sprite_1.addListener(new MyActorGestureListener(){

            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                // Constant.LOCKON is set for the 0.3 s slide and cleared when it ends. Taps and
                // the counter buttons are ignored while a piece moves.
                if(Constant.LOCKON){
                    return;
                }
                Sprite_1.setVisible(false);
                Sprite_2.setVisible(true);
                dan[clickNum[0]].setVisible(true);
                Constant.LOCKON=true;
                dan[clickNum[0]].addAction(Actions.sequence(Actions.moveTo(pos[clickNum[0]][0],pos[clickNum[0]][1],0.3f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        onlyDrag(dan[clickNum[0]]);
                        // After the third piece (clickNum 2), 'Sprite_3' replaces both sprites, so
                        // 'Sprite_1' cannot be tapped again. Earlier pieces bring 'Sprite_1' back.
                        // clickNum never goes past 2.
                        if(clickNum[0]==2){
                            Sprite_1.setVisible(false);
                            Sprite_2.setVisible(false);
                            Sprite_3.setVisible(true);
                        }else {
                            Sprite_1.setVisible(true);
                            Sprite_2.setVisible(false);
                        }
                        if(clickNum[0]<2){
                            clickNum[0]++;
                        }
                        Constant.LOCKON=false;
                    }
                })));

            }
        });

        for(int i=0;i<4;i++){
            Actor actor=findActor(actorNames[i]);
            actor.setTouchable(Touchable.enabled);
            final int curClickIndex=i;
            actor.addListener(new ButtonListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(Constant.LOCKON){
                        return;
                    }
                    // Index 0 decrements but never below 0, index 1 increments, index 2 resets to
                    // 0 and index 3 checks. The label refreshes after every accepted click.
                    // Example: from 0, minus stays 0 and five plus presses give 5.
                    if(curClickIndex==0){
                        if(countN>0){
                            countN--;
                        }
                    }else if(curClickIndex==1){
                        countN++;
                    }else if(curClickIndex==2){
                        countN=0;
                    }else if(curClickIndex==3){
                        // Both conditions are needed: a count of 5 without all three pieces placed
                        // still calls disPass.
                        if(countN==5&&Sprite_3.isVisible()){
                            customPass(actor,1);
                        }else {
                            disPass(actor);
                        }
                    }
                    numLabel.setText(""+countN);
                }
            });
        }
    }

    /**
     * Dragging 'liwu_5' or 'biao_4' always fails on release. Only a device shake moves on: it
     * drops 's2_7' to y 434 and swaps in 'people_2' with a smoke flash.
     */
    private void level_272(){
        Actor liwu=findActor("liwu_5");
        liwu.setTouchable(Touchable.enabled);
        Actor biao=findActor("biao_4");
        biao.setTouchable(Touchable.enabled);
        Actor chair=findActor("chair_6");
        chair.setTouchable(Touchable.enabled);

        Actor shengdanlaorenluo=findActor("s2_7");
        Actor shengdanlaoren=findActor("people_2");
        shengdanlaoren.setVisible(false);
        Actor yan=findActor("yan_8");
        // getColor returns the actor's own Color object, so the alpha change applies directly.
        // 'yan_8' starts fully transparent.
        Color color=yan.getColor();
        color.a=0;
        yan.setColor(color);

        ClickListener listener=new ClickListener(){
            Vector2 vector2;
            {
                vector2=new Vector2();
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                Actor dragActor=event.getTarget();
                vector2.set(x,y);
                vector2.set(dragActor.localToParentCoordinates(vector2));
                dragActor.setPosition(vector2.x,vector2.y, Align.center);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Every release calls disPassAndReturn, wherever the item lands.
                disPassAndReturn(360,640);
            }
        };

        liwu.clearListeners();
        liwu.addListener(listener);
        biao.clearListeners();
        biao.addListener(listener);

        // isPass is cleared before the shake callback is registered and set inside it right after
        // the actions are queued. Only the first shake starts the sequence.
        isPass=false;
        PlatformManager.getShake(new Runnable() {
            @Override
            public void run() {
                if(!isPass){

                    shengdanlaorenluo.clearActions();
                    // After 0.3 s the actor moves over 0.5 s to people_2's x at y 434. Then
                    // customPass is called with a 1.5 s delay, and the smoke fades in over 0.4 s,
                    // fades out over 0.6 s and is removed.
                    shengdanlaorenluo.addAction(Actions.delay(0.3f,Actions.sequence(Actions.moveTo(shengdanlaoren.getX(),434,0.5f)
                            , Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    customPass(360,640,1.5f);
                                    shengdanlaorenluo.setVisible(false);
                                    shengdanlaoren.setVisible(true);
                                    yan.clearActions();
                                    yan.addAction(Actions.sequence(Actions.alpha(1.0f,0.4f),Actions.alpha(0f,0.6f),Actions.removeActor()));
                                    yan.setVisible(true);
                                }
                            }))));

                    isPass=true;
                }
            }
        });
    }

    /**
     * Six draggable sprites plus the counter set-up and buttons of level_271. Here 'ok' calls
     * customPass only at a count of 0.
     */
    private void level_273(){
        final Actor[] actors=new Actor[6];
        ClickListener listener=new ClickListener(){
            Vector2 v;
            {
                v=new Vector2();
            }
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Raises the touched sprite above its siblings so it stays visible while dragged.
                event.getTarget().toFront();
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                Actor dragActor=event.getTarget();
                v.set(x,y);
                v.set(dragActor.localToParentCoordinates(v));
                dragActor.setPosition(v.x,v.y, Align.center);
            }
        };

        for(int i=0;i<6;i++){
            actors[i]=findActor("Sprite_"+(i+1));
            actors[i].setTouchable(Touchable.enabled);
            actors[i].clearListeners();
            actors[i].addListener(listener);
        }

        final Label numLabel=new Label("0",numStyle);
        numLabel.setFontScale(0.7f);
        addActor(numLabel);

        String[] actorNames = new String[]{
                "duobianxing_2","duobianxing_2_kaobei","clear","ok"
        };
        Actor nummingzi=findActor(actorNames[0]);
        Actor kaobeiActor=findActor(actorNames[1]);

        Vector2 position;
        position=new Vector2(nummingzi.getX()+nummingzi.getWidth(),nummingzi.getY());
        numLabel.setFontScale(1.18f);
        numLabel.setSize(kaobeiActor.getX()-(nummingzi.getX()+nummingzi.getWidth()),nummingzi.getHeight());
        numLabel.setPosition(position.x,position.y);
        numLabel.setAlignment(Align.center);
        numLabel.setWrap(true);

        for(int i=0;i<4;i++){
            Actor actor=findActor(actorNames[i]);
            actor.setTouchable(Touchable.enabled);
            final int curClickIndex=i;
            actor.addListener(new ButtonListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(Constant.LOCKON){
                        return;
                    }
                    if(curClickIndex==0){
                        if(countN>0){
                            countN--;
                        }
                    }else if(curClickIndex==1){
                        countN++;
                    }else if(curClickIndex==2){
                        countN=0;
                    }else if(curClickIndex==3){
                        // Only a count of 0 passes. Example: plus followed by minus returns to 0
                        // and passes.
                        if(countN==0){
                            customPass(actor,0.5f);
                        }else {
                            disPass(actor);
                        }
                    }
                    numLabel.setText(""+countN);
                }
            });
        }

    }

    /**
     * Holding the magnifier 'tuceng_52_12' over a target area for 1.5 s stops the jittering
     * 'Sprite_7' and shows 'Sprite_8' and 'huo'. Dragging the coffee onto 'Sprite_6' fails, and
     * dropping it anywhere else restarts the screen.
     */
    private void level_274(){
        Actor coffeeActor=findActor("coffee_10");
        coffeeActor.setTouchable(Touchable.enabled);
        Actor fangdajing=findActor("tuceng_52_12");
        fangdajing.setTouchable(Touchable.enabled);
        Actor xiaolian=findActor("Sprite_8");
        xiaolian.setVisible(false);
        final Actor guang=findActor("tuceng_40_13");
        guang.setVisible(false);
        Actor people=findActor("Sprite_6");
        // Target rectangle x 179..279, y 355..425, used only for bounds and not on the stage.
        final Actor fdjFanWei=new Actor();
        fdjFanWei.setSize(100,70);
        fdjFanWei.setPosition(179,355);

        final Actor doudong=findActor("Sprite_7");
        doudong.clearActions();
        // Each cycle moves -3, +3, +3, -3 over 0.2 s. The actor shakes about its start and ends
        // each cycle where it began.
        doudong.addAction(Actions.forever(Actions.sequence(Actions.moveBy(-3,0,0.05f),Actions.moveBy(3,0,0.05f)
                ,Actions.moveBy(3,0,0.05f),Actions.moveBy(-3,0,0.05f))));
        final Actor huo=findActor("huo");
        huo.setVisible(false);

        // isLock[1] is true while the magnifier is outside the area, so the 1.5 s timer starts
        // once per entry.
        final boolean[] isLock={true,true};
        ClickListener magnifier=new ClickListener(){
            Vector2 vector2;
            {
                vector2=new Vector2();
            }
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Only the first pointer can grab the item; other pointers are refused and get no
                // drag events.
                if(pointer==0){
                    return super.touchDown(event, x, y, pointer, button);
                }
                return false;
            }

            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                Actor dragActor=event.getTarget();
                vector2.set(x,y);
                vector2.set(dragActor.localToParentCoordinates(vector2));
                dragActor.setPosition(vector2.x,vector2.y, Align.center);

                // The test point is the magnifier's x/y plus the x/y of 'tuceng_40_13'. Example:
                // magnifier at (150, 300) with an offset of (50, 80) gives (200, 380), which is
                // inside the area.
                float gx=dragActor.getX()+guang.getX();
                float gy=dragActor.getY()+guang.getY();

                // Leaving the area cancels the pending timer through clearActions and hides the
                // light. Re-entering starts a fresh 1.5 s wait.
                if(gx<fdjFanWei.getX()||gx>fdjFanWei.getX()+fdjFanWei.getWidth()||gy<fdjFanWei.getY()||gy>fdjFanWei.getY()+fdjFanWei.getHeight()){
                    isLock[1]=true;
                    fangdajing.clearActions();
                    guang.setVisible(false);
                } else if(isLock[1]){
                    isLock[1]=false;
                    guang.setVisible(true);
                    fangdajing.addAction(Actions.delay(1.5f,Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            doudong.clearActions();
                            doudong.setVisible(false);
                            xiaolian.setVisible(true);
                            huo.setVisible(true);

                            customPass(360,640,1);
                        }
                    })));
                }
            }
        };

        ClickListener listener=new ClickListener(){
            Vector2 vector2;
            {
                vector2=new Vector2();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(pointer==0){
                    return super.touchDown(event, x, y, pointer, button);
                }
                return false;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                Actor dragActor=event.getTarget();
                vector2.set(x,y);
                vector2.set(dragActor.localToParentCoordinates(vector2));

                dragActor.setPosition(vector2.x,vector2.y, Align.center);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Coffee touching 'Sprite_6' calls disPassAndReturn; any other drop calls
                // gameScreen.reStart.
                if(Collision.isCollision(coffeeActor,people,1)){
                    disPassAndReturn(360,640);
                }else {
                    gameScreen.reStart();
                }
            }
        };

        coffeeActor.clearListeners();
        coffeeActor.addListener(listener);

        fangdajing.clearListeners();
        fangdajing.addListener(magnifier);
    }

    /**
     * Sets up three TapWrong actors and two DragAndReturn actors. A third piece, 'tuceng136_8',
     * reveals the hidden actors and calls customPass(1) once dragged more than 50 units.
     */
    private void level_275(){
        String[] dragActors=new String[]{
                "tuceng138_10","tuceng135_7","tuceng136_8"
        };
        String[] tapActors=new String[]{
                "tuceng137_9","tuceng133_5","tuceng134_6"
        };
        String[] biaoqingActors=new String[]{
                "tuceng1_4","tuceng140_11"
        };

        Actor[] biaoqingActor=new Actor[2];
        final Actor zhang=findActor("Sprite_1");
        final Actor quan=findActor("Sprite_2");
        quan.setVisible(false);
        for(int i=0;i<2;i++){
            biaoqingActor[i]=findActor(biaoqingActors[i]);
            biaoqingActor[i].setVisible(false);
        }

        for(int i=0;i<3;i++){
            TapWrong(findActor(tapActors[i]));
        }

        for(int i=0;i<3;i++){
            if(i!=2){
                DragAndReturn(findActor(dragActors[i]));
            } else {
                findActor(dragActors[i]).setTouchable(Touchable.enabled);
                findActor(dragActors[i]).addListener(new MyActorGestureListener(){
                    float sx,sy;

                    @Override
                    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        super.touchDown(event, x, y, pointer, button);
                        if(isPass){
                            return;
                        }
                        // Start position in parent coordinates, saved on each press unless the
                        // level has passed.
                        sx=event.getTarget().getX();
                        sy=event.getTarget().getY();
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        super.touchUp(event, x, y, pointer, button);
                        if(isPass){
                            return;
                        }
                        // A move of more than 50 on either axis passes. Example: from (100, 200)
                        // to (130, 260) passes on y (60); to (140, 230) snaps back to the start.
                        if(Math.abs(event.getTarget().getX()-sx)>50||Math.abs(event.getTarget().getY()-sy)>50){
                            for(int i=0;i<biaoqingActor.length;i++){
                                biaoqingActor[i].setVisible(true);
                            }
                            quan.setVisible(true);
                            zhang.setVisible(true);

                            customPass(1);
                        }else {
                            event.getTarget().setPosition(sx,sy);
                        }
                    }

                    @Override
                    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                        super.pan(event, x, y, deltaX, deltaY);
                        // The piece follows pan deltas only while Constant.LOCKON is clear and the
                        // level has not passed.
                        if(!Constant.LOCKON&&!isPass){
                            event.getTarget().setPosition(event.getTarget().getX()+deltaX,event.getTarget().getY()+deltaY);
                        }
                    }
                });
            }
        }
    }

    private void level_276(){

        final MySpineActor spineActor=game.animationManager.createSpineActor(276);
        spineActor.setPosition(355.81f,	383.04f);
        ((Group)findActor("tmpgroup")).addActor(spineActor);
        // toBack places the Spine actor behind the other children of 'tmpgroup'.
        spineActor.toBack();
        spineActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter(){
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                super.complete(entry);
                // When 'fly1' finishes, the actor switches to looping 'fly5' and customPass is
                // called, anchored on 'Panel_1_1'.
                if("fly1".equals(entry.getAnimation().getName())){
                    spineActor.setAnimation("fly5",true);
                    customPass(findActor("Panel_1_1"));
                }
            }
        });
        spineActor.setAnimation("idle");

        String[] actors=new String[]{
                "Panel_1","Panel_1_0","Panel_1_1"
        };
        // All three panels are TapWrong; 'Panel_1_1' also serves as the customPass anchor.
        for(int i=0;i<3;i++){
            Actor actor=findActor(actors[i]);
            TapWrong(actor);
        }

        final Actor targetActor=findActor("tuceng165_11");
        targetActor.setTouchable(Touchable.enabled);
        final Actor hiddenActor=findActor("zu69_14");
        hiddenActor.setVisible(false);
        targetActor.addListener(new MyActorGestureListener(){
            float oriy;
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                if(isPass){
                    return;
                }
                oriy=y;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if(isPass){
                    return;
                }
                // y grows upward in scene2d, so this is an upward swipe of more than 80 local
                // units from press to release. It hides the target and shows 'zu69_14'. A second
                // Spine actor plays 'fly2' and then loops 'fly4', while the first starts 'fly1'.
                if(y-oriy>80){
                    isPass=true;
                    event.getTarget().setVisible(false);
                    hiddenActor.setVisible(true);

                    final MySpineActor spineActor1=game.animationManager.createSpineActor(276);
                    addActor(spineActor1);
                    spineActor1.setPosition(335.39f,502.76f);
                    spineActor1.setAnimation("fly2",false);
                    spineActor.setAnimation("fly1",false);
                    spineActor1.getAnimationState().addListener(new AnimationState.AnimationStateAdapter(){
                        @Override
                        public void complete(AnimationState.TrackEntry entry) {
                            super.complete(entry);
                            if("fly2".equals(entry.getAnimation().getName())){
                                spineActor1.setAnimation("fly4",true);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Dragging 'bishou_4' or 'yusan_3' onto 'Pose2_8' or 'jiefei2_6' calls disPassAndReturn; any
     * other drop restarts. Dropping 'gun_5' into a fixed area swaps those two poses for 'Pose1_7'
     * and 'jiefei1_9' and calls customPass.
     */
    private void level_277(){
        Actor bishou=findActor("bishou_4");
        bishou.setTouchable(Touchable.enabled);
        Actor yusan=findActor("yusan_3");
        yusan.setTouchable(Touchable.enabled);

        final Actor fanwei=new Actor();
        fanwei.setSize(200,100);
        // Drop area x 411..611, y 801..901, used only for the collision test.
        fanwei.setPosition(411,801);

        final Actor[] peoples={
                findActor("Pose2_8"),
                findActor("Pose1_7"),
                findActor("jiefei2_6"),
                findActor("jiefei1_9")
        };

        ClickListener listener=new ClickListener(){
            Vector2 vector2;
            {
                vector2=new Vector2();
            }
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(pointer==0){
                    if(super.touchDown(event, x, y, pointer, button)){
                        // The grabbed item's scale is reset to 1 when the press is accepted.
                        event.getTarget().setScale(1);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                Actor dragActor=event.getTarget();
                vector2.set(x,y);
                vector2.set(dragActor.localToParentCoordinates(vector2));
                dragActor.setPosition(vector2.x,vector2.y, Align.center);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                Actor dragActor=event.getTarget();
                // peoples[0] and peoples[2] are the two poses visible at the start.
                if(Collision.isCollision(dragActor,peoples[0],1)||Collision.isCollision(dragActor,peoples[2],1)){
                    disPassAndReturn(360,640);
                }else {
                    gameScreen.reStart();
                }
            }
        };

        bishou.clearListeners();
        bishou.addListener(listener);
        yusan.clearListeners();
        yusan.addListener(listener);

        peoples[1].setVisible(false);
        peoples[3].setVisible(false);
        ClickListener l=new ClickListener(){
            Vector2 vector2;
            {
                vector2=new Vector2();
            }
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(pointer==0){
                    if(super.touchDown(event, x, y, pointer, button)){
                        event.getTarget().toFront();
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                Actor dragActor=event.getTarget();
                vector2.set(x,y);
                vector2.set(dragActor.localToParentCoordinates(vector2));
                dragActor.setPosition(vector2.x,vector2.y, Align.center);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                Actor dragActor=event.getTarget();
                // A miss with the gun calls disPassAndReturn, while a miss with the other two
                // items restarts the screen.
                if(Collision.isCollision(dragActor,fanwei,1)){
                    peoples[0].setVisible(false);
                    peoples[2].setVisible(false);

                    peoples[1].setVisible(true);
                    peoples[3].setVisible(true);
                    dragActor.setVisible(false);
                    customPass(360,640,1);
                }else {
                    disPassAndReturn(360,640);
                }
            }
        };
        Actor gun=findActor("gun_5");
        gun.setTouchable(Touchable.enabled);
        gun.clearListeners();
        gun.addListener(l);
    }

    /**
     * A Spine actor from resource 278 idles while a gauge, 'Image_9_2', shrinks. Upward swipes
     * play 'up' and grow the gauge, and a full gauge calls customPass.
     */
    private void level_278(){
        final MySpineActor spineActor=game.animationManager.createSpineActor(278);
        addActor(spineActor);
        spineActor.setPosition(360,340);
        spineActor.setAnimation("idle");

        // state[0] is 0 when an upward swipe is expected and 1 after 'up' has finished. is[0]
        // allows one animation per swipe until that animation completes.
        final int[] state={0};
        final boolean[] is={true};
        final Actor image_9_2=findActor("Image_9_2");
        spineActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter(){
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                super.complete(entry);
                if(isPass||Constant.LOCKON){
                    return;
                }
                // If the state reports 'idle' complete before a swipe replaces it,
                // disPassAndReturn runs, so the player must keep swiping.
                if("idle".equals(entry.getAnimation().getName())){
                    disPassAndReturn(360,640);
                }else if("up".equals(entry.getAnimation().getName())|| "down".equals(entry.getAnimation().getName())){
                    is[0]=true;
                    if("up".equals(entry.getAnimation().getName())){
                        state[0]=1;
                    }else {
                        state[0]=0;
                    }

                    // One second after 'up' or 'down' completes, the actor returns to idle with
                    // state 0 and the gauge resumes shrinking toward 0 over 2.5 s. A downward
                    // swipe can only land in that one-second window.
                    spineActor.addAction(Actions.delay(1, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            state[0]=0;
                            is[0]=true;
                            spineActor.setAnimation("idle");
                            image_9_2.addAction(Actions.scaleTo(0,1,2.5f));
                        }
                    })));
                }
            }
        });
        // The gauge scales from its left edge and starts at 0.4 of its width.
        image_9_2.setOrigin(Align.left);
        image_9_2.setScale(0.4f,1);
        scene.addListener(new MyActorGestureListener(){
            float oriy;

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                if(isPass||Constant.LOCKON){
                    return;
                }
                oriy=y;
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if(isPass||Constant.LOCKON){
                    return;
                }
                // An upward pan of more than 80 from the press point while in state 0 plays 'up'
                // once, stops the shrink and adds 0.1. Example: at 0.95 a swipe gives 1.05, which
                // is capped at 1 and calls customPass; at 0.4 it gives 0.5.
                if(y-oriy>80&&state[0]==0){
                    if(is[0]){
                        is[0]=false;
                        spineActor.clearActions();
                        spineActor.setAnimation("up",false);

                        double curScale=image_9_2.getScaleX()+0.1;
                        if(curScale>=1){
                            customPass(360,640,1);
                            curScale=1;
                        }
                        image_9_2.clearActions();
                        image_9_2.setScaleX((float)curScale);
                    }
                }else if(oriy-y>80&&state[0]==1){
                    if(is[0]){
                        is[0]=false;
                        spineActor.clearActions();
                        spineActor.setAnimation("down",false);
                    }
                }
            }
        });
        image_9_2.addAction(Actions.scaleTo(0,1,2.5f));
    }

    /**
     * Dragging 'humber' or 'coffee_10' onto 'people1' fails, and dropping elsewhere restarts.
     * Dragging across 'biao_6' turns the hand 'shi' down to 90 degrees, swaps 'people1' for
     * 'people2' and calls customPass.
     */
    private void level_279(){
        Actor humber=findActor("humber");
        humber.setTouchable(Touchable.enabled);

        Actor coffee=findActor("coffee_10");
        coffee.setTouchable(Touchable.enabled);

        final Actor zhizhen=findActor("shi");

        final Actor people1=findActor("people1");
        final Actor people2=findActor("people2");
        people2.setVisible(false);

        ClickListener l=new ClickListener(){
            Vector2 vector2;
            {
                vector2=new Vector2();
            }
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(pointer==0){
                    if(super.touchDown(event, x, y, pointer, button)){
                        event.getTarget().setScale(1);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                Actor dragActor=event.getTarget();
                vector2.set(x,y);
                vector2.set(dragActor.localToParentCoordinates(vector2));
                dragActor.setPosition(vector2.x,vector2.y, Align.center);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                Actor dragActor=event.getTarget();
                // Touching 'people1' calls disPassAndReturn; any other drop restarts the screen.
                if(Collision.isCollision(dragActor,people1,1)){
                    disPassAndReturn(360,640);
                }else {
                    gameScreen.reStart();
                }
            }
        };
        humber.clearListeners();
        humber.addListener(l);
        coffee.clearListeners();
        coffee.addListener(l);

        ClickListener listener=new ClickListener(){
            // The previous touch point is updated after every drag step, so each step adds only
            // its own distance.
            float oldx,oldy;
            boolean isLock=false;
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(pointer==0){
                    if(super.touchDown(event, x, y, pointer, button)){
                        oldx=x;
                        oldy=y;
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                float w=x-oldx,h=y-oldy;
                float len=(float)Math.sqrt(w*w+h*h);

                // drag distance turns the clock hand backwards
                float rotation=(zhizhen.getRotation()-len/697*360)%360;
                // Example: with the hand at 180, a 100-unit step gives 180 - 100/697*360 ≈ 128.35.
                // At 90 or less the hand snaps to 90, the clock stops taking touches and the drag
                // is cancelled. Java's % keeps the sign, so a negative result also counts. isLock
                // stops this block from running twice.
                if(rotation<=90){
                    if(!isLock){
                        customPass(360,640,1);
                        people1.setVisible(false);
                        people2.setVisible(true);
                        event.getTarget().setTouchable(Touchable.disabled);
                        zhizhen.setRotation(90);
                        event.cancel();
                        isLock=true;
                    }
                }else {
                    zhizhen.setRotation(rotation);
                }
                oldx=x;
                oldy=y;
            }
        };

        Actor biao=findActor("biao_6");
        biao.setTouchable(Touchable.enabled);
        biao.clearListeners();
        biao.addListener(listener);
    }

    /**
     * 'Sprite_1' and 'Sprite_3' get clickSetBigAndSmall. 'Sprite_2' gets it too, plus a pan
     * listener that moves it and calls customPass once it no longer overlaps 'dan_4' under
     * Collision.isCollision with argument 20.
     */
    private void level_280(){
        clickSetBigAndSmall(findActor("Sprite_1"));
        clickSetBigAndSmall(findActor("Sprite_3"));
        Actor actor=findActor("Sprite_2");
        actor.setTouchable(Touchable.enabled);
        clickSetBigAndSmall(actor);

        final Actor dan_4=findActor("dan_4");
        final Actor Sprite_2=actor;
        actor.addListener(new MyActorGestureListener(){
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                // 'Sprite_2' moves only while Constant.LOCKON is clear and the level has not
                // passed. The overlap is tested after every move.
                if(!Constant.LOCKON&&!isPass){
                    event.getTarget().setPosition(event.getTarget().getX()+deltaX,event.getTarget().getY()+deltaY);
                    if(!Collision.isCollision(Sprite_2,dan_4,20)){
                        customPass(dan_4,Var.PASS_DELAY);
                    }
                }
            }
        });
    }
}
