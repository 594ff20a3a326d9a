/*
 * Builds the touch puzzles for levels 21 to 40 on top of LevelManager. Each level_NN method looks
 * up scene actors by name, hides or moves some of them, and attaches gesture, click or per-frame
 * Action listeners that end in customPass on success or disPass on failure. State shared between a
 * level's listeners lives in the fields below and in inherited ones such as isPass, countN and
 * timer. Many level methods reset the fields they rely on before wiring listeners, and the
 * listeners then read and change them as touches and frames arrive. addListener_24, newActiorJoin
 * and the two addMoveAction methods serve levels 24, 38 and 39.
 */
package com.dalsadex.braincrack.levels;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.actor.MyImage;
import com.dalsadex.braincrack.actor.NinePActor;
import com.dalsadex.braincrack.actor.TextureActor;
import com.dalsadex.braincrack.ads.PlatformManager;
import com.dalsadex.braincrack.asset.Asset;
import com.dalsadex.braincrack.asset.FontManage;
import com.dalsadex.braincrack.asset.SettingData;
import com.dalsadex.braincrack.brain.ButtonListener;
import com.dalsadex.braincrack.brain.MyActorGestureListener;
import com.dalsadex.braincrack.screen.GameScreen;
import com.dalsadex.braincrack.spine.AnimationManager;
import com.dalsadex.braincrack.spine.MySpineGroup;
import com.dalsadex.braincrack.utils.BitMap;
import com.dalsadex.braincrack.utils.Collision;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Log;
import com.dalsadex.braincrack.utils.MyRandom;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RelativeTemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.AnimationState;
import com.qs.ui.plist.PlistAtlas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class LevelTwo extends LevelManager {

    /**
     * The falling pieces of level_27. coins[0] wraps actor "_3" and coins[1] to coins[14] wrap
     * "_3_0" to "_3_13".
     */
    private MyImage[]    coins;
    /**
     * Alpha of the rubbed piece in level_23. It is reset to 1 when the level starts and lowered by
     * each counted rub step.
     */
    private float        colorA = 1.0f;
    /**
     * Number of pieces launched by the lever in level_24. It also indexes name[0] to name[4], so
     * it is capped below 5 by the tap handler.
     */
    private int          ballCount = 0;
    /**
     * Gate for the level_24 lever. It is cleared when the handle animation starts and set again
     * when that animation's "animation" track completes, so launches cannot overlap.
     */
    private boolean      enable = true;
    /**
     * Set when the level_24 or level_26 counter goes above 9, and cleared again at 9 or below.
     */
    private boolean      isJustPos = false;
    /**
     * The counter shown by the level_24 label; "ok_kaobei" passes only when it reads 5. level_22
     * declares a local of the same name that shadows it.
     */
    private int          numCount = 0;
    /**
     * level_25 stage flag: once the sun has been placed on the light, both actors are dragged
     * together and the bound checks stop.
     */
    private boolean      overlap = false;
    /**
     * A fall duration in level_27 (0.8 or 0.4 seconds) and a per-frame step in level_40 (starting
     * at 6). level_35 uses its own local speed instead.
     */
    private float        speed = 1.0f;
    /**
     * The pinch result: the scale factor in level_27 and the clamped scale of "zu_38" in level_36.
     */
    private float        scale = 0.0f;
    /**
     * level_27 spawn flag: false means the next coin is placed and dropped on the next frame of
     * the watcher.
     */
    private boolean      isAdd = false;
    /**
     * In level_27 the dish is re-centred every frame while this is true. In level_36 it marks a
     * touch on "zu_38" so the background listener stays idle.
     */
    private boolean      isZooming = false;
    /**
     * Last spawn point in level_27. It is passed back into getDistanceRandom so each new point is
     * chosen relative to the previous one.
     */
    private Vector2      randPos = new Vector2(-1, -1);
    /**
     * The four switch states of level_30. Only a release with all four true passes.
     */
    private boolean      direction[] = {false, false, false, false};
    /**
     * level_31 toggle for the handle: true means the next click dims the scene, false means it
     * clears it.
     */
    private boolean      isOpen = true;
    /**
     * level_31 sets this once the light has been lifted, which unlocks piece "0_7". level_39
     * clears it on each press and after each escape move.
     */
    private boolean      isMove = false;
    /**
     * level_33: whether "ku" ([0]) and "ku_1" ([1]) are currently held.
     */
    private boolean      isClick[] = new boolean[2];
    /**
     * level_34: [0] and [1] record that "tuceng_53" and the title were dragged clear of the click
     * area; [2] records which small fire the watering puts out.
     */
    private boolean      pulled[] = new boolean[3];
    private float        offset = 0;
    /**
     * Facing and walking direction in level_35 and level_40. It also decides the direction in
     * which level_35 bullets are spawned.
     */
    private boolean      forward = true;
    /**
     * True while a left or right button is held in level_35 or level_40.
     */
    private boolean      buttonClick = false;
    /**
     * level_35 input lock: it is cleared when the character drops past the end of the floor, and
     * presses are ignored after that.
     */
    private boolean      status = true;
    /**
     * level_35 second phase: set after the fifth bird hit. It enables auto-fire and the gate,
     * floor and trap checks.
     */
    private boolean      isDid = false;
    /**
     * level_35: armed by a fire press and cleared by the first bullet that hits the bird, so each
     * hit needs a new press.
     */
    private boolean      hit = false;
    /**
     * Working x position of the character during a level_35 or level_40 move step.
     */
    private float        px = 0;
    /**
     * Bullet hits on the level_35 bird; the fifth hit ends the first phase.
     */
    private int          hitCount = 0;
    /**
     * Target points for level_38, kept in step with action: entry i is the target of
     * action.get(i).
     */
    private ArrayList<Vector2> randP = new ArrayList<>();
    /**
     * Actors moved about in level_38. It grows by one for every click on a moving piece.
     */
    private ArrayList<Actor> action = new ArrayList<>();
    /**
     * level_39 facing of "zu_41": true selects the "_0" copies of its drawables, false the
     * originals.
     */
    private boolean      fishStatus = false;
    /**
     * level_39 reference position of "zu_41", used to measure how far it has drifted since the
     * last facing update.
     */
    private Vector2      fishOriginPos = new Vector2();


    /**
     * level_35 and level_40: set when a jump starts and cleared by the jump's trailing run action.
     * In level_40 it also keeps the orientation climb from triggering mid-jump.
     */
    private boolean      jump = false;           //是否向上跳
    /**
     * level_40: set when the orientation climb starts. While set, gravity and further jumps are
     * off.
     */
    private boolean      addAction = false;


    public LevelTwo(MainGame game, GameScreen gameScreen, Asset asset) {
        super(game, gameScreen, asset);
    }


    /**
     * Sets up level 21. An invisible strip over "zu_24" turns a sideways swipe into a swap for
     * "zu_24_kaobei". Tapping that copy starts an animation that sets isPass, and only a tap on
     * "tuceng_45" after it finishes passes. Most other pieces can be dragged, and taps on them
     * fail.
     */
    private void level_21() {
        Log.d(TAG, "initUi level_21");
        String name[] = {"bao", "bao__kaobei", "zu_24_kaobei_2", "zu_24", "zu_24_kaobei", "tuceng_45", "zu_23_kaobei", "zu_23", "zu_22", "popcorbg", "zu_18", "tuceng_43"};
        isPass = false;
        final Actor popcorActor = findActor(name[3]);
        final Actor mihuaActor = findActor(name[2]);
        final Actor popcorBg = new Actor();

        // The strip starts 60 left of zu_24 and is twice its width. It begins halfway up zu_24
        // less 40 and is 30 taller than it. It is brought to the front so it receives touches over
        // that area first.
        popcorBg.setBounds(popcorActor.getX() - 60, popcorActor.getY() + popcorActor.getHeight() / 2 - 40, popcorActor.getWidth() * 2, popcorActor.getHeight() + 30);
        addActor(popcorBg, "popcorbg");
        popcorBg.toFront();
        popcorBg.addListener(new ClickListener() {
            Vector2 pos = new Vector2();

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                pos.set(x, y);
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                // Only horizontal travel from the press point counts. Once it exceeds 20% of
                // zu_24's width, zu_24 and this strip are hidden and zu_24_kaobei is shown; later
                // drag events repeat the same visibility calls.
                if (Math.abs(x - pos.x) > popcorActor.getWidth() * 0.2f) {
                    findActor(name[4]).setVisible(true);
                    findActor(name[3]).setVisible(false);
                    popcorBg.setVisible(false);
                    popcorActor.clearActions();
                }
                super.touchDragged(event, x, y, pointer);
            }
        });

        //处理上下叠加顺序
        findActor("beijing").toBack();
        // "bao__kaobei", "zu_24_kaobei_2", "zu_24_kaobei" and "zu_23_kaobei" start hidden and are
        // revealed by the swipe and taps below.
        int arrData[] = {1, 2, 4, 6};
        for (int i = 0; i < 4; i++) {
            findActor(name[arrData[i]]).setVisible(false);
        }

        // curClikIndex is the position in arrClick, not in name. For example, curClikIndex 3 is
        // name[4] and curClikIndex 4 is name[5]; name[2] and name[9] get no listener here.
        int arrClick[] = {0, 1, 3, 4, 5, 6, 7, 8, 10, 11};
        for (int i = 0; i < 10; i++) {
            Actor actor = findActor(name[arrClick[i]]);
            actor.setTouchable(Touchable.enabled);
            Vector2 pos = new Vector2();
            int curClikIndex = i;
            actor.addListener(new MyActorGestureListener() {
                boolean ispan = false;
                float offsetX, offsetY;

                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    super.tap(event, x, y, count, button);
                    System.out.println("curIndex 222: " + curClikIndex);
                    // Index 0 swaps "bao" for "bao__kaobei" without failing.
                    if (curClikIndex == 0) {
                        actor.setVisible(false);
                        findActor(name[1]).setVisible(true);
                    } else if (curClikIndex == 3) {
                        Actor bao = findActor(name[4]);
                        bao.setVisible(false);
                        Actor mihua = findActor(name[2]);
                        mihua.setPosition(bao.getX(), bao.getY());
                        mihua.setVisible(true);

                        findActor(name[7]).setVisible(false);
                        Actor zu_24 = findActor(name[6]);
                        zu_24.setVisible(true);
                        zu_24.clearActions();

                        zu_24.addAction(Actions.sequence(Actions.delay(0.2f, Actions.moveTo(mihuaActor.getX(), mihuaActor.getY() + mihuaActor.getHeight() / 2, 1.5f, Interpolation.sineIn))
                                , Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        isPass = true;
                                    }
                                })));

                    } else if (curClikIndex == 4) {
                        // Index 4 passes only after the index 3 animation has finished. Before
                        // that, and for every index other than 0 and 3, a tap fails.
                        if (isPass) {
                            customPass(actor);
                        } else {
                            disPass(actor);
                        }
                    } else {
                        disPass(actor);
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    // Index 0 is left out here, just as it is left out of checkBounts in pan.
                    if (curClikIndex != 0) {
                        overBorderAdjust(actor);
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchDown(event, x, y, pointer, button);
                    checkBount = false;
                    pos.set(x, y);
                    ispan = false;
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    // Indexes 2, 3, 4, 6 and 9 (name[3], name[4], name[5], name[8] and name[11])
                    // cannot be dragged and only react to taps.
                    if (curClikIndex == 6 || curClikIndex == 4 || curClikIndex == 9 || curClikIndex == 3 || curClikIndex == 2) {
                        return;
                    }

                    ispan = true;
                    Log.d(TAG, "curClikIndex: " + curClikIndex + "当前的name: " + actor.getName());

                    // x and y are in the actor's own coordinates, so after each move the finger
                    // stays near pos. Adding x - pos.x each event keeps the grabbed point under
                    // the finger. Example: grabbed at local (30, 40) with the finger now at local
                    // (35, 38), the actor shifts by (5, -2).
                    offsetX = x - pos.x;
                    offsetY = y - pos.y;

                    actor.setPosition(offsetX + actor.getX(), offsetY + actor.getY());
                    // Dragging "bao" also moves the hidden "bao__kaobei" by the same offset, so
                    // the copy appears in the right place when bao is tapped.
                    if (curClikIndex == 0) {
                        Actor zu_23 = findActor(name[1]);
                        zu_23.setPosition(offsetX + zu_23.getX(), offsetY + zu_23.getY());
                    }
                    if (curClikIndex != 0) {
                        checkBounts(actor);
                    }

                    super.pan(event, x, y, deltaX, deltaY);
                }
            });
        }
    }

    /**
     * Sets up level 22. The 26 pieces "duobianxing_2_0" to "duobianxing_2_25" can be dragged, and
     * a randomly chosen one hides a transparent star animation. Tapping that piece reveals and
     * plays the star and passes after it ends; tapping any other piece only pulses it.
     */
    private void level_22() {
        Log.d(TAG, "initUi level_22");
        String name[] = {"duobianxing_2_"};
        // Number of pieces; this local shadows the numCount field inside this method.
        int numCount = 26;

        BitMap bitMap = new BitMap(25);
        // startIndex is drawn by MyRandom from a fresh 25-slot BitMap and selects the piece the
        // star sits under.
        final int startIndex = MyRandom.Instance().random(bitMap);
        // Spine group type 6 is the star. It stays transparent and untouchable until its piece is
        // tapped.
        final MySpineGroup star = AnimationManager.Instance().createSpineGroup(6);
        addActor(star, "star");

        star.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                // Only the end of "animation2", the track started by the tap, hides the star and
                // schedules the pass 0.3 s later on the inherited timer actor.
                if (entry.getAnimation().getName().endsWith("animation2")) {
                    star.setVisible(false);

                    timer.addAction(Actions.delay(0.3f, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            customPass(findActor(name[0] + startIndex));
                        }
                    })));
                }
            }
        });

        for (int i = 0; i < numCount; i++) {
            final Actor actor = findActor(name[0] + i);
            Vector2 pos = new Vector2();
            // The star is placed on the chosen piece once here; pan then keeps it on that piece.
            if (startIndex == i) {
                star.setPosition(actor.getX(), actor.getY());
                star.setTouchable(Touchable.disabled);
                star.getColor().a = 0;
            }
            actor.setTouchable(Touchable.enabled);

            int curcklickIndex = i;
            actor.addListener(new MyActorGestureListener() {
                Vector2 origin = new Vector2();
                float posX, posY;
                boolean isPan = false;

                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    // Tapping the chosen piece makes the star opaque, plays "animation2" once and
                    // hides the piece. The completion listener above then passes the level.
                    if (startIndex == curcklickIndex) {
                        star.getColor().a = 1.0f;
                        star.setAnimation("animation2", false);
                        actor.setVisible(false);
                    } else {
                        addScaleAction(actor);
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    isPan = false;
                    // origin is the piece's position at press time. It is used to undo any shift
                    // if the touch ends without a pan.
                    origin.set(actor.getX(), actor.getY());
                    pos.set(x, y);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // The border adjustment runs first, so a piece released off-screen after a
                    // drag is pulled back; a plain tap then restores origin.
                    overBorderAdjust(actor);
                    if (isPan == false) {
                        actor.setPosition(origin.x, origin.y);
                    }
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    actor.toFront();
                    isPan = true;
                    // Same grab-point offset as in level_21: the local x minus the local press
                    // point, added to the current position.
                    posX = x - pos.x + actor.getX();
                    posY = y - pos.y + actor.getY();
                    actor.setPosition(posX, posY);

                    if (startIndex == curcklickIndex) {
                        star.setPosition(posX, posY);
                    }
                    checkBounts(actor);
                }
            });
        }
    }

    /**
     * Sets up level 23. Three pieces can be dragged freely, while "tuceng_27" is worn away by
     * rubbing. Each counted rub step lowers its alpha and swaps in two successive drawables taken
     * from hidden copies. When it is nearly transparent it disappears and the level passes once.
     */
    private void level_23() {
        Log.d(TAG, "initUi level_23");
        String name[] = {"tuceng_28", "tuceng_30", "tuceng_29", "tuceng_27", "tuceng_27_kaobei_2", "tuceng_27_kaobei_3"};

        colorA = 1.0f;
        isPass = false;
        final Vector2 countX = new Vector2(0, 0);
        for (int i = 0; i < 6; i++) {
            // "tuceng_27_kaobei_2" and "tuceng_27_kaobei_3" only supply drawables for the rubbed
            // piece, so they are hidden and get no listener.
            if (i >= 4) {
                findActor(name[i]).setVisible(false);
            } else {
                Vector2 pos = new Vector2();
                final Image actor = (Image) findActor(name[i]);
                actor.setTouchable(Touchable.enabled);
                final int curClikIndex = i;
                actor.addListener(new MyActorGestureListener() {
                    @Override
                    public void tap(InputEvent event, float x, float y, int count, int button) {
                        Log.d(TAG, "curClikIndex: " + curClikIndex);
                        disPass(actor);
                    }

                    @Override
                    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        checkBount = false;
                        pos.set(x, y);
                        countX.set(pos);
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        overBorderAdjust(actor);
                    }


                    @Override
                    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                        checkBounts(actor);
                        if (curClikIndex == 3) {
                            // For the rubbed piece, repeatPan is given half the piece's width and
                            // decides whether this drag event counts; the piece itself never
                            // moves.
                            if (repeatPan(actor, actor.getWidth() / 2, x, y)) {
                                // The local touch point shifted by (260, 470) must also fall
                                // inside the piece's bounds in parent coordinates before a step
                                // counts.
                                if (x + 260 > actor.getX() && x + 260 < actor.getX() + actor.getWidth() && y + 470 > actor.getY() && y + 470 < actor.getY() + actor.getHeight()) {
                                    // Each counted step takes 0.006 off colorA, starting from 1.
                                    // About 34 steps bring it below 0.8 and the first swapped
                                    // drawable, and about 67 below 0.6 and the second. About 164
                                    // steps take it below 0.02, which hides the piece and passes.
                                    colorA -= 0.006;
                                    actor.getColor().a = colorA;
                                    if (colorA < 0.8f && colorA > 0.6f) {
                                        actor.setDrawable(((Image) findActor(name[4])).getDrawable());
                                    } else if (colorA < 0.6f && colorA > 0.3f) {
                                        actor.setDrawable(((Image) findActor(name[5])).getDrawable());
                                    } else if (colorA < 0.02) {
                                        actor.setTouchable(Touchable.disabled);
                                        actor.setVisible(false);
                                        // isPass limits customPass to one call if more pan events
                                        // arrive after the piece is hidden.
                                        if (!isPass) {
                                            customPass(actor);
                                            isPass = true;
                                        }
                                    }
                                }
                            }
                        } else {
                            // The other pieces follow the finger with the same grab-point offset
                            // as in level_21.
                            actor.setPosition(x - pos.x + actor.getX(), y - pos.y + actor.getY());
                        }
                    }
                });
            }
        }
    }

    /**
     * Sets up level 24. Three pieces must be dropped into "zu_32", after which each tap on
     * "gang_gan" plays the handle animation and launches one of five hidden pieces out of the box.
     * A counter between the two "duobianxing_2" buttons must read 5 when "ok_kaobei" is pressed to
     * pass.
     */
    private void level_24() {
        Log.d(TAG, "initUi level_24: " + scene);
        String name[] = {"tuceng_32_kaobei_4", "tuceng_32_kaobei_3", "tuceng_32_0"
                , "tuceng_32_kaobei_0", "tuceng_32_kaobei_2_0", "tuceng_24_kaobei", "tuceng_32", "tuceng_32_kaobei", "tuceng_32_kaobei_2", "zu_32", "gang_gan","ok_kaobei","",""};

        Label numLabel = new Label("0", numStyle);
        numLabel.setFontScale(0.7f, 0.7f);
        addActor(numLabel);
        Actor duobianxing = findActor("duobianxing_2");
        Actor duobianxing_kaobei = findActor("duobianxing_2_kaobei");
        Vector2 vector2 = new Vector2(duobianxing.getX() + duobianxing.getWidth(), duobianxing.getY());
        numLabel.setFontScale(1.18f, 1.18f);
        // The label fills the horizontal gap between the two buttons and matches their height;
        // alignment 1 is libGDX Align.center.
        numLabel.setSize(duobianxing_kaobei.getX() - (duobianxing.getX() + duobianxing.getWidth()), duobianxing.getHeight());
        numLabel.setPosition(vector2.x, vector2.y);
        numLabel.setAlignment(1);
        numLabel.setWrap(true);

        String arrName[] = {"duobianxing_2", "duobianxing_2_kaobei"};
        for (int i = 0; i < arrName.length; i++) {
            Actor actor = findActor(arrName[i]);
            actor.setTouchable(Touchable.enabled);
            final int curClickIndex = i;
            actor.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The minus button cannot take the count below 0, and the plus button has no
                    // upper limit.
                    if (curClickIndex == 0 && numCount > 0) {
                        numCount--;
                    } else if (curClickIndex == 1) {
                        numCount++;
                    }

                    if (numCount <= 9) {
                        isJustPos=false;
                    } else {
                        if (!isJustPos) {
                            isJustPos = true;
                        }
                    }
                    numLabel.setText("" + numCount);
                }
            });
        }

        Actor title = findUiActor("title");
        // The title is narrowed by 140 and re-centred on x = 360.
        title.setWidth(title.getWidth() - 140);
        title.setX(360 - title.getWidth() / 2);


        // name[0] to name[4] are the launched pieces; they and name[5] stay hidden until used.
        for (int i = 0; i < 6; i++) {
            findActor(name[i]).setVisible(false);
        }


        Actor actorScene = findActor(name[9]);

        // countN counts pieces dropped into the box and ballCount counts launches; both restart at
        // 0 for this level.
        countN = 0;
        ballCount = 0;
        // name[6] to name[8] are the three draggable pieces. They are brought to the front so they
        // show above the box while dragged.
        for (int i = 6; i < 9; i++) {
            Actor actor = findActor(name[i]);
            actor.toFront();
            actor.setTouchable(Touchable.enabled);
            addListener_24(actorScene, actor);
        }

        actorScene = findActor(name[9]);
        // Spine group type 11 is the handle, placed at zu_32's position. Its completion re-enables
        // the lever through the enable field.
        final MySpineGroup handle = game.animationManager.createSpineGroup(11);
        handle.setPosition(actorScene.getX(), actorScene.getY());
        handle.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                if (entry.getAnimation().getName().equals("animation")) {
                    enable = true;
                }
            }
        });
        handle.setVisible(false);
        addActor(handle, "handle");

        handle.toBack();
        final Vector2 pos = new Vector2();
        final Actor gan = findActor(name[10]);
        gan.setTouchable(Touchable.enabled);
        gan.addListener(new MyActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                isPass = true;
                pos.set(x, y);
            }

            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                // A launch needs the previous handle animation finished, all three pieces in the
                // box and fewer than five launches. With ballCount 0 to 4 it reveals name[0] to
                // name[4] in order, so at most five pieces fly.
                if (enable && (countN == 3) && (ballCount < 5)) {
                    enable = false;
                    handle.setAnimation("animation", false);
                    // The static lever is made transparent and the animated handle is shown in its
                    // place.
                    gan.getColor().a = 0;
                    handle.setVisible(true);
                    Actor zu = findActor("zu_32");
                    Actor ball = findActor(name[ballCount]);
                    ball.setVisible(true);
                    // The piece's set position is saved first. The piece is then put at zu_32's
                    // horizontal centre, half its height above the box's bottom, and flies back to
                    // the saved spot in 0.3 s.
                    Vector2 vector2 = new Vector2(ball.getX(), ball.getY());
                    ball.setPosition(getCentre(zu).x - ball.getWidth() / 2, zu.getY() + ball.getHeight() / 2);
                    ball.clearActions();

                    ball.addAction(Actions.moveTo(vector2.x, vector2.y, 0.3f, Interpolation.sineIn));

                    ballCount++;
                }
            }
        });

        findActor(name[5]).setVisible(false);
        final Actor ok = findActor(name[11]);
        addButtonListener(ok, new Runnable() {
            @Override
            public void run() {
                // Only a count of exactly 5 passes; any other value resets the counter to 0 and
                // fails.
                if (numCount == 5) {
                    isPass = false;
                    Constant.PLAY_ANIMATION = true;
                    customPass(ok);
                } else {
                    numCount=0;
                    numLabel.setText(""+numCount);
                    disPass(ok);
                }
            }
        });
    }

    /**
     * Makes actor a drag-and-drop piece for level 24. Pan moves it with the grab-point offset and
     * remembers the last position, and release tests that position against boxActor with
     * checkRectangle. An accepted drop hides the piece, adds one to countN and pulses the box,
     * zu_32 and the lever. Otherwise the piece jumps back to where it was when the listener was
     * added.
     */
    public void addListener_24(final Actor boxActor, final Actor actor) {
        final Vector2 pos = new Vector2();
        // Captured once when the listener is attached, so a rejected drop returns the piece to its
        // starting place.
        final Vector2 originPos = new Vector2(actor.getX(), actor.getY());
        actor.addListener(new MyActorGestureListener() {
            // posX and posY start at 0 and change only in pan, so a release without any drag tests
            // the rectangle at (0, 0).
            float posX, posY;

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                pos.set(x, y);
                isPass = false;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (checkRectangle(
                        new Vector2(boxActor.getX(), boxActor.getY()),
                        new Vector2(boxActor.getX() + boxActor.getWidth(), boxActor.getY() + boxActor.getHeight()),
                        new Vector2(posX, posY),
                        new Vector2(posX + actor.getWidth(), posY + actor.getHeight())
                )) {
                    actor.setVisible(false);
                    // A hidden actor receives no touches in scene2d, so each of the three pieces
                    // adds to countN at most once, and countN stops at 3, the value the lever
                    // needs.
                    countN++;

                    addScaleAction(boxActor);
                    addScaleAction(findActor("zu_32"));
                    addScaleAction(findActor("gang_gan"));
                } else {
                    actor.setPosition(originPos.x, originPos.y);
                }
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                posX = x - pos.x + actor.getX();
                posY = y - pos.y + actor.getY();
                actor.setPosition(posX, posY);
            }
        });
    }


    /**
     * Sets up level 25 in two stages. First, "tuceng_39" or "tuoyuan_1" is dragged until
     * Collision.contains(light, sun) holds on release; the sun then snaps onto the light's centre
     * and overlap is set. After that, dragging either one moves both. Releasing them where
     * Collision.contains(winds, light) holds shrinks them onto "tuceng_34", hides "tuceng_38" and
     * passes.
     */
    private void level_25() {
        Log.d(TAG, "initUi level_25");
        String name[] = {"tuceng_39", "tuoyuan_1", "tuceng_38", "tuceng_34"};
        final Actor light = findActor(name[0]);
        final Actor sun = findActor(name[1]);
        final Actor winds = findActor(name[3]);
        isPass = false;
        Constant.PLAY_ANIMATION = true;
        timer.setActEnable(true);

        for (int i = 0; i < 3; i++) {
            Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            final int curClikIndex = i;
            actor.addListener(new MyActorGestureListener() {
                Vector2 v1 = new Vector2();
                Vector2 v2 = new Vector2();
                boolean isPan, isContain;

                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    Log.d(TAG, "curClikIndex: " + curClikIndex);
                    if (isPass) {
                        return;
                    }

                    if (isPan == false) {
                        disPass(actor);
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // A touch by pointer 1, a second finger, is ignored so it cannot reset the
                    // drag anchor v1.
                    if (pointer == 1) {
                        return;
                    }
                    // Bound checks and the border pull-back apply only in the first stage; once
                    // joined, the pair moves without them.
                    if (!overlap) {
                        checkBount = false;
                    }
                    v1.set(x, y);
                    // v1 is kept in parent coordinates because the actor itself moves. pan moves
                    // by the parent-space difference from v1 and then stores the new point, so
                    // each event moves by the finger's travel since the previous one.
                    actor.localToParentCoordinates(v1);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (isPass) {
                        return;
                    }
                    if (!overlap) {
                        overBorderAdjust(actor);
                    }
                    // In the first stage both draggable actors test Collision.contains(light,
                    // sun), whichever of them was dragged. tuceng_38 (index 2) has no test.
                    isContain = false;
                    isPan = false;
                    if (overlap) {
                        isContain = Collision.contains(winds, light);
                    } else {
                        if (curClikIndex == 0) {
                            isContain = Collision.contains(actor, sun);
                        } else if (curClikIndex == 1) {
                            isContain = Collision.contains(light, sun);
                        }
                    }
                    if (isContain) {
                        if (overlap) {
                            //过关了
                            sun.setTouchable(Touchable.disabled);
                            light.setTouchable(Touchable.disabled);

                            // Final layout: both shrink to 0.4, the light is placed 10% of its
                            // width left of winds and overlapping its top by 80% of its height,
                            // and the sun is re-centred on the light.
                            light.setScale(0.4f);
                            light.setPosition(winds.getX() - light.getWidth() * 0.1f, winds.getY() + winds.getHeight() - light.getHeight() * 0.8f);
                            sun.setScale(0.4f);
                            sun.setPosition(getCentre(light).x - sun.getWidth() / 2, getCentre(light).y - sun.getHeight() / 2);
                            // The first delay hides tuceng_38 after 0.3 s. The second wraps a
                            // RelativeTemporalAction with its default zero duration, so its update
                            // runs once after another 0.3 s and passes.
                            timer.clearActions();
                            timer.addAction(Actions.sequence(Actions.delay(0.3f, Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            findActor(name[2]).setVisible(false);
                                        }
                                    })),
                                    Actions.delay(0.3f, new RelativeTemporalAction() {
                                        @Override
                                        protected void updateRelative(float percentDelta) {
                                            isPass = true;
                                            customPass(winds);
                                        }
                                    })));
                        } else {
                            // First-stage success: overlap switches every listener of this level
                            // to moving the pair together.
                            overlap = true;
                            sun.setPosition(getCentre(light).x - sun.getWidth() / 2, getCentre(light).y - sun.getHeight() / 2);
                            light.toFront();
                            sun.toFront();
                        }
                    }
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    // tuceng_38 only reacts to taps.
                    if (curClikIndex == 2) {
                        return;
                    }

                    if (isPass) {
                        return;
                    }

                    if (!overlap) {
                        checkBounts(actor);
                    }

                    isPan = true;
                    v2.set(x, y);
                    actor.localToParentCoordinates(v2);
                    if (overlap) {
                        // In the second stage the same delta moves both actors, whichever of them
                        // is under the finger.
                        light.setPosition(light.getX() + v2.x - v1.x, light.getY() + v2.y - v1.y);
                        sun.setPosition(sun.getX() + v2.x - v1.x, sun.getY() + v2.y - v1.y);
                    } else {
                        actor.setPosition(actor.getX() + v2.x - v1.x, actor.getY() + v2.y - v1.y);
                    }
                    v1.set(v2);
                }
            });
        }
    }

    /**
     * Sets up level 26. A counter between the two "duobianxing_2" buttons, held in countN and
     * frozen while Constant.LOCKON is set, must read 3 when "ok_kaobei" is pressed. A tap on
     * "tuceng_40" fails. On a pass, when SettingData.getHintStatus is false, a picture named after
     * the level fades in over it.
     */
    private void level_26() {
        Log.d(TAG, "initUi level_26");
        String name[] = {"1", "3", "4", "8", "tuceng_40"};

        Label numLabel = new Label("0", numStyle);
        numLabel.setFontScale(0.7f, 0.7f);
        addActor(numLabel);
        Actor duobianxing = findActor("duobianxing_2");
        Actor duobianxing_kaobei = findActor("duobianxing_2_kaobei");
        Vector2 vector2 = new Vector2(duobianxing.getX() + duobianxing.getWidth(), duobianxing.getY());
        numLabel.setFontScale(1.18f, 1.18f);
        numLabel.setSize(duobianxing_kaobei.getX() - (duobianxing.getX() + duobianxing.getWidth()), duobianxing.getHeight());
        numLabel.setPosition(vector2.x, vector2.y);
        numLabel.setAlignment(1);
        numLabel.setWrap(true);

        String arrName[] = {"duobianxing_2", "duobianxing_2_kaobei"};
        for (int i = 0; i < arrName.length; i++) {
            Actor actor = findActor(arrName[i]);
            actor.setTouchable(Touchable.enabled);
            final int curClickIndex = i;
            actor.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (Constant.LOCKON) {
                        return;
                    }
                    if (curClickIndex == 0 && countN > 0) {
                        countN--;
                    } else if (curClickIndex == 1) {
                        countN++;
                    }


                    if (countN <= 9) {
                        isJustPos=false;
                    } else {
                        if (!isJustPos) {
                            isJustPos = true;
                        }
                    }
                    numLabel.setText("" + countN);
                }
            });
        }


        final Actor cake = findActor(name[4]);
        addClickListener(cake, new Runnable() {
            @Override
            public void run() {
                disPass(cake);
            }
        });

        // The level number selects the atlas: levelGroup is indexed by (cur - 1) / 20, so levels
        // 21 to 40 use levelGroup[1]. The region is the file named after the number, for example
        // 26.webp inside level_26.
        int cur = MainGame.getAsset().loadMap(Var.CUR_LEVEL);
        PlistAtlas atlas = MainGame.getAssetManager().get("atlas/ui/csi/levels/" + levelGroup[(cur - 1) / 20] + "/level_" + cur + ".plist");
        TextureAtlas.AtlasRegion texture = atlas.findRegion("ui/image/levels/" + levelGroup[(cur - 1) / 20] + "/level_" + cur + "/" + cur + ".webp");
        final TextureActor content = new TextureActor(texture);
        addActor(content, "content");
        content.setVisible(false);

        final Actor ok = findActor("ok_kaobei");

        addButtonListener(ok, new Runnable() {
            @Override
            public void run() {
                if (countN == 3) {
                    if (!SettingData.getHintStatus(Var.CUR_LEVEL)) {
                        customPass(ok, 1f);
                        cake.addAction(Actions.fadeOut(0.5f));


                        // The cake fades out over 0.5 s while content, first made transparent,
                        // waits 0.4 s and fades in over 0.5 s, centred 40 left of the cake's
                        // centre.
                        content.setVisible(true);
                        content.addAction(Actions.sequence(Actions.fadeOut(0.01f), Actions.delay(0.4f), Actions.fadeIn(0.5f)));
                        content.setPosition(cake.getX(1) - 40, cake.getY(1), 1);
                    } else {
                        customPass(ok);
                    }
                } else {
                    disPass(ok);
                }
            }
        });
    }

    /**
     * Sets up level 27, a catching game. After "start" is tapped, coins fall one at a time from
     * random points in a band, and the player slides and pinch-widens a nine-patch dish to catch
     * them. Catching coin 13, the fourteenth, passes; a coin reaching the strip below the screen
     * resets the run and shows start again.
     */
    private void level_27() {
        Log.d(TAG, "initUi level_27");

        String name[] = {"start", "_3","yuanjiaojuxing_2_kaobei"};
        // Pause after each fall: coins 0 to 4 wait 1 s and the rest 0.5 s.
        float time[] = new float[15];
        Arrays.fill(time,0.5f);
        for (int i=0;i<5;i++){
            time[i]=1.0f;
        }

        // Every coin is scaled to 0.7 and hidden until it is spawned.
        coins = new MyImage[15];
        coins[0] = new MyImage().convertType(findActor(name[1]), scene);
        coins[0].setScale(0.7f);
        coins[0].setVisible(false);
        for (int i = 1; i < coins.length; i++) {
            coins[i] = new MyImage().convertType(findActor(name[1] + "_" + (i - 1)), scene);
            coins[i].setScale(0.7f);
            coins[i].setVisible(false);
        }

        final Actor start = findActor(name[0]);

        // Spawn band: the screen width less one coin, inset by half a coin, starting at start's y
        // and 1.5 times its height tall.
        Actor randActor = new Actor();
        randActor.setTouchable(Touchable.disabled);
        randActor.setSize(MainGame.width - coins[0].getWidth(), start.getHeight() * 1.5f);
        randActor.setPosition(coins[0].getWidth() / 2, start.getY());
        addActor(randActor, "randomArea");

        // A strip 20 high, two coin heights below Var.Y; a coin touching it counts as missed.
        final Actor bottom = new Actor();
        bottom.setSize(MainGame.width,20);
        bottom.setPosition(coins[0].getWidth()/8,-coins[0].getHeight()*2+Var.Y);
        addActor(bottom,"bottom");

        final Actor dishslot = findActor(name[2]);

        final int curLevel = MainGame.getAsset().loadMap(Var.CUR_LEVEL);
        final PlistAtlas plis = (PlistAtlas) asset.assetManager.get("atlas/ui/csi/levels/" + levelGroup[(curLevel - 1) / 20] + "/level_27.plist");
        final TextureAtlas.AtlasRegion main = plis.findRegion("ui/image/levels/" + levelGroup[(curLevel - 1) / 20] + "/level_27/" + name[2] + ".webp");
        // The dish region is drawn as a nine-patch with the given split sizes, so widening it
        // stretches the middle rather than the whole image. It takes the original dish actor's
        // bounds and name, and the original is removed.
        final NinePActor dish = new NinePActor(main, 20, 20, 10, 10);
        dish.setBounds(dishslot.getX(),dishslot.getY(),main.getRegionWidth(),main.getRegionHeight());
        dishslot.remove();
        addActor(dish,dishslot.getName());



        Actor action = new Actor();
        addActor(action);
        // Runs every frame and never finishes, since act returns false. While a pinch is active it
        // keeps the dish centred in the viewport's world width plus getModX.
        action.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                if (isZooming){
                    dish.setX((game.getViewport().getWorldWidth()-dish.getWidth())/2+game.getViewport().getModX());
                }
                return false;
            }
        });

        final Actor bg = new Actor();
        // Touch area for the dish: the full screen width from Var.X, starting one dish height
        // below the dish and three dish heights tall.
        bg.setBounds(Var.X,dishslot.getY()-dish.getHeight(),MainGame.width,dishslot.getHeight()*3);
        addActor(bg);
        bg.setTouchable(Touchable.enabled);
        bg.addListener(new MyActorGestureListener() {
            Vector2 v1 = new Vector2();
            Vector2 v2 = new Vector2();

            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                disPass(dish);
            }

            // The dish width at setup, used as the lower limit for pinch widening.
            final float oriWidth = dish.getWidth();


            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                v1.set(x, y);
                bg.localToParentCoordinates(v1);
            }

            float pox;

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                isZooming = false;
                // Only a scale below 1 is eased back; a width set by zoom is kept.
                if (dish.getScaleX()<1){
                    dish.addAction(Actions.scaleTo(1,1,0.3f, Interpolation.sineIn));
                }
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                v2.set(x, y);
                bg.localToParentCoordinates(v2);

                pox = dish.getX() + v2.x - v1.x;
                // The dish moves only while it stays fully between 0 and MainGame.width. A step
                // that would cross an edge is dropped, not clamped.
                if (pox > 0 && pox + dish.getWidth() < MainGame.width) {
                    dish.setX(pox);
                }
                v1.set(v2);
            }


            float width;

            @Override
            public void zoom(InputEvent event, float initialDistance, float distance) {
                isZooming = true;
                // scale times the current width reduces to oriWidth × distance / initialDistance,
                // so the new width depends only on the pinch ratio. Example: oriWidth 200 with the
                // fingers going from 100 to 150 apart gives width 300.
                scale = (oriWidth/ dish.getWidth())*(distance / initialDistance);
                width = dish.getWidth() * scale;

                // A width reaching the screen width is ignored, keeping the last accepted width;
                // widths below the original are raised to it.
                if (width >= MainGame.width) {
                    return;
                }
                if (width < oriWidth) {
                    width = oriWidth;
                }

                dish.setWidth(width);
            }
        });


        // In this level isPass means a coin is in flight, and isAdd false means the next coin must
        // be spawned. Both start true, so nothing spawns until start is tapped.
        countN = 0;
        isPass = true;
        isAdd = true;
        Constant.PLAY_ANIMATION = false;
        final MyImage watch = new MyImage();
        // The watcher's per-frame action runs only while act is enabled: start enables it, and a
        // miss or the final catch disables it.
        watch.setActEnable(false);
        watch.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                // Catch test: the dish against the current coin with margin 10.
                if (Collision.isCollision(dish, coins[countN], 10)) {

                    coins[countN].setVisible(false);
                    coins[countN].setActEnable(false);
                    // countN indexes the coin in play. A catch with countN already at 13 passes;
                    // otherwise the next index is armed by clearing isAdd.
                    if (countN>=13){
                        countN=0;
                        isPass = false;
                        watch.setActEnable(false);
                        Constant.PLAY_ANIMATION = true;
                        customPass(findActor("beijing"));
                    }else{
                        isAdd = false;
                        countN++;
                    }
                } else if (Collision.isCollision(bottom, coins[countN], coins[countN].getHeight() / 2)) {

                    coins[countN].setVisible(false);
                    // Checking isPass makes the miss handling run once per flight. It resets
                    // countN and the dish, stops the watcher, brings start back and fails.
                    if (isPass) {
                        //游戏失败
                        isAdd = true;
                        countN = 0;
                        dish.setScale(1);
                        watch.setActEnable(false);
                        start.toFront();
                        start.setVisible(true);
                        disPass(start);
                        isPass = false;
                    }
                }
                // Coins 0 to 9 fall in 0.8 s and coins 10 to 13 in 0.4 s.
                if (isAdd == false && countN <= 13) {
                    isAdd = true;
                    isPass = true;
                    if (countN>=10){
                        speed = 0.4f;
                    }else {
                        speed = 0.8f;
                    }

                    // getDistanceRandom receives the previous point and 1.5 coin widths, and its
                    // result becomes the previous point for the next spawn.
                    randPos = getDistanceRandom(randActor, randPos, coins[0].getWidth() * 1.5f);
                    coins[countN].setPosition(randPos.x - coins[countN].getWidth() / 2, randPos.y);
                    coins[countN].setActEnable(true);
                    coins[countN].setVisible(true);
                    coins[countN].clearActions();
                    // The coin starts centred on randPos.x at height randPos.y and is moved to
                    // (randPos.x, -randPos.y), as far below zero as it started above. The trailing
                    // delay adds the coin's pause from time.
                    coins[countN].addAction(Actions.sequence(Actions.moveTo(randPos.x, -randPos.y, speed, Interpolation.sineIn),Actions.delay(time[countN])));
                }

                return false;
            }
        });
        addActor(watch, "watch");

        // Tapping start arms the first spawn and turns the watcher on.
        addClickListener(start, new Runnable() {
            @Override
            public void run() {
                isAdd = false;
                Constant.PLAY_ANIMATION = true;
                watch.setActEnable(true);
                start.setVisible(false);
            }
        });

    }

    /**
     * Sets up level 28. Four option actors start transparent, and each click toggles one between
     * alpha 0 and 1, recording the state in activate. "ok" passes only when activate equals
     * {false, true, true, true}.
     */
    private void level_28() {
        Log.d(TAG, "initUi level_28");
        String name[] = {"tuoyuan_1_kaobei_8", "tuoyuan_1_kaobei_9", "tuoyuan_1_kaobei_10", "tuoyuan_1_kaobei_11_1", "ok"};
        final boolean arrFlag[] = {false, true, true, true};
        final boolean activate[] = new boolean[4];
        Arrays.fill(activate, false);
        final Actor actor = findActor(name[4]);
        addButtonListener(actor, new Runnable() {
            @Override
            public void run() {
                countN = 0;
                // Counts matching flags from the first one up to the first mismatch. Example:
                // activate {false, true, false, true} stops at index 2 with countN 2, and the
                // press fails.
                for (int i = 0; i < activate.length; i++) {
                    if (activate[i] == arrFlag[i]) {
                        countN++;
                    } else {
                        break;
                    }
                }

                if (countN == 4) {
                    customPass(actor);
                } else {
                    disPass(actor);
                }
            }
        });

        for (int i = 0; i < 4; i++) {
            final Actor option = findActor(name[i]);
            if (i < 4) {
                option.getColor().a = 0;
            }
            option.setTouchable(Touchable.enabled);
            final int curClikIndex = i;
            option.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    Log.d(TAG, "当前点击的index=" + curClikIndex);
                    if (curClikIndex < 4) {
                        // Alpha 0 is the off state; the click flips the look and the flag
                        // together.
                        if (option.getColor().a == 0) {
                            option.getColor().a = 1;
                            activate[curClikIndex] = true;
                        } else {
                            option.getColor().a = 0;
                            activate[curClikIndex] = false;
                        }
                    }

                }
            });
        }
    }

    /**
     * Sets up level 29. The UI title can be dragged, and pulling it below a line set by
     * "tuceng_46_kaobei_7" passes. Before that, taps on the title or on that actor fail.
     */
    private void level_29() {
        Log.d(TAG, "initUi level_29");
        String name[] = {"title", "tuceng_46_kaobei_7"};
        final Actor peak = findActor(name[1]);
        isPass = false;

        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                final Actor actor = findUiActor(name[i]);
                actor.toFront();
                final Vector2 pos = new Vector2();
                actor.setTouchable(Touchable.enabled);
                actor.addListener(new MyActorGestureListener() {
                    @Override
                    public void tap(InputEvent event, float x, float y, int count, int button) {
                        if (isPass) {
                            return;
                        }
                        disPass(peak);
                    }

                    @Override
                    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        pos.set(x, y);
                    }

                    @Override
                    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                        if (isPass) {
                            return;
                        }
                        actor.setPosition(x - pos.x + actor.getX(), y - pos.y + actor.getY());
                        // The pass line is peak's y plus the viewport's getModY, lowered by half
                        // the title's height and Var.ADJUST_DISTANCE. Once it is crossed, clear()
                        // removes the title's listeners and actions so it stops reacting.
                        if (actor.getY() < peak.getY() + game.getViewport().getModY() - actor.getHeight() / 2 - Var.ADJUST_DISTANCE) {
                            //拨开
                            isPass = true;
                            actor.clear();
                            actor.setTouchable(Touchable.disabled);
                            customPass(peak);
                        }
                    }
                });
            } else {
                final Actor actor = findActor(name[i]);
                addClickListener(actor, new Runnable() {
                    @Override
                    public void run() {
                        if (isPass) return;
                        disPass(actor);
                    }
                });
            }
        }
    }

    /**
     * Sets up level 30 with four invisible hit areas over "tuceng_46_kaobei", "tuceng_50",
     * "tuceng_48_kaobei" and "tuceng_46". Swipes on areas 3, 2 and 1 toggle direction[0],
     * direction[1] and direction[2] and turn their pieces. Area 0 sets direction[3] only while a
     * second finger is on it. Releasing any area with all four set passes.
     */
    private void level_30() {
        Log.d(TAG, "initUi level_30");
        String name[] = {"tuceng_8", "tuceng_8_1", "tuceng_8_2", "tuceng_8_3", "tuceng_46_kaobei", "tuceng_50", "tuceng_48_kaobei", "tuceng_46", "tuceng_47", "tuceng_49", "tuceng_51"};
        for (int i = 0; i < 4; i++) {
            Actor clickActor = new Actor();
            final Actor target = findActor(name[i + 4]);
            // name[0] to name[3] are overlays shown while the matching direction flag is on.
            findActor(name[i]).setVisible(false);
            // Hit areas are sized from 160 around each target's centre: area 3 is 160 by 180, area
            // 0 is 320 by 144, and the other two are 160 by 144.
            if (i == 3) {
                clickActor.setBounds(getCentre(target).x - 160 / 2f, getCentre(target).y - 160 / 3f, 160, 180);
            } else if (i == 0) {
                clickActor.setBounds(getCentre(target).x - 160, getCentre(target).y - 160 / 2f, 160 * 2, 160 * 0.9f);
            } else {
                clickActor.setBounds(getCentre(target).x - 160 / 2f, getCentre(target).y - 160 * 0.45f, 160, 160 * 0.9f);
            }

            addActor(clickActor, "clickActor_" + i);
            final int curClikIndex = i;

            clickActor.addListener(new MyActorGestureListener() {
                boolean isPassed = false;
                Vector2 pos = new Vector2();

                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    Log.d(TAG, "  当前index：" + curClikIndex);
                    disPass(target);
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // isPass works as a latch here: it is set on every press and cleared after one
                    // toggle or on release, so each touch toggles its switch at most once.
                    isPass = true;
                    pos.set(x, y);
                    Log.d(TAG, "点击： " + pointer + "  button: " + button);
                    point = pointer;

                    // Area 0 reacts only to a pointer other than the first, that is, a second
                    // finger while another is already down.
                    if (curClikIndex == 0) {
                        if (pointer > 0) {
                            findActor(name[3]).setVisible(true);
                            direction[3] = true;
                        }
                    }
                }

                int point;

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    Log.d(TAG, "点击： pint: " + point + "  " + isPassed + "  " + curClikIndex);
                    for (int i = 0; i < direction.length; i++) {
                        Log.d(TAG, "点击： pint: " + direction[i]);
                    }
                    isPass = false;
                    int count = 0;
                    // Counts set flags from direction[0] up to the first unset one, and only a
                    // count of 4 passes. Example: {true, true, false, true} gives 2.
                    for (int i = 0; i < direction.length; i++) {
                        if (direction[i]) {
                            count++;
                        } else {
                            break;
                        }
                    }
                    // isPassed belongs to each area's listener, so each area can trigger the pass
                    // once. A release on area 0 without the full set clears direction[3] and hides
                    // its overlay.
                    if (isPassed == false) {
                        if (count == 4) {
                            customPass(findActor("beijing"));
                            isPassed = true;
                        } else if (curClikIndex == 0) {
                            findActor(name[3]).setVisible(false);
                            direction[3] = false;
                        }
                    }
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    // Area 3 toggles on a vertical swipe longer than its target's height.
                    // "tuceng_47" turns 180 degrees and shifts one height up when switching off or
                    // down when switching on.
                    if (isPass && curClikIndex == 3) {
                        if (Math.abs(y - pos.y) > target.getHeight()) {
                            Log.d(TAG, "拨动开关3");
                            Actor bao_05 = findActor(name[8]);
                            bao_05.setVisible(false);
                            bao_05.clearActions();
                            bao_05.addAction(Actions.rotateBy(180));
                            bao_05.setVisible(true);

                            if (direction[0]) {
                                bao_05.setPosition(bao_05.getX(), bao_05.getY() + bao_05.getHeight());
                                findActor(name[0]).setVisible(false);
                            } else {
                                bao_05.setPosition(bao_05.getX(), bao_05.getY() - bao_05.getHeight());
                                findActor(name[0]).setVisible(true);
                            }
                            isPass = false;
                            direction[0] = !direction[0];
                        }
                    } else if (isPass && curClikIndex == 2) {
                        // Areas 2 and 1 toggle on a horizontal swipe longer than the target's
                        // width. Area 2 turns "tuceng_49" by 90 or -90 degrees; area 1 turns
                        // "tuceng_51" and also shifts it by one width.
                        if (Math.abs(x - pos.x) > target.getWidth()) {
                            Log.d(TAG, "拨动开关2");
                            Actor bao_03 = findActor(name[9]);
                            bao_03.setVisible(false);
                            bao_03.clearActions();
                            bao_03.setVisible(true);
                            if (direction[1]) {
                                findActor(name[1]).setVisible(false);
                                bao_03.addAction(Actions.rotateBy(90));
                            } else {
                                findActor(name[1]).setVisible(true);
                                bao_03.addAction(Actions.rotateBy(-90));
                            }

                            isPass = false;
                            direction[1] = !direction[1];
                        }
                    } else if (isPass && curClikIndex == 1) {
                        if (Math.abs(x - pos.x) > target.getWidth()) {
                            Log.d(TAG, "拨动开关1");
                            Actor bao_04 = findActor(name[10]);
                            bao_04.clearActions();
                            if (direction[2]) {

                                bao_04.setPosition(bao_04.getX() - bao_04.getWidth(), bao_04.getY());
                                bao_04.addAction(Actions.rotateBy(90));
                                findActor(name[2]).setVisible(false);
                            } else {

                                bao_04.setPosition(bao_04.getX() + bao_04.getWidth(), bao_04.getY());
                                bao_04.addAction(Actions.rotateBy(-90));
                                findActor(name[2]).setVisible(true);
                            }
                            isPass = false;
                            direction[2] = !direction[2];
                        }
                    }
                }
            });
        }
    }

    /**
     * Sets up level 31, where all ten pieces name[0] to name[9] must be found. Each piece gets a
     * copy of the "quan_1" ring on its first tap, and a release with all ten marked passes. "0_7"
     * responds only after a sequence: the "tuceng_51" handle dims the scene and reveals
     * "tuceng_79", and a click on that lifts both.
     */
    private void level_31() {
        Log.d(TAG, "initUi level_31");
        String name[] = {"0_1", "0_2", "0_3", "0_4", "0_5", "0_6", "0_7", "zu_32_kaobei", "zu_32", "0_4_kaobei_2", "tuceng_79", "tuceng_51", "tuceng_50", "quan_1"};


        isOpen = true;
        isMove = false;
        Actor bg = findActor(name[12]);
        final Actor shade = new TextureActor(asset.baiDiRegion);
        // A 40% black overlay drawn with asset.baiDiRegion over "tuceng_50", shown while the scene
        // is dimmed. It ignores touches, so the pieces below stay tappable.
        shade.setColor(0f, 0f, 0, 0.4f);
        shade.setBounds(bg.getX(), bg.getY(), bg.getWidth(), bg.getHeight());

        findActor(name[12]).setTouchable(Touchable.disabled);
        shade.setVisible(false);
        shade.setTouchable(Touchable.disabled);
        addActor(shade, "shade");

        final Actor dengguan = findActor(name[10]);
        dengguan.setVisible(false);

        final Image quan = (Image) findActor(name[13]);
        quan.setVisible(false);

        // One flag per findable piece, indexed like name[0] to name[9].
        final boolean[] isFind = new boolean[10];
        Arrays.fill(isFind, false);
        for (int i = 0; i < 10; i++) {
            Vector2 pos = new Vector2();
            final Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            final int curClikIndex = i;
            actor.addListener(new MyActorGestureListener() {
                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    Log.d(TAG, "curClikIndex: " + curClikIndex + "  " + isOpen + "  " + isMove);
                    // Piece 6 ("0_7") ignores presses, releases and taps until isMove is true.
                    if (curClikIndex == 6) {
                        if (!isMove) {
                            return;
                        }
                    }

                    // Only the first tap on a piece adds a ring and a flag, so repeated taps add
                    // no duplicate marks.
                    if (isFind[curClikIndex] == false) {
                        Image imageQuan = new Image(quan.getDrawable());
                        imageQuan.setPosition(getCentre(actor).x - imageQuan.getWidth() / 2, getCentre(actor).y - imageQuan.getHeight() / 2);
                        addActor(imageQuan, "quan");

                        isFind[curClikIndex] = true;
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (curClikIndex == 6) {
                        if (!isMove) {
                            return;
                        }
                    }

                    // Counts marked pieces from index 0 up to the first unmarked one, and all ten
                    // must be marked. Example: with pieces 0, 1, 2 and 5 marked, the count is 3.
                    countN = 0;
                    for (int i = 0; i < isFind.length; i++) {
                        if (isFind[i]) {
                            countN++;
                        } else {
                            break;
                        }
                    }

                    if (countN == 10) {
                        customPass(actor);
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (curClikIndex == 6) {
                        if (!isMove) {

                            return;
                        }
                    }
                    pos.set(x, y);
                }
            });
        }

        final Actor lightActor = findActor(name[6]);
        // Lifts "tuceng_79" by 70% of the lifted piece's height over 1 s, then makes that piece
        // touchable. isMove is set at once, which unlocks piece 6.
        final Runnable light = new Runnable() {
            @Override
            public void run() {
                dengguan.addAction(Actions.sequence(Actions.moveTo(dengguan.getX(), dengguan.getY() + lightActor.getHeight() * 0.7f, 1, Interpolation.smooth), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        lightActor.setTouchable(Touchable.enabled);
                    }
                })));
                isMove = true;
            }
        };

        addClickListener(dengguan, new Runnable() {
            @Override
            public void run() {
                // The lift starts only while the scene is dimmed (isOpen false) and before any
                // lift has happened. Touches on both actors are disabled at once, and the lift
                // re-enables the piece when it ends.
                if (!isOpen && !isMove) {
                    lightActor.clearActions();
                    lightActor.addAction(Actions.parallel(Actions.moveTo(lightActor.getX(), lightActor.getY() + lightActor.getHeight() * 0.7f, 1, Interpolation.smooth), Actions.run(light)));
                }
                dengguan.setTouchable(Touchable.disabled);
                lightActor.setTouchable(Touchable.disabled);
            }
        });

        final MyImage lightTimer = new MyImage();
        addActor(lightTimer, "lightTimer");
        // The "tuceng_51" handle toggles isOpen. While isOpen is true a click dims the scene and
        // reveals tuceng_79 after 1 s; otherwise it hides both. Clearing lightTimer first cancels
        // a reveal that is still pending.
        MyImage handle = new MyImage(2, 2).convertType(findActor(name[11]), scene);
        addClickListener(handle, new Runnable() {
            @Override
            public void run() {
                dengguan.toFront();
                lightTimer.clearActions();
                if (isOpen) {
                    shade.setVisible(true);
                    lightTimer.addAction(Actions.delay(1f, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            dengguan.setVisible(true);
                        }
                    })));
                } else {

                    shade.setVisible(false);
                    dengguan.setVisible(false);
                }
                isOpen = !isOpen;
            }
        });
        dengguan.remove();
        addActor(dengguan);
    }

    /**
     * Sets up level 32. PlatformManager.getShake registers a callback; its first call shows
     * "tuceng_28", hides "tuceng_29" and passes one second later, and isPass blocks later calls.
     */
    private void level_32() {
        Log.d(TAG, "initUi level_32");
        String name[] = {"tuceng_28", "tuceng_25", "tuceng_29"};

        final Actor fish = findActor(name[0]);
        fish.setVisible(false);
        isPass = false;
        PlatformManager.getShake(new Runnable() {
            @Override
            public void run() {
                if (!isPass) {
                    isPass = true;
                    findActor(name[0]).setVisible(true);
                    findActor(name[2]).setVisible(false);
                    final Actor actor =findActor("beijing");
                    actor.clearActions();
                    actor.addAction(Actions.delay(1, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            customPass(actor);
                        }
                    })));
                }
            }
        });
    }

    /**
     * Sets up level 33. "ku" and "ku_1" must be held down together; each shows its "bu_ku"
     * drawable while pressed, and the second press while the first is held passes. "tuceng_27",
     * "tuceng_28" and "tuceng_29" can be dragged, and taps on them fail.
     */
    private void level_33() {
        Log.d(TAG, "initUi level_33");
        String name[] = {"tuceng_27", "tuceng_28", "tuceng_29", "ku", "ku_1", "bu_ku", "bu_ku_1"};
        for (int i = 5; i < 7; i++) {
            findActor(name[i]).setVisible(false);
        }
        // isClick[0] and isClick[1] record whether "ku" and "ku_1" have been pressed in the
        // current attempt.
        Arrays.fill(isClick, false);
        final Drawable draw[] = new Drawable[2];
        isPass = false;
        for (int i = 0; i < 5; i++) {
            final Image actor = (Image) findActor(name[i]);
            if (i > 2) {
                // draw keeps the original drawables of ku and ku_1 so that releases can restore
                // them.
                draw[i - 3] = actor.getDrawable();
            }
            if (i < 3) {
                actor.toFront();
            }
            actor.setTouchable(Touchable.enabled);

            final Vector2 pos = new Vector2();
            final int curClikIndex = i;
            actor.addListener(new MyActorGestureListener() {
                float posX, posY;

                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    if (isPass) {
                        return;
                    }
                    if (Constant.CHANGE_LAYER) {
                        return;
                    }
                    if (curClikIndex != 3 && curClikIndex != 4) {
                        disPass(actor);
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (isPass) {
                        return;
                    }
                    if (Constant.CHANGE_LAYER) {
                        return;
                    }
                    checkBount = false;
                    pos.set(x, y);

                    Log.d(TAG, "当前的index: " + curClikIndex + " " + pointer);
                    // A press by pointer 0, the first finger, starts a new attempt by clearing
                    // both flags. Example: finger one on ku (pointer 0) sets isClick[0], then
                    // finger two on ku_1 (pointer 1) sets isClick[1] and passes.
                    if (pointer == 0) {
                        Arrays.fill(isClick, false);
                    }


                    if (curClikIndex == 3) {
                        final Image temp = (Image) findActor(name[5]);
                        isClick[0] = true;
                        actor.setDrawable(temp.getDrawable());
                    } else if (curClikIndex == 4) {
                        final Image temp = (Image) findActor(name[6]);
                        isClick[1] = true;
                        actor.setDrawable(temp.getDrawable());
                    }

                    if (isClick[0] && isClick[1]) {
                        isPass = true;
                        actor.setTouchable(Touchable.disabled);
                        customPass(findActor("beijing"));
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (isPass) {
                        return;
                    }
                    // Unless both have been pressed, the released button returns to its original
                    // drawable. Its flag stays set until the next first-finger press.
                    if (!isClick[0] || !isClick[1]) {
                        if (curClikIndex == 3) {
                            Image bu = (Image) findActor(name[3]);
                            bu.setDrawable(draw[0]);
                        } else if (curClikIndex == 4) {
                            Image bu = (Image) findActor(name[4]);
                            bu.setDrawable(draw[1]);
                        }
                    }
                    overBorderAdjust(actor);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    if (isPass) {
                        return;
                    }
                    if (curClikIndex != 3 && curClikIndex != 4) {
                        posX = x - pos.x + actor.getX();
                        posY = y - pos.y + actor.getY();
                        actor.setPosition(posX, posY);
                        checkBounts(actor);
                    }
                }
            });

        }
    }

    /**
     * Sets up level 34. Dragging "tuceng_53" and the UI title clear of the "click" area records
     * pulled[0] and pulled[1]; with both set, "tuceng_73" appears and the level passes a second
     * later with the fires hidden. Dragging "tuceng_57" into "clickArea" at the right height plays
     * a one-time watering animation that puts out one small fire, chosen by which side of
     * "tuceng_54" it is on.
     */
    private void level_34() {
        Log.d(TAG, "initUi level_34");
        String name[] = {"tuceng_58", "tuceng_53", "tuceng_56", "tuceng_57", "tuceng_54", "tuceng_55", "tuceng_73", "title", "tuceng_55_kaobei", "tuceng_55_kaobei_4", "clickArea", "click"};

        Arrays.fill(pulled, false);
        Actor fishAndBoy = findActor(name[6]);
        fishAndBoy.setVisible(false);
        final Actor smallLeftFire = findActor(name[5], false);
        final Actor smallRightFire = findActor(name[8], false);
        final Actor firbigRightFire = findActor(name[9]);
        final Actor clickActor = findActor(name[10]);


        final Actor clickY = findActor(name[11]);
        // clicks copies the bounds of "click", so the overlap tests below use a plain actor of
        // that size.
        final Actor clicks = new Actor();
        clicks.setBounds(clickY.getX(), clickY.getY(), clickY.getWidth(), clickY.getHeight());
        addActor(clicks);

        final Actor bat = findActor(name[3]);
        final Vector2 cur = new Vector2(bat.getX(), bat.getY());

        final Actor tree = findActor(name[4]);
        final MySpineGroup water = game.animationManager.createSpineGroup(7);
        addActor(water, "watering");
        water.setVisible(false);
        // When the watering animation ends, "tuceng_57" returns to its start and pulled[2] selects
        // which small fire is hidden.
        water.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                if (entry.getAnimation().getName().endsWith("animation")) {
                    bat.setPosition(cur.x, cur.y);
                    water.setVisible(false);
                    bat.setVisible(true);
                    if (pulled[2]) {
                        smallRightFire.setVisible(false);
                    } else {
                        smallLeftFire.setVisible(false);
                    }
                }
            }
        });

        final Actor title = new Actor();
        isPass = false;
        for (int i = 1; i < 12; i++) {
            Actor actor;
            // Index 7 is the UI title, centred on "tuceng_53" less 27% of its height, plus
            // getModY, minus 75. An invisible proxy of the same size sits at its y plus
            // Var.ADJUST_DISTANCE and getYmore and stands in for the title in overlap tests.
            if (i == 7) {
                Actor kuang = findActor(name[1]);
                actor = findUiActor(name[7]);
                actor.setPosition(getCentre(kuang).x, getCentre(kuang).y - kuang.getHeight() * 0.27f + gameScreen.viewport.getModY() - 75, 1);
                title.setBounds(actor.getX(), actor.getY() + Var.ADJUST_DISTANCE+gameScreen.viewport.getYmore(), actor.getWidth(), actor.getHeight());
                addActor(title);
                title.toBack();
            } else {
                actor = findActor(name[i]);
            }
            actor.setTouchable(Touchable.enabled);
            final Vector2 v1 = new Vector2();
            final Vector2 v2 = new Vector2();
            final Actor clickRef = clicks;
            final int curClikIndex = i;
            final String[] nameRef = name;
            final Actor taRef = title;
            final Actor listenerActor = actor;
            actor.addListener(new MyActorGestureListener() {
                boolean isPan = false;
                boolean disUsed = true;
                boolean isContain;
                Actor curActor;

                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    if (isPass) {
                        return;
                    }
                    if (curClikIndex == 7) {
                        // A tap on the title reports a point 150 above the touch, converted to
                        // parent coordinates by adding the title's position.
                        disPass(x + listenerActor.getX(), y + listenerActor.getY() + 150);
                    } else {
                        disPass(listenerActor);
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    v1.set(x, y);
                    listenerActor.localToParentCoordinates(v1);
                    isPan = false;
                }


                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (isPass) {
                        return;
                    }
                    isContain = true;
                    if (isPan) {
                        // Only drags of tuceng_53 (index 1) and of the title are judged. The
                        // checked actor counts as pulled when it no longer overlaps clicks with
                        // margin 1, and dragging it back onto clicks clears the flag again.
                        if (curClikIndex == 1 || curClikIndex == 7) {
                            if (curClikIndex==1){
                                offset = 0;
                            }else {
                                offset = -150;
                            }
                            if (curClikIndex == 1) {
                                curActor = listenerActor;
                            } else {
                                curActor = taRef;
                            }
                            isContain = !Collision.isCollision(curActor, clickRef, 1);
                            if (curClikIndex == 1) {
                                pulled[0] = isContain;
                            } else {
                                pulled[1] = isContain;
                            }
                            // With both pulled flags set, tuceng_73 is shown and the inherited
                            // timer is enabled. After 1 s the three fires are hidden and the level
                            // passes on tuceng_54.
                            if (!isPass)
                                if (pulled[0] && pulled[1]) {
                                    //通过
                                    findActor(nameRef[6]).setVisible(true);
                                    timer.setActEnable(true);
                                    Constant.PLAY_ANIMATION = true;
                                    addDelay(1, new Runnable() {
                                        @Override
                                        public void run() {
                                            smallLeftFire.setVisible(false);
                                            smallRightFire.setVisible(false);
                                            firbigRightFire.setVisible(false);
                                            isPass = true;
                                            customPass(findActor(nameRef[4]));
                                        }
                                    });

                                }
                        }
                    }
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    if (isPass) return;
                    isPan = true;
                    v2.set(x, y);
                    listenerActor.localToParentCoordinates(v2);
                    // Indexes 1, 2, 3 and 7 can be dragged; the others only react to taps.
                    if (curClikIndex == 1 || curClikIndex == 2 || curClikIndex == 3 || curClikIndex == 7) {

                        listenerActor.toFront();
                        if (curClikIndex == 3) {
                            // Watering starts once per listener, guarded by disUsed. It needs
                            // tuceng_57 to overlap clickArea with margin 10 and its y to lie
                            // between that area's bottom and 1.5 times the area's height above it.
                            if (disUsed && Collision.isCollision(listenerActor, clickActor, 10) && bat.getY() >= clickActor.getY() && bat.getY() <= clickActor.getY() + clickActor.getHeight() * 1.5f) {
                                water.setPosition(listenerActor.getX() - listenerActor.getWidth() / 4, listenerActor.getY() - listenerActor.getHeight());
                                water.setAnimation("animation", false);
                                water.setVisible(true);

                                // Left of tuceng_54's centre, the animation is mirrored and
                                // shifted 300 right and pulled[2] is false; otherwise it shifts 30
                                // left and pulled[2] is true.
                                if (getCentre(bat).x < getCentre(tree).x) {

                                    water.setScale(-1, 1);
                                    water.setX(water.getX() + 300);
                                    pulled[2] = false;
                                } else {
                                    water.setX(water.getX() - 30);
                                    pulled[2] = true;
                                }
                                listenerActor.setVisible(false);
                                disUsed = false;
                            }
                        }
                        listenerActor.setPosition(listenerActor.getX() + v2.x - v1.x, listenerActor.getY() + v2.y - v1.y);
                        if (curClikIndex == 7) {
                            // The proxy follows the title so that touchUp tests where the title
                            // has been dragged.
                            taRef.setPosition(taRef.getX() + v2.x - v1.x, taRef.getY() + v2.y - v1.y);
                        }

                        //当前不在范围内
                        if (!Collision.isCollision(curActor, listenerActor, 1)) {
                            isContain = true;
                        } else {
                            isContain = false;
                        }
                    }
                    v1.set(v2);
                }
            });
            findActor(name[0]).setVisible(true);
        }
    }

    /**
     * Sets up level 35, a small platformer with left, right, jump and fire buttons. A per-frame
     * action on timer applies gravity, moves and wraps the character, and counts bullet hits on
     * the bird "zu_36"; touching the bird fails and restarts. Five hits fade the bird out and
     * switch on gate, floor and trap checks. Reaching "tuceng_48" while a move button is held
     * passes.
     */
    private void level_35() {
        Log.d(TAG, "initUi level_35");
        String name[] = {"xingzhuang_2_kaobei", "xingzhuang_2", "a", "b", "tuceng_46", "tuceng_47", "tuceng_50", "tuceng_50_kaobei","zidan" ,"tuceng_48","tuceng_44","zu_36"};
        final Image tang = (Image) findActor(name[6]);
        final Image hand = (Image) findActor(name[7]);
        final Actor tree=findActor(name[9]);
        hand.setVisible(false);
        final Image bullet = (Image) findActor(name[8]);
        bullet.setVisible(false);
        final Drawable bulletDraw = bullet.getDrawable();
        final Actor gate = findActor(name[5]);
        gate.getColor().a = 0;
        final Actor floor = findActor(name[10]);
        final Actor trap = findActor(name[4]);
        // Bird flash colours, grey and then back to white, played on every hit and on contact.
        final Color origColor = new Color(1, 1, 1, 1);
        final Color grayColor = new Color(0.8f, 0.8f, 0.8f, 0.8f);
        final MyImage bird = new MyImage().convertType(findActor(name[11]),scene);
        bird.setActEnable(false);
        Actor vegetable=new Actor();
        addActor(vegetable);

        forward = true;
        isPass = false;
        Constant.PLAY_ANIMATION=true;

        // per, the player image, is built from "tuceng_50", the same actor tang refers to. tang's
        // drawable is set on it when moving right and hand's when moving left.
        final MyImage per = new MyImage().convertType(findActor(name[6]), scene);
        final MyImage shine = new MyImage().convertType(tree, scene);
        shine.setActEnable(false);
        addActor(shine);
        countN = 0;
        // Auto-fire: every 0.3 s, while this actor is enabled by a held fire button and either hit
        // is armed or the bird is gone, getBulles spawns one bullet in the current facing.
        shine.addAction(Actions.forever(Actions.sequence(Actions.run(new Runnable() {
            @Override
            public void run() {
                if (isDid || hit) {
                    getBulles(per, bulletDraw, forward);
                }
            }
        }), Actions.delay(0.3f))));

        timer.clearActions();
        timer.addAction(new Action() {
            // Local horizontal step in units per frame, separate from the speed field. After a
            // pass it falls by 2 per second, reaching 0 after one second.
            float speed = 2;

            @Override
            public boolean act(float delta) {
                if (isPass) {
                    speed -= delta * 2;
                    if (speed < 0) {
                        speed = 0;
                    }
                }

                // Gravity: 4 units per frame while above the top of "tuceng_44".
                if (per.getY() > floor.getY() + floor.getHeight()) {
                    per.setY(per.getY() - 4);
                }

                if (buttonClick) {
                    px = per.getX();
                    if (forward) {
                        px += speed;
                        per.setX(px);
                    } else {
                        px -= speed;
                        per.setX(px);
                    }
                    if (!isPass) {
                        if (Collision.isCollision(per, tree, tree.getHeight() / 4)) {
                            isPass = true;
                            customPass(tree);
                        }
                    }
                    // Horizontal wrap: leaving past the left edge reappears at MainGame.width, and
                    // leaving past the right edge reappears one width left of 0.
                    if (px < -per.getWidth()) {
                        per.setX(MainGame.width);
                    } else if (px > MainGame.width) {
                        per.setX(-per.getWidth());
                    }
                }

                // Second phase after the bird is gone. The return at the end of this block skips
                // the bird checks below.
                if (isDid) {
                    // Touching the gate with margin 3 reveals it and clears the character's
                    // actions. That also cancels a jump in progress, so jump is reset here.
                    if (Collision.isCollision(per, gate, 3)) {
                        //当前需要停下
                        gate.getColor().a = 1;
                        gate.toFront();
                        per.clearActions();
                        per.setY(per.getY() - 3);
                        jump = false;
                    }

                    // Past the right end of the floor, with 28 units of slack, but still left of
                    // the tree, the character drops through. status false locks every button, and
                    // it sinks 3 more units per frame.
                    if (per.getX() + 28 > floor.getX() + floor.getWidth()) {
                        if (per.getX() > 0 && per.getX() < tree.getX()) {
                            status = false;
                            trap.setVisible(false);
                            per.setY(per.getY() - 3);

                        }
                    }

                    if (per.getY() + 5 < trap.getY() + trap.getHeight()) {
                        trap.setVisible(false);
                    }
                    // 100 units below the floor counts as a fall: the level fails, restarts after
                    // 1 s, and returning true removes this action.
                    if (per.getY() < floor.getY()-100) {
                        //游戏失败 restart
                        disPass(per);
                        addDelay(1, new Runnable() {
                            @Override
                            public void run() {
                                gameScreen.reStart();
                            }
                        });
                        return true;
                    }

                    // Returning isPass removes the action once the tree is reached in this phase.
                    return isPass;
                }

                if (isPass == false) {
                    // Before the bird is gone, contact with it sets isPass to lock input, fails,
                    // and restarts after 1 s.
                    if (Collision.isCollision(per, bird, 10)) {
                        isPass = true;
                        bird.setActEnable(true);
                        disPass(per);
                        Actor rep=new Actor();
                        addActor(rep);
                        rep.addAction(Actions.delay(1,Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                gameScreen.reStart();
                            }
                        })));
                        bird.clearActions();

                        bird.addAction(Actions.sequence(Actions.color(grayColor), Actions.scaleTo(1.1f, 1.1f, 0.2f, Interpolation.smooth),Actions.color(origColor),Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut)));
                        return true;
                    }

                }
                if (hit){
                    // At most one bullet registers a hit per frame: it is removed from bullest and
                    // the loop ends at once. hit is cleared, so a new fire press is needed to arm
                    // the next hit.
                    for (MyImage temp:bullest){
                        if (hitCount<5){
                            if (Collision.isCollision(temp,bird,10)){
                                hitCount++;
                                hit=false;
                                bird.clearActions();
                                bird.addAction(Actions.sequence(Actions.color(grayColor), Actions.scaleTo(1.1f, 1.1f, 0.2f, Interpolation.smooth),Actions.color(origColor),Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut)));
                                bird.setActEnable(true);
                                temp.setActEnable(false);
                                temp.setVisible(false);
                                bullest.remove(temp);
                                break;
                            }
                        }
                    }

                }
                // The fifth hit switches to the second phase and fades the bird out over 0.6 s
                // before hiding it.
                if (hitCount>=5&&isDid==false){
                    isDid=true;
                    bird.addAction(Actions.sequence(Actions.alpha(0,0.6f),Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            bird.setVisible(false);
                        }
                    })));
                }

                return false;
            }
        });

        jump = false;
        for (int i = 0; i < 4; i++) {
            Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            final int curClikIndex = i;
            actor.addListener(new MyActorGestureListener() {
                float posX = per.getY();

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Presses are ignored after a pass or once the character has dropped through
                    // the floor.
                    if (isPass || status == false) return;
                    event.getListenerActor().setColor(0.8f, 0.8f, 0.8f, 1);
                    if (curClikIndex == 3) {
                        getBulles(per, bulletDraw, forward);
                    }
                    posX = per.getX();

                    if (curClikIndex == 0) {

                        // Left button: a character fully off the left side is first brought back
                        // by one screen width plus its own width, then faces left and steps 10.
                        if (per.getX() < -per.getWidth()) {
                            per.setX(per.getX() + MainGame.width + per.getWidth());
                        }
                        per.setDrawable(hand.getDrawable());
                        forward = false;
                        buttonClick = true;
                        per.setPosition(per.getX() - 10, per.getY());
                    } else if (curClikIndex == 1) {
                        forward = true;
                        buttonClick = true;
                        per.setDrawable(tang.getDrawable());
                        per.setPosition(per.getX() + 10, per.getY());
                    } else if (curClikIndex == 2) {
                        // Jump: rises 200 in 0.3 s, and jump clears 0.5 s later; presses during
                        // that time are ignored.
                        if (jump == true) {
                            return;
                        }
                        jump = true;
                        per.addAction(Actions.sequence(Actions.moveBy(0, 200, 0.3f, Interpolation.smooth), Actions.delay(0.5f)
                                , Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        jump = false;
                                    }
                                })));
                    } else if (curClikIndex == 3) {
                        hit = true;
                        shine.setActEnable(true);
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    event.getListenerActor().setColor(1, 1, 1, 1);
                    // Releasing any button stops auto-fire, but only the left and right buttons
                    // stop walking.
                    if (curClikIndex == 0 || curClikIndex == 1) {
                        buttonClick = false;
                    }
                    shine.setActEnable(false);
                }
            });
        }
        per.toFront();

    }

    /**
     * Sets up level 36. The background is enlarged and a wide touch area lets it be panned
     * sideways. Pinching on "zu_38" or on the background scales "zu_38" from its scale at press.
     * Once it overlaps "tuceng_33" with margin 4, the level passes and "zu_37" moves next to that
     * actor.
     */
    private void level_36() {
        Log.d(TAG, "initUi level_36");
        String name[] = {"tuceng_41", "zu_37", "tuceng_33", "zu_38"};

        final Vector2 pos = new Vector2();
        Actor bgActor = findActor("gameBg");
        // gameBg is scaled by 1.8 and centred on (360, 640).
        bgActor.setScale(1.8f);
        bgActor.setPosition(360, 640, 1);

        final Actor actorBackground = new Actor();
        // The pan area is 1.6 times the screen in each direction plus 100, starting 50 before
        // Var.Y on both axes.
        actorBackground.setBounds(Var.Y - 50, Var.Y - 50, MainGame.width * 1.6f + 100, MainGame.height * 1.6f + 100);
        addActor(actorBackground, "bg");
        actorBackground.setTouchable(Touchable.enabled);

        Actor bg = findActor(name[0]);
        final Actor moon = findActor(name[2]);
        for (int i = 0; i < 3; i++) {
            final Actor actor = new MyImage().convertType(findActor(name[i]), scene);
            actor.setTouchable(Touchable.enabled);
            actor.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (Constant.LOCKON)return;
                    disPass(actor.getX()+x,actor.getY()+y);
                }
            });
        }
        // zu_38 is converted to a MyImage with (1.5, 1.5) and placed 66% across and up
        // "tuceng_41", at 40% of its size.
        final Actor rocky = new MyImage(new Vector2(1.5f, 1.5f)).convertType(findActor(name[3]), scene);
        rocky.toFront();
        rocky.setBounds(bg.getX() + bg.getWidth() * 0.66f, bg.getY() + bg.getHeight() * 0.66f, rocky.getWidth() * 0.4f, rocky.getHeight() * 0.4f);


        isPass = false;
        isZooming = false;

        rocky.addListener(new MyActorGestureListener() {
            float originScale;
            Vector2 originPos = new Vector2();

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (Constant.LOCKON)return;
                // isZooming marks a touch on zu_38 itself, so the background listener ignores that
                // gesture and only one handler scales it.
                isZooming = true;
                originScale = rocky.getScaleX();
                originPos.set(rocky.getX(), rocky.getY());
            }

            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                if (Constant.LOCKON)return;
                disPass(rocky.getX()+x,rocky.getY()+y);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (Constant.LOCKON)return;
                isZooming = false;
            }

            @Override
            public void zoom(InputEvent event, float initialDistance, float distance) {
                // Once zu_38 overlaps the moon actor, further pinches are ignored and the passing
                // scale stays fixed.
                if (Collision.isCollision(rocky, moon, 4)) {
                    return;
                }
                scale = originScale * (distance / initialDistance);
                // The lower limit works out to 0.5 for any nonzero height. Example: originScale 1
                // with the fingers going from 200 to 80 apart gives 0.4, which is raised to 0.5.
                if (scale < rocky.getHeight() * 0.5f / rocky.getHeight()) {
                    scale = rocky.getHeight() * 0.5f / rocky.getHeight();
                }
                rocky.setScale(scale);
                if (Collision.isCollision(rocky, moon, 4) && !isPass) {
                    isPass = true;
                    customPass(rocky, 1.5f);
                    Vector2 vector2 = new Vector2(findActor(name[2]).getX() - 20, findActor(name[2]).getY() + 50);

                    findActor("zu_37").toFront();
                    // zu_37 moves in 0.5 s to 20 left of and 50 above tuceng_33's position.
                    findActor("zu_37").addAction(Actions.moveTo(vector2.x, vector2.y, 0.5f));
                }
            }
        });

        // Existing listeners on the area are removed so that only this handler reacts.
        actorBackground.clearListeners();
        actorBackground.addListener(new MyActorGestureListener() {
            private float originScale;
            float posX;

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (isZooming) return;
                pos.set(x, y);
                originScale = rocky.getScaleX();
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                if (isZooming) return;
                // Panning is horizontal only; y is never changed.
                posX = x - pos.x + actorBackground.getX();
                actorBackground.setPosition(posX, actorBackground.getY());
            }

            @Override
            public void zoom(InputEvent event, float initialDistance, float distance) {
                if (isZooming) return;
                if (Collision.isCollision(rocky, moon, 4)) {
                    return;
                }
                scale = originScale * (distance / initialDistance);
                if (scale < rocky.getHeight() * 0.5f / rocky.getHeight()) {
                    scale = rocky.getHeight() * 0.5f / rocky.getHeight();
                }
                rocky.setScale(scale);
                if (Collision.isCollision(rocky, moon, 4) && !isPass) {
                    isPass = true;
                    Vector2 vector2 = new Vector2(findActor(name[2]).getX() - 20, findActor(name[2]).getY() + 50);
                    customPass(rocky, 1.5f);
                    findActor("zu_37").toFront();
                    findActor("zu_37").addAction(Actions.moveTo(vector2.x, vector2.y, 0.5f));
                }
            }
        });

    }

    /**
     * Sets up level 37. The five number tiles "9", "1", "6", "7" and "11" are moved among their
     * own positions, and three picks in a row are each marked by a box. The level passes if every
     * pick is 1 or 7 and they sum to 15; otherwise the round resets after a short delay.
     */
    private void level_37() {
        Log.d(TAG, "initUi level_37");
        String name[] = {"9", "1", "6", "7", "11", "1_1", "2", "3"};
        Label numLabel = new Label("7+7+1=15", FontManage.Instance().getLabelStyle(0, 0, true));
        numLabel.setFontScale(0.5f, 0.5f);
        addActor(numLabel);
        numLabel.setVisible(false);
        numLabel.setAlignment(1);
        numLabel.setWrap(true);

        ArrayList<Vector2> vec = new ArrayList<>();
        Vector2 textPos = new Vector2();
        // Records each tile's position before moving them, plus the centre of tile "7" raised by
        // 300, where the formula label will appear.
        for (int i = 0; i < 5; i++) {
            Actor actor = findActor(name[i]);
            vec.add(new Vector2(actor.getX(), actor.getY()));
            if (i == 3) {
                textPos.x = actor.getX(1);
                textPos.y = actor.getY(1) + 300;
            }
        }
        BitMap map = new BitMap(5);
        // Each tile is moved to one of the recorded positions, chosen by MyRandom from a five-slot
        // BitMap.
        for (int i = 0; i < 5; i++) {
            Vector2 posBag = vec.get(MyRandom.Instance().random(map));
            findActor(name[i]).setPosition(posBag.x, posBag.y);
        }
        // name[5] to name[7] are the three selection boxes.
        for (int i = 5; i < 8; i++) {
            findActor(name[i]).setVisible(false);
        }

        countN = 0;
        final Array<Integer> chooseArr = new Array<>();
        for (int i = 0; i < 5; i++) {
            final Actor actor = findActor(name[i]);
            BitMap bitMap1 = new BitMap(4);
            bitMap1.clear();
            // Each tile adds a fresh BitMap(4) to bitMap; a failed round clears every BitMap held
            // there.
            bitMap.add(bitMap1);
            actor.setTouchable(Touchable.enabled);
            final int curIndex = i;
            actor.addListener(new ClickListener() {
                int result;
                boolean gameOver = false;
                // enable throttles each tile: it is cleared on every pick and set again 0.3 s
                // later, so the same tile can be picked twice, for example 7 and 7.
                boolean enable=true;
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (!gameOver&&enable){

                    if (Constant.LOCKON)return;
                    enable=false;
                    // Clamping keeps the box index within name[5] to name[7].
                    countN = MathUtils.clamp(countN, 0, 2);
                    Vector2 vector2 = getPos(actor, curIndex);
                    Actor box = findActor(name[countN + 5]);
                    box.setPosition(vector2.x - box.getWidth() / 2, vector2.y - box.getHeight() / 2);
                    box.setVisible(true);
                    // The tile's number is parsed from its own name, so a pick is 9, 1, 6, 7 or
                    // 11.
                    chooseArr.add(Integer.parseInt(name[curIndex]));

                    result = 0;
                    isPass = true;
                    // result adds only 1s and 7s, and any other pick clears isPass. Example: 7, 1,
                    // 7 gives 15 with isPass true and passes; 7, 7, 9 clears isPass and fails.
                    for (int arr : chooseArr) {
                        if (arr == 1 || arr == 7) {
                            result += arr;
                            continue;
                        } else {
                            isPass = false;
                        }
                    }
                    countN++;

                    if (countN < 3) {
                        actor.clearActions();
                        actor.addAction(Actions.delay(0.3f,Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                enable=true;
                            }
                        })));

                    } else {
                        if (!gameOver) {
                            if (isPass && result == 15) {
                                gameOver = true;
                                // When SettingData.getHintStatus is false, the pass gets the 1f
                                // argument and the "7+7+1=15" label is shown centred at the saved
                                // point.
                                if (SettingData.getHintStatus(Var.CUR_LEVEL) == false) {
                                    //show information
                                    customPass(actor, 1f);
                                    numLabel.setVisible(true);
                                    numLabel.setPosition(textPos.x, textPos.y, 1);
                                } else {
                                    customPass(actor);
                                }
                            } else {
                                actor.clearActions();
                                // A failed third pick waits 0.3 s, clears the picks, fails and
                                // hides the boxes, then re-enables this tile 0.3 s later. countN
                                // resets at once.
                                actor.addAction(Actions.sequence(Actions.delay(0.3f, Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                chooseArr.clear();
                                                disPass(actor);
                                                for (int i = 5; i < name.length; i++) {
                                                    findActor(name[i]).setVisible(false);
                                                }
                                            }
                                        })),
                                        Actions.delay(0.3f),
                                        Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                enable=true;
                                            }
                                        })));
                                for (BitMap temp : bitMap) {
                                    temp.clear();
                                }
                                countN = 0;
                            }
                        }
                    }
                }
                }
            });
        }
    }


    /**
     * Sets up level 38. Three pieces keep moving to random points inside a band. Clicking a moving
     * piece spawns a copy of one of the three, chosen at random, at its position, and a click that
     * grows the list past 30 restarts the level. Clicking the area over the title passes.
     */
    private void level_38() {
        Log.d(TAG, "initUi level_38");
        String name[] = {"juxing_1",
                "juxing_1_kaobei_2",
                "juxing_1_kaobei",
                "title"};
        Actor bg = new Actor();
        final Actor child = findActor(name[2]);
        // The band is the screen width less one piece width, starting half a piece in. Its height
        // is the title's y less half a piece and 100, and it is centred on y = 670.
        bg.setSize(MainGame.width-child.getWidth(),findUiActor("title").getY()-child.getWidth()/2-100);
        bg.setPosition(child.getWidth()/2,670-bg.getHeight()/2);

        addActor(bg, "rangeBg");
        Constant.PLAY_ANIMATION = true;


        //重新定义title
        Actor title = findUiActor(name[3]);
        title.setTouchable(Touchable.disabled);
        // A 400 by 50 hit area centred on the title and raised by getYmore; the title itself is
        // made untouchable so this area gets the click.
        final Actor ignore=new Actor();
        ignore.setSize(400,50);
        ignore.setPosition(getCentre(title).x-ignore.getWidth()/2,getCentre(title).y-ignore.getHeight()/2+gameScreen.viewport.getYmore());
        ignore.setTouchable(Touchable.enabled);
        addActor(ignore,"titleBg");

        ignore.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Clearing timer stops the movement rounds before passing at the clicked point
                // with Var.PASS_DELAY.
                timer.clearActions();
                customPass(ignore.getX()+x,ignore.getY()+y,Var.PASS_DELAY);
            }
        });
        int cur = MainGame.getAsset().loadMap(Var.CUR_LEVEL);

        final PlistAtlas atlas = MainGame.getAssetManager().get("atlas/ui/csi/levels/" + levelGroup[(cur - 1) / 20] + "/level_" + cur + ".plist");

        // action and randP are filled together, so each piece gets a random target in the band at
        // the same index.
        for (int i=0;i<3;i++){
            action.add(findActor(name[i]));
            findActor(name[i]).toFront();
            Vector2 vector2 = new Vector2();
            getAreaRandomPos(bg, vector2);
            randP.add(vector2);
        }
        final Random ran = new Random();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                // Each round re-targets every piece, including ones added by clicks, and replaces
                // its listeners so each piece keeps a single click handler.
                for (int i = 0; i < action.size(); i++) {
                    addMoveAction(action.get(i), bg, randP.get(i));
                    action.get(i).setTouchable(Touchable.enabled);
                    action.get(i).clearListeners();
                    final int finalI = i;
                    action.get(i).addListener(new ButtonListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            Random ran = new Random();
                            Gdx.app.log("yxk", "clicke");
                            // The new piece uses the region of name[0], name[1] or name[2], chosen
                            // by ran.nextInt(3) from the level's atlas, and gets its own random
                            // target.
                            Image in = new Image(atlas.findRegion("ui/image/levels/" + levelGroup[(cur - 1) / 20] + "/level_" + cur + "/"+name[ran.nextInt(3)]+".webp"));
                            action.add(in);
                            Vector2 vector2 = new Vector2();
                            getAreaRandomPos(bg, vector2);
                            randP.add(vector2);
                            newActiorJoin(in, action.get(finalI).getX(), action.get(finalI).getY());

                            if (action.size()>30) {
                                gameScreen.reStart();
                            }
                        }
                    });
                }
            }
        };
        timer.clearActions();
        // MathUtils.random is called once, when the action is built, so the pause between movement
        // rounds is fixed at one value between 0.3 and 0.8 s for the life of this action.
        timer.addAction(Actions.forever(Actions.sequence(Actions.delay(MathUtils.random(0.3f, 0.8f)), Actions.run(runnable))));
    }

    /**
     * Places actor at (x, y) and adds it through addActor with "rangeBg", the same name given to
     * the band actor.
     */
    public void newActiorJoin(Actor actor, float x, float y) {
        actor.setPosition(x, y);
        addActor(actor, "rangeBg");
    }

    /**
     * Sends actor smoothly toward pos over a random 0.5 to 1.2 s, after a first step that picks a
     * new point in bg and stores it in pos; a null actor is skipped.
     */
    public void addMoveAction(final Actor actor, final Actor bg, final Vector2 pos) {
        if (actor==null){
            return;
        }
        actor.clearActions();
        // moveTo reads pos.x and pos.y when this sequence is built, before the run step replaces
        // pos. Each move therefore heads for the point stored on the previous call, or the one set
        // by level_38 the first time.
        actor.addAction(Actions.sequence(Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        Vector2 vector2 = new Vector2();
                        // Keeps drawing points until checkCircle is false for the actor's centre
                        // and the point, with radius max(width, 2 × height).
                        while (true) {
                            getAreaRandomPos(bg, vector2);
                            pos.set(vector2);
                            if (!checkCircle(getCentre(actor), pos, Math.max(actor.getWidth(), actor.getHeight() * 2))) {
                                break;
                            }
                        }
                    }
                })
                , Actions.moveTo(pos.x - actor.getWidth() / 2, pos.y - actor.getHeight() / 2, MathUtils.random(0.5f, 1.2f), Interpolation.smooth)));
    }

    /**
     * Sets up level 39. "zu_41" drifts and flees while "tuceng_45" or "zu_41" itself is dragged.
     * Pressing "tuceng_45" near it makes it dart away diagonally, its drawable follows the
     * direction it moves, and it wraps around the screen edges. The level passes once it overlaps
     * "tuceng_45" with margin 90.
     */
    private void level_39() {
        Log.d(TAG, "initUi level_39");
        String name[] = {"zu_41", "zu_41_kaobei_2", "zu_41_kaobei_3", "tuceng_45"};
        scene.setTransform(true);

        final Image focus = (Image) findActor(name[0]);
        // Each piece has a hidden "_0" copy whose drawable is the alternate look; the original
        // drawables are saved before any swap.
        final Image fuzu = (Image) findActor(name[0] + "_0");
        fuzu.setVisible(false);
        final Drawable fuDraw = focus.getDrawable();

        final Image live = (Image) findActor(name[1]);
        live.setVisible(false);
        final Image liveKaobei = (Image) findActor(name[1] + "_0");
        liveKaobei.setVisible(false);
        final Drawable liveDraw = live.getDrawable();

        final Image god = (Image) findActor(name[2]);
        god.setVisible(false);
        final Image god_kaobei = (Image) findActor(name[2] + "_0");
        god_kaobei.setVisible(false);
        final Drawable godDraw = god.getDrawable();

        final Image arrow = (Image) findActor(name[3]);
        final Image arrow_kaobei = (Image) findActor(name[3] + "_0");
        arrow_kaobei.setVisible(false);
        final Drawable arrowDraw = arrow.getDrawable();

        isPass = false;


        for (int i = 0; i < name.length; i++) {
            final Image actor = (Image) findActor(name[i]);
            if (actor == null) {
                continue;
            }
            actor.setTouchable(Touchable.enabled);
            final int curClikIndex = i;
            actor.addListener(new ClickListener() {
                Vector2 pos = new Vector2();
                Vector2 v1 = new Vector2();
                Vector2 v2 = new Vector2();
                float offsetX, offsetY;
                // Escape step for zu_41: one third of its width on each axis.
                float distance = focus.getWidth() / 3;
                float left, right, top, bottom;
                Vector2 knifeOriginPos = new Vector2();

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    disPass(actor);
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (isPass) {
                        return false;
                    } else {
                        isMove = false;
                        Log.d(TAG, "curClickIndex: " + curClikIndex);
                        v1.set(x, y);
                        actor.localToParentCoordinates(v1);

                        fishOriginPos.set(focus.getX(), focus.getY());
                        knifeOriginPos.set(arrow.getX(),arrow.getY());
                        // Pressing tuceng_45 inside a circle of radius zu_41's height plus 20% of
                        // tuceng_45's height sends zu_41 one step away on both axes. Example: with
                        // zu_41's centre left of and below tuceng_45's, the target is its position
                        // moved by (-distance, -distance).
                        if (curClikIndex == 3) {
                            if (checkCircle(actor,focus,focus.getHeight()+actor.getHeight()*0.2f)){
                                if (getCentre(focus).x<getCentre(arrow).x){
                                    pos=new Vector2(focus.getX()-distance,focus.getY());
                                }

                                if (getCentre(focus).x>=getCentre(arrow).x){
                                     pos=new Vector2(focus.getX()+distance,focus.getY());
                                }

                                if (getCentre(focus).y<getCentre(arrow).y){
                                     pos=new Vector2(pos.x,pos.y-distance);
                                }

                                if (getCentre(focus).y>=getCentre(arrow).y){
                                     pos=new Vector2(pos.x,pos.y+distance);
                                }

                                addMoveAction(focus,fuzu,fuDraw,pos);
                            }

                        }
                        return true;
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (isPass) {
                        return;
                    }
                    // On release, unless zu_41 overlaps tuceng_45, it returns to its resting look
                    // for the facing in fishStatus.
                    if (!Collision.isCollision(focus,arrow,0)){
                        if (fishStatus){
                            focus.setDrawable(fuzu.getDrawable());
                        }else {
                            focus.setDrawable(fuDraw);
                        }
                    }
                    super.touchUp(event, x, y, pointer, button);
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    if (isPass) {
                        return;
                    }
                    top = MainGame.height - findUiActor("bgBar").getHeight();
                    bottom = -actor.getHeight() / 2;
                    left = -actor.getHeight() / 2;
                    right = MainGame.width;

                    v2.set(x, y);
                    actor.localToParentCoordinates(v2);
                    actor.setPosition(actor.getX() + v2.x - v1.x, actor.getY() + v2.y - v1.y);

                    // zu_41's drift since the reference point: a quarter of its size moves the
                    // reference, and a sixth sets the moving look. It shows liveDraw when heading
                    // left, and the "_0" copy with fishStatus true when heading right.
                    offsetX = focus.getX() - fishOriginPos.x;
                    offsetY = focus.getY() - fishOriginPos.y;
                    if (Math.abs(offsetX) >= focus.getWidth() / 4 || Math.abs(offsetY) >= focus.getHeight() / 4) {
                        fishOriginPos.set(focus.getX(), focus.getY());
                    }

                    if (Math.abs(offsetX) >= focus.getWidth() / 6 || Math.abs(offsetY) >= focus.getHeight() / 6) {
                        if (offsetX < 0) {
                            focus.setDrawable(liveDraw);
                            fishStatus=false;
                        } else {
                            focus.setDrawable(liveKaobei.getDrawable());
                            fishStatus=true;
                        }
                    }

                    // tuceng_45's drift is measured the other way round, reference minus current.
                    // Once it exceeds a sixteenth of the width, moving right (a negative value)
                    // shows the "_0" copy.
                    offsetX = knifeOriginPos.x - arrow.getX();
                    if (Math.abs(offsetX)>=arrow.getWidth()/4){
                        knifeOriginPos.set(arrow.getX(),arrow.getY());
                    }
                    if (curClikIndex==3&&Math.abs(offsetX)>(arrow.getWidth()/16)){
                        if (offsetX<0){
                            arrow.setDrawable(arrow_kaobei.getDrawable());
                        }else {
                            arrow.setDrawable(arrowDraw);
                        }
                    }

                    // Dragging anything other than zu_41 near it pushes zu_41 by the same delta
                    // and cancels its escape move.
                    if (curClikIndex!=0){
                            if (checkCircle(actor,focus,focus.getHeight()+actor.getHeight()*0.2f)){
                                focus.clearActions();
                                focus.setPosition(focus.getX()+v2.x-v1.x,focus.getY()+v2.y-v1.y);
                            }
                    }
                    v1.set(v2);
                    super.touchDragged(event, x, y, pointer);
                }
            });
        }

        // top, the inherited field, is the vertical wrap limit: the screen height below the UI
        // bar, plus getYmore.
        top = MainGame.height - findUiActor("bgBar").getHeight()+gameScreen.viewport.getYmore();

        Actor actor=new Actor();
        addActor(actor);
        // Per-frame watcher until the pass. It wraps zu_41 across screen edges widened by the
        // viewport's getXmore and eases it back in with addMoveAction. Example: past the left
        // limit it jumps to MainGame.width plus twice getXmore, then moves to MainGame.width minus
        // its width.
        actor.addAction(new Action() {
            float temp;
            Vector2 newVector = new Vector2();

            @Override
            public boolean act(float delta) {
                if (!isPass) {
                    if (focus.getX() <= -(focus.getWidth()+gameScreen.viewport.getXmore())) {
                        temp = MainGame.width+gameScreen.viewport.getXmore()*2;
                        focus.setX(temp);
                        fishOriginPos.x = temp;
                        addMoveAction(focus, fuzu, fuDraw, newVector.set(MainGame.width - focus.getWidth(), focus.getY()));
                    } else if (focus.getX() >= MainGame.width+gameScreen.viewport.getXmore()) {
                        temp = -focus.getWidth();
                        focus.setX(temp);
                        fishOriginPos.x = temp;
                        addMoveAction(focus, fuzu, fuDraw, newVector.set(0, focus.getY()));
                    }
                    if (focus.getY() <= -focus.getHeight()) {
                        temp = top;
                        focus.setY(temp);
                        addMoveAction(focus, fuzu, fuDraw, newVector.set(focus.getX(), top - focus.getHeight() / 3));
                    } else if (focus.getY() >= top) {
                        temp = -focus.getHeight();
                        focus.setY(temp);
                        addMoveAction(focus, fuzu, fuDraw, newVector.set(focus.getX(), 0));
                    }

                    // On overlap with margin 90, the final look is chosen by facing and the pass
                    // follows 0.6 s later; returning true ends this watcher.
                    if (Collision.isCollision(focus, arrow, 90)) {
                        isPass = true;
                        Actor timer=new Actor();
                        addActor(timer);
                        timer.addAction(Actions.sequence(Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                if (fishStatus){
                                    focus.setDrawable(god_kaobei.getDrawable());
                                }else {
                                    focus.setDrawable(godDraw);
                                }
                            }
                        }),Actions.delay(0.6f),Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                customPass(focus);
                            }
                        })));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Moves finish to targetVector in 0.6 s with exp5 easing, holds for 0.3 s, then restores the
     * resting look for the facing in fishStatus and clears isMove. Clearing actions first lets a
     * new escape replace one in progress.
     */
    private void addMoveAction(final Image finish,final Image fuzu,final Drawable fuDraw,final Vector2 targetVector) {
        finish.clearActions();
        finish.addAction(Actions.sequence(Actions.moveTo(targetVector.x, targetVector.y, 0.6f, Interpolation.exp5), Actions.delay(0.3f), Actions.run(new Runnable() {
            @Override
            public void run() {
                if (fishStatus){
                    finish.setDrawable(fuzu.getDrawable());
                }else {
                    finish.setDrawable(fuDraw);
                }
                isMove = false;
            }
        })));
    }

    /**
     * Sets up level 40. The spider "zhizhu" walks within the screen with two buttons, jumps with
     * "jump" and falls under gravity. While Var.ORIENTATION is between 135 and 225 it climbs 330
     * up a stretching thread, and touching "tang" with margin 26 passes.
     */
    private void level_40() {
        Log.d(TAG, "initUi level_40");
        String name[] = {"jump", "xingzhuang_2", "xingzhuang_2_kaobei", "zhizhu", "zhizhusi", "tang", "tuceng_59"};
        final Actor tang = findActor(name[5]);
        // speed is the horizontal step in units per frame for this level.
        speed = 6;
        final Actor floor = findActor(name[6]);


        final MyImage bullet = new MyImage().convertType(findActor(name[4]), scene);
        bullet.setVisible(false);
        bullet.toBack();
        final MyImage per = new MyImage().convertType(findActor(name[3]), scene);
        per.toFront();
        // The thread starts hidden and squashed to 20% of its height.
        bullet.setScale(1, 0.2f);
        isPass = false;
        timer.clearActions();


        timer.addAction(new Action() {
            boolean spin = false;

            @Override
            public boolean act(float delta) {
                // After the pass the step falls by 2 per second, from 6 to 0 in 3 s. The action
                // keeps running, since act returns false.
                if (isPass) {
                    speed -= delta * 2;
                    if (speed < 0) {
                        speed = 0;
                    }
                } else {
                    // The climb can trigger only when no jump is under way, and addAction stays
                    // set afterwards, which also stops gravity and further jumps.
                    if (!jump) {
                        if (!addAction) {
                            if (Var.ORIENTATION >= 135 && Var.ORIENTATION <= 225) {
                                addAction = true;
                                spin = true;
                                bullet.toFront();
                                per.toFront();
                                bullet.setPosition(getCentre(per).x - 10, getCentre(floor).y);
                                bullet.setVisible(true);
                                per.clearActions();
                                // After 0.3 s the spider rises 330 over 3 s while the thread
                                // scales to 1.2 height over the same time. spin blocks walking
                                // until the move has finished.
                                per.addAction(Actions.sequence(Actions.delay(0.3f), Actions.parallel(Actions.moveTo(per.getX(), per.getY() + 330, 3, Interpolation.smooth), Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        bullet.addAction(Actions.scaleTo(1, 1.2f, 3, Interpolation.smooth));
                                    }
                                })), Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        spin = false;
                                    }
                                })));
                            }
                        }
                    }

                    // The spider's and thread's actions advance only while the orientation is in
                    // range, during a jump, or while walking outside the climb, so the climb
                    // pauses when the orientation leaves the range.
                    if (Var.ORIENTATION >= 135 && Var.ORIENTATION <= 225||jump || buttonClick && !spin) {
                        bullet.setActEnable(true);
                        per.setActEnable(true);
                    } else {
                        bullet.setActEnable(false);
                        per.setActEnable(false);
                    }

                    // Walking is clamped: a step that would cross a screen edge is skipped. The
                    // thread is kept under the spider's centre.
                    if (buttonClick && spin == false) {
                        px = per.getX();
                        if (forward) {
                            if (per.getX() + per.getWidth() + speed < MainGame.width) {
                                px += speed;
                                per.setX(px);
                            }
                        } else {
                            if (per.getX() - speed > 0) {
                                px -= speed;
                                per.setX(px);
                            }
                        }
                        bullet.setX(getCentre(per).x - 10);
                    }

                    // Gravity until the climb starts: 4 units per frame while walking and 5
                    // otherwise, down to the top of "tuceng_59".
                    if (addAction == false&&per.getY() > floor.getY() + floor.getHeight()) {
                        if (buttonClick) {
                            per.setY(per.getY() - 4);
                        } else {
                            per.setY(per.getY() - 5);
                        }
                    }

                    if (Collision.isCollision(per, tang, 26)) {
                        isPass = true;
                        customPass(tang);
                    }
                }
                return false;
            }
        });

        for (int i = 0; i < 3; i++) {
            Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            final int curClikIndex = i;
            actor.addListener(new MyActorGestureListener() {
                Vector2 originPos = new Vector2(per.getX(), per.getY());

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (isPass) {
                        return;
                    }
                    event.getListenerActor().setColor(0.8f, 0.8f, 0.8f, 1);
                    if (curClikIndex == 2) {
                        forward = false;
                        buttonClick = true;
                    } else if (curClikIndex == 1) {
                        buttonClick = true;
                        forward = true;
                    } else {
                        // The jump button is ignored during a jump or after the climb. A jump
                        // rises a random 160 to 290 units in 0.3 s, and jump clears 0.6 s later.
                        if (jump || addAction) {
                            return;
                        }
                        jump = true;
                        float cs = MathUtils.random(160, 290);
                        per.clearActions();
                        per.addAction(Actions.sequence(Actions.moveBy(0, cs, 0.3f, Interpolation.sineIn), Actions.delay(0.6f)
                                , Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        jump = false;
                                    }
                                })));
                        originPos.x = per.getX();
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (isPass) {
                        return;
                    }
                    if (curClikIndex == 1 || curClikIndex == 2) {
                        buttonClick = false;
                    }
                    event.getListenerActor().setColor(1, 1, 1, 1);
                }
            });
        }
    }
}
