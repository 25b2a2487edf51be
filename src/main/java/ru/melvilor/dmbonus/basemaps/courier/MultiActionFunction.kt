/*
 * Puts four unrelated actions behind one Function1, chosen by the type code given at construction:
 * advancing the courier view model, calling a filters state supplier, styling a view's rounded
 * background, or forwarding a click to an ads basket view.
 */
package ru.melvilor.dmbonus.basemaps.courier

import android.view.View
import ru.melvilor.dmbonus.filters2.presentation.compose.FiltersUiState
import ru.melvilor.dmbonus.ext.resolveViewType
import ru.melvilor.dmbonus.product.presentation.productpage.decoration.setRoundedBackground
import ru.melvilor.dmbonus.reviews_api.ui.productfeedback.ProductFeedbackItem
import ru.melvilor.dmbonus.ui.adsbasket.AdsBasketView
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.uikit.RoundOutlineProvider
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.DpRectPresets

internal class MultiActionFunction(
    private val target: Any,
    private val type: Int
) : Function1<Any?, Any?> {
    /**
     * The target and argument are cast for each case, so a target that does not fit its code
     * throws ClassCastException. Any code other than 0 to 2 falls to the click case.
     */
    override fun invoke(it: Any?): Any? {
        return when (type) {
            0 -> {
                (target as CourierAddressViewModel).handleNext()
                Unit
            }
            1 -> {
                (target as () -> FiltersUiState).invoke()
            }
            2 -> {
                (target as View).setBackground(it as Int)
            }
            else -> {
                AdsBasketView.onViewClick(target as AdsBasketView, it as View)
            }
        }
    }
}

private fun View.setBackground(viewType: Int) {
    // The view type is matched against the type resolved for each item state class. Any type other
    // than empty, feedback or notification gets top-rounded corners.
    when (viewType) {
        EmptyItem.State::class.resolveViewType() -> {
            setRoundedBackground(DpRectPresets.presetRect046)
        }
        ProductFeedbackItem.State::class.resolveViewType() -> {
            setRoundedBackground(RoundOutlineProvider.RoundMode.BOTTOM, DpRectPresets.presetRect049)
        }
        NotificationItem.State::class.resolveViewType() -> {
            setRoundedBackground(RoundOutlineProvider.RoundMode.NONE, DpRectPresets.presetRect059)
        }
        else -> {
            setRoundedBackground(RoundOutlineProvider.RoundMode.TOP, DpRectPresets.presetRect055)
        }
    }
}
