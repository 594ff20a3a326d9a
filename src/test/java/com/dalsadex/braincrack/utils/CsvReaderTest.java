/*
 * Writes a small CSV with CRLF line ends, a quoted comma and doubled quotes, and reads it back
 * through LevelDataLoader.getLevelData. Every Gdx.files call is answered with that one file,
 * fields are picked by header name, and tearDown clears the Gdx stubs.
 */
package com.dalsadex.braincrack.utils;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.dalsadex.braincrack.GdxStubs;
import com.dalsadex.braincrack.asset.LevelDataLoader;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

import static org.junit.Assert.assertEquals;

public class CsvReaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        GdxStubs.clear();
    }

    @Test
    public void readsFieldsByHeader() {
        final File csv = new File(folder.getRoot(), "BrainCrack.csv");
        // The columns Question, Hint, Pass and Size fill titleQues, hintText, passText and
        // titleSize; Size stays the string "40".
        new FileHandle(csv).writeString("Level,Question,Hint,Pass,Size\r\n"
                + "1,\"Find the cat, then tap it\",Look up,Well done,40\r\n"
                + "2,Which is bigger?,\"Say \"\"both\"\"\",Right,36\r\n", false, "UTF-8");
        // Whatever path is asked for, every Files method returns this handle.
        Gdx.files = GdxStubs.stub(Files.class, (method, args) -> new FileHandle(csv));

        LevelDataLoader.LevelData first = LevelDataLoader.getLevelData(1);
        assertEquals("Find the cat, then tap it", first.titleQues);
        assertEquals("Look up", first.hintText);
        assertEquals("40", first.titleSize);
        LevelDataLoader.LevelData second = LevelDataLoader.getLevelData(2);
        // Doubled quotes inside a quoted field read as one quote.
        assertEquals("Say \"both\"", second.hintText);
        assertEquals("Right", second.passText);
    }
}
