/*
 * Handles a tap on one POS attribute checkbox. It flips that attribute's selection in the view
 * model's working filter, then passes the filter and stores to StoreFilterLambda and rebuilds the
 * rows and buttons through updateFilterButtons, so the shown store count follows each toggle.
 */
package ru.melvilor.dmbonus.product.presentation.posattrsfilter

import ru.melvilor.dmbonus.basket.api.model.PosAttr
import ru.melvilor.dmbonus.basket.api.model.PosAttrKey
import ru.melvilor.dmbonus.basket.api.model.PosAttrsFilter
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import ru.melvilor.dmbonus.utils.withNonNull2

class PosAttrToggleListener(val viewModel: PosAttrsFilterViewModel, val type: PosAttrKey): (CheckBoxItem.State) -> Unit {
    override fun invoke(state: CheckBoxItem.State) {
        viewModel.run {
            filter?.let { flt ->
                val attrs = flt._attrs
                // Only the flag field of the tapped key is reset to null before the toggle.
                when (type) {
                    PosAttrKey.FITTING -> {
                        flt.fittingFlag = null
                    }
                    PosAttrKey.PARTIAL_CHECKOUT -> {
                        flt.partialCheckoutFlag = null
                    }
                    PosAttrKey.RETURN -> {
                        flt.returnFlag = null
                    }
                    PosAttrKey.CARD_PAY -> {
                        flt.cardPayFlag = null
                    }
                }

                // The new value negates the stored PosAttr.selected rather than reading the passed
                // state; a key missing from the map changes nothing.
                attrs[type]?.let { posAttr ->
                    attrs[type] = PosAttr.withSelected(
                            posAttr,
                            !posAttr.selected
                    )
                }
            }

            withNonNull2(StoreFilterLambda(this), filter, stores)

            updateFilterButtons()
        }
    }
}
