package androidx.lifecycle;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.SingleLiveEvent;
import com.jalreza.trdog.ui.dog.ColorPickerFragment;
import com.jalreza.trdog.ui.dog.DogDetailFragment;
import com.rajat.pdfviewer.PdfRendererView;
import com.rajat.pdfviewer.PdfViewerActivity;
import com.skydoves.colorpickerview.AlphaTileView;
import com.skydoves.colorpickerview.ColorPickerView;

/* Nothing in the app builds these kinds (library code R8 merged in); kept as text only:
import tasks.o_2;
*/
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.sequences.SequencesKt;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Function1 whose kind a selects one of nine behaviours. What b and c hold depends on the kind.
 */
public final class a1_2
  implements Function1
{
  public final int a;
  public final Object b;
  public final Object c;
  
  public a1_2(int paramInt, Object paramObject1, Object paramObject2)
  {
    this.a = paramInt;
    this.b = paramObject1;
    this.c = paramObject2;
  }
  
  @Override
  public final Object invoke(Object paramObject)
  {
    int kind = this.a;
    Object result = null;
    Unit unit = Unit.INSTANCE;
    Object second = this.c;
    Object first = this.b;
    switch (kind)
    {
      /* Nothing in the app builds these kinds (library code R8 merged in); kept as text only:
      case 0: 
      {
        LiveData liveData = (h0_2)first;
        Ref.BooleanRef firstTime = (Ref.BooleanRef)second;
        Object value = liveData.getValue();
        // Sets the value on the first call, and afterwards only when the new value differs from
        // the current one under null-aware equals.
        if ((firstTime.element) || ((value == null) && (paramObject != null)) || ((value != null) && (!value.equals(paramObject))))
        {
          firstTime.element = false;
          liveData.setValue(paramObject);
        }
        return unit;
      }
      */
      case 1: 
        return SingleLiveEvent.dispatchEvent((SingleLiveEvent)first, (Observer)second, paramObject);
      case 2: 
      {
        Long dogId = (Long)first;
        ColorPickerFragment fragment = (ColorPickerFragment)second;
        Iterable dogs = (List)paramObject;
        // A null dogId matches no dog. Every matching dog updates the picker. Color.parseColor
        // throws on a malformed color string.
        for (Dog dog : (Iterable<Dog>)dogs)
        {
          long id = dog.getId();
          if ((dogId == null) || (id != dogId.longValue())) {
            continue;
          }
          fragment.dog = dog;
          ColorPickerView colorPickerView = fragment.getBinding12().colorPickerView;
          Dog currentDog = fragment.dog;
          if (currentDog == null)
          {
            Intrinsics.throwUninitializedPropertyAccessException("dog");
            throw null;
          }
          colorPickerView.setInitialColor(Color.parseColor(currentDog.getColor()));
          AlphaTileView alphaTile = fragment.getBinding12().alphaTileView;
          Dog selectedDog = fragment.dog;
          if (selectedDog == null)
          {
            Intrinsics.throwUninitializedPropertyAccessException("dog");
            throw null;
          }
          alphaTile.setPaintColor(Color.parseColor(selectedDog.getColor()));
        }
        return unit;
      }
      case 3: 
      {
        DogDetailFragment fragment = (DogDetailFragment)first;
        Long dogId = (Long)second;
        Iterable dogs = (List)paramObject;
        Dog dog = fragment.dog;
        // A dog already set on the fragment takes precedence. The list is searched only when none
        // is set, and every match is shown.
        if (dog != null)
        {
          fragment.showDog(dog);
        }
        else
        {
          for (Dog item : (Iterable<Dog>)dogs)
          {
            long id = item.getId();
            if ((dogId == null) || (id != dogId.longValue())) {
              continue;
            }
            fragment.showDog(item);
          }
        }
        return unit;
      }
      /* Nothing in the app builds these kinds (library code R8 merged in); kept as text only:
      case 4: 
      {
        lb.c_2 handlerContext = (lb.c_2)first;
        o_2 block = (o_2)second;
        handlerContext.c.removeCallbacks(block);
        return unit;
      }
      case 5: 
      {
        d2.k_2 source = (d2.k_2)first;
        tb.a0_2 body = (tb.a0_2)second;
        long value = ((Long)paramObject).longValue();
        // Posting to the main looper runs the update on the main thread, whichever thread calls
        // this.
        new Handler(Looper.getMainLooper()).post(new m2.e0_2(source, value, body));
        return unit;
      }
      case 6: 
      {
        PdfRendererView view = (PdfRendererView)first;
        u9.e_2 option = (u9.e_2)second;
        File file = (File)paramObject;
        // Load failures do not propagate. Success or failure is reported on the UI thread, and
        // silently dropped when no listener is set.
        try
        {
          view.d(file, option);
          s9.u_2 listener = view.q;
          if (listener != null)
          {
            String absolutePath = file.getAbsolutePath();
            Activity activity = (PdfViewerActivity)((q0.z_2)listener).b;
            activity.runOnUiThread(new o_2(26, activity, absolutePath));
          }
        }
        catch (Exception exception)
        {
          s9.u_2 listener = view.q;
          if (listener != null)
          {
            Activity activity = (PdfViewerActivity)((q0.z_2)listener).b;
            activity.runOnUiThread(new o_2(25, activity, exception));
          }
        }
        return unit;
      }
      case 7: 
      {
        y3.r destination = (y3.r)first;
        b4.k_2 controller = ((y3.u_2)second).b;
        y3.y_2 builder = (y3.y_2)paramObject;
        y3.w_2 builderOptions = builder.a;
        // e and f of the builder are reset to 0 on every call.
        builderOptions.e = 0;
        builderOptions.f = 0;
        if (destination instanceof y3.s_2)
        {
          // Walks the sequence from destination and stops at the first element equal to c of the
          // current destination. If none matches, b is taken from the last element of the graph's
          // sequence.
          Iterator hierarchy = SequencesKt.X(destination, new a1.a_2(21)).iterator();
          while (true)
          {
            if (!hierarchy.hasNext())
            {
              y3.s_2 graph = controller.c;
              if (graph != null)
              {
                Iterator graphHierarchy = SequencesKt.X(graph, new a1.a_2(22)).iterator();
                if (!graphHierarchy.hasNext()) {
                  // An empty graph sequence throws here.
                  throw new NoSuchElementException("Sequence is empty.");
                }
                Object last = graphHierarchy.next();
                while (graphHierarchy.hasNext()) {
                  last = graphHierarchy.next();
                }
                builder.b = ((y3.r)last).b.b;
                builder.c = true;
                break;
              }
              // This path returns null instead of Unit.
              i3.l_2.p("You must call setGraph() before calling getGraph()");
              return result;
            }
            y3.r parent = (y3.r)hierarchy.next();
            y3.r current = controller.g();
            if (Intrinsics.areEqual(parent, current != null ? current.c : null)) {
              break;
            }
          }
        }
        result = unit;
        return result;
      }
      default: 
      {
        y3.g0_2 navigator = (y3.g0_2)first;
        y3.x_2 options = (y3.x_2)second;
        y3.h_2 entry = (y3.h_2)paramObject;
        b4.d_2 entryState = entry.h;
        y3.r destination = entry.b;
        // Returns null when the entry has no destination or the navigator returns none. Returns
        // the same entry when the target equals its destination, otherwise a new entry built for
        // the target.
        if (destination != null)
        {
          y3.r target = navigator.c(destination, entryState.a(), options);
          if (target != null) {
            if (target.equals(destination)) {
              result = entry;
            } else {
              result = navigator.b().b(target, target.a(entryState.a()));
            }
          }
        }
        return result;
      }
      */
    }
    return null;
  }
}
