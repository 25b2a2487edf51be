/*
 * Opens the birthday dialog through the navigation host whenever a birthday update is reported,
 * and passes the date and the recipient type as arguments.
 */
package ru.melvilor.dmbonus.cabinet.common.nav

import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.cabinet.common.api.BirthdayCallback
import ru.melvilor.dmbonus.domain.cabinet.birthday.BirthdayRecipient
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.zoo.R

class BirthdayNavigationImpl(
    val navigatorDelegate: NavigationHost,
): BirthdayCallback {

    override fun onBirthdayUpdated(date: String?, type: BirthdayRecipient) {
        // The dialog must read the keys "DATE" and "TYPE"; a null date is still stored under its
        // key.
        val bundle = bundleOf("DATE" to date, "TYPE" to type)
        navigatorDelegate.navigate(R.id.action_global_cabinet_birthday, bundle)
    }

}
