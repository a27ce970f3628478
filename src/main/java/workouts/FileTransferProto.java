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
import com.google.protobuf.g1_2;
import com.google.protobuf.h0_2;

import java.io.IOException;

public abstract class FileTransferProto {
   private static Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
      new String[]{""},
      new Descriptors.FileDescriptor[0]
   );
   private static final Descriptors.Descriptor messageDescriptor = (Descriptors.Descriptor)getDescriptor()
      .m()
      .get(0);
   // The name of field 4 is blank in the accessor table.
   private static final h0_2.f_2 fieldAccessorTable = new h0_2.f_2(
      messageDescriptor, new String[]{"DataType", "FileIndex", "ChunkID", "", "Data"}
   );

   static Descriptors.Descriptor getMessageDescriptor() {
      return messageDescriptor;
   }

   static h0_2.f_2 getFieldAccessorTable() {
      return fieldAccessorTable;
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return fileDescriptor;
   }

   public static final class FileChunk extends h0_2 implements g1_2 {
      private static final long serialVersionUID = 0L;
      private int dataType;
      private int fileIndex;
      private int chunkId;
      private int reservedField;
      private ByteString data;
      private byte memoizedIsInitialized = -1;
      private static final FileChunk DEFAULT_INSTANCE = new FileChunk();
      private static final Parser PARSER = new AbstractParser() {
         public FileChunk c(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new FileChunk(input, extensionRegistry);
         }
      };

      private FileChunk(h0_2.b_2 builder) {
         super(builder);
      }

      private FileChunk() {
         this.dataType = 0;
         this.data = ByteString.EMPTY;
      }

      // Reads fields by tag until the end of input or an unhandled unknown field.
      private FileChunk(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         extensionRegistry.getClass();
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
         boolean done = false;

         try {
            while(!done) {
               int tag = input.J();
               switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 8:
                     this.dataType = input.s();
                     break;
                  case 16:
                     this.fileIndex = input.K();
                     break;
                  case 24:
                     this.chunkId = input.K();
                     break;
                  case 32:
                     this.reservedField = input.K();
                     break;
                  case 42:
                     this.data = input.readBytes();
                     break;
                  default:
                     if (!this.F(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
         } finally {
            this.x = unknownFields.build();
            this.B();
         }
      }

      static int getDataTypeField(FileChunk message) {
         return message.dataType;
      }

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

      public static FileChunk.FileChunkBuilder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static FileChunk parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (FileChunk)PARSER.b(data);
      }

      protected Object D(h0_2.g_2 unused) {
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

      protected FileChunk.FileChunkBuilder C(h0_2.c_2 parent) {
         return new FileChunk.FileChunkBuilder(parent);
      }

      public FileChunk.FileChunkBuilder toBuilder() {
         return this == DEFAULT_INSTANCE ? new FileChunk.FileChunkBuilder() : new FileChunk.FileChunkBuilder().mergeChunk(this);
      }

      public final UnknownFieldSet e() {
         return this.x;
      }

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
         if (this.dataType != FileChunk.FileChunkDataType.RESERVED_DATA_TYPE.getNumber()) {
            output.u0(1, this.dataType);
         }

         if (this.fileIndex != 0) {
            output.b1(2, this.fileIndex);
         }

         if (this.chunkId != 0) {
            output.b1(3, this.chunkId);
         }

         if (this.reservedField != 0) {
            output.b1(4, this.reservedField);
         }

         if (!this.data.isEmpty()) {
            output.q0(5, this.data);
         }

         this.x.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.w;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (this.dataType != FileChunk.FileChunkDataType.RESERVED_DATA_TYPE.getNumber()) {
               size += CodedOutputStream.l(1, this.dataType);
            }

            if (this.fileIndex != 0) {
               size += CodedOutputStream.Y(2, this.fileIndex);
            }

            if (this.chunkId != 0) {
               size += CodedOutputStream.Y(3, this.chunkId);
            }

            if (this.reservedField != 0) {
               size += CodedOutputStream.Y(4, this.reservedField);
            }

            if (!this.data.isEmpty()) {
               size += CodedOutputStream.h(5, this.data);
            }

            size += this.x.getSerializedSize();
            return this.w = size;
         }
      }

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
               return !this.x.equals(other.x) ? false : true;
            }
         }
      }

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
            hash = 29 * hash + this.x.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      protected h0_2.f_2 z() {
         return FileTransferProto.getFieldAccessorTable().e(FileChunk.class, FileChunk.FileChunkBuilder.class);
      }

      public static final class FileChunkBuilder extends h0_2.b_2 implements g1_2 {
         private int dataType = 0;
         private int fileIndex;
         private int chunkId;
         private int reservedField;
         private ByteString data;

         protected h0_2.f_2 N() {
            return FileTransferProto.getFieldAccessorTable().e(FileChunk.class, FileChunk.FileChunkBuilder.class);
         }

         private FileChunkBuilder() {
            this.data = ByteString.EMPTY;
            this.initializeBuilder();
         }

         private FileChunkBuilder(h0_2.c_2 parent) {
            super(parent);
            this.data = ByteString.EMPTY;
            this.initializeBuilder();
         }

         private void initializeBuilder() {
            // No nested field builders to create.
            if (h0_2.y) {
            }

         }

         public Descriptors.Descriptor r() {
            return FileTransferProto.getMessageDescriptor();
         }

         public FileChunk getDefaultInstanceForType() {
            return FileChunk.getDefaultInstance();
         }

         public FileChunk build() {
            FileChunk result = this.buildPartial();
            if (!result.isInitialized()) {
               throw com.google.protobuf.a_2.a_3.E(result);
            } else {
               return result;
            }
         }

         public FileChunk buildPartial() {
            FileChunk result = new FileChunk(this);
            FileChunk.setDataTypeValue(result, this.dataType);
            FileChunk.setFileIndex(result, this.fileIndex);
            FileChunk.setChunkId(result, this.chunkId);
            FileChunk.setReservedField(result, this.reservedField);
            FileChunk.setData(result, this.data);
            this.T();
            return result;
         }

         public FileChunk.FileChunkBuilder clone() {
            return (FileChunk.FileChunkBuilder)super.H();
         }

         public FileChunk.FileChunkBuilder t(Descriptors.FieldDescriptor field, Object value) {
            return (FileChunk.FileChunkBuilder)super.G(field, value);
         }

         public FileChunk.FileChunkBuilder g(Descriptors.FieldDescriptor field, Object value) {
            return (FileChunk.FileChunkBuilder)super.V(field, value);
         }

         public com.google.protobuf.a1_2.a_2 b1(UnknownFieldSet unknownFields) {
            return this.W(unknownFields);
         }

         public com.google.protobuf.a_2.a_3 u(com.google.protobuf.a1_2 other) {
            return this.W0(other);
         }

         public FileChunk.FileChunkBuilder W0(com.google.protobuf.a1_2 other) {
            if (other instanceof FileChunk) {
               return this.mergeChunk((FileChunk)other);
            } else {
               super.u(other);
               return this;
            }
         }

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

               if (other.getData() != ByteString.EMPTY) {
                  this.setData(other.getData());
               }

               this.D(other.x);
               this.U();
               return this;
            }
         }

         public FileChunk.FileChunkBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            FileChunk parsedMessage = null;

            try {
               parsedMessage = (FileChunk)FileChunk.parser().c(input, extensionRegistry);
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

         public FileChunk.FileChunkBuilder setDataTypeValue(int value) {
            this.dataType = value;
            this.U();
            return this;
         }

         public FileChunk.FileChunkBuilder setFileIndex(int value) {
            this.fileIndex = value;
            this.U();
            return this;
         }

         public FileChunk.FileChunkBuilder setChunkId(int value) {
            this.chunkId = value;
            this.U();
            return this;
         }

         public FileChunk.FileChunkBuilder setReservedField(int value) {
            this.reservedField = value;
            this.U();
            return this;
         }

         public FileChunk.FileChunkBuilder setData(ByteString value) {
            value.getClass();
            this.data = value;
            this.U();
            return this;
         }

         public final FileChunk.FileChunkBuilder D(UnknownFieldSet unknownFields) {
            return (FileChunk.FileChunkBuilder)super.S(unknownFields);
         }

         public final FileChunk.FileChunkBuilder W(UnknownFieldSet unknownFields) {
            return (FileChunk.FileChunkBuilder)super.W(unknownFields);
         }

         public FileChunk.FileChunkBuilder setDataType(FileChunk.FileChunkDataType value) {
            value.getClass();
            this.dataType = value.getNumber();
            this.U();
            return this;
         }
      }

      public static enum FileChunkDataType implements com.google.protobuf.j0_2.c_2 {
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
         UNRECOGNIZED(-1);

         private static final com.google.protobuf.j0_2.d_2 internalValueMap = new com.google.protobuf.j0_2.d_2() {
            public FileChunk.FileChunkDataType findValueByNumber(int number) {
               return FileChunk.FileChunkDataType.forNumber(number);
            }
         };
         private static final FileChunk.FileChunkDataType[] ALL_VALUES = values();
         private final int number;

         public static FileChunk.FileChunkDataType valueOfNumber(int value) {
            return forNumber(value);
         }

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
