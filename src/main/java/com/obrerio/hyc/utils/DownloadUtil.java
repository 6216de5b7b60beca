/*
 * Downloads one file with OkHttp and streams it to disk, reporting progress in whole percentages.
 * An unusable url fails at once on the calling thread; otherwise the call is queued and download
 * returns straight away. The callback checks the response, creates the directory and copies the
 * body in 8 KB chunks. It then reports success, or deletes the partial file and reports failure.
 * The total for percentages comes from Content-Length, or from the caller's size text when that
 * header is missing.
 */
package com.obrerio.hyc.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载（安装包更新用）。在 OkHttp 的后台线程下载到外部存储的 saveDir 目录，
 * 通过 {@link OnDownloadListener} 回报进度（百分比）、完成或失败；回调不在主线程。
 */
public class DownloadUtil {

    /**
     * A number with optional decimals, then an optional K, M or G and an optional B; the input is
     * uppercased first, so "12.5m" and "800kb" both match.
     */
    private static final Pattern SIZE = Pattern.compile("([0-9]+(?:\\.[0-9]+)?)\\s*([KMG]?)B?");

    /**
     * One client per DownloadUtil, allowing 30 s to connect and 60 s between reads.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * @param appSize  服务器给出的文件大小（字节数，或 “12.5M” 这样的写法），响应没有 Content-Length 时用来算进度
     * @param url      下载地址
     * @param saveDir  外部存储根目录下的子目录名，例如 "HYC"
     * @param listener 进度、完成和失败回调
     */
    public void download(final String appSize, final String url, final String saveDir, final OnDownloadListener listener) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            // 地址为空或格式不对
            listener.onDownloadFailed();
            return;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    // The body is never read on this path, so closing the response here releases
                    // the connection.
                    response.close();
                    listener.onDownloadFailed();
                    return;
                }
                File dir = new File(Environment.getExternalStorageDirectory(), saveDir);
                File file = new File(dir, getNameFromUrl(url));
                InputStream in = null;
                FileOutputStream out = null;
                try {
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new IOException("无法创建目录：" + dir);
                    }
                    long total = body.contentLength();
                    // contentLength is -1 when unknown; if the size text cannot be read either,
                    // parseSize also gives -1 and progress is simply not reported.
                    if (total <= 0) {
                        total = parseSize(appSize);
                    }
                    in = body.byteStream();
                    out = new FileOutputStream(file);
                    byte[] buf = new byte[8192];
                    long sum = 0;
                    int lastProgress = -1;
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Capped at 100 in case the given size is smaller than the real body;
                            // for example, 6,553,600 of 13,107,200 bytes gives 50. Only changed
                            // percentages are passed on, so there are at most 101 calls.
                            int progress = (int) Math.min(100, sum * 100 / total);
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                listener.onDownloading(progress);
                            }
                        }
                    }
                    out.flush();
                    // Closing here means a failed close counts as a download failure, and setting
                    // out to null keeps the finally block from closing it a second time.
                    out.close();
                    out = null;
                    listener.onDownloadSuccess(file);
                } catch (IOException e) {
                    // The partial file is deleted before the failure is reported.
                    file.delete();
                    listener.onDownloadFailed();
                } finally {
                    closeQuietly(in);
                    closeQuietly(out);
                    response.close();
                }
            }
        });
    }

    /**
     * 地址最后一段作为文件名（去掉查询参数），取不到时用 “download.apk”。
     */
    static String getNameFromUrl(String url) {
        // The query string is cut off first, so ".../dl/app.apk?v=2" gives "app.apk"; a path
        // ending in "/" leaves an empty name and falls back to "download.apk".
        String path = url;
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        return TextUtils.isEmpty(name) ? "download.apk" : name;
    }

    /**
     * 解析大小文字为字节数：“1048576”、“12.5M”、“800KB” 等；解析不了返回 -1。
     */
    static long parseSize(String size) {
        if (TextUtils.isEmpty(size)) {
            return -1;
        }
        Matcher m = SIZE.matcher(size.trim().toUpperCase(Locale.US));
        if (!m.matches()) {
            return -1;
        }
        // "12.5M" gives 12.5 * 1048576 = 13,107,200 bytes and "800KB" gives 819,200; a bare number
        // is taken as bytes.
        double value = Double.parseDouble(m.group(1));
        String unit = m.group(2);
        if ("K".equals(unit)) {
            value *= 1024;
        } else if ("M".equals(unit)) {
            value *= 1024 * 1024;
        } else if ("G".equals(unit)) {
            value *= 1024L * 1024 * 1024;
        }
        return (long) value;
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
                // 已在收尾，忽略
            }
        }
    }

    public interface OnDownloadListener {
        /** 下载完成，file 为保存的文件。 */
        void onDownloadSuccess(File file);

        /** 下载进度，0-100。 */
        void onDownloading(int progress);

        /** 下载失败。 */
        void onDownloadFailed();
    }
}
