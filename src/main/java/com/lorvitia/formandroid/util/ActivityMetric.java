/*
 * Names each activity metric as a constant bound to a fixed camelCase string, which getValue
 * returns. The strings end in a scope such as Interval, Length, Total or RealTime, so one measure
 * often appears once per scope. The enum keeps no state beyond that string, and nothing here maps
 * a string back to its constant.
 */
package com.lorvitia.formandroid.util;

public enum ActivityMetric {
    /**
     * The string often differs from the constant name: INTERVAL_TIME carries "timerInterval" and
     * PACE100_INTERVAL carries "paceInterval". Never build the string from the name.
     */
    INTERVAL_TIME("timerInterval"),
    REST_TIME("durationRest"),
    DISTANCE_INTERVAL("distanceInterval"),
    LENGTH_COUNT_INTERVAL("lengthCounterInterval"),
    PACE100_INTERVAL("paceInterval"),
    PACE50_INTERVAL("paceIntervalPer50"),
    STROKE_RATE_INTERVAL("strokeRateInterval"),
    STROKE_DISTANCE_INTERVAL("strokeDistanceInterval"),
    INTERVAL_MOVE_TIME("moveDurationInterval"),
    DURATION_TOTAL("durationTotal"),
    LENGTH_COUNT("lengthCounter"),
    LENGTH_TIME("splitTimeLength"),
    INTERVAL_SPLIT_TIME("splitTimeInterval"),
    CALORIES_TOTAL("calories"),
    PACE100_LENGTH("paceLength"),
    PACE50_LENGTH("paceLengthPer50"),
    DISTANCE_TOTAL("distanceTotal"),
    STROKE_RATE_LENGTH("strokeRateLength"),
    STROKE_DISTANCE_LENGTH("strokeDistanceLength"),
    STROKE_COUNT_LENGTH("strokeCountLength"),
    TWO_LENGTH_TIME("twoLengthSplitDuration"),
    AVG_HR_LENGTH("avgHeartRateLength"),
    AVG_HR_INTERVAL("avgHeartRateInterval"),
    AVG_HR("avgHeartRate"),
    HR_REALTIME("heartRateRealTime"),
    HR_ZONE_REALTIME("heartRateZoneRealTime"),
    HR_AND_ZONE_REALTIME("heartRateAndZoneRealTime"),
    PACE_REALTIME("paceRealTime"),
    PACE100_REALTIME("pace100RealTime"),
    PACE_DISTANCE_LAST100("paceDistanceLast100"),
    PACE_DISTANCE_LAST250("paceDistanceLast250"),
    PACE_DISTANCE_LAST500("paceDistanceLast500"),
    PACE_DURATION_LAST1("paceDurationLast1"),
    PACE_DURATION_LAST2_HALF("paceDurationLast2Half"),
    PACE_DURATION_LAST5("paceDurationLast5"),
    PACE_TOTAL("paceTotal"),
    STROKE_RATE_REALTIME("strokeRateRealTime"),
    STROKE_PERIOD_REALTIME("strokePeriodRealTime"),
    STROKE_DISTANCE_REALTIME("strokeDistanceRealTime"),
    STROKE_PERIOD_LENGTH("strokePeriodLength"),
    STROKE_PERIOD_INTERVAL("strokePeriodInterval"),
    FORM_SCORE_LENGTH("formScoreLength"),
    FORM_SCORE_INTERVAL("formScoreInterval"),
    /**
     * From here on, each measure comes as four constants: raw and score, each per length and per
     * interval. SET_PACING_RAW_INTERVAL is the exception and stands alone.
     */
    HEAD_PITCH_RAW_LENGTH("headPitchRawLength"),
    HEAD_PITCH_RAW_INTERVAL("headPitchRawInterval"),
    HEAD_PITCH_SCORE_LENGTH("headPitchScoreLength"),
    HEAD_PITCH_SCORE_INTERVAL("headPitchScoreInterval"),
    TIME_TO_NEUTRAL_RAW_LENGTH("timeToNeutralRawLength"),
    TIME_TO_NEUTRAL_RAW_INTERVAL("timeToNeutralRawInterval"),
    TIME_TO_NEUTRAL_SCORE_LENGTH("timeToNeutralScoreLength"),
    TIME_TO_NEUTRAL_SCORE_INTERVAL("timeToNeutralScoreInterval"),
    PEAK_HEAD_ROLL_RAW_LENGTH("peakHeadRollRawLength"),
    PEAK_HEAD_ROLL_RAW_INTERVAL("peakHeadRollRawInterval"),
    PEAK_HEAD_ROLL_SCORE_LENGTH("peakHeadRollScoreLength"),
    PEAK_HEAD_ROLL_SCORE_INTERVAL("peakHeadRollScoreInterval"),
    INTERVAL_PACING_RAW_LENGTH("intervalPacingRawLength"),
    INTERVAL_PACING_RAW_INTERVAL("intervalPacingRawInterval"),
    INTERVAL_PACING_SCORE_LENGTH("intervalPacingScoreLength"),
    INTERVAL_PACING_SCORE_INTERVAL("intervalPacingScoreInterval"),
    SET_PACING_RAW_INTERVAL("setPacingRawInterval");

    /**
     * Set once in the constructor. Every string is distinct across the constants, so each one can
     * serve as a one-to-one key.
     */
    private final String value;

    ActivityMetric(String value) {
        this.value = value;
    }

    /**
     * Enum.valueOf matches the constant name, not this string. Reading a stored "paceInterval"
     * back to PACE100_INTERVAL therefore needs a scan over values() comparing getValue().
     */
    public String getValue() {
        return value;
    }
}
