/*
 * The view model backs a screen that offers two choices: create a new bonus card or use an
 * existing one. The init block fills state flows for the app bar, the create button, the optional
 * rules text and the optional "exist" text. A create click either registers through social
 * authorization or creates a user, depending on the authorization type read from the exchanger. It
 * then pairs that result with the current authorization reason and finishes authorization through
 * the navigation delegate, publishing Progress and Idle on requestStateFlow along the way. A back
 * press finishes authorization with the current reason without creating anything.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.select

import android.text.Annotation
import android.text.SpannableString
import android.text.SpannedString
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.zip
import ru.melvilor.dmbonus.authorization.api.domain.SocialAuthInteractor
import ru.melvilor.dmbonus.authorization.api.domain.BonusCreateUserInteractor
import ru.melvilor.dmbonus.authorization.navigation.AuthNavigationDelegate
import ru.melvilor.dmbonus.authorization.presentation.mapper.AuthAppBarItemMapper
import ru.melvilor.dmbonus.authorization.presentation.bonus.select.mapper.AuthBonusSelectCreateButtonItemMapper
import ru.melvilor.dmbonus.authorization.presentation.bonus.select.mapper.AuthBonusSelectExistTextItemMapper
import ru.melvilor.dmbonus.authorization.presentation.bonus.select.mapper.AuthBonusSelectRulesTextMapper
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.domain.authorization.state.AuthReasonInteractor
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationTypeModel
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.SocialStep
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.LinkTextUtils
import ru.melvilor.dmbonus.utils.BuildConfigUtils
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class AuthBonusSelectMethodViewModel(
    feature: FeatureFlags,
    authAppBarItemMapper: AuthAppBarItemMapper,
    authBonusSelectExistTextItemMapper: AuthBonusSelectExistTextItemMapper,
    authBonusSelectCreateButtonItemMapper: AuthBonusSelectCreateButtonItemMapper,
    authBonusSelectRulesTextMapper: AuthBonusSelectRulesTextMapper,
    exchanger: Exchanger,
    private val authGetReasonInteractor: AuthReasonInteractor,
    private val authBonusCreateUserInteractor: BonusCreateUserInteractor,
    private val authSocialAuthorizationInteractor: SocialAuthInteractor,
    private val navigation: Navigator,
    private val navigationAuthDelegate: AuthNavigationDelegate,
    private val resManager: ResourceManager,
) : BaseViewModel() {

    /**
     * The value is read once at construction under "ARG_STATE"; a value of another type throws
     * ClassCastException here. When it is null, create takes the user-creation branch and the
     * exist click does nothing.
     */
    private val authorizationType: AuthorizationTypeModel? = exchanger.get("ARG_STATE") as AuthorizationTypeModel?

    private val isBonusCardFeatureEnabled = feature.isEnabled(FeatureFlag.AuthorizationEnterBonusCardFeature)

    /**
     * Each screen part is held in a private mutable flow and exposed read-only; null means the
     * view has nothing to show for that part.
     */
    private val appBarState = MutableStateFlow<AppBarItem.State?>(null)
    val appBarFlow = appBarState.asStateFlow()

    /**
     * Stays null until the first create click, then moves to Progress when collection starts and
     * back to Idle on success or failure.
     */
    private val requestState = MutableStateFlow<RequestState?>(null)
    val requestStateFlow = requestState.asStateFlow()

    private val existTextState = MutableStateFlow<DmTextItem.State?>(null)
    val existTextFlow = existTextState.asStateFlow()

    private val createButtonState = MutableStateFlow<ButtonItem.State?>(null)
    val createButtonFlow = createButtonState.asStateFlow()

    private val rulesTextState = MutableStateFlow<DmTextItem.State?>(null)
    val rulesTextFlow = rulesTextState.asStateFlow()

    init {
        initDelegates(*navigationAuthDelegate.delegates)

        // The app bar gets null as its first argument and onBackPressed as its back action.
        appBarState.value = authAppBarItemMapper.map(null, this::onBackPressed)

        createButtonState.value = ButtonItem.State(
            id = "auth_bonus_select_create_action_view",
            type = ButtonItem.Type.MAIN_BIG,
            fill = ButtonItem.Fill.PRIMARY,
            text = authBonusSelectCreateButtonItemMapper.res.getString(R.string.cabinet_bonus_card_fork_create_text),
            onClick = { onCreateClick() },
            margins = Dimens2.buttonMargins,
            dimension = ViewDimension.MatchParent,
        )

        // Rules text exists only when the build config allows it; otherwise the rules item below
        // stays null.
        val rulesText: CharSequence? =
            if (BuildConfigUtils.isRulesAvailable(authBonusSelectRulesTextMapper.buildConfig)) {
                authBonusSelectRulesTextMapper.res.getText(R.string.cabinet_bonus_card_fork_rules_text)
            } else {
                null
            }
        rulesTextState.value = if (rulesText != null) {
            val linkColor = ContextCompat.getColor(authBonusSelectRulesTextMapper.res.context, R.color.secondary)
            val links = listOf(
                LinkTextUtils.Link("rules_link", false, authBonusSelectRulesTextMapper::goToRules)
            )
            // Links are placed on the Annotation spans of the resource text
            val spanned = rulesText as SpannedString
            // The cast assumes the resource holds markup, because getText returns a plain String
            // when it does not and the cast would throw. The mutable copy receives the link spans,
            // while annotations are read from the original.
            val spannable = SpannableString(spanned)
            // Covers the whole text, so every Annotation span is found whatever its position.
            val annotations = spanned.getSpans(0, rulesText.length, Annotation::class.java)
            if (annotations != null) {
                // Each link is matched by its key, here "rules_link", against the annotations; it
                // is coloured with R.color.secondary, uses the link's underline flag and calls
                // goToRules on tap.
                for (link in links) {
                    LinkTextUtils.applyLink(
                        link.key, spanned, spannable, annotations, linkColor, link.underline, link.onClick
                    )
                }
            }
            DmTextItem.State(
                id = "auth_bonus_select_exist_action_view",
                textAppearance = R.style.Regular_70_GrayDark,
                gravity = Gravity.CENTER,
                padding = Dimens2.rulesTextPaddings,
                margin = Dimens2.textInsets,
                dimension = ViewDimension.MatchParent,
                spannableText = spannable,
            )
        } else {
            null
        }

        // With the flag off, existTextState keeps its initial null.
        if (isBonusCardFeatureEnabled) {
            existTextState.value = DmTextItem.State(
                id = "auth_bonus_select_exist_action_view",
                text = authBonusSelectExistTextItemMapper.res.getString(R.string.cabinet_bonus_card_fork_have_btn_text),
                textAppearance = R.style.Regular_100_Secondary,
                onClick = this::onExistsClick,
                gravity = Gravity.CENTER,
                padding = Dimens2.textInsets,
                margin = Dimens2.existTextMargins,
                dimension = ViewDimension.MatchParent,
            )
        }
    }

    /**
     * Collects in viewModelScope; only emissions that are AuthorizationReason finish
     * authorization, other values are dropped, and errors are not caught here.
     */
    private fun onBackPressed() {
        authGetReasonInteractor.execute(Unit)
            .filterIsInstance<AuthorizationReason>()
            .onEach { reason -> navigationAuthDelegate.finishAuthorization(reason) }
            .launchIn(viewModelScope)
    }

    private fun onCreateClick() {
        val authorizationType = authorizationType
        if (authorizationType is AuthorizationTypeModel.SocialAuthorization) {
            // The social branch registers a new card by passing bonusCard "new" with the REGISTER
            // step.
            val authorizationFlow = authSocialAuthorizationInteractor.authorize(
                bonusCard = "new",
                step = SocialStep.REGISTER,
            )
            // zip pairs the reason emissions with the authorization emissions in order, so
            // navigation waits until both flows have emitted; the authorization value itself is
            // ignored. onStart sets Progress before either upstream runs, and catch handles a
            // failure in either flow or in the zip lambda by resetting to Idle and showing the
            // error toast.
            authGetReasonInteractor.execute(Unit)
                .filterIsInstance<AuthorizationReason>()
                .zip(authorizationFlow) { reason, _ ->
                    setRequestState(RequestState.Idle)
                    onAuthorized(reason)
                }
                .onStart { setRequestState(RequestState.Progress) }
                .catch {
                    setRequestState(RequestState.Idle)
                    showError()
                }
                .launchIn(viewModelScope)
        } else {
            // This branch covers every non-social type as well as a null type, and it follows the
            // same zip, progress and error handling as the social branch.
            val createUserFlow = authBonusCreateUserInteractor.createUser()
            authGetReasonInteractor.execute(Unit)
                .filterIsInstance<AuthorizationReason>()
                .zip(createUserFlow) { reason, _ ->
                    setRequestState(RequestState.Idle)
                    onAuthorized(reason)
                }
                .onStart { setRequestState(RequestState.Progress) }
                .catch {
                    setRequestState(RequestState.Idle)
                    showError()
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Returns null and navigates nowhere when no authorization type was passed; otherwise it opens
     * the existing-card screen with that type.
     */
    private fun onExistsClick() = authorizationType?.run {
        navigation.openAuthBonusExist(this)
    }

    /**
     * For example, a DigitalChequesSuccessPage reason is copied with isBonusCardRegistration set
     * to true and all other fields kept, while any other reason is passed through unchanged.
     */
    fun onAuthorized(reason: AuthorizationReason) {
        // Digital cheque reasons are marked as coming from the bonus card step
        val updatedReason = when (reason) {
            is AuthorizationReason.DigitalChequesBasketList -> reason.copy(isBonusCardRegistration = true)
            is AuthorizationReason.DigitalChequesSuccessPage -> reason.copy(isBonusCardRegistration = true)
            else -> reason
        }
        navigationAuthDelegate.finishAuthorization(updatedReason)
    }

    fun showError() {
        navigation.showMessage(resManager.getString(R.string.general_toast_error), true)
    }

    /**
     * Public and nullable, so callers outside the create flow can also reset the request state.
     */
    fun setRequestState(state: RequestState?) { requestState.value = state }
}
