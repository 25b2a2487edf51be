/*
 * Wraps a placement key; without equals, instances compare by reference.
 */
package ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model

class PlacementId(val id: String)
