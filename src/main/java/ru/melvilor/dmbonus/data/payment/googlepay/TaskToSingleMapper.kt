/*
 * Turns a Boolean Task into a Single by attaching success and failure listeners when the Single is
 * subscribed. This lets the readiness result reach the RxJava chain.
 */
package ru.melvilor.dmbonus.data.payment.googlepay

import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

object TaskToSingleMapper : Function<Task<Boolean>, Single<Boolean>> {
    override fun apply(task: Task<Boolean>): Single<Boolean> =
        Single.create { emitter -> task.addOnSuccessListener(emitter::onSuccess).addOnFailureListener(emitter::onError) }
}
