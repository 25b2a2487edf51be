/*
 * Supplies the router on demand by reading tokenLazy on the activity and returning the value of
 * its router dependency.
 */
package ru.tinkoff.dolyame.sdk.internal.entrypoint

import com.github.terrakok.cicerone.Router

internal class RouterProvider(private val activity: DolyameActivity) : Function0<Router> {
    override fun invoke(): Router {
        val token = activity.tokenLazy.value
        val dependency = token.router
        val value = dependency.value
        return value
    }
}
