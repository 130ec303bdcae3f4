package com.image.loader.core.listener;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * This listener can be used in {@linkplain android.widget.AbsListView list} or {@linkplain android.widget.GridView
 * grid}s to pause image loading while scrolling content.<br />
 * A custom {@link OnScrollListener} can be passed to receive the scroll events as well.
 *
 */
public class PauseOnScrollListener implements OnScrollListener {

    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;
    private final OnScrollListener externalListener;
    private ImageLoader loader;

    /**
     * Constructor
     *
     * @param loader       {@link ImageLoader} instance for controlling
     * @param pauseOnScroll Whether to {@link ImageLoader#pause() pause ImageLoader} during touch scrolling
     * @param pauseOnFling Whether to {@link ImageLoader#pause() pause ImageLoader} during fling
     */
    public PauseOnScrollListener(ImageLoader loader, boolean pauseOnScroll, boolean pauseOnFling) {
        // With no custom listener, both callbacks skip forwarding.
        this(loader, pauseOnScroll, pauseOnFling, null);
    }

    /**
     * @param loader          {@link ImageLoader} instance for controlling
     * @param pauseOnScroll    Whether to {@link ImageLoader#pause() pause ImageLoader} during touch scrolling
     * @param pauseOnFling    Whether to {@link ImageLoader#pause() pause ImageLoader} during fling
     * @param customListener Your custom {@link OnScrollListener} for {@linkplain android.widget.AbsListView list} or
     *                       {@linkplain android.widget.GridView grid} which also should get scroll events
     */
    public PauseOnScrollListener(ImageLoader loader, boolean pauseOnScroll, boolean pauseOnFling, OnScrollListener customListener) {
        // The loader is used on every IDLE state without a null check, so it must not be null.
        this.loader = loader;
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
        externalListener = customListener;
    }

    /* (non-Javadoc)
     * @see android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android.widget.AbsListView, int)
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // IDLE always resumes, whatever the two flags say, so a pause from either touch scrolling
        // or fling is lifted once the list stops. States other than the three handled leave the
        // loader as it is.
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                loader.resume();
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                if (pauseOnScroll) {
                    loader.pause();
                }
                break;
            case OnScrollListener.SCROLL_STATE_FLING:
                if (pauseOnFling) {
                    loader.pause();
                }
                break;
        }
        // The custom listener runs after the loader has been paused or resumed, and it gets every
        // state, including ones not handled above.
        if (externalListener != null) {
            externalListener.onScrollStateChanged(view, scrollState);
        }
    }

    /* (non-Javadoc)
     * @see android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView, int, int, int)
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Scroll position changes never touch the loader. They are only forwarded.
        if (externalListener != null) {
            externalListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
