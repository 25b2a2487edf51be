package ru.melvilor.dmbonus.utils.visibilityListener.data

/** How a tracked view was shown: a banner with its analytics fields, or a plain position. */
sealed class ViewVisibility {

    data class BannerInfo(
        val title: String?,
        val position: Int?,
        val slotId: String?,
        val url: String?,
    ) : ViewVisibility()

    data class ShownVisibility(val position: Int?) : ViewVisibility()
}
