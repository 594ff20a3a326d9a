/*
 * Loads the skip layout, shows either the star button or the video pair from the star count when
 * the dialog opens, and adds one listener per entry of name: index 0 is skip, 1 is video and 2 is
 * close.
 */
package com.dalsadex.braincrack.dialog;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.ads.PlatformManager;
import com.dalsadex.braincrack.asset.SettingData;
import com.dalsadex.braincrack.brain.ButtonListener;
import com.dalsadex.braincrack.screen.GameScreen;
import com.dalsadex.braincrack.utils.Flurry;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Skips the current level. With 2 stars or more "skip" spends 2; with fewer, "video" plays a
 * rewarded video while one is ready ("video_off" stands in otherwise), and GameScreen.update
 * moves on when the reward comes because VIDEO_AWARK is 1.
 */
public class DialogSkipNew extends DialogBase {

    @Override
    protected void initUi() {
        name = new String[]{"skip", "video", "close"};
        scene = MainGame.getAsset().loadDialog("skipNew").createGroup();
        scene.setName("DialogSkip");

        // The choice is made once, when the dialog opens. For example, 2 stars shows only "skip",
        // and 1 star hides it and leaves the video pair.
        if (Var.START_NUM >= 2) {
            findActor(name[1]).setVisible(false);
            findActor("video_off").setVisible(false);
        } else {
            findActor(name[0]).setVisible(false);
            setAdsButton(findActor(name[1]), findActor("video_off"), findActor(name[1]));
        }
    }

    @Override
    public void uiAddListener() {
        for (int i = 0; i < name.length; i++) {
            Actor actor = findActor(name[i], Touchable.enabled);
            final int curIndex = i;
            actor.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (curIndex == 0) {
                        // Relies on initUi having shown this button only when at least 2 stars
                        // were held, so the count does not drop below zero.
                        Var.START_NUM -= 2;
                        SettingData.startNum(true);
                        // The star display is refreshed from the reduced count before the dialog
                        // closes and the level advances.
                        MainGame.curScreen.flushStart();
                        Flurry.itemPass(Var.CUR_LEVEL);
                        close();
                        ((GameScreen) MainGame.curScreen).nextLevel();
                    } else if (curIndex == 1) {
                        // A tap with no video ready does nothing.
                        if (!adsReady) {
                            return;
                        }
                        // The flag is set before the video is requested, so that the reward, which
                        // arrives later, is taken as a skip.
                        Var.VIDEO_AWARK = 1;
                        PlatformManager.instance.showRewardedVideoAds();
                        close();
                    } else {
                        // Index 2, the close button, only dismisses the dialog.
                        close();
                    }
                }
            });
        }
    }
}
