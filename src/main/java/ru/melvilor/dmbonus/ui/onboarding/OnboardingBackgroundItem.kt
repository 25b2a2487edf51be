/*
 * Describes one full-screen dimmed background entry for a recycler list. State carries the
 * highlighted rectangle, its corner radius and the click and close callbacks, and View is what
 * binds that state.
 */
package ru.melvilor.dmbonus.ui.onboarding

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.commons.Rectangle

class OnboardingBackgroundItem {
    data class State(
        val id: String,
        val rectangle: Rectangle,
        val cornerRadius: Int,
        val onClick: () -> Unit,
        val onClose: () -> Unit
    ) : RecyclerItem {

        /**
         * Equality is data-class equality over every field, so a state rebuilt with new lambda
         * instances counts as changed content even if the rectangle is the same.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            return this == other
        }

        override fun provideId(): String {
            return id
        }

        override fun withView(): Class<out Any>? {
            return null
        }
    }

    interface View {
        fun bindState(state: State)
    }
}
