// Stand-in for an ad SDK's entry point, which can't be had: hands out its one user-data manager.
package net.pubnative.lite.sdk;

public final class HyBid {
    private static final UserDataManager USER_DATA_MANAGER = new UserDataManager();

    public static UserDataManager getUserDataManager() {
        return USER_DATA_MANAGER;
    }
}
