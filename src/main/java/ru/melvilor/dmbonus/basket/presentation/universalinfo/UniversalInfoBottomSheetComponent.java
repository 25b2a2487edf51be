/*
 * Declares the single injection method that fills a UniversalInfoFragment's dependencies.
 */
package ru.melvilor.dmbonus.basket.presentation.universalinfo;

public interface UniversalInfoBottomSheetComponent {

    void inject(UniversalInfoFragment universalInfoFragment);
}
