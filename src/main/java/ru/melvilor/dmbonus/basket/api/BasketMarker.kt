package ru.melvilor.dmbonus.basket.api

/**
 * Has no members. It only identifies which action delegateAction should run.
 */
interface BasketMarker {
    // marker interface
}
