/*
 * Sets up puzzle levels 281 to 298, one private method per level, on the inherited stage. Each
 * method looks up named scene actors, adds invisible hit areas, Spine animations or erase layers,
 * and attaches touch, gesture or per-frame listeners. Those callbacks end the level through
 * customPass, disPass, disPassAndReturn or gameScreen.reStart. The inherited isPass flag and the
 * global Constant.LOCKON flag are checked before handling input, so nothing reacts again once a
 * result is decided or while a result animation plays. State a level changes after setup lives in
 * one-element final arrays or listener fields, because anonymous classes can capture only
 * effectively-final locals.
 */
package com.dalsadex.braincrack.levels;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.Poker.CameraLightAnimation;
import com.dalsadex.braincrack.Poker.ErasePicture;
import com.dalsadex.braincrack.asset.Asset;
import com.dalsadex.braincrack.brain.MyActorGestureListener;
import com.dalsadex.braincrack.screen.GameScreen;
import com.dalsadex.braincrack.spine.AnimationManager;
import com.dalsadex.braincrack.spine.MySpineActor;
import com.dalsadex.braincrack.spine.MySpineGroup;
import com.dalsadex.braincrack.utils.Collision;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Log;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Slot;

public class LevelFifteen extends LevelManager {
	public LevelFifteen(MainGame game, GameScreen gameScreen, Asset asset) {
		super(game, gameScreen, asset);
	}
	//281
	private void level_281(){
		// The Spine actor is shared by both drop callbacks and the completion listener below, so
		// its animation name decides the outcome.
		final MySpineActor actor=game.animationManager.createSpineActor(281);
        ((Group)findActor("tmpgroup")).addActor(actor);
        actor.setPosition(360, 500);
		actor.setAnimation("1",false);
        actor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter(){
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                super.complete(entry);
                // Stops a late completion event from reporting a second result after the level is
                // already decided.
                if (isPass==true) return;
                if ("1".equals(entry.getAnimation().getName())) {
                    // Completing the opening animation "1" takes the same disPassAndReturn path as
                    // the wrong drop's animation "2".
                    disPassAndReturn(360, 640);
                }
                else if ("2".equals(entry.getAnimation().getName())) {
                    disPassAndReturn(360, 640);
                } else if ("3".equals(entry.getAnimation().getName())) {
                    // LOCKON was set when the drop started animation "3". It is released here
                    // before passing so input is not left blocked.
                    Constant.LOCKON=false;
					customPass(360,640,Var.PASS_DELAY);
				}
            }
        });

		// actor2 and actor5 are invisible drop targets with no drawable. Only their bounds matter,
		// for the collision test with the dragged sprites.
		Actor actor2=new Actor();
		actor2.setSize(147,95);
		Actor actor5=new Actor();
		actor5.setSize(147,147);
		actor2.setPosition(200, 580, Align.center);
		actor5.setPosition(390, 740, Align.center);
		addActor(actor2);
		addActor(actor5);
		final Actor actor3=findActor("Sprite_1");
		final Actor actor4=findActor("Sprite_2");

		// Dropping Sprite_2 within 50 units of the upper target plays "2", which ends in
		// disPassAndReturn.
		dragAndTouchUpCollision(actor4, actor5, 50, new Runnable() {
			@Override
			public void run() {
				// LOCKON stays true until the animation completes, so the other sprite can't be
				// dropped meanwhile.
				Constant.LOCKON=true;
				actor.setAnimation("2",false);
				actor4.setVisible(false);
			}
		});

		// Dropping Sprite_1 on the lower target plays "3", whose completion is the only way to
		// customPass in this level.
		dragAndTouchUpCollision(actor3, actor2, 50, new Runnable() {
			@Override
			public void run() {
				Constant.LOCKON=true;
				actor.setAnimation("3",false);
				actor3.setVisible(false);
			}
		});
	}

	//282
	private void level_282(){
		MySpineActor actor=game.animationManager.createSpineActor(282);
		Group group=(Group) findActor("tmpgroup");
		group.addActor(actor);
		actor.setPosition(360, 500);
		actor.setAnimation("l1");
		// This local array shadows the inherited isPass field, so only the Sprite_6 tap below
		// reads it. Its element can be set from inside the action callback.
		final boolean[] isPass={false};
		// A second actor from the same Spine data sits at the same position and plays track "r1"
		// beside the first actor's "l1".
		MySpineActor actor4=game.animationManager.createSpineActor(282);
		group.addActor(actor4);

		final Actor sprite_32=findActor("Sprite_32");
		sprite_32.setVisible(false);
		final Actor panel_9=findActor("Panel_9");
		panel_9.toFront();
		panel_9.setTouchable(Touchable.enabled);
		panel_9.addListener(new MyActorGestureListener(){
			@Override
				public void tap(InputEvent event, float x, float y, int count, int button) {
					super.tap(event, x, y, count, button);
					// Removing the listener on the first tap makes Panel_9 one-shot, so the reveal
					// animation can't be restarted.
					panel_9.clearListeners();
					sprite_32.toFront();
					// The flag is set only after the 0.3 s scale to half size ends. A Sprite_6 tap
					// made during the animation still goes to disPass.
					sprite_32.addAction(Actions.sequence(Actions.visible(true),Actions.scaleTo(0.5f, 0.5f, 0.3f),Actions.run(new Runnable() {
						public void run() {
							isPass[0]=true;
						}
					})));
				}
			}
		);

		actor4.setPosition(360, 500);
		actor4.setAnimation("r1");
		// actor3 is a 50 by 50 invisible tap area. Disabling touch on the first tap plays "l2"
		// once without looping.
		final Actor actor3=new Actor();
		actor3.setSize(50, 50);
		actor3.setPosition(180, 730);
		addActor(actor3);
		actor3.setTouchable(Touchable.enabled);
		actor3.addListener(new MyActorGestureListener(){
			@Override
			public void tap(InputEvent event, float x, float y, int count, int button) {
				super.tap(event, x, y, count, button);
				actor3.setTouchable(Touchable.disabled);
				actor.setAnimation("l2",false);
			}
		});

		final Actor actor1=findActor("Sprite_6");
		actor1.setTouchable(Touchable.enabled);
		actor1.addListener(new MyActorGestureListener(){
			@Override
			public void tap(InputEvent event, float x, float y, int count, int button) {
				super.tap(event, x, y, count, button);
				// Tapping Sprite_6 passes only after Panel_9 has been tapped and its reveal has
				// finished, otherwise it counts as a wrong tap.
				if (isPass[0]==true){
					customPass(actor1);
				}
				else{
					disPass(actor1);
				}
			}
		});

		final Actor wrong1=findActor("Sprite_5");
		TapWrong(wrong1);

	}

	//283
	private void level_283(){

		// isLock[0] is set by the hit area at 531,709 and isLock[1] by the one at 260,672. The
		// order does not matter, but Sprite_13 passes only when both are set.
		final boolean []isLock={false,false};
		final Actor shou =findActor("Sprite_2");
		shou.setVisible(false);
		final Actor biaoqian =findActor("Sprite_5");
		biaoqian.setVisible(false);
		final Actor shengqi =findActor("Sprite_12");
		shengqi.setVisible(false);

		final Actor actor3 = findActor("Sprite_11");
		actor3.setTouchable(Touchable.enabled);
		actor3.clearListeners();
		actor3.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Sprite_11 is always a wrong answer, whatever triggers have been tapped.
				disPass(360,640);
			}
		});

		final Actor actor4 = findActor("Sprite_13");
		actor4.setTouchable(Touchable.enabled);
		actor4.clearListeners();
		actor4.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(isLock[0]&&isLock[1])
				customPass(360,640,1);
				else disPass(360,640);
			}
		});

		// 点击触发器
		Actor actor5 = new Actor();
		actor5.setSize(80, 80);
		actor5.setPosition(260,672);
		addActor(actor5);
		// The listener list of a freshly created actor is empty, so clearing it here changes
		// nothing.
		actor5.clearListeners();
		actor5.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				isLock[1]=true;
				shou.setVisible(true);
			}
		});

		Actor actor6 = new Actor();
		actor6.setSize(80, 80);
		actor6.setPosition(531,709);
		addActor(actor6);
		actor6.clearListeners();
		actor6.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				isLock[0]=true;
				biaoqian.setVisible(true);
				shengqi.setVisible(true);
			}
		});
	}

	//284
	private void level_284(){
		final Actor[] dialogs=new Actor[3];
		// Actors named "1" to "3" each own a hidden bubble named "1a" to "3a". finalI copies the
		// loop index because the listener can't capture the mutable i.
		for (int i = 1; i <=3; i++) {
			final Actor actor=findActor(String.valueOf(i));

			dialogs[i-1]=findActor(String.valueOf(i)+"a");
			dialogs[i-1].setVisible(false);
			actor.setTouchable(Touchable.enabled);
			final int finalI = i;
			actor.addListener(new MyActorGestureListener(){
				@Override
				public void tap(InputEvent event, float x, float y, int count, int button) {
					super.tap(event, x, y, count, button);
					if (isPass == true) {
						return;
					}
					// Hides every bubble before showing the tapped one, so at most one bubble is
					// visible at a time.
					for (int i = 0; i < dialogs.length; i++) {
						dialogs[i].clearListeners();
						dialogs[i].setVisible(false);
					}
					// The bubble shows for 1.5 s and then hides itself, through one action
					// sequence.
					dialogs[finalI -1].addAction(Actions.sequence(Actions.visible(true),Actions.delay(1.5f),Actions.visible(false)));
				}
			});


		}

		final Actor ziyuan1_8=findActor("ziyuan1_8");
		final Actor ziyuan1kaobei_9=findActor("ziyuan1kaobei_9");
		ziyuan1kaobei_9.setVisible(false);
		final Actor xingzhuang5kaobei3_7_0=findActor("xingzhuang5kaobei3_7_0");
		xingzhuang5kaobei3_7_0.setVisible(false);

		ziyuan1_8.setTouchable(Touchable.enabled);
		ziyuan1_8.addListener(new MyActorGestureListener(){
			// orix stores the press x in the actor's local coordinates. touchUp compares against
			// it to tell a rightward swipe from a tap.
			float orix;
			@Override
			public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);
				if (isPass == true) {
					return;
				}
				orix=x;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp (event, x, y, pointer, button);
				if (isPass == true) {
					return;
				}
				// Only a release more than 30 units right of the press passes. A plain tap or a
				// leftward move does not.
				if(x-orix>30){
					// Removing ziyuan1_8 also drops its listener, so the swipe can pass only once.
					ziyuan1_8.remove();
					ziyuan1kaobei_9.setVisible(true);
					// Hides any bubble still on screen so it does not overlap the passed state.
					for (int i = 0; i < dialogs.length; i++) {
						dialogs[i].clearListeners();
						dialogs[i].setVisible(false);
					}
					xingzhuang5kaobei3_7_0.setVisible(true);

					customPass(1);
				}
			}
		});
	}

	//285
	private void level_285(){
		// The Spine actor stays hidden until the slider is pushed far enough, then plays
		// "animation2" once.
		final MySpineActor xinSpineActor=AnimationManager.Instance().createSpineActor(285);
		xinSpineActor.setPosition(503,874);
		xinSpineActor.setVisible(false);
		addActor(xinSpineActor);

		final Actor actor1 = findActor("Sprite_2");
		actor1.setTouchable(Touchable.enabled);
		// xx is the slider's starting left edge. The drag handler uses it as the lowest allowed
		// centre x, so the slider can't move left of where it began.
		final float xx=actor1.getX();// 开始 x
		actor1.clearListeners();
		// 拖拽
		actor1.addListener(new ClickListener() {
			Vector2 vector2 = new Vector2();
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Only the first pointer may start a drag, so a second finger can't move the
				// slider.
				return pointer == 0 && super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y,
									 int pointer) {
				super.touchDragged(event, x, y, pointer);
				Actor actor = event.getTarget();
				// Converts the touch to parent coordinates and moves only along x: the centre x is
				// clamped to [xx, 471] and the centre y is kept. Example: with xx = 200, a touch
				// at parent x 500 puts the centre at 471.
				Vector2 localToParentCoordinates = actor
						.localToParentCoordinates(vector2.set(x, y));
				if (localToParentCoordinates.x < xx) {
					localToParentCoordinates.x =xx;
				}
				else if(localToParentCoordinates.x > 471){
					localToParentCoordinates.x = 471;
				}
				actor.setPosition(localToParentCoordinates.x, actor.getY(Align.center), Align.center);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				Actor actor = event.getTarget();
				// The pass test uses the right edge. Example: width 100 and left x 320 gives 420 >
				// 403, so the slider snaps its left edge to 403 over 0.2 s and the level passes.
				if (actor.getX() + actor.getWidth() > 403) {
					actor.clearActions();
					actor.addAction(Actions.moveTo(403,actor.getY(),0.2f));
					xinSpineActor.setVisible(true);
					xinSpineActor.setAnimation("animation2",false);

					// touchUp can fire again on later releases, so customPass may be reached more
					// than once if the slider is dragged again.
					customPass(360,640,1);
				}
			}
		});
	}

	//286
	private void level_286(){

		final MySpineActor actorbottom = game.animationManager.createSpineActor(286);
		final Group group= (Group) findActor("tmpgroup");
		group.addActor(actorbottom);
		actorbottom.setPosition(360, 300);

		// Only the "animation" track passes. Any other completed track, "animation2" or
		// "animation3", goes to disPassAndReturn.
		actorbottom.getAnimationState().addListener(new AnimationState.AnimationStateAdapter(){
			@Override
			public void complete(AnimationState.TrackEntry entry) {
				super.complete(entry);
				if ("animation".equals(entry.getAnimation().getName())) {
					customPass(360,640,Var.PASS_DELAY);
				}
				else disPassAndReturn(360,640);
			}
		});

		// actor1 is an invisible 150 by 100 catch box. It moves with the dragged Spine actor and
		// is the body tested for collisions with falling images.
		final Actor actor1=new Actor();
		actor1.setSize(150,100);
		actor1.toBack();
		actor1.setPosition(470,320);
		actor1.setTouchable(Touchable.disabled);
		group.addActor(actor1);

		actorbottom.setTouchable(Touchable.enabled);
		// The Spine actor needs an explicit size to receive touches for the pan gesture.
		actorbottom.setSize(300,300);

		final Drawable [] drawables=new Drawable[3];
		final String name[]={"Sprite_18","Sprite_19","Sprite_20"};
		// Copies the three scene images' drawables and removes the originals. The drawables are
		// used for the falling images, so the scene sprites themselves never appear.
		for (int i = 0; i <3; i++) {
			Image image=(Image) findActor(name[i]);
			drawables[i]=image.getDrawable();
			image.remove();
		}

		final boolean []isStart={true};
		final boolean[]isGeneratorCoin={false};
		final Image []image = {null};
		final int [] currentPicIndex=new int[1];
		final int [] countNum={0};
		actorbottom.addListener(new MyActorGestureListener(){

			@Override
			public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
				super.pan(event, x, y, deltaX, deltaY);
				if (Constant.LOCKON == true||isPass == true) {
					return;
				}
				// The first pan starts the drop cycle by asking the spawner for its first image.
				// isStart makes this happen once.
				if(isStart[0]==true){
					isStart[0]=false;
					isGeneratorCoin[0]=true;
				}
				// Panning moves only horizontally. The catch box gets the same deltaX so the two
				// stay aligned.
				event.getTarget().setPosition(event.getTarget().getX() + deltaX, event.getTarget().getY());
				actor1.setPosition(actor1.getX() + deltaX, actor1.getY());
			}
		});

		final Actor actor4=new Actor();
		addActor(actor4);
		// Spawner action. Returning false keeps it running every frame. It creates a new image
		// only when isGeneratorCoin is set, so one image falls at a time.
		actor4.addAction(new Action() {
			@Override
			public boolean act(float delta) {

				if(isGeneratorCoin[0]==true) {
					isGeneratorCoin[0]=false;

					// MathUtils.random(2) gives an index 0 to 2. Index 0 is the image to collect,
					// and indexes 1 and 2 end the level on their own animations.
					currentPicIndex[0] = MathUtils.random(2);

					if (image[0] != null)
						image[0].remove();
					image[0]=null;
					image[0] = new Image(drawables[currentPicIndex[0]]);
					addActor(image[0]);
					// Four drop lanes: picLocation 1 to 4 gives x = 120, 240, 360 or 480. Each
					// image starts at y 900 and falls 600 units in 1 s to y 300.
					int picLocation = MathUtils.random(1, 4);
					image[0].setPosition(picLocation*120, 900);
					image[0].addAction(Actions.sequence(Actions.moveBy(0,-600,1),Actions.run(new Runnable() {
						@Override
						public void run() {
							// A missed image asks for the next spawn when it reaches the bottom,
							// so the cycle keeps going without a catch.
							isGeneratorCoin[0]=true;
							image[0].remove();
						}
					})));
				}
				return false;
			}
		});

		Actor actor5=new Actor();
		addActor(actor5);
		// Collision watcher, run every frame. Returning true once the level is locked or passed
		// ends the action, so no catch is handled after a result.
		actor5.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				if(Constant.LOCKON == true||isPass == true) return true;
				if(Collision.isCollision(image[0], actor1,50)){
					// Clearing and nulling the reference also removes the pending bottom callback,
					// so the spawner is re-armed only by the branches below.
					image[0].clear();
					image[0].remove();
					image[0]=null;
					// Catching index 1 or 2 plays "animation2" or "animation3", which fail on
					// completion. Example: index 2 selects "animation3".
					if(currentPicIndex[0]==1||currentPicIndex[0]==2){
						Constant.LOCKON=true;
						actorbottom.setAnimation("animation"+(currentPicIndex[0]+1),false);
					}
					else if(countNum[0] >=5 ){
						Constant.LOCKON=true;
						actorbottom.setAnimation("animation",false);
					}
					else{
						countNum[0]++;
						isGeneratorCoin[0]=true;
					}
				}
				return false;
			}
		});



	}

	//287
	private void level_287(){
		MySpineGroup ren=AnimationManager.Instance().createSpineGroup(287);
		ren.setAnimation("pa");
		ren.moveBy(0,453);
		addActor(ren);
		Bone bone=null;
		// Scans the draw order for the slot named "st" and keeps the bone of the last match. The
		// pass position below is taken from that bone's world position.
		for(Slot slot:ren.getSkeleton().getDrawOrder()) {
			if (slot.getData().getName().equals("st")) {
				bone = slot.getBone();
			}
		}
		final boolean [] isLock={false};
		final Bone finalZui = bone;
		final MySpineGroup finalRen = ren;
		Actor actor=new Actor(){
			@Override
			public void act(float delta) {
				super.act(delta);
				// isLock makes the tilt trigger fire once. Without it, every later frame would
				// restart the move and call customPass again.
				if(isLock[0]==true) return;
				float accelX=Gdx.input.getAccelerometerX();
				float accelY=Gdx.input.getAccelerometerY();

				// The trigger needs a reading of about 10 m/s² on the accelerometer x axis and
				// under 0.5 on y. This means the device is held so that gravity acts along its x
				// axis.
				if(accelX>=9.5f&&accelX<=10.5f&&accelY>=-0.5f&&accelY<=0.5f){
					// If the bone's world position has not been computed (zero on both axes), the
					// fixed fallback position is used instead.
					if(finalZui.getWorldX()!=0&&finalZui.getWorldY()!=0) {
						finalRen.setPosition(finalZui.getWorldX(), finalZui.getWorldY() + 410);
					}
					else{
						finalRen.setPosition(549,528+0.51666f);

					}
					finalRen.setAnimation("pa2",false);
					finalRen.setRotation(-28);
					finalRen.clearActions();
					// After switching to "pa2" and tilting by -28 degrees, the group moves to
					// 70,780 over 0.5 s with a circleIn ease. The pass fires only when that move
					// ends.
					finalRen.addAction(Actions.sequence(Actions.moveTo(70, 780, 0.5f, Interpolation.circleIn),Actions.run(new Runnable() {
						@Override
						public void run() {
							customPass(360,640,0);
						}
					})));
					isLock[0]=true;
				}
			}
		};
		actor.setSize(50,50);
		// This actor has no drawable. It only exists to run the act() check each frame, so its
		// size and its placement at the bone do not affect the tilt test.
		actor.setPosition(bone.getWorldX(),bone.getWorldY());
		addActor(actor);

	}

	//288
	private void level_288(){
		Actor library=findActor("Sprite_6");
		library.setTouchable(Touchable.enabled);
		final Actor builderfulCameraButton=findActor("Sprite_4");
		builderfulCameraButton.setTouchable(Touchable.enabled);// 可点击
		final Actor shanguang=findActor("shanguang");
		shanguang.setColor(1,1,1,0);
		final Actor lian=findActor("Sprite_3");
		final CameraLightAnimation cameraLightAnimation=new CameraLightAnimation();
		library.clearListeners();
		library.addListener(new ClickListener() {
			Vector2 vector2 = new Vector2();

			// oldX and oldY store the press point in local coordinates. The drag handler uses them
			// to ignore tiny moves.
			float oldX, oldY;
			// isClick starts true and is cleared the first time the dragged actor's centre leaves
			// the camera button's bounds. Nothing sets it back, so it stays false for the
			// listener's life.
			boolean isClick = true;

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
									 int pointer, int button) {
				if (pointer != 0) {
					return false;
				}
				if (super.touchDown(event, x, y, pointer, button)) {
					oldX = x;
					oldY = y;
					return true;
				} else {
					return false;
				}
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y,
									 int pointer) {
				super.touchDragged(event, x, y, pointer);
				// A move is ignored only when it is under 0.2 units on both axes.
				if (Math.abs(oldX - x) < 0.2 && Math.abs(oldY - y) < 0.2) {
					return;
				}
				Actor actor = event.getTarget();
				Vector2 parentCoordinates = actor.localToParentCoordinates(vector2.set(x, y));

				actor.setPosition(parentCoordinates.x, parentCoordinates.y, Align.center);
				// The bounds test compares the dragged actor's parent-space centre with the
				// button's x, y, width and height. Moving outside on any side clears isClick.
				if (parentCoordinates.x < builderfulCameraButton.getX()|| parentCoordinates.x > builderfulCameraButton.getX()+ builderfulCameraButton.getWidth()||
						parentCoordinates.y < builderfulCameraButton.getY()|| parentCoordinates.y > builderfulCameraButton.getY() + builderfulCameraButton.getHeight()) {
					isClick = false;
				}
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Releasing Sprite_6 after every drag point stayed over the button plays the flash
				// and then disPassAndReturn.
				if (isClick == true) {
					cameraLightAnimation.setCameraLightAnimation(shanguang,new Runnable() {
						public void run() {
							disPassAndReturn(360,640);
						}
					});
				}
			}
		});

		builderfulCameraButton.clearListeners();
		builderfulCameraButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Tapping the camera button directly plays the flash, then passes and hides
				// Sprite_3.
				cameraLightAnimation.setCameraLightAnimation(shanguang, new Runnable() {
					@Override
					public void run() {
						customPass(360, 640, 1);
						lian.setVisible(false);
					}
				});
			}
		});
	}

	//289
	private void level_289(){
		final Actor bi=findActor("bi_9");
		bi.setTouchable(Touchable.enabled);

		final Actor fdj=findActor("fdj_8");
		fdj.setTouchable(Touchable.enabled);

		final Actor hua=findActor("tu_7");
		hua.setVisible(false);

		final Actor deng=findActor("shengqi_6");
		deng.setVisible(false);

		final Actor jiubei=findActor("jiu_10");
		jiubei.setTouchable(Touchable.enabled);

		final Actor jiudao=findActor("Sprite_11");
		jiudao.setVisible(false);


        // tufanwei is a 250 by 200 drop area that is never added to the stage. It only supplies
        // bounds for the collision test.
        final Actor tufanwei=new Actor();
        tufanwei.setSize(250,200);
		tufanwei.setPosition(417,566);
        // One listener instance serves three actors. event.getTarget() tells which one is being
        // dragged, and its name decides the result on drop.
        ClickListener o=new ClickListener() {
			Vector2 vector2 = new Vector2();
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if(pointer!=0) return false;
				if(super.touchDown(event, x, y, pointer, button)){
					Actor actor = event.getTarget();
                    // Raising the picked item to the front keeps it drawn above the other items
                    // while it is dragged.
                    actor.setScale(1);
                    actor.toFront();
					return true;
				}
				return false;
			}
			@Override
			public void touchDragged(InputEvent event, float x, float y,int pointer) {
					super.touchDragged(event, x, y, pointer);
					Actor actor = event.getTarget();
					Vector2 localToParentCoordinates = actor.localToParentCoordinates(vector2.set(x, y));
					actor.setPosition(localToParentCoordinates.x, localToParentCoordinates.y, Align.center);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                Actor actor = event.getTarget();
                // Outcomes: dropping jiu_10 on the area passes and shows Sprite_11, tu_7 and
                // shengqi_6. Dropping another item there goes to disPassAndReturn. A drop anywhere
                // else restarts the level.
                if (Collision.isCollision(actor, tufanwei, 1)) {
                    if (actor.getName().equals("jiu_10")) {
                        jiubei.setVisible(false);
                        jiudao.setPosition(438, 800, Align.center);
                        jiudao.setVisible(true);

                        hua.setVisible(true);
                        deng.setVisible(true);

						customPass(360,640,1);
                    }
                    else{
                        disPassAndReturn(360, 640);
                    }
                }
				else{
					gameScreen.reStart();
				}
			}
		};
		bi.clearListeners();
		bi.addListener(o);

		fdj.clearListeners();
		fdj.addListener(o);

		jiubei.clearListeners();
		jiubei.addListener(o);


	}

	//290
	private void level_290(){
		Log.d(TAG,"initUi level_290");

		final Actor tuceng160_3=findActor("tuceng160_3");
		tuceng160_3.setVisible(false);
		final Actor jiga2 = findActor("tuceng159_2");
		jiga2.setTouchable(Touchable.enabled);
        // Four layered images. Only the first starts visible, and drawables keeps each one's
        // original look so later steps can copy it onto earlier layers.
        final Actor [] actors=new Actor[4];
        String[] names={"tuceng161_4","tuceng161kaobei_5","tuceng161kaobei2_6","tuceng161kaobei3_7"};
        final Drawable[] drawables=new Drawable[4];
        for (int i = 0; i <4; i++) {
            actors[i]=findActor(names[i]);

			drawables[i]= ((Image)actors[i]).getDrawable();
			if(i!=0) {
                actors[i].setVisible(false);
            }
        }
		final int [] style={0};
		jiga2.addListener(new MyActorGestureListener(){
			float orix;
			@Override
			public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);
				// Only the first pointer records the anchor, so a second finger can't reset it
				// mid-swipe.
				if(pointer!=0) return;
				orix=x;
			}

			@Override
			public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
				super.pan(event, x, y, deltaX, deltaY);
				if(event.getPointer()!=0) return;
				if (isPass == true||Constant.LOCKON==true) {
					return;
				}
				else if(x-orix>40){
					orix=x;
                    if(style[0]<3) {
						style[0]++;
					}
                        actors[style[0]].setVisible(true);
                        // Every layer below the current step is given the current step's drawable,
                        // so all visible layers match the newest one.
                        for (int i = 0; i <style[0]; i++) {
                            ((Image)actors[i]).setDrawable(drawables[style[0]]);
                        }
                        if(style[0]==3){

							// isPass is set here, before the delayed customPass, so further pans
							// return at once during the 1 s bounce and the reveal delay.
							isPass=true;
							findActor("xingzhuang3_8").addAction(Actions.moveBy(0,250,1, Interpolation.bounce));
							tuceng160_3.addAction(Actions.sequence(Actions.visible(true),Actions.delay(1,Actions.run(new Runnable() {
								@Override
								public void run() {
									customPass(360, 640, 1.5f);
								}
							}))));
						}
					return;
                }
			}
		});
	}

	//291
	private void level_291(){
		final Actor humber=findActor("humber");
		humber.setTouchable(Touchable.enabled);

		final Actor laoshu=findActor("laoshu");
		laoshu.setTouchable(Touchable.enabled);

		final Actor shengqi=findActor("shengqi");
		shengqi.setVisible(false);

		Actor actor3=new Actor();
		actor3.setSize(150,80);
		actor3.setPosition(383,503);
		addActor(actor3);

		// people is a 200 by 430 drop area that is never added to the stage. It only supplies
		// bounds for the collision test.
		final Actor people=new Actor();
		people.setSize(200,430);
		people.setPosition(358,543);

		final Actor zhizhen=findActor("zhizhen_10");
		zhizhen.setRotation(32);

		// Spine data 268 is used here for the fire effect. It stays hidden until the pointer
		// animation completes.
		final MySpineGroup fireSpineActor=AnimationManager.Instance().createSpineGroup(268);
		addActor(fireSpineActor);
		fireSpineActor.setPosition(458,980);
		fireSpineActor.setVisible(false);

		ClickListener o=new ClickListener() {
			Vector2 vector2 = new Vector2();
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if(pointer!=0) return false;
				if(super.touchDown(event, x, y, pointer, button)){
					Actor actor = event.getTarget();
					actor.setScale(1);
					return true;
				}
				return false;
			}
			@Override
			public void touchDragged(InputEvent event, float x, float y,int pointer) {
				super.touchDragged(event, x, y, pointer);
				Actor actor = event.getTarget();
				Vector2 localToParentCoordinates = actor.localToParentCoordinates(vector2.set(x, y));
				actor.setPosition(localToParentCoordinates.x, localToParentCoordinates.y, Align.center);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);

				Actor actor = event.getTarget();
				// Dropping either draggable item on that area goes to disPassAndReturn, and a drop
				// anywhere else restarts the level, so neither item can pass.
				if (Collision.isCollision(actor, people, 1)) {
					disPassAndReturn(360, 640);
				}
				else{
					gameScreen.reStart();
				}
			}
		};
		humber.clearListeners();
		humber.addListener(o);

		laoshu.clearListeners();
		laoshu.addListener(o);

        actor3.clearListeners();
        actor3.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if(pointer!=0) return false;
				if(super.touchDown(event, x, y, pointer, button)){
					zhizhen.clearActions();
					// Pressing starts a 0.5 s turn of zhizhen from 32 to -30 degrees. The pass
					// callback runs only if that turn finishes.
					zhizhen.addAction(Actions.sequence(Actions.rotateTo(-30,0.5f),Actions.run(new Runnable() {
						@Override
						public void run() {
							shengqi.setVisible(true);
							fireSpineActor.setVisible(true);
							fireSpineActor.setAnimation("huo9",false);

							customPass(360,640,1);
						}
					})));
					return true;
				}
				return false;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Releasing clears the pending turn and resets the angle to 32. A press shorter
				// than 0.5 s therefore never reaches the pass callback.
				zhizhen.clearActions();
				zhizhen.setRotation(32);
                super.touchUp(event, x, y, pointer, button);
            }
			});
	}

	//292
	private void level_292(){
		final Actor niupi=findActor("Sprite_2_0");
		niupi.setTouchable(Touchable.enabled);
		final Actor niuzi=findActor("Sprite_2");
		niuzi.setVisible(false);

		niupi.addListener(new MyActorGestureListener(){
			float orix;
			@Override
			public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);
				if (isPass == true||Constant.LOCKON==true) {
					return;
				}
				orix=x;
			}

			@Override
			public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
				super.pan(event, x, y, deltaX, deltaY);
				if (isPass == true||Constant.LOCKON==true) {
					return;
				}
				else if(x-orix>50&&isPass==false){
					isPass=true;
					niupi.setVisible(false);
					niuzi.setVisible(true);

					customPass(360,640,1);
				}
			}
		});
	}

	//293
	private void level_293(){
		// ErasePicture gets a rectangle of x, y, width and height plus an image path. Its
		// finished() override is the only link back to this level and calls customPass.
		addActor(new ErasePicture(170,736,380,125,"atlas/293.png"){
			@Override
			public void finished() {
				customPass(360,640,1.5f);
			}
		});
	}

	//294
	private void level_294(){
		final Actor yan=findActor("Sprite_5");
		final Actor lian1=findActor("xiaolian");
		lian1.setVisible(false);
		final Actor lian2=findActor("Sprite_4");
		lian2.setVisible(false);

		// Once finished() runs, the pass call is made and Sprite_5 is swapped for the two hidden
		// face sprites.
		addActor(new ErasePicture(53.5f,367.5f,693,717,"atlas/294.png"){
			@Override
			public void finished() {
				customPass(360,640,1.5f);
				yan.setVisible(false);
				lian1.setVisible(true);
				lian2.setVisible(true);

			}
		});
	}

	//295
	private void level_295(){
		// The group and the actor share position 500,400. Dragging fades the group's alpha while
		// the actor's animation changes only once, at the end.
		final MySpineGroup yan= AnimationManager.Instance().createSpineGroup(295);
		yan.setAnimation("yan");
		yan.setPosition(500,400);
		addActor(yan);
		final MySpineActor ren= AnimationManager.Instance().createSpineActor(295);
		ren.setAnimation("ren1",false);
		ren.setPosition(500,400);
		addActor(ren);

		Actor actor1=new Actor();
		actor1.clearListeners();
		actor1.addListener(new ClickListener(){
			float oldX, oldY;
			// sum holds the total drag path length. isLack blocks all further input once the pass
			// has fired.
			float sum=0;
            boolean isLack=false;
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(isLack||pointer!=0) return false;
				if(super.touchDown(event, x, y, pointer, button)){
					oldX=x;
					oldY=y;
					return true;
				}
				return false;
			}
			@Override
			public void touchDragged(InputEvent event, float x, float y,int pointer) {
				super.touchDragged(event, x, y, pointer);
                if(isLack) return;
				float deltaX=x-oldX;
				float deltaY=y-oldY;
				// Adds the straight-line length of each drag step. Alpha is 1 - sum/1000, so 250
				// units of dragging gives alpha 0.75 and 1000 units reaches 0 and passes.
				sum+=(float)Math.sqrt(deltaX*deltaX+deltaY*deltaY);
				float apl =1-sum/1000;
				yan.setColor(1,1,1,apl);
				if(apl<=0) {
					isLack=true;
                    ren.setAnimation("ren2",false);

					customPass(360,640,1);
				}
				// The previous point moves on each event, so back-and-forth rubbing counts its
				// full path length, not the distance from the press.
				oldX=x;
				oldY=y;
			}
		});
		// The invisible 650 by 200 rub area at 10,750 is the only part of the screen that reacts
		// to dragging.
		actor1.setSize(650,200);
		actor1.setPosition(10,750);
		addActor(actor1);
	}

	//296
	private void level_296(){
		Actor toufa=findActor("Sprite_3");
		// addActorBefore inserts the erase layer just ahead of Sprite_3 among its siblings, so it
		// is drawn beneath that sprite.
		toufa.getParent().addActorBefore(toufa,new ErasePicture(226,570,274,376,"atlas/huzi.png"){
			@Override
			public void finished() {
				customPass(360, 640, 1.5f);
			}
		});

	}

	//297
	private void level_297(){
		Actor tou=findActor("Sprite_13");
		// As in level 296, the erase layer is inserted ahead of Sprite_13 in its parent, which
		// draws it below that sprite.
		tou.getParent().addActorBefore(tou,new ErasePicture(196.5f,613,326,332,"atlas/toufa.png"){
			@Override
			public void finished() {
				customPass(360,640,1.5f);
			}
		});
	}

	//298
	private void level_298(){
		// Added on top of the stage. Its finished() callback calls customPass with a 1.5 s delay
		// argument, like the other erase levels.
		addActor(new ErasePicture(122,625.5f,470,187,"atlas/yanjing.png"){
			@Override
			public void finished() {
				customPass(360,640,1.5f);
			}
		});
	}
}
