/*
 * Builds and holds the app's object graph for Hilt. An application-wide component creates and
 * caches shared objects: the network client chain, the ObjectBox store and its boxes, preferences,
 * Glide, the managers and WorkManager. Nested components for retained activity state, activities,
 * fragments, views, view models and services keep a reference back to it and read those shared
 * objects from it. Each cached object sits behind a provider that switches on an integer id and
 * asks sibling providers for its own inputs only when first requested, so nothing is built until
 * something needs it. Activities and fragments receive fields through member-injector calls, view
 * models through a class-keyed provider map, and background workers through a name-keyed map of
 * factories handed to the application.
 */
package com.norlavik.worldofskins;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.bumptech.glide.RequestManager;
import com.norlavik.worldofskins.data.db.HistorySkinsData;
import com.norlavik.worldofskins.data.db.MySkinsUploadedData;
import com.norlavik.worldofskins.data.db.SkinsData;
import com.norlavik.worldofskins.data.db.TopSkins;
import com.norlavik.worldofskins.data.db.UserData;
import com.norlavik.worldofskins.data.di.AppModule_GetWorkManagerInstanceFactory;
import com.norlavik.worldofskins.data.di.AppModule_ProvideAdsManagerInstanceFactory;
import com.norlavik.worldofskins.data.di.AppModule_ProvideApiServiceFactory;
import com.norlavik.worldofskins.data.di.AppModule_ProvideBackgroundManagerInstanceFactory;
import com.norlavik.worldofskins.data.di.AppModule_ProvideCheckRusFactory;
import com.norlavik.worldofskins.data.di.AppModule_ProvideDateManagerInstanceFactory;
import com.norlavik.worldofskins.data.di.AppModule_ProvideFastScrollBlockFactory;
import com.norlavik.worldofskins.data.di.AppModule_ProvideGlideInstanceFactory;
import com.norlavik.worldofskins.data.di.AppModule_ProvideGoogleMobileAdsConsentManagerFactory;
import com.norlavik.worldofskins.data.di.AppModule_ProvideMainRepositoryFactory;
import com.norlavik.worldofskins.data.di.AppModule_ProvideRetrofitClientFactory;
import com.norlavik.worldofskins.data.di.AppModule_ProvideTokenInterceptorFactory;
import com.norlavik.worldofskins.data.di.DBModule_ProvideHistoryDataDbInstanceFactory;
import com.norlavik.worldofskins.data.di.DBModule_ProvideHistoryDataLiveDataInstanceFactory;
import com.norlavik.worldofskins.data.di.DBModule_ProvideMySkinsUploadedDataDbInstanceFactory;
import com.norlavik.worldofskins.data.di.DBModule_ProvideMySkinsUploadedDataLiveDataInstanceFactory;
import com.norlavik.worldofskins.data.di.DBModule_ProvideObjectBoxInstanceFactory;
import com.norlavik.worldofskins.data.di.DBModule_ProvideTopDbInstanceFactory;
import com.norlavik.worldofskins.data.di.DBModule_ProvideTopSkinsDbInstanceFactory;
import com.norlavik.worldofskins.data.di.DBModule_ProvideTopSkinsLiveDataInstanceFactory;
import com.norlavik.worldofskins.data.di.DBModule_ProvideUserDataDbInstanceFactory;
import com.norlavik.worldofskins.data.di.DBModule_ProvideUserDataLiveDataInstanceFactory;
import com.norlavik.worldofskins.data.jobs.CheckNewSkins;
import com.norlavik.worldofskins.data.jobs.CheckNewSkins_AssistedFactory;
import com.norlavik.worldofskins.data.jobs.GenerateBackgroundImage;
import com.norlavik.worldofskins.data.jobs.GenerateBackgroundImage_AssistedFactory;
import com.norlavik.worldofskins.data.jobs.GetTopSkins;
import com.norlavik.worldofskins.data.jobs.GetTopSkins_AssistedFactory;
import com.norlavik.worldofskins.data.managers.AdsManager;
import com.norlavik.worldofskins.data.managers.BackgroundManager;
import com.norlavik.worldofskins.data.managers.CheckRus;
import com.norlavik.worldofskins.data.managers.DateManager;
import com.norlavik.worldofskins.data.managers.FastScrollBlock;
import com.norlavik.worldofskins.data.managers.MainRepository;
import com.norlavik.worldofskins.data.managers.PreferencesRepository;
import com.norlavik.worldofskins.data.network.ApiService;
import com.norlavik.worldofskins.data.network.TokenInterceptor;
import com.norlavik.worldofskins.data.recivers.ApplicationSelectorReceiver;
import com.norlavik.worldofskins.data.recivers.ApplicationSelectorReceiver_MembersInjector;
import com.norlavik.worldofskins.data.viewmodels.AllSkinsViewModel;
import com.norlavik.worldofskins.data.viewmodels.AllSkinsViewModel_HiltModules;
import com.norlavik.worldofskins.data.viewmodels.AllSkinsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norlavik.worldofskins.data.viewmodels.AllSkinsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norlavik.worldofskins.data.viewmodels.BaseViewModel;
import com.norlavik.worldofskins.data.viewmodels.BaseViewModel_HiltModules;
import com.norlavik.worldofskins.data.viewmodels.BaseViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norlavik.worldofskins.data.viewmodels.BaseViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norlavik.worldofskins.data.viewmodels.FavoritesViewModel;
import com.norlavik.worldofskins.data.viewmodels.FavoritesViewModel_HiltModules;
import com.norlavik.worldofskins.data.viewmodels.FavoritesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norlavik.worldofskins.data.viewmodels.FavoritesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norlavik.worldofskins.data.viewmodels.HistoryViewModel;
import com.norlavik.worldofskins.data.viewmodels.HistoryViewModel_HiltModules;
import com.norlavik.worldofskins.data.viewmodels.HistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norlavik.worldofskins.data.viewmodels.HistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norlavik.worldofskins.data.viewmodels.InstallSkinViewModel;
import com.norlavik.worldofskins.data.viewmodels.InstallSkinViewModel_HiltModules;
import com.norlavik.worldofskins.data.viewmodels.InstallSkinViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norlavik.worldofskins.data.viewmodels.InstallSkinViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norlavik.worldofskins.data.viewmodels.MainViewModel;
import com.norlavik.worldofskins.data.viewmodels.MainViewModel_HiltModules;
import com.norlavik.worldofskins.data.viewmodels.MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norlavik.worldofskins.data.viewmodels.MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norlavik.worldofskins.data.viewmodels.ReportViewModel;
import com.norlavik.worldofskins.data.viewmodels.ReportViewModel_HiltModules;
import com.norlavik.worldofskins.data.viewmodels.ReportViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norlavik.worldofskins.data.viewmodels.ReportViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norlavik.worldofskins.data.viewmodels.SearchViewModel;
import com.norlavik.worldofskins.data.viewmodels.SearchViewModel_HiltModules;
import com.norlavik.worldofskins.data.viewmodels.SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norlavik.worldofskins.data.viewmodels.SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norlavik.worldofskins.data.viewmodels.SkinViewModel;
import com.norlavik.worldofskins.data.viewmodels.SkinViewModel_HiltModules;
import com.norlavik.worldofskins.data.viewmodels.SkinViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norlavik.worldofskins.data.viewmodels.SkinViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norlavik.worldofskins.data.viewmodels.Top100ViewModel;
import com.norlavik.worldofskins.data.viewmodels.Top100ViewModel_HiltModules;
import com.norlavik.worldofskins.data.viewmodels.Top100ViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norlavik.worldofskins.data.viewmodels.Top100ViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norlavik.worldofskins.data.viewmodels.UpdateInfoViewModel;
import com.norlavik.worldofskins.data.viewmodels.UpdateInfoViewModel_HiltModules;
import com.norlavik.worldofskins.data.viewmodels.UpdateInfoViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norlavik.worldofskins.data.viewmodels.UpdateInfoViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norlavik.worldofskins.data.viewmodels.UploadSkinViewModel;
import com.norlavik.worldofskins.data.viewmodels.UploadSkinViewModel_HiltModules;
import com.norlavik.worldofskins.data.viewmodels.UploadSkinViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norlavik.worldofskins.data.viewmodels.UploadSkinViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norlavik.worldofskins.data.viewmodels.UploadedSkinsViewModel;
import com.norlavik.worldofskins.data.viewmodels.UploadedSkinsViewModel_HiltModules;
import com.norlavik.worldofskins.data.viewmodels.UploadedSkinsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norlavik.worldofskins.data.viewmodels.UploadedSkinsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norlavik.worldofskins.ios.viewmodels.WorkshopViewModel;
import com.norlavik.worldofskins.ios.viewmodels.WorkshopViewModel_HiltModules;
import com.norlavik.worldofskins.ios.viewmodels.WorkshopViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.norlavik.worldofskins.ios.viewmodels.WorkshopViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.norlavik.worldofskins.ui.activities.BaseActivity;
import com.norlavik.worldofskins.ui.activities.MainActivity;
import com.norlavik.worldofskins.ui.activities.MainActivity_MembersInjector;
import com.norlavik.worldofskins.ui.adapters.SkinsAdapter;
import com.norlavik.worldofskins.ui.adapters.SuperSkinsAdapter;
import com.norlavik.worldofskins.ui.adapters.TopSkinsAdapter;
import com.norlavik.worldofskins.ui.fragments.BaseFragmentContainer;
import com.norlavik.worldofskins.ui.fragments.BaseFragmentContainer_MembersInjector;
import com.norlavik.worldofskins.ui.fragments.EditInfoFragment;
import com.norlavik.worldofskins.ui.fragments.EditInfoFragment_MembersInjector;
import com.norlavik.worldofskins.ui.fragments.FragmentAddSkin;
import com.norlavik.worldofskins.ui.fragments.FragmentAddSkin_MembersInjector;
import com.norlavik.worldofskins.ui.fragments.FragmentAllSkins;
import com.norlavik.worldofskins.ui.fragments.FragmentAllSkins_MembersInjector;
import com.norlavik.worldofskins.ui.fragments.FragmentFavorites;
import com.norlavik.worldofskins.ui.fragments.FragmentHistory;
import com.norlavik.worldofskins.ui.fragments.FragmentHistory_MembersInjector;
import com.norlavik.worldofskins.ui.fragments.FragmentMyUploadedSkins;
import com.norlavik.worldofskins.ui.fragments.FragmentSearch;
import com.norlavik.worldofskins.ui.fragments.FragmentTop100;
import com.norlavik.worldofskins.ui.fragments.InstallFragment;
import com.norlavik.worldofskins.ui.fragments.InstallFragment_MembersInjector;
import com.norlavik.worldofskins.ui.fragments.OpenTopSkinDialog;
import com.norlavik.worldofskins.ui.fragments.OpenTopSkinDialog_MembersInjector;
import com.norlavik.worldofskins.ui.fragments.RateDialog;
import com.norlavik.worldofskins.ui.fragments.RateDialog_MembersInjector;
import com.norlavik.worldofskins.ui.fragments.ReportFragment;
import com.norlavik.worldofskins.ui.fragments.ReportFragment_MembersInjector;
import com.norlavik.worldofskins.ui.fragments.SetAgeFragment;
import com.norlavik.worldofskins.ui.fragments.SetAgeFragment_MembersInjector;
import com.norlavik.worldofskins.ui.fragments.SkinFragment;
import com.norlavik.worldofskins.ui.fragments.SkinFragment_MembersInjector;
import com.norlavik.worldofskins.ui.fragments.SplashFragment;
import com.norlavik.worldofskins.ui.fragments.SplashFragment_MembersInjector;
import com.norlavik.worldofskins.ui.workshop.WorkshopActivity;
import com.norlavik.worldofskins.utils.GoogleMobileAdsConsentManager;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.android.ObjectBoxLiveData;

