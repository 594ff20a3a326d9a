/*
 * A level-select button that draws a MyImage background and a number label itself, choosing their
 * look and touchability by comparing index with Var.HIS_LEVEL and Var.LEVEL_COUNT. The drawable
 * array needs four entries: 0 for passed levels, 1 for the current level, 2 for locked levels, and
 * 3 for the slot one past the last level.
 */
package com.dalsadex.braincrack.actor;

import com.dalsadex.braincrack.asset.FontManage;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

public class LevelActor extends Actor {
    private MyImage lockActor;
    private Label label;
    private int index;

    public LevelActor(int index, float x, float y, Drawable[] drawable) {
        this.index = index;
        this.setPosition(x, y);

        lockActor = new MyImage(drawable[0]);
        // Bounds and origin come from the first drawable's image, so the label area and the hit
        // area match it.
        super.setBounds(getX(), getY(), lockActor.getWidth(), lockActor.getHeight());
        super.setOrigin(lockActor.getOriginX(), lockActor.getOriginY());
        lockActor.setName("level_" + index);
        lockActor.setPosition(getX(), getY());
        // Pads to two digits: 7 becomes "07", while 12 stays "12".
        if (index < 10) {
            label = FontManage.Instance().getLabel(2, "0" + index);
        } else {
            label = FontManage.Instance().getLabel(2, index + "");
        }
        label.setSize(getWidth(), getHeight());
        label.setAlignment(Align.center);
        label.setWrap(true);
        label.setPosition(getX(), getY());
        float size = 1.2f;
        // Three-digit numbers are scaled 1.1 instead of 1.2 and shifted one unit left.
        if (index >= 100) {
            label.setX(label.getX() - 1);
            size = 1.1f;
        }
        label.setFontScale(size, size);
        // With HIS_LEVEL 5, index 5 gets drawable 1 and stays touchable, index 6 gets drawable 2
        // with a hidden number and no touch, and index 3 falls to the else branch with drawable 0.
        if (index >= Var.HIS_LEVEL && Var.HIS_LEVEL < (Var.LEVEL_COUNT + 1)) {
            if (index == Var.HIS_LEVEL) {
                setTouchable(Touchable.enabled);
                lockActor.setDrawable(drawable[1]);
            } else {
                setTouchable(Touchable.disabled);
                label.setVisible(false);
                lockActor.setDrawable(drawable[2]);
            }
        } else {
            setTouchable(Touchable.enabled);
            lockActor.setDrawable(drawable[0]);
        }
        // Overrides any earlier choice for the extra slot after the last level.
        if (index == Var.LEVEL_COUNT + 1) {
            label.setVisible(false);
            setTouchable(Touchable.disabled);
            lockActor.setDrawable(drawable[3]);
        }
    }

    public boolean getEnableLevel() {
        // The current level counts as enabled, as well as every level below it.
        return index <= Var.HIS_LEVEL;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        Color tem = new Color(batch.getColor());
        if (lockActor != null) {
            lockActor.draw(batch, parentAlpha);
            // The colour is copied after drawing, so a colour change shows from the next frame.
            lockActor.setColor(getColor());
        }
        // The number is drawn only for reached levels and never for the extra slot.
        if (label != null && index <= Var.HIS_LEVEL && index != Var.LEVEL_COUNT + 1) {
            label.draw(batch, parentAlpha);
            label.setColor(getColor());
        }
        // Restores the batch tint, since drawing the image or label may change it.
        batch.setColor(tem);
    }
}
