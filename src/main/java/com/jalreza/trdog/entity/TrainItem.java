/*
 * Holds one entry of a tree-shaped list: each item keeps fields fixed at construction (imei, dog
 * name and number, color, local image, id, number, custom) and mutable display state (section and
 * expanded flags, child items, train name, time, offline). Child entries are themselves TrainItem
 * instances kept in childNode, so one item can own nested items. The full constructor rejects a
 * null imei, dogName, color or localImage, while childNode and trainName may be null.
 */
package com.jalreza.trdog.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class TrainItem {

    /**
     * Zero when the mask constructor's bit 0x1000 is set.
     */
    private long time;

    private int offline;

    /**
     * Nested items, possibly null; setChildNode stores the given list reference as is.
     */
    private List<TrainItem> childNode;

    private final String imei;

    private final String dogName;

    private final int dogNumber;

    private final String color;

    private final String localImage;

    private boolean isSection;

    private boolean isExpanded;

    /**
     * Set to -1 when the mask constructor's bit 0x100 is set.
     */
    private final int id;

    /**
     * Set to -1 when bit 0x200 is set in the mask constructor.
     */
    private final int number;

    /**
     * May be null, both from the caller and from bit 0x400 of the mask constructor.
     */
    private String trainName;

    private final boolean custom;

    /**
     * Each set bit in defaultMask replaces the matching argument before delegating. For example,
     * mask 0x120 (0x20 | 0x100) keeps the given list and names but uses "" for localImage and -1
     * for id. Bits 0x200, 0x400, 0x800, 0x1000 and 0x2000 default number to -1, trainName to null,
     * custom to false, time to 0 and offline to 0. The marker argument is not read.
     */
    public TrainItem(List list, String imei, String dogName, int dogNumber, String color, String localImage, boolean isSection, boolean isExpanded, int id, int number, String trainName, boolean custom, long time, int offline, int defaultMask, DefaultConstructorMarker marker) {
        this(list, imei, dogName, dogNumber, color, (defaultMask & 0x20) != 0 ? "" : localImage, isSection, isExpanded, (defaultMask & 0x100) != 0 ? -1 : id, (defaultMask & 0x200) != 0 ? -1 : number, (defaultMask & 0x400) != 0 ? null : trainName, (defaultMask & 0x800) != 0 ? false : custom, (defaultMask & 0x1000) != 0 ? 0L : time, (defaultMask & 0x2000) != 0 ? 0 : offline);
    }

    public final List<TrainItem> getChildNode() {
        return this.childNode;
    }

    public final String getColor() {
        return this.color;
    }

    public final boolean getCustom() {
        return this.custom;
    }

    public final String getDogName() {
        return this.dogName;
    }

    public final int getDogNumber() {
        return this.dogNumber;
    }

    public final int getId() {
        return this.id;
    }

    public final String getImei() {
        return this.imei;
    }

    public final String getLocalImage() {
        return this.localImage;
    }

    public final int getNumber() {
        return this.number;
    }

    public final int getOffline() {
        return this.offline;
    }

    public final long getTime() {
        return this.time;
    }

    public final String getTrainName() {
        return this.trainName;
    }

    public final boolean isExpanded() {
        return this.isExpanded;
    }

    public final boolean isSection() {
        return this.isSection;
    }

    public final void setChildNode(List<TrainItem> childNode) {
        this.childNode = childNode;
    }

    public final void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    public final void setOffline(int offline) {
        this.offline = offline;
    }

    public final void setSection(boolean isSection) {
        this.isSection = isSection;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setTrainName(String trainName) {
        this.trainName = trainName;
    }

    public TrainItem(List<TrainItem> childNode, String imei, String dogName, int dogNumber, String color, String localImage, boolean isSection, boolean isExpanded, int id, int number, String trainName, boolean custom, long time, int offline) {
        // Each getClass() call throws NullPointerException on a null required string, before any
        // field is assigned.
        imei.getClass();
        dogName.getClass();
        color.getClass();
        localImage.getClass();
        this.childNode = childNode;
        this.imei = imei;
        this.dogName = dogName;
        this.dogNumber = dogNumber;
        this.color = color;
        this.localImage = localImage;
        this.isSection = isSection;
        this.isExpanded = isExpanded;
        this.id = id;
        this.number = number;
        this.trainName = trainName;
        this.custom = custom;
        this.time = time;
        this.offline = offline;
    }
}
