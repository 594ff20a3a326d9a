/*
 * Only hands the viewport and batch to Stage, so it behaves just like a plain Stage built from
 * them.
 */
package com.dalsadex.braincrack.brain;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Stage on the game's adapting viewport.
 */
public class ShipeiStage extends Stage {

    public ShipeiStage(Viewport viewport, Batch batch) {
        super(viewport, batch);
    }
}
