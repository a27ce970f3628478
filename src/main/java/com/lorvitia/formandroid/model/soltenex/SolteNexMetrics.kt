/*
 * Holds one swim metric's scores, averages, level data and optional child metrics, and sends it
 * between Android components as a Parcelable. Parceling writes a fixed subset of fields in
 * writeToParcel, and the secondary constructor reads them back in the same order, so the two must
 * change together. Fields left out of the parcel come back at their constructor defaults. Callers
 * choose between per-activity and averaged figures with a boolean flag. Equality, hashing and text
 * output are written out by hand over the constructor fields.
 */
package com.lorvitia.formandroid.model.soltenex

import android.os.Parcel
import android.os.Parcelable
import app.resources.StringResourceIds
import com.lorvitia.formandroid.util.AppResources

/**
 * Every constructor parameter has a default, so a metric can be built from any subset of fields.
 * The metrics list nests further instances of this same class.
 */
data class SolteNexMetrics(
    var solteNexMetricId: Int  = 0,
    val lookupName : String? = null  ,
    val name :String? = ""           ,
    val avg :Int? = null             ,
    val percentile :Int? = null      ,
    val rawMetricValue : Double? = null    ,
    val rawAvg : Double? = null              ,
    val rollingAvg: Int? = null,
    val level: Int? = null  ,
    var levelPercentileUpperbounds: List<Int>? = null  ,
    var percentileToNextLevel: Int = 0  ,
    // if the user is allowed to focus on this metric
    var isFocusable: Boolean = false  ,
    var priority: Int? = null  ,

    val contentPageId: String? =""  ,
    val metrics: List<SolteNexMetrics>? = null,

    // number of swims used to compute the average
    val numOfSwimsUsedInAvg: Int = 0,
    // number of swims used to compute the rolling average
    val numOfSwimsUsedInRollingAvg: Int = 0,
    val calvoZoBoundary: CalvoZoBoundary? = null,
    val calvoZoRecommendedFocus: String? ="",
    val calvoZoRecommendedFocusId: Int? = 0,
    val remainingQualifyingDistance: Double = 0.0,

): Parcelable{

    /**
     * Declared in the body, outside the constructor, so equals, hashCode, toString and copy all
     * ignore it and it is not parcelled; after unparcelling it is always the empty string.
     */
    var parentName : String = ""
    /**
     * A fixed cap of 100 that is never parcelled or compared.
     */
    val maxValue: Int = 100

    // head coach fields are not parcelled and fall back to their defaults
    constructor(parcel : Parcel): this(
        solteNexMetricId           = parcel.readInt(                                           ) ,
        lookupName                  = parcel.readString(                                        ) ,
        name                        = parcel.readString(                                        ) ,
        avg                         = parcel.readInt(                                           ) ,
        percentile                  = parcel.readInt(                                           ) ,
        rawMetricValue              = parcel.readDouble(                                        ) ,
        rawAvg                      = parcel.readDouble(                                        ) ,
        rollingAvg                  = parcel.readInt(                                           ) ,
        level                       = parcel.readInt(                                           ) ,
        percentileToNextLevel       = parcel.readInt(                                           ) ,
        isFocusable                 = parcel.readInt(                                           ) ==1,
        priority                    = parcel.readInt(                                           ) ,
        contentPageId               = parcel.readString()                                         ,
        metrics                     = parcel.createTypedArrayList(CREATOR)                      ,
        levelPercentileUpperbounds  = parcel.createIntArray()?.toList() ?: listOf()             ,
        numOfSwimsUsedInAvg         = parcel.readInt()                                          ,
        numOfSwimsUsedInRollingAvg         = parcel.readInt()                                   ,
    )

    /**
     * True only on an exact, case-sensitive match of lookupName with the one key below; a null
     * lookupName gives false.
     */
    fun isFormScore(): Boolean {
        return lookupName == "normalizedSwimdexAvg"
    }


    /**
     * Computed on every read through AppResources rather than stored.
     */
    val levelText: String
        get(){
            // Only levels 1 to 5 have their own text. Null or any other value falls through to the
            // dash placeholder; for example, a null level written to a parcel as -1 reads back as
            // -1 and shows the dash.
            return when (level){
                1 -> AppResources.getString(StringResourceIds.solteNex_levelOneText)
                2 -> AppResources.getString(StringResourceIds.solteNex_levelTwoText)
                3 -> AppResources.getString(StringResourceIds.solteNex_levelThreeText)
                4 -> AppResources.getString(StringResourceIds.solteNex_levelFourText)
                5 -> AppResources.getString(StringResourceIds.solteNex_levelFiveText)
                else -> AppResources.getString(StringResourceIds.doubleDash_empty_value)
            }
        }


    /**
     * With isFromActivity true this returns the single-activity value rawMetricValue, otherwise
     * the averaged rawAvg; either may be null.
     */
    fun getRawValue(isFromActivity:Boolean): Double? {
        return if (isFromActivity) {
            this.rawMetricValue
        } else {
            this.rawAvg
        }
    }

    /**
     * Chooses between the same two views as getRawValue, returning percentile for an activity and
     * avg otherwise.
     */
    fun getScore(isFromActivity:Boolean): Int? {
        return if (isFromActivity) {
            this.percentile
        } else {
            this.avg
        }
    }


    /**
     * Naming the companion CREATOR exposes it as the static field Android looks up to rebuild
     * parcels. It is also passed to createTypedArrayList, so nested metrics are rebuilt through
     * it.
     */
    companion object CREATOR : Parcelable.Creator<SolteNexMetrics> {
        override fun createFromParcel(parcel: Parcel): SolteNexMetrics {
            return SolteNexMetrics(parcel)
        }

        /**
         * Returns an array of nulls that the framework fills in.
         */
        override fun newArray(size: Int): Array<SolteNexMetrics?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in the secondary constructor field for field,
     * or every later value is misread. Nullable numbers are stored with sentinels and are not
     * turned back into null on reading.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.solteNexMetricId    )
        parcel.writeString(this.lookupName         )
        parcel.writeString(this.name               )
        // A null avg is written as -1, so after a round trip avg is -1 rather than null;
        // percentile, rollingAvg, level and priority behave the same way.
        parcel.writeInt(this.avg                   ?: -1)
        parcel.writeInt(this.percentile            ?: -1)
        // A null double is written as 0.0 and reads back as 0.0, which can no longer be told apart
        // from a real zero.
        parcel.writeDouble(this.rawMetricValue              ?: 0.0)
        parcel.writeDouble(this.rawAvg              ?: 0.0)
        parcel.writeInt(this.rollingAvg            ?: -1)
        parcel.writeInt(this.level                 ?: -1)
        parcel.writeInt(this.percentileToNextLevel )
        parcel.writeByte(if (this.isFocusable){
             1
        }else{
             0
        })
        parcel.writeInt(this.priority              ?: -1)
        parcel.writeString(this.contentPageId      )
        // Each child metric is written through its own writeToParcel, so nesting recurses to any
        // depth; a null list is recorded so it can come back as null.
        parcel.writeTypedList(this.metrics)
        // A null list writes a null array, and the reader maps that to an empty list, so null
        // becomes an empty list after a round trip.
        parcel.writeIntArray(this.levelPercentileUpperbounds?.toIntArray())
        parcel.writeInt(this.numOfSwimsUsedInAvg    )
        parcel.writeInt(this.numOfSwimsUsedInRollingAvg    )
    }


    /**
     * Compares every constructor property, including the ones that are not parcelled, so an
     * unparcelled copy usually differs from its source. parentName is not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SolteNexMetrics) return false

        if (solteNexMetricId != other.solteNexMetricId) return false
        if (lookupName != other.lookupName) return false
        if (name != other.name) return false
        if (avg != other.avg) return false
        if (percentile != other.percentile) return false
        if (rawMetricValue != other.rawMetricValue) return false
        if (rawAvg != other.rawAvg) return false
        if (rollingAvg != other.rollingAvg) return false
        if (level != other.level) return false
        if (levelPercentileUpperbounds != other.levelPercentileUpperbounds) return false
        if (percentileToNextLevel != other.percentileToNextLevel) return false
        if (isFocusable != other.isFocusable) return false
        if (priority != other.priority) return false
        if (contentPageId != other.contentPageId) return false
        if (metrics != other.metrics) return false
        if (numOfSwimsUsedInAvg != other.numOfSwimsUsedInAvg) return false
        if (numOfSwimsUsedInRollingAvg != other.numOfSwimsUsedInRollingAvg) return false
        if (calvoZoBoundary != other.calvoZoBoundary) return false
        if (calvoZoRecommendedFocus != other.calvoZoRecommendedFocus) return false
        if (calvoZoRecommendedFocusId != other.calvoZoRecommendedFocusId) return false
        // compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Double.hashCode, so equal objects keep equal hashes.
        if (remainingQualifyingDistance.compareTo(other.remainingQualifyingDistance) != 0) return false

        return true
    }

    /**
     * Hashes the same fields as equals, in the same order, folding each one in with a factor of
     * 31. A null field counts as 0.
     */
    override fun hashCode(): Int {
        var result = solteNexMetricId.hashCode()
        result = 31 * result + (lookupName?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (avg?.hashCode() ?: 0)
        result = 31 * result + (percentile?.hashCode() ?: 0)
        result = 31 * result + (rawMetricValue?.hashCode() ?: 0)
        result = 31 * result + (rawAvg?.hashCode() ?: 0)
        result = 31 * result + (rollingAvg?.hashCode() ?: 0)
        result = 31 * result + (level?.hashCode() ?: 0)
        result = 31 * result + (levelPercentileUpperbounds?.hashCode() ?: 0)
        result = 31 * result + percentileToNextLevel.hashCode()
        result = 31 * result + isFocusable.hashCode()
        result = 31 * result + (priority?.hashCode() ?: 0)
        result = 31 * result + (contentPageId?.hashCode() ?: 0)
        result = 31 * result + (metrics?.hashCode() ?: 0)
        result = 31 * result + numOfSwimsUsedInAvg.hashCode()
        result = 31 * result + numOfSwimsUsedInRollingAvg.hashCode()
        result = 31 * result + (calvoZoBoundary?.hashCode() ?: 0)
        result = 31 * result + (calvoZoRecommendedFocus?.hashCode() ?: 0)
        result = 31 * result + (calvoZoRecommendedFocusId?.hashCode() ?: 0)
        result = 31 * result + remainingQualifyingDistance.hashCode()
        return result
    }

    /**
     * Lists the same fields as equals; parentName and maxValue are left out.
     */
    override fun toString(): String {
        return "SolteNexMetrics(" +
               "solteNexMetricId=$solteNexMetricId, " +
               "lookupName=${lookupName}, " +
               "name=${name}, " +
               "avg=${avg}, " +
               "percentile=${percentile}, " +
               "rawMetricValue=${rawMetricValue}, " +
               "rawAvg=${rawAvg}, " +
               "rollingAvg=${rollingAvg}, " +
               "level=${level}, " +
               "levelPercentileUpperbounds=${levelPercentileUpperbounds}, " +
               "percentileToNextLevel=${percentileToNextLevel}, " +
               "isFocusable=${isFocusable}, " +
               "priority=${priority}, " +
               "contentPageId=${contentPageId}, " +
               "metrics=${metrics}, " +
               "numOfSwimsUsedInAvg=${numOfSwimsUsedInAvg}, " +
               "numOfSwimsUsedInRollingAvg=${numOfSwimsUsedInRollingAvg}, " +
               "calvoZoBoundary=${calvoZoBoundary}, " +
               "calvoZoRecommendedFocus=${calvoZoRecommendedFocus}, " +
               "calvoZoRecommendedFocusId=${calvoZoRecommendedFocusId}, " +
               "remainingQualifyingDistance=${remainingQualifyingDistance}" +
               ")"
    }
}
