package ru.melvilor.dmbonus.catalog.presentation.delegates

import ru.melvilor.dmbonus.catalog.model.zoo.ZooAliasState

class ZooAnonymousPetsHandler(
    private val receiver: ZooCatalogViewModel
) : kotlin.Function3<String?, String?, String, kotlin.Unit> {
    /**
     * p2 is ignored and a null alias becomes empty. State and the preference are set before reload
     * so that reload sees them.
     */
    override fun invoke(p1: String?, p2: String?, p3: String) {
        receiver.hasNoPets = false
        receiver.wasNavigated = true
        receiver.currentCategory = ZooAliasState(alias = p1 .orEmpty(), type = p3)
        com.google.android.gms.internal.consent_sdk.a.b(receiver.preferences.sharedPreferences, "CATALOG_ZOO_21_OPEN_ANONYMOUS_PETS", true)
        receiver.parentListener?.reload()
    }
}
