/*
 * Builds the UI states for the pet profile editor from one EditorState snapshot. The caller passes
 * each FieldModel to createFieldItem, which switches on the field code and returns a photo,
 * vaccination block, select, text field, gender, switch or ration state, or null when that field
 * has nothing to show. Separate methods build the block title and the save and delete buttons.
 * Every click and input handler is a method reference to the EditorCallbacks in
 * EditorState.provider, so user actions flow back there and the caller rebuilds the states from a
 * new EditorState. toPresentation turns the edited PetConstructorModel into a
 * CreatePetProfileModel of plain codes.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.mapper

import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import android.widget.ImageView

import androidx.compose.ui.unit.DpRect

import com.melvilor.recycli.adapters.RecyclerItem
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker

import java.util.Calendar

import ru.melvilor.dmbonus.cabinet.common.ui.gender.CabinetGenderItem
import ru.melvilor.dmbonus.domain.cabinet.birthdaysecond.BirthdayDateFormatter
import ru.melvilor.dmbonus.navigation.common.api.model.DatePickerArgs
import ru.melvilor.dmbonus.petprofile.api.domain.model.PetConstructorModel
import ru.melvilor.dmbonus.petprofile.api.domain.model.PetGender
import ru.melvilor.dmbonus.petprofile.api.domain.model.PetType
import ru.melvilor.dmbonus.petprofile.api.domain.model.field.PetProfileField
import ru.melvilor.dmbonus.petprofile.api.domain.model.field.FieldModel
import ru.melvilor.dmbonus.petprofile.api.domain.model.food.PetFood
import ru.melvilor.dmbonus.petprofile.api.domain.model.health.ConditionModel
import ru.melvilor.dmbonus.petprofile.api.presentation.model.CreatePetProfileModel
import ru.melvilor.dmbonus.petprofile.api.presentation.model.VaccinationModel
import ru.melvilor.dmbonus.petprofile.api.presentation.ui.vaccination.PetProtectionAndVaccinationItem
import ru.melvilor.dmbonus.petprofile.impl.presentation.ui.photo.PetPhotoItem
import ru.melvilor.dmbonus.petprofile.impl.presentation.ui.ration.PetRationItem
import ru.melvilor.dmbonus.petprofile.impl.presentation.ui.switcher.PetSwitchItem
import ru.melvilor.dmbonus.petprofile.impl.presentation.ui.vaccination.PetProtectionAndVaccinationBlockItem
import ru.melvilor.dmbonus.petprofile.impl.presentation.ui.vaccination.PetProtectionAndVaccinationBlockItemView
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.allSimpleCorner
import ru.melvilor.dmbonus.uikit.backgroundRes
import ru.melvilor.dmbonus.uikit.bottomSimpleCorner
import ru.melvilor.dmbonus.uikit.height
import ru.melvilor.dmbonus.uikit.paddings
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.uikit.topSimpleCorner
import ru.melvilor.dmbonus.uikit.width
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.ImageState
import ru.melvilor.dmbonus.uikit.base.RE_72_72
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.base.modifier.Modifier
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.uikit.select.SelectItem
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem
import ru.melvilor.dmbonus.uikit.tag.TagItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.petlist.impl.presentation.mapper.PetListMapper
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.domain.model.vaccination.VaccinationAndProtectionModel

/**
 * Its only internal state is the lazily built modifier, so one instance can map any number of
 * EditorState snapshots. petsListMapper is used only for the photo placeholder background, and
 * petProtectionMapper only for the vaccination widgets.
 */
