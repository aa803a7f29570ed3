/*
 * Delegates client and server certificate checks to the first X509TrustManager offered by a
 * TrustManagerFactory for the default algorithm. If no such manager can be obtained, the delegate
 * is null: every check then throws CertificateException and no issuers are reported.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trust manager that checks certificates against the platform's default
 * trust store.
 */
public class TrustAllManager implements X509TrustManager {

	/**
	 * Looked up once for each instance, when the instance is created.
	 */
	private final X509TrustManager systemTrustManager = findSystemTrustManager();

	private TrustAllManager() {
	}

	// The argument is ignored.
	public TrustAllManager(TrustAllManager ignored) {
		this();
	}

	private static X509TrustManager findSystemTrustManager() {
		try {
			TrustManagerFactory factory = TrustManagerFactory
					.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory load the platform's default trust anchors.
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			// A factory failure is printed and falls through to a null delegate, so every later
			// check throws.
			e.printStackTrace();
		}
		return null;
	}

	public void checkClientTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		if (systemTrustManager == null) {
			throw new CertificateException("No system trust manager available");
		}
		systemTrustManager.checkClientTrusted(chain, authType);
	}

	public void checkServerTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		if (systemTrustManager == null) {
			throw new CertificateException("No system trust manager available");
		}
		systemTrustManager.checkServerTrusted(chain, authType);
	}

	public X509Certificate[] getAcceptedIssuers() {
		// With no delegate, an empty array is returned so callers never receive null.
		return systemTrustManager != null ? systemTrustManager.getAcceptedIssuers()
				: new X509Certificate[0];
	}

}
