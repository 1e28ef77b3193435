// Stand-in for the ad-quality SDK's verdict on an ad (see MibeFen here).
package com.mibefen.sdk.engine;

public enum AdStateResult {
    UNKNOWN,
    BLOCKED
}
