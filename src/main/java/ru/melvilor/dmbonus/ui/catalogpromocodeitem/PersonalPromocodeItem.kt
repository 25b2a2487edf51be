/*
 * Holds the state of the personal promo-code section: the auth flag, the nested items and a
 * sign-in action.
 */
package ru.melvilor.dmbonus.ui.catalogpromocodeitem

import com.melvilor.recycli.adapters.RecyclerItem

class PersonalPromocodeItem {

    interface View {

        fun bindState(state: State)

    }

    class State(
        val isAuth: Boolean,
        val promocodes: List<RecyclerItem>,
        val clickAction: () -> Unit
    ) : RecyclerItem {

        /**
         * The fixed id makes this section a single keyed item in a list.
         */
        override fun provideId(): String {
            return "pers_promocode"
        }

        /**
         * State is not a data class, so equality here is identity, and contents match only for the
         * same instance.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            return this == other
        }

    }

}
