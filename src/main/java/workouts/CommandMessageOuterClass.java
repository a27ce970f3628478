package workouts;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.m2_2;

import java.io.IOException;

public abstract class CommandMessageOuterClass {
    private static Descriptors.g_2 fileDescriptor = Descriptors.g_2.s(new String[] { "" }, new Descriptors.g_2[0]);
    private static final Descriptors.b_2 descriptor = (Descriptors.b_2) CommandMessageOuterClass.getDescriptor().m().get(0);
    private static final com.google.protobuf.h0_2.f_2 fieldAccessorTable = new com.google.protobuf.h0_2.f_2(CommandMessageOuterClass.descriptor, new String[] { "IsCommandMessage", "Data" });

    static Descriptors.b_2 getInternalDescriptor() {
        return descriptor;
    }

    static com.google.protobuf.h0_2.f_2 getInternalFieldAccessorTable() {
        return fieldAccessorTable;
    }

    public static Descriptors.g_2 getDescriptor() {
        return fileDescriptor;
    }

    public static final class CommandMessage2 extends com.google.protobuf.h0_2 implements com.google.protobuf.g1_2
    {
        private static final long serialVersionUID = 0L;
        private boolean isCommandMessage;
        private com.google.protobuf.j_2 data;
        private byte memoizedIsInitialized;
        private static final CommandMessage2 DEFAULT_INSTANCE;
        private static final com.google.protobuf.r1_2 PARSER;

        private CommandMessage2(final com.google.protobuf.h0_2.b_2 builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private CommandMessage2() {
            this.memoizedIsInitialized = -1;
            this.data = com.google.protobuf.j_2.x;
        }

        @Override
        protected Object D(final com.google.protobuf.h0_2.g_2 unused) {
            return new CommandMessage2();
        }

        @Override
        public final m2_2 e() {
            return this.x;
        }

        private CommandMessage2(final com.google.protobuf.k_2 input, final com.google.protobuf.v_2 extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            final m2_2.b_2 unknownFields = m2_2.k();
            boolean done = false;
            try {
                while (!done) {
                    final int tag = input.J();
                    // Tag 8: field 1 (bool), tag 18: field 2 (bytes), 0: end of input
                    switch (tag) {
                        case 0: {
                            done = true;
                            continue;
                        }
                        case 8: {
                            this.isCommandMessage = input.p();
                            continue;
                        }
                        case 18: {
                            this.data = input.q();
                            continue;
                        }
                        default: {
                            if (this.F(input, unknownFields, extensionRegistry, tag)) {
                                continue;
                            }
                            done = true;
                            continue;
                        }
                    }
                }
            }
            catch (InvalidProtocolBufferException e) {
                throw e.j(this);
            }
            catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2).j(this);
            }
            finally {
                this.x = unknownFields.build();
                this.B();
            }
        }

        public static final Descriptors.b_2 getDescriptor() {
            return CommandMessageOuterClass.getInternalDescriptor();
        }

        @Override
        protected com.google.protobuf.h0_2.f_2 z() {
            return CommandMessageOuterClass.getInternalFieldAccessorTable().e(CommandMessage2.class, Builder.class);
        }

        public boolean getIsCommandMessage() {
            return this.isCommandMessage;
        }

        public com.google.protobuf.j_2 getData() {
            return this.data;
        }

