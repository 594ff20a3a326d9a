/*
 * Touch listener with two phases. While isSelect is true, a press only calls selectHorse and
 * returns false, so no drag or release follows for that touch. Once setIsSelect(false) and
 * setDraggedLock(false) have both been called, a press records the actor's centre and drags move
 * that centre under the finger. On release the actor jumps back to the recorded centre unless
 * setFinish(true) was called first.
 */
package com.dalsadex.braincrack.Poker;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class SelectHorse extends ClickListener {
    private float startX;
    private float startY;
    private boolean isSelect = true;
    private boolean isFinish = false;
    private boolean isDraggedLock = true;




    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        //选择阶段只做选择，不拖动
        if (isSelect) {
            selectHorse();
        } else {
            if (!isDraggedLock && super.touchDown(event, x, y, pointer, button)) {
                Actor actor = event.getListenerActor();
                //当前起始点坐标
                startX = actor.getX(Align.center);
                startY = actor.getY(Align.center);
                return true;
            }
        }
        return false;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        super.touchDragged(event, x, y, pointer);
        // The touch point is converted from the touched actor's local space into its parent's
        // space, which is the space setPosition uses when the touched actor is the listener's
        // actor.
        Vector2 vector2 = event.getTarget().localToParentCoordinates(new Vector2(x, y));
        //获取执行此监听器的Actor
        Actor actor = event.getListenerActor();
        actor.setPosition(vector2.x, vector2.y, Align.center);
        // Clears running actions so that none of them moves the actor away from the finger.
        actor.clearActions();
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
        //没有完成，回到原来的位置
        if (!isFinish) {
            //执行此监听器的Actor
            Actor actor = event.getListenerActor();
            actor.setPosition(startX, startY, Align.center);
            // Zeroed after use; the next accepted press sets them again.
            startX = 0;
            startY = 0;
        }
    }

    public void setFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setDraggedLock(boolean isDraggedLock) {
        this.isDraggedLock = isDraggedLock;
    }

    //选择角色，由子类实现
    public void selectHorse() {

    }

}
