/*
 * Pairs a view contract with the row model for a store entry. State holds display fields, many of
 * them with defaults, and a single click callback.
 */
package ru.melvilor.dmbonus.ui.storeitem

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.domain.legacy.model.commons.MetroStation

class StoreItem {

    interface View {

        fun bindState(state: State)

    }

    data class State(
        val id: String?,
        val storeIcon: Int? = null,
        val storeTitle: String? = null,
        val title: String?,
        val favorite: Boolean,
        val workingHours: String?,
        val distance: Float? = null,
        val metro: List<MetroStation>,
        val short: Boolean = false,
        val qrAccess: String? = null,
        val contactlessIssue: String? = null,
        val description: String? = null,
        val actionBackground: Int? = null,

        val clickAction: () -> Unit

    ) : RecyclerItem {

        /**
         * A null id yields an empty string, so every row without an id shares the same id.
         */
        override fun provideId(): String = id ?: ""

    }

}
