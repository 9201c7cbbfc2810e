/*
 * Logging facade over android.util.Log: each v/d/i/w/e/wtf call records a line in an in-memory
 * list of the latest 200 entries, then forwards to Logcat only when the level passes the static
 * FLAG threshold. A private path writes timestamped lines to a per-day file under
 * SDCardUtil.getAdbLogDir(), opening the writer lazily and deleting files older than a week. FLAG,
 * the list, the date formats and the writer are static and shared by all callers.
 */
package com.ixralix.yizhipin.utils;

import android.text.format.Time;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;

/**
 * log工具
 */
public class L {
    /**
     * These values equal the android.util.Log priority constants.
     */
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int ASSERT = 7;
    private static final String TAG = "LogError";
    // 保存Log的文件名
    private static final String LOG_FILE_NAME = "Log.txt";
    // 日志内容最大栈数
    private static final int LOG_SAVE_COUNT = 200;
    /**
     * Filled regardless of FLAG, so getRecentLog works even when Logcat output is off; addString
     * drops the oldest entry once 200 are held.
     */
    private static List<String> recentLogList = new LinkedList<String>();
    private static SimpleDateFormat logFileSdf = new SimpleDateFormat(
            "yyyy-MM-dd");
    private static SimpleDateFormat logSdf = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    private static BufferedWriter logWriter;
    /**
     * Threshold: a call at level X reaches Logcat only when FLAG < X. The default 1 lets every
     * level through, and ASSERT (7) blocks all gated calls.
     */
    private static int FLAG = 1;

    private L() {
    }

    public static String getRecentLog() {
        StringBuffer rLog = new StringBuffer();
        // Entries come out oldest first, each followed by a newline.
        for (int i = 0, length = recentLogList.size(); i < length; ++i) {
            rLog.append(recentLogList.get(i) + "\n");
        }
        return rLog.toString();
    }

    private static void addString(String str) {
        if (recentLogList.size() >= LOG_SAVE_COUNT) {
            recentLogList.remove(0);
        }
        recentLogList.add(str);
    }

    private static void addString(String level, String tag, String msg) {
        addString(level + "/" + tag + "    " + msg);
    }

    private static void saveToLocal(String level, String tag, String msg) {
        File logDir = new File(SDCardUtil.getAdbLogDir());
        // 输出等级低于DEBUG时创建目录
        if (FLAG < DEBUG) {
            logDir.mkdirs();
        }
        // 如果日志文件目录不存在，则返回
        if (!logDir.exists()) {
            return;
        }
        // createLogWriter must run first, because it opens or replaces logWriter, which writeLog
        // uses.
        createLogWriter();
        writeLog(level, tag, msg);
    }

