/*
 * The screen's three states: idle, error and in progress.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation

enum class ScreenState {
    IDLE,
    ERROR,
    PROGRESS
}
