/*
 * Sets up a run of puzzle levels. Each level routine looks up named actors in the loaded scene and
 * attaches scene2d listeners or per-frame actions to them. A correct move ends in customPass and a
 * wrong one in disPass. Progress between listeners is carried in inherited state (countN, isPass,
 * timer, scene) and in the fields here, so routines that use countN or isPass reset them before
 * wiring input. Level 114 is split between level_114, which caches the sun and ice actors, and the
 * upVoice override, which moves the sun one step per call. Level 115 relies on showTime to rebuild
 * its digit images from a plist atlas each time the counter changes.
 */
package com.dalsadex.braincrack.levels;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.actor.MyImage;
import com.dalsadex.braincrack.ads.PlatformManager;
import com.dalsadex.braincrack.asset.Asset;
import com.dalsadex.braincrack.brain.ButtonListener;
import com.dalsadex.braincrack.brain.MyActorGestureListener;
import com.dalsadex.braincrack.screen.GameScreen;
import com.dalsadex.braincrack.spine.AnimationManager;
import com.dalsadex.braincrack.spine.MySpineActor;
import com.dalsadex.braincrack.utils.BitMap;
import com.dalsadex.braincrack.utils.Collision;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Log;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.graphics.Color;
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
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Timer.Task;
import com.esotericsoftware.spine.AnimationState.AnimationStateAdapter;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import com.qs.ui.plist.PlistAtlas;

import java.util.Arrays;

public class LevelSix extends LevelManager {
    /**
     * originPos keeps the hit box position from level 102's touchDown so a rejected drop can snap
     * back. numPosition is the anchor the level 115 digits are centred on.
     */
    private Vector2 originPos = new Vector2(), numPosition;
    /**
     * isPress is true only while level 104's actor at index 1 is held down. contact marks that the
     * cheese was eaten, so the next retreat animation ends in failure and a restart.
     */
    private boolean isPress = false, contact = false;
    /**
     * isSunRisen is set by upVoice after the fifth step and gates the pass in level 114.
     * isspadeShow is set in level 108 once club2 touches red.
     */
    boolean isSunRisen = false, isspadeShow;
    /**
     * targetActor is the target a level 102 piece was last matched to. nums holds the digit actors
     * currently shown in level 115 and is replaced wholesale by showTime.
     */
    private Actor targetActor, nums[];
    Actor sun;
    /**
     * These are parallel arrays indexed 0 to 2, one slot per ice block: intact ice, half-melted
     * ice and fully melted ice. Only one stage is visible at a time.
     */
    Actor icehalf[] = new Actor[3], icetotal[] = new Actor[3], trueice[] = new Actor[3];
    /**
     * The sun's position after tep steps is sunStartPosition + disdelta * tep. At tep 5 the offset
     * is (-350, 300).
     */
    Vector2 sunStartPosition = new Vector2(), disdelta = new Vector2(-70, 60);
    /**
     * This is the press counter for level 115. Its displayed value skips 13 (see showTime).
     */
    private int timeNum = 0;
    /**
     * Counts how many upVoice steps the sun has taken in level 114.
     */
    int tep;
    float angle;

    public LevelSix(MainGame game, GameScreen gameScreen, Asset asset) {
        super(game, gameScreen, asset);
    }


