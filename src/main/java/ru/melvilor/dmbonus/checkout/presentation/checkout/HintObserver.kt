/*
 * Forwards each observed group smart hint to the another-store delegate, which shows it.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.model.basket.GroupSmartHint

class HintObserver(private val viewModel: CheckoutViewModel) : Observer<GroupSmartHint> {

    override fun onChanged(hint: GroupSmartHint) { viewModel.delegateHolder.anotherStoreDelegate.showSmartHint(hint) }
}
