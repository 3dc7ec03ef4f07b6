/*
 * Reports one log file from a directory through a LogCollector, then deletes the files it has
 * processed. startUpload runs the synchronized uploadLogs on a new thread through UploadTask,
 * which writes any thrown exception to LogWriter. File names are sorted, and today's file (the
 * current date plus ".log") is left in place. Only the newest remaining file is reported.
 */
package com.alrerix.uc.log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import com.alrerix.uc.logcollect.LogCollector;
import com.alrerix.uc.util.PathUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogUploader {
    public File logDir = null;
    public LogCollector uploader = null;

    public LogUploader(String logDir, LogCollector uploader) {
        this.logDir = new File(logDir);
        this.uploader = uploader;
    }

    /**
     * The JSON has "type" set to "id" and "error" set to the given string. An empty string is
     * returned if building it fails.
     */
    public static String buildErrorJson(String content) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("type", "id");
            jo.put("error", content);
        } catch (Exception e) {
            return "";
        }
        return jo.toString();
    }

    synchronized void uploadLogs() throws JSONException {
        if (null == logDir)
            return;
        if (!(logDir.exists() && logDir.isDirectory() && logDir.list().length != 0))
            return;
        /* 读取PATH下所有log文件的名称 */
        List<String> names = new ArrayList<String>();
        String[] filenames = logDir.list();
        for (String name : filenames)
            names.add(name);
        /* 按从小到大排序 */
        Collections.sort(names);
        /* 过滤当天的log */
        String lastLog = names.get(names.size() - 1);
        int uploadCount = names.size();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        String dateStr = sdf.format(date) + ".log";
        // Today's file is skipped. With three names whose last is today's, lastLog becomes the
        // second name and uploadCount becomes 2. A single file named for today means nothing is
        // uploaded or deleted.
        if (lastLog.equals(dateStr)) {
            if (names.size() < 2) {
                return;
            } else {
                lastLog = names.get(names.size() - 2);
                uploadCount = uploadCount - 1;
            }
        }
        /* 上传日志 */
        String errorData = buildErrorJson(PathUtils.join(logDir.getAbsolutePath(), lastLog));
        if (!uploader.logCollect(errorData))
            uploadCount = uploadCount - 1;
        /* 删除已处理的日志 */
        for (int i = 0; i < uploadCount; i++) {
            String filename = names.get(i);
            File target = new File(logDir, filename);
            target.delete();
        }
    }

    public final void startUpload() {
        Thread uploadThread = new Thread(new UploadTask(this));
        uploadThread.start();
    }

}
