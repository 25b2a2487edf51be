package ru.melvilor.dmbonus.servicesjournal.presentation.article.list

import ru.melvilor.dmbonus.featureflags.FeatureFlag

/**
 * Обрабатывает доступность рекламной плашки на основе фича флагов.
 */
internal class AdsMarkingFlagProvider(private val fragment: ArticleListFragment) : Function0<Boolean> {
    /**
     * Queries the flag on every call; nothing is cached here.
     */
    override fun invoke(): Boolean = fragment.feature.isEnabled(FeatureFlag.AdsMarking)
}
