/*
 * Holds the design system's raw colours as fixed, read-only Compose Color values on a singleton.
 * They form a base scale, six hue families and a numbered extra set, and translucent variants
 * carry their alpha in a name suffix.
 */
package ru.melvilor.dmbonus.uikit.compose.theme

import androidx.compose.ui.graphics.Color

/**This is palette. Here we can only read colors with [Color] type.*/
object DmPalette {
    /**
     * Color(Long) reads the literal as 0xAARRGGBB, so the first byte after 0x is alpha and ff
     * means fully opaque; underscores only separate digits.
     */
    val base100 = Color(0xff_00_00_00)
    /**
     * The suffix after the underscore is alpha as a percentage: 0x80 is 128, and 128/255 is about
     * 50%; likewise 0x4d is 77, about 30%.
     */
    val base100_50 = Color(0x80_00_00_00)
    val base100_40 = Color(0x66_00_00_00)
    val base100_30 = Color(0x4d_00_00_00)
    val base100_10 = Color(0x1a_00_00_00)
    val base100_07 = Color(0x12_00_00_00)
    val base100_08 = Color(0x14_00_00_00)
    val base100_05 = Color(0x0d_00_00_00)
    /**
     * From here the base scale continues with opaque steps up to base600, whose RGB bytes are all
     * FF.
     */
    val base200 = Color(0xff_80_80_80)
    val base300 = Color(0xff_B3_B3_B3)
    val base400 = Color(0xff_E6_E6_E6)
    val base500 = Color(0xff_F2_F2_F2)
    val base600 = Color(0xff_FF_FF_FF)
    /**
     * Translucent base600 variants follow the same suffix rule, down to base600_0 with alpha 00,
     * which is fully transparent.
     */
    val base600_80 = Color(0xcc_FF_FF_FF)
    val base600_70 = Color(0xb3_FF_FF_FF)
    val base600_50 = Color(0x80_FF_FF_FF)
    val base600_0 = Color(0x00_FF_FF_FF)

    /**
     * Each hue family numbers its shades from 100 to 600 in steps of 100, and blue200_30 is the
     * only translucent hue entry.
     */
    val blue100 = Color(0xff_04_62_BF)
    val blue200 = Color(0xff_00_73_E6)
    val blue200_30 = Color(0x4d_00_73_E6)
    val blue300 = Color(0xff_27_88_E9)
    val blue400 = Color(0xff_4D_9D_ED)
    val blue500 = Color(0xff_99_C7_F5)
    val blue600 = Color(0xff_EB_F4_FD)

    val violet100 = Color(0xff_67_02_E7)
    val violet200 = Color(0xff_76_4A_EF)
    val violet300 = Color(0xff_8F_68_FB)
    val violet400 = Color(0xff_A4_88_FF)
    val violet500 = Color(0xff_C4_B2_FF)
    val violet600 = Color(0xff_F2_EF_FF)

    val pink100 = Color(0xff_DC_29_82)
    val pink200 = Color(0xff_F5_3F_95)
    val pink300 = Color(0xff_FF_83_B3)
    val pink400 = Color(0xff_FF_B0_CB)
    val pink500 = Color(0xff_FF_D9_E3)
    val pink600 = Color(0xff_FF_EC_F0)

    val green100 = Color(0xff_00_8A_38)
    val green200 = Color(0xff_00_A7_43)
    val green300 = Color(0xff_07_D2_59)
    val green400 = Color(0xff_57_E0_75)
    val green500 = Color(0xff_9B_E9_AB)
    val green600 = Color(0xff_F0_FC_F2)

    val red100 = Color(0xff_D0_1D_0F)
    val red200 = Color(0xff_F7_2A_16)
    val red300 = Color(0xff_F8_49_38)
    val red400 = Color(0xff_F9_6A_5C)
    val red500 = Color(0xff_FB_A9_A1)
    val red600 = Color(0xff_FE_EA_E8)

    val orange100 = Color(0xff_D8_71_0F)
    val orange200 = Color(0xff_FF_87_16)
    val orange300 = Color(0xff_FF_99_39)
    val orange400 = Color(0xff_FF_AB_5C)
    val orange500 = Color(0xff_FF_CF_A1)
    val orange600 = Color(0xff_FF_F3_E8)

    /**
     * The extra set has 23 opaque colours numbered from 10 to 230 in steps of 10, with no
     * translucent variants.
     */
    val extra10 = Color(0xff_E6_E6_28)
    val extra20 = Color(0xff_0F_4B_4B)
    val extra30 = Color(0xff_00_C2_FC)
    val extra40 = Color(0xff_72_20_BB)
    val extra50 = Color(0xff_CD_E0_05)
    val extra60 = Color(0xff_B2_B6_E1)
    val extra70 = Color(0xff_4E_CC_DC)
    val extra80 = Color(0xff_63_33_05)
    val extra90 = Color(0xff_9C_63_CF)
    val extra100 = Color(0xff_00_97_85)
    val extra110 = Color(0xff_EC_2A_63)
    val extra120 = Color(0xff_FF_4C_16)
    val extra130 = Color(0xff_B0_12_AB)
    val extra140 = Color(0xff_40_49_B4)
    val extra150 = Color(0xff_02_B7_CE)
    val extra160 = Color(0xff_CD_F5_77)
    val extra170 = Color(0xff_3E_3E_3E)
    val extra180 = Color(0xff_F2_F6_FA)
    val extra190 = Color(0xff_FA_BC_22)
    val extra200 = Color(0xff_FF_EE_00)
    val extra210 = Color(0xff_FF_FD_D6)
    val extra220 = Color(0xff_FF_F6_B4)
    val extra230 = Color(0xff_F6_F4_FF)
}
