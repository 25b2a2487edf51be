/*
 * Declares an empty class with no members or behaviour.
 */
package ru.melvilor.dmbonus.mainpage.network.shortcuts

class ShortcutsEndpoints
