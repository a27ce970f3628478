/*
 * Models a repeated list of records on the protobuf wire: IncompleteFiles carries field 1, a
 * repeated IncompleteFile message, and each IncompleteFile carries two enum fields, numbered 1 and
 * 2, held as raw ints. Bytes come in through each class's PARSER, which calls the private stream
 * constructor, and go out through writeTo, with getSerializedSize computing the same bytes without
 * writing them. Builders collect values, and buildPartial copies them into a new message that is
 * not changed afterwards. The outer static block builds the file descriptor and field accessor
 * tables that getDescriptor and internalGetFieldAccessorTable return, so descriptor and reflection
 * calls rely on that block having run.
 */
package workouts;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Container for the two message types and the descriptor state they share; it has no instances and
 * no accessors besides getDescriptor.
 */
public abstract class IncompleteFilesProto {

  /**
   * Message with one repeated field; once a constructor finishes, the fields are not reassigned,
   * which is what lets the size and hash caches below stay valid.
   */
  public  static final class IncompleteFiles extends
      com.google.protobuf.GeneratedMessageV3 implements
      com.google.protobuf.MessageOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use IncompleteFiles.newBuilder() to construct.
    private IncompleteFiles(com.google.protobuf.GeneratedMessageV3.Builder builder) {
      super(builder);
    }
    /**
     * Starts with the shared empty list, so a message that never sees field 1 allocates no list;
     * DEFAULT_INSTANCE, newInstance and the parsing constructor all start here.
     */
    private IncompleteFiles() {
      files_ = Collections.emptyList();
    }

