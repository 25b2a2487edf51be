package ru.melvilor.dmbonus.basket.mappers

/**
 * Takes the action that shows a gift card error snackbar and decides whether it runs: the
 * checkout runs it through its safe click, and a block given none drops it.
 */
typealias PushErrorSnackbar = (() -> Unit) -> Unit
