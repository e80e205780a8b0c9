/*
 * Holds an optional security provider and random source, either of which may be null.
 */
package security.jca;

import java.security.Provider;
import java.security.SecureRandom;

public class JcaContext {

	private Provider provider;
	private SecureRandom random;

	public JcaContext() {
		this(null, null);
	}

	public Provider getProvider() {
		return this.provider;
	}

	/**
	 * Without a stored source, each call builds and returns a new SecureRandom instance.
	 */
	public SecureRandom getRandom() {
		SecureRandom r = this.random;
		return r == null ? new SecureRandom() : r;
	}

	public void setProvider(Provider provider) {
		this.provider = provider;
	}

	public JcaContext(Provider provider, SecureRandom random) {
		this.provider = provider;
		this.random = random;
	}

}
