/*
 * Shows an identity-verification dialog as either a native form or a web page in a WebView, chosen
 * by the show_type extra. showCertUI packs its arguments into Intent extras, and both onCreate and
 * onNewIntent read them and rebuild the whole screen through bindContent. In native mode,
 * doCertify checks the form and hands it to the presenter. The presenter answers through
 * onVnCertResult, which forwards the status to VnCertManager. In web mode, the page calls
 * mobAppSDKexecute, which moves to the UI thread and passes the command to the presenter; the
 * presenter's onWebCert* callbacks set webCertReported before finishing, so finish reports
 * onWebClosed only if none of them ran. The web card starts invisible and is sized by two paths:
 * global layout passes fix its margins and height ceiling, and a JavaScript read of the page's
 * scrollHeight shrinks it, with a 1500 ms timeout revealing it regardless.
 */
package com.valrovan.official.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrovan.official.contract.CertificationContract;
import com.valrovan.official.contract.impl.CertifiPresenter;
import com.valrovan.official.logic.SmsCountdownManager;
import com.valrovan.official.logic.VnCertManager;
import com.valrovan.official.logic.webcert.WebCertChannel;
import com.valrovan.official.logic.webcert.WebCertChannels;
import com.valrovan.official.util.AndroidUtil;
import com.valrovan.official.util.LogUtil;
import com.valrovan.official.util.ResourcesUtil;

import java.util.Calendar;

/**
 * OverSeaCertActivity - 海外用户实名认证对话框
 * 海外版本独立认证界面
 *
 * show_type==1 时走 H5 认证模式：
 *   - setContentView 单 ContentView = 外层 FrameLayout(半透明黑 + click 关闭) + 内层 WebView，内层尺寸 = 屏幕 88 %
 *   - JS 桥固定方法名 void mobAppSDKexecute(String command, String params)，按 channelType 分发
 *   - finish 时未上报（用户 back / 外点半透明 / 导航终止）兜底 onWebClosed
 */
public class OverSeaCertActivity extends BaseActivity implements CertificationContract.View, View.OnClickListener {

    private static final String TAG = "OverSeaCertActivity";

    /**
     * Intent extra keys: showCertUI writes each one and readIntentExtras reads it back, so both
     * sides must use the same constant.
     */
    private static final String EXTRA_SERVER_ID = "serverId";
    private static final String EXTRA_SERVER_NAME = "serverName";
    private static final String EXTRA_ROLE_ID = "roleId";
    private static final String EXTRA_ROLE_NAME = "roleName";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_TOP_CONTENT = "topContent";
    private static final String EXTRA_USER_PROTOCOL_URL = "userProtocolUrl";
    private static final String EXTRA_PRIVACY_PROTOCOL_URL = "privacyProtocolUrl";
    private static final String EXTRA_IS_FORCE = "isForce";
    private static final String EXTRA_SHOW_TYPE = "show_type";
    private static final String EXTRA_CHANNEL_TYPE = "channel_type";
    private static final String EXTRA_CERT_URL = "cert_url";

    // Intent + UI 常量
    private static final long CARD_REVEAL_TIMEOUT_MS = 1500L;
    /**
     * Fraction of the parent the web card may occupy on each axis; each margin is dimension * (1 -
     * 0.88) / 2, e.g. a 1080 px wide parent gives round(64.8) = 65 px per side and a 950 px wide
     * card.
     */
    private static final float CARD_SCREEN_RATIO = 0.88f;
    /**
     * Shared by the highlighted "accept" prefix and both agreement link spans so they draw in one
     * color.
     */
    private static final String COLOR_LINK = "#2177E9";

    /**
     * Native-mode views; setupViews reassigns every one after each inflate (create, new intent,
     * rotation), so they always point at the current layout's widgets.
     */
    private TextView tvTitle;
    private TextView tvTips;
    private EditText etFullname;
    private TextView tvBirthday;
    private RelativeLayout rlBirthday;
    private EditText etPhone;
    private EditText etCode;
    private TextView tvServer;
    private TextView tvRoleId;
    private CheckBox cbAccept;
    private TextView tvAgreement;
    private Button btnDone;
    private Button btnGetCode;
    private ImageView ivClose;
    private ImageView ivBirthday;

    /** 固定字段文本标签（实名 / 日期 / 手机号 / 验证码 / 区服 / 角色 ID），尾部 "*" 标注必填。 */
    private TextView tvLabelFullname;
    private TextView tvLabelBirthday;
    private TextView tvLabelPhone;
    private TextView tvLabelCode;
    private TextView tvLabelServer;
    private TextView tvLabelRoleId;

