/*
 * Two values, AFTER and BEFORE, used as PetBirthdayModel.birthdayType.
 */
package ru.melvilor.dmbonus.petbirthday.api.nav.model

enum class BirthdayPeriod {
    AFTER,
    BEFORE
}
