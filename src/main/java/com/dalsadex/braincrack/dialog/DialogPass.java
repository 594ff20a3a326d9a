/*
 * Builds and runs the level-complete popup on the game screen. initUi loads the jiesuan layout,
 * adds a particle effect, an animated character and the level's pass text or image, then calls
 * addActoion(true) to play the entry animation. The order of the name array ties each index to one
 * layout actor, and both addActoion and uiAddListener branch on those indices, so that order is
 * part of the contract. Pressing the next button calls close, which plays the same animation in
 * reverse through addActoion(false) and then advances the level. The flags CHANGE_LAYER, PASSING
 * and LOCKON in Constant are set here while the popup opens and switches back.
 */
package com.dalsadex.braincrack.dialog;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.actor.TextureActor;
import com.dalsadex.braincrack.ads.PlatformManager;
import com.dalsadex.braincrack.asset.FontManage;
import com.dalsadex.braincrack.asset.LevelDataLoader;
import com.dalsadex.braincrack.asset.SettingData;
import com.dalsadex.braincrack.brain.ButtonListener;
import com.dalsadex.braincrack.brain.CommonParticleEffect;
import com.dalsadex.braincrack.screen.GameScreen;
import com.dalsadex.braincrack.spine.MySpineGroup;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Flurry;
import com.dalsadex.braincrack.utils.Log;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.esotericsoftware.spine.AnimationState;
import com.qs.ui.ManagerUIEditor;

import java.util.Iterator;

public class DialogPass extends DialogBase {

	protected GameScreen gameScreen;
	/**
	 * Length in seconds of the entry slide and fade. addActoion(false) overwrites it with 0.2, and
	 * it keeps that value afterward.
	 */
	private float duration = 0.6f;

	@Override
	public void initUi() {
		// Index order matters: 0 slides down, 1 fades in, 2 to 4 are the buttons wired in
		// uiAddListener, and 5 is hidden on entry.
		name = new String[] { "tuceng_3", "curLevel", "hint_1", "hint_1_kaobei", "next", "fangdajing" };
		gameScreen = (GameScreen) MainGame.curScreen;
		MainGame.getAsset().loadDialog("jiesuan");
		ManagerUIEditor materialEditor = (ManagerUIEditor) MainGame.getAssetManager().get("atlas/ui/csd/jiesuan.json");
		scene = null;
		scene = materialEditor.createGroup();
		scene.setName("DialogPass");
		MainGame.curScreen.maskActor.setVisible(true);

		final CommonParticleEffect particle = new CommonParticleEffect("particle/cd", MainGame.getAsset().commontAtlas);
		particle.setPosition(-MainGame.width / 3f, MainGame.height - Var.Y);
		addActor(particle, "winAniActor");

		final MySpineGroup peoples = gameScreen.animationManager.createSpineGroup(5);
		peoples.setVisible(false);
		peoples.setScaleX(MainGame.getModScale());
		addActor(peoples, "peoples");
		peoples.setPosition(Var.X, Var.Y);
		// When the one-shot entry clip animation2 finishes, the character switches to animation4
		// on a loop. The exit clip animation3 does not trigger this switch.
		peoples.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {

			public void complete(AnimationState.TrackEntry entry) {
				if (entry.getAnimation().getName().endsWith("animation2")) {
					peoples.setAnimation("animation4", true);
				}
			}
		});

		// you_found_ is made fully transparent and serves as the vertical anchor: the level image
		// or text is placed just above its top edge.
		Actor you_found_ = findActor("you_found_");
		you_found_.getColor().a = 0f;
		TextureActor hint;
		// Mapped level 59 gets a fixed image instead of text. Its x is 360 minus half its width,
		// so the image is centred on x = 360.
		if (MainGame.getAsset().loadMap(Var.CUR_LEVEL) == 59) {
			hint = new TextureActor(MainGame.getAsset().plistAtlas.findRegion("ui/image/common/100_c.webp"));
			hint.setPosition(360 - hint.getWidth() / 2, you_found_.getY() + you_found_.getHeight());
			addActor(hint, "curLevel");
		} else {
			// The pass text is looked up for the level returned by loadMap, not for Var.CUR_LEVEL
			// directly.
			Label la = FontManage.Instance().getLabel(0, 0, LevelDataLoader.getLevelData(MainGame.getAsset().loadMap(Var.CUR_LEVEL)).passText);
			Log.d(TAG, "当前级别： " + Var.CUR_LEVEL + " tileSize: " + LevelDataLoader.getLevelData(Var.CUR_LEVEL).titleSize);
			la.setSize(400, 200);
			la.setAlignment(1);
			la.setWrap(true);
			la.setFontScale(0.5f, 0.5f);
			// Alignment 1 is centre in libGDX, so the 400-wide label is centred on x = 360 and
			// spans x 160 to 560, with its vertical centre at the top edge of you_found_.
			la.setPosition(360, you_found_.getY() + you_found_.getHeight(), 1);
			addActor(la, "curLevel");
		}

