/*
 * Exposes a feature-flag lookup as a () -> Boolean, asking FeatureFlags again on every call
 * instead of caching the first answer.
 */
package ru.melvilor.dmbonus.newreviews.delegates

import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags

/**
 * Tells whether the [FeatureFlag.NotCompressPhotoInReview] flag is enabled.
 */
internal class IsNotCompressPhotoInReviewFlag(
    private val featureFlags: FeatureFlags
) : (() -> Boolean) {

    override fun invoke(): Boolean {
        return featureFlags.isEnabled(FeatureFlag.NotCompressPhotoInReview)
    }
}
