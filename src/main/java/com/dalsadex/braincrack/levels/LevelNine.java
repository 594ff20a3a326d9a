/*
 * Sets up the interactive puzzles for levels 161 to 180 by finding named actors in the loaded
 * scene, attaching drag, tap or click listeners to them, and deciding each outcome through the
 * inherited customPass (success), disPass or disPassAndReturn, and gameScreen.reStart (failure).
 * Level 161 drives an anger meter from taps and drops on a dog. Level 162 drags items onto a
 * person. Level 169 routes a mouse by snapping cheeses onto a path checked by CheckMap. Level 172
 * drops seven pieces onto hidden outlines. Level 176 moves a child to a door while a dog chases.
 * The remaining level methods only log. The instance fields hold state that these listeners share
 * across touches.
 */
package com.dalsadex.braincrack.levels;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.Poker.CheckMap;
import com.dalsadex.braincrack.asset.Asset;
import com.dalsadex.braincrack.brain.MyActorGestureListener;
import com.dalsadex.braincrack.screen.GameScreen;
import com.dalsadex.braincrack.spine.MySpineActor;
import com.dalsadex.braincrack.utils.Collision;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Log;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;

/**
 * Relies on the LevelManager helpers findActor, findGroup, customPass, disPass, isPass, scene and
 * game. Every listener below also checks or sets the global Constant.LOCKON flag or the inherited
 * isPass flag.
 */
public class LevelNine extends LevelManager {

    /**
     * Anger meter for level 161, as a percentage. The bar's width is barbg width * angryNum / 100,
     * so with a 300-wide background a value of 50 gives a 150-wide bar. It can rise above 100,
     * which is the losing case.
     */
    float angryNum;
    /**
     * Becomes true once the meat is dropped on the angry dog. After that, dropping the block on
     * the dog no longer raises the meter.
     */
    boolean isMeatAted;

    public LevelNine(MainGame game, GameScreen gameScreen, Asset asset) {
        super(game, gameScreen, asset);
    }

    /**
     * Set by level_169 once both cheeses have left their start spots. Its touchDown then rejects
     * further drags. Nothing in this class clears it.
     */
    boolean isLock = false;
    /**
     * Facing flags for level_176, recomputed on every pan step of the child.
     */
    boolean childwayleft = false;
    boolean dogwayleft = false;


    /**
     * Dog-calming level. The meat turns the angry dog into a happy one and sets the meter to 20.
     * Tapping the happy dog lowers the meter to 0, which wins. Tapping the angry dog, or hitting
     * it with the block before feeding it, raises the meter by 25 and restarts the level once it
     * exceeds 100.
     */
    private void level_161() {
        Log.d(TAG, "initUi level_161");
        isMeatAted = false;
        final Actor angry = findActor("angryDog");
        final Actor happy = findActor("happyDog");
        happy.setVisible(false);

        final Actor block = findActor("block");

        final Actor meat = findActor("meat");
        final Actor ball = findActor("ball");
        final Actor bar = findActor("Image_6");
        final Actor barbg = findActor("Image_7");


        // Overlay animation that is shown briefly on each anger increase. It stays hidden until
        // then.
        final MySpineActor ani = game.animationManager.createSpineActor(29);
        addActor(ani);
        ani.setY(130);
        ani.setVisible(false);

        // Starting value, so the bar begins half full.
        angryNum = 50;

        // Captured before any drag so a failed drop can return the meat, or any block drop can
        // return the block, to its exact layout position.
        final Vector2 meatStartposition = new Vector2(meat.getX(), meat.getY());
        final Vector2 blockStartposition = new Vector2(block.getX(), block.getY());


        meat.setTouchable(Touchable.enabled);
        meat.addListener(new MyActorGestureListener() {

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                meat.toFront();
                meat.setPosition(meat.getX() + deltaX, meat.getY() + deltaY);


            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                // The drop counts only when released over the angry dog. The overlap is decided by
                // Collision.isCollision with the value 5.
                if (Collision.isCollision(angry, meat, 5)) {
                    isMeatAted = true;
                }

                // A miss plays the failure feedback and puts the meat back. A hit swaps the dog
                // actors and sets the meter to 20, for example a 60-wide bar on a 300-wide
                // background.
                if (!isMeatAted) {
                    disPass(meat);
                    meat.setPosition(meatStartposition.x, meatStartposition.y);
                } else {
                    meat.setVisible(false);
                    angry.setVisible(false);
                    angry.setTouchable(Touchable.disabled);
                    happy.setVisible(true);
                    happy.setTouchable(Touchable.enabled);
                    angryNum = 20;

                    bar.setWidth(barbg.getWidth() * angryNum / 100);

                }


            }
        });


