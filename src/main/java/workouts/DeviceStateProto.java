package workouts;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.i2_2;
import com.google.protobuf.j2_2;
import com.google.protobuf.m2_2;

import java.io.IOException;

public abstract class DeviceStateProto {
  static Descriptors.b_2 getStateDescriptor() {
    return stateDescriptor;
  }
  private static final Descriptors.b_2
    stateDescriptor;
  static com.google.protobuf.h0_2.f_2 getStateFieldAccessorTable() {
    return stateFieldAccessorTable;
  }
  private static final com.google.protobuf.h0_2.f_2
    stateFieldAccessorTable;
  static Descriptors.b_2 getLocationDescriptor() {
    return locationDescriptor;
  }
  private static final Descriptors.b_2
    locationDescriptor;
  static com.google.protobuf.h0_2.f_2 getLocationFieldAccessorTable() {
    return locationFieldAccessorTable;
  }
  private static final com.google.protobuf.h0_2.f_2
    locationFieldAccessorTable;
  public static Descriptors.g_2 getFileDescriptor() {
    return fileDescriptor;
  }
  private static Descriptors.g_2 fileDescriptor;
  static {
    String[] descriptorData = {""};
    fileDescriptor = Descriptors.g_2.s(
      descriptorData, new Descriptors.g_2[] {
        j2_2.a(),
    });
    stateDescriptor = (Descriptors.b_2) getFileDescriptor().m().get(0);
    stateFieldAccessorTable = new
      com.google.protobuf.h0_2.f_2(stateDescriptor,
        new String[]{ "Name", "SerialNumber", "SoftwareVersion", "BatteryPercentage", "IsOobeDone", "TimeOfDay", "TimezoneOffset", "IsDaylightSavings", "DisplayBrightness", "DisplayBrightnessLastModified", "DisplayOrientation", "DisplayOrientationLastModified", "IsAlleNorEnabled", "StrokeCountType", "EffortlessSyncMinBatteryPercent", "EffortlessSyncMinActivities", "EffortlessSyncAdvertiseDuration", "EffortlessSyncState", "LocationMagField", "HrSensorEnabled", });
    locationDescriptor = (Descriptors.b_2)  stateDescriptor.o().get(0);
    locationFieldAccessorTable = new
      com.google.protobuf.h0_2.f_2(locationDescriptor,
        new String[]{ "North", "East", "Vertical", });
    j2_2.a();
  }

