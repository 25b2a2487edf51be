/*
 * Each invoke calls b() on the activity's eventsLazy value.
 */
package ru.tinkoff.dolyame.sdk.internal.entrypoint

internal class CloseRouterAction(private val activity: DolyameActivity) : Function0<Unit> {
    override fun invoke() {
        activity.eventsLazy.value.b()
    }
}
