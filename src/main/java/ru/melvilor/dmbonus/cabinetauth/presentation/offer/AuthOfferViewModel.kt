/*
 * Builds the sign-in offer screen as a list of UI item states in blocks, plus a title in tm and a
 * back-only toolbar. start does one-time setup behind isInitialized: it initialises delegates,
 * passes the listener to P.a, builds the clickable terms texts and subscribes to AUTH_TYPE. On
 * every call it then reads the authorization reason from the arguments and rebuilds the list
 * through updateButtons. Button taps go to AuthNavigation or the Alfa ID delegate, or, for VK, to
 * an event on vkLaunch. When an AuthType arrives on the exchanger, onAuthorized runs with the
 * reason that is current at that moment, and onCleared unsubscribes the exchanger keys.
 */
package ru.melvilor.dmbonus.cabinetauth.presentation.offer

import android.app.Application
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Annotation
import android.text.SpannableString
import android.text.SpannedString
import android.view.Gravity
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.google.common.collect.ImmutableSet
import com.vk.auth.main.P
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.delegate.AuthVariantDelegate
import ru.melvilor.dmbonus.cabinetauth.ui.socialauthvk.SocialAuthVkItem
import ru.melvilor.dmbonus.domain.auth.CheckIfCountryAllowedForLoginInteractor
import ru.melvilor.dmbonus.domain.auth.LoginInteractor
import ru.melvilor.dmbonus.domain.auth.LogoutInteractor
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthType
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.text.TextItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.LinkTextUtils
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.delegate.lazySafe
import ru.melvilor.dmbonus.utils.isByRegion
import ru.melvilor.dmbonus.utils.isPhoneAuthPrimary
import ru.melvilor.dmbonus.BlocksHost
import ru.melvilor.dmbonus.apm_api.ApmEvent
import ru.melvilor.dmbonus.apm_api.ApmManager
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.cabinet.common.delegate.AlfaIdAuthDelegate
import ru.melvilor.dmbonus.cabinetauth.AuthNavigation
import ru.melvilor.dmbonus.cabinetauth.mapper.auth.SocialAuthItemMapper
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R
import ru.tinkoff.core.tinkoffId.TinkoffIdAuth
import ru.melvilor.dmbonus.uikit.R as UiKitR

/**
 * dmPreferences is read only once, at construction, while feature is captured by the lazy flag
 * initializers; the view model also serves as a BlocksHost.BannerView.
 */
