/*
 * Gathers 48 preview composables into static fields of one object, so any of them can be fetched
 * without knowing which file defines it. Each field holds an internal top-level lambda from its
 * own file. Each lambda only calls one preview composable from the components package, with no
 * arguments. The fields have the public type @Composable () -> Unit, so code outside the module
 * reaches the internal lambdas through them, and must invoke them inside a composition.
 */
package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.Composable

/**
 * Holds one composable lambda per preview, 48 in all. Slot numbers do not follow the wrapped
 * object's letter. For example, previewSlot02 wraps PreviewLambdaL and previewSlot10 wraps
 * PreviewLambdaB. Find a preview by the object it wraps, not by its slot number.
 */
object GeneratedPreviews {

    @JvmField
    val previewSlot01: @Composable () -> Unit = PreviewLambdaA

    @JvmField
    val previewSlot02: @Composable () -> Unit = PreviewLambdaL

    @JvmField
    val previewSlot03: @Composable () -> Unit = PreviewLambdaW

    /**
     * Slots 04 to 09 take AltH and then AltR through AltV, so the Alt lambdas are split between
     * this run and the run that starts at slot 33.
     */
    @JvmField
    val previewSlot04: @Composable () -> Unit = PreviewLambdaAltH

    /**
     * PreviewLambdaAltR is the only lambda here that calls a member of another object,
     * ButtonIconPreviews.ButtonIconPreview, instead of a top-level function.
     */
    @JvmField
    val previewSlot05: @Composable () -> Unit = PreviewLambdaAltR

    @JvmField
    val previewSlot06: @Composable () -> Unit = PreviewLambdaAltS

    @JvmField
    val previewSlot07: @Composable () -> Unit = PreviewLambdaAltT

    @JvmField
    val previewSlot08: @Composable () -> Unit = PreviewLambdaAltU

    @JvmField
    val previewSlot09: @Composable () -> Unit = PreviewLambdaAltV

    /**
     * From here to slot 32 the single-letter lambdas run from B to Z in order but skip L and W,
     * which already fill slots 02 and 03.
     */
    @JvmField
    val previewSlot10: @Composable () -> Unit = PreviewLambdaB

    @JvmField
    val previewSlot11: @Composable () -> Unit = PreviewLambdaC

    @JvmField
    val previewSlot12: @Composable () -> Unit = PreviewLambdaD

    @JvmField
    val previewSlot13: @Composable () -> Unit = PreviewLambdaE

    @JvmField
    val previewSlot14: @Composable () -> Unit = PreviewLambdaF

    @JvmField
    val previewSlot15: @Composable () -> Unit = PreviewLambdaG

    @JvmField
    val previewSlot16: @Composable () -> Unit = PreviewLambdaH

    @JvmField
    val previewSlot17: @Composable () -> Unit = PreviewLambdaI

    @JvmField
    val previewSlot18: @Composable () -> Unit = PreviewLambdaJ

    @JvmField
    val previewSlot19: @Composable () -> Unit = PreviewLambdaK

    @JvmField
    val previewSlot20: @Composable () -> Unit = PreviewLambdaM

    @JvmField
    val previewSlot21: @Composable () -> Unit = PreviewLambdaN

    @JvmField
    val previewSlot22: @Composable () -> Unit = PreviewLambdaO

    @JvmField
    val previewSlot23: @Composable () -> Unit = PreviewLambdaP

    @JvmField
    val previewSlot24: @Composable () -> Unit = PreviewLambdaQ

    @JvmField
    val previewSlot25: @Composable () -> Unit = PreviewLambdaR

    @JvmField
    val previewSlot26: @Composable () -> Unit = PreviewLambdaS

    @JvmField
    val previewSlot27: @Composable () -> Unit = PreviewLambdaT

    @JvmField
    val previewSlot28: @Composable () -> Unit = PreviewLambdaU

    @JvmField
    val previewSlot29: @Composable () -> Unit = PreviewLambdaV

    @JvmField
    val previewSlot30: @Composable () -> Unit = PreviewLambdaX

    @JvmField
    val previewSlot31: @Composable () -> Unit = PreviewLambdaY

    @JvmField
    val previewSlot32: @Composable () -> Unit = PreviewLambdaZ

    /**
     * Slots 33 to 48 run from AltA to AltQ in order but skip AltH, which already fills slot 04.
     */
    @JvmField
    val previewSlot33: @Composable () -> Unit = PreviewLambdaAltA

    @JvmField
    val previewSlot34: @Composable () -> Unit = PreviewLambdaAltB

    @JvmField
    val previewSlot35: @Composable () -> Unit = PreviewLambdaAltC

    @JvmField
    val previewSlot36: @Composable () -> Unit = PreviewLambdaAltD

    @JvmField
    val previewSlot37: @Composable () -> Unit = PreviewLambdaAltE

    @JvmField
    val previewSlot38: @Composable () -> Unit = PreviewLambdaAltF

    @JvmField
    val previewSlot39: @Composable () -> Unit = PreviewLambdaAltG

    @JvmField
    val previewSlot40: @Composable () -> Unit = PreviewLambdaAltI

    @JvmField
    val previewSlot41: @Composable () -> Unit = PreviewLambdaAltJ

    @JvmField
    val previewSlot42: @Composable () -> Unit = PreviewLambdaAltK

    @JvmField
    val previewSlot43: @Composable () -> Unit = PreviewLambdaAltL

    @JvmField
    val previewSlot44: @Composable () -> Unit = PreviewLambdaAltM

    @JvmField
    val previewSlot45: @Composable () -> Unit = PreviewLambdaAltN

    @JvmField
    val previewSlot46: @Composable () -> Unit = PreviewLambdaAltO

    @JvmField
    val previewSlot47: @Composable () -> Unit = PreviewLambdaAltP

    /**
     * The count checks out: 3 + 6 + 23 + 16 = 48 slots, and each lambda fills exactly one of them.
     */
    @JvmField
    val previewSlot48: @Composable () -> Unit = PreviewLambdaAltQ
}
