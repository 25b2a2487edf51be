package ru.melvilor.dmbonus.catalog.model.zoo

/**
 *
 * ZooLoadState - состояние загрузки экрана
 *
 *  Idle    - первоначальное состояние
 *  Loading - находится в состоянии загрузки
 *  Success - загрузка завершена успешно
 *  Error   - находится в  состоянии ошибки
 *
 * */
sealed interface ZooLoadState {
    /**
     * None carry data; Idle lets observers tell "not started" apart from "in progress".
     */
    data object Idle: ZooLoadState
    data object Loading: ZooLoadState
    data object Success: ZooLoadState
    data object Error: ZooLoadState
}
