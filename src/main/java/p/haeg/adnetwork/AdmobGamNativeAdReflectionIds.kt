/*
 * Groups one required reflection id with two optional ones that default to null.
 */
package p.haeg.adnetwork

data class AdmobGamNativeAdReflectionIds(
    val jsonReflectionId: ReflectionId,
    val objectReflectionId: ReflectionId? = null,
    val customObjectReflectionId: ReflectionId? = null
)
