// Stand-in for the Unity Ads SDK (1.x API), an ad service that is not rebuilt here. It reaches no
// ad network, so it never has an ad to show, and says so.
package com.unity3d.ads.android;

import android.util.Log;

public class UnityAds {

    public static boolean show() {
        Log.i("UnityAds", "show: no ad to show");
        return false;
    }

    public static boolean canShow() {
        return false;
    }

    public static boolean setZone(String zone) {
        return false;
    }
}
