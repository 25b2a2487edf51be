package spay.payment

import kotlinx.coroutines.q2
import kotlinx.coroutines.withContext

class SPayTransactionUseCase(
    private val sPayRepository: PaymentContext,
    sPayStorage: CardsRepository,
    private val sPaySdkReducer: SdkDependency,
    sPayDataContract: Marker
) : SPayBaseUseCase() {

    /**
     * request must be SPayTransactionParams, otherwise this throws ClassCastException. It returns
     * only after TransactionBlock completes in the scope's context plus q2.a().
     */
    override suspend fun execute(
        request: Any?,
        scope: kotlinx.coroutines.e0
    ) {
        withContext(scope.plus(q2.a())) {
            TransactionBlock(
                this@SPayTransactionUseCase,
                request as SPayTransactionParams,
                scope
            ).invoke()
        }
    }
}
