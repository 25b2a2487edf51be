/*
 * Data class holding bannerData, a TitledItem, for a helper-banner click.
 */
package spay.payment

data class OnHelperBannerClickedEvent(
    val bannerData: TitledItem,
) : com.google.common.collect.v(4)
