// Stand-in for the ad network (banner and interstitial ads).
// This is not the real ad service: it shows no ads and only logs each call.
package com.dradetix.evade.stubs;

import com.badlogic.gdx.Gdx;

public class AdNetwork {

    public AdNetwork() {
    }

    public void showBanner() {
        Gdx.app.log("AdNetwork", "showBanner (stand-in: no ad shown)");
    }

    public void setBannerVisible(boolean visible) {
        Gdx.app.log("AdNetwork", "setBannerVisible " + visible);
    }

    public void showInterstitial() {
        Gdx.app.log("AdNetwork", "showInterstitial (stand-in: no ad shown)");
    }
}