    /**
     * Replaced with a new CertifiPresenter on every bindContent; dispatchWebCommand and finish
     * check it for null before use.
     */
    private CertificationContract.Presenter presenter;

    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String certTitle;
    private String topContent;
    private String userProtocolUrl;
    private String privacyProtocolUrl;
    /**
     * When true, back presses and overlay taps are ignored and the close icon is hidden, so the
     * dialog closes only through a presenter result.
     */
    private boolean isForce;
    /**
     * Set only through setBirthdayText in "yyyy/MM/dd" form, because the birthday is picked from a
     * dialog rather than typed; doCertify rejects an empty value.
     */
    private String birthday;
    private DatePickerDialog datePickerDialog;
    /**
     * Guard set just before the picker is shown and cleared by its dismiss listener or by
     * dismissDatePicker, so repeated taps open at most one dialog.
     */
    private boolean isDatePickerShowing = false;

    private int showType;
    private int channelType;
    /**
     * Null when the extra was missing or empty, normalized by readIntentExtras.
     */
    private String certUrl;

    /**
     * Web-mode views; these stay null in native mode and are nulled again by destroyWebView.
     */
    private WebView webView;
    private FrameLayout overlayView;
    private FrameLayout cardView;
    private ViewTreeObserver.OnGlobalLayoutListener cardLayoutListener;
    /**
     * A single final instance, so the removeCallbacks in destroyWebView cancels exactly the
     * runnable posted by setupWebMode.
     */
    private final Runnable showCardRunnable = this::showCardOnce;
    /**
     * Set by each onWebCert* callback before it calls finish; finish reads it to decide whether to
     * report onWebClosed.
     */
    private boolean webCertReported;
    /**
     * Largest page scrollHeight seen so far, in CSS pixels; bindContent and orientation changes
     * reset it to 0, and shrinkCardToContent converts it to device pixels.
     */
    private int webContentHeightCss;

    /** 当前卡片可占用的最大物理(px)高度，<= 该值才会随内容缩紧；MAX_VALUE 表示重新测量中 */
    private int cardMaxHeight = Integer.MAX_VALUE;
    /** 上一次记录的屏幕方向，旋转时以此判定是否需要重置 webContentHeightCss */
    private int lastCardOrientation = Configuration.ORIENTATION_UNDEFINED;

