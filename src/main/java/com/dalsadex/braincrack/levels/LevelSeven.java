/*
 * Sets up the interactive puzzles for one block of levels on top of LevelManager. Each level_NNN
 * method looks up stage actors by name and shows or hides them. It then attaches click, gesture,
 * drag or Spine animation listeners whose callbacks later call inherited helpers such as disPass
 * and customPass. State that must outlive a single callback lives either in the fields scale,
 * sleeping, dancing and musicSize, shared with the downVoice override, or in one-element arrays
 * captured by anonymous listeners. Many handlers return early while the inherited isPass flag or
 * Constant.LOCKON is set, and level_124 sets LOCKON itself and clears it when a Spine animation
 * completes.
 */
package com.dalsadex.braincrack.levels;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.asset.Asset;
import com.dalsadex.braincrack.brain.ButtonListener;
import com.dalsadex.braincrack.brain.MyActorGestureListener;
import com.dalsadex.braincrack.screen.GameScreen;
import com.dalsadex.braincrack.spine.MySpineActor;
import com.dalsadex.braincrack.utils.Collision;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Log;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.AnimationState;

public class LevelSeven extends LevelManager {
    /**
     * Current zoom factor of the level_121 bubble: written by zoom and read by touchUp. It starts
     * at 0, so a release before any pinch falls into the reset branch because 0 is below 1.6.
     */
    private float scale = 0;
    /**
     * Assigned by level_122 and read by downVoice when the music count reaches zero, so downVoice
     * depends on level_122 having run first on that level.
     */
    Actor sleeping;
    Actor dancing;
    /**
     * Music actors still shown in level_122, set to 3 there. Each downVoice on that level lowers
     * it by one and hides the actor whose suffix equals the new value: 3 to 2 hides music2, then
     * music1, then music0, and at 0 sleeping replaces dancing.
     */
    int musicSize = 0;

    /**
     * Passes every dependency straight to LevelManager; no level is wired here.
     */
    public LevelSeven(MainGame game, GameScreen gameScreen, Asset asset) {
        super(game, gameScreen, asset);
    }

