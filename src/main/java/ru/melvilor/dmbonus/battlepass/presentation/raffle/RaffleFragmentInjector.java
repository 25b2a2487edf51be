/*
 * Injection entry point used by the raffle base fragment for RaffleFragment.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle;

public interface RaffleFragmentInjector {
  void inject(RaffleFragment raffleFragment);
}
