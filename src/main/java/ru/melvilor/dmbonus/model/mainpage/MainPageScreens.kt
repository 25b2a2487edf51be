/*
 * Lists two main page screens, each tied to a fixed string value.
 */
package ru.melvilor.dmbonus.model.mainpage

enum class MainPageScreens(val value: String) {

    MAIN_PAGE("main_page"),
    PROMOTIONS("promotions");
}
