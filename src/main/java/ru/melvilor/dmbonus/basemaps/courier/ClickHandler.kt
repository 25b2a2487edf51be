/*
 * Routes a one-argument click callback by kind. Kind 0 calls handleNext on a
 * CourierAddressViewModel target and ignores the argument; any other kind passes the target and a
 * View argument to BasketBonusItemViewNewRedesign.onClick.
 */
package ru.melvilor.dmbonus.basemaps.courier

import android.view.View
import ru.melvilor.dmbonus.ui.basketbonus.BasketBonusItemViewNewRedesign

class ClickHandler(private val target: Any, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (target as CourierAddressViewModel).handleNext()
        else -> BasketBonusItemViewNewRedesign.onClick(target as BasketBonusItemViewNewRedesign, p1 as View)
    }
}
