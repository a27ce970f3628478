package workouts;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.a1_2;
import com.google.protobuf.d1_2;
import com.google.protobuf.d2_2;
import com.google.protobuf.g1_2;
import com.google.protobuf.h0_2;
import com.google.protobuf.i2_2;
import com.google.protobuf.j0_2;
import com.google.protobuf.j2_2;
import com.google.protobuf.m2_2;
import com.google.protobuf.r1_2;
import com.google.protobuf.z1_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public abstract class WorkoutPlanProto {

    private static Descriptors.g_2 descriptor = Descriptors.g_2.s(new String[]{""}, new Descriptors.g_2[]{j2_2.a()});

    private static final Descriptors.b_2 workoutPlanDescriptor = (Descriptors.b_2) getDescriptor().m().get(0);

    private static final h0_2.f_2 workoutPlanFieldAccessorTable;

    private static final Descriptors.b_2 workoutEntryDescriptor;

    private static final h0_2.f_2 workoutEntryFieldAccessorTable;

    static {
        String[] workoutPlanTitles = {"Workouts", "Name", "", "UserPlanId", "PlanStartTimeUTC", "PlanWeekRollOverTimeOfDay", "PlanWeekDuration", "PlanCurrentWeekCursor"};
        workoutPlanFieldAccessorTable = new h0_2.f_2(workoutPlanDescriptor, workoutPlanTitles);
        workoutEntryDescriptor = (Descriptors.b_2) workoutPlanDescriptor.o().get(0);
        String[] workoutEntryTitles = {"WorkoutId", "PlanWeekWorkoutId", "WeekNumber", "Status", "StatusLastModified", "ExpiresAt"};
        workoutEntryFieldAccessorTable = new h0_2.f_2(workoutEntryDescriptor, workoutEntryTitles);
        // Makes sure the descriptor of the imported file is loaded.
        j2_2.a();
    }

    static Descriptors.b_2 getWorkoutEntryDescriptor() {
        return workoutEntryDescriptor;
    }

    static h0_2.f_2 getWorkoutEntryFieldAccessorTable() {
        return workoutEntryFieldAccessorTable;
    }

    static Descriptors.b_2 getWorkoutPlanDescriptor() {
        return workoutPlanDescriptor;
    }

    static h0_2.f_2 getWorkoutPlanFieldAccessorTable() {
        return workoutPlanFieldAccessorTable;
    }

    public static Descriptors.g_2 getDescriptor() {
        return descriptor;
    }

    public static final class WorkoutPlan extends h0_2 implements g1_2 {
        private static final long serialVersionUID = 0L;

        private int planCurrentWeekCursor;

        private i2_2 planStartTime;

        private int planWeekDuration;

        private int planWeekRollOverTimeOfDay;

        private int userPlanId;

        private byte memoizedIsInitialized = -1;

        private List workouts;

        private volatile Object name;

        private volatile Object planKey;

        private static final WorkoutPlan DEFAULT_INSTANCE = new WorkoutPlan();

        private static final r1_2 PARSER = new com.google.protobuf.c_2() {
            @Override
            public WorkoutPlan c(com.google.protobuf.k_2 input2, com.google.protobuf.v_2 extensionRegistry) throws InvalidProtocolBufferException {
                return new WorkoutPlan(input2, extensionRegistry);
            }
        };

        public static final class WorkoutEntry extends h0_2 implements g1_2 {
            private static final long serialVersionUID = 0;

            private i2_2 expiresAt;

            private i2_2 statusLastModified;

            private int planWeekWorkoutId;

            private int weekNumber;

            private int status;

            private volatile Object workoutId;

            private byte memoizedIsInitialized = -1;

            private static final WorkoutEntry DEFAULT_INSTANCE = new WorkoutEntry();

            private static final r1_2 PARSER = new com.google.protobuf.c_2() {
                @Override
                public WorkoutEntry c(com.google.protobuf.k_2 input2, com.google.protobuf.v_2 extensionRegistry) throws InvalidProtocolBufferException {
                    return new WorkoutEntry(input2, extensionRegistry);
                }
            };

            public enum WorkoutStatus implements j0_2.c_2 {
                RESERVED_STATUS(0),
                UPCOMING(10),
                AUTO_SKIPPED(20),
                SKIPPED(30),
                COMPLETED(40),
                UNRECOGNIZED(-1);

                private static final j0_2.d_2 internalValueMap = new j0_2.d_2() {
                    @Override
                    public WorkoutStatus findValueByNumber(int number) {
                        return WorkoutStatus.forNumber(number);
                    }
                };
                private static final WorkoutStatus[] VALUES = values();
                private final int value;

                WorkoutStatus(int value) {
                    this.value = value;
                }

                @Override
                public final int getNumber() {
                    if (this == UNRECOGNIZED) {
                        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                    }
                    return this.value;
                }

                public static WorkoutStatus valueOf(int value) {
                    return forNumber(value);
                }

                public static WorkoutStatus forNumber(int value) {
                    switch (value) {
                        case 0:
                            return RESERVED_STATUS;
                        case 10:
                            return UPCOMING;
                        case 20:
                            return AUTO_SKIPPED;
                        case 30:
                            return SKIPPED;
                        case 40:
                            return COMPLETED;
                        default:
                            return null;
                    }
                }
            }

            private WorkoutEntry(h0_2.b_2 builder) {
                super(builder);
            }

            private WorkoutEntry() {
                this.workoutId = "";
                this.status = 0;
            }

            public static final Descriptors.b_2 getDescriptor() {
                return WorkoutPlanProto.getWorkoutEntryDescriptor();
            }

            @Override
            protected h0_2.f_2 z() {
                return WorkoutPlanProto.getWorkoutEntryFieldAccessorTable().e(WorkoutEntry.class, WorkoutEntryBuilder.class);
            }

            @Override
            protected Object D(h0_2.g_2 unused) {
                return new WorkoutEntry();
            }

            @Override
            public final m2_2 e() {
                return this.x;
            }

            private WorkoutEntry(com.google.protobuf.k_2 input2, com.google.protobuf.v_2 extensionRegistry) throws InvalidProtocolBufferException {
                this();
                Objects.requireNonNull(extensionRegistry);
                m2_2.b_2 unknownFields = m2_2.k();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input2.J();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                this.workoutId = input2.I();
                            } else if (tag == 16) {
                                this.planWeekWorkoutId = input2.K();
                            } else if (tag == 24) {
                                this.weekNumber = input2.K();
                            } else if (tag == 32) {
                                this.status = input2.s();
                            } else if (tag == 42) {
                                i2_2.b_2 subBuilder = null;
                                if (this.statusLastModified != null) {
                                    subBuilder = this.statusLastModified.toBuilder();
                                }
                                this.statusLastModified = (i2_2) input2.z(i2_2.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.g0(this.statusLastModified);
                                    this.statusLastModified = subBuilder.buildPartial();
                                }
                            } else if (tag == 50) {
                                i2_2.b_2 subBuilder2 = null;
                                if (this.expiresAt != null) {
                                    subBuilder2 = this.expiresAt.toBuilder();
                                }
                                this.expiresAt = (i2_2) input2.z(i2_2.parser(), extensionRegistry);
                                if (subBuilder2 != null) {
                                    subBuilder2.g0(this.expiresAt);
                                    this.expiresAt = subBuilder2.buildPartial();
                                }
                            } else if (!F(input2, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw e.j(this);
                        } catch (IOException e2) {
                            throw new InvalidProtocolBufferException(e2).j(this);
                        }
                    } catch (Throwable th) {
                        this.x = unknownFields.build();
                        B();
                        throw th;
                    }
                }
                this.x = unknownFields.build();
                B();
            }

            static int rawStatus(WorkoutEntry entry) {
                return entry.status;
            }

            static Object rawWorkoutId(WorkoutEntry entry) {
                return entry.workoutId;
            }

            static void assignExpiresAt(WorkoutEntry entry, i2_2 value) {
                entry.expiresAt = value;
            }

            static void assignPlanWeekWorkoutId(WorkoutEntry entry, int value) {
                entry.planWeekWorkoutId = value;
            }

            static void assignStatusLastModified(WorkoutEntry entry, i2_2 value) {
                entry.statusLastModified = value;
            }

            static void assignStatus(WorkoutEntry entry, int value) {
                entry.status = value;
            }

            static void assignWeekNumber(WorkoutEntry entry, int value) {
                entry.weekNumber = value;
            }

            static void assignWorkoutId(WorkoutEntry entry, Object value) {
                entry.workoutId = value;
            }

            static r1_2 internalParser() {
                return PARSER;
            }

            static boolean alwaysUseFieldBuilders() {
                return h0_2.y;
            }

            public static WorkoutEntry getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static r1_2 parser() {
                return PARSER;
            }

            @Override
            public final boolean isInitialized() {
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == 1) {
                    return true;
                }
                if (isInitialized == 0) {
                    return false;
                }
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }

            public String getWorkoutId() {
                Object ref = this.workoutId;
                if (ref instanceof String) {
                    return (String) ref;
                }
                com.google.protobuf.j_2 bs = (com.google.protobuf.j_2) ref;
                String s = bs.L();
                this.workoutId = s;
                return s;
            }

            public com.google.protobuf.j_2 getWorkoutIdBytes() {
                Object ref = this.workoutId;
                if (ref instanceof String) {
                    com.google.protobuf.j_2 b = com.google.protobuf.j_2.s((String) ref);
                    this.workoutId = b;
                    return b;
                }
                return (com.google.protobuf.j_2) ref;
            }

            public int getPlanWeekWorkoutId() {
                return this.planWeekWorkoutId;
            }

            public int getWeekNumber() {
                return this.weekNumber;
            }

            public int getStatusValue() {
                return this.status;
            }

            public WorkoutStatus getStatus() {
                WorkoutStatus result = WorkoutStatus.valueOf(this.status);
                return result == null ? WorkoutStatus.UNRECOGNIZED : result;
            }

            public boolean hasStatusLastModified() {
                return this.statusLastModified != null;
            }

            public i2_2 getStatusLastModified() {
                i2_2 current = this.statusLastModified;
                return current == null ? i2_2.K() : current;
            }

            public boolean hasExpiresAt() {
                return this.expiresAt != null;
            }

            public i2_2 getExpiresAt() {
                i2_2 current = this.expiresAt;
                return current == null ? i2_2.K() : current;
            }

            @Override
            public void writeTo(CodedOutputStream output) throws IOException {
                if (!getWorkoutIdBytes().isEmpty()) {
                    h0_2.G(output, 1, this.workoutId);
                }
                int i = this.planWeekWorkoutId;
                if (i != 0) {
                    output.b1(2, i);
                }
                int i2 = this.weekNumber;
                if (i2 != 0) {
                    output.b1(3, i2);
                }
                if (this.status != WorkoutStatus.RESERVED_STATUS.getNumber()) {
                    output.u0(4, this.status);
                }
                if (this.statusLastModified != null) {
                    output.K0(5, getStatusLastModified());
                }
                if (this.expiresAt != null) {
                    output.K0(6, getExpiresAt());
                }
                this.x.writeTo(output);
            }

            @Override
            public int getSerializedSize() {
                int size = this.w;
                if (size != -1) {
                    return size;
                }
                int size2 = 0;
                if (!getWorkoutIdBytes().isEmpty()) {
                    size2 = 0 + h0_2.s(1, this.workoutId);
                }
                int i = this.planWeekWorkoutId;
                if (i != 0) {
                    size2 += CodedOutputStream.Y(2, i);
                }
                int i2 = this.weekNumber;
                if (i2 != 0) {
                    size2 += CodedOutputStream.Y(3, i2);
                }
                if (this.status != WorkoutStatus.RESERVED_STATUS.getNumber()) {
                    size2 += CodedOutputStream.l(4, this.status);
                }
                if (this.statusLastModified != null) {
                    size2 += CodedOutputStream.G(5, getStatusLastModified());
                }
                if (this.expiresAt != null) {
                    size2 += CodedOutputStream.G(6, getExpiresAt());
                }
                int size3 = size2 + this.x.getSerializedSize();
                this.w = size3;
                return size3;
            }

            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof WorkoutEntry)) {
                    return super.equals(obj);
                }
                WorkoutEntry other = (WorkoutEntry) obj;
                if (!getWorkoutId().equals(other.getWorkoutId()) || getPlanWeekWorkoutId() != other.getPlanWeekWorkoutId() || getWeekNumber() != other.getWeekNumber() || this.status != other.status || hasStatusLastModified() != other.hasStatusLastModified()) {
                    return false;
                }
                if ((!hasStatusLastModified() || getStatusLastModified().equals(other.getStatusLastModified())) && hasExpiresAt() == other.hasExpiresAt()) {
                    return (!hasExpiresAt() || getExpiresAt().equals(other.getExpiresAt())) && this.x.equals(other.x);
                }
                return false;
            }

            @Override
            public int hashCode() {
                int result;
                int i = this.memoizedHashCode;
                if (i != 0) {
                    return i;
                }
                int hashCode = (((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getWorkoutId().hashCode()) * 37) + 2) * 53) + getPlanWeekWorkoutId()) * 37) + 3) * 53;
                int weekNumber = getWeekNumber();
                int hashCode2 = (((hashCode + weekNumber) * 37) + 4) * 53;
                int statusValue = this.status;
                int hashCode3 = hashCode2 + statusValue;
                if (hasStatusLastModified()) {
                    result = (((hashCode3 * 37) + 5) * 53) + getStatusLastModified().hashCode();
                } else {
                    result = hashCode3;
                }
                if (hasExpiresAt()) {
                    result = (((result * 37) + 6) * 53) + getExpiresAt().hashCode();
                }
                int result2 = (result * 29) + this.x.hashCode();
                this.memoizedHashCode = result2;
                return result2;
            }

            @Override
            public WorkoutEntryBuilder newBuilderForType() {
                return newBuilder();
            }

            public static WorkoutEntryBuilder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            @Override
            public WorkoutEntryBuilder toBuilder() {
                return this == DEFAULT_INSTANCE ? new WorkoutEntryBuilder() : new WorkoutEntryBuilder().mergeFromWorkoutEntry(this);
            }

            @Override
            protected WorkoutEntryBuilder C(h0_2.c_2 parent) {
                WorkoutEntryBuilder builder = new WorkoutEntryBuilder(parent);
                return builder;
            }

            @Override
            public WorkoutEntry getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            public static final class WorkoutEntryBuilder extends h0_2.b_2 implements g1_2 {
                private i2_2 expiresAt;
                private d2_2 expiresAtBuilder;
                private int planWeekWorkoutId;
                private int status;
                private i2_2 statusLastModified;
                private d2_2 statusLastModifiedBuilder;
                private int weekNumber;
                private Object workoutId;

                @Override
                public d1_2.a_2 mergeFrom(com.google.protobuf.k_2 input, com.google.protobuf.v_2 extensionRegistry) {
                    return mergeFromStream(input, extensionRegistry);
                }

                private WorkoutEntryBuilder() {
                    this.workoutId = "";
                    this.status = 0;
                    maybeForceBuilderInitialization();
                }

                private WorkoutEntryBuilder(h0_2.c_2 parent) {
                    super(parent);
                    this.workoutId = "";
                    this.status = 0;
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    WorkoutEntry.alwaysUseFieldBuilders();
                }

                @Override
                protected h0_2.f_2 N() {
                    return WorkoutPlanProto.getWorkoutEntryFieldAccessorTable().e(WorkoutEntry.class, WorkoutEntryBuilder.class);
                }

                @Override
                public WorkoutEntryBuilder t(Descriptors.f_2 field, Object value) {
                    return (WorkoutEntryBuilder) super.G(field, value);
                }

                @Override
                public WorkoutEntry build() {
                    WorkoutEntry result = buildPartial();
                    if (!result.isInitialized()) {
                        throw com.google.protobuf.a_2.a_3.E(result);
                    }
                    return result;
                }

                @Override
                public WorkoutEntry buildPartial() {
                    WorkoutEntry result = new WorkoutEntry(this);
                    WorkoutEntry.assignWorkoutId(result, this.workoutId);
                    WorkoutEntry.assignPlanWeekWorkoutId(result, this.planWeekWorkoutId);
                    WorkoutEntry.assignWeekNumber(result, this.weekNumber);
                    WorkoutEntry.assignStatus(result, this.status);
                    d2_2 fieldBuilder = this.statusLastModifiedBuilder;
                    if (fieldBuilder == null) {
                        WorkoutEntry.assignStatusLastModified(result, this.statusLastModified);
                    } else {
                        WorkoutEntry.assignStatusLastModified(result, (i2_2) fieldBuilder.b());
                    }
                    d2_2 fieldBuilder2 = this.expiresAtBuilder;
                    if (fieldBuilder2 == null) {
                        WorkoutEntry.assignExpiresAt(result, this.expiresAt);
                    } else {
                        WorkoutEntry.assignExpiresAt(result, (i2_2) fieldBuilder2.b());
                    }
                    T();
                    return result;
                }

                @Override
                public WorkoutEntryBuilder clone() {
                    return (WorkoutEntryBuilder) super.H();
                }

                @Override
                public a1_2.a_2 b1(m2_2 unknownFields) {
                    return W(unknownFields);
                }

                @Override
                public WorkoutEntry getDefaultInstanceForType() {
                    return WorkoutEntry.getDefaultInstance();
                }

                public WorkoutEntryBuilder mergeExpiresAt(i2_2 value) {
                    d2_2 fieldBuilder = this.expiresAtBuilder;
                    if (fieldBuilder == null) {
                        i2_2 current = this.expiresAt;
                        if (current != null) {
                            this.expiresAt = i2_2.Q(current).g0(value).buildPartial();
                        } else {
                            this.expiresAt = value;
                        }
                        U();
                    } else {
                        fieldBuilder.e(value);
                    }
                    return this;
                }

                public WorkoutEntryBuilder mergeFromStream(com.google.protobuf.k_2 input, com.google.protobuf.v_2 extensionRegistry) {
                    try {
                        WorkoutEntry partialMessage = null;
                        WorkoutEntry parsedMessage;
                        try {
                            try {
                                parsedMessage = (WorkoutEntry) WorkoutEntry.internalParser().c(input, extensionRegistry);
                            } catch (InvalidProtocolBufferException e) {
                                partialMessage = (WorkoutEntry) e.a();
                                throw e.m();
                            }
                        } catch (Throwable th) {
                            if (partialMessage != null) {
                                mergeFromWorkoutEntry(partialMessage);
                            }
                            throw th;
                        }
                        if (parsedMessage != null) {
                            mergeFromWorkoutEntry(parsedMessage);
                        }
                        return this;
                    } catch (Throwable undeclared) {
                        throw sneakyThrow(undeclared);
                    }
                }

                @Override
                public WorkoutEntryBuilder W0(a1_2 other) {
                    if (other instanceof WorkoutEntry) {
                        return mergeFromWorkoutEntry((WorkoutEntry) other);
                    }
                    super.u(other);
                    return this;
                }

                public WorkoutEntryBuilder mergeFromWorkoutEntry(WorkoutEntry other) {
                    if (other == WorkoutEntry.getDefaultInstance()) {
                        return this;
                    }
                    if (!other.getWorkoutId().isEmpty()) {
                        this.workoutId = WorkoutEntry.rawWorkoutId(other);
                        U();
                    }
                    if (other.getPlanWeekWorkoutId() != 0) {
                        setPlanWeekWorkoutId(other.getPlanWeekWorkoutId());
                    }
                    if (other.getWeekNumber() != 0) {
                        setWeekNumber(other.getWeekNumber());
                    }
                    if (WorkoutEntry.rawStatus(other) != 0) {
                        setStatusValue(other.getStatusValue());
                    }
                    if (other.hasStatusLastModified()) {
                        mergeStatusLastModified(other.getStatusLastModified());
                    }
                    if (other.hasExpiresAt()) {
                        mergeExpiresAt(other.getExpiresAt());
                    }
                    D(other.x);
                    U();
                    return this;
                }

                public WorkoutEntryBuilder mergeStatusLastModified(i2_2 value) {
                    d2_2 fieldBuilder = this.statusLastModifiedBuilder;
                    if (fieldBuilder == null) {
                        i2_2 current = this.statusLastModified;
                        if (current != null) {
                            this.statusLastModified = i2_2.Q(current).g0(value).buildPartial();
                        } else {
                            this.statusLastModified = value;
                        }
                        U();
                    } else {
                        fieldBuilder.e(value);
                    }
                    return this;
                }

                @Override
                public final WorkoutEntryBuilder D(m2_2 unknownFields) {
                    return (WorkoutEntryBuilder) super.S(unknownFields);
                }

                public WorkoutEntryBuilder setExpiresAt(i2_2 value) {
                    d2_2 fieldBuilder = this.expiresAtBuilder;
                    if (fieldBuilder == null) {
                        Objects.requireNonNull(value);
                        this.expiresAt = value;
                        U();
                    } else {
                        fieldBuilder.g(value);
                    }
                    return this;
                }

                @Override
                public WorkoutEntryBuilder g(Descriptors.f_2 field, Object value) {
                    return (WorkoutEntryBuilder) super.V(field, value);
                }

                public WorkoutEntryBuilder setPlanWeekWorkoutId(int value) {
                    this.planWeekWorkoutId = value;
                    U();
                    return this;
                }

                public WorkoutEntryBuilder setStatus(WorkoutStatus value) {
                    Objects.requireNonNull(value);
                    this.status = value.getNumber();
                    U();
                    return this;
                }

                public WorkoutEntryBuilder setStatusValue(int value) {
                    this.status = value;
                    U();
                    return this;
                }

                @Override
                public final WorkoutEntryBuilder W(m2_2 unknownFields) {
                    return (WorkoutEntryBuilder) super.W(unknownFields);
                }

                @Override
                public Descriptors.b_2 r() {
                    return WorkoutPlanProto.getWorkoutEntryDescriptor();
                }

                public WorkoutEntryBuilder setWeekNumber(int value) {
                    this.weekNumber = value;
                    U();
                    return this;
                }

                public WorkoutEntryBuilder setWorkoutId(String value) {
                    Objects.requireNonNull(value);
                    this.workoutId = value;
                    U();
                    return this;
                }

                @Override
                public com.google.protobuf.a_2.a_3 u(a1_2 other) {
                    return W0(other);
                }

                // Rethrows any throwable without declaring it.
                private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            }
        }

        public static final class WorkoutPlanBuilder extends h0_2.b_2 implements g1_2 {
            private int bitField0;
            private int planCurrentWeekCursor;
            private i2_2 planStartTime;
            private d2_2 planStartTimeBuilder;
            private int planWeekDuration;
            private int planWeekRollOverTimeOfDay;
            private int userPlanId;
            private Object name;
            private z1_2 workoutsFieldBuilder;
            private List workouts;
            private Object planKey;

            @Override
            public d1_2.a_2 mergeFrom(com.google.protobuf.k_2 input, com.google.protobuf.v_2 extensionRegistry) {
                return mergeFromStream(input, extensionRegistry);
            }

            private WorkoutPlanBuilder() {
                this.workouts = Collections.emptyList();
                this.name = "";
                this.planKey = "";
                maybeForceBuilderInitialization();
            }

            private WorkoutPlanBuilder(h0_2.c_2 parent) {
                super(parent);
                this.workouts = Collections.emptyList();
                this.name = "";
                this.planKey = "";
                maybeForceBuilderInitialization();
            }

            private void ensureWorkoutsIsMutable() {
                if ((this.bitField0 & 1) == 0) {
                    this.workouts = new ArrayList(this.workouts);
                    this.bitField0 |= 1;
                }
            }

            private z1_2 getWorkoutsFieldBuilder() {
                if (this.workoutsFieldBuilder == null) {
                    this.workoutsFieldBuilder = new z1_2(this.workouts, (this.bitField0 & 1) != 0, K(), R());
                    this.workouts = null;
                }
                return this.workoutsFieldBuilder;
            }

            private void maybeForceBuilderInitialization() {
                if (WorkoutPlan.alwaysUseFieldBuilders()) {
                    getWorkoutsFieldBuilder();
                }
            }

            @Override
            protected h0_2.f_2 N() {
                return WorkoutPlanProto.getWorkoutPlanFieldAccessorTable().e(WorkoutPlan.class, WorkoutPlanBuilder.class);
            }

            @Override
            public WorkoutPlanBuilder t(Descriptors.f_2 field, Object value) {
                return (WorkoutPlanBuilder) super.G(field, value);
            }

            public WorkoutPlanBuilder addWorkouts(WorkoutEntry value) {
                z1_2 fieldBuilder = this.workoutsFieldBuilder;
                if (fieldBuilder == null) {
                    Objects.requireNonNull(value);
                    ensureWorkoutsIsMutable();
                    this.workouts.add(value);
                    U();
                } else {
                    fieldBuilder.d(value);
                }
                return this;
            }

            @Override
            public WorkoutPlan build() {
                WorkoutPlan result = buildPartial();
                if (!result.isInitialized()) {
                    throw com.google.protobuf.a_2.a_3.E(result);
                }
                return result;
            }

            @Override
            public WorkoutPlan buildPartial() {
                WorkoutPlan result = new WorkoutPlan(this);
                int i = this.bitField0;
                z1_2 fieldBuilder = this.workoutsFieldBuilder;
                if (fieldBuilder == null) {
                    if ((i & 1) != 0) {
                        this.workouts = Collections.unmodifiableList(this.workouts);
                        this.bitField0 &= -2;
                    }
                    WorkoutPlan.assignWorkouts(result, this.workouts);
                } else {
                    WorkoutPlan.assignWorkouts(result, fieldBuilder.e());
                }
                WorkoutPlan.assignName(result, this.name);
                WorkoutPlan.assignPlanKey(result, this.planKey);
                WorkoutPlan.assignUserPlanId(result, this.userPlanId);
                d2_2 startTimeBuilder = this.planStartTimeBuilder;
                if (startTimeBuilder == null) {
                    WorkoutPlan.assignPlanStartTime(result, this.planStartTime);
                } else {
                    WorkoutPlan.assignPlanStartTime(result, (i2_2) startTimeBuilder.b());
                }
                WorkoutPlan.assignPlanWeekRollOverTimeOfDay(result, this.planWeekRollOverTimeOfDay);
                WorkoutPlan.assignPlanWeekDuration(result, this.planWeekDuration);
                WorkoutPlan.assignPlanCurrentWeekCursor(result, this.planCurrentWeekCursor);
                T();
                return result;
            }

            @Override
            public a1_2.a_2 b1(m2_2 unknownFields) {
                return W(unknownFields);
            }

            @Override
            public WorkoutPlanBuilder clone() {
                return (WorkoutPlanBuilder) super.H();
            }

            @Override
            public WorkoutPlan getDefaultInstanceForType() {
                return WorkoutPlan.getDefaultInstance();
            }

            public WorkoutPlanBuilder mergeFromStream(com.google.protobuf.k_2 input, com.google.protobuf.v_2 extensionRegistry) {
                try {
                    WorkoutPlan partialMessage = null;
                    WorkoutPlan parsedMessage;
                    try {
                        try {
                            parsedMessage = (WorkoutPlan) WorkoutPlan.internalParser().c(input, extensionRegistry);
                        } catch (InvalidProtocolBufferException e) {
                            partialMessage = (WorkoutPlan) e.a();
                            throw e.m();
                        }
                    } catch (Throwable th) {
                        if (partialMessage != null) {
                            mergeFromWorkoutPlan(partialMessage);
                        }
                        throw th;
                    }
                    if (parsedMessage != null) {
                        mergeFromWorkoutPlan(parsedMessage);
                    }
                    return this;
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                }
            }

            @Override
            public WorkoutPlanBuilder W0(a1_2 other) {
                if (other instanceof WorkoutPlan) {
                    return mergeFromWorkoutPlan((WorkoutPlan) other);
                }
                super.u(other);
                return this;
            }

            public WorkoutPlanBuilder mergeFromWorkoutPlan(WorkoutPlan other) {
                if (other == WorkoutPlan.getDefaultInstance()) {
                    return this;
                }
                if (this.workoutsFieldBuilder == null) {
                    if (!WorkoutPlan.rawWorkouts(other).isEmpty()) {
                        if (this.workouts.isEmpty()) {
                            this.workouts = WorkoutPlan.rawWorkouts(other);
                            this.bitField0 &= -2;
                        } else {
                            ensureWorkoutsIsMutable();
                            this.workouts.addAll(WorkoutPlan.rawWorkouts(other));
                        }
                        U();
                    }
                } else if (!WorkoutPlan.rawWorkouts(other).isEmpty()) {
                    if (this.workoutsFieldBuilder.j()) {
                        this.workoutsFieldBuilder.f();
                        this.workoutsFieldBuilder = null;
                        this.workouts = WorkoutPlan.rawWorkouts(other);
                        this.bitField0 &= -2;
                        this.workoutsFieldBuilder = WorkoutPlan.alwaysUseFieldBuildersForMerge() ? getWorkoutsFieldBuilder() : null;
                    } else {
                        this.workoutsFieldBuilder.b(WorkoutPlan.rawWorkouts(other));
                    }
                }
                if (!other.getName().isEmpty()) {
                    this.name = WorkoutPlan.rawName(other);
                    U();
                }
                if (!other.getPlanKey().isEmpty()) {
                    this.planKey = WorkoutPlan.rawPlanKey(other);
                    U();
                }
                if (other.getUserPlanId() != 0) {
                    setUserPlanId(other.getUserPlanId());
                }
                if (other.hasPlanStartTime()) {
                    mergePlanStartTime(other.getPlanStartTime());
                }
                if (other.getPlanWeekRollOverTimeOfDay() != 0) {
                    setPlanWeekRollOverTimeOfDay(other.getPlanWeekRollOverTimeOfDay());
                }
                if (other.getPlanWeekDuration() != 0) {
                    setPlanWeekDuration(other.getPlanWeekDuration());
                }
                if (other.getPlanCurrentWeekCursor() != 0) {
                    setPlanCurrentWeekCursor(other.getPlanCurrentWeekCursor());
                }
                D(other.x);
                U();
                return this;
            }

            public WorkoutPlanBuilder mergePlanStartTime(i2_2 value) {
                d2_2 fieldBuilder = this.planStartTimeBuilder;
                if (fieldBuilder == null) {
                    i2_2 current = this.planStartTime;
                    if (current != null) {
                        this.planStartTime = i2_2.Q(current).g0(value).buildPartial();
                    } else {
                        this.planStartTime = value;
                    }
                    U();
                } else {
                    fieldBuilder.e(value);
                }
                return this;
            }

            @Override
            public final WorkoutPlanBuilder D(m2_2 unknownFields) {
                return (WorkoutPlanBuilder) super.S(unknownFields);
            }

            @Override
            public WorkoutPlanBuilder g(Descriptors.f_2 field, Object value) {
                return (WorkoutPlanBuilder) super.V(field, value);
            }

            public WorkoutPlanBuilder setPlanKey(String value) {
                Objects.requireNonNull(value);
                this.planKey = value;
                U();
                return this;
            }

            public WorkoutPlanBuilder setName(String value) {
                Objects.requireNonNull(value);
                this.name = value;
                U();
                return this;
            }

            public WorkoutPlanBuilder setPlanCurrentWeekCursor(int value) {
                this.planCurrentWeekCursor = value;
                U();
                return this;
            }

            @Override
            public Descriptors.b_2 r() {
                return WorkoutPlanProto.getWorkoutPlanDescriptor();
            }

            public WorkoutPlanBuilder setPlanStartTime(i2_2 value) {
                d2_2 fieldBuilder = this.planStartTimeBuilder;
                if (fieldBuilder == null) {
                    Objects.requireNonNull(value);
                    this.planStartTime = value;
                    U();
                } else {
                    fieldBuilder.g(value);
                }
                return this;
            }

            public WorkoutPlanBuilder setPlanWeekDuration(int value) {
                this.planWeekDuration = value;
                U();
                return this;
            }

            @Override
            public com.google.protobuf.a_2.a_3 u(a1_2 other) {
                return W0(other);
            }

            public WorkoutPlanBuilder setPlanWeekRollOverTimeOfDay(int value) {
                this.planWeekRollOverTimeOfDay = value;
                U();
                return this;
            }

            @Override
            public final WorkoutPlanBuilder W(m2_2 unknownFields) {
                return (WorkoutPlanBuilder) super.W(unknownFields);
            }

            public WorkoutPlanBuilder setUserPlanId(int value) {
                this.userPlanId = value;
                U();
                return this;
            }

            // Rethrows any throwable without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        private WorkoutPlan(h0_2.b_2 builder) {
            super(builder);
        }

        private WorkoutPlan() {
            this.workouts = Collections.emptyList();
            this.name = "";
            this.planKey = "";
        }

        public static final Descriptors.b_2 getDescriptor() {
            return WorkoutPlanProto.getWorkoutPlanDescriptor();
        }

        @Override
        protected h0_2.f_2 z() {
            return WorkoutPlanProto.getWorkoutPlanFieldAccessorTable().e(WorkoutPlan.class, WorkoutPlanBuilder.class);
        }

        @Override
        protected Object D(h0_2.g_2 unused) {
            return new WorkoutPlan();
        }

        @Override
        public final m2_2 e() {
            return this.x;
        }

        private WorkoutPlan(com.google.protobuf.k_2 input2, com.google.protobuf.v_2 extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            int mutableBitField0 = 0;
            m2_2.b_2 unknownFields = m2_2.k();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input2.J();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                if ((mutableBitField0 & 1) == 0) {
                                    this.workouts = new ArrayList();
                                    mutableBitField0 |= 1;
                                }
                                this.workouts.add((WorkoutEntry) input2.z(WorkoutEntry.parser(), extensionRegistry));
                                break;
                            case 18:
                                this.name = input2.I();
                                break;
                            case 26:
                                this.planKey = input2.I();
                                break;
                            case 32:
                                this.userPlanId = input2.K();
                                break;
                            case 42:
                                i2_2.b_2 subBuilder = null;
                                if (this.planStartTime != null) {
                                    subBuilder = this.planStartTime.toBuilder();
                                }
                                this.planStartTime = (i2_2) input2.z(i2_2.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.g0(this.planStartTime);
                                    this.planStartTime = subBuilder.buildPartial();
                                }
                                break;
                            case 48:
                                this.planWeekRollOverTimeOfDay = input2.K();
                                break;
                            case 56:
                                this.planWeekDuration = input2.K();
                                break;
                            case 64:
                                this.planCurrentWeekCursor = input2.K();
                                break;
                            default:
                                if (!F(input2, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.j(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2).j(this);
                    }
                } catch (Throwable th) {
                    if ((mutableBitField0 & 1) != 0) {
                        this.workouts = Collections.unmodifiableList(this.workouts);
                    }
                    this.x = unknownFields.build();
                    B();
                    throw th;
                }
            }
            if ((mutableBitField0 & 1) != 0) {
                this.workouts = Collections.unmodifiableList(this.workouts);
            }
            this.x = unknownFields.build();
            B();
        }

        static Object rawPlanKey(WorkoutPlan plan) {
            return plan.planKey;
        }

        static Object rawName(WorkoutPlan plan) {
            return plan.name;
        }

        static List rawWorkouts(WorkoutPlan plan) {
            return plan.workouts;
        }

        static void assignPlanKey(WorkoutPlan plan, Object value) {
            plan.planKey = value;
        }

        static void assignName(WorkoutPlan plan, Object value) {
            plan.name = value;
        }

        static void assignPlanCurrentWeekCursor(WorkoutPlan plan, int value) {
            plan.planCurrentWeekCursor = value;
        }

        static void assignPlanStartTime(WorkoutPlan plan, i2_2 value) {
            plan.planStartTime = value;
        }

        static void assignPlanWeekDuration(WorkoutPlan plan, int value) {
            plan.planWeekDuration = value;
        }

        static void assignPlanWeekRollOverTimeOfDay(WorkoutPlan plan, int value) {
            plan.planWeekRollOverTimeOfDay = value;
        }

        static void assignUserPlanId(WorkoutPlan plan, int value) {
            plan.userPlanId = value;
        }

        static void assignWorkouts(WorkoutPlan plan, List value) {
            plan.workouts = value;
        }

        static r1_2 internalParser() {
            return PARSER;
        }

        static boolean alwaysUseFieldBuilders() {
            return h0_2.y;
        }

        static boolean alwaysUseFieldBuildersForMerge() {
            return h0_2.y;
        }

        public static WorkoutPlan getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static WorkoutPlan parseFrom(com.google.protobuf.j_2 data) {
            return (WorkoutPlan) PARSER.b(data);
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public List getWorkoutsList() {
            return this.workouts;
        }

        public int getWorkoutsCount() {
            return this.workouts.size();
        }

        public String getName() {
            Object ref = this.name;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.j_2 bs = (com.google.protobuf.j_2) ref;
            String s = bs.L();
            this.name = s;
            return s;
        }

        public com.google.protobuf.j_2 getNameBytes() {
            Object ref = this.name;
            if (ref instanceof String) {
                com.google.protobuf.j_2 b = com.google.protobuf.j_2.s((String) ref);
                this.name = b;
                return b;
            }
            return (com.google.protobuf.j_2) ref;
        }

        public String getPlanKey() {
            Object ref = this.planKey;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.j_2 bs = (com.google.protobuf.j_2) ref;
            String s = bs.L();
            this.planKey = s;
            return s;
        }

        public com.google.protobuf.j_2 getPlanKeyBytes() {
            Object ref = this.planKey;
            if (ref instanceof String) {
                com.google.protobuf.j_2 b = com.google.protobuf.j_2.s((String) ref);
                this.planKey = b;
                return b;
            }
            return (com.google.protobuf.j_2) ref;
        }

        public int getUserPlanId() {
            return this.userPlanId;
        }

        public boolean hasPlanStartTime() {
            return this.planStartTime != null;
        }

        public i2_2 getPlanStartTime() {
            i2_2 current = this.planStartTime;
            return current == null ? i2_2.K() : current;
        }

        public int getPlanWeekRollOverTimeOfDay() {
            return this.planWeekRollOverTimeOfDay;
        }

        public int getPlanWeekDuration() {
            return this.planWeekDuration;
        }

        public int getPlanCurrentWeekCursor() {
            return this.planCurrentWeekCursor;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.workouts.size(); i++) {
                output.K0(1, (d1_2) this.workouts.get(i));
            }
            if (!getNameBytes().isEmpty()) {
                h0_2.G(output, 2, this.name);
            }
            if (!getPlanKeyBytes().isEmpty()) {
                h0_2.G(output, 3, this.planKey);
            }
            int i2 = this.userPlanId;
            if (i2 != 0) {
                output.b1(4, i2);
            }
            if (this.planStartTime != null) {
                output.K0(5, getPlanStartTime());
            }
            int i3 = this.planWeekRollOverTimeOfDay;
            if (i3 != 0) {
                output.b1(6, i3);
            }
            int i4 = this.planWeekDuration;
            if (i4 != 0) {
                output.b1(7, i4);
            }
            int i5 = this.planCurrentWeekCursor;
            if (i5 != 0) {
                output.b1(8, i5);
            }
            this.x.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.w;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            for (int i = 0; i < this.workouts.size(); i++) {
                size2 += CodedOutputStream.G(1, (d1_2) this.workouts.get(i));
            }
            if (!getNameBytes().isEmpty()) {
                size2 += h0_2.s(2, this.name);
            }
            if (!getPlanKeyBytes().isEmpty()) {
                size2 += h0_2.s(3, this.planKey);
            }
            int i2 = this.userPlanId;
            if (i2 != 0) {
                size2 += CodedOutputStream.Y(4, i2);
            }
            if (this.planStartTime != null) {
                size2 += CodedOutputStream.G(5, getPlanStartTime());
            }
            int i3 = this.planWeekRollOverTimeOfDay;
            if (i3 != 0) {
                size2 += CodedOutputStream.Y(6, i3);
            }
            int i4 = this.planWeekDuration;
            if (i4 != 0) {
                size2 += CodedOutputStream.Y(7, i4);
            }
            int i5 = this.planCurrentWeekCursor;
            if (i5 != 0) {
                size2 += CodedOutputStream.Y(8, i5);
            }
            int size3 = size2 + this.x.getSerializedSize();
            this.w = size3;
            return size3;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof WorkoutPlan)) {
                return super.equals(obj);
            }
            WorkoutPlan other = (WorkoutPlan) obj;
            return getWorkoutsList().equals(other.getWorkoutsList()) && getName().equals(other.getName()) && getPlanKey().equals(other.getPlanKey()) && getUserPlanId() == other.getUserPlanId() && hasPlanStartTime() == other.hasPlanStartTime() && (!hasPlanStartTime() || getPlanStartTime().equals(other.getPlanStartTime())) && getPlanWeekRollOverTimeOfDay() == other.getPlanWeekRollOverTimeOfDay() && getPlanWeekDuration() == other.getPlanWeekDuration() && getPlanCurrentWeekCursor() == other.getPlanCurrentWeekCursor() && this.x.equals(other.x);
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptor().hashCode();
            if (getWorkoutsCount() > 0) {
                hash = (((hash * 37) + 1) * 53) + getWorkoutsList().hashCode();
            }
            int hash2 = (((((((((((hash * 37) + 2) * 53) + getName().hashCode()) * 37) + 3) * 53) + getPlanKey().hashCode()) * 37) + 4) * 53) + getUserPlanId();
            if (hasPlanStartTime()) {
                hash2 = (((hash2 * 37) + 5) * 53) + getPlanStartTime().hashCode();
            }
            int hash3 = (((((((((((hash2 * 37) + 6) * 53) + getPlanWeekRollOverTimeOfDay()) * 37) + 7) * 53) + getPlanWeekDuration()) * 37) + 8) * 53) + getPlanCurrentWeekCursor();
            int hash4 = (hash3 * 29) + this.x.hashCode();
            this.memoizedHashCode = hash4;
            return hash4;
        }

        @Override
        public WorkoutPlanBuilder newBuilderForType() {
            return newBuilder();
        }

        public static WorkoutPlanBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        public WorkoutPlanBuilder toBuilder() {
            return this == DEFAULT_INSTANCE ? new WorkoutPlanBuilder() : new WorkoutPlanBuilder().mergeFromWorkoutPlan(this);
        }

        @Override
        protected WorkoutPlanBuilder C(h0_2.c_2 parent) {
            WorkoutPlanBuilder builder = new WorkoutPlanBuilder(parent);
            return builder;
        }

        @Override
        public WorkoutPlan getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }
}
