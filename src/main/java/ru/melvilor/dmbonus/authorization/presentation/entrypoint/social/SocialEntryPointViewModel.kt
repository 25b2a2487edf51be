/*
 * Drives the social sign-in screen: start() logs a start-login analytics event, asks every enabled
 * SocialAuthDelegate to launch authorization for the reason taken from the saved navigation
 * argument, then builds the app bar and the row list. The output is two StateFlows that stay null
 * until start() runs onSuccess(). Delegates are handed to the base class at construction and also
 * supply one row each to the list. When cleared, the viewmodel removes an auth result key from the
 * DataMediator before the base cleanup runs.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social

import android.view.Gravity
import androidx.lifecycle.SavedStateHandle


import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthSocialEntryPointArgument
import ru.melvilor.dmbonus.authorization.presentation.base.mapper.view.AppBarStateMapper
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.analytics.SocialEntryPointAnalytics
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.analytics.event.AuthStartLoginEvent
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.delegate.SocialAuthDelegate
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.mapper.AuthSocialEntryPointFooterMapper
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.mapper.SocialEntryPointCaption
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class SocialEntryPointViewModel(
    feature: FeatureFlagManager,
    private val variantDelegates: Set<SocialAuthDelegate>,
    private val headerMapper: AppBarStateMapper,
    private val captionMapper: SocialEntryPointCaption,
    private val footerMapper: AuthSocialEntryPointFooterMapper,
    private val analytics: SocialEntryPointAnalytics,
    private val exchanger: DataMediator,
    private val navigation: AppNavigator,
    private val savedState: SavedStateHandle,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle), ScreenController.ScreenListener {

    /**
     * Read lazily, so the flag is first fetched when onSuccess() decides whether to show the terms
     * row, not at construction.
     */
    private val termsFeatureEnabled by feature.lazyBooleanFlag(FeatureFlag.TermsOfRecommendationFeature)

    /**
     * Null means the app bar has not been built yet; onSuccess() sets a back-icon state.
     */
    private val _appBarFlow = MutableStateFlow<AppBarItem.State.Icons?>(null)
    val appBarFlow = _appBarFlow.asStateFlow()

    private val _itemsFlow = MutableStateFlow<List<RecyclerItem>?>(null)
    val itemsFlow = _itemsFlow.asStateFlow()

    init {
        // Passes every variant delegate, enabled or not, to the base class; the spread turns the
        // set into the vararg the base expects.
        initDelegates(*variantDelegates.toTypedArray())
    }

    override fun reload() {}

    override fun start() {
        super.start()

        // A missing argument gives a null tag, which is sent as a null auth source.
        val entryPoint = savedState.get<AuthSocialEntryPointArgument>("AUTH_ENTRY_POINT_KEY")
        analytics.snowPlowAnalytics.trackEvent(
            event = AuthStartLoginEvent(
                data = AuthStartLoginEvent.StartLoginPayload(source = entryPoint?.tag)
            )
        )

        // Without an argument, or with no reason in it, authorization falls back to the Cabinet
        // reason.
        val reason = savedState.get<AuthSocialEntryPointArgument>("AUTH_ENTRY_POINT_KEY")?.reasonModel ?: AuthorizationReason.Cabinet

        // Only delegates whose isEnabled is true launch; each gets the same reason, in the set's
        // iteration order.
        variantDelegates.filter { it.isEnabled }.forEach { it.launchAuthorization(reason) }

        // Builds the screen content right after the launches, within the same start() call.
        onSuccess()
    }

    override fun onSuccess() {
        val appBar = headerMapper.createBackIconState(onClickBack = navigation::pop)
        _appBarFlow.value = appBar

        // Rows are collected as nullable and filtered at the end; for example, two enabled
        // delegates with the terms flag off give the caption, two delegate rows and the approval
        // text, four items.
        _itemsFlow.value = mutableListOf<RecyclerItem?>().apply {
            add(
                DmTextItem.State(
                    id = "auth_social_entry_point_caption_view",
                    text = captionMapper.caption,
                    appearance = R.style.Bold_160B_BaseDark,
                    gravity = Gravity.CENTER,
                    padding = DpRectPresets.presetRect010
                )
            )
            addAll(variantDelegates.filter { it.isEnabled }.map { it.build() })
            add(
                footerMapper.createTextState(
                    "auth_social_entry_point_approval_view",
                    footerMapper.approvalText,
                    DpRectPresets.presetRect013
                )
            )
            add(
                if (termsFeatureEnabled) {
                    footerMapper.createTextState(
                        "auth_social_entry_point_tech_view",
                        footerMapper.technologyText,
                        DpRectPresets.presetRect014
                    )
                } else { null }
            )
        }.filterNotNull()
    }

    override fun onCleared() {
        // Drops the auth result entry from the shared DataMediator when this viewmodel is
        // destroyed.
        exchanger.removeKey("TINKOFF_AUTH_RESULT_KEY")
        super.onCleared()
    }
}
