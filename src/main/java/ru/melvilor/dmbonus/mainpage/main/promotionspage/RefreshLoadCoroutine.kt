/*
 * Adds a suspending shortcut that loads promotions in refresh mode.
 */
package ru.melvilor.dmbonus.mainpage.main.promotionspage

import ru.melvilor.dmbonus.mainpage.main.promotionspage.PromotionsViewModel.LoadMode

suspend fun PromotionsViewModel.refreshLoadCoroutine(){
    loadPromotions(LoadMode.REFRESH)
}
