package ru.melvilor.dmbonus.cabinet.presentation.bonus.delete;

/**
 * Injection entry point that the delete base fragment casts its Hilt component to.
 */
public interface BonusDeleteInjector {
    public void inject(BonusDeleteFragment fragment);
}
