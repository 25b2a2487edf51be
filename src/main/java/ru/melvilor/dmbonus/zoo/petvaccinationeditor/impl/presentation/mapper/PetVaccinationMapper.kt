/*
 * Turns one MappingArgs snapshot into the flat list of UI item states for the pet vaccination
 * editor screen. buildItems first unpacks the snapshot. With no vaccination type chosen it emits
 * only a row of type tags. Otherwise it emits the editing form in a fixed top-to-bottom order: an
 * expiry warning or remaining-days line, the vaccination date field, the next-date fast tags, the
 * next date field, the comment field, the save and delete buttons, and a products block built by
 * VaccinationProductsMapper. Taps and edits go back through bound method references on
 * VaccinationEditingCallbacks, often with a code in the item's data, and apart from the lazily
 * created layout type the mapper keeps no state between calls.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.mapper

import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.unit.dp
import com.melvilor.recycli.adapters.RecyclerItem as Identifiable
import java.util.Calendar
import ru.melvilor.dmbonus.domain.cabinet.birthdaysecond.BirthdayDateFormatter
import ru.melvilor.dmbonus.ext.addNonNull
import ru.melvilor.dmbonus.navigation.common.api.model.DatePickerArgs
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.ImageState
import ru.melvilor.dmbonus.uikit.base.RE_40_40
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.tag.TagItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.VaccinationType
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.domain.model.vaccination.PetVaccinationAndProtectionModel
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.domain.model.vaccination.PetVaccinationCategoryModel
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.domain.model.vaccination.VaccinationAndProtectionModel

/**
 * resManager supplies every label and plural, birthdayMapper formats the dates shown in the two
 * date fields, and the products mapper builds the trailing goods block.
 */
