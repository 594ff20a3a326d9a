/*
 * Builds and wires the level screen. setScence clamps the current level, rebuilds the shared bar
 * layout and the level's own scene, positions them with viewport offsets, and derives the playable
 * GameArea between the top bar and a bottom border. uiAddListener then attaches settings, restart,
 * skip, hint and background-tap handlers to actors in that layout, so it needs the group that
 * setScence built. initBarBg redraws the hint counter from Var.START_NUM and the level's hint
 * status; it runs on scene build, after a hint and when a star animation finishes.
 */
package com.dalsadex.braincrack.screen;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.actor.TextureActor;
import com.dalsadex.braincrack.ads.PlatformManager;
import com.dalsadex.braincrack.asset.FontManage;
import com.dalsadex.braincrack.asset.LevelDataLoader;
import com.dalsadex.braincrack.asset.MusicAsset;
import com.dalsadex.braincrack.asset.SettingData;
import com.dalsadex.braincrack.brain.ButtonListener;
import com.dalsadex.braincrack.brain.GaussianBlurGroup;
import com.dalsadex.braincrack.dialog.DialogAdsNew;
import com.dalsadex.braincrack.dialog.DialogHint;
import com.dalsadex.braincrack.dialog.DialogSetting;
import com.dalsadex.braincrack.dialog.DialogSkipNew;
import com.dalsadex.braincrack.levels.LevelManager;
import com.dalsadex.braincrack.spine.AnimationManager;
import com.dalsadex.braincrack.spine.MySpineGroup;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Flurry;
import com.dalsadex.braincrack.utils.GameArea;
import com.dalsadex.braincrack.utils.Log;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.AnimationState;
import com.qs.ui.ManagerUIEditor;

public class GameScreenNew  extends GameScreen {

	public GameScreenNew(MainGame g) {
		super(g);
	}

