/*
 * Static helpers for Android screens: string conversions that tolerate null, emptiness tests, and
 * input validators. Each validator returns a boolean and, when given a Context, shows a Chinese
 * toast on failure. Also here: app version lookup, clipboard copy, QQ launch, list joining and
 * formatting seconds as clock text. The only shared state is currentString: every isNotEmpty
 * overload funnels into isNotEmpty(String, boolean), which stores each accepted value for
 * getCurrentString to read back. Validators first run isEmpty, which strips all whitespace and
 * also treats "null", "[]" and "{}" as empty, then apply a regular expression or, for bank cards,
 * a Luhn check.
 */
package com.evdavik.caocaoclient.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    /**
     * Last value accepted by isNotEmpty(String, boolean), stored after optional trimming; it is
     * static, so every caller shares it and each successful check overwrites it.
     */
    private static String currentString = "";


    /**
     * Reads the value left by the most recent successful isNotEmpty call, giving "" instead of
     * null.
     */
    public static String getCurrentString() {
        return currentString == null ? "" : currentString;
    }


    //字符串判空
    public static Boolean isNotNullOrEmpty(String str) {
        // True when str has non-blank content, and false for null, "" or whitespace only.
        return str != null && !TextUtils.isEmpty(str.trim());
    }

    //去掉两边空格
    public static String getTrimedString(TextView view) {
        // A null view or null text becomes "" before trimming, so the result is never null.
        return getTrimedString(getString(view));
    }

    public static String getTrimedString(String str) {
        return getString(str).trim();
    }

    public static String getString(TextView tv) {
        return tv != null && tv.getText() != null ? getString(tv.getText().toString()) : "";
    }

    /**
     * Copies the text as a plain-text clip labelled "text" and echoes it in a short toast; does
     * nothing when the context is null or the text is null or empty.
     */
    public static void copyClip(Context context, CharSequence charSequence) {
        if (context != null && !TextUtils.isEmpty(charSequence)) {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData data = ClipData.newPlainText("text", charSequence);
            clipboardManager.setPrimaryClip(data);
            Toast.makeText(context, charSequence, Toast.LENGTH_SHORT).show();
        }
    }


    public static boolean isNotEmpty(TextView view, boolean trim) {
        return isNotEmpty(getString(view), trim);
    }

    public static boolean isNotEmpty(Object obj, boolean trim) {
        return isNotEmpty(getString(obj), trim);
    }

    public static boolean isNotEmpty(CharSequence str, boolean trim) {
        return isNotEmpty(getString(str), trim);
    }

    /**
     * All isNotEmpty overloads end here: with trim true, "  " counts as empty; with trim false it
     * is non-empty and stored untrimmed. Only a true result updates currentString.
     */
    public static boolean isNotEmpty(String str, boolean trim) {
        if (str == null) {
            return false;
        } else {
            if (trim) {
                str = str.trim();
            }

            if (str.length() <= 0) {
                return false;
            }
            currentString = str;
            return true;
        }
    }

    public static String getString(String str) {
        return str == null ? "" : str;
    }

    public static String getString(CharSequence str) {
        return str == null ? "" : getString(str.toString());
    }

    /**
     * String.valueOf uses the object's toString form, so an Integer 5 becomes "5"; only null maps
     * to "".
     */
    public static String getString(Object value) {
        return value == null ? "" : getString(String.valueOf(value));
    }

    /**
     * Same as getString(Object) except that null gives "0", for numeric display.
     */
    public static String getStringInt(Object value) {
        return value == null ? "0" : getString(String.valueOf(value));
    }


    // 返回是否是空字符串或是空对象
    public static boolean isEmpty(String content) {
        // Whitespace is removed before comparing, so " n u l l " and "[ ]" both count as empty;
        // the comparison is case-sensitive, so "NULL" does not.
        return TextUtils.isEmpty(replaceBlank(content))
                || "null".equals(replaceBlank(content))
                || "[]".equals(replaceBlank(content))
                || "{}".equals(replaceBlank(content));
    }

    // 返回是否是非空字符串或是非空对象
    public static boolean notEmpty(String content) {
        return !isEmpty(content);
    }

    // 去除所有空格 换行 等
    public static String replaceBlank(String str) {
        String result = "";
        if (str != null) {
            // \s* matches any run of whitespace, line breaks included, so replaceAll deletes every
            // whitespace character anywhere in the string, not only at the ends.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            result = m.replaceAll("");
        }
        return result;
    }

    // 传入Activity上下文，验证身份证号
    public static boolean isIDCardNo(Context context, String id) {
        if (isEmpty(id)) {
            if (context != null)
                Toast.makeText(context, "请输入身份证号", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Checks only the 18-character layout: six digits not starting with 0, a year starting
        // 1-9, a two-digit month, a two-digit day, three digits and a final digit or uppercase X;
        // the final character's checksum is not computed.
        String strPattern = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X)$";

        boolean bool = Pattern.compile(strPattern).matcher(id).matches();
        if (!bool && context != null) {
            Toast.makeText(context, "请输入有效的身份证号", Toast.LENGTH_SHORT).show();
        }
        return bool;
    }

    // 传入Activity上下文，验证车牌号
    public static boolean isCarNo(String id) {
        // A null context runs the same check with no toast; the other one-argument validators work
        // the same way.
        return isCarNo(null, id);
    }

    public static boolean isCarNo(Context context, String id) {
        if (isEmpty(id)) {
            if (context != null)
                Toast.makeText(context, "请输入车牌号", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Accepts seven or eight characters: a province character or uppercase letter, an
        // uppercase letter, an optional character from the second list, four uppercase letters or
        // digits, and a final letter, digit or listed suffix character; lowercase letters fail.
        String strPattern = "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[警京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼]{0,1}[A-Z0-9]{4}[A-Z0-9挂学警港澳]{1}$";

        boolean bool = Pattern.compile(strPattern).matcher(id).matches();
        if (!bool && context != null) {
            Toast.makeText(context, "请输入有效的车牌号", Toast.LENGTH_SHORT).show();
        }
        return bool;
    }

    // 传入Activity上下文，验证验证码
    public static boolean isVerCode(String id) {
        return isVerCode(null, id);
    }

    public static boolean isVerCode(Context context, String id) {
        if (isEmpty(id)) {
            if (context != null)
                Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Four to six ASCII digits, e.g. "1234" or "123456".
        String strPattern = "^[0-9]{4,6}$";

        boolean bool = Pattern.compile(strPattern).matcher(id).matches();
        if (!bool && context != null) {
            Toast.makeText(context, "请输入4~6位数字验证码", Toast.LENGTH_SHORT).show();
        }
        return bool;
    }

    // 传入Activity上下文，验证邮箱
    public static boolean isEmail(String id) {
        return isEmail(null, id);
    }

    public static boolean isEmail(Context context, String id) {
        if (isEmpty(id)) {
            if (context != null)
                Toast.makeText(context, "请输入邮箱", Toast.LENGTH_SHORT).show();
            return false;
        }

        String strPattern = "^[a-zA-Z0-9]+([\\_|\\-|\\.]?[a-zA-Z0-9])*\\@[a-zA-Z0-9]+([\\_|\\-|\\.]?[a-zA-Z0-9])*\\.[a-zA-Z]{2,3}$";

        boolean bool = Pattern.compile(strPattern).matcher(id).matches();
        if (!bool && context != null) {
            Toast.makeText(context, "请输入有效的邮箱", Toast.LENGTH_SHORT).show();
        }
        return bool;
    }

    // 传入Activity上下文，验证密码
    public static boolean isPassword(String id) {
        return isPassword(null, id);
    }

    public static boolean isPassword(Context context, String id) {
        if (isEmpty(id)) {
            if (context != null)
                Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
            return false;
        }

        //防止输入表情 只能含有大小写字母、阿拉伯数字、特殊字符
        String strPattern = "^([A-Z]|[a-z]|[0-9]|[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“'。，、？]){6,16}$";

        // The group repeats 6 to 16 times, so the text must be 6 to 16 characters, each a letter,
        // digit or one of the listed ASCII or full-width symbols.
        boolean bool = Pattern.compile(strPattern).matcher(id).matches();
        if (!bool && context != null) {
            Toast.makeText(context, "请输入6~16位密码", Toast.LENGTH_SHORT).show();
        }
        return bool;
    }

    // 传入Activity上下文，验证地址编码
    public static boolean isAddressCode(String addressCode) {
        return isAddressCode(null, addressCode);
    }

    public static boolean isAddressCode(Context context, String addressCode) {
        if (isEmpty(addressCode)) {
            if (context != null)
                Toast.makeText(context, "请输入地址编码", Toast.LENGTH_SHORT).show();
            return false;
        }

        //防止输入表情 只能含有大小写字母、阿拉伯数字、特殊字符
        String strPattern = "^([A-Z]|[a-z]|[0-9]|[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“'。，、？]){8,12}$";

        // Same character set as isPassword, but 8 to 12 characters long.
        boolean bool = Pattern.compile(strPattern).matcher(addressCode).matches();
        if (!bool && context != null) {
            Toast.makeText(context, "请输入8~12位地址编码", Toast.LENGTH_SHORT).show();
        }
        return bool;
    }

    //验证银行卡卡号
    public static boolean isBankCardNo(String id) {
        return isBankCardNo(null, id);
    }

    public static boolean isBankCardNo(Context context, String bankCardNo) {

        if (isEmpty(bankCardNo)) {
            if (context != null) {
                Toast.makeText(context, "请输入银行卡号", Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        // The last character is taken as the Luhn check digit and recomputed from all preceding
        // characters; a one-character number leaves an empty body, which makes the helper return
        // 'N'.
        char bit = getBankCardCheckCode(bankCardNo.substring(0, bankCardNo.length() - 1));

        // 'N' means the body is empty or not all digits; this path returns false with no toast
        // even when a context is given.
        if (bit == 'N') {
            return false;
        }
        boolean bool = bankCardNo.charAt(bankCardNo.length() - 1) == bit;

        if (!bool && context != null) {
            Toast.makeText(context, "请输入有效的银行卡号", Toast.LENGTH_SHORT).show();
        }

        return bool;
    }

    /**
     * Computes the Luhn check digit for the digits before it. Example: body 7992739871, walked
     * from the right with every even j doubled and digit-summed, totals 67, so the digit is 10 - 7
     * = 3 and 79927398713 is valid.
     */
    private static char getBankCardCheckCode(String nonCheckCodeBankCard) {
        if (isEmpty(nonCheckCodeBankCard)
                || !nonCheckCodeBankCard.matches("\\d+")) {
            return 'N';
        }
        char[] chs = nonCheckCodeBankCard.trim().toCharArray();
        int luhnSum = 0;
        for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
            int k = chs[i] - '0';
            // j counts from the rightmost body digit, which is doubled because the check digit
            // will sit to its right.
            if (j % 2 == 0) {
                k *= 2;
                // Doubled values above 9 become their digit sum, e.g. 8 * 2 = 16 becomes 1 + 6 =
                // 7.
                k = k / 10 + k % 10;
            }
            luhnSum += k;
        }
        // A sum already divisible by 10 yields '0' rather than "10".
        return (luhnSum % 10 == 0) ? '0' : (char) ((10 - luhnSum % 10) + '0');
    }

    //生成length位数随机字符串
    public static String genRandom(int length) {
        // 36 symbols, lowercase ASCII letters and digits, each drawn uniformly; a length of 0 or
        // less gives "".
        String str = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int num = random.nextInt(str.length());
            buf.append(str.charAt(num));
        }
        return buf.toString();
    }

    //获取版本
    public static String getVersion(Context context) {
        try {
            // Reads this app's own package; any exception is printed and "" returned.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The prefix is "V" followed by two spaces.
            return "V  " + info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    //获取VersionCode
    public static int getVersionCode(Context context) {
        PackageManager manager = context.getPackageManager();

        PackageInfo info = null;

        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return info.versionCode;
    }

    //根据名字的unicode编码生成颜色，前三个字符分别决定蓝、绿、红分量
    public static int nameToColor(String sname, int rdefault, int gdefault, int bdefault) {

        String tmp_color = toUnicode(sname).replace("\\", "");
        String tmp_nums[] = tmp_color.split("u");

        // Pieces 1, 2 and 3 set blue, green and red in that order, so only the first three
        // characters above 256 matter, and missing pieces keep the defaults. Each piece is cut to
        // six hex digits and taken modulo 255, e.g. hex 4e00 is 19968 and 19968 % 255 = 78.
        if (tmp_nums.length > 1) {
            try {
                String tmp = tmp_nums[1];
                if (tmp.length() > 6) {
                    tmp = tmp.substring(0, 6);
                }
                bdefault = Integer.parseInt(tmp, 16);
                bdefault = bdefault % 255;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        if (tmp_nums.length > 2) {
            try {
                String tmp = tmp_nums[2];
                if (tmp.length() > 6) {
                    tmp = tmp.substring(0, 6);
                }
                gdefault = Integer.parseInt(tmp, 16);
                gdefault = gdefault % 255;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        if (tmp_nums.length > 3) {
            try {
                String tmp = tmp_nums[3];
                if (tmp.length() > 6) {
                    tmp = tmp.substring(0, 6);
                }
                rdefault = Integer.parseInt(tmp, 16);
                rdefault = rdefault % 255;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // Color.rgb takes red, green, blue, the reverse of the order they were derived in.
        return Color.rgb(rdefault, gdefault, bdefault);
    }

    //字符串转unicode
    public static String toUnicode(String s) {
        // Each char becomes a backslash and its lowercase hex value without padding; only chars
        // above 256 also get a "u", so "A" becomes "\41".
        char[] chars = s.toCharArray();
        String tmp = "";
        for (int i = 0; i < chars.length; i++) {
            char c = s.charAt(i);
            if (c <= 256) {
                tmp = tmp + "\\" + Integer.toHexString(c);
            } else {
                tmp = tmp + "\\u" + Integer.toHexString(c);
            }
        }
        return tmp;
    }

    //打印类里面的所有方法
    public static void getMethodInfo(String className) {
        // Prints to standard output every public method of the named class, inherited ones
        // included, then each parameter's type name and a separator line; an unknown class name
        // prints a stack trace instead.
        try {
            Class csl = Class.forName(className);
            Method[] methods = csl.getMethods();
            for (Method method : methods) {
                System.out.println("方法名称:" + method.getName());
                Class[] paramsType = method.getParameterTypes();
                for (Class pt : paramsType) {
                    System.out.println("参数名称:" + pt.getName());
                }
                System.out.println("*****************************");
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    //调用QQ
    public static void callQQ(Context context, String qqNum) {
        //qq版本有很多种 如  企业qq  Tim  所以调用的uri会有不同 所以要判断当前是哪个qq

        if (isInstall(context, "com.tencent.mobileqq")
                || isInstall(context, "com.tencent.qqlite")
                || isInstall(context, "com.tencent.minihd.qq")
                || isInstall(context, "com.tencent.mobileqqi")
                || isInstall(context, "com.tencent.qq.kddi")
                || isInstall(context, "com.tencent.tim")
                || isInstall(context, "com.tencent.eim")
                || isInstall(context, "com.tencent.hd.qq")
                ) {
            // Any one listed package being installed is enough; the chat opens through an
            // ACTION_VIEW intent on the mqqwpa URI, with the number appended as given.
            String tmpUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNum;
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(tmpUrl)));
        } else {
            Toast.makeText(context, "请先安装手机QQ", Toast.LENGTH_SHORT).show();
        }
    }

    //判断app是否安装
    public static boolean isInstall(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {

            // getPackageInfo throws NameNotFoundException for a package that is not installed;
            // that is printed and leaves packageInfo null, so the method returns false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName,
                    0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    //获取过去几天的日期(参数是负数)
    public static String getOldDate(int distanceDay) {
        // The result is yyyy-MM-dd in the default time zone.
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        Date beginDate = new Date();
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);
        // Adding to DATE on the default lenient Calendar rolls over month and year ends, e.g. the
        // 1st with -1 gives the previous month's last day; positive values move forward.
        date.set(Calendar.DATE, date.get(Calendar.DATE) + distanceDay);
        Date endDate = null;
        try {
            endDate = dft.parse(dft.format(date.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dft.format(endDate);
    }

    //获取时间 00:00:00
    public static String getTime(int second) {
        // Zero or negative seconds give "00:00:00", but under an hour only minutes and seconds are
        // shown: 125 gives "02:05".
        if (second <= 0) {
            return "00:00:00";
        } else {
            int minute = second / 60;
            if (minute < 60) {
                int sec = second % 60;
                return unitFormat(minute) + ":" + unitFormat(sec);
            } else {
                int hour = minute / 60;
                minute = minute % 60;
                // Example: 3725 s gives minute 62, so hour 1, minute 2 and sec 3725 - 3600 - 120 =
                // 5, i.e. "01:02:05"; hours are not capped at 24.
                int sec = second - hour * 3600 - minute * 60;
                return unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(sec);
            }
        }
    }

    /**
     * Pads 0 to 9 with a leading zero; negatives and values of 10 or more are printed as is.
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    /**
     * Joins elements with commas, e.g. [a, b] gives "a,b"; a null element appears as "null", and
     * the last trailing comma is cut off.
     */
    public static String ListunitString(List<String> list) {
        if (list == null) return "";
        if (list.size() == 0) return "";
        StringBuilder sb = new StringBuilder();
        String result = null;
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            sb.append(",");
            result = sb.toString();
        }
        return result.substring(0, result.length() - 1);
    }

    /**
     * Like ListunitString, but wraps the result in square brackets unless it already starts with
     * "[": [a, b] gives "[a,b]", while ["[a", "b]"] stays "[a,b]".
     */
    public static String ListunitStringBracket(List<String> list) {
        if (list == null) return "";
        if (list.size() == 0) return "";
        StringBuilder sb = new StringBuilder();
        String result = null;
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            sb.append(",");
            result = sb.toString();
        }
        String str = result.substring(0, result.length() - 1);
        if (!str.substring(0, 1).equals("[")) {
            str = "[" + str + "]";
        }
        return str;
    }

    public static String subString(String str) {
        if (str == null) return "";
        return str.substring(0, 1);
    }


    public static List<String> stringShiftList(String str) {
        // String.split drops trailing empty entries, so "a,b," gives [a, b]; spaces around items
        // are kept. Copying into an ArrayList makes the list resizable.
        return new ArrayList<>(Arrays.asList(str.split(",")));
    }

    /**
     * Counts non-overlapping occurrences by cutting the string after each match, e.g. "aaaa" with
     * key "aa" gives 2; an absent key gives -1, not 0.
     */
    public static int getCount(String oldStr, String key) {
        if (!oldStr.contains(key)) return -1;
        int count = 0;
        while (oldStr.contains(key)) {
            int tag = oldStr.indexOf(key);
            oldStr = oldStr.substring(tag + key.length());
            count++;
        }
        return count;
    }

    /**
     * Removes every literal occurrence of key; null or empty input gives "".
     */
    public static String StringRemove(String str, String key) {
        if (str == null) return "";
        if (str.length() == 0) return "";
        if (str.contains(key)) {
            return str.replace(key, "");
        } else {
            return str;
        }
    }

    /**
     * Behaves exactly like StringRemove.
     */
    public static String StringRemoves(String str, String key) {
        if (str == null) return "";
        if (str.length() == 0) return "";
        if (str.contains(key)) {
            return str.replace(key, "");
        } else {
            return str;
        }
    }

    /**
     * Example: 3725 gives "01:02:05" and 125 gives "02:05"; minutes are taken within the hour, so
     * they stay 0 to 59.
     */
    public static String formatTimeS(int time) {
        StringBuffer sTime = new StringBuffer();
        // An hour or more gives "hh:mm:ss"; less gives "mm:ss".
        if (time >= 60 * 60) {
            int hour = time / 3600;
            sTime.append(((hour < 10) ? "0" : "") + hour + ":");
            changeSeconds(time, (time % 3600) / 60, sTime);
        } else {//时间在一小时内
            changeSeconds(time, (time % 3600) / 60, sTime);
        }
        return sTime.toString();
    }


    /**
     * Always three fields and hours never wrap at 24, so 90061 gives "25:01:01".
     */
    public static String getStringTime(long time) {
        // 获取小时
        long hours = (time / (60 * 60));
        // 获取分钟
        long minutes = (time % (60 * 60)) / (60);
        // 获取秒
        long seconds = time % 60;

        return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes,
                seconds);
    }

    /**
     * Appends the minute value passed as timeL, zero-padded, with a colon, then reuses timeL for
     * the seconds, second % 60, padded to two digits.
     */
    private static void changeSeconds(long second, int timeL, StringBuffer sTime) {
        sTime.append(((timeL < 10) ? "0" + timeL : "" + timeL) + ":");
        timeL = (int) (((second % 3600) % 60));
        sTime.append((timeL < 10) ? "0" + timeL : "" + timeL);
    }
}
