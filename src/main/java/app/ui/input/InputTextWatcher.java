/*
 * One text watcher serves several screens: mode picks the behaviour and target is cast to the
 * matching screen object. After a change it updates a character counter or filters a country list.
 * While typing it toggles a fence save button or an offline map download button. A mode paired
 * with the wrong kind of target throws ClassCastException at the cast.
 */
package app.ui.input;

import kotlin.jvm.internal.Intrinsics;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.CountryRegion;
import com.jalreza.trdog.entity.FenceEntity;
import com.jalreza.trdog.ui.fence.AMapAddFenceFragment;
import com.jalreza.trdog.ui.sim.CountryPickFragment;
import com.wynsbin.vciv.VerificationCodeInputView;

import app.dialog.CreateOfflineMapDialog;
import app.databinding.LoginFormBinding;

import java.util.ArrayList;
import java.util.Locale;
import kotlin.text.StringsKt;

public final class InputTextWatcher implements TextWatcher {
    /**
     * 1 is the fence form, 2 the country search, 3 the offline map dialog, and 0 or any other
     * value the character counter.
     */
    public final int mode;
    public final Object target;

    public InputTextWatcher(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        ArrayList arrayList;
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            /* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
            case 0:
                VerificationCodeInputView inputView = (VerificationCodeInputView) obj;
                // Null or empty input does nothing. Otherwise h is cleared before the text is
                // handed to c.
                if (editable != null && editable.length() > 0) {
                    inputView.h.setText("");
                    VerificationCodeInputView.c(inputView, editable.toString());
                }
                break;
            */
            case 1:
            case 3:
                break;
            // Label order does not matter: mode 0 and any mode other than 1, 2 or 3 land here and
            // expect target to be a View that holds currentWordCountTextView.
            default:
                TextView wordCountView = (TextView) ((View) obj).findViewById(R.id.currentWordCountTextView);
                Locale locale = Locale.ENGLISH;
                // Locale.ENGLISH keeps the digits ASCII whatever the device locale; a null
                // editable shows "0 " and 12 characters show "12 ", each with a trailing space.
                wordCountView.setText(String.format(locale, "%d ", Integer.valueOf(editable != null ? editable.length() : 0)));
                break;
            case 2:
                // A null editable leaves the list unchanged; an empty one matches every country,
                // because containment of an empty string is true.
                if (editable != null) {
                    CountryPickFragment countryPickFragment = (CountryPickFragment) obj;
                    Iterable iterable = countryPickFragment.countries;
                    ArrayList arrayList2 = new ArrayList();
                    for (Object obj2 : iterable) {
                        CountryRegion countryRegion = (CountryRegion) obj2;
                        // Case is ignored across name, code and phone code: typing "us" keeps any
                        // entry whose name or code holds "us" in any case. arrayList serves only
                        // to mark a match.
                        if (StringsKt.contains(countryRegion.getDisplayName(), editable, true) || StringsKt.contains(countryRegion.getCode(), editable, true) || StringsKt.contains(String.valueOf(countryRegion.getPhoneCode()), editable, true)) {
                            arrayList = arrayList2;
                        } else {
                            arrayList = null;
                        }
                        if (arrayList != null) {
                            arrayList2.add(obj2);
                        }
                    }
                    // The adapter receives a new list each time, and the countries list itself is
                    // not modified.
                    countryPickFragment.getAdapter().setList(arrayList2);
                }
                break;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // No mode does anything before a change.
        switch (this.mode) {
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        boolean z = false;
        switch (this.mode) {
            case 0:
                break;
            case 1:
                AMapAddFenceFragment aMapAddFenceFragment = (AMapAddFenceFragment) this.target;
                FenceEntity fenceEntity = aMapAddFenceFragment.fence;
                com.jalreza.trdog.databinding.FragmentAmapAddFenceBinding formBinding = aMapAddFenceFragment.binding;
                if (fenceEntity != null) {
                    // A null binding fails here with NullPointerException.
                    formBinding.getClass();
                    AppCompatTextView hintView = (AppCompatTextView) formBinding.actionSaveFence;
                    // An existing fence also needs an edit or a new name: with 4 positions, edited
                    // false and the name "Park", typing "Park" leaves the button unselected and
                    // "Park2" selects it.
                    hintView.setSelected(aMapAddFenceFragment.fenceEntity.getPositions().size() >= 3 && (charSequence != null ? charSequence.length() : 0) > 0 && (aMapAddFenceFragment.edited || !Intrinsics.areEqual(charSequence != null ? charSequence.toString() : null, aMapAddFenceFragment.fence != null ? aMapAddFenceFragment.fence.getName() : null)));
                } else {
                    formBinding.getClass();
                    AppCompatTextView hintView2 = (AppCompatTextView) formBinding.actionSaveFence;
                    // A new fence needs at least 3 positions and a non-empty name.
                    hintView2.setSelected(aMapAddFenceFragment.fenceEntity.getPositions().size() >= 3 && (charSequence != null ? charSequence.length() : 0) > 0);
                }
                break;
            case 2:
                break;
            case 3:
                CreateOfflineMapDialog createOfflineMapDialog = (CreateOfflineMapDialog) this.target;
                View downloadButton = createOfflineMapDialog.actionDownloadButton;
                if (downloadButton == null) {
                    // An unset actionDownloadButton throws UninitializedPropertyAccessException
                    // naming the property, rather than NullPointerException.
                    Intrinsics.throwUninitializedPropertyAccessException("actionDownloadButton");
                    throw null;
                }
                // Enabled and selected both follow whether the text is non-empty, so both switch
                // off again when the text is cleared.
                downloadButton.setEnabled((charSequence != null ? charSequence.length() : 0) > 0);
                View view = createOfflineMapDialog.actionDownloadButton;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("actionDownloadButton");
                    throw null;
                }
                if ((charSequence != null ? charSequence.length() : 0) > 0) {
                    z = true;
                }
                view.setSelected(z);
                break;
            default:
        }
    }
}
