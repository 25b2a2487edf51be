package ru.melvilor.dmbonus.cabinet.presentation.bankcard

/**
 * Function reference that forwards its string argument to [BankCardsViewModel.showMessage].
 */
internal class ShowMessageReference(private val receiver: BankCardsViewModel) : Function1<String, Unit> {
    /**
     * Lets showMessage be passed wherever a (String) -> Unit is expected.
     */
    override fun invoke(p0: String) {
        receiver.showMessage(p0)
    }
}
