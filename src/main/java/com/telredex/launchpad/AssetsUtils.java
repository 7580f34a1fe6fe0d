package com.telredex.launchpad;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetsUtils {

    /**
     * Copies every asset in the folder into the external files directory under its own name. A
     * file that cannot be copied is logged and skipped.
     */
    public static void copyAssets(Context context, String folder) {
        AssetManager assets = context.getAssets();
        File dir = context.getExternalFilesDir(null);
        String[] names;
        try {
            names = assets.list(folder);
        } catch (IOException e) {
            Log.e("AssetsUtils", "cannot list " + folder, e);
            return;
        }
        byte[] buffer = new byte[8192];
        for (String name : names) {
            try (InputStream in = assets.open(folder + "/" + name);
                 OutputStream out = new FileOutputStream(new File(dir, name))) {
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                Log.e("AssetsUtils", "cannot copy " + name, e);
            }
        }
    }
}
