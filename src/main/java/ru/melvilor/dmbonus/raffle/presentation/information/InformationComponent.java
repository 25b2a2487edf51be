/*
 * Declares the injector that fills a RaffleInformationFragment's dependencies.
 */
package ru.melvilor.dmbonus.raffle.presentation.information;

public interface InformationComponent {
    void inject(RaffleInformationFragment raffleInformationFragment);
}
