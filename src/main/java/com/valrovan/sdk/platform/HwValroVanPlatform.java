/*
 * Bridges the game-facing fusion platform interface to the official login and payment SDK reached
 * through Api. init builds the app info, starts that SDK, registers a user listener and then sets
 * up AIHelp, Facebook app events and Firebase. Login results either go straight to CallbackHandler
 * or, in repackaged builds, through a fusion-server login whose success fires registration and
 * login analytics. Activity lifecycle calls are forwarded to Api once init has set it.
 * invokeMethod turns string-named commands from the game into analytics, sharing, achievement,
 * language and certification actions, and answers them through CallbackHandler.compatCallback.
 */
package com.valrovan.sdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookException;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.gamingservices.FriendFinderDialog;
import com.facebook.share.Sharer;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.valrovan.official.aihelp.AIHelpConfig;
import com.valrovan.official.aihelp.AiHelpManager;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.fb.open.FbCallbackHandler;
import com.valrovan.official.fb.util.FBTools;
import com.valrovan.official.google.GoogleAchievementsManager;
import com.valrovan.official.jsbridge.logic.HwLnSdkJsApiAdapter;
import com.valrovan.official.logic.RedDotManger;
import com.valrovan.official.logic.ReportRetryManager;
import com.valrovan.official.logic.VnCertManager;
import com.valrovan.official.naver.NaverManager;
import com.valrovan.official.open.Api;
import com.valrovan.official.open.CallbackHelper;
import com.valrovan.sdk.floatview.OverseaFloatView;
import com.valrovan.official.vo.PayResult;
import com.valrovan.sdk.agent.SdkAgent;
import com.valrovan.sdk.common.FusionSdkContext;
import com.valrovan.sdk.common.IResponse;
import com.valrovan.sdk.common.ThridPartyPlatform;
import com.valrovan.sdk.dto.LoginResponse;
import com.valrovan.sdk.dto.RebateActResponse;
import com.valrovan.sdk.exception.ValroVanFusionException;
import com.valrovan.sdk.firebase.FirebaseManager;
import com.valrovan.sdk.floatview.OverseaFloatManager;
import com.valrovan.sdk.jsbridge.filechoose.ChooseFileManager;
import com.valrovan.sdk.logic.LanguageManger;
import com.valrovan.sdk.logic.RebateManager;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.open.ValroVanSdk;
import com.valrovan.sdk.tiktok.TikTokManager;
import com.valrovan.sdk.tracecheck.LNTraceCheckSDK;
import com.valrovan.sdk.tracecheck.bean.TraceType;
import com.valrovan.sdk.util.DeviceTierChecker;
import com.valrovan.sdk.util.LogUtil;
import com.valrovan.sdk.vo.GameRoleBean;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most forwarding methods check mApi first, and only init assigns it, so calls made before init do
 * nothing instead of failing.
 */
public class HwValroVanPlatform extends ThridPartyPlatform{

	private static final String TAG = HwValroVanPlatform.class.getSimpleName();
    /**
     * The same key starts the red-dot polling task after login and cancels it in onDestroy, so
     * both places must use this constant.
     */
    private static final String RED_DOT_TASK = "red_dot_task";
	protected Api mApi;//入口代码
    /**
     * Created in onCreate. onActivityResult and onRequestPermissionsResult call it without a null
     * check, so onCreate must run before either of them.
     */
    protected ChooseFileManager mChooseFileManager;
	/**
	 * Set only in onCreate. setRoleData passes it to the rebate lookup, so it is null there if
	 * onCreate has not run yet.
	 */
	protected Activity mActivity;
	protected Properties mProperties = new Properties();
	/**
	 * Set by initThird and shared by the login float code, the bind-email web view and the rebate
	 * lookup.
	 */
	protected HwLnSdkJsApiAdapter mHwlnSdkJsApiAdapter;
    /**
     * Both analytics handles are null until initThird runs, which is why every event path checks
     * them before logging.
     */
    protected AppEventsLogger appEventsLogger;
    protected FirebaseAnalytics mFirebaseAnalytics;
	/**
	 * Saved even when mApi is null. The pay result itself is delivered through the listener
	 * captured by the anonymous callback, not through this field.
	 */
	protected CallbackHandler.OnChargeListener mOnChargeListener;
	private JSONObject mSdkExt;
	/**
	 * Holds the last role passed to setRoleData. The certification commands read server and role
	 * fields from it and fall back to empty strings while it is still null.
	 */
	private GameRoleBean gameRoleBean;
	
