package ru.melvilor.dmbonus.catalog.domain.loaders

import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager

/** Reads whether the goods list asks for delivery-speed filters (and sends the address with them). */
fun deliverySpeedExperimentEnabledLoader(feature: FeatureFlagManager): () -> Boolean =
    { feature.isEnabled(FeatureFlag.DeliverySpeedExperiment) }

/** Reads whether the goods list's prices are requested with the user's id. */
fun priceWithUserIdExperimentEnabledLoader(feature: FeatureFlagManager): () -> Boolean =
    { feature.isEnabled(FeatureFlag.PriceWithUserIdExperiment) }
