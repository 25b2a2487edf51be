/*
 * Passes the push token from a completed task to the current session; a failed task or a missing
 * session changes nothing.
 */
package ru.melvilor.dmbonus.data.chat

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

internal class PushTokenListener(private val repository: WebimChatRepository) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) {
            val token = task.result as String?
            repository.session?.setPushToken(token)
        }
    }
}
