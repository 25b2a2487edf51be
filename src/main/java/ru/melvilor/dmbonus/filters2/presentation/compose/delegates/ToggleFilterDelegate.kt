/*
 * An empty class; FilterDelegates takes an instance as a constructor argument.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.delegates

class ToggleFilterDelegate
