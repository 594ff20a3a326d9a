/*
 * Seven-day daily bonus shown on MainScreen. initUi resets the cycle when needed and draws each
 * day's tile as unclaimed or claimed, based on Var.HINT_DAY and SettingData. Only today's tile can
 * be claimed, which adds that day's stars to Var.START_NUM. After a 0.3 s delay the dialog closes,
 * the day is marked received, HINT_DAY advances, and the date status is set so a second claim is
 * blocked; a star animation then plays. Both close paths cast to MainScreen, so the current screen
 * must be one.
 */
package com.dalsadex.braincrack.dialog;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.actor.MyImage;
import com.dalsadex.braincrack.asset.FontManage;
import com.dalsadex.braincrack.asset.SettingData;
import com.dalsadex.braincrack.brain.ButtonListener;
import com.dalsadex.braincrack.screen.MainScreen;
import com.dalsadex.braincrack.utils.Flurry;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.qs.ui.ManagerUIEditor;

public class DialogEncourage extends DialogBase {
    /**
     * Stars per day, indexed by day minus one: days 1 to 4 give 1, days 5 and 6 give 2, and day 7
     * gives 3.
     */
    private int[] awardCount;
    /**
     * Blocks a second tap during the 0.3 s delay before the claim is saved.
     */
    private boolean enable;

    @Override
    public void initUi() {
        name = new String[]{"x","daily_bonu","_kaobei","_kaobei_2"};
        awardCount = new int[]{1,1,1,1,2,2,3};

        enable = true;

        // Restart the seven-day cycle when the current day is out of range
        if ((Var.HINT_DAY < 1 || Var.HINT_DAY >= 8) && !SettingData.getDateStatus()) {
            Var.HINT_DAY = 1;
            for (int i = 1; i < 8; i++) {
                SettingData.setReceiveStatus(i,false);
            }
        }

        MainGame.getAsset().loadDialog("dailybonus");
        ManagerUIEditor editor = MainGame.getAssetManager().get("atlas/ui/csd/dailybonus.json");
        scene = null;
        scene = editor.createGroup();
        scene.setName("DialogEncourage");

        // Days run from 1 to 7. A tile actor is named by its number, and for day 1 "1_kaobei"
        // holds the unclaimed look and "1_kaobei_2" the claimed look; both stay hidden and only
        // lend their drawables.
        for (int i = 1; i < 8; i++) {
            Image im = (Image)findActor(i + name[2]);
            im.setVisible(false);

            Label l = FontManage.Instance().getLabel(2, 1, im, 31.43f,
                    "Day" + i, 18);
            // The "Day_i" label is shifted 28 right and 30 up from where getLabel placed it.
            l.setPosition(l.getX() + 28, l.getY() + 30);
            addActor(l,"Day_" + i);

            Image receivedImage = (Image)findActor(i + name[3]);
            receivedImage.setVisible(false);

            Image dayImage = (Image)findActor(i + "");

            // Past days show the claimed look and future days the unclaimed look. Today shows
            // unclaimed once the date status is set, because a claim has already moved HINT_DAY to
            // the next day. Otherwise today shows claimed only if its receive flag is set, and
            // keeps the layout's drawable if not.
            if (i > Var.HINT_DAY) {
                dayImage.setDrawable(im.getDrawable());
            } else if (i < Var.HINT_DAY){
                dayImage.setDrawable(receivedImage.getDrawable());
            } else {
                if (SettingData.getDateStatus()) {
                    dayImage.setDrawable(im.getDrawable());
                } else {
                    if (SettingData.getReceiveStatus(Var.HINT_DAY)) {
                        dayImage.setDrawable(receivedImage.getDrawable());
                    }
                }
            }

        }
    }

    @Override
    public void uiAddListener() {
        MyImage closeImage = new MyImage(1.5f, 1.5f).convertType(findActor(name[0]), scene);
        closeImage.setTouchable(Touchable.enabled);
        closeImage.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                close();
            }
        });

        for (int i = 1; i < 8; i++) {
            final int curClickIndex = i;

            final Image im = (Image)findActor(i + "", Touchable.enabled);
            Actor labelActor = findActor("Day_" + i, Touchable.disabled);
            labelActor.addListener(new ButtonListener());
            im.addListener(new ButtonListener(){
                Actor dayLabel;

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    dayLabel = findActor("Day_" + curClickIndex);
                    dayLabel.setColor(0.8f,0.8f,0.8f,1f);

                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    dayLabel.setColor(1f,1f,1f,1f);
                }

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Only today's tile can claim, only once, and only while the date status is
                    // unset. Example: on day 5 the tile switches to its claimed drawable and adds
                    // awardCount[4] = 2 stars, which are saved at once.
                    if (curClickIndex == Var.HINT_DAY && enable && !SettingData.getDateStatus()) {
                        enable = false;
                        im.setDrawable(((Image)findActor(curClickIndex + name[3])).getDrawable());
                        Var.START_NUM += awardCount[curClickIndex - 1];
                        SettingData.startNum(true);
                        Flurry.receAward(Var.HINT_DAY + "");

                        im.addAction(Actions.delay(0.30f,Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                // close runs first, so its initDaily(false) happens while the date
                                // status is still unset, before the initDaily(true) below.
                                close();
                                // Saving is skipped if today is already marked received or the
                                // date status has been set in the meantime.
                                if (!SettingData.getReceiveStatus(Var.HINT_DAY)) {
                                    if (!SettingData.getDateStatus()) {
                                        ((MainScreen) MainGame.curScreen).initDaily(true);
                                        SettingData.setReceiveStatus(Var.HINT_DAY,true);
                                        ++Var.HINT_DAY;
                                        SettingData.hintDay(true);
                                        SettingData.setDateStatus();
                                        // Days 1 to 3 play "l1", days 4 and 5 play "l2", and days
                                        // 6 and 7 play "l3".
                                        String aniName = curClickIndex < 4 ? "l1" : (curClickIndex < 6 ? "l2" : "l3");
                                        MainGame.curScreen.addStartAni(aniName,false);
                                    }
                                }
                            }
                        })));
                    }

                }
            });
        }
    }

    @Override
    public void close() {
        super.close();
        // When no claim has been saved, the screen gets initDaily(false).
        if (!SettingData.getDateStatus()) {
            ((MainScreen) MainGame.curScreen).initDaily(false);
        }
    }
}
