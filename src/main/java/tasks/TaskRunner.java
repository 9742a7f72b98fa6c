package tasks;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.ui.SuspendTask;
import app.ui.ViewTypeAdapter;
import app.ble3.DogBle;
import app.ble3.DogEventListener;
import app.dialog.ImportTrackDialogFragment;
import app.map.MapImageUtils;
import app.map.listener.DogInfoAdapter;
import com.jalreza.trdog.map.model.MyMarker;
import com.jalreza.trdog.map.model.MyPolyline;
/* Used only by the kinds below that nothing builds (kept as text only):
import app.util.DateFormatter;
*/

import android.app.AlertDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.lifecycle.LifecycleOwner;
/* Used only by the kinds below that nothing builds (kept as text only):
import androidx.lifecycle.v0_2;
*/

/* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
import tasks.p_2;
*/

/* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
import com.amap.api.col.util.r2_2;
import com.amap.api.col.util.y0_2;
*/
import com.amap.api.maps.model.Marker;
import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.DogTrack;
/* Used only by the kinds below that nothing builds (kept as text only):
import com.jalreza.trdog.ui.control.ControlFragment;
*/
import com.jalreza.trdog.ui.dog.DogDetailFragment;
import com.jalreza.trdog.ui.map.AMapFragment;
import com.jalreza.trdog.databinding.FragmentAmapBinding;
import com.rajat.pdfviewer.PdfViewerActivity;

/* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
import g2.w0_2;
*/

/* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
*/

/* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
import r1.f_2;
*/

/* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
import v1.q0_2;
import v1.r0_2;
*/

/* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
import w1.z0;
*/

import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Runs one of several unrelated actions, chosen by taskId. target and payload are cast to the
 * types that case expects, and a mismatch throws ClassCastException when run() executes.
 */
public final class TaskRunner implements Runnable {
    public final Object target;
    public final Object payload;
    public final int taskId;

