/*
 * Holds the SDK's fixed settings in one place: relative API paths, the lookup of host lists, the
 * names used for local storage, and the user-facing messages. Api.getHosts() reads the shared
 * ValroVanContext.host each time it is called, so it returns the list for whichever host is set at
 * that moment. The Message strings and SDK_VERSION stay null until Message.init() has run. That
 * method loads them all from Android string resources in the locale that ResourcesUtil sets up, so
 * it must be called before any of these fields are read.
 */
package com.valrovan.official.common;

import android.content.res.Resources;

import com.valrovan.official.util.ResourcesUtil;

import java.util.List;

public class Constant {

    /************** 基本配置  ******************/
    public static String SDK_VERSION;
    /**
     * Starts as true, but it is public and not final, so other code can assign it at runtime.
     */
    public static boolean DEBUG = true;

    /************** 网络API  ******************/
    public static final class Api {
        /* 接口地址 */
        public static final String INIT = "/v5/app/initialize";
        public static final String GUEST_LOGIN = "/v5/user/guest";
        public static final String LOGIN = "/v5/user/login";
        public static final String AUTO_LOGIN = "/v5/user/autologin";
        public static final String FACEBOOK_LOGIN = "/v5/user/fblogin";
        public static final String EMAIL_LOGIN = "/v5/user/login_email";
        public static final String EMAIL_REG = "/V5/user/register_email";
        public static final String ACCOUNT_REG = "/V5/user/register_account";
        public static final String EMAIL_REGISTER = "/v5/user/register_email";
        public static final String EMAIL_FIND_PSW = "/v5/user/forget_email";
        public static final String EMAIL_CODE_SEND = "/V5/email/send";
        public static final String BIND_EMAIL = "/v5/user/bind";
        public static final String FOTGOT_PSW = "/V5/user/forget";
        //渠道支付
        public static final String NEW_SDK_PAY = "/v5/order/getNewPayLink";

        /**
         * These login paths each follow the "/v5/user/<name>" pattern used by the other user
         * endpoints.
         */
        public static final String KAKAO_LOGIN = "/v5/user/kakaologin";
        public static final String NAVER_LOGIN = "/v5/user/naverlogin";
        public static final String MOBILE_REG = "/V5/user/register_mobile";
        public static final String SMS_LOGIN = "/v5/user/login_mobile";
        /**
         * Unlike its neighbours, this path uses the "/V4" prefix.
         */
        public static final String SEND_SMS = "/V4/sms/send";//发送短信验证码

        public static final String REPORT_BUG = "/V5/report/bug";
        public static final String GOOGLE_LOGIN = "/v5/user/googlelogin";

        /**
         * Uses the "/V5/role" prefix, not the "/user" or "/order" groups.
         */
        public static final String COLLECT_ROLE = "/V5/role/collect";


        public static final String BIND_PHONE = "/v5/user/bind/mobile";//绑定手机号
        public static final String IS_BIND_MOBILE = "/V5/user/isbind";//查询是否绑定手机号
        public static final String CERTIFICATION = "/V5/user/certification";

        public static final String ORDER_LIST = "/V5/order/lists"; //获取订单列表接口
        /**
         * This path has no version prefix and sits under "/Web", so it does not follow the "/v5"
         * pattern.
         */
        public static final String RED_DOT = "/Web/FloatCenter/redDotShow"; //App悬浮签到查询小红点
        public static final String GET_REDBATE = "/v5/app/getRegisterRebate";

        /* 支付方式列表 */
        public static final String PAY_CHANNEL_LIST = "/V5/order/payment";//获取支付渠道列表
        /**
         * This pair of paths handles Vietnamese identity checks: one queries the status and the
         * other submits the data.
         */
        public static final String CHECK_VN_CERTIFICATION = "/v5/user/checkVnCertification"; // 检查越南实名认证
        public static final String VN_CERTIFICATION = "/v5/user/vnCertification";// 越南实名认证


