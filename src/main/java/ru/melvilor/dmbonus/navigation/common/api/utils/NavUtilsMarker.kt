/*
 * Declares an empty marker interface with nothing to implement.
 */
package ru.melvilor.dmbonus.navigation.common.api.utils

interface NavUtilsMarker
