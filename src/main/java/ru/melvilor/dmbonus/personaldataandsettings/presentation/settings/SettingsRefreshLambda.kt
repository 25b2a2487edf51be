/*
 * Refreshes the settings state kept in the view model in one suspending call. It marks the request
 * as in progress, launches a subscriptions load into the given scope and, when receipts or digital
 * cheques are enabled, one user-profile load as well. It waits for all of these jobs, then
 * rebuilds the items and returns to idle. Each job writes its outcome straight into view model
 * fields.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings

import ru.melvilor.dmbonus.personaldataandsettings.presentation.settings.PersonalDataSettingsViewModel.Companion.updateDigitalChequesAccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.CallerFinder

/**
 * Обновление данных, связанных с настройками.
 */
class SettingsRefreshLambda(
    private val viewModel: PersonalDataSettingsViewModel,
    /**
     * Показывать ли уведомление, если включено получение только электронных чеков
     */
    private val notify: Boolean,
) {
    /**
     * As an operator invoke, an instance can be called like a function, and every unqualified name
     * in this body resolves on viewModel.
     */
    suspend operator fun invoke(scope: CoroutineScope) = with(viewModel) {
        requestStateFlow.value = RequestState.Progress()

        /**
         * Список задач в корутинах
         */
        val tasks = mutableListOf<Job>().apply {
            // загрузка подписок; ошибка передаётся обработчику исключений до обновления состояния
            add(
                scope.launch {
                    // The try/catch is an expression that yields a Result, so onSuccess and
                    // onFailure below run on whichever branch produced it.
                    try {
                        Result.success(
                            withContext(Dispatchers.IO) {
                                subscriptionsInteractor.getSubscriptions().await()
                            }
                        )
                    } catch (throwable: Throwable) {
                        exceptionHandlerDelegate.reportError(throwable, CallerFinder.find(), false, true)
                        Result.failure(throwable)
                    }.onSuccess {
                        subscriptions = it
                        subscriptionsModel = it
                        screenState = LoadState2.IDLE
                    }.onFailure {
                        subscriptions = null
                        subscriptionsModel = null
                        screenState = LoadState2.ERROR
                    }
                }
            )
            // receiptsEnabled takes precedence and digitalChequesEnabled is checked only when it
            // is false; with neither enabled, only the subscriptions job runs.
            if (receiptsEnabled) {
                hasDigitalChequesAccess = false
                showReceiptsToggle = true

                // загрузка данных пользователя для настройки чеков
                add(
                    scope.launch {
                        runCatching {
                            withContext(Dispatchers.IO) {
                                // If the user is not Authorized, the cast fails inside runCatching
                                // and the failure path is taken, so authorizedUser keeps its
                                // previous value.
                                authorizedUser = userRepository.getUserSelfSuspend() as UserSelf.Authorized
                            }
                        }.also { result ->
                            if (result.isSuccess) {
                                // The == true check treats a null user or a null flag as false;
                                // receiveReceipts is set to the inverse, so true gives false.
                                receiveReceiptsEnabled = authorizedUser?.user?.onlyDigitalCheques == true
                                receiveReceipts = !receiveReceiptsEnabled
                                updateDigitalChequesAccess(null)
                                // The event is emitted only when the caller asked for notification
                                // and only digital cheques are on.
                                if (notify && receiveReceiptsEnabled) {
                                    eventFlow.tryEmit(true)
                                }
                            }

                            if (result.isFailure) {
                                receiveReceipts = false
                                receiveReceiptsEnabled = false
                                updateDigitalChequesAccess(null)
                            }
                        }
                    }
                )
            } else if (digitalChequesEnabled) {
                showReceiptsToggle = false

                // загрузка данных пользователя для доступа к электронным чекам
                add(
                    scope.launch {
                        // A failed call or a failed cast becomes null through getOrNull, so
                        // updateDigitalChequesAccess always runs, with either the user or null.
                        runCatching {
                            (
                                withContext(Dispatchers.IO) {
                                    userRepository.getUserSelfSuspend()
                                } as UserSelf.Authorized
                            )
                        }.getOrNull()
                            .let { updateDigitalChequesAccess(it) }
                    }
                )
            }
        }

        // This waits for every launched job, so rebuildItems below sees the fields that all of
        // them wrote.
        tasks.joinAll()

        // контент готов к пересборке
        rebuildItems()

        // Idle is set even when a load failed; failures show only through screenState and the
        // cleared fields.
        requestStateFlow.value = RequestState.Idle
    }
}
