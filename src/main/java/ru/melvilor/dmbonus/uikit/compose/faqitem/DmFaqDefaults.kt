/*
 * Holds the FAQ component's name, version string, 24dp icon size and its collapsed or expanded
 * kinds.
 */
package ru.melvilor.dmbonus.uikit.compose.faqitem

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * # Faq
 *
 * Раскрывающийся список ответов
 */
object DmFaqDefaults {

    const val COMPONENT_NAME: String = "DmFaq"
    const val VERSION: String = "1.3"

    val IconSize: Dp = 24.dp

    enum class Kind {
        COLLAPSED,
        EXPANDED,
    }

}
