package spay.payment

/**
 * Holds the SPay repository and the SPay data contract
 */
class SPayRepositoryContext(
    val sPayRepository: PaymentContext,
    val sPayDataContract: ProductPageDelegate
) : androidx.compose.runtime.changelist.j()
