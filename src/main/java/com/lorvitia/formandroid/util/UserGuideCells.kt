/*
 * Builds the ordered cell list for the user guide screen. It starts with a first cell and ends
 * with a last cell. In between, each section is a title cell followed by its item cells. Titles
 * are resolved to strings through AppResources when buildCells runs, so a list built earlier keeps
 * the strings and state of that moment. Two parts depend on runtime state: the first open-water
 * item appears only for subscribed users, and the userGuide_hr section appears only when a
 * BleDeviceManager instance exists and isDoryGoggles is false.
 */
package com.lorvitia.formandroid.util

import app.bluetooth2.BleDeviceManager
import app.resources.StringResourceIds
import app.resources.ViewIds
import com.lorvitia.formandroid.util.managers.UserManager

abstract class UserGuideCells {

    /**
     * Value type, so two cells with the same type, title and id are equal. Section and item cells
     * take cellId from ViewIds. The first and last cells have empty titles and cellIds 0 and 3,
     * equal to their types.
     */
    data class UserGuideCellItem(
        val cellType: Int,
        val title: String,
        val cellId: Int
    )

    companion object {

        // Cell types: 0 first cell, 1 section title, 2 item, 3 last cell
        fun buildCells(): ArrayList<UserGuideCellItem> {
            // With every optional part present the list has 34 cells. An unsubscribed user with no
            // userGuide_hr section gets 28: one open-water item and five hr cells fewer.
            val items = ArrayList<UserGuideCellItem>()
            
            items.add(UserGuideCellItem(0, "", 0))
            
            addSection(items, StringResourceIds.userGuide_title_lessons, ViewIds.userGuide_cell_lessonsSection)
            addItem(items, StringResourceIds.userGuide_item_lesson1, ViewIds.userGuide_cell_lesson1)
            addItem(items, StringResourceIds.userGuide_item_lesson2, ViewIds.userGuide_cell_lesson2)
            addItem(items, StringResourceIds.userGuide_item_lesson3, ViewIds.userGuide_cell_lesson3)
            addItem(items, StringResourceIds.userGuide_item_lesson4, ViewIds.userGuide_cell_lesson4)
            addItem(items, StringResourceIds.userGuide_item_lesson5, ViewIds.userGuide_cell_lesson5)
            
            addSection(items, StringResourceIds.userGuide_title_poolSwim, ViewIds.userGuide_cell_poolSwimSection)
            addItem(items, StringResourceIds.userGuide_item_poolSwim1, ViewIds.userGuide_cell_poolSwim1)
            addItem(items, StringResourceIds.userGuide_item_poolSwim2, ViewIds.userGuide_cell_poolSwim2)
            addItem(items, StringResourceIds.userGuide_item_poolSwim3, ViewIds.userGuide_cell_poolSwim3)
            addItem(items, StringResourceIds.userGuide_item_poolSwim4, ViewIds.userGuide_cell_poolSwim4)
            
            addSection(items, StringResourceIds.userGuide_title_workouts, ViewIds.userGuide_cell_workoutsSection)
            addItem(items, StringResourceIds.userGuide_item_workouts1, ViewIds.userGuide_cell_workouts1)
            addItem(items, StringResourceIds.userGuide_item_workouts2, ViewIds.userGuide_cell_workouts2)
            addItem(items, StringResourceIds.userGuide_item_workouts3, ViewIds.userGuide_cell_workouts3)
            addItem(items, StringResourceIds.userGuide_item_workouts4, ViewIds.userGuide_cell_workouts4)
            
            addSection(items, StringResourceIds.userGuide_title_plans, ViewIds.userGuide_cell_plansSection)
            addItem(items, StringResourceIds.userGuide_item_plans1, ViewIds.userGuide_cell_plans1)
            addItem(items, StringResourceIds.userGuide_item_plans2, ViewIds.userGuide_cell_plans2)
            addItem(items, StringResourceIds.userGuide_item_plans3, ViewIds.userGuide_cell_plans3)
            addItem(items, StringResourceIds.userGuide_item_plans4, ViewIds.userGuide_cell_plans4)
            
            addSection(items, StringResourceIds.userGuide_title_openWater, ViewIds.userGuide_cell_openWaterSection)
            // The subscription is read from the UserManager singleton on each build. Without it,
            // the open-water section keeps its title and starts at openWater2.
            if (UserManager.getInstance().subscription.isSubscribed) {
                addItem(items, StringResourceIds.userGuide_item_openWater1, ViewIds.userGuide_cell_openWater1)
            }
            addItem(items, StringResourceIds.userGuide_item_openWater2, ViewIds.userGuide_cell_openWater2)
            addItem(items, StringResourceIds.userGuide_item_openWater3, ViewIds.userGuide_cell_openWater3)
            addItem(items, StringResourceIds.userGuide_item_openWater4, ViewIds.userGuide_cell_openWater4)
            addItem(items, StringResourceIds.userGuide_item_openWater5, ViewIds.userGuide_cell_openWater5)
            
            // A null manager drops the whole userGuide_hr section, title included, as does
            // isDoryGoggles returning true.
            val manager = BleDeviceManager.getInstance()
            if (manager != null && !manager.isDoryGoggles()) {
                addSection(items, StringResourceIds.userGuide_hr_title, ViewIds.userGuide_cell_polar)
                addItem(items, StringResourceIds.userGuide_hr_mount, ViewIds.userGuide_cell_polar_mount)
                addItem(items, StringResourceIds.userGuide_hr_pair, ViewIds.userGuide_cell_polar_pair)
                addItem(items, StringResourceIds.userGuide_hr_dashboard, ViewIds.userGuide_cell_polar_dashboard)
                addItem(items, StringResourceIds.userGuide_hr_support, ViewIds.userGuide_cell_polar_support)
            }
            
            // Always appended last, whatever optional cells were added before it.
            items.add(UserGuideCellItem(3, "", 3))
            
            return items
        }

        /**
         * Differs from addItem only in the cell type it stores. The title string is looked up at
         * call time.
         */
        private fun addSection(items: ArrayList<UserGuideCellItem>, titleRes: Int, cellId: Int) {
            items.add(UserGuideCellItem(1, AppResources.getString(titleRes), cellId))
        }

        private fun addItem(items: ArrayList<UserGuideCellItem>, titleRes: Int, cellId: Int) {
            items.add(UserGuideCellItem(2, AppResources.getString(titleRes), cellId))
        }
    }
}
