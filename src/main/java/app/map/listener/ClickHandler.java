/*
 * Every kind value, whether 0, 1 or any other, runs identical code, so kind only tells instances
 * apart and does not change behaviour. A click is silently dropped when the adapter has no
 * onStayListener.
 */
package app.map.listener;

import android.view.View;
import android.widget.ImageView;

/**
 * DogInfoAdapter 中图片的点击监听：把图片与所在项的位置转发给 onStayListener。
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;

    public final DogInfoAdapter owner;

    public final ImageView imageView;

    public final DogViewHolder holder;

    public ClickHandler(DogInfoAdapter owner, ImageView imageView, DogViewHolder holder, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.imageView = imageView;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                {
                    {
                        {
                            MapFragmentHandler listener = owner.onStayListener;
                            if (listener != null) {
                                // The position is read from the holder at click time, not captured
                                // at construction.
                                int position = holder.getPosition();
                                // onActionClick receives the image view itself, not the holder,
                                // together with that position.
                                listener.onActionClick(imageView, position);
                                return;
                            }
                        }
                        return;
                    }
                }
            }
        }
        switch (kind) {
            case 1: {
                {
                    {
                        {
                            MapFragmentHandler listener = owner.onStayListener;
                            if (listener != null) {
                                int position = holder.getPosition();
                                listener.onActionClick(imageView, position);
                                return;
                            }
                        }
                        return;
                    }
                }
            }
        }
        switch (kind) {
            default: {
                {
                    {
                        {
                            MapFragmentHandler listener = owner.onStayListener;
                            if (listener != null) {
                                int position = holder.getPosition();
                                listener.onActionClick(imageView, position);
                                return;
                            }
                        }
                        return;
                    }
                }
            }
        }
    }
}
