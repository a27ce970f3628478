/*
 * Defines a protobuf message schema for device settings and the Java message and builder classes
 * for it, all loaded from one serialized file descriptor that depends on the Timestamp descriptor.
 * Bytes enter through Settings.parseFrom, whose parser runs a tag-by-tag stream constructor that
 * hands each dashboard element to the IndexedStat parser. Bytes leave through writeTo, whose total
 * length getSerializedSize computes and memoizes. SettingsBuilder and IndexedStatBuilder assemble
 * or merge values and copy them into the private fields of a new message in buildPartial.
 * Reflective access goes through field accessor tables built once in the static initializer, which
 * must run after the file descriptor exists, and enum fields are kept as raw int numbers
 * throughout.
 */
package workouts;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Timestamp;
import com.google.protobuf.TimestampProto;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Abstract and never instantiated; it only carries the static descriptor state and the nested
 * message, builder and enum types. Its package-private static getters are how Settings,
 * IndexedStat and their builders reach the shared descriptors and accessor tables without holding
 * their own copies.
 */
public abstract class BookmarkPresenterImpl {
    /**
     * The string array is the serialized file descriptor, and the second argument lists the
     * Timestamp file descriptor as its only dependency, which internalBuildGeneratedFileFrom needs
     * to resolve the Timestamp message type that several fields refer to. This field must stay
     * declared above settingsDescriptor because static initializers run in textual order, and
     * getDescriptor would return null if the order were swapped.
     */
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\035workouts/DeviceSettings.proto\022\010workout" +
      "s\032\037google/protobuf/timestamp.proto\"\371\032\n\010S" +
      "ettings\022A\n\031intervalSwimMoveDashboard\030\001 \003" +
      "(\0132\036.workouts.Settings.IndexedStat\022A\n\031in" +
      "tervalSwimTurnDashboard\030\002 \003(\0132\036.workouts" +
      ".Settings.IndexedStat\022=\n\025freeSwimMoveDas" +
      "hboard\030\003 \003(\0132\036.workouts.Settings.Indexed" +
      "Stat\022=\n\025freeSwimTurnDashboard\030\004 \003(\0132\036.wo" +
      "rkouts.Settings.IndexedStat\022B\n\032openWater" +
      "SwimMoveDashboard\030\005 \003(\0132\036.workouts.Setti" +
      "ngs.IndexedStat\022H\n openWaterSwimRestMetr" +
      "icDashboard\030\006 \003(\0132\036.workouts.Settings.In" +
      "dexedStat\022$\n\034freeSwimScreenTransitionTim" +
      "e\030\007 \001(\r\022-\n\ttimeOfDay\030\010 \001(\0132\032.google.prot" +
      "obuf.Timestamp\022\026\n\016timezoneOffset\030\t \001(\005\022\031" +
      "\n\021isDaylightSavings\030\n \001(\010\022\014\n\004name\030\013 \001(\t\022" +
      "\031\n\021freeSwimDisplayOn\030\014 \001(\010\022=\n\021displayBri" +
      "ghtness\030\r \001(\0162\".workouts.Settings.Bright" +
      "nessLevel\022A\n\035displayBrightnessLastModifi" +
      "ed\030\016 \001(\0132\032.google.protobuf.Timestamp\022:\n\022" +
      "displayOrientation\030\017 \001(\0162\036.workouts.Sett" +
      "ings.Orientation\022B\n\036displayOrientationLa" +
      "stModified\030\020 \001(\0132\032.google.protobuf.Times" +
      "tamp\022\024\n\014serialNumber\030\021 \001(\t\022\027\n\017softwareVe" +
      "rsion\030\022 \001(\t\022\031\n\021batteryPercentage\030\023 \001(\r\022\035" +
      "\n\025intervalSwimDisplayOn\030\024 \001(\010\022(\n interva" +
      "lSwimScreenTransitionTime\030\025 \001(\r\022B\n\032freeS" +
      "wimRestTimerDashboard\030\026 \003(\0132\036.workouts.S" +
      "ettings.IndexedStat\022C\n\033freeSwimRestMetri" +
      "cDashboard\030\027 \003(\0132\036.workouts.Settings.Ind" +
      "exedStat\022F\n\036intervalSwimRestTimerDashboa" +
      "rd\030\030 \003(\0132\036.workouts.Settings.IndexedStat" +
      "\022G\n\037intervalSwimRestMetricDashboard\030\031 \003(" +
      "\0132\036.workouts.Settings.IndexedStat\022G\n\037ope" +
      "nWaterSwimRestTimerDashboard\030\032 \003(\0132\036.wor" +
      "kouts.Settings.IndexedStat\022>\n\026drillSwimM" +
      "oveDashboard\030\033 \003(\0132\036.workouts.Settings.I" +
      "ndexedStat\022\022\n\nisOobeDone\030\034 \001(\010\022B\n\036freeSw" +
      "imDashboardsLastModified\030\035 \001(\0132\032.google." +
      "protobuf.Timestamp\022F\n\"intervalSwimDashbo" +
      "ardsLastModified\030\036 \001(\0132\032.google.protobuf" +
      ".Timestamp\022G\n#openWaterSwimDashboardsLas" +
      "tModified\030\037 \001(\0132\032.google.protobuf.Timest" +
      "amp\022C\n\037drillSwimDashboardsLastModified\030 " +
      " \001(\0132\032.google.protobuf.Timestamp\022J\n\"open" +
      "WaterGPSWatchSwimMoveDashboard\030! \003(\0132\036.w" +
      "orkouts.Settings.IndexedStat\022O\n+openWate" +
      "rGPSWatchSwimDashboardsLastModified\030\" \001(" +
      "\0132\032.google.protobuf.Timestamp\0228\n0openWat" +
      "erGPSWatchSwimMoveDashboardTransitionTim" +
      "e\030# \001(\r\0220\n(openWaterSwimMoveDashboardTra" +
      "nsitionTime\030$ \001(\r\022O\n\'openWaterGPSWatchSw" +
      "imMoveTimerDashboard\030% \003(\0132\036.workouts.Se" +
      "ttings.IndexedStat\022G\n\037openWaterSwimMoveT" +
      "imerDashboard\030& \003(\0132\036.workouts.Settings." +
      "IndexedStat\022 \n\030batteryPercentageEnabled\030' \001(\010\022\020\n\010isSynced\030( \001(\010\032E\n\013IndexedStat\022\r\n\005index\030\001 \001(" +
      "\r\022\'\n\004stat\030\002 \001(\0162\031.workouts.Settings.Metr" +
      "ic\"v\n\017BrightnessLevel\022\035\n\031RESERVED_BRIGHT" +
      "NESS_LEVEL\020\000\022\013\n\007LEVEL_0\020\001\022\014\n\010LEVEL_25\020\002\022" +
      "\014\n\010LEVEL_50\020\003\022\014\n\010LEVEL_75\020\004\022\r\n\tLEVEL_100" +
      "\020\005\"<\n\013Orientation\022\030\n\024RESERVED_ORIENTATIO" +
      "N\020\000\022\010\n\004LEFT\020\001\022\t\n\005RIGHT\020\002\"\357\007\n\006Metric\022\023\n\017R" +
      "ESERVED_METRIC\020\000\022\r\n\tREST_TIME\020\001\022\017\n\013LENGT" +
      "H_TIME\020\002\022\020\n\014LENGTH_COUNT\020\003\022\022\n\016CALORIES_T" +
      "OTAL\020\004\022\027\n\023BREATH_COUNT_LENGTH\020\005\022\026\n\022BREAT" +
      "H_RATE_LENGTH\020\006\022\026\n\022STROKE_RATE_LENGTH\020\007\022" +
      "\027\n\023STROKE_COUNT_LENGTH\020\010\022\022\n\016PACE100_LENG" +
      "TH\020\t\022\022\n\016DISTANCE_TOTAL\020\n\022\022\n\016DURATION_TOT" +
      "AL\020\013\022\032\n\026STROKE_DISTANCE_LENGTH\020\014\022\021\n\rINTE" +
      "RVAL_TIME\020\r\022\025\n\021DISTANCE_INTERVAL\020\016\022\031\n\025LE" +
      "NGTH_COUNT_INTERVAL\020\017\022\024\n\020PACE100_INTERVA" +
      "L\020\020\022\030\n\024STROKE_RATE_INTERVAL\020\021\022\034\n\030STROKE_" +
      "DISTANCE_INTERVAL\020\022\022\016\n\nHEART_RATE\020\023\022\021\n\rP" +
      "ACE50_LENGTH\020\024\022\023\n\017PACE50_INTERVAL\020\025\022\023\n\017T" +
      "WO_LENGTH_TIME\020\026\022\026\n\022INTERVAL_MOVE_TIME\020\027" +
      "\022\013\n\007HR_LIVE\020\030\022\020\n\014HR_ZONE_LIVE\020\031\022\025\n\021HR_ZO" +
      "NE_ABBR_LIVE\020\032\022\021\n\rHR_LENGTH_AVG\020\033\022\023\n\017HR_" +
      "INTERVAL_AVG\020\034\022\020\n\014HR_TOTAL_AVG\020\035\022\020\n\014SWOL" +
      "F_LENGTH\020\036\022\024\n\020STROKE_RATE_LIVE\020\037\022\026\n\022STRO" +
      "KE_PERIOD_LIVE\020 \022\030\n\024STROKE_PERIOD_LENGTH" +
      "\020!\022\032\n\026STROKE_PERIOD_INTERVAL\020\"\022\030\n\024STROKE" +
      "_DISTANCE_LIVE\020#\022\020\n\014PACE100_LIVE\020$\022\024\n\020PA" +
      "CE100_LAST_100\020%\022\024\n\020PACE100_LAST_250\020&\022\024" +
      "\n\020PACE100_LAST_500\020\'\022\026\n\022PACE100_LAST_1_M" +
      "IN\020(\022\030\n\024PACE100_LAST_2_5_MIN\020)\022\026\n\022PACE10" +
      "0_LAST_5_MIN\020*\022\021\n\rPACE100_TOTAL\020+\022\014\n\010LAP" +
      "_TIME\020,\022\031\n\025STROKE_RATE_TOTAL_AVG\020-b\006prot" +
      "o3"
    },
            new Descriptors.FileDescriptor[]{com.google.protobuf.TimestampProto.getDescriptor()});
    /**
     * Message type index 0 of the file is the Settings message. The cast is redundant on the
     * returned list element but harmless; what matters is that descriptor is already assigned by
     * the time this initializer runs.
     */
    private static final Descriptors.Descriptor settingsDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
    /**
     * Assigned in the static block below, after the field-name array is prepared; nested classes
     * reach it only through getSettingsFieldAccessorTable.
     */
    private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable settingsFieldAccessorTable;
    /**
     * The descriptor of the first nested type inside Settings, which is IndexedStat; set in the
     * static block because it is derived from settingsDescriptor.
     */
    private static final Descriptors.Descriptor statDescriptor;
    private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable statFieldAccessorTable;

    static {
        // Camel-case names, one per field, in field-number order: entry 0 is field 1 and entry 39
        // is field 40, which matches the numbers writeTo uses, so IsSynced last corresponds to tag
        // number 40. The accessor table pairs the i-th descriptor field with the i-th name and
        // looks up the get, set and has methods by these names, so renaming a method or reordering
        // this array breaks reflective access.
        String[] settingsFieldNames = {"IntervalSwimMoveDashboard", "IntervalSwimTurnDashboard", "FreeSwimMoveDashboard",
                "FreeSwimTurnDashboard", "OpenWaterSwimMoveDashboard", "OpenWaterSwimRestMetricDashboard",
                "FreeSwimScreenTransitionTime", "TimeOfDay", "TimezoneOffset", "IsDaylightSavings", "Name",
                "FreeSwimDisplayOn", "DisplayBrightness", "DisplayBrightnessLastModified", "DisplayOrientation",
                "DisplayOrientationLastModified", "SerialNumber", "SoftwareVersion", "BatteryPercentage",
                "IntervalSwimDisplayOn", "IntervalSwimScreenTransitionTime", "FreeSwimRestTimerDashboard",
                "FreeSwimRestMetricDashboard", "IntervalSwimRestTimerDashboard", "IntervalSwimRestMetricDashboard",
                "OpenWaterSwimRestTimerDashboard", "DrillSwimMoveDashboard", "IsOobeDone",
                "FreeSwimDashboardsLastModified", "IntervalSwimDashboardsLastModified",
                "OpenWaterSwimDashboardsLastModified", "DrillSwimDashboardsLastModified",
                "OpenWaterGPSWatchSwimMoveDashboard", "OpenWaterGPSWatchSwimDashboardsLastModified",
                "OpenWaterGPSWatchSwimMoveDashboardTransitionTime", "OpenWaterSwimMoveDashboardTransitionTime",
                "OpenWaterGPSWatchSwimMoveTimerDashboard", "OpenWaterSwimMoveTimerDashboard", "BatteryPercentageEnabled",
                "IsSynced"};
        // Building the table does not yet resolve methods; that happens lazily when
        // internalGetFieldAccessorTable calls ensureFieldAccessorsInitialized with the message and
        // builder classes.
        settingsFieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(settingsDescriptor, settingsFieldNames);
        statDescriptor = (Descriptors.Descriptor) settingsDescriptor.getNestedTypes().get(0);
        // Index and Stat pair with IndexedStat fields 1 and 2, the same numbers its writeTo emits.
        String[] statFieldNames = {"Index", "Stat"};
        statFieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(statDescriptor, statFieldNames);
        // The returned descriptor is discarded; the call is made only for its effect of
        // initializing the TimestampProto class before any Timestamp field is touched.
        com.google.protobuf.TimestampProto.getDescriptor();
    }

    /**
     * Package-private getters like this one exist so that the nested message and builder classes
     * read the single shared descriptor or table instead of recomputing them from the file
     * descriptor.
     */
    static Descriptors.Descriptor getStatDescriptor() {
        return statDescriptor;
    }

    static com.google.protobuf.GeneratedMessageV3.FieldAccessorTable getStatFieldAccessorTable() {
        return statFieldAccessorTable;
    }

    static Descriptors.Descriptor getSettingsDescriptor() {
        return settingsDescriptor;
    }

    static com.google.protobuf.GeneratedMessageV3.FieldAccessorTable getSettingsFieldAccessorTable() {
        return settingsFieldAccessorTable;
    }

    /**
     * The only public entry point to the file descriptor; the settingsDescriptor initializer calls
     * it, so it must return a value already set by the earlier field initializer.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * The settings message itself: every field is private and is filled either by the stream
     * constructor during parsing or by SettingsBuilder.buildPartial writing directly into a new
     * instance. Presence is tracked only for Timestamp fields, by null; every other field is
     * compared against its default value of 0, false, an empty string or an empty list.
     */
    public static final class Settings extends com.google.protobuf.GeneratedMessageV3 implements com.google.protobuf.MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        /**
         * Built with the no-arg constructor, so all lists are empty, strings are empty and
         * Timestamps are null. toBuilder and SettingsBuilder.mergeFrom compare against this exact
         * object by reference to skip work.
         */
        private static final Settings DEFAULT_INSTANCE = new Settings();
        /**
         * Raw Parser whose parsePartialFrom simply runs the stream constructor; the parseFrom
         * methods inherited from AbstractParser also check isInitialized, which here always
         * passes.
         */
        private static final com.google.protobuf.Parser PARSER = new com.google.protobuf.AbstractParser() {
            @Override
            public Settings parsePartialFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Settings(input, extensionRegistry);
            }
        };
        /**
         * Tri-state cache for isInitialized: -1 not yet computed, 1 true, 0 false. Only -1 and 1
         * ever occur because this message has no required fields.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Each list field holds either the shared Collections.emptyList, a list wrapped
         * unmodifiable at the end of parsing, or a list handed over by
         * SettingsBuilder.buildPartial; it is never mutated after the constructor finishes.
         */
        private List<IndexedStat> intervalSwimMoveDashboard_;
        private List<IndexedStat> intervalSwimTurnDashboard_;
        private List<IndexedStat> freeSwimMoveDashboard_;
        private List<IndexedStat> freeSwimTurnDashboard_;
        private List<IndexedStat> openWaterSwimMoveDashboard_;
        private List<IndexedStat> openWaterSwimRestMetricDashboard_;
        /**
         * Unsigned 32-bit on the wire but stored in a Java int, so a wire value of 2^31 or more
         * reads back as a negative number.
         */
        private int freeSwimScreenTransitionTime_;
        /**
         * Null means the field is absent; getTimeOfDay substitutes the Timestamp default instance
         * so callers never see null, and hasTimeOfDay exposes the difference.
         */
        private com.google.protobuf.Timestamp timeOfDay_;
        /**
         * Signed int32; a negative value is written by writeInt32 as a sign-extended ten-byte
         * varint.
         */
        private int timezoneOffset_;
        private boolean isDaylightSavings_;
        /**
         * Holds either a String or a ByteString; getName and getNameBytes swap in whichever form
         * was last asked for. The volatile modifier makes that swap visible to other threads
         * reading the same message.
         */
        private volatile Object name_;
        private boolean freeSwimDisplayOn_;
        /**
         * Raw BrightnessLevel number kept as an int, so a number that no constant matches, such as
         * 9, is still stored, compared, hashed and written back unchanged.
         */
        private int displayBrightness_;
        private com.google.protobuf.Timestamp displayBrightnessLastModified_;
        /**
         * Raw Orientation number, kept as an int for the same round-trip reason as
         * displayBrightness_.
         */
        private int displayOrientation_;
        private com.google.protobuf.Timestamp displayOrientationLastModified_;
        private volatile Object serialNumber_;
        private volatile Object softwareVersion_;
        /**
         * Read with readUInt32 and never range-checked in this class, so any value up to the
         * unsigned 32-bit limit is accepted.
         */
        private int batteryPercentage_;
        private boolean intervalSwimDisplayOn_;
        private int intervalSwimScreenTransitionTime_;
        private List<IndexedStat> freeSwimRestTimerDashboard_;
        private List<IndexedStat> freeSwimRestMetricDashboard_;
        private List<IndexedStat> intervalSwimRestTimerDashboard_;
        private List<IndexedStat> intervalSwimRestMetricDashboard_;
        private List<IndexedStat> openWaterSwimRestTimerDashboard_;
        private List<IndexedStat> drillSwimMoveDashboard_;
        private boolean isOobeDone_;
        /**
         * Fields 39 and 40; note that writeTo and getSerializedSize emit them right after field 28
         * rather than at the end.
         */
        private boolean batteryPercentageEnabled_;
        private boolean isSynced_;
        private com.google.protobuf.Timestamp freeSwimDashboardsLastModified_;
        private com.google.protobuf.Timestamp intervalSwimDashboardsLastModified_;
        private com.google.protobuf.Timestamp openWaterSwimDashboardsLastModified_;
        private com.google.protobuf.Timestamp drillSwimDashboardsLastModified_;
        private List<IndexedStat> openWaterGPSWatchSwimMoveDashboard_;
        private com.google.protobuf.Timestamp openWaterGPSWatchSwimDashboardsLastModified_;
        private int openWaterGPSWatchSwimMoveDashboardTransitionTime_;
        private int openWaterSwimMoveDashboardTransitionTime_;
        private List<IndexedStat> openWaterGPSWatchSwimMoveTimerDashboard_;
        private List<IndexedStat> openWaterSwimMoveTimerDashboard_;

        /**
         * Only passes the builder to the superclass; SettingsBuilder.buildPartial then assigns
         * every field itself, so a field added to the message must also be copied there or it
         * stays at the Java default.
         */
        private Settings(com.google.protobuf.GeneratedMessageV3.Builder builder) {
            super(builder);
        }

        /**
         * Sets the schema defaults. Int and boolean fields rely on Java's zero and false, and
         * Timestamp fields are left null, which the has methods read as absent.
         */
        private Settings() {
            intervalSwimMoveDashboard_ = Collections.emptyList();
            intervalSwimTurnDashboard_ = Collections.emptyList();
            freeSwimMoveDashboard_ = Collections.emptyList();
            freeSwimTurnDashboard_ = Collections.emptyList();
            openWaterSwimMoveDashboard_ = Collections.emptyList();
            openWaterSwimRestMetricDashboard_ = Collections.emptyList();
            name_ = "";
            displayBrightness_ = 0;
            displayOrientation_ = 0;
            serialNumber_ = "";
            softwareVersion_ = "";
            freeSwimRestTimerDashboard_ = Collections.emptyList();
            freeSwimRestMetricDashboard_ = Collections.emptyList();
            intervalSwimRestTimerDashboard_ = Collections.emptyList();
            intervalSwimRestMetricDashboard_ = Collections.emptyList();
            openWaterSwimRestTimerDashboard_ = Collections.emptyList();
            drillSwimMoveDashboard_ = Collections.emptyList();
            openWaterGPSWatchSwimMoveDashboard_ = Collections.emptyList();
            openWaterGPSWatchSwimMoveTimerDashboard_ = Collections.emptyList();
            openWaterSwimMoveTimerDashboard_ = Collections.emptyList();
        }

        // Reads fields tag by tag; unrecognised tags go into the unknown field set.
        private Settings(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // A null registry fails here with NullPointerException before any byte is consumed.
            Objects.requireNonNull(extensionRegistry);
            // Collects every tag that no case below matches; it is attached to the message in the
            // finally block so the bytes are written back out by writeTo.
            com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet.newBuilder();
            boolean done = false;
            // One bit per repeated field, 0x1 for field 1 up to 0x4000 for field 38, fifteen bits
            // in all. A set bit means that field's shared empty list was replaced by a fresh
            // ArrayList, so later elements append to it and the finally block knows to wrap it.
            int mutableBitField0 = 0;
            try {
                while (!done) {
                    // readTag returns 0 at end of input. Otherwise the tag is the field number
                    // shifted left by three with the wire type in the low three bits, which is how
                    // each case number below is derived.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // 10 equals 1 shifted left by 3 plus wire type 2 (length-delimited), so
                        // this is field 1. Elements of a repeated field may arrive interleaved
                        // with other fields; each occurrence appends one IndexedStat.
                        case 10: {
                            // The shared empty list cannot be added to, so the first element of
                            // this field swaps in an ArrayList and records bit 0x1; later elements
                            // skip this branch and reuse the same list.
                            if ((mutableBitField0 & 0x1) == 0) {
                                intervalSwimMoveDashboard_ = new ArrayList<>();
                                mutableBitField0 |= 0x1;
                            }
                            intervalSwimMoveDashboard_.add((IndexedStat) input.readMessage(IndexedStat.parser(), extensionRegistry));
                            break;
                        }
                        // 18 equals 2 shifted left by 3 plus 2, field 2; the first element sets
                        // bit 0x2 when it allocates the list.
                        case 18: {
                            if ((mutableBitField0 & 0x2) == 0) {
                                intervalSwimTurnDashboard_ = new ArrayList<>();
                                mutableBitField0 |= 0x2;
                            }
                            intervalSwimTurnDashboard_.add((IndexedStat) input.readMessage(IndexedStat.parser(), extensionRegistry));
                            break;
                        }
                        // 26 equals 3 shifted left by 3 plus 2, field 3, tracked by bit 0x4.
                        case 26: {
                            if ((mutableBitField0 & 0x4) == 0) {
                                freeSwimMoveDashboard_ = new ArrayList<>();
                                mutableBitField0 |= 0x4;
                            }
                            freeSwimMoveDashboard_.add((IndexedStat) input.readMessage(IndexedStat.parser(), extensionRegistry));
                            break;
                        }
                        // 34 equals 4 shifted left by 3 plus 2, field 4, tracked by bit 0x8.
                        case 34: {
                            if ((mutableBitField0 & 0x8) == 0) {
                                freeSwimTurnDashboard_ = new ArrayList<>();
                                mutableBitField0 |= 0x8;
                            }
                            freeSwimTurnDashboard_.add((IndexedStat) input.readMessage(IndexedStat.parser(), extensionRegistry));
                            break;
                        }
                        // 42 equals 5 shifted left by 3 plus 2, field 5, tracked by bit 0x10.
                        case 42: {
                            if ((mutableBitField0 & 0x10) == 0) {
                                openWaterSwimMoveDashboard_ = new ArrayList<>();
                                mutableBitField0 |= 0x10;
                            }
                            openWaterSwimMoveDashboard_.add((IndexedStat) input.readMessage(IndexedStat.parser(), extensionRegistry));
                            break;
                        }
                        // 50 equals 6 shifted left by 3 plus 2, field 6, tracked by bit 0x20.
                        case 50: {
                            if ((mutableBitField0 & 0x20) == 0) {
                                openWaterSwimRestMetricDashboard_ = new ArrayList<>();
                                mutableBitField0 |= 0x20;
                            }
                            openWaterSwimRestMetricDashboard_.add((IndexedStat) input.readMessage(IndexedStat.parser(), extensionRegistry));
                            break;
                        }
                        // 56 equals 7 shifted left by 3 with wire type 0 (varint), field 7. A
                        // later occurrence of the same scalar replaces the earlier value, so the
                        // last one in the input wins.
                        case 56:
                            freeSwimScreenTransitionTime_ = input.readUInt32();
                            break;
                        // 66 equals 8 shifted left by 3 plus 2, field 8. If the Timestamp already
                        // appeared earlier in the input, the new one is merged into it instead of
                        // replacing it: a first occurrence with seconds 5 and a second with
                        // seconds 0 and nanos 7 give seconds 5 and nanos 7.
                        case 66: {
                            com.google.protobuf.Timestamp.Builder subBuilder = null;
                            if (timeOfDay_ != null) {
                                subBuilder = timeOfDay_.toBuilder();
                            }
                            // The freshly read Timestamp is parsed on its own first; the builder
                            // captured above then folds it over the earlier value, keeping
                            // whatever fields the new value leaves at zero.
                            timeOfDay_ = (com.google.protobuf.Timestamp) input.readMessage(com.google.protobuf.Timestamp.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(timeOfDay_);
                                timeOfDay_ = subBuilder.buildPartial();
                            }
                            break;
                        }
                        // 72 equals 9 shifted left by 3, field 9 as a varint; readInt32 truncates
                        // the 64-bit varint to 32 bits, which restores negative offsets.
                        case 72:
                            timezoneOffset_ = input.readInt32();
                            break;
                        // 80 equals 10 shifted left by 3, field 10 as a varint boolean.
                        case 80:
                            isDaylightSavings_ = input.readBool();
                            break;
                        // 90 equals 11 shifted left by 3 plus 2, field 11. readStringRequireUtf8
                        // rejects malformed UTF-8 with InvalidProtocolBufferException, which the
                        // catch below turns into an unfinished-message error.
                        case 90:
                            name_ = input.readStringRequireUtf8();
                            break;
                        // 96 equals 12 shifted left by 3, field 12.
                        case 96:
                            freeSwimDisplayOn_ = input.readBool();
                            break;
                        // 104 equals 13 shifted left by 3, field 13. readEnum returns the raw
                        // number without checking it against BrightnessLevel, so any value is
                        // stored as is.
                        case 104:
                            displayBrightness_ = input.readEnum();
                            break;
                        // 114 equals 14 shifted left by 3 plus 2, field 14, merged over an earlier
                        // occurrence in the same way as field 8.
                        case 114: {
                            com.google.protobuf.Timestamp.Builder subBuilder = null;
                            if (displayBrightnessLastModified_ != null) {
                                subBuilder = displayBrightnessLastModified_.toBuilder();
                            }
                            displayBrightnessLastModified_ = (com.google.protobuf.Timestamp) input.readMessage(com.google.protobuf.Timestamp.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(displayBrightnessLastModified_);
                                displayBrightnessLastModified_ = subBuilder.buildPartial();
                            }
                            break;
                        }
                        // 120 equals 15 shifted left by 3, field 15, another unvalidated raw enum
                        // number.
                        case 120:
                            displayOrientation_ = input.readEnum();
                            break;
                        // 130 equals 16 shifted left by 3 plus 2, field 16; tags from field 16
                        // upward need two varint bytes on the wire.
                        case 130: {
                            com.google.protobuf.Timestamp.Builder subBuilder = null;
                            if (displayOrientationLastModified_ != null) {
                                subBuilder = displayOrientationLastModified_.toBuilder();
                            }
                            displayOrientationLastModified_ = (com.google.protobuf.Timestamp) input.readMessage(com.google.protobuf.Timestamp.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(displayOrientationLastModified_);
                                displayOrientationLastModified_ = subBuilder.buildPartial();
                            }
                            break;
                        }
                        // 138 equals 17 shifted left by 3 plus 2, field 17, UTF-8 checked like
                        // field 11.
                        case 138:
                            serialNumber_ = input.readStringRequireUtf8();
                            break;
                        // 146 equals 18 shifted left by 3 plus 2, field 18.
                        case 146:
                            softwareVersion_ = input.readStringRequireUtf8();
                            break;
                        // 152 equals 19 shifted left by 3, field 19.
                        case 152:
                            batteryPercentage_ = input.readUInt32();
                            break;
                        // 160 equals 20 shifted left by 3, field 20.
                        case 160:
                            intervalSwimDisplayOn_ = input.readBool();
                            break;
                        // 168 equals 21 shifted left by 3, field 21.
                        case 168:
                            intervalSwimScreenTransitionTime_ = input.readUInt32();
                            break;
                        // 178 equals 22 shifted left by 3 plus 2, field 22; its list allocation is
                        // tracked by bit 0x40.
                        case 178: {
                            if ((mutableBitField0 & 0x40) == 0) {
                                freeSwimRestTimerDashboard_ = new ArrayList<>();
                                mutableBitField0 |= 0x40;
                            }
                            freeSwimRestTimerDashboard_.add((IndexedStat) input.readMessage(IndexedStat.parser(), extensionRegistry));
                            break;
                        }
                        // 186 equals 23 shifted left by 3 plus 2, field 23, bit 0x80.
                        case 186: {
                            if ((mutableBitField0 & 0x80) == 0) {
                                freeSwimRestMetricDashboard_ = new ArrayList<>();
                                mutableBitField0 |= 0x80;
                            }
                            freeSwimRestMetricDashboard_.add((IndexedStat) input.readMessage(IndexedStat.parser(), extensionRegistry));
                            break;
                        }
                        // 194 equals 24 shifted left by 3 plus 2, field 24, bit 0x100.
                        case 194: {
                            if ((mutableBitField0 & 0x100) == 0) {
                                intervalSwimRestTimerDashboard_ = new ArrayList<>();
                                mutableBitField0 |= 0x100;
                            }
                            intervalSwimRestTimerDashboard_.add((IndexedStat) input.readMessage(IndexedStat.parser(), extensionRegistry));
                            break;
                        }
                        // 202 equals 25 shifted left by 3 plus 2, field 25, bit 0x200.
                        case 202: {
                            if ((mutableBitField0 & 0x200) == 0) {
                                intervalSwimRestMetricDashboard_ = new ArrayList<>();
                                mutableBitField0 |= 0x200;
                            }
                            intervalSwimRestMetricDashboard_.add((IndexedStat) input.readMessage(IndexedStat.parser(), extensionRegistry));
                            break;
                        }
                        // 210 equals 26 shifted left by 3 plus 2, field 26, bit 0x400.
                        case 210: {
                            if ((mutableBitField0 & 0x400) == 0) {
                                openWaterSwimRestTimerDashboard_ = new ArrayList<>();
                                mutableBitField0 |= 0x400;
                            }
                            openWaterSwimRestTimerDashboard_.add((IndexedStat) input.readMessage(IndexedStat.parser(), extensionRegistry));
                            break;
                        }
                        // 218 equals 27 shifted left by 3 plus 2, field 27, bit 0x800.
                        case 218: {
                            if ((mutableBitField0 & 0x800) == 0) {
                                drillSwimMoveDashboard_ = new ArrayList<>();
                                mutableBitField0 |= 0x800;
                            }
                            drillSwimMoveDashboard_.add((IndexedStat) input.readMessage(IndexedStat.parser(), extensionRegistry));
                            break;
                        }
                        // 224 equals 28 shifted left by 3, field 28.
                        case 224:
                            isOobeDone_ = input.readBool();
                            break;
                        // 312 equals 39 shifted left by 3, field 39. These cases sit out of
                        // numeric order, which has no effect because a switch matches by value.
                        case 312:
                            batteryPercentageEnabled_ = input.readBool();
                            break;
                        // 320 equals 40 shifted left by 3, field 40, the highest field number this
                        // class reads.
                        case 320:
                            isSynced_ = input.readBool();
                            break;
                        // 234 equals 29 shifted left by 3 plus 2, field 29, merged over any
                        // earlier occurrence.
                        case 234: {
                            com.google.protobuf.Timestamp.Builder subBuilder = null;
                            if (freeSwimDashboardsLastModified_ != null) {
                                subBuilder = freeSwimDashboardsLastModified_.toBuilder();
                            }
                            freeSwimDashboardsLastModified_ = (com.google.protobuf.Timestamp) input.readMessage(com.google.protobuf.Timestamp.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(freeSwimDashboardsLastModified_);
                                freeSwimDashboardsLastModified_ = subBuilder.buildPartial();
                            }
                            break;
                        }
                        // 242 equals 30 shifted left by 3 plus 2, field 30.
                        case 242: {
                            com.google.protobuf.Timestamp.Builder subBuilder = null;
                            if (intervalSwimDashboardsLastModified_ != null) {
                                subBuilder = intervalSwimDashboardsLastModified_.toBuilder();
                            }
                            intervalSwimDashboardsLastModified_ = (com.google.protobuf.Timestamp) input.readMessage(com.google.protobuf.Timestamp.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(intervalSwimDashboardsLastModified_);
                                intervalSwimDashboardsLastModified_ = subBuilder.buildPartial();
                            }
                            break;
                        }
                        // 250 equals 31 shifted left by 3 plus 2, field 31.
                        case 250: {
                            com.google.protobuf.Timestamp.Builder subBuilder = null;
                            if (openWaterSwimDashboardsLastModified_ != null) {
                                subBuilder = openWaterSwimDashboardsLastModified_.toBuilder();
                            }
                            openWaterSwimDashboardsLastModified_ = (com.google.protobuf.Timestamp) input.readMessage(com.google.protobuf.Timestamp.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(openWaterSwimDashboardsLastModified_);
                                openWaterSwimDashboardsLastModified_ = subBuilder.buildPartial();
                            }
                            break;
                        }
                        // 258 equals 32 shifted left by 3 plus 2, field 32.
                        case 258: {
                            com.google.protobuf.Timestamp.Builder subBuilder = null;
                            if (drillSwimDashboardsLastModified_ != null) {
                                subBuilder = drillSwimDashboardsLastModified_.toBuilder();
                            }
                            drillSwimDashboardsLastModified_ = (com.google.protobuf.Timestamp) input.readMessage(com.google.protobuf.Timestamp.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(drillSwimDashboardsLastModified_);
                                drillSwimDashboardsLastModified_ = subBuilder.buildPartial();
                            }
                            break;
                        }
                        // 266 equals 33 shifted left by 3 plus 2, field 33; list allocation is
                        // tracked by bit 0x1000.
                        case 266: {
                            if ((mutableBitField0 & 0x1000) == 0) {
                                openWaterGPSWatchSwimMoveDashboard_ = new ArrayList<>();
                                mutableBitField0 |= 0x1000;
                            }
                            openWaterGPSWatchSwimMoveDashboard_.add((IndexedStat) input.readMessage(IndexedStat.parser(), extensionRegistry));
                            break;
                        }
                        // 274 equals 34 shifted left by 3 plus 2, field 34.
                        case 274: {
                            com.google.protobuf.Timestamp.Builder subBuilder = null;
                            if (openWaterGPSWatchSwimDashboardsLastModified_ != null) {
                                subBuilder = openWaterGPSWatchSwimDashboardsLastModified_.toBuilder();
                            }
                            openWaterGPSWatchSwimDashboardsLastModified_ = (com.google.protobuf.Timestamp) input.readMessage(com.google.protobuf.Timestamp.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(openWaterGPSWatchSwimDashboardsLastModified_);
                                openWaterGPSWatchSwimDashboardsLastModified_ = subBuilder.buildPartial();
                            }
                            break;
                        }
                        // 280 equals 35 shifted left by 3, field 35.
                        case 280:
                            openWaterGPSWatchSwimMoveDashboardTransitionTime_ = input.readUInt32();
                            break;
                        // 288 equals 36 shifted left by 3, field 36.
                        case 288:
                            openWaterSwimMoveDashboardTransitionTime_ = input.readUInt32();
                            break;
                        // 298 equals 37 shifted left by 3 plus 2, field 37, bit 0x2000.
                        case 298: {
                            if ((mutableBitField0 & 0x2000) == 0) {
                                openWaterGPSWatchSwimMoveTimerDashboard_ = new ArrayList<>();
                                mutableBitField0 |= 0x2000;
                            }
                            openWaterGPSWatchSwimMoveTimerDashboard_.add((IndexedStat) input.readMessage(IndexedStat.parser(), extensionRegistry));
                            break;
                        }
                        // 306 equals 38 shifted left by 3 plus 2, field 38, bit 0x4000, the last
                        // of the fifteen list bits.
                        case 306: {
                            if ((mutableBitField0 & 0x4000) == 0) {
                                openWaterSwimMoveTimerDashboard_ = new ArrayList<>();
                                mutableBitField0 |= 0x4000;
                            }
                            openWaterSwimMoveTimerDashboard_.add((IndexedStat) input.readMessage(IndexedStat.parser(), extensionRegistry));
                            break;
                        }
                        // Any other tag, including a known field number arriving with an
                        // unexpected wire type, is stored in the unknown field set.
                        // parseUnknownField returns false when the tag closes a group, which ends
                        // this message's loop.
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching this partly filled message lets a builder's mergeFrom keep every field
                // read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Any other IOException from the stream is wrapped so callers see a single
                // exception type, still carrying the unfinished message.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // The finally block runs on both success and failure. Only lists whose bit was set
                // were replaced with ArrayLists, so only those are wrapped; untouched lists are
                // still the shared empty list, which is already immutable.
                if ((mutableBitField0 & 0x1) != 0) {
                    intervalSwimMoveDashboard_ = Collections.unmodifiableList(intervalSwimMoveDashboard_);
                }
                if ((mutableBitField0 & 0x2) != 0) {
                    intervalSwimTurnDashboard_ = Collections.unmodifiableList(intervalSwimTurnDashboard_);
                }
                if ((mutableBitField0 & 0x4) != 0) {
                    freeSwimMoveDashboard_ = Collections.unmodifiableList(freeSwimMoveDashboard_);
                }
                if ((mutableBitField0 & 0x8) != 0) {
                    freeSwimTurnDashboard_ = Collections.unmodifiableList(freeSwimTurnDashboard_);
                }
                if ((mutableBitField0 & 0x10) != 0) {
                    openWaterSwimMoveDashboard_ = Collections.unmodifiableList(openWaterSwimMoveDashboard_);
                }
                if ((mutableBitField0 & 0x20) != 0) {
                    openWaterSwimRestMetricDashboard_ = Collections.unmodifiableList(openWaterSwimRestMetricDashboard_);
                }
                if ((mutableBitField0 & 0x40) != 0) {
                    freeSwimRestTimerDashboard_ = Collections.unmodifiableList(freeSwimRestTimerDashboard_);
                }
                if ((mutableBitField0 & 0x80) != 0) {
                    freeSwimRestMetricDashboard_ = Collections.unmodifiableList(freeSwimRestMetricDashboard_);
                }
                if ((mutableBitField0 & 0x100) != 0) {
                    intervalSwimRestTimerDashboard_ = Collections.unmodifiableList(intervalSwimRestTimerDashboard_);
                }
                if ((mutableBitField0 & 0x200) != 0) {
                    intervalSwimRestMetricDashboard_ = Collections.unmodifiableList(intervalSwimRestMetricDashboard_);
                }
                if ((mutableBitField0 & 0x400) != 0) {
                    openWaterSwimRestTimerDashboard_ = Collections.unmodifiableList(openWaterSwimRestTimerDashboard_);
                }
                if ((mutableBitField0 & 0x800) != 0) {
                    drillSwimMoveDashboard_ = Collections.unmodifiableList(drillSwimMoveDashboard_);
                }
                if ((mutableBitField0 & 0x1000) != 0) {
                    openWaterGPSWatchSwimMoveDashboard_ = Collections.unmodifiableList(openWaterGPSWatchSwimMoveDashboard_);
                }
                if ((mutableBitField0 & 0x2000) != 0) {
                    openWaterGPSWatchSwimMoveTimerDashboard_ = Collections.unmodifiableList(openWaterGPSWatchSwimMoveTimerDashboard_);
                }
                if ((mutableBitField0 & 0x4000) != 0) {
                    openWaterSwimMoveTimerDashboard_ = Collections.unmodifiableList(openWaterSwimMoveTimerDashboard_);
                }
                // The unknown fields are built even on failure so an unfinished message handed out
                // through the exception has a non-null set.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Returns the shared all-defaults instance; the same object is returned on every call, so
         * reference comparison against it is meaningful.
         */
        public static Settings getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return BookmarkPresenterImpl.getSettingsDescriptor();
        }

        /**
         * Calls toBuilder on the default instance, which takes the short path and yields an empty
         * builder without merging anything.
         */
        public static SettingsBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * PARSER is a raw type, hence the cast. Malformed bytes raise
         * InvalidProtocolBufferException rather than returning a partial message.
         */
        public static Settings parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
            return (Settings) PARSER.parseFrom(data);
        }

        @Override
        public SettingsBuilder toBuilder() {
            // The default instance has nothing to copy, so it gets a bare builder; any other
            // instance is merged field by field into a fresh one, so the builder starts with this
            // message's values.
            return this == DEFAULT_INSTANCE ? new SettingsBuilder() : new SettingsBuilder().mergeFrom(this);
        }

        @Override
        protected Object newInstance(com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new Settings();
        }

        @Override
        public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        @Override
        protected SettingsBuilder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
            return new SettingsBuilder(parent);
        }

        @Override
        protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // ensureFieldAccessorsInitialized binds the camel-case names to this class's and
            // SettingsBuilder's methods on first use and returns the same table afterwards.
            return BookmarkPresenterImpl.getSettingsFieldAccessorTable().ensureFieldAccessorsInitialized(Settings.class, SettingsBuilder.class);
        }

        @Override
        public SettingsBuilder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Settings getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the stored list itself, not a copy; it is never an ArrayList the message still
         * owns, since the parse constructor and buildPartial wrap those before handing them over.
         */
        public List<IndexedStat> getIntervalSwimMoveDashboardList() {
            return intervalSwimMoveDashboard_;
        }

        /**
         * Equals the number of field-1 records that writeTo will emit; hashCode uses this count to
         * skip empty lists.
         */
        public int getIntervalSwimMoveDashboardCount() {
            return intervalSwimMoveDashboard_.size();
        }

        /**
         * Field 2's list, returned by reference like the other list getters.
         */
        public List<IndexedStat> getIntervalSwimTurnDashboardList() {
            return intervalSwimTurnDashboard_;
        }

        public int getIntervalSwimTurnDashboardCount() {
            return intervalSwimTurnDashboard_.size();
        }

        /**
         * Field 3's list.
         */
        public List<IndexedStat> getFreeSwimMoveDashboardList() {
            return freeSwimMoveDashboard_;
        }

        public int getFreeSwimMoveDashboardCount() {
            return freeSwimMoveDashboard_.size();
        }

        /**
         * Field 4's list.
         */
        public List<IndexedStat> getFreeSwimTurnDashboardList() {
            return freeSwimTurnDashboard_;
        }

        public int getFreeSwimTurnDashboardCount() {
            return freeSwimTurnDashboard_.size();
        }

        /**
         * Field 5's list.
         */
        public List<IndexedStat> getOpenWaterSwimMoveDashboardList() {
            return openWaterSwimMoveDashboard_;
        }

        public int getOpenWaterSwimMoveDashboardCount() {
            return openWaterSwimMoveDashboard_.size();
        }

        /**
         * Field 6's list.
         */
        public List<IndexedStat> getOpenWaterSwimRestMetricDashboardList() {
            return openWaterSwimRestMetricDashboard_;
        }

        public int getOpenWaterSwimRestMetricDashboardCount() {
            return openWaterSwimRestMetricDashboard_.size();
        }

        public int getFreeSwimScreenTransitionTime() {
            return freeSwimScreenTransitionTime_;
        }

        /**
         * Presence is decided by null alone, so a Timestamp explicitly set to zero seconds and
         * zero nanos still reports true and is still written.
         */
        public boolean hasTimeOfDay() {
            return timeOfDay_ != null;
        }

        /**
         * Reads the field once into a local so the null test and the return see the same value,
         * and falls back to the Timestamp default instance when absent.
         */
        public com.google.protobuf.Timestamp getTimeOfDay() {
            com.google.protobuf.Timestamp value = timeOfDay_;
            return value == null ? com.google.protobuf.Timestamp.getDefaultInstance() : value;
        }

        public int getTimezoneOffset() {
            return timezoneOffset_;
        }

        public boolean getIsDaylightSavings() {
            return isDaylightSavings_;
        }

        /**
         * After parsing, name_ already holds a String, but after getNameBytes or a builder merge
         * it may hold a ByteString. The first call then decodes it as UTF-8 and caches the String,
         * so later calls return without decoding.
         */
        public String getName() {
            Object ref = name_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
            name_ = s;
            return s;
        }

        /**
         * The reverse conversion: a String is encoded to UTF-8 once and the ByteString cached,
         * which is what writeTo and getSerializedSize rely on to avoid re-encoding on every call.
         */
        public com.google.protobuf.ByteString getNameBytes() {
            Object ref = name_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                name_ = b;
                return b;
            }
            return (com.google.protobuf.ByteString) ref;
        }

        public boolean getFreeSwimDisplayOn() {
            return freeSwimDisplayOn_;
        }

        /**
         * Returns the raw number, including numbers BrightnessLevel has no constant for.
         */
        public int getDisplayBrightnessValue() {
            return displayBrightness_;
        }

        public boolean hasDisplayBrightnessLastModified() {
            return displayBrightnessLastModified_ != null;
        }

        /**
         * Falls back to the Timestamp default instance when the field is absent, like
         * getTimeOfDay.
         */
        public com.google.protobuf.Timestamp getDisplayBrightnessLastModified() {
            com.google.protobuf.Timestamp value = displayBrightnessLastModified_;
            return value == null ? com.google.protobuf.Timestamp.getDefaultInstance() : value;
        }

        /**
         * Raw Orientation number, unvalidated.
         */
        public int getDisplayOrientationValue() {
            return displayOrientation_;
        }

        public boolean hasDisplayOrientationLastModified() {
            return displayOrientationLastModified_ != null;
        }

        public com.google.protobuf.Timestamp getDisplayOrientationLastModified() {
            com.google.protobuf.Timestamp value = displayOrientationLastModified_;
            return value == null ? com.google.protobuf.Timestamp.getDefaultInstance() : value;
        }

        /**
         * Same lazy String caching as getName, applied to field 17.
         */
        public String getSerialNumber() {
            Object ref = serialNumber_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
            serialNumber_ = s;
            return s;
        }

        /**
         * Same lazy ByteString caching as getNameBytes, applied to field 17.
         */
        public com.google.protobuf.ByteString getSerialNumberBytes() {
            Object ref = serialNumber_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                serialNumber_ = b;
                return b;
            }
            return (com.google.protobuf.ByteString) ref;
        }

        /**
         * Same lazy String caching as getName, applied to field 18.
         */
        public String getSoftwareVersion() {
            Object ref = softwareVersion_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
            softwareVersion_ = s;
            return s;
        }

        /**
         * Same lazy ByteString caching as getNameBytes, applied to field 18.
         */
        public com.google.protobuf.ByteString getSoftwareVersionBytes() {
            Object ref = softwareVersion_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                softwareVersion_ = b;
                return b;
            }
            return (com.google.protobuf.ByteString) ref;
        }

        public int getBatteryPercentage() {
            return batteryPercentage_;
        }

        public boolean getIntervalSwimDisplayOn() {
            return intervalSwimDisplayOn_;
        }

        public int getIntervalSwimScreenTransitionTime() {
            return intervalSwimScreenTransitionTime_;
        }

        /**
         * Field 22's list, returned by reference.
         */
        public List<IndexedStat> getFreeSwimRestTimerDashboardList() {
            return freeSwimRestTimerDashboard_;
        }

        public int getFreeSwimRestTimerDashboardCount() {
            return freeSwimRestTimerDashboard_.size();
        }

        public List<IndexedStat> getFreeSwimRestMetricDashboardList() {
            return freeSwimRestMetricDashboard_;
        }

        public int getFreeSwimRestMetricDashboardCount() {
            return freeSwimRestMetricDashboard_.size();
        }

        public List<IndexedStat> getIntervalSwimRestTimerDashboardList() {
            return intervalSwimRestTimerDashboard_;
        }

        public int getIntervalSwimRestTimerDashboardCount() {
            return intervalSwimRestTimerDashboard_.size();
        }

        public List<IndexedStat> getIntervalSwimRestMetricDashboardList() {
            return intervalSwimRestMetricDashboard_;
        }

        public int getIntervalSwimRestMetricDashboardCount() {
            return intervalSwimRestMetricDashboard_.size();
        }

        public List<IndexedStat> getOpenWaterSwimRestTimerDashboardList() {
            return openWaterSwimRestTimerDashboard_;
        }

        public int getOpenWaterSwimRestTimerDashboardCount() {
            return openWaterSwimRestTimerDashboard_.size();
        }

        /**
         * Field 27's list.
         */
        public List<IndexedStat> getDrillSwimMoveDashboardList() {
            return drillSwimMoveDashboard_;
        }

        public int getDrillSwimMoveDashboardCount() {
            return drillSwimMoveDashboard_.size();
        }

        public boolean getIsOobeDone() {
            return isOobeDone_;
        }

        public boolean getBatteryPercentageEnabled() {
            return batteryPercentageEnabled_;
        }

        public boolean getIsSynced() {
            return isSynced_;
        }

        public boolean hasFreeSwimDashboardsLastModified() {
            return freeSwimDashboardsLastModified_ != null;
        }

        /**
         * Absent-safe getter for field 29; pair it with hasFreeSwimDashboardsLastModified to tell
         * absent from a zero timestamp.
         */
        public com.google.protobuf.Timestamp getFreeSwimDashboardsLastModified() {
            com.google.protobuf.Timestamp value = freeSwimDashboardsLastModified_;
            return value == null ? com.google.protobuf.Timestamp.getDefaultInstance() : value;
        }

        public boolean hasIntervalSwimDashboardsLastModified() {
            return intervalSwimDashboardsLastModified_ != null;
        }

        public com.google.protobuf.Timestamp getIntervalSwimDashboardsLastModified() {
            com.google.protobuf.Timestamp value = intervalSwimDashboardsLastModified_;
            return value == null ? com.google.protobuf.Timestamp.getDefaultInstance() : value;
        }

        public boolean hasOpenWaterSwimDashboardsLastModified() {
            return openWaterSwimDashboardsLastModified_ != null;
        }

        public com.google.protobuf.Timestamp getOpenWaterSwimDashboardsLastModified() {
            com.google.protobuf.Timestamp value = openWaterSwimDashboardsLastModified_;
            return value == null ? com.google.protobuf.Timestamp.getDefaultInstance() : value;
        }

        public boolean hasDrillSwimDashboardsLastModified() {
            return drillSwimDashboardsLastModified_ != null;
        }

        public com.google.protobuf.Timestamp getDrillSwimDashboardsLastModified() {
            com.google.protobuf.Timestamp value = drillSwimDashboardsLastModified_;
            return value == null ? com.google.protobuf.Timestamp.getDefaultInstance() : value;
        }

        /**
         * Field 33's list.
         */
        public List<IndexedStat> getOpenWaterGPSWatchSwimMoveDashboardList() {
            return openWaterGPSWatchSwimMoveDashboard_;
        }

        public int getOpenWaterGPSWatchSwimMoveDashboardCount() {
            return openWaterGPSWatchSwimMoveDashboard_.size();
        }

        public boolean hasOpenWaterGPSWatchSwimDashboardsLastModified() {
            return openWaterGPSWatchSwimDashboardsLastModified_ != null;
        }

        /**
         * Absent-safe getter for field 34.
         */
        public com.google.protobuf.Timestamp getOpenWaterGPSWatchSwimDashboardsLastModified() {
            com.google.protobuf.Timestamp value = openWaterGPSWatchSwimDashboardsLastModified_;
            return value == null ? com.google.protobuf.Timestamp.getDefaultInstance() : value;
        }

        public int getOpenWaterGPSWatchSwimMoveDashboardTransitionTime() {
            return openWaterGPSWatchSwimMoveDashboardTransitionTime_;
        }

        public int getOpenWaterSwimMoveDashboardTransitionTime() {
            return openWaterSwimMoveDashboardTransitionTime_;
        }

        public List<IndexedStat> getOpenWaterGPSWatchSwimMoveTimerDashboardList() {
            return openWaterGPSWatchSwimMoveTimerDashboard_;
        }

        public int getOpenWaterGPSWatchSwimMoveTimerDashboardCount() {
            return openWaterGPSWatchSwimMoveTimerDashboard_.size();
        }

        /**
         * Field 38's list, the last repeated field in number order.
         */
        public List<IndexedStat> getOpenWaterSwimMoveTimerDashboardList() {
            return openWaterSwimMoveTimerDashboard_;
        }

        public int getOpenWaterSwimMoveTimerDashboardCount() {
            return openWaterSwimMoveTimerDashboard_.size();
        }

        /**
         * No field is required, so after the first call the cache holds 1 and the method returns
         * true every time; builders' build methods therefore never throw for missing fields.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes each field only when it differs from its default (non-empty list, non-zero
         * number, true, non-empty string, non-reserved enum, non-null Timestamp), so a default
         * message writes only its unknown fields. The emit order is ascending except that fields
         * 39 and 40 come right after 28, which readers accept because fields may arrive in any
         * order.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Repeated messages are written one record per element, each as tag, length and the
            // element's own bytes, so the length written matches the element's memoized
            // getSerializedSize.
            for (int i = 0; i < intervalSwimMoveDashboard_.size(); i++) {
                output.writeMessage(1, intervalSwimMoveDashboard_.get(i));
            }
            for (int i = 0; i < intervalSwimTurnDashboard_.size(); i++) {
                output.writeMessage(2, intervalSwimTurnDashboard_.get(i));
            }
            for (int i = 0; i < freeSwimMoveDashboard_.size(); i++) {
                output.writeMessage(3, freeSwimMoveDashboard_.get(i));
            }
            for (int i = 0; i < freeSwimTurnDashboard_.size(); i++) {
                output.writeMessage(4, freeSwimTurnDashboard_.get(i));
            }
            for (int i = 0; i < openWaterSwimMoveDashboard_.size(); i++) {
                output.writeMessage(5, openWaterSwimMoveDashboard_.get(i));
            }
            for (int i = 0; i < openWaterSwimRestMetricDashboard_.size(); i++) {
                output.writeMessage(6, openWaterSwimRestMetricDashboard_.get(i));
            }
            // A value of 0 writes nothing; a reader then leaves the field at 0 anyway, so the
            // round trip is unchanged.
            if (freeSwimScreenTransitionTime_ != 0) {
                output.writeUInt32(7, freeSwimScreenTransitionTime_);
            }
            // Presence is tested on the field, but the value goes through the getter, which
            // returns the same non-null object in this branch.
            if (timeOfDay_ != null) {
                output.writeMessage(8, getTimeOfDay());
            }
            if (timezoneOffset_ != 0) {
                output.writeInt32(9, timezoneOffset_);
            }
            if (isDaylightSavings_) {
                output.writeBool(10, isDaylightSavings_);
            }
            // getNameBytes converts and caches the ByteString, so the check is on byte length and
            // writeString then writes the cached bytes; an empty name is skipped.
            if (!getNameBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 11, name_);
            }
            if (freeSwimDisplayOn_) {
                output.writeBool(12, freeSwimDisplayOn_);
            }
            // Only the reserved number 0 is skipped; unrecognised numbers such as 9 are still
            // written unchanged.
            if (displayBrightness_ != BrightnessLevel.RESERVED_BRIGHTNESS_LEVEL.getNumber()) {
                output.writeEnum(13, displayBrightness_);
            }
            if (displayBrightnessLastModified_ != null) {
                output.writeMessage(14, getDisplayBrightnessLastModified());
            }
            // Same skip rule for the reserved Orientation number 0.
            if (displayOrientation_ != Orientation.RESERVED_ORIENTATION.getNumber()) {
                output.writeEnum(15, displayOrientation_);
            }
            if (displayOrientationLastModified_ != null) {
                output.writeMessage(16, getDisplayOrientationLastModified());
            }
            // Same byte-length check and caching as the name field, applied to field 17.
            if (!getSerialNumberBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 17, serialNumber_);
            }
            if (!getSoftwareVersionBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 18, softwareVersion_);
            }
            // A battery value of 0 produces no bytes, so it cannot be told apart from an unset
            // value after parsing.
            if (batteryPercentage_ != 0) {
                output.writeUInt32(19, batteryPercentage_);
            }
            if (intervalSwimDisplayOn_) {
                output.writeBool(20, intervalSwimDisplayOn_);
            }
            if (intervalSwimScreenTransitionTime_ != 0) {
                output.writeUInt32(21, intervalSwimScreenTransitionTime_);
            }
            for (int i = 0; i < freeSwimRestTimerDashboard_.size(); i++) {
                output.writeMessage(22, freeSwimRestTimerDashboard_.get(i));
            }
            for (int i = 0; i < freeSwimRestMetricDashboard_.size(); i++) {
                output.writeMessage(23, freeSwimRestMetricDashboard_.get(i));
            }
            for (int i = 0; i < intervalSwimRestTimerDashboard_.size(); i++) {
                output.writeMessage(24, intervalSwimRestTimerDashboard_.get(i));
            }
            for (int i = 0; i < intervalSwimRestMetricDashboard_.size(); i++) {
                output.writeMessage(25, intervalSwimRestMetricDashboard_.get(i));
            }
            for (int i = 0; i < openWaterSwimRestTimerDashboard_.size(); i++) {
                output.writeMessage(26, openWaterSwimRestTimerDashboard_.get(i));
            }
            for (int i = 0; i < drillSwimMoveDashboard_.size(); i++) {
                output.writeMessage(27, drillSwimMoveDashboard_.get(i));
            }
            if (isOobeDone_) {
                output.writeBool(28, isOobeDone_);
            }
            // Field 39 sits between field 28 and field 29 in the output; getSerializedSize counts
            // it under the same condition.
            if (batteryPercentageEnabled_) {
                output.writeBool(39, batteryPercentageEnabled_);
            }
            if (isSynced_) {
                output.writeBool(40, isSynced_);
            }
            if (freeSwimDashboardsLastModified_ != null) {
                output.writeMessage(29, getFreeSwimDashboardsLastModified());
            }
            if (intervalSwimDashboardsLastModified_ != null) {
                output.writeMessage(30, getIntervalSwimDashboardsLastModified());
            }
            if (openWaterSwimDashboardsLastModified_ != null) {
                output.writeMessage(31, getOpenWaterSwimDashboardsLastModified());
            }
            if (drillSwimDashboardsLastModified_ != null) {
                output.writeMessage(32, getDrillSwimDashboardsLastModified());
            }
            for (int i = 0; i < openWaterGPSWatchSwimMoveDashboard_.size(); i++) {
                output.writeMessage(33, openWaterGPSWatchSwimMoveDashboard_.get(i));
            }
            if (openWaterGPSWatchSwimDashboardsLastModified_ != null) {
                output.writeMessage(34, getOpenWaterGPSWatchSwimDashboardsLastModified());
            }
            if (openWaterGPSWatchSwimMoveDashboardTransitionTime_ != 0) {
                output.writeUInt32(35, openWaterGPSWatchSwimMoveDashboardTransitionTime_);
            }
            if (openWaterSwimMoveDashboardTransitionTime_ != 0) {
                output.writeUInt32(36, openWaterSwimMoveDashboardTransitionTime_);
            }
            for (int i = 0; i < openWaterGPSWatchSwimMoveTimerDashboard_.size(); i++) {
                output.writeMessage(37, openWaterGPSWatchSwimMoveTimerDashboard_.get(i));
            }
            for (int i = 0; i < openWaterSwimMoveTimerDashboard_.size(); i++) {
                output.writeMessage(38, openWaterSwimMoveTimerDashboard_.get(i));
            }
            // Unknown fields go last, so data this class does not recognise is re-emitted
            // unchanged after the known fields.
            unknownFields.writeTo(output);
        }

        /**
         * memoizedSize is -1 until first computed and then reused, which stays correct because the
         * message is not changed after construction. Every condition here mirrors one in writeTo;
         * if they differ, the memoized size no longer matches the bytes written.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Each element costs a tag, a length varint and its own size: an IndexedStat with
            // index 2 and stat 3 has inner size 4 (two one-byte tags, two one-byte values), so it
            // adds 1 plus 1 plus 4, which is 6 bytes.
            for (int i = 0; i < intervalSwimMoveDashboard_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, intervalSwimMoveDashboard_.get(i));
            }
            for (int i = 0; i < intervalSwimTurnDashboard_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(2, intervalSwimTurnDashboard_.get(i));
            }
            for (int i = 0; i < freeSwimMoveDashboard_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(3, freeSwimMoveDashboard_.get(i));
            }
            for (int i = 0; i < freeSwimTurnDashboard_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(4, freeSwimTurnDashboard_.get(i));
            }
            for (int i = 0; i < openWaterSwimMoveDashboard_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(5, openWaterSwimMoveDashboard_.get(i));
            }
            for (int i = 0; i < openWaterSwimRestMetricDashboard_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(6, openWaterSwimRestMetricDashboard_.get(i));
            }
            if (freeSwimScreenTransitionTime_ != 0) {
                // Field 7's tag fits in one byte; a value of 200 needs a two-byte varint, so this
                // adds 3.
                size += CodedOutputStream.computeUInt32Size(7, freeSwimScreenTransitionTime_);
            }
            if (timeOfDay_ != null) {
                // Adds one tag byte, the length varint and the Timestamp's own size for field 8.
                size += CodedOutputStream.computeMessageSize(8, getTimeOfDay());
            }
            if (timezoneOffset_ != 0) {
                size += CodedOutputStream.computeInt32Size(9, timezoneOffset_);
            }
            if (isDaylightSavings_) {
                size += CodedOutputStream.computeBoolSize(10, isDaylightSavings_);
            }
            // The name "abc" adds 5 bytes: one tag byte for field 11, one length byte and three
            // UTF-8 bytes.
            if (!getNameBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(11, name_);
            }
            if (freeSwimDisplayOn_) {
                size += CodedOutputStream.computeBoolSize(12, freeSwimDisplayOn_);
            }
            if (displayBrightness_ != BrightnessLevel.RESERVED_BRIGHTNESS_LEVEL.getNumber()) {
                // Enum sizes are varint sizes of the raw number, so LEVEL_50 with number 3 under
                // field 13 adds 2 bytes.
                size += CodedOutputStream.computeEnumSize(13, displayBrightness_);
            }
            if (displayBrightnessLastModified_ != null) {
                size += CodedOutputStream.computeMessageSize(14, getDisplayBrightnessLastModified());
            }
            if (displayOrientation_ != Orientation.RESERVED_ORIENTATION.getNumber()) {
                size += CodedOutputStream.computeEnumSize(15, displayOrientation_);
            }
            if (displayOrientationLastModified_ != null) {
                size += CodedOutputStream.computeMessageSize(16, getDisplayOrientationLastModified());
            }
            if (!getSerialNumberBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(17, serialNumber_);
            }
            if (!getSoftwareVersionBytes().isEmpty()) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(18, softwareVersion_);
            }
            // Field 19's tag is 152, which needs two varint bytes, so a battery value of 80 adds 3
            // bytes in total.
            if (batteryPercentage_ != 0) {
                size += CodedOutputStream.computeUInt32Size(19, batteryPercentage_);
            }
            if (intervalSwimDisplayOn_) {
                size += CodedOutputStream.computeBoolSize(20, intervalSwimDisplayOn_);
            }
            if (intervalSwimScreenTransitionTime_ != 0) {
                size += CodedOutputStream.computeUInt32Size(21, intervalSwimScreenTransitionTime_);
            }
            for (int i = 0; i < freeSwimRestTimerDashboard_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(22, freeSwimRestTimerDashboard_.get(i));
            }
            for (int i = 0; i < freeSwimRestMetricDashboard_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(23, freeSwimRestMetricDashboard_.get(i));
            }
            for (int i = 0; i < intervalSwimRestTimerDashboard_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(24, intervalSwimRestTimerDashboard_.get(i));
            }
            for (int i = 0; i < intervalSwimRestMetricDashboard_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(25, intervalSwimRestMetricDashboard_.get(i));
            }
            for (int i = 0; i < openWaterSwimRestTimerDashboard_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(26, openWaterSwimRestTimerDashboard_.get(i));
            }
            for (int i = 0; i < drillSwimMoveDashboard_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(27, drillSwimMoveDashboard_.get(i));
            }
            if (isOobeDone_) {
                size += CodedOutputStream.computeBoolSize(28, isOobeDone_);
            }
            // Fields 39 and 40 each add 3 bytes when true: a two-byte tag and a one-byte boolean.
            if (batteryPercentageEnabled_) {
                size += CodedOutputStream.computeBoolSize(39, batteryPercentageEnabled_);
            }
            if (isSynced_) {
                size += CodedOutputStream.computeBoolSize(40, isSynced_);
            }
            if (freeSwimDashboardsLastModified_ != null) {
                size += CodedOutputStream.computeMessageSize(29, getFreeSwimDashboardsLastModified());
            }
            if (intervalSwimDashboardsLastModified_ != null) {
                size += CodedOutputStream.computeMessageSize(30, getIntervalSwimDashboardsLastModified());
            }
            if (openWaterSwimDashboardsLastModified_ != null) {
                size += CodedOutputStream.computeMessageSize(31, getOpenWaterSwimDashboardsLastModified());
            }
            if (drillSwimDashboardsLastModified_ != null) {
                size += CodedOutputStream.computeMessageSize(32, getDrillSwimDashboardsLastModified());
            }
            for (int i = 0; i < openWaterGPSWatchSwimMoveDashboard_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(33, openWaterGPSWatchSwimMoveDashboard_.get(i));
            }
            if (openWaterGPSWatchSwimDashboardsLastModified_ != null) {
                size += CodedOutputStream.computeMessageSize(34, getOpenWaterGPSWatchSwimDashboardsLastModified());
            }
            if (openWaterGPSWatchSwimMoveDashboardTransitionTime_ != 0) {
                size += CodedOutputStream.computeUInt32Size(35, openWaterGPSWatchSwimMoveDashboardTransitionTime_);
            }
            if (openWaterSwimMoveDashboardTransitionTime_ != 0) {
                size += CodedOutputStream.computeUInt32Size(36, openWaterSwimMoveDashboardTransitionTime_);
            }
            for (int i = 0; i < openWaterGPSWatchSwimMoveTimerDashboard_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(37, openWaterGPSWatchSwimMoveTimerDashboard_.get(i));
            }
            for (int i = 0; i < openWaterSwimMoveTimerDashboard_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(38, openWaterSwimMoveTimerDashboard_.get(i));
            }
            // Unknown fields are counted because writeTo always appends them.
            size += unknownFields.getSerializedSize();
            // Caching the total means later calls, including the length prefix written when this
            // message is nested, cost nothing.
            memoizedSize = size;
            return size;
        }

        /**
         * Compares every field in turn and returns false at the first difference. Objects of other
         * types fall through to the superclass's comparison. Timestamps are compared by presence
         * first, so an absent timestamp is not equal to one explicitly set to zero.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Settings)) {
                return super.equals(obj);
            }
            Settings other = (Settings) obj;
            // List equality compares element by element in order, so the same IndexedStat entries
            // in a different order make the messages unequal.
            if (!getIntervalSwimMoveDashboardList().equals(other.getIntervalSwimMoveDashboardList())) {
                return false;
            }
            if (!getIntervalSwimTurnDashboardList().equals(other.getIntervalSwimTurnDashboardList())) {
                return false;
            }
            if (!getFreeSwimMoveDashboardList().equals(other.getFreeSwimMoveDashboardList())) {
                return false;
            }
            if (!getFreeSwimTurnDashboardList().equals(other.getFreeSwimTurnDashboardList())) {
                return false;
            }
            if (!getOpenWaterSwimMoveDashboardList().equals(other.getOpenWaterSwimMoveDashboardList())) {
                return false;
            }
            if (!getOpenWaterSwimRestMetricDashboardList().equals(other.getOpenWaterSwimRestMetricDashboardList())) {
                return false;
            }
            if (getFreeSwimScreenTransitionTime() != other.getFreeSwimScreenTransitionTime()) {
                return false;
            }
            // A mismatch in presence is decided before any value comparison, since the getters
            // would hide absence behind the default instance.
            if (hasTimeOfDay() != other.hasTimeOfDay()) {
                return false;
            }
            if (hasTimeOfDay() && !getTimeOfDay().equals(other.getTimeOfDay())) {
                return false;
            }
            if (getTimezoneOffset() != other.getTimezoneOffset()) {
                return false;
            }
            if (getIsDaylightSavings() != other.getIsDaylightSavings()) {
                return false;
            }
            // getName may convert a cached ByteString to a String on either message as a side
            // effect before comparing.
            if (!getName().equals(other.getName())) {
                return false;
            }
            if (getFreeSwimDisplayOn() != other.getFreeSwimDisplayOn()) {
                return false;
            }
            // Compares raw numbers, so two different unrecognised numbers, such as 9 and 10, make
            // the messages unequal.
            if (displayBrightness_ != other.displayBrightness_) {
                return false;
            }
            if (hasDisplayBrightnessLastModified() != other.hasDisplayBrightnessLastModified()) {
                return false;
            }
            if (hasDisplayBrightnessLastModified()
                    && !getDisplayBrightnessLastModified().equals(other.getDisplayBrightnessLastModified())) {
                return false;
            }
            if (displayOrientation_ != other.displayOrientation_) {
                return false;
            }
            if (hasDisplayOrientationLastModified() != other.hasDisplayOrientationLastModified()) {
                return false;
            }
            if (hasDisplayOrientationLastModified()
                    && !getDisplayOrientationLastModified().equals(other.getDisplayOrientationLastModified())) {
                return false;
            }
            if (!getSerialNumber().equals(other.getSerialNumber())) {
                return false;
            }
            if (!getSoftwareVersion().equals(other.getSoftwareVersion())) {
                return false;
            }
            if (getBatteryPercentage() != other.getBatteryPercentage()) {
                return false;
            }
            if (getIntervalSwimDisplayOn() != other.getIntervalSwimDisplayOn()) {
                return false;
            }
            if (getIntervalSwimScreenTransitionTime() != other.getIntervalSwimScreenTransitionTime()) {
                return false;
            }
            if (!getFreeSwimRestTimerDashboardList().equals(other.getFreeSwimRestTimerDashboardList())) {
                return false;
            }
            if (!getFreeSwimRestMetricDashboardList().equals(other.getFreeSwimRestMetricDashboardList())) {
                return false;
            }
            if (!getIntervalSwimRestTimerDashboardList().equals(other.getIntervalSwimRestTimerDashboardList())) {
                return false;
            }
            if (!getIntervalSwimRestMetricDashboardList().equals(other.getIntervalSwimRestMetricDashboardList())) {
                return false;
            }
            if (!getOpenWaterSwimRestTimerDashboardList().equals(other.getOpenWaterSwimRestTimerDashboardList())) {
                return false;
            }
            if (!getDrillSwimMoveDashboardList().equals(other.getDrillSwimMoveDashboardList())) {
                return false;
            }
            if (getIsOobeDone() != other.getIsOobeDone()) {
                return false;
            }
            // Fields 39 and 40 are checked together; either mismatch returns false.
            if (getBatteryPercentageEnabled() != other.getBatteryPercentageEnabled() || getIsSynced() != other.getIsSynced()) {
                return false;
            }
            if (hasFreeSwimDashboardsLastModified() != other.hasFreeSwimDashboardsLastModified()) {
                return false;
            }
            if (hasFreeSwimDashboardsLastModified()
                    && !getFreeSwimDashboardsLastModified().equals(other.getFreeSwimDashboardsLastModified())) {
                return false;
            }
            if (hasIntervalSwimDashboardsLastModified() != other.hasIntervalSwimDashboardsLastModified()) {
                return false;
            }
            if (hasIntervalSwimDashboardsLastModified()
                    && !getIntervalSwimDashboardsLastModified().equals(other.getIntervalSwimDashboardsLastModified())) {
                return false;
            }
            if (hasOpenWaterSwimDashboardsLastModified() != other.hasOpenWaterSwimDashboardsLastModified()) {
                return false;
            }
            if (hasOpenWaterSwimDashboardsLastModified()
                    && !getOpenWaterSwimDashboardsLastModified().equals(other.getOpenWaterSwimDashboardsLastModified())) {
                return false;
            }
            if (hasDrillSwimDashboardsLastModified() != other.hasDrillSwimDashboardsLastModified()) {
                return false;
            }
            if (hasDrillSwimDashboardsLastModified()
                    && !getDrillSwimDashboardsLastModified().equals(other.getDrillSwimDashboardsLastModified())) {
                return false;
            }
            if (!getOpenWaterGPSWatchSwimMoveDashboardList().equals(other.getOpenWaterGPSWatchSwimMoveDashboardList())) {
                return false;
            }
            if (hasOpenWaterGPSWatchSwimDashboardsLastModified() != other.hasOpenWaterGPSWatchSwimDashboardsLastModified()) {
                return false;
            }
            if (hasOpenWaterGPSWatchSwimDashboardsLastModified()
                    && !getOpenWaterGPSWatchSwimDashboardsLastModified().equals(other.getOpenWaterGPSWatchSwimDashboardsLastModified())) {
                return false;
            }
            if (getOpenWaterGPSWatchSwimMoveDashboardTransitionTime() != other.getOpenWaterGPSWatchSwimMoveDashboardTransitionTime()) {
                return false;
            }
            if (getOpenWaterSwimMoveDashboardTransitionTime() != other.getOpenWaterSwimMoveDashboardTransitionTime()) {
                return false;
            }
            if (!getOpenWaterGPSWatchSwimMoveTimerDashboardList().equals(other.getOpenWaterGPSWatchSwimMoveTimerDashboardList())) {
                return false;
            }
            if (!getOpenWaterSwimMoveTimerDashboardList().equals(other.getOpenWaterSwimMoveTimerDashboardList())) {
                return false;
            }
            // Unknown fields take part, so two messages differing only in unrecognised data are
            // unequal.
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        /**
         * memoizedHashCode of 0 means not yet computed, so a hash that happens to come out as 0 is
         * recomputed on each call. Lists and Timestamps contribute only when non-empty or present,
         * while every scalar contributes even at its default, which keeps equal messages hashing
         * equally.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // The mix starts at 41, multiplies by 19 and adds the descriptor's hash, then for each
            // field multiplies by 37 and adds the field number before multiplying by 53 and adding
            // the value's hash.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (getIntervalSwimMoveDashboardCount() > 0) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getIntervalSwimMoveDashboardList().hashCode();
            }
            if (getIntervalSwimTurnDashboardCount() > 0) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + getIntervalSwimTurnDashboardList().hashCode();
            }
            if (getFreeSwimMoveDashboardCount() > 0) {
                hash = (37 * hash) + 3;
                hash = (53 * hash) + getFreeSwimMoveDashboardList().hashCode();
            }
            if (getFreeSwimTurnDashboardCount() > 0) {
                hash = (37 * hash) + 4;
                hash = (53 * hash) + getFreeSwimTurnDashboardList().hashCode();
            }
            if (getOpenWaterSwimMoveDashboardCount() > 0) {
                hash = (37 * hash) + 5;
                hash = (53 * hash) + getOpenWaterSwimMoveDashboardList().hashCode();
            }
            if (getOpenWaterSwimRestMetricDashboardCount() > 0) {
                hash = (37 * hash) + 6;
                hash = (53 * hash) + getOpenWaterSwimRestMetricDashboardList().hashCode();
            }
            // Field 7 is always mixed in, even at 0; the number 7 is added first so that equal
            // values in different fields change the hash differently.
            hash = (37 * hash) + 7;
            hash = (53 * hash) + getFreeSwimScreenTransitionTime();
            if (hasTimeOfDay()) {
                hash = (37 * hash) + 8;
                hash = (53 * hash) + getTimeOfDay().hashCode();
            }
            hash = (37 * hash) + 9;
            hash = (53 * hash) + getTimezoneOffset();
            hash = (37 * hash) + 10;
            // hashBoolean yields 1231 for true and 1237 for false, the same values as
            // Boolean.hashCode.
            hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(getIsDaylightSavings());
            hash = (37 * hash) + 11;
            hash = (53 * hash) + getName().hashCode();
            hash = (37 * hash) + 12;
            hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(getFreeSwimDisplayOn());
            hash = (37 * hash) + 13;
            // The raw enum number is mixed in directly, so unrecognised numbers hash like any
            // other.
            hash = (53 * hash) + displayBrightness_;
            if (hasDisplayBrightnessLastModified()) {
                hash = (37 * hash) + 14;
                hash = (53 * hash) + getDisplayBrightnessLastModified().hashCode();
            }
            hash = (37 * hash) + 15;
            hash = (53 * hash) + displayOrientation_;
            if (hasDisplayOrientationLastModified()) {
                hash = (37 * hash) + 16;
                hash = (53 * hash) + getDisplayOrientationLastModified().hashCode();
            }
            hash = (37 * hash) + 17;
            hash = (53 * hash) + getSerialNumber().hashCode();
            hash = (37 * hash) + 18;
            hash = (53 * hash) + getSoftwareVersion().hashCode();
            hash = (37 * hash) + 19;
            hash = (53 * hash) + getBatteryPercentage();
            hash = (37 * hash) + 20;
            hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(getIntervalSwimDisplayOn());
            hash = (37 * hash) + 21;
            hash = (53 * hash) + getIntervalSwimScreenTransitionTime();
            if (getFreeSwimRestTimerDashboardCount() > 0) {
                hash = (37 * hash) + 22;
                hash = (53 * hash) + getFreeSwimRestTimerDashboardList().hashCode();
            }
            if (getFreeSwimRestMetricDashboardCount() > 0) {
                hash = (37 * hash) + 23;
                hash = (53 * hash) + getFreeSwimRestMetricDashboardList().hashCode();
            }
            if (getIntervalSwimRestTimerDashboardCount() > 0) {
                hash = (37 * hash) + 24;
                hash = (53 * hash) + getIntervalSwimRestTimerDashboardList().hashCode();
            }
            if (getIntervalSwimRestMetricDashboardCount() > 0) {
                hash = (37 * hash) + 25;
                hash = (53 * hash) + getIntervalSwimRestMetricDashboardList().hashCode();
            }
            if (getOpenWaterSwimRestTimerDashboardCount() > 0) {
                hash = (37 * hash) + 26;
                hash = (53 * hash) + getOpenWaterSwimRestTimerDashboardList().hashCode();
            }
            if (getDrillSwimMoveDashboardCount() > 0) {
                hash = (37 * hash) + 27;
                hash = (53 * hash) + getDrillSwimMoveDashboardList().hashCode();
            }
            hash = (37 * hash) + 28;
            hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(getIsOobeDone());
            // Fields 39 and 40 are mixed in right after 28, the same order writeTo uses; the order
            // changes the hash value but equal messages always take the same path.
            hash = (37 * hash) + 39;
            hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(getBatteryPercentageEnabled());
            hash = (37 * hash) + 40;
            hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(getIsSynced());
            if (hasFreeSwimDashboardsLastModified()) {
                hash = (37 * hash) + 29;
                hash = (53 * hash) + getFreeSwimDashboardsLastModified().hashCode();
            }
            if (hasIntervalSwimDashboardsLastModified()) {
                hash = (37 * hash) + 30;
                hash = (53 * hash) + getIntervalSwimDashboardsLastModified().hashCode();
            }
            if (hasOpenWaterSwimDashboardsLastModified()) {
                hash = (37 * hash) + 31;
                hash = (53 * hash) + getOpenWaterSwimDashboardsLastModified().hashCode();
            }
            if (hasDrillSwimDashboardsLastModified()) {
                hash = (37 * hash) + 32;
                hash = (53 * hash) + getDrillSwimDashboardsLastModified().hashCode();
            }
            if (getOpenWaterGPSWatchSwimMoveDashboardCount() > 0) {
                hash = (37 * hash) + 33;
                hash = (53 * hash) + getOpenWaterGPSWatchSwimMoveDashboardList().hashCode();
            }
            if (hasOpenWaterGPSWatchSwimDashboardsLastModified()) {
                hash = (37 * hash) + 34;
                hash = (53 * hash) + getOpenWaterGPSWatchSwimDashboardsLastModified().hashCode();
            }
            hash = (37 * hash) + 35;
            hash = (53 * hash) + getOpenWaterGPSWatchSwimMoveDashboardTransitionTime();
            hash = (37 * hash) + 36;
            hash = (53 * hash) + getOpenWaterSwimMoveDashboardTransitionTime();
            if (getOpenWaterGPSWatchSwimMoveTimerDashboardCount() > 0) {
                hash = (37 * hash) + 37;
                hash = (53 * hash) + getOpenWaterGPSWatchSwimMoveTimerDashboardList().hashCode();
            }
            if (getOpenWaterSwimMoveTimerDashboardCount() > 0) {
                hash = (37 * hash) + 38;
                hash = (53 * hash) + getOpenWaterSwimMoveTimerDashboardList().hashCode();
            }
            // Unknown fields are mixed in last with multiplier 29, matching their role in equals.
            hash = (29 * hash) + unknownFields.hashCode();
            // Caching is valid because the fields are no longer changed once the message is built
            // or parsed.
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * A small message pairing an unsigned index (field 1) with a raw Metric number (field 2);
         * every dashboard list in Settings holds these. It follows the same patterns as Settings:
         * a tag loop in the stream constructor, default-skipping serialization and a memoized size
         * and hash.
         */
        public static final class IndexedStat extends com.google.protobuf.GeneratedMessageV3 implements com.google.protobuf.MessageOrBuilder {
            private static final long serialVersionUID = 0L;
            /**
             * All-defaults instance with index 0 and stat 0; toBuilder and
             * IndexedStatBuilder.mergeFrom compare against it by reference.
             */
            private static final IndexedStat DEFAULT_INSTANCE = new IndexedStat();
            /**
             * Runs the stream constructor; Settings' parse loop reaches it through parser for
             * every dashboard element.
             */
            private static final com.google.protobuf.Parser PARSER = new com.google.protobuf.AbstractParser() {
                @Override
                public IndexedStat parsePartialFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new IndexedStat(input, extensionRegistry);
                }
            };
            /**
             * Same tri-state cache as in Settings; only -1 and 1 ever occur.
             */
            private byte memoizedIsInitialized = -1;
            /**
             * Raw Metric number; values with no matching constant are kept as is.
             */
            private int stat_;
            private int index_;

            private IndexedStat(com.google.protobuf.GeneratedMessageV3.Builder builder) {
                super(builder);
            }

            private IndexedStat() {
                // Sets the reserved Metric number 0; index_ relies on Java's zero default.
                stat_ = 0;
            }

            private IndexedStat(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Starting from defaults means an element whose bytes omit a field keeps 0 for it.
                this();
                // A null registry fails with NullPointerException before reading.
                Objects.requireNonNull(extensionRegistry);
                com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet.newBuilder();
                boolean done = false;
                try {
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // 8 equals 1 shifted left by 3 with varint wire type, so this reads
                            // the index; a repeated occurrence overwrites the earlier value.
                            case 8:
                                index_ = input.readUInt32();
                                break;
                            // 16 equals 2 shifted left by 3, the stat field, read as an
                            // unvalidated raw number.
                            case 16:
                                stat_ = input.readEnum();
                                break;
                            default:
                                // Unmatched tags are kept as unknown fields; a false result means
                                // a group-closing tag ended this message.
                                if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Keeps the partly read element attached so callers can still recover what was
                    // parsed.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                } finally {
                    // IndexedStat has no repeated fields, so the only cleanup is attaching the
                    // unknown fields, which happens on both success and failure.
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                }
            }

            public static IndexedStat getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return BookmarkPresenterImpl.getStatDescriptor();
            }

            public static IndexedStatBuilder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            /**
             * Exposes the shared parser; Settings' stream constructor passes it to readMessage,
             * which limits it to the element's length-delimited bytes.
             */
            public static com.google.protobuf.Parser parser() {
                return PARSER;
            }

            @Override
            protected Object newInstance(com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter unused) {
                return new IndexedStat();
            }

            @Override
            public IndexedStat getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            public int getIndex() {
                return index_;
            }

            public int getStatValue() {
                return stat_;
            }

            @Override
            public IndexedStatBuilder newBuilderForType() {
                return newBuilder();
            }

            @Override
            protected IndexedStatBuilder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
                return new IndexedStatBuilder(parent);
            }

            @Override
            public IndexedStatBuilder toBuilder() {
                // Same default-instance short cut as Settings.toBuilder; other instances are
                // merged into a fresh builder.
                return this == DEFAULT_INSTANCE ? new IndexedStatBuilder() : new IndexedStatBuilder().mergeFrom(this);
            }

            @Override
            public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
                return unknownFields;
            }

            /**
             * Compares index, raw stat number and unknown fields; other object types fall through
             * to the superclass comparison.
             */
            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof IndexedStat)) {
                    return super.equals(obj);
                }
                IndexedStat other = (IndexedStat) obj;
                if (getIndex() != other.getIndex()) {
                    return false;
                }
                if (stat_ != other.stat_) {
                    return false;
                }
                if (!unknownFields.equals(other.unknownFields)) {
                    return false;
                }
                return true;
            }

            /**
             * An element with index 0 and stat 0 costs only its unknown fields. With index 300 and
             * stat 3: field 1 adds one tag byte plus a two-byte varint for 300, and field 2 adds
             * two bytes, so 5 in total.
             */
            @Override
            public int getSerializedSize() {
                int size = memoizedSize;
                if (size != -1) {
                    return size;
                }
                size = 0;
                if (index_ != 0) {
                    size += CodedOutputStream.computeUInt32Size(1, index_);
                }
                if (stat_ != Metric.RESERVED_METRIC.getNumber()) {
                    size += CodedOutputStream.computeEnumSize(2, stat_);
                }
                size += unknownFields.getSerializedSize();
                memoizedSize = size;
                return size;
            }

            /**
             * Both fields are always mixed in, even at 0, following the 37-then-53 scheme Settings
             * uses; 0 again means not yet computed.
             */
            @Override
            public int hashCode() {
                if (memoizedHashCode != 0) {
                    return memoizedHashCode;
                }
                int hash = 41;
                hash = (19 * hash) + getDescriptor().hashCode();
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getIndex();
                hash = (37 * hash) + 2;
                hash = (53 * hash) + stat_;
                hash = (29 * hash) + unknownFields.hashCode();
                memoizedHashCode = hash;
                return hash;
            }

            /**
             * No required fields, so this returns true on every call after the first.
             */
            @Override
            public final boolean isInitialized() {
                byte isInitialized = memoizedIsInitialized;
                if (isInitialized == 1) {
                    return true;
                }
                if (isInitialized == 0) {
                    return false;
                }
                memoizedIsInitialized = 1;
                return true;
            }

            /**
             * Writes exactly the fields that getSerializedSize counts, under the same non-default
             * conditions, then the unknown fields.
             */
            @Override
            public void writeTo(CodedOutputStream output) throws IOException {
                if (index_ != 0) {
                    output.writeUInt32(1, index_);
                }
                if (stat_ != Metric.RESERVED_METRIC.getNumber()) {
                    output.writeEnum(2, stat_);
                }
                unknownFields.writeTo(output);
            }

            @Override
            protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                // Resolves the Index and Stat accessor names against this class and its builder on
                // first use.
                return BookmarkPresenterImpl.getStatFieldAccessorTable().ensureFieldAccessorsInitialized(IndexedStat.class, IndexedStatBuilder.class);
            }

            /**
             * Mutable staging area for one IndexedStat: setters change two ints and notify any
             * parent through onChanged, and buildPartial copies both into a new message.
             */
            public static final class IndexedStatBuilder extends com.google.protobuf.GeneratedMessageV3.Builder<IndexedStatBuilder> implements com.google.protobuf.MessageOrBuilder {
                private int index_;
                /**
                 * Starts at the reserved Metric number 0, which writeTo treats as unset.
                 */
                private int stat_ = 0;

                private IndexedStatBuilder() {
                    maybeForceBuilderInitialization();
                }

                /**
                 * Used when this builder is nested under a parent builder, so its onChanged calls
                 * propagate to that parent.
                 */
                private IndexedStatBuilder(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
                    super(parent);
                    maybeForceBuilderInitialization();
                }

                /**
                 * IndexedStat has only scalar fields, so there are no nested field builders to
                 * create and the branch has no work whichever way the library flag is set.
                 */
                private void maybeForceBuilderInitialization() {
                    if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
                    }
                }

                @Override
                protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    return BookmarkPresenterImpl.getStatFieldAccessorTable().ensureFieldAccessorsInitialized(IndexedStat.class, IndexedStatBuilder.class);
                }

                @Override
                public IndexedStatBuilder setField(Descriptors.FieldDescriptor field, Object value) {
                    return (IndexedStatBuilder) super.setField(field, value);
                }

                /**
                 * Because isInitialized always returns true, this never throws and returns the
                 * same result as buildPartial.
                 */
                @Override
                public IndexedStat build() {
                    IndexedStat result = buildPartial();
                    if (!result.isInitialized()) {
                        throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
                    }
                    return result;
                }

                @Override
                public IndexedStat buildPartial() {
                    // The superclass constructor takes what it needs from the builder, such as its
                    // unknown fields; the two scalar fields are copied explicitly on the next
                    // lines.
                    IndexedStat result = new IndexedStat(this);
                    result.index_ = index_;
                    result.stat_ = stat_;
                    // onBuilt tells the library this builder's state has been captured, so a
                    // parent builder can treat it as clean.
                    onBuilt();
                    return result;
                }

                @Override
                public IndexedStatBuilder clone() {
                    return (IndexedStatBuilder) super.clone();
                }

                @Override
                public IndexedStat getDefaultInstanceForType() {
                    return IndexedStat.getDefaultInstance();
                }

                /**
                 * Parses a whole IndexedStat first and merges it in. On a parse error the partial
                 * message from the exception is still merged in the finally block before
                 * unwrapIOException rethrows the underlying IOException, if any.
                 */
                @Override
                public IndexedStatBuilder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                    IndexedStat parsedMessage = null;
                    try {
                        parsedMessage = (IndexedStat) PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (IndexedStat) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                }

                @Override
                public IndexedStatBuilder mergeFrom(com.google.protobuf.Message other) {
                    // A typed IndexedStat takes the direct path below; any other message type goes
                    // through the superclass's reflective merge.
                    if (other instanceof IndexedStat) {
                        return mergeFrom((IndexedStat) other);
                    }
                    super.mergeFrom(other);
                    return this;
                }

                /**
                 * Non-zero values in other overwrite, zeros are ignored: a builder holding index 4
                 * and stat 2 merged with index 0 and stat 7 ends with index 4 and stat 7. Merging
                 * the default instance returns immediately.
                 */
                public IndexedStatBuilder mergeFrom(IndexedStat other) {
                    if (other == IndexedStat.getDefaultInstance()) {
                        return this;
                    }
                    if (other.getIndex() != 0) {
                        setIndex(other.getIndex());
                    }
                    if (other.stat_ != 0) {
                        setStatValue(other.getStatValue());
                    }
                    mergeUnknownFields(other.unknownFields);
                    onChanged();
                    return this;
                }

                @Override
                public final IndexedStatBuilder mergeUnknownFields(com.google.protobuf.UnknownFieldSet unknownFields) {
                    return (IndexedStatBuilder) super.mergeUnknownFields(unknownFields);
                }

                @Override
                public IndexedStatBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                    return (IndexedStatBuilder) super.addRepeatedField(field, value);
                }

                /**
                 * Any int is accepted, including negatives, which the unsigned wire encoding
                 * writes as values at or above 2^31.
                 */
                public IndexedStatBuilder setIndex(int value) {
                    index_ = value;
                    onChanged();
                    return this;
                }

                /**
                 * The number is not checked against Metric, so numbers with no constant are stored
                 * and written as given.
                 */
                public IndexedStatBuilder setStatValue(int value) {
                    stat_ = value;
                    onChanged();
                    return this;
                }

                @Override
                public final IndexedStatBuilder setUnknownFields(com.google.protobuf.UnknownFieldSet unknownFields) {
                    return (IndexedStatBuilder) super.setUnknownFields(unknownFields);
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return BookmarkPresenterImpl.getStatDescriptor();
                }

            }
        }

        /**
         * Each repeated field lives either in a plain list, with a bit in bitField0_ saying
         * whether this builder owns it, or in a RepeatedFieldBuilderV3 once one is created; the
         * getters for the field builders null out the list, so a non-null field builder always
         * means builder mode. Timestamp fields similarly use either a plain value or a
         * SingleFieldBuilderV3, and every method checks which mode is active first.
         */
        public static final class SettingsBuilder extends com.google.protobuf.GeneratedMessageV3.Builder<SettingsBuilder> implements com.google.protobuf.MessageOrBuilder {
            /**
             * Same bit layout as the parse constructor, from 0x1 for field 1 to 0x4000 for field
             * 38. A set bit means the list is a private ArrayList that may be mutated in place; a
             * clear bit means it may be shared and must be copied first.
             */
            private int bitField0_;
            /**
             * Starts as the shared empty list with its bit clear, so the first mutation goes
             * through the ensure method and copies it.
             */
            private List<IndexedStat> intervalSwimMoveDashboard_ = Collections.emptyList();
            /**
             * Null until getIntervalSwimMoveDashboardFieldBuilder creates it; while non-null it,
             * not the list, holds the elements.
             */
            private com.google.protobuf.RepeatedFieldBuilderV3 intervalSwimMoveDashboardBuilder_;
            private List<IndexedStat> intervalSwimTurnDashboard_ = Collections.emptyList();
            private com.google.protobuf.RepeatedFieldBuilderV3 intervalSwimTurnDashboardBuilder_;
            private List<IndexedStat> freeSwimMoveDashboard_ = Collections.emptyList();
            private com.google.protobuf.RepeatedFieldBuilderV3 freeSwimMoveDashboardBuilder_;
            private List<IndexedStat> freeSwimTurnDashboard_ = Collections.emptyList();
            private com.google.protobuf.RepeatedFieldBuilderV3 freeSwimTurnDashboardBuilder_;
            private List<IndexedStat> openWaterSwimMoveDashboard_ = Collections.emptyList();
            private com.google.protobuf.RepeatedFieldBuilderV3 openWaterSwimMoveDashboardBuilder_;
            private List<IndexedStat> openWaterSwimRestMetricDashboard_ = Collections.emptyList();
            private com.google.protobuf.RepeatedFieldBuilderV3 openWaterSwimRestMetricDashboardBuilder_;
            private int freeSwimScreenTransitionTime_;
            private com.google.protobuf.Timestamp timeOfDay_;
            /**
             * When non-null, setTimeOfDay, mergeTimeOfDay and buildPartial use it instead of
             * timeOfDay_.
             */
            private com.google.protobuf.SingleFieldBuilderV3 timeOfDayBuilder_;
            private int timezoneOffset_;
            private boolean isDaylightSavings_;
            /**
             * Like the message field, holds a String or a ByteString; merges copy other's object
             * without converting it.
             */
            private Object name_ = "";
            private boolean freeSwimDisplayOn_;
            /**
             * 0 is the reserved BrightnessLevel number, which writeTo skips.
             */
            private int displayBrightness_ = 0;
            private com.google.protobuf.Timestamp displayBrightnessLastModified_;
            private com.google.protobuf.SingleFieldBuilderV3 displayBrightnessLastModifiedBuilder_;
            private int displayOrientation_ = 0;
            private com.google.protobuf.Timestamp displayOrientationLastModified_;
            private com.google.protobuf.SingleFieldBuilderV3 displayOrientationLastModifiedBuilder_;
            private Object serialNumber_ = "";
            private Object softwareVersion_ = "";
            private int batteryPercentage_;
            private boolean intervalSwimDisplayOn_;
            private int intervalSwimScreenTransitionTime_;
            private List<IndexedStat> freeSwimRestTimerDashboard_ = Collections.emptyList();
            private com.google.protobuf.RepeatedFieldBuilderV3 freeSwimRestTimerDashboardBuilder_;
            private List<IndexedStat> freeSwimRestMetricDashboard_ = Collections.emptyList();
            private com.google.protobuf.RepeatedFieldBuilderV3 freeSwimRestMetricDashboardBuilder_;
            private List<IndexedStat> intervalSwimRestTimerDashboard_ = Collections.emptyList();
            private com.google.protobuf.RepeatedFieldBuilderV3 intervalSwimRestTimerDashboardBuilder_;
            private List<IndexedStat> intervalSwimRestMetricDashboard_ = Collections.emptyList();
            private com.google.protobuf.RepeatedFieldBuilderV3 intervalSwimRestMetricDashboardBuilder_;
            private List<IndexedStat> openWaterSwimRestTimerDashboard_ = Collections.emptyList();
            private com.google.protobuf.RepeatedFieldBuilderV3 openWaterSwimRestTimerDashboardBuilder_;
            private List<IndexedStat> drillSwimMoveDashboard_ = Collections.emptyList();
            private com.google.protobuf.RepeatedFieldBuilderV3 drillSwimMoveDashboardBuilder_;
            private boolean isOobeDone_;
            private boolean batteryPercentageEnabled_;
            private boolean isSynced_;
            private com.google.protobuf.Timestamp freeSwimDashboardsLastModified_;
            private com.google.protobuf.SingleFieldBuilderV3 freeSwimDashboardsLastModifiedBuilder_;
            private com.google.protobuf.Timestamp intervalSwimDashboardsLastModified_;
            private com.google.protobuf.SingleFieldBuilderV3 intervalSwimDashboardsLastModifiedBuilder_;
            private com.google.protobuf.Timestamp openWaterSwimDashboardsLastModified_;
            private com.google.protobuf.SingleFieldBuilderV3 openWaterSwimDashboardsLastModifiedBuilder_;
            private com.google.protobuf.Timestamp drillSwimDashboardsLastModified_;
            private com.google.protobuf.SingleFieldBuilderV3 drillSwimDashboardsLastModifiedBuilder_;
            private List<IndexedStat> openWaterGPSWatchSwimMoveDashboard_ = Collections.emptyList();
            private com.google.protobuf.RepeatedFieldBuilderV3 openWaterGPSWatchSwimMoveDashboardBuilder_;
            private com.google.protobuf.Timestamp openWaterGPSWatchSwimDashboardsLastModified_;
            private com.google.protobuf.SingleFieldBuilderV3 openWaterGPSWatchSwimDashboardsLastModifiedBuilder_;
            private int openWaterGPSWatchSwimMoveDashboardTransitionTime_;
            private int openWaterSwimMoveDashboardTransitionTime_;
            private List<IndexedStat> openWaterGPSWatchSwimMoveTimerDashboard_ = Collections.emptyList();
            private com.google.protobuf.RepeatedFieldBuilderV3 openWaterGPSWatchSwimMoveTimerDashboardBuilder_;
            private List<IndexedStat> openWaterSwimMoveTimerDashboard_ = Collections.emptyList();
            private com.google.protobuf.RepeatedFieldBuilderV3 openWaterSwimMoveTimerDashboardBuilder_;

            private SettingsBuilder() {
                maybeForceBuilderInitialization();
            }

            private SettingsBuilder(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * When the library flag alwaysUseFieldBuilders is set, every one of the fifteen
             * repeated fields is switched to builder mode at construction; otherwise lists stay
             * plain until a field builder is asked for.
             */
            private void maybeForceBuilderInitialization() {
                if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getIntervalSwimMoveDashboardFieldBuilder();
                    getIntervalSwimTurnDashboardFieldBuilder();
                    getFreeSwimMoveDashboardFieldBuilder();
                    getFreeSwimTurnDashboardFieldBuilder();
                    getOpenWaterSwimMoveDashboardFieldBuilder();
                    getOpenWaterSwimRestMetricDashboardFieldBuilder();
                    getFreeSwimRestTimerDashboardFieldBuilder();
                    getFreeSwimRestMetricDashboardFieldBuilder();
                    getIntervalSwimRestTimerDashboardFieldBuilder();
                    getIntervalSwimRestMetricDashboardFieldBuilder();
                    getOpenWaterSwimRestTimerDashboardFieldBuilder();
                    getDrillSwimMoveDashboardFieldBuilder();
                    getOpenWaterGPSWatchSwimMoveDashboardFieldBuilder();
                    getOpenWaterGPSWatchSwimMoveTimerDashboardFieldBuilder();
                    getOpenWaterSwimMoveTimerDashboardFieldBuilder();
                }
            }

            /**
             * Creates the field builder once, handing it the current list, whether this builder
             * owns that list (bit 0x1), the parent for change notices and the clean state. The
             * list reference is then dropped so the field builder is its only holder.
             */
            private com.google.protobuf.RepeatedFieldBuilderV3 getIntervalSwimMoveDashboardFieldBuilder() {
                if (intervalSwimMoveDashboardBuilder_ == null) {
                    intervalSwimMoveDashboardBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3(intervalSwimMoveDashboard_, (bitField0_ & 0x1) != 0, getParentForChildren(), isClean());
                    // Nulling the list is how later code knows the field is in builder mode;
                    // reading this list afterwards would hit null.
                    intervalSwimMoveDashboard_ = null;
                }
                return intervalSwimMoveDashboardBuilder_;
            }

            /**
             * Same lazy switch for field 2, passing ownership bit 0x2.
             */
            private com.google.protobuf.RepeatedFieldBuilderV3 getIntervalSwimTurnDashboardFieldBuilder() {
                if (intervalSwimTurnDashboardBuilder_ == null) {
                    intervalSwimTurnDashboardBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3(intervalSwimTurnDashboard_, (bitField0_ & 0x2) != 0, getParentForChildren(), isClean());
                    intervalSwimTurnDashboard_ = null;
                }
                return intervalSwimTurnDashboardBuilder_;
            }

            /**
             * Same lazy switch for field 3, bit 0x4.
             */
            private com.google.protobuf.RepeatedFieldBuilderV3 getFreeSwimMoveDashboardFieldBuilder() {
                if (freeSwimMoveDashboardBuilder_ == null) {
                    freeSwimMoveDashboardBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3(freeSwimMoveDashboard_, (bitField0_ & 0x4) != 0, getParentForChildren(), isClean());
                    freeSwimMoveDashboard_ = null;
                }
                return freeSwimMoveDashboardBuilder_;
            }

            /**
             * Same lazy switch for field 4, bit 0x8.
             */
            private com.google.protobuf.RepeatedFieldBuilderV3 getFreeSwimTurnDashboardFieldBuilder() {
                if (freeSwimTurnDashboardBuilder_ == null) {
                    freeSwimTurnDashboardBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3(freeSwimTurnDashboard_, (bitField0_ & 0x8) != 0, getParentForChildren(), isClean());
                    freeSwimTurnDashboard_ = null;
                }
                return freeSwimTurnDashboardBuilder_;
            }

            /**
             * Same lazy switch for field 5, bit 0x10.
             */
            private com.google.protobuf.RepeatedFieldBuilderV3 getOpenWaterSwimMoveDashboardFieldBuilder() {
                if (openWaterSwimMoveDashboardBuilder_ == null) {
                    openWaterSwimMoveDashboardBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3(openWaterSwimMoveDashboard_, (bitField0_ & 0x10) != 0, getParentForChildren(), isClean());
                    openWaterSwimMoveDashboard_ = null;
                }
                return openWaterSwimMoveDashboardBuilder_;
            }

            /**
             * Same lazy switch for field 6, bit 0x20.
             */
            private com.google.protobuf.RepeatedFieldBuilderV3 getOpenWaterSwimRestMetricDashboardFieldBuilder() {
                if (openWaterSwimRestMetricDashboardBuilder_ == null) {
                    openWaterSwimRestMetricDashboardBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3(openWaterSwimRestMetricDashboard_, (bitField0_ & 0x20) != 0, getParentForChildren(), isClean());
                    openWaterSwimRestMetricDashboard_ = null;
                }
                return openWaterSwimRestMetricDashboardBuilder_;
            }

            /**
             * Same lazy switch for field 22, bit 0x40.
             */
            private com.google.protobuf.RepeatedFieldBuilderV3 getFreeSwimRestTimerDashboardFieldBuilder() {
                if (freeSwimRestTimerDashboardBuilder_ == null) {
                    freeSwimRestTimerDashboardBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3(freeSwimRestTimerDashboard_, (bitField0_ & 0x40) != 0, getParentForChildren(), isClean());
                    freeSwimRestTimerDashboard_ = null;
                }
                return freeSwimRestTimerDashboardBuilder_;
            }

            /**
             * Same lazy switch for field 23, bit 0x80.
             */
            private com.google.protobuf.RepeatedFieldBuilderV3 getFreeSwimRestMetricDashboardFieldBuilder() {
                if (freeSwimRestMetricDashboardBuilder_ == null) {
                    freeSwimRestMetricDashboardBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3(freeSwimRestMetricDashboard_, (bitField0_ & 0x80) != 0, getParentForChildren(), isClean());
                    freeSwimRestMetricDashboard_ = null;
                }
                return freeSwimRestMetricDashboardBuilder_;
            }

            /**
             * Same lazy switch for field 24, bit 0x100.
             */
            private com.google.protobuf.RepeatedFieldBuilderV3 getIntervalSwimRestTimerDashboardFieldBuilder() {
                if (intervalSwimRestTimerDashboardBuilder_ == null) {
                    intervalSwimRestTimerDashboardBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3(intervalSwimRestTimerDashboard_, (bitField0_ & 0x100) != 0, getParentForChildren(), isClean());
                    intervalSwimRestTimerDashboard_ = null;
                }
                return intervalSwimRestTimerDashboardBuilder_;
            }

            /**
             * Same lazy switch for field 25, bit 0x200.
             */
            private com.google.protobuf.RepeatedFieldBuilderV3 getIntervalSwimRestMetricDashboardFieldBuilder() {
                if (intervalSwimRestMetricDashboardBuilder_ == null) {
                    intervalSwimRestMetricDashboardBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3(intervalSwimRestMetricDashboard_, (bitField0_ & 0x200) != 0, getParentForChildren(), isClean());
                    intervalSwimRestMetricDashboard_ = null;
                }
                return intervalSwimRestMetricDashboardBuilder_;
            }

            /**
             * Same lazy switch for field 26, bit 0x400.
             */
            private com.google.protobuf.RepeatedFieldBuilderV3 getOpenWaterSwimRestTimerDashboardFieldBuilder() {
                if (openWaterSwimRestTimerDashboardBuilder_ == null) {
                    openWaterSwimRestTimerDashboardBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3(openWaterSwimRestTimerDashboard_, (bitField0_ & 0x400) != 0, getParentForChildren(), isClean());
                    openWaterSwimRestTimerDashboard_ = null;
                }
                return openWaterSwimRestTimerDashboardBuilder_;
            }

            /**
             * Same lazy switch for field 27, bit 0x800.
             */
            private com.google.protobuf.RepeatedFieldBuilderV3 getDrillSwimMoveDashboardFieldBuilder() {
                if (drillSwimMoveDashboardBuilder_ == null) {
                    drillSwimMoveDashboardBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3(drillSwimMoveDashboard_, (bitField0_ & 0x800) != 0, getParentForChildren(), isClean());
                    drillSwimMoveDashboard_ = null;
                }
                return drillSwimMoveDashboardBuilder_;
            }

            /**
             * Same lazy switch for field 33, bit 0x1000.
             */
            private com.google.protobuf.RepeatedFieldBuilderV3 getOpenWaterGPSWatchSwimMoveDashboardFieldBuilder() {
                if (openWaterGPSWatchSwimMoveDashboardBuilder_ == null) {
                    openWaterGPSWatchSwimMoveDashboardBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3(openWaterGPSWatchSwimMoveDashboard_, (bitField0_ & 0x1000) != 0, getParentForChildren(), isClean());
                    openWaterGPSWatchSwimMoveDashboard_ = null;
                }
                return openWaterGPSWatchSwimMoveDashboardBuilder_;
            }

            /**
             * Same lazy switch for field 37, bit 0x2000.
             */
            private com.google.protobuf.RepeatedFieldBuilderV3 getOpenWaterGPSWatchSwimMoveTimerDashboardFieldBuilder() {
                if (openWaterGPSWatchSwimMoveTimerDashboardBuilder_ == null) {
                    openWaterGPSWatchSwimMoveTimerDashboardBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3(openWaterGPSWatchSwimMoveTimerDashboard_, (bitField0_ & 0x2000) != 0, getParentForChildren(), isClean());
                    openWaterGPSWatchSwimMoveTimerDashboard_ = null;
                }
                return openWaterGPSWatchSwimMoveTimerDashboardBuilder_;
            }

            /**
             * Same lazy switch for field 38, bit 0x4000.
             */
            private com.google.protobuf.RepeatedFieldBuilderV3 getOpenWaterSwimMoveTimerDashboardFieldBuilder() {
                if (openWaterSwimMoveTimerDashboardBuilder_ == null) {
                    openWaterSwimMoveTimerDashboardBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3(openWaterSwimMoveTimerDashboard_, (bitField0_ & 0x4000) != 0, getParentForChildren(), isClean());
                    openWaterSwimMoveTimerDashboard_ = null;
                }
                return openWaterSwimMoveTimerDashboardBuilder_;
            }

            /**
             * Copy-on-write guard: if bit 0x1 is clear the current list may be shared (the empty
             * list or another message's unmodifiable list), so it is copied into a fresh ArrayList
             * and the bit set. Without this, addAll on a list adopted from a merge would throw
             * UnsupportedOperationException; once the bit is set, further calls do nothing.
             */
            private void ensureIntervalSwimMoveDashboardIsMutable() {
                if ((bitField0_ & 0x1) == 0) {
                    intervalSwimMoveDashboard_ = new ArrayList<>(intervalSwimMoveDashboard_);
                    bitField0_ |= 0x1;
                }
            }

            /**
             * Copy-on-write guard for field 2 using bit 0x2.
             */
            private void ensureIntervalSwimTurnDashboardIsMutable() {
                if ((bitField0_ & 0x2) == 0) {
                    intervalSwimTurnDashboard_ = new ArrayList<>(intervalSwimTurnDashboard_);
                    bitField0_ |= 0x2;
                }
            }

            /**
             * Copy-on-write guard for field 3 using bit 0x4.
             */
            private void ensureFreeSwimMoveDashboardIsMutable() {
                if ((bitField0_ & 0x4) == 0) {
                    freeSwimMoveDashboard_ = new ArrayList<>(freeSwimMoveDashboard_);
                    bitField0_ |= 0x4;
                }
            }

            /**
             * Copy-on-write guard for field 4 using bit 0x8.
             */
            private void ensureFreeSwimTurnDashboardIsMutable() {
                if ((bitField0_ & 0x8) == 0) {
                    freeSwimTurnDashboard_ = new ArrayList<>(freeSwimTurnDashboard_);
                    bitField0_ |= 0x8;
                }
            }

            /**
             * Copy-on-write guard for field 5 using bit 0x10.
             */
            private void ensureOpenWaterSwimMoveDashboardIsMutable() {
                if ((bitField0_ & 0x10) == 0) {
                    openWaterSwimMoveDashboard_ = new ArrayList<>(openWaterSwimMoveDashboard_);
                    bitField0_ |= 0x10;
                }
            }

            /**
             * Copy-on-write guard for field 6 using bit 0x20.
             */
            private void ensureOpenWaterSwimRestMetricDashboardIsMutable() {
                if ((bitField0_ & 0x20) == 0) {
                    openWaterSwimRestMetricDashboard_ = new ArrayList<>(openWaterSwimRestMetricDashboard_);
                    bitField0_ |= 0x20;
                }
            }

            /**
             * Copy-on-write guard for field 22 using bit 0x40.
             */
            private void ensureFreeSwimRestTimerDashboardIsMutable() {
                if ((bitField0_ & 0x40) == 0) {
                    freeSwimRestTimerDashboard_ = new ArrayList<>(freeSwimRestTimerDashboard_);
                    bitField0_ |= 0x40;
                }
            }

            /**
             * Copy-on-write guard for field 23 using bit 0x80.
             */
            private void ensureFreeSwimRestMetricDashboardIsMutable() {
                if ((bitField0_ & 0x80) == 0) {
                    freeSwimRestMetricDashboard_ = new ArrayList<>(freeSwimRestMetricDashboard_);
                    bitField0_ |= 0x80;
                }
            }

            /**
             * Copy-on-write guard for field 24 using bit 0x100.
             */
            private void ensureIntervalSwimRestTimerDashboardIsMutable() {
                if ((bitField0_ & 0x100) == 0) {
                    intervalSwimRestTimerDashboard_ = new ArrayList<>(intervalSwimRestTimerDashboard_);
                    bitField0_ |= 0x100;
                }
            }

            /**
             * Copy-on-write guard for field 25 using bit 0x200.
             */
            private void ensureIntervalSwimRestMetricDashboardIsMutable() {
                if ((bitField0_ & 0x200) == 0) {
                    intervalSwimRestMetricDashboard_ = new ArrayList<>(intervalSwimRestMetricDashboard_);
                    bitField0_ |= 0x200;
                }
            }

            /**
             * Copy-on-write guard for field 26 using bit 0x400.
             */
            private void ensureOpenWaterSwimRestTimerDashboardIsMutable() {
                if ((bitField0_ & 0x400) == 0) {
                    openWaterSwimRestTimerDashboard_ = new ArrayList<>(openWaterSwimRestTimerDashboard_);
                    bitField0_ |= 0x400;
                }
            }

            /**
             * Copy-on-write guard for field 27 using bit 0x800.
             */
            private void ensureDrillSwimMoveDashboardIsMutable() {
                if ((bitField0_ & 0x800) == 0) {
                    drillSwimMoveDashboard_ = new ArrayList<>(drillSwimMoveDashboard_);
                    bitField0_ |= 0x800;
                }
            }

            /**
             * Copy-on-write guard for field 33 using bit 0x1000.
             */
            private void ensureOpenWaterGPSWatchSwimMoveDashboardIsMutable() {
                if ((bitField0_ & 0x1000) == 0) {
                    openWaterGPSWatchSwimMoveDashboard_ = new ArrayList<>(openWaterGPSWatchSwimMoveDashboard_);
                    bitField0_ |= 0x1000;
                }
            }

            /**
             * Copy-on-write guard for field 37 using bit 0x2000.
             */
            private void ensureOpenWaterGPSWatchSwimMoveTimerDashboardIsMutable() {
                if ((bitField0_ & 0x2000) == 0) {
                    openWaterGPSWatchSwimMoveTimerDashboard_ = new ArrayList<>(openWaterGPSWatchSwimMoveTimerDashboard_);
                    bitField0_ |= 0x2000;
                }
            }

            /**
             * Copy-on-write guard for field 38 using bit 0x4000.
             */
            private void ensureOpenWaterSwimMoveTimerDashboardIsMutable() {
                if ((bitField0_ & 0x4000) == 0) {
                    openWaterSwimMoveTimerDashboard_ = new ArrayList<>(openWaterSwimMoveTimerDashboard_);
                    bitField0_ |= 0x4000;
                }
            }

            @Override
            protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return BookmarkPresenterImpl.getSettingsFieldAccessorTable().ensureFieldAccessorsInitialized(Settings.class, SettingsBuilder.class);
            }

            /**
             * With no current value the given Timestamp is adopted as is; otherwise its non-zero
             * parts overwrite the current ones. Current seconds 100 and nanos 5 merged with
             * seconds 0 and nanos 9 give seconds 100 and nanos 9. In builder mode the field
             * builder does the merge.
             */
            public SettingsBuilder mergeDisplayBrightnessLastModified(com.google.protobuf.Timestamp value) {
                if (displayBrightnessLastModifiedBuilder_ == null) {
                    if (displayBrightnessLastModified_ != null) {
                        displayBrightnessLastModified_ = com.google.protobuf.Timestamp.newBuilder(displayBrightnessLastModified_).mergeFrom(value).buildPartial();
                    } else {
                        displayBrightnessLastModified_ = value;
                    }
                    onChanged();
                } else {
                    displayBrightnessLastModifiedBuilder_.mergeFrom(value);
                }
                return this;
            }

            /**
             * Same merge rule for field 16's timestamp.
             */
            public SettingsBuilder mergeDisplayOrientationLastModified(com.google.protobuf.Timestamp value) {
                if (displayOrientationLastModifiedBuilder_ == null) {
                    if (displayOrientationLastModified_ != null) {
                        displayOrientationLastModified_ = com.google.protobuf.Timestamp.newBuilder(displayOrientationLastModified_).mergeFrom(value).buildPartial();
                    } else {
                        displayOrientationLastModified_ = value;
                    }
                    onChanged();
                } else {
                    displayOrientationLastModifiedBuilder_.mergeFrom(value);
                }
                return this;
            }

            /**
             * Same merge rule for field 32's timestamp.
             */
            public SettingsBuilder mergeDrillSwimDashboardsLastModified(com.google.protobuf.Timestamp value) {
                if (drillSwimDashboardsLastModifiedBuilder_ == null) {
                    if (drillSwimDashboardsLastModified_ != null) {
                        drillSwimDashboardsLastModified_ = com.google.protobuf.Timestamp.newBuilder(drillSwimDashboardsLastModified_).mergeFrom(value).buildPartial();
                    } else {
                        drillSwimDashboardsLastModified_ = value;
                    }
                    onChanged();
                } else {
                    drillSwimDashboardsLastModifiedBuilder_.mergeFrom(value);
                }
                return this;
            }

            /**
             * Same merge rule for field 29's timestamp; SettingsBuilder.mergeFrom calls it when
             * the other message has the field.
             */
            public SettingsBuilder mergeFreeSwimDashboardsLastModified(com.google.protobuf.Timestamp value) {
                if (freeSwimDashboardsLastModifiedBuilder_ == null) {
                    if (freeSwimDashboardsLastModified_ != null) {
                        freeSwimDashboardsLastModified_ = com.google.protobuf.Timestamp.newBuilder(freeSwimDashboardsLastModified_).mergeFrom(value).buildPartial();
                    } else {
                        freeSwimDashboardsLastModified_ = value;
                    }
                    onChanged();
                } else {
                    freeSwimDashboardsLastModifiedBuilder_.mergeFrom(value);
                }
                return this;
            }

            /**
             * Parses a complete Settings and merges it in. On a parse error the partial message
             * recovered from the exception is still merged in the finally block before the
             * underlying IOException is rethrown, so fields read before the error are kept.
             */
            @Override
            public SettingsBuilder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Settings parsedMessage = null;
                try {
                    parsedMessage = (Settings) PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Settings) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public SettingsBuilder mergeFrom(com.google.protobuf.Message other) {
                // Typed Settings use the field-by-field merge below; other message types go
                // through the superclass's reflective merge.
                if (other instanceof Settings) {
                    return mergeFrom((Settings) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * Repeated fields are appended, scalars and enums overwrite only when other's value is
             * non-default, strings only when non-empty, Timestamps are merged and unknown fields
             * are combined. Merging the default instance returns at once with nothing changed.
             */
            public SettingsBuilder mergeFrom(Settings other) {
                if (other == Settings.getDefaultInstance()) {
                    return this;
                }
                // List mode: when this builder's list is empty it simply adopts other's list by
                // reference and clears bit 0x1, so a later edit copies it first. Otherwise it
                // makes its list mutable and appends: [a] merged with [b, c] gives [a, b, c].
                if (intervalSwimMoveDashboardBuilder_ == null) {
                    if (!other.intervalSwimMoveDashboard_.isEmpty()) {
                        if (intervalSwimMoveDashboard_.isEmpty()) {
                            intervalSwimMoveDashboard_ = other.intervalSwimMoveDashboard_;
                            // Clearing the bit marks the adopted list as shared; it belongs to
                            // other and must never be changed in place.
                            bitField0_ &= ~0x1;
                        } else {
                            ensureIntervalSwimMoveDashboardIsMutable();
                            intervalSwimMoveDashboard_.addAll(other.intervalSwimMoveDashboard_);
                        }
                        onChanged();
                    }
                } else if (!other.intervalSwimMoveDashboard_.isEmpty()) {
                    if (intervalSwimMoveDashboardBuilder_.isEmpty()) {
                        intervalSwimMoveDashboardBuilder_.dispose();
                        intervalSwimMoveDashboardBuilder_ = null;
                        intervalSwimMoveDashboard_ = other.intervalSwimMoveDashboard_;
                        bitField0_ &= ~0x1;
                        intervalSwimMoveDashboardBuilder_ = com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ? getIntervalSwimMoveDashboardFieldBuilder() : null;
                    } else {
                        intervalSwimMoveDashboardBuilder_.addAllMessages(other.intervalSwimMoveDashboard_);
                    }
                }
                // Same append-or-adopt merge for field 2 with bit 0x2.
                if (intervalSwimTurnDashboardBuilder_ == null) {
                    if (!other.intervalSwimTurnDashboard_.isEmpty()) {
                        if (intervalSwimTurnDashboard_.isEmpty()) {
                            intervalSwimTurnDashboard_ = other.intervalSwimTurnDashboard_;
                            bitField0_ &= ~0x2;
                        } else {
                            ensureIntervalSwimTurnDashboardIsMutable();
                            intervalSwimTurnDashboard_.addAll(other.intervalSwimTurnDashboard_);
                        }
                        onChanged();
                    }
                } else if (!other.intervalSwimTurnDashboard_.isEmpty()) {
                    if (intervalSwimTurnDashboardBuilder_.isEmpty()) {
                        intervalSwimTurnDashboardBuilder_.dispose();
                        intervalSwimTurnDashboardBuilder_ = null;
                        intervalSwimTurnDashboard_ = other.intervalSwimTurnDashboard_;
                        bitField0_ &= ~0x2;
                        intervalSwimTurnDashboardBuilder_ = com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ? getIntervalSwimTurnDashboardFieldBuilder() : null;
                    } else {
                        intervalSwimTurnDashboardBuilder_.addAllMessages(other.intervalSwimTurnDashboard_);
                    }
                }
                // Same append-or-adopt merge for field 3 with bit 0x4.
                if (freeSwimMoveDashboardBuilder_ == null) {
                    if (!other.freeSwimMoveDashboard_.isEmpty()) {
                        if (freeSwimMoveDashboard_.isEmpty()) {
                            freeSwimMoveDashboard_ = other.freeSwimMoveDashboard_;
                            bitField0_ &= ~0x4;
                        } else {
                            ensureFreeSwimMoveDashboardIsMutable();
                            freeSwimMoveDashboard_.addAll(other.freeSwimMoveDashboard_);
                        }
                        onChanged();
                    }
                } else if (!other.freeSwimMoveDashboard_.isEmpty()) {
                    if (freeSwimMoveDashboardBuilder_.isEmpty()) {
                        freeSwimMoveDashboardBuilder_.dispose();
                        freeSwimMoveDashboardBuilder_ = null;
                        freeSwimMoveDashboard_ = other.freeSwimMoveDashboard_;
                        bitField0_ &= ~0x4;
                        freeSwimMoveDashboardBuilder_ = com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ? getFreeSwimMoveDashboardFieldBuilder() : null;
                    } else {
                        freeSwimMoveDashboardBuilder_.addAllMessages(other.freeSwimMoveDashboard_);
                    }
                }
                // Same append-or-adopt merge for field 4 with bit 0x8.
                if (freeSwimTurnDashboardBuilder_ == null) {
                    if (!other.freeSwimTurnDashboard_.isEmpty()) {
                        if (freeSwimTurnDashboard_.isEmpty()) {
                            freeSwimTurnDashboard_ = other.freeSwimTurnDashboard_;
                            bitField0_ &= ~0x8;
                        } else {
                            ensureFreeSwimTurnDashboardIsMutable();
                            freeSwimTurnDashboard_.addAll(other.freeSwimTurnDashboard_);
                        }
                        onChanged();
                    }
                } else if (!other.freeSwimTurnDashboard_.isEmpty()) {
                    if (freeSwimTurnDashboardBuilder_.isEmpty()) {
                        freeSwimTurnDashboardBuilder_.dispose();
                        freeSwimTurnDashboardBuilder_ = null;
                        freeSwimTurnDashboard_ = other.freeSwimTurnDashboard_;
                        bitField0_ &= ~0x8;
                        freeSwimTurnDashboardBuilder_ = com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ? getFreeSwimTurnDashboardFieldBuilder() : null;
                    } else {
                        freeSwimTurnDashboardBuilder_.addAllMessages(other.freeSwimTurnDashboard_);
                    }
                }
                // Same append-or-adopt merge for field 5 with bit 0x10.
                if (openWaterSwimMoveDashboardBuilder_ == null) {
                    if (!other.openWaterSwimMoveDashboard_.isEmpty()) {
                        if (openWaterSwimMoveDashboard_.isEmpty()) {
                            openWaterSwimMoveDashboard_ = other.openWaterSwimMoveDashboard_;
                            bitField0_ &= ~0x10;
                        } else {
                            ensureOpenWaterSwimMoveDashboardIsMutable();
                            openWaterSwimMoveDashboard_.addAll(other.openWaterSwimMoveDashboard_);
                        }
                        onChanged();
                    }
                } else if (!other.openWaterSwimMoveDashboard_.isEmpty()) {
                    if (openWaterSwimMoveDashboardBuilder_.isEmpty()) {
                        openWaterSwimMoveDashboardBuilder_.dispose();
                        openWaterSwimMoveDashboardBuilder_ = null;
                        openWaterSwimMoveDashboard_ = other.openWaterSwimMoveDashboard_;
                        bitField0_ &= ~0x10;
                        openWaterSwimMoveDashboardBuilder_ = com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ? getOpenWaterSwimMoveDashboardFieldBuilder() : null;
                    } else {
                        openWaterSwimMoveDashboardBuilder_.addAllMessages(other.openWaterSwimMoveDashboard_);
                    }
                }
                // Same append-or-adopt merge for field 6 with bit 0x20.
                if (openWaterSwimRestMetricDashboardBuilder_ == null) {
                    if (!other.openWaterSwimRestMetricDashboard_.isEmpty()) {
                        if (openWaterSwimRestMetricDashboard_.isEmpty()) {
                            openWaterSwimRestMetricDashboard_ = other.openWaterSwimRestMetricDashboard_;
                            bitField0_ &= ~0x20;
                        } else {
                            ensureOpenWaterSwimRestMetricDashboardIsMutable();
                            openWaterSwimRestMetricDashboard_.addAll(other.openWaterSwimRestMetricDashboard_);
                        }
                        onChanged();
                    }
                } else if (!other.openWaterSwimRestMetricDashboard_.isEmpty()) {
                    if (openWaterSwimRestMetricDashboardBuilder_.isEmpty()) {
                        openWaterSwimRestMetricDashboardBuilder_.dispose();
                        openWaterSwimRestMetricDashboardBuilder_ = null;
                        openWaterSwimRestMetricDashboard_ = other.openWaterSwimRestMetricDashboard_;
                        bitField0_ &= ~0x20;
                        openWaterSwimRestMetricDashboardBuilder_ = com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ? getOpenWaterSwimRestMetricDashboardFieldBuilder() : null;
                    } else {
                        openWaterSwimRestMetricDashboardBuilder_.addAllMessages(other.openWaterSwimRestMetricDashboard_);
                    }
                }
                // Zero counts as unset, so a merge can never reset a value to 0: this builder
                // holding 60 merged with 0 keeps 60.
                if (other.getFreeSwimScreenTransitionTime() != 0) {
                    setFreeSwimScreenTransitionTime(other.getFreeSwimScreenTransitionTime());
                }
                // Timestamps merge rather than replace, so other's zero parts leave this builder's
                // parts intact.
                if (other.hasTimeOfDay()) {
                    mergeTimeOfDay(other.getTimeOfDay());
                }
                // A negative offset is non-zero and so is copied; only 0 is skipped.
                if (other.getTimezoneOffset() != 0) {
                    setTimezoneOffset(other.getTimezoneOffset());
                }
                // Only true propagates; a false in other never clears a true already in this
                // builder.
                if (other.getIsDaylightSavings()) {
                    setIsDaylightSavings(other.getIsDaylightSavings());
                }
                // The raw String or ByteString object is copied without conversion; an empty name
                // in other leaves this builder's name unchanged.
                if (!other.getName().isEmpty()) {
                    name_ = other.name_;
                    onChanged();
                }
                if (other.getFreeSwimDisplayOn()) {
                    setFreeSwimDisplayOn(other.getFreeSwimDisplayOn());
                }
                // Tested on the raw number, so an unrecognised non-zero number in other is copied
                // too.
                if (other.displayBrightness_ != 0) {
                    setDisplayBrightnessValue(other.getDisplayBrightnessValue());
                }
                if (other.hasDisplayBrightnessLastModified()) {
                    mergeDisplayBrightnessLastModified(other.getDisplayBrightnessLastModified());
                }
                // Same raw-number rule for field 15.
                if (other.displayOrientation_ != 0) {
                    setDisplayOrientationValue(other.getDisplayOrientationValue());
                }
                if (other.hasDisplayOrientationLastModified()) {
                    mergeDisplayOrientationLastModified(other.getDisplayOrientationLastModified());
                }
                // Same non-empty copy rule for field 17.
                if (!other.getSerialNumber().isEmpty()) {
                    serialNumber_ = other.serialNumber_;
                    onChanged();
                }
                // Same non-empty copy rule for field 18.
                if (!other.getSoftwareVersion().isEmpty()) {
                    softwareVersion_ = other.softwareVersion_;
                    onChanged();
                }
                // A battery value of 0 in other is skipped like any other zero scalar.
                if (other.getBatteryPercentage() != 0) {
                    setBatteryPercentage(other.getBatteryPercentage());
                }
                if (other.getIntervalSwimDisplayOn()) {
                    setIntervalSwimDisplayOn(other.getIntervalSwimDisplayOn());
                }
                if (other.getIntervalSwimScreenTransitionTime() != 0) {
                    setIntervalSwimScreenTransitionTime(other.getIntervalSwimScreenTransitionTime());
                }
                // Same append-or-adopt merge for field 22 with bit 0x40.
                if (freeSwimRestTimerDashboardBuilder_ == null) {
                    if (!other.freeSwimRestTimerDashboard_.isEmpty()) {
                        if (freeSwimRestTimerDashboard_.isEmpty()) {
                            freeSwimRestTimerDashboard_ = other.freeSwimRestTimerDashboard_;
                            bitField0_ &= ~0x40;
                        } else {
                            ensureFreeSwimRestTimerDashboardIsMutable();
                            freeSwimRestTimerDashboard_.addAll(other.freeSwimRestTimerDashboard_);
                        }
                        onChanged();
                    }
                } else if (!other.freeSwimRestTimerDashboard_.isEmpty()) {
                    if (freeSwimRestTimerDashboardBuilder_.isEmpty()) {
                        freeSwimRestTimerDashboardBuilder_.dispose();
                        freeSwimRestTimerDashboardBuilder_ = null;
                        freeSwimRestTimerDashboard_ = other.freeSwimRestTimerDashboard_;
                        bitField0_ &= ~0x40;
                        freeSwimRestTimerDashboardBuilder_ = com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ? getFreeSwimRestTimerDashboardFieldBuilder() : null;
                    } else {
                        freeSwimRestTimerDashboardBuilder_.addAllMessages(other.freeSwimRestTimerDashboard_);
                    }
                }
                // Same append-or-adopt merge for field 23 with bit 0x80.
                if (freeSwimRestMetricDashboardBuilder_ == null) {
                    if (!other.freeSwimRestMetricDashboard_.isEmpty()) {
                        if (freeSwimRestMetricDashboard_.isEmpty()) {
                            freeSwimRestMetricDashboard_ = other.freeSwimRestMetricDashboard_;
                            bitField0_ &= ~0x80;
                        } else {
                            ensureFreeSwimRestMetricDashboardIsMutable();
                            freeSwimRestMetricDashboard_.addAll(other.freeSwimRestMetricDashboard_);
                        }
                        onChanged();
                    }
                } else if (!other.freeSwimRestMetricDashboard_.isEmpty()) {
                    if (freeSwimRestMetricDashboardBuilder_.isEmpty()) {
                        freeSwimRestMetricDashboardBuilder_.dispose();
                        freeSwimRestMetricDashboardBuilder_ = null;
                        freeSwimRestMetricDashboard_ = other.freeSwimRestMetricDashboard_;
                        bitField0_ &= ~0x80;
                        freeSwimRestMetricDashboardBuilder_ = com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ? getFreeSwimRestMetricDashboardFieldBuilder() : null;
                    } else {
                        freeSwimRestMetricDashboardBuilder_.addAllMessages(other.freeSwimRestMetricDashboard_);
                    }
                }
                // Same append-or-adopt merge for field 24 with bit 0x100.
                if (intervalSwimRestTimerDashboardBuilder_ == null) {
                    if (!other.intervalSwimRestTimerDashboard_.isEmpty()) {
                        if (intervalSwimRestTimerDashboard_.isEmpty()) {
                            intervalSwimRestTimerDashboard_ = other.intervalSwimRestTimerDashboard_;
                            bitField0_ &= ~0x100;
                        } else {
                            ensureIntervalSwimRestTimerDashboardIsMutable();
                            intervalSwimRestTimerDashboard_.addAll(other.intervalSwimRestTimerDashboard_);
                        }
                        onChanged();
                    }
                } else if (!other.intervalSwimRestTimerDashboard_.isEmpty()) {
                    if (intervalSwimRestTimerDashboardBuilder_.isEmpty()) {
                        intervalSwimRestTimerDashboardBuilder_.dispose();
                        intervalSwimRestTimerDashboardBuilder_ = null;
                        intervalSwimRestTimerDashboard_ = other.intervalSwimRestTimerDashboard_;
                        bitField0_ &= ~0x100;
                        intervalSwimRestTimerDashboardBuilder_ = com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ? getIntervalSwimRestTimerDashboardFieldBuilder() : null;
                    } else {
                        intervalSwimRestTimerDashboardBuilder_.addAllMessages(other.intervalSwimRestTimerDashboard_);
                    }
                }
                // Same append-or-adopt merge for field 25 with bit 0x200.
                if (intervalSwimRestMetricDashboardBuilder_ == null) {
                    if (!other.intervalSwimRestMetricDashboard_.isEmpty()) {
                        if (intervalSwimRestMetricDashboard_.isEmpty()) {
                            intervalSwimRestMetricDashboard_ = other.intervalSwimRestMetricDashboard_;
                            bitField0_ &= ~0x200;
                        } else {
                            ensureIntervalSwimRestMetricDashboardIsMutable();
                            intervalSwimRestMetricDashboard_.addAll(other.intervalSwimRestMetricDashboard_);
                        }
                        onChanged();
                    }
                } else if (!other.intervalSwimRestMetricDashboard_.isEmpty()) {
                    if (intervalSwimRestMetricDashboardBuilder_.isEmpty()) {
                        intervalSwimRestMetricDashboardBuilder_.dispose();
                        intervalSwimRestMetricDashboardBuilder_ = null;
                        intervalSwimRestMetricDashboard_ = other.intervalSwimRestMetricDashboard_;
                        bitField0_ &= ~0x200;
                        intervalSwimRestMetricDashboardBuilder_ = com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ? getIntervalSwimRestMetricDashboardFieldBuilder() : null;
                    } else {
                        intervalSwimRestMetricDashboardBuilder_.addAllMessages(other.intervalSwimRestMetricDashboard_);
                    }
                }
                // Same append-or-adopt merge for field 26 with bit 0x400.
                if (openWaterSwimRestTimerDashboardBuilder_ == null) {
                    if (!other.openWaterSwimRestTimerDashboard_.isEmpty()) {
                        if (openWaterSwimRestTimerDashboard_.isEmpty()) {
                            openWaterSwimRestTimerDashboard_ = other.openWaterSwimRestTimerDashboard_;
                            bitField0_ &= ~0x400;
                        } else {
                            ensureOpenWaterSwimRestTimerDashboardIsMutable();
                            openWaterSwimRestTimerDashboard_.addAll(other.openWaterSwimRestTimerDashboard_);
                        }
                        onChanged();
                    }
                } else if (!other.openWaterSwimRestTimerDashboard_.isEmpty()) {
                    if (openWaterSwimRestTimerDashboardBuilder_.isEmpty()) {
                        openWaterSwimRestTimerDashboardBuilder_.dispose();
                        openWaterSwimRestTimerDashboardBuilder_ = null;
                        openWaterSwimRestTimerDashboard_ = other.openWaterSwimRestTimerDashboard_;
                        bitField0_ &= ~0x400;
                        openWaterSwimRestTimerDashboardBuilder_ = com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ? getOpenWaterSwimRestTimerDashboardFieldBuilder() : null;
                    } else {
                        openWaterSwimRestTimerDashboardBuilder_.addAllMessages(other.openWaterSwimRestTimerDashboard_);
                    }
                }
                // Same append-or-adopt merge for field 27 with bit 0x800.
                if (drillSwimMoveDashboardBuilder_ == null) {
                    if (!other.drillSwimMoveDashboard_.isEmpty()) {
                        if (drillSwimMoveDashboard_.isEmpty()) {
                            drillSwimMoveDashboard_ = other.drillSwimMoveDashboard_;
                            bitField0_ &= ~0x800;
                        } else {
                            ensureDrillSwimMoveDashboardIsMutable();
                            drillSwimMoveDashboard_.addAll(other.drillSwimMoveDashboard_);
                        }
                        onChanged();
                    }
                } else if (!other.drillSwimMoveDashboard_.isEmpty()) {
                    if (drillSwimMoveDashboardBuilder_.isEmpty()) {
                        drillSwimMoveDashboardBuilder_.dispose();
                        drillSwimMoveDashboardBuilder_ = null;
                        drillSwimMoveDashboard_ = other.drillSwimMoveDashboard_;
                        bitField0_ &= ~0x800;
                        drillSwimMoveDashboardBuilder_ = com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ? getDrillSwimMoveDashboardFieldBuilder() : null;
                    } else {
                        drillSwimMoveDashboardBuilder_.addAllMessages(other.drillSwimMoveDashboard_);
                    }
                }
                // Only true propagates for field 28.
                if (other.getIsOobeDone()) {
                    setIsOobeDone(other.getIsOobeDone());
                }
                // Fields 39 and 40 follow the same only-true rule, written with the literal true
                // since that is the only value reaching these calls.
                if (other.getBatteryPercentageEnabled()) {
                    setBatteryPercentageEnabled(true);
                }
                if (other.getIsSynced()) {
                    setIsSynced(true);
                }
                // Fields 29 to 32 are merged only when present in other, so an absent timestamp
                // never clears one already set here.
                if (other.hasFreeSwimDashboardsLastModified()) {
                    mergeFreeSwimDashboardsLastModified(other.getFreeSwimDashboardsLastModified());
                }
                if (other.hasIntervalSwimDashboardsLastModified()) {
                    mergeIntervalSwimDashboardsLastModified(other.getIntervalSwimDashboardsLastModified());
                }
                if (other.hasOpenWaterSwimDashboardsLastModified()) {
                    mergeOpenWaterSwimDashboardsLastModified(other.getOpenWaterSwimDashboardsLastModified());
                }
                if (other.hasDrillSwimDashboardsLastModified()) {
                    mergeDrillSwimDashboardsLastModified(other.getDrillSwimDashboardsLastModified());
                }
                // Same append-or-adopt merge for field 33 with bit 0x1000.
                if (openWaterGPSWatchSwimMoveDashboardBuilder_ == null) {
                    if (!other.openWaterGPSWatchSwimMoveDashboard_.isEmpty()) {
                        if (openWaterGPSWatchSwimMoveDashboard_.isEmpty()) {
                            openWaterGPSWatchSwimMoveDashboard_ = other.openWaterGPSWatchSwimMoveDashboard_;
                            bitField0_ &= ~0x1000;
                        } else {
                            ensureOpenWaterGPSWatchSwimMoveDashboardIsMutable();
                            openWaterGPSWatchSwimMoveDashboard_.addAll(other.openWaterGPSWatchSwimMoveDashboard_);
                        }
                        onChanged();
                    }
                } else if (!other.openWaterGPSWatchSwimMoveDashboard_.isEmpty()) {
                    if (openWaterGPSWatchSwimMoveDashboardBuilder_.isEmpty()) {
                        openWaterGPSWatchSwimMoveDashboardBuilder_.dispose();
                        openWaterGPSWatchSwimMoveDashboardBuilder_ = null;
                        openWaterGPSWatchSwimMoveDashboard_ = other.openWaterGPSWatchSwimMoveDashboard_;
                        bitField0_ &= ~0x1000;
                        openWaterGPSWatchSwimMoveDashboardBuilder_ = com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ? getOpenWaterGPSWatchSwimMoveDashboardFieldBuilder() : null;
                    } else {
                        openWaterGPSWatchSwimMoveDashboardBuilder_.addAllMessages(other.openWaterGPSWatchSwimMoveDashboard_);
                    }
                }
                if (other.hasOpenWaterGPSWatchSwimDashboardsLastModified()) {
                    mergeOpenWaterGPSWatchSwimDashboardsLastModified(other.getOpenWaterGPSWatchSwimDashboardsLastModified());
                }
                // Same non-zero rule for field 35.
                if (other.getOpenWaterGPSWatchSwimMoveDashboardTransitionTime() != 0) {
                    setOpenWaterGPSWatchSwimMoveDashboardTransitionTime(other.getOpenWaterGPSWatchSwimMoveDashboardTransitionTime());
                }
                if (other.getOpenWaterSwimMoveDashboardTransitionTime() != 0) {
                    setOpenWaterSwimMoveDashboardTransitionTime(other.getOpenWaterSwimMoveDashboardTransitionTime());
                }
                // Same append-or-adopt merge for field 37 with bit 0x2000.
                if (openWaterGPSWatchSwimMoveTimerDashboardBuilder_ == null) {
                    if (!other.openWaterGPSWatchSwimMoveTimerDashboard_.isEmpty()) {
                        if (openWaterGPSWatchSwimMoveTimerDashboard_.isEmpty()) {
                            openWaterGPSWatchSwimMoveTimerDashboard_ = other.openWaterGPSWatchSwimMoveTimerDashboard_;
                            bitField0_ &= ~0x2000;
                        } else {
                            ensureOpenWaterGPSWatchSwimMoveTimerDashboardIsMutable();
                            openWaterGPSWatchSwimMoveTimerDashboard_.addAll(other.openWaterGPSWatchSwimMoveTimerDashboard_);
                        }
                        onChanged();
                    }
                } else if (!other.openWaterGPSWatchSwimMoveTimerDashboard_.isEmpty()) {
                    if (openWaterGPSWatchSwimMoveTimerDashboardBuilder_.isEmpty()) {
                        openWaterGPSWatchSwimMoveTimerDashboardBuilder_.dispose();
                        openWaterGPSWatchSwimMoveTimerDashboardBuilder_ = null;
                        openWaterGPSWatchSwimMoveTimerDashboard_ = other.openWaterGPSWatchSwimMoveTimerDashboard_;
                        bitField0_ &= ~0x2000;
                        openWaterGPSWatchSwimMoveTimerDashboardBuilder_ = com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ? getOpenWaterGPSWatchSwimMoveTimerDashboardFieldBuilder() : null;
                    } else {
                        openWaterGPSWatchSwimMoveTimerDashboardBuilder_.addAllMessages(other.openWaterGPSWatchSwimMoveTimerDashboard_);
                    }
                }
                // Same append-or-adopt merge for field 38 with bit 0x4000.
                if (openWaterSwimMoveTimerDashboardBuilder_ == null) {
                    if (!other.openWaterSwimMoveTimerDashboard_.isEmpty()) {
                        if (openWaterSwimMoveTimerDashboard_.isEmpty()) {
                            openWaterSwimMoveTimerDashboard_ = other.openWaterSwimMoveTimerDashboard_;
                            bitField0_ &= ~0x4000;
                        } else {
                            ensureOpenWaterSwimMoveTimerDashboardIsMutable();
                            openWaterSwimMoveTimerDashboard_.addAll(other.openWaterSwimMoveTimerDashboard_);
                        }
                        onChanged();
                    }
                } else if (!other.openWaterSwimMoveTimerDashboard_.isEmpty()) {
                    if (openWaterSwimMoveTimerDashboardBuilder_.isEmpty()) {
                        openWaterSwimMoveTimerDashboardBuilder_.dispose();
                        openWaterSwimMoveTimerDashboardBuilder_ = null;
                        openWaterSwimMoveTimerDashboard_ = other.openWaterSwimMoveTimerDashboard_;
                        bitField0_ &= ~0x4000;
                        openWaterSwimMoveTimerDashboardBuilder_ = com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ? getOpenWaterSwimMoveTimerDashboardFieldBuilder() : null;
                    } else {
                        openWaterSwimMoveTimerDashboardBuilder_.addAllMessages(other.openWaterSwimMoveTimerDashboard_);
                    }
                }
                // Unknown fields from other are combined with this builder's own rather than
                // replacing them.
                mergeUnknownFields(other.unknownFields);
                // Fires even when no field changed, so a parent builder is always told after a
                // merge.
                onChanged();
                return this;
            }

            /**
             * Same merge rule for field 30's timestamp.
             */
            public SettingsBuilder mergeIntervalSwimDashboardsLastModified(com.google.protobuf.Timestamp value) {
                if (intervalSwimDashboardsLastModifiedBuilder_ == null) {
                    if (intervalSwimDashboardsLastModified_ != null) {
                        intervalSwimDashboardsLastModified_ = com.google.protobuf.Timestamp.newBuilder(intervalSwimDashboardsLastModified_).mergeFrom(value).buildPartial();
                    } else {
                        intervalSwimDashboardsLastModified_ = value;
                    }
                    onChanged();
                } else {
                    intervalSwimDashboardsLastModifiedBuilder_.mergeFrom(value);
                }
                return this;
            }

            /**
             * Same merge rule for field 34's timestamp.
             */
            public SettingsBuilder mergeOpenWaterGPSWatchSwimDashboardsLastModified(com.google.protobuf.Timestamp value) {
                if (openWaterGPSWatchSwimDashboardsLastModifiedBuilder_ == null) {
                    if (openWaterGPSWatchSwimDashboardsLastModified_ != null) {
                        openWaterGPSWatchSwimDashboardsLastModified_ = com.google.protobuf.Timestamp.newBuilder(openWaterGPSWatchSwimDashboardsLastModified_).mergeFrom(value).buildPartial();
                    } else {
                        openWaterGPSWatchSwimDashboardsLastModified_ = value;
                    }
                    onChanged();
                } else {
                    openWaterGPSWatchSwimDashboardsLastModifiedBuilder_.mergeFrom(value);
                }
                return this;
            }

            /**
             * Same merge rule for field 31's timestamp.
             */
            public SettingsBuilder mergeOpenWaterSwimDashboardsLastModified(com.google.protobuf.Timestamp value) {
                if (openWaterSwimDashboardsLastModifiedBuilder_ == null) {
                    if (openWaterSwimDashboardsLastModified_ != null) {
                        openWaterSwimDashboardsLastModified_ = com.google.protobuf.Timestamp.newBuilder(openWaterSwimDashboardsLastModified_).mergeFrom(value).buildPartial();
                    } else {
                        openWaterSwimDashboardsLastModified_ = value;
                    }
                    onChanged();
                } else {
                    openWaterSwimDashboardsLastModifiedBuilder_.mergeFrom(value);
                }
                return this;
            }

            @Override
            public SettingsBuilder setField(Descriptors.FieldDescriptor field, Object value) {
                return (SettingsBuilder) super.setField(field, value);
            }

            /**
             * Same merge rule for field 8: adopt when absent, otherwise overwrite only the
             * non-zero parts; in builder mode the field builder merges.
             */
            public SettingsBuilder mergeTimeOfDay(com.google.protobuf.Timestamp value) {
                if (timeOfDayBuilder_ == null) {
                    if (timeOfDay_ != null) {
                        timeOfDay_ = com.google.protobuf.Timestamp.newBuilder(timeOfDay_).mergeFrom(value).buildPartial();
                    } else {
                        timeOfDay_ = value;
                    }
                    onChanged();
                } else {
                    timeOfDayBuilder_.mergeFrom(value);
                }
                return this;
            }

            /**
             * isInitialized is always true for Settings, so this never throws and returns what
             * buildPartial returns.
             */
            @Override
            public Settings build() {
                Settings result = buildPartial();
                if (!result.isInitialized()) {
                    throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public final SettingsBuilder mergeUnknownFields(com.google.protobuf.UnknownFieldSet unknownFields) {
                return (SettingsBuilder) super.mergeUnknownFields(unknownFields);
            }

            /**
             * Copies every field into a new message. A list this builder owns is wrapped
             * unmodifiable and its bit cleared, so builder and message share one immutable list
             * and any later edit on the builder copies it first, leaving the built message
             * untouched. In builder mode the field builder produces the list instead.
             */
            @Override
            public Settings buildPartial() {
                Settings result = new Settings(this);
                // The snapshot is read only for field 1; the later blocks read bitField0_
                // directly, which gives the same answers because each block clears only its own
                // bit.
                int fromBitField0 = bitField0_;
                if (intervalSwimMoveDashboardBuilder_ == null) {
                    if ((fromBitField0 & 0x1) != 0) {
                        intervalSwimMoveDashboard_ = Collections.unmodifiableList(intervalSwimMoveDashboard_);
                        bitField0_ &= ~0x1;
                    }
                    result.intervalSwimMoveDashboard_ = intervalSwimMoveDashboard_;
                } else {
                    // In builder mode the field builder yields the element list, so edits made
                    // through element builders are included.
                    result.intervalSwimMoveDashboard_ = intervalSwimMoveDashboardBuilder_.build();
                }
                if (intervalSwimTurnDashboardBuilder_ == null) {
                    if ((bitField0_ & 0x2) != 0) {
                        intervalSwimTurnDashboard_ = Collections.unmodifiableList(intervalSwimTurnDashboard_);
                        bitField0_ &= ~0x2;
                    }
                    result.intervalSwimTurnDashboard_ = intervalSwimTurnDashboard_;
                } else {
                    result.intervalSwimTurnDashboard_ = intervalSwimTurnDashboardBuilder_.build();
                }
                if (freeSwimMoveDashboardBuilder_ == null) {
                    if ((bitField0_ & 0x4) != 0) {
                        freeSwimMoveDashboard_ = Collections.unmodifiableList(freeSwimMoveDashboard_);
                        bitField0_ &= ~0x4;
                    }
                    result.freeSwimMoveDashboard_ = freeSwimMoveDashboard_;
                } else {
                    result.freeSwimMoveDashboard_ = freeSwimMoveDashboardBuilder_.build();
                }
                if (freeSwimTurnDashboardBuilder_ == null) {
                    if ((bitField0_ & 0x8) != 0) {
                        freeSwimTurnDashboard_ = Collections.unmodifiableList(freeSwimTurnDashboard_);
                        bitField0_ &= ~0x8;
                    }
                    result.freeSwimTurnDashboard_ = freeSwimTurnDashboard_;
                } else {
                    result.freeSwimTurnDashboard_ = freeSwimTurnDashboardBuilder_.build();
                }
                if (openWaterSwimMoveDashboardBuilder_ == null) {
                    if ((bitField0_ & 0x10) != 0) {
                        openWaterSwimMoveDashboard_ = Collections.unmodifiableList(openWaterSwimMoveDashboard_);
                        bitField0_ &= ~0x10;
                    }
                    result.openWaterSwimMoveDashboard_ = openWaterSwimMoveDashboard_;
                } else {
                    result.openWaterSwimMoveDashboard_ = openWaterSwimMoveDashboardBuilder_.build();
                }
                if (openWaterSwimRestMetricDashboardBuilder_ == null) {
                    if ((bitField0_ & 0x20) != 0) {
                        openWaterSwimRestMetricDashboard_ = Collections.unmodifiableList(openWaterSwimRestMetricDashboard_);
                        bitField0_ &= ~0x20;
                    }
                    result.openWaterSwimRestMetricDashboard_ = openWaterSwimRestMetricDashboard_;
                } else {
                    result.openWaterSwimRestMetricDashboard_ = openWaterSwimRestMetricDashboardBuilder_.build();
                }
                // Plain scalars are copied by value; the builder can keep changing them without
                // affecting this result.
                result.freeSwimScreenTransitionTime_ = freeSwimScreenTransitionTime_;
                if (timeOfDayBuilder_ == null) {
                    result.timeOfDay_ = timeOfDay_;
                } else {
                    // In builder mode the nested builder builds the Timestamp; otherwise the
                    // stored object, possibly null meaning absent, is shared.
                    result.timeOfDay_ = (com.google.protobuf.Timestamp) timeOfDayBuilder_.build();
                }
                result.timezoneOffset_ = timezoneOffset_;
                result.isDaylightSavings_ = isDaylightSavings_;
                // The String or ByteString object is shared as is; the message converts it lazily
                // on its first getName or getNameBytes call.
                result.name_ = name_;
                result.freeSwimDisplayOn_ = freeSwimDisplayOn_;
                // Raw enum number copied without validation.
                result.displayBrightness_ = displayBrightness_;
                if (displayBrightnessLastModifiedBuilder_ == null) {
                    result.displayBrightnessLastModified_ = displayBrightnessLastModified_;
                } else {
                    result.displayBrightnessLastModified_ = (com.google.protobuf.Timestamp) displayBrightnessLastModifiedBuilder_.build();
                }
                result.displayOrientation_ = displayOrientation_;
                if (displayOrientationLastModifiedBuilder_ == null) {
                    result.displayOrientationLastModified_ = displayOrientationLastModified_;
                } else {
                    result.displayOrientationLastModified_ = (com.google.protobuf.Timestamp) displayOrientationLastModifiedBuilder_.build();
                }
                result.serialNumber_ = serialNumber_;
                result.softwareVersion_ = softwareVersion_;
                result.batteryPercentage_ = batteryPercentage_;
                result.intervalSwimDisplayOn_ = intervalSwimDisplayOn_;
                result.intervalSwimScreenTransitionTime_ = intervalSwimScreenTransitionTime_;
                // Same ownership hand-off for field 22 using bit 0x40.
                if (freeSwimRestTimerDashboardBuilder_ == null) {
                    if ((bitField0_ & 0x40) != 0) {
                        freeSwimRestTimerDashboard_ = Collections.unmodifiableList(freeSwimRestTimerDashboard_);
                        bitField0_ &= ~0x40;
                    }
                    result.freeSwimRestTimerDashboard_ = freeSwimRestTimerDashboard_;
                } else {
                    result.freeSwimRestTimerDashboard_ = freeSwimRestTimerDashboardBuilder_.build();
                }
                if (freeSwimRestMetricDashboardBuilder_ == null) {
                    if ((bitField0_ & 0x80) != 0) {
                        freeSwimRestMetricDashboard_ = Collections.unmodifiableList(freeSwimRestMetricDashboard_);
                        bitField0_ &= ~0x80;
                    }
                    result.freeSwimRestMetricDashboard_ = freeSwimRestMetricDashboard_;
                } else {
                    result.freeSwimRestMetricDashboard_ = freeSwimRestMetricDashboardBuilder_.build();
                }
                if (intervalSwimRestTimerDashboardBuilder_ == null) {
                    if ((bitField0_ & 0x100) != 0) {
                        intervalSwimRestTimerDashboard_ = Collections.unmodifiableList(intervalSwimRestTimerDashboard_);
                        bitField0_ &= ~0x100;
                    }
                    result.intervalSwimRestTimerDashboard_ = intervalSwimRestTimerDashboard_;
                } else {
                    result.intervalSwimRestTimerDashboard_ = intervalSwimRestTimerDashboardBuilder_.build();
                }
                if (intervalSwimRestMetricDashboardBuilder_ == null) {
                    if ((bitField0_ & 0x200) != 0) {
                        intervalSwimRestMetricDashboard_ = Collections.unmodifiableList(intervalSwimRestMetricDashboard_);
                        bitField0_ &= ~0x200;
                    }
                    result.intervalSwimRestMetricDashboard_ = intervalSwimRestMetricDashboard_;
                } else {
                    result.intervalSwimRestMetricDashboard_ = intervalSwimRestMetricDashboardBuilder_.build();
                }
                if (openWaterSwimRestTimerDashboardBuilder_ == null) {
                    if ((bitField0_ & 0x400) != 0) {
                        openWaterSwimRestTimerDashboard_ = Collections.unmodifiableList(openWaterSwimRestTimerDashboard_);
                        bitField0_ &= ~0x400;
                    }
                    result.openWaterSwimRestTimerDashboard_ = openWaterSwimRestTimerDashboard_;
                } else {
                    result.openWaterSwimRestTimerDashboard_ = openWaterSwimRestTimerDashboardBuilder_.build();
                }
                // Same ownership hand-off for field 27 using bit 0x800.
                if (drillSwimMoveDashboardBuilder_ == null) {
                    if ((bitField0_ & 0x800) != 0) {
                        drillSwimMoveDashboard_ = Collections.unmodifiableList(drillSwimMoveDashboard_);
                        bitField0_ &= ~0x800;
                    }
                    result.drillSwimMoveDashboard_ = drillSwimMoveDashboard_;
                } else {
                    result.drillSwimMoveDashboard_ = drillSwimMoveDashboardBuilder_.build();
                }
                result.isOobeDone_ = isOobeDone_;
                result.batteryPercentageEnabled_ = batteryPercentageEnabled_;
                result.isSynced_ = isSynced_;
                if (freeSwimDashboardsLastModifiedBuilder_ == null) {
                    result.freeSwimDashboardsLastModified_ = freeSwimDashboardsLastModified_;
                } else {
                    result.freeSwimDashboardsLastModified_ = (com.google.protobuf.Timestamp) freeSwimDashboardsLastModifiedBuilder_.build();
                }
                if (intervalSwimDashboardsLastModifiedBuilder_ == null) {
                    result.intervalSwimDashboardsLastModified_ = intervalSwimDashboardsLastModified_;
                } else {
                    result.intervalSwimDashboardsLastModified_ = (com.google.protobuf.Timestamp) intervalSwimDashboardsLastModifiedBuilder_.build();
                }
                if (openWaterSwimDashboardsLastModifiedBuilder_ == null) {
                    result.openWaterSwimDashboardsLastModified_ = openWaterSwimDashboardsLastModified_;
                } else {
                    result.openWaterSwimDashboardsLastModified_ = (com.google.protobuf.Timestamp) openWaterSwimDashboardsLastModifiedBuilder_.build();
                }
                if (drillSwimDashboardsLastModifiedBuilder_ == null) {
                    result.drillSwimDashboardsLastModified_ = drillSwimDashboardsLastModified_;
                } else {
                    result.drillSwimDashboardsLastModified_ = (com.google.protobuf.Timestamp) drillSwimDashboardsLastModifiedBuilder_.build();
                }
                // Same ownership hand-off for field 33 using bit 0x1000.
                if (openWaterGPSWatchSwimMoveDashboardBuilder_ == null) {
                    if ((bitField0_ & 0x1000) != 0) {
                        openWaterGPSWatchSwimMoveDashboard_ = Collections.unmodifiableList(openWaterGPSWatchSwimMoveDashboard_);
                        bitField0_ &= ~0x1000;
                    }
                    result.openWaterGPSWatchSwimMoveDashboard_ = openWaterGPSWatchSwimMoveDashboard_;
                } else {
                    result.openWaterGPSWatchSwimMoveDashboard_ = openWaterGPSWatchSwimMoveDashboardBuilder_.build();
                }
                if (openWaterGPSWatchSwimDashboardsLastModifiedBuilder_ == null) {
                    result.openWaterGPSWatchSwimDashboardsLastModified_ = openWaterGPSWatchSwimDashboardsLastModified_;
                } else {
                    result.openWaterGPSWatchSwimDashboardsLastModified_ = (com.google.protobuf.Timestamp) openWaterGPSWatchSwimDashboardsLastModifiedBuilder_.build();
                }
                result.openWaterGPSWatchSwimMoveDashboardTransitionTime_ = openWaterGPSWatchSwimMoveDashboardTransitionTime_;
                result.openWaterSwimMoveDashboardTransitionTime_ = openWaterSwimMoveDashboardTransitionTime_;
                if (openWaterGPSWatchSwimMoveTimerDashboardBuilder_ == null) {
                    if ((bitField0_ & 0x2000) != 0) {
                        openWaterGPSWatchSwimMoveTimerDashboard_ = Collections.unmodifiableList(openWaterGPSWatchSwimMoveTimerDashboard_);
                        bitField0_ &= ~0x2000;
                    }
                    result.openWaterGPSWatchSwimMoveTimerDashboard_ = openWaterGPSWatchSwimMoveTimerDashboard_;
                } else {
                    result.openWaterGPSWatchSwimMoveTimerDashboard_ = openWaterGPSWatchSwimMoveTimerDashboardBuilder_.build();
                }
                // Same ownership hand-off for field 38 using bit 0x4000, the last list copied.
                if (openWaterSwimMoveTimerDashboardBuilder_ == null) {
                    if ((bitField0_ & 0x4000) != 0) {
                        openWaterSwimMoveTimerDashboard_ = Collections.unmodifiableList(openWaterSwimMoveTimerDashboard_);
                        bitField0_ &= ~0x4000;
                    }
                    result.openWaterSwimMoveTimerDashboard_ = openWaterSwimMoveTimerDashboard_;
                } else {
                    result.openWaterSwimMoveTimerDashboard_ = openWaterSwimMoveTimerDashboardBuilder_.build();
                }
                // Marks the builder as built so a parent builder knows its captured state is
                // current.
                onBuilt();
                return result;
            }

            /**
             * No range check: any int, including values over 100 or negative ones, is stored and
             * later written as an unsigned 32-bit value.
             */
            public SettingsBuilder setBatteryPercentage(int value) {
                batteryPercentage_ = value;
                onChanged();
                return this;
            }

            @Override
            public SettingsBuilder clone() {
                // The superclass's copy is cast back so calls can keep chaining on
                // SettingsBuilder.
                return (SettingsBuilder) super.clone();
            }

            /**
             * Null fails with NullPointerException, and UNRECOGNIZED fails in getNumber with
             * IllegalArgumentException, so only the six defined levels can be set through this
             * method.
             */
            public SettingsBuilder setDisplayBrightness(BrightnessLevel value) {
                Objects.requireNonNull(value);
                displayBrightness_ = value.getNumber();
                onChanged();
                return this;
            }

            /**
             * Replaces rather than merges. In plain mode a null argument fails with
             * NullPointerException before the field changes; in builder mode the field builder
             * takes the value.
             */
            public SettingsBuilder setDisplayBrightnessLastModified(com.google.protobuf.Timestamp value) {
                if (displayBrightnessLastModifiedBuilder_ == null) {
                    Objects.requireNonNull(value);
                    displayBrightnessLastModified_ = value;
                    onChanged();
                } else {
                    displayBrightnessLastModifiedBuilder_.setMessage(value);
                }
                return this;
            }

            /**
             * Accepts any number, including ones BrightnessLevel has no constant for, which then
             * round-trip through writeTo and parsing unchanged.
             */
            public SettingsBuilder setDisplayBrightnessValue(int value) {
                displayBrightness_ = value;
                onChanged();
                return this;
            }

            /**
             * Same null and UNRECOGNIZED rejection as setDisplayBrightness, for Orientation.
             */
            public SettingsBuilder setDisplayOrientation(Orientation value) {
                Objects.requireNonNull(value);
                displayOrientation_ = value.getNumber();
                onChanged();
                return this;
            }

            /**
             * Replaces field 16's timestamp; null is rejected in plain mode.
             */
            public SettingsBuilder setDisplayOrientationLastModified(com.google.protobuf.Timestamp value) {
                if (displayOrientationLastModifiedBuilder_ == null) {
                    Objects.requireNonNull(value);
                    displayOrientationLastModified_ = value;
                    onChanged();
                } else {
                    displayOrientationLastModifiedBuilder_.setMessage(value);
                }
                return this;
            }

            /**
             * Raw Orientation number; 0 makes writeTo skip the field.
             */
            public SettingsBuilder setDisplayOrientationValue(int value) {
                displayOrientation_ = value;
                onChanged();
                return this;
            }

            @Override
            public SettingsBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (SettingsBuilder) super.addRepeatedField(field, value);
            }

            /**
             * Each simple setter stores the value and calls onChanged so a parent builder is
             * marked dirty.
             */
            public SettingsBuilder setFreeSwimDisplayOn(boolean value) {
                freeSwimDisplayOn_ = value;
                onChanged();
                return this;
            }

            /**
             * Setting 0 makes the field indistinguishable from unset once serialized, since
             * writeTo skips it.
             */
            public SettingsBuilder setFreeSwimScreenTransitionTime(int value) {
                freeSwimScreenTransitionTime_ = value;
                onChanged();
                return this;
            }

            public SettingsBuilder setIntervalSwimDisplayOn(boolean value) {
                intervalSwimDisplayOn_ = value;
                onChanged();
                return this;
            }

            public SettingsBuilder setIntervalSwimScreenTransitionTime(int value) {
                intervalSwimScreenTransitionTime_ = value;
                onChanged();
                return this;
            }

            public SettingsBuilder setIsDaylightSavings(boolean value) {
                isDaylightSavings_ = value;
                onChanged();
                return this;
            }

            public SettingsBuilder setIsOobeDone(boolean value) {
                isOobeDone_ = value;
                onChanged();
                return this;
            }

            /**
             * The builder exposes getters only for fields 39 and 40; the other fields are read
             * from a built message.
             */
            public boolean getBatteryPercentageEnabled() {
                return batteryPercentageEnabled_;
            }

            public SettingsBuilder setBatteryPercentageEnabled(boolean value) {
                batteryPercentageEnabled_ = value;
                onChanged();
                return this;
            }

            public boolean getIsSynced() {
                return isSynced_;
            }

            /**
             * Setting false is the same as leaving the field unset, since false is never written.
             */
            public SettingsBuilder setIsSynced(boolean value) {
                isSynced_ = value;
                onChanged();
                return this;
            }

            public SettingsBuilder setOpenWaterGPSWatchSwimMoveDashboardTransitionTime(int value) {
                openWaterGPSWatchSwimMoveDashboardTransitionTime_ = value;
                onChanged();
                return this;
            }

            public SettingsBuilder setOpenWaterSwimMoveDashboardTransitionTime(int value) {
                openWaterSwimMoveDashboardTransitionTime_ = value;
                onChanged();
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return BookmarkPresenterImpl.getSettingsDescriptor();
            }

            /**
             * Replaces field 8's timestamp; null is rejected in plain mode, and an explicit zero
             * Timestamp still counts as present.
             */
            public SettingsBuilder setTimeOfDay(com.google.protobuf.Timestamp value) {
                if (timeOfDayBuilder_ == null) {
                    Objects.requireNonNull(value);
                    timeOfDay_ = value;
                    onChanged();
                } else {
                    timeOfDayBuilder_.setMessage(value);
                }
                return this;
            }

            @Override
            public Settings getDefaultInstanceForType() {
                return Settings.getDefaultInstance();
            }

            /**
             * Negative offsets are allowed and serialize as ten-byte varints through writeInt32.
             */
            public SettingsBuilder setTimezoneOffset(int value) {
                timezoneOffset_ = value;
                onChanged();
                return this;
            }

            @Override
            public final SettingsBuilder setUnknownFields(com.google.protobuf.UnknownFieldSet unknownFields) {
                // Replaces, rather than merges, this builder's unknown fields, casting back for
                // chaining.
                return (SettingsBuilder) super.setUnknownFields(unknownFields);
            }

        }

        /**
         * Levels numbered 0 to 5, where 0 is the reserved default that writeTo never emits.
         * UNRECOGNIZED carries -1 and stands for numbers with no constant; it can never be turned
         * back into a number.
         */
        public enum BrightnessLevel implements com.google.protobuf.Internal.EnumLite {
            RESERVED_BRIGHTNESS_LEVEL(0),
            LEVEL_0(1),
            LEVEL_25(2),
            LEVEL_50(3),
            LEVEL_75(4),
            LEVEL_100(5),
            UNRECOGNIZED(-1);

            /**
             * Adapts forNumber to the library's number-to-constant lookup interface.
             */
            private static final com.google.protobuf.Internal.EnumLiteMap VALUE_MAP = new com.google.protobuf.Internal.EnumLiteMap() {
                @Override
                public BrightnessLevel findValueByNumber(int number) {
                    return BrightnessLevel.forNumber(number);
                }
            };
            private static final BrightnessLevel[] VALUES = values();
            private final int value;

            BrightnessLevel(int value) {
                this.value = value;
            }

            /**
             * Maps 0 to 5 to their constants and anything else to null, not to UNRECOGNIZED:
             * forNumber(9) returns null.
             */
            public static BrightnessLevel forNumber(int value) {
                switch (value) {
                    case 0:
                        return RESERVED_BRIGHTNESS_LEVEL;
                    case 1:
                        return LEVEL_0;
                    case 2:
                        return LEVEL_25;
                    case 3:
                        return LEVEL_50;
                    case 4:
                        return LEVEL_75;
                    case 5:
                        return LEVEL_100;
                    default:
                        return null;
                }
            }

            @Override
            public final int getNumber() {
                if (this == UNRECOGNIZED) {
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                }
                return value;
            }
        }

        /**
         * Orientation numbers 0 to 2, with 0 reserved as the unset default that writeTo skips.
         */
        public enum Orientation implements com.google.protobuf.Internal.EnumLite {
            RESERVED_ORIENTATION(0),
            LEFT(1),
            RIGHT(2),
            UNRECOGNIZED(-1);

            private static final com.google.protobuf.Internal.EnumLiteMap VALUE_MAP = new com.google.protobuf.Internal.EnumLiteMap() {
                @Override
                public Orientation findValueByNumber(int number) {
                    return Orientation.forNumber(number);
                }
            };
            private static final Orientation[] VALUES = values();
            private final int value;

            Orientation(int value) {
                this.value = value;
            }

            /**
             * Unknown numbers, such as 3, return null.
             */
            public static Orientation forNumber(int value) {
                switch (value) {
                    case 0:
                        return RESERVED_ORIENTATION;
                    case 1:
                        return LEFT;
                    case 2:
                        return RIGHT;
                    default:
                        return null;
                }
            }

            @Override
            public final int getNumber() {
                if (this == UNRECOGNIZED) {
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                }
                return value;
            }
        }

        /**
         * Stat kinds stored in IndexedStat's stat field, numbered contiguously 0 to 45, with 0
         * reserved as the unset value IndexedStat never writes.
         */
        public enum Metric implements com.google.protobuf.Internal.EnumLite {
            RESERVED_METRIC(0),
            REST_TIME(1),
            LENGTH_TIME(2),
            LENGTH_COUNT(3),
            CALORIES_TOTAL(4),
            BREATH_COUNT_LENGTH(5),
            BREATH_RATE_LENGTH(6),
            STROKE_RATE_LENGTH(7),
            STROKE_COUNT_LENGTH(8),
            PACE100_LENGTH(9),
            DISTANCE_TOTAL(10),
            DURATION_TOTAL(11),
            STROKE_DISTANCE_LENGTH(12),
            INTERVAL_TIME(13),
            DISTANCE_INTERVAL(14),
            LENGTH_COUNT_INTERVAL(15),
            PACE100_INTERVAL(16),
            STROKE_RATE_INTERVAL(17),
            STROKE_DISTANCE_INTERVAL(18),
            HEART_RATE(19),
            PACE50_LENGTH(20),
            PACE50_INTERVAL(21),
            TWO_LENGTH_TIME(22),
            INTERVAL_MOVE_TIME(23),
            HR_LIVE(24),
            HR_ZONE_LIVE(25),
            HR_ZONE_ABBR_LIVE(26),
            HR_LENGTH_AVG(27),
            HR_INTERVAL_AVG(28),
            HR_TOTAL_AVG(29),
            SWOLF_LENGTH(30),
            STROKE_RATE_LIVE(31),
            STROKE_PERIOD_LIVE(32),
            STROKE_PERIOD_LENGTH(33),
            STROKE_PERIOD_INTERVAL(34),
            STROKE_DISTANCE_LIVE(35),
            PACE100_LIVE(36),
            PACE100_LAST_100(37),
            PACE100_LAST_250(38),
            PACE100_LAST_500(39),
            PACE100_LAST_1_MIN(40),
            PACE100_LAST_2_5_MIN(41),
            PACE100_LAST_5_MIN(42),
            PACE100_TOTAL(43),
            LAP_TIME(44),
            STROKE_RATE_TOTAL_AVG(45),
            UNRECOGNIZED(-1);

            /**
             * Adapts forNumber to the library's lookup interface, as in the other enums.
             */
            private static final com.google.protobuf.Internal.EnumLiteMap VALUE_MAP = new com.google.protobuf.Internal.EnumLiteMap() {
                @Override
                public Metric findValueByNumber(int number) {
                    return Metric.forNumber(number);
                }
            };
            private static final Metric[] VALUES = values();
            private final int value;

            Metric(int value) {
                this.value = value;
            }

            /**
             * Covers every number from 0 to 45 in order: 45 returns STROKE_RATE_TOTAL_AVG and 46
             * returns null.
             */
            public static Metric forNumber(int value) {
                switch (value) {
                    case 0:
                        return RESERVED_METRIC;
                    case 1:
                        return REST_TIME;
                    case 2:
                        return LENGTH_TIME;
                    case 3:
                        return LENGTH_COUNT;
                    case 4:
                        return CALORIES_TOTAL;
                    case 5:
                        return BREATH_COUNT_LENGTH;
                    case 6:
                        return BREATH_RATE_LENGTH;
                    case 7:
                        return STROKE_RATE_LENGTH;
                    case 8:
                        return STROKE_COUNT_LENGTH;
                    case 9:
                        return PACE100_LENGTH;
                    case 10:
                        return DISTANCE_TOTAL;
                    case 11:
                        return DURATION_TOTAL;
                    case 12:
                        return STROKE_DISTANCE_LENGTH;
                    case 13:
                        return INTERVAL_TIME;
                    case 14:
                        return DISTANCE_INTERVAL;
                    case 15:
                        return LENGTH_COUNT_INTERVAL;
                    case 16:
                        return PACE100_INTERVAL;
                    case 17:
                        return STROKE_RATE_INTERVAL;
                    case 18:
                        return STROKE_DISTANCE_INTERVAL;
                    case 19:
                        return HEART_RATE;
                    case 20:
                        return PACE50_LENGTH;
                    case 21:
                        return PACE50_INTERVAL;
                    case 22:
                        return TWO_LENGTH_TIME;
                    case 23:
                        return INTERVAL_MOVE_TIME;
                    case 24:
                        return HR_LIVE;
                    case 25:
                        return HR_ZONE_LIVE;
                    case 26:
                        return HR_ZONE_ABBR_LIVE;
                    case 27:
                        return HR_LENGTH_AVG;
                    case 28:
                        return HR_INTERVAL_AVG;
                    case 29:
                        return HR_TOTAL_AVG;
                    case 30:
                        return SWOLF_LENGTH;
                    case 31:
                        return STROKE_RATE_LIVE;
                    case 32:
                        return STROKE_PERIOD_LIVE;
                    case 33:
                        return STROKE_PERIOD_LENGTH;
                    case 34:
                        return STROKE_PERIOD_INTERVAL;
                    case 35:
                        return STROKE_DISTANCE_LIVE;
                    case 36:
                        return PACE100_LIVE;
                    case 37:
                        return PACE100_LAST_100;
                    case 38:
                        return PACE100_LAST_250;
                    case 39:
                        return PACE100_LAST_500;
                    case 40:
                        return PACE100_LAST_1_MIN;
                    case 41:
                        return PACE100_LAST_2_5_MIN;
                    case 42:
                        return PACE100_LAST_5_MIN;
                    case 43:
                        return PACE100_TOTAL;
                    case 44:
                        return LAP_TIME;
                    case 45:
                        return STROKE_RATE_TOTAL_AVG;
                    default:
                        return null;
                }
            }

            @Override
            public final int getNumber() {
                if (this == UNRECOGNIZED) {
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                }
                return value;
            }
        }
    }
}
