package spay.payment

import kotlinx.coroutines.e0

class RunSuspendAction(private val repository: PaymentApi2, private val request: ListOfCardsRequest, private val scope: e0) :
    suspend () -> Unit {

    /**
     * Fetches cards for the stored request and passes the captured scope on.
     */
    override suspend operator fun invoke() {
        repository.fetchCards(request, scope)
    }

}
