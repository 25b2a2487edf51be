/*
 * Forwards a Task failure to a Single emitter. If the emitter is disposed, the error is dropped;
 * if tryOnError refuses it, the error goes to the RxJavaPlugins global handler instead.
 */
package ru.melvilor.dmbonus.data.payment.googlepay

import com.google.android.gms.tasks.OnFailureListener
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.plugins.RxJavaPlugins

class SingleFailureListener(private val emitter: SingleEmitter<*>) : OnFailureListener {

    override fun onFailure(e: Exception) {
        if (!emitter.isDisposed) {
            if (!emitter.tryOnError(e)) {
                RxJavaPlugins.onError(e)
            }
        }
    }

}
