/*
 * Defines a protobuf-lite message with a nested Range in field 1 and two repeated int lists in
 * fields 5 and 6, and handles its own parsing, merging, sizing and writing. The
 * GeneratedMessageLite base calls dynamicMethod once per operation. When parsing, each list
 * accepts a single-value tag and a length-delimited run, and both feed the same list. A frozen
 * DEFAULT_INSTANCE seeds the builder and the lazily built parser. getSerializedSize caches its
 * total, and writeTo calls it before writing fields 1, 5 and 6 in that order.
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

public final class Segment extends GeneratedMessageLite<Segment, Segment.Builder>
        implements MessageLiteOrBuilder {
    /**
     * Shared frozen empty instance from the static block; the builder, parser and
     * getDefaultInstance all depend on it staying unchanged.
     */
    private static final Segment DEFAULT_INSTANCE;
    /**
     * Created lazily in GET_PARSER; volatile so that once it is set under the lock, other threads
     * see a complete parser.
     */
    private static volatile Parser<Segment> PARSER;
    private int bitField0;
    private Range range;
    /**
     * Both lists start as the library's shared empty list, which is not modifiable, so every
     * append path below copies first and the constructor has nothing left to set.
     */
    private Internal.IntList packedValues5 = emptyIntList();
    private Internal.IntList packedValues6 = emptyIntList();

    private Segment() {
    }

    public static Segment getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Segment> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object o, Object o2) {
        // o and o2 mean different things per operation: visitor and other message for VISIT, input
        // stream and extension registry for MERGE_FROM_STREAM.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Segment();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) o;
                Segment other = (Segment) o2;
                // The merge visitor combines the nested range and both lists field by field;
                // bitField0 is ORed in only for that visitor.
                this.range = visitor.visitMessage(this.range, other.range);
                this.packedValues5 = visitor.visitIntList(this.packedValues5, other.packedValues5);
                this.packedValues6 = visitor.visitIntList(this.packedValues6, other.packedValues6);
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0 |= other.bitField0;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) o;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) o2;

                boolean done = false;
                // Stops on a zero tag, a false skipField result or an exception; cases use the
                // protobuf key layout, field number << 3 | wire type.
                while (!done) {
                    try {
                        int tag = input.J();
                        switch (tag) {
                            case 0: {
                                done = true;
                                continue;
                            }
                            // 10 is field 1, wire type 2. When range is already set, the newly
                            // read Range goes through a builder from the existing value and the
                            // builder's result is stored instead.
                            case 10: {
                                GeneratedMessageLite.Builder subBuilder = null;
                                if (this.range != null) {
                                    subBuilder = (Range.Builder) this.range.e();
                                }
                                this.range = input.readMessage(Range.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.z(this.range);
                                    this.range = (Range) subBuilder.w();
                                }
                                continue;
                            }
                            // 40 is field 5 as one varint (5 << 3 | 0); the list is copied first
                            // if it is still the shared empty list or was frozen.
                            case 40: {
                                if (!this.packedValues5.isModifiable()) {
                                    this.packedValues5 = GeneratedMessageLite.mutableCopy(
                                            this.packedValues5);
                                }
                                this.packedValues5.addInt(input.s());
                                continue;
                            }
                            // 42 is field 5, wire type 2, a run of values in one length-delimited
                            // block. The copy shares the loop's input.d() test, so an empty run
                            // changes nothing.
                            case 42: {
                                int length = input.k(input.A());
                                if (!this.packedValues5.isModifiable()
                                        && input.d() > 0) {
                                    this.packedValues5 = GeneratedMessageLite.mutableCopy(
                                            this.packedValues5);
                                }
                                while (input.d() > 0) {
                                    this.packedValues5.addInt(input.s());
                                }
                                input.j(length);
                                continue;
                            }
                            // 48 and 50 repeat the same two encodings for field 6 (6 << 3 | 0 and
                            // 6 << 3 | 2).
                            case 48: {
                                if (!this.packedValues6.isModifiable()) {
                                    this.packedValues6 = GeneratedMessageLite.mutableCopy(
                                            this.packedValues6);
                                }
                                this.packedValues6.addInt(input.s());
                                continue;
                            }
                            case 50: {
                                int length = input.k(input.A());
                                if (!this.packedValues6.isModifiable()
                                        && input.d() > 0) {
                                    this.packedValues6 = GeneratedMessageLite.mutableCopy(
                                            this.packedValues6);
                                }
                                while (input.d() > 0) {
                                    this.packedValues6.addInt(input.s());
                                }
                                input.j(length);
                                continue;
                            }
                            // Unrecognised fields are skipped and dropped; a false skipField
                            // result ends parsing.
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                continue;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Errors escape as a RuntimeException holding an
                        // InvalidProtocolBufferException that carries this partly parsed message;
                        // I/O errors are converted to that type first.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            // MERGE_FROM_STREAM falls through to here after its loop, so that call also returns
            // DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the class: the outer check skips the lock once built,
                // and the inner check keeps the parser from being built twice.
                if (PARSER == null) {
                    synchronized (Segment.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            case MAKE_IMMUTABLE:
                // Both lists are frozen so the shared default instance cannot be appended to;
                // later parses copy before adding.
                this.packedValues5.makeImmutable();
                this.packedValues6.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Segment.Builder();
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * An unset range reads as Range's default instance, so callers do not see null here.
     */
    public Range getRange() {
        if (this.range == null) {
            return Range.getDefaultInstance();
        }
        return this.range;
    }

    /**
     * Both list getters hand out the field's own list, not a copy.
     */
    public List<Integer> getPackedValues6List() {
        return this.packedValues6;
    }

    public List<Integer> getPackedValues5List() {
        return this.packedValues5;
    }

    @Override
    public int getSerializedSize() {
        int size;
        // -1 means not yet computed; a cached size is returned directly.
        int size2 = this.memoizedSerializedSize;
        if (size2 != -1) {
            return size2;
        }
        if (this.range != null) {
            size = CodedOutputStream.z(1, getRange()) + 0;
        } else {
            size = 0;
        }
        int dataSize = 0;
        for (int i = 0; i < this.packedValues5.size(); i++) {
            dataSize += CodedOutputStream.u(this.packedValues5.getInt(i));
        }
        // Running total after field 5: range size, the summed u results for packedValues5, and one
        // byte per element; no range and two elements whose u results total 3 give 5.
        int size4 = size + dataSize + (getPackedValues5List().size() * 1);
        int dataSize2 = 0;
        for (int i2 = 0; i2 < this.packedValues6.size(); i2++) {
            dataSize2 += CodedOutputStream.u(this.packedValues6.getInt(i2));
        }
        // Field 6 is added the same way; with three more elements totalling 4, the cached size
        // becomes 5 + 4 + 3 = 12.
        this.memoizedSerializedSize = size4 + dataSize2 + (getPackedValues6List().size() * 1);
        return this.memoizedSerializedSize;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Return value unused; the call fills the size cache before writing begins.
        getSerializedSize();
        if (this.range != null) {
            output.q0(1, getRange());
        }
        // Elements go out one m0 call each, in list order, field 5 before field 6, matching the
        // order getSerializedSize counts them.
        for (int i = 0; i < this.packedValues5.size(); i++) {
            output.m0(5, this.packedValues5.getInt(i));
        }
        for (int i2 = 0; i2 < this.packedValues6.size(); i2++) {
            output.m0(6, this.packedValues6.getInt(i2));
        }
    }

    static {
        // The instance is frozen before DEFAULT_INSTANCE is used by anything else.
        Segment defaultInstance = new Segment();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    /**
     * Carries no setters; it only starts the base builder from DEFAULT_INSTANCE.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<Segment, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(Segment.DEFAULT_INSTANCE);
        }
    }
}
