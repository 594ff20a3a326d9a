/*
 * Sets up a run of puzzle levels, each by looking up scene actors by name. Most levels hand those
 * actors to shared helpers of the parent class; the rest wire gesture listeners directly. Several
 * levels reuse one helper with a different answer value, such as the choose-by-index and
 * shadow-click calls. The hand-wired levels gate their handlers on Constant.LOCKON, and some also
 * on isPass, and they finish through customPass, disPass or TapWrong. Captured one-element arrays
 * and rectangles carry state from setup into later touches.
 */
package com.dalsadex.braincrack.levels;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.asset.Asset;
import com.dalsadex.braincrack.brain.MyActorGestureListener;
import com.dalsadex.braincrack.screen.GameScreen;
import com.dalsadex.braincrack.spine.MySpineActor;
import com.dalsadex.braincrack.utils.Collision;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Log;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

public class LevelEleven extends LevelManager {

    public LevelEleven(MainGame myGame, GameScreen gameScreen, Asset asset) {
        super(myGame, gameScreen, asset);
    }

    private void level_201() {
        Log.d(TAG, "initUi level_121");
        // Index of the correct choice passed to chooseEnsign; level_206 and level_207 reuse the
        // helper with 0.
        int answer = 2;
        chooseEnsign(answer);
    }

    private void level_202() {
        Log.d(TAG, "initUi level_122");
        Actor[] choose = new Actor[4];
        Actor[] check = new Actor[4];
        Actor[] right = new Actor[4];
        // Hats are raised to the front of their parent, and the hatR images start hidden.
        for (int i = 0; i < 4; i++) {
            choose[i] = findActor("hat" + i);
            choose[i].toFront();
            check[i] = findActor("check" + i);
            right[i] = findActor("hatR" + i);
            right[i].setVisible(false);
        }
        // 提示手势
        showHintAnimation(findActor("base0").getX(Align.center),
                findActor("base0").getY(Align.top), "animation2");
        DragAndShowMore(choose, right, check);
    }

    private void level_203() {
        Log.d(TAG, "initUi level_123");
        Actor bg = findActor("bg");
        Actor finded = findActor("finded");
        Actor notfind = findActor("notfind");
        Actor left = findActor("left");
        Actor right = findActor("right");
        Actor bottom = findActor("bottom");
        Actor up = findActor("up");
        Actor move = findActor("move");
        Actor clicked = findActor("clicked");
        Actor click = findActor("click");
        //提示手势
        showHintAnimation(move.getX(Align.center), move.getY(Align.center), "animation4");
        // FindSth takes ten actors in a fixed order; here every slot is filled, while level_208
        // passes null for finded, notfind and clicked.
        FindSth(finded, notfind, left, right, bottom, up, move, click, clicked, bg);
    }

    private void level_204() {
        Log.d(TAG, "initUi level_124");
        Actor[] choose = new Actor[2];
        Actor[] check = new Actor[2];
        Actor[] right = new Actor[2];
        // Same setup as level_202, with two items instead of four.
        for (int i = 0; i < 2; i++) {
            choose[i] = findActor("choose" + i);
            choose[i].toFront();
            check[i] = findActor("check" + i);
            right[i] = findActor("right" + i);
            right[i].setVisible(false);
        }
        DragAndShowMore(choose, right, check);
    }

    private void level_205() {
        Log.d(TAG, "initUi level_125");
        // count, the six choose/show pairs and the two right markers go to TapAndShow unchanged;
        // the show and right actors start hidden.
        int count[] = new int[]{5, 1};
        Actor choose[] = new Actor[6];
        Actor right[] = new Actor[2];
        Actor show[] = new Actor[6];
        Actor rightArea = findActor("rightArea");
        for (int i = 0; i < 2; i++) {
            right[i] = findActor("right" + i);
            right[i].setVisible(false);
        }
        for (int i = 0; i < 6; i++) {
            choose[i] = findActor("choose" + i);
            show[i] = findActor("show" + i);
            show[i].setVisible(false);
        }
        TapAndShow(choose, right, count, show, rightArea);
    }

    private void level_206() {
        Log.d(TAG, "initUi level_126");
        int answer = 0;
        chooseEnsign(answer);
    }

    private void level_207() {
        Log.d(TAG, "initUi level_127");
        int answer = 0;
        chooseEnsign(answer);
    }

    private void level_208() {
        Log.d(TAG, "initUi level_128");
        Actor bg = findActor("bg");
        Actor left = findActor("left");
        Actor right = findActor("right");
        Actor bottom = findActor("bottom");
        Actor up = findActor("up");
        Actor move = findActor("move");
        Actor click = findActor("click");
        FindSth(null, null, left, right, bottom, up, move, click, null, bg);
    }

    private void level_209() {
        Log.d(TAG, "initUi level_129");
        clickToEliminate();
    }

    private void level_210() {
        Log.d(TAG, "initUi level_130");
        clickToEliminate();
    }

    private void level_211() {
        Log.d(TAG, "initUi level_131");
        Actor kuang = findActor("kuang0");
        // The hint gesture is centered on kuang0; level_212 runs lineMatch without a hint.
        showHintAnimation(kuang.getX(Align.center), kuang.getY(Align.center), "animation2");
        lineMatch();
    }

    private void level_212() {
        Log.d(TAG, "initUi level_132");
        lineMatch();
    }

