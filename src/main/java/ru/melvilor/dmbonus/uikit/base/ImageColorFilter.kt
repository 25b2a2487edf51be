/*
 * Marker interface with no members, shared by image color filter descriptions.
 */
package ru.melvilor.dmbonus.uikit.base

interface ImageColorFilter
