/*
 * Builds the Koin dependency graph for the app as three modules. A networking module yields one
 * shared Cache, logging interceptor, OkHttpClient and Retrofit. An API module turns Retrofit into
 * the ApiInterface and wraps it in one ApiManager. A ViewModel module builds a new screen model
 * around that ApiManager on each request. Each definition class is a stateless function object
 * that Koin calls lazily and that resolves its own dependencies through the passed Scope, so
 * asking for any ViewModel pulls the chain ApiManager, ApiInterface, Retrofit, OkHttpClient, then
 * Cache and interceptor.
 */
package com.galvefen.di;

import com.galvefen.repository.service.ApiInterface;
import com.galvefen.repository.service.ApiManager;
import com.galvefen.ui.comments.CommentsViewModel;
import com.galvefen.ui.dashboard.MainViewModel;
import com.galvefen.ui.login.SignInViewModel;
import com.galvefen.ui.timespent.EditSpentTimeViewModel;
import com.galvefen.ui.timespent.SpentTimeViewModel;

import com.galvefen.BuildConfig;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.File;
import java.util.List;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.core.scope.Scope;
import org.koin.dsl.ModuleKt;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Definition of modules for Dependency Injection
 */
public final class KoinModulesKt {
    /**
     * Each module is built once, when the class loads. The two false flags leave its definitions
     * lazy, so they are created on first request rather than at start-up, and give them no
     * permission to override a definition of the same type from another module.
     */
    private static final Module retrofitModule = ModuleKt.module(false, false, RetrofitModuleDeclaration.INSTANCE);
    private static final Module apiModule = ModuleKt.module(false, false, ApiModuleDeclaration.INSTANCE);
    private static final Module viewModelModule = ModuleKt.module(false, false, ViewModelModuleDeclaration.INSTANCE);
    /**
     * Collects the three modules so they can be loaded together. The ViewModel definitions resolve
     * ApiManager from the API module, which resolves Retrofit from the networking module, so
     * loading one module without the others makes those lookups fail on first request.
     */
    private static final List<Module> projectModules = CollectionsKt.listOf(new Module[]{retrofitModule, apiModule, viewModelModule});

    public static final Module getRetrofitModule() {
        return retrofitModule;
    }

    public static final Module getApiModule() {
        return apiModule;
    }

    public static final Module getViewModelModule() {
        return viewModelModule;
    }

    public static final List<Module> getProjectModules() {
        return projectModules;
    }

    /**
     * Module body for the networking layer. It registers four definitions, each keyed by its class
     * with no name qualifier, so a lookup by that type alone finds it.
     */
    static final class RetrofitModuleDeclaration extends Lambda implements Function1 {
        public static final RetrofitModuleDeclaration INSTANCE = new RetrofitModuleDeclaration();

        /**
         * The arity 1 given to Lambda matches the single argument Koin passes, the module being
         * filled.
         */
        RetrofitModuleDeclaration() {
            super(1);
        }

        /**
         * Generic Function1 entry that Koin calls with the module under construction. It casts and
         * delegates to the typed overload, and returns Unit because the declaration yields no
         * value.
         */
        @Override
        public Object invoke(Object module) {
            invoke((Module) module);
            return Unit.INSTANCE;
        }