	@Override
	public void init(final Activity activity, Properties extProps, final CallbackHandler.OnInitListener onInitListener) {
		// Copied before valroVanInit so the official SDK sees the mail flag during its own init.
		ValroVanContext.is_mail = FusionSdkContext.isMail;
		mApi = Api.getInstance(); // 获取入口api
		// AppInfo takes the app id, key and version from ln_appid, ln_appkey and ln_fusion_ver,
		// which are null when absent. Host and language come from FusionSdkContext.
		com.valrovan.official.vo.AppInfo appInfo = new com.valrovan.official.vo.AppInfo();
		appInfo.setAppId(extProps.getProperty("ln_appid"));
		appInfo.setAppSeceret(extProps.getProperty("ln_appkey"));
		appInfo.setAdVer(extProps.getProperty("ln_fusion_ver"));
		appInfo.setHost(FusionSdkContext.host);
		appInfo.setLanguage(FusionSdkContext.language);
		// initThird() below runs as soon as valroVanInit returns, not after onSuccess. The user
		// listener is registered in between, so it is in place before any login can finish.
		mApi.valroVanInit(activity, appInfo, new CallbackHelper.OnInitListener() {
			@Override
			public void onSuccess() {
				// Copies the anti-addiction flag and login notice from the fusion init result into
				// ValroVanContext.initResultBean before the game's listener hears of success.
				// FusionSdkContext.initResult must therefore already be populated when this
				// callback fires.
				ValroVanContext.initResultBean.isAntiAddiction=FusionSdkContext.initResult.isAntiAddiction();
				ValroVanContext.initResultBean.fusion_login_notice=FusionSdkContext.initResult.getLoginNotice();
				if (onInitListener != null)
					onInitListener.onSuccess();
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				if (onInitListener != null)
					onInitListener.onFailure(errorCode, msg);
			}
		});
		// 用户数据
		CallbackHelper.setOnUserListener(new CallbackHelper.OnUserListener() {
			@Override
			public void onLogout() {
				CallbackHandler.onLogoutSuccess();
			}
			
			@Override
			public void onLoginSuccess(String account, String uid, String token) {
				// AIHelp is logged in with the uid and account, and an empty string as the third
				// argument, before the float entry or the game hear of the login.
				AiHelpManager.getInstance().login(uid,account,"");
				// The float entry and red-dot polling start only when the flag is exactly the
				// string "1". A null flag or any other value skips both.
				if("1".equals(ValroVanContext.isShowFloatIcon)){
					// Runs on the UI thread because it creates the float entry views.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							String floatUrl = ValroVanContext.floatUrl == null ? "" : ValroVanContext.floatUrl;
		            		// 追加推送的固定ID（firebase token）
		            		String firebaseToken = FirebaseManager.getInstance().firebaseToken();
		            		// With floatUrl "base?a=1" and token "t", the result is
		            		// "base?a=1&pushToken=t&pushPlatform=Firebase". An empty floatUrl is
		            		// left empty, so no bare query string is created.
		            		if (firebaseToken != null && !floatUrl.isEmpty()) {
		            			floatUrl += "&pushToken=" + firebaseToken + "&pushPlatform=Firebase";
		            		}
		            		// A new FloatIcon with no fields set is passed to showRedbag.
		            		RebateActResponse.FloatIcon floatIcon=new RebateActResponse.FloatIcon();
							RebateManager.getInstance().showRedbag(activity,mHwlnSdkJsApiAdapter, mChooseFileManager,  floatUrl,ValroVanContext.isFullOpen,floatIcon);
							try {
								// The task repeats every 5 * 60 * 1000 = 300000 ms, which is five
								// minutes. Each run asks RedDotManger for the red-dot state. The
								// task stays registered under RED_DOT_TASK until onDestroy cancels
								// it. Any exception from start is only printed, so login continues
								// even if polling fails to start.
								ReportRetryManager.getInstance().start(RED_DOT_TASK, 5 * 60 * 1000, -1, true, new ReportRetryManager.ScheduleListener() {
									@Override
									public void schedule() {
										RedDotManger.getInstance().getRedDot(activity, new RedDotManger.ShowCallback() {
											@Override
											public void callback(final boolean isShow) {
												// The red-dot answer is posted back to the UI thread
												// because displayRedTips changes the float view.
												activity.runOnUiThread(new Runnable() {
													@Override
													public void run() {
														RebateManager.getInstance().displayRedTips(isShow);
													}
												});
											}
										});
									}
								});
							} catch (Exception e) {
								e.printStackTrace();
							}
		            	}
		            });
				}
				// In repackaged builds the credentials are first exchanged with the fusion server.
				// They are passed in the order account, uid, token, which is the order
				// getLoginParam reads by index. Otherwise the official credentials go straight to
				// the game.
				if (SdkAgent.isRepackage()) {
					doFusionSdkLoginBy(activity,account,uid,token);
				}else{
					CallbackHandler.onLoginSuccess(account,uid,token);
				}
			}
			
