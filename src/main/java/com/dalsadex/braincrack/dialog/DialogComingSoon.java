/*
 * Popup with a rate button, which opens the platform's rating page and then closes, and a second
 * button that only closes.
 */
package com.dalsadex.braincrack.dialog;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.ads.PlatformManager;
import com.dalsadex.braincrack.brain.ButtonListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.qs.ui.ManagerUIEditor;

public class DialogComingSoon extends DialogBase {

    @Override
    protected void initUi() {
        // Order matters: uiAddListener treats index 0 as the rate button.
        name = new String[]{"rate", "zu_2" };
        ManagerUIEditor editor = MainGame.getAsset().loadDialog("comingsoon");

        scene = null;
        scene = editor.createGroup();
        scene.setName("DialogComingSoon");
    }

    @Override
    public void uiAddListener() {
        for (int i = 0; i < name.length; i++) {
            Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);

            final int curIndex = i;
            actor.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (curIndex == 0) {
                        PlatformManager.instance.gotoRate();
                    }

                    // Both buttons dismiss the dialog, and for rate this happens after gotoRate
                    // has been called.
                    close();
                }

            });
        }
    }

}
