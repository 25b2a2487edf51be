/*
 * Lets loadNotificationContent suspend and resume itself: resumeWith stores the awaited value,
 * flags label and re-enters loadNotificationContent with this object, while completion supplies
 * the context and receives the final value or failure.
 */
package ru.melvilor.dmbonus.domain.triggercommunication

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import ru.melvilor.dmbonus.model.triggercommunication.socket.SocketNotificationResponse

// Saved state of loadNotificationContent between suspensions; resumes the caller once it completes.
internal class ProcessContinuation(
    private val outer: TriggerNotificationCoordinator,
    private val completion: Continuation<Any?>
) : Continuation<Any?> {

    var savedHandler: TriggerNotificationCoordinator? = null
    var result: Any? = null
    var label: Int = 0
    var handler: TriggerNotificationCoordinator? = null
    var notification: SocketNotificationResponse? = null

    override val context: CoroutineContext
        get() = completion.context

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            this.result = result.getOrThrow()
            // The high bit marks a resumption rather than a fresh call.
            label = label or Int.MIN_VALUE
            outer.loadNotificationContent(null, this)
        } catch (exception: Throwable) {
            // A failed awaited result and an exception from the re-entered call both end the
            // caller with failure.
            completion.resumeWith(Result.failure(exception))
            return
        }
        // COROUTINE_SUSPENDED means loadNotificationContent suspended again and will call
        // resumeWith later, so completion must wait.
        if (outcome !== COROUTINE_SUSPENDED) {
            completion.resumeWith(Result.success(outcome))
        }
    }
}
