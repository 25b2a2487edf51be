/*
 * Marks POS attributes as loaded on the list delegate, cancels any running load job and starts
 * loadPosList in the delegate's scope.
 */
package ru.melvilor.dmbonus.product.presentation.poslist

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basket.delegates.loadPosList

class FilterApplyAction(val viewModel: PosListViewModel): () -> Unit {
    override fun invoke() {
        viewModel.posServicesDelegate.run {
            val parent = ViewModelHolder(viewModel)
            posAttrsLoaded = true
            loadJob?.cancel()
            loadJob = delegateScope.launch { loadPosList(this@run, parent, viewModel) }
        }
    }
}
