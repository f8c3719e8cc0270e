// Stand-in for Google Play Games Services v2 (play-services-games-v2), used because that SDK is
// not served as a plain jar.
package com.google.android.gms.games.achievement;

import java.util.ArrayList;
import java.util.List;

/** A list of achievements; entries must not be read after {@link #release}. */
public final class AchievementBuffer {
    private final List<Achievement> achievements;
    private boolean released;

    public AchievementBuffer(List<Achievement> achievements) {
        this.achievements = new ArrayList<>(achievements);
    }

    public int getCount() {
        return released ? 0 : achievements.size();
    }

    public Achievement get(int position) {
        if (released) {
            throw new IllegalStateException("AchievementBuffer already released");
        }
        return achievements.get(position);
    }

    public void release() {
        released = true;
        achievements.clear();
    }
}
