/*
 * Wraps a plain item-click lambda in a suspend operator so it can be passed as an onEach
 * reference.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.whatsapp

import com.melvilor.recycli.adapters.RecyclerItem

internal class ItemClickReference(
    private val onClick: (RecyclerItem) -> Unit
) {

    suspend operator fun invoke(item: RecyclerItem) {
        onClick.invoke(item)
    }

}
