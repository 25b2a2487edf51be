/*
 * Error wraps an ErrorEntity in a data class that extends b(0).
 */
package spay.payment

import androidx.media3.extractor.metadata.b
import spay.sdk.domain.model.response.ErrorEntity

object ErrorState {

    data class Error(val sPayApiError: ErrorEntity) : b(0)
}
