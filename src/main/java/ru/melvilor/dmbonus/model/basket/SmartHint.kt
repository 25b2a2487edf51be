package ru.melvilor.dmbonus.model.basket

/**
 * Подсказка о другой точке продаж.
 *
 * @property posName Имя пункта продаж.
 * @property displayName Отображаемое название пункта продаж.
 * @property betterBy Критерий, по которому другая точка продаж выгоднее.
 * @property distance Расстояние до пункта продаж.
 */
data class SmartHint(val posName : String?,
                     val displayName : String?,
                     val betterBy : SmartHintCriteria?,
                     val distance : Float?)
