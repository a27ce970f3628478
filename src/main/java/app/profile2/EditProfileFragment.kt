/*
 * Serves as the edit profile screen: each field's text watcher forwards the user's typing to an
 * EditProfilePresenter, and the presenter writes values back through the EditProfileView setters.
 * The filling flag separates the two directions, so text written by code or restored by the system
 * does not count as an edit. createPresenter must run before any watcher fires, because init
 * creates the request that the change callbacks write into. Bio tagging goes from the tokenizer to
 * onQueryReceived, then to the presenter's member search, then to showSuggestions, and ends in
 * onUserSelected inserting a mention. The host opens the club, e-mail, password and location
 * screens and hands choices back through onClubChosen, onCountryChosen and onPhotoChosen.
 */
package app.profile2

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseProfileEditFragment
import app.base.Presenter
import app.profile.stats.UserListAdapter
import app.resources.DrawableIds
import app.resources.MenuIds
import app.resources.R
import app.resources.StringResourceIds
import app.ui.binding.EditProfileFragmentBinding
import com.linkedin.android.spyglass.suggestions.SuggestionsResult
import com.linkedin.android.spyglass.tokenization.QueryToken
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizer
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver
import com.lorvitia.formandroid.model.profileresources.Birthdate
import com.lorvitia.formandroid.model.profileresources.Club
import com.lorvitia.formandroid.model.profileresources.Gender
import com.lorvitia.formandroid.model.profileresources.Height
import com.lorvitia.formandroid.model.profileresources.Weight
import com.lorvitia.formandroid.model.tag.Tag
import com.lorvitia.formandroid.model.user.User
import com.lorvitia.formandroid.util.managers.UserManager
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator
import java.time.LocalDate
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Edits the signed-in user's profile: name, bio with member tags, gender, birthdate, club,
 * location, weight, height and photo. EditProfilePresenterImpl validates and saves the form.
 */