        @Override
        public final boolean isInitialized() {
            final byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            if (this.isCommandMessage) {
                output.m0(1, this.isCommandMessage);
            }
            if (!this.data.isEmpty()) {
                output.q0(2, this.data);
            }
            this.x.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.w;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.isCommandMessage) {
                size += CodedOutputStream.e(1, this.isCommandMessage);
            }
            if (!this.data.isEmpty()) {
                size += CodedOutputStream.h(2, this.data);
            }
            size += this.x.getSerializedSize();
            return this.w = size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof CommandMessage2)) {
                return super.equals(obj);
            }
            final CommandMessage2 other = (CommandMessage2)obj;
            return this.getIsCommandMessage() == other.getIsCommandMessage() && this.getData().equals(other.getData()) && this.x.equals(other.x);
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779;
            hash = hash + getDescriptor().hashCode();
            hash = 53 * (37 * hash + 1) + com.google.protobuf.j0_2.c(this.getIsCommandMessage());
            hash = 53 * (37 * hash + 2) + this.getData().hashCode();
            hash = 29 * hash + this.x.hashCode();
            return this.memoizedHashCode = hash;
        }

        public static CommandMessage2 parseFrom(final byte[] data) {
            return (CommandMessage2) CommandMessage2.PARSER.a(data);
        }

        public static CommandMessage2 getDefaultInstance() {
            return CommandMessage2.DEFAULT_INSTANCE;
        }

        @Override
        public CommandMessage2 getDefaultInstanceForType() {
            return CommandMessage2.DEFAULT_INSTANCE;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return CommandMessage2.DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        public Builder toBuilder() {
            return (this == CommandMessage2.DEFAULT_INSTANCE) ? new Builder() : new Builder().mergeFromCommandMessage(this);
        }

        @Override
        protected Builder C(final com.google.protobuf.h0_2.c_2 parent) {
            return new Builder(parent);
        }

        static {
            DEFAULT_INSTANCE = new CommandMessage2();
            PARSER = new com.google.protobuf.c_2() {
                @Override
                public CommandMessage2 c(final com.google.protobuf.k_2 input, final com.google.protobuf.v_2 extensionRegistry) throws InvalidProtocolBufferException {
                    return new CommandMessage2(input, extensionRegistry);
                }
            };
        }

        public static final class Builder extends com.google.protobuf.h0_2.b_2 implements com.google.protobuf.g1_2
        {
            private boolean isCommandMessage;
            private com.google.protobuf.j_2 data;

            @Override
            protected com.google.protobuf.h0_2.f_2 N() {
                return CommandMessageOuterClass.getInternalFieldAccessorTable().e(CommandMessage2.class, Builder.class);
            }

            private Builder() {
                this.data = com.google.protobuf.j_2.x;
                this.maybeForceBuilderInitialization();
            }

            private Builder(final com.google.protobuf.h0_2.c_2 parent) {
                super(parent);
                this.data = com.google.protobuf.j_2.x;
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                final boolean alwaysUseFieldBuilders = com.google.protobuf.h0_2.y;
            }

            @Override
            public Descriptors.b_2 r() {
                return CommandMessageOuterClass.getInternalDescriptor();
            }

            @Override
            public CommandMessage2 getDefaultInstanceForType() {
                return CommandMessage2.getDefaultInstance();
            }

            @Override
            public CommandMessage2 build() {
                final CommandMessage2 result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw com.google.protobuf.a_2.a_3.E(result);
                }
                return result;
            }

            @Override
            public CommandMessage2 buildPartial() {
                final CommandMessage2 result = new CommandMessage2(this);
                result.isCommandMessage = this.isCommandMessage;
                result.data = this.data;
                this.T();
                return result;
            }

            @Override
            public Builder clone() {
                return (Builder)super.H();
            }

            @Override
            public Builder t(final Descriptors.f_2 field, final Object value) {
                return (Builder)super.G(field, value);
            }

            @Override
            public Builder g(final Descriptors.f_2 field, final Object value) {
                return (Builder)super.V(field, value);
            }

            @Override
            public com.google.protobuf.a1_2.a_2 b1(final m2_2 unknownFields) {
                return W(unknownFields);
            }

            @Override
            public Builder W0(final com.google.protobuf.a1_2 other) {
                if (other instanceof CommandMessage2) {
                    return this.mergeFromCommandMessage((CommandMessage2)other);
                }
                super.u(other);
                return this;
            }

            @Override
            public com.google.protobuf.a_2.a_3 u(final com.google.protobuf.a1_2 other) {
                return W0(other);
            }

            public Builder mergeFromCommandMessage(final CommandMessage2 other) {
                if (other == CommandMessage2.getDefaultInstance()) {
                    return this;
                }
                if (other.getIsCommandMessage()) {
                    this.setIsCommandMessage(other.getIsCommandMessage());
                }
                if (other.getData() != com.google.protobuf.j_2.x) {
                    this.setData(other.getData());
                }
                this.D(other.x);
                this.U();
                return this;
            }

            @Override
            public Builder mergeFrom(final com.google.protobuf.k_2 input, final com.google.protobuf.v_2 extensionRegistry) {
                try {
                    CommandMessage2 parsedMessage = null;
                    try {
                        parsedMessage = (CommandMessage2) CommandMessage2.PARSER.c(input, extensionRegistry);
                    }
                    catch (InvalidProtocolBufferException e) {
                        parsedMessage = (CommandMessage2)e.a();
                        throw e.m();
                    }
                    finally {
                        if (parsedMessage != null) {
                            this.mergeFromCommandMessage(parsedMessage);
                        }
                    }
                    return this;
                }
                catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            public Builder setIsCommandMessage(final boolean value) {
                this.isCommandMessage = value;
                this.U();
                return this;
            }

            public Builder setData(final com.google.protobuf.j_2 value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.data = value;
                this.U();
                return this;
            }

            @Override
            public final Builder W(final m2_2 unknownFields) {
                return (Builder)super.W(unknownFields);
            }

            @Override
            public final Builder D(final m2_2 unknownFields) {
                return (Builder)super.S(unknownFields);
            }

            // Rethrows any throwable, checked ones included, without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}
