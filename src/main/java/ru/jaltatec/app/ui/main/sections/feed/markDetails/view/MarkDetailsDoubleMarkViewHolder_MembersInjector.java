/*
 * Fills MarkDetailsDoubleMarkViewHolder's markMoodResourceFactory from a Provider. Each
 * injectMembers call asks the provider again, so every holder gets whatever instance the provider
 * returns at that moment. The static setter lets a caller that already has the factory set it
 * without going through a Provider.
 */
package ru.jaltatec.app.ui.main.sections.feed.markDetails.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.utils.IMarkMoodResourceFactory;

/**
 * Sets the markMoodResourceFactory field on an existing MarkDetailsDoubleMarkViewHolder. It writes the field directly, so it
 * must stay non-private and reachable from this package.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MarkDetailsDoubleMarkViewHolder_MembersInjector implements MembersInjector<MarkDetailsDoubleMarkViewHolder> {
  private final Provider<IMarkMoodResourceFactory> markMoodResourceFactoryProvider;

  public MarkDetailsDoubleMarkViewHolder_MembersInjector(
      Provider<IMarkMoodResourceFactory> markMoodResourceFactoryProvider) {
    this.markMoodResourceFactoryProvider = markMoodResourceFactoryProvider;
  }

  public static MembersInjector<MarkDetailsDoubleMarkViewHolder> create(
      Provider<IMarkMoodResourceFactory> markMoodResourceFactoryProvider) {
    return new MarkDetailsDoubleMarkViewHolder_MembersInjector(markMoodResourceFactoryProvider);
  }

  @Override
  public void injectMembers(MarkDetailsDoubleMarkViewHolder instance) {
    // The provider is queried on every call instead of once in the constructor.
    injectMarkMoodResourceFactory(instance, markMoodResourceFactoryProvider.get());
  }

  public static void injectMarkMoodResourceFactory(MarkDetailsDoubleMarkViewHolder instance,
      IMarkMoodResourceFactory markMoodResourceFactory) {
    instance.markMoodResourceFactory = markMoodResourceFactory;
  }
}
