/*
 * Bundles a text style, icon size, icon position and nullable paddings into reusable text presets.
 * Each preset reuses style constants from ServicesContentTextStyle and icon sizes from the
 * ServicesContentText companion, so changing those constants also changes these presets.
 */
package ru.melvilor.dmbonus.servicesjournal.model.content

import android.util.Size
import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.utils.DpRectPresets

data class ServicesContentTextSettings(
    val style: ServicesContentTextStyle,
    val iconSize: Size?,
    val iconPosition: ContentPosition,
    val paddings: DpRect?
) {

    /**
     * All five presets use DpRectPresets.presetRect050 for paddings. The bold presets center the
     * icon, and the regular ones place it on top.
     */
    companion object {
        /**
         * Only this preset uses the 40 by 40 icon, while the others use 24 by 24. For example,
         * MEDIUM_CENTERED pairs 24f bold text with a 24 by 24 icon.
         */
        val LARGE_CENTERED: ServicesContentTextSettings = ServicesContentTextSettings(
            style = ServicesContentTextStyle.LARGE_BOLD,
            iconSize = ServicesContentText.SIZE_40,
            iconPosition = ContentPosition.CENTER,
            paddings = DpRectPresets.presetRect050
        )

        val MEDIUM_CENTERED: ServicesContentTextSettings = ServicesContentTextSettings(
            style = ServicesContentTextStyle.MEDIUM_BOLD,
            iconSize = ServicesContentText.SIZE_24,
            iconPosition = ContentPosition.CENTER,
            paddings = DpRectPresets.presetRect050
        )

        val SMALL_CENTERED: ServicesContentTextSettings = ServicesContentTextSettings(
            style = ServicesContentTextStyle.SMALL_BOLD,
            iconSize = ServicesContentText.SIZE_24,
            iconPosition = ContentPosition.CENTER,
            paddings = DpRectPresets.presetRect050
        )

        /**
         * The top presets use regular-weight styles: 18f text for MEDIUM_TOP and 16f text for
         * SMALL_TOP.
         */
        val MEDIUM_TOP: ServicesContentTextSettings = ServicesContentTextSettings(
            style = ServicesContentTextStyle.MEDIUM_REGULAR,
            iconSize = ServicesContentText.SIZE_24,
            iconPosition = ContentPosition.TOP,
            paddings = DpRectPresets.presetRect050
        )

        val SMALL_TOP: ServicesContentTextSettings = ServicesContentTextSettings(
            style = ServicesContentTextStyle.SMALL_REGULAR,
            iconSize = ServicesContentText.SIZE_24,
            iconPosition = ContentPosition.TOP,
            paddings = DpRectPresets.presetRect050
        )
    }
}