    private void level_213() {
        Log.d(TAG, "initUi level_133");
        // The bottle gets the shared wrong-drag handling; grass and hook get their own drag
        // listeners below.
        dragWrongGood(findActor("bottle"));
        Actor check = findActor("check");
        Actor grass = findActor("grass");
        grass.setTouchable(Touchable.enabled);
        grass.addListener(new MyActorGestureListener() {
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                // Dragging stops once the level is passed or input is locked; otherwise the grass
                // follows the pan delta.
                if (isPass || Constant.LOCKON) {
                    return;
                }
                grass.setPosition(grass.getX() + deltaX, grass.getY() + deltaY);
            }
        });
        Actor hook = findActor("hook");
        hook.setTouchable(Touchable.enabled);
        hook.addListener(new MyActorGestureListener() {
            boolean ishookRight = false;

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (isPass || Constant.LOCKON) {
                    return;
                }
                hook.setPosition(hook.getX() + deltaX, hook.getY() + deltaY);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                if (isPass || Constant.LOCKON) {
                    return;
                }
                // A drop that overlaps check within a 5f tolerance snaps the hook's center onto
                // check's center and passes the level. Other drops leave the hook where it was
                // released.
                if (Collision.isCollision(hook, check, 5f)) {
                    // 是，碰撞的时候
                    hook.setPosition(check.getX(Align.center), check.getY(Align.center), Align.center);
                    customPass(check, 0.2f);
                }
            }
        });
    }

    private void level_214() {
        Log.d(TAG, "initUi level_134");
        // Answer value for clickShadow; level_215 passes 3.
        int answerNum = 2;
        clickShadow(answerNum);
    }

    private void level_215() {
        Log.d(TAG, "initUi level_135");
        int answerNum = 3;
        clickShadow(answerNum);
    }

    private void level_216() {
        Log.d(TAG, "initUi level_136");
        // 所有需要的组件
        Actor hintText = findActor("hinttext");
        // The hint text and Sprite_2 start hidden; Sprite_2 appears only once Panel_1 is tapped.
        hintText.setVisible(false);

        Actor offer = findActor("Sprite_2");
        offer.setVisible(false);
        Actor click = findActor("Panel_1");
        click.setTouchable(Touchable.enabled);
        MySpineActor ani = initCheckAniamtion();
        Actor sprite_12 = findActor("Sprite_13");

        // One-element array shared by reference with every TapWrongCheckAnimation call, so the
        // value set on the Panel_1 tap is seen by them.
        int[] countNum = new int[]{0};
        click.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                if (Constant.LOCKON) {
                    return;
                }
                // Tapping Panel_1 shows Sprite_2, sets the shared count to 8, disables further
                // taps, and replaces whatever listeners Sprite_13 had with the correct-tap
                // animation.
                offer.setVisible(true);
                countNum[0] = 8;
                click.setTouchable(Touchable.disabled);
                sprite_12.clearListeners();
                TapRightCheckAnimation(sprite_12, ani);
            }
        });
        // Attaches the wrong-tap animation to Sprite_11, Sprite_12 and Sprite_13 with indexes 0 to
        // 2. Sprite_13 keeps it only until Panel_1 is tapped.
        for (int i = 1; i < 4; ++i) {
            TapWrongCheckAnimation(findActor("Sprite_1" + i),
                    ani, hintText, countNum, 7, i - 1);
        }
    }

    private void level_217() {
        Log.d(TAG, "initUi level_217");
        Actor panel_1 = findActor("Panel_1");
        Actor sprite_1 = findActor("Sprite_1");
        // Snapshot of sprite_1's starting bounds, taken before any drag; later taps compare the
        // sprite against it.
        Rectangle rectangle = new Rectangle(sprite_1.getX(), sprite_1.getY(), sprite_1.getWidth(), sprite_1.getHeight());
        sprite_1.setTouchable(Touchable.enabled);
        sprite_1.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                // A tap on the sprite goes to TapWrong, while panning drags it.
                TapWrong(sprite_1);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (Constant.LOCKON) {
                    return;
                }
                sprite_1.setPosition(sprite_1.getX() + deltaX, sprite_1.getY() + deltaY);
            }
        });
        panel_1.setTouchable(Touchable.enabled);
        panel_1.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                if (Constant.LOCKON) {
                    return;
                }
                // Tapping Panel_1 while sprite_1 still overlaps its starting bounds within a 50f
                // tolerance fails. Once the sprite has been dragged clear, the level passes at the
                // screen point 360, 640.
                if (Collision.isCollision(sprite_1, rectangle, 50f)) {
                    disPass(panel_1);
                } else {
                    customPass(360f, 640f, 1f);
                }
            }
        });
        // Panel_2 gets the shared wrong-tap handling.
        TapWrong(findActor("Panel_2"));
    }

    private void level_218() {
        Log.d(TAG, "initUi level_138");
        // level_218 and level_219 both call findFiveGood with no arguments.
        findFiveGood();
    }

    private void level_219() {
        Log.d(TAG, "initUi level_219");
        findFiveGood();
    }

    private void level_220() {
        Log.d(TAG, "initUi level_200");
        Actor panel_1 = findActor("Panel_1");
        Actor Sprite_2 = findActor("Sprite_2");
        Sprite_2.setVisible(false);
        Actor Panel_3 = findActor("Panel_3");
        Panel_3.setTouchable(Touchable.enabled);
        Panel_3.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                // One-shot: the panel disables itself and reveals Sprite_2, which is the condition
                // Panel_1 checks.
                Panel_3.setTouchable(Touchable.disabled);
                Sprite_2.setVisible(true);
            }
        });
        panel_1.setTouchable(Touchable.enabled);
        panel_1.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                if (Constant.LOCKON) {
                    return;
                }
                // Passes only after Panel_3 has been tapped; otherwise reports a miss on Panel_1.
                if (Sprite_2.isVisible()) {
                    customPass(360f, 640f, 1f);
                } else {
                    disPass(panel_1);
                }
            }
        });
        TapWrong(findActor("Panel_2"));
    }
}
