/*
 * Turns form data handed over through the Exchanger into recycler item states for a services form
 * bottom sheet, and passes user actions to SendFormDelegate. start reads the data once and calls
 * buildUiState, which finds the start form, maps each of its items to a view state and keeps the
 * field value holders in fieldValues. Input callbacks write into those shared holders, and
 * onFieldClick later reads a holder to send its value. progressState begins as Progress and
 * becomes Idle after the build, and formState takes only the first non-null result. Opening
 * another form pops this sheet before the new one opens.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.form.bottomsheet

import android.text.InputType
import android.widget.DatePicker
import androidx.compose.ui.unit.i
import com.melvilor.recycli.adapters.RecyclerItem
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.model.services.ServicesFormButtonItemData
import ru.melvilor.dmbonus.model.services.ServicesFormData
import ru.melvilor.dmbonus.model.services.ServicesFormFieldItemData
import ru.melvilor.dmbonus.model.services.ServicesFormItemData
import ru.melvilor.dmbonus.model.services.ServicesFormTextClickItemData
import ru.melvilor.dmbonus.model.services.ServicesFormTextItemData
import ru.melvilor.dmbonus.model.services.ServicesProductFormData
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.nav.model.dmsnackbar.DmSnackbar
import ru.melvilor.dmbonus.servicesjournal.domain.SendFormDelegate
import ru.melvilor.dmbonus.servicesjournal.mapper.ServicesFormMapper
import ru.melvilor.dmbonus.servicesjournal.ui.formtext.ServicesFormTextItem
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper
import ru.melvilor.dmbonus.utils.Dimens
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R
import androidx.compose.ui.unit.DpRect

/**
 * Holds the current form data and the field values entered so far, and publishes loading, form and
 * alert state as StateFlows for the sheet's UI.
 */
