/*
 * Adds no menu items and returns false for every selection, reporting it as not handled by this
 * provider.
 */
package soltenex

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider

class EmptyMenuProvider : MenuProvider {
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return false
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // not implemented
    }
}
