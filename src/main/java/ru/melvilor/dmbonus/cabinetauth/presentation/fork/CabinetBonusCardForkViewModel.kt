/*
 * Builds the fork screen's state once in init: a toolbar with back, the create button, and, when a
 * build config flag is set, a rules text with a clickable link. The fragment observes the LiveData
 * fields and collects rulesTextFlow. start records the SMS-confirmation screen state passed in the
 * arguments, and onBack maps that state to a phone-screen state and opens authorization with the
 * current auth reason.
 */
package ru.melvilor.dmbonus.cabinetauth.presentation.fork

import android.os.Bundle
import android.text.Annotation
import android.text.SpannableString
import android.text.SpannedString
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.cabinetauth.AuthNavigation
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.auth.LoginInteractor
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.PhoneScreenState
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.SmsConfirmationScreenState
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.BuildConfigUtils
import ru.melvilor.dmbonus.utils.LinkTextUtils
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class CabinetBonusCardForkViewModel(
    private val nav: Navigator,
    private val loginInteractor: LoginInteractor,
    private val authNavigation: AuthNavigation,
    private val resManager: ResourceManager,
    private val buildConfigProvider: BuildConfigProvider,
) : BaseViewModel() {

    /**
     * All three LiveData fields get values in init, so observers receive a state as soon as they
     * subscribe.
     */
    val toolbarState = MutableLiveData<DmToolbar.ToolbarState>()
    val buttonState = MutableLiveData<ButtonItem.State>()
    /**
     * Stays null unless the build flag is set; null leaves the rules text empty.
     */
    val rulesTextFlow = MutableStateFlow<CharSequence?>(null)
    val requestState = MutableLiveData<RequestState>()

    private var disposable: Disposable? = null

    /**
     * Keeps Auth until start finds a valid state in the arguments.
     */
    private var screenState: SmsConfirmationScreenState = SmsConfirmationScreenState.Auth

    init {
        // Picks the create button's padding: big when the flag is set, small otherwise.
        val isNewLayout = BuildConfigUtils.isBuildConfigFlagSet(buildConfigProvider)

        // The toolbar back arrow takes the same path as the system back press.
        toolbarState.value = DmToolbar.asJustBack(::onBack)

        buttonState.value =
            ButtonItem.State(
                id = "create_btn_id",
                type = ButtonItem.Type.MAIN_BIG,
                fill = ButtonItem.Fill.PRIMARY,
                text = resManager.getString(R.string.cabinet_bonus_card_fork_create_text),
                onClick = ::onClickCreate,
                dmPadding = if (isNewLayout) Dimens2.bigPadding else Dimens2.smallPadding,
                width = ViewDimension.MatchConstraint
            )

        // The same check as isNewLayout, so the rules text appears only in that layout.
        if (BuildConfigUtils.isBuildConfigFlagSet(buildConfigProvider)) {
            val rulesText = resManager.getText(R.string.cabinet_bonus_card_fork_rules_text)
            val linkColor = ContextCompat.getColor(resManager.context, R.color.secondary)
            val links = listOf(
                LinkTextUtils.LinkSpec("rules_link", false, ::goToRules)
            )
            // Links are placed at the <annotation> spans of the string resource
            val spannedText = rulesText as SpannedString
            // A mutable copy, so link spans can be added without touching the resource's
            // SpannedString.
            val spannableText = SpannableString(spannedText)
            // Annotations are collected over the whole text; applyLinkSpan is given each link's
            // tag, here "rules_link", along with all of them.
            val annotations = spannedText.getSpans(0, rulesText.length, Annotation::class.java)
            if (annotations != null) {
                for (link in links) {
                    LinkTextUtils.applyLinkSpan(
                        link.tag,
                        spannedText,
                        spannableText,
                        annotations,
                        linkColor,
                        link.isUnderlined,
                        link.onClick
                    )
                }
            }
            // Replaces only the initial null; init runs once per view model instance.
            rulesTextFlow.compareAndSet(expect = null, update = spannableText)
        }
    }

    fun onBack() {
        // For example, SocialAuth leads to SocialLoginAndRegistration, and Auth or any other
        // unmatched state leads to LoginAndRegistration.
        val screenState = screenState.let {
            when (it) {
                is SmsConfirmationScreenState.ChangePhoneNumber -> PhoneScreenState.ChangePhoneNumber
                SmsConfirmationScreenState.SocialAuth -> PhoneScreenState.SocialLoginAndRegistration
                else -> PhoneScreenState.LoginAndRegistration
            }
        }
        // The auth reason is read from the current auth state at the moment of the press and
        // passed on unchanged.
        val authorizationReason = loginInteractor.authState.authReason
        nav.openAuthorization(authorizationReason, screenState)
    }

    fun showGeneralError() {
        // Shows the shared general error string through the navigator, flagged as an error.
        nav.showMessage(resManager.getString(ru.melvilor.dmbonus.model.R.string.general_error), isError = true)
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // With as?, a missing key or a value of another type gives null, so the previous screen
        // state is kept.
        val state = arguments.get("ARG_STATE") as? SmsConfirmationScreenState
        if (state != null) {
            this.screenState = state
        }
    }
}
