/*
 * Writes a small JSON scene into a temporary folder and loads it the way the levels do: JsonLoader
 * reads it into WorldData, Box2dLoader builds the bodies and fixtures in a Box2D World, and
 * loadImages with ImageUtils and Drawer places the images. Gdx.files is swapped for a proxy
 * reading from the folder, and Constant.CUR_BOX2D_PATH picks the level folder in which the scene
 * and the image regions are sought. The tests check world settings, body types, positions and
 * offset, fixture shapes and properties, image order and region names, and the size, place and
 * rotation with which each image is drawn after the world steps.
 */
package com.dalsadex.braincrack.rube;

import com.dalsadex.braincrack.utils.Constant;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.XmlReader;
import com.qs.ui.plist.PlistAtlas;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

public class RubeSceneTest {
    // A ground (static; zero vectors written as 0) with a chain and a two-vertex polygon, and a
    // dynamic ball with a circle and a box; two images, listed against their render order.
    static final String SCENE = ("{'gravity': {'x': 0, 'y': -10}, 'velocityIterations': 8, 'positionIterations': 3,"
            + "'body': [{'name': 'ground', 'type': 0, 'position': 0, 'fixture': ["
            + "  {'name': 'floor', 'friction': 0.5, 'chain': {'vertices': {'x': [-5, 5, 5], 'y': [0, 0, 2]}}},"
            + "  {'name': 'wall', 'sensor': true, 'polygon': {'vertices': {'x': [-5, -5], 'y': [0, 3]}}}]},"
            + " {'name': 'ball', 'type': 2, 'position': {'x': 1, 'y': 4}, 'angle': 0.5, 'fixture': ["
            + "  {'name': 'ball', 'density': 2, 'restitution': 0.25, 'circle': {'center': {'x': 0.5, 'y': 0}, 'radius': 0.5}},"
            + "  {'name': 'box', 'density': 1, 'polygon': {'vertices': {'x': [-0.5, 0.5, 0.5, -0.5], 'y': [-0.5, -0.5, 0.5, 0.5]}}}]}],"
            + "'image': [{'name': 'image10', 'body': 1, 'center': {'x': 0.5, 'y': 0}, 'angle': 0.25, 'scale': 2,"
            + "  'file': '../images/ball.png', 'renderOrder': 2, 'flip': true},"
            + " {'name': 'image2', 'body': -1, 'center': {'x': 3, 'y': 1}, 'scale': 1, 'file': 'sky.png', 'renderOrder': 1}]}")
            .replace('\'', '"');

    /**
     * Holds the scene file and serves as the root of every internal path.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * The Gdx.files in place before the test, put back in dispose.
     */
    private Files files;
    /**
     * Kept so dispose can free the native world.
     */
    private World world;

    @BeforeClass
    public static void natives() {
        // Loads the Box2D native library once, before any World or shape is made.
        Box2D.init();
    }

