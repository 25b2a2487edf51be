/*
 * Models the three states of a QR code list item: loading, loaded with an optional bitmap, or
 * error with a retry action. Each state is a RecyclerItem keyed by its id, and a ViewBinder
 * renders whichever state it is given.
 */
package ru.melvilor.dmbonus.cabinet.ui.qrcode

import android.graphics.Bitmap
import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem

sealed class QrCodeState : RecyclerItem {

    abstract val id: String

    /**
     * The subclasses default to different ids, so a list can tell the three states apart even when
     * all defaults are kept.
     */
    override fun provideId(): String = id

    override fun withView(): Class<out Any>? = null

    data class Loading(
        override val id: String = "QrCodeLoading"
    ) : QrCodeState()

    data class Loaded(
        override val id: String = "QrCodeLoaded",
        val bitmap: Bitmap?,
        val rotation: Float = -5f,
        val isWithAnimation: Boolean = true,
        val imageMargins: DpRect? = null,
    ) : QrCodeState()

    data class Error(
        override val id: String = "QrCodeError",
        val onErrorButtonClickListener: () -> Unit,
        val rotation: Float = -5f,
    ) : QrCodeState()

    /**
     * As a fun interface, a binder can be supplied as a lambda.
     */
    fun interface ViewBinder {
        fun bindState(state: QrCodeState)
    }

}