		scene.setPosition(-Var.X, -Var.Y);
		addActoion(true);

		setAdsButton(findActor(name[2]), findActor(name[3]), findActor(name[5]));
		MainGame.curScreen.uiGroup.setBlur(false);
		Constant.LOCKON = false;
	}

	/**
	 * Plays the popup's entry animation when in is true and its exit animation when in is false.
	 * close calls it with false after its 0.3 s delay.
	 */
	public void addActoion(final boolean in) {
		Vector2 vector2 = new Vector2();

		String aniName = "";
		final Actor winAniActor = findActor("winAniActor");
		if (in) {
			winAniActor.setVisible(true);
			aniName = "animation2";
		} else {
			winAniActor.addAction(Actions.delay(0.2f, Actions.run(new Runnable() {

				@Override
				public void run() {
					winAniActor.setVisible(false);
				}
			})));
			aniName = "animation3";
		}
		final MySpineGroup peoples = (MySpineGroup) findActor("peoples");
		peoples.setAnimation(aniName, false);

		// A separate actor carries the 0.05 s delay, so the character is shown 0.05 s after its
		// clip has been set.
		Actor delay = new Actor();
		addActor(delay);
		delay.addAction(Actions.delay(0.05f, Actions.run(new Runnable() {

			@Override
			public void run() {
				peoples.setVisible(true);
			}
		})));
		for (int i = 0; i < name.length; i++) {
			Actor actor = findActor(name[i]);
			if (in) {
				if (i == 0) {
					actor.setVisible(false);
					// Example: an actor at y 900, with Var.Y 40, height 100 and a 1280-high
					// screen, starts at y 1340 and slides down to y 860.
					vector2.set(actor.getX(), actor.getY() - Var.Y);
					actor.setY(MainGame.height + actor.getHeight() - Var.Y);
					actor.addAction(Actions.moveTo(vector2.x, vector2.y, duration, Interpolation.pow4));
					actor.setVisible(true);
				} else if (i == 2) {
					actor.setScale(0.3f);
					actor.clearActions();
					// Pops from 0.3 to 1.2 in about 0.23 s, settles at 0.95, then pulses between
					// 1.05 and 0.95 every 1.5 s without end. clearActions first stops any earlier
					// pulse so the pulses do not stack.
					actor.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2333f),
							Actions.scaleTo(0.95f, 0.95f, 0.122f),
							Actions.forever(Actions.sequence(Actions.scaleTo(1.05f, 1.05f, 1.5f), Actions
									.scaleTo(0.95f, 0.95f, 1.5f)))));
				} else if (i == 3) {
					actor.setScale(0.3f);
					actor.clearActions();
					actor.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2333f), Actions.scaleTo(1,
							1, 0.122f)));
				} else if (i == 4) {
					// The next button is shifted 10 px right and stays at scale 0 for 1 s, so it
					// pops in after the other buttons.
					actor.moveBy(10, 0);
					actor.setScale(0);
					actor.clearActions();
					actor.addAction(Actions.sequence(Actions.delay(1f),
							Actions.scaleTo(1.2f, 1.2f, 0.35f), Actions.scaleTo(1, 1, 0.122f)));
				} else if (i == 5) {
					actor.setVisible(false);
				} else {
					// Reached only for index 1, the level text or image. It fades in and, once
					// fully shown, clears CHANGE_LAYER.
					actor.setPosition(actor.getX(), actor.getY());
					actor.getColor().a = 0;
					actor.clearActions();
					actor.addAction(Actions.sequence(Actions.alpha(1f, duration, Interpolation.pow4),
							Actions.run(new Runnable() {

								@Override
								public void run() {
									Constant.CHANGE_LAYER = false;
								}
							})));
				}
			} else {
				fdjActor.remove();
				// Because duration is a field, setting it here also makes every later slide or
				// fade in this dialog last 0.2 s.
				duration = 0.2f;
				if (i == 0) {
					// Moves the first actor up by a full screen height, less Var.Y, from where it
					// is now, so it leaves through the top.
					vector2.set(actor.getX(), MainGame.height + actor.getY() - Var.Y);
					actor.addAction(Actions.moveTo(vector2.x, vector2.y, duration, Interpolation.pow4));
				} else {
					actor.clearActions();
					actor.addAction(Actions.alpha(0f, duration, Interpolation.pow4));
				}
			}
		}
	}

	@Override
	public void uiAddListener() {
		// Only indices 2 to 4 of name get listeners: the two reward buttons and next.
		// clearListeners stops handlers from stacking if this method runs again.
		for (int i = 2; i < 5; i++) {

			final Actor actor = findActor(name[i]);
			actor.setTouchable(Touchable.enabled);
			actor.clearListeners();
			final int curIndex = i;
			actor.addListener(new ButtonListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					// The reward button acts only when the inherited adsReady is set. While the
					// video is requested, next is disabled so the popup cannot be closed.
					if (curIndex == 2 && adsReady) {
						findActor(name[4]).setTouchable(Touchable.disabled);

						PlatformManager.instance.showRewardedVideoAds();
						Flurry.view("Finish");
					} else if (curIndex == 4) {
						findActor(name[2]).setTouchable(Touchable.disabled);
						close();
						actor.setTouchable(Touchable.disabled);
						// With six names this loop disables indices 3, 4 and 5. Together with the
						// calls above, no button here can fire again after next is pressed.
						for (int j = name.length - 3; j < name.length; j++) {
							findActor(name[j]).setTouchable(Touchable.disabled);
						}
					} else if (curIndex == 3) {
						gameScreen.handleVideoReward(true);
					}
				}
			});
		}
	}

	@Override
	public void show(Stage stage) {
		// Every dialog that still holds a scene is taken out of the screen's list and its scene
		// detached, so this popup replaces whatever was open. The explicit iterator is what allows
		// removal inside the loop.
		for (Iterator<DialogBase> it = gameScreen.getDialogs().iterator(); it.hasNext();) {
			DialogBase base = it.next();
			if (base.scene != null) {
				it.remove();
				base.scene.remove();
			}
		}
		clearDialog();
		super.show(stage);
	}

	/**
	 * Closes in two timed steps on scene. After 0.3 s the exit animation plays and the level
	 * advances; 0.8 s later (1.1 s after the call) the popup is cleared and CHANGE_LAYER is reset.
	 * Touch stays off throughout.
	 */
	@Override
	public void close() {

		// 设置切换图层，表明该弹层将会切回主界面

		Constant.CHANGE_LAYER = true;
		scene.clearActions();
		scene.setTouchable(Touchable.disabled);

		scene.addAction(
				Actions.sequence(
						Actions.delay(0.3f, Actions.run(new Runnable() {

							@Override
							public void run() {
								// Only the first run gets past this check: once PASSING is set,
								// any later run returns before doing anything.
								if (Constant.PASSING) {
									return;
								}
								Constant.PASSING = true;
								Actor delay = new Actor();
								addActor(delay);
								addActoion(false);
								// The run action executes when the delay actor next acts, which is
								// after this runnable returns. So the dialog-count check below
								// runs before nextLevel.
								delay.addAction(Actions.run(new Runnable() {

									@Override
									public void run() {

										// Past the last level, the game goes to the level screen
										// with the coming-soon dialog. nextLevel below is still
										// called in that case.
										if (Var.CUR_LEVEL >= Var.LEVEL_COUNT) {
											clearDialog();
											gameScreen.game.setLevelScreen();

											MainGame.curScreen.showDialog(DialogComingSoon.class);
										}

										gameScreen.nextLevel();

										// for rating
										if (Var.CUR_LEVEL == 31 && Constant.FIRST_GAME) {
											clearDialog();
											Constant.CHANGE_LAYER = true;
											gameScreen.showDialog(DialogRate.class);
											Constant.FIRST_GAME = false;
											SettingData.firstGame(true);
										}

									}
								}));

								// Only when at most one dialog remains does the game screen get
								// back banner ads, an unblurred and touchable UI, and a fading
								// mask.
								if (gameScreen != null && gameScreen.getDialogs().size() <= 1) {
									// 显示广告
									PlatformManager.instance.showBannerAds();

									gameScreen.uiGroup.setBlur(false);
									gameScreen.setTouchableUiGroup(true);
									Constant.PLAY_ANIMATION = true;
									gameScreen.maskActor.fadeOut(0.6f);
									MainGame.curScreen.isShowDialog = false;
								}
							}
						})),
						Actions.delay(0.8f, Actions.run(new Runnable() {

							@Override
							public void run() {

								// 本弹层已经切换回主界面
								clearDialog();
								Constant.CHANGE_LAYER = false;
								gameScreen.maskActor.toBack();
							}
						}))
				));
	}
}
