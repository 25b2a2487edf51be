package ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.delegate.action

import kotlinx.coroutines.flow.MutableSharedFlow

import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.domain.proposal.PersonalProposalUseCase
import ru.melvilor.dmbonus.favoritescategories.api.presentation.FavoriteCategoriesView.ProductValue
import ru.melvilor.dmbonus.favoritescategories.domain.cache.FavoriteCategoriesCache
import ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.delegate.observer.CategoriesChangeObserver

/**
 * CategoriesActionDelegate class is responsible for handling actions related to favorite categories.
 *
 * @param sourceCache FavoriteCategoriesCache object for caching favorite categories data
 * @param sourceDelegate VariantCategoriesDelegate object for source data in categories
 * @param proposalInteractor PersonalProposalUseCase object for calculating user bonus
 * @param exchanger DataMediator object for exchanging data
 */
class CategoriesActionDelegate(
    sourceCache: FavoriteCategoriesCache,
    val sourceDelegate: VariantCategoriesDelegate,
    val proposalInteractor: PersonalProposalUseCase,
    val exchanger: DataMediator
) {
    /**
     * variants holds the product values for favorite categories.
     */
    var variants: List<ProductValue>? = null

    /**
     * events is a MutableSharedFlow that replays the last emitted value to new subscribers.
     */
    val events = MutableSharedFlow<Boolean>(replay = 1)

    /**
     * observer is a CategoriesChangeObserver object to observe changes in favorite categories.
     */
    val observer = CategoriesChangeObserver(sourceCache, CategoriesSelectedCallback(this))
}
