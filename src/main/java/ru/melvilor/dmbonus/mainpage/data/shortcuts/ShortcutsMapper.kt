/*
 * Declares an empty internal class that holds no state or behaviour.
 */
package ru.melvilor.dmbonus.mainpage.data.shortcuts

internal class ShortcutsMapper