    /**
     * Tapping either of the first two named actors opens the platform input method and hides the
     * actor at index 1. Pressing ok then compares the shared Constant.INPUT_TEXT against "1" to
     * pass or fail.
     */
    public void level_101() {
        Log.d(TAG, "initUi level_101");
        String name[] = {"yuanjiaojuxing_2", "enter__", "ok"};
        // The loop stops at length - 1, so only the first two names get the input listener, and
        // "ok" is wired separately below.
        for (int i = 0; i < name.length - 1; i++) {
            Actor actor1 = scene.findActor(name[i]);
            actor1.setTouchable(Touchable.enabled);
            actor1.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The keyboard is requested before getInputText, which binds the typed text to
                    // the actor at index 0 with argument 1.
                    PlatformManager.instance.inputMethod();
                    findActor(name[1]).setVisible(false);
                    getInputText(findActor(name[0]), 1);
                }
            });
        }
        Actor actor = scene.findActor(name[2]);
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Any text other than exactly "1", including empty text, fails. The shared text is
                // cleared and setInputText is called before disPass, so a retry starts from a
                // blank entry.
                if (Constant.INPUT_TEXT.isEmpty() || !Constant.INPUT_TEXT.equals("1")) {
                    Constant.INPUT_TEXT = "";
                    setInputText();
                    disPass(actor);
                    return;
                }
                customPass(actor);
            }
        });
    }

    /**
     * Level 102 <br>
     * 将形状的碎片移动到对应的位置,
     * 并修正形状摆放的角度
     */
    private void level_102() {
        Log.d(TAG, "initUi level_102");
        // There are 21 names. Indices 0 to 17 are pieces that get a drag box, and indices 18 to 20
        // are the three targets that pieces are matched against by distance.
        String name[] = {"juxing_1", "juxing_1_kaobei", "juxing_1_kaobei_2", "juxing_1_kaobei_3", "juxing_1_kaobei_4",
                "juxing_1_kaobei_5", "juxing_1_kaobei_6", "juxing_1_kaobei_9", "juxing_1_kaobei_9_1", "juxing_1_kaobei_12",
                "juxing_1_kaobei_12_1", "juxing_1_kaobei_7", "juxing_1_kaobei_13", "juxing_1_kaobei_10", "juxing_1_kaobei_11",
                "juxing_1_kaobei_15", "juxing_1_kaobei_8", "juxing_1_kaobei_14", "juxing_1_kaobei_12_0",
                "juxing_1_kaobei_12_1_0", "juxing_1_kaobei_8_0",};
        // Holds one flag per target. The level passes only after all three are set by their snap
        // animations.
        final boolean isCorrect[] = {false, false, false};
        // The row is chosen by the dropped piece (index 3 gives row 0, index 11 gives row 1, index
        // 12 gives row 2) and the column by the nearest target. For example, piece 11 dropped
        // nearest target 19 (column 1) rotates by 90 degrees.
        float rotatDegree[][] = {{0, 0, 0}, {-90, 90, -90}, {90, -90, 90}};
        isPass = false;
        // Records target name indices (18 to 20) that already hold a piece, so a second piece
        // cannot claim the same target.
        final BitMap map = new BitMap(21);
        // This is scratch storage reused on every drop, holding the piece centre's distance to
        // each of the three targets.
        final float distance[] = new float[3];
        for (int index = 0; index < 21; index++) {
            final Vector2 pos = new Vector2();
            final MyImage actor = new MyImage().convertType(findActor(name[index]), scene);
            actor.setOrigin(Align.center);
            // Only the 18 pieces become draggable. The three targets at 18 to 20 fall to the else
            // branch and are made fully transparent while staying in the scene for distance
            // checks.
            if (index < 3 * 6) {
                final Actor actorBg = new Actor();
                // The hit box is the piece tripled across its shorter side, centred on the piece.
                // A 200 by 40 piece gets a 200 by 120 box, which makes thin pieces easier to grab.
                if (actor.getWidth() > actor.getHeight()) {
                    actorBg.setSize(actor.getWidth(), actor.getHeight() * 3);
                } else {
                    actorBg.setSize(actor.getWidth() * 3, actor.getHeight());
                }
                actorBg.setPosition(getCentre(actor).x - actorBg.getWidth() / 2, getCentre(actor).y - actorBg.getHeight() / 2);
                addActor(actorBg, "actorBg");
                actorBg.setOrigin(Align.center);
                actorBg.setTouchable(Touchable.enabled);
                // The loop index is captured here so that touchUp can tell which piece is being
                // dropped.
                int curClickIndex = index;
                actorBg.addListener(new MyActorGestureListener() {
                    float posX, posY, offsetX, offsetY;

                    @Override
                    public void tap(InputEvent event, float x, float y, int pointer, int button) {
                        disPass(actor);
                    }

                    @Override
                    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        // Both the box origin (for snapping back) and the grab point in box-local
                        // coordinates are stored at touch start.
                        originPos.set(actorBg.getX(), actorBg.getY());
                        pos.set(x, y);
                    }

                    @Override
                    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                        if (isPass) {
                            return;
                        }
                        // Because x and y are local to the box, and the box moves with the finger,
                        // the offset from the grab point is the movement since the last event. The
                        // piece is then re-centred on the moved box.
                        offsetX = x - pos.x;
                        offsetY = y - pos.y;
                        posX = offsetX + actorBg.getX();
                        posY = offsetY + actorBg.getY();
                        actorBg.setPosition(posX, posY);
                        actor.setPosition(getCentre(actorBg).x - actor.getWidth() / 2, getCentre(actorBg).y - actor.getHeight() / 2);
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // check near place
                        Log.d(TAG, "curClickIndex: " + curClickIndex);
                        if (isPass) {
                            return;
                        }
                        // Only pieces 3, 11 and 12 can be placed. Any other piece snaps back to
                        // where its drag started.
                        if (curClickIndex != 3 && curClickIndex != 11 && curClickIndex != 12) {
                            actorBg.setPosition(originPos.x, originPos.y);
                            actor.setPosition(getCentre(actorBg).x - actor.getWidth() / 2, getCentre(actorBg).y - actor.getHeight() / 2);
                            return;
                        }
                        if (curClickIndex == 3) {
                            countN = 0;// 第几个系列
                        } else if (curClickIndex == 11) {
                            countN = 1;
                        } else {
                            countN = 2;
                        }
                        int index = 0;
                        // Targets sit at name indices 18 to 20, so i + 18 maps distance slot i to
                        // its target.
                        for (int i = 0; i < distance.length; i++) {
                            distance[i] = getPointDistance(getCentre(actor), getCentre(findActor(name[i + 18]), new Vector2()));
                        }
                        float temp = distance[0];
                        // The strict less-than means a tie keeps the lower target index. For
                        // distances {120, 80, 80} the result is index 1.
                        for (int i = 1; i < distance.length; i++) {
                            if (distance[i] < temp) {
                                temp = distance[i];
                                index = i;
                            }
                        }
                        final int j = index;// 第几个形状
                        index += 18;
                        targetActor = findActor(name[index]);
                        posX = getCentre(targetActor).x - actor.getWidth() / 2;
                        posY = getCentre(targetActor).y - actor.getHeight() / 2;
                        // A drop is rejected if that target is already solved, is already recorded
                        // in map, or fails checkCircle with radius 100 against the piece. In each
                        // case the piece returns to its drag start.
                        if (isCorrect[j] || map.contain(index) || !checkCircle(actor, targetActor, 100)) {
                            actorBg.setPosition(originPos.x, originPos.y);
                            actor.setPosition(getCentre(actorBg).x - actor.getWidth() / 2, getCentre(actorBg).y - actor.getHeight() / 2);
                            return;
                        }
                        // The box is disabled before the snap animation starts, so the placed
                        // piece cannot be dragged again mid-animation.
                        actorBg.setTouchable(Touchable.disabled);// 一拖完进位之后关闭 触摸事件
                        map.add(index);
                        actor.clearActions();
                        final int m = j;
                        Log.d(TAG, "countN: " + countN + "   " + j);
                        // The piece rotates first, then moves to the target's centre, then waits
                        // 0.3 seconds. Only after that is the target marked solved, so the pass
                        // fires about 0.9 seconds after the drop.
                        actor.addAction(sequence(rotateBy(rotatDegree[countN][j], 0.3f, Interpolation.sineIn),
                                moveTo(posX, posY, 0.3f, Interpolation.sine), delay(0.3f), run(new Runnable() {
                                    @Override
                                    public void run() {
                                        isCorrect[m] = true;
                                        if (isCorrect[0] && isCorrect[1] && isCorrect[2]) {
                                            // Setting isPass makes pan and touchUp on every
                                            // remaining box return early.
                                            isPass = true;
                                            customPass(actor);
                                        }
                                    }
                                })));
                    }
                });
            } else {
                actor.getColor().a = 0f;
            }
        }
    }

    /**
     * Level 103 <br>
     * 根据 Constant.PHONE_BACK_STATUS 熄灭火焰
     */
    private void level_103() {
        Log.d(TAG, "initUi level_103");
        String name[] = {"mucai", "huo", "tuceng_20"};
        // The result actor stays hidden until the success sequence reveals it.
        final Actor quench = findActor(name[2]);
        quench.setVisible(false);
        clickPass(name, 4, false);
        isPass = false;
        // This action polls Constant.PHONE_BACK_STATUS every frame and always returns false, so it
        // keeps running for the life of the level. The enable flag remembers the last state, so
        // each change of status is acted on only once.
        timer.addAction(new Action() {
            boolean enable = true;

            @Override
            public boolean act(float delta) {
                if (Constant.PHONE_BACK_STATUS) {
                    // A return to true after a false reading schedules disPass after 0.3 seconds,
                    // unless the level has already passed by then.
                    if (enable == false) {
                        enable = true;
                        if (!isPass) {
                            // clearActions cancels any sequence queued by the opposite transition,
                            // so a quick back-and-forth keeps only the latest outcome.
                            quench.clearActions();
                            quench.addAction(delay(0.3f, run(new Runnable() {

                                @Override
                                public void run() {
                                    disPass(quench);
                                }
                            })));
                        }
                    }
                } else {
                    // Since enable starts true, a false status on the very first frame already
                    // starts the success sequence.
                    if (enable) {
                        enable = false;
                        quench.clearActions();
                        quench.addAction(sequence(delay(0.02f, run(new Runnable() {
                            @Override
                            public void run() {
                                findActor(name[1]).setVisible(false);
                                quench.setVisible(true);
                                // isPass is set in the first step, 0.02 seconds in, so a status
                                // change during the 0.5 second wait no longer queues disPass.
                                isPass = true;
                            }
                        })), delay(0.5f), run(new Runnable() {
                            @Override
                            public void run() {
                                customPass(quench);
                            }
                        })));
                    }
                }
                return false;
            }
        });
    }

    /**
     * Level 104 <br>
     * 拖动铁锤砸老鼠
     */
    private void level_104() {
        Log.d(TAG, "initUi level_104");
        String[] name = {"zu_13", "nailao", "haozi_kaobei_3", "hammer_click", "click", "haozi_kaobei", "haozi_kaobei_2",};
        final Actor hammer = findActor(name[3]);
        final Actor truehammer = findActor(name[0]);
        ((Group) hammer).setTransform(true);
        final Actor cheese = findActor(name[1]);
        final Actor detectActor = findActor(name[4]);
        cheese.toFront();
        final Actor mousActor = findActor(name[2]);
        // The invisible mouse hit area is pushed back to this spot at every outcome, so later
        // collision tests start from the same place.
        final Vector2 mousOriPos = new Vector2(mousActor.getX(), mousActor.getY());
        final MySpineActor mouse = game.animationManager.createSpineActor(13),
                hammerAction = game.animationManager.createSpineActor(28);
        mouse.setPosition(mousActor.getX(), mousActor.getY());
        hammerAction.setVisible(false);
        mouse.setVisible(false);
        mouse.setTouchable(Touchable.disabled);
        // countN acts as a state machine for the mouse: -1 is idle, 0 is emerging, 1 is out and
        // hittable, and 2 is retreating. Completing "animation" moves it to 1, "animation2" passes
        // the level, and "animation3" returns it to -1, failing and restarting when contact is
        // set.
        mouse.getAnimationState().addListener(new AnimationStateAdapter() {
            @Override
            public void complete(TrackEntry entry) {
                String name = entry.getAnimation().getName();
                if (name.endsWith("animation3")) {
                    Log.d(TAG, "animation3 complete !!");
                    countN = -1;
                    if (contact == true) {
                        disPass(getCentre(mousActor).x - 20, getCentre(mousActor).y);
                        mousActor.clearActions();
                        mousActor.addAction(delay(1.5f, run(new Runnable() {
                            @Override
                            public void run() {
                                gameScreen.reStart();
                            }
                        })));
                    }
                } else if (name.endsWith("animation2")) {
                    customPass(mousActor);
                } else if (name.endsWith("animation")) {
                    countN = 1;
                }
            }
        });
        addActor(mouse, "mouse");
        addActor(hammerAction, "hammerAction");
        Actor actor = findActor(name[0]);
        // zu_13 is detached and handed to addActor again after the two spine actors have been
        // added.
        actor.remove();
        addActor(actor, actor.getName());
        countN = -1;
        contact = false;
        timer.setActEnable(true);
        final Actor main = hammer;
        // Everything inside this per-frame check depends on the cheese overlapping the detect
        // actor within a 10 unit margin. Returning true removes the action, which happens only at
        // the fail and pass outcomes.
        timer.addAction(new Action() {
            public boolean act(float delta) {
                if (Collision.isCollision(cheese, detectActor, 10f)) {
                    // The mouse starts emerging only from the idle state, and only if the hammer
                    // is not already over its spot.
                    if (countN == -1 && !Collision.isCollision(mousActor, hammer, 10f)) {
                        countN = 0;// 老鼠出现
                        mouse.setAnimation("animation", false);
                        mouse.setVisible(true);
                    }
                    // This branch runs when the cheese is in the zone while not being held. The
                    // mouse takes it, contact marks a loss, and the cheese shrinks towards the
                    // mouse. The restart follows when "animation3" completes.
                    if (isPass == false && isPress == false) {
                        // 老鼠吃掉奶酪，失败
                        isPass = true;
                        contact = true;
                        countN = 2;
                        mousActor.setPosition(mousOriPos.x, mousOriPos.y);
                        mouse.setAnimation("animation3", false);
                        cheese.addAction(sequence(parallel(moveTo(mousActor.getX(), mousActor.getY() + 20f, 0.2f),
                                scaleTo(0, 0, 0.3f))));
                        return true;
                    } else if (isPress == true && Collision.isCollision(mousActor, hammer, 10f)) {
                        if (countN == 1) {
                            // 砸死老鼠通关
                            mousActor.setPosition(mousOriPos.x, mousOriPos.y);
                            mouse.setAnimation("animation2", false);
                            hammerAction.setVisible(true);
                            truehammer.setVisible(false);
                            hammerAction.setAnimation("animation6", false);
                            hammerAction.setPosition(truehammer.getX(), truehammer.getY());
                            // zu_13 and the cheese stop taking input once the winning spine
                            // animations start.
                            findActor(name[0]).setTouchable(Touchable.disabled);
                            cheese.setTouchable(Touchable.disabled);
                            return true;
                        } else if (countN == 0) {
                            countN = 2;
                            mousActor.setPosition(mousOriPos.x, mousOriPos.y);
                            mouse.setAnimation("animation3", false);
                        }
                    }
                } else if (countN == 0 || countN == 1) {
                    if (countN == 1) {
                        countN = 2;
                    }
                    if (countN == 0) {
                        countN = 2;
                    }
                    contact = false;
                    mouse.setAnimation("animation3", false);
                }
                return false;
            }
        });
        // Indices 4 and up get no drag listener. Index 4, the detect zone, stays visible, while
        // indices 5 and 6 are hidden.
        for (int i = 0; i < name.length; i++) {
            if (i >= 4) {
                Actor ac = findActor(name[i], false);
                if (i == 4) {
                    continue;
                }
                ac.setVisible(false);
                continue;
            }
            Actor actor1 = findActor(name[i], true);
            if (i == 0) {
                // Dragging zu_13 also moves the hammer actor by the same delta, so the hit test
                // follows the visible hammer.
                final Actor actor11 = main;
                actor1.addListener(new ClickListener() {
                    Vector2 v1 = new Vector2(), v2 = new Vector2();

                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        v1.set(x, y);
                        // Touch points are converted to parent coordinates, because local
                        // coordinates shift as the actor moves and would distort the delta.
                        actor1.localToParentCoordinates(v1);
                        // Returning true claims the touch, so touchDragged events keep arriving
                        // for this actor.
                        return true;
                    }

                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        v2.set(x, y);
                        actor1.localToParentCoordinates(v2);

                        actor1.setPosition(actor1.getX() + v2.x - v1.x, actor1.getY() + v2.y - v1.y);
                        actor11.setPosition(actor11.getX() + v2.x - v1.x, actor11.getY() + v2.y - v1.y);
                        v1.set(v2);
                        super.touchDragged(event, x, y, pointer);
                    }
                });
            } else {
                if (i == 2) {
                    // The mouse hit area at index 2 is made transparent but stays in place for
                    // positions and collisions. The spine mouse is what gets drawn.
                    actor1.getColor().a = 0f;
                }
                int curClickIndex = i;
                actor1.addListener(new ClickListener() {
                    Vector2 v1 = new Vector2(), v2 = new Vector2();

                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        Log.d(TAG, "curIndex: " + curClickIndex);
                        v1.set(x, y);
                        actor1.localToParentCoordinates(v1);
                        // Holding index 1, the cheese, sets isPress. The per-frame check reads it
                        // to separate a held cheese from a dropped one.
                        if (curClickIndex == 1) {
                            isPress = true;
                        }
                        return super.touchDown(event, x, y, pointer, button);
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        if (curClickIndex == 1) {
                            isPress = false;
                        }
                        super.touchUp(event, x, y, pointer, button);
                    }

                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        super.touchDragged(event, x, y, pointer);
                        // The mouse hit area gets touch callbacks but is never moved by dragging.
                        if (curClickIndex == 2) {
                            return;
                        }
                        v2.set(x, y);
                        actor1.localToParentCoordinates(v2);
                        actor1.setPosition(actor1.getX() + v2.x - v1.x, actor1.getY() + v2.y - v1.y);
                        v1.set(v2);
                    }
                });
            }
        }
    }

    /**
     * level 105 <br>
     * 不要点"是"<br>
     */
    private void level_105() {
        Log.d(TAG, "initUi level_105");
        String name[] = {"yuanjiaojuxing_3_kaobei", "yuanjiaojuxing_3_kaobei_"}, buttonName[] = {"Yes", "Stay"};
        // The hint label is placed from text_bg and sent to the back, with touch disabled so it
        // never intercepts taps.
        Label lable = getLable(1, 1, findActor("text_bg", true), 42.36f, "Don't press \"Yes\"\nYou will fail this level",
                Align.center);
        addActor(lable);
        lable.setTouchable(Touchable.disabled);
        lable.toBack();
        // Only gameScreen.clickedLevel turning true passes this level. This method only clears it,
        // and the polling action below waits for it.
        gameScreen.clickedLevel = false;
        for (int i = 0; i < name.length; i++) {
            Actor actor = findActor(name[i], true);
            int curClikIndex = i;
            actor.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Clicking index 0, the "Yes" button, fails the level. Clicking index 1 does
                    // nothing.
                    if (curClikIndex == 0) {
                        disPass(actor);
                    }
                }
            });
            // Each button gets its caption label with touch disabled, so clicks fall through to
            // the button's listener.
            Label lable1 = getLable(0, 0, actor, 41.21f, buttonName[i], Align.center);
            lable1.setTouchable(Touchable.disabled);
            actor.setTouchable(Touchable.enabled);
        }
        // An empty image is added only to carry a per-frame action. Returning true removes the
        // action, so customPass runs once.
        MyImage myImage = new MyImage();
        addActor(myImage);
        myImage.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                if (gameScreen.clickedLevel) {
                    customPass(findActor("pass"));
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * level 106 <br>
     * 摇一摇手机通关 <br>
     */
    private void level_106() {
        Log.d(TAG, "initUi level_106");
        String name[] = {"shui", "tuceng_19", "xing"};
        clickPass(name, 5, false);
        // The spine actor is added straight to the scene rather than through addActor.
        final MySpineActor spineActor = AnimationManager.Instance().createSpineActor(106);
        scene.addActor(spineActor);
        // Listeners are cleared first so this completion handler is the only one attached to this
        // animation state.
        spineActor.getAnimationState().clearListeners();
        // When the animation finishes, the star gets a scale effect, two actors are hidden, and
        // the pass is shown 40 units below the star's centre.
        spineActor.getAnimationState().addListener(new AnimationStateAdapter() {
            @Override
            public void complete(TrackEntry entry) {
                Actor actor = findActor(name[2]);
                addScaleAction(actor);
                findActor(name[0]).setVisible(false);// 水杯
                customPass(getCentre(actor).x, getCentre(actor).y - 40, 1f);
                findActor(name[1]).setVisible(false);// 窗口
            }
        });
        isPass = false;
        // Only the first shake does anything, because isPass is set after it. The scene null check
        // skips the work when no scene is loaded.
        PlatformManager.getShake(new Runnable() {
            @Override
            public void run() {
                if (!isPass) {
                    if (scene == null) {
                        return;
                    }
                    // The fresh image exists only to run the 0.6 second delay before the spine
                    // animation starts.
                    MyImage afterUpdate = new MyImage();
                    addActor(afterUpdate);
                    afterUpdate.clearActions();
                    afterUpdate.addAction(delay(0.6f, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            findActor(name[1]).setVisible(false);
                            spineActor.setAnimation("animation", false);
                        }
                    })));
                }
                isPass = true;
            }
        });
    }

    /**
     * level 107 <br>
     * 点击 tuceng_19 使其淡出后通关 <br>
     */
    private void level_107() {
        Log.d(TAG, "initUi level_107");
        String name[] = {"tuceng_19", "tuceng_18"};
        for (int i = 0; i < name.length; i++) {
            Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            int curClikIndex = i;
            actor.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Tapping index 0 fades it out over 0.3 seconds, waits 0.3 seconds, then
                    // passes at tuceng_18. Any other index fails.
                    if (curClikIndex == 0) {
                        actor.clearActions();
                        actor.addAction(sequence(alpha(0, 0.3f), delay(0.3f), run(new Runnable() {
                            @Override
                            public void run() {
                                customPass(findActor(name[1]));
                            }
                        })));
                    } else {
                        // The tap point is shifted by the actor's position so the failure mark
                        // appears where the tap landed.
                        disPass(actor.getX() + x, actor.getY() + y);
                    }
                }
            });
        }
    }

    /**
     * level 108 <br>
     * 把 club2 拖到 red 上使 spade 出现，再依次点击 club、diamond、spade <br>
     */
    private void level_108() {
        Log.d(TAG, "initUi level_108");
        String name1[] = {"spade", "red", "club1", "club2", "diamond", "k"};
        final Actor spade = findActor(name1[0]), red = findActor(name1[1]), club = findActor(name1[2]),
                club2 = findActor(name1[3]), diamond = findActor(name1[4]), k = findActor(name1[5]);

        // Actors named "1", "2" and "3" are order markers. Each is shown on a card as it is tapped
        // in the correct order.
        for (int i = 1; i <= 3; i++) {
            findActor(i + "").setVisible(false);
        }

        spade.setVisible(false);

        k.setTouchable(Touchable.enabled);
        red.setTouchable(Touchable.enabled);
        spade.setTouchable(Touchable.enabled);
        club.setTouchable(Touchable.enabled);
        diamond.setTouchable(Touchable.enabled);
        club2.setTouchable(Touchable.enabled);
        red.setColor(new Color(0xf30017ff));
        // countN counts correct taps in the required order: club, then diamond, then spade. status
        // mirrors which of those steps are done.
        countN = 0;
        final boolean status[] = {false, false, false};
        Vector2 centrePos = new Vector2(getCentre(red).x, getCentre(red).y);
        red.addListener(new MyActorGestureListener() {
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                pos.set(x, y);
            }

            public void tap(InputEvent event, float x, float y, int pointer, int button) {
                super.tap(event, x, y, pointer, button);
                // While Constant.LOCKON is set, every tap handler in this level returns early and
                // ignores the tap.
                if (Constant.LOCKON) {
                    return;
                }
                // Tapping red or k is always wrong. It fails, resets progress and hides all three
                // markers.
                disPass(red);
                countN = 0;
                Arrays.fill(status, false);
                for (int i = 1; i <= 3; i++) {
                    findActor(i + "").setVisible(false);
                }
            }
        });

        k.addListener(new MyActorGestureListener() {
            public void tap(InputEvent event, float x, float y, int pointer, int button) {
                super.tap(event, x, y, pointer, button);
                if (Constant.LOCKON) {
                    return;
                }
                disPass(k);
                countN = 0;
                Arrays.fill(status, false);
                for (int i = 1; i <= 3; i++) {
                    findActor(i + "").setVisible(false);
                }
            }
        });

        club.addListener(new MyActorGestureListener() {
            public void tap(InputEvent event, float x, float y, int pointer, int button) {
                super.tap(event, x, y, pointer, button);
                if (Constant.LOCKON) {
                    return;
                }
                // Club must be tapped first (countN 0). Tapping it later resets the sequence and
                // fails.
                if (countN != 0) {
                    countN = 0;
                    disPass(club);
                    Arrays.fill(status, false);
                    for (int i = 1; i <= 3; i++) {
                        findActor(i + "").setVisible(false);
                    }
                    return;
                }
                status[0] = true;
                countN = 1;
                // The marker is centred on the tapped card's top-right corner.
                Vector2 v1 = new Vector2(club.getX(Align.right), club.getY(Align.top));
                Actor actor1 = findActor(countN + "");
                actor1.setPosition(v1.x - actor1.getWidth() / 2, v1.y - actor1.getHeight() / 2);
                actor1.setVisible(true);
            }
        });
        diamond.addListener(new MyActorGestureListener() {
            public void tap(InputEvent event, float x, float y, int pointer, int button) {
                super.tap(event, x, y, pointer, button);
                if (Constant.LOCKON) {
                    return;
                }

                // Diamond is accepted only as the second tap (countN 1).
                if (countN != 1) {
                    countN = 0;
                    disPass(diamond);
                    Arrays.fill(status, false);
                    for (int i = 1; i <= 3; i++) {
                        findActor(i + "").setVisible(false);
                    }
                    return;
                }
                status[1] = true;
                countN = 2;
                Vector2 v1 = new Vector2(diamond.getX(Align.right), diamond.getY(Align.top));
                Actor actor1 = findActor(countN + "");
                actor1.setPosition(v1.x - actor1.getWidth() / 2, v1.y - actor1.getHeight() / 2);
                actor1.setVisible(true);
            }
        });
        spade.addListener(new MyActorGestureListener() {
            public void tap(InputEvent event, float x, float y, int pointer, int button) {
                super.tap(event, x, y, pointer, button);
                if (Constant.LOCKON) {
                    return;
                }
                // Spade is accepted only as the third tap. It places the last marker and passes
                // after 0.5 seconds.
                if (countN != 2) {
                    countN = 0;
                    disPass(spade);
                    Arrays.fill(status, false);
                    for (int i = 1; i <= 3; i++) {
                        findActor(i + "").setVisible(false);
                    }
                    return;
                }
                status[2] = true;
                countN = 3;
                Vector2 v1 = new Vector2(spade.getX(Align.right), spade.getY(Align.top));
                Actor actor1 = findActor(countN + "");
                actor1.setPosition(v1.x - actor1.getWidth() / 2, v1.y - actor1.getHeight() / 2);
                actor1.setVisible(true);
                customPass(spade, 0.5f);
            }
        });
        // endposition is red's origin shifted by (45, -30). A successful drop parks club2 there.
        final Vector2 startposition = new Vector2(club2.getX(), club2.getY());
        final Vector2 endposition = new Vector2(red.getX() + 45, red.getY() - 30);
        club2.setTouchable(Touchable.enabled);
        club2.addListener(new MyActorGestureListener() {

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                // Panning moves club2 by the raw gesture delta each event.
                club2.setPosition(club2.getX() + deltaX, club2.getY() + deltaY);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Once the spade has appeared, later drops of club2 are ignored.
                if (spade.isVisible()) {
                    return;
                }
                // The spade is revealed only when club2 overlaps red within a 5 unit margin.
                // Otherwise club2 fails and returns to its start.
                if (Collision.isCollision(club2, red, 5)) {
                    isspadeShow = true;
                    red.addAction(rotateTo(180, 1));
                }
                if (!isspadeShow) {
                    disPass(club2);
                    club2.setPosition(startposition.x, startposition.y);
                } else {
                    red.setTouchable(Touchable.disabled);
                    club2.setPosition(endposition.x, endposition.y);
                    // Red turns black over 1 second, waits 0.5 seconds, then fades out by 2
                    // seconds. club2 fades from 1.5 to 2 seconds. The spade is made transparent at
                    // once and fades in over the same window, taking over as the others vanish.
                    red.addAction(sequence(color(Color.BLACK, 1f), delay(0.5f), fadeOut(0.5f)));
                    club2.addAction(sequence(delay(1.5f), fadeOut(0.5f)));
                    spade.setVisible(true);
                    spade.addAction(sequence(fadeOut(0.01f), delay(1.5f), fadeIn(0.5f)));
                }
            }
        });

    }

    /**
     * level 109 <br>
     * 晃动手机使可乐出现 <br>
     */
    private void level_109() {
        Log.d(TAG, "initUi level_109");
        String name[] = {"102", "zu_21", "zu_20", "zu_23"};
        final Actor coke = findActor("zu_22");
        coke.setVisible(false);
        // panClickPass wires the listed actors using argument 6.
        panClickPass(name, 6);
        isPass = false;
        PlatformManager.getShake(new Runnable() {
            @Override
            public void run() {
                if (!isPass) {
                    if (scene == null) {
                        return;
                    }
                    MyImage afterUpdate = new MyImage();
                    addActor(afterUpdate);
                    afterUpdate.clearActions();
                    // The bottle is swapped for the coke at the bottle's position 0.6 seconds
                    // after the first shake. The pass follows 0.6 seconds later, 40 units below
                    // the coke's centre.
                    afterUpdate.addAction(delay(0.6f, sequence(Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            addScaleAction(coke);
                            final Actor bottle = findActor(name[3]);
                            bottle.setVisible(false);
                            coke.setPosition(bottle.getX(), bottle.getY());
                            coke.setVisible(true);
                        }
                    }), delay(0.6f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            customPass(getCentre(coke).x, getCentre(coke).y - 40, 1f);
                        }
                    }))));

                }
                isPass = true;
            }
        });
    }


    /**
     * level 110 <br>
     * 同时按住 tuceng_17、tuceng_18、tuceng_16_kaobei 通关 <br>
     */
    private void level_110() {
        Log.d(TAG, "initUi level_110");
        String name[] = {"tuceng_17", "tuceng_18", "tuceng_16_kaobei"};
        isPass = false;
        // Holds the indices of the actors currently held. The level passes only when all three are
        // down at the same moment, which needs multi-touch.
        final BitMap bitMap = new BitMap(3);
        for (int i = 0; i < name.length; i++) {
            Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            int curClickIndex = i;
            actor.addListener(new MyActorGestureListener() {
                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    bitMap.add(curClickIndex);
                    // The pass check runs after each new press, so the third finger to land
                    // triggers it.
                    if (!isPass) {
                        if (bitMap.contain(0) && bitMap.contain(1) && bitMap.contain(2)) {
                            isPass = true;
                            customPass(actor);
                        }
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // Lifting any finger before the pass fails the level. The index is removed
                    // from the set either way.
                    if (!isPass) {
                        disPass(actor);
                    }
                    bitMap.delete(curClickIndex);
                }
            });
        }
    }

    /**
     * level 111 <br>
     * shezhi_kaobei <br>
     * tuceng_17 <br>
     * tuceng_16 <br>
     * setting <br>
     */
    private void level_111() {
        Log.d(TAG, "initUi level_111");
        String name[] = {"shezhi_kaobei", "tuceng_17", "tuceng_16", "setting"};
        // clickPass wires these four names using argument 3 and true.
        clickPass(name, 3, true);

    }

    /**
     * Level 112 <br>
     * 用手指放大气球
     */
    private void level_112() {
        Log.d(TAG, "initUi level_112");
        final String name[] = {"zu_14",};
        final Actor actor = findActor(name[0], true);
        isPass = false;
        actor.addListener(new MyActorGestureListener() {
            Vector2 v1 = new Vector2(), v2 = new Vector2();
            boolean isZoom = false;
            // originScale is captured at touchDown, so each pinch scales relative to the scale at
            // gesture start, not from 1.
            float originScale, scale = 0f;

            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (isPass) {
                    return;
                }
                isZoom = false;
                v1.set(x, y);
                // This is the position to restore after a pinch. Drags update it, while a pinch
                // puts the balloon back here on release.
                pos.set(actor.getX(), actor.getY());
                actor.localToParentCoordinates(v1);
                originScale = actor.getScaleX();
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (isPass) {
                    return;
                }
                // Release is judged only after a pinch. A scale of 1.4 or more passes, and
                // anything smaller resets the X scale to 1.
                if (isZoom) {
                    actor.setPosition(pos.x, pos.y);
                    if (isPass == false && scale >= 1.4f) {
                        isPass = true;
                        customPass(actor);
                    } else if (!isPass) {
                        actor.setScaleX(1f);
                    }
                }
            }

            public void tap(InputEvent event, float x, float y, int pointer, int button) {
                if (isPass) {
                    return;
                }
                addScaleAction(actor);
            }

            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                // Once a pinch has begun, panning is ignored until the next touchDown clears
                // isZoom.
                if (isZoom || isPass) {
                    return;
                }
                v2.set(x, y);
                actor.localToParentCoordinates(v2);
                actor.setPosition(actor.getX() + v2.x - v1.x, actor.getY() + v2.y - v1.y);
                v1.set(v2);
                pos.set(actor.getX(), actor.getY());
            }

            public void zoom(InputEvent event, float initialDistance, float distance) {
                if (isPass) {
                    return;
                }
                isZoom = true;
                // For example, originScale 1 with fingers moving from 200 to 290 apart gives 1.45,
                // which passes on release. The clamp keeps the scale between 1 and 1.5, and only X
                // is scaled.
                scale = originScale * (distance / initialDistance);
                scale = MathUtils.clamp(scale, 1f, 1.5f);
                actor.setScaleX(scale);
            }
        });
    }

    /**
     * level 113 <br>
     * 使用输入法输入“59”后点击 ok <br>
     */
    private void level_113() {
        Log.d(TAG, "initUi level_113");
        final String name[] = {"yuanjiaojuxing_2", "enter__", "ok", "27"};

        final Actor actor = findActor(name[3]);
        actor.setTouchable(Touchable.enabled);
        // The empty click handler on "27" gives it a listener that takes no action.
        actor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
            }
        });

        final Actor enter = findActor(name[1]);
        // The loop covers indices 0 and 1 only, so either the field or the "enter__" prompt opens
        // input.
        for (int i = 0; i < 2; i++) {
            addClickListener(findActor(name[i]), new Runnable() {
                @Override
                public void run() {
                    PlatformManager.instance.inputMethod();
                    Constant.PLAY_ANIMATION = true;
                    enter.setVisible(false);
                    getInputText(findActor(name[0]), 1);
                }
            });
        }
        final Actor ok = findActor(name[2]);
        addButtonListener(ok, new Runnable() {
            @Override
            public void run() {
                // An exact match with "59" is required. Any other text fails, clears the shared
                // text and clears PLAY_ANIMATION.
                if (Constant.INPUT_TEXT.equals("59")) {
                    Constant.PLAY_ANIMATION = true;
                    customPass(ok);
                } else {
                    disPass(ok);
                    Constant.PLAY_ANIMATION = false;
                    Constant.INPUT_TEXT = "";
                    setInputText();
                }
            }
        });
    }

    @Override
    public void upVoice() {
        super.upVoice();
        // Only for level 114, and only until the sun has risen, each call moves the sun one step
        // along disdelta.
        if (MainGame.getAsset().loadMap(Var.CUR_LEVEL) == 114 && !isSunRisen) {
            tep++;
            sun.setPosition(sunStartPosition.x + disdelta.x * tep, sunStartPosition.y + disdelta.y * tep);
            // At the fifth step the flag is set at once. The ice then turns half-melted 0.5
            // seconds later and fully melted at 1 second, through the Timer singleton.
            if (tep == 5) {
                isSunRisen = true;
                Timer.instance().scheduleTask(new Task() {
                    @Override
                    public void run() {
                        for (int i = 0; i < 3; i++) {
                            trueice[i].setVisible(false);
                            icehalf[i].setVisible(true);
                        }
                    }
                }, 0.5f);
                Timer.instance().scheduleTask(new Task() {
                    @Override
                    public void run() {
                        for (int i = 0; i < 3; i++) {
                            icehalf[i].setVisible(false);
                            icetotal[i].setVisible(true);
                        }
                    }
                }, 1f);
            }
        }
    }

    /**
     * level 114 <br>
     * 向麦克风吹气使太阳升起，冰块融化后点击 iceFalse
     */
    private void level_114() {
        // The voice flag is set before the actors are wired.
        Constant.ISVOICE = true;
        Log.d(TAG, "initUi level_114");
        isSunRisen = false;
        sun = findActor("sun");
        tep = 0;
        sunStartPosition.x = sun.getX();
        sunStartPosition.y = sun.getY();
        // This builds the three suffixes "White1", "White2" and "Brown1". The third uses the
        // literal 1, not i, and each suffix names an intact, half and total ice actor.
        for (int i = 1; i <= 3; i++) {
            String name;
            if (i < 3) {
                name = "White" + i;
            } else {
                name = "Brown" + 1;
            }
            icehalf[i - 1] = this.findActor("iceHalf" + name);
            icetotal[i - 1] = this.findActor("iceTotal" + name);
            trueice[i - 1] = this.findActor("ice" + name);
            trueice[i - 1].setTouchable(Touchable.enabled);
            icetotal[i - 1].setVisible(false);
            icehalf[i - 1].setVisible(false);
            final int finalI = i;
            // Tapping any intact ice block fails, whether or not the sun has risen.
            trueice[i - 1].addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    disPass(trueice[finalI - 1]);
                }
            });
        }
        Actor fIce = this.findActor("iceFalse");
        fIce.setTouchable(Touchable.enabled);
        fIce.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // iceFalse passes only after isSunRisen is set, which happens at the fifth upVoice
                // step, before the melt images finish swapping.
                if (!isSunRisen) {
                    disPass(fIce);
                } else {
                    customPass(fIce);
                }
            }
        });
    }

    /**
     * level 115 <br>
     * 点击按钮计数，计数为 20 时点击 ok 通关；显示的数字跳过 13
     */
    private void level_115() {
        Log.d(TAG, "initUi level_115");
        timeNum = 0;
        // nums starts out holding the scene's "0" actor, so the first showTime removes it and
        // draws its own digits at the same spot.
        nums = new Actor[1];
        nums[0] = findActor("0");
        numPosition = new Vector2(nums[0].getX(), nums[0].getY());
        showTime();
        final Actor button = findActor("button");
        final Actor light = findActor("buttonLight");
        light.setVisible(false);
        button.setTouchable(Touchable.enabled);
        button.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                light.setVisible(true);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The count rises on release rather than on press, and every release redraws the
                // digits.
                super.touchUp(event, x, y, pointer, button);
                light.setVisible(false);
                timeNum++;
                showTime();
            }
        });
        final Actor ok = findActor("ok");
        addButtonListener(ok, new Runnable() {
            @Override
            public void run() {
                // The raw count must be exactly 20, which shows as "21" because of the skip. Any
                // other count fails and resets to 0.
                if (timeNum == 20) {
                    customPass(ok);
                } else {
                    disPass(ok);
                    timeNum = 0;
                    showTime();
                }
            }
        });
    }

    /**
     * The displayed number is rebuilt as one Image per digit from the current level's plist atlas.
     * The old digit actors are removed before the new ones are added.
     */
    private void showTime() {
        String curLoop;
        // Counts from 13 up show one higher: 12 shows "12", 13 shows "14", and 20 shows "21".
        String s = timeNum >= 13 ? (timeNum + 1) + "" : timeNum + "";
        int level = MainGame.getAsset().loadMap(Var.CUR_LEVEL);
        // The atlas folder comes from levelGroup[(level - 1) / 20]. Level 115 gives index 5, and
        // the same folder is used in the region prefix below.
        PlistAtlas atls = (PlistAtlas) (MainGame.getAssetManager().get("atlas/ui/csi/levels/" + levelGroup[(level - 1) / 20]
                + "/level_" + level + ".plist"));
        curLoop = "ui/image/levels/" + levelGroup[(level - 1) / 20] + "/level_" + level + "/";
        int length = s.length();
        // Digits sit 50 units apart, centred on numPosition. With two digits the median is 0.5,
        // placing them at -25 and +25 from the anchor.
        float median = (length - 1) / 2.0f;
        for (int i = 0; i < nums.length; i++) {
            nums[i].remove();
        }
        nums = new Image[length];
        for (int i = 0; i < length; i++) {
            // Each character of s selects the region named prefix + character + ".webp".
            nums[i] = new Image(atls.findRegion(curLoop + s.charAt(i) + ".webp"));
            nums[i].setPosition(numPosition.x + (i - median) * 50, numPosition.y);
            addActor(nums[i]);
        }
    }

    /**
     * Only logs the level name and wires no actors.
     */
    private void level_116() {
        Log.d(TAG, "initUi level_116");
    }

    /**
     * Only logs the level name and wires no actors.
     */
    private void level_117() {
        Log.d(TAG, "initUi level_117");
    }

    /**
     * Only logs the level name and wires no actors.
     */
    private void level_118() {
        Log.d(TAG, "initUi level_118");

    }

    /**
     * Only logs the level name and wires no actors.
     */
    private void level_119() {
        Log.d(TAG, "initUi level_119");
    }

    /**
     * Only logs the level name and wires no actors.
     */
    private void level_120() {
        Log.d(TAG, "initUi level_120");
    }
}
