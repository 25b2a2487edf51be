/*
 * Dependency factory that creates a new SessionRepository on each get. It uses the context and the
 * session store supplied by the two wrapped providers.
 */
package spay.payment

import android.content.Context

internal class SessionRepositoryFactory(
    private val contextInstance: dagger.internal.Factory<*>,
    private val sessionStoreProvider: dagger.internal.Provider<*>,
) : dagger.internal.Factory<SessionRepository> {
    override fun get(): SessionRepository =
        SessionRepository(contextInstance.get() as Context, sessionStoreProvider.get() as SessionStore)
}
