// Stand-in for the layout class of the Cocos Studio UI library (com.qs.ui), which is not served:
// a loaded Cocos Studio layout that builds a fresh scene2d tree on each createGroup call.
package com.qs.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.qs.ui.plist.PlistAtlas;

/**
 * Node and panel entries (and any unknown ctype) become Groups, image view and sprite entries
 * Images, text entries Labels. An image or text entry that has children becomes a Group of that
 * name holding the unnamed Image or Label and then the children, so they move and hide with it.
 * Position is the anchor point's place in the parent; the anchor becomes the origin.
 */
public class ManagerUIEditor {
    private final JsonValue objectData;
    private final ObjectMap<String, PlistAtlas> atlases;
    private final BitmapFont font;

    public ManagerUIEditor(JsonValue objectData, ObjectMap<String, PlistAtlas> atlases, BitmapFont font) {
        this.objectData = objectData;
        this.atlases = atlases;
        this.font = font;
    }

    /** The root (a node entry) is named after the layout's root node. */
    public Group createGroup() {
        return (Group) build(objectData);
    }

    private Actor build(JsonValue node) {
        String ctype = node.getString("ctype", "");
        Actor actor;
        if (ctype.equals("ImageViewObjectData") || ctype.equals("SpriteObjectData")) {
            actor = new Image(drawable(node.get("FileData")));
        } else if (ctype.equals("TextObjectData")) {
            Label label = new Label(node.getString("LabelText", ""), new Label.LabelStyle(font, null));
            label.setFontScale(node.getFloat("FontSize", 20) / 72f);
            label.setAlignment(Align.center);
            // A word on a button lets the tap through to the button, as in Cocos.
            label.setTouchable(Touchable.disabled);
            actor = label;
        } else {
            actor = new Group();
            // A plain node takes no touch of its own, as in Cocos; its children still do.
            actor.setTouchable(Touchable.childrenOnly);
        }
        JsonValue size = node.get("Size");
        if (size != null) actor.setSize(size.getFloat("X", 0), size.getFloat("Y", 0));

        JsonValue children = node.get("Children");
        if (children != null && children.child != null) {
            if (!(actor instanceof Group)) {
                Group group = new Group();
                group.setSize(actor.getWidth(), actor.getHeight());
                group.addActor(actor);
                actor = group;
            }
            for (JsonValue child = children.child; child != null; child = child.next) {
                ((Group) actor).addActor(build(child));
            }
        }

        actor.setName(node.getString("Name", null));
        JsonValue anchor = node.get("AnchorPoint");
        float originX = anchor == null ? 0 : anchor.getFloat("ScaleX", 0) * actor.getWidth();
        float originY = anchor == null ? 0 : anchor.getFloat("ScaleY", 0) * actor.getHeight();
        actor.setOrigin(originX, originY);
        JsonValue position = node.get("Position");
        if (position != null) {
            actor.setPosition(position.getFloat("X", 0) - originX, position.getFloat("Y", 0) - originY);
        } else {
            actor.setPosition(-originX, -originY);
        }
        JsonValue scale = node.get("Scale");
        if (scale != null) actor.setScale(scale.getFloat("ScaleX", 1), scale.getFloat("ScaleY", 1));
        // Cocos turns clockwise.
        actor.setRotation(-node.getFloat("Rotation", 0));
        actor.setVisible(node.getBoolean("VisibleForFrame", true));
        return actor;
    }

    /** The drawable of an image's FileData region; null (an empty image) when it has no FileData. */
    private Drawable drawable(JsonValue fileData) {
        if (fileData == null) return null;
        String path = fileData.getString("Path", null);
        PlistAtlas atlas = atlases.get(fileData.getString("Plist", ""));
        TextureAtlas.AtlasRegion region = atlas == null ? null : atlas.findRegion(path);
        if (region == null) throw new GdxRuntimeException("Layout image not in its plist: " + path);
        // Rotated or trimmed frames draw through an AtlasSprite, which puts them back in place.
        if (region.rotate || region.packedWidth != region.originalWidth || region.packedHeight != region.originalHeight) {
            SpriteDrawable sprite = new SpriteDrawable(new TextureAtlas.AtlasSprite(region));
            sprite.setMinSize(region.originalWidth, region.originalHeight);
            return sprite;
        }
        return new TextureRegionDrawable(region);
    }
}
