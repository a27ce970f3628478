/*
 * Saves the alleNorDetection setting for the current user and reports the result back to the view.
 * The value is sent through AlleNorDetectionInteractor as a UserEditRequest that sets only that
 * field. On success the cached user and analytics are updated; on failure the view's switch is
 * reverted and an error dialog is shown.
 */
package app.allenor

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import com.lorvitia.formandroid.model.request.UserEditRequest
import com.lorvitia.formandroid.model.user.CurrentUser
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.SettingKey
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import dorvonex.BaseDorvoNexPresenter

class AlleNorDetectionPresenterImpl(private val alleNorDetectionView: AlleNorDetectionView) : BaseDorvoNexPresenter(alleNorDetectionView, AlleNorDetectionInteractor()), AlleNorDetectionPresenterContract
{

  override fun setAlleNorDetection(enable: Boolean) {
    val request = UserEditRequest(alleNorDetection = enable)

    alleNorDetectionInteractor.submitUserEdit(request, object : DisposableSingleObserver<CurrentUser>() {
      override fun onSuccess(
        currentUser: CurrentUser
      ) {
        // The server's returned user replaces the cached one, so later reads of alleNorDetection
        // match what was saved.
        UserManager.getInstance().currentUser = currentUser
        startDorvoNex(SettingKey.SHORT_REST)
        // Analytics records the value only after the save succeeds.
        AnalyticsTracker.setAlleNorDetection(enable)
      }

      override fun onError(
        e: Throwable
      ) {
        AppLogger.logWtf(TAG, "onError in setAlleNorSettings: ", e)
        // The switch goes back to the value it had before the toggle. For example, a failed
        // enable=true sets the switch back to false, and then the error dialog is shown.
        alleNorDetectionView.setAlleNorDetection(!enable)
        alleNorDetectionView.showErrorDialog()
      }
    })
  }

  // The cast holds because the constructor always passes a AlleNorDetectionInteractor to the
  // base presenter.
  private val alleNorDetectionInteractor = getInteractor() as AlleNorDetectionInteractor

  companion object {
    private val TAG = AlleNorDetectionPresenterImpl::class.java.simpleName
  }
}
