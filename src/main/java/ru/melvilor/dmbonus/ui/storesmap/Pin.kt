/*
 * Models map pins as a closed set of three kinds: Pos, Shop and Location. They share color, icon,
 * favorite, hint, selection and priority flags. The base class reads each subclass's overridden
 * properties to compute index, a value mixed from the fields that define the pin's look. That
 * value is cached on first read.
 */
package ru.melvilor.dmbonus.ui.storesmap

import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.zoo.R

/**
 * Properties are open so each subclass redeclares them, and base-class code such as index then
 * reads the subclass values through these overrides.
 */
sealed class Pin(
    open val color: Int,
    open val imageOnPin: Int? = null,
    open val favorite: Boolean,
    open val hint: String?,
    open val isUsePrioritySize: Boolean,
    open val isUsePriorityPinShadow: Boolean,
    open val selected: Boolean,
    open val needUsePriorityDisplaying: Boolean,
) {

    /**
     * Cache for index, null until index is first read; every mixed field is a val, so the cached
     * value holds for the instance, while a copy() starts empty.
     */
    private var _index: Int? = null

    // Lazily computed hash of the pin's look; falls back to the color
    val index: Int
        get() {
            if (_index == null) {
                // Folds one field per step with the multiplier 31. The priority flags,
                // needUsePriorityDisplaying and strokeColor are left out, so pins differing only
                // in those share an index.
                var result = color.hashCode()
                result = 31 * result + imageOnPin?.hashCode().orZeroInt()
                result = 31 * result + selected.hashCode()
                result = 31 * result + favorite.hashCode()
                // Keeps a Shop apart from a Pos or Location whose other mixed fields match.
                result = 31 * result + (this is Shop).hashCode()
                result = 31 * result + hint?.hashCode().orZeroInt()
                _index = result
            }
            return _index ?: color
        }

    /**
     * Never carries an icon, because imageOnPin is not overridden and stays null.
     * needUsePriorityDisplaying is fixed to false.
     */
    data class Pos(
        override val color: Int,
        override val favorite: Boolean,
        override val hint: String? = null,
        override val isUsePrioritySize: Boolean = false,
        override val isUsePriorityPinShadow: Boolean = false,
        override val selected: Boolean = false,
    ) : Pin(
        color = color,
        favorite = favorite,
        hint = hint,
        isUsePrioritySize = isUsePrioritySize,
        isUsePriorityPinShadow = isUsePriorityPinShadow,
        selected = selected,
        needUsePriorityDisplaying = false,
    )

    /**
     * Only kind that can set needUsePriorityDisplaying, and it shows the store drawable by
     * default.
     */
    data class Shop(
        override val color: Int,
        override val imageOnPin: Int? = R.drawable.ic_ship_melvilor_store_invert,
        override val favorite: Boolean,
        override val hint: String? = null,
        override val isUsePrioritySize: Boolean = false,
        override val isUsePriorityPinShadow: Boolean = false,
        override val selected: Boolean = false,
        override val needUsePriorityDisplaying: Boolean = false,
    ) : Pin(
        color,
        imageOnPin,
        favorite,
        hint,
        isUsePrioritySize,
        isUsePriorityPinShadow,
        selected,
        needUsePriorityDisplaying,
    )

    /**
     * imageOnPin must be passed explicitly, and strokeColor belongs only to this kind and does not
     * feed index.
     */
    data class Location(
        override val color: Int,
        override val imageOnPin: Int?,
        override val favorite: Boolean = false,
        override val hint: String? = null,
        override val isUsePrioritySize: Boolean = false,
        val strokeColor: Int? = null,
        override val isUsePriorityPinShadow: Boolean = false,
        override val selected: Boolean = false,
    ) : Pin(
        color = color,
        favorite = favorite,
        hint = hint,
        isUsePrioritySize = isUsePrioritySize,
        isUsePriorityPinShadow = isUsePriorityPinShadow,
        selected = selected,
        needUsePriorityDisplaying = false,
    )
}
