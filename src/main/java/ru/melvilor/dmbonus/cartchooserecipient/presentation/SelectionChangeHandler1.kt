/*
 * Forwards a selection change to applySelection1 on the view model, putting the request id first.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation

internal class SelectionChangeHandler1(
    private val receiver: ChooseRecipientViewModel
) : (Boolean, Int?) -> Any? {

    override fun invoke(isSelected: Boolean, requestId: Int?): Any? {
        return receiver.applySelection1(requestId, isSelected)
    }

}
