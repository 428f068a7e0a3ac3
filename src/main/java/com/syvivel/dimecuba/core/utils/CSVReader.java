package com.syvivel.dimecuba.core.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import timber.log.Timber;

/**
 * Reads comma-separated files from the app's assets.
 */
public class CSVReader {

    private CSVReader() {
    }

    /**
     * One String[] per non-empty line. Fields are split at commas that are not inside double
     * quotes; the quotes themselves are kept, as the callers strip them. A missing or unreadable
     * asset gives the rows read so far.
     */
    public static ArrayList<String[]> readCSVFromAssets(Context context, String assetName) {
        ArrayList<String[]> rows = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(assetName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    rows.add(split(line));
                }
            }
        } catch (IOException e) {
            Timber.e(e, "Reading %s", assetName);
        }
        return rows;
    }

    private static String[] split(String line) {
        ArrayList<String> fields = new ArrayList<>();
        StringBuilder field = new StringBuilder();
        boolean quoted = false;
        for (char c : line.toCharArray()) {
            if (c == '"') {
                quoted = !quoted;
            }
            if (c == ',' && !quoted) {
                fields.add(field.toString());
                field.setLength(0);
            } else {
                field.append(c);
            }
        }
        fields.add(field.toString());
        return fields.toArray(new String[0]);
    }
}
