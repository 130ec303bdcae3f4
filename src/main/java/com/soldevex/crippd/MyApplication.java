/*
 * Sets up app-wide libraries once, before any activity runs. Universal Image Loader's singleton
 * gets default display options, a weak-reference memory cache and a disk cache limit, and Flurry
 * starts with its logging turned off.
 */
package com.soldevex.crippd;

import android.app.Application;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.flurry.android.FlurryAgent;

public class MyApplication extends Application {

  @Override
  public void onCreate() {
    super.onCreate();

    // Every image load uses these options unless it passes its own: disk and memory caching, exact
    // scaling and a 300 ms fade-in.
    DisplayImageOptions options =
        new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY)
            .displayer(new FadeInBitmapDisplayer(300)).build();

    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
        .defaultDisplayImageOptions(options).memoryCache(new WeakMemoryCache())
        .diskCacheSize(100 * 1024 * 1024).build();

    // This init must come before any other code calls ImageLoader.getInstance() to load images.
    ImageLoader.getInstance().init(config);
    FlurryAgent.setLogEnabled(false);
    FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
  }
}
