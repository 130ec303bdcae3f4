package com.soldevex.crippd;

import android.app.Application;

import com.a.a.b.d_2;
import com.a.a.b.f_2;
import com.a.a.b.g_2;
import com.flurry.android.FlurryAgent;

public class MyApplication extends Application {

  @Override
  public void onCreate() {
    super.onCreate();

    // Built once per process, before any activity runs.
    d_2 options =
        new f_2().c(true).b(true).a(com.a.a.b.a.e.EXACTLY)
            .a(new com.a.a.b.c.b(300)).d();

    com.a.a.b.h config = new com.a.a.b.j(getApplicationContext())
        .a(options).a(new com.a.a.a.b.a.h())
        .e(100 * 1024 * 1024).c();

    g_2.a().a(config);
    // init runs here so activities can open sessions in onStart.
    FlurryAgent.setLogEnabled(false);
    FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
  }
}