class PetEditorStateMapper(
    private val resources: ResourceProvider,
    private val birthdayMapper: BirthdayDateFormatter,
    private val petsListMapper: PetListMapper,
    private val petProtectionMapper: PetProtectionStateMapper
) {

    /**
     * Built on first access and then reused, so every item that takes this modifier in edit mode
     * gets the same Modifier instance: full width, content height and the light base background.
     */
    private val modifierLazy: Lazy<Modifier> = lazy {
        Modifier()
            .width(ViewDimension.MatchParent)
            .height(ViewDimension.WrapContent)
            .backgroundRes(ru.melvilor.dmbonus.zoo.R.color.base_light4)
    }

    /**
     * The name, birthday, gender, neuter, ration and select items receive this only when
     * isEditMode is true; otherwise their modifier is null.
     */
    val modifier: Modifier
        get() = modifierLazy.value

    /**
     * Unlike the shared modifier, this one adds paddings and rounds only the top corners by 16 dp.
     */
    fun createDataBlockTitle() = DmTextItem.State(
        id = "pets_editor_data_fields_title",
        text = resources.getString(ru.melvilor.dmbonus.zoo.R.string.pets_editor_pets_data_block_title_text),
        textColor = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.base_dark),
        textStyle = TextStyleValue.Res(ru.melvilor.dmbonus.zoo.R.style.Bold_150B_BaseDark),
        width = ViewDimension.MatchParent,
        modifier = Modifier()
            .width(ViewDimension.MatchParent)
            .height(ViewDimension.WrapContent)
            .paddings(DpRectPresets.presetRect134)
            .backgroundRes(ru.melvilor.dmbonus.zoo.R.color.base_light4)
            .topSimpleCorner(ViewDimension.Dp(16))
    )

    /**
     * Values, error flags and handlers come from the EditorState, and most labels come from
     * fieldModel.name. Returns null for VACCINATION outside edit mode, and for FOOD or
     * HEALTH_CONDITIONS when their fetched lists are empty, so callers must skip null results.
     */
    fun createFieldItem(createPetProfileModel: EditorState, fieldModel: FieldModel): RecyclerItem? = when (fieldModel.code) {
        PetProfileField.PHOTO -> {
            val petPhoto = createPetProfileModel.model.image
            // Both the local uri and the url are optional; the image branch below decides which of
            // them reaches the item.
            val localPath = petPhoto?.uri
            val petUrl = petPhoto?.url
            val state = createPetProfileModel.loading
            val onPhotoExpanded = createPetProfileModel.provider::onPhotoExpanded
            val onLoadImageFailure = createPetProfileModel.provider::onLoadImageFailure
            val onClickPhotoAction = createPetProfileModel.provider::onClickPhotoAction
            // Edit mode alone decides whether the placeholder icon, its background and the extra
            // modifier styling are applied.
            val isNeedPlaceHolders = createPetProfileModel.isEditMode
            PetPhotoItem.State(
                id = "pet_photo_item_state",
                modifier = Modifier()
                    .width(ViewDimension.MatchParent)
                    .height(ViewDimension.WrapContent)
                    .paddings(PetPhotoItem.DEFAULT_PADDING)
                    .apply {
                        if (isNeedPlaceHolders) {
                            backgroundRes(ru.melvilor.dmbonus.zoo.R.color.base_light4)
                                .bottomSimpleCorner(ViewDimension.Dp(16))
                        }
                    },
                image = if (!petUrl.isNullOrEmpty() || localPath != null) {
                    // An Image is built when there is a non-empty url or any local uri; otherwise
                    // image is null and the placeholder fields apply. The local uri wins: with url
                    // "a" and a uri both present, only the uri is passed.
                    PetPhotoItem.Image(
                        url = petUrl.takeIf {
                            // The url survives only when it is non-empty and no local path exists,
                            // so url and uri are never passed together.
                            !it.isNullOrEmpty() && localPath == null
                        }?.let {
                            ImageValue.Url(it)
                        },
                        uri = localPath
                    )
                } else
                    null,
                isLoading = state.isLoadingPhoto,
                onLoadImageFailure = onLoadImageFailure,
                onExpanded = onPhotoExpanded,
                onClickAction = onClickPhotoAction,
                petEmptyImageState = if (isNeedPlaceHolders) {
                    // The placeholder icon comes from the pet type code, center-cropped at the
                    // RE_72_72 size.
                    ImageState(
                        value = ImageValue.Res(createPetProfileModel.model.typeModel.code.iconResId),
                        scaleType = ImageView.ScaleType.CENTER_CROP,
                        resizableState = RE_72_72
                    )
                } else
                    null,
                petEmptyImageBackground = if (isNeedPlaceHolders) {
                    // The backdrop for the placeholder icon is looked up by the same pet type
                    // code, so the icon and its background always match the current type.
                    ImageValue.Res(petsListMapper.getPetIconBackground(createPetProfileModel.model.typeModel.code))
                } else
                    null
            )
        }

        PetProfileField.VACCINATION -> {
            val isEditMode = createPetProfileModel.isEditMode
            // The whole vaccination block exists only in edit mode; otherwise this field yields
            // null.
            if (isEditMode) {
                val model = createPetProfileModel.model
                val listener: (PetProtectionAndVaccinationItem.State) -> Unit =
                    createPetProfileModel.provider::onClickVaccinationWidget
                val onClickCategory: (CategoryItem.State) -> Unit =
                    createPetProfileModel.provider::onClickVaccinationCategory
                val vaccinationCategories = model.vaccinationCategories
                // Turns the pet's vaccination records and the loaded widget models into item
                // states wired to onClickVaccinationWidget.
                var itemStates: List<PetProtectionAndVaccinationItem.State> = petProtectionMapper.mapVaccinations(
                    model.vaccination,
                    createPetProfileModel.vaccinationWidgets,
                    vaccinationCategories,
                    PetProtectionAndVaccinationBlockItemView.FOUR_DP_IN_PX,
                    2,
                    listener,
                    model,
                    false
                )
                // An empty result skips the reordering, and the block then gets an empty widget
                // list.
                if (itemStates.isNotEmpty()) {
                    // Two-column grid: items are placed column by column instead of row by row
                    val rowCount = (itemStates.size + 1) / 2
                    val size = itemStates.size
                    // The slots are pre-filled with null so indexed writes can land in any order.
                    // For any size every slot below size is written, and filterNotNull turns the
                    // list back into non-null states.
                    val arranged = ArrayList<PetProtectionAndVaccinationItem.State?>(size)
                    for (index in 0 until size) {
                        arranged.add(null)
                    }
                    // Example with five items 0..4: rowCount is 3. Column 0 moves 0, 1, 2 to slots
                    // 0, 2, 4, and column 1 moves 3, 4 to slots 1, 3. The pair for source 5 fails
                    // the bounds check. The result is [0, 3, 1, 4, 2], which reads row by row as
                    // 0|3, 1|4, 2.
                    for (column in 0 until 2) {
                        for (row in 0 until rowCount) {
                            val from = column * rowCount + row
                            val to = row * 2 + column
                            // With an odd count the grid has one more cell than there are items,
                            // so both indices must be checked against the list size.
                            if (from < itemStates.size && to < itemStates.size) {
                                arranged[to] = itemStates[from]
                            }
                        }
                    }
                    itemStates = arranged.filterNotNull()
                }
                PetProtectionAndVaccinationBlockItem.State(
                    id = "pet_protection_and_vaccination_block_item",
                    blockTitleState = TextValueState(
                        value = resources.getString(ru.melvilor.dmbonus.zoo.R.string.pets_editor_pets_protection_and_vaccination_block_title_text),
                        style = TextStyleToken.Bold.f150.plus(ColorToken.Base.dark),
                        gravity = Gravity.START,
                        ellipsize = TextUtils.TruncateAt.END,
                        maxLines = 2
                    ),
                    blockModifier = Modifier()
                        .width(ViewDimension.MatchParent)
                        .height(ViewDimension.WrapContent)
                        .backgroundRes(ru.melvilor.dmbonus.zoo.R.color.base_light4)
                        .paddings(DpRectPresets.presetRect025)
                        .allSimpleCorner(ViewDimension.Dp(16)),
                    notificationState = if (model.birthday.isEmpty()) {
                        // Shown only while the pet's birthday string is empty; once a birthday is
                        // set, the block has no notification.
                        NotificationItem.State(
                            id = "pet_editor_vaccination_block_notification",
                            size = NotificationItem.Size.Small,
                            title = TextValueState(
                                value = resources.getString(ru.melvilor.dmbonus.zoo.R.string.pets_editor_pets_protection_and_vaccination_notification_text),
                                style = TextStyleValue.Res(ru.melvilor.dmbonus.zoo.R.style.Regular_100_BaseDark),
                            ),
                            fill = NotificationItem.Fill.Note,
                            mode = NotificationItem.Mode.Light,
                            paddings = DpRectPresets.presetRect055,
                        )
                    } else
                        null,
                    protectionAndVaccinationWidgetsList = itemStates,
                    categoriesList = vaccinationCategories.mapIndexed { index, category ->
                        val isLast = index == vaccinationCategories.size - 1
                        // Each category id is built from its category code. Every category except
                        // the last gets a divider, and data carries the code back to
                        // onClickVaccinationCategory.
                        CategoryItem.State(
                            id = "pet_editor_vaccination_category_" + category.category,
                            title = TextValueState(
                                value = category.title,
                                style = TextStyleValue.Res(ru.melvilor.dmbonus.zoo.R.style.Regular_100_BaseDark),
                                maxLines = 2
                            ),
                            image = ImageState(value = ImageValue.Url(category.imageUrl)),
                            trailingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_short_right),
                            hasDivider = !isLast,
                            data = category.category,
                            onClick = onClickCategory,
                        )
                    },
                )
            } else
                null
        }

        // isInvisibleState receives !isDisabled, and createSelectState negates it again, so this
        // selector's isEnabled equals EditorState.isDisabled.
        PetProfileField.TYPE -> createSelectState(
            id = "pet_type_id",
            titleText = createPetProfileModel.model.typeModel.name,
            labelText = fieldModel.name,
            errorText = if (createPetProfileModel.validator.isTypeError) {
                // The error text is set only when the validator flag is on, and createSelectState
                // derives the red error state from that same text.
                resources.getString(ru.melvilor.dmbonus.zoo.R.string.pets_editor_pet_type_error)
            } else
                null,
            isInvisibleState = !createPetProfileModel.isDisabled,
            listener = createPetProfileModel.provider::onClickPetTypeSelector,
            isNeedModifier = createPetProfileModel.isEditMode,
        )

        // No isInvisibleState is passed here, so the home selector keeps the default and stays
        // enabled.
        PetProfileField.HOME -> createSelectState(
            id = "pet_lives_id",
            titleText = createPetProfileModel.model.homeModel.name,
            labelText = fieldModel.name,
            errorText = if (createPetProfileModel.validator.isHomeError) {
                resources.getString(ru.melvilor.dmbonus.zoo.R.string.pets_editor_pet_home_error)
            } else
                null,
            listener = createPetProfileModel.provider::onClickHomeSelector,
            isNeedModifier = createPetProfileModel.isEditMode,
        )

        PetProfileField.NAME -> {
            val onChangeName = createPetProfileModel.provider::onChangeName
            val onClickEnter = createPetProfileModel.provider::onClickEnter
            // takeIf keeps the resource id only while nameError is true. That one nullable value
            // then drives both the error text and the ERROR widget state.
            val errorRes = ru.melvilor.dmbonus.zoo.R.string.pets_editor_pet_name_error.takeIf {
                createPetProfileModel.validator.nameError
            }
            // Of the three onValueChanged arguments, only the extracted value reaches
            // onChangeName. The clear icon calls onChangeName with an empty string, so clearing
            // goes through the same path as typing.
            TextFieldItem.State(
                id = "name_pet_text_field_id",
                value = createPetProfileModel.model.name,
                onValueChanged = { _, extractedValue, _ -> onChangeName(extractedValue) },
                keyboardBtnClicked = onClickEnter,
                errorText = errorRes?.let { resources.getString(it) },
                label = fieldModel.name,
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
                ime = EditorInfo.IME_ACTION_DONE,
                size = TextFieldItemSize.ExactSize.Large,
                fill = TextFieldItemFill.AdditionalOutlined,
                clearIcon = TextFieldItem.ClearIcon(clickAction = { onChangeName("") }),
                modifier = if (createPetProfileModel.isEditMode) modifier else null,
                widgetState = if (errorRes != null) {
                    WidgetState.ERROR
                } else
                    WidgetState.ENABLED
            )
        }

        PetProfileField.BIRTHDAY -> {
            val currentValueInput = createPetProfileModel.model.birthday
            // This is the EditorState's own birthday string, separate from model.birthday. Only
            // when both are non-empty does the field lock and the picker stop opening.
            val isMinimumAgeMonthsInput = createPetProfileModel.birthday
            val onClickShowCalendar = createPetProfileModel.provider::onClickShowCalendar
            val onClickDayCalendar = createPetProfileModel.provider::onClickDayCalendar
            // Adding zero years leaves the calendar unchanged, so maxDate is whatever moment this
            // calendar holds.
            val calendar = DateUtils2.getRussianCalendar()
            calendar.add(Calendar.YEAR, 0)
            val maxDate = calendar.time
            // date is nullable. When it is null, the field shows an empty string and the picker
            // starts at maxDate.
            val date = DateUtils2.parseDateWithLocale(currentValueInput)
            val errorText = if (createPetProfileModel.validator.isBirthdayError) {
                resources.getString(ru.melvilor.dmbonus.zoo.R.string.pets_editor_error_birthday)
            } else
                null

            // The picker opens only while one of the two birthday values is still missing
            fun openDatePicker() {
                // The picker starts at the parsed birthday, or at maxDate when parsing gave null.
                // When both birthday strings are filled, args is null.
                val args = if (isMinimumAgeMonthsInput.isEmpty() || currentValueInput.isEmpty()) {
                    val pickerCalendar = DateUtils2.getRussianCalendar()
                    pickerCalendar.time = date ?: maxDate
                    DatePickerArgs(
                        initialDate = pickerCalendar,
                        maxDateConstraint = 100,
                        minDateConstraint = 0,
                        onInitPicker = this::initAgeConstraints,
                        onDatePicked = onClickDayCalendar,
                        title = resources.getString(R.string.date_picker_default_title)
                    )
                } else
                    null
                // Runs on every tap, including with null args, so the callback must handle the
                // case where no picker should open.
                onClickShowCalendar(args)
            }

            // Not focusable, so the user can change the birthday only through the picker. The
            // shown value is the parsed date reformatted by formatDotDate.
            TextFieldItem.State(
                id = "birthday_pet_text_field_id",
                value = date?.let { birthdayMapper.formatDotDate(it) } ?: "",
                isFocusable = false,
                editTextClicked = { openDatePicker() },
                errorText = errorText,
                label = fieldModel.name,
                size = TextFieldItemSize.ExactSize.Large,
                fill = TextFieldItemFill.AdditionalOutlined,
                modifier = if (createPetProfileModel.isEditMode) modifier else null,
                widgetState = when {
                    // An error always wins. Without an error, the field stays ENABLED while either
                    // birthday string is empty and turns DISABLED once both are filled. For
                    // example, a set model.birthday with an empty EditorState.birthday gives
                    // ENABLED.
                    errorText != null -> WidgetState.ERROR
                    isMinimumAgeMonthsInput.isEmpty() || currentValueInput.isEmpty() -> WidgetState.ENABLED
                    isMinimumAgeMonthsInput.isNotEmpty() && currentValueInput.isNotEmpty() -> WidgetState.DISABLED
                    else -> WidgetState.ENABLED
                }
            )
        }

        PetProfileField.GENDER -> {
            val listener = createPetProfileModel.provider::onClickGender
            // A null gender counts as male, so the male radio is selected by default, and exactly
            // one of the two radios is selected.
            val isMale = (createPetProfileModel.model.gender ?: PetGender.MALE) == PetGender.MALE
            // Both radios share one listener; the data field of each RadioItem tells onClickGender
            // which gender was tapped.
            CabinetGenderItem.State(
                id = "pet_gender_id",
                boyRadioItemState = RadioItem.State(
                    id = "boy_riv_id",
                    title = TextValueState(
                        value = resources.getString(PetGender.MALE.value)
                    ),
                    kind = RadioItem.Kind.Simple,
                    isSelected = isMale,
                    paddings = DpRectPresets.presetRect046,
                    data = PetGender.MALE,
                    onClick = listener
                ),
                girlRadioItemState = RadioItem.State(
                    id = "girl_riv_id",
                    title = TextValueState(
                        value = resources.getString(PetGender.FEMALE.value)
                    ),
                    kind = RadioItem.Kind.Simple,
                    isSelected = !isMale,
                    paddings = DpRectPresets.presetRect046,
                    data = PetGender.FEMALE,
                    onClick = listener
                ),
                modifier = if (createPetProfileModel.isEditMode) {
                    modifier
                } else
                    null
            )
        }

        PetProfileField.BREED -> createSelectState(
            id = "pet_breed_id",
            titleText = createPetProfileModel.model.breedModel.name,
            labelText = fieldModel.name,
            errorText = if (createPetProfileModel.validator.isBreedError) {
                // The breed error text depends on the pet type: PetType.OTHER gets the first
                // message, and every other type gets the second.
                if (createPetProfileModel.model.typeModel.code == PetType.OTHER) {
                    resources.getString(ru.melvilor.dmbonus.zoo.R.string.pets_editor_pet_breed_error_first)
                } else
                    resources.getString(ru.melvilor.dmbonus.zoo.R.string.pets_editor_pet_breed_error_second)
            } else
                null,
            listener = createPetProfileModel.provider::onClickBreedSelector,
            isNeedModifier = createPetProfileModel.isEditMode,
        )

        // The label follows the same rule as the gender radios: null or male gender shows the
        // castration text, and female shows the sterilization text.
        PetProfileField.NEUTER -> PetSwitchItem.State(
            id = "pet_switch_id",
            label = resources.getString(
                if ((createPetProfileModel.model.gender ?: PetGender.MALE) == PetGender.MALE)
                    ru.melvilor.dmbonus.zoo.R.string.pets_castration
                else
                    ru.melvilor.dmbonus.zoo.R.string.pets_sterilization
            ),
            switcherState = SwitchItem.State(
                id = "switcher_id",
                isSelected = createPetProfileModel.model.isCastrationOrSterilization,
                onClick = createPetProfileModel.provider::onSwitchCheckedChange
            ),
            modifier = if (createPetProfileModel.isEditMode) {
                modifier
            } else
                null
        )

        PetProfileField.FOOD -> {
            // With no fetched foods the ration block is omitted entirely.
            if (createPetProfileModel.foods.isNotEmpty()) {
                val existingRations = createPetProfileModel.model.foodList
                val onClick = createPetProfileModel.provider::onClickRation
                val isNeedModifier = createPetProfileModel.isEditMode
                // One tag is built per fetched food. A tag is selected when the model's foodList
                // has an entry with the same code, and data hands the PetFood back to
                // onClickRation. The title is regular weight in edit mode and bold otherwise.
                PetRationItem.State(
                    id = "pet_ration_id",
                    label = fieldModel.name,
                    requestState = RequestState.Idle,
                    tagStates = createPetProfileModel.foods.map { ration ->
                        TagItem.State(
                            id = ration.id,
                            textValue = TextValueState(
                                value = ration.name
                            ),
                            fill = TagItem.Fill.ADDITIONAL,
                            size = TagItem.Size.Small,
                            isSelected = existingRations.any { existingRation -> existingRation.code == ration.code },
                            data = ration,
                            onClick = onClick
                        )
                    },
                    titleTextState = TextValueState(
                        value = fieldModel.name,
                        style = if (isNeedModifier) {
                            TextStyleToken.Regular.f100.plus(ColorToken.Text.primary)
                        } else
                            TextStyleToken.Bold.f100.plus(ColorToken.Text.primary),
                    ),
                    modifier = if (isNeedModifier) {
                        modifier
                    } else
                        null,
                )
            } else
                null
        }

        PetProfileField.HEALTH_CONDITIONS -> {
            // With no fetched conditions the field is omitted entirely.
            if (createPetProfileModel.healthConditions.isNotEmpty()) {
                val selectedConditions = createPetProfileModel.model.healthConditions
                // Keeps the fetched conditions whose codes appear in the model's selection, in
                // fetched order. Example: fetched A, B, C with selected codes of C and A gives the
                // title "A, C". With no matches, titleText is null.
                val filter = createPetProfileModel.healthConditions.filter {
                    selectedConditions.any { model ->
                        model.code == it.code
                    }
                }
                createSelectState(
                    id = "health_conditions_id",
                    titleText = filter.takeIf { it.isNotEmpty() }
                        ?.joinToString(separator = ", ") { it.name },
                    labelText = fieldModel.name,
                    listener = createPetProfileModel.provider::onClickHealthConditions,
                    isNeedModifier = createPetProfileModel.isEditMode
                )
            } else
                null
        }
    }

    /**
     * isNeedModifier switches both the background (light4 vs surface primary) and the inner
     * paddings preset. isButtonActive maps straight to isEnabled, and paddings goes to dmPadding.
     */
    fun createDeleteButton(
        isButtonActive: Boolean,
        paddings: DpRect,
        onClick: (ButtonItem.State) -> Unit,
        isNeedModifier: Boolean,
    ) = ButtonItem.State(
        id = "pet_delete_id",
        kind = ButtonItem.Kind.MAIN,
        text = resources.getString(ru.melvilor.dmbonus.zoo.R.string.pets_editor_delete),
        width = ViewDimension.MatchParent,
        containerBackgroundColor = if (isNeedModifier) {
            ColorToken.Base.light4
        } else
            ColorToken.Surface.primary,
        size = ButtonItem.Size.Medium(
            paddings = if (isNeedModifier) {
                DpRectPresets.presetRect057
            } else {
                DpRectPresets.presetRect058
            }
        ),
        fill = ButtonItem.Fill.SPECIAL,
        leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_trash),
        onClick = onClick,
        dmPadding = paddings,
        isEnabled = isButtonActive,
    )

    /**
     * Unlike the delete button, the background color comes from the caller, and the size uses
     * Medium's default paddings.
     */
    fun createSaveButton(
        isButtonActive: Boolean,
        paddings: DpRect,
        onClick: (ButtonItem.State) -> Unit,
        containerBackgroundColor: ColorValue.Res,
    ) = ButtonItem.State(
        id = "pet_save_id",
        text = resources.getString(ru.melvilor.dmbonus.zoo.R.string.pets_editor_save),
        size = ButtonItem.Size.Medium(),
        kind = ButtonItem.Kind.MAIN,
        fill = ButtonItem.Fill.PRIMARY,
        dmPadding = paddings,
        width = ViewDimension.MatchParent,
        containerBackgroundColor = containerBackgroundColor,
        onClick = onClick,
        isEnabled = isButtonActive
    )

    /**
     * Shared builder for the type, home, breed and health selectors. isErrorState is true exactly
     * when errorText is non-null, and isEnabled is the negation of isInvisibleState, so the
     * defaults give an enabled select with no error. Focus always starts off.
     */
    fun createSelectState(
        id: String,
        titleText: String?,
        labelText: String,
        errorText: String? = null,
        isInvisibleState: Boolean = false,
        listener: (SelectItem.State) -> Unit,
        isNeedModifier: Boolean,
    ) = SelectItem.State(
        id = id,
        label = labelText,
        value = titleText,
        isFocused = false,
        size = SelectItem.Size.LARGE,
        fill = SelectItem.Fill.ADDITIONAL_OUTLINED,
        errorText = errorText,
        isEnabled = !isInvisibleState,
        isErrorState = errorText != null,
        onClick = listener,
        modifier = if (isNeedModifier) {
            modifier
        } else
            null
    )

    /**
     * start lies maxYearOffset years and end minYearOffset years before the moment held by a fresh
     * calendar. Example: offsets 100 and 0 give a range from 100 years back to that moment. start
     * precedes end only when maxYearOffset exceeds minYearOffset. Handed to DatePickerArgs as
     * onInitPicker.
     */
    private fun initAgeConstraints(
        maxYearOffset: Int,
        minYearOffset: Int,
        builder: MaterialDatePicker.Builder<Long>,
    ): MaterialDatePicker.Builder<Long> {
        val start = DateUtils2.getRussianCalendar().apply { add(Calendar.YEAR, -maxYearOffset) }.timeInMillis
        val end = DateUtils2.getRussianCalendar().apply { add(Calendar.YEAR, -minYearOffset) }.timeInMillis
        return builder.setCalendarConstraints(
            CalendarConstraints.Builder()
                .setStart(start)
                .setEnd(end)
                .build()
        )
    }

    /**
     * Receiver of every action the built states can raise; createFieldItem binds its members as
     * method references through EditorState.provider. onClickShowCalendar is called directly from
     * the birthday field, and onClickDayCalendar is passed to the picker as onDatePicked.
     */
    interface EditorCallbacks {
        fun onClickDayCalendar(year: Int, month: Int, day: Int)

        fun onClose(isForce: Boolean = false, isConfirmed: Boolean = false, onClosed: (() -> Unit)? = null)

        fun onRetry()

        fun onClickBreedSelector(state: SelectItem.State)

        fun onClickPhotoAction()

        fun onChangeName(name: String)

        fun onClickEnter()

        fun onSwitchCheckedChange(state: SwitchItem.State)

        fun onClickVaccinationCategory(state: CategoryItem.State)

        fun onClickVaccinationWidget(state: PetProtectionAndVaccinationItem.State)

        fun onClickShowCalendar(args: DatePickerArgs?)

        fun onClickHealthConditions(state: SelectItem.State)

        fun onClickHomeSelector(state: SelectItem.State)

        fun onClickRation(state: TagItem.State)

        fun onClickGender(state: RadioItem.State)

        fun onPhotoExpanded(isExpanded: Boolean)

        fun onClickPetTypeSelector(state: SelectItem.State)

        fun onLoadImageFailure()
    }

    /**
     * An immutable input snapshot for one mapping pass. The fetched lists and birthday arrive as
     * constructor parameters and are exposed under shorter property names.
     */
    class EditorState(
        val provider: EditorCallbacks,
        val model: PetConstructorModel,
        isNewPet: Boolean,
        val validator: Validator,
        fetchHealthConditionsList: List<ConditionModel>,
        fetchFieldsList: List<FieldModel>,
        fetchFoodList: List<PetFood>,
        fetchBirthday: String,
        val loading: Loading,
        val isDisabled: Boolean,
        val isEditMode: Boolean,
        val extraItem: RecyclerItem?,
        val vaccinationWidgets: List<VaccinationAndProtectionModel>,
    ) {
        val healthConditions: List<ConditionModel> = fetchHealthConditionsList
        val fields: List<FieldModel> = fetchFieldsList
        val foods: List<PetFood> = fetchFoodList
        val birthday: String = fetchBirthday
    }

    /**
     * Of these flags, createFieldItem reads only isLoadingPhoto, which drives the photo item's
     * loading state.
     */
    data class Loading(
        val isLoadingSave: Boolean,
        val isLoadingDelete: Boolean,
        val isLoadingPhoto: Boolean,
    )

    /**
     * Flags that the field branches read to show a field's error text and error state. The breed
     * flag's message also depends on the pet type.
     */
    data class Validator(
        val isBirthdayError: Boolean,
        val isTypeError: Boolean,
        val nameError: Boolean,
        val isBreedError: Boolean,
        val isHomeError: Boolean,
        val isVaccinationError: Boolean,
    )

    companion object {
        @JvmStatic
        fun toPresentation(
            model: PetConstructorModel
        ): CreatePetProfileModel {
            return CreatePetProfileModel(
                name = model.name,
                gender = model.gender?.code ?: "",
                birthday = model.birthday,
                typeCode = model.typeModel.code.value,
                breedCode = model.breedModel.code,
                homeCodes = model.homeModel.code,
                foodCodes = model.foodList.map { it.code },
                ordinalNumber = model.ordinalNumber,
                healthConditionsCodes = model.healthConditions.map { it.code },
                neuter = model.isCastrationOrSterilization,
                imageId = model.image?.id,
                vaccination = model.vaccination.map { VaccinationModel(it.code, it.createDate, it.nextDate, it.comment) }
            )
        }
    }
}
