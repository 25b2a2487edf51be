/*
 * Puts each receipts navigation call into a Bundle and hands it to NavigationHost. It uses the
 * action ids that ReceiptsNavEntries registers.
 */
package ru.melvilor.dmbonus.receipts.nav

import android.os.Bundle
import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.receipts.core.nav.ReceiptsNavigator
import ru.melvilor.dmbonus.zoo.R

internal class ReceiptsNavigatorImpl(private val navigatorDelegate: NavigationHost) : ReceiptsNavigator {

    /**
     * bundleOf always stores ARG_ORDER_ID, so a null orderId is put into the Bundle as a null
     * value.
     */
    override fun openReceiptsList(orderId: String?) = navigatorDelegate.navigate(
        R.id.action_global_electronic_receipts_fragment,
        bundleOf("ARG_ORDER_ID" to orderId)
    )

    /**
     * A null id leaves FOR_ID_STATE_KEY out of the Bundle entirely.
     */
    override fun openEnterEmail(id: String?) = navigatorDelegate.navigate(
        R.id.action_global_enter_email_fragment,
        Bundle().apply { id?.let { putString("FOR_ID_STATE_KEY", it) } }
    )

    override fun openReceipt(chequeId: String) = navigatorDelegate.navigate(
        R.id.action_global_electronic_receipt_fragment,
        Bundle().apply { putString("ARG_CHEQUE_ID", chequeId) }
    )
}
