/*
 * Builds two interactive puzzle levels on the scene that LevelManager provides, while the other
 * level methods only log. In level_143, tapping two cards with the same Integer user object hides
 * both. After four such pairs the b_5 card can be pulled out with a vertical drag, which plays a
 * spine animation that reveals two small cards; tapping both passes the level. In level_160 the
 * player picks one of three horses, an intro animation then sends all three rightward at fixed
 * speeds, and the first horse past x 582 decides pass or fail. The isLack flag is shared by both
 * levels and by every anonymous listener and actor they create.
 */
package com.dalsadex.braincrack.levels;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.Poker.ClickPoker;
import com.dalsadex.braincrack.Poker.SelectHorse;
import com.dalsadex.braincrack.actor.HorseActor;
import com.dalsadex.braincrack.asset.Asset;
import com.dalsadex.braincrack.screen.GameScreen;
import com.dalsadex.braincrack.spine.MySpineActor;
import com.dalsadex.braincrack.spine.MySpineGroup;
import com.dalsadex.braincrack.utils.Log;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.AnimationState;

/**
 * Of the level methods here, only level_143 and level_160 create actors and listeners; each of the
 * others writes a single log line.
 */
public class LevelEight extends LevelManager {

    /**
     * Shared gate. In level_143 it starts true and becomes false only after the fourth matched
     * pair, and b_5 refuses drags until then. In level_160 it is set false at the start and set
     * true by the first horse to cross x 582, which freezes every horse on its next act.
     */
    boolean isLack = true;
    /**
     * Passed to each SelectHorse through setDraggedLock on every touchDown; it becomes false only
     * when the intro animation "animation5" completes.
     */
    private boolean isTouchLock = true;
    /**
     * Index of the chosen horse, 1 to 3, set in selectHorse; it stays 0 until a horse is picked,
     * which sends the intro listener's else branch to horse 3.
     */
    private int horseNum;

    public LevelEight(MainGame mainGame, GameScreen screen, Asset asset) {
        super(mainGame, screen, asset);
    }


    private void level_141() {
        Log.d(TAG, "initUi level_121");
    }

    private void level_142() {
        Log.d(TAG, "initUi level_122");
    }

