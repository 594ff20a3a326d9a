package com.dalsadex.braincrack.dialog;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.asset.MusicAsset;
import com.dalsadex.braincrack.asset.SettingData;
import com.dalsadex.braincrack.brain.ButtonListener;
import com.dalsadex.braincrack.screen.GameScreen;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Settings. Switch i of name is SettingData setting i (0 music, 1 sound, 2 vibration,
 * 3 reminders); "<name>_on" and "<name>_off" show its state and either one flips it. "home" is
 * shown only over the game screen and leaves for the main menu.
 */
public class DialogSetting extends DialogBase {

    @Override
    protected void initUi() {
        name = new String[]{"music", "sound", "vibrate", "remind"};
        scene = MainGame.getAsset().loadDialog("DialogSetting").createGroup();
        scene.setName("DialogSetting");

        findActor("home").setVisible(MainGame.curScreen.getScreenName().equals("GameScreen"));
        for (int i = 0; i < name.length; i++) {
            showSwitch(i);
        }
    }

    private void showSwitch(int i) {
        boolean on = SettingData.getSetting(i);
        findActor(name[i] + "_on").setVisible(on);
        findActor(name[i] + "_off").setVisible(!on);
    }

    @Override
    public void uiAddListener() {
        for (int i = 0; i < name.length; i++) {
            final int curIndex = i;
            for (String state : new String[]{"_on", "_off"}) {
                findActor(name[i] + state, Touchable.enabled).addListener(new ButtonListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        boolean on = !SettingData.getSetting(curIndex);
                        SettingData.setSetting(curIndex, on);
                        // Music starts or pauses at once; the other settings are read where used.
                        if (curIndex == 0) {
                            MusicAsset.Instance().getMusic(on);
                        }
                        showSwitch(curIndex);
                    }
                });
            }
        }

        findActor("home", Touchable.enabled).addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ((GameScreen) MainGame.curScreen).game.setScreen("MainScreen");
            }
        });

        findActor("close", Touchable.enabled).addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                close();
            }
        });
    }
}
