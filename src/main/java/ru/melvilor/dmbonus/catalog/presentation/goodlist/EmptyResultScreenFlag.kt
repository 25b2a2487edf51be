package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager

/** Whether an empty goods list shows the empty-result screen with its fast filters. */
fun FeatureFlagManager.pollEmptyResultScreen(): Boolean = isEnabled(FeatureFlag.PollEmptyResultScreen)
