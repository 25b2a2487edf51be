/*
 * Answers a feature-flag check whose flag and owner type are picked by kind.
 */
package ru.melvilor.dmbonus.domain.orders

import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.servicesjournal.presentation.chapter.ServicesJournalChapterFragment

internal class FeatureFlagLambda(private val target: Any, private val kind: Int) : () -> Boolean {
  /**
   * Kind 0 expects an OrdersUseCase target and any other kind a ServicesJournalChapterFragment; a
   * mismatch makes the cast throw.
   */
  override fun invoke(): Boolean = when (kind) {
    0 -> (target as OrdersUseCase).feature.isEnabled(FeatureFlag.PurchasesFromOfflineFeature)
    else -> (target as ServicesJournalChapterFragment).feature.isEnabled(FeatureFlag.AdsMarking)
  }
}
