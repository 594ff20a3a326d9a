package com.dalsadex.braincrack.brain;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector3;
import com.dalsadex.braincrack.GdxStubs;
import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.utils.Var;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ShipeiExtendViewportTest {

    @After
    public void tearDown() {
        GdxStubs.clear();
    }

    /**
     * MainGame.resize on a screen of w x h: the margins, origin and scale the screens read, and
     * where the design area's lower-left corner lands on the screen.
     */
    private void resize(MainGame game, int w, int h, float xMore, float yMore, float scale, float screenX, float screenY) {
        ShipeiExtendViewport viewport = game.getViewport();
        game.resize(w, h);

        assertEquals(xMore, viewport.getXmore(), 0.01f);
        assertEquals(yMore, viewport.getYmore(), 0.01f);
        assertEquals(-xMore, viewport.getModX(), 0.01f);
        assertEquals(-yMore, viewport.getModY(), 0.01f);
        assertEquals(scale, MainGame.getModScale(), 0.001f);
        assertEquals(-xMore, Var.X, 0.01f);
        assertEquals(-yMore, Var.Y, 0.01f);
        // The screens put the 720x1280 scene at (getXmore(), getYmore()); it must sit in the
        // middle of the screen although resize does not ask to centre the camera.
        Vector3 corner = viewport.project(new Vector3(viewport.getXmore(), viewport.getYmore(), 0));
        assertEquals(screenX, corner.x, 0.5f);
        assertEquals(screenY, corner.y, 0.5f);
    }

    @Test
    public void keepsTheDesignAreaCentred() {
        Gdx.graphics = GdxStubs.stub(Graphics.class, null);
        Gdx.gl = Gdx.gl20 = GdxStubs.stub(GL20.class, null);

        MainGame game = new MainGame(null);
        resize(game, 720, 1280, 0, 0, 1, 0, 0);
        // Taller: scale 1.5, world 720x1600, the design area 1920 high leaves 240 below it.
        resize(game, 1080, 2400, 0, 160, 1.25f, 0, 240);
        // Wider: scale 1.6, world 960x1280, the design area 1152 wide leaves 192 left of it.
        resize(game, 1536, 2048, 120, 0, 4f / 3, 192, 0);
    }
}
