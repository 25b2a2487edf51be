/*
 * Accepts a code only if it has exactly five characters and its description is null or one of the
 * listed values.
 */
package spay.payment

import spay.sdk.R

internal class CodeValidator {

    fun validate(code: String?, codeDescription: PaymentDescription?): Boolean {
        // For example, "12345" with a null description passes, while "1234" fails here.
        if (code == null || code.length != 5) {
            return false
        }
        if (
            codeDescription != null &&
            codeDescription !in listOf(
                androidx.work.o.c(R.string.spay_empty_string),
            )) {
            return false
        }

        return true
    }
}
