/*
 * Shows a sheet with two input fields, a card number and a PIN, driven by GiftAddCardViewModel.
 * onViewCreated passes any arguments to the view model, hides the keyboard, looks up the fields,
 * then subscribes to the view model's two states. Each state update goes to its field's bindState,
 * and null updates are skipped.
 */
package ru.melvilor.dmbonus.presentation.cabinet.giftcard

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ui.input.InputItemView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ext.observe
import ru.melvilor.dmbonus.analytics.Analytics

class GiftAddBottomSheetFragment : Hilt_GiftAddBottomSheetFragment() {

    override val viewModel: GiftAddCardViewModel by viewModels()

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.GiftCardAddFragment

    override val layoutId: Int
        get() = R.layout.add_gift_card_fragment

    /**
     * Assigned in initViews; as lateinit, reading either before onViewCreated throws.
     */
    private lateinit var cardNumber: InputItemView
    private lateinit var cardPin: InputItemView

    override fun isFullHeight(): Boolean = false

    override fun isExpanded(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // start runs only when arguments exist; with none the view model is never started.
        arguments?.let { viewModel.start(it) }

        hideKeyboard()
        initViews(view)
        // Must follow initViews, because the observers call bindState on the lateinit fields it
        // assigns.
        observeData()
    }

    private fun initViews(view: View) {
        cardNumber = view.findViewById(R.id.add_gift_card_card_number)
        cardPin = view.findViewById(R.id.add_gift_card_card_pin)
        // The inherited bottom button is hidden on this sheet.
        bottomButton.isGone = true
    }

    private fun observeData() {
        observe(viewModel.cardNumberState) { state ->
            state?.let { cardNumber.bindState(it) }
        }

        observe(viewModel.cardPinState) { state ->
            state?.let { cardPin.bindState(it) }
        }
    }
}
