/*
 * Maps each basket fullness state to the lowercase string held in value.
 */
package ru.melvilor.dmbonus.analytics2api.userproperty

enum class BasketFullnessState(val value: String) {
    Full("full"),
    Half("half"),
    Added("added"),
    Empty("empty"),
    HALF_SEVERAL_ORDERS("half_several_orders"),
    FULL_SEVERAL_ORDERS("full_several_orders");

}
