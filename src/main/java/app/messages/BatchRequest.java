/*
 * Holds a protocol-buffer lite request with a name, a version, a list of Operation messages, a
 * byte payload and a string-to-string label map, carried as fields 1 to 5. Builder setters pass
 * each change on to a private setter of the message held in the builder. writeTo and
 * getSerializedSize test the same conditions in the same field order, so the computed size matches
 * the bytes written. dynamicMethod answers the runtime's requests: it makes instances and
 * builders, combines two messages field by field, reads fields from a stream, and returns the
 * shared default instance and a parser it creates on first use.
 */
package app.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

public final class BatchRequest extends
    com.google.protobuf.GeneratedMessageLite<
        BatchRequest, BatchRequest.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  /**
   * operations_ and payload_ get their starting values here instead of staying null, so writeTo,
   * getSerializedSize and the comparison with ByteString.d in VISIT need no null checks.
   */
  private BatchRequest() {
    operations_ = com.google.protobuf.GeneratedMessageLite.r();
    payload_ = com.google.protobuf.ByteString.d;
  }
  private int bitField0_;
  private String name_ = "";
  public String getName() {
    return name_;
  }
  /**
   * Rejects null with a NullPointerException, so this setter never stores null for the isEmpty
   * checks in writeTo and getSerializedSize to trip over.
   */
  private void setName(
      String value) {
    Objects.requireNonNull(value);
    
    name_ = value;
  }

  private String version_ = "";
  public String getVersion() {
    return version_;
  }

  private com.google.protobuf.Internal.ProtobufList<Operation> operations_;
  /**
   * Replaces operations_ with the list from GeneratedMessageLite.A whenever B() reports false;
   * addOperations and the field-3 parse branch both run this check before each add.
   */
  private void ensureOperationsIsMutable() {
    if (!operations_.B()) {
      operations_ = 
          com.google.protobuf.GeneratedMessageLite.A(operations_);
     }
  }

  private void addOperations(Operation value) {
    Objects.requireNonNull(value);
    ensureOperationsIsMutable();
    operations_.add(value);
  }

  private com.google.protobuf.ByteString payload_;
  private void setPayload(com.google.protobuf.ByteString value) {
    Objects.requireNonNull(value);
    
    payload_ = value;
  }

  /**
   * The map entry layout for labels uses strings for both key and value, each with an empty-string
   * default, and every label pair travels as its own field-5 record. The nested class is only
   * initialized on its first use.
   */
  private static final class LabelsEntryHolder {
    static final com.google.protobuf.MapEntryLite<
        String, String> entryDefinition =
            com.google.protobuf.MapEntryLite.c(
                WireFormat.FieldType.STRING,
                "",
                WireFormat.FieldType.STRING,
                "");
  }
  private com.google.protobuf.MapFieldLite<
      String, String> labels_ =
      com.google.protobuf.MapFieldLite.e();
  private com.google.protobuf.MapFieldLite<String, String>
  internalGetLabels() {
    return labels_;
  }

  /**
   * Skips name, version and payload when they are empty, writes each operation as its own field-3
   * record and each label pair as its own field-5 record. For example, name "a", no version and
   * two operations give one field-1 record followed by two field-3 records.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (!name_.isEmpty()) {
      output.w0(1, getName());
    }
    if (!version_.isEmpty()) {
      output.w0(2, getVersion());
    }
    for (int i = 0; i < operations_.size(); i++) {
      output.q0(3, operations_.get(i));
    }
    if (!payload_.isEmpty()) {
      output.Z(4, payload_);
    }
    for (Map.Entry<String, String> entry
         : internalGetLabels().entrySet()) {
      LabelsEntryHolder.entryDefinition.f(output, 5, entry.getKey(), entry.getValue());
    }
  }

  /**
   * Returns q when it holds anything other than -1. Otherwise it adds up the field sizes under
   * exactly the conditions writeTo uses, stores the sum in q and returns it, so later calls reuse
   * the first result.
   */
  @Override
  public int getSerializedSize() {
    int size = q;
    if (size != -1) return size;

    size = 0;
    if (!name_.isEmpty()) {
      size += CodedOutputStream
        .G(1, getName());
    }
    if (!version_.isEmpty()) {
      size += CodedOutputStream
        .G(2, getVersion());
    }
    for (int i = 0; i < operations_.size(); i++) {
      size += CodedOutputStream
        .z(3, operations_.get(i));
    }
    if (!payload_.isEmpty()) {
      size += CodedOutputStream
        .h(4, payload_);
    }
    for (Map.Entry<String, String> entry : internalGetLabels().entrySet()) {
      size += LabelsEntryHolder.entryDefinition.a(5, entry.getKey(), entry.getValue());
    }
    q = size;
    return size;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.e();
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        BatchRequest, Builder> implements
      com.google.protobuf.MessageLiteOrBuilder {
    // Construct using BatchRequest.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * Each Builder setter calls t(), applies the change to the message in d through that message's
     * private setter, and returns this so calls can be chained. Null checks therefore happen in
     * the message's setters.
     */
    public Builder setName(
        String value) {
      t();
      ((BatchRequest) d).
          setName(value);
      return this;
    }

    public Builder addOperations(Operation value) {
      t();
      ((BatchRequest) d).
          addOperations(value);
      return this;
    }

    public Builder setPayload(com.google.protobuf.ByteString value) {
      t();
      ((BatchRequest) d).
          setPayload(value);
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new BatchRequest();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        operations_.l();
        labels_.l();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      // Combines this message with other one field at a time. Strings and payload are passed with
      // a presence flag next to each value, and payload presence is judged by reference against
      // ByteString.d, the constructor's starting value. operations_ and labels_ are handed over
      // whole.
      case VISIT: {
        com.google.protobuf.GeneratedMessageLite.Visitor visitor =
            (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
        BatchRequest other = (BatchRequest) arg1;
        name_ = visitor.k(
            !name_.isEmpty(), name_,
            !other.name_.isEmpty(), other.name_);
        version_ = visitor.k(
            !version_.isEmpty(), version_,
            !other.version_.isEmpty(), other.version_);
        operations_= visitor.n(
            operations_, other.operations_);
        payload_ = visitor.p(
            payload_ != com.google.protobuf.ByteString.d,
            payload_,
            other.payload_ != com.google.protobuf.ByteString.d,
            other.payload_);
        labels_= visitor.i(
            labels_, other.internalGetLabels());
        if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.a) {
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      // Each tag is the field number shifted left three bits plus wire type 2 for length-delimited
      // data, so 10, 18, 26, 34 and 42 stand for fields 1 to 5. A tag of 0 ends the loop. Any
      // other tag goes to input.P, and a false result also ends the loop.
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input =
            (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry =
            (com.google.protobuf.ExtensionRegistryLite) arg1;
        boolean done = false;
        try {
          while (!done) {
            int tag = input.J();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                java.lang.String s = input.I();

                name_ = s;
                break;
              }
              case 18: {
                java.lang.String s = input.I();

                version_ = s;
                break;
              }
              // Each field-3 record adds one Operation read with Operation.parser(), after the
              // same list check that ensureOperationsIsMutable makes.
              case 26: {
                if (!operations_.B()) {
                  operations_ = com.google.protobuf.GeneratedMessageLite.A(operations_);
                }
                operations_.add(
                    input.u(Operation.parser(), extensionRegistry));
                break;
              }
              case 34: {

                payload_ = input.m();
                break;
              }
              // Each field-5 record holds one key/value pair, which entryDefinition reads into
              // labels_. labels_ is first replaced by labels_.n() when k() reports false.
              case 42: {
                if (!labels_.k()) {
                  labels_ = labels_.n();
                }
                LabelsEntryHolder.entryDefinition.e(
                        labels_, input, extensionRegistry);
                break;
              }
              default: {
                if (!input.P(tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // An IOException is first turned into an InvalidProtocolBufferException that carries its
          // message, so both kinds of read failure leave wrapped in the same unchecked
          // RuntimeException.
          throw new RuntimeException(e.h(this));
        } catch (IOException e) {
          throw new RuntimeException(
              new InvalidProtocolBufferException(
                  e.getMessage()).h(this));
        }
        // Falls through: parsing answers with the default instance
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking. The volatile PARSER makes the new parser visible to other
        // threads, and the second null check inside the lock keeps two threads that both saw null
        // from each creating a parser.
        if (PARSER == null) {              synchronized (BatchRequest.class) {
            if (PARSER == null) {
              PARSER =
                  new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
      default: {
        throw new UnsupportedOperationException();
      }
    }
  }


  /**
   * The single shared instance, built once in the static block below. newBuilder,
   * getDefaultInstance, the Builder constructor and the parser all rely on it.
   */
  private static final BatchRequest DEFAULT_INSTANCE;
  static {
    BatchRequest defaultInstance = new BatchRequest();
    DEFAULT_INSTANCE = defaultInstance;
    defaultInstance.y();
  }

  public static BatchRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<BatchRequest> PARSER;
}
