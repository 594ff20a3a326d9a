/*
 * Builds the puzzle scenes for levels 41 to 60. Most level_NN methods look actors up by name, hide
 * or reposition some of them, and attach scene2d listeners and actions whose outcomes end in
 * customPass or disPass, both inherited from LevelManager. Several levels keep per-frame logic
 * running as actions on the inherited timer or on helper actors. Others chain delayed steps with
 * Actions sequences and Timer tasks. State is shared through fields that different levels reuse,
 * notably the inherited isPass and countN plus enable, forward, isChange and curIndex, so many
 * levels reset the ones they read before attaching listeners. Level 48 steps a walking person and
 * a wrapping horse through the private addMoveAction overload, level 54 runs its countdown through
 * runTime and actorSetVisible, and level 58 builds a Box2D world from JSON data and steers gravity
 * from Var.ORIENTATION.
 */
package com.dalsadex.braincrack.levels;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.actor.MyImage;
import com.dalsadex.braincrack.ads.PlatformManager;
import com.dalsadex.braincrack.asset.Asset;
import com.dalsadex.braincrack.asset.FontManage;
import com.dalsadex.braincrack.asset.SettingData;
import com.dalsadex.braincrack.brain.ButtonListener;
import com.dalsadex.braincrack.brain.MyActorGestureListener;
import com.dalsadex.braincrack.rube.Box2dLoader;
import com.dalsadex.braincrack.rube.JsonLoader;
import com.dalsadex.braincrack.rube.WorldData;
import com.dalsadex.braincrack.screen.GameScreen;
import com.dalsadex.braincrack.spine.MySpineActor;
import com.dalsadex.braincrack.spine.MySpineGroup;
import com.dalsadex.braincrack.utils.BitMap;
import com.dalsadex.braincrack.utils.Collision;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Log;
import com.dalsadex.braincrack.utils.MyRandom;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.esotericsoftware.spine.AnimationState;
import com.qs.ui.plist.PlistAtlas;

