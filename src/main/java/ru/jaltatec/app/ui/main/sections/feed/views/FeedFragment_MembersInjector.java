/*
 * Fills FeedFragment's two injected fields from providers. injectMembers asks each provider for a
 * value, presenter first, and stores it through the static setters, which can also be called alone
 * with a ready value. create and the constructor only keep the providers, so nothing is fetched
 * before injectMembers runs.
 */
package ru.jaltatec.app.ui.main.sections.feed.views;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.utils.IMarkMoodResourceFactory;
import ru.jaltatec.app.ui.main.sections.feed.presenters.FeedPresenter;

/**
 * Sets the presenter and markMoodResourceFactory fields on an existing FeedFragment. It writes the
 * fields directly, so they must stay non-private and reachable from this package.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FeedFragment_MembersInjector implements MembersInjector<FeedFragment> {
  // Asked once per injectMembers call. Whether repeated calls get the same object depends on the
  // provider.
  private final Provider<FeedPresenter> presenterProvider;

  private final Provider<IMarkMoodResourceFactory> markMoodResourceFactoryProvider;

  public FeedFragment_MembersInjector(Provider<FeedPresenter> presenterProvider,
      Provider<IMarkMoodResourceFactory> markMoodResourceFactoryProvider) {
    this.presenterProvider = presenterProvider;
    this.markMoodResourceFactoryProvider = markMoodResourceFactoryProvider;
  }

  public static MembersInjector<FeedFragment> create(Provider<FeedPresenter> presenterProvider,
      Provider<IMarkMoodResourceFactory> markMoodResourceFactoryProvider) {
    return new FeedFragment_MembersInjector(presenterProvider, markMoodResourceFactoryProvider);
  }

  @Override
  public void injectMembers(FeedFragment instance) {
    // If this provider throws, the second field is left unset.
    injectPresenter(instance, presenterProvider.get());
    injectMarkMoodResourceFactory(instance, markMoodResourceFactoryProvider.get());
  }

  // Writes the field directly; no method on the fragment runs.
  public static void injectPresenter(FeedFragment instance, FeedPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMarkMoodResourceFactory(FeedFragment instance,
      IMarkMoodResourceFactory markMoodResourceFactory) {
    instance.markMoodResourceFactory = markMoodResourceFactory;
  }
}
