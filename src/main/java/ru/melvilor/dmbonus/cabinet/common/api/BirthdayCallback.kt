/*
 * Receives an updated birthday date, which may be null, and its recipient.
 */
package ru.melvilor.dmbonus.cabinet.common.api

import ru.melvilor.dmbonus.domain.cabinet.birthday.BirthdayRecipient

interface BirthdayCallback {

    fun onBirthdayUpdated(date: String?, recipient: BirthdayRecipient)
}