    public TaskRunner(int taskId, Object target, Object payload) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
    }

    /* Nothing in the app builds these kinds (library code R8 merged in, and cases of other releases); kept as text only:
    private final void postSeekUpdate() {
        m2.f0_2 presenter = (m2.f0_2) this.target;
        w1.c_2 state;
        w1.c_2 stateRef = state = (w1.c_2) payload;
        synchronized (state) {
        }
        w1.x_2 viewState = presenter.c;
        String key = r1.g0_2.a;
        x1.c_2 dispatcher = viewState.a.s;
        x1.a_2 event = dispatcher.E((g2.d0_2) dispatcher.d.f);
        dispatcher.I(event, 1020, new s0.d_2(event, stateRef, 13));
    }
    */

    @Override
    public final void run() {
        int id = this.taskId;
        int networkType = 8;
        int windowIndex = -1;
        int index = 0;
        boolean shouldUpdate = true;
        switch (id) {
            /* Nothing in the app builds these kinds (library code R8 merged in, and cases of other releases); kept as text only:
            case 0:
                ComponentActivity._access$addObserverForBackInvoker((androidx.fragment.app.m0_2) this.target, (OnBackPressedDispatcher) this.payload);
                return;
            case 1: {
                d2.d_2 owner = (d2.d_2) this.target;
                TaskRunner action = (TaskRunner) payload;

                ((d2.n_2) owner.e).p();
                d2.g_2 lock = (d2.g_2) owner.d;
                synchronized (lock.a) {
                    lock.b();
                    action.run();
                    return;
                }
            }
            case 2: {
                d2.s_2 holder = (d2.s_2) this.target;
                r2_2 cache = (r2_2) payload;
                holder.C.set(holder.w(cache, holder.w, 0));
                return;
            }
            case 3: {
                ControlFragment fragment = (ControlFragment) this.target;
                DogTrack track = (DogTrack) payload;
                gb.b_2[] commands = ControlFragment.bindingProperties;

                // getViewLifecycleOwner() throws if the fragment has no view yet, so this must run
                // after the view is created. The launched coroutine is tied to the view's
                // lifecycle.
                LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                viewLifecycleOwner.getClass();

                kb.y_2.k(v0_2.e(viewLifecycleOwner), null, new androidx.lifecycle.r(fragment, track, null, 2), 3);
                return;
            }
            */
            case 4: {
                DogDetailFragment fragment = (DogDetailFragment) this.target;
                String text = (String) payload;
                KProperty[] commands = DogDetailFragment.delegatedProperties;
                fragment.getBinding().nameText.setText(text);
                return;
            }
            /* Nothing in the app builds these kinds (library code R8 merged in, and cases of other releases); kept as text only:
            case 5: {
                f_2 providerApi = (f_2) this.target;
                providerApi.accept(payload);
            }
            return;
            case 6: {
                w0_2 viewModel = (w0_2) this.target;
                viewModel.D((o2.a0_2) payload);
            }
            return;
            case 7: {
                h.m_2 owner = (h.m_2) this.target;
                Runnable action = (Runnable) payload;
                try {
                    action.run();
                } finally {
                    owner.a();
                }
                return;
            }
            case 8: {
                h0.b_2 callback = (h0.b_2) this.target;
                callback.i((Typeface) payload);
            }
            return;
            */
            case 9: {
                AMapFragment fragment = (AMapFragment) this.target;
                HashMap<String, Long> updates = (HashMap<String, Long>) payload;
                HashMap<String, MyMarker> dogMarkers = fragment.dogMarkers;
                ArrayList<Dog> dogList = fragment.dogList;

                // Every marker is visited. Markers with a key in updates get a new stay time, and
                // all others get their stay text and stay time cleared.
                for (Map.Entry<String, MyMarker> entry : dogMarkers.entrySet()) {
                    String key = entry.getKey();
                    MyMarker value = entry.getValue();

                    // Finds the first dog in DogBle.dogs that matches the marker key. dogIndex
                    // ends as -1 when there is no match. This is a linear scan for each marker.
                    int size = DogBle.dogs.size();
                    int dogIndex = 0;
                    while (true) {
                        if (dogIndex >= size) {
                            dogIndex = -1;
                            break;
                        }
                        if (Intrinsics.areEqual(DogBle.dogs.get(dogIndex).getImei(), key)) {
                            break;
                        }
                        dogIndex++;
                    }

                    if (updates.containsKey(key)) {
                        if (dogIndex != -1) {
                            Dog dog = DogBle.dogs.get(dogIndex);
                            Number number = (Long) updates.get(key);
                            if (number != null) {
                                long longValue = number.longValue();
                                // A stay time is only set for dogs that meet this
                                // offline/status/sensor condition. Matching dogs with any other
                                // state keep their previous values.
                                if (dog.getOffline() == 1 && (dog.getStatus() == 0 || (dog.getStatus() == 1 && dog.getSensor() == 0))) {
                                    Context context = fragment.requireContext();
                                    context.getClass();
                                    // The payload holds seconds and the dog stores milliseconds.
                                    // For example, 90 becomes 90_000.
                                    long stayMillis = longValue * 1000;

                                    value.updateStayTime(MapImageUtils.formatStayDuration(context, stayMillis));
                                    dog.setStayTime(stayMillis);

                                    Marker marker = value.getAMarker();
                                    if (marker != null) {
                                        marker.setObject(dog);
                                    }

                                    // dogList is searched with indexOf, so it relies on Dog
                                    // equality. The info panel item is only refreshed while the
                                    // panel is VISIBLE (0).
                                    int indexOf = dogList.indexOf(dog);
                                    if (indexOf != -1) {
                                        dogList.get(indexOf).setStayTime(dog.getStayTime());

                                        FragmentAmapBinding binding = fragment.binding;
                                        binding.getClass();

                                        if (binding.viewPager.getVisibility() == 0) {
                                            fragment.getBarkingAdapter().notifyItemChanged(indexOf);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Reset when marker is no longer in updates
                        value.updateStayTime(null); // clear stay duration from marker
                        if (dogIndex != -1) {
                            Dog dog = DogBle.dogs.get(dogIndex);
                            dog.setStayTime(0L); // reset stay duration on Dog object
                            Marker marker = value.getAMarker();
                            if (marker != null) {
                                marker.setObject(dog); // update marker with reset
                            }

                            int indexOf = dogList.indexOf(dog);
                            if (indexOf != -1) {
                                dogList.get(indexOf).setStayTime(dog.getStayTime()); // ensure list is also updated

                                FragmentAmapBinding binding = fragment.binding;
                                binding.getClass();
                                if (binding.viewPager.getVisibility() == 0) {
                                    fragment.getBarkingAdapter().notifyItemChanged(indexOf);
                                }
                            }
                        }
                    }
                }

                return;
            }
            case 10: {
                AMapFragment fragment = (AMapFragment) this.target;
                Dog dog = (Dog) payload;
                ViewTypeAdapter listAdapter = fragment.dogListAdapter;
                HashMap<String, MyMarker> trackStartMarkers = fragment.trackStartMarkers;
                HashMap<String, MyMarker> dogMarkers = fragment.dogMarkers;

                // A null dogListAdapter ends this task with an exception before anything is
                // removed from the map.
                if (listAdapter != null) {
                    listAdapter.remove(dog);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("dogListAdapter");
                    throw null;
                }

                MyMarker marker = dogMarkers.get(dog.getImei());
                if (marker != null) {
                    marker.remove();
                }
                dogMarkers.remove(dog.getImei());

                DogInfoAdapter infoAdapter = fragment.getBarkingAdapter();
                infoAdapter.getClass();

                int indexOf = infoAdapter.dogs.indexOf(dog);
                if (indexOf != -1) {
                    infoAdapter.dogs.remove(indexOf);
                    // The item is removed from the backing list before the adapter is told about
                    // index indexOf, so the two stay in step.
                    infoAdapter.notifyItemRangeRemoved(indexOf, 1);
                }

                Iterable iterable = (List) fragment.trackLinesByImei.get(dog.getImei());
                if (iterable != null) {
                    for (MyPolyline line : (Iterable<MyPolyline>) iterable) {
                        line.remove();
                    }
                }

                MyMarker startMarker = trackStartMarkers.get(dog.getImei());
                if (startMarker != null) {
                    startMarker.remove();
                }
                trackStartMarkers.remove(dog.getImei());

                FragmentAmapBinding binding = fragment.binding;
                binding.getClass();
                // 8 is View.GONE and 0 is View.VISIBLE. The entry point hides once DogBle.dogs is
                // empty.
                binding.actionOpenDrawer.setVisibility(DogBle.dogs.isEmpty() ? 8 : 0);

                BaseQuickAdapter baseAdapter = fragment.dogListAdapter;
                if (baseAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dogListAdapter");
                    throw null;
                }

                // When the adapter has no items left, both panels are hidden and their shown flags
                // are cleared, so the flags match the views.
                if (baseAdapter.getItemCount() == 0) {
                    FragmentAmapBinding binding5 = fragment.binding;
                    binding5.getClass();
                    binding5.dogListView.setVisibility(8);
                    fragment.isDrawerOpen = false;

                    FragmentAmapBinding binding7 = fragment.binding;
                    binding7.getClass();
                    binding7.viewPager.setVisibility(8);
                    fragment.hasTrackPanel = false;
                }

                return;
            }
            /* Nothing in the app builds these kinds (library code R8 merged in, and cases of other releases); kept as text only:
            case 11: {
                ab.s_2 holder = (ab.s_2) this.target;
                MainActivity activity = (MainActivity) payload;
                int mode = MainActivity.initFlag;
                // Nothing happens for an empty fence name. Otherwise the dialog message is the
                // formatted local time, followed by the fence name on a new line.
                if (((CharSequence) holder.a).length() > 0) {
                    String title = activity.getString(R.string.fence_notification);
                    title.getClass();
                    String fenceName = (String) holder.a;
                    long timestamp = System.currentTimeMillis();
                    String message = DateFormatter.concat(DateFormatter.format(timestamp, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())), "\n", fenceName);
                    a5.l_2 builder = new a5.l_2(activity);
                    h.d_2 params = (h.d_2) builder.c;
                    params.d = title;
                    params.f = message;
                    builder.v(R.string.ok, null);
                    builder.z();
                    // On API 33 and above the follow-up runs as a coroutine in the activity's
                    // lifecycle scope. Below that, p1.g_2.g0 is called directly.
                    if (Build.VERSION.SDK_INT >= 33) {
                        kb.y_2.k(v0_2.e(activity), null, new SuspendTask(activity, fenceName, null, 11), 3);
                    } else {
                        p1.g_2.g0(fenceName);
                    }

                }
            }
            return;
            case 12: {
                kb.h_2 connection = (kb.h_2) this.target;
                connection.D((lb.c_2) payload);
            }
            return;
            case 13: {
                Object binding = this.target;
                Object recordViewHolder = this.payload;
                ((m2.c_2) ((y0_2) binding).c).h.a(
                        (VideoSize) recordViewHolder
                );
            }
            return;
            case 14: {
                m2.g0_2 dispatcher = (m2.g0_2) this.target;
                dispatcher.a((VideoSize) this.payload);
                return;
            }
            case 15: {
                m2.f0_2 presenter = (m2.f0_2) this.target;
                w1.b_2 holder = (w1.b_2) this.payload;
                w1.x_2 viewState = presenter.c;
                String key = r1.g0_2.a;
                y0_2.N(viewState.a.G, holder);
                return;
            }
            case 16: {
                m2.f0_2 ctx = (m2.f0_2) this.target;
                VideoSize holder = (VideoSize) this.payload;
                w1.x_2 viewState = ctx.c;
                String key = r1.g0_2.a;
                viewState.a.m.e(25, new w1.u_2(holder));
            }
            return;
            case 17:
                postSeekUpdate();
                return;
            case 18: {
                Dog dog = (Dog) this.target;
                DogTrack track = (DogTrack) payload;
                CopyOnWriteArrayList callbacks = DogBle.bleInfoCallbacks;
                if (callbacks == null) {
                    ab.j_2.d("bleInfoCallbacks");
                    throw null;
                }
                // CopyOnWriteArrayList iterates over a snapshot. Listeners may add or remove
                // themselves during dispatch without a ConcurrentModificationException, and a
                // listener added mid-loop is not called this time.
                for (DogEventListener listener : (CopyOnWriteArrayList<DogEventListener>) callbacks) {
                    listener.onDogTrack(dog, track);
                }
                return;
            }
            case 19: {
                Dog dog = (Dog) this.target;
                ab.q_2 info = (ab.q_2) payload;
                CopyOnWriteArrayList callbacks = DogBle.bleInfoCallbacks;
                if (callbacks == null) {
                    ab.j_2.d("bleInfoCallbacks");
                    throw null;
                }
                // Iterates over a snapshot, the same as the track dispatch above. Only info.a is
                // passed on.
                for (DogEventListener listener : (CopyOnWriteArrayList<DogEventListener>) callbacks) {
                    listener.onDogInfo(dog, info.a);
                }
                return;
            }
            */
            case 20: {
                String imei = (String) this.target;
                ImportTrackDialogFragment dialog = (ImportTrackDialogFragment) payload;
                int size = DogBle.importList.size();
                // Only the first entry with this IMEI and importState 0 moves to 1. If the dialog
                // has no adapter, the state still changes but no row is refreshed.
                while (index < size) {
                    ArrayList list = DogBle.importList;
                    if (Intrinsics.areEqual(((Dog) list.get(index)).getImei(), imei) && ((Dog) list.get(index)).getImportState() == 0) {
                        ((Dog) list.get(index)).setImportState(1);
                        RecyclerView.Adapter adapter = dialog.importAdapter;
                        if (adapter != null) {
                            adapter.notifyItemChanged(index);
                            return;
                        }
                        return;
                    }
                    index++;
                }
                return;
            }
            /* Nothing in the app builds these kinds (library code R8 merged in, and cases of other releases); kept as text only:
            case 21: {
                Context context = (Context) this.target;
                AudioManager audioManager = (AudioManager) context.getSystemService("audio");
                // The AudioManager is stored in the shared static before the callback runs, so the
                // callback can read it.
                p1.g_2.a_4 = audioManager;
                r1.e_2 callback = (r1.e_2) this.payload;
                callback.e();
                return;
            }
            case 22: {
                b4.n_2 holder = (b4.n_2) this.target;
                // holder.f is updated whether or not the post below happens.
                Object value = holder.f = ((w1.r) payload).apply(holder.f);
                r1.b_2 runnable = new r1.b_2(holder, value, 1);
                r1.e0_2 handler = (r1.e0_2) holder.d;
                // Nothing is posted once the handler's looper thread has died.
                if (handler.a.getLooper().getThread().isAlive()) {
                    handler.c(runnable);
                }
                return;
            }
            case 23: {
                r1.s_2 monitor = (r1.s_2) this.target;
                Context context = (Context) this.payload;
                IntentFilter filter1 = new IntentFilter();
                filter1.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                h.y_2 receiver = new h.y_2(4, monitor);
                // Listens for connectivity changes. The receiver wraps monitor so that task 24 can
                // reach it.
                context.registerReceiver(receiver, filter1);
                return;
            }
            case 24: {
                h.y_2 wrapper = (h.y_2) this.target;
                Context context = (Context) this.payload;

                r1.s_2 monitor = (r1.s_2) wrapper.b;
                ConnectivityManager systemService = (ConnectivityManager) context.getSystemService("connectivity");
                // Unknown transport types keep the initial value; no manager or no permission yields 0
                l3:
                {
                    l4:
                    {
                        if (systemService != null) {
                            NetworkInfo activeNetworkInfo;
                            try {
                                activeNetworkInfo = systemService.getActiveNetworkInfo();
                            } catch (SecurityException e) {
                                break l4;
                            }
                            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                                networkType = 1;
                                break l3;
                            }
                            int type = activeNetworkInfo.getType();
                            if (type != 0) {
                                if (type != 1) {
                                    if (type != 4 && type != 5) {
                                        if (type != 6) {
                                            if (type != 9) {
                                                break l3;
                                            } else {
                                                networkType = 7;
                                                break l3;
                                            }
                                        } else {
                                            networkType = 5;
                                            break l3;
                                        }
                                    } else {
                                        switch (activeNetworkInfo.getSubtype()) {
                                            case 1:
                                            case 2:
                                                networkType = 3;
                                                break l3;
                                            case 3:
                                            case 4:
                                            case 5:
                                            case 6:
                                            case 7:
                                            case 8:
                                            case 9:
                                            case 10:
                                            case 11:
                                            case 12:
                                            case 14:
                                            case 15:
                                            case 17:
                                                networkType = 4;
                                                break l3;
                                            case 13:
                                                networkType = 5;
                                                break l3;
                                            case 18:
                                                networkType = 2;
                                                break l3;
                                            case 20:
                                                if (Build.VERSION.SDK_INT >= 29) {
                                                    networkType = 9;
                                                    break l3;
                                                }
                                                // Subtype 20 below API 29 leaves the switch without
                                                // a labelled break, so it reaches the networkType =
                                                // 0 line, the same as a null manager or a
                                                // SecurityException.
                                                break;
                                            default:
                                                networkType = 6;
                                                break l3;
                                        }
                                    }
                                } else {
                                    networkType = 2;
                                    break l3;
                                }
                            } else {
                                switch (activeNetworkInfo.getSubtype()) {
                                    case 1:
                                    case 2:
                                        networkType = 3;
                                        break l3;
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 14:
                                    case 15:
                                    case 17:
                                        networkType = 4;
                                        break l3;
                                    case 13:
                                        networkType = 5;
                                        break l3;
                                    case 18:
                                        networkType = 2;
                                        break l3;
                                    case 20:
                                        if (Build.VERSION.SDK_INT >= 29) {
                                            networkType = 9;
                                            break l3;
                                        }
                                        break;
                                    default:
                                        networkType = 6;
                                        break l3;
                                }
                            }
                        }
                    }
                    networkType = 0;
                }
                // Only code 5 on API 31+ gets a telephony lookup. Every other result, and any
                // result below API 31, is reported directly.
                if (Build.VERSION.SDK_INT < 31 || networkType != 5) {
                    monitor.c(networkType);
                    return;
                }
                // Any RuntimeException here is caught, including the NullPointerException from a
                // null TelephonyManager and a SecurityException from registering. Code 5 is then
                // reported as a fallback.
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                    telephonyManager.getClass();
                    r1.p_2 telephonyCallback = new r1.p_2(monitor);
                    telephonyManager.registerTelephonyCallback(monitor.a, telephonyCallback);
                    telephonyManager.unregisterTelephonyCallback(telephonyCallback);
                    return;
                } catch (RuntimeException e2) {
                    monitor.c(5);
                    return;
                }
            }
            case 25: {
                PdfViewerActivity activity = (PdfViewerActivity) this.target;
                Throwable throwable = (Throwable) payload;
                PdfViewerActivity.Y(activity, false);
                u9.i strings = p1.g_2.J(activity);
                throwable.getClass();

                // Checks run in order and the first match wins. For example, "Failed to download
                // after" is tested only after the content-type, invalid-PDF and
                // incomplete-download messages.
                boolean isUnknownHost = throwable instanceof UnknownHostException;
                String message;
                if (isUnknownHost) {
                    message = strings.b;
                } else if (throwable instanceof SocketTimeoutException) {
                    message = "Network timeout! Please check your connection.";
                } else if (throwable instanceof FileNotFoundException) {
                    message = "File not found on the server.";
                } else {
                    String msg = throwable.getMessage();
                    if (msg != null && ib.i.v0(msg, "Invalid content type received", false)) {
                        message = "The server returned a non-PDF file. Please check the URL.";
                    } else {
                        String msg1 = throwable.getMessage();
                        if (msg1 != null && ib.i.v0(msg1, "Downloaded file is not a valid PDF", false)) {
                            message = "The file appears to be corrupted or is not a valid PDF.";
                        } else {
                            String msg2 = throwable.getMessage();
                            if (msg2 != null && ib.i.v0(msg2, "Incomplete download", false)) {
                                message = "The download was incomplete. Please check your internet connection and try again.";
                            } else {
                                String msg3 = throwable.getMessage();
                                if (msg3 != null && ib.i.v0(msg3, "Failed to download after", false)) {
                                    message = "Failed to download the PDF after multiple attempts. Please check your internet connection.";
                                } else {
                                    message = "An unexpected error occurred: " + throwable.getLocalizedMessage();
                                }
                            }
                        }
                    }
                }

                boolean showRetry;
                // Retry is offered only for host-lookup failures, timeouts, "Failed to download"
                // and "Incomplete download". A missing file or an invalid PDF gets only Cancel.
                if (isUnknownHost || throwable instanceof SocketTimeoutException) {
                    showRetry = true;
                } else {
                    String msg = throwable.getMessage();
                    if (msg != null && ib.i.v0(msg, "Failed to download", false)) {
                        showRetry = true;
                    } else {
                        String msg1 = throwable.getMessage();
                        showRetry = msg1 != null && ib.i.v0(msg1, "Incomplete download", false);
                    }
                }

                u9.i strings2 = p1.g_2.J(activity);

                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setTitle(strings2.l)
                        .setMessage(message);
                if (showRetry) {
                    // The retry and cancel labels must already be set on the activity, or showing
                    // the dialog throws.
                    String retryText = activity.h;
                    if (retryText == null) {
                        ab.j_2.d("pdf_viewer_retry");
                        throw null;
                    }
                    builder.setPositiveButton(retryText, new s9.f0_2(activity, 2));
                }
                String cancelText = activity.j;
                if (cancelText == null) {
                    ab.j_2.d("pdf_viewer_cancel");
                    throw null;
                }
                builder.setNegativeButton(cancelText, null)
                        .show();
                return;
            }
            case 26: {
                PdfViewerActivity activity = (PdfViewerActivity) this.target;
                String url = (String) this.payload;
                PdfViewerActivity.Y(activity, false);
                activity.p = url;
                // If l is not ready, the load is deferred by setting q. Otherwise it starts now.
                // The break leaves run() the same way a return would.
                if (activity.l == null) {
                    activity.q = true;
                } else {
                    activity.d0(true);
                }
                break;
            }
            case 27: {
                q0.z_2 state = (q0.z_2) this.target;
                Util presenter = (Util) this.payload;
                v1.k0_2 cameraOrigin = (v1.k0_2) state.b;

                // Each listener is notified on its own executor, so this loop does not wait for
                // any of them.
                Iterator iterator = ((CopyOnWriteArraySet<m2.p_2>) cameraOrigin.d.h).iterator();
                while (iterator.hasNext()) {
                    m2.p_2 holderx = (m2.p_2) iterator.next();
                    m2.g0_2 dispatcherOrigin = holderx.h;
                    holderx.i_2.execute(new androidx.fragment.app.l_2(holderx, dispatcherOrigin, presenter, 2));
                }
                return;
            }
            case 28: {
                r0_2 ctx = (r0_2) this.target;
                q0_2 holder = (q0_2) this.payload;
                ctx.getClass();
                // Exceptions from holder.run are passed to ctx.b instead of propagating. Errors
                // are not caught.
                try {
                    holder.run();
                } catch (Exception e3) {
                    ctx.b(e3);
                }
                return;
            }
            // Every taskId not listed above ends up here, including ids of 29 and up. The target
            // and payload must then be a w1.c0_2 and an e4.x_2, or the casts throw.
            default: {
                w1.c0_2 state = (w1.c0_2) this.target;
                e4.x_2 initializer = (e4.x_2) payload;
                // H counts pending operations. Each initializer subtracts its b, and the rest only
                // runs when the count reaches exactly 0. For example, with H = 3 and b = 2, the
                // count drops to 1 and nothing else happens.
                int initCount = state.H - initializer.b;
                state.H = initCount;
                if (initializer.d) {
                    state.I = initializer.e;
                    state.J = true;
                }
                if (initCount == 0) {
                    o1.w0_2 timeline = ((z0) initializer.f).a;
                    // The saved position is reset only when the timeline goes from non-empty to
                    // empty.
                    if (!state.b0.a.p() && timeline.p()) {
                        state.c0 = -1;
                        state.d0 = 0L;
                    }
                    if (!timeline.p()) {
                        List list = Arrays.asList(((w1.c1_2) timeline).h);
                        Collection awaitingQueue = state.p;
                        // The timeline's h array and state.p must have the same size, because
                        // entries are paired by index in the loop below.
                        p1.g_2.r(list.size() == awaitingQueue.size());
                        for (int i = 0; i < list.size(); i++) {
                            ((w1.z_2) state.p.get(i)).b = (o1.w0_2) list.get(i);
                        }
                    }
                    boolean pending = state.J;
                    // This equals Long.MIN_VALUE + 1. It is passed on unchanged whenever
                    // shouldUpdate ends up false.
                    long positionUs = -9223372036854775807L;
                    if (pending) {
                        int bothEmpty = ((z0) initializer.f).a.p() && state.b0.a.p() ? 1 : 0;
                        boolean equals = ((z0) initializer.f).b.equals(state.b0.b);
                        int sameWindow = ((z0) initializer.f).d == state.b0.s ? 1 : 0;
                        // No update is reported when both timelines are empty, or when the period
                        // id is unchanged and d equals b0.s.
                        if (bothEmpty != 0 || equals && sameWindow != 0) {
                            shouldUpdate = false;
                        }
                        if (shouldUpdate) {
                            windowIndex = state.f();
                            if (timeline.p() || ((z0) initializer.f).b.b()) {
                                positionUs = ((z0) initializer.f).d;
                            } else {
                                z0 playbackInfo = (z0) initializer.f;
                                g2.d0_2 periodId = playbackInfo.b;
                                long windowPos = playbackInfo.d;
                                Object uid = periodId.a;
                                Player.Listener period = state.o;
                                timeline.g(uid, period);
                                // The period offset e is added to the window position. For
                                // example, 2_000_000 + 500_000 gives 2_500_000.
                                positionUs = windowPos + period.e;
                            }
                        }
                    } else {
                        windowIndex = -1;
                        shouldUpdate = false;

                    }
                    // J is cleared before y runs, so each pending flag triggers only one update.
                    state.J = false;
                    state.y((z0) initializer.f, 1, shouldUpdate, state.I, positionUs, windowIndex);
                }
            }
            */
        }
    }
}
