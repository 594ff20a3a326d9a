package com.dalsadex.braincrack.dialog;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.ads.PlatformManager;
import com.dalsadex.braincrack.brain.ButtonListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Star store. "buy_i" buys product i of AndroidLauncher's goods (10, 20 and 40 stars); the stars
 * come from GameGoods when the purchase succeeds, and its star animation closes this dialog.
 */
public class DialogStore extends DialogBase {

    @Override
    protected void initUi() {
        name = new String[]{"buy_0", "buy_1", "buy_2", "close"};
        scene = MainGame.getAsset().loadDialog("store").createGroup();
        scene.setName("DialogStore");
    }

    @Override
    public void uiAddListener() {
        for (int i = 0; i < name.length; i++) {
            Actor actor = findActor(name[i], Touchable.enabled);
            final int curIndex = i;
            actor.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (curIndex < 3) {
                        PlatformManager.instance.buy(curIndex);
                    } else {
                        close();
                    }
                }
            });
        }
    }
}
