package workouts;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.m2_2;

import java.io.IOException;

public abstract class UserProfileProto {

	private static Descriptors.g_2 fileDescriptor = Descriptors.g_2.s(
			new String[] { "" }, new Descriptors.g_2[] {});
	private static final Descriptors.b_2 messageDescriptor;
	static {
		messageDescriptor = (Descriptors.b_2) getFileDescriptor().m().get(
				0);
	}

	static Descriptors.b_2 getMessageDescriptor() {
	    return messageDescriptor;
	}

	private static final com.google.protobuf.h0_2.f_2 fieldAccessorTable;
	static {
		String fieldNames[] = new String[] { "Gender", "Height", "Weight", "Age",
				"IsImperial", "Language", "UserKey", "MaxHR", "RestHR" };
		fieldAccessorTable = new com.google.protobuf.h0_2.f_2(
				messageDescriptor, fieldNames);
	}

	static com.google.protobuf.h0_2.f_2 internalGetFieldAccessorTable() {
	    return fieldAccessorTable;
	}

	public static Descriptors.g_2 getFileDescriptor() {
		return fileDescriptor;
	}

	/**
	 * Protobuf message with the user's profile settings.
	 */
	public static final class UserProfile extends com.google.protobuf.h0_2 implements com.google.protobuf.g1_2 {

		private static final long serialVersionUID = 0L;
		private byte memoizedIsInitialized = -1;

		private UserProfile(com.google.protobuf.h0_2.b_2 builder) {
			super(builder);
		}

		private UserProfile() {
			gender = 0;
			language = 0;
			userKey = "";
		}

		@Override
		public final m2_2 e() {
			return x;
		}

		private UserProfile(com.google.protobuf.k_2 input,
				com.google.protobuf.v_2 extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
			this();
			if (extensionRegistry == null) {
			    throw new java.lang.NullPointerException();
			}
			com.google.protobuf.m2_2.b_2 labelbuilder = com.google.protobuf.m2_2
					.k();
			try {
				boolean done = false;
				while (!done) {
					int f = input.J();
					switch (f) {
					case 0:
						done = true;
						break;

					case 8: {
						int rawValue = input.s();
						gender = rawValue;
						break;
					}

					case 16: {

						height = input.K();
						break;
					}

					case 24: {

						weight = input.K();
						break;
					}

					case 32: {

						age = input.K();
						break;
					}

					case 40: {

						isImperial = input.p();
						break;
					}

					case 48: {
						int rawValue = input.s();
						language = rawValue;
						break;
					}

					case 58: {
						com.google.protobuf.j_2 bs = input.I();

						userKey = bs;
						break;
					}

					case 64: {

						maxHR = input.K();
						break;
					}

					case 72: {

						restHR = input.K();
						break;
					}

					default: {
						if (!F(input,
								labelbuilder, extensionRegistry, f)) {
							done = true;
						}
						break;
					}
					}
				}
			} catch (com.google.protobuf.InvalidProtocolBufferException e) {
				throw e.j(this);
			} catch (java.io.IOException e) {
				throw new com.google.protobuf.InvalidProtocolBufferException(
						e).j(this);
			} finally {
				x = labelbuilder.build();
				B();
			}
		}

		static int readGender(UserProfile profile) {
			return profile.gender;
		}

		static int readLanguage(UserProfile profile) {
			return profile.language;
		}

		static Object readUserKey(UserProfile profile) {
			return profile.userKey;
		}

		static void writeAge(UserProfile profile, int value) {
			profile.age = value;
		}

		static void writeGender(UserProfile profile, int value) {
			profile.gender = value;
		}

		static void writeHeight(UserProfile profile, int value) {
			profile.height = value;
		}

		static void writeIsImperial(UserProfile profile, boolean value) {
			profile.isImperial = value;
		}

		static void writeLanguage(UserProfile profile, int value) {
			profile.language = value;
		}

		static void writeMaxHR(UserProfile profile, int value) {
			profile.maxHR = value;
		}

