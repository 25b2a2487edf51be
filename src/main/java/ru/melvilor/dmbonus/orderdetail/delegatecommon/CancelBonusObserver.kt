/*
 * Shows a two-line snackbar, with title and subtitle taken from the owning OrderCancelDelegate's
 * resources, whenever the observed Unit signal fires.
 */
package ru.melvilor.dmbonus.orderdetail.delegatecommon

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.zoo.R

class CancelBonusObserver(private val owner: OrderCancelDelegate) : Observer<Unit> {
    override fun onChanged(it: Unit) {
        owner.nav.showSnackbar(
            text = owner.resManager.getString(R.string.cancel_bonus_confirmed_title),
            subtitle = owner.resManager.getString(R.string.cancel_bonus_confirmed_subtitle)
        )
    }
}
