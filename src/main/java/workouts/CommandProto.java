/*
 * Holds the wire schema and Java binding for one protobuf message, Command. The message carries a
 * command kind, file-transfer numbers, a file name and type, a compression flag and two text
 * values. CommandProto parses the message descriptor from the embedded serialized schema when the
 * class loads, then derives the reflection accessor table from it. Command and its Builder read
 * both through static getters, so that setup must finish before reflective use. Incoming bytes go
 * through PARSER into the private stream constructor, outgoing bytes come from writeTo sized by
 * getSerializedSize, and Builder values are copied into an immutable Command by buildPartial.
 */
package workouts;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Abstract holder that is never instantiated; its statics and the nested Command class make up the
 * whole schema binding.
 */
public abstract class CommandProto {
      /**
       * Serialized file descriptor for the schema, passed as string chunks and parsed when the
       * class loads; the empty array means it depends on no other proto files. Changing any byte
       * of these literals changes the field numbers, names or enum values that the reflection
       * layer sees.
       */
      private static Descriptors.FileDescriptor descriptor =
         Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
            new String[] {
               "\n\026workouts/Command.proto\022\010workouts\"\204\016\n\007C" +
      "ommand\0222\n\013commandType\030\001 \001(\0162\035.workouts.C" +
      "ommand.CommandType\022\021\n\tfileIndex\030\002 \001(\r\022\024\n" +
      "\014maxChunkSize\030\003 \001(\r\022\017\n\007chunkID\030\004 \001(\r\022\020\n\010" +
      "fileSize\030\005 \001(\r\022\020\n\010fileName\030\006 \001(\t\022,\n\010file" +
      "Type\030\007 \001(\0162\032.workouts.Command.FileType\022\024" +
      "\n\014isCompressed\030\010 \001(\010\022\017\n\007userKey\030\t \001(\t\022\026\n" +
      "\016bleLogPassword\030\n \001(\t\"\314\n\n\013CommandType\022\031\n" +
      "\025RESERVED_COMMAND_TYPE\020\000\022\016\n\nSYNC_START\020\001" +
      "\022\021\n\rSYNC_COMPLETE\020\002\022\036\n\032ACTIVITY_FILE_INF" +
      "O_REQUEST\020\003\022\031\n\025ACTIVITY_FILE_REQUEST\020\004\022\033" +
      "\n\027DEVICE_SETTINGS_REQUEST\020\005\022\025\n\021ANALYTICS" +
      "_REQUEST\020\006\022\026\n\022OTA_TRANSFER_START\020\007\022\025\n\021OT" +
      "A_TRANSFER_DONE\020\010\022!\n\035OTA_TRANSFER_CHUNK_" +
      "ID_REQUEST\020\t\022!\n\035OTA_TRANSFER_READY_TO_RE" +
      "CEIVE\020\n\022\030\n\024OTA_TRANSFER_SUCCESS\020\013\022\025\n\021OTA" +
      "_TRANSFER_FAIL\020\014\022\036\n\032ACTIVITY_FILE_TRANSF" +
      "ER_ACK\020\r\022\024\n\020USER_PROFILE_ACK\020\016\022\027\n\023DEVICE" +
      "_SETTINGS_ACK\020\017\022\022\n\016USER_GOALS_ACK\020\020\022\022\n\016U" +
      "SER_STATS_ACK\020\021\022 \n\034ACTIVITY_FILE_TRANSFE" +
      "R_START\020\022\022\037\n\033ACTIVITY_FILE_TRANSFER_DONE" +
      "\020\023\022\026\n\022ENABLE_BLE_LOGGING\020\024\022\027\n\023DISABLE_BL" +
      "E_LOGGING\020\025\022\027\n\023FILE_TRANSFER_START\020\026\022\026\n\022" +
      "FILE_TRANSFER_DONE\020\027\022\"\n\036FILE_TRANSFER_RE" +
      "ADY_TO_RECEIVE\020\030\022\031\n\025FILE_TRANSFER_SUCCES" +
      "S\020\031\022\026\n\022FILE_TRANSFER_FAIL\020\032\022\036\n\032FILE_TRAN" +
      "SFER_INFO_REQUEST\020\033\022\031\n\025FILE_TRANSFER_REQ" +
      "UEST\020\034\022\026\n\022SOFT_RESET_REQUEST\020\035\022\024\n\020SYNC_S" +
      "TART_NO_UI\020\036\022\025\n\021FEATURE_FLAGS_ACK\020\037\022\034\n\030A" +
      "CCESSORIES_INFO_REQUEST\020 \022\017\n\013UNKNOWN_CMD" +
      "\020!\022\"\n\036FILE_TRANSFER_CHUNK_ID_REQUEST\020\"\022$" +
      "\n INCOMPLETE_ACTIVITY_INFO_REQUEST\020#\022!\n\035" +
      "OWS_TUTORIAL_SIMULATION_START\020$\022\032\n\026SAVED" +
      "_WORKOUTS_REQUEST\020%\022\025\n\021PLAN_INFO_REQUEST" +
      "\020&\022\"\n\036IMPORTED_WORKOUTS_INFO_REQUEST\020\'\022\034" +
      "\n\030UNSUPPORTED_DATA_MESSAGE\020(\022\036\n\032UNSUPPOR" +
      "TED_FORM_FILE_TYPE\020)\022$\n BLE_DISCONNECT_D" +
      "UE_TO_SWIM_START\020*\022\"\n\036BLE_DISCONNECT_DUE" +
      "_TO_SHUTDOWN\020+\022&\n\"BLE_DISCONNECT_DUE_TO_" +
      "SYNC_TIMEOUT\020,\022%\n!BLE_DISCONNECT_DUE_TO_" +
      "OTA_TIMEOUT\020-\022-\n)BLE_DISCONNECT_DUE_TO_D" +
      "ISABLED_CONNECTION\020.\"\252\001\n\010FileType\022\026\n\022RES" +
      "ERVED_FILE_TYPE\020\000\022\016\n\nACTIVITIES\020\001\022\010\n\004LOG" +
      "S\020\002\022\r\n\tANALYTICS\020\003\022\007\n\003OTA\020\004\022\t\n\005OTHER\020\005\022\017" +
      "\n\013SENSOR_DATA\020\006\022\023\n\017LOG_DIAGNOSTICS\020\007\022\r\n\t" +
      "FORM_FILE\020\010\022\024\n\020FULL_SENSOR_DATA\020\tb\006proto" +
      "3"
    
            }, new Descriptors.FileDescriptor[] { });
      /**
       * The message type at index 0 of that file; Command.getDescriptor and the Builder's
       * getDescriptorForType both return it.
       */
      private static final Descriptors.Descriptor messageDescriptor = (Descriptors.Descriptor)getDescriptor()
         .getMessageTypes().get(0);
      /**
       * Assigned in the static block below, which runs after the two field initializers above
       * because Java runs static initializers in source order.
       */
      private static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;

      static Descriptors.Descriptor getMessageDescriptor() {
         return messageDescriptor;
      }

      static GeneratedMessageV3.FieldAccessorTable getFieldAccessorTable() {
         return fieldAccessorTable;
      }

      public static Descriptors.FileDescriptor getDescriptor() {
         return descriptor;
      }

      static {
         // The ten property names must stay in the same order as the descriptor's fields, because
         // the table pairs them by position. The library finds the matching getter and setter
         // methods by these names when ensureFieldAccessorsInitialized is first called.
         fieldAccessorTable = new
          GeneratedMessageV3.FieldAccessorTable(
             getMessageDescriptor(), new String[] { "CommandType", "FileIndex", "MaxChunkSize", "ChunkID", "FileSize", "FileName", "FileType", "IsCompressed", "UserKey", "BleLogPassword" });
      }
 
 /**
  * Generic command sent over the BLE interface to the peer.
  */
