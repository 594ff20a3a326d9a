/*
 * Sets up the touch logic for a run of puzzle levels on a libGDX scene2d stage. Each private level
 * method looks up actors by name, hides or repositions some of them, and attaches gesture or
 * button listeners that call customPass on success or disPass on a wrong move; both come from
 * LevelManager. State that must outlive one listener call, such as counters, saved start
 * positions, flags and frame timers, lives in package-private fields at the end of the class and
 * is shared by every level method. Several levels add a bare Actor whose act method runs every
 * frame to poll a timer or Var.ORIENTATION. Many handlers return early while Constant.LOCKON is
 * set, and level_184 sets that flag itself before its pass animation.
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
import com.dalsadex.braincrack.utils.MathUtil;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * Holds the setup methods level_181 to level_200 and one public helper,
 * DragAndShowNoCheckAnimation; many levels hand their wiring to LevelManager helpers such as
 * TapRight, DragAndReturn or TapAndShow.
 */
public class LevelTen extends LevelManager {

    /**
     * A counting level: the box and boxBack pair can be dragged, two buttons step countN down or
     * up, and ok passes only when countN is 4 and the box has been moved far enough from where it
     * started.
     */
    private void level_181() {
        Log.d(TAG, "initUi level_121");
        Actor box = findActor("box");
        Actor boxBack = findActor("boxBack");
        // The start position is stored in a field so the touchUp listener can measure how far the
        // box has been dragged.
        boxPosition = new Vector2(box.getX(), box.getY());
        isboxMove = false;
        box.setTouchable(Touchable.enabled);
        box.addListener(new MyActorGestureListener() {
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                box.toFront();
                // boxBack gets the same delta as box, so the two move as one piece and keep their
                // offset.
                box.setPosition(box.getX() + deltaX, box.getY() + deltaY);
                boxBack.setPosition(boxBack.getX() + deltaX, boxBack.getY() + deltaY);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // The flag latches: once enoughDistance reports the 100-unit threshold is met it
                // stays true, even if the box is later dragged back.
                if (!isboxMove) {
                    isboxMove = enoughDistance(box, boxPosition, 100f);
                }
            }
        });
        Actor duobianxing = findActor("duobianxing_2");
        Actor duobianxingKaobei = findActor("duobianxing_2_kaobei");
        // The label starts at the right edge of duobianxing_2.
        Vector2 vector = new Vector2(duobianxing.getX() + duobianxing.getWidth(), duobianxing.getY());
        Label numLabel = new Label("0", numStyle);
        addActor(numLabel);
        numLabel.setFontScale(1.18f, 1.18f);
        // The label width is the gap between the two buttons: with duobianxing_2 at x 100 and
        // width 80 and the copy at x 300, the label is 120 wide and starts at x 180.
        numLabel.setSize(duobianxingKaobei.getX() - (duobianxing.getX() + duobianxing.getWidth()), duobianxing.getHeight());
        numLabel.setPosition(vector.x, vector.y);
        numLabel.setAlignment(Align.center);
        numLabel.setWrap(true);
        String[] ss = {"duobianxing_2", "duobianxing_2_kaobei"};