    private static void createLogWriter() {
        Time t = new Time();
        t.set(System.currentTimeMillis());
        // Time.month is zero-based, hence the +1; month and day are not zero-padded.
        String time = t.year + "-" + (t.month + 1) + "-" + t.monthDay;
        File logFile = new File(SDCardUtil.getAdbLogDir(), time
                + LOG_FILE_NAME);
        File logDir = logFile.getParentFile();
        if (!logDir.exists()) {
            logDir.mkdirs();
        }
        // A missing file for today means a new day or a removed file, so the old writer is closed
        // and a new one is opened in append mode; old files are pruned only at this point.
        if (!logFile.exists() || logWriter == null) {
            try {
                if (logWriter != null) {
                    logWriter.close();
                }
                logWriter = new BufferedWriter(new FileWriter(logFile, true));
                deleteWeekAgoLog();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    // 删除一周之前的日志文件
    private static void deleteWeekAgoLog() throws ParseException {
        File logFileDir = new File(SDCardUtil.getAdbLogDir());
        File[] logFiles = logFileDir.listFiles();
        for (File logFile : logFiles) {
            // 截取掉"Log.txt"后缀
            String filename = logFile.getName().substring(
                    0,
                    logFile.getName().length()
                            - LOG_FILE_NAME.length());
            // A name that does not parse throws ParseException, which ends the scan and is caught
            // in createLogWriter.
            long logTime = logFileSdf.parse(filename).getTime();
            // 604800000 ms is 7 × 24 × 3600 × 1000, one week.
            if (System.currentTimeMillis() - logTime > 604800000) {
                logFile.delete();
            }
        }
    }

    private static void writeLog(String level, String tag, String msg) {
        String content = logSdf.format(System.currentTimeMillis()) + "    "
                + level + "    " + tag + "    " + msg;
        try {
            logWriter.write(content);
            logWriter.newLine();
            // Flushing after every line puts each entry in the file at once instead of leaving it
            // in the buffer.
            logWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns Log's byte count when output passes FLAG, otherwise 0; the other level methods
     * follow the same pattern.
     */
    public static int v(String tag, String msg) {
        addString("V", tag, msg);
        if (FLAG < VERBOSE) {
            return Log.v(tag, msg);
        }
        return 0;
    }

    public static int v(String tag, String msg, Throwable tr) {
        addString("V", tag, msg);
        if (FLAG < VERBOSE) {
            return Log.v(tag, msg, tr);
        }
        return 0;
    }

    public static int d(String tag, String msg) {
        addString("D", tag, msg);
        if (FLAG < DEBUG) {
            return Log.d(tag, msg);
        }
        return 0;
    }

    public static int rd(String tag, String msg) {
        return d(tag, msg);
    }

    public static int d(String tag, String msg, Throwable tr) {
        addString("D", tag, msg);
        if (FLAG < DEBUG) {
            return Log.d(tag, msg, tr);
        }
        return 0;
    }

    public static int i(String tag, String msg) {
        addString("I", tag, msg);
        if (FLAG < INFO) {
            // Only the Logcat line gets the "-----" prefix; the buffered entry keeps msg as given.
            return Log.i(tag, "-----" + msg);
        }
        return 0;
    }

    public static int i(String tag, String msg, Throwable tr) {
        addString("I", tag, msg);
        if (FLAG < INFO) {
            return Log.i(tag, msg, tr);
        }
        return 0;
    }

    public static int w(String tag, String msg) {
        addString("W", tag, msg);
        if (FLAG < WARN) {
            return Log.w(tag, msg);
        }
        return 0;
    }

    public static int w(String tag, String msg, Throwable tr) {
        addString("W", tag, msg);
        if (FLAG < WARN) {
            // Logcat receives only tr here; msg is kept only in the recent-log buffer.
            return Log.w(tag, tr);
        }
        return 0;
    }

    /**
     * Example: setLoggable(true, WARN) sets FLAG to 5, so only e and wtf calls print. Levels
     * outside 1 to 6 leave FLAG unchanged, and disabling sets FLAG to ASSERT.
     */
    public static void setLoggable(boolean enable, int level) {
        if (enable) {
            if (level > ERROR || level < 1) {
                Log.w(TAG, "Log输出等级输入错误");
            } else {
                FLAG = level;
            }
        } else {
            FLAG = ASSERT;
        }
    }

    public static boolean isLoggable() {
        return FLAG < ASSERT ? true : false;
    }

    public static int w(String tag, Throwable tr) {
        addString("W", tag, tr.getLocalizedMessage());
        if (FLAG < WARN) {
            return Log.w(tag, tr);
        }
        return 0;
    }

    public static int e(String tag, String msg) {
        addString("E", tag, msg);
        if (FLAG < ERROR) {
            return Log.e(tag, msg);
        }
        return 0;
    }

    public static int e(String tag, String msg, Throwable tr) {
        addString("E", tag, msg);
        // This overload has no FLAG check, so it prints even when logging is disabled.
        return Log.e(tag, msg, tr);
    }

    public static int wtf(String tag, String msg) {
        addString("WTF", tag, msg);
        if (FLAG < ASSERT) {
            return Log.wtf(tag, msg);
        }
        return 0;
    }

    public static int wtf(String tag, String msg, Throwable tr) {
        addString("WTF", tag, msg);
        if (FLAG < ASSERT) {
            return Log.w(tag, msg, tr);
        }
        return 0;
    }

    public static String getStackTraceString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    /**
     * Unlike the level methods, this does not record into the buffer and checks only that logging
     * is enabled.
     */
    public static int println(int priority, String tag, String msg) {
        if (FLAG < ASSERT) {
            return Log.println(priority, tag, msg);
        }
        return 0;
    }

}
