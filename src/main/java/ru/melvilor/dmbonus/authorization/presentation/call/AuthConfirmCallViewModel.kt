/*
 * Builds the state of the call-confirmation screen from values read once from the Exchanger during
 * construction. It sets up an SMS code model when a user phone is present. When a call phone is
 * present, it builds a description holding the formatted number as a tappable link, plus a
 * free-call button. It also passes an auth type to the SMS delegate. Each part of the screen lives
 * in its own nullable MutableStateFlow, exposed read-only, where null means that part has not been
 * built yet. The content area follows the SMS delegate's own flows, so the delegate keeps driving
 * it after init.
 */
package ru.melvilor.dmbonus.authorization.presentation.call

import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.core.content.ContextCompat
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.authorization.presentation.call.delegate.CallClickHandler
import ru.melvilor.dmbonus.authorization.presentation.call.delegate.CallPhoneClickHandler
import ru.melvilor.dmbonus.authorization.presentation.call.delegate.ConfirmCallControlPhoneDelegate
import ru.melvilor.dmbonus.authorization.presentation.call.delegate.ConfirmCallControlSmsDelegate
import ru.melvilor.dmbonus.authorization.presentation.call.delegate.ResendClickHandler
import ru.melvilor.dmbonus.authorization.presentation.mapper.AuthAppBarItemMapper
import ru.melvilor.dmbonus.authorization.presentation.delegate.SmsCodeDelegate
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationTypeModel
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.LinkTextUtils
import ru.melvilor.dmbonus.zoo.R

/**
 * ViewModel экрана подтверждения звонком
 */
class AuthConfirmCallViewModel(
    val confirmCallControlPhoneDelegate: ConfirmCallControlPhoneDelegate,
    val confirmCallControlSmsDelegate: ConfirmCallControlSmsDelegate,
    authAppBarItemMapper: AuthAppBarItemMapper,
    private val exchanger: Exchanger,
    private val navigation: Navigator
) : BaseViewModel() {

    private val appBarState = MutableStateFlow<RecyclerItem?>(null)

    /**
     * Плитки для экрана AppBar
     */
    val appBarItems = appBarState.asStateFlow()

    private val descriptionState = MutableStateFlow<DmTextItem.State?>(null)

    /**
     * Плитки для экрана описании
     */
    val descriptionItems = descriptionState.asStateFlow()

    private val contentItemState = MutableStateFlow<RecyclerItem?>(null)

    /**
     * Плитки для экрана содержимого
     */
    val contentItems = contentItemState.asStateFlow()

    private val buttonState = MutableStateFlow<ButtonItem.State?>(null)

    /**
     * Плитки для экрана кнопки
     */
    val buttonItems = buttonState.asStateFlow()

    private val authTypeState = MutableStateFlow<AuthorizationTypeModel?>(null)

    val authTypeFlow = authTypeState.asStateFlow()

    init {
        // Both delegates are registered with the base view model before any of their flows or
        // models are used below.
        initDelegates(
            confirmCallControlPhoneDelegate,
            confirmCallControlSmsDelegate
        )

        val smsCodeDelegate = confirmCallControlSmsDelegate.smsCodeDelegate
        // Whichever of the delegate's content item and code item emits last replaces the content.
        // Nulls are dropped, so the area keeps its previous item. Collection runs in the SMS
        // delegate's scope and stops when that scope is cancelled.
        merge(confirmCallControlSmsDelegate.contentItem, smsCodeDelegate.codeItem)
            .filterNotNull()
            .onEach {
                contentItemState.value = it
            }.launchIn(confirmCallControlSmsDelegate.delegateScope)

        val userPhone = exchanger.get<String>(CONFIRM_USER_PHONE_KEY)
        val phoneFromExchanger = exchanger.get<String>(CONFIRM_CALL_PHONE_KEY)

        val authTypeModel = exchanger.get<AuthorizationTypeModel>(CONFIRM_CALL_AUTH_TYPE)
        // The same model is given to both the code delegate and the SMS delegate, so they share
        // the phone, texts and resend handler. Without a user phone, neither of them gets a model.
        if (userPhone != null) {
            val codeModel = SmsCodeDelegate.Model(
                userPhone,
                60,
                confirmCallControlSmsDelegate.title,
                confirmCallControlSmsDelegate.subtitle,
                17,
                Dimens2.dimension,
                ResendClickHandler(confirmCallControlSmsDelegate, userPhone)
            )
            smsCodeDelegate.model = codeModel
            confirmCallControlSmsDelegate.codeModel = codeModel
        }
        // Without a call phone, neither the description nor the button is built, and their flows
        // stay null.
        if (phoneFromExchanger != null) {
            // Первая цифра номера отделяется пробелом, остальные форматируются по маске
            val formatted = with(confirmCallControlPhoneDelegate) {
                // first() throws NoSuchElementException on an empty string. The rest of the number
                // after the first character goes to the mask with a four-group replacement
                // template.
                phoneFromExchanger.first().toString() + " " + mask.format(phoneFromExchanger.substring(1), "$1 $2-$3-$4")
            }
            val clickHandler = CallPhoneClickHandler(confirmCallControlPhoneDelegate, formatted)
            val resourceManager = confirmCallControlPhoneDelegate.descriptionMapper.resourceManager
            val descriptionBuilder = SpannableStringBuilder(
                resourceManager.getText(R.string.cabinet_confirm_call_description_format)
            )
            // The formatted number is substituted into the resource's format argument. Then the
            // link named call_phone is colored with the secondary color, and tapping it calls the
            // handler with that same formatted number.
            LinkTextUtils.formatArgs(descriptionBuilder, formatted)
            val description = LinkTextUtils.makeLinks(
                SpannedString.valueOf(descriptionBuilder),
                ContextCompat.getColor(resourceManager.context, R.color.secondary),
                listOf(LinkTextUtils.Link("call_phone", false) { clickHandler(formatted) })
            )
            descriptionState.value = DmTextItem.State(
                textAppearance = R.style.Regular_100_Black,
                gravity = 17,
                text = description
            )
            // The call button gets the raw number from the exchanger, while the description link
            // uses the formatted one.
            val callClickHandler = CallClickHandler(confirmCallControlPhoneDelegate, phoneFromExchanger)
            buttonState.value = ButtonItem.State(
                id = "cabinet_confirm_call_free_call_view",
                type = ButtonItem.Type.MAIN_BIG,
                fill = ButtonItem.Fill.PRIMARY,
                text = confirmCallControlPhoneDelegate.buttonMapper.resourceManager.getString(R.string.cabinet_confirm_call_free_call),
                onClick = { callClickHandler() },
                width = ViewDimension.MatchParent
            )
        }

        // A missing auth type leaves the SMS delegate's current value untouched.
        if (authTypeModel != null) {
            confirmCallControlSmsDelegate.authTypeModel = authTypeModel
        }

        // The app bar is built with no input, and the navigator's pop is passed as its callback.
        appBarState.value = authAppBarItemMapper.consume(null, navigation::pop)
    }

    companion object {
        //ключи для exchanger
        const val CONFIRM_USER_PHONE_KEY = "CONFIRM_USER_PHONE_KEY"
        const val CONFIRM_CALL_PHONE_KEY = "CONFIRM_CALL_PHONE_KEY"
        /**
         * These keys must match the ones the previous screen writes into the Exchanger, because
         * each value is read only once, in init.
         */
        const val CONFIRM_CALL_AUTH_TYPE = "CONFIRM_TYPE_AUTH_KEY"
    }
}
