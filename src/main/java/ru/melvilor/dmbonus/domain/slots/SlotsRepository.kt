package ru.melvilor.dmbonus.domain.slots

import ru.melvilor.dmbonus.model.slots.SlotsFilter

interface SlotsRepository {
    /**
     * shopCodes is a single String, and the untyped result may be null.
     */
    suspend fun search(
        shopCodes: String,
        isOnline: Boolean,
        isPartner: Boolean,
        filter: SlotsFilter?,
        slotsUrl: String?
    ): Any?
}
