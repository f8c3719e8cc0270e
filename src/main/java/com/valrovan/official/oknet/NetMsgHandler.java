/*
 * Builds the request objects for each backend call of this SDK, with one static method per
 * endpoint. Each method creates a new request of its own type and sets the endpoint path, the app
 * secret from ValroVanContext.appInfo and, in all but one case, the current time. It then copies
 * its arguments into named fields. createInitRequest is the one builder that reads no token and no
 * user state; it gathers device facts through AndroidUtil instead. Every other builder copies a
 * token from ValroVanContext.initResultBean, and three of them also read
 * ValroVanContext.currentUser, so those calls only work after a login.
 */
package com.valrovan.official.oknet;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.valrovan.official.common.Constant;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.dto.AccountRegRequest;
import com.valrovan.official.dto.AutoLoginRequest;
import com.valrovan.official.dto.BaseRequest;
import com.valrovan.official.dto.BindEmailRequest;
import com.valrovan.official.dto.BindMobileNoRequest;
import com.valrovan.official.dto.CertificationRequest;
import com.valrovan.official.dto.CheckVnCertPopupRequest;
import com.valrovan.official.dto.CollectRoleRequest;
import com.valrovan.official.dto.EmailFindPswRequest;
import com.valrovan.official.dto.EmailLoginRequest;
import com.valrovan.official.dto.EmailRegRequest;
import com.valrovan.official.dto.EmailRegisterRequest;
import com.valrovan.official.dto.EmailSendCodeRequest;
import com.valrovan.official.dto.FaceBookLoginRequest;
import com.valrovan.official.dto.ForgotPasswordRequest;
import com.valrovan.official.dto.GoogleLoginRequest;
import com.valrovan.official.dto.GuestLoginRequest;
import com.valrovan.official.dto.InitializeRequest;
import com.valrovan.official.dto.KakaoLoginRequest;
import com.valrovan.official.dto.LoginRequest;
import com.valrovan.official.dto.MobileRegRequest;
import com.valrovan.official.dto.NaverLoginRequest;
import com.valrovan.official.dto.OrderListRequest;
import com.valrovan.official.dto.OrderRequest;
import com.valrovan.official.dto.PayChannelListRequest;
import com.valrovan.official.dto.QueryIsBindMobileRequest;
import com.valrovan.official.dto.RedBateGetRequest;
import com.valrovan.official.dto.RedDotRequest;
import com.valrovan.official.dto.ReportBugRequest;
import com.valrovan.official.dto.SendSmsRequest;
import com.valrovan.official.dto.SmsLoginRequest;
import com.valrovan.official.dto.VnCertRequest;
import com.valrovan.official.util.AndroidUtil;
import com.valrovan.official.util.PreferencesHelper;

/**
 * 说明：<p>
 * 网络请求处理器
 */

public class NetMsgHandler {

    /**
     * Stateless factory of request objects. Each call builds a new request and reads ValroVanContext
     * at that moment, so values changed later in ValroVanContext do not reach requests already built.
     */
    private static final String TAG = "NetMsgHandler";

    /**
     * createInitRequest and createReportBugRequest both send this one constant as their device
     * field, so the two requests always carry the same value.
     */
    private static final String ANDROID_DEVICE = "1";

