/*
 * Defines a protobuf-lite message with a string label in field 1, a nested c0_2 message in field 4
 * and a repeated int list in field 6, and does its own parsing, merging, sizing and writing. The
 * GeneratedMessageLite base routes each of these operations through dynamicMethod. A frozen
 * DEFAULT_INSTANCE from the static block is the starting point for the builder and for the lazily
 * built parser. Parsing copies the shared immutable list before appending to it. writeTo fills the
 * size cache before it writes fields 1, 4 and 6 in that order.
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

public final class Label extends GeneratedMessageLite<Label, Label.Builder>
        implements MessageLiteOrBuilder {
    /**
     * Shared empty instance, created and frozen in the static block; getDefaultInstance, parser()
     * and Builder all start from it, so its contents must stay unchanged.
     */
    private static final Label DEFAULT_INSTANCE;
    /**
     * Built on first GET_PARSER; volatile so a parser published under the class lock is seen fully
     * constructed by threads reading it without the lock.
     */
    private static volatile Parser<Label> PARSER;
    private int bitField0;
    private String label;
    private c0_2 info;
    private Internal.IntList packedValues6;

    /**
     * label starts as "" rather than null because VISIT, getSerializedSize and writeTo all call
     * isEmpty on it; the list starts as the library's shared empty list, which is not modifiable,
     * so both append paths copy it first.
     */
    private Label() {
        this.label = "";
        this.packedValues6 = emptyIntList();
    }

    public static Label getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Label> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object o, Object o2) {
        // Each MethodToInvoke value selects one operation: for VISIT, o is the visitor and o2 the
        // other message; for MERGE_FROM_STREAM, o is the input stream and o2 the extension
        // registry.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Label();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) o;
                Label other = (Label) o2;
                // An empty string counts as unset here, so under a merge visitor a non-empty label
                // on other replaces this one, while an empty one leaves it alone.
                this.label = visitor.visitString(!this.label.isEmpty(), this.label, !other.label.isEmpty(), other.label);
                this.packedValues6 = visitor.visitIntList(this.packedValues6, other.packedValues6);
                this.info = visitor.visitMessage(this.info, other.info);
                // Presence bits are combined only for a merge; any other visitor leaves bitField0
                // unchanged.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0 |= other.bitField0;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) o;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) o2;

                boolean done = false;
                // Runs until a zero tag, a false skipField result or an exception; case values
                // follow the protobuf key layout, field number << 3 | wire type.
                while (!done) {
                    try {
                        int tag = input.J();
                        switch (tag) {
                            case 0: {
                                done = true;
                                continue;
                            }
                            // 10 is field 1 with wire type 2 (1 << 3 | 2); a later occurrence
                            // overwrites an earlier label.
                            case 10: {
                                this.label = input.I();
                                continue;
                            }
                            // 34 is field 4, wire type 2 (4 << 3 | 2). When info already holds a
                            // message, the one just read is passed to a builder taken from the old
                            // value, and that builder's result is stored instead of the new
                            // message.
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
                            // 48 is field 6 as a single varint (6 << 3 | 0); the list is copied
                            // first if it is the shared empty list or has been frozen.
                            case 48: {
                                if (!this.packedValues6.isModifiable()) {
                                    this.packedValues6 = GeneratedMessageLite.mutableCopy(
                                            this.packedValues6);
                                }
                                this.packedValues6.addInt(input.s());
                                continue;
                            }
                            // 50 is field 6 with wire type 2, a length-delimited run that feeds
                            // the same list as tag 48, so either encoding is accepted. The copy
                            // depends on the same input.d() test that drives the loop, so a run
                            // that adds nothing leaves the list untouched.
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
                            // Unknown tags are skipped and not kept, so they are lost on
                            // re-serialisation.
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                continue;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Failures leave as a RuntimeException that wraps an
                        // InvalidProtocolBufferException carrying this partly filled message;
                        // plain I/O errors are turned into that type first.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            // MERGE_FROM_STREAM has no return of its own: after the loop, control falls through to
            // this case and the call returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the outer check avoids the lock once a parser exists,
                // and the inner one stops two threads from both building one.
                if (PARSER == null) {
                    synchronized (Label.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            case MAKE_IMMUTABLE:
                this.packedValues6.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Label.Builder();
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
     * Returns the field's own list object, not a copy; once MAKE_IMMUTABLE has run, changes
     * through it are rejected.
     */
    public List<Integer> getPackedValues6List() {
        return this.packedValues6;
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; any other cached value is returned without
        // recomputing.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (!this.label.isEmpty()) {
            size2 = 0 + CodedOutputStream.computeStringSize(1, getLabel());
        }
        if (this.info != null) {
            size2 += CodedOutputStream.z(4, getInfo());
        }
        int dataSize = 0;
        for (int i = 0; i < this.packedValues6.size(); i++) {
            dataSize += CodedOutputStream.u(this.packedValues6.getInt(i));
        }
        // Adds one byte per element on top of the summed u results; three elements whose u results
        // total 4 make field 6 worth 7.
        this.memoizedSerializedSize = size2 + dataSize + (getPackedValues6List().size() * 1);
        return this.memoizedSerializedSize;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Called only for its effect of filling the size cache before any field is written; the
        // return value is ignored.
        getSerializedSize();
        if (!this.label.isEmpty()) {
            output.writeString(1, getLabel());
        }
        if (this.info != null) {
            output.q0(4, getInfo());
        }
        for (int i = 0; i < this.packedValues6.size(); i++) {
            output.m0(6, this.packedValues6.getInt(i));
        }
    }

    static {
        // The instance is frozen before it is published through DEFAULT_INSTANCE.
        Label label = new Label();
        DEFAULT_INSTANCE = label;
        label.makeImmutable();
    }

    /**
     * Has no setters of its own; it only seeds the base builder with DEFAULT_INSTANCE.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<Label, Label.Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(Label.DEFAULT_INSTANCE);
        }
    }
}
