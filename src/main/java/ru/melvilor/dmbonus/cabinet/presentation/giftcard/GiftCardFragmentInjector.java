package ru.melvilor.dmbonus.cabinet.presentation.giftcard;

/**
 * Implemented by the Hilt component and called from GiftCardFragmentHiltBase.onAttach at most
 * once.
 */
public interface GiftCardFragmentInjector {
    void inject(GiftCardFragment giftCardFragment);
}
