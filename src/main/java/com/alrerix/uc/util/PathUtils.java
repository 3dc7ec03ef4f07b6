/*
 * Reads a whole UTF-8 text file and joins its lines again into a single string.
 */
package com.alrerix.uc.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class PathUtils {

    /**
     * Joins the lines of the file name in dir with "\n", e.g. a log file's entries, so that they
     * can be sent as one string. Returns "" when the file cannot be read.
     */
    public static String join(String dir, String name) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(new File(dir, name)), "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // The separator goes only between lines, so the result has no trailing newline,
                // and each line ending becomes a single newline; lines a and b give a, newline, b.
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append(line);
            }
            return sb.toString();
        } catch (IOException e) {
            return "";
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
