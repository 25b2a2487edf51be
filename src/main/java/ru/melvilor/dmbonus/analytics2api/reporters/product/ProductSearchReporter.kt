package ru.melvilor.dmbonus.analytics2api.reporters.product

import ru.melvilor.dmbonus.analytics2api.reporters.search.trackable.AFContentViewTrackable

/**
 * Интерфейс поисковой репортёрской
 */
interface ProductSearchReporter {

    /**
     * @param trackable трекабл-модель
     */
    fun trackSearch(trackable: AFContentViewTrackable)

}
