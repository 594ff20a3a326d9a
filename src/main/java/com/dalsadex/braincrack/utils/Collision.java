/*
 * Axis-aligned overlap and containment tests for scene2d actors and rectangles. The isCollision
 * variants and contains build bounds into shared static scratch rectangles, which is why they are
 * synchronized; the point tests read actor positions directly and touch no shared state. hitGap
 * shrinks one rectangle inward on every side before the overlap test, so a hit needs deeper
 * contact.
 */
package com.dalsadex.braincrack.utils;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

/**
 * 碰撞
 */
public class Collision {
    /**
     * Scratch rectangles shared by the synchronized methods and overwritten on each call.
     */
    private static final Rectangle rect1 = new Rectangle();
    private static final Rectangle rect2 = new Rectangle();
    private static final Rectangle tempRect = new Rectangle();
    private static final Circle circle = new Circle();

    /**
     *
     * @param actor1
     * @param actor2
     * @param hitGap 碰撞检测时，把方块的四周缩小hitGap之后再检测
     * @return
     */
    public static synchronized boolean isCollision(Actor actor1, Actor actor2, float hitGap) {
        if (actor1 == null || actor2 == null) return false;

        // Scales the box around the actor's origin, keeping that point fixed: width 100, scale
        // 0.5, origin 50 gives width 50 and x moved by -(25-50) = +25.
        rect1.setSize(actor1.getWidth() * actor1.getScaleX(), actor1.getHeight() * actor1.getScaleY());
        rect1.setPosition(actor1.getX() - (actor1.getOriginX() * actor1.getScaleX() - actor1.getOriginX()),
                actor1.getY() - (actor1.getOriginY() * actor1.getScaleY() - actor1.getOriginY()));

        rect2.setSize(actor2.getWidth() * actor2.getScaleX(), actor2.getHeight() * actor2.getScaleY());
        rect2.setPosition(actor2.getX() - (actor2.getOriginX() * actor2.getScaleX() - actor2.getOriginX()),
                actor2.getY() - (actor2.getOriginY() * actor2.getScaleY() - actor2.getOriginY()));

        // One rectangle at most is shrunk: rect2 when both its sides exceed 2*hitGap, else rect1
        // under the same test, else neither. With hitGap 5, a 40x40 rect2 becomes 30x30 moved 5
        // inward.
        float dGap = hitGap * 2;
        if (rect2.width > dGap && rect2.height > dGap) {
            tempRect.set(rect2.x + hitGap, rect2.y + hitGap, rect2.width - dGap, rect2.height - dGap);
            return tempRect.overlaps(rect1);
        }
        if (rect1.width > dGap && rect1.height > dGap) {
            tempRect.set(rect1.x + hitGap, rect1.y + hitGap, rect1.width - dGap, rect1.height - dGap);
            return tempRect.overlaps(rect2);
        }
        // Both rectangles are too small to shrink, so plain overlap decides.
        return rect1.overlaps(rect2);
    }

    /**
     * Same steps as the actor pair version, with rect taken as given and tried first for
     * shrinking.
     */
    public static synchronized boolean isCollision(Actor actor1, Rectangle rect, float hitGap) {
        if (actor1 == null || rect == null) return false;

        rect1.setSize(actor1.getWidth() * actor1.getScaleX(), actor1.getHeight() * actor1.getScaleY());
        rect1.setPosition(actor1.getX() - (actor1.getOriginX() * actor1.getScaleX() - actor1.getOriginX()),
                actor1.getY() - (actor1.getOriginY() * actor1.getScaleY() - actor1.getOriginY()));

        float dGap = hitGap * 2;
        if (rect.width > dGap && rect.height > dGap) {
            tempRect.set(rect.x + hitGap, rect.y + hitGap, rect.width - dGap, rect.height - dGap);
            return tempRect.overlaps(rect1);
        }
        if (rect1.width > dGap && rect1.height > dGap) {
            tempRect.set(rect1.x + hitGap, rect1.y + hitGap, rect1.width - dGap, rect1.height - dGap);
            return tempRect.overlaps(rect);
        }
        return rect1.overlaps(rect);
    }

