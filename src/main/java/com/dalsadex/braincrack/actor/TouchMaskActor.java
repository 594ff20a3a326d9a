/*
 * A large overlay TextureActor that swallows touches beneath it while touchable, because its
 * ClickListener claims every hit. It starts transparent and untouchable; fadeIn and fadeOut switch
 * touchability together with an alpha tween.
 */
package com.dalsadex.braincrack.actor;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class TouchMaskActor extends TextureActor {
    public TouchMaskActor(TextureRegion region) {
        super(region);
        // The box reaches 100 units past the Var.X/Var.Y inset; with Var.X 0, it spans x from -100
        // to width+100.
        setBounds(Var.X - 100, Var.Y - 100, MainGame.width - Var.X * 3 + 200, MainGame.height - Var.Y * 3 + 200);
        setColor(1, 1, 1, 0);
        addListener(new ClickListener());
        setTouchable(Touchable.disabled);
        setName("TouchMaskActor");
    }

    public void fadeIn(float alpha, float r, float g, float b, float a) {
        setTouchable(Touchable.enabled);
        toFront();
        // The colour, including alpha a, is set first and then tweened to alpha; clearActions
        // stops a running fade so the two don't fight.
        setColor(r, g, b, a);
        clearActions();
        addAction(Actions.alpha(alpha, 0.2f, Interpolation.exp5));
    }

    public void fadeOut(float time) {
        // -1 selects the default 0.2-second fade.
        if (time == -1) time = 0.2f;
        setTouchable(Touchable.disabled);
        clearActions();
        addAction(Actions.alpha(0f, time, Interpolation.exp5));
    }

    public void setAlpha(float a) {
        getColor().a = a;
    }

    public void setTouchEnable() {
        setTouchable(Touchable.enabled);
        // Blocks touches while staying invisible.
        setAlpha(0f);
        toFront();
    }

    public void setTouchable(boolean touchable) {
        if (touchable) {
            setTouchable(Touchable.enabled);
        } else {
            setTouchable(Touchable.disabled);
        }
    }
}
