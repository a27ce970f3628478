/*
 * Profile-edit base fragment with an empty onDismissed and no lifecycle presenter.
 */
package app.base

abstract class ProfileEditFragmentDefaults : BaseFragment() {
    override fun onDismissed() {
    }

    override fun getLifecycleHelper(): Presenter? = null
}