			@Override
			public void onLoginFailure(int code, String error) {
				CallbackHandler.onLoginFailure(code, error);
			}
		});
		
		//初始化市场第三方SDK
		initThird(activity, extProps);
	}

	/**
	 * Creates the JS bridge adapter and the Facebook and Firebase handles that the analytics paths
	 * depend on. It also configures AIHelp from the aihelp_* properties, each defaulting to an
	 * empty string when missing.
	 */
	public void initThird(Activity activity, Properties extProps) {
		mHwlnSdkJsApiAdapter = HwLnSdkJsApiAdapter.getInstance(activity);
		appEventsLogger=AppEventsLogger.newLogger(activity);
		mFirebaseAnalytics=FirebaseAnalytics.getInstance(activity);

		String aihelp_appKey = extProps.getProperty("aihelp_appkey", "");
		String aihelp_domain = extProps.getProperty("aihelp_domain", "");
		String aihelp_appId = extProps.getProperty("aihelp_appid", "");
		String aihelp_entryId = extProps.getProperty("aihelp_entryid", "");

		AIHelpConfig config = new AIHelpConfig();
		config.setAppId(aihelp_appId);
		config.setAppKey(aihelp_appKey);
		config.setAppDomain(aihelp_domain);
		config.setEntryId(aihelp_entryId);
		config.setLanguage(FusionSdkContext.language);

		// All three AIHelp callbacks are empty, so the init result, login result and unread count
		// are ignored here.
		AiHelpManager.getInstance().init(activity, config, new AiHelpManager.AiHelpCallback() {
			@Override
			public void initResult(boolean success, String msg) {
			}

			@Override
			public void loginResult(boolean success, String msg) {
			}

			@Override
			public void unreadCount(int count) {
			}
		});
		
		// The push token is forwarded to AIHelp only if Firebase already has one at this moment. A
		// null token means AIHelp gets none from this call.
		String firebaseToken = FirebaseManager.getInstance().firebaseToken();
		if (firebaseToken != null) {
			AiHelpManager.getInstance().setPushToken(firebaseToken);
		}
		
		FirebaseManager.getInstance().requestPermission(activity);
	}
	/**
	 * The login data is passed on unchanged. getLoginParam in this class expects it as account,
	 * uid and token.
	 */
	public void doFusionSdkLoginBy(final Activity activity,String... loginData) {
		doFusionSdkLogin(activity, true, new IResponse<LoginResponse>() {

			@Override
			public void onComplete(LoginResponse response) {

				// One empty Bundle is shared by the registration and login Firebase events, so
				// neither carries any parameters.
				Bundle firebaseParams = new Bundle();
				// When is_new_user is 1, registration is logged to Firebase, Facebook, AppsFlyer,
				// the trace log and TikTok before login is logged. A new user therefore produces
				// both events, while a returning user produces only login. response.data must not
				// be null.
				if (1 == response.data.getIs_new_user()) {
					if (mFirebaseAnalytics != null) {
						mFirebaseAnalytics.logEvent("registration", firebaseParams);
						Log.e(TAG, "firebase-event-registration");
					}
					if (appEventsLogger != null) {
						appEventsLogger.logEvent("registration");
						Log.e(TAG, "fb-event-registration");
					}
					AppsFlyerLib.getInstance().logEvent(activity, "registration", null, null);
					Log.e(TAG, "appsflyer-event-registration");
					LNTraceCheckSDK.addTraceInfo(activity, TraceType.AF_LOG, "registration", "AppsFlyerLib 用户注册上报");

					TikTokManager.getInstance().trackEvent(TikTokManager.Event.REGISTRATION, "");
				}
				if (mFirebaseAnalytics != null) {
					mFirebaseAnalytics.logEvent("login", firebaseParams);
					Log.e(TAG, "firebase-event-login");
				}
				if (appEventsLogger != null) {
					appEventsLogger.logEvent("login");
					Log.e(TAG, "fb-event-login");
				}
				AppsFlyerLib.getInstance().logEvent(activity, "login", null, null);
				Log.e(TAG, "appsflyer-event-login");
				LNTraceCheckSDK.addTraceInfo(activity, TraceType.AF_LOG, "login", "AppsFlyerLib 登录上报");

				TikTokManager.getInstance().trackEvent(TikTokManager.Event.LOGIN, "");
				// After the login events, the float link is fetched through OverseaFloatManager
				// using the JS adapter and the file chooser.
				OverseaFloatManager.getInstance().getFloatLink(activity, mHwlnSdkJsApiAdapter, mChooseFileManager);
			}

			@Override
			public void onError(ValroVanFusionException ex) {
			}

			@Override
			public void onStart() {
			}
		},loginData);
	}
	@Override
	public void login(Activity activity) {
		if (mApi != null) {
			// The silent-login flag comes from the fusion init result, so this call depends on
			// FusionSdkContext.initResult being set.
			mApi.valroVanLogin(activity, FusionSdkContext.initResult.getIsSilentLogin());
		}
	}

	@Override
	public void logout(Activity activity) {
		if (mApi != null) {
			mApi.valroVanLogout(activity);
		}
	}

	@Override
	public void exit(Activity activity, final CallbackHandler.OnExitListener onExitListener) {
		if (mApi != null) {
			mApi.ValroVanExit(activity, new CallbackHelper.OnExitListener() {
				@Override
				public void onGameExit() {
					if(onExitListener!=null)
						onExitListener.onGameExit();
				}

				@Override
				public void onChannelExit() {
					if(onExitListener!=null)
						onExitListener.onChannelExit();
				}
			});
		}else{
			// Without the official SDK the exit is reported as a game exit, so the caller still
			// gets an answer.
			if(onExitListener!=null)
				onExitListener.onGameExit();
		}
	}

	//上报角色数据
	@Override
	public void setRoleData(Context context,GameRoleBean gameRoleBean) {
		// The role is stored before anything else, so the certification commands see it even when
		// mApi is null.
		this.gameRoleBean=gameRoleBean;
		if (mApi != null) {
			// Copies twelve fields into the official SDK's role bean: balance, channel, level,
			// mount, party name, role id, role name, server id, sex, sword, type and vip.
			com.valrovan.official.vo.GameRoleBean roleBean= new com.valrovan.official.vo.GameRoleBean();
			roleBean.setBalance(gameRoleBean.getBalance());
			roleBean.setChannel(gameRoleBean.getChannel());
			roleBean.setLevel(gameRoleBean.getLevel());
			roleBean.setMount(gameRoleBean.getMount());
			roleBean.setPartyname(gameRoleBean.getPartyname());
			roleBean.setRoleid(gameRoleBean.getRoleid());
			roleBean.setRolename(gameRoleBean.getRolename());
			roleBean.setServer_id(gameRoleBean.getServer_id());
			roleBean.setSex(gameRoleBean.getSex());
			roleBean.setSword(gameRoleBean.getSword());
			roleBean.setType(gameRoleBean.getType());
			roleBean.setVip(gameRoleBean.getVip());
			mApi.setRoleData(context,roleBean);
		}
		// Type "1" fires the event named "creat_role", spelled exactly so, to Firebase, Facebook,
		// AppsFlyer, the trace log and TikTok.
		if (gameRoleBean.getType().equals("1")) {
			Bundle firebaseParams = new Bundle();
			if (mFirebaseAnalytics != null) {
				mFirebaseAnalytics.logEvent("creat_role", firebaseParams);
				Log.e(TAG, "firebase-event-creat_role");
			}
			if (appEventsLogger != null) {
				appEventsLogger.logEvent("creat_role");
				Log.e(TAG, "fb-event-creat_role");
			}
			AppsFlyerLib.getInstance().logEvent(context, "creat_role", null, null);
			Log.e(TAG, "appsflyer-event-creat_role");
			LNTraceCheckSDK.addTraceInfo(context, TraceType.AF_LOG, "creat_role", "AppsFlyerLib 创角上报");

			TikTokManager.getInstance().trackEvent(TikTokManager.Event.CREATE_ROLE, "");
		}
		// Type "3" asks for the rebate activity using mActivity and the current floatUrl. It shows
		// the certification popup only when the area check passes.
		if ("3".equals(gameRoleBean.getType())) {
			RebateManager.getInstance().getRebateAct(mActivity,mHwlnSdkJsApiAdapter, mChooseFileManager,  ValroVanContext.floatUrl,gameRoleBean);
			if (isVnCertAllowed()) {
				VnCertManager.getInstance().checkPopupAndShow(context,
						gameRoleBean.getServer_id(), gameRoleBean.getServer_name(),
						gameRoleBean.getRoleid(), gameRoleBean.getRolename(),
						gameRoleBean.getLevel());
			}
		}
	}

	@Override
	public void onCreate(final Activity activity) {
		mActivity=activity;
		mChooseFileManager= new ChooseFileManager(activity);
		if (mApi != null) {
			mApi.onCreate(activity);
		}
		
	}
	
	@Override
	public void onStop(Activity activity) {
		if (mApi != null) {
			mApi.onStop(activity);
		}
	}
	
	@Override
	public void onDestroy(Activity activity) {
		if (mApi != null) {
			mApi.onDestroy(activity);
		}
		// Polling is stopped by key before the manager is destroyed, and this happens even when
		// mApi is null.
		ReportRetryManager.getInstance().cancel(RED_DOT_TASK);
		ReportRetryManager.getInstance().destroy();
	}

	public void onResume(Activity activity) {
		if (mApi != null) {
			mApi.onResume(activity);
		}
	}
	
	public void onPause(Activity activity) {
		if (mApi != null) {
			mApi.onPause(activity);
		}		
	}

	@Override
	public void onStart(Activity activity) {
		if (mApi != null) {
			mApi.onStart(activity);
		}		
	}

	public void onRestart(Activity activity) {
		if (mApi != null) {
			mApi.onRestart(activity);
		}
	}
	
	public void onNewIntent(Intent intent) {
		if (mApi != null) {
			mApi.onNewIntent(intent);
		}		
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The file chooser sees every activity result first. The result then also goes to the
        // official SDK when it exists.
        mChooseFileManager.onActivityResult(requestCode,resultCode,data);
		if (mApi != null) {
			mApi.onActivityResult(requestCode, resultCode, data);
		}		
	}
    
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    	// Permission results go only to the file chooser, not to the official SDK.
    	mChooseFileManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
	
	@Override
	protected JSONObject getLoginParam(String... loginData)
			throws JSONException {
		JSONObject param = new JSONObject();
		param.put("account", loginData[0]);
		param.put("union_uid", loginData[1]);
		param.put("login_token", loginData[2]);
		return param;
	}

	@Override
	public void parseOrderAndPay(Context ctx, JsonObject result, final CallbackHandler.OnChargeListener onChargeListener) {
		mOnChargeListener = onChargeListener;
		// When the official SDK is absent, the order is dropped and the listener gets no callback.
		if (mApi == null) {
			return;
		}
		String skuId = "";
		try{
			JsonObject productDetail = result.get("config").getAsJsonObject();
			skuId = productDetail.get("sku").getAsString();
		}
		catch(Exception ex) {
			Log.d(TAG, "sku error.");
		}
		Log.d(TAG, "sku:" + skuId);
		String order_ext=result.get("ext").getAsString();
		// The gold field is read as a long and passed to the charge as the order amount.
		long order_money=result.get("gold").getAsLong();
		String order_id=result.get("order_id").getAsString();
		String cp_goodName=result.get("cp_goodName").getAsString();
		String cp_serverNo=result.get("cp_serverNo").getAsString();
		String cp_roleName=result.get("cp_roleName").getAsString();
		String cp_rolelevel=result.get("cp_rolelevel").getAsString();
		boolean cp_isFixed=result.get("cp_isFixed").getAsBoolean();
		String pay_channel="payermax";
		try {
			pay_channel=result.get("pay_channel").getAsString();
		}catch (Exception e){
			e.printStackTrace();
		}
		mApi.valroVanCharge(ctx, order_id, cp_goodName, order_money, cp_serverNo, cp_roleName,
						cp_rolelevel, cp_isFixed, order_ext, skuId,pay_channel,new CallbackHelper.OnChargeListener() {

			@Override
			public void onSuccess(PayResult payResult) {
				// Converts the official pay result into the fusion PayResult, copying only the
				// amount and the pay identifier.
				if(null!=onChargeListener) {
					com.valrovan.sdk.vo.PayResult cacheResult = new com.valrovan.sdk.vo.PayResult();
					cacheResult.setAmount(payResult.getAmount());
					cacheResult.setPayIdentify(payResult.getPayIdentify());
					onChargeListener.onSuccess(cacheResult);
				}
			}

			@Override
			public void onFailure(int errorCode, String errorMsg) {
				if(onChargeListener!=null)
					onChargeListener.onFailure(errorCode, errorMsg);
			}
		});
	}

	@Override
	public Object invokeMethod(final Activity activity, final String methodName, final String params) {
		Log.e(TAG,"methodName-"+methodName+"-params-"+params);
		if ("openAiHelp".equals(methodName)) {
			// Opens AIHelp with an empty string as its argument.
			AiHelpManager.getInstance().show("");
		}
		if("getLanguage".equals(methodName)){
			JSONObject object=new JSONObject();
			try {
				object.put("language", LanguageManger.getInstance().getLanguage(activity));
				// This reply uses the fixed label "valrovan", while the other replies use
				// getChannelLabel().
				CallbackHandler.compatCallback("valrovan", "HwValroVanPlatform", methodName, object);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if("setLanguage".equals(methodName)){
			try {
				// params must be JSON with a "language" key. If the key is missing or the JSON is
				// invalid, the exception is printed and both stored languages stay unchanged.
				JSONObject jsonObject=new JSONObject(params);
				String language=jsonObject.getString("language");
				ValroVanContext.language=language;
				LanguageManger.getInstance().setLanguage(activity,language);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if("gotoBindEmail".equals(methodName)){
			// The web view is opened on the UI thread and only when floatUrl is non-empty.
			// Otherwise the call is just logged.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (ValroVanContext.floatUrl != null && !ValroVanContext.floatUrl.isEmpty()) {
						OverseaFloatView.showWebView(activity, ValroVanContext.floatUrl, mHwlnSdkJsApiAdapter, mChooseFileManager);
					} else {
						LogUtil.Info.i(TAG, "gotoBindEmail.floatUrl is null or empty");
					}
				}
			});
		}

		// Starts an image crop of the URI in cropUriStr. The output goes to icon.jpg in the app's
		// external files directory, as a 1:1 square scaled to at most 100 by 100 pixels, with the
		// bottom controls hidden.
		if("doCrop".equals(methodName)){
			Log.e(TAG,"第三方裁剪库-");
			String cropUriStr="";
			try {
				JSONObject  jsonObject=new JSONObject(params);
				// A missing key or invalid JSON leaves cropUriStr as an empty string, and the crop
				// is still launched.
				cropUriStr = jsonObject.get("cropUriStr").toString();
				Log.e(TAG,"cropUriStr:"+cropUriStr);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			Uri         destinationUri =Uri.fromFile(new File(activity.getExternalFilesDir(null), "icon.jpg"));
			Uri         sourceUri= Uri.parse(cropUriStr);
			Log.e(TAG,"cropUri:"+sourceUri);
			UCrop.Options options = new UCrop.Options();
			options.setHideBottomControls(true);
			UCrop           uCrop        = UCrop.of(sourceUri, destinationUri);
			uCrop = uCrop.withAspectRatio(1, 1);
			uCrop = uCrop.withMaxResultSize(100, 100);
			uCrop = uCrop.withOptions(options);
			// UCrop starts its crop activity from this activity, so its result returns through the
			// activity's result callback.
			uCrop.start(activity);
		}

		if ("reportEvent".equals(methodName)) {
			Bundle firebaseParams = new Bundle();
			try {
				JSONObject jsonObject = new JSONObject(params);
				Log.e(TAG,"params-"+params);
                Log.e(TAG,"get-"+jsonObject.getString("event_name"));
				// The event name "value" marks a purchase report, which the else branch handles.
				// Any other name is a plain event sent to every network.
				if (!jsonObject.getString("event_name").equals("value")) {
					if (mFirebaseAnalytics != null) {
						mFirebaseAnalytics.logEvent(jsonObject.getString("event_name"), firebaseParams);
						Log.e(TAG, "firebase-event-" + jsonObject.getString("event_name"));
					}
					if (appEventsLogger != null) {
						appEventsLogger.logEvent(jsonObject.getString("event_name"));
						Log.e(TAG, "facebook-event-" + jsonObject.getString("event_name"));
					}

                    Map<String, Object> props = new HashMap<String, Object>();
                    // Event properties come from the "params" object, or from "data" when "params"
                    // is absent. For {"event_name":"e","params":{"lv":5}}, props becomes {lv=5}.
                    // Only AppsFlyer receives these properties: Firebase gets an empty Bundle and
                    // Facebook gets only the name.
                    JSONObject eventParams = jsonObject.optJSONObject("params");
                    if(eventParams == null)
                        eventParams = jsonObject.optJSONObject("data");

                    if(eventParams != null) {
                        Iterator<String> iter = eventParams.keys();
                        while (iter.hasNext()) {
                            String key = iter.next();
                            props.put(key, eventParams.get(key));
                        }
                    }

                    AppsFlyerLib.getInstance().logEvent(activity, jsonObject.getString("event_name"), props, null);

                    Log.e(TAG,"appsflyer-event-"+jsonObject.getString("event_name") + "-params-" + props);

					LNTraceCheckSDK.addTraceInfo(activity, TraceType.AF_LOG, jsonObject.getString("event_name"), "AppsFlyerLib 非充值埋点上报");

					String eventName = jsonObject.getString("event_name");
					// Three event names map to fixed TikTok events, purchase_first maps to a
					// checkout event, and any other name is sent as a TikTok custom event under
					// the same name.
					if ("get_levelup_giftpack".equals(eventName)) {
                        TikTokManager.getInstance().trackEvent(TikTokManager.Event.COMPLETE_TUTORIAL, "");
                        Log.e(TAG, "TikTok-event-get_levelup_giftpack");
                    } else if ("level_achieved_30".equals(eventName)) {
                        TikTokManager.getInstance().trackEvent(TikTokManager.Event.ACHIEVE_LEVEL, "");
                        Log.e(TAG, "TikTok-event-level_achieved_30");
                    } else if ("first_worldboss_finish".equals(eventName)) {
                        TikTokManager.getInstance().trackEvent(TikTokManager.Event.UNLOCK_ACHIEVEMENT, "");
                        Log.e(TAG, "TikTok-event-first_worldboss_finish");
                    } else if (eventName.equals("purchase_first")) {
                        TikTokManager.getInstance().checkoutEvent();
                        Log.e(TAG, "TikTok-event-purchase_first");
                    } else {
                        TikTokManager.getInstance().customEvent(eventName, "");
                        Log.e(TAG, "TikTok-event-" + eventName);
                    }
				}else{
					// For a purchase, "data" is read as a string containing JSON and parsed again.
					// An absent or empty value reports nothing. All eight purchase fields are
					// required, and a missing one throws JSONException, which the inner catch
					// handles.
					Bundle facebookParams =new Bundle();
					try {
						JSONObject json = new JSONObject(params);
						String exStr = json.optString("data", null);
						if (exStr != null && !exStr.isEmpty()) {
							JSONObject purchaseData = new JSONObject(exStr);
							String purchaseId=purchaseData.get("purchaseId").toString();//充值商品唯一ID
							String amount = purchaseData.get("amount").toString();//交易金额
							String currency =  purchaseData.get("currency").toString();
							String roleId = purchaseData.get("roleId").toString();
							String roleName = purchaseData.get("roleName").toString();
							String orderId = purchaseData.get("orderId").toString();
							String goodsName  = purchaseData.get("goodsName").toString();
							String goodsId = purchaseData.get("goodsId").toString();
							Log.e(TAG,"purchaseId-"+purchaseId
								+"amount-"+amount+"-currency-"+currency
								+"-roleId"+roleId+"-roleName"+roleName
								+"-orderId"+orderId+"-goodsName"+goodsName
								+"-goodsId"+goodsId);
							// The purchase-player-count event is sent to all three networks and
							// the trace log on every purchase, with no flags checked.
							if (mFirebaseAnalytics != null) {//充值人数firebase
								mFirebaseAnalytics.logEvent("purchase_player_number", firebaseParams);
								Log.e(TAG, "firebase-purchase-"+"purchase_player_number");
							}
							if (appEventsLogger != null) {//充值人数facebook
								appEventsLogger.logEvent("purchase_player_number");
								Log.e(TAG, "fb-purchase-"+"purchase_player_number");
							}
							AppsFlyerLib.getInstance().logEvent(activity, "purchase_player_number", null, null);//充值人数appsflyer
							Log.e(TAG,"appsflyer-purchase-"+"purchase_player_number");
							LNTraceCheckSDK.addTraceInfo(activity, TraceType.AF_LOG, "purchase_player_number", "AppsFlyerLib 充值人数上报");
							// Firebase revenue is sent only when is_sdk_firebase_report is "0".
							// The amount is parsed as a double, and a non-numeric amount throws
							// NumberFormatException, which is not a JSONException.
							if (mFirebaseAnalytics != null && "0".equals(FusionSdkContext.initResult.getIs_sdk_firebase_report())){//充值金额firebase
								firebaseParams.putDouble("value", Double.parseDouble(amount));
								firebaseParams.putString("currency", currency);
								mFirebaseAnalytics.logEvent("purchase_revenue", firebaseParams);
								Log.e(TAG, "firebase-purchase-"+"purchase_revenue");
								// The same Bundle, holding value and currency, is logged again
								// under a low-tier or high-tier event name chosen from the device
								// check.
								String eventType = DeviceTierChecker.isConsideredLowEnd(activity)
										? "purchase_low_tier"
										: "purchase_high_tier";
								mFirebaseAnalytics.logEvent(eventType, firebaseParams);
								Log.e(TAG, "firebase-purchase-"+eventType);
							}
							// Facebook revenue has no flag check. The amount is sent as a string
							// under "revenue" and the currency under "fb_currency".
							if (appEventsLogger != null){//充值金额facebook
								facebookParams.putString("revenue", amount);
								facebookParams.putString("fb_currency", currency);
								appEventsLogger.logEvent("purchase_revenue", facebookParams);
								Log.e(TAG, "fb-purchase-"+"purchase_revenue");
							}
							// AppsFlyer revenue is sent only when is_sdk_afpay_report is "0", with
							// the amount kept as a string in af_revenue.
							if (FusionSdkContext.initResult.getIs_sdk_afpay_report().equals("0")) {
								Log.e(TAG,"appsflyer-purchase-getIs_sdk_afpay_report-" + FusionSdkContext.initResult.getIs_sdk_afpay_report());
								Map<String, Object> eventValues = new HashMap<>();
								eventValues.put("af_revenue", amount);
								eventValues.put("af_currency", currency);
								AppsFlyerLib.getInstance().logEvent(activity, "purchase_revenue", eventValues, null);
								Log.e(TAG,"appsflyer-purchase-"+"purchase_revenue");
								LNTraceCheckSDK.addTraceInfo(activity, TraceType.AF_LOG, "purchase_revenue", "AppsFlyerLib 充值金额上报");
							}
							// The detail event is named after purchaseId. The reused Bundle still
							// holds "value" when the Firebase revenue branch ran. For example,
							// purchaseId "p1" logs event "p1" with value, currency and orderId.
							if (mFirebaseAnalytics != null ){//充值细节firebase
								firebaseParams.putString("currency", currency);
								firebaseParams.putString("orderId", orderId);
								mFirebaseAnalytics.logEvent(purchaseData.getString("purchaseId"), firebaseParams);
								Log.e(TAG, "firebase-充值具体事项上报-"+purchaseData.getString("purchaseId"));
								}
							// facebookParams is reused too, so the detail event also carries
							// "revenue" from the revenue event above.
							if (appEventsLogger != null ){//充值细节facebook
								facebookParams.putString("fb_currency", currency);
								facebookParams.putString("fb_order_id", orderId);
								appEventsLogger.logEvent(purchaseData.getString("purchaseId"),facebookParams);
								Log.e(TAG, "fb-purchase-"+purchaseData.getString("purchaseId"));
							}
                            Map<String, Object> detailValues = new HashMap<>();
                            detailValues.put("af_currency", currency);
                            detailValues.put("af_order_id", orderId);
                            AppsFlyerLib.getInstance().logEvent(activity, purchaseData.getString("purchaseId"), detailValues, null);//充值细节appsflyer
							Log.e(TAG,"appsflyer-purchase-"+purchaseData.getString("purchaseId"));
							LNTraceCheckSDK.addTraceInfo(activity, TraceType.AF_LOG, purchaseData.getString("purchaseId"), "AppsFlyerLib 充值具体事项上报");

							//TikTok
							TikTokManager.Currency tiktokCurrency = TikTokManager.Currency.USD;
							if (currency.equalsIgnoreCase("USD"))
								tiktokCurrency = TikTokManager.Currency.USD;
							else if (currency.equalsIgnoreCase("CNY"))
								tiktokCurrency = TikTokManager.Currency.CNY;
							TikTokManager.getInstance().purchaseEvent(tiktokCurrency, Double.parseDouble(amount));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The reply key is is_show_redbate, but its value comes from ValroVanContext.is_show_yf.
		if ("is_show_redbate".equals(methodName)) {
			Log.e(TAG,"is_show_redbate-is_show_yf:"+ValroVanContext.is_show_yf);
			JSONObject object=new JSONObject();
			try {
				object.put("is_show_redbate",ValroVanContext.is_show_yf);
				CallbackHandler.compatCallback(getChannelLabel(activity), "HwValroVanPlatform", methodName, object);
			} catch(Exception e){
				e.printStackTrace();
			}
		}
		
		// Answers both ways: through compatCallback and as the return value. The value is whatever
		// is_bind_email currently holds.
		if ("isBindEmail".equals(methodName)) {
			JSONObject object=new JSONObject();
			try {
				object.put("isBindEmail",ValroVanContext.is_bind_email);
				CallbackHandler.compatCallback(getChannelLabel(activity), "HwValroVanPlatform", methodName, object);
			} catch (Exception e) {
				e.printStackTrace();
			}
			LogUtil.Info.i(TAG, "isBindEmail---"+ValroVanContext.is_bind_email);
			return ValroVanContext.is_bind_email;
		}
		if ("jsBindCallback".equals(methodName)) {
			// Marks the email as bound by setting "1" before replying, so later isBindEmail calls
			// return "1".
			ValroVanContext.is_bind_email = "1";
			JSONObject object=new JSONObject();
			try {
				object.put("isBindEmail",ValroVanContext.is_bind_email);
				CallbackHandler.compatCallback(getChannelLabel(activity), "HwValroVanPlatform", methodName, object);
			} catch (Exception e) {
				e.printStackTrace();
			}
			LogUtil.Info.i(TAG, "isBindEmail---"+ValroVanContext.is_bind_email);
			return ValroVanContext.is_bind_email;
		}
		// The url comes from params. If the JSON is invalid the url stays an empty string and
		// sharing is still attempted. Each share outcome replies under the source name "SdkAgent":
		// fbShare is "1" only on success and "0" on cancel, error or a null-url report.
		if ("fbShare".equals(methodName)) {
			LogUtil.Info.i(TAG,"fb分享-"+params);
			String url = "";//分享网页的链接 (必填)
			try{
				JSONObject json = new JSONObject(params);
				url =String.valueOf(json.get("url"));//分享网页的链接 (必填)
			}catch (JSONException e){
				e.printStackTrace();
				LogUtil.Info.i(TAG, "fb分享---json转化错误---"+e.toString());
			}
			FBTools.getInstance().shareContent(activity, url, new FbCallbackHandler.shareListener() {
				@Override
				public void onSuccess(Sharer.Result result) {
					JSONObject reply=new JSONObject();
					try {
						reply.put("fbShare", "1");
						reply.put("fbShareMsg", "onSuccess");
						CallbackHandler.compatCallback(getChannelLabel(activity), "SdkAgent", methodName, reply);
					}catch (Exception e){
						e.printStackTrace();
					}
					LogUtil.Info.i(TAG, "fb分享---onSuccess---"+result.getPostId());
				}

				@Override
				public void onCancel() {
					JSONObject reply=new JSONObject();
					try {
						reply.put("fbShare", "0");
						reply.put("fbShareMsg", "onCancel");
						CallbackHandler.compatCallback(getChannelLabel(activity), "SdkAgent", methodName, reply);
					}catch (Exception e){
						e.printStackTrace();
					}
					LogUtil.Info.i(TAG, "fb分享---onCancel---");
				}

				@Override
				public void onError(FacebookException error) {
					JSONObject reply=new JSONObject();
					try {
						reply.put("fbShare", "0");
						reply.put("fbShareMsg", "onError-"+error.getMessage());
						CallbackHandler.compatCallback(getChannelLabel(activity), "SdkAgent", methodName, reply);
					}catch (Exception e){
						e.printStackTrace();
					}
					LogUtil.Info.i(TAG, "fb分享---onError---"+error.getMessage());
				}

				@Override
				public void onUrlNull(String error) {
					JSONObject reply=new JSONObject();
					try {
						reply.put("fbShare", "0");
						reply.put("fbShareMsg", "onUrlNull-url为空");
						CallbackHandler.compatCallback(getChannelLabel(activity), "SdkAgent", methodName, reply);
					}catch (Exception e){
						e.printStackTrace();
					}
					LogUtil.Info.i(TAG, "fb分享---onUrlNull---");
				}
			});
		}

		// Works like fbShare, but the invite text comes from the "content" key and the replies use
		// the fbInvitable keys. Note that the cancel callback is spelled onCannel.
		if ("fbInvitable".equals(methodName)) {
			LogUtil.Info.i(TAG,"fb邀请好友-"+params);
			String contentText = "";//分享内容（必填）
			try{
				JSONObject json = new JSONObject(params);
				contentText =String.valueOf(json.get("content"));
			}catch (JSONException e){
				e.printStackTrace();
				LogUtil.Info.i(TAG, "fb邀请好友---json转化错误---"+e.toString());
			}
			FBTools.getInstance().openInvitableFriends(activity, contentText, new FbCallbackHandler.invitableListener() {
				@Override
				public void onSuccess(FriendFinderDialog.Result result) {
					JSONObject reply=new JSONObject();
					try {
						reply.put("fbInvitable", "1");
						reply.put("fbInvitableMsg", "onSuccess");
						CallbackHandler.compatCallback(getChannelLabel(activity), "SdkAgent", methodName, reply);
					}catch (Exception e){
						e.printStackTrace();
					}
					LogUtil.Info.i(TAG, "fb邀请好友---onSuccess---"+result);
				}

				@Override
				public void onCannel() {
					JSONObject reply=new JSONObject();
					try {
						reply.put("fbInvitable", "0");
						reply.put("fbInvitableMsg", "onCannel");
						CallbackHandler.compatCallback(getChannelLabel(activity), "SdkAgent", methodName, reply);
					}catch (Exception e){
						e.printStackTrace();
					}
					LogUtil.Info.i(TAG, "fb邀请好友---onCannel---");
				}

				@Override
				public void onError(FacebookException error) {
					JSONObject reply=new JSONObject();
					try {
						reply.put("fbInvitable", "0");
						reply.put("fbInvitableMsg", "onError-"+error.getMessage());
						CallbackHandler.compatCallback(getChannelLabel(activity), "SdkAgent", methodName, reply);
					}catch (Exception e){
						e.printStackTrace();
					}
					LogUtil.Info.i(TAG, "fb邀请好友---onError---"+error.getMessage());
				}

				@Override
				public void onUrlNull(String error) {
					JSONObject reply=new JSONObject();
					try {
						reply.put("fbInvitable", "0");
						reply.put("fbInvitableMsg", "onUrlNull-url为空");
						CallbackHandler.compatCallback(getChannelLabel(activity), "SdkAgent", methodName, reply);
					}catch (Exception e){
						e.printStackTrace();
					}
					LogUtil.Info.i(TAG, "fb邀请好友---onUrlNull---");
				}
			});
		}
		if ("show_game".equals(methodName)) {
			// Opens the Naver home screen.
			NaverManager.getInstance().startHome(activity);
		}
		if("unlockAchievements".equals(methodName)){
			String id="";
			try {
				// optString returns an empty string when "id" is missing, so only invalid JSON
				// skips the unlock call.
				id = new JSONObject(params).optString("id");
				GoogleAchievementsManager.getInstance().unlock(activity,id);
			}catch (JSONException e){
				e.printStackTrace();
				LogUtil.Info.i(TAG, "google achievements unlock---json转化错误---"+e.toString());
			}
		}
		if("incrementAchievements".equals(methodName)){
			String id="";
			int progress=0;
			try {
				JSONObject json=new JSONObject(params);
				id = json.optString("id");
				// A missing "progress" makes optInt return 0, and increment is still called with
				// it.
				progress = json.optInt("progress");
				GoogleAchievementsManager.getInstance().increment(activity,id,progress);
			}catch (JSONException e){
				e.printStackTrace();
				LogUtil.Info.i(TAG, "google achievements increment---json转化错误---"+e.toString());
			}
		}
		if("showAchievements".equals(methodName)){
			GoogleAchievementsManager.getInstance().show(activity);
		}
		if("loadAchievementsInfo".equals(methodName)){
			GoogleAchievementsManager.getInstance().load(activity);
		}
		if("setAchievementsSteps".equals(methodName)){
			String id="";
			int numSteps=0;
			try {
				JSONObject json=new JSONObject(params);
				id = json.optString("id");
				// A missing numSteps makes optInt return 0, and setSteps is still called with it.
				numSteps = json.optInt("numSteps");
				GoogleAchievementsManager.getInstance().setSteps(activity,id,numSteps);
			}catch (JSONException e){
				e.printStackTrace();
				LogUtil.Info.i(TAG, "google achievements setSteps---json转化错误---"+e.toString());
			}
		}
		if("revealAchievements".equals(methodName)){
			String id="";
			try {
				id = new JSONObject(params).optString("id");
				GoogleAchievementsManager.getInstance().reveal(activity,id);
			}catch (JSONException e){
				e.printStackTrace();
				LogUtil.Info.i(TAG, "google achievements reveal---json转化错误---"+e.toString());
			}
		}
		// All three certification commands share this path. Outside the allowed area they return
		// null with no callback. Otherwise the role fields come from the last setRoleData call, or
		// are empty strings if none was made.
		if ("checkCert".equals(methodName) || "showCert".equals(methodName) || "showCertInfo".equals(methodName)) {
			if (!isVnCertAllowed()) {
				return null;
			}
			String serverId = gameRoleBean != null ? gameRoleBean.getServer_id() : "";
			String serverName = gameRoleBean != null ? gameRoleBean.getServer_name() : "";
			String roleid = gameRoleBean != null ? gameRoleBean.getRoleid() : "";
			String rolename = gameRoleBean != null ? gameRoleBean.getRolename() : "";
			String level = gameRoleBean != null ? gameRoleBean.getLevel() : "";
			VnCertManager.getInstance().dispatchCertMethod(activity, methodName,
					serverId, serverName, roleid, rolename, level,
					createCertCompatCallback(activity, methodName));
		}
		return null;
	}

	/**
	 * The label from ValroVanSdk is the first argument of most compatCallback replies in this
	 * class.
	 */
	private String getChannelLabel(Activity activity) {
		return ValroVanSdk.getInstance(activity).getChannelLabel(activity);
	}

	private boolean isVnCertAllowed() {
		// Only the VN area passes. Any other area is logged and refused.
		if (com.valrovan.sdk.logic.AreaManager.getInstance().isVn()) {
			return true;
		}
		LogUtil.Info.i(TAG, "VnCert blocked, area=" + com.valrovan.sdk.logic.AreaManager.getInstance().getArea());
		return false;
	}

	private VnCertManager.CertCallback createCertCompatCallback(Activity activity, String methodName) {
		// The lambda replies with is_cert as a string. For example, a true result becomes
		// {"is_cert":"true"} under the source name "SdkAgent".
		return isCert -> {
			JSONObject json = new JSONObject();
			try {
				json.put("is_cert", String.valueOf(isCert));
				CallbackHandler.compatCallback(getChannelLabel(activity), "SdkAgent", methodName, json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		};
	}
}
