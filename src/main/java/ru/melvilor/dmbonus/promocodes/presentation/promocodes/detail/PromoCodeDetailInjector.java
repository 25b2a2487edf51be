/*
 * Injection entry point that the detail base fragment casts its component to.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes.detail;

public interface PromoCodeDetailInjector {
    void inject(PersonalPromocodeBottomSheet fragment);
}
