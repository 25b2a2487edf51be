/*
 * Refreshes cartCount in the view model state from the basket's count, but only for CHANGED and
 * MINI_CHANGED events; other change types are ignored.
 */
package ru.melvilor.dmbonus

import ru.melvilor.dmbonus.domain.cart.repository.CartChangeRepository.ChangeType

class ChangeStatusListener(
    private val model: MainActivityViewModel
) : (ChangeType) -> Unit {
    override fun invoke(status: ChangeType) {
        if (status == ChangeType.CHANGED || status == ChangeType.MINI_CHANGED) {
            model.stateLiveData.value = model.stateLiveData.value!!.copy(
                cartCount = model.cartCountInteractor.basket.getCount()
            )
        }
    }
}
