package ru.melvilor.dmbonus.personaldataandsettings.mapper

import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.domain.cabinet.birthdaysecond.BirthdayDateFormatter
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.base.ImageState
import ru.melvilor.dmbonus.uikit.base.RE_32_32
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.masked.TextFieldMaskRegex
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

internal class CategoryItemFactory(
    private val navAuthorization: AuthNavigator,
    private val birthdayMapper: BirthdayDateFormatter,
    private val resManager: ResourceProvider,
    private val textFieldMaskRegex: TextFieldMaskRegex,
) {

    /**
     * Builds one outlined text field and appends it to the receiver list. hint must be a string
     * resource id.
     */
    fun ArrayList<TextFieldItem.State>.addTextField(
        id: String,
        hint: Int,
        inputText: String,
        counterMaxLength: Int,
        onClick: Function1<String, Unit>,
        onTextChanged: Function1<String, Unit>,
        errorText: String,
        itemState: WidgetState,
    ) {
        // The field is fixed to the large size and at most six lines.
        val textState = TextFieldItem.State(
            id = id,
            inputText = inputText,
            action = BlocksData2(onClick),
            onInputChanged = AuthRepositoryImpl(onTextChanged),
            topLabel = resManager.getString(hint),
            counterMaxLength = counterMaxLength,
            fill = TextFieldItemFill.AdditionalOutlined,
            size = TextFieldItemSize.ExactSize.Large,
            customMaxLines = 6,
            state = itemState,
            errorText = errorText,
        )
        this.add(textState)
    }

    /**
     * Row whose only action is the trash button. The row itself is not clickable and has no click
     * handler. Its ids are fixed, so two such rows in one list would share ids.
     */
    fun buildUnlinkItem(
        onClickHandler: (ButtonIconItem.State) -> Unit,
        iconState:ImageValue.Res,
        title: String
    ) = CategoryItem.State(
        id = "unlink_item",
        texts = TextValueState(
            value = title,
        ),
        icon = ImageState(
            imageRes = iconState,
            size = RE_32_32,
        ),
        isClickable = false,
        buttonIcon = ButtonIconItem.State(
            id = "unlink_item_button",
            shape = ButtonIconItem.Shape.SQUARE,
            fill = ButtonIconItem.Fill.PRIMARY_ADDITIONAL,
            icon = ImageValue.Res(R.drawable.ic_24_trash),
            onClick = onClickHandler,
        ),
        onClick = null,
    )

    sealed interface Option {
        object OptionOne : Option
        object OptionTwo : Option
        object OptionThree : Option

        // Lists the three objects in declaration order. A new Option is not included unless it is
        // added here.
        companion object {
            val options = listOf(OptionOne, OptionTwo, OptionThree)
        }
    }
}
