/*
 * Turns numeric spine ids into skeleton data and builds actors and groups around it, all drawing
 * with one shared renderer. Create must be called before Instance returns an instance.
 * getSkeletonData maps an id to getSpines/<name>.json, loads the file synchronously through the
 * game's AssetManager when needed, and caches the result per id. loadAnimation is a separate path
 * that reads an atlas and json by directory name and caches only the atlas, which dispose
 * releases.
 */
package com.dalsadex.braincrack.spine;

import com.dalsadex.braincrack.MainGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

import java.util.HashMap;

public class AnimationManager {
	private static AnimationManager _instance;
	/**
	 * Per-id cache. Several ids can hold the same SkeletonData, because 8 and 13 both map to
	 * "104".
	 */
	private HashMap<Integer, SkeletonData> skeletonDataMap=new HashMap<>();
	/**
	 * Fixed table from id to file name, filled in the constructor; the ids are sparse rather than
	 * consecutive.
	 */
	private HashMap<Integer,String> pathStringMap=new HashMap<>();
	/**
	 * Atlases loaded by loadAnimation, keyed by directory; these are the only ones that dispose
	 * releases.
	 */
	private HashMap<String, TextureAtlas> atlasMap=new HashMap<>();
	private String spineRoute="getSpines/";
	private AssetManager assetManager;
	/**
	 * Shared by every MySpineActor and MySpineGroup this manager creates.
	 */
	public final DDSkeletonRenderer renderer = new DDSkeletonRenderer();
	
	
	public static AnimationManager Instance() {
		// Null until Create is called, and null again after dispose.
		return _instance;
	}
	
	public static void Create() {
		_instance = new AnimationManager();
	}
	
	public static void dispose() {
		// Disposes atlases loaded by loadAnimation and drops the reference. Loaded skeletons stay
		// in the AssetManager.
		if (_instance != null) {
			for (TextureAtlas atlas : _instance.atlasMap.values()) atlas.dispose();
		}
		_instance = null;
		
	}
	
	public AnimationManager() {
		// MainGame's AssetManager must already exist when Create is called.
		assetManager=MainGame.getAssetManager();

		initPathStringMap();
	}
	
	/**
	 * The names are file base names under spineRoute; an id with no entry here has no path.
	 */
	private void initPathStringMap() {
    	pathStringMap.put(1, "loding");
    	pathStringMap.put(2, "dianji");
    	pathStringMap.put(3, "hit");
    	pathStringMap.put(4, "starr");
    	pathStringMap.put(5, "jiesuan");
    	pathStringMap.put(6, "03");
    	pathStringMap.put(7, "34");
    	pathStringMap.put(8, "104");
    	pathStringMap.put(9, "fdjq");
    	pathStringMap.put(10, "48");
    	pathStringMap.put(11, "24");
    	pathStringMap.put(12, "55");
    	pathStringMap.put(13, "104");
    	pathStringMap.put(14, "2");
    	pathStringMap.put(15,"51guan");
    	pathStringMap.put(16, "571");
    	pathStringMap.put(17, "06");
    	pathStringMap.put(18, "07");
    	pathStringMap.put(19, "10");
    	pathStringMap.put(20, "11");
    	pathStringMap.put(21, "41");
    	pathStringMap.put(22, "62");
    	pathStringMap.put(23, "63");
    	pathStringMap.put(24, "54");
    	pathStringMap.put(25, "74");
    	pathStringMap.put(26, "77");
    	pathStringMap.put(27, "64");
    	pathStringMap.put(28, "chuizi");
		pathStringMap.put(29, "161");
    	pathStringMap.put(30,"dp");
		pathStringMap.put(31,"hand");
		pathStringMap.put(32,"dc");
		pathStringMap.put(33,"148");
		pathStringMap.put(34,"131");
		pathStringMap.put(35,"130");
		pathStringMap.put(36,"skeleton");
		pathStringMap.put(37,"zhadan");
		pathStringMap.put(38,"feiji");
		pathStringMap.put(39,"paopao");
		pathStringMap.put(124,"124");
		pathStringMap.put(143,"143");
		pathStringMap.put(160,"ma");
		pathStringMap.put(243,"84");
		pathStringMap.put(106,"106");
		pathStringMap.put(245,"wsj");
		pathStringMap.put(248,"yaoshui");
		pathStringMap.put(253,"zuqiu");
		pathStringMap.put(254,"quanji");
		pathStringMap.put(262,"four");
		pathStringMap.put(264,"103");
		pathStringMap.put(269,"yinger");
		pathStringMap.put(278,"jz");
		pathStringMap.put(276,"3nv");
		pathStringMap.put(268,"huoyan");
		pathStringMap.put(255,"dan");
		pathStringMap.put(270,"penhuo");
		pathStringMap.put(285,"xin");
		pathStringMap.put(281,"qiao");
		pathStringMap.put(282,"coffo");
		pathStringMap.put(286,"jinbi");
		pathStringMap.put(287,"ren");
		pathStringMap.put(295,"huozai");
		pathStringMap.put(301,"147");
		pathStringMap.put(302,"140");
		pathStringMap.put(306,"emoji");
		pathStringMap.put(307,"307");
		pathStringMap.put(303,"jy");
		pathStringMap.put(308,"sboy");
		pathStringMap.put(309,"wb");
		pathStringMap.put(317,"317");
		pathStringMap.put(320,"156xue");
		pathStringMap.put(324,"164huaiyun");
		pathStringMap.put(331,"super man");
		pathStringMap.put(332,"wrist");
	}
	
