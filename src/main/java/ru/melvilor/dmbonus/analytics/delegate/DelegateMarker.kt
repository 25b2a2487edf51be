/*
 * Declares a class with no members, state or behavior.
 */
package ru.melvilor.dmbonus.analytics.delegate

class DelegateMarker
