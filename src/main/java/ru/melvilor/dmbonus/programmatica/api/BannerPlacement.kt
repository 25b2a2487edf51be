/*
 * Maps each ad placement to the ordered list of Prebid config ids whose banners it requests.
 */
package ru.melvilor.dmbonus.programmatica.api

enum class BannerPlacement(val bannerIds: List<String>) {
    SUCCESS_PAGE(listOf(
        "YOUR_PREBID_CONFIG_ID_1",
        "YOUR_PREBID_CONFIG_ID_2",
        "YOUR_PREBID_CONFIG_ID_3",
        "YOUR_PREBID_CONFIG_ID_4")
    )
}
