/*
 * Dagger members injector for SubjectDetailsFragment. injectMembers takes one value from each
 * provider and assigns the presenter and the mark mood resource factory to the fragment. Each
 * static inject method sets one field from a value the caller already has.
 */
package ru.jaltatec.app.ui.main.sections.grades.subjectDetails.views;

import dagger.MembersInjector;
import ru.jaltatec.app.core.utils.IMarkMoodResourceFactory;
import ru.jaltatec.app.ui.main.sections.grades.subjectDetails.presenter.SubjectDetailsPresenter;

import javax.inject.Provider;

/**
 * Sets the injected fields on an existing SubjectDetailsFragment. It writes the fields directly, so they must
 * stay non-private and reachable from this package.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SubjectDetailsFragment_MembersInjector implements MembersInjector<SubjectDetailsFragment> {
  // The providers are asked for values on every injectMembers call, not at construction.
  private final Provider<SubjectDetailsPresenter> presenterProvider;

  private final Provider<IMarkMoodResourceFactory> markMoodResourceFactoryProvider;

  public SubjectDetailsFragment_MembersInjector(Provider<SubjectDetailsPresenter> presenterProvider, Provider<IMarkMoodResourceFactory> markMoodResourceFactoryProvider) {
    this.presenterProvider = presenterProvider;
    this.markMoodResourceFactoryProvider = markMoodResourceFactoryProvider;
  }

  public static MembersInjector<SubjectDetailsFragment> create(Provider<SubjectDetailsPresenter> presenterProvider, Provider<IMarkMoodResourceFactory> markMoodResourceFactoryProvider) {
    return new SubjectDetailsFragment_MembersInjector(presenterProvider, markMoodResourceFactoryProvider);
  }

  @Override
  public void injectMembers(SubjectDetailsFragment instance) {
    // Whether a second injection gets the same presenter depends on how its binding is scoped;
    // this method simply calls get() again.
    injectPresenter(instance, presenterProvider.get());
    injectMarkMoodResourceFactory(instance, markMoodResourceFactoryProvider.get());
  }

  public static void injectPresenter(SubjectDetailsFragment instance, SubjectDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMarkMoodResourceFactory(SubjectDetailsFragment instance, IMarkMoodResourceFactory markMoodResourceFactory) {
    instance.markMoodResourceFactory = markMoodResourceFactory;
  }
}
