/*
 * Defines one protobuf message type, FileChunk, with an enum data type, three unsigned 32-bit
 * numbers and a byte payload, along with its builder and its data-type enum, all tied to a
 * descriptor built from an embedded serialized string. Parsing goes through PARSER into the stream
 * constructor, which reads tags into the fields. Building goes the other way: buildPartial copies
 * the builder's fields into a new message through package-private static setters. Serializing and
 * size computation skip every field that holds its default value. The static descriptor, accessor
 * table and default instance are shared by all instances, and each message caches its size and
 * hash after they are first computed.
 */
package workouts;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.GeneratedMessageV3;

import java.io.IOException;

public abstract class FileTransferProto {
   /**
    * Built once at class load from the serialized descriptor, with no dependency files. It must
    * stay declared above messageDescriptor, because static initializers run in textual order and
    * the next field reads it through getDescriptor().
    */
   private static Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
      new String[]{"\n\033workouts/FileTransfer.proto\022\010workouts\"" +
      "\330\003\n\tFileChunk\0227\n\010dataType\030\001 \001(\0162%.workou" +
      "ts.FileChunk.FileChunkDataType\022\021\n\tfileIn" +
      "dex\030\002 \001(\r\022\017\n\007chunkID\030\003 \001(\r\022\025\n\rreservedFi" +
      "eld\030\004 \001(\r\022\014\n\004data\030\005 \001(\014\"\310\002\n\021FileChunkDat" +
      "aType\022\026\n\022RESERVED_DATA_TYPE\020\000\022\021\n\rACTIVIT" +
      "Y_FILE\020\001\022\021\n\rACTIVITY_INFO\020\002\022\r\n\tANALYTICS" +
      "\020\003\022\023\n\017DEVICE_SETTINGS\020\004\022\020\n\014USER_PROFILE\020" +
      "\005\022\016\n\nUSER_GOALS\020\006\022\016\n\nUSER_STATS\020\007\022\023\n\017OTA" +
      "_BINARY_FILE\020\010\022\021\n\rFILE_TRANSFER\020\t\022\r\n\tFIL" +
      "E_INFO\020\n\022\021\n\rFEATURE_FLAGS\020\013\022\024\n\020ACCESSORI" +
      "ES_INFO\020\014\022\034\n\030CHARACTERISTIC_SIZE_TEST\020\r\022" +
      "!\n\035INCOMPLETE_ACTIVITY_FILE_INFO\020\016b\006prot" +
      "o3"
    },
      new Descriptors.FileDescriptor[0]
   );
   /**
    * Takes the first message type declared in the file descriptor, which is the one FileChunk and
    * the accessor table describe.
    */
   private static final Descriptors.Descriptor messageDescriptor = (Descriptors.Descriptor)getDescriptor()
      .getMessageTypes().get(0);
   /**
    * The five names are the camel-case field names in descriptor order. Reflection joins them with
    * prefixes such as get and set to find methods on FileChunk and its builder, so renaming an
    * accessor breaks reflective access.
    */
   private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
      messageDescriptor, new String[]{"DataType", "FileIndex", "ChunkId", "ReservedField", "Data"}
   );

   static Descriptors.Descriptor getMessageDescriptor() {
      return messageDescriptor;
   }

   static com.google.protobuf.GeneratedMessageV3.FieldAccessorTable getFieldAccessorTable() {
      return fieldAccessorTable;
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return fileDescriptor;
   }

   public static final class FileChunk extends com.google.protobuf.GeneratedMessageV3 implements com.google.protobuf.MessageOrBuilder {
      private static final long serialVersionUID = 0L;
      /**
       * Holds the raw wire number, not the enum constant, so a number outside 0–14 survives
       * parsing and is written back unchanged.
       */
      private int dataType;
      private int fileIndex;
      private int chunkId;
      private int reservedField;
      private ByteString data;
      /**
       * -1 means not yet checked; isInitialized caches 1 here on its first call.
       */
      private byte memoizedIsInitialized = -1;
      /**
       * An all-default message (numbers 0, data empty). toBuilder and mergeChunk compare against
       * it by identity to skip copying.
       */
      private static final FileChunk DEFAULT_INSTANCE = new FileChunk();
      /**
       * Each parse builds a new message through the stream constructor; parseFrom(ByteString) uses
       * this parser.
       */
      private static final Parser PARSER = new AbstractParser() {
         public FileChunk parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new FileChunk(input, extensionRegistry);
         }
      };

      /**
       * Leaves the five fields at Java defaults, with data null, until buildPartial fills them
       * through the static setters.
       */
      private FileChunk(com.google.protobuf.GeneratedMessageV3.Builder builder) {
         super(builder);
      }

      /**
       * Used for the default instance and for newInstance; setting data to EMPTY keeps getData
       * from ever returning null.
       */
      private FileChunk() {
         this.dataType = 0;
         this.data = ByteString.EMPTY;
      }

      // Reads fields by tag until the end of input or an unhandled unknown field.
      private FileChunk(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         // Runs first so any field absent from the input keeps its default, 0 or empty bytes.
         this();
         // Throws NullPointerException at once if the registry is null.
         extensionRegistry.getClass();
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
         boolean done = false;

         try {
            while(!done) {
               // A tag is (field number << 3) | wire type. For example, 8 is field 1 as a varint
               // and 42 is field 5 length-delimited (5 << 3 | 2). A tag of 0 means the input has
               // ended.
               int tag = input.readTag();
               switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 8:
                     // Stores any number, including ones FileChunkDataType has no constant for.
                     this.dataType = input.readEnum();
                     break;
                  case 16:
                     // Values above 2147483647 come back as negative Java ints, because uint32 is
                     // stored in a signed int.
                     this.fileIndex = input.readUInt32();
                     break;
                  case 24:
                     this.chunkId = input.readUInt32();
                     break;
                  case 32:
                     this.reservedField = input.readUInt32();
                     break;
                  case 42:
                     // If a field appears more than once, each case overwrites it, so the last
                     // occurrence wins.
                     this.data = input.readBytes();
                     break;
                  default:
                     // Any other tag, including a known field number sent with an unexpected wire
                     // type, goes into the unknown-field set. Parsing stops when this returns
                     // false.
                     if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message, so mergeFrom can recover the fields read before
            // the error.
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            // Wraps plain I/O failures so callers only see InvalidProtocolBufferException, still
            // carrying the partial message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
         } finally {
            // Runs on success and failure alike, so even an unfinished message has its unknown
            // fields frozen.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }
      }

      /**
       * Reads the raw number directly; mergeChunk uses it to test for the zero default.
       */
      static int getDataTypeField(FileChunk message) {
         return message.dataType;
      }

      /**
       * These setters write straight into a message after construction. They must run before the
       * message is serialized or hashed, since size and hash are cached on first use.
       */
      static void setChunkId(FileChunk message, int value) {
         message.chunkId = value;
      }

      static void setReservedField(FileChunk message, int value) {
         message.reservedField = value;
      }

      static void setDataTypeValue(FileChunk message, int value) {
         message.dataType = value;
      }

      static void setData(FileChunk message, ByteString value) {
         message.data = value;
      }

      static void setFileIndex(FileChunk message, int value) {
         message.fileIndex = value;
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return FileTransferProto.getMessageDescriptor();
      }

      static Parser parser() {
         return PARSER;
      }

      public static FileChunk getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      /**
       * Starting from the default instance, toBuilder returns a fresh empty builder without
       * merging.
       */
      public static FileChunk.FileChunkBuilder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      /**
       * Throws InvalidProtocolBufferException on malformed bytes; an empty ByteString parses to an
       * all-default message.
       */
      public static FileChunk parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (FileChunk)PARSER.parseFrom(data);
      }

      protected Object newInstance(com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new FileChunk();
      }

      public int getDataTypeValue() {
         return this.dataType;
      }

      public int getFileIndex() {
         return this.fileIndex;
      }

      public int getChunkId() {
         return this.chunkId;
      }

      public int getReservedField() {
         return this.reservedField;
      }

      /**
       * Maps the raw number to a constant. Raw 3 gives ANALYTICS; raw 20 makes valueOfNumber
       * return null, which becomes UNRECOGNIZED.
       */
      public FileChunk.FileChunkDataType getDataType() {
         FileChunk.FileChunkDataType result = FileChunk.FileChunkDataType.valueOfNumber(this.dataType);
         return result == null ? FileChunk.FileChunkDataType.UNRECOGNIZED : result;
      }

      public ByteString getData() {
         return this.data;
      }

      public FileChunk getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public FileChunk.FileChunkBuilder newBuilderForType() {
         return newBuilder();
      }

      protected FileChunk.FileChunkBuilder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
         return new FileChunk.FileChunkBuilder(parent);
      }

      public FileChunk.FileChunkBuilder toBuilder() {
         // A non-default message is copied through mergeChunk into a fresh builder. Skipping zero
         // fields changes nothing here, since the builder already holds zeros.
         return this == DEFAULT_INSTANCE ? new FileChunk.FileChunkBuilder() : new FileChunk.FileChunkBuilder().mergeChunk(this);
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      /**
       * Nothing in this class stores 0 in the cache, so the result is true: the message has no
       * required fields.
       */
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

      public void writeTo(CodedOutputStream output) throws IOException {
         // Fields equal to their default are omitted. For a chunk with only chunkId 5 set, just
         // tag 24 and varint 5 are written, two bytes in all.
         if (this.dataType != FileChunk.FileChunkDataType.RESERVED_DATA_TYPE.getNumber()) {
            output.writeEnum(1, this.dataType);
         }

         if (this.fileIndex != 0) {
            output.writeUInt32(2, this.fileIndex);
         }

         if (this.chunkId != 0) {
            output.writeUInt32(3, this.chunkId);
         }

         if (this.reservedField != 0) {
            output.writeUInt32(4, this.reservedField);
         }

         // Only non-empty data is written, as field 5 length-delimited: the tag, a length varint,
         // then the bytes.
         if (!this.data.isEmpty()) {
            output.writeBytes(5, this.data);
         }

         // Unknown fields are written after the known ones, so fields this class doesn't model
         // survive a parse and re-serialize.
         this.unknownFields.writeTo(output);
      }

      /**
       * Cached in memoizedSize, where -1 means not yet computed. Example: dataType 1, chunkId 5
       * and 3 data bytes give 2 + 2 + (1 + 1 + 3) = 9 bytes.
       */
      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (this.dataType != FileChunk.FileChunkDataType.RESERVED_DATA_TYPE.getNumber()) {
               size += CodedOutputStream.computeEnumSize(1, this.dataType);
            }

            if (this.fileIndex != 0) {
               size += CodedOutputStream.computeUInt32Size(2, this.fileIndex);
            }

            if (this.chunkId != 0) {
               size += CodedOutputStream.computeUInt32Size(3, this.chunkId);
            }

            if (this.reservedField != 0) {
               size += CodedOutputStream.computeUInt32Size(4, this.reservedField);
            }

            if (!this.data.isEmpty()) {
               size += CodedOutputStream.computeBytesSize(5, this.data);
            }

            size += this.unknownFields.getSerializedSize();
            return this.memoizedSize = size;
         }
      }

      /**
       * Compares raw dataType numbers, so two different unrecognized numbers are unequal even
       * though both map to UNRECOGNIZED. Non-FileChunk objects fall back to super.equals.
       */
      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof FileChunk)) {
            return super.equals(obj);
         } else {
            FileChunk other = (FileChunk)obj;
            if (this.dataType != other.dataType) {
               return false;
            } else if (this.getFileIndex() != other.getFileIndex()) {
               return false;
            } else if (this.getChunkId() != other.getChunkId()) {
               return false;
            } else if (this.getReservedField() != other.getReservedField()) {
               return false;
            } else if (!this.getData().equals(other.getData())) {
               return false;
            } else {
               return !this.unknownFields.equals(other.unknownFields) ? false : true;
            }
         }
      }

      /**
       * Cached in memoizedHashCode, where 0 means not computed, so a hash that happens to be 0 is
       * recomputed on every call. It mixes each field number with its value over the same fields
       * equals compares, so equal messages hash alike.
       */
      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.dataType;
            hash = 37 * hash + 2;
            hash = 53 * hash + this.getFileIndex();
            hash = 37 * hash + 3;
            hash = 53 * hash + this.getChunkId();
            hash = 37 * hash + 4;
            hash = 53 * hash + this.getReservedField();
            hash = 37 * hash + 5;
            hash = 53 * hash + this.getData().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      /**
       * Binds the shared accessor table to the message and builder classes the first time
       * reflection is used.
       */
      protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return FileTransferProto.getFieldAccessorTable().ensureFieldAccessorsInitialized(FileChunk.class, FileChunk.FileChunkBuilder.class);
      }

      public static final class FileChunkBuilder extends com.google.protobuf.GeneratedMessageV3.Builder<FileChunkBuilder> implements com.google.protobuf.MessageOrBuilder {
         /**
          * These mirror the message fields. Both constructors set data to EMPTY, so it starts
          * non-null.
          */
         private int dataType = 0;
         private int fileIndex;
         private int chunkId;
         private int reservedField;
         private ByteString data;

         protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return FileTransferProto.getFieldAccessorTable().ensureFieldAccessorsInitialized(FileChunk.class, FileChunk.FileChunkBuilder.class);
         }

         private FileChunkBuilder() {
            this.data = ByteString.EMPTY;
            this.initializeBuilder();
         }

         /**
          * Used for nested builders, where onChanged reports edits to the parent.
          */
         private FileChunkBuilder(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.data = ByteString.EMPTY;
            this.initializeBuilder();
         }

         private void initializeBuilder() {
            // No nested field builders to create.
            if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
            }

         }

         public Descriptors.Descriptor getDescriptorForType() {
            return FileTransferProto.getMessageDescriptor();
         }

         public FileChunk getDefaultInstanceForType() {
            return FileChunk.getDefaultInstance();
         }

         /**
          * Since isInitialized is true for every FileChunk, the exception branch is never taken.
          */
         public FileChunk build() {
            FileChunk result = this.buildPartial();
            if (!result.isInitialized()) {
               throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         /**
          * Copies all five fields into a new message, including zeros, so the result matches the
          * builder exactly.
          */
         public FileChunk buildPartial() {
            FileChunk result = new FileChunk(this);
            FileChunk.setDataTypeValue(result, this.dataType);
            FileChunk.setFileIndex(result, this.fileIndex);
            FileChunk.setChunkId(result, this.chunkId);
            FileChunk.setReservedField(result, this.reservedField);
            FileChunk.setData(result, this.data);
            this.onBuilt();
            return result;
         }

         public FileChunk.FileChunkBuilder clone() {
            return (FileChunk.FileChunkBuilder)super.clone();
         }

         public FileChunk.FileChunkBuilder setField(Descriptors.FieldDescriptor field, Object value) {
            return (FileChunk.FileChunkBuilder)super.setField(field, value);
         }

         public FileChunk.FileChunkBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (FileChunk.FileChunkBuilder)super.addRepeatedField(field, value);
         }

         /**
          * A FileChunk takes the direct mergeChunk path; any other message type goes through the
          * reflective merge in the superclass.
          */
         public FileChunk.FileChunkBuilder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof FileChunk) {
               return this.mergeChunk((FileChunk)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         /**
          * Only non-zero or non-empty fields overwrite, so a merge can never reset a field to its
          * default. If this builder has chunkId 7, merging chunkId 0 keeps 7, while merging
          * chunkId 9 gives 9.
          */
         public FileChunk.FileChunkBuilder mergeChunk(FileChunk other) {
            if (other == FileChunk.getDefaultInstance()) {
               return this;
            } else {
               if (FileChunk.getDataTypeField(other) != 0) {
                  this.setDataTypeValue(other.getDataTypeValue());
               }

               if (other.getFileIndex() != 0) {
                  this.setFileIndex(other.getFileIndex());
               }

               if (other.getChunkId() != 0) {
                  this.setChunkId(other.getChunkId());
               }

               if (other.getReservedField() != 0) {
                  this.setReservedField(other.getReservedField());
               }

               // This is an identity test. An empty ByteString that is a different object is still
               // copied, which leaves the contents empty as before.
               if (other.getData() != ByteString.EMPTY) {
                  this.setData(other.getData());
               }

               // Unknown fields are merged in too, and onChanged then reports the edit to any
               // parent.
               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         /**
          * If parsing fails, the finally block still merges whatever was read before the error, so
          * the builder holds partial data when the exception escapes. unwrapIOException rethrows
          * an underlying IOException if one caused the failure.
          */
         public FileChunk.FileChunkBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            FileChunk parsedMessage = null;

            try {
               parsedMessage = (FileChunk)FileChunk.parser().parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (FileChunk)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeChunk(parsedMessage);
               }

            }

            return this;
         }

         public int getDataTypeValue() {
            return this.dataType;
         }

         public FileChunk.FileChunkDataType getDataType() {
            FileChunk.FileChunkDataType result = FileChunk.FileChunkDataType.valueOfNumber(this.dataType);
            return result == null ? FileChunk.FileChunkDataType.UNRECOGNIZED : result;
         }

         public FileChunk.FileChunkBuilder clearDataType() {
            this.dataType = 0;
            this.onChanged();
            return this;
         }

         public int getFileIndex() {
            return this.fileIndex;
         }

         public FileChunk.FileChunkBuilder clearFileIndex() {
            this.fileIndex = 0;
            this.onChanged();
            return this;
         }

         public int getChunkId() {
            return this.chunkId;
         }

         public FileChunk.FileChunkBuilder clearChunkId() {
            this.chunkId = 0;
            this.onChanged();
            return this;
         }

         public int getReservedField() {
            return this.reservedField;
         }

         public FileChunk.FileChunkBuilder clearReservedField() {
            this.reservedField = 0;
            this.onChanged();
            return this;
         }

         public ByteString getData() {
            return this.data;
         }

         public FileChunk.FileChunkBuilder clearData() {
            // Resets to the default instance's data, which is ByteString.EMPTY.
            this.data = FileChunk.getDefaultInstance().getData();
            this.onChanged();
            return this;
         }

         /**
          * Accepts any int, so unrecognized numbers can be set and are kept on the wire.
          */
         public FileChunk.FileChunkBuilder setDataTypeValue(int value) {
            this.dataType = value;
            this.onChanged();
            return this;
         }

         public FileChunk.FileChunkBuilder setFileIndex(int value) {
            this.fileIndex = value;
            this.onChanged();
            return this;
         }

         public FileChunk.FileChunkBuilder setChunkId(int value) {
            this.chunkId = value;
            this.onChanged();
            return this;
         }

         public FileChunk.FileChunkBuilder setReservedField(int value) {
            this.reservedField = value;
            this.onChanged();
            return this;
         }

         public FileChunk.FileChunkBuilder setData(ByteString value) {
            // Throws NullPointerException on null, which keeps data non-null.
            value.getClass();
            this.data = value;
            this.onChanged();
            return this;
         }

         public final FileChunk.FileChunkBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (FileChunk.FileChunkBuilder)super.mergeUnknownFields(unknownFields);
         }

         public final FileChunk.FileChunkBuilder setUnknownFields(UnknownFieldSet unknownFields) {
            return (FileChunk.FileChunkBuilder)super.setUnknownFields(unknownFields);
         }

         public FileChunk.FileChunkBuilder setDataType(FileChunk.FileChunkDataType value) {
            // A null value throws NullPointerException. UNRECOGNIZED throws
            // IllegalArgumentException from getNumber before the field changes.
            value.getClass();
            this.dataType = value.getNumber();
            this.onChanged();
            return this;
         }
      }

      public static enum FileChunkDataType implements com.google.protobuf.Internal.EnumLite {
         RESERVED_DATA_TYPE(0),
         ACTIVITY_FILE(1),
         ACTIVITY_INFO(2),
         ANALYTICS(3),
         DEVICE_SETTINGS(4),
         USER_PROFILE(5),
         USER_GOALS(6),
         USER_STATS(7),
         OTA_BINARY_FILE(8),
         FILE_TRANSFER(9),
         FILE_INFO(10),
         FEATURE_FLAGS(11),
         ACCESSORIES_INFO(12),
         CHARACTERISTIC_SIZE_TEST(13),
         INCOMPLETE_ACTIVITY_FILE_INFO(14),
         /**
          * Stands for any number outside 0–14. It has no wire number, and getNumber rejects it.
          */
         UNRECOGNIZED(-1);

         private static final com.google.protobuf.Internal.EnumLiteMap internalValueMap = new com.google.protobuf.Internal.EnumLiteMap() {
            public FileChunk.FileChunkDataType findValueByNumber(int number) {
               return FileChunk.FileChunkDataType.forNumber(number);
            }
         };
         /**
          * Caches values() once, indexed by descriptor position in valueOf.
          */
         private static final FileChunk.FileChunkDataType[] ALL_VALUES = values();
         private final int number;

         public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            // Uses the ordinal as the descriptor index, so the constants must stay declared in the
            // same order as the descriptor's values.
            return getDescriptor().getValues().get(this.ordinal());
         }

         public static FileChunk.FileChunkDataType valueOf(Descriptors.EnumValueDescriptor desc) {
            // A descriptor index of -1 maps to UNRECOGNIZED; any other index picks the constant at
            // that position.
            return desc.getIndex() == -1 ? UNRECOGNIZED : ALL_VALUES[desc.getIndex()];
         }

         public static final Descriptors.EnumDescriptor getDescriptor() {
            return FileChunk.getDescriptor().getEnumTypes().get(0);
         }

         public static FileChunk.FileChunkDataType valueOfNumber(int value) {
            return forNumber(value);
         }

         /**
          * Returns null for any number outside 0–14, including -1. Callers such as getDataType
          * turn that null into UNRECOGNIZED.
          */
         public static FileChunk.FileChunkDataType forNumber(int value) {
            switch(value) {
               case 0:
                  return RESERVED_DATA_TYPE;
               case 1:
                  return ACTIVITY_FILE;
               case 2:
                  return ACTIVITY_INFO;
               case 3:
                  return ANALYTICS;
               case 4:
                  return DEVICE_SETTINGS;
               case 5:
                  return USER_PROFILE;
               case 6:
                  return USER_GOALS;
               case 7:
                  return USER_STATS;
               case 8:
                  return OTA_BINARY_FILE;
               case 9:
                  return FILE_TRANSFER;
               case 10:
                  return FILE_INFO;
               case 11:
                  return FEATURE_FLAGS;
               case 12:
                  return ACCESSORIES_INFO;
               case 13:
                  return CHARACTERISTIC_SIZE_TEST;
               case 14:
                  return INCOMPLETE_ACTIVITY_FILE_INFO;
               default:
                  return null;
            }
         }

         public final int getNumber() {
            // writeTo and getSerializedSize call this on RESERVED_DATA_TYPE to get 0, the default
            // that is left off the wire.
            if (this == UNRECOGNIZED) {
               throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            } else {
               return this.number;
            }
         }

         private FileChunkDataType(int value) {
            this.number = value;
         }
      }
   }
}
