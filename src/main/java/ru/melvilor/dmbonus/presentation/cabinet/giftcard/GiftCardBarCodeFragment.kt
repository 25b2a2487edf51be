/*
 * Shows a gift card's code screen whose toolbar and QR view render state from
 * GiftCardBarCodeViewModel. onViewCreated looks up the app bar, toolbar, image and QR view and
 * wires the app bar's offset to the toolbar and image through initOffsetListener. It then
 * subscribes to toolbar and QR state. Only after that does it pass the arguments to start. All
 * views are nullable, so updates for views that were not found are dropped.
 */
package ru.melvilor.dmbonus.presentation.cabinet.giftcard

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import com.google.android.material.appbar.AppBarLayout
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.ui.qr.QrCodeView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ext.observe
import ru.melvilor.dmbonus.analytics.Analytics

class GiftCardBarCodeFragment : Hilt_GiftCardBarCodeFragment() {

    override val viewModel: GiftCardBarCodeViewModel by viewModels()

    override val screenName: Analytics.ScreenName?
        get() = Analytics.ScreenName.GiftCardShowBarCodeFragment

    override val layoutId: Int
        get() = R.layout.fragment_gift_card_barcode

    /**
     * Filled in initViews; findViewById gives null for an absent id, and every use goes through ?.
     * so a missing view just skips its update.
     */
    private var appBar: AppBarLayout? = null
    private var toolbar: DmToolbarView? = null
    private var image: ImageView? = null
    private var qrCodeView: QrCodeView? = null
    override fun getDefaultWindowBackground(): Int = R.color.colorWhite

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews(view)
        observeData()
        // Runs after the observers are registered; if arguments are null the view model is never
        // started and no QR state is produced.
        arguments?.let { viewModel.start(it) }
    }

    private fun initViews(view: View) {
        appBar = view.findViewById(R.id.gift_card_barcode_appbar_layout)
        toolbar = view.findViewById(R.id.gift_card_barcode_toolbar)
        image = view.findViewById(R.id.cabinet_gift_card_barcode_image)
        qrCodeView = view.findViewById(R.id.cabinet_gift_card_barcode)
        // The offset listener is attached only when the app bar was found, while the toolbar and
        // image may still be passed as null.
        appBar?.let {
            initOffsetListener(
                appBar = it,
                toolbar = toolbar,
                image = image
            )
        }
    }

    private fun observeData() {
        observe(viewModel.toolbarState) {
            it?.let { toolbar?.bindState(it) }
        }

        observe(viewModel.qrState) {
            // A null QR state is ignored rather than clearing the view.
            it?.let { qrCodeView?.bindState(it) }
        }
    }
}
