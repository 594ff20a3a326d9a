/*
 * Draws an image loaded into a Pixmap and lets the user scratch it away. Each press or drag paints
 * a fully transparent circle into the Pixmap and re-uploads it to the Texture. On release, isCheck
 * measures how much of the image still has alpha. When that falls below 20% of the pixels,
 * finished runs once and both Pixmap and Texture are disposed; after that, draw renders nothing.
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

public class ErasePicture extends Actor{
    Pixmap pixmap;
    Texture texture;
    /**
     * Circle radius in Pixmap pixels.
     */
    final int radius=30;
    Color oldColor,pixelColor;
    int transparent;

    public ErasePicture(float pX,float pY,float width, float height,String path){

        setSize(width,height);
        setPosition(pX,pY);

        // Alpha 0 colour; with blending set to None, fillCircle writes it directly and clears
        // those pixels instead of drawing over them.
        oldColor = new Color(1, 0, 0, 0);
        pixelColor = new Color();
        pixmap = new Pixmap(Gdx.files.internal(path));
        pixmap .setBlending(Pixmap.Blending.None);
        pixmap .setFilter(Pixmap.Filter.BiLinear);
        // The Texture is built from the Pixmap and gets the Pixmap's changes only through
        // texture.draw.
        texture = new Texture(pixmap, false);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        addListener(new ClickListener(){

            // Set once finished has run, so a later release can't trigger it again.
            boolean isLock=false;
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                // Only the first pointer starts an erase, and only while the image still exists.
                if(pixmap!=null&&texture!=null&&pointer==0 && super.touchDown(event, x, y, pointer, button)){

                    int nX = (int) x;
                    // Pixmap rows run from the top but actor coordinates from the bottom: with
                    // height 400, local y=100 becomes row 300.
                    int nY = adjustY(y);
                    pixmap.setColor(oldColor);
                    pixmap.fillCircle(nX, nY, radius);
                    // Uploads the whole Pixmap at the origin after each stroke.
                    texture.draw(pixmap, 0, 0);
                    return true;

                }else {

                    return false;

                }

            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {

                super.touchDragged(event, x, y, pointer);
                int nX = (int) x;
                int nY = adjustY(y);

                // Drags are not limited to pointer 0, unlike presses.
                if(pixmap!=null&&texture!=null) {
                    pixmap.setColor(oldColor);
                    pixmap.fillCircle(nX, nY, radius);
                    texture.draw(pixmap, 0, 0);
                }

            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                super.touchUp(event, x, y, pointer, button);

                if(!isLock&&isCheck()){

                    isLock=true;
                    finished();
                    // Disposed only after finished returns; the null fields then make draw and
                    // further touches do nothing.
                    if(pixmap!=null)pixmap.dispose();
                    if(texture!=null)texture.dispose();
                    pixmap=null;
                    texture=null;

                }else transparent = 0;

            }

        });

    }

    private int adjustY(float y){

       return (int) (getHeight()-y);

    }
    @Override
    public void draw(Batch batch, float parentAlpha) {
       // Draws the texture at its own pixel size; the actor's width and height affect only touch
       // hits and the y flip.
       if(texture!=null) batch.draw(texture,getX(),getY());
    }

    /**
     * Adds every pixel with non-zero alpha to transparent, then passes when those pixels make up
     * less than 20% of the image. Example: a 100x100 image passes once fewer than 2000 pixels keep
     * any alpha. With a null Pixmap it returns false.
     */
    public boolean isCheck(){

        if (pixmap != null) {
            for (int i = 0; i < pixmap.getWidth(); i++) {
                for (int j = 0; j < pixmap.getHeight(); j++) {
                    int pixels = pixmap.getPixel(i, j);
                    pixelColor.set(pixels);
                    if (pixelColor.a != 0) {
                        transparent++;
                    }
                }
            }

            float b = (float) transparent / (pixmap.getWidth() * pixmap.getHeight());
            if (b < 0.2f) {
                return true;
            }
        }
       return false;
    }

    /**
     * Empty hook that a subclass overrides to react once the image is erased.
     */
    public void finished(){}


}
