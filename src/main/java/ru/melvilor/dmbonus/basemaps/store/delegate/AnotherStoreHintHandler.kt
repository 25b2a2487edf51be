/*
 * Adapts AnotherStoreViewModel to a plain function type, so each hint goes straight to
 * openAnotherStore.
 */
package ru.melvilor.dmbonus.basemaps.store.delegate

import ru.melvilor.dmbonus.model.cart.AnotherStoreHint

class AnotherStoreHintHandler(private val viewModel: AnotherStoreViewModel) : (AnotherStoreHint) -> Unit {
    override fun invoke(hint: AnotherStoreHint) {
        viewModel.openAnotherStore(hint)
    }
}
