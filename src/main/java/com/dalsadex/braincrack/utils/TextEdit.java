/*
 * Builds a password-mode text field with an "input:" label and puts both straight onto the
 * screen's stage rather than inside this Group, so setVisible and setBounds have to handle those
 * actors directly. The field's background and cursor are red textures drawn from Pixmaps at
 * construction.
 */
package com.dalsadex.braincrack.utils;

import com.dalsadex.braincrack.asset.FontManage;
import com.dalsadex.braincrack.screen.GameScreen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

public class TextEdit extends Group{
	public TextField textEdit;
	private Label label;
	private int TEXT_FIELD_WIDTH = 200;
	private int TEXT_FIELD_HEIGHT = 70;
	public String text="";

	public TextEdit(GameScreen screen) {
		TextField.TextFieldStyle textFieldStyle = new TextField.TextFieldStyle();
		BitmapFont font=FontManage.Instance().getBitmapFont(2);
		// The half scale is applied to the font object FontManage returned, not to a copy made
		// here.
		font.getData().setScale(0.5f, 0.5f);
		textFieldStyle.font = font;
		textFieldStyle.fontColor = new Color(1, 0, 1, 1);
		Label.LabelStyle style = FontManage.Instance().getLabelStyle(0, 0,true);
		label = new Label("input:", style);
		// Fixed stage coordinates: the label sits left of and slightly below the field at 60,620.
		label.setPosition(0, 610);
		label.setFontScale(0.3f,0.3f);
		screen.getStage().addActor(label);
		textFieldStyle.background = new TextureRegionDrawable(new TextureRegion(createBackgroundTexture()));
		textFieldStyle.cursor = new TextureRegionDrawable(new TextureRegion(createCursorTexture()));
		textEdit = new TextField("", textFieldStyle);
		textEdit.setSize(TEXT_FIELD_WIDTH, TEXT_FIELD_HEIGHT);
		textEdit.setPosition(60, 620);
		textEdit.setAlignment(Align.bottomLeft);
		textEdit.setPasswordMode(true);
		screen.getStage().addActor(textEdit);
	}

	/**
	 * Overrides setVisible without calling super, so only the label and the field change; the
	 * group's own visibility is left as it was.
	 */
	public void setVisible(boolean flage){
		label.setVisible(flage);
		textEdit.setVisible(flage);
	}
	/**
	 * Only the field moves and resizes; the label keeps its place.
	 */
	public void setBounds(float x, float y, float width, float height){
		textEdit.setBounds(x,y,width,height);
	}
	private Texture createBackgroundTexture() {
		Pixmap pixmap = new Pixmap(TEXT_FIELD_WIDTH, TEXT_FIELD_HEIGHT, Pixmap.Format.RGBA8888);
		pixmap.setColor(1, 0, 0, 1);
		// Draws just the one-pixel outline, not a fill.
		pixmap.drawRectangle(0, 0, pixmap.getWidth(), pixmap.getHeight());

		Texture texture = new Texture(pixmap);
		pixmap.dispose();
		return texture;
	}

	private Texture createCursorTexture() {
		// One pixel wide and 66 pixels tall, which is four less than the field height.
		Pixmap pixmap = new Pixmap(1, TEXT_FIELD_HEIGHT-4, Pixmap.Format.RGBA8888);
		pixmap.setColor(1, 0, 0, 1);
		pixmap.fill();
		Texture texture = new Texture(pixmap);
		pixmap.dispose();
		return texture;
	}
}
