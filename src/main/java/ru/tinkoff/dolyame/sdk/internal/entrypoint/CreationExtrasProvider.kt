/*
 * Defers reading the activity's defaultViewModelCreationExtras until invoked and returns whatever
 * the activity holds at that moment, so callers need not capture it early.
 */
package ru.tinkoff.dolyame.sdk.internal.entrypoint

import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(private val activity: DolyameActivity) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
        return defaultViewModelCreationExtras
    }
}