import java.util.Map;
import java.util.Set;

import retrofit2.Retrofit;

/**
 * Entry point for the application component; only the static builder() is meant to be called, and
 * the private constructor keeps the class from being instantiated.
 */
public final class DaggerMyApp_HiltComponents_SingletonC {
  private DaggerMyApp_HiltComponents_SingletonC() {
  }

  /**
   * Returns a fresh Builder on every call; the caller must pass an ApplicationContextModule to it
   * before build(), or build() fails.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the single input the application component needs. Calling the setter twice keeps the
   * last module given.
   */
  public static final class Builder {
    /**
     * Stays null until applicationContextModule() is called; build() checks for that state and
     * refuses to continue.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null module, so a bad argument
     * fails at the call site rather than later inside a provider; returns this so calls can be
     * chained.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Each build() creates a separate SingletonCImpl with its own caches, so two builds give two
     * independent sets of "singletons" (two BoxStores, two Retrofit clients and so on).
     */
    public MyApp_HiltComponents.SingletonC build() {
      // checkBuilderRequirement throws IllegalStateException naming ApplicationContextModule when
      // the setter was never called, instead of letting a null module reach the Context lookups in
      // the providers.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Application-wide component. It holds one provider field per shared object; every nested
   * component keeps a reference to this instance and reads these private fields directly, so all
   * of them receive the very same cached objects.
   */
  private static final class SingletonCImpl extends MyApp_HiltComponents.SingletonC {
    /**
     * Source of the application Context; the providers that need a Context pass this module to
     * ApplicationContextModule_ProvideContextFactory.provideContext each time they build, always
     * yielding the application context rather than an activity's.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Alias for this, handed to every SwitchingProvider so the provider can reach the sibling
     * fields later, once construction has assigned them.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Held behind SingleCheck rather than DoubleCheck, as are the other two worker factory fields;
     * SingleCheck caches the first value without locking, so under concurrent first calls more
     * than one factory object may be created.
     */
    private Provider<CheckNewSkins_AssistedFactory> checkNewSkins_AssistedFactoryProvider;

    private Provider<GenerateBackgroundImage_AssistedFactory> generateBackgroundImage_AssistedFactoryProvider;

    /**
     * WorkManager is shared by GetTopSkins workers, BackgroundManager, MainActivity and two view
     * models; most of those receive it wrapped in a Lazy, so creating them does not by itself
     * create WorkManager.
     */
    private Provider<WorkManager> getWorkManagerInstanceProvider;

    /**
     * The single BoxStore behind every Box field here: ids 8, 11, 14, 16 and 25 all call this
     * provider, so every box and every box-backed LiveData shares one store instance.
     */
    private Provider<BoxStore> provideObjectBoxInstanceProvider;

    /**
     * The same Box<TopSkins> instance goes to each GetTopSkins worker (id 6) and to the TopSkins
     * LiveData (id 24), so both work on one box object.
     */
    private Provider<Box<TopSkins>> provideTopSkinsDbInstanceProvider;

    private Provider<GetTopSkins_AssistedFactory> getTopSkins_AssistedFactoryProvider;

    private Provider<Box<UserData>> provideUserDataDbInstanceProvider;

    /**
     * Built from the UserData box (id 10 depends on id 11) and cached, so MainActivity and every
     * container fragment that observes it hold the same LiveData object.
     */
    private Provider<ObjectBoxLiveData<UserData>> provideUserDataLiveDataInstanceProvider;

    private Provider<AdsManager> provideAdsManagerInstanceProvider;

    private Provider<Box<HistorySkinsData>> provideHistoryDataDbInstanceProvider;

    private Provider<ObjectBoxLiveData<HistorySkinsData>> provideHistoryDataLiveDataInstanceProvider;

    private Provider<Box<MySkinsUploadedData>> provideMySkinsUploadedDataDbInstanceProvider;

    private Provider<ObjectBoxLiveData<MySkinsUploadedData>> provideMySkinsUploadedDataLiveDataInstanceProvider;

    /**
     * Shared network interface; the three workers and MainRepository all take this one instance,
     * and MainRepository in turn is handed to most view models and several fragments.
     */
    private Provider<ApiService> provideApiServiceProvider;

    /**
     * Root of the network chain: TokenInterceptor (id 3) is built from this object, and
     * MainRepository, BackgroundManager, many fragments and most view models also take the same
     * instance.
     */
    private Provider<PreferencesRepository> preferencesRepositoryProvider;

    private Provider<MainRepository> provideMainRepositoryProvider;

    private Provider<TokenInterceptor> provideTokenInterceptorProvider;

    private Provider<Retrofit> provideRetrofitClientProvider;

    /**
     * Glide RequestManager created from the application context and shared by every adapter,
     * fragment and manager that takes one.
     */
    private Provider<RequestManager> provideGlideInstanceProvider;

    private Provider<BackgroundManager> provideBackgroundManagerInstanceProvider;

    private Provider<CheckRus> provideCheckRusProvider;

    private Provider<GoogleMobileAdsConsentManager> provideGoogleMobileAdsConsentManagerProvider;

    private Provider<DateManager> provideDateManagerInstanceProvider;

    private Provider<FastScrollBlock> provideFastScrollBlockProvider;

    private Provider<ObjectBoxLiveData<TopSkins>> provideTopSkinsLiveDataInstanceProvider;

    /**
     * Holds a Box<SkinsData>; among the consumers in this component only Top100ViewModel receives
     * it.
     */
    private Provider<Box<SkinsData>> provideTopDbInstanceProvider;

    /**
     * Both initialize methods must finish before any provider's get() runs, because each
     * SwitchingProvider reads sibling fields only when it is asked for a value; a field still
     * unassigned at that point would make the dependent get() throw NullPointerException.
     * Construction itself calls no get(), so nothing is built here.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      // Assigned before the providers are created so that the Context-based cases (4, 7, 9, 18,
      // 19, 21, 22) always find the module set.
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);
      initializeTopDbInstanceProvider(applicationContextModuleParam);

    }

    /**
     * Keys are fully qualified worker class names; WorkManager hands the worker's class name to
     * HiltWorkerFactory, which looks it up in this map. Moving or renaming one of the three worker
     * classes without updating its key string leaves that worker without a factory here. The raw
     * Provider casts erase each specific factory type so all three fit the shared value type. A
     * new map is built per call, but the providers placed in it are the cached fields.
     */
    @SuppressWarnings("unchecked")
    private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerFactoryMap(
        ) {
      return ImmutableMap.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("com.norlavik.worldofskins.data.jobs.CheckNewSkins", ((Provider) checkNewSkins_AssistedFactoryProvider), "com.norlavik.worldofskins.data.jobs.GenerateBackgroundImage", ((Provider) generateBackgroundImage_AssistedFactoryProvider), "com.norlavik.worldofskins.data.jobs.GetTopSkins", ((Provider) getTopSkins_AssistedFactoryProvider));
    }

    /**
     * Wraps the map in a HiltWorkerFactory; each call builds a new factory object, but all of them
     * draw on the same cached worker factory providers and therefore the same ApiService,
     * WorkManager and box.
     */
    private HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactoryMap());

    }

