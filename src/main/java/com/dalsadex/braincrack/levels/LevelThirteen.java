/*
 * Sets up twenty puzzle levels, numbered 241 to 260, with one private method per level on top of
 * LevelManager. Each method looks up actors of the loaded scene by name with findActor, hides or
 * shows them, and attaches scene2d gesture, click or drag listeners and Spine AnimationState
 * listeners. Most input handlers do nothing while the inherited isPass flag or the global
 * Constant.LOCKON flag is set. Several levels set LOCKON before starting an animation and clear it
 * in an animation-complete callback, so input and animation take turns. Results go through the
 * inherited customPass, disPass and disPassAndReturn. Drawing levels lay a DrawLineActor over the
 * world and feed its vertices to a CheckLineMethod or CheckRoundMethod, which is tested when the
 * stroke ends.
 */
package com.dalsadex.braincrack.levels;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.Poker.CheckLineMethod;
import com.dalsadex.braincrack.Poker.CheckRoundMethod;
import com.dalsadex.braincrack.Poker.ErasePicture;
import com.dalsadex.braincrack.Poker.RangeClass;
import com.dalsadex.braincrack.actor.DrawLineActor;
import com.dalsadex.braincrack.ads.PlatformManager;
import com.dalsadex.braincrack.asset.Asset;
import com.dalsadex.braincrack.brain.MyActorGestureListener;
import com.dalsadex.braincrack.brain.MyParticleActor;
import com.dalsadex.braincrack.screen.GameScreen;
import com.dalsadex.braincrack.spine.AnimationManager;
import com.dalsadex.braincrack.spine.MySpineActor;
import com.dalsadex.braincrack.utils.Collision;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Log;
import com.dalsadex.braincrack.utils.MathUtil;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.AnimationState;

public class LevelThirteen extends LevelManager {

    public LevelThirteen(MainGame game, GameScreen s, Asset asset) {
        super(game, s, asset);
    }

    /**
     * Tapping Panel_1 toggles between onActor and offActor. A fling on the vane while onActor is
     * showing spins the vane and calls customPass. Dropping one of the two candidates onto
     * checkActor plays a Spine animation instead, then puts the candidate back and calls disPass.
     */
    private void level_241() {
        final Actor onActor, offActor, vaneActor, panelActor, checkActor;
        // Index order matters: candidate 0 plays "gaizhui" and candidate 1 plays "banshou" in
        // touchUp below.
        String[] names = {"zu22_6", "zu101_5"};
        final Actor[] candidates = new Actor[names.length];
        checkActor = findActor("shutterstock_354971552_1");
        vaneActor = findActor("shutterstock_3549715521kaobei_2");
        onActor = findActor("tuceng70_3");
        offActor = findActor("tuceng70kaobei_4");
        panelActor = findActor("Panel_1");
        // The two actors start in opposite states and the tap handler flips both at once, so
        // exactly one of them is visible at any time.
        offActor.setVisible(true);
        onActor.setVisible(false);
        panelActor.addListener(new MyActorGestureListener() {

            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                // Taps are ignored while a candidate animation holds LOCKON or after the fling has
                // already passed the level.
                if (!Constant.LOCKON && !isPass) {
                    onActor.setVisible(!onActor.isVisible());
                    offActor.setVisible(!offActor.isVisible());
                    if (onActor.isVisible()) {
                        // Earlier wiggle actions are cleared so repeated taps do not stack. The
                        // +10 then -10 sequence brings the vane back to its starting angle when it
                        // runs to the end.
                        vaneActor.clearActions();
                        vaneActor.addAction(Actions.sequence(Actions.rotateBy(10, 0.2f), Actions.rotateBy(-10, 0.2f)));
                    }
                }
            }
        });

