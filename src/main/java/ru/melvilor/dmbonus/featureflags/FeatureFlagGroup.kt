/*
 * Enumerates the categories that feature flags are sorted into, and each constant carries a
 * human-readable block title, written in Russian, as blockName.
 */
package ru.melvilor.dmbonus.featureflags

enum class FeatureFlagGroup(val blockName: String) {
    TECH("Tech флаги"),
    GENERAL("Общие флаги"),
    CATALOG("Каталог"),
    CART_AND_CHECKOUT("Корзина и чекаут"),
    MAIN_PAGE("Главная страница"),
    SEARCH("Страница поиска"),
    PRODUCT_PAGE("Карточка товара"),
    PROFILE("Личный кабинет"),
    MAP("Карта"),
    ZOO("Зоозавр"),
    OTHER("Другие флаги")
}