    @Before
    public void scene() throws Exception {
        // JsonLoader finds level_9.json under box2d/ plus this path, and the region names below
        // include it as well.
        Constant.CUR_BOX2D_PATH = "level_1_20/level_9/";
        File file = new File(folder.getRoot(), "box2d/level_1_20/level_9/level_9.json");
        new FileHandle(file).writeString(SCENE, false, "UTF-8");
        files = Gdx.files;
        // Internal files are read from the temporary folder.
        Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class[]{Files.class},
                (proxy, method, args) -> new FileHandle(new File(folder.getRoot(), (String) args[0])));
    }

    @After
    public void dispose() {
        Gdx.files = files;
        // world stays null until loadWorld runs.
        if (world != null) world.dispose();
    }

    /** Loads as the levels do: JsonLoader, a World with the scene's gravity, Box2dLoader. */
    private Box2dLoader loadWorld(WorldData data, Vector2 offset) {
        // With sleeping off, the falling body keeps being simulated.
        world = new World(data.getGravity(), false);
        Box2dLoader loader = new Box2dLoader();
        // Bodies are created in the scene's order and shifted by the offset.
        loader.load(world, data, offset, 0);
        return loader;
    }

    @Test
    public void sceneLoadsAndTheDynamicBodyFalls() {
        WorldData data = JsonLoader.load("level_9.json");
        // Gravity and the iteration counts come straight from the top-level fields.
        assertEquals(new Vector2(0, -10), data.getGravity());
        assertEquals(8, data.velocityIterations);
        assertEquals(3, data.positionIterations);
        Box2dLoader loader = loadWorld(data, new Vector2(0, 0));

        Body ground = loader.getBodies().get(0), ball = loader.getBodies().get(1);
        assertEquals(2, loader.getBodies().size);
        assertEquals("ground", ground.getUserData());
        assertEquals("ball", ball.getUserData());
        // Type 0 loads as static and type 2 as dynamic.
        assertEquals(BodyDef.BodyType.StaticBody, ground.getType());
        assertEquals(BodyDef.BodyType.DynamicBody, ball.getType());
        assertEquals(0.5f, ball.getAngle(), 1e-6f);
        // 30 steps of 1/60 s are half a second of fall: about 1.25 m under gravity 10, taking the
        // ball from y 4 to below 3.
        for (int i = 0; i < 30; i++) world.step(1 / 60f, data.velocityIterations, data.positionIterations);
        // The ground's position, written as the bare number 0, loads as the zero vector.
        assertEquals(new Vector2(0, 0), ground.getPosition());
        // Gravity is vertical and nothing else acts on the ball, so x stays at 1.
        assertEquals(1, ball.getPosition().x, 1e-3f);
        assertTrue(ball.getPosition().y < 3);
    }

    @Test
    public void fixturesKeepShapesAndPropertiesAndBodiesTheOffset() {
        Box2dLoader loader = loadWorld(JsonLoader.load("level_9.json"), new Vector2(2, 1));
        Body ground = loader.getBodies().get(0), ball = loader.getBodies().get(1);
        // The offset (2, 1) is added to each body: ground (0, 0) becomes (2, 1), and ball (1, 4)
        // becomes (3, 5).
        assertEquals(new Vector2(2, 1), ground.getPosition());
        assertEquals(new Vector2(3, 5), ball.getPosition());

        Fixture floor = ground.getFixtureList().get(0), wall = ground.getFixtureList().get(1);
        assertEquals("floor", floor.getUserData());
        assertEquals(Shape.Type.Chain, floor.getType());
        assertEquals(3, ((ChainShape) floor.getShape()).getVertexCount());
        assertEquals(0.5f, floor.getFriction(), 1e-6f);
        assertFalse(floor.isSensor());
        // A polygon with only two vertices loads as an edge, and keeps its sensor flag.
        assertEquals(Shape.Type.Edge, wall.getType());
        assertTrue(wall.isSensor());

        Fixture circle = ball.getFixtureList().get(0), box = ball.getFixtureList().get(1);
        assertEquals(Shape.Type.Circle, circle.getType());
        assertEquals(0.5f, circle.getShape().getRadius(), 1e-6f);
        assertEquals(new Vector2(0.5f, 0), ((CircleShape) circle.getShape()).getPosition());
        assertEquals(2, circle.getDensity(), 1e-6f);
        assertEquals(0.25f, circle.getRestitution(), 1e-6f);
        // Friction left out of the JSON comes out as 0.
        assertEquals(0, circle.getFriction(), 1e-6f);
        assertEquals(Shape.Type.Polygon, box.getType());
        assertEquals(1, box.getDensity(), 1e-6f);
    }

    @Test
    public void imagesFindTheirRegionsAndFollowTheirBodies() {
        WorldData data = JsonLoader.load("level_9.json");
        final List<String> names = new ArrayList<>();
        // The atlas stub records each region name asked for and finds none, so regions stay null
        // until set below.
        JsonLoader.loadImages(data, new PlistAtlas(null, new XmlReader().parse("<dict/>")) {
            @Override
            public TextureAtlas.AtlasRegion findRegion(String name) {
                names.add(name);
                return null;
            }
        });
        // Drawn in render order; the names carry the numbers LevelManager.sortImages reads.
        ImageData sky = data.getImageList().get(0), ball = data.getImageList().get(1);
        assertEquals("image2", sky.getName());
        assertEquals("image10", ball.getName());
        // "image10".substring(5) is "10".
        assertEquals(10, Integer.parseInt(ball.getName().substring(5)));
        // A region name is ui/image/levels/ plus CUR_BOX2D_PATH plus the file name with its folder
        // dropped and .png turned into .webp, so "../images/ball.png" becomes
        // ".../level_9/ball.webp".
        assertEquals(Arrays.asList("ui/image/levels/level_1_20/level_9/sky.webp",
                "ui/image/levels/level_1_20/level_9/ball.webp"), names);

        // image10's body index 1 picks the ball among the loaded bodies; image2's -1 means it has
        // no body.
        Body body = loadWorld(data, new Vector2(0, 0)).getBodies().get(ball.getBodyIndex());
        assertEquals(-1, sky.getBodyIndex());
        // A picture twice as wide as high.
        sky.region = ball.region = new TextureRegion() {
            @Override
            public int getRegionWidth() {
                return 40;
            }

            @Override
            public int getRegionHeight() {
                return 20;
            }
        };
        final List<Object[]> draws = new ArrayList<>();
        // Records the arguments of each draw call; getColor gets a fresh white, float methods get
        // 0 and the rest null.
        Batch batch = (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class[]{Batch.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("draw")) draws.add(args);
                    if (method.getName().equals("getColor")) return new Color(Color.WHITE);
                    return method.getReturnType() == float.class ? 0f : null;
                });
        // The sky image has no body and stays at its scene centre; the ball image is tied to the
        // ball body.
        ImageUtils skyImage = new ImageUtils(null, sky), ballImage = new ImageUtils(body, ball);
        Drawer drawer = new Drawer();
        skyImage.draw(drawer, batch);
        // Stepping between the two draws moves the ball, so its image has to be drawn where the
        // body is now.
        for (int i = 0; i < 30; i++) world.step(1 / 60f, 8, 3);
        ballImage.draw(drawer, batch);

        // draw(region, x, y, originX, originY, width, height, scaleX, scaleY, degrees)
        assertDrawn(draws.get(0), new Vector2(3, 1), 2, 1, 0);
        // The image centre (0.5, 0) is in the body's frame, so its world point follows the fallen,
        // rotated body.
        Vector2 center = body.getWorldPoint(new Vector2(0.5f, 0));
        assertTrue(center.y < 3);
        // Flipped: mirrored by a negative width.
        assertDrawn(draws.get(1), center, -4, 2, (body.getAngle() + 0.25f) * 57.29578f);
    }

    private static void assertDrawn(Object[] draw, Vector2 center, float width, float height, float degrees) {
        // The drawn x and y plus the origin give the centre, so the origin offsets the drawn
        // corner back to the image centre.
        assertEquals(center.x, (Float) draw[1] + (Float) draw[3], 1e-4f);
        assertEquals(center.y, (Float) draw[2] + (Float) draw[4], 1e-4f);
        assertEquals(width, (Float) draw[5], 1e-4f);
        assertEquals(height, (Float) draw[6], 1e-4f);
        // draw[9] is the rotation in degrees; the scales in draw[7] and draw[8] are not checked.
        assertEquals(degrees, (Float) draw[9], 1e-3f);
    }
}
