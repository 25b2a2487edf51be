/*
 * Defines the data one characteristics row shows, its three tap callbacks and the contract its
 * view implements to bind that data.
 */
package ru.melvilor.dmbonus.ui.characteristics

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.commons.Details

class CharacteristicsItem {
    data class State(
        val id: String,
        val country: String?,
        val material: String?,
        val details: Details?,
        val article: String?,
        val productCode: String?,
        val vendorName: String?,
        val articleClicked: () -> Unit,
        val productCodeClicked: () -> Unit,
        val vendorClicked: () -> Unit
    ) : RecyclerItem {

        /**
         * Returns id as this item's identity; the text fields and callbacks play no part in it.
         */
        override fun provideId() = id
    }

    interface View {
        fun bindState(state: State)
    }
}
