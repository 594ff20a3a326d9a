package com.dalsadex.braincrack.spine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.utils.SkeletonActor;

/**
 * A skeleton with its own animation state. act advances the animation (also while a dialog is
 * open); the skeleton is drawn at the actor's position, tinted by the actor's colour.
 */
public class MySpineActor extends SkeletonActor {

    public MySpineActor(DDSkeletonRenderer renderer, SkeletonData data) {
        super(renderer, new Skeleton(data), new AnimationState(new AnimationStateData(data)));
    }

    /**
     * Plays the animation looping on track 0.
     */
    public void setAnimation(String name) {
        setAnimation(name, true);
    }

    public void setAnimation(String name, boolean loop) {
        setAnimation(name, loop, 0);
    }

    public void setAnimation(String name, boolean loop, int trackIndex) {
        getAnimationState().setAnimation(trackIndex, name, loop);
    }

    public void setSpeed(float speed) {
        getAnimationState().setTimeScale(speed);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Skeleton skeleton = getSkeleton();
        Color color = skeleton.getColor();
        float r = color.r, g = color.g, b = color.b, a = color.a;
        color.mul(getColor());
        color.a *= parentAlpha;
        // The world transform is brought up to the actor's current position before drawing.
        skeleton.setPosition(getX(), getY());
        skeleton.updateWorldTransform();
        getRenderer().draw(batch, skeleton);
        color.set(r, g, b, a);
    }
}
