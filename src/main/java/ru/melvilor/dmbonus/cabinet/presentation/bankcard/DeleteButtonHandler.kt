package ru.melvilor.dmbonus.cabinet.presentation.bankcard

import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem

/** What a bank card row's delete button calls with its state (the state's id is the binding's). */
typealias DeleteButtonHandler = (ButtonIconItem.State) -> Unit
