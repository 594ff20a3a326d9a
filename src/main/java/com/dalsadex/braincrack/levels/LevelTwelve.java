/*
 * Sets up the interaction rules for levels 221 to 240: each level method finds named actors with
 * findActor, attaches gesture listeners or actions to them, and finally calls customPass on
 * success or disPass/disPassAndReturn on failure, all inherited from LevelManager. The listeners
 * share state through the inherited isPass flag and the global Constant.LOCKON flag, which most
 * handlers check first so that input is ignored once a level is decided or locked. Counters live
 * in one-element arrays so the anonymous listeners can both read and change them. Several levels
 * play a check animation from initCheckAniamtion and pass it an advance runnable and a reset
 * runnable. level_232 builds a Box2D world from a JSON scene and keeps actors on their bodies with
 * per-frame actions.
 */
package com.dalsadex.braincrack.levels;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.asset.Asset;
import com.dalsadex.braincrack.brain.MyActorGestureListener;
import com.dalsadex.braincrack.brain.MyParticleActor;
import com.dalsadex.braincrack.rube.Box2dLoader;
import com.dalsadex.braincrack.rube.JsonLoader;
import com.dalsadex.braincrack.rube.WorldData;
import com.dalsadex.braincrack.screen.GameScreen;
import com.dalsadex.braincrack.spine.MySpineActor;
import com.dalsadex.braincrack.utils.Collision;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.AnimationState;
import com.qs.ui.plist.PlistAtlas;

import finnstr.libgdx.liquidfun.ParticleBodyContact;
import finnstr.libgdx.liquidfun.ParticleContact;
import finnstr.libgdx.liquidfun.ParticleSystem;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

/**
 * Most level methods only fetch named actors and attach behaviour to them; three of them (225,
 * 227, 228) hand the whole level to an inherited helper.
 */
public class LevelTwelve extends LevelManager {
    public LevelTwelve(MainGame mainGame, GameScreen screen, Asset asset) {
        super(mainGame, screen, asset);
    }

    /**
     * The single right answer is a tap on Panel_1. It shows the hidden Sprite_2, disables further
     * taps on the panel and plays the right-check animation on Sprite_11. The loop below wires
     * Sprite_11, Sprite_12 and Sprite_13 as wrong answers.
     */
    private void level_221() {
        Actor Sprite_hintText = findActor("hinttext");
        Sprite_hintText.setVisible(false);

        Actor offer       = findActor("Sprite_2");
        offer.setVisible(false);
        Actor click       = findActor("Panel_1");
        click.setTouchable(Touchable.enabled);
        Actor Sprite_11   = findActor("Sprite_11");

        MySpineActor ani  = initCheckAniamtion();

        click.addListener(new MyActorGestureListener(){
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                offer.setVisible(true);
                click.setTouchable(Touchable.disabled);
                // Sprite_11 is also one of the wrong-answer actors the loop below registers
                // ("Sprite_1"+1 gives "Sprite_11"). Clearing its listeners first keeps the wrong
                // handler from firing on it once the right answer has been found.
                Sprite_11.clearListeners();

                TapRightCheckAnimation(Sprite_11, ani);
            }
        });

