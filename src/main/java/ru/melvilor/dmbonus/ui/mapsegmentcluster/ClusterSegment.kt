/*
 * Holds one cluster arc's reusable path, its stroke paint, start angle and sweep in degrees.
 */
package ru.melvilor.dmbonus.ui.mapsegmentcluster

import android.graphics.Paint
import android.graphics.Path

data class ClusterSegment(
    val path: Path,
    val paint: Paint,
    val startAngle: Float,
    val endAngle: Float
)
