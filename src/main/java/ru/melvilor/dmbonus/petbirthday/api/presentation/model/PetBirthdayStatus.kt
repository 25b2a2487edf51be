/*
 * Three presentation states for the pet birthday feature: NONE, START and CANCEL.
 */
package ru.melvilor.dmbonus.petbirthday.api.presentation.model

enum class PetBirthdayStatus {
    NONE,
    START,
    CANCEL,
}
