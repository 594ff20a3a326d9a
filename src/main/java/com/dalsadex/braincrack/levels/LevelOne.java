/*
 * Builds twenty puzzle levels on a scene2d stage, one private setup method each (level_1 to
 * level_20). Each method looks up named actors from the loaded layout, repositions or hides some,
 * and attaches click or gesture listeners. Each listener settles an outcome: customPass on the
 * intended answer, disPass otherwise, often after a delay action, a Timer task or a Spine
 * animation. Most drag handlers follow one pattern: touchDown records an anchor, pan moves the
 * actor by the offset from it, and touchUp snaps the actor back, tests a drop or calls
 * overBorderAdjust; a few work in parent coordinates instead. Inherited state such as countN,
 * isPass and checkBount, plus the fields declared here, is shared by the listeners of one level,
 * and several setup methods reset it before attaching listeners.
 */
package com.dalsadex.braincrack.levels;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.actor.FrameAnimActor;
import com.dalsadex.braincrack.actor.MyImage;
import com.dalsadex.braincrack.actor.MyLabel;
import com.dalsadex.braincrack.actor.NinePActor;
import com.dalsadex.braincrack.ads.PlatformManager;
import com.dalsadex.braincrack.asset.Asset;
import com.dalsadex.braincrack.asset.FontManage;
import com.dalsadex.braincrack.asset.SettingData;
import com.dalsadex.braincrack.brain.ButtonListener;
import com.dalsadex.braincrack.brain.MyActorGestureListener;
import com.dalsadex.braincrack.screen.GameScreen;
import com.dalsadex.braincrack.spine.MySpineActor;
import com.dalsadex.braincrack.spine.MySpineGroup;
import com.dalsadex.braincrack.utils.BitMap;
import com.dalsadex.braincrack.utils.Collision;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Log;
import com.dalsadex.braincrack.utils.MyRandom;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.qs.ui.plist.PlistAtlas;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Extends LevelManager, which supplies the stage helpers used throughout (findActor, findUiActor,
 * getCentre, checkBounts, overBorderAdjust, customPass, disPass) and shared state such as countN
 * and isPass; the constructor only forwards its arguments.
 */
public class LevelOne extends LevelManager {
    /**
     * Both are set inside the delayed steps of addCoinAction for level_13. coin becomes the
     * coin-face actor revealed after the flip, and button becomes the last-tapped Head or Tail
     * actor that is handed to customPass or disPass.
     */
    private Actor button,coin;
    /**
     * One flag per level_4 tile, indexed 0 to 4: true while the tile is drawn at alpha 1, false
     * while it is at alpha 0. The sixth level_4 clickable (the bad actor, index 5) returns before
     * reading this array, so five entries are enough.
     */
    private boolean status[] = new boolean[5];
    /**
     * Digits typed on the level_6 keypad: the digit keys append to it, Erase empties it, and OK
     * compares it with "15".
     */
    private String numText = "";

    public LevelOne(MainGame game, GameScreen gameScreen,Asset asset) {
        super(game, gameScreen,asset);
    }

