/*
 * Builds the interactive puzzle stages 321 to 340 (with gaps) on top of LevelManager. Each private
 * level_ method looks up named actors in the loaded scene, hides or reveals some of them, and
 * attaches scene2d listeners or per-frame Actions that watch drags, taps, zooms and swipes. A
 * correct move ends in customPass, and a wrong one in disPass or disPassAndReturn; these, isPass,
 * findActor and the other helpers come from the superclass. Most per-stage state lives in final
 * one-element arrays captured by the anonymous listeners. Stage 323 instead shares instance fields
 * between its frame Action, its button listeners and getBulles.
 */
package com.dalsadex.braincrack.levels;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.actor.MyImage;
import com.dalsadex.braincrack.ads.PlatformManager;
import com.dalsadex.braincrack.asset.Asset;
import com.dalsadex.braincrack.brain.ButtonListener;
import com.dalsadex.braincrack.brain.MyActorGestureListener;
import com.dalsadex.braincrack.screen.GameScreen;
import com.dalsadex.braincrack.spine.MySpineActor;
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
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.AnimationState;

import java.util.Arrays;

public class LevelSeventeen extends LevelManager{
    public LevelSeventeen(MainGame game, GameScreen gameScreen, Asset asset) {
        super(game, gameScreen, asset);
    }

    /**
     * Dragging Sprite_11 off Sprite_5 swaps the left/right images, shows the angry expression and
     * sets isLock. The stage then passes only if OK is pressed while the counter reads exactly 4;
     * any other state triggers disPass.
     */
    private void level_321() {
        final Actor ziyuan1 = findActor("Sprite_5");
        final Actor amit = findActor("Sprite_11");
        amit.setTouchable(Touchable.enabled);
        // The start position is kept so that a drop which still overlaps ziyuan1 can slide the
        // piece back over 0.2 s.
        final float oldX = amit.getX();
        final float oldY = amit.getY();
        final Actor expression = findActor("shengqi");
        expression.setVisible(false);

        final Actor image1 = findActor("left1");
        final Actor image2 = findActor("right1");
        final Actor image3 = findActor("left2");
        image3.setVisible(false);
        final Actor image4 = findActor("right2");
        image4.setVisible(false);


        // A one-element array is used because the anonymous listeners need a flag they can change,
        // and captured locals must be effectively final.
        final boolean[] isLock = new boolean[] { false};

        ClickListener lis = new ClickListener() {
            Vector2 vector2 = new Vector2();

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning false for any pointer but the first means this listener gets no drag
                // or up events for a second finger, so only one touch can move the piece.
                if (pointer == 0) {
                    return super.touchDown(event, x, y, pointer, button);
                }
                return false;

            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                Actor target = event.getTarget();
                // The touch point arrives in the actor's own coordinates and is converted into its
                // parent's coordinates. The actor is then centred there, so it stays under the
                // finger. The single Vector2 field is reused for every drag event.
                Vector2 vector = target.localToParentCoordinates(vector2.set(x,y));
                target.setPosition(vector.x, vector.y, Align.center);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                Actor actor = event.getTarget();
                // The drop counts as a success when Collision.isCollision no longer reports
                // overlap with ziyuan1. isLock is never cleared afterwards, so dragging the piece
                // back does not undo it.
                if (!Collision.isCollision(actor, ziyuan1, 1f)) {
                    image1.setVisible(false);
                    image2.setVisible(false);
                    image3.setVisible(true);
                    image4.setVisible(true);
                    expression.setVisible(true);
                    isLock[0] = true;
                } else {
                    // Pending actions are cleared first so that repeated quick drops do not stack
                    // several moveTo actions on the piece.
                    actor.clearActions();
                    actor.addAction(Actions.moveTo(oldX, oldY, 0.2f));
                }
            }
        };
        // clearListeners removes whatever listeners the actor already had, leaving this drag
        // listener as the only input handler on it.
        amit.clearListeners();
        amit.addListener(lis);

        final Label num = new Label("0", numStyle);
        num.setFontScale(0.7f, 0.7f);
        addActor(num);
        final Actor left = findActor("left");
        left.setTouchable(Touchable.enabled);
        final Actor right = findActor("right");
        right.setTouchable(Touchable.enabled);
        final Actor clear = findActor("clear");
        clear.setTouchable(Touchable.enabled);
        final Actor ok = findActor("ok");
        ok.setTouchable(Touchable.enabled);
        final int[] number = {0};
        // This scale replaces the 0.7 set a few lines earlier, so 1.18 is the scale that takes
        // effect.
        num.setFontScale(1.18f, 1.18f);
        // The label fills the gap between the left button's right edge and the right button's x.
        // For example, left at x=100 with width 80 and right at x=300 gives a 120-wide label
        // placed at x=180, at the left button's height.
        num.setSize(right.getX() - (left.getX() + left.getWidth()), left.getHeight());
        num.setPosition(left.getX() + left.getWidth(), left.getY());
        num.setAlignment(Align.center);
        num.setWrap(true);

