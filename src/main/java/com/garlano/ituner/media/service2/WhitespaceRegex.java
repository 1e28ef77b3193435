/*
 * Shared pattern matching one whitespace character or line feed.
 */
package com.garlano.ituner.media.service2;

public abstract class WhitespaceRegex {

    public static final kotlin.text.Regex whitespace = new kotlin.text.Regex("\\s|\\n");
}