		static void writeRestHR(UserProfile profile, int value) {
			profile.restHR = value;
		}

		static void writeUserKey(UserProfile profile, Object value) {
			profile.userKey = value;
		}

		static void writeWeight(UserProfile profile, int value) {
			profile.weight = value;
		}

		static boolean fieldBuildersEnabled() {
			return com.google.protobuf.h0_2.y;
		}

		public static final Descriptors.b_2 getDescriptor() {
			return UserProfileProto.getMessageDescriptor();
		}

		@Override
		protected com.google.protobuf.h0_2.f_2 z() {
			return UserProfileProto.internalGetFieldAccessorTable()
					.e(UserProfile.class, Builder.class);
		}

		public enum Gender2 implements com.google.protobuf.j0_2.c_2 {

			RESERVED_GENDER(0),

			MALE(1),

			FEMALE(2),

			UNSPECIFIED(3),

			NON_BINARY(4),
			UNRECOGNIZED(-1),
			;

			@Override
			public final int getNumber() {
				if (this == UNRECOGNIZED) {
					throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
				}
				return value;
			}

			/**
			 * @param value The numeric wire value of the corresponding enum entry.
			 * @return The enum associated with the given numeric wire value, or null if there is none.
			 */
			public static Gender2 forNumber(int value) {
				switch (value) {
				case 0:
					return RESERVED_GENDER;
				case 1:
					return MALE;
				case 2:
					return FEMALE;
				case 3:
					return UNSPECIFIED;
				case 4:
					return NON_BINARY;
				default:
					return null;
				}
			}

			private static final com.google.protobuf.j0_2.d_2
					internalValueMap =
					new com.google.protobuf.j0_2.d_2() {
				@Override
				public Gender2 findValueByNumber(int number) {
					return Gender2.forNumber(number);
				}
			};

			private static final Gender2[] VALUES = values();

			private final int value;

			private Gender2(int value) {
				this.value = value;
			}
		}

		public enum Language implements com.google.protobuf.j0_2.c_2 {

			RESERVED_LANGUAGE(0),

			ENGLISH(1),
			UNRECOGNIZED(-1),
			;

			@Override
			public final int getNumber() {
				if (this == UNRECOGNIZED) {
					throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
				}
				return value;
			}

			/**
			 * @param value The numeric wire value of the corresponding enum entry.
			 * @return The enum associated with the given numeric wire value, or null if there is none.
			 */
			public static Language forNumber(int value) {
				switch (value) {
				case 0:
					return RESERVED_LANGUAGE;
				case 1:
					return ENGLISH;
				default:
					return null;
				}
			}

			private static final com.google.protobuf.j0_2.d_2
					internalValueMap =
					new com.google.protobuf.j0_2.d_2() {
				@Override
				public Language findValueByNumber(int number) {
					return Language.forNumber(number);
				}
			};

			private static final Language[] VALUES = values();

			private final int value;

			private Language(int value) {
				this.value = value;
			}
		}

		public static final int GENDER_FIELD_NUMBER = 1;
		private int gender;

		public int getGenderValue() {
			return gender;
		}

		public static final int HEIGHT_FIELD_NUMBER = 2;
		private int height;

		public int getHeight() {
			return height;
		}

		public static final int WEIGHT_FIELD_NUMBER = 3;
		private int weight;

		public int getWeight() {
			return weight;
		}

		public static final int AGE_FIELD_NUMBER = 4;
		private int age;

		public int getAge() {
			return age;
		}

		public static final int ISIMPERIAL_FIELD_NUMBER = 5;
		private boolean isImperial;

		public boolean getIsImperial() {
			return isImperial;
		}

		public static final int LANGUAGE_FIELD_NUMBER = 6;
		private int language;

		public int getLanguageValue() {
			return language;
		}

		public static final int USERKEY_FIELD_NUMBER = 7;
		private volatile Object userKey;

