/*
 * Carries only an id and paddings, and nothing else describes the vertical divider.
 */
package ru.melvilor.dmbonus.servicesjournal.model.content

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesJournalBase

data class ServicesContentVerticalDivider(
    val id: String,

    val paddings: DpRect
) : ServicesJournalBase()
