package contract;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Pair;

/**
 * Crops an avatar picture. The input pair is (source, destination): the source is cut to its
 * centred square when square is set, scaled down to at most maxSize pixels a side and written to
 * the destination as JPEG, whose Uri is the result. The work is done in place, so no activity is
 * started; a source that can't be read or a destination that can't be written gives null.
 */
public final class ImageCropContract extends ActivityResultContract<Pair<Uri, Uri>, Uri> {
    public final int maxSize;
    public final boolean square;

    public ImageCropContract(int maxSize, boolean square) {
        this.maxSize = maxSize;
        this.square = square;
    }

    @Override
    public Intent createIntent(Context context, Pair<Uri, Uri> input) {
        return new Intent(Intent.ACTION_VIEW, input.getFirst());
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
        return intent != null ? intent.getData() : null;
    }

    @Override
    public SynchronousResult<Uri> getSynchronousResult(Context context, Pair<Uri, Uri> input) {
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(input.getFirst())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return new SynchronousResult<>(null);
        }
        if (bitmap == null) {
            return new SynchronousResult<>(null);
        }
        if (this.square && bitmap.getWidth() != bitmap.getHeight()) {
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > this.maxSize) {
            float scale = (float) this.maxSize / longest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(input.getSecond())) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return new SynchronousResult<>(null);
        }
        return new SynchronousResult<>(input.getSecond());
    }
}
