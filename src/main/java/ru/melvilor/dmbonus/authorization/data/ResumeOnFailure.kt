/*
 * Bridges a Play services Task failure into a coroutine by resuming the stored continuation with
 * the reported exception, so the suspended caller throws it.
 */
package ru.melvilor.dmbonus.authorization.data

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class ResumeOnFailure(
    private val continuation: Continuation<Unit>,
) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        continuation.resumeWithException(exception)
    }
}
