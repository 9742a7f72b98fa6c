/*
 * Immutable value object describing a toolbar: visibility, background color, back icon, title text
 * style, title behavior and download icon tint. equals compares all six fields, and hashCode
 * combines the same six in the same order, so equal styles hash alike. toString lists every field
 * by name for logging and debugging. Instances can serve as map keys or be compared to detect a
 * style change, as long as titleBehavior is non-null.
 */
package app.viewer;

import android.graphics.drawable.Drawable;

import core.Intrinsics;

public final class ToolbarStyle {
    public final Drawable backIcon;

    public final int titleTextStyle;

    public final TitleBehavior titleBehavior;

    public final int toolbarColor;

    public final int downloadIconTint;

    public final boolean showToolbar;

    public ToolbarStyle(boolean showToolbar, int toolbarColor, Drawable backIcon, int titleTextStyle, TitleBehavior titleBehavior, int downloadIconTint) {
        this.showToolbar = showToolbar;
        this.toolbarColor = toolbarColor;
        this.backIcon = backIcon;
        this.titleTextStyle = titleTextStyle;
        this.titleBehavior = titleBehavior;
        this.downloadIconTint = downloadIconTint;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToolbarStyle)) {
            return false;
        }
        ToolbarStyle toolbarStyle = (ToolbarStyle) obj;
        if (this.showToolbar != toolbarStyle.showToolbar) {
            return false;
        }
        if (this.toolbarColor != toolbarStyle.toolbarColor) {
            return false;
        }
        // backIcon may be null on either side; two null icons count as equal.
        if (!Intrinsics.areEqual(this.backIcon, toolbarStyle.backIcon)) {
            return false;
        }
        if (this.titleTextStyle != toolbarStyle.titleTextStyle) {
            return false;
        }
        // Compared with ==, so two distinct TitleBehavior instances never count as equal here.
        if (this.titleBehavior != toolbarStyle.titleBehavior) {
            return false;
        }
        return this.downloadIconTint == toolbarStyle.downloadIconTint;
    }

    @Override
    public final int hashCode() {
        boolean show = this.showToolbar;
        // 1231 and 1237 are the standard Boolean hash codes for true and false.
        int result = 1231;
        if (!show) {
            result = 1237;
        }
        int partial = ((result * 31) + this.toolbarColor) * 31;
        Drawable drawable = this.backIcon;
        // The result is a 31-based polynomial over the fields in declaration order, with a null
        // backIcon contributing 0. For example, showToolbar true and toolbarColor 0 give a partial
        // of 1231*31*31 = 1182991. titleBehavior must be non-null here, or hashCode throws
        // NullPointerException.
        return ((this.titleBehavior.hashCode() + ((((partial + (drawable == null ? 0 : drawable.hashCode())) * 31) + this.titleTextStyle) * 31)) * 31) + this.downloadIconTint;
    }

    @Override
    public final String toString() {
        return "ToolbarStyle(showToolbar=" + this.showToolbar + ", toolbarColor=" + this.toolbarColor + ", backIcon=" + this.backIcon + ", titleTextStyle=" + this.titleTextStyle + ", titleBehavior=" + this.titleBehavior + ", downloadIconTint=" + this.downloadIconTint + ')';
    }
}
