/*
 * One process-wide map from asset path to Typeface, shared by every caller on any thread.
 */
package net.taldatec.Azaanlibya.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Loads each asset font once; later calls for the same path return the cached Typeface.
 */
public class Typefaces {
    private static final HashMap<String, Typeface> cache = new HashMap<>();

    public static Typeface get(Context context, String assetPath) {
        // Holding the lock across get and put means two concurrent first calls for a path create
        // only one Typeface.
        synchronized (cache) {
            Typeface typeface = cache.get(assetPath);
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
                cache.put(assetPath, typeface);
            }
            return typeface;
        }
    }
}
