package spay.payment

/**
 * Loading state with status
 */
data class ShowLoading(
    val loadingStatus: LoadingStatus
) : PaymentState2()