        /**
         * Returns the host list registered for ValroVanContext.host. If that host has no entry in
         * HostList.HOSTS, it falls back to HostList.getDefault(). ValroVanContext.host should
         * therefore be set before requests are built, or the default hosts are used.
         */
        public static List<HostList.Host> getHosts() {
            // Looks up the current value of ValroVanContext.host in HostList.HOSTS on every call.
            // If the host changes later, later calls return a different list.
            if (HostList.HOSTS.containsKey(ValroVanContext.host)) {
                return HostList.HOSTS.get(ValroVanContext.host);
            }
            return HostList.getDefault();
        }

    }

    /************** 本地持久化  ******************/
    public static final class Persistence {
        public static final String IS_LOGOUT = "is_logout";//登出成功才为true,默认为false
        public static final String KEY_IS_FIRST_LOGIN = "is_first_login";
        public static final String KEY_CHECK_REMEMBER_PASSWORD = "check_remember_password";
        public static final String PROTOCOL = "protocol"; /*使用的协议类型*/
        public static final String OTHER_DATA = "other_data"; /*各种非登录,使用的数据信息*/

        /* 错误日志配置 */
        public static final String PREFERENCE_ERROR_FILE = "error_log"; /*当前报错信息文件*/

        /* 本地缓存配置 */
        public static final String CACHE_FOLDER = "valrovan"; /*存取本地的文件路径*/
        /**
         * Shares the value "valrovan" with CACHE_FOLDER. One is a folder name and the other a
         * preference file name, so changing one does not move the other.
         */
        public static final String DATA_PREFERENCE = "valrovan"; /*存取本地appinfo的文件路径*/

        /**
         * Both keys share the "ln_ovs_" prefix that the Message resource keys also use, but these
         * names are storage entries, not resource names.
         */
        public static final String DATA_PREFERENCE_IS_SHOW_SAVE_ACCOUNT = "ln_ovs_is_show_save_account"; /*存取本地是否需要展示账号密码的值*/
        public static final String DATA_PREFERENCE_SHOW_SAVE_ACCOUNT = "ln_ovs_show_account"; /*存取本地是否需要保存账号密码的值*/

        /**
         * Each name here is paired with a "_KEY" name that holds a different string, so one cannot
         * be used in place of the other.
         */
        public static final String DATA_PREFERENCE_OAID = "oaid"; /*存取本地的oaid值*/
        public static final String DATA_PREFERENCE_OAID_KEY = "ln_oaid";

        public static final String DATA_PREFERENCE_DEVICE_ID = "deviceId";
        public static final String DATA_PREFERENCE_DEVICE_ID_KEY = "fusion_ln_uuid";

        /**
         * The "LATS" spelling is part of the constant's name, and code that refers to it has to
         * use it as written.
         */
        public static final String DATA_PREFERENCE_LATS_LOGIN_CHANNEL = "login_channel";   /*最后一次登录的渠道*/
        public static final String DATA_PREFERENCE_LATS_LOGIN_CHANNEL_KEY = "lc";

        public static final String DATA_PREFERENCE_AUTO_LOGIN = "autologin"; /*记录深包自动登录*/

        /**
         * The stored value is named "ln4_auth", which differs from the "ln_ovs_" prefix of the
         * other keys.
         */
        public static final String DATA_PREFERENCE_AUTH = "ln4_auth"; /*当前玩家登录授权*/


        /*本地数据库名字*/
        public static final String DATA_BASE = "valrovan.db";

    }

    /************** Message  ******************/
    public static final class Message {
        /**
         * Set only by init(). getLocalString() dereferences it, so calling getLocalString() before
         * init() throws NullPointerException.
         */
        private static ResourcesUtil resourcesUtil;
        /**
         * Taken from resourcesUtil in init(), after setupLocale(), so the text it returns follows
         * the locale chosen at that point.
         */
        private static Resources resources;

