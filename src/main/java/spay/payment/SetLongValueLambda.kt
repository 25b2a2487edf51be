package spay.payment

/**
 * Lambda storing the received value in [PaymentViewModel.countdownValue]
 */
internal class SetLongValueLambda(
    val owner: PaymentViewModel
) : (Long) -> Unit {
    override fun invoke(value: Long) {
        // Overwrites the previous value. No range check is applied here.
        owner.countdownValue = value
    }
}
