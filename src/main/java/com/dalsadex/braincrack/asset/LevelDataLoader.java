/*
 * Reads per-level text (question, hint, pass text, size) from BrainCrack.csv into a map keyed by
 * level number. The file is parsed once, on the first getLevelData call, and the map is then
 * shared statically.
 */
package com.dalsadex.braincrack.asset;

import com.dalsadex.braincrack.utils.CsvReader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ArrayMap;

import java.io.IOException;

public class LevelDataLoader {
    public static class LevelData {
        public String titleQues;
        public String hintText;
        public String passText;
        public String titleSize;
    }

    private static ArrayMap<Integer, LevelData> levelInfo;

    private static void loadData() {
        levelInfo = new ArrayMap<>();
        CsvReader reader = new CsvReader(Gdx.files.internal("BrainCrack.csv").reader());
        try {
            reader.readHeaders();
            while (reader.readRecord()) {
                String levelString = reader.get("Level");
                // Rows with a missing or empty Level column are skipped.
                if (levelString == null || levelString.equals(""))
                    continue;
                // A Level value that isn't an integer makes the whole row be dropped silently.
                try {
                    int level = Integer.parseInt(levelString);
                    LevelData data = new LevelData();
                    data.titleQues = reader.get("Question");
                    data.hintText = reader.get("Hint");
                    data.passText = reader.get("Pass");
                    data.titleSize = reader.get("Size");
                    levelInfo.put(level, data);
                } catch (Exception e) {
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static LevelData getLevelData(int level) {
        if (levelInfo == null)
            loadData();
        // Requests beyond the entry count fall back to the entry keyed by that count. With 120
        // entries, level 130 returns the entry for level 120.
        if (level > levelInfo.size)
            return levelInfo.get(levelInfo.size);
        return levelInfo.get(level);
    }
}
