/*
 * Returns the host activity's ViewModelStore on each call, scoping view models to the activity
 * rather than the fragment.
 */
package app.zenlato

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {


    override fun invoke(): ViewModelStore {
        val activity = fragment.requireActivity()
        return activity.viewModelStore
    }

}
