/*
 * Scene2d actor that plays a libGDX particle effect, loaded from an internal effect file with its
 * images from an atlas or a directory. It moves the effect along with the actor, advances the
 * effect on each draw, and takes itself off the stage once the effect has finished.
 */
package com.dalsadex.braincrack.brain;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class CommonParticleEffect extends Actor {

    ParticleEffect effect;

    /**
     * @param effect    路径
     * @param imagesDir 图片图集
     */
    public CommonParticleEffect(String effect, TextureAtlas imagesDir) {
        // Each actor owns its own ParticleEffect instance, loaded once here.
        this.effect = new ParticleEffect();
        this.effect.load(Gdx.files.internal(effect), imagesDir);
    }

    public CommonParticleEffect(String effect, String imagesDir) {
        this.effect = new ParticleEffect();
        this.effect.load(Gdx.files.internal(effect), Gdx.files.internal(imagesDir));
    }

    /**
     * 设置特效位置
     */
    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        // The effect has its own position, so it is moved along with the actor.
        effect.setPosition(x, y);
    }

    /**
     * 绘制特效，播放完毕后移除
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The actor is removed once the effect is complete, but the rest of this call still
        // updates and draws it one last time.
        if (this.effect.isComplete())
            this.remove();

        // Steps by the global frame time rather than an act delta, so the effect keeps running
        // even if the actor's act is not called.
        float delta = Gdx.graphics.getDeltaTime();
        effect.update(delta);
        effect.draw(batch);
    }
}
