/*
 * Describes one banner row in a recycler list: State carries an id plus a title string resource
 * and an icon drawable resource, and View renders that State through bindState.
 */
package ru.melvilor.dmbonus.cartchooserecipient.ui.electronicrecepits

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.melvilor.recycli.adapters.RecyclerItem

class ElectronicReceiptsBannerItem {

    interface View {

        fun bindState(state: State)
    }

    data class State(
        val id: String,
        @StringRes val titleRes: Int,
        @DrawableRes val iconRes: Int,
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
