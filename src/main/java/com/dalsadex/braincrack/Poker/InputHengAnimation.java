/*
 * Makes an actor blink like a text cursor.
 */
package com.dalsadex.braincrack.Poker;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class InputHengAnimation {
    //光标闪烁动画
    public void setCursor(Actor cursor){
        if(cursor == null){
            return;
        }
        // Old actions are cleared first so repeated calls don't stack loops; each cycle is 0.5 s
        // opaque, then 0.5 s transparent, 1 s in total.
        cursor.clearActions();
        cursor.addAction(forever(sequence(alpha(1), delay(0.5f), alpha(0), delay(0.5f))));
    }
}
