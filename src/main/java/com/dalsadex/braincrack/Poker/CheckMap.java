/*
 * Moves a ball actor along one of three paths made of waypoint actors, and tests whether the ball
 * sits on selected segments of those paths. chooseRoute picks a path from where the start and end
 * actors are. addRunAnimation then builds a constant-speed sequence that rotates the ball to face
 * each segment and slides it to the next waypoint's centre. finish is called when the ball reaches
 * the last waypoint. isSuccess tests the ball against route1 from index 0, route2 from index 1 and
 * route3 from index 4, and returns a snapped point on the first segment that contains it, or null
 * if none does.
 */
package com.dalsadex.braincrack.Poker;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Align;

public class CheckMap {

    /**
     * Each route is an ordered list of waypoint actors; consecutive entries form straight
     * horizontal or vertical segments.
     */
    Actor[] route1;
    Actor[] route2;
    Actor[] route3;
    /**
     * Travel speed in stage units per second, used to turn segment length into duration.
     */
    int speed=300;

    public CheckMap(Actor[] route1, Actor[] route2, Actor[] route3){
        this.route1=route1;
        this.route2=route2;
        this.route3=route3;
    }

    public Vector2 isSuccess(Actor ball){

        Vector2 v;
        for(int i=0,j=1;j<route1.length;i++,j++){
            v=isInclude(route1[i],route1[j],ball);
            if(v!=null)return v;
        }
        // route2 starts at its second waypoint and route3 at its fifth, so earlier segments of
        // those routes are never tested here.
        for(int i=1,j=2;j<route2.length;i++,j++){
            v=isInclude(route2[i],route2[j],ball);
            if(v!=null)return v;
        }
        for(int i=4,j=5;j<route3.length;i++,j++){
            v=isInclude(route3[i],route3[j],ball);
            if(v!=null)return v;
        }
        return null;

    }

    /**
     * Treats the segment as horizontal or vertical by comparing the differences between the two
     * actors' x and y positions. The ball centre must lie inside the width or height of from
     * across the segment, and between the two actors along it. The returned point is the ball's
     * centre along the segment, snapped to the segment's centre line across it.
     */
    private Vector2 isInclude(final Actor from, final Actor to, Actor ball){

        float v1=from.getX()-to.getX();
        float v2=from.getY()-to.getY();

        Vector2 v=null;
        if(Math.abs(v1)>Math.abs(v2)){ //水平方向上

            // Across-axis test uses only the from actor's band, so both waypoints are assumed to
            // share that row.
            if(ball.getY(Align.center)>=from.getY()&&ball.getY(Align.center)<=from.getY()+from.getHeight()){

                // A positive v1 means to lies left of from, so the allowed span runs from to's
                // left edge to from's right edge.
                if(v1>0.0F){

                    if(ball.getX(Align.center)>=to.getX()&&ball.getX(Align.center)<=from.getX()+from.getWidth()){

                        float v3= ball.getX(Align.center);
                        // If the ball's box sticks past either end, the point is clamped to that
                        // end actor's centre instead of the ball centre.
                        if(ball.getX()<to.getX())
                            v3=to.getX(Align.center);
                        else if(ball.getX()+ball.getWidth()>from.getX()+from.getWidth())
                            v3=from.getX(Align.center);
                        v=new Vector2(v3, from.getY(Align.center));

                    }

                }else {
                    if(ball.getX(Align.center)>=from.getX()&&ball.getX(Align.center)<=to.getX()+to.getWidth()){

                        float v3= ball.getX(Align.center);
                        if(ball.getX()<from.getX())
                            v3=from.getX(Align.center);
                        else if(ball.getX()+ball.getWidth()>to.getX()+to.getWidth())
                            v3=to.getX(Align.center);
                        v=new Vector2(v3, from.getY(Align.center));

                    }
                }
            }

        }else{//竖直方向上

            if(ball.getX(Align.center)>=from.getX()&&ball.getX(Align.center)<=from.getX()+from.getWidth()){

                // A positive v2 means to lies below from; the span and clamping mirror the
                // horizontal case on the y axis.
                if(v2>0.0F){

                    if(ball.getY(Align.center)>=to.getY()&&ball.getY(Align.center)<=from.getY()+from.getHeight()){
                        float v3= ball.getY(Align.center);
                        if(ball.getY()<to.getY())
                            v3=to.getY(Align.center);
                        else if(ball.getY()+ball.getHeight()>from.getY()+from.getHeight())
                            v3=from.getY(Align.center);
                        v=new Vector2(from.getX(Align.center), v3);
                    }

                }else {
                    if(ball.getY(Align.center)>=from.getY()&&ball.getY(Align.center)<=to.getY()+to.getHeight()){
                        float v3= ball.getY(Align.center);
                        if(ball.getY()<from.getY())
                            v3=from.getY(Align.center);
                        else if(ball.getY()+ball.getHeight()>to.getY()+to.getHeight())
                            v3=to.getY(Align.center);
                        v=new Vector2(from.getX(Align.center), v3);
                    }
                }
            }
        }
        return v;

    }

