/*
 * Adds a suspending shortcut that loads promotions in start mode.
 */
package ru.melvilor.dmbonus.mainpage.main.promotionspage

import ru.melvilor.dmbonus.mainpage.main.promotionspage.PromotionsViewModel.LoadMode

suspend fun PromotionsViewModel.startLoadingCoroutine(){
    loadPromotions(LoadMode.START)
}
