/*
 * Singleton key marking the last-name field in validation-error sets.
 */
package ru.melvilor.dmbonus.reviews.presentation.mapper

object LastNameFieldKey
