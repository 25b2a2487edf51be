/*
 * Holds a condition section's data for a recycler list: its id, a title string resource and the
 * states of its condition rows, which a ViewBinder then draws.
 */
package ru.melvilor.dmbonus.ui.birthdaysecond.conditions.section

import androidx.annotation.StringRes
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.birthdaysecond.conditions.item.BirthdaySecondConditionItem

/** A titled group of birthday promotion conditions. */
class BirthdaySecondConditionSectionItem {

    class State(
        val id: String,
        @StringRes val title: Int,
        val conditions: List<BirthdaySecondConditionItem.State>,
    ) : RecyclerItem {

        override fun provideId() = id
    }

    interface ViewBinder {

        fun bindState(state: State)
    }
}