		/**
		 * @return The user key, decoding and caching it as a String if it is still held as bytes.
		 */
		public String getUserKey() {
			Object ref = userKey;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				com.google.protobuf.j_2 bs = 
						(com.google.protobuf.j_2) ref;
				String s = bs.L();
				userKey = s;
				return s;
			}
		}

		/**
		 * @return The UTF-8 bytes of the user key, caching them in place of the String.
		 */
		public com.google.protobuf.j_2
				getUserKeyBytes() {
			Object ref = userKey;
			if (ref instanceof String) {
				com.google.protobuf.j_2 b = 
						com.google.protobuf.j_2.s(
								(String) ref);
				userKey = b;
				return b;
			} else {
				return (com.google.protobuf.j_2) ref;
			}
		}

		public static final int MAXHR_FIELD_NUMBER = 8;
		private int maxHR;

		public int getMaxHR() {
			return maxHR;
		}

		public static final int RESTHR_FIELD_NUMBER = 9;
		private int restHR;

		public int getRestHR() {
			return restHR;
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
			if (gender != Gender2.RESERVED_GENDER.getNumber()) {
				output.u0(1, gender);
			}
			if (height != 0) {
				output.b1(2, height);
			}
			if (weight != 0) {
				output.b1(3, weight);
			}
			if (age != 0) {
				output.b1(4, age);
			}
			if (isImperial) {
				output.m0(5, isImperial);
			}
			if (language != Language.RESERVED_LANGUAGE.getNumber()) {
				output.u0(6, language);
			}
			if (!getUserKeyBytes().isEmpty()) {
				com.google.protobuf.h0_2.G(output, 7, userKey);
			}
			if (maxHR != 0) {
				output.b1(8, maxHR);
			}
			if (restHR != 0) {
				output.b1(9, restHR);
			}
			x.writeTo(output);
		}

