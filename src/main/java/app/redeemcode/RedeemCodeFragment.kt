/*
 * Lets the user type a redeem code and submit it to the host activity. The redeem button is
 * enabled only when the text has at least 8 characters and the latest network value is true.
 * onTextChanged and the network observer each update one of these two flags, then recompute the
 * same condition. onAttach requires the host to implement both interactor interfaces. The listener
 * and observer use views that onCreateView stores, so that method must run first.
 */
package app.redeemcode

import io.reactivex.rxjava3.observers.DisposableObserver
import android.content.Context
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
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.base.ProfileEditFragmentDefaults
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.ui.binding.RedeemCodeBinding
import com.lorvitia.formandroid.util.AnalyticsTracker
import com.lorvitia.formandroid.view.dashboard.ToolbarHost
import com.lorvitia.formandroid.widget.button.FormButtonPrimary

class RedeemCodeFragment : ProfileEditFragmentDefaults(), TextWatcher {

	interface RedeemCodeDashboardInteractor : ToolbarHost

	interface RedeemCodeRechargeInteractor {

		fun redeemCode(code: String)
	}

	private lateinit var redeemCodeDashboardInteractor: RedeemCodeDashboardInteractor
	private lateinit var redeemCodeRechargeInteractor: RedeemCodeRechargeInteractor
	/**
	 * Starts false, so the button stays disabled until enough text is typed.
	 */
	private var codeValid: Boolean = false
	/**
	 * Starts true, so before the first network emission only the code length gates the button.
	 */
	private var redeemEnabled: Boolean = true
	private lateinit var binding: RedeemCodeBinding
	private lateinit var redeemCodeEditText: EditText
	private lateinit var redeemButton: FormButtonPrimary
	override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

	/**
	 * Counts the raw length, spaces included. For example, 7 characters keep the button disabled,
	 * and an 8th enables it if redeemEnabled is true.
	 */
	override fun onTextChanged(editRedeemCodeText: CharSequence?, start: Int, before: Int, count: Int) {
		editRedeemCodeText?.let {
			codeValid = it.length >= 8
			redeemButton.isEnabled = codeValid && redeemEnabled
		}
	}

	override fun afterTextChanged(s: Editable?) = Unit

	override fun onAttach(context: Context) {
		super.onAttach(context)

		// The checks run in order, and each throws a RuntimeException naming its own interface.
		if (context !is RedeemCodeDashboardInteractor) {
			throw RuntimeException("Activity does not implement RedeemCodeDashboardInteractor")
		}
		redeemCodeDashboardInteractor = context
		if (context !is RedeemCodeRechargeInteractor) {
			throw RuntimeException("Activity does not implement RedeemCodeRechargeInteractor")
		}
		redeemCodeRechargeInteractor = context
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		requireActivity().addMenuProvider(
			object : MenuProvider {

				override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
					return false
				}

				// The menu is left with no items, so onMenuItemSelected has nothing to handle.
				override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
					menu.clear()
				}

				override fun onPrepareMenu(menu: Menu) {
					super.onPrepareMenu(menu)

					redeemCodeDashboardInteractor.apply {
						setToolBarTitle(StringResourceIds.settings_redeem_code)
						setRefreshing(false)
						setSelectedTab(DrawableIds.ic_leftarrow)
						// Registered again on every prepare, pointing the host's navigation click
						// at goBack.
						setOnNavigationClick {
							goBack()
						}
					}
				}

			}, this, Lifecycle.State.RESUMED
		)

	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = RedeemCodeBinding.inflate(inflater, container, false).apply {
			redeemCodeEditText = editRedeemCodeEditText
			redeemButton = buttonRedeemCodeRedeemButton
			redeemButton.apply {
				setOnClickListener {
					submitRedeemCode()
				}
			}
		}
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Added after onCreateView has assigned redeemButton, which onTextChanged writes to.
		redeemCodeEditText.addTextChangedListener(this)

		observeNetwork(object : DisposableObserver<Boolean>() {

			// Errors and completion are ignored, so the last network value stays in effect.
			override fun onNext(networkEnabled: Boolean) {
				redeemEnabled = networkEnabled
				postToInteractor {
					redeemButton.isEnabled = codeValid && redeemEnabled
				}
			}

			override fun onError(e: Throwable) = Unit

			override fun onComplete() = Unit
		})
	}

	private fun submitRedeemCode() {
		// Ignores a click that arrives while the network flag is false.
		if (!redeemEnabled) {
			return
		}
		showMessage(
			StringResourceIds.settings_redeem_dialog_progress_text,
			false,
			true
		)
		hideKeyboard(view)
		// The trimmed text is computed once, so the interactor and analytics receive the same
		// string.
		redeemCodeEditText.text.toString().trim().also {
			redeemCodeRechargeInteractor.redeemCode(it)
			AnalyticsTracker.logRedeemCode(it)
		}
	}

	companion object {

		private val logTag = RedeemCodeFragment::class.java.simpleName

		val tag: String
			get() = logTag

		fun newInstance(): Fragment = RedeemCodeFragment()
	}
}
