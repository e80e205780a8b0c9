/*
 * Stores one address as ten strings in a protobuf lite message that callers read through getters
 * and change only through Builder. Builder copies the shared instance before any private setter
 * runs, so a message handed out is not changed by later sets. writeTo and getSerializedSize emit
 * only the non-empty fields, as field numbers 1 to 10. dynamicMethod answers the lite runtime's
 * requests: a new instance, a builder, a merge from another message, a parse from a stream, or the
 * parser. A single frozen DEFAULT_INSTANCE, built in the static block, is where parsing,
 * newBuilder and the parser all start.
 */
package proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Lite message (protobuf-lite 3.0.1 shape) for one postal address of the stored customer details:
 * ten string fields, an empty string meaning unset (see app.mapping2.AddressMapper).
 */
public final class Address extends GeneratedMessageLite<Address, Address.Builder>
        implements MessageLiteOrBuilder {
    /**
     * Shared frozen empty message; parseFrom, newBuilder and parser all start from it, and
     * StoredCustomerDetails returns it for an absent address.
     */
    private static final Address DEFAULT_INSTANCE;
    /**
     * Created lazily in the GET_PARSER case; volatile so a thread that sees it non-null also sees
     * a fully built parser.
     */
    private static volatile Parser<Address> PARSER;

    /**
     * Every string field starts as "" and stays non-null, because the constructor sets it, the
     * setters refuse null and parsing stores real strings; writeTo treats "" as unset.
     */
    private String preferredTreatment_;
    private String firstName_;
    private String lastName_;
    private String fullAddress_;
    private String city_;
    private String country_;
    private String province_;
    private String postalCode_;
    private String phoneNumber_;
    private String addressNumber_;

    /**
     * Private, so instances come only from the static block, NEW_MUTABLE_INSTANCE or a builder's
     * copy.
     */
    private Address() {
        preferredTreatment_ = "";
        firstName_ = "";
        lastName_ = "";
        fullAddress_ = "";
        city_ = "";
        country_ = "";
        province_ = "";
        postalCode_ = "";
        phoneNumber_ = "";
        addressNumber_ = "";
    }

    /**
     * An unset field reads as "", so callers test isEmpty rather than null.
     */
    public String getPreferredTreatment() {
        return preferredTreatment_;
    }

    public String getFirstName() {
        return firstName_;
    }

    public String getLastName() {
        return lastName_;
    }

    public String getFullAddress() {
        return fullAddress_;
    }

    public String getCity() {
        return city_;
    }

    public String getCountry() {
        return country_;
    }

    public String getProvince() {
        return province_;
    }

    public String getPostalCode() {
        return postalCode_;
    }

    public String getPhoneNumber() {
        return phoneNumber_;
    }

    public String getAddressNumber() {
        return addressNumber_;
    }

    /**
     * Setters are private and reached only through Builder, which calls copyOnWrite first so a
     * shared or already built message is not altered.
     */
    private void setPreferredTreatment(String value) {
        // Null is refused with NullPointerException; to clear a field, set "" instead, which
        // writeTo then skips.
        if (value == null) {
            throw new NullPointerException();
        }
        preferredTreatment_ = value;
    }

    private void setFirstName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        firstName_ = value;
    }

    private void setLastName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        lastName_ = value;
    }

    private void setFullAddress(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        fullAddress_ = value;
    }

    private void setCity(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        city_ = value;
    }

    private void setCountry(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        country_ = value;
    }

    private void setProvince(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        province_ = value;
    }

    private void setPostalCode(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        postalCode_ = value;
    }

    private void setPhoneNumber(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        phoneNumber_ = value;
    }

    private void setAddressNumber(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        addressNumber_ = value;
    }

    /**
     * Writes the set fields in ascending field-number order; an empty string is skipped, so "" and
     * never-set cannot be told apart after a round trip.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!preferredTreatment_.isEmpty()) {
            output.writeString(1, getPreferredTreatment());
        }
        if (!firstName_.isEmpty()) {
            output.writeString(2, getFirstName());
        }
        if (!lastName_.isEmpty()) {
            output.writeString(3, getLastName());
        }
        if (!fullAddress_.isEmpty()) {
            output.writeString(4, getFullAddress());
        }
        // With only city "Rome" set, the whole output is byte 42 (field 5, length-delimited),
        // length byte 4, then the four characters.
        if (!city_.isEmpty()) {
            output.writeString(5, getCity());
        }
        if (!country_.isEmpty()) {
            output.writeString(6, getCountry());
        }
        if (!province_.isEmpty()) {
            output.writeString(7, getProvince());
        }
        if (!postalCode_.isEmpty()) {
            output.writeString(8, getPostalCode());
        }
        if (!phoneNumber_.isEmpty()) {
            output.writeString(9, getPhoneNumber());
        }
        if (!addressNumber_.isEmpty()) {
            output.writeString(10, getAddressNumber());
        }
    }

    /**
     * Returns the byte count writeTo will produce, using the same emptiness checks; any change to
     * writeTo's conditions must be mirrored here or the sizes will disagree.
     */
    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; a stored size is reused later, which holds only because
        // setters run on a builder's fresh copy and not on a message already measured.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!preferredTreatment_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, getPreferredTreatment());
        }
        if (!firstName_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, getFirstName());
        }
        if (!lastName_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getLastName());
        }
        if (!fullAddress_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, getFullAddress());
        }
        if (!city_.isEmpty()) {
            // For city "Rome" this adds 1 tag byte, 1 length byte and 4 data bytes, 6 in all.
            size += CodedOutputStream.computeStringSize(5, getCity());
        }
        if (!country_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(6, getCountry());
        }
        if (!province_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(7, getProvince());
        }
        if (!postalCode_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(8, getPostalCode());
        }
        if (!phoneNumber_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(9, getPhoneNumber());
        }
        if (!addressNumber_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(10, getAddressNumber());
        }
        // Cached so that nesting this message inside another, which asks for its size before
        // writing it, does not recount it.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Both overloads parse by running this class's MERGE_FROM_STREAM case on a fresh instance;
     * malformed input raises InvalidProtocolBufferException.
     */
    public static Address parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Address parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Starts from the frozen empty default, so the builder's first set makes a copy before
     * writing.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Holds an instance from the base builder; every setter runs copyOnWrite before delegating and
     * returns this for chaining, e.g. newBuilder().setCity("Rome").setCountry("IT").build().
     */
    public static final class Builder extends GeneratedMessageLite.Builder<Address, Builder>
            implements MessageLiteOrBuilder {
        /**
         * Private; reached only through the NEW_BUILDER case, which newBuilder and toBuilder rely
         * on.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public String getPreferredTreatment() {
            return instance.getPreferredTreatment();
        }

        /**
         * A null value throws NullPointerException after copyOnWrite has already run, leaving the
         * builder's copy unchanged.
         */
        public Builder setPreferredTreatment(String value) {
            copyOnWrite();
            instance.setPreferredTreatment(value);
            return this;
        }

        public String getFirstName() {
            return instance.getFirstName();
        }

        public Builder setFirstName(String value) {
            copyOnWrite();
            instance.setFirstName(value);
            return this;
        }

        public String getLastName() {
            return instance.getLastName();
        }

        public Builder setLastName(String value) {
            copyOnWrite();
            instance.setLastName(value);
            return this;
        }

        public String getFullAddress() {
            return instance.getFullAddress();
        }

        public Builder setFullAddress(String value) {
            copyOnWrite();
            instance.setFullAddress(value);
            return this;
        }

        public String getCity() {
            return instance.getCity();
        }

        public Builder setCity(String value) {
            copyOnWrite();
            instance.setCity(value);
            return this;
        }

        public String getCountry() {
            return instance.getCountry();
        }

        public Builder setCountry(String value) {
            copyOnWrite();
            instance.setCountry(value);
            return this;
        }

        public String getProvince() {
            return instance.getProvince();
        }

        public Builder setProvince(String value) {
            copyOnWrite();
            instance.setProvince(value);
            return this;
        }

        public String getPostalCode() {
            return instance.getPostalCode();
        }

        public Builder setPostalCode(String value) {
            copyOnWrite();
            instance.setPostalCode(value);
            return this;
        }

        public String getPhoneNumber() {
            return instance.getPhoneNumber();
        }

        public Builder setPhoneNumber(String value) {
            copyOnWrite();
            instance.setPhoneNumber(value);
            return this;
        }

        public String getAddressNumber() {
            return instance.getAddressNumber();
        }

        public Builder setAddressNumber(String value) {
            copyOnWrite();
            instance.setAddressNumber(value);
            return this;
        }
    }

    /**
     * Single entry point the lite runtime calls for this type; the requested operation decides
     * whether it creates, merges, parses or hands out the parser.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Address();
            // No field is inspected, so every instance gives the same non-null answer.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Nothing to freeze: every field is an immutable String, with no lists or maps to
            // lock.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // Combines other into this instance field by field; each visitString call is told
            // whether the current and incoming strings are non-empty, so when merging an incoming
            // "" counts as absent, e.g. merging city "" onto "Rome" keeps "Rome".
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                Address other = (Address) arg1;
                preferredTreatment_ = visitor.visitString(!preferredTreatment_.isEmpty(), preferredTreatment_, !other.preferredTreatment_.isEmpty(), other.preferredTreatment_);
                firstName_ = visitor.visitString(!firstName_.isEmpty(), firstName_, !other.firstName_.isEmpty(), other.firstName_);
                lastName_ = visitor.visitString(!lastName_.isEmpty(), lastName_, !other.lastName_.isEmpty(), other.lastName_);
                fullAddress_ = visitor.visitString(!fullAddress_.isEmpty(), fullAddress_, !other.fullAddress_.isEmpty(), other.fullAddress_);
                city_ = visitor.visitString(!city_.isEmpty(), city_, !other.city_.isEmpty(), other.city_);
                country_ = visitor.visitString(!country_.isEmpty(), country_, !other.country_.isEmpty(), other.country_);
                province_ = visitor.visitString(!province_.isEmpty(), province_, !other.province_.isEmpty(), other.province_);
                postalCode_ = visitor.visitString(!postalCode_.isEmpty(), postalCode_, !other.postalCode_.isEmpty(), other.postalCode_);
                phoneNumber_ = visitor.visitString(!phoneNumber_.isEmpty(), phoneNumber_, !other.phoneNumber_.isEmpty(), other.phoneNumber_);
                addressNumber_ = visitor.visitString(!addressNumber_.isEmpty(), addressNumber_, !other.addressNumber_.isEmpty(), other.addressNumber_);
                return this;
            }
            // Reads tags until end of input (tag 0) or until skipField reports an end-group tag;
            // each string read replaces the earlier value, so a field number repeated in the input
            // keeps its last occurrence.
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag is field number times 8 plus wire type 2 (length-delimited):
                            // field 1 gives 10, field 2 gives 18, and so on up to field 10 at 82.
                            case 10: {
                                // readStringRequireUtf8 rejects invalid UTF-8 with
                                // InvalidProtocolBufferException, caught below.
                                preferredTreatment_ = input.readStringRequireUtf8();
                                break;
                            }
                            case 18: {
                                firstName_ = input.readStringRequireUtf8();
                                break;
                            }
                            case 26: {
                                lastName_ = input.readStringRequireUtf8();
                                break;
                            }
                            case 34: {
                                fullAddress_ = input.readStringRequireUtf8();
                                break;
                            }
                            case 42: {
                                city_ = input.readStringRequireUtf8();
                                break;
                            }
                            case 50: {
                                country_ = input.readStringRequireUtf8();
                                break;
                            }
                            case 58: {
                                province_ = input.readStringRequireUtf8();
                                break;
                            }
                            case 66: {
                                postalCode_ = input.readStringRequireUtf8();
                                break;
                            }
                            case 74: {
                                phoneNumber_ = input.readStringRequireUtf8();
                                break;
                            }
                            case 82: {
                                addressNumber_ = input.readStringRequireUtf8();
                                break;
                            }
                            // Unknown field numbers, and known numbers sent with another wire type
                            // (e.g. field 5 as a varint, tag 40), are skipped and discarded, so
                            // they are lost on re-serialization.
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Wrapped in an unchecked exception because dynamicMethod declares none; the
                    // partly filled message travels with it.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Plain I/O failures are turned into InvalidProtocolBufferException with the
                    // same message, so both failure paths carry one exception type.
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // fall through
            case GET_DEFAULT_INSTANCE:
                // Reached directly and by fall-through after a successful stream merge, so
                // MERGE_FROM_STREAM returns DEFAULT_INSTANCE; the parsed data stays in this
                // instance, not in the return value.
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the outer test avoids locking once PARSER exists, and
                // the inner test stops two racing threads from each creating one.
                if (PARSER == null) {
                    synchronized (Address.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<Address>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Built once when the class loads and frozen, so builders must copy it before any write.
        DEFAULT_INSTANCE = new Address();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static Address getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * getParserForType ends up in the GET_PARSER case, so this returns the same lazily created
     * PARSER.
     */
    public static Parser<Address> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
