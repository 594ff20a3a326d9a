/*
 * Loads the awards layout, sets each tier's three actors from the highest level reached and the
 * saved claims, then adds one claim listener per tier plus the close button. initUi has to run
 * before uiAddListener, because name is only filled in there.
 */
package com.dalsadex.braincrack.dialog;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.asset.SettingData;
import com.dalsadex.braincrack.brain.ButtonListener;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Achievement rewards, one tier per 20 levels reached, at most 5 (as MainScreen.getAwardsStatus
 * counts them). Tier i shows "award_i" while it can be claimed, else "award_i_locked" or
 * "award_i_claimed". A claim adds one star and, as DialogEncourage does, closes and plays "l1".
 */
public class DialogAwards extends DialogBase {

    @Override
    protected void initUi() {
        name = new String[]{"award_0", "award_1", "award_2", "award_3", "award_4"};
        scene = MainGame.getAsset().loadDialog("awards").createGroup();
        scene.setName("DialogAwards");

        // Math.min caps the count at (101 - 1) / 20 = 5. For example, HIS_LEVEL 45 gives 44 / 20 =
        // 2, so tiers 0 and 1 are unlocked, and HIS_LEVEL 1 gives 0, so every tier is locked.
        int unlocked = (Math.min(101, Var.HIS_LEVEL) - 1) / 20;
        for (int i = 0; i < name.length; i++) {
            boolean locked = i >= unlocked;
            boolean claimed = SettingData.getCompleteAchievement(i);
            findActor(name[i]).setVisible(!locked && !claimed);
            findActor(name[i] + "_locked").setVisible(locked);
            findActor(name[i] + "_claimed").setVisible(!locked && claimed);
        }
    }

    @Override
    public void uiAddListener() {
        for (int i = 0; i < name.length; i++) {
            final Actor actor = findActor(name[i], Touchable.enabled);
            final int curIndex = i;
            actor.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The saved claim is read again at tap time, so a tier already stored as
                    // claimed adds no second star.
                    if (SettingData.getCompleteAchievement(curIndex)) {
                        return;
                    }
                    SettingData.setCompleteAchievement(curIndex);
                    Var.START_NUM += 1;
                    SettingData.startNum(true);

                    // The claimable actor is swapped for its claimed mark at once; the close waits
                    // for the delay below.
                    actor.setVisible(false);
                    Actor claimed = findActor(name[curIndex] + "_claimed");
                    claimed.setVisible(true);
                    // The claimed mark stays on screen for 0.3 s before the dialog closes and the
                    // star animation starts.
                    claimed.addAction(Actions.delay(0.30f, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            close();
                            MainGame.curScreen.addStartAni("l1", false);
                        }
                    })));
                }
            });
        }

        findActor("close", Touchable.enabled).addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                close();
            }
        });
    }
}
