package com.galvefen.repository.service;

import j.c0;
import j.l0.a;

import java.util.concurrent.TimeUnit;

import m.u;

/**
 * Holds one shared client, built on the first getClient call.
 */
public class RetrofitClient {
    private static u retrofit = null;

    /**
     * Later calls return the same instance, so settings changed here apply only if they are
     * changed before the first call.
     */
    public static u getClient() {
        if (retrofit == null) {
            a loggingInterceptor = new a();
            // Request line and status only, so credentials in headers and bodies stay out of the log
            loggingInterceptor.e(a.a_2.BASIC);
            c0.a clientBuilder = new c0.a();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            // Both timeout settings are 30 seconds.
            clientBuilder.J(30, timeUnit);
            clientBuilder.e(30, timeUnit);
            clientBuilder.a(loggingInterceptor);
            c0 client = clientBuilder.b();
            u.b builder = new u.b();
            // The base ends in a slash, so relative paths like users.json are appended to it.
            builder.b("https://tracker.example/");
            builder.a(m.z.a.a.f());
            builder.f(client);
            retrofit = builder.d();
        }
        return retrofit;
    }
}
