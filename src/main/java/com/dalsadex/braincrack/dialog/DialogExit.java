/*
 * Exit confirmation: "yes" quits the application, and "no" dismisses the dialog with the usual
 * close animation.
 */
package com.dalsadex.braincrack.dialog;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.brain.ButtonListener;
import com.dalsadex.braincrack.utils.Constant;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.qs.ui.ManagerUIEditor;

public class DialogExit extends DialogBase {
    @Override
    protected void initUi() {
        name = new String[]{"yes", "no"};
        MainGame.getAsset().loadDialog("exit");
        ManagerUIEditor manageUI = MainGame.getAssetManager().get("atlas/ui/csd/exit.json");
        scene = null;
        scene = manageUI.createGroup();
        scene.setName("DialogExit");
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
                    // Index 0 is "yes" and index 1 is "no", following the order in name.
                    if (curIndex == 0) {
                        Gdx.app.exit();
                        // Gdx.app.exit only schedules the exit, so this line still runs; it undoes
                        // show's PLAY_ANIMATION = false, since close is not called on this path.
                        Constant.PLAY_ANIMATION = true;
                    } else if (curIndex == 1) {
                        close();
                    }
                }
            });
        }
    }

}
