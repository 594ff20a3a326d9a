package com.dalsadex.braincrack.utils;

import java.io.Reader;

/**
 * The javacsv reader (readHeaders, readRecord, get(header)...), comma separated.
 */
public class CsvReader extends com.csvreader.CsvReader {

    public CsvReader(Reader reader) {
        super(reader);
    }
}
