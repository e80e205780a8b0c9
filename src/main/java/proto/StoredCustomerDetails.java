/*
 * Holds one customer record as a protobuf lite message: an e-mail string, a shipping and a billing
 * Address, and two booleans. Reads go through getters, and writes go through Builder, whose
 * setters copy before changing anything. The string and booleans treat "" and false as unset,
 * while each address tracks presence with null, shown by its has method; its getter returns the
 * empty Address instead. writeTo, getSerializedSize and the stream parser all follow those
 * presence rules, and dynamicMethod serves the lite runtime's requests as in Address.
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
 * Lite message (protobuf-lite 3.0.1 shape) kept by the customer-details proto DataStore between
 * checkouts: e-mail, shipping and billing address, newsletter choice and the same-address flag.
 */
public final class StoredCustomerDetails extends GeneratedMessageLite<StoredCustomerDetails, StoredCustomerDetails.Builder>
        implements MessageLiteOrBuilder {
    /**
     * Frozen empty record that parsing, newBuilder and the parser all start from.
     */
    private static final StoredCustomerDetails DEFAULT_INSTANCE;
    /**
     * Created lazily in GET_PARSER; volatile so a published parser is seen fully built.
     */
    private static volatile Parser<StoredCustomerDetails> PARSER;

    /**
     * Starts as "" and stays non-null, since setEmail refuses null.
     */
    private String email_;
    /**
     * Null means absent; once set, even an Address with every field empty is still written, as a
     * zero-length submessage.
     */
    private Address shippingFormInfo_;
    private Address billingFormInfo_;
    /**
     * Both booleans start false, and false is treated as unset, so it is never written.
     */
    private boolean newsletter_;
    private boolean shippingIsSameAddress_;

    /**
     * Only email needs a value; the addresses start null (absent) and the booleans false.
     */
    private StoredCustomerDetails() {
        email_ = "";
    }

    public String getEmail() {
        return email_;
    }

    /**
     * Use this, not the getter, to tell an unset address from one that is set but empty.
     */
    public boolean hasShippingFormInfo() {
        return shippingFormInfo_ != null;
    }

    /**
     * Never returns null; an absent field yields Address's default instance.
     */
    public Address getShippingFormInfo() {
        return shippingFormInfo_ == null ? Address.getDefaultInstance() : shippingFormInfo_;
    }

    public boolean hasBillingFormInfo() {
        return billingFormInfo_ != null;
    }

    /**
     * Never returns null; an absent field yields Address's default instance.
     */
    public Address getBillingFormInfo() {
        return billingFormInfo_ == null ? Address.getDefaultInstance() : billingFormInfo_;
    }

    public boolean getNewsletter() {
        return newsletter_;
    }

    public boolean getShippingIsSameAddress() {
        return shippingIsSameAddress_;
    }

    private void setEmail(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        email_ = value;
    }

    /**
     * A null address is refused with NullPointerException.
     */
    private void setShippingFormInfo(Address value) {
        if (value == null) {
            throw new NullPointerException();
        }
        shippingFormInfo_ = value;
    }

    private void setBillingFormInfo(Address value) {
        if (value == null) {
            throw new NullPointerException();
        }
        billingFormInfo_ = value;
    }

    private void setNewsletter(boolean value) {
        newsletter_ = value;
    }

    private void setShippingIsSameAddress(boolean value) {
        shippingIsSameAddress_ = value;
    }

    /**
     * Writes fields 1 to 5 in order; an empty email and false booleans are left out, while a set
     * address is always written.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!email_.isEmpty()) {
            output.writeString(1, getEmail());
        }
        if (shippingFormInfo_ != null) {
            output.writeMessage(2, getShippingFormInfo());
        }
        if (billingFormInfo_ != null) {
            output.writeMessage(3, getBillingFormInfo());
        }
        // A true newsletter adds two bytes: tag 32, then 1.
        if (newsletter_ != false) {
            output.writeBool(4, newsletter_);
        }
        if (shippingIsSameAddress_ != false) {
            output.writeBool(5, shippingIsSameAddress_);
        }
    }

    /**
     * Must use the same conditions as writeTo; each nested address's size comes from its own
     * cached getSerializedSize.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!email_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, getEmail());
        }
        // A set address with no fields costs 2 bytes here: tag 18 and length 0.
        if (shippingFormInfo_ != null) {
            size += CodedOutputStream.computeMessageSize(2, getShippingFormInfo());
        }
        if (billingFormInfo_ != null) {
            size += CodedOutputStream.computeMessageSize(3, getBillingFormInfo());
        }
        if (newsletter_ != false) {
            size += CodedOutputStream.computeBoolSize(4, newsletter_);
        }
        if (shippingIsSameAddress_ != false) {
            size += CodedOutputStream.computeBoolSize(5, shippingIsSameAddress_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Both overloads parse through the MERGE_FROM_STREAM case on a fresh instance; malformed input
     * raises InvalidProtocolBufferException.
     */
    public static StoredCustomerDetails parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static StoredCustomerDetails parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Starts from the frozen default, so the first set copies before writing.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Every setter runs copyOnWrite before delegating, so a record already built is not changed by
     * later sets.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<StoredCustomerDetails, Builder>
            implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public String getEmail() {
            return instance.getEmail();
        }

        public Builder setEmail(String value) {
            copyOnWrite();
            instance.setEmail(value);
            return this;
        }

        public Address getShippingFormInfo() {
            return instance.getShippingFormInfo();
        }

        public Builder setShippingFormInfo(Address value) {
            copyOnWrite();
            instance.setShippingFormInfo(value);
            return this;
        }

        /**
         * Builds the given address builder at this moment; later changes to that builder do not
         * reach this record.
         */
        public Builder setShippingFormInfo(Address.Builder builderForValue) {
            copyOnWrite();
            instance.setShippingFormInfo(builderForValue.build());
            return this;
        }

        public Address getBillingFormInfo() {
            return instance.getBillingFormInfo();
        }

        public Builder setBillingFormInfo(Address value) {
            copyOnWrite();
            instance.setBillingFormInfo(value);
            return this;
        }

        public Builder setBillingFormInfo(Address.Builder builderForValue) {
            copyOnWrite();
            instance.setBillingFormInfo(builderForValue.build());
            return this;
        }

        public boolean getNewsletter() {
            return instance.getNewsletter();
        }

        public Builder setNewsletter(boolean value) {
            copyOnWrite();
            instance.setNewsletter(value);
            return this;
        }

        public boolean getShippingIsSameAddress() {
            return instance.getShippingIsSameAddress();
        }

        public Builder setShippingIsSameAddress(boolean value) {
            copyOnWrite();
            instance.setShippingIsSameAddress(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new StoredCustomerDetails();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // visitMessage gets both references, with null meaning absent; when merging two
            // present addresses, the runtime combines them field by field rather than letting one
            // replace the other. For the booleans an incoming false counts as absent, so a merge
            // cannot turn true into false.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                StoredCustomerDetails other = (StoredCustomerDetails) arg1;
                email_ = visitor.visitString(!email_.isEmpty(), email_, !other.email_.isEmpty(), other.email_);
                shippingFormInfo_ = visitor.visitMessage(shippingFormInfo_, other.shippingFormInfo_);
                billingFormInfo_ = visitor.visitMessage(billingFormInfo_, other.billingFormInfo_);
                newsletter_ = visitor.visitBoolean(newsletter_ != false, newsletter_, other.newsletter_ != false, other.newsletter_);
                shippingIsSameAddress_ = visitor.visitBoolean(shippingIsSameAddress_ != false, shippingIsSameAddress_, other.shippingIsSameAddress_ != false, other.shippingIsSameAddress_);
                return this;
            }
            // Same loop as in Address: stops at tag 0 or when skipField reports an end-group tag,
            // and throws away unknown fields.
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
                            // Tags: email 10, shipping 18 and billing 26 (length-delimited);
                            // newsletter 32 and same-address 40 (varint, wire type 0).
                            case 10: {
                                email_ = input.readStringRequireUtf8();
                                break;
                            }
                            case 18: {
                                // If shipping appears twice, the second copy is merged over the
                                // first instead of replacing it: a first copy with city "Rome" and
                                // a second with only a postal code keep both.
                                Address.Builder subBuilder = null;
                                if (shippingFormInfo_ != null) {
                                    subBuilder = shippingFormInfo_.toBuilder();
                                }
                                // Parses the submessage with Address's parser, limited to the
                                // length prefix.
                                shippingFormInfo_ = input.readMessage(Address.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(shippingFormInfo_);
                                    // buildPartial skips the initialization check.
                                    shippingFormInfo_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 26: {
                                Address.Builder subBuilder = null;
                                if (billingFormInfo_ != null) {
                                    subBuilder = billingFormInfo_.toBuilder();
                                }
                                // Billing follows the same merge rule as shipping.
                                billingFormInfo_ = input.readMessage(Address.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(billingFormInfo_);
                                    billingFormInfo_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 32: {
                                // Any non-zero varint reads as true.
                                newsletter_ = input.readBool();
                                break;
                            }
                            case 40: {
                                shippingIsSameAddress_ = input.readBool();
                                break;
                            }
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // fall through
            case GET_DEFAULT_INSTANCE:
                // Reached directly and by fall-through after a stream merge; the parsed data stays
                // in this instance, not in the returned value.
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking, so that only one parser is ever published.
                if (PARSER == null) {
                    synchronized (StoredCustomerDetails.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<StoredCustomerDetails>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Built once when the class loads and frozen before use.
        DEFAULT_INSTANCE = new StoredCustomerDetails();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static StoredCustomerDetails getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same lazily created PARSER from the GET_PARSER case.
     */
    public static Parser<StoredCustomerDetails> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