    /**
     * Returns 2 when one endpoint's centre lies in the column spanned by route2[1] and route2[2],
     * and 3 when the other endpoint also lies in the row spanned by route3[5] and route3[4].
     * Otherwise it returns 1. The start endpoint is tested against the column first; only if it
     * fails is end tested there, with start then checked against the row.
     */
    public int chooseRoute(Actor start,Actor end){

        Actor a3=route2[1];
        Actor a4=route2[2];
        Actor a6=route3[4];
        Actor a7=route3[5];

        float x1=start.getX(Align.center);
        float y1=start.getY(Align.center);
        float x2=end.getX(Align.center);
        float y2=end.getY(Align.center);

        // The y range runs from the bottom of a4 up to the bottom of a3, so a3 is assumed to sit
        // above a4.
        if(x1>=a3.getX()&&x1<=a3.getX()+a3.getWidth()&&y1>=a4.getY()&&y1<=a3.getY()){ //row

            if(x2>=a7.getX()&&x2<=a6.getX()&&y2>=a7.getY()&&y2<=a7.getY()+a7.getHeight()){ //row降一级

                return 3;

            }else {

                return 2;

            }

        }else if(x2>=a3.getX()&&x2<=a3.getX()+a3.getWidth()&&y2>=a4.getY()&&y2<=a3.getY()){ //column

            if(x1>=a7.getX()&&x1<=a6.getX()&&y1>=a7.getY()&&y1<=a7.getY()+a7.getHeight()){ //row降一级

                return 3;

            }else {

                return 2;

            }

        }
        return 1;

    }

    public void addRunAnimation(Actor actor, Actor start,Actor end){

        // Clearing first stops any earlier run from fighting the new one.
        actor.clearActions();
        int route=chooseRoute(start,end);
        if(route==1){
            actor.addAction(getAnimation(route1));
        }else if(route==2){
            actor.addAction(getAnimation(route2));
        }else if(route==3){
            actor.addAction(getAnimation(route3));
        }

    }

    /**
     * Each segment takes its duration from its longer axis: a 600-unit horizontal step at speed
     * 300 takes 2 s. rotateTo has no duration, so the ball turns instantly before each move. The
     * move targets the next waypoint's centre, so the ball is assumed to start at route[0].
     */
    private SequenceAction getAnimation(final Actor[] route){

        float time;
        int angle;
        SequenceAction action= Actions.sequence();
        // Sequences come from a pool, and reset makes sure no actions are left over from an
        // earlier use.
        action.reset();
        for(int i=1;i<route.length;i++){  //恒定速度


            float x=route[i].getX()-route[i-1].getX();
            float y=route[i].getY()-route[i-1].getY();

            if(Math.abs(x)>Math.abs(y)){ //水平方向上

                // Rightward moves face 180 degrees and leftward ones 0, so the ball's art is
                // assumed to point left at rotation 0.
                time=Math.abs(x)/speed;
                if(x>0.0F){ //向右
                    angle=180;
                }else{ //向左
                    angle=0;
                }

            }else { //竖直方向上

                time=Math.abs(y)/speed;
                if(y>0.0F){ //向上
                    angle=270;
                }else { //向下
                    angle=90;
                }

            }
            action.addAction(Actions.rotateTo(angle));
            action.addAction(Actions.moveToAligned(route[i].getX(Align.center),route[i].getY(Align.center),Align.center,time,Interpolation.linear));

        }


        // Runs after the last move, passing the final waypoint as the end actor.
        action.addAction(Actions.run(new Runnable() {
            @Override
            public void run() {
                finish(route[route.length-1]);
            }
        }));
        return action;

    }

    /**
     * Empty hook that a subclass or anonymous instance overrides to react when the ball arrives.
     */
    public void finish(Actor end){};
}
