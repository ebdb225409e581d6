package com.evdavik.caocaoclient.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.PowerManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.google.android.flexbox.FlexboxLayout;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Static helpers for checks, screen and status bar, version, tags and fees; an instance drives the
 * three send-time wheels (day, hour, minute) of the order screens.
 */
public class RegexUtils {

    /**
     * Label of the first hour entry for today; when chosen, the minute wheel holds one empty entry
     * and getData returns this label.
     */
    private static final String NOW = "立即发单";

    private WheelView wv_day;
    private WheelView wv_hour;
    private WheelView wv_minute;
    private ArrayList<String> days = new ArrayList<>();
    private ArrayList<String> hours = new ArrayList<>();
    private ArrayList<String> minutes = new ArrayList<>();
    /**
     * Earliest time that can be chosen today: the next whole ten minutes after the wheels open,
     * e.g. 14:23 gives 14:30 and 14:50 gives 15:00; an hour of 24 leaves only NOW for today.
     */
    private int earliestHour;
    private int earliestMinute;

    /**
     * 发件时间滚轮: day 今天/明天, hour (today starts with 立即发单), minute in steps of ten.
     */
    public RegexUtils(WheelView wv_day, WheelView wv_hour, WheelView wv_minute) {
        this.wv_day = wv_day;
        this.wv_hour = wv_hour;
        this.wv_minute = wv_minute;

        Calendar calendar = Calendar.getInstance();
        // Minutes since midnight, floored to ten and moved on by ten, so an exact 14:20 also gives
        // 14:30; from 23:50 on this is 1440, hour 24.
        int next = (calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)) / 10 * 10 + 10;
        earliestHour = next / 60;
        earliestMinute = next % 60;

        days.add("今天");
        days.add("明天");
        wv_day.setCyclic(false);
        // The wheels do not wrap, so 立即发单 stays at the top of today's hour list.
        wv_hour.setCyclic(false);
        wv_minute.setCyclic(false);
        wv_day.setAdapter(new ArrayWheelAdapter<String>(days));
        wv_day.setCurrentItem(0);
        // Built before the listeners are set; every rebuild resets the hour to its first entry and
        // rebuilds the minutes.
        initHours(0);

