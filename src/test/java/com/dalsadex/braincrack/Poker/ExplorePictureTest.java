/*
 * Runs ExplorePicture on the plain JVM. It loads the libGDX natives for Pixmap, writes a white 10
 * x 10 PNG to atlas/duty.png in a temporary folder, and points Gdx.files at that folder. The other
 * Gdx services get stubs that do nothing, and tearDown clears them all. The test checks that a
 * second stroke after the picture is erased leaves the texture null.
 */
package com.dalsadex.braincrack.Poker;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.dalsadex.braincrack.GdxStubs;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

import static org.junit.Assert.assertNull;

public class ExplorePictureTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        GdxStubs.clear();
    }

    @Test
    public void aTouchAfterThePictureIsErasedChangesNothing() {
        // The native library is needed before any Pixmap can be created or written.
        GdxNativesLoader.load();
        Pixmap duty = new Pixmap(10, 10, Pixmap.Format.RGBA8888);
        duty.setColor(1, 1, 1, 1);
        duty.fill();
        PixmapIO.writePNG(new FileHandle(new File(folder.getRoot(), "atlas/duty.png")), duty);
        // internal() resolves paths inside the temporary folder; every other Files call returns
        // null.
        Gdx.files = GdxStubs.stub(Files.class, (method, args) ->
                method.equals("internal") ? new FileHandle(new File(folder.getRoot(), (String) args[0])) : null);
        Gdx.app = GdxStubs.stub(Application.class, null);
        Gdx.graphics = GdxStubs.stub(Graphics.class, null);
        // GL calls return 0, false or null, so texture uploads do nothing.
        Gdx.gl = Gdx.gl20 = GdxStubs.stub(GL20.class, null);

        // One stroke from the top left corner clears the whole 10 x 10 picture.
        ExplorePicture picture = new ExplorePicture(0, 0, 10, 10);
        // Adding the picture to a stage lets fired events carry that stage; the stub Batch means
        // no real SpriteBatch is built.
        new Stage(new ScreenViewport(), GdxStubs.stub(Batch.class, null)).addActor(picture);
        touch(picture, InputEvent.Type.touchDown);
        touch(picture, InputEvent.Type.touchUp);
        assertNull(picture.texture);
        // The second stroke, made after the texture is gone, must not bring one back.
        touch(picture, InputEvent.Type.touchDown);
        touch(picture, InputEvent.Type.touchUp);
        assertNull(picture.texture);
    }

    private static void touch(ExplorePicture picture, InputEvent.Type type) {
        InputEvent event = new InputEvent();
        event.setType(type);
        // With a ScreenViewport and the picture at 0, 0 and size 10, stage point (0, 10) is its
        // top left corner.
        event.setStageX(0);
        event.setStageY(10);
        picture.fire(event);
    }
}