        /**
         * Each message field is null until init() runs. Because the fields are not final, calling
         * init() again reloads every one in whatever locale is then in effect.
         */
        public static String PAY_AMOUNT_NEGATIVE; //金额不能小于0
        public static String PAY_AMOUNT_INVALID; //金额不能大于0
        public static String USER_ACCOUNT_FORMAT; //用户名仅限字⺟母加数度组合
        public static String USER_ACCOUNT_OVERLONG; //用户名超过6
        public static String USER_PSW_FORMAT; //密码格式错误
        public static String USER_PSW_INVALID; //密码中不能含有@字符，请检查

        public static String USER_MOBILE_NULL; //手机号不能为空
        public static String USER_MOBILE_INVALID; //电话号码格式不正确
        public static String USER_AUTHCODE_INVALID; //请输入正确的验证码
        public static String USER_EMAIL_NULL; //邮箱不能为空
        public static String USER_EMAIL_INVALID; //电子邮箱格式不正确
        public static String USER_CHECK_OK; // 表单校验通过
        public static String USER_BAN_LONGIN;
        public static String USER_BAN_LOGIN2;
        public static String USER_CERT_FAIL;

        public static String INIT_NOT_INIT; //还没初始化成功，请尝试重新启动
        public static String INIT_NULL; //未初始化
        public static String LOGIN_DISABLE_TITLE; //登录被禁用
        public static String LOGIN_DISABLE_MESSAGE; //登录被禁用，通常是因为游戏关闭。
        public static String LOGIN_INIT_FAIL; //登录被禁用， 由于SDK初始化未完成。
        public static String PAY_DISABLE_TITLE; //购买请求被禁用
        public static String PAY_DISABLE_MESSAGE; //购买请求被禁用，通常是因为游戏关闭。
        public static String BULLETIN; //公告

        public static String HTTP_ERROR; //网络连接失败
        public static String HTTP_PARSE_ERROR; //数据解析失败
        public static String HTTP_CANCEL; //停止操作
        public static String HTTP_JSON_ERROR; //json数据解析失败
        public static String HTTP_UNKNOW_ERROR; //未知错误
        public static String HTTP_DOWNLOAD_ERROR; //下载失败
        public static String HTTP_STATUS_ERROR; //服务器异常
        public static String HTTP_CONNECT_ERROR; //连接失败
        public static String HTTP_SERVER_ERROR; //服务器未响应
        public static String HTTP_TIPS_TITLE; //加载提示
        public static String HTTP_TIPS_MESSAGE; //处理较慢，请耐心等待
        public static String HTTP_TIPS_RETRY; //重试
        public static String HTTP_TIPS_CANCEL; //稍等
        public static String MCRYPT_NULL_ERROR;
        public static String MCRYPT_ENCRYPT_ERROR;
        public static String MCRYPT_DECRYPT_ERROR;

        /**
         * Resolves text in two steps. resourcesUtil.getString(key) turns the resource name into an
         * int id, and resources.getString(id) then returns the localized text. If that id does not
         * resolve, Resources.getString throws Resources.NotFoundException, which stops init() part
         * way and leaves the later fields null.
         */
        private static String getLocalString(String key) {
            return resources.getString(resourcesUtil.getString(key));
        }


