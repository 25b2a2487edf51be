/*
 * Pairs a view contract that renders a state with a recycler item holding an id and a QR bitmap.
 */
package ru.melvilor.dmbonus.promocodes.ui.qr

import android.graphics.Bitmap

import com.melvilor.recycli.adapters.RecyclerItem

class PromoCodeQrItem {
    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val qr: Bitmap
    ) : RecyclerItem {
        override fun provideId(): String = id

        /**
         * Returns null instead of a view class for this item.
         */
        override fun withView(): Class<out Any>? = null
    }
}
