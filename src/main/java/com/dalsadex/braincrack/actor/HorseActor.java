/*
 * Forwards position changes to a wrapped MySpineGroup so the spine drawing follows this actor.
 * Absolute positions place the group 10 units lower, while moveBy passes the same offset
 * unchanged.
 */
package com.dalsadex.braincrack.actor;

import com.dalsadex.braincrack.spine.MySpineGroup;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class HorseActor extends Actor{

    protected MySpineGroup mySpineActor;

    public HorseActor(MySpineGroup mySpineSpineActor) {
        this.mySpineActor = mySpineSpineActor;
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        mySpineActor.setPosition(x,y - 10);
    }

    @Override
    public void setPosition(float x, float y, int alignment) {
        // Alignment applies only to this actor; the group still receives the raw x and y.
        super.setPosition(x, y, alignment);
        mySpineActor.setPosition(x,y - 10);
    }

    @Override
    public void moveBy(float x, float y) {
        super.moveBy(x, y);
        mySpineActor.moveBy(x,y);

    }
}