        // The ball can only be dragged. It has no release handler, so it never changes the meter
        // or the outcome.
        ball.setTouchable(Touchable.enabled);
        ball.addListener(new MyActorGestureListener() {

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                ball.toFront();
                ball.setPosition(ball.getX() + deltaX, ball.getY() + deltaY);

            }


        });


        // Each tap removes 10, clamped at 0. From the 20 set after feeding, two taps go 20 → 10 →
        // 0 and reach customPass. The exact equality test holds because the steps are whole
        // numbers.
        happy.setTouchable(Touchable.enabled);
        happy.addListener(new MyActorGestureListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);


                angryNum -= 10;
                if (angryNum < 0) {
                    angryNum = 0;
                }
                bar.setWidth(barbg.getWidth() * angryNum / 100);

                if (angryNum == 0) {
                    customPass(happy);
                }


            }
        });


        // Each tap adds 25. From the starting 50 the meter goes 75, 100, then 125, so the third
        // tap loses.
        angry.setTouchable(Touchable.enabled);
        angry.addListener(new MyActorGestureListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);


                angryNum += 25;

                // The bar is only resized while the value is still within 0–100, so it never draws
                // wider than its background.
                if (angryNum <= 100) {
                    bar.setWidth(barbg.getWidth() * angryNum / 100);
                }


                // Queues the one-shot "animation2" on track 0 and hides the overlay again after
                // 0.2 seconds.
                ani.setVisible(true);
                ani.getAnimationState().addAnimation(0, "animation2", false, 0);

                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        ani.setVisible(false);

                    }
                }, 0.2f);


                // Over 100, the failure feedback plays at once and the restart is scheduled one
                // second later.
                if (angryNum > 100) {
                    Timer.schedule(new Timer.Task() {
                        @Override
                        public void run() {
                            gameScreen.reStart();

                        }
                    }, 1);
                    disPass(angry);
                }


            }
        });

        // Dragging the block is a second way to anger the dog. It follows the same +25 path as a
        // tap, but its restart delay is 0.2 seconds.
        block.setTouchable(Touchable.enabled);
        block.addListener(new MyActorGestureListener() {

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                block.setPosition(block.getX() + deltaX, block.getY() + deltaY);
                block.toFront();

            }


            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);


                // The isMeatAted guard makes the block harmless once the dog has been fed.
                if (Collision.isCollision(angry, block, 5) && !isMeatAted) {

                    angryNum += 25;

                    if (angryNum <= 100) {
                        bar.setWidth(barbg.getWidth() * angryNum / 100);
                    }


                    ani.setVisible(true);
                    ani.getAnimationState().addAnimation(0, "animation2", false, 0);

                    Timer.schedule(new Timer.Task() {
                        @Override
                        public void run() {
                            ani.setVisible(false);

                        }
                    }, 0.2f);


                    if (angryNum > 100) {
                        Timer.schedule(new Timer.Task() {
                            @Override
                            public void run() {
                                gameScreen.reStart();

                            }
                        }, 0.2f);
                        disPass(angry);
                    }


                }

                // Runs on every release, hit or miss, so the block always returns to where it
                // started.
                block.setPosition(blockStartposition.x, blockStartposition.y);


            }
        });


    }


    /**
     * Drag level in which tuceng_33 carries Panel_1 along until Panel_1 is dragged on its own.
     * Dropping Panel_1's centre inside tuceng_35 wins. Dropping tuceng_33 there, or dropping any
     * of the other three actors onto tuceng_33, restarts the level.
     */
    private void level_162() {
        Log.d(TAG, "initUi level_122");
        final Actor naicha = findActor("tuceng_33");
        naicha.setTouchable(Touchable.enabled);
        // Centre coordinates taken before any drag. Their difference is the fixed offset Panel_1
        // keeps from tuceng_33 while the two move together.
        final float oldNaiChaX = naicha.getX(Align.center);
        final float oldNaiChaY = naicha.getY(Align.center);

        final Group mangguo = findGroup("Panel_1");
        final float oldMangGuoX = mangguo.getX(Align.center);
        final float oldMangGuoY = mangguo.getY(Align.center);
        mangguo.setTouchable(Touchable.enabled);

        final Actor kaobei16 = findActor("tuceng_16_kaobei");
        kaobei16.setTouchable(Touchable.enabled);

        final Actor kaobei31 = findActor("tuceng_31_kaobei");
        kaobei31.setTouchable(Touchable.enabled);

        final Actor tuceng34 = findActor("tuceng_34");
        tuceng34.setTouchable(Touchable.enabled);

        final Actor people = findActor("tuceng_35");


        // A single listener instance is attached to all five actors, so isMangGuoLock is shared.
        // Once Panel_1 has been dragged directly, dragging tuceng_33 no longer moves it.
        ClickListener clickListener = new ClickListener() {
            float oldX, oldY;
            boolean isMangGuoLock = true;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Input is refused after the level is passed or while Constant.LOCKON is set. The
                // drag also only starts if ClickListener itself accepts the press.
                if (!isPass && !Constant.LOCKON) {

                    if (super.touchDown(event, x, y, pointer, button)) {
                        Actor actor = event.getListenerActor();
                        oldX = actor.getX();
                        oldY = actor.getY();


                        actor.toFront();
                        // Panel_1 is raised after tuceng_33 so it stays drawn on top while they
                        // move together.
                        if (actor.getName().equals("tuceng_33")) {
                            mangguo.toFront();
                        }
                        // These three are reset to scale 1 when picked up.
                        if (actor.getName().equals("tuceng_16_kaobei") || actor.getName().equals("tuceng_31_kaobei") || actor.getName().equals("tuceng_34")) {
                            actor.setScale(1);
                        }


                        return true;
                    }
                } else {

                    return false;
                }

                return false;
            }


            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);

                Actor actor = event.getListenerActor();

                // The touch point is converted from the actor's local space into its parent's
                // space, and the actor's centre is then placed there, so the centre follows the
                // finger.
                Vector2 vector2 = actor.localToParentCoordinates(new Vector2(x, y));

                if (actor.getName().equals("tuceng_33") && isMangGuoLock) {
                    // Example: with Panel_1's centre at (400,300) and tuceng_33's at (380,250),
                    // the offset is (20,50). Dragging tuceng_33's centre to (100,100) puts
                    // Panel_1's centre at (120,150).
                    mangguo.setPosition(vector2.x + (oldMangGuoX - oldNaiChaX), vector2.y + (oldMangGuoY - oldNaiChaY), Align.center);
                } else if (actor.getName().equals("Panel_1")) {
                    // The first direct drag of Panel_1 permanently unlinks it from tuceng_33 for
                    // this listener.
                    isMangGuoLock = false;
                }
                actor.setPosition(vector2.x, vector2.y, Align.center);


            }

            @Override
            public void touchUp(final InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);


                Actor actor = event.getListenerActor();

                // Drop tests use the dragged actor's centre against the target's unscaled
                // rectangle (x, y, width, height).
                float xx = actor.getX(Align.center);
                float yy = actor.getY(Align.center);


                if (actor.getName().equals("Panel_1")) {
                    if (xx >= people.getX() && xx <= people.getX() + people.getWidth() && yy >= people.getY() && yy <= people.getY() + people.getHeight()) {

                        // Clearing first stops repeated drops from stacking bounces. The person
                        // grows to 1.2 over 0.05 s and back to 1 over 0.02 s, and only then is
                        // Panel_1 hidden and the level passed.
                        people.clearActions();
                        people.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.05f), Actions.scaleTo(1f, 1f, 0.02f), Actions.run(new Runnable() {
                            @Override
                            public void run() {

                                mangguo.setVisible(false);
                                customPass(mangguo);
                            }
                        })));


                    }


                } else if (actor.getName().equals("tuceng_33")) {
                    if (xx >= people.getX() && xx <= people.getX() + people.getWidth() && yy >= people.getY() && yy <= people.getY() + people.getHeight()) {
                        gameScreen.reStart();
                        disPass(actor);
                    }

                } else {
                    // Dropping one of the other three actors on tuceng_33 restarts the level as a
                    // failure.
                    if (xx >= naicha.getX() && xx <= naicha.getX() + naicha.getWidth() && yy >= naicha.getY() && yy <= naicha.getY() + naicha.getHeight()) {
                        gameScreen.reStart();
                        disPass(actor);
                    }

                }

                oldX = oldY = 0;
            }
        };

        // Existing listeners are removed so that this listener alone handles touches on each of
        // the five actors.
        mangguo.clearListeners();
        mangguo.addListener(clickListener);

        kaobei16.clearListeners();
        kaobei16.addListener(clickListener);

        kaobei31.clearListeners();
        kaobei31.addListener(clickListener);

        tuceng34.clearListeners();
        tuceng34.addListener(clickListener);

        naicha.clearListeners();
        naicha.addListener(clickListener);


    }

    /**
     * Levels 163 to 168 attach nothing here. They only write a log line.
     */
    private void level_163() {
        Log.d(TAG, "initUi level_123");


    }

    private void level_164() {
        Log.d(TAG, "initUi level_124");
    }

    private void level_165() {
        Log.d(TAG, "initUi level_125");
    }

    private void level_166() {
        Log.d(TAG, "initUi level_126");

    }

    private void level_167() {
        Log.d(TAG, "initUi level_127");
    }

    private void level_168() {
        Log.d(TAG, "initUi level_128");
    }


    /**
     * Mouse-maze level. The two draggable cheeses snap onto path spots checked by CheckMap. Once
     * both have left their start spots, the mouse is sent running, and CheckMap's finish callback
     * decides between a pass and a failure.
     */
    private void level_169() {
        Log.d(TAG, "initUi level_129");
        Actor a_b_0 = findActor("a_b_0");
        a_b_0.setVisible(false);

        final Actor mouse = findActor("zu16_5");

        final Actor cheese3 = findActor("zu15_4_0_0");


        final Actor cheese1 = findActor("zu15_4");

        // Start positions used to return a cheese that was dropped away from any valid spot, and
        // to detect whether both cheeses have moved.
        final float c1x = cheese1.getX();
        final float c1y = cheese1.getY();

        cheese1.setTouchable(Touchable.enabled);


        final Actor cheese2 = findActor("zu15_4_0");

        final float c2x = cheese2.getX();
        final float c2y = cheese2.getY();

        cheese2.setTouchable(Touchable.enabled);


        // Snapshots of each cheese's bounds, used to test whether the mouse touches it. r1 and r2
        // are moved when their cheese snaps into place. r3 stays fixed because the third cheese is
        // not draggable here.
        final Rectangle r1 = new Rectangle(cheese1.getX(), cheese1.getY(), cheese1.getWidth(), cheese1.getHeight());
        final Rectangle r2 = new Rectangle(cheese2.getX(), cheese2.getY(), cheese2.getWidth(), cheese2.getHeight());
        final Rectangle r3 = new Rectangle(cheese3.getX(), cheese3.getY(), cheese3.getWidth(), cheese3.getHeight());

        // Only this rectangle's position is refreshed each frame. Its size stays the mouse's size
        // at setup.
        final Rectangle rm = new Rectangle(mouse.getX(), mouse.getY(), mouse.getWidth(), mouse.getHeight());

        // The group exists so that its act runs every frame. The else-if chain hides at most one
        // cheese per frame, and each isR flag makes sure a cheese is hidden only once.
        Group trackGroup = new Group() {

            boolean isR1 = true;
            boolean isR2 = true;
            boolean isR3 = true;


            @Override
            public void act(float delta) {
                super.act(delta);

                rm.setPosition(mouse.getX(), mouse.getY());


                if (isR1 && rm.overlaps(r1)) {
                    cheese1.setVisible(false);
                    isR1 = false;
                } else if (isR2 && rm.overlaps(r2)) {
                    cheese2.setVisible(false);
                    isR2 = false;
                } else if (isR3 && rm.overlaps(r3)) {
                    cheese3.setVisible(false);
                    isR3 = false;
                }


            }
        };

        // Adding the mouse to trackGroup takes it out of its previous parent. From then on its
        // position is read relative to this group.
        trackGroup.addActor(mouse);
        scene.addActor(trackGroup);


        // Three candidate routes. Each starts with the mouse and a_b, and the second and third
        // share b_1, b_2 and b_c. Only the third ends with chukou, the actor that finish treats as
        // success.
        Actor[] actors = new Actor[9];
        actors[0] = mouse;
        actors[1] = findActor("a_b");
        actors[2] = findActor("a_1");
        actors[3] = findActor("a_2");
        actors[4] = findActor("a_3");
        actors[5] = findActor("a_4");
        actors[6] = findActor("a_5");
        actors[7] = findActor("a_6");
        actors[8] = findActor("zu14kaobei_2");


        Actor[] actors1 = new Actor[8];
        actors1[0] = mouse;
        actors1[1] = findActor("a_b");
        actors1[2] = findActor("b_1");
        actors1[3] = findActor("b_2");
        actors1[4] = findActor("b_c");
        actors1[5] = findActor("b_3");
        actors1[6] = findActor("b_4");
        actors1[7] = findActor("zu14kaobei_2_0");

        Actor[] actors2 = new Actor[11];
        actors2[0] = mouse;
        actors2[1] = findActor("a_b");
        actors2[2] = findActor("b_1");
        actors2[3] = findActor("b_2");
        actors2[4] = findActor("b_c");

        actors2[5] = findActor("c_1");
        actors2[6] = findActor("c_2");
        actors2[7] = findActor("c_3");
        actors2[8] = findActor("c_4");
        actors2[9] = findActor("c_5");
        actors2[10] = findActor("chukou");


        // Touch is disabled on every route piece so drags reach only the two cheeses.
        for (int i = 0; i < actors.length; i++) {
            Actor actor = actors[i];
            actor.setTouchable(Touchable.disabled);
        }


        for (int i = 0; i < actors1.length; i++) {
            Actor actor = actors1[i];
            actor.setTouchable(Touchable.disabled);
        }


        for (int i = 0; i < actors2.length; i++) {
            Actor actor = actors2[i];
            actor.setTouchable(Touchable.disabled);
        }


        // finish is handed an actor. Reaching chukou passes the level, and any other end actor
        // plays the failure-and-return path.
        final CheckMap checkMap = new CheckMap(actors, actors1, actors2) {
            @Override
            public void finish(Actor actor) {

                if (actor.getName().equals("chukou")) {
                    customPass(actor);
                } else {
                    disPassAndReturn(actor);
                }


            }
        };


        ClickListener clickListener = new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Once the run has started, new drags are rejected.
                if (isLock) {
                    return false;
                }
                return super.touchDown(event, x, y, pointer, button);
            }


            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);

                Actor actor = event.getListenerActor();


                Vector2 v = actor.localToParentCoordinates(new Vector2(x, y));

                actor.setPosition(v.x, v.y, Align.center);


            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);


                Actor actor = event.getListenerActor();

                // isSuccess gives a snap centre for a valid drop or null otherwise. After a snap,
                // r1 and r2 are re-read so the mouse's overlap test uses the cheeses' new spots.
                Vector2 wh = checkMap.isSuccess(actor);

                if (wh != null) {
                    actor.setPosition(wh.x, wh.y, Align.center);
                    r1.setPosition(cheese1.getX(), cheese1.getY());
                    r2.setPosition(cheese2.getX(), cheese2.getY());
                } else if (actor.getName().equals("zu15_4")) {
                    actor.setPosition(c1x, c1y);

                } else if (actor.getName().equals("zu15_4_0")) {
                    actor.setPosition(c2x, c2y);

                }

                // both cheeses moved away from their start: let the mouse run
                if ((cheese1.getX() == c1x && cheese1.getY() == c1y) || (cheese2.getX() == c2x && cheese2.getY() == c2y)) {

                } else {
                    // The run starts only on the release that leaves both cheeses off their
                    // starts, and isLock then blocks any further repositioning.
                    checkMap.addRunAnimation(mouse, cheese1, cheese2);
                    isLock = true;
                }


            }
        };


        cheese1.clearListeners();
        cheese1.addListener(clickListener);

        cheese2.clearListeners();
        cheese2.addListener(clickListener);

    }

    private void level_170() {
        Log.d(TAG, "initUi level_130");
    }

    private void level_171() {
        Log.d(TAG, "initUi level_131");
    }

    /**
     * Seven drag-and-drop pairs: the piece named "<i>a" must be dropped on the hidden outline
     * named "<i>", for i = 1..7. A one-element array holds the shared count, because the anonymous
     * listeners can only capture effectively final locals.
     */
    private void level_172() {
        Log.d(TAG, "initUi level_172");
        final int[] num = {0};
        for (int i = 1; i < 8; i++) {
            final Actor actor1 = findActor(String.valueOf(i));
            final Actor actor = findActor(i + "a");
            // Outlines start hidden and are revealed one by one as their pieces land.
            actor1.setVisible(false);
            actor.setTouchable(Touchable.enabled);
            actor.addListener(new MyActorGestureListener() {

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchDown(event, x, y, pointer, button);
                    if (!isPass && !Constant.LOCKON) {
                        actor.toFront();
                    }

                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    super.pan(event, x, y, deltaX, deltaY);
                    if (!isPass && !Constant.LOCKON) {
                        actor.setPosition(actor.getX() + deltaX, actor.getY() + deltaY);
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);


                    if (!isPass && !Constant.LOCKON) {
                        // A drop within Collision.isCollision's tolerance of 100 snaps the piece
                        // onto its outline's centre, hides it, shows the outline, and disables the
                        // piece so it can never count twice.
                        if (Collision.isCollision(actor, actor1, 100)) {
                            actor.setPosition(actor1.getX(Align.center), actor1.getY(Align.center), Align.center);
                            actor.setVisible(false);
                            actor1.setVisible(true);
                            actor.setTouchable(Touchable.disabled);


                            num[0]++;
                            // The seventh distinct match completes the level through the
                            // two-argument customPass.
                            if (num[0] >= 7) {
                                customPass(actor, 0.2f);

                            }


                        }


                    }


                }
            });


        }


    }

    private void level_173() {
        Log.d(TAG, "initUi level_133");
    }

    private void level_174() {
        Log.d(TAG, "initUi level_134");
    }

    private void level_175() {
        Log.d(TAG, "initUi level_135");
    }

    /**
     * Ladder, door and chase level. The child is dragged inside a band below the wall and must end
     * up under the door, while the dog chases the child. Panning the wall slides the move group,
     * which shifts where the door check lands.
     */
    private void level_176() {
        Log.d(TAG, "initUi level_136");
        Group group = findGroup("tizi");
        Actor tizikai = findActor("tizikai");
        Actor tiziguan = findActor("tiziguan");

        Actor door = findActor("door");

        // The door starts just past the right screen edge.
        door.setX(MainGame.width + 10);
        tizikai.setVisible(false);
        group.addListener(new MyActorGestureListener() {

            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                // tiziguan is set from tizikai's new visibility, so the two always show opposite
                // states.
                tizikai.setVisible(!tizikai.isVisible());
                tiziguan.setVisible(!tizikai.isVisible());

            }

        });

        final Group child = findGroup("child");
        final Actor childright = findActor("childright");
        final Actor childleft = findActor("childleft");
        childleft.setVisible(false);
        final Group dog = findGroup("dog");
        final Actor dogright = findActor("dogright");
        final Actor dogleft = findActor("dogleft");
        dogleft.setVisible(false);
        dog.toFront();

        final Group move = findGroup("move");
        final Actor wall = findActor("wall");


        child.setTouchable(Touchable.enabled);
        child.addListener(new MyActorGestureListener() {

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);


            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (!Constant.LOCKON && !isPass) {

                    // The child's x is clamped to [0, width − 200] and its y to [wall.y − 400,
                    // wall.y − 10]. With the wall at y = 600, the child stays between y = 200 and
                    // y = 590.
                    float p = Math.min(Math.max(child.getX() + deltaX, 0), MainGame.width - 200);

                    float y1 = Math.min(Math.max(child.getY() + deltaY, wall.getY() - 400), wall.getY() - 10);
                    child.setPosition(p, y1);

                    // The dog's previous chase is cancelled on every pan step, so only the newest
                    // target is pursued.
                    dog.clearActions();
                    //到门口
                    if (y1 >= wall.getY() - 30) {
                        // The child must be within 30 of the top limit, and its full width must
                        // sit inside the door's span shifted by move's x. With move at −300, the
                        // door at 900 and 150 wide, the span is 600–750, so a 100-wide child at x
                        // = 620 (620–720) passes.
                        if (p > door.getX() + move.getX() && child.getWidth() + p < door.getX() + move.getX() + door.getWidth()) {
                            customPass(child);
                            return;
                        }

                    }

                    // The child faces the way it is being dragged. The dog faces left when the
                    // child is to its left.
                    childwayleft = deltaX < 0;
                    dogwayleft = (p - dog.getX()) < 0;


                    childleft.setVisible(childwayleft);
                    childright.setVisible(!childwayleft);

                    dogleft.setVisible(dogwayleft);
                    dogright.setVisible(!dogwayleft);

                    // The dog aims 50 to the side of the child away from where it came from and 30
                    // below. For a child to the dog's left it targets p + 50.
                    float dy = 50;
                    if (!dogwayleft) {
                        dy = -50;
                    }

                    if (!Constant.LOCKON) {
                        // The dog needs one second to arrive. Because every pan step restarts the
                        // chase, it only catches a child that stops moving for a second. The catch
                        // plays the failure, restarts after 0.4 s, and clears Constant.LOCKON.
                        dog.addAction(Actions.sequence(Actions.moveTo(p + dy, y1 + -30, 1), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                disPass(dog);
                                addDelay(0.4f, new Runnable() {
                                    @Override
                                    public void run() {
                                        gameScreen.reStart();
                                        Constant.LOCKON = false;
                                    }
                                });


                            }
                        })));
                    }


                }


            }


        });

        wall.setTouchable(Touchable.enabled);
        // Horizontal pans on the wall shift the move group with no limit. This changes the door's
        // effective x in the child's pass check.
        wall.addListener(new MyActorGestureListener() {
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);

                move.setX(move.getX() + deltaX);


            }
        });


    }

    /**
     * Levels 177 to 180, like 170, 171 and 173 to 175, only write a log line.
     */
    private void level_177() {
        Log.d(TAG, "initUi level_137");
    }

    private void level_178() {
        Log.d(TAG, "initUi level_138");
    }

    private void level_179() {
        Log.d(TAG, "initUi level_139");
    }

    private void level_180() {
        Log.d(TAG, "initUi level_140");
    }

}