    @Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads tags until tag 0, which marks the end of input; a tag is the field number shifted left
     * three bits plus the wire type, so field 1 of length-delimited type 2 gives 1<<3|2 = 10, and
     * any other tag is kept in unknownFields so it is written back out later.
     */
    private IncompleteFiles(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Bit 0 records that files_ has been swapped for a private ArrayList, so the shared empty
      // list is never appended to and the finally block knows a list must be wrapped.
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                          extensionRegistry, tag)) {
                // parseUnknownField returns false on an end-group tag, which ends this message
                // just like tag 0.
                done = true;
              }
              break;
            }
            case 10: {
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                // The first field-1 entry replaces the empty list and later ones append, so
                // entries keep their wire order and duplicates are kept.
                files_ = new ArrayList<IncompleteFile>();
                mutable_bitField0_ |= 0x00000001;
              }
              files_.add(
                  (IncompleteFile) input.readMessage(IncompleteFile.parser(), extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaching the partly read message lets Builder.mergeFrom keep whatever was parsed before
        // the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // The finally block runs on errors too, so even an unfinished message gets an unmodifiable
        // list and built unknown fields.
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          files_ = Collections.unmodifiableList(files_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Reads a static field set by the outer static initializer, so it is valid only once that
     * class has loaded.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return IncompleteFilesProto.internal_static_workouts_IncompleteFiles_descriptor;
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // ensureFieldAccessorsInitialized binds the shared table to these classes on first use and
      // returns the same table afterwards.
      return IncompleteFilesProto.internal_static_workouts_IncompleteFiles_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              IncompleteFiles.class, IncompleteFiles.Builder.class);
    }

    /**
     * Never null on a message: it is the shared empty list, an unmodifiable wrapper, or a list
     * handed over by a builder.
     */
    private List<IncompleteFile> files_;

    /**
     * Returns the stored list itself rather than a copy.
     */
    public List<IncompleteFile> getFilesList() {
      return files_;
    }

    public int getFilesCount() {
      return files_.size();
    }

    /**
     * -1 means not yet checked, 1 true and 0 false; with no required fields, only 1 is ever
     * stored.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Each entry is written as field 1, length-delimited, in list order, with unknown fields
      // written after it so that they survive a round trip.
      for (int i = 0; i < files_.size(); i++) {
        output.writeMessage(1, files_.get(i));
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // -1 means the size has not been computed yet.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < files_.size(); i++) {
        // computeMessageSize counts the tag, the length prefix and the body; an entry with
        // fileType 1 and reason 0 has a two-byte body (tag 8, value 1), so it adds 1 + 1 + 2 = 4
        // bytes.
        size += CodedOutputStream.computeMessageSize(1, files_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof IncompleteFiles)) {
        // Objects of other types fall through to the library's generic equals.
        return super.equals(obj);
      }
      IncompleteFiles other = (IncompleteFiles) obj;

      if (!getFilesList()
          .equals(other.getFilesList())) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // 0 stands for "not computed", so a hash that happens to come out 0 is computed again on
      // each call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      // The list term is mixed in only when entries exist, so an empty message hashes from the
      // descriptor and unknown fields alone.
      if (getFilesCount() > 0) {
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getFilesList().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static IncompleteFiles parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      // Delegates to PARSER, which runs the stream constructor above.
      return (IncompleteFiles) PARSER.parseFrom(data);
    }

    @Override
    public IncompleteFiles getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public Builder newBuilderForType() {
      return newBuilder();
    }

    @Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
      // Gives a builder tied to a parent builder, so changes can be reported upward when it is
      // nested.
      return new Builder(parent);
    }

    @Override
    public Builder toBuilder() {
      // The default instance holds nothing to copy, so it gets a plain new builder with no merge
      // step.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Message with two enum fields stored as raw ints, so numbers that have no constant still
     * survive parsing and writing.
     */
    public  static final class IncompleteFile extends
        com.google.protobuf.GeneratedMessageV3 implements
        com.google.protobuf.MessageOrBuilder {
      private static final long serialVersionUID = 0L;
      // Use IncompleteFile.newBuilder() to construct.
      private IncompleteFile(com.google.protobuf.GeneratedMessageV3.Builder builder) {
        super(builder);
      }
      private IncompleteFile() {
        fileType_ = 0;
        incompleteReason_ = 0;
      }

      @Override
      public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
        return this.unknownFields;
      }
      /**
       * Tag 8 is field 1 as a varint (1<<3|0) and tag 16 is field 2 as a varint (2<<3|0); a
       * repeated tag overwrites the earlier value, so the last one read wins.
       */
      private IncompleteFile(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
            com.google.protobuf.UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!parseUnknownField(input, unknownFields,
                                            extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              case 8: {
                int rawValue = input.readEnum();

                // The raw number is stored without checking it against the enum constants.
                fileType_ = rawValue;
                break;
              }
              case 16: {
                int rawValue = input.readEnum();

                incompleteReason_ = rawValue;
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
          throw new InvalidProtocolBufferException(
              e).setUnfinishedMessage(this);
        } finally {
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return IncompleteFilesProto.internal_static_workouts_IncompleteFiles_IncompleteFile_descriptor;
      }

      @Override
      protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return IncompleteFilesProto.internal_static_workouts_IncompleteFiles_IncompleteFile_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                IncompleteFile.class, IncompleteFile.Builder.class);
      }

      /**
       * Raw wire number; 0, the RESERVED_FILE_TYPE number, is the proto3 default.
       */
      private int fileType_;

      public int getFileTypeValue() {
        return fileType_;
      }

      private int incompleteReason_;

      public int getIncompleteReasonValue() {
        return incompleteReason_;
      }

      /**
       * Numbers with no constant map to UNRECOGNIZED; for a raw value of 5, forNumber returns null
       * and this returns UNRECOGNIZED, while getIncompleteReasonValue still returns 5.
       */
      public IncompleteReason getIncompleteReason() {
        IncompleteReason result = IncompleteReason.valueOf(incompleteReason_);
        return result == null ? IncompleteReason.UNRECOGNIZED : result;
      }

      private byte memoizedIsInitialized = -1;
      @Override
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
      }

      @Override
      public void writeTo(com.google.protobuf.CodedOutputStream output)
                          throws java.io.IOException {
        // Under proto3 rules a field equal to 0 is left out, so a message with both fields 0 and
        // no unknown fields writes zero bytes.
        if (fileType_ != FileType.RESERVED_FILE_TYPE.getNumber()) {
          output.writeEnum(1, fileType_);
        }
        if (incompleteReason_ != IncompleteReason.RESERVED_INCOMPLETE_REASON.getNumber()) {
          output.writeEnum(2, incompleteReason_);
        }
        unknownFields.writeTo(output);
      }

      @Override
      public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // These checks must match writeTo exactly; for fileType 1 and reason 2, each field takes a
        // tag byte plus a value byte, giving 4 bytes.
        if (fileType_ != FileType.RESERVED_FILE_TYPE.getNumber()) {
          size += CodedOutputStream.computeEnumSize(1, fileType_);
        }
        if (incompleteReason_ != IncompleteReason.RESERVED_INCOMPLETE_REASON.getNumber()) {
          size += CodedOutputStream.computeEnumSize(2, incompleteReason_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
      }

      @Override
      public boolean equals(final Object obj) {
        if (obj == this) {
         return true;
        }
        if (!(obj instanceof IncompleteFile)) {
          return super.equals(obj);
        }
        IncompleteFile other = (IncompleteFile) obj;

        // Raw numbers are compared, so two different unknown numbers are unequal even though both
        // read as UNRECOGNIZED.
        if (fileType_ != other.fileType_) return false;
        if (incompleteReason_ != other.incompleteReason_) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
      }

      @Override
      public int hashCode() {
        if (memoizedHashCode != 0) {
          return memoizedHashCode;
        }
        // Each field number is mixed in before its value, and both fields are always included,
        // whether or not they are 0.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + 1;
        hash = (53 * hash) + fileType_;
        hash = (37 * hash) + 2;
        hash = (53 * hash) + incompleteReason_;
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
      }

      @Override
      public IncompleteFile getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
      }

      @Override
      public Builder newBuilderForType() {
        return newBuilder();
      }

      @Override
      protected Builder newBuilderForType(
          com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
      }

      @Override
      public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
      }

      /**
       * Holds both fields as plain ints, and buildPartial copies them into a new message.
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
          com.google.protobuf.MessageOrBuilder {

        @Override
        protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return IncompleteFilesProto.internal_static_workouts_IncompleteFiles_IncompleteFile_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  IncompleteFile.class, IncompleteFile.Builder.class);
        }

        private Builder() {
          maybeForceBuilderInitialization();
        }

        private Builder(
            com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
          if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
          }
        }

        @Override
        public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
          return IncompleteFilesProto.internal_static_workouts_IncompleteFiles_IncompleteFile_descriptor;
        }

        @Override
        public IncompleteFile getDefaultInstanceForType() {
          return IncompleteFile.getDefaultInstance();
        }

        @Override
        public IncompleteFile build() {
          // isInitialized here always yields true, so build returns the same result as
          // buildPartial.
          IncompleteFile result = buildPartial();
          if (!result.isInitialized()) {
            throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
          }
          return result;
        }

        @Override
        public IncompleteFile buildPartial() {
          // The message constructor that takes a builder gets unknown fields through the
          // superclass, and the two ints are then copied by hand.
          IncompleteFile result = new IncompleteFile(this);
          result.fileType_ = fileType_;
          result.incompleteReason_ = incompleteReason_;
          onBuilt();
          return result;
        }

        @Override
        public Builder clone() {
          return (Builder) super.clone();
        }
        @Override
        public Builder setField(
            com.google.protobuf.Descriptors.FieldDescriptor field,
            Object value) {
          return (Builder) super.setField(field, value);
        }
        @Override
        public Builder addRepeatedField(
            com.google.protobuf.Descriptors.FieldDescriptor field,
            Object value) {
          return (Builder) super.addRepeatedField(field, value);
        }
        @Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
          // Other message types go through the library's field-by-field merge.
          if (other instanceof IncompleteFile) {
            return mergeFrom((IncompleteFile)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        public Builder mergeFrom(IncompleteFile other) {
          // Only non-zero values overwrite, so merging a message whose fileType is 0 into a
          // builder holding 1 leaves the builder at 1.
          if (other == IncompleteFile.getDefaultInstance()) return this;
          if (other.fileType_ != 0) {
            setFileTypeValue(other.getFileTypeValue());
          }
          if (other.incompleteReason_ != 0) {
            setIncompleteReasonValue(other.getIncompleteReasonValue());
          }
          this.mergeUnknownFields(other.unknownFields);
          onChanged();
          return this;
        }

        @Override
        public Builder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          IncompleteFile parsedMessage = null;
          try {
            // The whole message is parsed before anything is merged, and on failure the finally
            // block merges the partly read message before the unwrapped IOException is thrown.
            parsedMessage = (IncompleteFile) PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            parsedMessage = (IncompleteFile) e.getUnfinishedMessage();
            throw e.unwrapIOException();
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }

        private int fileType_ = 0;

        /**
         * Any int is accepted, including numbers with no FileType constant.
         */
        public Builder setFileTypeValue(int value) {
          fileType_ = value;
          onChanged();
          return this;
        }

        private int incompleteReason_ = 0;

        public Builder setIncompleteReasonValue(int value) {
          incompleteReason_ = value;
          onChanged();
          return this;
        }

        @Override
        public final Builder setUnknownFields(
            final com.google.protobuf.UnknownFieldSet unknownFields) {
          return (Builder) super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
            final com.google.protobuf.UnknownFieldSet unknownFields) {
          return (Builder) super.mergeUnknownFields(unknownFields);
        }
      }

      /**
       * UNRECOGNIZED, at -1, stands for wire numbers that have no constant, and getNumber refuses
       * it because it has no number of its own.
       */
      public enum FileType
          implements com.google.protobuf.Internal.EnumLite {
        RESERVED_FILE_TYPE(0),
        ACTIVITY(1),
        UNRECOGNIZED(-1),
        ;

        @Override
        public final int getNumber() {
          if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                "Can't get the number of an unknown enum value.");
          }
          return value;
        }

        /**
         * Returns null rather than UNRECOGNIZED for unknown numbers, so callers have to map null
         * themselves, as getIncompleteReason does.
         */
        public static FileType forNumber(int value) {
          switch (value) {
            case 0: return RESERVED_FILE_TYPE;
            case 1: return ACTIVITY;
            default: return null;
          }
        }

        private static final com.google.protobuf.Internal.EnumLiteMap internalValueMap =
              new com.google.protobuf.Internal.EnumLiteMap() {
                @Override
                public FileType findValueByNumber(int number) {
                  return FileType.forNumber(number);
                }
              };

        private static final FileType[] VALUES = values();

        private final int value;

        private FileType(int value) {
          this.value = value;
        }
      }

      public enum IncompleteReason
          implements com.google.protobuf.Internal.EnumLite {
        RESERVED_INCOMPLETE_REASON(0),
        MANUAL_SHUTDOWN(1),
        AUTO_SHUTDOWN(2),
        UNRECOGNIZED(-1),
        ;

        @Override
        public final int getNumber() {
          if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                "Can't get the number of an unknown enum value.");
          }
          return value;
        }

        /**
         * Same lookup as forNumber, including the null result for unknown numbers.
         */
        public static IncompleteReason valueOf(int value) {
          return forNumber(value);
        }

        public static IncompleteReason forNumber(int value) {
          switch (value) {
            case 0: return RESERVED_INCOMPLETE_REASON;
            case 1: return MANUAL_SHUTDOWN;
            case 2: return AUTO_SHUTDOWN;
            default: return null;
          }
        }

        private static final com.google.protobuf.Internal.EnumLiteMap internalValueMap =
              new com.google.protobuf.Internal.EnumLiteMap() {
                @Override
                public IncompleteReason findValueByNumber(int number) {
                  return IncompleteReason.forNumber(number);
                }
              };

        private static final IncompleteReason[] VALUES = values();

        private final int value;

        private IncompleteReason(int value) {
          this.value = value;
        }
      }

      public static Builder newBuilder() {
        // toBuilder on the default instance skips merging, so this returns an empty builder.
        return DEFAULT_INSTANCE.toBuilder();
      }

      public static IncompleteFile getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      public static com.google.protobuf.Parser parser() {
        return PARSER;
      }

      @Override
      protected Object newInstance(com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new IncompleteFile();
      }

      /**
       * A single shared instance; toBuilder and mergeFrom compare against it by reference.
       */
      private static final IncompleteFile DEFAULT_INSTANCE;
      static {
        DEFAULT_INSTANCE = new IncompleteFile();
      }

      /**
       * parsePartialFrom builds through the stream constructor, so any parse error comes out
       * carrying the unfinished message.
       */
      private static final com.google.protobuf.Parser PARSER =
          new com.google.protobuf.AbstractParser() {
            @Override
            public IncompleteFile parsePartialFrom(com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
              return new IncompleteFile(input, extensionRegistry);
            }
          };

    }

    /**
     * Keeps the list in one of two forms: a plain files_ list, or, once getFilesFieldBuilder has
     * run, a RepeatedFieldBuilderV3 with files_ set to null, and every list method checks
     * filesBuilder_ first to choose the form.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        com.google.protobuf.MessageOrBuilder {

      @Override
      protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return IncompleteFilesProto.internal_static_workouts_IncompleteFiles_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                IncompleteFiles.class, IncompleteFiles.Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // When the library forces field builders, the field builder is created at once and the
        // plain-list path is never used.
        if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
          getFilesFieldBuilder();
        }
      }

      @Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return IncompleteFilesProto.internal_static_workouts_IncompleteFiles_descriptor;
      }

      @Override
      public IncompleteFiles getDefaultInstanceForType() {
        return IncompleteFiles.getDefaultInstance();
      }

      @Override
      public IncompleteFiles build() {
        IncompleteFiles result = buildPartial();
        if (!result.isInitialized()) {
          throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public IncompleteFiles buildPartial() {
        IncompleteFiles result = new IncompleteFiles(this);
        int from_bitField0_ = bitField0_;
        if (filesBuilder_ == null) {
          // Freeze the list so the built message cannot be changed through this builder.
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            files_ = Collections.unmodifiableList(files_);
            // Clearing the bit makes the next write copy the list first, so later builder edits
            // cannot reach the list the built message now holds.
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.files_ = files_;
        } else {
          // In field-builder form, the message's list comes from the field builder's build.
          result.files_ = filesBuilder_.build();
        }
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return (Builder) super.clone();
      }
      @Override
      public Builder setField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.setField(field, value);
      }
      @Override
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }
      @Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof IncompleteFiles) {
          return mergeFrom((IncompleteFiles)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(IncompleteFiles other) {
        // The default instance has nothing to merge, so the builder is returned unchanged.
        if (other == IncompleteFiles.getDefaultInstance()) return this;
        if (filesBuilder_ == null) {
          if (!other.files_.isEmpty()) {
            // An empty builder takes the other list by reference and clears the bit, putting off a
            // copy until a write; otherwise the builder's own list is made mutable and the other
            // entries are appended, so 2 entries merged with 3 give 5, the builder's first.
            if (files_.isEmpty()) {
              files_ = other.files_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureFilesIsMutable();
              files_.addAll(other.files_);
            }
            onChanged();
          }
        } else {
          if (!other.files_.isEmpty()) {
            // An empty field builder is dropped and the other list is taken by reference, as in
            // the plain path; the field builder is recreated only when the library forces field
            // builders.
            if (filesBuilder_.isEmpty()) {
              filesBuilder_.dispose();
              filesBuilder_ = null;
              files_ = other.files_;
              bitField0_ = (bitField0_ & ~0x00000001);
              filesBuilder_ = 
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getFilesFieldBuilder() : null;
            } else {
              filesBuilder_.addAllMessages(other.files_);
            }
          }
        }
        // Unknown fields are merged whatever happened to the list, and onChanged runs again even
        // if the list branch already called it.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        IncompleteFiles parsedMessage = null;
        try {
          parsedMessage = (IncompleteFiles) PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (IncompleteFiles) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0 set means files_ is a mutable ArrayList owned by this builder; clear means files_
       * may be shared with a message and has to be copied before any change.
       */
      private int bitField0_;

      private List<IncompleteFile> files_ =
        Collections.emptyList();
      /**
       * Copy-on-write: the first change after sharing copies the entries into a new ArrayList and
       * sets the ownership bit.
       */
      private void ensureFilesIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          files_ = new ArrayList<IncompleteFile>(files_);
          bitField0_ |= 0x00000001;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilderV3 filesBuilder_;

      /**
       * Hands the current list and its ownership flag to the field builder, then sets files_ to
       * null, so from then on the list is reached only through filesBuilder_.
       */
      private com.google.protobuf.RepeatedFieldBuilderV3
          getFilesFieldBuilder() {
        if (filesBuilder_ == null) {
          filesBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3(
                  files_,
                  ((bitField0_ & 0x00000001) == 0x00000001),
                  getParentForChildren(),
                  isClean());
          files_ = null;
        }
        return filesBuilder_;
      }

      @Override
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return (Builder) super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return (Builder) super.mergeUnknownFields(unknownFields);
      }
    }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static IncompleteFiles getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    @Override
    protected Object newInstance(com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new IncompleteFiles();
    }

    private static final IncompleteFiles DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new IncompleteFiles();
    }

    private static final com.google.protobuf.Parser PARSER =
        new com.google.protobuf.AbstractParser() {
          @Override
          public IncompleteFiles parsePartialFrom(com.google.protobuf.CodedInputStream input,
              com.google.protobuf.ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
            return new IncompleteFiles(input, extensionRegistry);
          }
        };

  }

  /**
   * Each of these is assigned once, in the static block below, and read by the getDescriptor and
   * internalGetFieldAccessorTable methods of the nested types.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_workouts_IncompleteFiles_descriptor;
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_workouts_IncompleteFiles_fieldAccessorTable;
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_workouts_IncompleteFiles_IncompleteFile_descriptor;
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_workouts_IncompleteFiles_IncompleteFile_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized file descriptor, split into string chunks; its field numbers and enum numbers
    // must agree with the tags and constants used by the classes above.
    String[] descriptorData = {
      "\n\036workouts/IncompleteFiles.proto\022\010workou" +
      "ts\"\217\003\n\017IncompleteFiles\022A\n\017incompleteFile" +
      "s\030\001 \003(\0132(.workouts.IncompleteFiles.Incom" +
      "pleteFile\032\270\002\n\016IncompleteFile\022C\n\010fileType" +
      "\030\001 \001(\01621.workouts.IncompleteFiles.Incomp" +
      "leteFile.FileType\022S\n\020incompleteReason\030\002 " +
      "\001(\01629.workouts.IncompleteFiles.Incomplet" +
      "eFile.IncompleteReason\"0\n\010FileType\022\026\n\022RE" +
      "SERVED_FILE_TYPE\020\000\022\014\n\010ACTIVITY\020\001\"Z\n\020Inco" +
      "mpleteReason\022\036\n\032RESERVED_INCOMPLETE_REAS" +
      "ON\020\000\022\023\n\017MANUAL_SHUTDOWN\020\001\022\021\n\rAUTO_SHUTDO" +
      "WN\020\002b\006proto3"
    
    };
    // Built with an empty dependency array, so no other proto files are loaded.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
    // IncompleteFiles is taken as message index 0, and IncompleteFile as that message's nested
    // type index 0, so the order of declarations in the descriptor data fixes these lookups.
    internal_static_workouts_IncompleteFiles_descriptor =
      (com.google.protobuf.Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
    // Each table lists one camel-case field name per field, in descriptor order, and uses these
    // names to find the accessor methods.
    internal_static_workouts_IncompleteFiles_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_workouts_IncompleteFiles_descriptor,
        new String[] { "IncompleteFiles", });
    internal_static_workouts_IncompleteFiles_IncompleteFile_descriptor =
      (com.google.protobuf.Descriptors.Descriptor) internal_static_workouts_IncompleteFiles_descriptor.getNestedTypes().get(0);
    internal_static_workouts_IncompleteFiles_IncompleteFile_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_workouts_IncompleteFiles_IncompleteFile_descriptor,
        new String[] { "FileType", "IncompleteReason", });
  }
}
