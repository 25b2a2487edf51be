/*
 * Builds the disposable that turns loaded regions into list items. Regions split into top-level
 * and other groups, and each group is mapped in turn by RegionGroupMapper. AggregateListReducer
 * folds the results, and the list is delivered on the main thread after work on io.
 */
package ru.melvilor.dmbonus.selectlocation.presentation.selectregion

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.melvilor.dmbonus.model.commons.Region

internal class RegionSubscriptionFactory(
    private val viewModel: SelectRegionViewModel,
    private val regions: List<Region>
) : () -> Disposable {
    /**
     * With no regions there are no groups, so the consumer receives the empty seed list.
     */
    override fun invoke(): Disposable = Observable.fromIterable(
        regions.groupBy { it.isTopLevel() }.values
    )
        .concatMapSingle(RegionGroupMapper(viewModel, regions))
        .reduceWith({ mutableListOf() }, AggregateListReducer)
        .map(ToListMapper)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(RegionItemsConsumer(viewModel), Functions.ERROR_CONSUMER)
}
