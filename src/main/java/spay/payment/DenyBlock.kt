/*
 * Data holder for a FraudMonCheckResult, passing 3 to v's constructor.
 */
package spay.payment

import com.google.common.collect.v
import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

internal data class DenyBlock(val fraudMonCheckResult: FraudMonCheckResult) : v(3)
