/*
 * Describes the electronic-receipts banner as a list item whose id and title default to fixed
 * values, so a caller supplies only the icon.
 */
package ru.melvilor.dmbonus.basket.ui.electronicrecepits

import androidx.annotation.DrawableRes

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.zoo.R

class ElectronicReceiptsBannerItem {

    data class State(
        val id: String = "electronicReceiptsBannerState",
        val titleRes: Int = R.string.electronic_receipts_banner_subscription,
        @DrawableRes val iconRes: Int
    ) : RecyclerItem {

        /**
         * Every State built with the default id reports that same id.
         */
        override fun withView(): Class<out Any>? = null
        override fun provideId(): String = id
    }
}
