/*
 * Declares an empty class with no members or behavior.
 */
package ru.melvilor.dmbonus.basemaps.interactor

class CourierBasemapsMarkerTwo
