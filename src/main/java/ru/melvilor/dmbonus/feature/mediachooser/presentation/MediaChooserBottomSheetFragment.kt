/*
 * Gives the media chooser bottom sheet its analytics screen name and one MediaChooserViewModel,
 * created lazily and kept in this fragment's own view model store. Both view model properties read
 * that same instance, so the base fragment's general logic and its search dialog logic share one
 * object.
 */
package ru.melvilor.dmbonus.feature.mediachooser.presentation

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.LazyThreadSafetyMode
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.dialog_search.SearchViewModel

internal class MediaChooserBottomSheetFragment : MediaChooserBaseFragment() {

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.MediaChooserBottomSheetFragment

    // The view model is scoped to this fragment itself.
    private val viewModelLazy = run {
        // The fallbacks in the producers below only apply if the owner does not supply a default
        // factory and creation extras.
        val storeOwner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }
        ViewModelLazy(
            viewModelClass = MediaChooserViewModel::class,
            storeProducer = { storeOwner.viewModelStore },
            factoryProducer = { (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory },
            extrasProducer = { (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
        )
    }

    override val viewModel: BaseViewModel
        get() = viewModelLazy.value

    /**
     * This returns the same object as viewModel, so MediaChooserViewModel must be both a
     * BaseViewModel and a SearchViewModel.
     */
    override val dialogViewModel: SearchViewModel
        get() = viewModelLazy.value
}
