/*
 * Handles the two buttons of the create-tag form. Mode 0 acts as a back button through the
 * activity's OnBackPressedDispatcher. Any other mode saves on a click from actionSave: it needs a
 * selected icon and numeric coordinates, then either updates the fragment's existing tagEntity or
 * builds a new TagEntity, puts it into the ObjectBox store, sets SHOW_TAG to true and goes back
 * the same way as mode 0.
 */
package app.tag;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.activity.OnBackPressedDispatcher;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.AddTag;
import com.jalreza.trdog.entity.TagEntity;
import com.jalreza.trdog.ui.tag.CreateTagFragment;

import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.objectbox.ObjectBox;
import com.jalreza.trdog.utils.DataStoreUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import io.objectbox.BoxStore;

import java.util.ArrayList;

public final class TagFormClickListener implements View.OnClickListener {
    public final int mode;
    public final CreateTagFragment fragment;

    public TagFormClickListener(CreateTagFragment createTagFragment, int i) {
        this.mode = i;
        this.fragment = createTagFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // getActivity is null once the fragment is detached, and the click is then
                // ignored.
                FragmentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher != null) {
                        onBackPressedDispatcher.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            default:
                CreateTagFragment createTagFragment = this.fragment;
                // Clicks from any other view, or with a null view, fall through without saving.
                if (view != null && view.getId() == R.id.actionSave) {
                    ArrayList arrayList = createTagFragment.addTags;
                    // -1 means no icon entry is selected; a toast asks for one and nothing is
                    // saved.
                    if (createTagFragment.selectedIndex == -1) {
                        String tips = createTagFragment.getString(R.string.please_select_a_waypoint_icon);
                        tips.getClass();
                        ExpansionKt.showToast(createTagFragment, tips);
                        return;
                    }
                    // The name is taken as typed; an empty name is not rejected.
                    String tagName = createTagFragment.getBinding().tagNameText.getText().toString();
                    // Both coordinate fields must hold parseable numbers; empty or non-numeric
                    // text shows a hint and nothing is saved.
                    double parseDouble;
                    double parseDouble2;
                    try {
                        parseDouble = Double.parseDouble(createTagFragment.getBinding().latitudeText.getText().toString());
                        parseDouble2 = Double.parseDouble(createTagFragment.getBinding().longitudeText.getText().toString());
                    } catch (NumberFormatException e) {
                        // One toast covers either field; latitude is parsed first, so bad latitude
                        // text stops the save before the longitude is read.
                        ExpansionKt.showToast(createTagFragment, "Please enter a valid latitude and longitude");
                        return;
                    }
                    // For a new tag, a latitude or longitude of exactly 0.0 stops the save
                    // silently: the text "0" parses to 0.0 and returns here with no toast. An
                    // existing tagEntity skips this stop, so an edit still saves zero coordinates.
                    if (parseDouble == 0.0d || parseDouble2 == 0.0d || createTagFragment.selectedIndex == -1) {
                        if (createTagFragment.tagEntity == null) {
                            return;
                        }
                    }
                    TagEntity tagEntity = createTagFragment.tagEntity;
                    TagEntity tagEntity2 = null;
                    // Edit path: name, coordinates, tag id, tagName, and icon or local image change.
                    if (tagEntity != null) {
                        tagEntity.setName(tagName);
                        tagEntity.setLatitude(parseDouble);
                        tagEntity.setLongitude(parseDouble2);
                        // tagName is the selected entry's icon with a trailing .png removed, so
                        // "paw.png" gives "paw", and a name without that suffix stays unchanged.
                        TagEntity tagEntity3 = createTagFragment.tagEntity;
                        if (tagEntity3 != null) {
                            tagEntity3.setTagId(((AddTag) arrayList.get(createTagFragment.selectedIndex)).getTagId());
                        }
                        TagEntity tagEntity4 = createTagFragment.tagEntity;
                        if (tagEntity4 != null) {
                            tagEntity4.setTagName(StringsKt.removeSuffix(((AddTag) arrayList.get(createTagFragment.selectedIndex)).getIcon(), ".png"));
                        }
                        // Last entry means a custom image: the icon is cleared and localImage is
                        // the image that entry shows.
                        // Other entries set the icon and clear localImage, so at most one of the
                        // two is kept.
                        if (createTagFragment.selectedIndex == arrayList.size() - 1) {
                            if ((tagEntity2 = createTagFragment.tagEntity) != null) {
                                tagEntity2.setLocalImage(((AddTag) arrayList.get(createTagFragment.selectedIndex)).getLocalImage());
                            }
                            TagEntity tagEntity5 = createTagFragment.tagEntity;
                            if (tagEntity5 != null) {
                                tagEntity5.setIcon(null);
                            }
                        } else {
                            TagEntity tagEntity6 = createTagFragment.tagEntity;
                            if (tagEntity6 != null) {
                                tagEntity6.setIcon(((AddTag) arrayList.get(createTagFragment.selectedIndex)).getIcon());
                            }
                            TagEntity tagEntity7 = createTagFragment.tagEntity;
                            if (tagEntity7 != null) {
                                tagEntity7.setLocalImage(null);
                            }
                        }
                        TagEntity tagEntity8 = createTagFragment.tagEntity;
                        // This is the same object checked at the start of the branch, so the
                        // dereference passes.
                        tagEntity8.getClass();
                        // The shared store must already be initialised; a null boxStore throws an
                        // uninitialized property exception instead of saving.
                        BoxStore boxStore = ObjectBox.INSTANCE.getBoxStore();
                        if (boxStore != null) {
                            boxStore.boxFor(TagEntity.class).put(tagEntity8);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("boxStore");
                            throw null;
                        }
                    } else {
                        // New tag: the custom slot stores its image with a null icon; other
                        // entries store the icon with no local image. Both record the current time
                        // in milliseconds.
                        if (createTagFragment.selectedIndex == arrayList.size() - 1) {
                            // Both calls share every argument except the sixth and seventh: 0 as
                            // the third, false as the eighth, the entry's tag id, its icon without
                            // .png, and 0L last.
                            tagEntity2 = new TagEntity(parseDouble, parseDouble2, 0, tagName, System.currentTimeMillis(), null, ((AddTag) arrayList.get(createTagFragment.selectedIndex)).getLocalImage(), false, ((AddTag) arrayList.get(createTagFragment.selectedIndex)).getTagId(), StringsKt.removeSuffix(((AddTag) arrayList.get(createTagFragment.selectedIndex)).getIcon(), ".png"), 0L);
                        } else {
                            tagEntity2 = new TagEntity(parseDouble, parseDouble2, 0, tagName, System.currentTimeMillis(), ((AddTag) arrayList.get(createTagFragment.selectedIndex)).getIcon(), null, false, ((AddTag) arrayList.get(createTagFragment.selectedIndex)).getTagId(), StringsKt.removeSuffix(((AddTag) arrayList.get(createTagFragment.selectedIndex)).getIcon(), ".png"), 0L);
                        }
                        BoxStore boxStore2 = ObjectBox.INSTANCE.getBoxStore();
                        if (boxStore2 != null) {
                            // put receives a fresh entity here, while the edit path passes the
                            // fragment's existing tagEntity.
                            boxStore2.boxFor(TagEntity.class).put(tagEntity2);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("boxStore");
                            throw null;
                        }
                    }
                    // Set only after one of the two puts; any early return or parse failure above
                    // leaves the flag untouched.
                    DataStoreUtils.INSTANCE.putSyncData("SHOW_TAG", Boolean.TRUE);
                    // Navigation repeats mode 0; with no activity the saved tag stays stored but
                    // nothing navigates.
                    FragmentActivity activity2 = createTagFragment.getActivity();
                    if (activity2 != null) {
                        OnBackPressedDispatcher onBackPressedDispatcher2 = activity2.getOnBackPressedDispatcher();
                        if (onBackPressedDispatcher2 != null) {
                            onBackPressedDispatcher2.onBackPressed();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

}
