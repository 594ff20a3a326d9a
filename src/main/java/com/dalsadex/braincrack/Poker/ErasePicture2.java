/*
 * Shows a solid-colored canvas that the user scratches away with a round brush. A CPU-side pixmap
 * holds the pixels. Each touch or drag stamps a transparent circle into the pixmap at the touch
 * point, then re-uploads the whole pixmap into the texture that draw renders at the actor's
 * bounds. adjustY flips the touch y because scene2d counts y upward while pixmap rows count
 * downward. caculatePoint fills the gap between two points with extra circles.
 */
package com.dalsadex.braincrack.Poker;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ErasePicture2 extends Actor {
    Pixmap pixmap;
    Texture texture;
    int radiu = 50;
    /**
     * Squared-length threshold for gap filling: 50 * 50 / 2 uses integer division and gives 1250,
     * which is about 35 pixels.
     */
    float distance = radiu * radiu / 2;
    //去掉的颜色值
    Color oldColor;


    public ErasePicture2(float x, float y, float width, float height) {
        setSize(width, height);
        setPosition(x, y);
        oldColor = new Color(1, 0, 0, 0);
        pixmap = new Pixmap((int) width, (int) height, Pixmap.Format.RGBA8888);

        // With blending off, filling with a zero-alpha color writes transparent pixels directly;
        // with blending on, a zero-alpha paint would leave the pixel unchanged.
        pixmap.setBlending(Pixmap.Blending.None);
        pixmap.setFilter(Pixmap.Filter.BiLinear);
        pixmap.setColor(Color.YELLOW);

        pixmap.fill();


        texture = new Texture(pixmap, false);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (super.touchDown(event, x, y, pointer, button)) {
                    y = adjustY(y);
                    //设置画笔颜色 pixmap只能在寻址内存范围去找该颜色的值，所以要把x,y点的坐标转换为像素坐标即WH范围内的坐标
                    pixmap.setColor(oldColor);
                    //画笔直接设定在pixmap画布上面的某一个位置
                    pixmap.fillCircle((int) x, (int) y, radiu);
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
                pixmap.setColor(oldColor);
                //画笔直接设定在pixmap画布上面的某一个位置
                pixmap.fillCircle((int) x, (int) y, radiu);
                //传入纹理的绘制位置
                texture.draw(pixmap, 0, 0);
            }
        });
    }


    @Override
    public void setColor(Color color) {
        super.setColor(color);
        // Refills the whole canvas, which undoes all erasing; the texture only shows this after
        // the next touch uploads the pixmap again.
        pixmap.setColor(color);
        pixmap.fill();
    }

    private int adjustY(float y) {
        // Example: with height 400, local y 100 becomes pixmap row 300.
        return (int) (getHeight() - y);
    }


    /**
     * 在两点之间递归补画圆点，使轨迹连续
     */
    private void caculatePoint(float startX, float startY, float endX, float endY) {
        //x1,y1为开始点坐标
        //x2,y2为结束点坐标
        float dx = startX - endX;
        float dy = startY - endY;
        float lengthSqule = dx * dx + dy * dy;
        // Recurses while the squared distance is at least 1250. Example with radius 50: points 100
        // apart (10000) get a circle at the midpoint, the two 50-pixel halves (2500) each get one
        // more, and the 25-pixel quarters (625) stop, so three circles are filled. The circles use
        // whatever color was last set on the pixmap.
        if (lengthSqule >= distance) {
            //通过开始和结束从中间找到一个点 f(x,y)
            float middleX = (startX + endX) / 2;
            float middleY = (startY + endY) / 2;
            //然后把x,y点传递进来
            pixmap.fillCircle((int) middleX, (int) middleY, radiu);
            pixmap.setFilter(Pixmap.Filter.BiLinear);
            //递归 因为可能出现相邻的两点距离较大的情况
            //递归需要分别计算最初的点到中点的距离
            caculatePoint(startX, startY, middleX, middleY);
            //分别计算结束点到中点的距离
            caculatePoint(endX, endY, middleX, middleY);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The texture is drawn at this actor's position and size.
        batch.draw(texture, getX(), getY(), getWidth(), getHeight());
    }
}
