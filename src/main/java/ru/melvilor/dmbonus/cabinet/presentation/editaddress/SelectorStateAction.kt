/*
 * Runs one of two actions chosen by kind, casting the target and the argument to the types that
 * action needs.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import androidx.sqlite.SQLiteConnection
import ru.melvilor.dmbonus.ui.input.InputSelectorItem

/**
 * Kind 0 binds the address selector state; any other kind writes the given rating to all complete orders.
 */
internal class SelectorStateAction(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as EditUserAddressFragment
                // A null state or a missing selector view leaves the selector unchanged.
                val state = p1 as InputSelectorItem.State?
                if (state != null) fragment.addressSelector?.bindState(state)
            }
            else -> {
                val rating = target as String
                val db = p1 as SQLiteConnection
                // For kind 1 the target is the rating text and the argument is the connection;
                // with no WHERE clause every row is set, and use closes the statement.
                db.prepare("UPDATE complete_orders SET rating = ?").use {
                    it.bindText(1, rating)
                    it.step()
                }
            }
        }
    }
}
