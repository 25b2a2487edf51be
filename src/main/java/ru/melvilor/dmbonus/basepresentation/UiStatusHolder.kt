/*
 * Base class exposing an overridable uiStatus that defaults to LOADING.
 */
package ru.melvilor.dmbonus.basepresentation

abstract class UiStatusHolder(
    open val uiStatus: LoadState2 = LoadState2.LOADING
)
