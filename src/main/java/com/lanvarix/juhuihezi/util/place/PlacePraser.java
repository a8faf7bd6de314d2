/*
 * Loads the bundled places.json asset and binds it into a list of Province objects, each with its
 * CityUnit list, using fastjson. prasePlace opens the asset, readStream drains it into a string,
 * then parseArray maps JSON fields to setters by name.
 */
package com.lanvarix.juhuihezi.util.place;

import android.content.Context;
import android.content.res.AssetManager;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PlacePraser {
    /**
     * Reads in 1024-byte chunks until -1 and decodes with the platform default charset; on an
     * IOException it returns "" and drops whatever was read.
     */
    private static String readStream(InputStream is) {
        String result = "";
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = is.read(buffer, 0, buffer.length)) != -1) {
                bo.write(buffer, 0, read);
            }
            result = new String(bo.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static List<Province> prasePlace(Context context) {
        // This empty list is returned if opening the asset throws; try-with-resources closes the
        // stream either way.
        List<Province> provinceList = new ArrayList<Province>();
        AssetManager assetManager = context.getAssets();
        try (InputStream in = assetManager.open("places.json")) {
            String json = readStream(in);
            provinceList = JSON.parseArray(json, Province.class);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return provinceList;
    }
}
