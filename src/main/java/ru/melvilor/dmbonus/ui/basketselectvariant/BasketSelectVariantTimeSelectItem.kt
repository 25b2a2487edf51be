/*
 * Declares the state of a recycler row with a text, an optional background colour and padding, and
 * a help callback, plus the view contract that binds it.
 */
package ru.melvilor.dmbonus.ui.basketselectvariant

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.utils.BasketPadding

class BasketSelectVariantTimeSelectItem {

    data class State(
        val id: String,
        val text: String,
        val backgroundColor: Int? = null,
        val dmPadding: BasketPadding? = null,
        val onHelpClicked: () -> Unit
    ) : RecyclerItem {
        /**
         * The row's identity is its id alone.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? {
            return super.withView()
        }

        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            return super.areContentsTheSame(other)
        }
    }

    interface View {
        fun bindState(state: State)
    }
}
