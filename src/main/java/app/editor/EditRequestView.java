/*
 * Declares what an edit request screen must do: submit a request, clear the form, show messages,
 * warnings, errors and progress, and log debug text. DefaultImpls lets callers leave out the error
 * message.
 */
package app.editor;

import authbase.ProfileView;
import com.lorvitia.formandroid.model.request.UserEditRequest;

public interface EditRequestView extends ProfileView {

    void submitEditRequest(UserEditRequest userEditRequest);

    void clearEditForm();

    void showEditedMessage(String message);

    void showSaveFailure(String message);

    void setErrorMessage(String message);

    void showEditWarning(String tag);

    void logDebug(String debugLogMessage);

    void showGenericError();

    void showProgress();

    abstract class DefaultImpls {

        public static void setErrorMessage(
            EditRequestView editRequestView,
            String message,
            int mask, Object handler) {
            // A non-null handler always throws UnsupportedOperationException before the message is
            // set.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setErrorMessage");
            }
            // Example: mask 1 sends null even when a message was passed; mask 0 keeps it.
            if ((mask & 1) != 0) {
                message = null;
            }

            editRequestView.setErrorMessage(message);
        }

    }


}
