/*
 * Keeps an off-screen 720x1280 frame buffer that serves as this actor's image, and lets the user
 * paint into it by dragging. The constructor stamps the erase texture into the buffer once. Each
 * drag event then stamps it again at the touch point, with blending switched to plain replacement,
 * so the buffer's pixels there take the brush texture's values instead of mixing with them. draw
 * only shows the buffer's color texture at the origin.
 */
package com.dalsadex.braincrack.Poker;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * 这种比较适合整张橡皮擦除的这种图
 * 如果要按照点门线这几种去绘制的话局势比较麻烦
 * 具体见ErasePicture2
 */
public class ErasePicture1 extends Actor {
    Batch batch;
    FrameBuffer frameBuffer;
    Vector2 vector2;
    Texture erase; //橡皮擦
    Texture brush;
    Pixmap pixmap;

    public ErasePicture1(Stage stage) {
        batch = stage.getBatch();
        vector2 = new Vector2();
        // One 20x20 alpha-only pixmap backs both textures; it can be disposed right away because
        // each Texture has already been built from its pixels.
        Pixmap pixmap = new Pixmap(20, 20, Pixmap.Format.Alpha);
        brush = new Texture(pixmap);
        erase = new Texture(pixmap);
        pixmap.dispose();
        frameBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, 720, 1280, false);
        // The frame buffer is begun before the batch so that the draw lands in the buffer rather
        // than on screen.
        frameBuffer.begin();
        batch.begin();
        batch.draw(erase, 0, 0);
        batch.end();
        frameBuffer.end();

        clearListeners();
        addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (super.touchDown(event, x, y, pointer, button)) {
                    return true;
                }
                return false;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                frameBuffer.begin();
                batch.begin();
                // GL_ONE, GL_ZERO writes the source pixel over the destination unchanged, so
                // transparent brush pixels replace what is there; the usual alpha blending is
                // restored afterwards so later draws with this shared batch blend normally.
                batch.setBlendFunction(GL20.GL_ONE,GL20.GL_ZERO);
                batch.draw(erase, x, y);
                batch.end();
                batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
                frameBuffer.end();
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
            }
        });
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(frameBuffer.getColorBufferTexture(), 0, 0);
    }
}
