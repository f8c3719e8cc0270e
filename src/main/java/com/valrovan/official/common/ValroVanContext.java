/*
 * Holds the SDK's process-wide state: the Android contexts, the result of initialization, the
 * current host, the session and certification objects, and the display flags. Every field is
 * public, static and not final, and nothing here synchronizes access, so each value is whatever
 * the last writer set. initStatus starts at NEED_INIT, and isInitSucc() is true only once it
 * equals INIT_SUCC.
 */
package com.valrovan.official.common;

import android.content.Context;

import com.valrovan.official.vo.AppInfo;
import com.valrovan.official.vo.CertResult;
import com.valrovan.official.vo.InitialResult;
import com.valrovan.official.vo.UserBean;

public class ValroVanContext {

    /* 初始化结果信息 */
    public static Context context;
    public static Context applicationContext;
    /**
     * Several flags are stored as the strings "0" and "1" rather than as booleans, so they must be
     * compared as strings.
     */
    public static String clound_game = "0";//云游戏状态值
    public static String is_bind_email = "0";
    public static String is_mail = "1";
    public static String language;

    /**
     * Refers to NEED_INIT, which is declared below. This works because NEED_INIT is a compile-time
     * constant.
     */
    public static int initStatus = ValroVanContext.NEED_INIT;
    public static final int INIT_FAIL = 0x001;
    public static final int INIT_SUCC = 0x002;
    public static final int NEED_INIT = 0x003;

    /**
     * Returns false for both INIT_FAIL and NEED_INIT, so it cannot tell a failed initialization
     * from one that has not happened yet.
     */
    public static boolean isInitSucc() {
        return initStatus == INIT_SUCC;
    }

    /* 安全配置 */
    public static String host;

    /* 登录数据 */
    public static InitialResult initResultBean = new InitialResult(); //初始化信息
    /**
     * Created up front, so it is never null at start, even before any login.
     */
    public static UserBean currentUser = new UserBean();//回话信息

    public static CertResult certResult = new CertResult();//实名认证信息

    /* 状态标识 */
    public static boolean isLogin;//登录状态

    public static String isFullOpen = "0";//强制用户设置悬浮窗的状态值
    public static String isShowFloatIcon = "0";//是否显示icon
    public static String floatUrl;//悬浮窗url
    public static int is_reg;//注册状态
    public static int account_type; //账号类型
    public static String source_language;
    public static String is_show_yf = "0";//是否显示越南身份证实名认证，0 否，1是

    /* 公共信息 */
    public static AppInfo appInfo;//游戏与SDK当前交互信息，转自服务端。
}
