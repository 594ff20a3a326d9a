/*
 * Scene2d group that can draw its children blurred. When blur is on, the children are drawn into a
 * framebuffer a quarter of the screen's width and height, blurred across into a second buffer,
 * then blurred down and drawn at full size. act raises curBlurSize toward maxBlurSize over time,
 * or sets it straight to the maximum. If the platform API level is below Var.MIN_SDK_LEVEL, no
 * shaders or buffers are made and the group draws like a plain Group.
 */
package com.dalsadex.braincrack.brain;

import com.dalsadex.braincrack.ads.PlatformManager;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * <p>Description: 高斯模糊组</p>
 */
public class GaussianBlurGroup extends Group {
    //表示缩放倍数
    private final int SCALE = 4;
    //模糊程度增长速度
    private final float speedFactor = 1f;
    //模糊程度
    private float maxBlurSize = 3f;
    /**
     * Current blur step in screen pixels: 0 when blur is off, at most maxBlurSize.
     */
    private float curBlurSize = 0f;
    /**
     * Set only through setBlur, and only when needBlur is true.
     */
    private boolean isBlur = false;
    //是否需执行模糊
    private boolean needBlur;
    //模糊大小是否逐帧变化
    private boolean isChange;

    private ShaderProgram xBlurShader;
    private ShaderProgram yBlurShader;
    /**
     * Offscreen targets for the two passes: the first holds the children, the second holds the
     * horizontal blur.
     */
    private FrameBuffer frameBuffer1, frameBuffer2;
    //frameBuffer 宽高
    private int frameWidth, frameHeight;
    //屏幕宽高
    private int screenWidth, screenHeight;

    public GaussianBlurGroup(int width, int height) {
        // If this is false, the constructor returns before any GPU resources are made, and every
        // other method checks it before touching them.
        needBlur = PlatformManager.instance.getCurApi() >= Var.MIN_SDK_LEVEL;
        isChange = true;
        if (!needBlur) {
            return;
        }
        xBlurShader = GaussianBlurShader.createXBlurShader();
        yBlurShader = GaussianBlurShader.createYBlurShader();
        // A static libGDX switch, so it affects every ShaderProgram: setting a uniform a shader
        // does not have is then ignored instead of throwing.
        ShaderProgram.pedantic = false;
        screenWidth = width;
        screenHeight = height;
        setFrameBuffer();
    }

    /**
     * With a 1080x1920 screen, SCALE 4 gives two 270x480 buffers.
     */
    public void setFrameBuffer() {
        frameWidth = screenWidth / SCALE;
        frameHeight = screenHeight / SCALE;
        try {
            frameBuffer1 = new FrameBuffer(Pixmap.Format.RGBA8888, frameWidth, frameHeight, false);
            frameBuffer2 = new FrameBuffer(Pixmap.Format.RGBA8888, frameWidth, frameHeight, false);
        } catch (IllegalStateException e) {
            // If the RGBA8888 buffers throw IllegalStateException, both are created with the
            // lower-precision RGBA4444 format instead.
            frameBuffer1 = new FrameBuffer(Pixmap.Format.RGBA4444, frameWidth, frameHeight, false);
            frameBuffer2 = new FrameBuffer(Pixmap.Format.RGBA4444, frameWidth, frameHeight, false);
        }
    }

    @Override
    public void act(float delta) {
        if (needBlur) {
            if (isBlur) {
                // With speedFactor 1 the blur grows one pixel per second, so going from 0 to a
                // maximum of 3 takes 3 seconds of act deltas.
                if (isChange)
                    curBlurSize = Math.min(maxBlurSize, curBlurSize + delta * speedFactor);
                else
                    curBlurSize = maxBlurSize;
            } else {
                curBlurSize = 0f;
            }
        }
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (needBlur && isBlur) {
            // An invisible group draws nothing at all, including the blur passes.
            if(!isVisible())
                return;
            // Pending sprites are flushed first so they go to the current target and not into the
            // framebuffer.
            batch.flush();
            frameBuffer1.begin();//开始渲染到一个特殊的FrameBuffer上,而不是真正渲染到屏幕上
            // Areas the children leave empty come out white, not transparent.
            Gdx.gl.glClearColor(1, 1, 1, 1);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
            // Inside the buffer the viewport is the buffer's size, so the whole scene is drawn a
            // quarter of its width and height.
            super.draw(batch, parentAlpha);
            // The flush sends the children's sprites into the buffer before end() switches the
            // target back.
            batch.flush();
            frameBuffer1.end();

            //x 模糊
            batch.setShader(xBlurShader);
            // A 3-pixel blur on a 1080-wide screen gives a texture offset of about 0.00278 per
            // tap, which is about 0.75 texel of the 270-wide buffer.
            xBlurShader.setUniformf("uBlurBufferSize", curBlurSize / screenWidth);
            frameBuffer2.begin();
            Gdx.gl.glClearColor(1, 1, 1, 1);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
            // Draws the whole small texture stretched to screen size; flipY is true because
            // framebuffer textures are stored upside down relative to the batch.
            batch.draw(frameBuffer1.getColorBufferTexture(), getX(), getY(), getOriginX(), getOriginY(), screenWidth, screenHeight, getScaleX(), getScaleY(), getRotation(), 0, 0, frameWidth, frameHeight, false, true);
            batch.flush();
            frameBuffer2.end();
            //y 模糊
            batch.setShader(yBlurShader);
            yBlurShader.setUniformf("uBlurBufferSize", curBlurSize/ screenHeight);
            // The vertical pass goes to whatever target was active before this group drew,
            // normally the screen.
            batch.draw(frameBuffer2.getColorBufferTexture(), getX(), getY(), getOriginX(), getOriginY(), screenWidth, screenHeight, getScaleX(), getScaleY(), getRotation(), 0, 0, frameWidth, frameHeight, false, true);
            // Puts back the batch's default shader so the siblings drawn after this group are not
            // blurred.
            batch.setShader(null);
        } else {
            super.draw(batch, parentAlpha);
        }
    }


    public void setBlurMaxSize(float value) {
        maxBlurSize = value;
    }

    /**
     * False makes act jump straight to maxBlurSize instead of easing toward it.
     */
    public void setBlurSize(boolean change) {
        isChange = change;
    }

    /**
     * Turning blur off throws away both buffers and makes new ones, and resets curBlurSize to 0 on
     * the next act; turning it on keeps the buffers it has.
     */
    public void setBlur(boolean value) {
        if (needBlur) {
            isBlur = value;
            if (!value) {
                frameBuffer1.dispose();
                frameBuffer2.dispose();
                setFrameBuffer();
            }
        }

    }

    public void dispose() {
        // Nothing was allocated when needBlur is false, so there is nothing to free.
        if (!needBlur) {
            return;
        }
        frameBuffer2.dispose();
        frameBuffer1.dispose();
        xBlurShader.dispose();
        yBlurShader.dispose();
    }
 
 
}
