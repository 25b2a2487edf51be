package ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate

import ru.melvilor.dmbonus.basepresentation.LoadState2

/**
 * kind 0 with a GoldenFeatureViewModel target builds the screen's state from its blocks (the other
 * kinds, the personal promocode sheet's and the survey order view's lambdas merged in here, are
 * not built).
 */
class ActionDispatcher(private val target: Any, private val kind: Int) : (Any?) -> Any {
    override fun invoke(previousState: Any?): Any {
        when (kind) {
            else -> {
                target as GoldenFeatureViewModel
                // previousState must be a UiState. The new state is built only from current block states,
                // never from this one.
                val prev = previousState as GoldenFeatureViewModel.UiState
                return kotlin.run(
                    block = {
                        GoldenFeatureViewModel.UiState(
                            uiStatus = LoadState2.SUCCESS,
                            recyclerItems = buildList {
                                // This order is the on-screen order. A block whose state is still
                                // null adds nothing.
                                target.headerBlock.state.value?.let { addAll(it) }
                                target.filterBlock.state.value?.let { addAll(it) }
                                target.counterBlock.state.value?.let { addAll(it) }
                                target.productListBlock.state.value?.let { addAll(it) }
                                target.actionBlock.state.value?.let { addAll(it) }
                                target.footerBlock.state.value?.let { addAll(it) }
                            }
                        )
                    }
                )

            }
        }
    }
}