        /**
         * The order of the first three lines matters. setupLocale() runs before getResources() is
         * read, so every string below is fetched after the locale step.
         */
        public static void init() {
            resourcesUtil = ResourcesUtil.get();
            resourcesUtil.setupLocale();
            resources = resourcesUtil.getResources();
            // Sets a field of the outer Constant class, so SDK_VERSION also depends on
            // Message.init() having run.
            Constant.SDK_VERSION = getLocalString("ln_ovs_version");

            // Most keys are "ln_ovs_" plus the field name in lower case, with "PAY" shortened to
            // "py". For example, PAY_AMOUNT_NEGATIVE reads "ln_ovs_py_amount_negative".
            PAY_AMOUNT_NEGATIVE = getLocalString("ln_ovs_py_amount_negative");
            PAY_AMOUNT_INVALID = getLocalString("ln_ovs_py_amount_invalid");
            USER_ACCOUNT_FORMAT = getLocalString("ln_ovs_user_account_format");
            USER_ACCOUNT_OVERLONG = getLocalString("ln_ovs_user_account_overlong");
            USER_PSW_FORMAT = getLocalString("ln_ovs_user_psw_format");
            USER_PSW_INVALID = getLocalString("ln_ovs_user_psw_invalid");
            USER_MOBILE_NULL = getLocalString("ln_ovs_user_mobile_null");
            USER_MOBILE_INVALID = getLocalString("ln_ovs_user_mobile_invalid");
            USER_AUTHCODE_INVALID = getLocalString("ln_ovs_user_authcode_invalid");
            USER_EMAIL_NULL = getLocalString("ln_ovs_user_email_null");
            USER_EMAIL_INVALID = getLocalString("ln_ovs_user_email_invalid");
            USER_CHECK_OK = getLocalString("ln_ovs_user_check_ok");
            USER_BAN_LONGIN = getLocalString("ln_ovs_user_ban_login");
            USER_BAN_LOGIN2 = getLocalString("ln_ovs_user_ban_login2");
            USER_CERT_FAIL = getLocalString("ln_ovs_user_cert_fail");

            // These fields hold the texts for the init, login-disabled and pay-disabled cases,
            // plus the title "BULLETIN".
            INIT_NOT_INIT = getLocalString("ln_ovs_init_not_init");
            INIT_NULL = getLocalString("ln_ovs_init_null");
            LOGIN_DISABLE_TITLE = getLocalString("ln_ovs_login_disable_title");
            LOGIN_DISABLE_MESSAGE = getLocalString("ln_ovs_login_disable_message");
            LOGIN_INIT_FAIL = getLocalString("ln_ovs_login_init_fail");
            PAY_DISABLE_TITLE = getLocalString("ln_ovs_py_disable_title");
            PAY_DISABLE_MESSAGE = getLocalString("ln_ovs_py_disable_message");
            BULLETIN = getLocalString("ln_ovs_bulletin");

            // These fields hold the network error texts, followed by the title, message and button
            // texts of the slow-request prompt.
            HTTP_ERROR = getLocalString("ln_ovs_http_error");
            HTTP_PARSE_ERROR = getLocalString("ln_ovs_http_parse_error");
            HTTP_CANCEL = getLocalString("ln_ovs_http_cancel");
            HTTP_JSON_ERROR = getLocalString("ln_ovs_http_json_error");
            HTTP_UNKNOW_ERROR = getLocalString("ln_ovs_http_unknow_error");
            HTTP_DOWNLOAD_ERROR = getLocalString("ln_ovs_http_download_error");
            HTTP_STATUS_ERROR = getLocalString("ln_ovs_http_status_error");
            HTTP_CONNECT_ERROR = getLocalString("ln_ovs_http_connect_error");
            HTTP_SERVER_ERROR = getLocalString("ln_ovs_http_server_error");
            HTTP_TIPS_TITLE = getLocalString("ln_ovs_http_tips_title");
            HTTP_TIPS_MESSAGE = getLocalString("ln_ovs_http_tips_message");
            HTTP_TIPS_RETRY = getLocalString("ln_ovs_http_tips_retry");
            HTTP_TIPS_CANCEL = getLocalString("ln_ovs_http_tips_cancel");

            // These are the last three keys loaded. An exception from any earlier key would leave
            // them null.
            MCRYPT_NULL_ERROR = getLocalString("ln_ovs_mcrypt_null_error");
            MCRYPT_ENCRYPT_ERROR = getLocalString("ln_ovs_mcrypt_encrypt_error");
            MCRYPT_DECRYPT_ERROR = getLocalString("ln_ovs_mcrypt_decrypt_error");

        }
    }

}
