/*
 * Builds list items for the personal data screen with the help of injected dependencies.
 * addTextField appends a large outlined text field to a list the caller owns, using resManager to
 * turn a string resource id into the label. buildUnlinkItem returns a category row with a trash
 * button, and onPhoneClicked hands the user and this factory to ChangeNumberAction. The nested
 * ValidationError and Option types each expose their constants as a fixed list.
 */
package ru.melvilor.dmbonus.personaldataandsettings.mapper

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.domain.cabinet.birthdaysecond.BirthdayDateFormatter
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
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

class CategoryItemFactory(
    val navAuthorization: AuthNavigator,
    internal val birthdayMapper: BirthdayDateFormatter,
    internal val resManager: ResourceProvider,
    internal val textFieldMaskRegex: TextFieldMaskRegex,
) {

    /** The personal data fields that are checked before a save. */
    enum class ValidationError {
        Email, FirstName, LastName;

        companion object {
            /**
             * Holds every check in declaration order: Email, FirstName, LastName.
             */
            val all = entries.toList()
        }
    }

    /** Opens phone entry to change the user's number. */
    fun onPhoneClicked(user: UserSelf.Authorized?) {
        // The action gets this factory along with the user, and the user is passed on as given,
        // even when it is null.
        ChangeNumberAction(user, this).invoke()
    }

    /**
     * Changes fields in place by adding one state at its end, so the order of calls sets the order
     * of the list. hint is a string resource id, resolved to the label through resManager.
     * onTextChanged is wrapped in TextInputAdapter, while onFocusChanged is passed on directly.
     */
    fun addTextField(
        fields: ArrayList<RecyclerItem>,
        id: String,
        hint: Int,
        inputText: String,
        inputType: Int,
        onTextChanged: Function1<String, Unit>,
        onFocusChanged: Function1<Boolean, Unit>,
        errorText: String?,
        itemState: WidgetState,
    ) {
        // The field is fixed to the large size.
        val textState = TextFieldItem.State(
            id = id,
            value = inputText,
            onValueChanged = TextInputAdapter(onTextChanged),
            onFocusChange = onFocusChanged,
            label = resManager.getString(hint),
            inputType = inputType,
            fill = TextFieldItemFill.AdditionalOutlined,
            size = TextFieldItemSize.ExactSize.Large,
            widgetState = itemState,
            errorText = errorText,
        )
        fields.add(textState)
    }

    /**
     * The row's own onClick is null, so a tap reaches onClickHandler only through the trash
     * button, which passes its own state. Both ids are fixed strings, so every row built here
     * carries the same ids.
     */
    fun buildUnlinkItem(
        onClickHandler: (ButtonIconItem.State) -> Unit,
        iconState:ImageValue.Res,
        title: String
    ) = CategoryItem.State(
        id = "unlink_item",
        title = TextValueState(
            value = title,
        ),
        image = ImageState(
            value = iconState,
            resizableState = RE_32_32,
        ),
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

        companion object {
            /**
             * Lists the three choices in the order OptionOne, OptionTwo, OptionThree.
             */
            val options = listOf(OptionOne, OptionTwo, OptionThree)
        }
    }
}
