/*
 * Holds a repeated string field as a protobuf-lite message and does its own parsing, merging,
 * sizing and writing in dynamicMethod, which GeneratedMessageLite calls per operation. Values
 * arrive either from parsing, where each tag-10 entry must be valid UTF-8, or from
 * Builder.addValue, which copies the builder's instance and then appends through the private
 * addValue. The list starts as the shared empty list and is copied before its first append.
 * MAKE_IMMUTABLE freezes it, and the static block does so for DEFAULT_INSTANCE, which newBuilder,
 * parser() and Builder all start from.
 */
package app.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

public final class Tags extends GeneratedMessageLite<Tags, Tags.Builder>
        implements MessageLiteOrBuilder {
    private static final Tags DEFAULT_INSTANCE;
    private static volatile Parser<Tags> PARSER;

    /**
     * Always non-null: it begins as the shared immutable empty list and is only swapped for a
     * mutable copy.
     */
    private Internal.ProtobufList<String> values;

    private Tags() {
        this.values = emptyProtobufList();
    }

    /**
     * A null value throws NullPointerException before the list is touched, so a failed add leaves
     * the message unchanged.
     */
    private void addValue(String s) {
        Objects.requireNonNull(s);
        ensureValuesIsMutable();
        this.values.add(s);
    }

    /**
     * Copies only when needed, so repeated adds reuse the same mutable list.
     */
    private void ensureValuesIsMutable() {
        if (!this.values.isModifiable()) {
            this.values = GeneratedMessageLite.mutableCopy(this.values);
        }
    }

    public static Tags getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        // toBuilder on the frozen default instance gives a builder with no values.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Parser<Tags> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object o, Object o2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Tags();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case VISIT:
                // Under a merge visitor, the other message's strings are appended after this
                // one's.
                this.values = ((GeneratedMessageLite.Visitor) o).visitList(this.values, ((Tags) o2).values);
                GeneratedMessageLite.MergeFromVisitor visitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) o;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) o2;
                boolean done = false;
                while (!done) {
                    try {
                        // readTag returns 0 at end of input, which falls to done = true below.
                        int tag = input.readTag();
                        if (tag != 0) {
                            // 10 is field 1, wire type 2 (1 << 3 | 2); bytes that are not valid
                            // UTF-8 make readStringRequireUtf8 throw, which surfaces as the
                            // wrapped RuntimeException below.
                            if (tag == 10) {
                                String s = input.readStringRequireUtf8();
                                if (!this.values.isModifiable()) {
                                    this.values = GeneratedMessageLite.mutableCopy(this.values);
                                }
                                this.values.add(s);
                                continue;
                            }
                            // Other fields are skipped and dropped; a false result, like a zero
                            // tag, reaches done = true.
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
            // The parse case falls through to here, so it returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking builds the parser at most once.
                if (PARSER == null) {
                    synchronized (Tags.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            case MAKE_IMMUTABLE:
                this.values.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * index must be between 0 and getValueCount() - 1.
     */
    public String getValue(int index) {
        return this.values.get(index);
    }

    public int getValueCount() {
        return this.values.size();
    }

    public List<String> getValueList() {
        return this.values;
    }

    @Override
    public int getSerializedSize() {
        int dataSize = this.memoizedSerializedSize;
        if (dataSize != -1) {
            return dataSize;
        }
        int dataSize2 = 0;
        for (int i = 0; i < this.values.size(); i++) {
            dataSize2 += CodedOutputStream.computeStringSizeNoTag(this.values.get(i));
        }
        // Each string's size without a tag plus one tag byte per value; for "ab" and "xyz" this is
        // 3 + 4 + 2 = 9.
        int size = dataSize2 + 0 + (getValueList().size() * 1);
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        for (int i = 0; i < this.values.size(); i++) {
            output.writeString(1, this.values.get(i));
        }
    }

    static {
        Tags defaultInstance = new Tags();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Tags, Tags.Builder> implements MessageLiteOrBuilder {
        public Builder addValue(String s) {
            // copyOnWrite gives the builder its own instance before the change, so a message that
            // was already built is not altered.
            copyOnWrite();
            ((Tags) this.instance).addValue(s);
            return this;
        }

        private Builder() {
            super(Tags.DEFAULT_INSTANCE);
        }
    }
}
