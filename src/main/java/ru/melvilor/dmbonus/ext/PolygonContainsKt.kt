package ru.melvilor.dmbonus.ext

import com.yandex.mapkit.geometry.Point

/**
 * Checks whether the point lies inside the polygon by its winding number,
 * counted from the quadrants that the polygon's edges pass through around the point.
 */
fun isPointInPolygon(sourcePoint: Point, nodes: List<Point>): Boolean {
    var windingNumber = 0

    // Sign mask [longitude < 0][latitude < 0] => quadrant number in counterclockwise order
    val directionMap = arrayOf(
        intArrayOf(0, 1),
        intArrayOf(3, 2)
    )

    // Fewer than three vertices enclose no area, so the point is never inside.
    if (nodes.size < 3) {
        return false
    }

    // Translate the vertices of the polygon so that the source point becomes the origin point
    val translations = nodes.map {
        Point(
            it.latitude - sourcePoint.latitude,
            it.longitude - sourcePoint.longitude
        )
    }

    // Start from the last vertex so that the edge closing the polygon is counted too
    var startTranslation = translations[translations.size - 1]
    var startDirection = intArrayOf(
        if (startTranslation.longitude < 0.0) 1 else 0,
        if (startTranslation.latitude < 0.0) 1 else 0
    )
    var startDirectionVary = directionMap[startDirection[0]][startDirection[1]]

    // Looping polygon vertices
    translations.forEach { nextTranslation ->
        val nextDirection = intArrayOf(
            if (nextTranslation.longitude < 0.0) 1 else 0,
            if (nextTranslation.latitude < 0.0) 1 else 0
        )
        val nextDirectionVary = directionMap[nextDirection[0]][nextDirection[1]]

        // A difference of 0 or ±1 leaves the count unchanged. Only moving between quadrants 0 and
        // 3, or jumping diagonally by ±2, changes it.
        when (nextDirectionVary - startDirectionVary) {
            // Quadrant 3 => 0: the edge crosses the positive latitude half-axis counterclockwise
            -3 -> windingNumber++
            // Diagonal jump: the sign of the cross product gives the direction around the origin
            -2 -> {
                // Equality means the edge passes through the point itself. This branch then counts
                // it, while the +2 branch does not.
                if (startTranslation.latitude * nextTranslation.longitude >= nextTranslation.latitude * startTranslation.longitude) {
                    windingNumber++
                }
            }
            2 -> {
                if (startTranslation.latitude * nextTranslation.longitude < nextTranslation.latitude * startTranslation.longitude) {
                    windingNumber--
                }
            }
            // Quadrant 0 => 3: the edge crosses the positive latitude half-axis clockwise
            3 -> windingNumber--
        }

        startTranslation = nextTranslation
        startDirectionVary = nextDirectionVary
    }

    // Any nonzero count means inside, so both clockwise and counterclockwise vertex orders work.
    return windingNumber != 0
}
