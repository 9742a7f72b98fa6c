/*
 * Data-binding class for a detail layout with twenty text views, two image views and no bound
 * variables. The constructor finds every tagged child through mapBindings, stores it and clears
 * its tag. It then tags each root view with this binding and schedules a rebind. dirtyFlags is the
 * only mutable state: it is set to 1 when a rebind is wanted and cleared to 0 by executeBindings,
 * and hasPendingBindings reports whether it is nonzero.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalreza.trdog.R;

public final class ItemDetailBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Static and final, so it can only be assigned once, in the static block below, where it is
     * set to 0.
     */
    public static final int DATA_VERSION;

    public final AppCompatTextView nameText;

    public final AppCompatTextView phoneText;

    public final AppCompatTextView emailText;

    public final AppCompatTextView addressText;

    public final AppCompatImageView avatarImage;

    public final AppCompatTextView priceText;

    public final AppCompatTextView countText;

    public final AppCompatTextView dateText;

    public final AppCompatTextView statusText;

    public final AppCompatTextView timeText;

    public final AppCompatTextView labelText;

    public final AppCompatTextView valueText;

    public final AppCompatTextView tagText;

    public final AppCompatTextView noteText;

    public final AppCompatTextView remarkText;

    public final AppCompatTextView extraText;

    public final AppCompatTextView footerText;

    public final AppCompatTextView buttonText;

    public final AppCompatTextView hintText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView detailText;

    public final AppCompatImageView thumbnailImage;

    /**
     * Pending-rebind marker: nonzero means executeBindings has not run since the last
     * invalidation. Every access takes synchronized(this) except the first write in the
     * constructor, which happens before the binding is published.
     */
    public long dirtyFlags;

    static {
        DATA_VERSION = 0;
    }

    /**
     * Expects a nonempty array whose first element becomes the binding root. Each of the 22 mapped
     * slots must hold the widget type its cast below expects, or construction throws a
     * ClassCastException or a NullPointerException.
     */
    public ItemDetailBinding(View[] views) {
        // The null and 0 arguments mean no DataBindingComponent and no observable local fields.
        super(null, views[0], 0);
        // Filled with the tagged child views found under every root view
        Object[] bindings = mapBindings(null, views, 22, null, null);
        // Slot indexes come from the tags mapBindings reads, not from field order. For example,
        // avatarImage is slot 0, phoneText slot 1 and nameText slot 2.
        AppCompatTextView nameText = (AppCompatTextView) bindings[2];
        AppCompatTextView phoneText = (AppCompatTextView) bindings[1];
        AppCompatTextView emailText = (AppCompatTextView) bindings[3];
        AppCompatTextView addressText = (AppCompatTextView) bindings[4];
        AppCompatImageView avatarImage = (AppCompatImageView) bindings[0];
        AppCompatTextView priceText = (AppCompatTextView) bindings[9];
        AppCompatTextView countText = (AppCompatTextView) bindings[10];
        AppCompatTextView dateText = (AppCompatTextView) bindings[11];
        AppCompatTextView statusText = (AppCompatTextView) bindings[12];
        AppCompatTextView timeText = (AppCompatTextView) bindings[13];
        AppCompatTextView labelText = (AppCompatTextView) bindings[5];
        AppCompatTextView valueText = (AppCompatTextView) bindings[14];
        AppCompatTextView tagText = (AppCompatTextView) bindings[15];
        AppCompatTextView noteText = (AppCompatTextView) bindings[16];
        AppCompatTextView remarkText = (AppCompatTextView) bindings[17];
        AppCompatTextView extraText = (AppCompatTextView) bindings[18];
        AppCompatTextView footerText = (AppCompatTextView) bindings[19];
        AppCompatTextView buttonText = (AppCompatTextView) bindings[20];
        AppCompatTextView hintText = (AppCompatTextView) bindings[6];
        AppCompatTextView subtitleText = (AppCompatTextView) bindings[7];
        AppCompatTextView detailText = (AppCompatTextView) bindings[8];
        AppCompatImageView thumbnailImage = (AppCompatImageView) bindings[21];
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.emailText = emailText;
        this.addressText = addressText;
        this.avatarImage = avatarImage;
        this.priceText = priceText;
        this.countText = countText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.timeText = timeText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.tagText = tagText;
        this.noteText = noteText;
        this.remarkText = remarkText;
        this.extraText = extraText;
        this.footerText = footerText;
        this.buttonText = buttonText;
        this.hintText = hintText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.thumbnailImage = thumbnailImage;

        // Marks every bit dirty while the views are being set up. The synchronized block below
        // replaces this with 1 once tagging is done.
        dirtyFlags = -1L;
        // mapBindings needed these tags only to find the views. Clearing them frees each view's
        // plain tag for other code.
        this.nameText.setTag(null);
        this.phoneText.setTag(null);
        this.emailText.setTag(null);
        this.addressText.setTag(null);
        this.avatarImage.setTag(null);
        this.priceText.setTag(null);
        this.countText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        this.timeText.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.tagText.setTag(null);
        this.noteText.setTag(null);
        this.remarkText.setTag(null);
        this.extraText.setTag(null);
        this.footerText.setTag(null);
        this.buttonText.setTag(null);
        this.hintText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        this.thumbnailImage.setTag(null);

        // Tagging every root, not just views[0], lets a binding lookup that starts from any of the
        // root views reach this instance.
        for (View view : views) {
            view.setTag(R.id.dataBinding, this);
        }

        // Written under the same lock that executeBindings() takes, so the two writes never interleave.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Schedules executeBindings for a later frame instead of binding immediately.
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        // Requests a full rebind. Because executeBindings only resets the marker, the visible
        // effect is that hasPendingBindings returns true until the scheduled pass runs.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
