/*
 * Supplies the NavigatorHolder on demand: each invoke takes the activity's tokenLazy value and
 * returns the value of its navigatorHolder dependency.
 */
package ru.tinkoff.dolyame.sdk.internal.entrypoint

import com.github.terrakok.cicerone.NavigatorHolder

internal class NavigatorHolderProvider(private val activity: DolyameActivity) :
    Function0<NavigatorHolder> {
    override fun invoke(): NavigatorHolder {
        val token = activity.tokenLazy.value
        val dependency = token.navigatorHolder
        val value = dependency.value
        return value
    }
}
