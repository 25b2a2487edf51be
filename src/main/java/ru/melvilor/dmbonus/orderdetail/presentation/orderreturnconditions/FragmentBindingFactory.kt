/*
 * A function object that turns the inflated bottom sheet root view into its generated view binding
 * by calling bind.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderreturnconditions

import android.view.View
import ru.melvilor.dmbonus.orderdetail.databinding.FragmentOrderReturnConditionsBottomSheetBinding

internal object FragmentBindingFactory : (View) -> FragmentOrderReturnConditionsBottomSheetBinding {
    override fun invoke(view: View) = FragmentOrderReturnConditionsBottomSheetBinding.bind(view)
}
