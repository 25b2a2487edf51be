/*
 * Pairs a notification's title, link and icon link with a ReceiverInvokeFunction stored in
 * onAddBlock.
 */
package ru.melvilor.dmbonus.promocoins.presentation

import ru.melvilor.dmbonus.promocoins.presentation.entrypoints.ReceiverInvokeFunction

data class Notification(
    val title: String,
    val link: String,
    val iconLink: String,
    val onAddBlock: ReceiverInvokeFunction
)
