/*
 * Marker object whose invoke does nothing, delegating to an empty lambda.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

internal object OthersBlockHeader3 : Function0<Unit> by {}
