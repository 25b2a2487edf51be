/*
 * Shows a gift card's barcode image under a toolbar, both driven by GiftCardBarcodeViewModel.
 * onViewCreated looks up the views, subscribes to the view model's toolbar state and bitmap, and
 * only then hands the fragment arguments to start, so results produced by start land on views that
 * are already bound.
 */
package ru.melvilor.dmbonus.cabinet.presentation.giftcard

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.observeNewValues
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.zoo.R

class GiftCardBarcodeFragment : GiftCardFragmentHilt() {

    var toolbar: DmToolbarView? = null

    var barcodeImage: ImageView? = null

    override val viewModel: GiftCardBarcodeViewModel by viewModels()

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.GiftCardShowBarCodeFragment

    override val layoutRes: Int? get() = R.layout.fragment_gift_card_barcode

    override val defaultBackgroundColor: Int? get() = R.color.base_light4

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar = view.findViewById(R.id.gift_card_barcode_toolbar)
        view.findViewById<ImageView>(R.id.cabinet_gift_card_barcode_image)
        barcodeImage = view.findViewById(R.id.cabinet_gift_card_barcode)

        observeNewValues(viewModel.toolbarState) {
            toolbar?.bindState(it)
        }
        observeNewValues(viewModel.barcodeBitmap) {
            barcodeImage?.setImageBitmap(it)
        }

        // Without arguments start is never called, so no barcode is requested and the image stays
        // empty.
        arguments?.let {
            viewModel.start(it)
        }
    }
}
