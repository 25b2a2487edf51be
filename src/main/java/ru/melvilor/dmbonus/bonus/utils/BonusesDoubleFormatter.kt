/*
 * Adapts FormatUtils.formatBonuses into a (Double) -> String function, always passing false.
 */
package ru.melvilor.dmbonus.bonus.utils

import ru.melvilor.dmbonus.utils.FormatUtils

internal class BonusesDoubleFormatter : (Double) -> String {

    override fun invoke(bonus: Double): String {
        return FormatUtils.formatBonuses(bonus, false)
    }
}
