/*
 * Displays the checkout recipient's name, formatted phone and change button, and optionally asks
 * for a middle name. When asked, it shows an info notification, a "no middle name" checkbox and a
 * text field. bindState pushes each new RecipientInfo.State into the child widgets and keeps it in
 * localState, which the change button's listener reads on click. The checkbox and text-field
 * callbacks forward user input back through the state's lambdas and also adjust the field's
 * visibility or error locally.
 */
package ru.melvilor.dmbonus.checkout.ui.recipientinfo

import android.content.Context
import android.telephony.PhoneNumberUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItemView
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

class RecipientInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RecipientInfo.View {

    private val name: TextView
    private val phone: TextView
    private val changeButton: TextView
    private val middleNameEdit: TextFieldItemView
    private val middleNameNotification: NotificationItemView
    private val noMiddleNameCheckbox: CheckBoxItemView

    /**
     * Latest bound state; it stays null until the first bindState, so a change click before then
     * does nothing.
     */
    private var localState: RecipientInfo.State? = null

    init {
        val view = LayoutInflater
            .from(context)
            .inflate(R.layout.view_change_recipient_basket_3, this, true)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        name = view.findViewById(R.id.change_recipient_name)
        phone = view.findViewById(R.id.change_recipient_phone)
        changeButton = view.findViewById(R.id.change_recipient_chnage_button)
        changeButton.setOnClickListener {
            localState?.onChangeClickAction?.invoke()
        }

        // These lookups run on the FrameLayout itself, which works because the layout was inflated
        // with attachToRoot set to true.
        middleNameEdit = findViewById(R.id.order_recipient_middle_name_edit)
        middleNameNotification = findViewById(R.id.order_recipient_middle_name_notification)
        noMiddleNameCheckbox = findViewById(R.id.order_recipient_no_middle_name_checkbox)
    }

    override fun bindState(state: RecipientInfo.State) {
        setPaddingOrSkip(state.padding)
        localState = state
        name.text = state.name
        // Any exception thrown while formatting blanks the phone text instead of failing the whole
        // bind.
        try {
            phone.text = PhoneNumberUtils.formatNumber(state.phone, AppConfig.imageUrl)
        } catch (e: Exception) {
            phone.text = ""
        }
        listOf(noMiddleNameCheckbox, middleNameNotification).forEach {
            it.isVisible = state.shouldAskMiddleName
        }
        // Adds a 16dp bottom gap under the phone only when the middle-name block is hidden, so the
        // view still ends with spacing.
        phone.setPadding(0, 0, 0, if (state.shouldAskMiddleName) 0 else 16.dp.toPx())
        // Child widgets are rebound only while the middle-name question is shown, so hidden
        // widgets keep whatever state they last had.
        if (state.shouldAskMiddleName) {
            noMiddleNameCheckbox.bindState(
                CheckBoxItem.State(
                    id = CHECKBOX_ID,
                    title = context.getString(R.string.recipient_no_middle_name_checkbox_hint),
                    onClick = { checkBoxState ->
                        middleNameEdit.isVisible = checkBoxState.isSelected.not()
                        state.noMiddleNameCheckboxClick.invoke(checkBoxState)
                    }
                )
            )
            middleNameNotification.bindState(
                NotificationItem.State(
                    id = NOTIFICATION_ID,
                    size = NotificationItem.Size.Medium,
                    title = TextValueState(
                        value = context.getString(R.string.recipient_middle_name_hint),
                        style = TextStyleToken.Regular.f100 + ColorToken.Text.primary
                    ),
                    fill = NotificationItem.Fill.BaseLight,
                    leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_info),
                    paddings = DpRectPresets.presetRect050
                )
            )
            middleNameEdit.bindState(getTextEditItemState(state))
        }
        // This runs after the rebinding, so it decides the field's visibility on every bind. For
        // example, shouldAskMiddleName true with hasMiddleName false hides the field and leaves
        // the checkbox checked.
        middleNameEdit.isVisible = state.shouldAskMiddleName && state.hasMiddleName
        noMiddleNameCheckbox.isChecked = state.hasMiddleName.not()
        changeButton.isVisible = state.isCanChange
    }

    /**
     * Builds the middle-name field state from the recipient state: value, error text and focus
     * request all come from it.
     */
    private fun getTextEditItemState(state: RecipientInfo.State): TextFieldItem.State = TextFieldItem.State(
        id = TEXT_FIELD_ID,
        value = state.middleName,
        label = context.getString(R.string.recipient_middle_name_textfield_hint),
        fill = TextFieldItemFill.AdditionalOutlined,
        size = TextFieldItemSize.ExactSize.Large,
        ime = EditorInfo.IME_ACTION_DONE,
        onValueChanged = { _, text, _ ->
            state.recipientMiddleNameEdit.invoke(text)
            if (text.isNotEmpty() && state.nameEditErrorText != null)
                middleNameEdit.bindState(
                    getTextEditItemState(
                        state = state.copy(
                            isMiddleNameNeedFocus = false,
                            nameEditErrorText = null
                        )
                    )
                )
        },
        onFocusChange = {
            state.recipientMiddleNameFocusChange.invoke(it)
        },
        errorText = state.nameEditErrorText,
        isNeedSetFocus = state.isMiddleNameNeedFocus,
    )

    companion object {
        private const val TEXT_FIELD_ID = "recipient_info_item_text_field"
        private const val CHECKBOX_ID = "recipient_info_item_checkbox"
        private const val NOTIFICATION_ID = "recipient_info_item_notification"
    }
}
