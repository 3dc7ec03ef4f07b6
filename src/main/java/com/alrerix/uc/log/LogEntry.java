/*
 * Formats a record of seven string fields as one comma-separated line, led by the current local
 * time in yyyyMMddHHmmssSSS form, with the last three fields shortened to at most 20 characters.
 */
package com.alrerix.uc.log;

import com.alrerix.uc.util.TextUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class LogEntry {
    public String f1;
    public String f2;
    public String f3;
    public String f4;
    public String f5;
    public String f6;
    public String f7;

    public LogEntry(String f1, String f2, String f3, String f4, String f5, String f6, String f7) {
        super();
        this.f1 = f1;
        this.f2 = f2;
        this.f3 = f3;
        this.f4 = f4;
        this.f5 = f5;
        this.f6 = f6;
        this.f7 = f7;
    }

    @Override
    public final String toString() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Calendar cal = Calendar.getInstance();
        StringBuffer sb = new StringBuffer(sdf.format(cal.getTime()));
        sb.append("," + f1);
        sb.append("," + f2);
        sb.append("," + f3);
        sb.append("," + f4);
        // A non-blank value of 20 or more characters keeps only its first 20, so a 25-character
        // value loses its last 5. Blank or shorter values pass unchanged, and a null prints as
        // "null" through string concatenation.
        sb.append(","
                + ((!TextUtil.isBlank(f5) && f5.length() >= 20) ? f5.substring(0, 20) : f5));
        sb.append(","
                + ((!TextUtil.isBlank(f6) && f6.length() >= 20) ? f6.substring(0, 20) : f6));
        sb.append(","
                + ((!TextUtil.isBlank(f7) && f7.length() >= 20) ? f7.substring(0, 20) : f7));
        return sb.toString();
    }

}