class PetVaccinationMapper(
    private val resManager: ResourceProvider,
    private val birthdayMapper: BirthdayDateFormatter,
    private val petVaccinationEditingProductsMapper: VaccinationProductsMapper
) {

    /**
     * Built once per mapper on first use and reused for every fast-tag container; it reads
     * itemSpacing from the companion, so it shares the same 8 dp gap, converted to pixels, that
     * the container decorations use.
     */
    private val linearLayoutType by lazy {
        RecyclerContainerItem.LayoutType.Linear(
            defaultDecoration = true,
            decorations = listOf(
                AdaptiveSpacingItemDecoration(
                    spacing = itemSpacing
                )
            )
        )
    }

    /**
     * The order of the add calls is the on-screen order, so moving a block moves it in the list.
     * The selected type code drives almost every choice below: which widget supplies fast tags,
     * which categories show, whether delete appears and which existing pet vaccination titles the
     * products block.
     */
    suspend fun buildItems(
        args: MappingArgs,
        productsList: List<Goods>,
        productDelegate: ProductDelegateImpl
    ) = buildList<Identifiable> {

        // Destructuring is positional, matching MappingArgs' twenty components in declaration
        // order. The underscores skip petCodeModelValue, vaccinationDate, nextVaccinationDate,
        // vaccinationCommentText, needShowSaveButton, hasUserEditedData and petId. Reordering or
        // inserting a MappingArgs field shifts every later name, and because many neighbours share
        // a type (String or Boolean) the compiler would not catch it. provider is bound as
        // listener, and editableVaccinationCommentText arrives as editableCommentText.
        val (
            listener,
            scrollKeeperProvider,
            editingValidator,
            selectedVaccinationTypeCode,
            _,
            remainingVaccinationDays,
            _,
            editableVaccinationDate,
            _,
            editableNextVaccinationDate,
            _,
            editableCommentText,
            editableFastTagCode,
            _,
            needWarningNotification,
            _,
            _,
            petVaccinationsList,
            vaccinationsWidgetList,
            vaccinationCategoriesList
        ) = args

        // With no type chosen yet, the screen is just one tag per entry of vaccinationsWidgetList,
        // and tapping a tag passes its code, held in data, to onClickVaccinationTagType.
        if (selectedVaccinationTypeCode.isEmpty()) {
            val tags = vaccinationsWidgetList.map { TagModel ->
                val currentTagCode = TagModel.code
                // Because the selected code is empty in this branch, isSelected is true only for a
                // tag whose own code is also empty. Ids embed the tag name, so two widgets with
                // the same name would get the same id.
                TagItem.State(
                    id = "pet_tag_of_vaccination_type_${TagModel.name}",
                    textValue = TextValueState(value = TagModel.name),
                    fill = TagItem.Fill.ADDITIONAL,
                    size = TagItem.Size.Small,
                    isSelected = currentTagCode == selectedVaccinationTypeCode,
                    data = currentTagCode,
                    onClick = listener::onClickVaccinationTagType
                )
            }
            addAll(tags)
        } else {
            // The status line needs a day count. When remainingVaccinationDays is null, neither
            // the warning nor the remaining-days text is shown, and the form starts at the
            // vaccination date field.
            if (selectedVaccinationTypeCode.isNotEmpty() && remainingVaccinationDays != null) {
                if (needWarningNotification) {
                    // A category is listed when its codes contain the selected type, so one type
                    // can surface several categories, and an empty result adds only the
                    // notification.
                    val vaccinationCategory = vaccinationCategoriesList.filter {
                        it.codes.contains(selectedVaccinationTypeCode)
                    }
                    val vaccinationType = VaccinationType.entries.find {
                        it.code == selectedVaccinationTypeCode
                    }
                    // Flea/tick and helminth protection get the protection wording. Every other
                    // type gets the vaccination wording, including a code absent from
                    // VaccinationType entries, where find returns null.
                    val notificationText = when (vaccinationType) {
                        VaccinationType.FLEA_TICK_PROTECTION,
                        VaccinationType.HELMINTHS_PROTECTION -> R.string.pets_vaccination_editor_expiring_protection_period_notification_text
                        else -> R.string.pets_vaccination_editor_expiring_vaccination_period_notification_text
                    }
                    // Collected in a nested list and appended with one addAll, so the notification
                    // always comes before its categories. Tapping a category sends its category
                    // value through onClickPetVaccinationCategory.
                    buildList<Identifiable> {
                        add(
                            NotificationItem.State(
                                id = "pet_vaccination_editing_expiring_vaccination_period_notification",
                                size = NotificationItem.Size.Small,
                                fill = NotificationItem.Fill.Note,
                                mode = NotificationItem.Mode.Light,
                                title = TextValueState(
                                    value = resManager.getString(notificationText),
                                    style = TextStyleValue.Res(R.style.Regular_100_BaseDark),
                                    maxLines = 2
                                ),
                                leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_other_attention),
                                margins = DpRectPresets.presetRect055
                            )
                        )
                        vaccinationCategory.takeIf { it.isNotEmpty() }?.let {
                            addAll(
                                vaccinationCategory.map { PetVaccinationCategoryModel ->
                                    CategoryItem.State(
                                        id = "pet_vaccination_editing_expiring_vaccination_period_${PetVaccinationCategoryModel.category}_category",
                                        title = TextValueState(
                                            value = PetVaccinationCategoryModel.title,
                                            style = TextStyleValue.Res(R.style.Regular_100_BaseDark)
                                        ),
                                        trailingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_short_right),
                                        image = ImageState(
                                            value = ImageValue.Url(
                                                value = PetVaccinationCategoryModel.imageUrl
                                            ),
                                            resizableState = RE_40_40
                                        ),
                                        hasDivider = false,
                                        data = PetVaccinationCategoryModel.category,
                                        paddings = DpRectPresets.presetRect055,
                                        onClick = listener::onClickPetVaccinationCategory
                                    )
                                }
                            )
                        }
                    }.let { addAll(it) }
                } else {
                    // The day count is passed twice: once to pick the plural form and once as the
                    // format argument. So 1 and 5 select different plural forms of the same
                    // resource, each with the number filled in.
                    DmTextItem.State(
                        id = "pet_vaccination_editing_remaining_vaccination_days_text",
                        maxLines = 1,
                        padding = DpRectPresets.presetRect068,
                        text = resManager.getQuantityString(
                            R.plurals.pets_vaccination_editor_remaining_vaccination_days_text,
                            remainingVaccinationDays,
                            remainingVaccinationDays
                        ),
                        textStyle = TextStyleValue.Res(
                            value = R.style.Regular_70,
                            color = ColorValue.Res(R.color.base100_50)
                        )
                    ).let { add(it) }
                }
            }
            // Its error state comes from EditingValidator.isVaccinationDateError, and a date
            // picked in the calendar is reported through onChooseVaccinationDateCalendar.
            add(
                createDateField(
                    isError = editingValidator.isVaccinationDateError,
                    errorText = resManager.getString(R.string.pets_vaccination_editor_need_update_vaccination_date_error_text),
                    fieldLabel = resManager.getString(R.string.pets_vaccination_editor_vaccination_date_field_label),
                    id = "pet_vaccination_editing_vaccination_date_text_field",
                    currentDate = editableVaccinationDate,
                    defaultCalendarTitle = resManager.getString(R.string.pets_vaccination_editor_default_calendar_title),
                    onShowCalendar = listener::onClickShowCalendar,
                    onDateSelected = listener::onChooseVaccinationDateCalendar
                )
            )
            // Fast tags come from the widget whose code equals the selected type. A missing widget
            // and null fastTags both become an empty list, and then the title and container are
            // skipped entirely.
            val vaccinationFastTags = vaccinationsWidgetList.find {
                it.code == selectedVaccinationTypeCode
            }?.fastTags.orEmpty()
            // selectedItemIndex is the position of the tag matching editableFastTagCode, or -1
            // from indexOfFirst when none matches, and it is handed to the container as
            // scrollToPosition. For example, with tags one_week, two_week, one_month and code
            // one_month, the index is 2.
            vaccinationFastTags.takeIf { it.isNotEmpty() }?.let { fastTags ->
                val selectedItemIndex = fastTags.indexOfFirst { it.code == editableFastTagCode }
                buildList<Identifiable> {
                    add(
                        DmTextItem.State(
                            id = "pet_vaccination_editing_fast_tags_of_next_vaccination_date_title",
                            text = resManager.getString(R.string.pets_vaccination_editor_fast_tags_of_next_vaccination_date_block_title),
                            textStyle = TextStyleValue.Res(R.style.Bold_125B),
                            maxLines = 1,
                            padding = DpRectPresets.presetRect049
                        )
                    )
                    // The scroll keeper is requested under the same string as the container id, so
                    // keep the two in step when renaming either.
                    add(
                        RecyclerContainerItem.State(
                            id = "pet_vaccination_editing_fast_tags_recycler_container",
                            scrollKeeper = scrollKeeperProvider.scrollKeeperFor("pet_vaccination_editing_fast_tags_recycler_container"),
                            layoutType = linearLayoutType,
                            scrollToPosition = selectedItemIndex,
                            defaultDecoration = false,
                            recyclerItemDecorations = listOf(
                                AdaptiveSpacingItemDecoration(
                                    spacing = itemSpacing
                                )
                            ),
                            recyclerState = fastTags.map { vaccinationFastTag ->
                                TagItem.State(
                                    id = "pet_fast_tag_of_next_vaccination_date_${vaccinationFastTag.name}",
                                    textValue = TextValueState(value = vaccinationFastTag.name),
                                    fill = TagItem.Fill.ADDITIONAL,
                                    size = TagItem.Size.Small,
                                    data = vaccinationFastTag.code,
                                    isSelected = vaccinationFastTag.code == editableFastTagCode,
                                    onClick = listener::onClickFastTag
                                )
                            }
                        )
                    )
                }.let { addAll(it) }
            }
            // Built by the same helper as the first date field, but driven by
            // isNextVaccinationDateError and reporting picks through
            // onChooseNextVaccinationDateCalendar; it sits after the fast-tag block.
            add(
                createDateField(
                    isError = editingValidator.isNextVaccinationDateError,
                    errorText = resManager.getString(R.string.pets_vaccination_editor_outdated_next_vaccination_date_error_text),
                    fieldLabel = resManager.getString(R.string.pets_vaccination_editor_next_vaccination_date_field_label),
                    id = "pet_vaccination_editing_next_vaccination_date_text_field",
                    currentDate = editableNextVaccinationDate,
                    defaultCalendarTitle = resManager.getString(R.string.pets_vaccination_editor_default_calendar_title),
                    onShowCalendar = listener::onClickShowCalendar,
                    onDateSelected = listener::onChooseNextVaccinationDateCalendar
                )
            )
            // Held as a plain function value so the text-change handler and the clear icon share
            // one path: clearing sends an empty string exactly as if the user had deleted the
            // text.
            val onChangeComment: (String) -> Unit = listener::onChangeComment
            // Only the extracted value from onValueChanged is forwarded, and losing focus calls
            // onClickCommentEnter. Input capitalises sentences, and the keyboard shows a Done
            // action.
            add(
                TextFieldItem.State(
                    id = "pet_vaccination_editing_comment_text_field",
                    value = editableCommentText,
                    label = resManager.getString(R.string.pets_vaccination_editor_comment_text_field_label),
                    fill = TextFieldItemFill.AdditionalOutlined,
                    size = TextFieldItemSize.ExactSize.Large,
                    onValueChanged = { _, extractedValue, _ -> onChangeComment(extractedValue) },
                    onFocusChange = { hasFocus -> if (!hasFocus) listener.onClickCommentEnter() },
                    isRemoveFocusAtKeyboardBtnClicked = true,
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
                    ime = EditorInfo.IME_ACTION_DONE,
                    clearIcon = TextFieldItem.ClearIcon(
                        clickAction = {
                            onChangeComment("")
                        }
                    ),
                    widgetState = WidgetState.ENABLED
                )
            )
            // needShowSaveButton is read directly from args because the destructuring skips it.
            // The button gets a transparent background in place of createSaveButtonState's
            // default.
            if (args.needShowSaveButton) {
                addNonNull(
                    createSaveButtonState(
                        containerBackgroundColor = ColorValue.Res(R.color.colorTransparent),
                        onClick = listener::onClickSaveButton
                    )
                )
            }
            // The delete button is shown only for a vaccination type the pet already has
            addNonNull(
                ButtonItem.State(
                    id = "pet_vaccination_editing_delete_button",
                    isLoading = false,
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.SPECIAL,
                    size = ButtonItem.Size.Medium(DpRectPresets.presetRect092),
                    width = ViewDimension.MatchParent,
                    text = resManager.getString(R.string.pets_vaccination_editor_delete_button_text),
                    iconRight = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_trash),
                    dmPadding = DpRectPresets.presetRect111,
                    onClick = listener::onClickDeleteButton
                ).takeIf {
                    petVaccinationsList.any { pV ->
                        pV.code == selectedVaccinationTypeCode
                    }
                }
            )
            // The products block appears only when goods were supplied. Its title and button id
            // come from the category of the pet's existing vaccination of the selected type, and
            // both become empty strings when the pet has no such vaccination.
            if (productsList.isNotEmpty()) {
                val modifiedVaccinationProduct = petVaccinationsList.find {
                    it.code == selectedVaccinationTypeCode
                }
                val productBlockTitle = modifiedVaccinationProduct?.category?.title.orEmpty()
                val buttonText = modifiedVaccinationProduct?.category?.alias.orEmpty()
                addAll(
                    petVaccinationEditingProductsMapper.buildProductsBlock(
                        list = productsList,
                        productDelegate = productDelegate,
                        petName = productBlockTitle,
                        buttonId = buttonText,
                        vaccinationFilter = listener::onClickVaccinationProductsBtn
                    )
                )
            }
        }
    }

    /**
     * Builds a read-only date field: the stored date string is parsed and shown in dotted form,
     * and tapping the field asks the caller to open a date picker instead of letting the user
     * type.
     */
    private fun createDateField(
        isError: Boolean,
        errorText: String,
        fieldLabel: String,
        id: String,
        currentDate: String,
        defaultCalendarTitle: String,
        onShowCalendar: (DatePickerArgs) -> Unit,
        onDateSelected: (year: Int, month: Int, dayOfMonth: Int) -> Unit
    ): TextFieldItem.State {
        // When parsing yields null, the field shows an empty value and the picker opens at the
        // fallback date set below.
        val calendarDate = DateUtils2.parseDate(currentDate)
        // Error text is attached only when the validator flag is set; otherwise null leaves the
        // field without a message.
        val errorString = if (isError) {
            errorText
        } else {
            null
        }
        return TextFieldItem.State(
            id = id,
            value = calendarDate?.let {
                birthdayMapper.formatDotDate(it)
            }.orEmpty(),
            label = fieldLabel,
            fill = TextFieldItemFill.AdditionalOutlined,
            size = TextFieldItemSize.ExactSize.Large,
            isFocusable = false,
            editTextClicked = {
                onShowCalendar(
                    DatePickerArgs(
                        title = defaultCalendarTitle,
                        initialDate = DateUtils2.getRussianCalendar().apply {
                            // let returns Unit for a parsed date, so the elvis branch runs only
                            // when calendarDate is null. The calendar is then moved by
                            // CALENDAR_START_YEARS, e.g. from the date getRussianCalendar returns
                            // to the same day three years earlier.
                            calendarDate?.let { time = it } ?: add(Calendar.YEAR, CALENDAR_START_YEARS)
                        },
                        maxDateConstraint = CALENDAR_START_YEARS,
                        minDateConstraint = CALENDAR_END_YEARS,
                        onInitPicker = CalendarConstraintsInitializer(this),
                        onDatePicked = onDateSelected
                    )
                )
            },
            errorText = errorString,
            widgetState = when {
                // ERROR only when a non-empty message exists, so a set flag with an empty
                // errorText stays ENABLED. Both remaining branches give ENABLED, so an empty date
                // looks the same as a filled one.
                errorString.isNullOrEmpty().not() -> {
                    WidgetState.ERROR
                }
                else -> {
                    if (currentDate.isEmpty()) {
                        WidgetState.ENABLED
                    } else {
                        WidgetState.ENABLED
                    }
                }
            }
        )
    }

    /**
     * Public, so callers can build the save button alone. The default background is base_light4,
     * while buildItems passes transparent; width fills the parent and padding is presetRect055.
     */
    fun createSaveButtonState(
        onClick: (model: ButtonItem.State) -> Unit,
        containerBackgroundColor: ColorValue.Res = ColorValue.Res(R.color.base_light4)
    ) = ButtonItem.State(
        id = "pet_vaccination_editing_save_button",
        isLoading = false,
        kind = ButtonItem.Kind.MAIN,
        fill = ButtonItem.Fill.PRIMARY,
        size = ButtonItem.Size.Medium(),
        text = resManager.getString(R.string.pets_vaccination_editor_save),
        dmPadding = DpRectPresets.presetRect055,
        width = ViewDimension.MatchParent,
        containerBackgroundColor = containerBackgroundColor,
        onClick = onClick
    )

    /**
     * Receiver for every action the built items emit. buildItems binds these methods as
     * references, so each item holds the listener passed in MappingArgs.provider. Tag, category
     * and button handlers get the tapped item's state, whose data carries the relevant code, while
     * the two date handlers get the picked year, month and day.
     */
    interface VaccinationEditingCallbacks {
        fun onClickVaccinationTagType(model: TagItem.State)
        fun onChangeComment(commentText: String)
        fun onChooseVaccinationDateCalendar(year: Int, month: Int, day: Int)
        fun onClickVaccinationProductsBtn(model: ButtonItem.State)
        fun onClickCommentEnter()
        fun onClickPetVaccinationCategory(model: CategoryItem.State)
        fun onClickFastTag(model: TagItem.State)
        fun onChooseNextVaccinationDateCalendar(year: Int, month: Int, day: Int)
        fun onClickShowCalendar(datePickerArgs: DatePickerArgs)
        fun onClickSaveButton(model: ButtonItem.State)
        fun onClickDeleteButton(model: ButtonItem.State)
    }

    /**
     * Immutable snapshot of the screen state. Every field but the two providers has a default, so
     * a fresh instance means no type selected and the tag-picker layout. Field order is part of
     * the positional destructuring in buildItems, so keep the two declarations in step.
     */
    data class MappingArgs(
        val provider: VaccinationEditingCallbacks,
        val scrollKeeperProvider: ScrollKeeper.Provider,
        val editingValidator: EditingValidator = EditingValidator(),
        val selectedVaccinationTypeCode: String = "",
        val petCodeModelValue: String = "",
        val remainingVaccinationDays: Int? = null,
        val vaccinationDate: String = "",
        val editableVaccinationDate: String = "",
        val nextVaccinationDate: String = "",
        val editableNextVaccinationDate: String = "",
        val vaccinationCommentText: String = "",
        val editableVaccinationCommentText: String = "",
        val editableFastTagCode: String = "",
        val needShowSaveButton: Boolean = false,
        val needWarningNotification: Boolean = false,
        val hasUserEditedData: Boolean = false,
        val petId: String = "",
        val petVaccinationList: List<PetVaccinationAndProtectionModel> = emptyList(),
        val vaccinationWidgetsList: List<VaccinationAndProtectionModel> = emptyList(),
        val vaccinationCategories: List<PetVaccinationCategoryModel> = emptyList()
    )

    private companion object {
        /**
         * Converted to pixels once, when the companion initialises; both the lazy layout type and
         * each fast-tag container use it.
         */
        val itemSpacing = 8.dp.dpToPx()

        /** The picker's window: three years either side of today; with no date yet it opens three years back (as ShowCalendarFunction). */
        const val CALENDAR_START_YEARS = -3
        const val CALENDAR_END_YEARS = 3
    }

    /**
     * Per-field error flags for the two date fields; the defaults leave both fields in the normal
     * ENABLED state.
     */
    data class EditingValidator(
        val isVaccinationDateError: Boolean = false,
        val isNextVaccinationDateError: Boolean = false
    )

    /**
     * Fast-tag periods, each with a string code and a count. The count's unit comes from its group
     * (weeks, months, a year), so entries with equal counts, such as ONE_WEEK, ONE_MONTH and
     * ONE_YEAR, are told apart only by code.
     */
    enum class FastTagPeriod(
        val code: String,
        val fastTagValue: Int
    ) {
        /**
         * Week entries come first, then months and the year, and each group restarts its count at
         * 1.
         */
        ONE_WEEK(
            code = "one_week",
            fastTagValue = 1
        ),
        TWO_WEEKS(
            code = "two_week",
            fastTagValue = 2
        ),
        THREE_WEEKS(
            code = "three_week",
            fastTagValue = 3
        ),

        ONE_MONTH(
            code = "one_month",
            fastTagValue = 1
        ),
        TWO_MONTHS(
            code = "two_months",
            fastTagValue = 2
        ),
        THREE_MONTHS(
            code = "three_months",
            fastTagValue = 3
        ),
        FOUR_MONTHS(
            code = "four_months",
            fastTagValue = 4
        ),
        FIVE_MONTHS(
            code = "five_months",
            fastTagValue = 5
        ),
        SIX_MONTHS(
            code = "six_months",
            fastTagValue = 6
        ),

        ONE_YEAR(
            code = "one_year",
            fastTagValue = 1
        )
    }
}