    /**
     * Sets up five clickable actors; only click_chongzi (index 4) leads to customPass, and the
     * other four call disPass with their own actor. When getLevelRandomStatu is true, the first
     * four actors are moved onto point_ slots drawn through MyRandom.
     */
    private void level_1() {
        Log.d(TAG, "initUi level_1");
        //第一关
        String clickName[] = {"niao","penguin","horse","fish","click_chongzi"};

        // One BitMap is shared by all four draws in this loop, so every random call reads and
        // updates the same map.
        BitMap displayPoint = new BitMap(4);
        // Hidden marker, shown 0.5 s after the winning click and centred on the clicked actor once
        // that actor's slide has finished.
        Image image_chongzi = new Image(asset.getTexture("atlas/right.png"));
        image_chongzi.setVisible(false);
        addActor(image_chongzi);

        for (int i=0;i < 5;i++){
            Actor curImageActor;
            if (i < 4)
            {
                curImageActor = findActor(clickName[i],true);
                // 等于1,3是水平方向的两个笼子
                if (SettingData.getLevelRandomStatu()){
                    //根据level随机决定是否执行这个函数
                    int curNum = MyRandom.Instance().random(displayPoint);
                    // The slot layout is nudged when the third actor is placed. A draw of 1 or 3
                    // moves point_0 and point_2 left by 45; any other draw moves point_1 and
                    // point_3 right by 45. Actors 0 and 1 were already placed on the unshifted
                    // slots. Example: curNum = 3 gives point_0.x - 45 and point_2.x - 45 before
                    // setActorPos runs.
                    if (i == 2){
                        if (curNum == 1 || curNum == 3){
                            for (int j = 0;j < 3;j += 2){
                                Actor pointActor = findActor("point_"+(j));
                                pointActor.setX(pointActor.getX() - 45);
                            }
                        }else{
                            for (int j = 1;j < 4;j += 2){
                                Actor pointActor = findActor("point_"+(j));
                                pointActor.setX(pointActor.getX() + 45);
                            }
                        }
                    }
                    setActorPos(curImageActor,findActor("point_"+curNum));
                    // Touch is turned off for the slot named by the loop index i, not for the
                    // drawn slot curNum.
                    findActor("point_"+i).setTouchable(Touchable.disabled);
                }
            }else{
                curImageActor = findActor(clickName[i],true);
            }
            // The winning actor is anchored to the first actor: x is that actor's centre plus 15,
            // and y is the first actor's top minus 1.4 of the winner's own height. Example: first
            // actor y = 100 and height 200, winner height 50 gives y = 300 - 70 = 230.
            if (i == 4 ){
                Actor actor = findActor(clickName[0]);
                curImageActor.setPosition(getCentre(actor).x+15,actor.getY() + actor.getHeight() - curImageActor.getHeight() * 1.4f);
            }
            // Final copies let the anonymous listener capture the loop index and the actor.
            final int finalI = i;
            final Actor finalCurImageActor = curImageActor;
            curImageActor.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (Constant.LOCKON)return;
                    if (finalI == 4)
                    {
                        // The winning click calls customPass with 1f, then slides the clicked
                        // actor 70 right and the chongzi actor 50 right over 0.5 s.
                        customPass(1f);
                        finalCurImageActor.addAction(Actions.moveBy(70,0,0.5f));
                        findActor("chongzi").addAction(Actions.moveBy(50,0,0.5f));
                        // The 0.5 s Timer delay matches the slide duration, so the marker lands on
                        // the actor's final centre; toFront raises it above the moved actors.
                        Timer.instance().scheduleTask(new Timer.Task() {
                            @Override
                            public void run() {
                                image_chongzi.toFront();
                                image_chongzi.setVisible(true);
                                image_chongzi.setPosition(finalCurImageActor.getX(Align.center), finalCurImageActor.getY(Align.center),Align.center);
                            }
                        },0.5f);
                    }else
                        disPass(finalCurImageActor);
                }
            });
        }
        // Called once after all five listeners are attached, whether or not the random placement
        // ran.
        SettingData.setLevelRandomStatu();
    }

    /**
     * Four numbered buttons labelled 8 to 11. Only index 2 (labelled 10) calls customPass, and
     * that click also replaces the static zu_13_kaobei pieces with a Spine animation.
     */
    private void level_2() {
        Log.d(TAG, "initUi level_2");
        //第二关
        String clickName[] = {"8","9","10","11","duobianxing_2_","title"};
        // title is a UI-layer actor, found with findUiActor, and is lifted 28 units.
        Actor title = findUiActor(clickName[5]);
        title.setY(title.getY() + 28);

        // Spine actor 14 is added hidden; only the winning click makes it visible and starts it.
        MySpineActor cows = game.animationManager.createSpineActor(14);
        addActor(cows);
        cows.setVisible(false);

        // Suffixes of the zu_13_kaobei actors hidden on a win. The empty suffix selects
        // zu_13_kaobei itself, so eleven actors are hidden.
        String cowsName[] = {"_2","_3","_4","_6","_7","_11","_6_0","_6_1","_9","_10",""};
        for (int i = 0; i < 4; i++) {
            Actor actor = findActor(clickName[i],true);
            final int curClikIndex = i;
            actor.addListener(new ButtonListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (Constant.LOCKON)return;
                    // Index 2 wins with a 1f customPass. Every other index calls disPass with its
                    // own actor.
                    if (curClikIndex == 2)
                    {
                        customPass(actor,1f);
                        cows.setVisible(true);
                        for (int j = 0;j < cowsName.length;j ++)
                            findActor("zu_13_kaobei" + cowsName[j]).setVisible(false);
                        cows.setAnimation("animation",false);
                    }
                    else
                        disPass(actor);
                }
            });
            // getLable builds a label for the number i + 8 (i = 0 gives "8") using the button as
            // reference. The label's touch is disabled so a press falls through to the button and
            // its listener.
            getLable(0,0,actor,47.65f,(i + 8) + "",1).setTouchable(Touchable.disabled);
            actor.setTouchable(Touchable.enabled);
        }
    }

    /**
     * Scatters four actors over four point_ slots, then leaves click handling to clickPass with
     * the four names and false.
     */
    private void level_3() {// 第三关
        Log.d(TAG, "initUi level_3");
        String clickName[] = {"zu_13","yanshu","zuanshi","mayi","tuceng_3"};

        // tuceng_4 is stretched horizontally by MainGame.getModScale, and isAddScale is cleared
        // before clickPass runs.
        findActor(clickName[4]).setScaleX(MainGame.getModScale());
        isAddScale = false;

        BitMap bitMap = new BitMap(4);
        for (int i = 0; i < 4; i++) {
            // All four draws come from the same BitMap instance.
            int rondeNum = MyRandom.Instance().random(bitMap);
            Vector2 vector2 = getCentre(findActor("point_" + rondeNum));
            Actor actor = findActor(clickName[i]);
            // Centres the actor on the slot by subtracting half its size. Example: slot centre
            // (200, 300) and size 80x60 give position (160, 270).
            actor.setPosition(vector2.x - actor.getWidth() / 2,vector2.y - actor.getHeight() / 2);
        }
        clickPass(clickName,4,false);
    }

    /**
     * Six pieces. zu_5_0 to zu_5_4 (indices 0 to 4) are each dragged together with the zu_6_ actor
     * of the same number, and a tap toggles the piece's alpha between 0 and 1. The bad actor is
     * index 5: it cannot be dragged, and it calls customPass from its second tap on.
     */
    private void level_4() {//第四关
        Log.d(TAG, "initUi level_4");
        String clickName[] = {"zu_5_","zu_6_","bad"};
        // Every tile starts as shown; one is hidden in the loop below.
        Arrays.fill(status,true);
        BitMap displayPoint = new BitMap(5);
        // Two draws from the same BitMap. checkBadNum picks the tile that starts hidden (alpha 0,
        // status false); clikCheckNum picks the tile whose position the bad actor takes.
        int checkBadNum = MyRandom.Instance().random(displayPoint);
        int clikCheckNum = MyRandom.Instance().random(displayPoint);
        for (int i = 0;i < 6;i++){
            final int curClickIndex = i;
            final Actor curImageBack;
            // Index 5 uses the bad actor; the other indices build names such as zu_5_3.
            if (curClickIndex == 5)
                curImageBack = findActor(clickName[2]);
            else
                curImageBack = findActor(clickName[0]+i);

            if (curClickIndex == checkBadNum) {
                status[checkBadNum] = false;
                // Hiding by alpha keeps the actor hittable in scene2d, so a tap can bring it back
                // through the status toggle.
                findActor(clickName[0]+checkBadNum).getColor().a = 0;
            }
            if (curClickIndex == clikCheckNum){
                Actor actor = findActor(clickName[2]);
                // The bad actor is moved to the tile's bottom-left corner when the loop reaches
                // that tile.
                actor.setPosition(curImageBack.getX(),curImageBack.getY());
            }

            // Per-piece anchor: the local touch point captured in touchDown and reused by every
            // pan of that piece.
            Vector2 vector1 = new Vector2();
            curImageBack.setTouchable(Touchable.enabled);
            curImageBack.addListener(new MyActorGestureListener(){
                float posX,posY;
                // Listener-local state. The first tap on the bad piece only sets badClicked.
                boolean badClicked = false;
                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    // Tap sequence for the bad piece: tap 1 finds badClicked false, sets it and
                    // returns; tap 2 finds it true and calls customPass.
                    if (curClickIndex == 5) {
                        if (badClicked)
                            customPass(curImageBack);
                        badClicked = true;
                        return;
                    }
                    // Toggle rule: a shown tile (status true) goes to alpha 0 and false, and a
                    // hidden one goes to alpha 1 and true.
                    if (status[curClickIndex]){
                        curImageBack.getColor().a = 0;
                        status[curClickIndex] = false;
                    }else{
                        curImageBack.getColor().a = 1;
                        status[curClickIndex] = true;
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    Log.d(TAG, "curIndexClick: "+curClickIndex);
                    // checkBount is cleared at the start of each drag, before pan calls
                    // checkBounts.
                    checkBount = false;
                    vector1.set(x,y);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // On release, the piece and its zu_6_ partner are passed to overBorderAdjust
                    // separately.
                    overBorderAdjust(curImageBack);
                    Actor datas = findActor(clickName[1] + curClickIndex);
                    overBorderAdjust(datas);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    // The bad piece is never moved by a drag.
                    if (curClickIndex == 5)return;
                    // x and y are local to the piece, which moves on every pan, so adding x minus
                    // the anchor keeps the touched point under the finger. Example: anchor (10,
                    // 10) and a pan at local (25, 12) move the piece 15 right and 2 up.
                    posX = curImageBack.getX() + x - vector1.x;
                    posY = curImageBack.getY() + y - vector1.y;
                    curImageBack.setPosition(posX,posY);

                    Actor datas = findActor(clickName[1] + curClickIndex);
                    // The partner is set to the same x and y rather than moved by a delta, so it
                    // snaps onto the tile's corner on the first pan.
                    datas.setPosition(posX,posY);
                    checkBounts(curImageBack);
                }
            });

        }

    }

    /**
     * Four draggable actors are replaced by MyImage(1.4f, 1.4f) via convertType, and a tap on any
     * of them calls disPass at its centre. Only index 3 (zu_13_1) can win, when checkBounts
     * accepts its new corner against the limits computed in pan.
     */
    private void level_5() {
        Log.d(TAG, "initUi level_5");
        String clickName[] = {"zu_16_2","zu_17_3","zu_5_4","zu_13_1"};
        // isPass is reset here and then acts as a lock: once pan sets it, none of the four actors
        // follows a drag any more.
        isPass = false;
        for (int i = 0; i < clickName.length;i ++) {
            final int curClikIndex = i;
            final MyImage actor = new MyImage(1.4f, 1.4f).convertType(findActor(clickName[i]), scene);
            actor.setTouchable(Touchable.enabled);
            Vector2 vector = new Vector2();
            actor.addListener(new MyActorGestureListener() {
                float posX, posY;

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    disPass(getCentre(actor).x, getCentre(actor).y);
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    checkBount = false;
                    vector.set(x, y);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // Index 3 is left where it is released; the other three go through
                    // overBorderAdjust.
                    if (curClikIndex != 3)
                        overBorderAdjust(actor);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    if (isPass) return;
                    posX = actor.getX() + x - vector.x;
                    posY = actor.getY() + y - vector.y;
                    actor.setPosition(posX, posY);
                    // Win test for index 3. checkBounts gets the new corner plus four limits built
                    // from MainGame.height, the bgBar UI actor's height, half the actor's size,
                    // Var.ADJUST_DISTANCE and Var.SCENE_SCALE. On success, customPass gets a point
                    // 120 right of and 180 above the corner, together with Var.PASS_DELAY.
                    if (curClikIndex == 3 && checkBounts(new Vector2(posX, posY),
                            (MainGame.height - findUiActor("bgBar").getHeight() - actor.getWidth() / 2 + Var.ADJUST_DISTANCE) * Var.SCENE_SCALE,
                            -actor.getHeight() / 2 + Var.ADJUST_DISTANCE - 10,
                            -actor.getWidth() / 2 / Var.SCENE_SCALE, MainGame.width - actor.getWidth() / 2))
                    {
                        isPass = true;
                        customPass(posX + 120 ,posY + 180,Var.PASS_DELAY);
                    }else{
                        // Every other pan, including index 3 when the test fails, goes through the
                        // single-actor overload of checkBounts.
                        checkBounts(actor);
                    }
                }
            });
        }
    }

    /**
     * A numeric keypad made of ten digit keys, Erase and OK, each with a generated label, plus a
     * cursor and a text label showing numText. Entering exactly 15 and pressing OK (or juxing_4)
     * hides the keypad and plays Spine animation 17; any other entry calls disPass.
     */
    private void level_6() {
        Log.d(TAG, "initUi level_6");
        String clickName[] = {"0","1","2","3","4","5","6","7","8","9","Erase","OK","juxing_4"};

        Actor title = findUiActor("title");
        title.setY(title.getY() + 28);

        MySpineActor animation = game.animationManager.createSpineActor(17);
        addActor(animation);
        animation.setVisible(false);
        // The animation is placed at the corner of the 0 key, 10 units lower.
        animation.setPosition(findActor(clickName[0]).getX(),findActor(clickName[0]).getY() - 10);

        // This local array of 12 shadows the four-entry labels field used by level_7. Entries 0 to
        // 11 cover the ten digits, Erase and OK, but not juxing_4.
        final Label labels[] = new Label[12];
        for (int i = 0; i < labels.length; i++) {
            Actor actor = findActor(clickName[i]);
            // Erase and OK get the smaller 37.3 size; the digits get 44.874.
            float size = (i == 10 || i == 11)? 37.3f:44.874f;
            labels[i] = getLable(0,0,actor,size,clickName[i],Align.center);
            labels[i].setTouchable(Touchable.disabled);
            actor.setTouchable(Touchable.enabled);
        }
        // xingzhuang_2 is detached and re-added through addActor. The drag handlers also call
        // toFront on every touch and drag, which raises it within its parent.
        Actor txtImage = findActor("xingzhuang_2",true);
        txtImage.remove();
        addActor(txtImage);

        txtImage.addListener(new ClickListener(){
            float posX,posY;
            Vector2 vector2 = new Vector2();
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (Constant.LOCKON)return false;
                checkBount = false;
                txtImage.toFront();
                vector2.set(x,y);
                return true;
            }

            // Uses the same anchor-delta drag as the other levels; super is called so
            // ClickListener keeps its own pressed state.
            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                if (Constant.LOCKON)return;
                posX = txtImage.getX() + x - vector2.x;
                posY = txtImage.getY() + y - vector2.y;
                txtImage.setPosition(posX,posY);
                txtImage.toFront();
                checkBounts(txtImage);
                super.touchDragged(event, x, y, pointer);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (Constant.LOCKON)return;
                overBorderAdjust(txtImage);
                super.touchUp(event, x, y, pointer, button);
            }
        });

        // 输入框光标
        Actor cursor = findActor(clickName[12]);
        // setCursor is applied to juxing_4, which is then moved down 6 units and later shifted
        // right as digits are typed.
        setCursor(cursor,true);
        cursor.setY(cursor.getY() - 6);

        final Label curNum = new Label("",numStyle);
        // The y offset uses the label's preferred height before the 0.6 font scale is applied on
        // the next line.
        Vector2 curPos = new Vector2(cursor.getX(),cursor.getY() + curNum.getPrefHeight() / 3 - 5);
        curNum.setFontScale(0.6f,0.6f);
        curNum.setPosition(curPos.x,curPos.y);
        curNum.setName("curNum");
        addActor(curNum);

        //数字按键监听
        Vector2 cursorPos = new Vector2(cursor.getX(),cursor.getY());
        // The loop covers all 13 names, so juxing_4 (index 12) also gets a listener and acts like
        // OK through case 12. cursorPos holds the cursor's start: Erase restores it, and every
        // digit step measures from it.
        for (int i = 0;i < 13;i ++){
            Actor actor = findActor(clickName[i]);
            actor.setTouchable(Touchable.enabled);
            final int curClikIndex = i;
            final Vector2 cursorPos1 = cursorPos;
            actor.addListener(new ButtonListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (Constant.LOCKON)return;
                    Actor btnClick;
                    switch (curClikIndex)
                    {
                        //数字 0~9
                        default:
                            // Digits 0 to 9 land here. Up to 12 digits are appended, and past that
                            // the text stays as it is. The cursor moves to its start x plus 0.48
                            // of its width per digit; e.g. width 20 and three digits give start +
                            // 28.8.
                            btnClick = findActor(curClikIndex+"");
                            if (countN < 12){
                                numText += curClikIndex+"";
                                countN += 1;
                                cursor.setPosition(cursorPos1.x+cursor.getWidth()*0.48f*countN,cursor.getY());
                            }
                            curNum.setText(numText);
                            break;
                        //清空
                        case 10:
                            // Erase empties the text, resets the digit count to 0 and returns the
                            // cursor to its start.
                            btnClick = findActor(clickName[10]);
                            numText = "";
                            countN = 0;
                            curNum.setText(numText);
                            cursor.setPosition(cursorPos1.x,cursorPos1.y);
                            break;
                        //ok
                        case 11:
                        case 12:
                            // OK and juxing_4 compare the whole entry with "15", so "015" or "150"
                            // fails.
                            btnClick = findActor(clickName[11]);
                            if (numText.equals(15+""))
                            {
                                customPass(actor,1.5f);
                                // Hides every key and the cursor by name. labels has one entry
                                // fewer than clickName, hence the guard on the last index.
                                for (int j = 0;j < clickName.length;j ++){
                                    findActor(clickName[j]).setVisible(false);
                                    if (j != clickName.length-1)
                                        labels[j].setVisible(false);
                                }
                                findActor("yuanjiaojuxing_5").setVisible(false);
                                animation.setVisible(true);
                                animation.setAnimation("animation",false);
                            }else{
                                disPass(actor);
                            }
                            break;
                    }
                    // btnClick is the pressed key, or OK for case 12, and its touch is set to
                    // enabled after every press.
                    btnClick.setTouchable(Touchable.enabled);
                }
            });
        }

    }

    /**
     * 秤砣
     */
    private void level_7() {
        // Four weight actors with kg labels, with tuceng_17 (index 0) as the target. Dropping one
        // of the other three onto the target hides that weight and adds its mass to the total
        // shown in labels[0]. Once three drops are counted, tapping the target calls customPass
        // and starts Spine animation 18.
        Log.d(TAG, "initUi level_7");
        String clickName[] = {"tuceng_17","tuceng_10","tuceng_19","tuceng_12","point_"};
        String typeText[] = {"5kg","20kg","12.5kg","7.26kg"};

        // weight and actor_weight come from the same lookup. Its position is stored in startPos7
        // before random placement, so the win sequence returns it to its layout spot.
        Actor weight = findActor(clickName[0]);
        weight.setTouchable(Touchable.enabled);

        BitMap displayPoint = new BitMap(4);
        Actor actor_weight = findActor(clickName[0]);
        startPos7.set(actor_weight.getX(),actor_weight.getY());
        for (int i = 0;i < 4;i ++){
            Actor actor = findActor(clickName[i],true);
            // Random placement runs only when getLevelRandomStatu is true: each weight is centred
            // on a point_ slot drawn from the shared BitMap. setLevelRandomStatu is called after
            // the loop either way.
            if (SettingData.getLevelRandomStatu())
            {
                Vector2 vector2 = getCentre(findActor(clickName[4]+MyRandom.Instance().random(displayPoint)));
                actor.setPosition(vector2.x - actor.getWidth() / 2,vector2.y - actor.getHeight() / 2);
            }

            // Fills the four-entry labels field. Each label is centred above its weight, half its
            // own height above the top edge.
            labels[i] = FontManage.Instance().getLabel(0,0,typeText[i]);
            labels[i].setTouchable(Touchable.disabled);
            addActor(labels[i]);
            labels[i].setAlignment(Align.center);
            labels[i].setPosition(actor.getX(Align.center),actor.getY() + actor.getHeight() + labels[i].getHeight() / 2,Align.center);

            // countN serves as the drop counter. Zeroing it inside the loop has the same effect as
            // zeroing it once before the loop.
            countN = 0;
            actor.toFront();
            // ani is always the target found without the second argument. Only the listener built
            // with curClikIndex 0 can take the winning tap branch.
            addListener_7(weight,actor,i);
        }

        SettingData.setLevelRandomStatu();
    }
    /**
     * Position of the target before random placement. The win sequence moves the target back here,
     * and each Spine actor 18 is placed here.
     */
    Vector2 startPos7 = new Vector2();
    /**
     * Weight labels for level_7; labels[0] also shows the running total.
     */
    Label labels[] = new Label[4];
    /**
     * Masses matching typeText. nums[0] is the running total: it starts at the target's 5, and
     * each successful drop adds that weight's entry.
     */
    float[] nums = new float[]{5,20,12.5f,7.26f};

    /**
     * Attaches drag, drop and tap handling for one weight. Each call creates its own hidden Spine
     * actor 18 at startPos7, and only the one made for index 0 can be shown, because the winning
     * tap requires curClikIndex 0.
     */
    public void addListener_7(Actor ani, Actor actor, int curClikIndex)
    {
        Vector2 vector = new Vector2();
        Vector2 vector1 = new Vector2();
        MySpineActor animation = game.animationManager.createSpineActor(18);
        addActor(animation);
        animation.setVisible(false);
        animation.setPosition(startPos7.x,startPos7.y);
        actor.addListener(new MyActorGestureListener(){
            float posX,posY;
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (Constant.LOCKON)return;
                checkBount = false;
                // vector1 is the pre-drag position used to snap back on a missed drop; vector is
                // the local anchor used by pan.
                vector1.set(actor.getX(),actor.getY());
                vector.set(x,y);
                isPass = false;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (Constant.LOCKON)return;
                Actor boxActor = ani;

                // Drop test: checkRectangle gets the target's corners and the dragged weight's
                // corners at its last pan position (posX, posY).
                if (actor != ani && checkRectangle(new Vector2(boxActor.getX(),boxActor.getY()),
                        new Vector2(boxActor.getX() + boxActor.getWidth(), boxActor.getY() + boxActor.getHeight()),
                        new Vector2(posX,posY),
                        new Vector2(posX + actor.getWidth(),posY + actor.getHeight())))
                {
                    actor.setVisible(false);
                    countN += 1;
                    labels[curClikIndex].setVisible(false);
                    nums[0] += nums[curClikIndex];

                    // The ".00" pattern prints two decimals. Example: dropping 20 first gives 5 +
                    // 20 = 25, shown as "25.00kg"; after all three drops the total is 44.76, shown
                    // as "44.76kg".
                    String str = new DecimalFormat(".00").format(nums[0]);
                    labels[0].setText(str+"kg");
                    // addScaleAction is applied to the target after each successful drop.
                    addScaleAction(boxActor);
                }
                else{
                    // A missed drop returns the actor to where touchDown found it.
                    actor.setPosition(vector1.x,vector1.y);
                }

                overBorderAdjust(actor);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                if (Constant.LOCKON)return;
                posX = actor.getX() + x - vector.x;
                posY = actor.getY() + y - vector.y;
                actor.setPosition(posX, posY);
            }

            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                if (Constant.LOCKON)return;
                // Wins only when three drops are counted and the listener belongs to index 0. Any
                // other tap calls disPass with the tapped actor.
                if (countN == 3 && curClikIndex == 0)
                {
                    customPass(ani,1.7f);
                    for (int j = 0;j < labels.length;j ++)
                        labels[j].setVisible(false);
                    // The target slides back to startPos7 over 0.5 s and then fades out; the Timer
                    // starts the animation after the same 0.5 s.
                    ani.addAction(Actions.sequence(
                            Actions.moveTo(startPos7.x,startPos7.y,0.5f),
                            Actions.fadeOut(0.01f)));
                    Timer.instance().scheduleTask(new Timer.Task() {
                        @Override
                        public void run() {
                            animation.setVisible(true);
                            animation.setAnimation("animation",false);
                        }
                    }, 0.5f);
                    // countN is cleared so counting can start again.
                    countN = 0;
                }
                else
                    disPass(actor);
            }
        });
    }

    /**
     * 加减游戏
     */
    private void level_8() {
        // Counter puzzle: minus and plus change countN, Clear sets it to 0, and OK wins only at
        // 12. A draggable panel (Panel_1) carries the wenhao button with it, and tapping either
        // one calls disPass at the tapped point.
        Log.d(TAG, "initUi level_8");
        String clickName[] = {"wenhao","duobianxing_2","duobianxing_2_kaobei","clear","ok","Panel_1"};
        Actor textbtn = findActor(clickName[0]);
        textbtn.setTouchable(Touchable.enabled);
        textbtn.addListener(new MyActorGestureListener(){
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                if (Constant.LOCKON)return;
                // x and y are local, so adding the actor's position turns them into parent
                // coordinates for disPass.
                disPass(textbtn.getX() + x,textbtn.getY() + y);
            }
        });


        final Actor textImage = findActor(clickName[5]);
        textImage.setTouchable(Touchable.enabled);
        textImage.toFront();
        textImage.addListener(new MyActorGestureListener(){
            Vector2 vector1 = new Vector2();
            Vector2 vector2 = new Vector2();
            Vector2 centre = new Vector2();
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (Constant.LOCKON)return;
                checkBount = false;
                vector1.set(x,y);
                // The anchor is converted to parent coordinates because the panel moves during the
                // drag, which would shift local coordinates with it.
                textImage.localToParentCoordinates(vector1);
            }

            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                if (Constant.LOCKON)return;
                disPass(textImage.getX() + x,textImage.getY() + y);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                if (Constant.LOCKON)return;
                vector2.set(x,y);
                textImage.localToParentCoordinates(vector2);
                // The panel and wenhao both move by the parent-space delta since the last event.
                // The anchor is then advanced, so each pan applies only the new movement.
                textImage.setPosition(textImage.getX() + vector2.x - vector1.x,textImage.getY() + vector2.y - vector1.y);
                textbtn.setPosition(textbtn.getX() + vector2.x - vector1.x,textbtn.getY() + vector2.y - vector1.y);
                vector1.set(vector2);
                checkBounts(textImage);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (Constant.LOCKON)return;
                overBorderAdjust(textImage);
                centre = getCentre(textImage);
                // On release, wenhao is re-placed from the panel centre: x = centre.x - wenhao
                // width / 2 - panel width / 2, and y likewise minus a further 6. Example: centre
                // (300, 400), panel 200x100 and wenhao 40x40 give (180, 324).
                textbtn.setPosition(centre.x - textbtn.getWidth()/2 - textImage.getWidth() / 2,centre.y - textbtn.getHeight() / 2 - textImage.getHeight() / 2 - 6);
                textImage.toFront();
            }
        });

        // Shows countN. The 0.7 font scale is replaced by 1.18 a few lines below.
        final Label numLabel = new Label("0",numStyle);
        numLabel.setFontScale(0.7f,0.7f);
        addActor(numLabel);
        Actor btnImage1 = findActor(clickName[1]);
        Actor btnImage2 = findActor(clickName[2]);
        Vector2 vector2 = new Vector2(btnImage1.getX() + btnImage1.getWidth(),btnImage1.getY());
        numLabel.setFontScale(1.18f, 1.18f);
        // The label spans the gap between the two buttons: its width is the second button's x
        // minus the first button's right edge. Example: first button at x 100 with width 80 and
        // second at x 300 give a label 120 wide at x 180.
        numLabel.setSize(btnImage2.getX() - (btnImage1.getX() + btnImage1.getWidth()),btnImage1.getHeight());
        numLabel.setPosition(vector2.x,vector2.y);
        numLabel.setAlignment(Align.center);
        numLabel.setWrap(true);

        //加减部分 clickName: 1 减 2 加 3 Clear 4 OK
        for (int i = 1;i < 5;i ++){
            Actor actor = findActor(clickName[i]);
            actor.setTouchable(Touchable.enabled);
            final int curClickIndex = i;
            actor.addListener(new ButtonListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (Constant.LOCKON)return;
                    // Minus acts only above zero, so the count never goes negative. Plus has no
                    // upper bound, and Clear sets the count to zero.
                    if (curClickIndex == 1 && countN > 0)
                        countN -= 1;
                    else if (curClickIndex == 2)
                        countN += 1;
                    else if (curClickIndex == 3)
                        countN = 0;
                    else if (curClickIndex == 4 ){
                        // OK wins only at exactly 12, e.g. twelve plus presses from zero; a win
                        // also fades wenhao out over 0.7 s.
                        if (countN == 12)
                        {
                            customPass(actor,1f);
                            findActor(clickName[0]).addAction(Actions.fadeOut(0.7f));
                        }else{
                            disPass(actor);
                        }
                    }

                    // isJustPos tracks whether the count has two digits: false at 9 or below, true
                    // from 10 up.
                    if (countN <= 9){
                        isJustPos = false;
                    }else if (!isJustPos){
                        isJustPos = true;
                    }
                    // The label is refreshed after every press, including OK and a minus press at
                    // zero.
                    numLabel.setText(countN+"");
                }
            });
        }
    }

    //判断当前计数器参与的计算是1位数还是2位数的标记
    private boolean isJustPos = false;

    /**
     * Ten actors. The first five (indices 0 to 4) start visible, and the last five start hidden.
     * Each click handler ends by calling customPass with the clicked actor.
     */
    private void level_9() {
        Log.d(TAG, "initUi level_9");
        String clickName[] = {"duobianxing_1_kaobei_1_5","duobianxing_1_kaobei_1_6","duobianxing_1_kaobei_1_7",
                "duobianxing_1_kaobei_1_8","duobianxing_1_kaobei_1_9",
                "duobianxing_1_kaobei_1","duobianxing_1_kaobei_1_1","duobianxing_1_kaobei_1_2",
                "duobianxing_1_kaobei_1_3","duobianxing_1_kaobei_1_4"};
        for (int i = 0;i < clickName.length;i++){
            Actor actor = scene.findActor(clickName[i]);
            if (i > 4)
                actor.setVisible(false);
            final int curClikIndex = i;
            addClickListener(actor, new Runnable() {
                @Override
                public void run() {
                    // The handler first hides indices 5 to 9, then reveals curClikIndex + 1 of
                    // them, counting down. Example: a click on index 2 gives count 3 and shows
                    // indices 7, 6 and 5.
                    for (int j = 1;j < 6;j ++)
                        findActor(clickName[j+4]).setVisible(false);
                    Log.d(TAG, "curClikIndex: "+curClikIndex);
                    int count = curClikIndex+1;
                    while (count > 0){
                        findActor(clickName[count+4]).setVisible(true);
                        count--;
                    }

                    customPass(actor);
                }
            });
        }
    }

    /**
     * Actors 1, 2, 2_1 and 4 can be dragged, while jiahao and denghao only respond to taps.
     * Dragging actor 1 (index 0) into the band around the Spine animation's y wins; otherwise a
     * released actor snaps back to where its drag began.
     */
    private void level_10() {
        Log.d(TAG, "initUi level_10");
        String clickName[] = {"1","2","2_1","4","jiahao","denghao"};
        MySpineActor animation = game.animationManager.createSpineActor(19);
        addActor(animation);
        animation.setVisible(false);
        // Spine actor 19 sits at the position of 2_1, and its y defines the winning band.
        animation.setPosition(findActor(clickName[2]).getX(),findActor(clickName[2]).getY());
        isPass = false;
        for (int i = 0;i < clickName.length;i ++){
            final int curClikIndex = i;
            final Actor actor = findActor(clickName[i]);
            actor.setTouchable(Touchable.enabled);

            // Per-actor touch anchor, shared by touchDown and pan.
            final Vector2 vector1 = new Vector2();
            actor.addListener(new MyActorGestureListener(){
                float posX,posY;
                Vector2 vector2 = new Vector2();
                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    if (Constant.LOCKON)return;
                    disPass(actor.getX()+actor.getWidth()/2,actor.getY()+actor.getHeight()/2);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    // Indices 4 and 5 (jiahao, denghao) never move.
                    if (curClikIndex > 3)return;
                    posX = actor.getX() + x - vector1.x;
                    posY = actor.getY() + y - vector1.y;
                    actor.setPosition(posX, posY);
                    // The move is applied before this check. Once isPass is set, a drag still
                    // moves the actor but runs no further win test.
                    if (isPass)return;
                    if (curClikIndex == 0)
                    {
                        // This local vector2 shadows the listener field of the same name that
                        // holds the snap-back position.
                        Vector2 vector2 = new Vector2(posX,posY);
                        // Limits passed to checkBounts: animation y + 100, animation y - 100,
                        // minus half the actor's height, and screen width minus half the actor's
                        // width.
                        if (checkBounts(vector2,animation.getY()+100, animation.getY()-100,-actor.getHeight()/2,
                                MainGame.width - actor.getWidth()/2))
                        {
                            isPass = true;
                            Actor beijing = findActor("beijing");
                            // A bare Actor used only as the location for customPass, centred 40
                            // below the centre of beijing.
                            Actor pointActor = new Actor();
                            pointActor.setPosition(getCentre(beijing).x,getCentre(beijing).y-40,Align.center);
                            customPass(pointActor,1f);
                            // All six actors are hidden, leaving only the animation.
                            for (int j = 0;j < clickName.length;j ++)
                                findActor(clickName[j]).setVisible(false);
                            animation.setVisible(true);
                            animation.setAnimation("animation",false,0);
                            return;
                        }

                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (Constant.LOCKON)return;
                    // vector2 records the pre-drag position; touchUp restores it unless the drag
                    // won.
                    vector2.set(actor.getX(),actor.getY());
                    vector1.set(x,y);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (Constant.LOCKON)return;
                    if (!isPass)
                        actor.setPosition(vector2.x,vector2.y);
                }
            });
        }
    }

    /**
     * 找字母
     */
    private void level_11() {
        // Text-entry puzzle. Tapping the input box or its placeholder opens platform text input
        // through PlatformManager, and OK checks Constant.INPUT_TEXT. An accepted answer hides
        // sixteen letter actors and plays Spine animation 20; a rejected one clears the stored
        // text and then calls disPass.
        Log.d(TAG, "initUi level_11");
        String clickName[] = {"yuanjiaojuxing_2","enter__","ok"};
        String words[] = {"a","e","i","m","b","d","f","h","c","g","_","o","D_1","F_1","H_1","j"};
        final MySpineActor ani = game.animationManager.createSpineActor(20);
        addActor(ani);
        ani.setVisible(false);
        // The animation is placed 15 units left of D_1.
        ani.setPosition(findActor("D_1").getX() - 15,findActor("D_1").getY());

        // Both yuanjiaojuxing_2 and enter__ open input. The enter__ placeholder is then hidden,
        // and getInputText receives the box actor.
        for (int i = 0;i < 2;i++){
            Actor clikActor = scene.findActor(clickName[i]);
            clikActor.setTouchable(Touchable.enabled);
            clikActor.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (Constant.LOCKON)return;
                    PlatformManager.instance.inputMethod(1);
                    findActor(clickName[1]).setVisible(false);
                    getInputText(findActor(clickName[0]),1);
                }
            });
        }
        final Actor ok = scene.findActor(clickName[2]);
        ok.setTouchable(Touchable.enabled);
        ok.addListener(new ButtonListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (Constant.LOCKON)return;
                // By operator precedence this reads (not empty and equals "H") or equals "h", so
                // exactly "H" or "h" is accepted.
                if ((!Constant.INPUT_TEXT.isEmpty() && Constant.INPUT_TEXT.equals("H")) || Constant.INPUT_TEXT.equals("h"))
                {
                    customPass(ok,1.8f);
                    for (int j = 0;j < words.length;j ++)
                        findActor(words[j]).setVisible(false);
                    ani.setVisible(true);
                    ani.setAnimation("animation",false);
                }else{
                    // INPUT_TEXT is cleared and setInputText runs before disPass.
                    Constant.INPUT_TEXT = "";
                    setInputText();
                    disPass(ok);
                }

            }
        });
    }



    /**
     * 填数字
     */
    private void level_12() {
        // Order puzzle: six pictures (indices 0 to 5) are tapped in turn. The n-th tap shows
        // number actor num_n at the layout spot of num_(c + 1), where c is the tapped picture's
        // index. Five taps in the order held in pos win; a sixth tap resets the round with
        // disPass.
        Log.d(TAG, "initUi level_12");
        String clickName[] = {"xiong","8","9","xiaoniao","zu_13","3","num_1","num_2","num_3","num_4","num_5","num_6"
        };
        Actor title = findUiActor("title");
        // The title is narrowed by 200 and re-centred on x = 360; e.g. width 600 becomes 400,
        // placed at x = 160.
        title.setWidth(title.getWidth() - 200);
        title.setX(360 - title.getWidth() / 2);

        countN = 0;
        // Expected tap order is picture 3, 4, 5, 1, 2. states records the picture index of each
        // tap: six entries, -1 when empty.
        final int[] pos = new int[]{3,4,5,1,2};
        final int[] states = new int[pos.length+1];
        Arrays.fill(states,-1);

        final Vector2[] move = new Vector2[6];

        //将要填入的num存入指定数组中方便动画调用
        for (int i = 0;i < move.length;i ++){
            // move[i] is where num_(i + 1) stands in the layout. It is read by picture index, so
            // picture i's number always appears at num_(i + 1)'s spot.
            Actor numActor = findActor(clickName[i+6]);
            move[i] = new Vector2(numActor.getX(),numActor.getY());
        }

        for (int i = 0;i < 12;i ++){
            final int curClikIndex = i;
            if (curClikIndex < move.length){
                final MyImage numActor;
                // Pictures 1, 2 and 5 are converted with MyImage(2f, 2f); the rest use the
                // no-argument MyImage.
                if (curClikIndex == 1 || curClikIndex == 2 || curClikIndex == 5){
                    numActor = new MyImage(2f,2f).convertType(findActor(clickName[i]),scene);
                }else{
                    numActor = new MyImage().convertType(findActor(clickName[i]),scene);
                }
                numActor.setTouchable(Touchable.enabled);
                final Vector2[] finalNum = move;
                final int[] finalStates = states;
                final int[] finalTarget = pos;

                numActor.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Clicks are ignored while Constant.CHANGE_LAYER or isPass is set.
                        if (Constant.CHANGE_LAYER)return;
                        if (isPass)return;
                        // The number actor for this step is chosen by countN before it is
                        // incremented: the first tap uses num_1, the sixth num_6.
                        final Actor datasMove = findActor(clickName[countN + 6]);
                        datasMove.setPosition(0,0);
                        datasMove.setPosition(finalNum[curClikIndex].x,finalNum[curClikIndex].y);
                        datasMove.setVisible(true);
                        finalStates[countN] = curClikIndex;
                        countN += 1;
                        int count = 0;
                        // From the fifth tap on, count is the length of the prefix of states that
                        // matches pos, stopping at the first mismatch. Example: taps 3, 4, 5, 1, 2
                        // give count 5; taps 3, 4, 2, ... give count 2.
                        if (countN >=5)
                        {
                            for (int i = 0;i < finalTarget.length;i ++){
                                if (finalTarget[i] == finalStates[i])
                                    count += 1;
                                else
                                    break;
                            }
                            // The sixth tap resets the round. countN and states are cleared, and
                            // the picture's touch is off during a 1 s delay; after it, all number
                            // actors are hidden and touch is restored.
                            if (countN == 6){
                                countN = 0;
                                Arrays.fill(finalStates,-1);
                                numActor.setTouchable(Touchable.disabled);
                                disPass(numActor.getX()+x,numActor.getY()+y);
                                // timer is an actor used for delays. clearActions drops any
                                // pending reset before the new one is queued.
                                timer.clearActions();
                                timer.addAction(Actions.delay(1f, Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        for (int i = 6;i < clickName.length;i ++){
                                            findActor(clickName[i]).setVisible(false);
                                        }
                                        numActor.setTouchable(Touchable.enabled);
                                    }
                                })));
                            }
                        }
                        // count equals 5 exactly when the first five taps match pos.
                        if (count == 5){
                            customPass(numActor);
                        }
                    }
                });
            }else{
                // Indices 6 to 11 are the number actors. They start hidden and are shown one per
                // tap.
                findActor(clickName[i]).setVisible(false);
            }
        }
    }

    /**
     * Coin toss. Tapping Head or Tail starts a flip animation and stores that side in
     * fristFrontStatus (1 for Head, 0 for Tail). Tapping the other side while the flip runs stores
     * it in selectFrontStatus. addCoinAction judges the round 2.8 s after the flip starts and wins
     * only when the two sides differ.
     */
    private void level_13() {
        Log.d(TAG, "initUi level_13");
        String clickName[] = {"yuanjiaojuxing_4","yuanjiaojuxing_4_kaobei","zu_14_kaobei","zu_14_kaobei_4",
                "yuanjiaojuxing_5","zu_14_kaobei_2","zu_14","zu_14_kaobei_3","yuanjiaojuxing_5_0","zu_14_kaobei_5"
        };

        // Reset before the round; -1 means no side has been chosen.
        fristFrontStatus = -1;
        Actor endActor = findActor(clickName[4]);
        // Coin frames 2 to 9 start hidden, then zu_14 (index 6) is shown as the resting coin.
        for (int i = 2;i < clickName.length;i ++)
            findActor(clickName[i]).setVisible(false);
        findActor(clickName[6]).setVisible(true);
        Sprite images[] = new Sprite[8];
        // Eight frame sprites come from the level_13 plist, one region per name in
        // clickName[2..9], each with a .webp suffix.
        PlistAtlas atlas = (PlistAtlas) asset.assetManager.get("atlas/ui/csi/levels/level_1_20/level_13.plist");
        for (int i = 0;i < images.length;i ++){
            Actor actor = findActor(clickName[i+2]);
            System.out.println("name: "+actor.getName());
            TextureAtlas.AtlasRegion region = atlas.findRegion("ui/image/levels/level_1_20/level_13/"+clickName[i+2]+".webp");
            images[i] = new Sprite(region);
            // Each sprite and its actor share one spot: horizontally centred on endActor's centre
            // using the actor's width, at endActor's y.
            images[i].setPosition(getCentre(endActor).x - actor.getWidth() / 2, endActor.getY());
            actor.setPosition(images[i].getX(), images[i].getY());
        }
        Constant.PLAY_ANIMATION = true;
        FrameAnimActor coinAni = new FrameAnimActor(images);
        coinAni.setVisible(true);
        // The frame animation is added paused. The first tap of a round enables it, and
        // addCoinAction pauses it again after 2 s.
        coinAni.setActEnable(false);
        addActor(coinAni, "coinAni");

        // Two idle actors that only run the 3.2 s delay clearing isReset after a Head or Tail
        // flip.
        MyImage dealy1 = new MyImage();
        addActor(dealy1);
        MyImage dealy2 = new MyImage();
        addActor(dealy2);

        // Marks neither side as tapped and clears isPass for the new level.
        Arrays.fill(isClick,false);
        isPass = false;
        final Actor frontActor = findActor(clickName[0]);
        frontActor.setTouchable(Touchable.enabled);
        final MyLabel label = new MyLabel("Head",numStyle);
        label.setTouchable(Touchable.disabled);
        label.setText("Head");
        label.setScale(0.6f);
        // Labels are centred horizontally by preferred width and sit 0.74 of their preferred
        // height below the button centre.
        label.setPosition(getCentre(frontActor).x - label.getPrefWidth()/2,
                getCentre(frontActor).y - label.getPrefHeight() * 0.74f);
        addActor(label,"frontLabel");

        final Actor backActor = findActor(clickName[1]);
        backActor.setTouchable(Touchable.enabled);
        final MyLabel label1 = new MyLabel("Tail",numStyle);
        label1.setTouchable(Touchable.disabled);
        label1.setText("Tail");
        label1.setScale(0.6f);
        label1.setPosition(getCentre(backActor).x - label1.getPrefWidth() / 2,
                getCentre(backActor).y - label1.getPrefHeight() * 0.74f);
        addActor(label1,"backLabel");

        frontActor.addListener(new MyActorGestureListener(){
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                // isClick[0] blocks a second Head tap in a row. The pair is flipped on each tap,
                // so Head and Tail taps must alternate.
                if (isClick[0] || isPass)return;
                // checkButton(false) dims Head, restores Tail and sets curFront to true.
                checkButton(backActor, frontActor,false);
                isClick[0] = true;
                isClick[1] = false;
                // If no flip is running, this tap starts one with Head as the first side (1);
                // during a flip it only records Head as the later choice.
                if (!isAction){
                    coinAni.setActEnable(true);
                    findActor(clickName[2]).setVisible(false);
                    findActor(clickName[6]).setVisible(false);
                    addCoinAction(coinAni,clickName,backActor,frontActor,1);

                    // isReset returns to false after 3.2 s. That is after the judgement at 2.8 s
                    // in addCoinAction, so the next round's judgement can run.
                    dealy1.clearActions();
                    dealy1.addAction(Actions.delay(3.2f, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            isReset = false;
                        }
                    })));
                }else{
                    selectFrontStatus = 1;
                }
            }
        });

        backActor.addListener(new MyActorGestureListener(){
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                // Mirror of the Head handler, with Tail as side 0 and isClick[1] as the guard.
                if (isClick[1] || isPass)return;
                checkButton(backActor, frontActor,true);
                isClick[0] = false;
                isClick[1] = true;
                if (!isAction){
                    coinAni.setActEnable(true);
                    findActor(clickName[2]).setVisible(false);
                    findActor(clickName[6]).setVisible(false);
                    addCoinAction(coinAni,clickName,backActor,frontActor,0);

                    dealy2.clearActions();
                    dealy2.addAction(Actions.delay(3.2f, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            isReset = false;
                        }
                    })));
                }else{
                    selectFrontStatus = 0;
                }
            }
        });
    }

    /**
     * Dims the tapped button to 0.8 grey and restores the other to white. flag true means Tail was
     * tapped (curFront false); false means Head (curFront true). curFront later picks the button
     * that addCoinAction hands to customPass or disPass.
     */
    public void checkButton(Actor backActor, Actor frontImage,boolean flag){
        if (flag) {
            curFront = false;
            frontImage.setColor(1,1,1,1);
            backActor.setColor(0.8f,0.8f,0.8f,1);
        }else{
            curFront = true;
            frontImage.setColor(0.8f,0.8f,0.8f,1);
            backActor.setColor(1,1,1,1);
        }
    }

    /**
     * Runs one flip on a fresh idle actor named dealy. At 2 s the animation pauses and a coin face
     * appears; at 2.8 s the round is judged unless isReset is already set. Both buttons' touch is
     * re-enabled immediately after the judgement.
     */
    private void addCoinAction(final FrameAnimActor coinAni, final String[] clickName,
                               final Actor back, final Actor front,
                               final int fristFrontStatus){
        isAction = true;
        // The parameter shadows the field, so the runnables use LevelOne.this to read the stored
        // value.
        this.fristFrontStatus = fristFrontStatus;
        MyImage image = new MyImage();
        addActor(image,"dealy");
        image.clearActions();
        image.addAction(Actions.sequence(Actions.delay(2f, Actions.run(new Runnable() {
            @Override
            public void run() {
                coinAni.setActEnable(false);
                // A first side of Head (1) reveals zu_14_kaobei; Tail reveals zu_14.
                if (LevelOne.this.fristFrontStatus == 1)
                    coin = findActor(clickName[2]);
                else
                    coin = findActor(clickName[6]);
                coin.setVisible(true);
            }
        })),Actions.delay(0.8F, Actions.run(new Runnable() {
            @Override
            public void run() {
                if (!isReset){
                    // Both buttons are disabled while the round is judged; the last step of the
                    // sequence enables them again.
                    front.setTouchable(Touchable.disabled);
                    back.setTouchable(Touchable.disabled);

                    isReset = true;
                    isPass = false;
                    if (curFront)
                        button = findActor(clickName[0]);
                    else
                        button = findActor(clickName[1]);
                    // Wins only when a different side was picked during the flip. Example: Head
                    // first (1) then Tail (0) passes, while Head alone leaves selectFrontStatus at
                    // -1 and fails.
                    if (LevelOne.this.fristFrontStatus != selectFrontStatus && selectFrontStatus != -1)
                        customPass(button);
                    else{
                        disPass(button);
                        // After a failure, the round state is cleared 0.8 s later so a new flip
                        // can start: no side chosen, both buttons white, isAction off and neither
                        // side marked as tapped.
                        Timer.instance().scheduleTask(new Timer.Task() {
                            @Override
                            public void run() {
                                LevelOne.this.fristFrontStatus = -1;
                                selectFrontStatus = -1;
                                back.setColor(1,1,1,1);
                                front.setColor(1,1,1,1);
                                isAction = false;
                                isClick[0] = false;
                                isClick[1] = false;
                            }
                        },0.8F);
                    }
                }
            }
        })),Actions.run(new Runnable() {
            @Override
            public void run() {
                front.setTouchable(Touchable.enabled);
                back.setTouchable(Touchable.enabled);
            }
        })));
    }

    /**
     * Side tapped first in the current level_13 round: 1 for Head, 0 for Tail, -1 for none.
     */
    private int fristFrontStatus = -1;
    /**
     * Side tapped during the flip, with the same encoding; stays -1 until the other button is
     * pressed.
     */
    private int selectFrontStatus = -1;
    /**
     * Stops the same level_13 button from being tapped twice in a row: index 0 is Head, 1 is Tail.
     */
    private boolean[] isClick = new boolean[2];
    /**
     * True from the start of a level_13 flip until the failure reset. While set, taps only record
     * selectFrontStatus.
     */
    private boolean isAction = false;
    /**
     * True when Head was the last level_13 button tapped; set by checkButton.
     */
    private boolean curFront = false;
    /**
     * Set when a level_13 round is judged and cleared 3.2 s after a flip begins; judgement runs
     * only while it is false.
     */
    private boolean isReset = false;
    /**
     * Blocks all level_14 input until the cup shuffle animation ends.
     */
    private boolean isMove = true;
    /**
     * Current door scale in level_17: written by zoom, read on release, and starting at 0.5.
     */
    private float scale = 0;
    /**
     * level_19: set once tuoyuan_2_kaobei is released away from tuceng_42.
     */
    private boolean isFind = false;
    /**
     * level_19: set once isFind holds and tuceng_54 is away from tuceng_42; the final drop
     * requires it.
     */
    private boolean enable = false;
    /**
     * Step of the deflation sequence in bulging, from 0 to 2; step 2 ends the round.
     */
    private int N = 0;
    /**
     * level_20: true in the second half of each 1 s flage cycle; only presses made then are
     * counted.
     */
    private boolean enabled = false;
    /**
     * level_20: true for 2 s after a failed round, during which presses are not counted.
     */
    private boolean dealyTime = false;
    /**
     * level_20: set from the sixth release on Panel_1 onward. It freezes the deflation step and
     * stops new bobbing and bulging.
     */
    private boolean buttonClik = false;
    /**
     * level_20: set 0.3 s after the winning press; the pump button then refuses touches.
     */
    private boolean isWin = false;
    /**
     * level_20: number of releases counted on Panel_1, up to 5.
     */
    private int clickedTime = 0;
    /**
     * Start positions of the three level_20 bobbing actors (name indices 13 to 15), restored by
     * reSetPos.
     */
    private Vector2[] pos = new Vector2[3];
    /**
     * level_20: true when addActionTwenty may build the bobbing actors. It is cleared after one
     * build and set again on each failed round.
     */
    private boolean needFlush = true;

    /**
     * Cup shuffle: three cups, a red piece placed at a random cup's spot, and tuceng_13_0 as the
     * spot the cups gather at during the shuffle. After the 2.4 s animation, tapping a cup calls
     * disPass, unless it is the cup chosen by index and has already been shaken into showing the
     * red piece's drawable; that tap calls customPass.
     */
    private void level_14(){
        Log.d(TAG, "initUi level_14");
        String clickName[] = {"tuceng_13","tuceng_13_kaobei","tuceng_13_kaobei_4","tuceng_13_kaobei_3","tuceng_13_0"};

        final Image redActor = (Image) findActor(clickName[3]);
        final Actor topActor = findActor(clickName[4]);
        topActor.setVisible(false);

        isMove = true;

        final ArrayList<Vector2> posArray = new ArrayList<>();

        isPass = false;
        // MathUtils.random(2) returns 0, 1 or 2 inclusive, and the red piece takes that cup's
        // position.
        Actor actor = findActor(clickName[MathUtils.random(2)]);
        redActor.setPosition(actor.getX(),actor.getY());
        // A separate draw picks the cup that can win.
        final int index = MathUtils.random(2);
        final Image lastActor = (Image) findActor(clickName[3]);
        // All five actors get the listener, including the red piece and the gathering spot
        // (indices 3 and 4); posArray stores only the three cup positions.
        for (int i = 0; i < 5; i++) {
            final Image curActor = (Image) findActor(clickName[i]);
            if (i < 3)
                posArray.add(new Vector2(curActor.getX(),curActor.getY()));
            curActor.setTouchable(Touchable.enabled);
            final int curClikIndex = i;
            // This local pos shadows the level_20 pos field.
            final Vector2 pos = new Vector2();
            curActor.addListener(new MyActorGestureListener(){
                float posX,posY;
                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    // Every handler returns while the shuffle is running.
                    if (isMove)return;
                    if (isPass && curClikIndex == index)
                        customPass(curActor);
                    else
                        disPass(curActor.getX() + curActor.getWidth() / 2,curActor.getY()+curActor.getHeight() / 2);
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (isMove)return;
                    checkBount = false;
                    pos.set(x,y);
                    // The shake counter restarts on each touch, so all 17 qualifying moves must
                    // happen within one drag.
                    countN = 0;
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    if (isMove)return;
                    posX = curActor.getX() + x - pos.x;
                    posY = curActor.getY() + y - pos.y;
                    curActor.setPosition(posX, posY);
                    if (curClikIndex == index){
                        // The cup follows the touch on each pan, so x - pos.x roughly measures the
                        // movement since the previous pan. A move larger than 20% of the cup's
                        // width or height counts; e.g. a 100-wide cup needs more than 20 units in
                        // one event.
                        if (Math.abs(x - pos.x) > curActor.getWidth() * 0.2f ||
                                Math.abs(y - pos.y) > curActor.getHeight() * 0.2f){
                            countN++;
                        }
                        // On the 17th counted move the cup takes the red piece's drawable and
                        // isPass is set, which enables the winning tap.
                        if (countN > 16){
                            curActor.setDrawable(lastActor.getDrawable());
                            isPass = true;
                            checkBounts(curActor);
                            return;
                        }
                    }
                    checkBounts(curActor);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    overBorderAdjust(curActor);
                }
            });
        }

        MyImage image2 = new MyImage();
        addActor(image2);
        // Shuffle timeline: wait 0.6 s, then twice: wait 0.6 s, hide the red piece, show the
        // gathering spot and slide the cups onto it in 0.2 s; wait 0.3 s, hide the spot and slide
        // the cups back to their saved positions. After both rounds (2.4 s in total), isMove is
        // cleared.
        image2.addAction(Actions.sequence(Actions.delay(0.6f),Actions.repeat(2,Actions.sequence(Actions.delay(0.6f),Actions.run(new Runnable() {
            @Override
            public void run() {
                redActor.setVisible(false);
                topActor.setVisible(true);
                for (int i = 0;i < 3;i ++){
                    findActor(clickName[i]).addAction(Actions.moveTo(topActor.getX(),
                            topActor.getY(),0.2f,Interpolation.smooth));
                }
            }
        }),Actions.delay(0.3f),Actions.run(new Runnable() {
            @Override
            public void run() {
                topActor.setVisible(false);
                Vector2 vector2 = new Vector2();
                for (int i = 0;i < 3;i ++){
                    vector2.set(posArray.get(i));
                    findActor(clickName[i]).addAction(Actions.moveTo(vector2.x,
                            vector2.y,0.2f,Interpolation.smooth));

                }
            }
        })))
        ,Actions.run(new Runnable() {
            @Override
            public void run() {
                isMove = false;
            }
        })));

    }

    /**
     * Five actors are shuffled among their own layout positions and handled by clickPass. An
     * invisible 100 by 100 hit area near the curLevel title also calls customPass when clicked,
     * and shows the tick image.
     */
    private void level_15() {
        Log.d(TAG, "initUi level_15");
        String clickName[] = {"2_10","99_","999x999","9999999","888_3"};
        Actor title = findUiActor("title");
        title.setY(title.getY() - 40);
        title.setTouchable(Touchable.disabled);

        final Image right = new Image(asset.getTexture("atlas/right.png"));
        right.setVisible(false);
        // The tick lives on the UI layer, which is why its position adds the viewport's extra x
        // and y margins.
        gameScreen.addUiActor(right ,"right");

        // All positions are read before any actor moves, so each actor takes one of the saved
        // spots drawn through the shared BitMap.
        ArrayList<Vector2> posArray = new ArrayList<>();
        for (int i = 0; i < clickName.length; i++) {
            Actor nieceActor = findActor(clickName[i]);
            posArray.add(new Vector2(nieceActor.getX(),nieceActor.getY()));
        }
        BitMap getNum = new BitMap(5);
        for (int i = 0; i < clickName.length; i++) {
            Vector2 vector2 = posArray.get(MyRandom.Instance().random(getNum));
            findActor(clickName[i]).setPosition(vector2.x,vector2.y);
        }
        isAddScale = false;

        clickPass(clickName,5,true);
        final Actor titleActor = findUiActor("curLevel");
        titleActor.setTouchable(Touchable.disabled);

        final Actor notBtn = new Actor();
        notBtn.setSize(100,100);
        // x is fixed at 425, and y centres the area on the curLevel title after adding the
        // viewport's extra y margin. Example: title centre y 1200 and Ymore 40 give y = 1190.
        notBtn.setPosition(425,getCentre(titleActor).y + gameScreen.viewport.getYmore() - notBtn.getHeight() / 2);
        addActor(notBtn);
        notBtn.toFront();
        notBtn.setTouchable(Touchable.enabled);
        notBtn.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                customPass(0.7f);
                right.toFront();
                right.setVisible(true);
                float posX = notBtn.getX();
                float posY = notBtn.getY();
                right.setPosition(posX + game.getViewport().getXmore(),posY + game.getViewport().getYmore());
            }
        });
    }

    /**
     * A piece (zu_17) sits in a hole (tuceng_6, with tuceng_16 in front); dragging either hole
     * part moves both and sets isPass. Clicking the piece after such a drag, when it no longer
     * overlaps the hole, swaps its drawable for yunle's and calls customPass 1 s later. Otherwise
     * the piece ducks into the hole and pops back.
     */
    private void level_16() {
        Log.d(TAG, "initUi level_16");
        String clickName[] = {"tuceng_6","tuceng_16","zu_17","yunle","tuceng_4"};
        final Actor dongActor = findActor(clickName[0]);
        // Duck depth is 0.9 of the hole's height, measured once at setup.
        final float offset = dongActor.getHeight() * 0.9f;
        findActor(clickName[4]).setScaleX(MainGame.getModScale());
        final Actor back = findActor(clickName[0]);
        final Actor front = findActor(clickName[1]);

        final Image shuActor = (Image) findActor(clickName[2]);
        final Image yunleActor = (Image) findActor(clickName[3]);
        yunleActor.setVisible(false);
        findActor(clickName[4]).toBack();

        // The piece's layout position, used as the return point of every duck.
        final Vector2 vector2 = new Vector2(shuActor.getX(),shuActor.getY());
        shuActor.setTouchable(Touchable.enabled);
        shuActor.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The piece counts as away when the vertical gap exceeds half the hole's height,
                // or the centre gap exceeds (hole width + piece width - 120) / 2. Example: widths
                // 200 and 120 give a horizontal limit of 100.
                if (isPass && (Math.abs(dongActor.getY() - shuActor.getY()) > dongActor.getHeight() * 0.5f ||
                Math.abs(getCentre(dongActor).x - getCentre(shuActor).x) > (dongActor.getWidth() + shuActor.getWidth() - 120) / 2))
                {
                    isPass = false;
                    shuActor.clearActions();
                    shuActor.addAction(Actions.sequence(Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            shuActor.setDrawable(yunleActor.getDrawable());
                            shuActor.setTouchable(Touchable.disabled);
                        }
                    }),Actions.delay(1f),Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            customPass(shuActor);
                        }
                    })));
                }else{
                    isPass = false;
                    shuActor.clearActions();
                    // Duck: shrink to 0 while moving down by offset in 0.05 s, wait 0.6 s, then
                    // grow back and return in 0.1 s. clearActions runs first so that repeated
                    // clicks restart the duck.
                    shuActor.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(0,0,0.05f, Interpolation.sineIn),
                            Actions.moveTo(vector2.x,vector2.y - offset,0.05f,Interpolation.sineIn))
                    ,Actions.delay(0.6f),Actions.parallel(Actions.scaleTo(1,1,0.1f,Interpolation.sineOut),
                            Actions.moveTo(vector2.x,vector2.y,0.1f,Interpolation.sineOut))));
                }
            }
        });

        for (int i = 0;i < 2;i ++){
            final Actor actor = findActor(clickName[i]);
            actor.setTouchable(Touchable.enabled);
            final int curIndex = i;
            actor.addListener(new MyActorGestureListener(){
                // centre is taken when the listener is built, so taps report the hole's original
                // centre even after the hole has moved.
                Vector2 centre = getCentre(actor);
                Vector2 vector1 = new Vector2();
                Vector2 vector2 = new Vector2();
                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    disPass(centre.x,centre.y);
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    vector1.set(x,y);
                    // The anchor is kept in parent coordinates, since the dragged actor moves
                    // under the touch.
                    actor.localToParentCoordinates(vector1);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    isPass = true;
                    vector2.set(x,y);
                    actor.localToParentCoordinates(vector2);
                    actor.setPosition(actor.getX()+vector2.x - vector1.x,actor.getY()+vector2.y - vector1.y);
                    // Dragging tuceng_6 also moves tuceng_16, and dragging tuceng_16 also moves
                    // tuceng_6, by the same delta.
                    if (curIndex == 0)
                        front.setPosition(front.getX() + vector2.x - vector1.x,front.getY()+vector2.y - vector1.y);
                    else
                        back.setPosition(back.getX() + vector2.x - vector1.x,back.getY()+vector2.y - vector1.y);
                    vector1.set(vector2);
                }
            });
        }
    }

    /**
     * Door puzzle: pinching the wall or the closed door scales both door actors between 0.5 and
     * 1.15. Releasing zu_18 (index 3) over the closed door once the scale is at least 0.88 swaps
     * in the open door and zu_18_kaobei, then calls customPass. zu_20, zu_22 and zu_19 snap back
     * when released.
     */
    private void level_17() {
        Log.d(TAG, "initUi level_17");
        String clickName[] = {"zu_20","zu_22","zu_19","zu_18","tuceng_47_kaobei_2",
                "zu_18_kaobei","tuceng_47_kaobei","tuceng_48"};
        int module_level_num = MainGame.getAsset().loadMap(Var.CUR_LEVEL);
        // The atlas folder is chosen by level group: levelGroup[(n - 1) / 20], with n from
        // loadMap. Example: n = 17 uses entry 0, and n = 25 uses entry 1.
        PlistAtlas atlas = (PlistAtlas) asset.assetManager.get("atlas/ui/csi/levels/" + LevelManager.levelGroup[(module_level_num-1)/20] + "/level_17.plist");
        TextureAtlas.AtlasRegion region =  atlas.findRegion("ui/image/levels/" + LevelManager.levelGroup[(module_level_num-1)/20] + "/level_17/" +clickName[7]+".webp");

        Actor wall = findActor("wall",true);
        // The wall is replaced by a NinePActor built from the tuceng_48 region, taking the wall's
        // bounds and name, and is sent to the back.
        NinePActor nineP = new NinePActor(region,20,20,10,10);
        nineP.setBounds(wall.getX(), wall.getY(), wall.getWidth(), wall.getHeight());
        wall.remove();
        addActor(nineP, wall.getName());
        nineP.toBack();

        Actor beijing = findUiActor("beijing");
        beijing.toBack();
        final Actor closeDoorActor_tuceng_47_kaobei_2 = findActor(clickName[5]);
        closeDoorActor_tuceng_47_kaobei_2.setVisible(false);
        final Actor openDoor = findActor(clickName[6],false);
        openDoor.setVisible(false);
        final Actor closeDoorActor = findActor(clickName[4],false);
        // Loops over all names except tuceng_48, which is used only for the region.
        for (int i = 0; i < clickName.length - 1; i++) {
            final Vector2 vector = new Vector2();
            final Actor actor = findActor(clickName[i]);
            if (i < 4){
                actor.toFront();
            }
            actor.setTouchable(Touchable.enabled);
            final int curClikIndex = i;
            actor.addListener(new MyActorGestureListener() {
                float posX,posY;
                Vector2 vector1 = new Vector2();
                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    Log.d(TAG, "curClikIndex: "+curClikIndex);
                    disPass(actor);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // scale holds the last value written by zoom, which is the open door's scale.
                    // It must reach 0.88; e.g. from 0.5, a pinch ratio of 1.76.
                    if (scale >= 0.88f && curClikIndex == 3 && Collision.contains(closeDoorActor, actor))
                    {
                        actor.setTouchable(Touchable.disabled);
                        closeDoorActor.setVisible(false);
                        Actor clikActor = findActor(clickName[3]);
                        clikActor.setVisible(false);
                        Actor closeDoor = findActor(clickName[5]);
                        // zu_18_kaobei takes zu_18's place with touch off, while zu_18 and the
                        // closed door are hidden.
                        closeDoor.setPosition(clikActor.getX(),clikActor.getY());
                        closeDoor.setVisible(true);
                        closeDoor.setTouchable(Touchable.disabled);
                        openDoor.setVisible(true);
                        customPass(openDoor);
                    }else if ((curClikIndex == 0 || curClikIndex == 1 || curClikIndex == 2))
                        actor.setPosition(vector1.x,vector1.y);
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    vector.set(x,y);
                    if ((curClikIndex == 0 || curClikIndex == 1 || curClikIndex == 2))
                        vector1.set(actor.getX(),actor.getY());
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    // tuceng_47_kaobei_2 and tuceng_47_kaobei (indices 4 and 6) are never moved.
                    if (curClikIndex == 4 || curClikIndex == 6)return;
                    posX = actor.getX() + x - vector.x;
                    posY = actor.getY() + y - vector.y;
                    actor.setPosition(posX, posY);
                }
            });
        }

        scale = 0.5f;
        closeDoorActor.setScale(0.5f);
        openDoor.setScale(scale);
        // addScale runs after the loop, and its clearListeners call removes the listener that the
        // loop gave the closed door (index 4).
        addScale(nineP,closeDoorActor,openDoor);
        addScale(closeDoorActor,closeDoorActor,openDoor);
    }

    /**
     * Makes actor a pinch target for both doors. A tap calls disPass at the tapped point. zoom
     * scales each door from its scale at touchDown by distance / initialDistance, clamped to
     * 0.5..1.15; e.g. 0.6 with initial 100 and current 150 gives 0.9.
     */
    private void addScale(Actor actor, final Actor closeDoorActor, final Actor openDoor){
        closeDoorActor.setTouchable(Touchable.enabled);
        actor.clearListeners();
        actor.addListener(new MyActorGestureListener(){
            private Vector2 originScale = new Vector2();
            @Override
            public void tap(InputEvent event, float x, float y, int pointer, int button) {
                disPass(actor.getX()+ x,actor.getY() + y);
            }

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                originScale.set(closeDoorActor.getScaleX(),openDoor.getScaleX());
            }

            @Override
            public void zoom(InputEvent event, float initialDistance, float distance) {
                scale = (originScale.x) * (distance/initialDistance);
                scale = MathUtils.clamp(scale,0.5f,1.15f);
                closeDoorActor.setScale(scale);
                scale = (originScale.y) * (distance / initialDistance);
                scale = MathUtils.clamp(scale,0.5f,1.15f);
                openDoor.setScale(scale);
            }
        });
    }

    /**
     * Two plain actors call disPass on click. tuceng_20 is dragged through a larger invisible
     * area. Releasing it near a point just off tuceng_19's right edge snaps it there and calls
     * customPass; otherwise both return to where the drag began.
     */
    private void level_18() {
        Log.d(TAG, "initUi level_18");
        String clickName[] = {"tuceng_16","tuceng_19","tuceng_20"};
        for (int i = 0;i < 2;i ++){
            final Actor actor = findActor(clickName[i]);
            actor.setTouchable(Touchable.enabled);
            actor.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    disPass(actor);
                }
            });
        }

        final Actor actor1 = findActor(clickName[2]);
        final Actor actorBg = new Actor();
        // The drag area is 3 times tuceng_20's width and 9 times its height, centred on it; e.g.
        // 20x30 gives 60x270.
        actorBg.setSize(actor1.getWidth()*3,actor1.getHeight() * 9);
        actorBg.setPosition(getCentre(actor1).x - actorBg.getWidth() / 2,getCentre(actor1).y - actorBg.getHeight() / 2);
        actorBg.setTouchable(Touchable.enabled);
        actorBg.toFront();
        addActor(actorBg,"actorBg");
        final Vector2 pos = new Vector2();
        final Actor actor = findActor(clickName[1]);
        actorBg.setTouchable(Touchable.enabled);
        actorBg.addListener(new MyActorGestureListener(){
            Vector2 originPos = new Vector2();
            @Override
            public void tap(InputEvent event, float x, float y, int pointer, int button) {
                disPass(findActor(clickName[0]));
            }
            Vector2 vector1 = new Vector2();
            Vector2 vector2 = new Vector2();
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                vector2.set(x,y);
                actorBg.localToParentCoordinates(vector2);
                // The area and tuceng_20 move by the same parent-space delta, and the anchor is
                // advanced on each pan.
                actorBg.setPosition(actorBg.getX()+vector2.x - vector1.x,actorBg.getY()+vector2.y - vector1.y);
                actor1.setPosition(actor1.getX() + vector2.x - vector1.x,actor1.getY() + vector2.y - vector1.y);
                vector1.set(vector2);
            }

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                originPos.set(actorBg.getX(),actorBg.getY());
                vector1.set(x,y);
                actorBg.localToParentCoordinates(vector1);
                pos.set(x,y);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The target point is 15 in from tuceng_19's right edge and 20 below its bottom.
                // checkCircle gets that point, tuceng_20's centre and a radius of 2.2 times
                // tuceng_20's width.
                if (checkCircle(new Vector2(actor.getX() + actor.getWidth() - 15,actor.getY() - 20),
                        new Vector2(getCentre(actor1).x,getCentre(actor1).y),actor1.getWidth() * 2.2f))
                {
                    // The snap leaves tuceng_20 overhanging tuceng_19's right edge by 0.2 of its
                    // own width, 10 below tuceng_19's bottom.
                    actor1.setPosition(actor.getX() + actor.getWidth() - actor1.getWidth() * 0.8f,actor.getY() - 10);
                    actorBg.setTouchable(Touchable.disabled);
                    customPass(actor);
                }else{
                    actorBg.setPosition(originPos.x,originPos.y);
                    // On failure the area returns to its start and tuceng_20 is re-centred in it.
                    actor1.setPosition(getCentre(actorBg).x - actor1.getWidth() / 2,getCentre(actorBg).y - actor1.getHeight() / 2);
                }
            }
        });
    }

    /**
     * Steps in order: releasing tuoyuan_2_kaobei away from tuceng_42 sets isFind. Releasing
     * tuceng_42 or tuceng_54 while tuceng_54 is away from tuceng_42 then sets enable. Finally,
     * dropping zu_21 near tuceng_42's bottom centre plays a turn and calls customPass. Tapping
     * tuceng_52_kaobei hides it and shows zu_40; other taps call disPass.
     */
    private void level_19() {
        Log.d(TAG, "initUi level_19");
        String clickName[] = {"tuceng_42","zu_40","tuceng_54","zu_20","tuoyuan_2_kaobei","tuceng_52_kaobei","zu_21"};

        final Actor box = findActor(clickName[1]);
        box.setVisible(false);
        final Actor dishActor = findActor(clickName[2]);
        final Actor shiActor = findActor(clickName[0]);
        final Actor maoActor = findActor(clickName[6]);
        // zu_21's return point. It is one shared vector, updated whenever zu_20 (index 3) drags
        // zu_21 along.
        Vector2 vector = new Vector2(maoActor.getX(),maoActor.getY());
        Actor boxActor = new Actor();
        for (int i = 0; i < clickName.length; i++) {
            final Vector2 vector1 = new Vector2();
            final Actor actor = findActor(clickName[i]);
            actor.setTouchable(Touchable.enabled);
            final int curClikIndex = i;
            final Vector2 originPos = vector;
            actor.addListener(new MyActorGestureListener(){
                float offsetX,offsetY,posX,posY;
                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    if (curClikIndex == 5){
                        actor.setVisible(false);
                        box.setVisible(true);
                        return;
                    }
                    disPass(actor);
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    Log.d(TAG, "curIndex "+curClikIndex);
                    // checkBount is cleared only for tuceng_42, the only piece passed to
                    // checkBounts.
                    if (curClikIndex == 0)
                        checkBount = false;
                    status = null;
                    vector1.set(x,y);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    if (curClikIndex == 0)
                        checkBounts(actor);
                    offsetX = x - vector1.x;
                    offsetY = y - vector1.y;
                    posX = offsetX + actor.getX();
                    posY = offsetY + actor.getY();
                    actor.setPosition(posX, posY);

                    if (curClikIndex == 0){
                        boxActor.setPosition(offsetX + boxActor.getX(),offsetY + boxActor.getY());
                    }else if (curClikIndex == 3){
                        maoActor.setPosition(offsetX + maoActor.getX(),offsetY + maoActor.getY());
                        originPos.set(maoActor.getX(),maoActor.getY());
                    }else if (curClikIndex == 5)
                        box.setPosition(offsetX + box.getX(),offsetY + box.getY());
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // zu_21 wins when checkCircle accepts its centre against tuceng_42's bottom
                    // centre with a radius of half its height, and enable is set. The 192-degree
                    // turn takes 0.3 s, the moveTo has no duration, and customPass follows 0.2 s
                    // later. Any other release returns zu_21 to originPos.
                    if (curClikIndex == 6){
                        if (checkCircle(new Vector2(shiActor.getX()+shiActor.getWidth() / 2,shiActor.getY()),
                                new Vector2(getCentre(maoActor).x,getCentre(maoActor).y),maoActor.getHeight()/2)
                        && enable){
                            Actor uiActor = findActor(clickName[0]);
                            uiActor.toFront();
                            shiActor.setTouchable(Touchable.disabled);
                            actor.setTouchable(Touchable.disabled);
                            actor.clearActions();
                            actor.addAction(Actions.sequence(Actions.rotateBy(192,0.3f, Interpolation.sineIn),Actions.moveTo(getCentre(shiActor).x - maoActor.getWidth()/2+10,shiActor.getY()-actor.getHeight()+50),Actions.delay(0.2f),Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    customPass(actor);
                                }
                            })));
                        }else{
                            actor.setPosition(originPos.x,originPos.y);
                        }
                    }else if (curClikIndex == 4){
                        // A false checkCircle result (tuoyuan_2_kaobei away from tuceng_42) sets
                        // isFind; no code here clears it.
                        if (!checkCircle(actor,shiActor,actor.getWidth() * 0.5f))
                            isFind = true;
                    }
                    // enable needs isFind first, then a release of tuceng_42 or tuceng_54 while
                    // checkCircle is false for tuceng_54 and tuceng_42.
                    if (isFind){
                        if (curClikIndex == 0 || curClikIndex == 2)
                            if (!checkCircle(dishActor,shiActor,dishActor.getWidth()*0.5f))
                                enable = true;
                    }

                    if (curClikIndex == 0)
                        overBorderAdjust(actor);
                }
            });
        }
    }


    /**
     * Balloon pump: presses on yuanjiaojuxing_6 count only during the enabled half of each second.
     * Counted presses grow qi_qiu3 into qi_qiu2 at 4 and qi_qiu1 at 7, and the tenth wins. Presses
     * also start three bobbing actors whose runnable calls bulging, which deflates the
     * qi_qiu3_kaobei chain. If the chain reaches its last step, the round fails and is reset
     * through disPass and gameScreen.reStart.
     */
    private void level_20() {
        Log.d(TAG, "initUi level_20");
        String clickName[] = {"yuanjiaojuxing_6","start","blow","qi_qiu3","qi_qiu2","qi_qiu1",
        "qi_qiu3_kaobei","qi_qiu2_kaobei","qi_qiu1_kaobei","zu_22","zu_21","gang_gai","guang_zi",
        "zu_29_kaobei","zu_31","zu_29","zu_28"};

        // Name indices hidden at start: blow, qi_qiu2, qi_qiu1, qi_qiu2_kaobei, qi_qiu1_kaobei,
        // zu_22 and zu_21.
        int[] closeBtns = {2,4,5,7,8,9,10};
        for (int i = 0; i < closeBtns.length; i++) {
            Actor actor = findActor(clickName[closeBtns[i]]);
            actor.setVisible(false);
        }
        isWin = false;
        isPass = false;
        buttonClik = false;
        Constant.PLAY_ANIMATION = true;
        final Actor broken = findActor("broken_1");
        broken.setVisible(false);
        Actor good = findActor("zu_31");
        final Actor amazing = findActor("amazing_2");
        amazing.setVisible(false);
        final String[] name = clickName;
        // Saves the positions of name indices 13 to 15 (zu_29_kaobei, zu_31, zu_29); the bound
        // leaves out the last name, zu_28.
        for (int i = 13; i < clickName.length - 1; i++) {
            Actor actor = findActor(clickName[i]);
            pos[i-13] = new Vector2(actor.getX(),actor.getY());
        }

        MyImage myImage = new MyImage();
        addActor(myImage);
        myImage.setActEnable(false);
        final Actor finalGood = good;
        final Actor guanzi = findActor("Panel_1");
        guanzi.setTouchable(Touchable.enabled);
        guanzi.addListener(new MyActorGestureListener(){
            private boolean beginFlag = false;
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                beginFlag = isWin;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The first five releases on Panel_1 are only counted. The sixth and later ones
                // set buttonClik, swap zu_31 for broken_1 and show amazing_2.
                if (clickedTime < 5){
                    clickedTime ++;
                }else{
                    buttonClik = true;
                    finalGood.setVisible(false);
                    broken.setVisible(true);
                    amazing.setVisible(true);
                }
            }
        });
        guanzi.toFront();

        // The three kaobei balloons are detached and re-added with addActor after Panel_1 was
        // raised with toFront.
        for (int i = 6;i < 9;i ++){
            Actor remActor = findActor(clickName[i]);
            remActor.remove();
            addActor(remActor);
        }
        final MyImage finalMyimage = myImage;
        // Run from every bobbing step: marks myImage active, then starts bulging unless buttonClik
        // is set.
        Runnable action = new Runnable() {
            @Override
            public void run() {
                finalMyimage.setActEnable(true);
                if (buttonClik){
                    return;
                }
                bulging(guanzi,name,finalMyimage);
            }
        };
        final Actor start = findActor(clickName[1]);
        Actor blow = findActor(clickName[2]);
        final Actor actor7 = findActor(clickName[0]);
        MySpineGroup faskClick = gameScreen.animationManager.createSpineGroup(3);
        faskClick.setVisible(false);
        faskClick.setPosition(getCentre(actor7).x,getCentre(actor7).y);
        addActor(faskClick, "faskClick");

        final MySpineGroup finalFaskClick = faskClick;
        // Runs at the start of every flage cycle. While myImage is inactive and buttonClik is
        // unset, it shows start and hides blow and the hint; otherwise it shows blow and loops
        // faskClick animation "2".
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (!finalMyimage.getActEnable() && !buttonClik){
                    finalFaskClick.setVisible(false);
                    Actor actor = findActor(name[1]);
                    actor.setVisible(true);
                    actor.toFront();
                    findActor(name[2]).setVisible(false);
                }else{
                    findActor(name[1]).setVisible(false);
                    Actor actor = findActor(name[2]);
                    actor.setVisible(true);
                    actor.toFront();
                    finalFaskClick.setVisible(true);
                    finalFaskClick.setAnimation("2",true);
                }
                finalFaskClick.toFront();
            }
        };

        Runnable On = new Runnable() {
            @Override
            public void run() {
                enabled = true;
            }
        };
        Runnable Off = new Runnable() {
            @Override
            public void run() {
                enabled = false;
            }
        };

        MyImage flage = new MyImage();
        addActor(flage,"flage");
        flage.clearActions();
        // Loops forever: run task, disable counting, wait 0.5 s, enable counting, wait 0.5 s. A
        // press therefore counts only in the second half of each 1 s cycle.
        flage.addAction(Actions.forever(
                Actions.sequence(Actions.run(task),Actions.run(Off) ,Actions.delay(0.5f),Actions.run(On)
                        ,Actions.delay(0.5f))));


        actor7.setTouchable(Touchable.enabled);
        actor7.addListener(new ButtonListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Once isWin is set, the press is refused, so touchUp never follows.
                if (isWin) return false;
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (isWin)return;
                start.setVisible(false);
                blow.setVisible(true);

                // The start/blow swap happens on every press, but counting is skipped during the 2
                // s dealyTime after a failure and outside the enabled half-cycle.
                if (dealyTime)return;
                if (enabled) {
                    countN ++;
                    // Thresholds: the 4th counted press shows qi_qiu2, the 7th shows qi_qiu1, and
                    // the 10th (countN > 9) wins.
                    if (countN == 4){
                        findActor(name[3]).setVisible(false);
                        findActor(name[4]).setVisible(true);
                    }else if (countN == 7){
                        findActor(name[4]).setVisible(false);
                        findActor(name[5]).setVisible(true);
                    }else if (countN > 9){
                        // clear removes actions and listeners from Panel_1 and the three bobbing
                        // actors. That stops a running deflation, further Panel_1 counting and the
                        // bobbing that calls bulging.
                        guanzi.clear();
                        for (int i = 13;i < clickName.length - 1;i ++)
                            findActor(clickName[i]).clear();
                        findActor(name[5]).setVisible(false);
                        findActor(name[10]).setVisible(true);
                        // 0.3 s later the win is shown: zu_21 is swapped back for qi_qiu3, flage
                        // stops, the hint hides and customPass is called with qi_qiu3.
                        addDelay(0.3F, new Runnable() {
                            @Override
                            public void run() {
                                isWin = true;
                                findActor(name[10]).setVisible(false);
                                findActor(name[3]).setVisible(true);
                                isPass = false;
                                flage.clearActions();
                                finalFaskClick.setVisible(false);
                                customPass(findActor(name[3]));
                            }
                        });
                    }
                }

                // Starts the bobbing actors unless buttonClik is set; addActionTwenty itself does
                // nothing unless needFlush is true.
                if (!buttonClik)
                    addActionTwenty(name,true,action);
            }
        });
        // countN and isPass are reset after the listeners are attached.
        countN = 0;
        isPass = false;
    }

    //整体的流程
    private void bulging(Actor guanzi, String[] name, MyImage myImage) {
        // isPass doubles as the deflation lock: only the first call starts the sequence, and it
        // stays locked until isPass is cleared 2 s after a failure.
        if (isPass) return;
        isPass = true;
        N = 0;
        MyImage dealy = new MyImage();
        addActor(dealy);

        // Every 0.6 s, hide name[N + 6] and show name[N + 7]. N = 0 swaps qi_qiu3_kaobei for
        // qi_qiu2_kaobei, and N = 1 swaps qi_qiu2_kaobei for qi_qiu1_kaobei. N = 2 swaps
        // qi_qiu1_kaobei for zu_22 and ends the round as a failure, 1.8 s after bulging starts.
        Runnable run = new Runnable() {
            @Override
            public void run() {
                findActor(name[N +6]).setVisible(false);
                findActor(name[N +7]).setVisible(true);
                if (N == 2){
                    // Failure path: let the bobbing be rebuilt, stop the deflation and bobbing,
                    // restore positions, call disPass at beijing, and show start again.
                    needFlush = true;
                    guanzi.clearActions();
                    myImage.setActEnable(false);
                    reSetPos(name,pos);
                    disPass(findActor("beijing"));
                    for (int i = 13;i < name.length-1;i++)
                        findActor(name[i]).clearActions();
                    findActor(name[1]).setVisible(true);
                    findActor(name[2]).setVisible(false);
                    addDelay(0.2F, new Runnable() {
                        @Override
                        public void run() {
                            countN = 0;
                            // After 0.2 s the visuals are restored: qi_qiu2, qi_qiu1, zu_22 and
                            // zu_21 are hidden, qi_qiu3_kaobei and qi_qiu3 are shown, and
                            // gameScreen.reStart is called.
                            int[] stars = {4,5,9,10,6,3};
                            for (int i = 0;i < stars.length;i ++){
                                if (i < 4){
                                    findActor(name[stars[i]]).setVisible(false);
                                }else{
                                    findActor(name[stars[i]]).setVisible(true);
                                }
                            }
                            isWin = false;
                            gameScreen.reStart();
                        }
                    });
                    // dealyTime blocks counting for 2 s, after which isPass is cleared so bulging
                    // can start again.
                    dealyTime = true;
                    dealy.clearActions();
                    dealy.addAction(Actions.delay(2f, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            dealyTime = false;
                            isPass = false;
                        }
                    })));

                    return;
                }

                // Once buttonClik is set, N stays put, so the same swap repeats and the failure
                // step is not reached from an earlier step.
                if (!buttonClik)
                    ++N;
            }
        };
        guanzi.clearActions();
        // Any earlier action on Panel_1 is cleared first; the step then repeats every 0.6 s until
        // cleared.
        guanzi.addAction(Actions.forever(Actions.delay(0.6f,Actions.run(run))));
    }

    //还原位置
    private void reSetPos(String[] datas, Vector2[] vectors){
        // Puts name indices 13 to 15 back at the saved vectors; datas[i] pairs with vectors[i -
        // 13], so vectors needs at least three entries.
        for (int i = 13;i < datas.length-1;i++){
            Actor actor = findActor(datas[i]);
            actor.setPosition(vectors[i-13].x,vectors[i-13].y);
        }
    }

    /**
     * 上下浮动动画
     */
    private void addActionTwenty(String[] clickName, boolean go, Runnable action)
    {
        System.out.println("test"+" "+"needFlush: "+needFlush);
        // Returns unless needFlush is set, so the bobbing actors are built once per round.
        if (!needFlush)return;
        for (int i = 13; i < clickName.length-1; i++) {
            if (go)
            {
                // Each of name indices 13 to 15 is converted with convertType and restarted from
                // its saved position.
                MyImage curImage = new MyImage().convertType(findActor(clickName[i]), scene);
                curImage.setPosition(pos[i-13].x,pos[i-13].y);

                curImage.toFront();
                // After zu_31 (index 14) is raised, zu_28 is re-added above it; after zu_29 (index
                // 15), zu_30 is.
                if (i == 14){
                    final Actor cur = findActor(clickName[clickName.length-1]);
                    cur.remove();
                    addActor(cur);
                }else if (i == 15){
                    final Actor cur = findActor("zu_30");
                    cur.remove();
                    addActor(cur);
                }
                // Bob cycle: run action, move 10 down in 0.3 s, wait 0.1 s, move back in 0.3 s.
                // Each of the three actors therefore runs action every 0.7 s.
                curImage.addAction(Actions.forever
                        (Actions.sequence(Actions.run(action),Actions.moveTo(curImage.getX(),curImage.getY()-10,0.3f),
                                Actions.delay(0.1f),Actions.moveTo(curImage.getX(),curImage.getY(),0.3f))));
                // The converted image is added under the original name.
                addActor(curImage,clickName[i]);
            }
            else{
                // When go is false, the named actors' actions are cleared instead.
                findActor(clickName[i]).clearActions();
            }
        }
        if (go)
            needFlush = false;
    }

}
