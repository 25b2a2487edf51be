/*
 * Shows the rare-returns bottom sheet. It gives the RareReturnsDialog base its analytics screen
 * name and content layout, then wires the close image and the accept button so that both simply
 * dismiss the sheet.
 */
package ru.melvilor.dmbonus.product.presentation.rarereturns

import android.os.Bundle
import android.view.View
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.product.databinding.FragmentRareReturnsBinding
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.zoo.R

class RareReturnsBottomSheet : RareReturnsDialog() {

    override val screenName = Analytics.ScreenName.RareReturnsBottomSheet
    override val contentLayoutId = R.layout.fragment_rare_returns
    /**
     * Read only in onViewCreated, after the fragment's view exists.
     */
    private val binding: FragmentRareReturnsBinding by viewBindingLazy(FragmentRareReturnsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.imageClose.setClickAction { dismiss() }
        // The accept button takes the width its constraints allow and its label from resources,
        // and its click does the same as the close image.
        binding.buttonAccept.bindState(
            ButtonItem.State(
                id = "button_accept_id",
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                size = ButtonItem.Size.Medium(),
                text = getString(R.string.product_page_rare_return_accept),
                width = ViewDimension.MatchConstraint,
                onClick = { dismiss() }
            )
        )
    }
}
