/*
 * Two coroutine bodies that together export the fragment's dog tracks to a KML file and share it.
 * With caseId 0, invokeSuspend writes a timestamped .kml file into the cache directory and stores
 * it in the shared fileHolder ref. With caseId 1 it dismisses the dialog and opens a share chooser
 * for the file in fileHolder, sharing nothing if the ref is still null. The two runs share state
 * only through that ref, so the writing run has to finish before the sharing run for a file to be
 * sent. Exceptions leave invokeSuspend unwrapped.
 */
package app.track;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Xml;

import androidx.core.content.FileProvider;

import kotlin.Unit;

import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.DogTrack;
import com.jalreza.trdog.entity.StayPoint;
import com.jalreza.trdog.ui.track.FavoriteTracksPlayBackFragment;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;


import kotlin.jvm.functions.Function2;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

import kotlin.ResultKt;

import kotlin.jvm.internal.Ref;


import kotlin.coroutines.jvm.internal.SuspendLambda;


public final class KmlExporter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int caseId;
    public final Ref.ObjectRef fileHolder;
    public final FavoriteTracksPlayBackFragment fragment;

    /**
     * Argument order selects the branch: the ref first builds the writer (caseId 0), and the
     * fragment first, as in the next constructor, builds the sharer (caseId 1). create relies on
     * this to copy an instance.
     */
    public KmlExporter(Ref.ObjectRef fileHolder, FavoriteTracksPlayBackFragment favoriteTracksPlayBackFragment, Continuation continuation) {
        super(2, continuation);
        this.caseId = 0;
        this.fileHolder = fileHolder;
        this.fragment = favoriteTracksPlayBackFragment;
    }

    public KmlExporter(FavoriteTracksPlayBackFragment favoriteTracksPlayBackFragment, Ref.ObjectRef fileHolder, Continuation continuation) {
        super(2, continuation);
        this.caseId = 1;
        this.fragment = favoriteTracksPlayBackFragment;
        this.fileHolder = fileHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.caseId) {
            case 0:
                return new KmlExporter(this.fileHolder, this.fragment, continuation);
            default:
                return new KmlExporter(this.fragment, this.fileHolder, continuation);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int caseId = this.caseId;
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // Both branches run a fresh copy made by create and return Unit, discarding
        // invokeSuspend's own result.
        switch (caseId) {
            case 0: {
                KmlExporter exporter = (KmlExporter) create(scope, continuation);
                Unit unit = Unit.INSTANCE;
                exporter.invokeSuspend(unit);
                return unit;
            }
            default: {
                KmlExporter exporter = (KmlExporter) create(scope, continuation);
                Unit unit = Unit.INSTANCE;
                exporter.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            switch (this.caseId) {
                case 0: {
                    ResultKt.throwOnFailure(obj);
                    FavoriteTracksPlayBackFragment favoriteTracksPlayBackFragment = this.fragment;
                    Context context = favoriteTracksPlayBackFragment.getContext();
                    // The name is TRDOG_ followed by 14 digits of local time, from year to second,
                    // and .kml, so two exports in the same second share a name and the later write
                    // replaces the file. With no context the parent is null, and the name is
                    // resolved as a relative path.
                    File file = new File(context != null ? context.getCacheDir() : null,
                            "TRDOG_"
                                    + new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
                                            .format(new Date(System.currentTimeMillis())) + ".kml");
                    this.fileHolder.element = file;
                    XmlSerializer newSerializer = Xml.newSerializer();
                    // FileOutputStream truncates an existing file; the finally below closes it
                    // even if serialisation throws.
                    FileOutputStream fileOutputStream = new FileOutputStream((File) this.fileHolder.element);
                    try {
                    newSerializer.setOutput(fileOutputStream, "UTF-8");
                    // Writes the XML declaration with UTF-8 encoding and standalone set to yes.
                    newSerializer.startDocument("UTF-8", Boolean.TRUE);
                    newSerializer.startTag("", "kml");
                    newSerializer.attribute("", "xmlns", "http://www.opengis.net/kml/2.2");
                    newSerializer.startTag("", "Document");
                    // Each dog yields Placemarks in this order: a Start point, one unnamed point
                    // per stay point, an End point, and a styled LineString of the whole track.
                    // Dogs come out in the HashMap's iteration order, which is not fixed.
                    for (Map.Entry<Dog, List<DogTrack>> entry : favoriteTracksPlayBackFragment.dogTracks.entrySet()) {
                        Dog key = entry.getKey();
                        List<DogTrack> value = entry.getValue();
                        newSerializer.startTag("", "Placemark");
                        newSerializer.startTag("", "name");
                        newSerializer.text("Start");
                        newSerializer.endTag("", "name");
                        newSerializer.startTag("", "Point");
                        newSerializer.startTag("", "coordinates");
                        StringBuilder sb2 = new StringBuilder();
                        // KML coordinate tuples are longitude,latitude,altitude, so longitude is
                        // written first. get(0) here and get(size - 1) for the End point need at
                        // least one point per dog; an empty list throws IndexOutOfBoundsException
                        // and ends the export.
                        DogTrack dogTrack = value.get(0);
                        sb2.append(dogTrack.getLongitude());
                        sb2.append(',');
                        sb2.append(dogTrack.getLatitude());
                        sb2.append(',');
                        sb2.append(dogTrack.getAltitude());
                        newSerializer.text(sb2.toString());
                        newSerializer.endTag("", "coordinates");
                        newSerializer.endTag("", "Point");
                        newSerializer.endTag("", "Placemark");
                        // Stay points are looked up with the same Dog key; a dog with no entry
                        // gets no stay-point Placemarks.
                        List<StayPoint> list = favoriteTracksPlayBackFragment.stayPointsByDog.get(key);
                        if (list != null) {
                            for (StayPoint stayPoint : list) {
                                newSerializer.startTag("", "Placemark");
                                newSerializer.startTag("", "Point");
                                newSerializer.startTag("", "coordinates");
                                StringBuilder pointBuilder = new StringBuilder();
                                pointBuilder.append(stayPoint.getLng());
                                pointBuilder.append(',');
                                pointBuilder.append(stayPoint.getLat());
                                pointBuilder.append(',');
                                pointBuilder.append(stayPoint.getAltitude());
                                newSerializer.text(pointBuilder.toString());
                                newSerializer.endTag("", "coordinates");
                                newSerializer.endTag("", "Point");
                                newSerializer.endTag("", "Placemark");
                            }
                        }
                        newSerializer.startTag("", "Placemark");
                        newSerializer.startTag("", "name");
                        newSerializer.text("End");
                        newSerializer.endTag("", "name");
                        newSerializer.startTag("", "Point");
                        newSerializer.startTag("", "coordinates");
                        StringBuilder sb3 = new StringBuilder();
                        DogTrack dogTrack2 = value.get(value.size() - 1);
                        sb3.append(dogTrack2.getLongitude());
                        sb3.append(',');
                        sb3.append(dogTrack2.getLatitude());
                        sb3.append(',');
                        sb3.append(dogTrack2.getAltitude());
                        newSerializer.text(sb3.toString());
                        newSerializer.endTag("", "coordinates");
                        newSerializer.endTag("", "Point");
                        newSerializer.endTag("", "Placemark");
                        newSerializer.startTag("", "Placemark");
                        newSerializer.startTag("", "name");
                        newSerializer.text("Line");
                        newSerializer.endTag("", "name");
                        newSerializer.startTag("", "Style");
                        newSerializer.startTag("", "LineStyle");
                        newSerializer.startTag("", "color");
                        // KML expects the colour as aabbggrr
                        String color = key.getColor().replace("#", "");
                        // The colour needs at least six hex digits after any '#'. For example,
                        // #FF8800 splits into FF, 88 and 00 and is written as FF0088FF: fully
                        // opaque, with the red and blue pairs swapped. Digits after the sixth are
                        // dropped.
                        String replace = color.substring(0, 2);
                        String substring = color.substring(2, 4);
                        newSerializer.text("FF" + color.substring(4, 6) + substring + replace);
                        newSerializer.endTag("", "color");
                        newSerializer.startTag("", "width");
                        newSerializer.text("3");
                        newSerializer.endTag("", "width");
                        newSerializer.endTag("", "LineStyle");
                        newSerializer.endTag("", "Style");
                        newSerializer.startTag("", "LineString");
                        newSerializer.startTag("", "coordinates");
                        StringBuilder sb4 = new StringBuilder();
                        // Every tuple, the last included, is followed by a space, which KML reads
                        // as a separator between tuples.
                        for (DogTrack dogTrack3 : value) {
                            sb4.append(dogTrack3.getLongitude());
                            sb4.append(',');
                            sb4.append(dogTrack3.getLatitude());
                            sb4.append(',');
                            sb4.append(dogTrack3.getAltitude());
                            sb4.append(' ');
                        }
                        newSerializer.text(sb4.toString());
                        newSerializer.endTag("", "coordinates");
                        newSerializer.endTag("", "LineString");
                        newSerializer.endTag("", "Placemark");
                    }
                    newSerializer.endTag("", "Document");
                    newSerializer.endTag("", "kml");
                    newSerializer.endDocument();
                    // flush pushes any buffered serializer output into the stream before the
                    // finally closes it.
                    newSerializer.flush();
                    } finally {
                    fileOutputStream.close();
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    ResultKt.throwOnFailure(obj);
                    FavoriteTracksPlayBackFragment favoriteTracksPlayBackFragment = this.fragment;
                    // The dialog is dismissed before the null check, so it closes even when no
                    // file was written.
                    favoriteTracksPlayBackFragment.dismissDialog();
                    File file2 = (File) this.fileHolder.element;
                    if (file2 != null) {
                        Uri fromFile;
                        if (Build.VERSION.SDK_INT >= 24) {
                            fromFile = FileProvider.getUriForFile(favoriteTracksPlayBackFragment.requireContext(), "com.jalreza.trdog.provider", file2);
                        } else {
                            fromFile = Uri.fromFile(file2);
                        }
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.SEND");
                        intent.putExtra("android.intent.extra.STREAM", fromFile);
                        intent.setType("text/*");
                        // The chooser lists apps that accept a SEND of a text type, and its title
                        // is empty.
                        favoriteTracksPlayBackFragment.startActivity(Intent.createChooser(intent, ""));
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable th2) {
            // rethrowUnchecked always throws, so checked exceptions such as an IOException from
            // the stream reach the coroutine as they are. The throw keyword only satisfies the
            // compiler.
            throw rethrowUnchecked(th2);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
