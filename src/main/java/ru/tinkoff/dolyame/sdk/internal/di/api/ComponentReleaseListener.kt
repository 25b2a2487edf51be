/*
 * Lets Injector.release be passed wherever an (Any) -> Unit callback is expected.
 */
package ru.tinkoff.dolyame.sdk.internal.di.api

object ComponentReleaseListener : Function1<Any, Unit> {
    override fun invoke(keyObject: Any) {
        Injector.release(keyObject)
    }

}
