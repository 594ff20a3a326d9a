// Stand-in for the plist atlas loader of the Cocos Studio UI library (com.qs.ui), which is not
// served: loads a cocos2d plist, with the texture it names as an AssetManager dependency.
package com.qs.ui.plist;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;

public class PlistAtlasLoader extends SynchronousAssetLoader<PlistAtlas, PlistAtlasLoader.PlistAtlasParameter> {
    private XmlReader.Element dict;
    private String textureName;

    public PlistAtlasLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, PlistAtlasParameter parameter) {
        dict = new XmlReader().parse(file).getChildByName("dict");
        // textureFileName is relative to the plist.
        textureName = fileName.substring(0, fileName.lastIndexOf('/') + 1)
                + PlistAtlas.value(PlistAtlas.value(dict, "metadata"), "textureFileName").getText();
        TextureLoader.TextureParameter textureParameter = new TextureLoader.TextureParameter();
        if (parameter != null) {
            textureParameter.genMipMaps = parameter.genMipMaps;
            textureParameter.minFilter = parameter.minFilter;
            textureParameter.magFilter = parameter.magFilter;
        }
        Array<AssetDescriptor> dependencies = new Array<AssetDescriptor>();
        dependencies.add(new AssetDescriptor<Texture>(textureName, Texture.class, textureParameter));
        return dependencies;
    }

    @Override
    public PlistAtlas load(AssetManager manager, String fileName, FileHandle file, PlistAtlasParameter parameter) {
        PlistAtlas atlas = new PlistAtlas(manager.get(textureName, Texture.class), PlistAtlas.value(dict, "frames"));
        dict = null;
        return atlas;
    }

    /** Settings of the plist's texture. */
    public static class PlistAtlasParameter extends AssetLoaderParameters<PlistAtlas> {
        public boolean genMipMaps = false;
        public Texture.TextureFilter minFilter = Texture.TextureFilter.Nearest;
        public Texture.TextureFilter magFilter = Texture.TextureFilter.Nearest;
    }
}
