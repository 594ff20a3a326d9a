/*
 * An Image whose act runs only while its own flag and Constant.PLAY_ANIMATION allow it.
 * convertType replaces an existing Image in a group with a new instance that copies its drawable,
 * bounds, origin and name, and whose hit area is a touchScale-sized box centred on the origin.
 */
package com.dalsadex.braincrack.actor;

import com.dalsadex.braincrack.utils.Constant;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

public class MyImage extends Image {

    /**
     * Multipliers on image width and height for the convertType hit box; (1,1) is the full image
     * size.
     */
    private Vector2 touchScale = new Vector2(1, 1);

    private boolean actEnable = true;

    public MyImage(float x, float y) {
        touchScale.set(x, y);
        setOrigin(Align.center);
    }

    /**
     * Unlike the other constructors, this leaves the origin at the default corner.
     */
    public MyImage() {

    }

    public MyImage(Vector2 scale) {
        touchScale.set(scale);
        setOrigin(Align.center);
    }

    public void setTouchScale(Vector2 scale) {
        touchScale.set(scale);
    }

    public MyImage(Drawable drawable) {
        super(drawable);
        setOrigin(Align.center);
    }

    public void setOrigin(Actor actor) {
        super.setOrigin(actor.getOriginX(), actor.getOriginY());
    }

    public MyImage convertType(final Actor actor, Group group) {
        // The actor must be an Image, or the cast throws ClassCastException.
        Image old = (Image) actor;
        MyImage image = new MyImage(old.getDrawable()) {
            @Override
            public Actor hit(float x, float y, boolean touchable) {
                float width = this.getImageWidth();
                float height = this.getImageHeight();
                // touchScale here is the field of the MyImage that convertType was called on; with
                // origin (50,50), a 100x100 image and scale (0.5,0.5), hits fall in [25,75) on
                // both axes.
                return ((!touchable || this.getTouchable() == Touchable.enabled) && x >= (this.getOriginX() - touchScale.x * width / 2) && x < (this.getOriginX() + width * touchScale.x / 2) && y >= (getOriginY() - touchScale.y * height / 2) && y < (this.getOriginY() + height * touchScale.y / 2)) ? (this) : null;
            }
        };
        image.setBounds(actor.getX(), actor.getY(), actor.getWidth(), actor.getHeight());
        image.setOrigin(actor.getOriginX(), actor.getOriginY());
        image.setName(actor.getName());
        group.addActor(image);
        // The replacement is appended to the group, so it draws above its siblings rather than at
        // the old actor's place.
        actor.remove();
        return image;
    }

    public void setActEnable(boolean b) {
        actEnable = b;
    }
    public boolean getActEnable(){
        return actEnable;
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
    }

    @Override
    public void act(float delta) {
        // Skipping super.act also pauses every Action attached to the image.
        if (actEnable && Constant.PLAY_ANIMATION) {
            super.act(delta);
        }
    }

}
