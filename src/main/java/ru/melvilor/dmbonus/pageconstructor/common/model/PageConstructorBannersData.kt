/*
 * Holds a single ScrollKeeper.Provider as the banner blocks' data.
 */
package ru.melvilor.dmbonus.pageconstructor.common.model

import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper

data class PageConstructorBannersData(
    val scrollKeeper: ScrollKeeper.Provider
)
