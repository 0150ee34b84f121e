package com.galvefen;

import android.os.Handler;
import android.os.Looper;
import com.galvefen.repository.service.RetrofitClient;
import java.lang.reflect.Field;
import org.junit.Before;

/**
 * AppTest whose RetrofitClient replies arrive on the main looper, as on a device (off Dalvik,
 * Retrofit calls back on OkHttp's threads, where views and animators fail).
 */
public abstract class MainLooperTest extends AppTest {
    @Before
    public void callBackOnMainLooper() throws Exception {
        Field f = RetrofitClient.class.getDeclaredField("retrofit");
        f.setAccessible(true);
        f.set(null, RetrofitClient.getClient().newBuilder()
                .callbackExecutor(r -> new Handler(Looper.getMainLooper()).post(r)).build());
    }
}
