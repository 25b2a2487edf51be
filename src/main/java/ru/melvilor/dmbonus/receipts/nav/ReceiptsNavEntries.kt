package ru.melvilor.dmbonus.receipts.nav

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.receipts.presentation.cheque.ChequeFragment
import ru.melvilor.dmbonus.receipts.presentation.enteremail.EnterEmailBottomSheetFragment
import ru.melvilor.dmbonus.receipts.presentation.list.ReceiptsListFragment
import ru.melvilor.dmbonus.zoo.R

class ReceiptsNavEntries : NavDestinationSource {
    /**
     * Each actionId must match the action id that ReceiptsNavigatorImpl navigates with.
     * Only the enter-email entry is a Dialog, shown without animation. The other two are fragments
     * and use the default animation.
     */
    override fun getDestinations(): List<DmNavDestination> = listOf(
        DmNavDestination(
            actionId = R.id.action_global_electronic_receipts_fragment,
            destinationId = R.id.global_electronic_receipts_fragment,
            type = DmNavDestination.Type.FragmentType(ReceiptsListFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_electronic_receipt_fragment,
            destinationId = R.id.global_electronic_receipt_fragment,
            type = DmNavDestination.Type.FragmentType(ChequeFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_enter_email_fragment,
            destinationId = R.id.global_enter_email_fragment,
            type = DmNavDestination.Type.DialogType(EnterEmailBottomSheetFragment::class),
            animation = DmNavDestination.Animation.None
        )
    )
}
