/*
 * Loads and tracks the game's assets through the shared AssetManager. The constructor only queues
 * loads: the common atlas, UI layouts, fonts (loaded immediately) and music, plus a debug level.
 * LoadFinished must run once the manager has finished, because it pulls the atlases out with get.
 * Dialogs, single textures and level layouts are instead loaded on demand with a blocking
 * finishLoading. Level numbers pass through a remap table read from a CSV chosen by A/B version.
 * Only one level layout and one dialog path are tracked at a time.
 */
package com.dalsadex.braincrack.asset;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.levels.LevelManager;
import com.dalsadex.braincrack.spine.DDAtlasAttachmentLoader;
import com.dalsadex.braincrack.utils.ABTestUtil;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Log;
import com.dalsadex.braincrack.utils.StringUtil;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.loader.ManagerUILoader;
import com.qs.ui.plist.PlistAtlas;

import java.util.HashMap;

public class Asset {
    public AssetManager assetManager;
    public MusicAsset musicAsset;

    public TextureAtlas commontAtlas;


    public PlistAtlas plistAtlas;
    public TextureRegion baiDiRegion;
    public TextureRegion errorRegion;
    public TextureRegion rightRegion;



    private String commontAtlasName = "atlas/common.atlas";
    private String[] name = new String[]{"maingame", "common", "mainGameNew"};

    private String dialogPath = "";
    private String curLevelPath = "";

    private int[][] indexs = new int[][]{{5, 11, 12, 13, 42, 44, 48, 53, 59, 93}, {80, 47, 33, 15, 62, 90, 112, 85, 88, 103}};

    private HashMap<Integer, Integer> loadMap;

    public Asset() {
        assetManager = MainGame.getAssetManager();
        assetManager.load(commontAtlasName, TextureAtlas.class);

        // In debug mode a fixed level is queued. Levels are grouped in twenties, so level 45 uses
        // levelGroup[(45-1)/20] = levelGroup[2].
        if (Constant.DEBUG_MODE) {
            assetManager.load("atlas/ui/csd/levels/" + LevelManager.levelGroup[(Var.CUR_LEVEL_DEBUG - 1) / 20]
                    + "/level_" + Var.CUR_LEVEL_DEBUG + ".json", ManagerUIEditor.class, new ManagerUILoader.ManagerUIParameter("atlas/"));
            Var.CUR_LEVEL = Var.CUR_LEVEL_DEBUG;
        }

        for (int i = 0; i < name.length; i++) {
            assetManager.load("atlas/ui/csd/" + name[i] + ".json", ManagerUIEditor.class, new ManagerUILoader.ManagerUIParameter("atlas/"));
        }
        FontManage.Instance().loadFonts();

        musicAsset = new MusicAsset(assetManager);
        musicAsset.loadAssert();

        initMap();
    }

    /**
     * Remembers the path so unLoadDialog can later release this dialog; finishLoading blocks until
     * the layout is ready.
     */
    public ManagerUIEditor loadDialog(String name) {
        dialogPath = "atlas/ui/csd/" + name + ".json";
        if (!assetManager.isLoaded(dialogPath)) {
            assetManager.load(dialogPath, ManagerUIEditor.class, new ManagerUILoader.ManagerUIParameter("atlas/"));
            assetManager.finishLoading();
        }
        return assetManager.get("atlas/ui/csd/" + name + ".json");
    }

    public Texture getTexture(String path) {
        if (!assetManager.isLoaded(path, Texture.class)) {
            assetManager.load(path, Texture.class);
            assetManager.finishLoading();
        }
        return assetManager.get(path, Texture.class);
    }

    public void unLoadDialog() {
        // Dialogs whose path contains DialogPass or DialogSetting stay loaded for reuse; an empty
        // path means no dialog has been loaded yet.
        if (!dialogPath.contains("DialogPass") && !dialogPath.contains("DialogSetting")) {
            if (!dialogPath.isEmpty())
                if (assetManager.isLoaded(dialogPath))
                    assetManager.unload(dialogPath);
        }
    }

    public void loadCurLevel() {
        // Clamps out-of-range levels to 1..LEVEL_COUNT before the lookup.
        Var.CUR_LEVEL = MathUtils.clamp(Var.CUR_LEVEL, 1, Var.LEVEL_COUNT);

        // Unloads the previous level layout so only the current one stays in memory.
        if (!curLevelPath.isEmpty()) {
            if (assetManager.isLoaded(curLevelPath)) {
                assetManager.unload(curLevelPath);
            }
        }
        // Remaps the level through the CSV table. For example, a row "7,42" makes level 7 load
        // level_42.json from levelGroup[(42-1)/20] = levelGroup[2].
        int i = loadMap(Var.CUR_LEVEL);
        Log.d("Asset", "cur load level index " + i);
        curLevelPath = "atlas/ui/csd/levels/" + LevelManager.levelGroup[(i - 1) / 20] + "/level_" + (i) + ".json";
        assetManager.load(curLevelPath, ManagerUIEditor.class, new ManagerUILoader.ManagerUIParameter("atlas/"));
        assetManager.finishLoading();
    }


    private void initMap() {
        loadMap = new HashMap<>();

        String version = ABTestUtil.getVersion();
        FileHandle handle;
        // Versions "O" and "A" read LevelNum.csv; any other version, null included, reads
        // LevelNumB.csv.
        if ("O".equals(version) || "A".equals(version)) {
            handle = Gdx.files.internal("levelData/LevelNum.csv");
        } else {
            handle = Gdx.files.internal("levelData/LevelNumB.csv");
        }
        // Strips carriage returns so splitting on "\n" also works for files with CRLF line
        // endings.
        String data = StringUtil.delete(handle.readString(),'\r');

        String[] values = data.split("\n");
        // Starts at row 1 to skip the header. Each row needs two integer columns, or parseInt
        // throws, and a repeated level keeps its last mapping.
        for (int i = 1; i < values.length; i++) {
            String[] attribute = values[i].split(",");
            loadMap.put(Integer.parseInt(attribute[0]), Integer.parseInt(attribute[1]));
        }
    }

    /**
     * Levels without a table entry load under their own number.
     */
    public int loadMap(int curLevel) {
        if (loadMap.containsKey(curLevel)) {
            curLevel = loadMap.get(curLevel);
        }
        return curLevel;
    }


    /**
     * Kept as a one-element array because DDAtlasAttachmentLoader.setCommonTextureAtlas takes an
     * array.
     */
    TextureAtlas[] commonAtlas = new TextureAtlas[1];

    public void gameScreenData() {
        baiDiRegion = plistAtlas.findRegion("ui/image/common/baidi.webp");
        errorRegion = plistAtlas.findRegion("ui/image/common/cuohao.webp");
        rightRegion = plistAtlas.findRegion("ui/image/common/duihao.webp");
    }

    public void LoadFinished() {

        plistAtlas = assetManager.get("atlas/ui/csi/common.plist", PlistAtlas.class);
        this.commontAtlas = assetManager.get(commontAtlasName, TextureAtlas.class);
        commonAtlas[0] = commontAtlas;

        DDAtlasAttachmentLoader.setCommonTextureAtlas(commonAtlas);


        gameScreenData();
    }


    /**
     * Disposing the manager also unloads everything it held. The manager is nulled so a second
     * call does nothing to it; fonts and music are disposed separately.
     */
    public void unLoadAsset() {
        if (assetManager != null) {
            assetManager.dispose();
            assetManager = null;
        }
        if (FontManage.Instance() != null) FontManage.Instance().dispose();

        if (musicAsset != null) musicAsset.dispose();
    }
}
