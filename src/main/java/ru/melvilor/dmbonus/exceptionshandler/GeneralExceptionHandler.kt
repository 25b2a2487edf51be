/*
 * Central error sink for the Rx and flow adapters. It rethrows the expected FeatureFlagsNotReady
 * untouched, otherwise reports to CrashReporter, starts a tech-data reload on IO and routes by
 * type. HTTP codes can flag a blocked user, show a rate-limit snackbar or a generic one. A
 * forbidden response checks its URL and may deauthorize. Everything else gets the generic
 * snackbar. Background work goes to errorScope, and UI work goes to blockingScope.
 */
package ru.melvilor.dmbonus.exceptionshandler

import io.reactivex.rxjava3.exceptions.CompositeException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.ForbiddenException
import ru.melvilor.dmbonus.authorization.presentation.base.delegate.AuthDeauthorizationDelegate
import ru.melvilor.dmbonus.domain.exceptions.model.UrlModel
import ru.melvilor.dmbonus.domain.techdata.interactor.TechDataInteractor
import ru.melvilor.dmbonus.erroranalytics.CrashReporter
import ru.melvilor.dmbonus.erroranalytics.utils.requests.OtherUserOrderChecker
import ru.melvilor.dmbonus.exceptionshandler.delegate.ErrorParameters
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlagsNotReady
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.utils.MethodRef
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class GeneralExceptionHandler(
    private val navigation: AppNavigator,
    private val resManager: ResourceProvider,
    private val errorCountInteractor: TechDataInteractor,
    private val authLogoutDelegate: AuthDeauthorizationDelegate,
    private val exceptionsProcessor: CrashReporter,
    private val payloadHandler: OtherUserOrderChecker,
    private val apm: MonitoringApi,
    private val exchanger: DataMediator
) : GeneralExceptionHandlerDelegate {

    /**
     * Neither scope is cancelled in this class, so launched work is not tied to any screen.
     */
    private val errorScope = CoroutineScope(Dispatchers.IO)
    private val blockingScope = CoroutineScope(Dispatchers.Main)

    override fun reportError(throwable: Throwable, errorContext: MethodRef, showMessage: Boolean, logout: Boolean) {
        // Only the throwable itself, its direct cause or the first element of a CompositeException
        // is checked, so deeper nesting is not recognized.
        val featureFlagsNotReadyException = when {
            throwable is FeatureFlagsNotReady -> throwable
            throwable.cause is FeatureFlagsNotReady -> throwable.cause as FeatureFlagsNotReady
            throwable is CompositeException -> throwable.exceptions.firstOrNull() as? FeatureFlagsNotReady
            else -> null
        }
        // The original throwable is rethrown, not the unwrapped one, so the caller sees the same
        // object it passed in, and no report, reload or UI step follows.
        if (featureFlagsNotReadyException != null) {
            //это состояние ожидаемое
            // мы - не логируем, не выводим сообщение, не открываем экран
            throw throwable
        }

        //логируем каждую ошибку
        exceptionsProcessor.report(throwable, errorContext)

        // This runs fire-and-forget, so reportError does not wait for the reload. The load itself
        // runs on the interactor's own dispatcher.
        errorScope.launch {
            withContext(errorCountInteractor.dispatcher) {
                errorCountInteractor.repository.loadTechData()
            }
        }

        when {
            // Order matters here: an HttpException wins over a ForbiddenException, direct matches
            // are tried before causes, and only one cause level is inspected. Forbidden paths
            // ignore showMessage and never show a snackbar.
            throwable is HttpException -> handleHttpException(throwable, showMessage)
            throwable.cause is HttpException -> handleHttpException(throwable.cause as HttpException, showMessage)
            throwable is ForbiddenException -> {
                val reason = throwable.reason
                // A reason that is not a UrlModel becomes null, so checkUrl does nothing and the
                // enabled check fails, and the call has no effect.
                handleForbidden(logout, reason as? UrlModel, throwable)
            }
            throwable.cause is ForbiddenException -> {
                val reason = (throwable.cause as ForbiddenException).reason
                handleForbidden(logout, reason as? UrlModel, throwable.cause as ForbiddenException)
            }
            else -> showErrorMessage(showMessage, ErrorToast.GeneralError.generalError)
        }
    }

    private fun handleForbidden(logout: Boolean, model: UrlModel?, forbiddenException: ForbiddenException?) {
        // runCatching turns the checker's exception into a value instead of letting it escape
        // reportError.
        val throwable = kotlin.runCatching { payloadHandler.checkUrl(model) }.exceptionOrNull()
        if (throwable != null) {
            forbiddenException?.reason = throwable
        } else {
            // Deauthorization needs both the caller's logout flag and a model explicitly enabled,
            // and it runs asynchronously on the IO scope.
            if (logout && model?.enabled == true) {
                errorScope.launch {
                    authLogoutDelegate.deauthorize(
                        params = ErrorParameters(
                            url = model?.url,
                            throwable = forbiddenException,
                        ),
                    )
                }
            }
        }
    }

    private fun handleHttpException(error: HttpException, showMessage: Boolean) {
        // Codes 418 and 424 show no snackbar, 429 always shows one, and every other code respects
        // showMessage.
        when (error.code()) {
            // Пользователь заблокирован
            418, 424 -> {
                blockingScope.launch {
                    // The flag is written on the Main dispatcher under a fixed string key.
                    exchanger.setValueForKey(true, "USER_BLOCKED_SCREEN")
                }

                // When no URL can be extracted, the message text stays empty instead of reading
                // "url: null".
                val url = exceptionsProcessor.extractTargetUrl(error)

                apm.sendMessage(
                    LogMessage.ErrorMessage(
                        name = "blocked_user",
                        text = url?.let { "url: $url" } ?: "",
                        importance = LogMessage.MessageImportance.CRITICAL,
                        error = error
                    )
                )
            }

            // Большое количество запросов
            429 -> {
                // The rate-limit snackbar is forced even when the caller passed showMessage false.
                showErrorMessage(true, ErrorToast.TooManyRequestsError.tooManyRequests)
                return
            }

            else -> {
                showErrorMessage(showMessage, ErrorToast.GeneralError.generalError)
                return
            }
        }
    }

    private fun showErrorMessage(showMessage: Boolean, display: ErrorToast) {
        // Resource lookup and the snackbar run on the Main dispatcher. Without a subtitle
        // resource, a title-only snackbar is shown.
        if (showMessage) {
            blockingScope.launch {
                val title = resManager.getString(display.titleRes)
                display.subtitleRes?.let {
                    navigation.showSnackbarWithSubtitle(title, resManager.getString(it), false)
                } ?: navigation.showSnackbarText(title, false)
            }
        }
    }
}
