/*
 * Defines two protobuf messages and the descriptor state that reflection on them needs:
 * UserProfile, with int32, bool, enum, string and repeated-message fields, and the nested
 * HeartRateZone2, with two int32 fields. Data arrives through each class's PARSER, which runs a
 * private constructor that reads tags from a CodedInputStream, or through a Builder whose
 * buildPartial copies its fields into a new message. Output goes through writeTo and
 * getSerializedSize, which skip fields holding zero, false or an empty string and append any
 * unknown fields at the end. The outer class's static initializer fills the descriptors and field
 * accessor tables that getDescriptor and internalGetFieldAccessorTable return. Messages cache
 * their size, hash code and initialization result in memo fields.
 */
package workouts;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Abstract and without instance members, so it serves only as a namespace for the message classes
 * and the static descriptor fields they read.
 */
public abstract class UserProfileProto2 {

  /**
   * Message objects are not changed after construction: values come from a Builder or from the
   * stream constructor, and the repeated list is wrapped unmodifiable before the constructor
   * returns.
   */
  public static final class UserProfile extends
      com.google.protobuf.GeneratedMessageV3 implements
      com.google.protobuf.MessageOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use UserProfile.newBuilder() to construct.
    private UserProfile(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Sets the defaults that DEFAULT_INSTANCE and newInstance rely on: zero enum numbers, an empty
     * key and a shared immutable empty list for field 8.
     */
    private UserProfile() {
      gender_ = 0;
      language_ = 0;
      userKey_ = "";
      evnoTor_ = Collections.emptyList();
    }

    @Override
    protected Object newInstance(
        com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new UserProfile();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads one message from the stream. Each tag is (field number << 3) | wire type, so 8 is
     * field 1 as a varint, 16, 24, 32, 40 and 48 are fields 2 to 6, 58 is field 7
     * length-delimited, and 66 is field 8 length-delimited. When a tag repeats, a later scalar
     * value overwrites an earlier one, while field 8 entries accumulate in the order they appear.
     */
    private UserProfile(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // The null registry is rejected before any byte is read.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Bit 0 records that evnoTor_ has been replaced by a fresh ArrayList during this parse,
      // which the finally block checks before wrapping it.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of input, which ends the loop through case 0.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Tags this switch does not know are stored in unknownFields so that writeTo can
              // emit them again; a false result means an end-group tag was reached, which also
              // stops the loop.
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              // The raw number is kept without checking it against Gender2, so an unlisted value
              // such as 7 survives a parse and is written back unchanged.
              int rawValue = input.readEnum();

              gender_ = rawValue;
              break;
            }
            case 16: {

              height_ = input.readInt32();
              break;
            }
            case 24: {

              weight_ = input.readInt32();
              break;
            }
            case 32: {

              age_ = input.readInt32();
              break;
            }
            case 40: {

              isImperial_ = input.readBool();
              break;
            }
            case 48: {
              // As with gender, any number is stored as read, including ones Language does not
              // list.
              int rawValue = input.readEnum();

              language_ = rawValue;
              break;
            }
            case 58: {
              // This read fails with an InvalidProtocolBufferException on bytes that are not valid
              // UTF-8, so userKey_ only ever holds a String after parsing.
              String s = input.readStringRequireUtf8();

              userKey_ = s;
              break;
            }
            case 66: {
              // The first field-8 entry swaps the shared empty immutable list for a new ArrayList;
              // later entries append to that same list.
              if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                evnoTor_ = new ArrayList<HeartRateZone2>();
                mutable_bitField0_ |= 0x00000001;
              }
              evnoTor_.add(
                  input.readMessage(HeartRateZone2.parser(), extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaching the partly filled message lets a caller recover the fields that were read
        // before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other I/O errors are wrapped in the protobuf exception type so callers deal with a
        // single exception type, again carrying the partial message.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // The finally block runs on both success and failure, so even a partial message ends up
        // with an unmodifiable list and built unknown fields.
        if (((mutable_bitField0_ & 0x00000001) != 0)) {
          evnoTor_ = Collections.unmodifiableList(evnoTor_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return UserProfileProto2.getUserProfileDescriptor();
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // ensureFieldAccessorsInitialized links the descriptor's field names to this class's and
      // Builder's accessor methods for reflective access.
      return UserProfileProto2.getUserProfileFieldAccessorTable()
          .ensureFieldAccessorsInitialized(
              UserProfile.class, Builder.class);
    }

    /**
     * Wire numbers 0 to 4 map to named constants; UNRECOGNIZED with -1 has no wire number and only
     * stands for values outside that range.
     */
    public enum Gender2
        implements com.google.protobuf.Internal.EnumLite {
      RESERVED_GENDER(0),
      MALE(1),
      FEMALE(2),
      UNSPECIFIED(3),
      NON_BINARY(4),
      UNRECOGNIZED(-1);

      @Override
      public final int getNumber() {
        // Asking UNRECOGNIZED for its number throws instead of returning -1, so -1 never reaches
        // the wire through getNumber.
        if (this == UNRECOGNIZED) {
          throw new IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value, or null if there is none.
       */
      public static Gender2 forNumber(int value) {
        // Returns null rather than UNRECOGNIZED for numbers without a constant, for example 5 or
        // -1.
        switch (value) {
          case 0: return RESERVED_GENDER;
          case 1: return MALE;
          case 2: return FEMALE;
          case 3: return UNSPECIFIED;
          case 4: return NON_BINARY;
          default: return null;
        }
      }

      /**
       * Adapts forNumber to the EnumLiteMap lookup interface, so unknown numbers come back as null
       * here too.
       */
      private static final com.google.protobuf.Internal.EnumLiteMap<
          Gender2> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<Gender2>() {
              @Override
              public Gender2 findValueByNumber(int number) {
                return Gender2.forNumber(number);
              }
            };

      private static final Gender2[] VALUES = values();

      private final int value;

      Gender2(int value) {
        this.value = value;
      }
    }

    /**
     * Same scheme as Gender2 with two numbered constants: forNumber returns null for any number
     * other than 0 or 1, and UNRECOGNIZED throws from getNumber.
     */
    public enum Language
        implements com.google.protobuf.Internal.EnumLite {
      RESERVED_LANGUAGE(0),
      ENGLISH(1),
      UNRECOGNIZED(-1);

      @Override
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value, or null if there is none.
       */
      public static Language forNumber(int value) {
        switch (value) {
          case 0: return RESERVED_LANGUAGE;
          case 1: return ENGLISH;
          default: return null;
        }
      }

      private static final com.google.protobuf.Internal.EnumLiteMap<
          Language> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<Language>() {
              @Override
              public Language findValueByNumber(int number) {
                return Language.forNumber(number);
              }
            };

      private static final Language[] VALUES = values();

      private final int value;

      Language(int value) {
        this.value = value;
      }
    }

    /**
     * Nested message with two int32 fields, numbers 1 and 2, whose instances make up the repeated
     * field 8 of UserProfile.
     */
    public static final class HeartRateZone2 extends
        com.google.protobuf.GeneratedMessageV3 implements
        com.google.protobuf.MessageOrBuilder {
      private static final long serialVersionUID = 0L;
      // Use HeartRateZone2.newBuilder() to construct.
      private HeartRateZone2(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
      }
      private HeartRateZone2() {
      }

      @Override
      protected Object newInstance(
          com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new HeartRateZone2();
      }

      @Override
      public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
      }
      /**
       * Same reading loop as UserProfile's stream constructor: tag 8 is field 1 and tag 16 is
       * field 2, both varints; anything else goes to unknownFields, and a repeated tag overwrites
       * the earlier value.
       */
      private HeartRateZone2(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!parseUnknownField(
                    input, unknownFields, extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              case 8: {

                zoneNumber_ = input.readInt32();
                break;
              }
              case 16: {

                zoneValue_ = input.readInt32();
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // The partial message travels with the exception so the Builder's mergeFrom can still
          // merge what was read.
          throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
          throw new InvalidProtocolBufferException(
              e).setUnfinishedMessage(this);
        } finally {
          // Runs even when parsing fails, so unknownFields is never left null on the partial
          // message.
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
      public static final Descriptors.Descriptor
          getDescriptor() {
        return UserProfileProto2.getHeartRateZoneDescriptor();
      }

      @Override
      protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return UserProfileProto2.getHeartRateZoneFieldAccessorTable()
            .ensureFieldAccessorsInitialized(
                HeartRateZone2.class, Builder.class);
      }

      private int zoneNumber_;
      /**
       * <code>int32 ZoneNumber = 1;</code>
       * @return The zoneNumber.
       */
      public int getZoneNumber() {
        return zoneNumber_;
      }

      private int zoneValue_;
      /**
       * Field number 2.
       * @return The zoneValue.
       */
      public int getZoneValue() {
        return zoneValue_;
      }

      /**
       * A value of -1 means not yet checked, 1 means initialized and 0 means not initialized; with
       * no required fields, this method only ever stores 1.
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

      /**
       * Zero-valued fields are skipped, so a zone with both values 0 writes only its unknown
       * fields, if any; fields go out in number order, unknown fields last.
       */
      @Override
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        if (zoneNumber_ != 0) {
          output.writeInt32(1, zoneNumber_);
        }
        if (zoneValue_ != 0) {
          output.writeInt32(2, zoneValue_);
        }
        this.unknownFields.writeTo(output);
      }

      /**
       * memoizedSize is -1 until the first call. For example, zoneNumber 3 and zoneValue 0 give 1
       * tag byte plus 1 varint byte, so 2; a negative int32 takes 10 varint bytes plus its tag.
       */
      @Override
      public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (zoneNumber_ != 0) {
          size += CodedOutputStream
            .computeInt32Size(1, zoneNumber_);
        }
        if (zoneValue_ != 0) {
          size += CodedOutputStream
            .computeInt32Size(2, zoneValue_);
        }
        size += this.unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
      }

      /**
       * Objects of other types fall through to super.equals; two zones are equal when both ints
       * and their unknown fields match.
       */
      @Override
      public boolean equals(final Object obj) {
        if (obj == this) {
         return true;
        }
        if (!(obj instanceof HeartRateZone2)) {
          return super.equals(obj);
        }
        HeartRateZone2 other = (HeartRateZone2) obj;

        if (getZoneNumber()
            != other.getZoneNumber()) return false;
        if (getZoneValue()
            != other.getZoneValue()) return false;
        if (!this.unknownFields.equals(other.unknownFields)) return false;
        return true;
      }

      /**
       * Mixes the descriptor, each field number and its value; a cached value of 0 counts as not
       * computed, so a hash that comes out as exactly 0 is recomputed on every call.
       */
      @Override
      public int hashCode() {
        if (memoizedHashCode != 0) {
          return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getZoneNumber();
        hash = (37 * hash) + 2;
        hash = (53 * hash) + getZoneValue();
        hash = (29 * hash) + this.unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
      }

      @Override
      public Builder newBuilderForType() { return newBuilder(); }
      /**
       * Both entry points return an empty Builder, because toBuilder on the default instance skips
       * the merge.
       */
      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
      }
      @Override
      public Builder toBuilder() {
        // A non-default message is copied into the new Builder through mergeZone, so only its
        // non-zero fields and its unknown fields are carried over.
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeZone(this);
      }

      /**
       * Builders created with a parent report their changes to that parent, which is how they work
       * when nested inside another builder.
       */
      @Override
      protected Builder newBuilderForType(
          com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }

      public static final class Builder extends
          com.google.protobuf.GeneratedMessageV3.Builder<
              Builder> implements
          com.google.protobuf.MessageOrBuilder {

        @Override
        protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return UserProfileProto2.getHeartRateZoneFieldAccessorTable()
              .ensureFieldAccessorsInitialized(
                  HeartRateZone2.class, Builder.class);
        }

        private Builder() {
          maybeForceBuilderInitialization();
        }

        private Builder(
            com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        // This message has no nested field builders to create.
        private void maybeForceBuilderInitialization() {
          if (com.google.protobuf.GeneratedMessageV3
                  .alwaysUseFieldBuilders) {
          }
        }
        @Override
        public Builder setField(
            Descriptors.FieldDescriptor field,
            Object value) {
          return super.setField(field, value);
        }
        @Override
        public Builder addRepeatedField(
            Descriptors.FieldDescriptor field,
            Object value) {
          return super.addRepeatedField(field, value);
        }

        @Override
        public final Builder mergeUnknownFields(
            final UnknownFieldSet unknownFields) {
          return super.mergeUnknownFields(unknownFields);
        }

        @Override
        public final Builder setUnknownFields(
            final UnknownFieldSet unknownFields) {
          return super.setUnknownFields(unknownFields);
        }

        @Override
        public Descriptors.Descriptor
            getDescriptorForType() {
          return UserProfileProto2.getHeartRateZoneDescriptor();
        }

        @Override
        public HeartRateZone2 getDefaultInstanceForType() {
          return HeartRateZone2.getDefaultInstance();
        }

        /**
         * Unlike buildPartial, this throws if the result is not initialized, which cannot happen
         * for this message because isInitialized always yields true here.
         */
        @Override
        public HeartRateZone2 build() {
          HeartRateZone2 result = buildPartial();
          if (!result.isInitialized()) {
            throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
          }
          return result;
        }

        /**
         * Copies the current values into a new message; the Builder keeps its state and can be
         * changed and built again.
         */
        @Override
        public HeartRateZone2 buildPartial() {
          HeartRateZone2 result = new HeartRateZone2(this);
          result.zoneNumber_ = zoneNumber_;
          result.zoneValue_ = zoneValue_;
          onBuilt();
          return result;
        }

        @Override
        public Builder clone() {
          return super.clone();
        }
        /**
         * Merges field by field through mergeZone when the argument is a HeartRateZone2; any other
         * message type goes through the superclass's reflective merge.
         */
        @Override
        public Builder mergeFrom(
            com.google.protobuf.Message other) {
          if (other instanceof HeartRateZone2) {
            return mergeZone((HeartRateZone2)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        /**
         * Only non-zero values in other overwrite this builder, so a merge can never reset a field
         * to 0. Example: a builder holding zoneNumber 4 merged with zoneNumber 0 and zoneValue 9
         * ends with 4 and 9.
         */
        public Builder mergeZone(HeartRateZone2 other) {
          if (other == HeartRateZone2.getDefaultInstance()) return this;
          if (other.getZoneNumber() != 0) {
            setZoneNumber(other.getZoneNumber());
          }
          if (other.getZoneValue() != 0) {
            setZoneValue(other.getZoneValue());
          }
          this.mergeUnknownFields(other.unknownFields);
          onChanged();
          return this;
        }

        /**
         * If parsing fails, the catch takes the unfinished message and the finally block merges it
         * before the exception leaves, so fields read before the error still reach this builder.
         */
        @Override
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
          HeartRateZone2 parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            parsedMessage = (HeartRateZone2) e.getUnfinishedMessage();
            throw e.unwrapIOException();
          } finally {
            if (parsedMessage != null) {
              mergeZone(parsedMessage);
            }
          }
          return this;
        }

        private int zoneNumber_ ;
        /**
         * <code>int32 ZoneNumber = 1;</code>
         * @param value The zoneNumber to set.
         * @return This builder for chaining.
         */
        public Builder setZoneNumber(int value) {

          zoneNumber_ = value;
          onChanged();
          return this;
        }

        private int zoneValue_ ;
        /**
         * Field number 2.
         * @param value The zoneValue to set.
         * @return This builder for chaining.
         */
        public Builder setZoneValue(int value) {

          zoneValue_ = value;
          onChanged();
          return this;
        }
      }

      /**
       * An instance with every field at zero; mergeZone compares against it by identity to skip a
       * no-op merge.
       */
      private static final HeartRateZone2 DEFAULT_INSTANCE;
      static {
        DEFAULT_INSTANCE = new HeartRateZone2();
      }

      public static HeartRateZone2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      /**
       * Every parse builds a new message through the private stream constructor.
       */
      private static final com.google.protobuf.Parser<HeartRateZone2>
          PARSER = new com.google.protobuf.AbstractParser<HeartRateZone2>() {
        @Override
        public HeartRateZone2 parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new HeartRateZone2(input, extensionRegistry);
        }
      };

      public static com.google.protobuf.Parser<HeartRateZone2> parser() {
        return PARSER;
      }

      @Override
      public HeartRateZone2 getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
      }

    }

    /**
     * Holds the raw wire number, which may not match any Gender2 constant; the getter hands it
     * back unchanged as an int.
     */
    private int gender_;
    /**
     * <code>Gender = 1;</code>
     * @return The enum numeric value on the wire for gender.
     */
    public int getGender() {
      return gender_;
    }

    private int height_;
    /**
     * <code>int32 Height = 2;</code>
     * @return The height.
     */
    public int getHeight() {
      return height_;
    }

    private int weight_;
    /**
     * <code>int32 Weight = 3;</code>
     * @return The weight.
     */
    public int getWeight() {
      return weight_;
    }

    private int age_;
    /**
     * <code>int32 Age = 4;</code>
     * @return The age.
     */
    public int getAge() {
      return age_;
    }

    private boolean isImperial_;
    /**
     * <code>bool IsImperial = 5;</code>
     * @return The isImperial.
     */
    public boolean getIsImperial() {
      return isImperial_;
    }

    private int language_;
    /**
     * <code>Language = 6;</code>
     * @return The enum numeric value on the wire for language.
     */
    public int getLanguageValue() {
      return language_;
    }

    /**
     * Holds either a String or a ByteString, and each getter caches the form it produced. volatile
     * makes the swapped reference visible to other threads without locking.
     */
    private volatile Object userKey_;
    /**
     * <code>string UserKey = 7;</code>
     * @return The userKey.
     */
    public String getUserKey() {
      // A ByteString is decoded once as UTF-8 and the String is stored in its place, so later
      // calls return it directly.
      Object ref = userKey_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        userKey_ = s;
        return s;
      }
    }
    /**
     * <code>string UserKey = 7;</code>
     * @return The bytes for userKey.
     */
    public com.google.protobuf.ByteString
        getUserKeyBytes() {
      // A String is encoded to UTF-8 once and the ByteString replaces it, so writeTo and
      // getSerializedSize do not encode it again.
      Object ref = userKey_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        userKey_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * After construction this list is either the shared empty list or an unmodifiable wrapper, so
     * callers cannot change a message through the list they get back.
     */
    private List<HeartRateZone2> evnoTor_;
    /**
     * <code>repeated EvnoTor = 8;</code>
     */
    public List<HeartRateZone2> getEvnoTorList() {
      return evnoTor_;
    }
    /**
     * <code>repeated EvnoTor = 8;</code>
     */
    public int getEvnoTorCount() {
      return evnoTor_.size();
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

    /**
     * Fields are written in number order and only when they differ from their default. The enum
     * checks compare against the RESERVED constants, whose number is 0. Each list entry is written
     * as its own length-delimited field 8, even an entry whose fields are all zero.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (gender_ != Gender2.RESERVED_GENDER.getNumber()) {
        output.writeEnum(1, gender_);
      }
      if (height_ != 0) {
        output.writeInt32(2, height_);
      }
      if (weight_ != 0) {
        output.writeInt32(3, weight_);
      }
      if (age_ != 0) {
        output.writeInt32(4, age_);
      }
      if (isImperial_ != false) {
        output.writeBool(5, isImperial_);
      }
      if (language_ != Language.RESERVED_LANGUAGE.getNumber()) {
        output.writeEnum(6, language_);
      }
      // The emptiness check goes through getUserKeyBytes, so writing a message can switch the
      // cached userKey_ from String to ByteString.
      if (!getUserKeyBytes().isEmpty()) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 7, userKey_);
      }
      for (int i = 0; i < evnoTor_.size(); i++) {
        output.writeMessage(8, evnoTor_.get(i));
      }
      this.unknownFields.writeTo(output);
    }

    /**
     * Uses the same conditions as writeTo so the size matches the bytes written. Example: height
     * 180 alone gives 1 tag byte plus 2 varint bytes (180 is at least 128) = 3; each list entry
     * adds a tag byte, a length prefix and the entry's own size, so an all-zero zone adds 2.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (gender_ != Gender2.RESERVED_GENDER.getNumber()) {
        size += CodedOutputStream
          .computeEnumSize(1, gender_);
      }
      if (height_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(2, height_);
      }
      if (weight_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(3, weight_);
      }
      if (age_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(4, age_);
      }
      if (isImperial_ != false) {
        size += CodedOutputStream
          .computeBoolSize(5, isImperial_);
      }
      if (language_ != Language.RESERVED_LANGUAGE.getNumber()) {
        size += CodedOutputStream
          .computeEnumSize(6, language_);
      }
      if (!getUserKeyBytes().isEmpty()) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(7, userKey_);
      }
      for (int i = 0; i < evnoTor_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(8, evnoTor_.get(i));
      }
      size += this.unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * The enum fields are compared as raw numbers, so two profiles with the same unlisted gender
     * number are still equal; the list is compared element by element through
     * HeartRateZone2.equals.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof UserProfile)) {
        return super.equals(obj);
      }
      UserProfile other = (UserProfile) obj;

      if (gender_ != other.gender_) return false;
      if (getHeight()
          != other.getHeight()) return false;
      if (getWeight()
          != other.getWeight()) return false;
      if (getAge()
          != other.getAge()) return false;
      if (getIsImperial()
          != other.getIsImperial()) return false;
      if (language_ != other.language_) return false;
      if (!getUserKey()
          .equals(other.getUserKey())) return false;
      if (!getEvnoTorList()
          .equals(other.getEvnoTorList())) return false;
      if (!this.unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * The string is always mixed in, but the list only when it is non-empty; each value is
     * preceded by its field number, so equal values in different fields hash differently.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + 1;
      hash = (53 * hash) + gender_;
      hash = (37 * hash) + 2;
      hash = (53 * hash) + getHeight();
      hash = (37 * hash) + 3;
      hash = (53 * hash) + getWeight();
      hash = (37 * hash) + 4;
      hash = (53 * hash) + getAge();
      hash = (37 * hash) + 5;
      hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
          getIsImperial());
      hash = (37 * hash) + 6;
      hash = (53 * hash) + language_;
      hash = (37 * hash) + 7;
      hash = (53 * hash) + getUserKey().hashCode();
      if (getEvnoTorCount() > 0) {
        hash = (37 * hash) + 8;
        hash = (53 * hash) + getEvnoTorList().hashCode();
      }
      hash = (29 * hash) + this.unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    @Override
    public Builder toBuilder() {
      // A non-default message is copied field by field through mergeProfile, which shares the
      // message's unmodifiable list instead of copying it.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeProfile(this);
    }

    @Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    /**
     * Keeps the list for field 8 either in evnoTor_ or, once getEvnoTorFieldBuilder has been
     * called, in evnoTorBuilder_, with evnoTor_ set to null; every list operation checks
     * evnoTorBuilder_ first for that reason.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<
            Builder> implements
        com.google.protobuf.MessageOrBuilder {

      @Override
      protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return UserProfileProto2.getUserProfileFieldAccessorTable()
            .ensureFieldAccessorsInitialized(
                UserProfile.class, Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the library flag alwaysUseFieldBuilders is set, the field builder for the list is
       * created right away instead of on demand.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getEvnoTorFieldBuilder();
        }
      }
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return UserProfileProto2.getUserProfileDescriptor();
      }

      @Override
      public UserProfile getDefaultInstanceForType() {
        return UserProfile.getDefaultInstance();
      }

      @Override
      public UserProfile build() {
        UserProfile result = buildPartial();
        if (!result.isInitialized()) {
          throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Scalar and key values are copied directly. If the builder owns a mutable list, that list
       * is wrapped unmodifiable and handed to the message, and bit 0 is cleared so the next change
       * through ensureEvnoTorIsMutable copies it rather than altering the list the message now
       * holds.
       */
      @Override
      public UserProfile buildPartial() {
        UserProfile result = new UserProfile(this);
        result.gender_ = gender_;
        result.height_ = height_;
        result.weight_ = weight_;
        result.age_ = age_;
        result.isImperial_ = isImperial_;
        result.language_ = language_;
        result.userKey_ = userKey_;
        if (evnoTorBuilder_ == null) {
          if (((bitField0 & 0x00000001) != 0)) {
            evnoTor_ = Collections.unmodifiableList(evnoTor_);
            bitField0 = (bitField0 & ~0x00000001);
          }
          result.evnoTor_ = evnoTor_;
        } else {
          result.evnoTor_ = evnoTorBuilder_.build();
        }
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder mergeFrom(
          com.google.protobuf.Message other) {
        if (other instanceof UserProfile) {
          return mergeProfile((UserProfile)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Scalars and the key only overwrite this builder when other holds a non-default value, so
       * merging cannot clear a field. Gender and language go through the raw-number setters, so
       * unlisted numbers carry over.
       */
      public Builder mergeProfile(UserProfile other) {
        if (other == UserProfile.getDefaultInstance()) return this;
        if (other.gender_ != 0) {
          setGenderValue(other.getGender());
        }
        if (other.getHeight() != 0) {
          setHeight(other.getHeight());
        }
        if (other.getWeight() != 0) {
          setWeight(other.getWeight());
        }
        if (other.getAge() != 0) {
          setAge(other.getAge());
        }
        if (other.getIsImperial() != false) {
          setIsImperial(other.getIsImperial());
        }
        if (other.language_ != 0) {
          setLanguageValue(other.getLanguageValue());
        }
        // Calling getUserKey converts the other message's cached form to a String first, so the
        // reference copied here is a String.
        if (!other.getUserKey().isEmpty()) {
          userKey_ = other.userKey_;
          onChanged();
        }
        if (evnoTorBuilder_ == null) {
          // If this builder's list is empty, it adopts other's unmodifiable list without copying
          // and clears bit 0 so any later addition copies it first; otherwise the entries are
          // appended. Example: 2 zones merged with 3 gives 5, in that order.
          if (!other.evnoTor_.isEmpty()) {
            if (evnoTor_.isEmpty()) {
              evnoTor_ = other.evnoTor_;
              bitField0 = (bitField0 & ~0x00000001);
            } else {
              ensureEvnoTorIsMutable();
              evnoTor_.addAll(other.evnoTor_);
            }
            onChanged();
          }
        } else {
          if (!other.evnoTor_.isEmpty()) {
            // An empty field builder is discarded and the other list adopted directly; a field
            // builder is recreated only when alwaysUseFieldBuilders requires it.
            if (evnoTorBuilder_.isEmpty()) {
              evnoTorBuilder_.dispose();
              evnoTorBuilder_ = null;
              evnoTor_ = other.evnoTor_;
              bitField0 = (bitField0 & ~0x00000001);
              evnoTorBuilder_ =
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders
                   ? getEvnoTorFieldBuilder() : null;
            } else {
              evnoTorBuilder_.addAllMessages(other.evnoTor_);
            }
          }
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      /**
       * Same recovery as the HeartRateZone2 builder: the partial message from a failed parse is
       * merged in the finally block before the IOException is rethrown.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        UserProfile parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (UserProfile) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeProfile(parsedMessage);
          }
        }
        return this;
      }
      // Bit 0 is set while evnoTor_ is this builder's own mutable copy.
      private int bitField0;

      private int gender_ = 0;
      /**
       * <code>Gender = 1;</code>
       * @param value The enum numeric value on the wire for gender to set.
       * @return This builder for chaining.
       */
      public Builder setGenderValue(int value) {
        gender_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>Gender = 1;</code>
       * @param value The gender to set.
       * @return This builder for chaining.
       */
      public Builder setGender(Gender2 value) {
        if (value == null) {
          throw new NullPointerException();
        }
        
        gender_ = value.getNumber();
        onChanged();
        return this;
      }

      private int height_ ;
      /**
       * <code>int32 Height = 2;</code>
       * @param value The height to set.
       * @return This builder for chaining.
       */
      public Builder setHeight(int value) {
        
        height_ = value;
        onChanged();
        return this;
      }

      private int weight_ ;
      /**
       * <code>int32 Weight = 3;</code>
       * @param value The weight to set.
       * @return This builder for chaining.
       */
      public Builder setWeight(int value) {
        
        weight_ = value;
        onChanged();
        return this;
      }

      private int age_ ;
      /**
       * <code>int32 Age = 4;</code>
       * @param value The age to set.
       * @return This builder for chaining.
       */
      public Builder setAge(int value) {
        
        age_ = value;
        onChanged();
        return this;
      }

      private boolean isImperial_ ;
      /**
       * <code>bool IsImperial = 5;</code>
       * @param value The isImperial to set.
       * @return This builder for chaining.
       */
      public Builder setIsImperial(boolean value) {
        
        isImperial_ = value;
        onChanged();
        return this;
      }

      private int language_ = 0;
      /**
       * <code>Language = 6;</code>
       * @param value The enum numeric value on the wire for language to set.
       * @return This builder for chaining.
       */
      public Builder setLanguageValue(int value) {
        language_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>Language = 6;</code>
       * @param value The language to set.
       * @return This builder for chaining.
       */
      public Builder setLanguage(Language value) {
        if (value == null) {
          throw new NullPointerException();
        }
        
        language_ = value.getNumber();
        onChanged();
        return this;
      }

      /**
       * Starts as an empty String; setUserKey rejects null, so this never holds null.
       */
      private Object userKey_ = "";
      /**
       * <code>string UserKey = 7;</code>
       * @param value The userKey to set.
       * @return This builder for chaining.
       */
      public Builder setUserKey(
          String value) {
        if (value == null) { throw new NullPointerException(); }
        userKey_ = value;
        onChanged();
        return this;
      }

      /**
       * Starts as the shared immutable empty list; bit 0 of bitField0 stays clear until
       * ensureEvnoTorIsMutable makes a private copy.
       */
      private List<HeartRateZone2> evnoTor_ =
        Collections.emptyList();
      /**
       * Copies into a new ArrayList only while bit 0 is clear, so lists shared with built messages
       * or taken from other messages are never changed in place.
       */
      private void ensureEvnoTorIsMutable() {
        if (!((bitField0 & 0x00000001) != 0)) {
          evnoTor_ = new ArrayList<HeartRateZone2>(evnoTor_);
          bitField0 |= 0x00000001;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilderV3<
          HeartRateZone2, HeartRateZone2.Builder, com.google.protobuf.MessageOrBuilder> evnoTorBuilder_;

      /**
       * <code>repeated EvnoTor = 8;</code>
       */
      public Builder addEvnoTor(
          int index, HeartRateZone2.Builder builderForValue) {
        if (evnoTorBuilder_ == null) {
          ensureEvnoTorIsMutable();
          evnoTor_.add(index, builderForValue.build());
          onChanged();
        } else {
          evnoTorBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * On first use, hands the current list and its ownership bit to a RepeatedFieldBuilderV3,
       * then nulls evnoTor_ so the field builder is its only holder from then on.
       */
      private com.google.protobuf.RepeatedFieldBuilderV3<
          HeartRateZone2, HeartRateZone2.Builder, com.google.protobuf.MessageOrBuilder>
          getEvnoTorFieldBuilder() {
        if (evnoTorBuilder_ == null) {
          evnoTorBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              HeartRateZone2, HeartRateZone2.Builder, com.google.protobuf.MessageOrBuilder>(
                  evnoTor_,
                  ((bitField0 & 0x00000001) != 0),
                  getParentForChildren(),
                  isClean());
          evnoTor_ = null;
        }
        return evnoTorBuilder_;
      }
    }

    /**
     * Created by the default constructor, so every field holds its default; newBuilder and
     * toBuilder treat it specially by identity.
     */
    private static final UserProfile DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new UserProfile();
    }

    public static UserProfile getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final com.google.protobuf.Parser<UserProfile>
        PARSER = new com.google.protobuf.AbstractParser<UserProfile>() {
      @Override
      public UserProfile parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new UserProfile(input, extensionRegistry);
      }
    };

    @Override
    public UserProfile getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * These four fields are assigned once in the static block at the end of this class and read
   * through the package-private getters below.
   */
  private static final Descriptors.Descriptor
    userProfileDescriptor;
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      userProfileFieldAccessorTable;
  private static final Descriptors.Descriptor
    heartRateZoneDescriptor;
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      heartRateZoneFieldAccessorTable;

  static Descriptors.Descriptor getHeartRateZoneDescriptor() {
    return heartRateZoneDescriptor;
  }

  static com.google.protobuf.GeneratedMessageV3.FieldAccessorTable getHeartRateZoneFieldAccessorTable() {
    return heartRateZoneFieldAccessorTable;
  }

  static Descriptors.Descriptor getUserProfileDescriptor() {
    return userProfileDescriptor;
  }

  static com.google.protobuf.GeneratedMessageV3.FieldAccessorTable getUserProfileFieldAccessorTable() {
    return userProfileFieldAccessorTable;
  }

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return fileDescriptor;
  }
  private static  Descriptors.FileDescriptor
      fileDescriptor;
  static {
    // Serialized descriptor data of the .proto file.
    String[] descriptorData = {
      "\n\033workouts/UserProfile2.proto\022\010workouts\"" +
      "\267\003\n\013UserProfile\022-\n\006gender\030\001 \001(\0162\035.workou" +
      "ts.UserProfile.Gender2\022\016\n\006height\030\002 \001(\005\022\016" +
      "\n\006weight\030\003 \001(\005\022\013\n\003age\030\004 \001(\005\022\022\n\nisImperia" +
      "l\030\005 \001(\010\0220\n\010language\030\006 \001(\0162\036.workouts.Use" +
      "rProfile.Language\022\017\n\007userKey\030\007 \001(\t\0225\n\007ev" +
      "noTor\030\010 \003(\0132$.workouts.UserProfile.Heart" +
      "RateZone2\0327\n\016HeartRateZone2\022\022\n\nzoneNumbe" +
      "r\030\001 \001(\005\022\021\n\tzoneValue\030\002 \001(\005\"U\n\007Gender2\022\023\n" +
      "\017RESERVED_GENDER\020\000\022\010\n\004MALE\020\001\022\n\n\006FEMALE\020\002" +
      "\022\017\n\013UNSPECIFIED\020\003\022\016\n\nNON_BINARY\020\004\".\n\010Lan" +
      "guage\022\025\n\021RESERVED_LANGUAGE\020\000\022\013\n\007ENGLISH\020" +
      "\001b\006proto3"
    
    };
    // Builds the file descriptor from the serialized data above, with no dependency files; the
    // descriptor and table assignments that follow need this result.
    fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
      descriptorData, new Descriptors.FileDescriptor[] {
    }
    );
    // Message type 0 of the file is taken as UserProfile, and the names listed are the camel-case
    // field names the accessor table uses to find methods by reflection, such as getHeight and
    // setHeight for "Height"; they are listed in field-number order, 1 to 8.
    userProfileDescriptor =
      getDescriptor().getMessageTypes().get(0);
    userProfileFieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        userProfileDescriptor,
        new String[] { "Gender", "Height", "Weight", "Age", "IsImperial", "Language", "UserKey", "EvnoTor", });
    // Nested type 0 of UserProfile is taken as HeartRateZone2, so this lookup depends on
    // UserProfile's descriptor having been assigned just above.
    heartRateZoneDescriptor =
      userProfileDescriptor.getNestedTypes().get(0);
    heartRateZoneFieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        heartRateZoneDescriptor,
        new String[] { "ZoneNumber", "ZoneValue", });
  }
}
