package ru.melvilor.dmbonus.utils.visibilityListener.data

/** What a tracked view reports when it becomes visible: its id and how it was shown. */
data class VisibilityData(
    val id: String,
    val viewVisibility: ViewVisibility? = null,
) {
    /** The position the view was shown at, whichever kind of visibility carries it. */
    val position: Int?
        get() = when (viewVisibility) {
            is ViewVisibility.BannerInfo -> viewVisibility.position
            is ViewVisibility.ShownVisibility -> viewVisibility.position
            null -> null
        }
}
