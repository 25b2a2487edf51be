/*
 * Builds a 24dp X-shaped vector on first use and stores it in a static field shared by later
 * invocations. It passes that vector to w3.b, with the description "Close button", a 24dp Modifier
 * through c2.k and the resolved primary color. If the low two bits of changed equal 2 and
 * composer.b() is true, the method calls composer.k() and returns, so it does none of the building
 * or passing.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details

import androidx.compose.foundation.layout.c2
import androidx.compose.material.w3
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.unit.Dp
import ru.melvilor.dmbonus.zoo.R
import androidx.compose.runtime.Composer

class CloseIconLambda : (Composer, Int) -> Unit {
    companion object {
        @JvmField
        val INSTANCE = CloseIconLambda()
    }
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.b()) {
            composer.k()
            return
        }
        // The "Filled.Close" vector is built once and cached in the icon holder field
        var icon: ImageVector? = androidx.compose.material.icons.filled.d.a
        if (icon == null) {
            // The 24 by 24 viewport at a 24dp size makes path units map one-to-one to dp.
            val builder = ImageVector.Builder(
                "Filled.Close",
                Dp(24.0f),
                Dp(24.0f),
                24.0f,
                24.0f,
                autoMirror = false
            )
            val fillType = DefaultFillType
            val fill = SolidColor(Color.Black)
            val strokeCap = StrokeCap.Butt
            val strokeJoin = StrokeJoin.Bevel
            val pathBuilder = PathBuilder()
            // Outlines the X through twelve corners. Each arm end sits 1.41 units from a viewport
            // corner, for example (19,6.41) and (17.59,5). The inner corners (12,10.59),
            // (10.59,12), (12,13.41) and (13.41,12) ring the center (12,12). Each diagonal bar is
            // therefore about 2 units thick, since 1.41 times the square root of 2 is about 2.
            pathBuilder.moveTo(19.0f, 6.41f)
            pathBuilder.lineTo(17.59f, 5.0f)
            pathBuilder.lineTo(12.0f, 10.59f)
            pathBuilder.lineTo(6.41f, 5.0f)
            pathBuilder.lineTo(5.0f, 6.41f)
            pathBuilder.lineTo(10.59f, 12.0f)
            pathBuilder.lineTo(5.0f, 17.59f)
            pathBuilder.lineTo(6.41f, 19.0f)
            pathBuilder.lineTo(12.0f, 13.41f)
            pathBuilder.lineTo(17.59f, 19.0f)
            pathBuilder.lineTo(19.0f, 17.59f)
            pathBuilder.lineTo(13.41f, 12.0f)
            pathBuilder.close()
            // Only a black fill is set: the stroke is null and every alpha is 1.
            icon = builder.addPath(
                pathBuilder.nodes,
                fillType,
                "",
                fill,
                1.0f,
                null,
                1.0f,
                1.0f,
                strokeCap,
                strokeJoin,
                1.0f
            ).build()
            androidx.compose.material.icons.filled.d.a = icon
        }
        w3.b(
            icon,
            "Close button",
            c2.k(Modifier, Dp(24.0f)),
            ColorResources_androidKt.colorResource(R.color.primary, composer, 0),
            composer,
            432,
            0
        )
    }
}
