/*
 * Holds the schema for a set of workout level settings and three protobuf message classes built on
 * GeneratedMessageV3. The top message keeps a repeated list of Configuration entries, each with
 * three unsigned ids, three names and an ordered list of Level entries that pair a level number
 * with a float speed. Bytes come in through each class's PARSER, whose private stream constructor
 * reads tags until end of input and hands nested entries to the Configuration and Level parsers.
 * Bytes go out through writeTo, which skips zero and empty fields and matches getSerializedSize,
 * whose result is cached. Builders gather values, merge from messages or streams, and share lists
 * with the messages they build by copying only before the next change. The static descriptors
 * below depend on being set up in declaration order.
 */
package workouts;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.List;

/**
 * Protobuf type {@code TalreVexConfigurations}
 */
public abstract class TalreVexConfigurationsProto
{
	/**
	 * Built once at class load from the embedded serialized schema, with no dependent files. It
	 * must stay the first static field: Java runs static initializers in textual order, and every
	 * descriptor below reads it through getDescriptor(), so declaring it later would leave them
	 * reading null.
	 */
	private static com.google.protobuf.Descriptors.FileDescriptor fileDescriptor = com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
		new String[] { "\n%workouts/TalreVexConfigurations.proto\022" +
      "\010workouts\"\352\002\n\026TalreVexConfigurations\022N\n\026" +
      "talreVexConfigurations\030\001 \003(\0132..workouts." +
      "TalreVexConfigurations.Configuration\032+\n\005" +
      "Level\022\023\n\013levelNumber\030\001 \001(\r\022\r\n\005speed\030\002 \001(" +
      "\002\032\322\001\n\rConfiguration\022\026\n\016manufacturerId\030\001 " +
      "\001(\r\022\030\n\020manufacturerName\030\002 \001(\t\022\017\n\007modelId" +
      "\030\003 \001(\r\022\021\n\tmodelName\030\004 \001(\t\022\021\n\tvariantId\030\005" +
      " \001(\r\022\023\n\013variantName\030\006 \001(\t\022C\n\023levelConfig" +
      "urations\030\007 \003(\0132&.workouts.TalreVexConfig" +
      "urations.Levelb\006proto3"
     }, new com.google.protobuf.Descriptors.FileDescriptor[] {});
	
	/**
	 * Message type 0 of the file is the top message. The nested-type lookups for Level and
	 * Configuration read it, so it must be assigned before them.
	 */
	private static final com.google.protobuf.Descriptors.Descriptor talreVexConfigurationsDescriptor =
		getDescriptor().getMessageTypes().get(0);
	/**
	 * The accessor table names one field per entry, in field order.
	 * ensureFieldAccessorsInitialized binds the names to getter and setter methods the first time
	 * reflection is used on the message or its builder.
	 */
	private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable talreVexConfigurationsFieldAccessorTable =
		new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(talreVexConfigurationsDescriptor, 
		new String[] { "TalreVexConfigurations", });
	/**
	 * Nested indices must follow the order of nested types inside the embedded schema: Level reads
	 * index 0 and Configuration reads index 1. Swapping them would bind each class to the other's
	 * fields.
	 */
	private static final com.google.protobuf.Descriptors.Descriptor levelDescriptor =
		talreVexConfigurationsDescriptor.getNestedTypes().get(0);
	/**
	 * The two names follow Level's wire order: the level number is field 1 and the speed is field
	 * 2.
	 */
	private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable levelFieldAccessorTable =
		new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(levelDescriptor, 
		new String[] { "LevelNumber", "Speed", }
	);
	static com.google.protobuf.Descriptors.Descriptor getLevelDescriptor()
	{
		return levelDescriptor;
	}
	static com.google.protobuf.GeneratedMessageV3.FieldAccessorTable getLevelFieldAccessorTable()
	{
		return levelFieldAccessorTable;
	}

	private static final com.google.protobuf.Descriptors.Descriptor configurationDescriptor =
		talreVexConfigurationsDescriptor.getNestedTypes().get(1);
	/**
	 * There are seven names, in the order of field numbers 1 to 7 as Configuration.writeTo emits
	 * them. Name 7 is the repeated Level list.
	 */
	private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable configurationFieldAccessorTable =
		new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(configurationDescriptor, 
		new String[] { "ManufacturerId", "ManufacturerName", "ModelId", "ModelName", "VariantId", "VariantName", "LevelConfigurations", });
	static com.google.protobuf.Descriptors.Descriptor getConfigurationDescriptor()
	{
		return configurationDescriptor;
	}
	static com.google.protobuf.GeneratedMessageV3.FieldAccessorTable getConfigurationFieldAccessorTable()
	{
		return configurationFieldAccessorTable;
	}
	
	static com.google.protobuf.Descriptors.Descriptor getTalreVexConfigurationsDescriptor()
	{
		return talreVexConfigurationsDescriptor;
	}
	static com.google.protobuf.GeneratedMessageV3.FieldAccessorTable getTalreVexConfigurationsFieldAccessorTable()
	{
		return talreVexConfigurationsFieldAccessorTable;
	}
	/**
	 * The static fields at the top read this while the class is still initializing. That works
	 * only because fileDescriptor is assigned before them.
	 */
	public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor()
	{
		return fileDescriptor;
	}
	/**
	 * The top-level message holds a single repeated field 1 of Configuration entries. Any fields
	 * it does not recognise are kept as unknown fields so they survive a parse-and-write round
	 * trip.
	 */
	public static final class TalreVexConfigurations  extends com.google.protobuf.GeneratedMessageV3 implements com.google.protobuf.MessageOrBuilder
	{
		private static final long serialVersionUID = 0L;
		// Use TalreVexConfigurations.newBuilder() to construct.
		private TalreVexConfigurations(com.google.protobuf.GeneratedMessageV3.Builder builder)
		{
			// Only Builder.buildPartial calls this, and it sets configurations right after; until
			// then the list field is unset.
			super(builder);
		}
		
		private TalreVexConfigurations()
		{
			// Sharing the immutable empty list means that a default message and a parsed one with
			// no field 1 both report a count of 0 without allocating anything.
			configurations = java.util.Collections.emptyList();
		}
		
		@Override
		@java.lang.SuppressWarnings({"unused"})
		protected Object newInstance(com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter unused)
		{
			return new TalreVexConfigurations();
		}
		
		@Override
		public final UnknownFieldSet getUnknownFields()
		{
			return unknownFields;
		}
		
		private TalreVexConfigurations(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
		{
			// this() first installs the empty list. That list remains if the stream never carries
			// field 1.
			this();
			// A null registry is rejected before any bytes are read.
			if(extensionRegistry == null)
			{
				throw new NullPointerException();
			}
			// Bit 0x1 records that configurations has been replaced by a fresh ArrayList for this
			// parse. The first field-1 tag allocates the list and later tags append to it. The
			// finally block reads the same bit to decide whether to wrap the list.
			int mutable_bitField0_ = 0;
			UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
			try
			{
				boolean done = false;
				while (!done)
				{
					// readTag returns 0 at end of input, which ends the loop through case 0.
					int tag = input.readTag();
					switch (tag)
					{
						case 0:
							done = true;
							break;
						// Any tag without its own case goes to the unknown-field set, including
						// field 1 sent with a wire type other than 2. parseUnknownField returns
						// false on an end-group tag, which also stops the loop. Java matches cases
						// by value, so placing default first changes nothing.
						default:
							{
								if(!parseUnknownField(input, unknownFields, extensionRegistry, tag))
								{
									done = true;
								}
								break;
							}
						// Tag 10 is (1 << 3) | 2, meaning field 1 as a length-delimited value.
						// Each occurrence is parsed as one Configuration using the same registry
						// and appended in stream order.
						case 10:
							{
								if(!((mutable_bitField0_ & 0x00000001) != 0))
								{
									configurations = new java.util.ArrayList<Configuration>();
									mutable_bitField0_ |= 0x00000001;
								}
								configurations.add(
									input.readMessage(Configuration.parser(), extensionRegistry));
								break;
							}

					}
				}
			}
			catch (InvalidProtocolBufferException e)
			{
				// Attaching this partly filled message lets Builder.mergeFrom recover the fields
				// that were read before the failure.
				throw e.setUnfinishedMessage(this);
			}
			catch (java.io.IOException e)
			{
				// Plain I/O failures are wrapped so callers see one exception type that still
				// carries the unfinished message.
				throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
			}
			finally
			{
				// This runs on success and on failure alike, so even an unfinished message never
				// exposes the mutable ArrayList used during parsing.
				if(((mutable_bitField0_ & 0x00000001) != 0))
				{
					configurations = java.util.Collections.unmodifiableList(configurations);
				}
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}
		
		public static final com.google.protobuf.Descriptors.Descriptor getDescriptor()
		{
			return TalreVexConfigurationsProto.getTalreVexConfigurationsDescriptor();
		}
		
		@Override
		protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
		{
			// Binding happens lazily here, on the first reflective access, instead of at class
			// load.
			return TalreVexConfigurationsProto.getTalreVexConfigurationsFieldAccessorTable()
				.ensureFieldAccessorsInitialized(TalreVexConfigurations.class, TalreVexConfigurations.Builder.class);
		}
		
		
		/**
		 * A single level entry: an unsigned 32-bit level number in field 1 and a float speed in
		 * field 2. Both default to zero.
		 */
		public static final class Level extends com.google.protobuf.GeneratedMessageV3 implements com.google.protobuf.MessageOrBuilder
		{
			private static final long serialVersionUID = 0L;
			// Use Level.newBuilder() to construct.
			private Level(com.google.protobuf.GeneratedMessageV3.Builder builder)
			{
				super(builder);
			}
			
			private Level()
			{
			}
			
			@Override
			@java.lang.SuppressWarnings({"unused"})
			protected Object newInstance(
				com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter unused)
			{
				return new Level();
			}
			
			@Override
			public final UnknownFieldSet getUnknownFields()
			{
				return unknownFields;
			}
			
			private Level(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
			{
				// this() leaves both fields at zero, and those values stand if their tags never
				// appear.
				this();
				if (extensionRegistry == null)
				{
					throw new NullPointerException();
				}
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
				try
				{
					boolean done = false;
					while (!done)
					{
						// Stream order is honoured field by field: if a tag repeats, the last
						// value read wins.
						int tag = input.readTag();
						switch (tag)
						{
							case 0:
								done = true;
								break;
							// Unrecognised tags, or these field numbers arriving with other wire
							// types, are kept as unknown fields rather than rejected.
							default:
								{
									if(!parseUnknownField(input, unknownFields, extensionRegistry, tag))
									{
										done = true;
									}
									break;
								}
							// Tag 8 is (1 << 3) | 0, a varint. readUInt32 keeps the raw 32 bits,
							// so a level number above Integer.MAX_VALUE appears negative in this
							// int.
							case 8:
								{
									this.levelNumber = input.readUInt32();
									break;
								}
							// Tag 21 is (2 << 3) | 5, a fixed 32-bit value. It is read as four
							// little-endian bytes and interpreted as a float.
							case 21:
								{
									this.speed = input.readFloat();
									break;
								}
						}
					}
				}
				catch (InvalidProtocolBufferException e)
				{
					throw e.setUnfinishedMessage(this);
				}
				catch (java.io.IOException e)
				{
					throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
				}
				finally
				{
					this.unknownFields = unknownFields.build();
					makeExtensionsImmutable();
				}
			}

			public static final com.google.protobuf.Descriptors.Descriptor getDescriptor()
			{
				return TalreVexConfigurationsProto.getLevelDescriptor();
			}
			
			@Override
			protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
			{
				return TalreVexConfigurationsProto.getLevelFieldAccessorTable()
					.ensureFieldAccessorsInitialized(Level.class, Level.Builder.class);
			}
			
			private int levelNumber;
			
			public int getLevelNumber()
			{
				return this.levelNumber;
			}
			
			private float speed;
			
			public float getSpeed()
			{
				return this.speed;
			}
			
			/**
			 * -1 means not yet computed and 1 means initialized. Level has no required fields, so
			 * the first call stores 1 and every later call returns it.
			 */
			private byte memoizedIsInitialized = -1;
			
			@Override
			public final boolean isInitialized()
			{
				byte isInitialized = this.memoizedIsInitialized;
				if (isInitialized == 1)
				{
					return true;
				}
				
				if (isInitialized == 0)
				{
					return false;
				}

				this.memoizedIsInitialized = 1;
				return true;
			}
			
			@Override
			public void writeTo(CodedOutputStream output) throws IOException
			{
				// Zero values are not written under proto3 rules, so a default Level serializes to
				// its unknown fields alone, which may be zero bytes.
				if (this.levelNumber != 0)
				{
					output.writeUInt32(1, this.levelNumber);
				}
				// -0.0F compares equal to 0F, so a negative-zero speed is dropped on write and
				// reads back as 0.0F.
				if (this.speed != 0F)
				{
					output.writeFloat(2, this.speed);
				}
				// Unknown fields go last, after the known fields in field-number order.
				this.unknownFields.writeTo(output);
			}
			
			@Override
			public int getSerializedSize()
			{
				// memoizedSize starts at -1. Caching is sound because a Level's fields never
				// change once the builder has handed it out.
				int size = this.memoizedSize;
				if (size != -1)
				{
					return size;
				}
				
				// Example: with levelNumber 3 and speed 1.5F, field 1 takes a 1-byte tag and a
				// 1-byte varint, which is 2 bytes. Field 2 takes a 1-byte tag and 4 bytes, which
				// is 5. The total is 7 bytes plus any unknown fields.
				size = 0;
				if (this.levelNumber != 0)
				{
					size += CodedOutputStream.computeUInt32Size(1, this.levelNumber);
				}
				if (this.speed != 0F)
				{
					size += CodedOutputStream.computeFloatSize(2, this.speed);
				}
				size += this.unknownFields.getSerializedSize();
				this.memoizedSize = size;
				return size;
			}
			
			@Override
			public boolean equals(final Object obj)
			{
				if (obj == this)
				{
					return true;
				}
				if (!(obj instanceof Level))
				{
					// Objects that are not a Level fall back to the superclass comparison instead
					// of returning false directly.
					return super.equals(obj);
				}
				Level other = (Level)obj;
				if (!(this.getLevelNumber() == other.getLevelNumber()))
				{
					return false;
				}
				// Comparing bit patterns makes NaN equal to NaN and makes 0.0F differ from -0.0F,
				// unlike the == operator.
				if (!(Float.floatToIntBits(this.getSpeed()) == Float.floatToIntBits(
					other.getSpeed())))
				{
					return false;
				}
				if (!this.unknownFields.equals(other.unknownFields))
				{
					return false;
				}
				return true;
			}
			
			@Override
			public int hashCode()
			{
				// 0 doubles as "not computed", so a hash that happens to be 0 is recomputed on
				// every call but still comes out the same.
				if (this.memoizedHashCode != 0)
				{
					return this.memoizedHashCode;
				}
				// The hash mixes in the descriptor, then each field number followed by its value,
				// then the unknown fields. It covers exactly what equals compares, so equal Levels
				// hash alike.
				int hash = 41;
				hash = 19 * hash + getDescriptor().hashCode();
				hash = 37 * hash + 1;
				hash = 53 * hash + getLevelNumber();
				hash = 37 * hash + 2;
				hash = 53 * hash + Float.floatToIntBits(
									getSpeed());
				hash = 29 * hash + this.unknownFields.hashCode();
				this.memoizedHashCode = hash;
				return hash;
			}
			
			@SuppressWarnings({"unused"})
			@Override
			protected Builder newBuilderForType(BuilderParent parent)
			{
				// The parent link lets the new builder report edits to an enclosing builder that
				// owns it.
				Builder builder = new Builder(parent);
				return builder;
			}
			@Override
			public Builder newBuilderForType()
			{
				return newBuilder();
			}
			
			public static Builder newBuilder()
			{
				// Starting from the default instance takes the fast path in toBuilder and gives an
				// empty builder.
				return DEFAULT_INSTANCE.toBuilder();
			}

			@Override
			public Builder toBuilder()
			{
				// Merging the default instance would copy only zeros, so a plain new builder is
				// returned instead.
				return this == DEFAULT_INSTANCE
						? new Builder() : new Builder().mergeLevel(this);
			}
			
			/**
			 * A mutable holder for Level's two fields. buildPartial copies them into a new Level,
			 * so the builder can keep being changed and reused afterwards.
			 */
			public static final class Builder  extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements com.google.protobuf.MessageOrBuilder
			{
				@Override
				protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
				{
					return TalreVexConfigurationsProto.getLevelFieldAccessorTable()
						.ensureFieldAccessorsInitialized(Level.class, Builder.class);
				}
				
				// Construct using Level.newBuilder()
				private Builder()
				{
					this.maybeForceBuilderInitialization();
				}
				
				private Builder(BuilderParent parent)
				{
					super(parent);
					this.maybeForceBuilderInitialization();
				}
				private void maybeForceBuilderInitialization()
				{
					// Level has no message-typed fields, so there is nothing to force into a field
					// builder.
					if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders)
					{
					}
				}
				
				@Override
				public com.google.protobuf.Descriptors.Descriptor getDescriptorForType()
				{
					return TalreVexConfigurationsProto.getLevelDescriptor();
				}
				
				@Override
				public Level getDefaultInstanceForType()
				{
					return Level.getDefaultInstance();
				}
				
				@Override
				public Level build()
				{
					Level result = this.buildPartial();
					// Level never reports itself uninitialized, so in practice build and
					// buildPartial differ only by this check.
					if (!result.isInitialized())
					{
						throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(
							result);
					}
					return result;
				}
				
				@Override
				public Level buildPartial()
				{
					Level result = new Level(this);
					result.levelNumber = this.levelNumber;
					result.speed = this.speed;
					// onBuilt lets the base builder record that a message has been handed out.
					this.onBuilt();
					return result;
				}
				@Override
				public Builder clone()
				{
					return (Builder)super.clone();
				}
				@Override
				public Builder addRepeatedField(
					com.google.protobuf.Descriptors.FieldDescriptor field, Object value)
				{
					return (Builder)super.addRepeatedField(field, value);
				}
				@Override
				public Builder setField(
					com.google.protobuf.Descriptors.FieldDescriptor field, Object value)
				{
					return (Builder)super.setField(field, value);
				}
				@Override
				public final Builder setUnknownFields(UnknownFieldSet field)
				{
					return (Builder)super.setUnknownFields(field);
				}
				@Override
				public final Builder mergeUnknownFields(UnknownFieldSet other)
				{
					return (Builder)super.mergeUnknownFields(other);
				}
				
				
				@Override
				public Builder mergeFrom(com.google.protobuf.Message other)
				{
					// An exact Level takes the typed merge path. Any other Message is merged field
					// by field through descriptors in the superclass.
					if (other instanceof Level)
					{
						return mergeLevel((Level)other);
					}
					else
					{
						super.mergeFrom(other);
						return this;
					}
				}
				
				/**
				 * Only non-zero values are copied, so merging a Level whose speed is 0 leaves this
				 * builder's speed as it was. Unknown fields are added to the ones already held.
				 */
				public Builder mergeLevel(Level other)
				{
					// The shared default has nothing to contribute, so an identity check skips the
					// merge.
					if (other == Level.getDefaultInstance())
					{
						return this;
					}
					if (other.getLevelNumber() != 0)
					{
						this.setLevelNumber(other.getLevelNumber());
					}
					if (other.getSpeed() != 0F)
					{
						this.setSpeed(other.getSpeed());
					}
					this.mergeUnknownFields(other.unknownFields);
					this.onChanged();
					return this;
				}
				
				@Override
				public Builder mergeFrom(
					com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException
				{
					Level parsedMessage = null;
					try
					{
						// The parse goes through Level's private stream constructor, the same path
						// used for nested field-7 entries in Configuration.
						parsedMessage =
							(Level)PARSER.parsePartialFrom(input, extensionRegistry);
					}
					catch (com.google.protobuf.InvalidProtocolBufferException e)
					{
						// On a parse error, the partial message is taken from the exception and
						// merged in the finally block before the error propagates, so fields read
						// before the failure stay in the builder. unwrapIOException rethrows the
						// underlying IOException when there is one.
						parsedMessage = (Level)e.getUnfinishedMessage();
						throw e.unwrapIOException();
					}
					finally
					{
						if (parsedMessage != null)
						{
							this.mergeLevel(parsedMessage);
						}
					}
					return this;
				}

				private int levelNumber;

				public Builder setLevelNumber(int value)
				{
					this.levelNumber = value;
					this.onChanged();
					return this;
				}
				
				private float speed;

				public Builder setSpeed(float value)
				{
					this.speed = value;
					this.onChanged();
					return this;
				}
			}
			
			
			/**
			 * The all-zero shared instance. newBuilder, toBuilder and mergeLevel compare against
			 * it by identity.
			 */
			private static final Level DEFAULT_INSTANCE = new Level();

			public static Level getDefaultInstance()
			{
				return DEFAULT_INSTANCE;
			}

			/**
			 * Every call builds a fresh Level from the stream. Configuration's field-7 parsing
			 * reaches it through parser().
			 */
			private static final com.google.protobuf.Parser PARSER =
				new com.google.protobuf.AbstractParser() {
					@Override
					public Level parsePartialFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
					{
						return new Level(input, extensionRegistry);
					}
				};

			public static com.google.protobuf.Parser parser()
			{
				return PARSER;
			}

			@Override
			public Level getDefaultInstanceForType()
			{
				return DEFAULT_INSTANCE;
			}
		}
		/**
		 * One configuration entry: unsigned ids in fields 1, 3 and 5, UTF-8 names in fields 2, 4
		 * and 6, and an ordered list of Level entries in field 7.
		 */
		public static final class Configuration extends com.google.protobuf.GeneratedMessageV3 implements com.google.protobuf.MessageOrBuilder
		{
			private static final long serialVersionUID = 0L;
			// Use Configuration.newBuilder() to construct.
			private Configuration(com.google.protobuf.GeneratedMessageV3.Builder builder)
			{
				super(builder);
			}
			
			private Configuration()
			{
				// Names start empty rather than null, so the getters and the writeTo checks never
				// see null in a message built here.
				manufacturerName = "";
				modelName = "";
				variantName = "";
				levelConfigurations = java.util.Collections.emptyList();
			}
			
			@Override
			@java.lang.SuppressWarnings({"unused"})
			protected Object newInstance(
				com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter unused)
			{
				return new Configuration();
			}
			
			@Override
			public final UnknownFieldSet getUnknownFields()
			{
				return unknownFields;
			}
			
			private Configuration(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
			{
				this();
				if (extensionRegistry == null)
				{
					throw new NullPointerException();
				}
				// Bit 0x1 plays the same role for levelConfigurations as in the top message:
				// allocate the list on the first field-7 tag, then wrap it in finally.
				int mutable_bitField0_ = 0;
				UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
				try
				{
					boolean done = false;
					while (!done)
					{
						int tag = input.readTag();
						switch (tag)
						{
							case 0:
								done = true;
								break;
							default:
								{
									if(!parseUnknownField(input, unknownFields, extensionRegistry, tag))
									{
										done = true;
									}
									break;
								}
							// Tags follow (field << 3) | wire type. 8, 24 and 40 are varint fields
							// 1, 3 and 5; 18, 34 and 50 are length-delimited strings 2, 4 and 6;
							// 58 is field 7, one nested Level.
							case 8:
								{
									this.manufacturerId = input.readUInt32();
									break;
								}
							case 18:
								{
									// readStringRequireUtf8 fails the parse on invalid UTF-8, so
									// after parsing each name holds valid text as a String.
									String s = input.readStringRequireUtf8();
									this.manufacturerName = s;
									break;
								}
							case 24:
								{
									this.modelId = input.readUInt32();
									break;
								}
							case 34:
								{
									String s = input.readStringRequireUtf8();
									this.modelName = s;
									break;
								}
							case 40:
								{
									this.variantId = input.readUInt32();
									break;
								}
							case 50:
								{
									String s = input.readStringRequireUtf8();
									this.variantName = s;
									break;
								}
							case 58:
								{
									if (!((mutable_bitField0_ & 0x00000001) != 0))
									{
										this.levelConfigurations =
											new java.util.ArrayList<Level>();
										mutable_bitField0_ |= 0x00000001;
									}
									// Each field-7 tag appends one Level, so the list keeps the
									// order in which entries appeared in the stream.
									this.levelConfigurations.add(
										input.readMessage(Level.parser(), extensionRegistry));
									break;
								}
						}
					}
				}
				catch (InvalidProtocolBufferException e)
				{
					throw e.setUnfinishedMessage(this);
				}
				catch (java.io.IOException e)
				{
					throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
				}
				finally
				{
					if ((mutable_bitField0_ & 0x00000001) != 0)
					{
						// Wrapping only when the bit is set leaves the shared empty list untouched
						// for messages without field 7.
						this.levelConfigurations = java.util.Collections.unmodifiableList(
							this.levelConfigurations);
					}
					this.unknownFields = unknownFields.build();
					makeExtensionsImmutable();
				}
			}
			
			public static final com.google.protobuf.Descriptors.Descriptor getDescriptor()
			{
				return TalreVexConfigurationsProto.getConfigurationDescriptor();
			}
			
			@Override
			protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
			{
				return TalreVexConfigurationsProto.getConfigurationFieldAccessorTable()
					.ensureFieldAccessorsInitialized(Configuration.class, Configuration.Builder.class);
			}
			
			private int manufacturerId;
			
			public int getManufacturerId()
			{
				return this.manufacturerId;
			}
			
			/**
			 * Holds either a String or a ByteString. The two getters below convert on demand and
			 * cache the converted form, and volatile makes each swap of the reference visible
			 * across threads.
			 */
			private volatile Object manufacturerName;
			
			public String getManufacturerName()
			{
				Object ref = this.manufacturerName;
				if (ref instanceof String)
				{
					return (String)ref;
				}
				else
				{
					// The bytes are decoded once, and the resulting String replaces them so later
					// calls skip decoding.
					ByteString bs = (ByteString)ref;
					String s = bs.toStringUtf8();
					this.manufacturerName = s;
					return s;
				}
			}
			
			public ByteString getManufacturerNameBytes()
			{
				Object ref = this.manufacturerName;
				if (ref instanceof String)
				{
					// The String is encoded once, and the resulting ByteString replaces it. After
					// writeTo or getSerializedSize the field therefore usually holds bytes.
					ByteString b = ByteString.copyFromUtf8(
										(String)ref);
					this.manufacturerName = b;
					return b;
				}
				else
				{
					return (ByteString)ref;
				}
			}
			
			private int modelId;
			
			public int getModelId()
			{
				return this.modelId;
			}
			
			/**
			 * Uses the same String-or-ByteString caching as manufacturerName.
			 */
			private volatile Object modelName;
 
			public String getModelName()
			{
				Object ref = this.modelName;
				if (ref instanceof String)
				{
					return (String)ref;
				}
				else
				{
					ByteString bs = (ByteString)ref;
					String s = bs.toStringUtf8();
					this.modelName = s;
					return s;
				}
			}
			
			public ByteString getModelNameBytes()
			{
				Object ref = this.modelName;
				if (ref instanceof String)
				{
					ByteString b = ByteString.copyFromUtf8(
										(String)ref);
					this.modelName = b;
					return b;
				}
				else
				{
					return (ByteString)ref;
				}
			}
			
			private int variantId;
			
			public int getVariantId()
			{
				return this.variantId;
			}
			
			/**
			 * Uses the same String-or-ByteString caching as manufacturerName.
			 */
			private volatile Object variantName;

			public String getVariantName()
			{
				Object ref = this.variantName;
				if (ref instanceof String)
				{
					return (String)ref;
				}
				else
				{
					ByteString bs = (ByteString)ref;
					String s = bs.toStringUtf8();
					this.variantName = s;
					return s;
				}
			}
			
			public ByteString getVariantNameBytes()
			{
				Object ref = this.variantName;
				if (ref instanceof String)
				{
					ByteString b = ByteString.copyFromUtf8(
										(String)ref);
					this.variantName = b;
					return b;
				}
				else
				{
					return (ByteString)ref;
				}
			}
			
			/**
			 * Messages parsed or built here get either the shared empty list or an unmodifiable
			 * wrapper. Builders may adopt this list by reference, which is why they copy it before
			 * adding.
			 */
			private List levelConfigurations;
			
			/**
			 * Returns the held list itself, not a copy.
			 */
			public List getLevelConfigurationsList()
			{
				return this.levelConfigurations;
			}
			
			public int getLevelConfigurationsCount()
			{
				return this.levelConfigurations.size();
			}
			
			private byte memoizedIsInitialized = -1;
			
			@Override
			public final boolean isInitialized()
			{
				byte isInitialized = this.memoizedIsInitialized;
				if (isInitialized == 1)
				{
					return true;
				}
				
				if (isInitialized == 0)
				{
					return false;
				}

				this.memoizedIsInitialized = 1;
				return true;
			}
			
			@Override
			public void writeTo(CodedOutputStream output) throws IOException
			{
				if (this.manufacturerId != 0)
				{
					output.writeUInt32(1, this.manufacturerId);
				}
				// Testing emptiness through the Bytes getter also caches the encoded form.
				// writeString then writes whichever form the field holds without encoding again.
				if (!this.getManufacturerNameBytes().isEmpty())
				{
					com.google.protobuf.GeneratedMessageV3.writeString(output, 2, this.manufacturerName);
				}
				if (this.modelId != 0)
				{
					output.writeUInt32(3, this.modelId);
				}
				if (!getModelNameBytes().isEmpty())
				{
					com.google.protobuf.GeneratedMessageV3.writeString(output, 4, this.modelName);
				}
				if (this.variantId != 0)
				{
					output.writeUInt32(5, this.variantId);
				}
				if (!getVariantNameBytes().isEmpty())
				{
					com.google.protobuf.GeneratedMessageV3.writeString(output, 6, this.variantName);
				}
				// Each Level is written as its own field-7 entry, in list order. An empty list
				// writes nothing.
				for (int i = 0; i < this.levelConfigurations.size(); i++)
				{
					output.writeMessage(7, (com.google.protobuf.MessageLite)this.levelConfigurations.get(i));
				}
				this.unknownFields.writeTo(output);
			}
			
			@Override
			public int getSerializedSize()
			{
				int size = this.memoizedSize;
				if (size != -1)
				{
					return size;
				}
				
				// Example: with manufacturerId 7 and manufacturerName "Ab", field 1 costs a 1-byte
				// tag plus 1 varint byte, which is 2. Field 2 costs a 1-byte tag, a 1-byte length
				// and 2 bytes of text, which is 4. The running size is 6 before the remaining
				// fields.
				size = 0;
				if (this.manufacturerId != 0)
				{
					size += CodedOutputStream.computeUInt32Size(1, this.manufacturerId);
				}
				if (!getManufacturerNameBytes().isEmpty())
				{
					size += com.google.protobuf.GeneratedMessageV3.computeStringSize(2, this.manufacturerName);
				}
				if (this.modelId != 0)
				{
					size += CodedOutputStream.computeUInt32Size(3, this.modelId);
				}
				if (!getModelNameBytes().isEmpty())
				{
					size += com.google.protobuf.GeneratedMessageV3.computeStringSize(4, this.modelName);
				}
				if (this.variantId != 0)
				{
					size += CodedOutputStream.computeUInt32Size(5, this.variantId);
				}
				if (!getVariantNameBytes().isEmpty())
				{
					size += com.google.protobuf.GeneratedMessageV3.computeStringSize(6, this.variantName);
				}
				// computeMessageSize adds the tag, the length prefix and the Level's own size.
				// That inner size is cached inside each Level.
				for (int i = 0; i < this.levelConfigurations.size(); i++)
				{
					size += CodedOutputStream.computeMessageSize(7,
						(com.google.protobuf.MessageLite)this.levelConfigurations.get(i));
				}
				size += this.unknownFields.getSerializedSize();
				this.memoizedSize = size;
				return size;
			}
			
			@Override
			public boolean equals(final Object obj)
			{
				if (obj == this)
				{
					return true;
				}
				if (!(obj instanceof Configuration))
				{
					return super.equals(obj);
				}
				Configuration other = (Configuration)obj;
				if (getManufacturerId() != other.getManufacturerId())
				{
					return false;
				}
				// Names are compared in String form, which makes getManufacturerName decode and
				// cache a ByteString if one is held.
				if (!getManufacturerName().equals(
					other.getManufacturerName()))
				{
					return false;
				}
				if (!(getModelId() == other.getModelId()))
				{
					return false;
				}
				if (!getModelName()
					.equals(other.getModelName()))
				{
					return false;
				}
				if (!(getVariantId() == other.getVariantId()))
				{
					return false;
				}
				if (!getVariantName()
					.equals(other.getVariantName()))
				{
					return false;
				}
				// List equality is element by element and depends on order, using Level.equals for
				// each pair.
				if (!this.getLevelConfigurationsList().equals(
					other.getLevelConfigurationsList()))
				{
					return false;
				}
				if (!this.unknownFields.equals(other.unknownFields))
				{
					return false;
				}
				return true;
			}
			
			@Override
			public int hashCode()
			{
				if (this.memoizedHashCode != 0)
				{
					return this.memoizedHashCode;
				}
				int hash = 41;
				hash = 19 * hash + getDescriptor().hashCode();
				hash = 37 * hash + 1;
				hash = 53 * hash + getManufacturerId();
				hash = 37 * hash + 2;
				hash = 53 * hash + getManufacturerName().hashCode();
				hash = 37 * hash + 3;
				hash = 53 * hash + getModelId();
				hash = 37 * hash + 4;
				hash = 53 * hash + getModelName().hashCode();
				hash = 37 * hash + 5;
				hash = 53 * hash + getVariantId();
				hash = 37 * hash + 6;
				hash = 53 * hash + getVariantName().hashCode();
				// An empty list adds nothing to the hash. This still agrees with equals, because
				// equal messages have lists that are either both empty or equal.
				if (this.getLevelConfigurationsCount() > 0)
				{
					hash = 37 * hash + 7;
					hash = 53 * hash + this.getLevelConfigurationsList().hashCode();
				}
				hash = 29 * hash + this.unknownFields.hashCode();
				this.memoizedHashCode = hash;
				return hash;
			}
			
			@SuppressWarnings({"unused"})
			@Override
			protected Builder newBuilderForType(BuilderParent parent)
			{
				Builder builder = new Builder(parent);
				return builder;
			}
			@Override
			public Builder newBuilderForType()
			{
				return newBuilder();
			}
			
			public static Builder newBuilder()
			{
				return DEFAULT_INSTANCE.toBuilder();
			}

			@Override
			public Builder toBuilder()
			{
				return this == DEFAULT_INSTANCE
						? new Builder() : new Builder().mergeConfiguration(this);
			}
		
			/**
			 * A mutable holder for a Configuration. Level entries live either in the plain
			 * levelConfigurations list or, once one has been created, in a RepeatedFieldBuilderV3.
			 * While the field builder exists, the plain list is null.
			 */
			public static final class Builder  extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements com.google.protobuf.MessageOrBuilder
			{
				@Override
				protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
				{
					return TalreVexConfigurationsProto.getConfigurationFieldAccessorTable()
						.ensureFieldAccessorsInitialized(Configuration.class, Builder.class);
				}
				
				// Construct using Configuration.newBuilder()
				private Builder()
				{
					this.maybeForceBuilderInitialization();
				}
				
				private Builder(BuilderParent parent)
				{
					super(parent);
					this.maybeForceBuilderInitialization();
				}
				private void maybeForceBuilderInitialization()
				{
					// When the library flag is set, the list is moved into a field builder right
					// away instead of on first need.
					if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders)
					{
						this.getLevelConfigurationsFieldBuilder();
					}
				}
				
				@Override
				public com.google.protobuf.Descriptors.Descriptor getDescriptorForType()
				{
					return TalreVexConfigurationsProto.getConfigurationDescriptor();
				}
				
				@Override
				public Configuration getDefaultInstanceForType()
				{
					return Configuration.getDefaultInstance();
				}
				
				@Override
				public Configuration build()
				{
					Configuration result = this.buildPartial();
					if (!result.isInitialized())
					{
						throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(
							result);
					}
					return result;
				}
				
				@Override
				public Configuration buildPartial()
				{
					Configuration result = new Configuration(this);
					result.manufacturerId = this.manufacturerId;
					// Names pass through in whichever String or ByteString form the builder holds,
					// with no conversion.
					result.manufacturerName = this.manufacturerName;
					result.modelId = this.modelId;
					result.modelName = this.modelName;
					result.variantId = this.variantId;
					result.variantName = this.variantName;
					// On the plain-list path, the builder's own ArrayList is wrapped and bit 0x1
					// cleared so the message can share it. The next add on this builder then
					// copies into a new ArrayList rather than changing the built message's list.
					if (this.levelConfigurationsFieldBuilder == null)
					{
						if (((this.bitField0_ & 0x00000001) != 0))
						{
							this.levelConfigurations = java.util.Collections.unmodifiableList(
								this.levelConfigurations);
							this.bitField0_ = (this.bitField0_ & ~0x00000001);
						}
						result.levelConfigurations = this.levelConfigurations;
					}
					else
					{
						// The field builder produces the list itself when it owns the entries.
						result.levelConfigurations = this.levelConfigurationsFieldBuilder.build();
					}
					this.onBuilt();
					return result;
				}
				@Override
				public Builder clone()
				{
					return (Builder)super.clone();
				}
				@Override
				public Builder addRepeatedField(
					com.google.protobuf.Descriptors.FieldDescriptor field, Object value)
				{
					return (Builder)super.addRepeatedField(field, value);
				}
				@Override
				public Builder setField(
					com.google.protobuf.Descriptors.FieldDescriptor field, Object value)
				{
					return (Builder)super.setField(field, value);
				}
				@Override
				public final Builder setUnknownFields(UnknownFieldSet field)
				{
					return (Builder)super.setUnknownFields(field);
				}
				@Override
				public final Builder mergeUnknownFields(UnknownFieldSet other)
				{
					return (Builder)super.mergeUnknownFields(other);
				}
				
				
				@Override
				public Builder mergeFrom(com.google.protobuf.Message other)
				{
					if (other instanceof Configuration)
					{
						return mergeConfiguration((Configuration)other);
					}
					else
					{
						super.mergeFrom(other);
						return this;
					}
				}
				
				public Builder mergeConfiguration(Configuration other)
				{
					if (other == Configuration.getDefaultInstance())
					{
						return this;
					}
					if (other.getManufacturerId() != 0)
					{
						this.setManufacturerId(other.getManufacturerId());
					}
					// Names are copied as raw field objects, keeping the other message's cached
					// form. An empty name in the other message never clears a name here.
					if (!other.getManufacturerName().isEmpty())
					{
						this.manufacturerName = other.manufacturerName;
						this.onChanged();
					}
					if (other.getModelId() != 0)
					{
						this.setModelId(other.getModelId());
					}
					if (!other.getModelName().isEmpty())
					{
						this.modelName = other.modelName;
						this.onChanged();
					}
					if (other.getVariantId() != 0)
					{
						this.setVariantId(other.getVariantId());
					}
					if (!other.getVariantName().isEmpty())
					{
						this.variantName = other.variantName;
						this.onChanged();
					}
					// Incoming levels always go after any levels already held, whichever storage
					// is active.
					if (this.levelConfigurationsFieldBuilder == null)
					{
						if (!other.levelConfigurations.isEmpty())
						{
							// If this list is empty, the other message's list is adopted by
							// reference and bit 0x1 cleared. For example, merging a Configuration
							// with 3 levels into an empty builder copies 0 elements until a later
							// add forces a copy.
							if (this.levelConfigurations.isEmpty())
							{
								this.levelConfigurations = other.levelConfigurations;
								this.bitField0_ = (this.bitField0_ & ~0x00000001);
							}
							else
							{
								// Otherwise the builder first takes a private copy, then appends,
								// giving this builder's levels followed by the other's.
								this.ensureLevelConfigurationsIsMutable();
								this.levelConfigurations.addAll(other.levelConfigurations);
							}
							this.onChanged();
						}
					}
					else
					{
						if (!other.levelConfigurations.isEmpty())
						{
							// An empty field builder is discarded in favour of adopting the other
							// message's list. It is recreated at once only when the library flag
							// demands field builders.
							if (this.levelConfigurationsFieldBuilder.isEmpty())
							{
								this.levelConfigurationsFieldBuilder.dispose();
								this.levelConfigurationsFieldBuilder = null;
								this.levelConfigurations = other.levelConfigurations;
								this.bitField0_ = (this.bitField0_ & ~0x00000001);
								this.levelConfigurationsFieldBuilder =
									com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders
										? this.getLevelConfigurationsFieldBuilder() : null;
							}
							else
							{
								this.levelConfigurationsFieldBuilder.addAllMessages(other.levelConfigurations);
							}
						}
					}
					this.mergeUnknownFields(other.unknownFields);
					this.onChanged();
					return this;
				}
				
				@Override
				public Builder mergeFrom(
					com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException
				{
					Configuration parsedMessage = null;
					try
					{
						parsedMessage =
							(Configuration)PARSER.parsePartialFrom(input, extensionRegistry);
					}
					catch (com.google.protobuf.InvalidProtocolBufferException e)
					{
						parsedMessage = (Configuration)e.getUnfinishedMessage();
						throw e.unwrapIOException();
					}
					finally
					{
						if (parsedMessage != null)
						{
							this.mergeConfiguration(parsedMessage);
						}
					}
					return this;
				}

				/**
				 * Bit 0x1 set means levelConfigurations is an ArrayList this builder owns and may
				 * change in place.
				 */
				private int bitField0_;
				
				private int manufacturerId;
				
				public Builder setManufacturerId(int value)
				{
					this.manufacturerId = value;
					this.onChanged();
					return this;
				}
				
				/**
				 * Holds a String or a ByteString. mergeConfiguration may store either form here.
				 */
				private Object manufacturerName = "";
				
				public Builder setManufacturerName(String value)
				{
					// Null is rejected. An empty string is the way to clear a name, since empty
					// names are skipped on write.
					if (value == null)
					{
						throw new NullPointerException();
					}
					this.manufacturerName = value;
					this.onChanged();
					return this;
				}
				
				private int modelId;
				
				public Builder setModelId(int value)
				{
					this.modelId = value;
					this.onChanged();
					return this;
				}
				
				private Object modelName = "";
				
				public Builder setModelName(String value)
				{
					if (value == null)
					{
						throw new NullPointerException();
					}
					this.modelName = value;
					this.onChanged();
					return this;
				}

				private int variantId;
				
				public Builder setVariantId(int value)
				{
					this.variantId = value;
					this.onChanged();
					return this;
				}

				private Object variantName = "";
				
				public Builder setVariantName(String value)
				{
					if (value == null)
					{
						throw new NullPointerException();
					}
					this.variantName = value;
					this.onChanged();
					return this;
				}

				/**
				 * Starts as the shared empty list with bit 0x1 clear, so the first add copies it
				 * into an owned ArrayList.
				 */
				private List levelConfigurations = java.util.Collections.emptyList();
				
				private void ensureLevelConfigurationsIsMutable()
				{
					// Copy-on-write: the first change after sharing or adopting a list gets a
					// private copy. Once the bit is set, later calls do nothing.
					if (!((this.bitField0_ & 0x00000001) != 0))
					{
						this.levelConfigurations = new java.util.ArrayList<Level>(this.levelConfigurations);
						this.bitField0_ |= 0x00000001;
					}
				}
				private com.google.protobuf.RepeatedFieldBuilderV3 levelConfigurationsFieldBuilder;
				
				/**
				 * Appends a single Level at the end, through whichever storage is active.
				 */
				public Builder addLevelConfigurations(
					Level value)
				{
					if (this.levelConfigurationsFieldBuilder == null)
					{
						// This null check covers only the plain-list path. With a field builder,
						// the value is handed to addMessage as it is.
						if (value == null)
						{
							throw new NullPointerException();
						}
						this.ensureLevelConfigurationsIsMutable();
						this.levelConfigurations.add(value);
						this.onChanged();
					}
					else
					{
						this.levelConfigurationsFieldBuilder.addMessage(value);
					}
					return this;
				}
							
				/**
				 * Creates the field builder lazily from the current list, passing whether this
				 * builder already owns that list, this builder as the parent, and its clean state.
				 * The list is then nulled so all later reads and writes go through the field
				 * builder.
				 */
				private com.google.protobuf.RepeatedFieldBuilderV3 getLevelConfigurationsFieldBuilder()
				{
					if (this.levelConfigurationsFieldBuilder == null)
					{
						this.levelConfigurationsFieldBuilder =
							new com.google.protobuf.RepeatedFieldBuilderV3(
									this.levelConfigurations,
									((this.bitField0_ & 0x00000001) != 0),
									this.getParentForChildren(),
									this.isClean());
						this.levelConfigurations = null;
					}
					return this.levelConfigurationsFieldBuilder;
				}
			}
		
			/**
			 * The shared default with empty names and no levels. newBuilder, toBuilder and
			 * mergeConfiguration compare against it by identity.
			 */
			private static final Configuration DEFAULT_INSTANCE = new Configuration();

			public static Configuration getDefaultInstance()
			{
				return DEFAULT_INSTANCE;
			}

			/**
			 * Every call builds a fresh Configuration from the stream. The top message's field-1
			 * parsing reaches it through parser().
			 */
			private static final com.google.protobuf.Parser
					PARSER =
				new com.google.protobuf.AbstractParser() {
					@Override
					public Configuration parsePartialFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
					{
						return new Configuration(
							input, extensionRegistry);
					}
				};

			public static com.google.protobuf.Parser parser()
			{
				return PARSER;
			}

			@Override
			public Configuration getDefaultInstanceForType()
			{
				return DEFAULT_INSTANCE;
			}
		}
		
		
		/**
		 * Follows the same ownership rules as Configuration's level list: empty or unmodifiable in
		 * messages, and copied by builders before they change it.
		 */
		private List configurations;
		
		public List getConfigurationsList()
		{
			return this.configurations;
		}
		
		public int getConfigurationsCount()
		{
			return this.configurations.size();
		}
		
		private byte memoizedIsInitialized = -1;
		
		@Override
		public final boolean isInitialized()
		{
			// Follows the same memo rules as Level: there are no required fields, so the first
			// call stores 1.
			byte isInitialized = this.memoizedIsInitialized;
			if (isInitialized == 1)
			{
				return true;
			}
			
			if (isInitialized == 0)
			{
				return false;
			}

			this.memoizedIsInitialized = 1;
			return true;
		}

		@Override
		public void writeTo(CodedOutputStream output) throws IOException
		{
			// Each Configuration is written as a separate field-1 entry, so an empty list produces
			// only the unknown fields.
			for (int i = 0; i < this.configurations.size(); i++)
			{
				output.writeMessage(1, (com.google.protobuf.MessageLite)this.configurations.get(i));
			}
			this.unknownFields.writeTo(output);
		}
		
		@Override
		public int getSerializedSize()
		{
			int size = this.memoizedSize;
			if (size != -1)
			{
				return size;
			}
			
			// Example: one Configuration whose own size is 6 costs a 1-byte tag, a 1-byte length
			// and the 6 bytes, which is 8 in total.
			size = 0;
			for (int i = 0; i < this.configurations.size(); i++)
			{
				size += CodedOutputStream.computeMessageSize(1,
					(com.google.protobuf.MessageLite)this.configurations.get(i));
			}
			size += this.unknownFields.getSerializedSize();
			this.memoizedSize = size;
			return size;
		}
		
		@Override
		public boolean equals(final Object obj)
		{
			if (obj == this)
			{
				return true;
			}

			if (!(obj instanceof TalreVexConfigurations))
			{
				return super.equals(obj);
			}
			TalreVexConfigurations other = (TalreVexConfigurations)obj;
			// Comparison is order-sensitive and uses Configuration.equals for each element.
			if (!this.getConfigurationsList().equals(
				other.getConfigurationsList()))
			{
				return false;
			}
			if (!this.unknownFields.equals(other.unknownFields))
			{
				return false;
			}
			return true;
		}
		
		@Override
		public int hashCode()
		{
			if (this.memoizedHashCode != 0)
			{
				return this.memoizedHashCode;
			}
			
			int hash = 41;
			hash = 19 * hash + getDescriptor().hashCode();
			// The list is hashed only when it is non-empty, which still agrees with equals.
			if (this.getConfigurationsCount() > 0)
			{
				hash = 37 * hash + 1;
				hash = 53 * hash + this.getConfigurationsList().hashCode();
			}
			hash = 29 * hash + this.unknownFields.hashCode();
			this.memoizedHashCode = hash;
			return hash;
		}
		
		@SuppressWarnings({"unused"})
		@Override
		protected Builder newBuilderForType(BuilderParent parent)
		{
			Builder builder = new Builder(parent);
			return builder;
		}
		@Override
		public Builder newBuilderForType()
		{
			return newBuilder();
		}
		
		public static Builder newBuilder()
		{
			return DEFAULT_INSTANCE.toBuilder();
		}

		@Override
		public Builder toBuilder()
		{
			return this == DEFAULT_INSTANCE
					? new Builder() : new Builder().mergeTalreVexConfigurations(this);
		}
		
		/**
		 * A mutable holder for the top message. It uses the same two storage modes, plain list or
		 * field builder, and the same bit-0x1 ownership rule as Configuration.Builder.
		 */
		public static final class Builder  extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements com.google.protobuf.MessageOrBuilder
		{
			@Override
			protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
			{
				return TalreVexConfigurationsProto.getTalreVexConfigurationsFieldAccessorTable()
					.ensureFieldAccessorsInitialized(TalreVexConfigurations.class, Builder.class);
			}
			
			// Construct using TalreVexConfigurations.newBuilder()
			private Builder()
			{
				this.maybeForceBuilderInitialization();
			}
			
			private Builder(BuilderParent parent)
			{
				super(parent);
				this.maybeForceBuilderInitialization();
			}
			private void maybeForceBuilderInitialization()
			{
				if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders)
				{
					this.getConfigurationsFieldBuilder();
				}
			}
			
			@Override
			public com.google.protobuf.Descriptors.Descriptor getDescriptorForType()
			{
				return TalreVexConfigurationsProto.getTalreVexConfigurationsDescriptor();
			}
			
			@Override
			public TalreVexConfigurations getDefaultInstanceForType()
			{
				return TalreVexConfigurations.getDefaultInstance();
			}
			
			@Override
			public TalreVexConfigurations build()
			{
				TalreVexConfigurations result = this.buildPartial();
				if (!result.isInitialized())
				{
					throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(
						result);
				}
				return result;
			}
			
			@Override
			public TalreVexConfigurations buildPartial()
			{
				TalreVexConfigurations result = new TalreVexConfigurations(this);
				// A snapshot of the ownership bit taken before the field itself is cleared below.
				int from_bitField0_ = this.bitField0_;
				if (this.configurationsFieldBuilder == null)
				{
					if (((from_bitField0_ & 0x00000001) != 0))
					{
						// Wrapping and clearing the bit lets the built message share this list; a
						// later add on this builder copies it first.
						this.configurations = java.util.Collections.unmodifiableList(
							this.configurations);
						this.bitField0_ = (this.bitField0_ & ~0x00000001);
					}
					result.configurations = this.configurations;
				}
				else
				{
					result.configurations = this.configurationsFieldBuilder.build();
				}
				this.onBuilt();
				return result;
			}
			@Override
			public Builder clone()
			{
				return (Builder)super.clone();
			}
			@Override
			public Builder addRepeatedField(
				com.google.protobuf.Descriptors.FieldDescriptor field, Object value)
			{
				return (Builder)super.addRepeatedField(field, value);
			}
			@Override
			public Builder setField(
				com.google.protobuf.Descriptors.FieldDescriptor field, Object value)
			{
				return (Builder)super.setField(field, value);
			}
			@Override
			public final Builder setUnknownFields(UnknownFieldSet field)
			{
				return (Builder)super.setUnknownFields(field);
			}
			@Override
			public final Builder mergeUnknownFields(UnknownFieldSet other)
			{
				return (Builder)super.mergeUnknownFields(other);
			}
			
			
			@Override
			public Builder mergeFrom(com.google.protobuf.Message other)
			{
				if (other instanceof TalreVexConfigurations)
				{
					return mergeTalreVexConfigurations((TalreVexConfigurations)other);
				}
				else
				{
					super.mergeFrom(other);
					return this;
				}
			}
			
			public Builder mergeTalreVexConfigurations(TalreVexConfigurations other)
			{
				// The shared default has nothing to contribute, so an identity check skips the
				// merge.
				if (other == TalreVexConfigurations.getDefaultInstance())
				{
					return this;
				}
				if (this.configurationsFieldBuilder == null)
				{
					if (!other.configurations.isEmpty())
					{
						// An empty builder adopts the other message's list by reference with no
						// copy. Otherwise it makes a private copy and appends, keeping existing
						// entries first.
						if (this.configurations.isEmpty())
						{
							this.configurations = other.configurations;
							this.bitField0_ = (this.bitField0_ & ~0x00000001);
						}
						else
						{
							this.ensureConfigurationsIsMutable();
							this.configurations.addAll(other.configurations);
						}
						this.onChanged();
					}
				}
				else
				{
					if (!other.configurations.isEmpty())
					{
						// An empty field builder is discarded and the incoming list adopted. A new
						// field builder is made at once only when the library flag requires one.
						if (this.configurationsFieldBuilder.isEmpty())
						{
							this.configurationsFieldBuilder.dispose();
							this.configurationsFieldBuilder = null;
							this.configurations = other.configurations;
							this.bitField0_ = (this.bitField0_ & ~0x00000001);
							this.configurationsFieldBuilder =
								com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders
									? this.getConfigurationsFieldBuilder() : null;
						}
						else
						{
							this.configurationsFieldBuilder.addAllMessages(other.configurations);
						}
					}
				}
				// Unknown fields are merged after the list, whichever storage path was taken.
				this.mergeUnknownFields(other.unknownFields);
				this.onChanged();
				return this;
			}
			
			@Override
			public Builder mergeFrom(
				com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException
			{
				// As in Level.Builder, a failed parse still merges the partial message in the
				// finally block before the error propagates.
				TalreVexConfigurations parsedMessage = null;
				try
				{
					parsedMessage =
						(TalreVexConfigurations)PARSER.parsePartialFrom(input, extensionRegistry);
				}
				catch (com.google.protobuf.InvalidProtocolBufferException e)
				{
					parsedMessage = (TalreVexConfigurations)e.getUnfinishedMessage();
					throw e.unwrapIOException();
				}
				finally
				{
					if (parsedMessage != null)
					{
						this.mergeTalreVexConfigurations(parsedMessage);
					}
				}
				return this;
			}

			private int bitField0_;
			
			/**
			 * Starts as the shared empty list with the ownership bit clear.
			 */
			private List configurations = java.util.Collections.emptyList();
			
			private void ensureConfigurationsIsMutable()
			{
				// Copy-on-write, as in Configuration.Builder: the list is copied only on the first
				// change after it has been shared.
				if (!((this.bitField0_ & 0x00000001) != 0))
				{
					this.configurations = new java.util.ArrayList<Configuration>(this.configurations);
					this.bitField0_ |= 0x00000001;
				}
			}
			private com.google.protobuf.RepeatedFieldBuilderV3 configurationsFieldBuilder;
			
			/**
			 * Appends at the end through whichever storage is active. Null is checked only on the
			 * plain-list path.
			 */
			public Builder addConfigurations(
				Configuration value)
			{
				if (this.configurationsFieldBuilder == null)
				{
					if (value == null)
					{
						throw new NullPointerException();
					}
					this.ensureConfigurationsIsMutable();
					this.configurations.add(value);
					this.onChanged();
				}
				else
				{
					this.configurationsFieldBuilder.addMessage(value);
				}
				return this;
			}
			
			private com.google.protobuf.RepeatedFieldBuilderV3
					getConfigurationsFieldBuilder()
			{
				// Creates the field builder lazily from the current list and ownership bit, then
				// nulls the list so the field builder becomes the sole store.
				if (this.configurationsFieldBuilder == null)
				{
					this.configurationsFieldBuilder =
						new com.google.protobuf.RepeatedFieldBuilderV3(
								this.configurations,
								((this.bitField0_ & 0x00000001) != 0),
								this.getParentForChildren(),
								this.isClean());
					this.configurations = null;
				}
				return this.configurationsFieldBuilder;
			}
		}
		
		
		/**
		 * The shared empty message. newBuilder, toBuilder and mergeTalreVexConfigurations compare
		 * against it by identity.
		 */
		private static final TalreVexConfigurations DEFAULT_INSTANCE = new TalreVexConfigurations();

		public static TalreVexConfigurations getDefaultInstance()
		{
			return DEFAULT_INSTANCE;
		}

		/**
		 * Each parse builds a new message through the private stream constructor.
		 * Builder.mergeFrom on a CodedInputStream goes through it.
		 */
		private static final com.google.protobuf.Parser
				PARSER =
			new com.google.protobuf.AbstractParser() {
				@Override
				public TalreVexConfigurations parsePartialFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
				{
					return new TalreVexConfigurations(
						input, extensionRegistry);
				}
			};

		@Override
		public TalreVexConfigurations getDefaultInstanceForType()
		{
			return DEFAULT_INSTANCE;
		}
	}
}
