/*
 * Wraps the Facebook SDK for the app. init reads the app id and client token from string
 * resources, configures and starts the SDK, and registers one login callback on a shared
 * CallbackManager. Login, sharing and the friend finder all report through that manager, so the
 * host activity must forward onActivityResult here. Login results go to whichever FbLoginCallback
 * is stored when they arrive; openInvitableFriends swaps in a temporary one and later restores the
 * old one. login, logout, shareContent and openInvitableFriends return early when the SDK is not
 * initialized.
 */
package com.valrovan.official.fb.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.gamingservices.FriendFinderDialog;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.valrovan.official.fb.open.FbCallbackHandler;
import com.valrovan.official.util.LogUtil;
import com.valrovan.official.util.ResourcesUtil;

import java.util.Arrays;
import java.util.List;

public class FBTools {
    private static final String TAG = "FBTools";
    /**
     * The read permissions requested both by login and by the login that openInvitableFriends
     * starts.
     */
    private static final List<String> FB_READ_PERMISSIONS = Arrays.asList("public_profile", "gaming_profile");

    /**
     * Created on the first getInstance call and kept from then on.
     */
    private static FBTools fbTools;

    public static FBTools getInstance() {
        if (fbTools == null) {
            fbTools = new FBTools();
        }
        return fbTools;
    }

    /**
     * Holds the current login listener in a single slot. The LoginManager callback from init reads
     * it when a result arrives, not when it was registered, so replacing it redirects the result
     * of a login already under way.
     */
    private FbLoginCallback mFbLoginCallback;

    private FBTools() {
    }

    /**
     * Shared by login, sharing and the friend finder. onActivityResult passes results to it, so
     * every dialog here registers on this same instance.
     */
    private CallbackManager callbackManager;


    public void init(Context context) {
        if (context == null) {
            LogUtil.Info.i(TAG, "init context is null, skip");
            return;
        }
        ResourcesUtil resourcesUtil = ResourcesUtil.get();

        // These calls return resource ids, and 0 means the resource does not exist, so init stops
        // without touching the SDK.
        int appIdId = resourcesUtil.getString("facebook_app_id");
        int clientTokenId = resourcesUtil.getString("fb_client_token");
        if (appIdId == 0 || clientTokenId == 0) {
            LogUtil.Info.i(TAG, "appId or clientToken resource not found, skip FB init");
            return;
        }

        String appId = resourcesUtil.getResources().getString(appIdId);
        String clientToken = resourcesUtil.getResources().getString(clientTokenId);

        LogUtil.Info.i(TAG, "appId=" + appId);
        LogUtil.Info.i(TAG, "clientToken=" + clientToken);

        // An empty value, or one still containing "${", counts as not configured. In that case the
        // SDK is left uninitialized and the later calls skip.
        if (appId.isEmpty() || appId.contains("${")
                || clientToken.isEmpty() || clientToken.contains("${")) {
            LogUtil.Info.i(TAG, "appId or clientToken not configured, skip FB init");
            return;
        }

        // The id and token are set before fullyInitialize, which starts the SDK with them.
        FacebookSdk.setApplicationId(appId);
        FacebookSdk.setClientToken(clientToken);
        FacebookSdk.setAutoLogAppEventsEnabled(true);
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        LogUtil.Info.i(TAG, "fullyInitialize done, isInitialized=" + FacebookSdk.isInitialized());

        // Reused if it already exists, so callbacks registered earlier by share dialogs stay
        // attached.
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                //loginResult --> facebook的访问token accessToken
                if (mFbLoginCallback != null) {
                    mFbLoginCallback.onSuccess(loginResult.getAccessToken().getToken());
                }
            }

            @Override
            public void onCancel() {
                if (mFbLoginCallback != null) {
                    mFbLoginCallback.onCancel();
                }
            }

