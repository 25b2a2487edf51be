/*
 * Defines the palette as top-level Compose Color constants in prime, alt, base, note, focus and
 * nice families, each with Dark or Light steps around a base shade. Each Long is passed to
 * Color(Long), which reads it as a packed ARGB value. Theme.kt builds its lightColors schemes from
 * the prime and alt entries.
 */
package ru.melvilor.dmbonus.uikit.theme

import androidx.compose.ui.graphics.Color

val primeDark1 = Color(4278477503)
val prime = Color(4278219750)
val primeLight1 = Color(4280781033)
val primeLight2 = Color(4283276781)
val primeLight3 = Color(4288268277)
val primeLight4 = Color(4293653757)
val altDark1 = Color(4284941031)
val alt = Color(4285942511)
val altLight1 = Color(4287588603)
val altLight2 = Color(4291806205)
val altLight3 = Color(4293386750)
val altLight4 = Color(4294111231)
val baseDark1 = Color(4278190080)
val base = Color(4286611584)
val baseLight1 = Color(4289967027)
val baseLight2 = Color(4293322470)
val baseLight3 = Color(4294111986)
val baselight5 = Color(4294967295)
val noteDark1 = Color(4292374799)
val note = Color(4294936342)
val noteLight1 = Color(4294940985)
val noteLight2 = Color(4294945628)
val noteLight3 = Color(4294954913)
val notelight4 = Color(4294964200)
val focusdark1 = Color(4291829007)
val focus = Color(4294388246)
val focuslight1 = Color(4294461752)
val focuslight2 = Color(4294535772)
val focuslight3 = Color(4294683041)
val focuslight4 = Color(4294896360)
val nice = Color(4278232899)
val niceLight3 = Color(4288407979)
