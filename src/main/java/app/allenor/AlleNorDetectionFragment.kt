/*
 * Shows a settings screen with one switch for the current user's alleNorDetection flag, and keeps
 * the switch in step with what the server saved. The host activity is checked in onAttach and
 * supplies dialogs, retry, back navigation and toolbar setup through
 * AlleNorDetectionFragmentInteractor. Toggling the switch passes the new value to the presenter,
 * which saves it. On failure the presenter calls back setAlleNorDetection with the old value and
 * then showErrorDialog. The switch is looked up in onViewCreated, after the preferences are
 * inflated, and the toolbar is set up while the fragment is resumed.
 */
package app.allenor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import app.base.BaseFragment.BasicFragmentInteractor
import app.base.BasePreferenceFragment
import app.base.Presenter
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.resources.XmlResources
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.managers.UserManager
import dorvonex.DorvoNexInteractor
import com.lorvitia.formandroid.view.dashboard.DashboardNavigator

class AlleNorDetectionFragment : BasePreferenceFragment(), AlleNorDetectionView {


  /**
   * The host activity must implement this contract. createDialog and onBackClicked have default
   * bodies that delegate to createErrorDialog and navigateBack from the extended interfaces, so a
   * host need not override them.
   */
  interface AlleNorDetectionFragmentInteractor : DorvoNexInteractor, BasicFragmentInteractor, DashboardNavigator {
    fun createDialog(title: String, message: CharSequence?, positiveText: String): AlertDialog? =
      createErrorDialog(title, message, positiveText)

    /** The screen asks its host to try the failed save again. */
    fun onRetry()

    fun onBackClicked() = navigateBack()
  }

  /**
   * The switch's starting state comes from the cached current user in UserManager, not from a
   * stored preference value. This method also attaches the listener that forwards changes to the
   * presenter.
   */
  private fun initAlleNorSwitch() {
    // The key comes from a string resource; as? leaves alleNorPreference null if the key is
    // absent or not a switch, so every later use checks for null.
    val preference = findPreference<Preference?>(AppResources.getStringOf(StringResourceIds.switch_settings_alleNorDetection))
    alleNorPreference = preference as? SwitchPreferenceCompat

    if (alleNorPreference != null) {
      (alleNorPreference as SwitchPreferenceCompat).setViewId(ViewIds.toggle_alleNorDetection)
      (alleNorPreference as SwitchPreferenceCompat).setChecked(UserManager.getInstance().currentUser.alleNorDetection)
      (alleNorPreference as SwitchPreferenceCompat).onPreferenceChangeListener =
        Preference.OnPreferenceChangeListener { preference: Preference, newValue: Any? ->
          onAlleNorChanged(
            preference,
            newValue
          )
        }
    }
  }

  /**
   * A switch preference reports its new value as a Boolean, so the cast holds for this listener.
   * The value goes to the presenter, which saves it asynchronously.
   */
  private fun onAlleNorChanged(
    unused: Preference,
    alleNorValue: Any?
  ): Boolean {
    alleNorDetectionPresenter.setAlleNorDetection((alleNorValue as Boolean))
    // Returning true lets the switch show the new state at once; the presenter flips it back
    // through setAlleNorDetection if saving fails.
    return true
  }

  override fun createPresenter() {
    alleNorDetectionPresenter = AlleNorDetectionPresenterImpl(this)
  }

  /**
   * Any dialog still on screen is dismissed first, so repeated failures leave one dialog open. If
   * the host's createDialog returns null, nothing is shown.
   */
  override fun showErrorDialog() {

    if (errorDialog != null && errorDialog!!.isShowing()) {
      errorDialog!!.dismiss()
    }

    val errorTitle = getString(StringResourceIds.err_generic_title)
    val errorMessage = getString(StringResourceIds.err_generic_message)

    errorDialog = alleNorDetectionFragmentInteractor.createDialog(
      errorTitle, errorMessage,
      getString(StringResourceIds.generic_okay))

    errorDialog?.show()
  }


  override fun onRetry() {
    alleNorDetectionFragmentInteractor.onRetry()
  }

  override fun showMessage(
    message: Int?,
    isTextBold: Boolean,
    isVertical: Boolean
  ) {
  }

