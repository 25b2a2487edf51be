/*
 * Function object that ignores its Void? argument and resumes the stored continuation with Unit,
 * ending the suspension normally.
 */
package ru.melvilor.dmbonus.authorization.data

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ResumeOnSuccess(
    private val continuation: Continuation<Unit>
) : (Void?) -> Unit {

    override fun invoke(item: Void?) {
        continuation.resume(Unit)
    }
}
