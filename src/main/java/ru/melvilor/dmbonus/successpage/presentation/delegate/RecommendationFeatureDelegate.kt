/*
 * Decides, behind the RetailRocketRecommendationBlockThankYou feature flag, whether the success
 * page gets a recommendation block, and wires that block up through the presenter's delegate
 * holder. onParentAttached calls init on the block delegate and stores every item the block later
 * emits in recommendationItem. reloadRecommendations re-maps the block's saved shelf and then
 * calls back so the page can redraw.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate
import ru.melvilor.dmbonus.successpage.presentation.ReloadFragmentAction
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.delegate.lazyDelegate
import ru.melvilor.dmbonus.utils.withNonNull3

class RecommendationFeatureDelegate(
    val feature: FeatureFlagManager
) : SuccessPageBaseDelegate() {

    var recommendationItem: RecyclerItem? = null

    val isRecommendationsEnabled: Lazy<Boolean> =
        lazyDelegate { feature.isEnabled(FeatureFlag.RetailRocketRecommendationBlockThankYou) }

    // Binds the recommendation block to the product delegate and the scroll keeper once all of them exist.
    override fun onParentAttached() {
        if (isRecommendationsEnabled.value) {
            val currentPresenter = presenter
            val blockDelegate = currentPresenter?.viewModel?.delegateHolder?.successPageRecommendationBlockDelegate
            val productDelegate = currentPresenter?.viewModel?.delegateHolder?.goodsDelegate
            // The view model fills the scroll-keeper parameter, so it must be a
            // ScrollKeeper.Provider for init to receive it.
            withNonNull3(blockDelegate, productDelegate, currentPresenter?.viewModel) {
                    typRecommendationBlockDelegate: RecommendationBlockDelegate,
                    goodsDelegate: ProductDelegate,
                    scrollKeeper: ScrollKeeper.Provider ->
                typRecommendationBlockDelegate.init(goodsDelegate, scrollKeeper) { item ->
                    recommendationItem = item
                }
            }
        }
    }

    fun reloadRecommendations(onReloaded: ReloadFragmentAction) {
        // Runs in delegateScope because updateShelf suspends. onReloaded is called only after the
        // new item has been emitted, and not at all when the block delegate, its shelfState or the
        // view model is missing.
        delegateScope.launch {
            val currentPresenter = presenter
            val blockDelegate = currentPresenter?.viewModel?.delegateHolder?.successPageRecommendationBlockDelegate
            if (blockDelegate != null) {
                val shelfState = blockDelegate.shelfState
                val viewModel = currentPresenter?.viewModel
                if (shelfState != null && viewModel != null) {
                    blockDelegate.updateShelf(shelfState, viewModel)
                    onReloaded.invoke()
                }
            }
        }
    }
}
