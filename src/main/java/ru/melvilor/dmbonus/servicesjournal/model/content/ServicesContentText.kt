/*
 * Models a text block with a style, an optional icon with its URL, position and size, an optional
 * background color, an id and paddings. Icon sizes are nullable, and the companion offers square
 * presets.
 */
package ru.melvilor.dmbonus.servicesjournal.model.content

import android.util.Size
import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesJournalBase

data class ServicesContentText(
    val text: String,
    val style: ServicesContentTextStyle,
    val iconUrl: String?,
    val iconPosition: ContentPosition,
    val iconSize: Size?,

    val backgroundColor: Int?,

    val id: String,

    val paddings: DpRect
) : ServicesJournalBase() {

    /**
     * Preset sizes are square with equal width and height; for example, SIZE_24 is 24 by 24.
     */
    companion object {
        val SIZE_8: Size = Size(8, 8)

        val SIZE_16: Size = Size(16, 16)

        val SIZE_24: Size = Size(24, 24)

        val SIZE_32: Size = Size(32, 32)

        val SIZE_40: Size = Size(40, 40)
    }

    /**
     * The short form leaves backgroundColor null and sets id to the empty string, so blocks built
     * this way all share that id.
     */
    constructor(
        text: String,
        style: ServicesContentTextStyle,
        iconUrl: String?,
        iconPosition: ContentPosition,
        iconSize: Size?,
        paddings: DpRect
    ) : this(text, style, iconUrl, iconPosition, iconSize, null, "", paddings)
}
