/*
 * Puts a half-transparent, half-speed spine animation behind the existing children of a group, and
 * reports whether a level number appears in a fixed list of levels.
 */
package com.dalsadex.braincrack.CeShi;

import com.dalsadex.braincrack.spine.AnimationManager;
import com.dalsadex.braincrack.spine.MySpineActor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;

public class AddBGAnimation {
    /**
     * Level numbers for which isContinues returns true.
     */
    int[] addLevels={253,254,255,275,276,272,309,301,302,303,307,313,314,306,270};
    public void bgAnimation(Group group){

        if(group==null)return;

        MySpineActor spineActor= AnimationManager.Instance().createSpineActor(39);
        spineActor.getAnimationState().setTimeScale(0.5F);
        Color color=new Color(1,1,1,0.5F);
        spineActor.getSkeleton().setColor(color);
        spineActor.setAnimation("pao");
        // Index 0 places the actor first in the group's child order, so it draws behind every
        // child already added.
        group.addActorAt(0,spineActor);

    }

    public boolean isContinues(int level){

        boolean is=false;
        for(int i=0;i<addLevels.length;i++){

            // The loop keeps scanning after a match, but nothing sets the flag back to false, so
            // one hit is enough for true.
            if(level==addLevels[i])is=true;

        }
        return is;

    }
}
