/*
 * Publishes one SessionDataHolder typed to Region, built from a fixed key and the injected
 * SessionDataManager; callers reach the basket region through regionStore.
 */
package ru.melvilor.dmbonus.checkout.data

import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataHolder
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataKey
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataManager

class BasketRegionRepository(
    sessionDataManager: SessionDataManager
) {
    val regionStore = SessionDataHolder(
        SessionDataKey("BasketRegionRepositoryDataKey", "BasketRegionRepositoryDataKey"),
        sessionDataManager,
        Region::class.java
    )
}