        wv_day.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                initHours(index);
            }
        });
        wv_hour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The day is read from its wheel because the minute range depends on both day and
                // hour.
                initMinutes(RegexUtils.this.wv_day.getCurrentItem(), index);
            }
        });
    }

    /**
     * hours and minutes back the wheel adapters, and getData indexes them with the wheels' current
     * items, so they must be rebuilt together.
     */
    private void initHours(int day) {
        hours.clear();
        int start = 0;
        if (day == 0) {
            hours.add(NOW);
            // Today starts at earliestHour; an earliestHour of 24 adds no hours after 立即发单.
            start = earliestHour;
        }
        for (int h = start; h < 24; h++) {
            hours.add(String.format(Locale.CHINA, "%02d", h));
        }
        wv_hour.setAdapter(new ArrayWheelAdapter<String>(hours));
        wv_hour.setCurrentItem(0);
        initMinutes(day, 0);
    }

    private void initMinutes(int day, int hour) {
        minutes.clear();
        // One empty entry keeps the minute wheel non-empty, so index 0 stays valid for getData.
        if (hours.get(hour).equals(NOW)) {
            minutes.add("");
        } else {
            int start = 0;
            // Only today's earliest hour is cut short, e.g. earliest 14:30 gives 30, 40, 50 at
            // hour 14 and 00 to 50 from 15 on. parseInt sees only "%02d" entries here.
            if (day == 0 && Integer.parseInt(hours.get(hour)) == earliestHour) {
                start = earliestMinute;
            }
            for (int m = start; m < 60; m += 10) {
                minutes.add(String.format(Locale.CHINA, "%02d", m));
            }
        }
        wv_minute.setAdapter(new ArrayWheelAdapter<String>(minutes));
        wv_minute.setCurrentItem(0);
    }

    /**
     * 选中的发件时间: "立即发单", or "day:HH:mm", e.g. "明天:14:30".
     */
    public String getData() {
        String hour = hours.get(wv_hour.getCurrentItem());
        if (hour.equals(NOW)) {
            return NOW;
        }
        return days.get(wv_day.getCurrentItem()) + ":" + hour + ":" + minutes.get(wv_minute.getCurrentItem());
    }

    /**
     * 当前日期前后若干天, as "yyyy-MM-dd"; 0 is today, 1 tomorrow.
     */
    public static String beforeAfterDate(int days) {
        Calendar calendar = Calendar.getInstance();
        // Negative days go back; month and year boundaries roll over.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * 字符串判空: null, "" or only whitespace.
     */
    public static boolean isStringNullOrEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 输入框判空: the text, trimmed, is empty.
     */
    public static boolean isNullOrEmpty(TextView textView) {
        // Whitespace-only text counts as empty.
        return TextUtils.isEmpty(textView.getText().toString().trim());
    }

    /**
     * 手机号校验: 11 digits starting with 13-19.
     */
    public static boolean isMobileNo(String mobile) {
        // Anchored at both ends, so spaces, a country prefix or dashes fail the check.
        return Pattern.compile("^1[3-9]\\d{9}$").matcher(mobile).matches();
    }

    /**
     * 手机号中间四位隐藏, e.g. "13812345678" gives "138****5678"; other text is returned as it is.
     */
    public static String phoneNoHide(String phone) {
        // Every run of 11 digits in the text is masked, also inside a longer digit string.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * 输入框禁止输入空格和换行, and at most length characters.
     */
    public static void setEditTextInputSpace(EditText editText, int length) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Covers typed and pasted text alike; the whole insertion is returned without any
                // space or newline.
                String text = source.subSequence(start, end).toString();
                if (text.contains(" ") || text.contains("\n")) {
                    return text.replace(" ", "").replace("\n", "");
                }
                // null accepts the insertion unchanged.
                return null;
            }
        };
        // Filters run in array order, so the length limit counts the text after spaces are
        // stripped. Filters already set on the field are replaced.
        editText.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(length)});
    }

    /**
     * 屏幕宽高 in pixels: [width, height].
     */
    public static int[] getScreenMetrics(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * 设备型号
     */
    public static String getMobileType() {
        return Build.MODEL;
    }

    /**
     * 版本名称 from the package info; "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A null versionName becomes "", which compareVersion reads as 0.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 比较版本号: 按点分段逐段比数字, 如 "1.10" 高于 "1.9"; 缺的段按 0 算. 返回正数、0 或负数
     */
    public static int compareVersion(String first, String second) {
        String[] a = first.split("\\."), b = second.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Each part keeps only its leading digits, e.g. "3-beta" is 3 and "rc1" is 0; a
            // missing part is also 0, so "1.0" equals "1".
            String x = i < a.length ? a[i].replaceAll("\\D.*", "") : "", y = i < b.length ? b[i].replaceAll("\\D.*", "") : "";
            // Compared as long, so parts too large for an int still compare by value.
            int c = Long.compare(x.isEmpty() ? 0 : Long.parseLong(x), y.isEmpty() ? 0 : Long.parseLong(y));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * 判断应用是否安装
     */
    public static boolean isAvailable(Context context, String packageName) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : packages) {
            if (info.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 状态栏颜色
     */
    public static void setStatusBar(int color, Activity activity) {
        Window window = activity.getWindow();
        // A translucent status bar ignores the colour, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
        // needed for setStatusBarColor to apply. color is a resource id, not an ARGB value.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(color));
    }

    /**
     * 状态栏字体深色 (from API 23).
     */
    public static void setStatusBarTextColor(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // OR keeps the flags already set on the decor view.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Layout params for a full-width strip as high as the status bar plus addHeight pixels. They
     * are LinearLayout params, so the strip must sit in a LinearLayout.
     */
    public static ViewGroup.LayoutParams getStateBarHeight(Activity activity, int addHeight) {
        int statusBarHeight = 0;
        // getIdentifier gives 0 when the platform has no such dimension, leaving only addHeight.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight + addHeight);
    }

    /**
     * 标签列表: empties the FlexboxLayout and the caller's TextView list for a rebuild, and pads
     * items in place with "" until it fills whole rows of column; the padded items are returned.
     * E.g. 8 items in rows of 3 get one "" and 9 entries come back.
     */
    public static List<String> getList(FlexboxLayout flexboxLayout, List<TextView> textViews, List<String> items, int column) {
        flexboxLayout.removeAllViews();
        textViews.clear();
        // column must be positive and items modifiable; an empty list, or one already filling
        // whole rows, gets no padding.
        while (items.size() % column != 0) {
            items.add("");
        }
        return items;
    }

    /**
     * 设置标签文字
     */
    public static void initTag(TextView textView, int position, List<String> list) {
        textView.setText(list.get(position));
    }

    /**
     * 设置文字颜色和背景
     */
    public static void setSelectTextColor(Context context, TextView textView, int color, int drawable) {
        textView.setTextColor(context.getResources().getColor(color));
        textView.setBackground(context.getResources().getDrawable(drawable));
    }

    /**
     * 选中项用 colors[0]/drawables[0], 其余用 colors[1]/drawables[1].
     */
    public static void setTextColor(Context context, int select, TextView textView, int position, int[] colors, int[] drawables) {
        if (select == position) {
            // colors and drawables need at least two entries each; all are resource ids.
            setSelectTextColor(context, textView, colors[0], drawables[0]);
        } else {
            setSelectTextColor(context, textView, colors[1], drawables[1]);
        }
    }

    /**
     * 费用计算 on decimal strings: type "add", "subtract", "multiply" or "divide"; the result has two
     * decimals (half up), and with stripZeros their trailing zeros go, e.g. "2500" divide "1000"
     * gives "2.5" and "4000" divide "2000" gives "2".
     */
    public static String getCalculatedValue(String first, String second, String type, boolean stripZeros) {
        BigDecimal a = new BigDecimal(first.trim());
        BigDecimal b = new BigDecimal(second.trim());
        BigDecimal result;
        if (type.equals("add")) {
            result = a.add(b);
        } else if (type.equals("subtract")) {
            result = a.subtract(b);
        } else if (type.equals("multiply")) {
            result = a.multiply(b);
        } else {
            // Any type other than the first three divides; a zero divisor throws
            // ArithmeticException.
            result = a.divide(b, 2, BigDecimal.ROUND_HALF_UP);
        }
        // Rounds the other operations to cents, e.g. "1.005" multiply "1" gives 1.01.
        result = result.setScale(2, BigDecimal.ROUND_HALF_UP);
        if (stripZeros) {
            // toPlainString keeps 20.00 from coming out as "2E+1" after the zeros are stripped.
            return result.stripTrailingZeros().toPlainString();
        }
        return result.toPlainString();
    }

    /**
     * 压缩图片: decoded at a power-of-two scale so that it fits 480 x 800 pixels.
     */
    public static Bitmap compressImageBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size, not the pixels; an unreadable file leaves the sizes
        // at -1, so the scale stays 1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        // Halves while both halved sides stay at least 480 x 800, e.g. 3000 x 4000 gives 4 and
        // decodes at 750 x 1000.
        while (options.outWidth / (inSampleSize * 2) >= 480 && options.outHeight / (inSampleSize * 2) >= 800) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The Activity behind a context, unwrapping ContextWrapper layers; null when there is none.
     */
    public static Activity getActivityByContext(Context context) {
        while (context instanceof ContextWrapper) {
            // An Activity is itself a ContextWrapper, so it is checked before unwrapping further.
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 收到推送时点亮屏幕并解除锁屏
     */
    public static void wakeUpAndUnlock(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (!pm.isScreenOn()) {
            // ACQUIRE_CAUSES_WAKEUP turns the screen on as the lock is taken.
            PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "caocaoclient:wakeup");
            wakeLock.acquire(10000);
            wakeLock.release();
        }
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock keyguardLock = keyguardManager.newKeyguardLock("unLock");
        keyguardLock.disableKeyguard();
    }
}
