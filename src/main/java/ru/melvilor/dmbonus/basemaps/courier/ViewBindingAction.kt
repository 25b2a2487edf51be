package ru.melvilor.dmbonus.basemaps.courier

import android.view.View
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.catalog.ui.adsgooditem.AdsGoodItemView

// kind 0 binds the pin hint state to the sheet; any other kind forwards a view to the ad item view.
internal class ViewBindingAction(private val kind: Int, private val target: Any) : (Any) -> Any {
    /**
     * Casts throw ClassCastException when kind does not match the types of target and argument.
     */
    override fun invoke(p1: Any): Any = when (kind) {
        0 -> {
            val b = target as CourierAddressSheet
            val s = p1 as CourierAddressViewModel.PinHintState
            b.iconHint.setText(s.text)
            b.iconHint.isVisible = s.isVisible
            // Unit is returned explicitly so this branch satisfies the Any result type.
            Unit
        }
        else -> AdsGoodItemView.onViewClick(target as AdsGoodItemView, p1 as View)
    }
}
