/*
 * Wraps one interstitial ad whose unit id comes from a string resource, and marks which filter
 * positions carry an ad. loadAd requests an ad and shows it as soon as the load finishes, so
 * callers never call show themselves.
 */
package app.editor;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import maa.spectrum_photo_editor.R;

public class AdManager {

    public InterstitialAd ad;

    public AdManager(Activity activity) {
        ad = new InterstitialAd(activity);
        ad.setAdUnitId(activity.getResources().getString(R.string.INTERSTITIAL));
    }


    /**
     * Only filter positions 2, 4 and 8 carry an ad; 0, 1 and every other position return false.
     */
    public static boolean isAdPosition(int position) {
        ArrayList<Integer> positions = new ArrayList<>();
        positions.add(2);
        positions.add(4);
        positions.add(8);
        return positions.contains(position);
    }

    public void loadAd(){



        // Each call replaces the previous listener, and the ad is shown from this load callback.
        ad.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if(ad != null){
                    if(ad.isLoaded()){
                        ad.show();
                    }
                }
            }
        });

        // The request is built with default settings and no extra targeting.
        ad.loadAd(new AdRequest.Builder().build());
    }





}
