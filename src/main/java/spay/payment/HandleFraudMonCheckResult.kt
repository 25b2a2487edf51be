/*
 * BaseEvent carrying fraudMonReviewState; equality and copy come from the data class.
 */
package spay.payment

data class HandleFraudMonCheckResult(
    val fraudMonReviewState: com.google.common.collect.v,
) : BaseEvent()
