package com.dalsadex.braincrack.dialog;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.ads.PlatformManager;
import com.dalsadex.braincrack.brain.ButtonListener;
import com.dalsadex.braincrack.utils.Constant;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * A star for a rewarded video when a hint is wanted with no star left. "video" shows while a
 * video is ready ("video_off" otherwise); with HINT_VIDEO_STATUS set, GameScreen.update grants the
 * star and opens the hint when the reward comes.
 */
public class DialogAdsNew extends DialogBase {

    @Override
    protected void initUi() {
        name = new String[]{"video", "close"};
        scene = MainGame.getAsset().loadDialog("adsNew").createGroup();
        scene.setName("DialogAds");

        setAdsButton(findActor(name[0]), findActor("video_off"), findActor(name[0]));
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
                        // A tap with no video ready does nothing.
                        if (!adsReady) {
                            return;
                        }
                        Constant.HINT_VIDEO_STATUS = true;
                        PlatformManager.instance.showRewardedVideoAds();
                    }
                    close();
                }
            });
        }
    }
}
