/*
 * Declares the Dagger component tree for the app: a singleton root, then nested subcomponents for
 * activity-retained scope, view models, activities, fragments, plain views, views inside
 * fragments, and services. Each parent installs a child through a module whose subcomponents
 * attribute names the child and whose @Binds method exposes the child's Builder as the library
 * builder type, which the Hilt component managers request from the parent's entry point to create
 * the child. The injector interfaces a component implements decide which classes it can inject,
 * and child components see every binding of their ancestors, so the chain root, retained,
 * activity, fragment, view-with-fragment sets what each level can reach.
 */
package com.norlavik.worldofskins;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.norlavik.worldofskins.data.di.AppModule;
import com.norlavik.worldofskins.data.di.DBModule;
import com.norlavik.worldofskins.data.jobs.CheckNewSkins_HiltModule;
import com.norlavik.worldofskins.data.recivers.ApplicationSelectorReceiver_GeneratedInjector;
import com.norlavik.worldofskins.data.jobs.GenerateBackgroundImage_HiltModule;
import com.norlavik.worldofskins.data.jobs.GetTopSkins_HiltModule;
import com.norlavik.worldofskins.data.viewmodels.AllSkinsViewModel_HiltModules;
import com.norlavik.worldofskins.data.viewmodels.BaseViewModel_HiltModules;
import com.norlavik.worldofskins.data.viewmodels.FavoritesViewModel_HiltModules;
import com.norlavik.worldofskins.data.viewmodels.HistoryViewModel_HiltModules;
import com.norlavik.worldofskins.data.viewmodels.InstallSkinViewModel_HiltModules;
import com.norlavik.worldofskins.data.viewmodels.MainViewModel_HiltModules;
import com.norlavik.worldofskins.data.viewmodels.ReportViewModel_HiltModules;
import com.norlavik.worldofskins.data.viewmodels.SearchViewModel_HiltModules;
import com.norlavik.worldofskins.data.viewmodels.SkinViewModel_HiltModules;
import com.norlavik.worldofskins.data.viewmodels.Top100ViewModel_HiltModules;
import com.norlavik.worldofskins.data.viewmodels.UpdateInfoViewModel_HiltModules;
import com.norlavik.worldofskins.data.viewmodels.UploadSkinViewModel_HiltModules;
import com.norlavik.worldofskins.data.viewmodels.UploadedSkinsViewModel_HiltModules;
import com.norlavik.worldofskins.ios.viewmodels.WorkshopViewModel_HiltModules;
import com.norlavik.worldofskins.ui.activities.BaseActivity_GeneratedInjector;
import com.norlavik.worldofskins.ui.activities.MainActivity_GeneratedInjector;
import com.norlavik.worldofskins.ui.fragments.BaseFragmentContainer_GeneratedInjector;
import com.norlavik.worldofskins.ui.fragments.EditInfoFragment_GeneratedInjector;
import com.norlavik.worldofskins.ui.fragments.FragmentAddSkin_GeneratedInjector;
import com.norlavik.worldofskins.ui.fragments.FragmentAllSkins_GeneratedInjector;
import com.norlavik.worldofskins.ui.fragments.FragmentFavorites_GeneratedInjector;
import com.norlavik.worldofskins.ui.fragments.FragmentHistory_GeneratedInjector;
import com.norlavik.worldofskins.ui.fragments.FragmentMyUploadedSkins_GeneratedInjector;
import com.norlavik.worldofskins.ui.fragments.FragmentSearch_GeneratedInjector;
import com.norlavik.worldofskins.ui.fragments.FragmentTop100_GeneratedInjector;
import com.norlavik.worldofskins.ui.fragments.InstallFragment_GeneratedInjector;
import com.norlavik.worldofskins.ui.fragments.OpenTopSkinDialog_GeneratedInjector;
import com.norlavik.worldofskins.ui.fragments.RateDialog_GeneratedInjector;
import com.norlavik.worldofskins.ui.fragments.ReportFragment_GeneratedInjector;
import com.norlavik.worldofskins.ui.fragments.SetAgeFragment_GeneratedInjector;
import com.norlavik.worldofskins.ui.fragments.SkinFragment_GeneratedInjector;
import com.norlavik.worldofskins.ui.fragments.SplashFragment_GeneratedInjector;
import com.norlavik.worldofskins.ui.workshop.WorkshopActivity_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import jakarta.inject.Singleton;

public final class MyApp_HiltComponents {
  /**
   * The class is only a namespace for the nested components, so the private constructor keeps it
   * from being instantiated.
   */
  private MyApp_HiltComponents() {
  }

