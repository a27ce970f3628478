/*
 * Defines the protobuf message FileRecord, which holds a record type number, a byte payload and an
 * encrypted flag, along with its builder, its type enum and the descriptors that protobuf
 * reflection needs. A record moves between bytes and objects along three paths: PARSER runs the
 * stream constructor, writeTo produces bytes, and FileRecordBuilder assembles instances through
 * buildPartial. All three paths follow proto3 defaults, so a type of 0, empty data or a false flag
 * is never written and reads back as the same default. The class's statics must initialize in
 * order: the file descriptor, then the message descriptor, then the field accessor table in the
 * closing static block.
 */
package workouts;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public abstract class FileRecordProto {
    /**
     * Built from a serialized descriptor with no dependency files, and declared first because the
     * descriptor field below reads it through getFileDescriptor during class initialization.
     */
    private static Descriptors.FileDescriptor
            fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\031workouts/FileRecord.proto\022\010workouts\"\241\003" +
      "\n\nFileRecord\0221\n\004type\030\001 \001(\0162#.workouts.Fi" +
      "leRecord.FileRecordType\022\014\n\004data\030\002 \001(\014\022\023\n" +
      "\013isEncrypted\030\003 \001(\010\"\274\002\n\016FileRecordType\022\026\n" +
      "\022RESERVED_FILE_TYPE\020\000\022\021\n\rSWIM_PASSPORT\020\001" +
      "\022\026\n\022DEVICE_SETTINGS_V2\020\002\022\030\n\024DEVICE_DASHB" +
      "OARDS_V2\020\003\022\025\n\021SWIM_SPA_SETTINGS\020\004\022\020\n\014WOR" +
      "KOUT_DATA\020\005\022\022\n\016SAVED_WORKOUTS\020\006\022\021\n\rWORKO" +
      "UTS_INFO\020\007\022\025\n\021SUBSCRIPTION_INFO\020\010\022\r\n\tPLA" +
      "N_INFO\020\t\022\026\n\022DEVICE_ENTITLEMENT\020\n\022\032\n\026IMPO" +
      "RTED_WORKOUTS_INFO\020\013\022\016\n\nSWIM_STATS\020\014\022\023\n\017" +
      "USER_PROFILE_V2\020\rb\006proto3"
    },
                    new Descriptors.FileDescriptor[0]);
    /**
     * The first message type in the file; its initializer works only because fileDescriptor is
     * assigned earlier in textual order.
     */
    private static final Descriptors.Descriptor
            descriptor = (Descriptors.Descriptor)
            getFileDescriptor().getMessageTypes()
                    .get(0);
    /**
     * Assigned in the static block at the end of this class, after descriptor exists, because the
     * table is built from it.
     */
    private static final GeneratedMessageV3.FieldAccessorTable
            fieldAccessorTable;
    /**
     * Immutable record; the no-argument constructor's default copy is shared through
     * DEFAULT_INSTANCE, and new values come only from parsing or from FileRecordBuilder.
     */
    public static final class FileRecord extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final FileRecord DEFAULT_INSTANCE = new FileRecord();
        private static final Parser<FileRecord> PARSER;
        /**
         * Stored as the raw wire number rather than the enum, so a number with no matching
         * constant (say 42) survives parsing, equals and re-serialization unchanged.
         */
        private int type;
        private ByteString data;
        private boolean isEncrypted;
        /**
         * Cache for isInitialized, where -1 means not yet computed and 1 means initialized.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Sets only the builder-backed base state; buildPartial then copies the three fields in
         * through the static setters.
         */
        private FileRecord(GeneratedMessageV3.Builder builder) {
            super(builder);
        }
        /**
         * Gives the proto3 defaults: type 0 (RESERVED_FILE_TYPE), ByteString.EMPTY data, and a
         * false isEncrypted from Java's default.
         */
        private FileRecord() {
            this.type = 0;
            this.data = ByteString.EMPTY;
        }
        // Reads the fields from the stream; tags that are not known are kept as unknown fields.
        private FileRecord(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            // A null registry is rejected up front even though this message has no extensions to
            // look up.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    // Each tag is (field number << 3) | wire type, so 8 is field 1 varint, 18 is
                    // field 2 length-delimited and 24 is field 3 varint; 0 means the input is
                    // exhausted.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            // A later occurrence of the same tag overwrites the earlier one, so
                            // the last value in the stream wins.
                            this.type = input.readEnum();
                            break;
                        case 18:
                            this.data = input.readBytes();
                            break;
                        case 24:
                            this.isEncrypted = input.readBool();
                            break;
                        default:
                            // Unrecognized tags are stored in unknownFields so writeTo can emit
                            // them again; a false return ends the loop.
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled record to the exception, which the builder's
                // mergeFrom recovers with getUnfinishedMessage.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs on failure as well, so even an unfinished record carries its collected
                // unknown fields and immutable extensions.
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        /**
         * Called by the protobuf runtime when it needs a fresh empty instance of this type.
         */
        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new FileRecord();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return FileRecordProto.getDescriptor();
        }

        /**
         * Starts from the default instance, whose toBuilder hands back a fresh builder with
         * default values.
         */
        public static FileRecordBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Delegates to PARSER, which drives the stream constructor; malformed bytes surface as
         * InvalidProtocolBufferException.
         */
        public static FileRecord parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (FileRecord) PARSER.parseFrom(data);
        }

        @Override
        public FileRecordBuilder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected FileRecordBuilder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            return new FileRecordBuilder(parent);
        }

        static Parser<FileRecord> parser() {
            return PARSER;
        }

        @Override
        public FileRecord getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public FileRecordBuilder toBuilder() {
            // The default instance needs no copying; any other record is copied field by field
            // through mergeFromProto.
            return this == DEFAULT_INSTANCE ? new FileRecordBuilder() : new FileRecordBuilder().mergeFromProto(this);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof FileRecord)) {
                // For objects that are not FileRecord, the library's descriptor-based comparison
                // decides.
                return super.equals(obj);
            } else {
                FileRecord other = (FileRecord) obj;
                // Compares raw numbers, so two different unrecognized type numbers count as
                // unequal even though both map to UNRECOGNIZED.
                if (this.type != other.type) {
                    return false;
                } else if (!this.getData().equals(other.getData())) {
                    return false;
                } else if (this.getIsEncrypted() != other.getIsEncrypted()) {
                    return false;
                } else {
                    return this.unknownFields.equals(other.unknownFields);
                }
            }
        }

        @Override
        public int getSerializedSize() {
            // -1 marks the size as not yet computed; once computed the size is cached, which is
            // sound because the record is never modified afterward.
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                // Example: type SWIM_PASSPORT (1), 3 data bytes and isEncrypted true give 2 (tag
                // plus varint) + 5 (tag, length, 3 bytes) + 2 (tag plus bool) = 9, plus any
                // unknown fields.
                if (this.type != FileRecordType.RESERVED_FILE_TYPE.getNumber()) {
                    size += com.google.protobuf.CodedOutputStream.computeEnumSize(1, this.type);
                }

                if (!this.data.isEmpty()) {
                    size += com.google.protobuf.CodedOutputStream.computeBytesSize(2, this.data);
                }

                if (this.isEncrypted) {
                    size += com.google.protobuf.CodedOutputStream.computeBoolSize(3, this.isEncrypted);
                }

                // Unknown fields count toward the size because writeTo emits them after the known
                // fields.
                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }


        @Override
        public int hashCode() {
            // A cached value of 0 means not yet computed, so this path runs only on the first
            // call.
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 41;
                // Mixes in the descriptor, then each field number followed by its value, then the
                // unknown fields, so records that are equal under equals hash alike.
                hash = 19 * hash + getDescriptor().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + this.type;
                hash = 37 * hash + 2;
                hash = 53 * hash + this.getData().hashCode();
                hash = 37 * hash + 3;
                hash = 53 * hash + Internal.hashBoolean(this.getIsEncrypted());
                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }


        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            // The protobuf runtime binds the shared table to this class and the builder on first
            // use, finding accessors by the names given in the closing static block.
            return FileRecordProto.getFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(FileRecord.class, FileRecordBuilder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                // This class never sets the cache to 0, so the check passes and build() accepts
                // every record.
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
            // Must stay in step with getSerializedSize: the same three default checks decide which
            // fields are written, and the field numbers match the tags read by the stream
            // constructor.
            if (this.type != FileRecordType.RESERVED_FILE_TYPE.getNumber()) {
                output.writeEnum(1, this.type);
            }

            if (!this.data.isEmpty()) {
                output.writeBytes(2, this.data);
            }

            if (this.isEncrypted) {
                output.writeBool(3, this.isEncrypted);
            }

            // Unknown fields go last, which preserves data from fields this class does not define
            // when a record is parsed and written again.
            this.unknownFields.writeTo(output);
        }

        public static FileRecord getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        //fields
        static int getTypeRaw(FileRecord message) {
            return message.type;
        }

        /**
         * Static package-level setters let buildPartial fill the private fields of a record it has
         * just created.
         */
        static void setTypeRaw(FileRecord message, int value) {
            message.type = value;
        }

        public int getTypeValue() {
            return this.type;
        }

        static void setData(FileRecord message, ByteString value) {
            message.data = value;
        }

        public ByteString getData() {
            return this.data;
        }

        static void setIsEncrypted(FileRecord message, boolean value) {
            message.isEncrypted = value;
        }

        public boolean getIsEncrypted() {
            return this.isEncrypted;
        }

        /**
         * An unknown raw number becomes UNRECOGNIZED here, while getTypeValue still returns the
         * exact number.
         */
        public FileRecordType getType() {
            FileRecordType result = FileRecordType.valueOfNumber(this.type);
            return result == null ? FileRecordType.UNRECOGNIZED : result;
        }

        static {
            // Reads the whole record through the stream constructor; the parseFrom methods
            // supplied by AbstractParser build on parsePartialFrom.
            PARSER = new AbstractParser<FileRecord>() {
                @Override
                public FileRecord parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new FileRecord(input, extensionRegistry);
                }
            };
        }

        /**
         * Holds mutable copies of the three fields; each setter and clear method calls onChanged
         * so a parent builder learns of edits.
         */
        public static final class FileRecordBuilder extends GeneratedMessageV3.Builder<FileRecordBuilder> implements MessageOrBuilder {
            private int type_;
            private ByteString data_;
            private boolean isEncrypted_;

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return FileRecordProto.getFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(FileRecord.class, FileRecordBuilder.class);
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return FileRecordProto.getDescriptor();
            }

            @Override
            public FileRecordBuilder setField(Descriptors.FieldDescriptor field, Object value) {
                return (FileRecordBuilder)super.setField(field, value);
            }

            @Override
            public FileRecord getDefaultInstanceForType() {
                return FileRecord.getDefaultInstance();
            }

            @Override
            public FileRecord build() {
                // Delegates to buildPartial and then checks isInitialized.
                FileRecord result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            @Override
            public FileRecord buildPartial() {
                // Each call creates a new FileRecord from the builder's current values, so the
                // builder can keep being edited and reused afterward.
                FileRecord result = new FileRecord(this);
                FileRecord.setTypeRaw(result, this.type_);
                FileRecord.setData(result, this.data_);
                FileRecord.setIsEncrypted(result, this.isEncrypted_);
                this.onBuilt();
                return result;
            }

            @Override
            public FileRecordBuilder clone() {
                return (FileRecordBuilder)super.clone();
            }

            @Override
            public FileRecordBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (FileRecordBuilder)super.addRepeatedField(field, value);
            }

            /**
             * Uses the same defaults as the record's no-argument constructor, so an untouched
             * builder builds a record that equals the default instance.
             */
            private FileRecordBuilder() {
                this.type_ = 0;
                this.data_ = ByteString.EMPTY;
                this.maybeForceBuilderInitialization();
            }

            private FileRecordBuilder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.type_ = 0;
                this.data_ = ByteString.EMPTY;
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean forceBuilders = alwaysUseFieldBuilders;
            }


            // Throws the given throwable without the compiler demanding a declaration for it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
                throw (T) x;
            }


            public int getTypeValue() {
                return this.type_;
            }

            /**
             * Same mapping as the record's getType: a raw number that forNumber rejects is
             * reported as UNRECOGNIZED.
             */
            public FileRecordType getType() {
                FileRecordType result = FileRecordType.valueOfNumber(this.type_);
                return result == null ? FileRecordType.UNRECOGNIZED : result;
            }

            public FileRecordBuilder clearType() {
                this.type_ = 0;
                this.onChanged();
                return this;
            }

            public ByteString getData() {
                return this.data_;
            }

            public FileRecordBuilder clearData() {
                // Resets to the default instance's data, which is ByteString.EMPTY.
                this.data_ = FileRecord.getDefaultInstance().getData();
                this.onChanged();
                return this;
            }

            public boolean getIsEncrypted() {
                return this.isEncrypted_;
            }

            public FileRecordBuilder clearIsEncrypted() {
                this.isEncrypted_ = false;
                this.onChanged();
                return this;
            }

            public FileRecordBuilder setData(ByteString value) {
                if (value == null) {
                    // A null payload is rejected with NullPointerException, so data_ is never
                    // null.
                    rethrow(new NullPointerException());
                }

                this.data_ = value;
                this.onChanged();
                return this;
            }

            public FileRecordBuilder setIsEncrypted(boolean value) {
                this.isEncrypted_ = value;
                this.onChanged();
                return this;
            }


            @Override
            public FileRecordBuilder mergeFrom(Message other) {
                // Another FileRecord takes the direct field copy; any other message goes through
                // the library's descriptor-driven merge.
                if (other instanceof FileRecord) {
                    return this.mergeFromProto((FileRecord)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public FileRecordBuilder mergeFromProto(workouts.FileRecordProto.FileRecord other) {
                // Merging the default instance would change nothing, so it returns at once.
                if (other == getDefaultInstance()) {
                    return this;
                } else {
                    // Proto3 merge: only values that differ from their defaults overwrite this
                    // builder, so a default in other never clears a value already set here.
                    if (getTypeRaw(other) != 0) {
                        this.setTypeValue(other.getTypeValue());
                    }

                    if (other.getData() != ByteString.EMPTY) {
                        this.setData(other.getData());
                    }

                    if (other.getIsEncrypted()) {
                        this.setIsEncrypted(other.getIsEncrypted());
                    }

                    // Unknown fields are added to those already held, not substituted for them.
                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            @Override
            public final FileRecordBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (FileRecordBuilder)super.mergeUnknownFields(unknownFields);
            }

            @Override
            public FileRecordBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                try {
                    FileRecord parsedMessage = null;
                    try {
                        // Parses a complete record first and merges it in the finally block, so
                        // the builder's existing values remain where the stream holds defaults.
                        parsedMessage = ((FileRecord)FileRecordProto.FileRecord.parser().parsePartialFrom(input, extensionRegistry));
                    } catch (InvalidProtocolBufferException e) {
                        // Recovers the partly parsed record so that the fields read before the
                        // failure still reach the builder in the finally block.
                        parsedMessage = (FileRecord)e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    } finally {
                        if (parsedMessage != null) {
                            this.mergeFromProto(parsedMessage);
                        }
                    }
                    return this;
                } catch (Throwable throwable) {
                    // Every failure, including the IOException unwrapped above, is thrown
                    // unchanged and unwrapped, which is possible because the method declares no
                    // exceptions.
                    throw rethrow(throwable);
                }
            }


            @Override
            public final FileRecordBuilder setUnknownFields(UnknownFieldSet unknownFields) {
                return (FileRecordBuilder)super.setUnknownFields(unknownFields);
            }

            /**
             * Accepts any number, including ones with no enum constant; getType then reports them
             * as UNRECOGNIZED.
             */
            public FileRecordBuilder setTypeValue(int value) {
                this.type_ = value;
                this.onChanged();
                return this;
            }

            public FileRecordBuilder setType(FileRecordType value) {
                if (value == null) {
                    // A null type is rejected with NullPointerException; passing UNRECOGNIZED
                    // throws IllegalArgumentException in getNumber.
                    rethrow(new NullPointerException());
                }

                this.type_ = value.getNumber();
                this.onChanged();
                return this;
            }

        }

        /**
         * Each constant's number is its field 1 wire value; forNumber maps numbers to constants
         * and getNumber maps them back.
         */
        public static enum FileRecordType implements Internal.EnumLite {
            RESERVED_FILE_TYPE(0),
            SWIM_PASSPORT(1),
            DEVICE_SETTINGS_V2(2),
            DEVICE_DASHBOARDS_V2(3),
            SWIM_SPA_SETTINGS(4),
            WORKOUT_DATA(5),
            SAVED_WORKOUTS(6),
            WORKOUTS_INFO(7),
            SUBSCRIPTION_INFO(8),
            PLAN_INFO(9),
            DEVICE_ENTITLEMENT(10),
            IMPORTED_WORKOUTS_INFO(11),
            SWIM_STATS(12),
            USER_PROFILE_V2(13),
            /**
             * Stands for a number from the wire that no constant matches; it has no number of its
             * own.
             */
            UNRECOGNIZED(-1);

            /**
             * Number-to-constant lookup object in the form the protobuf runtime expects; it simply
             * calls forNumber.
             */
            private static final Internal.EnumLiteMap<FileRecordType> VALUE_FINDER = new Internal.EnumLiteMap<FileRecordType>() {
                @Override
                public FileRecordType findValueByNumber(int number) {
                    return FileRecordType.forNumber(number);
                }
            };
            private final int value;
            /**
             * Cached once because values() makes a new array on every call; valueOf indexes into
             * it.
             */
            private static final FileRecordType[] VALUES = values();

            @Override
            public final int getNumber() {
                // UNRECOGNIZED has no valid wire number, so asking for one throws instead of
                // returning -1.
                if (this != UNRECOGNIZED) {
                    return this.value;
                } else {
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                }
            }

            /**
             * Returns null for any number outside 0 to 13; callers such as getType turn that null
             * into UNRECOGNIZED.
             */
            public static FileRecordType forNumber(int value) {
                switch (value) {
                    case 0:
                        return RESERVED_FILE_TYPE;
                    case 1:
                        return SWIM_PASSPORT;
                    case 2:
                        return DEVICE_SETTINGS_V2;
                    case 3:
                        return DEVICE_DASHBOARDS_V2;
                    case 4:
                        return SWIM_SPA_SETTINGS;
                    case 5:
                        return WORKOUT_DATA;
                    case 6:
                        return SAVED_WORKOUTS;
                    case 7:
                        return WORKOUTS_INFO;
                    case 8:
                        return SUBSCRIPTION_INFO;
                    case 9:
                        return PLAN_INFO;
                    case 10:
                        return DEVICE_ENTITLEMENT;
                    case 11:
                        return IMPORTED_WORKOUTS_INFO;
                    case 12:
                        return SWIM_STATS;
                    case 13:
                        return USER_PROFILE_V2;
                    default:
                        return null;
                }
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                // Depends on the constants being declared in the same order as the values in the
                // descriptor.
                return getDescriptor().getValues().get(this.ordinal());
            }

            public static FileRecordType valueOf(Descriptors.EnumValueDescriptor desc) {
                // A descriptor index of -1 maps to UNRECOGNIZED; every other index maps through
                // the cached VALUES array in declaration order.
                return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                // The record's descriptor contains exactly one enum type, so index 0 is
                // FileRecordType.
                return FileRecord.getDescriptor().getEnumTypes().get(0);
            }

            /**
             * The record and the builder call this name when they convert their raw type number.
             */
            public static FileRecordType valueOfNumber(int number) {
                return forNumber(number);
            }


            private FileRecordType(int value) {
                this.value = value;
            }
        }

    }
    static Descriptors.Descriptor getDescriptor() {
        return descriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable getFieldAccessorTable() {
        return fieldAccessorTable;
    }

    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    static {
        // These names follow the field order in the descriptor, and the runtime uses them to find
        // the accessor methods such as getType and setIsEncrypted, so renaming those methods
        // breaks reflective access.
        String[] fieldNames = new String[]{"Type", "Data", "IsEncrypted"};
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor, fieldNames);
    }
}
