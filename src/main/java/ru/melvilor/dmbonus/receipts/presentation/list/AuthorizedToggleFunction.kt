/*
 * Handles a Boolean toggle for a bound ReceiptListViewModel. It stores the checked value in
 * onlyDigitalCheques first. Then it calls changeOnlyDigitalCheques, or, when the toggle is turned
 * on and there is no non-blank e-mail, it opens the e-mail input screen instead.
 */
package ru.melvilor.dmbonus.receipts.presentation.list

import kotlin.jvm.internal.FunctionReferenceImpl

class AuthorizedToggleFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Boolean, Unit> {

    override fun invoke(checked: Boolean) {
        // Fails with ClassCastException unless the reference was bound to a ReceiptListViewModel.
        val viewModel = boundReceiver as ReceiptListViewModel
        viewModel.onlyDigitalCheques = checked
        if (checked) {
            val email = viewModel.userSelf?.user?.email
            if (email != null && !email.isBlank()) {
                viewModel.changeOnlyDigitalCheques(true)
            } else {
                // No e-mail on file: navigate instead of changing the setting
                val navigator = viewModel.receiptsNavigator
                navigator.openEmailInput(viewModel.uuid + "ReceiptsPage")
            }
        } else {
            viewModel.changeOnlyDigitalCheques(false)
        }
    }
}
