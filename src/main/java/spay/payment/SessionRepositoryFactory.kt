package spay.payment

import android.content.Context

internal class SessionRepositoryFactory(
    private val contextInstance: dagger.internal.f,
    private val sessionStoreProvider: dagger.internal.k,
) : dagger.internal.e<SessionRepository> {
    /**
     * Builds a new repository on every call; either cast throws if a binding holds another type.
     */
    override fun get(): SessionRepository =
        SessionRepository(contextInstance.a as Context, sessionStoreProvider.get() as SessionStore)
}
