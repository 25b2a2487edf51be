/*
 * Holds the dependencies and shared state for VK sign-in, exposed as public fields so that
 * VkAuthLauncherCollector and VkAuthErrorHandler can reach them. The collector uses exchanger and
 * navExternal to start the flow. The error handler uses sendErrorEventUseCase and mutableState to
 * report failures.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.launcher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.authorization.domain.model.social.AuthSocialResult
import ru.melvilor.dmbonus.authorization.domain.usecase.event.AuthErrorEvent
import ru.melvilor.dmbonus.authorization.domain.usecase.social.SocialSessionUseCase
import ru.melvilor.dmbonus.authorization.presentation.base.interactor.AuthSocialInteractor
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.deviceid.api.DeviceIdProvider
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator

/**
 * Лаунчер авторизации через VK.
 */
class VkSocialLauncher(
    authSendSocialInteractor: AuthSocialInteractor,
    authGetSocialCodeChallengeUseCase: SocialSessionUseCase,
    authSendErrorEventUseCase: AuthErrorEvent,
    deviceIdRepository: DeviceIdProvider,
    exchanger: DataMediator,
    navExternal: AppNavigator,
    buildConfigProvider: BuildConfigProvider,
) {

    val sendSocialInteractor = authSendSocialInteractor
    val getSocialCodeChallengeUseCase = authGetSocialCodeChallengeUseCase
    val sendErrorEventUseCase = authSendErrorEventUseCase
    val deviceIdRepository = deviceIdRepository
    val exchanger = exchanger
    val navExternal = navExternal
    val buildConfigProvider = buildConfigProvider

    /**
     * Stays null until a result arrives. Code outside this class writes Failure here directly,
     * while readers use the read-only state.
     */
    val mutableState = MutableStateFlow<AuthSocialResult?>(value = null)
    val state = mutableState.asStateFlow()

    /**
     * Backed by a SupervisorJob on the IO dispatcher, so one failing child coroutine does not
     * cancel the others.
     */
    val scope: CoroutineScope = CoroutineScope(context = SupervisorJob() + Dispatchers.IO)
}