    /**
     * The order of these assignments does not have to follow the dependencies between objects,
     * because no get() runs here; dependencies are resolved at the first get(). The ids are only
     * switch keys: id 4 means PreferencesRepository, id 1 ApiService, and so on, as listed in
     * SwitchingProvider.get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // DoubleCheck caches the first result and returns it on every later call, locking so that
      // concurrent first calls still end with exactly one PreferencesRepository.
      this.preferencesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PreferencesRepository>(singletonCImpl, 4));

      this.provideTokenInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<TokenInterceptor>(singletonCImpl, 3));

      this.provideRetrofitClientProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 2));

      this.provideApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<ApiService>(singletonCImpl, 1));

      // The factory's create() only reads shared providers, so an extra factory produced by
      // SingleCheck under contention behaves the same as the first one.
      this.checkNewSkins_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<CheckNewSkins_AssistedFactory>(singletonCImpl, 0));

      this.generateBackgroundImage_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<GenerateBackgroundImage_AssistedFactory>(singletonCImpl, 5));

      // Cached with locking like the other shared objects; any Lazy wrappers made from this field
      // later all end up returning this one WorkManager.
      this.getWorkManagerInstanceProvider = DoubleCheck.provider(new SwitchingProvider<WorkManager>(singletonCImpl, 7));

      // No store exists after this line; the first get() on any box field (for example id 8
      // through a GetTopSkins worker) calls this provider and creates the store at that moment.
      this.provideObjectBoxInstanceProvider = DoubleCheck.provider(new SwitchingProvider<BoxStore>(singletonCImpl, 9));

      this.provideTopSkinsDbInstanceProvider = DoubleCheck.provider(new SwitchingProvider<Box<TopSkins>>(singletonCImpl, 8));

      // create() pulls WorkManager (id 7), the TopSkins box (id 8) and ApiService (id 1) for each
      // worker; since all three are cached, every GetTopSkins worker receives the same three
      // instances.
      this.getTopSkins_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<GetTopSkins_AssistedFactory>(singletonCImpl, 6));

      this.provideUserDataDbInstanceProvider = DoubleCheck.provider(new SwitchingProvider<Box<UserData>>(singletonCImpl, 11));

      // The first get() here builds the UserData box (id 11), which in turn builds the BoxStore
      // (id 9) if nothing has built it yet.
      this.provideUserDataLiveDataInstanceProvider = DoubleCheck.provider(new SwitchingProvider<ObjectBoxLiveData<UserData>>(singletonCImpl, 10));

      // AdsManager needs no inputs; one cached instance goes to MainActivity, SkinFragment and
      // MainViewModel.
      this.provideAdsManagerInstanceProvider = DoubleCheck.provider(new SwitchingProvider<AdsManager>(singletonCImpl, 12));

      this.provideHistoryDataDbInstanceProvider = DoubleCheck.provider(new SwitchingProvider<Box<HistorySkinsData>>(singletonCImpl, 14));

      // Same pattern as the UserData LiveData: id 13 asks for the History box (id 14), which asks
      // for the shared store.
      this.provideHistoryDataLiveDataInstanceProvider = DoubleCheck.provider(new SwitchingProvider<ObjectBoxLiveData<HistorySkinsData>>(singletonCImpl, 13));

      this.provideMySkinsUploadedDataDbInstanceProvider = DoubleCheck.provider(new SwitchingProvider<Box<MySkinsUploadedData>>(singletonCImpl, 16));

      // Id 15 asks for the uploaded-skins box (id 16), the same box instance injected into
      // FragmentAllSkins, SkinFragment and UploadedSkinsViewModel.
      this.provideMySkinsUploadedDataLiveDataInstanceProvider = DoubleCheck.provider(new SwitchingProvider<ObjectBoxLiveData<MySkinsUploadedData>>(singletonCImpl, 15));

      // MainRepository needs ApiService and PreferencesRepository; its first get() may therefore
      // build the whole chain of preferences, interceptor, Retrofit and ApiService.
      this.provideMainRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MainRepository>(singletonCImpl, 17));

      this.provideGlideInstanceProvider = DoubleCheck.provider(new SwitchingProvider<RequestManager>(singletonCImpl, 19));

      // BackgroundManager takes the context, PreferencesRepository and Glide (id 19) at once, but
      // WorkManager only as a Lazy; see case 18.
      this.provideBackgroundManagerInstanceProvider = DoubleCheck.provider(new SwitchingProvider<BackgroundManager>(singletonCImpl, 18));

      this.provideCheckRusProvider = DoubleCheck.provider(new SwitchingProvider<CheckRus>(singletonCImpl, 20));

      this.provideGoogleMobileAdsConsentManagerProvider = DoubleCheck.provider(new SwitchingProvider<GoogleMobileAdsConsentManager>(singletonCImpl, 21));

      this.provideDateManagerInstanceProvider = DoubleCheck.provider(new SwitchingProvider<DateManager>(singletonCImpl, 22));

      this.provideFastScrollBlockProvider = DoubleCheck.provider(new SwitchingProvider<FastScrollBlock>(singletonCImpl, 23));

      // TopSkins LiveData (id 24) built from the same TopSkins box the workers use.
      this.provideTopSkinsLiveDataInstanceProvider = DoubleCheck.provider(new SwitchingProvider<ObjectBoxLiveData<TopSkins>>(singletonCImpl, 24));
    }

    /**
     * Assigns the one remaining provider; the constructor calls it right after initialize, and
     * without it provideTopDbInstanceProvider stays null and building Top100ViewModel would throw
     * NullPointerException.
     */
    @SuppressWarnings("unchecked")
    private void initializeTopDbInstanceProvider(final ApplicationContextModule applicationContextModuleParam) {
      this.provideTopDbInstanceProvider = DoubleCheck.provider(new SwitchingProvider<Box<SkinsData>>(singletonCImpl, 25));
    }

    /**
     * Gives the application its worker factory; until this runs, the application holds no factory
     * that knows the three workers.
     */
    @Override
    public void injectMyApp(MyApp myApp) {
      injectMyApp2(myApp);
    }

    /**
     * The receiver receives only MainRepository, the same cached instance every activity, fragment
     * and view model gets.
     */
    @Override
    public void injectApplicationSelectorReceiver(
        ApplicationSelectorReceiver applicationSelectorReceiver) {
      ApplicationSelectorReceiver_MembersInjector.injectMainRepository(applicationSelectorReceiver, provideMainRepositoryProvider.get());
    }

    /**
     * Returns an empty set, so no value is contributed for this option.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Each call returns a new builder tied to this component; a SavedStateHandleHolder must be
     * supplied before its build().
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * New builder per call; it requires a Service before build().
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Performs the field injection and hands the same instance back; callers may drop the return
     * value.
     */
    @CanIgnoreReturnValue
    private MyApp injectMyApp2(MyApp instance) {
      // hiltWorkerFactory() runs here, so each injection of the application builds a fresh map and
      // factory over the shared providers.
      MyApp_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      return instance;
    }