class ServicesFormBottomSheetViewModel(
    private val navigation: Navigator,
    private val formMapper: ServicesFormMapper,
    private val exchanger: Exchanger,
    private val deepLink: DeepLinkHandler,
    private val sendFormDelegate: SendFormDelegate,
    private val resManager: ResourceManager,
    private val clipboardManager: ClipboardHelper
) : BaseViewModel() {

    /**
     * Guards start so that repeated lifecycle calls do not rebuild the form or read the Exchanger
     * again.
     */
    private var isStarted = false
    /**
     * Stays null until start reads it; every lookup below then yields nothing.
     */
    private var formData: ServicesProductFormData? = null

    /**
     * Starts in Progress so the UI shows loading until buildUiState switches it to Idle.
     */
    private val mutableProgressState = MutableStateFlow<RequestState>(RequestState.Progress())
    val progressState = mutableProgressState.asStateFlow()

    /**
     * Null until the first build; buildUiState sets it with compareAndSet, so later builds cannot
     * replace a state that is already set.
     */
    private val mutableFormState = MutableStateFlow<FormUIState?>(null)
    val formState = mutableFormState.asStateFlow()

    private val mutableAlertState = MutableStateFlow<String?>(null)
    val alertState: StateFlow<String?> = mutableAlertState.asStateFlow()

    /**
     * Mutable value holders from the last build, one per field item of the start form; view
     * callbacks change their value in place.
     */
    private var fieldValues: ArrayList<ServicesFormMapper.ServicesFormFieldItemValue>? = null

    /**
     * Returns null when formData is missing or no form has the id given by startFormId.
     */
    private fun findStartForm(): ServicesFormData? = formData?.forms?.find { it.id == formData?.startFormId }

    private fun openForm(formId: String) {
        val forms = formData?.forms ?: return
        // Ignores ids that are not among the known forms, so a bad id leaves the current sheet
        // open.
        if (forms.any { it.id == formId }) {
            // Closes this sheet first so that the target form replaces it instead of stacking on
            // top of it.
            navigation.pop()
            navigation.openServicesForm(
                ServicesProductFormData(formData?.productId ?: 0, forms, formId)
            )
        }
    }

    /**
     * Показ снекбара с сообщением
     */
    private fun showSnackbar(message: String) = navigation.showSnackbar(
        dmSnackbar = DmSnackbar(isSuccess = true, text = message, iconColor = R.color.colorAmethyst)
    )

    /**
     * Rebuilds the item list from the start form in item order, reusing the earlier value holders
     * by field id, then publishes the result and clears the loading state.
     */
    private fun buildUiState() {
        // Берем данные из найденного стартового экрана
        val formState = findStartForm()?.let { startForm ->
            // Значения полей с прошлого построения формы
            val previousFieldsValues = fieldValues

            val items = mutableListOf<RecyclerItem>()
            // Text links and buttons share this handler, and the delegate decides whether a click
            // opens a form or shows a snackbar.
            val onItemClick: (ServicesFormItemData) -> Unit = { clickedItem ->
                sendFormDelegate.onItemClick(
                    item = clickedItem,
                    onFormClick = ::openForm,
                    onSnackbarClick = ::showSnackbar
                )
            }
            val onFieldClick = ::onFieldClick
            val list = ArrayList<ServicesFormMapper.ServicesFormFieldItemValue>()

            // Indexes the earlier holders by item id; with duplicate ids, associateBy keeps the
            // last holder.
            val previousFieldValuesMap = previousFieldsValues?.associateBy { it.item.id }
            for (formItem in startForm.items) {
                when (formItem) {
                    is ServicesFormTextItemData -> items.add(
                        ServicesFormTextItem.State(
                            id = formItem.id,
                            text = formItem.text,
                            textColor = R.color.basedark1,
                            font = formItem.font,
                            fontSize = formItem.fontSize,
                            paddings = formItem.paddings?.let { DpRect(it.left, it.top, it.right, it.bottom) }
                        )
                    )
                    is ServicesFormTextClickItemData -> items.add(
                        ServicesFormTextItem.State(
                            id = formItem.id,
                            text = formItem.text,
                            textColor = R.color.basedark1,
                            font = formItem.font,
                            fontSize = formItem.fontSize,
                            paddings = formItem.paddings?.let { DpRect(it.left, it.top, it.right, it.bottom) },
                            highlightText = formItem.textClick,
                            onClickListener = { onItemClick(formItem) }
                        )
                    )
                    is ServicesFormFieldItemData -> {
                        // Reusing the earlier holder keeps what the user typed across rebuilds; a
                        // field seen for the first time gets a fresh holder.
                        val fieldValue = previousFieldValuesMap?.get(formItem.id)
                            ?: ServicesFormMapper.ServicesFormFieldItemValue(formItem)
                        list.add(fieldValue)

                        // Поле берется из сохраненного значения, если оно было
                        val item = fieldValue.item
                        // Seeds the holder with the item's own value only when nothing has been
                        // stored yet, so entered values take precedence.
                        if (fieldValue.value == null) {
                            fieldValue.value = item.value
                        }
                        when {
                            // Hidden fields get no view but stay in the holder list, so their
                            // value can still be sent.
                            item.type == "hidden" -> {}
                            // Promo code fields show the item's value as large bold text with an
                            // icon; tapping it sends the holder's value through onFieldClick.
                            item.style == ServicesFormFieldItemData.Style.PROMOCODE -> items.add(ServicesFormTextItem.State(
                                item.id,
                                item.value,
                                if (item.isEnabled) R.color.primary else R.color.base,
                                R.font.bold,
                                28f,
                                item.paddings?.let { DpRect(it.left, it.top, it.right, it.bottom) },
                                item.value,
                                false,
                                if (item.isEnabled) R.color.primary else R.color.base,
                                { onFieldClick(fieldValue) },
                                ru.melvilor.dmbonus.ui.R.drawable.ic_catalog_promocodes_icon,
                                i(32)
                            ))
                            // The first group value maps to the first segment and the second to
                            // the second; any further entries are ignored.
                            item.type == "radioGroup" -> {
                                val trueValue = item.groupValues?.getOrNull(0)
                                val falseValue = item.groupValues?.getOrNull(1)

                                // With no stored value, the default is the second option when it
                                // is marked checked, otherwise the first. Example: options A and B
                                // with B checked give B and the SECOND segment.
                                if (fieldValue.value.isNullOrEmpty()) fieldValue.value =
                                    if (falseValue?.isChecked == true) falseValue.value
                                    else trueValue?.value

                                // The selected segment is SECOND only when the stored value equals
                                // the second option's value; switching segments writes that
                                // option's value back into the holder.
                                items.add(SegmentedControlItem.State(
                                    id = item.id,
                                    mainStyle = SegmentedControlItem.MainStyle.BLUE,
                                    firstStyle = SegmentedControlItem.SegmentStyle.WHITE,
                                    secondStyle = SegmentedControlItem.SegmentStyle.TRANSPARENT,
                                    segment = if (falseValue?.value == fieldValue.value) SegmentedControlItem.Segment.SECOND else SegmentedControlItem.Segment.FIRST,
                                    firstText = trueValue?.text.orEmpty(),
                                    secondText = falseValue?.text.orEmpty(),
                                    paddings = item.paddings?.let { DpRect(it.left, it.top, it.right, it.bottom) } ?: Dimens.defaultPaddings,
                                    value = { segment ->
                                        fieldValue.value =
                                            if (segment == SegmentedControlItem.Segment.SECOND) falseValue?.value
                                            else trueValue?.value
                                    }
                                ))
                            }
                            // Date fields cannot be focused for typing; the icon tap sends the
                            // current holder value through onFieldClick.
                            item.type == "date" -> items.add(InputItem.State(
                                value = fieldValue.value,
                                isFocusable = false,
                                hint = item.title,
                                leftIconRes = DimensionUtils.dpToPx(16f),
                                padding = InputItem.PADD_40_ICON,
                                paddings = item.paddings?.let { DpRect(it.left, it.top, it.right, it.bottom) } ?: Dimens.defaultPaddings,
                                iconClick = { onFieldClick(fieldValue) }
                            ))
                            else -> {
                                val maskRegex = formMapper.textFieldMaskRegex
                                var mask: String? = null
                                // A non-empty dataSource takes precedence over the field type.
                                // Example: dataSource "profile.phone" on an "int" field still
                                // gives a phone keyboard with the phone mask.
                                val inputType = when {
                                    item.dataSource.isNotEmpty() -> {
                                        when (item.dataSource) {
                                            "profile.phone" -> {
                                                mask = maskRegex.phoneMask
                                                InputType.TYPE_CLASS_PHONE
                                            }
                                            "profile.email" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                                            else -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                                        }
                                    }
                                    item.type == "int" -> InputType.TYPE_CLASS_NUMBER
                                    item.type == "float" -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                                    else -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                                }

                                // A "phone" data template adds the phone mask only when the data
                                // source did not already set one, so a plain text field with that
                                // template becomes masked text input.
                                if (mask == null && item.dataTemplate.isNotEmpty() && item.dataTemplate == "phone") {
                                    mask = maskRegex.phoneMask
                                }

                                // Each keystroke goes straight into the holder, so the text
                                // survives a rebuild and is what onFieldClick sends.
                                items.add(
                                    InputItem.State(
                                        id = item.id,
                                        editable = !item.readOnly,
                                        inputType = inputType,
                                        value = fieldValue.value,
                                        hint = item.title.ifEmpty { null },
                                        mask = TextFieldItem.Mask(
                                            pattern = mask,
                                            usePlaceholder = true
                                        ),
                                        onTextChanged = { text -> fieldValue.value = text },
                                        leftIconRes = InputItem.PADD_NO_ICON_16,
                                        paddings = item.paddings?.let { DpRect(it.left, it.top, it.right, it.bottom) } ?: Dimens.defaultPaddings,
                                        padding = InputItem.PADD_NO_ICON_16,
                                        imeOptions = 6,
                                        singleLine = true
                                    )
                                )
                            }
                        }
                    }
                    is ServicesFormButtonItemData -> items.add(
                        BigButtItem.State(
                            text = formItem.text,
                            textSize = formItem.textSize,
                            backgroundColor = formItem.backgroundColor,
                            icon = ru.melvilor.dmbonus.ui.R.drawable.ic_big_button_cucumber,
                            textColor = formItem.textColor,
                            clickHandler = { onItemClick(formItem) },
                            font = R.font.bold,
                            iconTint = null,
                            paddings = formItem.paddings?.let { DpRect(it.left, it.top, it.right, it.bottom) } ?: Dimens.defaultPaddings
                        )
                    )
                }
            }

            // Replaces the stored holders with those of the current start form, so holders for
            // fields no longer in it are dropped.
            fieldValues = list

            FormUIState(
                recyclerState = items,
                paddings = startForm.paddings?.let { DpRect(it.left, it.top, it.right, it.bottom) } ?: Dimens.defaultPaddings
            )
        }

        // If no start form was found, formState stays null while progress still turns Idle.
        mutableFormState.compareAndSet(null, formState)
        mutableProgressState.value = RequestState.Idle
    }

    /**
     * Does nothing when form data or the field value is missing; otherwise sends the value with
     * the start form id and the field id.
     */
    private fun onFieldClick(fieldValue: ServicesFormMapper.ServicesFormFieldItemValue) {
        sendFormDelegate(
                formId = (formData ?: return).startFormId,
                value = (fieldValue.value ?: return),
                fieldId = fieldValue.item.id,
                onFormClick = ::openForm,
                onSnackbarClick = ::showSnackbar
        )
    }

    /**
     * Стартовые данные будем получать из Exchanger
     */
    override fun start() {
        // The base start runs on every call; only the form loading below is guarded.
        super.start()
        if (isStarted) return

        // A missing key leaves formData null, while a stored object of another type makes the cast
        // throw.
        formData = exchanger.get("KEY_FORM_DATA") as ServicesProductFormData?
        buildUiState()
        // Set only after the build, so an exception during the build lets a later start try again.
        isStarted = true
    }

    /**
     * Carries the built recycler items and the outer paddings of the start form, or the default
     * paddings when it has none.
     */
    data class FormUIState(
        val recyclerState: List<RecyclerItem>,
        val paddings: DpRect
    )

    /**
     * Pairs a field holder with a Calendar and an optional callback that receives a DatePicker and
     * a Calendar.
     */
    data class DatePickerValue(
        val fieldValue: ServicesFormMapper.ServicesFormFieldItemValue,
        val datePickerCalendar: Calendar,
        val datePickerConstraints: ((DatePicker, Calendar) -> Unit)?
    )
}
