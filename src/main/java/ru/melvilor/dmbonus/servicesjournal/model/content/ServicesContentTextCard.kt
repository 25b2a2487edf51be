/*
 * Models a titled text card with paddings and a palette that pairs a text color with a background
 * color.
 */
package ru.melvilor.dmbonus.servicesjournal.model.content

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesJournalBase

data class ServicesContentTextCard private constructor(
    val id: String,
    val paddings: DpRect,
    val title: String,
    val text: String,
    val colorPalette: ColorPalette
) : ServicesJournalBase() {

    /**
     * This is the only public constructor, and it sets id to the empty string.
     */
    constructor(
        paddings: DpRect,
        title: String,
        text: String,
        colorPalette: ColorPalette
    ) : this("", paddings, title, text, colorPalette)

    /**
     * Both colors are Int values kept together.
     */
    data class ColorPalette(val text: Int, val background: Int)
}
