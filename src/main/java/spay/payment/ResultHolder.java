/*
 * Holds one BannerSource passed in at construction, in a field that cannot be reassigned.
 */
package spay.payment;

public final class ResultHolder {
    public final BannerSource value;

    public ResultHolder(BannerSource bannerSource) {
        this.value = bannerSource;
    }
}
