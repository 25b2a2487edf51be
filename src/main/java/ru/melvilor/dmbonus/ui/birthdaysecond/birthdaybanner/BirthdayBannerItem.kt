/*
 * Groups the data for a birthday banner row with the contract a view implements to display it.
 * State holds the icon, title, optional subtitle (as text or as a string resource), click action,
 * padding and tracking state.
 */
package ru.melvilor.dmbonus.ui.birthdaysecond.birthdaybanner

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityItem
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState

class BirthdayBannerItem {

    data class State(
        val id: String,
        @DrawableRes val icon: Int,
        val title: String,
        @StringRes
        val subtitleRes: Int? = null,
        val subtitle: String? = null,
        val onClick: () -> Unit,
        val padding: DpRect,
        override val trackableState: ViewState = ViewState.DefaultState
    ) : VisibilityItem {
        /**
         * The row id is also the identity that visibility tracking receives through
         * VisibilityItem.
         */
        override fun provideId(): String = id
    }

    interface ViewBinder {
        fun bindState(state: State)
    }

    companion object {
        const val ID = "birthdayBannerItem"
    }
}
