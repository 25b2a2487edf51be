package ru.melvilor.dmbonus.promocoins.presentation.entrypoints

/** The callback a Notification runs when its block is added (PromocoinsEntryPoints passes a bound OneShotAction.runOnce). */
typealias ReceiverInvokeFunction = () -> Unit
