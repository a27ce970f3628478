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

public abstract class WorkoutsProto2 {

    private static Descriptors.g_2 descriptor = Descriptors.g_2.s(new String[]{""},
            new Descriptors.g_2[]{j2_2.a()});
    private static final Descriptors.b_2 workoutsDescriptor = (Descriptors.b_2) getDescriptor().m().get(0);
    private static final com.google.protobuf.h0_2.f_2 workoutsFieldAccessorTable;
    private static final Descriptors.b_2 workoutDescriptor;
    private static final com.google.protobuf.h0_2.f_2 workoutFieldAccessorTable;

    static {
        String[] workoutsFieldNames = {"Workouts", "IsTrainingPeaksConnected"};
        workoutsFieldAccessorTable = new com.google.protobuf.h0_2.f_2(workoutsDescriptor, workoutsFieldNames);
        workoutDescriptor = (Descriptors.b_2) workoutsDescriptor.o().get(0);
        String[] workoutFieldNames = {"WorkoutId", "ScheduledAt", "Status", "StatusLastModified", "LastSync", "Origin", "ExpiresAt"};
        workoutFieldAccessorTable = new com.google.protobuf.h0_2.f_2(workoutDescriptor, workoutFieldNames);
        j2_2.a();
    }

    public static Descriptors.g_2 getDescriptor() {
        return descriptor;
    }

