/*
 * Predicate that accepts only NextQuestionId navigation targets; null and every other kind give
 * false.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.dialog

import ru.melvilor.dmbonus.user.feedback.presentation.model.NavigationTarget

val IsItemTypeFilter: (NavigationTarget?) -> Boolean = { it is NavigationTarget.NextQuestionId }
