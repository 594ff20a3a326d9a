// Stand-in for the layout loader of the Cocos Studio UI library (com.qs.ui), which is not served:
// loads a Cocos Studio JSON layout (atlas/ui/csd/*.json) into a ManagerUIEditor.
//
// Dependencies: every plist the layout names (its UsedResources and each FileData.Plist, relative
// to ManagerUIParameter.dirName) as a PlistAtlas, and, if the layout has a text node, the BitmapFont
// font/white_72.fnt that its Labels are drawn with, scaled to FontSize/72 (the fonts are 72 px). The
// font comes through the AssetManager rather than the game's FontManage so that a layout holds what
// it draws and no loader reaches into the game.
package com.qs.ui.loader;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.plist.PlistAtlas;
import com.qs.ui.plist.PlistAtlasLoader;

public class ManagerUILoader extends AsynchronousAssetLoader<ManagerUIEditor, ManagerUILoader.ManagerUIParameter> {
    public static final String FONT = "font/white_72.fnt";

    /** Settings of the textures that layouts load (the font's page). */
    public static TextureLoader.TextureParameter textureParameter = new TextureLoader.TextureParameter();
    /** Settings of the plist atlases that layouts load. */
    public static PlistAtlasLoader.PlistAtlasParameter plistAtlasParameter = new PlistAtlasLoader.PlistAtlasParameter();

    private JsonValue objectData;
    private Array<String> plists;
    private boolean hasText;

    public ManagerUILoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, ManagerUIParameter parameter) {
        String dir = parameter == null ? "" : parameter.dirName;
        JsonValue content = new JsonReader().parse(file).get("Content").get("Content");
        objectData = content.get("ObjectData");
        plists = new Array<String>();
        hasText = false;
        JsonValue used = content.get("UsedResources");
        if (used != null) {
            for (JsonValue resource = used.child; resource != null; resource = resource.next) {
                if (resource.asString().endsWith(".plist") && !plists.contains(resource.asString(), false)) {
                    plists.add(resource.asString());
                }
            }
        }
        scan(objectData);

        Array<AssetDescriptor> dependencies = new Array<AssetDescriptor>();
        for (String plist : plists) {
            dependencies.add(new AssetDescriptor<PlistAtlas>(dir + plist, PlistAtlas.class, plistAtlasParameter));
        }
        if (hasText) {
            BitmapFontLoader.BitmapFontParameter fontParameter = new BitmapFontLoader.BitmapFontParameter();
            fontParameter.genMipMaps = textureParameter.genMipMaps;
            fontParameter.minFilter = textureParameter.minFilter;
            fontParameter.magFilter = textureParameter.magFilter;
            dependencies.add(new AssetDescriptor<BitmapFont>(FONT, BitmapFont.class, fontParameter));
        }
        return dependencies;
    }

    /** Collects the plists the nodes name and whether a text node exists. */
    private void scan(JsonValue node) {
        if ("TextObjectData".equals(node.getString("ctype", ""))) hasText = true;
        JsonValue fileData = node.get("FileData");
        if (fileData != null && fileData.has("Plist") && !plists.contains(fileData.getString("Plist"), false)) {
            plists.add(fileData.getString("Plist"));
        }
        JsonValue children = node.get("Children");
        if (children == null) return;
        for (JsonValue child = children.child; child != null; child = child.next) scan(child);
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, ManagerUIParameter parameter) {
    }

    @Override
    public ManagerUIEditor loadSync(AssetManager manager, String fileName, FileHandle file, ManagerUIParameter parameter) {
        String dir = parameter == null ? "" : parameter.dirName;
        ObjectMap<String, PlistAtlas> atlases = new ObjectMap<String, PlistAtlas>();
        for (String plist : plists) atlases.put(plist, manager.get(dir + plist, PlistAtlas.class));
        ManagerUIEditor editor = new ManagerUIEditor(objectData, atlases, hasText ? manager.get(FONT, BitmapFont.class) : null);
        objectData = null;
        plists = null;
        return editor;
    }

    public static class ManagerUIParameter extends AssetLoaderParameters<ManagerUIEditor> {
        /** The folder that the resource paths inside a layout are relative to, e.g. "atlas/". */
        public String dirName;

        public ManagerUIParameter(String dirName) {
            this.dirName = dirName;
        }
    }
}
