package workouts;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.i2_2;
import com.google.protobuf.j2_2;
import com.google.protobuf.m2_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class WorkoutsProto {

  /**
   * Message holding a list of workouts.
   */
  public  static final class Workouts extends com.google.protobuf.h0_2 implements
      com.google.protobuf.g1_2 {
  private static final long serialVersionUID = 0L;
    // Use Workouts.newBuilder() to construct.
    private Workouts(com.google.protobuf.h0_2.b_2 builder) {
      super(builder);
    }
    private Workouts() {
      workouts_ = Collections.emptyList();
    }

    @Override
    public final m2_2
    e() {
      return this.x;
    }
    private Workouts(
        com.google.protobuf.k_2 input,
        com.google.protobuf.v_2 extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      int mutable_bitField0_ = 0;
      m2_2.b_2 x =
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
              if (!F(input, x, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                workouts_ = new ArrayList<WorkoutsProto.Workouts.Workout>();
                mutable_bitField0_ |= 0x00000001;
              }
              workouts_.add(
                  (WorkoutsProto.Workouts.Workout) input.z(WorkoutsProto.Workouts.Workout.parser(), extensionRegistry));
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
        if (((mutable_bitField0_ & 0x00000001) != 0)) {
          workouts_ = Collections.unmodifiableList(workouts_);
        }
        this.x = x.build();
        B();
      }
    }
    public static final Descriptors.b_2
        getDescriptor() {
      return WorkoutsProto.getWorkoutDescriptor();
    }

    @Override
    protected com.google.protobuf.h0_2.f_2
        z() {
      return WorkoutsProto.getWorkoutFieldAccessorTable()
          .e(
              WorkoutsProto.Workouts.class, WorkoutsProto.Workouts.Builder.class);
    }

    /**
     * A single workout entry.
     */
    public  static final class Workout extends
        com.google.protobuf.h0_2 implements
        com.google.protobuf.g1_2 {
    private static final long serialVersionUID = 0L;
      // Use Workout.newBuilder() to construct.
      private Workout(com.google.protobuf.h0_2.b_2 builder) {
        super(builder);
      }
      private Workout() {
        name_ = "";
      }

      @Override
      public final m2_2
      e() {
        return this.x;
      }
      private Workout(
          com.google.protobuf.k_2 input,
          com.google.protobuf.v_2 extensionRegistry)
          throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        m2_2.b_2 x =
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
                if (!F(input, x, extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              case 10: {
                String s = input.I();

                name_ = s;
                break;
              }
              case 18: {
                i2_2.b_2 subBuilder = null;
                if (lastModifiedAt_ != null) {
                  subBuilder = lastModifiedAt_.toBuilder();
                }
                lastModifiedAt_ = (i2_2) input.z(i2_2.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.g0(lastModifiedAt_);
                  lastModifiedAt_ = subBuilder.buildPartial();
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
          this.x = x.build();
          B();
        }
      }

      static Object nameOf(WorkoutsProto.Workouts.Workout workout) {
        return workout.name_;
      }

      static void setNameOf(WorkoutsProto.Workouts.Workout workout, Object name) {
        workout.name_ = name;
      }

      static void setLastModifiedAtOf(WorkoutsProto.Workouts.Workout workout, i2_2 lastModifiedAt) {
        workout.lastModifiedAt_ = lastModifiedAt;
      }

      public static final Descriptors.b_2
          getDescriptor() {
        return WorkoutsProto.getWorkoutsDescriptor();
      }

      @Override
      protected com.google.protobuf.h0_2.f_2
          z() {
        return WorkoutsProto.getWorkoutsFieldAccessorTable()
            .e(
                WorkoutsProto.Workouts.Workout.class, WorkoutsProto.Workouts.Workout.Builder.class);
      }

      @Override
      protected Object D(com.google.protobuf.h0_2.g_2 unused) {
        return new WorkoutsProto.Workouts.Workout();
      }

      // Holds either a String or its UTF-8 bytes; converted lazily on access.
      private volatile Object name_;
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
              com.google.protobuf.j_2.s((String) ref);
          name_ = b;
          return b;
        } else {
          return (com.google.protobuf.j_2) ref;
        }
      }

      private i2_2 lastModifiedAt_;
      public boolean hasLastModifiedAt() {
        return lastModifiedAt_ != null;
      }
      public i2_2 getLastModifiedAt() {
        return lastModifiedAt_ == null ? i2_2.K() : lastModifiedAt_;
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
        if (lastModifiedAt_ != null) {
          output.K0(2, getLastModifiedAt());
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
        if (lastModifiedAt_ != null) {
          size += CodedOutputStream
            .G(2, getLastModifiedAt());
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
        if (!(obj instanceof WorkoutsProto.Workouts.Workout)) {
          return super.equals(obj);
        }
        WorkoutsProto.Workouts.Workout other = (WorkoutsProto.Workouts.Workout) obj;

        if (!getName()
            .equals(other.getName())) return false;
        if (hasLastModifiedAt() != other.hasLastModifiedAt()) return false;
        if (hasLastModifiedAt()) {
          if (!getLastModifiedAt()
              .equals(other.getLastModifiedAt())) return false;
        }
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
        if (hasLastModifiedAt()) {
          hash = (37 * hash) + 2;
          hash = (53 * hash) + getLastModifiedAt().hashCode();
        }
        hash = (29 * hash) + x.hashCode();
        memoizedHashCode = hash;
        return hash;
      }

      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
      }

      @Override
      public Builder newBuilderForType() {
        return newBuilder();
      }

      @Override
      protected Builder C(com.google.protobuf.h0_2.c_2 parent) {
        return new Builder(parent);
      }

      @Override
      public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeWorkout(this);
      }

      /**
       * Builder for {@link Workout}.
       */
      public  static final class Builder extends
          com.google.protobuf.h0_2.b_2 implements
          com.google.protobuf.g1_2 {
        @Override
        protected com.google.protobuf.h0_2.f_2
            N() {
          return WorkoutsProto.getWorkoutsFieldAccessorTable()
              .e(
                  WorkoutsProto.Workouts.Workout.class, WorkoutsProto.Workouts.Workout.Builder.class);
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
        public Descriptors.b_2
            r() {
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
            throw com.google.protobuf.a_2.a_3.E(result);
          }
          return result;
        }

        @Override
        public WorkoutsProto.Workouts.Workout buildPartial() {
          WorkoutsProto.Workouts.Workout result = new WorkoutsProto.Workouts.Workout(this);
          WorkoutsProto.Workouts.Workout.setNameOf(result, name_);
          if (lastModifiedAtBuilder_ == null) {
            WorkoutsProto.Workouts.Workout.setLastModifiedAtOf(result, lastModifiedAt_);
          } else {
            WorkoutsProto.Workouts.Workout.setLastModifiedAtOf(result, (i2_2) lastModifiedAtBuilder_.b());
          }
          T();
          return result;
        }

        @Override
        public Builder clone() {
          return (Builder) super.H();
        }
        @Override
        public com.google.protobuf.a1_2.a_2 b1(m2_2 unknownFields) {
          return W(unknownFields);
        }
        @Override
        public Builder g(
            Descriptors.f_2 field,
            Object value) {
          return (Builder) super.V(field, value);
        }
        @Override
        public Builder t(
            Descriptors.f_2 field,
            Object value) {
          return (Builder) super.G(field, value);
        }
        @Override
        public Builder W0(com.google.protobuf.a1_2 other) {
          if (other instanceof WorkoutsProto.Workouts.Workout) {
            return mergeWorkout((WorkoutsProto.Workouts.Workout)other);
          } else {
            super.u(other);
            return this;
          }
        }
        @Override
        public com.google.protobuf.a_2.a_3 u(com.google.protobuf.a1_2 other) {
          return W0(other);
        }

        public Builder mergeWorkout(WorkoutsProto.Workouts.Workout other) {
          if (other == WorkoutsProto.Workouts.Workout.getDefaultInstance()) return this;
          if (!other.getName().isEmpty()) {
            name_ = WorkoutsProto.Workouts.Workout.nameOf(other);

            U();
          }
          if (other.hasLastModifiedAt()) {
            mergeLastModifiedAt(other.getLastModifiedAt());
          }
          D(other.x);
          U();
          return this;
        }

        @Override
        public Builder mergeFrom(
            com.google.protobuf.k_2 input,
            com.google.protobuf.v_2 extensionRegistry)
            throws IOException {
          WorkoutsProto.Workouts.Workout parsedMessage = null;
          try {
            parsedMessage = (WorkoutsProto.Workouts.Workout) PARSER.c(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            parsedMessage = (WorkoutsProto.Workouts.Workout) e.a();
            throw e.m();
          } finally {
            if (parsedMessage != null) {
              mergeWorkout(parsedMessage);
            }
          }
          return this;
        }

        private Object name_ = "";

        private i2_2 lastModifiedAt_ = null;
        private com.google.protobuf.d2_2 lastModifiedAtBuilder_;
        public Builder mergeLastModifiedAt(i2_2 value) {
          if (lastModifiedAtBuilder_ == null) {
            if (lastModifiedAt_ != null) {
              lastModifiedAt_ =
                i2_2.Q(lastModifiedAt_).g0(value).buildPartial();
            } else {
              lastModifiedAt_ = value;
            }
            U();
          } else {
            lastModifiedAtBuilder_.e(value);
          }

          return this;
        }
        @Override
        public final Builder D(
            final m2_2 x) {
          return (Builder) super.S(x);
        }

        @Override
        public final Builder W(
            final m2_2 x) {
          return (Builder) super.W(x);
        }
      }

      private static final WorkoutsProto.Workouts.Workout DEFAULT_INSTANCE;
      static {
        DEFAULT_INSTANCE = new WorkoutsProto.Workouts.Workout();
      }

      public static WorkoutsProto.Workouts.Workout getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static final com.google.protobuf.r1_2
          PARSER = new com.google.protobuf.c_2() {
        @Override
        public Workout c(
            com.google.protobuf.k_2 input,
            com.google.protobuf.v_2 extensionRegistry)
            throws InvalidProtocolBufferException {
          return new Workout(input, extensionRegistry);
        }
        };

      public static com.google.protobuf.r1_2 parser() {
        return PARSER;
      }

      @Override
      public WorkoutsProto.Workouts.Workout getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
      }

    }
    private List<WorkoutsProto.Workouts.Workout> workouts_;
    public List<WorkoutsProto.Workouts.Workout> getWorkoutsList() {
      return workouts_;
    }
    public int getWorkoutsCount() {
      return workouts_.size();
    }

    static List<WorkoutsProto.Workouts.Workout> workoutsOf(WorkoutsProto.Workouts workouts) {
      return workouts.workouts_;
    }

    static void setWorkoutsOf(WorkoutsProto.Workouts workouts, List<WorkoutsProto.Workouts.Workout> list) {
      workouts.workouts_ = list;
    }

    @Override
    protected Object D(com.google.protobuf.h0_2.g_2 unused) {
      return new WorkoutsProto.Workouts();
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
      for (int i = 0; i < workouts_.size(); i++) {
        output.K0(1, workouts_.get(i));
      }
      x.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = w;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < workouts_.size(); i++) {
        size += CodedOutputStream
          .G(1, workouts_.get(i));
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
      if (!(obj instanceof WorkoutsProto.Workouts)) {
        return super.equals(obj);
      }
      WorkoutsProto.Workouts other = (WorkoutsProto.Workouts) obj;

      if (!getWorkoutsList()
          .equals(other.getWorkoutsList())) return false;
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
      if (getWorkoutsCount() > 0) {
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getWorkoutsList().hashCode();
      }
      hash = (29 * hash) + x.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static WorkoutsProto.Workouts parseFrom(
        com.google.protobuf.j_2 data)
        throws InvalidProtocolBufferException {
      return (WorkoutsProto.Workouts) PARSER.b(data);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public Builder newBuilderForType() {
      return newBuilder();
    }

    @Override
    protected Builder C(com.google.protobuf.h0_2.c_2 parent) {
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
        com.google.protobuf.h0_2.b_2 implements
        com.google.protobuf.g1_2 {
      @Override
      protected com.google.protobuf.h0_2.f_2
          N() {
        return WorkoutsProto.getWorkoutFieldAccessorTable()
            .e(
                WorkoutsProto.Workouts.class, WorkoutsProto.Workouts.Builder.class);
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
          getWorkoutsFieldBuilder();
        }
      }

      @Override
      public Descriptors.b_2
          r() {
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
          throw com.google.protobuf.a_2.a_3.E(result);
        }
        return result;
      }

      @Override
      public WorkoutsProto.Workouts buildPartial() {
        WorkoutsProto.Workouts result = new WorkoutsProto.Workouts(this);
        int from_bitField0_ = bitField0_;
        if (workoutsBuilder_ == null) {
          if (((from_bitField0_ & 0x00000001) != 0)) {
            workouts_ = Collections.unmodifiableList(workouts_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          WorkoutsProto.Workouts.setWorkoutsOf(result, workouts_);
        } else {
          WorkoutsProto.Workouts.setWorkoutsOf(result, workoutsBuilder_.e());
        }
        T();
        return result;
      }

      @Override
      public Builder clone() {
        return (Builder) super.H();
      }
      @Override
      public com.google.protobuf.a1_2.a_2 b1(m2_2 unknownFields) {
        return W(unknownFields);
      }
      @Override
      public Builder g(
          Descriptors.f_2 field,
          Object value) {
        return (Builder) super.V(field, value);
      }
      @Override
      public Builder t(
          Descriptors.f_2 field,
          Object value) {
        return (Builder) super.G(field, value);
      }
      @Override
      public Builder W0(com.google.protobuf.a1_2 other) {
        if (other instanceof WorkoutsProto.Workouts) {
          return mergeWorkouts((WorkoutsProto.Workouts)other);
        } else {
          super.u(other);
          return this;
        }
      }
      @Override
      public com.google.protobuf.a_2.a_3 u(com.google.protobuf.a1_2 other) {
        return W0(other);
      }

      public Builder mergeWorkouts(WorkoutsProto.Workouts other) {
        if (other == WorkoutsProto.Workouts.getDefaultInstance()) return this;
        if (workoutsBuilder_ == null) {
          if (!WorkoutsProto.Workouts.workoutsOf(other).isEmpty()) {
            if (workouts_.isEmpty()) {
              workouts_ = WorkoutsProto.Workouts.workoutsOf(other);
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureWorkoutsIsMutable();
              workouts_.addAll(WorkoutsProto.Workouts.workoutsOf(other));
            }
            U();
          }
        } else {
          if (!WorkoutsProto.Workouts.workoutsOf(other).isEmpty()) {
            if (workoutsBuilder_.j()) {
              workoutsBuilder_.f();
              workoutsBuilder_ = null;
              workouts_ = WorkoutsProto.Workouts.workoutsOf(other);
              bitField0_ = (bitField0_ & ~0x00000001);
              workoutsBuilder_ =
                com.google.protobuf.h0_2.y ?
                   getWorkoutsFieldBuilder() : null;
            } else {
              workoutsBuilder_.b(WorkoutsProto.Workouts.workoutsOf(other));
            }
          }
        }
        D(other.x);
        U();
        return this;
      }

      @Override
      public Builder mergeFrom(
          com.google.protobuf.k_2 input,
          com.google.protobuf.v_2 extensionRegistry)
          throws IOException {
        WorkoutsProto.Workouts parsedMessage = null;
        try {
          parsedMessage = (WorkoutsProto.Workouts) PARSER.c(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (WorkoutsProto.Workouts) e.a();
          throw e.m();
        } finally {
          if (parsedMessage != null) {
            mergeWorkouts(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private List<WorkoutsProto.Workouts.Workout> workouts_ =
        Collections.emptyList();
      private void ensureWorkoutsIsMutable() {
        if (!((bitField0_ & 0x00000001) != 0)) {
          workouts_ = new ArrayList<WorkoutsProto.Workouts.Workout>(workouts_);
          bitField0_ |= 0x00000001;
        }
      }

      private com.google.protobuf.z1_2 workoutsBuilder_;

      // Switches the list over to a field builder on first use.
      private com.google.protobuf.z1_2
          getWorkoutsFieldBuilder() {
        if (workoutsBuilder_ == null) {
          workoutsBuilder_ = new com.google.protobuf.z1_2(
                  workouts_,
                  ((bitField0_ & 0x00000001) != 0),
                  K(),
                  R());
          workouts_ = null;
        }
        return workoutsBuilder_;
      }
      @Override
      public final Builder D(
          final m2_2 x) {
        return (Builder) super.S(x);
      }

      @Override
      public final Builder W(
          final m2_2 x) {
        return (Builder) super.W(x);
      }
    }

    private static final WorkoutsProto.Workouts DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new WorkoutsProto.Workouts();
    }

    public static WorkoutsProto.Workouts getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final com.google.protobuf.r1_2
        PARSER = new com.google.protobuf.c_2() {
      @Override
      public Workouts c(
          com.google.protobuf.k_2 input,
          com.google.protobuf.v_2 extensionRegistry)
          throws InvalidProtocolBufferException {
        return new Workouts(input, extensionRegistry);
      }
      };

    @Override
    public WorkoutsProto.Workouts getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  private static final Descriptors.b_2
    workoutsDescriptor;
  private static final 
    com.google.protobuf.h0_2.f_2 internal_static_workouts_Workouts;
  private static final Descriptors.b_2
    workoutDescriptor;
  private static final 
    com.google.protobuf.h0_2.f_2 internal_static_workouts_Workout;

  public static Descriptors.g_2
      getDescriptor() {
    return descriptor;
  }
  private static  Descriptors.g_2
      descriptor;
  static {
    String[] descriptorData = {
      ""
    };
    descriptor = Descriptors.g_2.s(
      descriptorData,
      new Descriptors.g_2[] {
        j2_2.a(),
      });
    workoutsDescriptor =
      (Descriptors.b_2) getDescriptor().m().get(0);
    internal_static_workouts_Workouts = new 
      com.google.protobuf.h0_2.f_2(
        workoutsDescriptor,
        new String[] { "Workouts", });
    workoutDescriptor =
      (Descriptors.b_2) workoutsDescriptor.o().get(0);
    internal_static_workouts_Workout = new 
      com.google.protobuf.h0_2.f_2(
        workoutDescriptor,
        new String[] { "", "LastModifiedAt", });
    j2_2.a();
  }

  /**
   * Descriptor of the nested {@code Workout} message.
   */
  static Descriptors.b_2 getWorkoutsDescriptor() {
    return workoutDescriptor;
  }

  /**
   * Field accessor table of the nested {@code Workout} message.
   */
  static com.google.protobuf.h0_2.f_2
      getWorkoutsFieldAccessorTable() {
    return internal_static_workouts_Workout;
  }

  /**
   * Descriptor of the {@code Workouts} message.
   */
  static Descriptors.b_2 getWorkoutDescriptor() {
    return workoutsDescriptor;
  }

  /**
   * Field accessor table of the {@code Workouts} message.
   */
  static com.google.protobuf.h0_2.f_2
      getWorkoutFieldAccessorTable() {
    return internal_static_workouts_Workouts;
  }
}
