/*
 * Breed search dialog fragment built on BreedFragmentBase, supplying only its view model and
 * analytics screen name. The view model is created lazily through ViewModelLazy and resolved on
 * first access against this fragment's own ViewModelStore.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.breed

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.LazyThreadSafetyMode
import ru.melvilor.dmbonus.analytics.Analytics

class PetBreedSearchDialogFragment : BreedFragmentBase() {

    // View model scoped to this fragment's own store, falling back to the fragment's default factory
    override val viewModel: PetBreedSearchViewModel by run {
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        // Unsynchronized lazy, so the owner lambda runs at most once, when the store, factory or
        // extras is first needed.
        val owner = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        // Since the owner is this fragment, which implements HasDefaultViewModelProviderFactory,
        // the casts yield its own factory and extras, and the fallbacks apply only to other
        // owners.
        ViewModelLazy(
            PetBreedSearchViewModel::class,
            { owner.value.viewModelStore },
            {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: defaultViewModelProviderFactory
            },
            {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
        )
    }

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.PetBreedSearchDialogBottomSheetFragment
}
