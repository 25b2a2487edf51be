/*
 * Declares the stub list item state and the interface a view implements to bind it.
 */
package ru.melvilor.dmbonus.unavailabilityscreen.ui

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.countdowntimer.CountDownTimer

internal class TechWorksStub {

    /**
     * Title and subtitle can each come as a string resource or as plain text, and all of them are
     * optional; timerState is null when no countdown is shown.
     */
    data class State(
        val id: String,
        @ColorRes val stubBackgroundColor: Int,
        @StringRes val titleStringRes: Int? = null,
        val titleText: String? = null,
        @StringRes val subtitleStringRes: Int? = null,
        val subtitleText: String? = null,
        val timerState: CountDownTimer.State? = null
    ) : RecyclerItem {
        /**
         * Exposes id as the item's identity for RecyclerItem.
         */
        override fun provideId(): String = id
    }

    interface View {
        fun bindView(state: State)
    }
}
