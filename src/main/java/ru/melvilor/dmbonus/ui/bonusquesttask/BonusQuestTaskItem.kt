/*
 * Describes one quest task row for a recycler list: an immutable State with display resources, an
 * animation flag and a click callback, and a View contract that renders it.
 */
package ru.melvilor.dmbonus.ui.bonusquesttask

import com.melvilor.recycli.adapters.RecyclerItem

class BonusQuestTaskItem {

    data class State(
        val id: String,
        val backgroundColorRes: Int,
        val title: String,
        val iconRes: Int,
        val badgeRes: Int?,
        val playAnimation: Boolean,
        val clicked: () -> Unit
    ) : RecyclerItem {
        // Only the visible content is compared; the animation flag and the click handler are ignored
        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            // A null badgeRes equals another null, so two badgeless rows whose other fields match
            // count as unchanged.
            return other is State &&
                backgroundColorRes == other.backgroundColorRes &&
                title == other.title &&
                iconRes == other.iconRes &&
                badgeRes == other.badgeRes
        }

        override fun provideId(): String {
            return id
        }
    }

    interface View {
        fun bindState(state: State)
    }
}
