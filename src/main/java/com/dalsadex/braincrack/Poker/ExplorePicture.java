/*
 * Shows the image from atlas/duty.png and, while the user touches or drags, cuts a 150x100
 * transparent window into it at the touch point. Two copies of the image are kept: pixmap is the
 * editable canvas and pixmap2 stays untouched. Every touch first copies pixmap2 back over the
 * canvas, so only the latest window is cut. On release, isCheck counts the canvas pixels whose
 * alpha is not zero; if they cover under 20% of the area, finished is called, the texture is
 * dropped so nothing more is drawn, and the listener removes itself.
 */
package com.dalsadex.braincrack.Poker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

//这个方法的应该只会擦除一整幅这种，因为涉及到完全擦除之后给提示和接下来的操作
public class ExplorePicture extends Actor {

    Pixmap pixmap;
    Pixmap pixmap2;
    //去掉的颜色值
    Color oldColor;
    Texture texture;
    final int radiu = 30;
    Color pixelColor;

    public ExplorePicture(float x, float y, float width, float height) {
        setSize(width, height);
        setPosition(x, y);
        oldColor = new Color(1, 0, 0, 0);
        pixelColor = new Color();
        //从assets目录读取内部文件
        pixmap = new Pixmap(Gdx.files.internal("atlas/duty.png"));

        // Blending off lets the zero-alpha fill replace pixels instead of blending into them.
        pixmap.setBlending(Pixmap.Blending.None);
        pixmap.setFilter(Pixmap.Filter.BiLinear);
        pixmap2 = new Pixmap(Gdx.files.internal("atlas/duty.png"));

        texture = new Texture(pixmap, false);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (super.touchDown(event, x, y, pointer, button)) {
                    //scene2d坐标转换为pixmap的规则坐标
                    y = adjustY(y);
                    // 先用原图还原画布
                    pixmap.drawPixmap(pixmap2, 0, 0);
                    pixmap.setColor(oldColor);
                    // The rectangle's top-left corner sits at the touch point, so on screen it
                    // extends right and down from the finger.
                    pixmap.fillRectangle(((int) x), ((int) y), 150, 100);
                    //传入纹理的绘制位置
                    texture.draw(pixmap, 0, 0);
                    return true;
                }
                return false;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                y = adjustY(y);
                //设置画笔颜色 pixmap只能在寻址内存范围去找该颜色的值，所以要把x,y点的坐标转换为像素坐标即WH范围内的坐标
                pixmap.drawPixmap(pixmap2, 0, 0);
                pixmap.setColor(oldColor);
                pixmap.fillRectangle(((int) x), ((int) y), 150, 100);
                //传入纹理的绘制位置
                texture.draw(pixmap, 0, 0);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                //松手后检查不透明像素所占比例
                if (isCheck()) {
                    finished();
                    texture = null;
                    removeListener(this);
                }else{
                    // isCheck keeps adding to this count and never resets it, so it is cleared
                    // here before the next release is checked.
                    transparent = 0;
                }
            }
        });
    }

    private int adjustY(float y) {
        return (int) (getHeight() - y);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (texture != null) {
            // Drawn at the texture's own pixel size, not at the actor's width and height.
            batch.draw(texture, getX(), getY());
        }
    }


    //统计不透明像素，低于总面积的20%视为擦除完成
    int transparent;

    public boolean isCheck() {
        boolean finished = false;
        for (int i = 0; i < pixmap.getWidth(); ++i) {
            for (int j = 0; j < pixmap.getHeight(); ++j) {
                int pix = pixmap.getPixel(i, j);
                pixelColor.set(pix);
                if (pixelColor.a != 0.0) {
                    transparent++;
                }
            }
        }
        // Example: a 300x200 image has 60000 pixels, so the check passes only when fewer than
        // 12000 of them have non-zero alpha.
        if ((transparent / ((float)pixmap.getWidth() * pixmap.getHeight())) < 0.2f)
            finished = true;
        return finished;
    }

    /**
     * Empty here; it runs once when the check passes, so overriding it is the place to react to
     * completion.
     */
    public void finished(){}
}
