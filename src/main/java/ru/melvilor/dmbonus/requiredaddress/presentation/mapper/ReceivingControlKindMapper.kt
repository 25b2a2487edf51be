/*
 * Picks the visual kind of a receiving-control item from a store type and a required address type.
 * A listed store type alone decides the result, and the address type is looked at only when no
 * store case matches.
 */
package ru.melvilor.dmbonus.requiredaddress.presentation.mapper

import ru.melvilor.dmbonus.domain.usersapi.favorites.model.ReceivingStoreType
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressType
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2

class ReceivingControlKindMapper() {

    /**
     * The Int argument is discarded, so this builds the same stateless mapper as the no-argument
     * constructor.
     */
    constructor(@Suppress("UNUSED_PARAMETER") i: Int) : this()

    fun toControlKind(storeType: ReceivingStoreType?, addressType: RequiredAddressType?): ReceivingControlItemV2.Kind {
        // A null storeType, or any value not listed below, falls to the else branch: (null,
        // COURIER) gives DELIVERY and (null, null) gives UNDEFINED.
        return when (storeType) {
            ReceivingStoreType.DM -> ReceivingControlItemV2.Kind.MELVILOR
            ReceivingStoreType.ZOO -> ReceivingControlItemV2.Kind.ZOOZAVR
            ReceivingStoreType.MINI -> ReceivingControlItemV2.Kind.MELVILOR_MINI
            // CARRIAGE shares the MELVILOR kind with DM.
            ReceivingStoreType.CARRIAGE -> ReceivingControlItemV2.Kind.MELVILOR
            ReceivingStoreType.POS -> ReceivingControlItemV2.Kind.PVZ
            ReceivingStoreType.ESHE -> ReceivingControlItemV2.Kind.ESHE
            ReceivingStoreType.POSTAMAT -> ReceivingControlItemV2.Kind.POSTAMAT
            else -> {
                // Without a store type only courier delivery can be told apart
                if (addressType == RequiredAddressType.COURIER) ReceivingControlItemV2.Kind.DELIVERY else ReceivingControlItemV2.Kind.UNDEFINED
            }
        }
    }
}
