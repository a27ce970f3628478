/*
 * Defines two protobuf messages on the protobuf-java GeneratedMessageV3 runtime: FeatureSettings,
 * a set of boolean flags plus one optional nested TargetedLoggingSettings, which holds a Mode enum
 * number and two unsigned 32-bit counters. Bytes become a message through a static PARSER whose
 * parsing constructor reads tag by tag and keeps any tag it does not recognise in unknownFields.
 * Values become a message through a Builder whose buildPartial copies its fields onto a fresh
 * instance. Serialization skips fields that hold their default, and equals and hashCode cover
 * every field plus the unknown ones. Both messages take their descriptors and reflection accessor
 * tables from the static state at the end of the outer class.
 */
package workouts;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Holder for both message types and for the shared descriptor state; it is abstract and has no
 * instance members, so it is only used through its static members and nested classes.
 */
public abstract class SensorLoggingProto {
   /**
    * Message with fourteen fields: thirteen booleans plus the optional nested settings at field
    * number 4. A boolean that is false and a nested message that is absent are not written on the
    * wire, so a parsed message cannot tell "false" apart from "not sent".
    */
   public static final class FeatureSettings extends GeneratedMessageV3 implements MessageOrBuilder {
      private static final long serialVersionUID = 0L;
      /**
       * Shared empty instance returned by getDefaultInstance; toBuilder checks identity against it
       * to skip a useless merge, and Builder.mergeFrom returns early when handed it.
       */
      private static final FeatureSettings DEFAULT_INSTANCE = new FeatureSettings();
      /**
       * Parser used by Builder.mergeFrom(CodedInputStream); it delegates to the parsing
       * constructor, so a parse failure leaves a partly filled message attached to the thrown
       * exception.
       */
      private static final Parser PARSER = new AbstractParser() {
         @Override
         public FeatureSettings parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new FeatureSettings(input, extensionRegistry);
         }
      };
      private boolean calvoZoEnabled_;
      private boolean calvoZoFreeTrial_;
      private boolean calvoZoV2Enabled_;
      private boolean heartRate_;
      private boolean hrDynamicSmoothingEnabled_;
      /**
       * Cached result of isInitialized: -1 means not yet checked and 1 means initialized; both
       * constructors start it at -1.
       */
      private byte memoizedIsInitialized;
      private boolean plansEnabled_;
      private boolean sensorLogging_;
      private boolean swimStraightEnabled_;
      private boolean swimStraightFreeTrial_;
      private boolean swimStraightLaunchEnabled_;
      /**
       * Null means the nested message was never set or parsed; hasTargetedSettings tests exactly
       * this, while getTargetedSettings swaps in the default instance so callers never see null.
       */
      private TargetedLoggingSettings targetedSensorDataLoggingSettings_;
      private boolean targetedSensorDataLogging_;
      private boolean trainingPeaksEnabled_;
      private boolean unused_;

      /**
       * Used by Builder.buildPartial; the builder then copies each field directly onto the new
       * instance.
       */
      private FeatureSettings(GeneratedMessageV3.Builder builder) {
         super(builder);
         this.memoizedIsInitialized = (byte)-1;
      }

      private FeatureSettings() {
         this.memoizedIsInitialized = (byte)-1;
      }

