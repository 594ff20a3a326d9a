/*
 * Same exit confirmation as DialogExit, built from the exitNew layout with different button names.
 * Its scene is also named "DialogExit".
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

public class DialogExitNew extends DialogBase {
    @Override
    protected void initUi() {
        // Index 0 confirms the exit and index 1 dismisses the dialog, as the click handler below
        // expects.
        name = new String[]{"zu_2_4","zu_2_kaobei_5"};
        MainGame.getAsset().loadDialog("exitNew");
        ManagerUIEditor manageUI = MainGame.getAssetManager().get("atlas/ui/csd/exitNew.json");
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
                    if (curIndex == 0) {
                        // libGDX only schedules this exit, so the flag below is still set here;
                        // close is not called on this path, so nothing else resets it.
                        Gdx.app.exit();
                        Constant.PLAY_ANIMATION = true;
                    } else if (curIndex == 1) {
                        close();
                    }
                }
            });
        }
    }

}
