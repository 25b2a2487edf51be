/*
 * Describes a tooltip entry for a recycler list that shows an optional title and description next
 * to the highlighted rectangle. It is placed on the side given by layout and carries click and
 * close callbacks.
 */
package ru.melvilor.dmbonus.ui.onboarding

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.commons.Rectangle

class OnboardingTooltipItem {

    data class State(
        val id: String,
        val title: String?,
        val description: String?,
        val rectangle: Rectangle,
        val layout: OnboardingDialogState.TooltipLayout,
        val onClick: () -> Unit,
        val onClose: () -> Unit
    ) : RecyclerItem {

        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            return this == other
        }

        /**
         * The caller-supplied id is the item's identity in the list, while areContentsTheSame
         * compares every field, including the callbacks.
         */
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