      /**
       * Parses one message from the stream until the end of input or an end-group tag; a later
       * value for the same boolean field overwrites an earlier one.
       */
      private FeatureSettings(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         // The registry is never consulted for these fields, but a null one is still refused
         // before any bytes are read.
         if(extensionRegistry == null) {
            throw new NullPointerException();
         }

         // Collects every tag not matched below, so that re-serializing the message writes those
         // bytes back out unchanged.
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
         try {
            boolean done = false;
            while(!done) {
               // Each tag is (field number << 3) | wire type.
               int tag = input.readTag();
               // Wire type 0 is a varint, so tag 8 is field 1 as a bool and tag 112 is field 14
               // (14 << 3 = 112); tag 34 is field 4 with wire type 2, a length-delimited message.
               switch(tag) {
                  // readTag returns 0 at the end of the input, which ends the loop normally.
                  case 0:
                     done = true;
                     break;
                  case 8:
                     this.sensorLogging_ = input.readBool();
                     break;
                  case 16:
                     this.heartRate_ = input.readBool();
                     break;
                  case 24:
                     this.targetedSensorDataLogging_ = input.readBool();
                     break;
                  // Field 4 may appear more than once; every occurrence after the first is merged
                  // into what was read before instead of replacing it.
                  case 34: {
                     TargetedLoggingSettings.Builder subBuilder = null;
                     // Snapshots the previous occurrence as a builder before the field is
                     // overwritten by the new read below.
                     if(this.targetedSensorDataLoggingSettings_ != null) {
                        subBuilder = this.targetedSensorDataLoggingSettings_.toBuilder();
                     }

                     this.targetedSensorDataLoggingSettings_ = (TargetedLoggingSettings)input.readMessage(TargetedLoggingSettings.parser(), extensionRegistry);
                     // Merges the newly read value over the earlier one; for example, an earlier
                     // mode 1 with startTime 10, followed by one with only duration 30, gives mode
                     // 1, startTime 10, duration 30.
                     if(subBuilder != null) {
                        subBuilder.mergeFrom(this.targetedSensorDataLoggingSettings_);
                        this.targetedSensorDataLoggingSettings_ = subBuilder.buildPartial();
                     }

                     break;
                  }
                  case 40:
                     this.plansEnabled_ = input.readBool();
                     break;
                  case 48:
                     this.calvoZoEnabled_ = input.readBool();
                     break;
                  case 56:
                     this.trainingPeaksEnabled_ = input.readBool();
                     break;
                  case 64:
                     this.unused_ = input.readBool();
                     break;
                  case 72:
                     this.swimStraightEnabled_ = input.readBool();
                     break;
                  case 80:
                     this.calvoZoFreeTrial_ = input.readBool();
                     break;
                  case 88:
                     this.calvoZoV2Enabled_ = input.readBool();
                     break;
                  case 96:
                     this.swimStraightFreeTrial_ = input.readBool();
                     break;
                  case 104:
                     this.swimStraightLaunchEnabled_ = input.readBool();
                     break;
                  case 112:
                     this.hrDynamicSmoothingEnabled_ = input.readBool();
                     break;
                  // Unknown field numbers are stored in unknownFields; parseUnknownField returns
                  // false on an end-group tag, which also stops the loop.
                  default:
                     if(!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }

                     break;
               }
            }
         }
         catch(InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         }
         catch(UninitializedMessageException e) {
            // Rethrown as InvalidProtocolBufferException so that callers have a single exception
            // type to catch.
            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
         }
         catch(IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
         }
         finally {
            // Runs on success and on failure, so the unfinished message attached to an exception
            // also carries the unknown fields read so far.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }
      }

      public static FeatureSettings getDefaultInstance() {
         return FeatureSettings.DEFAULT_INSTANCE;
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return SensorLoggingProto.getFeaturesDescriptor();
      }

      /**
       * Derives the builder from the default instance, which toBuilder turns into a plain new
       * Builder.
       */
      public static Builder newBuilder() {
         return FeatureSettings.DEFAULT_INSTANCE.toBuilder();
      }

      @Override
      public FeatureSettings getDefaultInstanceForType() {
         return FeatureSettings.DEFAULT_INSTANCE;
      }

      public boolean getCalvoZoEnabled() {
         return this.calvoZoEnabled_;
      }

      public boolean getCalvoZoFreeTrial() {
         return this.calvoZoFreeTrial_;
      }

      public boolean getCalvoZoV2Enabled() {
         return this.calvoZoV2Enabled_;
      }

      public boolean getHeartRate() {
         return this.heartRate_;
      }

      public boolean getHrDynamicSmoothingEnabled() {
         return this.hrDynamicSmoothingEnabled_;
      }

      public boolean getPlansEnabled() {
         return this.plansEnabled_;
      }

      public boolean getSensorLogging() {
         return this.sensorLogging_;
      }

      public boolean getSwimStraightEnabled() {
         return this.swimStraightEnabled_;
      }

      public boolean getSwimStraightFreeTrial() {
         return this.swimStraightFreeTrial_;
      }

      public boolean getSwimStraightLaunchEnabled() {
         return this.swimStraightLaunchEnabled_;
      }

      public boolean getTargetedSensorDataLogging() {
         return this.targetedSensorDataLogging_;
      }

      /**
       * Never returns null: when field 4 is absent it returns the nested type's default instance,
       * so use hasTargetedSettings to tell an absent message from an empty one.
       */
      public TargetedLoggingSettings getTargetedSettings() {
         TargetedLoggingSettings settings = this.targetedSensorDataLoggingSettings_;
         return settings == null ? TargetedLoggingSettings.getDefaultInstance() : settings;
      }

      public boolean getTrainingPeaksEnabled() {
         return this.trainingPeaksEnabled_;
      }

      public boolean getUnused() {
         return this.unused_;
      }

      public boolean hasTargetedSettings() {
         return this.targetedSensorDataLoggingSettings_ != null;
      }

      @Override
      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      /**
       * Two messages are equal when every flag matches, the nested message is either absent in
       * both or equal in both, and the unknown fields are equal.
       */
      @Override
      public boolean equals(Object obj) {
         if(obj == this) {
            return true;
         }

         // A non-FeatureSettings argument falls back to the library's generic comparison instead
         // of simply returning false.
         if(!(obj instanceof FeatureSettings)) {
            return super.equals(obj);
         }

         FeatureSettings other = (FeatureSettings)obj;
         if(this.getSensorLogging() != other.getSensorLogging()) {
            return false;
         }

         if(this.getHeartRate() != other.getHeartRate()) {
            return false;
         }

         if(this.getTargetedSensorDataLogging() != other.getTargetedSensorDataLogging()) {
            return false;
         }

         // Presence is compared first, so an absent nested message never equals an explicitly set
         // empty one even though both read back as the default.
         if(this.hasTargetedSettings() != other.hasTargetedSettings()) {
            return false;
         }

         if(this.hasTargetedSettings() && !this.getTargetedSettings().equals(other.getTargetedSettings())) {
            return false;
         }

         if(this.getPlansEnabled() != other.getPlansEnabled()) {
            return false;
         }

         if(this.getCalvoZoEnabled() != other.getCalvoZoEnabled()) {
            return false;
         }

         if(this.getTrainingPeaksEnabled() != other.getTrainingPeaksEnabled()) {
            return false;
         }

         if(this.getUnused() != other.getUnused()) {
            return false;
         }

         if(this.getSwimStraightEnabled() != other.getSwimStraightEnabled()) {
            return false;
         }

         if(this.getCalvoZoFreeTrial() != other.getCalvoZoFreeTrial()) {
            return false;
         }

         if(this.getCalvoZoV2Enabled() != other.getCalvoZoV2Enabled()) {
            return false;
         }

         if(this.getSwimStraightFreeTrial() != other.getSwimStraightFreeTrial()) {
            return false;
         }

         if(this.getSwimStraightLaunchEnabled() != other.getSwimStraightLaunchEnabled()) {
            return false;
         }

         if(this.getHrDynamicSmoothingEnabled() != other.getHrDynamicSmoothingEnabled()) {
            return false;
         }

         // Unknown fields take part, so two messages parsed from bytes that differ only in
         // unrecognised tags are not equal.
         return this.unknownFields.equals(other.unknownFields);
      }

      /**
       * Computes the byte count that writeTo will produce, and caches it because the message is
       * not changed after it is built. Any change to the conditions here must be made in writeTo
       * as well, or the length prefixes written for enclosing messages will be wrong.
       */
      @Override
      public int getSerializedSize() {
         // -1 marks "not computed yet"; any other value is returned directly.
         int size = this.memoizedSize;
         if(size != -1) {
            return size;
         }

         size = 0;
         // Only true flags cost bytes: with field numbers up to 14 the tag takes one byte and the
         // bool one more, so sensorLogging and heartRate both true give 2 + 2 = 4 bytes.
         if(this.sensorLogging_) {
            size += CodedOutputStream.computeBoolSize(1, this.sensorLogging_);
         }

         if(this.heartRate_) {
            size += CodedOutputStream.computeBoolSize(2, this.heartRate_);
         }

         if(this.targetedSensorDataLogging_) {
            size += CodedOutputStream.computeBoolSize(3, this.targetedSensorDataLogging_);
         }

         // Presence, not content, decides this: a set but empty nested message still costs its tag
         // plus a one-byte zero length.
         if(this.targetedSensorDataLoggingSettings_ != null) {
            size += CodedOutputStream.computeMessageSize(4, this.getTargetedSettings());
         }

         if(this.plansEnabled_) {
            size += CodedOutputStream.computeBoolSize(5, this.plansEnabled_);
         }

         if(this.calvoZoEnabled_) {
            size += CodedOutputStream.computeBoolSize(6, this.calvoZoEnabled_);
         }

         if(this.trainingPeaksEnabled_) {
            size += CodedOutputStream.computeBoolSize(7, this.trainingPeaksEnabled_);
         }

         if(this.unused_) {
            size += CodedOutputStream.computeBoolSize(8, this.unused_);
         }

         if(this.swimStraightEnabled_) {
            size += CodedOutputStream.computeBoolSize(9, this.swimStraightEnabled_);
         }

         if(this.calvoZoFreeTrial_) {
            size += CodedOutputStream.computeBoolSize(10, this.calvoZoFreeTrial_);
         }

         if(this.calvoZoV2Enabled_) {
            size += CodedOutputStream.computeBoolSize(11, this.calvoZoV2Enabled_);
         }

         if(this.swimStraightFreeTrial_) {
            size += CodedOutputStream.computeBoolSize(12, this.swimStraightFreeTrial_);
         }

         if(this.swimStraightLaunchEnabled_) {
            size += CodedOutputStream.computeBoolSize(13, this.swimStraightLaunchEnabled_);
         }

         if(this.hrDynamicSmoothingEnabled_) {
            size += CodedOutputStream.computeBoolSize(14, this.hrDynamicSmoothingEnabled_);
         }

         // Unknown fields are added last, matching writeTo, which also writes them after the known
         // fields.
         size += this.unknownFields.getSerializedSize();
         this.memoizedSize = size;
         return size;
      }

      /**
       * Mixes the descriptor hash with each field number and value using the multipliers 37 and
       * 53, then the unknown fields with 29, and caches the result.
       */
      @Override
      public int hashCode() {
         // 0 means "not computed"; a message whose hash actually works out to 0 is simply
         // recomputed on each call.
         if(this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         }

         int hash = 779 + FeatureSettings.getDescriptor().hashCode();
         hash = (hash * 37 + 1) * 53 + Internal.hashBoolean(this.getSensorLogging());
         hash = (hash * 37 + 2) * 53 + Internal.hashBoolean(this.getHeartRate());
         hash = (hash * 37 + 3) * 53 + Internal.hashBoolean(this.getTargetedSensorDataLogging());
         // The nested message is mixed in only when present, mirroring equals, so equal messages
         // always produce equal hashes.
         if(this.hasTargetedSettings()) {
            hash = (hash * 37 + 4) * 53 + this.getTargetedSettings().hashCode();
         }

         hash = (hash * 37 + 5) * 53 + Internal.hashBoolean(this.getPlansEnabled());
         hash = (hash * 37 + 6) * 53 + Internal.hashBoolean(this.getCalvoZoEnabled());
         hash = (hash * 37 + 7) * 53 + Internal.hashBoolean(this.getTrainingPeaksEnabled());
         hash = (hash * 37 + 8) * 53 + Internal.hashBoolean(this.getUnused());
         hash = (hash * 37 + 9) * 53 + Internal.hashBoolean(this.getSwimStraightEnabled());
         hash = (hash * 37 + 10) * 53 + Internal.hashBoolean(this.getCalvoZoFreeTrial());
         hash = (hash * 37 + 11) * 53 + Internal.hashBoolean(this.getCalvoZoV2Enabled());
         hash = (hash * 37 + 12) * 53 + Internal.hashBoolean(this.getSwimStraightFreeTrial());
         hash = (hash * 37 + 13) * 53 + Internal.hashBoolean(this.getSwimStraightLaunchEnabled());
         hash = (hash * 37 + 14) * 53 + Internal.hashBoolean(this.getHrDynamicSmoothingEnabled());
         hash = hash * 29 + this.unknownFields.hashCode();
         this.memoizedHashCode = hash;
         return hash;
      }

      /**
       * Supplies the reflection table from the outer class; the call resolves the accessors
       * against this class and its Builder before returning the table.
       */
      @Override
      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return SensorLoggingProto.getFeaturesAccessorTable().ensureFieldAccessorsInitialized(FeatureSettings.class, Builder.class);
      }