  override fun getPresenter(): Presenter  =   alleNorDetectionPresenter

  override fun onCreatePreferences(
    unused: Bundle?,
    rootKey: String?
  ) {
    // Passing rootKey lets a nested preference screen be shown as the root: by default the short-rest screen.
    setPreferencesFromResource(XmlResources.app_preferences, rootKey ?: AppResources.getStringOf(StringResourceIds.bttn_settings_alleNorDetection))
  }

  /**
   * The presenter calls this to undo the switch after a failed save. setChecked does not call the
   * change listener, so the undo does not start another save. The null check covers a key that
   * matched no switch.
   */
  override fun setAlleNorDetection(enable: Boolean) {
    if (alleNorPreference != null) {
      alleNorPreference!!.setChecked(enable)
    }
  }

  override fun onBackClicked() {
    alleNorDetectionFragmentInteractor.onBackClicked()
  }

  override fun onAttach(
    context: Context
  ) {
    super.onAttach(context)

    // The host activity must implement AlleNorDetectionFragmentInteractor; attaching elsewhere
    // fails here rather than at the first callback.
    if (context !is AlleNorDetectionFragmentInteractor) {
      throw RuntimeException("Activity does not implement AlleNorDetectionFragmentInteractor")
    }

    alleNorDetectionFragmentInteractor = context as AlleNorDetectionFragmentInteractor
  }

  override fun onCreate(
    savedInstanceState: Bundle?
  ) {
    super.onCreate(savedInstanceState)

    // Hide the menu (remove all).
    val menuProvider:MenuProvider = object : MenuProvider {
      override fun onCreateMenu(
        menu: Menu,
        menuInflater: MenuInflater
      ) {
        menu.clear()
      }

      override fun onPrepareMenu(
        menu: Menu
      ) {
        super.onPrepareMenu(menu)

        // Each prepare pass sets the host toolbar's title, the back-arrow icon, and a navigation
        // click that runs this fragment's back handling.
        val toolbar = alleNorDetectionFragmentInteractor
        toolbar.setToolBarTitle(StringResourceIds.settings_short_rest_detection)
        toolbar.setSelectedTab(DrawableIds.ic_leftarrow)
        toolbar.setNavigationClickListener { this@AlleNorDetectionFragment.dispatchBackPressed()}
      }

      override fun onMenuItemSelected(
        menuItem: MenuItem
      ): Boolean {
        // No menu items are added, so none are handled here.
        return false
      }
    }

    // The fragment is the lifecycle owner and RESUMED is the state, so the provider is active only
    // while this screen is resumed and is removed with the fragment's lifecycle.
    requireActivity().addMenuProvider(menuProvider, this, Lifecycle.State.RESUMED)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The inflated base view is styled after creation with a background color, no overscroll
    // effect and the list divider.
    val rootView = super.onCreateView(inflater, container, savedInstanceState)
    rootView.setBackgroundColor(AppResources.getColor(ColorIds.elevation0))
    getListView().overScrollMode = View.OVER_SCROLL_NEVER
    setDivider(AppResources.getDrawable(DrawableIds.divider_recycler_view))
    return rootView
  }

  override fun onViewCreated(
    view: View, savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    initAlleNorSwitch()

    getListView().overScrollMode = View.OVER_SCROLL_NEVER
  }

  /**
   * Both lateinit fields must be set before use: the presenter in createPresenter and the
   * interactor in onAttach. Reading either before it is set throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var alleNorDetectionPresenter: AlleNorDetectionPresenterContract
  private lateinit var alleNorDetectionFragmentInteractor: AlleNorDetectionFragmentInteractor
  /**
   * This stays null until initAlleNorSwitch finds the switch, and stays null if the key matches no
   * switch.
   */
  private var alleNorPreference: SwitchPreferenceCompat? = null
  /**
   * The last dialog is kept so showErrorDialog can dismiss it before showing a new one.
   */
  private var errorDialog: AlertDialog? = null

  companion object {
    val TAG: String = AlleNorDetectionFragment::class.java.simpleName

    fun newInstance() : Fragment {
      return AlleNorDetectionFragment()
    }
  }
}
