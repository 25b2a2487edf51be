/*
 * Holds one product card with an id, paddings, title and product id; only the secondary
 * constructor is public, and its argument order differs from the primary one.
 */
package ru.melvilor.dmbonus.servicesjournal.model.content

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesJournalBase

data class ServicesContentProductCard private constructor(
    val id: String,

    val paddings: DpRect,

    val title: String,
    val productId: String
) : ServicesJournalBase() {

    /**
     * Reorders id, title, productId, paddings into the private primary order, so positional
     * callers must follow this order.
     */
    constructor(id: String, title: String, productId: String, paddings: DpRect) : this(id, paddings, title, productId)
}
