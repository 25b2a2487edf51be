/*
 * Marker object; invoking it runs an empty lambda and has no effect.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

internal object OthersBlockHeader2 : Function0<Unit> by {}
