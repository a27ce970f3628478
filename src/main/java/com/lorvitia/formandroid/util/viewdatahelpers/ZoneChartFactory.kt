package com.lorvitia.formandroid.util.viewdatahelpers

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import app.resources.ColorIds
import app.resources.StringResourceIds
import com.lorvitia.formandroid.util.AppResources
import com.lorvitia.formandroid.util.UnitFormatter
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry

/**
 * Builds [BarData] and axis labels for the heart rate zone chart.
 */
abstract class ZoneChartFactory {

    companion object ZoneChartBuilder {

        /**
         * A zone value payload for the chart renderer.
         *
         * @param timeSpent The time spent in this zone.
         * @param percent The percentage of total time spent in this zone.
         */
        class ZoneData(
            val timeSpent: Int,
            val percent: Int
        )

        /**
         * Builds the [BarData] for the zone chart.
         * One bar per zone, coloured by zone, with values hidden.
         */
        fun buildBarData(zoneDataList: Array<ZoneData>): BarData {
            /**
             * The list index becomes the bar's x position and percent its height; timeSpent is not
             * plotted.
             */
            val entries = ArrayList<BarEntry>(zoneDataList.size)
            for (i in zoneDataList.indices) {
                entries.add(BarEntry(i.toFloat(), zoneDataList[i].percent.toFloat()))
            }

            /**
             * The label is empty because the dataset name is not meant to be shown.
             */
            val dataSet = BarDataSet(entries, "")
            dataSet.setDrawValues(false)
            /**
             * Colours are assigned by entry index, so zone one gets hr_z1. A sixth entry would
             * cycle back to the first colour.
             */
            dataSet.setColors(
                AppResources.getColor(ColorIds.hr_z1),
                AppResources.getColor(ColorIds.hr_z2),
                AppResources.getColor(ColorIds.hr_z3),
                AppResources.getColor(ColorIds.hr_z4),
                AppResources.getColor(ColorIds.hr_z5)
            )

            val barData = BarData(dataSet)
            /**
             * A width of 1 equals the x spacing, so neighbouring bars touch with no gap.
             */
            barData.barWidth = 1f
            return barData
        }

        /**
         * Builds the zone labels for the X axis.
         */
        fun buildZoneLabels(zoneDataList: Array<ZoneData>): Array<CharSequence> {
            // There are only five names, so zoneDataList can hold at most five entries. A sixth
            // index throws in buildZoneLabel.
            val zoneNames = arrayOf(
                AppResources.getString(StringResourceIds.hr_zone_z1),
                AppResources.getString(StringResourceIds.hr_zone_z2),
                AppResources.getString(StringResourceIds.hr_zone_z3),
                AppResources.getString(StringResourceIds.hr_zone_z4),
                AppResources.getString(StringResourceIds.hr_zone_z5)
            ).toList()

            val result = ArrayList<CharSequence>(zoneDataList.size)
            for (i in zoneDataList.indices) {
                // Labels line up with buildBarData because both use the list index as position.
                result.add(buildZoneLabel(zoneNames, i, zoneDataList[i]))
            }
            return result.toTypedArray()
        }

        /** Builds a bold zone label with time and percent. */
        private fun buildZoneLabel(
            zoneNames: List<String>,
            index: Int,
            zoneData: ZoneData
        ): CharSequence {
            val name = SpannableString(zoneNames[index])
            // The bold span covers only the zone name, not the time or percent text.
            name.setSpan(StyleSpan(Typeface.BOLD), 0, name.length, 0)
            val timeSpent = UnitFormatter.formatDuration(zoneData.timeSpent)
            val percent = AppResources.getFormattedString(
                StringResourceIds.generic_number_percent, zoneData.percent.toString()
            )
            // The result is the name, three spaces, the duration, " | ", then the localized
            // percent, so a 40 percent zone ends with that string formatted from "40".
            return SpannableStringBuilder()
                .append(name)
                .append("   ")
                .append(timeSpent)
                .append(" | ")
                .append(percent)
        }
    }
}
