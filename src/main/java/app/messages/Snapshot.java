/*
 * Holds a protocol-buffer lite snapshot with a string id as field 1, a byte block as field 2, a
 * list of SnapshotItem messages as field 3 and an optional header of type c0_2 as field 4. The
 * class exposes only getters, so field values arrive through stream parsing or through the merge
 * branch of dynamicMethod. writeTo and getSerializedSize check the same conditions in field order.
 * The default instance and a parser created on first use are shared by all callers.
 */
package app.messages;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.c0_2;

import java.io.IOException;

public final class Snapshot extends
    com.google.protobuf.GeneratedMessageLite<
        Snapshot, Snapshot.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  /**
   * data_ and items_ get their starting values here instead of null, so writeTo, getSerializedSize
   * and the comparison with ByteString.d in VISIT need no null checks.
   */
  private Snapshot() {
    data_ = com.google.protobuf.ByteString.d;
    items_ = com.google.protobuf.GeneratedMessageLite.r();
  }
  private int bitField0_;
  private String id_ = "";
  public String getId() {
    return id_;
  }

  private com.google.protobuf.ByteString data_;
  public com.google.protobuf.ByteString getData() {
    return data_;
  }

  private com.google.protobuf.Internal.ProtobufList<SnapshotItem> items_;

  public int getItemsCount() {
    return items_.size();
  }
  /**
   * Passes the index straight to the list, so an index outside 0 to getItemsCount() - 1 fails
   * inside the list's get.
   */
  public SnapshotItem getItems(int index) {
    return items_.get(index);
  }

  /**
   * null means the header is absent. getHeader then falls back to c0_2.P(), and writeTo and
   * getSerializedSize skip field 4.
   */
  private c0_2 header_;
  public c0_2 getHeader() {
    return header_ == null ? c0_2.P() : header_;
  }

  /**
   * Skips an empty id, empty data and a null header, and writes each item as its own field-3
   * record. A snapshot with id "s" and three items writes one field-1 record followed by three
   * field-3 records.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (!id_.isEmpty()) {
      output.w0(1, getId());
    }
    if (!data_.isEmpty()) {
      output.Z(2, data_);
    }
    for (int i = 0; i < items_.size(); i++) {
      output.q0(3, items_.get(i));
    }
    if (header_ != null) {
      output.q0(4, getHeader());
    }
  }

  /**
   * Uses the same conditions as writeTo. A value other than -1 in q is returned at once; otherwise
   * the new sum is stored there.
   */
  @Override
  public int getSerializedSize() {
    int size = q;
    if (size != -1) return size;

    size = 0;
    if (!id_.isEmpty()) {
      size += CodedOutputStream
        .G(1, getId());
    }
    if (!data_.isEmpty()) {
      size += CodedOutputStream
        .h(2, data_);
    }
    for (int i = 0; i < items_.size(); i++) {
      size += CodedOutputStream
        .z(3, items_.get(i));
    }
    if (header_ != null) {
      size += CodedOutputStream
        .z(4, getHeader());
    }
    q = size;
    return size;
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        Snapshot, Builder> implements
      com.google.protobuf.MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Snapshot();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      // items_ is the only collection field, so it is the only field on which l() is called.
      case MAKE_IMMUTABLE: {
        items_.l();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      // id and data are passed with presence flags next to both values, and data presence is
      // judged by reference against ByteString.d. items_ and header_ are handed over whole.
      case VISIT: {
        com.google.protobuf.GeneratedMessageLite.Visitor visitor =
            (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
        Snapshot other = (Snapshot) arg1;
        id_ = visitor.k(
            !id_.isEmpty(), id_,
            !other.id_.isEmpty(), other.id_);
        data_ = visitor.p(
            data_ != com.google.protobuf.ByteString.d,
            data_,
            other.data_ != com.google.protobuf.ByteString.d,
            other.data_);
        items_= visitor.n(
            items_, other.items_);
        header_ = visitor.b(
            header_, other.header_);
        if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.a) {
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      // Tags are the field number times eight plus wire type 2, so 10, 18, 26 and 34 are fields 1
      // to 4. A tag of 0, or a false result from input.P for an unknown tag, ends the loop.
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

                id_ = s;
                break;
              }
              case 18: {

                data_ = input.m();
                break;
              }
              case 26: {
                if (!items_.B()) {
                  items_ = com.google.protobuf.GeneratedMessageLite.A(items_);
                }
                items_.add(
                    input.u(SnapshotItem.parser(), extensionRegistry));
                break;
              }
              // When a header is already present, a builder is taken from it before reading. The
              // newly read header is passed to that builder, and its result replaces header_;
              // otherwise the read header is stored as is.
              case 34: {
                c0_2.b_2 subBuilder = null;
                if (header_ != null) {
                  subBuilder = header_.e();
                }
                header_ = input.u(c0_2.T(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.z(header_);
                  header_ = subBuilder.w();
                }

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
          // IOExceptions are converted to InvalidProtocolBufferException first, so both failure
          // paths end in the same RuntimeException wrapping.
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
        // The volatile PARSER and the second check inside the lock ensure that only one parser is
        // created and that it is visible across threads.
        if (PARSER == null) {              synchronized (Snapshot.class) {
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
   * The single shared instance built in the static block. The Builder constructor,
   * getDefaultInstance and the parser all rely on it.
   */
  private static final Snapshot DEFAULT_INSTANCE;
  static {
    Snapshot defaultInstance = new Snapshot();
    DEFAULT_INSTANCE = defaultInstance;
    defaultInstance.y();
  }

  public static Snapshot getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<Snapshot> PARSER;
}
