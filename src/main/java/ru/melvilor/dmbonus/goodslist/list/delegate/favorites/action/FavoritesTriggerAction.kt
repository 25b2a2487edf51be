/*
 * Holds the favorites trigger analytics listener, a boolean flag for TriggerCommunicationFeature
 * taken from the flag manager, and a mutable lastPosition.
 */
package ru.melvilor.dmbonus.goodslist.list.delegate.favorites.action

import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.favorites.FavoritesTrackingListener
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag

class FavoritesTriggerAction(
    feature: FeatureFlagManager,
    val triggerAnalytics: FavoritesTrackingListener,
) {

    val triggerFlag = feature.lazyBooleanFlag(FeatureFlag.TriggerCommunicationFeature)

    /**
     * Starts at -1; nothing in this class changes it.
     */
    var lastPosition = -1

}
