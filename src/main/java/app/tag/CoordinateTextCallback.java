/*
 * Writes a coordinate into the create-tag form: each call logs the value and sets it as text, into
 * the latitude field when mode is 0 and into the longitude field for any other mode. The value is
 * rendered with String.valueOf, so a null Double shows as the text "null".
 */
package app.tag;

import com.jalreza.trdog.ui.tag.CreateTagFragment;
import com.jalreza.trdog.expansion.ExpansionKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CoordinateTextCallback implements Function1 {
    public final int mode;
    public final CreateTagFragment fragment;

    public CoordinateTextCallback(CreateTagFragment createTagFragment, int i) {
        this.mode = i;
        this.fragment = createTagFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        CreateTagFragment createTagFragment = this.fragment;
        Double d = (Double) obj;
        switch (mode) {
            case 0:
                ExpansionKt.myLog(new Object[]{"return LATITUDE " + d});
                createTagFragment.getBinding().latitudeText.setText(String.valueOf(d));
                return unit;
            default:
                ExpansionKt.myLog(new Object[]{"return LONGITUDE " + d});
                createTagFragment.getBinding().longitudeText.setText(String.valueOf(d));
                return unit;
        }
    }
}
