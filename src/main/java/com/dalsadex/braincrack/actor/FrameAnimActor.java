/*
 * Plays a looping frame animation from a sprite array, advancing its own clock by the frame delta
 * inside draw rather than act. Frames advance and draw only after setActEnable(true) and while
 * Constant.PLAY_ANIMATION is set; otherwise nothing is drawn. The sprites are drawn at their own
 * positions, not at the actor's.
 */
package com.dalsadex.braincrack.actor;

import com.dalsadex.braincrack.utils.Constant;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;


public class FrameAnimActor extends Actor {

    private Sprite[] texture;

    private Animation<Sprite> walkAnimation;

    private float stateTime;

    private boolean actEnable = false;

    private Sprite currentFrame;

    public FrameAnimActor(Sprite[] keyFrames) {
        if (keyFrames == null) {
            return;
        }

        texture = keyFrames;
        stateTime = 0f;
        // Frames start at 0.1 seconds each, and LOOP mode wraps the index.
        walkAnimation = new Animation<>(0.1f, keyFrames);
        walkAnimation.setPlayMode(Animation.PlayMode.LOOP);
    }

    public void setFrameDuration(float f) {
        walkAnimation.setFrameDuration(f);
    }

    public float getFrameDuration() {
        return walkAnimation.getFrameDuration();
    }

    public void setActEnable(boolean actEnable) {
        this.actEnable = actEnable;
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (actEnable && Constant.PLAY_ANIMATION) {
            // Update time accumulated
            stateTime += Gdx.graphics.getDeltaTime();

            currentFrame = walkAnimation.getKeyFrame(stateTime, true);
            // Set current frame
            int index = walkAnimation.getKeyFrameIndex(stateTime);
            currentFrame = texture[index];
            if (currentFrame != null)
                currentFrame.draw(batch, 1f);

        }
    }

}
