package com.drateno.example;

import android.app.Activity;
import android.app.Application;

import com.drateno.advert.AdapterAdvertBase;
import com.drateno.sdk.adapter.ChannelAdapterBase;
import com.drateno.sdk.adapter.function.AccountAdapterBase;
import com.drateno.sdk.adapter.function.BasicAdapterBase;
import com.drateno.sdk.adapter.function.PayAdapterBase;
import com.drateno.sdk.adapter.function.UIAdapterBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part, as the SDK framework does it: loads the vivo channel and advert adapters by name,
 * creates the account, basic, pay and UI adapters from the classes the channel returns, and runs the
 * application and activity start on a Robolectric activity.
 */
public class Host {
    public final ChannelAdapterBase channel;
    public final AdapterAdvertBase advert;
    public final AccountAdapterBase account;
    public final BasicAdapterBase basic;
    public final PayAdapterBase pay;
    public final UIAdapterBase ui;
    public final Activity activity;

    private Host() throws Exception {
        channel = create(Class.forName("com.drateno.sdk.channel.ChannelAdaptervivo"));
        advert = create(Class.forName("com.drateno.advert.adapter.AdvertAdaptervivo"));
        // The account, basic, pay and UI classes come from the channel, so the channel has to be
        // created first.
        account = create(channel.getAccountAdapterClass());
        basic = create(channel.getBasicAdapterClass());
        pay = create(channel.getPayAdapterClass());
        ui = create(channel.getUIAdapterClass());

        Application application = RuntimeEnvironment.getApplication();
        // Same order as a device: attachBaseContext, then the application's onCreate, both before
        // any activity exists.
        basic.attachBaseContextApplication(application, application.getBaseContext());
        basic.onCreateApplication(application);
        advert.onCreateApplication(application);

        // setup() takes the activity through create, start and resume. The adapters then get their
        // own lifecycle calls in that same order.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        basic.onCreate(activity);
        advert.onCreate(activity);
        basic.onStart(activity);
        basic.onResume(activity);
        advert.onResume(activity);
    }

    public static Host start() throws Exception {
        return new Host();
    }

    /** Runs the activity's end. */
    public void stop() {
        // Mirrors start: the advert adapter gets no onStart and no onStop, because start gives it
        // none.
        basic.onPause(activity);
        advert.onPause(activity);
        basic.onStop(activity);
        basic.onDestroy(activity);
        advert.onDestroy(activity);
    }

    @SuppressWarnings("unchecked")
    private static <T> T create(Class<?> type) throws Exception {
        // Needs a no-argument constructor. The unchecked cast is only checked where the result is
        // assigned, so a wrong class fails there with ClassCastException.
        return (T) type.getDeclaredConstructor().newInstance();
    }
}
