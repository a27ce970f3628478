/*
 * Defines two protobuf message classes on GeneratedMessageV3: Workouts, which holds a repeated
 * list of nested Workout messages, and Workout, which holds a name string and an optional
 * Timestamp. Bytes come in through each class's PARSER, whose stream constructor reads tags in a
 * loop and keeps unrecognised fields in unknownFields; bytes go out through writeTo, sized by
 * getSerializedSize. Each Builder collects values and then copies them into a new message through
 * package-private static setters, because the message fields are private. A static block builds
 * the file descriptor and the field accessor tables that getDescriptor and
 * internalGetFieldAccessorTable read through the static getters at the bottom.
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
 * Has no instances; it only nests the message classes and owns the shared descriptor statics they
 * look up.
 */
public abstract class WorkoutsProto {

  /**
   * Message holding a list of workouts.
   */
  public  static final class Workouts extends com.google.protobuf.GeneratedMessageV3 implements
      com.google.protobuf.MessageOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use Workouts.newBuilder() to construct.
    private Workouts(com.google.protobuf.GeneratedMessageV3.Builder builder) {
      super(builder);
    }
    /**
     * Default-state constructor behind DEFAULT_INSTANCE and newInstance; the list starts as the
     * shared immutable empty list, not a fresh ArrayList.
     */
    private Workouts() {
      workouts_ = Collections.emptyList();
    }

