/*
 * Turns presses on any actors that share one listener into a two-step pick. The first accepted
 * press records the first actor and the second press records the second. Releases then call
 * clickOne, or clickTwo followed by a reset. The four empty methods are hooks for subclasses or
 * anonymous instances. The same listener instance is added to every actor through addClick, so the
 * press count spans actors.
 */
package com.dalsadex.braincrack.Poker;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ClickPoker {

    /**
     * Counts accepted presses in the current pair; it drops back to 0 only on the release after
     * the second press.
     */
    private int clickNum;
    private Actor firstActor,secondActor;

    private ClickListener clickListener=new ClickListener(){
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Only the first finger is handled, so a second touch can't advance the count.
            if (pointer != 0) return false;
            // The press is counted only when the base ClickListener accepts it.
            if(super.touchDown(event, x, y, pointer, button)){

                clickNum++;
                if(clickNum==1){

                    firstActor=event.getListenerActor();
                    touchDownOne(event.getListenerActor());

                }else if(clickNum==2){

                    secondActor=event.getListenerActor();
                    touchDownTwo(event.getListenerActor());

                }
                return true;
            }else {
                return false;
            }
        }
        public void touchUp (InputEvent event, float x, float y, int pointer, int button) {

            super.touchUp(event, x, y, pointer, button);
            // A release after one press calls clickOne; a release after two or more calls clickTwo
            // and then clears the pair.
            if(clickNum==1){

                clickOne(event.getListenerActor());

            }else if(clickNum>=2){

                clickTwo(event.getListenerActor());
                // Resetting after clickTwo lets the next press start a new pair; getFirstActor and
                // getSecondActor are null again after this point.
                clickNum=0;
                firstActor=null;
                secondActor=null;

            }
        }
    };

    public ClickListener getClickListener() {
        return clickListener;
    }

    public Actor getFirstActor() {
        return firstActor;
    }

    public Actor getSecondActor() {
        return secondActor;
    }

    public void addClick(Actor actor){

        actor.setTouchable(Touchable.enabled);
        // Removes every other listener, so this shared listener is the only one left on the actor.
        actor.clearListeners();
        actor.addListener(clickListener);

    }

    public void clickOne(Actor actor){};

    public void clickTwo(Actor actor){};

    public void touchDownOne(Actor actor){};

    public void touchDownTwo(Actor actor){};


}
