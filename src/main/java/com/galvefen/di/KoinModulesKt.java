package com.galvefen.di;

import com.galvefen.repository.service.ApiInterface;
import com.galvefen.repository.service.ApiManager;
import com.galvefen.ui.comments.CommentsViewModel;
import com.galvefen.ui.dashboard.MainViewModel;
import com.galvefen.ui.login.SignInViewModel;
import com.galvefen.ui.timespent.EditSpentTimeViewModel;
import com.galvefen.ui.timespent.SpentTimeViewModel;

import i.t;
import i.u.j_2;
import i.z.b.p;
import i.z.c.m_2;
import i.z.c.r;

import j.c0;

import java.io.File;
import java.util.List;

import l.a.c.e.b;
import l.a.c.e.d_2;
import l.a.c.e.e_2;

import m.u;

/**
 * Definition of modules for Dependency Injection
 */
public final class KoinModulesKt {
    private static final l.a.c.i.a retrofitModule = l.a.d.a.b(false, false, RetrofitModuleDeclaration.INSTANCE, 3, null);
    private static final l.a.c.i.a apiModule = l.a.d.a.b(false, false, ApiModuleDeclaration.INSTANCE, 3, null);
    private static final l.a.c.i.a viewModelModule = l.a.d.a.b(false, false, ViewModelModuleDeclaration.INSTANCE, 3, null);
    /**
     * The order follows the dependency chain: the view models resolve ApiManager from apiModule,
     * and apiModule resolves the Retrofit instance from retrofitModule. If only part of this list
     * is loaded, lookups in the later modules have no definition to resolve to.
     */
    private static final List<l.a.c.i.a> projectModules = j_2.i(new l.a.c.i.a[]{retrofitModule, apiModule, viewModelModule});

    public static final l.a.c.i.a getRetrofitModule() {
        return retrofitModule;
    }

    public static final l.a.c.i.a getApiModule() {
        return apiModule;
    }

    public static final l.a.c.i.a getViewModelModule() {
        return viewModelModule;
    }

    public static final List<l.a.c.i.a> getProjectModules() {
        return projectModules;
    }

    /**
     * All four HTTP definitions use kind Single. The cache, the client and the Retrofit instance
     * are each built once, on first resolution, and shared by everything that resolves them.
     */
    static final class RetrofitModuleDeclaration extends m_2 implements i.z.b.l_2 {
        public static final RetrofitModuleDeclaration INSTANCE = new RetrofitModuleDeclaration();

        RetrofitModuleDeclaration() {
            super(1);
        }

        /**
         * Generic entry point that casts its argument and delegates to the typed overload. An
         * argument of any other type fails with a ClassCastException.
         */
        @Override
        public Object invoke(Object module) {
            invoke((l.a.c.i.a) module);
            return t.a;
        }

        /**
         * Beans are registered in dependency order: cache, logging interceptor, client, then
         * Retrofit. Each later factory resolves an earlier type from the scope when it first runs.
         */
        public final void invoke(l.a.c.i.a module) {
            d_2 kind = d_2.Single;
            b cacheBean = new b<>(null, null, r.b(j.d_2.class));
            cacheBean.n(CacheDefinition.INSTANCE);
            cacheBean.o(kind);
            module.a(cacheBean, new e_2(false, false));
            b loggingBean = new b<>(null, null, r.b(j.l0.a.class));
            loggingBean.n(LoggingInterceptorDefinition.INSTANCE);
            loggingBean.o(kind);
            module.a(loggingBean, new e_2(false, false));
            b clientBean = new b<>(null, null, r.b(c0.class));
            clientBean.n(OkHttpClientDefinition.INSTANCE);
            clientBean.o(kind);
            module.a(clientBean, new e_2(false, false));
            b retrofitBean = new b<>(null, null, r.b(u.class));
            retrofitBean.n(RetrofitDefinition.INSTANCE);
            retrofitBean.o(kind);
            module.a(retrofitBean, new e_2(false, false));
        }
    }

    static final class CacheDefinition extends m_2<j.d_2> implements p<l.a.c.m.a, l.a.c.j.a, j.d_2> {
        public static final CacheDefinition INSTANCE = new CacheDefinition();

        CacheDefinition() {
            super(2);
        }

        @Override
        public final j.d_2 invoke(l.a.c.m.a scope, l.a.c.j.a parameters) {
            // 52428800 bytes is 50 × 1024 × 1024.
            File cacheDir = l.a.a.b.b.b.a(scope).getCacheDir();
            // 50 MiB HTTP cache in the app's cache directory
            return new j.d_2(cacheDir, 52428800L);
        }
    }

    static final class LoggingInterceptorDefinition extends m_2<j.l0.a> implements p<l.a.c.m.a, l.a.c.j.a, j.l0.a> {
        public static final LoggingInterceptorDefinition INSTANCE = new LoggingInterceptorDefinition();

        LoggingInterceptorDefinition() {
            super(2);
        }

