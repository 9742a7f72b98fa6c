package androidx.fragment.app;

import android.util.Base64;
import android.view.View;

import com.jalreza.trdog.entity.OfflineMap;
import com.jalreza.trdog.entity.Tile;

import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.network.TRNetworkService;
import com.jalreza.trdog.objectbox.ObjectBox;
import app.notify.DownloadBinder;
import io.objectbox.Box;
import io.objectbox.BoxStore;
import kotlin.io.ByteStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Runnable with three modes chosen by a: 0 pairs views with names, 1 launches a coroutine for a
 * target, and anything else downloads map tiles. What b through f hold depends on the mode.
 */
public final class z1_2
  implements Runnable
{
  public final int a;
  public final int b;
  public final Object c;
  public final Serializable d;
  public final Serializable e;
  public final Object f;
  
  public z1_2(DownloadBinder paramDownloadBinder, List paramList, String paramUrlTemplate, String paramSubdomain, int paramMapType)
  {
    this.a = 2;
    this.f = paramDownloadBinder;
    this.c = paramList;
    this.d = paramUrlTemplate;
    this.e = paramSubdomain;
    this.b = paramMapType;
  }
  
  @Override
  public final void run()
  {
    switch (this.a)
    {
      /* R8 merged library code into this class (androidx.fragment's transition names, the pdf viewer's
         page render; the libraries have their own copies); nothing in the app builds it, so it is kept
         here as text only:
      case 0: 
        // Each of the four lists needs at least b elements, or get throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < this.b; i++)
        {
          View view = (View)((ArrayList)this.c).get(i);
          String name = (String)((ArrayList)this.d).get(i);
          q0.i0_2.l(view, name);
          q0.i0_2.l((View)((ArrayList)this.e).get(i), (String)((ArrayList)this.f).get(i));
        }
        return;
      case 1: 
      {
        s9.d0_2 target = (s9.d0_2)this.c;
        int expected = this.b;
        // Launches only while target.v still equals the value captured in b and w is false;
        // otherwise the run does nothing.
        if ((target.v == expected) && (!target.w)) {
          BuildersKt.k(target.y, null, new s9.n_2(target, expected, (ab.q_2)this.d, (ab.s_2)this.e, (s9.e0_2)this.f, null), 3);
        }
        return;
      }
      */
      default: 
      {
        DownloadBinder downloader = (DownloadBinder)this.f;
        List tiles = (List)this.c;
        int size = tiles.size();
        int downloadedCount = 0;
        // The loop ends early once downloader.stopped is set. Tiles already marked 1 are skipped
        // and not counted in downloadedCount.
        for (int index = 0; (index < size) && (!downloader.stopped); index++)
        {
          Tile tile = (Tile)tiles.get(index);
          if (tile.getDownloaded() == 1) {
            continue;
          }
          int mapType = this.b;
          String url;
          // Type 0 fills {subdomain}, {x}, {y} and {z}, type 1 fills {subdomain} and {quadkey},
          // and type 2 fills only {x}, {y} and {z}. Any other type gets an empty URL.
          if (mapType == 0)
          {
            url = StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace((String)this.d, "{subdomain}", (String)this.e, false), "{x}", String.valueOf(tile.getX()), false), "{y}", String.valueOf(tile.getY()), false), "{z}", String.valueOf(tile.getZ()), false);
          }
          else if (mapType == 1)
          {
            String withSubdomain = StringsKt.replace((String)this.d, "{subdomain}", (String)this.e, false);
            int x = tile.getX();
            int y = tile.getY();
            int z = tile.getZ();
            // quadkey: one digit per zoom level, x bit adds 1 and y bit adds 2
            StringBuilder quadKey = new StringBuilder();
            for (; z > 0; z--)
            {
              // Example: x=3, y=5, z=3 gives masks 4, 2, 1 and digits '2', '1', '3', so the
              // quadkey is "213". When z is 0 the quadkey is empty.
              int mask = 1 << (z - 1);
              int digit = (x & mask) != 0 ? '1' : '0';
              if ((mask & y) != 0) {
                digit += 2;
              }
              quadKey.append((char)digit);
            }
            url = StringsKt.replace(withSubdomain, "{quadkey}", quadKey.toString(), false);
          }
          else if (mapType == 2)
          {
            url = StringsKt.replace(StringsKt.replace(StringsKt.replace((String)this.d, "{x}", String.valueOf(tile.getX()), false), "{y}", String.valueOf(tile.getY()), false), "{z}", String.valueOf(tile.getZ()), false);
          }
          else
          {
            url = "";
          }
          ExpansionKt.myLog(new Object[] { "\u5f00\u59cb\u4e0b\u8f7d index=" + index + "||url=" + url + "||mapType=" + this.b });
          try
          {
            OfflineMap offlineMap = downloader.offlineMap;
            if (offlineMap == null)
            {
              Intrinsics.throwUninitializedPropertyAccessException("offlineMap");
              throw null;
            }
            // The same lyrs and coordinates always map to the same file. An existing file counts
            // as downloaded and is never fetched again.
            String fileName = "lyrs=" + offlineMap.getLyrs() + "&hl=en&x=" + tile.getX() + "&y=" + tile.getY() + "&z=" + tile.getZ();
            String separator = File.separator;
            // Only type 0 goes to tr_google; every other type, including 2, shares tr_bing. mkdir
            // creates just this one directory level.
            File dir = new File(downloader.service.getFilesDir().getAbsolutePath() + separator + (this.b == 0 ? "tr_google" : "tr_bing"));
            if (!dir.exists()) {
              dir.mkdir();
            }
            File tileFile = new File(dir.getAbsolutePath() + separator + fileName);
            if (!tileFile.exists())
            {
              int type = this.b;
              byte[] bytes;
              // Types 0 and 1 fetch raw bytes directly. Other types go through ApiClient, and the
              // tile arrives base64-encoded in data.Content of a JSON body.
              if ((type != 0) && (type != 1))
              {
                retrofit2.Response response = TRNetworkService.INSTANCE.getApiService().downloadGoogleMap(url).execute();
                if (response.isSuccessful())
                {
                  ExpansionKt.myLog(new Object[] { "\u4e0b\u8f7dbase64\u6210\u529f \u5f00\u59cb\u4fdd\u5b58\u6587\u4ef6 index=" + index + "||url=" + url });
                  try
                  {
                    okhttp3.ResponseBody body = (okhttp3.ResponseBody)response.body();
                    // Any parse or decode failure leaves bytes null. The tile then stays
                    // undownloaded but is not added to errorList.
                    bytes = Base64.decode(new JSONObject(body != null ? body.string() : null).getJSONObject("data").getString("Content"), 0);
                  }
                  catch (Exception ignored)
                  {
                    bytes = null;
                  }
                }
                else
                {
                  throw new java.io.IOException("HTTP " + response.code());
                }
              }
              else
              {
                URLConnection connection = new URL(url).openConnection();
                HttpURLConnection httpConnection = (HttpURLConnection)connection;
                httpConnection.setRequestProperty("cache-control", "no-cache");
                // Connect and read each have a 10-second limit.
                httpConnection.setConnectTimeout(10000);
                httpConnection.setReadTimeout(10000);
                try
                {
                  // Only status 200 counts as success. Other codes and read failures throw, so
                  // the tile is queued for retry.
                  if (httpConnection.getResponseCode() == 200)
                  {
                    ExpansionKt.myLog(new Object[] { "\u4e0b\u8f7d\u6210\u529f \u5f00\u59cb\u4fdd\u5b58\u6587\u4ef6 index=" + index + "||url=" + url });
                    InputStream inputStream = httpConnection.getInputStream();
                    try
                    {
                      bytes = ByteStreamsKt.readBytes(inputStream);
                    }
                    finally
                    {
                      inputStream.close();
                    }
                  }
                  else
                  {
                    throw new java.io.IOException("HTTP " + httpConnection.getResponseCode());
                  }
                }
                finally
                {
                  httpConnection.disconnect();
                }
              }
              if (bytes != null)
              {
                FileOutputStream stream = new FileOutputStream(tileFile);
                try
                {
                  stream.write(bytes);
                  stream.flush();
                }
                finally
                {
                  stream.close();
                }
                tile.setDownloaded(1);
              }
            }
            else
            {
              tile.setDownloaded(1);
            }
            BoxStore boxStore = ObjectBox.INSTANCE.getBoxStore();
            if (boxStore == null)
            {
              Intrinsics.throwUninitializedPropertyAccessException("boxStore");
              throw null;
            }
            // The tile record is stored whether or not bytes arrived.
            Box box = boxStore.boxFor(Tile.class);
            box.put(tile);
            downloader.onTileDownloaded();
            downloader.saveProgress();
          }
          catch (Exception exception)
          {
            ExpansionKt.myLog(new Object[] { String.valueOf(exception.getMessage()) });
            // Only exceptions reaching this point queue the tile for retry. A download that merely
            // produced null bytes does not.
            synchronized (downloader)
            {
              downloader.errorList.add(tile);
            }
          }
          try
          {
            Thread.sleep(10L);
          }
          catch (InterruptedException interrupted)
          {
            // An interrupt during the pause is rethrown unchecked, which ends this run.
            throw sneakyThrow(interrupted);
          }
          // Counts every tile attempted in this run, failures included.
          downloadedCount++;
        }
        ExpansionKt.myLog(new Object[] { "Thread name" + Thread.currentThread().getName() + " \u603b\u4efb\u52a1\u6570 " + tiles.size() + " \u4e0b\u8f7d\u4e86...." + downloadedCount + "  errorList size ==" + downloader.errorList.size() });
        String urlTemplate = (String)this.d;
        String subdomain = (String)this.e;
        int mapType = this.b;
        // Runs finish one at a time under the downloader's lock, so exactly one run sees
        // runFinishCount reach 3. The retry run later raises it to 4, so failed tiles are retried
        // only once.
        synchronized (downloader)
        {
          if (!downloader.stopped)
          {
            int finished = downloader.runFinishCount + 1;
            downloader.runFinishCount = finished;
            // once the third run has finished, the failed tiles are queued again
            if (finished == 3)
            {
              ExpansionKt.myLog(new Object[] { "\u91cd\u65b0\u5f00\u59cb\u9519\u8bef\u7684\u4efb\u52a1 runFinishCount=" + finished });
              // The retry gets a copy, so clearing errorList does not empty its list.
              ArrayList retryTiles = new ArrayList(downloader.errorList);
              downloader.errorList.clear();
              downloader.executor.execute(new z1_2(downloader, retryTiles, urlTemplate, subdomain, mapType));
            }
          }
        }
        return;
      }
    }
  }
  
  /* the library code's constructors, kept as text only (see run):
  public z1_2(s9.d0_2 paramTarget, int paramInt, ab.q_2 paramFirstRef, ab.s_2 paramSecondRef, s9.e0_2 paramState)
  {
    this.a = 1;
    this.c = paramTarget;
    this.b = paramInt;
    this.d = paramFirstRef;
    this.e = paramSecondRef;
    this.f = paramState;
  }
  
  public z1_2(int paramCount, ArrayList paramViews, ArrayList paramNames, ArrayList paramOtherViews, ArrayList paramOtherNames)
  {
    this.a = 0;
    this.b = paramCount;
    this.c = paramViews;
    this.d = paramNames;
    this.e = paramOtherViews;
    this.f = paramOtherNames;
  }
  */
  
  // rethrows a checked exception without wrapping it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable)
    throws T
  {
    // Erasure makes this cast unchecked, so the original throwable propagates unchanged. The
    // declared return type lets callers write throw.
    throw (T)paramThrowable;
  }
}
