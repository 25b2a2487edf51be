/*
 * Defines the app's named text styles by passing each style's size figures to weight-specific
 * delegate helpers from DmTypographyBase. The plain, b and eb variants of a step mostly share the
 * same two TypographySize pairs and differ only in the helper that builds them (regular, bold or
 * extra-bold).
 */
package ru.melvilor.dmbonus.uikit.compose.theme

/**
 * Keeps no state of its own: fontScale and density are used only as base-constructor arguments, so
 * any scaling with them happens in the base class.
 */
class DmTypography(
    fontScale: Float,
    density: Float
) : DmTypographyBase(fontScale, density) {

    /**
     * Each property uses "by", so reading it goes through the object the helper returns instead of
     * a stored field.
     */
    override val s100 by lazyRegular(TypographySize(14f, 18f), TypographySize(20f, 28f))
    override val s100b by lazyBold(TypographySize(14f, 18f), TypographySize(20f, 28f))
    override val s100eb by lazyExtraBold(TypographySize(14f, 18f), TypographySize(20f, 28f))
    /**
     * In the second pair the second figure is a multiple of the first: 24 × 1.6 = 38.4, while s100
     * uses 20 × 1.4 = 28.
     */
    override val s125 by lazyRegular(TypographySize(15f, 18f), TypographySize(24f, 38.4f))
    override val s125b by lazyBold(TypographySize(15f, 18f), TypographySize(24f, 38.4f))
    override val s130 by lazyRegular(TypographySize(17f, 18f), TypographySize(20f, 24f))
    override val s130b by lazyBold(TypographySize(17f, 18f), TypographySize(20f, 24f))
    override val s135 by lazyRegular(TypographySize(17f, 18f), TypographySize(24f, 33.6f))
    override val s135b by lazyBold(TypographySize(17f, 18f), TypographySize(24f, 33.6f))
    override val s135eb by lazyExtraBold(TypographySize(17f, 18f), TypographySize(24f, 33.6f))
    override val s150 by lazyRegular(TypographySize(19f, 21f), TypographySize(28f, 42f))
    override val s150b by lazyBold(TypographySize(19f, 21f), TypographySize(28f, 42f))
    override val s160 by lazyRegular(TypographySize(22f, 24f), TypographySize(32f, 46.4f))
    override val s160b by lazyBold(TypographySize(22f, 24f), TypographySize(32f, 46.4f))
    override val s160eb by lazyExtraBold(TypographySize(22f, 24f), TypographySize(32f, 46.4f))
    override val s180 by lazyRegular(TypographySize(32f, 32f), TypographySize(44f, 44f))
    override val s180b by lazyBold(TypographySize(32f, 32f), TypographySize(44f, 44f))
    override val s35eb by lazyExtraBold(TypographySize(7f, 16f), TypographySize(8f, 9.6f))
    override val s45eb by lazyExtraBold(TypographySize(8f, 16f), TypographySize(10f, 12f))
    /**
     * 13.200001 is about 11 × 1.2, the same ratio as 14.400001 against 12 in the s55 styles.
     */
    override val s50 by lazyRegular(TypographySize(9f, 16f), TypographySize(11f, 13.200001f))
    override val s55b by lazyBold(TypographySize(10f, 16f), TypographySize(12f, 14.400001f))
    override val s55eb by lazyExtraBold(TypographySize(10f, 16f), TypographySize(12f, 14.400001f))
    override val s60 by lazyRegular(TypographySize(10f, 16f), TypographySize(14f, 21f))
    override val s60b by lazyBold(TypographySize(10f, 16f), TypographySize(14f, 21f))
    override val s70 by lazyRegular(TypographySize(12f, 18f), TypographySize(16f, 21.28f))
    override val s70b by lazyBold(TypographySize(12f, 18f), TypographySize(16f, 21.28f))
    override val s70eb by lazyExtraBold(TypographySize(11f, 18f), TypographySize(16f, 21.28f))

    /**
     * s95 shares its first pair (14, 18) with s100 and differs only in the second pair.
     */
    override val s95 by lazyRegular(TypographySize(14f, 18f), TypographySize(16f, 18.4f))
    override val s95b by lazyBold(TypographySize(14f, 18f), TypographySize(16f, 18.4f))

}
