/*
 * Drives a status screen shown after an attempt to bind a bonus card, with text and actions chosen
 * by a screen state passed in the arguments. start reads two states from the Bundle, then
 * publishes toolbar, button and description states through read-only StateFlows that the view
 * collects. The description is either built at once from a string resource or, for an already
 * linked card, assembled from the current user's profile id delivered through a Single. The button
 * handler reuses the states stored by start, so start must run before any click.
 */
package ru.melvilor.dmbonus.cabinetauth.presentation.bonus.status

import android.os.Bundle
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.cabinetauth.AuthNavigation
import ru.melvilor.dmbonus.domain.auth.LoginInteractor
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.CabinetBindBonusCardScreenState
import ru.melvilor.dmbonus.model.bonus.BindBonusCardStatusScreenState
import ru.melvilor.dmbonus.model.formatter.cabinet.CabinetPhoneFormatter
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.model.R as ModelR
import ru.melvilor.dmbonus.uikit.R as UiKitR

class CabinetBindBonusCardStatusViewModel(
    private val nav: Navigator,
    private val loginInteractor: LoginInteractor,
    private val phoneFormatter: CabinetPhoneFormatter,
    private val authNavigation: AuthNavigation,
    private val resManager: ResourceManager,
    private val buildConfigProvider: BuildConfigProvider
) : BaseViewModel() {

    /**
     * Holds the description subscription created in start; each call to start overwrites it.
     */
    private var disposable: Disposable? = null

    /**
     * These defaults stay in place when the arguments lack the key or hold a value of another
     * type, so start does not fail on missing arguments.
     */
    private var screenState: BindBonusCardStatusScreenState = BindBonusCardStatusScreenState.NON_BINDING
    private var cabinetScreenState: CabinetBindBonusCardScreenState = CabinetBindBonusCardScreenState.Auth

    /**
     * Each flow stays null until start publishes a value.
     */
    private val mutableToolbarState = MutableStateFlow<DmToolbar.ToolbarState?>(null)
    val toolbarState = mutableToolbarState.asStateFlow()

    private val mutableSecondaryState = MutableStateFlow<SecondaryState?>(null)
    val secondaryState = mutableSecondaryState.asStateFlow()

    private val mutableButtonState = MutableStateFlow<ButtonItem.State?>(null)
    val buttonState = mutableButtonState.asStateFlow()

    /**
     * Starts as Idle; nothing in this class changes it.
     */
    private val mutableRequestState = MutableStateFlow<RequestState>(RequestState.Idle)
    val requestState = mutableRequestState.asStateFlow()

    /**
     * A value under each key is applied only if it has the expected type. The when blocks here and
     * in onButtonClick list both constants without an else branch, so a new constant requires a
     * matching branch in each of them.
     */
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        arguments.get("BONUS_ARG_STATE")?.let {
            if (it is BindBonusCardStatusScreenState) screenState = it
        }
        arguments.get("BONUS_AUTH_ARG_STATE")?.let {
            if (it is CabinetBindBonusCardScreenState) cabinetScreenState = it
        }

        val toolbarTitle = when (screenState) {
            BindBonusCardStatusScreenState.NON_BINDING -> resManager.getString(R.string.cabinet_non_binding_card_status_short_title)
            BindBonusCardStatusScreenState.CARD_ALREADY_LINKED -> resManager.getString(R.string.cabinet_already_linked_card_status_short_title)
        }
        mutableToolbarState.value = DmToolbar.ToolbarState(
            title = toolbarTitle,
            type = DmToolbar.Type.CART_CENTER,
            leftStartDrawable = UiKitR.drawable.ic_24_arrow_long_left,
            onLeftStartClick = nav::pop
        )

        val buttonTitle = when (screenState) {
            BindBonusCardStatusScreenState.NON_BINDING -> resManager.getString(R.string.cabinet_non_binding_card_status_button_title)
            BindBonusCardStatusScreenState.CARD_ALREADY_LINKED -> resManager.getString(R.string.cabinet_already_linked_card_status_button_title)
        }
        mutableButtonState.value = ButtonItem.State(
            id = "cabinet_bind_bonus_card_status_btn_id",
            type = ButtonItem.Type.MAIN_BIG,
            fill = ButtonItem.Fill.PRIMARY,
            title = buttonTitle,
            width = ViewDimension.MatchParent,
            dmPadding = Dimens2.defaultMargin,
            onClick = ::onButtonClick
        )

        // For NON_BINDING the text is ready immediately. For CARD_ALREADY_LINKED it is the
        // description, a newline, the profile id label, a space, then the id. A null id becomes an
        // empty string, so the line ends with the label and a trailing space.
        val description = when (screenState) {
            BindBonusCardStatusScreenState.NON_BINDING -> Single.just(resManager.getText(R.string.cabinet_non_binding_card_status_description).toString())
            BindBonusCardStatusScreenState.CARD_ALREADY_LINKED -> {
                loginInteractor.getCurrentUser().toSingle().map {
                    buildString {
                        append(resManager.getString(R.string.cabinet_already_linked_card_status_description))
                        append("\n")
                        append(resManager.getString(R.string.cabinet_profile_id))
                        append(" ")
                        append(it.getProfileId().orEmpty())
                    }
                }
            }
        }
        safeSubscribe(null) {
            // The two-argument callback receives either a value or an error. A value becomes the
            // new secondaryState; an error opens the full-screen general error and leaves
            // secondaryState null.
            description.subscribe { response, throwable ->
                if (response != null) {
                    mutableSecondaryState.value = SecondaryState(description = response)
                }
                if (throwable != null) showGeneralError()
            }.also { disposable = it }
        }
    }

    /**
     * Uses the shared general error string from the model resources with needScreen set to true.
     */
    fun showGeneralError() {
        nav.showError(
            message = resManager.getString(ModelR.string.general_error),
            needScreen = true
        )
    }

    /**
     * NON_BINDING simply closes the screen. CARD_ALREADY_LINKED navigates only when the stored
     * cabinet state is Auth; for any other cabinet state the click does nothing.
     */
    private fun onButtonClick(state: ButtonItem.State) = when (screenState) {
        BindBonusCardStatusScreenState.NON_BINDING -> {
            nav.pop()
        }

        BindBonusCardStatusScreenState.CARD_ALREADY_LINKED -> with(cabinetScreenState) {
            if (this is CabinetBindBonusCardScreenState.Auth) {
                nav.navigate(NavGraphCommand.navigate(Root.authorizationNavGraph) { inclusive = true })
            }
            // Makes this branch yield Unit whether or not the if ran.
            Unit
        }
    }

    /**
     * Carries the description text shown under the title; it is published only after the
     * description Single succeeds.
     */
    data class SecondaryState(
        val description: String,
    )

}
