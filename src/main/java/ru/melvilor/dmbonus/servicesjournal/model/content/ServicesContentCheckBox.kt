/*
 * A checkbox content item; isChecked is a var, so its state changes in place.
 */
package ru.melvilor.dmbonus.servicesjournal.model.content

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesJournalBase

public data class ServicesContentCheckBox(
    val id: String,
    val paddings: DpRect,
    val text: String,
    var isChecked: Boolean
) : ServicesJournalBase()
