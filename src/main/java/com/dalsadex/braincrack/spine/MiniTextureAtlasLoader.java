package com.dalsadex.braincrack.spine;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.Array;

/**
 * Atlas loader for low-end devices: the pages are loaded as 16-bit RGBA4444 whatever format the
 * atlas file names. The regions keep the coordinates the atlas file gives.
 */
public class MiniTextureAtlasLoader extends TextureAtlasLoader {

    public MiniTextureAtlasLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle atlasFile, TextureAtlasParameter parameter) {
        Array<AssetDescriptor> dependencies = super.getDependencies(fileName, atlasFile, parameter);
        for (AssetDescriptor dependency : dependencies) {
            ((TextureLoader.TextureParameter) dependency.params).format = Pixmap.Format.RGBA4444;
        }
        return dependencies;
    }
}
