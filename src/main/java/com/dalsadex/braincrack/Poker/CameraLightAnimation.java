/*
 * Flashes an actor in and out once, about 35 ms in total (fade in 0.02 s, hold 0.01 s, fade out
 * 0.005 s), then runs a callback when the flash ends.
 */
package com.dalsadex.braincrack.Poker;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class CameraLightAnimation {
    public void setCameraLightAnimation(Actor clickGroup, Runnable runnable){

        if(clickGroup==null)return;

        float time3=0.02F;
        float time4=0.01F;
        float time5=0.005F;

        // Starting at alpha 0 and clearing old actions makes a repeat call restart the flash from
        // the beginning instead of stacking sequences.
        clickGroup.setColor(1,1,1,0);
        clickGroup.clearActions();

        clickGroup.addAction(Actions.sequence(
                Actions.alpha(1,time3, Interpolation.pow4In),
                Actions.delay(time4),
                Actions.alpha(0,time5,Interpolation.pow4Out),
                Actions.run(runnable)));

    }
}
