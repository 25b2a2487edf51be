package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.ui.empty.EmptyItem

/**
 * Items that keep a main page block's place while it has nothing to show.
 */
object EmptyBlockItem {

    /** The scoring block with no order to ask about: a row of no height. */
    val SurveyOrderEmptyItem = EmptyItem.State(id = "survey_order_empty", heightDp = 0)
}