        public final void invoke(Module module) {
            // The Single kind means Koin runs each definition at most once and hands every later
            // lookup the same object, so the whole app shares one cache, interceptor, client and
            // Retrofit.
            Kind kind = Kind.Single;
            BeanDefinition cacheBean = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(Cache.class));
            cacheBean.setDefinition(CacheDefinition.INSTANCE);
            cacheBean.setKind(kind);
            module.declareDefinition(cacheBean, new Options(false, false));
            BeanDefinition loggingBean = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(HttpLoggingInterceptor.class));
            loggingBean.setDefinition(LoggingInterceptorDefinition.INSTANCE);
            loggingBean.setKind(kind);
            module.declareDefinition(loggingBean, new Options(false, false));
            BeanDefinition clientBean = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(OkHttpClient.class));
            clientBean.setDefinition(OkHttpClientDefinition.INSTANCE);
            clientBean.setKind(kind);
            module.declareDefinition(clientBean, new Options(false, false));
            BeanDefinition retrofitBean = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(Retrofit.class));
            retrofitBean.setDefinition(RetrofitDefinition.INSTANCE);
            retrofitBean.setKind(kind);
            module.declareDefinition(retrofitBean, new Options(false, false));
        }
    }

    static final class CacheDefinition extends Lambda<Cache> implements Function2<Scope, DefinitionParameters, Cache> {
        public static final CacheDefinition INSTANCE = new CacheDefinition();

        /**
         * The arity 2 matches the two arguments Koin passes to every definition: the resolving
         * scope and the definition parameters.
         */
        CacheDefinition() {
            super(2);
        }

        @Override
        public final Cache invoke(Scope scope, DefinitionParameters parameters) {
            // androidContext reads the Android context registered when Koin was started, and this
            // lookup fails without it. The size passed below works out as 50 × 1024 × 1024 =
            // 52,428,800 bytes.
            File cacheDir = org.koin.android.ext.koin.ModuleExtKt.androidContext(scope).getCacheDir();
            // 50 MiB HTTP cache in the app's cache directory
            return new Cache(cacheDir, 52428800L);
        }
    }

    static final class LoggingInterceptorDefinition extends Lambda<HttpLoggingInterceptor> implements Function2<Scope, DefinitionParameters, HttpLoggingInterceptor> {
        public static final LoggingInterceptorDefinition INSTANCE = new LoggingInterceptorDefinition();

        LoggingInterceptorDefinition() {
            super(2);
        }

        @Override
        public final HttpLoggingInterceptor invoke(Scope scope, DefinitionParameters parameters) {
            // the logging level is passed as the first injection parameter
            HttpLoggingInterceptor.Level level = parameters.component1();
            // Because this definition is a single, only the parameters of the first lookup count.
            // The level they carry is fixed on the shared interceptor, and later lookups get that
            // same object back whatever parameters they pass.
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(level);
            return interceptor;
        }
    }

    /**
     * Supplies the interceptor's parameters lazily: Koin calls it only when it has to build the
     * interceptor. It wraps the one value Level.BASIC, which logs request and response lines
     * without headers or bodies and which the interceptor definition reads back as its first
     * component.
     */
    static final class LoggingLevelParameters extends Lambda<DefinitionParameters> implements Function0<DefinitionParameters> {
        public static final LoggingLevelParameters INSTANCE = new LoggingLevelParameters();

        LoggingLevelParameters() {
            super(0);
        }

        @Override
        public final DefinitionParameters invoke() {
            return DefinitionParametersKt.parametersOf(HttpLoggingInterceptor.Level.BASIC);
        }
    }

    static final class OkHttpClientDefinition extends Lambda<OkHttpClient> implements Function2<Scope, DefinitionParameters, OkHttpClient> {
        public static final OkHttpClientDefinition INSTANCE = new OkHttpClientDefinition();

        OkHttpClientDefinition() {
            super(2);
        }

        @Override
        public final OkHttpClient invoke(Scope scope, DefinitionParameters parameters) {
            // The client resolves the shared Cache single instead of constructing its own, so only
            // one cache instance uses the cache directory. The logging interceptor is resolved at
            // the BASIC level.
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.cache(scope.get(Reflection.getOrCreateKotlinClass(Cache.class), null, null));
            // addInterceptor registers an application interceptor, which OkHttp runs once per call
            // ahead of its cache handling, so responses served from the cache are logged too.
            builder.addInterceptor(scope.get(Reflection.getOrCreateKotlinClass(HttpLoggingInterceptor.class), null, LoggingLevelParameters.INSTANCE));
            return builder.build();
        }
    }

    static final class RetrofitDefinition extends Lambda<Retrofit> implements Function2<Scope, DefinitionParameters, Retrofit> {
        public static final RetrofitDefinition INSTANCE = new RetrofitDefinition();

        RetrofitDefinition() {
            super(2);
        }

        @Override
        public final Retrofit invoke(Scope scope, DefinitionParameters parameters) {
            Retrofit.Builder builder = new Retrofit.Builder();
            // Uses the shared OkHttpClient, so every Retrofit call goes through the same cache and
            // logging interceptor.
            builder.client(scope.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, null));
            // Gson converts JSON bodies to and from the ApiInterface types using a default Gson
            // configuration.
            builder.addConverterFactory(GsonConverterFactory.create());
            // Retrofit rejects a base URL whose path does not end in a slash, so API_URL must end
            // with one for build() to succeed. Relative endpoint paths in ApiInterface are
            // resolved against it.
            builder.baseUrl(BuildConfig.API_URL);
            return builder.build();
        }
    }

    /**
     * Registers both API objects as singles, so every ViewModel receives the same ApiManager and,
     * through it, the same generated ApiInterface.
     */
    static final class ApiModuleDeclaration extends Lambda implements Function1 {
        public static final ApiModuleDeclaration INSTANCE = new ApiModuleDeclaration();

        ApiModuleDeclaration() {
            super(1);
        }

        @Override
        public Object invoke(Object module) {
            invoke((Module) module);
            return Unit.INSTANCE;
        }

        public final void invoke(Module module) {
            Kind kind = Kind.Single;
            BeanDefinition apiInterfaceBean = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(ApiInterface.class));
            apiInterfaceBean.setDefinition(ApiInterfaceDefinition.INSTANCE);
            apiInterfaceBean.setKind(kind);
            module.declareDefinition(apiInterfaceBean, new Options(false, false));
            BeanDefinition apiManagerBean = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(ApiManager.class));
            apiManagerBean.setDefinition(ApiManagerDefinition.INSTANCE);
            apiManagerBean.setKind(kind);
            module.declareDefinition(apiManagerBean, new Options(false, false));
        }
    }

    static final class ApiInterfaceDefinition extends Lambda<ApiInterface> implements Function2<Scope, DefinitionParameters, ApiInterface> {
        public static final ApiInterfaceDefinition INSTANCE = new ApiInterfaceDefinition();

        ApiInterfaceDefinition() {
            super(2);
        }

        @Override
        public final ApiInterface invoke(Scope scope, DefinitionParameters parameters) {
            // ApiInterface has to remain an interface, because Retrofit generates its
            // implementation at runtime and rejects other types.
            return ((Retrofit) scope.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null)).create(ApiInterface.class);
        }
    }

    static final class ApiManagerDefinition extends Lambda<ApiManager> implements Function2<Scope, DefinitionParameters, ApiManager> {
        public static final ApiManagerDefinition INSTANCE = new ApiManagerDefinition();

        ApiManagerDefinition() {
            super(2);
        }

        @Override
        public final ApiManager invoke(Scope scope, DefinitionParameters parameters) {
            // ApiManager takes the generated ApiInterface as its only constructor argument.
            // Resolving it through the scope, rather than creating it from Retrofit here, keeps a
            // single ApiInterface for the whole app.
            return new ApiManager(scope.get(Reflection.getOrCreateKotlinClass(ApiInterface.class), null, null));
        }
    }

    static final class ViewModelModuleDeclaration extends Lambda implements Function1 {
        public static final ViewModelModuleDeclaration INSTANCE = new ViewModelModuleDeclaration();

        ViewModelModuleDeclaration() {
            super(1);
        }

        @Override
        public Object invoke(Object module) {
            invoke((Module) module);
            return Unit.INSTANCE;
        }

        public final void invoke(Module module) {
            // The Factory kind makes Koin run a definition on every lookup, so each request yields
            // a new ViewModel object. Keeping one per screen is left to the Android ViewModel
            // store, which the viewmodel flag routes these lookups through.
            Kind kind = Kind.Factory;
            BeanDefinition mainBean = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(MainViewModel.class));
            mainBean.setDefinition(MainViewModelDefinition.INSTANCE);
            mainBean.setKind(kind);
            module.declareDefinition(mainBean, new Options(false, false));
            // registered as a ViewModel definition
            org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(mainBean);
            // The remaining four ViewModels follow the same steps as the first. Each needs its own
            // definition class, a BeanDefinition keyed by its class, the Factory kind, and the
            // viewmodel flag.
            BeanDefinition signInBean = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(SignInViewModel.class));
            signInBean.setDefinition(SignInViewModelDefinition.INSTANCE);
            signInBean.setKind(kind);
            module.declareDefinition(signInBean, new Options(false, false));
            org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(signInBean);
            BeanDefinition commentsBean = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(CommentsViewModel.class));
            commentsBean.setDefinition(CommentsViewModelDefinition.INSTANCE);
            commentsBean.setKind(kind);
            module.declareDefinition(commentsBean, new Options(false, false));
            org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(commentsBean);
            BeanDefinition editSpentTimeBean = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(EditSpentTimeViewModel.class));
            editSpentTimeBean.setDefinition(EditSpentTimeViewModelDefinition.INSTANCE);
            editSpentTimeBean.setKind(kind);
            module.declareDefinition(editSpentTimeBean, new Options(false, false));
            org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(editSpentTimeBean);
            BeanDefinition spentTimeBean = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(SpentTimeViewModel.class));
            spentTimeBean.setDefinition(SpentTimeViewModelDefinition.INSTANCE);
            spentTimeBean.setKind(kind);
            module.declareDefinition(spentTimeBean, new Options(false, false));
            org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(spentTimeBean);
        }
    }

    /**
     * All five ViewModel definitions ignore their parameters and build their model from the one
     * shared ApiManager, so any state kept inside ApiManager is seen by every screen.
     */
    static final class MainViewModelDefinition extends Lambda<MainViewModel> implements Function2<Scope, DefinitionParameters, MainViewModel> {
        public static final MainViewModelDefinition INSTANCE = new MainViewModelDefinition();

        MainViewModelDefinition() {
            super(2);
        }

        @Override
        public final MainViewModel invoke(Scope scope, DefinitionParameters parameters) {
            return new MainViewModel(scope.get(Reflection.getOrCreateKotlinClass(ApiManager.class), null, null));
        }
    }

    static final class SignInViewModelDefinition extends Lambda<SignInViewModel> implements Function2<Scope, DefinitionParameters, SignInViewModel> {
        public static final SignInViewModelDefinition INSTANCE = new SignInViewModelDefinition();

        SignInViewModelDefinition() {
            super(2);
        }

        @Override
        public final SignInViewModel invoke(Scope scope, DefinitionParameters parameters) {
            return new SignInViewModel(scope.get(Reflection.getOrCreateKotlinClass(ApiManager.class), null, null));
        }
    }

    static final class CommentsViewModelDefinition extends Lambda<CommentsViewModel> implements Function2<Scope, DefinitionParameters, CommentsViewModel> {
        public static final CommentsViewModelDefinition INSTANCE = new CommentsViewModelDefinition();

        CommentsViewModelDefinition() {
            super(2);
        }

        @Override
        public final CommentsViewModel invoke(Scope scope, DefinitionParameters parameters) {
            return new CommentsViewModel(scope.get(Reflection.getOrCreateKotlinClass(ApiManager.class), null, null));
        }
    }

    static final class EditSpentTimeViewModelDefinition extends Lambda<EditSpentTimeViewModel> implements Function2<Scope, DefinitionParameters, EditSpentTimeViewModel> {
        public static final EditSpentTimeViewModelDefinition INSTANCE = new EditSpentTimeViewModelDefinition();

        EditSpentTimeViewModelDefinition() {
            super(2);
        }

        @Override
        public final EditSpentTimeViewModel invoke(Scope scope, DefinitionParameters parameters) {
            return new EditSpentTimeViewModel(scope.get(Reflection.getOrCreateKotlinClass(ApiManager.class), null, null));
        }
    }

    static final class SpentTimeViewModelDefinition extends Lambda<SpentTimeViewModel> implements Function2<Scope, DefinitionParameters, SpentTimeViewModel> {
        public static final SpentTimeViewModelDefinition INSTANCE = new SpentTimeViewModelDefinition();

        SpentTimeViewModelDefinition() {
            super(2);
        }

        @Override
        public final SpentTimeViewModel invoke(Scope scope, DefinitionParameters parameters) {
            // The ApiManager lookup returns the cached single, so building this model never
            // rebuilds the network stack. Only the first ViewModel requested in the process
            // triggers the whole chain down to the Cache.
            return new SpentTimeViewModel(scope.get(Reflection.getOrCreateKotlinClass(ApiManager.class), null, null));
        }
    }
}
