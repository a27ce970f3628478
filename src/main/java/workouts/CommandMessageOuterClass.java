/*
 * Defines a protocol buffer message with two fields, a boolean at field number 1 and a byte string
 * at field number 2, together with its mutable Builder. The outer class holds the shared file
 * descriptor, the message descriptor and the reflection accessor table that both the message and
 * the Builder use. Bytes go through PARSER into the parsing constructor, which fills the fields
 * and keeps unrecognised tags as unknown fields. writeTo and getSerializedSize skip fields that
 * hold their default value. A Builder collects values through its setters or merges, then build
 * copies them into a new immutable message.
 */
package workouts;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public abstract class CommandMessageOuterClass {
    /**
     * Builds the file descriptor from its serialized form, with an empty dependency array. This
     * initializer must stay above the next field: static fields initialise in textual order, and
     * getDescriptor() would return null if it ran first.
     */
    private static Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[] { "\n\035workouts/CommandMessage.proto\022\010workout" +
      "s\"9\n\017CommandMessage2\022\030\n\020isCommandMessage" +
      "\030\001 \001(\010\022\014\n\004data\030\002 \001(\014b\006proto3"
     }, new Descriptors.FileDescriptor[0]);
    /**
     * The file declares a single message type, so index 0 is this message's descriptor.
     */
    private static final Descriptors.Descriptor descriptor = (Descriptors.Descriptor) CommandMessageOuterClass.getDescriptor().getMessageTypes().get(0);
    /**
     * Maps each field to accessor methods by their camel-case names, for example
     * getIsCommandMessage and setData. The methods are bound later, on the first
     * ensureFieldAccessorsInitialized call.
     */
    private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(CommandMessageOuterClass.descriptor, new String[] { "IsCommandMessage", "Data" });

    static Descriptors.Descriptor getInternalDescriptor() {
        return descriptor;
    }

    static com.google.protobuf.GeneratedMessageV3.FieldAccessorTable getInternalFieldAccessorTable() {
        return fieldAccessorTable;
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    public static final class CommandMessage2 extends com.google.protobuf.GeneratedMessageV3 implements com.google.protobuf.MessageOrBuilder
    {
        private static final long serialVersionUID = 0L;
        private boolean isCommandMessage;
        private com.google.protobuf.ByteString data;
        private byte memoizedIsInitialized;
        private static final CommandMessage2 DEFAULT_INSTANCE;
        private static final com.google.protobuf.Parser PARSER;

        /**
         * Leaves both fields unset. buildPartial assigns them straight after this constructor
         * returns.
         */
        private CommandMessage2(final com.google.protobuf.GeneratedMessageV3.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        /**
         * Starts data as EMPTY so getData never returns null. isCommandMessage is already false by
         * Java default.
         */
        private CommandMessage2() {
            this.memoizedIsInitialized = -1;
            this.data = com.google.protobuf.ByteString.EMPTY;
        }

        @Override
        protected Object newInstance(final com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new CommandMessage2();
        }

        @Override
        public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reads tags until tag 0 marks the end of input. Each known field that appears again
         * overwrites the earlier value, so the last occurrence wins. A null extension registry is
         * rejected before any input is read.
         */
        private CommandMessage2(final com.google.protobuf.CodedInputStream input, final com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            final com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    final int tag = input.readTag();
                    // Tag 8: field 1 (bool), tag 18: field 2 (bytes), 0: end of input
                    switch (tag) {
                        case 0: {
                            done = true;
                            continue;
                        }
                        case 8: {
                            this.isCommandMessage = input.readBool();
                            continue;
                        }
                        case 18: {
                            this.data = input.readBytes();
                            continue;
                        }
                        default: {
                            // Unrecognised tags are stored in unknownFields so they survive
                            // re-serialisation. A false return, as for an end-group tag, stops the
                            // loop.
                            if (this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                continue;
                            }
                            done = true;
                            continue;
                        }
                    }
                }
            }
            catch (InvalidProtocolBufferException e) {
                // Attaches the fields read so far, so Builder.mergeFrom can recover them from the
                // exception.
                throw e.setUnfinishedMessage(this);
            }
            catch (IOException e2) {
                // Wraps plain I/O failures in the protobuf exception type, also carrying the
                // partial message.
                throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
            }
            finally {
                // Runs on success and on failure alike, so even an unfinished message has a
                // non-null unknown field set.
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return CommandMessageOuterClass.getInternalDescriptor();
        }

        @Override
        protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // Binds the accessor table to this class and its Builder on first use. Later calls
            // return the same table.
            return CommandMessageOuterClass.getInternalFieldAccessorTable().ensureFieldAccessorsInitialized(CommandMessage2.class, Builder.class);
        }

        public boolean getIsCommandMessage() {
            return this.isCommandMessage;
        }

        public com.google.protobuf.ByteString getData() {
            return this.data;
        }

        @Override
        public final boolean isInitialized() {
            // -1 means not yet computed. The message has no required fields, so the first call
            // stores 1 and every call returns true.
            final byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            // Proto3 rules: false and empty bytes are not written, so a message left at defaults
            // serialises to its unknown fields alone.
            if (this.isCommandMessage) {
                output.writeBool(1, this.isCommandMessage);
            }
            if (!this.data.isEmpty()) {
                output.writeBytes(2, this.data);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSize starts at -1. The message cannot change after it is built, so the
            // cached size stays valid.
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            // Worked size for isCommandMessage true and a 3-byte data value. The bool takes 1 tag
            // byte plus 1 value byte, 2 in all. The bytes field takes 1 tag byte, 1 length byte
            // and 3 data bytes, 5 in all. The total is 7, plus any unknown fields.
            size = 0;
            if (this.isCommandMessage) {
                size += CodedOutputStream.computeBoolSize(1, this.isCommandMessage);
            }
            if (!this.data.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(2, this.data);
            }
            size += this.unknownFields.getSerializedSize();
            return this.memoizedSize = size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof CommandMessage2)) {
                // Any object that is not a CommandMessage2 goes to the superclass comparison.
                return super.equals(obj);
            }
            final CommandMessage2 other = (CommandMessage2)obj;
            // Two messages are equal only when both fields and their unknown fields all match.
            return this.getIsCommandMessage() == other.getIsCommandMessage() && this.getData().equals(other.getData()) && this.unknownFields.equals(other.unknownFields);
        }

        @Override
        public int hashCode() {
            // 0 marks not yet computed. A hash that happens to compute to 0 is recomputed on every
            // call.
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779;
            hash = hash + getDescriptor().hashCode();
            // Mixes each field's number in before its value (37 * hash + number, then times 53),
            // so equal values in different fields change the hash differently.
            hash = 53 * (37 * hash + 1) + com.google.protobuf.Internal.hashBoolean(this.getIsCommandMessage());
            hash = 53 * (37 * hash + 2) + this.getData().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            return this.memoizedHashCode = hash;
        }

        public static CommandMessage2 parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            // Goes through PARSER, which runs the parsing constructor. Malformed input throws
            // InvalidProtocolBufferException.
            return (CommandMessage2) CommandMessage2.PARSER.parseFrom(data);
        }

        public static CommandMessage2 getDefaultInstance() {
            return CommandMessage2.DEFAULT_INSTANCE;
        }

        @Override
        public CommandMessage2 getDefaultInstanceForType() {
            return CommandMessage2.DEFAULT_INSTANCE;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return CommandMessage2.DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        public Builder toBuilder() {
            // The default instance holds only defaults, so a fresh Builder is equivalent and skips
            // the merge.
            return (this == CommandMessage2.DEFAULT_INSTANCE) ? new Builder() : new Builder().mergeFromCommandMessage(this);
        }

        @Override
        protected Builder newBuilderForType(final com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        static {
            // The shared default instance is what newBuilder, clearData and the identity check in
            // mergeFromCommandMessage compare against or copy from.
            DEFAULT_INSTANCE = new CommandMessage2();
            // Every parse path ends in the private parsing constructor.
            PARSER = new com.google.protobuf.AbstractParser() {
                @Override
                public CommandMessage2 parsePartialFrom(final com.google.protobuf.CodedInputStream input, final com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new CommandMessage2(input, extensionRegistry);
                }
            };
        }

        /**
         * Mutable holder for the same two fields. Setters and merges change it, and each build
         * produces a separate immutable message from its current values.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements com.google.protobuf.MessageOrBuilder
        {
            private boolean isCommandMessage;
            private com.google.protobuf.ByteString data;

            @Override
            protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return CommandMessageOuterClass.getInternalFieldAccessorTable().ensureFieldAccessorsInitialized(CommandMessage2.class, Builder.class);
            }

            private Builder() {
                // Matches the message's default, so getData on a new Builder returns EMPTY, not
                // null.
                this.data = com.google.protobuf.ByteString.EMPTY;
                this.maybeForceBuilderInitialization();
            }

            private Builder(final com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
                // The parent is notified through onChanged whenever this Builder changes.
                super(parent);
                this.data = com.google.protobuf.ByteString.EMPTY;
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                final boolean alwaysUseFieldBuilders = com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return CommandMessageOuterClass.getInternalDescriptor();
            }

            @Override
            public CommandMessage2 getDefaultInstanceForType() {
                return CommandMessage2.getDefaultInstance();
            }

            @Override
            public CommandMessage2 build() {
                // isInitialized is always true for this message, so build returns the same result
                // as buildPartial.
                final CommandMessage2 result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public CommandMessage2 buildPartial() {
                final CommandMessage2 result = new CommandMessage2(this);
                result.isCommandMessage = this.isCommandMessage;
                // Copies the reference; later setData calls replace the Builder's reference and
                // leave the built message unchanged.
                result.data = this.data;
                this.onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return (Builder)super.clone();
            }

            @Override
            public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
                return (Builder)super.setField(field, value);
            }

            @Override
            public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
                return (Builder)super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(final com.google.protobuf.Message other) {
                // Takes the typed merge for this message type and the descriptor-driven superclass
                // merge for any other message.
                if (other instanceof CommandMessage2) {
                    return this.mergeFromCommandMessage((CommandMessage2)other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFromCommandMessage(final CommandMessage2 other) {
                // Checked by identity: merging the shared default changes nothing, so the merge
                // returns at once.
                if (other == CommandMessage2.getDefaultInstance()) {
                    return this;
                }
                // Only a true value is copied. Merging a message whose flag is false never clears
                // a true already in the Builder.
                if (other.getIsCommandMessage()) {
                    this.setIsCommandMessage(other.getIsCommandMessage());
                }
                // Copies data unless the other message holds the EMPTY instance itself.
                if (other.getData() != com.google.protobuf.ByteString.EMPTY) {
                    this.setData(other.getData());
                }
                // Combines the other message's unknown fields with those already in this Builder.
                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(final com.google.protobuf.CodedInputStream input, final com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
                try {
                    CommandMessage2 parsedMessage = null;
                    try {
                        parsedMessage = (CommandMessage2) CommandMessage2.PARSER.parsePartialFrom(input, extensionRegistry);
                    }
                    catch (InvalidProtocolBufferException e) {
                        // Keeps whatever was parsed before the failure, so the finally block still
                        // merges it into this Builder before the exception propagates.
                        parsedMessage = (CommandMessage2)e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                    finally {
                        if (parsedMessage != null) {
                            this.mergeFromCommandMessage(parsedMessage);
                        }
                    }
                    return this;
                }
                catch (Throwable thrown) {
                    // The method declares no checked exceptions, so any IOException is rethrown
                    // unchecked. Writing "throw" before the call tells the compiler this path
                    // always ends.
                    throw sneakyThrow(thrown);
                }
            }

            public boolean getIsCommandMessage() {
                return this.isCommandMessage;
            }

            public Builder clearIsCommandMessage() {
                this.isCommandMessage = false;
                this.onChanged();
                return this;
            }

            public com.google.protobuf.ByteString getData() {
                return this.data;
            }

            public Builder clearData() {
                // Resets to the default instance's value, which is EMPTY.
                this.data = CommandMessage2.getDefaultInstance().getData();
                this.onChanged();
                return this;
            }

            public Builder setIsCommandMessage(final boolean value) {
                this.isCommandMessage = value;
                this.onChanged();
                return this;
            }

            public Builder setData(final com.google.protobuf.ByteString value) {
                // Rejects null so the Builder's data is never null and getData and writeTo can use
                // it directly.
                if (value == null) {
                    throw new NullPointerException();
                }
                this.data = value;
                this.onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(final com.google.protobuf.UnknownFieldSet unknownFields) {
                return (Builder)super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(final com.google.protobuf.UnknownFieldSet unknownFields) {
                return (Builder)super.mergeUnknownFields(unknownFields);
            }

            // Rethrows any throwable, checked ones included, without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
                // The cast is unchecked, so no wrapping happens and the original throwable reaches
                // the caller.
                throw (T) thrown;
            }
        }
    }
}