    /**
     * The parameters hide the scratch fields of the same names, so tempRect is the shared object
     * written here.
     */
    public static synchronized boolean isCollision(Rectangle rect1, Rectangle rect2, float hitGap) {
        if (rect1 == null || rect2 == null) return false;

        float dGap = hitGap * 2;
        if (rect2.width > dGap && rect2.height > dGap) {
            tempRect.set(rect2.x + hitGap, rect2.y + hitGap, rect2.width - dGap, rect2.height - dGap);
            return tempRect.overlaps(rect1);
        }
        if (rect1.width > dGap && rect1.height > dGap) {
            tempRect.set(rect1.x + hitGap, rect1.y + hitGap, rect1.width - dGap, rect1.height - dGap);
            return tempRect.overlaps(rect2);
        }
        return rect1.overlaps(rect2);
    }

    /**
     * Ignores scale: both boxes are width by height at the actor's x and y, so scale changes do
     * not affect the result.
     */
    public static synchronized boolean isCollisionNoScale(Actor actor1, Actor actor2, float hitGap) {
        if (actor1 == null || actor2 == null) return false;

        rect1.setSize(actor1.getWidth(), actor1.getHeight());
        //不考虑视觉效果，缩scale只是个视觉处理
        rect1.setPosition(actor1.getX() - (actor1.getOriginX() - actor1.getOriginX()),
                actor1.getY() - (actor1.getOriginY() - actor1.getOriginY()));

        rect2.setSize(actor2.getWidth(), actor2.getHeight());
        //不考虑视觉效果，缩scale只是个视觉处理
        rect2.setPosition(actor2.getX(), actor2.getY());

        float dGap = hitGap * 2;
        if (rect2.width > dGap && rect2.height > dGap) {
            tempRect.set(rect2.x + hitGap, rect2.y + hitGap, rect2.width - dGap, rect2.height - dGap);
            return tempRect.overlaps(rect1);
        }
        if (rect1.width > dGap && rect1.height > dGap) {
            tempRect.set(rect1.x + hitGap, rect1.y + hitGap, rect1.width - dGap, rect1.height - dGap);
            return tempRect.overlaps(rect2);
        }
        return rect1.overlaps(rect2);
    }

    /**
     * True when the scaled bounds of inner lie wholly inside those of outer; no hitGap applies.
     */
    public static synchronized boolean contains(Actor outer, Actor inner) {
        if (outer == null || inner == null) return false;

        rect1.setSize(outer.getWidth() * outer.getScaleX(), outer.getHeight() * outer.getScaleY());
        rect1.setPosition(outer.getX() - (outer.getOriginX() * outer.getScaleX() - outer.getOriginX()),
                outer.getY() - (outer.getOriginY() * outer.getScaleY() - outer.getOriginY()));

        rect2.setSize(inner.getWidth() * inner.getScaleX(), inner.getHeight() * inner.getScaleY());
        rect2.setPosition(inner.getX() - (inner.getOriginX() * inner.getScaleX() - inner.getOriginX()),
                inner.getY() - (inner.getOriginY() * inner.getScaleY() - inner.getOriginY()));

        return rect1.contains(rect2);
    }

    /**
     * Moves a's x,y by delta and tests that point strictly inside b's unscaled bounds; a point on
     * an edge counts as a miss.
     */
    public static boolean isLine(Vector2 delta, Actor a, Actor b) {
        float ax = a.getX();
        float ay = a.getY();

        if (b.getX() < ax + delta.x && ax + delta.x < b.getX() + b.getWidth() && b.getY() < ay + delta.y && ay + delta.y < b.getY() + b.getHeight()) {
            return true;
        }
        return false;
    }

    /**
     * Strict test against rect's edges read through Align, so a point on the border returns false.
     */
    public static boolean isPointOnRect(Vector2 node, Actor rect) {
        if (node.x < rect.getX(Align.right) && node.x > rect.getX(Align.left) && node.y < rect.getY(Align.top) && node.y > rect.getY(Align.bottom)) {
            return true;
        }
        return false;
    }

    /**
     *
     * @param thiz
     * @param obj
     * @param gapX
     * @param gapY
     * @param size 方形光源边长
     * @return
     */
    public static boolean isInLight(Actor thiz, Actor obj, float gapX, float gapY, float size) {
        // The light square runs from obj's position plus gapX, gapY to size further on each axis,
        // and thiz's x,y must lie strictly inside; obj x 100, gapX 10, size 20 accepts x between
        // 110 and 130 exclusive.
        float objX1 = gapX + obj.getX();
        float objX2 = objX1 + size;
        float objY1 = gapY + obj.getY();
        float objY2 = objY1 + size;

        if (thiz.getX() > objX1 && thiz.getX() < objX2 && thiz.getY() > objY1 && thiz.getY() < objY2)
            return true;
        return false;
    }
}