  /**
   * Root, application-wide component; its modules supply app and database bindings, the three
   * background-job modules and the worker factory module, while ActivityRetainedCBuilderModule and
   * ServiceCBuilderModule make ActivityRetainedC and ServiceC its direct children. Implementing
   * MyApp_GeneratedInjector is what lets the application object be injected, including its
   * workerFactory field set by MyApp_MembersInjector.
   */
  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          CheckNewSkins_HiltModule.class,
          DBModule.class,
          GenerateBackgroundImage_HiltModule.class,
          GetTopSkins_HiltModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  @javax.inject.Singleton
  public abstract static class SingletonC implements MyApp_GeneratedInjector,
      ApplicationSelectorReceiver_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Activity-retained component, the parent of both ActivityC and ViewModelC through the two
   * builder modules listed here. Each view model contributes a KeyModule at this level and a
   * matching BindsModule in ViewModelC; both lists hold the same fourteen view models, so a view
   * model added to one list also needs its entry in the other.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivitySavedStateHandleModule.class,
          AllSkinsViewModel_HiltModules.KeyModule.class,
          BaseViewModel_HiltModules.KeyModule.class,
          FavoritesViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HistoryViewModel_HiltModules.KeyModule.class,
          InstallSkinViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          ReportViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SkinViewModel_HiltModules.KeyModule.class,
          Top100ViewModel_HiltModules.KeyModule.class,
          UpdateInfoViewModel_HiltModules.KeyModule.class,
          UploadSkinViewModel_HiltModules.KeyModule.class,
          UploadedSkinsViewModel_HiltModules.KeyModule.class,
          WorkshopViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Extending the library builder interface lets ActivityRetainedCBuilderModule bind this
    // Builder to ActivityRetainedComponentBuilder.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * View-model component, a child of ActivityRetainedC, holding one BindsModule per view model
   * plus the Hilt factory module. Through ViewModelFactoriesEntryPoint the Hilt view-model factory
   * looks up view models here, so a view model whose BindsModule is not listed cannot be created
   * by that factory.
   */
  @Subcomponent(
      modules = {
          AllSkinsViewModel_HiltModules.BindsModule.class,
          BaseViewModel_HiltModules.BindsModule.class,
          FavoritesViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HistoryViewModel_HiltModules.BindsModule.class,
          InstallSkinViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          ReportViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SkinViewModel_HiltModules.BindsModule.class,
          Top100ViewModel_HiltModules.BindsModule.class,
          UpdateInfoViewModel_HiltModules.BindsModule.class,
          UploadSkinViewModel_HiltModules.BindsModule.class,
          UploadedSkinsViewModel_HiltModules.BindsModule.class,
          WorkshopViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Bound to ViewModelComponentBuilder by ViewModelCBuilderModule so the factory can build a
    // fresh component for each view model it creates.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Activity component, a child of ActivityRetainedC, that can inject the base, main and workshop
   * activities. Its two nested builder modules make FragmentC and ViewC its children, so fragments
   * and views created here see activity-level bindings as well as retained and singleton ones.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          ActivityC.FragmentCBuilderModule.class,
          ActivityC.ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements BaseActivity_GeneratedInjector,
      MainActivity_GeneratedInjector, WorkshopActivity_GeneratedInjector, ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Bound to ActivityComponentBuilder by ActivityCBuilderModule, which ActivityRetainedC
    // installs.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }

    // Installs FragmentC under ActivityC and exposes its Builder as FragmentComponentBuilder for
    // the fragment component manager.
    @dagger.Module(
        subcomponents =
            FragmentC.class
    )
    interface FragmentCBuilderModule {
      @Binds
      FragmentComponentBuilder bind(FragmentC.Builder builder);
    }

    // Installs ViewC under ActivityC and exposes its Builder as ViewComponentBuilder for views
    // attached directly to an activity.
    @dagger.Module(
        subcomponents =
            ViewC.class
    )
    interface ViewCBuilderModule {
      @Binds
      ViewComponentBuilder bind(ViewC.Builder builder);
    }
  }

  /**
   * Fragment component, a child of ActivityC, implementing sixteen fragment and dialog injectors;
   * a fragment class with no injector in this list cannot be member-injected here. Its own module
   * makes ViewWithFragmentC its child.
   */
  @Subcomponent(
      modules = FragmentC.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements BaseFragmentContainer_GeneratedInjector,
      EditInfoFragment_GeneratedInjector, FragmentAddSkin_GeneratedInjector,
      FragmentAllSkins_GeneratedInjector, FragmentFavorites_GeneratedInjector,
      FragmentHistory_GeneratedInjector, FragmentMyUploadedSkins_GeneratedInjector,
      FragmentSearch_GeneratedInjector, FragmentTop100_GeneratedInjector,
      InstallFragment_GeneratedInjector, OpenTopSkinDialog_GeneratedInjector,
      RateDialog_GeneratedInjector, ReportFragment_GeneratedInjector,
      SetAgeFragment_GeneratedInjector, SkinFragment_GeneratedInjector,
      SplashFragment_GeneratedInjector, FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Bound to FragmentComponentBuilder by ActivityC.FragmentCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }

    /**
     * Installs ViewWithFragmentC under FragmentC so views hosted in a fragment can reach that
     * fragment's bindings.
     */
    @dagger.Module(
        subcomponents =
            ViewWithFragmentC.class
    )
    interface ViewWithFragmentCBuilderModule {
      @Binds
      ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
    }
  }

  /**
   * View component for views attached to an activity; it lists no modules, so every binding it
   * offers comes from ActivityC and its ancestors.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * View component for views inside a fragment; with no modules of its own it offers only what
   * FragmentC and its ancestors bind.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Installed in SingletonC, making ActivityRetainedC a direct child of the root.
   */
  @dagger.Module(
      subcomponents =
          ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, so ServiceC is also a direct child of the root.
   */
  @dagger.Module(
      subcomponents =
          ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ActivityC sits below the retained component.
   */
  @dagger.Module(
      subcomponents =
          ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so ViewModelC is a sibling of ActivityC and cannot see
   * activity- or fragment-level bindings.
   */
  @dagger.Module(
      subcomponents =
          ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Service component directly below the root; it lists no modules, so services see only singleton
   * bindings and none from the activity branch.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
