/*
 * Runs a trace-correction job as a ja_2 task. The constructor stores the inputs and builds a
 * random eight-character tag in i. runTask works out the stationary time with c() and keeps
 * positive-coordinate copies of the points. It converts their coordinates where needed and queues
 * them in batches of up to 500 as z4_2 requests through the b5_2 context. Before the batches go
 * out, it passes the trace id, the last batch index, the stay time and the tag to d5_2.b().e.
 * Every failure, whether too few points or a thrown error, is reported through d5_2.f with the
 * context's DispatchHandler and the trace id.
 */
package com.amap.api.col._3sl;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;

import app.ble.DispatchHandler;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public final class a5_2 extends ja_2 {
    public final List          h;
    public final ArrayList     d;
    public final int           e;
    public final int           g;
    public final b5_2          k;
    public final String        i;
    public final TraceListener j;

    public a5_2(b5_2 context, int traceId, List list, int coordType, TraceListener listener) {
        this.k = context;
        this.d = new ArrayList<>();
        this.e = coordType;
        this.g = traceId;
        this.h = list;
        Random random = new Random();
        // seed is 0 to 9 and is padded to five digits, so 7 becomes "00007".
        int seed = random.nextInt(10);
        String format = String.format(Locale.US, "%05d", Integer.valueOf(seed));
        int offset = random.nextInt(10);
        int shuffleSeed = random.nextInt(100);
        StringBuffer table = new StringBuffer("0123456789");
        int state = shuffleSeed;
        // shuffles the digit table with a linear congruential generator
        for (int round = 0; round < 10; ++round) {
            long multiplier = 1103515245;
            long increment = 12345;
            // Masking with 0x7fffffff keeps the long result non-negative, so % 10 always yields an
            // index from 0 to 9.
            int next = (int) (state * multiplier + increment & 0x7fffffffL);
            int from = next % 10;
            state = (int) (next * multiplier + increment & 0x7fffffffL);
            int to = state % 10;
            char swapped = table.charAt(from);
            table.setCharAt(from, table.charAt(to));
            table.setCharAt(to, swapped);
        }

        String alphabet = table.toString();
        StringBuilder encoded = new StringBuilder();
        int alphabetLength = alphabet.length();
        int digitCount = format.length();

        // Each digit of format is replaced by the table character shifted by offset plus the
        // digit's position; with a table of 0123456789 and offset 3, "00007" becomes "34564".
        for (int index = 0; index < digitCount; ++index) {
            int position = alphabet.indexOf(format.charAt(index));
            // Swaps never remove a digit from the table and format holds only digits, so every
            // lookup succeeds and encoded always reaches five characters.
            if (position < 0) {
                break;
            }

            encoded.append(alphabet.charAt((position + offset + index) % alphabetLength));
        }

        // The tag is the five encoded characters, then offset as one digit, then shuffleSeed as
        // two digits; for example, "34564", "3" and "42" give "34564342".
        StringBuilder tagBuilder = new StringBuilder().append(encoded.length() == digitCount ? encoded.toString() : null);
        Locale locale = Locale.US;
        this.i = tagBuilder.append(String.format(locale, "%01d", Integer.valueOf(offset)))
                .append(String.format(locale, "%02d", Integer.valueOf(shuffleSeed))).toString();
        this.j = listener;
    }

    // total seconds spent in runs of stationary points
    public final int c() {
        List locations = this.h;
        if (locations != null && locations.size() != 0) {
            ArrayList stationary = new ArrayList<>();
            int total = 0;
            for (TraceLocation location : (List<TraceLocation>) locations) {
                if (location != null) {
                    // A speed below 0.01 marks a point as stationary; stationary points gather
                    // until a moving point closes the run, and null points are skipped without
                    // closing it.
                    if (location.getSpeed() < 0.01D) {
                        stationary.add(location);
                        continue;
                    }
                    int size = stationary.size();
                    int seconds = 0;
                    // A run of one point adds 0 seconds; a longer run adds the whole seconds
                    // between its first and last times, so 10000 ms and 25500 ms give 15.
                    if (size > 1) {
                        TraceLocation first = (TraceLocation) stationary.get(0);
                        TraceLocation last = (TraceLocation) stationary.get(size - 1);
                        if (first != null && last != null) {
                            seconds = (int) ((last.getTime() - first.getTime()) / 1000L);
                        }
                    }
                    total += seconds;
                    stationary.clear();
                }
            }
            return total;
        }
        return 0;
    }

    @Override
    public final void runTask() {
        String tag = this.i;
        b5_2 taskContext = this.k;
        DispatchHandler handler = taskContext.l;

        try {
            // The listener is placed on the handler first, before any d5_2.f report that uses this
            // handler.
            handler.target = j;
            int stayTime = this.c();
            List locations = this.h;
            int traceId = this.g;

            // Fewer than two input points ends the task at once with the fixed too-few-points
            // message.
            if (locations == null || locations.size() < 2) {
                d5_2.b();
                d5_2.f(handler, traceId, "轨迹点太少或距离太近,轨迹纠偏失败");
                return;
            }

            Iterator iterator = locations.iterator();
            ArrayList points = this.d;
            while (iterator.hasNext()) {
                TraceLocation raw = (TraceLocation) iterator.next();
                TraceLocation location = raw == null ? null : raw.copy();
                // Only points whose latitude and longitude are both strictly above 0 are kept, so
                // a zero or negative coordinate drops the point.
                if (location != null && location.getLatitude() > 0.0D && location.getLongitude() > 0.0D) {
                    points.add(location);
                }
            }
            // Filtering can leave fewer than two points, so the count is checked again.
            if (points.size() < 2) {
                d5_2.b();
                d5_2.f(handler, traceId, "轨迹点太少或距离太近,轨迹纠偏失败");
                return;
            }

            // points are sent in batches of at most 500
            int lastBatch = (points.size() - 1) / 500;
            // Subtracting 1 makes 1002 points give batches of 500, 500 and 2. Integer division
            // truncates toward zero, so 0 or 1 points still give lastBatch 0.
            d5_2.b().e(traceId, lastBatch, stayTime, tag);
            int batchSize = 500;
            int batch = 0;
            while (batch <= lastBatch) {
                // The last batch takes all that is left, and earlier batches take 500 unless that
                // would leave fewer than 2. For example, 1001 points give lastBatch 2. Batch 0
                // takes 500 and leaves 501. Because 501 - 500 < 2, batch 1 takes 499 and leaves 2,
                // and batch 2 takes those 2.
                if (batch == lastBatch) {
                    batchSize = points.size();
                } else if (points.size() - 500 < 2) {
                    batchSize = points.size() - 2;
                }

                ArrayList batchPoints = new ArrayList<>();
                for (int index = 0; index < batchSize; index++) {
                    // Points are removed from the front of d as they are used, which is why a
                    // non-last batch can size itself from points.size().
                    TraceLocation location = (TraceLocation) points.remove(0);
                    if (location != null) {
                        int coordType = this.e;
                        // Type 1 leaves coordinates as they are, while 3 and 2 set BAIDU or GPS as
                        // the converter's source. Any other value converts with whatever source b
                        // last had, and a null result keeps the original coordinates.
                        if (coordType != 1) {
                            if (coordType == 3) {
                                taskContext.b.from(CoordinateConverter.CoordType.BAIDU);
                            } else if (coordType == 2) {
                                taskContext.b.from(CoordinateConverter.CoordType.GPS);
                            }

                            LatLng source = new LatLng(location.getLatitude(), location.getLongitude());
                            taskContext.b.coord(source);
                            LatLng converted = taskContext.b.convert();
                            if (converted != null) {
                                location.setLatitude(converted.latitude);
                                location.setLongitude(converted.longitude);
                            }
                        }

                        batchPoints.add(location);
                    }
                }

                // Each request carries the batch's points, the handler, the trace id, the batch
                // index and the tag, and is wrapped in v3_2 before being passed to
                // taskContext.d.a.
                if (batchPoints.size() >= 2 && batchPoints.size() <= 500) {
                    z4_2 request = new z4_2(taskContext.a, batchPoints);
                    request.u = batchPoints;
                    request.v = handler;
                    request.x = traceId;
                    request.w = batch;
                    request.y = tag;
                    taskContext.d.a(new v3_2(1, request));

                    try {
                        // The task waits 50 ms between dispatches. An interrupt only prints its
                        // trace and the loop goes on; the thread's interrupt status is cleared
                        // when sleep throws.
                        Thread.sleep(50L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                batch++;
            }
        } catch (Throwable e) {
            // Any throwable ends the task here and is reported as a failure.
            e.printStackTrace();
            d5_2.b();
            d5_2.f(handler, this.g, String.valueOf(e));
        }
    }
}
