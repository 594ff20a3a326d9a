/*
 * Writes a one-bone skeleton, its atlas and PNGs into a temporary folder and loads them through an
 * AssetManager whose resolver puts relative names under that folder and keeps absolute ones. Each
 * test gets a fresh folder and manager from setUp. setUp also installs a common atlas holding only
 * region "b" as the static fallback of DDAtlasAttachmentLoader, and tearDown removes it. The tests
 * check that a non-looping animation completes once, that a region missing from the skeleton's own
 * atlas comes from the common one, and that the Mini loaders give RGBA4444 textures without moving
 * atlas regions.
 */
package com.dalsadex.braincrack.spine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.dalsadex.braincrack.GdxStubs;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.attachments.RegionAttachment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

/**
 * A skeleton and atlas made here load through an AssetManager set up as MainGame does. Textures
 * only need a GL that answers, so GL20 and Graphics are proxies returning 0/false/null.
 */
public class SpineLoadingTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // Slot "s" shows "a" from the skeleton's atlas; slot "c" shows "b", which only the common atlas has.
    private static final String JSON = ("{'skeleton':{'spine':'3.6.53'},'bones':[{'name':'root'}],"
            + "'slots':[{'name':'s','bone':'root','attachment':'a'},{'name':'c','bone':'root','attachment':'b'}],"
            + "'skins':{'default':{'s':{'a':{'width':2,'height':2}},'c':{'b':{'width':2,'height':2}}}},"
            + "'animations':{'go':{'bones':{'root':{'rotate':[{'time':0,'angle':0},{'time':0.5,'angle':90}]}}}}}")
            .replace('\'', '"');

    /**
     * One 4 by 4 page, t.png, with region a at x 2, y 0, size 2 by 2; b is absent here, so only
     * the common atlas can supply it.
     */
    private static final String ATLAS = "\nt.png\nsize: 4,4\nformat: RGBA8888\nfilter: Linear,Linear\nrepeat: none\n"
            + "a\n  rotate: false\n  xy: 2, 0\n  size: 2, 2\n  orig: 2, 2\n  offset: 0, 0\n  index: -1\n";

    private AssetManager manager;
    private TextureAtlas common;

    @Before
    public void setUp() throws Exception {
        // The natives are needed for Pixmap and the PNG encoder; the GL20 and Graphics proxies let
        // a Texture be created without a real GL context.
        GdxNativesLoader.load();
        Gdx.gl = Gdx.gl20 = GdxStubs.stub(GL20.class, null);
        Gdx.graphics = GdxStubs.stub(Graphics.class, null);

        final File root = folder.getRoot();
        new FileHandle(new File(root, "getSpines/t.json")).writeString(JSON, false, "UTF-8");
        new FileHandle(new File(root, "getSpines/t.atlas")).writeString(ATLAS, false, "UTF-8");
        Pixmap pixmap = new Pixmap(4, 4, Pixmap.Format.RGBA8888);
        PixmapIO.writePNG(new FileHandle(new File(root, "getSpines/t.png")), pixmap);
        // u.png is loaded on its own as a plain texture in the last test.
        PixmapIO.writePNG(new FileHandle(new File(root, "u.png")), pixmap);
        pixmap.dispose();

        // Atlas pages are named by absolute path, the game's assets by relative ones.
        manager = new AssetManager(name -> new FileHandle(new File(name).isAbsolute() ? new File(name) : new File(root, name)));
        // The skeleton loader shares the manager's resolver, so the atlas it asks for resolves the
        // same way.
        manager.setLoader(SkeletonData.class, new SkeletonDataLoader(manager.getFileHandleResolver()));

        common = new TextureAtlas();
        common.addRegion("b", new TextureRegion(new Texture(new Pixmap(2, 2, Pixmap.Format.RGBA8888))));
        // The common atlas is static state: tearDown clears it before disposing the manager, so it
        // does not carry over into other tests.
        DDAtlasAttachmentLoader.setCommonTextureAtlas(new TextureAtlas[]{common});
    }

    @After
    public void tearDown() {
        DDAtlasAttachmentLoader.setCommonTextureAtlas(null);
        manager.dispose();
        common.dispose();
    }


    /**
     * finishLoading blocks until the JSON and what it depends on are loaded; the second test then
     * finds getSpines/t.atlas already in the manager.
     */
    private SkeletonData loadSkeleton() {
        manager.load("getSpines/t.json", SkeletonData.class);
        manager.finishLoading();
        return manager.get("getSpines/t.json", SkeletonData.class);
    }

    @Test
    public void animationWithoutLoopCompletesOnceWithItsName() {
        MySpineGroup group = new MySpineGroup(new DDSkeletonRenderer(), loadSkeleton());
        final Array<String> completed = new Array<>();
        group.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                completed.add(entry.getAnimation().getName());
            }
        });
        // "go" rotates root from 0 to 90 degrees over 0.5 s: at 0.3 s nothing has completed, at
        // 0.6 s it completes once, and with looping off 0.9 s adds no second completion.
        group.setAnimation("go", false);
        group.act(0.3f);
        assertEquals(0, completed.size);
        group.act(0.3f);
        group.act(0.3f);
        assertEquals(1, completed.size);
        assertEquals("go", completed.first());
    }

    @Test
    public void regionMissingFromOwnAtlasComesFromCommonAtlas() {
        // Slot s finds a in the skeleton's own atlas, while c's b exists only in the common atlas,
        // so each must be that atlas's own region object.
        SkeletonData data = loadSkeleton();
        TextureAtlas own = manager.get("getSpines/t.atlas", TextureAtlas.class);
        RegionAttachment a = (RegionAttachment) data.getDefaultSkin().getAttachment(data.findSlot("s").getIndex(), "a");
        RegionAttachment b = (RegionAttachment) data.getDefaultSkin().getAttachment(data.findSlot("c").getIndex(), "b");
        assertSame(own.findRegion("a"), a.getRegion());
        assertSame(common.findRegion("b"), b.getRegion());
    }

    @Test
    public void reducedLoadersGiveRgba4444WithRegionsUnchanged() {
        // The Mini loaders replace the defaults for this manager only, and must be set before
        // anything is queued.
        manager.setLoader(Texture.class, new MiniTextureLoader(manager.getFileHandleResolver()));
        manager.setLoader(TextureAtlas.class, new MiniTextureAtlasLoader(manager.getFileHandleResolver()));
        manager.load("u.png", Texture.class);
        manager.load("getSpines/t.atlas", TextureAtlas.class);
        manager.finishLoading();

        // Both the plain texture and the atlas page come out as RGBA4444, though the PNGs were
        // written as RGBA8888.
        assertEquals(Pixmap.Format.RGBA4444, manager.get("u.png", Texture.class).getTextureData().getFormat());
        TextureAtlas atlas = manager.get("getSpines/t.atlas", TextureAtlas.class);
        assertEquals(Pixmap.Format.RGBA4444, atlas.getTextures().first().getTextureData().getFormat());
        AtlasRegion region = atlas.findRegion("a");
        // The region keeps the xy and size written in ATLAS.
        assertEquals(2, region.getRegionX());
        assertEquals(0, region.getRegionY());
        assertEquals(2, region.getRegionWidth());
        assertEquals(2, region.getRegionHeight());
    }
}
