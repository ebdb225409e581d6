/*
 * Static helpers that read an asset into a String. readAssetsTxt appends ".txt" to the name and
 * decodes the bytes as UTF-8. getJson reads the asset line by line with the platform default
 * charset and joins the lines. Both print any IOException instead of throwing it.
 */
package com.evdavik.caocaoclient.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ReadAssetsFileUtil {
    public static String readAssetsTxt(Context context, String fileName) {
        try {
            //Return an AssetManager instance for your application's package
            InputStream is = context.getAssets().open(fileName + ".txt");
            // The buffer is sized from available() and filled with a single read call.
            int size = is.available();
            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Convert the buffer into a string.
            return new String(buffer, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This is reached only after an IOException, so callers get "" rather than null.
        return "";
    }

    public static String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                // Line breaks are dropped; for example, the lines "{" and "}" come back as "{}".
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // After an IOException this still returns whatever lines were read before the failure,
        // possibly "".
        return stringBuilder.toString();
    }
}
