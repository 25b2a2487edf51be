/*
 * Describes text appearance as a size, a color and a bold flag, and provides five ready-made
 * presets.
 */
package ru.melvilor.dmbonus.servicesjournal.model.content

import ru.melvilor.dmbonus.zoo.R

data class ServicesContentTextStyle private constructor(
    val textSize: Float,
    val textColor: Int,
    val isTextBold: Boolean
) {

    /**
     * Fixes textColor to R.color.base_dark, a resource id, so every style built through this
     * constructor gets that color.
     */
    constructor(textSize: Float, isTextBold: Boolean) : this(textSize, R.color.base_dark, isTextBold)

    /**
     * The bold presets use sizes 28f, 24f and 20f, and the regular presets use 18f and 16f.
     */
    companion object {
        val LARGE_BOLD = ServicesContentTextStyle(
            textSize = 28f,
            isTextBold = true
        )

        val MEDIUM_BOLD = ServicesContentTextStyle(
            textSize = 24f,
            isTextBold = true
        )

        val SMALL_BOLD = ServicesContentTextStyle(
            textSize = 20f,
            isTextBold = true
        )

        val MEDIUM_REGULAR = ServicesContentTextStyle(
            textSize = 18f,
            isTextBold = false
        )

        val SMALL_REGULAR = ServicesContentTextStyle(
            textSize = 16f,
            isTextBold = false
        )
    }
}
