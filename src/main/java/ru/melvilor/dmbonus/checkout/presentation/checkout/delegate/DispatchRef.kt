/*
 * Callback whose kind picks the action: kind 0 opens the value as a URL via the target's external
 * navigator; any other kind handles a promo-code list item for the target view model.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.promocodes.presentation.promocodes.CheckPromoCodeCoroutine
import ru.melvilor.dmbonus.promocodes.presentation.promocodes.PromoCodesViewModel
import ru.melvilor.dmbonus.uikit.promocode.PromoCodeItem

class DispatchRef(
    private val kind: Int,
    private val target: Any
) : (Any?) -> Unit {
    override fun invoke(v: Any?) {
        when (kind) {
            0 -> {
                (target as NavExternalHolder).navExternal.openUrl(v as String)
            }
            else -> {
                val state = v as RecyclerItem?
                val states = target as PromoCodesViewModel
                // Only personal, not yet viewed promo codes are checked, and itemsById marks an id
                // before launching, so repeated calls for one id start at most one check per view
                // model.
                if (state is PromoCodeItem.State && state.isPersonal && !state.isViewed && states.itemsById[state.id] != true) {
                    states.itemsById[state.id] = true
                    states.viewModelScope.launch {
                        CheckPromoCodeCoroutine(states, state).run()
                    }
                }
            }
        }
    }
}