  public static final class DeviceState extends
      com.google.protobuf.h0_2 implements
      com.google.protobuf.g1_2 {
    private DeviceState(com.google.protobuf.h0_2.b_2 builder) {
      super(builder);
    }
    private DeviceState() {
      name_ = "";
      serialNumber_ = "";
      softwareVersion_ = "";
      displayBrightness_ = 0;
      displayOrientation_ = 0;
      strokeCountType_ = 0;
      effortlessSyncState_ = 0;
    }

    @Override
    public final m2_2
    e() {
      return x;
    }
    private DeviceState(
        com.google.protobuf.k_2 input,
        com.google.protobuf.v_2 extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      m2_2.b_2 unknownFields =
          m2_2.k();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.J();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              name_ = input.I();
              break;
            }
            case 18: {
              serialNumber_ = input.I();
              break;
            }
            case 26: {
              softwareVersion_ = input.I();
              break;
            }
            case 32: {

              batteryPercentage_ = input.K();
              break;
            }
            case 40: {

              isOobeDone_ = input.p();
              break;
            }
            case 50: {
              i2_2.b_2 subBuilder = null;
              if (timeOfDay_ != null) {
                subBuilder = timeOfDay_.toBuilder();
              }
              timeOfDay_ = (i2_2) input.z(i2_2.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.g0(timeOfDay_);
                timeOfDay_ = subBuilder.buildPartial();
              }

              break;
            }
            case 56: {

              timezoneOffset_ = input.x();
              break;
            }
            case 64: {

              isDaylightSavings_ = input.p();
              break;
            }
            case 72: {
              int rawValue = input.s();

              displayBrightness_ = rawValue;
              break;
            }
            case 82: {
              i2_2.b_2 subBuilder = null;
              if (displayBrightnessLastModified_ != null) {
                subBuilder = displayBrightnessLastModified_.toBuilder();
              }
              displayBrightnessLastModified_ = (i2_2) input.z(i2_2.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.g0(displayBrightnessLastModified_);
                displayBrightnessLastModified_ = subBuilder.buildPartial();
              }

              break;
            }
            case 88: {
              int rawValue = input.s();

              displayOrientation_ = rawValue;
              break;
            }
            case 98: {
              i2_2.b_2 subBuilder = null;
              if (displayOrientationLastModified_ != null) {
                subBuilder = displayOrientationLastModified_.toBuilder();
              }
              displayOrientationLastModified_ = (i2_2) input.z(i2_2.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.g0(displayOrientationLastModified_);
                displayOrientationLastModified_ = subBuilder.buildPartial();
              }

              break;
            }
            case 104: {

              isAlleNorEnabled_ = input.p();
              break;
            }
            case 112: {
              int rawValue = input.s();

              strokeCountType_ = rawValue;
              break;
            }
            case 120: {

              effortlessSyncMinBatteryPercent_ = input.K();
              break;
            }
            case 128: {

              effortlessSyncMinActivities_ = input.K();
              break;
            }
            case 136: {

              effortlessSyncAdvertiseDuration_ = input.K();
              break;
            }
            case 144: {
              int rawValue = input.s();

              effortlessSyncState_ = rawValue;
              break;
            }
            case 154: {
              DeviceState.Location.LocationBuilder subBuilder = null;
              if (locationMagField_ != null) {
                subBuilder = locationMagField_.toBuilder();
              }
              locationMagField_ = (DeviceState.Location) input.z(DeviceState.Location.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(locationMagField_);
                locationMagField_ = subBuilder.buildPartial();
              }

              break;
            }
            case 160: {

              hrSensorEnabled_ = input.p();
              break;
            }
            default: {
              if (!F(input, unknownFields,
                  extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.j(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e).j(this);
      } finally {
        x = unknownFields.build();
        B();
      }
    }
    public static final Descriptors.b_2
        getDescriptor() {
      return DeviceStateProto.getStateDescriptor();
    }

    @Override
    protected com.google.protobuf.h0_2.f_2
        z() {
      return DeviceStateProto.getStateFieldAccessorTable()
          .e(
              DeviceState.class, DeviceState.DeviceStateBuilder.class);
    }

    @Override
    protected Object  D(com.google.protobuf.h0_2.g_2
        unused) {
      return new DeviceState();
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
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (!getNameBytes().isEmpty()) {
        com.google.protobuf.h0_2.G(output, 1, name_);
      }
      if (!getSerialNumberBytes().isEmpty()) {
        com.google.protobuf.h0_2.G(output, 2, serialNumber_);
      }
      if (!getSoftwareVersionBytes().isEmpty()) {
        com.google.protobuf.h0_2.G(output, 3, softwareVersion_);
      }
      if (batteryPercentage_ != 0) {
        output.b1(4, batteryPercentage_);
      }
      if (isOobeDone_ != false) {
        output.m0(5, isOobeDone_);
      }
      if (timeOfDay_ != null) {
        output.K0(6, getTimeOfDay());
      }
      if (timezoneOffset_ != 0) {
        output.G0(7, timezoneOffset_);
      }
      if (isDaylightSavings_ != false) {
        output.m0(8, isDaylightSavings_);
      }
      if (displayBrightness_ != DisplayBrightness.RESERVED_BRIGHTNESS_LEVEL.getNumber()) {
        output.u0(9, displayBrightness_);
      }
      if (displayBrightnessLastModified_ != null) {
        output.K0(10, getDisplayBrightnessLastModified());
      }
      if (displayOrientation_ != DisplayOrientation.RESERVED_ORIENTATION.getNumber()) {
        output.u0(11, displayOrientation_);
      }
      if (displayOrientationLastModified_ != null) {
        output.K0(12, getDisplayOrientationLastModified());
      }
      if (isAlleNorEnabled_ != false) {
        output.m0(13, isAlleNorEnabled_);
      }
      if (strokeCountType_ != StrokeCountType.RESERVED_STROKE_COUNT_TYPE.getNumber()) {
        output.u0(14, strokeCountType_);
      }
      if (effortlessSyncMinBatteryPercent_ != 0) {
        output.b1(15, effortlessSyncMinBatteryPercent_);
      }
      if (effortlessSyncMinActivities_ != 0) {
        output.b1(16, effortlessSyncMinActivities_);
      }
      if (effortlessSyncAdvertiseDuration_ != 0) {
        output.b1(17, effortlessSyncAdvertiseDuration_);
      }
      if (effortlessSyncState_ != EffortlessSyncState.RESERVED_EFFORTLESS_SYNC_STATE.getNumber()) {
        output.u0(18, effortlessSyncState_);
      }
      if (locationMagField_ != null) {
        output.K0(19, getLocationMagField());
      }
      if (hrSensorEnabled_ != false) {
        output.m0(20, hrSensorEnabled_);
      }
      x.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = w;
      if (size != -1) return size;

      size = 0;
      if (!getNameBytes().isEmpty()) {
        size += com.google.protobuf.h0_2.s(1, name_);
      }
      if (!getSerialNumberBytes().isEmpty()) {
        size += com.google.protobuf.h0_2.s(2, serialNumber_);
      }
      if (!getSoftwareVersionBytes().isEmpty()) {
        size += com.google.protobuf.h0_2.s(3, softwareVersion_);
      }
      if (batteryPercentage_ != 0) {
        size += CodedOutputStream
          .Y(4, batteryPercentage_);
      }
      if (isOobeDone_ != false) {
        size += CodedOutputStream
          .e(5, isOobeDone_);
      }
      if (timeOfDay_ != null) {
        size += CodedOutputStream
          .G(6, getTimeOfDay());
      }
      if (timezoneOffset_ != 0) {
        size += CodedOutputStream
          .x(7, timezoneOffset_);
      }
      if (isDaylightSavings_ != false) {
        size += CodedOutputStream
          .e(8, isDaylightSavings_);
      }
      if (displayBrightness_ != DisplayBrightness.RESERVED_BRIGHTNESS_LEVEL.getNumber()) {
        size += CodedOutputStream
          .l(9, displayBrightness_);
      }
      if (displayBrightnessLastModified_ != null) {
        size += CodedOutputStream
          .G(10, getDisplayBrightnessLastModified());
      }
      if (displayOrientation_ != DisplayOrientation.RESERVED_ORIENTATION.getNumber()) {
        size += CodedOutputStream
          .l(11, displayOrientation_);
      }
      if (displayOrientationLastModified_ != null) {
        size += CodedOutputStream
          .G(12, getDisplayOrientationLastModified());
      }
      if (isAlleNorEnabled_ != false) {
        size += CodedOutputStream
          .e(13, isAlleNorEnabled_);
      }
      if (strokeCountType_ != StrokeCountType.RESERVED_STROKE_COUNT_TYPE.getNumber()) {
        size += CodedOutputStream
          .l(14, strokeCountType_);
      }
      if (effortlessSyncMinBatteryPercent_ != 0) {
        size += CodedOutputStream
          .Y(15, effortlessSyncMinBatteryPercent_);
      }
      if (effortlessSyncMinActivities_ != 0) {
        size += CodedOutputStream
          .Y(16, effortlessSyncMinActivities_);
      }
      if (effortlessSyncAdvertiseDuration_ != 0) {
        size += CodedOutputStream
          .Y(17, effortlessSyncAdvertiseDuration_);
      }
      if (effortlessSyncState_ != EffortlessSyncState.RESERVED_EFFORTLESS_SYNC_STATE.getNumber()) {
        size += CodedOutputStream
          .l(18, effortlessSyncState_);
      }
      if (locationMagField_ != null) {
        size += CodedOutputStream
          .G(19, getLocationMagField());
      }
      if (hrSensorEnabled_ != false) {
        size += CodedOutputStream
          .e(20, hrSensorEnabled_);
      }
      size += x.getSerializedSize();
      w = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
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
      if (!x.equals(other.x)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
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
      hash = (53 * hash) + com.google.protobuf.j0_2.c(
          isOobeDone());
      if (hasTimeOfDay()) {
        hash = (37 * hash) + 6;
        hash = (53 * hash) + getTimeOfDay().hashCode();
      }
      hash = (37 * hash) + 7;
      hash = (53 * hash) + getTimezoneOffset();
      hash = (37 * hash) + 8;
      hash = (53 * hash) + com.google.protobuf.j0_2.c(
          isDaylightSavings());
      hash = (37 * hash) + 9;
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
      hash = (53 * hash) + com.google.protobuf.j0_2.c(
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
      hash = (53 * hash) + com.google.protobuf.j0_2.c(
          isHrSensorEnabled());
      hash = (29 * hash) + x.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static DeviceState parseFrom(
        com.google.protobuf.j_2 data) {
      return (DeviceState) parser.b(data);
    }

    public static DeviceStateBuilder newBuilder() {
      return defaultInstance.toBuilder();
    }

    @Override
    public DeviceStateBuilder newBuilderForType() {
      return newBuilder();
    }

    @Override
    public DeviceStateBuilder toBuilder() {
      return this == defaultInstance
          ? new DeviceStateBuilder() : new DeviceStateBuilder().mergeFrom(this);
    }

    @Override
    protected DeviceState.DeviceStateBuilder C(
        com.google.protobuf.h0_2.c_2 parent) {
      DeviceStateBuilder builder = new DeviceStateBuilder(parent);
      return builder;
    }
    public static final class DeviceStateBuilder extends
        com.google.protobuf.h0_2.b_2 implements
        com.google.protobuf.g1_2 {
      @Override
      protected com.google.protobuf.h0_2.f_2
          N() {
        return DeviceStateProto.getStateFieldAccessorTable()
            .e(
                DeviceState.class, DeviceState.DeviceStateBuilder.class);
      }

      private DeviceStateBuilder() {
        maybeForceBuilderInitialization();
      }

      private DeviceStateBuilder(
        com.google.protobuf.h0_2.c_2 parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.h0_2
                .y) {
        }
      }

      @Override
      public DeviceStateBuilder t(
          Descriptors.f_2 field,
          Object value) {
        return (DeviceStateBuilder) super.G(field, value);
      }

      @Override
      public DeviceStateBuilder g(
          Descriptors.f_2 field,
          Object value) {
        return (DeviceStateBuilder) super.V(field, value);
      }

      @Override
      public final DeviceStateBuilder W(
          m2_2 unknownFields) {
        return (DeviceStateBuilder) super.W(unknownFields);
      }

      @Override
      public final DeviceStateBuilder D(
          m2_2 unknownFields) {
        return (DeviceStateBuilder) super.S(unknownFields);
      }

      @Override
      public com.google.protobuf.a1_2.a_2 b1(m2_2 unknownFields) {
        return W(unknownFields);
      }

      @Override
      public DeviceStateBuilder clone() {
        return (DeviceStateBuilder) super.H();
      }

      @Override
      public Descriptors.b_2 r() {
        return DeviceStateProto.getStateDescriptor();
      }

      @Override
      public DeviceState getDefaultInstanceForType() {
        return DeviceState.getDefaultInstance();
      }

      @Override
      public DeviceState build() {
        DeviceState result = buildPartial();
        if (!result.isInitialized()) {
          throw com.google.protobuf.a_2.a_3
            .E(result);
        }
        return result;
      }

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
          result.timeOfDay_ = (i2_2) timeOfDayBuilder_.b();
        }
        result.timezoneOffset_ = timezoneOffset_;
        result.isDaylightSavings_ = isDaylightSavings_;
        result.displayBrightness_ = displayBrightness_;
        if (displayBrightnessLastModifiedBuilder_ == null) {
          result.displayBrightnessLastModified_ = displayBrightnessLastModified_;
        } else {
          result.displayBrightnessLastModified_ = (i2_2) displayBrightnessLastModifiedBuilder_.b();
        }
        result.displayOrientation_ = displayOrientation_;
        if (displayOrientationLastModifiedBuilder_ == null) {
          result.displayOrientationLastModified_ = displayOrientationLastModified_;
        } else {
          result.displayOrientationLastModified_ = (i2_2) displayOrientationLastModifiedBuilder_.b();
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
          result.locationMagField_ = (DeviceState.Location) locationMagFieldBuilder_.b();
        }
        result.hrSensorEnabled_ = hrSensorEnabled_;
        T();
        return result;
      }

      @Override
      public com.google.protobuf.a_2.a_3 u(com.google.protobuf.a1_2 other) {
        return W0(other);
      }

      @Override
      public DeviceStateBuilder W0(com.google.protobuf.a1_2 other) {
        if (other instanceof DeviceState) {
          return mergeFrom((DeviceState)other);
        } else {
          super.u(other);
          return this;
        }
      }

      public DeviceStateBuilder mergeFrom(DeviceState other) {
        if (other == DeviceState.getDefaultInstance()) return this;
        if (!other.getName().isEmpty()) {
          name_ = other.name_;
          U();
        }
        if (!other.getSerialNumber().isEmpty()) {
          serialNumber_ = other.serialNumber_;
          U();
        }
        if (!other.getSoftwareVersion().isEmpty()) {
          softwareVersion_ = other.softwareVersion_;
          U();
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
          setStrokeCountType(other.getStrokeCountTypeValue());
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
        D(other.x);
        U();
        return this;
      }

      @Override
      public DeviceStateBuilder mergeFrom(
          com.google.protobuf.k_2 input,
          com.google.protobuf.v_2 extensionRegistry) {
        try {
          DeviceState parsedMessage = null;
          try {
            parsedMessage = (DeviceState) DeviceState.getParser().c(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            parsedMessage = (DeviceState)
                e.a();
            throw e.m();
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

      private Object name_ = "";

      private Object serialNumber_ = "";

      private Object softwareVersion_ = "";

      private int batteryPercentage_ ;

      public DeviceStateBuilder setBatteryPercentage(int value) {
        
        batteryPercentage_ = value;
        U();
        return this;
      }

      private boolean isOobeDone_ ;

      public DeviceStateBuilder setOobeDone(boolean value) {
        
        isOobeDone_ = value;
        U();
        return this;
      }

      private i2_2 timeOfDay_;
      private com.google.protobuf.d2_2 timeOfDayBuilder_;

      public DeviceStateBuilder setTimeOfDay(i2_2 value) {
        if (timeOfDayBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          timeOfDay_ = value;
          U();
        } else {
          timeOfDayBuilder_.g(value);
        }

        return this;
      }

      public DeviceStateBuilder mergeTimeOfDay(i2_2 value) {
        if (timeOfDayBuilder_ == null) {
          if (timeOfDay_ != null) {
            timeOfDay_ =
              i2_2.Q(timeOfDay_)
                  .g0(value).buildPartial();
          } else {
            timeOfDay_ = value;
          }
          U();
        } else {
          timeOfDayBuilder_.e(value);
        }

        return this;
      }

      private int timezoneOffset_ ;

      public DeviceStateBuilder setTimezoneOffset(int value) {
        
        timezoneOffset_ = value;
        U();
        return this;
      }

      private boolean isDaylightSavings_ ;

      public DeviceStateBuilder setDaylightSavings(boolean value) {
        
        isDaylightSavings_ = value;
        U();
        return this;
      }

      private int displayBrightness_ = 0;

      public DeviceStateBuilder setDisplayBrightnessValue(int value) {
        displayBrightness_ = value;
        U();
        return this;
      }

      public DeviceStateBuilder setDisplayBrightness(DisplayBrightness value) {
        if (value == null) {
          throw new NullPointerException();
        }
        
        displayBrightness_ = value.getNumber();
        U();
        return this;
      }

      private i2_2 displayBrightnessLastModified_;
      private com.google.protobuf.d2_2 displayBrightnessLastModifiedBuilder_;

      public DeviceStateBuilder setDisplayBrightnessLastModified(i2_2 value) {
        if (displayBrightnessLastModifiedBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          displayBrightnessLastModified_ = value;
          U();
        } else {
          displayBrightnessLastModifiedBuilder_.g(value);
        }

        return this;
      }

      public DeviceStateBuilder mergeDisplayBrightnessLastModified(i2_2 value) {
        if (displayBrightnessLastModifiedBuilder_ == null) {
          if (displayBrightnessLastModified_ != null) {
            displayBrightnessLastModified_ =
              i2_2.Q(displayBrightnessLastModified_)
                  .g0(value).buildPartial();
          } else {
            displayBrightnessLastModified_ = value;
          }
          U();
        } else {
          displayBrightnessLastModifiedBuilder_.e(value);
        }

        return this;
      }

      private int displayOrientation_ = 0;

      public DeviceStateBuilder setDisplayOrientationValue(int value) {
        displayOrientation_ = value;
        U();
        return this;
      }

      public DeviceStateBuilder setDisplayOrientation(DisplayOrientation value) {
        if (value == null) {
          throw new NullPointerException();
        }
        
        displayOrientation_ = value.getNumber();
        U();
        return this;
      }

      private i2_2 displayOrientationLastModified_;
      private com.google.protobuf.d2_2 displayOrientationLastModifiedBuilder_;

      public DeviceStateBuilder setDisplayOrientationLastModified(i2_2 value) {
        if (displayOrientationLastModifiedBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          displayOrientationLastModified_ = value;
          U();
        } else {
          displayOrientationLastModifiedBuilder_.g(value);
        }

        return this;
      }

      public DeviceStateBuilder mergeDisplayOrientationLastModified(i2_2 value) {
        if (displayOrientationLastModifiedBuilder_ == null) {
          if (displayOrientationLastModified_ != null) {
            displayOrientationLastModified_ =
              i2_2.Q(displayOrientationLastModified_)
                  .g0(value).buildPartial();
          } else {
            displayOrientationLastModified_ = value;
          }
          U();
        } else {
          displayOrientationLastModifiedBuilder_.e(value);
        }

        return this;
      }

      private boolean isAlleNorEnabled_ ;

      public DeviceStateBuilder setAlleNorEnabled(boolean value) {
        
        isAlleNorEnabled_ = value;
        U();
        return this;
      }

      private int strokeCountType_ = 0;

      public DeviceStateBuilder setStrokeCountType(int value) {
        strokeCountType_ = value;
        U();
        return this;
      }

      private int effortlessSyncMinBatteryPercent_ ;

      public DeviceStateBuilder setEffortlessSyncMinBatteryPercent(int value) {
        
        effortlessSyncMinBatteryPercent_ = value;
        U();
        return this;
      }

      private int effortlessSyncMinActivities_ ;

      public DeviceStateBuilder setEffortlessSyncMinActivities(int value) {
        
        effortlessSyncMinActivities_ = value;
        U();
        return this;
      }

      private int effortlessSyncAdvertiseDuration_ ;

      public DeviceStateBuilder setEffortlessSyncAdvertiseDuration(int value) {
        
        effortlessSyncAdvertiseDuration_ = value;
        U();
        return this;
      }

      private int effortlessSyncState_ = 0;

      public DeviceStateBuilder setEffortlessSyncStateValue(int value) {
        effortlessSyncState_ = value;
        U();
        return this;
      }

      public DeviceStateBuilder setEffortlessSyncState(EffortlessSyncState value) {
        if (value == null) {
          throw new NullPointerException();
        }
        
        effortlessSyncState_ = value.getNumber();
        U();
        return this;
      }

      private DeviceState.Location locationMagField_;
      private com.google.protobuf.d2_2 locationMagFieldBuilder_;

      public DeviceStateBuilder setLocationMagField(DeviceState.Location value) {
        if (locationMagFieldBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          locationMagField_ = value;
          U();
        } else {
          locationMagFieldBuilder_.g(value);
        }

        return this;
      }

      public DeviceStateBuilder mergeLocationMagField(DeviceState.Location value) {
        if (locationMagFieldBuilder_ == null) {
          if (locationMagField_ != null) {
            locationMagField_ =
              DeviceState.Location.newBuilderFrom(locationMagField_)
                  .mergeFrom(value).buildPartial();
          } else {
            locationMagField_ = value;
          }
          U();
        } else {
          locationMagFieldBuilder_.e(value);
        }

        return this;
      }

      private boolean hrSensorEnabled_ ;

      public DeviceStateBuilder setHrSensorEnabled(boolean value) {
        
        hrSensorEnabled_ = value;
        U();
        return this;
      }

      // Throws a checked exception without declaring it.
      private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
      }
    }

    private Object name_;
    public String getName() {
      Object ref = name_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.j_2 bs = 
            (com.google.protobuf.j_2) ref;
        String s = bs.L();
        name_ = s;
        return s;
      }
    }
    public com.google.protobuf.j_2
        getNameBytes() {
      Object ref = name_;
      if (ref instanceof String) {
        com.google.protobuf.j_2 b = 
            com.google.protobuf.j_2.s(
                (String) ref);
        name_ = b;
        return b;
      } else {
        return (com.google.protobuf.j_2) ref;
      }
    }

    private Object serialNumber_;
    public String getSerialNumber() {
      Object ref = serialNumber_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.j_2 bs = 
            (com.google.protobuf.j_2) ref;
        String s = bs.L();
        serialNumber_ = s;
        return s;
      }
    }
    public com.google.protobuf.j_2
        getSerialNumberBytes() {
      Object ref = serialNumber_;
      if (ref instanceof String) {
        com.google.protobuf.j_2 b = 
            com.google.protobuf.j_2.s(
                (String) ref);
        serialNumber_ = b;
        return b;
      } else {
        return (com.google.protobuf.j_2) ref;
      }
    }

    private Object softwareVersion_;
    public String getSoftwareVersion() {
      Object ref = softwareVersion_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.j_2 bs = 
            (com.google.protobuf.j_2) ref;
        String s = bs.L();
        softwareVersion_ = s;
        return s;
      }
    }
    public com.google.protobuf.j_2
        getSoftwareVersionBytes() {
      Object ref = softwareVersion_;
      if (ref instanceof String) {
        com.google.protobuf.j_2 b = 
            com.google.protobuf.j_2.s(
                (String) ref);
        softwareVersion_ = b;
        return b;
      } else {
        return (com.google.protobuf.j_2) ref;
      }
    }

    private int batteryPercentage_;
    public int getBatteryPercentage() {
      return batteryPercentage_;
    }

    private boolean isOobeDone_;
    public boolean isOobeDone() {
      return isOobeDone_;
    }

    private i2_2 timeOfDay_;
    
    public boolean hasTimeOfDay() {
      return timeOfDay_ != null;
    }
    
    public i2_2 getTimeOfDay() {
      return timeOfDay_ == null ? i2_2.K() : timeOfDay_;
    }

    private int timezoneOffset_;
    public int getTimezoneOffset() {
      return timezoneOffset_;
    }

    private boolean isDaylightSavings_;
    public boolean isDaylightSavings() {
      return isDaylightSavings_;
    }

    private int displayBrightness_;
    public int getDisplayBrightnessValue() {
      return displayBrightness_;
    }

    private i2_2 displayBrightnessLastModified_;
    
    public boolean hasDisplayBrightnessLastModified() {
      return displayBrightnessLastModified_ != null;
    }
    
    public i2_2 getDisplayBrightnessLastModified() {
      return displayBrightnessLastModified_ == null ? i2_2.K() : displayBrightnessLastModified_;
    }

    private int displayOrientation_;
    public int getDisplayOrientationValue() {
      return displayOrientation_;
    }

    private i2_2 displayOrientationLastModified_;
    
    public boolean hasDisplayOrientationLastModified() {
      return displayOrientationLastModified_ != null;
    }
    
    public i2_2 getDisplayOrientationLastModified() {
      return displayOrientationLastModified_ == null ? i2_2.K() : displayOrientationLastModified_;
    }

    private boolean isAlleNorEnabled_;
    public boolean isAlleNorEnabled() {
      return isAlleNorEnabled_;
    }

    private int strokeCountType_;
    public int getStrokeCountTypeValue() {
      return strokeCountType_;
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

    public static final class Location extends
        com.google.protobuf.h0_2 implements
        com.google.protobuf.g1_2 {
      private Location(com.google.protobuf.h0_2.b_2 builder) {
        super(builder);
      }
      private Location() {
      }

      @Override
      public final m2_2
      e() {
        return x;
      }
      private Location(
          com.google.protobuf.k_2 input,
          com.google.protobuf.v_2 extensionRegistry)
          throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        m2_2.b_2 unknownFields =
            m2_2.k();
        try {
          boolean done = false;
          while (!done) {
            int tag = input.J();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 13: {

                north_ = input.v();
                break;
              }
              case 21: {

                east_ = input.v();
                break;
              }
              case 29: {

                vertical_ = input.v();
                break;
              }
              default: {
                if (!F(input, unknownFields,
                    extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          throw e.j(this);
        } catch (IOException e) {
          throw new InvalidProtocolBufferException(
              e).j(this);
        } finally {
          x = unknownFields.build();
          B();
        }
      }
      public static final Descriptors.b_2
          getDescriptor() {
        return DeviceStateProto.getLocationDescriptor();
      }

      @Override
      protected com.google.protobuf.h0_2.f_2
          z() {
        return DeviceStateProto.getLocationFieldAccessorTable()
            .e(
                Location.class, Location.LocationBuilder.class);
      }

      @Override
      protected Object  D(com.google.protobuf.h0_2.g_2
          unused) {
        return new Location();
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
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        if (north_ != 0F) {
          output.A0(1, north_);
        }
        if (east_ != 0F) {
          output.A0(2, east_);
        }
        if (vertical_ != 0F) {
          output.A0(3, vertical_);
        }
        x.writeTo(output);
      }

      @Override
      public int getSerializedSize() {
        int size = w;
        if (size != -1) return size;

        size = 0;
        if (north_ != 0F) {
          size += CodedOutputStream
            .r(1, north_);
        }
        if (east_ != 0F) {
          size += CodedOutputStream
            .r(2, east_);
        }
        if (vertical_ != 0F) {
          size += CodedOutputStream
            .r(3, vertical_);
        }
        size += x.getSerializedSize();
        w = size;
        return size;
      }

      private static final long serialVersionUID = 0L;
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
        if (!x.equals(other.x)) return false;
        return true;
      }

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
        hash = (29 * hash) + x.hashCode();
        memoizedHashCode = hash;
        return hash;
      }

      public static LocationBuilder newBuilder() {
        return defaultInstance.toBuilder();
      }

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
      protected DeviceState.Location.LocationBuilder C(
          com.google.protobuf.h0_2.c_2 parent) {
        LocationBuilder builder = new LocationBuilder(parent);
        return builder;
      }
      public static final class LocationBuilder extends
          com.google.protobuf.h0_2.b_2 implements
          com.google.protobuf.g1_2 {
        @Override
        protected com.google.protobuf.h0_2.f_2
            N() {
          return DeviceStateProto.getLocationFieldAccessorTable()
              .e(
                  Location.class, Location.LocationBuilder.class);
        }

        private LocationBuilder() {
          maybeForceBuilderInitialization();
        }

        private LocationBuilder(
          com.google.protobuf.h0_2.c_2 parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
          if (com.google.protobuf.h0_2
                  .y) {
          }
        }

        @Override
        public LocationBuilder t(
            Descriptors.f_2 field,
            Object value) {
          return (LocationBuilder) super.G(field, value);
        }

        @Override
        public LocationBuilder g(
            Descriptors.f_2 field,
            Object value) {
          return (LocationBuilder) super.V(field, value);
        }

        @Override
        public final LocationBuilder W(
            m2_2 unknownFields) {
          return (LocationBuilder) super.W(unknownFields);
        }

        @Override
        public final LocationBuilder D(
            m2_2 unknownFields) {
          return (LocationBuilder) super.S(unknownFields);
        }

        @Override
        public com.google.protobuf.a1_2.a_2 b1(m2_2 unknownFields) {
          return W(unknownFields);
        }

        @Override
        public LocationBuilder clone() {
          return (LocationBuilder) super.H();
        }

        @Override
        public Descriptors.b_2 r() {
          return DeviceStateProto.getLocationDescriptor();
        }

        @Override
        public DeviceState.Location getDefaultInstanceForType() {
          return DeviceState.Location.getDefaultInstance();
        }

        @Override
        public DeviceState.Location build() {
          DeviceState.Location result = buildPartial();
          if (!result.isInitialized()) {
            throw com.google.protobuf.a_2.a_3
              .E(result);
          }
          return result;
        }

        @Override
        public DeviceState.Location buildPartial() {
          DeviceState.Location result = new DeviceState.Location(this);
          result.north_ = north_;
          result.east_ = east_;
          result.vertical_ = vertical_;
          T();
          return result;
        }

        @Override
        public com.google.protobuf.a_2.a_3 u(com.google.protobuf.a1_2 other) {
          return W0(other);
        }

        @Override
        public LocationBuilder W0(com.google.protobuf.a1_2 other) {
          if (other instanceof DeviceState.Location) {
            return mergeFrom((DeviceState.Location)other);
          } else {
            super.u(other);
            return this;
          }
        }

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
          D(other.x);
          U();
          return this;
        }

        @Override
        public LocationBuilder mergeFrom(
            com.google.protobuf.k_2 input,
            com.google.protobuf.v_2 extensionRegistry) {
          try {
            DeviceState.Location parsedMessage = null;
            try {
              parsedMessage = (DeviceState.Location) DeviceState.Location.getParser().c(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
              parsedMessage = (DeviceState.Location)
                  e.a();
              throw e.m();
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

        private float north_ ;

        public LocationBuilder setNorth(float value) {
          
          north_ = value;
          U();
          return this;
        }

        private float east_ ;

        public LocationBuilder setEast(float value) {
          
          east_ = value;
          U();
          return this;
        }

        private float vertical_ ;

        public LocationBuilder setVertical(float value) {
          
          vertical_ = value;
          U();
          return this;
        }

        // Throws a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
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


      public static com.google.protobuf.r1_2 parser() {
        return parser;
      }

      static com.google.protobuf.r1_2 getParser() {
        return parser;
      }

      private static final Location defaultInstance = new Location();
      public static Location getDefaultInstance() {
        return defaultInstance;
      }

      @Override
      public Location getDefaultInstanceForType() {
        return defaultInstance;
      }

      private static final com.google.protobuf.r1_2
          parser = new com.google.protobuf.c_2() {
            @Override
            public Location c(
                com.google.protobuf.k_2 input,
                com.google.protobuf.v_2 extensionRegistry)
                throws InvalidProtocolBufferException {
              return new Location(input, extensionRegistry);
            }
        };

    }

    static com.google.protobuf.r1_2 getParser() {
      return parser;
    }

    private static final DeviceState defaultInstance = new DeviceState();
    public static DeviceState getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public DeviceState getDefaultInstanceForType() {
      return defaultInstance;
    }

    private static final com.google.protobuf.r1_2
        parser = new com.google.protobuf.c_2() {
          @Override
          public DeviceState c(
              com.google.protobuf.k_2 input,
              com.google.protobuf.v_2 extensionRegistry)
              throws InvalidProtocolBufferException {
            return new DeviceState(input, extensionRegistry);
          }
      };

    public enum DisplayBrightness
        implements com.google.protobuf.j0_2.c_2 {
      
      RESERVED_BRIGHTNESS_LEVEL(0),
      
      LEVEL_0(1),
      
      LEVEL_25(2),
      
      LEVEL_50(3),
      
      LEVEL_75(4),
      
      LEVEL_100(5),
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

      private static final com.google.protobuf.j0_2.d_2 internalValueMap =
          new com.google.protobuf.j0_2.d_2() {
            @Override
            public DisplayBrightness findValueByNumber(int number) {
              return DisplayBrightness.forNumber(number);
            }
          };

      private static final DisplayBrightness[] VALUES = values();

      
      private final int value;

      private DisplayBrightness(int value) {
        this.value = value;
      }

    }

    public enum DisplayOrientation
        implements com.google.protobuf.j0_2.c_2 {
      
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
      
      public static DisplayOrientation forNumber(int value) {
        switch (value) {
          case 0: return RESERVED_ORIENTATION;
          case 1: return LEFT;
          case 2: return RIGHT;
          default: return null;
        }
      }

      private static final com.google.protobuf.j0_2.d_2 internalValueMap =
          new com.google.protobuf.j0_2.d_2() {
            @Override
            public DisplayOrientation findValueByNumber(int number) {
              return DisplayOrientation.forNumber(number);
            }
          };

      private static final DisplayOrientation[] VALUES = values();

      
      private final int value;

      private DisplayOrientation(int value) {
        this.value = value;
      }

    }

    public enum StrokeCountType
        implements com.google.protobuf.j0_2.c_2 {
      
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
      
      public static StrokeCountType forNumber(int value) {
        switch (value) {
          case 0: return RESERVED_STROKE_COUNT_TYPE;
          case 1: return PULLS;
          case 2: return CYCLES;
          default: return null;
        }
      }

      private static final com.google.protobuf.j0_2.d_2 internalValueMap =
          new com.google.protobuf.j0_2.d_2() {
            @Override
            public StrokeCountType findValueByNumber(int number) {
              return StrokeCountType.forNumber(number);
            }
          };

      private static final StrokeCountType[] VALUES = values();

      
      private final int value;

      private StrokeCountType(int value) {
        this.value = value;
      }

    }

    public enum EffortlessSyncState
        implements com.google.protobuf.j0_2.c_2 {
      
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
      
      public static EffortlessSyncState forNumber(int value) {
        switch (value) {
          case 0: return RESERVED_EFFORTLESS_SYNC_STATE;
          case 1: return DISABLED;
          case 2: return ENABLED;
          default: return null;
        }
      }

      private static final com.google.protobuf.j0_2.d_2 internalValueMap =
          new com.google.protobuf.j0_2.d_2() {
            @Override
            public EffortlessSyncState findValueByNumber(int number) {
              return EffortlessSyncState.forNumber(number);
            }
          };

      private static final EffortlessSyncState[] VALUES = values();

      
      private final int value;

      private EffortlessSyncState(int value) {
        this.value = value;
      }

    }

  }

}
