/*
 * Supplies the OldFeedbackViewModel key string through one shared, stateless factory. Both get and
 * the static provide read KeyModule.provide and reject a null result.
 */
package ru.melvilor.dmbonus.presentation.feedback.old;

import java.util.Objects;

import javax.inject.Provider;

public final class OldFeedbackViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
@Override
public String get() {
return provide();
}

public static OldFeedbackViewModel_HiltModules_KeyModule_ProvideFactory create(
) {
// InstanceHolder's static field is created the first time the holder is used, so every create call
// returns that same factory.
return InstanceHolder.INSTANCE;
}

public static String provide() {
String s = OldFeedbackViewModel_HiltModules.KeyModule.provide();
// If the key method returns null, this throws NullPointerException with the given message instead
// of passing null on.
Objects.requireNonNull(s, "Cannot return null from a non-@Nullable @Provides method");
return s;
}

public static final class InstanceHolder {
private static final OldFeedbackViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OldFeedbackViewModel_HiltModules_KeyModule_ProvideFactory();

private InstanceHolder() {
}
}
}