    /**
     * One class serves all 26 shared bindings: the id selects which object to build, and get()
     * builds a new object on every call. Caching comes only from the DoubleCheck or SingleCheck
     * wrapper stored in the field, so calling get() twice on a bare SwitchingProvider would build
     * twice.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      /**
       * Fixed at construction; valid values are 0 through 25, and any other value reaches the
       * default branch.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each branch obtains its inputs through singletonCImpl's fields, so it works only after
        // both initialize methods have run. The unchecked cast to T holds only if the field
        // wrapping this provider declares the type the case returns; for example
        // provideApiServiceProvider uses id 1, which returns ApiService, and a mismatched id would
        // surface as a ClassCastException where the value is used.
        switch (id) {
          case 0: // com.norlavik.worldofskins.data.jobs.CheckNewSkins_AssistedFactory 
          // Each create() builds a new CheckNewSkins with the context and parameters supplied by
          // the worker factory, plus the cached ApiService fetched at that moment.
          return (T) new CheckNewSkins_AssistedFactory() {
            @Override
            public CheckNewSkins create(Context context, WorkerParameters workerParams) {
              return new CheckNewSkins(context, workerParams, singletonCImpl.provideApiServiceProvider.get());
            }
          };

          case 1: // com.norlavik.worldofskins.data.network.ApiService 
          // Worked trace of the first call: this asks for Retrofit (id 2), which asks for
          // TokenInterceptor (id 3), which asks for PreferencesRepository (id 4), which needs only
          // the context. Objects return in reverse order: preferences, interceptor, Retrofit, then
          // this ApiService; each is cached by its wrapper, so a second call returns the stored
          // ApiService without rebuilding anything.
          return (T) AppModule_ProvideApiServiceFactory.provideApiService(singletonCImpl.provideRetrofitClientProvider.get());

          case 2: // retrofit2.Retrofit 
          // Retrofit's factory receives the cached TokenInterceptor, so a single interceptor
          // instance backs the single Retrofit client.
          return (T) AppModule_ProvideRetrofitClientFactory.provideRetrofitClient(singletonCImpl.provideTokenInterceptorProvider.get());

          case 3: // com.norlavik.worldofskins.data.network.TokenInterceptor 
          // The interceptor is created from the same PreferencesRepository instance that
          // fragments, view models and MainRepository receive.
          return (T) AppModule_ProvideTokenInterceptorFactory.provideTokenInterceptor(singletonCImpl.preferencesRepositoryProvider.get());

          case 4: // com.norlavik.worldofskins.data.managers.PreferencesRepository 
          // Built with its constructor rather than a module method; its only input is the
          // application context.
          return (T) new PreferencesRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 5: // com.norlavik.worldofskins.data.jobs.GenerateBackgroundImage_AssistedFactory 
          // Like case 0: a new GenerateBackgroundImage per create(), each sharing the cached
          // ApiService.
          return (T) new GenerateBackgroundImage_AssistedFactory() {
            @Override
            public GenerateBackgroundImage create(Context context, WorkerParameters workerParams) {
              return new GenerateBackgroundImage(context, workerParams, singletonCImpl.provideApiServiceProvider.get());
            }
          };

          case 6: // com.norlavik.worldofskins.data.jobs.GetTopSkins_AssistedFactory 
          return (T) new GetTopSkins_AssistedFactory() {
            @Override
            public GetTopSkins create(Context context, WorkerParameters workerParams) {
              // Three inputs are fetched per create(); all are cached, so after the first worker
              // the only added cost is the worker constructor.
              return new GetTopSkins(context, workerParams, singletonCImpl.getWorkManagerInstanceProvider.get(), singletonCImpl.provideTopSkinsDbInstanceProvider.get(), singletonCImpl.provideApiServiceProvider.get());
            }
          };

          case 7: // androidx.work.WorkManager 
          // WorkManager is obtained from the application context; callers holding a Lazy reach
          // this branch only when they first call get() on it.
          return (T) AppModule_GetWorkManagerInstanceFactory.getWorkManagerInstance(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 8: // io.objectbox.Box<com.norlavik.worldofskins.data.db.TopSkins> 
          // Box for TopSkins taken from the shared store; the store is created here if this is the
          // first box requested.
          return (T) DBModule_ProvideTopSkinsDbInstanceFactory.provideTopSkinsDbInstance(singletonCImpl.provideObjectBoxInstanceProvider.get());

          case 9: // io.objectbox.BoxStore 
          // Only branch that creates a BoxStore; every box branch goes through the cached
          // provider, so this runs at most once per application component.
          return (T) DBModule_ProvideObjectBoxInstanceFactory.provideObjectBoxInstance(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 10: // io.objectbox.android.ObjectBoxLiveData<com.norlavik.worldofskins.data.db.UserData> 
          // LiveData over the UserData box; the box comes from id 11 and is itself cached.
          return (T) DBModule_ProvideUserDataLiveDataInstanceFactory.provideUserDataLiveDataInstance(singletonCImpl.provideUserDataDbInstanceProvider.get());

          case 11: // io.objectbox.Box<com.norlavik.worldofskins.data.db.UserData> 
          // UserData box from the shared store, passed to fragments, adapters and several view
          // models as the same instance.
          return (T) DBModule_ProvideUserDataDbInstanceFactory.provideUserDataDbInstance(singletonCImpl.provideObjectBoxInstanceProvider.get());

          case 12: // com.norlavik.worldofskins.data.managers.AdsManager 
          // No inputs are needed; the result is cached like every other shared object here.
          return (T) AppModule_ProvideAdsManagerInstanceFactory.provideAdsManagerInstance();

          case 13: // io.objectbox.android.ObjectBoxLiveData<com.norlavik.worldofskins.data.db.HistorySkinsData> 
          // History LiveData from the History box (id 14); MainActivity and FragmentHistory both
          // receive this instance.
          return (T) DBModule_ProvideHistoryDataLiveDataInstanceFactory.provideHistoryDataLiveDataInstance(singletonCImpl.provideHistoryDataDbInstanceProvider.get());

          case 14: // io.objectbox.Box<com.norlavik.worldofskins.data.db.HistorySkinsData> 
          // History box from the shared store, also given to MainActivity directly and to
          // HistoryViewModel and SkinViewModel.
          return (T) DBModule_ProvideHistoryDataDbInstanceFactory.provideHistoryDataDbInstance(singletonCImpl.provideObjectBoxInstanceProvider.get());

          case 15: // io.objectbox.android.ObjectBoxLiveData<com.norlavik.worldofskins.data.db.MySkinsUploadedData> 
          return (T) DBModule_ProvideMySkinsUploadedDataLiveDataInstanceFactory.provideMySkinsUploadedDataLiveDataInstance(singletonCImpl.provideMySkinsUploadedDataDbInstanceProvider.get());

          case 16: // io.objectbox.Box<com.norlavik.worldofskins.data.db.MySkinsUploadedData> 
          // Uploaded-skins box from the shared store, also the source of the LiveData in case 15.
          return (T) DBModule_ProvideMySkinsUploadedDataDbInstanceFactory.provideMySkinsUploadedDataDbInstance(singletonCImpl.provideObjectBoxInstanceProvider.get());

          case 17: // com.norlavik.worldofskins.data.managers.MainRepository 
          // MainRepository is built from ApiService and PreferencesRepository; both are cached, so
          // it wraps the same client the workers use.
          return (T) AppModule_ProvideMainRepositoryFactory.provideMainRepository(singletonCImpl.provideApiServiceProvider.get(), singletonCImpl.preferencesRepositoryProvider.get());

          case 18: // com.norlavik.worldofskins.data.managers.BackgroundManager 
          // Mixes eager and deferred inputs: context, PreferencesRepository and Glide are resolved
          // now, while WorkManager is wrapped in DoubleCheck.lazy so it is not created until
          // BackgroundManager calls get() on the Lazy. Because the Lazy wraps the already cached
          // provider, it yields the same WorkManager as everyone else.
          return (T) AppModule_ProvideBackgroundManagerInstanceFactory.provideBackgroundManagerInstance(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.preferencesRepositoryProvider.get(), DoubleCheck.lazy(singletonCImpl.getWorkManagerInstanceProvider), singletonCImpl.provideGlideInstanceProvider.get());

          case 19: // com.bumptech.glide.RequestManager 
          // Glide RequestManager built from the application context, so it is tied to the
          // application rather than to any one screen.
          return (T) AppModule_ProvideGlideInstanceFactory.provideGlideInstance(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 20: // com.norlavik.worldofskins.data.managers.CheckRus 
          // No inputs; one instance reaches MainActivity, InstallFragment, OpenTopSkinDialog,
          // SkinFragment, SplashFragment and WorkshopViewModel.
          return (T) AppModule_ProvideCheckRusFactory.provideCheckRus();

          case 21: // com.norlavik.worldofskins.utils.GoogleMobileAdsConsentManager 
          // Built from the application context; one instance for the whole app, injected into
          // MainActivity.
          return (T) AppModule_ProvideGoogleMobileAdsConsentManagerFactory.provideGoogleMobileAdsConsentManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 22: // com.norlavik.worldofskins.data.managers.DateManager 
          // Built from the application context; the cached instance goes to both skin adapters and
          // MainViewModel.
          return (T) AppModule_ProvideDateManagerInstanceFactory.provideDateManagerInstance(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 23: // com.norlavik.worldofskins.data.managers.FastScrollBlock 
          // No inputs; the same FastScrollBlock reaches the container fragments, FragmentAllSkins
          // and every SuperSkinsAdapter.
          return (T) AppModule_ProvideFastScrollBlockFactory.provideFastScrollBlock();

          case 24: // io.objectbox.android.ObjectBoxLiveData<com.norlavik.worldofskins.data.db.TopSkins> 
          // Built from the TopSkins box (id 8), the same box GetTopSkins workers receive;
          // FragmentAllSkins is its consumer here.
          return (T) DBModule_ProvideTopSkinsLiveDataInstanceFactory.provideTopSkinsLiveDataInstance(singletonCImpl.provideTopSkinsDbInstanceProvider.get());

          case 25: // io.objectbox.Box<com.norlavik.worldofskins.data.db.SkinsData> 
          // Reads from the shared store like the other box branches, with SkinsData as its entity
          // type.
          return (T) DBModule_ProvideTopDbInstanceFactory.provideTopDbInstance(singletonCImpl.provideObjectBoxInstanceProvider.get());

          // Reached only when an id has no case; it fails at once with the id in the message
          // instead of returning null to the caller.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builds the component that sits between the application and its activities; a
   * SavedStateHandleHolder is required.
   */
  private static final class ActivityRetainedCBuilder implements MyApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // A null holder is rejected here with NullPointerException; the method returns this for
      // chaining.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public MyApp_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException when the holder was never set.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Retained-activity component: keeps a cached ActivityRetainedLifecycle and creates activity
   * builders; every ActivityCImpl built from it shares this instance and its lifecycle.
   */
  private static final class ActivityRetainedCImpl extends MyApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Cached per retained component, so every caller of getActivityRetainedLifecycle() on this
     * instance receives one lifecycle object; a different retained component gets its own.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // Only creates the provider; the lifecycle itself is built at the first
      // getActivityRetainedLifecycle() call.
      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck makes the lifecycle a per-component single instance, built lazily on first
      // request.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // New builder per call; the activity component it builds links back to both this component
      // and the application component.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // First call creates the lifecycle through the switching provider; later calls return the
      // stored instance.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Same switching scheme as the application component, with one valid id (0).
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // The lifecycle comes from a static factory that takes no inputs.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 fails immediately with that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builds a per-activity component; an Activity must be supplied before build().
   */
  private static final class ActivityCBuilder implements MyApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Null activity rejected with NullPointerException; returns this for chaining.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public MyApp_HiltComponents.ActivityC build() {
      // IllegalStateException if the activity was never set.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Per-activity component: injects activity fields, lists the ViewModel classes it can build and
   * creates builders for view model, fragment and view components. Everything it injects comes
   * from the application component, so it keeps no cache of its own.
   */
  private static final class ActivityCImpl extends MyApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * BaseActivity receives no fields from this component.
     */
    @Override
    public void injectBaseActivity(BaseActivity baseActivity) {
    }

