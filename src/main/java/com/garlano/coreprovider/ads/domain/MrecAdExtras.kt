package com.garlano.coreprovider.ads.domain

/** Marks a banner configuration as a medium rectangle (MREC) instead of an adaptive banner. */
class MrecAdExtras {
    override fun equals(other: Any?) = other is MrecAdExtras

    override fun hashCode() = MrecAdExtras::class.hashCode()
}
