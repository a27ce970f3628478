/*
 * Defines the protobuf messages for swim dashboard settings and their binary encoding. A top-level
 * SwimDashboards message holds five repeated lists of Dashboard messages. Each Dashboard holds a
 * name, repeated Screen messages and a flag, and each Screen holds a type number, a transition
 * time, two flags and an optional Metrics message with two repeated lists of Metric enum numbers.
 * The outer class builds the file descriptor once and gives each message and builder its
 * Descriptor and reflection accessor table. Parsing goes through each message's private stream
 * constructor, serialization through writeTo after a memoized getSerializedSize, and construction
 * through Builders that copy lists on first write and hand them over in buildPartial.
 */
package workouts;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds only static state and is never instantiated. Static fields initialize in textual order, so
 * the descriptor field is declared first: every field and static block after it reads the
 * descriptor, and reordering them would make those reads see null during class initialization.
 */
public abstract class SwimDashboardsProto {
   /**
    * Built once at class initialization from the embedded serialized schema, with an empty
    * dependency array because no other schema files are referenced. Every Descriptor below is
    * taken from this object, and the reflection tables match fields by their position in it, so
    * the message classes and this data have to describe the same layout.
    */
   private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\035workouts/SwimDashboards.proto\022\010workout" +
      "s\"\366\024\n\016SwimDashboards\022>\n\022poolSwimDashboar" +
      "ds\030\001 \003(\0132\".workouts.SwimDashboards.Dashb" +
      "oard\022C\n\027openWaterSwimDashboards\030\002 \003(\0132\"." +
      "workouts.SwimDashboards.Dashboard\022F\n\032ope" +
      "nWaterGPSSwimDashboards\030\003 \003(\0132\".workouts" +
      ".SwimDashboards.Dashboard\022I\n\035talreVexBra" +
      "ndedSwimDashboards\030\004 \003(\0132\".workouts.Swim" +
      "Dashboards.Dashboard\022I\n\035talreVexGenericS" +
      "wimDashboards\030\005 \003(\0132\".workouts.SwimDashb" +
      "oards.Dashboard\032h\n\007Metrics\022,\n\003top\030\001 \003(\0162" +
      "\037.workouts.SwimDashboards.Metric\022/\n\006bott" +
      "om\030\002 \003(\0162\037.workouts.SwimDashboards.Metri" +
      "c\032\263\001\n\006Screen\0227\n\nscreenType\030\001 \001(\0162#.worko" +
      "uts.SwimDashboards.ScreenType\022\026\n\016transit" +
      "ionTime\030\002 \001(\r\022\021\n\tdisplayOn\030\003 \001(\010\0221\n\007metr" +
      "ics\030\004 \001(\0132 .workouts.SwimDashboards.Metr" +
      "ics\022\022\n\nalwaysOnHR\030\005 \001(\010\032l\n\tDashboard\022\014\n\004" +
      "name\030\001 \001(\t\0220\n\007screens\030\002 \003(\0132\037.workouts.S" +
      "wimDashboards.Screen\022\037\n\027isIntervalScreen" +
      "Enabled\030\003 \001(\010\"F\n\nScreenType\022\030\n\024RESERVED_" +
      "SCREEN_TYPE\020\000\022\010\n\004REST\020\001\022\n\n\006LENGTH\020\002\022\010\n\004S" +
      "WIM\020\003\"\252\016\n\006Metric\022\023\n\017RESERVED_METRIC\020\000\022\r\n" +
      "\tREST_TIME\020\001\022\017\n\013LENGTH_TIME\020\002\022\020\n\014LENGTH_" +
      "COUNT\020\003\022\022\n\016CALORIES_TOTAL\020\004\022\027\n\023BREATH_CO" +
      "UNT_LENGTH\020\005\022\026\n\022BREATH_RATE_LENGTH\020\006\022\026\n\022" +
      "STROKE_RATE_LENGTH\020\007\022\027\n\023STROKE_COUNT_LEN" +
      "GTH\020\010\022\022\n\016PACE100_LENGTH\020\t\022\022\n\016DISTANCE_TO" +
      "TAL\020\n\022\022\n\016DURATION_TOTAL\020\013\022\032\n\026STROKE_DIST" +
      "ANCE_LENGTH\020\014\022\021\n\rINTERVAL_TIME\020\r\022\025\n\021DIST" +
      "ANCE_INTERVAL\020\016\022\031\n\025LENGTH_COUNT_INTERVAL" +
      "\020\017\022\024\n\020PACE100_INTERVAL\020\020\022\030\n\024STROKE_RATE_" +
      "INTERVAL\020\021\022\034\n\030STROKE_DISTANCE_INTERVAL\020\022" +
      "\022\016\n\nHEART_RATE\020\023\022\021\n\rPACE50_LENGTH\020\024\022\023\n\017P" +
      "ACE50_INTERVAL\020\025\022\023\n\017TWO_LENGTH_TIME\020\026\022\026\n" +
      "\022INTERVAL_MOVE_TIME\020\027\022\013\n\007HR_LIVE\020\030\022\020\n\014HR" +
      "_ZONE_LIVE\020\031\022\025\n\021HR_ZONE_ABBR_LIVE\020\032\022\021\n\rH" +
      "R_LENGTH_AVG\020\033\022\023\n\017HR_INTERVAL_AVG\020\034\022\020\n\014H" +
      "R_TOTAL_AVG\020\035\022\020\n\014SWOLF_LENGTH\020\036\022\024\n\020STROK" +
      "E_RATE_LIVE\020\037\022\026\n\022STROKE_PERIOD_LIVE\020 \022\030\n" +
      "\024STROKE_PERIOD_LENGTH\020!\022\032\n\026STROKE_PERIOD" +
      "_INTERVAL\020\"\022\030\n\024STROKE_DISTANCE_LIVE\020#\022\020\n" +
      "\014PACE100_LIVE\020$\022\024\n\020PACE100_LAST_100\020%\022\024\n" +
      "\020PACE100_LAST_250\020&\022\024\n\020PACE100_LAST_500\020" +
      "\'\022\026\n\022PACE100_LAST_1_MIN\020(\022\030\n\024PACE100_LAS" +
      "T_2_5_MIN\020)\022\026\n\022PACE100_LAST_5_MIN\020*\022\021\n\rP" +
      "ACE100_TOTAL\020+\022\014\n\010LAP_TIME\020,\022\031\n\025STROKE_R" +
      "ATE_TOTAL_AVG\020-\022\027\n\023INTERVAL_SPLIT_TIME\020." +
      "\022 \n\034MAX_PUSH_OFF_VELOCITY_LENGTH\020/\022\036\n\032UN" +
      "DERWATER_DISTANCE_LENGTH\0200\022!\n\035EXPERIMENT" +
      "AL_STROKE_RATE_LIVE\0201\022\026\n\022FOCUS_SCORE_LEN" +
      "GTH\0202\022\030\n\024FOCUS_SCORE_INTERVAL\0203\022\036\n\032INTER" +
      "VAL_PACING_RAW_LENGTH\0204\022\033\n\027SET_PACING_RA" +
      "W_INTERVAL\0205\022\035\n\031PEAK_HEAD_ROLL_RAW_LENGT" +
      "H\0206\022\037\n\033PEAK_HEAD_ROLL_RAW_INTERVAL\0207\022\031\n\025" +
      "HEAD_PITCH_RAW_LENGTH\0208\022\033\n\027HEAD_PITCH_RA" +
      "W_INTERVAL\0209\022\025\n\021FORM_SCORE_LENGTH\020:\022\027\n\023F" +
      "ORM_SCORE_INTERVAL\020;\022\036\n\032TIME_TO_NEUTRAL_" +
      "RAW_LENGTH\020<\022 \n\034TIME_TO_NEUTRAL_RAW_INTE" +
      "RVAL\020=\022 \n\034INTERVAL_PACING_SCORE_LENGTH\020>" +
      "\022\037\n\033PEAK_HEAD_ROLL_SCORE_LENGTH\020?\022!\n\035PEA" +
      "K_HEAD_ROLL_SCORE_INTERVAL\020@\022\033\n\027HEAD_PIT" +
      "CH_SCORE_LENGTH\020A\022\035\n\031HEAD_PITCH_SCORE_IN" +
      "TERVAL\020B\022 \n\034TIME_TO_NEUTRAL_SCORE_LENGTH" +
      "\020C\022\"\n\036TIME_TO_NEUTRAL_SCORE_INTERVAL\020D\022 " +
      "\n\034INTERVAL_PACING_RAW_INTERVAL\020E\022\"\n\036INTE" +
      "RVAL_PACING_SCORE_INTERVAL\020F\022\035\n\031SET_PACI" +
      "NG_SCORE_INTERVAL\020G\022\025\n\021PACE100_REAL_TIME" +
      "\020Hb\006proto3"
    }, new Descriptors.FileDescriptor[0]);
   /**
    * The top-level message is index 0 of the file's message types. The call to getDescriptor()
    * works here only because the descriptor field above is already assigned when this initializer
    * runs.
    */
   private static final Descriptors.Descriptor internal_static_workouts_SwimDashboards_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
   /**
    * Assigned in the static block below rather than inline, together with the nested descriptors
    * it sits beside.
    */
   private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_workouts_SwimDashboards_fieldAccessorTable;
   /**
    * These nested descriptors are picked by index from the top-level message's nested types in the
    * static block, so their order in the schema decides which descriptor each field receives.
    */
   private static final Descriptors.Descriptor internal_static_workouts_SwimDashboards_Position_descriptor;
   private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_workouts_SwimDashboards_Position_fieldAccessorTable;
   private static final Descriptors.Descriptor internal_static_workouts_SwimDashboards_Screen_descriptor;
   private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_workouts_SwimDashboards_Screen_fieldAccessorTable;
   private static final Descriptors.Descriptor internal_static_workouts_SwimDashboards_Dashboard_descriptor;
   private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_workouts_SwimDashboards_Dashboard_fieldAccessorTable;

   static {
      // Each FieldAccessorTable pairs a descriptor with one camel-case name per field, in
      // field-number order; protobuf later uses these names to find the get, set and count methods
      // by reflection. That lookup is deferred until ensureFieldAccessorsInitialized is called
      // with the message and builder classes, so a name with no matching method shows up at the
      // first reflective access, not at class load.
      internal_static_workouts_SwimDashboards_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(internal_static_workouts_SwimDashboards_descriptor, new String[]{"PoolSwimDashboards", "OpenWaterSwimDashboards", "OpenWaterGPSSwimDashboards", "TalreVexBrandedSwimDashboards", "TalreVexGenericSwimDashboards"});
      // Nested type index 0 of the top-level message; Metrics and its Builder use this descriptor
      // and the table built on the next line.
      internal_static_workouts_SwimDashboards_Position_descriptor = (Descriptors.Descriptor)internal_static_workouts_SwimDashboards_descriptor.getNestedTypes().get(0);
      internal_static_workouts_SwimDashboards_Position_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(internal_static_workouts_SwimDashboards_Position_descriptor, new String[]{"Top", "Bottom"});
      // Nested type index 1 backs Screen; its table lists the five Screen fields in field-number
      // order.
      internal_static_workouts_SwimDashboards_Screen_descriptor = (Descriptors.Descriptor)internal_static_workouts_SwimDashboards_descriptor.getNestedTypes().get(1);
      internal_static_workouts_SwimDashboards_Screen_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(internal_static_workouts_SwimDashboards_Screen_descriptor, new String[]{"ScreenType", "TransitionTime", "DisplayOn", "Metrics", "AlwaysOnHR"});
      // Nested type index 2 backs Dashboard, with its three field names.
      internal_static_workouts_SwimDashboards_Dashboard_descriptor = (Descriptors.Descriptor)internal_static_workouts_SwimDashboards_descriptor.getNestedTypes().get(2);
      internal_static_workouts_SwimDashboards_Dashboard_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(internal_static_workouts_SwimDashboards_Dashboard_descriptor, new String[]{"Name", "Screens", "IsIntervalScreenEnabled"});
   }

   /**
    * These package-private getters let the nested messages and builders reach their descriptors
    * and tables without touching the static fields directly; each returns the value set during
    * class initialization and is cheap to call repeatedly.
    */
   static Descriptors.Descriptor getDashboardDescriptor() {
      return internal_static_workouts_SwimDashboards_Dashboard_descriptor;
   }

   static com.google.protobuf.GeneratedMessageV3.FieldAccessorTable getDashboardFieldAccessorTable() {
      return internal_static_workouts_SwimDashboards_Dashboard_fieldAccessorTable;
   }

   /**
    * Returns the descriptor for nested index 0, which Metrics reports as its own descriptor.
    */
   static Descriptors.Descriptor getPositionDescriptor() {
      return internal_static_workouts_SwimDashboards_Position_descriptor;
   }

   static com.google.protobuf.GeneratedMessageV3.FieldAccessorTable getPositionFieldAccessorTable() {
      return internal_static_workouts_SwimDashboards_Position_fieldAccessorTable;
   }

   static Descriptors.Descriptor getScreenDescriptor() {
      return internal_static_workouts_SwimDashboards_Screen_descriptor;
   }

   static com.google.protobuf.GeneratedMessageV3.FieldAccessorTable getScreenFieldAccessorTable() {
      return internal_static_workouts_SwimDashboards_Screen_fieldAccessorTable;
   }

   /**
    * Descriptor of the top-level message, used by SwimDashboards.getDescriptor and by its
    * Builder's getDescriptorForType.
    */
   static Descriptors.Descriptor getSwimDashboardsDescriptor() {
      return internal_static_workouts_SwimDashboards_descriptor;
   }

   static com.google.protobuf.GeneratedMessageV3.FieldAccessorTable getSwimDashboardsFieldAccessorTable() {
      return internal_static_workouts_SwimDashboards_fieldAccessorTable;
   }

   /**
    * Public entry point to the whole schema; the nested getters above all derive from this one
    * object.
    */
   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   /**
    * Immutable top-level message with five repeated Dashboard fields numbered 1 to 5. Instances
    * come from the stream constructor, from a Builder, or as the shared default instance; once
    * built, the lists are never changed, which is what makes memoizing size and hash code valid.
    */
   public static final class SwimDashboards extends com.google.protobuf.GeneratedMessageV3 implements com.google.protobuf.MessageOrBuilder {
      private static final long serialVersionUID = 0L;
      /**
       * Each of the five lists holds Dashboard messages for one field, 1 to 5 in declaration
       * order. They start as the shared empty list and are unmodifiable after parsing or building,
       * so the getters hand them out without copying.
       */
      private List poolSwimDashboards_;
      private List openWaterSwimDashboards_;
      private List openWaterGPSSwimDashboards_;
      private List talreVexBrandedSwimDashboards_;
      private List talreVexGenericSwimDashboards_;
      /**
       * -1 means not yet computed; isInitialized stores 1 on its first call.
       */
      private byte memoizedIsInitialized;
      /**
       * All lists empty. toBuilder and Builder.mergeFromSwimDashboards compare against this
       * instance by identity to skip copying work.
       */
      private static final SwimDashboards DEFAULT_INSTANCE = new SwimDashboards();
      /**
       * Delegates to the stream constructor; the parse methods that AbstractParser provides for
       * bytes, streams and buffers all end up in this partial parse.
       */
      private static final com.google.protobuf.Parser PARSER = new com.google.protobuf.AbstractParser() {
         public SwimDashboards parsePartialFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return new SwimDashboards(input, registry);
         }
      };

      /**
       * Fields are left unset here and filled in by Builder.buildPartial right after construction.
       */
      private SwimDashboards(com.google.protobuf.GeneratedMessageV3.Builder builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      /**
       * Used for the default instance and as the first step of the stream constructor, so a parsed
       * message starts with every list empty.
       */
      private SwimDashboards() {
         this.memoizedIsInitialized = -1;
         this.poolSwimDashboards_ = Collections.emptyList();
         this.openWaterSwimDashboards_ = Collections.emptyList();
         this.openWaterGPSSwimDashboards_ = Collections.emptyList();
         this.talreVexBrandedSwimDashboards_ = Collections.emptyList();
         this.talreVexGenericSwimDashboards_ = Collections.emptyList();
      }

      /**
       * Lets the protobuf runtime create a fresh empty instance without the private constructor
       * being visible to it.
       */
      protected Object newInstance(com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new SwimDashboards();
      }

      public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      /**
       * Reads tags until end of input or an end-group tag, appending one Dashboard per occurrence
       * of fields 1 to 5 and keeping unrecognized fields. On any failure the partially filled
       * message is attached to the thrown exception.
       */
      private SwimDashboards(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
         this();
         // Throws NullPointerException at once if registry is null, before any bytes are read.
         registry.getClass();
         boolean done = false;
         // One flag per list records whether that list has been replaced by a private ArrayList.
         // The first occurrence of a field swaps out the shared empty list, so a field that never
         // appears keeps Collections.emptyList() and no empty ArrayList is allocated.
         boolean poolMutable = false;
         boolean openWaterMutable = false;
         boolean openWaterGPSMutable = false;
         boolean talreVexBrandedMutable = false;
         boolean talreVexGenericMutable = false;
         // Collects fields whose tags this message does not know, so they can be written back
         // unchanged.
         com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet.newBuilder();

         try {
            while(!done) {
               // readTag returns 0 at end of input. A tag is the field number shifted left three
               // bits, ORed with the wire type, so 10, 18, 26, 34 and 42 are fields 1 to 5 with
               // wire type 2, length-delimited; for example 3 << 3 | 2 = 26.
               int tag = input.readTag();
               switch(tag) {
               case 0:
                  done = true;
                  break;
               case 10:
                  if (!poolMutable) {
                     this.poolSwimDashboards_ = new ArrayList();
                     poolMutable = true;
                  }

                  // readMessage confines the Dashboard parser to the declared length, and each
                  // occurrence appends a new element in stream order; repeated elements are never
                  // merged into one another.
                  this.poolSwimDashboards_.add((Dashboard)input.readMessage(Dashboard.parser(), registry));
                  break;
               case 18:
                  if (!openWaterMutable) {
                     this.openWaterSwimDashboards_ = new ArrayList();
                     openWaterMutable = true;
                  }

                  this.openWaterSwimDashboards_.add((Dashboard)input.readMessage(Dashboard.parser(), registry));
                  break;
               // Field 3, wire type 2: 3 << 3 | 2 = 26.
               case 26:
                  if (!openWaterGPSMutable) {
                     this.openWaterGPSSwimDashboards_ = new ArrayList();
                     openWaterGPSMutable = true;
                  }

                  this.openWaterGPSSwimDashboards_.add((Dashboard)input.readMessage(Dashboard.parser(), registry));
                  break;
               // Field 4 and, below, field 5 follow the same append pattern with tags 34 and 42.
               case 34:
                  if (!talreVexBrandedMutable) {
                     this.talreVexBrandedSwimDashboards_ = new ArrayList();
                     talreVexBrandedMutable = true;
                  }

                  this.talreVexBrandedSwimDashboards_.add((Dashboard)input.readMessage(Dashboard.parser(), registry));
                  break;
               case 42:
                  if (!talreVexGenericMutable) {
                     this.talreVexGenericSwimDashboards_ = new ArrayList();
                     talreVexGenericMutable = true;
                  }

                  this.talreVexGenericSwimDashboards_.add((Dashboard)input.readMessage(Dashboard.parser(), registry));
                  break;
               default:
                  // Unknown tags are stored so they survive a parse-and-write round trip.
                  // parseUnknownField returns false on an end-group tag, which ends this message's
                  // loop just like end of input.
                  if (!this.parseUnknownField(input, unknownFields, registry, tag)) {
                     done = true;
                  }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            // Attaching this partially filled message lets callers such as Builder.mergeFrom keep
            // whatever was read before the error.
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            // Any other I/O failure is wrapped so callers see a single exception type, still
            // carrying the partial message.
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
         } finally {
            // The finally block runs on success and failure alike, so even the unfinished message
            // attached to an exception has unmodifiable lists and a built unknown-field set.
            if (poolMutable) {
               this.poolSwimDashboards_ = Collections.unmodifiableList(this.poolSwimDashboards_);
            }

            if (openWaterMutable) {
               this.openWaterSwimDashboards_ = Collections.unmodifiableList(this.openWaterSwimDashboards_);
            }

            if (openWaterGPSMutable) {
               this.openWaterGPSSwimDashboards_ = Collections.unmodifiableList(this.openWaterGPSSwimDashboards_);
            }

            if (talreVexBrandedMutable) {
               this.talreVexBrandedSwimDashboards_ = Collections.unmodifiableList(this.talreVexBrandedSwimDashboards_);
            }

            if (talreVexGenericMutable) {
               this.talreVexGenericSwimDashboards_ = Collections.unmodifiableList(this.talreVexGenericSwimDashboards_);
            }

            // Unknown fields are frozen into an immutable set; makeExtensionsImmutable is a
            // base-class step for extension data.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }

      }

      public static final Descriptors.Descriptor getDescriptor() {
         return SwimDashboardsProto.getSwimDashboardsDescriptor();
      }

      protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         // ensureFieldAccessorsInitialized performs the reflective method lookup once and then
         // returns the same table on later calls.
         return SwimDashboardsProto.getSwimDashboardsFieldAccessorTable().ensureFieldAccessorsInitialized(SwimDashboards.class, Builder.class);
      }

      /**
       * Returns the stored unmodifiable list itself; any attempt to add through it throws, and its
       * size equals getPoolSwimDashboardsCount().
       */
      public List getPoolSwimDashboardsList() {
         return this.poolSwimDashboards_;
      }

      public int getPoolSwimDashboardsCount() {
         return this.poolSwimDashboards_.size();
      }

      /**
       * Same contract for field 2; the getters for fields 3, 4 and 5 below behave identically.
       */
      public List getOpenWaterSwimDashboardsList() {
         return this.openWaterSwimDashboards_;
      }

      public int getOpenWaterSwimDashboardsCount() {
         return this.openWaterSwimDashboards_.size();
      }

      public List getOpenWaterGPSSwimDashboardsList() {
         return this.openWaterGPSSwimDashboards_;
      }

      public int getOpenWaterGPSSwimDashboardsCount() {
         return this.openWaterGPSSwimDashboards_.size();
      }

      public List getTalreVexBrandedSwimDashboardsList() {
         return this.talreVexBrandedSwimDashboards_;
      }

      public int getTalreVexBrandedSwimDashboardsCount() {
         return this.talreVexBrandedSwimDashboards_.size();
      }

      public List getTalreVexGenericSwimDashboardsList() {
         return this.talreVexGenericSwimDashboards_;
      }

      public int getTalreVexGenericSwimDashboardsCount() {
         return this.talreVexGenericSwimDashboards_.size();
      }

      /**
       * The schema has no required fields, so the first call stores 1 and every call returns true.
       * Builder.build() relies on this check and so never throws for this message.
       */
      public final boolean isInitialized() {
         byte initialized = this.memoizedIsInitialized;
         if (initialized == 1) {
            return true;
         } else if (initialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      /**
       * Writes fields in ascending number order, each list element as its own tagged,
       * length-delimited record, then appends the preserved unknown fields. Empty lists write
       * nothing, so a message with all lists empty and no unknown fields writes zero bytes.
       */
      public void writeTo(CodedOutputStream output) throws IOException {
         for(int i = 0; i < this.poolSwimDashboards_.size(); ++i) {
            output.writeMessage(1, (com.google.protobuf.MessageLite)this.poolSwimDashboards_.get(i));
         }

         for(int i = 0; i < this.openWaterSwimDashboards_.size(); ++i) {
            output.writeMessage(2, (com.google.protobuf.MessageLite)this.openWaterSwimDashboards_.get(i));
         }

         for(int i = 0; i < this.openWaterGPSSwimDashboards_.size(); ++i) {
            output.writeMessage(3, (com.google.protobuf.MessageLite)this.openWaterGPSSwimDashboards_.get(i));
         }

         for(int i = 0; i < this.talreVexBrandedSwimDashboards_.size(); ++i) {
            output.writeMessage(4, (com.google.protobuf.MessageLite)this.talreVexBrandedSwimDashboards_.get(i));
         }

         for(int i = 0; i < this.talreVexGenericSwimDashboards_.size(); ++i) {
            output.writeMessage(5, (com.google.protobuf.MessageLite)this.talreVexGenericSwimDashboards_.get(i));
         }

         // Unknown fields go last, after all known fields, so a round trip may reorder bytes
         // relative to the input while keeping the same content.
         this.unknownFields.writeTo(output);
      }

      /**
       * memoizedSize starts at -1 and caches the first result; caching is valid because the
       * message cannot change after construction. computeMessageSize counts tag, length varint and
       * body: a 10-byte Dashboard in field 1 costs 1 + 1 + 10 = 12 bytes, and three such
       * dashboards cost 36.
       */
      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;

            int i;
            for(i = 0; i < this.poolSwimDashboards_.size(); ++i) {
               size += CodedOutputStream.computeMessageSize(1, (com.google.protobuf.MessageLite)this.poolSwimDashboards_.get(i));
            }

            for(i = 0; i < this.openWaterSwimDashboards_.size(); ++i) {
               size += CodedOutputStream.computeMessageSize(2, (com.google.protobuf.MessageLite)this.openWaterSwimDashboards_.get(i));
            }

            for(i = 0; i < this.openWaterGPSSwimDashboards_.size(); ++i) {
               size += CodedOutputStream.computeMessageSize(3, (com.google.protobuf.MessageLite)this.openWaterGPSSwimDashboards_.get(i));
            }

            for(i = 0; i < this.talreVexBrandedSwimDashboards_.size(); ++i) {
               size += CodedOutputStream.computeMessageSize(4, (com.google.protobuf.MessageLite)this.talreVexBrandedSwimDashboards_.get(i));
            }

            for(i = 0; i < this.talreVexGenericSwimDashboards_.size(); ++i) {
               size += CodedOutputStream.computeMessageSize(5, (com.google.protobuf.MessageLite)this.talreVexGenericSwimDashboards_.get(i));
            }

            // Unknown fields count toward the size because writeTo emits them.
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      /**
       * A non-SwimDashboards argument falls back to the superclass comparison. Two SwimDashboards
       * are equal when all five lists match element by element in order and their unknown fields
       * match, so the same dashboards in a different order compare unequal.
       */
      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof SwimDashboards)) {
            return super.equals(obj);
         } else {
            SwimDashboards other = (SwimDashboards)obj;
            if (!this.getPoolSwimDashboardsList().equals(other.getPoolSwimDashboardsList())) {
               return false;
            } else if (!this.getOpenWaterSwimDashboardsList().equals(other.getOpenWaterSwimDashboardsList())) {
               return false;
            } else if (!this.getOpenWaterGPSSwimDashboardsList().equals(other.getOpenWaterGPSSwimDashboardsList())) {
               return false;
            } else if (!this.getTalreVexBrandedSwimDashboardsList().equals(other.getTalreVexBrandedSwimDashboardsList())) {
               return false;
            } else if (!this.getTalreVexGenericSwimDashboardsList().equals(other.getTalreVexGenericSwimDashboardsList())) {
               return false;
            } else {
               return this.unknownFields.equals(other.unknownFields);
            }
         }
      }

      /**
       * Mixes the descriptor hash, then, for each non-empty list, its field number times 37 and
       * its list hash times 53, then unknown fields times 29. Empty lists add nothing, which keeps
       * equal messages hashing equally. The result is cached in memoizedHashCode, and a hash that
       * happens to come out as 0 is recomputed on each call.
       */
      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            // Starting from the descriptor hash keeps messages of different types with the same
            // field contents apart.
            int hash = 779 + getDescriptor().hashCode();
            if (this.getPoolSwimDashboardsCount() > 0) {
               hash = 37 * hash + 1;
               hash = 53 * hash + this.getPoolSwimDashboardsList().hashCode();
            }

            if (this.getOpenWaterSwimDashboardsCount() > 0) {
               hash = 37 * hash + 2;
               hash = 53 * hash + this.getOpenWaterSwimDashboardsList().hashCode();
            }

            if (this.getOpenWaterGPSSwimDashboardsCount() > 0) {
               hash = 37 * hash + 3;
               hash = 53 * hash + this.getOpenWaterGPSSwimDashboardsList().hashCode();
            }

            if (this.getTalreVexBrandedSwimDashboardsCount() > 0) {
               hash = 37 * hash + 4;
               hash = 53 * hash + this.getTalreVexBrandedSwimDashboardsList().hashCode();
            }

            if (this.getTalreVexGenericSwimDashboardsCount() > 0) {
               hash = 37 * hash + 5;
               hash = 53 * hash + this.getTalreVexGenericSwimDashboardsList().hashCode();
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      /**
       * Every new builder starts from the default instance, so it begins with all lists empty.
       */
      public Builder newBuilderForType() {
         return newBuilder();
      }

      public static Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      /**
       * The default instance has nothing to copy, so it gets a fresh Builder. Any other instance
       * is merged into a new Builder, which first shares this message's unmodifiable lists and
       * copies one only when it is written.
       */
      public Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFromSwimDashboards(this);
      }

      /**
       * A builder created with a parent reports its changes to that parent, so an enclosing
       * builder learns when this nested one is modified.
       */
      protected Builder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
         return new Builder(parent);
      }

      /**
       * Shared instance with every list empty; also what the typed merge skips by identity.
       */
      public static SwimDashboards getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public SwimDashboards getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      /**
       * Mutable counterpart of SwimDashboards. Each field is kept either as a plain list guarded
       * by an ownership bit or, once created, as a RepeatedFieldBuilderV3 that owns it;
       * buildPartial hands the current lists to a new message without copying.
       */
      public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements com.google.protobuf.MessageOrBuilder {
         /**
          * Ownership bits: 1 for field 1, 2 for field 2, 4 for field 3, 8 for field 4, 16 for
          * field 5. A set bit means the builder holds a private ArrayList it may change in place;
          * a clear bit means the list may be shared with a message or be the empty list and must
          * be copied first.
          */
         private int bitField0_;
         private List poolSwimDashboards_;
         /**
          * Each field builder stays null until created; while non-null it owns the field and the
          * matching plain list is null. In the shown code they are created only when
          * GeneratedMessageV3.alwaysUseFieldBuilders is set, so ordinary use stays on the
          * plain-list path.
          */
         private com.google.protobuf.RepeatedFieldBuilderV3 poolSwimDashboardsBuilder_;
         private List openWaterSwimDashboards_;
         private com.google.protobuf.RepeatedFieldBuilderV3 openWaterSwimDashboardsBuilder_;
         private List openWaterGPSSwimDashboards_;
         private com.google.protobuf.RepeatedFieldBuilderV3 openWaterGPSSwimDashboardsBuilder_;
         private List talreVexBrandedSwimDashboards_;
         private com.google.protobuf.RepeatedFieldBuilderV3 talreVexBrandedSwimDashboardsBuilder_;
         private List talreVexGenericSwimDashboards_;
         private com.google.protobuf.RepeatedFieldBuilderV3 talreVexGenericSwimDashboardsBuilder_;

         protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return SwimDashboardsProto.getSwimDashboardsFieldAccessorTable().ensureFieldAccessorsInitialized(SwimDashboards.class, Builder.class);
         }

         /**
          * Starts with shared empty lists and all ownership bits clear, so the first add on each
          * field allocates a private list.
          */
         private Builder() {
            this.poolSwimDashboards_ = Collections.emptyList();
            this.openWaterSwimDashboards_ = Collections.emptyList();
            this.openWaterGPSSwimDashboards_ = Collections.emptyList();
            this.talreVexBrandedSwimDashboards_ = Collections.emptyList();
            this.talreVexGenericSwimDashboards_ = Collections.emptyList();
            // Must run after the lists are set, because creating a field builder hands it the
            // current list.
            this.maybeForceBuilderInitialization();
         }

         private Builder(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.poolSwimDashboards_ = Collections.emptyList();
            this.openWaterSwimDashboards_ = Collections.emptyList();
            this.openWaterGPSSwimDashboards_ = Collections.emptyList();
            this.talreVexBrandedSwimDashboards_ = Collections.emptyList();
            this.talreVexGenericSwimDashboards_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
         }

         /**
          * alwaysUseFieldBuilders is a runtime-wide switch; when set, all five field builders are
          * created up front so every later access goes through them.
          */
         private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
               this.getPoolSwimDashboardsFieldBuilder();
               this.getOpenWaterSwimDashboardsFieldBuilder();
               this.getOpenWaterGPSSwimDashboardsFieldBuilder();
               this.getTalreVexBrandedSwimDashboardsFieldBuilder();
               this.getTalreVexGenericSwimDashboardsFieldBuilder();
            }

         }

         public Descriptors.Descriptor getDescriptorForType() {
            return SwimDashboardsProto.getSwimDashboardsDescriptor();
         }

         public SwimDashboards getDefaultInstanceForType() {
            return SwimDashboards.getDefaultInstance();
         }

         /**
          * Same as buildPartial plus the isInitialized check, which always passes for this
          * message.
          */
         public SwimDashboards build() {
            SwimDashboards result = this.buildPartial();
            if (!result.isInitialized()) {
               throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         /**
          * Hands each list to the new message. An owned ArrayList is wrapped unmodifiable and its
          * bit cleared, so the builder's next write copies it instead of changing the built
          * message; a shared list is passed on as it is; a field builder builds its own list.
          * Calling buildPartial twice without writes in between gives two messages sharing the
          * same lists, which is harmless because neither can change them.
          */
         public SwimDashboards buildPartial() {
            SwimDashboards result = new SwimDashboards(this);
            if (this.poolSwimDashboardsBuilder_ == null) {
               if ((this.bitField0_ & 1) != 0) {
                  this.poolSwimDashboards_ = Collections.unmodifiableList(this.poolSwimDashboards_);
                  // -2 is ~1, clearing only the field 1 bit; -3, -5, -9 and -17 below clear bits
                  // 2, 4, 8 and 16 in the same way.
                  this.bitField0_ &= -2;
               }

               result.poolSwimDashboards_ = this.poolSwimDashboards_;
            } else {
               // The field builder produces its own immutable list of built Dashboard messages.
               result.poolSwimDashboards_ = this.poolSwimDashboardsBuilder_.build();
            }

            if (this.openWaterSwimDashboardsBuilder_ == null) {
               if ((this.bitField0_ & 2) != 0) {
                  this.openWaterSwimDashboards_ = Collections.unmodifiableList(this.openWaterSwimDashboards_);
                  this.bitField0_ &= -3;
               }

               result.openWaterSwimDashboards_ = this.openWaterSwimDashboards_;
            } else {
               result.openWaterSwimDashboards_ = this.openWaterSwimDashboardsBuilder_.build();
            }

            if (this.openWaterGPSSwimDashboardsBuilder_ == null) {
               if ((this.bitField0_ & 4) != 0) {
                  this.openWaterGPSSwimDashboards_ = Collections.unmodifiableList(this.openWaterGPSSwimDashboards_);
                  this.bitField0_ &= -5;
               }

               result.openWaterGPSSwimDashboards_ = this.openWaterGPSSwimDashboards_;
            } else {
               result.openWaterGPSSwimDashboards_ = this.openWaterGPSSwimDashboardsBuilder_.build();
            }

            if (this.talreVexBrandedSwimDashboardsBuilder_ == null) {
               if ((this.bitField0_ & 8) != 0) {
                  this.talreVexBrandedSwimDashboards_ = Collections.unmodifiableList(this.talreVexBrandedSwimDashboards_);
                  this.bitField0_ &= -9;
               }

               result.talreVexBrandedSwimDashboards_ = this.talreVexBrandedSwimDashboards_;
            } else {
               result.talreVexBrandedSwimDashboards_ = this.talreVexBrandedSwimDashboardsBuilder_.build();
            }

            if (this.talreVexGenericSwimDashboardsBuilder_ == null) {
               if ((this.bitField0_ & 16) != 0) {
                  this.talreVexGenericSwimDashboards_ = Collections.unmodifiableList(this.talreVexGenericSwimDashboards_);
                  this.bitField0_ &= -17;
               }

               result.talreVexGenericSwimDashboards_ = this.talreVexGenericSwimDashboards_;
            } else {
               result.talreVexGenericSwimDashboards_ = this.talreVexGenericSwimDashboardsBuilder_.build();
            }

            // Lets the base builder record that a message was built from its current state.
            this.onBuilt();
            return result;
         }

         /**
          * These overrides only narrow the return type to this Builder; the work is the base
          * class's reflective path through the accessor table.
          */
         public Builder clone() {
            return (Builder)super.clone();
         }

         public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder)super.setField(field, value);
         }

         public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder)super.addRepeatedField(field, value);
         }

         /**
          * A SwimDashboards argument takes the typed fast path; any other message type goes to the
          * base class's descriptor-driven merge.
          */
         public Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof SwimDashboards) {
               return this.mergeFromSwimDashboards((SwimDashboards)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         /**
          * Merging the default instance is a no-op by identity. For each list, other's elements
          * are appended after this builder's; when this side is empty it adopts other's
          * unmodifiable list by reference and clears its bit, putting off the copy until a later
          * add. Unknown fields are merged last.
          */
         public Builder mergeFromSwimDashboards(SwimDashboards other) {
            if (other == SwimDashboards.getDefaultInstance()) {
               return this;
            } else {
               if (this.poolSwimDashboardsBuilder_ == null) {
                  if (!other.poolSwimDashboards_.isEmpty()) {
                     if (this.poolSwimDashboards_.isEmpty()) {
                        // Adopting by reference is allowed because other's list cannot change; the
                        // cleared bit makes the next add copy it first.
                        this.poolSwimDashboards_ = other.poolSwimDashboards_;
                        this.bitField0_ &= -2;
                     } else {
                        // Copies the list first if it is shared, then appends; for example 2
                        // existing plus 3 merged dashboards give 5, in that order.
                        this.ensurePoolSwimDashboardsIsMutable();
                        this.poolSwimDashboards_.addAll(other.poolSwimDashboards_);
                     }

                     // Notifies only when something was actually added for this field.
                     this.onChanged();
                  }
               } else if (!other.poolSwimDashboards_.isEmpty()) {
                  // When a field builder is in charge and empty, it is discarded so other's list
                  // can be adopted without copying. It is re-created at once only under
                  // alwaysUseFieldBuilders; otherwise the plain-list path takes over again.
                  if (this.poolSwimDashboardsBuilder_.isEmpty()) {
                     this.poolSwimDashboardsBuilder_.dispose();
                     this.poolSwimDashboardsBuilder_ = null;
                     this.poolSwimDashboards_ = other.poolSwimDashboards_;
                     this.bitField0_ &= -2;
                     this.poolSwimDashboardsBuilder_ = com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ? this.getPoolSwimDashboardsFieldBuilder() : null;
                  } else {
                     // A non-empty field builder appends other's messages after its own.
                     this.poolSwimDashboardsBuilder_.addAllMessages(other.poolSwimDashboards_);
                  }
               }

               // Field 2 repeats the same steps with bit 2 and its own field builder; fields 3, 4
               // and 5 follow with bits 4, 8 and 16.
               if (this.openWaterSwimDashboardsBuilder_ == null) {
                  if (!other.openWaterSwimDashboards_.isEmpty()) {
                     if (this.openWaterSwimDashboards_.isEmpty()) {
                        this.openWaterSwimDashboards_ = other.openWaterSwimDashboards_;
                        this.bitField0_ &= -3;
                     } else {
                        this.ensureOpenWaterSwimDashboardsIsMutable();
                        this.openWaterSwimDashboards_.addAll(other.openWaterSwimDashboards_);
                     }

                     this.onChanged();
                  }
               } else if (!other.openWaterSwimDashboards_.isEmpty()) {
                  if (this.openWaterSwimDashboardsBuilder_.isEmpty()) {
                     this.openWaterSwimDashboardsBuilder_.dispose();
                     this.openWaterSwimDashboardsBuilder_ = null;
                     this.openWaterSwimDashboards_ = other.openWaterSwimDashboards_;
                     this.bitField0_ &= -3;
                     this.openWaterSwimDashboardsBuilder_ = com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ? this.getOpenWaterSwimDashboardsFieldBuilder() : null;
                  } else {
                     this.openWaterSwimDashboardsBuilder_.addAllMessages(other.openWaterSwimDashboards_);
                  }
               }

               if (this.openWaterGPSSwimDashboardsBuilder_ == null) {
                  if (!other.openWaterGPSSwimDashboards_.isEmpty()) {
                     if (this.openWaterGPSSwimDashboards_.isEmpty()) {
                        this.openWaterGPSSwimDashboards_ = other.openWaterGPSSwimDashboards_;
                        this.bitField0_ &= -5;
                     } else {
                        this.ensureOpenWaterGPSSwimDashboardsIsMutable();
                        this.openWaterGPSSwimDashboards_.addAll(other.openWaterGPSSwimDashboards_);
                     }

                     this.onChanged();
                  }
               } else if (!other.openWaterGPSSwimDashboards_.isEmpty()) {
                  if (this.openWaterGPSSwimDashboardsBuilder_.isEmpty()) {
                     this.openWaterGPSSwimDashboardsBuilder_.dispose();
                     this.openWaterGPSSwimDashboardsBuilder_ = null;
                     this.openWaterGPSSwimDashboards_ = other.openWaterGPSSwimDashboards_;
                     this.bitField0_ &= -5;
                     this.openWaterGPSSwimDashboardsBuilder_ = com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ? this.getOpenWaterGPSSwimDashboardsFieldBuilder() : null;
                  } else {
                     this.openWaterGPSSwimDashboardsBuilder_.addAllMessages(other.openWaterGPSSwimDashboards_);
                  }
               }

               if (this.talreVexBrandedSwimDashboardsBuilder_ == null) {
                  if (!other.talreVexBrandedSwimDashboards_.isEmpty()) {
                     if (this.talreVexBrandedSwimDashboards_.isEmpty()) {
                        this.talreVexBrandedSwimDashboards_ = other.talreVexBrandedSwimDashboards_;
                        this.bitField0_ &= -9;
                     } else {
                        this.ensureTalreVexBrandedSwimDashboardsIsMutable();
                        this.talreVexBrandedSwimDashboards_.addAll(other.talreVexBrandedSwimDashboards_);
                     }

                     this.onChanged();
                  }
               } else if (!other.talreVexBrandedSwimDashboards_.isEmpty()) {
                  if (this.talreVexBrandedSwimDashboardsBuilder_.isEmpty()) {
                     this.talreVexBrandedSwimDashboardsBuilder_.dispose();
                     this.talreVexBrandedSwimDashboardsBuilder_ = null;
                     this.talreVexBrandedSwimDashboards_ = other.talreVexBrandedSwimDashboards_;
                     this.bitField0_ &= -9;
                     this.talreVexBrandedSwimDashboardsBuilder_ = com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ? this.getTalreVexBrandedSwimDashboardsFieldBuilder() : null;
                  } else {
                     this.talreVexBrandedSwimDashboardsBuilder_.addAllMessages(other.talreVexBrandedSwimDashboards_);
                  }
               }

               if (this.talreVexGenericSwimDashboardsBuilder_ == null) {
                  if (!other.talreVexGenericSwimDashboards_.isEmpty()) {
                     if (this.talreVexGenericSwimDashboards_.isEmpty()) {
                        this.talreVexGenericSwimDashboards_ = other.talreVexGenericSwimDashboards_;
                        this.bitField0_ &= -17;
                     } else {
                        this.ensureTalreVexGenericSwimDashboardsIsMutable();
                        this.talreVexGenericSwimDashboards_.addAll(other.talreVexGenericSwimDashboards_);
                     }

                     this.onChanged();
                  }
               } else if (!other.talreVexGenericSwimDashboards_.isEmpty()) {
                  if (this.talreVexGenericSwimDashboardsBuilder_.isEmpty()) {
                     this.talreVexGenericSwimDashboardsBuilder_.dispose();
                     this.talreVexGenericSwimDashboardsBuilder_ = null;
                     this.talreVexGenericSwimDashboards_ = other.talreVexGenericSwimDashboards_;
                     this.bitField0_ &= -17;
                     this.talreVexGenericSwimDashboardsBuilder_ = com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ? this.getTalreVexGenericSwimDashboardsFieldBuilder() : null;
                  } else {
                     this.talreVexGenericSwimDashboardsBuilder_.addAllMessages(other.talreVexGenericSwimDashboards_);
                  }
               }

               // Unknown fields from other are combined with this builder's, and the final
               // onChanged marks the builder modified even when only unknown fields were merged.
               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         /**
          * Parses a whole SwimDashboards from the stream and merges it, so repeated fields from
          * the stream append to what the builder already holds. On a parse error the partial
          * message is taken from the exception and still merged in the finally block before the
          * exception propagates, so the builder keeps everything read up to the failure.
          */
         public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite registry) throws IOException {
            SwimDashboards parsedMessage = null;

            try {
               parsedMessage = (SwimDashboards)SwimDashboards.PARSER.parsePartialFrom(input, registry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (SwimDashboards)e.getUnfinishedMessage();
               // unwrapIOException returns the underlying IOException when the parse error wraps
               // one, otherwise the parse exception itself.
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  // Runs on both paths; parsedMessage stays null only if the exception carried no
                  // partial message.
                  this.mergeFromSwimDashboards(parsedMessage);
               }

            }

            return this;
         }

         /**
          * Copy-on-write for field 1: with the bit clear the list may be Collections.emptyList()
          * or a list shared with a built or merged message, so it is copied into a new ArrayList
          * and the bit set. Later calls do nothing until buildPartial or a merge clears the bit
          * again.
          */
         private void ensurePoolSwimDashboardsIsMutable() {
            if ((this.bitField0_ & 1) == 0) {
               this.poolSwimDashboards_ = new ArrayList(this.poolSwimDashboards_);
               this.bitField0_ |= 1;
            }

         }

         /**
          * Same copy-on-write rule for field 2 with bit 2; the next three methods do it for fields
          * 3, 4 and 5 with bits 4, 8 and 16.
          */
         private void ensureOpenWaterSwimDashboardsIsMutable() {
            if ((this.bitField0_ & 2) == 0) {
               this.openWaterSwimDashboards_ = new ArrayList(this.openWaterSwimDashboards_);
               this.bitField0_ |= 2;
            }

         }

         private void ensureOpenWaterGPSSwimDashboardsIsMutable() {
            if ((this.bitField0_ & 4) == 0) {
               this.openWaterGPSSwimDashboards_ = new ArrayList(this.openWaterGPSSwimDashboards_);
               this.bitField0_ |= 4;
            }

         }

         private void ensureTalreVexBrandedSwimDashboardsIsMutable() {
            if ((this.bitField0_ & 8) == 0) {
               this.talreVexBrandedSwimDashboards_ = new ArrayList(this.talreVexBrandedSwimDashboards_);
               this.bitField0_ |= 8;
            }

         }

         private void ensureTalreVexGenericSwimDashboardsIsMutable() {
            if ((this.bitField0_ & 16) == 0) {
               this.talreVexGenericSwimDashboards_ = new ArrayList(this.talreVexGenericSwimDashboards_);
               this.bitField0_ |= 16;
            }

         }

         // The field builders take over the plain lists on first use.
         private com.google.protobuf.RepeatedFieldBuilderV3 getPoolSwimDashboardsFieldBuilder() {
            // The current list and its ownership bit go to the new builder, which takes the bit as
            // a sign of whether it may change the list in place. After this the plain list is
            // null, so every later access to the field must go through the field builder.
            // getParentForChildren and isClean connect nested Dashboard builders to this builder's
            // change tracking.
            if (this.poolSwimDashboardsBuilder_ == null) {
               this.poolSwimDashboardsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3(this.poolSwimDashboards_, (this.bitField0_ & 1) != 0, this.getParentForChildren(), this.isClean());
               this.poolSwimDashboards_ = null;
            }

            return this.poolSwimDashboardsBuilder_;
         }

         /**
          * Same hand-over for field 2 with bit 2; the methods for fields 3, 4 and 5 use bits 4, 8
          * and 16.
          */
         private com.google.protobuf.RepeatedFieldBuilderV3 getOpenWaterSwimDashboardsFieldBuilder() {
            if (this.openWaterSwimDashboardsBuilder_ == null) {
               this.openWaterSwimDashboardsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3(this.openWaterSwimDashboards_, (this.bitField0_ & 2) != 0, this.getParentForChildren(), this.isClean());
               this.openWaterSwimDashboards_ = null;
            }

            return this.openWaterSwimDashboardsBuilder_;
         }

         private com.google.protobuf.RepeatedFieldBuilderV3 getOpenWaterGPSSwimDashboardsFieldBuilder() {
            if (this.openWaterGPSSwimDashboardsBuilder_ == null) {
               this.openWaterGPSSwimDashboardsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3(this.openWaterGPSSwimDashboards_, (this.bitField0_ & 4) != 0, this.getParentForChildren(), this.isClean());
               this.openWaterGPSSwimDashboards_ = null;
            }

            return this.openWaterGPSSwimDashboardsBuilder_;
         }

         private com.google.protobuf.RepeatedFieldBuilderV3 getTalreVexBrandedSwimDashboardsFieldBuilder() {
            if (this.talreVexBrandedSwimDashboardsBuilder_ == null) {
               this.talreVexBrandedSwimDashboardsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3(this.talreVexBrandedSwimDashboards_, (this.bitField0_ & 8) != 0, this.getParentForChildren(), this.isClean());
               this.talreVexBrandedSwimDashboards_ = null;
            }

            return this.talreVexBrandedSwimDashboardsBuilder_;
         }

         private com.google.protobuf.RepeatedFieldBuilderV3 getTalreVexGenericSwimDashboardsFieldBuilder() {
            if (this.talreVexGenericSwimDashboardsBuilder_ == null) {
               this.talreVexGenericSwimDashboardsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3(this.talreVexGenericSwimDashboards_, (this.bitField0_ & 16) != 0, this.getParentForChildren(), this.isClean());
               this.talreVexGenericSwimDashboards_ = null;
            }

            return this.talreVexGenericSwimDashboardsBuilder_;
         }

         /**
          * Without a field builder, value.getClass() rejects null with NullPointerException before
          * anything changes; then the list is copied if shared, the value appended and the change
          * reported. With a field builder, that builder performs the add and its own checks.
          */
         public Builder addPoolSwimDashboards(Dashboard value) {
            if (this.poolSwimDashboardsBuilder_ == null) {
               value.getClass();
               this.ensurePoolSwimDashboardsIsMutable();
               this.poolSwimDashboards_.add(value);
               this.onChanged();
            } else {
               this.poolSwimDashboardsBuilder_.addMessage(value);
            }

            return this;
         }

         /**
          * Same add pattern for field 2; the adders for fields 3, 4 and 5 below differ only in the
          * list, bit and field builder they touch.
          */
         public Builder addOpenWaterSwimDashboards(Dashboard value) {
            if (this.openWaterSwimDashboardsBuilder_ == null) {
               value.getClass();
               this.ensureOpenWaterSwimDashboardsIsMutable();
               this.openWaterSwimDashboards_.add(value);
               this.onChanged();
            } else {
               this.openWaterSwimDashboardsBuilder_.addMessage(value);
            }

            return this;
         }

         public Builder addOpenWaterGPSSwimDashboards(Dashboard value) {
            if (this.openWaterGPSSwimDashboardsBuilder_ == null) {
               value.getClass();
               this.ensureOpenWaterGPSSwimDashboardsIsMutable();
               this.openWaterGPSSwimDashboards_.add(value);
               this.onChanged();
            } else {
               this.openWaterGPSSwimDashboardsBuilder_.addMessage(value);
            }

            return this;
         }

         public Builder addTalreVexBrandedSwimDashboards(Dashboard value) {
            if (this.talreVexBrandedSwimDashboardsBuilder_ == null) {
               value.getClass();
               this.ensureTalreVexBrandedSwimDashboardsIsMutable();
               this.talreVexBrandedSwimDashboards_.add(value);
               this.onChanged();
            } else {
               this.talreVexBrandedSwimDashboardsBuilder_.addMessage(value);
            }

            return this;
         }

         public Builder addTalreVexGenericSwimDashboards(Dashboard value) {
            if (this.talreVexGenericSwimDashboardsBuilder_ == null) {
               value.getClass();
               this.ensureTalreVexGenericSwimDashboardsIsMutable();
               this.talreVexGenericSwimDashboards_.add(value);
               this.onChanged();
            } else {
               this.talreVexGenericSwimDashboardsBuilder_.addMessage(value);
            }

            return this;
         }

         /**
          * Both overrides only narrow the return type; replacing or merging unknown fields is done
          * by the base class.
          */
         public final Builder setUnknownFields(com.google.protobuf.UnknownFieldSet unknownFields) {
            return (Builder)super.setUnknownFields(unknownFields);
         }

         public final Builder mergeUnknownFields(com.google.protobuf.UnknownFieldSet unknownFields) {
            return (Builder)super.mergeUnknownFields(unknownFields);
         }
      }

      /**
       * Message with two repeated Metric enum fields, 1 and 2, kept as raw Integer numbers so
       * values unknown to the Metric enum survive parsing and re-serialization. Typed views are
       * made on demand through converters, and the two lists are written in packed form.
       */
      public static final class Metrics extends com.google.protobuf.GeneratedMessageV3 implements com.google.protobuf.MessageOrBuilder {
         private static final long serialVersionUID = 0L;
         /**
          * Raw enum numbers for field 1, in stream order; unmodifiable after parsing or building.
          */
         private List metrics_;
         /**
          * Byte length of the packed payload of field 1, set by getSerializedSize and read by
          * writeTo as the length prefix. It holds a correct value only after getSerializedSize has
          * run on this instance.
          */
         private int metricsMemoizedSerializedSize;
         /**
          * Same pairing for field 2: the raw numbers and their memoized packed payload length.
          */
         private List extraMetrics_;
         private int extraMetricsMemoizedSerializedSize;
         private byte memoizedIsInitialized;
         /**
          * Maps a stored number to its Metric constant, or to UNRECOGNIZED when forNumber finds no
          * match; for example 73 and -5 both read as UNRECOGNIZED while the stored Integer keeps
          * its own value.
          */
         private static final com.google.protobuf.Internal.ListAdapter.Converter metrics_converter_ = new com.google.protobuf.Internal.ListAdapter.Converter() {
            public Metric convertToMetric(Integer number) {
               Metric result = SwimDashboardsProto.SwimDashboards.Metric.valueOf(number);
               return result == null ? SwimDashboardsProto.SwimDashboards.Metric.UNRECOGNIZED : result;
            }

            public Object convert(Object value) {
               return this.convertToMetric((Integer)value);
            }
         };
         /**
          * Identical mapping, used for the field 2 view.
          */
         private static final com.google.protobuf.Internal.ListAdapter.Converter extraMetrics_converter_ = new com.google.protobuf.Internal.ListAdapter.Converter() {
            public Metric convertToMetric(Integer number) {
               Metric result = SwimDashboardsProto.SwimDashboards.Metric.valueOf(number);
               return result == null ? SwimDashboardsProto.SwimDashboards.Metric.UNRECOGNIZED : result;
            }

            public Object convert(Object value) {
               return this.convertToMetric((Integer)value);
            }
         };
         /**
          * Both lists empty; used as the identity that the typed merge skips.
          */
         private static final Metrics DEFAULT_INSTANCE = new Metrics();
         private static final com.google.protobuf.Parser PARSER = new com.google.protobuf.AbstractParser() {
            public Metrics parsePartialFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
               return new Metrics(input, registry);
            }
         };

         private Metrics(com.google.protobuf.GeneratedMessageV3.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
         }

         private Metrics() {
            this.memoizedIsInitialized = -1;
            this.metrics_ = Collections.emptyList();
            this.extraMetrics_ = Collections.emptyList();
         }

         protected Object newInstance(com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new Metrics();
         }

         public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
         }

         /**
          * Accepts both encodings of each repeated enum: unpacked, with tag 8 for field 1 or 16
          * for field 2 before every varint, and packed, with tag 10 or 18, a byte length and then
          * consecutive varints. Both forms may appear in one stream, and all values append to the
          * same list in stream order.
          */
         private Metrics(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            this();
            registry.getClass();
            boolean done = false;
            boolean metricsMutable = false;
            boolean extraMetricsMutable = false;
            com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet.newBuilder();

            try {
               while(!done) {
                  int tag = input.readTag();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 8:
                     // readEnum returns the raw number without checking it against Metric, so
                     // unknown numbers are stored unchanged.
                     int metric = input.readEnum();
                     if (!metricsMutable) {
                        this.metrics_ = new ArrayList();
                        metricsMutable = true;
                     }

                     // Autoboxed to Integer; the list stores numbers, never enum constants.
                     this.metrics_.add(metric);
                     break;
                  case 10:
                     // packed encoding
                     int oldLimit = input.pushLimit(input.readRawVarint32());
                     // The list is replaced only if the packed block has at least one byte, so an
                     // empty block leaves the shared empty list alone. pushLimit confines the
                     // inner loop to the block's declared length, and popLimit afterwards restores
                     // the enclosing bound so parsing resumes right after the block.
                     if (!metricsMutable && input.getBytesUntilLimit() > 0) {
                        this.metrics_ = new ArrayList();
                        metricsMutable = true;
                     }

                     while(input.getBytesUntilLimit() > 0) {
                        this.metrics_.add(input.readEnum());
                     }

                     input.popLimit(oldLimit);
                     break;
                  case 16:
                     // Tag 16 is field 2 as a single varint, handled just like tag 8 for field 1.
                     int extraMetric = input.readEnum();
                     if (!extraMetricsMutable) {
                        this.extraMetrics_ = new ArrayList();
                        extraMetricsMutable = true;
                     }

                     this.extraMetrics_.add(extraMetric);
                     break;
                  case 18:
                     // packed encoding
                     int previousLimit = input.pushLimit(input.readRawVarint32());
                     if (!extraMetricsMutable && input.getBytesUntilLimit() > 0) {
                        this.extraMetrics_ = new ArrayList();
                        extraMetricsMutable = true;
                     }

                     while(input.getBytesUntilLimit() > 0) {
                        this.extraMetrics_.add(input.readEnum());
                     }

                     input.popLimit(previousLimit);
                     break;
                  default:
                     if (!this.parseUnknownField(input, unknownFields, registry, tag)) {
                        done = true;
                     }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
               // Both lists are frozen on success and on failure, so a partial message attached to
               // an exception cannot be changed either.
               if (metricsMutable) {
                  this.metrics_ = Collections.unmodifiableList(this.metrics_);
               }

               if (extraMetricsMutable) {
                  this.extraMetrics_ = Collections.unmodifiableList(this.extraMetrics_);
               }

               this.unknownFields = unknownFields.build();
               this.makeExtensionsImmutable();
            }

         }

         /**
          * Reports the descriptor of nested index 0 of the top-level message.
          */
         public static final Descriptors.Descriptor getDescriptor() {
            return SwimDashboardsProto.getPositionDescriptor();
         }

         protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return SwimDashboardsProto.getPositionFieldAccessorTable().ensureFieldAccessorsInitialized(Metrics.class, Builder.class);
         }

         /**
          * Builds a new ListAdapter view on each call over the stored numbers, converting each
          * element when it is read. The view is read-only, and changes in what forNumber knows
          * change only how the numbers read, not what is stored or written.
          */
         public List getMetricsList() {
            return new com.google.protobuf.Internal.ListAdapter(this.metrics_, metrics_converter_);
         }

         /**
          * Counts raw numbers, including ones that read as UNRECOGNIZED, so it always matches the
          * view's size.
          */
         public int getMetricsCount() {
            return this.metrics_.size();
         }

         public List getExtraMetricsList() {
            return new com.google.protobuf.Internal.ListAdapter(this.extraMetrics_, extraMetrics_converter_);
         }

         public int getExtraMetricsCount() {
            return this.extraMetrics_.size();
         }

         /**
          * No required fields, so this always ends up storing 1 and returning true.
          */
         public final boolean isInitialized() {
            byte initialized = this.memoizedIsInitialized;
            if (initialized == 1) {
               return true;
            } else if (initialized == 0) {
               return false;
            } else {
               this.memoizedIsInitialized = 1;
               return true;
            }
         }

         /**
          * Calls getSerializedSize first only to fill the two memoized payload lengths used as
          * length prefixes; without it writeTo could emit a stale or zero length that does not
          * match the bytes that follow. Each non-empty list is written packed: tag 10 or 18, the
          * payload length, then each number as an untagged varint. For field 1 holding [1, 2, 19]
          * the bytes are 10, 3, 1, 2, 19.
          */
         public void writeTo(CodedOutputStream output) throws IOException {
            this.getSerializedSize();
            if (this.getMetricsList().size() > 0) {
               output.writeUInt32NoTag(10);
               output.writeUInt32NoTag(this.metricsMemoizedSerializedSize);
            }

            int i;
            for(i = 0; i < this.metrics_.size(); ++i) {
               // Written straight from the raw Integers, so unknown numbers go back on the wire
               // exactly as they were read.
               output.writeEnumNoTag((Integer)this.metrics_.get(i));
            }

            if (this.getExtraMetricsList().size() > 0) {
               output.writeUInt32NoTag(18);
               output.writeUInt32NoTag(this.extraMetricsMemoizedSerializedSize);
            }

            for(i = 0; i < this.extraMetrics_.size(); ++i) {
               output.writeEnumNoTag((Integer)this.extraMetrics_.get(i));
            }

            // Unknown fields follow both packed blocks.
            this.unknownFields.writeTo(output);
         }

         /**
          * Per list, adds the varint size of each number, plus one tag byte and the varint size of
          * the payload length when the list is non-empty; [1, 2, 19] costs 3 + 1 + 1 = 5 bytes. A
          * number of 128 or more takes at least two bytes, and a negative number is encoded as a
          * ten-byte varint.
          */
         public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
               return size;
            } else {
               int metricsDataSize = 0;

               for(int i = 0; i < this.metrics_.size(); ++i) {
                  metricsDataSize += CodedOutputStream.computeEnumSizeNoTag((Integer)this.metrics_.get(i));
               }

               size = metricsDataSize;
               if (!this.getMetricsList().isEmpty()) {
                  // A single byte covers the tag because 10 and 18 each fit in one varint byte.
                  ++size;
                  size += CodedOutputStream.computeUInt32SizeNoTag(metricsDataSize);
               }

               // Stored even for an empty list, as 0; writeTo reads it only when the list is
               // non-empty.
               this.metricsMemoizedSerializedSize = metricsDataSize;
               int extraMetricsDataSize = 0;

               for(int i = 0; i < this.extraMetrics_.size(); ++i) {
                  extraMetricsDataSize += CodedOutputStream.computeEnumSizeNoTag((Integer)this.extraMetrics_.get(i));
               }

               // Same layout for field 2: payload bytes, then one tag byte and the length prefix
               // when non-empty.
               size += extraMetricsDataSize;
               if (!this.getExtraMetricsList().isEmpty()) {
                  ++size;
                  size += CodedOutputStream.computeUInt32SizeNoTag(extraMetricsDataSize);
               }

               this.extraMetricsMemoizedSerializedSize = extraMetricsDataSize;
               size += this.unknownFields.getSerializedSize();
               this.memoizedSize = size;
               return size;
            }
         }

         /**
          * Compares the raw Integer lists in order, so [1, 2] differs from [2, 1], and two
          * different unknown numbers differ even though both read as UNRECOGNIZED.
          */
         public boolean equals(Object obj) {
            if (obj == this) {
               return true;
            } else if (!(obj instanceof Metrics)) {
               return super.equals(obj);
            } else {
               Metrics other = (Metrics)obj;
               if (!this.metrics_.equals(other.metrics_)) {
                  return false;
               } else if (!this.extraMetrics_.equals(other.extraMetrics_)) {
                  return false;
               } else {
                  return this.unknownFields.equals(other.unknownFields);
               }
            }
         }

         /**
          * Hashes the raw lists, not the converted views, matching what equals compares; empty
          * lists contribute nothing.
          */
         public int hashCode() {
            if (this.memoizedHashCode != 0) {
               return this.memoizedHashCode;
            } else {
               int hash = 779 + getDescriptor().hashCode();
               if (this.getMetricsCount() > 0) {
                  hash = 37 * hash + 1;
                  hash = 53 * hash + this.metrics_.hashCode();
               }

               if (this.getExtraMetricsCount() > 0) {
                  hash = 37 * hash + 2;
                  hash = 53 * hash + this.extraMetrics_.hashCode();
               }

               hash = 29 * hash + this.unknownFields.hashCode();
               this.memoizedHashCode = hash;
               return hash;
            }
         }

         public Builder newBuilderForType() {
            return newBuilder();
         }

         public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
         }

         /**
          * Starts from an empty builder and merges prototype into it; Screen.Builder.mergeMetrics
          * uses this to combine two Metrics values.
          */
         public static Builder newBuilder(Metrics prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFromMetrics(prototype);
         }

         /**
          * Default instance yields a fresh builder; any other instance is merged into one that
          * shares its unmodifiable lists until the first write.
          */
         public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFromMetrics(this);
         }

         protected Builder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
         }

         public static Metrics getDefaultInstance() {
            return DEFAULT_INSTANCE;
         }

         /**
          * Screen's stream constructor reads embedded Metrics messages through this parser.
          */
         public static com.google.protobuf.Parser parser() {
            return PARSER;
         }

         public Metrics getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
         }

         /**
          * Mutable counterpart of Metrics. Bit 1 of bitField0_ marks metrics_ as a privately owned
          * ArrayList and bit 2 does the same for extraMetrics_; there are no field builders,
          * because the elements are plain numbers rather than messages.
          */
         public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements com.google.protobuf.MessageOrBuilder {
            private int bitField0_;
            private List metrics_;
            private List extraMetrics_;

            protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
               return SwimDashboardsProto.getPositionFieldAccessorTable().ensureFieldAccessorsInitialized(Metrics.class, Builder.class);
            }

            /**
             * Both lists start shared and empty, with both ownership bits clear.
             */
            private Builder() {
               this.metrics_ = Collections.emptyList();
               this.extraMetrics_ = Collections.emptyList();
               this.maybeForceBuilderInitialization();
            }

            private Builder(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
               super(parent);
               this.metrics_ = Collections.emptyList();
               this.extraMetrics_ = Collections.emptyList();
               this.maybeForceBuilderInitialization();
            }

            /**
             * The body is empty: with no repeated message fields there is nothing to create in
             * advance, even when alwaysUseFieldBuilders is set.
             */
            private void maybeForceBuilderInitialization() {
               if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
               }

            }

            public Descriptors.Descriptor getDescriptorForType() {
               return SwimDashboardsProto.getPositionDescriptor();
            }

            public Metrics getDefaultInstanceForType() {
               return SwimDashboardsProto.SwimDashboards.Metrics.getDefaultInstance();
            }

            /**
             * The isInitialized check always passes here, so build behaves like buildPartial.
             */
            public Metrics build() {
               Metrics result = this.buildPartial();
               if (!result.isInitialized()) {
                  throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
               } else {
                  return result;
               }
            }

            /**
             * An owned list is wrapped unmodifiable and its bit cleared before the message takes
             * it, so a later add on this builder copies instead of changing the built message.
             */
            public Metrics buildPartial() {
               Metrics result = new Metrics(this);
               if ((this.bitField0_ & 1) != 0) {
                  this.metrics_ = Collections.unmodifiableList(this.metrics_);
                  this.bitField0_ &= -2;
               }

               result.metrics_ = this.metrics_;
               if ((this.bitField0_ & 2) != 0) {
                  this.extraMetrics_ = Collections.unmodifiableList(this.extraMetrics_);
                  this.bitField0_ &= -3;
               }

               result.extraMetrics_ = this.extraMetrics_;
               this.onBuilt();
               return result;
            }

            public Builder clone() {
               return (Builder)super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
               return (Builder)super.setField(field, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
               return (Builder)super.addRepeatedField(field, value);
            }

            /**
             * A Metrics argument takes the typed merge; any other message goes through the base
             * class's descriptor-driven merge.
             */
            public Builder mergeFrom(com.google.protobuf.Message other) {
               if (other instanceof Metrics) {
                  return this.mergeFromMetrics((Metrics)other);
               } else {
                  super.mergeFrom(other);
                  return this;
               }
            }

            /**
             * Appends other's numbers after this builder's, adopting other's unmodifiable list by
             * reference when this side is empty and clearing the bit so the next add copies it.
             * Unknown numbers carry over unchanged because both lists hold raw Integers; for
             * example this [1] merged with other [99] gives [1, 99].
             */
            public Builder mergeFromMetrics(Metrics other) {
               if (other == Metrics.getDefaultInstance()) {
                  return this;
               } else {
                  if (!other.metrics_.isEmpty()) {
                     if (this.metrics_.isEmpty()) {
                        this.metrics_ = other.metrics_;
                        this.bitField0_ &= -2;
                     } else {
                        this.ensureMetricsIsMutable();
                        this.metrics_.addAll(other.metrics_);
                     }

                     this.onChanged();
                  }

                  if (!other.extraMetrics_.isEmpty()) {
                     if (this.extraMetrics_.isEmpty()) {
                        this.extraMetrics_ = other.extraMetrics_;
                        this.bitField0_ &= -3;
                     } else {
                        this.ensureExtraMetricsIsMutable();
                        this.extraMetrics_.addAll(other.extraMetrics_);
                     }

                     this.onChanged();
                  }

                  // Unknown fields are merged after both lists, and onChanged runs once more for
                  // the whole merge.
                  this.mergeUnknownFields(other.unknownFields);
                  this.onChanged();
                  return this;
               }
            }

            /**
             * Same partial-merge-then-rethrow behaviour as the top-level builder: whatever was
             * parsed before an error is merged in before the exception leaves this method.
             */
            public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite registry) throws IOException {
               Metrics parsedMessage = null;

               try {
                  parsedMessage = (Metrics)Metrics.PARSER.parsePartialFrom(input, registry);
               } catch (InvalidProtocolBufferException e) {
                  parsedMessage = (Metrics)e.getUnfinishedMessage();
                  throw e.unwrapIOException();
               } finally {
                  if (parsedMessage != null) {
                     this.mergeFromMetrics(parsedMessage);
                  }

               }

               return this;
            }

            /**
             * Copy-on-write for field 1: a shared or empty list is copied to a new ArrayList and
             * bit 1 set before any change.
             */
            private void ensureMetricsIsMutable() {
               if ((this.bitField0_ & 1) == 0) {
                  this.metrics_ = new ArrayList(this.metrics_);
                  this.bitField0_ |= 1;
               }

            }

            /**
             * Stores the constant's number. value.getClass() rejects null, and getNumber throws
             * IllegalArgumentException for UNRECOGNIZED, so that constant is never added; by then
             * the list may already have been copied, but it is not extended.
             */
            public Builder addMetrics(Metric value) {
               value.getClass();
               this.ensureMetricsIsMutable();
               this.metrics_.add(value.getNumber());
               this.onChanged();
               return this;
            }

            /**
             * Copy-on-write for field 2, using bit 2.
             */
            private void ensureExtraMetricsIsMutable() {
               if ((this.bitField0_ & 2) == 0) {
                  this.extraMetrics_ = new ArrayList(this.extraMetrics_);
                  this.bitField0_ |= 2;
               }

            }

            /**
             * Same rules as addMetrics, applied to field 2.
             */
            public Builder addExtraMetrics(Metric value) {
               value.getClass();
               this.ensureExtraMetricsIsMutable();
               this.extraMetrics_.add(value.getNumber());
               this.onChanged();
               return this;
            }

            public final Builder setUnknownFields(com.google.protobuf.UnknownFieldSet unknownFields) {
               return (Builder)super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(com.google.protobuf.UnknownFieldSet unknownFields) {
               return (Builder)super.mergeUnknownFields(unknownFields);
            }
         }
      }

      /**
       * Message with a string name (field 1), repeated Screen messages (field 2) and a boolean
       * flag (field 3). Proto3 defaults, an empty name and false, are not written, and the screens
       * keep their order through parse, merge and write.
       */
      public static final class Dashboard extends com.google.protobuf.GeneratedMessageV3 implements com.google.protobuf.MessageOrBuilder {
         private static final long serialVersionUID = 0L;
         /**
          * Holds either a String or a ByteString with the same UTF-8 text; getName and
          * getNameBytes convert between the two and cache the result, and volatile makes the
          * swapped-in form visible to other threads. Both forms stand for one value, so the swap
          * changes neither equality nor hashing.
          */
         private volatile Object name_;
         private List screens_;
         private boolean isIntervalScreenEnabled_;
         private byte memoizedIsInitialized;
         private static final Dashboard DEFAULT_INSTANCE = new Dashboard();
         private static final com.google.protobuf.Parser PARSER = new com.google.protobuf.AbstractParser() {
            public Dashboard parsePartialFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
               return new Dashboard(input, registry);
            }
         };

         private Dashboard(com.google.protobuf.GeneratedMessageV3.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
         }

         private Dashboard() {
            this.memoizedIsInitialized = -1;
            // The empty string is the proto3 default and is treated as unset by writeTo and merge.
            this.name_ = "";
            this.screens_ = Collections.emptyList();
         }

         protected Object newInstance(com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new Dashboard();
         }

         public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
         }

         private Dashboard(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            this();
            registry.getClass();
            // Only the screens list needs a replaced-flag; the name and flag are simply
            // overwritten by later occurrences.
            boolean done = false;
            boolean screensMutable = false;
            com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet.newBuilder();

            try {
               while(!done) {
                  int tag = input.readTag();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 10:
                     // readStringRequireUtf8 throws on invalid UTF-8, so any name accepted here is
                     // a String; a second occurrence of field 1 replaces the first.
                     this.name_ = input.readStringRequireUtf8();
                     break;
                  case 18:
                     if (!screensMutable) {
                        this.screens_ = new ArrayList();
                        screensMutable = true;
                     }

                     // Tag 18 is field 2; each occurrence appends one Screen in stream order.
                     this.screens_.add((Screen)input.readMessage(Screen.parser(), registry));
                     break;
                  case 24:
                     // Tag 24 is field 3 as a varint, 3 << 3 | 0; a later occurrence overwrites an
                     // earlier one.
                     this.isIntervalScreenEnabled_ = input.readBool();
                     break;
                  default:
                     if (!this.parseUnknownField(input, unknownFields, registry, tag)) {
                        done = true;
                     }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
               // The screens list is frozen on both success and failure, as in the other parse
               // constructors.
               if (screensMutable) {
                  this.screens_ = Collections.unmodifiableList(this.screens_);
               }

               this.unknownFields = unknownFields.build();
               this.makeExtensionsImmutable();
            }

         }

         public static final Descriptors.Descriptor getDescriptor() {
            return SwimDashboardsProto.getDashboardDescriptor();
         }

         protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return SwimDashboardsProto.getDashboardFieldAccessorTable().ensureFieldAccessorsInitialized(Dashboard.class, Builder.class);
         }

         /**
          * A cached ByteString is decoded once and replaced by the String, so later calls return
          * the String directly.
          */
         public String getName() {
            Object name = this.name_;
            if (name instanceof String) {
               return (String)name;
            } else {
               com.google.protobuf.ByteString bytes = (com.google.protobuf.ByteString)name;
               String text = bytes.toStringUtf8();
               this.name_ = text;
               return text;
            }
         }

         /**
          * Encodes a String name once and caches the ByteString, so repeated serialization does
          * not encode it again; writeTo and getSerializedSize both call this to test for an empty
          * name.
          */
         public com.google.protobuf.ByteString getNameBytes() {
            Object name = this.name_;
            if (name instanceof String) {
               com.google.protobuf.ByteString bytes = com.google.protobuf.ByteString.copyFromUtf8((String)name);
               this.name_ = bytes;
               return bytes;
            } else {
               return (com.google.protobuf.ByteString)name;
            }
         }

         /**
          * Returns the stored unmodifiable list of Screen messages.
          */
         public List getScreensList() {
            return this.screens_;
         }

         public int getScreensCount() {
            return this.screens_.size();
         }

         public boolean getIsIntervalScreenEnabled() {
            return this.isIntervalScreenEnabled_;
         }

         public final boolean isInitialized() {
            byte initialized = this.memoizedIsInitialized;
            if (initialized == 1) {
               return true;
            } else if (initialized == 0) {
               return false;
            } else {
               this.memoizedIsInitialized = 1;
               return true;
            }
         }

         /**
          * An empty name and a false flag produce no bytes, while every screen is written in list
          * order as field 2. writeString accepts whichever form name_ holds at that moment.
          */
         public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.getNameBytes().isEmpty()) {
               com.google.protobuf.GeneratedMessageV3.writeString(output, 1, this.name_);
            }

            for(int i = 0; i < this.screens_.size(); ++i) {
               output.writeMessage(2, (com.google.protobuf.MessageLite)this.screens_.get(i));
            }

            if (this.isIntervalScreenEnabled_) {
               output.writeBool(3, this.isIntervalScreenEnabled_);
            }

            this.unknownFields.writeTo(output);
         }

         /**
          * A name of "abc" costs 1 tag byte + 1 length byte + 3 = 5, a true flag 1 tag byte + 1
          * value byte = 2; an all-default Dashboard with no screens and no unknown fields has size
          * 0.
          */
         public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
               return size;
            } else {
               size = 0;
               if (!this.getNameBytes().isEmpty()) {
                  size += com.google.protobuf.GeneratedMessageV3.computeStringSize(1, this.name_);
               }

               for(int i = 0; i < this.screens_.size(); ++i) {
                  size += CodedOutputStream.computeMessageSize(2, (com.google.protobuf.MessageLite)this.screens_.get(i));
               }

               if (this.isIntervalScreenEnabled_) {
                  size += CodedOutputStream.computeBoolSize(3, this.isIntervalScreenEnabled_);
               }

               size += this.unknownFields.getSerializedSize();
               this.memoizedSize = size;
               return size;
            }
         }

         /**
          * Names are compared as text, screens element by element in order, then the flag and the
          * unknown fields.
          */
         public boolean equals(Object obj) {
            if (obj == this) {
               return true;
            } else if (!(obj instanceof Dashboard)) {
               return super.equals(obj);
            } else {
               Dashboard other = (Dashboard)obj;
               if (!this.getName().equals(other.getName())) {
                  return false;
               } else if (!this.getScreensList().equals(other.getScreensList())) {
                  return false;
               } else if (this.getIsIntervalScreenEnabled() != other.getIsIntervalScreenEnabled()) {
                  return false;
               } else {
                  return this.unknownFields.equals(other.unknownFields);
               }
            }
         }

         /**
          * Unlike the screens field, the name and flag are always mixed in, even at their
          * defaults, the flag through hashBoolean; equal messages still hash equally because
          * defaults contribute the same to both.
          */
         public int hashCode() {
            if (this.memoizedHashCode != 0) {
               return this.memoizedHashCode;
            } else {
               int hash = 779 + getDescriptor().hashCode();
               hash = 37 * hash + 1;
               hash = 53 * hash + this.getName().hashCode();
               if (this.getScreensCount() > 0) {
                  hash = 37 * hash + 2;
                  hash = 53 * hash + this.getScreensList().hashCode();
               }

               hash = 37 * hash + 3;
               hash = 53 * hash + com.google.protobuf.Internal.hashBoolean(this.getIsIntervalScreenEnabled());
               hash = 29 * hash + this.unknownFields.hashCode();
               this.memoizedHashCode = hash;
               return hash;
            }
         }

         public Builder newBuilderForType() {
            return newBuilder();
         }

         public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
         }

         public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFromDashboard(this);
         }

         protected Builder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
         }

         public static Dashboard getDefaultInstance() {
            return DEFAULT_INSTANCE;
         }

         public static com.google.protobuf.Parser parser() {
            return PARSER;
         }

         public Dashboard getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
         }

         /**
          * Mutable counterpart of Dashboard. Bit 1 of bitField0_ tracks ownership of screens_;
          * screensBuilder_, once created, replaces screens_ entirely and screens_ is then null.
          */
         public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements com.google.protobuf.MessageOrBuilder {
            private int bitField0_;
            private Object name_;
            private List screens_;
            private com.google.protobuf.RepeatedFieldBuilderV3 screensBuilder_;
            private boolean isIntervalScreenEnabled_;

            protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
               return SwimDashboardsProto.getDashboardFieldAccessorTable().ensureFieldAccessorsInitialized(Dashboard.class, Builder.class);
            }

            /**
             * Starts with the default empty name and a shared empty screens list.
             */
            private Builder() {
               this.name_ = "";
               this.screens_ = Collections.emptyList();
               this.maybeForceBuilderInitialization();
            }

            private Builder(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
               super(parent);
               this.name_ = "";
               this.screens_ = Collections.emptyList();
               this.maybeForceBuilderInitialization();
            }

            /**
             * Under alwaysUseFieldBuilders the screens field builder is created at once; otherwise
             * the plain list is used.
             */
            private void maybeForceBuilderInitialization() {
               if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
                  this.getScreensFieldBuilder();
               }

            }

            public Descriptors.Descriptor getDescriptorForType() {
               return SwimDashboardsProto.getDashboardDescriptor();
            }

            public Dashboard getDefaultInstanceForType() {
               return SwimDashboardsProto.SwimDashboards.Dashboard.getDefaultInstance();
            }

            public Dashboard build() {
               Dashboard result = this.buildPartial();
               if (!result.isInitialized()) {
                  throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
               } else {
                  return result;
               }
            }

            /**
             * Name and flag are copied as they are; an owned screens list is frozen and its bit
             * cleared first, and a field builder builds its own list.
             */
            public Dashboard buildPartial() {
               Dashboard result = new Dashboard(this);
               result.name_ = this.name_;
               if (this.screensBuilder_ == null) {
                  if ((this.bitField0_ & 1) != 0) {
                     this.screens_ = Collections.unmodifiableList(this.screens_);
                     this.bitField0_ &= -2;
                  }

                  result.screens_ = this.screens_;
               } else {
                  result.screens_ = this.screensBuilder_.build();
               }

               result.isIntervalScreenEnabled_ = this.isIntervalScreenEnabled_;
               this.onBuilt();
               return result;
            }

            public Builder clone() {
               return (Builder)super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
               return (Builder)super.setField(field, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
               return (Builder)super.addRepeatedField(field, value);
            }

            /**
             * A Dashboard argument takes the typed merge; anything else uses the base class's
             * descriptor-driven merge.
             */
            public Builder mergeFrom(com.google.protobuf.Message other) {
               if (other instanceof Dashboard) {
                  return this.mergeFromDashboard((Dashboard)other);
               } else {
                  super.mergeFrom(other);
                  return this;
               }
            }

            /**
             * A non-empty name in other replaces this builder's name and an empty one leaves it
             * alone; screens append as for the top-level lists; the flag is copied only when
             * other's is true, so a merge can turn it on but never off.
             */
            public Builder mergeFromDashboard(Dashboard other) {
               if (other == SwimDashboardsProto.SwimDashboards.Dashboard.getDefaultInstance()) {
                  return this;
               } else {
                  if (!other.getName().isEmpty()) {
                     // Copies the raw object, String or ByteString, without converting it.
                     this.name_ = other.name_;
                     this.onChanged();
                  }

                  if (this.screensBuilder_ == null) {
                     if (!other.screens_.isEmpty()) {
                        if (this.screens_.isEmpty()) {
                           this.screens_ = other.screens_;
                           this.bitField0_ &= -2;
                        } else {
                           this.ensureScreensIsMutable();
                           this.screens_.addAll(other.screens_);
                        }

                        this.onChanged();
                     }
                  } else if (!other.screens_.isEmpty()) {
                     // An empty field builder is discarded so other's list can be adopted without
                     // copying; it is re-created only under alwaysUseFieldBuilders.
                     if (this.screensBuilder_.isEmpty()) {
                        this.screensBuilder_.dispose();
                        this.screensBuilder_ = null;
                        this.screens_ = other.screens_;
                        this.bitField0_ &= -2;
                        this.screensBuilder_ = com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ? this.getScreensFieldBuilder() : null;
                     } else {
                        this.screensBuilder_.addAllMessages(other.screens_);
                     }
                  }

                  // Because only true is copied, merging a message whose flag is false keeps this
                  // builder's current value.
                  if (other.getIsIntervalScreenEnabled()) {
                     this.setIsIntervalScreenEnabled(other.getIsIntervalScreenEnabled());
                  }

                  this.mergeUnknownFields(other.unknownFields);
                  this.onChanged();
                  return this;
               }
            }

            /**
             * Parses a whole Dashboard and merges it, keeping any partial result before rethrowing
             * on error, as the other builders do.
             */
            public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite registry) throws IOException {
               Dashboard parsedMessage = null;

               try {
                  parsedMessage = (Dashboard)Dashboard.PARSER.parsePartialFrom(input, registry);
               } catch (InvalidProtocolBufferException e) {
                  parsedMessage = (Dashboard)e.getUnfinishedMessage();
                  throw e.unwrapIOException();
               } finally {
                  if (parsedMessage != null) {
                     this.mergeFromDashboard(parsedMessage);
                  }

               }

               return this;
            }

            /**
             * value.getClass() rejects null; the empty string is allowed and later counts as unset
             * when writing.
             */
            public Builder setName(String value) {
               value.getClass();
               this.name_ = value;
               this.onChanged();
               return this;
            }

            /**
             * Copy-on-write for screens: a shared or empty list is copied to a new ArrayList and
             * bit 1 set before any change.
             */
            private void ensureScreensIsMutable() {
               if ((this.bitField0_ & 1) == 0) {
                  this.screens_ = new ArrayList(this.screens_);
                  this.bitField0_ |= 1;
               }

            }

            // The field builder takes over the plain list on first use.
            private com.google.protobuf.RepeatedFieldBuilderV3 getScreensFieldBuilder() {
               if (this.screensBuilder_ == null) {
                  this.screensBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3(this.screens_, (this.bitField0_ & 1) != 0, this.getParentForChildren(), this.isClean());
                  this.screens_ = null;
               }

               return this.screensBuilder_;
            }

            /**
             * Without a field builder, rejects null, copies the list if shared, appends and
             * reports the change; with one, the field builder handles the add.
             */
            public Builder addScreens(Screen value) {
               if (this.screensBuilder_ == null) {
                  value.getClass();
                  this.ensureScreensIsMutable();
                  this.screens_.add(value);
                  this.onChanged();
               } else {
                  this.screensBuilder_.addMessage(value);
               }

               return this;
            }

            /**
             * Sets the flag unconditionally; false is the default and is not written.
             */
            public Builder setIsIntervalScreenEnabled(boolean value) {
               this.isIntervalScreenEnabled_ = value;
               this.onChanged();
               return this;
            }

            public final Builder setUnknownFields(com.google.protobuf.UnknownFieldSet unknownFields) {
               return (Builder)super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(com.google.protobuf.UnknownFieldSet unknownFields) {
               return (Builder)super.mergeUnknownFields(unknownFields);
            }
         }
      }

      /**
       * Message with five singular fields: a screen type number (1), an unsigned transition time
       * (2), two flags (3 and 5) and an optional Metrics message (4). Presence is tracked only for
       * Metrics, through null; the scalars count as unset when they hold their proto3 defaults.
       */
      public static final class Screen extends com.google.protobuf.GeneratedMessageV3 implements com.google.protobuf.MessageOrBuilder {
         private static final long serialVersionUID = 0L;
         /**
          * Raw enum number, so values that ScreenType does not define are kept and written back
          * unchanged.
          */
         private int screenType_;
         /**
          * Read with readUInt32 into a signed int, so a wire value above 2147483647 appears
          * negative in Java while encoding to the same bytes.
          */
         private int transitionTime_;
         private boolean displayOn_;
         /**
          * Null means absent; getMetrics substitutes the default instance, and hasMetrics reports
          * the difference.
          */
         private Metrics metrics_;
         private boolean alwaysOnHR_;
         private byte memoizedIsInitialized;
         private static final Screen DEFAULT_INSTANCE = new Screen();
         private static final com.google.protobuf.Parser PARSER = new com.google.protobuf.AbstractParser() {
            public Screen parsePartialFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
               return new Screen(input, registry);
            }
         };

         private Screen(com.google.protobuf.GeneratedMessageV3.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
         }

         private Screen() {
            this.memoizedIsInitialized = -1;
            // 0 is RESERVED_SCREEN_TYPE, the default that writeTo skips.
            this.screenType_ = 0;
         }

         protected Object newInstance(com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new Screen();
         }

         public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
         }

         /**
          * Tags 8, 16, 24 and 40 are fields 1, 2, 3 and 5 as varints, and tag 34 is field 4,
          * length-delimited; later occurrences of a scalar overwrite earlier ones.
          */
         private Screen(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            this();
            registry.getClass();
            boolean done = false;
            com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet.newBuilder();

            try {
               while(!done) {
                  int tag = input.readTag();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 8:
                     // readEnum returns the raw number without checking it against ScreenType.
                     this.screenType_ = input.readEnum();
                     break;
                  case 16:
                     this.transitionTime_ = input.readUInt32();
                     break;
                  case 24:
                     this.displayOn_ = input.readBool();
                     break;
                  case 34:
                     // When field 4 appears more than once, the new Metrics is merged into the
                     // earlier one, with lists appended, instead of replacing it, as protobuf does
                     // for repeated occurrences of an embedded message. buildPartial is enough
                     // because Metrics has no required fields to check.
                     Metrics.Builder metricsBuilder = null;
                     if (this.metrics_ != null) {
                        metricsBuilder = this.metrics_.toBuilder();
                     }

                     this.metrics_ = (Metrics)input.readMessage(Metrics.parser(), registry);
                     if (metricsBuilder != null) {
                        metricsBuilder.mergeFromMetrics(this.metrics_);
                        this.metrics_ = metricsBuilder.buildPartial();
                     }
                     break;
                  case 40:
                     this.alwaysOnHR_ = input.readBool();
                     break;
                  default:
                     if (!this.parseUnknownField(input, unknownFields, registry, tag)) {
                        done = true;
                     }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
               // Only unknown fields need freezing here; every other field is a scalar or an
               // immutable message.
               this.unknownFields = unknownFields.build();
               this.makeExtensionsImmutable();
            }

         }

         public static final Descriptors.Descriptor getDescriptor() {
            return SwimDashboardsProto.getScreenDescriptor();
         }

         protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return SwimDashboardsProto.getScreenFieldAccessorTable().ensureFieldAccessorsInitialized(Screen.class, Builder.class);
         }

         /**
          * Returns the raw number rather than a ScreenType constant, so a number such as 7 that
          * the enum does not define comes back unchanged.
          */
         public int getScreenType() {
            return this.screenType_;
         }

         public int getTransitionTime() {
            return this.transitionTime_;
         }

         public boolean getDisplayOn() {
            return this.displayOn_;
         }

         /**
          * True exactly when field 4 was parsed or set, even if the Metrics it holds has both
          * lists empty.
          */
         public boolean hasMetrics() {
            return this.metrics_ != null;
         }

         /**
          * Never returns null: an absent field reads as the default Metrics instance, which is why
          * hasMetrics is needed to tell absent from empty.
          */
         public Metrics getMetrics() {
            return this.metrics_ == null ? Metrics.getDefaultInstance() : this.metrics_;
         }

         public boolean getAlwaysOnHR() {
            return this.alwaysOnHR_;
         }

         public final boolean isInitialized() {
            byte initialized = this.memoizedIsInitialized;
            if (initialized == 1) {
               return true;
            } else if (initialized == 0) {
               return false;
            } else {
               this.memoizedIsInitialized = 1;
               return true;
            }
         }

         /**
          * Each scalar is written only when it differs from its proto3 default of type 0, time 0
          * or false. Metrics is written whenever present, even if empty, so hasMetrics stays true
          * after a round trip.
          */
         public void writeTo(CodedOutputStream output) throws IOException {
            if (this.screenType_ != SwimDashboards.ScreenType.RESERVED_SCREEN_TYPE.getNumber()) {
               output.writeEnum(1, this.screenType_);
            }

            if (this.transitionTime_ != 0) {
               output.writeUInt32(2, this.transitionTime_);
            }

            if (this.displayOn_) {
               output.writeBool(3, this.displayOn_);
            }

            // A present but empty Metrics is written as tag 34 followed by a length of 0.
            if (this.metrics_ != null) {
               output.writeMessage(4, this.getMetrics());
            }

            if (this.alwaysOnHR_) {
               output.writeBool(5, this.alwaysOnHR_);
            }

            this.unknownFields.writeTo(output);
         }

         /**
          * screenType 3 costs 1 tag byte + 1 value byte = 2; transitionTime 300 costs 1 tag byte +
          * 2 varint bytes = 3, because 300 is above the 127 that fits in one byte. A negative
          * screen type number is encoded as a ten-byte varint.
          */
         public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
               return size;
            } else {
               size = 0;
               if (this.screenType_ != SwimDashboards.ScreenType.RESERVED_SCREEN_TYPE.getNumber()) {
                  size += CodedOutputStream.computeEnumSize(1, this.screenType_);
               }

               if (this.transitionTime_ != 0) {
                  size += CodedOutputStream.computeUInt32Size(2, this.transitionTime_);
               }

               if (this.displayOn_) {
                  size += CodedOutputStream.computeBoolSize(3, this.displayOn_);
               }

               if (this.metrics_ != null) {
                  size += CodedOutputStream.computeMessageSize(4, this.getMetrics());
               }

               if (this.alwaysOnHR_) {
                  size += CodedOutputStream.computeBoolSize(5, this.alwaysOnHR_);
               }

               size += this.unknownFields.getSerializedSize();
               this.memoizedSize = size;
               return size;
            }
         }

         /**
          * Presence of Metrics is compared first, so an absent Metrics and an empty present one
          * are unequal; screen types are compared as raw numbers.
          */
         public boolean equals(Object obj) {
            if (obj == this) {
               return true;
            } else if (!(obj instanceof Screen)) {
               return super.equals(obj);
            } else {
               Screen other = (Screen)obj;
               if (this.screenType_ != other.screenType_) {
                  return false;
               } else if (this.getTransitionTime() != other.getTransitionTime()) {
                  return false;
               } else if (this.getDisplayOn() != other.getDisplayOn()) {
                  return false;
               } else if (this.hasMetrics() != other.hasMetrics()) {
                  return false;
               } else if (this.hasMetrics() && !this.getMetrics().equals(other.getMetrics())) {
                  return false;
               } else if (this.getAlwaysOnHR() != other.getAlwaysOnHR()) {
                  return false;
               } else {
                  return this.unknownFields.equals(other.unknownFields);
               }
            }
         }

         /**
          * Scalars are always mixed in, even at their defaults; Metrics contributes only when
          * present, mirroring the presence check in equals.
          */
         public int hashCode() {
            if (this.memoizedHashCode != 0) {
               return this.memoizedHashCode;
            } else {
               int hash = 779 + getDescriptor().hashCode();
               hash = 37 * hash + 1;
               hash = 53 * hash + this.screenType_;
               hash = 37 * hash + 2;
               hash = 53 * hash + this.getTransitionTime();
               hash = 37 * hash + 3;
               hash = 53 * hash + com.google.protobuf.Internal.hashBoolean(this.getDisplayOn());
               if (this.hasMetrics()) {
                  hash = 37 * hash + 4;
                  hash = 53 * hash + this.getMetrics().hashCode();
               }

               hash = 37 * hash + 5;
               hash = 53 * hash + com.google.protobuf.Internal.hashBoolean(this.getAlwaysOnHR());
               hash = 29 * hash + this.unknownFields.hashCode();
               this.memoizedHashCode = hash;
               return hash;
            }
         }

         public Builder newBuilderForType() {
            return newBuilder();
         }

         public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
         }

         public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFromScreen(this);
         }

         protected Builder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
         }

         public static Screen getDefaultInstance() {
            return DEFAULT_INSTANCE;
         }

         public static com.google.protobuf.Parser parser() {
            return PARSER;
         }

         public Screen getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
         }

         /**
          * Mutable counterpart of Screen. When metricsBuilder_ is non-null it owns the Metrics
          * value and buildPartial takes the value from it instead of from metrics_.
          */
         public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements com.google.protobuf.MessageOrBuilder {
            private int screenType_;
            private int transitionTime_;
            private boolean displayOn_;
            private Metrics metrics_;
            private com.google.protobuf.SingleFieldBuilderV3 metricsBuilder_;
            private boolean alwaysOnHR_;

            protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
               return SwimDashboardsProto.getScreenFieldAccessorTable().ensureFieldAccessorsInitialized(Screen.class, Builder.class);
            }

            /**
             * Scalar fields start at their Java defaults, which equal the proto3 defaults, and
             * metrics starts absent.
             */
            private Builder() {
               this.maybeForceBuilderInitialization();
            }

            private Builder(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
               super(parent);
               this.maybeForceBuilderInitialization();
            }

            /**
             * The body is empty, so no field builder is created in advance even under
             * alwaysUseFieldBuilders.
             */
            private void maybeForceBuilderInitialization() {
               if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders) {
               }

            }

            public Descriptors.Descriptor getDescriptorForType() {
               return SwimDashboardsProto.getScreenDescriptor();
            }

            public Screen getDefaultInstanceForType() {
               return SwimDashboardsProto.SwimDashboards.Screen.getDefaultInstance();
            }

            public Screen build() {
               Screen result = this.buildPartial();
               if (!result.isInitialized()) {
                  throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
               } else {
                  return result;
               }
            }

            /**
             * Copies every scalar directly; metrics comes from the field builder when one exists,
             * otherwise the plain reference is shared, which is safe because Metrics is immutable.
             */
            public Screen buildPartial() {
               Screen result = new Screen(this);
               result.screenType_ = this.screenType_;
               result.transitionTime_ = this.transitionTime_;
               result.displayOn_ = this.displayOn_;
               if (this.metricsBuilder_ == null) {
                  result.metrics_ = this.metrics_;
               } else {
                  result.metrics_ = (Metrics)this.metricsBuilder_.build();
               }

               result.alwaysOnHR_ = this.alwaysOnHR_;
               this.onBuilt();
               return result;
            }

            public Builder clone() {
               return (Builder)super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
               return (Builder)super.setField(field, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
               return (Builder)super.addRepeatedField(field, value);
            }

            /**
             * A Screen argument takes the typed merge; anything else uses the base class's
             * descriptor-driven merge.
             */
            public Builder mergeFrom(com.google.protobuf.Message other) {
               if (other instanceof Screen) {
                  return this.mergeFromScreen((Screen)other);
               } else {
                  super.mergeFrom(other);
                  return this;
               }
            }

            /**
             * Only non-default values in other overwrite: a zero type or time and false flags
             * leave this builder's values alone, so a merge never resets a field to its default. A
             * present Metrics is merged through mergeMetrics instead of replacing the current
             * value. For example, displayOn true here merged with displayOn false in other stays
             * true.
             */
            public Builder mergeFromScreen(Screen other) {
               if (other == SwimDashboardsProto.SwimDashboards.Screen.getDefaultInstance()) {
                  return this;
               } else {
                  if (other.screenType_ != 0) {
                     // Uses the raw-number setter so a screen type unknown to the enum carries
                     // over unchanged.
                     this.setScreenTypeValue(other.getScreenType());
                  }

                  if (other.getTransitionTime() != 0) {
                     this.setTransitionTime(other.getTransitionTime());
                  }

                  if (other.getDisplayOn()) {
                     this.setDisplayOn(other.getDisplayOn());
                  }

                  if (other.hasMetrics()) {
                     this.mergeMetrics(other.getMetrics());
                  }

                  if (other.getAlwaysOnHR()) {
                     this.setAlwaysOnHR(other.getAlwaysOnHR());
                  }

                  // Unknown fields are merged after all known fields, and onChanged runs once for
                  // the whole merge.
                  this.mergeUnknownFields(other.unknownFields);
                  this.onChanged();
                  return this;
               }
            }

            /**
             * Parses a whole Screen and merges it, keeping any partial result before rethrowing on
             * error, as the other builders do.
             */
            public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite registry) throws IOException {
               Screen parsedMessage = null;

               try {
                  parsedMessage = (Screen)Screen.PARSER.parsePartialFrom(input, registry);
               } catch (InvalidProtocolBufferException e) {
                  parsedMessage = (Screen)e.getUnfinishedMessage();
                  throw e.unwrapIOException();
               } finally {
                  if (parsedMessage != null) {
                     this.mergeFromScreen(parsedMessage);
                  }

               }

               return this;
            }

            /**
             * Accepts any int, including numbers ScreenType does not define; no check is made.
             */
            public Builder setScreenTypeValue(int value) {
               this.screenType_ = value;
               this.onChanged();
               return this;
            }

            /**
             * value.getClass() rejects null, and UNRECOGNIZED makes getNumber throw, so in both
             * cases the field keeps its previous value.
             */
            public Builder setScreenType(ScreenType value) {
               value.getClass();
               this.screenType_ = value.getNumber();
               this.onChanged();
               return this;
            }

            /**
             * Stored as given; a negative int is written by writeUInt32 as its unsigned 32-bit
             * value, so -1 goes on the wire as 4294967295.
             */
            public Builder setTransitionTime(int value) {
               this.transitionTime_ = value;
               this.onChanged();
               return this;
            }

            public Builder setDisplayOn(boolean value) {
               this.displayOn_ = value;
               this.onChanged();
               return this;
            }

            /**
             * Replaces any current value; on the plain path value.getClass() rejects null before
             * the field changes.
             */
            public Builder setMetrics(Metrics value) {
               if (this.metricsBuilder_ == null) {
                  value.getClass();
                  this.metrics_ = value;
                  this.onChanged();
               } else {
                  this.metricsBuilder_.setMessage(value);
               }

               return this;
            }

            /**
             * With no current value, value is adopted as it is; otherwise a new Metrics is built
             * from the current one with value's lists appended, so current [1] merged with value
             * [2, 3] gives [1, 2, 3]. With a field builder present, it does the merge itself.
             */
            public Builder mergeMetrics(Metrics value) {
               if (this.metricsBuilder_ == null) {
                  if (this.metrics_ != null) {
                     this.metrics_ = Metrics.newBuilder(this.metrics_).mergeFromMetrics(value).buildPartial();
                  } else {
                     this.metrics_ = value;
                  }

                  this.onChanged();
               } else {
                  this.metricsBuilder_.mergeFrom(value);
               }

               return this;
            }

            /**
             * Sets the flag unconditionally; false is the default and is not written.
             */
            public Builder setAlwaysOnHR(boolean value) {
               this.alwaysOnHR_ = value;
               this.onChanged();
               return this;
            }

            public final Builder setUnknownFields(com.google.protobuf.UnknownFieldSet unknownFields) {
               return (Builder)super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(com.google.protobuf.UnknownFieldSet unknownFields) {
               return (Builder)super.mergeUnknownFields(unknownFields);
            }
         }
      }

      /**
       * Values 0 to 3 match the numbers written in Screen field 1. UNRECOGNIZED(-1) stands for
       * numbers outside that range in typed views and has no wire number of its own.
       */
      public static enum ScreenType implements com.google.protobuf.Internal.EnumLite {
         RESERVED_SCREEN_TYPE(0),
         REST(1),
         LENGTH(2),
         SWIM(3),
         UNRECOGNIZED(-1);

         private static final com.google.protobuf.Internal.EnumLiteMap internalValueMap = new com.google.protobuf.Internal.EnumLiteMap() {
            public ScreenType findValueByNumber(int number) {
               return SwimDashboardsProto.SwimDashboards.ScreenType.forNumber(number);
            }
         };
         private static final ScreenType[] VALUES = values();
         private final int value;

         /**
          * Throws for UNRECOGNIZED, so callers converting a constant back to a number, like
          * Screen.Builder.setScreenType, cannot store -1 this way.
          */
         public final int getNumber() {
            if (this == UNRECOGNIZED) {
               throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            } else {
               return this.value;
            }
         }

         /**
          * Returns null, not UNRECOGNIZED, for unknown numbers such as 4, so callers must handle
          * null themselves.
          */
         public static ScreenType forNumber(int number) {
            switch(number) {
            case 0:
               return RESERVED_SCREEN_TYPE;
            case 1:
               return REST;
            case 2:
               return LENGTH;
            case 3:
               return SWIM;
            default:
               return null;
            }
         }

         private ScreenType(int value) {
            this.value = value;
         }
      }

      /**
       * Numbers 0 through 72 run without gaps, each with one constant, plus UNRECOGNIZED(-1) for
       * values outside that range in typed views. Metrics stores raw numbers, so adding a constant
       * here changes only how a stored number reads, not what is stored or written.
       */
      public static enum Metric implements com.google.protobuf.Internal.EnumLite {
         RESERVED_METRIC(0),
         REST_TIME(1),
         LENGTH_TIME(2),
         LENGTH_COUNT(3),
         CALORIES_TOTAL(4),
         BREATH_COUNT_LENGTH(5),
         BREATH_RATE_LENGTH(6),
         STROKE_RATE_LENGTH(7),
         STROKE_COUNT_LENGTH(8),
         PACE100_LENGTH(9),
         DISTANCE_TOTAL(10),
         DURATION_TOTAL(11),
         STROKE_DISTANCE_LENGTH(12),
         INTERVAL_TIME(13),
         DISTANCE_INTERVAL(14),
         LENGTH_COUNT_INTERVAL(15),
         PACE100_INTERVAL(16),
         STROKE_RATE_INTERVAL(17),
         STROKE_DISTANCE_INTERVAL(18),
         HEART_RATE(19),
         PACE50_LENGTH(20),
         PACE50_INTERVAL(21),
         TWO_LENGTH_TIME(22),
         INTERVAL_MOVE_TIME(23),
         HR_LIVE(24),
         HR_ZONE_LIVE(25),
         HR_ZONE_ABBR_LIVE(26),
         HR_LENGTH_AVG(27),
         HR_INTERVAL_AVG(28),
         HR_TOTAL_AVG(29),
         SWOLF_LENGTH(30),
         STROKE_RATE_LIVE(31),
         STROKE_PERIOD_LIVE(32),
         STROKE_PERIOD_LENGTH(33),
         STROKE_PERIOD_INTERVAL(34),
         STROKE_DISTANCE_LIVE(35),
         PACE100_LIVE(36),
         PACE100_LAST_100(37),
         PACE100_LAST_250(38),
         PACE100_LAST_500(39),
         PACE100_LAST_1_MIN(40),
         PACE100_LAST_2_5_MIN(41),
         PACE100_LAST_5_MIN(42),
         PACE100_TOTAL(43),
         LAP_TIME(44),
         STROKE_RATE_TOTAL_AVG(45),
         INTERVAL_SPLIT_TIME(46),
         MAX_PUSH_OFF_VELOCITY_LENGTH(47),
         UNDERWATER_DISTANCE_LENGTH(48),
         EXPERIMENTAL_STROKE_RATE_LIVE(49),
         FOCUS_SCORE_LENGTH(50),
         FOCUS_SCORE_INTERVAL(51),
         INTERVAL_PACING_RAW_LENGTH(52),
         SET_PACING_RAW_INTERVAL(53),
         PEAK_HEAD_ROLL_RAW_LENGTH(54),
         PEAK_HEAD_ROLL_RAW_INTERVAL(55),
         HEAD_PITCH_RAW_LENGTH(56),
         HEAD_PITCH_RAW_INTERVAL(57),
         FORM_SCORE_LENGTH(58),
         FORM_SCORE_INTERVAL(59),
         TIME_TO_NEUTRAL_RAW_LENGTH(60),
         TIME_TO_NEUTRAL_RAW_INTERVAL(61),
         INTERVAL_PACING_SCORE_LENGTH(62),
         PEAK_HEAD_ROLL_SCORE_LENGTH(63),
         PEAK_HEAD_ROLL_SCORE_INTERVAL(64),
         HEAD_PITCH_SCORE_LENGTH(65),
         HEAD_PITCH_SCORE_INTERVAL(66),
         TIME_TO_NEUTRAL_SCORE_LENGTH(67),
         TIME_TO_NEUTRAL_SCORE_INTERVAL(68),
         INTERVAL_PACING_RAW_INTERVAL(69),
         INTERVAL_PACING_SCORE_INTERVAL(70),
         SET_PACING_SCORE_INTERVAL(71),
         PACE100_REAL_TIME(72),
         UNRECOGNIZED(-1);

         private static final com.google.protobuf.Internal.EnumLiteMap internalValueMap = new com.google.protobuf.Internal.EnumLiteMap() {
            public Metric findValueByNumber(int number) {
               return SwimDashboardsProto.SwimDashboards.Metric.forNumber(number);
            }
         };
         private static final Metric[] VALUES = values();
         private final int value;

         /**
          * Throws for UNRECOGNIZED, which is why Metrics.Builder.addMetrics cannot add that
          * constant.
          */
         public final int getNumber() {
            if (this == UNRECOGNIZED) {
               throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            } else {
               return this.value;
            }
         }

         /**
          * Delegates to forNumber, so it also returns null for numbers outside 0 to 72; the
          * Metrics converters turn that null into UNRECOGNIZED.
          */
         public static Metric valueOf(int number) {
            return forNumber(number);
         }

         /**
          * A switch over every defined number; anything else, including -1, returns null, so
          * forNumber(-1) does not give UNRECOGNIZED.
          */
         public static Metric forNumber(int number) {
            switch(number) {
            case 0:
               return RESERVED_METRIC;
            case 1:
               return REST_TIME;
            case 2:
               return LENGTH_TIME;
            case 3:
               return LENGTH_COUNT;
            case 4:
               return CALORIES_TOTAL;
            case 5:
               return BREATH_COUNT_LENGTH;
            case 6:
               return BREATH_RATE_LENGTH;
            case 7:
               return STROKE_RATE_LENGTH;
            case 8:
               return STROKE_COUNT_LENGTH;
            case 9:
               return PACE100_LENGTH;
            case 10:
               return DISTANCE_TOTAL;
            case 11:
               return DURATION_TOTAL;
            case 12:
               return STROKE_DISTANCE_LENGTH;
            case 13:
               return INTERVAL_TIME;
            case 14:
               return DISTANCE_INTERVAL;
            case 15:
               return LENGTH_COUNT_INTERVAL;
            case 16:
               return PACE100_INTERVAL;
            case 17:
               return STROKE_RATE_INTERVAL;
            case 18:
               return STROKE_DISTANCE_INTERVAL;
            case 19:
               return HEART_RATE;
            case 20:
               return PACE50_LENGTH;
            case 21:
               return PACE50_INTERVAL;
            case 22:
               return TWO_LENGTH_TIME;
            case 23:
               return INTERVAL_MOVE_TIME;
            case 24:
               return HR_LIVE;
            case 25:
               return HR_ZONE_LIVE;
            case 26:
               return HR_ZONE_ABBR_LIVE;
            case 27:
               return HR_LENGTH_AVG;
            case 28:
               return HR_INTERVAL_AVG;
            case 29:
               return HR_TOTAL_AVG;
            case 30:
               return SWOLF_LENGTH;
            case 31:
               return STROKE_RATE_LIVE;
            case 32:
               return STROKE_PERIOD_LIVE;
            case 33:
               return STROKE_PERIOD_LENGTH;
            case 34:
               return STROKE_PERIOD_INTERVAL;
            case 35:
               return STROKE_DISTANCE_LIVE;
            case 36:
               return PACE100_LIVE;
            case 37:
               return PACE100_LAST_100;
            case 38:
               return PACE100_LAST_250;
            case 39:
               return PACE100_LAST_500;
            case 40:
               return PACE100_LAST_1_MIN;
            case 41:
               return PACE100_LAST_2_5_MIN;
            case 42:
               return PACE100_LAST_5_MIN;
            case 43:
               return PACE100_TOTAL;
            case 44:
               return LAP_TIME;
            case 45:
               return STROKE_RATE_TOTAL_AVG;
            case 46:
               return INTERVAL_SPLIT_TIME;
            case 47:
               return MAX_PUSH_OFF_VELOCITY_LENGTH;
            case 48:
               return UNDERWATER_DISTANCE_LENGTH;
            case 49:
               return EXPERIMENTAL_STROKE_RATE_LIVE;
            case 50:
               return FOCUS_SCORE_LENGTH;
            case 51:
               return FOCUS_SCORE_INTERVAL;
            case 52:
               return INTERVAL_PACING_RAW_LENGTH;
            case 53:
               return SET_PACING_RAW_INTERVAL;
            case 54:
               return PEAK_HEAD_ROLL_RAW_LENGTH;
            case 55:
               return PEAK_HEAD_ROLL_RAW_INTERVAL;
            case 56:
               return HEAD_PITCH_RAW_LENGTH;
            case 57:
               return HEAD_PITCH_RAW_INTERVAL;
            case 58:
               return FORM_SCORE_LENGTH;
            case 59:
               return FORM_SCORE_INTERVAL;
            case 60:
               return TIME_TO_NEUTRAL_RAW_LENGTH;
            case 61:
               return TIME_TO_NEUTRAL_RAW_INTERVAL;
            case 62:
               return INTERVAL_PACING_SCORE_LENGTH;
            case 63:
               return PEAK_HEAD_ROLL_SCORE_LENGTH;
            case 64:
               return PEAK_HEAD_ROLL_SCORE_INTERVAL;
            case 65:
               return HEAD_PITCH_SCORE_LENGTH;
            case 66:
               return HEAD_PITCH_SCORE_INTERVAL;
            case 67:
               return TIME_TO_NEUTRAL_SCORE_LENGTH;
            case 68:
               return TIME_TO_NEUTRAL_SCORE_INTERVAL;
            case 69:
               return INTERVAL_PACING_RAW_INTERVAL;
            case 70:
               return INTERVAL_PACING_SCORE_INTERVAL;
            case 71:
               return SET_PACING_SCORE_INTERVAL;
            case 72:
               return PACE100_REAL_TIME;
            default:
               return null;
            }
         }

         /**
          * Each constant stores its wire number, which getNumber returns for every constant except
          * UNRECOGNIZED.
          */
         private Metric(int value) {
            this.value = value;
         }
      }
   }
}
