/*
 * Base holder for a scene2d Group named scene, with editor, atlas and atlas-set fields for
 * subclasses; its methods delegate actor lookup and adding to scene, which must be assigned before
 * any call.
 */
package com.dalsadex.braincrack.utils;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.HashSet;

import net.mwplay.cocostudio.ui.CocoStudioUIEditor;

public class CocosUtil {
	private static String TAG = "CocosUtil";
	protected TextureAtlas atlas;

	public Group scene;
	protected CocoStudioUIEditor editor;
	protected HashSet<TextureAtlas> set = new HashSet<TextureAtlas>();

	public Actor findActor(String field){
		return scene.findActor(field);
	}
	/**
	 * Group.findActor returns null for an unknown name, so the name must exist before touchability
	 * is set.
	 */
	public Actor findActor(String field, Touchable t){
		Actor a = scene.findActor(field);
		a.setTouchable(t);
		return a;
	}

	public void addActor(Actor actor){
		scene.addActor(actor);
	}

	public void addActor(Actor actor, String name){
		scene.addActor(actor);
		actor.setName(name);
	}

	public void setOrigin(float x, float y){
		scene.setOrigin(x, y);
	}
	public Group getScene() {
		scene.setTransform(false);
		return scene;
	}

	protected void disableTransform() {
		scene.setTransform(false);
	}


}
