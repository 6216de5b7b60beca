/*
 * Converts between server time strings, millisecond timestamps and countdown text. Parsing first
 * tries an all-digit timestamp, then each pattern in PATTERNS, and gives 0 when nothing fits.
 * compareTo builds on that and treats 0 as unreadable.
 */
package com.obrerio.hyc.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具：解析服务器时间串、倒计时文字、当前时间。
 * 服务器时间格式为 “yyyy-MM-dd HH:mm:ss”，也接受只到分钟或只有日期的写法，以及纯数字的毫秒时间戳。
 */
public final class DateUtils {

    /**
     * Order matters: parse accepts a match on a leading part of the text and the first pattern
     * that parses wins, so longer patterns must come first or the time of day would be dropped.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
            "yyyy.MM.dd HH:mm:ss", "yyyy.MM.dd HH:mm", "yyyy.MM.dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};

    private DateUtils() {
    }

    /**
     * 把服务器时间串转成毫秒时间戳，无法解析时返回 0。
     */
    public static long getTimeSnapshotFromDateString(String date) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        String s = date.trim();
        // Any string of ten or more digits is returned as the millisecond value itself, with no
        // pattern parsing.
        if (s.matches("\\d{10,}")) {
            return Long.parseLong(s);
        }
        for (String pattern : PATTERNS) {
            // A new formatter is made for each attempt because SimpleDateFormat is not
            // thread-safe; non-lenient mode rejects values such as month 13 instead of rolling
            // them over.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            try {
                Date d = format.parse(s);
                if (d != null) {
                    return d.getTime();
                }
            } catch (ParseException ignored) {
                // 换下一种格式
            }
        }
        return 0;
    }

    /**
     * 支付倒计时文字 “mm:ss”（分钟可超过 59），负数按 0 算。例如 1,080,000 毫秒得到 “18:00”。
     */
    public static String formatTimeSnap(long ms) {
        long seconds = Math.max(ms, 0) / 1000;
        // Minutes are not folded into hours: 3,725,000 ms is 3725 s, which gives "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 秒杀倒计时文字 “HH:mm:ss”，超过一天时前面加 “N天”，负数按 0 算。例如 3,723,000 毫秒得到 “01:02:03”。
     */
    public static String formatCountDownTimeSnap(long ms) {
        long seconds = Math.max(ms, 0) / 1000;
        long days = seconds / 86400;
        String time = String.format(Locale.US, "%02d:%02d:%02d", (seconds % 86400) / 3600, (seconds % 3600) / 60, seconds % 60);
        // 90,061,000 ms is 90061 s, which is one day plus 3661 s and gives "1天01:01:01".
        return days > 0 ? days + "天" + time : time;
    }

    /**
     * 当前时间 “yyyy-MM-dd HH:mm:ss”。
     */
    public static String getCurrentTime() {
        return getCurrentTimeWithFormat("yyyy-MM-dd HH:mm:ss");
    }

    public static String getCurrentTimeWithFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * date1 是否早于 date2。用于判断用户追评是否晚于店家回复。任一无法解析时返回 false。
     */
    public static boolean compareTo(String date1, String date2) {
        long t1 = getTimeSnapshotFromDateString(date1);
        long t2 = getTimeSnapshotFromDateString(date2);
        if (t1 == 0 || t2 == 0) {
            return false;
        }
        return t1 < t2;
    }
}
