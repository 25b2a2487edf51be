/*
 * Registers the two scanner destinations, pairing each global action id that BarcodeNavigator
 * fires with a destination id and a fragment class. Both fragments have the simple name
 * BarcodeScannerFragment, so the holder one is written with its full package.
 */
package ru.melvilor.dmbonus.scanner.nav

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.scanner.presentation.BarcodeScannerFragment
import ru.melvilor.dmbonus.zoo.R

class ScannerNavigationRoutes : NavDestinationSource{

    override fun getDestinations(): List<DmNavDestination> {
        // Only the holder screen sets Animation.Empty; the barcode screen keeps the default
        // animation.
        return listOf(
            DmNavDestination(
                actionId = R.id.action_global_barcode,
                destinationId = R.id.global_barcode,
                type = DmNavDestination.Type.FragmentType(BarcodeScannerFragment::class)
            ),
            DmNavDestination(
                actionId = R.id.action_global_barcode_holder,
                destinationId = R.id.global_barcode_holder,
                type = DmNavDestination.Type.FragmentType(ru.melvilor.dmbonus.scanner.presentation.holder.BarcodeScannerFragment::class),
                animation = DmNavDestination.Animation.Empty
            ),
        )
    }
}