	private String getPathString(int i) {
		return pathStringMap.get(i);
	}

	/**
	 * Both factories go through getSkeletonData, so the first use of an id can block while its
	 * file loads.
	 */
	public MySpineActor createSpineActor(int id) {
		
		return new MySpineActor(renderer, getSkeletonData(id));
	}
	public MySpineGroup createSpineGroup(int id) {

		return new MySpineGroup(renderer, getSkeletonData(id));
	}
	public SkeletonData getSkeletonData(int id) {
		if (skeletonDataMap.containsKey(id)) {
			return skeletonDataMap.get(id);
		}
		else {
			// The path is built from spineRoute and the mapped name; for example, id 4 gives
			// getSpines/starr.json.
			String exportFilePath = spineRoute+ getPathString(id)+".json";
           if(!assetManager.isLoaded(exportFilePath)){
                loadAnimationSingle(id);
                // finishLoading blocks until the AssetManager's whole queue has loaded, not just
                // this file.
                assetManager.finishLoading();
            }
			SkeletonData skeletonData = assetManager.get(exportFilePath);
			// Only non-null results are cached, so a later call for the same id tries the lookup
			// again.
			if(skeletonData!=null) {
				skeletonDataMap.put(id,skeletonData);
			}
			return skeletonData;
		}
	}
	
    public SkeletonData loadAnimation (String exportDir) {
		// Loads directly from <exportDir>.atlas and .json at scale 1, bypassing the AssetManager
		// and the skeleton cache. Each directory's atlas is loaded once and kept for dispose().
		TextureAtlas atlas = atlasMap.get(exportDir);
		if (atlas == null) {
			atlas = new TextureAtlas(Gdx.files.internal(exportDir + ".atlas"));
			atlasMap.put(exportDir, atlas);
		}
		SkeletonJson json = new SkeletonJson(new DDAtlasAttachmentLoader(atlas));
		json.setScale(1);
		return json.readSkeletonData(Gdx.files.internal(exportDir + ".json"));
	}
	
	private void loadAnimationSingle(int i) {
		// A negative id queues nothing.
		if(i<0) {
			return;
		}
        assetManager.load(spineRoute+pathStringMap.get(i)+".json",SkeletonData.class);
    }
}
