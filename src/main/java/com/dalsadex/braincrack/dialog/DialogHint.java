/*
 * Hint popup for the current level. Levels in a fixed list get a picture layout that shows the
 * level's own hint image; all other levels show the level's hint text in a wrapped label. In both
 * layouts the "ok" button closes the popup. The first time it opens for a level it costs one star,
 * and SettingData records this so later openings are free.
 */
package com.dalsadex.braincrack.dialog;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.actor.MyImage;
import com.dalsadex.braincrack.actor.TextureActor;
import com.dalsadex.braincrack.asset.FontManage;
import com.dalsadex.braincrack.asset.LevelDataLoader;
import com.dalsadex.braincrack.asset.SettingData;
import com.dalsadex.braincrack.brain.ButtonListener;
import com.dalsadex.braincrack.levels.LevelManager;
import com.dalsadex.braincrack.utils.Flurry;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.plist.PlistAtlas;

public class DialogHint extends DialogBase {
    /**
     * True when the mapped level uses a picture hint instead of text.
     */
    private boolean needDeal;

    @Override
    public void initUi() {
        needDeal = false;
        int[] levelId = new int[]{26,28,42,52,61,85,91,97,98,99,102};
        name = new String[]{"ok","bg"};

        // The level list check and every hint asset use this mapped number, while show charges by
        // Var.CUR_LEVEL.
        int curLevel = MainGame.getAsset().loadMap(Var.CUR_LEVEL);
        for (int i = 0; i < levelId.length; i++) {
            if (levelId[i] == curLevel) {
                needDeal = true;
                break;
            }
        }

        String path;
        if (needDeal) {
            MainGame.getAsset().loadDialog("hintpicture");
            path = "atlas/ui/csd/hintpicture.json";
        } else {
            MainGame.getAsset().loadDialog("hint");
            path = "atlas/ui/csd/hint.json";
        }
        ManagerUIEditor editor = MainGame.getAssetManager().get(path);

        scene = null;
        scene = editor.createGroup();
        scene.setName("DialogHint");

        if (!needDeal) {
            // '#' in the hint text marks a line break.
            String str = LevelDataLoader.getLevelData(curLevel).hintText.replace("#", "\n");

            Label label = new Label(str, FontManage.Instance().getLabelStyle(0, 0, true));
            label.setFontScale(0.50f, 0.50f);

            scene.addActor(label);
            Actor bg = findActor(name[1]);
            Vector2 pos = new Vector2(0, 30);
            label.setAlignment(Align.center);
            // The label is 20 narrower than the background, which leaves 10 units on each side.
            label.setSize(bg.getWidth() - 20, 200);

            label.setWrap(true);
            // x puts the label 10 units inside a background of that width centered at 360; for a
            // 500-wide bg that is 360 - 250 + 10 = 120, so the label spans 120 to 600. y centers
            // the 200-high label on the bg's middle, then raises it by ADJUST_DISTANCE plus 30
            // plus 20.
            label.setPosition(360 - bg.getWidth()/2 + 10 + pos.x,
                    bg.getY() + bg.getHeight() / 2- label.getHeight()/2 + Var.ADJUST_DISTANCE + pos.y + 20);
        } else {
            // Levels are grouped by twenty: level 85 gives (85 - 1) / 20 = 4, so levelGroup[4],
            // and level 20 gives group 0.
            int groupIndex = (curLevel - 1) / 20;
            PlistAtlas atlas = MainGame.getAssetManager().get("atlas/ui/csi/levels/" + LevelManager.levelGroup[groupIndex] + "/level_"
                    + curLevel + ".plist");
            Actor hint = findActor("hint");

            TextureAtlas.AtlasRegion region = atlas.findRegion("ui/image/levels/" + LevelManager.levelGroup[groupIndex] +
                    "/" + "level_" + curLevel + "/" + curLevel + ".webp");

            TextureActor actor;
            actor = new TextureActor(region);
            // The image is centered horizontally on the "hint" actor. Vertically it is centered on
            // that actor's middle raised by half the ok button's height.
            actor.setPosition(hint.getX() + hint.getWidth()/2 - actor.getWidth()/2, hint.getY() + hint.getHeight()/2
                    + findActor(name[0]).getHeight()/2 - actor.getHeight()/2);
            addActor(actor,"content");

            // Level 85's picture also gets a caption inside a 400 by 100 box at (160, 410).
            if (curLevel == 85) {
                Actor textBg = new Actor();
                textBg.setBounds(160,410,400,100);
                addActor(textBg,"textBg");

                addActor(FontManage.Instance().getLabel(0, 0, textBg, 35, "Only one cut!", Align.center));
            }
        }
    }

    @Override
    public void uiAddListener() {
        new MyImage(1.5f, 1.5f).convertType(findActor(name[0]), scene).addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                close();
            }

        });
    }

    @Override
    public void show(Stage stage) {
        // A star is charged only when there is at least one and this level's hint status is unset.
        // The status is then saved, so reopening is free, while itemHint is logged on every
        // opening made with at least one star.
        if (Var.START_NUM >= 1) {
            if (!SettingData.getHintStatus(Var.CUR_LEVEL)) {
                Var.START_NUM -= 1;
                SettingData.startNum(true);
                // Updates the star count shown on the screen after the deduction.
                MainGame.curScreen.flushStart();
                SettingData.setHintStatus(Var.CUR_LEVEL);
                Flurry.itemHintFirst(Var.CUR_LEVEL);
            }
            Flurry.itemHint(Var.CUR_LEVEL);
        }

        // Runs after the charge, so the on-screen star count is already updated when the dialog
        // appears.
        super.show(stage);
    }

    @Override
    public void close() {
        super.close();
    }
}
