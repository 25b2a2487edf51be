/*
 * Holds pagination's internal name and version, and its State of item count and current item, both
 * zero by default.
 */
package ru.melvilor.dmbonus.uikit.compose.gallerypagination

object DmGalleryPaginationDefaults {

    internal const val COMPONENT_NAME = "DmGalleryPagination"
    internal const val VERSION = "1.1"

    data class State(
        val totalItems: Int = 0,
        val currentItem: Int = 0
    )

}
