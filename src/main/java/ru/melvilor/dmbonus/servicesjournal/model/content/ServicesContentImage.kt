/*
 * An image content item with a required URL and an aspect ratio given as a Size, an optional link,
 * description and tags, and defaults for the holder and round values.
 */
package ru.melvilor.dmbonus.servicesjournal.model.content

import android.util.Size
import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesJournalBase
import ru.melvilor.dmbonus.ui.R

public data class ServicesContentImage(
    val id: String = "",
    val paddings: DpRect,
    val imageHolder: Int = defaultImageRes,
    val imageUrl: String,
    val url: String?,
    val description: String?,
    val tags: ServicesContentTags?,
    val imageRatio: Size,
    val round: Int = 16
) : ServicesJournalBase() {

    /**
     * These are internal, so only this module sees these defaults.
     */
    internal companion object {
        /**
         * The drawable resource id that imageHolder takes when it is omitted.
         */
        internal val defaultImageRes = R.drawable.background_services_promo
        internal val defaultImageRatio = Size(344, 132)
    }
}
