/*
 * Defines a protobuf-lite message with a string label in field 1, a repeated int list in field 2
 * and a nested c0_2 message in field 4, and handles its own parsing, merging, sizing and writing.
 * GeneratedMessageLite dispatches each of these operations to dynamicMethod. The frozen
 * DEFAULT_INSTANCE seeds the builder and the lazily created parser. Parsing copies the immutable
 * list before its first append. getSerializedSize counts fields 1, 2 and 4 in the same order that
 * writeTo emits them, and writeTo calls it first to fill the cache.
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
import com.google.protobuf.c0_2;

import java.io.IOException;
import java.util.List;

public final class Tagged extends GeneratedMessageLite<Tagged, Tagged.Builder>
        implements MessageLiteOrBuilder {
    /**
     * Frozen empty instance shared by getDefaultInstance, parser() and Builder; it must not change
     * after the static block.
     */
    private static final Tagged DEFAULT_INSTANCE;
    /**
     * Created once in GET_PARSER; volatile so the instance set under the class lock is fully
     * visible to lock-free readers.
     */
    private static volatile Parser<Tagged> PARSER;
    private int bitField0;

    private String label;
    private Internal.IntList packedValues2;
    private c0_2 info;

    /**
     * label must be non-null because isEmpty is called on it during merging, sizing and writing;
     * the list starts as the shared empty list, which the parse paths copy before appending.
     */
    private Tagged() {
        label = "";
        packedValues2 = emptyIntList();
    }

    public static Tagged getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Tagged> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object o, Object o2) {
        // For VISIT, o is the visitor and o2 the other message; for MERGE_FROM_STREAM, o is the
        // input stream and o2 the extension registry.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Tagged();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) o;
                Tagged other = (Tagged) o2;
                // An empty label counts as unset, so under a merge visitor only a non-empty label
                // from other replaces this one.
                this.label = visitor.visitString(!this.label.isEmpty(), this.label, !other.label.isEmpty(), other.label);
                this.packedValues2 = visitor.visitIntList(this.packedValues2, other.packedValues2);
                this.info = visitor.visitMessage(this.info, other.info);
                // bitField0 is ORed only when merging; other visitors leave it as it was.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0 |= other.bitField0;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) o;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) o2;

                boolean done = false;
                // Ends on a zero tag, a false skipField result or an exception; cases compare
                // protobuf keys, field number << 3 | wire type.
                while (!done) {
                    try {
                        int tag = input.J();
                        switch (tag) {
                            case 0: {
                                done = true;
                                continue;
                            }
                            // 10 is field 1, wire type 2; the last label read wins.
                            case 10: {
                                this.label = input.I();
                                continue;
                            }
                            // 16 is field 2 as one varint (2 << 3 | 0); the list is copied first
                            // if it is not modifiable.
                            case 16: {
                                if (!this.packedValues2.isModifiable()) {
                                    this.packedValues2 = GeneratedMessageLite.mutableCopy(
                                            this.packedValues2);
                                }
                                this.packedValues2.addInt(input.s());
                                continue;
                            }
                            // 18 is field 2, wire type 2, a length-delimited run that feeds the
                            // same list as tag 16. The copy is tied to the loop's own input.d()
                            // test, so a run that adds nothing leaves the shared list in place.
                            case 18: {
                                int length = input.k(input.A());
                                if (!this.packedValues2.isModifiable()
                                        && input.d() > 0) {
                                    this.packedValues2 = GeneratedMessageLite.mutableCopy(
                                            this.packedValues2);
                                }
                                while (input.d() > 0) {
                                    this.packedValues2.addInt(input.s());
                                }
                                input.j(length);
                                continue;
                            }
                            // 34 is field 4, wire type 2. When info is already set, the new
                            // message goes through a builder from the existing value and the
                            // builder's result is kept instead of the new message alone.
                            case 34: {
                                GeneratedMessageLite.Builder subBuilder = null;
                                if (this.info != null) {
                                    subBuilder = (c0_2.b_2) this.info.e();
                                }
                                this.info = input.readMessage(c0_2.T(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.z(this.info);
                                    this.info = (c0_2) subBuilder.w();
                                }
                                continue;
                            }
                            // Unknown fields are skipped and discarded; skipField returning false
                            // ends the loop.
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                continue;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Errors become a RuntimeException around an
                        // InvalidProtocolBufferException that carries this partial message; I/O
                        // errors are converted to that type first.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            // Parsing falls through here after its loop, so MERGE_FROM_STREAM also returns
            // DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The unlocked check avoids synchronising once the parser exists; the locked
                // re-check prevents a second construction.
                if (PARSER == null) {
                    synchronized (Tagged.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            case MAKE_IMMUTABLE:
                // Freezing the list makes the default instance effectively read-only; a later
                // parse copies before adding.
                this.packedValues2.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            default:
                throw new UnsupportedOperationException();
        }
    }

    public String getLabel() {
        return this.label;
    }

    public c0_2 getInfo() {
        if (this.info == null) {
            return c0_2.P();
        }
        return this.info;
    }

    /**
     * Returns the live field list rather than a copy.
     */
    public List<Integer> getPackedValues2List() {
        return this.packedValues2;
    }

    @Override
    public int getSerializedSize() {
        // -1 signals no cached size; any other value is returned at once.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (!this.label.isEmpty()) {
            size2 = 0 + CodedOutputStream.computeStringSize(1, getLabel());
        }
        int dataSize = 0;
        for (int i = 0; i < this.packedValues2.size(); i++) {
            dataSize += CodedOutputStream.u(this.packedValues2.getInt(i));
        }
        // Label size plus the summed u results of field 2 plus one byte per element; an empty
        // label and two elements whose u results total 3 give 5.
        int size3 = size2 + dataSize + (getPackedValues2List().size() * 1);
        // Field 4 counts only when info is non-null, the same test writeTo uses.
        if (this.info != null) {
            size3 += CodedOutputStream.z(4, getInfo());
        }
        this.memoizedSerializedSize = size3;
        return size3;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Ignored result; the call fills the size cache before fields are written.
        getSerializedSize();
        if (!this.label.isEmpty()) {
            output.writeString(1, getLabel());
        }
        for (int i = 0; i < this.packedValues2.size(); i++) {
            output.m0(2, this.packedValues2.getInt(i));
        }
        if (this.info != null) {
            output.q0(4, getInfo());
        }
    }

    static {
        // Frozen before it becomes reachable through DEFAULT_INSTANCE.
        Tagged defaultInstance = new Tagged();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    /**
     * Defines no setters; it only starts the base builder from DEFAULT_INSTANCE.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<Tagged, Tagged.Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(Tagged.DEFAULT_INSTANCE);
        }
    }
}
