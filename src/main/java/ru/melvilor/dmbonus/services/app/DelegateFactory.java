package ru.melvilor.dmbonus.services.app;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import javax.inject.Provider;

/**
 * The view-model component: one per view model, holding its SavedStateHandle. Its map is keyed by
 * the view models' class names, the keys that ActivityCImpl lists, and builds each view model
 * only when HiltViewModelFactory asks for it.
 */
public final class DelegateFactory extends HiltViewModelBase {

  public final AppComponentImpl singletonComponent;

  public final ApplicationComponent activityRetainedComponent;

  public final SavedStateHandle savedStateHandle;

  public final DelegateFactory self = this;

  public DelegateFactory(AppComponentImpl singletonComponent,
      ApplicationComponent activityRetainedComponent, SavedStateHandle savedStateHandle) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
    this.savedStateHandle = savedStateHandle;
  }

  @Override
  public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
    // Ids must match the cases in SwitchingProvider.get().
    return dagger.internal.LazyClassKeyMap.of(ImmutableMap.<String, Provider<ViewModel>>of(
        "ru.melvilor.dmbonus.MainViewModel", new SwitchingProvider<>(singletonComponent, self, 0),
        "ru.melvilor.dmbonus.mainpage.main.MainPageViewModel", new SwitchingProvider<>(singletonComponent, self, 1),
        "ru.melvilor.dmbonus.MainActivityViewModel", new SwitchingProvider<>(singletonComponent, self, 2),
        "ru.melvilor.dmbonus.catalog.presentation.sortselection.SortSelectionViewModel", new SwitchingProvider<>(singletonComponent, self, 3),
        "ru.melvilor.dmbonus.catalog.presentation.customization.CustomizationViewModel", new SwitchingProvider<>(singletonComponent, self, 4)));
  }

  @Override
  public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    // HiltViewModelFactory only looks factories up, so each is made when its view model is asked for.
    return new java.util.AbstractMap<Class<?>, Object>() {
      @Override
      public Object get(Object key) {
        return assistedFactory(((Class<?>) key).getName());
      }

      @Override
      public java.util.Set<Map.Entry<Class<?>, Object>> entrySet() {
        return java.util.Collections.emptySet();
      }
    };
  }

  /**
   * The assisted factory of the view model with this class name, or null for a view model built
   * without one.
   */
  public final Object assistedFactory(String viewModelClassName) {
    switch (viewModelClassName) {
      case "ru.melvilor.dmbonus.user.feedback.presentation.container.FeedbackViewModel":
      return new ContainerFactory(new SwitchingProvider<>(singletonComponent, self, -1));

      default: return null;
    }
  }

  /**
   * Builds the view model for its id only when get() is called.
   */
  public static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {

    public final AppComponentImpl appComponent;

    public final DelegateFactory component;

    public final int id;

    public SwitchingProvider(AppComponentImpl appComponent, DelegateFactory component, int id) {
      this.appComponent = appComponent;
      this.component = component;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      AppComponentImpl c = appComponent;
      switch (id) {
        case 0: // ru.melvilor.dmbonus.MainViewModel
        return (T) new ru.melvilor.dmbonus.MainViewModel(component.savedStateHandle, c.featureFlagProvider.get(), c.preferencesProvider.get(), c.buildConfigProvider.get(), c.exchangerProvider.get(), c.resManagerProvider.get(), c.navigationProvider.get(), c.authStateInteractorProvider.get(), c.regionRepositoryProvider.get(), c.deepLinkProcessorProvider.get(), c.webAuthRepositoryProvider.get(), c.webAuthActionSelectorProvider.get(), c.paymentStatusProvider.get(), new ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper(c.context()), c.createFreeThresholdDeliveryDelegate());

        case 2: // ru.melvilor.dmbonus.MainActivityViewModel
        return (T) new ru.melvilor.dmbonus.MainActivityViewModel(c.preferencesProvider.get(), c.deepLinkProcessorProvider.get());

        case 3: // ru.melvilor.dmbonus.catalog.presentation.sortselection.SortSelectionViewModel
        return (T) new ru.melvilor.dmbonus.catalog.presentation.sortselection.SortSelectionViewModel(c.exchangerProvider.get(), c.appNavigatorProvider.get(), c.resourcesProvider.get(), c.featureFlagProvider.get(), component.savedStateHandle);

        case 4: // ru.melvilor.dmbonus.catalog.presentation.customization.CustomizationViewModel
        return (T) new ru.melvilor.dmbonus.catalog.presentation.customization.CustomizationViewModel(new ru.melvilor.dmbonus.utils.ContextHolder(c.context()), component.savedStateHandle);

        // Any id without a case is a view model whose construction is not written here yet.
        default: throw new AssertionError(id);
      }
    }
  }
}
