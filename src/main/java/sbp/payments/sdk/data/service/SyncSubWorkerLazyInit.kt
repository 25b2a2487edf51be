package sbp.payments.sdk.data.service

import domain.SyncInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * Initializer for lazy(); holds the worker so resolution goes through its getKoin override.
 */
class SyncSubWorkerLazyInit(
    private val koinComponent: KoinComponent
) : Function0<SyncInteractor> {

    // Resolves from the component's own scope if it has one, else from the root scope
    override fun invoke(): SyncInteractor {
        return if (koinComponent is KoinScopeComponent) koinComponent.scope.get() else koinComponent.getKoin().get()
    }
}
