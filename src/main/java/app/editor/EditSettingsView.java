/*
 * Settings contract that sets two account-link flags, shows titled messages and returns a toggle
 * confirmation.
 */
package app.editor;

import app.base.Presenter;

public interface EditSettingsView extends Presenter{

    void setFlags(boolean oauth, boolean linkedIn);

    void showTitledMessage(String title, String message);

    boolean confirmToggle(boolean linked);
}
