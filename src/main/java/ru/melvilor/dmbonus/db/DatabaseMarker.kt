/*
 * DatabaseMarker is an empty class with no members or state.
 */
package ru.melvilor.dmbonus.db

class DatabaseMarker
