package com.vivo.mobilead.video;

/** Stand-in for the vivo ad SDK's video ad parameters. */
public class VideoAdParams {
    public static class Builder {
        public Builder(String positionId) {
        }

        public VideoAdParams build() {
            return new VideoAdParams();
        }
    }
}
