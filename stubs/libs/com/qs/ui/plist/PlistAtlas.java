// Stand-in for the plist atlas of the Cocos Studio UI library (com.qs.ui), which is not served:
// the frames of a cocos2d "format 2" plist as regions of one texture.
package com.qs.ui.plist;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;

/**
 * The texture belongs to the AssetManager (a dependency of the plist), so this holds no resource.
 */
public class PlistAtlas {
    private final ObjectMap<String, TextureAtlas.AtlasRegion> regions = new ObjectMap<String, TextureAtlas.AtlasRegion>();

    public PlistAtlas(Texture texture, XmlReader.Element frames) {
        for (int i = 0; i + 1 < frames.getChildCount(); i += 2) {
            String name = frames.getChild(i).getText();
            XmlReader.Element frame = frames.getChild(i + 1);
            // frame is {{x,y},{w,h}} in texture pixels, top-left origin; w,h are the unrotated size.
            float[] rect = numbers(value(frame, "frame").getText());
            float[] offset = numbers(value(frame, "offset").getText());
            float[] source = numbers(value(frame, "sourceSize").getText());
            boolean rotated = value(frame, "rotated").getName().equals("true");
            int w = (int) rect[2], h = (int) rect[3];
            TextureAtlas.AtlasRegion region = new TextureAtlas.AtlasRegion(texture, (int) rect[0], (int) rect[1],
                    rotated ? h : w, rotated ? w : h);
            if (rotated) {
                // cocos2d stores the frame turned 90° clockwise, libGDX counter clockwise: the
                // turn of 180° between them is a flip on both axes.
                region.flip(true, true);
                region.rotate = true;
                region.degrees = 90;
            }
            region.name = name;
            region.originalWidth = (int) source[0];
            region.originalHeight = (int) source[1];
            // The offset is the trimmed centre's shift from the source centre (y up); libGDX keeps
            // the whitespace cut off the left and the bottom.
            region.offsetX = (source[0] - w) / 2 + offset[0];
            region.offsetY = (source[1] - h) / 2 + offset[1];
            regions.put(name, region);
        }
    }

    /** Null when the plist has no frame of that name. */
    public TextureAtlas.AtlasRegion findRegion(String name) {
        return regions.get(name);
    }

    /** The element after {@code <key>key</key>} in a plist dict, or null. */
    static XmlReader.Element value(XmlReader.Element dict, String key) {
        for (int i = 0; i + 1 < dict.getChildCount(); i += 2) {
            if (key.equals(dict.getChild(i).getText())) return dict.getChild(i + 1);
        }
        return null;
    }

    /** "{{1,2},{3,4}}" gives 1, 2, 3, 4. */
    private static float[] numbers(String text) {
        String[] parts = text.replace("{", "").replace("}", "").split(",");
        float[] result = new float[parts.length];
        for (int i = 0; i < parts.length; i++) result[i] = Float.parseFloat(parts[i].trim());
        return result;
    }
}
