/*
 * Passes a radio choice on to the user updater only when the chosen variant's data differs from
 * the selection captured at construction.
 */
package ru.melvilor.dmbonus.personaldataandsettings.mapper

import ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata.AuthorizedUserUpdater
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem

class RadioItemChangeHandler(private val selectedValue: String?, private val presenter: AuthorizedUserUpdater) : Function1<RadioItem.State, Unit> {
    override fun invoke(variant: RadioItem.State) {
        if (variant.data != selectedValue) {
            // The variant's data is cast to String and used as the gender code.
            val genderCode = variant.data as String
            presenter.invoke(genderCode)
        }
    }
}
