/*
 * Defines arbiter platforms as name-only values: equality, hash and text all derive from name. Any
 * two instances with the same name compare equal, including subclasses outside this file. The four
 * constants are anonymous subclasses made by of.
 */
package io.cloudx.sdk

abstract class CloudXArbiterPlatform {

    abstract val name: String

    final override fun equals(other: Any?): Boolean {
        return (other is CloudXArbiterPlatform) && (other.name == name)
    }

    final override fun hashCode(): Int {
        return name.hashCode()
    }

    final override fun toString(): String {
        return name
    }

    companion object {
        @JvmStatic
        val CLOUDX: CloudXArbiterPlatform = of("CLOUDX")

        @JvmStatic
        val LEVELPLAY: CloudXArbiterPlatform = of("LEVELPLAY")

        @JvmStatic
        val PUBMATIC: CloudXArbiterPlatform = of("PUBMATIC")

        @JvmStatic
        val NONE: CloudXArbiterPlatform = of("NONE")

        private fun of(name: String) = object : CloudXArbiterPlatform() {
            override val name: String = name
        }
    }
}