        vaneActor.setTouchable(Touchable.enabled);
        vaneActor.addListener(new MyActorGestureListener() {
            @Override
            public void fling(InputEvent event, float velocityX, float velocityY, int button) {
                super.fling(event, velocityX, velocityY, button);
                // The fling only counts while onActor is visible. isPass is set first, so every
                // other listener in this level stops reacting from then on.
                if (!Constant.LOCKON && !isPass && onActor.isVisible()) {
                    isPass = true;
                    // The vane first turns -60 degrees over 0.6 s with an exp10In ease. It then
                    // turns -60 degrees every 0.1 s forever, which is 600 degrees per second.
                    vaneActor.addAction(
                            Actions.sequence(
                                    Actions.rotateBy(-60, 0.6f, Interpolation.exp10In),
                                    Actions.forever(Actions.rotateBy(-60, 0.1f))
                            ));
                    // onActor is used only as a timer holder here. The pass fires 1.5 s after the
                    // fling, once the 0.6 s spin-up is long over.
                    onActor.addAction(
                            Actions.delay(1.5f,
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            customPass(360, 640, Var.PASS_DELAY);
                                        }
                                    })
                            )
                    );
                }
            }
        });

        // Kept in a one-element array so the anonymous listeners can write it. It records which
        // candidate is inside the animation, so the complete handler knows which one to restore.
        final int[] selectIndex = {0};
        // Only the second index 0 (x) and 1 (y) of each row is used. The rows are filled from each
        // candidate's position in the loop below.
        final float[][] oriPosition = new float[names.length][names.length];
        MySpineActor aniActor = game.animationManager.createSpineActor(36);
        aniActor.setVisible(false);
        aniActor.setPosition(350, 800, Align.center);
        addActor(aniActor);
        // Runs on every completion of this Spine actor. It puts the hidden candidate back at its
        // recorded position, shows it again, reports disPass at screen centre and releases LOCKON,
        // which re-enables all input in the level.
        aniActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                super.complete(entry);
                candidates[selectIndex[0]].setPosition(oriPosition[selectIndex[0]][0], oriPosition[selectIndex[0]][1]);
                candidates[selectIndex[0]].setVisible(true);
                disPass(360, 640);
                Constant.LOCKON = false;
            }
        });

        for (int i = 0; i < candidates.length; i++) {
            candidates[i] = findActor(names[i]);
            candidates[i].setTouchable(Touchable.enabled);
            oriPosition[i][0] = candidates[i].getX();
            oriPosition[i][1] = candidates[i].getY();
            // The scene scale is captured so touchUp can restore it after touchDown has forced
            // scale 1.0 for the duration of the drag.
            final float ori = candidates[i].getScaleX();
            final float mx = candidates[i].getX();
            final float my = candidates[i].getY();
            // Holds the same spot as oriPosition[i]. It is used for the snap-back when a drop
            // misses checkActor.
            final Vector2 startPosition = new Vector2(mx, my);
            final int finalI = i;
            candidates[i].addListener(new MyActorGestureListener() {
                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchDown(event, x, y, pointer, button);
                    if (!isPass && !Constant.LOCKON) {
                        // Bringing the dragged actor to the front keeps it drawn above the other
                        // candidate and the scene while it moves.
                        event.getTarget().toFront();
                        event.getTarget().setScale(1.0f);
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    if (!Constant.LOCKON && !isPass) {
                        event.getTarget().setScale(ori);
                        // The hit test runs only on release, so dragging across checkActor does
                        // nothing until the finger lifts there.
                        if (Collision.isCollision(candidates[finalI], checkActor, 50)) {
                            aniActor.setVisible(true);
                            candidates[finalI].setVisible(false);
                            selectIndex[0] = finalI;
                            // LOCKON is raised before the animation starts, so every other guarded
                            // listener ignores input until the complete handler clears it.
                            Constant.LOCKON = true;
                            if (finalI == 0) {
                                aniActor.setAnimation("gaizhui", false);
                            } else {
                                aniActor.setAnimation("banshou", false);
                            }
                        } else {
                            // A miss returns the actor to where it stood when the level was built.
                            // It does not go to where the current drag started.
                            event.getTarget().setPosition(startPosition.x, startPosition.y);
                        }
                    }
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    super.pan(event, x, y, deltaX, deltaY);
                    // This moves the actor by the pan delta in parent coordinates, so it follows
                    // the finger without jumping to it.
                    if (!Constant.LOCKON && !isPass)
                        event.getTarget().setPosition(event.getTarget().getX() + deltaX,
                                event.getTarget().getY() + deltaY);
                }
            });
        }
    }

    /**
     * The feather has to be dragged onto an invisible hit box. That shakes the feather away, fades
     * sleep1 out and sleep2 in, and reveals the key. Dragging the key onto the closed box opens it
     * and passes. Tapping the clock or sleep1 shows angry and calls disPassAndReturn.
     */
    private void level_242() {
        final Actor boxClose, boxOpen, pengzhuang;
        final Actor key;
        Actor sleep1, sleep2, feather, angry, clock;
        clock = findActor("ziyuan1_9");
        feather = findActor("tuceng75_4");
        feather.setTouchable(Touchable.enabled);
        sleep1 = findActor("sleep1");
        // sleep1, sleep2 and angry are each shifted down about 40 units by the moveBy calls, so
        // the three states line up.
        sleep1.moveBy(-1, -41);
        sleep2 = findActor("sleep2");
        // Alpha is zeroed on sleep2's color so the later fadeIn starts from fully transparent,
        // even after setVisible(true).
        Color color = sleep2.getColor();
        color.a = 0;
        sleep2.setColor(color);
        key = findActor("tuceng79_8");
        key.setTouchable(Touchable.enabled);
        key.setVisible(false);
        sleep2.moveBy(0, -40);
        angry = findActor("angry");
        angry.moveBy(0, -40);

        clock.setTouchable(Touchable.enabled);
        clock.addListener(new MyActorGestureListener() {

            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                // LOCKON is taken at the start of the shake, so the feather and key drags are
                // ignored while the clock rotates.
                if (!isPass && !Constant.LOCKON) {
                    Constant.LOCKON = true;
                    // The shake is four 0.1 s rotations of ±30 degrees, 0.4 s in all. The failure
                    // state is shown only when the shake ends.
                    clock.addAction(Actions.sequence(
                            Actions.rotateBy(30, 0.1f, Interpolation.swing),
                            Actions.rotateBy(-30, 0.1f, Interpolation.swing),
                            Actions.rotateBy(30, 0.1f),
                            Actions.rotateBy(-30, 0.1f),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    sleep2.setVisible(false);
                                    sleep1.setVisible(false);
                                    angry.setVisible(true);
                                    key.setVisible(false);
                                    disPassAndReturn(360, 540);
                                }
                            })
                    ));
                }
            }
        });

        boxClose = findActor("shutterstock_1658146003_1");
        boxOpen = findActor("tuceng72_3");
        boxOpen.setVisible(false);

        // Clearing first drops any listeners the key already had. After this the drag below is its
        // only input handling.
        key.clearListeners();
        key.addListener(new MyActorGestureListener() {

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (!isPass && !Constant.LOCKON) {
                    event.getTarget().setPosition(
                            event.getTarget().getX() + deltaX,
                            event.getTarget().getY() + deltaY);
                    // The box check runs on every pan step, so the level passes the moment the key
                    // touches the box, without waiting for release.
                    if (Collision.isCollision(key, boxClose, 10)) {
                        key.setVisible(false);
                        boxClose.setVisible(false);
                        boxOpen.setVisible(true);
                        customPass(360, 640, 1.2f);
                    }
                }
            }
        });

        // pengzhuang is a bare Actor that draws nothing. It is a 110 by 110 collision target
        // centred at (360, 677). It is untouchable so it never takes touches meant for actors
        // beneath it.
        pengzhuang = new Actor();
        pengzhuang.setTouchable(Touchable.disabled);
        pengzhuang.setOrigin(Align.center);
        pengzhuang.setSize(110, 110);
        pengzhuang.setPosition(360, 677, Align.center);
        scene.addActor(pengzhuang);

        // sleep2 and angry start hidden. sleep2 only appears through the feather sequence, and
        // angry only through the clock or a sleep1 tap.
        sleep2.setVisible(false);
        angry.setVisible(false);
        feather.setRotation(2);
        feather.addListener(new MyActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                feather.toFront();
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (!isPass && !Constant.LOCKON) {
                    // Once the feather has hit pengzhuang it is made untouchable. This check then
                    // stops any further pan steps from moving it.
                    if (!feather.isTouchable()) return;
                    event.getTarget().setPosition(
                            event.getTarget().getX() + deltaX,
                            event.getTarget().getY() + deltaY);
                    if (Collision.isCollision(feather, pengzhuang, 20)) {
                        // Listeners are cleared and touch disabled so the shake sequence can only
                        // be started once. The closing removeActor takes the feather out of the
                        // stage after the run step.
                        feather.clearListeners();
                        feather.setTouchable(Touchable.disabled);
                        // The three 0.1 s rotations end at +30 degrees. Those frames do not matter
                        // because the feather is removed right after the run step.
                        feather.addAction(Actions.sequence(
                                Actions.rotateBy(30, 0.1f),
                                Actions.rotateBy(-30, 0.1f),
                                Actions.rotateBy(30, 0.1f),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        // sleep1 is made untouchable before it fades over 0.1 s,
                                        // so a tap during the fade cannot reach its failure
                                        // listener. It is then removed.
                                        sleep1.addAction(Actions.sequence(
                                                Actions.touchable(Touchable.disabled),
                                                Actions.fadeOut(0.1f, Interpolation.exp5In),
                                                Actions.removeActor()));

                                        // After 0.1 s sleep2 is forced to alpha 0, shown and faded
                                        // in over 0.1 s, so it appears as sleep1 disappears.
                                        sleep2.addAction(Actions.sequence(
                                                Actions.delay(0.1f),
                                                Actions.fadeOut(0),
                                                Actions.visible(true),
                                                Actions.fadeIn(0.1f, Interpolation.exp5Out)));
                                        // Visible becomes true at once, but the alpha of 0 set at
                                        // setup keeps sleep2 unseen until the delayed fadeIn runs.
                                        sleep2.setVisible(true);
                                        key.setVisible(true);
                                    }
                                }),
                                Actions.removeActor()
                        ));
                    }
                }
            }
        });

        sleep1.setTouchable(Touchable.enabled);
        // Tapping sleep1 is a losing move. This handler has no isPass or LOCKON guard and runs
        // whenever sleep1 is still on stage.
        sleep1.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                sleep1.setVisible(false);
                angry.setVisible(true);
                key.setVisible(false);
                disPassAndReturn(360, 540);
            }
        });
    }


    /**
     * futou and miehuoqi share one drag listener. A drop over the fire rectangle or onto
     * xiaofangshuan plays a matching fangzi animation, and its completion decides the outcome. A
     * drop that matches none of the three cases restarts the level at once through
     * gameScreen.reStart().
     */
    private void level_243() {
        final Actor xiaofangshuan, futou, miehuoqi;
        // Set while an outcome animation plays and cleared by the complete handler. It blocks new
        // drags together with LOCKON.
        final boolean[] lock = {false};
        Actor bg;
        bg = findActor("bg_1");
        bg.moveBy(0, -10f);
        xiaofangshuan = findActor("xiaofangshuan_28");
        xiaofangshuan.moveBy(4f, -10f);
        Group parent = xiaofangshuan.getParent();
        futou = findActor("futou");
        futou.setTouchable(Touchable.enabled);
        miehuoqi = findActor("miehuoqi");
        miehuoqi.setTouchable(Touchable.enabled);
        // fangzi is added to xiaofangshuan's parent just before it, so it is drawn beneath
        // xiaofangshuan.
        final MySpineActor fangzi = AnimationManager.Instance().createSpineActor(243);
        fangzi.setTouchable(Touchable.disabled);
        fangzi.setPosition(400, 697, Align.center);
        fangzi.setAnimation("animation2");
        parent.addActorBefore(xiaofangshuan, fangzi);

        // Fixed target area for the two fire cases, given as x, y, width and height in the
        // parent's coordinates.
        final Rectangle huofanwei = new Rectangle(224, 618f, 250, 150);
        // The xiaofangshuan rectangle is taken once and never updated, because xiaofangshuan
        // itself is not draggable.
        final Rectangle xfsfanwei = new Rectangle(xiaofangshuan.getX(), xiaofangshuan.getY(), xiaofangshuan.getWidth(), xiaofangshuan.getHeight());
        final Rectangle ftfanwei = new Rectangle(futou.getX(), futou.getY(), futou.getWidth(), futou.getHeight());
        final Rectangle mhqfanwei = new Rectangle(miehuoqi.getX(), miehuoqi.getY(), miehuoqi.getWidth(), miehuoqi.getHeight());
        // A single instance is attached to both draggable actors. getListenerActor() tells the two
        // apart in every callback.
        final ClickListener listener = new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // isPressed() rejects a second finger or a second actor while one drag is active.
                // The same happens while LOCKON is set or an outcome animation holds the lock.
                if (isPressed() || Constant.LOCKON || lock[0]) {
                    return false;
                } else {
                    // Only a press that ClickListener accepts brings the actor to the front and
                    // resets its scale to 1 for the drag.
                    if (super.touchDown(event, x, y, pointer, button)) {
                        Actor listenerActor = event.getListenerActor();
                        listenerActor.toFront();
                        listenerActor.setScale(1.0f);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                // The touch point is converted from the touched actor's local space into its
                // parent's space, and the dragged actor is centred on it, so the item sits under
                // the finger.
                Vector2 vector = event.getTarget().localToParentCoordinates(new Vector2(x, y));
                event.getListenerActor().setPosition(vector.x, vector.y, Align.center);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                Actor listenerActor = event.getListenerActor();
                listenerActor.setScale(1);

                // Only the rectangle of the actor just released is moved to its new bottom-left
                // corner. The other rectangle keeps its last stored position.
                if (listenerActor.getName().equals("miehuoqi"))
                    mhqfanwei.setPosition(listenerActor.getX(), listenerActor.getY());
                else if (listenerActor.getName().equals("futou"))
                    ftfanwei.setPosition(listenerActor.getX(), listenerActor.getY());

                // The checks are tried in order: futou over fire, then miehuoqi over fire, then
                // futou on xiaofangshuan. The first match wins, and its animation decides the
                // result on completion.
                if (huofanwei.overlaps(ftfanwei)) {
                    futou.setVisible(false);
                    fangzi.setAnimation("fuzi", false);
                    lock[0] = true;
                } else if (huofanwei.overlaps(mhqfanwei)) {
                    miehuoqi.setVisible(false);
                    fangzi.setAnimation("miehuoqi2", false);
                    lock[0] = true;
                } else if (xfsfanwei.overlaps(ftfanwei)) {
                    xiaofangshuan.setVisible(false);
                    futou.setVisible(false);
                    fangzi.setAnimation("xiaofang2", false);
                    lock[0] = true;
                } else {
                    // Any other release lands here, including a plain tap that leaves the item
                    // where it was, if that spot matches none of the cases.
                    gameScreen.reStart();
                }
            }
        };

        // The state's existing listeners are removed so this handler is the only one reacting to
        // fangzi completions.
        fangzi.getAnimationState().clearListeners();
        fangzi.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                // "fuzi" and "miehuoqi2" lead to disPassAndReturn at the used item. "xiaofang2"
                // leads to customPass at xiaofangshuan. Every case releases the lock first. Other
                // animation names, such as the looping "animation2", are ignored.
                if (entry.getAnimation().getName().equals("fuzi")) {
                    lock[0] = false;
                    disPassAndReturn(futou);
                } else if (entry.getAnimation().getName().equals("miehuoqi2")) {
                    lock[0] = false;
                    disPassAndReturn(miehuoqi);
                } else if (entry.getAnimation().getName().equals("xiaofang2")) {
                    lock[0] = false;
                    customPass(xiaofangshuan);
                }
            }
        });

        // Listeners from scene loading are removed before the shared drag listener is attached, so
        // they cannot react to the same touches.
        miehuoqi.clearListeners();
        miehuoqi.addListener(listener);

        futou.clearListeners();
        futou.addListener(listener);
    }

    /**
     * A DrawLineActor covers the viewport. Each stroke's vertices are counted against a diagonal
     * band. On release, a passing stroke reveals gan_20 and shou_19, plays particles, vibrates and
     * passes. A failing stroke resets the counts and calls disPass where the finger lifted.
     */
    private void level_244() {
        Log.d(TAG, "initUi level_244");
        final Actor ganActor, shouActor;
        // One particle effect is created up front and only moved and started when the stroke
        // succeeds.
        MyParticleActor commonParticleEffect = new MyParticleActor("particle/xblizi", "particle");
        addActor(commonParticleEffect);
        ganActor = findActor("gan_20");
        ganActor.setVisible(false);
        shouActor = findActor("shou_19");
        shouActor.setVisible(false);
        // includeNum and totalNum are the counters that the inherited isCheckMethod judges. This
        // override only decides which points count as inside.
        CheckLineMethod checkMethod = new CheckLineMethod() {
            @Override
            public void addPoint(float x, float y) {
                // Four 40 by 60 boxes step 40 to the right and about 48 down each time, making a
                // band from (387, 615) down to (547, 469). For example, (440, 600) falls in the
                // second box and raises includeNum, while (300, 600) only raises totalNum.
                if ((x > 387 && x < 427 && y > 615 && y < 675) ||
                        (x > 427 && x < 467 && y > 567 && y < 627) ||
                        (x > 467 && x < 507 && y > 518 && y < 578) ||
                        (x > 507 && x < 547 && y > 469 && y < 529)) {
                    includeNum++;
                }
                totalNum++;
            }
        };
        // completetUP is called when a stroke ends. addVertices is called for each stroke point.
        // getX and getY shift coordinates by the viewport offset.
        DrawLineActor actor3 = new DrawLineActor() {

            @Override
            public void completetUP(InputEvent event, float x, float y, int pointer, int button) {
                // The stroke is judged only once, on release. Points added while drawing are just
                // counted.
                if (checkMethod.isCheckMethod()) {
                    ganActor.setVisible(true);
                    shouActor.setVisible(true);
                    customPass(360, 640, 1.0f);
                    commonParticleEffect.setPosition(ganActor.getX(Align.center), ganActor.getY(Align.center));
                    commonParticleEffect.start();
                    PlatformManager.getVibrate();
                } else {
                    // Both counters go back to zero only on failure, so the next stroke is judged
                    // on its own points alone.
                    checkMethod.totalNum = checkMethod.includeNum = 0;
                    disPass(x, y);
                }
            }

            @Override
            public void addVertices(float x, float y) {
                super.addVertices(x, y);
                checkMethod.addPoint(x, y);
            }

            // The returned x is shifted by the viewport's getModX, the same offset used to place
            // this actor at 462. The same applies to y with getModY.
            @Override
            public float getX(float x) {
                return x + gameScreen.viewport.getModX();
            }

            @Override
            public float getY(float y) {
                return y + gameScreen.viewport.getModY();
            }
        };

        // The actor is sized to the whole world and offset by the viewport margins, so a stroke
        // can start anywhere on screen.
        actor3.setSize(gameScreen.viewport.getWorldWidth(), gameScreen.viewport.getWorldHeight());
        actor3.setPosition(gameScreen.viewport.getModX(), gameScreen.viewport.getModY());
        // The actor is added to gameScreen rather than to this level's own group, so the
        // full-screen overlay is not placed inside the level's group.
        gameScreen.addActor(actor3);
    }

    /**
     * banbantang starts at half scale. A pinch on bgPanel rescales it and its hit rectangle, and
     * it can be dragged with one finger. If it is released enlarged over zhizhu, the "hammer"
     * animation plays, and its completion passes. Other overlaps call disPassAndReturn.
     */
    private void level_245() {
        final Actor banbantang, gril, grilCry;
        grilCry = findActor("grilcry_19");
        gril = findActor("gril_20");
        gril.setVisible(false);
        Group parent = gril.getParent();
        // The zhizhu Spine actor is centred at (460, 800) and placed below banbantang at 542. Its
        // only completion reaction is to "hammer".
        final MySpineActor zhizhu = AnimationManager.Instance().createSpineActor(245);
        zhizhu.setPosition(460, 800, Align.center);
        zhizhu.setAnimation("idle");
        zhizhu.getAnimationState().clearListeners();
        zhizhu.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                if (entry.getAnimation().getName().equals("hammer")) customPass(zhizhu);
            }
        });

        // Fixed hit area given as x, y, width and height. It is tested for overlap against
        // banbantang's moving rectangle.
        final Rectangle grilfanwei = new Rectangle(65, 347, 180, 280);
        // Built from zhizhu's corner after it has been centred, lowered by 80, and 100 wide by 180
        // tall.
        final Rectangle zhizhufanwei = new Rectangle(zhizhu.getX(), zhizhu.getY() - 80, 100, 180);

        // Holds the current pinch scale. minScale keeps the starting 0.5, which is both the lower
        // argument to BonudNum and the "not enlarged" value tested with exact equality in touchUp.
        final float[] scale = {0.5f};
        final float minScale = scale[0];

        banbantang = findActor("banbangtang_21");
        banbantang.setScale(minScale);
        // A 200 by 200 hit box centred 23 left and 7 below banbantang's corner. With banbantang at
        // (300, 500) it becomes (177, 393, 200, 200).
        final Rectangle banbantangFanwei = new Rectangle(banbantang.getX() - 23 - 100, banbantang.getY() - 7 - 100, 200, 200);
        // fanweiActor copies the rectangle's size and position on setup and on every zoom. It has
        // no listeners of its own.
        Actor fanweiActor = new Actor();
        fanweiActor.setSize(200, 200);
        fanweiActor.setPosition(banbantangFanwei.getX(), banbantangFanwei.getY());
        addActor(fanweiActor);
        // full-screen panel that receives the pinch-zoom gesture
        Actor bgPanel = new Actor();
        bgPanel.setSize(720, 921);
        bgPanel.setPosition(0, 256);
        // bgPanel is inserted just before banbantang in the same parent. Touches on banbantang
        // reach banbantang first, and touches elsewhere on the panel drive the pinch.
        parent.addActorBefore(banbantang, bgPanel);
        banbantang.setTouchable(Touchable.enabled);
        // Clearing the scene's listeners leaves only the drag listener below on banbantang.
        banbantang.clearListeners();

        final Vector2 tmpVector = new Vector2();
        final ClickListener dragListener = new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Only the first finger can start a drag, so the second finger of a pinch does not
                // pull banbantang around.
                if (pointer == 0)
                    return super.touchDown(event, x, y, pointer, button);
                return false;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                Actor listenerActor = event.getListenerActor();
                // tmpVector is reused on every drag event, so dragging creates no new vectors.
                Vector2 vector = listenerActor.localToParentCoordinates(tmpVector.set(x, y));
                // The actor is first centred on the finger. The rectangle is then recentred at
                // (x-23, y-7), and the actor is finally moved to the rectangle's corner, so the
                // last setPosition decides where it ends up.
                listenerActor.setPosition(vector.x, vector.y, Align.center);
                // Example with width 200 and the finger at (400, 600): the rectangle moves to
                // (277, 493), and the actor is moved there next.
                banbantangFanwei.setPosition(vector.x - 23 - banbantangFanwei.getWidth() / 2,
                        vector.y - 7 - banbantangFanwei.getHeight() / 2);
                listenerActor.setPosition(banbantangFanwei.getX(), banbantangFanwei.getY());
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Any pinch that leaves the scale away from exactly 0.5 counts as enlarged. At the
                // small size, overlapping either the girl or zhizhu calls disPassAndReturn.
                if (scale[0] != minScale) {
                    if (banbantangFanwei.overlaps(zhizhufanwei)) {
                        zhizhu.setAnimation("hammer", false);
                        banbantang.setVisible(false);
                        gril.setVisible(true);
                        grilCry.setVisible(false);
                    } else if (banbantangFanwei.overlaps(grilfanwei)) {
                        disPassAndReturn(banbantang);
                    }
                } else if (banbantangFanwei.overlaps(grilfanwei) || banbantangFanwei.overlaps(zhizhufanwei)) {
                    disPassAndReturn(banbantang);
                }
            }
        };
        banbantang.addListener(dragListener);
        // zhizhu is added to the same parent just before banbantang, so banbantang is drawn over
        // it.
        parent.addActorBefore(banbantang, zhizhu);
        bgPanel.clearListeners();
        // Existing listeners are removed first, so the pinch handler is the only reaction on
        // bgPanel.
        bgPanel.addListener(new MyActorGestureListener() {
            @Override
            public void zoom(InputEvent event, float initialDistance, float distance) {
                super.zoom(event, initialDistance, distance);
                // The scale comes from the pinch ratio distance/initialDistance run through
                // MathUtil.BonudNum with 1 and minScale. It is measured from the start of each
                // pinch, not added onto the previous one.
                scale[0] = MathUtil.BonudNum(1, minScale, distance / initialDistance);
                banbantang.setScale(scale[0]);
                // Only the size of the hit rectangle changes, so it grows and shrinks from its
                // bottom-left corner. At scale 0.8 it becomes 160 by 160.
                banbantangFanwei.setSize(200 * scale[0], 200 * scale[0]);
                fanweiActor.setSize(banbantangFanwei.getWidth(), banbantangFanwei.getHeight());
                fanweiActor.setPosition(banbantangFanwei.getX(), banbantangFanwei.getY());
            }
        });
    }

    /**
     * actor4 can be dragged, but never below y 550. Releasing it over Panel_3 or Panel_3_0 removes
     * it and rotates son around a point 500 units to the right over 2 s. That shows the two
     * sprites, swaps wolfMan for man at the 2 s mark and passes.
     */
    private void level_246() {
        final Actor wolfMan, man, son, actor4, panel3, panel30;
        Actor sprite24, sprite23;
        wolfMan = findActor("tuceng82_11");
        man = findActor("tuceng81_10");
        man.setVisible(false);
        son = findActor("tuceng78kaobei_4");

        actor4 = findActor("tuceng79kaobei_6");
        actor4.setTouchable(Touchable.enabled);
        panel3 = findActor("Panel_3");
        panel30 = findActor("Panel_3_0");
        sprite24 = findActor("Sprite_24");
        sprite23 = findActor("Sprite_23");
        sprite24.setVisible(false);
        sprite23.setVisible(false);
        final Actor panel1 = findActor("Panel_1");
        panel1.setVisible(false);
        actor4.addListener(new MyActorGestureListener() {

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (!isPass && !Constant.LOCKON) {
                    float y1 = event.getTarget().getY() + deltaY;
                    // The bottom edge is held at 550 or above, while x follows the finger freely.
                    if (y1 < 550) y1 = 550;
                    event.getTarget().setPosition(event.getTarget().getX() + deltaX, y1);
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // This returns early instead of nesting the guard, so nothing after it runs once
                // the level is passed or locked.
                if (isPass || Constant.LOCKON) return;
                if (Collision.isCollision(event.getTarget(), panel3, 20) ||
                        Collision.isCollision(event.getTarget(), panel30, 20)) {
                    // isPass is set before the 2 s sequences start, so every guarded listener in
                    // the level is blocked during the animation.
                    isPass = true;
                    event.getTarget().clearListeners();
                    event.getTarget().remove();
                    // The rotation pivot is moved 500 units right of son's current origin, so the
                    // -50 degree rotateTo swings son in a wide arc around that point.
                    son.setOriginX(son.getOriginX() + 500);
                    panel1.setVisible(true);
                    wolfMan.clearListeners();
                    son.addAction(Actions.sequence(
                                    Actions.rotateTo(-50, 2.0f)
                                    , Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            sprite24.setVisible(true);
                                            sprite23.setVisible(true);
                                        }
                                    })
                            )
                    );
                    // Both delays are 2.0 s, matching son's rotation, so wolfMan disappears and
                    // man appears as the rotation ends.
                    wolfMan.addAction(Actions.delay(2.0f, Actions.visible(false)));
                    // customPass is called only after man becomes visible, so the pass screen
                    // follows the swap.
                    man.addAction(Actions.sequence(
                                    Actions.delay(2.0f),
                                    Actions.visible(true),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            customPass(360, 640, Var.PASS_DELAY);
                                        }
                                    })
                            )
                    );
                }
            }
        });
        Actor actor10, actor11;
        Actor actor1112;
        actor10 = findActor("tuceng78_3");
        actor11 = findActor("tuceng80_7");
        actor1112 = findActor("Sprite_22");
        TapWrong(actor10);
        TapWrong(actor11);
        TapWrong(actor1112);

        Actor actor13 = findActor("hn_1");
        dragWrongGoodNoScale(actor13);
        actor13 = findActor("sb_2");
        dragWrongGoodNoScale(actor13);
    }

    /**
     * Three hidden features are drawn one per stroke. Left eye, right eye and mouth each have a
     * checker. On release the first checker that passes, in that order, reveals its feature with
     * particles and vibration. When all three are visible the level passes.
     */
    private void level_247() {
        final Actor eyeLeftActor, eyeRightActor, mouthActor, nanguaActor;
        eyeLeftActor = findActor("eyeleft_3");
        eyeLeftActor.setVisible(false);
        eyeRightActor = findActor("eyeright_4");
        eyeRightActor.setVisible(false);
        mouthActor = findActor("mouth_5");
        mouthActor.setVisible(false);
        nanguaActor = findActor("nangua_1");
        MyParticleActor commonParticleEffect = new MyParticleActor("particle/xblizi", "particle");
        addActor(commonParticleEffect);
        // Four 60 by 60 boxes form a 2 by 2 square spanning x 230 to 350 and y 663 to 783. The
        // order of the boxes is the order CheckRoundMethod receives them.
        final CheckRoundMethod leftEye = new CheckRoundMethod(
                new RangeClass(230, 663, 60, 60),
                new RangeClass(230, 723, 60, 60),
                new RangeClass(290, 723, 60, 60),
                new RangeClass(290, 663, 60, 60)
        );
        // The same square layout for the right eye, spanning x 388 to 508 and y 662 to 782.
        final CheckRoundMethod rightEye = new CheckRoundMethod(
                new RangeClass(388, 662, 60, 60),
                new RangeClass(388, 722, 60, 60),
                new RangeClass(448, 722, 60, 60),
                new RangeClass(448, 662, 60, 60)
        );
        final CheckLineMethod mouth = new CheckLineMethod() {
            // a, b and c count points in the left, middle and right mouth boxes. They must each be
            // above zero, so a stroke has to touch all three boxes.
            int a;
            int b;
            int c;

            @Override
            public void addPoint(float x, float y) {
                // The boxes are 90 by 90 at the left, 100 by 100 lower in the middle, and 90 by 90
                // at the right. A point raises at most one counter because of the else-if chain.
                if (x > 174.6f && x < 264.6 && y > 570.4f && y < 660.4f) {
                    a++;
                    includeNum++;
                } else if (x > 305.5 && x < 405.5 && y > 534.5 && y < 634.5) {
                    b++;
                    includeNum++;
                } else if (x > 453.6 && x < 543.6 && y > 568.4 && y < 658.4f) {
                    c++;
                    includeNum++;
                }
                totalNum++;
            }

            @Override
            public boolean isCheckMethod() {
                // The base test on includeNum and totalNum has to pass as well as the three-box
                // requirement.
                return super.isCheckMethod() && a > 0 && b > 0 && c > 0;
            }

            @Override
            public void clear() {
                // The base counters and the three box counters are reset together, so no box hit
                // carries into the next stroke.
                super.clear();
                a = 0;
                b = 0;
                c = 0;
            }
        };
        DrawLineActor actor5 = new DrawLineActor() {

            @Override
            public void completetUP(InputEvent event, float x, float y, int pointer, int button) {
                // At most one feature is revealed per stroke. If a stroke satisfies both an eye
                // and the mouth, the eye checked first wins and the mouth needs another stroke.
                if (!eyeLeftActor.isVisible() && leftEye.isCheckMethod()) {
                    eyeLeftActor.setVisible(true);
                    commonParticleEffect.setPosition(eyeLeftActor.getX(Align.center), eyeLeftActor.getY(Align.center));
                    commonParticleEffect.start();
                    PlatformManager.getVibrate();
                } else if (!eyeRightActor.isVisible() && rightEye.isCheckMethod()) {
                    eyeRightActor.setVisible(true);
                    commonParticleEffect.setPosition(eyeRightActor.getX(Align.center), eyeRightActor.getY(Align.center));
                    commonParticleEffect.start();
                    PlatformManager.getVibrate();
                } else if (!mouthActor.isVisible() && mouth.isCheckMethod()) {
                    mouthActor.setVisible(true);
                    commonParticleEffect.setPosition(mouthActor.getX(Align.center), mouthActor.getY(Align.center));
                    commonParticleEffect.start();
                    PlatformManager.getVibrate();
                } else {
                    // A stroke matching no hidden feature reports disPass where the finger lifted.
                    // Features already revealed stay visible.
                    disPass(x, y);
                }
                // All three checkers are cleared after every stroke, success or not, so points
                // never carry from one stroke to the next.
                leftEye.clear();
                rightEye.clear();
                mouth.clear();
                // The pass check runs after the reveal, so the stroke that reveals the last
                // feature also passes the level.
                if (eyeLeftActor.isVisible() && eyeRightActor.isVisible() && mouthActor.isVisible()) {
                    customPass(nanguaActor);
                }
            }

            @Override
            public void addVertices(float x, float y) {
                super.addVertices(x, y);
                // Points go only to checkers whose feature is still hidden, so a found feature can
                // no longer match.
                if (!eyeLeftActor.isVisible()) leftEye.addPoint(x, y);
                if (!eyeRightActor.isVisible()) rightEye.addPoint(x, y);
                if (!mouthActor.isVisible()) mouth.addPoint(x, y);
            }

            @Override
            public float getX(float x) {
                return x + gameScreen.viewport.getModX();
            }

            @Override
            public float getY(float y) {
                return y + gameScreen.viewport.getModY();
            }
        };

        actor5.setSize(gameScreen.viewport.getWorldWidth(), gameScreen.viewport.getWorldHeight());
        actor5.setPosition(gameScreen.viewport.getModX(), gameScreen.viewport.getModY());
        gameScreen.addActor(actor5);
    }

    /**
     * Seven numbered actors "1" to "7" are dropped onto Panel_1 and must arrive in order. A
     * correct drop plays a transition on tempActor and swaps the gray crystal for the coloured
     * one. A wrong drop plays a stars animation that ends in disPassAndReturn. After all seven,
     * the rainbow "yuncai" animation passes the level.
     */
    private void level_248() {
        // names1[i] is the looping animation set when transition names[i] finishes. Both arrays
        // are indexed by the crystal number minus one.
        String[] names1 = {
                "qphong", "qpcheng", "qphuang", "qplv", "qpqing", "qplan", "qpzi"
        };

        final MySpineActor tempActor, starsActor, rainbow;
        tempActor = game.animationManager.createSpineActor(248);
        starsActor = game.animationManager.createSpineActor(248);
        rainbow = game.animationManager.createSpineActor(248);
        addActor(rainbow);
        rainbow.setVisible(false);
        starsActor.setVisible(false);
        // The next expected crystal number, starting at 1. After crystals 1 and 2 are dropped
        // correctly it holds 3, and after all seven it holds 8.
        final int[] rightNum = {1};
        String[] names = {
                "shui_hong", "hong_cheng", "cheng_huang", "huang_lv", "lv_qing", "qing_lan", "lan_zi"
        };
        // tempActor goes into tmpgroup, while starsActor and rainbow are on the level itself. All
        // three are instances of Spine resource 248.
        Group parent = (Group) findActor("tmpgroup");
        addActor(starsActor);
        parent.addActor(tempActor);
        tempActor.setPosition(440, 550, Align.center);
        starsActor.setPosition(440, 550, Align.center);

        // Both arrays are indexed by crystal number minus one. crystalHide[i] is the actor named
        // "n_n" and crystalGray[i] the one named "na".
        final Actor[] crystalGray = new Actor[7];
        final Actor[] crystalHide = new Actor[7];
        // The stars animation only plays after a wrong drop, so every completion here ends the
        // attempt with disPassAndReturn.
        starsActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                super.complete(entry);
                disPassAndReturn(360, 640);
            }
        });
        tempActor.setAnimation("start", false);
        rainbow.setPosition(360, 786);
        rainbow.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                super.complete(entry);
                // While a drop is being handled (LOCKON set), a rainbow completion is ignored.
                if (Constant.LOCKON) return;
                if (entry.getAnimation().getName().equals("yuncai")) {
                    customPass(360, 640, Var.PASS_DELAY);
                }
            }
        });
        tempActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                super.complete(entry);
                // Once the final rainbow has started, later tempActor completions change nothing.
                if (isPass) return;
                // Finds which transition just finished. Its index picks the follow-up loop and the
                // crystals to swap. LOCKON is released only on such a match, so "start" or a
                // wrong-number animation does not release it here.
                for (int i = 0; i < names.length; i++) {
                    if (entry.getAnimation().getName().equals(names[i])) {
                        tempActor.setAnimation(names1[i]);
                        crystalGray[i].setVisible(false);
                        crystalHide[i].setVisible(true);
                        Constant.LOCKON = false;
                        break;
                    }
                }
                // all seven colors placed in order
                if (rightNum[0] >= 8) {
                    // isPass is set as the rainbow starts, so no further drag is accepted while it
                    // plays.
                    isPass = true;
                    rainbow.setVisible(true);
                    rainbow.setAnimation("yuncai", false);
                }
            }
        });
        // tempActor and tuceng54_1 are sent to the back of their groups, so the draggable crystals
        // are drawn above them.
        tempActor.toBack();
        Actor spine1 = findActor("tuceng54_1");
        spine1.toBack();
        final Actor panel1 = findActor("Panel_1");
        for (int i = 0; i < crystalGray.length; i++) {
            final int finalI = i + 1;
            // finalI runs from 1 to 7 and is used both in the actor names and as the value
            // compared against rightNum.
            final Actor actor5 = findActor(String.valueOf(finalI));
            String name = finalI + "_" + finalI;
            crystalHide[i] = findActor(name);
            crystalHide[i].setVisible(false);
            crystalGray[i] = findActor(finalI + "a");
            actor5.setTouchable(Touchable.enabled);
            final float orix = actor5.getX();
            final float oriy = actor5.getY();
            actor5.addListener(new MyActorGestureListener() {
                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchDown(event, x, y, pointer, button);
                    if (!isPass && !Constant.LOCKON) {
                        event.getTarget().toFront();
                    }
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    super.pan(event, x, y, deltaX, deltaY);
                    if (!isPass && !Constant.LOCKON) {
                        event.getTarget().setPosition(
                                event.getTarget().getX() + deltaX,
                                event.getTarget().getY() + deltaY);
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    if (!isPass && !Constant.LOCKON) {
                        if (Collision.isCollision(event.getTarget(), panel1, 50)) {
                            Constant.LOCKON = true;
                            event.getTarget().setVisible(false);
                            // A drop is correct only if its number equals rightNum. For example,
                            // dropping "3" while rightNum is 2 takes the wrong branch.
                            if (rightNum[0] == finalI) {
                                rightNum[0]++;
                                // rightNum advances before the transition plays. The completion
                                // handler then uses names[finalI - 1] to map back to index finalI
                                // - 1.
                                tempActor.setAnimation(names[finalI - 1], false);
                            } else {
                                // LOCKON stays set on this path. The stars animation plays now,
                                // and one second later tempActor plays the animation named after
                                // the wrong number. The stars completion handler then calls
                                // disPassAndReturn.
                                starsActor.setAnimation(finalI + "_" + finalI, false);
                                starsActor.setVisible(true);
                                tempActor.addAction(Actions.delay(1, Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        tempActor.setAnimation(String.valueOf(finalI), false);
                                    }
                                })));
                            }
                        } else {
                            // A drop that misses Panel_1 returns the actor to its starting spot,
                            // and nothing is counted.
                            event.getTarget().setPosition(orix, oriy);
                        }
                    }
                }
            });
        }
    }

    /**
     * A swipe on chuangBig is detected by comparing the x of the press and the release in the
     * listener's coordinates. A rightward release hides the chuang and people2, shows guang, yan
     * and people1, and passes after 0.5 s.
     */
    private void level_249() {
        final Actor chuangBig, guang, people1, people2, yan;
        final Actor people4, people3;
        chuangBig = findActor("chuang2_23");
        chuangBig.setTouchable(Touchable.enabled);
        guang = findActor("guang_18");
        guang.setVisible(false);
        yan = findActor("b_29");
        yan.setVisible(false);
        people1 = findActor("people1_19");
        people1.setVisible(false);
        people2 = findActor("people2_20");
        people2.setTouchable(Touchable.enabled);
        people2.setVisible(true);
        people3 = findActor("people3_22");
        people3.setTouchable(Touchable.enabled);
        people4 = findActor("people4_21");
        people4.setTouchable(Touchable.enabled);
        // cx and cy live on the listener instance, so they keep the last accepted press until the
        // next one overwrites them.
        final ClickListener o = new ClickListener() {
            float cx, cy;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (super.touchDown(event, x, y, pointer, button)) {
                    // Stored only when ClickListener accepts the press. A rejected press leaves
                    // the previous values in place.
                    cx = x;
                    cy = y;
                    return true;
                }
                return false;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // A release at or left of the press point does nothing, and the listener stays
                // attached, so the player can swipe again.
                super.touchUp(event, x, y, pointer, button);
                // a swipe to the right opens the curtain
                if (cx < x) {
                    chuangBig.setVisible(false);
                    guang.setVisible(true);
                    yan.setVisible(true);
                    people1.setVisible(true);
                    people2.setVisible(false);
                    customPass(people1, 0.5f);
                }
            }
        };
        // The scene's listeners are removed first, so only the swipe listener reacts on chuangBig.
        chuangBig.clearListeners();
        chuangBig.addListener(o);
    }

    /**
     * zu41_9 is dragged onto one of three small actors "1" to "3". On a hit it tilts over that
     * actor at pos[i] and water shows at posa[i] for one second. After 1.1 s the small actor is
     * removed and its big counterpart "1a" to "3a" appears, and the big one can be dragged but
     * never below its starting height. Pouring on small actor 3 arms Panel_1, and a tap there
     * passes.
     */
    private void level_250() {
        final Actor[] small = new Actor[3];
        final Actor[] big = new Actor[3];
        for (int i = 0; i < small.length; i++) {
            small[i] = findActor(String.valueOf(i + 1));
            big[i] = findActor((i + 1) + "a");
            big[i].setVisible(false);
            // Both sizes get TapWrong listeners here. The drag listener added later sits beside
            // them, except on big[2], which is cleared first.
            TapWrong(small[i]);
            TapWrong(big[i]);
        }
        Actor zu41_9 = findActor("zu41_9");
        zu41_9.setTouchable(Touchable.enabled);
        final Actor floor = findActor("tuceng95_3");
        // Centre points where zu41_9 moves during the pour, one per small actor in index order.
        final float[][] pos = {
                {292.81f, 799.1f},
                {487.77f, 793.9f},
                {695.73f, 797.8f},
        };
        // Top-right anchor points for the water sprite, in the same index order as pos.
        final float[][] posa = {
                {191.48f, 789.23f},
                {387.74f, 782.73f},
                {597.00f, 785.33f},
        };
        final Actor water = findActor("tuceng106_2");
        // Marks which small actors have already been poured on, so a second drop on the same one
        // does nothing.
        final boolean[] isCollision = new boolean[small.length];
        final float orix = zu41_9.getX();
        final float oriy = zu41_9.getY();
        zu41_9.addListener(new MyActorGestureListener() {

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (!isPass && !Constant.LOCKON) {
                    event.getTarget().setPosition(
                            event.getTarget().getX() + deltaX,
                            event.getTarget().getY() + deltaY);
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (!isPass && !Constant.LOCKON) {
                    // Small actors are checked in index order. The return at the end of a new hit
                    // means one release pours at most once.
                    for (int i = 0; i < small.length; i++) {
                        if (Collision.isCollision(zu41_9, small[i], 10)) {
                            if (!isCollision[i]) {
                                isCollision[i] = true;
                                small[i].clearListeners();
                                // zu41_9 ignores touches for the roughly 1.1 s sequence and
                                // becomes touchable again through the sequence's last action.
                                zu41_9.setTouchable(Touchable.disabled);
                                zu41_9.addAction(Actions.sequence(
                                        Actions.parallel(
                                                Actions.moveToAligned(pos[i][0], pos[i][1], Align.center, 0.1f),
                                                Actions.rotateTo(30, 0.1f)),
                                        Actions.delay(1.0f),
                                        Actions.rotateTo(0),
                                        Actions.moveTo(orix, oriy),
                                        Actions.touchable(Touchable.enabled)
                                ));
                                // The water is anchored by its top-right corner at posa[i].
                                // Earlier water actions are cleared so a previous one-second show
                                // cannot hide it early.
                                water.setPosition(posa[i][0], posa[i][1], Align.topRight);
                                water.clearActions();
                                water.addAction(Actions.sequence(
                                        Actions.delay(0.1f),
                                        Actions.visible(true),
                                        Actions.delay(1.0f, Actions.visible(false))
                                ));
                                // Both timers are 1.1 s, just after the 0.1 s move plus the
                                // one-second pause, so the swap happens as the pour ends.
                                small[i].addAction(Actions.delay(1.1f, Actions.removeActor()));
                                big[i].addAction(Actions.delay(1.1f, Actions.visible(true)));
                                // This tests the index of the small actor, not how many pours have
                                // been made. Pouring on small actor 3 arms the panel even if 1 and
                                // 2 are still untouched.
                                if (i == 2) {
                                    // For index 2 only, the TapWrong listeners are removed before
                                    // the drag listener below is added. Indices 0 and 1 keep both.
                                    big[i].clearListeners();
                                    final Actor panel = findActor("Panel_1");
                                    panel.setTouchable(Touchable.enabled);
                                    panel.addListener(new MyActorGestureListener() {
                                        @Override
                                        public void tap(InputEvent event, float x, float y, int count, int button) {
                                            super.tap(event, x, y, count, button);
                                            if (isPass) return;
                                            customPass(360, 640, 1.0f);
                                        }
                                    });
                                }
                                big[i].setTouchable(Touchable.enabled);
                                final int finalI = i;
                                big[i].addListener(new MyActorGestureListener() {
                                    // This field is read when the listener is created, at pour
                                    // time, so it is the big actor's scene y. It is the lowest y
                                    // the actor may be dragged to.
                                    float oriy = big[finalI].getY();

                                    @Override
                                    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                                        super.pan(event, x, y, deltaX, deltaY);
                                        // The y is clamped to the starting height, while x follows
                                        // the finger freely.
                                        float y1 = event.getTarget().getY() + deltaY;
                                        if (y1 < oriy) y1 = oriy;
                                        event.getTarget().setPosition(
                                                event.getTarget().getX() + deltaX,
                                                y1
                                        );
                                        // Once the big actor's bottom rises above the floor's top,
                                        // it is brought to the front and drawn over the other
                                        // actors.
                                        if (big[finalI].getY(Align.bottom) > floor.getY(Align.top)) {
                                            big[finalI].toFront();
                                        }
                                    }
                                });
                                // Stops after the first new pour, so a drop overlapping two small
                                // actors only handles the lower index.
                                return;
                            }
                        }
                    }
                }
            }
        });
        // The water sprite starts hidden and is only shown by the pour sequence.
        water.setVisible(false);
    }

    /**
     * Two hidden panels each reveal a sprite when tapped. Tapping sprite5 after both are found
     * passes the level, and tapping it earlier calls disPass.
     */
    private void level_251() {
        Actor sprite5, sprite3, sprite30;
        sprite5 = findActor("Sprite_5");
        Actor sprite6 = findActor("Sprite_6");
        sprite3 = findActor("Sprite_3");
        sprite30 = findActor("Sprite_3_0");
        sprite3.setVisible(false);
        sprite30.setVisible(false);
        // Counts found panels. Each panel removes itself on its first tap, so each one adds at
        // most one.
        final int[] clickRight = {0};
        Actor panel = findActor("Panel_1");
        panel.setTouchable(Touchable.enabled);
        panel.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                // Removing the tapped panel from the stage means it cannot be tapped, and so
                // counted, again.
                event.getTarget().remove();
                sprite3.setVisible(true);
                clickRight[0]++;
            }
        });

        Actor panel1 = findActor("Panel_1_0");
        panel1.setTouchable(Touchable.enabled);
        panel1.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                event.getTarget().remove();
                sprite30.setVisible(true);
                clickRight[0]++;
            }
        });
        TapWrong(sprite6);
        sprite5.setTouchable(Touchable.enabled);
        sprite5.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                if (isPass) return;
                // Two means both panels were found. For example, after one tap the count is 1 and
                // the tap falls to disPass.
                if (clickRight[0] >= 2) {
                    customPass(sprite5, 0.0f);
                } else {
                    disPass(sprite5);
                }
            }
        });
    }

    /**
     * Three actors "1" to "3" can only be dragged, and four "p1" to "p4" get TapWrong. Dragging
     * tuceng100_1 until it no longer collides with Panel_1 reveals two hidden actors and passes
     * after 1.5 s.
     */
    private void level_252() {
        for (int i = 1; i <= 3; i++) {
            Actor actor = findActor(String.valueOf(i));
            onlyDrag(actor);
        }
        for (int i = 0; i < 4; i++) {
            Actor actor1 = findActor("p" + (i + 1));
            TapWrong(actor1);
        }
        final Actor tuceng112kaobei5 = findActor("tuceng112kaobei_5");
        tuceng112kaobei5.setVisible(false);
        Actor tuceng100_1 = findActor("tuceng100_1");
        tuceng100_1.setTouchable(Touchable.enabled);
        final Actor panel1 = findActor("Panel_1");
        Actor sprite3 = findActor("Sprite_3");
        sprite3.setVisible(false);
        tuceng100_1.addListener(new MyActorGestureListener() {
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                // This pan handler has no isPass or LOCKON guard. The clearListeners call on
                // success is what stops it from running again.
                event.getTarget().setPosition(
                        event.getTarget().getX() + deltaX,
                        event.getTarget().getY() + deltaY);

                // passes once the actor is dragged out of the panel
                if (!Collision.isCollision(panel1, tuceng100_1, 20)) {
                    // Listeners are cleared before customPass, so the remaining pan events of the
                    // same gesture cannot trigger the pass a second time.
                    tuceng100_1.clearListeners();
                    tuceng112kaobei5.setVisible(true);
                    sprite3.setVisible(true);
                    customPass(360, 640, 1.5f);
                }
            }
        });
    }

    /**
     * A touchable box placed at the Spine actor's position and a "shot" button both compete for a
     * single action, guarded by isLock. Tapping the box plays "ren", whose completion passes.
     * Clicking shot plays one of six random animations, whose completion calls disPassAndReturn.
     */
    private void level_253() {
        Actor shot, up, down, zuqiuShader, maskBg, ball;
        final MySpineActor spineActor;
        // random[0] is the current roll and random[1] the previous one. A previous value of 0
        // means there has been no roll yet.
        final int[] random = {1, 0};
        boolean[] isLock = {false};
        zuqiuShader = findActor("ballying_2");
        maskBg = new Actor();
        maskBg.setSize(150, 200);
        ball = findActor("ball_3");
        // ball_3 is taken off the stage right away and is not used again.
        ball.remove();
        spineActor = AnimationManager.Instance().createSpineActor(253);
        spineActor.setPosition(360, 670, Align.center);
        addActor(spineActor);
        // maskBg is centred on the Spine actor's x and y after that actor was centred at (360,
        // 670). It is 150 by 200 and draws nothing.
        maskBg.setPosition(spineActor.getX(), spineActor.getY(), Align.center);
        addActor(maskBg);
        maskBg.setTouchable(Touchable.enabled);
        maskBg.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                // The first of the two actions to run sets isLock, so after a tap on the box a
                // shot click does nothing, and the other way round.
                boolean aBoolean = isLock[0];
                if (aBoolean) return;
                isLock[0] = true;
                spineActor.setAnimation("ren", false);
                // The box removes itself, so it cannot be tapped again.
                event.getTarget().remove();
            }
        });
        shot = findActor("shot");
        up = findActor("up");
        down = findActor("down");
        down.setVisible(false);
        shot.setTouchable(Touchable.enabled);
        shot.clearListeners();
        shot.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The pressed and released images swap on every touch, even when isLock has
                // already been taken.
                down.setVisible(true);
                up.setVisible(false);
                // Only the first pointer is accepted, so a second finger can swap the images but
                // cannot produce a click.
                return pointer == 0 && super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                down.setVisible(false);
                up.setVisible(true);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                boolean aBoolean = isLock[0];
                if (aBoolean) return;
                isLock[0] = true;
                zuqiuShader.setVisible(false);
                // A roll from 1 to 6 inclusive. If it equals the previous roll it is raised by one
                // and wrapped, so a repeated 6 becomes 1.
                random[0] = MathUtils.random(1, 6);
                // avoid repeating the previous shot
                if (random[1] != 0 && random[1] == random[0]) {
                    random[0]++;
                    if (random[0] > 6) random[0] = 1;
                    random[1] = random[0];
                } else {
                    random[1] = random[0];
                }
                // Rolls 1 to 3 map to "l1" to "l3", and rolls 4 to 6 to "r1" to "r3". A roll of 5
                // plays "r2".
                if (random[1] > 3) {
                    spineActor.setAnimation("r" + (random[1] - 3), false);
                } else {
                    spineActor.setAnimation("l" + (random[1]), false);
                }
            }
        });

        // Existing state listeners are removed so this handler alone decides. Any completion other
        // than "ren" counts as failure.
        spineActor.getAnimationState().clearListeners();
        spineActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                if ("ren".equals(entry.getAnimation().getName())) {
                    customPass(360, 640, Var.PASS_DELAY);
                } else {
                    disPassAndReturn(360, 640);
                }
            }
        });
    }

    /**
     * Each Button_1 click plays "animation2", whose completion trims rightBlood by 5 in width and
     * returns to the looping "animation". On the fifth click without You_6 placed, "animation4"
     * plays, leftBlood shrinks and disPassAndReturn follows. If You_6 was dragged onto Panel_5
     * first, the next click plays "animation4" and passes instead.
     */
    private void level_254() {
        Actor you6, leftBlood, actor1, rightBlood, panel5;
        final int[] clickNum = {0};
        actor1 = findActor("Button_1");
        final boolean[] isRight = {false};
        rightBlood = findActor("Image_9_2");
        you6 = findActor("You_6");
        // You_6 is shifted 80 units left of its scene position before it becomes draggable.
        you6.setX(you6.getX() - 80);
        leftBlood = findActor("Image_9_0");
        final MySpineActor spineActor = game.animationManager.createSpineActor(254);
        addActor(spineActor);
        spineActor.setPosition(335, 650, Align.center);
        spineActor.setAnimation("animation", true);
        // The origin is set to the left edge, so the scaleTo(0, 1) below shrinks leftBlood toward
        // its left side.
        leftBlood.setOrigin(Align.left);
        spineActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                super.complete(entry);
                if (entry.getAnimation().getName().equals("animation2")) {
                    // Each finished "animation2" removes 5 units of width. Four completions that
                    // go back to idle leave rightBlood 20 narrower.
                    rightBlood.setSize(rightBlood.getWidth() - 5, rightBlood.getHeight());
                    // clickNum is raised on the click, before the animation runs. When the fifth
                    // click's "animation2" finishes, the count is 5 and the losing path starts.
                    if (clickNum[0] >= 5 && !isRight[0]) {
                        leftBlood.clearActions();
                        // After a 0.2 s delay, leftBlood's x scale goes to 0 over 0.3 s while its
                        // y scale stays 1.
                        leftBlood.addAction(Actions.delay(0.2f, Actions.scaleTo(0.0f, 1.0f, 0.3f, Interpolation.sineOut)));
                        spineActor.setAnimation("animation4", false);
                    } else {
                        spineActor.setAnimation("animation", true);
                        Constant.LOCKON = false;
                    }
                } else if (entry.getAnimation().getName().equals("animation4")) {
                    if (isRight[0]) {
                        customPass(360, 640, Var.PASS_DELAY);
                    } else {
                        disPassAndReturn(360, 640);
                    }
                } else if (entry.getAnimation().getName().equals("animation")) {
                    // When a loop of "animation" finishes, any leftover LOCKON is released as
                    // well.
                    if (Constant.LOCKON)
                        Constant.LOCKON = false;
                }
            }
        });

        you6.setTouchable(Touchable.enabled);
        panel5 = findActor("Panel_5");
        you6.addListener(new MyActorGestureListener() {
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (!isPass && !Constant.LOCKON) {
                    event.getTarget().setPosition(
                            event.getTarget().getX() + deltaX,
                            event.getTarget().getY() + deltaY);
                    // On contact, You_6 is snapped to Panel_5's centre and its listeners removed,
                    // so it cannot be moved away again. The next click takes the winning branch.
                    if (Collision.isCollision(you6, panel5, 50)) {
                        you6.clearListeners();
                        you6.setPosition(panel5.getX(Align.center), panel5.getY(Align.center), Align.center);
                        isRight[0] = true;
                    }
                }
            }
        });
        actor1.setTouchable(Touchable.enabled);
        actor1.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (!isPass && !Constant.LOCKON) {
                    // LOCKON is held for each click until the "animation2" completion releases it.
                    // On the "animation4" paths it is left set.
                    Constant.LOCKON = true;
                    clickNum[0]++;
                    if (isRight[0]) {
                        leftBlood.clearActions();
                        leftBlood.addAction(Actions.delay(0.2f, Actions.scaleTo(0.0f, 1.0f, 0.3f, Interpolation.sineOut)));
                        spineActor.setAnimation("animation4", false);
                    } else {
                        spineActor.setAnimation("animation2", false);
                    }
                }
            }
        });
    }

    /**
     * Three touchable actors "1" to "3" each have a Spine actor dan1 to dan3 at their bottom
     * centre. Clicks play short animations, with a special one on the third click. The fourth
     * click on "3" passes and the fourth on "1" calls disPass. clickLock blocks clicks while any
     * dan animation plays.
     */
    private void level_255() {
        Actor actor, actor1, actor2;
        final boolean[] clickLock = {false};

        actor = findActor("1");
        actor.setTouchable(Touchable.enabled);
        // The origin is set and each actor is made 30 units taller. Since y is the bottom edge,
        // this extends the touch area upward.
        actor.setOriginY(4);
        actor.setHeight(actor.getHeight() + 30);
        actor1 = findActor("2");
        actor1.setTouchable(Touchable.enabled);
        actor1.setOriginY(4);
        actor1.setHeight(actor1.getHeight() + 30);

        actor2 = findActor("3");
        actor2.setTouchable(Touchable.enabled);
        actor2.setOriginY(4);
        actor2.setHeight(actor2.getHeight() + 30);
        // Each dan starts on its idle "na" animation, played once.
        final MySpineActor dan1 = AnimationManager.Instance().createSpineActor(255);
        dan1.setAnimation("1a", false);
        dan1.setPosition(actor.getX(Align.center), actor.getY());
        dan1.getAnimationState().clearListeners();
        // Listeners are cleared before adding, so any completion of this dan, including the first
        // "na", unlocks clicks.
        dan1.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                clickLock[0] = false;
            }
        });
        addActor(dan1);
        final MySpineActor dan2 = AnimationManager.Instance().createSpineActor(255);
        dan2.setAnimation("2a", false);
        dan2.setPosition(actor1.getX(Align.center), actor1.getY());
        dan2.getAnimationState().clearListeners();
        dan2.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                clickLock[0] = false;
            }
        });
        addActor(dan2);
        final MySpineActor dan3 = AnimationManager.Instance().createSpineActor(255);
        dan3.setAnimation("3a", false);
        dan3.setPosition(actor2.getX(Align.center), actor2.getY());
        dan3.getAnimationState().clearListeners();
        dan3.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                clickLock[0] = false;
            }
        });
        addActor(dan3);

        // Click counters live on the shared listener instance and are kept per actor name.
        final ClickListener o = new ClickListener() {
            int click1 = 0;
            int click2 = 0;
            int click3 = 0;

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Clicks are dropped while an animation started by an earlier click is still
                // running.
                if (clickLock[0]) return;
                Actor target = event.getTarget();
                // For "1" and "3", clicks 1 and 2 play the plain animation, click 3 plays the "_"
                // variant and lock, and click 4 calls disPass or customPass. For "2" the guard
                // only lets clicks through while the count is below 3, so once it reaches 3, later
                // clicks on "2" match no branch and change nothing.
                if (target.getName().equals("1")) {
                    click1++;
                    if (click1 > 3) {
                        disPass(dan1);
                    } else if (click1 == 3) {
                        dan1.setAnimation("1_1", false);
                        clickLock[0] = true;
                    } else if (click1 < 3) {
                        dan1.setAnimation("1", false);
                        clickLock[0] = true;
                    }
                } else if (click2 < 3 && target.getName().equals("2")) {
                    click2++;
                    if (click2 > 3) {
                        disPass(dan2);
                    } else if (click2 == 3) {
                        dan2.setAnimation("2_2", false);
                        clickLock[0] = true;
                    } else if (click2 < 3) {
                        dan2.setAnimation("2", false);
                        clickLock[0] = true;
                    }
                } else if (target.getName().equals("3")) {
                    click3++;
                    if (click3 > 3) {
                        customPass(dan3);
                    } else if (click3 == 3) {
                        dan3.setAnimation("3_3", false);
                        clickLock[0] = true;
                    } else if (click3 < 3) {
                        dan3.setAnimation("3", false);
                        clickLock[0] = true;
                    }
                }
            }
        };

        actor.clearListeners();
        actor.addListener(o);
        actor1.clearListeners();
        actor1.addListener(o);
        actor2.clearListeners();
        actor2.addListener(o);
    }

    /**
     * An ErasePicture is added over the scene, built with four numbers and "atlas/duty.png". When
     * its finished callback runs, the level passes after 1.5 s and boy1 is swapped for boy2.
     */
    private void level_256() {
        final Actor boy1, boy2;
        boy1 = findActor("boy1");
        boy2 = findActor("boy2");
        boy2.setVisible(false);
        ErasePicture erasePicture = new ErasePicture(116, 355, 242, 560, "atlas/duty.png") {
            @Override
            public void finished() {
                customPass(360, 640, 1.5f);
                boy1.setVisible(false);
                boy2.setVisible(true);
            }
        };
        addActor(erasePicture);
    }

    /**
     * Works like the other stroke levels, with a vertical band. A stroke passes when the base
     * ratio test succeeds and it has touched both the bottom end and the top end of the band. A
     * pass shows ling_2, and every stroke ends with a clear.
     */
    private void level_257() {
        final Actor kuai;
        kuai = findActor("ling_2");
        kuai.setVisible(false);
        // isFirst and isSecond record whether the stroke reached each end box. They are reset by
        // clear along with the base counters.
        final CheckLineMethod checkLineMethod = new CheckLineMethod() {
            boolean isFirst = false;
            boolean isSecond = false;

            @Override
            public void addPoint(float x, float y) {
                // The band spans x 309 to 409 and y 408 to 909. Every point in it raises
                // includeNum, and the two 100-tall end zones also set a flag. For example, (350,
                // 450) sets isFirst, (350, 700) only counts, and (350, 850) sets isSecond.
                if (x > 309 && x < 409 && y > 408 && y < 909) {
                    if (y > 408 && y < 508) {
                        isFirst = true;
                    } else if (y > 809 && y < 909) {
                        isSecond = true;
                    }
                    includeNum++;
                }
                totalNum++;
            }

            @Override
            public boolean isCheckMethod() {
                // Both ends must have been touched as well as the base test on includeNum and
                // totalNum, so a short stroke inside the middle of the band fails.
                return super.isCheckMethod() && isFirst && isSecond;
            }

            @Override
            public void clear() {
                super.clear();
                isSecond = false;
                isFirst = false;
            }
        };

        DrawLineActor actor = new DrawLineActor() {
            @Override
            public void completetUP(InputEvent event, float x, float y, int pointer, int button) {
                if (checkLineMethod.isCheckMethod()) {
                    // The actor is looked up again by name here. It is the same "ling_2" held in
                    // kuai, which starts hidden.
                    findActor("ling_2").setVisible(true);
                    customPass(360, 640, 1.0f);
                    PlatformManager.getVibrate();
                } else {
                    disPass(x, y);
                }
                // Clearing after every stroke, success or not, means each stroke is judged on its
                // own points.
                checkLineMethod.clear();
            }

            @Override
            public void addVertices(float x, float y) {
                super.addVertices(x, y);
                checkLineMethod.addPoint(x, y);
            }

            @Override
            public float getX(float x) {
                return x + gameScreen.viewport.getModX();
            }

            @Override
            public float getY(float y) {
                return y + gameScreen.viewport.getModY();
            }
        };

        actor.setSize(gameScreen.viewport.getWorldWidth(), gameScreen.viewport.getWorldHeight());
        actor.setPosition(gameScreen.viewport.getModX(), gameScreen.viewport.getModY());
        gameScreen.addActor(actor);
    }

    /**
     * Same scheme as level_257, with a shorter vertical band. A stroke has to reach both its lower
     * and upper halves, and a pass reveals kuai_2.
     */
    private void level_258() {
        DrawLineActor actor1;
        final Actor kuai;
        kuai = findActor("kuai_2");
        kuai.setVisible(false);
        final CheckLineMethod checkLineMethod = new CheckLineMethod() {
            boolean isFirst = false;
            boolean isSecond = false;

            @Override
            public void addPoint(float x, float y) {
                // The band spans x 222 to 322 and y 503 to 704. Points with y from 603 to 605
                // count toward includeNum but set neither flag.
                if (x > 222 && x < 322 && y > 503 && y < 704) {
                    if (y > 503 && y < 603) {
                        isFirst = true;
                    } else if (y > 605 && y < 704) {
                        // Upper zone from y 605 to 704. (270, 650) sets isSecond, while (270, 550)
                        // set isFirst in the branch above.
                        isSecond = true;
                    }
                    includeNum++;
                }
                totalNum++;
            }

            @Override
            public boolean isCheckMethod() {
                // All three parts must hold: the base ratio test, a point in the lower zone and a
                // point in the upper zone.
                return super.isCheckMethod() && isFirst && isSecond;
            }

            @Override
            public void clear() {
                super.clear();
                isSecond = false;
                isFirst = false;
            }
        };

        actor1 = new DrawLineActor() {
            @Override
            public void completetUP(InputEvent event, float x, float y, int pointer, int button) {
                if (checkLineMethod.isCheckMethod()) {
                    kuai.setVisible(true);
                    customPass(360, 640, 1.0f);
                    PlatformManager.getVibrate();
                } else {
                    disPass(x, y);
                }
                // The checker is cleared on every release, so a failed stroke's flags never help
                // the next stroke.
                checkLineMethod.clear();
            }

            @Override
            public void addVertices(float x, float y) {
                super.addVertices(x, y);
                checkLineMethod.addPoint(x, y);
            }

            @Override
            public float getX(float x) {
                return x + gameScreen.viewport.getModX();
            }

            @Override
            public float getY(float y) {
                return y + gameScreen.viewport.getModY();
            }
        };

        actor1.setSize(gameScreen.viewport.getWorldWidth(), gameScreen.viewport.getWorldHeight());
        actor1.setPosition(gameScreen.viewport.getModX(), gameScreen.viewport.getModY());
        gameScreen.addActor(actor1);
    }

    /**
     * Same scheme as level_257, turned horizontal. A stroke must run along a band and touch both
     * its left and right ends, and a pass reveals kuai_1.
     */
    private void level_259() {
        DrawLineActor actor1;
        final Actor kuai;
        kuai = findActor("kuai_1");
        kuai.setVisible(false);
        final CheckLineMethod checkLineMethod = new CheckLineMethod() {

            boolean isFirst = false;
            boolean isSecond = false;

            @Override
            public void addPoint(float x, float y) {
                // The band spans x 138 to 540 and y 581 to 661. Points between the two end zones,
                // such as (300, 620), only raise includeNum.
                if (x > 138 && x < 540 && y > 581 && y < 661) {
                    // End zones are x 138 to 238 on the left and x 440 to 540 on the right. For
                    // example, (150, 600) sets isFirst and (500, 600) sets isSecond.
                    if (x > 138 && x < 238) {
                        isFirst = true;
                    } else if (x > 440 && x < 540) {
                        isSecond = true;
                    }
                    includeNum++;
                }
                totalNum++;
            }

            @Override
            public boolean isCheckMethod() {
                // Touching only one end fails even if almost every point is inside the band.
                return super.isCheckMethod() && isFirst && isSecond;
            }

            @Override
            public void clear() {
                super.clear();
                isSecond = false;
                isFirst = false;
            }
        };

        actor1 = new DrawLineActor() {
            @Override
            public void completetUP(InputEvent event, float x, float y, int pointer, int button) {
                if (checkLineMethod.isCheckMethod()) {
                    kuai.setVisible(true);
                    customPass(360, 640, 1.0f);
                    PlatformManager.getVibrate();
                } else {
                    disPass(x, y);
                }
                checkLineMethod.clear();
            }

            @Override
            public void addVertices(float x, float y) {
                super.addVertices(x, y);
                checkLineMethod.addPoint(x, y);
            }

            @Override
            public float getX(float x) {
                return x + gameScreen.viewport.getModX();
            }

            @Override
            public float getY(float y) {
                return y + gameScreen.viewport.getModY();
            }
        };

        actor1.setSize(gameScreen.viewport.getWorldWidth(), gameScreen.viewport.getWorldHeight());
        actor1.setPosition(gameScreen.viewport.getModX(), gameScreen.viewport.getModY());
        gameScreen.addActor(actor1);
    }

    /**
     * The single-target stroke level. Points are counted against one small box, and only the base
     * ratio test decides, with no end-zone flags. A pass reveals kuai_2 and vibrates.
     */
    private void level_260() {
        DrawLineActor actor1;
        final Actor kuai;
        kuai = findActor("kuai_2");
        kuai.setVisible(false);
        final CheckLineMethod checkLineMethod = new CheckLineMethod() {

            @Override
            public void addPoint(float x, float y) {
                // The box spans x 207 to 257 and y 666 to 722, 50 by 56. For example, (230, 700)
                // raises includeNum and (300, 700) only raises totalNum.
                if (x > 207f && x < 257f && y > 666f && y < 722f) {
                    includeNum++;
                }
                totalNum++;
            }

            @Override
            public boolean isCheckMethod() {
                // This override only calls the base test, so the result depends on includeNum and
                // totalNum alone.
                return super.isCheckMethod();
            }

        };

        actor1 = new DrawLineActor() {
            @Override
            public void completetUP(InputEvent event, float x, float y, int pointer, int button) {
                if (checkLineMethod.isCheckMethod()) {
                    kuai.setVisible(true);
                    customPass(360, 640, 1.0f);
                    PlatformManager.getVibrate();
                } else {
                    disPass(x, y);
                }
                // The inherited clear resets the two counters after every stroke, whatever the
                // outcome.
                checkLineMethod.clear();
            }

            @Override
            public void addVertices(float x, float y) {
                super.addVertices(x, y);
                checkLineMethod.addPoint(x, y);
            }

            @Override
            public float getX(float x) {
                return x + gameScreen.viewport.getModX();
            }

            @Override
            public float getY(float y) {
                return y + gameScreen.viewport.getModY();
            }
        };

        actor1.setSize(gameScreen.viewport.getWorldWidth(), gameScreen.viewport.getWorldHeight());
        actor1.setPosition(gameScreen.viewport.getModX(), gameScreen.viewport.getModY());
        gameScreen.addActor(actor1);
    }
}
