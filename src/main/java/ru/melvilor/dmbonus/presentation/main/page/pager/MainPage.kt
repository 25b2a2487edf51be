package ru.melvilor.dmbonus.presentation.main.page.pager

import ru.melvilor.dmbonus.ui.R

private const val ZOOZAVR_COMPONENT = "zoo"

/**
 * Declaration order is the pager order, because MainPagerAdapter maps positions onto values().
 */
enum class MainPage(val titleRes: Int) {

    // "zoo" is the component of the current build
    DET_MIR(if ("zoo" == ZOOZAVR_COMPONENT) R.string.main_zoozavr_page_title else R.string.main_melvilor_page_title),
    PROMOS(R.string.main_promos_page_title)

}
