/*
 * Bridges game calls to Google Play Games achievements through one shared instance. Each public
 * operation first checks, once per instance, that the manifest carries a real games APP_ID, then
 * hands its work as a Runnable to ensureAuthenticated. That method runs the work at once when
 * already signed in, or queues it and starts a single sign-in whose outcome either drains the
 * queue in order or drops it. setup binds an activity and sign-in client, and startSignIn repeats
 * it when the stored activity is gone. load reports through CallbackHandler, and show opens the
 * Play Games screen, whose result comes back through onActivityResult.
 */
package com.valrovan.official.google;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.valrovan.official.util.LogUtil;
import com.valrovan.sdk.open.CallbackHandler;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoogleAchievementsManager {
    private static final String TAG = "GoogleAchievements";
    private static final String GAMES_APP_ID_META_DATA = "com.google.android.gms.games.APP_ID";
    /**
     * Tri-state cache: null until isAchievementEnabled first runs, then fixed at true or false for
     * the life of the instance.
     */
    private volatile Boolean achievementEnabled;
    /**
     * Weak so the singleton does not keep a finished activity alive; startSignIn uses it only to
     * decide whether setup must run again.
     */
    private WeakReference<Activity> mActivityRef;

    /**
     * Request code for the achievements screen started by show; onActivityResult reacts only to
     * this value.
     */
    private static final int RC_ACHIEVEMENT_UI = 36867;
    private GamesSignInClient gamesSignInClient;

    /**
     * Method keys for the callback bridge; of these, only METHOD_KEY_LOAD is used in this class,
     * as the method name of the load result.
     */
    public static final String METHOD_KEY_UNLOCK = "unlockAchievements";
    public static final String METHOD_KEY_INCREMENT = "incrementAchievements";
    public static final String METHOD_KEY_SET_STEPS = "setAchievementsSteps";
    public static final String METHOD_KEY_REVEAL = "revealAchievements";
    public static final String METHOD_KEY_LOAD = "loadAchievementsInfo";
    public static final String METHOD_KEY_SHOW = "showAchievements";

    /**
     * Sign-in lifecycle: IDLE moves to SIGNING_IN in ensureAuthenticated, then to AUTHENTICATED on
     * success or back to IDLE on failure, so after a failed sign-in the next call tries again.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_SIGNING_IN = 1;
    private static final int STATE_AUTHENTICATED = 2;

    private volatile int signInState = STATE_IDLE;
    /**
     * Work waiting for sign-in, in arrival order; it is also the lock held at every write of
     * signInState.
     */
    private final Queue<Runnable> pendingActions = new LinkedList<>();

    private static volatile GoogleAchievementsManager INSTANCE;

    private GoogleAchievementsManager() { }

    /**
     * Double-checked locking: the volatile field lets the unlocked first test skip the lock once
     * the instance exists, and the second test inside the lock stops two racing threads from each
     * building one.
     */
    public static GoogleAchievementsManager getInstance() {
        if (INSTANCE == null) {
            synchronized (GoogleAchievementsManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new GoogleAchievementsManager();
                }
            }
        }
        return INSTANCE;
    }


    /**
     * Replaces the stored activity, initializes the Play Games SDK with it and takes a fresh
     * sign-in client; startSignIn calls it again when the client is missing or the stored activity
     * is finishing or destroyed.
     */
    public void setup(Activity activity) {
        LogUtil.Info.i(TAG, "setup");
        this.mActivityRef = new WeakReference<>(activity);
        PlayGamesSdk.initialize(activity);
        gamesSignInClient = PlayGames.getGamesSignInClient(activity);
    }

    /**
     * True only for a reference whose activity is still reachable and neither finishing nor
     * destroyed.
     */
    private static boolean isActivityAlive(WeakReference<Activity> activityRef) {
        if (activityRef == null) return false;
        Activity act = activityRef.get();
        return act != null && !act.isFinishing() && !act.isDestroyed();
    }

    /**
     * Reads the games APP_ID meta-data once and caches the answer. Example: a missing key, an
     * empty string or a value still beginning with ${ gives false, so every public operation
     * returns at once, with load still reporting an empty list. A null activity or a
     * PackageManager error also yields false, and that false is cached as well, so later calls
     * with a valid activity do not check again.
     */
    private boolean isAchievementEnabled(Activity activity) {
        if (achievementEnabled != null) return achievementEnabled;
        boolean enabled = false;
        try {
            if (activity != null) {
                ApplicationInfo ai = activity.getPackageManager()
                        .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
                String appId = ai.metaData == null ? null
                        : ai.metaData.getString(GAMES_APP_ID_META_DATA);
                // An unresolved manifest placeholder means no APP_ID was configured
                enabled = !TextUtils.isEmpty(appId) && !appId.startsWith("${");
            }
        } catch (Exception e) {
            LogUtil.Info.i(TAG, "read APP_ID error: " + e.getMessage());
        }
        achievementEnabled = enabled;
        if (!enabled) LogUtil.Info.i(TAG, "google game project id not configured, achievements disabled");
        return enabled;
    }

    /**
     * Example: three calls arrive while signed out. The first queues its action, sets SIGNING_IN
     * and starts sign-in; the second and third see SIGNING_IN, queue and return. On success all
     * three run in that order; on failure all three are dropped and the next call starts over.
     */
    private void ensureAuthenticated(Activity activity, Runnable action) {
        // Fast path without the lock: signInState is volatile, so once authenticated the action
        // runs on the calling thread at once.
        if (signInState == STATE_AUTHENTICATED) {
            action.run();
            return;
        }
        synchronized (pendingActions) {
            if (action != null) {
                pendingActions.add(action);
            }
            // Tested inside the lock so that only one caller moves the state to SIGNING_IN and
            // starts sign-in while the others merely queue.
            if (signInState == STATE_SIGNING_IN) {
                LogUtil.Info.i(TAG, "sign-in in progress, action queued, pending count: " + pendingActions.size());
                return;
            }
            signInState = STATE_SIGNING_IN;
        }
        // Called after the lock is released, because sign-in completes asynchronously and its
        // callbacks take the same lock.
        startSignIn(activity);
    }

    /**
     * Asks the client whether the player is already authenticated and calls signIn only when that
     * check fails or answers no; every completion path then ends in one of onSignInSuccess or
     * onSignInFailed.
     */
    private void startSignIn(Activity activity) {
        LogUtil.Info.i(TAG, "startSignIn");
        if (gamesSignInClient == null || !isActivityAlive(mActivityRef)) {
            LogUtil.Info.i(TAG, "gamesSignInClient is null or setup activity is stale, re-setup");
            setup(activity);
        }
        // Weak so the failure toast appears only if the calling activity is still reachable when
        // the callback fires.
        WeakReference<Activity> ref = new WeakReference<>(activity);
        gamesSignInClient.isAuthenticated().addOnCompleteListener(task -> {
            if (!task.isSuccessful() || !task.getResult().isAuthenticated()) {
                gamesSignInClient.signIn().addOnCompleteListener(signInTask -> {
                    if (signInTask.isSuccessful() && signInTask.getResult().isAuthenticated()) {
                        onSignInSuccess();
                    } else {
                        onSignInFailed(ref.get());
                    }
                });
            } else {
                onSignInSuccess();
            }
        });
    }

    private void onSignInSuccess() {
        LogUtil.Info.i(TAG, "signIn success");
        Queue<Runnable> toRun;
        // The state change and the snapshot share one lock, so an action queued before this point
        // is captured in the snapshot rather than left in the queue.
        synchronized (pendingActions) {
            signInState = STATE_AUTHENTICATED;
            toRun = new LinkedList<>(pendingActions);
            pendingActions.clear();
        }
        // Actions run outside the lock so their Play Games calls never hold it, and each is
        // wrapped so one throwing action does not stop the rest from running.
        while (!toRun.isEmpty()) {
            Runnable r = toRun.poll();
            if (r != null) {
                try {
                    r.run();
                } catch (Exception e) {
                    LogUtil.Info.i(TAG, "pending action error: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Drops, rather than retries, everything queued and resets to IDLE so the next public call
     * starts a new sign-in; the toast is shown only for an activity that is still usable.
     */
    private void onSignInFailed(Activity activity) {
        LogUtil.Info.i(TAG, "signIn failed");
        int dropped;
        synchronized (pendingActions) {
            dropped = pendingActions.size();
            pendingActions.clear();
            signInState = STATE_IDLE;
        }
        LogUtil.Info.i(TAG, "signIn failed, dropped " + dropped + " pending actions");
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            Toast.makeText(activity, "Google signIn failed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlocks the achievement with the given id once signed in; success and failure are only
     * logged, and nothing is reported back to the caller.
     */
    public void unlock(Activity activity, final String achievementId) {
        if (!isAchievementEnabled(activity)) return;
        final WeakReference<Activity> ref = new WeakReference<>(activity);
        ensureAuthenticated(activity, new Runnable() {
            @Override
            public void run() {
                // The action may run well after the call, once sign-in finishes, so the activity
                // is re-read from the weak reference and the request is skipped if it has gone.
                Activity act = ref.get();
                if (act == null || act.isFinishing() || act.isDestroyed()) {
                    LogUtil.Info.i(TAG, "unlock: activity is stale, skipping");
                    return;
                }
                LogUtil.Info.i(TAG, "unlock: id=" + achievementId);
                PlayGames.getAchievementsClient(act)
                        .unlockImmediate(achievementId)
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void unused) {
                                LogUtil.Info.i(TAG, "unlock sent success, id=" + achievementId);
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                LogUtil.Info.i(TAG, "unlock sent failure, id=" + achievementId
                                        + ", error=" + e.getMessage());
                            }
                        });
            }
        });
    }


    /**
     * Adds progress steps to an incremental achievement; the Boolean from the Play Games task,
     * logged as isUnlocked, tells whether this increment unlocked it.
     */
    public void increment(Activity activity, final String achievementId, final int progress) {
        if (!isAchievementEnabled(activity)) return;
        final WeakReference<Activity> ref = new WeakReference<>(activity);
        ensureAuthenticated(activity, new Runnable() {
            @Override
            public void run() {
                // Same staleness check as unlock, since the action may be queued behind sign-in.
                Activity act = ref.get();
                if (act == null || act.isFinishing() || act.isDestroyed()) {
                    LogUtil.Info.i(TAG, "increment: activity is stale, skipping");
                    return;
                }
                LogUtil.Info.i(TAG, "increment: id=" + achievementId + ", progress=" + progress);
                PlayGames.getAchievementsClient(act)
                        .incrementImmediate(achievementId, progress)
                        .addOnSuccessListener(new OnSuccessListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                LogUtil.Info.i(TAG, "increment sent success, id=" + achievementId
                                        + ", progress=" + progress
                                        + ", isUnlocked=" + aBoolean);
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                LogUtil.Info.i(TAG, "increment sent failure, id=" + achievementId
                                        + ", progress=" + progress
                                        + ", error=" + e.getMessage());
                            }
                        });
            }
        });
    }


    /**
     * Sets the step count of an incremental achievement, with the same queued execution and
     * logged-only outcome as increment.
     */
    public void setSteps(Activity activity, final String achievementId, final int steps) {
        if (!isAchievementEnabled(activity)) return;
        final WeakReference<Activity> ref = new WeakReference<>(activity);
        ensureAuthenticated(activity, new Runnable() {
            @Override
            public void run() {
                Activity act = ref.get();
                if (act == null || act.isFinishing() || act.isDestroyed()) {
                    LogUtil.Info.i(TAG, "setSteps: activity is stale, skipping");
                    return;
                }
                LogUtil.Info.i(TAG, "setSteps: id=" + achievementId + ", steps=" + steps);
                PlayGames.getAchievementsClient(act)
                        .setStepsImmediate(achievementId, steps)
                        .addOnSuccessListener(new OnSuccessListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                LogUtil.Info.i(TAG, "setSteps sent success, id=" + achievementId
                                        + ", steps=" + steps
                                        + ", isUnlocked=" + aBoolean);
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                LogUtil.Info.i(TAG, "setSteps sent failure, id=" + achievementId
                                        + ", steps=" + steps
                                        + ", error=" + e.getMessage());
                            }
                        });
            }
        });
    }


    /**
     * Makes a hidden achievement visible; as with unlock, its outcome is only logged.
     */
    public void reveal(Activity activity, final String achievementId) {
        if (!isAchievementEnabled(activity)) return;
        final WeakReference<Activity> ref = new WeakReference<>(activity);
        ensureAuthenticated(activity, new Runnable() {
            @Override
            public void run() {
                Activity act = ref.get();
                if (act == null || act.isFinishing() || act.isDestroyed()) {
                    LogUtil.Info.i(TAG, "reveal: activity is stale, skipping");
                    return;
                }
                LogUtil.Info.i(TAG, "reveal: id=" + achievementId);
                PlayGames.getAchievementsClient(act)
                        .revealImmediate(achievementId)
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void unused) {
                                LogUtil.Info.i(TAG, "reveal sent success, id=" + achievementId);
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                LogUtil.Info.i(TAG, "reveal sent failure, id=" + achievementId
                                        + "error=" + e.getMessage());
                            }
                        });
            }
        });
    }


    /**
     * Reports through CallbackHandler under METHOD_KEY_LOAD. When achievements are disabled it
     * answers at once with an empty achievementList; otherwise no answer comes if sign-in fails,
     * since the queued action is dropped, or if the activity is gone when the action runs.
     */
    public void load(Activity activity) {
        if (!isAchievementEnabled(activity)) {
            JSONObject result = new JSONObject();
            try {
                result.put("achievementList", new JSONArray());
                CallbackHandler.compatCallback("valrovan", "SdkAgent", METHOD_KEY_LOAD, result);
            } catch (Exception e) {
                LogUtil.Info.i(TAG, "load disabled callback error: " + e.getMessage());
            }
            return;
        }
        final WeakReference<Activity> ref = new WeakReference<>(activity);
        ensureAuthenticated(activity, new Runnable() {
            @Override
            public void run() {
                Activity act = ref.get();
                if (act == null || act.isFinishing() || act.isDestroyed()) {
                    LogUtil.Info.i(TAG, "load: activity is stale, skipping");
                    return;
                }
                LogUtil.Info.i(TAG, "load: start");
                PlayGames.getAchievementsClient(act)
                        .load(true)
                        .addOnCompleteListener(new OnCompleteListener<AnnotatedData<AchievementBuffer>>() {
                            @Override
                            public void onComplete(Task<AnnotatedData<AchievementBuffer>> task) {
                                JSONObject result = new JSONObject();
                                try {
                                    // On a failed task the result stays an empty object with no
                                    // achievementList key, yet it is still sent, so the receiver
                                    // must tell this apart from an empty list.
                                    if (task.isSuccessful() && task.getResult() != null) {
                                        AchievementBuffer buffer = task.getResult().get();
                                        JSONArray achievementList = new JSONArray();
                                        if (buffer != null) {
                                            for (int i = 0; i < buffer.getCount(); i++) {
                                                Achievement a = buffer.get(i);
                                                JSONObject item = new JSONObject();
                                                item.put("id", a.getAchievementId());
                                                item.put("name", a.getName());
                                                item.put("description", a.getDescription());
                                                item.put("state", a.getState());
                                                item.put("type", a.getType());
                                                // currentSteps and totalSteps are added only for
                                                // incremental achievements; other entries lack both
                                                // keys.
                                                if (a.getType() == Achievement.TYPE_INCREMENTAL) {
                                                    item.put("currentSteps", a.getCurrentSteps());
                                                    item.put("totalSteps", a.getTotalSteps());
                                                }
                                                item.put("xpValue", a.getXpValue());
                                                item.put("lastUpdatedTimestamp", a.getLastUpdatedTimestamp());
                                                // Missing image URIs become empty strings so every
                                                // entry carries both image keys.
                                                item.put("revealedImageUri", a.getRevealedImageUri() != null
                                                        ? a.getRevealedImageUri() : "");
                                                item.put("unlockedImageUri", a.getUnlockedImageUri() != null
                                                        ? a.getUnlockedImageUri() : "");
                                                achievementList.put(item);
                                            }
                                            // Released only after every entry has been copied into
                                            // JSON, as the Achievement objects are read from the
                                            // buffer.
                                            buffer.release();
                                        }
                                        result.put("achievementList", achievementList);
                                    }
                                    LogUtil.Info.i(TAG, "load callback result: " + result);
                                    CallbackHandler.compatCallback("valrovan", "SdkAgent", METHOD_KEY_LOAD, result);
                                } catch (Exception e) {
                                    LogUtil.Info.i(TAG, "load callback error: " + e.getMessage());
                                }
                            }
                        });
            }
        });
    }

    /**
     * Opens the Play Games achievements screen for a result under RC_ACHIEVEMENT_UI; only a
     * successfully returned intent is acted on.
     */
    public void show(Activity activity) {
        if (!isAchievementEnabled(activity)) return;
        LogUtil.Info.i(TAG, "show achievements");
        final WeakReference<Activity> ref = new WeakReference<>(activity);
        ensureAuthenticated(activity, new Runnable() {
            @Override
            public void run() {
                Activity act = ref.get();
                if (act == null || act.isFinishing() || act.isDestroyed()) {
                    LogUtil.Info.i(TAG, "show: activity is stale, skipping");
                    return;
                }
                PlayGames.getAchievementsClient(act)
                        .getAchievementsIntent()
                        .addOnSuccessListener(new OnSuccessListener<Intent>() {
                            @Override
                            public void onSuccess(Intent intent) {
                                // Checked again because the intent arrives asynchronously and the
                                // activity may have finished in the meantime.
                                Activity a = ref.get();
                                if (a == null || a.isFinishing() || a.isDestroyed()) {
                                    return;
                                }
                                a.startActivityForResult(intent, RC_ACHIEVEMENT_UI);
                            }
                        });
            }
        });
    }

    /**
     * Must be forwarded from the host activity for the screen's outcome to be seen; it only logs
     * OK or CANCELED and ignores other result codes and the data.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_ACHIEVEMENT_UI) {
            if (resultCode == Activity.RESULT_OK) {
                LogUtil.Info.i(TAG, "onActivityResult: RESULT_OK");
            } else if (resultCode == Activity.RESULT_CANCELED) {
                LogUtil.Info.i(TAG, "onActivityResult: RESULT_CANCELED");
            }
        }
    }

    /**
     * Has no body, so resuming the activity changes no sign-in or achievement state.
     */
    public void onResume(Activity activity) {
    }
}
