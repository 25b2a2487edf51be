/*
 * Declares no members; implementing it only tags a type as a screen.
 */
package ru.melvilor.dmbonus.basepresentation

interface ScreenMarker
