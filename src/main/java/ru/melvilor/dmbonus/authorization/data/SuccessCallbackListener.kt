/*
 * Wraps a Kotlin function as a Play services OnSuccessListener, passing each success result to it
 * unchanged.
 */
package ru.melvilor.dmbonus.authorization.data

import com.google.android.gms.tasks.OnSuccessListener

internal class SuccessCallbackListener<T>(
    private val function: (T) -> Unit
) : OnSuccessListener<T> {

    override fun onSuccess(result: T) {
        function.invoke(result)
    }
}
