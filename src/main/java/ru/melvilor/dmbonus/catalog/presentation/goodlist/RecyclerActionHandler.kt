/*
 * Serves as the callback for recycler actions: it moves the app bar according to the action kind,
 * passes the action to the main adapter and then clears the view model's pending action.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

class RecyclerActionHandler(
    private val fragment: BaseGoodsListFragment,
    private val viewModel: BaseGoodsListViewModel,
) : (com.melvilor.recycli.adapters.RecyclerAction?) -> Unit {
    override fun invoke(action: com.melvilor.recycli.adapters.RecyclerAction?) {
        // A null action does nothing, including when the reset below emits null.
        action?.let {
            // Other action kinds skip the app bar changes but still reach the adapter.
            when (action) {
                is com.melvilor.recycli.adapters.RecyclerAction.SearchFocusAction -> {
                    fragment.viewBinding?.appBarLayout?.setExpanded(false)
                }
                is com.melvilor.recycli.adapters.RecyclerAction.RecyclerScrollAction -> {
                    // Scrolling expands the app bar and hides the fast filters without forcing.
                    fragment.viewBinding?.appBarLayout?.setExpanded(true)
                    fragment.viewBinding?.filtersFastContainerItemView?.setVisibility(
                        isVisible = false,
                        isForce = false,
                    )
                }
            }
            fragment.mainAdapter?.bindAction(action)
            // Cleared after binding so the same action is not handled again.
            viewModel.goodsRecyclerActions.value = null
        }
    }
}
