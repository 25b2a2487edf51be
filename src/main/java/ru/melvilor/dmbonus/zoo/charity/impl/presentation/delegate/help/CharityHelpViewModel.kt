/*
 * Builds the display state of a charity donation form (payment option tags, a custom amount field,
 * email and full name fields and two consent checkboxes) and starts a payment when the form is
 * submitted. Form values are not kept here: every read goes through getCharityModel to the charity
 * info repository, while field errors are kept in the errors field. The init block gives each
 * facade a reference back to this delegate so the callbacks built for the widgets can reach it.
 * onClickDone validates the fields and checks both checkboxes, then builds PaymentData with a JSON
 * payload. It registers the result observer on the exchanger and hands the configuration to the
 * payment host, and onCleared removes that exchanger key.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help

import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import com.google.gson.JsonObject
import kotlinx.coroutines.Job
import ru.quasavia.sdk.api.models.PaymentDataPayer
import ru.quasavia.sdk.configuration.PaymentConfiguration
import ru.quasavia.sdk.configuration.PaymentData
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.user.CachedUserSelfCarrier
import ru.melvilor.dmbonus.domain.user.CachedUserSelfHolder
import ru.melvilor.dmbonus.domain.user.UserSelfRepository
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.replaceSpacesWithNbsp
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.nav.core.SnackbarController
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.uikit.FontStyle
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import ru.melvilor.dmbonus.uikit.tag.TagItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.SpannableUtils
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.charity.api.CharityEventListener
import ru.melvilor.dmbonus.zoo.charity.api.CharityPaymentHost
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.HelpModel
import ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase.GetCharityInfoUseCase
import ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase.GetCharityPageUseCase
import ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase.GetFilterValuesListUseCase
import ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase.GetSelectedCharityUseCase
import ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase.GetSelectedValuesUseCase
import ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase.ResetCharityUseCase
import ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase.ResetFilterUseCase
import ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase.SetCharityInfoUseCase
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade.AnotherAmountFunction
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade.AnotherAmountValidator
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade.ConsentCheckBoxFunction
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade.EmailFunction
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade.FullNameFunction
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade.OfferCheckBoxFunction
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade.OpenOfferInfoFunction
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade.PaymentTypeTagFunction
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade.ResetDelegateFunction
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade.BaseHelpFacade
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade.ConsentFacade
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade.EmailValidator
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade.EmptyHelpFacade
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade.FullNameValidator
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade.OfferFacade
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade.PaymentTypeFacade
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.help.ZooCharityHelpItem

/**
 * Parameters without val, such as the period payment facade, are only used during construction
 * (the facade goes into the facades list) and are not kept as fields.
 */
