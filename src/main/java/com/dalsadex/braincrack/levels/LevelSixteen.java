/*
 * Builds the puzzle scenes for levels 301 to 320 on top of LevelManager. Each private level_
 * method finds actors from the loaded scene by name, hides some of them, adds invisible hit areas
 * and Spine animation actors, and attaches touch, drag or gesture listeners whose callbacks decide
 * the outcome. A success usually ends in the inherited customPass or TapRight, and a wrong move in
 * disPass or disPassAndReturn. Per-level state lives in final one-element arrays or in fields of
 * anonymous listeners so that callbacks can change it. The helpers rains, success314,
 * dragAndCheck, checkWin and touch0AddListener318 hold steps shared by the listeners of levels
 * 313, 314 and 318.
 */
package com.dalsadex.braincrack.levels;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.asset.Asset;
import com.dalsadex.braincrack.brain.MyActorGestureListener;
import com.dalsadex.braincrack.screen.GameScreen;
import com.dalsadex.braincrack.spine.AnimationManager;
import com.dalsadex.braincrack.spine.MySpineActor;
import com.dalsadex.braincrack.spine.MySpineGroup;
import com.dalsadex.braincrack.utils.Collision;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Log;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.AnimationState;

/**
 * Declares no fields of its own; the isPass flag, findActor, addActor, game and gameScreen used
 * throughout come from LevelManager, so every level method reads and writes that shared inherited
 * state.
 */
public class LevelSixteen extends LevelManager {
    public LevelSixteen(MainGame mainGame, GameScreen gameScreen, Asset asset) {
        super(mainGame, gameScreen, asset);
    }