            @Override
            public void onError(FacebookException exception) {
                // An authorization error raised while a token is still present logs out and
                // reports needRetry as true. Any other error, or one with no current token,
                // reports false without logging out.
                if (exception instanceof FacebookAuthorizationException) {
                    if (AccessToken.getCurrentAccessToken() != null) {
                        LoginManager.getInstance().logOut();
                        if (mFbLoginCallback != null) {
                            mFbLoginCallback.onError(exception.toString(), true);
                        }
                        return;
                    }
                }
                if (mFbLoginCallback != null) {
                    mFbLoginCallback.onError(exception.toString(), false);
                }

            }
        });
    }

    /**
     * FB登录
     */
    public void login(Activity activity, FbLoginCallback fbLoginCallback) {
        if (!FacebookSdk.isInitialized()) {
            Log.e(TAG, "login called before init, skip");
            return;
        }
        // The listener is stored before the login starts, because the result arrives later through
        // the callback registered in init.
        mFbLoginCallback = fbLoginCallback;
        LoginManager.getInstance().logInWithReadPermissions(activity, FB_READ_PERMISSIONS);
    }

    /**
     * 登出
     */
    public void logout() {
        if (!FacebookSdk.isInitialized()) {
            Log.e(TAG, "logout called before init, skip");
            return;
        }
        LoginManager.getInstance().logOut();
    }

    public void shareContent(Activity activity, String shareUrl, FbCallbackHandler.shareListener shareListener) {
        if (!FacebookSdk.isInitialized()) {
            Log.e(TAG, "shareContent called before init, skip");
            return;
        }
        // shareUrl must be non-null; an empty value reports onUrlNull and opens nothing.
        if (shareUrl.isEmpty()) {
            Log.e(TAG, "分享url为空");
            if (shareListener != null) {
                shareListener.onUrlNull("分享url为空");
            }
            return;
        }
        // Makes sure a manager exists even when the SDK was initialized without this class's init.
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }
        // A new dialog is built on each call and registered on the shared manager with its own
        // listener.
        ShareDialog shareDialog = new ShareDialog(activity);

        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                if (shareListener != null) {
                    shareListener.onSuccess(result);
                }
            }

            @Override
            public void onCancel() {
                if (shareListener != null) {
                    shareListener.onCancel();
                }
            }

            @Override
            public void onError(FacebookException error) {
                if (shareListener != null) {
                    shareListener.onError(error);
                }
            }
        });

        ShareLinkContent shareLinkContent = new ShareLinkContent.Builder().setContentUrl(Uri.parse(shareUrl)).build();

        shareDialog.show(shareLinkContent);

    }

    /**
     * 打开好友邀请，未以gaming方式登录时先登录facebook
     */
    public void openInvitableFriends(final Activity activity, String invitationText, final FbCallbackHandler.invitableListener invitableListener) {
        if (!FacebookSdk.isInitialized()) {
            Log.e(TAG, "openInvitableFriends called before init, skip");
            return;
        }
        if (invitationText.isEmpty()) {
            Log.e(TAG, "邀请内容为空");
            if (invitableListener != null) {
                invitableListener.onUrlNull("邀请内容为空");
            }
            return;
        }
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }

        AccessToken token=AccessToken.getCurrentAccessToken();

        // A current token whose graph domain is "gaming" opens the friend finder at once;
        // otherwise a login runs first.
        if (token != null && token.getGraphDomain().equals("gaming")) {
            Log.e(TAG, "facebook token type gameing不为空");
            showInvitableFriends(activity,invitableListener);
        } else {
            Log.e(TAG, "facebook token type gameing为空，需登录facebook-sdk");
            // The previous listener is saved, and each of the three outcomes restores it before
            // acting, so later plain logins reach the original listener again.
            final FbLoginCallback oldFacebookCallBack = mFbLoginCallback;
            mFbLoginCallback = new FbLoginCallback() {
                @Override
                public void onSuccess(String accessToken) {
                    mFbLoginCallback = oldFacebookCallBack;
                    showInvitableFriends(activity, invitableListener);
                    Log.e(TAG, "fb-login-success");
                }

                @Override
                public void onCancel() {
                    mFbLoginCallback = oldFacebookCallBack;
                    if (invitableListener != null) {
                        invitableListener.onCannel();
                    }
                    Log.e(TAG, "fb-login-cancel");
                }

                @Override
                public void onError(String msg, boolean needRetry) {
                    mFbLoginCallback = oldFacebookCallBack;
                    if (invitableListener != null) {
                        invitableListener.onError(new FacebookException(msg));
                    }
                    Log.e(TAG,"fb-login-error"+msg);
                }
            };
            // The result reaches the temporary listener only through the LoginManager callback
            // registered in init.
            LoginManager.getInstance().logInWithReadPermissions(activity, FB_READ_PERMISSIONS);
        }
    }

    /**
     * Opens the friend finder with its callbacks on the shared manager. It forwards success, error
     * and cancel to the listener when the listener is non-null.
     */
    private void showInvitableFriends(Activity activity, final FbCallbackHandler.invitableListener invitableListener) {

        FriendFinderDialog friendFinderDialog = new FriendFinderDialog(activity);

        friendFinderDialog.registerCallback(callbackManager, new FacebookCallback<FriendFinderDialog.Result>() {
            @Override
            public void onSuccess(FriendFinderDialog.Result friendFinderResult) {
                if (invitableListener != null) {
                    invitableListener.onSuccess(friendFinderResult);
                }
            }

            @Override
            public void onError(FacebookException error) {
                if (invitableListener != null) {
                    invitableListener.onError(error);
                }
            }

            @Override
            public void onCancel() {
                if (invitableListener != null) {
                    invitableListener.onCannel();
                }
            }
        });

        friendFinderDialog.show();
    }

    /**
     * Does not require the SDK to be initialized. id must be non-null, and an empty id reports
     * onUrlNull.
     */
    public void openLink(Activity activity, String id, FbCallbackHandler.likeListener likeListener) {
        if (id.isEmpty()) {
            Log.e(TAG, "点赞id为空");
            if (likeListener != null) {
                likeListener.onUrlNull("点赞主页id为空");
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);

        // First tries the page URI meant for the native app; if starting it throws, the web page
        // address is opened instead. Both paths report onSuccess, which only means that an
        // activity was started.
        try {
            intent.setData(Uri.parse("fb://page/" + id));
            activity.startActivity(intent);
            if (likeListener != null) {
                likeListener.onSuccess();
            }
        } catch (Exception e) {
            //while facebook not install
            intent.setData(Uri.parse("https://www.facebook.com/" + id + "/?ref=pages_you_manage"));
            activity.startActivity(intent);
            if (likeListener != null) {
                likeListener.onSuccess();
            }
        }

    }

    /**
     * Must be called from the host activity's onActivityResult. Until init, a share or an invite
     * has created the manager, results are dropped.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * needRetry is true only for an authorization error raised while a token was present, after
     * which the session has already been logged out.
     */
    public interface FbLoginCallback {
        void onSuccess(String accessToken);

        void onCancel();

        void onError(String message, boolean needRetry);
    }
}
