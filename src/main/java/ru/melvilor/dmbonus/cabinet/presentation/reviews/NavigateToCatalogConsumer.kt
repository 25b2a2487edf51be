/*
 * On each emitted tick, ignoring its value, shows search through the catalog navigator.
 */
package ru.melvilor.dmbonus.cabinet.presentation.reviews

import io.reactivex.rxjava3.functions.Consumer

class NavigateToCatalogConsumer(private val viewModel: PendingReviewsViewModel) : Consumer<Long> {
    override fun accept(t: Long) {
        viewModel.navCatalog.setSearchVisible()
    }
}
