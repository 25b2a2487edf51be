/*
 * Marker object whose invoke does nothing, delegating to an empty lambda.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

internal object OthersBlockHeader5 : Function0<Unit> by {}
