/*
 * Reacts to each new guid by launching a CheckGuidAction in the owner's delegate scope. This
 * happens only when the loader state delegate can be reached and its request state is Idle.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import androidx.lifecycle.Observer
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class GuidObserver(private val owner: OrderActionsDelegate) : Observer<String> {

    override fun onChanged(guid: String) {
        owner.parentScreen?.viewModel?.delegateHolder?.loaderStateDelegate?.apply {
            // A guid that arrives while the state is not Idle is dropped, not queued.
            if (requestState.value == RequestState.Idle) {
                owner.delegateScope.launch { CheckGuidAction(guid, this@apply, owner).perform() }
            }
        }
    }
}