    public static final class Workouts extends com.google.protobuf.h0_2 implements com.google.protobuf.g1_2 {
        private static final long serialVersionUID = 0L;
        private static final Workouts DEFAULT_INSTANCE = new Workouts();
        private static final com.google.protobuf.r1_2 PARSER = new com.google.protobuf.c_2() {
            @Override
            public Workouts c(com.google.protobuf.k_2 input, com.google.protobuf.v_2 extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Workouts(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized = -1;
        private List<Workout> workouts;
        private boolean isTrainingPeaksConnected;

        private Workouts(com.google.protobuf.h0_2.b_2 builder) {
            super(builder);
        }

        private Workouts() {
            workouts = Collections.emptyList();
        }

        private Workouts(com.google.protobuf.k_2 input, com.google.protobuf.v_2 extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            int mutable_bitField0_ = 0;
            m2_2.b_2 unknownFields = m2_2.k();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.J();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            if ((mutable_bitField0_ & 0x00000001) == 0) {
                                workouts = new ArrayList<>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            workouts.add((Workout) input.z(Workout.parser(), extensionRegistry));
                            break;
                        }
                        case 16: {
                            isTrainingPeaksConnected = input.p();
                            break;
                        }
                        default: {
                            if (!F(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.j(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).j(this);
            } finally {
                if ((mutable_bitField0_ & 0x00000001) != 0) {
                    workouts = Collections.unmodifiableList(workouts);
                }
                x = unknownFields.build();
                B();
            }
        }

        public static Workouts getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.b_2 getDescriptor() {
            return workoutsDescriptor;
        }

        public static WorkoutsBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Workouts parseFrom(com.google.protobuf.j_2 data) {
            return (Workouts) PARSER.b(data);
        }

        @Override
        protected Object D(com.google.protobuf.h0_2.g_2 unused) {
            return new Workouts();
        }

        @Override
        public Workouts getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public boolean getIsTrainingPeaksConnected() {
            return isTrainingPeaksConnected;
        }

        public int getWorkoutsCount() {
            return workouts.size();
        }

        public List<Workout> getWorkoutsList() {
            return workouts;
        }

        @Override
        public WorkoutsBuilder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected WorkoutsBuilder C(com.google.protobuf.h0_2.c_2 parent) {
            return new WorkoutsBuilder(parent);
        }

        @Override
        public WorkoutsBuilder toBuilder() {
            return this == DEFAULT_INSTANCE ? new WorkoutsBuilder() : new WorkoutsBuilder().mergeFromWorkouts(this);
        }

        @Override
        public final m2_2 e() {
            return x;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Workouts)) {
                return super.equals(obj);
            }
            Workouts other = (Workouts) obj;
            if (!getWorkoutsList().equals(other.getWorkoutsList())) {
                return false;
            }
            if (getIsTrainingPeaksConnected() != other.getIsTrainingPeaksConnected()) {
                return false;
            }
            if (!x.equals(other.x)) {
                return false;
            }
            return true;
        }

        @Override
        public int getSerializedSize() {
            int size = this.w;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (int i = 0; i < workouts.size(); i++) {
                size += CodedOutputStream.G(1, workouts.get(i));
            }
            if (isTrainingPeaksConnected) {
                size += CodedOutputStream.e(2, isTrainingPeaksConnected);
            }
            size += x.getSerializedSize();
            this.w = size;
            return size;
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            if (getWorkoutsCount() > 0) {
                hash = 37 * hash + 1;
                hash = 53 * hash + getWorkoutsList().hashCode();
            }
            hash = 37 * hash + 2;
            hash = 53 * hash + com.google.protobuf.j0_2.c(getIsTrainingPeaksConnected());
            hash = 29 * hash + x.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < workouts.size(); i++) {
                output.K0(1, workouts.get(i));
            }
            if (isTrainingPeaksConnected) {
                output.m0(2, isTrainingPeaksConnected);
            }
            x.writeTo(output);
        }

        @Override
        protected com.google.protobuf.h0_2.f_2 z() {
            return workoutsFieldAccessorTable.e(Workouts.class, WorkoutsBuilder.class);
        }

        public static final class Workout extends com.google.protobuf.h0_2 implements com.google.protobuf.g1_2 {
            private static final long serialVersionUID = 0L;
            private static final Workout DEFAULT_INSTANCE = new Workout();
            private static final com.google.protobuf.r1_2 PARSER = new com.google.protobuf.c_2() {
                @Override
                public Workout c(com.google.protobuf.k_2 input, com.google.protobuf.v_2 extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new Workout(input, extensionRegistry);
                }
            };
            private byte memoizedIsInitialized = -1;
            private volatile Object workoutId;
            private int status;
            private int origin;
            private i2_2 expiresAt;
            private i2_2 lastSync;
            private i2_2 statusLastModified;
            private i2_2 scheduledAt;

            private Workout(com.google.protobuf.h0_2.b_2 builder) {
                super(builder);
            }

            private Workout() {
                workoutId = "";
                status = 0;
                origin = 0;
            }

            private Workout(com.google.protobuf.k_2 input, com.google.protobuf.v_2 extensionRegistry)
                    throws InvalidProtocolBufferException {
                this();
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                m2_2.b_2 unknownFields = m2_2.k();
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.J();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                workoutId = input.I();
                                break;
                            }
                            case 18: {
                                i2_2.b_2 subBuilder = null;
                                if (scheduledAt != null) {
                                    subBuilder = scheduledAt.toBuilder();
                                }
                                scheduledAt = (i2_2) input.z(i2_2.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.g0(scheduledAt);
                                    scheduledAt = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 24: {
                                status = input.s();
                                break;
                            }
                            case 34: {
                                i2_2.b_2 subBuilder = null;
                                if (statusLastModified != null) {
                                    subBuilder = statusLastModified.toBuilder();
                                }
                                statusLastModified = (i2_2) input.z(i2_2.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.g0(statusLastModified);
                                    statusLastModified = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 42: {
                                i2_2.b_2 subBuilder = null;
                                if (lastSync != null) {
                                    subBuilder = lastSync.toBuilder();
                                }
                                lastSync = (i2_2) input.z(i2_2.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.g0(lastSync);
                                    lastSync = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 48: {
                                origin = input.s();
                                break;
                            }
                            case 58: {
                                i2_2.b_2 subBuilder = null;
                                if (expiresAt != null) {
                                    subBuilder = expiresAt.toBuilder();
                                }
                                expiresAt = (i2_2) input.z(i2_2.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.g0(expiresAt);
                                    expiresAt = subBuilder.buildPartial();
                                }
                                break;
                            }
                            default: {
                                if (!F(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.j(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).j(this);
                } finally {
                    x = unknownFields.build();
                    B();
                }
            }

            public static Workout getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static final Descriptors.b_2 getDescriptor() {
                return workoutDescriptor;
            }

            public static ZenlaTo newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static com.google.protobuf.r1_2 parser() {
                return PARSER;
            }

            @Override
            protected Object D(com.google.protobuf.h0_2.g_2 unused) {
                return new Workout();
            }

            @Override
            public Workout getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            public i2_2 getExpiresAt() {
                return expiresAt == null ? i2_2.K() : expiresAt;
            }

            public i2_2 getLastSync() {
                return lastSync == null ? i2_2.K() : lastSync;
            }

            public int getOriginValue() {
                return origin;
            }

            public i2_2 getScheduledAt() {
                return scheduledAt == null ? i2_2.K() : scheduledAt;
            }

            public Status getStatus() {
                Status result = Status.valueOf(status);
                return result == null ? Status.UNRECOGNIZED : result;
            }

            public i2_2 getStatusLastModified() {
                return statusLastModified == null ? i2_2.K() : statusLastModified;
            }

            public int getStatusValue() {
                return status;
            }

            @Override
            public final m2_2 e() {
                return x;
            }

            public String getWorkoutId() {
                Object ref = workoutId;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((com.google.protobuf.j_2) ref).L();
                workoutId = s;
                return s;
            }

            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof Workout)) {
                    return super.equals(obj);
                }
                Workout other = (Workout) obj;
                if (!getWorkoutId().equals(other.getWorkoutId())) {
                    return false;
                }
                if (hasScheduledAt() != other.hasScheduledAt()) {
                    return false;
                }
                if (hasScheduledAt() && !getScheduledAt().equals(other.getScheduledAt())) {
                    return false;
                }
                if (status != other.status) {
                    return false;
                }
                if (hasStatusLastModified() != other.hasStatusLastModified()) {
                    return false;
                }
                if (hasStatusLastModified() && !getStatusLastModified().equals(other.getStatusLastModified())) {
                    return false;
                }
                if (hasLastSync() != other.hasLastSync()) {
                    return false;
                }
                if (hasLastSync() && !getLastSync().equals(other.getLastSync())) {
                    return false;
                }
                if (origin != other.origin) {
                    return false;
                }
                if (hasExpiresAt() != other.hasExpiresAt()) {
                    return false;
                }
                if (hasExpiresAt() && !getExpiresAt().equals(other.getExpiresAt())) {
                    return false;
                }
                if (!x.equals(other.x)) {
                    return false;
                }
                return true;
            }

            public com.google.protobuf.j_2 getWorkoutIdBytes() {
                Object ref = workoutId;
                if (ref instanceof String) {
                    com.google.protobuf.j_2 bytes = com.google.protobuf.j_2.s((String) ref);
                    workoutId = bytes;
                    return bytes;
                }
                return (com.google.protobuf.j_2) ref;
            }

            public boolean hasExpiresAt() {
                return expiresAt != null;
            }

            @Override
            public int getSerializedSize() {
                int size = this.w;
                if (size != -1) {
                    return size;
                }
                size = 0;
                if (!getWorkoutIdBytes().isEmpty()) {
                    size += com.google.protobuf.h0_2.s(1, workoutId);
                }
                if (scheduledAt != null) {
                    size += CodedOutputStream.G(2, getScheduledAt());
                }
                if (status != Status.RESERVED_STATUS.getNumber()) {
                    size += CodedOutputStream.l(3, status);
                }
                if (statusLastModified != null) {
                    size += CodedOutputStream.G(4, getStatusLastModified());
                }
                if (lastSync != null) {
                    size += CodedOutputStream.G(5, getLastSync());
                }
                if (origin != Origin.RESERVED_ORIGIN.getNumber()) {
                    size += CodedOutputStream.l(6, origin);
                }
                if (expiresAt != null) {
                    size += CodedOutputStream.G(7, getExpiresAt());
                }
                size += x.getSerializedSize();
                this.w = size;
                return size;
            }

            public boolean hasLastSync() {
                return lastSync != null;
            }

            @Override
            public int hashCode() {
                if (this.memoizedHashCode != 0) {
                    return this.memoizedHashCode;
                }
                int hash = 41;
                hash = 19 * hash + getDescriptor().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + getWorkoutId().hashCode();
                if (hasScheduledAt()) {
                    hash = 37 * hash + 2;
                    hash = 53 * hash + getScheduledAt().hashCode();
                }
                hash = 37 * hash + 3;
                hash = 53 * hash + status;
                if (hasStatusLastModified()) {
                    hash = 37 * hash + 4;
                    hash = 53 * hash + getStatusLastModified().hashCode();
                }
                if (hasLastSync()) {
                    hash = 37 * hash + 5;
                    hash = 53 * hash + getLastSync().hashCode();
                }
                hash = 37 * hash + 6;
                hash = 53 * hash + origin;
                if (hasExpiresAt()) {
                    hash = 37 * hash + 7;
                    hash = 53 * hash + getExpiresAt().hashCode();
                }
                hash = 29 * hash + x.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }

            public boolean hasScheduledAt() {
                return scheduledAt != null;
            }

            @Override
            public final boolean isInitialized() {
                byte isInitialized = memoizedIsInitialized;
                if (isInitialized == 1) {
                    return true;
                }
                if (isInitialized == 0) {
                    return false;
                }
                memoizedIsInitialized = 1;
                return true;
            }

            public boolean hasStatusLastModified() {
                return statusLastModified != null;
            }

            @Override
            public ZenlaTo newBuilderForType() {
                return newBuilder();
            }

            @Override
            protected ZenlaTo C(com.google.protobuf.h0_2.c_2 parent) {
                return new ZenlaTo(parent);
            }

            @Override
            public ZenlaTo toBuilder() {
                return this == DEFAULT_INSTANCE ? new ZenlaTo() : new ZenlaTo().mergeFromWorkout(this);
            }

            @Override
            public void writeTo(CodedOutputStream output) throws IOException {
                if (!getWorkoutIdBytes().isEmpty()) {
                    com.google.protobuf.h0_2.G(output, 1, workoutId);
                }
                if (scheduledAt != null) {
                    output.K0(2, getScheduledAt());
                }
                if (status != Status.RESERVED_STATUS.getNumber()) {
                    output.u0(3, status);
                }
                if (statusLastModified != null) {
                    output.K0(4, getStatusLastModified());
                }
                if (lastSync != null) {
                    output.K0(5, getLastSync());
                }
                if (origin != Origin.RESERVED_ORIGIN.getNumber()) {
                    output.u0(6, origin);
                }
                if (expiresAt != null) {
                    output.K0(7, getExpiresAt());
                }
                x.writeTo(output);
            }

            @Override
            protected com.google.protobuf.h0_2.f_2 z() {
                return workoutFieldAccessorTable.e(Workout.class, ZenlaTo.class);
            }

            public static final class ZenlaTo extends com.google.protobuf.h0_2.b_2 implements com.google.protobuf.g1_2 {
                private i2_2 scheduledAt;
                private com.google.protobuf.d2_2 scheduledAtBuilder_;
                private i2_2 statusLastModified;
                private com.google.protobuf.d2_2 statusLastModifiedBuilder_;
                private i2_2 lastSync;
                private com.google.protobuf.d2_2 lastSyncBuilder_;
                private i2_2 expiresAt;
                private com.google.protobuf.d2_2 expiresAtBuilder_;
                private Object workoutId = "";
                private int status = 0;
                private int origin = 0;

                private ZenlaTo() {
                    maybeForceBuilderInitialization();
                }

                private ZenlaTo(com.google.protobuf.h0_2.c_2 parent) {
                    super(parent);
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    // No nested field builders are created eagerly for this message.
                    if (com.google.protobuf.h0_2.y) {
                    }
                }

                @Override
                protected com.google.protobuf.h0_2.f_2 N() {
                    return workoutFieldAccessorTable.e(Workout.class, ZenlaTo.class);
                }

                @Override
                public ZenlaTo t(Descriptors.f_2 field, Object value) {
                    return (ZenlaTo) super.G(field, value);
                }

                @Override
                public Workout build() {
                    Workout result = buildPartial();
                    if (!result.isInitialized()) {
                        throw com.google.protobuf.a_2.a_3.E(result);
                    }
                    return result;
                }

                @Override
                public Workout buildPartial() {
                    Workout result = new Workout(this);
                    result.workoutId = workoutId;
                    if (scheduledAtBuilder_ == null) {
                        result.scheduledAt = scheduledAt;
                    } else {
                        result.scheduledAt = (i2_2) scheduledAtBuilder_.b();
                    }
                    result.status = status;
                    if (statusLastModifiedBuilder_ == null) {
                        result.statusLastModified = statusLastModified;
                    } else {
                        result.statusLastModified = (i2_2) statusLastModifiedBuilder_.b();
                    }
                    if (lastSyncBuilder_ == null) {
                        result.lastSync = lastSync;
                    } else {
                        result.lastSync = (i2_2) lastSyncBuilder_.b();
                    }
                    result.origin = origin;
                    if (expiresAtBuilder_ == null) {
                        result.expiresAt = expiresAt;
                    } else {
                        result.expiresAt = (i2_2) expiresAtBuilder_.b();
                    }
                    T();
                    return result;
                }

                @Override
                public ZenlaTo clone() {
                    return (ZenlaTo) super.H();
                }

                @Override
                public com.google.protobuf.a1_2.a_2 b1(m2_2 unknownFields) {
                    return W(unknownFields);
                }

                @Override
                public Workout getDefaultInstanceForType() {
                    return Workout.getDefaultInstance();
                }

                public ZenlaTo mergeExpiresAt(i2_2 value) {
                    if (expiresAtBuilder_ == null) {
                        if (expiresAt != null) {
                            expiresAt = i2_2.Q(expiresAt).g0(value).buildPartial();
                        } else {
                            expiresAt = value;
                        }
                        U();
                    } else {
                        expiresAtBuilder_.e(value);
                    }
                    return this;
                }

                @Override
                public ZenlaTo mergeFrom(com.google.protobuf.k_2 input, com.google.protobuf.v_2 extensionRegistry) {
                    Workout parsedMessage = null;
                    try {
                        parsedMessage = (Workout) PARSER.c(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (Workout) e.a();
                        throw sneakyThrow(e.m());
                    } finally {
                        if (parsedMessage != null) {
                            mergeFromWorkout(parsedMessage);
                        }
                    }
                    return this;
                }

                @Override
                public ZenlaTo W0(com.google.protobuf.a1_2 message) {
                    if (message instanceof Workout) {
                        return mergeFromWorkout((Workout) message);
                    }
                    super.u(message);
                    return this;
                }

                public ZenlaTo mergeFromWorkout(Workout other) {
                    if (other == Workout.getDefaultInstance()) {
                        return this;
                    }
                    if (!other.getWorkoutId().isEmpty()) {
                        workoutId = other.workoutId;
                        U();
                    }
                    if (other.hasScheduledAt()) {
                        mergeScheduledAt(other.getScheduledAt());
                    }
                    if (other.status != 0) {
                        setStatusValue(other.getStatusValue());
                    }
                    if (other.hasStatusLastModified()) {
                        mergeStatusLastModified(other.getStatusLastModified());
                    }
                    if (other.hasLastSync()) {
                        mergeLastSync(other.getLastSync());
                    }
                    if (other.origin != 0) {
                        setOriginValue(other.getOriginValue());
                    }
                    if (other.hasExpiresAt()) {
                        mergeExpiresAt(other.getExpiresAt());
                    }
                    D(other.x);
                    U();
                    return this;
                }

                public ZenlaTo mergeLastSync(i2_2 value) {
                    if (lastSyncBuilder_ == null) {
                        if (lastSync != null) {
                            lastSync = i2_2.Q(lastSync).g0(value).buildPartial();
                        } else {
                            lastSync = value;
                        }
                        U();
                    } else {
                        lastSyncBuilder_.e(value);
                    }
                    return this;
                }

                public ZenlaTo mergeScheduledAt(i2_2 value) {
                    if (scheduledAtBuilder_ == null) {
                        if (scheduledAt != null) {
                            scheduledAt = i2_2.Q(scheduledAt).g0(value).buildPartial();
                        } else {
                            scheduledAt = value;
                        }
                        U();
                    } else {
                        scheduledAtBuilder_.e(value);
                    }
                    return this;
                }

                public ZenlaTo mergeStatusLastModified(i2_2 value) {
                    if (statusLastModifiedBuilder_ == null) {
                        if (statusLastModified != null) {
                            statusLastModified = i2_2.Q(statusLastModified).g0(value).buildPartial();
                        } else {
                            statusLastModified = value;
                        }
                        U();
                    } else {
                        statusLastModifiedBuilder_.e(value);
                    }
                    return this;
                }

                @Override
                public final ZenlaTo D(m2_2 unknownFields) {
                    return (ZenlaTo) super.S(unknownFields);
                }

                @Override
                public ZenlaTo g(Descriptors.f_2 field, Object value) {
                    return (ZenlaTo) super.V(field, value);
                }

                public ZenlaTo setLastSync(i2_2 value) {
                    if (lastSyncBuilder_ == null) {
                        if (value == null) {
                            throw new NullPointerException();
                        }
                        lastSync = value;
                        U();
                    } else {
                        lastSyncBuilder_.g(value);
                    }
                    return this;
                }

                public ZenlaTo setOrigin(Origin value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    origin = value.getNumber();
                    U();
                    return this;
                }

                public ZenlaTo setOriginValue(int value) {
                    origin = value;
                    U();
                    return this;
                }

                @Override
                public Descriptors.b_2 r() {
                    return workoutDescriptor;
                }

                public ZenlaTo setScheduledAt(i2_2 value) {
                    if (scheduledAtBuilder_ == null) {
                        if (value == null) {
                            throw new NullPointerException();
                        }
                        scheduledAt = value;
                        U();
                    } else {
                        scheduledAtBuilder_.g(value);
                    }
                    return this;
                }

                public ZenlaTo setStatus(Status value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    status = value.getNumber();
                    U();
                    return this;
                }

                @Override
                public com.google.protobuf.a_2.a_3 u(com.google.protobuf.a1_2 message) {
                    return W0(message);
                }

                public ZenlaTo setStatusValue(int value) {
                    status = value;
                    U();
                    return this;
                }

                @Override
                public final ZenlaTo W(m2_2 unknownFields) {
                    return (ZenlaTo) super.W(unknownFields);
                }

                public ZenlaTo setWorkoutId(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    workoutId = value;
                    U();
                    return this;
                }

                // Rethrows a checked exception without declaring it.
                @SuppressWarnings("unchecked")
                private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            }

            public enum Status implements com.google.protobuf.j0_2.c_2 {
                RESERVED_STATUS(0),
                UPCOMING(10),
                SKIPPED(20),
                COMPLETED(30),
                UNRECOGNIZED(-1);

                private static final com.google.protobuf.j0_2.d_2 internalValueMap = new com.google.protobuf.j0_2.d_2() {
                    @Override
                    public Status findValueByNumber(int number) {
                        return Status.forNumber(number);
                    }
                };
                private static final Status[] VALUES = values();
                private final int number;

                Status(int number) {
                    this.number = number;
                }

                public static Status forNumber(int value) {
                    switch (value) {
                        case 0:
                            return RESERVED_STATUS;
                        case 10:
                            return UPCOMING;
                        case 20:
                            return SKIPPED;
                        case 30:
                            return COMPLETED;
                        default:
                            return null;
                    }
                }

                public static Status valueOf(int value) {
                    return forNumber(value);
                }

                @Override
                public final int getNumber() {
                    if (this == UNRECOGNIZED) {
                        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                    }
                    return number;
                }
            }

            public enum Origin implements com.google.protobuf.j0_2.c_2 {
                RESERVED_ORIGIN(0),
                FORM_WORKOUT(1),
                CUSTOM_WORKOUT(2),
                TRAINING_PEAKS_WORKOUT(3),
                UNRECOGNIZED(-1);

                private static final com.google.protobuf.j0_2.d_2 internalValueMap = new com.google.protobuf.j0_2.d_2() {
                    @Override
                    public Origin findValueByNumber(int number) {
                        return Origin.forNumber(number);
                    }
                };
                private static final Origin[] VALUES = values();
                private final int number;

                Origin(int number) {
                    this.number = number;
                }

                public static Origin forNumber(int value) {
                    switch (value) {
                        case 0:
                            return RESERVED_ORIGIN;
                        case 1:
                            return FORM_WORKOUT;
                        case 2:
                            return CUSTOM_WORKOUT;
                        case 3:
                            return TRAINING_PEAKS_WORKOUT;
                        default:
                            return null;
                    }
                }

                @Override
                public final int getNumber() {
                    if (this == UNRECOGNIZED) {
                        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                    }
                    return number;
                }
            }
        }

        public static final class WorkoutsBuilder extends com.google.protobuf.h0_2.b_2 implements com.google.protobuf.g1_2 {
            private int bitField0_;
            private com.google.protobuf.z1_2 workoutsBuilder_;
            private boolean isTrainingPeaksConnected;
            private List<Workout> workouts = Collections.emptyList();

            private WorkoutsBuilder() {
                maybeForceBuilderInitialization();
            }

            private WorkoutsBuilder(com.google.protobuf.h0_2.c_2 parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void ensureWorkoutsIsMutable() {
                if ((bitField0_ & 0x00000001) == 0) {
                    workouts = new ArrayList<>(workouts);
                    bitField0_ |= 0x00000001;
                }
            }

            private com.google.protobuf.z1_2 getWorkoutsFieldBuilder() {
                if (workoutsBuilder_ == null) {
                    workoutsBuilder_ = new com.google.protobuf.z1_2(workouts, (bitField0_ & 0x00000001) != 0, K(), R());
                    workouts = null;
                }
                return workoutsBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                if (com.google.protobuf.h0_2.y) {
                    getWorkoutsFieldBuilder();
                }
            }

            @Override
            protected com.google.protobuf.h0_2.f_2 N() {
                return workoutsFieldAccessorTable.e(Workouts.class, WorkoutsBuilder.class);
            }

            @Override
            public WorkoutsBuilder t(Descriptors.f_2 field, Object value) {
                return (WorkoutsBuilder) super.G(field, value);
            }

            public WorkoutsBuilder addWorkouts(Workout value) {
                if (workoutsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureWorkoutsIsMutable();
                    workouts.add(value);
                    U();
                } else {
                    workoutsBuilder_.d(value);
                }
                return this;
            }

            @Override
            public Workouts build() {
                Workouts result = buildPartial();
                if (!result.isInitialized()) {
                    throw com.google.protobuf.a_2.a_3.E(result);
                }
                return result;
            }

            @Override
            public Workouts buildPartial() {
                Workouts result = new Workouts(this);
                int from_bitField0_ = bitField0_;
                if (workoutsBuilder_ == null) {
                    if ((from_bitField0_ & 0x00000001) != 0) {
                        workouts = Collections.unmodifiableList(workouts);
                        bitField0_ &= ~0x00000001;
                    }
                    result.workouts = workouts;
                } else {
                    result.workouts = workoutsBuilder_.e();
                }
                result.isTrainingPeaksConnected = isTrainingPeaksConnected;
                T();
                return result;
            }

            @Override
            public com.google.protobuf.a1_2.a_2 b1(m2_2 unknownFields) {
                return W(unknownFields);
            }

            @Override
            public WorkoutsBuilder clone() {
                return (WorkoutsBuilder) super.H();
            }

            @Override
            public Workouts getDefaultInstanceForType() {
                return Workouts.getDefaultInstance();
            }

            @Override
            public WorkoutsBuilder mergeFrom(com.google.protobuf.k_2 input, com.google.protobuf.v_2 extensionRegistry) {
                Workouts parsedMessage = null;
                try {
                    parsedMessage = (Workouts) PARSER.c(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Workouts) e.a();
                    throw sneakyThrow(e.m());
                } finally {
                    if (parsedMessage != null) {
                        mergeFromWorkouts(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public WorkoutsBuilder W0(com.google.protobuf.a1_2 message) {
                if (message instanceof Workouts) {
                    return mergeFromWorkouts((Workouts) message);
                }
                super.u(message);
                return this;
            }

            public WorkoutsBuilder mergeFromWorkouts(Workouts other) {
                if (other == Workouts.getDefaultInstance()) {
                    return this;
                }
                if (workoutsBuilder_ == null) {
                    if (!other.workouts.isEmpty()) {
                        if (workouts.isEmpty()) {
                            workouts = other.workouts;
                            bitField0_ &= ~0x00000001;
                        } else {
                            ensureWorkoutsIsMutable();
                            workouts.addAll(other.workouts);
                        }
                        U();
                    }
                } else if (!other.workouts.isEmpty()) {
                    if (workoutsBuilder_.j()) {
                        workoutsBuilder_.f();
                        workoutsBuilder_ = null;
                        workouts = other.workouts;
                        bitField0_ &= ~0x00000001;
                        workoutsBuilder_ = com.google.protobuf.h0_2.y ? getWorkoutsFieldBuilder() : null;
                    } else {
                        workoutsBuilder_.b(other.workouts);
                    }
                }
                if (other.getIsTrainingPeaksConnected()) {
                    setTrainingPeaksConnected(other.getIsTrainingPeaksConnected());
                }
                D(other.x);
                U();
                return this;
            }

            @Override
            public final WorkoutsBuilder D(m2_2 unknownFields) {
                return (WorkoutsBuilder) super.S(unknownFields);
            }

            @Override
            public WorkoutsBuilder g(Descriptors.f_2 field, Object value) {
                return (WorkoutsBuilder) super.V(field, value);
            }

            public WorkoutsBuilder setTrainingPeaksConnected(boolean value) {
                isTrainingPeaksConnected = value;
                U();
                return this;
            }

            @Override
            public final WorkoutsBuilder W(m2_2 unknownFields) {
                return (WorkoutsBuilder) super.W(unknownFields);
            }

            @Override
            public Descriptors.b_2 r() {
                return workoutsDescriptor;
            }

            @Override
            public com.google.protobuf.a_2.a_3 u(com.google.protobuf.a1_2 message) {
                return W0(message);
            }

            // Rethrows a checked exception without declaring it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}
