/*
 * Empty class with no members, holding neither state nor behaviour.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.data.network.mapper

class ItemMapper {}
