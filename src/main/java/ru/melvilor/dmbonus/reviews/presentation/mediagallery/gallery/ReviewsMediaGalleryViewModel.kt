/*
 * Drives a paged media gallery of a product's reviews and exposes its state as flows for progress,
 * toolbar and infinite scrolling. start reads the product id once, shows progress and requests the
 * range starting at 0. loadRange records the start index, publishes a loading state over the
 * current items and hands the fetch to a coroutine in viewModelScope. A retry made while the error
 * state is showing first switches back to progress. Paging positions and the item lists are
 * mutable fields held on this instance.
 */
package ru.melvilor.dmbonus.reviews.presentation.mediagallery.gallery

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.apm_api.ApmManager
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.oldmain.melvilor.delegates.LazyFactory
import ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewsMapper
import ru.melvilor.dmbonus.reviews_api.domain.ReviewsInteractor2
import ru.melvilor.dmbonus.reviews_api.presentation.ReviewItemFactory
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates

class ReviewsMediaGalleryViewModel(
    apmManager: ApmManager,
    feature: FeatureFlags,
    navigation: Navigator,
    reviewsMapper: ReviewsMapper,
    reviewsInteractor: ReviewsInteractor2
):
    BaseViewModel(),
        RecyclerAdapter.c_2
{
    private val navigation = navigation
    private val interactor = reviewsInteractor
    private val mapper: ReviewItemFactory = reviewsMapper
    private val feature = feature
    private val apmManager = apmManager

    private val json = LazyDelegates.createLazy(ListFactory(viewModel = this))

    // start replaces this with the ARG_PRODUCT_ID argument, which falls back to an empty string
    // rather than "0".
    private var productId = "0"
    private val pageSize = 20

    private val items = arrayListOf<Any>()
    private val selectedItems = arrayListOf<Any>()
    private var lastLoaded = 0
    private var total = 0
    private var offset = 0
    private var pendingPage = 0
    private var rangeStart = 0
    // Guards start so that a later call on the same instance does not reset the product id or
    // restart loading from index 0.
    private var started = false

    private val lazyState = lazy(LazyFactory(this, 1))

    private val progressState = MutableStateFlow<RequestState>(RequestState.Progress())
    val progressFlow = progressState.asStateFlow()

    // The toolbar offers only a back action, which pops the navigator.
    private val toolbarFlow = MutableStateFlow(DmToolbar.asJustBack { navigation.pop() }).asStateFlow()

    private val infinityState = MutableStateFlow<InfinityState?>(null)
    val infinityFlow = infinityState.asStateFlow()

    override fun loadRange(index: Int) {
        rangeStart = index
        // Publishes a loading marker for the requested start index before the coroutine runs, so
        // the list can show it right away.
        infinityState.value = InfinityState(items, index, false, InfinityState.a_2.LOADING)
        reloadItems()
    }

    private fun reloadItems() {
        // Leave the error screen before retrying
        if (progressState.value.isError()) {
            progressState.value = RequestState.Progress()
        }
        // Because the load runs in viewModelScope, it is cancelled when the view model is cleared.
        viewModelScope.launch(block = LoadItemsCoroutine(viewModel = this))
    }

    override fun start(arguments: Bundle, savedState: Bundle?) {
        super.start(arguments, savedState)
        if (!started) {
            productId = arguments.getString("ARG_PRODUCT_ID", "")
            progressState.value = RequestState.Progress()
            loadRange(0)
            // Set only after the first load has been requested.
            started = true
        }
    }
}
