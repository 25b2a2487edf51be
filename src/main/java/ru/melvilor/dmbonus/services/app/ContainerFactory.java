/*
 * Builds a FeedbackViewModel for each supplied rules delegate, combining it with state reached
 * through the parent provider.
 */
package ru.melvilor.dmbonus.services.app;

import ru.melvilor.dmbonus.user.feedback.presentation.container.FeedbackViewModel;

public final class ContainerFactory implements FeedbackViewModel.FeedbackViewModelFactory {
  public final DelegateFactory.SwitchingProvider parentFactory;

  public ContainerFactory(DelegateFactory.SwitchingProvider parentFactory) {

    this.parentFactory = parentFactory;
  }

  @Override
  public final FeedbackViewModel create(
      ru.melvilor.dmbonus.user.feedback.presentation.dialog.delegate.UserFeedbackRulesDelegate delegate) {
    // Each call makes a new view model and asks the app component's exchanger provider afresh.
    return new FeedbackViewModel(parentFactory.component.savedStateHandle, parentFactory.appComponent.exchangerProvider.get(), delegate);
  }
}
