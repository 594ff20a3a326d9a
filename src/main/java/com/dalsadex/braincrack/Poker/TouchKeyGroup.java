/*
 * Group that shows one of two stacked actors as a key's released and pressed look; setTouch swaps
 * which of them is visible, and index tags the key.
 */
package com.dalsadex.braincrack.Poker;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

public class TouchKeyGroup extends Group {
    Actor upTouch;
    Actor downTouch;
    int index;
    public TouchKeyGroup(Actor upTouch, Actor downTouch, int index){
        setUpTouch(upTouch);
        setDownTouch(downTouch);
        setIndex(index);
        // Both children are added after the setters have run, and setDownTouch hides the pressed
        // actor, so only the released one shows at first.
        addActor(upTouch);
        addActor(downTouch);
    }
    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        // Resizing keeps both actors centred on the group.
        upTouch.setPosition(width / 2, height / 2, Align.center);
        downTouch.setPosition(width / 2, height / 2, Align.center);
    }

    public void setUpTouch(Actor actor){
        this.upTouch = actor;

    }
    public void setDownTouch(Actor actor){
        this.downTouch = actor;
        this.downTouch.setVisible(false);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
    public void setTouch(boolean isTouch){
        upTouch.setVisible(!isTouch);
        downTouch.setVisible(isTouch);
    }
}
