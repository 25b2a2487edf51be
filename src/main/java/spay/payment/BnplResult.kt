/*
 * Order result that wraps a BNPL plan response body, with equality, hash and string form all based
 * on that body alone, so two results are equal exactly when their bodies are equal.
 */
package spay.payment

import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody

class BnplResult(
    val bnplResponseBody: PaymentPlanBnplResponseBody,
) : OrderResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BnplResult) return false

        if (bnplResponseBody != other.bnplResponseBody) return false

        return true
    }

    override fun hashCode(): Int = bnplResponseBody.hashCode()

    override fun toString(): String =
        "BnplResult(bnplResponseBody=$bnplResponseBody)"
}
