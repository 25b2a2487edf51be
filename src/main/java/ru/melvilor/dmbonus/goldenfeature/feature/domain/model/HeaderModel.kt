/*
 * Header text where every field has a default; only badgeText is nullable, so it is the one field
 * that can be absent.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.domain.model

data class HeaderModel(
    val title: String = "Golden Feature Demo",
    val subtitle: String = "\u041f\u0440\u0438\u043c\u0435\u0440 \u0440\u0430\u0431\u043e\u0442\u044b \u0441 \u0431\u043b\u043e\u043a\u0430\u043c\u0438",
    val badgeText: String? = "NEW"
)