public static final class Command extends
    GeneratedMessageV3 implements
    MessageOrBuilder {
private static final long serialVersionUID = 0L;
  // Use Command.newBuilder() to construct.
  private Command(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Defaults for the no-argument path: enums start at number 0 and strings at the empty string,
   * while the numeric and boolean fields keep Java's 0 and false. DEFAULT_INSTANCE and the stream
   * constructor both start from here.
   */
  private Command() {
    commandType_ = 0;
    fileName_ = "";
    fileType_ = 0;
    userKey_ = "";
    bleLogPassword_ = "";
  }

  /**
   * Called by the base class when it needs a fresh empty instance; returns an all-default Command.
   */
  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new Command();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return unknownFields;
  }
  /**
   * Parses one message by reading tags until the end of input or an end-group tag. Each tag packs
   * field number and wire type as (number << 3) | type, so field 1 as a varint is 8 and field 6
   * length-delimited is 6*8+2 = 50. A repeated tag overwrites the earlier value, so the last
   * occurrence wins.
   */
  private Command(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any byte is consumed.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Collects fields whose numbers this schema does not know, so they survive a
    // parse-and-reserialize round trip.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of input, which is the normal way out of the loop; empty
          // input therefore gives a message with every field at its default.
          case 0:
            done = true;
            break;
          // Tags that match no case go to parseUnknownField, including a known field number
          // arriving with an unexpected wire type. It returns false on an end-group tag, which
          // also stops the loop.
          default: {
            if (!parseUnknownField(input, unknownFields,
                       extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Stores the raw enum number unchecked, so a value such as 99 that CommandType does not
          // list is kept and written back by writeTo.
          case 8: {
            int rawValue = input.readEnum();

            commandType_ = rawValue;
            break;
          }
          // uint32 values land in a signed int, so a wire value above 2147483647 appears negative
          // here; for example, 4294967295 reads as -1.
          case 16: {

            fileIndex_ = input.readUInt32();
            break;
          }
          case 24: {

            maxChunkSize_ = input.readUInt32();
            break;
          }
          case 32: {

            chunkId_ = input.readUInt32();
            break;
          }
          case 40: {

            fileSize_ = input.readUInt32();
            break;
          }
          // readStringRequireUtf8 rejects bytes that are not valid UTF-8 with
          // InvalidProtocolBufferException, so only decoded text is cached here.
          case 50: {
            String s = input.readStringRequireUtf8();

            fileName_ = s;
            break;
          }
          // As with field 1, any number is kept, so getFileType may later report UNRECOGNIZED for
          // it.
          case 56: {
            int rawValue = input.readEnum();

            fileType_ = rawValue;
            break;
          }
          case 64: {

            isCompressed_ = input.readBool();
            break;
          }
          case 74: {
            String s = input.readStringRequireUtf8();

            userKey_ = s;
            break;
          }
          case 82: {
            String s = input.readStringRequireUtf8();

            bleLogPassword_ = s;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception, so callers such as Builder.mergeFrom
      // can still recover the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (UninitializedMessageException e) {
      // Converted so that every parse failure leaves this constructor as an
      // InvalidProtocolBufferException.
      throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so a partial message handed out through
      // setUnfinishedMessage also has its unknown fields set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
/**
 * Same descriptor object as CommandProto's message type 0, shared by every Command.
 */
public static final Descriptors.Descriptor
    getDescriptor() {
  return CommandProto.getMessageDescriptor();
}

/**
 * Binds the shared table to this class and its Builder; the library does the binding once, and
 * later calls return the same table.
 */
@Override
protected GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
  return CommandProto.getFieldAccessorTable()
      .ensureFieldAccessorsInitialized(
          Command.class, Command.Builder.class);
}

/**
 * The numbers are the wire values of field 1; forNumber maps a number to its constant and
 * getNumber maps a constant back.
 */
public enum CommandType
    implements Internal.EnumLite {
  /**
   * <code>RESERVED_COMMAND_TYPE = 0;</code>
   */
  RESERVED_COMMAND_TYPE(0),
  /**
   * <code>SYNC_START = 1;</code>
   */
  SYNC_START(1),
  /**
   * <code>SYNC_COMPLETE = 2;</code>
   */
  SYNC_COMPLETE(2),
  /**
   * <code>ACTIVITY_FILE_INFO_REQUEST = 3;</code>
   */
  ACTIVITY_FILE_INFO_REQUEST(3),
  /**
   * <code>ACTIVITY_FILE_REQUEST = 4;</code>
   */
  ACTIVITY_FILE_REQUEST(4),
  /**
   * <code>DEVICE_SETTINGS_REQUEST = 5;</code>
   */
  DEVICE_SETTINGS_REQUEST(5),
  /**
   * <code>ANALYTICS_REQUEST = 6;</code>
   */
  ANALYTICS_REQUEST(6),
  /**
   * <code>OTA_TRANSFER_START = 7;</code>
   */
  OTA_TRANSFER_START(7),
  /**
   * <code>OTA_TRANSFER_DONE = 8;</code>
   */
  OTA_TRANSFER_DONE(8),
  /**
   * <code>OTA_TRANSFER_CHUNK_ID_REQUEST = 9;</code>
   */
  OTA_TRANSFER_CHUNK_ID_REQUEST(9),
  /**
   * <code>OTA_TRANSFER_READY_TO_RECEIVE = 10;</code>
   */
  OTA_TRANSFER_READY_TO_RECEIVE(10),
  /**
   * <code>OTA_TRANSFER_SUCCESS = 11;</code>
   */
  OTA_TRANSFER_SUCCESS(11),
  /**
   * <code>OTA_TRANSFER_FAIL = 12;</code>
   */
  OTA_TRANSFER_FAIL(12),
  /**
   * <code>ACTIVITY_FILE_TRANSFER_ACK = 13;</code>
   */
  ACTIVITY_FILE_TRANSFER_ACK(13),
  /**
   * <code>USER_PROFILE_ACK = 14;</code>
   */
  USER_PROFILE_ACK(14),
  /**
   * <code>DEVICE_SETTINGS_ACK = 15;</code>
   */
  DEVICE_SETTINGS_ACK(15),
  /**
   * <code>USER_GOALS_ACK = 16;</code>
   */
  USER_GOALS_ACK(16),
  /**
   * <code>USER_STATS_ACK = 17;</code>
   */
  USER_STATS_ACK(17),
  /**
   * <code>ACTIVITY_FILE_TRANSFER_START = 18;</code>
   */
  ACTIVITY_FILE_TRANSFER_START(18),
  /**
   * <code>ACTIVITY_FILE_TRANSFER_DONE = 19;</code>
   */
  ACTIVITY_FILE_TRANSFER_DONE(19),
  /**
   * <code>ENABLE_BLE_LOGGING = 20;</code>
   */
  ENABLE_BLE_LOGGING(20),
  /**
   * <code>DISABLE_BLE_LOGGING = 21;</code>
   */
  DISABLE_BLE_LOGGING(21),
  /**
   * <code>FILE_TRANSFER_START = 22;</code>
   */
  FILE_TRANSFER_START(22),
  /**
   * <code>FILE_TRANSFER_DONE = 23;</code>
   */
  FILE_TRANSFER_DONE(23),
  /**
   * <code>FILE_TRANSFER_READY_TO_RECEIVE = 24;</code>
   */
  FILE_TRANSFER_READY_TO_RECEIVE(24),
  /**
   * <code>FILE_TRANSFER_SUCCESS = 25;</code>
   */
  FILE_TRANSFER_SUCCESS(25),
  /**
   * <code>FILE_TRANSFER_FAIL = 26;</code>
   */
  FILE_TRANSFER_FAIL(26),
  /**
   * <code>FILE_TRANSFER_INFO_REQUEST = 27;</code>
   */
  FILE_TRANSFER_INFO_REQUEST(27),
  /**
   * <code>FILE_TRANSFER_REQUEST = 28;</code>
   */
  FILE_TRANSFER_REQUEST(28),
  /**
   * <code>SOFT_RESET_REQUEST = 29;</code>
   */
  SOFT_RESET_REQUEST(29),
  /**
   * <code>SYNC_START_NO_UI = 30;</code>
   */
  SYNC_START_NO_UI(30),
  /**
   * <code>FEATURE_FLAGS_ACK = 31;</code>
   */
  FEATURE_FLAGS_ACK(31),
  /**
   * <code>ACCESSORIES_INFO_REQUEST = 32;</code>
   */
  ACCESSORIES_INFO_REQUEST(32),
  /**
   * <code>UNKNOWN_CMD = 33;</code>
   */
  UNKNOWN_CMD(33),
  /**
   * <code>FILE_TRANSFER_CHUNK_ID_REQUEST = 34;</code>
   */
  FILE_TRANSFER_CHUNK_ID_REQUEST(34),
  /**
   * <code>INCOMPLETE_ACTIVITY_INFO_REQUEST = 35;</code>
   */
  INCOMPLETE_ACTIVITY_INFO_REQUEST(35),
  /**
   * <code>OWS_TUTORIAL_SIMULATION_START = 36;</code>
   */
  OWS_TUTORIAL_SIMULATION_START(36),
  /**
   * <code>SAVED_WORKOUTS_REQUEST = 37;</code>
   */
  SAVED_WORKOUTS_REQUEST(37),
  /**
   * <code>PLAN_INFO_REQUEST = 38;</code>
   */
  PLAN_INFO_REQUEST(38),
  /**
   * <code>IMPORTED_WORKOUTS_INFO_REQUEST = 39;</code>
   */
  IMPORTED_WORKOUTS_INFO_REQUEST(39),
  /**
   * <code>UNSUPPORTED_DATA_MESSAGE = 40;</code>
   */
  UNSUPPORTED_DATA_MESSAGE(40),
  /**
   * <code>UNSUPPORTED_FORM_FILE_TYPE = 41;</code>
   */
  UNSUPPORTED_FORM_FILE_TYPE(41),
  /**
   * <code>BLE_DISCONNECT_DUE_TO_SWIM_START = 42;</code>
   */
  BLE_DISCONNECT_DUE_TO_SWIM_START(42),
  /**
   * <code>BLE_DISCONNECT_DUE_TO_SHUTDOWN = 43;</code>
   */
  BLE_DISCONNECT_DUE_TO_SHUTDOWN(43),
  /**
   * <code>BLE_DISCONNECT_DUE_TO_SYNC_TIMEOUT = 44;</code>
   */
  BLE_DISCONNECT_DUE_TO_SYNC_TIMEOUT(44),
  /**
   * <code>BLE_DISCONNECT_DUE_TO_OTA_TIMEOUT = 45;</code>
   */
  BLE_DISCONNECT_DUE_TO_OTA_TIMEOUT(45),
  /**
   * <code>BLE_DISCONNECT_DUE_TO_DISABLED_CONNECTION = 46;</code>
   */
  BLE_DISCONNECT_DUE_TO_DISABLED_CONNECTION(46),
  /**
   * Stands for any wire number outside 0 to 46. forNumber never returns it; it comes only from
   * Command.getCommandType when forNumber returns null.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * UNRECOGNIZED has no real wire number, so asking for one throws. Passing UNRECOGNIZED to
   * Builder.setCommandType therefore fails with IllegalArgumentException instead of storing -1.
   */
  public final int getNumber() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * Same as {@link #forNumber(int)}.
   */
  public static CommandType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Returns null for any unlisted number, such as 47 or -1; callers that need a non-null result
   * map null to UNRECOGNIZED.
   */
  public static CommandType forNumber(int value) {
    switch (value) {
      case 0: return RESERVED_COMMAND_TYPE;
      case 1: return SYNC_START;
      case 2: return SYNC_COMPLETE;
      case 3: return ACTIVITY_FILE_INFO_REQUEST;
      case 4: return ACTIVITY_FILE_REQUEST;
      case 5: return DEVICE_SETTINGS_REQUEST;
      case 6: return ANALYTICS_REQUEST;
      case 7: return OTA_TRANSFER_START;
      case 8: return OTA_TRANSFER_DONE;
      case 9: return OTA_TRANSFER_CHUNK_ID_REQUEST;
      case 10: return OTA_TRANSFER_READY_TO_RECEIVE;
      case 11: return OTA_TRANSFER_SUCCESS;
      case 12: return OTA_TRANSFER_FAIL;
      case 13: return ACTIVITY_FILE_TRANSFER_ACK;
      case 14: return USER_PROFILE_ACK;
      case 15: return DEVICE_SETTINGS_ACK;
      case 16: return USER_GOALS_ACK;
      case 17: return USER_STATS_ACK;
      case 18: return ACTIVITY_FILE_TRANSFER_START;
      case 19: return ACTIVITY_FILE_TRANSFER_DONE;
      case 20: return ENABLE_BLE_LOGGING;
      case 21: return DISABLE_BLE_LOGGING;
      case 22: return FILE_TRANSFER_START;
      case 23: return FILE_TRANSFER_DONE;
      case 24: return FILE_TRANSFER_READY_TO_RECEIVE;
      case 25: return FILE_TRANSFER_SUCCESS;
      case 26: return FILE_TRANSFER_FAIL;
      case 27: return FILE_TRANSFER_INFO_REQUEST;
      case 28: return FILE_TRANSFER_REQUEST;
      case 29: return SOFT_RESET_REQUEST;
      case 30: return SYNC_START_NO_UI;
      case 31: return FEATURE_FLAGS_ACK;
      case 32: return ACCESSORIES_INFO_REQUEST;
      case 33: return UNKNOWN_CMD;
      case 34: return FILE_TRANSFER_CHUNK_ID_REQUEST;
      case 35: return INCOMPLETE_ACTIVITY_INFO_REQUEST;
      case 36: return OWS_TUTORIAL_SIMULATION_START;
      case 37: return SAVED_WORKOUTS_REQUEST;
      case 38: return PLAN_INFO_REQUEST;
      case 39: return IMPORTED_WORKOUTS_INFO_REQUEST;
      case 40: return UNSUPPORTED_DATA_MESSAGE;
      case 41: return UNSUPPORTED_FORM_FILE_TYPE;
      case 42: return BLE_DISCONNECT_DUE_TO_SWIM_START;
      case 43: return BLE_DISCONNECT_DUE_TO_SHUTDOWN;
      case 44: return BLE_DISCONNECT_DUE_TO_SYNC_TIMEOUT;
      case 45: return BLE_DISCONNECT_DUE_TO_OTA_TIMEOUT;
      case 46: return BLE_DISCONNECT_DUE_TO_DISABLED_CONNECTION;
      default: return null;
    }
  }

  /**
   * Lookup object in the EnumLiteMap shape that delegates straight to forNumber.
   */
  private static final Internal.EnumLiteMap<
      CommandType> internalValueMap =
        new Internal.EnumLiteMap<CommandType>() {
          public CommandType findValueByNumber(int number) {
            return CommandType.forNumber(number);
          }
        };



  /**
   * The constants in declaration order, with UNRECOGNIZED last.
   */
  private static final CommandType[] VALUES = values();

  /**
   * Wire number for this constant; -1 only for UNRECOGNIZED.
   */
  private final int value;

  private CommandType(int value) {
    this.value = value;
  }

}

/**
 * <pre>
 * This enum defines files types transferred between devices.
 * </pre>
 */
public enum FileType
    implements Internal.EnumLite {
  /**
   * <code>RESERVED_FILE_TYPE = 0;</code>
   */
  RESERVED_FILE_TYPE(0),
  /**
   * <code>ACTIVITIES = 1;</code>
   */
  ACTIVITIES(1),
  /**
   * <code>LOGS = 2;</code>
   */
  LOGS(2),
  /**
   * <code>ANALYTICS = 3;</code>
   */
  ANALYTICS(3),
  /**
   * <code>OTA = 4;</code>
   */
  OTA(4),
  /**
   * <code>OTHER = 5;</code>
   */
  OTHER(5),
  /**
   * <code>SENSOR_DATA = 6;</code>
   */
  SENSOR_DATA(6),
  /**
   * <code>LOG_DIAGNOSTICS = 7;</code>
   */
  LOG_DIAGNOSTICS(7),
  /**
   * <code>FORM_FILE = 8;</code>
   */
  FORM_FILE(8),
  /**
   * <code>FULL_SENSOR_DATA = 9;</code>
   */
  FULL_SENSOR_DATA(9),
  /**
   * Same role as CommandType.UNRECOGNIZED: Command.getFileType returns it for any stored number
   * outside 0 to 9.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * Throws for UNRECOGNIZED, so Builder.setFileType cannot store it.
   */
  public final int getNumber() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * Same as {@link #forNumber(int)}.
   */
  public static FileType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Returns null for any number outside 0 to 9.
   */
  public static FileType forNumber(int value) {
    switch (value) {
      case 0: return RESERVED_FILE_TYPE;
      case 1: return ACTIVITIES;
      case 2: return LOGS;
      case 3: return ANALYTICS;
      case 4: return OTA;
      case 5: return OTHER;
      case 6: return SENSOR_DATA;
      case 7: return LOG_DIAGNOSTICS;
      case 8: return FORM_FILE;
      case 9: return FULL_SENSOR_DATA;
      default: return null;
    }
  }

  private static final Internal.EnumLiteMap<
      FileType> internalValueMap =
        new Internal.EnumLiteMap<FileType>() {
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

/**
 * Raw wire number of field 1. It may hold values the enum does not name, which the two getters
 * below expose differently.
 */
private int commandType_;
public int getCommandTypeValue() {
  return commandType_;
}
/**
 * Example: with commandType_ = 7 this returns OTA_TRANSFER_START; with 99 it returns UNRECOGNIZED,
 * while getCommandTypeValue still reports 99.
 */
public Command.CommandType getCommandType() {
  Command.CommandType result = Command.CommandType.valueOf(commandType_);
  return result == null ? Command.CommandType.UNRECOGNIZED : result;
}

/**
 * The four uint32 fields below are stored as Java int, so values above Integer.MAX_VALUE read back
 * negative; Integer.toUnsignedLong recovers the unsigned value.
 */
private int fileIndex_;
public int getFileIndex() {
  return fileIndex_;
}

private int maxChunkSize_;
public int getMaxChunkSize() {
  return maxChunkSize_;
}

private int chunkId_;
public int getChunkId() {
  return chunkId_;
}

private int fileSize_;
public int getFileSize() {
  return fileSize_;
}

/**
 * Holds either a String or a ByteString and swaps between them on demand; volatile so a swapped-in
 * value becomes visible to other threads. Both forms encode the same text, so the swap never
 * changes the message's value.
 */
private volatile Object fileName_;
/**
 * After a parse this already holds a String; a ByteString appears only after getFileNameBytes has
 * run, and it is decoded once here and cached back.
 */
public String getFileName() {
  Object ref = fileName_;
  if (ref instanceof String) {
    return (String) ref;
  } else {
    ByteString bs =
        (ByteString) ref;
    String s = bs.toStringUtf8();
    fileName_ = s;
    return s;
  }
}
/**
 * Encodes the String once and keeps the bytes, which lets writeTo and getSerializedSize test for
 * emptiness without encoding again on each call.
 */
public ByteString
    getFileNameBytes() {
  Object ref = fileName_;
  if (ref instanceof String) {
    ByteString b =
        ByteString.copyFromUtf8(
            (String) ref);
    fileName_ = b;
    return b;
  } else {
    return (ByteString) ref;
  }
}

private int fileType_;
public int getFileTypeValue() {
  return fileType_;
}
/**
 * Maps numbers outside 0 to 9 to UNRECOGNIZED rather than null.
 */
public Command.FileType getFileType() {
  Command.FileType result = Command.FileType.valueOf(fileType_);
  return result == null ? Command.FileType.UNRECOGNIZED : result;
}

private boolean isCompressed_;
public boolean getIsCompressed() {
  return isCompressed_;
}

/**
 * Same String/ByteString cache as fileName_, for field 9.
 */
private volatile Object userKey_;
public String getUserKey() {
  Object ref = userKey_;
  if (ref instanceof String) {
    return (String) ref;
  } else {
    ByteString bs =
        (ByteString) ref;
    String s = bs.toStringUtf8();
    userKey_ = s;
    return s;
  }
}
public ByteString
    getUserKeyBytes() {
  Object ref = userKey_;
  if (ref instanceof String) {
    ByteString b =
        ByteString.copyFromUtf8(
            (String) ref);
    userKey_ = b;
    return b;
  } else {
    return (ByteString) ref;
  }
}

/**
 * Same cache pattern again, for field 10.
 */
private volatile Object bleLogPassword_;
public String getBleLogPassword() {
  Object ref = bleLogPassword_;
  if (ref instanceof String) {
    return (String) ref;
  } else {
    ByteString bs =
        (ByteString) ref;
    String s = bs.toStringUtf8();
    bleLogPassword_ = s;
    return s;
  }
}
public ByteString
    getBleLogPasswordBytes() {
  Object ref = bleLogPassword_;
  if (ref instanceof String) {
    ByteString b =
        ByteString.copyFromUtf8(
            (String) ref);
    bleLogPassword_ = b;
    return b;
  } else {
    return (ByteString) ref;
  }
}

/**
 * Three-state cache: -1 means not yet computed, 1 means true and 0 means false.
 */
private byte memoizedIsInitialized = -1;
@Override
public final boolean isInitialized() {
  byte isInitialized = memoizedIsInitialized;
  if (isInitialized == 1) return true;
  if (isInitialized == 0) return false;

  // No field of this message needs a check, so the first call records true.
  memoizedIsInitialized = 1;
  return true;
}

/**
 * Under proto3 rules a field equal to its default (0, false, empty, or enum number 0) is not
 * written. A Command with every field at its default therefore serializes to only its unknown
 * fields, which may be zero bytes. Fields go out in ascending field number.
 */
@Override
public void writeTo(CodedOutputStream output)
                    throws IOException {
  if (commandType_ != Command.CommandType.RESERVED_COMMAND_TYPE.getNumber()) {
    output.writeEnum(1, commandType_);
  }
  if (fileIndex_ != 0) {
    output.writeUInt32(2, fileIndex_);
  }
  if (maxChunkSize_ != 0) {
    output.writeUInt32(3, maxChunkSize_);
  }
  if (chunkId_ != 0) {
    output.writeUInt32(4, chunkId_);
  }
  if (fileSize_ != 0) {
    output.writeUInt32(5, fileSize_);
  }
  // Uses the byte accessor, so after the first write fileName_ holds its ByteString form.
  if (!getFileNameBytes().isEmpty()) {
    GeneratedMessageV3.writeString(output, 6, fileName_);
  }
  if (fileType_ != Command.FileType.RESERVED_FILE_TYPE.getNumber()) {
    output.writeEnum(7, fileType_);
  }
  if (isCompressed_) {
    output.writeBool(8, isCompressed_);
  }
  if (!getUserKeyBytes().isEmpty()) {
    GeneratedMessageV3.writeString(output, 9, userKey_);
  }
  if (!getBleLogPasswordBytes().isEmpty()) {
    GeneratedMessageV3.writeString(output, 10, bleLogPassword_);
  }
  // Unknown fields kept from parsing are appended after the known ones.
  unknownFields.writeTo(output);
}

/**
 * Uses exactly the same skip-default tests as writeTo; the two must change together, or the
 * reported size will not match the bytes written.
 */
@Override
public int getSerializedSize() {
  // -1 means not yet computed; the message cannot change, so the first result is reused.
  int size = memoizedSize;
  if (size != -1) return size;

  size = 0;
  if (commandType_ != Command.CommandType.RESERVED_COMMAND_TYPE.getNumber()) {
    size += CodedOutputStream.computeEnumSize(1, commandType_);
  }
  if (fileIndex_ != 0) {
    // Example: fileIndex_ = 300 costs 3 bytes, one for tag 16 and two for the varint 300.
    size += CodedOutputStream.computeUInt32Size(2, fileIndex_);
  }
  if (maxChunkSize_ != 0) {
    size += CodedOutputStream.computeUInt32Size(3, maxChunkSize_);
  }
  if (chunkId_ != 0) {
    size += CodedOutputStream.computeUInt32Size(4, chunkId_);
  }
  if (fileSize_ != 0) {
    size += CodedOutputStream.computeUInt32Size(5, fileSize_);
  }
  if (!getFileNameBytes().isEmpty()) {
    size += GeneratedMessageV3.computeStringSize(6, fileName_);
  }
  if (fileType_ != Command.FileType.RESERVED_FILE_TYPE.getNumber()) {
    size += CodedOutputStream.computeEnumSize(7, fileType_);
  }
  if (isCompressed_) {
    size += CodedOutputStream
      .computeBoolSize(8, isCompressed_);
  }
  if (!getUserKeyBytes().isEmpty()) {
    size += GeneratedMessageV3.computeStringSize(9, userKey_);
  }
  if (!getBleLogPasswordBytes().isEmpty()) {
    size += GeneratedMessageV3.computeStringSize(10, bleLogPassword_);
  }
  // Unknown fields count toward the size, matching the final write in writeTo.
  size += unknownFields.getSerializedSize();
  memoizedSize = size;
  return size;
}

/**
 * Compares field by field; enums compare by raw number, so two unrecognized values are equal only
 * when their numbers match.
 */
@Override
public boolean equals(final Object obj) {
  if (obj == this) {
   return true;
  }
  // Objects of any other type go to the base class's comparison.
  if (!(obj instanceof Command)) {
    return super.equals(obj);
  }
  Command other = (Command) obj;

  if (commandType_ != other.commandType_) return false;
  if (getFileIndex()
      != other.getFileIndex()) return false;
  if (getMaxChunkSize()
      != other.getMaxChunkSize()) return false;
  if (getChunkId()
      != other.getChunkId()) return false;
  if (getFileSize()
      != other.getFileSize()) return false;
  if (!getFileName()
      .equals(other.getFileName())) return false;
  if (fileType_ != other.fileType_) return false;
  if (getIsCompressed()
      != other.getIsCompressed()) return false;
  if (!getUserKey()
      .equals(other.getUserKey())) return false;
  if (!getBleLogPassword()
      .equals(other.getBleLogPassword())) return false;
  // Unknown fields must also match, so two messages with the same known fields differ if one was
  // parsed with extra data.
  if (!unknownFields.equals(other.unknownFields)) return false;
  return true;
}

/**
 * Mixes in the descriptor, each field number and each value, with unknown fields last. The result
 * is cached in memoizedHashCode, where 0 means not computed, so a hash that happens to be 0 is
 * recomputed on every call.
 */
@Override
public int hashCode() {
  if (memoizedHashCode != 0) {
    return memoizedHashCode;
  }
  int hash = 41;
  hash = (19 * hash) + getDescriptor().hashCode();
  hash = (37 * hash) + 1;
  hash = (53 * hash) + commandType_;
  hash = (37 * hash) + 2;
  hash = (53 * hash) + getFileIndex();
  hash = (37 * hash) + 3;
  hash = (53 * hash) + getMaxChunkSize();
  hash = (37 * hash) + 4;
  hash = (53 * hash) + getChunkId();
  hash = (37 * hash) + 5;
  hash = (53 * hash) + getFileSize();
  hash = (37 * hash) + 6;
  hash = (53 * hash) + getFileName().hashCode();
  hash = (37 * hash) + 7;
  hash = (53 * hash) + fileType_;
  hash = (37 * hash) + 8;
  hash = (53 * hash) + Internal.hashBoolean(
      getIsCompressed());
  hash = (37 * hash) + 9;
  hash = (53 * hash) + getUserKey().hashCode();
  hash = (37 * hash) + 10;
  hash = (53 * hash) + getBleLogPassword().hashCode();
  hash = (29 * hash) + unknownFields.hashCode();
  memoizedHashCode = hash;
  return hash;
}

/**
 * Delegates to PARSER, which runs the stream constructor; any decoding failure surfaces as
 * InvalidProtocolBufferException.
 */
public static Command parseFrom(
    ByteString data)
    throws InvalidProtocolBufferException {
  return PARSER.parseFrom(data);
}

@Override
public Builder newBuilderForType() { return newBuilder(); }
/**
 * Gives the same result as new Builder(), because DEFAULT_INSTANCE takes the short path in
 * toBuilder.
 */
public static Builder newBuilder() {
  return DEFAULT_INSTANCE.toBuilder();
}
/**
 * Any other instance seeds the builder through mergeFromCommand, which copies only non-default
 * fields. The builder's own defaults already match the rest, so the result equals this message.
 */
@Override
public Builder toBuilder() {
  return this == DEFAULT_INSTANCE
      ? new Builder() : new Builder().mergeFromCommand(this);
}

/**
 * Creates a builder that reports its changes to a parent builder.
 */
@Override
protected Builder newBuilderForType(
    GeneratedMessageV3.BuilderParent parent) {
  Builder builder = new Builder(parent);
  return builder;
}
/**
 * Builder for {@link Command}.
 */
public static final class Builder extends
    GeneratedMessageV3.Builder<
      Builder> implements
    MessageOrBuilder {

  @Override
  protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return CommandProto.getFieldAccessorTable()
        .ensureFieldAccessorsInitialized(
            Command.class, Command.Builder.class);
  }

  // Construct using Command.newBuilder()
  private Builder() {
    maybeForceBuilderInitialization();
  }

  private Builder(
      GeneratedMessageV3.BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }
  /**
   * Hook called from both constructors; this message has no nested message fields, so nothing is
   * created here.
   */
  private void maybeForceBuilderInitialization() {
    if (GeneratedMessageV3
            .alwaysUseFieldBuilders) {
    }
  }

  @Override
  public Descriptors.Descriptor
      getDescriptorForType() {
    return CommandProto.getMessageDescriptor();
  }

  @Override
  public Command getDefaultInstanceForType() {
    return Command.getDefaultInstance();
  }

  /**
   * Checks isInitialized on the new message and throws if it is false.
   */
  @Override
  public Command build() {
    Command result = buildPartial();
    if (!result.isInitialized()) {
      throw AbstractMessage.Builder.newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Copies every builder field into a new Command without checks. String fields pass their String
   * or ByteString reference across, and both are immutable, so later builder changes do not reach
   * the built message.
   */
  @Override
  public Command buildPartial() {
    Command result = new Command(this);
    result.commandType_ = commandType_;
    result.fileIndex_ = fileIndex_;
    result.maxChunkSize_ = maxChunkSize_;
    result.chunkId_ = chunkId_;
    result.fileSize_ = fileSize_;
    result.fileName_ = fileName_;
    result.fileType_ = fileType_;
    result.isCompressed_ = isCompressed_;
    result.userKey_ = userKey_;
    result.bleLogPassword_ = bleLogPassword_;
    onBuilt();
    return result;
  }

  @Override
  public Builder clone() {
    return (Builder) super.clone();
  }

  @Override
  public final Builder setUnknownFields(
      UnknownFieldSet unknownFields) {
    return (Builder) super.setUnknownFields(unknownFields);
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
  public final Builder mergeUnknownFields(
      UnknownFieldSet other) {
    return (Builder) super.mergeUnknownFields(other);
  }
  /**
   * A Command is merged field by field; any other message type goes through the base class's
   * descriptor-driven merge.
   */
  @Override
  public Builder mergeFrom(Message other) {
    if (other instanceof Command) {
      return mergeFromCommand((Command)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  /**
   * Overwrites a builder field only when the other message's field is non-default. Example: if the
   * builder has fileIndex 5 and the other message has 0, 5 stays, so merging can never reset a
   * field to its default.
   */
  public Builder mergeFromCommand(Command other) {
    // Merging the default instance changes nothing, so this returns at once without calling
    // onChanged.
    if (other == Command.getDefaultInstance()) return this;
    // Enum fields are tested by raw number, so an unrecognized number in the other message is
    // still copied.
    if (other.commandType_ != 0) {
      setCommandTypeValue(other.getCommandTypeValue());
    }
    if (other.getFileIndex() != 0) {
      setFileIndex(other.getFileIndex());
    }
    if (other.getMaxChunkSize() != 0) {
      setMaxChunkSize(other.getMaxChunkSize());
    }
    if (other.getChunkId() != 0) {
      setChunkId(other.getChunkId());
    }
    if (other.getFileSize() != 0) {
      setFileSize(other.getFileSize());
    }
    // String fields take the other message's cached object, String or ByteString, without
    // converting it.
    if (!other.getFileName().isEmpty()) {
      fileName_ = other.fileName_;
      onChanged();
    }
    if (other.fileType_ != 0) {
      setFileTypeValue(other.getFileTypeValue());
    }
    if (other.getIsCompressed() != false) {
      setIsCompressed(other.getIsCompressed());
    }
    if (!other.getUserKey().isEmpty()) {
      userKey_ = other.userKey_;
      onChanged();
    }
    if (!other.getBleLogPassword().isEmpty()) {
      bleLogPassword_ = other.bleLogPassword_;
      onChanged();
    }
    // Unknown fields are combined rather than replaced, and onChanged then fires once more for the
    // whole merge.
    this.mergeUnknownFields(other.unknownFields);
    onChanged();
    return this;
  }

  /**
   * Parses a whole message from the stream, then merges it into this builder.
   */
  @Override
  public Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Command parsedMessage = null;
    try {
      parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On failure, the fields read before the error are still merged by the finally block before
      // the exception propagates, so the builder can end up partly updated.
      parsedMessage = (Command) e.getUnfinishedMessage();
      // unwrapIOException rethrows the underlying IOException when the parse error wrapped one.
      throw e.unwrapIOException();
    } finally {
      if (parsedMessage != null) {
        mergeFromCommand(parsedMessage);
      }
    }
    return this;
  }

    /**
     * Builder copy of the raw enum number; setCommandTypeValue accepts any int, including numbers
     * that CommandType does not list.
     */
    private int commandType_ = 0;
    public Builder setCommandTypeValue(int value) {
      commandType_ = value;
      onChanged();
      return this;
    }
    /**
     * Null is rejected explicitly here, and UNRECOGNIZED fails inside getNumber.
     */
    public Builder setCommandType(Command.CommandType value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      commandType_ = value.getNumber();
      onChanged();
      return this;
    }

    private int fileIndex_ ;
    /**
     * The int is sent as an unsigned 32-bit varint, so a negative value such as -1 goes on the
     * wire as 4294967295.
     */
    public Builder setFileIndex(int value) {
      
      fileIndex_ = value;
      onChanged();
      return this;
    }

    private int maxChunkSize_ ;
    public Builder setMaxChunkSize(int value) {
      
      maxChunkSize_ = value;
      onChanged();
      return this;
    }

    private int chunkId_ ;
    public Builder setChunkId(int value) {
      
      chunkId_ = value;
      onChanged();
      return this;
    }

    private int fileSize_ ;
    public Builder setFileSize(int value) {
      
      fileSize_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder's file name, String or ByteString, copied by reference into the built message.
     */
    private Object fileName_ = "";

    private int fileType_ = 0;
    public Builder setFileTypeValue(int value) {

      fileType_ = value;
      onChanged();
      return this;
    }
    public Builder setFileType(Command.FileType value) {
      if (value == null) {
        throw new NullPointerException();
      }

      fileType_ = value.getNumber();
      onChanged();
      return this;
    }

    /**
     * false is the default and is not written to the wire.
     */
    private boolean isCompressed_ ;
    public Builder setIsCompressed(boolean value) {

      isCompressed_ = value;
      onChanged();
      return this;
    }

    private Object userKey_ = "";
    public Builder setUserKey(
        String value) {
      // Null is rejected; an empty string is accepted and leaves field 9 off the wire.
      if (value == null) { throw new NullPointerException(); }
      
      userKey_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder copy of field 10, filled by mergeFromCommand from another message.
     */
    private Object bleLogPassword_ = "";

  }

  /**
   * Shared all-default instance; newBuilder, toBuilder and mergeFromCommand compare against it by
   * identity.
   */
  private static final Command DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Command();
  }

  public static Command getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Single parser for this type; parsePartialFrom runs the stream constructor directly, and its
   * exceptions carry the partly read message.
   */
  private static final Parser<Command>
      PARSER = new AbstractParser<Command>() {
    @Override
    public Command parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new Command(input, extensionRegistry);
    }
  };

  @Override
  public Command getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
}