        @Override
        public final j.l0.a invoke(l.a.c.m.a scope, l.a.c.j.a parameters) {
            // the logging level is passed as the first injection parameter
            j.l0.a.a_2 level = (j.l0.a.a_2) parameters.a();
            j.l0.a interceptor = new j.l0.a(null, 1, null);
            interceptor.c(level);
            return interceptor;
        }
    }

    static final class LoggingLevelParameters extends m_2<l.a.c.j.a> implements i.z.b.a<l.a.c.j.a> {
        public static final LoggingLevelParameters INSTANCE = new LoggingLevelParameters();

        LoggingLevelParameters() {
            super(0);
        }

        @Override
        public final l.a.c.j.a invoke() {
            return l.a.c.j.b.b(j.l0.a.a_2.BASIC);
        }
    }

    static final class OkHttpClientDefinition extends m_2<c0> implements p<l.a.c.m.a, l.a.c.j.a, c0> {
        public static final OkHttpClientDefinition INSTANCE = new OkHttpClientDefinition();

        OkHttpClientDefinition() {
            super(2);
        }

        @Override
        public final c0 invoke(l.a.c.m.a scope, l.a.c.j.a parameters) {
            // The client resolves the shared Cache single instead of constructing its own, so only
            // one cache instance uses the cache directory.
            c0.a builder = new c0.a();
            builder.c((j.d_2) scope.e(r.b(j.d_2.class), null, null));
            return builder.b();
        }
    }

    static final class RetrofitDefinition extends m_2<u> implements p<l.a.c.m.a, l.a.c.j.a, u> {
        public static final RetrofitDefinition INSTANCE = new RetrofitDefinition();

        RetrofitDefinition() {
            super(2);
        }

        @Override
        public final u invoke(l.a.c.m.a scope, l.a.c.j.a parameters) {
            // The Retrofit instance resolves the client single, so it shares that client's cache.
            u.b builder = new u.b();
            builder.f((c0) scope.e(r.b(c0.class), null, null));
            builder.a(m.z.a.a.f());
            // The base URL has to end with a slash. Retrofit rejects a base URL without one, and
            // relative paths declared in ApiInterface are resolved against it.
            builder.b("https://backend.example/");
            return builder.d();
        }
    }

    static final class ApiModuleDeclaration extends m_2 implements i.z.b.l_2 {
        public static final ApiModuleDeclaration INSTANCE = new ApiModuleDeclaration();

        ApiModuleDeclaration() {
            super(1);
        }

        @Override
        public Object invoke(Object module) {
            invoke((l.a.c.i.a) module);
            return t.a;
        }

        /**
         * Both API beans use kind Single. ApiInterface is created once from the Retrofit instance,
         * and ApiManager wraps that same object.
         */
        public final void invoke(l.a.c.i.a module) {
            d_2 kind = d_2.Single;
            b apiInterfaceBean = new b<>(null, null, r.b(ApiInterface.class));
            apiInterfaceBean.n(ApiInterfaceDefinition.INSTANCE);
            apiInterfaceBean.o(kind);
            module.a(apiInterfaceBean, new e_2(false, false));
            b apiManagerBean = new b<>(null, null, r.b(ApiManager.class));
            apiManagerBean.n(ApiManagerDefinition.INSTANCE);
            apiManagerBean.o(kind);
            module.a(apiManagerBean, new e_2(false, false));
        }
    }

    static final class ApiInterfaceDefinition extends m_2<ApiInterface> implements p<l.a.c.m.a, l.a.c.j.a, ApiInterface> {
        public static final ApiInterfaceDefinition INSTANCE = new ApiInterfaceDefinition();

        ApiInterfaceDefinition() {
            super(2);
        }

        @Override
        public final ApiInterface invoke(l.a.c.m.a scope, l.a.c.j.a parameters) {
            // ApiInterface has to remain a Java interface, because Retrofit generates its
            // implementation at runtime and rejects other types.
            return ((u) scope.e(r.b(u.class), null, null)).b(ApiInterface.class);
        }
    }

    static final class ApiManagerDefinition extends m_2<ApiManager> implements p<l.a.c.m.a, l.a.c.j.a, ApiManager> {
        public static final ApiManagerDefinition INSTANCE = new ApiManagerDefinition();

        ApiManagerDefinition() {
            super(2);
        }

        @Override
        public final ApiManager invoke(l.a.c.m.a scope, l.a.c.j.a parameters) {
            // Every view model below receives this one ApiManager, so any state it holds is shared
            // across screens.
            return new ApiManager((ApiInterface) scope.e(r.b(ApiInterface.class), null, null));
        }
    }

    static final class ViewModelModuleDeclaration extends m_2 implements i.z.b.l_2 {
        public static final ViewModelModuleDeclaration INSTANCE = new ViewModelModuleDeclaration();

        ViewModelModuleDeclaration() {
            super(1);
        }

        @Override
        public Object invoke(Object module) {
            invoke((l.a.c.i.a) module);
            return t.a;
        }