class CharityHelpViewModel(
    val getCachedUserEmailInteractor: CachedUserSelfHolder,
    val getCachedUserNameInteractor: CachedUserSelfCarrier,
    private val zooCharityOptionsFacade: PaymentTypeFacade,
    zooCharityPeriodPaymentFacade: EmptyHelpFacade,
    private val zooCharityAnotherAmountFacade: AnotherAmountValidator,
    private val zooCharityEmailFacade: EmailValidator,
    private val zooCharityFullNameFacade: FullNameValidator,
    private val zooCharityOfferFacade: ConsentFacade,
    private val zooCharityPersonalDataFacade: OfferFacade,

    private val getZooCharityHelpUseCase: GetCharityInfoUseCase,
    setZooCharityHelpPeriodPaymentUseCase: GetCharityPageUseCase,
    val setZooCharityHelpAnotherAmountUseCase: SetCharityInfoUseCase,
    val setZooCharityHelpOptionPaymentUseCase: GetFilterValuesListUseCase,
    val setZooCharityHelpEmailUseCase: GetSelectedCharityUseCase,
    val setZooCharityHelpFullNameUseCase: ResetCharityUseCase,
    val setZooCharityHelpOfferUseCase: ResetFilterUseCase,
    val setZooCharityHelpPersonalDataUseCase: GetSelectedValuesUseCase,

    private val buildConfigProvider: BuildConfigProvider,

    private val nav: AppNavigator,
    private val navDialog: DialogNavigator,
    val navZooCharity: CharityEventListener,
    val resManager: ResourceProvider,

    private val getCachedUserSelf: UserSelfRepository,
    val exchanger: DataMediator,
    private val zooCharityQuasaViaResult: CharityPaymentHost,

    val navSnackBar: SnackbarController,
) : BaseDelegate() {

    // These job handles are kept on the delegate for other code to use; no method in this class
    // starts or cancels them.
    var validationJob: Job? = null
    var submitJob: Job? = null

    var emailJob: Job? = null
    var fullNameJob: Job? = null
    var anotherAmountJob: Job? = null
    private var paymentJob: Job? = null
    // petId is written by buildHelpState and read by onClickDone, so the id only reaches the
    // payment payload if a state was built with it before submitting.
    private var petId: Int? = null
    // paymentStarted is set once a payment is launched and blocks further submits; it also drives
    // the loading flag of the built state, and nothing in this class sets it back to false.
    var paymentStarted = false

    // buildHelpState reads these errors to put fields into the error state; start replaces them
    // with an empty model.
    var errors = HelpErrorModel()

    // The observer is created with this delegate, but it is only registered on the exchanger when
    // a payment starts in onClickDone.
    private val quasaViaListener = PaymentResultObserver(this)

    // The list holds every facade, including the period payment one that has no field of its own,
    // so init can hand the delegate to all of them at once.
    private val facades: List<BaseHelpFacade> = listOf(
        zooCharityOptionsFacade,
        zooCharityPeriodPaymentFacade,
        zooCharityAnotherAmountFacade,
        zooCharityEmailFacade,
        zooCharityFullNameFacade,
        zooCharityOfferFacade,
        zooCharityPersonalDataFacade,
    )

    init {
        // The facades get their back reference during construction, before any widget callback
        // built in buildHelpState can run.
        facades.forEach { it.helpDelegate = this }
    }

    // Each call reads the current model and errors again and creates new callback objects, so
    // callers rebuild the state after any change. As a side effect it stores id as petId, and
    // provideId becomes the item id.
    fun buildHelpState(
        id: Int? = null,
        containerColor: ColorValue.Res = ColorToken.transparent,
        provideId: String,
    ): ZooCharityHelpItem.State {
        petId = id
        return ZooCharityHelpItem.State(
            id = provideId,
            title = resManager.getString(R.string.zoo_charity_help_title),
            subTitle = resManager.getString(R.string.zoo_charity_help_subtitle).replaceSpacesWithNbsp(),
            optionPaymentItems = run {
                val curPaymentType = getCharityModel().optionPaymentType
                // One tag is built per HelpOption entry, and a tag is selected only when its entry
                // equals the stored option; a null option leaves every tag unselected.
                HelpModel.HelpOption.entries.map { option ->
                    TagItem.State(
                        id = option.name,

                        textValue = TextValueState(
                            value = zooCharityOptionsFacade.resManager.getString(option.valueRes),
                            style = TextStyleToken.Bold.f125,
                        ),

                        isSelected = curPaymentType?.let { it == option } ?: false,

                        fill = TagItem.Fill.ADDITIONAL,
                        size = TagItem.Size.Large,

                        data = option,
                        onClick = PaymentTypeTagFunction(zooCharityOptionsFacade)
                    )
                }
            },
            anotherFieldState = run {
                val anotherAmount = getCharityModel().anotherAmount

                // A null or empty error string keeps the field ENABLED; any non-empty text
                // switches it to ERROR, and the same text is shown as errorText.
                val status = when (errors.anotherAmountError.isNullOrEmpty()) {
                    true -> WidgetState.ENABLED
                    false -> WidgetState.ERROR
                }

                // With number input and maxSymbols of 6, the custom amount is limited to six
                // digits, which is at most 999999.
                TextFieldItem.State(
                    id = TEXT_FIELD_ANOTHER_AMOUNT_ID,
                    value = anotherAmount,
                    onValueChanged = AnotherAmountFunction(zooCharityAnotherAmountFacade),
                    widgetState = status,
                    label = zooCharityAnotherAmountFacade.resManager.getString(R.string.zoo_charity_help_another_amount_label),
                    errorText = errors.anotherAmountError,
                    maxSymbols = 6,
                    inputType = InputType.TYPE_CLASS_NUMBER,
                    ime = EditorInfo.IME_ACTION_NEXT,
                    size = TextFieldItemSize.ExactSize.Large,
                    fill = TextFieldItemFill.AdditionalOutlined
                )
            },
            emailFieldState = run {
                val email = getCharityModel().email
                val status = when (errors.emailError.isNullOrEmpty()) {
                    true -> WidgetState.ENABLED
                    false -> WidgetState.ERROR
                }

                TextFieldItem.State(
                    id = TEXT_FIELD_EMAIL_ID,
                    value = email,
                    widgetState = status,
                    label = zooCharityEmailFacade.resManager.getString(R.string.zoo_charity_help_email_label),
                    onValueChanged = EmailFunction(zooCharityEmailFacade),
                    errorText = errors.emailError,
                    inputType = InputType.TYPE_CLASS_TEXT,
                    ime = EditorInfo.IME_ACTION_NEXT,
                    size = TextFieldItemSize.ExactSize.Large,
                    fill = TextFieldItemFill.AdditionalOutlined
                )
            },
            fullNameFieldState = run {
                val fullName = getCharityModel().fullName
                val status = when (errors.fullNameError.isNullOrEmpty()) {
                    true -> WidgetState.ENABLED
                    false -> WidgetState.ERROR
                }

                // The full name field is last in the form, so its IME action is DONE, and the
                // keyboard button is wired to ResetDelegateFunction.
                TextFieldItem.State(
                    id = TEXT_FIELD_FULL_NAME_ID,
                    value = fullName,
                    widgetState = status,
                    label = zooCharityFullNameFacade.resManager.getString(R.string.zoo_charity_help_full_name_label),
                    onValueChanged = FullNameFunction(zooCharityFullNameFacade),
                    keyboardBtnClicked = ResetDelegateFunction(zooCharityFullNameFacade),
                    errorText = errors.fullNameError,
                    inputType = InputType.TYPE_CLASS_TEXT,
                    ime = EditorInfo.IME_ACTION_DONE,
                    size = TextFieldItemSize.ExactSize.Large,
                    fill = TextFieldItemFill.AdditionalOutlined
                )
            },
            offerCheckboxState = run {
                val isOffer = getCharityModel().isOffer
                // The title link opens through OpenOfferInfoFunction built on the personal data
                // facade, while the checkbox click goes through ConsentCheckBoxFunction on the
                // offer facade.
                val offerString = zooCharityOfferFacade.resManager.htmlTextTitle(
                    pathStringTitleRes1 = R.string.zoo_charity_help_offer_title_path_1,
                    pathStringLinkRes2 = R.string.zoo_charity_help_offer_title_path_2,
                    clickLink = OpenOfferInfoFunction(zooCharityPersonalDataFacade)
                )

                CheckBoxItem.State(
                    id = CHECKBOX_OFFER_ID,
                    title = offerString,
                    style = TextStyleValue.Custom(
                        ColorToken.Text.primary,
                        14f,
                        FontStyle.REGULAR
                    ),
                    isSelected = isOffer,
                    onClick = ConsentCheckBoxFunction(zooCharityOfferFacade)
                )
            },
            personalDataCheckboxState = run {
                val isPersonalData = getCharityModel().isPersonalData
                val personalDataString = zooCharityPersonalDataFacade.resManager.htmlTextTitle(
                    pathStringTitleRes1 = R.string.zoo_charity_help_personal_data_title_path_1,
                    pathStringLinkRes2 = R.string.zoo_charity_help_personal_data_title_path_2,
                    clickLink = OpenOfferInfoFunction(zooCharityPersonalDataFacade)
                )

                // This checkbox uses the same personal data facade for both its link and its
                // click, through OfferCheckBoxFunction.
                CheckBoxItem.State(
                    id = CHECKBOX_PERSONAL_DATA_ID,
                    title = personalDataString,
                    style = TextStyleValue.Custom(
                        ColorToken.Text.primary,
                        14f,
                        FontStyle.REGULAR
                    ),
                    isSelected = isPersonalData,
                    onClick = OfferCheckBoxFunction(zooCharityPersonalDataFacade)
                )
            },
            periodPaymentState = null,
            isLoading = paymentStarted,
            onClickHelp = ::onClickDone,

            containerColor = containerColor,
        )
    }

    // Title text followed by a colored clickable link part
    private fun ResourceProvider.htmlTextTitle(
        pathStringTitleRes1: Int,
        pathStringLinkRes2: Int,
        clickLink: () -> Unit,
    ): SpannedString {
        val titlePart = getString(pathStringTitleRes1)
        val linkPart = getString(pathStringLinkRes2)
        // The link color is resolved through the provider's context each time a title is built.
        val linkColor = ContextCompat.getColor(this.context, R.color.link_default)
        val builder = SpannableStringBuilder()
        builder.append(titlePart)
        builder.append(" ")
        val clickSpan = SpannableUtils.LinkClickSpan(clickLink)
        // The start offset is taken after the title and the separating space are appended, so both
        // spans cover only the link text; for example, a 5-character title gives a start of 6, and
        // a 4-character link then makes both spans cover the range from 6 to 10.
        val linkStart = builder.length
        val colorSpan = ForegroundColorSpan(linkColor)
        builder.append(linkPart)
        builder.setSpan(colorSpan, linkStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(clickSpan, linkStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // The builder is copied into an immutable SpannedString, so the returned title keeps its
        // color and click spans but cannot be changed afterwards.
        return SpannedString(builder)
    }

    // The model is fetched from the repository on every call, so each read in onClickDone sees the
    // values stored at that moment.
    fun getCharityModel(): HelpModel = getZooCharityHelpUseCase.repository.getCharityInfo()

    fun onClickDone() {
        if (paymentStarted) {
            return
        }
        // When a preset option is stored, the option counts as valid and the custom amount is not
        // validated at all; only with no option selected does the typed amount go through the
        // validator.
        val isAnotherOptionSuccess = getCharityModel().optionPaymentType
            ?.let { true }
            ?: zooCharityAnotherAmountFacade.validateAnotherAmount(
                anotherAmount = getCharityModel().anotherAmount
            )
        // Each validator runs as its own statement, so email and full name are both validated even
        // if the amount check has already failed.
        val isEmailSuccess = zooCharityEmailFacade.validateEmail(getCharityModel().email)
        val isFullNameSuccess = zooCharityFullNameFacade.validateFullName(getCharityModel().fullName)
        val validationSuccess = isAnotherOptionSuccess && isEmailSuccess && isFullNameSuccess
        // A payment starts only when all three checks pass and both checkboxes are ticked. If the
        // fields fail but both boxes are ticked, this method does nothing more. If either box is
        // unticked, the snackbar is shown whatever the field results.
        if (validationSuccess && getCharityModel().isOffer && getCharityModel().isPersonalData) {
            // The flag is raised before any payment data is built, so a second tap returns early
            // from the guard above.
            paymentStarted = true
            parentListener?.onSuccess()

            // A preset option pays the text of its string resource as the amount; without one, the
            // typed amount string is used.
            val amount = getCharityModel().optionPaymentType?.let { resManager.getString(it.valueRes) }
                ?: getCharityModel().anotherAmount

            // Phone and client id come only from an Authorized user; for any other user state both
            // stay null.
            val currentAuthorizedUser = (getCachedUserSelf.userDataSource.user as? UserSelf.Authorized)?.user
            val phone = currentAuthorizedUser?.phone
            val clientId = currentAuthorizedUser?.id
            val fullName = getCharityModel().fullName
            val email = getCharityModel().email
            // Each property is added only when it has a value; for example, a petId of 0, an empty
            // full name and a null phone produce the payload "{}".
            val payload = JsonObject().apply {
                petId?.let {
                    if (it != 0) {
                        addProperty("petId", it)
                    }
                }
                when (fullName.length > 0) {
                    true -> {
                        addProperty("fullName", fullName)
                    }
                    false -> {}
                }

                when (phone.isNullOrEmpty()) {
                    true -> {}
                    false -> {
                        addProperty("phone", phone)
                    }
                }
            }
            // An empty or null client id becomes a null accountId and an empty email becomes null,
            // while the payer phone is passed on unchanged, null included.
            val paymentData = PaymentData(
                amount = amount,
                currency = "RUB",
                accountId = if (clientId.isNullOrEmpty()) null else clientId,
                description = resManager.getString(R.string.zoo_charity_payment_description),
                email = if (email.isNotEmpty()) email else null,
                payer = PaymentDataPayer(
                    Phone = currentAuthorizedUser?.phone,
                ),
                jsonData = payload.toString(),
            )
            val paymentConfig = PaymentConfiguration(
                publicKey = "QUASAVIA_PUBLIC_ID_PLACEHOLDER",
                paymentData = paymentData,
                isDebug = true,
            )

            // The observer is registered under the result key before the configuration goes to the
            // payment host, so a result posted under that key reaches this delegate.
            exchanger.observeKey(ZOO_CHARITY_CLOUD_PAYMENTS_RESULT_KEY, quasaViaListener)

            zooCharityQuasaViaResult.setPaymentConfiguration(paymentConfig)
        } else if (getCharityModel().isOffer && getCharityModel().isPersonalData) {

        } else {
            showOfferError(isOfferSuccess = false)
        }
    }

    // Only a false argument has an effect: it shows one snackbar with a single message covering
    // both the offer and the personal data consent.
    fun showOfferError(isOfferSuccess: Boolean) {
        when (isOfferSuccess) {
            true -> { }
            false -> {
                nav.showSnackbarText(
                    resManager.getString(R.string.zoo_charity_help_offer_and_personal_data_error),
                    false
                )
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // quasaViaListener is built with this delegate, so its key is dropped here to stop
        // the exchanger reaching it after clearing.
        exchanger.removeKey(ZOO_CHARITY_CLOUD_PAYMENTS_RESULT_KEY)
    }

    // Only the errors are reset here; the form values in the repository and the paymentStarted
    // flag are left as they are.
    override fun start() {
        errors = HelpErrorModel()
    }

    // Each update builds a one-shot coroutine object with the new value, its error and this
    // delegate, then invokes it at once; the amount and full name updates below work the same way.
    suspend fun updateEmail(email: String, emailError: String?) = SaveEmailCoroutine(email, emailError, this)()

    suspend fun updateFullName(fullName: String, fullNameError: String?) = SaveFullNameCoroutine(fullName, fullNameError, this)()

    suspend fun updateAnotherAmount(anotherAmount: String, anotherAmountError: String?) =
        SaveAnotherAmountCoroutine(anotherAmount, anotherAmountError, this)()

    // A null or empty message means the field has no error, which is how buildHelpState chooses
    // between ENABLED and ERROR.
    data class HelpErrorModel(
        val fullNameError: String? = null,
        val anotherAmountError: String? = null,
        val emailError: String? = null,
    )

    private companion object {
        // The result key must be the same in observeKey and removeKey so that clearing removes the
        // observer registered when the payment started.
        const val ZOO_CHARITY_CLOUD_PAYMENTS_RESULT_KEY = "ZOO_CHARITY_CLOUD_PAYMENTS_RESULT_KEY"
        // These ids are the widget ids given to the form's text fields and checkboxes in
        // buildHelpState.
        const val TEXT_FIELD_ANOTHER_AMOUNT_ID = "zoo_charity_another_amount_id"
        const val TEXT_FIELD_EMAIL_ID = "zoo_charity_email_id"
        const val TEXT_FIELD_FULL_NAME_ID = "zoo_charity_full_name_id"
        const val CHECKBOX_OFFER_ID = "zoo_charity_offer_id"
        const val CHECKBOX_PERSONAL_DATA_ID = "zoo_charity_personal_data_id"
    }
}