    /**
     * Drag level. Three scene actors become draggable through one shared ClickListener. Only a
     * drop of zu_67 onto the invisible 100x100 rangeActor at (120, 875) starts the girl's girl2
     * animation, and the completion of girl2 passes the level.
     */
    private void level_301() {
        Actor yugangActor = findActor("xj_1");
        Group tmpgroup = yugangActor.getParent();
        Actor yuActor = findActor("yusan_3");
        yuActor.setTouchable(Touchable.enabled);
        // Bottom-left corners are captured before any drag so touchUp can animate each item back
        // to exactly where it was authored; dragging places actors by their centre, so these
        // values differ from wherever the actor is dropped.
        final float yuOX = yuActor.getX(), yuOY = yuActor.getY();
        Actor zhiwuActor = findActor("zu_67");
        zhiwuActor.setTouchable(Touchable.enabled);
        final float pengOX = zhiwuActor.getX(), pengOY = zhiwuActor.getY();
        Actor dongwuActor = findActor("zu_22");
        dongwuActor.setTouchable(Touchable.enabled);
        final float yuxingOX = dongwuActor.getX(), yuxingOY = dongwuActor.getY();
        final MySpineActor boy1Actor = AnimationManager.Instance().createSpineActor(301);
        boy1Actor.setAnimation("boy1");
        boy1Actor.setPosition(400, 545);
        // addActorBefore inserts each spine actor just ahead of xj_1 in the same parent's child
        // list, so all three characters draw behind xj_1.
        tmpgroup.addActorBefore(yugangActor, boy1Actor);
        final MySpineActor boy2Actor = AnimationManager.Instance().createSpineActor(301);
        boy2Actor.setAnimation("boy2");
        boy2Actor.setPosition(600, 540);
        tmpgroup.addActorBefore(yugangActor, boy2Actor);
        final MySpineActor grilActor = AnimationManager.Instance().createSpineActor(301);
        grilActor.setAnimation("girl");
        grilActor.setPosition(170, 545);
        // Existing animation listeners are cleared first so only this handler reacts. When girl2
        // completes, the girl switches to girl3, both boys play one-shot reactions and customPass
        // is called; completions of any other animation are ignored.
        grilActor.getAnimationState().clearListeners();
        grilActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                if (entry.getAnimation().getName().equals("girl2")) {
                    grilActor.setAnimation("girl3");
                    boy1Actor.setAnimation("boy3", false);
                    boy2Actor.setAnimation("boy4", false);
                    customPass(360, 640, 1);
                }
            }
        });
        tmpgroup.addActorBefore(yugangActor, grilActor);
        //范围
        final Actor rangeActor = new Actor();
        rangeActor.setSize(100, 100);
        rangeActor.setPosition(120, 875);
        addActor(rangeActor);
        //拖动和监听
        ClickListener clickListener = new ClickListener() {
            // A single scratch vector is reused by every drag callback for all three items, so its
            // contents mean something only inside one call.
            Vector2 vector2 = new Vector2();

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Only the first pointer can start a drag; returning true makes the stage route
                // this touch's later drag and up events to this listener. The pick-up scales (1,
                // 0.35, 0.6) are larger than the resting scales that touchUp restores (0.8, 0.25,
                // 0.5), so a held item looks enlarged.
                if (pointer == 0 && super.touchDown(event, x, y, pointer, button)) {
                    Actor actor = event.getTarget();
                    if (actor.getName().equals("yusan_3")) {
                        actor.setScale(1f);
                    } else if (actor.getName().equals("zu_67")) {
                        actor.setScale(0.35f);
                    } else if (actor.getName().equals("zu_22")) {
                        actor.setScale(0.6f);
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                Actor actor = event.getTarget();
                // x and y arrive in the dragged actor's local space; converting them to parent
                // coordinates and positioning with Align.center keeps the actor's centre under the
                // finger.
                Vector2 pos = actor.localToParentCoordinates(vector2.set(x, y));
                actor.setPosition(pos.x, pos.y, Align.center);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // On release only zu_67 can succeed. A hit on rangeActor with threshold 1 hides it
                // and starts girl2. Every other release, including a missed zu_67, cancels pending
                // actions and runs a 0.5 s parallel move back to the saved corner and scale-down.
                super.touchUp(event, x, y, pointer, button);
                Actor Actor = event.getTarget();
                if (Actor.getName().equals("yusan_3")) {
                    Actor.clearActions();
                    Actor.addAction(Actions.parallel(Actions.moveTo(yuOX, yuOY, 0.5f), Actions.scaleTo(0.8f, 0.8f, 0.5f)));
                } else if (Actor.getName().equals("zu_67")) {
                    if (Collision.isCollision(Actor, rangeActor, 1f)) {
                        Actor.setVisible(false);
                        // Starting girl2 here is what later fires the completion listener
                        // registered above, which passes the level.
                        grilActor.setAnimation("girl2");
                    } else {
                        Actor.clearActions();
                        Actor.addAction(Actions.parallel(Actions.moveTo(pengOX, pengOY, 0.5f), Actions.scaleTo(0.25f, 0.25f, 0.5f)));
                    }
                } else if (Actor.getName().equals("zu_22")) {
                    Actor.clearActions();
                    Actor.addAction(Actions.parallel(Actions.moveTo(yuxingOX, yuxingOY, 0.5f), Actions.scaleTo(0.5f, 0.5f, 0.5f)));
                }
            }
        };
        // Each scene actor's existing listeners are removed before the shared drag listener is
        // added, so this listener alone handles their input.
        yuActor.clearListeners();
        yuActor.addListener(clickListener);
        zhiwuActor.clearListeners();
        zhiwuActor.addListener(clickListener);
        dongwuActor.clearListeners();
        dongwuActor.addListener(clickListener);
    }

    /**
     * Tap level. Two invisible hotspots each reveal one hidden ring, quan1 or quan2. Once both
     * rings show, tapping the tall 100x400 strip at (45, 400) passes. Taps on the strip before
     * that are simply ignored.
     */
    private void level_302() {
        Actor quanActor1 = findActor("quan1");
        quanActor1.setVisible(false);
        // The three spine characters are inserted before quan1 in its parent, so the rings draw
        // over them.
        Group tmpgroup = quanActor1.getParent();
        Actor quanActor2 = findActor("quan2");
        quanActor2.setVisible(false);
        final MySpineActor lboy1Actor = AnimationManager.Instance().createSpineActor(302); //左
        lboy1Actor.setPosition(130, 400);
        lboy1Actor.setAnimation("lboy1");
        tmpgroup.addActorBefore(quanActor1, lboy1Actor);
        final MySpineActor rboy2Actor = AnimationManager.Instance().createSpineActor(302); //右
        rboy2Actor.setAnimation("rboy");
        rboy2Actor.setPosition(570, 400);
        tmpgroup.addActorBefore(quanActor1, rboy2Actor);
        final MySpineActor girlActor = AnimationManager.Instance().createSpineActor(302); //中
        girlActor.setAnimation("girl");
        girlActor.setPosition(365, 440);
        tmpgroup.addActorBefore(quanActor1, girlActor);
        // isQuan starts all true: index 0 and 1 mean the left and right ring are still hidden, and
        // index 2 means the left boy's lboy2 reaction has not yet played.
        final boolean[] isQuan = {true, true, true};
        //左圈
        Actor zuoquanActor = new Actor();
        zuoquanActor.setSize(100, 100);
        zuoquanActor.setPosition(272, 590);
        zuoquanActor.clearListeners();
        zuoquanActor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The flag check makes each hotspot work only once; later taps on it do nothing.
                if (isQuan[0] && event.getPointer() == 0) {
                    quanActor1.setVisible(true);
                    isQuan[0] = false;
                    // Whichever ring appears second plays lboy2 once. This check sees the other
                    // ring's flag already false, and clearing isQuan[2] stops the mirror-image
                    // check in the other hotspot from playing it again.
                    if (isQuan[2] && !isQuan[1]) {
                        lboy1Actor.setAnimation("lboy2", false);
                        isQuan[2] = false;
                    }
                }
            }
        });
        addActor(zuoquanActor);
        //右圈
        Actor youquanActor = new Actor();
        youquanActor.setSize(100, 100);
        youquanActor.setPosition(510, 520);
        youquanActor.clearListeners();
        youquanActor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (isQuan[1] && event.getPointer() == 0) {
                    quanActor2.setVisible(true);
                    isQuan[1] = false;
                    if (isQuan[2] && !isQuan[0]) {
                        lboy1Actor.setAnimation("lboy2", false);
                        isQuan[2] = false;
                    }
                }
            }
        });
        addActor(youquanActor);
        // 两个圈都出现后点这里通关
        Actor passActor = new Actor();
        passActor.setSize(100, 400);
        passActor.setPosition(45, 400);
        passActor.clearListeners();
        passActor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Both ring flags must be false, meaning both rings were revealed; the order in
                // which they were found does not matter.
                if (!isQuan[0] && !isQuan[1] && event.getPointer() == 0) {
                    customPass(360, 640, 1);
                }
            }
        });
        addActor(passActor);
    }

    /**
     * Three boys each show their own bubble (scene actors named 1 to 3) for 1.5 s when tapped.
     * Once every boy has been tapped at least once, a fourth spine actor appears, plays jcc after
     * a 1.5 s delay, and when jcc completes it switches to jcz, shows bubble 4 and receives
     * TapRight.
     */
    private void level_303() {
        final MySpineActor[] boys = new MySpineActor[3];
        Group tmpgroup = (Group) findActor("tmpgroup");
        for (int i = 0; i < 3; i++) {
            boys[i] = game.animationManager.createSpineActor(303);
            tmpgroup.addActor(boys[i]);
            // Each boy is appended to tmpgroup and then moved to one slot above Sprite_10, so the
            // boys draw over it.
            boys[i].setZIndex(findActor("Sprite_10").getZIndex() + 1);
        }
        boys[2].setAnimation("jyboy1"); // 右
        boys[1].setAnimation("jyboy2"); // 中
        boys[0].setAnimation("jyboy3"); // 左
        boys[2].setSize(150, 350);
        boys[1].setSize(150, 400);
        boys[0].setSize(150, 350);
        boys[2].setPosition(575, 700, Align.center);
        boys[1].setPosition(360, 700, Align.center);
        boys[0].setPosition(158, 700, Align.center);
        // Scene actors named 1 to 4 are stored at indices 0 to 3 and hidden. Indices 0 to 2 are
        // matched to boys by index; index 3 is revealed only at the end.
        final Actor[] actors = new Actor[4];
        for (int i = 1; i <= 4; i++) {
            actors[i - 1] = findActor(String.valueOf(i));
            actors[i - 1].setVisible(false);
        }
        final int[] count = {0}; // 点击计数
        for (int i = 0; i < 3; i++) {
            final int finalI = i;
            boys[i].addListener(new MyActorGestureListener() {
                // clickOnce belongs to each boy's own listener, so a boy adds to count at most
                // once however often he is tapped. count therefore reaches 3 only after three
                // different boys have been tapped.
                boolean clickOnce = true;

                @Override
                public void tap(InputEvent event, float x, float y, int tapCount, int button) {
                    super.tap(event, x, y, tapCount, button);
                    if (clickOnce) {
                        clickOnce = false;
                        count[0]++;
                        if (count[0] == 3) {
                            // Because count can equal 3 only once, this block builds the final
                            // spine actor at most once.
                            final MySpineActor mJcActor = game.animationManager.createSpineActor(303);
                            mJcActor.setSize(200, 350);
                            mJcActor.setPosition(360, 460, Align.center);
                            mJcActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
                                @Override
                                public void complete(AnimationState.TrackEntry entry) {
                                    super.complete(entry);
                                    // The name check means only the end of the one-shot jcc
                                    // triggers the reveal; completions of jcz are ignored.
                                    if ("jcc".equals(entry.getAnimation().getName())) {
                                        mJcActor.setAnimation("jcz");
                                        actors[3].setVisible(true);
                                        TapRight(mJcActor);
                                    }
                                }
                            });
                            // The 1.5 s delay is an action on mJcActor, so it starts counting down
                            // once the actor has been added to tmpgroup a few lines below.
                            mJcActor.addAction(Actions.delay(1.5f, Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    mJcActor.setAnimation("jcc", false);
                                }
                            })));
                            tmpgroup.addActor(mJcActor);
                        }
                    }
                    // Every tap, repeat taps included, resets the bubbles. The tapped boy's bubble
                    // is shown and queued to hide after 1.5 s, and the other two are hidden at
                    // once. clearActions cancels any hide still pending from an earlier tap, so
                    // the 1.5 s restarts.
                    for (int j = 0; j < 3; j++) {
                        if (finalI == j) {
                            actors[j].clearActions();
                            actors[j].addAction(Actions.sequence(Actions.visible(true), Actions.delay(1.5f, Actions.visible(false))));
                        } else {
                            actors[j].clearActions();
                            actors[j].setVisible(false);
                        }
                    }
                }
            });
        }
    }

    /**
     * Drag level. Panning zu13kaobei_11 moves Panel_2 with it. Releasing while Panel_2 is within
     * threshold 80 of Panel_1 or Panel_1_0 locks the drag, sets isPass, removes Panel_2 and plays
     * a fly sequence on a spine actor from id 276. After 1.9 s, three arrows appear, two scene
     * parts rotate by a quarter turn in opposite directions, and TapRight is called on
     * tuceng182_3.
     */
    private void level_304() {
        Actor hulkActor = findActor("zu13kaobei_11");
        hulkActor.setTouchable(Touchable.enabled);
        final Actor bed2Actor = findActor("Panel_1");
        final Actor arrows[] = new Actor[3];
        for (int i = 1; i <= 3; i++) {
            arrows[i - 1] = findActor(String.valueOf(i));
            arrows[i - 1].setVisible(false);
        }
        final Actor bedActor = findActor("Panel_2");
        // Both panels are excluded from hit detection, so a press over them still reaches the
        // dragged actor.
        bed2Actor.setTouchable(Touchable.disabled);
        bedActor.setTouchable(Touchable.disabled);
        final Actor bed3Actor = findActor("Panel_1_0");
        final boolean[] isMove = {true}; // 是否还能拖动
        hulkActor.addListener(new MyActorGestureListener() {
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (!isMove[0]) return;
                // The actor moves by the pan deltas rather than jumping to the finger, so the
                // offset at which it was grabbed is kept.
                event.getTarget().setPosition(event.getTarget().getX() + deltaX, event.getTarget().getY() + deltaY);
                bedActor.setPosition(bedActor.getX() + deltaX, bedActor.getY() + deltaY); // 跟着一起移动
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (!isMove[0]) return;
                // The collision test uses Panel_2, the part that follows the drag, rather than the
                // dragged actor itself; either of the two targets counts.
                if (Collision.isCollision(bedActor, bed2Actor, 80) || Collision.isCollision(bedActor, bed3Actor, 80)) {
                    isMove[0] = false; // 不可被移
                    isPass = true; // 通关
                    hulkActor.clearListeners(); // 清除监听
                    bedActor.remove();
                    // Uses spine id 276. fly2 plays first as a one-shot, and its completion
                    // switches to fly4 with its flag set to true.
                    final MySpineActor mHulkActor = game.animationManager.createSpineActor(276);
                    mHulkActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
                        @Override
                        public void complete(AnimationState.TrackEntry entry) {
                            super.complete(entry);
                            if ("fly2".equals(entry.getAnimation().getName())) {
                                mHulkActor.setAnimation("fly4", true);
                            }
                        }
                    });
                    // The 1.9 s delay runs as an action on mHulkActor, so it counts down only once
                    // the actor is in tmpgroup below.
                    mHulkActor.addAction(Actions.delay(1.9f,Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            Actor tActor = findActor("tuceng182_3");
                            for(int i=0;i<3;i++){
                                arrows[i].setVisible(true);
                            }
                            // Draw order is settled before the rotations start: tuceng182_3, then
                            // mz, then arrows[2] are each brought to the front of their parent in
                            // turn, so within one parent arrows[2] ends above mz, and mz above
                            // tuceng182_3.
                            tActor.toFront();
                            findActor("mz").toFront();
                            arrows[2].toFront();
                            findActor("mz").addAction(Actions.rotateBy(-90,0.4f));
                            findActor("tuceng183_4").addAction(Actions.rotateBy(90,0.4f));
                            TapRight(tActor);
                        }
                    })));
                    Group tmpgrop = (Group) findActor("tmpgroup");
                    tmpgrop.addActor(mHulkActor);
                    // The spine actor is added to tmpgroup and then placed one slot above
                    // tuceng185_6, so it draws over that layer.
                    mHulkActor.setZIndex(findActor("tuceng185_6").getZIndex() + 1);
                    mHulkActor.setPosition(335.39f,502.76f);
                    mHulkActor.setAnimation("fly2", false);
                }
            }
        });
    }

    /**
     * Swipe level. The three bottles get the inherited dragWrongGoodScale handling. A downward
     * swipe of more than 80 units on xingzhuang9_8 drops zhizhu_10 with a bounce. After 1 s it
     * shows the preacher and cracks, hides Sprite_1, raises xingzhuang8_7 by 40 and then passes.
     */
    private void level_305() {
        Actor gintonicsActor = findActor("zu22_6");
        dragWrongGoodScale(gintonicsActor);
        Actor vodkaActor = findActor("zu101_5");
        dragWrongGoodScale(vodkaActor);
        Actor liqueurActor = findActor("zu101_5_0");
        dragWrongGoodScale(liqueurActor);
        Actor barrelActor = findActor("xingzhuang9_8");
        barrelActor.setTouchable(Touchable.enabled);
        final Actor cracksActor = findActor("Sprite_2");
        cracksActor.setVisible(false);
        barrelActor.setTouchable(Touchable.enabled);
        final Actor preacherActor = findActor("tuceng236_4");
        preacherActor.setVisible(false);
        final Actor friedchickenActor = findActor("zhizhu_10");
        // zhizhu_10 is raised by the viewport's getYmore, and the fall below subtracts the same
        // amount again. Its final y is therefore 400 under its authored y whatever extra height
        // the screen has.
        friedchickenActor.setY(friedchickenActor.getY() + game.getViewport().getYmore());
        barrelActor.addListener(new MyActorGestureListener() {
            // oriy holds the touch-down y in the listener actor's coordinates. touchUp's y is in
            // the same space, so y - oriy is the vertical travel, and it is negative for a
            // downward swipe.
            float oriy;

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                if (!Constant.LOCKON && !isPass) {
                    oriy = y;
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Example: a press at y = 200 and a release at y = 100 gives -100 < -80, which
                // passes; a release at y = 130 gives -70, nothing happens and the player can try
                // again. isPass is set first so that no second swipe can retrigger while the
                // animations run.
                if (!Constant.LOCKON && !isPass && (y - oriy) < -80) { // 向下移动一定距离
                    isPass = true;
                    friedchickenActor.addAction(Actions.moveBy(0, -400 - game.getViewport().getYmore(), 1, Interpolation.bounce));
                    // Every reveal uses this one-second delay so that it starts as the 1 s bounce
                    // of zhizhu_10 ends.
                    float duration = 1;
                    preacherActor.addAction(Actions.delay(duration, Actions.visible(true)));
                    findActor("xingzhuang8_7").addAction(Actions.sequence(Actions.delay(duration), Actions.moveBy(0, 40, 1), Actions.run(new Runnable() { // 上升
                        @Override
                        public void run() {
                            customPass(360, 640, 1);
                        }
                    })));
                    findActor("Sprite_1").addAction(Actions.delay(duration, Actions.visible(false)));
                    cracksActor.addAction(Actions.delay(duration, Actions.visible(true)));
                }
            }
        });
    }

    /**
     * Same structure as level_305, with a lower swipe threshold of 20 units, and here the barrel
     * tuceng239_6 itself bounces down 40. After the delay, Sprite_3 is hidden, a spine actor from
     * id 306 playing emoji1 is placed at the barrel's centre, Sprite_26 appears, xingzhuang8_7
     * rises and the level passes.
     */
    private void level_306() {
        Actor gintonicsActor = findActor("zu22_6");
        dragWrongGoodScale(gintonicsActor);
        Actor vodkaActor = findActor("zu101_5");
        dragWrongGoodScale(vodkaActor);
        Actor liqueurActor = findActor("zu101_5_0");
        dragWrongGoodScale(liqueurActor);
        Actor barrelActor = findActor("tuceng239_6");
        barrelActor.setTouchable(Touchable.enabled);
        final Actor cracksActor = findActor("Sprite_2");
        cracksActor.setVisible(false);
        final Actor preacherActor = findActor("tuceng236_4");
        preacherActor.setVisible(false);
        final Actor smileActor = findActor("Sprite_26");
        smileActor.setVisible(false);
        barrelActor.addListener(new MyActorGestureListener() {
            float oriy;

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                if (!Constant.LOCKON && !isPass) {
                    oriy = y;
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Example: a swipe down 25 units gives -25 < -20 and passes; a swipe down 15 gives
                // -15 and is ignored.
                if (!Constant.LOCKON && !isPass && (y - oriy) < -20) { // 向下移动一定距离
                    isPass = true;
                    barrelActor.addAction(Actions.moveBy(0, -40, 1, Interpolation.bounce));
                    float duration = 1;
                    preacherActor.addAction(Actions.delay(duration, Actions.visible(true)));
                    smileActor.addAction(Actions.delay(duration, Actions.visible(true)));
                    // The run step fires after the 1 s delay, when the barrel's 1 s bounce has
                    // finished, so the emoji is centred on the barrel's lowered position.
                    findActor("Sprite_3").addAction(Actions.sequence(Actions.delay(duration, Actions.visible(false)), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            MySpineActor mSpineActor = game.animationManager.createSpineActor(306);
                            addActor(mSpineActor);
                            mSpineActor.setPosition(barrelActor.getX(Align.center), barrelActor.getY(Align.center));
                            mSpineActor.setAnimation("emoji1");
                        }
                    })));
                    findActor("xingzhuang8_7").addAction(Actions.sequence(Actions.delay(duration), Actions.moveBy(0, 40, 1), Actions.run(new Runnable() {
                        @Override
                        public void run() { // 上升
                            customPass(360, 640, 1);
                        }
                    })));
                    findActor("Sprite_1").addAction(Actions.delay(duration, Actions.visible(false)));
                    cracksActor.addAction(Actions.delay(duration, Actions.visible(true)));
                }
            }
        });
    }

    /**
     * Tap level. Sprite_3 and then Sprite_3_0 fade in; the second starts 0.6 s in, just after the
     * first's 0.5 s fade. Three spine actors play idle animations, and tapping a small invisible
     * area at (93, 508) switches all three to one-shot second animations. The girl's girl2
     * completing is what passes the level.
     */
    private void level_307() {
        // fadeOut(0) sets alpha to zero at once, so each fadeIn starts from fully transparent
        // whatever alpha the sprite was authored with.
        findActor("Sprite_3").addAction(Actions.sequence(Actions.fadeOut(0), Actions.fadeIn(0.5f)));
        findActor("Sprite_3_0").addAction(Actions.sequence(Actions.fadeOut(0), Actions.delay(0.6f, Actions.fadeIn(0.5f))));
        final MySpineActor boyActor = game.animationManager.createSpineActor(307);
        final MySpineActor moneyActor = game.animationManager.createSpineActor(307);
        final MySpineActor girlActor = game.animationManager.createSpineActor(307);
        addActor(boyActor);addActor(moneyActor);addActor(girlActor);
        // This listener reacts only to girl2, and the LOCKON and isPass guard ignores a girl2
        // completion that arrives after the level has already passed.
        girlActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                super.complete(entry);
                if (!Constant.LOCKON && !isPass) {
                    if ("girl2".equals(entry.getAnimation().getName())) { // 成功
                        customPass(360, 640, 1);
                    }
                }
            }
        });
        Actor sprite_2Actor = findActor("Sprite_2");
        // Sprite_2 is nudged 10 units left before the characters are positioned.
        sprite_2Actor.setX(sprite_2Actor.getX() - 10);
        boyActor.setPosition(163, 408);
        moneyActor.setPosition(380, 408);
        girlActor.setPosition(545, 408);
        boyActor.setAnimation("boy");
        moneyActor.setAnimation("jc");
        girlActor.setAnimation("girl");
        Actor tapActor = new Actor();
        tapActor.setSize(50, 100);
        tapActor.setPosition(93, 508);
        addActor(tapActor);
        tapActor.setTouchable(Touchable.enabled);
        tapActor.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                // No flag stops repeat taps; each tap before the pass calls setAnimation on all
                // three actors again.
                if (!Constant.LOCKON && !isPass) {
                    boyActor.setAnimation("boy3", false);
                    moneyActor.setAnimation("jc2", false);
                    girlActor.setAnimation("girl2", false);
                }
            }
        });
    }

    /**
     * Choice level with three answer sprites. Sprite_11 and Sprite_13 fail through disPass.
     * Sprite_12 passes only if both hidden rings have first been revealed by tapping two invisible
     * 100x100 spots; otherwise it fails too.
     */
    private void level_308() {
        Actor yesActor = findActor("Sprite_11");
        yesActor.setTouchable(Touchable.enabled);
        Actor noActor = findActor("Sprite_13");
        noActor.setTouchable(Touchable.enabled);
        Actor maybeActor = findActor("Sprite_12");
        maybeActor.setTouchable(Touchable.enabled);
        Group tmpgroup = maybeActor.getParent();
        final Actor redCircleActor = findActor("ring1");
        redCircleActor.setVisible(false);
        final Actor yellowCircleActor = findActor("ring2");
        yellowCircleActor.setVisible(false);
        final MySpineActor lspineActor = AnimationManager.Instance().createSpineActor(308); //左
        lspineActor.setAnimation("l");
        lspineActor.setPosition(180, 500);
        // The left and middle spine actors are inserted just before their ring so each ring draws
        // over its character; the right actor is appended last and draws over the others.
        tmpgroup.addActorBefore(redCircleActor, lspineActor);
        final MySpineActor zspineActor = AnimationManager.Instance().createSpineActor(308); //中
        zspineActor.setAnimation("z");
        zspineActor.setPosition(360, 500);
        tmpgroup.addActorBefore(yellowCircleActor, zspineActor);
        final MySpineActor rspineActor = AnimationManager.Instance().createSpineActor(308); //右
        rspineActor.setAnimation("r");
        rspineActor.setPosition(540, 500);
        tmpgroup.addActor(rspineActor);
        Actor range1Actor = new Actor(); // 1点
        // Names are set because the shared listener decides what to do from getName(); these
        // hotspots are matched as range1 and range2.
        range1Actor.setName("range1");
        range1Actor.setSize(100, 100);
        range1Actor.setPosition(150, 800);
        addActor(range1Actor);
        Actor range2Actor = new Actor(); // 2点
        range2Actor.setName("range2");
        range2Actor.setSize(100, 100);
        range2Actor.setPosition(300, 780);
        addActor(range2Actor);
        ClickListener clickListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (event.getPointer() == 0) {
                    Actor actor = event.getTarget();
                    if (actor.getName().equals("Sprite_11")) {
                        disPass(360, 640);
                    } else if (actor.getName().equals("Sprite_13")) {
                        disPass(360, 640);
                    } else if (actor.getName().equals("Sprite_12")) { // 两个圈都出现才通关
                        // Revealing a ring only calls setVisible(true), so tapping a spot again
                        // changes nothing, and the order of the two spot taps does not matter.
                        if (redCircleActor.isVisible() && yellowCircleActor.isVisible()) {
                            customPass(360, 640, 1);
                        } else {
                            disPass(360, 640);
                        }
                    } else if (actor.getName().equals("range1")) { // 1点
                        redCircleActor.setVisible(true);
                    } else if (actor.getName().equals("range2")) { // 2点
                        yellowCircleActor.setVisible(true);
                    }
                }
            }
        };
        yesActor.clearListeners();
        yesActor.addListener(clickListener);
        noActor.clearListeners();
        noActor.addListener(clickListener);
        maybeActor.clearListeners();
        maybeActor.addListener(clickListener);
        range1Actor.clearListeners();
        range1Actor.addListener(clickListener);
        range2Actor.clearListeners();
        range2Actor.addListener(clickListener);
    }

    /**
     * Four spine actors are built from id 309: three standing characters and a small fourth one.
     * Two invisible hotspots each reveal one hidden sprite when tapped and then remove themselves.
     * When the shared count reaches 2, both were found and TapRight is called on the first
     * character.
     */
    private void level_309() {
        Group tmpgroup = (Group) findActor("tmpgroup");
        String names[] = {"l", "z", "r", "l2"};
        float initposition[][] = {{140, 670}, {330, 670}, {560, 610}, {162, 673}};
        float initsize[][] = {{150, 420}, {150, 420}, {150, 300}, {50, 20}};
        final MySpineActor spineActors[] = new MySpineActor[4];
        // The arrays are parallel: entry i of names, initposition and initsize belongs to
        // spineActors[i]. Index 3 gets no animation here; l2 is set on it only when its hotspot is
        // tapped.
        for (int i = 0; i < 4; i++) {
            spineActors[i] = game.animationManager.createSpineActor(309);
            if (i != 3) spineActors[i].setAnimation(names[i]);
            spineActors[i].setSize(initsize[i][0], initsize[i][1]);
            spineActors[i].setPosition(initposition[i][0], initposition[i][1], Align.center);
            tmpgroup.addActor(spineActors[i]);
        }
        final Actor faActor = findActor("Sprite_9");
        final Actor sActor = findActor("Sprite_9_0");
        // Both sprites are brought to the front of their parent before being hidden, so they draw
        // over the characters once revealed.
        faActor.toFront();sActor.toFront(); //置顶
        faActor.setVisible(false);sActor.setVisible(false);
        // Both sprites are nudged before nActor copies faActor's bounds, so the hotspot covers
        // Sprite_9's shifted place, 20 left and 20 up.
        faActor.setPosition(faActor.getX() - 20, faActor.getY() + 20);
        sActor.setPosition(sActor.getX() - 80, sActor.getY());
        Actor nActor = new Actor();
        nActor.setSize(faActor.getWidth(), faActor.getHeight());
        nActor.setPosition(faActor.getX(), faActor.getY());
        nActor.setTouchable(Touchable.enabled);
        addActor(nActor);
        final int count[] = {0};
        nActor.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int tapCount, int button) {
                super.tap(event, x, y, tapCount, button);
                count[0]++;
                // Removing the hotspot after its first tap stops the same discovery from counting
                // twice, so count reaches 2 only when both different hotspots were tapped, in
                // either order.
                nActor.remove();
                faActor.setVisible(true);
                if (count[0] == 2) {
                    TapRight(spineActors[0]);
                }
            }
        });
        Actor tActor = new Actor();
        tActor.setSize(30, 30);
        // tActor is a 30x30 hit area centred on (162, 673), the same centre given to
        // spineActors[3].
        tActor.setPosition(162, 673, Align.center);
        addActor(tActor);
        tActor.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count1, int button) {
                super.tap(event, x, y, count1, button);
                count[0]++;
                tActor.remove();
                sActor.setVisible(true);
                spineActors[3].setAnimation("l2", false);
                if (count[0] == 2) {
                    TapRight(spineActors[0]);
                }
            }
        });
    }

    /**
     * Two cars slide only horizontally. The blue b_2 stays between x = 0 and its starting centre,
     * and the red a_3 between its starting centre and x = 720. Dropping the red car with its
     * centre beyond x = 650 passes and locks further drags. c_4 and c_4_0 pop in from scale 0 and
     * are hidden while their car is held.
     */
    private void level_310() {
        Actor qianActor = findActor("c_4");
        qianActor.setScale(0);
        Actor beiActor = findActor("c_4_0");
        beiActor.setScale(0);
        qianActor.clearActions();
        qianActor.addAction(Actions.scaleTo(1, 1, 0.3333f));
        beiActor.clearActions();
        // The second pop-in starts 0.2 s after the first and runs the same 0.3333 s scale-up.
        beiActor.addAction(Actions.delay(0.2f, Actions.scaleTo(1, 1, 0.3333f)));
        final Actor cheblActor = findActor("b_2"); // 车蓝
        // Centres rather than corners are stored because touchDragged positions the cars with
        // Align.center.
        final float cheblOX = cheblActor.getX(Align.center), cheblOY = cheblActor.getY(Align.center);
        cheblActor.setTouchable(Touchable.enabled);
        final Actor chehActor = findActor("a_3"); // 车红
        final float chehOX = chehActor.getX(Align.center), chehOY = chehActor.getY(Align.center);
        chehActor.setTouchable(Touchable.enabled);
        ClickListener clickListener = new ClickListener() {
            Vector2 vector2 = new Vector2();
            // isLack is a field of the one listener both cars share, so once it is set, touch-down
            // on either car is refused.
            boolean isLack = false;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (!isLack && pointer == 0 && super.touchDown(event, x, y, pointer, button)) {
                    Actor Actor = event.getTarget();
                    if (Actor.getName().equals("b_2")) {
                        qianActor.setVisible(false);
                    } else if (Actor.getName().equals("a_3")) {
                        beiActor.setVisible(false);
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                Actor actor = event.getTarget();
                // Only the converted x is used; the y fed in is discarded because each car is
                // repositioned at its stored centre y.
                Vector2 pos = actor.localToParentCoordinates(vector2.set(x, actor.getY()));
                if (actor.getName().equals("b_2")) { // 车蓝
                    // Example, supposing the blue car starts centred at x = 500: a finger at
                    // parent x = -30 clamps to 0 and one at 560 clamps to 500, so the car can only
                    // move left of its start. The red car mirrors this to the right, capped at
                    // 720.
                    if (pos.x <= 0) pos.x = 0;
                    else if (pos.x >= cheblOX) pos.x = cheblOX;
                    actor.setPosition(pos.x, cheblOY, Align.center);
                } else if (actor.getName().equals("a_3")) { // 车红
                    if (pos.x <= chehOX) pos.x = chehOX;
                    else if (pos.x >= 720) pos.x = 720;
                    actor.setPosition(pos.x, chehOY, Align.center);
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                Actor actor = event.getTarget();
                // Both c sprites are shown again on every release before the pass check; a pass
                // then hides c_4_0 once more.
                qianActor.setVisible(true);
                beiActor.setVisible(true);
                if (actor.getName().equals("a_3")) {
                    // Example: a red car released with its centre at 660 passes; at 640 it stays
                    // where it was dropped and can be dragged again.
                    if (actor.getX(Align.center) > 650) { //车红拖到右边
                        customPass(360, 640, 1);
                        isLack = true;
                        beiActor.setVisible(false);
                    }
                }
            }
        };
        chehActor.clearListeners();
        chehActor.addListener(clickListener);
        cheblActor.clearListeners();
        cheblActor.addListener(clickListener);
    }

    /**
     * Three sprites give wrong answers through TapWrong. Tapping Panel_2 reveals Sprite_1_0_0, and
     * tapping Sprite_2 spins it and later reveals Sprite_1_0. Each trigger counts once into
     * countnum, and when both have counted, Sprite_6 switches from wrong to TapRight.
     */
    private void level_311() {
        final Actor laoputaoActor = findActor("Sprite_1_0");
        final Actor laoputouActor = findActor("Sprite_1_0_0");
        laoputaoActor.setVisible(false);
        laoputouActor.setVisible(false);
        final int countnum[] = {0};
        final Actor hxsActor = findActor("Sprite_6");
        TapWrong(hxsActor);
        TapWrong(findActor("Sprite_5"));
        TapWrong(findActor("Sprite_16"));
        findActor("Panel_2").addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                if (!Constant.LOCKON && !isPass) {
                    laoputouActor.setVisible(true);
                    countnum[0]++;
                    // Clearing the tapped actor's own listeners makes each trigger count at most
                    // once, so countnum reaching 2 means both triggers were used, in either order.
                    event.getTarget().clearListeners();
                    if (countnum[0] >= 2) {
                        // Whatever listeners Sprite_6 holds, including anything added by the
                        // TapWrong call above, are removed before TapRight is applied.
                        hxsActor.clearListeners();
                        TapRight(hxsActor);
                    }
                }
            }
        });
        final Actor hashengActor = findActor("Sprite_2");
        hashengActor.setTouchable(Touchable.enabled);
        hashengActor.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                if (!Constant.LOCKON && !isPass) {
                    countnum[0]++;
                    event.getTarget().clearListeners();
                    // The sprite turns a full 360 degrees while growing to 3x over 0.4 s, holds
                    // for 0.8 s, then snaps back to 1x through a scaleTo with no duration.
                    // Sprite_1_0 appears at 1.4 s, just after that 1.2 s sequence.
                    hashengActor.addAction(Actions.sequence(Actions.parallel(Actions.rotateBy(360, 0.4f), Actions.scaleTo(3, 3, 0.4f)), Actions.delay(0.8f, Actions.scaleTo(1, 1))));
                    laoputaoActor.addAction(Actions.delay(1.4f, Actions.visible(true)));
                    if (countnum[0] >= 2) {
                        hxsActor.clearListeners();
                        TapRight(hxsActor);
                    }
                }
            }
        });
    }

    /**
     * Drag-out level. The phone b_2 follows the finger. Dropping it while it still overlaps the
     * invisible 200x500 area snaps it back to its start in 0.2 s; dropping it outside reveals d_4
     * and passes.
     */
    private void level_312() {
        Actor fanweiActor = new Actor();
        fanweiActor.setTouchable(Touchable.disabled); // 避免影响拖动
        fanweiActor.setSize(200, 500);
        fanweiActor.setPosition(262, 493);
        addActor(fanweiActor);
        final Actor yanActor = findActor("d_4");
        yanActor.setVisible(false);
        final Actor shoujiActor = findActor("b_2"); //手机
        shoujiActor.setTouchable(Touchable.enabled);
        final float shoujiX = shoujiActor.getX(), shoujiY = shoujiActor.getY();
        shoujiActor.clearListeners();
        shoujiActor.addListener(new ClickListener() {
            Vector2 vector2 = new Vector2();

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Only the first pointer can grab the phone; another finger's touchDown returns
                // false, so its moves are not delivered here.
                return pointer == 0 && super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                Actor actor = event.getTarget();
                Vector2 pos = actor.localToParentCoordinates(vector2.set(x, y));
                actor.setPosition(pos.x, pos.y, Align.center);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                Actor actor = event.getTarget();
                // The test is against the area's full rectangle, so the phone must be dragged
                // clear of it; partial overlap counts as still inside and sends it home.
                if (Collision.isCollision(fanweiActor, actor, 1)) { //范围内
                    actor.clearActions();
                    actor.addAction(Actions.moveTo(shoujiX, shoujiY, 0.2f));
                } else {
                    yanActor.setVisible(true);
                    customPass(360, 640, 1);
                }
            }
        });
    }

    /**
     * Rain level. Tapping each of three girls once swaps her sprite, and dragging the cloud
     * sideways onto Sprite_4 sets the fourth flag. Whichever of the four actions comes last calls
     * rains, which enlarges the cloud, moves it and plays animation 1 and then 3. The second
     * finished round of 3 passes the level.
     */
    private void level_313() {
        final boolean[] isGril = {false, false, false, false}; // 三个女孩和云的状态
        Actor gril1_2Actor = findActor("Sprite_10"); //女1 2
        gril1_2Actor.setVisible(false);
        Actor gril1_3Actor = findActor("Sprite_12"); //女1 3
        gril1_3Actor.setVisible(false);
        Actor gril2_2Actor = findActor("Sprite_11"); //女2 2
        gril2_2Actor.setVisible(false);
        Actor gril3_2Actor = findActor("Sprite_9"); //女3 2
        gril3_2Actor.setVisible(false);
        // Spine group 38 draws the cloud; it stays scaled 0.5 by 0.8 until rains scales it to 1 by
        // 1.
        final MySpineGroup yunSpine = AnimationManager.Instance().createSpineGroup(38); //云 雨
        yunSpine.setScale(0.5f, 0.8f);
        yunSpine.setPosition(80, 1024);
        addActor(yunSpine);
        // This subclass overrides the three-argument setPosition so that each centred move of the
        // hit area also moves the spine group to the same centred position. The other setPosition
        // overloads are not mirrored.
        final Actor yunClickActor = new Actor() { // 云跟着移动
            @Override
            public void setPosition(float x, float y, int align) {
                super.setPosition(x, y, align);
                yunSpine.setPosition(x, y, align);
            }
        };
        addActor(yunClickActor);
        yunClickActor.setSize(300, 150);
        // This call goes through the override, so it re-places yunSpine centred on (80, 1024),
        // replacing the plain corner placement a few lines above.
        yunClickActor.setPosition(80, 1024, Align.center);
        yunSpine.getAnimationState().clearListeners();
        yunSpine.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            // completed counts finished rounds of animation 3. When 1 ends, 3 starts with its flag
            // true. On the first completion of 3, completed++ compares 0 with 1 (false) and
            // becomes 1; on the second it compares 1 with 1 (true), passes and becomes 2. After
            // that the completed < 2 test shuts this branch off.
            int completed = 0;
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                if (entry.getAnimation().getName().equals("1")) { //移动到位
                    yunSpine.setAnimation("3", true); //放雨
                } else if (completed < 2) {
                    if (entry.getAnimation().getName().equals("3")) { //一轮雨
                        // On each finished round the first girl's second sprite gives way to her
                        // third.
                        gril1_2Actor.setVisible(false);
                        gril1_3Actor.setVisible(true);
                        if (completed++ == 1) customPass(360, 640, 1); // 第二轮雨后通关
                    }
                }
            }
        });
        yunClickActor.clearListeners();
        yunClickActor.addListener(new ClickListener() {
            Vector2 vector2 = new Vector2();

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return pointer == 0 && super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                Actor actor = event.getTarget();
                Vector2 pos = actor.localToParentCoordinates(vector2.set(x, y));
                // Only x follows the finger; y is pinned to 1024, so the cloud slides along a
                // fixed line.
                actor.setPosition(pos.x, 1024, Align.center);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                Actor actor = event.getTarget();
                // The flag is set only when the cloud overlaps Sprite_4 at release; dragging it
                // away again later does not clear it.
                if (!isGril[3] && Collision.isCollision(actor, findActor("Sprite_4"), 1)) {
                    isGril[3] = true;
                    // Each of the four handlers sets its own flag once and then checks the other
                    // three. rains therefore fires from whichever action completes the set, and
                    // only from that one.
                    if (isGril[0] && isGril[1] && isGril[2]) rains(yunSpine);
                }
            }
        });
        final Actor gril1Actor = findActor("Sprite_6"); //女1 1
        gril1Actor.setTouchable(Touchable.enabled);
        gril1Actor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The flag check lets each girl react to one tap only; her first sprite is swapped
                // for her second.
                if (!isGril[0] && event.getPointer() == 0) { //女1 点击一次后不可再点
                    isGril[0] = true;
                    gril1Actor.setVisible(false);
                    gril1_2Actor.setVisible(true);
                    if (isGril[3] && isGril[1] && isGril[2]) {
                        rains(yunSpine);
                    }
                }
            }
        });
        final Actor gril2Actor = findActor("Sprite_8"); //女2 1
        gril2Actor.setTouchable(Touchable.enabled);
        gril2Actor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!isGril[1] && event.getPointer() == 0) { //女2 点击一次后不可再点
                    isGril[1] = true;
                    gril2Actor.setVisible(false);
                    gril2_2Actor.setVisible(true);
                    if (isGril[0] && isGril[3] && isGril[2]) {
                        rains(yunSpine);
                    }
                }
            }
        });
        final Actor gril3Actor = findActor("Sprite_5"); //女3 1
        gril3Actor.setTouchable(Touchable.enabled);
        gril3Actor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!isGril[2] && event.getPointer() == 0) { //女3 点击一次后不可再点
                    isGril[2] = true;
                    gril3Actor.setVisible(false);
                    gril3_2Actor.setVisible(true);
                    if (isGril[0] && isGril[1] && isGril[3]){
                        rains(yunSpine);
                    }
                }
            }
        });
    }

    /**
     * Cancels pending cloud actions, then in sequence scales the cloud to full size over 0.5 s,
     * slides it to x = 360 at its current y over 0.7 s, and starts one-shot animation 1. The
     * completion listener in level_313 takes over from there. moveTo sets the group's bottom-left
     * corner, and the drag hit area is not moved with it.
     */
    private void rains(final MySpineGroup yunSpine) {
        //改大小、移动、放雨
        yunSpine.clearActions();
        yunSpine.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.5f), Actions.moveTo(360, yunSpine.getY(), 0.7f),
            Actions.run(new Runnable() {
                @Override
                public void run() {yunSpine.setAnimation("1",false);}
            })));
    }

    /**
     * Four draggable sprites share one listener and a four-flag array. Sprite_6, Sprite_7 and
     * Sprite_8 are done once dropped away from a 10x10 marker at their start. Sprite_4_0 is done
     * once dropped inside a 100x300 target at (611, 850). success314 is called only for Sprite_8
     * and Sprite_4_0, so those two, in either order, are what pass the level.
     */
    private void level_314() {
        if (Constant.isDebug)
            findActor("Sprite_1").setVisible(false);
        Actor oygActor = findActor("Sprite_4_0");
        oygActor.setTouchable(Touchable.enabled);
        // This target and the three 10x10 markers are not added to the stage here; they are used
        // only as rectangles for Collision.isCollision.
        final Actor oymActor = new Actor(); // Sprite_4_0 的目标区域
        oymActor.setSize(100, 300);
        oymActor.setPosition(611, 850);
        final Actor shuActor = findActor("Sprite_5");
        final Actor shangActor = findActor("Sprite_9");
        shangActor.setScale(0);
        Actor shuijinActor = findActor("Sprite_6");
        shuijinActor.setTouchable(Touchable.enabled);
        // Each item's corner is saved so a drop still touching its marker can be put back exactly.
        final float sjjX = shuijinActor.getX(), sjjY = shuijinActor.getY();
        final Actor sjjmActor = new Actor();
        sjjmActor.setSize(10, 10);
        sjjmActor.setPosition(113, 837);
        Actor yumActor = findActor("Sprite_7");
        yumActor.setTouchable(Touchable.enabled);
        final float yumX = yumActor.getX(), yumY = yumActor.getY();
        final Actor yumlbActor = new Actor();
        yumlbActor.setSize(10, 10);
        yumlbActor.setPosition(345, 841);
        Actor pjActor = findActor("Sprite_8");
        pjActor.setTouchable(Touchable.enabled);
        final float pjX = pjActor.getX(), pjY = pjActor.getY();
        final Actor pjmActor = new Actor();
        pjmActor.setSize(10, 10);
        pjmActor.setPosition(538, 666);
        final Actor pyActor = findActor("Sprite_20");
        pyActor.setVisible(false);
        final boolean[] tlb = {true, true, true, true}; // Sprite_6, Sprite_7, Sprite_8, Sprite_4_0 是否还未完成
        ClickListener tlbLiscener = new ClickListener() {
            Vector2 vector2 = new Vector2();

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return pointer == 0 && super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                Actor actor = event.getTarget();
                Vector2 vector = actor.localToParentCoordinates(vector2.set(x, y));
                if (actor.getName().equals("Sprite_4_0")) {
                    // Sprite_4_0's centre cannot go below y = 900, so it moves only along or above
                    // that line; the other items move freely.
                    if (vector.y <= 900) vector.y = 900;
                    actor.setPosition(vector.x, vector.y, Align.center);
                } else {
                    actor.setPosition(vector.x, vector.y, Align.center);
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                Actor actor = event.getTarget();
                // Each branch tests its flag before the name, so once an item is done its later
                // releases fall through with no snap-back. Example: Sprite_6 released still over
                // its marker at (113, 837) jumps back to its saved corner; released elsewhere, it
                // stays and its flag turns false.
                if (tlb[0] && actor.getName().equals("Sprite_6")) {
                    if (!Collision.isCollision(actor, sjjmActor, 1)) { //离开原区域
                        tlb[0] = false;
                    } else {
                        actor.setPosition(sjjX, sjjY);
                    }
                } else if (tlb[1] && actor.getName().equals("Sprite_7")) {
                    if (!Collision.isCollision(actor, yumlbActor, 1)) { //离开原区域
                        tlb[1] = false;
                    } else {
                        actor.setPosition(yumX, yumY);
                    }
                } else if (tlb[2] && actor.getName().equals("Sprite_8")) {
                    if (!Collision.isCollision(actor, pjmActor, 1)) { //离开原区域
                        tlb[2] = false;
                        success314(tlb, shangActor, pyActor, shuActor);
                    } else {
                        actor.setPosition(pjX, pjY);
                    }
                } else if (tlb[3] && actor.getName().equals("Sprite_4_0")) {
                    // Sprite_4_0 has no snap-back: a miss leaves it where it was dropped, still
                    // draggable.
                    if (Collision.isCollision(actor, oymActor, 1)) { //在目标区域内
                        tlb[3] = false;
                        success314(tlb, shangActor, pyActor, shuActor);
                    }
                }
            }
        };
        oygActor.clearListeners();
        oygActor.addListener(tlbLiscener);
        shuijinActor.clearListeners();
        shuijinActor.addListener(tlbLiscener);
        yumActor.clearListeners();
        yumActor.addListener(tlbLiscener);
        pjActor.clearListeners();
        pjActor.addListener(tlbLiscener);
    }

    /**
     * Passes only when both tlb[2] and tlb[3] are false, so it can be called after either item
     * finishes. The first call does nothing, and the second grows Sprite_9 to 2x over about 0.23
     * s, swaps Sprite_20 in for Sprite_5 after 0.2 s and calls customPass with 1.5.
     */
    private void success314(final boolean[] tlb, final Actor shangActor,final Actor pyActor,final Actor shuActor) {
        if (!tlb[2] && !tlb[3]) { // Sprite_8 和 Sprite_4_0 都已完成
            shangActor.clearActions();
            shangActor.addAction(Actions.scaleTo(2, 2, 0.2333f));
            pyActor.clearActions();
            pyActor.addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
                @Override
                public void run() {
                    pyActor.setVisible(true);
                    shuActor.setVisible(false);
                }
            })));
            customPass(360, 640, 1.5f);
        }
    }

    /**
     * Drag level. Sprite_3 follows pan deltas until it is released within threshold 5 of Panel_1.
     * It is then turned to -130 degrees, centred on Panel_1 and frozen by clearing its listeners.
     * Sprite_5 and Sprite_1 are hidden, Sprite_4 is shown, and customPass is called with Panel_1
     * and Var.PASS_DELAY.
     */
    private void level_315() {
        Log.d(TAG, "initUi level_133");
        final Actor yugangActor = findActor("Panel_1");
        final Actor liehouActor = findActor("Sprite_3");
        liehouActor.setTouchable(Touchable.enabled);
        final Actor zhadanActor = findActor("Sprite_4");
        zhadanActor.setVisible(false);
        liehouActor.addListener(new MyActorGestureListener() { // 拖拽
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (!isPass && !Constant.LOCKON) {
                    liehouActor.setPosition(liehouActor.getX() + deltaX, liehouActor.getY() + deltaY);
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                // A release that misses the target leaves the sprite where it was dropped, so the
                // player can keep dragging.
                if (!isPass && !Constant.LOCKON && Collision.isCollision(liehouActor, yugangActor, 5)) {
                    liehouActor.setRotation(-130);
                    liehouActor.clearListeners();
                    liehouActor.setPosition(yugangActor.getX(Align.center), yugangActor.getY(Align.center), Align.center);
                    findActor("Sprite_5").setVisible(false);
                    findActor("Sprite_1").setVisible(false);
                    zhadanActor.setVisible(true);
                    customPass(yugangActor, Var.PASS_DELAY);
                }
            }
        });
    }

    /**
     * An invisible 140x50 button is placed near the UI title's right edge and must be tapped
     * twice. The second tap removes it and, after 0.3 s, slides Sprite_1 down 200 over 0.5 s; then
     * it unflips Sprite_12, shows Sprite_2 and Sprite_11, hides Sprite_3 and passes. Meanwhile
     * Panel_1 can be dragged, and tapping it swaps na_5 for bn_4.
     */
    private void level_316() {
        Actor titleActor = findUiActor("title"); // 标题
        float posXT = titleActor.getX(Align.right), posYT = titleActor.getY(Align.center); //标题右侧
        Actor laorenActor = findActor("Sprite_1");
        Actor tmpbnActor = new Actor();
        tmpbnActor.setSize(140, 50);
        addActor(tmpbnActor);
        // The button's centre sits 150 left of the title's right edge, at the title's centre y
        // plus getYmore, the same viewport offset added in level_305.
        tmpbnActor.setPosition(posXT - 150, posYT + game.getViewport().getYmore(), Align.center);
        final Actor xifuActor = findActor("Sprite_11");
        xifuActor.setVisible(false);
        final Actor fangshouActor = findActor("Sprite_2");
        fangshouActor.setVisible(false);
        Actor bnActor = findActor("bn_4");
        bnActor.setVisible(false);
        final Actor naxinActor = findActor("na_5");
        // Panel_1 moves by pan deltas; its taps only swap the two sprites and do not count toward
        // the pass.
        findActor("Panel_1").addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                bnActor.setVisible(true);
                naxinActor.setVisible(false);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                event.getTarget().setPosition(event.getTarget().getX() + deltaX, event.getTarget().getY() + deltaY);
            }
        });
        final Actor hudieActor = findActor("Sprite_12");
        // Sprite_12 stays mirrored horizontally until the success step sets its scaleX back to 1.
        hudieActor.setScaleX(-1);
        final int clickNum[] = {0}; // 点击次数
        tmpbnActor.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                // The counter is incremented before the comparison: the first tap makes clickNum 1
                // and does nothing, and the second makes it 2 and triggers. The button is removed
                // at once, so no third tap reaches it.
                if (++clickNum[0] >= 2) {
                    tmpbnActor.remove();
                    laorenActor.clearActions();
                    laorenActor.addAction(Actions.delay(0.3f, Actions.sequence(Actions.moveBy(0, -200, 0.5f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            hudieActor.setScaleX(1);
                            fangshouActor.setVisible(true);
                            findActor("Sprite_3").setVisible(false);
                            xifuActor.setVisible(true);
                            customPass(360, 640, 1.5f);
                        }
                    }))));
                    // isPass is set at once, about 0.8 s before customPass runs at the end of the
                    // delayed sequence.
                    isPass = true;
                }
            }
        });
    }

    /**
     * Three draggable items with two rules. Sprite_11 and ziyuan7_9 fail through disPassAndReturn
     * if dropped within 20 of ziyuan3_7 or ziyuan2_6, and otherwise snap back to where the press
     * began. tuceng144_1 passes when dropped within 3 of ziyuan3_7 by playing a spine animation
     * and revealing replacement sprites, and it fails on any other drop.
     */
    private void level_317() {
        final Actor huluActor = findActor("ziyuan3_7");
        final Actor guizizhuangActor = findActor("ziyuan2_6");
        MyActorGestureListener dragTargetLisener = new MyActorGestureListener() { //拖动目标监听
            // One vector is shared by both items' drags and holds the corner where the latest
            // press began.
            final Vector2 startbottleposition3 = new Vector2();

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                if (!Constant.LOCKON && !isPass) {
                    // While held the item is enlarged to 1.2 and raised to the front of its
                    // parent; the snap-back branch resets it to 1.0.
                    event.getTarget().setScale(1.2f);
                    event.getTarget().toFront();
                    startbottleposition3.set(event.getTarget().getX(), event.getTarget().getY());
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (!Constant.LOCKON && !isPass) {
                    if (Collision.isCollision(event.getTarget(), huluActor, 20) || Collision.isCollision(event.getTarget(), guizizhuangActor, 20)) {
                        disPassAndReturn(360, 640);
                    } else {
                        event.getTarget().setScale(1.0f);
                        event.getTarget().setPosition(startbottleposition3.x, startbottleposition3.y);
                    }
                }
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (!Constant.LOCKON && !isPass) {
                    event.getTarget().setPosition(event.getTarget().getX() + deltaX, event.getTarget().getY() + deltaY);
                }
            }
        };
        Actor mubaActor = findActor("Sprite_11");
        Actor jiujiuActor = findActor("ziyuan7_9");
        mubaActor.addListener(dragTargetLisener);
        jiujiuActor.addListener(dragTargetLisener);
        mubaActor.setTouchable(Touchable.enabled);
        jiujiuActor.setTouchable(Touchable.enabled);
        final Actor fenumuActor = findActor("tuceng144_1"); // 可拖拽
        fenumuActor.setTouchable(Touchable.enabled);
        final Actor tuceng149_4 = findActor("tuceng149_4");
        final Actor ziyuan4_8 = findActor("ziyuan4_8");
        final Actor tuceng150_5 = findActor("tuceng150_5");
        final Actor tuceng148_3 = findActor("tuceng148_3");
        tuceng148_3.setVisible(false);
        tuceng150_5.setVisible(false);
        tuceng149_4.setVisible(false);
        ziyuan4_8.setVisible(false);
        fenumuActor.addListener(new ClickListener() {
            Vector2 vector2 = new Vector2();

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (pointer == 0 && super.touchDown(event, x, y, pointer, button)) {
                    // Raising the piece on press keeps it drawn above its neighbours while it is
                    // dragged.
                    event.getTarget().toFront();
                    return true;
                }
                return false;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                Actor actor = event.getTarget();
                Vector2 pos = actor.localToParentCoordinates(vector2.set(x, y));
                actor.setPosition(pos.x, pos.y, Align.center);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (Collision.isCollision(event.getTarget(), huluActor, 3)) {
                    MySpineActor actor = game.animationManager.createSpineActor(317); // 动画
                    // This listener has no name check, so it fires on the completion of the single
                    // play of animation started below; tuceng150_5 and tuceng148_3 appear only
                    // then.
                    actor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
                        @Override
                        public void complete(AnimationState.TrackEntry entry) {
                            super.complete(entry);
                            tuceng150_5.setVisible(true);
                            tuceng148_3.setVisible(true);
                            customPass(360, 640, 1f);
                        }
                    });
                    addActor(actor);
                    findActor("ziyuan8_10").setVisible(false);
                    findActor("tuceng146_2").setVisible(false);
                    tuceng149_4.setVisible(true);
                    ziyuan4_8.setVisible(true);
                    // Coordinates come from tuceng150_5 while it is still hidden; being hidden
                    // does not change where it is.
                    actor.setPosition(tuceng150_5.getX(Align.center), tuceng150_5.getY(Align.center));
                    actor.setAnimation("animation", false);
                    // Removing the dragged piece means no further drop can reach this listener.
                    event.getTarget().remove();
                } else {
                    disPassAndReturn(360, 640);
                }
            }
        });
    }

    /**
     * Both the move and the success check are skipped while Constant.LOCKON or isPass is set. The
     * listener is never removed here, so a caller that wants one drop only must clear it in
     * success; a null success leaves the actor draggable with no effect on drop.
     */
    void dragAndCheck(final Actor dragActor, final Actor targetActor, final float distance, final Runnable success) {
        /*
         * 让 dragActor 可拖动，松手时若与 targetActor 碰撞（判定值 distance）则运行 success
         */
        dragActor.setTouchable(Touchable.enabled);
        dragActor.addListener(new MyActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                if (!Constant.LOCKON && !isPass) {

                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (!Constant.LOCKON && !isPass && Collision.isCollision(event.getTarget(), targetActor, distance)) { // 成功
                    if (success != null) success.run();
                }
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (!Constant.LOCKON && !isPass) {
                    // The actor moves by pan deltas, not to the finger, so the offset where it was
                    // grabbed is kept.
                    event.getTarget().setPosition(event.getTarget().getX() + deltaX, event.getTarget().getY() + deltaY);
                }
            }
        });
    }

    /**
     * Assembly level with twelve placements. Parts 1 to 4 go straight to p1 to p4. Two copies
     * merge into one that must then go to Panel_5_0. Parts 7 to 10 go to p7 to p10, but only after
     * the merged part is placed. Parts 5 and 6 each take whichever of p5 or p6 is still free. Each
     * placement calls checkWin once: 4 + 1 merge + 1 Panel_5_0 + 4 + 2 = 12.
     */
    private void level_318() {
        // Targets ignore touch, so a drag cannot start on them and hit detection reaches the parts
        // lying over them.
        for (int i = 1; i <= 10; i++) // 目标位置禁止拖动
            findActor("p" + i).setTouchable(Touchable.disabled);
        findActor("Panel_5_0").setTouchable(Touchable.disabled);
        final int count[] = {0}; // 已到位数
        /*
         * 1-4
         */
        for (int i = 1; i <= 4; i++) {
            final int finalI = i;
            final Actor actor1 = findActor(String.valueOf(i)), actor2 = findActor("p" + i);
            dragAndCheck(actor1, actor2, 3, new Runnable() { // 完成
                @Override
                public void run() {
                    // Part 4 alone is brought to the front of its parent when placed; the others
                    // keep their depth.
                    if (finalI == 4) {
                        actor1.toFront();
                    }
                    checkWin(count);
                    // On success each part is snapped centre to centre with its target, made
                    // untouchable, and its listeners are cleared, so it cannot be moved or counted
                    // again.
                    actor1.setPosition(actor2.getX(Align.center), actor2.getY(Align.center), Align.center);
                    actor1.setTouchable(Touchable.disabled);
                    actor1.clearListeners();
                }
            });
        }
        final Actor tu7Actor = findActor("tuceng328kaobei_3_0");
        final Actor tu9Actor = findActor("tuceng328kaobei_3_0_0_0");
        tu7Actor.setTouchable(Touchable.enabled);
        tu9Actor.setTouchable(Touchable.enabled);
        final Actor[] touActor = new Actor[1]; // 合并后剩下的那一个
        // Each copy gets a listener aimed at the other, so whichever one the player drops onto the
        // other survives. The other copy is removed, so its own merge listener can no longer fire,
        // and touch0AddListener318 then gives the survivor its next target.
        dragAndCheck(tu7Actor, tu9Actor, 20, new Runnable() {
            @Override
            public void run() {
                checkWin(count);
                tu9Actor.remove();
                tu7Actor.setScale(1);
                touActor[0] = tu7Actor;
                touch0AddListener318(touActor[0], count);
            }
        });
        dragAndCheck(tu9Actor, tu7Actor, 20, new Runnable() {
            @Override
            public void run() {
                checkWin(count);
                tu7Actor.remove();
                tu9Actor.setScale(1);
                touActor[0] = tu9Actor;
                touch0AddListener318(touActor[0], count);
            }
        });
        final Actor mingyueActor = findActor("tuceng337_12");
        final Actor xiaoActor = findActor("10");
        mingyueActor.setZIndex(xiaoActor.getZIndex() + 1);
        // A custom Action that returns false never finishes, so on every frame tuceng337_12's
        // centre is put at part 10's centre x and 3 units above part 10's bottom edge, following
        // it both while dragged and after it is snapped.
        mingyueActor.addAction(new Action() { // 一直跟随 "10"
            @Override
            public boolean act(float delta) {
                mingyueActor.setPosition(xiaoActor.getX(Align.center), xiaoActor.getY() + 3, Align.center);
                return false;
            }
        });
        /*
         * 7-10，需要先放好合并后的那一个
         */
        for (int i = 7; i <= 10; i++) {
            final int finalI = i;
            final Actor actor1 = findActor(String.valueOf(i)), actor2 = findActor("p" + i);
            actor1.toFront(); // 置顶
            Runnable dragRunnable;
            dragAndCheck(actor1, actor2, 10, dragRunnable = new Runnable() {
                @Override
                public void run() {
                    // The guard needs the merged part to exist and to be untouchable, which
                    // happens only after touch0AddListener318's success disables it at Panel_5_0.
                    // A drop before then runs nothing, and the part stays where it fell, still
                    // draggable.
                    if (touActor[0] != null && !touActor[0].isTouchable()) {
                        checkWin(count);
                        if (finalI == 10) {
                            mingyueActor.toBack();
                        }
                        actor1.setPosition(actor2.getX(Align.center), actor2.getY(Align.center), Align.center);
                        actor1.setTouchable(Touchable.disabled);
                        actor1.clearListeners();
                    }
                }
            });
        }
        /*
         * 5,6
         */
        for (int i = 5; i <= 6; i++) {
            // left and right are looked up again for each part, but they name the same two
            // targets, p5 and p6.
            final Actor dragActor = findActor(String.valueOf(i)),
                    left = findActor("p5"),
                    right = findActor("p6");
            dragActor.setTouchable(Touchable.enabled);
            dragActor.addListener(new MyActorGestureListener() {
                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchDown(event, x, y, pointer, button);
                    if (!Constant.LOCKON && !isPass) {

                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    if (!Constant.LOCKON && !isPass) {
                        // A target is claimed by removing it, which makes getParent() null, so the
                        // second part can only take the other side. Example: part 6 dropped on p5
                        // first takes p5 and is tilted -60; part 5 must then go to p6 and is
                        // tilted 60.
                        if (left.getParent() != null && Collision.isCollision(event.getTarget(), left, 10)) { // 左侧
                            checkWin(count);
                            dragActor.setPosition(left.getX(Align.center), left.getY(Align.center), Align.center);
                            dragActor.setTouchable(Touchable.disabled);
                            dragActor.clearListeners();
                            dragActor.setRotation(-60);
                            left.remove();
                        } else if (right.getParent() != null && Collision.isCollision(event.getTarget(), right, 10)) { // 右侧
                            checkWin(count);
                            dragActor.setPosition(right.getX(Align.center), right.getY(Align.center), Align.center);
                            dragActor.setTouchable(Touchable.disabled);
                            dragActor.setRotation(60);
                            dragActor.clearListeners();
                            right.remove();
                        }
                    }
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    super.pan(event, x, y, deltaX, deltaY);
                    if (!Constant.LOCKON && !isPass) {
                        event.getTarget().setPosition(event.getTarget().getX() + deltaX, event.getTarget().getY() + deltaY);
                    }
                }
            });
        }
    }

    /**
     * The counter is a one-element array so that every callback in level_318 can increment the
     * same value. The level passes once it reaches 12, the number of placement paths that level
     * sets up.
     */
    void checkWin(int[] count) {
        if (++count[0] >= 12) {
            customPass(360, 640, 1);
        }
    }

    /**
     * Clearing removes the merge listener that dragAndCheck attached, so the survivor reacts only
     * to the new target. The threshold here is 40, wider than the other placements. Success snaps
     * the part to Panel_5_0's centre and disables it, which is the state that the parts 7 to 10
     * guard waits for.
     */
    void touch0AddListener318(final Actor touch0Actor, final int count[]) {
        /*
         * 合并后剩下的那一个改为拖到 Panel_5_0
         */
        touch0Actor.clearListeners();
        final Actor leftleg = findActor("Panel_5_0");
        dragAndCheck(touch0Actor, leftleg, 40, new Runnable() {
            @Override
            public void run() {
                checkWin(count);
                touch0Actor.setPosition(leftleg.getX(Align.center), leftleg.getY(Align.center), Align.center);
                touch0Actor.setTouchable(Touchable.disabled);
                touch0Actor.clearListeners();
            }
        });
    }

    /**
     * Push level. Dragging Santa moves him freely, and when his box comes within 50 units of the
     * reindeer's box while he moves toward the reindeer's centre, the reindeer moves by the same
     * step. A reindeer pushed wholly off one screen edge reappears sliding in from the opposite
     * edge. Dragging the reindeer passes as soon as Santa's centre lies inside its box, and then
     * two pairs of sign sprites are swapped.
     */
    private void level_319() {
        final Actor santaActor = findActor("shengdan"); // 圣诞老人
        santaActor.setTouchable(Touchable.enabled);
        final Actor reinderActor = findActor("xunlu"); // 驯鹿
        reinderActor.setTouchable(Touchable.enabled);
        final Actor xun1Actor = findActor("Sprite_1");
        xun1Actor.setTouchable(Touchable.disabled);
        final Actor xun2Actor = findActor("Sprite_6");
        xun2Actor.setTouchable(Touchable.disabled);
        xun2Actor.setVisible(false);
        final Actor sh1Actor = findActor("Sprite_2");
        final Actor sh2Actor = findActor("Sprite_5");
        sh2Actor.setVisible(false);
        final Actor biaoA1Actor = findActor("left1");
        final Actor biaoA2Actor = findActor("left2");
        biaoA2Actor.setVisible(false);
        final Actor biaoB1Actor = findActor("Sprite_8");
        final Actor biaoB2Actor = findActor("Sprite_7");
        biaoB2Actor.setVisible(false);
        santaActor.clearListeners();
        santaActor.addListener(new ClickListener() { // 拖动圣诞老人
            Vector2 vector2 = new Vector2();
            // santaX and santaY hold the previous finger position in parent coordinates, so each
            // drag step can measure dx and dy; they are set on touchDown and refreshed at the end
            // of every touchDragged.
            float santaX = 0, santaY = 0;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (pointer == 0 && super.touchDown(event, x, y, pointer, button)) {
                    event.getTarget().toFront();
                    Vector2 pos = event.getTarget().localToParentCoordinates(vector2.set(x, y));
                    santaX = pos.x;
                    santaY = pos.y;
                    return true;
                }
                return false;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                Actor actor = event.getTarget();
                Vector2 pos = actor.localToParentCoordinates(vector2.set(x, y));
                actor.setPosition(pos.x, pos.y, Align.center);
                float dx = pos.x - santaX, dy = pos.y - santaY;
                // Facing sprites follow horizontal direction; a dx of exactly 0, a purely vertical
                // move, keeps the current facing.
                if (dx > 0) {
                    sh1Actor.setVisible(true);
                    sh2Actor.setVisible(false);
                } else if (dx < 0) {
                    sh1Actor.setVisible(false);
                    sh2Actor.setVisible(true);
                }
                // The reindeer's bounds are read before this step's push, and the edge-wrap checks
                // below reuse these same values even if the reindeer has just moved.
                float rx1 = reinderActor.getX(), rx2 = reinderActor.getX() + reinderActor.getWidth();
                float ry1 = reinderActor.getY(), ry2 = reinderActor.getY() + reinderActor.getHeight();
                float reindercenterx = reinderActor.getX(Align.center),
                        reindercentery = reinderActor.getY(Align.center);
                // This is a box test with a 50-unit margin on every side. Example: with the
                // reindeer spanning x 400..600, a Santa 100 wide at x = 260 gives 260 + 100 + 50 =
                // 410 > 400, so he counts as near horizontally.
                if (actor.getX() + actor.getWidth() + 50 > rx1 && actor.getX() < rx2 + 50 &&
                        actor.getY() + actor.getHeight() + 50 > ry1 && actor.getY() < ry2 + 50) { // 靠近驯鹿
                    // && binds tighter than ||, so this reads: moving right with the reindeer's
                    // centre right of the finger, or moving left with it left of the finger. Santa
                    // only pushes and never pulls. The move uses pos.x - santaX, which equals dx.
                    if (dx > 0 && reindercenterx > pos.x || dx < 0 && reindercenterx < pos.x) { // 推着驯鹿走
                        reinderActor.moveBy(pos.x - santaX, 0);
                        reinderActor.clearActions();
                        if (dx > 0) {
                            xun2Actor.setVisible(false);
                            xun1Actor.setVisible(true);
                        } else {
                            xun1Actor.setVisible(false);
                            xun2Actor.setVisible(true);
                        }
                    }
                    // Vertical pushing follows the same rule as the horizontal one; a diagonal
                    // step can move the reindeer on both axes.
                    if (dy > 0 && reindercentery > pos.y || dy < 0 && reindercentery < pos.y) { // 推着驯鹿走
                        reinderActor.moveBy(0, pos.y - santaY);
                        reinderActor.clearActions();
                    }
                }
                // The visible edges are the viewport's mod offsets plus a 720 by 1280 base and its
                // extra size. A wrap happens only when the reindeer's box, measured before this
                // step, lies entirely past an edge. It is then placed just beyond the opposite
                // edge and slides fully inside over 0.5 s. Only one edge is handled per step, with
                // left checked first.
                float ox1 = gameScreen.viewport.getModX(), ox2 = 720 + ox1 + gameScreen.viewport.getXmore(), ox3 = gameScreen.viewport.getModY(), ox4 = 1280 + ox3 + gameScreen.viewport.getYmore();
                if (ox1 > rx2) { // 出左侧，从右侧进来
                    reinderActor.setPosition(ox2, reinderActor.getY());
                    reinderActor.clearActions();
                    reinderActor.addAction(Actions.moveTo(ox2 - reinderActor.getWidth(), reinderActor.getY(), 0.5f));
                } else if (ox2 < rx1) { // 出右侧，从左侧进来
                    reinderActor.setPosition(ox1 - reinderActor.getWidth(), reinderActor.getY());
                    reinderActor.clearActions();
                    reinderActor.addAction(Actions.moveTo(ox1, reinderActor.getY(), 0.5f));
                } else if (ox3 > ry2) { // 出下侧，从上侧进来
                    reinderActor.setPosition(reinderActor.getX(), ox4);
                    reinderActor.clearActions();
                    reinderActor.addAction(Actions.moveTo(reinderActor.getX(), ox4 - reinderActor.getHeight(), 0.5f));
                } else if (ox4 < ry1) { // 出上侧，从下侧进来
                    reinderActor.setPosition(reinderActor.getX(), ox3 - reinderActor.getHeight());
                    reinderActor.clearActions();
                    reinderActor.addAction(Actions.moveTo(reinderActor.getX(), ox3, 0.5f));
                }
                santaX = pos.x;
                santaY = pos.y;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
            }
        });
        reinderActor.clearListeners();
        reinderActor.addListener(new ClickListener() { // 拖动驯鹿
            Vector2 vector2 = new Vector2();

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                event.getTarget().toFront();
                return pointer == 0 && super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                Actor actor = event.getTarget();
                Vector2 pos = actor.localToParentCoordinates(vector2.set(x, y));
                actor.setPosition(pos.x, pos.y, Align.center);
                float shengdanx = santaActor.getX(Align.center),
                        shengdany = santaActor.getY(Align.center);
                // The test runs on every drag step of the reindeer, not on release, and uses
                // strict comparisons, so a centre lying exactly on an edge does not count.
                if (shengdanx > reinderActor.getX() && shengdanx < reinderActor.getX() + reinderActor.getWidth() &&
                        shengdany > reinderActor.getY() && shengdany < reinderActor.getY() + reinderActor.getHeight()) { // 圣诞老人在驯鹿范围内
                    customPass(360, 640, 1);
                    biaoA1Actor.setVisible(false);
                    biaoA2Actor.setVisible(true);
                    biaoB1Actor.setVisible(false);
                    biaoB2Actor.setVisible(true);
                }
            }
        });
    }

    /**
     * Tree and dog level. A spine actor from id 320 moves through numbered animations, and
     * animationNum tracks which one was set last. The tree shu_1 can be dragged, and moving its
     * centre outside its original box changes the dog's state. Tapping a 300x150 area at (218,
     * 767) then plays 6 if the tree is away, which passes on completion, or 3 otherwise, which
     * leads back to 1.
     */
    private void level_320() {
        final boolean[] isClick = {true}; // 可点击
        Actor shuActor = findActor("shu_1"); // 树
        // These are the tree's authored bounds, taken before any drag; later checks compare the
        // tree's current centre against this box.
        final float szX1 = shuActor.getX(), szY1 = shuActor.getY();
        final float szX2 = szX1 + shuActor.getWidth(), szY2 = szY1 + shuActor.getHeight();
        shuActor.setTouchable(Touchable.enabled);
        Group tmpgroup = shuActor.getParent();
        final MySpineActor wangcaiActor = AnimationManager.Instance().createSpineActor(320);
        wangcaiActor.setPosition(235, 499.5f);
        wangcaiActor.setAnimation("1", false);
        final int[] animationNum = {1};
        // addActorAt(0) puts the spine actor behind every other child of the tree's parent.
        tmpgroup.addActorAt(0, wangcaiActor);
        wangcaiActor.getAnimationState().clearListeners();
        // The chain runs 1 to 2, 4 to 5, and 3 back to 1 with input re-enabled; completion of 6
        // passes with a last argument of 0. Completions of 2 and 5 fall through every branch.
        wangcaiActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                if (entry.getAnimation().getName().equals("3")) {
                    wangcaiActor.setAnimation("1", false);
                    animationNum[0] = 1;
                    isClick[0] = true;
                } else if (entry.getAnimation().getName().equals("4")) {
                    wangcaiActor.setAnimation("5");
                    animationNum[0] = 5;
                    isClick[0] = true;
                } else if (entry.getAnimation().getName().equals("6")) {
                    animationNum[0] = 6;
                    customPass(360, 640, 0);
                } else if (entry.getAnimation().getName().equals("1")) {
                    wangcaiActor.setAnimation("2");
                    animationNum[0] = 2;
                }
            }
        });
        shuActor.clearListeners();
        shuActor.addListener(new ClickListener() { // 拖树
            Vector2 vector2 = new Vector2();

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Drags are refused while isClick is false, which the tap handler sets while 3 or
                // 6 plays.
                return pointer == 0 && isClick[0] && super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                Actor actor = event.getTarget();
                Vector2 pos = actor.localToParentCoordinates(vector2.set(x, y));
                actor.setPosition(pos.x, pos.y, Align.center);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                float shux = shuActor.getX(Align.center), shuy = shuActor.getY(Align.center);
                // Only the tree's centre is tested. Example: with an original box spanning x
                // 200..400, a drop centred at x = 450 counts as moved away, while one centred at
                // 350 counts as back in place even if the tree partly sticks out.
                if (shux < szX1 || shux > szX2 || shuy < szY1 || shuy > szY2) { // 树中心离开原来的范围
                    // If the dog was idling in 2 it first plays one-shot 4, which the completion
                    // listener turns into 5; from any other state it goes straight to 5.
                    if (animationNum[0] == 2) {
                        wangcaiActor.setAnimation("4", false);
                        animationNum[0] = 4;
                    } else {
                        wangcaiActor.setAnimation("5");
                        animationNum[0] = 5;
                    }
                } else  {
                    // Back in place, state 2 is set to 2 again, any other state except 1 reverts
                    // to one-shot 1 (which then leads to 2), and state 1 is left running.
                    if (animationNum[0] == 2) {
                        wangcaiActor.setAnimation("2");
                        animationNum[0] = 2;
                    } else if (animationNum[0] != 1) {
                        wangcaiActor.setAnimation("1", false);
                        animationNum[0] = 1;
                    }
                }
            }
        });
        Actor paojiaActor = new Actor();
        paojiaActor.setSize(300, 150);
        paojiaActor.setPosition(218, 767);
        addActor(paojiaActor);
        paojiaActor.clearListeners();
        ClickListener clickListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (event.getPointer() == 0 && isClick[0]) {
                    float shux = shuActor.getX(Align.center), shuy = shuActor.getY(Align.center);
                    // isClick is cleared before branching, so taps and tree drags stay blocked
                    // until 3 completes; after 6 nothing in this method sets it back.
                    isClick[0] = false;
                    if (shux < szX1 || shux > szX2 || shuy < szY1 || shuy > szY2) { // 树已被移开
                        wangcaiActor.setAnimation("6", false);
                        animationNum[0] = 6;
                    } else  {
                        wangcaiActor.setAnimation("3", false);
                        animationNum[0] = 3;
                    }
                }
            }
        };
        paojiaActor.addListener(clickListener);
    }
}
