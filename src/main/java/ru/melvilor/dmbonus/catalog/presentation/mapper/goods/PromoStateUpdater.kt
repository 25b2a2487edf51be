/*
 * Acts as a Boolean callback that copies the live promo conditions state with a new available
 * value and posts the copy back.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.ui.promoconditions.PromoConditions

class PromoStateUpdater(
    private val liveState: MutableLiveData<PromoConditions.State>
) : Function1<Boolean, Unit> {

    /**
     * A null current state stays null because copy is skipped, and the value is still reassigned.
     */
    override fun invoke(available: Boolean) {
        liveState.value = liveState.value?.copy(
            available = available
        )
    }

}
