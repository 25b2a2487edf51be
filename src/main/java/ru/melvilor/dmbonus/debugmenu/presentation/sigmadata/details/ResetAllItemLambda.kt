/*
 * Composable body with an a2 receiver that sets up one ComposeUiNode and puts a three-bar vector
 * and the reset_all text in it. It builds a measure policy from 16dp spacing and vertical
 * centering, then opens the node with composer.j(). Next it writes the policy, the resolved
 * locals, the key hash and the modifier into the node. It then passes the icon to w3.b and the
 * text to s9.b, and finishes with composer.g(). The vector is built only while its static holder
 * field is null and is reused afterwards.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details

import androidx.compose.foundation.layout.a2
import androidx.compose.foundation.layout.c
import androidx.compose.foundation.layout.c2
import androidx.compose.foundation.layout.f2
import androidx.compose.foundation.layout.x1
import androidx.compose.material.s9
import androidx.compose.material.w3
import androidx.compose.runtime.b5
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.unit.Dp
import ru.melvilor.dmbonus.zoo.R
import androidx.compose.runtime.Composer

/**
 * INSTANCE is the single instance that resetAllItemLambda in SigmaDetailsComposables wraps.
 */
class ResetAllItemLambda : (a2, Composer, Int) -> Unit {
    companion object {
        @JvmField
        val INSTANCE = ResetAllItemLambda()
    }
    override fun invoke(rowScope: a2, composer: Composer, changed: Int) {
        // Uses the 0x11 mask compared to 16, like the other a2-receiver lambda. On a match only
        // composer.k() runs and no node setup happens.
        if ((changed and 0x11) == 16 && composer.b()) {
            composer.k()
            return
        }

        // Row with 16dp spacing, vertically centered children
        val spacing = c.g(Dp(16.0f))
        val measurePolicy = x1.a(spacing, Alignment.CenterVertically, composer, 54)
        // The key hash, the locals and the materialized modifier are captured before composer.j()
        // and written into the node further down.
        val compositeKeyHash = composer.K()
        val localMap = composer.e()
        val modifier = composer.materializeModifier(Modifier)
        val constructor = ComposeUiNode.Constructor
        // A null composer.w() ends the call: androidx.compose.runtime.i.a() runs and then a
        // NullPointerException is thrown, so nothing after this check runs.
        if (composer.w() == null) {
            androidx.compose.runtime.i.a()
            throw NullPointerException()
        }
        composer.j()
        // When composer.u() is true, ComposeUiNode.Constructor is handed to composer.J. Otherwise
        // composer.f() is called and the constructor is not used.
        if (composer.u()) {
            composer.J(constructor)
        } else {
            composer.f()
        }
        // The measure policy and then the resolved composition locals are written through b5.b,
        // each with its matching ComposeUiNode setter.
        b5.b(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
        b5.b(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key-hash setter runs only when composer.u() is true or composer.F() differs from the
        // hash captured earlier. When u() is false and F() already equals it, the write is
        // skipped.
        if (composer.u() || composer.F() != compositeKeyHash) {
            f2.a(setCompositeKeyHash, compositeKeyHash, composer, compositeKeyHash)
        }
        b5.b(composer, modifier, ComposeUiNode.SetModifier)

        // The "Filled.ClearAll" vector is built once and cached in the icon holder field
        var icon: ImageVector? = androidx.compose.material.icons.filled.c.a
        if (icon == null) {
            val builder = ImageVector.Builder(
                "Filled.ClearAll",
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
            // Draws three bars, each 14 units wide and 2 units tall: x 5 to 19 at y 11 to 13, x 3
            // to 17 at y 15 to 17, and x 7 to 21 at y 7 to 9. Each bar sits 2 units further right
            // than the one below it.
            pathBuilder.moveTo(5.0f, 13.0f)
            pathBuilder.horizontalLineToRelative(14.0f)
            pathBuilder.verticalLineToRelative(-2.0f)
            pathBuilder.lineTo(5.0f, 11.0f)
            pathBuilder.verticalLineToRelative(2.0f)
            pathBuilder.close()
            pathBuilder.moveTo(3.0f, 17.0f)
            pathBuilder.horizontalLineToRelative(14.0f)
            pathBuilder.verticalLineToRelative(-2.0f)
            pathBuilder.lineTo(3.0f, 15.0f)
            pathBuilder.verticalLineToRelative(2.0f)
            pathBuilder.close()
            pathBuilder.moveTo(7.0f, 7.0f)
            pathBuilder.verticalLineToRelative(2.0f)
            pathBuilder.horizontalLineToRelative(14.0f)
            pathBuilder.lineTo(21.0f, 7.0f)
            pathBuilder.lineTo(7.0f, 7.0f)
            pathBuilder.close()
            // The fill is black and the stroke is null. The holder field is written right after
            // this, so later runs skip this branch.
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
            androidx.compose.material.icons.filled.c.a = icon
        }
        // The icon call comes first and the text call second, both after the node setup above.
        w3.b(
            icon,
            "Add button",
            c2.k(Modifier, Dp(24.0f)),
            ColorResources_androidKt.colorResource(R.color.primary, composer, 0),
            composer,
            432,
            0
        )
        // The reset_all string resource is resolved on each run and passed with a null second
        // argument.
        s9.b(
            StringResources_androidKt.stringResource(R.string.reset_all, composer, 0),
            null,
            0L,
            0L,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            0,
            0,
            131070
        )
        // Called once at the end, after the icon and text, matching the single composer.j() made
        // before the node setup.
        composer.g()
    }
}
