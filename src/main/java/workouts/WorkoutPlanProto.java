/*
 * Defines two message types, a workout plan and the workout entries it holds, together with the
 * shared descriptors and reflection tables behind them. A WorkoutPlan carries a repeated list of
 * WorkoutEntry messages, two strings, four unsigned counters and an optional start Timestamp. Each
 * WorkoutEntry carries an id string, two counters, a raw status number and two optional
 * Timestamps. Data reaches a message in one of two ways: a stream constructor that reads wire tags
 * from a CodedInputStream, or a builder whose buildPartial copies its fields into a new message
 * through static assign helpers. Writing, sizing, equality and hashing all skip default values, so
 * a zero or empty field and an absent one produce the same bytes.
 */
package workouts;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Timestamp;
import com.google.protobuf.Internal;
import com.google.protobuf.TimestampProto;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Holds the file descriptor and the per-message descriptors and field accessor tables. It is
 * abstract, so it cannot be instantiated directly, and is reached only through its static members.
 */
public abstract class WorkoutPlanProto {

    /**
     * File descriptor built from the serialized schema below. The Timestamp file descriptor is
     * passed as its only dependency because both messages hold Timestamp fields. The fields that
     * follow take message type 0 as WorkoutPlan and its nested type 0 as WorkoutEntry.
     */
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\032workouts/WorkoutPlan.proto\022\010workouts\032\037" +
      "google/protobuf/timestamp.proto\"\346\004\n\013Work" +
      "outPlan\0224\n\010workouts\030\001 \003(\0132\".workouts.Wor" +
      "koutPlan.WorkoutEntry\022\014\n\004name\030\002 \001(\t\022\017\n\007p" +
      "lanKey\030\003 \001(\t\022\022\n\nuserPlanId\030\004 \001(\r\0224\n\020plan" +
      "StartTimeUTC\030\005 \001(\0132\032.google.protobuf.Tim" +
      "estamp\022!\n\031planWeekRollOverTimeOfDay\030\006 \001(" +
      "\r\022\030\n\020planWeekDuration\030\007 \001(\r\022\035\n\025planCurre" +
      "ntWeekCursor\030\010 \001(\r\032\333\002\n\014WorkoutEntry\022\021\n\tw" +
      "orkoutId\030\001 \001(\t\022\031\n\021planWeekWorkoutId\030\002 \001(" +
      "\r\022\022\n\nweekNumber\030\003 \001(\r\022@\n\006status\030\004 \001(\01620." +
      "workouts.WorkoutPlan.WorkoutEntry.Workou" +
      "tStatus\0226\n\022statusLastModified\030\005 \001(\0132\032.go" +
      "ogle.protobuf.Timestamp\022-\n\texpiresAt\030\006 \001" +
      "(\0132\032.google.protobuf.Timestamp\"`\n\rWorkou" +
      "tStatus\022\023\n\017RESERVED_STATUS\020\000\022\014\n\010UPCOMING" +
      "\020\n\022\020\n\014AUTO_SKIPPED\020\024\022\013\n\007SKIPPED\020\036\022\r\n\tCOM" +
      "PLETED\020(b\006proto3"
    }, new Descriptors.FileDescriptor[]{com.google.protobuf.TimestampProto.getDescriptor()});

    /**
     * Static fields initialize in textual order, so descriptor is already set when getDescriptor()
     * runs here. Moving this field above descriptor would make it read null.
     */
    private static final Descriptors.Descriptor workoutPlanDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);

    /**
     * WorkoutPlan reflection table, assigned in the static block below. Its accessors are bound
     * lazily by ensureFieldAccessorsInitialized.
     */
    private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable workoutPlanFieldAccessorTable;

    /**
     * Assigned in the static block from WorkoutPlan's first nested type. It cannot be set before
     * workoutPlanDescriptor exists.
     */
    private static final Descriptors.Descriptor workoutEntryDescriptor;

    private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable workoutEntryFieldAccessorTable;

    static {
        // Camel-case field names, one per schema field and in schema field order.
        // FieldAccessorTable pairs each name with the descriptor field at the same position and
        // looks up the matching accessor methods by it, so reordering this array would mismatch
        // them.
        String[] workoutPlanTitles = {"Workouts", "Name", "PlanKey", "UserPlanId", "PlanStartTimeUTC", "PlanWeekRollOverTimeOfDay", "PlanWeekDuration", "PlanCurrentWeekCursor"};
        workoutPlanFieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(workoutPlanDescriptor, workoutPlanTitles);
        // Must run after workoutPlanDescriptor is assigned, because the entry type is found as a
        // nested type of the plan.
        workoutEntryDescriptor = (Descriptors.Descriptor) workoutPlanDescriptor.getNestedTypes().get(0);
        String[] workoutEntryTitles = {"WorkoutId", "PlanWeekWorkoutId", "WeekNumber", "Status", "StatusLastModified", "ExpiresAt"};
        workoutEntryFieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(workoutEntryDescriptor, workoutEntryTitles);
        // Makes sure the descriptor of the imported file is loaded.
        com.google.protobuf.TimestampProto.getDescriptor();
    }

    /**
     * Package-level accessors that let the nested message and builder classes reach the static
     * descriptors and tables. Each call returns the same shared instance.
     */
    static Descriptors.Descriptor getWorkoutEntryDescriptor() {
        return workoutEntryDescriptor;
    }

    static com.google.protobuf.GeneratedMessageV3.FieldAccessorTable getWorkoutEntryFieldAccessorTable() {
        return workoutEntryFieldAccessorTable;
    }

    static Descriptors.Descriptor getWorkoutPlanDescriptor() {
        return workoutPlanDescriptor;
    }

    static com.google.protobuf.GeneratedMessageV3.FieldAccessorTable getWorkoutPlanFieldAccessorTable() {
        return workoutPlanFieldAccessorTable;
    }

    /**
     * Public access to the file descriptor that owns both message types.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Top-level plan message. The strings are stored as Object so each can hold either a String or
     * the ByteString read from the wire, and each is converted on first use and cached. The start
     * Timestamp is null when unset. Instances come from the stream constructor, from the builder's
     * buildPartial, or from the no-arg constructor for the default instance.
     */
    public static final class WorkoutPlan extends com.google.protobuf.GeneratedMessageV3 implements com.google.protobuf.MessageOrBuilder {
        private static final long serialVersionUID = 0L;

        private int planCurrentWeekCursor;

        private com.google.protobuf.Timestamp planStartTime;

        private int planWeekDuration;

        private int planWeekRollOverTimeOfDay;

        private int userPlanId;

        /**
         * Cached result of isInitialized: -1 means not yet computed, 1 means true and 0 means
         * false.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Holds one of three things: Collections.emptyList(), an unmodifiable list from parsing or
         * buildPartial, or a list adopted from another message by a builder. getWorkoutsList
         * returns it without copying.
         */
        private List<WorkoutEntry> workouts;

        /**
         * Either a String or a ByteString. volatile makes the cached conversion written by getName
         * or getNameBytes visible to other threads.
         */
        private volatile Object name;

        /**
         * Same String-or-ByteString storage and caching as name.
         */
        private volatile Object planKey;

        /**
         * Shared empty plan. toBuilder and mergeFromWorkoutPlan compare against it by identity so
         * they can skip copying.
         */
        private static final WorkoutPlan DEFAULT_INSTANCE = new WorkoutPlan();

        /**
         * Each parse creates a new message through the stream constructor. On an error, the
         * InvalidProtocolBufferException it throws carries the partly read message.
         */
        private static final com.google.protobuf.Parser PARSER = new com.google.protobuf.AbstractParser() {
            @Override
            public WorkoutPlan parsePartialFrom(com.google.protobuf.CodedInputStream input2, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new WorkoutPlan(input2, extensionRegistry);
            }
        };

        /**
         * Nested entry message with an id string, two unsigned counters, a status kept as its raw
         * number and two optional Timestamps. It uses the same String-or-ByteString caching as
         * WorkoutPlan.
         */
        public static final class WorkoutEntry extends com.google.protobuf.GeneratedMessageV3 implements com.google.protobuf.MessageOrBuilder {
            private static final long serialVersionUID = 0;

            /**
             * Null means unset. The getter then returns the default Timestamp instead of null.
             */
            private com.google.protobuf.Timestamp expiresAt;

            private com.google.protobuf.Timestamp statusLastModified;

            private int planWeekWorkoutId;

            private int weekNumber;

            /**
             * Raw enum number kept as an int, so a number outside WorkoutStatus survives a parse
             * and is written back unchanged. getStatus maps such numbers to UNRECOGNIZED.
             */
            private int status;

            private volatile Object workoutId;

            /**
             * Cached isInitialized result: -1 means not computed and 1 means true.
             */
            private byte memoizedIsInitialized = -1;

            /**
             * Shared empty entry. toBuilder and mergeFromWorkoutEntry test against it by identity.
             */
            private static final WorkoutEntry DEFAULT_INSTANCE = new WorkoutEntry();

            private static final com.google.protobuf.Parser PARSER = new com.google.protobuf.AbstractParser() {
                @Override
                public WorkoutEntry parsePartialFrom(com.google.protobuf.CodedInputStream input2, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new WorkoutEntry(input2, extensionRegistry);
                }
            };

            /**
             * Status numbers are 0, 10, 20, 30 and 40, and forNumber returns null for any other
             * number, such as 15. UNRECOGNIZED represents those other numbers but has no wire
             * number of its own.
             */
            public enum WorkoutStatus implements com.google.protobuf.Internal.EnumLite {
                RESERVED_STATUS(0),
                UPCOMING(10),
                AUTO_SKIPPED(20),
                SKIPPED(30),
                COMPLETED(40),
                UNRECOGNIZED(-1);

                private static final com.google.protobuf.Internal.EnumLiteMap internalValueMap = new com.google.protobuf.Internal.EnumLiteMap() {
                    @Override
                    public WorkoutStatus findValueByNumber(int number) {
                        return WorkoutStatus.forNumber(number);
                    }
                };
                private static final WorkoutStatus[] VALUES = values();
                private final int value;

                WorkoutStatus(int value) {
                    this.value = value;
                }

                /**
                 * Throws for UNRECOGNIZED because its -1 is not a wire value. The builder's
                 * setStatus(UNRECOGNIZED) therefore fails here.
                 */
                @Override
                public final int getNumber() {
                    if (this == UNRECOGNIZED) {
                        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                    }
                    return this.value;
                }

                /**
                 * Same as forNumber, including the null result for unknown numbers.
                 */
                public static WorkoutStatus valueOf(int value) {
                    return forNumber(value);
                }

                /**
                 * Maps exact numbers only: 20 gives AUTO_SKIPPED, while 21 or -1 give null.
                 * Callers such as getStatus must handle the null.
                 */
                public static WorkoutStatus forNumber(int value) {
                    switch (value) {
                        case 0:
                            return RESERVED_STATUS;
                        case 10:
                            return UPCOMING;
                        case 20:
                            return AUTO_SKIPPED;
                        case 30:
                            return SKIPPED;
                        case 40:
                            return COMPLETED;
                        default:
                            return null;
                    }
                }
            }

            /**
             * Called by WorkoutEntryBuilder.buildPartial. The superclass takes the builder's
             * unknown fields, and buildPartial then fills the field values through the assign
             * helpers.
             */
            private WorkoutEntry(com.google.protobuf.GeneratedMessageV3.Builder builder) {
                super(builder);
            }

            /**
             * Default state: empty id, status 0 (RESERVED_STATUS), zero counters and null
             * Timestamps. The stream constructor starts from this state and overwrites only the
             * fields it reads.
             */
            private WorkoutEntry() {
                this.workoutId = "";
                this.status = 0;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return WorkoutPlanProto.getWorkoutEntryDescriptor();
            }

            @Override
            protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                // On its first call, ensureFieldAccessorsInitialized binds the shared table to the
                // message and builder classes. Later calls get the already bound table.
                return WorkoutPlanProto.getWorkoutEntryFieldAccessorTable().ensureFieldAccessorsInitialized(WorkoutEntry.class, WorkoutEntryBuilder.class);
            }

            @Override
            protected Object newInstance(com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter unused) {
                return new WorkoutEntry();
            }

            @Override
            public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
                // Holds unknown fields kept from parsing or copied from the builder. They are
                // written back by writeTo.
                return this.unknownFields;
            }

            /**
             * Reads tags until readTag returns 0 at end of input, or until parseUnknownField
             * reports an end-group tag. Each tag is (field number << 3) | wire type, so 10 is
             * field 1 as length-delimited, 16, 24 and 32 are fields 2 to 4 as varints, and 42 and
             * 50 are the length-delimited Timestamp fields 5 and 6.
             */
            private WorkoutEntry(com.google.protobuf.CodedInputStream input2, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                this();
                // A null registry fails at once with NullPointerException, before any input is
                // read.
                Objects.requireNonNull(extensionRegistry);
                com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet.newBuilder();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            // The tag 0 check below is how the end of input is detected. A later
                            // scalar field with the same number as an earlier one overwrites it.
                            int tag = input2.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                // Throws InvalidProtocolBufferException if the bytes are not valid
                                // UTF-8, so a bad id never reaches the field.
                                this.workoutId = input2.readStringRequireUtf8();
                            } else if (tag == 16) {
                                // Unsigned 32-bit on the wire. Values above Integer.MAX_VALUE
                                // arrive as negative ints, so 4294967295 is read as -1.
                                this.planWeekWorkoutId = input2.readUInt32();
                            } else if (tag == 24) {
                                this.weekNumber = input2.readUInt32();
                            } else if (tag == 32) {
                                // Stored without checking it against WorkoutStatus, so an unknown
                                // number such as 15 is kept as is.
                                this.status = input2.readEnum();
                            } else if (tag == 42) {
                                // If field 5 appears twice, the second Timestamp is merged into
                                // the first instead of replacing it. For example, {seconds 100,
                                // nanos 5} followed by {seconds 200} ends as {seconds 200, nanos
                                // 5}.
                                com.google.protobuf.Timestamp.Builder subBuilder = null;
                                if (this.statusLastModified != null) {
                                    subBuilder = this.statusLastModified.toBuilder();
                                }
                                this.statusLastModified = (com.google.protobuf.Timestamp) input2.readMessage(com.google.protobuf.Timestamp.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.statusLastModified);
                                    this.statusLastModified = subBuilder.buildPartial();
                                }
                            } else if (tag == 50) {
                                // Same merge-on-repeat handling as statusLastModified, here for
                                // field 6.
                                com.google.protobuf.Timestamp.Builder subBuilder2 = null;
                                if (this.expiresAt != null) {
                                    subBuilder2 = this.expiresAt.toBuilder();
                                }
                                this.expiresAt = (com.google.protobuf.Timestamp) input2.readMessage(com.google.protobuf.Timestamp.parser(), extensionRegistry);
                                if (subBuilder2 != null) {
                                    subBuilder2.mergeFrom(this.expiresAt);
                                    this.expiresAt = subBuilder2.buildPartial();
                                }
                            } else if (!parseUnknownField(input2, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Attaches this partly filled message so mergeFromStream can keep
                            // whatever was read before the error.
                            throw e.setUnfinishedMessage(this);
                        } catch (IOException e2) {
                            // Plain I/O failures are wrapped the same way, so callers see a single
                            // exception type that carries the unfinished message.
                            throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                        }
                    } catch (Throwable th) {
                        // Runs even when parsing fails, so the unfinished message attached to the
                        // exception still has the unknown fields read before the error.
                        this.unknownFields = unknownFields.build();
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                // On normal completion, the collected unknown fields are frozen into the message.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }

            /**
             * Raw accessors let the builder copy the stored int or Object directly. This avoids
             * mapping status through the enum and avoids forcing a String or ByteString
             * conversion.
             */
            static int rawStatus(WorkoutEntry entry) {
                return entry.status;
            }

            static Object rawWorkoutId(WorkoutEntry entry) {
                return entry.workoutId;
            }

            /**
             * Assign helpers used by WorkoutEntryBuilder.buildPartial to fill a newly constructed
             * message. They do no null or range checks.
             */
            static void assignExpiresAt(WorkoutEntry entry, com.google.protobuf.Timestamp value) {
                entry.expiresAt = value;
            }

            static void assignPlanWeekWorkoutId(WorkoutEntry entry, int value) {
                entry.planWeekWorkoutId = value;
            }

            static void assignStatusLastModified(WorkoutEntry entry, com.google.protobuf.Timestamp value) {
                entry.statusLastModified = value;
            }

            static void assignStatus(WorkoutEntry entry, int value) {
                entry.status = value;
            }

            static void assignWeekNumber(WorkoutEntry entry, int value) {
                entry.weekNumber = value;
            }

            static void assignWorkoutId(WorkoutEntry entry, Object value) {
                entry.workoutId = value;
            }

            /**
             * Same parser as parser(). The builder's mergeFromStream uses it.
             */
            static com.google.protobuf.Parser internalParser() {
                return PARSER;
            }

            /**
             * Exposes the runtime's global alwaysUseFieldBuilders flag to the builder.
             */
            static boolean alwaysUseFieldBuilders() {
                return com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders;
            }

            public static WorkoutEntry getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static com.google.protobuf.Parser parser() {
                return PARSER;
            }

            /**
             * There are no required fields to check. The first call stores 1 and returns true, and
             * later calls return the cached value.
             */
            @Override
            public final boolean isInitialized() {
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == 1) {
                    return true;
                }
                if (isInitialized == 0) {
                    return false;
                }
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }

            /**
             * Converts a ByteString left by parsing into a String once and caches it back into the
             * field. The default is the empty string.
             */
            public String getWorkoutId() {
                Object ref = this.workoutId;
                if (ref instanceof String) {
                    return (String) ref;
                }
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                this.workoutId = s;
                return s;
            }

            /**
             * Reverse conversion: encodes the String as UTF-8 once and caches the ByteString, so
             * writeTo and getSerializedSize do not re-encode the id on each call.
             */
            public com.google.protobuf.ByteString getWorkoutIdBytes() {
                Object ref = this.workoutId;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    this.workoutId = b;
                    return b;
                }
                return (com.google.protobuf.ByteString) ref;
            }

            public int getPlanWeekWorkoutId() {
                return this.planWeekWorkoutId;
            }

            public int getWeekNumber() {
                return this.weekNumber;
            }

            public int getStatusValue() {
                return this.status;
            }

            /**
             * Maps the raw number to a constant. For example, 20 gives AUTO_SKIPPED, and 15 gives
             * UNRECOGNIZED while getStatusValue still returns 15.
             */
            public WorkoutStatus getStatus() {
                WorkoutStatus result = WorkoutStatus.valueOf(this.status);
                return result == null ? WorkoutStatus.UNRECOGNIZED : result;
            }

            /**
             * Presence is tracked by null. This separates an unset Timestamp from one explicitly
             * set to the default epoch value.
             */
            public boolean hasStatusLastModified() {
                return this.statusLastModified != null;
            }

            /**
             * Never returns null. An unset field gives Timestamp.getDefaultInstance(), so use
             * hasStatusLastModified to tell the two cases apart.
             */
            public com.google.protobuf.Timestamp getStatusLastModified() {
                com.google.protobuf.Timestamp current = this.statusLastModified;
                return current == null ? com.google.protobuf.Timestamp.getDefaultInstance() : current;
            }

            /**
             * Null-based presence, as with hasStatusLastModified.
             */
            public boolean hasExpiresAt() {
                return this.expiresAt != null;
            }

            public com.google.protobuf.Timestamp getExpiresAt() {
                com.google.protobuf.Timestamp current = this.expiresAt;
                return current == null ? com.google.protobuf.Timestamp.getDefaultInstance() : current;
            }

            @Override
            public void writeTo(CodedOutputStream output) throws IOException {
                // The check encodes the id once and caches the ByteString in workoutId, which
                // writeString then reuses.
                if (!getWorkoutIdBytes().isEmpty()) {
                    com.google.protobuf.GeneratedMessageV3.writeString(output, 1, this.workoutId);
                }
                int i = this.planWeekWorkoutId;
                if (i != 0) {
                    // Written as an unsigned varint, so a negative int takes five bytes.
                    output.writeUInt32(2, i);
                }
                int i2 = this.weekNumber;
                if (i2 != 0) {
                    output.writeUInt32(3, i2);
                }
                // RESERVED_STATUS's number is 0, so status 0 is omitted. Any other raw value is
                // written, including unknown numbers kept from parsing.
                if (this.status != WorkoutStatus.RESERVED_STATUS.getNumber()) {
                    output.writeEnum(4, this.status);
                }
                if (this.statusLastModified != null) {
                    output.writeMessage(5, getStatusLastModified());
                }
                if (this.expiresAt != null) {
                    output.writeMessage(6, getExpiresAt());
                }
                // Unknown fields go last, so fields read but not understood are written back.
                this.unknownFields.writeTo(output);
            }

            @Override
            public int getSerializedSize() {
                // memoizedSize is -1 until the first call, so the sum is computed once per
                // message.
                int size = this.memoizedSize;
                if (size != -1) {
                    return size;
                }
                int size2 = 0;
                if (!getWorkoutIdBytes().isEmpty()) {
                    size2 = 0 + com.google.protobuf.GeneratedMessageV3.computeStringSize(1, this.workoutId);
                }
                int i = this.planWeekWorkoutId;
                if (i != 0) {
                    size2 += CodedOutputStream.computeUInt32Size(2, i);
                }
                int i2 = this.weekNumber;
                if (i2 != 0) {
                    size2 += CodedOutputStream.computeUInt32Size(3, i2);
                }
                if (this.status != WorkoutStatus.RESERVED_STATUS.getNumber()) {
                    size2 += CodedOutputStream.computeEnumSize(4, this.status);
                }
                if (this.statusLastModified != null) {
                    size2 += CodedOutputStream.computeMessageSize(5, getStatusLastModified());
                }
                if (this.expiresAt != null) {
                    size2 += CodedOutputStream.computeMessageSize(6, getExpiresAt());
                }
                int size3 = size2 + this.unknownFields.getSerializedSize();
                this.memoizedSize = size3;
                return size3;
            }

            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof WorkoutEntry)) {
                    return super.equals(obj);
                }
                WorkoutEntry other = (WorkoutEntry) obj;
                if (!getWorkoutId().equals(other.getWorkoutId()) || getPlanWeekWorkoutId() != other.getPlanWeekWorkoutId() || getWeekNumber() != other.getWeekNumber() || this.status != other.status || hasStatusLastModified() != other.hasStatusLastModified()) {
                    return false;
                }
                // Reached only when the id, the counters, status and statusLastModified presence
                // all match. The remaining checks cover the Timestamp values and the unknown
                // fields.
                if ((!hasStatusLastModified() || getStatusLastModified().equals(other.getStatusLastModified())) && hasExpiresAt() == other.hasExpiresAt()) {
                    return (!hasExpiresAt() || getExpiresAt().equals(other.getExpiresAt())) && this.unknownFields.equals(other.unknownFields);
                }
                return false;
            }

            @Override
            public int hashCode() {
                int result;
                int i = this.memoizedHashCode;
                if (i != 0) {
                    return i;
                }
                int hashCode = (((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getWorkoutId().hashCode()) * 37) + 2) * 53) + getPlanWeekWorkoutId()) * 37) + 3) * 53;
                int weekNumber = getWeekNumber();
                int hashCode2 = (((hashCode + weekNumber) * 37) + 4) * 53;
                int statusValue = this.status;
                int hashCode3 = hashCode2 + statusValue;
                if (hasStatusLastModified()) {
                    result = (((hashCode3 * 37) + 5) * 53) + getStatusLastModified().hashCode();
                } else {
                    result = hashCode3;
                }
                if (hasExpiresAt()) {
                    result = (((result * 37) + 6) * 53) + getExpiresAt().hashCode();
                }
                int result2 = (result * 29) + this.unknownFields.hashCode();
                this.memoizedHashCode = result2;
                return result2;
            }

            @Override
            public WorkoutEntryBuilder newBuilderForType() {
                return newBuilder();
            }

            /**
             * Starts from the default instance, so toBuilder takes its short path and returns an
             * empty builder.
             */
            public static WorkoutEntryBuilder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            @Override
            public WorkoutEntryBuilder toBuilder() {
                return this == DEFAULT_INSTANCE ? new WorkoutEntryBuilder() : new WorkoutEntryBuilder().mergeFromWorkoutEntry(this);
            }

            @Override
            protected WorkoutEntryBuilder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
                WorkoutEntryBuilder builder = new WorkoutEntryBuilder(parent);
                return builder;
            }

            @Override
            public WorkoutEntry getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            /**
             * Mutable counterpart of WorkoutEntry. Each Timestamp is read from its
             * SingleFieldBuilderV3 when one exists and otherwise from the plain field. Setters
             * call onChanged so that a parent builder sees the change.
             */
            public static final class WorkoutEntryBuilder extends com.google.protobuf.GeneratedMessageV3.Builder<WorkoutEntryBuilder> implements com.google.protobuf.MessageOrBuilder {
                private com.google.protobuf.Timestamp expiresAt;
                private com.google.protobuf.SingleFieldBuilderV3 expiresAtBuilder;
                private int planWeekWorkoutId;
                private int status;
                private com.google.protobuf.Timestamp statusLastModified;
                private com.google.protobuf.SingleFieldBuilderV3 statusLastModifiedBuilder;
                private int weekNumber;
                private Object workoutId;

                @Override
                public WorkoutEntryBuilder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
                    return mergeFromStream(input, extensionRegistry);
                }

                /**
                 * Starts in the same state as the default entry: empty id and status 0.
                 */
                private WorkoutEntryBuilder() {
                    this.workoutId = "";
                    this.status = 0;
                    maybeForceBuilderInitialization();
                }

                private WorkoutEntryBuilder(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
                    super(parent);
                    this.workoutId = "";
                    this.status = 0;
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    WorkoutEntry.alwaysUseFieldBuilders();
                }

                @Override
                protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    // Same shared table as the message uses, bound to both classes on first use.
                    return WorkoutPlanProto.getWorkoutEntryFieldAccessorTable().ensureFieldAccessorsInitialized(WorkoutEntry.class, WorkoutEntryBuilder.class);
                }

                @Override
                public WorkoutEntryBuilder setField(Descriptors.FieldDescriptor field, Object value) {
                    return (WorkoutEntryBuilder) super.setField(field, value);
                }

                @Override
                public WorkoutEntry build() {
                    WorkoutEntry result = buildPartial();
                    if (!result.isInitialized()) {
                        throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
                    }
                    return result;
                }

                @Override
                public WorkoutEntry buildPartial() {
                    WorkoutEntry result = new WorkoutEntry(this);
                    // Passes the raw stored form, String or ByteString, without converting it.
                    WorkoutEntry.assignWorkoutId(result, this.workoutId);
                    WorkoutEntry.assignPlanWeekWorkoutId(result, this.planWeekWorkoutId);
                    WorkoutEntry.assignWeekNumber(result, this.weekNumber);
                    WorkoutEntry.assignStatus(result, this.status);
                    com.google.protobuf.SingleFieldBuilderV3 fieldBuilder = this.statusLastModifiedBuilder;
                    if (fieldBuilder == null) {
                        WorkoutEntry.assignStatusLastModified(result, this.statusLastModified);
                    } else {
                        WorkoutEntry.assignStatusLastModified(result, (com.google.protobuf.Timestamp) fieldBuilder.build());
                    }
                    com.google.protobuf.SingleFieldBuilderV3 fieldBuilder2 = this.expiresAtBuilder;
                    if (fieldBuilder2 == null) {
                        WorkoutEntry.assignExpiresAt(result, this.expiresAt);
                    } else {
                        WorkoutEntry.assignExpiresAt(result, (com.google.protobuf.Timestamp) fieldBuilder2.build());
                    }
                    onBuilt();
                    return result;
                }

                @Override
                public WorkoutEntryBuilder clone() {
                    return (WorkoutEntryBuilder) super.clone();
                }

                @Override
                public WorkoutEntry getDefaultInstanceForType() {
                    return WorkoutEntry.getDefaultInstance();
                }

                public WorkoutEntryBuilder mergeExpiresAt(com.google.protobuf.Timestamp value) {
                    // Merges into any existing value instead of replacing it. For example,
                    // {seconds 100, nanos 5} merged with {seconds 200} gives {seconds 200, nanos
                    // 5}. With no current value, value is stored as given.
                    com.google.protobuf.SingleFieldBuilderV3 fieldBuilder = this.expiresAtBuilder;
                    if (fieldBuilder == null) {
                        com.google.protobuf.Timestamp current = this.expiresAt;
                        if (current != null) {
                            this.expiresAt = com.google.protobuf.Timestamp.newBuilder(current).mergeFrom(value).buildPartial();
                        } else {
                            this.expiresAt = value;
                        }
                        onChanged();
                    } else {
                        fieldBuilder.mergeFrom(value);
                    }
                    return this;
                }

                public WorkoutEntryBuilder mergeFromStream(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
                    // Parses a full entry from the stream and merges it into this builder. On a
                    // parse error, the partly read entry is still merged before the exception
                    // leaves, so the builder keeps the fields read before the failure.
                    try {
                        WorkoutEntry partialMessage = null;
                        WorkoutEntry parsedMessage;
                        try {
                            try {
                                parsedMessage = (WorkoutEntry) WorkoutEntry.internalParser().parsePartialFrom(input, extensionRegistry);
                            } catch (InvalidProtocolBufferException e) {
                                partialMessage = (WorkoutEntry) e.getUnfinishedMessage();
                                // unwrapIOException returns the underlying IOException when one
                                // caused the error, and otherwise returns the exception itself.
                                throw e.unwrapIOException();
                            }
                        } catch (Throwable th) {
                            if (partialMessage != null) {
                                mergeFromWorkoutEntry(partialMessage);
                            }
                            throw th;
                        }
                        if (parsedMessage != null) {
                            mergeFromWorkoutEntry(parsedMessage);
                        }
                        return this;
                    } catch (Throwable undeclared) {
                        // Lets a checked IOException leave this method, which declares none.
                        throw sneakyThrow(undeclared);
                    }
                }

                @Override
                public WorkoutEntryBuilder mergeFrom(com.google.protobuf.Message other) {
                    if (other instanceof WorkoutEntry) {
                        return mergeFromWorkoutEntry((WorkoutEntry) other);
                    }
                    super.mergeFrom(other);
                    return this;
                }

                public WorkoutEntryBuilder mergeFromWorkoutEntry(WorkoutEntry other) {
                    // Overlays only the non-default fields of the other entry: a non-empty id,
                    // non-zero counters and status, and present Timestamps, which are merged
                    // rather than replaced. So a 0 or empty value in the other entry never clears
                    // a value already in this builder.
                    if (other == WorkoutEntry.getDefaultInstance()) {
                        return this;
                    }
                    if (!other.getWorkoutId().isEmpty()) {
                        // Copies the raw stored String or ByteString so no conversion is forced.
                        this.workoutId = WorkoutEntry.rawWorkoutId(other);
                        onChanged();
                    }
                    if (other.getPlanWeekWorkoutId() != 0) {
                        setPlanWeekWorkoutId(other.getPlanWeekWorkoutId());
                    }
                    if (other.getWeekNumber() != 0) {
                        setWeekNumber(other.getWeekNumber());
                    }
                    // Tests the raw int, so unknown status numbers are carried over too.
                    if (WorkoutEntry.rawStatus(other) != 0) {
                        setStatusValue(other.getStatusValue());
                    }
                    if (other.hasStatusLastModified()) {
                        mergeStatusLastModified(other.getStatusLastModified());
                    }
                    if (other.hasExpiresAt()) {
                        mergeExpiresAt(other.getExpiresAt());
                    }
                    // Unknown fields are merged with the builder's own, not replaced.
                    mergeUnknownFields(other.unknownFields);
                    onChanged();
                    return this;
                }

                public WorkoutEntryBuilder mergeStatusLastModified(com.google.protobuf.Timestamp value) {
                    // Same merge rule as mergeExpiresAt, applied to statusLastModified.
                    com.google.protobuf.SingleFieldBuilderV3 fieldBuilder = this.statusLastModifiedBuilder;
                    if (fieldBuilder == null) {
                        com.google.protobuf.Timestamp current = this.statusLastModified;
                        if (current != null) {
                            this.statusLastModified = com.google.protobuf.Timestamp.newBuilder(current).mergeFrom(value).buildPartial();
                        } else {
                            this.statusLastModified = value;
                        }
                        onChanged();
                    } else {
                        fieldBuilder.mergeFrom(value);
                    }
                    return this;
                }

                @Override
                public final WorkoutEntryBuilder mergeUnknownFields(com.google.protobuf.UnknownFieldSet unknownFields) {
                    return (WorkoutEntryBuilder) super.mergeUnknownFields(unknownFields);
                }

                public WorkoutEntryBuilder setExpiresAt(com.google.protobuf.Timestamp value) {
                    // Replaces the Timestamp outright, unlike mergeExpiresAt. Without a field
                    // builder, null is rejected with NullPointerException.
                    com.google.protobuf.SingleFieldBuilderV3 fieldBuilder = this.expiresAtBuilder;
                    if (fieldBuilder == null) {
                        Objects.requireNonNull(value);
                        this.expiresAt = value;
                        onChanged();
                    } else {
                        fieldBuilder.setMessage(value);
                    }
                    return this;
                }

                @Override
                public WorkoutEntryBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                    return (WorkoutEntryBuilder) super.addRepeatedField(field, value);
                }

                public WorkoutEntryBuilder setPlanWeekWorkoutId(int value) {
                    // Accepts any int. It is written as unsigned 32-bit, so -1 goes on the wire as
                    // 4294967295.
                    this.planWeekWorkoutId = value;
                    onChanged();
                    return this;
                }

                public WorkoutEntryBuilder setStatus(WorkoutStatus value) {
                    // Stores the constant's number. Passing UNRECOGNIZED throws
                    // IllegalArgumentException from getNumber.
                    Objects.requireNonNull(value);
                    this.status = value.getNumber();
                    onChanged();
                    return this;
                }

                public WorkoutEntryBuilder setStatusValue(int value) {
                    // Stores any int without checking it against WorkoutStatus. For example, 15 is
                    // kept and later read back as UNRECOGNIZED.
                    this.status = value;
                    onChanged();
                    return this;
                }

                @Override
                public final WorkoutEntryBuilder setUnknownFields(com.google.protobuf.UnknownFieldSet unknownFields) {
                    return (WorkoutEntryBuilder) super.setUnknownFields(unknownFields);
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return WorkoutPlanProto.getWorkoutEntryDescriptor();
                }

                public WorkoutEntryBuilder setWeekNumber(int value) {
                    this.weekNumber = value;
                    onChanged();
                    return this;
                }

                public WorkoutEntryBuilder setWorkoutId(String value) {
                    // Null is rejected. Validity of the UTF-8 is not checked here.
                    Objects.requireNonNull(value);
                    this.workoutId = value;
                    onChanged();
                    return this;
                }

                // Rethrows any throwable without declaring it.
                private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                    // The unchecked cast to T is erased at run time, so the throwable is rethrown
                    // unchanged while the compiler treats the call as unchecked.
                    throw (T) thrown;
                }
            }
        }

        /**
         * Mutable builder for WorkoutPlan. The workouts live either in the plain workouts list or,
         * once getWorkoutsFieldBuilder has run, inside workoutsFieldBuilder. They are never in
         * both, because creating the field builder sets workouts to null, and every method checks
         * workoutsFieldBuilder first.
         */
        public static final class WorkoutPlanBuilder extends com.google.protobuf.GeneratedMessageV3.Builder<WorkoutPlanBuilder> implements com.google.protobuf.MessageOrBuilder {
            /**
             * Bit 0 is set when workouts is a private ArrayList owned by this builder. When the
             * bit is clear, the list may be emptyList or shared with a message and must be copied
             * before any change.
             */
            private int bitField0;
            private int planCurrentWeekCursor;
            private com.google.protobuf.Timestamp planStartTime;
            private com.google.protobuf.SingleFieldBuilderV3 planStartTimeBuilder;
            private int planWeekDuration;
            private int planWeekRollOverTimeOfDay;
            private int userPlanId;
            private Object name;
            private com.google.protobuf.RepeatedFieldBuilderV3 workoutsFieldBuilder;
            private List workouts;
            private Object planKey;

            @Override
            public WorkoutPlanBuilder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
                return mergeFromStream(input, extensionRegistry);
            }

            /**
             * Starts with the shared empty list and bit 0 clear, so the first addWorkouts
             * allocates the builder's own list.
             */
            private WorkoutPlanBuilder() {
                this.workouts = Collections.emptyList();
                this.name = "";
                this.planKey = "";
                maybeForceBuilderInitialization();
            }

            private WorkoutPlanBuilder(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.workouts = Collections.emptyList();
                this.name = "";
                this.planKey = "";
                maybeForceBuilderInitialization();
            }

            private void ensureWorkoutsIsMutable() {
                // Copy-on-write. With bit 0 clear, the current list is copied into a new ArrayList
                // and the bit is set. Later calls find the bit set and do nothing.
                if ((this.bitField0 & 1) == 0) {
                    this.workouts = new ArrayList(this.workouts);
                    this.bitField0 |= 1;
                }
            }

            private com.google.protobuf.RepeatedFieldBuilderV3 getWorkoutsFieldBuilder() {
                // Moves the list into a RepeatedFieldBuilderV3 once. Bit 0 tells the field builder
                // whether the list is already privately mutable, and workouts is then nulled so
                // that nothing edits both stores.
                if (this.workoutsFieldBuilder == null) {
                    this.workoutsFieldBuilder = new com.google.protobuf.RepeatedFieldBuilderV3(this.workouts, (this.bitField0 & 1) != 0, getParentForChildren(), isClean());
                    this.workouts = null;
                }
                return this.workoutsFieldBuilder;
            }

            private void maybeForceBuilderInitialization() {
                // When the runtime's global alwaysUseFieldBuilders flag is set, the field builder
                // is created at once, so every later call takes the field-builder path.
                if (WorkoutPlan.alwaysUseFieldBuilders()) {
                    getWorkoutsFieldBuilder();
                }
            }

            @Override
            protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return WorkoutPlanProto.getWorkoutPlanFieldAccessorTable().ensureFieldAccessorsInitialized(WorkoutPlan.class, WorkoutPlanBuilder.class);
            }

            @Override
            public WorkoutPlanBuilder setField(Descriptors.FieldDescriptor field, Object value) {
                return (WorkoutPlanBuilder) super.setField(field, value);
            }

            public WorkoutPlanBuilder addWorkouts(WorkoutEntry value) {
                // Appends to whichever store is active. On the plain list, null throws
                // NullPointerException, and a shared list is first copied by
                // ensureWorkoutsIsMutable.
                com.google.protobuf.RepeatedFieldBuilderV3 fieldBuilder = this.workoutsFieldBuilder;
                if (fieldBuilder == null) {
                    Objects.requireNonNull(value);
                    ensureWorkoutsIsMutable();
                    this.workouts.add(value);
                    onChanged();
                } else {
                    fieldBuilder.addMessage(value);
                }
                return this;
            }

            @Override
            public WorkoutPlan build() {
                WorkoutPlan result = buildPartial();
                if (!result.isInitialized()) {
                    throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public WorkoutPlan buildPartial() {
                WorkoutPlan result = new WorkoutPlan(this);
                int i = this.bitField0;
                com.google.protobuf.RepeatedFieldBuilderV3 fieldBuilder = this.workoutsFieldBuilder;
                if (fieldBuilder == null) {
                    // Wraps an owned list as unmodifiable and clears bit 0 before handing it over.
                    // The builder keeps the wrapped list, so a later addWorkouts copies it instead
                    // of changing the built message. For example, addWorkouts(a), build(),
                    // addWorkouts(b) leaves the message with [a] and the builder with [a, b] in a
                    // new list.
                    if ((i & 1) != 0) {
                        this.workouts = Collections.unmodifiableList(this.workouts);
                        this.bitField0 &= -2;
                    }
                    WorkoutPlan.assignWorkouts(result, this.workouts);
                } else {
                    WorkoutPlan.assignWorkouts(result, fieldBuilder.build());
                }
                // Strings pass over in their raw stored form, String or ByteString.
                WorkoutPlan.assignName(result, this.name);
                WorkoutPlan.assignPlanKey(result, this.planKey);
                WorkoutPlan.assignUserPlanId(result, this.userPlanId);
                // Same choice as for the entry Timestamps: the field builder's message if one
                // exists, otherwise the plain field, which may be null.
                com.google.protobuf.SingleFieldBuilderV3 startTimeBuilder = this.planStartTimeBuilder;
                if (startTimeBuilder == null) {
                    WorkoutPlan.assignPlanStartTime(result, this.planStartTime);
                } else {
                    WorkoutPlan.assignPlanStartTime(result, (com.google.protobuf.Timestamp) startTimeBuilder.build());
                }
                WorkoutPlan.assignPlanWeekRollOverTimeOfDay(result, this.planWeekRollOverTimeOfDay);
                WorkoutPlan.assignPlanWeekDuration(result, this.planWeekDuration);
                WorkoutPlan.assignPlanCurrentWeekCursor(result, this.planCurrentWeekCursor);
                onBuilt();
                return result;
            }

            @Override
            public WorkoutPlanBuilder clone() {
                return (WorkoutPlanBuilder) super.clone();
            }

            @Override
            public WorkoutPlan getDefaultInstanceForType() {
                return WorkoutPlan.getDefaultInstance();
            }

            public WorkoutPlanBuilder mergeFromStream(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
                // Same partial-merge behaviour as WorkoutEntryBuilder.mergeFromStream. Entries and
                // fields parsed before a failure are merged before the exception leaves.
                try {
                    WorkoutPlan partialMessage = null;
                    WorkoutPlan parsedMessage;
                    try {
                        try {
                            parsedMessage = (WorkoutPlan) WorkoutPlan.internalParser().parsePartialFrom(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            partialMessage = (WorkoutPlan) e.getUnfinishedMessage();
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable th) {
                        if (partialMessage != null) {
                            mergeFromWorkoutPlan(partialMessage);
                        }
                        throw th;
                    }
                    if (parsedMessage != null) {
                        mergeFromWorkoutPlan(parsedMessage);
                    }
                    return this;
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                }
            }

            @Override
            public WorkoutPlanBuilder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof WorkoutPlan) {
                    return mergeFromWorkoutPlan((WorkoutPlan) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public WorkoutPlanBuilder mergeFromWorkoutPlan(WorkoutPlan other) {
                // Appends the other plan's workouts to this builder's instead of replacing them.
                // It overlays only non-empty strings, non-zero counters and a present start time,
                // which is merged.
                if (other == WorkoutPlan.getDefaultInstance()) {
                    return this;
                }
                if (this.workoutsFieldBuilder == null) {
                    if (!WorkoutPlan.rawWorkouts(other).isEmpty()) {
                        // With no workouts of its own, the builder adopts the other message's list
                        // without copying and clears bit 0 to mark it shared. Otherwise the list
                        // is made private and the entries are appended, so [a] merged with [b, c]
                        // gives [a, b, c].
                        if (this.workouts.isEmpty()) {
                            this.workouts = WorkoutPlan.rawWorkouts(other);
                            this.bitField0 &= -2;
                        } else {
                            ensureWorkoutsIsMutable();
                            this.workouts.addAll(WorkoutPlan.rawWorkouts(other));
                        }
                        onChanged();
                    }
                } else if (!WorkoutPlan.rawWorkouts(other).isEmpty()) {
                    // An empty field builder is disposed and the other list adopted directly,
                    // which avoids a copy. The field builder is recreated only when the global
                    // flag requires field builders.
                    if (this.workoutsFieldBuilder.isEmpty()) {
                        this.workoutsFieldBuilder.dispose();
                        this.workoutsFieldBuilder = null;
                        this.workouts = WorkoutPlan.rawWorkouts(other);
                        this.bitField0 &= -2;
                        this.workoutsFieldBuilder = WorkoutPlan.alwaysUseFieldBuildersForMerge() ? getWorkoutsFieldBuilder() : null;
                    } else {
                        // A non-empty field builder gets the other entries appended after its own.
                        this.workoutsFieldBuilder.addAllMessages(WorkoutPlan.rawWorkouts(other));
                    }
                }
                if (!other.getName().isEmpty()) {
                    this.name = WorkoutPlan.rawName(other);
                    onChanged();
                }
                if (!other.getPlanKey().isEmpty()) {
                    this.planKey = WorkoutPlan.rawPlanKey(other);
                    onChanged();
                }
                // Like the other counters, 0 counts as unset, so it never overwrites a non-zero
                // value here.
                if (other.getUserPlanId() != 0) {
                    setUserPlanId(other.getUserPlanId());
                }
                if (other.hasPlanStartTime()) {
                    mergePlanStartTime(other.getPlanStartTime());
                }
                if (other.getPlanWeekRollOverTimeOfDay() != 0) {
                    setPlanWeekRollOverTimeOfDay(other.getPlanWeekRollOverTimeOfDay());
                }
                if (other.getPlanWeekDuration() != 0) {
                    setPlanWeekDuration(other.getPlanWeekDuration());
                }
                if (other.getPlanCurrentWeekCursor() != 0) {
                    setPlanCurrentWeekCursor(other.getPlanCurrentWeekCursor());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public WorkoutPlanBuilder mergePlanStartTime(com.google.protobuf.Timestamp value) {
                // Merges into an existing start time using the same rule as
                // WorkoutEntryBuilder.mergeExpiresAt. With none set, value is stored as given.
                com.google.protobuf.SingleFieldBuilderV3 fieldBuilder = this.planStartTimeBuilder;
                if (fieldBuilder == null) {
                    com.google.protobuf.Timestamp current = this.planStartTime;
                    if (current != null) {
                        this.planStartTime = com.google.protobuf.Timestamp.newBuilder(current).mergeFrom(value).buildPartial();
                    } else {
                        this.planStartTime = value;
                    }
                    onChanged();
                } else {
                    fieldBuilder.mergeFrom(value);
                }
                return this;
            }

            @Override
            public final WorkoutPlanBuilder mergeUnknownFields(com.google.protobuf.UnknownFieldSet unknownFields) {
                return (WorkoutPlanBuilder) super.mergeUnknownFields(unknownFields);
            }

            @Override
            public WorkoutPlanBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (WorkoutPlanBuilder) super.addRepeatedField(field, value);
            }

            public WorkoutPlanBuilder setPlanKey(String value) {
                // Null is rejected with NullPointerException. Any other string is stored as is.
                Objects.requireNonNull(value);
                this.planKey = value;
                onChanged();
                return this;
            }

            public WorkoutPlanBuilder setName(String value) {
                Objects.requireNonNull(value);
                this.name = value;
                onChanged();
                return this;
            }

            public WorkoutPlanBuilder setPlanCurrentWeekCursor(int value) {
                // Accepts any int, which is written as unsigned 32-bit. The same holds for the
                // other counter setters below.
                this.planCurrentWeekCursor = value;
                onChanged();
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return WorkoutPlanProto.getWorkoutPlanDescriptor();
            }

            public WorkoutPlanBuilder setPlanStartTime(com.google.protobuf.Timestamp value) {
                // Replaces the start time instead of merging it. Without a field builder, null is
                // rejected.
                com.google.protobuf.SingleFieldBuilderV3 fieldBuilder = this.planStartTimeBuilder;
                if (fieldBuilder == null) {
                    Objects.requireNonNull(value);
                    this.planStartTime = value;
                    onChanged();
                } else {
                    fieldBuilder.setMessage(value);
                }
                return this;
            }

            public WorkoutPlanBuilder setPlanWeekDuration(int value) {
                this.planWeekDuration = value;
                onChanged();
                return this;
            }

            public WorkoutPlanBuilder setPlanWeekRollOverTimeOfDay(int value) {
                this.planWeekRollOverTimeOfDay = value;
                onChanged();
                return this;
            }

            @Override
            public final WorkoutPlanBuilder setUnknownFields(com.google.protobuf.UnknownFieldSet unknownFields) {
                return (WorkoutPlanBuilder) super.setUnknownFields(unknownFields);
            }

            public WorkoutPlanBuilder setUserPlanId(int value) {
                this.userPlanId = value;
                onChanged();
                return this;
            }

            // Rethrows any throwable without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        /**
         * Used by buildPartial. Unknown fields come from the builder through the superclass, and
         * the field values are filled in afterwards by the assign helpers.
         */
        private WorkoutPlan(com.google.protobuf.GeneratedMessageV3.Builder builder) {
            super(builder);
        }

        /**
         * Default state: empty workouts list, empty strings, zero counters and no start time.
         */
        private WorkoutPlan() {
            this.workouts = Collections.emptyList();
            this.name = "";
            this.planKey = "";
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return WorkoutPlanProto.getWorkoutPlanDescriptor();
        }

        @Override
        protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return WorkoutPlanProto.getWorkoutPlanFieldAccessorTable().ensureFieldAccessorsInitialized(WorkoutPlan.class, WorkoutPlanBuilder.class);
        }

        @Override
        protected Object newInstance(com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new WorkoutPlan();
        }

        @Override
        public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reads tags until readTag returns 0 or parseUnknownField reports an end-group tag. Tag 10
         * is a workout entry (field 1), tags 18 and 26 are the two strings, tags 32, 48, 56 and 64
         * are the unsigned counters, and tag 42 is the start Timestamp. Anything else is kept as
         * an unknown field.
         */
        private WorkoutPlan(com.google.protobuf.CodedInputStream input2, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            // Bit 0 records that this constructor has replaced the shared empty list with its own
            // ArrayList.
            int mutableBitField0 = 0;
            com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input2.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // The default emptyList cannot take additions, so the first entry
                                // replaces it with an ArrayList. Bit 0 stops later entries from
                                // replacing it again and losing earlier ones.
                                if ((mutableBitField0 & 1) == 0) {
                                    this.workouts = new ArrayList();
                                    mutableBitField0 |= 1;
                                }
                                // Each entry is parsed by WorkoutEntry's own stream constructor,
                                // and entries keep their wire order.
                                this.workouts.add((WorkoutEntry) input2.readMessage(WorkoutEntry.parser(), extensionRegistry));
                                break;
                            case 18:
                                // Invalid UTF-8 throws InvalidProtocolBufferException, and a
                                // repeated field 2 overwrites the earlier value.
                                this.name = input2.readStringRequireUtf8();
                                break;
                            case 26:
                                this.planKey = input2.readStringRequireUtf8();
                                break;
                            case 32:
                                this.userPlanId = input2.readUInt32();
                                break;
                            case 42:
                                // A repeated field 5 is merged into the earlier Timestamp, as in
                                // WorkoutEntry's constructor.
                                com.google.protobuf.Timestamp.Builder subBuilder = null;
                                if (this.planStartTime != null) {
                                    subBuilder = this.planStartTime.toBuilder();
                                }
                                this.planStartTime = (com.google.protobuf.Timestamp) input2.readMessage(com.google.protobuf.Timestamp.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.planStartTime);
                                    this.planStartTime = subBuilder.buildPartial();
                                }
                                break;
                            case 48:
                                this.planWeekRollOverTimeOfDay = input2.readUInt32();
                                break;
                            case 56:
                                this.planWeekDuration = input2.readUInt32();
                                break;
                            case 64:
                                this.planCurrentWeekCursor = input2.readUInt32();
                                break;
                            default:
                                // A false return means an end-group tag, which ends this message.
                                // Other unrecognized fields are saved.
                                if (!parseUnknownField(input2, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    // On failure the list is still made unmodifiable and the unknown fields
                    // attached, so the unfinished message in the exception holds everything read
                    // up to the error.
                    if ((mutableBitField0 & 1) != 0) {
                        this.workouts = Collections.unmodifiableList(this.workouts);
                    }
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            // Only a list created by this constructor needs wrapping. The shared emptyList is left
            // as is.
            if ((mutableBitField0 & 1) != 0) {
                this.workouts = Collections.unmodifiableList(this.workouts);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }

        /**
         * Raw accessors give the builder the stored String, ByteString or list without conversion.
         * rawWorkouts returns this message's own list, which a builder may adopt as is.
         */
        static Object rawPlanKey(WorkoutPlan plan) {
            return plan.planKey;
        }

        static Object rawName(WorkoutPlan plan) {
            return plan.name;
        }

        static List rawWorkouts(WorkoutPlan plan) {
            return plan.workouts;
        }

        /**
         * Assign helpers used by WorkoutPlanBuilder.buildPartial to fill a newly constructed plan.
         * They do no null checks.
         */
        static void assignPlanKey(WorkoutPlan plan, Object value) {
            plan.planKey = value;
        }

        static void assignName(WorkoutPlan plan, Object value) {
            plan.name = value;
        }

        static void assignPlanCurrentWeekCursor(WorkoutPlan plan, int value) {
            plan.planCurrentWeekCursor = value;
        }

        static void assignPlanStartTime(WorkoutPlan plan, com.google.protobuf.Timestamp value) {
            plan.planStartTime = value;
        }

        static void assignPlanWeekDuration(WorkoutPlan plan, int value) {
            plan.planWeekDuration = value;
        }

        static void assignPlanWeekRollOverTimeOfDay(WorkoutPlan plan, int value) {
            plan.planWeekRollOverTimeOfDay = value;
        }

        static void assignUserPlanId(WorkoutPlan plan, int value) {
            plan.userPlanId = value;
        }

        static void assignWorkouts(WorkoutPlan plan, List value) {
            plan.workouts = value;
        }

        static com.google.protobuf.Parser internalParser() {
            return PARSER;
        }

        static boolean alwaysUseFieldBuilders() {
            return com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        /**
         * Reads the same global flag as alwaysUseFieldBuilders. mergeFromWorkoutPlan consults it
         * after dropping an empty field builder.
         */
        static boolean alwaysUseFieldBuildersForMerge() {
            return com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        public static WorkoutPlan getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Parses a complete plan from bytes. Malformed input, such as invalid UTF-8 or data that
         * ends inside a field, throws InvalidProtocolBufferException.
         */
        public static WorkoutPlan parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
            return (WorkoutPlan) PARSER.parseFrom(data);
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public List<WorkoutEntry> getWorkoutsList() {
            // Returns the stored list without copying. The stream constructor and buildPartial's
            // plain-list path hand over only unmodifiable lists or the empty list, so adding to
            // the result throws.
            return this.workouts;
        }

        public int getWorkoutsCount() {
            return this.workouts.size();
        }

        public String getName() {
            // Same lazy ByteString-to-String caching as WorkoutEntry.getWorkoutId.
            Object ref = this.name;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            this.name = s;
            return s;
        }

        /**
         * Encodes the name once and caches the ByteString for writeTo and getSerializedSize.
         */
        public com.google.protobuf.ByteString getNameBytes() {
            Object ref = this.name;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                this.name = b;
                return b;
            }
            return (com.google.protobuf.ByteString) ref;
        }

        /**
         * Lazy conversion and caching, as in getName.
         */
        public String getPlanKey() {
            Object ref = this.planKey;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            this.planKey = s;
            return s;
        }

        /**
         * Cached UTF-8 form, as in getNameBytes.
         */
        public com.google.protobuf.ByteString getPlanKeyBytes() {
            Object ref = this.planKey;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                this.planKey = b;
                return b;
            }
            return (com.google.protobuf.ByteString) ref;
        }

        public int getUserPlanId() {
            return this.userPlanId;
        }

        /**
         * Null-based presence. getPlanStartTime returns the default Timestamp rather than null
         * when this is false.
         */
        public boolean hasPlanStartTime() {
            return this.planStartTime != null;
        }

        public com.google.protobuf.Timestamp getPlanStartTime() {
            com.google.protobuf.Timestamp current = this.planStartTime;
            return current == null ? com.google.protobuf.Timestamp.getDefaultInstance() : current;
        }

        public int getPlanWeekRollOverTimeOfDay() {
            return this.planWeekRollOverTimeOfDay;
        }

        public int getPlanWeekDuration() {
            return this.planWeekDuration;
        }

        public int getPlanCurrentWeekCursor() {
            return this.planCurrentWeekCursor;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.workouts.size(); i++) {
                output.writeMessage(1, (com.google.protobuf.MessageLite) this.workouts.get(i));
            }
            if (!getNameBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 2, this.name);
            }
            if (!getPlanKeyBytes().isEmpty()) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 3, this.planKey);
            }
            int i2 = this.userPlanId;
            if (i2 != 0) {
                output.writeUInt32(4, i2);
            }
            if (this.planStartTime != null) {
                output.writeMessage(5, getPlanStartTime());
            }
            int i3 = this.planWeekRollOverTimeOfDay;
            if (i3 != 0) {
                output.writeUInt32(6, i3);
            }
            int i4 = this.planWeekDuration;
            if (i4 != 0) {
                output.writeUInt32(7, i4);
            }
            int i5 = this.planCurrentWeekCursor;
            if (i5 != 0) {
                output.writeUInt32(8, i5);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            for (int i = 0; i < this.workouts.size(); i++) {
                size2 += CodedOutputStream.computeMessageSize(1, (com.google.protobuf.MessageLite) this.workouts.get(i));
            }
            if (!getNameBytes().isEmpty()) {
                size2 += com.google.protobuf.GeneratedMessageV3.computeStringSize(2, this.name);
            }
            if (!getPlanKeyBytes().isEmpty()) {
                size2 += com.google.protobuf.GeneratedMessageV3.computeStringSize(3, this.planKey);
            }
            int i2 = this.userPlanId;
            if (i2 != 0) {
                size2 += CodedOutputStream.computeUInt32Size(4, i2);
            }
            if (this.planStartTime != null) {
                size2 += CodedOutputStream.computeMessageSize(5, getPlanStartTime());
            }
            int i3 = this.planWeekRollOverTimeOfDay;
            if (i3 != 0) {
                size2 += CodedOutputStream.computeUInt32Size(6, i3);
            }
            int i4 = this.planWeekDuration;
            if (i4 != 0) {
                size2 += CodedOutputStream.computeUInt32Size(7, i4);
            }
            int i5 = this.planCurrentWeekCursor;
            if (i5 != 0) {
                size2 += CodedOutputStream.computeUInt32Size(8, i5);
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof WorkoutPlan)) {
                return super.equals(obj);
            }
            WorkoutPlan other = (WorkoutPlan) obj;
            return getWorkoutsList().equals(other.getWorkoutsList()) && getName().equals(other.getName()) && getPlanKey().equals(other.getPlanKey()) && getUserPlanId() == other.getUserPlanId() && hasPlanStartTime() == other.hasPlanStartTime() && (!hasPlanStartTime() || getPlanStartTime().equals(other.getPlanStartTime())) && getPlanWeekRollOverTimeOfDay() == other.getPlanWeekRollOverTimeOfDay() && getPlanWeekDuration() == other.getPlanWeekDuration() && getPlanCurrentWeekCursor() == other.getPlanCurrentWeekCursor() && this.unknownFields.equals(other.unknownFields);
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptor().hashCode();
            if (getWorkoutsCount() > 0) {
                hash = (((hash * 37) + 1) * 53) + getWorkoutsList().hashCode();
            }
            int hash2 = (((((((((((hash * 37) + 2) * 53) + getName().hashCode()) * 37) + 3) * 53) + getPlanKey().hashCode()) * 37) + 4) * 53) + getUserPlanId();
            if (hasPlanStartTime()) {
                hash2 = (((hash2 * 37) + 5) * 53) + getPlanStartTime().hashCode();
            }
            int hash3 = (((((((((((hash2 * 37) + 6) * 53) + getPlanWeekRollOverTimeOfDay()) * 37) + 7) * 53) + getPlanWeekDuration()) * 37) + 8) * 53) + getPlanCurrentWeekCursor();
            int hash4 = (hash3 * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash4;
            return hash4;
        }

        @Override
        public WorkoutPlanBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Starts from the default instance, so the builder begins empty.
         */
        public static WorkoutPlanBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        public WorkoutPlanBuilder toBuilder() {
            return this == DEFAULT_INSTANCE ? new WorkoutPlanBuilder() : new WorkoutPlanBuilder().mergeFromWorkoutPlan(this);
        }

        @Override
        protected WorkoutPlanBuilder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
            WorkoutPlanBuilder builder = new WorkoutPlanBuilder(parent);
            return builder;
        }

        @Override
        public WorkoutPlan getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }
}