    @Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parses one Workouts message until tag 0 (end of input) or an end-group tag; each element is
     * parsed by Workout.parser() and appended in wire order, so duplicate workouts are kept.
     */
    private Workouts(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Starting from the empty defaults means fields absent from the input keep their proto3
      // default values.
      this();
      // The registry is required even though no extensions are read here; null throws at once.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Bit 0x1 records that workouts_ has been replaced by a private ArrayList, so the empty
      // default list is swapped out only once and the list is wrapped unmodifiable at the end.
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder x =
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
              // Unrecognised tags are copied into the unknown-field builder so they survive a
              // later writeTo; a false result means an end-group tag, which ends this message.
              if (!parseUnknownField(input, x, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), the length-delimited embedded
            // Workout.
            case 10: {
              if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                workouts_ = new ArrayList<WorkoutsProto.Workouts.Workout>();
                mutable_bitField0_ |= 0x00000001;
              }
              workouts_.add(
                  (WorkoutsProto.Workouts.Workout) input.readMessage(WorkoutsProto.Workouts.Workout.parser(), extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partially filled message is attached so that Builder.mergeFrom can still merge what
        // was read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Plain I/O errors are wrapped so callers see one exception type that also carries the
        // partial message.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure, so even a partial message ends with an unmodifiable list
        // and a built unknown-field set.
        if (((mutable_bitField0_ & 0x00000001) != 0)) {
          workouts_ = Collections.unmodifiableList(workouts_);
        }
        this.unknownFields = x.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Returns workoutsDescriptor, the top-level Workouts type, through getWorkoutDescriptor.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return WorkoutsProto.getWorkoutDescriptor();
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // The table resolves its accessors on the first call; later calls get the already
      // initialised table.
      return WorkoutsProto.getWorkoutFieldAccessorTable()
          .ensureFieldAccessorsInitialized(
              WorkoutsProto.Workouts.class, WorkoutsProto.Workouts.Builder.class);
    }

    /**
     * A single workout entry.
     */
    public  static final class Workout extends
        com.google.protobuf.GeneratedMessageV3 implements
        com.google.protobuf.MessageOrBuilder {
    private static final long serialVersionUID = 0L;
      // Use Workout.newBuilder() to construct.
      private Workout(com.google.protobuf.GeneratedMessageV3.Builder builder) {
        super(builder);
      }
      /**
       * Default state: empty name and a null timestamp, so hasLastModifiedAt is false.
       */
      private Workout() {
        name_ = "";
      }

      @Override
      public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
        return this.unknownFields;
      }
      /**
       * Parses one Workout; a repeated field 1 overwrites the name so the last one wins, while a
       * repeated field 2 is merged into the timestamp already read.
       */
      private Workout(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        com.google.protobuf.UnknownFieldSet.Builder x =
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
                if (!parseUnknownField(input, x, extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              case 10: {
                // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes that are
                // not valid UTF-8, so the parsed name is stored as a String.
                String s = input.readStringRequireUtf8();

                name_ = s;
                break;
              }
              // Tag 18 is field 2, length-delimited (2 << 3 | 2).
              case 18: {
                com.google.protobuf.Timestamp.Builder subBuilder = null;
                // If field 2 appeared earlier, the old value is kept in a builder and the new one
                // merged over it; for example a first occurrence with seconds 5 and a second with
                // nanos 7 give seconds 5 and nanos 7.
                if (lastModifiedAt_ != null) {
                  subBuilder = lastModifiedAt_.toBuilder();
                }
                lastModifiedAt_ = (com.google.protobuf.Timestamp) input.readMessage(com.google.protobuf.Timestamp.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(lastModifiedAt_);
                  lastModifiedAt_ = subBuilder.buildPartial();
                }

                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
          throw new InvalidProtocolBufferException(
              e).setUnfinishedMessage(this);
        } finally {
          // Unlike Workouts there is no list to freeze, so only the unknown fields are finalised
          // here.
          this.unknownFields = x.build();
          makeExtensionsImmutable();
        }
      }

      /**
       * Package-private accessors let the Builder read and write the raw name_ object, String or
       * ByteString, without forcing a conversion.
       */
      static Object nameOf(WorkoutsProto.Workouts.Workout workout) {
        return workout.name_;
      }

      static void setNameOf(WorkoutsProto.Workouts.Workout workout, Object name) {
        workout.name_ = name;
      }

      /**
       * Called from Builder.buildPartial; null leaves the timestamp unset.
       */
      static void setLastModifiedAtOf(WorkoutsProto.Workouts.Workout workout, com.google.protobuf.Timestamp lastModifiedAt) {
        workout.lastModifiedAt_ = lastModifiedAt;
      }

      /**
       * Returns workoutDescriptor, the nested Workout type, through getWorkoutsDescriptor.
       */
      public static final Descriptors.Descriptor
          getDescriptor() {
        return WorkoutsProto.getWorkoutsDescriptor();
      }

      @Override
      protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return WorkoutsProto.getWorkoutsFieldAccessorTable()
            .ensureFieldAccessorsInitialized(
                WorkoutsProto.Workouts.Workout.class, WorkoutsProto.Workouts.Workout.Builder.class);
      }

      /**
       * Returns a new message in the default state rather than sharing DEFAULT_INSTANCE.
       */
      @Override
      protected Object newInstance(com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new WorkoutsProto.Workouts.Workout();
      }

      // Holds either a String or its UTF-8 bytes; converted lazily on access.
      private volatile Object name_;
      /**
       * When name_ holds a ByteString (left there by getNameBytes), it is decoded as UTF-8 and the
       * String cached back; the field is volatile, so the cached form is visible to other threads,
       * and a race only repeats the same decode.
       */
      public String getName() {
        Object ref = name_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          name_ = s;
          return s;
        }
      }
      /**
       * The reverse conversion: a String is encoded to UTF-8 and the ByteString replaces it, so a
       * following getName decodes again and alternating calls convert each time.
       */
      public com.google.protobuf.ByteString
          getNameBytes() {
        Object ref = name_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b =
              com.google.protobuf.ByteString.copyFromUtf8((String) ref);
          name_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }

      private com.google.protobuf.Timestamp lastModifiedAt_;
      /**
       * Presence is tracked by null, so a timestamp set to all-default values still reports true.
       */
      public boolean hasLastModifiedAt() {
        return lastModifiedAt_ != null;
      }
      /**
       * Never returns null; an unset field reads as the default Timestamp with zero seconds and
       * zero nanos.
       */
      public com.google.protobuf.Timestamp getLastModifiedAt() {
        return lastModifiedAt_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : lastModifiedAt_;
      }

      /**
       * Memo for isInitialized where -1 means not yet checked; the code checks nothing, so the
       * first call stores 1 and every call returns true.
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
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        // getNameBytes runs first, so name_ already holds a ByteString when writeString reads it;
        // an empty name is skipped because proto3 omits default values.
        if (!getNameBytes().isEmpty()) {
          com.google.protobuf.GeneratedMessageV3.writeString(output, 1, name_);
        }
        // Written only when set: an unset timestamp produces no bytes, while one set to default
        // values is written as an empty field 2.
        if (lastModifiedAt_ != null) {
          output.writeMessage(2, getLastModifiedAt());
        }
        // Unknown fields kept from parsing are written last, after the known fields.
        unknownFields.writeTo(output);
      }

      @Override
      public int getSerializedSize() {
        // memoizedSize is -1 until the first computation; later calls return the cached total.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // For name "Run" the field costs 5 bytes: one tag byte, one length byte and three UTF-8
        // bytes.
        if (!getNameBytes().isEmpty()) {
          size += com.google.protobuf.GeneratedMessageV3.computeStringSize(1, name_);
        }
        if (lastModifiedAt_ != null) {
          size += CodedOutputStream.computeMessageSize(2, getLastModifiedAt());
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
        // Objects that are not a Workout go to the superclass comparison instead of returning
        // false here.
        if (!(obj instanceof WorkoutsProto.Workouts.Workout)) {
          return super.equals(obj);
        }
        WorkoutsProto.Workouts.Workout other = (WorkoutsProto.Workouts.Workout) obj;

        if (!getName()
            .equals(other.getName())) return false;
        // Presence is compared first, so an unset timestamp differs from one set to default values
        // even though both getters return equal Timestamps.
        if (hasLastModifiedAt() != other.hasLastModifiedAt()) return false;
        if (hasLastModifiedAt()) {
          if (!getLastModifiedAt()
              .equals(other.getLastModifiedAt())) return false;
        }
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
      }

      @Override
      public int hashCode() {
        // A stored 0 means not yet computed, so a hash that happens to be 0 is recomputed on each
        // call.
        if (memoizedHashCode != 0) {
          return memoizedHashCode;
        }
        // Each field mixes in its number with factor 37 and its value with factor 53; the name is
        // always mixed in, even when empty, while the timestamp is mixed in only when present.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getName().hashCode();
        if (hasLastModifiedAt()) {
          hash = (37 * hash) + 2;
          hash = (53 * hash) + getLastModifiedAt().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
      }

      /**
       * Every builder starts from DEFAULT_INSTANCE, which toBuilder turns into an empty Builder
       * without a merge.
       */
      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
      }

      @Override
      public Builder newBuilderForType() {
        return newBuilder();
      }

      @Override
      protected Builder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
      }

      @Override
      public Builder toBuilder() {
        // Any other message is copied into a new builder by mergeWorkout, which takes only a
        // non-empty name and a present timestamp.
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeWorkout(this);
      }

      /**
       * Builder for {@link Workout}.
       */
      public  static final class Builder extends
          com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
          com.google.protobuf.MessageOrBuilder {
        @Override
        protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return WorkoutsProto.getWorkoutsFieldAccessorTable()
              .ensureFieldAccessorsInitialized(
                  WorkoutsProto.Workouts.Workout.class, WorkoutsProto.Workouts.Workout.Builder.class);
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
        public Descriptors.Descriptor
            getDescriptorForType() {
          return WorkoutsProto.getWorkoutsDescriptor();
        }

        @Override
        public WorkoutsProto.Workouts.Workout getDefaultInstanceForType() {
          return WorkoutsProto.Workouts.Workout.getDefaultInstance();
        }

        @Override
        public WorkoutsProto.Workouts.Workout build() {
          WorkoutsProto.Workouts.Workout result = buildPartial();
          if (!result.isInitialized()) {
            throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
          }
          return result;
        }

        @Override
        public WorkoutsProto.Workouts.Workout buildPartial() {
          WorkoutsProto.Workouts.Workout result = new WorkoutsProto.Workouts.Workout(this);
          // The raw name_ object is handed over as it is, String or ByteString, so no conversion
          // happens at build time.
          WorkoutsProto.Workouts.Workout.setNameOf(result, name_);
          // When a nested timestamp builder exists, its built value is used instead of the plain
          // field.
          if (lastModifiedAtBuilder_ == null) {
            WorkoutsProto.Workouts.Workout.setLastModifiedAtOf(result, lastModifiedAt_);
          } else {
            WorkoutsProto.Workouts.Workout.setLastModifiedAtOf(result, (com.google.protobuf.Timestamp) lastModifiedAtBuilder_.build());
          }
          onBuilt();
          return result;
        }

        @Override
        public Builder clone() {
          return (Builder) super.clone();
        }
        @Override
        public Builder addRepeatedField(
            Descriptors.FieldDescriptor field,
            Object value) {
          return (Builder) super.addRepeatedField(field, value);
        }
        @Override
        public Builder setField(
            Descriptors.FieldDescriptor field,
            Object value) {
          return (Builder) super.setField(field, value);
        }
        @Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
          // Same-type messages take the typed merge; any other message goes through the
          // superclass's descriptor-based merge.
          if (other instanceof WorkoutsProto.Workouts.Workout) {
            return mergeWorkout((WorkoutsProto.Workouts.Workout)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }
        public Builder mergeWorkout(WorkoutsProto.Workouts.Workout other) {
          // Merging the default instance returns at once, without even an onChanged call.
          if (other == WorkoutsProto.Workouts.Workout.getDefaultInstance()) return this;
          // Proto3 merge rule: an empty name in other leaves the current name, so merging a name
          // of "" into "Swim" keeps "Swim".
          if (!other.getName().isEmpty()) {
            name_ = WorkoutsProto.Workouts.Workout.nameOf(other);

            onChanged();
          }
          if (other.hasLastModifiedAt()) {
            // A present timestamp is merged field by field rather than replacing the current one.
            mergeLastModifiedAt(other.getLastModifiedAt());
          }
          mergeUnknownFields(other.unknownFields);
          onChanged();
          return this;
        }

        @Override
        public Builder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
          WorkoutsProto.Workouts.Workout parsedMessage = null;
          // If parsing fails, the finally block still merges whatever was read before the failure,
          // and then the underlying IOException is rethrown.
          try {
            parsedMessage = (WorkoutsProto.Workouts.Workout) PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            parsedMessage = (WorkoutsProto.Workouts.Workout) e.getUnfinishedMessage();
            throw e.unwrapIOException();
          } finally {
            if (parsedMessage != null) {
              mergeWorkout(parsedMessage);
            }
          }
          return this;
        }

        /**
         * The builder's own name, String or ByteString, starting empty like the message default.
         */
        private Object name_ = "";

        /**
         * Null means unset; mergeLastModifiedAt either adopts a value or merges into the existing
         * one.
         */
        private com.google.protobuf.Timestamp lastModifiedAt_ = null;
        private com.google.protobuf.SingleFieldBuilderV3 lastModifiedAtBuilder_;
        /**
         * With an existing value, a Timestamp builder copies it and merges value over it, so
         * non-zero fields in value overwrite and zero ones keep the old; seconds 10 and nanos 5
         * merged with nanos 9 give seconds 10 and nanos 9.
         */
        public Builder mergeLastModifiedAt(com.google.protobuf.Timestamp value) {
          if (lastModifiedAtBuilder_ == null) {
            if (lastModifiedAt_ != null) {
              lastModifiedAt_ =
                com.google.protobuf.Timestamp.newBuilder(lastModifiedAt_).mergeFrom(value).buildPartial();
            } else {
              lastModifiedAt_ = value;
            }
            onChanged();
          } else {
            lastModifiedAtBuilder_.mergeFrom(value);
          }

          return this;
        }
        @Override
        public final Builder mergeUnknownFields(
            final com.google.protobuf.UnknownFieldSet x) {
          return (Builder) super.mergeUnknownFields(x);
        }

        @Override
        public final Builder setUnknownFields(
            final com.google.protobuf.UnknownFieldSet x) {
          return (Builder) super.setUnknownFields(x);
        }
      }

      /**
       * Shared empty Workout returned by getDefaultInstance and used by newBuilder; toBuilder and
       * mergeWorkout compare against this exact object.
       */
      private static final WorkoutsProto.Workouts.Workout DEFAULT_INSTANCE;
      static {
        DEFAULT_INSTANCE = new WorkoutsProto.Workouts.Workout();
      }

      public static WorkoutsProto.Workouts.Workout getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      /**
       * Each parse creates a new Workout through the stream constructor; errors surface as
       * InvalidProtocolBufferException carrying the partial message.
       */
      private static final com.google.protobuf.Parser
          PARSER = new com.google.protobuf.AbstractParser() {
        @Override
        public Workout parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new Workout(input, extensionRegistry);
        }
        };