    /**
     * Delegates to the helper that sets MainActivity's eleven fields.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    /**
     * WorkshopActivity receives no fields from this component.
     */
    @Override
    public void injectWorkshopActivity(WorkshopActivity workshopActivity) {
    }

    /**
     * Pairs the ViewModel key set with a fresh ViewModelCBuilder; the factory uses the keys to
     * tell which classes this component can create and the builder to create them.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Fourteen entries, one per ViewModel class, keyed by class name strings; the size hint 14
      // matches the count. getHiltViewModelMap lists the same fourteen classes, so adding or
      // removing a view model means changing both maps and both size hints.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(14).put(AllSkinsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AllSkinsViewModel_HiltModules.KeyModule.provide()).put(BaseViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BaseViewModel_HiltModules.KeyModule.provide()).put(FavoritesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FavoritesViewModel_HiltModules.KeyModule.provide()).put(HistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HistoryViewModel_HiltModules.KeyModule.provide()).put(InstallSkinViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, InstallSkinViewModel_HiltModules.KeyModule.provide()).put(MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MainViewModel_HiltModules.KeyModule.provide()).put(ReportViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ReportViewModel_HiltModules.KeyModule.provide()).put(SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SearchViewModel_HiltModules.KeyModule.provide()).put(SkinViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SkinViewModel_HiltModules.KeyModule.provide()).put(Top100ViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Top100ViewModel_HiltModules.KeyModule.provide()).put(UpdateInfoViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, UpdateInfoViewModel_HiltModules.KeyModule.provide()).put(UploadSkinViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, UploadSkinViewModel_HiltModules.KeyModule.provide()).put(UploadedSkinsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, UploadedSkinsViewModel_HiltModules.KeyModule.provide()).put(WorkshopViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, WorkshopViewModel_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // A new builder per call; it links to the retained component, not to this activity
      // component.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Fragment components built from here link to this activity component, so fragment injection
      // and ViewModel lookups run through the same parents.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Views inside this activity get a component that links back to it.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Sets eleven fields, all from application-level providers. The first injection may build many
     * shared objects in sequence (MainRepository alone pulls in the whole network chain); later
     * activities reuse the cached ones.
     */
    @CanIgnoreReturnValue
    private MainActivity injectMainActivity2(MainActivity instance) {
      // The UserData LiveData shared with the container fragments.
      MainActivity_MembersInjector.injectDbUserDataLiveData(instance, singletonCImpl.provideUserDataLiveDataInstanceProvider.get());
      MainActivity_MembersInjector.injectAdsManager(instance, singletonCImpl.provideAdsManagerInstanceProvider.get());
      MainActivity_MembersInjector.injectDbHistoryDataLiveData(instance, singletonCImpl.provideHistoryDataLiveDataInstanceProvider.get());
      MainActivity_MembersInjector.injectMySkinsUploadedDataLiveData(instance, singletonCImpl.provideMySkinsUploadedDataLiveDataInstanceProvider.get());
      MainActivity_MembersInjector.injectMainRepository(instance, singletonCImpl.provideMainRepositoryProvider.get());
      MainActivity_MembersInjector.injectPreferencesRepository(instance, singletonCImpl.preferencesRepositoryProvider.get());
      // BackgroundManager comes with its own Lazy WorkManager, separate from the Lazy the activity
      // receives below but backed by the same cached instance.
      MainActivity_MembersInjector.injectBackgroundManager(instance, singletonCImpl.provideBackgroundManagerInstanceProvider.get());
      MainActivity_MembersInjector.injectDbHistorySkinsData(instance, singletonCImpl.provideHistoryDataDbInstanceProvider.get());
      // A new Lazy wrapper per injection, backed by the cached WorkManager; the activity creates
      // WorkManager only when it first calls get() on it.
      MainActivity_MembersInjector.injectWorkManager(instance, DoubleCheck.lazy(singletonCImpl.getWorkManagerInstanceProvider));
      MainActivity_MembersInjector.injectCheckRus(instance, singletonCImpl.provideCheckRusProvider.get());
      MainActivity_MembersInjector.injectGoogleMobileAdsConsentManager(instance, singletonCImpl.provideGoogleMobileAdsConsentManagerProvider.get());
      return instance;
    }

    /**
     * Builds one view model component; both a SavedStateHandle and a ViewModelLifecycle are
     * required.
     */
    private static final class ViewModelCBuilder implements MyApp_HiltComponents.ViewModelC.Builder {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private SavedStateHandle savedStateHandle;

      private ViewModelLifecycle viewModelLifecycle;

      private ViewModelCBuilder(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
      }

      @Override
      public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        // Null handle rejected with NullPointerException; returns this for chaining.
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
      }

      @Override
      public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        // Null lifecycle rejected with NullPointerException.
        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
        return this;
      }

      @Override
      public MyApp_HiltComponents.ViewModelC build() {
        // SavedStateHandle is checked first, so when both inputs are missing the
        // IllegalStateException names SavedStateHandle.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        // The new component links to the retained component and, through it, to the application
        // component.
        return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
      }
    }

    /**
     * Builds a view component within the activity; a View is required.
     */
    private static final class ViewCBuilder implements MyApp_HiltComponents.ViewC.Builder {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private View view;

      private ViewCBuilder(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
      }

      @Override
      public ViewCBuilder view(View view) {
        // Null view rejected with NullPointerException.
        this.view = Preconditions.checkNotNull(view);
        return this;
      }

      @Override
      public MyApp_HiltComponents.ViewC build() {
        // IllegalStateException if the view was never set.
        Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
      }
    }

    /**
     * Builds a fragment component within the activity; a Fragment is required.
     */
    private static final class FragmentCBuilder implements MyApp_HiltComponents.FragmentC.Builder {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private Fragment fragment;

      private FragmentCBuilder(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
      }

      @Override
      public FragmentCBuilder fragment(Fragment fragment) {
        // Null fragment rejected with NullPointerException.
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
      }

      @Override
      public MyApp_HiltComponents.FragmentC build() {
        // IllegalStateException if the fragment was never set.
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
      }
    }

    /**
     * View component holding links to its parent components; it declares no injection methods of
     * its own.
     */
    private static final class ViewCImpl extends MyApp_HiltComponents.ViewC {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final ViewCImpl viewCImpl = this;

