package ru.melvilor.dmbonus.cabinet.presentation.editaddress

class ReceiverCallbackRef(
    private val receiver: EditAddressViewModel
) : () -> Unit {

    /**
     * Refreshes the name field of the view model it holds.
     */
    override fun invoke(): Unit {
        receiver.refreshNameState()
    }
    
}