		@Override
		public int getSerializedSize() {
			int size = w;
			if (size != -1) {
				return size;
			}

			size = 0;
			if (gender != Gender2.RESERVED_GENDER.getNumber()) {
				size += CodedOutputStream.l(1, gender);
			}
			if (height != 0) {
				size += CodedOutputStream.Y(2, height);
			}
			if (weight != 0) {
				size += CodedOutputStream.Y(3, weight);
			}
			if (age != 0) {
				size += CodedOutputStream.Y(4, age);
			}
			if (isImperial) {
				size += CodedOutputStream.e(5, isImperial);
			}
			if (language != Language.RESERVED_LANGUAGE.getNumber()) {
				size += CodedOutputStream.l(6, language);
			}
			if (!getUserKeyBytes().isEmpty()) {
				size += com.google.protobuf.h0_2.s(7, userKey);
			}
			if (maxHR != 0) {
				size += CodedOutputStream.Y(8, maxHR);
			}
			if (restHR != 0) {
				size += CodedOutputStream.Y(9, restHR);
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
			if (!(obj instanceof UserProfile)) {
				return super.equals(obj);
			}
			UserProfile other = (UserProfile) obj;

			if (gender != other.gender) return false;
			if (getHeight()
					!= other.getHeight()) return false;
			if (getWeight()
					!= other.getWeight()) return false;
			if (getAge()
					!= other.getAge()) return false;
			if (getIsImperial()
					!= other.getIsImperial()) return false;
			if (language != other.language) return false;
			if (!getUserKey()
					.equals(other.getUserKey())) return false;
			if (getMaxHR()
					!= other.getMaxHR()) return false;
			if (getRestHR()
					!= other.getRestHR()) return false;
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
			hash = (37 * hash) + GENDER_FIELD_NUMBER;
			hash = (53 * hash) + gender;
			hash = (37 * hash) + HEIGHT_FIELD_NUMBER;
			hash = (53 * hash) + getHeight();
			hash = (37 * hash) + WEIGHT_FIELD_NUMBER;
			hash = (53 * hash) + getWeight();
			hash = (37 * hash) + AGE_FIELD_NUMBER;
			hash = (53 * hash) + getAge();
			hash = (37 * hash) + ISIMPERIAL_FIELD_NUMBER;
			hash = (53 * hash) + com.google.protobuf.j0_2.c(
					getIsImperial());
			hash = (37 * hash) + LANGUAGE_FIELD_NUMBER;
			hash = (53 * hash) + language;
			hash = (37 * hash) + USERKEY_FIELD_NUMBER;
			hash = (53 * hash) + getUserKey().hashCode();
			hash = (37 * hash) + MAXHR_FIELD_NUMBER;
			hash = (53 * hash) + getMaxHR();
			hash = (37 * hash) + RESTHR_FIELD_NUMBER;
			hash = (53 * hash) + getRestHR();
			hash = (29 * hash) + x.hashCode();
			memoizedHashCode = hash;
			return hash;
		}

		@Override
		protected Object D(
				com.google.protobuf.h0_2.g_2 unused) {
			return new UserProfile();
		}

		@Override
		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder() {
			return DEFAULT_INSTANCE.toBuilder();
		}
		@Override
		public Builder toBuilder() {
			return this == DEFAULT_INSTANCE
				? new Builder() : new Builder().mergeFromProfile(this);
		}

		@Override
		protected Builder C(
			com.google.protobuf.h0_2.c_2 parent) {
			Builder builder = new Builder(parent);
			return builder;
		}

		static com.google.protobuf.r1_2 parser() {
			return PARSER;
		}

		@Override public UserProfile getDefaultInstanceForType() {
			return DEFAULT_INSTANCE;
		}

		public static UserProfile getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		private static final UserProfile DEFAULT_INSTANCE;
		static {
			DEFAULT_INSTANCE = new UserProfile();
		}

		public static final class Builder
				extends com.google.protobuf.h0_2.b_2
				implements com.google.protobuf.g1_2 {

			@Override
			public com.google.protobuf.d1_2.a_2 mergeFrom(com.google.protobuf.k_2 input, com.google.protobuf.v_2 extensionRegistry) {
				return mergeFrom_8(input, extensionRegistry);
			}

			@Override
			protected com.google.protobuf.h0_2.f_2 N() {
				return UserProfileProto.internalGetFieldAccessorTable()
						.e(UserProfile.class, Builder.class);
			}

			private Builder()  {
				maybeForceBuilderInitialization();
			}

			private Builder(com.google.protobuf.h0_2.c_2 parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				// Reads the library's field-builder flag; this message has no nested builders, so the result is unused.
				UserProfile.fieldBuildersEnabled();
			}

			@Override
			public Descriptors.b_2 r() {
				return UserProfileProto.getMessageDescriptor();
			}

			@Override
			public UserProfile getDefaultInstanceForType() {
				return UserProfile.getDefaultInstance();
			}

			@Override
			public UserProfile build() {
				UserProfile result = buildPartial();
				if (!result.isInitialized()) {
					throw com.google.protobuf.a_2.a_3.E(result);
				}
				return result;
			}

			@Override
			public UserProfile buildPartial() {
				UserProfile result = new UserProfile(this);
				UserProfile.writeGender(result, gender);
				UserProfile.writeHeight(result, height);
				UserProfile.writeWeight(result, weight);
				UserProfile.writeAge(result, age);
				UserProfile.writeIsImperial(result, isImperial);
				UserProfile.writeLanguage(result, language);
				UserProfile.writeUserKey(result, userKey);
				UserProfile.writeMaxHR(result, maxHR);
				UserProfile.writeRestHR(result, restHR);
				T();
				return result;
			}

			@Override
			public Builder clone() {
				return (Builder) super.H();
			}
			@Override
			public Builder t(
					Descriptors.f_2 field,
					Object value) {
				return (Builder) super.G(field, value);
			}
			@Override
			public Builder g(
					Descriptors.f_2 field,
					Object value) {
				return (Builder) super.V(field, value);
			}
			@Override
			public com.google.protobuf.a1_2.a_2 b1(
					m2_2 unknownFields) {
				return W(unknownFields);
			}
			@Override
			public Builder W0(
					com.google.protobuf.a1_2 other) {
				if (other instanceof UserProfile) {
					return mergeFromProfile((UserProfile)other);
				} else {
					super.u(other);
					return this;
				}
			}
			@Override
			public com.google.protobuf.a_2.a_3 u(
					com.google.protobuf.a1_2 other) {
				return W0(other);
			}

			public Builder mergeFromProfile(UserProfile other) {
				if (other == UserProfile.getDefaultInstance()) return this;
				if (other.gender != 0) {
					setGenderValue(other.getGenderValue());
				}
				if (other.getHeight() != 0) {
					setHeight(other.getHeight());
				}
				if (other.getWeight() != 0) {
					setWeight(other.getWeight());
				}
				if (other.getAge() != 0) {
					setAge(other.getAge());
				}
				if (other.getIsImperial() != false) {
					setIsImperial(other.getIsImperial());
				}
				if (other.language != 0) {
					setLanguageValue(other.getLanguageValue());
				}
				if (!other.getUserKey().isEmpty()) {
					userKey = UserProfile.readUserKey(other);
					U();
				}
				if (other.getMaxHR() != 0) {
					setMaxHR(other.getMaxHR());
				}
				if (other.getRestHR() != 0) {
					setRestHR(other.getRestHR());
				}
				D(other.x);
				U();
				return this;
			}

			@Override
			public Builder mergeFrom_8(
					com.google.protobuf.k_2 input,
					com.google.protobuf.v_2 extensionRegistry) {
				try {
					UserProfile parsedMessage = null;
					try {
						parsedMessage = (UserProfile) UserProfile.parser().c(input, extensionRegistry);
					} catch (com.google.protobuf.InvalidProtocolBufferException e) {
						parsedMessage = (UserProfile) e.a();
						throw e.m();
					} finally {
						if (parsedMessage != null) {
							mergeFromProfile(parsedMessage);
						}
					}
					return this;
				} catch (Throwable thrown) {
					throw sneakyThrow(thrown);
				}
			}

			private int gender = 0;

			public Builder setGenderValue(int value) {
				gender = value;
				U();
				return this;
			}

			public Builder setGender(Gender2 value) {
				if (value == null) {
					throw new NullPointerException();
				}
				gender = value.getNumber();
				U();
				return this;
			}

			private int height;

			public Builder setHeight(int value) {

				height = value;
				U();
				return this;
			}

			private int weight;

			public Builder setWeight(int value) {

				weight = value;
				U();
				return this;
			}

			private int age;

			public Builder setAge(int value) {

				age = value;
				U();
				return this;
			}

			private boolean isImperial;

			public Builder setIsImperial(boolean value) {

				isImperial = value;
				U();
				return this;
			}

			private int language = 0;

			public Builder setLanguageValue(int value) {
				language = value;
				U();
				return this;
			}

			public Builder setLanguage(Language value) {
				if (value == null) {
					throw new NullPointerException();
				}
				language = value.getNumber();
				U();
				return this;
			}

			private Object userKey = "";

			public Builder setUserKey(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}

				userKey = value;
				U();
				return this;
			}

			private int maxHR;

			public Builder setMaxHR(int value) {

				maxHR = value;
				U();
				return this;
			}

			private int restHR;

			public Builder setRestHR(int value) {

				restHR = value;
				U();
				return this;
			}
			@Override
			public final Builder D(
					final m2_2 unknownFields) {
				return (Builder) super.S(unknownFields);
			}

			@Override
			public final Builder W(
					final m2_2 unknownFields) {
				return (Builder) super.W(unknownFields);
			}

			// Rethrows any throwable, checked or not, without declaring it.
			private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
				throw (T) thrown;
			}
		}

	}

	private static final com.google.protobuf.r1_2
			PARSER = new com.google.protobuf.c_2() {
		@Override
		public UserProfile c(
				com.google.protobuf.k_2 input,
				com.google.protobuf.v_2 extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return new UserProfile(input, extensionRegistry);
		}
	};
}
