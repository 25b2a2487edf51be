/*
 * Holds an integer offset paired with an Edge value.
 */
package ru.melvilor.dmbonus.utils.visibilityListener.utils

class DirectedPosition(val offset: Int, val direction: Edge)
