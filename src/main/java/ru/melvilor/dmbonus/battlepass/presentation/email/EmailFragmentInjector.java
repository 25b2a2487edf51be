package ru.melvilor.dmbonus.battlepass.presentation.email;

/**
 * The object returned by generatedComponent() is cast to this type in onAttach, so it must
 * implement it.
 */
public interface EmailFragmentInjector {
  void inject(BattlePassEmailFragment battlePassEmailFragment);
}
