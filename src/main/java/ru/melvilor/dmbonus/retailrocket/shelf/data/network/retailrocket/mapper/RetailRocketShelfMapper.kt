/*
 * Declares the internal class RetailRocketShelfMapper, which has no members.
 */
package ru.melvilor.dmbonus.retailrocket.shelf.data.network.retailrocket.mapper

internal class RetailRocketShelfMapper
