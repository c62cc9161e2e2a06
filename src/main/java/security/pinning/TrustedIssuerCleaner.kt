/*
 * Groups CA certificates by subject name. For a given certificate it returns the first CA whose
 * subject equals the certificate's issuer and whose public key verifies its signature.
 */
package security.pinning

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

class TrustedIssuerCleaner private constructor(
  private val trustedIssuers: LinkedHashMap<X500Principal, MutableSet<X509Certificate>>
) : TrustedCertificateIndex {
  /**
   * Certificates that share a subject go into one set in insertion order, and an equal duplicate
   * is kept once.
   */
  constructor(vararg caCerts: X509Certificate) : this(LinkedHashMap<X500Principal, MutableSet<X509Certificate>>()
    .apply {
      caCerts.forEach {
        this.getOrPut(it.subjectX500Principal) {
          linkedSetOf()
        }.add(it)
      }
    })

  /**
   * Two instances are equal when their subject-to-certificate maps are equal.
   */
  override fun equals(other: Any?): Boolean = other === this ||
    other is TrustedIssuerCleaner && trustedIssuers == other.trustedIssuers

  override fun hashCode(): Int = trustedIssuers.hashCode()

  override fun findByIssuerAndSignature(certificate: X509Certificate): X509Certificate? {
    val issuer = certificate.issuerX500Principal
    // Returns null when no CA has that subject or none verifies. Any exception from verify counts
    // as a mismatch.
    return trustedIssuers[issuer]?.firstOrNull { issuerCaCert ->
      try {
        certificate.verify(issuerCaCert.publicKey)
        true
      } catch (e: Exception) {
        false
      }
    }
  }
}
