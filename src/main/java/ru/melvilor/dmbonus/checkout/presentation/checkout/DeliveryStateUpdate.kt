package ru.melvilor.dmbonus.checkout.presentation.checkout

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Keeps the published delivery list only while a delivery option is selected; without one the
 * list is emptied until the next build (DeliveryDelegate.buildCheckoutItems) publishes it.
 */
internal fun MutableStateFlow<List<RecyclerItem>>.update(isSelected: Boolean) {
    if (!isSelected) value = emptyList()
}
