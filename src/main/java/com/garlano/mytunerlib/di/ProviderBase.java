package com.garlano.mytunerlib.di;

/**
 * Declares no members, so subclasses gain nothing from it but the shared supertype.
 */
public abstract class ProviderBase {
}
