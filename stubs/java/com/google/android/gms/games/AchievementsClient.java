// Stand-in for Google Play Games Services v2 (play-services-games-v2), used because that SDK is
// not served as a plain jar.
package com.google.android.gms.games;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Achievement state kept in memory for the process. There is no Play Console here: an
 * achievement exists once it is first touched, starts hidden, and is standard unless
 * {@link #declareIncremental} gave it a step total first. Every call fails with status 4
 * (SIGN_IN_REQUIRED) until {@link GamesSignInClient#signIn} has succeeded.
 */
public class AchievementsClient {
    private static final String TAG = "AchievementsClient";
    private static final Map<String, Entry> ACHIEVEMENTS = new LinkedHashMap<>();
    private static final Map<String, Integer> TOTAL_STEPS = new HashMap<>();

    AchievementsClient() {
    }

    /** Stand-in only: makes an achievement incremental with totalSteps, as the console would. */
    public static void declareIncremental(String achievementId, int totalSteps) {
        synchronized (ACHIEVEMENTS) {
            TOTAL_STEPS.put(achievementId, totalSteps);
        }
    }

    public Task<Void> unlockImmediate(String id) {
        synchronized (ACHIEVEMENTS) {
            if (!GamesSignInClient.isSignedIn()) {
                return failure(4, "sign in required");
            }
            Entry a = entry(id);
            a.state = Achievement.STATE_UNLOCKED;
            a.currentSteps = a.totalSteps;
            a.touch();
        }
        return Tasks.forResult(null);
    }

    public Task<Void> revealImmediate(String id) {
        synchronized (ACHIEVEMENTS) {
            if (!GamesSignInClient.isSignedIn()) {
                return failure(4, "sign in required");
            }
            Entry a = entry(id);
            if (a.state == Achievement.STATE_HIDDEN) {
                a.state = Achievement.STATE_REVEALED;
            }
            a.touch();
        }
        return Tasks.forResult(null);
    }

    /** Adds numSteps; the result says whether the achievement is now unlocked. */
    public Task<Boolean> incrementImmediate(String id, int numSteps) {
        return progress(id, numSteps, true);
    }

    /** Raises the steps to at least numSteps; the result says whether it is now unlocked. */
    public Task<Boolean> setStepsImmediate(String id, int numSteps) {
        return progress(id, numSteps, false);
    }

    private Task<Boolean> progress(String id, int numSteps, boolean add) {
        if (numSteps <= 0) {
            return Tasks.forException(new IllegalArgumentException("numSteps must be greater than 0"));
        }
        synchronized (ACHIEVEMENTS) {
            if (!GamesSignInClient.isSignedIn()) {
                return failure(4, "sign in required");
            }
            Entry a = entry(id);
            if (a.type != Achievement.TYPE_INCREMENTAL) {
                // GamesStatusCodes.STATUS_ACHIEVEMENT_NOT_INCREMENTAL
                return failure(3002, "achievement " + id + " is not incremental");
            }
            long target = add ? (long) a.currentSteps + numSteps : numSteps;
            a.currentSteps = (int) Math.max(a.currentSteps, Math.min(a.totalSteps, target));
            if (a.currentSteps >= a.totalSteps) {
                a.state = Achievement.STATE_UNLOCKED;
            } else if (a.state == Achievement.STATE_HIDDEN) {
                a.state = Achievement.STATE_REVEALED;
            }
            a.touch();
            return Tasks.forResult(a.state == Achievement.STATE_UNLOCKED);
        }
    }

    /** A copy of every achievement touched so far, in the order they were first touched. */
    public Task<AnnotatedData<AchievementBuffer>> load(boolean forceReload) {
        List<Achievement> copies = new ArrayList<>();
        synchronized (ACHIEVEMENTS) {
            if (!GamesSignInClient.isSignedIn()) {
                return failure(4, "sign in required");
            }
            for (Entry a : ACHIEVEMENTS.values()) {
                copies.add(a.copy());
            }
        }
        return Tasks.forResult(new AnnotatedData<>(new AchievementBuffer(copies)));
    }

    /** The Play Games achievements screen; start it for a result. */
    public Task<Intent> getAchievementsIntent() {
        if (!GamesSignInClient.isSignedIn()) {
            return failure(4, "sign in required");
        }
        return Tasks.forResult(new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS"));
    }

    private static <T> Task<T> failure(int code, String message) {
        Log.w(TAG, code + ": " + message);
        return Tasks.forException(new ApiException(new Status(code, message)));
    }

    private static Entry entry(String id) {
        Entry a = ACHIEVEMENTS.get(id);
        if (a == null) {
            Integer total = TOTAL_STEPS.get(id);
            a = new Entry(id, total == null ? Achievement.TYPE_STANDARD : Achievement.TYPE_INCREMENTAL,
                    total == null ? 0 : total);
            ACHIEVEMENTS.put(id, a);
        }
        return a;
    }

    private static final class Entry implements Achievement {
        final String id;
        final int type;
        final int totalSteps;
        int state = STATE_HIDDEN;
        int currentSteps;
        long lastUpdated;

        Entry(String id, int type, int totalSteps) {
            this.id = id;
            this.type = type;
            this.totalSteps = totalSteps;
        }

        void touch() {
            lastUpdated = System.currentTimeMillis();
            Log.i(TAG, "achievement " + id + " state=" + state + " steps=" + currentSteps + "/" + totalSteps);
        }

        Entry copy() {
            Entry c = new Entry(id, type, totalSteps);
            c.state = state;
            c.currentSteps = currentSteps;
            c.lastUpdated = lastUpdated;
            return c;
        }

        @Override
        public String getAchievementId() {
            return id;
        }

        /** No console names here: the id stands for the name. */
        @Override
        public String getName() {
            return id;
        }

        @Override
        public String getDescription() {
            return "";
        }

        @Override
        public int getState() {
            return state;
        }

        @Override
        public int getType() {
            return type;
        }

        @Override
        public int getCurrentSteps() {
            return currentSteps;
        }

        @Override
        public int getTotalSteps() {
            return totalSteps;
        }

        @Override
        public long getXpValue() {
            return 0;
        }

        @Override
        public long getLastUpdatedTimestamp() {
            return lastUpdated;
        }

        @Override
        public Uri getRevealedImageUri() {
            return null;
        }

        @Override
        public Uri getUnlockedImageUri() {
            return null;
        }
    }
}
