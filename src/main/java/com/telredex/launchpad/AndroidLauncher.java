package com.telredex.launchpad;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.telredex.launchpad.ads.IUnityAds;
import com.telredex.launchpad.util.MainInterface;
import com.unity3d.ads.android.UnityAds;

/**
 * The activity Android starts. It runs MGdxGame and is its bridge to the store, mail and Unity Ads.
 */
public class AndroidLauncher extends AndroidApplication implements MainInterface, IUnityAds {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        initialize(new MGdxGame(new SoundEngineImpl(this), this, this), config);
    }

    /**
     * Opens this app's page in the store.
     */
    @Override
    public void gotoMarket() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }

    /**
     * Opens a mail composer for feedback on the app.
     */
    @Override
    public void sendMail() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        startActivity(intent);
    }

    @Override
    public void show() {
        UnityAds.show();
    }

    @Override
    public boolean canShow() {
        return UnityAds.canShow();
    }

    @Override
    public boolean setZone(String zone) {
        return UnityAds.setZone(zone);
    }
}
