/*
 * Observer that feeds the paging state into the list adapter and shows the bottom button again for
 * every status other than ERROR.
 */
package ru.melvilor.dmbonus.shops.presentation.favoriteposes

import androidx.core.view.isVisible
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.uikit.button.ButtonItemView

class InfinityStateBinder(
    private val adapter: RecyclerAdapter,
    private val buttonView: ButtonItemView,
) : (InfinityState) -> Unit {

    override fun invoke(data: InfinityState) {
        adapter.bindState(data)
        // The button is hidden while the list shows a loading error
        buttonView.isVisible = data.status != InfinityState.Status.ERROR
    }
}
