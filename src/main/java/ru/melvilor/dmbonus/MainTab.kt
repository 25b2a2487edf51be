package ru.melvilor.dmbonus

/**
 * The bottom navigation tabs that MainViewModel keeps as the current one; MAIN is the first screen.
 */
enum class MainTab {
    MAIN,
    CATALOG,
    BASKET,
    PROFILE
}
