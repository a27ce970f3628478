/*
 * Defines a device-status record in the protocol buffers format: one message with twenty fields, a
 * nested message of three floats, and four enums, all tied to a file descriptor that is built once
 * in a static block. Bytes come in through a parser object that runs a private constructor, which
 * walks the wire tags and fills immutable fields. writeTo and getSerializedSize walk the same
 * fields in field-number order and leave out default values. Edits go through DeviceStateBuilder,
 * whose buildPartial copies its fields into a new message, while toBuilder and mergeFrom copy the
 * other way. Reflective library calls reach the fields through the descriptors and accessor tables
 * kept by the outer class.
 */
package workouts;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Timestamp;
import com.google.protobuf.TimestampProto;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Holds the descriptors and reflection accessor tables for both message types. The static block
 * fills every field once, when the class is first initialized, and the package-level getters only
 * hand those objects out; DeviceState.getDescriptor and Location.getDescriptor reach them through
 * these getters.
 */
public abstract class DeviceStateProto {
  static Descriptors.Descriptor getStateDescriptor() {
    return stateDescriptor;
  }
  /**
   * Schema of DeviceState, taken from the built file descriptor. DeviceState.getDescriptor and the
   * builder's getDescriptorForType both return this same object, and the four enum getDescriptor
   * methods index into it.
   */
  private static final Descriptors.Descriptor
    stateDescriptor;
  static com.google.protobuf.GeneratedMessageV3.FieldAccessorTable getStateFieldAccessorTable() {
    return stateFieldAccessorTable;
  }
  /**
   * Binds each DeviceState field to its getter and setter by the camel-case names listed in the
   * static block. Reflective reads and writes on the message and its builder go through this
   * table.
   */
  private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
    stateFieldAccessorTable;
  static Descriptors.Descriptor getLocationDescriptor() {
    return locationDescriptor;
  }
  /**
   * Schema of the nested Location message, found among DeviceState's nested types rather than the
   * file's top-level ones.
   */
  private static final Descriptors.Descriptor
    locationDescriptor;
  static com.google.protobuf.GeneratedMessageV3.FieldAccessorTable getLocationFieldAccessorTable() {
    return locationFieldAccessorTable;
  }
  /**
   * Accessor table for Location's three coordinates, bound to Location and LocationBuilder when it
   * is first used.
   */
  private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
    locationFieldAccessorTable;
  public static Descriptors.FileDescriptor getFileDescriptor() {
    return fileDescriptor;
  }
  /**
   * Not final, but it is assigned only in the static block, and every other descriptor in this
   * class is read out of it.
   */
  private static Descriptors.FileDescriptor fileDescriptor;
  static {
    // Serialized schema for both message types and their enums. It is parsed, not read by hand, so
    // an edit must keep it a valid descriptor that agrees with the parse tags, field numbers and
    // accessor names used in this file.
    String[] descriptorData = {"\n\032workouts/DeviceState.proto\022\010workouts\032\037" +
      "google/protobuf/timestamp.proto\"\362\t\n\013Devi" +
      "ceState\022\014\n\004name\030\001 \001(\t\022\024\n\014serialNumber\030\002 " +
      "\001(\t\022\027\n\017softwareVersion\030\003 \001(\t\022\031\n\021batteryP" +
      "ercentage\030\004 \001(\r\022\022\n\nisOobeDone\030\005 \001(\010\022-\n\tt" +
      "imeOfDay\030\006 \001(\0132\032.google.protobuf.Timesta" +
      "mp\022\026\n\016timezoneOffset\030\007 \001(\005\022\031\n\021isDaylight" +
      "Savings\030\010 \001(\010\022B\n\021displayBrightness\030\t \001(\016" +
      "2\'.workouts.DeviceState.DisplayBrightnes" +
      "s\022A\n\035displayBrightnessLastModified\030\n \001(\013" +
      "2\032.google.protobuf.Timestamp\022D\n\022displayO" +
      "rientation\030\013 \001(\0162(.workouts.DeviceState." +
      "DisplayOrientation\022B\n\036displayOrientation" +
      "LastModified\030\014 \001(\0132\032.google.protobuf.Tim" +
      "estamp\022\030\n\020isAlleNorEnabled\030\r \001(\010\022>\n\017stro" +
      "keCountType\030\016 \001(\0162%.workouts.DeviceState" +
      ".StrokeCountType\022\'\n\037effortlessSyncMinBat" +
      "teryPercent\030\017 \001(\r\022#\n\033effortlessSyncMinAc" +
      "tivities\030\020 \001(\r\022\'\n\037effortlessSyncAdvertis" +
      "eDuration\030\021 \001(\r\022F\n\023effortlessSyncState\030\022" +
      " \001(\0162).workouts.DeviceState.EffortlessSy" +
      "ncState\0228\n\020locationMagField\030\023 \001(\0132\036.work" +
      "outs.DeviceState.Location\022\027\n\017hrSensorEna" +
      "bled\030\024 \001(\010\0329\n\010Location\022\r\n\005north\030\001 \001(\002\022\014\n" +
      "\004east\030\002 \001(\002\022\020\n\010vertical\030\003 \001(\002\"x\n\021Display" +
      "Brightness\022\035\n\031RESERVED_BRIGHTNESS_LEVEL\020" +
      "\000\022\013\n\007LEVEL_0\020\001\022\014\n\010LEVEL_25\020\002\022\014\n\010LEVEL_50" +
      "\020\003\022\014\n\010LEVEL_75\020\004\022\r\n\tLEVEL_100\020\005\"C\n\022Displ" +
      "ayOrientation\022\030\n\024RESERVED_ORIENTATION\020\000\022" +
      "\010\n\004LEFT\020\001\022\t\n\005RIGHT\020\002\"H\n\017StrokeCountType\022" +
      "\036\n\032RESERVED_STROKE_COUNT_TYPE\020\000\022\t\n\005PULLS" +
      "\020\001\022\n\n\006CYCLES\020\002\"T\n\023EffortlessSyncState\022\"\n" +
      "\036RESERVED_EFFORTLESS_SYNC_STATE\020\000\022\014\n\010DIS" +
      "ABLED\020\001\022\013\n\007ENABLED\020\002b\006proto3"
    };
    // Builds the file descriptor and links it against the imported Timestamp schema. This has to
    // happen first, because both descriptor lookups below read from the result.
    fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
      descriptorData, new Descriptors.FileDescriptor[] {
        com.google.protobuf.TimestampProto.getDescriptor(),
    });
    // Index 0 selects the first top-level message type. The accessor table pairs names with fields
    // by position, so the names must follow DeviceState's field order: the fifth name, OobeDone,
    // pairs with the fifth field and resolves to getOobeDone and setOobeDone.
    stateDescriptor = (Descriptors.Descriptor) getFileDescriptor().getMessageTypes().get(0);
    stateFieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(stateDescriptor,
        new String[]{ "Name", "SerialNumber", "SoftwareVersion", "BatteryPercentage", "OobeDone", "TimeOfDay", "TimezoneOffset", "DaylightSavings", "DisplayBrightness", "DisplayBrightnessLastModified", "DisplayOrientation", "DisplayOrientationLastModified", "AlleNorEnabled", "StrokeCountType", "EffortlessSyncMinBatteryPercent", "EffortlessSyncMinActivities", "EffortlessSyncAdvertiseDuration", "EffortlessSyncState", "LocationMagField", "HrSensorEnabled", });
    // Location is taken as nested type 0 of DeviceState, and its three names pair with north, east
    // and vertical by position in the same way.
    locationDescriptor = (Descriptors.Descriptor)  stateDescriptor.getNestedTypes().get(0);
    locationFieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(locationDescriptor,
        new String[]{ "North", "East", "Vertical", });
    com.google.protobuf.TimestampProto.getDescriptor();
  }

  /**
   * Immutable message: once construction ends, its fields change only through lazy string caching
   * and the memoized size, hash and initialization flag, so one instance can be shared and read by
   * many callers. All editing happens on DeviceStateBuilder.
   */
  public static final class DeviceState extends
      com.google.protobuf.GeneratedMessageV3 implements
      com.google.protobuf.MessageOrBuilder {
    /**
     * Used by buildPartial, which assigns every field directly right after this call.
     */
    private DeviceState(com.google.protobuf.GeneratedMessageV3.Builder builder) {
      super(builder);
    }
    /**
     * Sets the three strings to empty and every enum to number 0, the reserved value. The other
     * ints and booleans keep Java's zero defaults, and the message-typed fields stay null, which
     * means unset. The shared default instance is built this way.
     */
    private DeviceState() {
      name_ = "";
      serialNumber_ = "";
      softwareVersion_ = "";
      displayBrightness_ = 0;
      displayOrientation_ = 0;
      strokeCountType_ = 0;
      effortlessSyncState_ = 0;
    }

    /**
     * Holds the tags the parsing constructor did not recognise. writeTo appends them, so they pass
     * through a read and write unchanged.
     */
    @Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
      return unknownFields;
    }
    /**
     * Reads one message field by field. Each tag packs field number and wire type as number × 8 +
     * type: 10 is field 1 length-delimited, 32 is field 4 varint, and 154 is 19 × 8 + 2. A tag of
     * 0 means the input is exhausted. Any other tag, including a known field number sent with an
     * unexpected wire type, falls to the default branch and is kept as an unknown field.
     */
    private DeviceState(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // The registry must not be null even though it is only passed on to nested reads; a null
      // fails here before any byte is read.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Gathered locally and attached only in the finally block, so even a message that fails
      // halfway carries the unknown fields seen so far.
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
            case 10: {
              // readStringRequireUtf8 rejects bytes that are not valid UTF-8 with
              // InvalidProtocolBufferException, so after parsing name_ always holds a String. If a
              // scalar field repeats in the input, the later value replaces the earlier one.
              name_ = input.readStringRequireUtf8();
              break;
            }
            case 18: {
              serialNumber_ = input.readStringRequireUtf8();
              break;
            }
            case 26: {
              softwareVersion_ = input.readStringRequireUtf8();
              break;
            }
            case 32: {

              // The unsigned value lands in a signed int: 4294967295 on the wire becomes -1 here,
              // and callers needing the full range must reinterpret it, for example with
              // Integer.toUnsignedLong.
              batteryPercentage_ = input.readUInt32();
              break;
            }
            case 40: {

              isOobeDone_ = input.readBool();
              break;
            }
            // A message field that appears more than once is merged, not replaced. The earlier
            // Timestamp becomes a builder, the new one is read, and its non-default fields
            // overwrite the old ones: seconds 5 followed by a copy holding only nanos 7 gives
            // seconds 5 and nanos 7.
            case 50: {
              com.google.protobuf.Timestamp.Builder subBuilder = null;
              if (timeOfDay_ != null) {
                subBuilder = timeOfDay_.toBuilder();
              }
              timeOfDay_ = (com.google.protobuf.Timestamp) input.readMessage(com.google.protobuf.Timestamp.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(timeOfDay_);
                timeOfDay_ = subBuilder.buildPartial();
              }

              break;
            }
            case 56: {

              // Read as signed int32; a negative offset arrives as a ten-byte varint and comes
              // back as the same negative int.
              timezoneOffset_ = input.readInt32();
              break;
            }
            case 64: {

              isDaylightSavings_ = input.readBool();
              break;
            }
            case 72: {
              // The raw number is stored even when the enum has no constant for it, so an unknown
              // value such as 9 survives a round trip, and getDisplayBrightness reports it as
              // UNRECOGNIZED.
              int rawValue = input.readEnum();

              displayBrightness_ = rawValue;
              break;
            }
            case 82: {
              com.google.protobuf.Timestamp.Builder subBuilder = null;
              if (displayBrightnessLastModified_ != null) {
                subBuilder = displayBrightnessLastModified_.toBuilder();
              }
              // Same merge-on-repeat sequence as timeOfDay: the previous value, if any, absorbs
              // the newly read Timestamp.
              displayBrightnessLastModified_ = (com.google.protobuf.Timestamp) input.readMessage(com.google.protobuf.Timestamp.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(displayBrightnessLastModified_);
                displayBrightnessLastModified_ = subBuilder.buildPartial();
              }

              break;
            }
            case 88: {
              int rawValue = input.readEnum();

              displayOrientation_ = rawValue;
              break;
            }
            case 98: {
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
            case 104: {

              isAlleNorEnabled_ = input.readBool();
              break;
            }
            case 112: {
              // Stored raw like the other enums; only the getters map it onto StrokeCountType
              // constants.
              int rawValue = input.readEnum();

              strokeCountType_ = rawValue;
              break;
            }
            case 120: {

              // Field 15 is the last number whose varint tag fits in one byte (15 × 8 = 120);
              // fields 16 and up, from 128 onward, need two tag bytes.
              effortlessSyncMinBatteryPercent_ = input.readUInt32();
              break;
            }
            case 128: {

              effortlessSyncMinActivities_ = input.readUInt32();
              break;
            }
            case 136: {

              effortlessSyncAdvertiseDuration_ = input.readUInt32();
              break;
            }
            case 144: {
              int rawValue = input.readEnum();

              effortlessSyncState_ = rawValue;
              break;
            }
            case 154: {
              DeviceState.Location.LocationBuilder subBuilder = null;
              if (locationMagField_ != null) {
                subBuilder = locationMagField_.toBuilder();
              }
              // Nested Location messages go through Location's own parser and follow the same
              // merge-on-repeat rule as the Timestamp fields.
              locationMagField_ = (DeviceState.Location) input.readMessage(DeviceState.Location.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(locationMagField_);
                locationMagField_ = subBuilder.buildPartial();
              }

              break;
            }
            case 160: {

              hrSensorEnabled_ = input.readBool();
              break;
            }
            // parseUnknownField stores the field and returns true; it returns false on an
            // end-group tag, which stops the loop just as the end of input would.
            default: {
              if (!parseUnknownField(input, unknownFields,
                  extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the fields read so far to the exception, so a caller such as the builder's
        // stream mergeFrom can recover the partial message.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Plain I/O failures are wrapped, so every failure leaves this constructor as an
        // InvalidProtocolBufferException carrying the partial message.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on both success and failure, so unknownFields is always assigned before the object
        // can be seen.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Calling into the outer class triggers its static block on first use, so the descriptor is
      // ready by the time it is returned.
      return DeviceStateProto.getStateDescriptor();
    }

    /**
     * ensureFieldAccessorsInitialized binds the accessor names to this class's and the builder's
     * methods the first time it is asked; later calls return the same bound table.
     */
    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return DeviceStateProto.getStateFieldAccessorTable()
          .ensureFieldAccessorsInitialized(
              DeviceState.class, DeviceState.DeviceStateBuilder.class);
    }

    /**
     * Library hook for reflective creation; it returns a fresh empty message rather than the
     * shared default instance.
     */
    @Override
    protected Object  newInstance(com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter
        unused) {
      return new DeviceState();
    }

    /**
     * -1 means not yet computed, 1 means true and 0 means false.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * The check cannot fail: the only values ever stored are -1 and 1, so the first call stores 1
     * and every call returns true. As a result build never throws for an uninitialized message.
     */
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes fields in ascending number order and leaves out every field still at its default:
     * empty string, 0, false, enum number 0 or unset message. Because defaults are left out, a
     * message with batteryPercentage 0 and one that never set it produce the same bytes. Unknown
     * fields come last. The field list must match getSerializedSize, which callers use to size the
     * output.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // getNameBytes also caches the UTF-8 form in name_, so writeString then finds a ByteString
      // and writes it without encoding the text a second time.
      if (!getNameBytes().isEmpty()) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 1, name_);
      }
      if (!getSerialNumberBytes().isEmpty()) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 2, serialNumber_);
      }
      if (!getSoftwareVersionBytes().isEmpty()) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 3, softwareVersion_);
      }
      if (batteryPercentage_ != 0) {
        output.writeUInt32(4, batteryPercentage_);
      }
      if (isOobeDone_ != false) {
        output.writeBool(5, isOobeDone_);
      }
      // Message fields are tested for presence, not value: a timeOfDay set to the default
      // Timestamp is still written, as a tag and a zero length.
      if (timeOfDay_ != null) {
        output.writeMessage(6, getTimeOfDay());
      }
      if (timezoneOffset_ != 0) {
        output.writeInt32(7, timezoneOffset_);
      }
      if (isDaylightSavings_ != false) {
        output.writeBool(8, isDaylightSavings_);
      }
      // Compares with the reserved constant's number, 0; an unrecognized raw value is non-zero and
      // is written unchanged.
      if (displayBrightness_ != DisplayBrightness.RESERVED_BRIGHTNESS_LEVEL.getNumber()) {
        output.writeEnum(9, displayBrightness_);
      }
      if (displayBrightnessLastModified_ != null) {
        output.writeMessage(10, getDisplayBrightnessLastModified());
      }
      if (displayOrientation_ != DisplayOrientation.RESERVED_ORIENTATION.getNumber()) {
        output.writeEnum(11, displayOrientation_);
      }
      if (displayOrientationLastModified_ != null) {
        output.writeMessage(12, getDisplayOrientationLastModified());
      }
      if (isAlleNorEnabled_ != false) {
        output.writeBool(13, isAlleNorEnabled_);
      }
      if (strokeCountType_ != StrokeCountType.RESERVED_STROKE_COUNT_TYPE.getNumber()) {
        output.writeEnum(14, strokeCountType_);
      }
      if (effortlessSyncMinBatteryPercent_ != 0) {
        output.writeUInt32(15, effortlessSyncMinBatteryPercent_);
      }
      if (effortlessSyncMinActivities_ != 0) {
        output.writeUInt32(16, effortlessSyncMinActivities_);
      }
      if (effortlessSyncAdvertiseDuration_ != 0) {
        output.writeUInt32(17, effortlessSyncAdvertiseDuration_);
      }
      if (effortlessSyncState_ != EffortlessSyncState.RESERVED_EFFORTLESS_SYNC_STATE.getNumber()) {
        output.writeEnum(18, effortlessSyncState_);
      }
      if (locationMagField_ != null) {
        output.writeMessage(19, getLocationMagField());
      }
      if (hrSensorEnabled_ != false) {
        output.writeBool(20, hrSensorEnabled_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * Counts bytes with the same skip rules as writeTo and caches the total in memoizedSize, where
     * -1 means not yet computed. Caching holds because the fields do not change after
     * construction. Each term covers tag plus payload: batteryPercentage 80 costs one tag byte and
     * one varint byte, 2 in all.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!getNameBytes().isEmpty()) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(1, name_);
      }
      if (!getSerialNumberBytes().isEmpty()) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(2, serialNumber_);
      }
      if (!getSoftwareVersionBytes().isEmpty()) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(3, softwareVersion_);
      }
      if (batteryPercentage_ != 0) {
        size += CodedOutputStream.computeUInt32Size(4, batteryPercentage_);
      }
      if (isOobeDone_ != false) {
        size += CodedOutputStream.computeBoolSize(5, isOobeDone_);
      }
      if (timeOfDay_ != null) {
        size += CodedOutputStream.computeMessageSize(6, getTimeOfDay());
      }
      // A negative offset such as -60 costs one tag byte plus ten varint bytes, since int32
      // negatives are sign-extended to 64 bits on the wire.
      if (timezoneOffset_ != 0) {
        size += CodedOutputStream.computeInt32Size(7, timezoneOffset_);
      }
      if (isDaylightSavings_ != false) {
        size += CodedOutputStream.computeBoolSize(8, isDaylightSavings_);
      }
      if (displayBrightness_ != DisplayBrightness.RESERVED_BRIGHTNESS_LEVEL.getNumber()) {
        size += CodedOutputStream.computeEnumSize(9, displayBrightness_);
      }
      if (displayBrightnessLastModified_ != null) {
        size += CodedOutputStream.computeMessageSize(10, getDisplayBrightnessLastModified());
      }
      if (displayOrientation_ != DisplayOrientation.RESERVED_ORIENTATION.getNumber()) {
        size += CodedOutputStream.computeEnumSize(11, displayOrientation_);
      }
      if (displayOrientationLastModified_ != null) {
        size += CodedOutputStream.computeMessageSize(12, getDisplayOrientationLastModified());
      }
      if (isAlleNorEnabled_ != false) {
        size += CodedOutputStream.computeBoolSize(13, isAlleNorEnabled_);
      }
      if (strokeCountType_ != StrokeCountType.RESERVED_STROKE_COUNT_TYPE.getNumber()) {
        size += CodedOutputStream.computeEnumSize(14, strokeCountType_);
      }
      if (effortlessSyncMinBatteryPercent_ != 0) {
        size += CodedOutputStream.computeUInt32Size(15, effortlessSyncMinBatteryPercent_);
      }
      if (effortlessSyncMinActivities_ != 0) {
        size += CodedOutputStream.computeUInt32Size(16, effortlessSyncMinActivities_);
      }
      if (effortlessSyncAdvertiseDuration_ != 0) {
        size += CodedOutputStream.computeUInt32Size(17, effortlessSyncAdvertiseDuration_);
      }
      if (effortlessSyncState_ != EffortlessSyncState.RESERVED_EFFORTLESS_SYNC_STATE.getNumber()) {
        size += CodedOutputStream.computeEnumSize(18, effortlessSyncState_);
      }
      if (locationMagField_ != null) {
        size += CodedOutputStream.computeMessageSize(19, getLocationMagField());
      }
      if (hrSensorEnabled_ != false) {
        size += CodedOutputStream.computeBoolSize(20, hrSensorEnabled_);
      }
      // Unknown fields are counted so the total matches what writeTo actually emits.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Compares values field by field rather than identity. Message fields compare presence first:
     * an unset timeOfDay never equals one set to the default Timestamp, although both read back
     * the same through getTimeOfDay. Anything that is not a DeviceState is passed to the
     * superclass.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof DeviceState)) {
        return super.equals(obj);
      }
      DeviceState other = (DeviceState) obj;

      if (!getName()
          .equals(other.getName())) return false;
      if (!getSerialNumber()
          .equals(other.getSerialNumber())) return false;
      if (!getSoftwareVersion()
          .equals(other.getSoftwareVersion())) return false;
      if (getBatteryPercentage()
          != other.getBatteryPercentage()) return false;
      if (isOobeDone()
          != other.isOobeDone()) return false;
      if (hasTimeOfDay() != other.hasTimeOfDay()) return false;
      if (hasTimeOfDay()) {
        if (!getTimeOfDay()
            .equals(other.getTimeOfDay())) return false;
      }
      if (getTimezoneOffset()
          != other.getTimezoneOffset()) return false;
      if (isDaylightSavings()
          != other.isDaylightSavings()) return false;
      // Enums compare by raw number, so two different unrecognized values stay unequal.
      if (displayBrightness_ != other.displayBrightness_) return false;
      if (hasDisplayBrightnessLastModified() != other.hasDisplayBrightnessLastModified()) return false;
      if (hasDisplayBrightnessLastModified()) {
        if (!getDisplayBrightnessLastModified()
            .equals(other.getDisplayBrightnessLastModified())) return false;
      }
      if (displayOrientation_ != other.displayOrientation_) return false;
      if (hasDisplayOrientationLastModified() != other.hasDisplayOrientationLastModified()) return false;
      if (hasDisplayOrientationLastModified()) {
        if (!getDisplayOrientationLastModified()
            .equals(other.getDisplayOrientationLastModified())) return false;
      }
      if (isAlleNorEnabled()
          != other.isAlleNorEnabled()) return false;
      if (strokeCountType_ != other.strokeCountType_) return false;
      if (getEffortlessSyncMinBatteryPercent()
          != other.getEffortlessSyncMinBatteryPercent()) return false;
      if (getEffortlessSyncMinActivities()
          != other.getEffortlessSyncMinActivities()) return false;
      if (getEffortlessSyncAdvertiseDuration()
          != other.getEffortlessSyncAdvertiseDuration()) return false;
      if (effortlessSyncState_ != other.effortlessSyncState_) return false;
      if (hasLocationMagField() != other.hasLocationMagField()) return false;
      if (hasLocationMagField()) {
        if (!getLocationMagField()
            .equals(other.getLocationMagField())) return false;
      }
      if (isHrSensorEnabled()
          != other.isHrSensorEnabled()) return false;
      // Unknown fields count as well, so two messages that differ only in fields this schema does
      // not know are unequal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * Mixes the fields in the same order as equals, so equal messages hash alike: for each field,
     * 37 × hash plus the field number, then 53 × hash plus the value's hash, with int overflow
     * simply wrapping. Message fields are mixed only when present, matching the presence check in
     * equals. The result is cached in memoizedHashCode, where 0 means not yet computed.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      // Seeding with the descriptor's hash ties the result to this message type as well as to its
      // values.
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + 1;
      hash = (53 * hash) + getName().hashCode();
      hash = (37 * hash) + 2;
      hash = (53 * hash) + getSerialNumber().hashCode();
      hash = (37 * hash) + 3;
      hash = (53 * hash) + getSoftwareVersion().hashCode();
      hash = (37 * hash) + 4;
      hash = (53 * hash) + getBatteryPercentage();
      hash = (37 * hash) + 5;
      hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
          isOobeDone());
      if (hasTimeOfDay()) {
        hash = (37 * hash) + 6;
        hash = (53 * hash) + getTimeOfDay().hashCode();
      }
      hash = (37 * hash) + 7;
      hash = (53 * hash) + getTimezoneOffset();
      hash = (37 * hash) + 8;
      hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
          isDaylightSavings());
      hash = (37 * hash) + 9;
      // Raw enum numbers are mixed directly, consistent with equals comparing them as ints.
      hash = (53 * hash) + displayBrightness_;
      if (hasDisplayBrightnessLastModified()) {
        hash = (37 * hash) + 10;
        hash = (53 * hash) + getDisplayBrightnessLastModified().hashCode();
      }
      hash = (37 * hash) + 11;
      hash = (53 * hash) + displayOrientation_;
      if (hasDisplayOrientationLastModified()) {
        hash = (37 * hash) + 12;
        hash = (53 * hash) + getDisplayOrientationLastModified().hashCode();
      }
      hash = (37 * hash) + 13;
      hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
          isAlleNorEnabled());
      hash = (37 * hash) + 14;
      hash = (53 * hash) + strokeCountType_;
      hash = (37 * hash) + 15;
      hash = (53 * hash) + getEffortlessSyncMinBatteryPercent();
      hash = (37 * hash) + 16;
      hash = (53 * hash) + getEffortlessSyncMinActivities();
      hash = (37 * hash) + 17;
      hash = (53 * hash) + getEffortlessSyncAdvertiseDuration();
      hash = (37 * hash) + 18;
      hash = (53 * hash) + effortlessSyncState_;
      if (hasLocationMagField()) {
        hash = (37 * hash) + 19;
        hash = (53 * hash) + getLocationMagField().hashCode();
      }
      hash = (37 * hash) + 20;
      hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
          isHrSensorEnabled());
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Parses a whole ByteString through the shared parser; malformed bytes, or invalid UTF-8 in a
     * string field, raise InvalidProtocolBufferException.
     */
    public static DeviceState parseFrom(
        com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
      return (DeviceState) parser.parseFrom(data);
    }

    /**
     * toBuilder on the default instance takes its first branch and returns an empty builder
     * without merging anything.
     */
    public static DeviceStateBuilder newBuilder() {
      return defaultInstance.toBuilder();
    }

    @Override
    public DeviceStateBuilder newBuilderForType() {
      return newBuilder();
    }

    /**
     * For any other instance, mergeFrom copies the non-default fields into a fresh builder. Since
     * that builder starts at all defaults, the copy reproduces this message's content, unknown
     * fields included.
     */
    @Override
    public DeviceStateBuilder toBuilder() {
      return this == defaultInstance
          ? new DeviceStateBuilder() : new DeviceStateBuilder().mergeFrom(this);
    }

    /**
     * Builds a builder that reports its edits to a parent builder through onChanged; the library
     * uses this when the message is edited inside an enclosing builder.
     */
    @Override
    protected DeviceState.DeviceStateBuilder newBuilderForType(
        com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
      DeviceStateBuilder builder = new DeviceStateBuilder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of DeviceState. Each setter and clearer calls onChanged, which tells any
     * parent builder about the edit, and returns this for chaining. build and buildPartial copy
     * the current values into a new message, and the builder stays usable afterwards.
     */
    public static final class DeviceStateBuilder extends
        com.google.protobuf.GeneratedMessageV3.Builder<DeviceStateBuilder> implements
        com.google.protobuf.MessageOrBuilder {
      @Override
      protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return DeviceStateProto.getStateFieldAccessorTable()
            .ensureFieldAccessorsInitialized(
                DeviceState.class, DeviceState.DeviceStateBuilder.class);
      }

      /**
       * A standalone builder with no parent to notify.
       */
      private DeviceStateBuilder() {
        maybeForceBuilderInitialization();
      }

      private DeviceStateBuilder(
        com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
        }
      }

      /**
       * Reflective setter driven by the accessor table; the override only narrows the return type
       * for chaining.
       */
      @Override
      public DeviceStateBuilder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (DeviceStateBuilder) super.setField(field, value);
      }

      @Override
      public DeviceStateBuilder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (DeviceStateBuilder) super.addRepeatedField(field, value);
      }

      @Override
      public final DeviceStateBuilder setUnknownFields(
          com.google.protobuf.UnknownFieldSet unknownFields) {
        return (DeviceStateBuilder) super.setUnknownFields(unknownFields);
      }

      @Override
      public final DeviceStateBuilder mergeUnknownFields(
          com.google.protobuf.UnknownFieldSet unknownFields) {
        return (DeviceStateBuilder) super.mergeUnknownFields(unknownFields);
      }

      /**
       * Gives an independent builder holding the same current values.
       */
      @Override
      public DeviceStateBuilder clone() {
        return (DeviceStateBuilder) super.clone();
      }

      @Override
      public Descriptors.Descriptor getDescriptorForType() {
        return DeviceStateProto.getStateDescriptor();
      }

      @Override
      public DeviceState getDefaultInstanceForType() {
        return DeviceState.getDefaultInstance();
      }

      /**
       * Wraps buildPartial in the initialization check; since isInitialized always returns true
       * here, the exception branch is never taken.
       */
      @Override
      public DeviceState build() {
        DeviceState result = buildPartial();
        if (!result.isInitialized()) {
          throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies every field into a fresh message through the private builder constructor. For each
       * message field, a nested builder, when present, takes priority over the plain field;
       * getXBuilder nulls the plain field when it creates that builder, so at most one of the pair
       * holds a value. Strings are copied as stored, String or ByteString, and converted lazily by
       * the message.
       */
      @Override
      public DeviceState buildPartial() {
        DeviceState result = new DeviceState(this);
        result.name_ = name_;
        result.serialNumber_ = serialNumber_;
        result.softwareVersion_ = softwareVersion_;
        result.batteryPercentage_ = batteryPercentage_;
        result.isOobeDone_ = isOobeDone_;
        if (timeOfDayBuilder_ == null) {
          result.timeOfDay_ = timeOfDay_;
        } else {
          result.timeOfDay_ = (com.google.protobuf.Timestamp) timeOfDayBuilder_.build();
        }
        result.timezoneOffset_ = timezoneOffset_;
        result.isDaylightSavings_ = isDaylightSavings_;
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
        result.isAlleNorEnabled_ = isAlleNorEnabled_;
        result.strokeCountType_ = strokeCountType_;
        result.effortlessSyncMinBatteryPercent_ = effortlessSyncMinBatteryPercent_;
        result.effortlessSyncMinActivities_ = effortlessSyncMinActivities_;
        result.effortlessSyncAdvertiseDuration_ = effortlessSyncAdvertiseDuration_;
        result.effortlessSyncState_ = effortlessSyncState_;
        if (locationMagFieldBuilder_ == null) {
          result.locationMagField_ = locationMagField_;
        } else {
          result.locationMagField_ = (DeviceState.Location) locationMagFieldBuilder_.build();
        }
        result.hrSensorEnabled_ = hrSensorEnabled_;
        onBuilt();
        return result;
      }

      /**
       * Takes the typed path for a DeviceState and falls back to the reflective, descriptor-driven
       * merge for any other message type.
       */
      @Override
      public DeviceStateBuilder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof DeviceState) {
          return mergeFrom((DeviceState)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Overwrites only with values that differ from their defaults, so a merge can set fields but
       * never clear them. With batteryPercentage 80 here and 0 in other, the result keeps 80; with
       * 0 here and 55 in other, it becomes 55. Message fields merge recursively and unknown fields
       * are appended. The shared default instance returns at once, having nothing to add.
       */
      public DeviceStateBuilder mergeFrom(DeviceState other) {
        if (other == DeviceState.getDefaultInstance()) return this;
        if (!other.getName().isEmpty()) {
          name_ = other.name_;
          onChanged();
        }
        if (!other.getSerialNumber().isEmpty()) {
          serialNumber_ = other.serialNumber_;
          onChanged();
        }
        if (!other.getSoftwareVersion().isEmpty()) {
          softwareVersion_ = other.softwareVersion_;
          onChanged();
        }
        if (other.getBatteryPercentage() != 0) {
          setBatteryPercentage(other.getBatteryPercentage());
        }
        if (other.isOobeDone() != false) {
          setOobeDone(other.isOobeDone());
        }
        if (other.hasTimeOfDay()) {
          mergeTimeOfDay(other.getTimeOfDay());
        }
        if (other.getTimezoneOffset() != 0) {
          setTimezoneOffset(other.getTimezoneOffset());
        }
        if (other.isDaylightSavings() != false) {
          setDaylightSavings(other.isDaylightSavings());
        }
        // Reads other's raw number rather than its enum constant, so unrecognized values are
        // carried over too.
        if (other.displayBrightness_ != 0) {
          setDisplayBrightnessValue(other.getDisplayBrightnessValue());
        }
        if (other.hasDisplayBrightnessLastModified()) {
          mergeDisplayBrightnessLastModified(other.getDisplayBrightnessLastModified());
        }
        if (other.displayOrientation_ != 0) {
          setDisplayOrientationValue(other.getDisplayOrientationValue());
        }
        if (other.hasDisplayOrientationLastModified()) {
          mergeDisplayOrientationLastModified(other.getDisplayOrientationLastModified());
        }
        if (other.isAlleNorEnabled() != false) {
          setAlleNorEnabled(other.isAlleNorEnabled());
        }
        if (other.strokeCountType_ != 0) {
          setStrokeCountTypeValue(other.getStrokeCountTypeValue());
        }
        if (other.getEffortlessSyncMinBatteryPercent() != 0) {
          setEffortlessSyncMinBatteryPercent(other.getEffortlessSyncMinBatteryPercent());
        }
        if (other.getEffortlessSyncMinActivities() != 0) {
          setEffortlessSyncMinActivities(other.getEffortlessSyncMinActivities());
        }
        if (other.getEffortlessSyncAdvertiseDuration() != 0) {
          setEffortlessSyncAdvertiseDuration(other.getEffortlessSyncAdvertiseDuration());
        }
        if (other.effortlessSyncState_ != 0) {
          setEffortlessSyncStateValue(other.getEffortlessSyncStateValue());
        }
        if (other.hasLocationMagField()) {
          mergeLocationMagField(other.getLocationMagField());
        }
        if (other.isHrSensorEnabled() != false) {
          setHrSensorEnabled(other.isHrSensorEnabled());
        }
        mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      /**
       * Parses a separate message and merges it in. If parsing fails, the finally block still
       * merges whatever part was read before the error is rethrown, so the builder can be left
       * holding partial data. unwrapIOException surfaces the original I/O error when one caused
       * the failure, and rethrowUnchecked lets that checked exception escape even though this
       * signature declares none.
       */
      @Override
      public DeviceStateBuilder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
        try {
          DeviceState parsedMessage = null;
          try {
            parsedMessage = (DeviceState) DeviceState.getParser().parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            parsedMessage = (DeviceState)
                e.getUnfinishedMessage();
            throw e.unwrapIOException();
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        } catch (Throwable thrown) {
          throw rethrowUnchecked(thrown);
        }
      }

      /**
       * Holds either a String or a ByteString; each getter converts to the form it returns and
       * stores that back, so repeated calls of the same kind do no further work.
       */
      private Object name_ = "";

      public String getName() {
        Object ref = name_;
        if (ref instanceof String) {
          return (String) ref;
        }
        // The cast relies on name_ being a ByteString whenever it is not a String; the setters
        // keep that true by rejecting null.
        String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
        name_ = s;
        return s;
      }

      public com.google.protobuf.ByteString getNameBytes() {
        Object ref = name_;
        if (ref instanceof String) {
          // The encoded bytes replace the String, so a following getName decodes again;
          // alternating the two getters keeps converting back and forth.
          com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
          name_ = b;
          return b;
        }
        return (com.google.protobuf.ByteString) ref;
      }

      public DeviceStateBuilder setName(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        name_ = value;
        onChanged();
        return this;
      }

      /**
       * Stores the bytes as given; getName decodes them with toStringUtf8 on its first read.
       */
      public DeviceStateBuilder setNameBytes(com.google.protobuf.ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        name_ = value;
        onChanged();
        return this;
      }

      /**
       * Resets to the default instance's value, the empty string, which writeTo then leaves out.
       */
      public DeviceStateBuilder clearName() {
        name_ = DeviceState.getDefaultInstance().getName();
        onChanged();
        return this;
      }

      private Object serialNumber_ = "";

      public String getSerialNumber() {
        Object ref = serialNumber_;
        if (ref instanceof String) {
          return (String) ref;
        }
        String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
        serialNumber_ = s;
        return s;
      }

      public com.google.protobuf.ByteString getSerialNumberBytes() {
        Object ref = serialNumber_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
          serialNumber_ = b;
          return b;
        }
        return (com.google.protobuf.ByteString) ref;
      }

      public DeviceStateBuilder setSerialNumber(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        serialNumber_ = value;
        onChanged();
        return this;
      }

      public DeviceStateBuilder setSerialNumberBytes(com.google.protobuf.ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        serialNumber_ = value;
        onChanged();
        return this;
      }

      public DeviceStateBuilder clearSerialNumber() {
        serialNumber_ = DeviceState.getDefaultInstance().getSerialNumber();
        onChanged();
        return this;
      }

      private Object softwareVersion_ = "";

      public String getSoftwareVersion() {
        Object ref = softwareVersion_;
        if (ref instanceof String) {
          return (String) ref;
        }
        String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
        softwareVersion_ = s;
        return s;
      }

      public com.google.protobuf.ByteString getSoftwareVersionBytes() {
        Object ref = softwareVersion_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
          softwareVersion_ = b;
          return b;
        }
        return (com.google.protobuf.ByteString) ref;
      }

      public DeviceStateBuilder setSoftwareVersion(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        softwareVersion_ = value;
        onChanged();
        return this;
      }

      public DeviceStateBuilder setSoftwareVersionBytes(com.google.protobuf.ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        softwareVersion_ = value;
        onChanged();
        return this;
      }

      public DeviceStateBuilder clearSoftwareVersion() {
        softwareVersion_ = DeviceState.getDefaultInstance().getSoftwareVersion();
        onChanged();
        return this;
      }

      /**
       * Kept as a signed int although the wire type is unsigned, and no range check is made, so
       * values above 100 are accepted as they are.
       */
      private int batteryPercentage_ ;

      public int getBatteryPercentage() {
        return batteryPercentage_;
      }

      public DeviceStateBuilder clearBatteryPercentage() {
        batteryPercentage_ = 0;
        onChanged();
        return this;
      }

      /**
       * Setting 0 has the same wire effect as clearing: writeTo leaves it out, and mergeFrom
       * ignores it when it comes from another message.
       */
      public DeviceStateBuilder setBatteryPercentage(int value) {
        
        batteryPercentage_ = value;
        onChanged();
        return this;
      }

      private boolean isOobeDone_ ;

      public boolean getOobeDone() {
        return isOobeDone_;
      }

      public DeviceStateBuilder clearOobeDone() {
        isOobeDone_ = false;
        onChanged();
        return this;
      }

      public DeviceStateBuilder setOobeDone(boolean value) {
        
        isOobeDone_ = value;
        onChanged();
        return this;
      }

      /**
       * A Timestamp field lives in one of two forms: the plain value, or a SingleFieldBuilderV3
       * once getTimeOfDayBuilder has been called. The getters, setters and buildPartial all check
       * the nested builder first.
       */
      private com.google.protobuf.Timestamp timeOfDay_;
      private com.google.protobuf.SingleFieldBuilderV3 timeOfDayBuilder_;

      /**
       * True once a value is set or the nested builder exists, even if that builder still holds an
       * empty Timestamp, so merely calling getTimeOfDayBuilder marks the field present.
       */
      public boolean hasTimeOfDay() {
        return timeOfDayBuilder_ != null || timeOfDay_ != null;
      }

      /**
       * Never returns null: an unset field reads as the default Timestamp, which is why
       * hasTimeOfDay is needed to tell unset from zero.
       */
      public com.google.protobuf.Timestamp getTimeOfDay() {
        if (timeOfDayBuilder_ == null) {
          return timeOfDay_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : timeOfDay_;
        }
        return (com.google.protobuf.Timestamp) timeOfDayBuilder_.getMessage();
      }

      /**
       * Drops both forms, so a Timestamp.Builder handed out earlier no longer affects this
       * builder.
       */
      public DeviceStateBuilder clearTimeOfDay() {
        timeOfDay_ = null;
        timeOfDayBuilder_ = null;
        onChanged();
        return this;
      }

      /**
       * Switches the field to nested-builder form, seeding it with the current value and clearing
       * the plain field so only one form stays alive. Edits made through the returned
       * Timestamp.Builder show up in getTimeOfDay and in buildPartial.
       */
      public com.google.protobuf.Timestamp.Builder getTimeOfDayBuilder() {
        if (timeOfDayBuilder_ == null) {
          timeOfDayBuilder_ = new com.google.protobuf.SingleFieldBuilderV3(getTimeOfDay(), getParentForChildren(), isClean());
          timeOfDay_ = null;
        }
        onChanged();
        return (com.google.protobuf.Timestamp.Builder) timeOfDayBuilder_.getBuilder();
      }

      /**
       * A null value is rejected here only in the plain form; once a nested builder exists, the
       * value is handed to its setMessage instead.
       */
      public DeviceStateBuilder setTimeOfDay(com.google.protobuf.Timestamp value) {
        if (timeOfDayBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          timeOfDay_ = value;
          onChanged();
        } else {
          timeOfDayBuilder_.setMessage(value);
        }

        return this;
      }

      /**
       * With an existing value, the argument's non-default fields overwrite it: seconds 10 and
       * nanos 5 merged with seconds 0 and nanos 9 gives seconds 10 and nanos 9. With no existing
       * value, the argument is taken as it is.
       */
      public DeviceStateBuilder mergeTimeOfDay(com.google.protobuf.Timestamp value) {
        if (timeOfDayBuilder_ == null) {
          if (timeOfDay_ != null) {
            timeOfDay_ =
              com.google.protobuf.Timestamp.newBuilder(timeOfDay_)
                  .mergeFrom(value).buildPartial();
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
       * Signed int32, so negative offsets are allowed; each one costs ten varint bytes on the
       * wire.
       */
      private int timezoneOffset_ ;

      public int getTimezoneOffset() {
        return timezoneOffset_;
      }

      public DeviceStateBuilder clearTimezoneOffset() {
        timezoneOffset_ = 0;
        onChanged();
        return this;
      }

      public DeviceStateBuilder setTimezoneOffset(int value) {
        
        timezoneOffset_ = value;
        onChanged();
        return this;
      }

      private boolean isDaylightSavings_ ;

      public boolean getDaylightSavings() {
        return isDaylightSavings_;
      }

      public DeviceStateBuilder clearDaylightSavings() {
        isDaylightSavings_ = false;
        onChanged();
        return this;
      }

      public DeviceStateBuilder setDaylightSavings(boolean value) {
        
        isDaylightSavings_ = value;
        onChanged();
        return this;
      }

      /**
       * Raw enum number, 0 being the reserved default; kept as an int so numbers the enum does not
       * name can be stored and sent on.
       */
      private int displayBrightness_ = 0;

      public int getDisplayBrightnessValue() {
        return displayBrightness_;
      }

      /**
       * Maps the number through forNumber; any number without a constant, such as 9, comes back as
       * UNRECOGNIZED instead of null.
       */
      public DisplayBrightness getDisplayBrightness() {
        DisplayBrightness result = DisplayBrightness.forNumber(displayBrightness_);
        return result == null ? DisplayBrightness.UNRECOGNIZED : result;
      }

      public DeviceStateBuilder clearDisplayBrightness() {
        displayBrightness_ = 0;
        onChanged();
        return this;
      }

      /**
       * Accepts any int without checking it against the enum's constants.
       */
      public DeviceStateBuilder setDisplayBrightnessValue(int value) {
        displayBrightness_ = value;
        onChanged();
        return this;
      }

      /**
       * Passing UNRECOGNIZED throws IllegalArgumentException from getNumber, because that constant
       * has no wire number.
       */
      public DeviceStateBuilder setDisplayBrightness(DisplayBrightness value) {
        if (value == null) {
          throw new NullPointerException();
        }
        
        displayBrightness_ = value.getNumber();
        onChanged();
        return this;
      }

      /**
       * Same plain-or-nested-builder pair as timeOfDay, here for the brightness change time;
       * hasDisplayBrightnessLastModified is true if either half is set.
       */
      private com.google.protobuf.Timestamp displayBrightnessLastModified_;
      private com.google.protobuf.SingleFieldBuilderV3 displayBrightnessLastModifiedBuilder_;

      public boolean hasDisplayBrightnessLastModified() {
        return displayBrightnessLastModifiedBuilder_ != null || displayBrightnessLastModified_ != null;
      }

      public com.google.protobuf.Timestamp getDisplayBrightnessLastModified() {
        if (displayBrightnessLastModifiedBuilder_ == null) {
          return displayBrightnessLastModified_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : displayBrightnessLastModified_;
        }
        return (com.google.protobuf.Timestamp) displayBrightnessLastModifiedBuilder_.getMessage();
      }

      public DeviceStateBuilder clearDisplayBrightnessLastModified() {
        displayBrightnessLastModified_ = null;
        displayBrightnessLastModifiedBuilder_ = null;
        onChanged();
        return this;
      }

      public com.google.protobuf.Timestamp.Builder getDisplayBrightnessLastModifiedBuilder() {
        if (displayBrightnessLastModifiedBuilder_ == null) {
          displayBrightnessLastModifiedBuilder_ = new com.google.protobuf.SingleFieldBuilderV3(getDisplayBrightnessLastModified(), getParentForChildren(), isClean());
          displayBrightnessLastModified_ = null;
        }
        onChanged();
        return (com.google.protobuf.Timestamp.Builder) displayBrightnessLastModifiedBuilder_.getBuilder();
      }

      public DeviceStateBuilder setDisplayBrightnessLastModified(com.google.protobuf.Timestamp value) {
        if (displayBrightnessLastModifiedBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          displayBrightnessLastModified_ = value;
          onChanged();
        } else {
          displayBrightnessLastModifiedBuilder_.setMessage(value);
        }

        return this;
      }

      /**
       * Seconds 0 and nanos 0 in the argument leave the stored value untouched, so merging a
       * default Timestamp into a set one changes nothing.
       */
      public DeviceStateBuilder mergeDisplayBrightnessLastModified(com.google.protobuf.Timestamp value) {
        if (displayBrightnessLastModifiedBuilder_ == null) {
          if (displayBrightnessLastModified_ != null) {
            displayBrightnessLastModified_ =
              com.google.protobuf.Timestamp.newBuilder(displayBrightnessLastModified_)
                  .mergeFrom(value).buildPartial();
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
       * Raw number; forNumber knows only 0, 1 and 2 for this enum.
       */
      private int displayOrientation_ = 0;

      public int getDisplayOrientationValue() {
        return displayOrientation_;
      }

      public DisplayOrientation getDisplayOrientation() {
        DisplayOrientation result = DisplayOrientation.forNumber(displayOrientation_);
        return result == null ? DisplayOrientation.UNRECOGNIZED : result;
      }

      public DeviceStateBuilder clearDisplayOrientation() {
        displayOrientation_ = 0;
        onChanged();
        return this;
      }

      public DeviceStateBuilder setDisplayOrientationValue(int value) {
        displayOrientation_ = value;
        onChanged();
        return this;
      }

      public DeviceStateBuilder setDisplayOrientation(DisplayOrientation value) {
        if (value == null) {
          throw new NullPointerException();
        }
        
        displayOrientation_ = value.getNumber();
        onChanged();
        return this;
      }

      /**
       * Plain-or-nested-builder pair for the orientation change time, handled exactly like the
       * brightness one.
       */
      private com.google.protobuf.Timestamp displayOrientationLastModified_;
      private com.google.protobuf.SingleFieldBuilderV3 displayOrientationLastModifiedBuilder_;

      public boolean hasDisplayOrientationLastModified() {
        return displayOrientationLastModifiedBuilder_ != null || displayOrientationLastModified_ != null;
      }

      public com.google.protobuf.Timestamp getDisplayOrientationLastModified() {
        if (displayOrientationLastModifiedBuilder_ == null) {
          return displayOrientationLastModified_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : displayOrientationLastModified_;
        }
        return (com.google.protobuf.Timestamp) displayOrientationLastModifiedBuilder_.getMessage();
      }

      public DeviceStateBuilder clearDisplayOrientationLastModified() {
        displayOrientationLastModified_ = null;
        displayOrientationLastModifiedBuilder_ = null;
        onChanged();
        return this;
      }

      public com.google.protobuf.Timestamp.Builder getDisplayOrientationLastModifiedBuilder() {
        if (displayOrientationLastModifiedBuilder_ == null) {
          displayOrientationLastModifiedBuilder_ = new com.google.protobuf.SingleFieldBuilderV3(getDisplayOrientationLastModified(), getParentForChildren(), isClean());
          displayOrientationLastModified_ = null;
        }
        onChanged();
        return (com.google.protobuf.Timestamp.Builder) displayOrientationLastModifiedBuilder_.getBuilder();
      }

      public DeviceStateBuilder setDisplayOrientationLastModified(com.google.protobuf.Timestamp value) {
        if (displayOrientationLastModifiedBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          displayOrientationLastModified_ = value;
          onChanged();
        } else {
          displayOrientationLastModifiedBuilder_.setMessage(value);
        }

        return this;
      }

      public DeviceStateBuilder mergeDisplayOrientationLastModified(com.google.protobuf.Timestamp value) {
        if (displayOrientationLastModifiedBuilder_ == null) {
          if (displayOrientationLastModified_ != null) {
            displayOrientationLastModified_ =
              com.google.protobuf.Timestamp.newBuilder(displayOrientationLastModified_)
                  .mergeFrom(value).buildPartial();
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
       * Plain boolean; false is both the default and the value writeTo leaves out.
       */
      private boolean isAlleNorEnabled_ ;

      public boolean getAlleNorEnabled() {
        return isAlleNorEnabled_;
      }

      public DeviceStateBuilder clearAlleNorEnabled() {
        isAlleNorEnabled_ = false;
        onChanged();
        return this;
      }

      public DeviceStateBuilder setAlleNorEnabled(boolean value) {
        
        isAlleNorEnabled_ = value;
        onChanged();
        return this;
      }

      /**
       * Raw StrokeCountType number; the same int-versus-enum rules apply as for displayBrightness.
       */
      private int strokeCountType_ = 0;

      public int getStrokeCountTypeValue() {
        return strokeCountType_;
      }

      public StrokeCountType getStrokeCountType() {
        StrokeCountType result = StrokeCountType.forNumber(strokeCountType_);
        return result == null ? StrokeCountType.UNRECOGNIZED : result;
      }

      public DeviceStateBuilder clearStrokeCountType() {
        strokeCountType_ = 0;
        onChanged();
        return this;
      }

      public DeviceStateBuilder setStrokeCountTypeValue(int value) {
        strokeCountType_ = value;
        onChanged();
        return this;
      }

      public DeviceStateBuilder setStrokeCountType(StrokeCountType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        
        strokeCountType_ = value.getNumber();
        onChanged();
        return this;
      }

      /**
       * Unsigned on the wire and signed here; 0 cannot be told apart from unset once serialized.
       */
      private int effortlessSyncMinBatteryPercent_ ;

      public int getEffortlessSyncMinBatteryPercent() {
        return effortlessSyncMinBatteryPercent_;
      }

      public DeviceStateBuilder clearEffortlessSyncMinBatteryPercent() {
        effortlessSyncMinBatteryPercent_ = 0;
        onChanged();
        return this;
      }

      public DeviceStateBuilder setEffortlessSyncMinBatteryPercent(int value) {
        
        effortlessSyncMinBatteryPercent_ = value;
        onChanged();
        return this;
      }

      /**
       * Same unsigned-in-int storage; a value of 2147483648 or more on the wire reads back
       * negative.
       */
      private int effortlessSyncMinActivities_ ;

      public int getEffortlessSyncMinActivities() {
        return effortlessSyncMinActivities_;
      }

      public DeviceStateBuilder clearEffortlessSyncMinActivities() {
        effortlessSyncMinActivities_ = 0;
        onChanged();
        return this;
      }

      public DeviceStateBuilder setEffortlessSyncMinActivities(int value) {
        
        effortlessSyncMinActivities_ = value;
        onChanged();
        return this;
      }

      /**
       * Unsigned on the wire; stored and returned as a signed int with no range check.
       */
      private int effortlessSyncAdvertiseDuration_ ;

      public int getEffortlessSyncAdvertiseDuration() {
        return effortlessSyncAdvertiseDuration_;
      }

      public DeviceStateBuilder clearEffortlessSyncAdvertiseDuration() {
        effortlessSyncAdvertiseDuration_ = 0;
        onChanged();
        return this;
      }

      public DeviceStateBuilder setEffortlessSyncAdvertiseDuration(int value) {
        
        effortlessSyncAdvertiseDuration_ = value;
        onChanged();
        return this;
      }

      /**
       * Raw EffortlessSyncState number; setEffortlessSyncStateValue stores any int, while the enum
       * setter rejects UNRECOGNIZED.
       */
      private int effortlessSyncState_ = 0;

      public int getEffortlessSyncStateValue() {
        return effortlessSyncState_;
      }

      public EffortlessSyncState getEffortlessSyncState() {
        EffortlessSyncState result = EffortlessSyncState.forNumber(effortlessSyncState_);
        return result == null ? EffortlessSyncState.UNRECOGNIZED : result;
      }

      public DeviceStateBuilder clearEffortlessSyncState() {
        effortlessSyncState_ = 0;
        onChanged();
        return this;
      }

      public DeviceStateBuilder setEffortlessSyncStateValue(int value) {
        effortlessSyncState_ = value;
        onChanged();
        return this;
      }

      public DeviceStateBuilder setEffortlessSyncState(EffortlessSyncState value) {
        if (value == null) {
          throw new NullPointerException();
        }
        
        effortlessSyncState_ = value.getNumber();
        onChanged();
        return this;
      }

      /**
       * Plain-or-nested-builder pair for the nested Location message, following the same rules as
       * the Timestamp fields.
       */
      private DeviceState.Location locationMagField_;
      private com.google.protobuf.SingleFieldBuilderV3 locationMagFieldBuilder_;

      public boolean hasLocationMagField() {
        return locationMagFieldBuilder_ != null || locationMagField_ != null;
      }

      public DeviceState.Location getLocationMagField() {
        if (locationMagFieldBuilder_ == null) {
          return locationMagField_ == null ? DeviceState.Location.getDefaultInstance() : locationMagField_;
        }
        return (DeviceState.Location) locationMagFieldBuilder_.getMessage();
      }

      public DeviceStateBuilder clearLocationMagField() {
        locationMagField_ = null;
        locationMagFieldBuilder_ = null;
        onChanged();
        return this;
      }

      /**
       * Returns a LocationBuilder tied to this builder as its parent, so a call such as setNorth
       * on it marks this builder changed and shows up in buildPartial.
       */
      public DeviceState.Location.LocationBuilder getLocationMagFieldBuilder() {
        if (locationMagFieldBuilder_ == null) {
          locationMagFieldBuilder_ = new com.google.protobuf.SingleFieldBuilderV3(getLocationMagField(), getParentForChildren(), isClean());
          locationMagField_ = null;
        }
        onChanged();
        return (DeviceState.Location.LocationBuilder) locationMagFieldBuilder_.getBuilder();
      }

      public DeviceStateBuilder setLocationMagField(DeviceState.Location value) {
        if (locationMagFieldBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          locationMagField_ = value;
          onChanged();
        } else {
          locationMagFieldBuilder_.setMessage(value);
        }

        return this;
      }

      /**
       * Copies the current value with Location.newBuilderFrom before merging. Zero coordinates in
       * the argument leave existing ones alone: north 1.5 merged with north 0 and east 2 gives
       * north 1.5 and east 2.
       */
      public DeviceStateBuilder mergeLocationMagField(DeviceState.Location value) {
        if (locationMagFieldBuilder_ == null) {
          if (locationMagField_ != null) {
            locationMagField_ =
              DeviceState.Location.newBuilderFrom(locationMagField_)
                  .mergeFrom(value).buildPartial();
          } else {
            locationMagField_ = value;
          }
          onChanged();
        } else {
          locationMagFieldBuilder_.mergeFrom(value);
        }

        return this;
      }

      private boolean hrSensorEnabled_ ;

      public boolean getHrSensorEnabled() {
        return hrSensorEnabled_;
      }

      public DeviceStateBuilder clearHrSensorEnabled() {
        hrSensorEnabled_ = false;
        onChanged();
        return this;
      }

      public DeviceStateBuilder setHrSensorEnabled(boolean value) {
        
        hrSensorEnabled_ = value;
        onChanged();
        return this;
      }

      // Throws a checked exception without declaring it.
      private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the original Throwable is thrown unchanged;
        // the RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
      }
    }

    /**
     * Same String-or-ByteString caching as in the builder. In a parsed message it starts as a
     * String, because parsing decodes with readStringRequireUtf8.
     */
    private Object name_;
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
    public com.google.protobuf.ByteString
        getNameBytes() {
      Object ref = name_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        // Caching the bytes lets writeTo and getSerializedSize reuse them instead of encoding the
        // text on each call.
        name_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    private Object serialNumber_;
    public String getSerialNumber() {
      Object ref = serialNumber_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        serialNumber_ = s;
        return s;
      }
    }
    public com.google.protobuf.ByteString
        getSerialNumberBytes() {
      Object ref = serialNumber_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        serialNumber_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    private Object softwareVersion_;
    public String getSoftwareVersion() {
      Object ref = softwareVersion_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        softwareVersion_ = s;
        return s;
      }
    }
    public com.google.protobuf.ByteString
        getSoftwareVersionBytes() {
      Object ref = softwareVersion_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        softwareVersion_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    private int batteryPercentage_;
    public int getBatteryPercentage() {
      return batteryPercentage_;
    }

    /**
     * Exposed through both isOobeDone and getOobeDone, which return the same value; equals and
     * hashCode use the is-form.
     */
    private boolean isOobeDone_;
    public boolean isOobeDone() {
      return isOobeDone_;
    }
    public boolean getOobeDone() {
      return isOobeDone_;
    }

    /**
     * null means unset; hasTimeOfDay reports presence and getTimeOfDay substitutes the default
     * Timestamp.
     */
    private com.google.protobuf.Timestamp timeOfDay_;
    
    public boolean hasTimeOfDay() {
      return timeOfDay_ != null;
    }
    
    public com.google.protobuf.Timestamp getTimeOfDay() {
      return timeOfDay_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : timeOfDay_;
    }

    private int timezoneOffset_;
    public int getTimezoneOffset() {
      return timezoneOffset_;
    }

    private boolean isDaylightSavings_;
    public boolean isDaylightSavings() {
      return isDaylightSavings_;
    }
    public boolean getDaylightSavings() {
      return isDaylightSavings_;
    }

    /**
     * Raw enum number; getDisplayBrightnessValue returns it unchanged, while getDisplayBrightness
     * maps it to a constant.
     */
    private int displayBrightness_;
    public int getDisplayBrightnessValue() {
      return displayBrightness_;
    }
    public DisplayBrightness getDisplayBrightness() {
      DisplayBrightness result = DisplayBrightness.forNumber(displayBrightness_);
      return result == null ? DisplayBrightness.UNRECOGNIZED : result;
    }

    private com.google.protobuf.Timestamp displayBrightnessLastModified_;
    
    public boolean hasDisplayBrightnessLastModified() {
      return displayBrightnessLastModified_ != null;
    }
    
    public com.google.protobuf.Timestamp getDisplayBrightnessLastModified() {
      return displayBrightnessLastModified_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : displayBrightnessLastModified_;
    }

    private int displayOrientation_;
    public int getDisplayOrientationValue() {
      return displayOrientation_;
    }
    public DisplayOrientation getDisplayOrientation() {
      DisplayOrientation result = DisplayOrientation.forNumber(displayOrientation_);
      return result == null ? DisplayOrientation.UNRECOGNIZED : result;
    }

    private com.google.protobuf.Timestamp displayOrientationLastModified_;
    
    public boolean hasDisplayOrientationLastModified() {
      return displayOrientationLastModified_ != null;
    }
    
    public com.google.protobuf.Timestamp getDisplayOrientationLastModified() {
      return displayOrientationLastModified_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : displayOrientationLastModified_;
    }

    private boolean isAlleNorEnabled_;
    public boolean isAlleNorEnabled() {
      return isAlleNorEnabled_;
    }
    public boolean getAlleNorEnabled() {
      return isAlleNorEnabled_;
    }

    private int strokeCountType_;
    public int getStrokeCountTypeValue() {
      return strokeCountType_;
    }
    public StrokeCountType getStrokeCountType() {
      StrokeCountType result = StrokeCountType.forNumber(strokeCountType_);
      return result == null ? StrokeCountType.UNRECOGNIZED : result;
    }

    private int effortlessSyncMinBatteryPercent_;
    public int getEffortlessSyncMinBatteryPercent() {
      return effortlessSyncMinBatteryPercent_;
    }

    private int effortlessSyncMinActivities_;
    public int getEffortlessSyncMinActivities() {
      return effortlessSyncMinActivities_;
    }

    private int effortlessSyncAdvertiseDuration_;
    public int getEffortlessSyncAdvertiseDuration() {
      return effortlessSyncAdvertiseDuration_;
    }

    private int effortlessSyncState_;
    public int getEffortlessSyncStateValue() {
      return effortlessSyncState_;
    }
    public EffortlessSyncState getEffortlessSyncState() {
      EffortlessSyncState result = EffortlessSyncState.forNumber(effortlessSyncState_);
      return result == null ? EffortlessSyncState.UNRECOGNIZED : result;
    }

    /**
     * null means unset; getLocationMagField then returns Location's shared default instance, whose
     * coordinates are all 0.
     */
    private DeviceState.Location locationMagField_;
    
    public boolean hasLocationMagField() {
      return locationMagField_ != null;
    }
    
    public DeviceState.Location getLocationMagField() {
      return locationMagField_ == null ? DeviceState.Location.getDefaultInstance() : locationMagField_;
    }

    private boolean hrSensorEnabled_;
    public boolean isHrSensorEnabled() {
      return hrSensorEnabled_;
    }
    public boolean getHrSensorEnabled() {
      return hrSensorEnabled_;
    }

    /**
     * Immutable three-float message held in DeviceState's locationMagField. It has the same pieces
     * as DeviceState: a reading constructor, a writer with a matching size count, equals and
     * hashCode, a builder and a shared default instance, but it has no nested messages or enums.
     */
    public static final class Location extends
        com.google.protobuf.GeneratedMessageV3 implements
        com.google.protobuf.MessageOrBuilder {
      private Location(com.google.protobuf.GeneratedMessageV3.Builder builder) {
        super(builder);
      }
      private Location() {
      }

      @Override
      public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
        return unknownFields;
      }
      /**
       * Float fields use wire type 5, a fixed four-byte value, so tags are number × 8 + 5: 13 for
       * north, 21 for east and 29 for vertical. A coordinate sent with any other wire type falls
       * to the unknown-field branch.
       */
      private Location(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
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
              case 13: {

                north_ = input.readFloat();
                break;
              }
              case 21: {

                east_ = input.readFloat();
                break;
              }
              case 29: {

                vertical_ = input.readFloat();
                break;
              }
              default: {
                if (!parseUnknownField(input, unknownFields,
                    extensionRegistry, tag)) {
                  done = true;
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
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
      public static final Descriptors.Descriptor
          getDescriptor() {
        return DeviceStateProto.getLocationDescriptor();
      }

      @Override
      protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return DeviceStateProto.getLocationFieldAccessorTable()
            .ensureFieldAccessorsInitialized(
                Location.class, Location.LocationBuilder.class);
      }

      @Override
      protected Object  newInstance(com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter
          unused) {
        return new Location();
      }

      /**
       * Same memo as in DeviceState: the first call stores 1 and every call returns true.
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
       * Leaves out coordinates equal to 0F. Because -0.0F == 0F in Java, a negative zero is left
       * out too and reads back as positive zero.
       */
      @Override
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        if (north_ != 0F) {
          output.writeFloat(1, north_);
        }
        if (east_ != 0F) {
          output.writeFloat(2, east_);
        }
        if (vertical_ != 0F) {
          output.writeFloat(3, vertical_);
        }
        unknownFields.writeTo(output);
      }

      /**
       * Each present coordinate costs one tag byte plus four data bytes, so north 1.5, east 2 and
       * vertical 0 give 10 bytes before unknown fields.
       */
      @Override
      public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (north_ != 0F) {
          size += CodedOutputStream.computeFloatSize(1, north_);
        }
        if (east_ != 0F) {
          size += CodedOutputStream.computeFloatSize(2, east_);
        }
        if (vertical_ != 0F) {
          size += CodedOutputStream.computeFloatSize(3, vertical_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
      }

      private static final long serialVersionUID = 0L;
      /**
       * floatToIntBits compares bit patterns, so NaN equals NaN and 0.0 differs from -0.0, unlike
       * the == test used by writeTo.
       */
      @Override
      public boolean equals(final Object obj) {
        if (obj == this) {
         return true;
        }
        if (!(obj instanceof Location)) {
          return super.equals(obj);
        }
        Location other = (Location) obj;

        if (Float.floatToIntBits(getNorth())
            != Float.floatToIntBits(
                other.getNorth())) return false;
        if (Float.floatToIntBits(getEast())
            != Float.floatToIntBits(
                other.getEast())) return false;
        if (Float.floatToIntBits(getVertical())
            != Float.floatToIntBits(
                other.getVertical())) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
      }

      /**
       * Hashes the same bit patterns equals compares, so equal Locations hash alike; the cached
       * result uses 0 as not yet computed.
       */
      @Override
      public int hashCode() {
        if (memoizedHashCode != 0) {
          return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + 1;
        hash = (53 * hash) + Float.floatToIntBits(
            getNorth());
        hash = (37 * hash) + 2;
        hash = (53 * hash) + Float.floatToIntBits(
            getEast());
        hash = (37 * hash) + 3;
        hash = (53 * hash) + Float.floatToIntBits(
            getVertical());
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
      }

      public static LocationBuilder newBuilder() {
        return defaultInstance.toBuilder();
      }

      /**
       * Starts an empty builder and merges the prototype in; the DeviceState builder uses it when
       * merging into an existing Location.
       */
      public static LocationBuilder newBuilderFrom(Location prototype) {
        return defaultInstance.toBuilder().mergeFrom(prototype);
      }

      @Override
      public LocationBuilder newBuilderForType() {
        return newBuilder();
      }

      @Override
      public LocationBuilder toBuilder() {
        return this == defaultInstance
            ? new LocationBuilder() : new LocationBuilder().mergeFrom(this);
      }

      @Override
      protected DeviceState.Location.LocationBuilder newBuilderForType(
          com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        LocationBuilder builder = new LocationBuilder(parent);
        return builder;
      }
      /**
       * Mutable counterpart of Location; each setter calls onChanged, so a parent
       * DeviceStateBuilder that handed out this builder sees the edit.
       */
      public static final class LocationBuilder extends
          com.google.protobuf.GeneratedMessageV3.Builder<LocationBuilder> implements
          com.google.protobuf.MessageOrBuilder {
        @Override
        protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return DeviceStateProto.getLocationFieldAccessorTable()
              .ensureFieldAccessorsInitialized(
                  Location.class, Location.LocationBuilder.class);
        }

        private LocationBuilder() {
          maybeForceBuilderInitialization();
        }

        private LocationBuilder(
          com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
          if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
          }
        }

        @Override
        public LocationBuilder setField(
            Descriptors.FieldDescriptor field,
            Object value) {
          return (LocationBuilder) super.setField(field, value);
        }

        @Override
        public LocationBuilder addRepeatedField(
            Descriptors.FieldDescriptor field,
            Object value) {
          return (LocationBuilder) super.addRepeatedField(field, value);
        }

        @Override
        public final LocationBuilder setUnknownFields(
            com.google.protobuf.UnknownFieldSet unknownFields) {
          return (LocationBuilder) super.setUnknownFields(unknownFields);
        }

        @Override
        public final LocationBuilder mergeUnknownFields(
            com.google.protobuf.UnknownFieldSet unknownFields) {
          return (LocationBuilder) super.mergeUnknownFields(unknownFields);
        }

        @Override
        public LocationBuilder clone() {
          return (LocationBuilder) super.clone();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
          return DeviceStateProto.getLocationDescriptor();
        }

        @Override
        public DeviceState.Location getDefaultInstanceForType() {
          return DeviceState.Location.getDefaultInstance();
        }

        /**
         * Location has no required fields, so the check always passes and the result matches
         * buildPartial.
         */
        @Override
        public DeviceState.Location build() {
          DeviceState.Location result = buildPartial();
          if (!result.isInitialized()) {
            throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
          }
          return result;
        }

        /**
         * Copies the three floats into a new message; the builder stays usable afterwards.
         */
        @Override
        public DeviceState.Location buildPartial() {
          DeviceState.Location result = new DeviceState.Location(this);
          result.north_ = north_;
          result.east_ = east_;
          result.vertical_ = vertical_;
          onBuilt();
          return result;
        }

        @Override
        public LocationBuilder mergeFrom(com.google.protobuf.Message other) {
          if (other instanceof DeviceState.Location) {
            return mergeFrom((DeviceState.Location)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        /**
         * Non-zero coordinates replace the current ones and zero ones are skipped. NaN is unequal
         * to 0F, so it is copied.
         */
        public LocationBuilder mergeFrom(DeviceState.Location other) {
          if (other == DeviceState.Location.getDefaultInstance()) return this;
          if (other.getNorth() != 0F) {
            setNorth(other.getNorth());
          }
          if (other.getEast() != 0F) {
            setEast(other.getEast());
          }
          if (other.getVertical() != 0F) {
            setVertical(other.getVertical());
          }
          mergeUnknownFields(other.unknownFields);
          onChanged();
          return this;
        }

        /**
         * Same partial-merge-then-rethrow sequence as DeviceStateBuilder's stream mergeFrom.
         */
        @Override
        public LocationBuilder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
          try {
            DeviceState.Location parsedMessage = null;
            try {
              parsedMessage = (DeviceState.Location) DeviceState.Location.getParser().parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
              parsedMessage = (DeviceState.Location)
                  e.getUnfinishedMessage();
              throw e.unwrapIOException();
            } finally {
              if (parsedMessage != null) {
                mergeFrom(parsedMessage);
              }
            }
            return this;
          } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
          }
        }

        /**
         * No range check; any float, including NaN or an infinity, is stored and written as four
         * bytes.
         */
        private float north_ ;

        public float getNorth() {
          return north_;
        }

        public LocationBuilder clearNorth() {
          north_ = 0F;
          onChanged();
          return this;
        }

        public LocationBuilder setNorth(float value) {
          
          north_ = value;
          onChanged();
          return this;
        }

        private float east_ ;

        public float getEast() {
          return east_;
        }

        public LocationBuilder clearEast() {
          east_ = 0F;
          onChanged();
          return this;
        }

        public LocationBuilder setEast(float value) {
          
          east_ = value;
          onChanged();
          return this;
        }

        private float vertical_ ;

        public float getVertical() {
          return vertical_;
        }

        public LocationBuilder clearVertical() {
          vertical_ = 0F;
          onChanged();
          return this;
        }

        public LocationBuilder setVertical(float value) {
          
          vertical_ = value;
          onChanged();
          return this;
        }

        // Throws a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
          // Same unchecked rethrow as DeviceStateBuilder's helper.
          throw (T) thrown;
        }
      }

      private float north_;
      public float getNorth() {
        return north_;
      }

      private float east_;
      public float getEast() {
        return east_;
      }

      private float vertical_;
      public float getVertical() {
        return vertical_;
      }


      /**
       * Public entry used by DeviceState's reading constructor to read a nested Location;
       * getParser below returns the same object.
       */
      public static com.google.protobuf.Parser parser() {
        return parser;
      }

      static com.google.protobuf.Parser getParser() {
        return parser;
      }

      /**
       * All-zero Location returned by getLocationMagField when the field is unset. Builders
       * compare against it by identity to take their shortcuts.
       */
      private static final Location defaultInstance = new Location();
      public static Location getDefaultInstance() {
        return defaultInstance;
      }

      @Override
      public Location getDefaultInstanceForType() {
        return defaultInstance;
      }

      /**
       * parsePartialFrom runs the reading constructor; the library's AbstractParser builds its
       * whole-input parse methods on top of it.
       */
      private static final com.google.protobuf.Parser
          parser = new com.google.protobuf.AbstractParser() {
            @Override
            public Location parsePartialFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
              return new Location(input, extensionRegistry);
            }
        };

    }

    /**
     * Package-level access for DeviceStateBuilder's stream mergeFrom.
     */
    static com.google.protobuf.Parser getParser() {
      return parser;
    }

    /**
     * Shared empty message: newBuilder and toBuilder detect it by identity, mergeFrom ignores it
     * outright, and unset fields of an enclosing message read as it.
     */
    private static final DeviceState defaultInstance = new DeviceState();
    public static DeviceState getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public DeviceState getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Every parse path ends in the private reading constructor; parseFrom(ByteString) reaches it
     * through this object.
     */
    private static final com.google.protobuf.Parser
        parser = new com.google.protobuf.AbstractParser() {
          @Override
          public DeviceState parsePartialFrom(
              com.google.protobuf.CodedInputStream input,
              com.google.protobuf.ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
            return new DeviceState(input, extensionRegistry);
          }
      };

    /**
     * Wire numbers 0 to 5, with 0 held back as the reserved default. UNRECOGNIZED(-1) stands for
     * any number not listed; it has no wire number and is never written.
     */
    public enum DisplayBrightness
        implements com.google.protobuf.Internal.EnumLite {
      
      RESERVED_BRIGHTNESS_LEVEL(0),
      
      LEVEL_0(1),
      
      LEVEL_25(2),
      
      LEVEL_50(3),
      
      LEVEL_75(4),
      
      LEVEL_100(5),
      UNRECOGNIZED(-1),
      ;

      /**
       * Guards against writing UNRECOGNIZED: the -1 it holds is not a real wire number, so asking
       * for it throws instead.
       */
      @Override
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new java.lang.IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
        }
        return value;
      }
      
      /**
       * Returns null for numbers it does not know, such as 6 or -1; the message and builder
       * getters turn that null into UNRECOGNIZED.
       */
      public static DisplayBrightness forNumber(int value) {
        switch (value) {
          case 0: return RESERVED_BRIGHTNESS_LEVEL;
          case 1: return LEVEL_0;
          case 2: return LEVEL_25;
          case 3: return LEVEL_50;
          case 4: return LEVEL_75;
          case 5: return LEVEL_100;
          default: return null;
        }
      }

      /**
       * Lookup object over forNumber for library code that resolves enum numbers generically.
       */
      private static final com.google.protobuf.Internal.EnumLiteMap internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap() {
            @Override
            public DisplayBrightness findValueByNumber(int number) {
              return DisplayBrightness.forNumber(number);
            }
          };

      /**
       * Cached copy of values(), so valueOf does not allocate a new array on each call; it is
       * indexed by descriptor position.
       */
      private static final DisplayBrightness[] VALUES = values();

      /**
       * Indexes the descriptor's values by ordinal, which relies on the constants being declared
       * in the same order as the schema lists them.
       */
      public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        return getDescriptor().getValues().get(ordinal());
      }

      /**
       * An index of -1 marks a descriptor value this enum does not know and maps to UNRECOGNIZED;
       * any other index selects the constant at that position.
       */
      public static DisplayBrightness valueOf(Descriptors.EnumValueDescriptor desc) {
        return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
      }

      /**
       * Position 0 among DeviceState's enum types; the other three enums use 1, 2 and 3, so the
       * enum declarations in the schema must keep that order.
       */
      public static final Descriptors.EnumDescriptor getDescriptor() {
        return DeviceState.getDescriptor().getEnumTypes().get(0);
      }

      
      private final int value;

      private DisplayBrightness(int value) {
        this.value = value;
      }

    }

    /**
     * Three-valued enum with the same reserved-zero and UNRECOGNIZED scheme as DisplayBrightness.
     */
    public enum DisplayOrientation
        implements com.google.protobuf.Internal.EnumLite {
      
      RESERVED_ORIENTATION(0),
      
      LEFT(1),
      
      RIGHT(2),
      UNRECOGNIZED(-1),
      ;

      @Override
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new java.lang.IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
        }
        return value;
      }
      
      /**
       * Only 0, 1 and 2 resolve; any other number yields null.
       */
      public static DisplayOrientation forNumber(int value) {
        switch (value) {
          case 0: return RESERVED_ORIENTATION;
          case 1: return LEFT;
          case 2: return RIGHT;
          default: return null;
        }
      }

      private static final com.google.protobuf.Internal.EnumLiteMap internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap() {
            @Override
            public DisplayOrientation findValueByNumber(int number) {
              return DisplayOrientation.forNumber(number);
            }
          };

      private static final DisplayOrientation[] VALUES = values();

      public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        return getDescriptor().getValues().get(ordinal());
      }

      public static DisplayOrientation valueOf(Descriptors.EnumValueDescriptor desc) {
        return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
      }

      /**
       * Second enum type declared in DeviceState's schema.
       */
      public static final Descriptors.EnumDescriptor getDescriptor() {
        return DeviceState.getDescriptor().getEnumTypes().get(1);
      }

      
      private final int value;

      private DisplayOrientation(int value) {
        this.value = value;
      }

    }

    /**
     * Three-valued enum stored in strokeCountType; 0 is the reserved default that writeTo leaves
     * out.
     */
    public enum StrokeCountType
        implements com.google.protobuf.Internal.EnumLite {
      
      RESERVED_STROKE_COUNT_TYPE(0),
      
      PULLS(1),
      
      CYCLES(2),
      UNRECOGNIZED(-1),
      ;

      @Override
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new java.lang.IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
        }
        return value;
      }
      
      /**
       * Only 0, 1 and 2 resolve; any other number yields null, which the getters report as
       * UNRECOGNIZED.
       */
      public static StrokeCountType forNumber(int value) {
        switch (value) {
          case 0: return RESERVED_STROKE_COUNT_TYPE;
          case 1: return PULLS;
          case 2: return CYCLES;
          default: return null;
        }
      }

      private static final com.google.protobuf.Internal.EnumLiteMap internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap() {
            @Override
            public StrokeCountType findValueByNumber(int number) {
              return StrokeCountType.forNumber(number);
            }
          };

      private static final StrokeCountType[] VALUES = values();

      public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        return getDescriptor().getValues().get(ordinal());
      }

      public static StrokeCountType valueOf(Descriptors.EnumValueDescriptor desc) {
        return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
      }

      /**
       * Third enum type declared in DeviceState's schema.
       */
      public static final Descriptors.EnumDescriptor getDescriptor() {
        return DeviceState.getDescriptor().getEnumTypes().get(2);
      }

      
      private final int value;

      private StrokeCountType(int value) {
        this.value = value;
      }

    }

    /**
     * Three-valued enum stored in effortlessSyncState; 0 is the reserved default, and DISABLED is
     * the explicit number 1, so an unset field and a disabled one differ on the wire.
     */
    public enum EffortlessSyncState
        implements com.google.protobuf.Internal.EnumLite {
      
      RESERVED_EFFORTLESS_SYNC_STATE(0),
      
      DISABLED(1),
      
      ENABLED(2),
      UNRECOGNIZED(-1),
      ;

      @Override
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new java.lang.IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
        }
        return value;
      }
      
      /**
       * Only 0, 1 and 2 resolve; any other number yields null.
       */
      public static EffortlessSyncState forNumber(int value) {
        switch (value) {
          case 0: return RESERVED_EFFORTLESS_SYNC_STATE;
          case 1: return DISABLED;
          case 2: return ENABLED;
          default: return null;
        }
      }

      private static final com.google.protobuf.Internal.EnumLiteMap internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap() {
            @Override
            public EffortlessSyncState findValueByNumber(int number) {
              return EffortlessSyncState.forNumber(number);
            }
          };

      private static final EffortlessSyncState[] VALUES = values();

      public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        return getDescriptor().getValues().get(ordinal());
      }

      public static EffortlessSyncState valueOf(Descriptors.EnumValueDescriptor desc) {
        return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
      }

      public static final Descriptors.EnumDescriptor getDescriptor() {
        // Fourth and last enum type declared in DeviceState's schema.
        return DeviceState.getDescriptor().getEnumTypes().get(3);
      }

      
      private final int value;

      private EffortlessSyncState(int value) {
        this.value = value;
      }

    }

  }

}
