/*
 * Sends a category-view analytics event for one category id.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import io.reactivex.rxjava3.disposables.Disposable
import java.math.BigDecimal
import ru.melvilor.dmbonus.ext.applyIoToMainCompletable

internal class CategorySubscribeAction(private val viewModel: GoodsListViewModel, private val categoryId: BigDecimal, ) : Function0<Disposable> {
    override fun invoke(): Disposable {
        // Both handlers are empty, so any failure is silently dropped. The returned Disposable
        // lets the caller cancel the request.
        return viewModel.rocketAnalyticsInteractor.repository.sendCategoryView(categoryId)
            .applyIoToMainCompletable()
            .subscribe({ }, { })
    }
}
