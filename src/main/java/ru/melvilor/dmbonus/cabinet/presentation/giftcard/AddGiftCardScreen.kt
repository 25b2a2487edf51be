/*
 * Bottom-sheet screen that shows the gift card number and PIN fields and mirrors their states from
 * GiftCardViewModel. When the view is created, it starts the view model, hides the keyboard, and
 * hides the sheet's title bar, bottom container and bottom button. It then binds each field view
 * to its own view model state.
 */
package ru.melvilor.dmbonus.cabinet.presentation.giftcard

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.makeGone
import ru.melvilor.dmbonus.ext.observeNewValues
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView
import ru.melvilor.dmbonus.zoo.R

class AddGiftCardScreen : GiftCardBottomSheetHilt() {

    override val screenName = Analytics.ScreenName.GiftCardAddFragment
    override val extraLayoutRes: Int = R.layout.add_gift_card_fragment
    override val isDeepDiscountScreen get(): Boolean = true
    override val isBrowserPageScreen get(): Boolean = false

    private val viewModel: GiftCardViewModel by viewModels()

    private lateinit var numberField: TextFieldItemView
    private lateinit var pinField: TextFieldItemView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.start()

        hideKeyboard()

        titleBar?.makeGone()
        bottomContainer?.makeGone()

        // Both views must be assigned before the observers below are registered, because those
        // callbacks read these lateinit fields.
        numberField = view.findViewById(R.id.add_gift_card_card_number)
        pinField = view.findViewById(R.id.add_gift_card_card_pin)

        bottomButton?.visibility = View.GONE

        observeNewValues(viewModel.numberField) { state ->
            numberField.bindState(state)
        }
        observeNewValues(viewModel.pinField) { state ->
            pinField.bindState(state)
        }
    }
}
