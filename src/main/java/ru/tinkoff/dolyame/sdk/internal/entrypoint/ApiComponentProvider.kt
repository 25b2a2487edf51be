/*
 * Supplies an ActivityProvider on demand. Each invoke reads the activity's tokenLazy value and
 * returns the value of its activityProvider dependency.
 */
package ru.tinkoff.dolyame.sdk.internal.entrypoint

import ru.tinkoff.dolyame.sdk.internal.di.api.ActivityProvider

internal class ApiComponentProvider(private val activity: DolyameActivity) :
    Function0<ActivityProvider> {
    override fun invoke(): ActivityProvider {
        val token = activity.tokenLazy.value
        val dependency = token.activityProvider
        val value = dependency.value
        return value
    }
}