      public static com.google.protobuf.Parser parser() {
        return PARSER;
      }

      @Override
      public WorkoutsProto.Workouts.Workout getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
      }

    }
    /**
     * Set by the constructors or by Builder.buildPartial through setWorkoutsOf; getWorkoutsList
     * returns the field itself, without a copy.
     */
    private List<WorkoutsProto.Workouts.Workout> workouts_;
    public List<WorkoutsProto.Workouts.Workout> getWorkoutsList() {
      return workouts_;
    }
    public int getWorkoutsCount() {
      return workouts_.size();
    }

    /**
     * Package-private accessors the Builder uses to take another message's list by reference or to
     * install its built list.
     */
    static List<WorkoutsProto.Workouts.Workout> workoutsOf(WorkoutsProto.Workouts workouts) {
      return workouts.workouts_;
    }

    static void setWorkoutsOf(WorkoutsProto.Workouts workouts, List<WorkoutsProto.Workouts.Workout> list) {
      workouts.workouts_ = list;
    }

    @Override
    protected Object newInstance(com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new WorkoutsProto.Workouts();
    }

    /**
     * Same memo scheme as Workout: nothing is checked, nested workouts included, so the value
     * becomes 1 on the first call.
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
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Each element is written as its own field-1 record in list order, so an empty list writes
      // nothing but the unknown fields.
      for (int i = 0; i < workouts_.size(); i++) {
        output.writeMessage(1, workouts_.get(i));
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      // Two workouts of 10 and 20 bytes cost 12 and 22 bytes, one tag byte and one length byte
      // each, 34 in total before unknown fields.
      for (int i = 0; i < workouts_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(1, workouts_.get(i));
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
      if (!(obj instanceof WorkoutsProto.Workouts)) {
        return super.equals(obj);
      }
      WorkoutsProto.Workouts other = (WorkoutsProto.Workouts) obj;

      // List equality is element by element and depends on order, so the same workouts in another
      // order are unequal.
      if (!getWorkoutsList()
          .equals(other.getWorkoutsList())) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      // The field is mixed in only when the list is non-empty, so every empty Workouts with equal
      // unknown fields hashes the same.
      if (getWorkoutsCount() > 0) {
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getWorkoutsList().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Parses a complete ByteString; malformed input throws InvalidProtocolBufferException.
     */
    public static WorkoutsProto.Workouts parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return (WorkoutsProto.Workouts) PARSER.parseFrom(data);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public Builder newBuilderForType() {
      return newBuilder();
    }

    @Override
    protected Builder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
      return new Builder(parent);
    }

    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeWorkouts(this);
    }

    /**
     * Builder for {@link Workouts}.
     */
    public  static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        com.google.protobuf.MessageOrBuilder {
      @Override
      protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return WorkoutsProto.getWorkoutFieldAccessorTable()
            .ensureFieldAccessorsInitialized(
                WorkoutsProto.Workouts.class, WorkoutsProto.Workouts.Builder.class);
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
        // When the runtime forces field builders, the list moves into a RepeatedFieldBuilderV3 at
        // construction instead of on first use.
        if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
          getWorkoutsFieldBuilder();
        }
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        // Returns workoutsDescriptor through getWorkoutDescriptor, the same descriptor as
        // Workouts.getDescriptor.
        return WorkoutsProto.getWorkoutDescriptor();
      }

      @Override
      public WorkoutsProto.Workouts getDefaultInstanceForType() {
        return WorkoutsProto.Workouts.getDefaultInstance();
      }

      @Override
      public WorkoutsProto.Workouts build() {
        WorkoutsProto.Workouts result = buildPartial();
        if (!result.isInitialized()) {
          throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public WorkoutsProto.Workouts buildPartial() {
        WorkoutsProto.Workouts result = new WorkoutsProto.Workouts(this);
        int from_bitField0_ = bitField0_;
        if (workoutsBuilder_ == null) {
          // A private ArrayList is frozen and its ownership bit cleared, so the built message and
          // the builder share one list and any later change in the builder first copies it through
          // ensureWorkoutsIsMutable.
          if (((from_bitField0_ & 0x00000001) != 0)) {
            workouts_ = Collections.unmodifiableList(workouts_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          WorkoutsProto.Workouts.setWorkoutsOf(result, workouts_);
        } else {
          // With a field builder in use, its build() supplies the list instead.
          WorkoutsProto.Workouts.setWorkoutsOf(result, workoutsBuilder_.build());
        }
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return (Builder) super.clone();
      }
      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.setField(field, value);
      }
      @Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof WorkoutsProto.Workouts) {
          return mergeWorkouts((WorkoutsProto.Workouts)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      public Builder mergeWorkouts(WorkoutsProto.Workouts other) {
        if (other == WorkoutsProto.Workouts.getDefaultInstance()) return this;
        if (workoutsBuilder_ == null) {
          if (!WorkoutsProto.Workouts.workoutsOf(other).isEmpty()) {
            // An empty builder list takes other's list by reference with the ownership bit
            // cleared, so it is copied before any change; otherwise other's elements are appended,
            // and ["A"] merged with ["B", "C"] gives ["A", "B", "C"].
            if (workouts_.isEmpty()) {
              workouts_ = WorkoutsProto.Workouts.workoutsOf(other);
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureWorkoutsIsMutable();
              workouts_.addAll(WorkoutsProto.Workouts.workoutsOf(other));
            }
            onChanged();
          }
        } else {
          if (!WorkoutsProto.Workouts.workoutsOf(other).isEmpty()) {
            // An empty field builder is discarded and other's list is taken directly; a new field
            // builder is created again only if the runtime forces them.
            if (workoutsBuilder_.isEmpty()) {
              workoutsBuilder_.dispose();
              workoutsBuilder_ = null;
              workouts_ = WorkoutsProto.Workouts.workoutsOf(other);
              bitField0_ = (bitField0_ & ~0x00000001);
              workoutsBuilder_ =
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getWorkoutsFieldBuilder() : null;
            } else {
              // A non-empty field builder gets other's messages appended after its own.
              workoutsBuilder_.addAllMessages(WorkoutsProto.Workouts.workoutsOf(other));
            }
          }
        }
        // Unknown fields are merged even when other's list is empty.
        mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws IOException {
        WorkoutsProto.Workouts parsedMessage = null;
        try {
          // As in Workout.Builder, a partial result is merged before the I/O error is rethrown, so
          // the builder keeps what was read.
          parsedMessage = (WorkoutsProto.Workouts) PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (WorkoutsProto.Workouts) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeWorkouts(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0x1 set means workouts_ is a private ArrayList this builder may change in place; clear
       * means the list may be shared and must be copied first.
       */
      private int bitField0_;

      private List<WorkoutsProto.Workouts.Workout> workouts_ =
        Collections.emptyList();
      /**
       * Copies the current list into a new ArrayList the first time a change is needed and sets
       * the bit, so later calls change that copy in place.
       */
      private void ensureWorkoutsIsMutable() {
        if (!((bitField0_ & 0x00000001) != 0)) {
          workouts_ = new ArrayList<WorkoutsProto.Workouts.Workout>(workouts_);
          bitField0_ |= 0x00000001;
        }
      }

      /**
       * Once created it holds the elements and workouts_ is null, which is why mergeWorkouts and
       * buildPartial branch on this field before touching workouts_.
       */
      private com.google.protobuf.RepeatedFieldBuilderV3 workoutsBuilder_;

      // Switches the list over to a field builder on first use.
      private com.google.protobuf.RepeatedFieldBuilderV3
          getWorkoutsFieldBuilder() {
        if (workoutsBuilder_ == null) {
          // The field builder receives the list together with its ownership bit and the builder's
          // clean state.
          workoutsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3(
                  workouts_,
                  ((bitField0_ & 0x00000001) != 0),
                  getParentForChildren(),
                  isClean());
          // Nulling workouts_ leaves the field builder as the only holder of the elements from
          // here on.
          workouts_ = null;
        }
        return workoutsBuilder_;
      }
      @Override
      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet x) {
        return (Builder) super.mergeUnknownFields(x);
      }

      @Override
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet x) {
        return (Builder) super.setUnknownFields(x);
      }
    }

    /**
     * Empty Workouts with the shared empty list; newBuilder starts from it and toBuilder and
     * mergeWorkouts recognise it by identity.
     */
    private static final WorkoutsProto.Workouts DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new WorkoutsProto.Workouts();
    }

    public static WorkoutsProto.Workouts getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Creates each Workouts through the stream constructor; parseFrom and Builder.mergeFrom both
     * go through it.
     */
    private static final com.google.protobuf.Parser
        PARSER = new com.google.protobuf.AbstractParser() {
      @Override
      public Workouts parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new Workouts(input, extensionRegistry);
      }
      };

    @Override
    public WorkoutsProto.Workouts getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Set once by the static block below; the nested Workout descriptor is taken from
   * workoutsDescriptor, so that one must be set first.
   */
  private static final Descriptors.Descriptor
    workoutsDescriptor;
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_workouts_Workouts;
  private static final Descriptors.Descriptor
    workoutDescriptor;
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_workouts_Workout;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialised form of the file descriptor, split into string chunks; it is parsed by
    // internalBuildGeneratedFileFrom, not read as text.
    String[] descriptorData = {
      "\n\027workouts/Workouts.proto\022\010workouts\032\037goo" +
      "gle/protobuf/timestamp.proto\"\205\001\n\010Workout" +
      "s\022,\n\010workouts\030\001 \003(\0132\032.workouts.Workouts." +
      "Workout\032K\n\007Workout\022\014\n\004name\030\001 \001(\t\0222\n\016last" +
      "ModifiedAt\030\002 \001(\0132\032.google.protobuf.Times" +
      "tampb\006proto3"
    
    };
    // Built against the Timestamp file descriptor because Workout's field 2 has that message type.
    descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
      descriptorData,
      new Descriptors.FileDescriptor[] {
        com.google.protobuf.TimestampProto.getDescriptor(),
      });
    // The indices depend on the order of types in the descriptor data: index 0 at the top level
    // gives Workouts, and index 0 of its nested types gives Workout.
    workoutsDescriptor =
      (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
    // One camel-case name per field in field-number order: Workouts has one field, Workout has
    // two.
    internal_static_workouts_Workouts = new 
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        workoutsDescriptor,
        new String[] { "Workouts", });
    workoutDescriptor =
      (Descriptors.Descriptor) workoutsDescriptor.getNestedTypes().get(0);
    internal_static_workouts_Workout = new 
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        workoutDescriptor,
        new String[] { "Name", "LastModifiedAt", });
    com.google.protobuf.TimestampProto.getDescriptor();
  }

  /**
   * Descriptor of the nested {@code Workout} message.
   */
  static Descriptors.Descriptor getWorkoutsDescriptor() {
    // Read by Workout.getDescriptor and Workout.Builder.getDescriptorForType.
    return workoutDescriptor;
  }

  /**
   * Field accessor table of the nested {@code Workout} message.
   */
  static com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      getWorkoutsFieldAccessorTable() {
    // Read by the internalGetFieldAccessorTable overrides of both Workout and its Builder.
    return internal_static_workouts_Workout;
  }

  /**
   * Descriptor of the {@code Workouts} message.
   */
  static Descriptors.Descriptor getWorkoutDescriptor() {
    // Read by Workouts.getDescriptor and Workouts.Builder.getDescriptorForType.
    return workoutsDescriptor;
  }

  /**
   * Field accessor table of the {@code Workouts} message.
   */
  static com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      getWorkoutFieldAccessorTable() {
    // Read by the internalGetFieldAccessorTable overrides of both Workouts and its Builder.
    return internal_static_workouts_Workouts;
  }
}
