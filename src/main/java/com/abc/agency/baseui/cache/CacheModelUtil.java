/*
 * Writes a model to a file as UTF-8 Gson JSON and reads it back into a given class. Both methods
 * report failure through the return value, false or null, instead of throwing.
 */
package com.abc.agency.baseui.cache;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

/**
 * Stores a model as JSON in a file and reads it back.
 */
public class CacheModelUtil {
    private static final Gson GSON = new Gson();

    public static boolean addCache(File file, Object model) {
        // Creates any missing parent folders first. The result of mkdirs is not checked, and a
        // failure shows up when the stream opens.
        file.getParentFile().mkdirs();
        try (Writer w = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            GSON.toJson(model, w);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static Object getCache(File file, Class<?> type) {
        try (Reader r = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            return GSON.fromJson(r, type);
        } catch (Exception e) {
            // This also catches a missing file, so null can mean either no cache or a cache that
            // could not be read.
            return null;
        }
    }
}
