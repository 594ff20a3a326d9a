/*
 * Lets an AssetManager load a Spine JSON skeleton. getDependencies names the matching atlas so it
 * is loaded first. loadAsync reads the JSON with attachments resolved through that atlas and keeps
 * the result in a field. loadSync then hands the result over and clears the field, so the calls
 * must come in that order.
 */
package com.dalsadex.braincrack.spine;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

/**
 * Loads <name>.json as SkeletonData. The atlas beside it, <name>.atlas, is loaded first as a
 * dependency and the regions come from it (or the common atlases).
 */
public class SkeletonDataLoader extends AsynchronousAssetLoader<SkeletonData, AssetLoaderParameters<SkeletonData>> {
    /**
     * Holds the parsed data only between loadAsync and loadSync.
     */
    private SkeletonData skeletonData;

    public SkeletonDataLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, AssetLoaderParameters<SkeletonData> parameter) {
        Array<AssetDescriptor> dependencies = new Array<>();
        // Declaring the atlas as a dependency is what lets the manager.get call in loadAsync find
        // it already loaded.
        dependencies.add(new AssetDescriptor<>(atlasName(fileName), TextureAtlas.class));
        return dependencies;
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters<SkeletonData> parameter) {
        TextureAtlas atlas = manager.get(atlasName(fileName), TextureAtlas.class);
        // Attachments are resolved through DDAtlasAttachmentLoader, which is given the loaded
        // atlas.
        SkeletonJson json = new SkeletonJson(new DDAtlasAttachmentLoader(atlas));
        skeletonData = json.readSkeletonData(file);
    }

    @Override
    public SkeletonData loadSync(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters<SkeletonData> parameter) {
        SkeletonData data = skeletonData;
        // Cleared so the loader keeps no reference once the manager owns the data.
        skeletonData = null;
        return data;
    }

    private static String atlasName(String fileName) {
        // Swaps the last extension, so "spine/cat.json" gives "spine/cat.atlas" and "a.b/c.json"
        // gives "a.b/c.atlas". A name with no dot makes substring(0, -1) throw
        // StringIndexOutOfBoundsException.
        return fileName.substring(0, fileName.lastIndexOf('.')) + ".atlas";
    }
}
