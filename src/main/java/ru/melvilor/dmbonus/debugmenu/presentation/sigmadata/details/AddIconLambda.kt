/*
 * Builds a 24dp plus-shaped vector on first use and stores it in a static holder field, which
 * later invocations read instead of rebuilding. It then passes that vector to w3.b, together with
 * the description "Add button", a Modifier put through c2.k with 24dp, and the resolved primary
 * color resource. When the low two bits of changed equal 2 and composer.b() returns true, only
 * composer.k() runs and the method returns before any of this.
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

/**
 * Implements the (Composer, Int) function type directly; INSTANCE is the single instance that
 * addIconLambda in SigmaDetailsComposables wraps.
 */
class AddIconLambda : (Composer, Int) -> Unit {
    companion object {
        @JvmField
        val INSTANCE = AddIconLambda()
    }
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.b()) {
            composer.k()
            return
        }
        // The "Filled.Add" vector is built once and cached in the icon holder field
        var icon: ImageVector? = androidx.compose.material.icons.filled.a.a
        if (icon == null) {
            // The viewport is 24 by 24 units at a 24dp default size, so one path unit maps to 1dp.
            val builder = ImageVector.Builder(
                "Filled.Add",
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
            // Traces the outline from (19,13) left to (13,13), down to (13,19), left to (11,19),
            // up to (11,13), left to (5,13), up to (5,11), right to (11,11), up to (11,5), right
            // to (13,5), down to (13,11), right to (19,11) and down back to (19,13). This gives
            // two crossing bars, each 2 units wide, spanning 5 to 19.
            pathBuilder.moveTo(19.0f, 13.0f)
            pathBuilder.horizontalLineToRelative(-6.0f)
            pathBuilder.verticalLineToRelative(6.0f)
            pathBuilder.horizontalLineToRelative(-2.0f)
            pathBuilder.verticalLineToRelative(-6.0f)
            pathBuilder.horizontalLineTo(5.0f)
            pathBuilder.verticalLineToRelative(-2.0f)
            pathBuilder.horizontalLineToRelative(6.0f)
            pathBuilder.verticalLineTo(5.0f)
            pathBuilder.horizontalLineToRelative(2.0f)
            pathBuilder.verticalLineToRelative(6.0f)
            pathBuilder.horizontalLineToRelative(6.0f)
            pathBuilder.verticalLineToRelative(2.0f)
            pathBuilder.close()
            // Sets a solid black fill with a null stroke and alphas of 1; the color handed to w3.b
            // below is resolved separately.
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
            androidx.compose.material.icons.filled.a.a = icon
        }
        w3.b(
            icon,
            "Add button",
            c2.k(Modifier, Dp(24.0f)),
            ColorResources_androidKt.colorResource(R.color.primary, composer, 0),
            composer,
            432,
            0
        )
    }
}
