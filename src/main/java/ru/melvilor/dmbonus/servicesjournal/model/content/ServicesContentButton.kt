/*
 * A button content item with text, an optional icon and link, an action of either none or close,
 * and one of three styles.
 */
package ru.melvilor.dmbonus.servicesjournal.model.content

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesJournalBase

/**
 * The id defaults to empty when it is not supplied.
 */
public data class ServicesContentButton(
    val id: String = "",
    val paddings: DpRect,
    val text: String,
    val iconUrl: String?,
    val url: String?,
    val action: ButtonAction,
    val style: ButtonStyle
) : ServicesJournalBase() {
    public enum class ButtonAction {
        NONE,
        CLOSE
    }

    public enum class ButtonStyle {
        PRIMARY,
        SECONDARY,
        TRANSPARENT
    }
}
