package workouts;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.m2_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class IncompleteFilesProto {

  public  static final class IncompleteFiles extends
      com.google.protobuf.h0_2 implements
      com.google.protobuf.g1_2 {
    private static final long serialVersionUID = 0L;
    // Use IncompleteFiles.newBuilder() to construct.
    private IncompleteFiles(com.google.protobuf.h0_2.b_2 builder) {
      super(builder);
    }
    private IncompleteFiles() {
      files_ = Collections.emptyList();
    }

    @Override
    public final m2_2
    e() {
      return this.x;
    }
    private IncompleteFiles(
        com.google.protobuf.k_2 input,
        com.google.protobuf.v_2 extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      int mutable_bitField0_ = 0;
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
            default: {
              if (!F(input, unknownFields,
                                          extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                files_ = new ArrayList<IncompleteFile>();
                mutable_bitField0_ |= 0x00000001;
              }
              files_.add(
                  (IncompleteFile) input.z(IncompleteFile.parser(), extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.j(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e).j(this);
      } finally {
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          files_ = Collections.unmodifiableList(files_);
        }
        this.x = unknownFields.build();
        B();
      }
    }
    public static final com.google.protobuf.Descriptors.b_2
        getDescriptor() {
      return IncompleteFilesProto.internal_static_workouts_IncompleteFiles_descriptor;
    }

    @Override
    protected com.google.protobuf.h0_2.f_2
        z() {
      return IncompleteFilesProto.internal_static_workouts_IncompleteFiles_fieldAccessorTable
          .e(
              IncompleteFiles.class, IncompleteFiles.Builder.class);
    }

    private List<IncompleteFile> files_;

    public List<IncompleteFile> getFilesList() {
      return files_;
    }

    public int getFilesCount() {
      return files_.size();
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
      for (int i = 0; i < files_.size(); i++) {
        output.K0(1, files_.get(i));
      }
      x.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = w;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < files_.size(); i++) {
        size += CodedOutputStream
          .G(1, files_.get(i));
      }
      size += x.getSerializedSize();
      w = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof IncompleteFiles)) {
        return super.equals(obj);
      }
      IncompleteFiles other = (IncompleteFiles) obj;

      if (!getFilesList()
          .equals(other.getFilesList())) return false;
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
      if (getFilesCount() > 0) {
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getFilesList().hashCode();
      }
      hash = (29 * hash) + x.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static IncompleteFiles parseFrom(
        com.google.protobuf.j_2 data)
        throws InvalidProtocolBufferException {
      return (IncompleteFiles) PARSER.b(data);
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
    protected Builder C(
        com.google.protobuf.h0_2.c_2 parent) {
      return new Builder(parent);
    }

    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    public  static final class IncompleteFile extends
        com.google.protobuf.h0_2 implements
        com.google.protobuf.g1_2 {
      private static final long serialVersionUID = 0L;
      // Use IncompleteFile.newBuilder() to construct.
      private IncompleteFile(com.google.protobuf.h0_2.b_2 builder) {
        super(builder);
      }
      private IncompleteFile() {
        fileType_ = 0;
        incompleteReason_ = 0;
      }

      @Override
      public final m2_2
      e() {
        return this.x;
      }
      private IncompleteFile(
          com.google.protobuf.k_2 input,
          com.google.protobuf.v_2 extensionRegistry)
          throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        m2_2.b_2 unknownFields =
            m2_2.k();
        boolean done = false;
        try {
          while (!done) {
            int tag = input.J();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!F(input, unknownFields,
                                            extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              case 8: {
                int rawValue = input.s();

                fileType_ = rawValue;
                break;
              }
              case 16: {
                int rawValue = input.s();

                incompleteReason_ = rawValue;
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          throw e.j(this);
        } catch (java.io.IOException e) {
          throw new InvalidProtocolBufferException(
              e).j(this);
        } finally {
          this.x = unknownFields.build();
          B();
        }
      }
      public static final com.google.protobuf.Descriptors.b_2
          getDescriptor() {
        return IncompleteFilesProto.internal_static_workouts_IncompleteFiles_IncompleteFile_descriptor;
      }

      @Override
      protected com.google.protobuf.h0_2.f_2
          z() {
        return IncompleteFilesProto.internal_static_workouts_IncompleteFiles_IncompleteFile_fieldAccessorTable
            .e(
                IncompleteFile.class, IncompleteFile.Builder.class);
      }

      private int fileType_;

      public int getFileTypeValue() {
        return fileType_;
      }

      private int incompleteReason_;

      public int getIncompleteReasonValue() {
        return incompleteReason_;
      }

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
        if (fileType_ != FileType.RESERVED_FILE_TYPE.getNumber()) {
          output.u0(1, fileType_);
        }
        if (incompleteReason_ != IncompleteReason.RESERVED_INCOMPLETE_REASON.getNumber()) {
          output.u0(2, incompleteReason_);
        }
        x.writeTo(output);
      }

      @Override
      public int getSerializedSize() {
        int size = w;
        if (size != -1) return size;

        size = 0;
        if (fileType_ != FileType.RESERVED_FILE_TYPE.getNumber()) {
          size += CodedOutputStream
            .l(1, fileType_);
        }
        if (incompleteReason_ != IncompleteReason.RESERVED_INCOMPLETE_REASON.getNumber()) {
          size += CodedOutputStream
            .l(2, incompleteReason_);
        }
        size += x.getSerializedSize();
        w = size;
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

        if (fileType_ != other.fileType_) return false;
        if (incompleteReason_ != other.incompleteReason_) return false;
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
        hash = (53 * hash) + fileType_;
        hash = (37 * hash) + 2;
        hash = (53 * hash) + incompleteReason_;
        hash = (29 * hash) + x.hashCode();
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
      protected Builder C(
          com.google.protobuf.h0_2.c_2 parent) {
        return new Builder(parent);
      }

      @Override
      public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
      }

      public static final class Builder extends
          com.google.protobuf.h0_2.b_2 implements
          com.google.protobuf.g1_2 {

        @Override
        protected com.google.protobuf.h0_2.f_2
            N() {
          return IncompleteFilesProto.internal_static_workouts_IncompleteFiles_IncompleteFile_fieldAccessorTable
              .e(
                  IncompleteFile.class, IncompleteFile.Builder.class);
        }

        private Builder() {
          maybeForceBuilderInitialization();
        }

        private Builder(
            com.google.protobuf.h0_2.c_2 parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
          if (com.google.protobuf.h0_2.y) {
          }
        }

        @Override
        public com.google.protobuf.Descriptors.b_2
            r() {
          return IncompleteFilesProto.internal_static_workouts_IncompleteFiles_IncompleteFile_descriptor;
        }

        @Override
        public IncompleteFile getDefaultInstanceForType() {
          return IncompleteFile.getDefaultInstance();
        }

        @Override
        public IncompleteFile build() {
          IncompleteFile result = buildPartial();
          if (!result.isInitialized()) {
            throw com.google.protobuf.a_2.a_3.E(result);
          }
          return result;
        }

        @Override
        public IncompleteFile buildPartial() {
          IncompleteFile result = new IncompleteFile(this);
          result.fileType_ = fileType_;
          result.incompleteReason_ = incompleteReason_;
          T();
          return result;
        }

        @Override
        public Builder clone() {
          return (Builder) super.H();
        }
        @Override
        public Builder t(
            com.google.protobuf.Descriptors.f_2 field,
            Object value) {
          return (Builder) super.G(field, value);
        }
        @Override
        public Builder g(
            com.google.protobuf.Descriptors.f_2 field,
            Object value) {
          return (Builder) super.V(field, value);
        }
        @Override
        public Builder W0(com.google.protobuf.a1_2 other) {
          if (other instanceof IncompleteFile) {
            return mergeFrom((IncompleteFile)other);
          } else {
            super.u(other);
            return this;
          }
        }

        @Override
        public com.google.protobuf.a_2.a_3 u(com.google.protobuf.a1_2 other) {
          return W0(other);
        }

        public Builder mergeFrom(IncompleteFile other) {
          if (other == IncompleteFile.getDefaultInstance()) return this;
          if (other.fileType_ != 0) {
            setFileTypeValue(other.getFileTypeValue());
          }
          if (other.incompleteReason_ != 0) {
            setIncompleteReasonValue(other.getIncompleteReasonValue());
          }
          this.D(other.x);
          U();
          return this;
        }

        @Override
        public Builder mergeFrom(
            com.google.protobuf.k_2 input,
            com.google.protobuf.v_2 extensionRegistry)
            throws java.io.IOException {
          IncompleteFile parsedMessage = null;
          try {
            parsedMessage = (IncompleteFile) PARSER.c(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            parsedMessage = (IncompleteFile) e.a();
            throw e.m();
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }

        private int fileType_ = 0;

        public Builder setFileTypeValue(int value) {
          fileType_ = value;
          U();
          return this;
        }

        private int incompleteReason_ = 0;

        public Builder setIncompleteReasonValue(int value) {
          incompleteReason_ = value;
          U();
          return this;
        }

        @Override
        public com.google.protobuf.a1_2.a_2 b1(
            final m2_2 unknownFields) {
          return W(unknownFields);
        }

        @Override
        public final Builder W(
            final m2_2 unknownFields) {
          return (Builder) super.W(unknownFields);
        }

        @Override
        public final Builder D(
            final m2_2 unknownFields) {
          return (Builder) super.S(unknownFields);
        }
      }

      public enum FileType
          implements com.google.protobuf.j0_2.c_2 {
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

        public static FileType forNumber(int value) {
          switch (value) {
            case 0: return RESERVED_FILE_TYPE;
            case 1: return ACTIVITY;
            default: return null;
          }
        }

        private static final com.google.protobuf.j0_2.d_2 internalValueMap =
              new com.google.protobuf.j0_2.d_2() {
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
          implements com.google.protobuf.j0_2.c_2 {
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

        private static final com.google.protobuf.j0_2.d_2 internalValueMap =
              new com.google.protobuf.j0_2.d_2() {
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
        return DEFAULT_INSTANCE.toBuilder();
      }

      public static IncompleteFile getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      public static com.google.protobuf.r1_2 parser() {
        return PARSER;
      }

      @Override
      protected Object D(com.google.protobuf.h0_2.g_2 unused) {
        return new IncompleteFile();
      }

      private static final IncompleteFile DEFAULT_INSTANCE;
      static {
        DEFAULT_INSTANCE = new IncompleteFile();
      }

      private static final com.google.protobuf.r1_2 PARSER =
          new com.google.protobuf.c_2() {
            @Override
            public IncompleteFile c(com.google.protobuf.k_2 input,
                com.google.protobuf.v_2 extensionRegistry)
                throws InvalidProtocolBufferException {
              return new IncompleteFile(input, extensionRegistry);
            }
          };

    }

    public static final class Builder extends
        com.google.protobuf.h0_2.b_2 implements
        com.google.protobuf.g1_2 {

      @Override
      protected com.google.protobuf.h0_2.f_2
          N() {
        return IncompleteFilesProto.internal_static_workouts_IncompleteFiles_fieldAccessorTable
            .e(
                IncompleteFiles.class, IncompleteFiles.Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.h0_2.c_2 parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.h0_2.y) {
          getFilesFieldBuilder();
        }
      }

      @Override
      public com.google.protobuf.Descriptors.b_2
          r() {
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
          throw com.google.protobuf.a_2.a_3.E(result);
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
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.files_ = files_;
        } else {
          result.files_ = filesBuilder_.e();
        }
        T();
        return result;
      }

      @Override
      public Builder clone() {
        return (Builder) super.H();
      }
      @Override
      public Builder t(
          com.google.protobuf.Descriptors.f_2 field,
          Object value) {
        return (Builder) super.G(field, value);
      }
      @Override
      public Builder g(
          com.google.protobuf.Descriptors.f_2 field,
          Object value) {
        return (Builder) super.V(field, value);
      }
      @Override
      public Builder W0(com.google.protobuf.a1_2 other) {
        if (other instanceof IncompleteFiles) {
          return mergeFrom((IncompleteFiles)other);
        } else {
          super.u(other);
          return this;
        }
      }

      @Override
      public com.google.protobuf.a_2.a_3 u(com.google.protobuf.a1_2 other) {
        return W0(other);
      }

      public Builder mergeFrom(IncompleteFiles other) {
        if (other == IncompleteFiles.getDefaultInstance()) return this;
        if (filesBuilder_ == null) {
          if (!other.files_.isEmpty()) {
            if (files_.isEmpty()) {
              files_ = other.files_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureFilesIsMutable();
              files_.addAll(other.files_);
            }
            U();
          }
        } else {
          if (!other.files_.isEmpty()) {
            if (filesBuilder_.j()) {
              filesBuilder_.f();
              filesBuilder_ = null;
              files_ = other.files_;
              bitField0_ = (bitField0_ & ~0x00000001);
              filesBuilder_ = 
                com.google.protobuf.h0_2.y ?
                   getFilesFieldBuilder() : null;
            } else {
              filesBuilder_.b(other.files_);
            }
          }
        }
        this.D(other.x);
        U();
        return this;
      }

      @Override
      public Builder mergeFrom(
          com.google.protobuf.k_2 input,
          com.google.protobuf.v_2 extensionRegistry)
          throws java.io.IOException {
        IncompleteFiles parsedMessage = null;
        try {
          parsedMessage = (IncompleteFiles) PARSER.c(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (IncompleteFiles) e.a();
          throw e.m();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private List<IncompleteFile> files_ =
        Collections.emptyList();
      private void ensureFilesIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          files_ = new ArrayList<IncompleteFile>(files_);
          bitField0_ |= 0x00000001;
         }
      }

      private com.google.protobuf.z1_2 filesBuilder_;

      private com.google.protobuf.z1_2
          getFilesFieldBuilder() {
        if (filesBuilder_ == null) {
          filesBuilder_ = new com.google.protobuf.z1_2(
                  files_,
                  ((bitField0_ & 0x00000001) == 0x00000001),
                  K(),
                  R());
          files_ = null;
        }
        return filesBuilder_;
      }

      @Override
      public com.google.protobuf.a1_2.a_2 b1(
          final m2_2 unknownFields) {
        return W(unknownFields);
      }

      @Override
      public final Builder W(
          final m2_2 unknownFields) {
        return (Builder) super.W(unknownFields);
      }

      @Override
      public final Builder D(
          final m2_2 unknownFields) {
        return (Builder) super.S(unknownFields);
      }
    }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static IncompleteFiles getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    @Override
    protected Object D(com.google.protobuf.h0_2.g_2 unused) {
      return new IncompleteFiles();
    }

    private static final IncompleteFiles DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new IncompleteFiles();
    }

    private static final com.google.protobuf.r1_2 PARSER =
        new com.google.protobuf.c_2() {
          @Override
          public IncompleteFiles c(com.google.protobuf.k_2 input,
              com.google.protobuf.v_2 extensionRegistry)
              throws InvalidProtocolBufferException {
            return new IncompleteFiles(input, extensionRegistry);
          }
        };

  }

  private static final com.google.protobuf.Descriptors.b_2
    internal_static_workouts_IncompleteFiles_descriptor;
  private static final 
    com.google.protobuf.h0_2.f_2 internal_static_workouts_IncompleteFiles_fieldAccessorTable;
  private static final com.google.protobuf.Descriptors.b_2
    internal_static_workouts_IncompleteFiles_IncompleteFile_descriptor;
  private static final 
    com.google.protobuf.h0_2.f_2 internal_static_workouts_IncompleteFiles_IncompleteFile_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.g_2
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.g_2
      descriptor;
  static {
    String[] descriptorData = {
      ""
    };
    descriptor = com.google.protobuf.Descriptors.g_2
      .s(descriptorData,
        new com.google.protobuf.Descriptors.g_2[] {
        });
    internal_static_workouts_IncompleteFiles_descriptor =
      (com.google.protobuf.Descriptors.b_2) getDescriptor().m().get(0);
    internal_static_workouts_IncompleteFiles_fieldAccessorTable = new
      com.google.protobuf.h0_2.f_2(
        internal_static_workouts_IncompleteFiles_descriptor,
        new String[] { "IncompleteFiles", });
    internal_static_workouts_IncompleteFiles_IncompleteFile_descriptor =
      (com.google.protobuf.Descriptors.b_2) internal_static_workouts_IncompleteFiles_descriptor.o().get(0);
    internal_static_workouts_IncompleteFiles_IncompleteFile_fieldAccessorTable = new
      com.google.protobuf.h0_2.f_2(
        internal_static_workouts_IncompleteFiles_IncompleteFile_descriptor,
        new String[] { "FileType", "IncompleteReason", });
  }
}
