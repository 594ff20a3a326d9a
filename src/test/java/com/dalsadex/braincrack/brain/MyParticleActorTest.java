/*
 * Builds a one-emitter particle effect on disk, then plays it through MyParticleActor inside a
 * Group, with stubs standing in for the libGDX application, GL and graphics. Gdx.files resolves
 * internal paths into the temporary folder, and a fixed frame time of 0.05 s lets each draw
 * advance the effect by a known step. The test checks that start replays a finished effect, that
 * the effect follows the actor's position, and that dispose detaches the actor from its parent.
 */
package com.dalsadex.braincrack.brain;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.dalsadex.braincrack.GdxStubs;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.Writer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MyParticleActorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        GdxStubs.clear();
    }

    /**
     * particle/xblizi: one emitter that sends out 10-unit particles for 0.1 s, each living 0.2 s.
     */
    private void writeEffect(final File root) throws Exception {
        // Pixmap and PixmapIO need the native library loaded before they are used.
        GdxNativesLoader.load();
        // A blank 2x2 image becomes the emitter's texture, dot.png, next to the effect file.
        Pixmap pixmap = new Pixmap(2, 2, Pixmap.Format.RGBA8888);
        PixmapIO.writePNG(new FileHandle(new File(root, "particle/dot.png")), pixmap);
        pixmap.dispose();

        ParticleEmitter emitter = new ParticleEmitter();
        // Duration and life are in milliseconds: 100 ms of emission and 200 ms per particle, the
        // 0.1 s and 0.2 s of the doc comment.
        emitter.getDuration().setLow(100);
        emitter.getLife().setHigh(200);
        emitter.getEmission().setHigh(50);
        emitter.getXScale().setHigh(10);
        emitter.getImagePaths().add("dot.png");
        ParticleEffect effect = new ParticleEffect();
        effect.getEmitters().add(emitter);
        Writer writer = new FileHandle(new File(root, "particle/xblizi")).writer(false);
        // save writes the effect in libGDX's text format, which the actor later reads from
        // particle/xblizi.
        effect.save(writer);
        writer.close();

        // Only internal is answered; every other Files call returns null.
        Gdx.files = GdxStubs.stub(Files.class, (method, args) ->
                method.equals("internal") ? new FileHandle(new File(root, (String) args[0])) : null);
    }

    @Test
    public void playsAgainAtItsPositionOnEachStart() throws Exception {
        writeEffect(folder.getRoot());
        Gdx.app = GdxStubs.stub(Application.class, null);
        Gdx.gl = Gdx.gl20 = GdxStubs.stub(GL20.class, null);
        // Each draw advances the effect by getDeltaTime, fixed here at 0.05 s.
        Gdx.graphics = GdxStubs.stub(Graphics.class, (method, args) -> method.equals("getDeltaTime") ? 0.05f : null);
        Batch batch = GdxStubs.stub(Batch.class, null);

        Group scene = new Group();
        MyParticleActor burst = new MyParticleActor("particle/xblizi", "particle");
        scene.addActor(burst);
        burst.setPosition(100, 200);
        burst.start();
        // 20 frames of 0.05 s make 1 s, well past 0.1 s of emission plus 0.2 s of particle life,
        // so the effect must be complete.
        for (int i = 0; i < 20; i++) burst.draw(batch, 1);
        assertTrue(burst.effect.isComplete());
        // Finishing the effect leaves the actor in its scene.
        assertSame(scene, burst.getParent());

        burst.setPosition(300, 400);
        // A start after completion restarts the effect; one 0.05 s frame leaves it still running.
        burst.start();
        burst.draw(batch, 1);
        assertFalse(burst.effect.isComplete());
        BoundingBox box = burst.effect.getBoundingBox();
        // The particles' bounding box is centred on the new position to within one unit, so start
        // picks up where the actor has moved.
        assertEquals(300, box.getCenterX(), 1);
        assertEquals(400, box.getCenterY(), 1);

        burst.dispose();
        // dispose takes the actor out of the scene.
        assertNull(burst.getParent());
    }
}
