/*
 * Suspends while emitting null into the owner it was built with.
 */
package spay.payment

import androidx.compose.foundation.text.input.internal.o2

class TextInputEmitContinuation(
    private val owner: o2
) {
    suspend fun resume() {
        owner.emit(null)
    }
}
