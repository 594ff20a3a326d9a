/*
 * Writes a JSON layout, a plist atlas with its 32 by 16 PNG, and a bitmap font into a class-wide
 * temporary folder, then loads the layout once through an AssetManager fitted with ManagerUILoader
 * and PlistAtlasLoader. The layout names csi/t.plist, and the load parameter "ui/" puts it under
 * ui/, so the atlas and the font load along with the layout. The tests share the one loaded
 * ManagerUIEditor, and each calls createGroup, which builds a new actor tree, so no test sees
 * another's actors. unload disposes the manager and clears the Gdx globals that load set.
 */
package com.qs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.dalsadex.braincrack.GdxStubs;
import com.qs.ui.loader.ManagerUILoader;
import com.qs.ui.plist.PlistAtlas;
import com.qs.ui.plist.PlistAtlasLoader;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

/**
 * Loads a layout made here through an AssetManager. Textures only need a GL that answers, so GL20
 * and Application are proxies that return 0/false/null; the gdx natives decode the PNG.
 */
public class ManagerUIEditorTest {
    /**
     * Class-wide because load writes the files once and every test reads them.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * a.webp sits unrotated at 0,0, 8 by 4, the same size as the pic entry that shows it.
     */
    private static final String PLIST = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<!DOCTYPE plist PUBLIC \"-//Apple//DTD PLIST 1.0//EN\" \"http://www.apple.com/DTDs/PropertyList-1.0.dtd\">\n"
            + "<plist version=\"1.0\"><dict><key>frames</key><dict>"
            + "<key>a.webp</key><dict><key>frame</key><string>{{0,0},{8,4}}</string><key>offset</key><string>{0,0}</string>"
            + "<key>rotated</key><false/><key>sourceSize</key><string>{8,4}</string></dict>"
            // stored turned clockwise in x 8..18, y 0..6; trimmed out of a 10x12 source
            + "<key>b.webp</key><dict><key>frame</key><string>{{8,0},{6,10}}</string><key>offset</key><string>{1,-1}</string>"
            + "<key>rotated</key><true/><key>sourceSize</key><string>{10,12}</string></dict>"
            + "</dict><key>metadata</key><dict><key>format</key><integer>2</integer>"
            + "<key>textureFileName</key><string>t.png</string></dict></dict></plist>";

    /**
     * Tree: scene holds box, which holds pic, and btn, a sprite holding the text word; box is
     * hidden, and box and word are anchored at their centres.
     */
    private static final String LAYOUT = ("{'Content':{'Content':{'UsedResources':['csi/t.plist'],"
            + "'ObjectData':{'Name':'scene','ctype':'GameNodeObjectData','Size':{'X':720,'Y':1280},'Children':["
            + "{'Name':'box','ctype':'PanelObjectData','Position':{'X':100,'Y':200},'Size':{'X':50,'Y':40},"
            + "'AnchorPoint':{'ScaleX':0.5,'ScaleY':0.5},'VisibleForFrame':false,'Children':["
            + "{'Name':'pic','ctype':'ImageViewObjectData','Position':{'X':10,'Y':10},'Size':{'X':8,'Y':4},"
            + "'FileData':{'Type':'PlistSubImage','Path':'a.webp','Plist':'csi/t.plist'}}]},"
            + "{'Name':'btn','ctype':'SpriteObjectData','Position':{'X':300,'Y':400},'Size':{'X':10,'Y':12},"
            + "'FileData':{'Type':'PlistSubImage','Path':'b.webp','Plist':'csi/t.plist'},'Children':["
            + "{'Name':'word','ctype':'TextObjectData','LabelText':'Go','FontSize':36,"
            + "'Position':{'X':5,'Y':6},'Size':{'X':10,'Y':12},'AnchorPoint':{'ScaleX':0.5,'ScaleY':0.5}}]}"
            + "]}}}}").replace('\'', '"');

    private static AssetManager manager;
    private static ManagerUIEditor editor;

    @BeforeClass
    public static void load() throws Exception {
        GdxNativesLoader.load();
        Gdx.gl = Gdx.gl20 = GdxStubs.stub(GL20.class, null);
        Gdx.app = GdxStubs.stub(Application.class, null);
        Gdx.graphics = GdxStubs.stub(Graphics.class, null);

        final File root = folder.getRoot();
        new FileHandle(new File(root, "ui/csd/t.json")).writeString(LAYOUT, false, "UTF-8");
        new FileHandle(new File(root, "ui/csi/t.plist")).writeString(PLIST, false, "UTF-8");
        Pixmap pixmap = new Pixmap(32, 16, Pixmap.Format.RGBA8888);
        PixmapIO.writePNG(new FileHandle(new File(root, "ui/csi/t.png")), pixmap);
        pixmap.dispose();
        // The font: the one inside the gdx jar under the name the loader asks for.
        new FileHandle(new File(root, ManagerUILoader.FONT)).write(
                ManagerUIEditorTest.class.getResourceAsStream("/com/badlogic/gdx/utils/lsans-15.fnt"), false);
        // The page image goes next to the font, under the name the copied .fnt lists.
        new FileHandle(new File(root, "font/lsans-15.png")).write(
                ManagerUIEditorTest.class.getResourceAsStream("/com/badlogic/gdx/utils/lsans-15.png"), false);

        // Paths inside the font are already absolute.
        manager = new AssetManager(name -> new FileHandle(new File(name).isAbsolute() ? new File(name) : new File(root, name)));
        manager.setLoader(ManagerUIEditor.class, new ManagerUILoader(manager.getFileHandleResolver()));
        manager.setLoader(PlistAtlas.class, new PlistAtlasLoader(manager.getFileHandleResolver()));
        // The "ui/" prefix turns the layout's csi/t.plist into ui/csi/t.plist, the name the first
        // test finds loaded.
        manager.load("ui/csd/t.json", ManagerUIEditor.class, new ManagerUILoader.ManagerUIParameter("ui/"));
        manager.finishLoading();
        editor = manager.get("ui/csd/t.json");
    }

