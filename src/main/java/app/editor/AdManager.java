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
     * Only 2, 4 and 8 pass; 0, 1 and every other value return false.
     */
    public static boolean isValidSampleSize(int sampleSize) {
        ArrayList<Integer> sizes = new ArrayList<>();
        sizes.add(2);
        sizes.add(4);
        sizes.add(8);
        return sizes.contains(sampleSize);
    }

    /**
     * Replaces the listener on each call, then requests a new ad; the ad is shown as soon as it
     * loads.
     */
    public void loadAd(){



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

        ad.loadAd(new AdRequest.Builder().build());
    }





}
