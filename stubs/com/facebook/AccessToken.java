// Stand-in for the Facebook Android SDK's AccessToken: the current user's token and what it grants.
package com.facebook;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class AccessToken {
    private static AccessToken currentAccessToken;

    private final String token;
    private final Set<String> permissions;
    private final long expires;
    private final String userId;

    public AccessToken(String token, Collection<String> permissions, long expires, String userId) {
        this.token = token;
        this.permissions = new HashSet<>(permissions);
        this.expires = expires;
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    /**
     * Only sets the field here; the SDK also caches the token and tells each AccessTokenTracker of
     * the change.
     */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getToken() {
        return token;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() > expires;
    }

    public String getUserId() {
        return userId;
    }
}