        // One listener instance serves all four buttons and chooses its branch by the name of the
        // event target.
        ClickListener clickListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Clicks from any pointer other than the first are ignored, so multi-touch cannot
                // change the counter.
                if (event.getPointer() != 0) {
                    return;
                }
                Actor actor = event.getTarget();
                if (actor.getName().equals("left")) {
                    // The counter is clamped at zero, so repeated left presses from 0 keep showing
                    // 0.
                    number[0] -= 1;
                    if (number[0] < 0) {
                        number[0] = 0;
                    }
                    num.setText(number[0] + "");
                } else if (actor.getName().equals("right")) {
                    number[0] += 1;
                    if (number[0] > Integer.MAX_VALUE) {
                        number[0] = Integer.MAX_VALUE;
                    }
                    num.setText(number[0] + "");
                } else if (actor.getName().equals("clear")) {
                    number[0] = 0;
                    num.setText("0");
                } else if (actor.getName().equals("ok")) {
                    // Both conditions must hold, for example a finished drag followed by four
                    // right presses. A wrong value calls disPass but leaves the counter as it is,
                    // so the player can adjust it and try again.
                    if (isLock[0] && number[0] == 4) {
                        customPass(360, 640, 1);
                    } else {
                        disPass(360, 640);
                    }
                }
            }
        };
        left.clearListeners();
        left.addListener(clickListener);
        right.clearListeners();
        right.addListener(clickListener);
        clear.clearListeners();
        clear.addListener(clickListener);
        ok.clearListeners();
        ok.addListener(clickListener);
    }

    /**
     * Swiping the wheel panel more than 100 px to the right removes the touched actor. Sprite_2
     * then bounces 180 px to the right over one second, after which an emoji animation appears
     * beside it, the spoon is shown and the stage passes.
     */
    private void level_322() {
        Actor spoon = findActor("Sprite_3");
        spoon.setVisible(false);
        final Actor lunzi = findActor("Panel_2");
        lunzi.addListener(new MyActorGestureListener(){


            float orix;


            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                // The x of the press is stored so that each later pan event can measure the
                // horizontal distance travelled since the finger went down.
                orix = x;
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                // Only rightward movement counts. For example, a press at x=40 panned to x=141
                // gives 101, which is over 100 and triggers. Leftward or shorter swipes do
                // nothing.
                if (x - orix > 100) {
                    event.getTarget().remove();
                    final Actor cur = findActor("Sprite_2");
                    cur.addAction(Actions.sequence(
                            Actions.moveBy(180, 0f, 1f, Interpolation.bounce),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    // The emoji spine actor is created only once the bounce has
                                    // finished, because it runs inside the Runnable at the end of
                                    // the sequence.
                                    MySpineActor emoji = game.animationManager.createSpineActor(306);
                                    emoji.setAnimation("emoji8");
                                    addActor(emoji);
                                    // The emoji is placed 70 px right of Sprite_2's left edge,
                                    // level with its bottom, so it appears next to the moved
                                    // sprite.
                                    emoji.setPosition(cur.getX() + 70, cur.getY(Align.bottom));
                                    spoon.setVisible(true);
                                    customPass(360, 640, 1.3f);
                                }
                            })
                    ));
                }
            }
        });
    }

    /**
     * A small platformer. The first four names are the left, right, jump and fire buttons. One
     * timer Action applies gravity and walking every frame, handles wrapping across the screen
     * edges and checks collisions. Five bullet hits on the enemy (per) set isDid. After that the
     * level opens to the door and the drop off the floor, and touching the goal actor passes.
     * Touching the enemy before then, or falling more than 100 px below the floor, fails and
     * restarts the screen after one second.
     */
    private void level_323() {
        Log.d(TAG, "initUi level_35");

        String[] name = {"xingzhuang_2_kaobei","xingzhuang_2","a","b",
                "tuceng_46","tuceng_47","tuceng_50","tuceng_50_kaobei",
                "zidan","tuceng_48","tuceng_44","zu_36"};
        final Image amit = (Image) findActor(name[6]);
        final Actor actor = findActor(name[9]);
        final Image bullets = (Image) findActor(name[8]);
        bullets.setVisible(false);
        final Drawable d = bullets.getDrawable();
        final Actor door = findActor(name[5]);
        // The door starts fully transparent and is made opaque only when the character reaches it
        // after the enemy is beaten.
        door.getColor().a = 0;
        final Actor floor = findActor(name[10]);
        final Actor floor_ = findActor(name[4]);
        // The two colours make the enemy's hit feedback: tint to color1, grow to 1.1, return to
        // white, then swing back to scale 1.
        final Color color = new Color(1,1,1,1);
        final Color color1 = new Color(0.8f, 0.8f, 0.8f, 0.8f);
        final MyImage per = new MyImage().convertType(findActor(name[11]), scene);
        per.setActEnable(false);
        addActor(new Actor());
        // forward and isPass are fields rather than locals, so they are reset here each time the
        // stage is set up.
        forward = true;
        isPass = false;
        Constant.PLAY_ANIMATION = true;
        final MyImage a1 = new MyImage().convertType(amit, scene);
        final MyImage flame = new MyImage().convertType(findActor("tuceng_46_0"), scene);
        flame.setActEnable(false);
        addActor(flame);
        countN = 0;
        // The forever loop wakes every 0.3 s. While hit or isDid is set, it calls getBulles with
        // the current facing, so holding fire produces a stream of shots at that rate.
        flame.addAction(Actions.forever(Actions.sequence(Actions.run(new Runnable() {
            @Override
            public void run() {
                if (isDid || hit) {
                    getBulles(a1, d, forward);
                }
            }
        }), Actions.delay(0.3f))));

        timer.clearActions();
        timer.addAction(new Action() {
            // Walking speed is in pixels per frame. After isPass it drops by 2 per second,
            // reaching 0 about one second after passing, so the character slows to a stop.
            float speed = 2f;
            @Override
            public boolean act(float delta) {
                if (isPass) {
                    speed = Math.max(0, speed - 2 * delta);
                }
                // Gravity moves the character down 4 px each frame while its bottom is above the
                // floor top. The step is per frame and is not scaled by delta.
                if (a1.getY() > floor.getY() + floor.getHeight()) {
                    a1.setY(a1.getY() - 4);
                }
                if (buttonClick) {
                    // px is refreshed from the actor each frame and then advanced, so moves made
                    // by other actions (such as the 10 px tap step) are kept.
                    px = a1.getX();
                    if (forward) {
                        a1.setX(px += speed);
                    } else {
                        a1.setX(px -= speed);
                    }
                    // The goal check is latched by isPass, so customPass runs only once even
                    // though the collision stays true on later frames.
                    if (!isPass && Collision.isCollisionNoScale(a1, actor, 20)) {
                        isPass = true;
                        customPass(actor);
                    }
                    // Wrap-around across the screen. For example, with a screen width of 720 and a
                    // character 60 wide, px below -60 jumps to x=720, and px above 720 jumps to
                    // x=-60.
                    if (px < -a1.getWidth()) {
                        a1.setX(MainGame.width);
                    } else if (px > MainGame.width) {
                        a1.setX(-a1.getWidth());
                    }
                }

                // After the enemy is beaten, this branch handles the door, falling off the floor
                // and the fail line. Its return value ends the timer once the stage has passed.
                if (isDid) {
                    // Reaching the door reveals it and brings it to the front. Clearing the
                    // character's actions cancels a jump in progress, and resetting jump allows
                    // another jump.
                    if (Collision.isCollision(a1, door, 3)) {
                        door.getColor().a = 1;
                        door.toFront();
                        a1.clearActions();
                        a1.setY(a1.getY() - 3);
                        jump = false;
                    }

                    // Falling applies only while the character is between x=0 and the goal actor's
                    // x. For example, with the floor at x=0 and 500 wide, x=473 gives 501, which
                    // is past the edge. status is cleared so that later button presses are
                    // ignored.
                    if (a1.getX() + 28 > floor.getX() + floor.getWidth() && (a1.getX() > 0) && (a1.getX() < actor.getX())) {
                        status = false;
                        // 掉下
                        floor_.setVisible(false);
                        a1.setY(a1.getY() - 3);
                    }

                    // Once the character dips 5 px below floor_'s top, floor_ stays hidden even if
                    // the earlier edge test did not fire.
                    if (a1.getY() + 5 < floor_.getY() + floor_.getHeight()) {
                        floor_.setVisible(false);
                    }
                    // Failure
                    if (a1.getY() < floor.getY() - 100) {
                        // Returning true ends this Action, so the fail line cannot fire disPass
                        // and the restart again on later frames.
                        disPass(a1);
                        addDelay(1, new Runnable() {
                            @Override
                            public void run() {
                                gameScreen.reStart();
                            }
                        });

                        return true;
                    }
                    return isPass;
                }else {
                    // Before the enemy is beaten, touching it fails the stage. isPass is set here
                    // only as a latch: it stops this check repeating, blocks the buttons and
                    // starts the speed decay.
                    if (!isPass && Collision.isCollisionNoScale(a1, per,10)) {
                        isPass = true;
                        per.setActEnable(true);
                        disPass(a1);
                        // This local actor hides the outer goal actor and serves only to carry the
                        // one-second delay before the restart.
                        final Actor actor = new Actor();
                        addActor(actor);
                        actor.addAction(Actions.delay(1, Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                gameScreen.reStart();
                            }
                        })));
                        per.clearActions();
                        per.addAction(Actions.sequence(Actions.color(color1),
                                Actions.scaleTo(1.1f, 1.1f, 0.2f, Interpolation.smooth),
                                Actions.color(color),
                                Actions.scaleTo(1,1,0.3f, Interpolation.swingOut)));
                        return true;
                    }
                    // Clearing hit after a hit means each press of fire can score at most one hit,
                    // so five hits need five separate presses. break leaves the loop right after
                    // bu is removed from the collection being iterated.
                    if (hit) {
                        for (MyImage bu : bullest) {
                            if (hitCount < 5) {
                                if (Collision.isCollision(bu, per,10)) {
                                    ++hitCount;
                                    hit = false;
                                    per.clearActions();
                                    per.addAction(Actions.sequence(Actions.color(color1),
                                            Actions.scaleTo(1.1f, 1.1f, 0.2f, Interpolation.smooth),
                                            Actions.color(color),
                                            Actions.scaleTo(1,1,0.3f, Interpolation.swingOut)));
                                    per.setActEnable(true);
                                    bu.setActEnable(false);
                                    bu.setVisible(false);
                                    bullest.remove(bu);
                                    break;
                                }
                            }
                        }
                    }

                    // isDid is set only once. The enemy fades out over 0.6 s and is then hidden,
                    // and from the next frame the timer takes the isDid branch.
                    if (hitCount >= 5 && !isDid) {
                        isDid = true;
                        per.addAction(Actions.sequence(Actions.alpha(0, 0.6f),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        per.setVisible(false);
                                    }
                                })));
                    }
                }
                return false;
            }
        });

        jump = false;
        // 响应区域
        for (int i = 0; i < 4; i++) {
            Actor na = findActor(name[i]);
            na.setTouchable(Touchable.enabled);
            int curClikIndex = i;
            na.addListener(new MyActorGestureListener(){
                float posX = a1.getY();

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Presses are ignored after the stage has passed or failed and after a fall
                    // has cleared status. The pressed button is greyed out as feedback, and
                    // touchUp restores white.
                    if (!isPass && status) {
                        event.getListenerActor().setColor(0.8f, 0.8f, 0.8f, 1);
                        if (curClikIndex == 3) {
                            getBulles(a1, d, forward);
                        }

                        posX = a1.getX();
                        if (curClikIndex == 0) {
                            // If the character is fully off the left edge when left is pressed, it
                            // is moved one screen width plus its own width to the right. For
                            // example, x=-70 with width 60 and screen 720 becomes 710.
                            if (a1.getX() < -a1.getWidth()) {
                                a1.setX(a1.getX() + MainGame.width + a1.getWidth());
                            }
                            // A negative x scale mirrors the character to face left. The 10 px
                            // step makes even a quick tap move it before the timer takes over.
                            a1.setScaleX(-1);
                            forward = false;
                            buttonClick = true;
                            a1.setPosition(a1.getX() - 10, a1.getY());
                        } else if (curClikIndex == 1) {
                            forward = true;
                            buttonClick = true;
                            a1.setScaleX(1);
                            a1.setPosition(a1.getX() + 10, a1.getY());
                        } else if (curClikIndex == 2 && !jump) {
                            jump = true;
                            a1.addAction(Actions.sequence(Actions.moveBy(0, 200, 0.3f, Interpolation.smooth),
                                    Actions.delay(0.5f),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            jump = false;
                                        }
                                    })));
                        } else if (curClikIndex == 3) { //开枪
                            hit = true;
                            flame.setActEnable(true);
                        }
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    event.getListenerActor().setColor(1, 1, 1, 1);
                    // Only releasing left or right stops walking. Releasing any button disables
                    // flame, so firing continues only while fire is held.
                    if (curClikIndex == 0 || curClikIndex == 1) {
                        buttonClick = false;
                    }
                    flame.setActEnable(false);
                }
            });
        }

        // The enemy is brought to the front so it draws above the actors added during setup.
        per.toFront();
    }

    /**
     * Fields shared by the level_323 timer, the button listeners and getBulles. forward is true
     * when facing right (+x). buttonClick is true while left or right is held. status is false
     * after a fall and blocks input.
     */
    private boolean forward = true;
    private boolean buttonClick = false;
    private boolean status = true;
    /**
     * isDid becomes true after five hits. hit is set by the fire button and cleared by the next
     * bullet that lands. px holds the character x for the current frame. jump is true for the
     * whole jump sequence.
     */
    private boolean isDid = false;
    private boolean hit = false;
    private float px = 0;
    private int hitCount = 0;
    private boolean jump = false;


    /**
     * Three spine actors from the same skeleton play different animations side by side. Tapping an
     * invisible 100x100 area plays animation4 once on the third one, and the stage passes when
     * that animation completes.
     */
    private void level_324() {
        String[] sn = new String[] {
                "animation",
                "animation2",
                "animation3"
        };
        MySpineActor spineXgame = null;
        for (int i=0; i<3; i++){
            MySpineActor spineActor = game.animationManager.createSpineActor(324);
            spineActor.setAnimation(sn[i]);
            addActor(spineActor);
            // The actors are centred at x = 155, 375 and 595 (step 220), all at y=400.
            spineActor.setPosition(155 + i * 220, 400, Align.center);
            if (i == 2) {
                spineXgame = spineActor;
                // complete fires for every animation finishing on this state, including each loop
                // of a repeating one, so only animation4 is accepted.
                spineActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter(){
                    @Override
                    public void complete(AnimationState.TrackEntry entry) {
                        super.complete(entry);
                        if ("animation4".equals(entry.getAnimation().getName())) {
                            customPass(500, 630, Var.PASS_DELAY);
                        }
                    }
                });
            }
        }
        Actor button = new Actor();
        button.setSize(100, 100);
        button.setPosition(540, 660);
        button.setTouchable(Touchable.enabled);
        // spineXgame is reassigned inside the loop, so it is not effectively final. This copy lets
        // the anonymous listener capture it.
        MySpineActor finalSpineXgame = spineXgame;
        button.addListener(new MyActorGestureListener(){
            @Override
            public void tap(InputEvent event, float x, float y, int pointer, int button) {
                super.tap(event, x, y, pointer, button);
                // The tap area removes itself, so animation4 can be started only once.
                event.getTarget().remove();
                if (finalSpineXgame != null) {
                    finalSpineXgame.setAnimation("animation4", false);
                }
            }
        });
        addActor(button);
    }

    /**
     * Five pairs of hidden sprites, each with two invisible 100x100 hit areas placed at the
     * sprites' bottom-left corners. Tapping either area of a pair reveals both sprites and counts
     * once, and finish325 passes when all five pairs are found.
     */
    private void level_325() {
        // A single counter is shared by the five listeners.
        int[] num = new int[] { 0};
        final Actor lowele = findActor("luo1");
        lowele.setVisible(false);
        final Actor lowele2 = findActor("luo2");
        lowele2.setVisible(false);
        Actor luow = new Actor();
        luow.setSize(100, 100);
        luow.setPosition(lowele.getX(), lowele.getY());
        addActor(luow);

        Actor luow1 = new Actor();
        luow1.setSize(100, 100);
        luow1.setPosition(lowele2.getX(), lowele2.getY());
        addActor(luow1);

        // The same listener instance is attached to both areas of a pair, so its lock covers the
        // pair: a second tap on either area does not count again.
        ClickListener listenerAir = new ClickListener() {
            boolean isLack = false;
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (event.getPointer() != 0) {
                    return;
                }
                if (isLack) {
                    return;
                }
                lowele.setVisible(true);
                lowele2.setVisible(true);
                isLack = true;
                ++num[0];
                finish325(num[0]);
            }
        };
        luow.clearListeners();
        luow.addListener(listenerAir);
        luow1.clearListeners();
        luow1.addListener(listenerAir);

        final Actor pieXie = findActor("pang1");
        pieXie.setVisible(false);
        final Actor pieXie2 = findActor("pang2");
        pieXie2.setVisible(false);
        Actor PieXie = new Actor();
        PieXie.setSize(100, 100);
        PieXie.setPosition(pieXie.getX(), pieXie.getY());
        addActor(PieXie);

        Actor PieXie2 = new Actor();
        PieXie2.setSize(100, 100);
        PieXie2.setPosition(pieXie2.getX(), pieXie2.getY());
        addActor(PieXie2);

        ClickListener listenerGuild = new ClickListener() {
            boolean isLoack = false;
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (event.getPointer() != 0) {
                    return;
                }
                if (isLoack) {
                    return;
                }
                pieXie.setVisible(true);
                pieXie2.setVisible(true);
                isLoack = true;
                ++num[0];
                finish325(num[0]);
            }
        };
        PieXie.clearListeners();
        PieXie.addListener(listenerGuild);
        PieXie2.clearListeners();
        PieXie2.addListener(listenerGuild);

        final Actor pang = findActor("jing1");
        pang.setVisible(false);
        final Actor pang2 = findActor("jing2");
        pang2.setVisible(false);
        Actor Pang = new Actor();
        Pang.setSize(100, 100);
        Pang.setPosition(pang.getX(), pang.getY());
        addActor(Pang);

        Actor Pang2 = new Actor();
        Pang2.setSize(100, 100);
        Pang2.setPosition(pang2.getX(), pang2.getY());
        addActor(Pang2);

        ClickListener listenerChang = new ClickListener() {
            boolean isLock = false;
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (event.getPointer() != 0) {
                    return;
                }
                if (isLock) {
                    return;
                }
                pang.setVisible(true);
                pang2.setVisible(true);

                isLock = true;
                ++num[0];
                finish325(num[0]);
            }
        };
        Pang.clearListeners();
        Pang.addListener(listenerChang);
        Pang2.clearListeners();
        Pang2.addListener(listenerChang);

        final Actor knife = findActor("dao1");
        knife.setVisible(false);
        final Actor knife2 = findActor("dao2");
        knife2.setVisible(false);
        Actor Knife = new Actor();
        Knife.setSize(100, 100);
        Knife.setPosition(knife.getX(), knife.getY());
        addActor(Knife);

        Actor Knife2 = new Actor();
        Knife2.setSize(100, 100);
        Knife2.setPosition(knife2.getX(), knife2.getY());
        addActor(Knife2);

        ClickListener listenerShelter = new ClickListener() {
            boolean isLock = false;
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (event.getPointer() != 0) {
                    return;
                }
                if (isLock) {
                    return;
                }
                knife.setVisible(true);
                knife2.setVisible(true);

                isLock = true;
                ++num[0];
                finish325(num[0]);
            }
        };
        Knife.clearListeners();
        Knife.addListener(listenerShelter);
        Knife2.clearListeners();
        Knife2.addListener(listenerShelter);

        final Actor stone = findActor("shitou1");
        stone.setVisible(false);
        final Actor stone2 = findActor("shitou2");
        stone2.setVisible(false);
        Actor Stone = new Actor();
        Stone.setSize(100, 100);
        Stone.setPosition(stone.getX(), stone.getY());
        addActor(Stone);

        Actor Stone2 = new Actor();
        Stone2.setSize(100, 100);
        Stone2.setPosition(stone2.getX(), stone2.getY());
        addActor(Stone2);

        ClickListener listenerCrag = new ClickListener() {
            boolean isLack = false;
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (event.getPointer() != 0) {
                    return;
                }
                if (isLack) {
                    return;
                }
                stone.setVisible(true);
                stone2.setVisible(true);

                isLack = true;
                ++num[0];
                finish325(num[0]);
            }
        };
        Stone.clearListeners();
        Stone.addListener(listenerCrag);
        Stone2.clearListeners();
        Stone2.addListener(listenerCrag);
    }

    /**
     * Each pair listener increments at most once, so the shared counter reaches 5 only after every
     * pair is found. It is called after each increment, so the pass happens on the fifth find.
     */
    private void finish325(int index) {
        if (index >= 5) {
            customPass(360, 640, 1);
        }
    }

    /**
     * Four objects must be dragged off the panel without being dropped on the person. ziyuan1_4 is
     * wired with onlyDrag, which does not count toward the four, and the shared counter coun
     * decides the pass.
     */
    private void level_326() {
        findActor("zu102_9").setVisible(false);
        findActor("tuceng344_3").setVisible(false);
        final Actor panel1 = findActor("Panel_1");
        final Actor panel2 = findActor("Panel_2");
        final int[] coun = {0};
        checkDismiss326(findActor("ziyuan4_8"), panel2, panel1, coun);
        checkDismiss326(findActor("ziyuan3_7"), panel2, panel1, coun);
        checkDismiss326(findActor("Sprite_5"), panel2, panel1, coun);
        checkDismiss326(findActor("ziyuan2_6"), panel2, panel1, coun);

        onlyDrag(findActor("ziyuan1_4"));
    }

    /**
     * The drop is judged against checkActor (padding 30) and the person area checkActor_ (padding
     * 1). A drop that still overlaps checkActor does nothing and leaves the piece where it is. A
     * drop on the person calls disPass and snaps the piece back. Any other drop removes the piece
     * and counts it.
     */
    void checkDismiss326(Actor actor, Actor checkActor, final Actor checkActor_, final int[] couts) {
        final float oldX = actor.getX();
        final float oldY = actor.getY();
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new MyActorGestureListener() {
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (isPass) {
                    return;
                }
                // Once isPass is set, pieces can no longer be moved.
                event.getTarget().setPosition(event.getTarget().getX() + deltaX, event.getTarget().getY() + deltaY);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (!Collision.isCollision(actor, checkActor, 30)) {
                    // 人
                    if (Collision.isCollision(actor, checkActor_, 1)) {
                        disPass(360, 640);
                        actor.setPosition(oldX, oldY);
                    } else {
                        actor.remove();
                        couts[0]++;
                        // level_326 registers four pieces, so a count of 4 means all of them have
                        // been removed. ziyuan1_4 then loses its listeners, so it cannot be
                        // dragged while it slides to (414, 514) over one second.
                        if (couts[0] >= 4) {
                            Actor actor1 = findActor("ziyuan1_4");
                            actor1.clearListeners();
                            actor1.addAction(Actions.sequence(Actions.moveToAligned(414, 514, Align.center, 1),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The scene swap runs only after the slide ends.
                                            // customPass is called right away with a 1.5 s delay.
                                            findActor("tuceng344_3").setVisible(true);
                                            findActor("zu102_9").setVisible(true);
                                            findActor("tuceng341kaobei_2").setVisible(false);
                                        }
                                    })));
                            customPass(360, 640, 1.5f);
                        }
                    }
                }
            }
        });
    }

    /**
     * Three objects can be grown by pinch-zooming and tapped in order. The tap order must match
     * ba, which means zu114_3 first, then zu113_2, then zu115_4. A wrong order of three taps calls
     * disPass and clears the recorded order.
     */
    private void level_328() {
        int[] ba = new int[] { 1, 0, 2};
        final int[] ky = new int[3];
        final String[] names = {"zu113_2", "zu114_3", "zu115_4"};
        final int[] nu = new int[] { 0};
        int i = 0;
        for (; i < 3; i++) {
            Actor actor1 = findActor(names[i]);
            actor1.setTouchable(Touchable.enabled);
            final int finalI = i;
            actor1.addListener(new MyActorGestureListener() {
                @Override
                public void zoom(InputEvent event, float initialDistance, float distance) {
                    super.zoom(event, initialDistance, distance);
                    if (isPass) {
                        return;
                    }
                    // Pinching in (zero or negative growth) is ignored, so objects only grow.
                    float v = (distance - initialDistance);
                    if (v <= 0) {
                        return;
                    }
                    // Each zoom callback adds the growth divided by eight times the starting
                    // distance. For example, a start of 100 and a distance of 180 add 80/800 =
                    // 0.1, and the scale is capped at 1.
                    float scaleX = event.getTarget().getScaleX() + v / (initialDistance * 8);
                    if (scaleX >= 1) {
                        scaleX = 1;
                    }
                    event.getTarget().setScale(scaleX);

                }

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    super.tap(event, x, y, pointer, button);
                    if (isPass) {
                        return;
                    }
                    // The guard keeps the write inside ky. The same object tapped three times
                    // records 0,0,0 (or similar) and fails.
                    if (nu[0] < ky.length) {
                        ky[nu[0]++] = finalI;
                    }
                    if (nu[0] >= 3) {
                        boolean f = true;
                        for (int j = 0; j < 3; j++) {
                            if (ba[j] != ky[j]) {
                                f = false;
                                break;
                            }
                        }
                        if (f) {
                            customPass(360, 640, 1.0f);
                        } else {
                            disPass(360, 640);
                            // After a wrong order the buffer and index are reset, so the next
                            // three taps form a fresh attempt.
                            Arrays.fill(ky, 0);
                            nu[0] = 0;
                        }
                    }

                }
            });
        }

    }

    /**
     * The panel must be dropped onto Panel_1 five times. Each drop hides the panel, swaps two
     * images, pulses ziyuan3_5 twice, swaps back and returns the panel to its start. The fifth
     * drop stretches ziyuan3_5, hides it, reveals ziyuan2_4 and passes.
     */
    private void level_329() {
        final Actor actor1 = findActor("ziyuan2_4");
        actor1.setVisible(false);
        final Actor actor2 = findActor("tuceng378kaobei_3");
        final Actor actor3 = findActor("tuceng378_2");
        actor2.setVisible(false);
        final Actor panel = findActor("Panel_2");
        final Actor panel2 = findActor("Panel_1");
        Actor actor = findActor("ziyuan3_5");
        panel.setTouchable(Touchable.enabled);
        final float oldX = panel.getX();
        final float oldY = panel.getY();
        final int[] count = new int[] { 0};

        panel.addListener(new MyActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (Collision.isCollision(panel2, panel, 10)) {
                    // Touch is turned off until the pulse sequence ends, which stops the panel
                    // being dragged in while it is hidden and resetting.
                    panel.setTouchable(Touchable.disabled);
                    panel.setVisible(false);
                    actor2.setVisible(true);
                    actor3.setVisible(false);
                    ++count[0];
                    // Clearing first means a new pulse or the final stretch replaces any pulse
                    // still running.
                    actor.clearActions();
                    if (count[0] >= 5) {
                        panel.clearActions();
                        panel.remove();
                        // On the fifth drop the actor's x scale grows by 0.8 over one second with
                        // a bounce. It is then hidden, the pass runs, and it is removed from its
                        // parent.
                        actor.addAction(Actions.sequence(Actions.scaleBy(0.8f, 0, 1, Interpolation.bounce), Actions.visible(false),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        actor1.setVisible(true);
                                        customPass(360, 640, Var.PASS_DELAY);
                                    }
                                }), Actions.removeActor()));
                    } else {
                        // Each pulse grows by 0.1 and shrinks by 0.1 over 0.1 s each, returning to
                        // the original scale. The images swap back between the two pulses, and the
                        // panel is restored after about 0.4 s.
                        actor.addAction(Actions.sequence(Actions.scaleBy(0.1f, 0.1f, 0.1f), Actions.scaleBy(-0.1f, -0.1f, 0.1f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                actor2.setVisible(false);
                                actor3.setVisible(true);

                            }
                        }),Actions.scaleBy(0.1f, 0.1f, 0.1f), Actions.scaleBy(-0.1f, -0.1f, 0.1f),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        panel.setPosition(oldX, oldY);
                                        panel.setVisible(true);
                                        panel.setTouchable(Touchable.enabled);
                                    }
                                })));
                    }

                }
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                event.getTarget().setPosition(event.getTarget().getX() + deltaX, event.getTarget().getY() + deltaY);
            }
        });
    }

    /**
     * A 720x600 group, centred at (360, 640), holds four scene actors. A rightward swipe of more
     * than 100 px anywhere on it, done once, swaps the first pair of actors for a second pair,
     * adds emoji animations and rewires them as one wrong and one right answer.
     */
    private void level_330() {
        Group tmpgroup = new Group();
        tmpgroup.setSize(720, 600);
        tmpgroup.setPosition(360, 640, Align.center);
        tmpgroup.setTouchable(Touchable.enabled);
        Group group = (Group) findActor("tmpgroup");
        group.addActor(tmpgroup);

        final Actor actor1 = findActor("ziyuan2_1");
        final Actor actor2 = findActor("ziyuan21_2");
        Actor actor3 = findActor("zu109_3");
        Actor actor4 = findActor("zu110_4");
        // addActor moves each actor from its old parent into this group without converting
        // coordinates. Each y is lowered by 350, and the +350 passed to TapWrong and TapRight
        // undoes that shift for the given centre points.
        tmpgroup.addActor(actor1);
        tmpgroup.addActor(actor2);
        tmpgroup.addActor(actor3);
        tmpgroup.addActor(actor4);
        actor1.setY(actor1.getY() - 350);
        actor2.setY(actor2.getY() - 350);
        actor3.setY(actor3.getY() - 350);
        actor4.setY(actor4.getY() - 350);
        actor3.setVisible(false);
        actor4.setVisible(false);
        TapWrong(actor2, getCentre(actor2).x, getCentre(actor2).y + 350);
        TapWrong(actor1, getCentre(actor1).x, getCentre(actor1).y + 350);
        final boolean[] lock = new boolean[] { true};

        // touchDown returns true so this listener also receives the matching touchUp. The swipe is
        // measured from the down x to the up x.
        tmpgroup.addListener(new InputListener() {
            float orix;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                orix = x;
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // lock starts true and is cleared on the first valid swipe, so the swap happens
                // only once.
                if (!lock[0]) {
                    return;
                }
                if (x - orix > 100) {
                    lock[0] = false;
                    MySpineActor em = game.animationManager.createSpineActor(306);
                    em.setAnimation("emoji6");
                    MySpineActor em2 = game.animationManager.createSpineActor(306);
                    em2.setAnimation("emoji7");
                    addActor(em);
                    addActor(em2);
                    // getY(2) reads the top edge, since 2 is Align.top. The +350 undoes the shift,
                    // and the emoji sits 50 px below that.
                    em.setPosition(getCentre(actor3).x, actor3.getY(2) + 350 - 50);
                    em2.setPosition(getCentre(actor4).x, actor4.getY(2) + 350 - 50);
                    actor2.remove();
                    actor1.remove();
                    actor3.setVisible(true);
                    actor4.setVisible(true);
                    TapWrong(actor3, getCentre(actor3).x, getCentre(actor3).y + 350);
                    TapRight(actor4, getCentre(actor4).x, getCentre(actor4).y + 350);
                }
            }
        });
    }

    /**
     * Dragging tuceng341_3 onto a hidden 290x60 zone, then ziyuan1_5 onto tuceng328_2, chooses
     * which animation plays. Two seconds after the last release (or after the start if nothing is
     * touched), dragging stops and the chosen animation plays once. Only animation4, from
     * completing both steps, passes. Any other animation ends in disPassAndReturn.
     */
    private void level_331() {
        final boolean[] isDrag = new boolean[] { true};
        final boolean[] isCount = new boolean[] { true};
        final Actor holder = new Actor();
        final float[] countTime = new float[] { 0};
        final Actor kabei = findActor("tuceng341kaobei_4");
        final String[] showAnimationName = new String[] { "animation"};
        final MySpineActor spineActor1 = game.animationManager.createSpineActor(331);
        spineActor1.setPosition(kabei.getX(Align.center), kabei.getY(Align.center));
        spineActor1.setVisible(false);

        // The idle timer runs while isCount is set. It fires once, because it clears both isCount
        // and isDrag, and the touchUp handlers return early without isDrag, so the count can never
        // restart.
        holder.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                if (isCount[0]) {
                    countTime[0] += delta;
                    if (countTime[0] >= 2) {
                        isCount[0] = false;
                        countTime[0] = 0;
                        isDrag[0] = false;
                        // 展示动画
                        spineActor1.setPosition(kabei.getX(Align.center), kabei.getY(Align.center));
                        spineActor1.setAnimation(showAnimationName[0], false);
                        spineActor1.setVisible(true);
                    }
                }
                return false;
            }
        });
        spineActor1.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                super.complete(entry);
                if ("animation4".equals(entry.getAnimation().getName())) {
                    holder.remove();
                    customPass(360, 640, Var.PASS_DELAY);
                } else {
                    disPassAndReturn(360, 640);
                }
            }
        });
        addActor(spineActor1);
        addActor(holder);

        final Actor actor3 = findActor("tuceng341_3");
        final Actor actorle = findActor("ziyuan1_5");
        final Actor clisionActor = new Actor();
        clisionActor.setSize(290, 60);
        clisionActor.setPosition(kabei.getX(Align.center), kabei.getY(Align.center), Align.center);
        kabei.setVisible(false);
        addActor(clisionActor);
        actor3.setTouchable(Touchable.enabled);
        actorle.setTouchable(Touchable.enabled);

        final Actor son = findActor("tuceng328_2");

        MyActorGestureListener dragActor = new MyActorGestureListener() {
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (!isDrag[0]) {
                    return;
                }
                // Dragging pauses the countdown, and the matching touchUp restarts it from zero,
                // so the animation always waits two full seconds after the last release.
                isCount[0] = false;
                event.getTarget().setPosition(event.getTarget().getX() + deltaX, event.getTarget().getY() + deltaY);
            }

            @Override
            public void touchUp(final InputEvent event1, float x, float y, int pointer, int button) {
                super.touchUp(event1, x, y, pointer, button);
                if (!isDrag[0]) {
                    return;
                }
                isCount[0] = true;
                countTime[0] = 0;
                // Placing the first piece snaps it to the zone's centre and stops it being
                // dragged. The animation becomes animation2, and only now does ziyuan1_5 get a
                // drag listener, which enforces the order of the two steps.
                if (Collision.isCollision(actor3, clisionActor, 50)) {
                    showAnimationName[0] = "animation2";
                    event1.getTarget().clearListeners();
                    event1.getTarget().setPosition(clisionActor.getX(Align.center), clisionActor.getY(Align.center), Align.center);
                    clisionActor.remove();
                    actorle.addListener(new MyActorGestureListener() {
                        @Override
                        public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                            super.pan(event, x, y, deltaX, deltaY);
                            if (!isDrag[0]) {
                                return;
                            }
                            isCount[0] = false;
                            event.getTarget().setPosition(event.getTarget().getX() + deltaX, event.getTarget().getY() + deltaY);
                        }

                        @Override
                        public void touchUp(final InputEvent event, float x, float y, int pointer, int button) {
                            super.touchUp(event, x, y, pointer, button);
                            if (!isDrag[0]) {
                                return;
                            }
                            isCount[0] = true;
                            countTime[0] = 0;
                            // The second step removes the first piece and the target, shows
                            // tuceng341kaobei_4 and selects animation4, the one that passes.
                            if (Collision.isCollision(event.getTarget(), son, 50)) {
                                // 会播放动画
                                showAnimationName[0] = "animation4";
                                kabei.setVisible(true);
                                actor3.remove();
                                son.remove();
                                event.getTarget().clearListeners();
                            }
                        }
                    });
                }
            }
        };
        actor3.addListener(dragActor);
    }

    /**
     * Tapping the rounded button plays animation or animation2 at random, and both end in
     * disPassAndReturn. Dragging Panel_1 into a 150x150 zone centred at (360, 880) removes the
     * button and the panel and plays animation3, whose completion passes.
     */
    private void level_332() {
        Group group = (Group) findActor("tmpgroup");
        final MySpineActor spineActor1 = game.animationManager.createSpineActor(332);
        group.addActor(spineActor1);
        spineActor1.setPosition(360, 440);
        spineActor1.toBack();

        spineActor1.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                super.complete(entry);
                if ("animation3".equals(entry.getAnimation().getName())) {
                    customPass(360, 640, Var.PASS_DELAY);
                } else {
                    disPassAndReturn(360, 640);
                }
            }
        });

        final Actor clissionActor = new Actor();
        clissionActor.setSize(150, 150);
        clissionActor.setPosition(360 ,880, Align.center);
        // The zone is only a collision rectangle. Turning off its touch keeps it from catching
        // presses meant for the money.
        clissionActor.setTouchable(Touchable.disabled);
        group.addActor(clissionActor);

        final Actor money = findActor("Panel_1");
        final Actor yuanjiao = findActor("yuanjiaojuxing_6");
        yuanjiao.setTouchable(Touchable.enabled);
        yuanjiao.addListener(new MyActorGestureListener(){
            @Override
            public void tap(InputEvent event, float x, float y, int pointer, int button) {
                super.tap(event, x, y, pointer, button);

                // MathUtils.random(1) returns 0 or 1, so the two non-passing animations each play
                // about half the time.
                spineActor1.setAnimation(MathUtils.random(1) == 1 ? "animation" : "animation2", false);
                event.getTarget().remove();
            }
        });

        money.addListener(new MyActorGestureListener(){

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);

                event.getTarget().toFront();
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);

                event.getTarget().setPosition(event.getTarget().getX() + deltaX, event.getTarget().getY() + deltaY);
                // The hit test runs on every pan event, so reaching the zone ends the drag at once
                // instead of waiting for release.
                if (Collision.isCollision(money, clissionActor, 20)) {
                    yuanjiao.remove();
                    spineActor1.setAnimation("animation3", false);
                    money.remove();
                }
            }
        });
    }

    private void level_335() {
        findFiveGood();
    }

    /**
     * Dragging st_6 onto Panel_1 sets isPass and pins its y to the panel centre. Two idle seconds
     * after the last release, the spine actor starts 420 px left of the panel centre with looping
     * animation7. If the piece was placed, the actor runs to it and plays animation6, whose
     * completion passes. Otherwise it runs 800 px right, vanishes and calls disPassAndReturn.
     */
    private void level_336() {
        final boolean[] isDrag = new boolean[] { true};
        final boolean[] isCount = new boolean[] { true};
        final Actor holder = new Actor();
        final float[] countTime = new float[] { 0};

        final Actor actor3 = findActor("st_6");
        final Actor collisionactor = findActor("Panel_1");

        final String[] showAnimationName = new String[] { "animation7"};
        final MySpineActor spineActor1 = game.animationManager.createSpineActor(331);
        spineActor1.setPosition(collisionactor.getX(Align.center), collisionactor.getY(Align.center));
        spineActor1.setVisible(false);

        holder.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                if (isCount[0]) {
                    countTime[0] += delta;
                    if (countTime[0] >= 2) {
                        isCount[0] = false;
                        countTime[0] = 0;
                        isDrag[0] = false;
                        // 展示动画
                        spineActor1.setPosition(collisionactor.getX(Align.center) - 420, collisionactor.getY(Align.center));
                        spineActor1.setAnimation(showAnimationName[0], true);
                        if (isPass) {
                            // 展示动画
                            float time = actor3.getX(Align.center) / 800f;
                            spineActor1.addAction(Actions.sequence(Actions.visible(true),
                                    Actions.moveToAligned(actor3.getX(Align.center), actor3.getY(Align.center), Align.center, time),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            spineActor1.setAnimation("animation6", false);
                                        }
                                    })));
                        } else {
                            // 展示动画
                            spineActor1.addAction(Actions.sequence(Actions.visible(true),
                                    Actions.moveBy(800, 0, 1),
                                    Actions.visible(false),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            disPassAndReturn(360, 640);
                                        }
                                    })));
                        }
                    }
                }
                return false;
            }
        });
        spineActor1.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                super.complete(entry);
                // Only animation6 ends the stage. The looping animation7 also fires complete on
                // each loop and is ignored.
                if ("animation6".equals(entry.getAnimation().getName())) {
                    holder.remove();
                    customPass(360, 640, Var.PASS_DELAY);
                }
            }
        });
        addActor(spineActor1);
        addActor(holder);
        actor3.setTouchable(Touchable.enabled);


        actor3.addListener(new MyActorGestureListener() {
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (!isDrag[0]) {
                    return;
                }
                isCount[0] = false;
                event.getTarget().setPosition(event.getTarget().getX() + deltaX, event.getTarget().getY() + deltaY);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (!isDrag[0]) {
                    return;
                }
                isCount[0] = true;
                countTime[0] = 0;
                if (Collision.isCollision(actor3, collisionactor, 50)) {
                    isPass = true;
                    event.getTarget().clearListeners();
                    event.getTarget().setY(collisionactor.getY(Align.center), Align.center);
                }
            }
        });
    }

    /**
     * man and woman start as wrong-answer taps. Three pieces must each be dragged more than 80 px
     * from their start, in order. Once all three have moved, man's listeners are replaced by
     * TapRightCheckAnimation, and tapping him then becomes the right answer.
     */
    private void level_337() {
        Log.d(TAG, "initUi level_130");
        // Slot 0 is always true so the first piece can be dragged. Slot i+1 is set once piece i
        // has moved far enough, which also unlocks piece i+1.
        final boolean[] ismove = new boolean[4];
        final Vector2[] Start = new Vector2[3];
        final Actor hint = findActor("hinttext");
        hint.setVisible(false);
        final Actor[] move = new Actor[3];

        ismove[0] = true;

        final Actor man = findActor("man");

        final Actor woman = findActor("woman");

        final MySpineActor spineActor = initCheckAniamtion();

        // countNum is shared with both TapWrongCheckAnimation calls, and every judged release sets
        // it to 4.
        final int[] countNum = new int[1];

        TapWrongCheckAnimation(man, spineActor, hint, countNum, 3, 0);
        TapWrongCheckAnimation(woman, spineActor, hint, countNum, 3, 1);

        for (int i = 0; i < 3; i++) {
            final int finalI = i;
            move[i] = findActor("move" + i);
            Start[i] = new Vector2(move[i].getX(), move[i].getY());
            ismove[1 + i] = false;
            move[i].setTouchable(Touchable.enabled);
            move[i].addListener(new MyActorGestureListener() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    if (Constant.LOCKON) {
                        return;
                    }
                    // Once a piece is marked as moved it is never judged again, so dragging it
                    // back does not undo the progress.
                    if (ismove[finalI + 1]) {
                        return;
                    }
                    countNum[0] = 4;
                    // Distance is the sum of the x and y offsets. For example, 50 px right and 40
                    // px up gives 90, which is over 80 and counts.
                    float v = Math.abs(move[finalI].getX() - Start[finalI].x) + Math.abs(move[finalI].getY() - Start[finalI].y);

                    ismove[finalI + 1] = v > 80;

                    int sum = 0;

                    for (int j = 1; j < 4; j++) {
                        if (ismove[j]) {
                            sum += 1;
                        }
                    }

                    if (sum >= 3) {
                        man.clearListeners();
                        TapRightCheckAnimation(man, spineActor);
                    }
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    super.pan(event, x, y, deltaX, deltaY);

                    if (Constant.LOCKON) {
                        return;
                    }
                    // each piece can only be dragged once the previous one has been moved
                    if (ismove[finalI]) {
                        move[finalI].setPosition(move[finalI].getX() + deltaX, move[finalI].getY() + deltaY);
                    }
                }
            });
        }
    }

    /**
     * Four pieces share one drag listener. Sprite_6, Sprite_7 and Sprite_8 must leave small 10x10
     * markers, or they snap back. Sprite_4_0 can only be dragged with its centre at y 900 or above
     * and must reach a 100x300 area. The pass depends only on Sprite_8 and Sprite_4_0 being done.
     */
    private void level_338() {
        Actor panel1 = findActor("Sprite_4_0");
        panel1.setTouchable(Touchable.enabled);
        // kabei and the three markers are never added to the stage. They serve only as fixed
        // rectangles for Collision.isCollision.
        final Actor kabei = new Actor();
        kabei.setSize(100, 300);
        kabei.setPosition(611, 850); // left down
        final Actor shou = findActor("Sprite_5");

        final Actor tap = findActor("Sprite_9");
        tap.setScale(0);

        final Actor panel2 = findActor("Sprite_6");

        panel2.setTouchable(Touchable.enabled);
        final float oldX = panel2.getX();
        final float oldY = panel2.getY();
        Actor gCopy = new Actor();
        gCopy.setSize(10, 10);
        gCopy.setPosition(113, 837);
        final Actor panel3 = findActor("Sprite_7");
        panel3.setTouchable(Touchable.enabled);
        final float oldX3 = panel3.getX();
        final float oldY3 = panel3.getY();
        Actor gCopy2 = new Actor();
        gCopy2.setSize(10, 10);
        gCopy2.setPosition(345, 841);
        final Actor panel4 = findActor("Sprite_8");
        panel4.setTouchable(Touchable.enabled);
        final float oldX4 = panel4.getX();
        final float oldY4 = panel4.getY();
        Actor gCopy3 = new Actor();
        gCopy3.setSize(10, 10);
        gCopy3.setPosition(538, 666);

        final Actor left = findActor("Sprite_20");
        left.setVisible(false);

        // Each flag stays true until its piece succeeds. A finished piece drops out of the else-if
        // chain, so later drops of it neither snap it back nor change anything.
        final boolean[] targets = new boolean[] { true, true, true, true};

        ClickListener lis = new ClickListener() {
            Vector2 vector2 = new Vector2();

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (pointer == 0) {
                    return super.touchDown(event, x, y, pointer, button);
                }
                return false;

            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                Actor target = event.getTarget();
                Vector2 vector = target.localToParentCoordinates(vector2.set(x, y));

                if (target.getName().equals("Sprite_4_0")) {
                    // A finger below y=900 still holds the centre at 900. For example, dragging to
                    // y=850 leaves the piece centred at 900.
                    if (vector.y <= 900) {
                        vector.y = 900;
                    }
                    target.setPosition(vector.x, vector.y, Align.center);
                } else {

                    target.setPosition(vector.x, vector.y, Align.center);
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                Actor target = event.getTarget();
                if (targets[0] && target.getName().equals("Sprite_6")) {
                    if (!Collision.isCollision(target, gCopy, 1)) {
                        targets[0] = false;
                    } else {
                        target.setPosition(oldX, oldY);
                    }
                } else if (targets[1] && target.getName().equals("Sprite_7")) {
                    if (!Collision.isCollision(target, gCopy2, 1)) {
                        targets[1] = false;
                    } else {
                        target.setPosition(oldX3, oldY3);
                    }
                } else if (targets[2] && target.getName().equals("Sprite_8")) {
                    if (!Collision.isCollision(target, gCopy3, 1)) {
                        targets[2] = false;
                        // Check 看是否成功
                        success338(targets, tap, left, shou);
                    } else {
                        target.setPosition(oldX4, oldY4);
                    }
                } else if (targets[3] && target.getName().equals("Sprite_4_0")) {
                    if (Collision.isCollision(target, kabei, 1)) {
                        targets[3] = false;
                        success338(targets, tap, left, shou);
                    }
                }
            }
        };
        panel1.clearListeners();
        panel1.addListener(lis);

        panel2.clearListeners();
        panel2.addListener(lis);

        panel3.clearListeners();
        panel3.addListener(lis);

        panel4.clearListeners();
        panel4.addListener(lis);
    }

    /**
     * Called after either of the two required pieces succeeds, and it acts only when both flags
     * are false, so only the later of the two calls plays the effect and passes. tap grows from 0
     * to 2 over about 0.23 s, and 0.2 s later the hand is swapped for Sprite_20.
     */
    private void success338(boolean[] targets, final Actor tap, final Actor left, final Actor shou) {
        if (!targets[2] && !targets[3]) {
            tap.clearActions();
            tap.addAction(Actions.scaleTo(2, 2, 0.2333f));

            left.clearActions();
            left.addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
                @Override
                public void run() {
                    left.setVisible(true);
                    shou.setVisible(false);
                }
            })));

            customPass(360, 640, 1.5f);
        }
    }

    /**
     * A pinch on an invisible 400x400 area grows it from 0.5 to full size, and the dialogue group
     * scales along with it. At 0.9 or more, the first text is swapped for the second. Tapping the
     * input box opens text entry, and OK passes only when the entered text is exactly 5418.
     */
    private void level_339() {
        final Group duihua = findGroup("Sprite_9");
        final Actor insertText = findActor("Sprite_11");

        final Actor insertText2 = findActor("Sprite_12");
        insertText2.setVisible(false);
        Actor button = new Actor() {
            @Override
            public void setScale(float scaleX, float scaleY) {
                // scaleTo actions set the scale through this two-argument method on each update,
                // so the dialogue follows the animation frame by frame and the text switch happens
                // during it.
                super.setScale(scaleX, scaleY);
                duihua.setScale(scaleX, scaleY);
                if (scaleX >= 0.9f) {
                    insertText.setVisible(false);
                    insertText2.setVisible(true);
                }
            }
        };
        button.setSize(400, 400);
        button.setOrigin(Align.center);
        button.setScale(0.5f);
        button.setPosition(367, 1014, Align.center); // center
        addActor(button);
        button.clearListeners();
        button.addListener(new MyActorGestureListener() {
            boolean isLoack = false;

            @Override
            public void zoom(InputEvent event, float initialDistance, float distance) {
                super.zoom(event, initialDistance, distance);
                // The flag makes the grow animation start on the first zoom event only.
                if (!isLoack) {
                    isLoack = true;
                    button.clearActions();
                    button.addAction(Actions.scaleTo(1, 1, 0.3333f));
                }
            }
        });
        final String[] n = new String[] { "yuanjiaojuxing_2", "enter__", "ok"};
        final Actor n2 = findActor("enter__");
        n2.setTouchable(Touchable.disabled);

        final Actor input = scene.findActor("yuanjiaojuxing_2");
        input.setTouchable(Touchable.enabled);
        input.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The platform input method is opened and the placeholder text hidden.
                // getInputText is then given the input box and 1.
                PlatformManager.instance.inputMethod();
                n2.setVisible(false);
                getInputText(input, 1);
            }
        });

        Actor actor = scene.findActor(n[2]);
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A wrong entry clears Constant.INPUT_TEXT and refreshes the shown text before
                // disPass, so the next attempt starts empty.
                if (Constant.INPUT_TEXT.isEmpty() || !Constant.INPUT_TEXT.equals("5418")) {
                    Constant.INPUT_TEXT = "";
                    setInputText();
                    disPass(360, 640);
                } else {
                    customPass(360, 640, 1);
                }
            }
        });
    }

    /**
     * Sliding the cloud off the sun lights the scene and, the first time only, fades the snowman
     * into the second snowman over 0.8 s. After that an invisible carrot zone is armed. Walking
     * the rabbit group into that zone with the arrow buttons passes the stage and animates the
     * carrot into the rabbit's group position.
     */
    private void level_340() {
        final boolean[] isClickLock = new boolean[] { false};

        findActor("Sprite_19").setVisible(false);

        final Actor lightup = findActor("Sprite_9");
        lightup.setVisible(false);

        final Actor sun = findActor("Sprite_4_0");

        final Actor snowman = findActor("Sprite_13");

        final Actor snowman2 = findActor("Sprite_17");
        Color color = snowman2.getColor();
        color.a = 0;
        snowman2.setColor(color);

        // radish is a 68x22 zone at (430, 524). Its touchable state doubles as the flag for the
        // finished snowman fade, and the frame updater checks it.
        final Actor radish = new Actor();

        radish.setTouchable(Touchable.disabled);
        radish.setSize(68, 22);
        radish.setPosition(430, 524);
        addActor(radish);

        final Actor cloude = findActor("cloud1");

        cloude.setTouchable(Touchable.enabled);
        final float cloudeY = cloude.getY(Align.center);
        cloude.clearListeners();

        ClickListener cloudListener;
        cloude.addListener(cloudListener = new ClickListener() {
            Vector2 vector2 = new Vector2();
            boolean isLock = false;
            boolean isAddSnowAnimation = true;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // isLock blocks new drags for the whole 0.8 s fade. isClickLock is a shared gate
                // checked by every control in this stage.
                if (isLock || isClickLock[0]) {
                    return false;
                }
                if (pointer == 0) {
                    return super.touchDown(event, x, y, pointer, button);
                }
                return false;

            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                Actor target = event.getTarget();
                Vector2 vector = target.localToParentCoordinates(vector2.set(x, y));
                // The cloud moves only sideways. Its centre y stays at the value read during
                // setup.
                target.setPosition(vector.x, cloudeY, Align.center);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                Actor target = event.getTarget();

                if (!Collision.isCollision(sun, target, 1)) {
                    // 成功
                    lightup.setVisible(true);

                    // The fade runs only on the first success. Moving the cloud back over the sun
                    // later only hides the light again.
                    if (isAddSnowAnimation) {
                        isAddSnowAnimation = false;
                        isLock = true;

                        snowman.clearActions();
                        snowman.addAction(Actions.alpha(0, 0.8f));

                        snowman2.clearActions();
                        snowman2.addAction(Actions.sequence(Actions.alpha(1, 0.8f),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        isLock = false;
                                        radish.setTouchable(Touchable.enabled);
                                    }
                                })));
                    }
                } else {
                    lightup.setVisible(false);
                }
            }
        });

        final boolean[] f = new boolean[] { false, false};
        final Group group = findGroup("tuzi");
        group.setTouchable(Touchable.enabled);

        final Actor actorFuture = findActor("Sprite_14");
        final Actor actorFuture02 = findActor("Sprite_20");
        actorFuture02.setVisible(false);
        final Actor luob = findActor("Sprite_18");
        final Actor luob2 = findActor("Sprite_19");

        final Actor leftAc = findActor("xingzhuang_2_kaobei");
        leftAc.setTouchable(Touchable.enabled);
        leftAc.clearListeners();
        ClickListener leftC = new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // f[0] is raised only when ClickListener accepts the press, and touchUp lowers it,
                // so the rabbit walks only while the button is held.
                if (!isClickLock[0] && super.touchDown(event, x, y, pointer, button)) {
                    f[0] = true;
                    return true;
                }
                return false;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                f[0] = false;
            }
        };
        leftAc.addListener(leftC);

        final Actor rightAc = findActor("xingzhuang_2");
        rightAc.setTouchable(Touchable.enabled);
        rightAc.clearListeners();
        ClickListener rightC = new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (!isClickLock[0] && super.touchDown(event, x, y, pointer, button)) {
                    f[1] = true;
                    return true;
                }
                return false;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                f[1] = false;
            }
        };
        rightAc.addListener(rightC);

        final Actor jumpAc = findActor("jump");
        jumpAc.setTouchable(Touchable.enabled);
        jumpAc.clearListeners();
        ClickListener jumpC = new ClickListener() {
            boolean isLock = false;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (isClickLock[0]) {
                    return false;
                }

                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // isLock lasts the whole 0.65 s hop (0.3 s up, 0.05 s pause, 0.3 s down), so
                // presses during a hop cannot stack another.
                if (isLock) {
                    return;
                }
                isLock = true;
                group.clearActions();
                group.addAction(Actions.sequence(Actions.moveBy(0, 100, 0.3f, Interpolation.sineOut), Actions.delay(0.05f), Actions.moveBy(0, -100, 0.3f, Interpolation.sineIn), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        isLock = false;
                    }
                })));
            }
        };
        jumpAc.addListener(jumpC);

        final Actor updater = new Actor();
        addActor(updater);
        updater.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                if (isClickLock[0]) {
                    return false;
                }
                // While left is held the group moves 5 px per frame. The pass needs the armed zone
                // and the group's left x within the zone, for example 430 to 498 with the values
                // set above.
                if (f[0]) {
                    group.setX(group.getX() - 5);
                    if (radish.getTouchable() == Touchable.enabled) {
                        if (group.getX() >= radish.getX() && group.getX() <= radish.getX() + radish.getWidth()) {
                            actorFuture.setVisible(false);
                            actorFuture02.setVisible(true);

                            addActor(luob);
                            // The carrot's position is offset by snowman2's position after it is
                            // added to this level. It then moves to luob2's position offset by the
                            // group position while rotating to 94 degrees over 0.5 s.
                            luob.setPosition(snowman2.getX() + luob.getX(), snowman2.getY() + luob.getY());
                            luob.clearActions();
                            luob.addAction(Actions.parallel(Actions.moveTo(luob2.getX() + group.getX(), luob2.getY() + group.getY(), 0.5f),
                                    Actions.rotateTo(94, 0.5f)));
                            customPass(360, 640, 1);
                            f[0] = false;

                            // cancel drops any press in progress, so a release after the pass does
                            // not count as a click. The walking flag is also cleared by hand so
                            // the rabbit stops at once.
                            leftC.cancel();
                            rightC.cancel();
                            jumpC.cancel();
                            group.clearActions();
                        }
                    }
                }
                if (f[1]) {
                    group.setX(group.getX() + 5);
                    if (radish.getTouchable() == Touchable.enabled) {
                        // Walking right passes as soon as the group's right edge goes past the
                        // zone's left x. For example, a right edge at 431 with the zone at 430
                        // triggers it.
                        if (group.getX(Align.right) > radish.getX()) {
                            actorFuture.setVisible(false);
                            actorFuture02.setVisible(true);
                            addActor(luob);
                            luob.setPosition(snowman2.getX() + luob.getX(), snowman2.getY() + luob.getY());
                            luob.clearActions();
                            luob.addAction(Actions.parallel(Actions.moveTo(luob2.getX() + group.getX(), luob2.getY() + group.getY(), 0.5f),
                                    Actions.rotateTo(94, 0.5f)));
                            customPass(360, 640, 1);
                            f[1] = false;

                            leftC.cancel();
                            rightC.cancel();
                            jumpC.cancel();
                            group.clearActions();
                        }
                    }
                }
                // Returning false keeps this Action running every frame for as long as the updater
                // is on the stage.
                return false;
            }
        });

    }

}
