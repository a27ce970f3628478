package app.share

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Telephony
import app.base.BasePresenter
import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.util.ShareTarget
import com.lorvitia.formandroid.util.exception.networkexceptions.AuthErrorException
import com.lorvitia.formandroid.util.managers.AppLogger
import io.reactivex.rxjava3.observers.DisposableSingleObserver

private const val WHATSAPP_PACKAGE = "com.whatsapp"

private const val INSTAGRAM_PACKAGE = "com.instagram.android"

class ShareActivityPresenterImpl(val shareActivityView: ShareActivityView) :
        BasePresenter(SharePreviewRepositoryImpl()), ShareActivityPresenter {

    private val repository: SharePreviewRepository = SharePreviewRepositoryImpl()

    companion object {
        val TAG = ShareActivityPresenterImpl::class.java.simpleName
    }

    /**
     * Loads the share preview for [userActivityPostId]. If retried, this method will be called
     * again.
     *
     * @param userActivityPostId The UserActivityPost id
     */
    override fun loadSharePreview(userActivityPostId: String) {
        // The loading state is shown before the request. onError ends it through hideLoading;
        // onSuccess leaves it to the preview once the image arrives.
        shareActivityView.showLoading()
        repository.fetchSharePreview(
                userActivityPostId,
                object : DisposableSingleObserver<String>() {
                    /**
                     * Passes the preview url on to the view.
                     *
                     * @param url The url for the preview image
                     */
                    override fun onSuccess(url: String) {
                        shareActivityView.showPreviewUrl(url)
                    }

                    /**
                     * Hides the loading state. If it was an [AuthErrorException], this will
                     * log out the user.
                     */
                    override fun onError(e: Throwable) {
                        AppLogger.logWtf(TAG, "getActivitySharePreview() received an error", e)
                        shareActivityView.hideLoading()
                        // Only an AuthErrorException logs the user out. Any other error leaves the
                        // sheet in its failed state, from which onRetry can reload.
                        if (e is AuthErrorException) {
                            shareActivityView.onUnauthLogout(e.message)
                        }
                    }
                }
        )
    }

    /** @return List of usable share options. */
    override fun getShareOptions(): List<ShareTarget> {
        val context = FormAndroid_Application.appContext
        val shareOptions = mutableListOf<ShareTarget>()

        if (isAppInstalled(context,INSTAGRAM_PACKAGE)) {
            shareOptions.add(ShareTarget.INSTAGRAM_STORY)
            shareOptions.add(ShareTarget.INSTAGRAM_FEED)
        }

        //If there are not already 2 options and the device is capable of sending messages
        if (shareOptions.size<2 && Telephony.Sms.getDefaultSmsPackage(context) != null) {
            shareOptions.add(ShareTarget.MESSAGES)
        }

        //If there are not already 2 options and Whatsapp is installed
        if (shareOptions.size<2 && isAppInstalled(context,WHATSAPP_PACKAGE)) {
            shareOptions.add(ShareTarget.WHATSAPP)
        }

        shareOptions.add(ShareTarget.ADD_TO_PHOTOS)
        shareOptions.add(ShareTarget.MORE)

        return shareOptions
    }

    /**
     * @param packageName
     * @return `true` if [packageName] is installed and enabled.
     */
    private fun isAppInstalled(context: Context,packageName: String)=try {
        val enabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(0L)).enabled
        } else {
            context.packageManager.getApplicationInfo(packageName, 0).enabled
        }
        enabled

    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
