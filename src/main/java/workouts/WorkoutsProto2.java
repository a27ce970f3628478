/*
 * Defines two protobuf message types, a list of workouts and a single workout record, each with
 * binary parsing, serialization, equality, hashing and a builder. The file descriptor is built
 * first from the serialized schema and the Timestamp dependency. The static block then takes the
 * message descriptors and accessor tables from it, and the nested classes read those fields, so
 * that order must hold. Parsing goes through each message's PARSER, which calls a private stream
 * constructor that reads tag by tag; Workouts hands each list entry to Workout's parser. Builders
 * collect values or merge other messages and streams, and buildPartial copies their state into a
 * new message whose serialized size and hash are then cached.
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

/**
 * Holds the shared descriptors and accessor tables. It is abstract and has no instance members, so
 * it only serves as an enclosing scope for the two message classes and their builders.
 */
public abstract class WorkoutsProto2 {

    /**
     * Built from the serialized schema text, with the Timestamp file descriptor passed as its one
     * dependency. Every descriptor below is looked up from this object, so it must be declared and
     * initialized before them; static field initializers run in textual order.
     */
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\030workouts/Workouts2.proto\022\010workouts\032\037go" +
      "ogle/protobuf/timestamp.proto\"\317\004\n\010Workou" +
      "ts\022,\n\010workouts\030\001 \003(\0132\032.workouts.Workouts" +
      ".Workout\022 \n\030isTrainingPeaksConnected\030\002 \001" +
      "(\010\032\362\003\n\007Workout\022\021\n\tworkoutId\030\001 \001(\t\022/\n\013sch" +
      "eduledAt\030\002 \001(\0132\032.google.protobuf.Timesta" +
      "mp\0221\n\006status\030\003 \001(\0162!.workouts.Workouts.W" +
      "orkout.Status\0226\n\022statusLastModified\030\004 \001(" +
      "\0132\032.google.protobuf.Timestamp\022,\n\010lastSyn" +
      "c\030\005 \001(\0132\032.google.protobuf.Timestamp\0221\n\006o" +
      "rigin\030\006 \001(\0162!.workouts.Workouts.Workout." +
      "Origin\022-\n\texpiresAt\030\007 \001(\0132\032.google.proto" +
      "buf.Timestamp\"G\n\006Status\022\023\n\017RESERVED_STAT" +
      "US\020\000\022\014\n\010UPCOMING\020\n\022\013\n\007SKIPPED\020\024\022\r\n\tCOMPL" +
      "ETED\020\036\"_\n\006Origin\022\023\n\017RESERVED_ORIGIN\020\000\022\020\n" +
      "\014FORM_WORKOUT\020\001\022\022\n\016CUSTOM_WORKOUT\020\002\022\032\n\026T" +
      "RAINING_PEAKS_WORKOUT\020\003b\006proto3"
    },
            new Descriptors.FileDescriptor[]{com.google.protobuf.TimestampProto.getDescriptor()});
    /**
     * Index 0 is the first top-level message type of the file. Workouts.getDescriptor reports it,
     * and the static block derives the nested Workout descriptor from it.
     */
    private static final Descriptors.Descriptor workoutsDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
    /**
     * Assigned in the static block rather than inline because it needs the descriptor above. The
     * accessor tables back descriptor-driven access such as setField and addRepeatedField on the
     * builders.
     */
    private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable workoutsFieldAccessorTable;
    private static final Descriptors.Descriptor workoutDescriptor;
    private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable workoutFieldAccessorTable;

    static {
        // One name per field of the descriptor, in field order, used to locate accessor methods by
        // name. They must stay aligned with the descriptor's field list and the getters of the
        // message and builder classes.
        String[] workoutsFieldNames = {"Workouts", "IsTrainingPeaksConnected"};
        workoutsFieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(workoutsDescriptor, workoutsFieldNames);
        // The Workout type is the first nested type of Workouts, so index 0 again.
        workoutDescriptor = (Descriptors.Descriptor) workoutsDescriptor.getNestedTypes().get(0);
        // Seven names for field numbers 1 to 7 in order, matching the tags that the Workout stream
        // constructor handles.
        String[] workoutFieldNames = {"WorkoutId", "ScheduledAt", "Status", "StatusLastModified", "LastSync", "Origin", "ExpiresAt"};
        workoutFieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(workoutDescriptor, workoutFieldNames);
        // The result is discarded. The call only makes sure the Timestamp descriptor class has
        // been initialized along with this one.
        com.google.protobuf.TimestampProto.getDescriptor();
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Message holding a list of workout records and one boolean flag. It is produced either by
     * parsing bytes or by WorkoutsBuilder.buildPartial, and its fields are not reassigned after
     * that, which is what lets the size and hash caches below stay valid.
     */
    public static final class Workouts extends com.google.protobuf.GeneratedMessageV3 implements com.google.protobuf.MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        /**
         * Shared empty message returned by getDefaultInstance. toBuilder and mergeFromWorkouts
         * compare against it by identity to skip needless work.
         */
        private static final Workouts DEFAULT_INSTANCE = new Workouts();
        /**
         * Parsing entry point. parsePartialFrom passes the stream to the private constructor,
         * which does the decoding; parseFrom and the builder's mergeFrom both go through this
         * object.
         */
        private static final com.google.protobuf.Parser PARSER = new com.google.protobuf.AbstractParser() {
            @Override
            public Workouts parsePartialFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Workouts(input, extensionRegistry);
            }
        };
        /**
         * Cache for isInitialized: -1 means not checked yet, 1 means true and 0 means false.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Starts as Collections.emptyList, so it is never null. After a parse that saw entries, it
         * is wrapped in an unmodifiable list.
         */
        private List<Workout> workouts;
        /**
         * Proto3 scalar whose default is false; false is never written to the wire.
         */
        private boolean isTrainingPeaksConnected;

        /**
         * Used by WorkoutsBuilder.buildPartial, which assigns the fields after this returns. The
         * superclass constructor takes what it needs from the builder.
         */
        private Workouts(com.google.protobuf.GeneratedMessageV3.Builder builder) {
            super(builder);
        }

        /**
         * Starts with the immutable empty list, so a message with no workouts still has a non-null
         * list.
         */
        private Workouts() {
            workouts = Collections.emptyList();
        }

        /**
         * Decodes one Workouts message from the stream. It loops over tags until the end of input
         * or an end-group tag. The registry must be non-null even though this type declares no
         * extensions.
         */
        private Workouts(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // Bit 1 records that workouts has been replaced by a fresh ArrayList during this
            // parse. The first entry allocates the list, and the finally block uses the bit to
            // know it must freeze it.
            int mutable_bitField0_ = 0;
            com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // A tag packs the field number and wire type as (field << 3) | type. So 10 is
                    // field 1 length-delimited, 16 is field 2 varint, and readTag returns 0 at end
                    // of input.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            if ((mutable_bitField0_ & 0x00000001) == 0) {
                                workouts = new ArrayList<>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            // Each occurrence of tag 10 appends one element, and Workout's parser
                            // decodes the nested bytes. Three tag-10 records therefore give a list
                            // of three, in wire order.
                            workouts.add((Workout) input.readMessage(Workout.parser(), extensionRegistry));
                            break;
                        }
                        case 16: {
                            // If field 2 appears more than once, each occurrence overwrites the
                            // last, so the final value on the wire wins.
                            isTrainingPeaksConnected = input.readBool();
                            break;
                        }
                        default: {
                            // Unrecognized tags are kept in unknownFields, so serializing again
                            // preserves them. A false return signals an end-group tag, which ends
                            // the loop.
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message, so a caller such as a builder's mergeFrom
                // can keep what was read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Wraps plain I/O errors, so every failure leaves as
                // InvalidProtocolBufferException carrying the unfinished message.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike. Even the unfinished message handed out
                // with an exception therefore has an unmodifiable list and built unknown fields.
                if ((mutable_bitField0_ & 0x00000001) != 0) {
                    workouts = Collections.unmodifiableList(workouts);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static Workouts getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return workoutsDescriptor;
        }

        /**
         * Returns a fresh empty builder, because toBuilder on the default instance skips the merge
         * step.
         */
        public static WorkoutsBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Parses through PARSER. AbstractParser.parseFrom also checks isInitialized, which always
         * passes for this type.
         */
        public static Workouts parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
            return (Workouts) PARSER.parseFrom(data);
        }

        @Override
        protected Object newInstance(com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter unused) {
            // Returns a new empty message rather than the shared default instance.
            return new Workouts();
        }

        @Override
        public Workouts getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public boolean getIsTrainingPeaksConnected() {
            return isTrainingPeaksConnected;
        }

        public int getWorkoutsCount() {
            // Reads the size of the same list that getWorkoutsList returns.
            return workouts.size();
        }

        public List<Workout> getWorkoutsList() {
            // Returns the internal list itself, not a copy.
            return workouts;
        }

        @Override
        public WorkoutsBuilder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected WorkoutsBuilder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
            // Creates a builder tied to a parent builder; it is used when this message is edited
            // as part of an enclosing builder.
            return new WorkoutsBuilder(parent);
        }

        @Override
        public WorkoutsBuilder toBuilder() {
            // The default instance has nothing to copy, so it gets a bare builder. Any other
            // message is merged field by field into a new builder.
            return this == DEFAULT_INSTANCE ? new WorkoutsBuilder() : new WorkoutsBuilder().mergeFromWorkouts(this);
        }

        @Override
        public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            // Objects that are not Workouts are passed to the superclass comparison instead of
            // being rejected outright.
            if (!(obj instanceof Workouts)) {
                return super.equals(obj);
            }
            Workouts other = (Workouts) obj;
            // List equality depends on order: [A, B] and [B, A] are unequal.
            if (!getWorkoutsList().equals(other.getWorkoutsList())) {
                return false;
            }
            if (getIsTrainingPeaksConnected() != other.getIsTrainingPeaksConnected()) {
                return false;
            }
            // Unknown fields are compared too, so two messages that differ only in unrecognized
            // data are unequal.
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public int getSerializedSize() {
            // memoizedSize starts at -1, meaning not computed yet. Caching is valid only because
            // the message does not change after construction.
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (int i = 0; i < workouts.size(); i++) {
                // Each entry costs a one-byte tag, a varint length and the nested size. A 20-byte
                // Workout therefore adds 1 + 1 + 20 = 22.
                size += CodedOutputStream.computeMessageSize(1, workouts.get(i));
            }
            // Skipped when false, matching writeTo. When true it costs one tag byte plus one value
            // byte, 2 in total.
            if (isTrainingPeaksConnected) {
                size += CodedOutputStream.computeBoolSize(2, isTrainingPeaksConnected);
            }
            // Unknown fields are written back in writeTo, so they count toward the size as well.
            size += unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public int hashCode() {
            // 0 means not computed yet. A hash that really works out to 0 is just recomputed on
            // each call.
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 41;
            // Mixing in the descriptor makes messages of different types with the same field
            // values less likely to hash alike.
            hash = 19 * hash + getDescriptor().hashCode();
            // The list counts only when it is non-empty, while the boolean is always mixed in.
            // Each field adds 37 * hash + its field number, then 53 * hash + its value.
            if (getWorkoutsCount() > 0) {
                hash = 37 * hash + 1;
                hash = 53 * hash + getWorkoutsList().hashCode();
            }
            hash = 37 * hash + 2;
            hash = 53 * hash + com.google.protobuf.Internal.hashBoolean(getIsTrainingPeaksConnected());
            hash = 29 * hash + unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        @Override
        public final boolean isInitialized() {
            // No field of this type is required, so the first call stores 1 and every call returns
            // true.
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

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fields are written in field-number order, with the same skip rules as
            // getSerializedSize. The two methods must agree, because the cached size is used to
            // write the length prefix for a nested message.
            for (int i = 0; i < workouts.size(); i++) {
                output.writeMessage(1, workouts.get(i));
            }
            if (isTrainingPeaksConnected) {
                output.writeBool(2, isTrainingPeaksConnected);
            }
            unknownFields.writeTo(output);
        }

        @Override
        protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // Binds the accessor table to the message and builder classes the first time it is
            // needed; later calls reuse the bound table.
            return workoutsFieldAccessorTable.ensureFieldAccessorsInitialized(Workouts.class, WorkoutsBuilder.class);
        }

        /**
         * One workout record: an id string, four optional timestamps, and two enums stored as raw
         * numbers. It is parsed by its stream constructor, nested into Workouts through parser(),
         * and edited through ZenlaTo.
         */
        public static final class Workout extends com.google.protobuf.GeneratedMessageV3 implements com.google.protobuf.MessageOrBuilder {
            private static final long serialVersionUID = 0L;
            private static final Workout DEFAULT_INSTANCE = new Workout();
            private static final com.google.protobuf.Parser PARSER = new com.google.protobuf.AbstractParser() {
                @Override
                public Workout parsePartialFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new Workout(input, extensionRegistry);
                }
            };
            private byte memoizedIsInitialized = -1;
            /**
             * Holds either a String or a ByteString. getWorkoutId and getWorkoutIdBytes convert on
             * demand and store the converted form back. Because the field is volatile, a thread
             * sees either form whole.
             */
            private volatile Object workoutId;
            /**
             * Stored as the raw enum number rather than a Status, so a number with no constant
             * survives a parse-and-write round trip. getStatus maps it to a constant.
             */
            private int status;
            private int origin;
            /**
             * Null means unset. The getters return the default Timestamp for null, and the has
             * methods report presence.
             */
            private com.google.protobuf.Timestamp expiresAt;
            private com.google.protobuf.Timestamp lastSync;
            private com.google.protobuf.Timestamp statusLastModified;
            private com.google.protobuf.Timestamp scheduledAt;

            private Workout(com.google.protobuf.GeneratedMessageV3.Builder builder) {
                super(builder);
            }

            /**
             * Proto3 defaults: an empty id and enum number 0. The timestamps stay null, meaning
             * absent.
             */
            private Workout() {
                workoutId = "";
                status = 0;
                origin = 0;
            }

            /**
             * Decodes one Workout, with the same loop, error handling and unknown-field rules as
             * the Workouts stream constructor.
             */
            private Workout(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                this();
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet.newBuilder();
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                // Fails the parse on bytes that are not valid UTF-8, instead of
                                // storing a malformed id.
                                workoutId = input.readStringRequireUtf8();
                                break;
                            }
                            case 18: {
                                // If field 2 was already seen, the new value is merged into the
                                // old one rather than replacing it. For example, an earlier
                                // seconds=5, nanos=7 followed by seconds=9 with nanos unset gives
                                // seconds=9, nanos=7.
                                com.google.protobuf.Timestamp.Builder subBuilder = null;
                                if (scheduledAt != null) {
                                    subBuilder = scheduledAt.toBuilder();
                                }
                                scheduledAt = (com.google.protobuf.Timestamp) input.readMessage(com.google.protobuf.Timestamp.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(scheduledAt);
                                    scheduledAt = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 24: {
                                // Field 3 is a varint enum number kept as-is. For example 15 is
                                // stored, and getStatus later reports it as UNRECOGNIZED.
                                status = input.readEnum();
                                break;
                            }
                            case 34: {
                                // Same merge-on-repeat handling as scheduledAt, here for field 4.
                                com.google.protobuf.Timestamp.Builder subBuilder = null;
                                if (statusLastModified != null) {
                                    subBuilder = statusLastModified.toBuilder();
                                }
                                statusLastModified = (com.google.protobuf.Timestamp) input.readMessage(com.google.protobuf.Timestamp.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(statusLastModified);
                                    statusLastModified = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 42: {
                                // Same merge-on-repeat handling, for field 5.
                                com.google.protobuf.Timestamp.Builder subBuilder = null;
                                if (lastSync != null) {
                                    subBuilder = lastSync.toBuilder();
                                }
                                lastSync = (com.google.protobuf.Timestamp) input.readMessage(com.google.protobuf.Timestamp.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(lastSync);
                                    lastSync = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 48: {
                                // Field 6 is a varint enum number, stored raw like status.
                                origin = input.readEnum();
                                break;
                            }
                            case 58: {
                                // Same merge-on-repeat handling, for field 7.
                                com.google.protobuf.Timestamp.Builder subBuilder = null;
                                if (expiresAt != null) {
                                    subBuilder = expiresAt.toBuilder();
                                }
                                expiresAt = (com.google.protobuf.Timestamp) input.readMessage(com.google.protobuf.Timestamp.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(expiresAt);
                                    expiresAt = subBuilder.buildPartial();
                                }
                                break;
                            }
                            default: {
                                if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                } finally {
                    // There are no repeated fields here, so on success or failure only the unknown
                    // fields need building.
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                }
            }

            public static Workout getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return workoutDescriptor;
            }

            /**
             * Starts from an empty ZenlaTo, because toBuilder on the default instance skips the
             * merge step.
             */
            public static ZenlaTo newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            /**
             * Exposed so the Workouts stream constructor can decode each nested record with it.
             */
            public static com.google.protobuf.Parser parser() {
                return PARSER;
            }

            @Override
            protected Object newInstance(com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter unused) {
                return new Workout();
            }

            @Override
            public Workout getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            public com.google.protobuf.Timestamp getExpiresAt() {
                // Never returns null: an unset value reads as the default Timestamp. Use
                // hasExpiresAt to tell an unset value from a zero time.
                return expiresAt == null ? com.google.protobuf.Timestamp.getDefaultInstance() : expiresAt;
            }

            public com.google.protobuf.Timestamp getLastSync() {
                return lastSync == null ? com.google.protobuf.Timestamp.getDefaultInstance() : lastSync;
            }

            public int getOriginValue() {
                return origin;
            }

            public com.google.protobuf.Timestamp getScheduledAt() {
                return scheduledAt == null ? com.google.protobuf.Timestamp.getDefaultInstance() : scheduledAt;
            }

            public Status getStatus() {
                // Maps the raw number to a constant. A number with no constant, such as 15, comes
                // back as UNRECOGNIZED, while getStatusValue still returns 15.
                Status result = Status.valueOf(status);
                return result == null ? Status.UNRECOGNIZED : result;
            }

            public com.google.protobuf.Timestamp getStatusLastModified() {
                return statusLastModified == null ? com.google.protobuf.Timestamp.getDefaultInstance() : statusLastModified;
            }

            public int getStatusValue() {
                return status;
            }

            @Override
            public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
                return unknownFields;
            }

            public String getWorkoutId() {
                // If the field holds bytes, they are decoded as UTF-8 once and the String is
                // cached, so later calls skip the decode.
                Object ref = workoutId;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                workoutId = s;
                return s;
            }

            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof Workout)) {
                    return super.equals(obj);
                }
                Workout other = (Workout) obj;
                // Compares through getWorkoutId, so a String on one side and a ByteString on the
                // other still compare by their text.
                if (!getWorkoutId().equals(other.getWorkoutId())) {
                    return false;
                }
                // Presence is compared before content. An unset timestamp and one explicitly set
                // to the default are unequal, even though both getters return the same value.
                if (hasScheduledAt() != other.hasScheduledAt()) {
                    return false;
                }
                if (hasScheduledAt() && !getScheduledAt().equals(other.getScheduledAt())) {
                    return false;
                }
                // Enums are compared by raw number, so two different unrecognized numbers are
                // unequal.
                if (status != other.status) {
                    return false;
                }
                if (hasStatusLastModified() != other.hasStatusLastModified()) {
                    return false;
                }
                if (hasStatusLastModified() && !getStatusLastModified().equals(other.getStatusLastModified())) {
                    return false;
                }
                if (hasLastSync() != other.hasLastSync()) {
                    return false;
                }
                if (hasLastSync() && !getLastSync().equals(other.getLastSync())) {
                    return false;
                }
                if (origin != other.origin) {
                    return false;
                }
                if (hasExpiresAt() != other.hasExpiresAt()) {
                    return false;
                }
                if (hasExpiresAt() && !getExpiresAt().equals(other.getExpiresAt())) {
                    return false;
                }
                if (!unknownFields.equals(other.unknownFields)) {
                    return false;
                }
                return true;
            }

            public com.google.protobuf.ByteString getWorkoutIdBytes() {
                // The reverse conversion: the String is encoded as UTF-8 once and the ByteString
                // is cached. getSerializedSize and writeTo call this to test whether the id is
                // empty.
                Object ref = workoutId;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString bytes = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    workoutId = bytes;
                    return bytes;
                }
                return (com.google.protobuf.ByteString) ref;
            }

            public boolean hasExpiresAt() {
                return expiresAt != null;
            }

            @Override
            public int getSerializedSize() {
                int size = this.memoizedSize;
                if (size != -1) {
                    return size;
                }
                size = 0;
                // An empty id is the proto3 default and is left out. The size helper takes the raw
                // String-or-ByteString field directly.
                if (!getWorkoutIdBytes().isEmpty()) {
                    size += com.google.protobuf.GeneratedMessageV3.computeStringSize(1, workoutId);
                }
                // Timestamps count whenever set, even to all-zero values, because presence is
                // tracked by null rather than by content.
                if (scheduledAt != null) {
                    size += CodedOutputStream.computeMessageSize(2, getScheduledAt());
                }
                // Enum number 0 is the default and is omitted. Status 10 costs one tag byte plus
                // one varint byte, 2 in total.
                if (status != Status.RESERVED_STATUS.getNumber()) {
                    size += CodedOutputStream.computeEnumSize(3, status);
                }
                if (statusLastModified != null) {
                    size += CodedOutputStream.computeMessageSize(4, getStatusLastModified());
                }
                if (lastSync != null) {
                    size += CodedOutputStream.computeMessageSize(5, getLastSync());
                }
                if (origin != Origin.RESERVED_ORIGIN.getNumber()) {
                    size += CodedOutputStream.computeEnumSize(6, origin);
                }
                if (expiresAt != null) {
                    size += CodedOutputStream.computeMessageSize(7, getExpiresAt());
                }
                size += unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }

            public boolean hasLastSync() {
                return lastSync != null;
            }

            @Override
            public int hashCode() {
                // 0 means not computed yet, as in Workouts.hashCode.
                if (this.memoizedHashCode != 0) {
                    return this.memoizedHashCode;
                }
                int hash = 41;
                hash = 19 * hash + getDescriptor().hashCode();
                // The id is always mixed in, the timestamps only when present, and both enums
                // always, by raw number.
                hash = 37 * hash + 1;
                hash = 53 * hash + getWorkoutId().hashCode();
                if (hasScheduledAt()) {
                    hash = 37 * hash + 2;
                    hash = 53 * hash + getScheduledAt().hashCode();
                }
                hash = 37 * hash + 3;
                hash = 53 * hash + status;
                if (hasStatusLastModified()) {
                    hash = 37 * hash + 4;
                    hash = 53 * hash + getStatusLastModified().hashCode();
                }
                if (hasLastSync()) {
                    hash = 37 * hash + 5;
                    hash = 53 * hash + getLastSync().hashCode();
                }
                hash = 37 * hash + 6;
                hash = 53 * hash + origin;
                if (hasExpiresAt()) {
                    hash = 37 * hash + 7;
                    hash = 53 * hash + getExpiresAt().hashCode();
                }
                hash = 29 * hash + unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }

            public boolean hasScheduledAt() {
                return scheduledAt != null;
            }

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

            public boolean hasStatusLastModified() {
                return statusLastModified != null;
            }

            @Override
            public ZenlaTo newBuilderForType() {
                return newBuilder();
            }

            @Override
            protected ZenlaTo newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
                // Creates a builder tied to a parent builder, for editing inside an enclosing
                // builder.
                return new ZenlaTo(parent);
            }

            @Override
            public ZenlaTo toBuilder() {
                // The default instance gets a bare builder; any other message is merged field by
                // field into a new one.
                return this == DEFAULT_INSTANCE ? new ZenlaTo() : new ZenlaTo().mergeFromWorkout(this);
            }

            @Override
            public void writeTo(CodedOutputStream output) throws IOException {
                // Writes fields in number order, under the same conditions that getSerializedSize
                // counts, so the two methods must change together.
                if (!getWorkoutIdBytes().isEmpty()) {
                    com.google.protobuf.GeneratedMessageV3.writeString(output, 1, workoutId);
                }
                if (scheduledAt != null) {
                    output.writeMessage(2, getScheduledAt());
                }
                if (status != Status.RESERVED_STATUS.getNumber()) {
                    output.writeEnum(3, status);
                }
                if (statusLastModified != null) {
                    output.writeMessage(4, getStatusLastModified());
                }
                if (lastSync != null) {
                    output.writeMessage(5, getLastSync());
                }
                if (origin != Origin.RESERVED_ORIGIN.getNumber()) {
                    output.writeEnum(6, origin);
                }
                if (expiresAt != null) {
                    output.writeMessage(7, getExpiresAt());
                }
                unknownFields.writeTo(output);
            }

            @Override
            protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return workoutFieldAccessorTable.ensureFieldAccessorsInitialized(Workout.class, ZenlaTo.class);
            }

            /**
             * Builder for Workout. It keeps its own copy of each field value, with an optional
             * SingleFieldBuilderV3 slot per timestamp, and buildPartial copies the values into a
             * new Workout. Setters and merges return this, so calls can be chained.
             */
            public static final class ZenlaTo extends com.google.protobuf.GeneratedMessageV3.Builder<ZenlaTo> implements com.google.protobuf.MessageOrBuilder {
                /**
                 * Each timestamp has a plain value and a field-builder slot. Whenever the slot is
                 * non-null it holds the value, and buildPartial, the merge methods and the setters
                 * go through it instead of the plain field.
                 */
                private com.google.protobuf.Timestamp scheduledAt;
                private com.google.protobuf.SingleFieldBuilderV3 scheduledAtBuilder_;
                private com.google.protobuf.Timestamp statusLastModified;
                private com.google.protobuf.SingleFieldBuilderV3 statusLastModifiedBuilder_;
                private com.google.protobuf.Timestamp lastSync;
                private com.google.protobuf.SingleFieldBuilderV3 lastSyncBuilder_;
                private com.google.protobuf.Timestamp expiresAt;
                private com.google.protobuf.SingleFieldBuilderV3 expiresAtBuilder_;
                /**
                 * String or ByteString, as in Workout; values are copied across without
                 * conversion.
                 */
                private Object workoutId = "";
                private int status = 0;
                private int origin = 0;

                private ZenlaTo() {
                    maybeForceBuilderInitialization();
                }

                private ZenlaTo(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
                    super(parent);
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    // No nested field builders are created eagerly for this message.
                    if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
                    }
                }

                @Override
                protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    return workoutFieldAccessorTable.ensureFieldAccessorsInitialized(Workout.class, ZenlaTo.class);
                }

                @Override
                public ZenlaTo setField(Descriptors.FieldDescriptor field, Object value) {
                    // Descriptor-driven setter. It delegates to the superclass, which works
                    // through the accessor table, and only narrows the return type.
                    return (ZenlaTo) super.setField(field, value);
                }

                @Override
                public Workout build() {
                    // build differs from buildPartial only by the initialization check, which
                    // always passes for this type.
                    Workout result = buildPartial();
                    if (!result.isInitialized()) {
                        throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
                    }
                    return result;
                }

                @Override
                public Workout buildPartial() {
                    // Copies each field into a new Workout. A timestamp comes from its field
                    // builder when one exists, otherwise from the plain field.
                    Workout result = new Workout(this);
                    result.workoutId = workoutId;
                    if (scheduledAtBuilder_ == null) {
                        result.scheduledAt = scheduledAt;
                    } else {
                        result.scheduledAt = (com.google.protobuf.Timestamp) scheduledAtBuilder_.build();
                    }
                    result.status = status;
                    if (statusLastModifiedBuilder_ == null) {
                        result.statusLastModified = statusLastModified;
                    } else {
                        result.statusLastModified = (com.google.protobuf.Timestamp) statusLastModifiedBuilder_.build();
                    }
                    if (lastSyncBuilder_ == null) {
                        result.lastSync = lastSync;
                    } else {
                        result.lastSync = (com.google.protobuf.Timestamp) lastSyncBuilder_.build();
                    }
                    result.origin = origin;
                    if (expiresAtBuilder_ == null) {
                        result.expiresAt = expiresAt;
                    } else {
                        result.expiresAt = (com.google.protobuf.Timestamp) expiresAtBuilder_.build();
                    }
                    // Notifies the base builder class that a message has been produced from this
                    // builder.
                    onBuilt();
                    return result;
                }

                @Override
                public ZenlaTo clone() {
                    return (ZenlaTo) super.clone();
                }

                @Override
                public Workout getDefaultInstanceForType() {
                    return Workout.getDefaultInstance();
                }

                public ZenlaTo mergeExpiresAt(com.google.protobuf.Timestamp value) {
                    // If a value is already present, the two are merged and the non-default fields
                    // of value win. If nothing is present, value is taken as is. onChanged tells a
                    // parent builder that this one has changed.
                    if (expiresAtBuilder_ == null) {
                        if (expiresAt != null) {
                            expiresAt = com.google.protobuf.Timestamp.newBuilder(expiresAt).mergeFrom(value).buildPartial();
                        } else {
                            expiresAt = value;
                        }
                        onChanged();
                    } else {
                        expiresAtBuilder_.mergeFrom(value);
                    }
                    return this;
                }

                @Override
                public ZenlaTo mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
                    // Parses a whole Workout, then merges it into this builder.
                    Workout parsedMessage = null;
                    try {
                        parsedMessage = (Workout) PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (Workout) e.getUnfinishedMessage();
                        // unwrapIOException recovers an underlying IOException if there is one,
                        // and sneakyThrow throws it unchecked, because this override declares no
                        // exceptions. The finally block still runs first, so fields read before
                        // the error are merged.
                        throw sneakyThrow(e.unwrapIOException());
                    } finally {
                        if (parsedMessage != null) {
                            mergeFromWorkout(parsedMessage);
                        }
                    }
                    return this;
                }

                @Override
                public ZenlaTo mergeFrom(com.google.protobuf.Message message) {
                    // A Workout takes the direct field-by-field path; any other message goes
                    // through the superclass's descriptor-based merge.
                    if (message instanceof Workout) {
                        return mergeFromWorkout((Workout) message);
                    }
                    super.mergeFrom(message);
                    return this;
                }

                /**
                 * Proto3 merge: only scalars with non-default values overwrite, and present
                 * timestamps are merged. Merging an other with id "a" and status 0 into a builder
                 * with status 20 sets the id to "a" and keeps 20.
                 */
                public ZenlaTo mergeFromWorkout(Workout other) {
                    if (other == Workout.getDefaultInstance()) {
                        return this;
                    }
                    if (!other.getWorkoutId().isEmpty()) {
                        // Copies the raw field, so a cached String or ByteString is reused without
                        // conversion.
                        workoutId = other.workoutId;
                        onChanged();
                    }
                    if (other.hasScheduledAt()) {
                        mergeScheduledAt(other.getScheduledAt());
                    }
                    if (other.status != 0) {
                        setStatusValue(other.getStatusValue());
                    }
                    if (other.hasStatusLastModified()) {
                        mergeStatusLastModified(other.getStatusLastModified());
                    }
                    if (other.hasLastSync()) {
                        mergeLastSync(other.getLastSync());
                    }
                    if (other.origin != 0) {
                        setOriginValue(other.getOriginValue());
                    }
                    if (other.hasExpiresAt()) {
                        mergeExpiresAt(other.getExpiresAt());
                    }
                    // Unknown fields are merged with the builder's own rather than replacing them.
                    mergeUnknownFields(other.unknownFields);
                    onChanged();
                    return this;
                }

                public ZenlaTo mergeLastSync(com.google.protobuf.Timestamp value) {
                    // Same merge rule as mergeExpiresAt, for lastSync.
                    if (lastSyncBuilder_ == null) {
                        if (lastSync != null) {
                            lastSync = com.google.protobuf.Timestamp.newBuilder(lastSync).mergeFrom(value).buildPartial();
                        } else {
                            lastSync = value;
                        }
                        onChanged();
                    } else {
                        lastSyncBuilder_.mergeFrom(value);
                    }
                    return this;
                }

                public ZenlaTo mergeScheduledAt(com.google.protobuf.Timestamp value) {
                    // Same merge rule as mergeExpiresAt, for scheduledAt.
                    if (scheduledAtBuilder_ == null) {
                        if (scheduledAt != null) {
                            scheduledAt = com.google.protobuf.Timestamp.newBuilder(scheduledAt).mergeFrom(value).buildPartial();
                        } else {
                            scheduledAt = value;
                        }
                        onChanged();
                    } else {
                        scheduledAtBuilder_.mergeFrom(value);
                    }
                    return this;
                }

                public ZenlaTo mergeStatusLastModified(com.google.protobuf.Timestamp value) {
                    // Same merge rule as mergeExpiresAt, for statusLastModified.
                    if (statusLastModifiedBuilder_ == null) {
                        if (statusLastModified != null) {
                            statusLastModified = com.google.protobuf.Timestamp.newBuilder(statusLastModified).mergeFrom(value).buildPartial();
                        } else {
                            statusLastModified = value;
                        }
                        onChanged();
                    } else {
                        statusLastModifiedBuilder_.mergeFrom(value);
                    }
                    return this;
                }

                @Override
                public final ZenlaTo mergeUnknownFields(com.google.protobuf.UnknownFieldSet unknownFields) {
                    return (ZenlaTo) super.mergeUnknownFields(unknownFields);
                }

                @Override
                public ZenlaTo addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                    return (ZenlaTo) super.addRepeatedField(field, value);
                }

                public ZenlaTo setLastSync(com.google.protobuf.Timestamp value) {
                    // Null is refused here only when there is no field builder; otherwise the
                    // value goes to the field builder's setMessage.
                    if (lastSyncBuilder_ == null) {
                        if (value == null) {
                            throw new NullPointerException();
                        }
                        lastSync = value;
                        onChanged();
                    } else {
                        lastSyncBuilder_.setMessage(value);
                    }
                    return this;
                }

                public ZenlaTo setOrigin(Origin value) {
                    // Stores the constant's number. Passing UNRECOGNIZED throws
                    // IllegalArgumentException from getNumber, and passing null throws
                    // NullPointerException.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    origin = value.getNumber();
                    onChanged();
                    return this;
                }

                public ZenlaTo setOriginValue(int value) {
                    // Accepts any int, including a number with no Origin constant such as 7, and
                    // that number is written as is. mergeFromWorkout uses this to copy raw values.
                    origin = value;
                    onChanged();
                    return this;
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return workoutDescriptor;
                }

                public ZenlaTo setScheduledAt(com.google.protobuf.Timestamp value) {
                    // Same null rule as setLastSync, for scheduledAt.
                    if (scheduledAtBuilder_ == null) {
                        if (value == null) {
                            throw new NullPointerException();
                        }
                        scheduledAt = value;
                        onChanged();
                    } else {
                        scheduledAtBuilder_.setMessage(value);
                    }
                    return this;
                }

                public ZenlaTo setStatus(Status value) {
                    // Same as setOrigin: UNRECOGNIZED is refused by getNumber.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    status = value.getNumber();
                    onChanged();
                    return this;
                }

                public ZenlaTo setStatusValue(int value) {
                    // Keeps any number, including an unknown one, which lets mergeFromWorkout copy
                    // a status verbatim.
                    status = value;
                    onChanged();
                    return this;
                }

                @Override
                public final ZenlaTo setUnknownFields(com.google.protobuf.UnknownFieldSet unknownFields) {
                    return (ZenlaTo) super.setUnknownFields(unknownFields);
                }

                public ZenlaTo setWorkoutId(String value) {
                    // Stores the String form. An empty id is allowed, but it equals the default
                    // and is left off the wire.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    workoutId = value;
                    onChanged();
                    return this;
                }

                // Rethrows a checked exception without declaring it.
                @SuppressWarnings("unchecked")
                private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                    // At each call site T is inferred as RuntimeException, and the cast goes
                    // unchecked after erasure, so the original exception object is thrown
                    // unchanged. The declared RuntimeException return type only lets callers write
                    // throw in front of the call.
                    throw (T) thrown;
                }
            }

            /**
             * Numbers are 0, 10, 20 and 30, with 0 as the default that is left off the wire.
             * UNRECOGNIZED marks a number read from the wire that has no constant; its -1 is never
             * reported.
             */
            public enum Status implements com.google.protobuf.Internal.EnumLite {
                RESERVED_STATUS(0),
                UPCOMING(10),
                SKIPPED(20),
                COMPLETED(30),
                UNRECOGNIZED(-1);

                private static final com.google.protobuf.Internal.EnumLiteMap internalValueMap = new com.google.protobuf.Internal.EnumLiteMap() {
                    @Override
                    public Status findValueByNumber(int number) {
                        return Status.forNumber(number);
                    }
                };
                private static final Status[] VALUES = values();
                private final int number;

                Status(int number) {
                    this.number = number;
                }

                /**
                 * Returns null, not UNRECOGNIZED, for unknown numbers such as 15 or -1. getStatus
                 * turns that null into UNRECOGNIZED.
                 */
                public static Status forNumber(int value) {
                    switch (value) {
                        case 0:
                            return RESERVED_STATUS;
                        case 10:
                            return UPCOMING;
                        case 20:
                            return SKIPPED;
                        case 30:
                            return COMPLETED;
                        default:
                            return null;
                    }
                }

                public static Status valueOf(int value) {
                    // The same lookup under the name valueOf, with the same null result for
                    // unknown numbers.
                    return forNumber(value);
                }

                @Override
                public final int getNumber() {
                    // UNRECOGNIZED stands for an unknown number, so asking for its number is an
                    // error rather than returning -1.
                    if (this == UNRECOGNIZED) {
                        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                    }
                    return number;
                }
            }

            /**
             * Numbers run from 0 to 3, with 0 as the default that is left off the wire.
             * UNRECOGNIZED plays the same role as in Status.
             */
            public enum Origin implements com.google.protobuf.Internal.EnumLite {
                RESERVED_ORIGIN(0),
                FORM_WORKOUT(1),
                CUSTOM_WORKOUT(2),
                TRAINING_PEAKS_WORKOUT(3),
                UNRECOGNIZED(-1);

                private static final com.google.protobuf.Internal.EnumLiteMap internalValueMap = new com.google.protobuf.Internal.EnumLiteMap() {
                    @Override
                    public Origin findValueByNumber(int number) {
                        return Origin.forNumber(number);
                    }
                };
                private static final Origin[] VALUES = values();
                private final int number;

                Origin(int number) {
                    this.number = number;
                }

                /**
                 * Unknown numbers, such as 4, give null.
                 */
                public static Origin forNumber(int value) {
                    switch (value) {
                        case 0:
                            return RESERVED_ORIGIN;
                        case 1:
                            return FORM_WORKOUT;
                        case 2:
                            return CUSTOM_WORKOUT;
                        case 3:
                            return TRAINING_PEAKS_WORKOUT;
                        default:
                            return null;
                    }
                }

                @Override
                public final int getNumber() {
                    // Same rule as Status.getNumber.
                    if (this == UNRECOGNIZED) {
                        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                    }
                    return number;
                }
            }
        }

        /**
         * Builder for Workouts. It holds the workout list either as a plain list or, once
         * getWorkoutsFieldBuilder has run, inside a RepeatedFieldBuilderV3, and never in both at
         * once.
         */
        public static final class WorkoutsBuilder extends com.google.protobuf.GeneratedMessageV3.Builder<WorkoutsBuilder> implements com.google.protobuf.MessageOrBuilder {
            /**
             * Bit 1 set means workouts is an ArrayList that this builder owns and may change.
             * Clear means the list may be shared with a built message or be the empty list, so it
             * must be copied before any change.
             */
            private int bitField0_;
            private com.google.protobuf.RepeatedFieldBuilderV3 workoutsBuilder_;
            private boolean isTrainingPeaksConnected;
            private List<Workout> workouts = Collections.emptyList();

            private WorkoutsBuilder() {
                maybeForceBuilderInitialization();
            }

            private WorkoutsBuilder(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * Copy-on-write guard. After a build returns [A], adding B copies the list into a new
             * ArrayList [A, B], while the built message keeps [A].
             */
            private void ensureWorkoutsIsMutable() {
                if ((bitField0_ & 0x00000001) == 0) {
                    workouts = new ArrayList<>(workouts);
                    bitField0_ |= 0x00000001;
                }
            }

            private com.google.protobuf.RepeatedFieldBuilderV3 getWorkoutsFieldBuilder() {
                if (workoutsBuilder_ == null) {
                    // Hands the current list and its ownership bit to the field builder, then sets
                    // workouts to null, so later changes must go through workoutsBuilder_.
                    workoutsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3(workouts, (bitField0_ & 0x00000001) != 0, getParentForChildren(), isClean());
                    workouts = null;
                }
                return workoutsBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                // The library flag forces a field builder from the start; otherwise one is created
                // only on demand.
                if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getWorkoutsFieldBuilder();
                }
            }

            @Override
            protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return workoutsFieldAccessorTable.ensureFieldAccessorsInitialized(Workouts.class, WorkoutsBuilder.class);
            }

            @Override
            public WorkoutsBuilder setField(Descriptors.FieldDescriptor field, Object value) {
                return (WorkoutsBuilder) super.setField(field, value);
            }

            public WorkoutsBuilder addWorkouts(Workout value) {
                // Null is refused before anything changes. With a field builder present, the
                // element is added through it instead.
                if (workoutsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureWorkoutsIsMutable();
                    workouts.add(value);
                    onChanged();
                } else {
                    workoutsBuilder_.addMessage(value);
                }
                return this;
            }

            @Override
            public Workouts build() {
                Workouts result = buildPartial();
                if (!result.isInitialized()) {
                    throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Workouts buildPartial() {
                Workouts result = new Workouts(this);
                int from_bitField0_ = bitField0_;
                if (workoutsBuilder_ == null) {
                    // Freezes the owned list and clears the ownership bit. The message and the
                    // builder then share an unmodifiable list until the builder next changes it
                    // and copies it.
                    if ((from_bitField0_ & 0x00000001) != 0) {
                        workouts = Collections.unmodifiableList(workouts);
                        bitField0_ &= ~0x00000001;
                    }
                    result.workouts = workouts;
                } else {
                    // With a field builder, the result list comes from the field builder's build.
                    result.workouts = workoutsBuilder_.build();
                }
                result.isTrainingPeaksConnected = isTrainingPeaksConnected;
                onBuilt();
                return result;
            }

            @Override
            public WorkoutsBuilder clone() {
                return (WorkoutsBuilder) super.clone();
            }

            @Override
            public Workouts getDefaultInstanceForType() {
                return Workouts.getDefaultInstance();
            }

            @Override
            public WorkoutsBuilder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
                // Same parse-then-merge flow as ZenlaTo.mergeFrom: partial results are merged
                // before the unwrapped exception leaves.
                Workouts parsedMessage = null;
                try {
                    parsedMessage = (Workouts) PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Workouts) e.getUnfinishedMessage();
                    throw sneakyThrow(e.unwrapIOException());
                } finally {
                    if (parsedMessage != null) {
                        mergeFromWorkouts(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public WorkoutsBuilder mergeFrom(com.google.protobuf.Message message) {
                // A Workouts takes the direct path; any other message goes through the
                // superclass's descriptor-based merge.
                if (message instanceof Workouts) {
                    return mergeFromWorkouts((Workouts) message);
                }
                super.mergeFrom(message);
                return this;
            }

            /**
             * Lists are concatenated with this builder's elements first, so [A] merged with [B, C]
             * gives [A, B, C]. The flag is set only when other's value is true, so a false never
             * clears a true.
             */
            public WorkoutsBuilder mergeFromWorkouts(Workouts other) {
                if (other == Workouts.getDefaultInstance()) {
                    return this;
                }
                if (workoutsBuilder_ == null) {
                    if (!other.workouts.isEmpty()) {
                        // With no elements of its own, the builder adopts other's list without
                        // copying and clears the ownership bit, so a later add copies the list
                        // first.
                        if (workouts.isEmpty()) {
                            workouts = other.workouts;
                            bitField0_ &= ~0x00000001;
                        } else {
                            ensureWorkoutsIsMutable();
                            workouts.addAll(other.workouts);
                        }
                        onChanged();
                    }
                } else if (!other.workouts.isEmpty()) {
                    // An empty field builder is disposed of and other's list is adopted directly.
                    // A new field builder is then created only if the library flag requires one.
                    if (workoutsBuilder_.isEmpty()) {
                        workoutsBuilder_.dispose();
                        workoutsBuilder_ = null;
                        workouts = other.workouts;
                        bitField0_ &= ~0x00000001;
                        workoutsBuilder_ = com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ? getWorkoutsFieldBuilder() : null;
                    } else {
                        // Otherwise the elements are appended through the existing field builder.
                        workoutsBuilder_.addAllMessages(other.workouts);
                    }
                }
                if (other.getIsTrainingPeaksConnected()) {
                    setTrainingPeaksConnected(other.getIsTrainingPeaksConnected());
                }
                // Unknown fields are merged with the builder's own rather than replacing them.
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final WorkoutsBuilder mergeUnknownFields(com.google.protobuf.UnknownFieldSet unknownFields) {
                return (WorkoutsBuilder) super.mergeUnknownFields(unknownFields);
            }

            @Override
            public WorkoutsBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (WorkoutsBuilder) super.addRepeatedField(field, value);
            }

            public WorkoutsBuilder setTrainingPeaksConnected(boolean value) {
                // Sets the flag directly; mergeFromWorkouts calls it only with true.
                isTrainingPeaksConnected = value;
                onChanged();
                return this;
            }

            @Override
            public final WorkoutsBuilder setUnknownFields(com.google.protobuf.UnknownFieldSet unknownFields) {
                return (WorkoutsBuilder) super.setUnknownFields(unknownFields);
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return workoutsDescriptor;
            }

            // Rethrows a checked exception without declaring it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // Same unchecked rethrow as in ZenlaTo, used here by mergeFrom.
                throw (T) thrown;
            }
        }
    }
}
