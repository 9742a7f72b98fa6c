/*
 * Holds two coroutine bodies, chosen by the constructor used. State 0 writes every dog's track to
 * a KML file in the cache directory and stores that File in the shared ObjectRef. State 1
 * dismisses the fragment's dialog and opens a share chooser for the File in the same ref. The ref
 * is the only link between them, so the export body must finish before the share body runs; if it
 * holds no File, nothing is shared. Neither body suspends: invoke builds a copy through create and
 * runs invokeSuspend straight away.
 */
package app.track;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Xml;

import androidx.core.content.FileProvider;


import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.DogTrack;
import com.jalreza.trdog.entity.StayPoint;
import com.jalreza.trdog.ui.track.AMapTrackPlayBackFragment;


import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineScope;

import org.xmlpull.v1.XmlSerializer;

public final class ExportKmlCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 when built by the ref-first constructor (export), 1 when built by the fragment-first
     * constructor (share).
     */
    public final int state;
    /**
     * Holder shared by both bodies: the export body puts the File into element and the share body
     * reads it.
     */
    public final Ref.ObjectRef outputFile;
    public final AMapTrackPlayBackFragment fragment;

    public ExportKmlCoroutine(Ref.ObjectRef objectRef, AMapTrackPlayBackFragment aMapTrackPlayBackFragment, Continuation continuation) {
        super(2, continuation);
        this.state = 0;
        this.outputFile = objectRef;
        this.fragment = aMapTrackPlayBackFragment;
    }

    /**
     * Both branches do the same thing: copy through create, which keeps the state, run the body
     * synchronously and return Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.state) {
            case 0:
                ExportKmlCoroutine exportKmlCoroutine = (ExportKmlCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                exportKmlCoroutine.invokeSuspend(unit);
                return unit;
            default:
                ExportKmlCoroutine exportKmlCoroutine2 = (ExportKmlCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                exportKmlCoroutine2.invokeSuspend(unit2);
                return unit2;
        }
    }

    /**
     * The constructor's argument order decides the state, so each branch calls the matching
     * constructor; swapping the arguments would make the copy run the other body.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.state) {
            case 0:
                return new ExportKmlCoroutine(this.outputFile, this.fragment, continuation);
            default:
                return new ExportKmlCoroutine(this.fragment, this.outputFile, continuation);
        }
    }

    /**
     * Failures from throwOnFailure, serialization or file I/O are rethrown unchanged through
     * rethrow.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            if (this.state == 0) {
                ResultKt.throwOnFailure(obj);
                Ref.ObjectRef objectRef = this.outputFile;
                AMapTrackPlayBackFragment aMapTrackPlayBackFragment = this.fragment;
                Context context = aMapTrackPlayBackFragment.getContext();
                // The yyyyMMddHHmmss stamp gives 14 digits, so names differ only per second, and
                // two exports in the same second write to the same file. If the fragment has no
                // context, the parent is null and the name alone is used as the path.
                objectRef.element = new File(context == null ? null : context.getCacheDir(), "TRDOG_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date(System.currentTimeMillis())) + ".kml");
                XmlSerializer xmlSerializerNewSerializer = Xml.newSerializer();
                FileOutputStream fileOutputStream = new FileOutputStream((File) this.outputFile.element);
                // The finally block closes the stream even when writing fails partway.
                try {
                xmlSerializerNewSerializer.setOutput(fileOutputStream, "UTF-8");
                xmlSerializerNewSerializer.startDocument("UTF-8", Boolean.TRUE);
                xmlSerializerNewSerializer.startTag("", "kml");
                xmlSerializerNewSerializer.attribute("", "xmlns", "http://www.opengis.net/kml/2.2");
                xmlSerializerNewSerializer.startTag("", "Document");
                // For each dog, four kinds of placemark are written in this order: a named Start
                // point, an unnamed point for each stay point, a named End point, then the styled
                // Line.
                for (Map.Entry<Dog, List<DogTrack>> entry : this.fragment.tracksByDog.entrySet()) {
                    Dog key = entry.getKey();
                    List<DogTrack> value = entry.getValue();
                    xmlSerializerNewSerializer.startTag("", "Placemark");
                    xmlSerializerNewSerializer.startTag("", "name");
                    xmlSerializerNewSerializer.text("Start");
                    xmlSerializerNewSerializer.endTag("", "name");
                    xmlSerializerNewSerializer.startTag("", "Point");
                    xmlSerializerNewSerializer.startTag("", "coordinates");
                    // The first track point is used, so each dog's track list must be non-empty.
                    // Coordinates are written as longitude,latitude,altitude, the order KML uses.
                    xmlSerializerNewSerializer.text(value.get(0).getLongitude() + "," + value.get(0).getLatitude() + "," + value.get(0).getAltitude());
                    xmlSerializerNewSerializer.endTag("", "coordinates");
                    xmlSerializerNewSerializer.endTag("", "Point");
                    xmlSerializerNewSerializer.endTag("", "Placemark");
                    // Stay points are looked up with the same Dog key; when the map has no entry
                    // for that dog, none are written.
                    List<StayPoint> list = this.fragment.stayPointsByDog.get(key);
                    if (list != null) {
                        for (StayPoint stayPoint : list) {
                            xmlSerializerNewSerializer.startTag("", "Placemark");
                            xmlSerializerNewSerializer.startTag("", "Point");
                            xmlSerializerNewSerializer.startTag("", "coordinates");
                            xmlSerializerNewSerializer.text(stayPoint.getLng() + "," + stayPoint.getLat() + "," + stayPoint.getAltitude());
                            xmlSerializerNewSerializer.endTag("", "coordinates");
                            xmlSerializerNewSerializer.endTag("", "Point");
                            xmlSerializerNewSerializer.endTag("", "Placemark");
                        }
                    }
                    xmlSerializerNewSerializer.startTag("", "Placemark");
                    xmlSerializerNewSerializer.startTag("", "name");
                    xmlSerializerNewSerializer.text("End");
                    xmlSerializerNewSerializer.endTag("", "name");
                    xmlSerializerNewSerializer.startTag("", "Point");
                    xmlSerializerNewSerializer.startTag("", "coordinates");
                    // The last element gives the End point. With a one-point track, Start and End
                    // coincide.
                    xmlSerializerNewSerializer.text(value.get(value.size() - 1).getLongitude() + "," + value.get(value.size() - 1).getLatitude() + "," + value.get(value.size() - 1).getAltitude());
                    xmlSerializerNewSerializer.endTag("", "coordinates");
                    xmlSerializerNewSerializer.endTag("", "Point");
                    xmlSerializerNewSerializer.endTag("", "Placemark");
                    xmlSerializerNewSerializer.startTag("", "Placemark");
                    xmlSerializerNewSerializer.startTag("", "name");
                    xmlSerializerNewSerializer.text("Line");
                    xmlSerializerNewSerializer.endTag("", "name");
                    xmlSerializerNewSerializer.startTag("", "Style");
                    xmlSerializerNewSerializer.startTag("", "LineStyle");
                    xmlSerializerNewSerializer.startTag("", "color");
                    // KML colours are aabbggrr, so the RGB parts are reversed
                    String strQ0 = key.getColor().replace("#", "");
                    // Example: "#12AB34" becomes "12AB34", split into "12", "AB" and "34", which
                    // are written as "FF34AB12". The colour needs at least six characters after
                    // removing '#', and only the first six are used.
                    String strSubstring = strQ0.substring(0, 2);
                    String strSubstring2 = strQ0.substring(2, 4);
                    String strSubstring3 = strQ0.substring(4, 6);
                    // The leading FF is the alpha byte, so the line is fully opaque.
                    xmlSerializerNewSerializer.text("FF" + strSubstring3 + strSubstring2 + strSubstring);
                    xmlSerializerNewSerializer.endTag("", "color");
                    xmlSerializerNewSerializer.startTag("", "width");
                    xmlSerializerNewSerializer.text("3");
                    xmlSerializerNewSerializer.endTag("", "width");
                    xmlSerializerNewSerializer.endTag("", "LineStyle");
                    xmlSerializerNewSerializer.endTag("", "Style");
                    xmlSerializerNewSerializer.startTag("", "LineString");
                    xmlSerializerNewSerializer.startTag("", "coordinates");
                    // Each point becomes a "lng,lat,alt" tuple followed by a space; KML separates
                    // tuples with whitespace, so the trailing space after the last one is
                    // harmless.
                    StringBuilder sb = new StringBuilder();
                    Iterator<DogTrack> it = value.iterator();
                    while (it.hasNext()) {
                        DogTrack dogTrack = (DogTrack) it.next();
                        sb.append(dogTrack.getLongitude() + "," + dogTrack.getLatitude() + "," + dogTrack.getAltitude() + " ");
                    }
                    xmlSerializerNewSerializer.text(sb.toString());
                    xmlSerializerNewSerializer.endTag("", "coordinates");
                    xmlSerializerNewSerializer.endTag("", "LineString");
                    xmlSerializerNewSerializer.endTag("", "Placemark");
                }
                xmlSerializerNewSerializer.endTag("", "Document");
                xmlSerializerNewSerializer.endTag("", "kml");
                xmlSerializerNewSerializer.endDocument();
                // Flushing pushes buffered XML into the stream before the finally block closes it.
                xmlSerializerNewSerializer.flush();
                } finally {
                    fileOutputStream.close();
                }
                return Unit.INSTANCE;
            }
            // Share body (state 1): reached only when state is not 0.
            ResultKt.throwOnFailure(obj);
            AMapTrackPlayBackFragment aMapTrackPlayBackFragment2 = this.fragment;
            aMapTrackPlayBackFragment2.dismissDialog();
            File file2 = (File) this.outputFile.element;
            // A null File means no export result is in the ref, so only the dialog is dismissed.
            if (file2 != null) {
                Uri uri;
                if (Build.VERSION.SDK_INT >= 24) {
                    Uri parcelable = FileProvider.getUriForFile(this.fragment.requireContext(), "com.jalreza.trdog.provider", file2);
                    uri = parcelable;
                } else {
                    Uri parcelable2 = Uri.fromFile(file2);
                    uri = parcelable2;
                }
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.STREAM", uri);
                intent.setType("text/*");
                this.fragment.startActivity(Intent.createChooser(intent, ""));
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Share-body constructor; its parameter order differs from the export constructor only to
     * select state 1.
     */
    public ExportKmlCoroutine(AMapTrackPlayBackFragment aMapTrackPlayBackFragment, Ref.ObjectRef objectRef, Continuation continuation) {
        super(2, continuation);
        this.state = 1;
        this.fragment = aMapTrackPlayBackFragment;
        this.outputFile = objectRef;
    }

    // Lets checked I/O exceptions pass through invokeSuspend unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
