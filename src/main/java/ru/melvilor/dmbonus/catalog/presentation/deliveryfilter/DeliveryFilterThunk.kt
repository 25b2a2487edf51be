package ru.melvilor.dmbonus.catalog.presentation.deliveryfilter

import io.reactivex.rxjava3.disposables.Disposable
import ru.melvilor.dmbonus.ext.applyIoToMainSingle
import ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.delegate.action.VariantCategoriesDelegate
import ru.melvilor.dmbonus.uikit.compose.dropdownitem.toggleOnlyTitleImageSelected
import androidx.compose.runtime.MutableState

/**
 * Dispatches on kind, and target is cast to the type that kind expects. A mismatched pair throws
 * ClassCastException.
 */
internal class DeliveryFilterThunk(private val target: Any, private val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                target as DeliveryFilterViewModel
                // The Disposable is returned so the caller can cancel the filter load.
                val disposable: Disposable = target.filtersRepository.loadFilters(target.requestKey, false)
                    .applyIoToMainSingle()
                    .doOnSubscribe(FiltersRequestStartConsumer(target))
                    .doOnError(FiltersRequestErrorConsumer(target))
                    .doOnSuccess(FiltersRequestSuccessConsumer(target))
                    .subscribe()
                return disposable
            }
            1 -> {
                (target as VariantCategoriesDelegate).handleAction(null)
                return Unit
            }
        }
        // Every kind other than 0 and 1 falls through to here.
        return toggleOnlyTitleImageSelected(target as MutableState<Any?>)
    }
}