	/**
	 * Can run again for a new level, because it clears uiGroup and detaches the previous group and
	 * scene before rebuilding. In debug mode, CUR_LEVEL_DEBUG replaces the level after the clamp.
	 */
	public void setScence() {

		// Keeps the level in 1..LEVEL_COUNT; for example 0 becomes 1 and LEVEL_COUNT+5 becomes
		// LEVEL_COUNT.
		Var.CUR_LEVEL = MathUtils.clamp(Var.CUR_LEVEL,1,Var.LEVEL_COUNT);

		if(uiGroup != null) uiGroup.clearChildren();
		if(group != null){
			group.remove();
			group = null;
		}

		if(Constant.DEBUG_MODE){
			Var.CUR_LEVEL=Var.CUR_LEVEL_DEBUG;
		}
		asset.loadCurLevel();

		//增加level的背景
		group = ((ManagerUIEditor) asset.assetManager
				.get("atlas/ui/csd/mainGameNew.json")).createGroup();

		Actor levelTextBg = getUiActor(group, "level_text_bg");
		Actor titleTextBg = getUiActor(group, "title_text_bg");

		// Called only so that getUiActor makes bgBar touchable; the result is not kept.
		getUiActor(group, "bgBar");

		Actor bgButtonActor = getUiActor(group, "bgButton");
        // Each bottom control is offset vertically by 1.8 times the viewport's Y margin through
        // setDownActorPosition.
        setDownActorPosition(bgButtonActor);
        Actor nextLevelActor = getUiActor(group, "next_level");
        setDownActorPosition(nextLevelActor);

        Actor skbg18Actor = getUiActor(group,"skbg_18");//skip
        setDownActorPosition(skbg18Actor);

        Actor hintActor = getUiActor(group, "hint");
        setDownActorPosition(hintActor);

        Actor startCountBgActor = getUiActor(group, "start_count_bg");
        setDownActorPosition(startCountBgActor);

		initBarBg(group);

		// When the level's hint status is true, the hint button pulses between 0.9 and 1.1 scale
		// forever, 0.5 s per half.
		if (SettingData.getHintStatus(Var.CUR_LEVEL)) {
            hintActor.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.5f),
                    Actions.scaleTo(1.1f, 1.1f, 0.5f))));
		}



		uiGroup.addActor(group);
		Label labelCurrLevel = FontManage.Instance(). getLabel(2, Align.center, levelTextBg, 69.87f, "Level " + Var.CUR_LEVEL,1);


        // RGB is given as 0-255 over 255; for example 221/255 is about 0.867 for green.
        labelCurrLevel.setColor(255 / 255f, 221 / 255f, 117 / 255f, 1f);
		labelCurrLevel.setTouchable(Touchable.disabled);
		labelCurrLevel.setName("curLevel");

		// The bar group sits at the X margin and twice the Y margin, while the level scene below
		// uses a single Y margin.
		group.setPosition(viewport.getXmore(),viewport.getYmore()*2);
		group.addActor(labelCurrLevel);

		//加入title
		String s = LevelDataLoader.getLevelData(
				asset.loadMap(Var.CUR_LEVEL)).titleQues
				.replace("#", "\n");
		// Title text and size come from the mapped level's data. A '#' in the text marks a line
		// break, and titleSize is parsed from text, so a non-numeric value throws
		// NumberFormatException.
		float labelTitleSize =Float.parseFloat(LevelDataLoader.getLevelData(
				MainGame.getAsset().loadMap(Var.CUR_LEVEL)).titleSize);
		// Titles use alignment value 0 except map 36, which uses Align.center.
		int align1=0;
		if(asset.loadMap(Var.CUR_LEVEL)==36) {
			align1 = (Align.center);
		}

		Label labelTitle = FontManage.Instance().getLabel(0, align1,
				titleTextBg, labelTitleSize, s,1);

		// Insets the title by 10 on each side: x moves right by 10 and the width shrinks by 20.
		labelTitle.setBounds(labelTitle.getX() + 10, labelTitle.getY(), labelTitle.getWidth() - 20, labelTitle.getHeight());
		labelTitle.setName("title");
		group.addActor(labelTitle);

        if(scene!=null) {
            scene.remove();
            scene = null;
        }
		//加载新scene
		int mapid=asset.loadMap(Var.CUR_LEVEL);
		// Scenes sit in folders of 20 map ids each. For example map 45 gives index (45-1)/20 = 2,
		// so the path is levels/<levelGroup[2]>/level_45.json.
		String filename = "atlas/ui/csd/levels/"
				+ LevelManager.levelGroup[(mapid - 1) / 20] + "/level_"
				+ mapid + ".json";

		// If the scene file is not loaded, the scene, initUI, star refresh, bottom actors and
		// GameArea are all skipped for this call, while banner ads and levelTime still run.
		if (asset.assetManager.isLoaded(filename)) {
			Group tmpGroup = ((ManagerUIEditor) asset.assetManager
					.get(filename)).createGroup();

            scene = new GaussianBlurGroup((int)stage.getWidth(), (int)stage.getHeight());
			tmpGroup.setName("tmpgroup");
			scene.addActor(tmpGroup);
			// ************************************************  Flurry
			if (!SettingData.getEnterGameStatus(Var.CUR_LEVEL)) {
				Flurry.enterGame(Var.CUR_LEVEL);
				SettingData.setEnterGameStatus(Var.CUR_LEVEL);
			}
			SettingData.addEnterGameLevelTimes(Var.CUR_LEVEL);
			if (SettingData.getEnterGameLevelTimes(Var.CUR_LEVEL) == 2) {
				Flurry.Play_2Times(Var.CUR_LEVEL + "");
			} else if (SettingData.getEnterGameLevelTimes(Var.CUR_LEVEL) >= 3) {
				Flurry.Play_3Times(Var.CUR_LEVEL + "");

			}


			scene.setPosition(viewport.getXmore(), viewport.getYmore());
         	uiGroup.setPosition(0, 0);
            uiGroup.addActor(scene);

            initUI();

            // PASS_SHOW_VIDEO skips one star refresh and is cleared here, so the next build
            // refreshes normally.
            if(!Constant.PASS_SHOW_VIDEO){
                flushStart();
            }else{
                Constant.PASS_SHOW_VIDEO = false;
            }


            // The layout's bgButton is replaced by a hidden baiDiRegion TextureActor, placed from
            // next_level's top edge, stretched by getModScale and sent to the back. The removed
            // original's geometry is still read for the bottom border below.
            Actor bgBottomActor = group.findActor("bgButton");
				bgBottomActor.setVisible(false);
				TextureActor bottomActor = new TextureActor(MainGame.getAsset().baiDiRegion);
                bottomActor.setVisible(false);
				bottomActor.setBounds(viewport.getModX() - 33, viewport.getYmore() + nextLevelActor.getY() + nextLevelActor.getHeight() - bgBottomActor.getHeight() + 36,
                        bgBottomActor.getWidth(),bgBottomActor.getHeight());
                bottomActor.setScaleX(viewport.getModScale());

				bgBottomActor.remove();

				addActor(bottomActor, "bgBottomActor");
                bottomActor.toBack();
				bottomActor.setTouchable(Touchable.enabled);

				Gdx.app.log("yxktest", "" + asset.loadMap(60));

				Gdx.app.log("yxktest", "" + asset.loadMap(36));
            // If the scene has a gameBg, it is registered by name and pushed behind everything.
            Actor gameBgActor = findActor("gameBg");

			if(gameBgActor != null) {
                addActor(gameBgActor, "gameBg");
				gameBgActor.toBack();
			}

				// Invisible marker 145 units below bgButton's old position; its top edge becomes
				// the bottom of the game area.
				Actor bottomBorderActor = new Actor();
				bottomBorderActor.setBounds(bgBottomActor.getX() , bgBottomActor.getY() - 145f,
						bgBottomActor.getWidth(),bgBottomActor.getHeight());
            bottomBorderActor.setScaleX(viewport.getModScale());
				addActor(bottomBorderActor, "bottomBorder");//下边界



			// Top is screen height minus the bar height, bottom is the border's top edge, left is
			// the X offset and right is the width plus the X margin. For example, height 1280, bar
			// 120, border y 40 and height 100 give top 1160 and bottom 140.
			Actor top = findUiActor("bgBar");
			float topY =  top.getHeight();
			// 游戏区
			gameArea = new GameArea(MainGame.height - topY, //上边
					bottomBorderActor.getY() + bottomBorderActor.getHeight(),//下边
					viewport.getModX(), //左边
					MainGame.width + viewport.getXmore());//右边
        }

		PlatformManager.instance.showBannerAds();

        // Marks the start of play in epoch milliseconds.
        levelTime = System.currentTimeMillis();

	}


	/**
	 * The name must exist in the group, since the result is used without a null check; setPosition
	 * re-applies the same coordinates.
	 */
	private Actor getUiActor(Group group, String name) {
		Actor actor = group.findActor(name);
		actor.setTouchable(Touchable.enabled);
		actor.setPosition(actor.getX() , actor.getY());
		return actor;
	}

	/**
	 * UI下移
	 * @param actor
	 */
	private void setDownActorPosition(Actor actor) {
		// For example, a ModY of 50 moves the actor by 90.
		actor.setY(actor.getY() + viewport.getModY() * 1.8f);
	}

	/**
	 * Adds the full-viewport tap catcher "beijing", which reaches 50 units past each edge and sits
	 * at the back; uiAddListener later attaches the tap effect to it. Also adds the hidden
	 * "clikActor" spine that the tap shows.
	 */
	private void initUI() {

		if(group != null){
			group.toFront();
		}

		Actor targetActor = new Actor();
		targetActor.setBounds(game.getViewport().getModX() + -50f,
                game.getViewport().getModY() + -50f,
                game.getViewport().getWorldWidth() + 100f,
                game.getViewport().getWorldHeight() + 100f);
		addActor(targetActor, "beijing");
		targetActor.toBack();
		// Drops any actions and listeners on the new actor before uiAddListener adds its own.
		targetActor.clear();

		//点击动画
		MySpineGroup mySpineGroup = animationManager.createSpineGroup(2);
		mySpineGroup.setVisible(false);
		mySpineGroup.setScale(1.7f,1.7f);

        group.addActor(mySpineGroup);
        mySpineGroup.toFront();
        mySpineGroup.setName("clikActor");

	}

	/**
	 * Listeners already on the layout buttons are cleared first, so repeated calls replace their
	 * handlers.
	 */
	@Override
	public void uiAddListener() {
		Actor shezhiActor = getUiActor(group, "shezhi");
		shezhiActor.clearListeners();
		shezhiActor.addListener(new ButtonListener() {
			@Override
			public void clicked(InputEvent inputEvent, float x, float y) {
				showDialog(DialogSetting.class);
			}
		});
		
		// 重新开始
		Actor reStart = getUiActor(group, "reStart");
		reStart.clearListeners();
		reStart.addListener(new ButtonListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
                // Only pointer 0 restarts, so a tap by a second finger does nothing.
                if (event.getPointer() == 0) {
                    if(Constant.LOCKON)
                        return;
					event.getListenerActor().getActions().clear();
                    Log.d(TAG, "call restart");
                    Flurry.Refresh_pressed("" + Var.CUR_LEVEL);
                    reStart();
					
                }
			}
		});


        // Skip and hint each get a new invisible hit area 100 units wider than the button at the
        // same origin, so taps just right of the button still count.
        Actor nextLevel = getUiActor(group,"next_level");
        Actor nextLevelArea = new Actor();
        nextLevelArea.setSize(nextLevel.getWidth() + 100, nextLevel.getHeight());
        nextLevelArea.setPosition(nextLevel.getX(),nextLevel.getY());
        group.addActor(nextLevelArea);

        nextLevelArea.clearListeners();
        nextLevelArea.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(Constant.LOCKON)
                    return;

				if(getPressedPointer() >= 1)
					return;

                event.getListenerActor().getActions().clear();

                maskActor.setTouchable(true);
                showDialog(DialogSkipNew.class);

            }

        });
		
		// 提示
        Actor hintActor = getUiActor(group, "hint");
        Actor hintAreaActor = new Actor();
        hintAreaActor.setSize(hintActor.getWidth() + 100, hintActor.getHeight());
        hintAreaActor.setPosition(hintActor.getX(),hintActor.getY());
        group.addActor(hintAreaActor);

        hintAreaActor.clearListeners();

        hintAreaActor.addListener(new ButtonListener(false) {

			public void clicked(InputEvent event,float x,float y){

				if(getPressedPointer() >= 1)
					return;

				event.getListenerActor().getActions().clear();

				clickHint();

            }
		});
		

		// A tap plays the click spine at the tap point, shifted by the viewport offsets and by -50
		// on each axis, and plays sound 4.
		Actor bgBottomActor = findActor("beijing",Touchable.enabled);//beijing
		bgBottomActor.clearListeners();
		bgBottomActor.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (Constant.LOCKON)
					return;

				MySpineGroup spine = (MySpineGroup) findUiActor("clikActor");
				spine.toFront();
				spine.setAnimation("animation", false);
				spine.setVisible(true);
				spine.setPosition(x + viewport.getModX() -50, y + viewport.getModY()*2 -50);
				MusicAsset.Instance().getSound(4);
			}
		});

	}

	/**
	 * 点击提示
	 */
	public void clickHint() {
		if(Constant.LOCKON)
			return;

		Log.d(TAG, "call hintActor");

		maskActor.setTouchable(true);

		int sound = 1;
		if (Var.START_NUM < 1 && !SettingData.getHintStatus(Var.CUR_LEVEL)) {
			sound = 0;
			showDialog(DialogAdsNew.class);
		} else {
			showDialog(DialogHint.class);

			Actor star = group.findActor("startCoun");
			if (star != null) {
				star.setVisible(false);
			}

			initBarBg(group);

			if (SettingData.getHintStatus(Var.CUR_LEVEL)) {
				Actor hint =  (group.findActor("hint"));
				hint.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.5f),
						Actions.scaleTo(1.1f, 1.1f, 0.5f))));
			}
		}

		MusicAsset.Instance().getSound(sound);
	}

	@Override
    protected void initBarBg(Group group) {
        int count = Var.START_NUM;
        viewport.getXmore();
        float startX = viewport.getModX() - 3;

        // While PASS_SHOW_VIDEO is set on any level below the last, the shown count is one lower;
        // for example START_NUM 3 shows 2.
        if (Constant.PASS_SHOW_VIDEO && Var.CUR_LEVEL < Var.LEVEL_COUNT) {
            count = Var.START_NUM - 1;
        }

        Actor bgBarActor = group.findActor("bgBar");
        bgBarActor.setVisible(false);
        bgBarActor.setPosition(startX - 30f, bgBarActor.getY() + 0);
        bgBarActor.setScaleX(viewport.getModScale());
        bgBarActor.toBack();

		Actor adziActor = group.findActor("adzi_20");
		adziActor.setVisible(false);

		Actor htActor = group.findActor("ht_21");
		htActor.setVisible(false);

        Actor startCoun = group.findActor("startCoun");
        if(startCoun != null) {
			startCoun.remove();
		}

        if(count <= 0){
			adziActor.setVisible(true);
        } else{
            if(SettingData.getHintStatus(Var.CUR_LEVEL)) {
				htActor.setVisible(true);
			} else {
				Label labelHintLevelNum = FontManage.Instance().getLabel(0,
						0, group.findActor("start_count_bg"), 29f, count + "",
						Align.center);
				Actor startCountBgActor = group.findActor("start_count_bg");

				labelHintLevelNum.setPosition(startCountBgActor.getX(Align.center), startCountBgActor.getY(Align.center) + 5f, Align.center); //HINT当前关卡的剩余数量
				labelHintLevelNum.setTouchable(Touchable.disabled);
				labelHintLevelNum.setName("startCoun");
				group.addActor(labelHintLevelNum);
				labelHintLevelNum.toFront();
			}
        }

    }


	/**
	 * Unlike the base version, it reacts on any screen. Each numbered animation end pulses the
	 * hint button and rebuilds the counter on group before it hides the stars and refreshes the
	 * count.
	 */
	@Override
	public MySpineGroup initStar() {
		stars = AnimationManager.Instance().createSpineGroup(4);
		stars.setPosition(viewport.getXmore(), viewport.getYmore()-Var.Y);
		stars.setVisible(false);
		stars.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
			@Override
			public void complete(AnimationState.TrackEntry entry) {
				String name = entry.getAnimation().getName();
				if (name.endsWith("1") || name.endsWith("2") || name.endsWith("3")){
					findUiActor("hint").addAction(Actions.sequence(Actions.scaleTo(1.3f, 1.3f, 0.2f, Interpolation.smooth),
							Actions.scaleTo(1.0f, 1.0f, 0.2f, Interpolation.smooth)));
                    findUiActor("start_count_bg");
                    initBarBg(group);

					stars.setVisible(false);
					flushStart();
				}
			}
		});
		return stars;
	}
}
