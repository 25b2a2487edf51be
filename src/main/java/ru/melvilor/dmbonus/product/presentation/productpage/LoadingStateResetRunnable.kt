/*
 * A Runnable that makes the product page fragment recompute its bottom padding when posted or run.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import ru.melvilor.dmbonus.uikit.loading.progress.LoadingItem

class LoadingStateResetRunnable(
    private val fragment: ProductPageFragment
) : Runnable {

    @Suppress("UNUSED_VARIABLE")
    override fun run() {
        val loadingState: LoadingItem.State = ProductPageFragment.PRODUCT_PAGE_PROGRESS_STATE
        fragment.updateBottomPadding()
    }
}
