// Stand-in for the Facebook Android SDK's Profile: the signed-in user; a change is told to each ProfileTracker.
package com.facebook;

public class Profile {
    private static Profile currentProfile;

    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    public static void setCurrentProfile(Profile profile) {
        Profile oldProfile = currentProfile;
        currentProfile = profile;
        // Trackers are called at once here; the SDK tells them through a local broadcast.
        if (oldProfile != profile) {
            for (ProfileTracker tracker : ProfileTracker.TRACKING) {
                tracker.onCurrentProfileChanged(oldProfile, profile);
            }
        }
    }
}