      private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ActivityCImpl activityCImpl, View viewParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;


      }
    }

    /**
     * Per-fragment component: injects fragment fields, delegates ViewModel lookups to the activity
     * and builds child view components. Adapters are created per injection here; every other
     * injected object comes from the application component.
     */
    private static final class FragmentCImpl extends MyApp_HiltComponents.FragmentC {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl = this;

      private FragmentCImpl(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          Fragment fragmentParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;


      }

      /**
       * Delegates to the helper that sets the five shared container fields.
       */
      @Override
      public void injectBaseFragmentContainer(BaseFragmentContainer baseFragmentContainer) {
        injectBaseFragmentContainer2(baseFragmentContainer);
      }

      @Override
      public void injectEditInfoFragment(EditInfoFragment editInfoFragment) {
        injectEditInfoFragment2(editInfoFragment);
      }

      @Override
      public void injectFragmentAddSkin(FragmentAddSkin fragmentAddSkin) {
        injectFragmentAddSkin2(fragmentAddSkin);
      }

      @Override
      public void injectFragmentAllSkins(FragmentAllSkins fragmentAllSkins) {
        injectFragmentAllSkins2(fragmentAllSkins);
      }

      /**
       * Favorites uses only the container fields, set through the BaseFragmentContainer injector
       * in its helper.
       */
      @Override
      public void injectFragmentFavorites(FragmentFavorites fragmentFavorites) {
        injectFragmentFavorites2(fragmentFavorites);
      }

      @Override
      public void injectFragmentHistory(FragmentHistory fragmentHistory) {
        injectFragmentHistory2(fragmentHistory);
      }

      @Override
      public void injectFragmentMyUploadedSkins(FragmentMyUploadedSkins fragmentMyUploadedSkins) {
        injectFragmentMyUploadedSkins2(fragmentMyUploadedSkins);
      }

      @Override
      public void injectFragmentSearch(FragmentSearch fragmentSearch) {
        injectFragmentSearch2(fragmentSearch);
      }

      /**
       * Method and helper names differ by a trailing 2 appended to the fragment name, giving
       * injectFragmentTop1002.
       */
      @Override
      public void injectFragmentTop100(FragmentTop100 fragmentTop100) {
        injectFragmentTop1002(fragmentTop100);
      }

      @Override
      public void injectInstallFragment(InstallFragment installFragment) {
        injectInstallFragment2(installFragment);
      }

      @Override
      public void injectOpenTopSkinDialog(OpenTopSkinDialog openTopSkinDialog) {
        injectOpenTopSkinDialog2(openTopSkinDialog);
      }

      @Override
      public void injectRateDialog(RateDialog rateDialog) {
        injectRateDialog2(rateDialog);
      }

      @Override
      public void injectReportFragment(ReportFragment reportFragment) {
        injectReportFragment2(reportFragment);
      }

      @Override
      public void injectSetAgeFragment(SetAgeFragment setAgeFragment) {
        injectSetAgeFragment2(setAgeFragment);
      }

      @Override
      public void injectSkinFragment(SkinFragment skinFragment) {
        injectSkinFragment2(skinFragment);
      }

      @Override
      public void injectSplashFragment(SplashFragment splashFragment) {
        injectSplashFragment2(splashFragment);
      }

      /**
       * Delegates to the activity's factory, so ViewModel requests from a fragment use the same
       * key set and a builder tied to the same retained component.
       */
      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return activityCImpl.getHiltInternalFactoryFactory();
      }

      @Override
      public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        // New builder per call; views built under it link to this fragment's component as well as
        // the activity.
        return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
      }

      /**
       * Sets five fields. SkinsAdapter is created fresh by skinsAdapter(), so each fragment owns
       * its adapter, while the repository, box, LiveData and FastScrollBlock are the shared
       * instances.
       */
      @CanIgnoreReturnValue
      private BaseFragmentContainer injectBaseFragmentContainer2(BaseFragmentContainer instance) {
        BaseFragmentContainer_MembersInjector.injectSkinsAdapter(instance, skinsAdapter());
        BaseFragmentContainer_MembersInjector.injectMainRepository(instance, singletonCImpl.provideMainRepositoryProvider.get());
        BaseFragmentContainer_MembersInjector.injectDbUserData(instance, singletonCImpl.provideUserDataDbInstanceProvider.get());
        BaseFragmentContainer_MembersInjector.injectDbUserDataLiveData(instance, singletonCImpl.provideUserDataLiveDataInstanceProvider.get());
        BaseFragmentContainer_MembersInjector.injectFastScrollBlock(instance, singletonCImpl.provideFastScrollBlockProvider.get());
        return instance;
      }

      @CanIgnoreReturnValue
      private EditInfoFragment injectEditInfoFragment2(EditInfoFragment instance) {
        EditInfoFragment_MembersInjector.injectPreferencesRepository(instance, singletonCImpl.preferencesRepositoryProvider.get());
        return instance;
      }

      @CanIgnoreReturnValue
      private FragmentAddSkin injectFragmentAddSkin2(FragmentAddSkin instance) {
        FragmentAddSkin_MembersInjector.injectPreferencesRepository(instance, singletonCImpl.preferencesRepositoryProvider.get());
        FragmentAddSkin_MembersInjector.injectGlide(instance, singletonCImpl.provideGlideInstanceProvider.get());
        return instance;
      }

      /**
       * Sets ten fields, including three adapters (superSkinsAdapter, skinsAdapter and
       * topSkinsAdapter), each newly created for this fragment, plus both the TopSkins LiveData
       * and the uploaded-skins box.
       */
      @CanIgnoreReturnValue
      private FragmentAllSkins injectFragmentAllSkins2(FragmentAllSkins instance) {
        FragmentAllSkins_MembersInjector.injectGlide(instance, singletonCImpl.provideGlideInstanceProvider.get());
        FragmentAllSkins_MembersInjector.injectPreferencesRepository(instance, singletonCImpl.preferencesRepositoryProvider.get());
        // The SuperSkinsAdapter and the fragment's own FastScrollBlock field refer to the same
        // FastScrollBlock instance.
        FragmentAllSkins_MembersInjector.injectSkinsAdapterNew(instance, superSkinsAdapter());
        FragmentAllSkins_MembersInjector.injectSkinsAdapter(instance, skinsAdapter());
        FragmentAllSkins_MembersInjector.injectMainRepository(instance, singletonCImpl.provideMainRepositoryProvider.get());
        FragmentAllSkins_MembersInjector.injectDbUserData(instance, singletonCImpl.provideUserDataDbInstanceProvider.get());
        FragmentAllSkins_MembersInjector.injectFastScrollBlock(instance, singletonCImpl.provideFastScrollBlockProvider.get());
        FragmentAllSkins_MembersInjector.injectDbTopSkinsLiveData(instance, singletonCImpl.provideTopSkinsLiveDataInstanceProvider.get());
        FragmentAllSkins_MembersInjector.injectTopSkinsAdapter(instance, topSkinsAdapter());
        FragmentAllSkins_MembersInjector.injectDbMySkinsUploadedData(instance, singletonCImpl.provideMySkinsUploadedDataDbInstanceProvider.get());
        return instance;
      }

      /**
       * Same five fields as injectBaseFragmentContainer2, set through the BaseFragmentContainer
       * injector; a field added to that base set has to be added to this helper and to the
       * History, MyUploadedSkins, Search and Top100 helpers too.
       */
      @CanIgnoreReturnValue
      private FragmentFavorites injectFragmentFavorites2(FragmentFavorites instance) {
        BaseFragmentContainer_MembersInjector.injectSkinsAdapter(instance, skinsAdapter());
        BaseFragmentContainer_MembersInjector.injectMainRepository(instance, singletonCImpl.provideMainRepositoryProvider.get());
        BaseFragmentContainer_MembersInjector.injectDbUserData(instance, singletonCImpl.provideUserDataDbInstanceProvider.get());
        BaseFragmentContainer_MembersInjector.injectDbUserDataLiveData(instance, singletonCImpl.provideUserDataLiveDataInstanceProvider.get());
        BaseFragmentContainer_MembersInjector.injectFastScrollBlock(instance, singletonCImpl.provideFastScrollBlockProvider.get());
        return instance;
      }

      /**
       * The five container fields plus the History LiveData, the same LiveData instance
       * MainActivity receives.
       */
      @CanIgnoreReturnValue
      private FragmentHistory injectFragmentHistory2(FragmentHistory instance) {
        BaseFragmentContainer_MembersInjector.injectSkinsAdapter(instance, skinsAdapter());
        BaseFragmentContainer_MembersInjector.injectMainRepository(instance, singletonCImpl.provideMainRepositoryProvider.get());
        BaseFragmentContainer_MembersInjector.injectDbUserData(instance, singletonCImpl.provideUserDataDbInstanceProvider.get());
        BaseFragmentContainer_MembersInjector.injectDbUserDataLiveData(instance, singletonCImpl.provideUserDataLiveDataInstanceProvider.get());
        BaseFragmentContainer_MembersInjector.injectFastScrollBlock(instance, singletonCImpl.provideFastScrollBlockProvider.get());
        // Runs after the base fields are set, using this fragment's own injector.
        FragmentHistory_MembersInjector.injectDbHistoryDataLiveData(instance, singletonCImpl.provideHistoryDataLiveDataInstanceProvider.get());
        return instance;
      }

      /**
       * Only the five container fields.
       */
      @CanIgnoreReturnValue
      private FragmentMyUploadedSkins injectFragmentMyUploadedSkins2(
          FragmentMyUploadedSkins instance) {
        BaseFragmentContainer_MembersInjector.injectSkinsAdapter(instance, skinsAdapter());
        BaseFragmentContainer_MembersInjector.injectMainRepository(instance, singletonCImpl.provideMainRepositoryProvider.get());
        BaseFragmentContainer_MembersInjector.injectDbUserData(instance, singletonCImpl.provideUserDataDbInstanceProvider.get());
        BaseFragmentContainer_MembersInjector.injectDbUserDataLiveData(instance, singletonCImpl.provideUserDataLiveDataInstanceProvider.get());
        BaseFragmentContainer_MembersInjector.injectFastScrollBlock(instance, singletonCImpl.provideFastScrollBlockProvider.get());
        return instance;
      }

      /**
       * Only the five container fields.
       */
      @CanIgnoreReturnValue
      private FragmentSearch injectFragmentSearch2(FragmentSearch instance) {
        BaseFragmentContainer_MembersInjector.injectSkinsAdapter(instance, skinsAdapter());
        BaseFragmentContainer_MembersInjector.injectMainRepository(instance, singletonCImpl.provideMainRepositoryProvider.get());
        BaseFragmentContainer_MembersInjector.injectDbUserData(instance, singletonCImpl.provideUserDataDbInstanceProvider.get());
        BaseFragmentContainer_MembersInjector.injectDbUserDataLiveData(instance, singletonCImpl.provideUserDataLiveDataInstanceProvider.get());
        BaseFragmentContainer_MembersInjector.injectFastScrollBlock(instance, singletonCImpl.provideFastScrollBlockProvider.get());
        return instance;
      }

      /**
       * Only the five container fields.
       */
      @CanIgnoreReturnValue
      private FragmentTop100 injectFragmentTop1002(FragmentTop100 instance) {
        BaseFragmentContainer_MembersInjector.injectSkinsAdapter(instance, skinsAdapter());
        BaseFragmentContainer_MembersInjector.injectMainRepository(instance, singletonCImpl.provideMainRepositoryProvider.get());
        BaseFragmentContainer_MembersInjector.injectDbUserData(instance, singletonCImpl.provideUserDataDbInstanceProvider.get());
        BaseFragmentContainer_MembersInjector.injectDbUserDataLiveData(instance, singletonCImpl.provideUserDataLiveDataInstanceProvider.get());
        BaseFragmentContainer_MembersInjector.injectFastScrollBlock(instance, singletonCImpl.provideFastScrollBlockProvider.get());
        return instance;
      }

      /**
       * InstallFragment takes only CheckRus.
       */
      @CanIgnoreReturnValue
      private InstallFragment injectInstallFragment2(InstallFragment instance) {
        InstallFragment_MembersInjector.injectCheckRus(instance, singletonCImpl.provideCheckRusProvider.get());
        return instance;
      }

      /**
       * Glide and CheckRus, both shared.
       */
      @CanIgnoreReturnValue
      private OpenTopSkinDialog injectOpenTopSkinDialog2(OpenTopSkinDialog instance) {
        OpenTopSkinDialog_MembersInjector.injectGlide(instance, singletonCImpl.provideGlideInstanceProvider.get());
        OpenTopSkinDialog_MembersInjector.injectCheckRus(instance, singletonCImpl.provideCheckRusProvider.get());
        return instance;
      }

      /**
       * PreferencesRepository and Glide, both shared.
       */
      @CanIgnoreReturnValue
      private RateDialog injectRateDialog2(RateDialog instance) {
        RateDialog_MembersInjector.injectPreferencesRepository(instance, singletonCImpl.preferencesRepositoryProvider.get());
        RateDialog_MembersInjector.injectGlide(instance, singletonCImpl.provideGlideInstanceProvider.get());
        return instance;
      }

      /**
       * PreferencesRepository and Glide, both shared.
       */
      @CanIgnoreReturnValue
      private ReportFragment injectReportFragment2(ReportFragment instance) {
        ReportFragment_MembersInjector.injectPreferencesRepository(instance, singletonCImpl.preferencesRepositoryProvider.get());
        ReportFragment_MembersInjector.injectGlide(instance, singletonCImpl.provideGlideInstanceProvider.get());
        return instance;
      }

      /**
       * Only PreferencesRepository.
       */
      @CanIgnoreReturnValue
      private SetAgeFragment injectSetAgeFragment2(SetAgeFragment instance) {
        SetAgeFragment_MembersInjector.injectPreferencesRepository(instance, singletonCImpl.preferencesRepositoryProvider.get());
        return instance;
      }

      /**
       * Six shared objects; no adapter is created for this fragment.
       */
      @CanIgnoreReturnValue
      private SkinFragment injectSkinFragment2(SkinFragment instance) {
        SkinFragment_MembersInjector.injectMainRepository(instance, singletonCImpl.provideMainRepositoryProvider.get());
        SkinFragment_MembersInjector.injectPreferencesRepository(instance, singletonCImpl.preferencesRepositoryProvider.get());
        SkinFragment_MembersInjector.injectDbUserData(instance, singletonCImpl.provideUserDataDbInstanceProvider.get());
        SkinFragment_MembersInjector.injectCheckRus(instance, singletonCImpl.provideCheckRusProvider.get());
        SkinFragment_MembersInjector.injectDbMySkinsUploadedData(instance, singletonCImpl.provideMySkinsUploadedDataDbInstanceProvider.get());
        SkinFragment_MembersInjector.injectAdsManager(instance, singletonCImpl.provideAdsManagerInstanceProvider.get());
        return instance;
      }

      /**
       * PreferencesRepository and CheckRus.
       */
      @CanIgnoreReturnValue
      private SplashFragment injectSplashFragment2(SplashFragment instance) {
        SplashFragment_MembersInjector.injectPreferencesRepository(instance, singletonCImpl.preferencesRepositoryProvider.get());
        SplashFragment_MembersInjector.injectCheckRus(instance, singletonCImpl.provideCheckRusProvider.get());
        return instance;
      }

      /**
       * Builds a view component attached to a fragment; a View is required.
       */
      private static final class ViewWithFragmentCBuilder implements MyApp_HiltComponents.ViewWithFragmentC.Builder {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private final FragmentCImpl fragmentCImpl;

        private View view;

        private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
            FragmentCImpl fragmentCImpl) {
          this.singletonCImpl = singletonCImpl;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.activityCImpl = activityCImpl;
          this.fragmentCImpl = fragmentCImpl;
        }

        @Override
        public ViewWithFragmentCBuilder view(View view) {
          // Null view rejected with NullPointerException.
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public MyApp_HiltComponents.ViewWithFragmentC build() {
          // IllegalStateException if the view was never set.
          Preconditions.checkBuilderRequirement(view, View.class);
          return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
        }
      }

      /**
       * View-in-fragment component holding links to all four parents; it declares no injection
       * methods of its own.
       */
      private static final class ViewWithFragmentCImpl extends MyApp_HiltComponents.ViewWithFragmentC {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private final FragmentCImpl fragmentCImpl;

        private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

        private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
            FragmentCImpl fragmentCImpl, View viewParam) {
          this.singletonCImpl = singletonCImpl;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.activityCImpl = activityCImpl;
          this.fragmentCImpl = fragmentCImpl;


        }
      }

      /**
       * New adapter on every call, so each helper that calls it hands a distinct adapter to its
       * fragment; the Glide, UserData box and DateManager passed in are the shared instances.
       */
      private SkinsAdapter skinsAdapter() {
        return new SkinsAdapter(singletonCImpl.provideGlideInstanceProvider.get(), singletonCImpl.provideUserDataDbInstanceProvider.get(), singletonCImpl.provideDateManagerInstanceProvider.get());
      }

      /**
       * Same inputs as skinsAdapter() plus the shared FastScrollBlock; a new adapter per call.
       */
      private SuperSkinsAdapter superSkinsAdapter() {
        return new SuperSkinsAdapter(singletonCImpl.provideGlideInstanceProvider.get(), singletonCImpl.provideUserDataDbInstanceProvider.get(), singletonCImpl.provideDateManagerInstanceProvider.get(), singletonCImpl.provideFastScrollBlockProvider.get());
      }

      /**
       * New adapter per call with only the shared Glide instance.
       */
      private TopSkinsAdapter topSkinsAdapter() {
        return new TopSkinsAdapter(singletonCImpl.provideGlideInstanceProvider.get());
      }
    }

    /**
     * Component made for a single ViewModel creation. Its providers carry no caching wrapper, so
     * each get() constructs a new view model; keeping one across calls is left to whoever stores
     * the result.
     */
    private static final class ViewModelCImpl extends MyApp_HiltComponents.ViewModelC {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl = this;

      private Provider<AllSkinsViewModel> allSkinsViewModelProvider;

      private Provider<BaseViewModel> baseViewModelProvider;

      private Provider<FavoritesViewModel> favoritesViewModelProvider;

      private Provider<HistoryViewModel> historyViewModelProvider;

      private Provider<InstallSkinViewModel> installSkinViewModelProvider;

      private Provider<MainViewModel> mainViewModelProvider;

      private Provider<ReportViewModel> reportViewModelProvider;

      private Provider<SearchViewModel> searchViewModelProvider;

      private Provider<SkinViewModel> skinViewModelProvider;

      private Provider<Top100ViewModel> top100ViewModelProvider;

      private Provider<UpdateInfoViewModel> updateInfoViewModelProvider;

      private Provider<UploadSkinViewModel> uploadSkinViewModelProvider;

      private Provider<UploadedSkinsViewModel> uploadedSkinsViewModelProvider;

      private Provider<WorkshopViewModel> workshopViewModelProvider;

      private ViewModelCImpl(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
          ViewModelLifecycle viewModelLifecycleParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;

        // Only creates the fourteen providers; no view model is built until a provider's get()
        // runs.
        initialize(savedStateHandleParam, viewModelLifecycleParam);

      }

      /**
       * Ids 0 to 13 follow the same order as the entries in getHiltViewModelMap and
       * getViewModelKeys.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final SavedStateHandle savedStateHandleParam,
          final ViewModelLifecycle viewModelLifecycleParam) {
        // A bare SwitchingProvider with no DoubleCheck, so every get() runs case 0 and returns a
        // new AllSkinsViewModel.
        this.allSkinsViewModelProvider = new SwitchingProvider<AllSkinsViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);

        this.baseViewModelProvider = new SwitchingProvider<BaseViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);

        this.favoritesViewModelProvider = new SwitchingProvider<FavoritesViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);

        this.historyViewModelProvider = new SwitchingProvider<HistoryViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);

        this.installSkinViewModelProvider = new SwitchingProvider<InstallSkinViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);

        this.mainViewModelProvider = new SwitchingProvider<MainViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);

        this.reportViewModelProvider = new SwitchingProvider<ReportViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);

        this.searchViewModelProvider = new SwitchingProvider<SearchViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);

        this.skinViewModelProvider = new SwitchingProvider<SkinViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);

        this.top100ViewModelProvider = new SwitchingProvider<Top100ViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);

        this.updateInfoViewModelProvider = new SwitchingProvider<UpdateInfoViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);

        this.uploadSkinViewModelProvider = new SwitchingProvider<UploadSkinViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);

        this.uploadedSkinsViewModelProvider = new SwitchingProvider<UploadedSkinsViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);

        this.workshopViewModelProvider = new SwitchingProvider<WorkshopViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      }

      /**
       * The raw Provider casts let each specific provider sit under the
       * javax.inject.Provider<ViewModel> value type, and keys are class name strings. Example:
       * asking for SearchViewModel's class returns searchViewModelProvider, whose get() runs case
       * 7 and builds a SearchViewModel around the shared MainRepository.
       */
      @Override
      public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(14).put(AllSkinsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) allSkinsViewModelProvider)).put(BaseViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) baseViewModelProvider)).put(FavoritesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) favoritesViewModelProvider)).put(HistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) historyViewModelProvider)).put(InstallSkinViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) installSkinViewModelProvider)).put(MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) mainViewModelProvider)).put(ReportViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) reportViewModelProvider)).put(SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) searchViewModelProvider)).put(SkinViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) skinViewModelProvider)).put(Top100ViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) top100ViewModelProvider)).put(UpdateInfoViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) updateInfoViewModelProvider)).put(UploadSkinViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) uploadSkinViewModelProvider)).put(UploadedSkinsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) uploadedSkinsViewModelProvider)).put(WorkshopViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) workshopViewModelProvider)).build());
      }

      /**
       * Returns an empty map: none of these view models is offered through an assisted factory.
       */
      @Override
      public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return ImmutableMap.<Class<?>, Object>of();
      }

      /**
       * Switching provider for view models; valid ids are 0 to 13.
       */
      private static final class SwitchingProvider<T> implements Provider<T> {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ViewModelCImpl viewModelCImpl;

        private final int id;

        SwitchingProvider(SingletonCImpl singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
          this.singletonCImpl = singletonCImpl;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.viewModelCImpl = viewModelCImpl;
          this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          // Each case takes its inputs from the application component's cached providers, so every
          // new view model shares the same repositories, boxes and managers.
          switch (id) {
            case 0: // com.norlavik.worldofskins.data.viewmodels.AllSkinsViewModel 
            // WorkManager arrives as a Lazy, so creating this view model does not create
            // WorkManager.
            return (T) new AllSkinsViewModel(singletonCImpl.preferencesRepositoryProvider.get(), singletonCImpl.provideMainRepositoryProvider.get(), DoubleCheck.lazy(singletonCImpl.getWorkManagerInstanceProvider));

            case 1: // com.norlavik.worldofskins.data.viewmodels.BaseViewModel 
            return (T) new BaseViewModel(singletonCImpl.preferencesRepositoryProvider.get());

            case 2: // com.norlavik.worldofskins.data.viewmodels.FavoritesViewModel 
            // Receives the shared UserData box.
            return (T) new FavoritesViewModel(singletonCImpl.provideUserDataDbInstanceProvider.get());

            case 3: // com.norlavik.worldofskins.data.viewmodels.HistoryViewModel 
            // Receives the shared History box.
            return (T) new HistoryViewModel(singletonCImpl.provideHistoryDataDbInstanceProvider.get());

            case 4: // com.norlavik.worldofskins.data.viewmodels.InstallSkinViewModel 
            // Also receives WorkManager lazily, through a new Lazy over the cached provider.
            return (T) new InstallSkinViewModel(singletonCImpl.provideMainRepositoryProvider.get(), DoubleCheck.lazy(singletonCImpl.getWorkManagerInstanceProvider));

            case 5: // com.norlavik.worldofskins.data.viewmodels.MainViewModel 
            // Six inputs, including the application Context rather than an activity's, plus the
            // shared DateManager, UserData box and AdsManager.
            return (T) new MainViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.preferencesRepositoryProvider.get(), singletonCImpl.provideMainRepositoryProvider.get(), singletonCImpl.provideDateManagerInstanceProvider.get(), singletonCImpl.provideUserDataDbInstanceProvider.get(), singletonCImpl.provideAdsManagerInstanceProvider.get());

            case 6: // com.norlavik.worldofskins.data.viewmodels.ReportViewModel 
            return (T) new ReportViewModel(singletonCImpl.provideMainRepositoryProvider.get());

            case 7: // com.norlavik.worldofskins.data.viewmodels.SearchViewModel 
            return (T) new SearchViewModel(singletonCImpl.provideMainRepositoryProvider.get());

            case 8: // com.norlavik.worldofskins.data.viewmodels.SkinViewModel 
            // Four shared inputs: repository, UserData box, History box and preferences.
            return (T) new SkinViewModel(singletonCImpl.provideMainRepositoryProvider.get(), singletonCImpl.provideUserDataDbInstanceProvider.get(), singletonCImpl.provideHistoryDataDbInstanceProvider.get(), singletonCImpl.preferencesRepositoryProvider.get());

            case 9: // com.norlavik.worldofskins.data.viewmodels.Top100ViewModel 
            // Receives the Box<SkinsData> from id 25, not the TopSkins box that the workers and
            // FragmentAllSkins use.
            return (T) new Top100ViewModel(singletonCImpl.provideMainRepositoryProvider.get(), singletonCImpl.provideTopDbInstanceProvider.get(), singletonCImpl.preferencesRepositoryProvider.get());

            case 10: // com.norlavik.worldofskins.data.viewmodels.UpdateInfoViewModel 
            return (T) new UpdateInfoViewModel(singletonCImpl.provideMainRepositoryProvider.get());

            case 11: // com.norlavik.worldofskins.data.viewmodels.UploadSkinViewModel 
            return (T) new UploadSkinViewModel(singletonCImpl.preferencesRepositoryProvider.get(), singletonCImpl.provideMainRepositoryProvider.get());

            case 12: // com.norlavik.worldofskins.data.viewmodels.UploadedSkinsViewModel 
            // Receives the shared uploaded-skins box, the same one FragmentAllSkins and
            // SkinFragment hold.
            return (T) new UploadedSkinsViewModel(singletonCImpl.preferencesRepositoryProvider.get(), singletonCImpl.provideMySkinsUploadedDataDbInstanceProvider.get());

            case 13: // com.norlavik.worldofskins.ios.viewmodels.WorkshopViewModel 
            // Application Context, MainRepository and CheckRus, all resolved at construction.
            return (T) new WorkshopViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideMainRepositoryProvider.get(), singletonCImpl.provideCheckRusProvider.get());

            // Any id outside 0 to 13 fails immediately with that id.
            default: throw new AssertionError(id);
          }
        }
      }
    }
  }

  /**
   * Builds a service component; a Service is required.
   */
  private static final class ServiceCBuilder implements MyApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Null service rejected with NullPointerException; returns this for chaining.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public MyApp_HiltComponents.ServiceC build() {
      // IllegalStateException if the service was never set.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Service component holding only a link to the application component; it declares no injection
   * methods of its own.
   */
  private static final class ServiceCImpl extends MyApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }
}
