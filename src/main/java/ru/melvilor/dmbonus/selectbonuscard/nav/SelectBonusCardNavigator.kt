package ru.melvilor.dmbonus.selectbonuscard.nav

import android.os.Parcelable

/**
 * Интерфейс [SelectBonusCardNavigator]
 */
interface SelectBonusCardNavigator {

    /**
     * Открыть окно выбора карты лояльности
     */
    fun openSelectBonusCard(checkedCardNumber: String?, cards: List<Parcelable>)

}
