/*
 * Turns a required receiving address into display text. getFormattedTitle maps the receiving store
 * type onto a store subtype and has StoreUtils build the full title. getReceivingControlTitle
 * returns the raw title, an empty-address resource string or that formatted title, depending on
 * feature flags and the build.
 */
package ru.melvilor.dmbonus.domain.usersapi.requiredaddress

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreSubType
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreUtils
import ru.melvilor.dmbonus.domain.usersapi.R
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.ReceivingStoreType
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.utils.isEsheBuild
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

fun RequiredAddressDataModel.getFormattedTitle(resManager: ResourceProvider, usePrefix: Boolean = true): String {
    val title = title
    val type = when (storeType) {
        ReceivingStoreType.CARRIAGE -> StoreSubType.CARRIAGE
        ReceivingStoreType.ZOO -> StoreSubType.ZOO
        ReceivingStoreType.MINI -> StoreSubType.MINI
        ReceivingStoreType.POS -> StoreSubType.POS
        ReceivingStoreType.ESHE -> StoreSubType.ESHE
        ReceivingStoreType.DM -> StoreSubType.DM
        // Postamats reuse the POS subtype, and the isPostomat flag passed below keeps them
        // distinguishable.
        ReceivingStoreType.POSTAMAT -> StoreSubType.POS
        // A missing store type falls back to DM.
        null -> StoreSubType.DM
    }
    return StoreUtils.getFullTitle(
        resManager = resManager,
        title = title,
        subtype = type,
        isPostomat = storeType == ReceivingStoreType.POSTAMAT,
        usePrefix = usePrefix,
    )
}

fun RequiredAddressDataModel?.getReceivingControlTitle(
    isRequiredAddressThirdStageEnabled: Boolean,
    buildConfigProvider: BuildConfigProvider,
    resManager: ResourceProvider,
    isOptionalRequiredAddressEnabled: Boolean = false
): String? {
    // The checks run in order, and the optional-address flag wins, so a null receiver then yields
    // null even when the third stage is enabled.
    return if (isOptionalRequiredAddressEnabled) {
        this?.title
    } else if (this == null && isRequiredAddressThirdStageEnabled) {
        resManager.getString(R.string.required_address_third_stage_empty_title)
    } else if (buildConfigProvider.isEsheBuild()) {
        this?.let {
            it.getFormattedTitle(resManager)
        }
    } else {
        this?.title
    }
}
