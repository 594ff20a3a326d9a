package com.dalsadex.braincrack.brain;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * A particle burst that stays in the scene: each start() plays it again at the actor's position,
 * and dispose() removes it and frees its textures.
 */
public class MyParticleActor extends CommonParticleEffect {

    /**
     * @param effect    路径
     * @param imagesDir 图片目录
     */
    public MyParticleActor(String effect, String imagesDir) {
        super(effect, imagesDir);
    }

    /**
     * 重新播放特效
     */
    public void start() {
        effect.reset();
    }

    public void dispose() {
        remove();
        effect.dispose();
    }

    /**
     * 绘制特效，播放完毕后不移除
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        effect.update(Gdx.graphics.getDeltaTime());
        effect.draw(batch);
    }
}
