/*
 * Wraps a placement id string; as a plain class, two instances are equal only if they are the same
 * object.
 */
package ru.melvilor.dmbonus.retailrocket.api.banner.presentation.model

class BannerPlacement(
    val id: String
)
