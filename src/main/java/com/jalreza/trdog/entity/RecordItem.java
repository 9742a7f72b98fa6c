/*
 * Holds one row of a recording list that can nest, since an item carries its own list of child
 * items, plus display fields for a dog and device, a local file, a timestamp, a record id and an
 * optional pending download. Identity and display fields are final and fixed at construction. The
 * child list, the file and the expanded, playing and section flags have setters, so the same
 * object can be updated in place while it is shown.
 */
package com.jalreza.trdog.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.File;
import java.util.List;

public final class RecordItem {
    /**
     * Not final, so setChildNode can replace the whole list. getChildNode hands back this same
     * reference, so changes made through it act on this item's children.
     */
    private List<RecordItem> childNode;
    private final String imei;
    private final String dogName;
    private final String color;
    private final String localImage;
    /**
     * The expanded, playing and section flags and the file are the only mutable state besides the
     * child list; date and recordId never change after construction.
     */
    private boolean isExpanded;
    private boolean isPlaying;
    private File file;
    private final long date;
    private boolean isSection;
    private final int recordId;
    private final PendingDownloadRecord pendingDownloadRecord;

    public RecordItem(List<RecordItem> childNode, String imei, String dogName, String color, String localImage,
                      File file, boolean isPlaying, boolean isSection, boolean isExpanded, long date, int recordId,
                      PendingDownloadRecord pendingDownloadRecord) {
        super();
        this.childNode = childNode;
        this.imei = imei;
        this.dogName = dogName;
        this.color = color;
        this.localImage = localImage;
        this.file = file;
        this.isPlaying = isPlaying;
        this.isSection = isSection;
        this.isExpanded = isExpanded;
        this.date = date;
        this.recordId = recordId;
        this.pendingDownloadRecord = pendingDownloadRecord;
    }

    // Uses "" for localImage and -1 for recordId when their bits are set in the mask.
    public RecordItem(List list, String imei, String dogName, String color, String localImage, File file,
                      boolean isPlaying, boolean isSection, boolean isExpanded, long date, int recordId,
                      PendingDownloadRecord pendingDownloadRecord, int $mask, DefaultConstructorMarker $constructor_marker) {
        // Only bits 16 and 1024 are tested, matching localImage as the fifth and recordId as the
        // eleventh parameter. For example, a mask of 1040 sets both and gives "" and -1, a mask of
        // 16 replaces only localImage, and a mask of 0 keeps both passed values. The marker
        // argument is never read.
        this(list, imei, dogName, color, ($mask & 16) != 0 ? "" : localImage, file, isPlaying, isSection, isExpanded, date,
                ($mask & 1024) != 0 ? -1 : recordId, pendingDownloadRecord);
    }

    public final void setChildNode(List<RecordItem> arrayList) {
        this.childNode = arrayList;
    }

    public final List<RecordItem> getChildNode() {
        return this.childNode;
    }

    public final String getColor() {
        return this.color;
    }

    public final long getDate() {
        return this.date;
    }

    public final String getDogName() {
        return this.dogName;
    }

    public final File getFile() {
        return this.file;
    }

    public final String getImei() {
        return this.imei;
    }

    public final String getLocalImage() {
        return this.localImage;
    }

    public final PendingDownloadRecord getPendingDownloadRecord() {
        return this.pendingDownloadRecord;
    }

    public final int getRecordId() {
        return this.recordId;
    }

    public final boolean isExpanded() {
        return this.isExpanded;
    }

    public final boolean isPlaying() {
        return this.isPlaying;
    }

    public final boolean isSection() {
        return this.isSection;
    }

    public final void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    public final void setFile(File file) {
        this.file = file;
    }

    public final void setPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public final void setSection(boolean isSection) {
        this.isSection = isSection;
    }
}