    @AfterClass
    public static void unload() {
        manager.dispose();
        // The globals are nulled after disposing, so later test classes do not inherit these
        // proxies.
        Gdx.gl = Gdx.gl20 = null;
        Gdx.app = null;
        Gdx.graphics = null;
    }


    @Test
    public void layoutLoadsWithItsPlistAndFont() {
        assertTrue(manager.isLoaded("ui/csi/t.plist", PlistAtlas.class));
        assertTrue(manager.isLoaded(ManagerUILoader.FONT, BitmapFont.class));
        Group scene = editor.createGroup();
        assertEquals("scene", scene.getName());
        assertEquals(720, scene.getWidth(), 0);
    }

    @Test
    public void entriesKeepNameNestingPlaceSizeAnchorAndVisibility() {
        Group scene = editor.createGroup();
        Actor box = scene.findActor("box");
        assertTrue(box instanceof Group);
        assertSame(scene, box.getParent());
        // Position is the anchor point: 100 - 0.5 * 50 = 75 and 200 - 0.5 * 40 = 180, with the
        // origin at 25, 20.
        assertEquals(75, box.getX(), 0);
        assertEquals(180, box.getY(), 0);
        assertEquals(50, box.getWidth(), 0);
        assertEquals(40, box.getHeight(), 0);
        assertEquals(25, box.getOriginX(), 0);
        assertEquals(20, box.getOriginY(), 0);
        // VisibleForFrame false hides box, while pic, which has no such key, stays visible.
        assertFalse(box.isVisible());
        Actor pic = scene.findActor("pic");
        assertSame(box, pic.getParent());
        // pic has no AnchorPoint, so its x stays at the Position's 10.
        assertEquals(10, pic.getX(), 0);
        assertEquals(8, pic.getWidth(), 0);
        assertTrue(pic.isVisible());
    }

    @Test
    public void imagesGetTheirPlistRegion() {
        PlistAtlas atlas = manager.get("ui/csi/t.plist", PlistAtlas.class);
        Image pic = editor.createGroup().findActor("pic");
        // The drawable wraps the atlas's own region object, not a copy.
        assertSame(atlas.findRegion("a.webp"), ((TextureRegionDrawable) pic.getDrawable()).getRegion());

        TextureAtlas.AtlasRegion b = atlas.findRegion("b.webp");
        assertTrue(b.rotate);
        // A rotated region reports its stored size, 10 by 6, while originalWidth and
        // originalHeight come from sourceSize, 10 by 12.
        assertEquals(10, b.getRegionWidth());
        assertEquals(6, b.getRegionHeight());
        assertEquals(10, b.originalWidth);
        assertEquals(12, b.originalHeight);
        // Centring the 6 by 10 frame in the 10 by 12 source leaves (10 - 6) / 2 = 2 and (12 - 10)
        // / 2 = 1, and the plist offset {1,-1} moves these to 3 and 0.
        assertEquals(3, b.offsetX, 0);
        assertEquals(0, b.offsetY, 0);
        // Turned back upright: the image's left edge is the stored top edge, its top-left corner
        // the stored top-right one.
        float[] v = new TextureAtlas.AtlasSprite(b).getVertices();
        // Each u is a texture x divided by the 32-pixel page width.
        assertEquals(8 / 32f, v[Batch.U1], 1e-6);
        assertEquals(0, v[Batch.V1], 1e-6);
        assertEquals(18 / 32f, v[Batch.U2], 1e-6);
        assertEquals(0, v[Batch.V2], 1e-6);
    }

    @Test
    public void textBecomesALabelOnTheImageItBelongsTo() {
        Group scene = editor.createGroup();
        Group btn = scene.findActor("btn");
        // A sprite entry becomes a group whose first child is an Image with a SpriteDrawable.
        assertTrue(((Image) btn.getChild(0)).getDrawable() instanceof SpriteDrawable);
        Label word = scene.findActor("word");
        assertSame(btn, word.getParent());
        assertEquals("Go", word.getText().toString());
        // The text keeps its own scale of 0.5 and takes no touches, so hits pass to the actors
        // under it.
        assertEquals(0.5f, word.getFontScaleX(), 0);
        assertEquals(Touchable.disabled, word.getTouchable());
    }

    @Test
    public void eachGroupIsNewAndUnknownNamesGiveNull() {
        Group first = editor.createGroup();
        Group second = editor.createGroup();
        // Two calls give distinct trees down to their children, and an unknown name gives null.
        assertNotSame(first, second);
        assertNotSame(first.findActor("pic"), second.findActor("pic"));
        assertNull(first.findActor("nope"));
    }
}
