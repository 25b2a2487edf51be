/*
 * Models a service product row in one of three shapes: plain, with an image url, or with a price.
 * All three share an id, title, description, partner url and a click callback that takes an id and
 * a url. Views bind every shape through one method.
 */
package ru.melvilor.dmbonus.ui.services.product

import com.melvilor.recycli.adapters.RecyclerItem

class ServiceProductItem {
    /**
     * Because the class is sealed, a when over State that covers these three subclasses needs no
     * else branch.
     */
    sealed class State : RecyclerItem {
        abstract val id: Long
        abstract val title: String
        abstract val description: String
        abstract val partnerUrl: String
        abstract val onItemClick: (id: Long, u: String) -> Unit

        /**
         * Rows with the same id give the same key whatever their variant, for example id 7 gives
         * "7".
         */
        override fun provideId() = id.toString()

        data class NoIconAndPrice(
            override val id: Long,
            override val title: String,
            override val description: String,
            override val partnerUrl: String,
            override val onItemClick: (id: Long, u: String) -> Unit
        ) : State()

        data class WithIcon(
            override val id: Long,
            override val title: String,
            override val description: String,
            override val partnerUrl: String,
            override val onItemClick: (id: Long, u: String) -> Unit,
            val imageUrl: String
        ) : State()

        data class WithPrice(
            override val id: Long,
            override val title: String,
            override val description: String,
            override val partnerUrl: String,
            override val onItemClick: (id: Long, u: String) -> Unit,
            val price: String
        ) : State()
    }

    interface View {
        fun bindState(state: State)
    }
}
