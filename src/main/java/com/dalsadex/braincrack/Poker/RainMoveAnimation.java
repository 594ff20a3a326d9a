/*
 * Loops an array of images as falling raindrops. Each drop snaps to a shared start point, becomes
 * visible, slides to endY over time seconds, hides, and waits, and the drops are staggered by
 * rainDelay. Turning isRainStart off lets each drop finish its current fall and then stop, because
 * the run step clears that drop's actions at the end of its cycle.
 */
package com.dalsadex.braincrack.Poker;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.hide;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.show;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class RainMoveAnimation extends Actor {
  float startX, startY, endY;
  Image[] rains;
  boolean[] rainVisible;
  boolean isRainStart;
  float time;

  final float rainDelay;
  public RainMoveAnimation(Image[] rains) {
    rainDelay = 1.f;
    time = 2f;
    isRainStart = true;
    this.rains = rains;
    rainVisible = new boolean[rains.length];
    for (int i = 0; i < rainVisible.length; i++) {
      rainVisible[i] = true;
    }
  }

  public void setStartPosition(float x, float y) {
    startX = x;
    startY = y;
  }

  public void setEndY(float y) {
    endY = y;
  }

  @Override
  public void act(float delta) {
  }

  /**
   * Call setStartPosition and setEndY first, because the moveTo actions copy the current values
   * when they are built.
   */
  public void addRainAnimation() {
    for (int i = 0; i < rains.length; i++) {
      rains[i].clearActions();
      // Copied into a final local so the Runnable can refer to this drop.
      final int index = i;
      // Drop i waits i*rainDelay and falls for time seconds. The trailing delay makes the total
      // (length-1)*rainDelay + time. For example, 5 drops with i=1 give 1 + 2 + 3 = 6 s.
      rains[i].addAction(
        forever(delay (i * rainDelay,
          sequence(
            moveTo(startX, startY), show(),
            moveTo(startX, endY, time), hide()
            , run(new Runnable() {
              @Override
              public void run() {
                if (!isRainStart) {
                  rains[index].clear();
                }
              }
            }), delay((rains.length - 1) * rainDelay - i * rainDelay)
          ))));
    }
  }

  public void collision(Actor actor) {

  }
  public void setIsRainStart(boolean b) {
    this.isRainStart = b;
  }
}
