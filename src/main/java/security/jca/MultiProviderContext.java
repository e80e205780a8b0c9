/*
 * Adds separate providers for MAC, digest and signature work to the base context; each getter
 * falls back to the shared base provider when its own provider is null.
 */
package security.jca;

import java.security.Provider;
import java.security.SecureRandom;

public final class MultiProviderContext extends JcaContext {

	private Provider macProvider;
	private Provider digestProvider;
	private Provider signatureProvider;

	public MultiProviderContext() {
		this(null, null, null, null, null);
	}

	public Provider getDigestProvider() {
		Provider p = this.digestProvider;
		// With only the base provider set, this returns the base provider; with both null, it
		// returns null.
		return p == null ? getProvider() : p;
	}

	public Provider getMacProvider() {
		Provider p = this.macProvider;
		return p == null ? getProvider() : p;
	}

	public Provider getSignatureProvider() {
		Provider p = this.signatureProvider;
		return p == null ? getProvider() : p;
	}

	/**
	 * Any of these arguments may be null.
	 */
	public MultiProviderContext(Provider provider, Provider macProvider, Provider digestProvider,
			Provider signatureProvider, SecureRandom random) {
		super(provider, random);
		this.macProvider = macProvider;
		this.digestProvider = digestProvider;
		this.signatureProvider = signatureProvider;
	}

}
