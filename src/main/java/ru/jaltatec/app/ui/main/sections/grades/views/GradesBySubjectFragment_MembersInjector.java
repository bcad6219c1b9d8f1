/*
 * Fills the presenter field of a GradesBySubjectFragment that already exists, taking a new value
 * from the Provider on each injectMembers call. The static create and injectPresenter let
 * component code build this injector or set the field with a presenter it already holds. Both
 * paths end in the same direct field write.
 */
package ru.jaltatec.app.ui.main.sections.grades.views;

import dagger.MembersInjector;
import ru.jaltatec.app.ui.main.sections.grades.presenters.GradesBySubjectPresenter;

import javax.inject.Provider;

/**
 * Sets the injected fields on an existing GradesBySubjectFragment. It writes the fields directly, so they must
 * stay non-private and reachable from this package.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GradesBySubjectFragment_MembersInjector implements MembersInjector<GradesBySubjectFragment> {
  private final Provider<GradesBySubjectPresenter> presenterProvider;

  public GradesBySubjectFragment_MembersInjector(Provider<GradesBySubjectPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GradesBySubjectFragment> create(Provider<GradesBySubjectPresenter> presenterProvider) {
    return new GradesBySubjectFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GradesBySubjectFragment instance) {
    // The field is set only after the fragment has been constructed, so it is unset until this
    // runs.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(GradesBySubjectFragment instance, GradesBySubjectPresenter presenter) {
    instance.presenter = presenter;
  }
}
