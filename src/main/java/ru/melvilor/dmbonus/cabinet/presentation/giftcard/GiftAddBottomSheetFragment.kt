/*
 * Shows a bottom sheet for adding a gift card. It starts its view model, passing the fragment
 * arguments when there are any. It then binds the card number and PIN input views to matching view
 * model state flows. The sheet opens expanded but not at full height.
 */
package ru.melvilor.dmbonus.cabinet.presentation.giftcard

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.applyInsets
import ru.melvilor.dmbonus.ext.observe
import ru.melvilor.dmbonus.ext.prepareFragment
import ru.melvilor.dmbonus.ui.input.InputItemView
import ru.melvilor.dmbonus.zoo.R

class GiftAddBottomSheetFragment : BaseBottomSheetFragment() {

    override val screenName = Analytics.ScreenName.GiftCardAddFragment

    override val viewModel by viewModels<GiftAddCardViewModel>()

    override val layoutId: Int
        get() = R.layout.add_gift_card_fragment

    override val isFullHeight = false

    override val isExpanded = true

    private lateinit var numberInput: InputItemView
    private lateinit var pinInput: InputItemView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments are optional; without them the no-argument start() is called.
        arguments?.let { args ->
            viewModel.start(args)
        } ?: viewModel.start()

        prepareFragment()
        titleBar.applyInsets()
        bottomContainer.applyInsets()
        // These lateinit views are assigned before the observers below, whose callbacks would
        // otherwise fail on first access.
        numberInput = view.findViewById(R.id.add_gift_card_card_number)
        pinInput = view.findViewById(R.id.add_gift_card_card_pin)
        // Hides the base sheet's bottom button.
        bottomButton.visibility = View.GONE

        with(viewModel) {
            observe(numberState) { numberInput.bindState(it) }
            observe(pinState) { pinInput.bindState(it) }
        }
    }
}
