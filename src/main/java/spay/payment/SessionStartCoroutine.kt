/*
 * Starts a payment session. It dispatches a new session id to the session store, then runs
 * setupRepository.setup() on the IO dispatcher, and only after that returns does it collect the
 * cards store state with a PaymentCollector.
 */
package spay.payment

import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SessionStartCoroutine(
    private val sessionRepository: PaymentViewModel,
    private val settings: Tag2,
    private val config: MerchantOptionsRepository,
) {

    suspend operator fun invoke() {
        // setup sessionId
        (sessionRepository.sessionStore.store as StateStore).dispatch(
            SessionIdAction(createSessionId())
        )

        val setupRepository = sessionRepository.setupRepository
        withContext(Dispatchers.IO) { setupRepository.setup() }

        // start collecting
        (sessionRepository.cardsReducer as CardsStore).state.collect(
            PaymentCollector(sessionRepository, settings, config)
        )
    }

    // 12 upper-case hex characters of a random UUID without dashes
    private fun createSessionId(): String = UUID.randomUUID().toString()
        .filterNot { it == '-' }
        .take(12)
        .uppercase()
}
