/*
 * Holds a list of content items of the shared base type, and also extends that type itself, so
 * blocks can nest inside blocks.
 */
package ru.melvilor.dmbonus.servicesjournal.model.content

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesJournalBase

public data class ServicesContentBlock(
    val id: String,
    val paddings: DpRect,
    val position: Int,
    val contents: List<ServicesJournalBase>,
    val isCard: Boolean,
    val navigationId: String?,
    val filters: ServicesContentBlockFilters?
) : ServicesJournalBase()
