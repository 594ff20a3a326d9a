package com.dalsadex.braincrack;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.dalsadex.braincrack.phone.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsLevelOneWithItsTitle() {
        GameDriver driver = GameDriver.start();

        assertEquals("screen=GameScreen dialogs=[] level=1", driver.status().replaceAll(" best=.*", ""));
        Label level = MainGame.curScreen.uiGroup.findActor("curLevel");
        Label title = MainGame.curScreen.uiGroup.findActor("title");
        assertEquals("Level 1", level.getText().toString());
        assertEquals("Find the bug!", title.getText().toString());
    }
}
