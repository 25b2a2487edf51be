package ru.melvilor.dmbonus.newreviews.presentation.question;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

/**
 * KeyModule.provide's string is wrapped as a Factory<String> and fails fast if it is null.
 */
public final class QuestionBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static QuestionBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always returns the single shared instance. The nested holder class creates it lazily on
    // first use, under Java's class-initialisation rules.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = QuestionBottomSheetViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final QuestionBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuestionBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
