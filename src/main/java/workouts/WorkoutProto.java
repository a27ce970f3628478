/*
 * Defines a protocol buffer collection message, DalleRen, that holds five repeated lists of
 * Workout entries, and the nested Workout message, which has a string name and an unsigned 32-bit
 * expected duration. The outer WorkoutProto class builds the file descriptor once from an embedded
 * serialized descriptor. It also hands out the descriptors and reflection accessor tables that
 * both messages and their builders share. Data comes in either through a parser, which runs the
 * stream-reading constructors, or through a Builder, which collects values and freezes them in
 * buildPartial. Data goes out through writeTo, whose byte count getSerializedSize computes and
 * caches. Lists that a built message shares are treated as read-only, so builders copy a list into
 * a private ArrayList before their first change.
 */
package workouts;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Holds the static descriptor state used by both message classes; it is abstract and declares no
 * instance members, so it acts purely as a holder of class-level data.
 */
abstract public class WorkoutProto {
  /**
   * Built once at class initialization from the embedded serialized descriptor, with no dependency
   * files; every descriptor below is looked up from it, so it must stay consistent with the field
   * numbers and accessor names used by the message classes.
   */
  static private Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[] {
      "\n\026workouts/Workout.proto\022\010workouts\"\303\002\n\010D" +
      "alleRen\0226\n\022standaloneWorkouts\030\001 \003(\0132\032.wo" +
      "rkouts.DalleRen.Workout\0220\n\014planWorkouts\030" +
      "\002 \003(\0132\032.workouts.DalleRen.Workout\0222\n\016sam" +
      "pleWorkouts\030\003 \003(\0132\032.workouts.DalleRen.Wo" +
      "rkout\022,\n\010belviNix\030\004 \003(\0132\032.workouts.Dalle" +
      "Ren.Workout\0228\n\024personalizedWorkouts\030\005 \003(" +
      "\0132\032.workouts.DalleRen.Workout\0321\n\007Workout" +
      "\022\014\n\004name\030\001 \001(\t\022\030\n\020expectedDuration\030\002 \001(\r" +
      "b\006proto3"
     }, new Descriptors.FileDescriptor[] {
  });

  /**
   * The collection message is the first top-level message type in the file descriptor, and the
   * index 0 lookup depends on that order.
   */
  private static final Descriptors.Descriptor collectionDescriptor = WorkoutProto.getDescriptor().getMessageTypes().get(0);
  /**
   * The five camel-case names are paired with the message's fields in declaration order and are
   * used reflectively to find accessor methods by name, so they must follow the field order in the
   * descriptor.
   */
  private static final GeneratedMessageV3.FieldAccessorTable collectionFieldAccessors = new GeneratedMessageV3.FieldAccessorTable(collectionDescriptor,
      new String[] { "StandaloneWorkouts", "PlanWorkouts", "SampleWorkouts", "BelviNix", "PersonalizedWorkouts", });

  /**
   * Workout is the first type nested inside the collection message, which is why it is read from
   * collectionDescriptor rather than from the file's top-level types.
   */
  private static final Descriptors.Descriptor workoutDescriptor = collectionDescriptor.getNestedTypes().get(0);
  /**
   * Pairs Name with field 1 and ExpectedDuration with field 2, in the order the descriptor
   * declares them.
   */
  private static final GeneratedMessageV3.FieldAccessorTable workoutFieldAccessors = new GeneratedMessageV3.FieldAccessorTable(workoutDescriptor,
      new String[] { "Name", "ExpectedDuration", });

  /**
   * These package-private accessors let the nested message and builder classes reach the static
   * descriptors and tables without exposing them outside the package; getDescriptor below is the
   * public entry point.
   */
  static Descriptors.Descriptor getWorkoutDescriptor() {
    return workoutDescriptor;
  }

  static GeneratedMessageV3.FieldAccessorTable getWorkoutFieldAccessors() {
    return workoutFieldAccessors;
  }

  static Descriptors.Descriptor getCollectionDescriptor() {
    return collectionDescriptor;
  }

  static GeneratedMessageV3.FieldAccessorTable getCollectionFieldAccessors() {
    return collectionFieldAccessors;
  }

  static public Descriptors.FileDescriptor getDescriptor() {
    return fileDescriptor;
  }

  /**
   * Immutable collection message with five repeated Workout fields numbered 1 to 5, plus any
   * unknown fields kept from parsing so they survive a round trip. Instances come from the parser,
   * from the Builder, or from the shared DEFAULT_INSTANCE.
   */
  public static final class DalleRen extends
      GeneratedMessageV3 implements
      MessageOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use DalleRen.newBuilder() to construct.
    private DalleRen(GeneratedMessageV3.Builder<?> builder) {
      // Used by buildPartial, which then assigns the five list fields directly on the new
      // instance.
      super(builder);
    }
    /**
     * Starts every list as the shared immutable empty list, so an absent field reads as empty
     * rather than null; the default instance, newInstance and the parsing constructor all go
     * through here.
     */
    private DalleRen() {
      standaloneWorkouts_ = java.util.Collections.emptyList();
      planWorkouts_ = java.util.Collections.emptyList();
      sampleWorkouts_ = java.util.Collections.emptyList();
      belviNix_ = java.util.Collections.emptyList();
      personalizedWorkouts_ = java.util.Collections.emptyList();
    }

    // Reads the five repeated workout lists from the wire format.
    private DalleRen(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Delegating first means any list whose tag never appears on the wire stays the shared empty
      // list.
      this();
      // A null registry is rejected before any bytes are consumed.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // One bit per repeated field records whether that list has already been replaced by a
      // private ArrayList during this parse: 0x1 for field 1 up to 0x10 for field 5.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of input, which ends the loop. Each tag packs the field
          // number and wire type as number * 8 + type, so 10 is field 1 with type 2
          // (length-delimited), and 18, 26, 34 and 42 are fields 2 to 5.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              // The first occurrence swaps the shared empty list for a growable one, and later
              // occurrences append to it. Entries therefore keep wire order, and duplicates are
              // kept.
              if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                standaloneWorkouts_ = new java.util.ArrayList<DalleRen.Workout>();
                mutable_bitField0_ |= 0x00000001;
              }
              standaloneWorkouts_.add(
                  input.readMessage(DalleRen.Workout.parser(), extensionRegistry));
              break;
            }
            case 18: {
              if (!((mutable_bitField0_ & 0x00000002) != 0)) {
                planWorkouts_ = new java.util.ArrayList<DalleRen.Workout>();
                mutable_bitField0_ |= 0x00000002;
              }
              planWorkouts_.add(
                  input.readMessage(DalleRen.Workout.parser(), extensionRegistry));
              break;
            }
            case 26: {
              if (!((mutable_bitField0_ & 0x00000004) != 0)) {
                sampleWorkouts_ = new java.util.ArrayList<DalleRen.Workout>();
                mutable_bitField0_ |= 0x00000004;
              }
              sampleWorkouts_.add(
                  input.readMessage(DalleRen.Workout.parser(), extensionRegistry));
              break;
            }
            case 34: {
              if (!((mutable_bitField0_ & 0x00000008) != 0)) {
                belviNix_ = new java.util.ArrayList<DalleRen.Workout>();
                mutable_bitField0_ |= 0x00000008;
              }
              belviNix_.add(
                  input.readMessage(DalleRen.Workout.parser(), extensionRegistry));
              break;
            }
            case 42: {
              if (!((mutable_bitField0_ & 0x00000010) != 0)) {
                personalizedWorkouts_ = new java.util.ArrayList<DalleRen.Workout>();
                mutable_bitField0_ |= 0x00000010;
              }
              personalizedWorkouts_.add(
                  input.readMessage(DalleRen.Workout.parser(), extensionRegistry));
              break;
            }
            // Any other tag, including a known field number sent with an unexpected wire type,
            // goes to unknownFields; when parseUnknownField reports false, reading stops.
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaching the partly built message lets Builder.mergeFrom recover the entries read
        // before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Plain I/O errors are wrapped so callers see one exception type, and it also carries the
        // partial message.
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
        // Runs on both success and failure, so even a partial message carries unmodifiable lists;
        // a list whose bit is clear still holds the shared empty list and needs no wrapping.
        if (((mutable_bitField0_ & 0x00000001) != 0)) {
          standaloneWorkouts_ = java.util.Collections.unmodifiableList(standaloneWorkouts_);
        }
        if (((mutable_bitField0_ & 0x00000002) != 0)) {
          planWorkouts_ = java.util.Collections.unmodifiableList(planWorkouts_);
        }
        if (((mutable_bitField0_ & 0x00000004) != 0)) {
          sampleWorkouts_ = java.util.Collections.unmodifiableList(sampleWorkouts_);
        }
        if (((mutable_bitField0_ & 0x00000008) != 0)) {
          belviNix_ = java.util.Collections.unmodifiableList(belviNix_);
        }
        if (((mutable_bitField0_ & 0x00000010) != 0)) {
          personalizedWorkouts_ = java.util.Collections.unmodifiableList(personalizedWorkouts_);
        }
        // Unknown fields are frozen here, after the loop, whether or not parsing finished.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    @Override
    protected Object newInstance(
        GeneratedMessageV3.UnusedPrivateParameter unused) {
      // Hook through which the protobuf runtime obtains a fresh empty message; it returns a new
      // object rather than DEFAULT_INSTANCE.
      return new DalleRen();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    public static final Descriptors.Descriptor
        getDescriptor() {
      // Static lookup of the collection message's descriptor, which is the first message type in
      // the file.
      return getCollectionDescriptor();
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // ensureFieldAccessorsInitialized binds the accessor names to this class and its Builder on
      // first use; later calls reuse the same table.
      return getCollectionFieldAccessors()
          .ensureFieldAccessorsInitialized(
              DalleRen.class, Builder.class);
    }

    /**
     * Immutable entry with a UTF-8 name as field 1 and an unsigned 32-bit expected duration as
     * field 2; each is left out of the output when it holds its default of empty or zero.
     */
    public static final class Workout extends
        GeneratedMessageV3 implements
        MessageOrBuilder {
      private static final long serialVersionUID = 0L;
      // Use Workout.newBuilder() to construct.
      private Workout(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
      }
      /**
       * Only name_ needs an explicit default; expectedDuration_ starts at zero as a plain int
       * field.
       */
      private Workout() {
        name_ = "";
      }

      // Reads the name and expected duration from the wire format.
      private Workout(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before reading, just as in the collection constructor.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
          boolean done = false;
          while (!done) {
            // Tag 10 is field 1, length-delimited, and tag 16 is field 2 as a varint (2 * 8 + 0).
            // A later occurrence of either field overwrites the earlier one, so the last value on
            // the wire wins.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                // readStringRequireUtf8 throws on bytes that are not valid UTF-8 instead of
                // substituting characters.
                name_ = input.readStringRequireUtf8();
                break;
              }
              case 16: {
                // The value is read as unsigned but stored in a signed int, so a duration above
                // 2147483647 shows up negative through getExpectedDuration; for example,
                // 3000000000 reads back as -1294967296.
                expectedDuration_ = input.readUInt32();
                break;
              }
              // Unrecognised tags are kept in unknownFields so that writeTo can emit them again.
              default: {
                if (!parseUnknownField(
                    input, unknownFields, extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // The partially read Workout travels with the exception so a caller merging from the
          // stream can keep it.
          throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
          throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
          // Keeps whatever unknown fields were collected, even when parsing aborts partway.
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }

      @Override
      protected Object newInstance(
          GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new Workout();
      }

      @Override
      public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
      }

      public static final Descriptors.Descriptor
          getDescriptor() {
        return getWorkoutDescriptor();
      }

      @Override
      protected GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return getWorkoutFieldAccessors()
            .ensureFieldAccessorsInitialized(
                Workout.class, Builder.class);
      }

      public static final int NAME_FIELD_NUMBER = 1;
      /**
       * Holds either a String or a ByteString. The two getters below convert lazily and cache the
       * converted form, and the field is volatile so a cached value written by one thread is
       * visible to other threads.
       */
      @SuppressWarnings("serial")
      private volatile Object name_;
      public String getName() {
        // Reading the field into a local first means the type check and the cast see the same
        // object, even if another thread replaces the cache in between.
        Object ref = name_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = 
              (ByteString) ref;
          String s = bs.toStringUtf8();
          // Caches the decoded text so later calls skip the UTF-8 decode; getNameBytes may later
          // swap the field back to bytes.
          name_ = s;
          return s;
        }
      }
      public ByteString
          getNameBytes() {
        Object ref = name_;
        if (ref instanceof String) {
          // Encodes the text and caches the bytes; writeTo and getSerializedSize both call this,
          // so a name set as a String is encoded once.
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          name_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      public static final int EXPECTEDDURATION_FIELD_NUMBER = 2;
      private int expectedDuration_;
      public int getExpectedDuration() {
        return expectedDuration_;
      }

      /**
       * -1 means not yet checked, 1 means initialized and 0 means not initialized; Workout has no
       * required fields, so the first call stores 1 and returns true.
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
        // Proto3 skips default values: an empty name or a zero duration writes nothing, so a
        // Workout with both defaults writes only its unknown fields.
        if (!getNameBytes().isEmpty()) {
          // writeString accepts name_ in either its String or its ByteString form.
          GeneratedMessageV3.writeString(output, 1, name_);
        }
        if (expectedDuration_ != 0) {
          output.writeUInt32(2, expectedDuration_);
        }
        // Unknown fields are appended after the known ones, which preserves data this class does
        // not recognise.
        getUnknownFields().writeTo(output);
      }

      @Override
      public int getSerializedSize() {
        // A value other than -1 is a size cached by an earlier call. It stays valid because the
        // fields do not change after construction, apart from the name cache, which keeps the same
        // text.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // Example: with name "Run" and duration 30, computeStringSize gives 1 tag byte + 1 length
        // byte + 3 bytes = 5, and computeUInt32Size gives 1 + 1 = 2, for a total of 7 plus any
        // unknown fields.
        if (!getNameBytes().isEmpty()) {
          size += GeneratedMessageV3.computeStringSize(1, name_);
        }
        if (expectedDuration_ != 0) {
          size += CodedOutputStream.computeUInt32Size(2, expectedDuration_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
      }

      @Override
      public boolean equals(final Object obj) {
        if (obj == this) {
         return true;
        }
        // Arguments that are not Workouts are passed to the inherited equality instead of being
        // rejected outright.
        if (!(obj instanceof DalleRen.Workout)) {
          return super.equals(obj);
        }
        DalleRen.Workout other = (DalleRen.Workout) obj;

        // Compares decoded names, so a String form and a ByteString form holding the same text
        // count as equal.
        if (!getName()
            .equals(other.getName())) return false;
        if (getExpectedDuration()
            != other.getExpectedDuration()) return false;
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
      }

      @Override
      public int hashCode() {
        // Zero means the hash has not been computed yet; the result is cached because the fields
        // it reads do not change.
        if (memoizedHashCode != 0) {
          return memoizedHashCode;
        }
        // Mixes in the descriptor, then each field number with its value, then the unknown fields,
        // using the multipliers 19, 37, 53 and 29. Unlike the collection message, it mixes in both
        // fields even when they hold their defaults.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + NAME_FIELD_NUMBER;
        hash = (53 * hash) + getName().hashCode();
        hash = (37 * hash) + EXPECTEDDURATION_FIELD_NUMBER;
        hash = (53 * hash) + getExpectedDuration();
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
      }

      @Override
      public Builder newBuilderForType() { return newBuilder(); }
      /**
       * Each new builder starts from the default instance, for which toBuilder returns an empty
       * Builder without merging anything.
       */
      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
      }
      @Override
      public Builder toBuilder() {
        // For the default instance there is nothing to copy; for any other message, the builder
        // starts as a copy of its fields and unknown fields.
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
      }

      @Override
      protected Builder newBuilderForType(
          GeneratedMessageV3.BuilderParent parent) {
        // A builder created with a parent reports its changes to that parent, which is how a
        // Workout edited inside an enclosing builder propagates edits.
        Builder builder = new Builder(parent);
        return builder;
      }

      /**
       * Mutable holder for a Workout's two fields. buildPartial copies them into a new message,
       * and the builder can keep being used afterwards.
       */
      public static final class Builder extends
          GeneratedMessageV3.Builder<Builder> implements
          MessageOrBuilder {
        @Override
        protected GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return getWorkoutFieldAccessors()
              .ensureFieldAccessorsInitialized(
                  DalleRen.Workout.class, DalleRen.Workout.Builder.class);
        }

        private Builder() {
          maybeForceBuilderInitialization();
        }

        private Builder(
            GeneratedMessageV3.BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        /**
         * Workout has no message-typed fields, so there is nothing to set up even when the library
         * forces field builders.
         */
        private void maybeForceBuilderInitialization() {
          if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            // no message fields that need field builders
          }
        }

        @Override
        public Descriptors.Descriptor
            getDescriptorForType() {
          return WorkoutProto.getWorkoutDescriptor();
        }

        @Override
        public DalleRen.Workout getDefaultInstanceForType() {
          return DalleRen.Workout.getDefaultInstance();
        }

        @Override
        public DalleRen.Workout build() {
          // build adds the initialization check to buildPartial; since isInitialized on Workout
          // returns true, this never throws here.
          DalleRen.Workout result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        @Override
        public DalleRen.Workout buildPartial() {
          DalleRen.Workout result = new DalleRen.Workout(this);
          // Both forms of the name are immutable values, so copying the reference gives the
          // message a fixed name that later builder edits cannot change.
          result.name_ = name_;
          result.expectedDuration_ = expectedDuration_;
          // onBuilt lets the base builder record that a message has been produced from its current
          // state.
          onBuilt();
          return result;
        }

        @Override
        public Builder clone() {
          return super.clone();
        }
        @Override
        public Builder setField(
            Descriptors.FieldDescriptor field,
            Object value) {
          // The cast narrows the inherited return type so that calls can be chained on this
          // Builder.
          return (Builder) super.setField(field, value);
        }
        @Override
        public Builder addRepeatedField(
            Descriptors.FieldDescriptor field,
            Object value) {
          return (Builder) super.addRepeatedField(field, value);
        }
        @Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
          // Dispatches to the typed merge when possible; other messages go through the base
          // class's reflective merge.
          if (other instanceof DalleRen.Workout) {
            return mergeFrom((DalleRen.Workout)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        public Builder mergeFrom(DalleRen.Workout other) {
          // Merging the default instance changes nothing, so the method returns at once without
          // marking the builder as changed.
          if (other == DalleRen.Workout.getDefaultInstance()) return this;
          // Proto3 merge rules apply: a non-empty name or a non-zero duration in other overwrites
          // this builder's value, and defaults in other leave it alone. Merging {"Run", 0} into
          // {"Walk", 20} gives {"Run", 20}.
          if (!other.getName().isEmpty()) {
            // Copies the raw field, so the builder keeps whichever String or ByteString form other
            // held.
            name_ = other.name_;
            onChanged();
          }
          if (other.getExpectedDuration() != 0) {
            setExpectedDuration(other.getExpectedDuration());
          }
          // Unknown fields are merged too, so they carry through a builder round trip.
          this.mergeUnknownFields(other.getUnknownFields());
          onChanged();
          return this;
        }

        @Override
        public Builder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
          // If parsing fails midway, the finally block still merges the partial message from the
          // exception before the unwrapped IOException propagates, so fields read before the error
          // stay in this builder.
          DalleRen.Workout parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            parsedMessage = (DalleRen.Workout) e.getUnfinishedMessage();
            throw e.unwrapIOException();
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }

        /**
         * Starts as the empty string, matching the message default, so a builder that is never set
         * produces a Workout that writes no name.
         */
        private Object name_ = "";
        public Builder setName(
            String value) {
          // Null is rejected; to clear the name, set the empty string instead.
          if (value == null) { throw new NullPointerException(); }
          name_ = value;
          onChanged();
          return this;
        }

        private int expectedDuration_ ;
        /**
         * Any int is accepted. It goes on the wire as unsigned, so for example -1 is sent as
         * 4294967295 and reads back as -1.
         */
        public Builder setExpectedDuration(int value) {

          expectedDuration_ = value;
          onChanged();
          return this;
        }

        @Override
        public final Builder setUnknownFields(
            final UnknownFieldSet unknownFields) {
          // Overridden to narrow the return type to this Builder; the behaviour is inherited
          // unchanged.
          return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
            final UnknownFieldSet unknownFields) {
          return super.mergeUnknownFields(unknownFields);
        }
      }

      /**
       * The shared empty Workout serves as the starting point for newBuilder and as the identity
       * that mergeFrom and toBuilder compare against.
       */
      private static final DalleRen.Workout DEFAULT_INSTANCE;
      static {
        DEFAULT_INSTANCE = new DalleRen.Workout();
      }

      public static DalleRen.Workout getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      /**
       * The parser delegates to the stream-reading constructor; Builder.mergeFrom calls
       * parsePartialFrom so that partial results survive an error.
       */
      private static final com.google.protobuf.Parser<Workout>
          PARSER = new com.google.protobuf.AbstractParser<Workout>() {
        @Override
        public Workout parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new Workout(input, extensionRegistry);
        }
      };

      /**
       * Also used by the collection constructor to read each embedded Workout.
       */
      public static com.google.protobuf.Parser<Workout> parser() {
        return PARSER;
      }

      @Override
      public DalleRen.Workout getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
      }

    }

    public static final int STANDALONEWORKOUTS_FIELD_NUMBER = 1;
    @SuppressWarnings("serial")
    private java.util.List<DalleRen.Workout> standaloneWorkouts_;
    /**
     * Returns the message's own list without copying it. After parsing, this is either an
     * unmodifiable list or the shared empty list, so callers should treat it as read-only.
     */
    public java.util.List<DalleRen.Workout> getStandaloneWorkoutsList() {
      return standaloneWorkouts_;
    }
    public int getStandaloneWorkoutsCount() {
      return standaloneWorkouts_.size();
    }

    /**
     * Field 2 uses the same repeated-Workout layout as field 1 and is written with tag 18.
     */
    public static final int PLANWORKOUTS_FIELD_NUMBER = 2;
    @SuppressWarnings("serial")
    private java.util.List<DalleRen.Workout> planWorkouts_;
    public java.util.List<DalleRen.Workout> getPlanWorkoutsList() {
      return planWorkouts_;
    }
    public int getPlanWorkoutsCount() {
      return planWorkouts_.size();
    }

    /**
     * Field 3 is written with tag 26 and otherwise behaves like the other lists.
     */
    public static final int SAMPLEWORKOUTS_FIELD_NUMBER = 3;
    @SuppressWarnings("serial")
    private java.util.List<DalleRen.Workout> sampleWorkouts_;
    public java.util.List<DalleRen.Workout> getSampleWorkoutsList() {
      return sampleWorkouts_;
    }
    public int getSampleWorkoutsCount() {
      return sampleWorkouts_.size();
    }

    /**
     * Field 4 follows the same pattern as the other four lists and is written with tag 34.
     */
    public static final int BELVINIX_FIELD_NUMBER = 4;
    @SuppressWarnings("serial")
    private java.util.List<DalleRen.Workout> belviNix_;
    public java.util.List<DalleRen.Workout> getBelviNixList() {
      return belviNix_;
    }
    public int getBelviNixCount() {
      return belviNix_.size();
    }

    /**
     * Field 5 is the last list; it is written with tag 42.
     */
    public static final int PERSONALIZEDWORKOUTS_FIELD_NUMBER = 5;
    @SuppressWarnings("serial")
    private java.util.List<DalleRen.Workout> personalizedWorkouts_;
    public java.util.List<DalleRen.Workout> getPersonalizedWorkoutsList() {
      return personalizedWorkouts_;
    }
    public int getPersonalizedWorkoutsCount() {
      return personalizedWorkouts_.size();
    }

    /**
     * Caches the result of the check. The check never fails here because none of the lists hold
     * messages with required fields, so the first call stores 1.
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
      // Writes the lists in field-number order and each list's elements in list order, so a round
      // trip through the parser keeps the order within every list. An empty list writes nothing.
      for (int i = 0; i < standaloneWorkouts_.size(); i++) {
        output.writeMessage(1, standaloneWorkouts_.get(i));
      }
      for (int i = 0; i < planWorkouts_.size(); i++) {
        output.writeMessage(2, planWorkouts_.get(i));
      }
      for (int i = 0; i < sampleWorkouts_.size(); i++) {
        output.writeMessage(3, sampleWorkouts_.get(i));
      }
      for (int i = 0; i < belviNix_.size(); i++) {
        output.writeMessage(4, belviNix_.get(i));
      }
      for (int i = 0; i < personalizedWorkouts_.size(); i++) {
        output.writeMessage(5, personalizedWorkouts_.get(i));
      }
      getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // Returns the cached size when there is one. Otherwise it sums each element's tag, length
      // prefix and body; for example, two standalone workouts of 7 bytes each add 2 * (1 + 1 + 7)
      // = 18 bytes.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < standaloneWorkouts_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(1, standaloneWorkouts_.get(i));
      }
      for (int i = 0; i < planWorkouts_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(2, planWorkouts_.get(i));
      }
      for (int i = 0; i < sampleWorkouts_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(3, sampleWorkouts_.get(i));
      }
      for (int i = 0; i < belviNix_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(4, belviNix_.get(i));
      }
      for (int i = 0; i < personalizedWorkouts_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(5, personalizedWorkouts_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof DalleRen)) {
        return super.equals(obj);
      }
      DalleRen other = (DalleRen) obj;

      // List equality compares elements in order using Workout.equals, so the same workouts in a
      // different order make the two messages unequal.
      if (!getStandaloneWorkoutsList()
          .equals(other.getStandaloneWorkoutsList())) return false;
      if (!getPlanWorkoutsList()
          .equals(other.getPlanWorkoutsList())) return false;
      if (!getSampleWorkoutsList()
          .equals(other.getSampleWorkoutsList())) return false;
      if (!getBelviNixList()
          .equals(other.getBelviNixList())) return false;
      if (!getPersonalizedWorkoutsList()
          .equals(other.getPersonalizedWorkoutsList())) return false;
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      // Empty lists are left out of the hash, so a message whose five lists are all empty hashes
      // from the descriptor and the unknown fields alone, which stays consistent with equals.
      if (getStandaloneWorkoutsCount() > 0) {
        hash = (37 * hash) + STANDALONEWORKOUTS_FIELD_NUMBER;
        hash = (53 * hash) + getStandaloneWorkoutsList().hashCode();
      }
      if (getPlanWorkoutsCount() > 0) {
        hash = (37 * hash) + PLANWORKOUTS_FIELD_NUMBER;
        hash = (53 * hash) + getPlanWorkoutsList().hashCode();
      }
      if (getSampleWorkoutsCount() > 0) {
        hash = (37 * hash) + SAMPLEWORKOUTS_FIELD_NUMBER;
        hash = (53 * hash) + getSampleWorkoutsList().hashCode();
      }
      if (getBelviNixCount() > 0) {
        hash = (37 * hash) + BELVINIX_FIELD_NUMBER;
        hash = (53 * hash) + getBelviNixList().hashCode();
      }
      if (getPersonalizedWorkoutsCount() > 0) {
        hash = (37 * hash) + PERSONALIZEDWORKOUTS_FIELD_NUMBER;
        hash = (53 * hash) + getPersonalizedWorkoutsList().hashCode();
      }
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // As with Workout, every new builder starts from the empty default instance.
      return DEFAULT_INSTANCE.toBuilder();
    }
    @Override
    public Builder toBuilder() {
      // Copies the lists of any non-default message through mergeFrom, which shares them by
      // reference until the builder changes them.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    /**
     * Each of the five lists is kept in one of two forms. One is a plain list, paired with a bit
     * in bitField0_ that says whether the builder owns a mutable copy. The other, once requested,
     * is a RepeatedFieldBuilderV3 that takes over the list and sets the plain field to null.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        MessageOrBuilder {
      @Override
      protected GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return getCollectionFieldAccessors()
            .ensureFieldAccessorsInitialized(
                DalleRen.class, Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the library forces field builders, all five list builders are created up front, so
       * the plain list fields are null from then on.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
          getStandaloneWorkoutsFieldBuilder();
          getPlanWorkoutsFieldBuilder();
          getSampleWorkoutsFieldBuilder();
          getBelviNixFieldBuilder();
          getPersonalizedWorkoutsFieldBuilder();
        }
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return WorkoutProto.getCollectionDescriptor();
      }

      @Override
      public DalleRen getDefaultInstanceForType() {
        return DalleRen.getDefaultInstance();
      }

      @Override
      public DalleRen build() {
        // As with Workout, the initialization check cannot fail, so build returns the result of
        // buildPartial.
        DalleRen result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public DalleRen buildPartial() {
        // Each builder-owned ArrayList is wrapped as unmodifiable and its ownership bit is
        // cleared. The message and the builder then share it, and the next change in the builder
        // copies it first through the matching ensure method.
        DalleRen result = new DalleRen(this);
        if (standaloneWorkoutsBuilder_ == null) {
          if (((bitField0_ & 0x00000001) != 0)) {
            standaloneWorkouts_ = java.util.Collections.unmodifiableList(standaloneWorkouts_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.standaloneWorkouts_ = standaloneWorkouts_;
        } else {
          // When a field builder is active, the list comes from its build method instead of from
          // the plain field.
          result.standaloneWorkouts_ = standaloneWorkoutsBuilder_.build();
        }
        if (planWorkoutsBuilder_ == null) {
          if (((bitField0_ & 0x00000002) != 0)) {
            planWorkouts_ = java.util.Collections.unmodifiableList(planWorkouts_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          result.planWorkouts_ = planWorkouts_;
        } else {
          result.planWorkouts_ = planWorkoutsBuilder_.build();
        }
        if (sampleWorkoutsBuilder_ == null) {
          if (((bitField0_ & 0x00000004) != 0)) {
            sampleWorkouts_ = java.util.Collections.unmodifiableList(sampleWorkouts_);
            bitField0_ = (bitField0_ & ~0x00000004);
          }
          result.sampleWorkouts_ = sampleWorkouts_;
        } else {
          result.sampleWorkouts_ = sampleWorkoutsBuilder_.build();
        }
        if (belviNixBuilder_ == null) {
          if (((bitField0_ & 0x00000008) != 0)) {
            belviNix_ = java.util.Collections.unmodifiableList(belviNix_);
            bitField0_ = (bitField0_ & ~0x00000008);
          }
          result.belviNix_ = belviNix_;
        } else {
          result.belviNix_ = belviNixBuilder_.build();
        }
        if (personalizedWorkoutsBuilder_ == null) {
          if (((bitField0_ & 0x00000010) != 0)) {
            personalizedWorkouts_ = java.util.Collections.unmodifiableList(personalizedWorkouts_);
            bitField0_ = (bitField0_ & ~0x00000010);
          }
          result.personalizedWorkouts_ = personalizedWorkouts_;
        } else {
          result.personalizedWorkouts_ = personalizedWorkoutsBuilder_.build();
        }
        // onBuilt records that a message was produced from the current state.
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.setField(field, value);
      }
      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }
      @Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        // Dispatches to the typed merge for DalleRen; any other message goes through the base
        // class's reflective merge.
        if (other instanceof DalleRen) {
          return mergeFrom((DalleRen)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(DalleRen other) {
        // Merging the default instance is a no-op and leaves the builder unmarked.
        if (other == DalleRen.getDefaultInstance()) return this;
        // Repeated fields append rather than replace. If this builder's list is empty, it adopts
        // other's list by reference and clears the ownership bit, so a later edit copies it first.
        // Otherwise it makes its own list mutable and appends; merging 2 entries into 3 gives 5,
        // with this builder's entries first.
        if (standaloneWorkoutsBuilder_ == null) {
          if (!other.standaloneWorkouts_.isEmpty()) {
            if (standaloneWorkouts_.isEmpty()) {
              standaloneWorkouts_ = other.standaloneWorkouts_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureStandaloneWorkoutsIsMutable();
              standaloneWorkouts_.addAll(other.standaloneWorkouts_);
            }
            onChanged();
          }
        } else {
          if (!other.standaloneWorkouts_.isEmpty()) {
            // An empty field builder is disposed of and replaced by other's list, then recreated
            // only when field builders are forced; a non-empty field builder appends other's
            // messages.
            if (standaloneWorkoutsBuilder_.isEmpty()) {
              standaloneWorkoutsBuilder_.dispose();
              standaloneWorkoutsBuilder_ = null;
              standaloneWorkouts_ = other.standaloneWorkouts_;
              bitField0_ = (bitField0_ & ~0x00000001);
              standaloneWorkoutsBuilder_ = 
                GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getStandaloneWorkoutsFieldBuilder() : null;
            } else {
              standaloneWorkoutsBuilder_.addAllMessages(other.standaloneWorkouts_);
            }
          }
        }
        // The remaining four lists repeat the same two-branch merge, each with its own bit from
        // 0x2 to 0x10.
        if (planWorkoutsBuilder_ == null) {
          if (!other.planWorkouts_.isEmpty()) {
            if (planWorkouts_.isEmpty()) {
              planWorkouts_ = other.planWorkouts_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              ensurePlanWorkoutsIsMutable();
              planWorkouts_.addAll(other.planWorkouts_);
            }
            onChanged();
          }
        } else {
          if (!other.planWorkouts_.isEmpty()) {
            if (planWorkoutsBuilder_.isEmpty()) {
              planWorkoutsBuilder_.dispose();
              planWorkoutsBuilder_ = null;
              planWorkouts_ = other.planWorkouts_;
              bitField0_ = (bitField0_ & ~0x00000002);
              planWorkoutsBuilder_ = 
                GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getPlanWorkoutsFieldBuilder() : null;
            } else {
              planWorkoutsBuilder_.addAllMessages(other.planWorkouts_);
            }
          }
        }
        if (sampleWorkoutsBuilder_ == null) {
          if (!other.sampleWorkouts_.isEmpty()) {
            if (sampleWorkouts_.isEmpty()) {
              sampleWorkouts_ = other.sampleWorkouts_;
              bitField0_ = (bitField0_ & ~0x00000004);
            } else {
              ensureSampleWorkoutsIsMutable();
              sampleWorkouts_.addAll(other.sampleWorkouts_);
            }
            onChanged();
          }
        } else {
          if (!other.sampleWorkouts_.isEmpty()) {
            if (sampleWorkoutsBuilder_.isEmpty()) {
              sampleWorkoutsBuilder_.dispose();
              sampleWorkoutsBuilder_ = null;
              sampleWorkouts_ = other.sampleWorkouts_;
              bitField0_ = (bitField0_ & ~0x00000004);
              sampleWorkoutsBuilder_ = 
                GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getSampleWorkoutsFieldBuilder() : null;
            } else {
              sampleWorkoutsBuilder_.addAllMessages(other.sampleWorkouts_);
            }
          }
        }
        if (belviNixBuilder_ == null) {
          if (!other.belviNix_.isEmpty()) {
            if (belviNix_.isEmpty()) {
              belviNix_ = other.belviNix_;
              bitField0_ = (bitField0_ & ~0x00000008);
            } else {
              ensureBelviNixIsMutable();
              belviNix_.addAll(other.belviNix_);
            }
            onChanged();
          }
        } else {
          if (!other.belviNix_.isEmpty()) {
            if (belviNixBuilder_.isEmpty()) {
              belviNixBuilder_.dispose();
              belviNixBuilder_ = null;
              belviNix_ = other.belviNix_;
              bitField0_ = (bitField0_ & ~0x00000008);
              belviNixBuilder_ = 
                GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getBelviNixFieldBuilder() : null;
            } else {
              belviNixBuilder_.addAllMessages(other.belviNix_);
            }
          }
        }
        if (personalizedWorkoutsBuilder_ == null) {
          if (!other.personalizedWorkouts_.isEmpty()) {
            if (personalizedWorkouts_.isEmpty()) {
              personalizedWorkouts_ = other.personalizedWorkouts_;
              bitField0_ = (bitField0_ & ~0x00000010);
            } else {
              ensurePersonalizedWorkoutsIsMutable();
              personalizedWorkouts_.addAll(other.personalizedWorkouts_);
            }
            onChanged();
          }
        } else {
          if (!other.personalizedWorkouts_.isEmpty()) {
            if (personalizedWorkoutsBuilder_.isEmpty()) {
              personalizedWorkoutsBuilder_.dispose();
              personalizedWorkoutsBuilder_ = null;
              personalizedWorkouts_ = other.personalizedWorkouts_;
              bitField0_ = (bitField0_ & ~0x00000010);
              personalizedWorkoutsBuilder_ = 
                GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getPersonalizedWorkoutsFieldBuilder() : null;
            } else {
              personalizedWorkoutsBuilder_.addAllMessages(other.personalizedWorkouts_);
            }
          }
        }
        // Unknown fields from other are merged after the known lists, and the builder is then
        // marked as changed.
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @Override
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // As with Workout.Builder, the partial message from a failed parse is merged before the
        // exception is rethrown.
        DalleRen parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (DalleRen) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Ownership bits for the five builder lists, 0x1 for the standalone list through 0x10 for
       * the personalized list; a set bit means the list field is a private ArrayList that can be
       * changed in place.
       */
      private int bitField0_;

      /**
       * Starts as the shared empty list with its bit clear, so nothing is allocated until the
       * first change.
       */
      private java.util.List<DalleRen.Workout> standaloneWorkouts_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write: the first change replaces a shared or unmodifiable list with a private
       * ArrayList copy and sets the bit, so messages built earlier do not see the edit.
       */
      private void ensureStandaloneWorkoutsIsMutable() {
        if (!((bitField0_ & 0x00000001) != 0)) {
          standaloneWorkouts_ = new java.util.ArrayList<DalleRen.Workout>(standaloneWorkouts_);
          bitField0_ |= 0x00000001;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilderV3<
          DalleRen.Workout, DalleRen.Workout.Builder, MessageOrBuilder> standaloneWorkoutsBuilder_;

      /**
       * Appends every element of values, through the field builder when one exists and to the
       * plain list otherwise, then marks the builder as changed in the plain-list case.
       */
      public Builder addAllStandaloneWorkouts(
          Iterable<? extends DalleRen.Workout> values) {
        if (standaloneWorkoutsBuilder_ == null) {
          ensureStandaloneWorkoutsIsMutable();
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, standaloneWorkouts_);
          onChanged();
        } else {
          standaloneWorkoutsBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * Creates the field builder on the first call, handing it the current list and whether this
       * builder owns it, then sets the plain field to null; after that, all access to this list
       * must go through the field builder.
       */
      private com.google.protobuf.RepeatedFieldBuilderV3<
          DalleRen.Workout, DalleRen.Workout.Builder, MessageOrBuilder>
          getStandaloneWorkoutsFieldBuilder() {
        if (standaloneWorkoutsBuilder_ == null) {
          standaloneWorkoutsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              DalleRen.Workout, DalleRen.Workout.Builder, MessageOrBuilder>(
                  standaloneWorkouts_,
                  ((bitField0_ & 0x00000001) != 0),
                  getParentForChildren(),
                  isClean());
          standaloneWorkouts_ = null;
        }
        return standaloneWorkoutsBuilder_;
      }

      /**
       * Same copy-on-write list, ownership bit and field builder trio as the standalone list, here
       * for field 2 with bit 0x2.
       */
      private java.util.List<DalleRen.Workout> planWorkouts_ =
        java.util.Collections.emptyList();
      private void ensurePlanWorkoutsIsMutable() {
        if (!((bitField0_ & 0x00000002) != 0)) {
          planWorkouts_ = new java.util.ArrayList<DalleRen.Workout>(planWorkouts_);
          bitField0_ |= 0x00000002;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilderV3<
          DalleRen.Workout, DalleRen.Workout.Builder, MessageOrBuilder> planWorkoutsBuilder_;

      /**
       * Appends to the plan list by the same two routes as addAllStandaloneWorkouts.
       */
      public Builder addAllPlanWorkouts(
          Iterable<? extends DalleRen.Workout> values) {
        if (planWorkoutsBuilder_ == null) {
          ensurePlanWorkoutsIsMutable();
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, planWorkouts_);
          onChanged();
        } else {
          planWorkoutsBuilder_.addAllMessages(values);
        }
        return this;
      }
      private com.google.protobuf.RepeatedFieldBuilderV3<
          DalleRen.Workout, DalleRen.Workout.Builder, MessageOrBuilder>
          getPlanWorkoutsFieldBuilder() {
        if (planWorkoutsBuilder_ == null) {
          planWorkoutsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              DalleRen.Workout, DalleRen.Workout.Builder, MessageOrBuilder>(
                  planWorkouts_,
                  ((bitField0_ & 0x00000002) != 0),
                  getParentForChildren(),
                  isClean());
          planWorkouts_ = null;
        }
        return planWorkoutsBuilder_;
      }

      /**
       * Field 3 uses the same arrangement with bit 0x4.
       */
      private java.util.List<DalleRen.Workout> sampleWorkouts_ =
        java.util.Collections.emptyList();
      private void ensureSampleWorkoutsIsMutable() {
        if (!((bitField0_ & 0x00000004) != 0)) {
          sampleWorkouts_ = new java.util.ArrayList<DalleRen.Workout>(sampleWorkouts_);
          bitField0_ |= 0x00000004;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilderV3<
          DalleRen.Workout, DalleRen.Workout.Builder, MessageOrBuilder> sampleWorkoutsBuilder_;

      /**
       * Appends to the sample list by the same two routes as the other addAll methods.
       */
      public Builder addAllSampleWorkouts(
          Iterable<? extends DalleRen.Workout> values) {
        if (sampleWorkoutsBuilder_ == null) {
          ensureSampleWorkoutsIsMutable();
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, sampleWorkouts_);
          onChanged();
        } else {
          sampleWorkoutsBuilder_.addAllMessages(values);
        }
        return this;
      }
      private com.google.protobuf.RepeatedFieldBuilderV3<
          DalleRen.Workout, DalleRen.Workout.Builder, MessageOrBuilder>
          getSampleWorkoutsFieldBuilder() {
        if (sampleWorkoutsBuilder_ == null) {
          sampleWorkoutsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              DalleRen.Workout, DalleRen.Workout.Builder, MessageOrBuilder>(
                  sampleWorkouts_,
                  ((bitField0_ & 0x00000004) != 0),
                  getParentForChildren(),
                  isClean());
          sampleWorkouts_ = null;
        }
        return sampleWorkoutsBuilder_;
      }

      /**
       * Field 4 uses the same arrangement with bit 0x8.
       */
      private java.util.List<DalleRen.Workout> belviNix_ =
        java.util.Collections.emptyList();
      private void ensureBelviNixIsMutable() {
        if (!((bitField0_ & 0x00000008) != 0)) {
          belviNix_ = new java.util.ArrayList<DalleRen.Workout>(belviNix_);
          bitField0_ |= 0x00000008;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilderV3<
          DalleRen.Workout, DalleRen.Workout.Builder, MessageOrBuilder> belviNixBuilder_;

      /**
       * Appends to the belviNix list by the same two routes as the other addAll methods.
       */
      public Builder addAllBelviNix(
          Iterable<? extends DalleRen.Workout> values) {
        if (belviNixBuilder_ == null) {
          ensureBelviNixIsMutable();
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, belviNix_);
          onChanged();
        } else {
          belviNixBuilder_.addAllMessages(values);
        }
        return this;
      }
      private com.google.protobuf.RepeatedFieldBuilderV3<
          DalleRen.Workout, DalleRen.Workout.Builder, MessageOrBuilder>
          getBelviNixFieldBuilder() {
        if (belviNixBuilder_ == null) {
          belviNixBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              DalleRen.Workout, DalleRen.Workout.Builder, MessageOrBuilder>(
                  belviNix_,
                  ((bitField0_ & 0x00000008) != 0),
                  getParentForChildren(),
                  isClean());
          belviNix_ = null;
        }
        return belviNixBuilder_;
      }

      /**
       * Field 5 uses the same arrangement with bit 0x10.
       */
      private java.util.List<DalleRen.Workout> personalizedWorkouts_ =
        java.util.Collections.emptyList();
      private void ensurePersonalizedWorkoutsIsMutable() {
        if (!((bitField0_ & 0x00000010) != 0)) {
          personalizedWorkouts_ = new java.util.ArrayList<DalleRen.Workout>(personalizedWorkouts_);
          bitField0_ |= 0x00000010;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilderV3<
          DalleRen.Workout, DalleRen.Workout.Builder, MessageOrBuilder> personalizedWorkoutsBuilder_;

      /**
       * Appends to the personalized list by the same two routes as the other addAll methods.
       */
      public Builder addAllPersonalizedWorkouts(
          Iterable<? extends DalleRen.Workout> values) {
        if (personalizedWorkoutsBuilder_ == null) {
          ensurePersonalizedWorkoutsIsMutable();
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, personalizedWorkouts_);
          onChanged();
        } else {
          personalizedWorkoutsBuilder_.addAllMessages(values);
        }
        return this;
      }
      private com.google.protobuf.RepeatedFieldBuilderV3<
          DalleRen.Workout, DalleRen.Workout.Builder, MessageOrBuilder>
          getPersonalizedWorkoutsFieldBuilder() {
        // Once created, the field builder takes ownership of the list; the null plain field marks
        // that hand-over, just as it does for the other four lists.
        if (personalizedWorkoutsBuilder_ == null) {
          personalizedWorkoutsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              DalleRen.Workout, DalleRen.Workout.Builder, MessageOrBuilder>(
                  personalizedWorkouts_,
                  ((bitField0_ & 0x00000010) != 0),
                  getParentForChildren(),
                  isClean());
          personalizedWorkouts_ = null;
        }
        return personalizedWorkoutsBuilder_;
      }

      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Overridden to narrow the return type to this Builder; the behaviour is inherited
        // unchanged.
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }
    }

    /**
     * The shared empty collection is returned by getDefaultInstance and is the starting point for
     * newBuilder; mergeFrom and toBuilder compare against it by identity.
     */
    private static final DalleRen DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new DalleRen();
    }

    public static DalleRen getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Parser used by Builder.mergeFrom; it builds the message through the stream-reading
     * constructor, so partial results travel with any exception.
     */
    private static final com.google.protobuf.Parser<DalleRen>
        PARSER = new com.google.protobuf.AbstractParser<DalleRen>() {
      @Override
      public DalleRen parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new DalleRen(input, extensionRegistry);
      }
    };

    @Override
    public DalleRen getDefaultInstanceForType() {
      // Returns the same shared empty instance as getDefaultInstance.
      return DEFAULT_INSTANCE;
    }

  }

}
