/*
 * Puts an IMarkMoodResourceFactory into a view holder after construction. injectMembers fetches
 * one from the provider on each call and passes it to the static injectMarkMoodResourceFactory,
 * which assigns the field directly.
 */
package ru.jaltatec.app.ui.main.sections.feed.markDetails.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.utils.IMarkMoodResourceFactory;

/**
 * Sets the markMoodResourceFactory field on an existing MarkDetailsSingleMarkViewHolder. It writes the field directly, so it
 * must stay non-private and reachable from this package.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MarkDetailsSingleMarkViewHolder_MembersInjector implements MembersInjector<MarkDetailsSingleMarkViewHolder> {
  // Asked for a value on every injectMembers call, so each holder gets whatever instance the
  // provider's scope supplies.
  private final Provider<IMarkMoodResourceFactory> markMoodResourceFactoryProvider;

  public MarkDetailsSingleMarkViewHolder_MembersInjector(
      Provider<IMarkMoodResourceFactory> markMoodResourceFactoryProvider) {
    this.markMoodResourceFactoryProvider = markMoodResourceFactoryProvider;
  }

  public static MembersInjector<MarkDetailsSingleMarkViewHolder> create(
      Provider<IMarkMoodResourceFactory> markMoodResourceFactoryProvider) {
    return new MarkDetailsSingleMarkViewHolder_MembersInjector(markMoodResourceFactoryProvider);
  }

  @Override
  public void injectMembers(MarkDetailsSingleMarkViewHolder instance) {
    injectMarkMoodResourceFactory(instance, markMoodResourceFactoryProvider.get());
  }

  // Static so that callers holding a factory can set it without a provider; the value is assigned
  // as given.
  public static void injectMarkMoodResourceFactory(MarkDetailsSingleMarkViewHolder instance,
      IMarkMoodResourceFactory markMoodResourceFactory) {
    instance.markMoodResourceFactory = markMoodResourceFactory;
  }
}
