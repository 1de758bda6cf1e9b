package com.vivo.ad.video;

/** Stand-in for the vivo ad SDK's rewarded video callbacks. */
public interface VideoAdListener {
    void onAdLoad();
    void onAdFailed(String describe);
    void onVideoStart();
    void onVideoCompletion();
    void onVideoCloseAfterComplete();
    void onVideoError(String describe);
    void onFrequency();
    void onNetError(String describe);
    void onRequestLimit();
    void onVideoClose(int percent);
}
