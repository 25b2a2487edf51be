/*
 * Handles a donation tag tap: it flips the previous selection and hands a CoroutineRunner with
 * index, count and state to the safe-click guard, which runs it only when allowed.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.uikit.tag.TagItem

class TagSelectionListener(
    private val delegate: BasketDonationDelegate,
    private val wasSelected: Boolean,
    private val selectedIndex: Int,
    private val totalCount: Int,
    private val state: BasketDonationDelegate.DonationClickReference
) : (TagItem.State) -> Unit {
    override fun invoke(it: TagItem.State) {
        val nextChecked = !wasSelected
        // If any link in this chain is null, the tap is ignored.
        delegate.parent?.viewModel?.delegateHolder?.safeClickDelegate?.runIfAllowed(
            CoroutineRunner(delegate, nextChecked, selectedIndex, totalCount, state)
        )
    }
}
