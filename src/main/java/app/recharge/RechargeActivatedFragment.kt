/*
 * Shows the confirmation screen after a recharge activation. Both the primary button and a back
 * press report completion to the host through onRechargeDone. The host must implement the nested
 * interactor interface, which onAttach checks.
 */
package app.recharge

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.base.BaseFragment
import app.base.CarouselCallbacks
import app.base.ProfileEditFragmentDefaults
import app.ui.binding.RechargeActivatedBinding

class RechargeActivatedFragment : ProfileEditFragmentDefaults(), CarouselCallbacks, BaseFragment.BackPressListener {
	private lateinit var binding: RechargeActivatedBinding
	private lateinit var rechargeActivatedFragmentInteractor: RechargeActivatedFragmentInteractor

	override fun onAttach(context: Context) {
		super.onAttach(context)

		// Failing at attach time keeps the lateinit interactor from being used before it is
		// assigned.
		if(context !is RechargeActivatedFragmentInteractor)
			throw RuntimeException("Activity does not implement RechargeActivatedFragmentInteractor")

		rechargeActivatedFragmentInteractor = context
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// Inflate the layout for this fragment
		binding = RechargeActivatedBinding.inflate(inflater, container, false)

		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The button goes through handleClick and onDismissRequested to the host.
		binding.primaryButton.setOnClickListener(::handleClick)
	}

	/** on dismiss requested */
	private fun onDismissRequested() {
		rechargeActivatedFragmentInteractor.onRechargeDone()
	}

	/**
	 * Handle click of dismiss button
	 *
	 * @param view clicked view
	 */
	private fun handleClick(view: View) {
		onDismissRequested()
	}

	/** part of back button implementation for [BaseFragment.BackPressListener] */
	override fun consumeBackPress(): Boolean {
		// Notifies the host and then returns false, so this fragment does not report the back
		// press as consumed.
		rechargeActivatedFragmentInteractor.onRechargeDone()
		return false
	}

	interface RechargeActivatedFragmentInteractor {
		fun onRechargeDone()
	}

	companion object {
		val TAG = RechargeActivatedFragment::class.java.simpleName

		fun newInstance(): Fragment {
			return RechargeActivatedFragment()
		}
	}
}
