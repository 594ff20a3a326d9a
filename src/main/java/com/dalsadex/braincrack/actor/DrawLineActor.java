/*
 * Records a touch stroke as a list of points and draws a black copy of one round texture region at
 * each point, so the stroke shows as a solid line while the finger is down. Touch down on the
 * first pointer starts the stroke. Each drag fills the gap from the last point with midpoints and
 * then adds the new point. Touch up passes the midpoint of the first and last points to
 * completetUP, then clears the list. getX, getY, addVertices and completetUP are public, so a
 * subclass can override them to remap coordinates or act on the finished stroke.
 */
package com.dalsadex.braincrack.actor;

import com.dalsadex.braincrack.MainGame;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

public class DrawLineActor extends Actor {

    /**
     * Points of the current stroke, kept only from touch down to touch up; inserted midpoints are
     * not in path order, which is fine because draw only stamps each point.
     */
    private Array<Vector2> vertices = new Array<>();
    private float lineWidth = 15f;

    private TextureRegion yuanRegion = new TextureRegion(MainGame.getAsset().getTexture("atlas/yuan.png"));
    /**
     * Compared against a squared distance, so neighbouring points end up at most about 3.87 units
     * apart, well inside the 15-unit stamp, and the stamps overlap.
     */
    private float distance = 15f;

    public DrawLineActor() {
        yuanRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        clearListeners();
        addListener(new ClickListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                x = getX(x);
                y = getY(y);
                if (pointer == 0) {
                    // Only the first pointer starts a stroke, and only if ClickListener accepts
                    // the touch; returning true is what routes the later drag and up events here.
                    if (super.touchDown(event, x, y, pointer, button)) {
                        addVertices(x, y);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                x = getX(x);
                y = getY(y);
                super.touchDragged(event, x, y, pointer);
                // Fill the gap before appending the new point, so a fast drag still leaves no
                // holes.
                if (vertices.size > 0) {
                    Vector2 last = vertices.peek();
                    caculatePoint(last.x, last.y, x, y);
                }
                addVertices(x, y);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                x = getX(x);
                y = getY(y);
                super.touchUp(event, x, y, pointer, button);
                // For a first point (0,0) and a last point (10,20), completetUP gets (5,10); with
                // no points, the release position is passed.
                if (vertices.size > 0) {
                    Vector2 first = vertices.get(0);
                    Vector2 peek = vertices.peek();
                    completetUP(event, (first.x + peek.x) / 2, (first.y + peek.y) / 2, pointer, button);
                } else {
                    completetUP(event, x, y, pointer, button);
                }
                // Clearing the list also hides the stroke, because draw paints nothing when it is
                // empty.
                vertices.clear();
            }
        });
    }

    public void completetUP(InputEvent event, float x, float y, int pointer, int button) {

    }

    public float getX(float x) {
        return x;
    }

    public float getY(float y) {
        return y;
    }

    public void addVertices(float x, float y) {
        vertices.add(new Vector2(x, y));
    }

    // Recursively fills in midpoints until neighbouring points are close enough (squared distance)
    private void caculatePoint(float last_x, float last_y, float x, float y) {
        float dx = last_x - x;
        float dy = last_y - y;
        // Example from (0,0) to (4,0): 16 > 15 adds (2,0), and both halves give 4, so recursion
        // stops; each split quarters the squared distance, so it always ends.
        if (dx * dx + dy * dy > distance) {
            float center_x = (last_x + x) / 2;
            float center_y = (last_y + y) / 2;
            addVertices(center_x, center_y);
            caculatePoint(last_x, last_y, center_x, center_y);
            caculatePoint(x, y, center_x, center_y);
        }
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (vertices.size > 0) {
            // Saved so the batch tint can be restored after the stamps are drawn in black.
            Color color = new Color(batch.getColor());
            batch.setColor(Color.BLACK);
            for (Vector2 vector2 : vertices) {
                // Subtracting half of lineWidth centres each stamp on its point.
                batch.draw(yuanRegion, vector2.x - lineWidth / 2, vector2.y - lineWidth / 2, lineWidth, lineWidth);
            }
            batch.setColor(color);
        }
    }
}
