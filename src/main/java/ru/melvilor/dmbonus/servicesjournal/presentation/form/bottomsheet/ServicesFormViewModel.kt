package ru.melvilor.dmbonus.servicesjournal.presentation.form.bottomsheet

import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import ru.melvilor.bonus.cumulativediscount.delegate.DelegateAction
import ru.melvilor.dmbonus.ext.toLongOrZero
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.cabinetsettings.mapper.CabinetSettingsClickHandler
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.nav.model.dmsnackbar.DmSnackbarArgs
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator as ExternalNavigator
import ru.melvilor.dmbonus.servicesjournal.api.ServicesJournalActions
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesFormButtonItemData
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesFormFieldItemData
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesFormIndent
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesFormTextClickItemData
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesFormTextItemData
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesProductFormData
import ru.melvilor.dmbonus.servicesjournal.domain.SendFormInteractor
import ru.melvilor.dmbonus.servicesjournal.mapper.ExtractedValueUpdater
import ru.melvilor.dmbonus.servicesjournal.mapper.ItemClickAction
import ru.melvilor.dmbonus.servicesjournal.mapper.SegmentTextUpdater
import ru.melvilor.dmbonus.servicesjournal.mapper.ServicesFormMapper
import ru.melvilor.dmbonus.servicesjournal.mapper.ServicesFormMapper.ServicesFormFieldItemValue
import ru.melvilor.dmbonus.servicesjournal.mapper.TextClickAction
import ru.melvilor.dmbonus.servicesjournal.ui.formtext.ServicesFormTextItem
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataHolder
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataKey
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataManager
import ru.melvilor.dmbonus.sessiondatamanager.api.getScopeKey
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper
import ru.melvilor.dmbonus.utils.defaultDpRect
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R as RN

