/*
 * Backs a profile screen. Construction fails unless the stored outcome is a user-profile state and
 * SDK params are loaded; when both hold, it keeps the return mode and publishes the localized
 * profile info. Screen events become analytics reports. Back navigation goes through the reducer,
 * and logout revokes the refresh token and then clears cookies.
 */
package spay.payment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.properties.Delegates

internal class UserProfileViewModel(
    metricFacade: AnalyticsManager,
    sPayDataContract: SPayDataContract,
    private val sPaySdkReducer: SPaySdkReducer,
    sPayStorage: SPayStorage,
    authHandler: AuthManager,
    private val revokeRefreshTokenUseCase: SPayTransactionUseCase,
    private val setCookieHandler: SetCookieHandler,
    sPaySdkConfigRepository: SPaySdkConfigRepository
) : BaseViewModel(metricFacade, sPayDataContract, sPaySdkReducer) {

    /**
     * Reading this before it is assigned throws IllegalStateException. The init block always
     * assigns it or throws first.
     */
    private var screenMode by Delegates.notNull<ReturnScreenType>()

    val userProfileState = sPayDataContract.screenStateFlow
        .asStateFlow()
        .filterNotNull()
        .onEach { }
        .stateInScope(viewModelScope, null)

    private val _userProfileInfo = MutableStateFlow<UserProfileInfo?>(null)
    val userProfileInfo = _userProfileInfo.asStateFlow()

    init {
        // The exception message carries the outcome's text for diagnosis.
        if (sPayStorage.outcome.state !is DomainScreenState.UserProfile) {
            throw WrongOutcomeStateException(sPayStorage.outcome.toString())
        }
        screenMode = (sPayStorage.outcome.state as DomainScreenState.UserProfile).mode
        // Missing SDK params abort construction with SdkConfigParamsError.
        val config = sPaySdkConfigRepository.sPaySdkParams ?: throw ConfigErrors.SdkConfigParamsError
        _userProfileInfo.value = config.localization.userProfileInfo
    }

    fun onUserProfileEvent(userProfileFragmentEvent: androidx.media3.extractor.metadata.b) {
        when (userProfileFragmentEvent) {
            ProfileViewAppearedEvent -> analyticsManager.reportEvent(
                AnalyticsEvent(
                    EventName.LC_PROFILE_VIEW_APPEARED,
                    ScreenType.PROFILE_VIEW,
                    AnalyticsEventType.LC
                )
            )
            ProfileViewDisappearedEvent -> analyticsManager.reportEvent(
                AnalyticsEvent(
                    EventName.LC_PROFILE_VIEW_DISAPPEARED,
                    ScreenType.PROFILE_VIEW,
                    AnalyticsEventType.LC
                )
            )
            EmptyMetadata -> {
                analyticsManager.reportEvent(
                    AnalyticsEvent(
                        EventName.TOUCH_BACK,
                        ScreenType.PROFILE_VIEW,
                        AnalyticsEventType.TOUCH
                    )
                )
                // screenMode is a delegated property, so the is-checks cannot smart-cast it and an
                // explicit cast is needed. A mode matching neither branch sends no event.
                when (screenMode) {
                    is ReturnHelpersScreenType ->
                        sPaySdkReducer.sendEvent(
                            OpenHelperEvent((screenMode as ReturnHelpersScreenType).orderId)
                        )
                    is ReturnOrderScreenType ->
                        sPaySdkReducer.sendEvent(
                            ShowOrderScreenEvent(OrderScreenData, false)
                        )
                }
            }
            EmptyBufferDecoder -> {
                analyticsManager.reportEvent(
                    AnalyticsEvent(
                        EventName.TOUCH_LOG_OUT,
                        ScreenType.PROFILE_VIEW,
                        AnalyticsEventType.TOUCH
                    )
                )
                // The cookies are cleared only after execute returns. If execute throws,
                // clearAllCookies is skipped, and clearing the view model's scope cancels both
                // steps.
                viewModelScope.launch {
                    revokeRefreshTokenUseCase.execute()
                    setCookieHandler.clearAllCookies()
                }
            }
        }
    }
}