    //创立初始化请求
    public static BaseRequest createInitRequest(Context context) {
        // This builder works without any earlier server response. It reads only the app id, secret
        // and ad version from ValroVanContext.appInfo, plus device and network facts that
        // AndroidUtil derives from the given context.
        InitializeRequest initRequest = new InitializeRequest();
        initRequest.setApiUrl("/v5/app/initialize");
        initRequest.setAppsecret(ValroVanContext.appInfo.getAppSeceret());
        initRequest.setAppid(ValroVanContext.appInfo.getAppId());
        initRequest.setDevice(ANDROID_DEVICE);
        initRequest.setImei(AndroidUtil.getIMEI(context));
        initRequest.setImsi(AndroidUtil.getIMSI(context));
        initRequest.setMac(AndroidUtil.getMacAddress(context));
        initRequest.setModel(AndroidUtil.getDeviceName(context));
        initRequest.setNetwork(AndroidUtil.getNetWorkType(context));
        // The screen value is the width in pixels, an asterisk, then the height in pixels. For a
        // 1080 by 2340 screen the field becomes "1080*2340", with the width always first whatever
        // the device orientation reports.
        initRequest.setScreen(AndroidUtil.getScreenPixWidth(context) + "*" + AndroidUtil.getScreenPixHeight(context));
        initRequest.setSdkver(Constant.SDK_VERSION);
        initRequest.setVer(ValroVanContext.appInfo.getAdVer());
        initRequest.setSerial(AndroidUtil.getSerial(context));
        initRequest.setSysname(AndroidUtil.getAndroidApiLevel(context));
        // The time is the current epoch time in milliseconds, written as a decimal string. Each
        // builder in this class takes its own reading at the moment it is called, so the value
        // records when the request was built, not when it is sent.
        initRequest.setTime(String.valueOf(System.currentTimeMillis()));
        initRequest.setUdid("");
        initRequest.setIdfa("");
        initRequest.setIdfv("");
        initRequest.setUuid(AndroidUtil.getUniqueID(context));
        initRequest.setVersion(AndroidUtil.getAndroidVersion(context));
        try {
            // The method asks for the app's own package by its package name. Of the returned
            // PackageInfo, only versionCode is used.
            PackageInfo packageInfo=context.getPackageManager().getPackageInfo(context.getPackageName(),PackageManager.GET_CONFIGURATIONS);
            // versionCode is an int turned into its decimal form, so a version code of 42 is sent
            // as "42".
            initRequest.setPackagever(String.valueOf(packageInfo.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup throws, the stack trace is printed and packagever is never
            // set. Building still goes on, and a request with every other field filled is
            // returned.
            e.printStackTrace();
        }

        // The oaid is read from a preferences store named "oaid" under the key "ln_oaid". This
        // builder only reads that entry, so a real value is sent only after other code has stored
        // one. Otherwise getString returns the default given here.
        PreferencesHelper preferencesHelper = new PreferencesHelper(context,"oaid");
        String oaid = preferencesHelper.getString("ln_oaid", "");
        initRequest.setOaid(oaid);
        return initRequest;
    }

    //创建账号注册请求
    public static BaseRequest createAccountRegRequest(Context context, String uname, String upsw) {
        // The username and password go into uname and upass exactly as passed. This builder does
        // not check them for null, empty or length, so whatever the caller supplies is what the
        // request holds.
        AccountRegRequest regRequest = new AccountRegRequest();
        regRequest.setApiUrl("/V5/user/register_account");
        regRequest.setAppsecret(ValroVanContext.appInfo.getAppSeceret());
        // Every builder except createInitRequest reads ValroVanContext.initResultBean.access_token.
        // It must therefore run only after the initialize response has filled initResultBean;
        // while that field is null, this line throws a NullPointerException.
        regRequest.setAccess_token(ValroVanContext.initResultBean.access_token);
        regRequest.setTime(String.valueOf(System.currentTimeMillis()));
        regRequest.setUname(uname);
        regRequest.setUpass(upsw);
        return regRequest;
    }

    //创建邮箱注册请求
    public static BaseRequest createEmailRegRequest(Context context, String email, String psw) {
        // This request posts to the same path as createEmailRegisterRequest, apart from letter
        // case. It carries only the email and the password, with no verification code.
        EmailRegRequest emailRegRequest = new EmailRegRequest();
        emailRegRequest.setApiUrl("/V5/user/register_email");
        emailRegRequest.setAppsecret(ValroVanContext.appInfo.getAppSeceret());
        emailRegRequest.setAccess_token(ValroVanContext.initResultBean.access_token);
        emailRegRequest.setEmail(email);
        emailRegRequest.setUpass(psw);
        emailRegRequest.setTime(String.valueOf(System.currentTimeMillis()));
        return emailRegRequest;
    }


    //创建 邮箱 验证码注册
    public static BaseRequest createEmailRegisterRequest(Context context, String email, String code, String upass){
        // This is the code-based email registration. It adds the code argument to the email and
        // password that createEmailRegRequest sends.
        EmailRegisterRequest registerRequest = new EmailRegisterRequest();
        registerRequest.setApiUrl("/v5/user/register_email");
        registerRequest.setAppsecret(ValroVanContext.appInfo.getAppSeceret());
        registerRequest.setAccess_token(ValroVanContext.initResultBean.access_token);
        registerRequest.setTime(String.valueOf(System.currentTimeMillis()));
        registerRequest.setEmail(email);
        registerRequest.setCode(code);
        registerRequest.setUpass(upass);
        return registerRequest;
    }

    //创建手机号注册请求
    public static BaseRequest createMobileRegRequest(Context context, String phoneNo, String code, String psw) {
        // Mobile registration carries a phone number, a code and a password. In this class,
        // createSendSmsRequest is the builder that asks the server to send an SMS code.
        MobileRegRequest mobileRegRequest = new MobileRegRequest();
        mobileRegRequest.setApiUrl("/V5/user/register_mobile");
        mobileRegRequest.setAppsecret(ValroVanContext.appInfo.getAppSeceret());
        mobileRegRequest.setAccess_token(ValroVanContext.initResultBean.access_token);
        mobileRegRequest.setMobile(phoneNo);
        mobileRegRequest.setCode(code);
        mobileRegRequest.setUpass(psw);
        mobileRegRequest.setTime(String.valueOf(System.currentTimeMillis()));
        return mobileRegRequest;
    }


    //创建 短信验证码登录
    public static BaseRequest createSmsLoginRequest(String mobileNo , String code){
        // This login uses only the mobile number and the code, and sets no password field. The
        // access token is set before the path here, but order does not matter because each setter
        // fills a separate field.
        SmsLoginRequest smsLoginRequest = new SmsLoginRequest();
        smsLoginRequest.setAccess_token(ValroVanContext.initResultBean.access_token);
        smsLoginRequest.setApiUrl("/v5/user/login_mobile");
        smsLoginRequest.setAppsecret(ValroVanContext.appInfo.getAppSeceret());
        smsLoginRequest.setTime(String.valueOf(System.currentTimeMillis()));
        smsLoginRequest.setMobile(mobileNo);
        smsLoginRequest.setCode(code);
        return smsLoginRequest;
    }

    //创建 facebook 登录
    public static BaseRequest createFaceBookLoginRequest(String facebook_token){
        // The Facebook token is sent exactly as the caller received it. This builder neither
        // obtains nor checks it, so an expired token is only caught by the server's reply.
        FaceBookLoginRequest faceBookLoginRequest = new FaceBookLoginRequest();
        faceBookLoginRequest.setAccess_token(ValroVanContext.initResultBean.access_token);
        faceBookLoginRequest.setApiUrl("/v5/user/fblogin");
        faceBookLoginRequest.setAppsecret(ValroVanContext.appInfo.getAppSeceret());
        faceBookLoginRequest.setTime(String.valueOf(System.currentTimeMillis()));
        faceBookLoginRequest.setFacebook_token(facebook_token);
        return faceBookLoginRequest;
    }

    /**
     * This is the email counterpart of createSmsLoginRequest: an email plus a code, with no
     * password.
     */
    public static BaseRequest createEmailCodeLoginRequest(String email , String code){
        EmailLoginRequest loginRequest = new EmailLoginRequest();
        loginRequest.setAccess_token(ValroVanContext.initResultBean.access_token);
        loginRequest.setApiUrl("/v5/user/login_email");
        loginRequest.setAppsecret(ValroVanContext.appInfo.getAppSeceret());
        loginRequest.setTime(String.valueOf(System.currentTimeMillis()));
        loginRequest.setEmail(email);
        loginRequest.setCode(code);
        return loginRequest;
    }

    /**
     * type is passed through as a plain string, and its allowed values are not checked here.
     * createSendSmsRequest handles its type argument the same way.
     */
    public static BaseRequest createEmailSendCodeRequest(String email , String type){
        EmailSendCodeRequest emailSendCodeRequest = new EmailSendCodeRequest();
        emailSendCodeRequest.setAccess_token(ValroVanContext.initResultBean.access_token);
        emailSendCodeRequest.setApiUrl("/V5/email/send");
        emailSendCodeRequest.setAppsecret(ValroVanContext.appInfo.getAppSeceret());
        emailSendCodeRequest.setTime(String.valueOf(System.currentTimeMillis()));
        emailSendCodeRequest.setEmail(email);
        emailSendCodeRequest.setType(type);
        return emailSendCodeRequest;

    }

    //Google 登录
    public static BaseRequest createGoogleLoginRequest(String googleUid ,String googleToken){
        // Both the Google uid and the Google token are sent, each copied unchanged from the
        // caller.
        GoogleLoginRequest googleLoginRequest = new GoogleLoginRequest();
        googleLoginRequest.setAccess_token(ValroVanContext.initResultBean.access_token);
        googleLoginRequest.setApiUrl("/v5/user/googlelogin");
        googleLoginRequest.setAppsecret(ValroVanContext.appInfo.getAppSeceret());
        googleLoginRequest.setTime(String.valueOf(System.currentTimeMillis()));
        googleLoginRequest.setGoogle_uid(googleUid);
        googleLoginRequest.setGoogle_token(googleToken);
        return googleLoginRequest;
    }

    //创建短信验证码获取请求
    public static BaseRequest createSendSmsRequest(Context context, String phoneNo, String type) {
        SendSmsRequest sendSmsRequest = new SendSmsRequest();
        sendSmsRequest.setAccess_token(ValroVanContext.initResultBean.access_token);
        // This is the one builder whose path starts with V4. The others use v5, V5 or the Web path
        // in createRedDotRequest.
        sendSmsRequest.setApiUrl("/V4/sms/send");
        sendSmsRequest.setAppsecret(ValroVanContext.appInfo.getAppSeceret());
        sendSmsRequest.setMobile(phoneNo);
        sendSmsRequest.setTime(String.valueOf(System.currentTimeMillis()));
        sendSmsRequest.setType(type);
        return sendSmsRequest;
    }

    /**
     * A password reset by email: the email, the code and the new password in upass. It uses a
     * different path from createForgotPwdRequest, which resets a password by mobile number at
     * /V5/user/forget.
     */
    public static BaseRequest createEmailFindPswRequest(Context context, String email, String code,String upass){
        EmailFindPswRequest emailFindPswRequest = new EmailFindPswRequest();
        emailFindPswRequest.setAccess_token(ValroVanContext.initResultBean.access_token);
        emailFindPswRequest.setApiUrl("/v5/user/forget_email");
        emailFindPswRequest.setAppsecret(ValroVanContext.appInfo.getAppSeceret());
        emailFindPswRequest.setTime(String.valueOf(System.currentTimeMillis()));
        emailFindPswRequest.setEmail(email);
        emailFindPswRequest.setCode(code);
        emailFindPswRequest.setUpass(upass);
        return emailFindPswRequest;
    }

    //创建忘记密码请求
    public static BaseRequest createForgotPwdRequest(Context context, String phoneNo, String code, String pwd) {
        // The mobile reset carries the phone number, the code and the new password. It has the
        // same shape as createEmailFindPswRequest, with mobile in place of email.
        ForgotPasswordRequest forgotPasswordRequest = new ForgotPasswordRequest();
        forgotPasswordRequest.setAccess_token(ValroVanContext.initResultBean.access_token);
        forgotPasswordRequest.setApiUrl("/V5/user/forget");
        forgotPasswordRequest.setAppsecret(ValroVanContext.appInfo.getAppSeceret());
        forgotPasswordRequest.setMobile(phoneNo);
        forgotPasswordRequest.setCode(code);
        forgotPasswordRequest.setUpass(pwd);
        forgotPasswordRequest.setTime(String.valueOf(System.currentTimeMillis()));
        return forgotPasswordRequest;
    }


    public static BaseRequest createReportBugRequest(Context context,String time,
                                                     String networkType,String errorInfo) {
        // This request carries two times. accident_time is the caller's string for when the error
        // happened, while time is taken when this request is built. The network type also comes
        // from the caller here, whereas createInitRequest reads it through AndroidUtil.
        ReportBugRequest reportBugRequest = new ReportBugRequest();
        reportBugRequest.setAccess_token(ValroVanContext.initResultBean.access_token);
        reportBugRequest.setApiUrl("/V5/report/bug");
        reportBugRequest.setAppsecret(ValroVanContext.appInfo.getAppSeceret());
        reportBugRequest.setAccident_time(time);
        reportBugRequest.setDevice(ANDROID_DEVICE);
        reportBugRequest.setContent(errorInfo);
        reportBugRequest.setNetwork(networkType);
        // The same Constant.SDK_VERSION is sent by createInitRequest, so bug reports and
        // initialization carry matching SDK versions.
        reportBugRequest.setSdkver(Constant.SDK_VERSION);
        reportBugRequest.setTime(String.valueOf(System.currentTimeMillis()));
        return reportBugRequest;
    }

    public static BaseRequest createCollectRoleRequest(String balance, String channel,String level, String mount,
                                                       String partyName, String roleId,
                                                       String roleName,String serverId,
                                                       String sex, String sword,String type,String vipLevel) {
        // All twelve inputs are Strings copied one to one, with partyName going to partyname,
        // serverId to server_id and vipLevel to vip. Because every parameter has the same type,
        // swapping two arguments at a call site still compiles, so the order in this signature
        // must be kept.
        CollectRoleRequest request = new CollectRoleRequest();
        request.setAccess_token(ValroVanContext.initResultBean.access_token);
        request.setApiUrl("/V5/role/collect");
        request.setAppsecret(ValroVanContext.appInfo.getAppSeceret());
        request.setBalance(balance);
        request.setChannel(channel);
        request.setLevel(level);
        request.setMount(mount);
        request.setPartyname(partyName);
        request.setRoleid(roleId);
        request.setRolename(roleName);
        request.setServer_id(serverId);
        request.setSex(sex);
        request.setSword(sword);
        request.setTime(String.valueOf(System.currentTimeMillis()));
        request.setType(type);
        request.setVip(vipLevel);
        return request;
    }

    //创建订单列表请求
    public static BaseRequest createGetOrderListRequest(int page,int pageSize) {
        // page and pageSize are converted with String.valueOf, so page 2 with a size of 20 is sent
        // as "2" and "20". Nothing checks the range here, so zero or negative values go out
        // unchanged.
        OrderListRequest orderListRequest = new OrderListRequest();
        orderListRequest.setAccess_token(ValroVanContext.initResultBean.access_token);
        orderListRequest.setApiUrl("/V5/order/lists");
        orderListRequest.setAppsecret(ValroVanContext.appInfo.getAppSeceret());
        orderListRequest.setPage(String.valueOf(page));
        orderListRequest.setSize(String.valueOf(pageSize));
        orderListRequest.setTime(String.valueOf(System.currentTimeMillis()));
        return orderListRequest;
    }

    //创建支付方式查询请求
    public static BaseRequest createGetPayChannelRequest(long money) {
        // money is a long sent as its decimal string, so 600 becomes "600". The amount is not
        // scaled or rounded here, so it stays in whatever unit the caller uses.
        PayChannelListRequest payChannelListRequest = new PayChannelListRequest();
        payChannelListRequest.setApiUrl("/V5/order/payment");
        payChannelListRequest.setAppsecret(ValroVanContext.appInfo.getAppSeceret());
        payChannelListRequest.setAccess_token(ValroVanContext.initResultBean.access_token);
        payChannelListRequest.setAmount(String.valueOf(money));
        payChannelListRequest.setTime(String.valueOf(System.currentTimeMillis()));
        // This reads the login token from ValroVanContext.currentUser, so a user must be logged in.
        // If currentUser is null, building the request throws a NullPointerException instead of
        // returning one.
        payChannelListRequest.setToken(ValroVanContext.currentUser.getLogin_token());
        return payChannelListRequest;
    }

    //创建支付订单请求
    public static BaseRequest createWebOrderRequest(String orderId, String goodName,
                                                      long amount, String serverNo, String roleName,
                                                      String roleId, String roleLevel, String extension, String sku) {
        // The caller's order id goes into cp_order_id, goodName into order_name, roleLevel into
        // level and serverNo into server_no. The long amount is converted with String.valueOf, and
        // extension and sku are copied unchanged.
        OrderRequest orderRequest = new OrderRequest();
        orderRequest.setApiUrl("/v5/order/getNewPayLink");
        orderRequest.setAppsecret(ValroVanContext.appInfo.getAppSeceret());
        orderRequest.setAccess_token(ValroVanContext.initResultBean.access_token);
        orderRequest.setAmount(String.valueOf(amount));
        orderRequest.setCp_order_id(orderId);
        orderRequest.setExtension(extension);
        orderRequest.setOrder_name(goodName);
        orderRequest.setRolename(roleName);
        orderRequest.setLevel(roleLevel);
        orderRequest.setServer_no(serverNo);
        orderRequest.setTime(String.valueOf(System.currentTimeMillis()));
        orderRequest.setRoleid(roleId);
        // The login token comes from ValroVanContext.currentUser, not from a parameter, so this
        // builder needs a logged-in user just as createGetPayChannelRequest does.
        orderRequest.setToken(ValroVanContext.currentUser.getLogin_token());
        orderRequest.setSku(sku);
        return orderRequest;
    }


    //查询是否 有账号 绑定了手机号
    public static BaseRequest createQueryIsBindRequest(String account) {
        // account is the only caller input. This builder reads neither currentUser nor a caller
        // token, so it depends only on the init token.
        QueryIsBindMobileRequest queryIsBindMobileRequest = new QueryIsBindMobileRequest();
        queryIsBindMobileRequest.setAccess_token(ValroVanContext.initResultBean.access_token);
        queryIsBindMobileRequest.setAccount(account);
        queryIsBindMobileRequest.setApiUrl("/V5/user/isbind");
        queryIsBindMobileRequest.setAppsecret(ValroVanContext.appInfo.getAppSeceret());
        queryIsBindMobileRequest.setTime(String.valueOf(System.currentTimeMillis()));
        return queryIsBindMobileRequest;
    }

    //访客登录请求
    public static BaseRequest createGuestLoginRequest(){
        // The guest login needs no input at all. It sets only the init token, the time, the path
        // and the secret.
        GuestLoginRequest loginRequest = new GuestLoginRequest();
        loginRequest.setAccess_token(ValroVanContext.initResultBean.access_token);
        loginRequest.setTime(String.valueOf(System.currentTimeMillis()));
        loginRequest.setApiUrl("/v5/user/guest");
        loginRequest.setAppsecret(ValroVanContext.appInfo.getAppSeceret());
        return loginRequest;
    }

    // 账号密码 登录
    public static BaseRequest createLoginRequest(String uname , String upsw){
        // The username and password go into uname and upass, as in createAccountRegRequest, but
        // they post to the login path.
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setAccess_token(ValroVanContext.initResultBean.access_token);
        loginRequest.setApiUrl("/v5/user/login");
        loginRequest.setAppsecret(ValroVanContext.appInfo.getAppSeceret());
        loginRequest.setTime(String.valueOf(System.currentTimeMillis()));
        loginRequest.setUname(uname);
        loginRequest.setUpass(upsw);
        return loginRequest;
    }

    // 自动登录请求
    public static BaseRequest createAutoLoginRequest(String token){
        // The session token is taken from the argument, not from ValroVanContext.currentUser. The
        // caller therefore decides which stored token is sent, and this builder works even when no
        // user is loaded.
        AutoLoginRequest autoLoginRequest = new AutoLoginRequest();
        autoLoginRequest.setAccess_token(ValroVanContext.initResultBean.access_token);
        autoLoginRequest.setApiUrl("/v5/user/autologin");
        autoLoginRequest.setAppsecret(ValroVanContext.appInfo.getAppSeceret());
        autoLoginRequest.setTime(String.valueOf(System.currentTimeMillis()));
        autoLoginRequest.setToken(token);
        return autoLoginRequest;
    }

    //绑定手机号
    public static BaseRequest createBindPhoneNoRequest(String mobile,String code,String token){
        // The mobile number goes into the generic info field, and the caller's token into token.
        // currentUser is not read, so the caller must pass the logged-in user's token itself.
        BindMobileNoRequest bindMobileNoRequest = new BindMobileNoRequest();
        bindMobileNoRequest.setAccess_token(ValroVanContext.initResultBean.access_token);
        bindMobileNoRequest.setApiUrl("/v5/user/bind/mobile");
        bindMobileNoRequest.setAppsecret(ValroVanContext.appInfo.getAppSeceret());
        bindMobileNoRequest.setCode(code);
        bindMobileNoRequest.setTime(String.valueOf(System.currentTimeMillis()));
        bindMobileNoRequest.setToken(token);
        bindMobileNoRequest.setInfo(mobile);
        return bindMobileNoRequest;
    }

    //绑定邮箱
    public static BaseRequest createBindEmailRequest(String email,String code,String token,String type){
        // This uses the same info, token and code layout as createBindPhoneNoRequest, but it posts
        // to /v5/user/bind and adds type. The email goes into info.
        BindEmailRequest bindEmailRequest = new BindEmailRequest();
        bindEmailRequest.setAccess_token(ValroVanContext.initResultBean.access_token);
        bindEmailRequest.setApiUrl("/v5/user/bind");
        bindEmailRequest.setAppsecret(ValroVanContext.appInfo.getAppSeceret());
        bindEmailRequest.setCode(code);
        bindEmailRequest.setTime(String.valueOf(System.currentTimeMillis()));
        bindEmailRequest.setToken(token);
        bindEmailRequest.setInfo(email);
        bindEmailRequest.setType(type);
        return bindEmailRequest;
    }

    public static BaseRequest createNaverLoginRequest(String naver_token,String refresh_token){
        // Both the Naver access token and its refresh token are sent, each unchanged from the
        // caller.
        NaverLoginRequest naverLoginRequest = new NaverLoginRequest();
        naverLoginRequest.setAccess_token(ValroVanContext.initResultBean.access_token);
        naverLoginRequest.setApiUrl("/v5/user/naverlogin");
        naverLoginRequest.setAppsecret(ValroVanContext.appInfo.getAppSeceret());
        naverLoginRequest.setTime(String.valueOf(System.currentTimeMillis()));
        naverLoginRequest.setNaver_token(naver_token);
        naverLoginRequest.setRefresh_token(refresh_token);
        return naverLoginRequest;
    }

    public static BaseRequest createKaKaoLoginRequest(String kakao_access_token){
        // The caller's Kakao token goes into kakao_token. The SDK's own init token still fills
        // access_token, so the two are kept apart.
        KakaoLoginRequest kakaoLoginRequest = new KakaoLoginRequest();
        kakaoLoginRequest.setAccess_token(ValroVanContext.initResultBean.access_token);
        kakaoLoginRequest.setApiUrl("/v5/user/kakaologin");
        kakaoLoginRequest.setAppsecret(ValroVanContext.appInfo.getAppSeceret());
        kakaoLoginRequest.setTime(String.valueOf(System.currentTimeMillis()));
        kakaoLoginRequest.setKakao_token(kakao_access_token);
        return kakaoLoginRequest;
    }

    //实名认证
    public static BaseRequest createCertificationRequest(String realname,String mobile,String idnum,String type){
        // idnum goes into the idcard field. realname, mobile and type are copied as given.
        CertificationRequest certificationRequest = new CertificationRequest();
        certificationRequest.setAccess_token(ValroVanContext.initResultBean.access_token);
        certificationRequest.setApiUrl("/V5/user/certification");
        certificationRequest.setAppsecret(ValroVanContext.appInfo.getAppSeceret());
        certificationRequest.setTime(String.valueOf(System.currentTimeMillis()));
        certificationRequest.setRealname(realname);
        certificationRequest.setMobile(mobile);
        certificationRequest.setIdcard(idnum);
        certificationRequest.setType(type);
        return certificationRequest;
    }

    // 获取查询红点的数据
    public static BaseRequest createRedDotRequest(){
        // Only the path, the secret and the init token are set. This is the one builder in the
        // class that sets no time field.
        RedDotRequest redDotRequest = new RedDotRequest();
        redDotRequest.setApiUrl("/Web/FloatCenter/redDotShow");
        redDotRequest.setAppsecret(ValroVanContext.appInfo.getAppSeceret());
        redDotRequest.setAccess_token(ValroVanContext.initResultBean.access_token);
        return redDotRequest;
    }

    //领取红包
    public static BaseRequest createRedBateGetRequest(String token,String level,String role_id,String role_name
                                        ,String server_no,String server_name,String tk){
        RedBateGetRequest redBateGetRequest = new RedBateGetRequest();
        // This rebate request sits under the app path. Besides the tokens, it carries the role's
        // level, id and name, the server number and name, and tk.
        redBateGetRequest.setApiUrl("/v5/app/getRegisterRebate");
        redBateGetRequest.setAppsecret(ValroVanContext.appInfo.getAppSeceret());
        redBateGetRequest.setAccess_token(ValroVanContext.initResultBean.access_token);
        redBateGetRequest.setLevel(level);
        // The uid comes from ValroVanContext.currentUser, so a logged-in user is required. The
        // caller's token goes into f_access_token, while access_token still carries the init
        // token.
        redBateGetRequest.setLn_uid(ValroVanContext.currentUser.getUnion_uid());
        redBateGetRequest.setServer_name(server_name);
        redBateGetRequest.setRole_name(role_name);
        redBateGetRequest.setRole_id(role_id);
        redBateGetRequest.setServer_no(server_no);
        redBateGetRequest.setTime(String.valueOf(System.currentTimeMillis()));
        // tk and token are separate caller values. tk is copied into tk, and token goes into
        // f_access_token just below.
        redBateGetRequest.setTk(tk);
        redBateGetRequest.setF_access_token(token);
        return redBateGetRequest;
    }

    //越南 实名认证 查询是否需要弹出弹窗
    public static BaseRequest createCheckVnCertRequest(String serverId,String serverName,String roleId ,String roleName,String roleLevel){
        // This sends the server and role details only, with no personal data. createVnCertRequest
        // later repeats the same server and role fields alongside the personal ones.
        CheckVnCertPopupRequest checkVnCertPopupRequest = new CheckVnCertPopupRequest();
        checkVnCertPopupRequest.setApiUrl("/v5/user/checkVnCertification");
        checkVnCertPopupRequest.setAppsecret(ValroVanContext.appInfo.getAppSeceret());
        checkVnCertPopupRequest.setAccess_token(ValroVanContext.initResultBean.access_token);
        checkVnCertPopupRequest.setTime(String.valueOf(System.currentTimeMillis()));
        checkVnCertPopupRequest.setServer_id(serverId);
        checkVnCertPopupRequest.setServer_name(serverName);
        checkVnCertPopupRequest.setRole_id(roleId);
        checkVnCertPopupRequest.setRole_name(roleName);
        checkVnCertPopupRequest.setRole_level(roleLevel);
        return checkVnCertPopupRequest;
    }

    public static BaseRequest createVnCertRequest(String mobile,String code,String realname,String birthday,String roleId,
                                                  String roleName,String serverId,String serverName){
        // mobile, code, realname and birthday are sent as the caller's strings. No date format is
        // enforced on birthday here, followed by the same role and server fields as
        // createCheckVnCertRequest.
        VnCertRequest vnCertRequest = new VnCertRequest();
        vnCertRequest.setApiUrl("/v5/user/vnCertification");
        vnCertRequest.setAppsecret(ValroVanContext.appInfo.getAppSeceret());
        vnCertRequest.setAccess_token(ValroVanContext.initResultBean.access_token);
        vnCertRequest.setTime(String.valueOf(System.currentTimeMillis()));
        vnCertRequest.setMobile(mobile);
        vnCertRequest.setCode(code);
        vnCertRequest.setRealname(realname);
        vnCertRequest.setBirthday(birthday);
        vnCertRequest.setRole_id(roleId);
        vnCertRequest.setRole_name(roleName);
        vnCertRequest.setServer_id(serverId);
        vnCertRequest.setServer_name(serverName);
        return vnCertRequest;
    }
}
