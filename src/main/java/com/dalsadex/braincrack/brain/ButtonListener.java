/*
 * Click listener for scene2d buttons that gives press feedback: while a touch is down the actor is
 * tinted grey and can play a sound, and on release the tint is cleared.
 */
package com.dalsadex.braincrack.brain;

import com.dalsadex.braincrack.asset.MusicAsset;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ButtonListener extends ClickListener {
    /**
     * When false, touchDown skips the sound and only changes the tint.
     */
    private boolean isPlay = true;

    public ButtonListener() {

    }

    public ButtonListener(boolean isPlay) {
        this.isPlay = isPlay;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (isPlay)
            MusicAsset.Instance().getSound(0);
        // Multiplies the actor's colours by 0.8 while pressed; touchUp sets the colour back to
        // plain white, replacing any tint set before.
        event.getListenerActor().setColor(0.8f, 0.8f, 0.8f, 1f);
        // Returns the super result so ClickListener keeps tracking the press and can still report
        // a click on release.
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        event.getListenerActor().setColor(1f, 1f, 1f, 1f);
        super.touchUp(event, x, y, pointer, button);
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
    }
}
