/*
 * Touch listener with two behaviours chosen by kind. Kinds 0, 1 and 2 run the same code on a
 * DogInfoAdapter, keeping its enabled flag true from a DOWN event until the matching UP or CANCEL.
 * Any other kind treats the target as a DoubleTapHelper and, on each UP, arms or disarms its
 * double-tap state around a call to handleTap.
 */
package app.map.listener;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import gesture.DoubleTapHelper;

/**
 * kind 0–2：按 DOWN / UP / CANCEL 记录 DogInfoAdapter 的按下状态；其他：由 DoubleTapHelper 处理抬起事件。
 * 事件本身始终不消费。
 */
public final class TouchHandler implements View.OnTouchListener {
    public final int kind;

    public final Object target;

    public TouchHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0: {
                {
                    {
                        {
                            DogInfoAdapter adapter = (DogInfoAdapter) this.target;
                            // getAction is compared unmasked, so pointer events from a second
                            // finger match none of the cases. Those events, like MOVE, leave the
                            // flag unchanged.
                            int action = event.getAction();

                            if (action != MotionEvent.ACTION_DOWN) {
                                if (action != MotionEvent.ACTION_UP) {
                                    if (action == MotionEvent.ACTION_CANCEL) {
                                        adapter.enabled = false;
                                    }
                                } else {
                                    adapter.enabled = false;
                                }
                            } else {
                                adapter.enabled = true;
                            }
                            // Because false is returned, the view's own click and long-click
                            // handling still run.
                            return false;
                        }
                    }
                }
            }
        }
        // Each switch matches one kind, so kind 0 returns from the first block and never reaches
        // the later ones. Any kind outside 0–2 falls through to the DoubleTapHelper block.
        switch (kind) {
            case 1: {
                {
                    {
                        {
                            DogInfoAdapter adapter = (DogInfoAdapter) this.target;
                            int action = event.getAction();

                            if (action != MotionEvent.ACTION_DOWN) {
                                if (action != MotionEvent.ACTION_UP) {
                                    if (action == MotionEvent.ACTION_CANCEL) {
                                        adapter.enabled = false;
                                    }
                                } else {
                                    adapter.enabled = false;
                                }
                            } else {
                                adapter.enabled = true;
                            }
                            return false;
                        }
                    }
                }
            }
        }
        switch (kind) {
            case 2: {
                {
                    {
                        {
                            DogInfoAdapter adapter = (DogInfoAdapter) this.target;
                            int action = event.getAction();

                            if (action != MotionEvent.ACTION_DOWN) {
                                if (action != MotionEvent.ACTION_UP) {
                                    if (action == MotionEvent.ACTION_CANCEL) {
                                        adapter.enabled = false;
                                    }
                                } else {
                                    adapter.enabled = false;
                                }
                            } else {
                                adapter.enabled = true;
                            }
                            return false;
                        }
                    }
                }
            }
        }
        {
            {
                {
                    {
                        DoubleTapHelper adapter = (DoubleTapHelper) this.target;
                        boolean consume = false;

                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // 距上次抬起超过 300ms（或时钟回退）时取消双击标记
                            long dt = SystemClock.uptimeMillis() - adapter.lastTapTime;
                            if (dt < 0 || dt > 300) {
                                adapter.doubleTapArmed = false;
                            }

                            adapter.handleTap();

                            // The flag is set and the time stamped after handleTap, so the state
                            // handleTap reads always describes the previous UP, not this one.
                            adapter.doubleTapArmed = true;
                            adapter.lastTapTime = SystemClock.uptimeMillis();

                            consume = false;
                        }
                        return consume;
                    }
                }
            }
        }
    }
}
