/*
 * Data class event holding one FraudMonCheckResult, so equality follows that value; it prints as
 * Deny with the result.
 */
package spay.payment

import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

public data class DenyEvent(public val fraudMonCheckResult: FraudMonCheckResult) : com.google.common.collect.v(3) {
  override fun toString(): String = "Deny(fraudMonCheckResult=$fraudMonCheckResult)"
}
