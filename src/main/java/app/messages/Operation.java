/*
 * Holds a protocol-buffer lite operation in which fields 1, 2, 5 and 6 form a one-of group. The
 * group shares a single value slot, with operationCase_ naming the member it holds. Two optional
 * sub-messages sit outside the group: options_ as field 3 and metadata_ as field 4. Setting any
 * group member replaces whatever member was held before. A getter for a member that is not current
 * returns an empty string or that type's default instance. Builder setters pass changes to private
 * setters of the message in the builder. dynamicMethod handles creation, merging, stream parsing
 * and the parser created on first use.
 */
package app.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.Objects;

public final class Operation extends
    com.google.protobuf.GeneratedMessageLite<
        Operation, Operation.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  private Operation() {
  }
  // Field number of the oneof member held in value, 0 when none is set
  private int operationCase_ = 0;
  /**
   * Holds a Range when operationCase_ is 1, a String when it is 2 or 5, and a Transform when it is
   * 6. Every cast in this class relies on that pairing, so each setter updates value and
   * operationCase_ together.
   */
  private Object value;
  /**
   * The numbers match the field numbers of the group members. 3 and 4 are absent because they
   * belong to options_ and metadata_, which sit outside the group.
   */
  public enum OperationCase
      implements com.google.protobuf.Internal.EnumLite {
    UPDATE(1),
    DELETE(2),
    VERIFY(5),
    TRANSFORM(6),
    OPERATION_NOT_SET(0);
    private final int value;
    private OperationCase(int value) {
      this.value = value;
    }
    
    @Deprecated
    public static OperationCase valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Any number other than 0, 1, 2, 5 or 6 yields null rather than an exception. For example,
     * forNumber(3) returns null.
     */
    public static OperationCase forNumber(int value) {
      switch (value) {
        case 1: return UPDATE;
        case 2: return DELETE;
        case 5: return VERIFY;
        case 6: return TRANSFORM;
        case 0: return OPERATION_NOT_SET;
        default: return null;
      }
    }
    @Override
    public int getNumber() {
      return this.value;
    }
  };

  /**
   * Goes through forNumber, so a message with no member set, where operationCase_ is 0, yields
   * OPERATION_NOT_SET rather than null.
   */
  public OperationCase
      getOperationCase() {
    return OperationCase.forNumber(
        operationCase_);
  }

  /**
   * Returns the stored Range only while field 1 is current. After setDelete("x") the case is 2, so
   * this returns Range.getDefaultInstance() instead of failing the cast.
   */
  public Range getUpdate() {
    if (operationCase_ == 1) {
       return (Range) value;
    }
    return Range.getDefaultInstance();
  }
  private void setUpdate(Range value) {
    Objects.requireNonNull(value);
    this.value = value;
    operationCase_ = 1;
  }

  /**
   * Returns "" unless field 2 is current, and getVerify does the same for field 5. So a delete
   * value of "x" reads as "" through getVerify.
   */
  public String getDelete() {
    java.lang.String ref = "";
    if (operationCase_ == 2) {
      ref = (String) value;
    }
    return ref;
  }
  private void setDelete(
      String value) {
    Objects.requireNonNull(value);
    operationCase_ = 2;
    this.value = value;
  }

  public String getVerify() {
    java.lang.String ref = "";
    if (operationCase_ == 5) {
      ref = (String) value;
    }
    return ref;
  }
  private void setVerify(
      String value) {
    Objects.requireNonNull(value);
    operationCase_ = 5;
    this.value = value;
  }

  public Transform getTransform() {
    if (operationCase_ == 6) {
       return (Transform) value;
    }
    return Transform.getDefaultInstance();
  }
  /**
   * Stores the result of build() on the given builder and makes field 6 current, which drops any
   * other member of the group.
   */
  private void setTransform(app.messages.Transform.Builder value) {
    this.value = value.build();
    operationCase_ = 6;
  }

  /**
   * null means absent. hasOptions reports this, getOptions then falls back to
   * Tags.getDefaultInstance(), and writeTo and getSerializedSize skip field 3. metadata_ below
   * follows the same rule for field 4.
   */
  private app.messages.Tags options_;
  public boolean hasOptions() {
    return options_ != null;
  }
  public app.messages.Tags getOptions() {
    return options_ == null ? app.messages.Tags.getDefaultInstance() : options_;
  }
  private void setOptions(app.messages.Tags value) {
    Objects.requireNonNull(value);
    options_ = value;
    
    }

  private app.messages.PredictiveItem metadata_;
  public boolean hasMetadata() {
    return metadata_ != null;
  }
  public app.messages.PredictiveItem getMetadata() {
    return metadata_ == null ? app.messages.PredictiveItem.getDefaultInstance() : metadata_;
  }
  private void setMetadata(app.messages.PredictiveItem value) {
    Objects.requireNonNull(value);
    metadata_ = value;
    
    }

  /**
   * Writes fields strictly by number, so group members 5 and 6 come after options and metadata. At
   * most one of fields 1, 2, 5 and 6 is written, chosen by operationCase_. For example, case 5
   * with options set writes a field-3 record and then a field-5 record.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (operationCase_ == 1) {
      output.q0(
          1, (Range) value);
    }
    if (operationCase_ == 2) {
      output.w0(
          2, getDelete());
    }
    if (options_ != null) {
      output.q0(3, getOptions());
    }
    if (metadata_ != null) {
      output.q0(4, getMetadata());
    }
    if (operationCase_ == 5) {
      output.w0(
          5, getVerify());
    }
    if (operationCase_ == 6) {
      output.q0(
          6, (Transform) value);
    }
  }

  /**
   * Checks the same per-field conditions as writeTo. When q holds a value other than -1 it is
   * returned as is; otherwise the sum is stored in q for later calls.
   */
  @Override
  public int getSerializedSize() {
    int size = q;
    if (size != -1) return size;

    size = 0;
    if (operationCase_ == 1) {
      size += CodedOutputStream
        .z(1, (Range) value);
    }
    if (operationCase_ == 2) {
      size += CodedOutputStream
        .G(2, getDelete());
    }
    if (options_ != null) {
      size += CodedOutputStream
        .z(3, getOptions());
    }
    if (metadata_ != null) {
      size += CodedOutputStream
        .z(4, getMetadata());
    }
    if (operationCase_ == 5) {
      size += CodedOutputStream
        .G(5, getVerify());
    }
    if (operationCase_ == 6) {
      size += CodedOutputStream
        .z(6, (Transform) value);
    }
    q = size;
    return size;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.e();
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        Operation, Builder> implements
      com.google.protobuf.MessageLiteOrBuilder {
    // Construct using Operation.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * Each setter calls t(), applies the change to the message in d through the matching private
     * setter, and returns this for chaining.
     */
    public Builder setMetadata(app.messages.PredictiveItem value) {
      t();
      ((Operation) d)
          .setMetadata(value);
      return this;
    }

    public Builder setUpdate(Range value) {
      t();
      ((Operation) d).
          setUpdate(value);
      return this;
    }

    public Builder setDelete(
        String value) {
      t();
      ((Operation) d).
          setDelete(value);
      return this;
    }

    public Builder setVerify(
        String value) {
      t();
      ((Operation) d).
          setVerify(value);
      return this;
    }

    public Builder setTransform(app.messages.Transform.Builder builderForValue) {
      t();
      ((Operation) d).
          setTransform(builderForValue);
      return this;
    }

    public Builder setOptions(app.messages.Tags value) {
      t();
      ((Operation) d)
          .setOptions(value);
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
        return new Operation();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      // options_ and metadata_ are combined no matter what the group holds. For the group, the
      // branch is chosen by other's current member, and the flag sent with this message's value
      // says whether this message holds that same member. String members go through m and
      // sub-message members through s.
      case VISIT: {
        com.google.protobuf.GeneratedMessageLite.Visitor visitor =
            (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
        Operation other = (Operation) arg1;
        options_ = visitor.b(
            options_, other.options_);
        metadata_ = visitor.b(
            metadata_, other.metadata_);
        switch (other.getOperationCase()) {
          case UPDATE:
            value = visitor.s(
                operationCase_ == 1, value,
                other.value);
            break;
          case DELETE:
            value = visitor.m(
                operationCase_ == 2, value,
                other.value);
            break;
          case VERIFY:
            value = visitor.m(
                operationCase_ == 5, value,
                other.value);
            break;
          case TRANSFORM:
            value = visitor.s(
                operationCase_ == 6, value,
                other.value);
            break;
          // When other has no member, only a flag telling whether this message holds one is
          // passed. The result is discarded, so value is left unchanged.
          case OPERATION_NOT_SET:
            visitor.f(
                operationCase_ != 0);
            break;
        }
        // Only the merge visitor takes over other's case number, and only when other has a member
        // set. Merging from a message with no member therefore keeps this message's member and its
        // case number.
        if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.a) {
          int otherOperationCase = other.operationCase_;
          if (otherOperationCase != 0) {
            operationCase_ = otherOperationCase;
          }
        }
        return this;
      }
      // Tags are the field number shifted left three bits plus wire type 2, so 10, 18, 26, 34, 42
      // and 50 stand for fields 1 to 6. A tag of 0 ends the loop, as does a false result from
      // input.P for any other tag.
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
              // If a Range is already current, a builder is taken from it before reading. The
              // newly read Range is then passed to that builder, and its result replaces value;
              // otherwise the read Range is stored as is. In both cases field 1 becomes current
              // and any other member is dropped.
              case 10: {
                Range.Builder subBuilder = null;
                if (operationCase_ == 1) {
                  subBuilder = ((Range) value).e();
                }
                value =
                    input.u(Range.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.z((Range) value);
                  value = subBuilder.w();
                }
                operationCase_ = 1;
                break;
              }
              // A string member replaces whatever the group held, with no combining step. Field 5
              // at tag 42 behaves the same way.
              case 18: {
                java.lang.String s = input.I();
                operationCase_ = 2;
                value = s;
                break;
              }
              // options_ and metadata_ use the same builder step as field 1, but the check is
              // whether the field is non-null rather than what operationCase_ holds.
              case 26: {
                Tags.Builder subBuilder = null;
                if (options_ != null) {
                  subBuilder = options_.e();
                }
                options_ = input.u(Tags.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.z(options_);
                  options_ = subBuilder.w();
                }

                break;
              }
              case 34: {
                PredictiveItem.Builder subBuilder = null;
                if (metadata_ != null) {
                  subBuilder = metadata_.e();
                }
                metadata_ = input.u(PredictiveItem.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.z(metadata_);
                  metadata_ = subBuilder.w();
                }

                break;
              }
              case 42: {
                java.lang.String s = input.I();
                operationCase_ = 5;
                value = s;
                break;
              }
              // Same handling as field 1, applied to a Transform held under case 6.
              case 50: {
                Transform.Builder subBuilder = null;
                if (operationCase_ == 6) {
                  subBuilder = ((Transform) value).e();
                }
                value =
                    input.u(Transform.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.z((Transform) value);
                  value = subBuilder.w();
                }
                operationCase_ = 6;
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
          // An IOException becomes an InvalidProtocolBufferException that carries its message, so
          // every read failure leaves wrapped in the same RuntimeException.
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
        // The volatile field and the second null check under the class lock ensure that only one
        // parser is created and that other threads see it.
        if (PARSER == null) {              synchronized (Operation.class) {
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
   * The single shared instance built in the static block. newBuilder, the Builder constructor,
   * parser() and the GET_DEFAULT_INSTANCE and GET_PARSER branches all use it.
   */
  private static final Operation DEFAULT_INSTANCE;
  static {
    Operation defaultInstance = new Operation();
    DEFAULT_INSTANCE = defaultInstance;
    defaultInstance.y();
  }

  private static volatile Parser<Operation> PARSER;

  /**
   * BatchRequest calls this to read each of its field-3 records.
   */
  public static Parser<Operation> parser() {
    return DEFAULT_INSTANCE.f();
  }
}
