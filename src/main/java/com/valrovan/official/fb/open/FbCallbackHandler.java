/*
 * Groups three listener interfaces, with no logic of their own, for Facebook share, friend-finder
 * invite and like results. The share and invite listeners receive the Facebook SDK's own result
 * objects on success. All three also have onUrlNull, which receives an error string.
 */
package com.valrovan.official.fb.open;

import com.facebook.FacebookException;
import com.facebook.gamingservices.FriendFinderDialog;
import com.facebook.share.Sharer;

/**
 * Facebook 分享、邀请、点赞的回调接口。
 */
public class FbCallbackHandler {

    public interface shareListener {
        void onSuccess(Sharer.Result result);

        void onCancel();

        void onError(FacebookException error);

        void onUrlNull(String error);
    }

    public interface invitableListener {
        void onSuccess(FriendFinderDialog.Result result);

        void onCannel();

        void onError(FacebookException error);

        void onUrlNull(String error);
    }

    public interface likeListener {
        void onSuccess();

        void onUrlNull(String error);
    }
}