        // One shared counter for all three wrong taps. It sits in an array so the callbacks inside
        // TapWrongCheckAnimation can update it; the index i-1 is passed alongside it.
        int[] isTap = {0};
        for (int i=1;i<4;++i) {
            Actor tapActor = findActor("Sprite_1"+i);
            TapWrongCheckAnimation(tapActor, ani, Sprite_hintText, isTap,7, i-1);
        }
    }

    /**
     * Tapping each of the three check actors ("5", "6", "7") once flies its target ("0", "1", "2")
     * onto a hidden goal sprite. After all three taps the level passes.
     */
    private void level_222() {
        // Maps loop index to goal sprite number: i=0 → Sprite_4, i=1 → Sprite_8, i=2 → Sprite_2.
        int[] goodArr = {4,8,2};

        int[] currentNum = {0};

        for (int i=0;i<3;++i) {
            Actor target = findActor(String.valueOf(i));
            // Check actors are named by index plus five, so i=0 looks up "5".
            Actor check  = findActor(String.valueOf(i + 5));
            Actor good   = findActor("Sprite_"+goodArr[i]);
            good.setVisible(false);
            target.setVisible(false);

            check.setTouchable(Touchable.enabled);

            check.addListener(new MyActorGestureListener() {
                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    super.tap(event, x, y, count, button);

                    // A tap while the global lock is set is ignored and does not use up the check.
                    if (Constant.LOCKON) return;

                    // Disabling the check first makes each one count only once, so currentNum
                    // reaches 3 only after three different actors have been tapped.
                    check.setTouchable(Touchable.disabled);

                    // The target becomes visible, moves its centre onto the goal's centre while
                    // shrinking to half scale over 0.5 s, then hides.
                    target.addAction(Actions.sequence(
                            visible(true),
                            parallel(
                                    moveToAligned(good.getX(Align.center),good.getY(Align.center), Align.center,0.5f),
                                    scaleTo(0.5f, 0.5f, 0.5f)
                                    ),
                            visible(false)
                    ));

                    // The 0.5 s delay equals the move duration, so the goal appears just as the
                    // flying target vanishes.
                    good.addAction(delay(0.5f,visible(true)));

                    currentNum[0]++;
                    // The third distinct tap makes the count 3 and ends the level at screen point
                    // (360, 640).
                    if (currentNum[0] >= 3) {
                        customPass(360,640,Var.PASS_DELAY);
                    }
                }
            });
        }
    }
    /**
     * Four pieces hatR0..hatR3 are dragged onto slots check0..check3. A piece is right only on the
     * slot with the same index. A wrong drop calls disPass and sends the piece back; the fourth
     * right drop passes the level.
     */
    private void level_223() {
        //拖动图片到指定位置
        Actor[] check = new Actor[4];
        Actor[] drag  = new Actor[4];

        for (int i=0;i<4;++i) {
            check[i] = findActor("check"+i);
            drag[i]  = findActor("hatR"+i);
        }

        // Start centres are recorded before any drag, so a wrong drop can put a piece back exactly
        // where it began.
        Vector2[] startPos = new Vector2[4];

        int[] currentNum = {0};
        // isRightNum alone decides the pass; currentNum grows on every drop that lands on any
        // slot, right or wrong.
        int[] isRightNum = {0};

        // One particle effect is shared by all slots and is moved to each slot that gets a right
        // drop.
        MyParticleActor commonParticleEffect = new MyParticleActor("particle/xblizi","particle");
        addActor(commonParticleEffect);

        for (int i=0;i<4;++i) {
            final int finalI = i;
            drag[i].setTouchable(Touchable.enabled);
            startPos[i] = new Vector2(drag[i].getX(Align.center),drag[i].getY(Align.center));
            drag[i].addListener(new MyActorGestureListener() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);

                    // Drops after the level has passed, or while locked, leave the piece where the
                    // drag put it.
                    if (isPass) return;
                    if (Constant.LOCKON) return;

                    // Slots are tried in index order, and the first one within the 30 tolerance
                    // handles the drop. The return below keeps a drop from counting against more
                    // than one slot, and a drop near no slot leaves the piece where it was
                    // released.
                    for (int j=0;j<check.length;++j) {
                        if (Collision.isCollision(drag[finalI], check[j], 30)) {
                            // The piece is snapped to the slot centre before the check, so even a
                            // wrong drop briefly shows on the slot.
                            drag[finalI].setPosition(check[j].getX(Align.center), check[j].getY(Align.center), Align.center);
                            currentNum[0]++;

                            // Right only when piece index equals slot index, e.g. hatR2 on check2;
                            // a right piece is disabled so it cannot be dragged away again.
                            if (finalI == j) {
                                isRightNum[0]++;
                                drag[finalI].setTouchable(Touchable.disabled);

                                commonParticleEffect.setPosition(check[j].getX(Align.center),check[j].getY(Align.center));
                                commonParticleEffect.start();

                                // On the fourth right drop the particle effect, just started, is
                                // disposed 0.8 s later by an action on the piece, and the pass is
                                // scheduled.
                                if (isRightNum[0] >= 4) {
                                    drag[finalI].addAction(
                                            delay(0.8f,Actions.run(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (commonParticleEffect != null) {
                                                        commonParticleEffect.dispose();
                                                    }
                                                }
                                            }))
                                    );
                                    customPass(360,640, Var.PASS_DELAY);
                                    return;
                                }
                            }else {
                                disPass(360,640);

                                // A wrong drop puts the piece back on its recorded start centre.
                                drag[finalI].setPosition(startPos[finalI].x, startPos[finalI].y, Align.center);
                            }

                            return;
                        }
                    }
                }
            });

            // A second listener on the same actor handles the drag itself, separately from the
            // drop logic above.
            drag[i].setTouchable(Touchable.enabled);
            drag[i].addListener(new MyActorGestureListener(){
                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchDown(event, x, y, pointer, button);
                    // Bringing the touched piece to the front keeps it drawn above the other
                    // pieces while it is dragged.
                    event.getTarget().toFront();
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    super.pan(event, x, y, deltaX, deltaY);
                    // Moves the piece by the pan delta. This listener checks no flags, so pieces
                    // stay draggable even after the level passes; only the drop handling above is
                    // gated.
                    event.getTarget().setPosition(event.getTarget().getX()+deltaX,event.getTarget().getY()+deltaY);
                }
            });
        }
    }
    /**
     * Nine items Sprite_7..Sprite_15 can be dragged onto the check actor. The first contact locks
     * input, snaps the item there and plays animation3 if it is the item wanted at the current
     * step, else animation4. The two runnables given to initCheckAniamtion either advance the
     * sequence or return the item and fail.
     */
    private void level_224() {
        //拖动图片到指定位置

        Actor[] order     = new Actor[3];
        Actor[] good      = new Actor[9];
        // Required item numbers per step: step 0 wants Sprite_14, step 1 Sprite_15, step 2
        // Sprite_10. They are compared with the sprite number finalI, not with the array index.
        int[] correctArr  = new int[]{14,15,10};
        int[] currentNum  = new int[]{0};
        // Index into good of the item last dragged, written on every pan, so the runnables know
        // which item to slide away or put back.
        int[] currentGoodNum = new int[]{0};
        Vector2[] startPos   = new Vector2[9];

        // o1..o3 fill order[0..2], one entry per step.
        for (int i=1;i<4;++i) {
            order[i-1]  = findActor("o"+i);
        }

        Actor check = findActor("check");
        Actor mark  = findActor("mark");
        Actor body  = findActor("body");

        MySpineActor ani = initCheckAniamtion(
            new Runnable() {
                @Override
                public void run() {
                    // Shows the mark again; the pan handler hid it when the item locked onto
                    // check.
                    mark.setVisible(true);
                    if (currentNum[0] >= 3) {
                        customPass(360,640, Var.PASS_DELAY);
                    }else {
                        // Advance: the current step's order actor slides half a screen left and
                        // 300 down, the placed item slides half a screen right, each over 0.2 s
                        // and then hidden, while body moves right and back.
                        order[currentNum[0]].addAction(
                                sequence(
                                        Actions.moveBy(-MainGame.width/2,-300,0.2f),
                                        visible(false)
                                )
                        );

                        good[currentGoodNum[0]].addAction(
                                sequence(
                                        Actions.moveBy(MainGame.width/2,0,0.2f),
                                        visible(false)
                                )
                        );

                        body.addAction(sequence(
                                Actions.moveBy(MainGame.width/2,0,0.2f),
                                Actions.moveBy(-MainGame.width/2,0,0.2f)
                        ));

                        // For example, after the second right item currentNum goes from 1 to 2 and
                        // no pass is made; after the third it reaches 3 and passes with a 0.4 s
                        // delay.
                        currentNum[0]++;
                        if (currentNum[0] >= 3) {
                            customPass(360,640, 0.4f);
                        }
                    }
                }
            },

                new Runnable() {
                    @Override
                    public void run() {
                        mark.setVisible(true);
                        // Reset: the dragged item goes back to its recorded start centre before
                        // the failure is reported.
                        good[currentGoodNum[0]].setPosition(startPos[currentGoodNum[0]].x, startPos[currentGoodNum[0]].y, Align.center);

                        disPass(360,640);
                    }
                }
        );

        // Sprite numbers 7..15 map to good[0..8] and startPos[0..8] through i-7.
        for (int i=7;i<16;++i) {
            Actor tempActor = findActor("Sprite_" + i);
            final int finalI = i;
            good[i-7] = tempActor;
            tempActor.setTouchable(Touchable.enabled);
            startPos[i-7] = new Vector2(tempActor.getX(Align.center),tempActor.getY(Align.center));

            MyActorGestureListener listener;
            tempActor.addListener(listener = new MyActorGestureListener(){
                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    super.pan(event, x, y, deltaX, deltaY);

                    if (Constant.LOCKON) return;
                    if (isPass) return;

                    // Recording the index before moving means the runnables act on whichever item
                    // was dragged most recently.
                    currentGoodNum[0] = finalI-7;

                    tempActor.setPosition(tempActor.getX()+deltaX,tempActor.getY()+deltaY);

                    // The item is tested against check after every pan step, not only on release.
                    // Once LOCKON is set here, further pans return at the first guard.
                    if (Collision.isCollision(tempActor,check,30)) {
                        Constant.LOCKON = true;
                        mark.setVisible(false);

                        tempActor.setPosition(check.getX(Align.center),check.getY(Align.center), Align.center);

                        ani.setVisible(true);
                        // Compares the sprite number with the step's requirement, e.g. at step 0
                        // Sprite_14 gives animation3 and Sprite_9 gives animation4.
                        if (finalI == correctArr[currentNum[0]]) {
                            ani.setAnimation("animation3",false);
                        }else {
                            ani.setAnimation("animation4",false);
                        }
                    }
                }
            });
        }
    }
    /**
     * Delegates the whole level to the inherited findFiveGood helper.
     */
    private void level_225() {
        findFiveGood();
    }

    /**
     * Three heads "1".."3" are dragged onto slots "c1".."c3". A head dropped within 80 of a slot
     * locks there. Once three heads are placed, animation3 plays if every head sits on its own
     * slot, otherwise animation4, and the reset runnable puts every head back.
     */
    private void level_226() {
        //拖动图片到指定位置
        int c = 3;

        Actor[] check = new Actor[3];
        Actor[] heads  = new Actor[3];

        int[] currentNum = {0};
        Vector2[]  startPos = new Vector2[c];

        int[] drayRightNum = {0};

        // No advance runnable is given, only the reset that runs on failure.
        MySpineActor ani = initCheckAniamtion(null,
                new Runnable() {
                    @Override
                    public void run() {
                        // Reset clears both counters and re-enables all heads at their start
                        // centres, so the player can try the full arrangement again.
                        currentNum[0] = 0;
                        drayRightNum[0] = 0;
                        for (int i=0;i<c;++i) {
                            heads[i].setPosition(startPos[i].x,startPos[i].y, Align.center);
                            heads[i].setTouchable(Touchable.enabled);
                        }

                        disPass(360,640);
                    }
                }
        );

        for (int i=0;i<c;++i) {
            final int finalI = i;
            heads[i]  = findActor(String.valueOf(i+1));
            check[i]  = findActor("c"+(i+1));
            startPos[i] = new Vector2(heads[i].getX(Align.center),heads[i].getY(Align.center));

            heads[i].setTouchable(Touchable.enabled);

            MyActorGestureListener listener;
            heads[i].addListener(listener = new MyActorGestureListener(){

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    super.pan(event, x, y, deltaX, deltaY);

                    if (Constant.LOCKON) return;

                    heads[finalI].setPosition(heads[finalI].getX()+deltaX,heads[finalI].getY()+deltaY);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    if (Constant.LOCKON) return;

                    for (int j=0;j<3;++j) {
                        // Slots are tried in order and the first within tolerance 80 takes the
                        // head. Placed heads are disabled, so each head adds to currentNum at most
                        // once per attempt.
                        if (Collision.isCollision(heads[finalI], check[j], 80)) {
                            heads[finalI].setTouchable(Touchable.disabled);

                            // Heads are aligned to the slot's bottom edge rather than its centre.
                            heads[finalI].setPosition(check[j].getX(Align.center), check[j].getY(Align.bottom), Align.bottom);

                            currentNum[0]++;
                            // Right when head index equals slot index, e.g. head "2" (finalI 1) on
                            // "c2".
                            if (finalI == j) {
                                drayRightNum[0]++;
                            }

                            // The third placement locks input and shows the verdict animation.
                            if (currentNum[0] >= 3) {
                                Constant.LOCKON = true;

                                ani.setVisible(true);

                                if (drayRightNum[0] >= 3) {
                                    ani.setAnimation("animation3",false);
                                }else {
                                    ani.setAnimation("animation4",false);
                                }
                            }

                            break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Delegates to the inherited lineMatch helper.
     */
    private void level_227() {
        //画线
        lineMatch();
    }

    /**
     * Same shared line-matching setup as level_227.
     */
    private void level_228() {
        //画线
        lineMatch();
    }

    /**
     * Labels actors "1".."4" with these names; actor 3 ("Twitter") is the right one.
     */
    private void level_229() {
        findLogo(new String[]{"Twitch","Birds","Twitter","Appsflyer"},3);
    }

    /**
     * Puts a text label on each of the actors "1".."4", taken from strArr in order. Only the first
     * tap counts. If its actor number equals right, Sprite_2 is revealed on top and the level
     * passes after 1 s; otherwise disPassAndReturn gets the tapped actor.
     */
    void findLogo(String[] strArr, int right) {
        Actor Sprite_2  = findActor("Sprite_2");
        Sprite_2.setVisible(false);
        // One flag shared by all four listeners, so any later tap on any actor returns at once.
        boolean[] isClick = {false};
        for (int i=1;i<5;++i) {
            int finalI = i;
            Actor tempActor = findActor(String.valueOf(i));
            tempActor.addListener(new MyActorGestureListener() {
                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    super.tap(event, x, y, count, button);
                    if (isClick[0]) return;
                    isClick[0] = true;
                    if (right == finalI) {
                        customPass(360,640,1f);
                        Sprite_2.setVisible(true);
                        Sprite_2.toFront();
                    }else {
                        disPassAndReturn(event.getListenerActor());
                    }
                }
            });

            // The label is made untouchable so taps on it go to the actor underneath.
            Actor tempLable = getLable(0,0, tempActor, 41.65f, strArr[i-1], Align.center);
            tempLable.setTouchable(Touchable.disabled);
            tempActor.setTouchable(Touchable.enabled);
        }
    }

    private void level_230() {
        // Actor 2 ("Jaguar") is the right answer.
        findLogo(new String[]{"Puma","Jaguar","Tiger","Jump"},2);
    }

    private void level_231() {
        // Actor 3 ("Starbucks") is the right answer.
        findLogo(new String[]{"Mermaid","Aquaman","Starbucks","McQueen"},3);
    }
    /**
     * Physics level. It loads a Box2D scene, keeps a pig spine actor and three red-tinted stone
     * actors on their bodies every frame, and places invisible tap targets g1..g4 over four
     * bodies. A tap launches that body along its own angle, and g4 or g1 also remove a ground
     * body. Contact callbacks decide stop, failure and deactivation.
     */
    private void level_232() {
        //关卡文件路径
        isPass = false;
        Constant.CUR_BOX2D_PATH = "level_221_240/level_232/";

        WorldData worldData = JsonLoader.load("level_232.json");
        JsonLoader.loadImages(worldData,
                (PlistAtlas) asset.assetManager.get("atlas/ui/csi/levels/level_221_240/level_232.plist"));

        // The second argument turns body sleeping off, so resting bodies keep being simulated.
        world = new World(worldData.getGravity(), false);
        camera.position.set(4.5f, 8f, 0);
        camera.update();

        boxLoader = new Box2dLoader();

        // Bodies are created with no offset and no rotation, and they are kept in the loader's
        // order, which the fixed indices below rely on.
        boxLoader.load(world, worldData, new Vector2(0, 0), 0);
        bodies.addAll(boxLoader.getBodies());

        loadImages(worldData);
        sortImages();

        // Body indices for tap targets: g1 → bodies[2], g2 → bodies[3], g3 → bodies[11], g4 →
        // bodies[12].
        int[] index = new int[]{2,3,11,12};

        // Prints each body's user data with its index, which shows how the fixed indices line up
        // with the scene.
        for (int i=0;i<bodies.size;++i) {
            System.out.println(bodies.get(i).getUserData()+"   "+i);
        }

        // Iteration counts come from the scene file and are stored in fields.
        velocityIterations = worldData.velocityIterations;
        positionIterations = worldData.positionIterations;

        Body[] body = new Body[4];
        // b_1 is the body the pig follows, b_2 the other moving body; indices 4..6 are stones and
        // 0, 10, 9 are ground bodies.
        Body b_2 = bodies.get(8);
        Body b_1 = bodies.get(7);
        Body[] b_stone = {bodies.get(4),bodies.get(5),bodies.get(6)};
        //地
        Body b_grass_1 = bodies.get(0);
        Body b_grass_2 = bodies.get(10);
        Body b_grass_3 = bodies.get(9);

        MySpineActor pig = game.animationManager.createSpineActor(33);
        addActor(pig);
        // An action that returns false never finishes, so it runs every frame and keeps the pig
        // centred on b_1's converted position.
        pig.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                actor.setPosition(posConverter(b_1.getPosition()).x,posConverter(b_1.getPosition()).y, Align.center);
                return false;
            }
        });

        // One flag per tap target; the contact listener reads only isClick[0], set by tapping g1.
        boolean[] isClick = new boolean[4];

        //显示石头
        for (int i = 0; i < 3; i++) {
            int finalI = i;

            Actor tempActor = findActor("b"+(i+1));
            // The stone actors are tinted red and follow their bodies with the same never-ending
            // action pattern.
            tempActor.setColor(Color.RED);
            tempActor.addAction(new Action() {
                @Override
                public boolean act(float delta) {
                    actor.setPosition(posConverter(b_stone[finalI].getPosition()).x,posConverter(b_stone[finalI].getPosition()).y, Align.center);
                    return false;
                }
            });
        }

        for (int i=1;i<5;++i) {
            body[i-1] = bodies.get(index[i-1]);

            int finalI = i;
            Body bTemp = body[i-1];
            Actor tempActor = findActor("g"+i);
            // Zero alpha hides the tap targets while they still receive touches.
            tempActor.getColor().a = 0;
            tempActor.setTouchable(Touchable.enabled);

            tempActor.addAction(new Action() {
                @Override
                public boolean act(float delta) {
                    actor.setPosition(posConverter(bTemp.getPosition()).x,posConverter(bTemp.getPosition()).y, Align.center);
                    return false;
                }
            });

            MySpineActor finalPig = pig;
            boolean[] finalIsClick = isClick;
            tempActor.addListener(new MyActorGestureListener(){
                // Launch speed is v/80 = 10 units per second along the body's angle. For example,
                // an angle of 90° gives a velocity of (0, 10); 0° gives (10, 0).
                int v = 800;
                @Override
                public void tap(InputEvent event1, float x, float y, int count, int button) {
                    super.tap(event1, x, y, count, button);
                    if (isPass) return;
                    if (Constant.LOCKON) return;

                    // Indexing by finalI-1 stores g1's tap in isClick[0].
                    finalIsClick[finalI-1] = true;

                    bTemp.setLinearVelocity(MathUtils.cosDeg((float) Math.toDegrees(bTemp.getAngle()))*v/80,
                            MathUtils.sinDeg((float) Math.toDegrees(bTemp.getAngle()))*v/80);

                    // g4 also posts removal of ground body 0, starts b_1 (the pig) moving right at
                    // 4 and plays the "pig" animation.
                    if (finalI == 4) {
                        //地面消失
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                b_grass_1.setActive(false);
                            }
                        });
                        b_1.setLinearVelocity(4,0);
                        finalPig.setAnimation("pig");
                    }else if (finalI == 1) {
                        //地面消失
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                b_grass_2.setActive(false);
                            }
                        });
                        // g1 removes ground body 10 and sends b_2 left at 4.
                        b_2.setLinearVelocity(-4,0);
                    }
                }
            });
        }

        boxCheck = true;
        //pig 地面碰撞 停止走动
        world.setContactListener(new ContactListener() {
            @Override
            public void beginContact(Contact contact) {
                if (isPass) return;
                if (Constant.LOCKON) return;

                // The pig landing on ground body 9 stops it and clears its animation track 0.
                if (isBodyContact(contact,b_1,b_grass_3)) {
                    b_1.setLinearVelocity(0,0);
                    pig.getAnimationState().clearTrack(0);
                }
                //b_1  碰到b_2
                if (isBodyContact(contact,b_1,b_2)){
                    // The pig body meeting b_2 fails the level.
                    disPassAndReturn(360,640);
                }
                // Each stone is tested against both moving bodies. A stone hitting b_2 fails the
                // level unless g1 was tapped, and b_2 is stopped and deactivated either way.
                for (int i=0;i<b_stone.length;++i) {
                    if ((isBodyContact(contact,b_stone[i],b_2))) {
                        if (!isClick[0]) {
                            disPassAndReturn(360,640);
                            b_2.setLinearVelocity(0,0);
                            // Deactivation is posted to the next frame because the Box2D world is
                            // locked while contact callbacks run during a step.
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    b_2.setActive(false);
                                }
                            });
                        }else {
                            b_2.setLinearVelocity(0,0);
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    b_2.setActive(false);
                                }
                            });
                        }
                    }else if (isBodyContact(contact,b_stone[i],b_1)) {
                        // A stone hitting the pig body stops and deactivates it and plays "pig3"
                        // once.
                        b_1.setLinearVelocity(0,0);
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                b_1.setActive(false);
                            }
                        });
                        pig.setAnimation("pig3",false);
                    }
                }
            }

            @Override
            public void endContact(Contact contact) {

            }

            // Liquidfun particle contact callbacks that do nothing.
            public void beginParticleBodyContact(ParticleSystem particleSystem, ParticleBodyContact particleBodyContact) {

            }

            public void endParticleBodyContact(Fixture fixture, ParticleSystem particleSystem, int i) {

            }

            public void beginParticleContact(ParticleSystem particleSystem, ParticleContact particleContact) {

            }

            public void endParticleContact(ParticleSystem particleSystem, int i, int i1) {

            }

            // Pre- and post-solve callbacks are empty, so contacts resolve normally.
            @Override
            public void preSolve(Contact contact, Manifold oldManifold) {

            }

            @Override
            public void postSolve(Contact contact, ContactImpulse impulse) {

            }
        });
    }

    /**
     * Two tap areas "1t" and "2t" each reveal a hidden head once, and non_9 toggles several actors
     * between two states. The level passes when head 1 is visible while the toggle is on, and
     * either order works: tapping head 1 when off (Panel_1) is already visible, or toggling on
     * while head 1 is already shown.
     */
    private void level_233() {
        Actor off       = findActor("Panel_1");
        Actor on        = findActor("a_1");
        Actor clicked   = findActor("Panel_2");
        Actor non       = findActor("non_9");
        Actor d2_3      = findActor("d2_3");
        Actor d_2       = findActor("d_2");

        Actor db        = findActor("db_1");

        d2_3.setVisible(false);
        db.setVisible(false);

        // Keeps head "1"; the switch handler checks its visibility.
        Actor realHead = null;

        for (int i=1;i<3;++i) {
            Actor tempHead = findActor(String.valueOf(i));
            tempHead.setVisible(false);
            Actor tapArea  = findActor(String.valueOf(i)+"t");
            // Bringing the tap area to the front lets it receive taps over the actors drawn above
            // it.
            tapArea.toFront();

            if (i==1) {
                realHead = tempHead;
            }

            int finalI = i;
            Actor finalClick = clicked;
            Actor finalHead = tempHead;
            tapArea.addListener(new MyActorGestureListener(){
                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    super.tap(event, x, y, count, button);

                    if (finalI == 1) {
                        //真人
                        if (off.isVisible()) {
                            // Winning through the head removes non_9's listener and input, so the
                            // switch cannot be toggled back afterwards.
                            TapRight(finalClick);
                            on.setVisible(true);
                            non.clearListeners();
                            non.setTouchable(Touchable.disabled);
                        }
                    }

                    // Any tap area shows its head, then removes its own listener and input, so
                    // each area works once.
                    finalHead.setVisible(true);
                    event.getTarget().clearListeners();
                    event.getTarget().setTouchable(Touchable.disabled);
                }
            });
        }

        // Start state: Panel_1 and a_1 hidden, "off" shown, clicked_8 hidden. Because all of them
        // flip together, Panel_1 is visible exactly when clicked_8 is.
        off.setVisible(false);
        on.setVisible(false);
        Actor Sprite_8 = findActor("off");
        Actor clicked_8 = findActor("clicked_8");
        Sprite_8.setVisible(true);
        clicked_8.setVisible(false);

        // Panel_1 is made untouchable so it never takes taps meant for other actors.
        off.setTouchable(Touchable.disabled);

        // Final copies of the local variables so the anonymous listener can capture them.
        Actor finalD_ = d2_3;
        Actor finalD_1 = d_2;
        Actor finalRealHead = realHead;
        Actor finalClicked = clicked;
        non.addListener(new MyActorGestureListener(){
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                if (isPass) return;

                // Each tap flips six actors' visibility at once, so two taps bring back the start
                // state.
                Sprite_8.setVisible(!Sprite_8.isVisible());
                clicked_8.setVisible(!clicked_8.isVisible());

                db.setVisible(!db.isVisible());

                finalD_.setVisible(!finalD_.isVisible());
                finalD_1.setVisible(!finalD_1.isVisible());

                off.setVisible(!off.isVisible());

                //真人
                if (finalRealHead != null && finalRealHead.isVisible() && clicked_8.isVisible()) {
                    // After the win the switch's listeners are removed, so further taps no longer
                    // toggle anything.
                    event.getTarget().clearListeners();

                    TapRight(finalClicked);
                    on.setVisible(true);
                }
            }
        });
    }
    /**
     * A single tap on Panel_1 shows shouji_2, which scales to 1 and moves its centre to (360, 660)
     * over 0.5 s. The pass comes 1.5 s after that.
     */
    private void level_234() {
        Actor panel     = findActor("Panel_1");
        Actor Sprite_2  = findActor("shouji_2");
        Sprite_2.setVisible(false);

        panel.setTouchable(Touchable.enabled);
        panel.addListener(new MyActorGestureListener(){
            @Override
            public void tap(InputEvent event1, float x, float y, int count, int button) {
                super.tap(event1, x, y, count, button);
                // Clearing listeners on the tap target makes the tap one-shot.
                event1.getTarget().clearListeners();

                Sprite_2.setVisible(true);

                Sprite_2.addAction(sequence(
                        parallel(
                                scaleTo(1,1,0.5f),
                                moveToAligned(360,660,Align.center,0.5f)
                        ),
                        delay(1.5f,Actions.run(new Runnable(){
                            @Override
                            public void run() {
                                customPass(360,640,Var.PASS_DELAY);
                            }
                        }))
                ));
            }
        });
    }
    /**
     * ziyuan1_3 can be dragged, and the level passes once it no longer overlaps tuceng22_2 within
     * tolerance 50.
     */
    private void level_235() {
        Actor Sprite_1  = findActor("ziyuan1_3");
        Actor Sprite_2  = findActor("tuceng22_2");

        Sprite_1.setTouchable(Touchable.enabled);
        Sprite_1.addListener(new MyActorGestureListener(){
            @Override
            public void pan(InputEvent event1, float x, float y, float deltaX, float deltaY) {
                super.pan(event1, x, y, deltaX, deltaY);
                if (isPass) return;
                event1.getTarget().setPosition(event1.getTarget().getX()+deltaX,event1.getTarget().getY()+deltaY);
                // Success is the absence of collision, i.e. dragging the sprite away. isPass is
                // set at once so later pans return and only one pass is scheduled.
                if (!Collision.isCollision(event1.getTarget(),Sprite_2, 50)) {
                    isPass = true;

                    event1.getTarget().addAction(delay(1.5f,Actions.run(new Runnable(){
                        @Override
                        public void run() {
                            customPass(360,640,Var.PASS_DELAY);
                        }
                    })));
                }
            }
        });
    }
    /**
     * Same drag-away rule as level_235, with tolerance 10 against zu14_3. On success Sprite_1 is
     * also revealed and dragging stops.
     */
    private void level_236() {
        Actor Sprite_1  = findActor("ziyuan1_1");
        Actor Sprite_2  = findActor("zu14_3");
        Actor Sprite_11 = findActor("Sprite_1");
        Sprite_11.setVisible(false);

        Sprite_1.setTouchable(Touchable.enabled);
        Sprite_1.addListener(new MyActorGestureListener(){
            @Override
            public void pan(InputEvent event1, float x, float y, float deltaX, float deltaY) {
                super.pan(event1, x, y, deltaX, deltaY);
                if (isPass) return;
                event1.getTarget().setPosition(event1.getTarget().getX()+deltaX,event1.getTarget().getY()+deltaY);
                if (!Collision.isCollision(event1.getTarget(),Sprite_2, 10)) {
                    isPass = true;

                    Sprite_11.setVisible(true);
                    //禁止移动图片
                    Sprite_1.setTouchable(Touchable.disabled);
                    event1.getTarget().addAction(delay(1.5f,Actions.run(new Runnable(){
                        @Override
                        public void run() {
                            customPass(360,640, Var.PASS_DELAY);
                        }
                    })));
                }
            }
        });
    }
    /**
     * Tapping "1a".."3a" reveals "1".."3", once each. Only the tap on "3a" passes the level; the
     * other two are not required.
     */
    private void level_237() {
        for (int i=1;i<4;++i) {
            Actor tempActor = findActor(String.valueOf(i));
            tempActor.setVisible(false);

            // Concatenation happens before valueOf, so i=2 looks up "2a".
            Actor str       = findActor(String.valueOf(i+"a"));
            int finalI = i;
            str.addListener(new MyActorGestureListener(){
                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    super.tap(event, x, y, count, button);

                    tempActor.setVisible(true);
                    event.getTarget().clearListeners();

                    if (finalI == 3) {
                        customPass(360,640,1f);
                    }
                }
            });
        }
    }
    /**
     * One tap on Panel_1 shows Sprite_2, removes the panel's listeners and passes 1 s later.
     */
    private void level_238() {
        Actor Sprite_2  = findActor("Sprite_2");
        Sprite_2.setVisible(false);

        Actor panel     = findActor("Panel_1");
        panel.setTouchable(Touchable.enabled);

        panel.addListener(new MyActorGestureListener(){
            @Override
            public void tap(InputEvent event1, float x, float y, int count, int button) {
                super.tap(event1, x, y, count, button);
                Sprite_2.setVisible(true);
                panel.clearListeners();
                panel.addAction(delay(1,Actions.run(new Runnable(){
                    @Override
                    public void run() {
                        customPass(360,640,Var.PASS_DELAY);
                    }
                })));
            }
        });
    }
    /**
     * One tap on Panel_1 makes zu21_1 rotate to 0, scale to 1 and move its centre to (360, 625)
     * together over 1 s. The pass comes 1 s after that.
     */
    private void level_239() {
        Actor panel     = findActor("Panel_1");
        panel.setTouchable(Touchable.enabled);

        panel.addListener(new MyActorGestureListener(){
            @Override
            public void tap(InputEvent event1, float x, float y, int count, int button) {
                super.tap(event1, x, y, count, button);

                panel.clearListeners();

                Actor zu21_1 = findActor("zu21_1");
                zu21_1.addAction(sequence(
                        parallel(
                                rotateTo(0,1),
                                scaleTo(1,1, 1f),
                                moveToAligned(360, 625, Align.center, 1.0f)
                        ),
                        delay(1, Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                customPass(360,640, Var.PASS_DELAY);
                            }
                        }))
                ));
            }
        });
    }

    /**
     * zhizhen rotates one full turn over 4 s. If it finishes, the "zha" animation plays and the
     * actors in the array are hidden. The spine actor's complete listener calls disPassAndReturn
     * whenever any of its animations ends. The only customPass comes from dragging dianchi_1 out
     * of Panel_1; the hammer and wire drops instead lock input and play animations that end in
     * that failure.
     */
    private void level_240() {
        Actor Sprite_5 = findActor("xingzhuang7kaobei2_6");
        Actor Sprite_6 = findActor("xingzhuang7kaobei_5");
        Actor Sprite_3 = findActor("tuceng49_3");
        Actor Sprite_7 = findActor("zu20_11");
        Actor Sprite_4 = findActor("gaizi_2");
        Actor Sprite_8 = findActor("dianchi_1");
        Actor zhizhen  = findActor("xingzhuang4_4");
        Actor Sprite_9 = findActor("zu19_9");

        // Actors hidden together whenever an outcome animation starts; Sprite_3 and Sprite_7 are
        // not in this array and hide themselves when used.
        Actor[] actor  = {Sprite_5, Sprite_6, Sprite_4, Sprite_8, zhizhen, Sprite_9};

        MySpineActor ani = game.animationManager.createSpineActor(37);
        ani.setPosition(356 ,835);
        ani.setVisible(false);
        addActor(ani);
        // Stops zhizhen and reports failure whenever an animation on ani completes. This covers
        // every animation this method plays on it: zha, chuizi, lv and lan.
        ani.getAnimationState().addListener(new AnimationState.AnimationStateAdapter(){
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                super.complete(entry);
                zhizhen.clearActions();
                disPassAndReturn(360,640);
            }
        });

        // With a bottom origin, the rotation below turns zhizhen around its bottom edge, one full
        // turn over 4 s.
        zhizhen.setOrigin(Align.bottom);

        //指针转完一圈后爆炸
        zhizhen.addAction(
                sequence(
                        rotateTo(-360,4),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                // Locks input when the full turn completes, so all drag handlers
                                // in this level return early from then on.
                                Constant.LOCKON = true;

                                ani.setVisible(true);
                                ani.setAnimation("zha",false);

                                for (Actor a:actor) {
                                    a.setVisible(false);
                                }
                            }
                        })
                )
        );

        //Sprite_4 拖动
        onlyDrag(Sprite_4);

        //Sprite_8 拖动
        Sprite_8.setTouchable(Touchable.enabled);
        //检测线
        Actor panel = findActor("Panel_1");
        // Panel_1 only serves as a region for the overlap test, so it takes no touches.
        panel.setTouchable(Touchable.disabled);
        MyActorGestureListener listener;
        // While Sprite_8 still overlaps Sprite_4 within 50, pans return before moving it, so
        // Sprite_4 must be dragged off first.
        Sprite_8.addListener(listener = new MyActorGestureListener(){
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (Constant.LOCKON) return;
                if (isPass) return;

                if (Collision.isCollision(Sprite_8,Sprite_4,50)) return;

                Sprite_8.setPosition(Sprite_8.getX()+deltaX,Sprite_8.getY()+deltaY);

                // Once Sprite_8 leaves Panel_1 the rotation is stopped, so the explosion never
                // runs, and the level passes.
                if (!Collision.isCollision(Sprite_8,panel,50)) {
                    zhizhen.clearActions();
                    customPass(360,640,Var.PASS_DELAY);
                }
            }
        });


        //Sprite_7
        Sprite_7.setTouchable(Touchable.enabled);
        // Start centre and scale are recorded so a missed drop can restore both.
        Vector2 sprite7Pos = new Vector2(Sprite_7.getX(Align.center),Sprite_7.getY(Align.center));
        float Sprite7Scale = Sprite_7.getScaleX();
        Sprite_7.addListener(listener = new MyActorGestureListener(){
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                if (Constant.LOCKON) return;
                if (isPass) return;
                // Held items show at scale 1 and above the others.
                event.getTarget().setScale(1f);
                event.getTarget().toFront();
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (Constant.LOCKON) return;
                if (isPass) return;
                Sprite_7.setPosition(Sprite_7.getX()+deltaX,Sprite_7.getY()+deltaY);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (Constant.LOCKON) return;
                if (isPass) return;

                // Dropping Sprite_7 within 50 of Sprite_9 hides it, locks input and plays
                // "chuizi". zhizhen keeps rotating until the animation's complete listener clears
                // it.
                if (Collision.isCollision(Sprite_7,Sprite_9,50)) {
                    Sprite_7.setVisible(false);
                    Constant.LOCKON = true;
                    ani.setVisible(true);
                    ani.setAnimation("chuizi",false);

                    for (Actor a:actor) {
                        a.setVisible(false);
                    }
                }else {
                    // A miss restores the recorded scale and start centre.
                    event.getTarget().setScale(Sprite7Scale);
                    Sprite_7.setPosition(sprite7Pos.x,sprite7Pos.y, Align.center);
                }
            }
        });

        //剪刀
        Sprite_3.setTouchable(Touchable.enabled);
        // Same snap-back record for Sprite_3 as for Sprite_7.
        Vector2 sprite3Pos = new Vector2(Sprite_3.getX(Align.center),Sprite_3.getY(Align.center));
        float Sprite3Scale = Sprite_3.getScaleX();

        Sprite_3.addListener(new MyActorGestureListener(){
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                if (Constant.LOCKON) return;
                if (isPass) return;
                event.getTarget().setScale(1f);
                event.getTarget().toFront();
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (Constant.LOCKON) return;
                if (isPass) return;

                // Sprite_5 is checked before Sprite_6, so a drop near both is handled as Sprite_5.
                // Each hit hides that target, stops the rotation, locks input and plays its own
                // animation: "lv" for Sprite_5, "lan" for Sprite_6.
                if (Sprite_5.isVisible() && Collision.isCollision(Sprite_3,Sprite_5,80)) {
                    Sprite_5.setVisible(false);
                    zhizhen.clearActions();

                    ani.setVisible(true);
                    Sprite_3.setVisible(false);

                    ani.setAnimation("lv",false);

                    Constant.LOCKON = true;

                    for (Actor a:actor) {
                        a.setVisible(false);
                    }
                }else if (Sprite_6.isVisible() && Collision.isCollision(Sprite_3,Sprite_6,80)) {
                    Sprite_6.setVisible(false);
                    zhizhen.clearActions();

                    ani.setVisible(true);
                    Sprite_3.setVisible(false);

                    ani.setAnimation("lan",false);

                    Constant.LOCKON = true;

                    for (Actor a:actor) {
                        a.setVisible(false);
                    }
                }else {
                    // A miss on both targets restores Sprite_3's scale and start centre.
                    event.getTarget().setScale(Sprite3Scale);
                    Sprite_3.setPosition(sprite3Pos.x,sprite3Pos.y, Align.center);
                }
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (Constant.LOCKON) return;
                if (isPass) return;
                Sprite_3.setPosition(Sprite_3.getX()+deltaX,Sprite_3.getY()+deltaY);
            }
        });
    }
}
