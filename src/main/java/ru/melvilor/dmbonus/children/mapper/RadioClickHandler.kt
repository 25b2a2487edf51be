/*
 * Type 0 selects the male gender on a GenderSelectHandler target. Other types delegate the click
 * to PromoCodeItemView.handleViewClick.
 */
package ru.melvilor.dmbonus.children.mapper

import android.view.View
import ru.melvilor.dmbonus.children.edit.GenderSelectHandler
import ru.melvilor.dmbonus.domain.usersapi.children.model.Gender
import ru.melvilor.dmbonus.uikit.promocode.PromoCodeItemView

class RadioClickHandler(
    val target: Any,
    val type: Int,
) : (Any?) -> Any? {

    override fun invoke(it: Any?): Any? {
        return when (type) {
            0 -> {
                (target as GenderSelectHandler).invoke(Gender.MALE)
                Unit
            }
            else -> {
                // The argument must be the clicked View, and the helper's result is passed back to
                // the caller.
                PromoCodeItemView.handleViewClick(target as PromoCodeItemView, it as View)
            }
        }
    }
}