    // 上牌组合
    private void level_143() {
        Log.d(TAG, "initUi level_123");
        // Hint animation centred on a_7; the alignment argument 1 is libGDX's Align.center, as in
        // every getX(1) and getY(1) below.
        com.badlogic.gdx.scenes.scene2d.Actor findActor = findActor("a_7");
        showHintAnimation(findActor.getX(1), findActor.getY(1), "animation");

        final Actor actorOne = findActor("choosebig");
        actorOne.setVisible(false);
        final Actor actorTwo = findActor("choosebig_0");
        actorTwo.setVisible(false);

        // Pair matcher for the big cards: touchDownOne and touchDownTwo move the two highlight
        // markers to the centre of each touched card, and clickTwo judges the pair once the second
        // card is tapped.
        final ClickPoker clickb = new ClickPoker() {
            // Matched-pair counter; four value pairs (3, 24, 69, 16) are registered below, so
            // reaching 4 means every pair has been cleared.
            int num = 0;
            @Override
            public void touchDownOne(com.badlogic.gdx.scenes.scene2d.Actor actor) {
                actorOne.setVisible(true);
                actorOne.setPosition(actor.getX(1), actor.getY(1), 1);
            }

            @Override
            public void touchDownTwo(com.badlogic.gdx.scenes.scene2d.Actor actor) {
                actorTwo.setVisible(true);
                actorTwo.setPosition(actor.getX(1), actor.getY(1), 1);
            }

            @Override
            public void clickTwo(com.badlogic.gdx.scenes.scene2d.Actor action) {
                Actor firstActor = getFirstActor();
                Actor secondActor = getSecondActor();
                // Tapping the same card twice skips the comparison, but the markers are still
                // hidden below.
                if (firstActor != secondActor) {
                    int a = 0;
                    int b = 0;
                    // A card whose user object is not an Integer is treated as value 0.
                    if (firstActor.getUserObject() instanceof Integer){
                        a = (int)firstActor.getUserObject();
                    }
                    if (secondActor.getUserObject() instanceof Integer){
                        b = (int)secondActor.getUserObject();
                    }
                    // For example, a_7 and c_3 both hold 3, so both vanish and num goes from 0 to
                    // 1; a_7 (3) against a_8 (24) goes to disPass instead.
                    if (a ==b) {
                        // 同一张牌消失了
                        num++;
                        firstActor.setVisible(false);
                        secondActor.setVisible(false);
                        if (num == 4) {
                            isLack = false;
                        }
                    } else {
                        disPass(action);
                    }
                }
                // Both markers are hidden after every second tap, whether the pair matched, failed
                // or was the same card.
                actorTwo.setVisible(false);
                actorOne.setVisible(false);
            }
        };

        final Actor actor1 = findActor("choosesmall");
        actor1.setVisible(false);
        final Actor actor2 = findActor("choosesmall_0");
        actor2.setVisible(false);

        // Matcher for the two small cards: it compares no values, so any two distinct registered
        // cards pass the level.
        final ClickPoker clicks = new ClickPoker() {
            @Override
            public void touchDownOne(com.badlogic.gdx.scenes.scene2d.Actor actor) {
                actor1.setVisible(true);
                actor1.setPosition(actor.getX(1), actor.getY(1), 1);
            }

            @Override
            public void touchDownTwo(com.badlogic.gdx.scenes.scene2d.Actor actor) {
                actor2.setVisible(true);
                actor2.setPosition(actor.getX(1), actor.getY(1), 1);
            }

            @Override
            public void clickTwo(com.badlogic.gdx.scenes.scene2d.Actor action) {
                Actor actorOne = getFirstActor();
                Actor actorTwo = getSecondActor();
                if (actorOne != actorTwo) {
                    actorOne.setVisible(false);
                    actorTwo.setVisible(false);
                    customPass(action);
                }
                actor1.setVisible(false);
                actor2.setVisible(false);
            }
        };
        // Cards are paired only by equal user-object values; the actor names play no part in the
        // match.
        com.badlogic.gdx.scenes.scene2d.Actor a_7 = findActor("a_7");
        a_7.setUserObject(3);
        clickb.addClick(a_7);
        com.badlogic.gdx.scenes.scene2d.Actor c_3 = findActor("c_3");
        c_3.setUserObject(3);
        clickb.addClick(c_3);

        com.badlogic.gdx.scenes.scene2d.Actor a_8 = findActor("a_8");
        a_8.setUserObject(24);
        clickb.addClick(a_8);
        com.badlogic.gdx.scenes.scene2d.Actor b_6 = findActor("b_6");
        b_6.setUserObject(24);
        clickb.addClick(b_6);

        com.badlogic.gdx.scenes.scene2d.Actor a_9 = findActor("a_9");
        a_9.setUserObject(69);
        clickb.addClick(a_9);
        com.badlogic.gdx.scenes.scene2d.Actor c_1 = findActor("c_1");
        c_1.setUserObject(69);
        clickb.addClick(c_1);

        com.badlogic.gdx.scenes.scene2d.Actor b_4 = findActor("b_4");
        b_4.setUserObject(16);
        clickb.addClick(b_4);
        com.badlogic.gdx.scenes.scene2d.Actor c_2 = findActor("c_2");
        c_2.setUserObject(16);
        clickb.addClick(c_2);


        // 8是大小王，两张左右各错开16
        final com.badlogic.gdx.scenes.scene2d.Actor small1 = findActor("Sprite_12");
        // Hidden until the cows animation completes, so the small cards cannot be seen before b_5
        // is pulled.
        small1.setVisible(false);
        // The two moves of 16 and -16 put the cards 32 apart horizontally.
        small1.moveBy(16,0);
        small1.setUserObject(8);
        clicks.addClick(small1);

        final com.badlogic.gdx.scenes.scene2d.Actor small2 = findActor("Sprite_13");
        small2.setVisible(false);
        small2.moveBy(-16,0);
        small2.setUserObject(8);
        clicks.addClick(small2);

        final com.badlogic.gdx.scenes.scene2d.Actor b_5 = findActor("b_5");
        // Spine actor 143 is placed at b_5's bottom-left corner and made untouchable so it does
        // not take touches meant for b_5.
        final MySpineActor cows = game.animationManager.createSpineActor(143);
        cows.setTouchable(Touchable.disabled);
        cows.setPosition(b_5.getX(), b_5.getY());
        scene.addActor(cows);
        // Existing listeners are cleared first so that only this completion handler reacts when
        // the animation ends.
        cows.getAnimationState().clearListeners();
        cows.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {

                // On completion the animation is swapped for the two small cards, which makes them
                // visible for the clicks matcher.
                cows.setVisible(false);
                small1.setVisible(true);
                small2.setVisible(true);
            }
        });

        // Drag listener on b_5 that pulls the card out, active only after all pairs are matched.
        ClickListener listener = new ClickListener() {
            public float startX;
            public float startY;
            @Override
            public boolean touchDown(InputEvent event, float x, float y,int pointer,int button) {
                // Returning false while pairs remain means scene2d sends no touchUp for this
                // touch, so the pull code cannot run early.
                if (!isLack && super.touchDown(event, x, y, pointer, button)) {
                    // The start point is stored in b_5's local coordinates and compared with the
                    // release point in touchUp.
                    startX = x;
                    startY = y;
                    return true;
                }else {
                    return false;
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Clears the big-card highlight that clickb may have placed on b_5 when the touch
                // began.
                actorOne.setVisible(false);
                super.touchUp(event, x, y, pointer, button);
                // 只允许纵向抽出：纵向拖动位移大于横向拖动位移时生效
                if (Math.abs(x-startX)<Math.abs(y-startY)) {
                    // 直接隐藏并播放动画
                    event.getListenerActor().setVisible(false);
                    // Played once without looping. For example, a drag from (10,10) to (14,70)
                    // gives 4 < 60, so the card is pulled. A drag to (70,14) gives 60 > 4, so the
                    // card stays.
                    cows.setAnimation("animation", false);
                }

            }
        };
        // b_5 loses any earlier listeners, is then registered with clickb like the other big
        // cards, and also gets the drag listener.
        b_5.clearListeners();

        clickb.addClick(b_5);
        b_5.addListener(listener);




    }

    private void level_144() {
        Log.d(TAG, "initUi level_124");
    }

    private void level_145() {
        Log.d(TAG, "initUi level_125");
    }

    private void level_146() {
        Log.d(TAG, "initUi level_126");
    }

    private void level_147() {
        Log.d(TAG, "initUi level_127");
    }

    private void level_148() {
        Log.d(TAG, "initUi level_128");
    }

    private void level_149() {
        Log.d(TAG, "initUi level_129");
    }

    private void level_150() {
        Log.d(TAG, "initUi level_130");
    }

    private void level_151() {
        Log.d(TAG, "initUi level_131");
    }

    private void level_152() {
        Log.d(TAG, "initUi level_132");
    }

    private void level_153() {
        Log.d(TAG, "initUi level_133");
    }

    private void level_154() {
        Log.d(TAG, "initUi level_134");
    }

    private void level_155() {
        Log.d(TAG, "initUi level_135");
    }

    private void level_156() {
        Log.d(TAG, "initUi level_136");
    }

    private void level_157() {
        Log.d(TAG, "initUi level_137");
    }

    private void level_158() {
        Log.d(TAG, "initUi level_138");
    }

    private void level_159() {
        Log.d(TAG, "initUi level_139");
    }

    // 赛马
    private void level_160() {
        Log.d(TAG, "initUi level_160");
        // A 0 or 1 draw decides which of the two unchosen horses gets 175 and which gets 194 units
        // per second.
        int horseWidth = MathUtils.random(0, 1);
        int width1 = 175;
        int width2 = 194;
        if (horseWidth==0) {
             width1 = 194;
             width2 = 175;
        }
        // Must be false before the horses act, or their act methods would keep clearing actions
        // and holding them in place.
        isLack = false;
        // Collects each horse's centre point for the looping hint at the end of the method.
        final Array<Vector2> vector2s = new Array<>(3);
        // Three spine groups with id 160, each showing its own idle animation until the race
        // starts.
        final MySpineGroup horse1 = game.animationManager.createSpineGroup(160);
        horse1.setAnimation("animation6");
        addActor(horse1);
        final MySpineGroup horse2 = game.animationManager.createSpineGroup(160);
        horse2.setAnimation("animation7");
        addActor(horse2);
        final MySpineGroup horse3 = game.animationManager.createSpineGroup(160);
        horse3.setAnimation("animation8");
        addActor(horse3);

        // Intro spine with id 160; the end of its "animation5" starts the race.
        final MySpineActor spineActor = game.animationManager.createSpineActor(160);


        // Clickable wrapper around horse1. While isLack is true it drops its movement and shows
        // the idle animation; otherwise it checks the finish line every frame.
        final HorseActor clickhorse1 = new HorseActor(horse1) {

            @Override
            public void act(float delta) {
                super.act(delta);
                if (isLack) {
                    clearActions();
                    mySpineActor.setAnimation("animation6");
                } else {
                    // The first horse whose left edge passes 582 sets isLack, so the other horses
                    // freeze and no second result is reported. The crossing horse passes only if
                    // it is the chosen one.
                    if (getX() > 582) {
                        isLack = true;
                        if (horseNum==1) {
                            customPass(this);
                        }else {
                            disPassAndReturn(this);
                        }
                    }
                }
            }
        };
        clickhorse1.setSize(150,150);
        // The horses are centred at x 50 on rows y 837, 659 and 480, about 178 apart.
        clickhorse1.setPosition(50,837,1);
        vector2s.add(new Vector2(clickhorse1.getX(1), clickhorse1.getY(1)));
        addActor(clickhorse1);
        final HorseActor clickhorse2 = new HorseActor(horse2) {
            @Override
            public void act(float delta) {
                super.act(delta);
                if (isLack) {
                    clearActions();
                    mySpineActor.setAnimation("animation7");
                } else {
                    if (getX() > 582) {
                        isLack = true;
                        if (horseNum==2) {
                            customPass(this);
                        }else {
                            disPassAndReturn(this);
                        }
                    }
                }

            }
        };
        clickhorse2.setSize(150,150);
        clickhorse2.setPosition(50,659,1);
        vector2s.add(new Vector2(clickhorse2.getX(1), clickhorse2.getY(1)));
        addActor(clickhorse2);
        final HorseActor clickhorse3 = new HorseActor(horse3) {
            @Override
            public void act(float delta) {
                super.act(delta);
                if (isLack) {
                    clearActions();
                    mySpineActor.setAnimation("animation8");
                } else {
                    if (getX() > 582) {
                        isLack = true;
                        if (horseNum==3) {
                            customPass(this);
                        }else {
                            disPassAndReturn(this);
                        }
                    }
                }
            }
        };
        clickhorse3.setSize(150,150);
        clickhorse3.setPosition(50,480,1);
        vector2s.add(new Vector2(clickhorse3.getX(1), clickhorse3.getY(1)));
        addActor(clickhorse3);

        spineActor.setVisible(false);
        // The intro is centred at (175,1041) and stays hidden until a horse is selected.
        spineActor.setPosition(175,1041,1);
        spineActor.getAnimationState().clearListeners();

        // Final copies of the random speeds, so the anonymous listener can capture them.
        final int finalWidth = width1;
        final int finalWidth1 = width2;
        spineActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter(){
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                // Only the end of "animation5" starts the race; completions of other animations
                // are ignored.
                if (entry.getAnimation().getName().equals("animation5")) {
                    if (horseNum==1) {
                        // The chosen horse runs at 155 per second. With a left edge at -25, a
                        // horse needs 607 units to pass 582: about 3.9 s at 155 and about 3.1 s at
                        // 194. Without help the chosen horse is therefore the slowest.
                        addHorseAnimation(clickhorse1, 155);
                        addHorseAnimation(clickhorse2, finalWidth);
                        addHorseAnimation(clickhorse3, finalWidth1);
                    } else if (horseNum==2){
                        addHorseAnimation(clickhorse1, finalWidth);
                        addHorseAnimation(clickhorse2, 155);
                        addHorseAnimation(clickhorse3, finalWidth1);
                    }else {
                        addHorseAnimation(clickhorse1, finalWidth);
                        addHorseAnimation(clickhorse2, finalWidth1);
                        addHorseAnimation(clickhorse3, 155);
                    }
                    // From here on, touchDown passes false to setDraggedLock.
                    isTouchLock = false;
                    // All three horses switch to their looping run animations together.
                    horse1.setAnimation("animation2",true);
                    horse2.setAnimation("animation3",true);
                    horse3.setAnimation("animation4",true);
                }
            }
        });
        scene.addActor(spineActor);

        clickhorse1.clearListeners();
        // Selection and drag handler for horse 1; the two handlers below mirror it for horses 2
        // and 3.
        clickhorse1.addListener(new SelectHorse() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,int pointer,int button) {
                // The lock is read again on every touch, so a touch that starts after the intro
                // sees the unlocked state.
                setDraggedLock(isTouchLock);
                // Brings horse 1 in front of the other groups while it is touched.
                horse1.toFront();
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // setFinish(true) is called before super.touchUp when the horse is released past
                // the finish x of 582.
                if (event.getListenerActor().getX() > 582) {
                    setFinish(true);
                }
                super.touchUp(event, x, y, pointer, button);
                // Each release restarts horse 1's steady 155 per second movement from where it was
                // dropped, replacing any earlier movement.
                addHorseAnimation(clickhorse1, 155);

            }

            @Override
            public void selectHorse() {
                // Records the choice and removes the other horses' listeners so they cannot be
                // picked or dragged. It then plays the intro once and enlarges the chosen group by
                // 1.2.
                horseNum = 1;
                clickhorse2.clearListeners();
                clickhorse3.clearListeners();
                spineActor.setVisible(true);
                spineActor.setAnimation("animation5",false);
                horse1.setScale(1.2f);
                setIsSelect(false);
            }
        });
        clickhorse2.clearListeners();
        clickhorse2.addListener(new SelectHorse() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,int pointer,int button) {
                setDraggedLock(isTouchLock);
                horse2.toFront();
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (event.getListenerActor().getX() > 582) {
                    setFinish(true);
                }
                super.touchUp(event, x, y, pointer, button);
                addHorseAnimation(clickhorse2, 155);
            }

            @Override
            public void selectHorse() {
                horseNum = 2;
                clickhorse1.clearListeners();
                clickhorse3.clearListeners();
                spineActor.setVisible(true);
                spineActor.setAnimation("animation5",false);
                horse2.setScale(1.2f);
                setIsSelect(false);
            }
        });
        clickhorse3.clearListeners();
        clickhorse3.addListener(new SelectHorse() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,int pointer,int button) {
                setDraggedLock(isTouchLock);
                horse3.toFront();
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (event.getListenerActor().getX() > 582) {
                    setFinish(true);
                }
                super.touchUp(event, x, y, pointer, button);
                addHorseAnimation(clickhorse3, 155);
            }

            @Override
            public void selectHorse() {
                horseNum = 3;
                clickhorse1.clearListeners();
                clickhorse2.clearListeners();
                spineActor.setVisible(true);
                spineActor.setAnimation("animation5",false);
                horse3.setScale(1.2f);
                setIsSelect(false);
            }
        });

        // A looping hint is shown at the three horse centres collected above.
        showHintAnimationLoop(vector2s,"animation",1.2f);
    }

    /**
     * Clearing actions first keeps speeds from stacking. moveBy(i,0,1) inside forever then moves
     * the actor i units right every second, so i is its speed, until a later clearActions, such as
     * the one in the horses' act, stops it.
     */
    private void addHorseAnimation(Actor horse1, int i) {
        horse1.clearActions();
        horse1.addAction(Actions.forever(Actions.moveBy(i,0,1)));
    }

}
