/*
 * Turns a navigation target into its next item id, which may be null.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.dialog

import ru.melvilor.dmbonus.user.feedback.presentation.model.NavigationTarget

val ItemIdMapper: (NavigationTarget) -> String? = NavigationTarget::nextItemId
