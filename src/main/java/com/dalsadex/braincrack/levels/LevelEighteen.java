/*
 * Builds one face-dressing puzzle. Four tabs switch which kind of part is shown: eyes, mouth, nose
 * or brows. Each part is dragged onto its slot on the face and swaps places with the part already
 * there. One shared drag listener serves every part. It keeps the on-face part of each category in
 * a one-element array, keeps the four off-face candidates in a per-category array, and counts
 * swaps per category in isC. When all four counters are non-zero the puzzle locks through isLack,
 * and the four names on the face decide pass or fail.
 */
package com.dalsadex.braincrack.levels;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.asset.Asset;
import com.dalsadex.braincrack.screen.GameScreen;
import com.dalsadex.braincrack.utils.Collision;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class LevelEighteen extends LevelManager {
    public LevelEighteen(MainGame brainGame, GameScreen screen, Asset asset) {
        super(brainGame, screen, asset);
    }

    // 拖动五官到脸上，四类全部换过后判断组合是否正确
    private void level_341() {
        // Index of the selected tab, in the order 0 eyes, 1 mouth, 2 nose, 3 brows, as the click
        // handler pairs them. One-element arrays like this one let the anonymous listeners change
        // state that the method owns.
        int[] cSelect = new int[]{0};
        // Each current* array holds the part now sitting on the face for its category. It starts
        // as the named default part and is replaced on every successful drop.
        Actor[] currentE = new Actor[1]; // 眼睛
        currentE[0] = findActor("yanjing5_51", true);
        Actor[] currentL = new Actor[1]; // 嘴
        currentL[0] = findActor("zui_42", true);
        Actor[] currentN = new Actor[1]; // 鼻子
        currentN[0] = findActor("bizi2_23", true);
        Actor[] currentB = new Actor[1]; // 眉毛
        currentB[0] = findActor("meimao_20", true);

        // Hair actor, raised to the front again after each picked-up part.
        Actor toufa = findActor("toufa_24");

        String[] beidNames = new String[]{"beid1", "beid2", "beid3", "beid4"};
        String[] beixNames = new String[]{"beix1", "beix2", "beix3", "beix4"};
        String[] biNames = new String[]{"bi1", "bi2", "bi3", "bi4"};
        String[] yanNames = new String[]{"yan1", "yan2", "yan3", "yan4"};
        String[] zuiNames = new String[]{"zui1", "zui2", "zui3", "zui4"};
        String[] meiNames = new String[]{"mei1", "mei2", "mei3", "mei4"};
        
        // bgds and sbgs are the two background panels: eyes and brows use bgds, mouth and nose use
        // sbgs. Each part array holds the four parts currently off the face for its category.
        Actor[] bgds = new Actor[4], sbgs = new Actor[4];
        Actor[] eyes = new Actor[4];
        Actor[] lips = new Actor[4];
        Actor[] noss = new Actor[4];
        Actor[] bros = new Actor[4];
        // Tab highlight images, indexed like cSelect; selectShow leaves only the chosen one
        // visible.
        Actor[] buttonS = new Actor[]{
                findActor("xuan1_8"),
                findActor("xuan1_8_0"),
                findActor("xuan1_8_1"),
                findActor("xuan1_8_2"),

        };

        // Tab hit areas in the order eyes, mouth, nose, brows, matching the category index each
        // one sets.
        Actor[] xuan2 = new Actor[]{
                findActor("xuan2_4", true),
                findActor("xuan2_7", true),
                findActor("xuan2_5", true),
                findActor("xuan2_6", true)
        };
        // Drop targets on the face; a part must collide with the target for its own category to be
        // placed.
        Actor meiW = findActor("mw");
        Actor yanW = findActor("yw");
        Actor biW = findActor("bw");
        Actor zuiw = findActor("zw");
        
        // Swap counts per category in the order eyes, mouth, nose, brows. isLack turns true once
        // the combination is judged, and from then on it blocks every drag and tab touch.
        int[] isC = new int[]{0, 0, 0, 0};
        boolean[] isLack = new boolean[]{false};

        ClickListener dragListener = new ClickListener() {
            // vector2 is reused for coordinate conversion. oldX and oldY hold the part's center at
            // the start of the current drag and are shared by all parts, since only pointer 0 may
            // start a drag.
            Vector2 vector2 = new Vector2();
            float oldX = 0f,oldY = 0f;
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // After judging, the parts stay frozen.
                if (isLack[0]) {
                    return false;
                }
                // Only the first pointer drags. The remembered start center lets touchUp send
                // either the missed part or the displaced one back there.
                if (pointer == 0 && super.touchDown(event, x, y, pointer, button)) {
                    Actor actor = event.getTarget();
                    oldX = actor.getX(Align.center);
                    oldY = actor.getY(Align.center);
                    actor.toFront();
                    toufa.toFront();
                    return true;
                }
                return false;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                Actor actor = event.getTarget();
                // The touch point is in the part's local space; converting it to the parent's
                // space and centering the part on it keeps the pointer at the part's middle.
                Vector2 vector = actor.localToParentCoordinates(vector2.set(x, y));
                actor.setPosition(vector.x, vector.y, Align.center);

            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                Actor actor = event.getTarget();
                // A part is placed only when its name prefix matches the slot's category and it
                // overlaps that slot. The default names also start with these prefixes, so
                // defaults can be dragged back on.
                if (actor.getName().startsWith("yan") && Collision.isCollision(actor, yanW, 1f)) {
                    // A part missing from the off-face array is the one already on the face, so
                    // the drop ends here without snapping, swapping or running the completion
                    // check.
                    int ies = getArrayIndex(eyes,actor);
                    if (ies == -1) {
                        return;
                    }
                    actor.setPosition(yanW.getX(Align.center),yanW.getY(Align.center),Align.center);
                    // Every eye except the default one pops in by growing its height from zero
                    // over 0.1 s.
                    if (!actor.getName().equals("yanjing5_51")) {
                        actor.clearActions();
                        actor.setScale(1f,0.0f);
                        actor.addAction(Actions.sequence(Actions.scaleTo(1f,1f,0.1f)));
                    }
                    // The displaced part takes the dropped part's starting spot and its array
                    // slot, so each category keeps four off-face parts plus one on the face.
                    // Example: dropping yan4 from eyes[3] puts the old eye at yan4's start and
                    // into eyes[3].
                    currentE[0].setVisible(false);
                    currentE[0].setPosition(oldX,oldY,Align.center);
                    currentE[0].setVisible(true);
                    eyes[ies] = currentE[0];
                    currentE[0] = actor;
                    // Counts swaps, not distinct parts, so repeated swaps in one category still
                    // leave the other counters at zero.
                    isC[0]++;
                } else if (actor.getName().startsWith("zui") && Collision.isCollision(actor, zuiw, 1f)) {
                    int ics = getArrayIndex(lips,actor);
                    if (ics == -1) {
                        return;
                    }
                    actor.setPosition(zuiw.getX(Align.center),zuiw.getY(Align.center),Align.center);
                    currentL[0].setVisible(false);
                    currentL[0].setPosition(oldX,oldY,Align.center);
                    currentL[0].setVisible(true);
                    lips[ics] = currentL[0];
                    currentL[0] = actor;
                    isC[1]++;
                } else if (actor.getName().startsWith("bi") && Collision.isCollision(actor, biW, 1f)) {
                    int ins = getArrayIndex(noss,actor);
                    if (ins == -1) {
                        return;
                    }
                    actor.setPosition(biW.getX(Align.center),biW.getY(Align.center),Align.center);
                    currentN[0].setVisible(false);
                    currentN[0].setPosition(oldX,oldY,Align.center);
                    currentN[0].setVisible(true);
                    noss[ins] = currentN[0];
                    currentN[0] = actor;
                    isC[2]++;
                } else if (actor.getName().startsWith("mei") && Collision.isCollision(actor, meiW, 1f)) {
                    int ibs = getArrayIndex(bros,actor);
                    if (ibs == -1) {
                        return;
                    }
                    actor.setPosition(meiW.getX(Align.center),meiW.getY(Align.center),Align.center);
                    currentB[0].setVisible(false);
                    currentB[0].setPosition(oldX,oldY,Align.center);
                    currentB[0].setVisible(true);
                    bros[ibs] = currentB[0];
                    currentB[0] = actor;
                    isC[3]++;
                } else {
                    // Any other drop, whether the wrong category or no overlap, glides back to the
                    // start. moveTo takes the bottom-left corner, hence the center minus half the
                    // size.
                    actor.clearActions();
                    actor.addAction(Actions.moveTo(oldX-actor.getWidth()/2,oldY-actor.getHeight()/2,0.1f));
                }
                // Runs after every drop that reaches here, misses included. Once each category has
                // been swapped at least once, the four current names are compared with the one
                // accepted set.
                if (isCheck(isC)) {
                    isLack[0] = true;
                    if (currentB[0].getName().equals("mei1") && currentE[0].getName().equals("yan4")
                            && currentN[0].getName().equals("bi2")
                            && currentL[0].getName().equals("zui1")) {
                        customPass(360f, 640f,0);
                    } else {
                        disPassAndReturn(360f, 640f);
                    }
                }
            }
        };
        // Each part loses its existing listeners before getting the shared drag listener, so no
        // other handler reacts to its touches. Only the eye parts are also made touchable here.
        for (int i = 0; i < 4; i++) {
            bgds[i] = findActor(beidNames[i]);
            sbgs[i] = findActor(beixNames[i]);
            eyes[i] = findActor(yanNames[i]);
            eyes[i].setTouchable(Touchable.enabled);
            eyes[i].clearListeners();
            eyes[i].addListener(dragListener);

            lips[i] = findActor(zuiNames[i],true);
            lips[i].clearListeners();
            lips[i].addListener(dragListener);

            noss[i] = findActor(biNames[i],true);
            noss[i].clearListeners();
            noss[i].addListener(dragListener);

            bros[i] = findActor(meiNames[i],true);
            bros[i].clearListeners();
            bros[i].addListener(dragListener);

        }
        // The default on-face parts are not in the arrays, so they get the drag listener
        // separately.
        currentE[0].clearListeners();
        currentE[0].addListener(dragListener);

        currentL[0].clearListeners();
        currentL[0].addListener(dragListener);

        currentN[0].clearListeners();
        currentN[0].addListener(dragListener);
        
        currentB[0].clearListeners();
        currentB[0].addListener(dragListener);
        
        for (int i = 0; i < 4; i++) {
            // Effectively final copy of i for the anonymous listener to capture.
            int finalI = i;
            xuan2[i].clearListeners();
            xuan2[i].addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Clicks are ignored after judging and from any pointer but the first.
                    return !isLack[0] && pointer == 0 && super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Re-clicking the open tab does nothing; otherwise the old category's parts
                    // and background are hidden before the new ones are shown. Example: going from
                    // mouth (1) to brows (3) hides lips and sbgs, then shows bros and bgds.
                    if (cSelect[0] == finalI) {
                        return;
                    }
                    if (cSelect[0] == 0) {
                        actorsShow(eyes,false);
                        actorsShow(bgds,false);
                    } else if (cSelect[0] == 1) {
                        actorsShow(lips,false);
                        actorsShow(sbgs,false);
                    } else if (cSelect[0] == 2) {
                        actorsShow(noss,false);
                        actorsShow(sbgs,false);
                    } else if (cSelect[0] == 3) {
                        actorsShow(bros,false);
                        actorsShow(bgds,false);
                    }
                    cSelect[0] = finalI;
                    selectShow(cSelect[0],buttonS);
                    if (cSelect[0] == 0) {
                        actorsShow(eyes,true);
                        actorsShow(bgds,true);
                    } else if (cSelect[0] == 1) {
                        actorsShow(lips,true);
                        actorsShow(sbgs,true);
                    } else if (cSelect[0] == 2) {
                        actorsShow(noss,true);
                        actorsShow(sbgs,true);
                    } else if (cSelect[0] == 3) {
                        actorsShow(bros,true);
                        actorsShow(bgds,true);
                    }
                }
            });
        }
        // Starting state: the eyes tab is highlighted and only eye parts are shown; the
        // backgrounds are left as loaded.
        selectShow(cSelect[0],buttonS);
        actorsShow(eyes,true);
        actorsShow(lips,false);
        actorsShow(noss,false);
        actorsShow(bros,false);
    }

    /**
     * Sets the visibility of every entry; a null array is ignored, but null entries are not
     * checked.
     */
    private void actorsShow(Actor[] actors,boolean isShow) {
        if(actors == null){ return;}
        for (int i = 0; i < actors.length; i++) {
            actors[i].setVisible(isShow);
        }
    }
    /**
     * Hides all entries, then shows the one at index; an index outside the array leaves every
     * entry unchanged.
     */
    private void selectShow(int index,Actor[]actors) {
        if(actors == null) return;
        if (index < 0 || index >= actors.length) {
            return;
        }
        for (int i = 0; i < actors.length; i++) {
            actors[i].setVisible(false);
        }
        actors[index].setVisible(true);
    }

    /**
     * Matches by reference, not by name, returning the first position or -1 when the actor is
     * absent.
     */
    private int getArrayIndex(Actor[] actors,Actor actor) {
        for (int i = 0; i < actors.length; i++) {
            if (actors[i] == actor) {
                return i;
            }
        }
        return -1;
    }
    /**
     * True only when the array is non-null and no counter is zero; an empty array also gives true.
     */
    private boolean isCheck(int[] isChecks) {
        boolean isAllSelect = false;
        if(isChecks == null) return isAllSelect;
        for (int isCheck : isChecks) {
            if (isCheck == 0) {
                return isAllSelect;
            }
        }
        return true;
    }
}
