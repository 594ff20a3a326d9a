/*
 * Checks Collision's box tests on square actors made by actor(): hit gaps, scale about the origin,
 * and edges in the point tests.
 */
package com.dalsadex.braincrack.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

public class CollisionTest {

    private static Actor actor(float x, float y, float size) {
        Actor actor = new Actor();
        actor.setBounds(x, y, size, size);
        return actor;
    }

    @Test
    public void hitGapShrinksTheSecondBox() {
        // a spans x 0 to 100 and b spans 95 to 135, an overlap of 5; a gap of 5 takes that overlap
        // away.
        Actor a = actor(0, 0, 100);
        Actor b = actor(95, 0, 40);
        assertTrue(Collision.isCollision(a, b, 0));
        assertFalse(Collision.isCollision(a, b, 5));
    }

    @Test
    public void scaleGrowsAboutTheOrigin() {
        // Scaled by 2 about (50, 50), a covers -50 to 150 and reaches b at 120 to 140;
        // isCollisionNoScale still uses 0 to 100.
        Actor a = actor(0, 0, 100);
        Actor b = actor(120, 0, 20);
        assertFalse(Collision.isCollision(a, b, 0));
        a.setOrigin(50, 50);
        a.setScale(2);
        assertTrue(Collision.isCollision(a, b, 0));
        assertFalse(Collision.isCollisionNoScale(a, b, 0));
        assertTrue(Collision.contains(a, b));
    }

    @Test
    public void pointTestsExcludeEdges() {
        Actor rect = actor(0, 0, 10);
        // (5, 5) lies inside 0 to 10; (10, 5) lies on the right edge and is not counted.
        assertTrue(Collision.isPointOnRect(new Vector2(5, 5), rect));
        assertFalse(Collision.isPointOnRect(new Vector2(10, 5), rect));
        assertTrue(Collision.isLine(new Vector2(5, 5), actor(0, 0, 1), rect));
        assertFalse(Collision.isInLight(actor(20, 5, 1), rect, 10, 0, 10));
        assertTrue(Collision.isInLight(actor(15, 5, 1), rect, 10, 0, 10));
    }
}
