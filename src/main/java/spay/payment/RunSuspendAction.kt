/*
 * A suspending action that asks the payments repository to fetch cards for the stored request,
 * passing along the stored dispatcher.
 */
package spay.payment

import kotlinx.coroutines.CoroutineDispatcher


class RunSuspendAction(private val repository: PaymentApi2, private val request: ListOfCardsRequest, private val scope: CoroutineDispatcher) :
    suspend () -> Unit {

    override suspend operator fun invoke() {
        repository.fetchCards(request, scope)
    }

}