        /**
         * View models use kind Factory, so each resolution constructs a new view model instance.
         * The ApiManager each one receives is still the shared single from apiModule.
         */
        public final void invoke(l.a.c.i.a module) {
            d_2 kind = d_2.Factory;
            b mainBean = new b<>(null, null, r.b(MainViewModel.class));
            mainBean.n(MainViewModelDefinition.INSTANCE);
            mainBean.o(kind);
            module.a(mainBean, new e_2(false, false, 1, null));
            // registered as a ViewModel definition
            l.a.b.a.c.a.a(mainBean);
            b signInBean = new b<>(null, null, r.b(SignInViewModel.class));
            signInBean.n(SignInViewModelDefinition.INSTANCE);
            signInBean.o(kind);
            module.a(signInBean, new e_2(false, false, 1, null));
            l.a.b.a.c.a.a(signInBean);
            b commentsBean = new b<>(null, null, r.b(CommentsViewModel.class));
            commentsBean.n(CommentsViewModelDefinition.INSTANCE);
            commentsBean.o(kind);
            module.a(commentsBean, new e_2(false, false, 1, null));
            l.a.b.a.c.a.a(commentsBean);
            b editSpentTimeBean = new b<>(null, null, r.b(EditSpentTimeViewModel.class));
            editSpentTimeBean.n(EditSpentTimeViewModelDefinition.INSTANCE);
            editSpentTimeBean.o(kind);
            module.a(editSpentTimeBean, new e_2(false, false, 1, null));
            l.a.b.a.c.a.a(editSpentTimeBean);
            b spentTimeBean = new b<>(null, null, r.b(SpentTimeViewModel.class));
            spentTimeBean.n(SpentTimeViewModelDefinition.INSTANCE);
            spentTimeBean.o(kind);
            module.a(spentTimeBean, new e_2(false, false, 1, null));
            l.a.b.a.c.a.a(spentTimeBean);
        }
    }

    static final class MainViewModelDefinition extends m_2<MainViewModel> implements p<l.a.c.m.a, l.a.c.j.a, MainViewModel> {
        public static final MainViewModelDefinition INSTANCE = new MainViewModelDefinition();

        MainViewModelDefinition() {
            super(2);
        }

        @Override
        public final MainViewModel invoke(l.a.c.m.a scope, l.a.c.j.a parameters) {
            // The only dependency is ApiManager. A new constructor parameter needs a matching
            // scope lookup here and a definition in one of the project modules.
            return new MainViewModel((ApiManager) scope.e(r.b(ApiManager.class), null, null));
        }
    }

    static final class SignInViewModelDefinition extends m_2<SignInViewModel> implements p<l.a.c.m.a, l.a.c.j.a, SignInViewModel> {
        public static final SignInViewModelDefinition INSTANCE = new SignInViewModelDefinition();

        SignInViewModelDefinition() {
            super(2);
        }

        @Override
        public final SignInViewModel invoke(l.a.c.m.a scope, l.a.c.j.a parameters) {
            return new SignInViewModel((ApiManager) scope.e(r.b(ApiManager.class), null, null));
        }
    }

    static final class CommentsViewModelDefinition extends m_2<CommentsViewModel> implements p<l.a.c.m.a, l.a.c.j.a, CommentsViewModel> {
        public static final CommentsViewModelDefinition INSTANCE = new CommentsViewModelDefinition();

        CommentsViewModelDefinition() {
            super(2);
        }

        @Override
        public final CommentsViewModel invoke(l.a.c.m.a scope, l.a.c.j.a parameters) {
            return new CommentsViewModel((ApiManager) scope.e(r.b(ApiManager.class), null, null));
        }
    }

    static final class EditSpentTimeViewModelDefinition extends m_2<EditSpentTimeViewModel> implements p<l.a.c.m.a, l.a.c.j.a, EditSpentTimeViewModel> {
        public static final EditSpentTimeViewModelDefinition INSTANCE = new EditSpentTimeViewModelDefinition();

        EditSpentTimeViewModelDefinition() {
            super(2);
        }

        @Override
        public final EditSpentTimeViewModel invoke(l.a.c.m.a scope, l.a.c.j.a parameters) {
            return new EditSpentTimeViewModel((ApiManager) scope.e(r.b(ApiManager.class), null, null));
        }
    }

    static final class SpentTimeViewModelDefinition extends m_2<SpentTimeViewModel> implements p<l.a.c.m.a, l.a.c.j.a, SpentTimeViewModel> {
        public static final SpentTimeViewModelDefinition INSTANCE = new SpentTimeViewModelDefinition();

        SpentTimeViewModelDefinition() {
            super(2);
        }

        @Override
        public final SpentTimeViewModel invoke(l.a.c.m.a scope, l.a.c.j.a parameters) {
            return new SpentTimeViewModel((ApiManager) scope.e(r.b(ApiManager.class), null, null));
        }
    }
}