class ServicesFormViewModel(
    private val navigation: AppNavigator,
    private val navExternal: ExternalNavigator,
    private val navServices: ServicesJournalActions,
    private val formMapper: ServicesFormMapper,
    private val exchanger: DataMediator,
    private val deepLink: GoodsDeeplinks,
    private val sendFormDelegate: SendFormInteractor,
    private val resManager: ResourceProvider,
    private val clipboardManager: ClipboardHelper,
    sessionDataManager: SessionDataManager,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    private var loaded: Boolean = false
    private var formData: ServicesProductFormData? = null
    private var fieldValues: ArrayList<ServicesFormFieldItemValue>? = null

    /**
     * Starts in progress and switches to idle after the first build, whether or not a form was
     * found.
     */
    private val mutableRequestState = MutableStateFlow<RequestState>(RequestState.Progress())
    val requestState = mutableRequestState.asStateFlow()

    private val mutableFormUiState = MutableStateFlow<FormUIState?>(null)
    val formUiState = mutableFormUiState.asStateFlow()

    private val mutableDatePickerValue = MutableStateFlow<DatePickerValue?>(null)
    val datePickerValue = mutableDatePickerValue.asStateFlow()

    /**
     * The key combines the saved-state scope key with a fixed name, so each screen instance reads
     * its own stored form data.
     */
    private val formDataStore =
        SessionDataHolder(SessionDataKey(savedStateHandle.getScopeKey(), "KEY_FORM_DATA"), sessionDataManager, ServicesProductFormData::class.java)

    /**
     * Picks the form whose id equals the start form id; null when form data is missing or no form
     * matches.
     */
    private val currentForm
        get() = formData?.forms?.firstOrNull { it.formId == formData?.startFormId }

    private fun submitForm(formId: String) {
        val forms = formData?.forms
        // Does nothing unless the target form id exists among the current forms.
        formData
            ?.takeIf { forms?.none { it.formId == formId } == false }
            ?.apply {
                // The current sheet is popped before the target form is shown, carrying the same
                // forms with the target id as the new start form.
                navigation.pop()
                ServicesProductFormData(
                    productId = this.productId.toLongOrZero(),
                    startFormId = formId,
                    forms = this.forms
                ).run(navServices::showProductForm)
            }
    }

    private fun showSnackbar(text: String) {
        val args = DmSnackbarArgs(
            colorBack = RN.color.colorAmethyst,
            text = text
        )
        navigation.showDmSnackbar(args)
    }

    private fun buildItems() {
        val form = currentForm
        // Without a matching form, loading ends and the form UI state stays null.
        if (form == null) {
            mutableRequestState.value = RequestState.Idle
            return
        }
        val oldFieldValues = fieldValues
        val state = ArrayList<Any>()
        val fields = arrayListOf<ServicesFormFieldItemValue>()
        val onItemClick = this::onItemClick
        val onFieldClick = this::onFieldClick
        val textColor = RN.color.base_dark

        // If two items share an item id, the later one wins in this map.
        val oldFieldValuesMap = oldFieldValues?.associateBy { it.item.itemId }

        for (item in form.items) {
            when (item) {
                is ServicesFormTextItemData -> {
                    state += ServicesFormTextItem.State(
                        id = item.itemId,
                        text = item.text,
                        textColor = textColor,
                        font = item.font,
                        fontSize = item.fontSize,
                        paddings = item.paddings?.toDpRect()
                    )
                }
                is ServicesFormTextClickItemData -> {
                    state += ServicesFormTextItem.State(
                        id = item.itemId,
                        text = item.text,
                        textColor = textColor,
                        font = item.font,
                        fontSize = item.fontSize,
                        paddings = item.paddings?.toDpRect(),
                        textClick = item.textClick,
                        textClickAction = TextClickAction(onItemClick, item)
                    )
                }
                is ServicesFormFieldItemData -> {
                    // Field values are reused by item id, so anything the user typed or picked
                    // survives a rebuild; only new ids get a fresh value holder.
                    val fieldValue = oldFieldValuesMap?.get(item.itemId)
                        ?: ServicesFormFieldItemValue(item)
                    val field = fieldValue.item
                    val fieldType = field.type
                    fields.add(fieldValue)
                    // The field's default is copied in only when no value exists yet, so a rebuild
                    // never overwrites a user edit with the default.
                    if (fieldValue.value == null) fieldValue.value = field.value

                    when {
                        // Hidden fields render nothing but are still added to the field list
                        // above, so their values are kept with the others.
                        fieldType == "hidden" -> Unit

                        // The promo code style is checked before the type checks, so any styled
                        // non-hidden field renders as large bold clickable text instead of an
                        // input.
                        field.style == ServicesFormFieldItemData.Style.PROMOCODE -> {
                            state += ServicesFormTextItem.State(
                                id = field.itemId,
                                text = field.value,
                                textColor = if (field.isEnabled) RN.color.primary else RN.color.base_normal,
                                font = RN.font.bold,
                                fontSize = 28f,
                                paddings = field.paddings?.toDpRect(),
                                textClick = field.value,
                                showEndIcon = false,
                                endIconTint = if (field.isEnabled) RN.color.primary else RN.color.base_normal,
                                textClickAction = DelegateAction(field, onFieldClick, fieldValue, 1),
                                endIconRes = R.drawable.ic_catalog_promocodes_icon,
                                endIconSize = 32.dp
                            )
                        }

                        fieldType == "radioGroup" -> {
                            val group1 = field.groupValues?.getOrNull(0)
                            val group2 = field.groupValues?.getOrNull(1)

                            // With no value yet, the second option is taken only if it is marked
                            // checked; otherwise the first option's value is used, which may be
                            // null if there are no options.
                            if (fieldValue.value.isNullOrEmpty())
                                fieldValue.value = if (group2?.isChecked == true) group2.value else group1?.value

                            // The second segment shows as selected only when the value equals the
                            // second option's value; any other value, including null, shows the
                            // first.
                            state += SegmentedControlItem.State(
                                id = field.itemId,
                                color = SegmentedControlItem.MainStyle.BLUE,
                                firstSegment = SegmentedControlItem.SegmentStyle.WHITE,
                                secondSegment = SegmentedControlItem.SegmentStyle.TRANSPARENT,
                                selectedSegment = if (group2?.value == fieldValue.value) SegmentedControlItem.Segment.SECOND else SegmentedControlItem.Segment.FIRST,
                                firstText = group1?.text ?: "",
                                secondText = group2?.text ?: "",
                                paddings = field.paddings?.toDpRect() ?: defaultDpRect,
                                action = SegmentTextUpdater(fieldValue, group1, group2)
                            )
                        }

                        fieldType == "date" -> {
                            state += TextFieldItem.State(
                                id = field.itemId,
                                text = fieldValue.value,
                                editable = false,
                                size = TextFieldItemSize.ExactSize.Large,
                                fill = TextFieldItemFill.AdditionalOutlined,
                                hint = field.title,
                                inputType = InputType.TYPE_NULL,
                                onClick = ItemClickAction(onFieldClick, fieldValue),
                                paddings = field.paddings?.toDpRect() ?: defaultDpRect
                            )
                        }

                        else -> {
                            // A mutable reference lets the when branches below set the mask, and
                            // the same reference object is handed to the value updater.
                            val mask = Ref.ObjectRef<String>()

                            val inputType = when {
                                // A non-empty data source decides the input type before the field
                                // type does, so an "int" field with a data source still gets a
                                // text keyboard.
                                field.dataSource.isNotEmpty() -> when {
                                    field.dataSource == "profile.phone" -> {
                                        mask.element = formMapper.maskRegex.phoneMask
                                        InputType.TYPE_CLASS_PHONE
                                    }
                                    field.dataSource == "profile.email" -> {
                                        InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                                    }
                                    else -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                                }
                                fieldType == "int" -> InputType.TYPE_CLASS_NUMBER
                                fieldType == "float" -> InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
                                else -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                            }

                            // The "phone" template applies only when the data source did not
                            // already set a mask.
                            if (mask.element == null) {
                                if (field.dataTemplate.isNotEmpty() && field.dataTemplate == "phone")
                                    mask.element = formMapper.maskRegex.phoneMask
                            }

                            state += TextFieldItem.State(
                                id = field.itemId,
                                text = fieldValue.value,
                                action = ExtractedValueUpdater(mask, fieldValue),
                                inputType = inputType,
                                imeOptions = EditorInfo.IME_ACTION_DONE,
                                mask = TextFieldItem.Mask(newMask = mask.element, removeLeadingChars = true),
                                size = TextFieldItemSize.ExactSize.Large,
                                fill = TextFieldItemFill.AdditionalOutlined,
                                hint = field.title,
                                enabled = when (field.readOnly) {
                                    true -> WidgetState.DISABLED
                                    false -> WidgetState.ENABLED
                                },
                                paddings = field.paddings?.toDpRect() ?: defaultDpRect
                            )
                        }
                    }
                }
                is ServicesFormButtonItemData -> {
                    state +=
                        ButtonItem.State(
                            id = "services_presentation_button_item",
                            kind = ButtonItem.Kind.MAIN,
                            fill = ButtonItem.Fill.PRIMARY.copy(
                                bgColor = ColorValue.Res(item.backgroundColor),
                                textColor = ColorValue.Res(item.textColor)
                            ),
                            size = ButtonItem.Size.Medium(),
                            text = item.text,
                            paddings = item.paddings?.toDpRect() ?: defaultDpRect,
                            dimension = ViewDimension.MatchParent,
                            action = CabinetSettingsClickHandler(1, onItemClick, item)
                        )
                }
            }
        }

        // Only fields of the current form are kept, so values for items no longer present are
        // dropped.
        fieldValues = fields
        // The form UI state is published only while it is still null, so a later rebuild leaves
        // the first published list and paddings in place.
        mutableFormUiState.compareAndSet(
            expect = null,
            update = FormUIState(
                recyclerState = state,
                paddings = form.paddings?.toDpRect() ?: defaultDpRect
            )
        )

        mutableRequestState.value = RequestState.Idle
    }

    override fun onCleared() {
        // Removes this screen's stored form data once the view model is finally cleared.
        formDataStore.clear()
        super.onCleared()
    }

    override fun start() {
        super.start()

        // Skips reloading once a build has completed; the flag is set inside the coroutine only
        // after the build.
        if (loaded) return
        viewModelScope.launch {
            // Form data comes from the session store, not from navigation arguments.
            formData = formDataStore.get()
            buildItems()
            loaded = true
        }
    }

    data class DatePickerValue(
        val fieldValue: ServicesFormFieldItemValue,
        val datePickerCalendar: Calendar,
        val datePickerConstraints: DateRangeLimiterNullable
    )

    data class FormUIState(
        val recyclerState: ArrayList<Any>,
        val paddings: DpRect
    )
}

/**
 * Indent values are taken as dp, in left, top, right, bottom order.
 */
private fun ServicesFormIndent.toDpRect() = DpRect(left.dp, top.dp, right.dp, bottom.dp)
