/*
 * Closed set of two singleton failure cases, validation or unknown.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.featureflagsedit.errors

sealed interface EditError {
    object ValidationError : EditError
    object UnknownError : EditError
}
