package com.dalsadex.braincrack.levels;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.actor.MyImage;
import com.dalsadex.braincrack.actor.NinePActor;
import com.dalsadex.braincrack.ads.PlatformManager;
import com.dalsadex.braincrack.asset.Asset;
import com.dalsadex.braincrack.asset.FontManage;
import com.dalsadex.braincrack.brain.ButtonListener;
import com.dalsadex.braincrack.brain.MyActorGestureListener;
import com.dalsadex.braincrack.brain.MyParticleActor;
import com.dalsadex.braincrack.rube.Box2dLoader;
import com.dalsadex.braincrack.rube.JsonLoader;
import com.dalsadex.braincrack.rube.WorldData;
import com.dalsadex.braincrack.screen.GameScreen;
import com.dalsadex.braincrack.spine.MySpineActor;
import com.dalsadex.braincrack.spine.MySpineGroup;
import com.dalsadex.braincrack.utils.Collision;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Log;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.esotericsoftware.spine.AnimationState;
import com.qs.ui.plist.PlistAtlas;

import finnstr.libgdx.liquidfun.ParticleBodyContact;
import finnstr.libgdx.liquidfun.ParticleContact;
import finnstr.libgdx.liquidfun.ParticleSystem;

import java.util.ArrayList;
import java.util.Arrays;

public class LevelFour extends LevelManager {

    public static long currentTime;
    public static long reTotalTime;
    public static long totalTime;

    public LevelFour(MainGame mainGame, GameScreen sc, Asset assets) {
        super(mainGame, sc, assets);
    }

    private float posX;
    private float width;
    private boolean isFinish = false;
    private boolean isJustPos = false;
    private int result = 0;
    private Vector2 randPos = new Vector2();
    private boolean isFind = false;
    private Vector2 waterP = new Vector2();
    private Vector2 originPos = new Vector2();
    private String numText = "";
    private boolean buttonClick = false;
    private boolean forward = false;
    private boolean jump = false;
    private boolean status = true;
    private boolean flage = false;
    private boolean isAdd = false;
    private boolean startGame = false;
    private boolean[] ispan = {false, false};
    private boolean isStart = false;
    long remainMsTime = 100L;
    long remainTime = 29L;
    long seconds = 14L;

