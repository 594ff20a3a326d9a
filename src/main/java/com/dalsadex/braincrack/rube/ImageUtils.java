package com.dalsadex.braincrack.rube;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

/**
 * A scene image joined to its body (or to none).
 */
public class ImageUtils {
    private final Body body;
    private final ImageData data;

    public ImageUtils(Body body, ImageData data) {
        this.body = body;
        this.data = data;
    }

    /**
     * Draws the image where its body is now, turned with it; without a body where the scene puts
     * it. The batch works in metres.
     */
    public void draw(Drawer drawer, Batch batch) {
        Vector2 center = data.center;
        float angle = data.angle;
        if (body != null) {
            center = body.getWorldPoint(data.center);
            angle += body.getAngle();
        }
        float height = data.scale;
        float width = height * data.aspectScale * data.region.getRegionWidth() / data.region.getRegionHeight();
        drawer.draw(batch, data.region, center.x, center.y, data.flip ? -width : width, height, angle, data.opacity);
    }

    public ImageData getData() {
        return data;
    }
}
