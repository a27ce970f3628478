/*
 * Runs the onboarding screen where the user adds a profile photo or skips the step. onAttach takes
 * the host activity as the step's interactor, and onCreateView binds the views and their click
 * handlers. initPresenter creates the presenter that the continue button calls. A picked bitmap
 * arrives through setSelectedPhoto and is kept in selectedPhoto. The presenter reads it back
 * through getSelectedPhoto and answers through the view callbacks: progress, errors, removePhoto
 * and navigateNext. selectedPhoto and the visibility of the error text together decide the main
 * button's label and whether skip is shown.
 */
package photoprofile

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import authbase.AuthSessions
import app.base.BaseProfileEditFragment
import app.base.CarouselActionListener
import app.base.Presenter
import app.ui.binding.PhotoProfileBinding
import com.lorvitia.formandroid.model.profileresources.Gender
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.util.ApiErrorCode
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.ImageUtil
import com.lorvitia.formandroid.util.DensityUtils
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.util.managers.UserPreferences
import com.lorvitia.formandroid.widget.UserAvatarView
import app.resources.StringResourceIds
import java.time.LocalDate

class PhotoProfileFragment : BaseProfileEditFragment(), PhotoProfileView, CarouselActionListener {
    private lateinit var photoProfileFragmentInteractor: PhotoProfileFragmentInteractor
    private lateinit var mPhotoProfilePresenter: PhotoProfileContract
    private lateinit var fragmentPhotoProfileBinding: PhotoProfileBinding
    lateinit var photoProfileConstraintLayout: ConstraintLayout
    lateinit var profileImage: UserAvatarView
    lateinit var errorText: TextView
    lateinit var addPhotoButton: Button
    lateinit var skipButton: Button
    /**
     * Decides what is passed to showPhotoOptions; removePhoto is the only place in this class that
     * writes it, and it sets it to false.
     */
    private var isPhotoPending = false
    /**
     * Holds the bitmap the user chose, and null means none is chosen. It decides the button labels
     * and whether continue saves or opens the photo options.
     */
    private var selectedPhoto: Bitmap? = null

    private fun bindClickListeners() {
        // The back image goes through launchPhotoPicker, which only calls goBack.
        fragmentPhotoProfileBinding.backImage.setOnClickListener { view: View? ->
            launchPhotoPicker()
            AnalyticsTracker.trackBackClick(true, "add_photo")
        }
        fragmentPhotoProfileBinding.addPhotoImage.setOnClickListener { view: View? ->
            handleCapture()
            AnalyticsTracker.trackPhotoAddClick("add_photo")
        }
        // Analytics record the button's current label, which updateAddPhotoButton switches between
        // the add-photo text and the continue text.
        addPhotoButton.setOnClickListener { view: View? ->
            handleContinue()
            AnalyticsTracker.trackPrimaryCtaClicked(true, "add_photo", fragmentPhotoProfileBinding.buttonPhotoProfileAddPhoto.text.toString())
        }
        skipButton.setOnClickListener { view: View? ->
            skipPhoto()
            AnalyticsTracker.trackSecondaryCtaClicked(true, "add_photo", fragmentPhotoProfileBinding.buttonPhotoProfileSkip.text.toString())
        }
    }

    private fun launchPhotoPicker() {
        goBack()
    }

    private fun handleContinue() {
        // With no photo chosen, the button opens the photo options instead of saving. On a first
        // visit selectedPhoto is null, so a tap shows the options and nothing is sent.
        if (selectedPhoto == null) {
            super.showPhotoOptions(!isPhotoPending)
            return
        }
        mPhotoProfilePresenter.savePhoto()
    }

    private fun handleCapture() {
        // Passes true only when no photo is chosen and none is pending.
        super.showPhotoOptions(selectedPhoto == null && !isPhotoPending)
    }

    private fun skipPhoto() {
        // The skip flag is stored before the host is told to finish the step.
        UserPreferences.getInstance().putBoolean("userSkipProfilePicture", true)
        photoProfileFragmentInteractor.finishPhotoStep()
    }

    override fun showPhotoError(errorKey: String) {
        // Only these four validation codes show a code-specific message and discard the chosen
        // photo; any other key falls back to the generic error.
        if (errorKey == ApiErrorCode.PHOTO_INVALID.value
                || errorKey == ApiErrorCode.PHOTO_INVALID_FILE_TYPE.value
                || errorKey == ApiErrorCode.PHOTO_INVALID_FILE_SIZE.value
                || errorKey == ApiErrorCode.PHOTO_INVALID_DIMENSIONS.value) {
            showView(errorText)
            errorText.setText(DensityUtils.errorMessageFor(errorKey))
            // The rejected bitmap is dropped and the avatar is restored, so a retry needs a new
            // pick.
            resetPhoto()
            profileImage.showImage()
            updateAddPhotoButton()
        } else {
            showGenericError()
        }
    }