      /**
       * This message has no fields to check, so the first call stores 1 in memoizedIsInitialized
       * and later calls return that cached answer.
       */
      @Override
      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if(isInitialized == 1) {
            return true;
         }

         if(isInitialized == 0) {
            return false;
         }

         this.memoizedIsInitialized = 1;
         return true;
      }

      @Override
      public Builder newBuilderForType() {
         return FeatureSettings.newBuilder();
      }

      @Override
      protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
         return new Builder(builderParent);
      }

      @Override
      protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new FeatureSettings();
      }

      /**
       * The default instance gets a plain new Builder, because merging it would change nothing;
       * any other instance is copied into the builder through mergeFrom.
       */
      @Override
      public Builder toBuilder() {
         return this == FeatureSettings.DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
      }

      /**
       * Writes fields in increasing field-number order, each under the same condition
       * getSerializedSize uses, so both agree on which fields appear.
       */
      @Override
      public void writeTo(CodedOutputStream output) throws IOException {
         if(this.sensorLogging_) {
            output.writeBool(1, this.sensorLogging_);
         }

         if(this.heartRate_) {
            output.writeBool(2, this.heartRate_);
         }

         if(this.targetedSensorDataLogging_) {
            output.writeBool(3, this.targetedSensorDataLogging_);
         }

         // The nested message goes out as tag 34, then its length, then its own writeTo bytes.
         if(this.targetedSensorDataLoggingSettings_ != null) {
            output.writeMessage(4, this.getTargetedSettings());
         }

         if(this.plansEnabled_) {
            output.writeBool(5, this.plansEnabled_);
         }

         if(this.calvoZoEnabled_) {
            output.writeBool(6, this.calvoZoEnabled_);
         }

         if(this.trainingPeaksEnabled_) {
            output.writeBool(7, this.trainingPeaksEnabled_);
         }

         if(this.unused_) {
            output.writeBool(8, this.unused_);
         }

         if(this.swimStraightEnabled_) {
            output.writeBool(9, this.swimStraightEnabled_);
         }

         if(this.calvoZoFreeTrial_) {
            output.writeBool(10, this.calvoZoFreeTrial_);
         }

         if(this.calvoZoV2Enabled_) {
            output.writeBool(11, this.calvoZoV2Enabled_);
         }

         if(this.swimStraightFreeTrial_) {
            output.writeBool(12, this.swimStraightFreeTrial_);
         }

         if(this.swimStraightLaunchEnabled_) {
            output.writeBool(13, this.swimStraightLaunchEnabled_);
         }

         if(this.hrDynamicSmoothingEnabled_) {
            output.writeBool(14, this.hrDynamicSmoothingEnabled_);
         }

         // Unrecognised tags kept at parse time are written back after the known fields.
         this.unknownFields.writeTo(output);
      }

      /**
       * Nested message holding a Mode number and two unsigned 32-bit values; on the wire the
       * fields are 1 (enum), 2 and 3 (uint32).
       */
      public static final class TargetedLoggingSettings extends GeneratedMessageV3 implements MessageOrBuilder {
         private static final long serialVersionUID = 0L;
         private static final TargetedLoggingSettings DEFAULT_INSTANCE = new TargetedLoggingSettings();
         private static final Parser PARSER = new AbstractParser() {
            @Override
            public TargetedLoggingSettings parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
               return new TargetedLoggingSettings(input, extensionRegistry);
            }
         };
         /**
          * Holds an unsigned 32-bit value in a signed int, so values above 2147483647 read back
          * negative from getDuration; for example, 4294967295 reads back as -1.
          */
         private int duration_;
         private byte memoizedIsInitialized;
         /**
          * Stored as the raw number rather than as a Mode, so numbers that Mode does not define
          * survive parsing and re-serialization unchanged.
          */
         private int mode_;
         /**
          * Unsigned 32-bit value in a signed int, with the same negative reading above 2147483647
          * as duration_.
          */
         private int startTime_;

         private TargetedLoggingSettings(GeneratedMessageV3.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = (byte)-1;
         }

         private TargetedLoggingSettings() {
            this.memoizedIsInitialized = (byte)-1;
            // 0 is the number of Mode.DISABLED, the value that is left off the wire.
            this.mode_ = 0;
         }

         /**
          * Same parsing loop as FeatureSettings, with three known tags; anything else goes to
          * unknownFields.
          */
         private TargetedLoggingSettings(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if(extensionRegistry == null) {
               throw new NullPointerException();
            }

            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
               boolean done = false;
               while(!done) {
                  int tag = input.readTag();
                  switch(tag) {
                     case 0:
                        done = true;
                        break;
                     // readEnum accepts any number, so a mode of 7 is stored as 7 even though
                     // Mode.forNumber(7) returns null.
                     case 8:
                        this.mode_ = input.readEnum();
                        break;
                     // Tag 16 is field 2 and tag 24 is field 3, both varints; readUInt32 returns
                     // the value as a Java int.
                     case 16:
                        this.startTime_ = input.readUInt32();
                        break;
                     case 24:
                        this.duration_ = input.readUInt32();
                        break;
                     default:
                        if(!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                           done = true;
                        }

                        break;
                  }
               }
            }
            catch(InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(this);
            }
            catch(UninitializedMessageException e) {
               throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
            }
            catch(IOException e) {
               throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            }
            finally {
               this.unknownFields = unknownFields.build();
               this.makeExtensionsImmutable();
            }
         }

         public static TargetedLoggingSettings getDefaultInstance() {
            return TargetedLoggingSettings.DEFAULT_INSTANCE;
         }

         public static final Descriptors.Descriptor getDescriptor() {
            return SensorLoggingProto.getTargetedDescriptor();
         }

         public static Builder newBuilder() {
            return TargetedLoggingSettings.DEFAULT_INSTANCE.toBuilder();
         }

         /**
          * Starts from an empty builder and copies in the prototype's non-zero fields and its
          * unknown fields.
          */
         public static Builder newBuilder(TargetedLoggingSettings prototype) {
            return TargetedLoggingSettings.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
         }

         /**
          * Used by FeatureSettings' parsing constructor to read field 4.
          */
         public static Parser parser() {
            return TargetedLoggingSettings.PARSER;
         }

         @Override
         public TargetedLoggingSettings getDefaultInstanceForType() {
            return TargetedLoggingSettings.DEFAULT_INSTANCE;
         }

         public int getDuration() {
            return this.duration_;
         }

         /**
          * Returns the raw number, including numbers that have no Mode constant.
          */
         public int getModeValue() {
            return this.mode_;
         }

         public int getStartTime() {
            return this.startTime_;
         }

         @Override
         public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
         }

         @Override
         public boolean equals(Object obj) {
            if(obj == this) {
               return true;
            }

            if(!(obj instanceof TargetedLoggingSettings)) {
               return super.equals(obj);
            }

            TargetedLoggingSettings other = (TargetedLoggingSettings)obj;
            // Compares raw numbers, so two messages holding the same undefined mode number still
            // compare equal.
            if(this.mode_ != other.mode_) {
               return false;
            }

            if(this.getStartTime() != other.getStartTime()) {
               return false;
            }

            if(this.getDuration() != other.getDuration()) {
               return false;
            }

            return this.unknownFields.equals(other.unknownFields);
         }

         @Override
         public int getSerializedSize() {
            int size = this.memoizedSize;
            if(size != -1) {
               return size;
            }

            size = 0;
            // A mode of 0 (DISABLED) is left off the wire; mode 3 costs one tag byte plus one
            // value byte.
            if(this.mode_ != Mode.DISABLED.getNumber()) {
               size += CodedOutputStream.computeEnumSize(1, this.mode_);
            }

            // Zero is skipped; a non-zero value costs one tag byte plus a varint of 1 to 5 bytes,
            // so startTime 300 costs 1 + 2 = 3 bytes.
            if(this.startTime_ != 0) {
               size += CodedOutputStream.computeUInt32Size(2, this.startTime_);
            }

            if(this.duration_ != 0) {
               size += CodedOutputStream.computeUInt32Size(3, this.duration_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }

         @Override
         public int hashCode() {
            if(this.memoizedHashCode != 0) {
               return this.memoizedHashCode;
            }

            // Same scheme as FeatureSettings.hashCode, over the raw mode number and the two
            // counters.
            int hash = 779 + TargetedLoggingSettings.getDescriptor().hashCode();
            hash = (hash * 37 + 1) * 53 + this.mode_;
            hash = (hash * 37 + 2) * 53 + this.getStartTime();
            hash = (hash * 37 + 3) * 53 + this.getDuration();
            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }

         @Override
         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return SensorLoggingProto.getTargetedAccessorTable().ensureFieldAccessorsInitialized(TargetedLoggingSettings.class, Builder.class);
         }

         @Override
         public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if(isInitialized == 1) {
               return true;
            }

            if(isInitialized == 0) {
               return false;
            }

            this.memoizedIsInitialized = 1;
            return true;
         }

         @Override
         public Builder newBuilderForType() {
            return TargetedLoggingSettings.newBuilder();
         }

         @Override
         protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
         }

         @Override
         protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new TargetedLoggingSettings();
         }

         /**
          * Same shortcut as FeatureSettings.toBuilder: the default instance gets an empty builder
          * without a merge.
          */
         @Override
         public Builder toBuilder() {
            return this == TargetedLoggingSettings.DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
         }

         /**
          * Same skip rules as getSerializedSize; a message with all three fields at zero and no
          * unknown fields writes nothing.
          */
         @Override
         public void writeTo(CodedOutputStream output) throws IOException {
            if(this.mode_ != Mode.DISABLED.getNumber()) {
               output.writeEnum(1, this.mode_);
            }

            if(this.startTime_ != 0) {
               output.writeUInt32(2, this.startTime_);
            }

            if(this.duration_ != 0) {
               output.writeUInt32(3, this.duration_);
            }

            this.unknownFields.writeTo(output);
         }

         /**
          * Mutable staging area for TargetedLoggingSettings; every setter calls onChanged so that
          * a parent builder, if one is attached, learns of the change.
          */
         public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int duration_;
            /**
             * Starts at 0, DISABLED, like a freshly built message.
             */
            private int mode_ = 0;
            private int startTime_;

            private Builder() {
               super();
               this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
               super(builderParent);
               this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
               if(GeneratedMessageV3.alwaysUseFieldBuilders) {
               }
            }

            public Builder setDuration(int value) {
               this.duration_ = value;
               this.onChanged();
               return this;
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
               return (Builder)super.setField(field, value);
            }

            /**
             * Refuses null, and because UNRECOGNIZED.getNumber throws, passing UNRECOGNIZED fails
             * with IllegalArgumentException before anything is stored.
             */
            public Builder setMode(Mode value) {
               if(value == null) {
                  throw new NullPointerException();
               }

               this.mode_ = value.getNumber();
               this.onChanged();
               return this;
            }

            /**
             * Stores any int without checking it against Mode, which is how an undefined number
             * gets into a built message.
             */
            public Builder setModeValue(int value) {
               this.mode_ = value;
               this.onChanged();
               return this;
            }

            public Builder setStartTime(int value) {
               this.startTime_ = value;
               this.onChanged();
               return this;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
               return SensorLoggingProto.getTargetedAccessorTable().ensureFieldAccessorsInitialized(TargetedLoggingSettings.class, Builder.class);
            }

            /**
             * Adds the initialization check to buildPartial; isInitialized has no fields to check,
             * so it returns the same result as buildPartial.
             */
            @Override
            public TargetedLoggingSettings build() {
               TargetedLoggingSettings result = this.buildPartial();
               if(!result.isInitialized()) {
                  throw AbstractMessage.Builder.newUninitializedMessageException(result);
               }

               return result;
            }

            /**
             * The builder can still be changed afterwards, since the new message receives copies
             * of the three ints.
             */
            @Override
            public TargetedLoggingSettings buildPartial() {
               TargetedLoggingSettings result = new TargetedLoggingSettings(this);
               result.mode_ = this.mode_;
               result.startTime_ = this.startTime_;
               result.duration_ = this.duration_;
               this.onBuilt();
               return result;
            }

            @Override
            public Builder clone() {
               return (Builder)super.clone();
            }

            @Override
            public TargetedLoggingSettings getDefaultInstanceForType() {
               return TargetedLoggingSettings.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
               return SensorLoggingProto.getTargetedDescriptor();
            }

            /**
             * A TargetedLoggingSettings argument takes the field-by-field merge below; any other
             * message goes to the library's descriptor-based merge.
             */
            @Override
            public Builder mergeFrom(Message other) {
               if(other instanceof TargetedLoggingSettings) {
                  return this.mergeFrom(((TargetedLoggingSettings)other));
               }

               super.mergeFrom(other);
               return this;
            }

            /**
             * Parses a complete message first and then merges it; on failure, the finally block
             * still merges the partial message before the exception leaves.
             */
            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
               TargetedLoggingSettings parsedMessage = null;
               try {
                  parsedMessage = (TargetedLoggingSettings)TargetedLoggingSettings.PARSER.parsePartialFrom(input, extensionRegistry);
               }
               catch(InvalidProtocolBufferException e) {
                  parsedMessage = (TargetedLoggingSettings)e.getUnfinishedMessage();
                  throw e.unwrapIOException();
               }
               finally {
                  if(parsedMessage != null) {
                     this.mergeFrom(parsedMessage);
                  }
               }

               return this;
            }

            /**
             * Copies only the fields of other that are non-zero, so a merge can set a value but
             * never reset it to zero; for example, a builder duration of 60 merged with an other
             * duration of 0 stays 60.
             */
            public Builder mergeFrom(TargetedLoggingSettings other) {
               // Merging the default instance would change nothing, so the builder is returned as
               // it is.
               if(other == TargetedLoggingSettings.getDefaultInstance()) {
                  return this;
               }

               // Tests the raw mode number, so an undefined non-zero number is copied as well.
               if(other.mode_ != 0) {
                  this.setModeValue(other.getModeValue());
               }

               if(other.getStartTime() != 0) {
                  this.setStartTime(other.getStartTime());
               }

               if(other.getDuration() != 0) {
                  this.setDuration(other.getDuration());
               }

               // Unknown fields are combined rather than replaced, so those from both sides are
               // kept.
               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
               return (Builder)super.mergeUnknownFields(unknownFields);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
               return (Builder)super.addRepeatedField(field, value);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
               return (Builder)super.setUnknownFields(unknownFields);
            }
         }

         /**
          * Named values for the mode field; number 0 is DISABLED, which is also the default.
          */
         public enum Mode implements Internal.EnumLite {
            DISABLED(0),
            RAW_ACC_GYRO_MAG(1),
            RAW_ACC_GYRO(2),
            TARGETED_26_HZ(3),
            TARGETED_SR(4),
            /**
             * Not a value on the wire: it stands in for numbers that forNumber cannot map, and
             * getNumber refuses it.
             */
            UNRECOGNIZED(-1);

            /**
             * Lookup that lets the protobuf runtime map wire numbers to constants; it gives the
             * same answers as forNumber, null included.
             */
            private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
               @Override
               public Mode findValueByNumber(int number) {
                  return Mode.forNumber(number);
               }
            };
            private static final Mode[] VALUES = values();
            private final int value;

            private Mode(int value) {
               this.value = value;
            }

            /**
             * Returns the declared number for every constant except UNRECOGNIZED, which throws
             * instead of returning -1.
             */
            @Override
            public final int getNumber() {
               if(this == Mode.UNRECOGNIZED) {
                  throw new IllegalArgumentException("Can\'t get the number of an unknown enum value.");
               }

               return this.value;
            }

            /**
             * Maps 0 to 4 to their constants and returns null for any other number, -1 included;
             * for example, 4 fails the test against 3 and then matches 4, giving TARGETED_SR.
             */
            public static Mode forNumber(int value) {
               if(value == 0) {
                  return Mode.DISABLED;
               }

               if(value == 1) {
                  return Mode.RAW_ACC_GYRO_MAG;
               }

               if(value == 2) {
                  return Mode.RAW_ACC_GYRO;
               }

               // Any number other than 3 reaches this line only after failing 0, 1 and 2, so 4
               // gives TARGETED_SR and, for example, 5 gives null.
               if(value != 3) {
                  return value != 4 ? null : Mode.TARGETED_SR;
               }

               return Mode.TARGETED_26_HZ;
            }
         }
      }

      /**
       * Mutable staging area for FeatureSettings. Every setter calls onChanged, and buildPartial
       * copies all fields onto a new message.
       */
      public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
         private boolean calvoZoEnabled_;
         private boolean calvoZoFreeTrial_;
         private boolean calvoZoV2Enabled_;
         private boolean heartRate_;
         private boolean hrDynamicSmoothingEnabled_;
         private boolean plansEnabled_;
         private boolean sensorLogging_;
         private boolean swimStraightEnabled_;
         private boolean swimStraightFreeTrial_;
         private boolean swimStraightLaunchEnabled_;
         private TargetedLoggingSettings targetedSensorDataLoggingSettings_;
         /**
          * Optional nested builder for field 4; whenever it is non-null, buildPartial,
          * mergeTargetedSettings and setTargetedSettings go through it instead of the plain field
          * above.
          */
         private SingleFieldBuilderV3 targetedSensorDataLoggingSettingsBuilder_;
         private boolean targetedSensorDataLogging_;
         private boolean trainingPeaksEnabled_;
         private boolean unused_;

         private Builder() {
            super();
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if(GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
         }

         @Override
         public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder)super.setUnknownFields(unknownFields);
         }

         @Override
         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return SensorLoggingProto.getFeaturesAccessorTable().ensureFieldAccessorsInitialized(FeatureSettings.class, Builder.class);
         }

         @Override
         public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder)super.setField(field, value);
         }

         /**
          * Adds the initialization check to buildPartial; FeatureSettings.isInitialized has no
          * fields to check and reports true.
          */
         @Override
         public FeatureSettings build() {
            FeatureSettings result = this.buildPartial();
            if(!result.isInitialized()) {
               throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            return result;
         }

         /**
          * Copies each builder field onto a message created with the builder constructor; the
          * nested message comes from the nested builder when one exists, otherwise the stored
          * reference is shared as it is.
          */
         @Override
         public FeatureSettings buildPartial() {
            FeatureSettings result = new FeatureSettings(this);
            result.sensorLogging_ = this.sensorLogging_;
            result.heartRate_ = this.heartRate_;
            result.targetedSensorDataLogging_ = this.targetedSensorDataLogging_;
            // Null nested builder means the plain field is the source of truth, and that field may
            // itself be null, meaning absent.
            SingleFieldBuilderV3 settingsBuilder = this.targetedSensorDataLoggingSettingsBuilder_;
            if(settingsBuilder == null) {
               result.targetedSensorDataLoggingSettings_ = this.targetedSensorDataLoggingSettings_;
            }
            else {
               result.targetedSensorDataLoggingSettings_ = (TargetedLoggingSettings)settingsBuilder.build();
            }

            result.plansEnabled_ = this.plansEnabled_;
            result.calvoZoEnabled_ = this.calvoZoEnabled_;
            result.trainingPeaksEnabled_ = this.trainingPeaksEnabled_;
            result.unused_ = this.unused_;
            result.swimStraightEnabled_ = this.swimStraightEnabled_;
            result.calvoZoFreeTrial_ = this.calvoZoFreeTrial_;
            result.calvoZoV2Enabled_ = this.calvoZoV2Enabled_;
            result.swimStraightFreeTrial_ = this.swimStraightFreeTrial_;
            result.swimStraightLaunchEnabled_ = this.swimStraightLaunchEnabled_;
            result.hrDynamicSmoothingEnabled_ = this.hrDynamicSmoothingEnabled_;
            // Tells the base builder a message was produced from it.
            this.onBuilt();
            return result;
         }

         @Override
         public Builder clone() {
            return (Builder)super.clone();
         }

         @Override
         public FeatureSettings getDefaultInstanceForType() {
            return FeatureSettings.getDefaultInstance();
         }

         @Override
         public Descriptors.Descriptor getDescriptorForType() {
            return SensorLoggingProto.getFeaturesDescriptor();
         }

         /**
          * A FeatureSettings argument takes the field-by-field merge; any other message goes to
          * the library's descriptor-based merge.
          */
         @Override
         public Builder mergeFrom(Message other) {
            if(other instanceof FeatureSettings) {
               return this.mergeFrom(((FeatureSettings)other));
            }

            super.mergeFrom(other);
            return this;
         }

         /**
          * Parses a whole message with PARSER and merges it; on a parse error the partial message
          * is merged in the finally block before the IOException propagates.
          */
         @Override
         public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            FeatureSettings parsedMessage = null;
            try {
               parsedMessage = (FeatureSettings)FeatureSettings.PARSER.parsePartialFrom(input, extensionRegistry);
            }
            catch(InvalidProtocolBufferException e) {
               parsedMessage = (FeatureSettings)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            }
            finally {
               if(parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }
            }

            return this;
         }

         /**
          * Copies only flags that are true in other, so merging can turn a flag on but never off;
          * for example, a builder with heartRate true merged with an other where it is false keeps
          * true.
          */
         public Builder mergeFrom(FeatureSettings other) {
            if(other == FeatureSettings.getDefaultInstance()) {
               return this;
            }

            // The setter is called only when the flag is true, so it always stores true here.
            if(other.getSensorLogging()) {
               this.setSensorLogging(other.getSensorLogging());
            }

            if(other.getHeartRate()) {
               this.setHeartRate(other.getHeartRate());
            }

            if(other.getTargetedSensorDataLogging()) {
               this.setTargetedSensorDataLogging(other.getTargetedSensorDataLogging());
            }

            // The nested message is merged field by field, not replaced, when the builder already
            // holds one.
            if(other.hasTargetedSettings()) {
               this.mergeTargetedSettings(other.getTargetedSettings());
            }

            if(other.getPlansEnabled()) {
               this.setPlansEnabled(other.getPlansEnabled());
            }

            if(other.getCalvoZoEnabled()) {
               this.setCalvoZoEnabled(other.getCalvoZoEnabled());
            }

            if(other.getTrainingPeaksEnabled()) {
               this.setTrainingPeaksEnabled(other.getTrainingPeaksEnabled());
            }

            if(other.getUnused()) {
               this.setUnused(other.getUnused());
            }

            if(other.getSwimStraightEnabled()) {
               this.setSwimStraightEnabled(other.getSwimStraightEnabled());
            }

            if(other.getCalvoZoFreeTrial()) {
               this.setCalvoZoFreeTrial(other.getCalvoZoFreeTrial());
            }

            if(other.getCalvoZoV2Enabled()) {
               this.setCalvoZoV2Enabled(other.getCalvoZoV2Enabled());
            }

            if(other.getSwimStraightFreeTrial()) {
               this.setSwimStraightFreeTrial(other.getSwimStraightFreeTrial());
            }

            if(other.getSwimStraightLaunchEnabled()) {
               this.setSwimStraightLaunchEnabled(other.getSwimStraightLaunchEnabled());
            }

            if(other.getHrDynamicSmoothingEnabled()) {
               this.setHrDynamicSmoothingEnabled(other.getHrDynamicSmoothingEnabled());
            }

            // Unknown fields from other are added to those already in the builder.
            this.mergeUnknownFields(other.unknownFields);
            this.onChanged();
            return this;
         }

         /**
          * Combines value with any nested message already held: when one exists, value's non-zero
          * fields are laid over it, otherwise value is stored as it is.
          */
         public Builder mergeTargetedSettings(TargetedLoggingSettings value) {
            SingleFieldBuilderV3 settingsBuilder = this.targetedSensorDataLoggingSettingsBuilder_;
            // With no nested builder, the merge works on the plain field and produces a new
            // immutable message.
            if(settingsBuilder == null) {
               TargetedLoggingSettings current = this.targetedSensorDataLoggingSettings_;
               if(current != null) {
                  // Example: a current message with mode 1 and startTime 10, merged with a value
                  // holding only duration 30, gives mode 1, startTime 10, duration 30.
                  this.targetedSensorDataLoggingSettings_ = TargetedLoggingSettings.newBuilder(current).mergeFrom(value).buildPartial();
               }
               else {
                  this.targetedSensorDataLoggingSettings_ = value;
               }

               this.onChanged();
            }
            else {
               // With a nested builder, that builder performs the merge and reports the change
               // itself, so no onChanged call is made here.
               settingsBuilder.mergeFrom(value);
            }

            return this;
         }

         @Override
         public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder)super.mergeUnknownFields(unknownFields);
         }

         @Override
         public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder)super.addRepeatedField(field, value);
         }

         public Builder setCalvoZoEnabled(boolean value) {
            this.calvoZoEnabled_ = value;
            this.onChanged();
            return this;
         }

         public Builder setCalvoZoFreeTrial(boolean value) {
            this.calvoZoFreeTrial_ = value;
            this.onChanged();
            return this;
         }

         public Builder setCalvoZoV2Enabled(boolean value) {
            this.calvoZoV2Enabled_ = value;
            this.onChanged();
            return this;
         }

         public Builder setHeartRate(boolean value) {
            this.heartRate_ = value;
            this.onChanged();
            return this;
         }

         public Builder setHrDynamicSmoothingEnabled(boolean value) {
            this.hrDynamicSmoothingEnabled_ = value;
            this.onChanged();
            return this;
         }

         public Builder setPlansEnabled(boolean value) {
            this.plansEnabled_ = value;
            this.onChanged();
            return this;
         }

         public Builder setSensorLogging(boolean value) {
            this.sensorLogging_ = value;
            this.onChanged();
            return this;
         }

         public Builder setSwimStraightEnabled(boolean value) {
            this.swimStraightEnabled_ = value;
            this.onChanged();
            return this;
         }

         public Builder setSwimStraightFreeTrial(boolean value) {
            this.swimStraightFreeTrial_ = value;
            this.onChanged();
            return this;
         }

         public Builder setSwimStraightLaunchEnabled(boolean value) {
            this.swimStraightLaunchEnabled_ = value;
            this.onChanged();
            return this;
         }

         public Builder setTargetedSensorDataLogging(boolean value) {
            this.targetedSensorDataLogging_ = value;
            this.onChanged();
            return this;
         }

         /**
          * Replaces, rather than merges, the nested message; with no nested builder, a null value
          * is refused with NullPointerException and the field is left as it was.
          */
         public Builder setTargetedSettings(TargetedLoggingSettings value) {
            SingleFieldBuilderV3 settingsBuilder = this.targetedSensorDataLoggingSettingsBuilder_;
            if(settingsBuilder == null) {
               if(value != null) {
                  this.targetedSensorDataLoggingSettings_ = value;
                  this.onChanged();
                  return this;
               }

               throw new NullPointerException();
            }

            settingsBuilder.setMessage(value);
            return this;
         }

         public Builder setTrainingPeaksEnabled(boolean value) {
            this.trainingPeaksEnabled_ = value;
            this.onChanged();
            return this;
         }

         public Builder setUnused(boolean value) {
            this.unused_ = value;
            this.onChanged();
            return this;
         }
      }
   }

   /**
    * Builds the file descriptor from its serialized form with no dependency files; being declared
    * first, it is initialized before the descriptor fields below that read it.
    */
   private static Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\034workouts/SensorLogging.proto\022\010workouts" +
      "\"\272\005\n\017FeatureSettings\022\025\n\rsensorLogging\030\001 " +
      "\001(\010\022\021\n\theartRate\030\002 \001(\010\022!\n\031targetedSensor" +
      "DataLogging\030\003 \001(\010\022\\\n!targetedSensorDataL" +
      "oggingSettings\030\004 \001(\01321.workouts.FeatureS" +
      "ettings.TargetedLoggingSettings\022\024\n\014plans" +
      "Enabled\030\005 \001(\010\022\026\n\016calvoZoEnabled\030\006 \001(\010\022\034\n" +
      "\024trainingPeaksEnabled\030\007 \001(\010\022\016\n\006UNUSED\030\010 " +
      "\001(\010\022\033\n\023swimStraightEnabled\030\t \001(\010\022\030\n\020calv" +
      "oZoFreeTrial\030\n \001(\010\022\032\n\022headCoachV2Enabled" +
      "\030\013 \001(\010\022\035\n\025swimStraightFreeTrial\030\014 \001(\010\022!\n" +
      "\031swimStraightLaunchEnabled\030\r \001(\010\022!\n\031hrDy" +
      "namicSmoothingEnabled\030\016 \001(\010\032\347\001\n\027Targeted" +
      "LoggingSettings\022D\n\004mode\030\001 \001(\01626.workouts" +
      ".FeatureSettings.TargetedLoggingSettings" +
      ".Mode\022\021\n\tstartTime\030\002 \001(\r\022\020\n\010duration\030\003 \001" +
      "(\r\"a\n\004Mode\022\014\n\010DISABLED\020\000\022\024\n\020RAW_ACC_GYRO" +
      "_MAG\020\001\022\020\n\014RAW_ACC_GYRO\020\002\022\022\n\016TARGETED_26_" +
      "HZ\020\003\022\017\n\013TARGETED_SR\020\004b\006proto3"
    }, new Descriptors.FileDescriptor[0]);
   /**
    * The first message type in the file descriptor is FeatureSettings. Java runs static
    * initializers in textual order, so this field must stay after fileDescriptor.
    */
   private static final Descriptors.Descriptor featuresDescriptor = (Descriptors.Descriptor)SensorLoggingProto.getDescriptor().getMessageTypes().get(0);
   private static final GeneratedMessageV3.FieldAccessorTable featuresAccessorTable;
   private static final Descriptors.Descriptor targetedDescriptor;
   private static final GeneratedMessageV3.FieldAccessorTable targetedAccessorTable;

   static {
      // Accessor names are listed in field-number order, one per field of the descriptor; the
      // table stays unresolved until ensureFieldAccessorsInitialized is called with the message
      // and builder classes.
      featuresAccessorTable = new GeneratedMessageV3.FieldAccessorTable(SensorLoggingProto.featuresDescriptor, new String[]{"SensorLogging", "HeartRate", "TargetedSensorDataLogging", "TargetedSensorDataLoggingSettings", "PlansEnabled", "CalvoZoEnabled", "TrainingPeaksEnabled", "UNUSED", "SwimStraightEnabled", "CalvoZoFreeTrial", "HeadCoachV2Enabled", "SwimStraightFreeTrial", "SwimStraightLaunchEnabled", "HrDynamicSmoothingEnabled"});
      // TargetedLoggingSettings is the first nested type of FeatureSettings.
      targetedDescriptor = (Descriptors.Descriptor)SensorLoggingProto.featuresDescriptor.getNestedTypes().get(0);
      targetedAccessorTable = new GeneratedMessageV3.FieldAccessorTable(SensorLoggingProto.targetedDescriptor, new String[]{"Mode", "StartTime", "Duration"});
   }

   /**
    * Read by the nested message class and its builder for their descriptor methods.
    */
   static Descriptors.Descriptor getTargetedDescriptor() {
      return SensorLoggingProto.targetedDescriptor;
   }

   static GeneratedMessageV3.FieldAccessorTable getTargetedAccessorTable() {
      return SensorLoggingProto.targetedAccessorTable;
   }

   static Descriptors.Descriptor getFeaturesDescriptor() {
      return SensorLoggingProto.featuresDescriptor;
   }

   static GeneratedMessageV3.FieldAccessorTable getFeaturesAccessorTable() {
      return SensorLoggingProto.featuresAccessorTable;
   }

   /**
    * Public entry point to the whole file's descriptor, which is also the source of
    * featuresDescriptor.
    */
   public static Descriptors.FileDescriptor getDescriptor() {
      return SensorLoggingProto.fileDescriptor;
   }
}
