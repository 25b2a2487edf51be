/*
 * Marker object; invoking it runs an empty lambda and has no effect.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

internal object InstoreBlockHeader : Function0<Unit> by {}
