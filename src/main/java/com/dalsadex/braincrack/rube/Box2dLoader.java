/*
 * Walks the scene's body entries in order and creates each body from its type, its position plus
 * offset, its angle and its damping. Each body's fixtures then get shapes built from circle,
 * polygon or chain data. Created bodies collect in a list that persists across load calls.
 */
package com.dalsadex.braincrack.rube;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Builds the bodies of a WorldData in a World. Each body and fixture keeps its scene name as user
 * data.
 */
public class Box2dLoader {
    /**
     * This list is never cleared, so a second load appends its bodies after those of the first
     * scene.
     */
    private final Array<Body> bodies = new Array<>();

    /**
     * Creates the bodies moved by offset. group is the collision group index of every fixture
     * (0: none).
     */
    public void load(World world, WorldData data, Vector2 offset, int group) {
        for (JsonValue json = data.bodies; json != null; json = json.next) {
            BodyDef def = new BodyDef();
            // 0 static, 1 kinematic, 2 dynamic: the order of BodyType.
            def.type = BodyDef.BodyType.values()[json.getInt("type", 0)];
            // vector returns zero for a missing or non-object value, so a body with no position
            // lands exactly at offset.
            def.position.set(JsonLoader.vector(json, "position")).add(offset);
            def.angle = json.getFloat("angle", 0);
            def.linearDamping = json.getFloat("linearDamping", 0);
            def.angularDamping = json.getFloat("angularDamping", 0);
            Body body = world.createBody(def);
            body.setUserData(json.getString("name", ""));
            for (JsonValue f = json.getChild("fixture"); f != null; f = f.next) {
                FixtureDef fixtureDef = new FixtureDef();
                fixtureDef.density = f.getFloat("density", 0);
                fixtureDef.friction = f.getFloat("friction", 0);
                fixtureDef.restitution = f.getFloat("restitution", 0);
                fixtureDef.isSensor = f.getBoolean("sensor", false);
                // In Box2D filtering, fixtures that share a positive group index always collide, a
                // shared negative one means they never collide, and 0 leaves the decision to the
                // category and mask bits.
                fixtureDef.filter.groupIndex = (short) group;
                fixtureDef.shape = shape(f);
                body.createFixture(fixtureDef).setUserData(f.getString("name", ""));
                // Box2D copies the shape into the fixture, so the native shape can be freed right
                // after createFixture; reusing it would not be possible after this.
                fixtureDef.shape.dispose();
            }
            bodies.add(body);
        }
    }

    /** The bodies in scene order. */
    public Array<Body> getBodies() {
        return bodies;
    }

    private Shape shape(JsonValue fixture) {
        // Checks go circle first, then polygon, and anything else is read as a chain.
        if (fixture.has("circle")) {
            CircleShape circle = new CircleShape();
            circle.setPosition(JsonLoader.vector(fixture.get("circle"), "center"));
            circle.setRadius(fixture.get("circle").getFloat("radius", 0));
            return circle;
        }
        if (fixture.has("polygon")) {
            // The flat array has two floats per vertex, so a length of 4 means two vertices, and 6
            // or more means a polygon.
            float[] vertices = vertices(fixture.get("polygon"));
            // A polygon of two vertices is an edge.
            if (vertices.length == 4) {
                EdgeShape edge = new EdgeShape();
                edge.set(vertices[0], vertices[1], vertices[2], vertices[3]);
                return edge;
            }
            PolygonShape polygon = new PolygonShape();
            polygon.set(vertices);
            return polygon;
        }
        ChainShape chain = new ChainShape();
        // createChain builds an open chain, so the last vertex is not joined back to the first.
        chain.createChain(vertices(fixture.get("chain")));
        return chain;
    }

    /** {vertices: {x: [...], y: [...]}} as x0, y0, x1, y1, ... */
    private float[] vertices(JsonValue shape) {
        float[] x = shape.get("vertices").get("x").asFloatArray();
        float[] y = shape.get("vertices").get("y").asFloatArray();
        // The length follows the x array. For example, x [0, 1] and y [2, 3] give [0, 2, 1, 3].
        float[] vertices = new float[x.length * 2];
        for (int i = 0; i < x.length; i++) {
            vertices[i * 2] = x[i];
            vertices[i * 2 + 1] = y[i];
        }
        return vertices;
    }
}