    private void level_61() {
        Log.d(TAG, "initUi level_61");
        Image right = new Image(asset.getTexture("atlas/right.png"));
        right.setVisible(false);
        addActor(right);
        String[] name = {
                "Panel_1", "tuceng_1_kaobei"
        };

        Actor background_Touch = findActor(name[1]);
        background_Touch.setTouchable(Touchable.enabled);
        background_Touch.addListener(
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // The touch is in the actor's own coordinates. Adding its x and y gives
                        // the spot in its parent for the fail mark.
                        disPass(background_Touch.getX() + x, background_Touch.getY() + y);
                    }
                }
        );

        Actor background = findActor(name[0]);
        // Panel_1 is made invisible but still takes clicks, and a click on it passes with a tick
        // at its centre.
        background.getColor().a = 0;
        background.addListener(new ClickListener());
        addClickListener(background, new Runnable() {
            @Override
            public void run() {
                customPass(1);
                right.toFront();
                right.setVisible(true);
                right.setPosition(background.getX(1), background.getY(1), 1);
            }
        });
    }

    private void level_62() {
        Log.d(TAG, "initUi level_62");
        String[] name = {
                "tuceng_26", "tuceng_2", "tuceng_25",

                "tuceng_32", "tuceng_27",

                "tuceng_31_kaobei_6", "zu_63_kaobei",

                "tuceng_21"
        };
        Actor success = findActor(name[7]);
        success.getColor().a = 0;

        MySpineActor ani = game.animationManager.createSpineActor(22);
        addActor(ani);
        ani.setVisible(false);
        ani.setPosition(success.getX(), success.getY());

        Actor raindrop = findActor(name[5]);
        Actor rainbow = findActor(name[2]);
        Actor redCircle = findActor(name[6]);

        isFinish = false;
        for (int i = 0; i < 5; i++) {
            Actor point = findActor(name[i]);
            point.setTouchable(Touchable.enabled);
            if (i == 1) {
                point.toFront();
            }

            int curClickIndex = i;
            point.addListener(new MyActorGestureListener() {

                float offX, offY;
                final Vector2 tmp = new Vector2();

                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    if (isFinish) return;
                    Vector2 centre = getCentre(point);
                    disPass(centre.x, centre.y);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    Log.d(TAG, "curClikIndex: " + curClickIndex);
                    if (isFinish) return;
                    if (Collision.isCollision(raindrop, rainbow, 20)) {
                        isPass = false;
                    }
                    // Here isPass works inverted: touchDown sets it true, and a raindrop–rainbow
                    // hit within 20 px clears it, which means success.
                    if (!isPass) {
                        isFinish = true;
                        point.setVisible(false);
                        redCircle.setVisible(false);
                        raindrop.setVisible(false);
                        success.setVisible(false);
                        for (int j = 0; j < 5; j++) {
                            findActor(name[j]).setVisible(false);
                        }
                        // Success is shown on the last name, and isFinish then stops all five
                        // pieces.
                        customPass(findActor(name[name.length - 1]), 1.5f);
                        ani.setVisible(true);
                        ani.toFront();
                        ani.setAnimation("animation", false);

                    }
                    overBorderAdjust(point);

                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (isFinish) return;
                    checkBount = false;
                    isPass = true;
                    tmp.set(x, y);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    Log.d(TAG, "curClikIndex: " + curClickIndex);
                    if (isFinish) return;
                    offX = x - tmp.x + point.getX();
                    offY = y - tmp.y + point.getY();
                    point.setPosition(offX, offY);
                    checkBounts(point);
                }
            });
        }
    }

    private void level_63() {
        Log.d(TAG, "initUi level_63");
        String[] name = {
                "zu_65_kaobei", "zu_66", "xiaoxiong", "zu_64", "zu_64", "tuceng_12", "zu_67"
        };

        Actor catbole = findActor(name[5]);
        catbole.setVisible(false);

        Actor cans = findActor(name[1]);
        Actor coke = findActor(name[3]);

        final Vector2 cansOrigin = new Vector2(cans.getX(), cans.getY());

        MySpineActor ani = game.animationManager.createSpineActor(23);
        addActor(ani);
        ani.setVisible(false);
        ani.setPosition(cans.getX(), cans.getY());

        for (int i = 0; i < 7; i++) {
            Actor point = findActor(name[i]);
            point.setTouchable(Touchable.enabled);

            final Vector2 pos = new Vector2();

            if (i == 1) {
                cans.toFront();
            }

            int curClickIndex = i;
            point.addListener(new MyActorGestureListener() {

                float offX, offY;

                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    if (Constant.LOCKON) return;
                    Vector2 centre = getCentre(point);
                    disPass(centre.x, centre.y);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (Constant.LOCKON) return;
                    // Passing needs the drink within half the can's width of the can when
                    // released.
                    if (Collision.isCollision(coke, cans, cans.getWidth() / 2)) {
                        isPass = false;
                    }
                    if (!isPass) {
                        catbole.setPosition(cansOrigin.x, cansOrigin.y);
                        catbole.setTouchable(Touchable.disabled);
                        customPass(catbole, 2.3f);

                        cans.addAction(Actions.moveTo(cansOrigin.x, cansOrigin.y, 0.5f));
                        coke.addAction(Actions.moveTo(cansOrigin.x - 100, cansOrigin.y + 30, 0.5f));
                        // The hide-and-animate step waits 0.5 s for both moveTo actions to finish.
                        Timer.instance().scheduleTask(new Timer.Task() {
                            @Override
                            public void run() {
                                cans.setVisible(false);
                                coke.setVisible(false);
                                ani.setPosition(cans.getX(), cans.getY());
                                ani.setVisible(true);
                                ani.setAnimation("animation", false);
                            }
                        }, 0.5f);
                    }

                    overBorderAdjust(point);
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (Constant.LOCKON) return;
                    checkBount = false;
                    isPass = true;
                    pos.set(x, y);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    if (Constant.LOCKON) return;
                    Log.d(TAG, "curClikIndex: " + curClickIndex);
                    offX = x - pos.x + point.getX();
                    offY = y - pos.y + point.getY();
                    point.setPosition(offX, offY);
                    checkBounts(point);
                }
            });
        }
    }

    private void level_64() {
        Log.d(TAG, "initUi level_64");
        String[] name = {
                "ok"
        };

        Label num = new Label("0", numStyle);
        num.setFontScale(0.7f, 0.7f);
        addActor(num);
        Actor backround = findActor("152637_");

        MySpineActor ani = game.animationManager.createSpineActor(27);
        ani.setVisible(false);
        Group btGroup = new Group();
        btGroup.addActor(ani);
        addActor(btGroup);
        btGroup.setScale(0.8f);
        btGroup.setPosition(backround.getX(), backround.getY());

        Actor background_left = findActor("duobianxing_2");
        Actor background_right = findActor("duobianxing_2_kaobei");
        Vector2 middle = new Vector2(background_left.getX() + background_left.getWidth(), background_left.getY());
        num.setFontScale(1.18f, 1.18f);
        // The label fills the gap between the two buttons, at the left button's height.
        num.setSize(background_right.getX() - (background_left.getX() + background_left.getWidth()), background_left.getHeight());
        num.setPosition(middle.x, middle.y);
        num.setAlignment(Align.center);
        num.setWrap(true);

        String[] name_count = {
                "duobianxing_2", "duobianxing_2_kaobei"
        };


        for (int i = 0; i < 2; i++) {
            Actor point = findActor(name_count[i]);
            point.setTouchable(Touchable.enabled);

            int curClickIndex = i;

            point.addListener(new ButtonListener() {

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (Constant.LOCKON) return;
                    if (isPass) return;
                    // The minus button never takes countN below 0. There is no upper limit.
                    if (curClickIndex == 0 && countN > 0) {
                        countN -= 1;
                    } else if (curClickIndex == 1) {
                        countN += 1;
                    }
                    if (countN <= 9) {
                        isJustPos = false;
                    } else if (countN > 9) {
                        if (!isJustPos) {
                            isJustPos = true;
                        }
                    }
                    num.setText(countN + "");
                }
            });
        }

        for (int i = 0; i < 1; i++) {
            Actor point = scene.findActor(name[i]);

            if (i == 0) {
                addButtonListener(point, new Runnable() {
                    @Override
                    public void run() {
                        if (Constant.LOCKON) return;
                        if (isPass) return;
                        // Only 4 passes. A wrong answer resets the count to 0.
                        if (countN == 4) {
                            customPass(point, 1.5f);
                            isPass = true;
                            backround.setVisible(false);
                            ani.setVisible(true);
                            ani.setAnimation("animation", false);
                        } else {
                            countN = 0;
                            num.setText(countN + "");
                            disPass(point);
                        }
                    }
                });

            }
        }
    }

    private void level_65() {
        Log.d(TAG, "initUi level_65");
        String[] name = {
                "yuanjiaojuxing_1_kaobei__3", "yuanjiaojuxing_1_kaobei_", "yuanjiaojuxing_1_kaobei__2",
                "zu_71_kaobei", "zu_71", "zu_71_kaobei_2", "beijing"
        };

        Constant.PLAY_ANIMATION = true;
        final ArrayList<MyImage> balls = new ArrayList<>();

        Actor backgounrd = new Actor();
        backgounrd.setBounds(Var.X, Var.Y, gameScreen.getStage().getWidth(), gameScreen.getStage().getHeight());
        addActor(backgounrd, "bgActor");
        backgounrd.toFront();
        countN = 0;
        addClickListener(backgounrd, new Runnable() {
            @Override
            public void run() {
                // Each tap on the full-stage actor releases the next ball, in the order 0, 1, 2,
                // 0, … .
                if (countN >= 3) countN = 0;
                balls.get(countN).setActEnable(true);
                countN++;
            }
        });

        isPass = false;
        isFind = false;

        boolean[] isCollis = {
                false, false, false
        };

        Vector2[] pos = new Vector2[6];

        balls.clear();
        for (int i = 0; i < 6; i++) {
            Actor actor = findActor(name[i]);
            pos[i] = new Vector2(actor.getX(), actor.getY());

            // Names 0–2 are the dimmed targets. Names 3–5 become balls, each swinging toward the
            // target three places earlier in the list.
            if (i < 3) {
                actor.setColor(0.7f, 0.7f, 0.7f, 0.7f);
            } else {
                MyImage image = new MyImage().convertType(actor, scene);
                balls.add(image);
                reciprocate(image, findActor(name[i - 3]));
            }
        }

        final MyParticleActor commonParticleEffect = new MyParticleActor("particle/xblizi", "particle");
        addActor(commonParticleEffect);

        MyImage timeFlage = new MyImage();
        addActor(timeFlage);

        timeFlage.clearActions();
        timeFlage.addAction(
                new Action() {
                    @Override
                    public boolean act(float delta) {

                        // A target lights up and emits particles only the first time its own ball
                        // touches it within a 20 px margin.
                        for (int j = 0; j < 3; j++) {
                            temp = findActor(name[j]);
                            if (Collision.isCollision(balls.get(j), temp, 20) && !isCollis[j]) {
                                temp.setColor(1f, 1f, 1f, 1f);
                                isCollis[j] = true;
                                commonParticleEffect.setPosition(temp.getX(1), temp.getY(1));
                                commonParticleEffect.start();
                            }
                        }
                        // The result is true only when all three targets have been hit. isFind
                        // makes that pass happen once.
                        for (boolean b : isCollis) {
                            isPass = true;
                            if (!b) {
                                isPass = false;
                                break;
                            }
                        }
                        if (isPass && !isFind) {
                            isFind = true;
                            for (MyImage ball : balls) {
                                ball.setActEnable(false);
                            }
                            customPass(backgounrd);
                        }

                        // Any two balls touching (1 px margin) fail the level. The balls stop 0.01
                        // s later and a restart follows 0.9 s after that.
                        if (Collision.isCollision(balls.get(0), balls.get(1), 1)
                                || Collision.isCollision(balls.get(0), balls.get(2), 1)
                                || Collision.isCollision(balls.get(1), balls.get(2), 1)) {
                            timeFlage.setActEnable(false);
                            disPass(backgounrd);
                            timer.clearActions();
                            timer.addAction(
                                    Actions.sequence(
                                            Actions.delay(0.01f),
                                            Actions.run(
                                                    new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            for (MyImage ball : balls) {
                                                                ball.setActEnable(false);
                                                            }
                                                        }
                                                    }
                                            ),
                                            Actions.delay(0.9f),
                                            Actions.run(
                                                    new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            gameScreen.reStart();
                                                        }
                                                    }
                                            )
                                    )
                            );
                            // Returning true removes this checker, so the failure is handled once.
                            return true;
                        }

                        return false;
                    }
                }
        );
    }

    /**
     * The ball starts paused and, once enabled, moves forever between its own spot and a spot that
     * puts its centre on the target's centre, 1 s each way.
     */
    private void reciprocate(final MyImage image, final Actor target) {

        image.setActEnable(false);

        Vector2 origin_pos = new Vector2(image.getX(), image.getY());

        Vector2 aim_pos = new Vector2(getCentre(target));

        image.clearActions();
        image.addAction(Actions.forever(Actions.sequence(Actions.moveTo(aim_pos.x - image.getWidth() / 2,
                aim_pos.y - image.getHeight() / 2, 1.0f, Interpolation.sine), Actions.moveTo(origin_pos.x,
                origin_pos.y, 1.0f, Interpolation.sine))));
    }

    private Actor temp;

    private void level_66() {
        Log.d(TAG, "initUi level_66");
        String[] name = {
                "zu_67", "tuoyuan_2", "yuanjiaojuxing_3", "yuanjiaojuxing_3_kaobei", "yuanjiaojuxing_3_kaobei_",
                "ok"
        };

        Actor zu_67 = findActor(name[0]);
        addClickListener(zu_67, new Runnable() {
            @Override
            public void run() {
                disPass(zu_67);
            }
        });

        Actor point_back = findActor(name[2]);

        final Label percentage = new Label("0%", FontManage.Instance().getLabelStyle(0, 0, true));
        percentage.setPosition(getCentre(point_back).x - percentage.getPrefWidth() / 2, getCentre(point_back).y - percentage.getPrefHeight() / 2 + 3);
        addActor(percentage, "percentage");

        Actor point_dish = findActor(name[4]);
        point_dish.setVisible(false);

        int levelNum = MainGame.getAsset().loadMap(Var.CUR_LEVEL);
        // Levels are grouped by twenties. Levels 1–20 use levelGroup[0], and 61–80 use
        // levelGroup[3].
        PlistAtlas plistAtlas_99 = asset.assetManager.get("atlas/ui/csi/levels/" + levelGroup[(levelNum - 1) / 20] + "/level_66.plist");
        TextureRegion region = plistAtlas_99.findRegion("ui/image/levels/" + levelGroup[(levelNum - 1) / 20] + "/level_66/" + name[4] + ".webp");
        // The dish is a nine-patch so it can stretch in width. It starts 20 wide and grows with
        // the handle.
        final NinePActor dish = new NinePActor(region, 20, 20, 10, 10);
        dish.setBounds(point_dish.getX(), point_dish.getY(), 20, region.getRegionHeight());
        point_dish.remove();
        addActor(dish, point_dish.getName());

        final Actor point = findActor(name[1]);
        Actor point_kaobei = findActor(name[3]);
        // vector2 is not a point. x is the handle's leftmost position and y its rightmost; pan
        // clamps posX to that range.
        final Vector2 vector2 = new Vector2(point_kaobei.getX() - point.getWidth() * 0.2f, point_kaobei.getX() + point_kaobei.getWidth() - point.getWidth() / 1.2f);

        point.setTouchable(Touchable.enabled);
        point.remove();
        addActor(point);
        point.addListener(new MyActorGestureListener() {

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                isPass = true;
                randPos.set(x, y);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                posX = x - randPos.x + point.getX();
                if (posX < vector2.x) posX = vector2.x;
                if (posX > vector2.y) posX = vector2.y;
                point.setPosition(posX, point.getY());

                width = posX - dish.getX() + point.getWidth() / 2;
                // Fill percentage of the track. Example: width 150 over a 300-wide track gives
                // 50%.
                result = (int) (width / point_kaobei.getWidth() * 100);
                // At the right clamp it always shows 100. Values below 4 show 0.
                if (posX >= vector2.y) {
                    result = 100;
                } else if (result < 4) {
                    result = 0;
                }
                percentage.setText(result + "%");
                percentage.setPosition(getCentre(point_back).x - percentage.getPrefWidth() / 2,
                        getCentre(point_back).y - percentage.getPrefHeight() / 2 + 3);
                dish.setSize(width, dish.getHeight());
            }
        });

        final Actor ok = findActor("ok");

        addButtonListener(findActor(name[5]), new Runnable() {
            @Override
            public void run() {
                // Only exactly 100 passes, so the handle must be dragged to (or computed at) the
                // full track.
                if (result == 100) {
                    isPass = false;
                    customPass(ok);
                } else {
                    disPass(ok);
                }
            }
        });
    }

    private void level_67() {
        Log.d(TAG, "initUi level_67");
        String[] name = {
                "yuanjiaojuxing_2", "enter__", "ok", "78", "79", "80", "81", "85", "84", "83", "82", "86", "87", "89", "88", "100", "101"
        };

        final Actor pencil = findActor(name[0]);
        final Actor enter = findActor(name[1]);
        float x101 = findActor("101").getX();
        float y101 = findActor("101").getY() + 200;
        for (int i = 0; i < 17; i++) {
            Actor point = findActor(name[i]);
            point.setTouchable(Touchable.enabled);
            final Vector2 tmp = new Vector2();

            int curClickIndex = i;
            point.addListener(new MyActorGestureListener() {

                float offX, offY;

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // The pencil (0) and enter (1) are left out of the border handling.
                    if (curClickIndex != 0 && curClickIndex != 1) checkBount = false;
                    tmp.set(x, y);
                    if (curClickIndex == 2) {
                        point.setColor(0.8f, 0.8f, 0.8f, 1f);
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (curClickIndex == 2) {
                        point.setColor(1, 1, 1, 1f);
                    }
                    if (curClickIndex != 0 && curClickIndex != 1) overBorderAdjust(point);
                }

                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    Log.d(TAG, "curClikIndex: " + curClickIndex);
                    if (curClickIndex == 0 || curClickIndex == 1) {
                        PlatformManager.instance.inputMethod();
                        findActor(name[1]).setVisible(false);
                        getInputText(findActor(name[0]), 1);
                    } else if (curClickIndex == 2) {
                        // Only "101" passes, and it lifts actor "101" by 200 px. Any other text is
                        // cleared before the failure.
                        if (Constant.INPUT_TEXT.equals("101")) {
                            customPass(point, 1);
                            findActor("101").toFront();
                            findActor("101").addAction(Actions.moveTo(x101, y101, 0.5f));
                        } else {
                            Constant.INPUT_TEXT = "";
                            setInputText();
                            disPass(point);
                        }
                    }
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    if (curClickIndex == 2) return;
                    offX = x - tmp.x + point.getX();
                    offY = y - tmp.y + point.getY();
                    point.setPosition(offX, offY);

                    // Dragging either the pencil or enter moves the other by the same delta, so
                    // they stay together.
                    if (curClickIndex == 0) {
                        //铅笔
                        setInputText(pencil, 1);
                        enter.setPosition(enter.getX() + x - tmp.x, enter.getY() + y - tmp.y);
                    } else if (curClickIndex == 1) {
                        //enter
                        pencil.setPosition(pencil.getX() + x - tmp.x, pencil.getY() + y - tmp.y);
                    }
                    if (curClickIndex != 0 && curClickIndex != 1) {
                        checkBounts(point);
                    }
                }
            });
        }
    }

    private void level_68() {
        Log.d(TAG, "initUi level_68");
        String[] name = {
                "zu_38", "zu_69", "zu_70", "zu_71", "zu_71_kaobei", "zu_70"
        };

        isPass = false;

        Actor hanging_point = findActor(name[3]);
        hanging_point.setVisible(false);
        Actor hanging_point_kaobei = findActor(name[4]);
        hanging_point_kaobei.setVisible(false);

        Actor wall = findActor(name[2]);

        final Actor bucket = findActor(name[0]);

        waterP.x = bucket.getX();
        waterP.y = bucket.getY();

        final MySpineGroup watering = game.animationManager.createSpineGroup(7);
        addActor(watering, "watering");
        watering.setVisible(false);
        watering.getAnimationState().addListener(
                new AnimationState.AnimationStateAdapter() {
                    @Override
                    public void complete(AnimationState.TrackEntry entry) {
                        // Only the watering animation's end brings the bucket back, at the spot it
                        // had when the level was built.
                        if (entry.getAnimation().getName().endsWith("animation")) {
                            watering.setVisible(false);
                            bucket.setVisible(true);
                            bucket.setPosition(waterP.x, waterP.y);
                        }
                    }
                }
        );

        for (int i = 0; i < name.length; i++) {
            final Vector2 pos = new Vector2();
            Actor point = findActor(name[i]);
            point.setTouchable(Touchable.enabled);
            isFind = false;

            int curClickIndex = i;
            point.addListener(new MyActorGestureListener() {

                float offX, offY;
                float a = 1f;

                boolean isUse = true;

                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    disPass(point);
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    Log.d(TAG, "curClikIndex: " + curClickIndex + " isFind: " + isFind);
                    checkBount = false;
                    pos.set(x, y);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // The hanging points (3, 4) and index 5 are never pushed back inside the
                    // border on release.
                    if (curClickIndex == 5 || curClickIndex == 3 || curClickIndex == 4) return;
                    overBorderAdjust(point);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    if (curClickIndex == 5) return;
                    if (curClickIndex == 2) {
                        if (repeatPan(point, point.getWidth() * 0.5f, x, y)) {

                            // Each qualifying rub lowers alpha by 0.008. From 1 it drops below
                            // 0.02 on the 123rd rub, then the actor hides and the pass runs once,
                            // 0.3 s later.
                            a -= 0.008f;
                            point.getColor().a = a;
                            if (a < 0.02) {
                                point.setVisible(false);
                                if (!isFind) {
                                    addDelay(0.3f, new Runnable() {
                                        @Override
                                        public void run() {
                                            customPass(point);
                                        }
                                    });
                                    isFind = true;
                                }
                            }
                        }
                    } else if (curClickIndex == 0 && isUse &&
                            Collision.isCollision(point, wall, point.getWidth() / 2)
                            && point.getY() >= wall.getY() && (point.getY() + point.getHeight()) <= wall.getY() + wall.getHeight()) {

                        // The bucket only waters when it lies fully inside the wall's height.
                        // isUse then stops it watering again, and it simply drags from then on.
                        watering.setPosition(point.getX() - point.getWidth() / 4, point.getY() - point.getHeight());

                        // When the bucket is left of the wall's centre, the animation is mirrored
                        // and shifted 300 px so it still faces the wall.
                        if (getCentre(bucket).x <= getCentre(wall, new Vector2()).x) {
                            watering.setScale(-1, 1);
                            watering.setX(watering.getX() + 300);
                        } else {
                            watering.setX(watering.getX() - 30);
                        }
                        watering.setAnimation("animation", false);
                        watering.setVisible(true);
                        point.setVisible(false);
                        isUse = false;
                    } else {
                        offX = x - pos.x + point.getX();
                        offY = y - pos.y + point.getY();
                        point.setPosition(offX, offY);
                        if (curClickIndex != 3 && curClickIndex != 4) {
                            checkBounts(point);
                        }
                    }
                }
            });
        }
    }

    private void level_69() {
        Log.d(TAG, "initUi level_69");
        final String[] name = {
                "zu_70", "zu_70_kaobei", "zu_71"
        };

        Actor hanging_point = findActor(name[1]);
        hanging_point.setVisible(false);

        Actor kid = findActor(name[0]);
        final MyImage imageKid = new MyImage(((Image) kid).getDrawable());
        imageKid.setPosition(kid.getX(), kid.getY());
        kid.remove();
        addActor(imageKid, "imageKid");

        isPass = false;
        PlatformManager.getShake(
                new Runnable() {
                    @Override
                    public void run() {
                        if (isPass) return;
                        if (scene == null) return;

                        final Actor actor = findActor("beijing");
                        actor.clearActions();
                        actor.addAction(
                                Actions.delay(
                                        0.3f,
                                        Actions.run(
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        imageKid.setDrawable(((Image) findActor(name[1])).getDrawable());
                                                        Actor hanging_point = findActor(name[2]);
                                                        customPass(getCentre(hanging_point).x, getCentre(hanging_point).y, 2f);
                                                    }
                                                }
                                        )
                                )
                        );

                        // isPass is set at once, so shakes during the 0.3 s delay do nothing. The
                        // drawable swap and the pass happen once.
                        isPass = true;
                    }
                }
        );
    }

    private void level_70() {
        Log.d(TAG, "initUi level_70");
        String[] name = {
                "juxing_1", "juxing_1_kaobei_6", "juxing_1_kaobei", "juxing_1_kaobei_5", "juxing_1_kaobei_3", "juxing_1_kaobei_2",
                "juxing_1_kaobei_4", "juxing_1_kaobei_7", "juxing_1_kaobei_8", "juxing_1_kaobei_9", "juxing_1_kaobei_9_1",
                "juxing_1_kaobei_10", "juxing_1_kaobei_11", "juxing_1_kaobei_12", "juxing_1_kaobei_12_1", "juxing_1_kaobei_14",
                "juxing_1_kaobei_13"
        };

        isPass = false;

        for (int i = 0; i < name.length; i++) {
            final Vector2 pos = new Vector2();

            Actor point = findActor(name[i]);
            final Actor res = new Actor();
            //触摸区域在短边方向放大三倍
            if (point.getWidth() > point.getHeight()) {
                // The touch area is three times the piece's short side. Example: 200×20 → 200×60,
                // centred on the piece.
                res.setSize(point.getWidth(), point.getHeight() * 3);
            } else {
                res.setSize(point.getWidth() * 3, point.getHeight());
            }
            res.setPosition(getCentre(point).x - res.getWidth() / 2, getCentre(point).y - res.getHeight() / 2);
            addActor(res, "actorBg");
            res.setTouchable(Touchable.enabled);
            int curClickIndex = i;
            res.addListener(new MyActorGestureListener() {

                float posX, posY;
                float offsetX, offsetY;

                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    if (isPass) return;
                    disPass(point);
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (isPass) return;
                    // Only the first pointer moves or releases a piece. originPos is shared, so it
                    // holds the start of the latest drag.
                    if (pointer > 0) return;
                    originPos.set(res.getX(), res.getY());
                    pos.set(x, y);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    if (isPass) return;
                    Log.d(TAG, "curClikIndex: " + curClickIndex);
                    offsetX = x - pos.x;
                    offsetY = y - pos.y;
                    posX = offsetX + res.getX();
                    posY = offsetY + res.getY();
                    res.setPosition(posX, posY);

                    point.setPosition(getCentre(res).x - point.getWidth() / 2, getCentre(res).y - point.getHeight() / 2);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (isPass) return;
                    if (pointer > 0) return;
                    boolean check = false;
                    // Only pieces 2 and 8 can pass. checkCircle is given the piece's centre, the
                    // bottle's top-left corner and the piece's height as the radius.
                    if (curClickIndex == 8 || curClickIndex == 2) {
                        Actor bottle = findActor(name[13]);
                        check = checkCircle(new Vector2(getCentre(point).x, getCentre(point).y), new Vector2(bottle.getX(), bottle.getY() + bottle.getHeight()), point.getHeight());
                    }
                    if ((curClickIndex == 8 || curClickIndex == 2) && !isPass && check) {
                        isPass = true;
                        Actor bottle = findActor(name[13]);
                        point.clearActions();
                        point.addAction(
                                Actions.sequence(
                                        Actions.rotateBy(90, 0.3f, Interpolation.sineIn),
                                        Actions.moveTo(bottle.getX() - bottle.getHeight() / 2, bottle.getY() + bottle.getHeight() / 2),
                                        Actions.delay(0.3f),
                                        Actions.run(
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        customPass(point);
                                                    }
                                                }
                                        )
                                )
                        );
                    } else {
                        // Any other release snaps both the touch area and the piece back to where
                        // the drag began.
                        res.setPosition(originPos.x, originPos.y);
                        point.setPosition(getCentre(res).x - point.getWidth() / 2, getCentre(res).y - point.getHeight() / 2);
                    }

                }
            });

        }
    }

    private void level_71() {
        Log.d(TAG, "initUi level_71");
        String[] name = {
                "tuceng_33", "tuceng_30", "tuceng_1",
                "tuceng_31", "tuceng_34", "tuceng_35",
                "tuceng_32"
        };

        final Actor bg = findActor(name[0]);
        Vector2 origin = new Vector2(scene.getWidth(), scene.getHeight());
        Vector2 current = new Vector2(origin);

        Actor nextBt = findUiActor("next_level");
        Actor bgBottomActor_Buttom = findActor("bgBottomActor");
        bgBottomActor_Buttom.remove();
        // The bar is moved to the UI layer and placed just above the next-level button, allowing
        // for the viewport's extra height and 30 px.
        bgBottomActor_Buttom.setY(nextBt.getY() + nextBt.getHeight() - bgBottomActor_Buttom.getHeight() + 2 * gameScreen.viewport.getYmore() + 30);
        bgBottomActor_Buttom.setScaleX(gameScreen.viewport.getModScale());
        gameScreen.addUiActor(bgBottomActor_Buttom, "bgBottomActor");
        bgBottomActor_Buttom.toBack();


        Actor beijing = findActor("beijing");
        beijing.setSize(scene.getWidth() * 2, MainGame.height * 2);
        beijing.setPosition(bg.getX() - 100, game.getViewport().getModY() - MainGame.height * 0.5f);

        // The zoom floor is size / MainGame.width. Example: bg 1080 wide on a 720 screen → 360/720
        // = 0.5. The ceiling is 1.
        final float size = bg.getWidth() - MainGame.width;

        for (int i = 0; i < name.length; i++) {
            Actor point = findActor(name[i]);

            if (i == 0 || i == 5) {
                point.setTouchable(Touchable.enabled);
                int curIndex = i;
                point.addListener(new MyActorGestureListener() {
                    @Override
                    public void tap(InputEvent event, float x, float y, int count, int button) {
                        if (curIndex == 0) {
                            disPass(point.getX() + x + (origin.x - current.x), point.getY() + y + (origin.y - current.y));
                        } else {
                            customPass(point.getX() + x - 150 + (origin.x - current.x),
                                    point.getY() + y + 50 + (origin.y - current.y), Var.PASS_DELAY);
                        }
                    }
                });
            } else {
                point.setTouchable(Touchable.disabled);
            }
        }

        isPass = false;

        scene.setOrigin(getCentre(bg).x, getCentre(bg).y);
        scene.setTouchable(Touchable.enabled);

        scene.debug();

        scene.addListener(new MyActorGestureListener() {
            private float originScale;

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                originScale = scene.getScaleX();
            }

            @Override
            public void zoom(InputEvent event, float initialDistance, float distance) {
                scale = originScale * (distance / initialDistance);

                // Scale is always relative to the scale at touchDown, so each pinch continues from
                // the last one.
                if (scale < size / MainGame.width) scale = size / MainGame.width;
                if (scale > 1) scale = 1;
                scene.setScale(scale);
                current.set(scene.getWidth(), scene.getHeight());
            }
        });
    }

    private void level_72() {
        Log.d(TAG, "initUi level_72");
        String[] name = {
                "0", "1", "2", "3", "4", "5",
                "6", "7", "8", "9", "Erase", "OK",
                "juxing_4", "yuanjiaojuxing_4"
        };

        Image[] right = new Image[3];
        for (int i = 0; i < 3; i++) {
            right[i] = new Image(asset.getTexture("atlas/right.png"));
            right[i].setVisible(false);
        }
        addActor(right[0]);
        addActor(right[1]);
        gameScreen.addUiActor(right[2], "rights");
        right[0].setPosition(findActor("8").getX(1), findActor("8").getY(1), 1);
        right[1].setPosition(findActor("9").getX(1), findActor("9").getY(1), 1);
        float y = getCentre(findUiActor("curLevel")).y + gameScreen.viewport.getYmore();
        right[2].setPosition(game.getViewport().getXmore() + 425 - 20, y + game.getViewport().getYmore() - 60);
        right[2].setOrigin(Align.center);
        right[2].setScale(1.5f);

        Actor cursor = findActor(name[12]);
        Actor curLable = findActor(name[13]);

        Actor title = findUiActor("title");
        title.setY(title.getY() + 10);

        setCursor(cursor, true);

        Label num = new Label("", numStyle);
        num.setBounds(curLable.getX() + 50, curLable.getY(), curLable.getWidth() - 50, curLable.getHeight());
        num.setAlignment(Align.left);
        num.setWrap(true);
        num.setFontScale(0.6f);
        num.setTouchable(Touchable.disabled);
        addActor(num, "curNum");

        for (int i = 0; i < 12; i++) {
            Actor point = findActor(name[i]);
            Label label = getLable(0, 0, point, i == 10 || i == 11 ? 37.3f : 44.874f, name[i], Align.center);
            label.setTouchable(Touchable.disabled);
            point.setTouchable(Touchable.enabled);
        }

        Vector2 backUpPos = new Vector2(cursor.getX(), cursor.getY());

        // Indices 12 and 13 fall through to the last branch and act like OK when clicked.
        for (int i = 0; i < name.length; i++) {
            Actor point = findActor(name[i]);
            point.setTouchable(Touchable.enabled);
            int curClickIndex = i;
            point.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    Actor temp_key;
                    if (curClickIndex < 10) {
                        temp_key = findActor(curClickIndex + "");
                        // At most 11 digits are accepted. Extra presses only refresh the label.
                        if (countN < 11) {
                            numText += curClickIndex + "";
                            countN += 1;
                            // The cursor steps half its own width per digit. Example: 4 digits →
                            // backUpPos.x + 2 × width.
                            cursor.setPosition(backUpPos.x + cursor.getWidth() * 0.5f * countN, cursor.getY());
                        }
                        num.setText(numText);
                    } else if (curClickIndex == 10) {
                        temp_key = findActor("Erase");
                        numText = "";
                        countN = 0;
                        num.setText("");
                        cursor.setPosition(backUpPos.x, backUpPos.y);
                    } else {
                        temp_key = findActor("OK");
                        // Only the text "89" passes. A pass also shows the three ticks: two on
                        // keys 8 and 9, and one in the UI layer.
                        if (numText.equals("89")) {
                            customPass(1);
                            for (int j = 0; j < right.length; j++) {
                                right[j].setVisible(true);
                            }
                            temp_key.setTouchable(Touchable.enabled);
                            return;
                        } else {
                            disPass(point);
                        }
                    }
                    temp_key.setTouchable(Touchable.enabled);
                }
            });
        }
    }

    private float scale;

    private void level_73() {
        Log.d(TAG, "initUi level_73");
        final String[] name = {
                "xingzhuang_3", "xingzhuang_3_kaobei", "a", "b", "trap", "zhangaiwu", "zidan", "left", "right", "hose", "zhangaiwu", "tuceng_22", "Panel_1"
        };

        Image right = (Image) findActor(name[7]);
        Image left = (Image) findActor(name[8]);
        left.setVisible(false);

        Actor house = findActor(name[9]);
        Image image = (Image) findActor(name[6]);
        image.setVisible(false);
        Drawable drawable = image.getDrawable();

        Actor vaultStone = findActor(name[5]);

        Actor upVaultStone = new Actor();
        upVaultStone.setBounds(vaultStone.getX() + 5, vaultStone.getY() + vaultStone.getHeight() / 2, vaultStone.getWidth() - 10, vaultStone.getHeight() / 2 - 6);
        addActor(upVaultStone);

        Actor point = findActor(name[12]);

        final MyImage boy = new MyImage().convertType(findActor(name[7]), scene);

        Actor background_water = findActor(name[11]);
        isPass = false;
        flage = false;
        status = true;
        Constant.PLAY_ANIMATION = true;

        Actor tmp_uiActor = findUiActor("title");
        tmp_uiActor.setSize(tmp_uiActor.getWidth() * 0.6f, 40);
        tmp_uiActor.setPosition(game.getViewport().getWorldWidth() / 2 - tmp_uiActor.getWidth() / 2 + gameScreen.viewport.getModX(), tmp_uiActor.getY());
        tmp_uiActor.setTouchable(Touchable.enabled);

        final Actor dragBox = new Actor();
        dragBox.setBounds(tmp_uiActor.getX() + game.getViewport().getModX() + 10, tmp_uiActor.getY() + gameScreen.viewport.getYmore() - 10,
                tmp_uiActor.getWidth() - 40, tmp_uiActor.getHeight());
        dragBox.setTouchable(Touchable.disabled);
        dragBox.toBack();
        addActor(dragBox);

        // Below this line the boy has drowned. Everything below DEATH_POS + 30 also gets the wider
        // 5 px margin against Panel_1.
        final float DEATH_POS = background_water.getY() - 100;

        final Vector2 pos = new Vector2();
        tmp_uiActor.addListener(new MyActorGestureListener() {
            Vector2 p1 = new Vector2();
            Vector2 p2 = new Vector2();

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                pos.set(x, y);
                p1.set(x, y);
                tmp_uiActor.localToParentCoordinates(p1);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                p2.set(x, y);
                tmp_uiActor.localToParentCoordinates(p2);

                // The boy rides the dragged title only while standing on dragBox, and only while
                // the box's top is still at or above DEATH_POS. In the water he is held at the
                // water top minus 5.
                if (jumpAbove(boy, dragBox) && dragBox.getY() + dragBox.getHeight() >= DEATH_POS) {
                    if (Collision.isCollision(boy, background_water, 3)) {
                        boy.setY(background_water.getY() + background_water.getHeight() - 5);
                    } else {
                        boy.setY(boy.getY() + p2.y - p1.y);
                    }
                }
                // p1 and p2 are in the parent's coordinates, so each pan moves the title and
                // dragBox by the same delta and keeps them lined up.
                tmp_uiActor.setPosition(tmp_uiActor.getX() + p2.x - p1.x, tmp_uiActor.getY() + p2.y - p1.y);
                dragBox.setPosition(dragBox.getX() + p2.x - p1.x, dragBox.getY() + p2.y - p1.y);
                p1.set(p2);
            }
        });

        isFind = false;
        forward = true;
        final Vector2 temp = new Vector2();
        boy.toFront();
        Action action = new Action() {
            float x = 0;

            @Override
            public boolean act(float delta) {
                // Returning true ends this Action after the first drowning, so the restart is
                // scheduled only once.
                if (boy.getY() < DEATH_POS) {
                    disPass(boy);
                    addDelay(1, new Runnable() {
                        @Override
                        public void run() {
                            gameScreen.reStart();
                        }
                    });
                    return true;
                }
                // Walking is 2.5 px per frame while a direction button is held. It is clamped to
                // the stage: the right edge stays inside MainGame.width, and x stays above 0.
                if (buttonClick) {
                    x = boy.getX();
                    if (forward) {
                        if (boy.getX() + boy.getWidth() < MainGame.width)
                            boy.setX(x += 2.5f);
                    } else {
                        if (boy.getX() > 0)
                            boy.setX(x -= 2.5f);
                    }
                }

                // While flage is false and the boy is under the stone, past its centre and not
                // past its right edge, the stone drops 10 px per frame onto him.
                if (!flage && boy.getY() < vaultStone.getY() && getCentre(boy).x > getCentre(vaultStone, temp).x
                        && boy.getX() < vaultStone.getX() + vaultStone.getWidth()) {
                    vaultStone.setY(vaultStone.getY() - 10);
                }

                if ((!isPass && Collision.isCollision(vaultStone, boy, 20))
                        || (isPass && Collision.isCollision(boy, vaultStone, 20))) {
                    boy.clearActions();
                    boy.addAction(
                            Actions.sequence(
                                    Actions.delay(
                                            0.3f,
                                            Actions.run(
                                                    new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (vaultStone.getY() < (boy.getY() + boy.getHeight() - 30)) {
                                                                disPass(boy.getX() + boy.getWidth() - 20, getCentre(boy).y);
                                                            } else {
                                                                disPass(getCentre(boy).x + 20, boy.getY() + boy.getHeight());
                                                            }
                                                        }
                                                    }
                                            )
                                    ),
                                    Actions.delay(1),
                                    Actions.run(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    gameScreen.reStart();
                                                }
                                            }
                                    )
                            )
                    );
                }

                //人物自由降落
                if (!jumpAbove(boy, dragBox) && !jumpAbove(boy, upVaultStone) && !Collision.isCollision(boy, house, house.getHeight() / 4)) {
                    // The boy falls unless he stands on dragBox or on the upper part of the stone,
                    // or touches the house. The fall is 5 px per frame, or 3 while walking. At
                    // water level he only sinks once his x + 28 is past the water's right edge,
                    // and that also blocks jumping.
                    if (boy.getY() > background_water.getY() + background_water.getHeight()) {
                        //人物下降
                        if (buttonClick)
                            boy.setY(boy.getY() - 3f);
                        else
                            boy.setY(boy.getY() - 5f);
                    } else if (boy.getX() + 28 >= background_water.getX() + background_water.getWidth()) {
                        //只调整Y值
                        boy.setY(boy.getY() - 3f);
                        jump = true;
                    }
                }

                // In the water, a touch of Panel_1 (within 1 px, or 5 px near DEATH_POS) pushes
                // the boy 5 px right and stops walking.
                if (boy.getY() <= background_water.getY() + background_water.getHeight()) {
                    countN = 1;
                    if (boy.getY() < DEATH_POS + 30) {
                        countN = 5;
                    }
                    if (Collision.isCollision(boy, point, countN)) {
                        boy.setX(boy.getX() + 5);
                        buttonClick = false;
                    }
                }

                if (boy.getY() > background_water.getY() + background_water.getHeight()) {
                    status = true;
                }

                // isFind makes reaching the house pass only once.
                if (!isFind && Collision.isCollision(boy, house, 20)) {
                    isFind = true;
                    customPass(house);
                }

                // isPass follows dragBox. It is true only while the box's y lies strictly between
                // the water's y and the stone's y, and it is rewritten every frame.
                if ((dragBox.getY() > background_water.getY() && dragBox.getY() < vaultStone.getY())
                ) {
                    isPass = true;
                } else isPass = false;


                // flage marks that the boy has been above the stone. It is cleared once he is past
                // its right edge, which lets the stone drop again.
                if (boy.getY() > vaultStone.getY() + vaultStone.getHeight()) {
                    flage = true;
                }

                if (flage && boy.getX() > vaultStone.getX() + vaultStone.getWidth()) {
                    flage = false;
                }

                return false;
            }
        };
        boy.addAction(action);

        final MyImage bullet = new MyImage(drawable);
        bullet.setActEnable(false);
        bullet.getColor().a = 0;
        addActor(bullet);
        // While enabled, a bullet is fired every 0.3 s. Only button 3 enables it, and any button's
        // release disables it.
        bullet.addAction(
                Actions.forever(
                        Actions.sequence(
                                Actions.run(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                getBulles(boy, drawable, forward);
                                            }
                                        }
                                ),
                                Actions.delay(0.3f)
                        )
                )
        );

        final Vector2 originPos = new Vector2(boy.getX(), boy.getY());

        // Buttons 0–3 are left, right, jump and fire, in name order. Each press darkens the button
        // until release.
        for (int i = 0; i < 4; i++) {
            final MyImage pointTest = new MyImage(1.6f, 2).convertType(findActor(name[i]), scene);
            pointTest.setTouchable(Touchable.enabled);
            int curClickIndex = i;
            final MyImage testRef = boy;
            pointTest.addListener(new MyActorGestureListener() {

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    event.getListenerActor().setColor(0.8f, 0.8f, 0.8f, 1);
                    if (!status) return;
                    if (curClickIndex == 3) {
                        getBulles(testRef, drawable, forward);
                    }
                    originPos.x = testRef.getX();
                    if (curClickIndex == 0) {
                        forward = false;
                        buttonClick = true;
                        testRef.setDrawable(left.getDrawable());
                    } else if (curClickIndex == 1) {
                        forward = true;
                        buttonClick = true;
                        testRef.setDrawable(right.getDrawable());
                    } else if (curClickIndex == 2 && !jump) {
                        // jump blocks a new jump for the whole 0.3 s, 340 px rise plus 0.9 s.
                        // Reaching the water's far edge also sets it.
                        jump = true;
                        testRef.addAction(
                                Actions.sequence(
                                        Actions.moveBy(0, 340, 0.3f, Interpolation.smooth),
                                        Actions.delay(0.9f),
                                        Actions.run(
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        jump = false;
                                                    }
                                                })
                                )
                        );
                    } else if (curClickIndex == 3) {
                        bullet.setActEnable(true);
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    event.getListenerActor().setColor(1, 1, 1, 1);
                    bullet.setActEnable(false);
                    if (curClickIndex == 0 || curClickIndex == 1) buttonClick = false;
                }
            });
        }
    }

    //判断人物是否站在该区域的上方
    public boolean jumpAbove(Actor backBoy, Actor vaultStone) {
        // Horizontally, the boy must overlap the area by more than 28 px on each side. Vertically,
        // his bottom must lie strictly between the area's top and 6 px above it. Example: area top
        // at 300 → boy y in (300, 306).
        return backBoy.getX() + 28 < vaultStone.getX() + vaultStone.getWidth() &&
                vaultStone.getX() < backBoy.getX() + backBoy.getWidth() - 28 &&
                backBoy.getY() > vaultStone.getY() + vaultStone.getHeight() &&
                backBoy.getY() < vaultStone.getY() + vaultStone.getHeight() + 6;
    }


    private void level_74() {
        Log.d(TAG, "initUi level_74");
        String[] name = {
                "yuanjiaojuxing_2", "enter__", "ok", "tuceng_20"
        };

        Actor mirror = findActor(name[3]);

        MySpineActor ani = game.animationManager.createSpineActor(25);
        Group btGroup = new Group();
        addActor(btGroup);
        btGroup.addActor(ani);
        btGroup.setScale(0.79f);
        ani.setVisible(false);
        btGroup.setPosition(mirror.getX() + 45, mirror.getY() + 50);

        for (int i = 0; i < 4; i++) {
            Actor point = scene.findActor(name[i]);
            point.setTouchable(Touchable.enabled);
            int curClickIndex = i;
            point.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    Log.d(TAG, "curClikIndex: " + curClickIndex);
                    if (Constant.LOCKON) return;
                    if (curClickIndex == 0 || curClickIndex == 1) {
                        PlatformManager.instance.inputMethod();
                        findActor(name[1]).setVisible(false);
                        getInputText(findActor(name[0]), 1);
                    } else if (curClickIndex == 2) {
                        // Only "319" passes. Actor 3 is the mirror; tapping it fails and shows
                        // enter again.
                        if (Constant.INPUT_TEXT.equals("319")) {
                            customPass(point, 1.8f);
                            mirror.setVisible(false);
                            ani.setVisible(true);
                            ani.setAnimation("animation", false);
                        } else {
                            Constant.INPUT_TEXT = "";
                            setInputText();
                            disPass(point);
                        }
                    } else {
                        disPass(point);
                        findActor(name[1]).setVisible(true);
                    }

                }
            });
        }
    }

    private void level_75() {
        Log.d(TAG, "initUi level_75");
        String[] name = {
                "zu_3", "xingzhuang_23", "yuanjiaojuxing_658_kao"
        };

        final Actor kou = findActor(name[2]);
        Constant.PLAY_ANIMATION = true;

        final Vector2 vector = new Vector2(kou.getX(), kou.getY());

        final MyImage flage = new MyImage(((Image) kou).getDrawable());
        flage.getColor().a = 0;
        addActor(flage, "flage");
        flage.setActEnable(false);
        // While enabled, kou rises 4 px every 0.2 s until it is more than 1/8 of its height above
        // its start. Example: height 160 → it stops after 6 steps (24 px).
        flage.addAction(
                Actions.forever(
                        Actions.sequence(
                                Actions.delay(0.2f),
                                Actions.run(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                if (kou.getY() - vector.y > kou.getHeight() / 8) {
                                                    flage.setActEnable(false);
                                                } else {
                                                    kou.setPosition(kou.getX(), kou.getY() + 4);
                                                }
                                            }
                                        }
                                )
                        )
                )
        );

        for (int i = 0; i < 2; i++) {
            final Vector2 pos = new Vector2();
            final Actor point = findActor(name[i]);
            point.setTouchable(Touchable.enabled);
            int curClickIndex = i;
            // These arguments match the libGDX gesture listener's half tap square size, tap
            // interval, long press duration and max fling delay, so a hold of 1 s counts as a long
            // press.
            point.addListener(new MyActorGestureListener(20, 0.4f, 1, 0.15f) {
                @Override
                public void setEnableLongPress(boolean enableLongPress) {
                    // Long press is kept on whatever value is passed in, since longPress drives
                    // the lift.
                    super.setEnableLongPress(true);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    flage.setActEnable(false);
                    // Releasing actor 1 passes once kou is more than 1/16 of its height above its
                    // start. Example: height 160 → more than 10 px, i.e. at least 3 steps.
                    if (curClickIndex == 1 && kou.getY() - vector.y > kou.getHeight() / 16) {
                        customPass(findActor(name[1]));
                    } else {
                        if (curClickIndex == 1) pos.set(kou.getX(), kou.getY());
                        disPass(point);
                    }
                }

                @Override
                public boolean longPress(Actor actor, float x, float y) {
                    flage.setActEnable(true);
                    return super.longPress(actor, x, y);
                }
            });
        }

        Actor point_0 = findActor(name[0]);
        // The long-press listener added above is removed from name 0. That actor only opens a
        // rewarded video.
        point_0.clearListeners();
        addButtonListener(point_0, new Runnable() {
            @Override
            public void run() {
                //调用视频广告
                PlatformManager.instance.showRewardedVideoAds();
            }
        });
    }

    private void level_76() {
        Log.d(TAG, "initUi level_76");
        String[] name = {
                "start", "stop", "yuanjiaojuxing_2", "tuceng_17", "tuceng_16"
        };

        float[] time = new float[12];
        Arrays.fill(time, 0.5f);
        // One step in twelve is short. After each 30° step countN moves to the next slot, and
        // time[countN] is the wait before the following step. Slot 5 waits 0.2 s, the others 0.5
        // s.
        time[5] = 0.2f;

        countN = 0;
        findActor(name[1]).setVisible(false);
        final Actor needle = findActor(name[3]);

        final MyImage clock = new MyImage().convertType(needle, scene);
        clock.setRotation(-134);
        clock.setActEnable(false);
        startGame = false;

        Runnable task = new Runnable() {
            @Override
            public void run() {
                // task runs every frame through forever(run). isAdd keeps only one delayed step
                // pending at a time; it is cleared when that step fires.
                if (!isAdd) {
                    clock.clearActions();
                    clock.addAction(
                            Actions.sequence(
                                    Actions.delay(time[countN]),
                                    Actions.run(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Starting at −134 and turning −30 per step, the
                                                    // needle reaches −3014 after 96 steps and is then
                                                    // put back to −134 before the next step.
                                                    if (clock.getRotation() <= -3014)
                                                        clock.setRotation(-134);
                                                    clock.setRotation(clock.getRotation() - 30);
                                                    // countN cycles 0..11, matching the twelve entries
                                                    // of time.
                                                    if (countN >= 11) countN = 0;
                                                    else countN++;
                                                    isAdd = false;
                                                    Log.d(TAG, "旋转度数为: " + clock.getRotation() + " " + time[countN] + " countN:" +countN);
                                                }
                                            }
                                    )
                            )
                    );
                    isAdd = true;
                }
            }
        };
        timer.clearActions();
        // The 0.2 s delay only postpones when the ticking begins. Until the button is pressed the
        // clock's actions are held by setActEnable(false).
        timer.addAction(Actions.delay(0.2f, Actions.forever(Actions.run(task))));

        final Image start = (Image) findActor(name[0]);
        final Image stop = (Image) findActor(name[1]);

        final MyImage startButton = new MyImage().convertType(start, scene);
        startButton.setTouchable(Touchable.disabled);

        addButtonListener(findActor(name[2]), new Runnable() {
            @Override
            public void run() {
                if (!clock.getActEnable()) {
                    clock.setActEnable(true);
                    startButton.setBounds(stop.getX(), stop.getY(), stop.getWidth(), stop.getHeight());
                    startButton.setDrawable(stop.getDrawable());
                    startGame = true;
                } else {
                    clock.setActEnable(false);
                    startButton.setBounds(start.getX(), start.getY(), start.getWidth(), start.getHeight());
                    startButton.setDrawable(start.getDrawable());
                    startGame = false;
                }

                // This is checked on every press, start or stop. It passes when countN is 5, the
                // slot of the short 0.2 s wait.
                if (countN == 5) {
                    customPass(stop);
                }
            }
        });
    }

    private void level_77() {
        Log.d(TAG, "initUi level_77");
        String[] name = {
                "87", "90", "92", "100"
        };

        Actor hour = findActor("10cm");
        MySpineActor ani = game.animationManager.createSpineActor(26);
        addActor(ani);
        ani.setVisible(false);
        ani.setPosition(hour.getX(), hour.getY());

        isAddScale = true;

        for (int i = 0; i < name.length; i++) {
            Actor point = findActor(name[i]);
            point.setTouchable(Touchable.enabled);
            int curClickIndex = i;
            point.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (Constant.LOCKON) return;
                    // Only the third option passes. It hides all four before the animation plays.
                    if (curClickIndex == 2) {
                        for (int j = 0; j < name.length; j++) {
                            findActor(name[j]).setVisible(false);
                        }
                        customPass(point, 3.5f);
                        ani.setAnimation("animation", false);
                        ani.setVisible(true);
                    } else {
                        disPass(point);
                    }
                }
            });
        }
    }

    private void level_78() {
        Log.d(TAG, "initUi level_78");
        String[] name = {
                "zu_80", "zu_81", "zu_79", "zu_83", "tuceng_10", "tuceng_12", "tuceng_11", "tuceng_10_kaobei"
        };

        for (int i = 0; i < 8; i++) {

            final Actor point_role = findActor(name[i]);
            Vector2 bllod = i == 0 ? new Vector2(2f, 1.3f) : new Vector2(1.3f, 1.3f);
            final MyImage role = new MyImage(bllod).convertType(point_role, scene);
            // Roles 4–7 start hidden; their images are used as the swapped-in drawables.
            if (i > 3) role.setVisible(false);

            final Vector2 pos = new Vector2();

            role.setTouchable(Touchable.enabled);
            int curClickIndex = i;
            role.addListener(new MyActorGestureListener() {

                int temIndex;
                float offX, offY;
                float distance;

                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    // Tapping role 3 passes only after roles 0 and 3 have both been swapped. ispan
                    // is a field, so it keeps those flags.
                    if (curClickIndex == 3 && ispan[0] && ispan[1]) {
                        customPass(point_role);
                    } else {
                        disPass(role);
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    pos.set(x, y);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    Log.d(TAG, "curClikIndex: " + curClickIndex + "当前的name: " + point_role.getName());
                    offX = Math.abs(x - pos.x);
                    offY = Math.abs(y - pos.y);
                    distance = role.getWidth() / 2;
                    // A drag longer than half the role's width in either axis swaps in the image
                    // of the role four places on (0→4, 1→5, 2→6, 3→7).
                    if (offX > distance || offY > distance) {
                        temIndex = curClickIndex;

                        if (curClickIndex == 0) {
                            temIndex = 4;
                            ispan[0] = true;
                        } else if (curClickIndex == 1) {
                            temIndex = 5;
                        } else if (curClickIndex == 2) {
                            temIndex = 6;
                        } else if (curClickIndex == 3) {
                            temIndex = 7;
                            ispan[1] = true;
                        }

                        role.setDrawable(((Image) findActor(name[temIndex])).getDrawable());
                    }
                }
            });
        }
    }

    private void level_79() {
        Log.d(TAG, "initUi level_79");
        String[] name = {
                "tuceng_4", "tuceng_5"
        };

        for (int i = 0; i < 2; i++) {
            Actor point = findActor(name[i]);
            point.setTouchable(Touchable.enabled);
            point.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    disPass(point.getX() + x, point.getY() + y);
                }
            });
        }

        Actor point = findActor(name[0]);

        final Vector2 centre = new Vector2(getCentre(point).x, getCentre(point).y);

        final Actor actorBg = new Actor();
        actorBg.setSize(point.getHeight() * 2, point.getHeight() * 2);
        actorBg.setPosition(getCentre(point).x - actorBg.getWidth() / 2, getCentre(point).y - actorBg.getHeight() / 2);
        addActor(actorBg, "actorBg");
        actorBg.setTouchable(Touchable.enabled);
        actorBg.setOrigin(centre.x, centre.y);
        actorBg.addListener(new ClickListener() {
            Vector2 pos = new Vector2();
            Vector2 v1;
            Vector2 v2;
            float angle;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                pos.set(x, y);
                isPass = true;
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                v1 = new Vector2(centre).sub(pos);
                v2 = new Vector2(centre).sub(x, y);
                // v1.sub(v2) works out to (touch − touchDown point), so the angle is the direction
                // of the drag itself, not a position around the centre. Angles run
                // counter-clockwise from +x in degrees: dragging straight up gives 90, straight
                // down 270.
                angle = v1.sub(v2).angle();
                point.setRotation(angle);
                super.touchDragged(event, x, y, pointer);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Two bands pass: 70–105 (a mostly upward drag) or 255–285 (a mostly downward
                // drag). angle keeps its last value, so a release with no drag at all is judged on
                // the previous gesture's angle (0 on the first touch).
                if ((angle > 255 && angle < 285) || (angle > 70 && angle < 105)) {
                    customPass(point);
                } else {
                    disPass(point.getX() + x, point.getY() + y);
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });
    }

    private void level_80() {
        Var.ADS_Num = 0;
        Log.d(TAG, "initUi level_80");
        String[] name = {
                "yuanjiaojuxing_1", "tuoyuan_1", "tuceng_39", "tuceng_37", "tuceng_38", "tuceng_40"
        };

        Constant.CUR_BOX2D_PATH = "level_61_80/level_80/";
        WorldData worldData = JsonLoader.load("level_80.json");
        PlistAtlas textureAtlas = asset.assetManager.get("atlas/ui/csi/levels/level_61_80/level_80.plist");
        JsonLoader.loadImages(worldData, textureAtlas);

        world = new World(worldData.getGravity(), false);
        boxLoader = new Box2dLoader();
        boxLoader.load(world, worldData, new Vector2(0, 0), 0);
        bodies.addAll(boxLoader.getBodies());

        loadImages(worldData);
        Constant.PAUSE_WORLD = false;
        velocityIterations = worldData.velocityIterations;
        positionIterations = worldData.positionIterations;
        for (int i = 0; i < bodies.size; i++) {
            // Body 2 is the small ball under the player's finger. Everything else starts static,
            // so the scene stays still until the first touch.
            if (i != 2) bodies.get(i).setType(BodyDef.BodyType.StaticBody);
        }

        final Body samllBall = bodies.get(2);

        final MyImage centreBall = new MyImage(2, 2).convertType(findActor(name[5]), scene);
        Actor bgActor = findActor(name[0]);
        centreBall.setScale(1.1f);
        centreBall.setPosition(centreBall.getX() + 6, centreBall.getY() - centreBall.getHeight() * 0.2f);

        Label label = FontManage.Instance().getLabel(0, 0, "00:15:00");
        label.setFontScale(0.5694444f * 1f, 0.5694444f * 1f);
        label.setSize(MainGame.width - 20, 60);
        label.setPosition(0, getCentre(centreBall).y + bgActor.getHeight() / 2 + label.getHeight() / 2);
        label.setAlignment(Align.center);
        label.setTouchable(Touchable.disabled);
        label.setWrap(true);
        addActor(label, "timeLabel");
        label.toFront();

        final MySpineGroup faskClick = gameScreen.animationManager.createSpineGroup(3);
        faskClick.setPosition(getCentre(centreBall).x, getCentre(centreBall).y);
        faskClick.setAnimation("3", true);
        addActor(faskClick, "faskClick");

        final Label timeLabel = label;
        boxCheck = true;
        isPass = false;
        world.setContactListener(new ContactListener() {
            @Override
            public void beginContact(Contact contact) {
                // The first contact of any fixture with the small ball loses the level. The isPass
                // guard makes sure disPass and the 0.3 s restart are scheduled only once, even
                // though Box2D reports many contacts.
                if (contact.getFixtureA().getBody() == samllBall || contact.getFixtureB().getBody() == samllBall) {
                    if (!isPass) {
                        isPass = true;
                        disPass(centreBall);
                        Actor res = new Actor();
                        addActor(res);
                        res.addAction(
                                Actions.delay(
                                        0.3f,
                                        Actions.run(
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        gameScreen.reStart();
                                                    }
                                                }
                                        )
                                )
                        );
                    }
                }
            }

            @Override
            public void endContact(Contact contact) {

            }

            @Override
            public void preSolve(Contact contact, Manifold oldManifold) {

            }

            @Override
            public void postSolve(Contact contact, ContactImpulse impulse) {

            }

            public void beginParticleBodyContact(ParticleSystem particleSystem, ParticleBodyContact particleBodyContact) {

            }

            public void endParticleBodyContact(Fixture fixture, ParticleSystem particleSystem, int index) {

            }

            public void beginParticleContact(ParticleSystem particleSystem, ParticleContact particleContact) {

            }

            public void endParticleContact(ParticleSystem particleSystem, int indexA, int indexB) {

            }
        });

        //粗略的计时器
        reTotalTime = 0;
        Gdx.app.log("debug", seconds + "");
        MyImage timerActor = new MyImage();
        addActor(timerActor);

        timerActor.addAction(
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        // The count comes from System.currentTimeMillis(), not from delta.
                        // Skipping frames here only stops the label and the end check; the elapsed
                        // time still grows.
                        if (Constant.PAUSE_WORLD) return false;
                        if (isStart) {
                            // totalTime is in hundredths of a second. Example: 2350 ms after the
                            // first touch, with reTotalTime 0, totalTime = 235.
                            totalTime = (System.currentTimeMillis() - currentTime) / 10 + reTotalTime;
                            // The whole seconds left. With seconds = 14 and totalTime = 235: 14 −
                            // 2 = 12. The label starts at "00:15:00" and first shows "00:13:99" or
                            // less once counting starts.
                            remainTime = seconds - (totalTime / 100);
                            // The hundredths field counts down from 99. For totalTime = 235 it is
                            // 99 − 35 = 64, so the label reads "00:12:64".
                            remainMsTime = 99 - totalTime % 100;
                            timeLabel.setText(String.format("%02d:%02d:%02d", 0, remainTime, remainMsTime));

                            // This is reached once totalTime ≥ 1400, i.e. after 14 s. Returning
                            // true ends this Action, so the pass and the freezing of the bodies
                            // happen once.
                            if (remainTime <= 0) {
                                timeLabel.setText(String.format("%02d:%02d:%02d", 0, 0, 0));
                                customPass(centreBall);
                                for (Body body : bodies) {
                                    body.setType(BodyDef.BodyType.StaticBody);
                                }
                                return true;
                            }
                        }

                        return false;
                    }
                }
        );

        for (int i = 0; i < name.length; i++) {
            if (i == 0 || i == 5) {
                if (i == 0) findActor(name[i]).getColor().a = 0;
                centreBall.setTouchable(Touchable.enabled);
                final Vector2 pos = new Vector2();
                centreBall.addListener(new ClickListener() {
                    float offX, offY;

                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        faskClick.setVisible(false);
                        if (!isStart) {
                            samllBall.setAwake(true);
                            for (int j = 0; j < bodies.size; j++) {
                                // Bodies 2 and 5 stay as they are. All the others become dynamic
                                // on the first touch, and isStart keeps this from running again.
                                if (j != 2 && j != 5) {
                                    bodies.get(j).setType(BodyDef.BodyType.DynamicBody);
                                }
                            }
                            isStart = true;
                            timer.clearActions();
                            // Ten one-second ticks. Each one nudges every body's velocity by
                            // (−0.1, +0.7) or (+0.7, −0.1) at random, and raises its first
                            // fixture's restitution by 0.03, so by the tenth tick it is 0.3 above
                            // the loaded value.
                            timer.addAction(
                                    Actions.repeat(
                                            10,
                                            Actions.sequence(
                                                    Actions.delay(1),
                                                    Actions.run(
                                                            new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    Vector2 vector = new Vector2();
                                                                    for (Body body : bodies) {
                                                                        vector.set(body.getLinearVelocity());
                                                                        boolean d = MathUtils.random() > 0.5f;
                                                                        if (d) {
                                                                            vector.x -= 0.1f;
                                                                            vector.y += 0.7f;
                                                                        } else {
                                                                            vector.x += 0.7f;
                                                                            vector.y -= 0.1f;
                                                                        }
                                                                        body.setLinearVelocity(vector);
                                                                        // Only fixture 0 of each body is changed. A body
                                                                        // with no fixtures would fail on get(0).
                                                                        float restitution = body.getFixtureList().get(0).getRestitution();
                                                                        body.getFixtureList().get(0).setRestitution(restitution += 0.03f);
                                                                    }
                                                                }
                                                            }
                                                    )
                                            )
                                    )
                            );
                            currentTime = System.currentTimeMillis();
                        }
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // Making the small ball static on release leaves it where the finger
                        // lifted, so gravity and collisions cannot push it.
                        samllBall.setType(BodyDef.BodyType.StaticBody);
                    }

                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        // pos is never set and stays (0,0). So x + getX() is the stage-space touch
                        // point, and subtracting half the size puts the ball's centre under the
                        // finger.
                        offX = x - pos.x + centreBall.getX() - centreBall.getWidth() / 2;
                        offY = y - pos.y + centreBall.getY() - centreBall.getHeight() / 2;
                        centreBall.setPosition(offX, offY);
                        // Stage coordinates are divided by 80 to get world units, after shifting
                        // by 0.75 × width and 1.18 × height. Example: offX 400 with width 80 gives
                        // (400 − 60) / 80 = 4.25.
                        samllBall.setTransform((offX - centreBall.getWidth() * 0.75f) / 80f,
                                (offY - centreBall.getHeight() * 1.18f) / 80f, 0);
                    }
                });
            } else {
                // Only names 0 and 5 take part. Name 0 is made transparent, the rest are hidden.
                findActor(name[i]).setVisible(false);
            }
        }
    }
}
