package com.dalsadex.braincrack.spine;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;

/**
 * Texture loader for low-end devices: a texture whose format the caller leaves open is uploaded
 * as 16-bit RGBA4444, half the memory of RGBA8888.
 */
public class MiniTextureLoader extends TextureLoader {

    public MiniTextureLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, TextureParameter parameter) {
        // A copy, so the caller's parameter (often shared) keeps its own format.
        TextureParameter mini = new TextureParameter();
        if (parameter != null) {
            mini.format = parameter.format;
            mini.genMipMaps = parameter.genMipMaps;
            mini.texture = parameter.texture;
            mini.textureData = parameter.textureData;
        }
        if (mini.format == null) {
            mini.format = Pixmap.Format.RGBA4444;
        }
        super.loadAsync(manager, fileName, file, mini);
    }
}
