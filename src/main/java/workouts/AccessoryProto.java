/*
 * Defines a protobuf schema for a list of accessory devices, each holding a device name, a MAC
 * address string, manufacturer and device ids, a DeviceType enum and a battery percentage, along
 * with the Java message and builder classes that parse, serialize and assemble it. The static
 * initializer builds the file descriptor from an embedded serialized schema and derives the list
 * and nested accessory descriptors and accessor tables that reflective protobuf calls use. Parsing
 * runs from each message's PARSER into a private stream constructor. Building goes through a
 * builder whose buildPartial passes its values to package-private setters on a fresh message.
 * Messages are not changed once returned, which lets them cache their size, hash code and string
 * conversions.
 */
package workouts;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Abstract holder with only static members: it owns the descriptors and accessor tables that the
 * nested message classes reach through the package-private getters below.
 */
public abstract class AccessoryProto {

   /**
    * Assigned once, in the static initializer, before any descriptor below is derived from it.
    */
   private static Descriptors.FileDescriptor fileDescriptor;

   /**
    * Schema of the nested Accessory message; it is read from the list descriptor's nested types,
    * so it can only be set after accessoryListDescriptor.
    */
   private static final Descriptor accessoryDescriptor;
   /**
    * Maps each Accessory field descriptor to accessor methods for reflective get and set; the
    * methods are resolved lazily by ensureFieldAccessorsInitialized.
    */
   private static final GeneratedMessageV3.FieldAccessorTable accessoryFieldAccessorTable;

   private static final Descriptor accessoryListDescriptor;
   private static final GeneratedMessageV3.FieldAccessorTable accessoryListFieldAccessorTable;

   /**
    * Package-private so the nested message and builder classes can reach the shared descriptors
    * without exposing them outside the package.
    */
   static Descriptors.Descriptor accessoryDescriptor() {
      return accessoryDescriptor;
   }

   static GeneratedMessageV3.FieldAccessorTable accessoryFieldAccessorTable() {
      return accessoryFieldAccessorTable;
   }

   static Descriptors.Descriptor accessoryListDescriptor() {
      return accessoryListDescriptor;
   }

   static GeneratedMessageV3.FieldAccessorTable accessoryListFieldAccessorTable() {
      return accessoryListFieldAccessorTable;
   }

   /**
    * Class initialization runs the static block before this can return, so callers always get the
    * built descriptor.
    */
   public static Descriptors.FileDescriptor getDescriptor() {
      return AccessoryProto.fileDescriptor;
   }

