package ru.melvilor.dmbonus.ui.basketbonus

import ru.melvilor.core.featureflag.FeatureFlag2
import ru.melvilor.dmbonus.utils.FlagChecker

/**
 * Экран корзины
 * Минимальное количество бонусов, при котором бонусы будут применены
 */
object BasketBonusItemConstants {
    /**
     * Read once on first access, so later flag changes have no effect.
     */
    val NO_APPLIED_MINIMUM_BONUSES = if (FlagChecker.isEnabled(FeatureFlag2.MOCK_FEATURE)) 1.0 else 50.0
}
