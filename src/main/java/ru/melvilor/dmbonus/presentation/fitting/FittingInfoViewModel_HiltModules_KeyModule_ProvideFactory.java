/*
 * Supplies the FittingInfoViewModel key string through one shared, stateless factory that reads
 * KeyModule.provide on each call.
 */
package ru.melvilor.dmbonus.presentation.fitting;

import java.util.Objects;

import javax.inject.Provider;

public final class FittingInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
@Override
public String get() {
return provide();
}

public static FittingInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
// The holder's static field is set once, when the holder is first used, so every create call
// returns the same factory.
return InstanceHolder.INSTANCE;
}

public static String provide() {
String s = FittingInfoViewModel_HiltModules.KeyModule.provide();
// Throws NullPointerException with this message if the key method ever returns null.
Objects.requireNonNull(s, "Cannot return null from a non-@Nullable @Provides method");
return s;
}

public static final class InstanceHolder {
private static final FittingInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FittingInfoViewModel_HiltModules_KeyModule_ProvideFactory();

private InstanceHolder() {
}
}
}
