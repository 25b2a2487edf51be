package ru.tinkoff.dolyame.sdk.internal.entrypoint

import com.github.terrakok.cicerone.h

internal class NavigatorHolderProvider(private val activity: DolyameActivity) :
    Function0<h> {
    override fun invoke(): h {
        // This shares the lazily created token with the other providers.
        val token = activity.tokenLazy.value
        val dependency = token.navigatorHolder
        val value = dependency.value
        return value
    }
}
