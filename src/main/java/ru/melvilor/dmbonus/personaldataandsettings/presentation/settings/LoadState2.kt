/*
 * Three load states: idle, error and progress, in that declaration order.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings

enum class LoadState2 {

    IDLE,
    ERROR,
    PROGRESS;
}
