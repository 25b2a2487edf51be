/*
 * Declares a mapper class that has no members, so it converts nothing on its own.
 */
package ru.melvilor.dmbonus.retailrocket.banner.data.network.retailrocket.mapper

class RetailRocketBannerMapper
