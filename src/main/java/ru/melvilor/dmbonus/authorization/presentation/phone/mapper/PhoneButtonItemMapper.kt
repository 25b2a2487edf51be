package ru.melvilor.dmbonus.authorization.presentation.phone.mapper

import ru.melvilor.dmbonus.uikit.button.ButtonItem

/** Builds the enter-phone screen's next button; it shows progress while a code is requested. */
class PhoneButtonItemMapper {

    operator fun invoke(name: String, isProgress: Boolean, onClick: () -> Unit): ButtonItem.State =
        ButtonItem.State(
            id = NEXT_BUTTON_ID,
            isLoading = isProgress,
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY,
            size = ButtonItem.Size.Medium(),
            text = name,
            onClick = { onClick() },
        )

    private companion object {
        const val NEXT_BUTTON_ID = "auth_phone_next_button"
    }
}
