/*
 * Abstract text size steps that TextValue.toSize turns into font sizes.
 */
package ru.melvilor.dmbonus.uikit.theme.text

enum class AbstractSize {
    SIZE_180, //40
    SIZE_160, //28
    SIZE_150, //24
    SIZE_135, //20
    SIZE_125, //18
    SIZE_100, //16
    SIZE_70,  //14
    SIZE_60   //12
}
