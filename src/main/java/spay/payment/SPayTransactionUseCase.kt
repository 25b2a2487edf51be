package spay.payment

import kotlinx.coroutines.withContext
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineDispatcher

class SPayTransactionUseCase(
    private val sPayRepository: PaymentContext,
    sPayStorage: CardsRepository,
    private val sPaySdkReducer: SdkDependency,
    sPayDataContract: Marker
) : SPayBaseUseCase() {

    /**
     * request must be SPayTransactionParams, otherwise this throws ClassCastException. It returns
     * only after TransactionBlock completes in the scope's context plus SupervisorJob().
     */
    override suspend fun execute(
        request: Any?,
        scope: CoroutineDispatcher
    ) {
        withContext(scope.plus(SupervisorJob())) {
            TransactionBlock(
                this@SPayTransactionUseCase,
                request as SPayTransactionParams,
                scope
            ).invoke()
        }
    }
}
