/*
 * Hosts one full-screen rewarded video ad. onCreate sets up an edge-to-edge window, inflates the
 * layout, then starts the load, and the listener shows the ad as soon as it is loaded. Only a
 * close after full playback sends OnAdPlayed to the Unity object AdManager, which is when the game
 * should grant the reward. Errors, network failures, frequency or request limits and plain closes
 * all just finish the activity without notifying Unity.
 */
package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

public class VideoActivity extends Activity {

    private static final String TAG = "VideoActivity";
    /**
     * Assigned in loadAd before loading starts, so it is already set when onAdLoad fires.
     */
    private VivoVideoAd mRewardVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the content draw under the status and navigation bars, which the next
        // two lines make transparent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Cutout mode exists only from API 28, so older devices skip it; short-edges lets the
        // video extend into the notch area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        setContentView(R.layout.activity_reward_video);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        // Loading starts last, so the window is fully configured before onAdLoad can show the ad
        // on top of this activity.
        loadAd();
    }

    private final VideoAdListener mVideoAdListener = new VideoAdListener() {

        // 广告加载完成
        @Override
        public void onAdLoad() {
            Log.v(TAG, "onAdLoad");
            if (mRewardVideoAd != null) {
                // 在此处展示激励视频广告
                mRewardVideoAd.showAd(VideoActivity.this);
            }
        }

        // 广告加载失败
        @Override
        public void onAdFailed(String describe) {
            Log.v(TAG, "onAdFailed" + describe);
            finish();
        }

        // 视频开始播放
        @Override
        public void onVideoStart() {
            Log.v(TAG, "onVideoStart");
        }

        @Override
        public void onVideoCompletion() {
            // This only logs; the reward waits until the user closes the finished video.
            Log.v(TAG, "onVideoCompletion");
        }

        // 视频播放完成后关闭：通知 Unity 发放奖励
        @Override
        public void onVideoCloseAfterComplete() {
            Log.v(TAG, "onVideoCloseAfterComplete");
            // The payload is empty because the Unity side only needs the method call as the reward
            // signal.
            UnityPlayer.UnitySendMessage("AdManager", "OnAdPlayed", "");
            finish();
        }

        // 视频播放过程中出错
        @Override
        public void onVideoError(String describe) {
            Log.v(TAG, "onVideoError" + describe);
            finish();
        }

        @Override
        public void onFrequency() {
            Log.v(TAG, "onFrequency");
            finish();
        }

        // 网络异常
        @Override
        public void onNetError(String describe) {
            Log.v(TAG, "onNetError" + describe);
            finish();
        }

        // 请求次数超限
        @Override
        public void onRequestLimit() {
            Log.v(TAG, "onRequestLimit");
            finish();
        }

        // 视频关闭
        @Override public void onVideoClose(final int percent){
            // The percent watched is ignored, so an early close finishes the activity with no
            // reward message.
            Log.v(TAG, "onVideoClose");
            finish();
        }
    };

    private void loadAd() {
        // 广告位参数
        VideoAdParams.Builder builder = new VideoAdParams.Builder("YOUR_VIVO_AD_POSITION_ID");
        VideoAdParams videoAdParams = builder.build();
        // The listener is a field initialized at construction, so it is non-null when passed here.
        mRewardVideoAd = new VivoVideoAd(this, videoAdParams, mVideoAdListener);
        mRewardVideoAd.loadAd();
    }
}
