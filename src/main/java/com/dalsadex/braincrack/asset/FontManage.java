/*
 * Manages the game's bitmap fonts and a small color palette behind a lazily created singleton.
 * loadFonts must run before any getter, because the font slots start empty. Each font is built
 * from a .fnt/.png pair with mipmapped, smoothly filtered textures. The getters build Label styles
 * and Labels from a font index and a palette index. dispose frees the fonts and clears the
 * singleton, so the next Instance() starts with an empty set.
 */
package com.dalsadex.braincrack.asset;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class FontManage {
    private static FontManage instance;
    /**
     * Indexes 0..2 are the typeIndex values the getters accept; larger values throw an
     * out-of-bounds error.
     */
    private static String[] FONT_NAME = new String[]{"comicbd_72", "blue_72", "white_72"};
    private BitmapFont[] fonts;
    /**
     * Palette addressed by fontColor 0..6; getColor handles values outside that range.
     */
    private Color[] colors = new Color[]{new Color(0, 0, 0, 1),
            new Color(1, 1, 1, 1),
            new Color(0, 0, 1, 1),
            new Color(1, 0, 0, 1),
            new Color(0, 1, 0.49803922f, 1),
            new Color(1, 0, 1, 1),
            new Color(0.07450981f, 0.07450981f, 0.27450982f, 1)};

    public static FontManage Instance() {
        if (instance == null) {
            instance = new FontManage();
        }
        return instance;
    }

    public FontManage() {
        fonts = new BitmapFont[FONT_NAME.length];
    }

    public void loadFonts() {
        for (int i = 0; i < fonts.length; i++) {
            // Passing true to the Texture constructor generates mipmaps, which the
            // MipMapLinearLinear filter set below needs.
            fonts[i] = new BitmapFont(new BitmapFont.BitmapFontData(Gdx.files.internal("font/" + FONT_NAME[i] + ".fnt"), false),
                    new TextureRegion(new Texture(Gdx.files.internal("font/" + FONT_NAME[i] + ".png"), true)), false);
            // The font owns its texture, so the font's dispose also frees the texture.
            fonts[i].setOwnsTexture(true);
            // Fractional positions avoid snapping jitter when labels are scaled or moved.
            fonts[i].setUseIntegerPositions(false);
            fonts[i].getRegion().getTexture().setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
        }
    }

    public void dispose() {
        for (int i = 0; i < fonts.length; i++) {
            if (fonts[i] == null) continue;
            fonts[i].dispose();
        }
        instance = null;
    }

    public BitmapFont getBitmapFont(int typeIndex) {
        return fonts[typeIndex];
    }

    public Label.LabelStyle getLabelStyle(int typeIndex, int fontColor, boolean needColor) {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = fonts[typeIndex];
        if (needColor) {
            style.fontColor = getColor(fontColor);
        }
        return style;
    }

    public Color getColor(int fontColor) {
        // Out-of-range indexes, such as -1, get a new mid-gray color instead of throwing.
        if (fontColor < 0 || fontColor >= colors.length) {
            return new Color(0.478F, 0.478F, 0.478F, 1);
        } else
            return colors[fontColor];
    }

    public Label getLabel(int typeIndex, int fontColor, String content) {
        return new Label(content, getLabelStyle(typeIndex, fontColor, true));
    }

    /**
     * Leaves the style's color at its default, because needColor is false.
     */
    public Label getLabel(int typeIndex, String content) {
        return new Label(content, getLabelStyle(typeIndex, -1, false));
    }

    /**
     * Overlays a label on an actor's bounds, shifted up 2 units, and disables touch on both so
     * touches ignore them. Scale is fontSize/72, so fontSize 36 gives 0.5. Only align 1 (libGDX
     * Align.center) is applied; other values keep the Label default.
     */
    public Label getLabel(int typeIndex, int fontColor, Actor actor, float fontSize, String contents, int align) {
        actor.setTouchable(Touchable.disabled);
        Label label = getLabel(typeIndex, fontColor, contents);
        label.setSize(actor.getWidth(), actor.getHeight());
        label.setPosition(actor.getX(), actor.getY() + 2);
        float scale = fontSize / 72.0f;
        label.setFontScale(scale, scale);
        label.setTouchable(Touchable.disabled);
        if (align == 1) {
            label.setAlignment(align);
        }
        label.setWrap(true);
        return label;
    }

    public Label getLabel(String contents, Label.LabelStyle style) {
        return new Label(contents, style);
    }
}