   static {
      // Builds the file descriptor from the serialized schema with an empty dependency array, so
      // the schema resolves against no other files; any exception here makes initialization of
      // this class fail.
      fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\030workouts/Accessory.proto\022\010workouts\"\255\002\n" +
      "\rAccessoryList\0226\n\013accessories\030\001 \003(\0132!.wo" +
      "rkouts.AccessoryList.Accessory\032\252\001\n\tAcces" +
      "sory\022\022\n\ndeviceName\030\001 \001(\t\022\022\n\nmacAddress\030\002" +
      " \001(\t\022\026\n\016manufacturerID\030\003 \001(\005\022\020\n\010deviceID" +
      "\030\004 \001(\005\0220\n\004type\030\005 \001(\0162\".workouts.Accessor" +
      "yList.DeviceType\022\031\n\021batteryPercentage\030\006 " +
      "\001(\005\"7\n\nDeviceType\022\021\n\rRESERVED_TYPE\020\000\022\r\n\t" +
      "HEARTRATE\020\001\022\007\n\003GPS\020\002b\006proto3"
    }, new Descriptors.FileDescriptor[0]);
      // Index 0 is the first top-level message type in the schema; this must run before the nested
      // accessory descriptor is taken from it.
      accessoryListDescriptor = (Descriptor)getDescriptor().getMessageTypes().get(0);
      // Names are given in the descriptor's field order; the table resolves methods named after
      // them on the message and builder classes when ensureFieldAccessorsInitialized first runs.
      String[] fieldNames = new String[]{"Accessories"};
      accessoryListFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(accessoryListDescriptor, fieldNames);
      // The accessory message is nested inside the list message, so it is found through
      // getNestedTypes rather than the file's top-level types.
      accessoryDescriptor = (Descriptor)accessoryListDescriptor.getNestedTypes().get(0);
      // Six names for the six Accessory fields, in field-number order 1 to 6; a mismatch in order
      // or count would bind accessors to the wrong fields.
      fieldNames = new String[]{"DeviceName", "MacAddress", "ManufacturerID", "DeviceID", "Type", "BatteryPercentage"};
      accessoryFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(accessoryDescriptor, fieldNames);
   }

   /**
    * Message holding one repeated field of Accessory entries; instances come from the parser, from
    * a builder's buildPartial, or are the shared empty default.
    */
   public static final class AccessoryList extends GeneratedMessageV3 implements MessageOrBuilder {
      private static final long serialVersionUID = 0L;
      /**
       * Set on every construction path: an empty list by default, a wrapped list after parsing, or
       * the builder's list via setAccessories.
       */
      private List<AccessoryProto.AccessoryList.Accessory> accessories;
      /**
       * Tri-state cache for isInitialized: -1 means not yet checked and 1 means checked and true.
       */
      private byte memoizedIsInitialized;
      /**
       * Empty instance compared by identity in toBuilder and mergeFromAccessories to skip merging
       * work.
       */
      private static final AccessoryList DEFAULT_INSTANCE = new AccessoryList();
      private static final Parser<AccessoryList> PARSER = new AbstractParser<AccessoryList>() {
         // Every parse goes through the stream constructor below; AbstractParser layers its
         // parseFrom variants on top of this method.
         @Override
         public AccessoryProto.AccessoryList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new AccessoryProto.AccessoryList(input, extensionRegistry);
         }
      };

      /**
       * Reads tags until readTag returns 0 at end of input, or until parseUnknownField returns
       * false, which ends the loop at an end-group tag.
       */
      private AccessoryList(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            // Bit 1 records whether this parse has replaced the empty list from this() with its
            // own ArrayList, so the list is allocated once, on the first accessory, and frozen in
            // finally only if it was allocated.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.readTag();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  // Tag 10 is (1 << 3) | 2: field 1 with length-delimited wire type. Each
                  // occurrence appends one accessory, so entries keep their wire order.
                  case 10:
                     if ((mutable_bitField0_ & 1) == 0) {
                        this.accessories = new ArrayList<>();
                        mutable_bitField0_ |= 1;
                     }

                     // readMessage reads a length prefix and parses that many bytes with the
                     // Accessory parser; a failure inside the nested message propagates to the
                     // catch blocks below.
                     this.accessories.add((AccessoryProto.AccessoryList.Accessory)input.readMessage(AccessoryProto.AccessoryList.Accessory.parser(), extensionRegistry));
                     break;
                  default:
                     // Unrecognized tags are kept in unknownFields, so writeTo emits them again
                     // and they survive a parse and write round trip.
                     if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               // Attaches this partly filled message to the exception so a caller such as the
               // builder's mergeFrom can still recover what was read.
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
               // Runs on success and on failure; the empty list from this() needs no wrapping, so
               // only a list allocated during this parse is made unmodifiable.
               if ((mutable_bitField0_ & 1) != 0) {
                  this.accessories = Collections.unmodifiableList(this.accessories);
               }

               // Assigned in finally so that an unfinished message handed out with an exception
               // still has a non-null unknown field set.
               this.unknownFields = unknownFields.build();
               this.makeExtensionsImmutable();
            }

         }
      }

      /**
       * Leaves accessories unset; the builder's buildPartial fills it through setAccessories
       * before returning the message.
       */
      private AccessoryList(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      /**
       * Used for DEFAULT_INSTANCE and newInstance; starts with the shared empty list.
       */
      private AccessoryList() {
         this.memoizedIsInitialized = -1;
         this.accessories = Collections.emptyList();
      }

      @Override
      protected Object newInstance(UnusedPrivateParameter unused) {
         return new AccessoryList();
      }

      @Override
      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      public static final Descriptor getDescriptor() {
         return AccessoryProto.accessoryListDescriptor();
      }

      /**
       * ensureFieldAccessorsInitialized binds the table to this message and its builder class on
       * first use and returns the same table afterwards.
       */
      @Override
      protected FieldAccessorTable internalGetFieldAccessorTable() {
         return AccessoryProto.accessoryListFieldAccessorTable().ensureFieldAccessorsInitialized(AccessoryProto.AccessoryList.class, AccessoryProto.AccessoryList.AccessoryListBuilder.class);
      }

      /**
       * Returns the stored list itself, without copying.
       */
      public List<Accessory> getAccessoriesList() {
         return this.accessories;
      }

      public int getAccessoriesCount() {
         return this.accessories.size();
      }

      /**
       * No field is checked here: the first call records 1 and every call returns true.
       */
      @Override
      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      /**
       * Writes each accessory as a field-1 length-delimited record in list order, then the unknown
       * fields; an empty list with no unknown fields writes zero bytes.
       */
      @Override
      public void writeTo(CodedOutputStream output) throws IOException {
         for(int i = 0; i < this.accessories.size(); ++i) {
            output.writeMessage(1, (MessageLite)this.accessories.get(i));
         }

         this.unknownFields.writeTo(output);
      }

      /**
       * Caches the total in memoizedSize, where -1 means not computed. For one accessory whose own
       * encoding is 5 bytes, computeMessageSize adds 1 tag byte, 1 length byte and 5, giving 7.
       */
      @Override
      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;

            for(int i = 0; i < this.accessories.size(); ++i) {
               size += CodedOutputStream.computeMessageSize(1, (MessageLite)this.accessories.get(i));
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      /**
       * Objects of another class fall back to the superclass comparison; for this type, equality
       * needs equal accessory lists in the same order and equal unknown fields.
       */
      @Override
      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof AccessoryProto.AccessoryList)) {
            return super.equals(obj);
         } else {
            AccessoryProto.AccessoryList other = (AccessoryProto.AccessoryList)obj;
            if (!this.getAccessoriesList().equals(other.getAccessoriesList())) {
               return false;
            } else if (!this.unknownFields.equals(other.unknownFields)) {
               return false;
            } else {
               return true;
            }
         }
      }

      /**
       * Caches the result in memoizedHashCode, where 0 means not yet computed, so a hash that
       * happens to equal 0 is recomputed on each call.
       */
      @Override
      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779 + getDescriptor().hashCode();
            // The field number and list hash are mixed in only when the list is non-empty, so an
            // empty list leaves the hash at its descriptor and unknown-field parts.
            if (this.getAccessoriesCount() > 0) {
               hash = 37 * hash + 1;
               hash = 53 * hash + this.getAccessoriesList().hashCode();
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      /**
       * Throws InvalidProtocolBufferException on malformed bytes, with the partly parsed message
       * attached by the stream constructor.
       */
      public static AccessoryProto.AccessoryList parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (AccessoryProto.AccessoryList) PARSER.parseFrom(data);
      }

      @Override
      public AccessoryProto.AccessoryList.AccessoryListBuilder newBuilderForType() {
         return newBuilder();
      }

      /**
       * Starts from the default instance, so toBuilder takes its short path and returns a fresh,
       * empty builder.
       */
      public static AccessoryProto.AccessoryList.AccessoryListBuilder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      /**
       * The default instance is empty, so merging it would change nothing; any other instance is
       * copied in through mergeFromAccessories.
       */
      @Override
      public AccessoryProto.AccessoryList.AccessoryListBuilder toBuilder() {
         return this == DEFAULT_INSTANCE ? new AccessoryProto.AccessoryList.AccessoryListBuilder() : (new AccessoryProto.AccessoryList.AccessoryListBuilder()).mergeFromAccessories(this);
      }

      /**
       * Called by the protobuf runtime when this message is edited as a child of a parent builder,
       * so changes report back to that parent.
       */
      @Override
      protected AccessoryProto.AccessoryList.AccessoryListBuilder newBuilderForType(BuilderParent parent) {
         AccessoryProto.AccessoryList.AccessoryListBuilder builder = new AccessoryProto.AccessoryList.AccessoryListBuilder(parent);
         return builder;
      }

      @Override
      public AccessoryProto.AccessoryList getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static AccessoryProto.AccessoryList defaultInstance() {
         return DEFAULT_INSTANCE;
      }

      /**
       * Package-private hook used by callers in this package that need the list parser directly.
       */
      static Parser<AccessoryProto.AccessoryList> parser() {
         return PARSER;
      }

      // Raw access to the list field for the builder.
      static List accessoriesOf(AccessoryProto.AccessoryList message) {
         return message.accessories;
      }

      /**
       * Called only from the builder's buildPartial, on a message it has just created and not yet
       * returned.
       */
      static void setAccessories(AccessoryProto.AccessoryList message, List accessories) {
         message.accessories = accessories;
      }

      /**
       * Holds the accessory list in one of two modes: a plain list with an ownership bit, or a
       * RepeatedFieldBuilderV3 once getAccessoriesFieldBuilder has run; after that call the plain
       * list is null.
       */
      public static final class AccessoryListBuilder extends GeneratedMessageV3.Builder<AccessoryProto.AccessoryList.AccessoryListBuilder> implements MessageOrBuilder {
         /**
          * Bit 1 set means accessories is a private ArrayList this builder may change in place;
          * clear means the list may be shared or unmodifiable and must be copied before any write.
          */
         private int bitField0_;
         private List<AccessoryProto.AccessoryList.Accessory> accessories;
         /**
          * Null until field-builder mode starts; once set, it alone holds the accessory entries.
          */
         private RepeatedFieldBuilderV3<AccessoryProto.AccessoryList.Accessory, AccessoryProto.AccessoryList.Accessory.AccessoryBuilder, MessageOrBuilder> accessoriesBuilder_;

         @Override
         protected FieldAccessorTable internalGetFieldAccessorTable() {
            return AccessoryProto.accessoryListFieldAccessorTable().ensureFieldAccessorsInitialized(AccessoryProto.AccessoryList.class, AccessoryProto.AccessoryList.AccessoryListBuilder.class);
         }

         /**
          * Starts with the shared empty list and the ownership bit clear, so the first write
          * copies it into a fresh ArrayList.
          */
         private AccessoryListBuilder() {
            this.accessories = Collections.emptyList();
            this.maybeForceBuilderInitialization();
         }

         /**
          * Same start as the no-argument constructor, with the parent registered so changes are
          * reported to an enclosing builder.
          */
         private AccessoryListBuilder(BuilderParent parent) {
            super(parent);
            this.accessories = Collections.emptyList();
            this.maybeForceBuilderInitialization();
         }

         /**
          * When the runtime flag alwaysUseFieldBuilders is set, switches this builder into
          * field-builder mode right away instead of on first need.
          */
         private void maybeForceBuilderInitialization() {
            if (AccessoryProto.AccessoryList.alwaysUseFieldBuilders) {
               this.getAccessoriesFieldBuilder();
            }

         }

         @Override
         public Descriptor getDescriptorForType() {
            return AccessoryProto.accessoryListDescriptor();
         }

         @Override
         public AccessoryProto.AccessoryList getDefaultInstanceForType() {
            return AccessoryProto.AccessoryList.defaultInstance();
         }

         /**
          * isInitialized always returns true for this message, so the exception branch is not
          * reached and build returns the same result as buildPartial.
          */
         @Override
         public AccessoryProto.AccessoryList build() {
            AccessoryProto.AccessoryList result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         /**
          * Hands the builder's list to a new message; the builder stays usable afterwards.
          */
         @Override
         public AccessoryProto.AccessoryList buildPartial() {
            AccessoryProto.AccessoryList result = new AccessoryProto.AccessoryList(this);
            int from_bitField0_ = this.bitField0_;
            if (this.accessoriesBuilder_ == null) {
               if ((from_bitField0_ & 1) != 0) {
                  // Freezing the list and clearing the bit makes the message and builder share one
                  // unmodifiable list; a later edit in the builder copies it first through
                  // ensureAccessoriesIsMutable instead of altering the built message. For example,
                  // bitField0_ 1 & -2 gives 0.
                  this.accessories = Collections.unmodifiableList(this.accessories);
                  this.bitField0_ &= -2;
               }

               AccessoryProto.AccessoryList.setAccessories(result, this.accessories);
            } else {
               // In field-builder mode the entries live in accessoriesBuilder_, and its build()
               // supplies the message's list.
               AccessoryProto.AccessoryList.setAccessories(result, this.accessoriesBuilder_.build());
            }

            // onBuilt tells the runtime that a message was built from this builder.
            this.onBuilt();
            return result;
         }

         @Override
         public AccessoryProto.AccessoryList.AccessoryListBuilder clone() {
            return (AccessoryProto.AccessoryList.AccessoryListBuilder)super.clone();
         }

         @Override
         public AccessoryProto.AccessoryList.AccessoryListBuilder setField(FieldDescriptor field, Object value) {
            return (AccessoryProto.AccessoryList.AccessoryListBuilder)super.setField(field, value);
         }

         @Override
         public AccessoryProto.AccessoryList.AccessoryListBuilder addRepeatedField(FieldDescriptor field, Object value) {
            return (AccessoryProto.AccessoryList.AccessoryListBuilder)super.addRepeatedField(field, value);
         }

         /**
          * Same-type messages take the direct merge path; any other message is merged field by
          * field through descriptors by the superclass.
          */
         @Override
         public AccessoryProto.AccessoryList.AccessoryListBuilder mergeFrom(Message other) {
            if (other instanceof AccessoryProto.AccessoryList) {
               return this.mergeFromAccessories((AccessoryProto.AccessoryList)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         /**
          * Appends the other message's accessories after this builder's existing ones and merges
          * unknown fields; the default instance is skipped by identity since it holds nothing.
          */
         public AccessoryProto.AccessoryList.AccessoryListBuilder mergeFromAccessories(AccessoryProto.AccessoryList other) {
            if (other == AccessoryProto.AccessoryList.defaultInstance()) {
               return this;
            } else {
               if (this.accessoriesBuilder_ == null) {
                  if (!AccessoryProto.AccessoryList.accessoriesOf(other).isEmpty()) {
                     // With an empty local list the other message's list is adopted without
                     // copying; clearing the bit marks it shared, so the first later write copies
                     // it.
                     if (this.accessories.isEmpty()) {
                        this.accessories = AccessoryProto.AccessoryList.accessoriesOf(other);
                        this.bitField0_ = this.bitField0_ & -2;
                     } else {
                        // Otherwise copy-on-write, then append in order: a builder with 2 entries
                        // merging a message with 3 ends with 5, its own first.
                        this.ensureAccessoriesIsMutable();
                        this.accessories.addAll(AccessoryProto.AccessoryList.accessoriesOf(other));
                     }

                     this.onChanged();
                  }
               } else if (!AccessoryProto.AccessoryList.accessoriesOf(other).isEmpty()) {
                  // An empty field builder is discarded and the other list adopted directly, like
                  // the plain-list path; a new field builder is made only if
                  // alwaysUseFieldBuilders requires one.
                  if (this.accessoriesBuilder_.isEmpty()) {
                     this.accessoriesBuilder_.dispose();
                     this.accessoriesBuilder_ = null;
                     this.accessories = AccessoryProto.AccessoryList.accessoriesOf(other);
                     this.bitField0_ &= -2;
                     this.accessoriesBuilder_ = AccessoryProto.AccessoryList.alwaysUseFieldBuilders ? this.getAccessoriesFieldBuilder() : null;
                  } else {
                     // A non-empty field builder keeps its entries and appends the other message's
                     // entries after them.
                     this.accessoriesBuilder_.addAllMessages(AccessoryProto.AccessoryList.accessoriesOf(other));
                  }
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         /**
          * Parses a whole AccessoryList from the stream and merges it in, so repeated entries
          * append to those already present.
          */
         @Override
         public AccessoryProto.AccessoryList.AccessoryListBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            AccessoryProto.AccessoryList parsedMessage = null;

            try {
               parsedMessage = (AccessoryProto.AccessoryList)AccessoryProto.AccessoryList.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               // Keeps the partly parsed message so finally can merge it before the IOException
               // propagates; after a failure the builder can therefore hold part of the input.
               parsedMessage = (AccessoryProto.AccessoryList)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFromAccessories(parsedMessage);
               }

            }

            return this;
         }

         /**
          * Copies the current list into a new ArrayList once; while the bit stays set, later calls
          * do nothing.
          */
         private void ensureAccessoriesIsMutable() {
            if ((this.bitField0_ & 1) == 0) {
               this.accessories = new ArrayList<>(this.accessories);
               this.bitField0_ |= 1;
            }

         }

         /**
          * Creates the field builder from the current list and passes whether this builder owns
          * it, so RepeatedFieldBuilderV3 knows if it may change it in place or must copy.
          */
         private RepeatedFieldBuilderV3<AccessoryProto.AccessoryList.Accessory, AccessoryProto.AccessoryList.Accessory.AccessoryBuilder, MessageOrBuilder> getAccessoriesFieldBuilder() {
            if (this.accessoriesBuilder_ == null) {
               this.accessoriesBuilder_ = new RepeatedFieldBuilderV3(this.accessories, (this.bitField0_ & 1) != 0, this.getParentForChildren(), this.isClean());
               // Nulling the plain list leaves the field builder as the only holder of the
               // entries, which is how buildPartial and mergeFromAccessories tell which mode is
               // active.
               this.accessories = null;
            }

            return this.accessoriesBuilder_;
         }

         @Override
         public final AccessoryProto.AccessoryList.AccessoryListBuilder setUnknownFields(UnknownFieldSet unknownFields) {
            return (AccessoryProto.AccessoryList.AccessoryListBuilder)super.setUnknownFields(unknownFields);
         }

         @Override
         public final AccessoryProto.AccessoryList.AccessoryListBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (AccessoryProto.AccessoryList.AccessoryListBuilder)super.mergeUnknownFields(unknownFields);
         }
      }

      /**
       * Message for one accessory: two strings, three plain ints and a raw enum number, each
       * defaulting to empty or 0.
       */
      public static final class Accessory extends GeneratedMessageV3 implements MessageOrBuilder {
         private static final long serialVersionUID = 0L;
         /**
          * Holds either a String or a ByteString; the getters swap in the other form and cache it.
          * volatile makes a swapped value visible to other threads, and both forms decode to the
          * same text.
          */
         private volatile Object deviceName;
         private volatile Object macAddress;
         private int manufacturerId;
         private int deviceId;
         /**
          * Stores the raw enum number, including numbers DeviceType does not list, so such values
          * survive a parse and write round trip.
          */
         private int type;
         private int batteryPercentage;
         private byte memoizedIsInitialized;
         private static final Accessory DEFAULT_INSTANCE = new Accessory();
         /**
          * Every parse of a single accessory goes through the stream constructor below.
          */
         private static final Parser<Accessory> PARSER = new AbstractParser<AccessoryProto.AccessoryList.Accessory>() {
            @Override
            public AccessoryProto.AccessoryList.Accessory parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
               return new AccessoryProto.AccessoryList.Accessory(input, extensionRegistry);
            }
         };

         /**
          * Each tag overwrites its field, so if a field appears twice in the stream the later
          * value wins.
          */
         private Accessory(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
               throw new NullPointerException();
            } else {
               UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

               try {
                  boolean done = false;

                  while(!done) {
                     int tag = input.readTag();
                     switch(tag) {
                     case 0:
                        done = true;
                        break;
                     case 10:
                        // Tag 10 is field 1, length-delimited; readStringRequireUtf8 throws
                        // InvalidProtocolBufferException on invalid UTF-8 rather than storing
                        // replacement characters.
                        this.deviceName = input.readStringRequireUtf8();
                        break;
                     case 18:
                        this.macAddress = input.readStringRequireUtf8();
                        break;
                     case 24:
                        // Tags 24, 32, 40 and 48 are fields 3 to 6 with varint wire type, for
                        // example 24 = (3 << 3) | 0.
                        this.manufacturerId = input.readInt32();
                        break;
                     case 32:
                        this.deviceId = input.readInt32();
                        break;
                     case 40:
                        // readEnum returns the number as read without checking it against
                        // DeviceType, so 7 is stored as 7.
                        this.type = input.readEnum();
                        break;
                     case 48:
                        this.batteryPercentage = input.readInt32();
                        break;
                     default:
                        // Unrecognized tags go into unknownFields and are written back by writeTo.
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                           done = true;
                        }
                     }
                  }
               } catch (InvalidProtocolBufferException e) {
                  throw e.setUnfinishedMessage(this);
               } catch (IOException e) {
                  throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
               } finally {
                  // Assigned in finally so an unfinished message attached to an exception still
                  // has its unknown field set.
                  this.unknownFields = unknownFields.build();
                  this.makeExtensionsImmutable();
               }

            }
         }

         private Accessory(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
         }

         /**
          * The int fields keep Java's default of 0; only the two strings need explicit empty
          * values.
          */
         private Accessory() {
            this.memoizedIsInitialized = -1;
            this.deviceName = "";
            this.macAddress = "";
            this.type = 0;
         }

         @Override
         protected Object newInstance(UnusedPrivateParameter unused) {
            return new Accessory();
         }

         @Override
         public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
         }

         public static final Descriptor getDescriptor() {
            return AccessoryProto.accessoryDescriptor();
         }

         @Override
         protected FieldAccessorTable internalGetFieldAccessorTable() {
            return AccessoryProto.accessoryFieldAccessorTable().ensureFieldAccessorsInitialized(AccessoryProto.AccessoryList.Accessory.class, AccessoryProto.AccessoryList.Accessory.AccessoryBuilder.class);
         }

         /**
          * On first call after parsing the field holds a ByteString; it is decoded as UTF-8 and
          * the String cached, so later calls return it directly.
          */
         public String getDeviceName() {
            Object ref = this.deviceName;
            if (ref instanceof String) {
               return (String)ref;
            } else {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.deviceName = s;
               return s;
            }
         }

         /**
          * Encodes the String to UTF-8 once and caches the ByteString; writeTo and
          * getSerializedSize call this, so after serialization the field usually holds bytes.
          */
         public ByteString getDeviceNameBytes() {
            Object ref = this.deviceName;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.deviceName = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         /**
          * Same caching scheme as getDeviceName, for field 2.
          */
         public String getMacAddress() {
            Object ref = this.macAddress;
            if (ref instanceof String) {
               return (String)ref;
            } else {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.macAddress = s;
               return s;
            }
         }

         /**
          * Same caching scheme as getDeviceNameBytes, for field 2.
          */
         public ByteString getMacAddressBytes() {
            Object ref = this.macAddress;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.macAddress = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public int getManufacturerId() {
            return this.manufacturerId;
         }

         public int getDeviceId() {
            return this.deviceId;
         }

         public int getTypeValue() {
            return this.type;
         }

         /**
          * Numbers outside DeviceType map to UNRECOGNIZED: a stored 7 gives forNumber null and so
          * UNRECOGNIZED, while getTypeValue still returns 7.
          */
         public AccessoryProto.AccessoryList.DeviceType getType() {
            AccessoryProto.AccessoryList.DeviceType result = AccessoryProto.AccessoryList.DeviceType.forNumber(this.type);
            return result == null ? AccessoryProto.AccessoryList.DeviceType.UNRECOGNIZED : result;
         }

         public int getBatteryPercentage() {
            return this.batteryPercentage;
         }

         @Override
         public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
               return true;
            } else if (isInitialized == 0) {
               return false;
            } else {
               this.memoizedIsInitialized = 1;
               return true;
            }
         }

         /**
          * Fields equal to their default (empty string, 0) are skipped, and the rest are written
          * in field-number order 1 to 6, then unknown fields; the byte-form check also caches the
          * ByteString that writeString then reuses.
          */
         @Override
         public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.getDeviceNameBytes().isEmpty()) {
               GeneratedMessageV3.writeString(output, 1, this.deviceName);
            }

            if (!this.getMacAddressBytes().isEmpty()) {
               GeneratedMessageV3.writeString(output, 2, this.macAddress);
            }

            if (this.manufacturerId != 0) {
               output.writeInt32(3, this.manufacturerId);
            }

            if (this.deviceId != 0) {
               output.writeInt32(4, this.deviceId);
            }

            // Type is skipped when it equals RESERVED_TYPE's number, 0; calling getNumber on
            // RESERVED_TYPE cannot throw, since only UNRECOGNIZED does.
            if (this.type != AccessoryProto.AccessoryList.DeviceType.RESERVED_TYPE.getNumber()) {
               output.writeEnum(5, this.type);
            }

            if (this.batteryPercentage != 0) {
               output.writeInt32(6, this.batteryPercentage);
            }

            this.unknownFields.writeTo(output);
         }

         /**
          * Mirrors writeTo's skip rules and caches the total. For example deviceId 7 costs 2 bytes
          * (tag and one varint byte), batteryPercentage 200 costs 3, and a negative int32 costs 11
          * because it is sign-extended to a 10-byte varint.
          */
         @Override
         public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
               return size;
            } else {
               size = 0;
               if (!this.getDeviceNameBytes().isEmpty()) {
                  size += GeneratedMessageV3.computeStringSize(1, this.deviceName);
               }

               if (!this.getMacAddressBytes().isEmpty()) {
                  size += GeneratedMessageV3.computeStringSize(2, this.macAddress);
               }

               if (this.manufacturerId != 0) {
                  size += CodedOutputStream.computeInt32Size(3, this.manufacturerId);
               }

               if (this.deviceId != 0) {
                  size += CodedOutputStream.computeInt32Size(4, this.deviceId);
               }

               if (this.type != AccessoryProto.AccessoryList.DeviceType.RESERVED_TYPE.getNumber()) {
                  size += CodedOutputStream.computeEnumSize(5, this.type);
               }

               if (this.batteryPercentage != 0) {
                  size += CodedOutputStream.computeInt32Size(6, this.batteryPercentage);
               }

               size += this.unknownFields.getSerializedSize();
               this.memoizedSize = size;
               return size;
            }
         }

         /**
          * Strings are compared in decoded form, so a String and a ByteString holding the same
          * text are equal; type is compared by raw number, so 7 and 8 differ even though both read
          * as UNRECOGNIZED.
          */
         @Override
         public boolean equals(Object obj) {
            if (obj == this) {
               return true;
            } else if (!(obj instanceof AccessoryProto.AccessoryList.Accessory)) {
               return super.equals(obj);
            } else {
               AccessoryProto.AccessoryList.Accessory other = (AccessoryProto.AccessoryList.Accessory)obj;
               if (!this.getDeviceName().equals(other.getDeviceName())) {
                  return false;
               } else if (!this.getMacAddress().equals(other.getMacAddress())) {
                  return false;
               } else if (this.getManufacturerId() != other.getManufacturerId()) {
                  return false;
               } else if (this.getDeviceId() != other.getDeviceId()) {
                  return false;
               } else if (this.type != other.type) {
                  return false;
               } else if (this.getBatteryPercentage() != other.getBatteryPercentage()) {
                  return false;
               } else if (!this.unknownFields.equals(other.unknownFields)) {
                  return false;
               } else {
                  return true;
               }
            }
         }

         /**
          * Every field is mixed in even at its default value, each with 37 times the hash plus its
          * field number, then 53 times the hash plus its value; the result is cached, with 0
          * meaning not computed.
          */
         @Override
         public int hashCode() {
            if (this.memoizedHashCode != 0) {
               return this.memoizedHashCode;
            } else {
               // Starting from the descriptor's hash keeps messages of different types with the
               // same field values from colliding on this part.
               int hash = 779 + getDescriptor().hashCode();
               hash = 37 * hash + 1;
               hash = 53 * hash + this.getDeviceName().hashCode();
               hash = 37 * hash + 2;
               hash = 53 * hash + this.getMacAddress().hashCode();
               hash = 37 * hash + 3;
               hash = 53 * hash + this.getManufacturerId();
               hash = 37 * hash + 4;
               hash = 53 * hash + this.getDeviceId();
               hash = 37 * hash + 5;
               hash = 53 * hash + this.type;
               hash = 37 * hash + 6;
               hash = 53 * hash + this.getBatteryPercentage();
               hash = 29 * hash + this.unknownFields.hashCode();
               this.memoizedHashCode = hash;
               return hash;
            }
         }

         @Override
         public AccessoryProto.AccessoryList.Accessory.AccessoryBuilder newBuilderForType() {
            return newBuilder();
         }

         public static AccessoryProto.AccessoryList.Accessory.AccessoryBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
         }

         /**
          * The default instance needs no merge because every field is already at its default; any
          * other instance is copied in through mergeFromAccessory.
          */
         @Override
         public AccessoryProto.AccessoryList.Accessory.AccessoryBuilder toBuilder() {
            return this == DEFAULT_INSTANCE ? new AccessoryProto.AccessoryList.Accessory.AccessoryBuilder() : (new AccessoryProto.AccessoryList.Accessory.AccessoryBuilder()).mergeFromAccessory(this);
         }

         @Override
         protected AccessoryProto.AccessoryList.Accessory.AccessoryBuilder newBuilderForType(BuilderParent parent) {
            Accessory.AccessoryBuilder builder = new AccessoryProto.AccessoryList.Accessory.AccessoryBuilder(parent);
            return builder;
         }

         @Override
         public AccessoryProto.AccessoryList.Accessory getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
         }

         public static AccessoryProto.AccessoryList.Accessory defaultInstance() {
            return DEFAULT_INSTANCE;
         }

         public static Parser<AccessoryProto.AccessoryList.Accessory> parser() {
            return PARSER;
         }

         // Raw field access for the builder; string fields may hold a String or a ByteString.
         static Object rawDeviceName(AccessoryProto.AccessoryList.Accessory message) {
            return message.deviceName;
         }

         static Object rawMacAddress(AccessoryProto.AccessoryList.Accessory message) {
            return message.macAddress;
         }

         /**
          * Returns the stored number without mapping it through DeviceType, so mergeFromAccessory
          * also copies numbers that DeviceType does not list.
          */
         static int rawType(AccessoryProto.AccessoryList.Accessory message) {
            return message.type;
         }

         /**
          * These setters are called only from AccessoryBuilder.buildPartial, on a message it has
          * just created and not yet returned.
          */
         static void setBatteryPercentage(AccessoryProto.AccessoryList.Accessory message, int value) {
            message.batteryPercentage = value;
         }

         static void setDeviceId(AccessoryProto.AccessoryList.Accessory message, int value) {
            message.deviceId = value;
         }

         static void setDeviceName(AccessoryProto.AccessoryList.Accessory message, Object value) {
            message.deviceName = value;
         }

         static void setMacAddress(AccessoryProto.AccessoryList.Accessory message, Object value) {
            message.macAddress = value;
         }

         static void setManufacturerId(AccessoryProto.AccessoryList.Accessory message, int value) {
            message.manufacturerId = value;
         }

         static void setType(AccessoryProto.AccessoryList.Accessory message, int value) {
            message.type = value;
         }

         /**
          * Mutable mirror of the six Accessory fields; setters take any int without range checks
          * and buildPartial copies the values into a new message.
          */
         public static final class AccessoryBuilder extends GeneratedMessageV3.Builder<AccessoryProto.AccessoryList.Accessory.AccessoryBuilder> implements MessageOrBuilder {
            /**
             * Holds a String or a ByteString, as copied raw from a merged message by
             * mergeFromAccessory.
             */
            private Object deviceName;
            private Object macAddress;
            private int manufacturerId;
            private int deviceId;
            private int type;
            private int batteryPercentage;

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
               return AccessoryProto.accessoryFieldAccessorTable().ensureFieldAccessorsInitialized(AccessoryProto.AccessoryList.Accessory.class, AccessoryProto.AccessoryList.Accessory.AccessoryBuilder.class);
            }

            /**
             * Starts every field at its default, matching the default Accessory instance.
             */
            private AccessoryBuilder() {
               this.deviceName = "";
               this.macAddress = "";
               this.type = 0;
               this.maybeForceBuilderInitialization();
            }

            private AccessoryBuilder(BuilderParent parent) {
               super(parent);
               this.deviceName = "";
               this.macAddress = "";
               this.type = 0;
               this.maybeForceBuilderInitialization();
            }

            /**
             * The body is empty whatever the flag says: every Accessory field is a string or an
             * int, so there are no nested builders to create.
             */
            private void maybeForceBuilderInitialization() {
               if (AccessoryProto.AccessoryList.Accessory.alwaysUseFieldBuilders) {
               }

            }

            @Override
            public Descriptor getDescriptorForType() {
               return AccessoryProto.accessoryDescriptor();
            }

            @Override
            public AccessoryProto.AccessoryList.Accessory getDefaultInstanceForType() {
               return AccessoryProto.AccessoryList.Accessory.defaultInstance();
            }

            @Override
            public AccessoryProto.AccessoryList.Accessory build() {
               AccessoryProto.AccessoryList.Accessory result = this.buildPartial();
               if (!result.isInitialized()) {
                  throw newUninitializedMessageException(result);
               } else {
                  return result;
               }
            }

            /**
             * Copies all six values into a new message; Strings and ByteStrings cannot change, so
             * the builder and the built message can share the same objects.
             */
            @Override
            public AccessoryProto.AccessoryList.Accessory buildPartial() {
               AccessoryProto.AccessoryList.Accessory result = new AccessoryProto.AccessoryList.Accessory(this);
               Accessory.setDeviceName(result, this.deviceName);
               Accessory.setMacAddress(result, this.macAddress);
               Accessory.setManufacturerId(result, this.manufacturerId);
               Accessory.setDeviceId(result, this.deviceId);
               Accessory.setType(result, this.type);
               Accessory.setBatteryPercentage(result, this.batteryPercentage);
               this.onBuilt();
               return result;
            }

            @Override
            public AccessoryProto.AccessoryList.Accessory.AccessoryBuilder clone() {
               return (Accessory.AccessoryBuilder)super.clone();
            }

            @Override
            public AccessoryProto.AccessoryList.Accessory.AccessoryBuilder setField(FieldDescriptor field, Object value) {
               return (Accessory.AccessoryBuilder)super.setField(field, value);
            }

            @Override
            public AccessoryProto.AccessoryList.Accessory.AccessoryBuilder addRepeatedField(FieldDescriptor field, Object value) {
               return (Accessory.AccessoryBuilder)super.addRepeatedField(field, value);
            }

            @Override
            public AccessoryProto.AccessoryList.Accessory.AccessoryBuilder mergeFrom(Message other) {
               if (other instanceof AccessoryProto.AccessoryList.Accessory) {
                  return this.mergeFromAccessory((AccessoryProto.AccessoryList.Accessory)other);
               } else {
                  super.mergeFrom(other);
                  return this;
               }
            }

            /**
             * Only fields set to a non-default value in the other message overwrite this builder,
             * so a 0 or empty value there cannot clear a field here: a builder with
             * batteryPercentage 80 merged with a message holding 0 keeps 80.
             */
            public AccessoryProto.AccessoryList.Accessory.AccessoryBuilder mergeFromAccessory(AccessoryProto.AccessoryList.Accessory other) {
               if (other == AccessoryProto.AccessoryList.Accessory.defaultInstance()) {
                  return this;
               } else {
                  // Emptiness is tested on the decoded text, but the raw object is copied, so a
                  // ByteString field is not re-encoded.
                  if (!other.getDeviceName().isEmpty()) {
                     this.deviceName = Accessory.rawDeviceName(other);
                     this.onChanged();
                  }

                  if (!other.getMacAddress().isEmpty()) {
                     this.macAddress = Accessory.rawMacAddress(other);
                     this.onChanged();
                  }

                  // The int fields go through the public setters, each of which calls onChanged.
                  if (other.getManufacturerId() != 0) {
                     this.setManufacturerId(other.getManufacturerId());
                  }

                  if (other.getDeviceId() != 0) {
                     this.setDeviceId(other.getDeviceId());
                  }

                  // The raw number is tested rather than getType, so an unlisted type number such
                  // as 7 is copied too.
                  if (Accessory.rawType(other) != 0) {
                     this.setTypeValue(other.getTypeValue());
                  }

                  if (other.getBatteryPercentage() != 0) {
                     this.setBatteryPercentage(other.getBatteryPercentage());
                  }

                  this.mergeUnknownFields(other.unknownFields);
                  this.onChanged();
                  return this;
               }
            }

            /**
             * Parses one accessory and merges it in; if parsing fails, the partly read message is
             * still merged in finally before the IOException propagates.
             */
            @Override
            public AccessoryProto.AccessoryList.Accessory.AccessoryBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
               AccessoryProto.AccessoryList.Accessory parsedMessage = null;

               try {
                  parsedMessage = (AccessoryProto.AccessoryList.Accessory)AccessoryProto.AccessoryList.Accessory.PARSER.parsePartialFrom(input, extensionRegistry);
               } catch (InvalidProtocolBufferException e) {
                  parsedMessage = (AccessoryProto.AccessoryList.Accessory)e.getUnfinishedMessage();
                  throw e.unwrapIOException();
               } finally {
                  if (parsedMessage != null) {
                     this.mergeFromAccessory(parsedMessage);
                  }

               }

               return this;
            }

            /**
             * Stores any int as given and calls onChanged so an enclosing builder learns of the
             * change.
             */
            public AccessoryProto.AccessoryList.Accessory.AccessoryBuilder setManufacturerId(int value) {
               this.manufacturerId = value;
               this.onChanged();
               return this;
            }

            public AccessoryProto.AccessoryList.Accessory.AccessoryBuilder setDeviceId(int value) {
               this.deviceId = value;
               this.onChanged();
               return this;
            }

            public AccessoryProto.AccessoryList.Accessory.AccessoryBuilder setTypeValue(int value) {
               this.type = value;
               this.onChanged();
               return this;
            }

            /**
             * No range check: setBatteryPercentage(150) stores 150, and a negative value is later
             * written as an 11-byte field.
             */
            public AccessoryProto.AccessoryList.Accessory.AccessoryBuilder setBatteryPercentage(int value) {
               this.batteryPercentage = value;
               this.onChanged();
               return this;
            }

            @Override
            public final AccessoryProto.AccessoryList.Accessory.AccessoryBuilder setUnknownFields(UnknownFieldSet unknownFields) {
               return (Accessory.AccessoryBuilder)super.setUnknownFields(unknownFields);
            }

            @Override
            public final AccessoryProto.AccessoryList.Accessory.AccessoryBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
               return (Accessory.AccessoryBuilder)super.mergeUnknownFields(unknownFields);
            }
         }
      }

      /**
       * Enum for the accessory type field; the three listed constants map to wire numbers 0 to 2
       * and UNRECOGNIZED stands for any other number.
       */
      public static enum DeviceType implements Internal.EnumLite {
         RESERVED_TYPE(0),
         HEARTRATE(1),
         GPS(2),
         /**
          * Sentinel returned by Accessory.getType for numbers not listed above; forNumber never
          * returns it.
          */
         UNRECOGNIZED(-1);

         private static final Internal.EnumLiteMap<AccessoryProto.AccessoryList.DeviceType> internalValueMap;
         private final int value;
         private static final AccessoryProto.AccessoryList.DeviceType[] VALUES = values();

         /**
          * UNRECOGNIZED carries no wire number, so asking for one throws; callers holding it must
          * use the message's raw getTypeValue instead.
          */
         @Override
         public final int getNumber() {
            if (this == UNRECOGNIZED) {
               throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            } else {
               return this.value;
            }
         }

         /**
          * Returns null for numbers not listed, including -1, so callers must check for null;
          * Accessory.getType turns that null into UNRECOGNIZED.
          */
         public static AccessoryProto.AccessoryList.DeviceType forNumber(int value) {
            switch(value) {
            case 0:
               return RESERVED_TYPE;
            case 1:
               return HEARTRATE;
            case 2:
               return GPS;
            default:
               return null;
            }
         }

         /**
          * Same lookup as forNumber, returning null for unlisted numbers; it sits beside the
          * implicit valueOf(String) that every Java enum has.
          */
         public static AccessoryProto.AccessoryList.DeviceType valueOf(int value) {
            return forNumber(value);
         }

         private DeviceType(int value) {
            this.value = value;
         }

         static {
            // Adapts forNumber to the EnumLiteMap interface so the protobuf runtime can look up
            // constants by number.
            internalValueMap = new Internal.EnumLiteMap<AccessoryProto.AccessoryList.DeviceType>() {
               @Override
               public AccessoryProto.AccessoryList.DeviceType findValueByNumber(int number) {
                  return AccessoryProto.AccessoryList.DeviceType.forNumber(number);
               }
            };
         }
      }
   }
}