    fun setSelectedPhoto(image: Bitmap?) {
        // A null image is ignored, so an earlier pick stays selected.
        if (image != null) {
            selectedPhoto = image
            // The bitmap is stored even when the context check fails; only the preview is skipped.
            if (ImageUtil.isContextValid(initializedContext)) {
                profileImage.showImage(image)
            }
            updateAddPhotoButton()
        }
    }

    override fun onBirthdateSet(userBirthdate: LocalDate) { /* not used */
    }

    override fun onGenderSet(gender: Gender) { /* not used */
    }

    override fun onHeightSet(indexOfHeightDialog: Int) { /* not used */
    }

    override fun onWeightSet(indexOfWeightDialog: Int) { /* not used */
    }

    override fun onIndicatorHeightChanged(indicatorHeight: Int) {
        // Only the bottom padding follows the indicator height; the other sides are set to 0.
        photoProfileConstraintLayout.setPadding(0, 0, 0, indicatorHeight)
    }

    override fun initPresenter() {
        mPhotoProfilePresenter = PhotoProfilePresenter(this)
    }

    override fun hideProgress() {
        clearInteractorState()
    }

    override fun showGenericError() {
        showView(errorText)
        val errorMessage = getString(StringResourceIds.err_initialProfile_generic)
        errorText.setText(errorMessage)
        // The button is refreshed after the error text is shown. Because updateAddPhotoButton
        // reads the text's visibility, it returns to the add-photo label and shows skip.
        updateAddPhotoButton()
    }

    override fun getLifecycleHelper(): Presenter {
        return mPhotoProfilePresenter
    }

    override fun showProgress() {
        showLoadingDialog()
    }

    override fun showAuthError(authErrorMessage: String?) {
        photoProfileFragmentInteractor.onAuthError(authErrorMessage)
    }

    override fun removePhoto() {
        isPhotoPending = false
        resetPhoto()
    }

    override fun clearError() {
        errorText.setText("")
        hideView(errorText)
    }

    override fun navigateNext() {
        photoProfileFragmentInteractor.finishPhotoStep()
    }

    fun updateAddPhotoButton() {
        // An error on screen wins over a chosen photo: when both are present, the button still
        // reads add photo and skip stays visible.
        if (isViewVisible(errorText) || selectedPhoto == null) {
            addPhotoButton.setText(AppResources.getString(StringResourceIds.photo_profile_addPhoto))
            skipButton.setVisibility(View.VISIBLE)
        } else {
            addPhotoButton.setText(AppResources.getString(StringResourceIds.generic_continue))
            skipButton.setVisibility(View.GONE)
        }
    }

    override fun getSelectedPhoto(): Bitmap? {
        return selectedPhoto
    }

    fun resetPhoto() {
        selectedPhoto = null
        // The preview falls back to the current user's avatar from UserManager.
        profileImage.setAvatar(UserManager.getInstance().currentUser)
        updateAddPhotoButton()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the interactor; otherwise attaching fails with a
        // RuntimeException.
        if (context is PhotoProfileFragmentInteractor) {
            photoProfileFragmentInteractor = context
        } else {
            throw RuntimeException("Activity does not implement PhotoProfileFragmentInteractor")
        }
        super.attachInteractor(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentPhotoProfileBinding = PhotoProfileBinding.inflate(inflater, container, false)
        photoProfileConstraintLayout = fragmentPhotoProfileBinding.layout
        profileImage = fragmentPhotoProfileBinding.imagePhotoProfileProfile
        errorText = fragmentPhotoProfileBinding.textPhotoProfileError
        addPhotoButton = fragmentPhotoProfileBinding.buttonPhotoProfileAddPhoto
        skipButton = fragmentPhotoProfileBinding.buttonPhotoProfileSkip
        // Listeners are bound only after every lateinit view is assigned. bindClickListeners reads
        // addPhotoButton and skipButton directly and would throw
        // UninitializedPropertyAccessException before that.
        bindClickListeners()
        return fragmentPhotoProfileBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        profileImage.setAvatar(UserManager.getInstance().currentUser)
    }

    override fun onStart() {
        super.onStart()
        AnalyticsTracker.trackOnboardingScreenView(true, "add_photo")
    }

    /**
     * The host ends the step through finishPhotoStep, which runs both on skip and after a
     * successful save through navigateNext.
     */
    interface PhotoProfileFragmentInteractor : AuthSessions, BaseProfileEditFragment.BaseProfileEditFragmentInteractor {
        fun finishPhotoStep()
    }

    companion object {
        fun newInstance(): Fragment {
            return PhotoProfileFragment()
        }

        val TAG: String = PhotoProfileFragment::class.java.simpleName

        fun getInitialTag(): String = TAG
    }
}