        for (int i = 0; i < 2; i++) {
            Actor button = findActor(ss[i]);
            button.setTouchable(Touchable.enabled);
            // Captured per iteration: index 0 is the decrement button, index 1 the increment
            // button.
            int curClickIndex = i;

            button.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (Constant.LOCKON) {
                        return;
                    }
                    if (isPass) {
                        return;
                    }
                    // Decrementing stops at 0, so the counter never goes negative; incrementing
                    // has no upper limit.
                    if (curClickIndex == 0 && countN > 0) {
                        countN--;
                    } else if (curClickIndex == 1) {
                        countN++;
                    }
                    // isJustPos is true only while countN is 10 or more.
                    if (countN <= 9) {
                        isJustPos = false;
                    } else {
                        if (!isJustPos) {
                            isJustPos = true;
                        }
                    }
                    numLabel.setText("" + countN);
                }
            });
        }
        //点击确定按钮
        Actor ok = findActor("ok");
        ok.setTouchable(Touchable.enabled);
        ok.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (Constant.LOCKON) {
                    return;
                }
                // Both conditions must hold: a count of 4 with the box still in place resets the
                // count to 0 and counts as a wrong answer.
                if (countN == 4 && isboxMove) {
                    // 判断countN的值
                    customPass(ok);
                } else {
                    countN = 0;
                    numLabel.setText("" + countN);
                    disPass(ok);
                }
            }
        });
        //点击清空
        Actor clear = findActor("clear");
        clear.setTouchable(Touchable.enabled);
        clear.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (Constant.LOCKON) {
                    return;
                }
                // Clearing only resets the counter and its label; unlike a wrong ok press it does
                // not call disPass.
                countN = 0;
                numLabel.setText("" + countN);
            }
        });
    }


    /**
     * A merge level: four blobs start with sizes 6, 2, 1 and 3, and dragging one onto another
     * folds the smaller into the larger; tapping a blob passes once it holds the whole total of
     * 12.
     */
    private void level_182() {
        Log.d(TAG, "initUi level_122");
        Actor[] water = new Actor[4];
        // One width per possible size from 1 to 12, read as widthx[size - 1]; the sizes add up to
        // 12, so the index stays within 0 to 11.
        float[] widthx = new float[]{91f, 120f, 155f, 180f, 201f, 231f, 251f, 271f, 291f, 311f, 331f, 351f};
        // All four listeners share this array, so a merge made while dragging one blob is visible
        // to every other blob.
        final int[] size = new int[]{6, 2, 1, 3};

        for (int i = 1; i <= 4; i++) {
            water[i - 1] = findActor("Image_" + i);
            Gdx.app.log("yxk", "Image_" + i);
        }
        for (int i = 0; i < 4; i++) {
            water[i].setTouchable(Touchable.enabled);
            int finalI = i;
            water[i].addListener(new MyActorGestureListener() {
                // Per-listener marker: -1 means no merge has happened yet in the current pan
                // event; otherwise it holds the index of the blob that grew.
                int num = 0;

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchDown(event, x, y, pointer, button);
                    num = -1;
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    super.pan(event, x, y, deltaX, deltaY);
                    // Only the dragged blob moves; the others stay where they are.
                    water[finalI].setPosition(water[finalI].getX() + deltaX, water[finalI].getY() + deltaY);
                    for (int j = 0; j < 4; j++) {
                        if (j != finalI) {
                            // Hidden blobs are skipped so a blob that was already absorbed cannot
                            // be merged again, and the num == -1 test allows at most one merge per
                            // pan event.
                            if (water[j].isVisible() && Collision.isCollision(water[finalI], water[j], 20f) && num == -1) {
                                // Ties go to the blob that is not being dragged: dropping size 1
                                // onto size 2 makes the target 3 and hides the dragged one.
                                if (size[j] >= size[finalI]) {
                                    size[j] += size[finalI];
                                    size[finalI] = 0;
                                    num = j;
                                    water[finalI].setVisible(false);//隐藏
                                } else {
                                    // When the dragged blob is bigger it absorbs the target, and
                                    // the target is hidden instead.
                                    size[finalI] += size[j];
                                    size[j] = 0;
                                    num = finalI;
                                    water[j].setVisible(false);//隐藏
                                }
                            }
                        }
                    }
                    if (num != -1) {
                        // The surviving blob is resized from the table with height 1.5 times
                        // width; for the size-3 example it becomes 155 by 232.5.
                        water[num].setSize(widthx[size[num] - 1], widthx[size[num] - 1] * 1.5f);
                        // The marker is cleared so the next pan event can merge again.
                        num = -1;
                    }
                }

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    super.tap(event, x, y, pointer, button);
                    // 12 is the sum of all starting sizes, so only a blob that has absorbed all
                    // three others passes; tapping any smaller blob fails.
                    if (size[finalI] >= 12) {
                        customPass(water[finalI]);
                    } else {
                        disPass(water[finalI]);
                    }
                }
            });
        }
    }


    /**
     * A reach level: the hand is pulled down on a stretching shensuo arm, and letting go while the
     * hand overlaps the banana passes; dragging the banana itself off normal fails and locks the
     * banana.
     */
    private void level_183() {
        Log.d(TAG, "initUi level_123");
        Actor hand = findActor("hand");
        Actor shensuo = findActor("shensuo");
        Actor banana = findActor("banana");
        Actor angry = findActor("angry");
        Actor normal = findActor("normal");

        angry.setVisible(false);
        shensuo.toFront();
        hand.toFront();
        banana.toFront();

        shensuo.setOrigin(Align.top);
        // The hand's start position is where it is clamped to and animated back to on release.
        final float statrY = hand.getY();
        final float statrX = hand.getX();

        // The arm's original size and position are the base for stretching in pan and the target
        // of the retract animation.
        final float shensuoH = shensuo.getHeight();
        final float shensuoW = shensuo.getWidth();
        final float shensuoY = shensuo.getY();
        final float shensuoX = shensuo.getX();

        banana.setTouchable(Touchable.enabled);

        banana.addListener(new MyActorGestureListener() {

            // Per-listener latch so the failure runs only once; later pans on the banana are
            // ignored.
            boolean isLock = false;

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (Constant.LOCKON) {
                    return;
                }
                if (!isLock) {
                    banana.setPosition(banana.getX() + deltaX, banana.getY() + deltaY);
                    // The banana fails as soon as it stops overlapping normal within the 5-unit
                    // margin, so a small nudge inside normal is still allowed.
                    if (!Collision.isCollision(banana, normal, 5)) {
                        isLock = true;
                        angry.setVisible(true);
                        disPass(banana);
                        normal.setVisible(false);
                        disPassAndReturn(banana);
                    }
                }
            }

            @Override
            public void tap(InputEvent event, float x, float y, int pointer, int button) {
                super.tap(event, x, y, pointer, button);
                // Any tap on the banana counts as a wrong move.
                disPass(banana);
            }
        });

        hand.setTouchable(Touchable.enabled);
        hand.addListener(new MyActorGestureListener() {

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (Constant.LOCKON) {
                    return;
                }
                // Any retract still running is stopped first, so the new moveTo and sizeTo actions
                // start from the current pose.
                hand.clearActions();
                shensuo.clearActions();

                if (Collision.isCollision(hand, banana, 5)) {
                    // On a hit the hand and arm retract over 1.2 seconds while the banana is
                    // lifted by the current stretch, shensuo.getHeight() - shensuoH, so it rises
                    // with the hand.
                    customPass(banana, 1.5f);
                    hand.addAction(Actions.moveTo(statrX, statrY, 1.2f));
                    shensuo.addAction(Actions.parallel(
                            Actions.sizeTo(shensuoW, shensuoH, 1.2f),
                            Actions.moveTo(shensuoX, shensuoY, 1.2f)
                    ));
                    banana.addAction(Actions.sequence(Actions.moveBy(0f, shensuo.getHeight() - shensuoH, 1.2f)));
                } else {
                    hand.addAction(Actions.moveTo(statrX, statrY, 1.2f));
                    shensuo.addAction(Actions.parallel(
                            Actions.sizeTo(shensuoW, shensuoH, 1.2f),
                            Actions.moveTo(shensuoX, shensuoY, 1.2f)
                    ));
                }

            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (Constant.LOCKON) {
                    return;
                }
                // Math.min keeps the hand from rising above its start, so it can only be pulled
                // down.
                float min = Math.min(hand.getY() + deltaY, statrY);
                // The lower limit puts the hand 50 units below the top of the banana; with the
                // banana top at 500 the hand cannot go below y 450.
                if (min < banana.getY() + banana.getHeight() - 50f) {
                    min = banana.getY() + banana.getHeight() - 50f;
                }
                hand.setPosition(statrX, min);
                // The arm grows by exactly how far the hand has dropped: moving from statrY 900 to
                // 800 makes it shensuoH + 100 tall.
                shensuo.setHeight(shensuoH - min + statrY);
                // Lowering y by the same growth keeps the arm's top edge fixed while its bottom
                // follows the hand.
                shensuo.setY(shensuoY - shensuo.getHeight() + shensuoH);
            }
        });
    }

    /**
     * A weather level: merging two of three clouds makes a gray cloud, merging the gray cloud with
     * the last cloud makes a black cloud that drifts into place and shows rain, which passes; two
     * other items only snap back with a fail, except that dropping Image_8 on check first shows an
     * emptying animation.
     */
    private void level_184() {
        Log.d(TAG, "initUi level_124");
        Actor cloudGrayActor = findActor("cloudGray");
        Actor cloudBlack = findActor("cloudBlack");
        Actor rain = findActor("rain");
        Actor shirun = findActor("shirun");
        Actor shuiImage;
        Actor kongtong;

        kongtong = findActor("kongtong");
        Actor kongtong2 = findActor("kongtong2");
        shuiImage = findActor("shui");
        Actor check = findActor("check");

        // Every state image starts hidden; they are revealed only by the drops and merges below.
        kongtong.setVisible(false);
        kongtong2.setVisible(false);
        shuiImage.setVisible(false);
        cloudGrayActor.setVisible(false);
        cloudBlack.setVisible(false);
        rain.setVisible(false);
        shirun.setVisible(false);

        Actor image9 = findActor("Image_9");
        image9.setTouchable(Touchable.enabled);
        image9.addListener(new MyActorGestureListener() {
            // Saved on touchDown so the item can be dragged at scale 1 and put back exactly as it
            // was on touchUp.
            float scale;
            float sx;
            float sy;

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                Actor listenerActor = event.getListenerActor();
                scale = listenerActor.getScaleX();
                listenerActor.setScale(1);
                sx = listenerActor.getX();
                sy = listenerActor.getY();
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                Actor listenerActor = event.getListenerActor();
                listenerActor.setScale(scale);
                listenerActor.setPosition(sx, sy);
                // Image_9 never leads to a pass: every release returns it and calls disPass.
                disPass(listenerActor);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (Constant.LOCKON) {
                    return;
                }

                Actor listenerActor = event.getListenerActor();
                listenerActor.setPosition(listenerActor.getX() + deltaX, listenerActor.getY() + deltaY);
            }
        });

        Actor shuitong = findActor("Image_8");
        shuitong.setTouchable(Touchable.enabled);
        Actor shui = shuiImage;
        shuitong.addListener(new MyActorGestureListener() {
            float scale, sx, sy;

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                Actor listenerActor = event.getListenerActor();
                scale = listenerActor.getScaleX();
                listenerActor.setScale(1);
                sx = listenerActor.getX();
                sy = listenerActor.getY();
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                Actor listenerActor = event.getListenerActor();
                listenerActor.setPosition(listenerActor.getX() + deltaX, listenerActor.getY() + deltaY);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                // A drop on check hides the item, shows kongtong and shui, fades shui over 1.5
                // seconds and then swaps kongtong for kongtong2.
                if (Collision.isCollision(check, shuitong, 10)) {
                    shuitong.setVisible(false);
                    kongtong.setVisible(true);
                    shui.setVisible(true);

                    shui.addAction(Actions.sequence(Actions.fadeOut(1.5f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            kongtong.setVisible(false);
                            kongtong2.setVisible(true);
                        }
                    })));
                }

                // The item is returned and disPass is called after every release, whether or not
                // it hit check.
                shuitong.setPosition(sx, sy);
                shuitong.setScale(scale);
                disPass(shuitong);
            }
        });

        // Counts cloud states: 3 at the start, 2 after the first merge, and 1 once the black cloud
        // has formed.
        cloudNum = 3;
        Actor[] clouds = new Actor[3];
        for (int i = 0; i < 3; i++) {
            clouds[i] = findActor("cloud" + (i + 1));
        }
        // The third cloud is moved 80 units down before the layout is read.
        clouds[2].setY(clouds[2].getY() - 80);

        // The black cloud's final target is cloud2's center as it stands now, before any drag, so
        // later moves of cloud2 do not change it.
        cloudsMidX = clouds[1].getX(Align.center);
        cloudsMidY = clouds[1].getY(Align.center);

        cloudGrayActor.setTouchable(Touchable.enabled);
        cloudGrayActor.addListener(new MyActorGestureListener() {
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                cloudGrayActor.setPosition(cloudGrayActor.getX() + deltaX, cloudGrayActor.getY() + deltaY);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // The gray cloud only reacts in the middle state, after the first merge.
                if (cloudNum == 2) {
                    for (int k = 0; k < 3; k++) {
                        // At that point only one cloud is still visible, so at most one of the
                        // three passes the isVisible test.
                        if (Collision.isCollision(clouds[k], cloudGrayActor, 10) && clouds[k].isVisible()) {
                            // Input is locked before the black cloud animation, so the drag
                            // handlers that check the flag ignore touches while it plays.
                            Constant.LOCKON = true;
                            cloudNum--;

                            clouds[k].setVisible(false);
                            cloudGrayActor.setVisible(false);

                            cloudBlack.setVisible(true);
                            kongtong.setVisible(false);
                            shuiImage.setVisible(false);

                            // The black cloud appears halfway between the two merged centers,
                            // averaged as half of each.
                            cloudBlack.setPosition(cloudGrayActor.getX(Align.center) / 2 + clouds[k].getX(Align.center) / 2, cloudGrayActor.getY(Align.center) / 2 + clouds[k].getY(Align.center) / 2, Align.center);

                            // The black cloud moves to the saved midpoint in 0.7 seconds, then
                            // rain and shirun appear, and customPass runs 0.4 seconds later.
                            cloudBlack.addAction(Actions.addAction(Actions.sequence(
                                    Actions.moveTo(cloudsMidX - cloudBlack.getWidth() / 2f, cloudsMidY - cloudBlack.getHeight() / 2f, 0.7f),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            rain.setVisible(true);
                                            shirun.setVisible(true);
                                        }
                                    }), Actions.delay(0.4f), Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            customPass(cloudBlack);
                                        }
                                    })
                            )));
                        }
                    }
                }
            }
        });

        for (int i = 0; i < 3; i++) {
            clouds[i].setTouchable(Touchable.enabled);
            int finalI = i;
            clouds[i].addListener(new MyActorGestureListener() {

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    super.pan(event, x, y, deltaX, deltaY);
                    clouds[finalI].setPosition(clouds[finalI].getX() + deltaX, clouds[finalI].getY() + deltaY);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);

                    // In the middle state the dragged cloud is the last one left, and dropping it
                    // on the gray cloud finishes the puzzle the same way, with a wider 30-unit
                    // margin.
                    if (cloudNum == 2) {
                        if (Collision.isCollision(clouds[finalI], cloudGrayActor, 30)) {
                            Constant.LOCKON = true;
                            cloudNum--;

                            clouds[finalI].setVisible(false);
                            cloudGrayActor.setVisible(false);
                            kongtong.setVisible(false);
                            shuiImage.setVisible(false);

                            cloudBlack.setVisible(true);
                            cloudBlack.setPosition(cloudGrayActor.getX(Align.center) / 2 + clouds[finalI].getX(Align.center) / 2, cloudGrayActor.getY(Align.center) / 2 + clouds[finalI].getY(Align.center) / 2, Align.center);
                            cloudBlack.addAction(Actions.addAction(Actions.sequence(
                                    Actions.moveTo(cloudsMidX - cloudBlack.getWidth() / 2f, cloudsMidY - cloudBlack.getHeight() / 2f, 0.7f),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            rain.setVisible(true);
                                            shirun.setVisible(true);
                                        }
                                    }), Actions.delay(0.4f), Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            customPass(cloudBlack);
                                        }
                                    })
                            )));
                        }
                    } else {
                        // With three clouds still out, the dragged cloud merges with the first
                        // other visible cloud it overlaps.
                        for (int k = 0; k < 3; k++) {
                            if (k != finalI) {
                                if (clouds[k].isVisible() && Collision.isCollision(clouds[k], clouds[finalI], 10)) {
                                    clouds[finalI].setVisible(false);
                                    clouds[k].setVisible(false);

                                    // The first merge takes cloudNum from 3 to 2, and the gray
                                    // cloud appears at the midpoint of the two hidden clouds.
                                    cloudNum -= 1;
                                    if (cloudNum == 2) {
                                        cloudGrayActor.setVisible(true);
                                        cloudGrayActor.setPosition(clouds[k].getX(Align.center) / 2 + clouds[finalI].getX(Align.center) / 2, clouds[k].getY(Align.center) / 2 + clouds[finalI].getY(Align.center) / 2, Align.center);
                                    }
                                    // Returning stops the scan, so one drop merges only one pair.
                                    return;
                                }
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * A door level: closing the door hides the dog, and the level passes only if the door stays
     * closed past the delay while it has been dragged away from its place; left in place, the door
     * reopens on its own.
     */
    private void level_185() {
        Log.d(TAG, "initUi level_125");
        Actor[] noting = new Actor[3];
        final Actor door = findActor("door");
        final Actor doorOpen = findActor("doorOpen");
        final Actor doorClose = findActor("doorClose");
        final Actor dog = findActor("dog");

        // delay is the number of seconds the door stays closed before the frame timer acts; it
        // starts at 1 and only item 1 raises it to 2.
        delay = 1f;
        // Starts true because the door begins in its original position.
        isdoorIncar = true;//门是否在小车上

        for (int i = 0; i < 3; i++) {
            noting[i] = findActor("Image_" + i);
            onlyDrag(noting[i]);
            // Start positions are stored in notiongP so a wrong drop can snap an item back.
            notiongP[i] = new Vector2(noting[i].getX(), noting[i].getY());
            if (i != 1) {

                int finalI = i;
                noting[i].addListener(new MyActorGestureListener() {
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        super.touchUp(event, x, y, pointer, button);

                        // Items 0 and 2 are decoys: dropping one on the door fails and returns it
                        // to its start.
                        if (Collision.isCollision(noting[finalI], door, 20)) {
                            disPass(noting[finalI]);
                            noting[finalI].setPosition(notiongP[finalI].x, notiongP[finalI].y);
                        }
                    }
                });
            } else {

                int finalI = i;
                noting[i].addListener(new MyActorGestureListener() {

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        super.touchUp(event, x, y, pointer, button);
                        // Item 1 only works while the door is open: it closes the door, sets the
                        // wait to 2 seconds and is used up.
                        if (Collision.isCollision(noting[finalI], door, 20) && isdoorOpen) {
                            delay = 2f;
                            isdoorOpen = false;
                            // Resetting time makes the closed-door wait count from this moment.
                            time = 0;
                            dog.setVisible(isdoorOpen);
                            // The dog is moved 50 units left, so the frame timer's 0.4-second
                            // moveTo later slides it back to its start.
                            dog.setX(dogPosition.x - 50);
                            doorOpen.setVisible(isdoorOpen);
                            doorClose.setVisible(!isdoorOpen);
                            noting[finalI].setVisible(false);
                        }
                    }
                });
            }
        }


        // The door is initialised as open, with its dog and open image showing; the listeners
        // above only read these fields once input arrives.
        isdoorOpen = true;
        time = 0;
        dogPosition = new Vector2(dog.getX(), dog.getY());
        doorPosition = new Vector2(door.getX(), door.getY());

        dog.setVisible(isdoorOpen);
        doorOpen.setVisible(isdoorOpen);
        doorClose.setVisible(!isdoorOpen);

        door.setTouchable(Touchable.enabled);
        door.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int pointer, int button) {
                super.tap(event, x, y, pointer, button);

                // Tapping closes an open door; tapping a closed door does nothing.
                if (isdoorOpen) {
                    isdoorOpen = false;
                    time = 0;
                    dog.setVisible(isdoorOpen);
                    dog.setX(dogPosition.x - 50);
                    doorOpen.setVisible(isdoorOpen);
                    doorClose.setVisible(!isdoorOpen);
                }
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                // The door can only be dragged while closed, and each drag step resets time, so
                // the wait counts from the last movement.
                if (!isdoorOpen) {
                    door.setPosition(door.getX() + deltaX, door.getY() + deltaY);
                    time = 0;
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                // Manhattan distance from the start: a door moved by (60, 50) is 110 away, which
                // is not under 100, so it counts as out of place.
                isdoorIncar = (Math.abs(door.getX() - doorPosition.x) + Math.abs(door.getY() - doorPosition.y)) < 100;
            }
        });

        // Invisible actor used as a frame timer; act is called every frame with the elapsed
        // seconds.
        Actor timer = new Actor() {
            @Override
            public void act(float delta) {
                super.act(delta);
                if (isPass) {
                    return;
                }
                time += delta;
                // After the delay a door still in place reopens and the dog slides back; a door
                // that was moved away reaches the pass branch instead.
                if (time > delay && !isdoorOpen && isdoorIncar) {
                    time = 0;
                    isdoorOpen = true;
                    dog.setVisible(isdoorOpen);
                    doorOpen.setVisible(isdoorOpen);
                    doorClose.setVisible(!isdoorOpen);
                    dog.addAction(Actions.sequence(Actions.moveTo(dogPosition.x, dogPosition.y, 0.4f)));
                } else if (time > delay && !isdoorOpen) {
                    customPass(door);
                }
            }
        };
        Actor title = findUiActor("title");
        title.setColor(Color.BLACK);
        addActor(timer);
    }


    /**
     * Six pants items can be dragged, and a frame poll waits for Var.ORIENTATION to fall inside
     * 135 to 225 inclusive before moving the phone up and making it the right answer.
     */
    private void level_186() {
        Log.d(TAG, "initUi level_126");
        Actor[] pants = new Actor[6];
        final Actor phone = findActor("phone");
        for (int i = 0; i < 6; i++) {
            pants[i] = findActor("pants" + i);
            DragAndReturn(pants[i]);
        }
        addActor(new Actor() {
            @Override
            public void act(float delta) {
                // addAction makes the trigger run once; isPass stops it once the level is passed.
                if (!isPass && !addAction && Var.ORIENTATION >= 135 && Var.ORIENTATION <= 225) {
                    addAction = true;
                    phone.addAction(Actions.moveBy(0, 150, 1));
                    // Removing pants4's listeners leaves that item without its drag handling once
                    // the phone has been revealed.
                    pants[4].clearListeners();
                    TapRight(phone, pants[4].getX(Align.center) + phone.getX(Align.center), pants[4].getY(Align.center) + phone.getY(Align.center));
                }
            }
        });
    }

    /**
     * A chase level: the rabbit keeps walking toward the carrot, and the player passes by keeping
     * the carrot away from it for more than 5 seconds after the first drag; a catch calls
     * disPassAndReturn on the carrot.
     */
    private void level_187() {
        Log.d(TAG, "initUi level_127");
        Actor carrot = findActor("carrot");
        Actor rabbit = findActor("rabbit");
        final Actor[] rabbitRTypes = new Actor[3];
        final Actor[] rabbitLTypes = new Actor[3];

        // The rabbit starts walking toward the carrot's start position over 2 seconds before any
        // input.
        rabbit.addAction(Actions.sequence(Actions.moveTo(carrot.getX(), carrot.getY(), 2f)));

        rabbitType = 0;
        for (int i = 0; i < 3; i++) {
            rabbitRTypes[i] = findActor("rabbitright_" + i);
            rabbitLTypes[i] = findActor("rabbitleft_" + i);
            rabbitRTypes[i].setVisible(false);
            rabbitLTypes[i].setVisible(false);
        }

        rabbitRTypes[rabbitType].setVisible(true);
        // The chase clock only starts with the first drag of the carrot.
        Runstart = false;

        carrotStartY = carrot.getY();

        carrot.setTouchable(Touchable.enabled);
        carrot.addListener(new MyActorGestureListener() {
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (Constant.LOCKON) {
                    return;
                }

                if (!Runstart) {
                    // Runtime is reset only on the first pan, so later drags do not restart the
                    // clock.
                    Runtime = 0f;
                }
                Runstart = true;
                // x is kept within 0 and MainGame.width, and y between 100 below the start and 300
                // below the top of the screen.
                float newX = Math.min(Math.max(carrot.getX() + deltaX, 0f), MainGame.width);
                float newY = Math.min(Math.max(carrot.getY() + deltaY, carrotStartY - 100), MainGame.height - 300);
                // rabbitTurnRight is true when this pan moved the carrot toward smaller x.
                rabbitTurnRight = ((newX - carrot.getX()) < 0) ? true : false;

                carrot.setPosition(newX, newY);
                // The rabbit's old move is dropped and a fresh 2-second moveTo aims at the
                // carrot's new position, so it keeps chasing.
                rabbit.clearActions();
                if (!Constant.LOCKON) {
                    rabbit.addAction(Actions.sequence(Actions.moveTo(newX, newY, 2f)));
                }
            }
        });

        addActor(new Actor() {

            @Override
            public void act(float delta) {
                super.act(delta);
                if (Constant.LOCKON || isPass) {
                    return;
                }

                // The pass check comes before this frame's time is added, so the pass is seen one
                // frame after Runtime passes 5.
                if (Runtime > 5f) {
                    customPass(rabbit);
                    rabbit.clearActions();
                }

                // Tested every frame, so a catch can happen while the carrot is being held still.
                if (Collision.isCollision(rabbit, carrot, 30f)) {
                    disPassAndReturn(carrot);
                }

                if (Runstart) {
                    Runtime += delta;
                    // The cast applies to Runtime before the division, so the division is on ints:
                    // 0 to 1.99 seconds gives 0, 2 to 3.99 gives 1, 4 to 5.99 gives 2.
                    rabbitType = (int) Runtime / 2;
                    // All six pose images are hidden, then the one for the current stage and
                    // direction is shown.
                    for (int j = 0; j < 3; j++) {
                        rabbitRTypes[j] = findActor("rabbitright_" + j);
                        rabbitLTypes[j] = findActor("rabbitleft_" + j);
                        rabbitRTypes[j].setVisible(false);
                        rabbitLTypes[j].setVisible(false);
                    }

                    if (rabbitTurnRight) {
                        rabbitRTypes[rabbitType].setVisible(true);
                    } else {
                        rabbitLTypes[rabbitType].setVisible(true);
                    }
                }
            }
        });
    }

    /**
     * A single choice: right is wired as the correct tap and wrong as the incorrect tap.
     */
    private void level_188() {
        Log.d(TAG, "initUi level_128");
        Actor rightActor = findActor("right");
        Actor wrongActor = findActor("wrong");

        TapRight(rightActor);
        TapWrong(wrongActor);

    }

    /**
     * A trick counting level: the teeth can be dragged off the tiger, and ok passes only when the
     * counter reads 0 and the teeth have been moved away.
     */
    private void level_189() {
        Log.d(TAG, "initUi level_129");
        isTeeth = true;
        final Actor tiger1 = findActor("tiger1");
        final Actor tiger0 = findActor("tiger0");
        tiger1.setVisible(false);

        final Actor teeth = findActor("teeth");
        // The start position is kept so each release can measure how far the teeth are.
        teethPosition = new Vector2(teeth.getX(), teeth.getY());
        onlyDrag(teeth);
        teeth.addListener(new MyActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                // Manhattan distance under 50 counts as still in place; moving the teeth back near
                // the start makes isTeeth true again, but tiger1 stays shown.
                isTeeth = (Math.abs(teeth.getX() - teethPosition.x) + Math.abs(teeth.getY() - teethPosition.y)) < 50;
                if (!isTeeth) {
                    tiger0.setVisible(false);
                    tiger1.setVisible(true);
                }
            }
        });

        // The counter label and step buttons work as in level_181: the label fills the gap between
        // the buttons and the count stops at 0.
        Actor duobianxing = findActor("duobianxing_2");
        Actor duobianxingKaobei = findActor("duobianxing_2_kaobei");
        Vector2 vector = new Vector2(duobianxing.getX() + duobianxing.getWidth(), duobianxing.getY());
        Label numLabel = new Label("0", numStyle);
        addActor(numLabel);
        numLabel.setFontScale(1.18f, 1.18f);
        numLabel.setSize(duobianxingKaobei.getX() - (duobianxing.getX() + duobianxing.getWidth()), duobianxing.getHeight());
        numLabel.setPosition(vector.x, vector.y);
        numLabel.setAlignment(Align.center);
        numLabel.setWrap(true);
        String[] ss = {"duobianxing_2", "duobianxing_2_kaobei"};
        for (int i = 0; i < 2; i++) {
            Actor button = findActor(ss[i]);
            button.setTouchable(Touchable.enabled);
            int curClickIndex = i;
            button.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (Constant.LOCKON) {
                        return;
                    }
                    if (isPass) {
                        return;
                    }
                    if (curClickIndex == 0 && countN > 0) {
                        countN--;
                    } else if (curClickIndex == 1) {
                        countN++;
                    }
                    if (countN <= 9) {
                        isJustPos = false;
                    } else {
                        if (!isJustPos) {
                            isJustPos = true;
                        }
                    }
                    numLabel.setText("" + countN);
                }
            });
        }
        Actor ok = findActor("ok");
        ok.setTouchable(Touchable.enabled);
        ok.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (Constant.LOCKON) {
                    return;
                }
                // Pressing ok right after pulling the teeth passes; any nonzero count, or teeth
                // still in place, resets the count and fails.
                if (countN == 0 && !isTeeth) {
                    customPass(ok);
                } else {
                    countN = 0;

                    numLabel.setText("" + countN);
                    disPass(ok);
                }
            }
        });

        Actor clear = findActor("clear");
        clear.setTouchable(Touchable.enabled);
        clear.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (Constant.LOCKON) {
                    return;
                }
                countN = 0;
                numLabel.setText("" + countN);
            }
        });
    }

    /**
     * A tadpole level: the three move actors are unlocked one after another, and once all three
     * have been moved, man becomes the right tap; until then man and woman are wrong taps through
     * TapWrongCheckAnimation.
     */
    private void level_190() {
        Log.d(TAG, "initUi level_130");

        // Entry 0 is always true; entry i + 1 records whether move[i] has been moved far enough,
        // and entry i is what lets move[i] be dragged.
        boolean[] ismove = new boolean[4];
        final Vector2[] Start = new Vector2[3];
        Actor hintText = findActor("hinttext");
        hintText.setVisible(false);

        //点击两位学生
        final Actor[] move = new Actor[3];
        ismove[0] = true;
        final Actor man = findActor("man");
        final Actor woman = findActor("woman");

        final MySpineActor ani = initCheckAniamtion();
        // A one-element array so the listeners and the TapWrongCheckAnimation calls share one
        // mutable counter.
        final int[] countNum = {0};

        TapWrongCheckAnimation(man, ani, hintText, countNum, 3, 0);
        TapWrongCheckAnimation(woman, ani, hintText, countNum, 3, 1);


        for (int i = 0; i < 3; i++) {
            move[i] = findActor("move" + i);
            Start[i] = new Vector2(move[i].getX(), move[i].getY());
            ismove[i + 1] = false;

            //拖动三个蝌蚪
            move[i].setTouchable(Touchable.enabled);

            final int finalI = i;
            move[i].addListener(new MyActorGestureListener() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    if (Constant.LOCKON) {
                        return;
                    }
                    if (!ismove[finalI + 1]) {
                        // Each release of a tadpole that is not yet counted writes 4 into the
                        // counter shared with the man and woman wrong-tap handlers.
                        countNum[0] = 4;
                        // Manhattan distance over 80 from the start counts as moved; with move0
                        // dragged (50, 40) the distance is 90, which marks it and unlocks move1.
                        ismove[finalI + 1] = ((Math.abs(move[finalI].getX() - Start[finalI].x)) + (Math.abs(move[finalI].getY() - Start[finalI].y))) > 80;
                        int movedCount = 0;
                        for (int j = 1; j < 4; j++) {
                            if (ismove[j]) {
                                movedCount++;
                            }
                        }

                        // When all three are marked, man loses its wrong-tap listeners and is
                        // rewired as the correct answer.
                        if (movedCount >= 3) {
                            man.clearListeners();
                            TapRightCheckAnimation(man, ani);
                        }
                    }
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    super.pan(event, x, y, deltaX, deltaY);
                    if (Constant.LOCKON) {
                        return;
                    }
                    // Dragging move[i] depends on ismove[i], so move0 is free from the start and
                    // each next tadpole waits until the one before has been moved.
                    if (ismove[finalI]) {
                        move[finalI].setPosition(move[finalI].getX() + deltaX, move[finalI].getY() + deltaY);
                    }
                }
            });
        }
    }

    /**
     * A feeding level: each food must be dropped on the animal with the same index; a right drop
     * swaps that animal for its smile image, and the level passes once all three are fed.
     */
    private void level_191() {
        Log.d(TAG, "initUi level_131");
        Actor[] animals = new Actor[3];
        Actor[] foods = new Actor[3];
        Actor[] smile = new Actor[3];
        for (int i = 0; i < 3; i++) {
            animals[i] = findActor("animal" + i);
            foods[i] = findActor("food" + i);
            smile[i] = findActor("smile" + i);
            smile[i].setVisible(false);

            final int finalI = i;
            // Added before DragAndReturn's listener, so scene2d notifies this one first and the
            // collision test sees the drop position.
            foods[i].addListener(new MyActorGestureListener() {
                boolean isAllRight;

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    if (Constant.LOCKON) {
                        return;
                    }
                    if (Collision.isCollision(foods[finalI], animals[finalI], 10)) {
                        // Results are kept in the isRight field, so the three food listeners share
                        // them.
                        isRight[finalI] = true;
                        foods[finalI].setVisible(false);
                        smile[finalI].setVisible(true);
                        animals[finalI].setVisible(false);
                    } else {
                        disPass(foods[finalI]);
                    }

                    // Recomputed on every release from all three entries, so the pass runs only
                    // after the last right drop.
                    isAllRight = true;
                    for (int k = 0; k < 3; k++) {
                        if (!isRight[k]) {
                            isAllRight = false;
                        }
                    }

                    if (isAllRight) {
                        customPass(animals[finalI]);
                    }

                }
            });

            DragAndReturn(foods[i]);
        }
    }

    /**
     * A tissue level: the first tissue must be pulled fully clear of the box, which reveals a
     * second tissue and makes the box draggable; pulling the second tissue clear of the box
     * passes.
     */
    private void level_192() {
        Log.d(TAG, "initUi level_132");
        Actor box = findActor("box");
        // boxBottom and box2 are both looked up by the name "box2".
        Actor boxBottom = findActor("box2");

        final Actor tissues[] = new Actor[2];
        final String ss[] = {"tissue1", "xz_5"};

        final Actor box2 = findActor("box2");
        final Actor Sprite_4 = findActor("Sprite_4");

        for (int i = 0; i < 2; i++) {
            tissues[i] = findActor(ss[i]);
            // Only the first tissue is made touchable here; the second becomes touchable only when
            // the box is dragged.
            tissues[0].setTouchable(Touchable.enabled);
            final int finalI = i;

            tissues[i].addListener(new MyActorGestureListener() {
                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    super.pan(event, x, y, deltaX, deltaY);
                    if (Constant.LOCKON) {
                        return;
                    }

                    // The tissue's center is kept within x 330 to 405 and y 710 to 1280, so it
                    // moves mostly up and down along a narrow strip.
                    float newX = Math.max(330, Math.min(405, tissues[finalI].getX(Align.center) + deltaX));
                    float newY = Math.max(710, Math.min(1280, tissues[finalI].getY(Align.center) + deltaY));
                    tissues[finalI].setPosition(newX, newY, Align.center);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    if (Constant.LOCKON) {
                        return;
                    }
                    // The test that the second tissue is still hidden makes this block run once,
                    // so the box listeners are added only once; it requires the first tissue to
                    // touch neither box actor at margin 0.
                    if (finalI == 0 && !tissues[1].isVisible() && !Collision.isCollision(box, tissues[finalI], 0) && !Collision.isCollision(boxBottom, tissues[finalI], 0)) {
                        tissues[1].setVisible(true);

                        //箱子拖动
                        box2.addListener(new MyActorGestureListener() {
                            @Override
                            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                                super.pan(event, x, y, deltaX, deltaY);
                                box2.setPosition(box2.getX() + deltaX, box2.getY() + deltaY);
                                Sprite_4.setPosition(Sprite_4.getX() + deltaX, Sprite_4.getY() + deltaY);
                                tissues[1].setTouchable(Touchable.enabled);
                            }
                        });
                        Sprite_4.setTouchable(Touchable.enabled);
                        box2.setTouchable(Touchable.enabled);
                        box2.toFront();
                        Sprite_4.toFront();
                        Sprite_4.addListener(new MyActorGestureListener() {
                            @Override
                            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                                tissues[1].setTouchable(Touchable.enabled);
                                super.pan(event, x, y, deltaX, deltaY);
                                box2.setPosition(box2.getX() + deltaX, box2.getY() + deltaY);
                                Sprite_4.setPosition(Sprite_4.getX() + deltaX, Sprite_4.getY() + deltaY);
                            }
                        });
                    }

                    // The second tissue passes as soon as it is released clear of the box.
                    if (finalI == 1 && !Collision.isCollision(box, tissues[finalI], 0)) {
                        customPass(tissues[1]);
                    }
                }
            });
        }
        // The second tissue is hidden after its listener is set, so it can appear only through the
        // reveal above.
        tissues[1].setVisible(false);
    }

    /**
     * A boat level: the animals are decoys that fail on tap, and pinching the touch area to
     * enlarge the boat passes and sends the animals aboard.
     */
    private void level_193() {
        Log.d(TAG, "initUi level_133");
        Actor[] animals = new Actor[5];
        Actor[] animalsinBoat = new Actor[5];

        Actor boat = findActor("boat");
        Actor touch = findActor("touchGroup");

        // The touch area gets a fixed size and position and is brought to the front, so pinches
        // over the boat reach it before the animals.
        touch.setSize(450, 200);
        touch.setPosition(142, 693);

        for (int i = 0; i < 5; i++) {
            animals[i] = findActor("animal" + i);
            animalsinBoat[i] = findActor("animal" + i + "_0");
            animalsinBoat[i].setVisible(false);

            DragAndReturn(animals[i]);
            TapWrong(animals[i]);
        }

        boat.setOrigin(Align.center);
        touch.setOrigin(Align.center);
        touch.toFront();

        touch.setTouchable(Touchable.enabled);
        touch.addListener(new MyActorGestureListener() {
            float scale, originScale;

            @Override
            public void zoom(InputEvent event, float initialDistance, float distance) {
                super.zoom(event, initialDistance, distance);

                if (Constant.LOCKON) {
                    return;
                }

                // The scale comes from MathUtil.BonudNum applied to the pinch ratio distance /
                // initialDistance with 1.9 and 1 as its other arguments; the boat and touch area
                // both take it.
                scale = MathUtil.BonudNum(1.9f, 1f, distance / initialDistance);
                boat.setScale(scale);
                touch.setScale(scale);

                // Passing needs a pinch that reaches 1.8 times the starting finger distance.
                if (scale >= 1.8f) {
                    customPass(boat, 5);

                    for (int i = 0; i < 5; i++) {
                        final int finalI = i;
                        // Animal i waits i seconds and then takes 1 second to reach the boat, so
                        // animal 4 arrives at 5 seconds; on arrival it is swapped for its in-boat
                        // image.
                        animals[i].addAction(Actions.sequence(
                                Actions.delay(i * 1f),
                                Actions.moveTo(boat.getX(Align.center) - animals[i].getWidth() / 2f, boat.getY(Align.center) - animals[i].getHeight() / 2f, 1f),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        animals[finalI].setVisible(false);
                                        animalsinBoat[finalI].setVisible(true);
                                    }
                                })
                        ));
                    }
                }
            }
        });
    }

    /**
     * A drag-to-slot choice among four items, where choose3 is the right one.
     */
    private void level_194() {
        Log.d(TAG, "initUi level_134");
        Actor[] actors = new Actor[4];
        final Actor check = findActor("check");
        final Actor answer = findActor("answer");
        answer.setVisible(false);
        for (int i = 0; i < 4; i++) {
            actors[i] = findActor("choose" + i);
        }
        DragAndShowNoCheckAnimation(actors, answer, check, 3);

    }

    /**
     * Lets each choice be dragged freely and judged when it is dropped on check: the item with
     * index right reveals answer and passes, any other fails and goes back to its start. choose
     * must be non-empty, and right must be a valid index of it, or no drop can pass.
     */
    public void DragAndShowNoCheckAnimation(final Actor[] choose, final Actor answer, final Actor check, final int right) {
        // A one-element array so every listener can record the last choice released; nothing in
        // this class reads it.
        final int[] chooseIndex = {0};
        // Start positions are captured once, before any drag, for snapping wrong drops back.
        final Vector2[] originPos = new Vector2[choose.length];
        for (int i = 0; i < choose.length; i++) {
            originPos[i] = new Vector2(choose[i].getX(), choose[i].getY());
        }

        for (int i = 0; i < choose.length; i++) {
            choose[i].setTouchable(Touchable.enabled);
            final int finalI = i;
            choose[i].addListener(new MyActorGestureListener() {
                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    super.pan(event, x, y, deltaX, deltaY);
                    if (Constant.LOCKON) {
                        return;
                    }
                    choose[finalI].setPosition(choose[finalI].getX() + deltaX, choose[finalI].getY() + deltaY);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    if (Constant.LOCKON) {
                        return;
                    }
                    chooseIndex[0] = finalI;

                    // A drop within 50 units of check is snapped to check's center first; a drop
                    // elsewhere leaves the item where it was released.
                    if (Collision.isCollision(choose[finalI], check, 50)) {
                        choose[finalI].setPosition(check.getX(Align.center), check.getY(Align.center), Align.center);

                        if (finalI == right) {
                            answer.setVisible(true);
                            choose[finalI].setVisible(false);
                            // The pass effect is placed at (360, 640) rather than at an actor.
                            customPass(360f, 640f, Var.PASS_DELAY);
                        } else {
                            disPass(choose[finalI]);
                            choose[finalI].setPosition(originPos[finalI].x, originPos[finalI].y);
                        }
                    }
                }
            });
        }
    }

    /**
     * Same shadow-click setup as level_196, called with 2 instead of 0.
     */
    private void level_195() {
        Log.d(TAG, "initUi level_135");
        clickShadow(2);
    }

    private void level_196() {
        Log.d(TAG, "initUi level_136");
        clickShadow(0);
    }

    /**
     * Six choices with show images and two right images, all hidden at first; TapAndShow is handed
     * choices 2 and 4 as the right indexes.
     */
    private void level_197() {
        Log.d(TAG, "initUi level_137");
        int rightIndexes[] = new int[]{2, 4};
        Actor chooses[] = new Actor[6];
        Actor rightImages[] = new Actor[2];
        Actor showImages[] = new Actor[6];
        Actor rightArea = findActor("rightArea");

        for (int i = 0; i < 2; i++) {
            rightImages[i] = findActor("right" + i);
            rightImages[i].setVisible(false);
        }
        for (int i = 0; i < 6; i++) {
            chooses[i] = findActor("choose" + i);
            showImages[i] = findActor("show" + i);
            showImages[i].setVisible(false);
        }
        TapAndShow(chooses, rightImages, rightIndexes, showImages, rightArea);
    }

    /**
     * Set up the same way as level_197, but with choices 1 and 2 as the right indexes.
     */
    private void level_198() {
        Log.d(TAG, "initUi level_138");
        int rightIndex[] = new int[]{1, 2};
        Actor chooses[] = new Actor[6];
        Actor rightImages[] = new Actor[2];
        Actor showImages[] = new Actor[6];
        Actor rightArea = findActor("rightArea");

        for (int i = 0; i < 2; i++) {
            rightImages[i] = findActor("right" + i);
            rightImages[i].setVisible(false);
        }
        for (int i = 0; i < 6; i++) {
            chooses[i] = findActor("choose" + i);
            showImages[i] = findActor("show" + i);
            showImages[i].setVisible(false);
        }
        TapAndShow(chooses, rightImages, rightIndex, showImages, rightArea);
    }

    /**
     * A hint animation is shown at click1's center before the tap-to-eliminate logic is set up.
     */
    private void level_199() {
        Log.d(TAG, "initUi level_139");
        Actor click1 = findActor("click1");
        showHintAnimation(click1.getX(Align.center), click1.getY(Align.center), "animation");
        clickToEliminate();
    }

    private void level_200() {
        Log.d(TAG, "initUi level_180");
        lineMatch();
    }


    /**
     * Shared state for the level methods; fields start at 0, false or null until a level sets
     * them, and each is read by that level's listeners and timer actors.
     */
    float time, delay, cloudsMidX, cloudsMidY, carrotStartY, Runtime;
    Vector2 dogPosition, doorPosition, boxPosition, teethPosition;
    boolean isdoorOpen, isdoorIncar, Runstart, isboxMove, addAction, isTeeth, rabbitTurnRight;
    int rabbitType, cloudNum;
    /**
     * Set by the counter buttons in level_181 and level_189.
     */
    private boolean isJustPos = false;

    /**
     * Start positions of level_185's three draggable items.
     */
    Vector2[] notiongP = new Vector2[3];
    /**
     * Per-food success flags for level_191; they start all false and nothing in this class clears
     * them.
     */
    boolean[] isRight = new boolean[]{false, false, false};

    /**
     * All wiring happens in the level methods; the constructor only passes its arguments to
     * LevelManager.
     */
    public LevelTen(MainGame game, GameScreen screen, Asset asset) {
        super(game, screen, asset);
    }
}
