/*
 * Models the three display states of a QR code block (loading, error and loaded) as recycler items
 * whose provided id is the state's own id, each variant having a fixed default id string; a
 * ViewBinder receives a state in order to render it.
 */
package ru.melvilor.dmbonus.ui.qr

import com.melvilor.recycli.adapters.RecyclerItem
import androidx.compose.ui.unit.DpRect

sealed class QrCodeState : RecyclerItem {

    interface ViewBinder {

        fun bindState(state: QrCodeState)
    }

    abstract val id: String

    override fun withView(): Class<out Any>? = null

    override fun provideId(): String = id

    data class Loading(override val id: String = "QrCodeLoading") : QrCodeState()

    data class Error(
            override val id: String = "QrCodeError",
            val onErrorButtonClickListener: () -> Unit,
            val rotation: Float = -5f
    ) : QrCodeState()

    /**
     * Rotation is applied to the image in degrees; imageMargins, when not null, is applied to the
     * image before it is shown.
     */
    data class Loaded(
            override val id: String = "QrCodeLoaded",
            val qrCode: String,
            val rotation: Float = -5f,
            val isWithAnimation: Boolean = true,
            val imageMargins: DpRect? = null
    ) : QrCodeState()
}
