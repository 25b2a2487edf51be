package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

/**
 * Consumer<Throwable> for a failed QR code load: sets the card request state to Error.
 */
internal class RequestErrorConsumer(
    private val viewModel: BonusMainViewModel,
) : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    /**
     * Every throwable maps to the same Error state; the throwable itself is not passed on.
     */
    override fun accept(it: Throwable) {
        viewModel.cardRequestStateLiveData.value = ru.melvilor.dmbonus.ui.progresserror.RequestState.Error()
    }
}
