package com.dalsadex.braincrack.spine;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.esotericsoftware.spine.Skin;
import com.esotericsoftware.spine.attachments.AtlasAttachmentLoader;
import com.esotericsoftware.spine.attachments.MeshAttachment;
import com.esotericsoftware.spine.attachments.RegionAttachment;

/**
 * Takes each attachment's region from the skeleton's own atlas and, where that lacks it, from the
 * common atlases shared by all skeletons.
 */
public class DDAtlasAttachmentLoader extends AtlasAttachmentLoader {
    private static TextureAtlas[] commonTextureAtlas;
    private final TextureAtlas atlas;

    public DDAtlasAttachmentLoader(TextureAtlas atlas) {
        super(atlas);
        this.atlas = atlas;
    }

    /**
     * Set once the common atlases are loaded. Skeletons read before that find regions only in
     * their own atlas.
     */
    public static void setCommonTextureAtlas(TextureAtlas[] atlases) {
        commonTextureAtlas = atlases;
    }

    @Override
    public RegionAttachment newRegionAttachment(Skin skin, String name, String path) {
        RegionAttachment attachment = new RegionAttachment(name);
        attachment.setRegion(findRegion(name, path));
        return attachment;
    }

    @Override
    public MeshAttachment newMeshAttachment(Skin skin, String name, String path) {
        MeshAttachment attachment = new MeshAttachment(name);
        attachment.setRegion(findRegion(name, path));
        return attachment;
    }

    private AtlasRegion findRegion(String name, String path) {
        AtlasRegion region = atlas.findRegion(path);
        for (int i = 0; region == null && commonTextureAtlas != null && i < commonTextureAtlas.length; i++) {
            region = commonTextureAtlas[i].findRegion(path);
        }
        if (region == null) {
            throw new RuntimeException("Region not found in atlas: " + path + " (attachment: " + name + ")");
        }
        return region;
    }
}
