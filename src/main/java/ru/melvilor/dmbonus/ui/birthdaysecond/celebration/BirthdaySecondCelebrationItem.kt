/*
 * Defines the data for one celebration row and the contract for rendering it. State carries the
 * icon, title, styled description, a short-conditions label resource and its click action; a view
 * implements ViewBinder to draw that State.
 */
package ru.melvilor.dmbonus.ui.birthdaysecond.celebration

import android.text.Spannable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.melvilor.recycli.adapters.RecyclerItem

class BirthdaySecondCelebrationItem {

    data class State(
        val id: String,
        @DrawableRes val icon: Int,
        val title: String,
        val description: Spannable,
        @StringRes val shortConditionsTitle: Int,
        val onShortConditionsClickAction: () -> Unit
    ) : RecyclerItem {
        override fun provideId(): String = id
        override fun withView(): Class<out Any>? = null
    }

    interface ViewBinder {
        fun bindState(state: State)
    }
}
