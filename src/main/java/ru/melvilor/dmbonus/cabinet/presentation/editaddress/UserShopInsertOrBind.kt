/*
 * Runs one of two unrelated actions chosen by kind, with target and payload cast to whatever types
 * that branch expects.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import android.view.View
import androidx.sqlite.SQLiteConnection
import ru.melvilor.dmbonus.db.dao.UserShopDao2
import ru.melvilor.dmbonus.db.entity.user.UserShopEntity
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem

/**
 * Kind 0 binds the main address switch on the fragment; any other kind passes the entity to the dao adapter.
 */
class UserShopInsertOrBind(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : kotlin.jvm.functions.Function1<Any?, kotlin.Unit>
{

    override fun invoke(p1: Any?): kotlin.Unit {
        when (kind) {
            // The UI branch takes the fragment as target, the view model as payload and a switch
            // state as the argument.
            0 -> {
                val fragment = target as EditUserAddressFragment
                val viewModel = payload as EditAddressViewModel
                val state = p1 as SwitchItem.State?
                fragment.mainAddressSwitch?.visibility =
                    if (state != null && viewModel.editStepState.value == EditAddressViewModel.EditStep.IDLE) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                // A null state leaves the switch's previous binding as it was.
                if (state != null) {
                    fragment.mainAddressSwitch?.bindState(state)
                }
            }
            else -> {
                // This branch takes the dao as target, a UserShopEntity as payload and a
                // SQLiteConnection as the argument, and passes the last two to the dao's
                // deletionAdapter member c.
                val dao = target as UserShopDao2
                val instance = payload as UserShopEntity
                dao.deletionAdapter.c(p1 as SQLiteConnection, instance)
            }
        }
    }

}
