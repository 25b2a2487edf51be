/*
 * Holds the dependencies and shared state used by the launcher helpers: a lazily created token
 * manager, a status flow they emit into, and a long-lived IO scope they launch on.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.launcher

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import ru.melvilor.dmbonus.authorization.domain.model.social.AuthSocialStatusModel
import ru.melvilor.dmbonus.authorization.domain.usecase.event.AuthErrorEvent
import ru.melvilor.dmbonus.authorization.presentation.base.interactor.AuthSocialInteractor
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.utils.delegate.lazyDelegate

class SocialLauncherViewModel(
    val authSendSocialInteractor: AuthSocialInteractor,
    val authSendErrorEventUseCase: AuthErrorEvent,
    val exchanger: DataMediator,
    val application: Application,
    val configProvider: BuildConfigProvider
) {
    /**
     * Any exception during creation is swallowed and leaves the value null, which the observer's
     * safe calls route to the failure branch.
     */
    val tidData: Lazy<ru.tbank.core.tid.e?> = lazyDelegate {
        runCatching {
            createTidDataManager(configProvider, exchanger, application, "TINKOFF_AUTH_RESULT_KEY")
        }.getOrNull()
    }
    /**
     * There is no replay, so statuses emitted while nobody collects are lost. The one-slot buffer
     * lets emit return without suspending while a slow collector still holds one item.
     */
    val authStatusFlow = MutableSharedFlow<AuthSocialStatusModel>(
        extraBufferCapacity = 1
    )
    val authStatus = authStatusFlow.asSharedFlow()
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    suspend fun emitSocialStatus() = authStatusFlow.emit(AuthSocialStatusModel.SocialAuthError.Failure)
}
