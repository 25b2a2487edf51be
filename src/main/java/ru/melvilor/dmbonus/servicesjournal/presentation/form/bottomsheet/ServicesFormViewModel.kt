/*
 * Turns a services form, read from session-scoped storage, into recycler item states for a bottom
 * sheet, and keeps the user's field values between rebuilds. On start, a coroutine loads the form
 * data, and buildItems maps each item of the form chosen by startFormId to text,
 * segmented-control, text-field or button state. Each field has a ServicesFormFieldItemValue whose
 * value the callbacks attached to the UI states change in place. Request, UI and date-picker state
 * are exposed as StateFlows, and the stored form data is removed when the view model is cleared.
 */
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
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ext.toLongOrZero
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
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

/**
 * Exposes its navigation, mapping and sending collaborators as public properties; the click
 * handlers created in buildItems receive this instance.
 */
class ServicesFormViewModel(
    val navigation: AppNavigator,
    val navExternal: ExternalNavigator,
    val navServices: ServicesJournalActions,
    val formMapper: ServicesFormMapper,
    val exchanger: DataMediator,
    val deepLink: GoodsDeeplinks,
    val sendFormDelegate: SendFormInteractor,
    val resManager: ResourceProvider,
    val clipboardManager: ClipboardHelper,
    sessionDataManager: SessionDataManager,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Set only after the first load-and-build coroutine completes, so later start calls skip
     * reloading.
     */
    private var loaded: Boolean = false
    /**
     * All forms plus the id of the one to show; null until start loads it from formDataStore.
     */
    var formData: ServicesProductFormData? = null
    /**
     * Field entries of the last build, looked up by id on the next build so values the user
     * entered survive a rebuild.
     */
    var fieldValues: ArrayList<ServicesFormFieldItemValue>? = null

    /**
     * Starts in Progress and becomes Idle after every buildItems call, whether or not a form was
     * found.
     */
    val mutableRequestState = MutableStateFlow<RequestState>(RequestState.Progress())
    val requestState = mutableRequestState.asStateFlow()

    /**
     * Stays null until the first successful build; see the compareAndSet at the end of buildItems.
     */
    private val mutableFormUiState = MutableStateFlow<FormUIState?>(null)
    val formUiState = mutableFormUiState.asStateFlow()

    /**
     * Null until a date picker request is published here; each request pairs a field entry with
     * its calendar and allowed date range.
     */
    val mutableDatePickerValue = MutableStateFlow<DatePickerValue?>(null)
    val datePickerValue = mutableDatePickerValue.asStateFlow()

    /**
     * Kept in the session data manager under the saved-state scope key, so the form data is read
     * from there rather than passed in, and it is removed in onCleared.
     */
    private val formDataStore =
        SessionDataHolder(SessionDataKey(savedStateHandle.getScopeKey(), "KEY_FORM_DATA"), sessionDataManager, ServicesProductFormData::class.java)

    /**
     * The form whose id equals startFormId; null when no data is loaded or no id matches.
     */
    val currentForm
        get() = formData?.forms?.firstOrNull { it.id == formData?.startFormId }

    /**
     * Replaces this sheet with a new product form sheet that starts at formId, carrying over the
     * same forms and product id.
     */
    fun submitForm(formId: String) {
        val forms = formData?.forms
        // The chain runs only when forms is non-null and contains formId, because only then does
        // none return false; a null list gives null and an unknown id gives true. Example: forms
        // with ids "a" and "b" and formId "c" do nothing.
        formData
            ?.takeIf { forms?.none { it.id == formId } == false }
            ?.apply {
                // The current screen is popped before the new form is shown; productId goes
                // through toLongOrZero, so a value it cannot parse becomes zero.
                navigation.pop()
                ServicesProductFormData(
                    productId = this.productId.toLongOrZero(),
                    startFormId = formId,
                    forms = this.forms
                ).run(navServices::showProductForm)
            }
    }

    /**
     * Shows the given text in a snackbar with the amethyst background colour.
     */
    fun showSnackbar(text: String) {
        val args = DmSnackbarArgs(
            backgroundColor = RN.color.colorAmethyst,
            message = text
        )
        navigation.showDmSnackbar(args)
    }

    /**
     * Rebuilds the recycler states of currentForm in item order; with no current form it only sets
     * the request state to Idle.
     */
    fun buildItems() {
        val form = currentForm
        if (form == null) {
            mutableRequestState.value = RequestState.Idle
            return
        }
        val oldFieldValues = fieldValues
        val state = ArrayList<RecyclerItem>()
        val fields = arrayListOf<ServicesFormFieldItemValue>()
        // Both handlers are created once per build and shared by every item in this pass.
        val onItemClick = FormItemClickHandler(this)
        val onFieldClick = FormFieldClickHandler(this)
        val textColor = RN.color.base_dark

        // Earlier entries keyed by field id; when ids repeat, associateBy keeps the last one.
        val oldFieldValuesMap = oldFieldValues?.associateBy { it.item.id }

        for (item in form.items) {
            when (item) {
                is ServicesFormTextItemData -> {
                    state += ServicesFormTextItem.State(
                        id = item.id,
                        text = item.text,
                        textColor = textColor,
                        font = item.font,
                        fontSize = item.fontSize,
                        paddings = item.paddings?.toDpRect()
                    )
                }
                is ServicesFormTextClickItemData -> {
                    state += ServicesFormTextItem.State(
                        id = item.id,
                        text = item.text,
                        textColor = textColor,
                        font = item.font,
                        fontSize = item.fontSize,
                        paddings = item.paddings?.toDpRect(),
                        clickableText = item.textClick,
                        clickableCallback = TextClickAction(onItemClick, item)
                    )
                }
                is ServicesFormFieldItemData -> {
                    // A field seen in the previous build keeps its ServicesFormFieldItemValue, and
                    // with it the user's value; a new field starts from the form data.
                    val fieldValue = oldFieldValuesMap?.get(item.id)
                        ?: ServicesFormFieldItemValue(item)
                    val field = fieldValue.item
                    val fieldType = field.type
                    fields.add(fieldValue)
                    // Only a null value falls back to the field's default, so any non-null value
                    // already held, even an empty one, is kept.
                    if (fieldValue.value == null) fieldValue.value = field.value

                    // Branches are tried in order: a hidden field matches before the style check,
                    // so a hidden promo code field gets no UI.
                    when {
                        // Hidden fields render nothing but are still added to fields, so their
                        // value stays in fieldValues.
                        fieldType == "hidden" -> Unit

                        // A promo code is shown as large bold clickable text of the field's
                        // default value rather than as an input.
                        field.style == ServicesFormFieldItemData.Style.PROMOCODE -> {
                            state += ServicesFormTextItem.State(
                                id = field.id,
                                text = field.value,
                                textColor = if (field.isEnabled) RN.color.primary else RN.color.base_normal,
                                font = RN.font.bold,
                                fontSize = 28f,
                                paddings = field.paddings?.toDpRect(),
                                clickableText = field.value,
                                clickableTextColor = if (field.isEnabled) RN.color.primary else RN.color.base_normal,
                                // Clicks on disabled fields are ignored.
                                clickableCallback = { if (field.isEnabled) onFieldClick(fieldValue) }
                            )
                        }

                        // Only the first two groupValues are used; extra entries are ignored, and
                        // a missing one gives a null group and an empty segment title.
                        fieldType == "radioGroup" -> {
                            val group1 = field.groupValues?.getOrNull(0)
                            val group2 = field.groupValues?.getOrNull(1)

                            // With no value yet, the second option wins only if it is marked
                            // checked. Example: group1 value "x" and group2 value "y" checked give
                            // "y" and the SECOND segment; if group2 is unchecked, the result is
                            // "x" and FIRST.
                            if (fieldValue.value.isNullOrEmpty())
                                fieldValue.value = if (group2?.isChecked == true) group2.value else group1?.value

                            // Any value other than group2's, including null, selects the first
                            // segment; SegmentTextUpdater gets the field entry and both groups to
                            // change the value on selection.
                            state += SegmentedControlItem.State(
                                id = field.id,
                                mainStyle = SegmentedControlItem.MainStyle.BLUE,
                                selectedSegmentStyle = SegmentedControlItem.SegmentStyle.WHITE,
                                unselectedSegmentStyle = SegmentedControlItem.SegmentStyle.TRANSPARENT,
                                selectedSegment = if (group2?.value == fieldValue.value) SegmentedControlItem.Segment.SECOND else SegmentedControlItem.Segment.FIRST,
                                firstSegmentTitle = group1?.text ?: "",
                                secondSegmentTitle = group2?.text ?: "",
                                margins = field.paddings?.toDpRect() ?: defaultDpRect,
                                onSelectAction = SegmentTextUpdater(fieldValue, group1, group2)
                            )
                        }

                        // Date fields take no keyboard input because they use TYPE_NULL and are
                        // not focusable; a tap goes to the field click handler with this field
                        // entry.
                        fieldType == "date" -> {
                            state += TextFieldItem.State(
                                id = field.id,
                                value = fieldValue.value,
                                isFocusable = false,
                                size = TextFieldItemSize.ExactSize.Large,
                                fill = TextFieldItemFill.AdditionalOutlined,
                                label = field.title,
                                inputType = InputType.TYPE_NULL,
                                editTextClicked = ItemClickAction(onFieldClick, fieldValue),
                                paddings = field.paddings?.toDpRect() ?: defaultDpRect
                            )
                        }

                        else -> {
                            // A mutable holder handed to ExtractedValueUpdater, so the updater and
                            // the state share one mask reference; it stays null for fields without
                            // a phone mask.
                            val mask = Ref.ObjectRef<String>()

                            // A non-empty dataSource decides the input type before the field type
                            // does, so a profile field of type "int" still gets a text or phone
                            // keyboard.
                            val inputType = when {
                                field.dataSource.isNotEmpty() -> when {
                                    field.dataSource == "profile.phone" -> {
                                        mask.element = formMapper.textFieldMaskRegex.phoneMask
                                        InputType.TYPE_CLASS_PHONE
                                    }
                                    field.dataSource == "profile.email" -> {
                                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                                    }
                                    else -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                                }
                                fieldType == "int" -> InputType.TYPE_CLASS_NUMBER
                                fieldType == "float" -> InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
                                else -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                            }

                            // dataTemplate "phone" adds the phone mask only when dataSource has
                            // not set one already; either path yields the same mask.
                            if (mask.element == null) {
                                if (field.dataTemplate.isNotEmpty() && field.dataTemplate == "phone")
                                    mask.element = formMapper.textFieldMaskRegex.phoneMask
                            }

                            // Text changes go through ExtractedValueUpdater, which gets the field
                            // entry and the mask holder.
                            state += TextFieldItem.State(
                                id = field.id,
                                value = fieldValue.value,
                                onValueChanged = ExtractedValueUpdater(mask, fieldValue),
                                inputType = inputType,
                                ime = EditorInfo.IME_ACTION_DONE,
                                mask = mask.element?.let { TextFieldItem.Mask(regex = it) },
                                size = TextFieldItemSize.ExactSize.Large,
                                fill = TextFieldItemFill.AdditionalOutlined,
                                label = field.title,
                                widgetState = when (field.readOnly) {
                                    // readOnly fields render disabled; every other field is
                                    // enabled.
                                    true -> WidgetState.DISABLED
                                    false -> WidgetState.ENABLED
                                },
                                paddings = field.paddings?.toDpRect() ?: defaultDpRect
                            )
                        }
                    }
                }
                is ServicesFormButtonItemData -> {
                    // Every button gets the same fixed id, and a click passes the button data to
                    // the item click handler.
                    state +=
                        ButtonItem.State(
                            id = "services_presentation_button_item",
                            kind = ButtonItem.Kind.MAIN,
                            fill = ButtonItem.Fill.PRIMARY.copy(
                                backgroundColor = ColorValue.Res(item.backgroundColor),
                                textColor = ColorValue.Res(item.textColor)
                            ),
                            size = ButtonItem.Size.Medium(),
                            text = item.text,
                            dmPadding = item.paddings?.toDpRect() ?: defaultDpRect,
                            width = ViewDimension.MatchParent,
                            onClick = { onItemClick(item) }
                        )
                }
            }
        }

        // Replaced on every build, so entries for fields no longer in the form are dropped.
        fieldValues = fields
        // Only the first build publishes a UI state; while formUiState is non-null, later builds
        // update fieldValues and the request state but leave the published list unchanged.
        mutableFormUiState.compareAndSet(
            expect = null,
            update = FormUIState(
                recyclerState = state,
                paddings = form.paddings?.toDpRect() ?: defaultDpRect
            )
        )

        // Set after the list is built, so the Progress state covers loading and the first build.
        mutableRequestState.value = RequestState.Idle
    }

    /**
     * Deletes the session-stored form data before the base class clean-up runs.
     */
    override fun onCleared() {
        formDataStore.remove()
        super.onCleared()
    }

    /**
     * Loads the form data and builds the list once per view model.
     */
    override fun start() {
        super.start()

        if (loaded) return
        // loaded becomes true only at the end of the coroutine, so a second start before the first
        // build finishes launches another load.
        viewModelScope.launch {
            formData = formDataStore.get()
            buildItems()
            loaded = true
        }
    }

    /**
     * Date picker request: the field entry to fill, the calendar to open with and the allowed date
     * range.
     */
    data class DatePickerValue(
        val fieldValue: ServicesFormFieldItemValue,
        val datePickerCalendar: Calendar,
        val datePickerConstraints: DateRangeLimiter
    )

    /**
     * Item states for the recycler and the outer padding of the whole form, which is defaultDpRect
     * when the form sets none.
     */
    data class FormUIState(
        val recyclerState: ArrayList<RecyclerItem>,
        val paddings: DpRect
    )
}

/**
 * Converts the form's indent values to dp, keeping the left, top, right, bottom order.
 */
private fun ServicesFormIndent.toDpRect() = DpRect(left.dp, top.dp, right.dp, bottom.dp)
