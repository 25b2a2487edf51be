package spay.payment

/**
 * Error state for bonuses
 */
internal data class PayBonusesError(
    val caller: ConsumeActionLambda
) : PaymentState2()
