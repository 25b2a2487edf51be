package ru.melvilor.dmbonus.cabinet.presentation.bonus.add;

/**
 * Injection entry point that the add base fragment casts its Hilt component to.
 */
public interface BonusAddInjector {
    public void inject(BonusAddInputFragment fragment);
}