class EditProfileFragment : BaseProfileEditFragment(), EditProfileView, QueryTokenReceiver,
    UserListAdapter.UserListListener {

    companion object {
        private val TAG = EditProfileFragment::class.java.simpleName

        fun getTag(): String = TAG

        /**
         * Takes no arguments: createPresenter passes only nulls to init, so the form is always
         * filled from the current user and never from a carried request.
         */
        fun newInstance(): EditProfileFragment = EditProfileFragment()
    }

    /** The host opens the screens that the club, e-mail, password, city and country fields lead to. */
    interface EditProfileFragmentInteractor : DashboardNavigator {
        fun openClubSearch(clubName: String)
        fun openEmailSettings(email: String)
        fun openChangePassword()
        fun openLocationSearch(locationName: String, isCitySearch: Boolean)
    }

    /**
     * Inflated in onCreateView; every setter below reads it, so none may run before the view
     * exists.
     */
    private lateinit var binding: EditProfileFragmentBinding
    private lateinit var presenter: EditProfilePresenter
    /**
     * Set in onAttach, which throws if the host does not implement the interface.
     */
    private lateinit var navigator: EditProfileFragmentInteractor
    /**
     * Lists the members suggested while a tag is typed in the bio; it calls back onUserClicked and
     * the other UserListListener members below.
     */
    private val suggestionsAdapter = UserListAdapter(this)
    private var weightIsMetric = true
    private var heightIsMetric = true
    /**
     * True while code, not the user, writes into a field; afterTextChanged then skips the
     * presenter.
     */
    private var filling = false

    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // Clearing first drops any items already in the menu, so the toolbar shows only this
            // screen's menu.
            menu.clear()
            menuInflater.inflate(MenuIds.dashboard_edit_profile_menu, menu)
        }

        // The edit profile menu holds the one save action; other items (a screen opened over this one) are left to their screens.
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            if (menuItem.itemId != R.id.bttn_menuEditProfile_save) return false
            presenter.save()
            return true
        }

        // Runs each time the menu is prepared, so the title, back arrow and back action are set
        // again on every preparation.
        override fun onPrepareMenu(menu: Menu) {
            navigator.setToolBarTitle(StringResourceIds.toolbar_title_editProfile, false)
            navigator.setSelectedTab(DrawableIds.ic_leftarrow)
            navigator.setNavigationClickListener { goBack() }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachInteractor(context)
        // A host that does not implement EditProfileFragmentInteractor fails at attach time, not
        // later on a click.
        navigator = context as? EditProfileFragmentInteractor
            ?: throw RuntimeException("$context must implement EditProfileFragmentInteractor")
    }

    override fun createPresenter() {
        presenter = EditProfilePresenterImpl(this)
        // Three nulls mean no pending request, no new club name and no selected club, so
        // loadCurrentUser fills the form from the current user.
        presenter.init(null, null, null)
    }

    override fun getLifecycleHelper(): Presenter = presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        binding = EditProfileFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fields' saved text that a re-created screen restores is no edit: the presenter has no user yet.
        filling = savedInstanceState != null
        // Tied to the fragment's lifecycle at RESUMED, so the save item is present only while this
        // screen is resumed.
        requireActivity().addMenuProvider(menuProvider, this, Lifecycle.State.RESUMED)
        binding.run {
            onTextChanged(inputEditFName) { presenter.onFirstNameChanged(it) }
            onTextChanged(inputEditLName) { presenter.onLastNameChanged(it) }
            // The markup form of the bio is sent, not the plain string, so inserted mentions reach
            // the presenter; the presenter compares this text with originalBio.
            onTextChanged(inputEditBlurb) { presenter.onBioTextChanged(inputEditBlurb.toMarkupText()) }
            onTextChanged(inputEditCity) { presenter.onLocationChanged(it) }
            onTextChanged(inputEditWeight) { presenter.onWeightChanged(it) }
            // All three height fields share one callback that reads every field, so the presenter
            // receives the full set and picks the one for the active unit.
            onTextChanged(inputEditHeightCm) { onHeightEdited() }
            onTextChanged(inputEditHeightFt) { onHeightEdited() }
            onTextChanged(inputEditHeightInch) { onHeightEdited() }
            inputEditBlurb.setQueryTokenReceiver(this@EditProfileFragment)
            // A query token may span up to ten words.
            inputEditBlurb.setTokenizer(WordTokenizer(WordTokenizerConfig.Builder().setMaxNumKeywords(10).build()))
            // Each dialog receives the field's current text.
            inputEditGender.setOnClickListener { showGenderDialog(inputEditGender.text.toString()) }
            inputEditBirthdate.setOnClickListener { showBirthdatePicker(inputEditBirthdate.text.toString(), false) }
            buttonEditWeightUnit.setOnClickListener { showWeightDialog(buttonEditWeightUnit.text.toString()) }
            buttonEditHeightUnit.setOnClickListener { showHeightDialog(buttonEditHeightUnit.text.toString()) }
            // The flag is true only while the presenter holds no chosen or removed photo, since
            // hasProfileImage checks for pending photo data.
            imageEditProfile.setOnClickListener { showPhotoOptions(!presenter.hasProfileImage()) }
            inputEditClub.setOnClickListener { navigator.openClubSearch(inputEditClub.text.toString()) }
            inputEditEmail.setOnClickListener { navigator.openEmailSettings(inputEditEmail.text.toString()) }
            inputEditPassword.setOnClickListener { navigator.openChangePassword() }
            // true asks for a city search, and the country field below passes false.
            inputEditCity.setOnClickListener { navigator.openLocationSearch(inputEditCity.text.toString(), true) }
            inputEditCountry.setOnClickListener { navigator.openLocationSearch(inputEditCountry.text.toString(), false) }
            // The list starts with the adapter's users; showSuggestions and clearSuggestions
            // switch its visibility.
            dynamicViewUserProfileEditTagsList.layoutManager = LinearLayoutManager(requireContext())
            dynamicViewUserProfileEditTagsList.adapter = suggestionsAdapter
            // Shows the cached user's avatar at once; a photo the user chooses replaces it through
            // showProfileImage.
            imageEditProfile.setAvatar(UserManager.getInstance().currentUser)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The restored field text has already fired its watchers by this point, so clearing the
        // flag here lets later typing reach the presenter.
        filling = false
    }

    // Shown again when the e-mail screens over it are left: the address that they saved.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The e-mail field has no text watcher, so this refresh changes only what is shown and
        // leaves the presenter's request alone.
        if (!hidden) UserManager.getInstance().currentUser.run { setEmail(unconfirmedEmail.ifEmpty { email }) }
    }

    private fun onTextChanged(editText: EditText, onChange: (String) -> Unit) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Only afterTextChanged acts; a null Editable is reported as an empty string.
            override fun afterTextChanged(s: Editable?) { if (!filling) onChange(s?.toString().orEmpty()) }
        })
    }

    private fun onHeightEdited() = binding.run {
        presenter.onHeightChanged(inputEditHeightCm.text.toString(), inputEditHeightFt.text.toString(),
            inputEditHeightInch.text.toString())
    }

    // ----- What the club, country and photo screens chose, handed back by the host -----

    fun onClubChosen(clubName: String?, club: Club?) {
        // A chosen club takes precedence over a typed name. With a null club and a null or empty
        // name, nothing changes.
        if (club != null) presenter.onClubSelected(club) else if (!clubName.isNullOrEmpty()) presenter.onClubNameEntered(clubName)
    }

    fun onCountryChosen(locale: Locale) {
        // The presenter receives the locale's country code, while the field shows the locale's
        // display name, because onCountryCodeChanged does not write to the view.
        presenter.onCountryCodeChanged(locale.country)
        setCountryName(locale.displayCountry)
    }

    /**
     * The presenter encodes the bitmap for the request and then calls showProfileImage to display
     * it.
     */
    fun onPhotoChosen(photo: Bitmap) = presenter.onProfileImageSelected(photo)

    // ----- BaseProfileEditFragment dialogs -----

    override fun onGenderSet(gender: Gender) {
        // The gender and birthdate fields have no watchers, so the presenter is told directly and
        // the field text is set afterwards.
        presenter.onGenderChanged(gender)
        setGender(gender)
    }

    override fun onBirthdateSet(userBirthdate: LocalDate) {
        presenter.onBirthdateChanged(userBirthdate)
        setBirthdate(userBirthdate)
    }

    // Index 0 is the imperial choice of the unit dialogs, as in the initial profile setup.
    override fun onHeightSet(indexOfHeightDialog: Int) = presenter.setMeasurementHeightMetric(indexOfHeightDialog != 0)

    /**
     * Index 0 gives setWeightMetric(false); the presenter then shows the stored kilograms in
     * pounds, for example 70 becomes "154".
     */
    override fun onWeightSet(indexOfWeightDialog: Int) = presenter.setWeightMetric(indexOfWeightDialog != 0)

    override fun removePhoto() {
        // The presenter marks removal with an empty string, which still counts as a photo change
        // when saving.
        presenter.markPhotoRemoved()
        binding.imageEditProfile.showInitials()
    }

    // ----- Member tags in the bio -----

    override fun onQueryReceived(queryToken: QueryToken): List<String> {
        presenter.searchUsers(queryToken)
        // This bucket name matches the one the presenter passes to showSuggestions; the results
        // arrive there asynchronously, not in the returned list.
        return listOf("user-network")
    }

    override fun onUserSelected(user: User) {
        binding.inputEditBlurb.insertMention(user)
        clearSuggestions()
    }

    /**
     * Rows can be selected and offer no extra options, so a tap ends in onUserSelected.
     */
    override fun isSelectionEnabled(): Boolean = true

    override fun canShowMoreOptions(): Boolean = false

    override fun onUserClicked(user: User) = onUserSelected(user)

    override fun onUserOptionsClicked(user: User, position: Int) {}

    // ----- EditProfileView -----

    override fun setFirstName(firstName: String) = binding.inputEditFName.setText(firstName)

    /**
     * Unlike the measurement setters, the name and city setters leave filling unset, so their
     * watchers report the filled text; the presenter stores null because it equals the current
     * user's value.
     */
    override fun setLastName(lastName: String) = binding.inputEditLName.setText(lastName)

    // The presenter's fill is no edit; each tag goes back in as a mention, over its "@" and name, so the bio's markup keeps it.
    override fun setBioWithTags(bio: CharSequence, tags: List<Tag>) = binding.inputEditBlurb.run {
        // Spans for the tags are computed on the text just set: a tag with offset 5 and length 4
        // at index 0 covers 5 to 10, and one with offset 20 and length 3 at index 1 covers 21 to
        // 25.
        filling = true
        setText(bio)
        tags.forEachIndexed { index, tag ->
            val start = tag.tagRange.offset + index
            insertMentionAt(tag.user, start, start + tag.tagRange.length + 1)
        }
        filling = false
    }

    override fun setGender(gender: Gender) = binding.inputEditGender.setText(gender.genderString)

    override fun setEmail(email: String) = binding.inputEditEmail.setText(email)

    override fun setBirthdate(birthdate: LocalDate) =
        binding.inputEditBirthdate.setText(Birthdate.birthdateString(birthdate))

    override fun setClubName(clubName: String) = binding.inputEditClub.setText(clubName)

    override fun setLocation(location: String) = binding.inputEditCity.setText(location)

    override fun setCountryName(countryName: String) = binding.inputEditCountry.setText(countryName)

    override fun setWeightText(weightText: String) = binding.inputEditWeight.showMeasurement(weightText)

    /**
     * Rounded to a whole number: 70.6 kg is shown as "71".
     */
    override fun setWeightKilograms(weightKg: Double) = setWeightText(weightKg.roundToInt().toString())

    /**
     * The argument is kilograms and is converted before rounding: 70 kg is 154.32 lb, shown as
     * "154".
     */
    override fun setWeightPounds(weightKg: Double) = setWeightText(Weight.kgToLbs(weightKg).roundToInt().toString())

    override fun setWeightUnitMetric(isMetric: Boolean) {
        weightIsMetric = isMetric
        binding.buttonEditWeightUnit.setText(if (isMetric) StringResourceIds.unit_kg else StringResourceIds.unit_lbs)
    }

    /**
     * A height of zero or less leaves the field empty.
     */
    override fun setHeightMetric(heightCm: Double) =
        binding.inputEditHeightCm.showMeasurement(if (heightCm > 0.0) heightCm.roundToInt().toString() else "")

    override fun setHeightImperial(heightCm: Double) {
        val ftInch = Height.cmToFtInch(heightCm)
        val ft = ftInch.first
        val inch = ftInch.second
        binding.inputEditHeightFt.showMeasurement(if (ft > 0.0) ft.roundToInt().toString() else "")
        // The inch field is emptied whenever the feet value is zero or less, whatever the inch
        // value is.
        binding.inputEditHeightInch.showMeasurement(if (ft > 0.0) inch.roundToInt().toString() else "")
    }

    // The presenter's fill, in whole numbers, is no edit: its watcher leaves the presenter's measurement
    // as it is, so a measurement that the swimmer does not touch keeps its stored value.
    private fun EditText.showMeasurement(measurement: String) {
        filling = true
        setText(measurement)
        filling = false
    }

    override fun setHeightUnitMetric(isMetric: Boolean) {
        heightIsMetric = isMetric
        binding.run {
            // Metric shows only the centimetre field; imperial shows the feet and inch fields and
            // hides the centimetre one.
            buttonEditHeightUnit.setText(if (isMetric) StringResourceIds.unit_cm else StringResourceIds.profile_height_imperial_select)
            textlayoutEditHeightCm.visibility = if (isMetric) View.VISIBLE else View.GONE
            inputlayoutEditHeightFt.visibility = if (isMetric) View.GONE else View.VISIBLE
            inputlayoutEditHeightInch.visibility = if (isMetric) View.GONE else View.VISIBLE
        }
    }

    override fun showProfileImage(profileImage: Bitmap) = binding.imageEditProfile.showImage(profileImage)

    override fun showFirstNameError() {
        binding.textlayoutEditFName.error = getString(StringResourceIds.edit_profile_select_fName)
    }

    override fun showLastNameError() {
        binding.textlayoutEditLName.error = getString(StringResourceIds.edit_profile_select_lName)
    }

    override fun showWeightError() {
        binding.textlayoutEditWeight.error = getString(StringResourceIds.edit_profile_invalid_weight)
    }

    override fun showHeightError() {
        // The metric error goes on the centimetre layout, while the imperial error below goes only
        // on the feet layout.
        binding.textlayoutEditHeightCm.error = getString(StringResourceIds.edit_profile_invalid_height)
    }

    override fun showImperialHeightError() {
        binding.inputlayoutEditHeightFt.error = getString(StringResourceIds.edit_profile_invalid_height)
    }

    override fun showInvalidFields() {
        // createDefaultFormDialog may return null, and then no dialog appears.
        createDefaultFormDialog(getString(StringResourceIds.edit_profile_incomplete_title),
            getString(StringResourceIds.edit_profile_incomplete_message), getString(StringResourceIds.generic_okay), null)
            ?.show()
    }

    override fun showSuggestions(result: SuggestionsResult, bucket: String) {
        // The bucket is not read; only User suggestions are kept, and any other kind is dropped.
        suggestionsAdapter.setUsers(result.suggestions.filterIsInstance<User>())
        binding.dynamicViewUserProfileEditTagsList.visibility = View.VISIBLE
    }

    override fun clearSuggestions() {
        // Emptying the list as well as hiding it stops stale members from showing when the list is
        // next shown.
        suggestionsAdapter.setUsers(emptyList())
        binding.dynamicViewUserProfileEditTagsList.visibility = View.GONE
    }

    override fun setLoading(isLoading: Boolean) {
        if (isLoading) showProgress() else hideProgress()
    }

    override fun showProgress() = showMessage(StringResourceIds.initialProfile_loading_dialog_message, false, true)

    /**
     * Clearing the interactor state is what removes the loading message set by showProgress.
     */
    override fun hideProgress() = clearInteractorState()

    override fun showErrorMessage(message: String) {
        // The message is shown as given, with a generic title.
        createDefaultFormDialog(getString(StringResourceIds.err_generic_title), message,
            getString(StringResourceIds.generic_okay), null)?.show()
    }
}