class AuthOfferViewModel(
    private val app: Application,
    private val nav: Navigator,
    private val exchanger: Exchanger,
    dmPreferences: AppPreferences,
    private val loginInteractor: LoginInteractor,
    private val logoutInteractor: LogoutInteractor,
    private val authNavigation: AuthNavigation,
    private val analytics: Analytics,
    private val checkIfCountryAllowedForLoginInteractor: CheckIfCountryAllowedForLoginInteractor,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    feature: FeatureFlags,
    private val resManager: ResourceManager,
    private val socialAuthItemMapper: SocialAuthItemMapper,
    authVariantDelegates: ImmutableSet<AuthVariantDelegate>,
    private val alfaIdAuthDelegate: AlfaIdAuthDelegate,
    private val buildConfigProvider: BuildConfigProvider,
    private val appManager: ApmManager
) : BaseViewModel(),
    BlocksHost.BannerView {

    /**
     * Widens the injected ImmutableSet to a plain Set; iteration order is whatever the injected
     * set provides.
     */
    private val authVariantDelegates: Set<AuthVariantDelegate> = authVariantDelegates

    /**
     * Each flag is read on its first .value access, in start or updateButtons. Under the Lazy
     * contract it then keeps that value for the life of the view model, so a flag change shows up
     * only in a new view model.
     */
    private val isTinkoffAuthEnabled: Lazy<Boolean> = lazySafe { feature.isTinkoffAuthEnabled() }
    private val isAlfaIdAuthEnabled: Lazy<Boolean> = lazySafe { feature.isAlfaIdAuthEnabled() }
    private val isTermsOfRecommendationsEnabled: Lazy<Boolean> = lazySafe { feature.isTermsOfRecommendationsEnabled() }

    // VK sign-in is always offered
    private val isVkAuthAvailable: Boolean = true

    /**
     * Unlike the flags, this preference is read eagerly, once, when the view model is constructed.
     */
    private val isGoogleAuthHidden: Boolean = dmPreferences.isGoogleAuthHidden()

    private val isGoogleAuthEnabled: Lazy<Boolean> = lazy { feature.isGoogleAuthEnabled() }
    private val isVkAuthEnabled: Lazy<Boolean> = lazySafe { feature.isVkAuthEnabled() }
    private val isAuthVariantsEnabled: Lazy<Boolean> = lazySafe { feature.isAuthVariantsEnabled() }

    /**
     * The toolbar's only action pops the navigator, and this flow is never reassigned.
     */
    val toolbarState = MutableStateFlow(
        DmToolbar.asJustBack {
            nav.pop()
        }
    ).asStateFlow()

    private val _tm = MutableStateFlow<String?>(null)
    val tm: StateFlow<String?> = _tm.asStateFlow()

    private val _blocks = MutableStateFlow<List<Any>>(emptyList())
    val blocks: StateFlow<List<Any>> = _blocks.asStateFlow()

    /**
     * With no replay and one buffer slot, tryEmit never suspends. With no collector the event is
     * simply dropped, and a second tap while one event is still buffered returns false and is
     * lost.
     */
    private val _vkLaunch = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val vkLaunch = _vkLaunch.asSharedFlow()

    val handler = Handler(Looper.getMainLooper())

    /**
     * This stays Cabinet until start reads AUTH_REASON. Phone navigation, Google navigation and
     * onAuthorized all use the value current at call time.
     */
    private var authorizationReason: AuthorizationReason = AuthorizationReason.Cabinet

    /**
     * Both texts stay null until the first start builds them, and later rebuilds reuse them.
     */
    private var termsOfUseText: SpannableString? = null

    private var termsOfRecommendationsText: SpannableString? = null

    /**
     * Created once with the application and handed to goToTinkoffAuth on every Tinkoff tap.
     */
    private val tinkoffIdAuth: TinkoffIdAuth = TinkoffIdAuth(
        app,
        "YOUR_TINKOFF_ID_CLIENT_ID",
        "mobile://www.shop.example/auth/tinkoff"
    )

    /**
     * Holds this view model; the same instance is passed to P.a in start and to P.r in onCleared.
     */
    private val tinkoffAuthListener: TinkoffAuthListener = TinkoffAuthListener(this)

    private var isPhoneAuthLoading: Boolean = false
    private var isInitialized: Boolean = false

    /**
     * Runs onAuthorized in viewModelScope, so the call is cancelled if the view model is cleared
     * first.
     */
    private fun launchAuth(reason: AuthorizationReason) {
        viewModelScope.launch {
            authNavigation.onAuthorized(reason)
        }
    }

    /**
     * Sends a critical APM event named authorization_error, with the auth type in the message and
     * the throwable attached, which may be null.
     */
    private fun reportAuthError(authType: String, error: Throwable?) {
        appManager.sendEvent(
            ApmEvent(
                name = "authorization_error",
                message = "auth_type: $authType",
                level = ApmEvent.ApmEventLevel.CRITICAL,
                throwable = error
            )
        )
    }

    /**
     * Rebuilds the whole list and publishes it in one assignment, so collectors never see a
     * partial list. In variants mode the delegates supply every sign-in item; otherwise the order
     * is VK, Alfa ID, Tinkoff, phone, Google. The terms-of-use text always follows, then the
     * recommendations text when its flag is on. Example: with variants off, VK and Tinkoff on,
     * Alfa off and phone primary, the list is VK, Tinkoff, a filled accented phone button, no
     * Google, then the terms text.
     */
    private fun updateButtons() {
        val blocks = mutableListOf<Any>()

        if (isAuthVariantsEnabled.value) {
            // Availability is asked anew on every rebuild, and each available delegate contributes
            // exactly one item.
            blocks.addAll(authVariantDelegates.filter { it.isAvailable() }.map { it.createItem() })
        } else {
            // The VK button's action only emits on vkLaunch; the flow itself is passed into the VK
            // item state along with the button.
            if (isVkAuthAvailable && isVkAuthEnabled.value) {
                blocks.add(
                    SocialAuthVkItem.State(
                        ButtonItem.State(
                            tag = "vk_login_button",
                            type = ButtonItem.Type.MAIN_BIG,
                            fill = ButtonItem.Fill.PRIMARY.copy(
                                backgroundColor = ColorValue.Res(R.color.colorDefaultVk),
                            ),
                            text = socialAuthItemMapper.resManager.getString(R.string.auth_offer_new_vk_login_button),
                            iconRes = UiKitR.drawable.ic_soc_vk_blue,
                            action = ::authorizeVk,
                            width = ViewDimension.MatchParent
                        ),
                        vkLaunch
                    )
                )
            }

            if (isAlfaIdAuthEnabled.value) {
                blocks.add(
                    ButtonItem.State(
                        tag = "alfa_login_button",
                        type = ButtonItem.Type.MAIN_BIG,
                        fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                        text = socialAuthItemMapper.resManager.getString(R.string.auth_alfa_id_btn_text),
                        iconRes = UiKitR.drawable.ic_alfa_auth,
                        action = ::authorizeAlfaId,
                        padding = Dimens2.buttonPadding,
                        width = ViewDimension.MatchParent,
                        isAccent = false,
                    )
                )
            }

            if (isTinkoffAuthEnabled.value) {
                blocks.add(
                    ButtonItem.State(
                        tag = "tinkoff_login_button",
                        type = ButtonItem.Type.MAIN_BIG,
                        fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                        text = socialAuthItemMapper.resManager.getString(R.string.auth_offer_new_tinkoff_login_button),
                        iconRes = UiKitR.drawable.ic_soc_tinkoff,
                        action = ::authorizeTinkoff,
                        padding = Dimens2.buttonPadding,
                        width = ViewDimension.MatchParent,
                        isAccent = false,
                    )
                )
            }

            // Outside variants mode the phone button is always present. Being primary makes it the
            // filled, accented PRIMARY button instead of an additional one.
            val isPhoneAuthPrimary = buildConfigProvider.isPhoneAuthPrimary()
            blocks.add(
                ButtonItem.State(
                    tag = "phone_login_button",
                    type = ButtonItem.Type.MAIN_BIG,
                    fill = if (isPhoneAuthPrimary) {
                        ButtonItem.Fill.PRIMARY
                    } else {
                        ButtonItem.Fill.PRIMARY_ADDITIONAL
                    },
                    text = socialAuthItemMapper.resManager.getString(R.string.auth_offer_new_phone_login_button),
                    iconRes = UiKitR.drawable.ic_24_phone,
                    isLoading = isPhoneAuthLoading,
                    action = ::authorizePhone,
                    padding = Dimens2.buttonPadding,
                    width = ViewDimension.MatchParent,
                    isAccent = isPhoneAuthPrimary
                )
            )

            // Google appears only when the preference does not hide it, phone is not primary and
            // its flag is on. Because of short-circuiting, the flag is read only if the first two
            // checks pass.
            if (!isGoogleAuthHidden && !buildConfigProvider.isPhoneAuthPrimary() && isGoogleAuthEnabled.value) {
                blocks.add(
                    ButtonItem.State(
                        tag = "google_login_button",
                        type = ButtonItem.Type.MAIN_BIG,
                        fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                        text = socialAuthItemMapper.resManager.getString(R.string.auth_offer_new_google_login_button),
                        iconRes = UiKitR.drawable.ic_soc_google,
                        action = ::authorizeGoogle,
                        padding = Dimens2.buttonPadding,
                        width = ViewDimension.MatchParent,
                        isAccent = false
                    )
                )
            }
        }

        // Added in both modes, using the spans built in start, with 8dp padding above and 16dp
        // below.
        blocks.add(
            DmTextItem.State(
                tag = "auth_offer_terms_of_use_text",
                textAppearance = R.style.Regular_60_GrayDark,
                gravity = Gravity.CENTER,
                padding = DpRect(0.dp, 8.dp, 0.dp, 16.dp),
                spannableText = termsOfUseText
            )
        )
        if (isTermsOfRecommendationsEnabled.value) {
            blocks.add(
                TextItem.State(
                    tag = "terms_of_recommendations_text",
                    textAppearance = R.style.Regular_60_GrayDark,
                    gravity = Gravity.CENTER,
                    padding = Dimens2.textPadding,
                    spannableText = termsOfRecommendationsText,
                )
            )
        }

        _blocks.value = blocks
    }

    /**
     * The tap handlers ignore the button state they receive. Phone and Google pass the current
     * reason to navigation, while Tinkoff passes the shared TinkoffIdAuth.
     */
    private fun authorizePhone(state: ButtonItem.State) {
        authNavigation.goToPhoneAuth(authorizationReason)
    }

    private fun authorizeVk(state: ButtonItem.State) {
        _vkLaunch.tryEmit(Unit)
    }

    /**
     * This delegate is initialised in start only under the same Alfa ID flag that adds its button.
     */
    private fun authorizeAlfaId(state: ButtonItem.State) {
        alfaIdAuthDelegate.authorize()
    }

    private fun authorizeTinkoff(state: ButtonItem.State) {
        authNavigation.goToTinkoffAuth(tinkoffIdAuth)
    }

    private fun authorizeGoogle(state: ButtonItem.State) {
        authNavigation.goToGoogleAuth(authorizationReason)
    }

    /**
     * Setup inside the isInitialized guard runs once per view model, even if start is called
     * again; the title, reason and list are refreshed on every call.
     */
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        if (!isInitialized) {
            if (isAuthVariantsEnabled.value) {
                // initDelegates receives every delegate, available or not, while later steps act
                // only on the available ones.
                initDelegates(*authVariantDelegates.toTypedArray())
            }

            if (isAlfaIdAuthEnabled.value) {
                initDelegates(alfaIdAuthDelegate)
            }

            P.a(tinkoffAuthListener)

            // Annotated parts of the resource texts become clickable links
            val termsOfRecommendations = resManager.getText(R.string.cabinet_terms_of_recommendations)
            // The context is used only to resolve the link color.
            val context = resManager.context
            val recommendationsLinkColor = ContextCompat.getColor(context, R.color.secondary)
            // Each LinkSpec pairs an annotation key with an underline flag and a click action, in
            // the order that the applyLinkSpan arguments below read them.
            val recommendationsLinks = listOf(
                LinkTextUtils.LinkSpec("more", false, ::gotoTermsOfRecommendations)
            )
            // This cast requires the resource text to be a SpannedString; any other CharSequence
            // throws ClassCastException.
            val recommendationsSpanned = termsOfRecommendations as SpannedString
            // The link spans go onto this mutable copy, while the original spanned text is still
            // read for the annotation positions.
            val recommendationsText = SpannableString(recommendationsSpanned)
            // Every Annotation span over the full length is collected once and passed to each
            // applyLinkSpan call.
            val recommendationsAnnotations = recommendationsSpanned.getSpans(
                0, termsOfRecommendations.length, Annotation::class.java
            )
            if (recommendationsAnnotations != null) {
                for (link in recommendationsLinks) {
                    LinkTextUtils.applyLinkSpan(
                        link.annotation,
                        recommendationsSpanned,
                        recommendationsText,
                        recommendationsAnnotations,
                        recommendationsLinkColor,
                        link.isUnderlined,
                        link.action
                    )
                }
            }
            termsOfRecommendationsText = recommendationsText

            // Region builds use their own terms text, and both branches are wired to the same
            // three link keys.
            val loginTerms = if (buildConfigProvider.isByRegion()) {
                resManager.getText(R.string.cabinet_terms_of_use_auth_offer_by)
            } else {
                resManager.getText(R.string.cabinet_terms_of_use)
            }
            val termsLinkColor = ContextCompat.getColor(context, R.color.secondary)
            val termsLinks = listOf(
                LinkTextUtils.LinkSpec("personal_terms", false, ::gotoTermsOfUse),
                LinkTextUtils.LinkSpec("privacy_policy", false, ::goToPrivacyPolicy),
                LinkTextUtils.LinkSpec("content_terms", false, ::gotoContentTermsOfUse)
            )
            val termsSpanned = loginTerms as SpannedString
            val termsText = SpannableString(termsSpanned)
            val termsAnnotations = termsSpanned.getSpans(0, loginTerms.length, Annotation::class.java)
            if (termsAnnotations != null) {
                for (link in termsLinks) {
                    LinkTextUtils.applyLinkSpan(
                        link.annotation,
                        termsSpanned,
                        termsText,
                        termsAnnotations,
                        termsLinkColor,
                        link.isUnderlined,
                        link.action
                    )
                }
            }
            termsOfUseText = termsText

            // The lambda reads authorizationReason when an AuthType arrives, not at subscription
            // time, so a reason set by a later start is used. The AuthType value itself is
            // ignored.
            exchanger.subscribe("AUTH_TYPE") { _: AuthType ->
                launchAuth(authorizationReason)
            }

            isInitialized = true
        }
        _tm.value = resManager.getString(R.string.auth_offer_new_title)
        // Android 13 (API 33) added the typed getParcelable. Older versions use the deprecated
        // untyped call with a safe cast, so a value of another type yields null.
        val reason = if (Build.VERSION.SDK_INT >= 33) {
            arguments.getParcelable("AUTH_REASON", AuthorizationReason::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>("AUTH_REASON") as? AuthorizationReason
        }
        // A missing or mistyped argument falls back to Cabinet.
        authorizationReason = reason ?: AuthorizationReason.Cabinet

        if (isAuthVariantsEnabled.value) {
            // Only available delegates get the reason, and they get it before updateButtons builds
            // their items.
            authVariantDelegates.filter { it.isAvailable() }.forEach { it.setAuthorizationReason(authorizationReason) }
        }

        updateButtons()
    }

    /**
     * Rebuilds only in variants mode, where each rebuild asks the delegates for their availability
     * again; the fixed buttons depend only on flags already read once.
     */
    override fun updateView() {
        if (isAuthVariantsEnabled.value) {
            updateButtons()
        }
    }

    override fun reload() {
        // do nothing
    }

    /**
     * These are the link actions for the annotated terms texts, and each one only forwards to
     * AuthNavigation.
     */
    private fun gotoTermsOfRecommendations() {
        authNavigation.goToTermsOfRecommendations()
    }

    private fun gotoTermsOfUse() {
        authNavigation.goToTermsOfUse()
    }

    private fun goToPrivacyPolicy() {
        authNavigation.goToPrivacyPolicy()
    }

    private fun gotoContentTermsOfUse() {
        authNavigation.goToContentTermsOfUse()
    }

    /**
     * Unsubscribes both exchanger keys and passes the same listener instance that start gave to
     * P.a to P.r.
     */
    override fun onCleared() {
        super.onCleared()
        exchanger.unsubscribe("AUTH_TYPE")
        exchanger.unsubscribe("TINKOFF_AUTH_RESULT_KEY")
        P.r(tinkoffAuthListener)
    }
}
