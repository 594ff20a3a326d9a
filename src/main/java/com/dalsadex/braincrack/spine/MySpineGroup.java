/*
 * Wraps a Spine skeleton and its own animation state in a scene2d Group, so the skeleton is drawn
 * under the group's transform and beneath the group's children. act advances the animation state
 * by the frame time and poses the skeleton with it. draw then pushes the group transform onto the
 * batch, tints the skeleton for the one draw call and renders it. After that it draws the children
 * and pops the transform.
 */
package com.dalsadex.braincrack.spine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;

/**
 * A skeleton with its own animation state, drawn in the group's coordinates: the group's position,
 * scale and rotation move the skeleton, and its colour tints it.
 */
public class MySpineGroup extends Group {
    /**
     * Handed in by the caller rather than created here.
     */
    private final DDSkeletonRenderer renderer;
    private final Skeleton skeleton;
    private final AnimationState state;

    public MySpineGroup(DDSkeletonRenderer renderer, SkeletonData data) {
        this.renderer = renderer;
        skeleton = new Skeleton(data);
        // A fresh AnimationStateData per group sets no mix durations here, so nothing is blended
        // between animations unless the caller configures it through getAnimationState.
        state = new AnimationState(new AnimationStateData(data));
    }

    /**
     * Plays the animation looping on track 0.
     */
    public void setAnimation(String name) {
        setAnimation(name, true);
    }

    public void setAnimation(String name, boolean loop) {
        // Replaces whatever is playing on track 0, so track 0 is the only track this class drives
        // itself.
        state.setAnimation(0, name, loop);
    }

    public AnimationState getAnimationState() {
        return state;
    }

    public Skeleton getSkeleton() {
        return skeleton;
    }

    @Override
    public void act(float delta) {
        // Actions run first, then the state advances by delta and is applied; applying without the
        // update would repeat the same pose every frame.
        super.act(delta);
        state.update(delta);
        state.apply(skeleton);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Puts the group's position, scale and rotation into the batch transform; it must stay
        // paired with resetTransform after the children.
        applyTransform(batch, computeTransform());
        Color color = skeleton.getColor();
        // mul changes the skeleton colour in place, so it is saved and restored at the end. For
        // example, skeleton alpha 1, group alpha 0.5 and parentAlpha 0.5 draw at 0.25; without the
        // restore the next frame would draw at 0.0625.
        float r = color.r, g = color.g, b = color.b, a = color.a;
        color.mul(getColor());
        color.a *= parentAlpha;
        // The skeleton position is never set here, so it sits at its own x and y inside the
        // group's local space.
        skeleton.updateWorldTransform();
        renderer.draw(batch, skeleton);
        color.set(r, g, b, a);
        drawChildren(batch, parentAlpha);
        resetTransform(batch);
    }
}
