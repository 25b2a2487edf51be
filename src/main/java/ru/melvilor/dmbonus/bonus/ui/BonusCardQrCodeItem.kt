/*
 * Holds one QR code list row's data, an id plus an optional bitmap, and the view contract that
 * receives it.
 */
package ru.melvilor.dmbonus.bonus.ui

import android.graphics.Bitmap
import com.melvilor.recycli.adapters.RecyclerItem

class BonusCardQrCodeItem {

    data class State(
        val id: String,
        val bitmap: Bitmap?
    ) : RecyclerItem {
        override fun provideId(): String = id
        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
