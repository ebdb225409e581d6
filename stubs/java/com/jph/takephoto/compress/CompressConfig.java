// Stand-in for TakePhoto (com.jph.takephoto): not served by any registry here. Keeps the compression limits.
package com.jph.takephoto.compress;

public class CompressConfig {
    /**
     * Unset limits stay 0; TakePhoto's default to 102400 bytes and 1200 px.
     */
    private int maxSize, maxPixel;

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
