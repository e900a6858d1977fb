/*
 * Tests start-up under Robolectric: the splash's seven-second delay, its fetch of remote ad
 * settings into AppConfig, and the app's DataBinderMapper. The fetch test serves JSON from a local
 * HttpServer on a free port and polls the splash's progress dialog until the answer has arrived.
 * Every public AppConfig field is saved before the fetch and restored afterwards, since the fetch
 * rewrites that shared static state.
 */
package com.android.gamepiano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.android.gamepiano.databinding.ActivityFavBinding;
import com.android.gamepiano.databinding.ActivityGameBinding;
import com.android.gamepiano.databinding.ActivityMainBinding;
import com.android.gamepiano.databinding.DialogConsentBinding;
import com.android.gamepiano.databinding.DialogFinishBinding;
import com.android.gamepiano.databinding.DialogQuitBinding;
import com.android.gamepiano.databinding.HolderItemBinding;
import com.beenuangdevs.musicgame.pianotiles.bts.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensTheSongListAfterSevenSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 6.9 s nothing has started yet; another 0.2 s, 7.1 s in all, must start MainActivity,
        // so the delay falls between 6.9 and 7.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void remoteAdSettingsLandInAppConfig() throws Exception {
        String[] body = {"{\"Ads\":[{\"pengaturan_iklan\":\"3\",\"admob_banner\":\"ban\",\"admob_inter\":\"inter\",\"admob_native\":\"nat\","
                + "\"admob_reward\":\"rew\",\"admob_openads\":\"open\",\"appodeal_app_key\":\"appo\",\"startappid\":\"start\"}]}"};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ads", exchange -> {
            byte[] bytes = body[0].getBytes(StandardCharsets.UTF_8);
            // The length given is the byte count, so the response is sent at a fixed length.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // getFields returns only public fields; get(null) reads the static values, all written
        // back in finally.
        Field[] fields = AppConfig.class.getFields();
        Object[] saved = new Object[fields.length];
        for (int i = 0; i < fields.length; i++) {
            saved[i] = fields[i].get(null);
        }
        try {
            AppConfig.useRemoteAdSettings = "1";
            AppConfig.adSettingsUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/ads";
            fetchWithSplash();
            // Each JSON key is expected to land in its field; for example, pengaturan_iklan "3"
            // becomes adSettings.
            assertEquals("3", AppConfig.adSettings);
            assertEquals("inter", AppConfig.interstitialAdId);
            assertEquals("nat", AppConfig.nativeAdId);
            assertEquals("rew", AppConfig.rewardedAdId);
            assertEquals("appo", AppConfig.appodealAppKey);
            assertEquals("start", AppConfig.startAppId);

            // A body that isn't JSON must leave things as they were: adSettings keeps the preset
            // "1", and interstitialAdId keeps "inter" from the first fetch.
            body[0] = "<html>not the settings</html>";
            AppConfig.adSettings = "1";
            fetchWithSplash();
            assertEquals("1", AppConfig.adSettings);
            assertEquals("inter", AppConfig.interstitialAdId);
        } finally {
            server.stop(0);
            for (int i = 0; i < fields.length; i++) {
                fields[i].set(null, saved[i]);
            }
        }
    }

    /** Starts the splash and waits until the answer has dismissed its progress dialog. */
    private static void fetchWithSplash() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The answer comes from another thread in real time, hence real sleeps; idling the looper
        // runs what it posted back. The limit is 200 × 25 ms = 5 s, and getLatestDialog must
        // already be the splash's progress dialog.
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void mapperGivesEachLayoutItsBindingAndRefusesWrongTags() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        DataBinderMapper mapper = new DataBinderMapper();
        // layouts and bindings are parallel arrays; index i pairs a layout with its expected
        // binding class.
        int[] layouts = {R.layout.activity_fav, R.layout.activity_game, R.layout.activity_main, R.layout.dialog_consent,
                R.layout.dialog_finish, R.layout.dialog_quit, R.layout.holder_item};
        Class<?>[] bindings = {ActivityFavBinding.class, ActivityGameBinding.class, ActivityMainBinding.class,
                DialogConsentBinding.class, DialogFinishBinding.class, DialogQuitBinding.class, HolderItemBinding.class};
        for (int i = 0; i < layouts.length; i++) {
            // Inflated with no parent, so root is the layout's own root view and carries its tag.
            View root = inflater.inflate(layouts[i], null);
            assertEquals(bindings[i], mapper.getDataBinder(null, root, layouts[i]).getClass());
            // The root's tag is expected to map back to the same layout id.
            assertEquals(layouts[i], mapper.getLayoutId((String) root.getTag()));
        }
        View root = inflater.inflate(R.layout.holder_item, null);
        // A tag that belongs to a different layout is expected to be refused with
        // IllegalArgumentException.
        root.setTag("layout/dialog_quit_0");
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, root, R.layout.holder_item));
        root.setTag(null);
        // Without a tag a RuntimeException is expected; a layout with no binding, activity_about,
        // gives null instead.
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, root, R.layout.holder_item));
        assertNull(mapper.getDataBinder(null, root, R.layout.activity_about));
    }
}
