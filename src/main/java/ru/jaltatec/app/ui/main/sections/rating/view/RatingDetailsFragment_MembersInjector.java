/*
 * Gives a RatingDetailsFragment that already exists a RatingRemoteRepository and a
 * View.OnTouchListener from two Providers. injectMembers pulls one value from each and passes it
 * to a static setter. Callers can also use those setters directly to set one field. The listener
 * comes from a binding qualified with a name, so it is not interchangeable with a plain
 * OnTouchListener binding.
 */
package ru.jaltatec.app.ui.main.sections.rating.view;

import android.view.View;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

import ru.jaltatec.app.ui.main.sections.rating.repository.RatingRemoteRepository;

public final class RatingDetailsFragment_MembersInjector implements MembersInjector<RatingDetailsFragment> {
  private final Provider<RatingRemoteRepository> repositoryProvider;

  private final Provider<View.OnTouchListener> shareButtonTouchListenerProvider;

  public RatingDetailsFragment_MembersInjector(Provider<RatingRemoteRepository> repositoryProvider,
      Provider<View.OnTouchListener> shareButtonTouchListenerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.shareButtonTouchListenerProvider = shareButtonTouchListenerProvider;
  }

  public static MembersInjector<RatingDetailsFragment> create(
      Provider<RatingRemoteRepository> repositoryProvider,
      Provider<View.OnTouchListener> shareButtonTouchListenerProvider) {
    return new RatingDetailsFragment_MembersInjector(repositoryProvider, shareButtonTouchListenerProvider);
  }

  @Override
  public void injectMembers(RatingDetailsFragment instance) {
    // The repository is set before the listener. Both providers are queried again each time
    // injectMembers runs.
    injectRepository(instance, repositoryProvider.get());
    injectShareButtonTouchListener(instance, shareButtonTouchListenerProvider.get());
  }

  public static void injectRepository(RatingDetailsFragment instance,
      RatingRemoteRepository repository) {
    // This is a direct field write, so repository must stay non-private within this package.
    instance.repository = repository;
  }

  @Named("AnimatedButton")
  public static void injectShareButtonTouchListener(RatingDetailsFragment instance,
      View.OnTouchListener shareButtonTouchListener) {
    // A plain assignment with no null check, so a null from the provider would be stored as it is.
    instance.shareButtonTouchListener = shareButtonTouchListener;
  }
}
