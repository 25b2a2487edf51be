package ru.melvilor.dmbonus.cabinet.presentation.giftcard;

/**
 * Implemented by the Hilt component and called from GiftCardBottomSheetHilt.onAttach at most once
 * per fragment.
 */
public interface GiftCardComponentInjector {
    void inject(AddGiftCardScreen addGiftCardScreen);
}
