// Stand-in for the Prebid Mobile SDK (org.prebid:prebid-mobile-sdk, not served by any registry; an ad
// service, which is not rebuilt): only the members the app calls. It serves no ads: the SDK reports
// itself not initialised and every banner load fails, so the app hides its ad blocks.
package org.prebid.mobile;

public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }
}
