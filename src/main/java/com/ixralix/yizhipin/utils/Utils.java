package com.ixralix.yizhipin.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.ixralix.yizhipin.BuildConfig;
import com.ixralix.yizhipin.Common.ContantsYZP;
import com.ixralix.yizhipin.MyApplication;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.chat.InterviewData;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.hx.HxHelper;
import com.ixralix.yizhipin.mine.InvitedActivity;
import com.ixralix.yizhipin.model.home.AppUpdateData;
import com.ixralix.yizhipin.resLogin.ResLoginActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * Shared helpers: list counts, screen and network facts, text checks, toasts, the keyboard and
 * clipboard, the notification permission, and the app-wide dialogs (delete chat, forced logout,
 * app update, interview invitation).
 */
public class Utils {

    /**
     * Set once the update dialog was shown, so it shows once per visit; MainActivity clears it
     * when the app goes to the background.
     */
    public static boolean isShow = false;

    // salary picker: minimums 1k..50k, and for each the maximums up to twice it (at least +1k)
    private static final int PAY_MIN = 1;
    private static final int PAY_MAX = 50;

    private Utils() {
    }

    /**
     * Size of a list that may be null (0 then).
     */
    public static int getCount(Collection<?> list) {
        return list == null ? 0 : list.size();
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            int height = context.getResources().getDimensionPixelSize(id);
            if (height > 0) {
                return height;
            }
        }
        // the platform's usual 24dp
        return ScreenUtil.dip2px(context, 24);
    }

    public static void show(Context context, String message) {
        if (context == null || message == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A toast in the middle of the screen, for the hints of the sign-up forms.
     */
    public static void showToastTips(Context context, String message) {
        if (context == null || message == null) {
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Title of an empty list view: 3 no network, 8 no data (online), 100 nothing here (pages with
     * a LoadingView); anything else no data.
     */
    public static String getTitleTips(int type) {
        switch (type) {
            case 3:
                return "网络开小差了";
            case 100:
                return "暂无内容";
            case 8:
            default:
                return "暂无数据";
        }
    }

    /**
     * Second line of an empty list view, for the same types as getTitleTips.
     */
    public static String getContentTips(int type) {
        switch (type) {
            case 3:
                return "请检查网络设置后点击重试";
            case 100:
                return "这里什么也没有，去别处看看吧";
            case 8:
            default:
                return "这里空空如也，点击刷新试试";
        }
    }

    /**
     * Only Chinese characters and English letters, plus the spaces and the middle dot "·" of
     * foreign and minority names. Empty text does not pass.
     */
    public static boolean isChineseOrEnglishChar(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            boolean letter = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
            if (!letter && !isChinese(c) && c != ' ' && c != '·') {
                return false;
            }
        }
        return true;
    }

    public static boolean isChinese(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS;
    }

    public static boolean isPhoneNumberValid(String phone) {
        return StrUtils.isMobile(phone);
    }

    public static boolean hasNetwork(Context context) {
        return NetworkUtils.getNetworkType(context) >= NetworkUtils.NETWORK_WIFI;
    }

    public static boolean checkNetworkConnected(Context context) {
        return hasNetwork(context);
    }

    /**
     * Whether the app with this package (e.g. a map app) is installed.
     */
    public static boolean isInstallByread(String packageName) {
        Context context = MyApplication.getContext();
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Whether no screen of the app is in the foreground (a message then becomes a notification).
     */
    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName.equals(context.getPackageName())) {
                return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * Salary picker, first column: "1k" to "50k".
     */
    public static List<String> getPayList() {
        List<String> list = new ArrayList<>();
        for (int min = PAY_MIN; min <= PAY_MAX; min++) {
            list.add(min + "k");
        }
        return list;
    }

    /**
     * Salary picker, second column for each minimum of getPayList: from the minimum + 1k up to
     * twice the minimum (or + 1k when that is more). For "5k": "6k" to "10k".
     */
    public static List<List<String>> getPayList1() {
        List<List<String>> lists = new ArrayList<>();
        for (int min = PAY_MIN; min <= PAY_MAX; min++) {
            List<String> maxes = new ArrayList<>();
            int top = Math.max(min + 1, min * 2);
            for (int max = min + 1; max <= top; max++) {
                maxes.add(max + "k");
            }
            lists.add(maxes);
        }
        return lists;
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * True for a job seeker (stored genre 0), false for a company.
     */
    public static boolean isUser(Context context) {
        return SPUtils.getIntData(context, "genre", 0) == 0;
    }

    /**
     * Whether the app may show notifications.
     */
    public static boolean isPermissionOpen(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens the system page of the app's notification settings (the app details page before
     * Android 8).
     */
    public static void openPermissionSetting(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
            details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(details);
        }
    }

    public static void copyToClipBoard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    public static void clearClipBoard(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cm.clearPrimaryClip();
        } else {
            cm.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }

    /**
     * Milliseconds as "mm:ss", or "h:mm:ss" from an hour on: 65000 gives "01:05".
     */
    public static String formatTime(long millis) {
        long total = Math.max(0, millis) / 1000;
        long hours = total / 3600;
        long minutes = (total / 60) % 60;
        long seconds = total % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return BuildConfig.VERSION_NAME;
    }

    /**
     * Signs the user out on this device: clears the stored session and profile values (as the
     * settings screen's logout does), closes the registered screens and the main screen, leaves
     * the IM and opens the login entry.
     */
    public static void logout(Context context) {
        SPUtils.saveBooleanData(context, "companyFinish", false);
        SPUtils.saveBooleanData(context, "userFinish", false);
        SPUtils.saveStringData(context, "token", "");
        SPUtils.saveStringData(context, "realname", "");
        SPUtils.saveStringData(context, "im_username", "");
        SPUtils.saveStringData(context, "im_password", "");
        SPUtils.saveStringData(context, "city", "");
        SPUtils.saveIntData(context, "user_id", 0);
        SPUtils.saveBooleanData(context, "first_open", false);
        SPUtils.saveStringData(context, "mobile", "");
        SPUtils.saveIntData(context, "genre", -1);
        SPUtils.saveIntData(context, "has_user_info", 0);
        SPUtils.saveIntData(context, "has_company_info", 0);
        SPUtils.saveStringData(context, "biz_no", "");
        SPUtils.saveIntData(context, "jobhunting_release_count", 0);
        SPUtils.saveIntData(context, "points", 0);
        SPUtils.saveIntData(context, "city_id", 0);
        SPUtils.saveIntData(context, "job_post_count", 0);
        SPUtils.saveStringData(context, "yzp_alias", "");
        AppManager.getAppManager().finishAllActivity();
        MyApplication app = MyApplication.getInstance();
        if (app.mainActivity != null) {
            app.mainActivity.finish();
        }
        HxHelper.logout();
        ResLoginActivity.launch(context, true);
    }

    /**
     * The simple two-button dialog (dialog_simple). Both buttons carry the dialog as their tag.
     */
    private static Dialog simpleDialog(Context context, String title, String message,
                                       String cancelText, String confirmText,
                                       View.OnClickListener cancel, View.OnClickListener confirm) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_simple, null);
        Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        TextView titleView = view.findViewById(R.id.simple_dialog_title);
        TextView messageView = view.findViewById(R.id.simple_dialog_message);
        TextView cancelBtn = view.findViewById(R.id.simple_dialog_cancel_btn);
        TextView confirmBtn = view.findViewById(R.id.simple_dialog_confirm_btn);
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        messageView.setText(message);
        confirmBtn.setText(confirmText);
        confirmBtn.setTag(dialog);
        confirmBtn.setOnClickListener(confirm);
        if (cancelText == null) {
            cancelBtn.setVisibility(View.GONE);
        } else {
            cancelBtn.setText(cancelText);
            cancelBtn.setTag(dialog);
            cancelBtn.setOnClickListener(cancel);
        }
        View frame = view.findViewById(R.id.dialog_simple_rl);
        if (frame != null && frame.getLayoutParams() != null) {
            frame.getLayoutParams().width = (int) (ScreenUtil.getScreenWidth(context) * 0.88);
        }
        return dialog;
    }

    private static final View.OnClickListener DISMISS = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((Dialog) v.getTag()).dismiss();
        }
    };

    /**
     * Asks before a chat is deleted. The listeners find the dialog as their view's tag.
     */
    public static Dialog showDellMessageDialDialog(Context context, View.OnClickListener cancel,
                                                   View.OnClickListener confirm) {
        Dialog dialog = simpleDialog(context, "删除聊天", "删除后将清空该聊天记录，确定删除吗？",
                "取消", "删除", cancel, confirm);
        dialog.show();
        return dialog;
    }

    /**
     * The account was signed in elsewhere: the only button signs out.
     */
    public static Dialog showLogoutDialDialog(final Activity activity) {
        Dialog dialog = simpleDialog(activity, "下线通知", "你的账号已在其他设备登录，如非本人操作，请尽快修改密码。",
                null, "重新登录", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((Dialog) v.getTag()).dismiss();
                        logout(activity);
                    }
                });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * Offers the new version; "update" downloads the APK of this flavour and installs it. With
     * force_update the dialog cannot be closed otherwise.
     */
    public static void showAppUpdateDialDialog(final Context context, final AppUpdateData.UpdateData data) {
        if (data == null || isShow) {
            return;
        }
        isShow = true;
        boolean force = data.getForce_update() == 1;
        String version = TextUtils.isEmpty(data.getVersion_new()) ? "" : " V" + data.getVersion_new();
        Dialog dialog = simpleDialog(context, "发现新版本" + version, "新版本已发布，更新后体验更多新功能。",
                force ? null : "以后再说", "立即更新", DISMISS, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((Dialog) v.getTag()).dismiss();
                        String url = BuildConfig.IS_HUAWEI ? ContantsYZP.HUAWEI_APK : ContantsYZP.NORMAL_APK;
                        show(context, "正在后台下载新版本");
                        HttpManager.downloadFile(context, url);
                    }
                });
        dialog.setCancelable(!force);
        dialog.setCanceledOnTouchOutside(!force);
        dialog.show();
    }

    /**
     * An interview invitation arrived in the chat: shows company, post, time and place, and
     * "view" opens the invitation.
     */
    public static Dialog showMsgDialDialog(final Activity activity, final InterviewData data) {
        StringBuilder message = new StringBuilder();
        appendLine(message, "公司：", data.getInterview_company_name());
        appendLine(message, "职位：", data.getInterview_post());
        appendLine(message, "薪资：", data.getPay());
        appendLine(message, "时间：", data.getInterview_date());
        appendLine(message, "地点：", data.getInterview_address());
        appendLine(message, "联系人：", data.getInterview_person());
        appendLine(message, "电话：", data.getInterview_contact_phone());
        final int interviewId = data.getInterview_id();
        Dialog dialog = simpleDialog(activity, "你收到一个面试邀请", message.toString(), "稍后再看", "查看",
                DISMISS, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((Dialog) v.getTag()).dismiss();
                        // status 0: waiting for the user's answer
                        InvitedActivity.launch(activity, 0, interviewId);
                    }
                });
        dialog.show();
        return dialog;
    }

    private static void appendLine(StringBuilder sb, String label, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (sb.length() > 0) {
            sb.append('\n');
        }
        sb.append(label).append(value);
    }
}
