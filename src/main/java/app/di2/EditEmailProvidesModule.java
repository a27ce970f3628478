/*
 * Static helper returning the EditEmailPresenter that PresenterModule.provideEditEmailPresenter
 * gives for an EditEmailFragment; a null result raises a NullPointerException with a fixed
 * message.
 */
package app.di2;

import app.profile.editemail.EditEmailFragment;
import app.profile.editemail.EditEmailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class EditEmailProvidesModule implements Factory<EditEmailPresenter> {
  public static EditEmailPresenter provideEditEmail(PresenterModule instance, EditEmailFragment fragment) {
    return Preconditions.checkNotNull(instance.provideEditEmailPresenter(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
