/*
 * Appends lines to a single log file chosen by static settings. configure must first set a
 * non-blank file name and prefix, or every write is skipped. All methods lock the LogWriter class,
 * so lines from different threads do not interleave. Errors while writing are silently dropped.
 */
package com.alrerix.uc.log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import com.alrerix.uc.util.TextUtil;

public final class LogWriter {

    /* 日志存储路径 */
    public static String logDir = "";
    /* 日志前缀 */
    public static String prefix = "";
    /* 日志名称 */
    public static String logFileName = "";

    public static synchronized void writeLine(String value) {
        List<String> items = new ArrayList<String>();
        items.add(value);
        writeLines(items);
    }

    public static synchronized void configure(String path, String fileName, String hint) {
        /* 进行参数设置 */
        logDir = path;
        logFileName = fileName;
        prefix = hint;
    }

    /**
     * A null throwable still writes a line holding only the prefix followed by ", ".
     */
    public static synchronized void writeException(Throwable t) {
        List<String> items = new ArrayList<String>();
        String info = "";
        if (null != t) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            t.printStackTrace(pw);
            info = sw.toString();
        }
        items.add(info);
        writeLines(items);
    }

    public static synchronized void writeLines(List<String> items) {
        if (TextUtil.isBlank(logFileName) || TextUtil.isBlank(prefix))
            return;
        // A line is the prefix followed by ", " and each item, then a newline. For example, prefix
        // "P" with items "a" and "b" gives "P, a, b".
        StringBuffer sb = new StringBuffer();
        sb.append(prefix);
        for (String v : items) {
            sb.append(", " + v);
        }
        sb.append("\n");
        try {
            /* 检查写path文件夹是否存在 */
            File file = new File(logDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            /* 在path下创建log文件 */
            File target = new File(logDir, logFileName);
            if (!target.exists()) {
                target.createNewFile();
            }
            /* 写文件，超过大小上限时覆盖 */
            FileWriter writer;
            // When the file length plus the new line would pass 51200 (200 × 256), the file is
            // truncated and restarted with just this line instead of being appended to.
            if (target.length() + sb.length() <= 200 * 256) {
                writer = new FileWriter(target, true);
            } else {
                writer = new FileWriter(target);
            }
            writer.write(sb.toString());
            writer.flush();
            writer.close();
        } catch (Exception e) {
            /* do nothing */
        }
    }

}
