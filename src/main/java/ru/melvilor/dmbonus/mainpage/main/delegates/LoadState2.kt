/*
 * These are the load states carried by MainPageResult; guest loads report SUCCESS.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

/**
 * Состояния загрузки
 */
enum class LoadState2 {
    NONE,
    LOADING,
    ERROR,
    SUCCESS
}
