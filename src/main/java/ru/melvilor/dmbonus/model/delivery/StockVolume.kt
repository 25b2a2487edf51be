/*
 * Four stock levels, each carrying a lowercase string value.
 */
package ru.melvilor.dmbonus.model.delivery

enum class StockVolume(val value: String) {
    LAST("last"), LOW("low"), MEDIUM("medium"), HIGH("high")
}
