/*
 * Fills an equipment detail screen from a fixed set of six equipment kinds, each tied to five
 * string resources and one drawable and chosen by a string key. bindEquipment sets the name and
 * image, then calls addInstructionRow five times in a fixed order so that the notes row comes last
 * and gets its own bottom margin. The item values are immutable companion state that every call
 * shares. The layout, image and name views belong to the caller and may each be null.
 */
package com.lorvitia.formandroid.util.viewdatahelpers

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.resources.Styles
import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.util.AppResources

/**
 * Holds no instance state; all behaviour lives in the companion object Populator.
 */
abstract class EquipmentInstructions {
    /**
     * Resource ids for one equipment kind. Every field defaults to 0, and bindEquipment uses the
     * default-constructed item when the key is not recognised.
     */
    data class EquipmentInstructionItem(
            val whatTextRes: Int = 0,
            val howTextRes: Int = 0,
            val whyTextRes: Int = 0,
            val whoTextRes: Int = 0,
            val notesTextRes: Int = 0,
            val equipmentImageRes: Int = 0
    )

    companion object Populator {
        /**
         * One entry per supported key. Each is built once, when the companion is first used, and
         * is shared read-only across calls; the key strings that select these entries are in
         * bindEquipment's when.
         */
        private val fins = EquipmentInstructionItem(
                whatTextRes = StringResourceIds.equipmentInstructions_contentWhat_fins,
                howTextRes = StringResourceIds.equipmentInstructions_contentHow_fins,
                whyTextRes = StringResourceIds.equipmentInstructions_contentWhy_fins,
                whoTextRes = StringResourceIds.equipmentInstructions_contentWho_fins,
                notesTextRes = StringResourceIds.equipmentInstructions_contentNotes_fins,
                equipmentImageRes = DrawableIds.equipment_fins
        )

        private val kickboard = EquipmentInstructionItem(
                whatTextRes = StringResourceIds.equipmentInstructions_contentWhat_kickboard,
                howTextRes = StringResourceIds.equipmentInstructions_contentHow_kickboard,
                whyTextRes = StringResourceIds.equipmentInstructions_contentWhy_kickboard,
                whoTextRes = StringResourceIds.equipmentInstructions_contentWho_kickboard,
                notesTextRes = StringResourceIds.equipmentInstructions_contentNotes_kickboard,
                equipmentImageRes = DrawableIds.equipment_kickboard
        )

        private val paddles = EquipmentInstructionItem(
                whatTextRes = StringResourceIds.equipmentInstructions_contentWhat_paddles,
                howTextRes = StringResourceIds.equipmentInstructions_contentHow_paddles,
                whyTextRes = StringResourceIds.equipmentInstructions_contentWhy_paddles,
                whoTextRes = StringResourceIds.equipmentInstructions_contentWho_paddles,
                notesTextRes = StringResourceIds.equipmentInstructions_contentNotes_paddles,
                equipmentImageRes = DrawableIds.equipment_paddles
        )

        private val pullBuoy = EquipmentInstructionItem(
                whatTextRes = StringResourceIds.equipmentInstructions_contentWhat_pullBuoy,
                howTextRes = StringResourceIds.equipmentInstructions_contentHow_pullBuoy,
                whyTextRes = StringResourceIds.equipmentInstructions_contentWhy_pullBuoy,
                whoTextRes = StringResourceIds.equipmentInstructions_contentWho_pullBuoy,
                notesTextRes = StringResourceIds.equipmentInstructions_contentNotes_pullBuoy,
                equipmentImageRes = DrawableIds.equipment_pull_buoy
        )

        private val snorkel = EquipmentInstructionItem(
                whatTextRes = StringResourceIds.equipmentInstructions_contentWhat_snorkel,
                howTextRes = StringResourceIds.equipmentInstructions_contentHow_snorkel,
                whyTextRes = StringResourceIds.equipmentInstructions_contentWhy_snorkel,
                whoTextRes = StringResourceIds.equipmentInstructions_contentWho_snorkel,
                notesTextRes = StringResourceIds.equipmentInstructions_contentNotes_snorkel,
                equipmentImageRes = DrawableIds.equipment_snorkel
        )

        private val band = EquipmentInstructionItem(
                whatTextRes = StringResourceIds.equipmentInstructions_contentWhat_band,
                howTextRes = StringResourceIds.equipmentInstructions_contentHow_band,
                whyTextRes = StringResourceIds.equipmentInstructions_contentWhy_band,
                whoTextRes = StringResourceIds.equipmentInstructions_contentWho_band,
                notesTextRes = StringResourceIds.equipmentInstructions_contentNotes_band,
                equipmentImageRes = DrawableIds.equipment_band
        )

        /**
         * Creates a title TextView and a content TextView and appends them to linearLayout in that
         * order. With a null layout the views are still built, using the application context, but
         * are never attached, so the call has no visible effect. Only the content view gets
         * margins: a large top margin that separates it from its title, and a bottom margin that
         * depends on isLast so the final row can end differently from the rows before it.
         */
        private fun addInstructionRow(title: String, content: String, linearLayout: LinearLayout?, isLast: Boolean) {
            val context = linearLayout?.context ?: FormAndroid_Application.appContext

            val titleTextView = TextView(context)
            titleTextView.setTextAppearance(Styles.ProximaNova_ButtonLabel_Small_Gray31)
            titleTextView.text = title

            val contentTextView = TextView(context)
            contentTextView.setTextAppearance(Styles.OpenSans_MediumV2_Gray31)
            contentTextView.text = content

            linearLayout?.addView(titleTextView, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ))

            linearLayout?.addView(contentTextView, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = AppResources.getDimension(DimenIds.formLayoutLargeMargin).toInt()
                bottomMargin = (if (isLast) {
                    AppResources.getDimension(DimenIds.equipmentInstruction_bottomMargin_medium)
                } else {
                    AppResources.getDimension(DimenIds.equipmentInstruction_bottomMargin_default)
                }).toInt()
            })
        }

        /**
         * Sets the display name, image and five instruction rows for the equipment named by
         * equipmentType; null views are skipped. Nothing is removed from linearLayout first, so
         * calling this twice on the same layout leaves ten rows.
         */
        fun bindEquipment(nameTextView: TextView?, imageView: ImageView?, linearLayout: LinearLayout?,
                          equipmentType: String) {
            // The name comes from the map returned by AppResources.getEquipmentItems(); a key
            // missing from that map yields an empty string rather than null.
            nameTextView?.text = AppResources.getEquipmentItems()[equipmentType] ?: ""

            // Keys must match exactly, case included: "pullBuoy" selects pullBuoy, while
            // "pullbuoy" falls to the else branch and gets an item whose ids are all 0.
            val item = when (equipmentType) {
                "fins" -> fins
                "kickboard" -> kickboard
                "paddles" -> paddles
                "pullBuoy" -> pullBuoy
                "snorkel" -> snorkel
                "band" -> band
                else -> EquipmentInstructionItem()
            }

            imageView?.setImageResource(item.equipmentImageRes)

            // Rows are appended in the order what, how, why, who, notes. The title strings are the
            // same for every item; only the body text varies.
            addInstructionRow(
                    AppResources.getString(StringResourceIds.equipmentInstructions_title_what),
                    AppResources.getString(item.whatTextRes),
                    linearLayout,
                    false
            )
            addInstructionRow(
                    AppResources.getString(StringResourceIds.equipmentInstructions_title_how),
                    AppResources.getString(item.howTextRes),
                    linearLayout,
                    false
            )
            addInstructionRow(
                    AppResources.getString(StringResourceIds.equipmentInstructions_title_why),
                    AppResources.getString(item.whyTextRes),
                    linearLayout,
                    false
            )
            addInstructionRow(
                    AppResources.getString(StringResourceIds.equipmentInstructions_title_who),
                    AppResources.getString(item.whoTextRes),
                    linearLayout,
                    false
            )
            // Only this last row passes true, which gives it the separate bottom margin.
            addInstructionRow(
                    AppResources.getString(StringResourceIds.equipmentInstructions_title_notes),
                    AppResources.getString(item.notesTextRes),
                    linearLayout,
                    true
            )
        }
    }
}
