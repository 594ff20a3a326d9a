package com.dalsadex.braincrack.rube;

import com.dalsadex.braincrack.utils.Constant;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.qs.ui.plist.PlistAtlas;

import java.util.Comparator;

/**
 * Reads R.U.B.E. scenes (JSON export) from box2d/ + Constant.CUR_BOX2D_PATH in the assets.
 */
public class JsonLoader {
    static final String FOLDER = "box2d/";

    public static WorldData load(String fileName) {
        JsonValue root = new JsonReader().parse(Gdx.files.internal(FOLDER + Constant.CUR_BOX2D_PATH + fileName));
        WorldData data = new WorldData();
        data.gravity = vector(root, "gravity");
        data.velocityIterations = root.getInt("velocityIterations", 8);
        data.positionIterations = root.getInt("positionIterations", 3);
        data.bodies = root.getChild("body");
        // R.U.B.E. leaves out values that equal their default.
        for (JsonValue json = root.getChild("image"); json != null; json = json.next) {
            ImageData image = new ImageData();
            image.name = json.getString("name", "");
            image.bodyIndex = json.getInt("body", -1);
            image.center = vector(json, "center");
            image.angle = json.getFloat("angle", 0);
            image.scale = json.getFloat("scale", 1);
            image.aspectScale = json.getFloat("aspectScale", 1);
            image.flip = json.getBoolean("flip", false);
            image.opacity = json.getFloat("opacity", 1);
            image.renderOrder = json.getFloat("renderOrder", 0);
            image.file = new FileHandle(json.getString("file", "")).nameWithoutExtension();
            data.imageList.add(image);
        }
        // Lower render orders are drawn first, i.e. beneath the others.
        data.imageList.sort(new Comparator<ImageData>() {
            @Override
            public int compare(ImageData image1, ImageData image2) {
                return Float.compare(image1.renderOrder, image2.renderOrder);
            }
        });
        return data;
    }

    /**
     * Gives each image its region from the level's atlas, named like all level pictures.
     */
    public static void loadImages(WorldData data, PlistAtlas atlas) {
        for (ImageData image : data.imageList) {
            image.region = atlas.findRegion("ui/image/levels/" + Constant.CUR_BOX2D_PATH + image.file + ".webp");
        }
    }

    /**
     * R.U.B.E. writes a zero vector as the number 0 instead of {x, y}.
     */
    static Vector2 vector(JsonValue json, String name) {
        JsonValue value = json.get(name);
        if (value == null || !value.isObject()) return new Vector2();
        return new Vector2(value.getFloat("x"), value.getFloat("y"));
    }
}
