// Stand-in for Bugly's TraceFileHelper (the real SDK uploads crash reports): reads when an ANR trace file was first dumped.
package com.tencent.bugly.crashreport.crash.anr;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TraceFileHelper {
    /** The first dump of a trace file. */
    public static final class a {
        /** The dump's time in ms, -1 when unknown. */
        public long c = -1L;
    }

    /** The time of the trace's first "----- pid N at yyyy-MM-dd HH:mm:ss -----" line, or null without one. */
    public static a readFirstDumpInfo(String path, boolean withStacks) {
        Pattern header = Pattern.compile("-{5}\\spid\\s\\d+\\sat\\s(\\d{4}-\\d{2}-\\d{2}\\s\\d{2}:\\d{2}:\\d{2})\\s-{5}");
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            for (String line; (line = reader.readLine()) != null; ) {
                Matcher m = header.matcher(line);
                if (m.find()) {
                    a info = new a();
                    info.c = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(m.group(1)).getTime();
                    return info;
                }
            }
        } catch (IOException | ParseException e) {
            return null;
        }
        return null;
    }
}
