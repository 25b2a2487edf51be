package ru.melvilor.dmbonus.uikit

import androidx.annotation.Keep
import com.melvilor.recycli.adapters.RecyclerBinder

@Keep
class RecyclerBinderImpl : RecyclerBinder {

    companion object {
        // Rethrows the given Throwable as is, without wrapping it.
        @Suppress("UNCHECKED_CAST")
        private fun <T : Throwable> rethrow(thrown: Throwable): RuntimeException {
            // The cast to T is erased at runtime, so any Throwable escapes unwrapped.
            throw thrown as T
        }
    }
}
