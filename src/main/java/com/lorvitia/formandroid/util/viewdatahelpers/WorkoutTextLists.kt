/*
 * Builds the glossary sections of the workout guide from fixed lists of localized strings: stroke
 * and drill tables with two cells per row, and a stacked list of effort levels with titles,
 * descriptions and one divider. The string lists are resolved through AppResources once, when the
 * companion is first used, and are shared by every call. populateStrokes and populateDrills pass
 * paired abbreviation and name lists to fillTable, which assembles the table using createCellView,
 * createCellParams and createRowParams. populateEffortLevels writes its views straight into the
 * given layout. Every populate call only appends views, so calling it again on the same view
 * repeats the content.
 */
package com.lorvitia.formandroid.util.viewdatahelpers

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import app.resources.ColorIds
import app.resources.DimenIds
import app.resources.StringResourceIds
import app.resources.Styles
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.DensityUtils

/**
 * Has no instance members; callers use the companion WorkoutListsHelper directly or through
 * populator.
 */
abstract class WorkoutTextLists {
    companion object WorkoutListsHelper {
        /** This helper, as the user guide reaches it (`WorkoutTextLists.populator.populateDrills(...)`). */
        val populator: WorkoutListsHelper get() = this

        /**
         * Paired by index with strokeAbbreviations: entry i here is printed next to abbreviation
         * i, so both lists must keep the same order. Each holds six entries, which gives fillTable
         * three full rows.
         */
        private val strokeNames: List<String> = listOf(
                AppResources.getString(StringResourceIds.workoutStroke_typeName_freestyle),
                AppResources.getString(StringResourceIds.workoutStroke_typeName_butterfly),
                AppResources.getString(StringResourceIds.workoutStroke_typeName_backstroke),
                AppResources.getString(StringResourceIds.workoutStroke_typeName_individualMedley),
                AppResources.getString(StringResourceIds.workoutStroke_typeName_breaststroke),
                AppResources.getString(StringResourceIds.workoutStroke_typeName_yourChoice)
        )

        private val strokeAbbreviations: List<String> = listOf(
                AppResources.getString(StringResourceIds.workoutStroke_typeAbbr_freestyle),
                AppResources.getString(StringResourceIds.workoutStroke_typeAbbr_butterfly),
                AppResources.getString(StringResourceIds.workoutStroke_typeAbbr_backstroke),
                AppResources.getString(StringResourceIds.workoutStroke_typeAbbr_individualMedley),
                AppResources.getString(StringResourceIds.workoutStroke_typeAbbr_breaststroke),
                AppResources.getString(StringResourceIds.workoutStroke_typeAbbr_yourChoice)
        )

        /**
         * Paired by index with drillAbbreviations, but this list has seven names and that one has
         * eight. fillTable sizes the table from the abbreviations and leaves any cell beyond the
         * last name blank.
         */
        private val drillNames: List<String> = listOf(
                AppResources.getString(StringResourceIds.workoutGlossary_drills_kick),
                AppResources.getString(StringResourceIds.workoutDrill_typeName_oneArm),
                AppResources.getString(StringResourceIds.workoutDrill_typeName_catchUp),
                AppResources.getString(StringResourceIds.workoutDrill_typeName_fist),
                AppResources.getString(StringResourceIds.workoutDrill_typeName_sixKickSwitch),
                AppResources.getString(StringResourceIds.workoutDrill_typeName_sideKick),
                AppResources.getString(StringResourceIds.workoutDrill_typeName_dogPaddle)
        )

        private val drillAbbreviations: List<String> = listOf(
                AppResources.getString(StringResourceIds.workoutDrill_typeAbbr_freestyleKick),
                AppResources.getString(StringResourceIds.workoutDrill_typeAbbr_oneArm),
                AppResources.getString(StringResourceIds.workoutDrill_typeAbbr_catchUp),
                AppResources.getString(StringResourceIds.workoutDrill_typeAbbr_fist),
                AppResources.getString(StringResourceIds.workoutDrill_typeAbbr_sixKickSwitch),
                AppResources.getString(StringResourceIds.workoutDrill_typeAbbr_sideKick),
                AppResources.getString(StringResourceIds.workoutDrill_typeAbbr_dogPaddle),
                AppResources.getString(StringResourceIds.workoutDrill_typeAbbr_choice)
        )

        /**
         * Paired by index with effortContents; populateEffortLevels reads both at the same i, so
         * the two lists must keep the same length and order. Index 5 is where the divider goes in.
         */
        private val effortTitles: List<String> = listOf(
                AppResources.getString(StringResourceIds.workoutEffortLevel_description_title_easy),
                AppResources.getString(StringResourceIds.workoutEffortLevel_description_title_mod),
                AppResources.getString(StringResourceIds.workoutEffortLevel_description_title_strong),
                AppResources.getString(StringResourceIds.workoutEffortLevel_description_title_fast),
                AppResources.getString(StringResourceIds.workoutEffortLevel_description_title_max),
                AppResources.getString(StringResourceIds.workoutEffortLevel_description_title_build),
                AppResources.getString(StringResourceIds.workoutEffortLevel_description_title_desc)
        )

        private val effortContents: List<String> = listOf(
                AppResources.getString(StringResourceIds.workoutEffortLevel_description_content_easy),
                AppResources.getString(StringResourceIds.workoutEffortLevel_description_content_mod),
                AppResources.getString(StringResourceIds.workoutEffortLevel_description_content_strong),
                AppResources.getString(StringResourceIds.workoutEffortLevel_description_content_fast),
                AppResources.getString(StringResourceIds.workoutEffortLevel_description_content_max),
                AppResources.getString(StringResourceIds.workoutEffortLevel_description_content_build),
                AppResources.getString(StringResourceIds.workoutEffortLevel_description_content_desc)
        )

        /**
         * Every cell gets width 0 and weight 1, so the row's width is split equally between
         * columns whatever the text length. Every column except the last gets marginEnd as a
         * gutter: with two columns, position 0 gets the margin and position 1 does not.
         */
        private fun createCellParams(position: Int, size: Int, margin: Int): TableRow.LayoutParams {
            return TableRow.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                weight = 1f
                if (position != size - 1) {
                    marginEnd = margin
                }
            }
        }

