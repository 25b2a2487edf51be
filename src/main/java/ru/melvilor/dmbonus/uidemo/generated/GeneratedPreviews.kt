package ru.melvilor.dmbonus.uidemo.generated

import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds one composable lambda per preview, 48 in all. Slot numbers do not follow the wrapped
 * object's letter. For example, previewSlot02 wraps PreviewLambdaL and previewSlot10 wraps
 * PreviewLambdaB. Find a preview by the object it wraps, not by its slot number. As a Kotlin
 * object, all 48 instances are built together the first time any field is read.
 */
object GeneratedPreviews {

    @JvmField
    val previewSlot01 = composableLambdaInstance(-668296095, false, PreviewLambdaA)

    /**
     * false turns off tracking for the instance. Every wrapped block is a stateless object that
     * never changes, so there is nothing to track.
     */
    @JvmField
    val previewSlot02 = composableLambdaInstance(453983104, false, PreviewLambdaL)

    @JvmField
    val previewSlot03 = composableLambdaInstance(1576262303, false, PreviewLambdaW)

    @JvmField
    val previewSlot04 = composableLambdaInstance(-1596425794, false, PreviewLambdaAltH)

    @JvmField
    val previewSlot05 = composableLambdaInstance(-474146595, false, PreviewLambdaAltR)

    @JvmField
    val previewSlot06 = composableLambdaInstance(648132604, false, PreviewLambdaAltS)

    @JvmField
    val previewSlot07 = composableLambdaInstance(1770411803, false, PreviewLambdaAltT)

    @JvmField
    val previewSlot08 = composableLambdaInstance(-1402276294, false, PreviewLambdaAltU)

    @JvmField
    val previewSlot09 = composableLambdaInstance(-279997095, false, PreviewLambdaAltV)

    @JvmField
    val previewSlot10 = composableLambdaInstance(842282104, false, PreviewLambdaB)

    @JvmField
    val previewSlot11 = composableLambdaInstance(-1336373214, false, PreviewLambdaC)

    @JvmField
    val previewSlot12 = composableLambdaInstance(-214094015, false, PreviewLambdaD)

    @JvmField
    val previewSlot13 = composableLambdaInstance(908185184, false, PreviewLambdaE)

    @JvmField
    val previewSlot14 = composableLambdaInstance(2030464383, false, PreviewLambdaF)

    @JvmField
    val previewSlot15 = composableLambdaInstance(-1142223714, false, PreviewLambdaG)

    @JvmField
    val previewSlot16 = composableLambdaInstance(-19944515, false, PreviewLambdaH)

    @JvmField
    val previewSlot17 = composableLambdaInstance(1102334684, false, PreviewLambdaI)

    @JvmField
    val previewSlot18 = composableLambdaInstance(-2070353413, false, PreviewLambdaJ)

    @JvmField
    val previewSlot19 = composableLambdaInstance(-948074214, false, PreviewLambdaK)

    @JvmField
    val previewSlot20 = composableLambdaInstance(174204985, false, PreviewLambdaM)

    @JvmField
    val previewSlot21 = composableLambdaInstance(-905456413, false, PreviewLambdaN)

    @JvmField
    val previewSlot22 = composableLambdaInstance(216822786, false, PreviewLambdaO)

    @JvmField
    val previewSlot23 = composableLambdaInstance(1339101985, false, PreviewLambdaP)

    @JvmField
    val previewSlot24 = composableLambdaInstance(-1833586112, false, PreviewLambdaQ)

    @JvmField
    val previewSlot25 = composableLambdaInstance(-711306913, false, PreviewLambdaR)

    @JvmField
    val previewSlot26 = composableLambdaInstance(410972286, false, PreviewLambdaS)

    @JvmField
    val previewSlot27 = composableLambdaInstance(1533251485, false, PreviewLambdaT)

    @JvmField
    val previewSlot28 = composableLambdaInstance(-1639436612, false, PreviewLambdaU)

    @JvmField
    val previewSlot29 = composableLambdaInstance(-517157413, false, PreviewLambdaV)

    @JvmField
    val previewSlot30 = composableLambdaInstance(605121786, false, PreviewLambdaX)

    @JvmField
    val previewSlot31 = composableLambdaInstance(-474539612, false, PreviewLambdaY)

    @JvmField
    val previewSlot32 = composableLambdaInstance(647739587, false, PreviewLambdaZ)

    @JvmField
    val previewSlot33 = composableLambdaInstance(1770018786, false, PreviewLambdaAltA)

    @JvmField
    val previewSlot34 = composableLambdaInstance(-1402669311, false, PreviewLambdaAltB)

    @JvmField
    val previewSlot35 = composableLambdaInstance(-280390112, false, PreviewLambdaAltC)

    @JvmField
    val previewSlot36 = composableLambdaInstance(841889087, false, PreviewLambdaAltD)

    @JvmField
    val previewSlot37 = composableLambdaInstance(1964168286, false, PreviewLambdaAltE)

    @JvmField
    val previewSlot38 = composableLambdaInstance(-1208519811, false, PreviewLambdaAltF)

    @JvmField
    val previewSlot39 = composableLambdaInstance(-86240612, false, PreviewLambdaAltG)

    @JvmField
    val previewSlot40 = composableLambdaInstance(1036038587, false, PreviewLambdaAltI)

    @JvmField
    val previewSlot41 = composableLambdaInstance(-43622811, false, PreviewLambdaAltJ)

    @JvmField
    val previewSlot42 = composableLambdaInstance(1078656388, false, PreviewLambdaAltK)

    @JvmField
    val previewSlot43 = composableLambdaInstance(-2094031709, false, PreviewLambdaAltL)

    @JvmField
    val previewSlot44 = composableLambdaInstance(-971752510, false, PreviewLambdaAltM)

    @JvmField
    val previewSlot45 = composableLambdaInstance(150526689, false, PreviewLambdaAltN)

    @JvmField
    val previewSlot46 = composableLambdaInstance(1272805888, false, PreviewLambdaAltO)

    @JvmField
    val previewSlot47 = composableLambdaInstance(-1899882209, false, PreviewLambdaAltP)

    @JvmField
    val previewSlot48 = composableLambdaInstance(-777603010, false, PreviewLambdaAltQ)
}
