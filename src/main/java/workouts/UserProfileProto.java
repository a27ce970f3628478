/*
 * Defines a protocol buffer message with nine fields (five unsigned numbers, a flag, two enum
 * codes and a string key), along with its descriptor, enum types, builder and parser. Static setup
 * builds the file descriptor from an embedded serialized form, takes its first message type, and
 * wraps that type in a reflective accessor table. Bytes come in through PARSER, which runs the
 * tag-reading constructor. Builders make instances by copying their own fields in through
 * package-level write helpers. The message never changes after it is built, so its size, hash and
 * initialized results are memoized, and writeTo, getSerializedSize, equals and hashCode must agree
 * field for field.
 */
package workouts;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public abstract class UserProfileProto {

	/**
	 * Built once at class load from the embedded serialized descriptor, with no dependency files.
	 * This initializer must run before the static blocks below, which read it, and Java's textual
	 * order of static initializers makes sure it does.
	 */
	private static Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
			new String[] { "\n\032workouts/UserProfile.proto\022\010workouts\"\346" +
      "\002\n\013UserProfile\022-\n\006gender\030\001 \001(\0162\035.workout" +
      "s.UserProfile.Gender2\022\016\n\006height\030\002 \001(\r\022\016\n" +
      "\006weight\030\003 \001(\r\022\013\n\003age\030\004 \001(\r\022\022\n\nisImperial" +
      "\030\005 \001(\010\0220\n\010language\030\006 \001(\0162\036.workouts.User" +
      "Profile.Language\022\017\n\007userKey\030\007 \001(\t\022\r\n\005max" +
      "HR\030\010 \001(\r\022\016\n\006restHR\030\t \001(\r\"U\n\007Gender2\022\023\n\017R" +
      "ESERVED_GENDER\020\000\022\010\n\004MALE\020\001\022\n\n\006FEMALE\020\002\022\017" +
      "\n\013UNSPECIFIED\020\003\022\016\n\nNON_BINARY\020\004\".\n\010Langu" +
      "age\022\025\n\021RESERVED_LANGUAGE\020\000\022\013\n\007ENGLISH\020\001b" +
      "\006proto3"
     }, new Descriptors.FileDescriptor[] {});
	private static final Descriptors.Descriptor messageDescriptor;
	static {
		// Takes the first top-level message type of the file; the message class and its builder
		// both return this as their descriptor.
		messageDescriptor = (Descriptors.Descriptor) getFileDescriptor().getMessageTypes().get(
				0);
	}

	static Descriptors.Descriptor getMessageDescriptor() {
	    return messageDescriptor;
	}

	private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;
	static {
		// The table matches these names position by position with the descriptor's fields, so
		// their order must follow field numbers 1 to 9. It uses them to find accessor methods by
		// reflection.
		String fieldNames[] = new String[] { "Gender", "Height", "Weight", "Age",
				"IsImperial", "Language", "UserKey", "MaxHR", "RestHR" };
		fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
				messageDescriptor, fieldNames);
	}

	/**
	 * The message and its builder share this table, and each calls ensureFieldAccessorsInitialized
	 * on it before use.
	 */
	static com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
	    return fieldAccessorTable;
	}

	public static Descriptors.FileDescriptor getFileDescriptor() {
		return fileDescriptor;
	}

	/**
	 * Protobuf message with the user's profile settings.
	 */
	public static final class UserProfile extends com.google.protobuf.GeneratedMessageV3 implements com.google.protobuf.MessageOrBuilder {

		private static final long serialVersionUID = 0L;
		/**
		 * -1 means not yet checked; isInitialized stores 1 here on its first call.
		 */
		private byte memoizedIsInitialized = -1;

		/**
		 * Used by buildPartial. The superclass takes the builder's unknown fields, and the field
		 * values are copied in afterward by the write helpers.
		 */
		private UserProfile(com.google.protobuf.GeneratedMessageV3.Builder builder) {
			super(builder);
		}

		/**
		 * Sets the values that writeTo treats as absent: enum code 0 and an empty key. The numeric
		 * and boolean fields keep Java's zero defaults.
		 */
		private UserProfile() {
			gender = 0;
			language = 0;
			userKey = "";
		}

		@Override
		public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
			return unknownFields;
		}

		/**
		 * Parses one message by reading tags until end of input. Each tag is the field number
		 * shifted left three bits plus the wire type. So field 2 as a varint arrives as 16, and
		 * field 7 as a length-delimited string (type 2) arrives as 7*8+2 = 58. If a field number
		 * appears twice, the later value overwrites the earlier one.
		 */
		private UserProfile(com.google.protobuf.CodedInputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
			this();
			// A null registry is rejected up front instead of failing later inside unknown-field
			// parsing.
			if (extensionRegistry == null) {
			    throw new java.lang.NullPointerException();
			}
			// Collects fields whose numbers this class does not handle, so they survive a parse
			// and re-serialize round trip.
			com.google.protobuf.UnknownFieldSet.Builder labelbuilder = com.google.protobuf.UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					int f = input.readTag();
					switch (f) {
					// readTag returns 0 at end of input, which ends the message.
					case 0:
						done = true;
						break;

					case 8: {
						// Stored as the raw number without checking it against Gender2, so codes
						// unknown here are kept, not dropped.
						int rawValue = input.readEnum();
						gender = rawValue;
						break;
					}

					case 16: {

						height = input.readUInt32();
						break;
					}

					case 24: {

						weight = input.readUInt32();
						break;
					}

					case 32: {

						age = input.readUInt32();
						break;
					}

					case 40: {

						isImperial = input.readBool();
						break;
					}

					case 48: {
						int rawValue = input.readEnum();
						language = rawValue;
						break;
					}

					case 58: {
						// Fails with InvalidProtocolBufferException when the bytes are not valid
						// UTF-8.
						String bs = input.readStringRequireUtf8();

						userKey = bs;
						break;
					}

					case 64: {

						maxHR = input.readUInt32();
						break;
					}

					case 72: {

						restHR = input.readUInt32();
						break;
					}

					default: {
						// A false result, as for an end-group tag, also ends this message.
						if (!parseUnknownField(input,
								labelbuilder, extensionRegistry, f)) {
							done = true;
						}
						break;
					}
					}
				}
			} catch (com.google.protobuf.InvalidProtocolBufferException e) {
				// Attaches the partly filled message so callers, such as the builder's merge, can
				// still use what was read.
				throw e.setUnfinishedMessage(this);
			} catch (java.io.IOException e) {
				// Other I/O failures are wrapped, so this constructor throws only the protocol
				// exception type.
				throw new com.google.protobuf.InvalidProtocolBufferException(
						e).setUnfinishedMessage(this);
			} finally {
				// Runs on success and on failure, so the unfinished message handed to the
				// exception also has its unknown fields set.
				this.unknownFields = labelbuilder.build();
				makeExtensionsImmutable();
			}
		}

		/**
		 * This and the read and write helpers below give the builder access to private fields.
		 * They do no checks of their own.
		 */
		static int readGender(UserProfile profile) {
			return profile.gender;
		}

		static int readLanguage(UserProfile profile) {
			return profile.language;
		}

		/**
		 * Returns the stored object as it is, either a String or a ByteString, with no conversion.
		 */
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
			return com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders;
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return UserProfileProto.getMessageDescriptor();
		}

		@Override
		protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
			// Sets up the reflective accessors lazily against this class and its builder before
			// the table is returned.
			return UserProfileProto.internalGetFieldAccessorTable()
					.ensureFieldAccessorsInitialized(UserProfile.class, Builder.class);
		}

		/**
		 * Messages keep the raw number, and UNRECOGNIZED stands in for any number not listed.
		 */
		public enum Gender2 implements com.google.protobuf.Internal.EnumLite {

			RESERVED_GENDER(0),

			MALE(1),

			FEMALE(2),

			UNSPECIFIED(3),

			NON_BINARY(4),
			UNRECOGNIZED(-1),
			;

			@Override
			public final int getNumber() {
				// UNRECOGNIZED has no wire number, so asking for one is an error; setGender relies
				// on this to reject it.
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
				// Any other number, such as 7 or -1, maps to null, not to UNRECOGNIZED.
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

			private static final com.google.protobuf.Internal.EnumLiteMap
					internalValueMap =
					new com.google.protobuf.Internal.EnumLiteMap() {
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

		/**
		 * Same scheme as Gender2, with two listed codes; for example, forNumber(2) gives null.
		 */
		public enum Language implements com.google.protobuf.Internal.EnumLite {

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

			private static final com.google.protobuf.Internal.EnumLiteMap
					internalValueMap =
					new com.google.protobuf.Internal.EnumLiteMap() {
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

		/**
		 * Returns the raw code, which may have no Gender2 constant; Gender2.forNumber turns it
		 * into the constant or null.
		 */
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
		/**
		 * Holds either a String or its UTF-8 ByteString, and the two getters swap in whichever
		 * form was last asked for. volatile makes the swapped reference visible across threads.
		 * Both forms carry the same text, so a race only repeats a conversion.
		 */
		private volatile Object userKey;

		/**
		 * @return The user key, decoding and caching it as a String if it is still held as bytes.
		 */
		public String getUserKey() {
			Object ref = userKey;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				com.google.protobuf.ByteString bs = 
						(com.google.protobuf.ByteString) ref;
				String s = bs.toStringUtf8();
				userKey = s;
				return s;
			}
		}

		/**
		 * @return The UTF-8 bytes of the user key, caching them in place of the String.
		 */
		public com.google.protobuf.ByteString
				getUserKeyBytes() {
			Object ref = userKey;
			if (ref instanceof String) {
				com.google.protobuf.ByteString b = 
						com.google.protobuf.ByteString.copyFromUtf8(
								(String) ref);
				userKey = b;
				return b;
			} else {
				return (com.google.protobuf.ByteString) ref;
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
			// Only 1 is ever stored in the field and no field is checked, so the result is always
			// true.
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
			// Each field is written only when it differs from its default (0, false or empty), in
			// ascending field-number order, with unknown fields appended last. These conditions
			// must match getSerializedSize exactly.
			if (gender != Gender2.RESERVED_GENDER.getNumber()) {
				output.writeEnum(1, gender);
			}
			if (height != 0) {
				output.writeUInt32(2, height);
			}
			if (weight != 0) {
				output.writeUInt32(3, weight);
			}
			if (age != 0) {
				output.writeUInt32(4, age);
			}
			if (isImperial) {
				output.writeBool(5, isImperial);
			}
			if (language != Language.RESERVED_LANGUAGE.getNumber()) {
				output.writeEnum(6, language);
			}
			// getUserKeyBytes also replaces the stored key with its ByteString form, so
			// writeString below writes those bytes without encoding the text again.
			if (!getUserKeyBytes().isEmpty()) {
				com.google.protobuf.GeneratedMessageV3.writeString(output, 7, userKey);
			}
			if (maxHR != 0) {
				output.writeUInt32(8, maxHR);
			}
			if (restHR != 0) {
				output.writeUInt32(9, restHR);
			}
			unknownFields.writeTo(output);
		}

		@Override
		public int getSerializedSize() {
			// -1 means not yet computed, and the first result is kept. For example, height 180
			// alone costs one tag byte plus a two-byte varint (180 is above 127), which gives 3.
			int size = memoizedSize;
			if (size != -1) {
				return size;
			}

			size = 0;
			if (gender != Gender2.RESERVED_GENDER.getNumber()) {
				size += CodedOutputStream.computeEnumSize(1, gender);
			}
			if (height != 0) {
				size += CodedOutputStream.computeUInt32Size(2, height);
			}
			if (weight != 0) {
				size += CodedOutputStream.computeUInt32Size(3, weight);
			}
			if (age != 0) {
				size += CodedOutputStream.computeUInt32Size(4, age);
			}
			if (isImperial) {
				size += CodedOutputStream.computeBoolSize(5, isImperial);
			}
			if (language != Language.RESERVED_LANGUAGE.getNumber()) {
				size += CodedOutputStream.computeEnumSize(6, language);
			}
			if (!getUserKeyBytes().isEmpty()) {
				size += com.google.protobuf.GeneratedMessageV3.computeStringSize(7, userKey);
			}
			if (maxHR != 0) {
				size += CodedOutputStream.computeUInt32Size(8, maxHR);
			}
			if (restHR != 0) {
				size += CodedOutputStream.computeUInt32Size(9, restHR);
			}
			size += unknownFields.getSerializedSize();
			memoizedSize = size;
			return size;
		}

		@Override
		public boolean equals(final Object obj) {
			if (obj == this) {
				return true;
			}
			if (!(obj instanceof UserProfile)) {
				// For an object of another class, the superclass comparison decides.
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
			// Compares the decoded text, so a key held as a String equals the same key held as
			// bytes.
			if (!getUserKey()
					.equals(other.getUserKey())) return false;
			if (getMaxHR()
					!= other.getMaxHR()) return false;
			if (getRestHR()
					!= other.getRestHR()) return false;
			if (!unknownFields.equals(other.unknownFields)) return false;
			return true;
		}

		@Override
		public int hashCode() {
			// 0 means not yet computed, so a hash that really is 0 is recomputed on each call.
			if (memoizedHashCode != 0) {
				return memoizedHashCode;
			}
			// Mixes in each field number before its value, so the same value in different fields
			// changes the hash differently. Every field that equals compares must be mixed in here
			// too.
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
			hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
					getIsImperial());
			hash = (37 * hash) + LANGUAGE_FIELD_NUMBER;
			hash = (53 * hash) + language;
			hash = (37 * hash) + USERKEY_FIELD_NUMBER;
			hash = (53 * hash) + getUserKey().hashCode();
			hash = (37 * hash) + MAXHR_FIELD_NUMBER;
			hash = (53 * hash) + getMaxHR();
			hash = (37 * hash) + RESTHR_FIELD_NUMBER;
			hash = (53 * hash) + getRestHR();
			hash = (29 * hash) + unknownFields.hashCode();
			memoizedHashCode = hash;
			return hash;
		}

		@Override
		protected Object newInstance(
				com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter unused) {
			return new UserProfile();
		}

		@Override
		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder() {
			// The default instance's toBuilder gives a fresh, empty Builder.
			return DEFAULT_INSTANCE.toBuilder();
		}
		@Override
		public Builder toBuilder() {
			// No merge is needed for the default instance, since every field is already at its
			// default.
			return this == DEFAULT_INSTANCE
				? new Builder() : new Builder().mergeFromProfile(this);
		}

		@Override
		protected Builder newBuilderForType(
			com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}

		static com.google.protobuf.Parser parser() {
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
				extends com.google.protobuf.GeneratedMessageV3.Builder<Builder>
				implements com.google.protobuf.MessageOrBuilder {

			@Override
			public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
				// Delegates to mergeFrom_8, which parses a whole message first and then merges it
				// in.
				return mergeFrom_8(input, extensionRegistry);
			}

			@Override
			protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
				return UserProfileProto.internalGetFieldAccessorTable()
						.ensureFieldAccessorsInitialized(UserProfile.class, Builder.class);
			}

			private Builder()  {
				maybeForceBuilderInitialization();
			}

			private Builder(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				// Reads the library's field-builder flag; this message has no nested builders, so the result is unused.
				UserProfile.fieldBuildersEnabled();
			}

			@Override
			public Descriptors.Descriptor getDescriptorForType() {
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
					throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
				}
				return result;
			}

			@Override
			public UserProfile buildPartial() {
				// Each field is copied into the new message, so later setter calls on this builder
				// do not change the result.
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
				onBuilt();
				return result;
			}

			@Override
			public Builder clone() {
				return (Builder) super.clone();
			}
			@Override
			public Builder setField(
					Descriptors.FieldDescriptor field,
					Object value) {
				return (Builder) super.setField(field, value);
			}
			@Override
			public Builder addRepeatedField(
					Descriptors.FieldDescriptor field,
					Object value) {
				return (Builder) super.addRepeatedField(field, value);
			}
			@Override
			public Builder mergeFrom(
					com.google.protobuf.Message other) {
				// A UserProfile is merged field by field; any other message goes through the
				// superclass's reflective merge.
				if (other instanceof UserProfile) {
					return mergeFromProfile((UserProfile)other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}
			/**
			 * Copies only those fields of other that are not at their default, so a zero, false or
			 * empty value never clears a value already set. For example, a builder holding height
			 * 180 merged with a message of height 0 keeps 180; merged with height 175 it takes
			 * 175.
			 */
			public Builder mergeFromProfile(UserProfile other) {
				// Merging the default instance would change nothing, so the method returns early
				// without marking a change.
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
					// Copies the stored object as it is, String or ByteString, so no conversion
					// happens here.
					userKey = UserProfile.readUserKey(other);
					onChanged();
				}
				if (other.getMaxHR() != 0) {
					setMaxHR(other.getMaxHR());
				}
				if (other.getRestHR() != 0) {
					setRestHR(other.getRestHR());
				}
				// The unknown fields from other are combined with those already held, not swapped
				// in for them.
				mergeUnknownFields(other.unknownFields);
				onChanged();
				return this;
			}

						public Builder mergeFrom_8(
					com.google.protobuf.CodedInputStream input,
					com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
				try {
					UserProfile parsedMessage = null;
					try {
						// Parses into a separate message first. On failure, the part read so far
						// is still merged in the finally block before the error escapes.
						parsedMessage = (UserProfile) UserProfile.parser().parsePartialFrom(input, extensionRegistry);
					} catch (com.google.protobuf.InvalidProtocolBufferException e) {
						parsedMessage = (UserProfile) e.getUnfinishedMessage();
						// Rethrows the underlying IOException when the protocol exception wraps
						// one; otherwise it rethrows the protocol exception itself.
						throw e.unwrapIOException();
					} finally {
						if (parsedMessage != null) {
							mergeFromProfile(parsedMessage);
						}
					}
					return this;
				} catch (Throwable thrown) {
					// This override declares no checked exceptions, so sneakyThrow lets
					// IOException pass through unchanged.
					throw sneakyThrow(thrown);
				}
			}

			private int gender = 0;

			/**
			 * Accepts any int, including codes that have no Gender2 constant.
			 */
			public Builder setGenderValue(int value) {
				gender = value;
				onChanged();
				return this;
			}

			public Builder setGender(Gender2 value) {
				// null is rejected, and getNumber below throws for UNRECOGNIZED, so this path only
				// ever stores listed codes.
				if (value == null) {
					throw new NullPointerException();
				}
				gender = value.getNumber();
				onChanged();
				return this;
			}

			private int height;

			public Builder setHeight(int value) {

				height = value;
				onChanged();
				return this;
			}

			private int weight;

			public Builder setWeight(int value) {

				weight = value;
				onChanged();
				return this;
			}

			private int age;

			public Builder setAge(int value) {

				age = value;
				onChanged();
				return this;
			}

			private boolean isImperial;

			public Builder setIsImperial(boolean value) {

				isImperial = value;
				onChanged();
				return this;
			}

			private int language = 0;

			public Builder setLanguageValue(int value) {
				language = value;
				onChanged();
				return this;
			}

			public Builder setLanguage(Language value) {
				if (value == null) {
					throw new NullPointerException();
				}
				language = value.getNumber();
				onChanged();
				return this;
			}

			/**
			 * Starts empty, matching the message default, so an unset key is not written.
			 */
			private Object userKey = "";

			public Builder setUserKey(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}

				userKey = value;
				onChanged();
				return this;
			}

			private int maxHR;

			public Builder setMaxHR(int value) {

				maxHR = value;
				onChanged();
				return this;
			}

			private int restHR;

			public Builder setRestHR(int value) {

				restHR = value;
				onChanged();
				return this;
			}
			@Override
			public final Builder mergeUnknownFields(
					final com.google.protobuf.UnknownFieldSet unknownFields) {
				return (Builder) super.mergeUnknownFields(unknownFields);
			}

			@Override
			public final Builder setUnknownFields(
					final com.google.protobuf.UnknownFieldSet unknownFields) {
				return (Builder) super.setUnknownFields(unknownFields);
			}

			// Rethrows any throwable, checked or not, without declaring it.
			private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
				// The cast is unchecked and erased at runtime, so the original throwable is thrown
				// as it is. The RuntimeException return type lets callers write throw
				// sneakyThrow(...).
				throw (T) thrown;
			}
		}

	}

	/**
	 * Shared parser returned by UserProfile.parser(). Each parse builds a new message with the
	 * tag-reading constructor and does no initialization check.
	 */
	private static final com.google.protobuf.Parser
			PARSER = new com.google.protobuf.AbstractParser() {
		@Override
		public UserProfile parsePartialFrom(
				com.google.protobuf.CodedInputStream input,
				com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return new UserProfile(input, extensionRegistry);
		}
	};
}
