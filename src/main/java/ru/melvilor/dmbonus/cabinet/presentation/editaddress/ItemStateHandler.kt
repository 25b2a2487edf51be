/*
 * Dispatches a callback by kind. Kind 0 copies a switch state into the address's default flag and
 * emits a unit event. Any other kind binds a paging state to the questions adapter and stops the
 * refresh indicator. owner, view and the argument are cast for each kind, so objects of the wrong
 * type throw ClassCastException.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import androidx.lifecycle.MutableLiveData
import com.melvilor.recycli.adapters.InfinityState
import ru.melvilor.dmbonus.ext.emitUnitEvent
import ru.melvilor.dmbonus.reviews.databinding.ReviewsRefreshableListBinding
import ru.melvilor.dmbonus.reviews.presentation.myquestions.questions.MyQuestionsFragment
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem

class ItemStateHandler(
    private val kind: Int,
    private val owner: Any,
    private val view: Any,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val addressHolder = owner as UserAddressProperty
                val progressLiveData = view as MutableLiveData<Unit?>
                val state = p1 as SwitchItem.State

                // Copies only on change, so a repeated identical state leaves the stored address
                // untouched.
                if (addressHolder.get().defaultItem != state.isSelected) {
                    addressHolder.set(addressHolder.get().copy(defaultItem = state.isSelected))
                }

                emitUnitEvent(progressLiveData)
            }
            else -> {
                val _self = owner as MyQuestionsFragment
                val pack = view as ReviewsRefreshableListBinding

                (p1 as InfinityState?)?.let { s ->
                    _self.adapter?.bindState(s)
                    // Runs only for a non-null state; null leaves the indicator as it is.
                    pack.refreshLayout.isRefreshing = false
                }
            }
        }
    }
}