    /**
     * Starts the activity with every argument stored as an extra; show_type picks native or web
     * mode and channel_type picks the JavaScript bridge and command routing.
     */
    public static void showCertUI(Context context, String serverId, String serverName, String roleId, String roleName, String title, String topContent, String userProtocolUrl, String privacyProtocolUrl, boolean isForce, int show_type, int channel_type, String certUrl) {
        Intent intent = new Intent(context, OverSeaCertActivity.class);
        intent.putExtra(EXTRA_SERVER_ID, serverId);
        intent.putExtra(EXTRA_SERVER_NAME, serverName);
        intent.putExtra(EXTRA_ROLE_ID, roleId);
        intent.putExtra(EXTRA_ROLE_NAME, roleName);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_TOP_CONTENT, topContent);
        intent.putExtra(EXTRA_USER_PROTOCOL_URL, userProtocolUrl);
        intent.putExtra(EXTRA_PRIVACY_PROTOCOL_URL, privacyProtocolUrl);
        intent.putExtra(EXTRA_IS_FORCE, isForce);
        intent.putExtra(EXTRA_SHOW_TYPE, show_type);
        intent.putExtra(EXTRA_CHANNEL_TYPE, channel_type);
        intent.putExtra(EXTRA_CERT_URL, certUrl);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras must be read before bindContent, because bindContent branches on showType.
        readIntentExtras(getIntent());
        bindContent();
    }

    private void bindContent() {
        // bindContent runs from both onCreate and onNewIntent. It tears down any previous WebView
        // and its listeners, clears the report flag and the measured content height and creates a
        // new presenter, so each launch reports and sizes its card on its own.
        destroyWebView();
        webCertReported = false;
        webContentHeightCss = 0;
        presenter = new CertifiPresenter(this, this);

        if (isWebMode()) {
            setupWebMode();
        } else {
            // Views, then listeners, then data, in that order: setListeners and initData work on
            // the fields that setupViews just looked up.
            setContentView(layout("ln_ovs_activity_cert_dialog"));
            setupViews();
            setListeners();
            initData();
        }
    }

    private void readIntentExtras(Intent intent) {
        // A null intent leaves every field at its previous value.
        if (intent == null) return;

        serverId = intent.getStringExtra(EXTRA_SERVER_ID);
        serverName = intent.getStringExtra(EXTRA_SERVER_NAME);
        roleId = intent.getStringExtra(EXTRA_ROLE_ID);
        roleName = intent.getStringExtra(EXTRA_ROLE_NAME);
        certTitle = intent.getStringExtra(EXTRA_TITLE);
        topContent = intent.getStringExtra(EXTRA_TOP_CONTENT);
        userProtocolUrl = intent.getStringExtra(EXTRA_USER_PROTOCOL_URL);
        privacyProtocolUrl = intent.getStringExtra(EXTRA_PRIVACY_PROTOCOL_URL);
        isForce = intent.getBooleanExtra(EXTRA_IS_FORCE, false);

        // Missing extras fall back to native mode and the VALROVAN channel.
        showType = intent.getIntExtra(EXTRA_SHOW_TYPE, VnCertManager.SHOW_TYPE_NATIVE);
        channelType = intent.getIntExtra(EXTRA_CHANNEL_TYPE, VnCertManager.CHANNEL_TYPE_VALROVAN);
        String url = intent.getStringExtra(EXTRA_CERT_URL);
        certUrl = TextUtils.isEmpty(url) ? null : url;
    }

    /**
     * 判断是否走 H5 WebView 模式：
     *   - show_type == 1 → H5
     *   - 其他 / 缺省 → 原生海外认证界面
     */
    private boolean isWebMode() {
        // Only the exact SHOW_TYPE_WEB value selects web mode; any other number renders the native
        // form.
        return showType == VnCertManager.SHOW_TYPE_WEB;
    }

    /** 装载 H5 WebView 单内容视图：外层 FrameLayout(半透明 + click) + 内层 WebView */
    private void setupWebMode() {
        // One radius feeds both the background shape and the outline, so the clipping matches the
        // drawn corners.
        final float cornerRadius = getResources().getDimension(ResourcesUtil.get().getDimen("ln_px_20"));

        overlayView = new FrameLayout(this);
        overlayView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        overlayView.setBackgroundColor(Color.parseColor("#80000000"));
        // Overlay taps go through onBackPressed, so forced mode ignores them and non-forced mode
        // closes through finish, which reports onWebClosed.
        overlayView.setOnClickListener(v -> OverSeaCertActivity.this.onBackPressed());

        cardView = new FrameLayout(this);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.WHITE);
        shape.setCornerRadius(cornerRadius);
        cardView.setBackground(shape);
        // Clipping to the outline is what rounds the WebView's own content; a rounded background
        // alone would not clip children.
        cardView.setClipToOutline(true);
        cardView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });

        // The WebView fills the card, so the card's height decides how much of the page is visible
        // before it scrolls.
        webView = new WebView(this);
        webView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        cardView.addView(webView);
        overlayView.addView(cardView);
        setContentView(overlayView);

        // INVISIBLE 起步，等 WebView 内容高度回来（或超时）再显示
        cardView.setVisibility(View.INVISIBLE);

        // Kept in a field so destroyWebView can remove this same listener instance from the
        // observer.
        cardLayoutListener = this::applyCardLayoutParams;
        overlayView.getViewTreeObserver().addOnGlobalLayoutListener(cardLayoutListener);
        // On this first call the parent has not been measured, so it only records the orientation
        // and returns; margins arrive with the first global layout callback.
        applyCardLayoutParams();

        WebSettings settings = webView.getSettings();
        // The page needs JavaScript for the bridge and the height probe, and DOM storage for its
        // own state.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        // The bridge object is registered only when the channel type maps to a channel, under the
        // name that channel supplies.
        WebCertChannel channel = WebCertChannels.forChannelType(channelType);
        if (channel != null) {
            webView.addJavascriptInterface(this, channel.bridgeObjectName());
        }

        webView.setWebChromeClient(new CertWebChromeClient());
        webView.setWebViewClient(new CertWebViewClient());
        webView.loadUrl(certUrl);

        // Fallback reveal: if no usable height comes back (load error, missing body), the card
        // becomes visible after 1500 ms at its current size.
        cardView.postDelayed(showCardRunnable, CARD_REVEAL_TIMEOUT_MS);
    }

    /** 居中 + 0.88 比例。只重测量、不改内容高；旋转时重置内容高 */
    private void applyCardLayoutParams() {
        if (cardView == null) {
            return;
        }

        int orient = getResources().getConfiguration().orientation;
        // After rotation the page reflows to a new width, and because the stored height only
        // grows, the old value must be cleared or the card could never shrink to the new content.
        if (orient != lastCardOrientation) {
            lastCardOrientation = orient;
            webContentHeightCss = 0;
        }

        View parent = (View) cardView.getParent();
        // Before the first layout the parent has zero size; returning here keeps cardMaxHeight at
        // MAX_VALUE, so shrinkCardToContent only records heights.
        if (parent == null || parent.getWidth() == 0 || parent.getHeight() == 0) {
            return;
        }

        int insetPx = Math.round(parent.getWidth() * (1f - CARD_SCREEN_RATIO) / 2f);
        int vInsetPx = Math.round(parent.getHeight() * (1f - CARD_SCREEN_RATIO) / 2f);

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) cardView.getLayoutParams();
        boolean needRelayout = lp.leftMargin != insetPx
                || lp.topMargin != vInsetPx
                || lp.rightMargin != insetPx
                || lp.bottomMargin != vInsetPx;
        // setLayoutParams requests another layout, which fires this listener again, so the params
        // are written only when the margins actually differ; otherwise each pass would schedule
        // another.
        if (needRelayout) {
            lp.gravity = Gravity.CENTER;
            lp.setMargins(insetPx, vInsetPx, insetPx, vInsetPx);
            cardView.setLayoutParams(lp);
        }

        // Clamped at 0 for very small parents. lp.height begins as MATCH_PARENT (-1) from
        // FrameLayout's default params, so the next check only trims a fixed height set earlier,
        // e.g. after rotating to a shorter screen.
        cardMaxHeight = Math.max(parent.getHeight() - vInsetPx * 2, 0);
        if (lp.height > cardMaxHeight) {
            lp.height = cardMaxHeight;
            cardView.setLayoutParams(lp);
        }

        // Reapplies the remembered content height against the new ceiling; it returns at once
        // while the height is still 0.
        shrinkCardToContent(webContentHeightCss);
    }

    /**
     * Idempotent reveal shared by the timeout runnable and shrinkCardToContent; whichever runs
     * second does nothing.
     */
    private void showCardOnce() {
        if (cardView != null && cardView.getVisibility() != View.VISIBLE) {
            cardView.setVisibility(View.VISIBLE);
        }
    }

    /** 把内容高度缩紧到 WebView 滚动高度，不超过 cardMaxHeight 上限；随后显示卡片 */
    private void shrinkCardToContent(int contentHeightCss) {
        // Heights of 0 or below, such as a page without a body, are ignored so they cannot
        // collapse the card.
        if (cardView == null || contentHeightCss <= 0) {
            return;
        }
        webContentHeightCss = Math.max(webContentHeightCss, contentHeightCss);
        // Margins not computed yet: the height is kept in webContentHeightCss and applied by the
        // next applyCardLayoutParams.
        if (cardMaxHeight == Integer.MAX_VALUE) {
            // 间距未算好，先只记录内容高
            return;
        }
        int contentPx = (int) Math.ceil(webContentHeightCss * getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) cardView.getLayoutParams();
        int targetHeight = Math.min(contentPx, cardMaxHeight);
        // Writing params only on a real change avoids a relayout that would call back into
        // applyCardLayoutParams.
        if (targetHeight > 0 && lp.height != targetHeight) {
            lp.height = targetHeight;
            cardView.setLayoutParams(lp);
        }
        showCardOnce();
    }

    /** 重新采样 WebView 内容滚动高度，并据此缩紧卡片 */
    private void remeasureWebContent() {
        WebView wv = webView;
        if (wv == null) {
            return;
        }
        wv.post(() -> {
            WebView w = webView;
            if (w == null) return;
            w.evaluateJavascript(
                    "(function(){return document.body ? document.body.scrollHeight : 0;})()",
                    value -> {
                        try {
                            // The callback receives the script's result as a string such as "812";
                            // a non-numeric result makes parseDouble throw and the sample is
                            // dropped.
                            int h = (int) Double.parseDouble(value);
                            shrinkCardToContent(h);
                        } catch (NumberFormatException ignored) {
                        }
                    });
        });
    }

    /**
     * 页面内 -> 平台 通道。方法名固定为 mobAppSDKexecute，按 (channel_type, command) 分发到 Presenter。
     */
    @JavascriptInterface
    public void mobAppSDKexecute(final String command, final String params) {
        LogUtil.Info.i(TAG, "mobAppSDKexecute command=" + command + " params=" + params);
        dispatchWebCommand(command, params);
    }

    private void dispatchWebCommand(final String command, final String params) {
        // Presenter and view calls must happen on the main thread; commands are dropped once
        // finishing has begun or when there is no channel or presenter.
        runOnUiThread(() -> {
            WebCertChannel channel = WebCertChannels.forChannelType(channelType);
            if (channel == null) {
                return;
            }
            if (isFinishing() || presenter == null) {
                return;
            }
            // Role and server values come from the launch extras, not from the page.
            presenter.handleWebCommand(command, params,
                    channelType, roleId, roleName, serverId, serverName);
        });
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down before super.onDestroy; the shared SMS countdown is then reset
        // so a later dialog starts without a running timer.
        destroyWebView();
        super.onDestroy();
        SmsCountdownManager.getInstance().reset();
    }

    /**
     * Also called at the start of every bindContent, where in a first native launch all fields are
     * null and nothing happens.
     */
    private void destroyWebView() {
        if (overlayView != null && cardLayoutListener != null) {
            // Removing the layout listener stops applyCardLayoutParams from running against a
            // discarded view tree.
            overlayView.getViewTreeObserver().removeOnGlobalLayoutListener(cardLayoutListener);
            overlayView = null;
            cardLayoutListener = null;
        }
        if (cardView != null) {
            cardView.removeCallbacks(showCardRunnable);
            cardView = null;
        }
        if (webView == null) {
            return;
        }
        webView.clearHistory();
        // The WebView is detached from its parent before destroy so it is no longer part of the
        // hierarchy when released.
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
        webView = null;
    }

    /** finish 兜底：H5 模式下若未上报过结果（用户中途关闭），上报 onWebClosed。 */
    @Override
    public void finish() {
        // The isFinishing check stops a second finish call from reporting again; native mode never
        // reports here because it reports through notifyCertResult instead.
        if (isWebMode() && !webCertReported && !isFinishing() && presenter != null) {
            presenter.onWebClosed();
        }
        super.finish();
    }

    /** 二次启动：用最新 Intent 重建整个界面 */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent consistent with the extras just read; the screen is then
        // rebuilt from scratch by bindContent.
        setIntent(intent);
        readIntentExtras(intent);
        bindContent();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogUtil.Info.i(TAG, "[rotate] orient=" + orientStr(newConfig.orientation));
        super.onConfigurationChanged(newConfig);

        if (isWebMode()) {
            // WebView 模式无表单状态，直接按新方向重测量 H5 内容
            remeasureWebContent();
            return;
        }

        // Native 模式：手动重建以重新 inflate 横/竖布局。保存旋转前用户输入
        FormState saved = saveFormState();
        // Closing the picker clears the guard flag so the birthday row in the new layout can open
        // a fresh picker.
        dismissDatePicker();
        setContentView(layout("ln_ovs_activity_cert_dialog"));
        setupViews();
        setListeners();
        initData();
        // Restoring after initData matters: initData resets texts and the countdown listener, and
        // the saved input and countdown label must win over those defaults.
        restoreFormState(saved);
    }

    private static String orientStr(int orientation) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) return "PORT";
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) return "LAND";
        return String.valueOf(orientation);
    }

    /**
     * Text is trimmed; countingDown comes from the shared countdown manager, which keeps running
     * across the re-inflate.
     */
    private FormState saveFormState() {
        FormState s = new FormState();
        s.fullname = etFullname != null ? etFullname.getText().toString().trim() : "";
        s.phone = etPhone != null ? etPhone.getText().toString().trim() : "";
        s.code = etCode != null ? etCode.getText().toString().trim() : "";
        s.birthday = birthday;
        s.accepted = cbAccept != null && cbAccept.isChecked();
        s.countingDown = !SmsCountdownManager.getInstance().isFinished();
        return s;
    }

    private void restoreFormState(FormState s) {
        if (s == null) return;
        // Empty saved values are skipped, leaving the fresh layout's defaults; the checkbox is
        // restored either way.
        if (etFullname != null && !TextUtils.isEmpty(s.fullname)) {
            etFullname.setText(s.fullname);
        }
        if (etPhone != null && !TextUtils.isEmpty(s.phone)) {
            etPhone.setText(s.phone);
        }
        if (etCode != null && !TextUtils.isEmpty(s.code)) {
            etCode.setText(s.code);
        }
        if (!TextUtils.isEmpty(s.birthday)) {
            setBirthdayText(s.birthday);
        }
        if (cbAccept != null) {
            cbAccept.setChecked(s.accepted);
        }
        // Shows the remaining seconds at once instead of waiting for the next tick, e.g. 42,700 ms
        // left gives "42s"; the listener installed by initData then keeps it updated.
        if (s.countingDown && btnGetCode != null) {
            long timeLeft = SmsCountdownManager.getInstance().getTimeLeft();
            btnGetCode.setEnabled(false);
            btnGetCode.setText((timeLeft / 1000) + "s");
        }
    }

    /** 关闭正在显示的 DatePickerDialog（旋转重建前调用）。 */
    private void dismissDatePicker() {
        isDatePickerShowing = false;
        if (datePickerDialog != null) {
            datePickerDialog.dismiss();
            datePickerDialog = null;
        }
    }

    /** 旋转前保存的表单状态 */
    private static class FormState {
        String fullname;
        String phone;
        String code;
        String birthday;
        boolean accepted;
        boolean countingDown;
    }

    @Override
    public void quit() {
        // Presenter-driven close that goes through finish, so the web-mode onWebClosed check still
        // applies.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Forced mode swallows back entirely, which in web mode also covers overlay taps.
        if (isForce) {
            return;
        }
        // H5 模式：super.onBackPressed 会 finish()，由 finish() 兜底上报 onWebClosed；
        // 只有 native 模式才需要在 back 时把 2 写回 VnCertManager
        if (!isWebMode()) {
            // Native mode reports the cancellation here before super.onBackPressed finishes the
            // activity.
            VnCertManager.getInstance().notifyCertResult(VnCertManager.CERT_RESULT_CANCELLED);
        }
        super.onBackPressed();
    }

    /** Presenter -> View：显示错误/提示信息 */
    @Override
    public void showError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** Presenter -> View：认证流程最终结果 */
    @Override
    public void onVnCertResult(int isCert, String certMsg) {
        // Every status is forwarded to VnCertManager, but only CERT_STATUS_YES closes the dialog;
        // other results leave the form open for another attempt.
        VnCertManager.getInstance().notifyCertResult(isCert);
        if (!TextUtils.isEmpty(certMsg)) {
            showError(certMsg);
        }
        if (isCert == VnCertManager.CERT_STATUS_YES) {
            finish();
        }
    }

    /** Presenter -> View：验证码发送成功，启动倒计时 */
    @Override
    public void onSmsCodeSent() {
        // The countdown starts only after the presenter confirms the code was sent, not when the
        // button is tapped.
        startCountdown();
    }

    @Override
    public void onWebCertSuccess() {
        // The flag is set before finish so finish skips onWebClosed; the skipped and failed
        // callbacks below close the same way.
        webCertReported = true;
        finish();
    }

    @Override
    public void onWebCertSkipped() {
        webCertReported = true;
        finish();
    }

    @Override
    public void onWebCertFailed() {
        webCertReported = true;
        finish();
    }

    /** H5 模式 WebChromeClient：吞掉页面内 console，不向上抛。 */
    private class CertWebChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // 返回 true 表示已处理，H5 的 window.console.log/warn/error 全部静默
            return true;
        }
    }

    /**
     * A finished load triggers the height probe; load errors are logged only for the main frame,
     * and the card still appears through the timeout.
     */
    private class CertWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            remeasureWebContent();
        }

        @Override
        public void onReceivedError(WebView view,
                                     WebResourceRequest request,
                                     WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (request.isForMainFrame()) {
                LogUtil.Info.e(TAG, "cert page load failed: "
                        + request.getUrl() + " err=" + error.getDescription());
            }
        }
    }

    /**
     * findViewById returns null for any id missing from the current layout; setListeners and
     * markRequired tolerate that.
     */
    private void setupViews() {
        tvTitle = findViewById(id("ln_ovs_cert_title"));
        tvTips = findViewById(id("ln_ovs_cert_tips"));
        ivClose = findViewById(id("ln_ovs_cert_close_btn"));
        etFullname = findViewById(id("ln_ovs_cert_et_fullname"));
        tvBirthday = findViewById(id("ln_ovs_cert_tv_birthday"));
        ivBirthday = findViewById(id("ln_ovs_cert_iv_birthday"));
        rlBirthday = findViewById(id("ln_ovs_cert_layout_birthday"));
        etPhone = findViewById(id("ln_ovs_cert_et_phone"));
        etCode = findViewById(id("ln_ovs_cert_et_code"));
        btnGetCode = findViewById(id("ln_ovs_cert_btn_get_code"));
        tvServer = findViewById(id("ln_ovs_cert_tv_server"));
        tvRoleId = findViewById(id("ln_ovs_cert_tv_role_id"));
        cbAccept = findViewById(id("ln_ovs_cert_cb_accept"));
        tvAgreement = findViewById(id("ln_ovs_cert_tv_agreement"));
        btnDone = findViewById(id("ln_ovs_cert_btn_done"));

        tvLabelFullname = findViewById(id("ln_ovs_cert_label_fullname"));
        tvLabelBirthday = findViewById(id("ln_ovs_cert_label_birthday"));
        tvLabelPhone = findViewById(id("ln_ovs_cert_label_phone"));
        tvLabelCode = findViewById(id("ln_ovs_cert_label_code"));
        tvLabelServer = findViewById(id("ln_ovs_cert_label_server"));
        tvLabelRoleId = findViewById(id("ln_ovs_cert_label_role_id"));
    }

    private void setListeners() {

        // All three birthday views open the picker, so a tap anywhere on that row works.
        if (ivClose != null) {
            ivClose.setOnClickListener(this);
        }
        if (rlBirthday != null) {
            rlBirthday.setOnClickListener(this);
        }
        if (tvBirthday != null) {
            tvBirthday.setOnClickListener(this);
        }
        if (ivBirthday != null) {
            ivBirthday.setOnClickListener(this);
        }

        if (btnGetCode != null) {
            btnGetCode.setOnClickListener(this);
        }

        if (btnDone != null) {
            btnDone.setOnClickListener(this);
        }
    }

    private void initData() {
        // Empty title or tip extras fall back to the packaged strings.
        tvTitle.setText(!TextUtils.isEmpty(certTitle) ? certTitle : string("ln_ovs_cert_title"));
        tvTips.setText(!TextUtils.isEmpty(topContent) ? topContent : string("ln_ovs_cert_tips"));

        if (ivClose != null) {
            // With no close icon, a forced dialog can be left only through a presenter result.
            ivClose.setVisibility(isForce ? View.GONE : View.VISIBLE);
        }

        // The server and role rows show IDs; the names are passed to the presenter only.
        if (!TextUtils.isEmpty(serverId)) {
            tvServer.setText(serverId);
        }
        if (!TextUtils.isEmpty(roleId)) {
            tvRoleId.setText(roleId);
        }

        // 必填字段标签尾部追加红色 "*"，提示用户哪些为必填项
        markRequired(tvLabelFullname, string("ln_ovs_cert_fullname"));
        markRequired(tvLabelBirthday, string("ln_ovs_cert_date_of_birth"));
        markRequired(tvLabelPhone, string("ln_ovs_cert_phone"));
        markRequired(tvLabelCode, string("ln_ovs_cert_input_code"));
        markRequired(tvLabelServer, string("ln_ovs_cert_server"));
        markRequired(tvLabelRoleId, string("ln_ovs_cert_role_id"));

        buildAgreementText();
        // Installed last and replacing any earlier listener on the singleton, so after a
        // re-inflate the ticks drive this layout's button.
        setupCountdownListener();
    }

    /**
     * onTick shows whole seconds, e.g. 59,400 ms left gives "59s"; both callbacks read btnGetCode
     * when they run, so they follow the current button after re-inflation.
     */
    private void setupCountdownListener() {
        SmsCountdownManager.getInstance().setCountdownListener(new SmsCountdownManager.CountdownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                if (btnGetCode != null) {
                    btnGetCode.setEnabled(false);
                    btnGetCode.setText((millisUntilFinished / 1000) + "s");
                }
            }

            @Override
            public void onFinish() {
                if (btnGetCode != null) {
                    btnGetCode.setText(OverSeaCertActivity.this.string("ln_ovs_cert_get_code"));
                    btnGetCode.setEnabled(true);
                }
            }
        });
    }

    /** 拼接协议文案：高亮接受文案，蓝色无下划线链接分别指向用户协议 / 隐私协议。 */
    private void buildAgreementText() {
        String prefix = string("ln_ovs_cert_accept");
        String terms = string("ln_ovs_cert_terms_of_service");
        String and = string("ln_ovs_cert_and");
        String privacy = string("ln_ovs_cert_privacy_policy");
        // Sentence layout: prefix, space, terms, space, "and" word, space, privacy; the indexOf
        // searches below locate each piece in it.
        String full = prefix + " " + terms + " " + and + " " + privacy;

        SpannableString spannable = new SpannableString(full);

        int acceptStart = full.indexOf(prefix);
        if (acceptStart >= 0) {
            // The accept prefix is colored only; it has no click span.
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(COLOR_LINK)),
                    acceptStart, acceptStart + prefix.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        int termsStart = full.indexOf(terms);
        if (termsStart >= 0) {
            spannable.setSpan(makeLinkSpan(userProtocolUrl),
                    termsStart, termsStart + terms.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The search starts after the terms text, so a privacy label that also occurs earlier in
        // the sentence still gets the span on its own occurrence.
        int privacyStart = full.indexOf(privacy, termsStart + terms.length());
        if (privacyStart >= 0) {
            spannable.setSpan(makeLinkSpan(privacyProtocolUrl),
                    privacyStart, privacyStart + privacy.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvAgreement.setText(spannable);
        // Without LinkMovementMethod, ClickableSpan would never receive the taps.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Overriding updateDrawState replaces the default underlined link look with the fixed link
     * color and no underline.
     */
    private ClickableSpan makeLinkSpan(final String url) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AndroidUtil.openExternalBrowser(OverSeaCertActivity.this, url);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(COLOR_LINK));
                ds.setUnderlineText(false);
            }
        };
    }

    /** 在标签尾部追加红色的 "*"，提示用户该字段为必填。 */
    private void markRequired(TextView label, String baseText) {
        if (label == null) {
            return;
        }
        String full = baseText + " *";
        SpannableString spannable = new SpannableString(full);
        // The star is the last character, e.g. "Phone" becomes "Phone *" (length 7) and only index
        // 6 turns red.
        int starStart = full.length() - 1;
        spannable.setSpan(new ForegroundColorSpan(Color.RED),
                starStart, full.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        label.setText(spannable);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by id against the current layout's fields; in web mode these stay
        // unbound, since the overlay uses its own listener.
        int id = v.getId();
        if (ivClose != null && id == ivClose.getId()) {
            // The close icon reports the cancellation itself and then finishes directly, unlike
            // back, which goes through onBackPressed.
            VnCertManager.getInstance().notifyCertResult(VnCertManager.CERT_RESULT_CANCELLED);
            finish();
        } else if ((rlBirthday != null && id == rlBirthday.getId()) ||
                (tvBirthday != null && id == tvBirthday.getId()) ||
                (ivBirthday != null && id == ivBirthday.getId())) {
            showDatePicker();
        } else if (btnGetCode != null && id == btnGetCode.getId()) {
            sendSmsCode();
        } else if (btnDone != null && id == btnDone.getId()) {
            doCertify();
        }
    }

    /** 唤起出生日期 DatePickerDialog（重复点击会被 {@code isDatePickerShowing} 守卫去重）。 */
    private void showDatePicker() {
        if (isDatePickerShowing) {
            return;
        }
        isDatePickerShowing = true;

        // The soft keyboard is hidden first so it does not cover the dialog.
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }

        // The picker opens on today's date.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        datePickerDialog = new DatePickerDialog(this, style(
                "ln_ovs_date_picker_theme"),
                (view, selectedYear, selectedMonth, selectedDay) -> setBirthdayText(selectedYear + "/" +
                        String.format("%02d", selectedMonth + 1) + "/" +
                        String.format("%02d", selectedDay)), year, month, day);

        // Runs after a date is picked and after a cancel alike, so the guard is cleared in both
        // cases.
        datePickerDialog.setOnDismissListener(dialog -> {
            isDatePickerShowing = false;
            datePickerDialog = null;
        });

        Window window = datePickerDialog.getWindow();
        if (window != null) {
            // The fullscreen flag on the dialog window hides the status bar while the picker is
            // up.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        datePickerDialog.show();
    }

    private void setBirthdayText(String birthday) {
        // The field is what doCertify checks; the text color switches from the placeholder look to
        // the main text color.
        this.birthday = birthday;
        if (tvBirthday != null) {
            tvBirthday.setText(birthday);
            tvBirthday.setTextColor(getResources().getColor(color(
                    "ln_ovs_cert_main_text")));
        }
    }

    private void sendSmsCode() {
        String phone = etPhone.getText().toString().trim();
        // Only emptiness is checked here before the presenter is asked to send the code.
        if (TextUtils.isEmpty(phone)) {
            showError(string("ln_ovs_cert_input_phone_please"));
            return;
        }

        presenter.sendSmsCode(phone);
    }

    private void startCountdown() {
        SmsCountdownManager.getInstance().start();
    }

    private void doCertify() {
        String fullname = etFullname.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();

        // Checks run in form order (name, birthday, phone, code, agreement); the first failure
        // shows its toast and stops, so the user sees one message at a time.
        if (TextUtils.isEmpty(fullname)) {
            showError(string("ln_ovs_cert_input_fullname_please"));
            return;
        }
        if (TextUtils.isEmpty(birthday)) {
            showError(string("ln_ovs_cert_input_date_of_birth_please"));
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showError(string("ln_ovs_cert_input_phone_please"));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showError(string("ln_ovs_cert_input_code_please"));
            return;
        }
        if (!cbAccept.isChecked()) {
            showError(string("ln_ovs_cert_agree_to_terms_please_toast"));
            return;
        }

        // Role and server values come from the launch extras rather than from the form.
        presenter.vnCertify(fullname, phone, code, birthday, roleId, roleName, serverId, serverName);
    }
}
