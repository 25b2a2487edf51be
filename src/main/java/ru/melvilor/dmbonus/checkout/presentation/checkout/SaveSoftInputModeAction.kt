package ru.melvilor.dmbonus.checkout.presentation.checkout

/**
 * Keeps the window's soft input mode in the view model before the checkout screen replaces it, so
 * that onStop can restore it ([id] is the lambda's index in the fragment: 0, this save).
 */
internal class SaveSoftInputModeAction(private val fragment: CheckoutFragment, private val id: Int) : (Int) -> Unit {

    override fun invoke(softInputMode: Int) {
        if (id == 0) fragment.viewModel.changeSoftInputMode = softInputMode
    }
}
