/*
 * Publishes the success page recommendation block as a state flow of recycler items. init stores
 * the product delegate and scroll keeper and collects the flow in delegateScope, passing each
 * non-null item to onState, while updateShelf maps a shelf into the item the flow carries. A state
 * flow keeps only its latest value, so an item emitted before init still reaches onState once
 * collection starts, but any earlier ones are lost.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.RetailRocketShelfPresenter
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class RecommendationBlockDelegate(
    val shelfDelegate: RetailRocketShelfPresenter,
    val resManager: ResourceProvider
) : BaseDelegate() {

    var shelfState: RecommendShelfState? = null

    var productDelegate: ProductDelegate? = null

    var scrollKeeper: ScrollKeeper.Provider? = null

    /**
     * Starts at null, and the null filter in init keeps this initial value and any cleared block
     * away from the callback.
     */
    val itemState: MutableStateFlow<RecyclerItem?> = MutableStateFlow(null)

    fun init(
        productDelegate: ProductDelegate,
        scrollKeeper: ScrollKeeper.Provider,
        onState: (RecyclerItem) -> Unit
    ) {
        this.productDelegate = productDelegate
        this.scrollKeeper = scrollKeeper
        itemState
            .filterNotNull()
            .onEach(onState::invoke)
            .onEach { }
            .launchIn(delegateScope)
    }

    // Maps the shelf to a recycler item; an absent shelf clears the block.
    suspend fun updateShelf(state: RecommendShelfState?, provider: ScrollKeeper.Provider) {
        val item = if (state == null) {
            null
        } else {
            // The shelf presenter maps the shelf with its horizontal block mapper.
            shelfDelegate.mapShelf(state, provider, null) as? RecyclerItem
        }
        itemState.emit(item)
    }

    override fun onCleared() {
        // Clears the shelf presenter's state before the base cleanup runs.
        shelfDelegate.clearState()
        super.onCleared()
    }
}
