package ru.melvilor.dmbonus.receipts.nav

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.receipts.presentation.cheque.ChequeFragment
import ru.melvilor.dmbonus.receipts.presentation.enteremail.EnterEmailBottomSheetFragment
import ru.melvilor.dmbonus.receipts.presentation.list.ReceiptsListFragment
import ru.melvilor.dmbonus.zoo.R

class ReceiptsNavEntries : NavDestinationSource {
    /**
     * Each actionDestination must match the action id that ReceiptsNavigatorImpl navigates with.
     * Only the enter-email entry is a Dialog with Dialog animation. The other two are fragments
     * and use the default animation.
     */
    override fun getDestinations(): List<DmNavDestination> = listOf(
        DmNavDestination(
            actionDestination = R.id.action_global_electronic_receipts_fragment,
            destination = R.id.global_electronic_receipts_fragment,
            type = DmNavDestination.Type.Fragment(ReceiptsListFragment::class)
        ),
        DmNavDestination(
            actionDestination = R.id.action_global_electronic_receipt_fragment,
            destination = R.id.global_electronic_receipt_fragment,
            type = DmNavDestination.Type.Fragment(ChequeFragment::class)
        ),
        DmNavDestination(
            actionDestination = R.id.action_global_enter_email_fragment,
            destination = R.id.global_enter_email_fragment,
            type = DmNavDestination.Type.Dialog(EnterEmailBottomSheetFragment::class),
            animation = DmNavDestination.Animation.Dialog
        )
    )
}
