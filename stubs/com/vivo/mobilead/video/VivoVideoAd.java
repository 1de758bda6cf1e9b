package com.vivo.mobilead.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.video.VideoAdListener;

/** Stand-in for the vivo SDK's rewarded video: no network, the ad is there and plays through. */
public class VivoVideoAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final VideoAdListener mListener;

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        mHandler.post(mListener::onAdLoad);
    }

    public void showAd(Activity activity) {
        mHandler.post(() -> {
            mListener.onVideoStart();
            mListener.onVideoCompletion();
            mListener.onVideoCloseAfterComplete();
        });
    }
}
