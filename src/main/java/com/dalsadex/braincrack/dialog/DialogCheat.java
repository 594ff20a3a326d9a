/*
 * Rewarded-video offer shown over GameScreen. It builds from the ads layout, hides the game
 * screen's content and wires all four buttons inside initUi. The three ad buttons request a
 * rewarded video and then close; "No" only closes. Closing shows the game content again.
 */
package com.dalsadex.braincrack.dialog;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.ads.PlatformManager;
import com.dalsadex.braincrack.brain.ButtonListener;
import com.dalsadex.braincrack.screen.GameScreen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.qs.ui.ManagerUIEditor;

public class DialogCheat extends DialogBase {
    /**
     * The current screen is cast when the dialog is built, so the dialog must be created while a
     * GameScreen is current.
     */
    protected GameScreen gameScreen;
    @Override
    public void initUi() {
        name = new String[]{"ads1", "ads2", "ads3", "No"};

        MainGame.getAsset().loadDialog("gameads");

        MainGame.getAsset().loadDialog("ads");
        ManagerUIEditor manageUI = MainGame.getAssetManager().get("atlas/ui/csd/ads.json");
        scene = null;
        scene = manageUI.createGroup();

        gameScreen = (GameScreen) MainGame.curScreen;

        MainGame.curScreen.maskActor.setVisible(true);
        gameScreen.hideEveryThing();

        // "No" is hidden almost at once and fades back in after 3 s, so it is fully visible about
        // 4 s after opening.
        findActor("No").addAction(Actions.sequence(
                Actions.fadeOut(0.01f),Actions.delay(3f),Actions.fadeIn(1f)
        ));

        for (int i = 0; i < name.length; i++) {
            Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);

            final int curIndex = i;
            actor.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Indexes 0 to 2 are ads1 to ads3; index 3 is "No".
                    if (curIndex < 3) {
                        PlatformManager.instance.showRewardedVideoAds();
                    }
                    close();
                }

            });
        }
    }

    @Override
    public void close() {
        // super.close starts the shrink and removes the scene later, but the game content is shown
        // right away.
        super.close();
        gameScreen.showEveryThing();
    }
}
