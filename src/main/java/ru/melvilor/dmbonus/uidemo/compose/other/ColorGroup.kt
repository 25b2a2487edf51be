/*
 * Groups named colors under one title, each color paired with its label.
 */
package ru.melvilor.dmbonus.uidemo.compose.other

import androidx.compose.ui.graphics.Color
import kotlin.Pair

class ColorGroup(val name: String, val list: List<Pair<Color, String>>)