import java.util.ArrayList;
import java.util.Arrays;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class LevelThree extends LevelManager {

    public LevelThree(MainGame game, GameScreen screen, Asset asset) {
        super(game, screen, asset);
    }

    /**
     * Level 43's target point for each fly, one Vector2 per fly index; addMoveAction overwrites
     * these same objects in place, so each entry holds the most recently chosen point.
     */
    private ArrayList<Vector2> randP = new ArrayList<>();
    /**
     * Input gate shared by level 44, which clears it while a reshuffle animates and sets it again
     * when the shuffle lands, and level 55, which sets it at build time and when the handle's
     * "animation" track completes.
     */
    private boolean enable = true;
    /**
     * Level 46's drag start: touchDown stores the hit area's position here, and a drop outside the
     * target range restores it; one field serves all sixteen sticks and is rewritten on each
     * accepted press.
     */
    private Vector2 originPos = new Vector2();
    /**
     * Level 48: true while a walk button is held; the timer action steps the person only while it
     * is set, and a second press during a hold is consumed without changing direction.
     */
    private boolean buttonClick = false;
    /**
     * Level 48 walking direction: true steps actors toward larger x in addMoveAction, false toward
     * smaller x; it also decides which facing art the horse and corner piece get when a pending
     * change is applied.
     */
    private boolean forward = true;
    /**
     * Level 48: set while the corner piece is held, so the walk buttons refuse new presses until
     * it is released.
     */
    private boolean holdAngle = false;
    /**
     * Level 48: flipped on each change of walking direction, so two flips before the horse next
     * reaches the person or a screen edge cancel out; the timer action applies a pending flip to
     * the horse and piece art and then clears it.
     */
    private boolean isChange = false;
    private boolean isok = true;
    /**
     * Level 50: recomputed every frame from Var.ORIENTATION; while set, the falling ball also
     * drifts 8 units left per frame.
     */
    boolean needChange = false;
    private boolean isJustPos = false;
    /**
     * Level 49: true while the focus spot sits inside the book rectangle; it pins the book (index
     * 2) so it cannot be dragged out from under the spot.
     */
    private boolean isFind = false;
    /**
     * Level 54: whether a round has been started with the start button; button clicks are ignored
     * until it is set, and a reset clears it.
     */
    private boolean isStart = false;
    /**
     * Level 54 reset request: set by a wrong button or by an expired countdown, and consumed by
     * the per-frame watcher that restores the start state.
     */
    private boolean isRight = false;

    /**
     * Code-entry level: tapping the text box or its enter prompt opens text input through
     * PlatformManager, and the ok button compares the collected Constant.INPUT_TEXT with a fixed
     * six-digit answer. A match hides the input widgets and plays the spine animation; any other
     * text is cleared and reported through disPass. Taps on the background picture also go to
     * disPass, at the tapped point.
     */
    private void level_41() {
        Log.d(TAG, "initUi level_41");
        String[] name = {"yuanjiaojuxing_2", "enter__", "ok", "1_11_111__"};
        Actor actor = findActor(name[3]);
        MySpineActor ani = game.animationManager.createSpineActor(21);
        addActor(ani);
        ani.setVisible(false);
        // The spine actor takes the picture's bottom-left corner so the success animation plays
        // over it.
        ani.setPosition(actor.getX(), actor.getY());
        Actor finalOk;
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (Constant.LOCKON)
                    return;
                // Listener coordinates are local to the picture; adding its position turns them
                // into parent coordinates for disPass.
                disPass(actor.getX() + x, actor.getY() + y);
            }
        });

        final Actor finalEnter;
        finalEnter = findActor(name[1]);
        // Indexes 0 and 1, the text box and the enter prompt, both open the input method through
        // the same handler.
        for (int i = 0; i < 2; i++) {
            addClickListener(findActor(name[i]), new Runnable() {
                @Override
                public void run() {
                    PlatformManager.instance.inputMethod();
                    // Constant.PLAY_ANIMATION stays true while text is being entered; the
                    // wrong-answer branch sets it back to false.
                    Constant.PLAY_ANIMATION = true;
                    finalEnter.setVisible(false);
                    getInputText(findActor(name[0]), 1);
                }
            });
        }

        addButtonListener(finalOk = findActor(name[2]), new Runnable() {
            @Override
            public void run() {
                // Exact, case-sensitive match; Constant.INPUT_TEXT must not be null here or equals
                // throws.
                if (Constant.INPUT_TEXT.equals("223456")) {
                    customPass(finalOk, 1.5f);
                    actor.setVisible(false);
                    findActor(name[0]).setVisible(false);
                    // The entered text is emptied and setInputText called on both branches, so a
                    // later attempt starts from nothing.
                    Constant.INPUT_TEXT = "";
                    setInputText();
                    // The enter prompt is removed from the stage rather than hidden, so its click
                    // handler can no longer reopen input.
                    finalEnter.remove();
                    ani.setVisible(true);
                    ani.setAnimation("animation2", false);
                } else {
                    disPass(finalOk);
                    Constant.PLAY_ANIMATION = false;
                    Constant.INPUT_TEXT = "";
                    setInputText();
                }
            }
        });

    }

    /**
     * Touch-every-circle level: seven panels each light their ring and turn their number label
     * green on first touch, and once all seven are marked any release reports the pass through
     * customPass; taps on the background image are reported through disPass at the tapped point.
     */
    private void level_42() {
        Log.d(TAG, "initUi level_42");
        // max is the panel count; status[k] records whether Panel_(k+1) has been touched.
        int max = 7;
        String[] name = {"BitmapFontLabel_", "Panel_", "quan_7_0_", "tuceng_135"};
        boolean[] status = new boolean[max];
        Arrays.fill(status, false);
        (findUiActor("title")).setVisible(false);
        // Runs max + 1 times, so labels BitmapFontLabel_0 through BitmapFontLabel_7 are blacked
        // out and lowered by half of Var.Y; only labels 1 to 7 have panels that can turn them
        // green.
        for (int i = 0; i < max + 1; i++) {
            Actor actor = findActor(name[0] + i);
            actor.setColor(0, 0, 0, 1);
            actor.setY(actor.getY() - Var.Y / 2);
        }
        Actor bgActor = findActor(name[3]);
        bgActor.setTouchable(Touchable.enabled);
        bgActor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                disPass(bgActor.getX() + x, bgActor.getY() + y);
            }
        });

        for (int i = 1; i < max + 1; i++) {
            Actor actor = findActor(name[1] + i);
            // Panel i pairs with ring quan_7_0_(i-1) and label BitmapFontLabel_i; for example
            // Panel_3 shows quan_7_0_2, colours BitmapFontLabel_3 and sets status[2].
            findActor(name[2] + (i - 1)).setVisible(false);
            actor.setTouchable(Touchable.enabled);
            final int curIndex = i;
            actor.addListener(new MyActorGestureListener() {
                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Only the first pointer marks a panel, so a second finger on another panel
                    // does not count.
                    if (pointer > 0) {
                        return;
                    }
                    // Marking is one-way: touching an already lit panel again changes nothing.
                    if (!status[curIndex - 1]) {
                        findActor(name[2] + (curIndex - 1)).setVisible(true);
                        findActor(name[0] + curIndex).setColor(0.13725491f, 0.7490196f, 0.18039216f, 1);
                        status[curIndex - 1] = true;
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // Every release rescans all seven flags from scratch, so the pass fires on the
                    // first release after the last new panel is marked, whichever panel is
                    // released.
                    isPass = true;
                    for (int i = 0; i < status.length; i++) {
                        if (!status[i]) {
                            isPass = false;
                            break;
                        }
                    }
                    if (isPass) {
                        customPass(actor);
                    }
                }
            });
        }
    }

    /**
     * Swat-the-flies level: three flies hop to random points inside an invisible region every
     * second, and each can be tapped away, but while the window is open a tapped fly comes back at
     * the window 0.9 s later. Here isPass doubles as the window-closed flag: tapping the
     * closed-window image opens it and clears isPass, tapping the open one closes it and sets
     * isPass. Items 1 to 3 can be dragged, and a horizontal swipe over either curtain layer
     * toggles the curtain.
     */
    private void level_43() {
        Log.d(TAG, "initUi level_43");
        String[] name = {"tuceng_2_", "zu_54", "zu_53", "zu_55", "zu_57", "zu_56", "tuceng_137_kaobei_", "tuceng_137"};
        Actor bgActor = new Actor();
        Actor actor2 = findActor(name[0] + "0");
        bgActor.setTouchable(Touchable.disabled);
        // The flight region leaves one fly width free on each side and spans y 300 to 1100; for a
        // fly 60 wide it runs from x 60 to MainGame.width - 60.
        bgActor.setSize(MainGame.width - actor2.getWidth() * 2, 800);
        bgActor.setPosition(actor2.getWidth(), 300);
        addActor(bgActor, "rangeBg");
        // killers[i] marks fly tuceng_2_i as gone; the level passes only when all three are set at
        // the moment a fly is tapped.
        boolean[] killers = new boolean[3];
        Arrays.fill(killers, false);
        final Actor windClose = findActor(name[4]);
        windClose.setVisible(false);
        final Actor windOpen = findActor(name[5]);
        final Actor curtainClose = findActor(name[6]);
        final Actor curtainOpen = findActor(name[7]);
        curtainOpen.setVisible(false);
        // Starts in the open-window state, matching windOpen shown and windClose hidden.
        isPass = false;
        for (int i = 1; i < 8; i++) {
            Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            final Vector2 pos = new Vector2();
            final int curIndex = i;
            actor.addListener(new MyActorGestureListener() {
                float posX, posY;

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // checkBount is cleared at each press, before pan calls checkBounts and
                    // touchUp calls overBorderAdjust on the same item.
                    checkBount = false;
                    // Only the three draggable items are raised above the others while held.
                    if (curIndex == 1 || curIndex == 2 || curIndex == 3) {
                        actor.toFront();
                    }
                    // Grab point in the item's own coordinates; pan adds x - pos.x and y - pos.y
                    // to the position so that point stays under the finger, e.g. grabbed at (20,
                    // 10) and reported at (25, 13), the item moves by (5, 3).
                    pos.set(x, y);
                }

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    switch (curIndex) {
                        case 1:
                        case 2:
                        case 3:
                            disPass(actor);
                            break;
                        // Index 4 is the closed-window image, so tapping it opens the window;
                        // index 5 is the open-window image and closes it.
                        case 4:
                            isPass = false;
                            windOpen.setVisible(true);
                            windClose.setVisible(false);
                            break;
                        case 5:
                            isPass = true;
                            windOpen.setVisible(false);
                            windClose.setVisible(true);
                            break;
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    overBorderAdjust(actor);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    checkBounts(actor);
                    switch (curIndex) {
                        case 1:
                        case 2:
                        case 3:
                            posX = x - pos.x + actor.getX();
                            posY = y - pos.y + actor.getY();
                            actor.setPosition(posX, posY);
                            break;
                        case 4:
                            break;
                        case 5:
                            break;
                        case 6:
                        case 7:
                            // The swipe is measured from the touchDown x, so more than 40 units in
                            // either direction counts; the closed curtain (index 6) opens and the
                            // open curtain (index 7) closes.
                            if (Math.abs(pos.x - x) > 40) {
                                if (curIndex == 6) {
                                    curtainClose.setVisible(false);
                                    curtainOpen.setVisible(true);
                                } else if (curIndex == 7) {
                                    curtainClose.setVisible(true);
                                    curtainOpen.setVisible(false);
                                }
                            }
                            break;
                    }
                }
            });

        }

        for (int i = 0; i < 3; i++) {
            final int curIndex = i;
            // The tap listener goes on the MyImage returned by convertType; the loop index ties
            // each fly to killers and randP.
            final MyImage image = new MyImage().convertType(findActor(name[0] + i), scene);
            final Vector2 pos = new Vector2();
            // Seeds the fly's first target inside the region; the same Vector2 is stored in randP
            // and reused by every later addMoveAction call.
            getAreaRandomPos(bgActor, pos);
            randP.add(pos);
            image.setTouchable(Touchable.enabled);
            image.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    Actor actor = new Actor();
                    // The delayed hide-and-respawn runs on a throwaway actor rather than on the
                    // fly, because addMoveAction clears the actions of the actor found under the
                    // fly's name every second.
                    addActor(actor);
                    actor.clearActions();
                    actor.addAction(sequence(delay(0.3f), run(new Runnable() {
                        @Override
                        public void run() {
                            image.setVisible(false);
                            killers[curIndex] = true;
                        }
                    }), delay(0.6f), run(new Runnable() {
                        @Override
                        public void run() {
                            // The window state is read again 0.9 s after the tap: if it is open
                            // then, the fly reappears beside the window and its kill mark is
                            // undone.
                            if (!isPass) {
                                image.setPosition(windOpen.getX() + image.getWidth() / 2, getCentre(windOpen).y - image.getHeight());
                                image.setActEnable(true);
                                image.setVisible(true);
                                killers[curIndex] = false;
                            }
                        }
                    })));
                    image.setActEnable(false);
                    // With the window closed at tap time the kill counts at once, so the three-way
                    // test below can succeed on this same tap; otherwise the mark appears only 0.3
                    // s later and is lost again at 0.9 s if the window is still open.
                    if (isPass) {
                        killers[curIndex] = true;
                    }
                    // Example: tap flies 0 and 1 with the window closed, then fly 2 while it is
                    // still closed, and all three flags are true here; the relocation loop stops,
                    // the scene stops taking touches and customPass follows 0.6 s later.
                    if (killers[0] && killers[1] && killers[2]) {
                        timer.clearActions();
                        image.clear();
                        scene.setTouchable(Touchable.disabled);
                        addDelay(0.6f, new Runnable() {
                            @Override
                            public void run() {
                                customPass(image);
                            }
                        });
                    }
                }
            });
        }
        timer.clearActions();
        // Relocation loop: once a second each fly gets a fresh addMoveAction toward its randP
        // entry; it runs until timer.clearActions is called.
        timer.addAction(forever(sequence(delay(1), run(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 3; i++) {
                    addMoveAction(findActor(name[0] + i), bgActor, randP.get(i));
                }
            }
        }))));
    }

    /**
     * Retargets a fly. The run step keeps drawing random points in bgActor's area through
     * getAreaRandomPos while checkCircle(fly centre, candidate, 1.5 times the fly's larger side)
     * returns true, then copies the accepted point into pos. The moveTo arguments are read from
     * pos when this method builds the sequence, before that run step executes, so each call glides
     * the fly, centred, over 0.5 s to the point chosen by the previous call, or to the seed from
     * level_43 on the first call. A null actor is ignored, and the actor's existing actions are
     * cleared first.
     */
    public void addMoveAction(final Actor actor, final Actor bgActor, final Vector2 pos) {
        if (actor == null) {
            return;
        }
        actor.clearActions();
        actor.addAction(sequence(run(new Runnable() {
            @Override
            public void run() {
                do {
                    Vector2 vct = new Vector2();
                    getAreaRandomPos(bgActor, vct);
                    pos.set(vct);
                } while (checkCircle(getCentre(actor), pos, 1.5f * Math.max(actor.getWidth(), actor.getHeight())));
            }
        }), moveTo(pos.x - actor.getWidth() / 2, pos.y - actor.getHeight() / 2, 0.5f, Interpolation.smooth)));
    }

    /**
     * Find-the-A level: nine letter tiles start on shuffled slots. Tapping tile index 4 ("a")
     * calls customPass and fades in the answer label. Any other tap is reported through disPass
     * and reshuffles every tile through a whiteboard that is shown while they move.
     */
    private void level_44() {
        Log.d(TAG, "initUi level_44");
        String[] name = {"au", "k", "fft", "hh", "a", "y", "jm", "lk", "kjm"};
        (findUiActor("title")).setVisible(false);
        final Actor whiteBoard = findActor("lk_kaobei");
        whiteBoard.setVisible(false);
        final Vector2 centerPos = new Vector2();
        // The gather point is the whiteboard's bottom-left corner, and moveTo also places each
        // tile's bottom-left there, so the tiles stack on that corner.
        centerPos.set(whiteBoard.getX(), whiteBoard.getY());
        final ArrayList<Vector2> posArray = new ArrayList<>();
        final Label answer = FontManage.Instance().getLabel(0, 0, "A=L, so L=A");
        addActor(answer);
        // A 0.01 s fade keeps the label on the stage but invisible, so the pass branch can fade it
        // back in.
        answer.addAction(Actions.fadeOut(0.01f));
        // getX(1) and getY(1) read the centre of title_0 (Align.center is 1); the label is centred
        // 90 units below it.
        answer.setPosition(findActor("title_0").getX(1), findActor("title_0").getY(1) - 90, Align.center);
        final BitMap map1 = new BitMap(name.length);
        // Slot positions are the tiles' original bottom-left corners, captured before any tile
        // moves.
        for (int i = 0; i < name.length; i++) {
            Actor actor2 = findActor(name[i]);
            posArray.add(new Vector2(actor2.getX(), actor2.getY()));
        }
        for (int i = 0; i < name.length; i++) {
            Actor actor = findActor(name[i]);
            // MyRandom draws a slot index from map1 for each tile, giving the starting shuffle.
            Vector2 pos = posArray.get(MyRandom.Instance().random(map1));
            actor.setPosition(pos.x, pos.y);
            actor.setTouchable(Touchable.enabled);
            final int curIndex = i;
            final BitMap map = map1;
            actor.addListener(new MyActorGestureListener() {
                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (!enable) {
                        return;
                    }
                    if (Constant.LOCKON)
                        return;
                }

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    System.out.println("curIndex: "+ curIndex);
                    if (!enable) {
                        return;
                    }
                    if (Constant.LOCKON)
                        return;
                    switch (curIndex) {
                        case 4:
                            customPass(actor, 1f);
                            answer.addAction(Actions.fadeIn(0.5f));
                            break;
                        default:
                            // enable stays false until the reshuffle sequences end, so presses and
                            // taps in between are ignored.
                            enable = false;
                            // The map is cleared before the reshuffle draws slots from it again.
                            map.clear();
                            for (int i = 0; i < name.length; i++) {
                                // This curIndex shadows the tapped index and holds the new slot
                                // for tile i.
                                int curIndex = MyRandom.Instance().random(map);
                                final Actor actor1 = findActor(name[i]);
                                actor1.clearActions();
                                // Timing for every tile: after 0.9 s the whiteboard appears, tiles
                                // converge on it in 0.3 s, pause 0.1 s, then spread to their new
                                // slots in 0.3 s, about 1.6 s in all.
                                actor1.addAction(sequence(run(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Each tile gets the same sequence, but only the tapped
                                        // tile calls disPass, at the very start of its own
                                        // sequence.
                                        if (actor1 == actor) {
                                            disPass(actor);
                                        }
                                    }
                                }), delay(0.9f), run(new Runnable() {
                                    @Override
                                    public void run() {
                                        whiteBoard.setVisible(true);
                                    }
                                }), moveTo(centerPos.x, centerPos.y, 0.3f, Interpolation.smooth), delay(0.1f), moveTo(posArray.get(curIndex).x, posArray.get(curIndex).y, 0.3f, Interpolation.smooth), run(new Runnable() {
                                    @Override
                                    public void run() {
                                        whiteBoard.setVisible(false);
                                        // All nine sequences share the same timing, so the
                                        // whiteboard hides and input reopens as they all land.
                                        enable = true;
                                    }
                                })));
                            }
                            break;
                    }
                }
            });
        }
    }

    /**
     * Shows the title and hands the eight layer names to clickPass with index 7, which is tuceng_5
     * in this array.
     */
    private void level_45() {
        Log.d(TAG, "initUi level_45");
        String[] name = {"tuceng_5_kaobei", "tuceng_5_kaobei_0", "tuceng_5_kaobei_1", "tuceng_5_kaobei_2", "tuceng_5_kaobei_3", "tuceng_5_kaobei_4", "tuceng_5_kaobei_5", "tuceng_5"};
        (findUiActor("title")).setVisible(true);
        clickPass(name, 7, true);
    }

    /**
     * Stick level: sixteen sticks can each be dragged by an invisible hit area. Only stick 15,
     * dropped where checkCircle(stick, strip, 70) holds against a fixed 140 by 15 strip, snaps
     * onto its transparent shadow, turns 90 degrees and calls customPass. Any other drop snaps the
     * stick back, and any tap is reported through disPass while isPass is false.
     */
    private void level_46() {
        Log.d(TAG, "initUi level_46");
        String[] name = {"yuanjiaojuxing_2_kaobei_", "yuanjiaojuxing_2_kaobei", "yuanjiaojuxing_2_kaobei__1", "yuanjiaojuxing_2_kaobei__2", "yuanjiaojuxing_2_kaobei__3", "yuanjiaojuxing_2_kaobei__4", "yuanjiaojuxing_2", "yuanjiaojuxing_2_kaobei__5", "yuanjiaojuxing_2_kaobei__6", "yuanjiaojuxing_2_kaobei__7", "yuanjiaojuxing_2_kaobei__8", "yuanjiaojuxing_2_kaobei__9", "yuanjiaojuxing_2_kaobei_1", "yuanjiaojuxing_2_1", "yuanjiaojuxing_2_kaobei__10", "yuanjiaojuxing_2_kaobei__11", "yuanjiaojuxing_2_kaobei__8_0"};
        final Actor targetActor = findActor(name[15]);
        final Actor shadowActor = findActor(name[16]);
        final Actor fanweiActor = new Actor();
        // Target strip for stick 15; checkCircle uses half its width, 70 units, as the radius.
        fanweiActor.setSize(140, 15);
        fanweiActor.setPosition(9, 688.27f);
        addActor(fanweiActor);
        // The shadow is fully transparent; only its position and size are used as the landing
        // spot.
        shadowActor.getColor().a = 0;
        for (int i = 0; i < 16; i++) {
            final Vector2 pos = new Vector2();
            final Actor actor = findActor(name[i]);
            final Actor actorBg = new Actor();
            // The hit area is four times thicker across the stick's short side and centred on it,
            // e.g. a 20 by 100 stick gets an 80 by 100 area.
            if (actor.getWidth() > actor.getHeight()) {
                actorBg.setSize(actor.getWidth(), actor.getHeight() * 4);
            } else {
                actorBg.setSize(actor.getWidth() * 4, actor.getHeight());
            }
            actorBg.setPosition(getCentre(actor).x - actorBg.getWidth() / 2, getCentre(actor).y - actorBg.getHeight() / 2);
            actorBg.setVisible(true);
            // Hit areas are separate actors; the listeners sit on them, not on the sticks.
            addActor(actorBg, "actorBg");
            actorBg.setTouchable(Touchable.enabled);
            final int curIndex = i;
            actorBg.addListener(new MyActorGestureListener() {
                float offsetX, offsetY, posX, posY;

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    if (isPass) {
                        return;
                    }
                    disPass(actor);
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Second fingers are ignored, so one drag owns originPos and pos.
                    if (pointer > 0) {
                        return;
                    }
                    if (isPass) {
                        return;
                    }
                    // Records the hit area's start and the grab point; drops outside the target
                    // return here.
                    originPos.set(actorBg.getX(), actorBg.getY());
                    pos.set(x, y);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    if (isPass) {
                        return;
                    }
                    offsetX = x - pos.x;
                    offsetY = y - pos.y;
                    posX = offsetX + actorBg.getX();
                    posY = offsetY + actorBg.getY();
                    actorBg.setPosition(posX, posY);
                    // The stick is recentred on the hit area after each move, so the two stay
                    // aligned.
                    actor.setPosition(getCentre(actorBg).x - actor.getWidth() / 2, getCentre(actorBg).y - actor.getHeight() / 2);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (isPass) {
                        return;
                    }
                    if (pointer > 0) {
                        return;
                    }
                    switch (curIndex) {
                        case 15:
                            // On success the hit area stops taking touches, so the landing
                            // animation cannot be interrupted.
                            if (checkCircle(targetActor, fanweiActor, fanweiActor.getWidth() / 2)) {
                                actorBg.setTouchable(Touchable.disabled);
                                actor.clearActions();
                                // moveTo without a duration places the stick on the shadow's
                                // centre at once; the 90-degree turn then takes 0.6 s, and
                                // customPass follows after another 0.3 s.
                                actor.addAction(sequence(moveTo(shadowActor.getX() + shadowActor.getWidth() / 2 - actor.getWidth() / 2, shadowActor.getY() - actor.getHeight() / 2 + shadowActor.getHeight() / 2), rotateBy(90, 0.6f, Interpolation.sineIn), delay(0.3f), run(new Runnable() {
                                    @Override
                                    public void run() {
                                        customPass(actor);
                                    }
                                })));
                                break;
                            }
                            // not in range: fall through and snap back
                        default:
                            // Every other stick, and stick 15 outside the strip, goes back to the
                            // drag-start position with the stick recentred on it.
                            actorBg.setPosition(originPos.x, originPos.y);
                            actor.setPosition(getCentre(actorBg).x - actor.getWidth() / 2, getCentre(actorBg).y - actor.getHeight() / 2);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Level 48: step in units per frame for addMoveAction, and the starting distance between the
     * person's and horse's centres.
     */
    private float speed, origDistan;

    /**
     * Fruit level: five fruits, optionally shuffled across five hidden slots, and a draggable
     * watermelon placed over fruit 4 along with dishArea. Clicking fruit 4 calls customPass and
     * lifts the watermelon by 100 if it still overlaps dishArea. Clicking any other fruit, or
     * tapping the watermelon, is reported through disPass.
     */
    private void level_47() {
        Log.d(TAG, "initUi level_47");
        String[] name = {"zu_48", "boluo", "xiangjiao", "zu_49", "tuceng_13", "xigua"};
        ArrayList<Vector2> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Slot centres come from the Panel_1_* markers, which are then made transparent.
            Actor actor = findActor("Panel_1_" + i, false);
            list.add(new Vector2(getCentre(actor)));
            actor.getColor().a = 0;
        }
        final Vector2 pos = new Vector2();
        final Actor dishArea = findActor("dishArea");
        final Actor watermelon = findActor(name[5]);
        watermelon.setTouchable(Touchable.enabled);
        BitMap map = new BitMap(list.size());
        for (int i = 0; i < 5; i++) {
            Actor actor = findActor(name[i]);
            // The shuffle happens only when SettingData reports it; setLevelRandomStatu is called
            // afterwards either way.
            if (SettingData.getLevelRandomStatu()) {
                Vector2 pointer = list.get(MyRandom.Instance().random(map));
                // The fruit is centred on the slot, then shifted 10 units left.
                actor.setPosition(pointer.x - actor.getWidth() / 2 - 10, pointer.y - actor.getHeight() / 2);
            }
            if (i == 4) {
                // The watermelon is anchored to fruit 4's centre, 52% of its width to the left and
                // 18% of its height down; e.g. a 200 by 100 melon over a centre at (300, 400)
                // lands at (196, 382). dishArea is centred on the same point.
                watermelon.setPosition(getCentre(actor).x - watermelon.getWidth() * 0.52f, getCentre(actor).y - watermelon.getHeight() * 0.18f);
                dishArea.setPosition(getCentre(actor).x - dishArea.getWidth() / 2, getCentre(actor).y - dishArea.getHeight() / 2);
            }
        }
        SettingData.setLevelRandomStatu();
        watermelon.addListener(new MyActorGestureListener() {
            float posX, posY;

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                overBorderAdjust(watermelon);
            }

            @Override
            public void tap(InputEvent event, float x, float y, int pointer, int button) {
                Log.d(TAG, "curClikIndex: ");
                disPass(watermelon);
            }

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Same drag pattern as the other levels: checkBount cleared on press, checkBounts
                // during pan, overBorderAdjust on release.
                checkBount = false;
                pos.set(x, y);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                checkBounts(watermelon);
                posX = x - pos.x + watermelon.getX();
                posY = y - pos.y + watermelon.getY();
                watermelon.setPosition(posX, posY);
            }
        });
        for (int i = 0; i < 5; i++) {
            Actor actor = findActor(name[i], true);
            actor.setTouchable(Touchable.enabled);
            final int curIndex = i;
            actor.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (curIndex == 4) {
                        customPass(actor, 0.5f);
                        // The overlap test runs after customPass has been called.
                        if (checkIntersect(watermelon, dishArea)) {
                            watermelon.addAction(moveBy(0, 100, 0.5f));
                        }
                    } else {
                        disPass(actor);
                    }
                }
            });
        }
    }

    /**
     * Horse level: holding the left or right button walks the person, while the horse and the
     * corner piece that moves with it advance on a per-frame timer and wrap around the screen
     * edges. Dragging the piece so Collision.contains(person, piece) holds passes: the horse runs
     * up to the person over one second and customPass follows. Any other drop reports a miss at
     * the drag start and puts the piece back. The left-facing art comes from person_1, horse_1 and
     * corner_1, which stay hidden a screen width to the left.
     */
    private void level_48() {
        Log.d(TAG, "initUi level_48");
        final String[] name = {"xingzhuang_2_kaobei", "xingzhuang_2", "person_", "horse_", "corner_"};
        final MySpineGroup perAni = game.animationManager.createSpineGroup(10);
        perAni.setAnimation("animation", true);
        perAni.setVisible(false);
        addActor(perAni, "perAni");

        final MySpineGroup horseAni = game.animationManager.createSpineGroup(10);
        horseAni.setAnimation("animation3", true);
        horseAni.setVisible(false);
        addActor(horseAni, "hoseAni");

        final Image person1 = (Image) findActor(name[2] + "0");
        final Image person2 = (Image) findActor(name[2] + "1");
        // person_1 only supplies left-facing art; it is hidden and moved a screen width away, and
        // horse_1 and corner_1 below get the same treatment.
        person2.setX(person1.getX() - MainGame.width);
        person2.setVisible(false);
        final Image horse1 = (Image) findActor(name[3] + "0");
        final Image horse2 = (Image) findActor(name[3] + "1");
        horse2.setX(horse2.getX() - MainGame.width);
        horse2.setVisible(false);
        // corner_0 is converted to a MyImage and becomes the piece the player drags.
        final MyImage corner1 = new MyImage(1.4f, 1.4f).convertType(findActor(name[4] + "0"), scene);
        final Image corner2 = (Image) findActor(name[4] + "1");
        corner2.setX(corner2.getX() - MainGame.width);
        corner2.setVisible(false);
        // The original right-facing drawables are kept so the art can be switched back after a
        // direction change.
        final Drawable personDraw = person1.getDrawable();//右边
        final Drawable horseDraw = horse1.getDrawable();
        final Drawable cornerDraw = corner1.getDrawable();
        Actor actor1 = new Actor();
        addActor(actor1, "flage");
        // Per-frame action that never finishes, keeping the horse animation on the horse image.
        actor1.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                horseAni.setPosition(horse1.getX(), horse1.getY());
                return false;
            }
        });

        corner1.setTouchable(Touchable.enabled);
        corner1.addListener(new MyActorGestureListener() {
            Vector2 pos = new Vector2();
            Vector2 cornPos = new Vector2();
            Vector2 orig = new Vector2();
            Vector2 anchor = new Vector2();

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // holdAngle blocks new walk-button presses for as long as the piece is held.
                holdAngle = true;
                pos.set(x, y);
                // orig is where the piece was before this drag; a failed drop returns it there.
                orig.set(corner1.getX(), corner1.getY());
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                corner1.setPosition(x - pos.x + corner1.getX(), y - pos.y + corner1.getY());
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                holdAngle = false;
                float add = 0;
                // The first condition implies the second and both set the same values, so the
                // outcome depends on whether the horse's centre is left of the person's. If it is,
                // the piece goes near the person's right edge and the horse stops 0.9 horse widths
                // plus 4 left of the person's x. Otherwise the piece goes near the left edge and
                // the horse stops 150 to the right. For a person at x 300 and 200 wide, the
                // right-side anchor x is 430 and the piece x 440.
                if (!forward && !(getCentre(horse1).x >= getCentre(person1).x)) {
                    anchor.set(person1.getX() + person1.getWidth() - 70, person1.getY() + person1.getHeight() / 2 - 10);
                    cornPos.set(anchor.x + 10, anchor.y - 50);
                    add = -horse1.getWidth() * 0.9f - 4;
                } else if (getCentre(horse1).x < getCentre(person1).x) {
                    anchor.set(person1.getX() + person1.getWidth() - 70, person1.getY() + person1.getHeight() / 2 - 10);
                    cornPos.set(anchor.x + 10, anchor.y - 50);
                    add = -horse1.getWidth() * 0.9f - 4;
                } else {
                    anchor.set(person1.getX() + 60, person1.getY() + person1.getHeight() / 2 - 10);
                    cornPos.set(anchor.x - 40, anchor.y - 50);
                    add = 150;
                }

                // The drop succeeds when Collision.contains(person1, corner1) holds; the horse
                // animation and facing then follow the same left-or-right test as above.
                if (Collision.contains(person1, corner1)) {
                    isPass = true;
                    horseAni.setPosition(horse1.getX(), horse1.getY());
                    if (!forward && !(getCentre(horse1).x > getCentre(person1).x)) {
                        horseAni.setAnimation("animation5");
                        horse1.setDrawable(horseDraw);
                    } else if (getCentre(horse1).x < getCentre(person1).x) {
                        horseAni.setAnimation("animation5");
                        horse1.setDrawable(horseDraw);
                    } else {
                        horseAni.setAnimation("animation6");
                        horse1.setDrawable(horse2.getDrawable());
                    }
                    horse1.setVisible(false);
                    horseAni.setVisible(true);
                    corner1.setPosition(cornPos.x, cornPos.y);
                    horse1.clearActions();
                    // The horse image stays hidden during the 1 s run while horseAni plays, and
                    // the run step swaps them back; customPass is scheduled for the same 1 s.
                    horse1.addAction(sequence(moveTo(person1.getX() + add, horse1.getY(), 1, Interpolation.smooth), run(new Runnable() {
                        @Override
                        public void run() {
                            horseAni.setVisible(false);
                            horse1.setVisible(true);
                        }
                    })));
                    addDelay(1, new Runnable() {
                        @Override
                        public void run() {
                            customPass(person1);
                        }
                    });
                } else {
                    // A miss is reported at the piece's drag-start position, and the piece returns
                    // there.
                    disPass(orig.x, orig.y);
                    corner1.setPosition(orig.x, orig.y);
                }
            }
        });
        speed = 6f;
        // v1 and v2 are inherited work vectors; origDistan is the straight-line distance between
        // the two centres, e.g. centres at (100, 500) and (400, 900) give 500.
        v1.set(getCentre(person1));
        v2.set(getCentre(horse1));
        origDistan = (float) Math.sqrt(Math.pow(v1.x - v2.x, 2) + Math.pow(v1.y - v2.y, 2));
        isChange = false;
        isPass = false;
        for (int i = 0; i < 2; i++) {
            Actor actor2 = findActor(name[i]);
            countN = i;
            actor2.setTouchable(Touchable.enabled);
            final int cruClickIndex = i;
            actor2.addListener(new ButtonListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // A press while a button is already held is consumed with no change; returning
                    // false while the piece is held or after the pass leaves the press unhandled.
                    if (buttonClick) {
                        return true;
                    }
                    if (holdAngle || isPass) {
                        return false;
                    }
                    buttonClick = true;
                    // Index 0 walks left and index 1 walks right; art and animation change only
                    // when the direction actually flips, and each flip toggles isChange.
                    if (cruClickIndex == 0) {//向左行走
                        if (forward) {
                            person1.setDrawable(person2.getDrawable());
                            perAni.setAnimation("animation2");
                            forward = false;
                            if (!isChange) {
                                isChange = true;
                            } else {
                                isChange = false;
                            }
                        }
                    } else {//向右行走
                        if (!forward) {
                            person1.setDrawable(personDraw);
                            perAni.setAnimation("animation");
                            forward = true;
                            if (!isChange) {
                                isChange = true;
                            } else {
                                isChange = false;
                            }
                        }
                    }
                    // While a button is held, the animated person replaces the still image.
                    perAni.setVisible(true);
                    person1.setVisible(false);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // After the pass this early return skips the restore, so the person keeps the
                    // walking pose.
                    if (isPass) {
                        return;
                    }
                    buttonClick = false;
                    perAni.setVisible(false);
                    person1.setVisible(true);
                }
            });
        }
        isPass = false;
        isJustPos = false;
        boolean[] check = new boolean[4];
        Arrays.fill(check, false);
        // Horizontal gap from the piece's left edge to the horse's right edge, kept when
        // addMoveAction wraps both; e.g. a horse at x 100 and 200 wide with the piece at x 250
        // gives 50.
        final float cornerHrose = horse1.getX() + horse1.getWidth() - corner1.getX();
        timer.clearActions();
        timer.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                // When checkCircle does not hold for the person and horse within origDistan, the
                // still horse and the piece are shown.
                if (!checkCircle(person1, horse1, origDistan)) {
                    horseAni.setVisible(false);
                    horse1.setVisible(true);
                    corner1.setVisible(true);
                }
                // The person advances only on frames where a walk button is held.
                if (buttonClick) {
                    perAni.setPosition(person1.getX(), person1.getY());
                    horseAni.setPosition(horse1.getX(), horse1.getY());
                    addMoveAction(person1, horse1, corner1, cornerHrose, origDistan, false);
                }
                // The horse and piece advance on frames where checkCircle(person1, horse1,
                // origDistan) holds or the horse has gone more than half its width past either
                // screen edge. A pending isChange is applied first, flipping horse and piece art
                // and shifting the piece +180 when facing right or -180 when facing left.
                if (checkCircle(person1, horse1, origDistan) || horse1.getX() < -horse1.getWidth() / 2 || horse1.getX() + horse1.getWidth() / 2 > MainGame.width) {//碰到人物或移出屏幕易位判断
                    if (isChange) {//改变落点
                        if (forward) {
                            horseAni.setAnimation("animation3");
                            horse1.setDrawable(horseDraw);
                            corner1.setDrawable(cornerDraw);
                            corner1.setX(corner1.getX() + 180);
                        } else {
                            horseAni.setAnimation("animation4");
                            horse1.setDrawable(horse2.getDrawable());
                            corner1.setDrawable(corner2.getDrawable());
                            corner1.setX(corner1.getX() - 180);
                        }
                        isChange = false;
                    }
                    horseAni.setVisible(true);
                    horse1.setVisible(false);
                    corner1.setVisible(false);
                    // horse1 is passed as both the moved actor and the reference actor, with the
                    // piece moving alongside it.
                    addMoveAction(horse1, horse1, corner1, cornerHrose, origDistan, true);
                }
                return false;
            }
        });
    }

    /**
     * Steps one actor by speed per call in the forward direction, wrapping it to the far side once
     * it leaves the screen. With isCorner the piece actor2 moves and wraps with it: moving right,
     * the horse's right edge lands at -0.8 * distan and the piece's x cornerX to the left of that,
     * keeping their gap. Without it the actor reappears 1.2 * distan plus actor1's width, or half
     * that width when moving left, beyond the edge. Example moving right, person wrap with distan
     * 500 and a 200-wide horse: x becomes -800, then -794 after the step.
     */
    private void addMoveAction(Actor actor, Actor actor1, Actor actor2, float cornerX, float distan, boolean isCorner) {
        if (forward) {
            if (actor.getX() > MainGame.width) {
                if (isCorner) {
                    float add = distan * 0.8f;
                    actor2.setX(-cornerX - add);
                    actor.setX(-actor.getWidth() - add);
                } else {
                    actor.setX(-distan * 1.2f - actor1.getWidth());
                }
            }
            // The step is applied on every call, including the call that wrapped.
            actor.setX(actor.getX() + speed);
            if (isCorner) {
                actor2.setX(actor2.getX() + speed);
            }
        } else {
            if (actor.getX() < -actor.getWidth()) {
                if (isCorner) {
                    actor.setX(MainGame.width + distan * 0.8f);
                    actor2.setX(MainGame.width + distan * 0.8f + cornerX - actor2.getWidth());
                } else {
                    actor.setX(MainGame.width + distan * 1.2f + actor1.getWidth() / 2);
                }
            }
            actor.setX(actor.getX() - speed);
            if (isCorner) {
                actor2.setX(actor2.getX() - speed);
            }
        }
    }

    /**
     * Focus level: dragging item 5 carries the focus spot with it. When the spot's bottom-left
     * corner rests inside the book's inner rectangle, a timed chain shows the fire, swaps
     * tuceng_41's drawable for the one from tuceng_41_kaobei_2 and calls customPass. The other
     * items can be dragged freely, and any tap is reported through disPass.
     */
    private void level_49() {
        Log.d(TAG, "initUi level_49");
        String[] name = {"tuceng_41", "chizi", "zu_51", "qianbi", "bao", "tuceng_52", "tuceng_40", "zu_52", "tuceng_41_kaobei_2"};
        final Actor focus = findActor(name[6]);
        focus.setVisible(false);
        final Actor actor2 = findActor(name[5]);
        final Image disCold = (Image) findActor(name[8]);
        disCold.setVisible(false);
        // The focus spot starts one of its own widths left of item 5's centre and 0.9 of its own
        // height below it.
        focus.setPosition(getCentre(actor2).x - focus.getWidth() * 1, getCentre(actor2).y - focus.getHeight() * 0.9f);
        final Actor fire = findActor(name[7]);
        fire.setVisible(false);
        final Actor book = findActor(name[2]);
        // The book rectangle is inset 10 units on every side, e.g. a 200 by 300 book at (50, 60)
        // gives (60, 70, 180, 280); later only its position follows the book, not its size.
        final Rectangle rectangle = new Rectangle(book.getX() + 10, book.getY() + 10, book.getWidth() - 20, book.getHeight() - 20);
        isPass = false;
        isFind = false;
        for (int i = 0; i < 6; i++) {
            final Vector2 pos = new Vector2();
            final Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            final int curIndex = i;
            actor.addListener(new MyActorGestureListener() {
                float offsetX, offsetY;

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    disPass(actor);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // Item 5 skips the border routines the other items use, so it can move freely.
                    if (curIndex != 5) {
                        overBorderAdjust(actor);
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    Log.d(TAG, "curIndexClick: " + curIndex);
                    if (curIndex != 5) {
                        checkBount = false;
                    }
                    pos.set(x, y);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    if (isPass) {
                        return;
                    }
                    offsetX = x - pos.x;
                    offsetY = y - pos.y;
                    // The book stays put while the focus spot is on it.
                    if (!(curIndex == 2 && isFind))
                        actor.setPosition(offsetX + actor.getX(), offsetY + actor.getY());
                    if (curIndex == 5) {
                        // The test uses the spot's bottom-left corner before this event's move is
                        // applied below.
                        if (rectangle.contains(focus.getX(), focus.getY())) {
                            isFind = true;
                            focus.setVisible(true);
                            fire.toFront();
                            // The chain is cleared and restarted on every pan event inside the
                            // rectangle, so it completes only if item 5 is held still: fire at 1
                            // s, the drawable swap at 2 s and customPass at 4 s.
                            timer.clearActions();
                            timer.addAction(sequence(delay(1.0f, run(new Runnable() {
                                @Override
                                public void run() {
                                    fire.setPosition(focus.getX() - fire.getWidth() / 2, focus.getY());
                                    // Once isPass is set, further pan events return at once,
                                    // freezing every item.
                                    isPass = true;
                                    fire.setVisible(true);
                                    actor.setTouchable(Touchable.disabled);
                                }
                            })), delay(1.0f), run(new Runnable() {
                                @Override
                                public void run() {
                                    ((Image) findActor(name[0])).setDrawable(disCold.getDrawable());
                                }
                            }), delay(2.0f, run(new Runnable() {
                                @Override
                                public void run() {
                                    customPass(book);
                                }
                            }))));
                        } else {
                            // Leaving the rectangle cancels the chain and hides the spot and the
                            // fire.
                            isFind = false;
                            focus.setVisible(false);
                            timer.clearActions();
                            fire.setVisible(false);
                        }
                        focus.setPosition(offsetX + focus.getX(), offsetY + focus.getY());
                    }
                    // The rectangle follows the book on every pan event, after any book move
                    // above.
                    rectangle.setPosition(book.getX() + 10, book.getY() + 10);
                    if (curIndex != 5) {
                        checkBounts(actor);
                    }
                }
            });
        }
    }

    /**
     * Timing level: a ball falls continuously and, while Var.ORIENTATION is between 255 and 315,
     * also drifts left. Holding the hit button swaps in the swinging pose, and if
     * Collision.isCollision(swing pose, ball, 100) holds, the ball is batted away and customPass
     * follows.
     */
    private void level_50() {
        Log.d(TAG, "initUi level_50");
        String[] name = {"zu_52", "zu_51", "tuceng_19", "hit"};
        final Actor person1 = findActor(name[0]);
        final Actor person2 = findActor(name[1]);
        person2.setVisible(false);
        final MyImage ball = new MyImage().convertType(findActor(name[2]), scene);
        final Vector2 ballPos = new Vector2(ball.getX(), ball.getY());
        final Actor hit = findActor(name[3]);
        final Vector2 pos = new Vector2(ballPos);
        ball.clearActions();
        ball.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                // Runs every frame, so speeds are per frame: 8 units down, 8 left when tilted, 8
                // degrees of spin; at 60 frames a second the ball falls 480 units per second.
                if (Var.ORIENTATION >= 255 && Var.ORIENTATION <= 315) {
                    needChange = true;
                } else {
                    needChange = false;
                }
                if (needChange) {
                    pos.x -= 8;
                }
                pos.y -= 8;
                // After 600 units of fall (75 frames) the ball returns to its start with rotation
                // reset.
                if (pos.y < ballPos.y - 600) {
                    ball.setPosition(ballPos.x, ballPos.y);
                    pos.set(ballPos);
                    ball.setRotation(0);
                } else {
                    ball.setPosition(pos.x, pos.y);
                    ball.setRotation(ball.getRotation() + 8);
                }
                // isPass here only means the hit button is held; release clears it again.
                if (isPass && Collision.isCollision(person2, ball, 100)) {
                    ball.clearActions();
                    ball.addAction(sequence(moveTo(ball.getX() + MainGame.width, ball.getY() + 500, 0.3f, Interpolation.smooth), run(new Runnable() {
                        @Override
                        public void run() {
                            customPass(hit);
                        }
                    })));
                    // Returning true ends this per-frame action, leaving only the batting sequence
                    // added just above.
                    return true;
                }
                return false;
            }
        });

        hit.setTouchable(Touchable.enabled);
        hit.addListener(new MyActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                person1.setVisible(false);
                person2.setVisible(true);
                // The button dims while held and returns to full colour on release.
                hit.setColor(0.8f, 0.8f, 0.8f, 1);
                isPass = true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                person1.setVisible(true);
                person2.setVisible(false);
                hit.setColor(1f, 1f, 1f, 1);
                isPass = false;
            }
        });
    }

    /**
     * Counting level: fourteen grid tiles can be dragged around, and the minus, plus, clear and ok
     * buttons edit countN, which is shown in a label. Ok with countN equal to 9 calls customPass,
     * collapses every tile onto grid 10's position and plays the grid animation there; ok with any
     * other value is reported through disPass.
     */
    private void level_51() {
        Log.d(TAG, "initUi level_51");
        String[] name = {"yuanjiaojuxing_1", "yuanjiaojuxing_1_4", "yuanjiaojuxing_1_3", "yuanjiaojuxing_1_2", "yuanjiaojuxing_1_1", "yuanjiaojuxing_1_0", "yuanjiaojuxing_1_kaobei_", "yuanjiaojuxing_1_kaobei__1", "yuanjiaojuxing_1_kaobei__2", "yuanjiaojuxing_1_kaobei__3", "yuanjiaojuxing_1_kaobei__4", "yuanjiaojuxing_1_kaobei__5", "yuanjiaojuxing_1_kaobei", "yuanjiaojuxing_1_kaobei__6", "duobianxing_2", "duobianxing_2_kaobei", "clear", "ok"};
        final MySpineActor gridAct = game.animationManager.createSpineActor(15);
        addActor(gridAct);
        gridAct.setVisible(false);
        final Vector2 center = new Vector2();
        for (int i = 0; i < 14; i++) {
            final Actor grid = findActor(name[i]);
            // Grid 8 is raised above the others when built, and grid 10's corner is where the
            // tiles gather on success.
            if (i == 8) {
                grid.toFront();
            }
            if (i == 10) {
                center.x = grid.getX();
                center.y = grid.getY();
            }
            grid.setTouchable(Touchable.enabled);
            // A ClickListener drives the drag; touchDown returns true so the tile keeps receiving
            // drag and release events, and the super calls keep its pressed state in step.
            grid.addListener(new ClickListener() {
                final Vector2 pos = new Vector2();
                float posX, posY;

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    checkBount = false;
                    pos.set(x, y);
                    return true;
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    checkBounts(grid);
                    posX = x - pos.x + grid.getX();
                    posY = y - pos.y + grid.getY();
                    grid.setPosition(posX, posY);
                    super.touchDragged(event, x, y, pointer);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    overBorderAdjust(grid);
                    super.touchUp(event, x, y, pointer, button);
                }
            });
        }
        Label numLabel = new Label("0", numStyle);
        addActor(numLabel);
        Actor actor2;
        actor2 = findActor(name[15]);
        // The count label is a 160 by 130 box centred at x 360, level with the middle of the plus
        // button; alignment 1 is Align.center.
        Vector2 vector1 = new Vector2(360, actor2.getY() + actor2.getHeight() / 2);
        numLabel.setSize(160, 130);
        numLabel.setPosition(vector1.x, vector1.y, Align.center);
        numLabel.setAlignment(1);
        numLabel.setWrap(true);
        for (int i = 14; i < 18; i++) {
            // Button order: 0 minus, floored at 0; 1 plus, with no upper bound; 2 clear; 3 ok.
            final int curClickIndex = i - 14;
            final Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            actor.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (isPass) {
                        return;
                    }
                    if (Constant.LOCKON)
                        return;
                    switch (curClickIndex) {
                        case 0:
                            if (countN > 0) {
                                countN--;
                            }
                            break;
                        case 1:
                            countN++;
                            break;
                        case 2:
                            countN = 0;
                            break;
                        case 3:
                            if (countN == 9) {
                                customPass(actor, 1.8f);
                                isPass = true;
                                // Loops over the fourteen tiles (name.length - 4), leaving the
                                // buttons in place; each moves to grid 10's corner in 0.4 s and
                                // then fades.
                                for (int i = 0; i < name.length - 4; i++) {
                                    findActor(name[i]).addAction(sequence(moveTo(center.x, center.y, 0.4f), fadeOut(0.01f)));
                                }
                                // The animation starts 0.4 s later, once the tiles have gathered.
                                Timer.instance().scheduleTask(new Timer.Task() {
                                    @Override
                                    public void run() {
                                        gridAct.setVisible(true);
                                        gridAct.setPosition(center.x, center.y);
                                        gridAct.setAnimation("animation", false);
                                    }
                                }, 0.4f);
                            } else {
                                disPass(actor);
                            }
                            break;
                    }
                    if (countN <= 9) {
                        isJustPos = false;
                    } else {
                        if (!isJustPos) {
                            isJustPos = true;
                        }
                    }
                    // The label is refreshed after every accepted click, misses included.
                    numLabel.setText("" + countN);
                }
            });
        }
    }

    /**
     * Two-choice level: clicking tuceng_38 calls customPass and shows a right mark centred on it,
     * and clicking tuceng_39 is reported through disPass.
     */
    private void level_52() {
        Log.d(TAG, "initUi level_52");
        String[] name = {"tuceng_38", "tuceng_39"};
        isAddScale = false;
        // The right mark is loaded from the asset manager and stays hidden until the pass.
        final Image right = new Image(asset.getTexture("atlas/right.png"));
        right.setVisible(false);
        addActor(right);
        for (int i = 0; i < 2; i++) {
            final Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            final int curClikIndex = i;
            actor.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (Constant.LOCKON)
                        return;
                    switch (curClikIndex) {
                        case 0:
                            customPass(1f);
                            right.setPosition(actor.getX(1), actor.getY(1), Align.center);
                            right.setVisible(true);
                            break;
                        default:
                            disPass(actor);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Rub-away level: repeated rubbing over tuceng_37 fades it out and then hides it, which sets
     * isPass. After that a tap on tuceng_14 calls customPass; a tap on tuceng_14 before then, or
     * on tuceng_37 at any time, is reported through disPass.
     */
    private void level_53() {
        Log.d(TAG, "initUi level_53");
        final String[] name = {"tuceng_37", "tuceng_14"};
        isPass = false;
        for (int i = 0; i < 2; i++) {
            final Actor actor = findActor(name[i]);
            final Vector2 pos = new Vector2();
            actor.setTouchable(Touchable.enabled);
            final int curClikIndex = i;
            actor.addListener(new MyActorGestureListener() {
                // Each listener keeps its own alpha, starting at full.
                float colorA = 1;

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    Log.d(TAG, "curClikIndex: " + curClikIndex + " isPass: " + isPass);
                    if (curClikIndex == 1 && isPass) {
                        customPass(actor);
                    } else {
                        disPass(actor);
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    pos.set(x, y);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {

                    switch (curClikIndex) {
                        case 0:
                            // Alpha drops 0.004 for each pan event that repeatPan accepts, with
                            // half the actor's width passed in, so fading from 1 to 0.02 takes
                            // about 245 accepted events.
                            if (repeatPan(actor, actor.getWidth() * 0.5f, x, y)) {
                                colorA = (float) (colorA - 0.004);
                                actor.getColor().a = colorA;
                                if (colorA <= 0.02) {
                                    isPass = true;
                                    actor.setVisible(false);
                                }
                            }
                            break;
                        case 1:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Sequence-with-countdown level: the start button begins a three-step countdown, and buttons
     * name[0..5] must be clicked in the order held by hitCount. Each accepted click restarts the
     * countdown, and each correct one swaps which hint layers are shown. A wrong click, or a
     * countdown that expires, sets isRight, and a per-frame watcher then rewinds the round to the
     * start button. The fifth correct click calls customPass and plays the spine animation.
     */
    private void level_54() {
        Log.d(TAG, "initUi level_54");
        String[] name = {"yuanjiaojuxing_3", "yuanjiaojuxing_3_kaobei", "yuanjiaojuxing_3_kaobei_", "tuceng_35", "tuceng_35_kaobei", "tuceng_36", "green", "bule", "Bule_1", "Green_1", "red"};
        // hitCount[k] is the button index expected as click k + 1: 3, 4, 5, 0, 5.
        int[] hitCount = {3, 4, 5, 0, 5};
        boolean[] clicked = new boolean[6];
        Arrays.fill(clicked, false);
        // Hides the countdown digits "1" to "3" and every layer from name[3] to name[10] before
        // the round starts.
        for (int i = 1; i < 11; i++) {
            if (i <= 3) {
                Actor actor = findActor("" + i);
                actor.setVisible(false);
            }
            if (i >= 3) {
                Actor actor1 = findActor(name[i]);
                actor1.setVisible(false);
            }
        }
        final MySpineActor ani = game.animationManager.createSpineActor(24);
        addActor(ani);
        ani.setVisible(false);
        ani.setPosition(findActor(name[3]).getX(), findActor(name[3]).getY());
        // The countdown is drawn by a MyImage made from digit "3"; three is digit 3's drawable,
        // used again at the start and end of each countdown.
        final MyImage image = new MyImage().convertType(findActor("3"), scene);
        image.setVisible(false);
        final Drawable three = ((Image) findActor("3")).getDrawable();
        final Actor start = findActor("start");
        start.setTouchable(Touchable.enabled);
        start.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (isPass) {
                    return;
                }
                isStart = true;
                start.setVisible(false);
                runTime(image, clicked[curIndex], three);
                findActor(name[3]).setVisible(true);
                findActor(name[10]).setVisible(true);
            }
        });
        isPass = false;
        countN = 0;
        isRight = false;
        MyImage image2 = new MyImage();
        addActor(image2);
        image2.clearActions();
        // Per-frame watcher that never finishes; on a reset request it restores the start button,
        // hides the countdown and the red layer, reports the miss through disPassAndReturn and
        // clears the click record.
        image2.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                if (isPass) {
                    return false;
                }
                if (isRight) {
                    countN = 0;
                    isRight = false;
                    isStart = false;
                    start.setVisible(true);
                    image.setVisible(false);
                    image.setActEnable(false);
                    findActor(name[10]).setVisible(false);
                    // curIndex is remapped before disPassAndReturn is called (5 becomes 2, and 0
                    // becomes 5 if button 3 was clicked this round), then set to 0.
                    if (curIndex == 5) {
                        curIndex = 2;
                    }
                    if (curIndex == 0 && clicked[3]) {
                        curIndex = 5;
                    }
                    disPassAndReturn(start);
                    curIndex = 0;
                    for (int i = 3; i < name.length; i++) {
                        findActor(name[i]).setVisible(false);
                    }
                    Arrays.fill(clicked, false);
                }
                return false;
            }
        });

        for (int i = 0; i < 6; i++) {
            final Actor actor3 = findActor(name[i]);
            final int curClikIndex = i;
            addClickListener(actor3, new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    // Only the first pointer counts, and clicks are ignored before start, after
                    // the pass, or while Constant.LOCKON is set.
                    if (event.getPointer() != 0) {
                        return;
                    }
                    if (isPass) {
                        return;
                    }
                    if (!isStart) {
                        return;
                    }
                    if (Constant.LOCKON)
                        return;
                    // The countdown restarts on every accepted click; the flag passed in is
                    // clicked[] from before this click marks it, so a countdown started by a
                    // button already pressed this round does not request a reset when it runs out.
                    runTime(image, clicked[curClikIndex], three);
                    // countN counts accepted clicks and stops at 5, so hitCount[countN - 1] stays
                    // in range.
                    if (countN < 5) {
                        countN++;
                    }
                    clicked[curClikIndex] = true;
                    curIndex = curClikIndex;
                    // Correct order trace: 3 hides red and tuceng_35 and shows tuceng_35_kaobei
                    // and green; 4 swaps those for tuceng_36 and bule; 5 swaps those for Bule_1
                    // and tuceng_35_kaobei; 0 swaps those for Green_1 and tuceng_36; the final 5,
                    // with countN at 5, passes.
                    if (hitCount[countN - 1] == curClikIndex) {
                        int[] appear = null;
                        if (curClikIndex == 0) {
                            appear = new int[]{8, 4, 9, 5};
                        } else if (curClikIndex == 3) {
                            appear = new int[]{name.length - 1, 3, 4, 6};
                        } else if (curClikIndex == 4) {
                            appear = new int[]{4, 6, 5, 7};
                        } else if (curClikIndex == 5) {
                            if (countN == 3) {
                                appear = new int[]{5, 7, 8, 4};
                            } else if (countN == 5) {
                                customPass(actor3, 3.5f);
                                findActor("Green_1").setVisible(false);
                                // The animation is raised to the front, and the countdown digits
                                // are hidden for it.
                                ani.toFront();
                                for (int i = 1; i < 4; i++) {
                                    findActor("" + i).setVisible(false);
                                }
                                ani.setVisible(true);
                                ani.setAnimation("animation", false);
                            }
                        } else {
                            appear = new int[]{name.length - 1, 3, 6, 4};
                        }
                        actorSetVisible(name, appear);
                    } else {
                        // A wrong button sets the reset request; the watcher handles it on its
                        // next run.
                        isRight = true;
                    }
                }

            });
        }
    }

    /**
     * Applies a hint swap: the first two indexes in appear are hidden and the rest shown; null, as
     * left by the final click, does nothing.
     */
    private void actorSetVisible(String[] name, int[] appear) {
        if (appear == null) {
            return;
        }
        for (int i = 0; i < appear.length; i++) {
            if (i < 2) {
                findActor(name[appear[i]]).setVisible(false);
            } else {
                findActor(name[appear[i]]).setVisible(true);
            }
        }
    }

    /**
     * Level 54's index of the last-clicked button, also read by the start button and by the reset
     * watcher.
     */
    private int curIndex;

    /**
     * Restarts the countdown on image: four delayed steps at 0, 1, 2 and 3 s show digits 3, 2 and
     * 1 in turn, and at 3 s the image resets to three and hides. If curCilcked is false when it
     * expires, isRight requests a reset. Clearing the actions first cancels any countdown still
     * running, so only the latest one can expire.
     */
    private void runTime(final MyImage image, final boolean curCilcked, final Drawable three) {
        image.setDrawable(three);
        image.setActEnable(true);
        image.setVisible(true);
        image.clearActions();
        // i counts 4 down to 1 while t counts the delay 0 up to 3; e.g. i = 2 at t = 2 shows digit
        // "1".
        for (int i = 4, t = 0; i > 0; i--, t++) {
            final int countNum = i;
            image.addAction(delay(t, run(new Runnable() {
                @Override
                public void run() {
                    if (countNum - 1 > 0) {
                        image.setDrawable(((Image) findActor("" + (countNum - 1))).getDrawable());
                    }
                    if ((countNum - 1) == 0) {
                        image.setDrawable(three);
                        image.setVisible(false);
                        if (!curCilcked) {
                            isRight = true;
                        }
                    }
                }
            })));
        }
    }

    /**
     * Handle level: clicking tuceng_75 calls customPass and puts a right mark beside it, and
     * clicking handle_click plays the handle animation once and shows runStatus for 0.6 s.
     * Clicking any other listed item is reported through disPass.
     */
    private void level_55() {
        Log.d(TAG, "initUi level_55");
        String[] name = {"tuceng_75", "tuceng_34", "zu_97", "zu_96_kaobei", "zu_96", "zu_95", "zu_94", "tuoyuan_1", "handle_click", "tuceng_76"};
        enable = true;
        final Image right = new Image(asset.getTexture("atlas/right.png"));
        right.setVisible(false);
        addActor(right);
        final Actor actor1 = findActor(name[7]);
        // tuoyuan_1 is made transparent and only anchors the handle, which sits 7 right and 1.5 up
        // from it, behind the other actors.
        actor1.getColor().a = 0;
        final MySpineGroup handle = game.animationManager.createSpineGroup(12);
        handle.setPosition(actor1.getX() + 7, actor1.getY() + 1.5f);
        handle.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                // enable is set again when the handle's "animation" track completes; it is also
                // set at the start of this level.
                if (entry.getAnimation().getName().equals("animation")) {
                    enable = true;
                }
            }
        });
        addActor(handle, "handle");
        handle.toBack();
        final Actor runStatus = findActor(name[9]);
        runStatus.setVisible(false);
        runStatus.toFront();
        for (int i = 0; i < 9; i++) {
            final Actor actor = findActor(name[i]);
            final int curClikIndex = i;
            actor.setTouchable(Touchable.enabled);
            actor.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (Constant.LOCKON)
                        return;
                    switch (curClikIndex) {
                        case 0:
                            customPass(actor, 1f);
                            right.toFront();
                            right.setVisible(true);
                            // The mark is centred 60 right of and 15 above the item's centre.
                            right.setPosition(actor.getX(1) + 60, actor.getY(1) + 15, Align.center);
                            break;
                        case 8:
                            if (enable) {
                                handle.setAnimation("animation", false);
                                runStatus.setVisible(true);
                                addDelay(0.6f, new Runnable() {
                                    @Override
                                    public void run() {
                                        runStatus.setVisible(false);
                                    }
                                });
                            }
                            break;
                        default:
                            disPass(actor);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Tap-the-background level: a wide invisible actor covering the play area from y 250 up to the
     * top bar calls customPass on any tap, while the six pictured items report a miss at the tap
     * point.
     */
    private void level_56() {
        Log.d(TAG, "initUi level_56");
        String[] name = {"tuceng_16", "tuceng_16_kaobei", "tuceng_1", "tuceng_2", "tuceng_3", "tuceng_4"};
        Actor curLevel = findUiActor("curLevel");
        // An empty ClickListener on this invisible box, raised to the front below, takes taps over
        // the level number so the background actor beneath it does not get them.
        Actor textBg = new Actor();
        textBg.addListener(new ClickListener());
        textBg.setTouchable(Touchable.enabled);
        textBg.setSize(280, 50);
        textBg.setPosition(getCentre(curLevel).x - textBg.getWidth() / 2, getCentre(curLevel).y - textBg.getHeight() / 2);
        addActor(textBg);

        Actor bgBar = findUiActor("bgBar");
        // The top bar is stretched to start 50 left of getModX and span the world width plus
        // getXmore plus 100.
        bgBar.setX(game.getViewport().getModX() - 50);
        bgBar.setWidth(game.getViewport().getWorldWidth() + game.getViewport().getXmore() + 100);

        final Actor actor1 = new Actor();
        // After setY(250) the background reaches from y 250 up to the bar's y; e.g. a bar at y
        // 1200 gives 950 units of height.
        actor1.setBounds(game.getViewport().getModX() - 50, game.getViewport().getModY(), MainGame.width + game.getViewport().getXmore() * 2 + 100, bgBar.getY() - 250);
        addActor(actor1, "bg");
        actor1.setY(250);
        actor1.setTouchable(Touchable.enabled);
        actor1.clearListeners();
        actor1.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int pointer, int button) {
                // Tap coordinates are local to the background; the viewport offsets and 300 are
                // added before customPass with Var.PASS_DELAY.
                customPass(x + game.getViewport().getModX(), y + game.getViewport().getModY() + 300, Var.PASS_DELAY);
            }
        });

        textBg.toFront();
        for (int i = 0; i < 6; i++) {
            final Actor actor = findActor(name[i], true);
            // Each item is detached and re-added after the background so it sits above it and
            // receives its own taps.
            actor.remove();
            addActor(actor);
            actor.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    disPass(x + actor.getX(), y + actor.getY());
                }
            });
        }
    }

    /**
     * Ten named layers go through clickPass, and the "e" item is the answer: clicking it calls
     * customPass, slides a to f down by 200 in 0.3 s, and then starts the clock animation at 0.6
     * speed.
     */
    private void level_57() {
        Log.d(TAG, "initUi level_57");
        final String[] name = {"tuceng_25", "tuceng_25_kaobei", "tuceng_25_kaobei_2", "tuceng_25_kaobei_3", "tuceng_25_kaobei_4", "a", "b", "c", "d", "f"};
        final MySpineActor clock = game.animationManager.createSpineActor(16);
        addActor(clock);
        clock.setVisible(false);
        // The clock sits 32 left of and 230 below tuceng_25_kaobei_2.
        clock.setPosition(findActor("tuceng_25_kaobei_2").getX() - 32, findActor("tuceng_25_kaobei_2").getY() - 230);
        clickPass(name, -1, true);
        final Actor actor = findActor("e");
        addClickListener(actor, new Runnable() {
            @Override
            public void run() {
                if (Constant.LOCKON)
                    return;
                if (isPass) {
                    return;
                }
                customPass(actor, 2f);
                for (int i = 5; i < 10; i++) {
                    findActor(name[i]).addAction(moveBy(0, -200, 0.3f));
                }
                actor.addAction(moveBy(0, -200, 0.3f));
                // The clock starts 0.3 s later, once the slide has finished.
                Timer.instance().scheduleTask(new Timer.Task() {
                    @Override
                    public void run() {
                        clock.setVisible(true);
                        clock.setAnimation("animation", false);
                        clock.setSpeed(0.6f);
                    }
                }, 0.3f);
            }
        });

    }

    /**
     * Physics level: a Box2D world loaded from level_58.json holds a large ball, a small ball and
     * a bottle. Var.ORIENTATION sets the gravity direction, and holding the large ball freezes it.
     * The level calls customPass once checkCircle(bottle, small ball, 10) stops holding.
     */
    private void level_58() {
        Log.d(TAG, "initUi level_58");
        String[] name = {"yuanjiaojuxing_2_kaobei_", "tuoyuan_1", "tuoyuan_1_kaobei"};
        for (int i = 0; i < 3; i++) {
            Actor actor1 = findActor(name[i]);
            // The background and large-ball pictures stay as invisible, raised touch targets; the
            // third picture is removed.
            if (i == 0 || i == 1) {
                actor1.toFront();
                actor1.getColor().a = 0;
            } else {
                actor1.remove();
            }
        }
        isPass = false;
        Constant.CUR_BOX2D_PATH = "level_41_60/level_58/";
        WorldData data = JsonLoader.load("level_58.json");
        JsonLoader.loadImages(data, (PlistAtlas) asset.assetManager.get("atlas/ui/csi/levels/level_41_60/level_58.plist"));
        // The second argument is Box2D's doSleep flag; with false, bodies are never put to sleep
        // and keep reacting to gravity changes.
        world = new World(data.getGravity(), false);
        boxLoader = new Box2dLoader();
        boxLoader.load(world, data, new Vector2(0, 0), 0);
        bodies.addAll(boxLoader.getBodies());
        loadImages(data);
        // Iteration counts come from the same world data and are copied into inherited fields.
        velocityIterations = data.velocityIterations;
        positionIterations = data.positionIterations;
        // The three bodies are taken by position in the loader's body list: 0 large ball, 1 small
        // ball, 2 bottle.
        final Body largeBall = bodies.get(0);
        final Body samllBall = bodies.get(1);
        final Body bottle = bodies.get(2);
        isPass = false;
        final Actor bigBallActor = findActor(name[1]);
        final MyImage image = new MyImage();
        addActor(image);
        image.addAction(new Action() {
            Vector2 pos;
            // The picture sits 17% of its height above the converted body position.
            float offset = bigBallActor.getHeight() * 0.17f;

            @Override
            public boolean act(float delta) {
                // posConverter maps the body position to stage coordinates on every frame.
                pos = posConverter(largeBall.getPosition());
                bigBallActor.setPosition(pos.x, pos.y + offset);
                return false;
            }
        });

        for (int i = 0; i < 2; i++) {
            final Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            final int curIndex = i;
            actor.addListener(new MyActorGestureListener() {
                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    switch (curIndex) {
                        case 0:
                            disPass(actor);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    switch (curIndex) {
                        case 1:
                            // Pressing the invisible large-ball target makes the body static, so
                            // it stops moving while held; release makes it dynamic again.
                            largeBall.setType(BodyDef.BodyType.StaticBody);
                            break;
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    switch (curIndex) {
                        case 1:
                            largeBall.setType(BodyDef.BodyType.DynamicBody);
                            break;
                    }
                }
            });
        }
        final Actor bgActor = findActor(name[0]);
        addActor(new Actor() {
            Vector2 gravity = new Vector2(0, -10);
            // 5 times the square root of 2 is about 7.07, so each diagonal gravity vector also has
            // length 10.
            float deg = (float) (Math.sqrt(2) * 5);

            @Override
            public void act(float delta) {
                // Only exact multiples of 45 choose a direction; any other value, 0 included,
                // leaves gravity pointing straight down.
                if (Var.ORIENTATION == 45) {//向右
                    gravity.set(deg, -deg);
                } else if (Var.ORIENTATION == 90) {
                    gravity.set(10, 0);
                } else if (Var.ORIENTATION == 135) {
                    gravity.set(deg, deg);
                } else if (Var.ORIENTATION == 180) {
                    gravity.set(0, 10);
                } else if (Var.ORIENTATION == 225) {
                    gravity.set(-deg, deg);
                } else if (Var.ORIENTATION == 270) {
                    gravity.set(-10, 0);
                } else if (Var.ORIENTATION == 315) {
                    gravity.set(-deg, -deg);
                } else {
                    gravity.set(0, -10);
                }
                world.setGravity(gravity);
                // The isPass guard makes customPass fire once.
                if (!isPass && !checkCircle(bottle.getPosition(), samllBall.getPosition(), 10.0)) {
                    isPass = true;
                    customPass(bgActor);
                }
            }
        });
        // boxCheck is set last, after the world and bodies exist.
        boxCheck = true;
    }

    /**
     * Level 59's full height of the temperature bar, read before the bar is shrunk to zero.
     */
    private float hight;

    /**
     * Heating level: pressing and holding item 3 grows the temperature bar by one unit per tick
     * until it is nearly full, which calls customPass; releasing shrinks it one unit per 0.05 s
     * back to zero. Items 0 to 2 can be dragged, the bar cannot, and tapping anything except item
     * 3 is reported through disPass.
     */
    private void level_59() {
        Log.d(TAG, "initUi level_59");
        String[] name = {"tuceng_41", "tuceng_43", "tuceng_42", "tuceng_22", "tuceng_44"};

        Actor temperature = findActor(name[4]);
        temperature.setTouchable(Touchable.disabled);
        for (int i = 0; i < 5; i++) {
            final Vector2 pos = new Vector2();
            Actor actor1 = findActor(name[i]);
            final MyImage actor = new MyImage().convertType(actor1, scene);
            actor.setTouchable(Touchable.enabled);
            if (i == 4) {
                hight = actor.getHeight();
                // The bar starts empty; its original height is kept in hight.
                actor.setSize(actor.getWidth(), 0);
            }
            final int curClikIndex = i;
            actor.addListener(new MyActorGestureListener() {
                float posX, posY;

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    Log.d(TAG, "curClikIndex: " + curClikIndex);
                    switch (curClikIndex) {
                        case 3:
                            break;
                        default:
                            disPass(actor);
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    pos.set(x, y);
                    countN = 0;
                    switch (curClikIndex) {
                        case 3:
                            Constant.PLAY_ANIMATION = true;
                            actor.setActEnable(true);
                            final Actor temperature = findActor(name[4]);
                            Runnable grow = new Runnable() {
                                @Override
                                public void run() {
                                    // Grows while height + 8 <= hight + 6, so up to hight - 1;
                                    // e.g. with hight 200 the bar grows to 199 and the next tick
                                    // passes.
                                    if (temperature.getHeight() + 8 <= hight + 6) {
                                        temperature.setSize(temperature.getWidth(), temperature.getHeight() + 1);
                                    } else {
                                        // Actor.clear removes the growing action and the
                                        // listeners, so item 3 stops responding.
                                        actor.clear();
                                        customPass(actor);
                                        actor.setActEnable(false);
                                    }
                                }
                            };
                            // Clearing first stops a shrink still running from the previous
                            // release.
                            actor.clearActions();
                            // One unit per 0.01 s delay, and each tick takes at least one frame.
                            actor.addAction(forever(sequence(delay(0.01f), run(grow))));
                            break;
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    switch (curClikIndex) {
                        case 3:
                            Runnable shrink = new Runnable() {
                                @Override
                                public void run() {
                                    Actor temperature = findActor(name[4]);
                                    if (temperature.getHeight() > 0) {
                                        actor.setActEnable(true);
                                        temperature.setHeight(temperature.getHeight() - 1);
                                    } else {
                                        actor.setActEnable(false);
                                    }
                                }
                            };
                            // The grow action is replaced on release; the shrink checks every 0.05
                            // s and, once the bar is at zero, only calls setActEnable(false).
                            actor.clearActions();
                            actor.addAction(forever(sequence(delay(0.05f), run(shrink))));
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    switch (curClikIndex) {
                        case 3:
                            break;
                        case 4:
                            break;
                        default:
                            posX = x - pos.x + actor.getX();
                            posY = y - pos.y + actor.getY();
                            actor.setPosition(posX, posY);
                            break;
                    }
                }
            });

        }
    }

    /**
     * Wake-the-kid level: the listed items go through panClickPass, and tapping the kid six times
     * swaps in the standing picture and calls customPass one second later.
     */
    private void level_60() {
        Log.d(TAG, "initUi level_60");
        String[] name = {"zu_61", "zu_64", "zu_65"};
        final Actor getUp = findActor("ren");
        getUp.setVisible(false);
        panClickPass(name, -1);

        final Actor kidActor = findActor("ren_1");
        countN = 0;
        addClickListener(kidActor, new Runnable() {
            @Override
            public void run() {
                countN++;
                // Each tap plays addScaleAction on the kid.
                addScaleAction(kidActor);
                // Only the sixth tap triggers this; countN keeps counting past 6, and isPass stops
                // a repeat.
                if (countN == 6) {
                    if (!isPass) {
                        getUp.setVisible(true);
                        kidActor.setVisible(false);
                        // A fresh helper actor carries the one-second delay before customPass.
                        Actor actor = new Actor();
                        addActor(actor);
                        actor.addAction(Actions.delay(1, Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                customPass(getUp);
                            }
                        })));
                        isPass = true;
                    }
                }
            }
        });
    }

}
