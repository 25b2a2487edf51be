package ru.melvilor.dmbonus.mainpage.main;

/** Injector for {@link MainPageFragment}. */
public interface MainPageFragmentInjector {
  /**
   * Called from both onAttach overloads, and the injected flag keeps it to once per instance.
   */
  void inject(MainPageFragment mainPageFragment);
}
