/*
 * Holds one support-category row's data, with its click callback, and the view contract that draws
 * it.
 */
package ru.melvilor.dmbonus.servicesjournal.ui.support

import com.melvilor.recycli.adapters.RecyclerItem

class ServiceSupportCategoryItem {

    /**
     * data-класс для хранения модели данных
     */
    data class State(
        val id: Long,
        val providerId: Long,
        val categoryName: String,
        val iconUrl: String,
        val alias: String,
        val firstProductAlias: String,
        val available: Boolean,
        val onClick: (State) -> Unit,
    ) : RecyclerItem {
        /**
         * Identity comes from id alone, so providerId and the aliases play no part in it.
         */
        override fun provideId(): String = id.toString()
    }

    interface View {

        fun bindState(state: State)

    }

}
