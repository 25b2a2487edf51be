package spay.payment

class WalletStateCollector(
    private val stateFlow: kotlinx.coroutines.flow.v1<*>,
    private val repository: PartsOrderBnplBinding
) {
    /**
     * Every collected value is handed to a new CheckboxBinder over repository.
     */
    suspend operator fun invoke() = stateFlow.collect(CheckboxBinder(repository))
}
