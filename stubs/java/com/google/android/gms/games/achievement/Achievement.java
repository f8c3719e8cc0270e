// Stand-in for Google Play Games Services v2 (play-services-games-v2), used because that SDK is
// not served as a plain jar.
package com.google.android.gms.games.achievement;

import android.net.Uri;

public interface Achievement {
    int STATE_UNLOCKED = 0;
    int STATE_REVEALED = 1;
    int STATE_HIDDEN = 2;
    int TYPE_STANDARD = 0;
    int TYPE_INCREMENTAL = 1;

    String getAchievementId();

    String getName();

    String getDescription();

    int getState();

    int getType();

    /** Meaningful for TYPE_INCREMENTAL only. */
    int getCurrentSteps();

    /** Meaningful for TYPE_INCREMENTAL only. */
    int getTotalSteps();

    long getXpValue();

    long getLastUpdatedTimestamp();

    Uri getRevealedImageUri();

    Uri getUnlockedImageUri();
}
