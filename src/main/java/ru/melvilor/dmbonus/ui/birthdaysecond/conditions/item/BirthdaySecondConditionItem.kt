/*
 * Holds the state of one condition line, which is a string resource id plus an item id, and the
 * binder that views implement.
 */
package ru.melvilor.dmbonus.ui.birthdaysecond.conditions.item

import androidx.annotation.StringRes
import com.melvilor.recycli.adapters.RecyclerItem

class BirthdaySecondConditionItem {

    class State(
        val id: String,
        @StringRes val value: Int
    ): RecyclerItem {

        override fun provideId() = id

    }

    interface ViewBinder {

        fun bindState(state: State)
    }
}