        /**
         * Builds one white table cell whose text is the workoutGlossary_tableItem_text format,
         * with the abbreviation as the first argument and the name as the second.
         */
        private fun createCellView(context: Context, abbr: String, name: String): TextView {
            return TextView(context).apply {
                setTextAppearance(Styles.OpenSans_MediumV2_White)

                val itemText = SpannableStringBuilder(
                        context.getString(StringResourceIds.workoutGlossary_tableItem_text, abbr, name))

                // bold the part filled in for the first format argument
                with(context.getString(StringResourceIds.workoutGlossary_tableItem_text)) {
                    val start = this.indexOf("%1\$s")
                    itemText.setSpan(StyleSpan(Typeface.BOLD), start, abbr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                text = itemText
            }
        }

        /**
         * Gives every row except the last a bottom margin, so the spacing falls between rows and
         * not below the table; with three rows, rows 0 and 1 get it.
         */
        private fun createRowParams(index: Int, size: Int, margin: Int): TableLayout.LayoutParams {
            return TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                if (index != size - 1) {
                    bottomMargin = margin
                }
            }
        }

        /**
         * Fills the TableLayout found by id inside view; if findViewById finds nothing, the
         * addView call on the result throws. The row count is ceil(count / 2), where count is the
         * number of abbreviations: 6 gives 3 rows and 8 gives 4.
         */
        private fun fillTable(view: View, id: Int, abbrs: List<String>, names: List<String>) {
            val context = view.context
            val table = view.findViewById<TableLayout>(id)
            val count = abbrs.count()
            val numRows = Math.ceil(count.toDouble() / 2).toInt()
            val numCols = 2
            val tableColMargin = context.resources.getDimension(DimenIds.tableLayout_columnMargin).toInt()
            val tableRowMargin = context.resources.getDimension(DimenIds.tableLayout_rowMargin).toInt()

            for (row in 0 until numRows) {
                val tableRow = TableRow(context)

                for (col in 0 until numCols) {
                    // Cells fill left to right, then top to bottom, so row 1, col 1 maps to index
                    // 3. Once the index passes the end of names, an empty View holds the column's
                    // place so the equal weight split still applies; with eight drill
                    // abbreviations and seven names, index 7 becomes that blank cell.
                    val i = row * 2 + col
                    val cellView = if (i >= names.count()) {
                        View(context)
                    } else {
                        createCellView(context, abbrs[i], names[i])
                    }

                    // The params are set before addView so the row uses these weighted
                    // TableRow.LayoutParams instead of defaults.
                    cellView.layoutParams = createCellParams(col, numCols, tableColMargin)
                    tableRow.addView(cellView)
                }

                tableRow.layoutParams = createRowParams(row, numRows, tableRowMargin)
                table.addView(tableRow)
            }
        }

        /**
         * Drill table: eight abbreviations give four rows, and the last cell is blank.
         */
        fun populateDrills(parentView: View, tableId: Int) {
            fillTable(parentView, tableId, drillAbbreviations, drillNames)
        }

        /**
         * Appends a title and a description for each of the seven effort levels to parentView,
         * which must be a LinearLayout or the cast throws ClassCastException. All margins are
         * looked up once before the loop and reused for every view.
         */
        fun populateEffortLevels(parentView: View) {
            val context = parentView.context
            val linearLayout = parentView as LinearLayout

            val textMargin = AppResources.getDimension(DimenIds.formLayoutMediumTripleMargin).toInt()
            val titleBottomMargin = AppResources.getDimension(DimenIds.formLayoutSmallMargin).toInt()
            val contentBottomMargin = AppResources.getDimension(DimenIds.formLayoutLargeMargin).toInt()
            val dividerBottomMargin = AppResources.getDimension(DimenIds.formLayoutMediumMargin).toInt()
            val bottomPadding = AppResources.getDimension(DimenIds.formLayoutMediumTripleMargin).toInt()

            for (i in 0 until effortTitles.count()) {
                // separator line before the sixth entry
                if (i == 5) {
                    // A 1 dp line converted to pixels. Its side margins match those of the text so
                    // it lines up with it, and its bottom margin reuses bottomPadding to set off
                    // the entries that follow.
                    val divider = View(context).apply {
                        setBackgroundColor(AppResources.getColor(ColorIds.secondaryGrey4))
                        layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                DensityUtils.dpToPx(1f).toInt()
                        ).apply {
                            setMargins(
                                    textMargin,
                                    dividerBottomMargin,
                                    textMargin,
                                    bottomPadding
                            )
                        }
                    }

                    linearLayout.addView(divider)
                }

                // Title and content share the same side margins. A small bottom margin keeps the
                // title close to its body, while the content's large bottom margin separates one
                // level from the next.
                val titleTextView = TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(textMargin, 0, textMargin, titleBottomMargin)
                    }

                    setTextAppearance(Styles.OpenSans_MediumV2_Bold_White)
                    text = effortTitles[i]
                }

                val contentTextView = TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(textMargin, 0, textMargin, contentBottomMargin)
                    }

                    setTextAppearance(Styles.OpenSans_MediumV2)
                    text = effortContents[i]
                }

                linearLayout.addView(titleTextView)
                linearLayout.addView(contentTextView)
            }

            // Sets all four padding values, so any earlier left, top or right padding becomes 0
            // and only the bottom padding remains.
            linearLayout.setPadding(0, 0, 0, bottomPadding)
        }

        /**
         * Stroke table: six entries give three full rows of two cells.
         */
        fun populateStrokes(parentView: View, tableId: Int) {
            fillTable(parentView, tableId, strokeAbbreviations, strokeNames)
        }
    }
}
