package app.tag;

import android.view.View;

import tasks.FragmentActivity;
import tasks.OnBackPressedDispatcher;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.AddTag;
import com.jalreza.trdog.entity.TagEntity;
import com.jalreza.trdog.ui.tag.CreateTagFragment;

import runtime.Intrinsics;
import reflect.ControlCommandItem;
import strings.ImeiFormatter;
import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;

import java.util.ArrayList;

/**
 * Mode 0 navigates back. Any other mode saves the tag, but only for clicks on actionSave.
 */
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
                ControlCommandItem[] controlCommandItemArr = CreateTagFragment.bindingProperties;
                FragmentActivity activity = this.fragment.getActivity();
                // Without an attached activity the click is ignored.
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
                ControlCommandItem[] controlCommandItemArr2 = CreateTagFragment.bindingProperties;
                CreateTagFragment createTagFragment = this.fragment;
                if (view != null && view.getId() == R.id.actionSave) {
                    ArrayList arrayList = createTagFragment.addTags;
                    // A selected icon entry is required; without one, a hint is shown and nothing
                    // is saved.
                    if (createTagFragment.selectedIndex == -1) {
                        String tips = createTagFragment.getString(R.string.please_select_a_waypoint_icon);
                        tips.getClass();
                        com.bumptech.glide.f_2.b0(createTagFragment, tips);
                        return;
                    }
                    String tagName = createTagFragment.getBinding().tagNameEditText.getText().toString();
                    // Both coordinate fields must hold parseable numbers; empty or non-numeric
                    // text makes parseDouble throw.
                    double parseDouble = Double.parseDouble(createTagFragment.getBinding().latitudeEditText.getText().toString());
                    double parseDouble2 = Double.parseDouble(createTagFragment.getBinding().longitudeEditText.getText().toString());
                    // A zero latitude or longitude blocks creating a new tag. An existing
                    // tagEntity is still updated.
                    if (parseDouble == 0.0d || parseDouble2 == 0.0d || createTagFragment.selectedIndex == -1) {
                        if (createTagFragment.tagEntity == null) {
                            return;
                        }
                    }
                    TagEntity tagEntity = createTagFragment.tagEntity;
                    TagEntity tagEntity2 = null;
                    // Edit path: name, tag id, tagName, and icon or local image change. The parsed
                    // coordinates are not written to the existing entity.
                    if (tagEntity != null) {
                        tagEntity.setName(tagName);
                        TagEntity tagEntity3 = createTagFragment.tagEntity;
                        if (tagEntity3 != null) {
                            tagEntity3.setTagId(((AddTag) arrayList.get(createTagFragment.selectedIndex)).getTagId());
                        }
                        TagEntity tagEntity4 = createTagFragment.tagEntity;
                        if (tagEntity4 != null) {
                            tagEntity4.setTagName(ImeiFormatter.toFileName(((AddTag) arrayList.get(createTagFragment.selectedIndex)).getIcon(), ".png"));
                        }
                        // Last entry means a custom image: the icon is cleared. localImage is
                        // replaced only when photoPath is set, otherwise the previous image stays.
                        // Other entries set the icon and clear localImage, so at most one of the
                        // two is kept.
                        if (createTagFragment.selectedIndex == arrayList.size() - 1) {
                            if (createTagFragment.photoPath != null && (tagEntity2 = createTagFragment.tagEntity) != null) {
                                tagEntity2.setLocalImage(createTagFragment.photoPath);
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
                        tagEntity8.getClass();
                        // The store must be initialised, or this throws naming boxStore. h runs in
                        // finally after put and a, whether or not they throw.
                        BoxStore boxStore = com.bumptech.glide.d_2.b;
                        if (boxStore != null) {
                            Box box = boxStore.boxFor(TagEntity.class);
                            Cursor openCursor = box.d();
                            try {
                                openCursor.put(tagEntity8);
                                box.a(openCursor);
                            } finally {
                                box.h(openCursor);
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("boxStore");
                            throw null;
                        }
                    } else {
                        // New tag: the custom slot stores photoPath with a null icon; other
                        // entries store the icon with no local image. Both record the current time
                        // in milliseconds.
                        if (createTagFragment.selectedIndex == arrayList.size() - 1) {
                            tagEntity2 = new TagEntity(parseDouble, parseDouble2, 0, tagName, System.currentTimeMillis(), null, createTagFragment.photoPath, false, ((AddTag) arrayList.get(createTagFragment.selectedIndex)).getTagId(), ImeiFormatter.toFileName(((AddTag) arrayList.get(createTagFragment.selectedIndex)).getIcon(), ".png"), 0L, 1152, null);
                        } else {
                            tagEntity2 = new TagEntity(parseDouble, parseDouble2, 0, tagName, System.currentTimeMillis(), ((AddTag) arrayList.get(createTagFragment.selectedIndex)).getIcon(), null, false, ((AddTag) arrayList.get(createTagFragment.selectedIndex)).getTagId(), ImeiFormatter.toFileName(((AddTag) arrayList.get(createTagFragment.selectedIndex)).getIcon(), ".png"), 0L, 1152, null);
                        }
                        BoxStore boxStore2 = com.bumptech.glide.d_2.b;
                        if (boxStore2 != null) {
                            Box box2 = boxStore2.boxFor(TagEntity.class);
                            Cursor openCursor2 = box2.d();
                            try {
                                openCursor2.put(tagEntity2);
                                box2.a(openCursor2);
                            } finally {
                                box2.h(openCursor2);
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("boxStore");
                            throw null;
                        }
                    }
                    // Runs after both the create and the edit path, just before leaving the
                    // screen.
                    com.bumptech.glide.c_2.N(Boolean.TRUE, "SHOW_TAG");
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