    //双指放大思考泡即可过关
    private void level_121() {
        // Three tap-to-fail decoys and a start actor surround a thought bubble (thinkbg) that is
        // pinch-zoomed together with thinkGreen and judged when the fingers lift.
        Log.d(TAG, "initUi level_121");
        Actor smile = findActor( "smile");
        Actor green2 = findActor( "green_2");
        Actor start = findActor( "start");
        Actor thinkbg = findActor( "thinkbg");
        Actor thinkGreen = findActor( "thinkGreen");
        // green_2 and smile are the result actors, hidden until touchUp sees a scale at or above
        // the threshold.
        green2.setVisible(false);
        smile.setVisible(false);

        start.setTouchable(Touchable.enabled);
        start.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                disPass(start);
            }
        });

        // Decoys are named wrong_1 through wrong_3; the loop runs i from 1 to wrongN inclusive, so
        // changing wrongN needs matching names in the layout.
        int wrongN = 3;
        //干扰物体
        for (int i = 1; i < 1 + wrongN; i++) {
            // Final so the anonymous listener can capture the actor of this iteration.
            final Actor wrong = findActor( "wrong_" + i);
            wrong.setTouchable(Touchable.enabled);
            wrong.addListener(new MyActorGestureListener() {
                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    super.tap(event, x, y, count, button);
                    disPass(wrong);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    super.pan(event, x, y, deltaX, deltaY);
                    // Pan deltas are added to the current position, so a decoy follows the finger;
                    // toFront keeps the dragged one drawn over the others.
                    wrong.setPosition(wrong.getX() + deltaX, wrong.getY() + deltaY);
                    wrong.toFront();
                }
            });
        }

        thinkbg.setTouchable(Touchable.enabled);
        thinkbg.addListener(new MyActorGestureListener() {
            // Bubble scale captured at touch down, so each pinch multiplies from the scale present
            // when the gesture began.
            private Vector2 originScale = new Vector2();
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                // A tap with no pinch is treated as a wrong move.
                disPass(thinkbg);
            }
            @Override
            public void touchDown(InputEvent event, float x, float y, int count, int button) {
                originScale.set(thinkbg.getScaleX(), thinkbg.getScaleY());
            }

            @Override
            public void zoom(InputEvent event, float initialDistance, float distance) {
                super.zoom(event, initialDistance, distance);
                // The finger-distance ratio multiplies the captured scale, then is clamped to
                // 0.5..1.7. Example: origin 1 and fingers going from 200 to 320 pixels apart gives
                // 1.6, exactly the pass threshold; 200 to 400 gives 2.0, clamped to 1.7.
                scale = originScale.x * (distance / initialDistance);
                scale = MathUtils.clamp(scale, 0.5f, 1.7f);
                thinkbg.setScale(scale);
                // thinkGreen is scaled with the bubble so the two stay matched while zooming.
                thinkGreen.setScale(scale);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // The 1.6 threshold lies below the 1.7 clamp, so it is reachable. Meeting it hides
                // the bubble and start, then shows green_2 by fading it out in 0.01 s and back in
                // over 0.5 s. smile is then shown and customPass is called on it with 0.6.
                if (scale >= 1.6) {
                    thinkGreen.setVisible(false);
                    thinkbg.setVisible(false);
                    green2.setVisible(true);
                    green2.addAction(Actions.sequence(Actions.fadeOut(0.01f), Actions.fadeIn(0.5f)));
                    start.setVisible(false);
                    smile.setVisible(true);
                    customPass(smile, 0.6f);
                } else {
                    // Below the threshold both actors snap back to scale 1 and disPass is called,
                    // so a partial pinch must be redone from the start.
                    thinkbg.setScale(1f);
                    thinkGreen.setScale(1f);
                    disPass(thinkbg);
                }
            }
        });
    }

    //音量减一
    @Override
    public void downVoice() {
        // Work for this level runs only when loadMap for the current level returns 122; other
        // levels get just the inherited behaviour.
        super.downVoice();
        int map = MainGame.getAsset().loadMap(Var.CUR_LEVEL);
        if (map == 122) {
            musicSize--;
            // The range check keeps the looked-up name within music0..music2. Presses after
            // reaching 0 push musicSize negative, look nothing up and skip the == 0 branch, so
            // customPass fires once.
            if (musicSize >= 0 && musicSize < 3)
                findActor(  "music" + musicSize).setVisible(false);
            if (musicSize == 0) {
                // Swaps the dancing actor for the sleeping one and calls customPass on sleeping
                // with 0.3.
                sleeping.setVisible(true);
                dancing.setVisible(false);
                customPass(sleeping, 0.3f);
            }
        }
    }

    private void level_122() {
        Log.d(TAG, "initUi level_122");
        // Sets Constant.ISVOICE to true and resets musicSize to 3, giving downVoice three notes to
        // hide. Clicking dancing or any note only calls disPass.
        Constant.ISVOICE = true;
        musicSize = 3;
        dancing =  findActor( "dancing");
        sleeping = findActor( "sleeping");
        sleeping.setVisible(false);
        dancing.setTouchable(Touchable.enabled);
        dancing.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                disPass(dancing);
            }
        });
        // Notes are music0 to music2; finalI copies i so each listener looks up its own note again
        // when clicked.
        for (int i = 0; i < 3; i++) {
            final int finalI = i;
            findActor( "music" + i).setTouchable(Touchable.enabled);
            findActor( "music" + i).addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    disPass(findActor( "music" + finalI));
                }
            });
        }
    }

    private void level_123() {
        Log.d(TAG, "initUi level_123");
        // tuceng_22 and tuceng_23 are handed to LevelManager's dragWrongGoodScale; only tuceng_24
        // gets its own drag listener here.
        Actor tuceng_22 = findActor( "tuceng_22");
        dragWrongGoodScale(tuceng_22);
        Actor tuceng_23 = findActor( "tuceng_23");
        dragWrongGoodScale(tuceng_23);

        final Actor tuceng_24 = findActor( "tuceng_24");
        final Actor smoke = findActor( "tuceng_19_1");
        final Actor right = findActor( "tuceng_19");
        // smoke and right stay hidden until the merge sequence below reveals them.
        smoke.setVisible(false);
        right.setVisible(false);
        final Actor pizza = findActor( "tuceng_17_1");

        tuceng_24.setTouchable(Touchable.enabled);
        // Start centre and scale are captured once at setup, so a failed drop always returns the
        // actor to its layout position and size, not to where an earlier drag left it.
        final float startX = tuceng_24.getX(Align.center);
        final float startY = tuceng_24.getY(Align.center);
        final float scaleOri = tuceng_24.getScaleX();
        tuceng_24.addListener(new MyActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                // While passed or locked the touch is ignored; otherwise the target is raised and
                // drawn at scale 1 for the drag.
                if (isPass || Constant.LOCKON) return;
                event.getTarget().toFront();
                event.getTarget().setScale(1f);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (isPass || Constant.LOCKON) return;
                tuceng_24.setPosition(tuceng_24.getX() + deltaX, tuceng_24.getY() + deltaY);
            }

            @Override
            public void touchUp(InputEvent event1, float x, float y, int pointer, int button) {
                super.touchUp(event1, x, y, pointer, button);
                if (isPass) return;

                // A release within collision margin 50 of pizza sets isPass at once, so touches on
                // tuceng_24 are ignored while the sequence plays.
                if (Collision.isCollision(pizza, tuceng_24, 50)) {
                    isPass = true;
                    float pizzaX = pizza.getX(Align.center);
                    // Both actors are placed 180 px either side of pizza's original centre and
                    // slide back to it. pizza spins 210 degrees for 0.5 s, then moves for 0.2 s.
                    // tuceng_24 waits 0.5 s, then moves for 0.2 s, so both arrive near 0.7 s and
                    // are removed from the stage.
                    pizza.setPosition(pizzaX - 180, pizza.getY(Align.center), Align.center);
                    tuceng_24.setPosition(pizzaX + 180, pizza.getY(Align.center), Align.center);

                    pizza.toFront();
                    pizza.addAction(Actions.sequence(
                            Actions.rotateBy(210, 0.5f),
                            Actions.moveToAligned(pizzaX, pizza.getY(Align.center), Align.center, 0.2f),
                            Actions.removeActor()
                    ));
                    tuceng_24.addAction(Actions.sequence(
                            Actions.delay(0.5f, Actions.moveToAligned(pizzaX, pizza.getY(Align.center), Align.center, 0.2f)),
                            Actions.removeActor()
                    ));

                    // right turns visible at 0.7 s, in step with the arrival above. Only then is
                    // customPass called at screen point 360,640 with Var.PASS_DELAY.
                    right.addAction(Actions.sequence(
                            Actions.delay(0.7f, Actions.visible(true)),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    customPass(360, 640, Var.PASS_DELAY);
                                }
                            })
                    ));
                    // smoke is made transparent first so that turning it visible at 0.7 s does not
                    // flash it at full alpha before its 0.5 s fade-in.
                    smoke.addAction(
                            Actions.sequence(
                                    Actions.fadeOut(0),
                                    Actions.delay(0.7f),
                                    Actions.visible(true),
                                    Actions.fadeIn(0.5f)
                            )
                    );
                } else {
                    // On a miss, scaleOri and the start centre captured at setup restore the
                    // actor.
                    tuceng_24.setScale(scaleOri);
                    tuceng_24.setPosition(startX, startY, Align.center);
                }
            }
        });
    }

    private void level_124() {
        // Four pieces must be dragged onto Panel_6. A drop is judged through Spine actor 30 rather
        // than immediately, and Spine actor 124 plays a hint started from a panel moved into the
        // UI layer.
        Log.d(TAG, "initUi level_124");
        // Index of the piece last dropped on the target. It is kept in an array so the completion
        // listener at the end can restore that piece after a wrong answer.
        final int[] chooseIndex = new int[1];
        final Actor check = findActor( "Panel_6");

        //判定动画
        final MySpineActor ani = game.animationManager.createSpineActor(30);
        addActor(ani);
        ani.setVisible(false);
        // Placed at 360,640 and hidden until a piece lands on the target.
        ani.setPosition(360, 640);

        //拖动元素
        final Actor choose[] = new Actor[4];
        final Vector2[] originPos = new Vector2[4];
        for (int i = 0; i < choose.length; i++) {
            // i + 1 + "" is evaluated left to right as integer addition and then string
            // conversion, giving the names 1 to 4, not 01 to 31.
            choose[i] = findActor( i + 1 + "");
            choose[i].setTouchable(Touchable.enabled);
            final int finalI = i;
            // Original lower-left corners, used to send a piece back after a miss or a wrong
            // answer.
            originPos[i] = new Vector2(choose[i].getX(), choose[i].getY());
            choose[i].addListener(new MyActorGestureListener() {

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchDown(event, x, y, pointer, button);
                    if (Constant.LOCKON || isPass) return;
                    choose[finalI].toFront();
                    // A held piece is enlarged to 1.41; pan reapplies that if the scale is still
                    // exactly 1.
                    choose[finalI].setScale(1.41f);
                }
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    if (Constant.LOCKON || isPass) return;
                    if (Collision.isCollision(event.getTarget(), check, 50)) {
                        chooseIndex[0] = finalI;
                        // LOCKON is set on a hit, so every piece and the hint ignore input until
                        // the judging animation completes. The dropped piece snaps to the target's
                        // centre.
                        Constant.LOCKON = true;
                        event.getTarget().setPosition(check.getX(Align.center), check.getY(Align.center), Align.center);

                        // Only index 2, the actor named 3, plays animation3; every other piece
                        // plays animation4.
                        if (finalI == 2) {
                            ani.setVisible(true);
                            ani.setAnimation("animation3", false);
                        } else {
                            ani.setVisible(true);
                            ani.setAnimation("animation4", false);
                        }
                    } else {
                        // A drop outside margin 50 returns the piece to scale 1 and its stored
                        // corner with no penalty.
                        choose[finalI].setScale(1f);
                        choose[finalI].setPosition(originPos[finalI].x, originPos[finalI].y);
                    }
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    super.pan(event, x, y, deltaX, deltaY);
                    if (Constant.LOCKON || isPass) return;
                    if (choose[finalI].getScaleX() == 1) {
                        choose[finalI].setScale(1.41f);
                    }
                    // The pan delta is added to the event target's current position.
                    choose[finalI].setPosition(event.getTarget().getX() + deltaX, event.getTarget().getY() + deltaY);
                }
            });
        }

        //提示动画
        final MySpineActor anilianxian = game.animationManager.createSpineActor(124);
        // When the hint animation finishes, it hides itself and clears LOCKON.
        anilianxian.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                super.complete(entry);
                anilianxian.setVisible(false);
                Constant.LOCKON = false;
            }
        });
        anilianxian.setVisible(false);
        addActor(anilianxian);
        anilianxian.setPosition(200, 650);

        //提示
        final Group add = (Group) findActor( "Panel_6_0");
        // Panel_6_0 is moved into the game screen's UI layer under the key levelseventmp. It is
        // placed at the hint actor's corner, converted from gameScreen.group's space to its
        // parent's space.
        gameScreen.addUiActor(add, "levelseventmp");
        final Actor hint = gameScreen.findUiActor("hint");
        Vector2 vector2 = new Vector2(hint.getX(),hint.getY());
        gameScreen.group.localToParentCoordinates(vector2);
        add.setPosition(vector2.x,vector2.y);
        Actor fangdajing_1 = add.findActor( "fangdajing_1");
        fangdajing_1.setVisible(false);
        add.setTouchable(Touchable.enabled);
        add.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                if (Constant.LOCKON || isPass) return;
                // Taps reported for a second finger are ignored, so only pointer 0 starts the
                // hint.
                if (event.getPointer() >= 1) return;
                // Clears hint's running actions, shows and starts the hint animation once, then
                // notifies gameScreen.clickHint124.
                hint.clearActions();
                anilianxian.setVisible(true);
                anilianxian.setAnimation("animation", false);
                gameScreen.clickHint124();
            }
        });

        // Any completed track hides ani and clears LOCKON, and the animation name picks the
        // outcome. animation3 calls customPass at 360,640 with no delay. animation4 calls disPass
        // there and returns the piece stored in chooseIndex to scale 1 and its original corner.
        ani.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                super.complete(entry);
                ani.setVisible(false);
                Constant.LOCKON = false;
                if ("animation3".equals(entry.getAnimation().getName())) {//正确
                    customPass(360, 640, 0);
                }

                if ("animation4".equals(entry.getAnimation().getName())) {//错误
                    disPass(360, 640);
                    choose[chooseIndex[0]].setScale(1f);//还原
                    choose[chooseIndex[0]].setPosition(originPos[chooseIndex[0]].x, originPos[chooseIndex[0]].y);
                }
            }
        });
    }

    private void level_125() {
        // Several parts share the stage. meat is dragged into the dog food box and the book
        // toggles between open and closed. Tapping secret shows or hides the secretBig keypad,
        // where OK checks the typed digits.
        Log.d(TAG, "initUi level_125");
        // Set once meat lands in the box and never cleared; after that success, meat itself is
        // disabled, so the flag only matters for the drop that set it.
        final boolean[] isMeatinBox = new boolean[1];
        isMeatinBox[0] = false;
        final Actor dog = findActor( "dog");
        final Actor dogbox = findActor( "dogfoodbox");
        final Actor meat = findActor( "meat");

        final Actor bookOpen = findActor( "bookOpen");
        final Actor bookClose = findActor( "bookClose");
        final Actor secret = findActor( "secret");
        final Actor doorOpen = findActor( "doorOpen");
        final Actor doorClose = findActor( "doorClose");
        final Group secretbig = findGroup( "secretBig");

        bookOpen.setTouchable(Touchable.enabled);
        bookOpen.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The two book actors swap visibility on each click; bookOpen is hidden at setup,
                // so the closed one shows first.
                bookClose.setVisible(true);
                bookOpen.setVisible(false);
            }
        });

        bookClose.setTouchable(Touchable.enabled);
        bookClose.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                bookClose.setVisible(false);
                bookOpen.setVisible(true);
            }
        });

        dog.setTouchable(Touchable.enabled);
        dog.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                disPass(dog);
            }
        });

        // A missed drop returns meat to startposition. A hit snaps it to endposition, 10 px above
        // the box's lower-left corner, and moves the dog over 1 s to 100 px left of that point.
        final Vector2 startposition = new Vector2(meat.getX(), meat.getY());
        final Vector2 endposition = new Vector2(dogbox.getX(), dogbox.getY() + 10);
        dogbox.setTouchable(Touchable.enabled);
        dogbox.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                disPass(dogbox);
            }
        });

        meat.setTouchable(Touchable.enabled);
        // meat is raised first and secretBig after it, so the keypad draws over the meat.
        meat.toFront();
        secretbig.toFront();
        meat.addListener(new MyActorGestureListener() {
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                meat.setPosition(meat.getX() + deltaX, meat.getY() + deltaY);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Margin 5 is used for the box test, tighter than the 50 used in other levels of
                // this class.
                if (Collision.isCollision(dogbox, meat, 5)) {
                    isMeatinBox[0] = true;
                }
                if (isMeatinBox[0] == false) {
                    disPass(meat);
                    meat.setPosition(startposition.x, startposition.y);
                } else {
                    meat.setPosition(endposition.x, endposition.y);
                    dog.addAction(Actions.moveTo(endposition.x - 100, endposition.y, 1));
                    // After success, meat, dog and box are all disabled, so the disPass listeners
                    // on dog and box can no longer fire.
                    meat.setTouchable(Touchable.disabled);
                    dog.setTouchable(Touchable.disabled);
                    dogbox.setTouchable(Touchable.disabled);
                }
            }
        });

        secretbig.setVisible(false);
        bookOpen.setVisible(false);
        doorOpen.setVisible(false);

        // Key names double as their labels. Indices 0..9 are digits, 10 is Erase and 11 is OK, and
        // the click listener below branches on exactly these indices.
        String[] textON = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "Erase", "OK"};
        for (int i = 0; i < textON.length; i++) {
            Actor btn = findActor( textON[i]);
            // The two word keys get font size 37.3 and the digit keys 44.874. Labels are added to
            // secretBig, so they show and hide with the keypad.
            Label lable = getLable(0, 0, btn, i == 10 || i == 11 ? 37.3f : 44.874f, textON[i], Align.center);
            lable.setTouchable(Touchable.enabled);
            secretbig.addActor(lable);
            btn.setTouchable(Touchable.enabled);
        }

        // Typed digits, held in an array so the listeners can replace the string.
        final String[] numText = {""};
        final Actor text2 = findActor( "yuanjiaojuxing_4");
        final Label label = new Label("", numStyle);
        // The display sits inside yuanjiaojuxing_4, inset 50 px from its left edge, left-aligned
        // and wrapping at font scale 0.6. It ignores touches so taps reach the keys beneath.
        label.setBounds(text2.getX() + 50, text2.getY(), text2.getWidth() - 50, text2.getHeight());
        label.setAlignment(Align.left);
        label.setWrap(true);
        label.setFontScale(0.6f);
        label.setTouchable(Touchable.disabled);
        secretbig.addActor(label);

        for (int m = 0; m < textON.length; m++) {
            final int finalM = m;
            final Label curNum = label;
            final Actor actor = findActor( textON[finalM]);
            actor.setTouchable(Touchable.enabled);
            actor.addListener(
                    new ButtonListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            if (isPass || Constant.LOCKON) return;
                            Actor et = null;
                            if (finalM < 10) {
                                et = findActor( finalM + "");
                                // countN is inherited. A digit is appended only while it is below
                                // 11, so at most 11 digits are kept and further presses just
                                // redraw the same text.
                                if (countN < 11) {
                                    numText[0] += finalM;
                                    countN++;
                                }
                                curNum.setText(numText[0]);
                            } else if (finalM == 10) {
                                et = findActor( "Erase");
                                // Erase empties both the string and the counter, so a fresh 11
                                // digits can be typed.
                                numText[0] = "";
                                countN = 0;
                                curNum.setText("");
                            } else {
                                et = findActor( "OK");
                                // The whole string must equal 1024, so 01024 or 10240 fail. A
                                // wrong code calls disPass on OK but keeps the typed digits until
                                // Erase.
                                if (numText[0].equals("1024")) {
                                    customPass(1f);
                                    doorClose.setVisible(false);
                                    doorOpen.setVisible(true);
                                    secretbig.setVisible(false);
                                    secret.setVisible(false);
                                } else {
                                    disPass(actor);
                                }
                            }
                            // et is always the key that was pressed, re-enabled after every press.
                            et.setTouchable(Touchable.enabled);
                        }
                    }
            );
        }

        secret.setTouchable(Touchable.enabled);
        secret.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // secret toggles the keypad open and closed.
                boolean visible = secretbig.isVisible();
                secretbig.setVisible(!visible);
            }
        });

        findActor( "bg").setTouchable(Touchable.enabled);
        findActor( "bg").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // A click on bg only closes the keypad and never opens it.
                boolean visible = secretbig.isVisible();
                if (visible) {
                    secretbig.setVisible(!visible);
                }
            }
        });

        findActor( "laji").setVisible(false);

    }

    private void level_126() {
        Log.d(TAG, "initUi level_126");
    }

    private void level_127() {
        Log.d(TAG, "initUi level_127");
        // Progress flags in one-element arrays so the listeners can set them. Every successful
        // drop recomputes fire, mucai and shuiqi from all three flags; shuiqi shows only when
        // water and fire are both set.
        boolean[] isWood = {false};
        boolean[] isFire = {false};
        boolean[] isWater = {false};
        Actor pot = findActor( "pot");
        Actor polymer = findActor( "Image_4");
        final Actor water = findActor( "water");
        Actor oil = findActor( "oil");
        final Actor wood = findActor( "wood");
        final Actor lighter = findActor( "lighter");
        Actor fire = findActor( "fire");
        Actor mucai = findActor( "mucai");
        Actor shuiqi = findActor( "shuiqi");

        fire.setVisible(isFire[0]);
        mucai.setVisible(isWood[0]);
        shuiqi.setVisible(isWater[0] && isFire[0]);

        Actor titleActor = findUiActor("title");
        // Image_4 and water are both set to the title's Y minus 1.4 times the viewport's getModY
        // value, so their height follows the title in the UI layer.
        float temp = titleActor.getY() - game.getViewport().getModY() * 1.4f;
        Gdx.app.log("yxk", temp + "");
        Gdx.app.log("yxk", polymer.getY() + "");
        polymer.setY(temp);
        water.setY(temp);

        water.setTouchable(Touchable.enabled);
        water.setTouchable(Touchable.enabled);
        water.addListener(new MyActorGestureListener() {
            float sx, sy;
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                sx = oil.getX();
                sy = oil.getY();
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // A water drop within margin 5 of the pot hides water and sets its flag.
                // customPass runs here only if fire is already set; a missed water drop stays
                // where it was released.
                if (Collision.isCollision(water, pot, 5)) {
                    water.setVisible(false);
                    isWater[0] = true;
                    fire.setVisible(isFire[0]);
                    mucai.setVisible(isWood[0]);
                    shuiqi.setVisible(isWater[0] && isFire[0]);
                    if (isWater[0] && isFire[0]) {
                        customPass(pot);
                    }
                }
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                water.setPosition(water.getX() + deltaX, water.getY() + deltaY);
            }

        });

        wood.setTouchable(Touchable.enabled);
        wood.addListener(new MyActorGestureListener() {
            float sx, sy, scale;

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                // Wood shrinks to 0.8 while held. Its previous scale and lower-left corner are
                // saved and restored on a miss.
                scale = wood.getScaleX();
                wood.setScale(0.8f);
                sx = wood.getX();
                sy = wood.getY();
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (Collision.isCollision(wood, pot, 5)) {
                    wood.setVisible(false);
                    isWood[0] = true;
                    fire.setVisible(isFire[0]);
                    mucai.setVisible(isWood[0]);
                    shuiqi.setVisible(isWater[0] && isFire[0]);
                } else {
                    wood.setScale(scale);
                    wood.setPosition(sx, sy);
                }
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                wood.setPosition(wood.getX() + deltaX, wood.getY() + deltaY);
            }
        });

        lighter.setTouchable(Touchable.enabled);
        lighter.addListener(new MyActorGestureListener() {
            float sx, sy, scale;
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                scale = lighter.getScaleX();
                lighter.setScale(1f);
                sx = lighter.getX();
                sy = lighter.getY();
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (Collision.isCollision(lighter, pot, 5)) {
                    // The lighter sets fire only when wood is already in the pot; otherwise
                    // disPass is called. customPass runs here if water is also in. Either way the
                    // lighter returns to its saved scale and position.
                    if (isWood[0] == true) {
                        isFire[0] = true;
                        fire.setVisible(isFire[0]);
                        mucai.setVisible(isWood[0]);
                        shuiqi.setVisible(isWater[0] && isFire[0]);
                        if (isWater[0] && isFire[0]) {
                            customPass(pot);
                        }
                    } else {
                        disPass(lighter);
                    }
                }
                lighter.setScale(scale);
                lighter.setPosition(sx, sy);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                lighter.setPosition(lighter.getX() + deltaX, lighter.getY() + deltaY);
            }
        });

        oil.setTouchable(Touchable.enabled);
        oil.addListener(new MyActorGestureListener() {
            float sx, sy, scale;
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                scale = oil.getScaleX();
                oil.setScale(0.7f);
                sx = oil.getX();
                sy = oil.getY();
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Oil dropped on the pot always calls disPass, and it goes back to its start on
                // every release.
                if (Collision.isCollision(oil, pot, 5)) {
                    disPass(oil);
                }
                oil.setScale(scale);
                oil.setPosition(sx, sy);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                oil.setPosition(oil.getX() + deltaX, oil.getY() + deltaY);
            }
        });
    }

    private void level_128() {
        Log.d(TAG, "initUi level_128");
    }

    private void level_129() {
        Log.d(TAG, "initUi level_129");
    }

    private void level_130() {
        // Three Spine actors from animation 35 use the skins bei, hu and tong, each with an
        // invisible touch area routed to TapWrong. A vertical swipe by a second finger plays an
        // animation on all three and swaps those areas with a TapRight area over the middle one.
        Log.d(TAG, "initUi level_130");
        // Centre of each Spine actor inside Panel_1, in the same order as name.
        float[][] positon = {
                {145, 463},
                {524, 289},
                {393, 670}
        };
        // Width and height of each touch area; each area is centred horizontally on its actor and
        // 50 px below the actor's Y.
        float[][] click = {
                {200, 300},
                {200, 200},
                {350, 350}
        };
        String[] name = {
                "bei",
                "hu",
                "tong"
        };
        final MySpineActor[] mos = new MySpineActor[3];
        final Group gro = (Group) findActor( "Panel_1");
        final Actor[] actor = new Actor[3];
        for (int i = 0; i < name.length; i++) {
            mos[i] = game.animationManager.createSpineActor(35);
            mos[i].getSkeleton().setSkin(name[i]);
            gro.addActor(mos[i]);
            mos[i].setPosition(positon[i][0], positon[i][1], Align.center);

            Actor touch = new Actor();
            touch.setSize(click[i][0], click[i][1]);
            touch.setPosition(mos[i].getX(Align.center), mos[i].getY() - 50, Align.center);
            gro.addActor(touch);
            actor[i] = touch;
            // The actor's corner is converted from Panel_1's space to its parent's and passed to
            // TapWrong as the feedback point.
            Vector2 vector2 = new Vector2(mos[i].getX(),mos[i].getY());
            gro.localToParentCoordinates(vector2);
            TapWrong(touch, vector2.x, vector2.y);
        }

        gro.setTouchable(Touchable.enabled);
        final boolean[] lock = {false};

        // The right area is 150 by 150 over mos[1], the hu skin, and stays untouchable until the
        // first accepted swipe.
        final Actor actor2 = new Actor();
        actor2.setSize(150, 150);
        actor2.setPosition(mos[1].getX(Align.center), mos[1].getY() - 50, Align.center);
        gro.addActor(actor2);
        TapRight(actor2, 360, 640);
        actor2.setTouchable(Touchable.disabled);

        final boolean[] flag = {true};
        // lock is cleared when mos[0] completes an animation; touchDragged starts all three at
        // once.
        mos[0].getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                super.complete(entry);
                lock[0] = false;
            }
        });
        // Registered on Panel_1 itself so drags anywhere on it are seen; touchDown returns true so
        // that touchDragged keeps arriving for that pointer.
        gro.addListener(new InputListener() {
            float oriY;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (isPass || lock[0]) {
                    return true;
                }
                oriY = y;
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                if (isPass || lock[0]) {
                    return;
                }
                //仅响应第二根手指的滑动
                if (event.getPointer() < 1) return;
                // Direction is measured from oriY. A drop of more than 50 proceeds only while
                // actor2 is untouchable, and a rise of more than 50 only while it is touchable, so
                // accepted swipes alternate. Example: oriY 400 and y 330 gives 70 and proceeds
                // while actor2 is disabled.
                if (oriY - y > 50) {
                    if (actor2.isTouchable()) return;
                } else if (oriY - y < -50) {
                    if (!actor2.isTouchable())
                        return;
                } else { //未滑动
                    return;
                }
                // With flag true, the wrong areas are disabled, actor2 is enabled and animation
                // bei plays. With flag false the reverse happens and bei2 plays. flag then flips,
                // and lock holds further swipes until mos[0] completes.
                for (Actor a : actor) {
                    a.setTouchable(flag[0] ? Touchable.disabled : Touchable.enabled);
                }
                lock[0] = true;
                actor2.setTouchable(flag[0] ? Touchable.enabled : Touchable.disabled);
                for (int i = 0; i < 3; i++) {
                    mos[i].setAnimation(flag[0] ? name[0] : "bei2", false);
                }
                flag[0] = !flag[0];
            }
        });
    }

    private void level_131() {
        // s1..s4 must be tapped in the order given by right, and the hand and cicle markers 1..4
        // show the current step. From the third correct tap on, Panel_6 is shown in the UI layer
        // and can be dragged onto Panel_2 to play Spine animation 34. The fourth correct tap calls
        // customPass.
        Log.d(TAG, "initUi level_131");
        final Actor hand[] = new Actor[4];
        final Actor cicle[] = new Actor[4];
        // Only the first hand and circle start visible.
        for (int i = 0; i < 4; i++) {
            hand[i] = findActor(((i + 1) + ""));
            cicle[i] = findActor((i + 1) + "a");
            if (i == 0) {
                hand[i].setVisible(true);
                cicle[i].setVisible(true);
            } else {
                hand[i].setVisible(false);
                cicle[i].setVisible(false);
            }
        }


        //提示
        Group add = (Group) findActor( "Panel_6");
        gameScreen.addUiActor(add, "levelseventmp");
        Actor hint = gameScreen.findUiActor("hint");
        Vector2 vector2 = new Vector2(hint.getX(),hint.getY());
        gameScreen.group.localToParentCoordinates(vector2);
        add.setPosition(vector2.x,vector2.y);
        Actor fangdajing_1 = add.findActor( "fangdajing_1");
        fangdajing_1.setVisible(false);
        add.setVisible(false);

        final Actor panelmodel = findActor( "Panel_2");

        //进度
        final int[] index = {0};
        // Expected sequence by step: s2 (index 1), then s3, s1 and s4.
        int[] right = {1, 2, 0, 3};

        final MySpineActor  a32 = game.animationManager.createSpineActor(34);
        a32.setVisible(false);
        a32.setPosition(panelmodel.getX(Align.center), panelmodel.getY(Align.center), Align.center);
        addActor(a32);
        for (int i = 0; i < 4; i++) {
            final int finalI = i;
            final Actor actor = findActor( "s" + (i + 1));
            // index1 and index2 are the same array as index, so advancing or resetting through
            // either changes both.
            final int[] index1 = index;
            final Group panel_6 = add;
            final MySpineActor ani = a32;
            final int[] rightArr = right;
            final int[] index2 = index;
            actor.setTouchable(Touchable.enabled);
            actor.addListener(new MyActorGestureListener() {
                Vector2 vector21 = new Vector2();
                Vector2 vector22 = new Vector2();
                Rectangle rect1 = new Rectangle();
                Rectangle rect2 = new Rectangle();
                @Override
                public void tap(InputEvent event1, float x, float y, int count, int button) {
                    super.tap(event1, x, y, count, button);
                    // Only pointer 0 taps count, and nothing responds while passed or locked.
                    if (event1.getPointer() != 0)return;
                    if (isPass)return;
                    if (Constant.LOCKON) return;
                    if (finalI == rightArr[index1[0]]) {
                        hand[index2[0]].setVisible(false);
                        cicle[index2[0]].setVisible(false);
                        index2[0]++;
                        // The test is index above 2, so it is true after the third correct tap and
                        // again after the fourth; each time it raises and shows Panel_6 and adds a
                        // drag listener.
                        if (index2[0] > 2) {
                            panel_6.toFront();
                            panel_6.setVisible(true);
                            panel_6.addListener(new MyActorGestureListener(){
                                @Override
                                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                                    super.pan(event, x, y, deltaX, deltaY);
                                    panel_6.setPosition(panel_6.getX() + deltaX, panel_6.getY() + deltaY);
                                    fangdajing_1.setVisible(true);
                                    // Both panels' lower-left corners are converted to stage
                                    // coordinates so actors under different parents compare in one
                                    // space. When the rectangles meet within margin 50, ani plays
                                    // once and Panel_6 drops its listeners and leaves the stage.
                                    vector21.set(panel_6.getX(), panel_6.getY());
                                    vector22.set(panelmodel.getX(), panelmodel.getY());
                                    panel_6.getParent().localToStageCoordinates(vector21);
                                    panelmodel.getParent().localToStageCoordinates(vector22);
                                    rect1.set(vector21.x, vector21.y, panel_6.getWidth(), panel_6.getHeight());
                                    rect2.set(vector22.x, vector22.y, panelmodel.getWidth(), panelmodel.getHeight());
                                    if (Collision.isCollision(rect1,rect2, 50)) {
                                        ani.setVisible(true);
                                        ani.setAnimation("animation", false);
                                        panel_6.clearListeners();
                                        panel_6.remove();
                                    }
                                }
                                @Override
                                public void tap(InputEvent event1, float x, float y, int count, int button) {
                                    super.tap(event1, x, y, count, button);
                                    // A first-finger tap on the revealed panel clears its actions
                                    // and calls gameScreen.clickHint.
                                    if (event1.getPointer() >= 1) return;
                                    event1.getListenerActor().getActions().clear();
                                    gameScreen.clickHint();
                                }
                            });
                        }
                        // Index 4 means all four steps are done; otherwise the next marker pair is
                        // shown.
                        if (index2[0] > 3) {
                            customPass(360, 640, Var.PASS_DELAY);
                        } else {
                            hand[index2[0]].setVisible(true);
                            cicle[index2[0]].setVisible(true);
                        }
                    } else {
                        // A wrong tap restarts the sequence from step 0 and calls disPassAndReturn
                        // on the tapped actor.
                        index1[0] = 0;
                        disPassAndReturn(actor);
                    }
                }
            });
        }
    }

    private void level_132() {
        // A fling on check with velocityY below -300 and velocityX above -500 moves Sprite_1 up
        // 200 over 1 s and Sprite_3 down 120 in 1/20 s, then calls customPass with 1.2. Flings
        // outside those limits do nothing.
        Log.d(TAG, "initUi level_132");
        final Actor bowknot = findActor( ("Sprite_3"));
        final Actor balloon = findActor( ("Sprite_1"));
        final Actor actor3 = findActor( "check");
        actor3.setTouchable(Touchable.enabled);
        bowknot.setTouchable(Touchable.disabled);
        actor3.addListener(new MyActorGestureListener() {
            @Override
            public void fling(InputEvent event, float velocityX, float velocityY, int button) {
                super.fling(event, velocityX, velocityY, button);
                if (Constant.LOCKON || isPass) return;
                if (velocityY < -300 && velocityX > -500) {
                    bowknot.setTouchable(Touchable.disabled);
                    balloon.addAction(Actions.moveBy(0, 200, 1));
                    bowknot.addAction(Actions.moveBy(0, -120, 1 / 20f));
                    customPass(1.2f);
                }
            }
        });
    }

    private void level_133() {
        // One shared gesture listener goes on actors 3, 2 and 1 after their existing listeners are
        // cleared. Each can be dragged and snaps back on release, while a tap on Panel_1 shows d_1
        // and calls customPass.
        Log.d(TAG, "initUi level_133");
        final MyActorGestureListener listener = new MyActorGestureListener() {
            // scale, cx and cy are shared by the three actors because one listener instance serves
            // them all; they hold whatever the latest touchDown recorded.
            float scale;
            float cx, cy;

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (isPass) return;
                if (Constant.LOCKON) return;
                // Touches after the first pointer are ignored.
                if (pointer > 0) return;
                Actor listener = event.getListenerActor();
                listener.toFront();
                scale = listener.getScaleX();
                // The held scale depends on the name: 1 gets 0.8, 2 gets 1.1 and 3 gets 1.2.
                if (listener.getName().equals("1")) {
                    listener.setScale(0.8f);
                } else if (listener.getName().equals("2")) {
                    listener.setScale(1.1f);
                } else if (listener.getName().equals("3")) {
                    listener.setScale(1.2f);
                }
                cx = listener.getX();
                cy = listener.getY();
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (isPass) return;
                if (Constant.LOCKON) return;
                Actor listener = event.getListenerActor();
                listener.setPosition(listener.getX() + deltaX, listener.getY() + deltaY);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (isPass) return;
                if (Constant.LOCKON) return;
                Actor tar = event.getListenerActor();
                // Release restores the scale and corner saved at touch down, so these actors can
                // never be left elsewhere.
                tar.setScale(scale);
                tar.setPosition(cx, cy);
            }
        };
        Actor list = findActor( "3");
        list.setTouchable(Touchable.enabled);
        // clearListeners removes whatever was attached before, leaving the shared listener as the
        // only one.
        list.clearListeners();
        list.addListener(listener);

        list = findActor( "2");
        list.setTouchable(Touchable.enabled);
        list.clearListeners();
        list.addListener(listener);

        list = findActor( "1");
        list.setTouchable(Touchable.enabled);
        list.clearListeners();
        list.addListener(listener);

        final Actor head = findActor("d_1");
        head.setVisible(false);

        final Actor click = findActor( "Panel_1");
        click.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                head.setVisible(true);
                customPass(360, 640, Var.PASS_DELAY);
                // The tap listener removes itself after the first tap, so customPass is called
                // once.
                click.clearListeners();
            }
        });
    }

    private void level_134() {
        // hook is dragged onto check. A hit snaps it 17 px right and 32 px up from check's corner,
        // rotates it 180 degrees over 1 s and calls customPass on check with 2. bottle goes
        // through LevelManager's dragWrongGood.
        Log.d(TAG, "initUi level_134");
        final Actor hook = findActor( "hook");
        final Actor check = findActor( "check");
        final Actor fishing = findActor("fishing");
        final Vector2 startposition = new Vector2(hook.getX(), hook.getY());
        final Vector2 endposition = new Vector2(check.getX() + 17, check.getY() + 32);
        hook.setTouchable(Touchable.enabled);
        hook.addListener(new MyActorGestureListener() {
            // Set on the first hit and never reset, so every later release also takes the snap
            // branch.
            boolean ishookRight = false;

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (isPass) return;
                if (Constant.LOCKON) return;
                hook.toFront();
                hook.setPosition(hook.getX() + deltaX, hook.getY() + deltaY);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (isPass) return;
                if (Constant.LOCKON) return;
                // Margin 5 is used for the hit test; a miss returns the hook to its layout corner.
                if (Collision.isCollision(hook, check, 5)) {
                    ishookRight = true;
                }
                if (ishookRight == false) {
                    hook.setPosition(startposition.x, startposition.y);
                } else {
                    hook.setPosition(endposition.x, endposition.y);
                    hook.addAction(Actions.rotateBy(180, 1));
                    customPass(check, 2f);
                }
            }
        });

        final Actor bottle = findActor( "bottle");
        dragWrongGood(bottle);
    }

    private void level_135() {
        // Like level_126, 128, 129 and 136 to 140, this only writes its log line and wires
        // nothing.
        Log.d(TAG, "initUi level_135");
    }

    private void level_136() {
        Log.d(TAG, "initUi level_136");
    }

    private void level_137() {
        Log.d(TAG, "initUi level_137");
    }

    private void level_138() {
        Log.d(TAG, "initUi level_138");
    }

    private void level_139() {
        Log.d(TAG, "initUi level_139");
    }

    private void level_140() {
        Log.d(TAG, "initUi level_140");

    }
}
