/*
 * Answers, on every invoke, whether MarkAdvertisementInfoFeature is enabled in the given
 * FeatureFlagManager. Nothing is cached, so a changed flag shows on the next call.
 */
package ru.melvilor.dmbonus.advertisement.presentation.delegate;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager;

public final class MarkAdvertisementInfoFlag implements Function0<Boolean> {
  public final FeatureFlagManager flags;

  public MarkAdvertisementInfoFlag(final FeatureFlagManager flags) {
    this.flags = flags;
  }

  @Override
  public final Boolean invoke() {
    return flags.isEnabled(FeatureFlag.MarkAdvertisementInfoFeature.INSTANCE);
  }
}
