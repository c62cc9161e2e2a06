/*
 * Declares the app's Koin modules as three Function1<Module, Unit> objects whose invoke bodies
 * register definitions on the Module they receive. NetworkModule adds shared OkHttpClient and
 * Retrofit singles. DataModule adds singles for preferences, DAOs, repositories and media holders.
 * FactoryModule registers each view model as a factory through Koin's internal BeanDefinition API.
 * Every definition hands construction to a separate Definition object held in a companion, and
 * AppModules.modules gathers the three built modules into one list for loading.
 */
package app.di

import app.media.MediaContextHolder
import app.viewmodel.ActivePetViewModel
import app.viewmodel.DiyPetViewModel
import app.viewmodel.DownloadViewModel
import app.viewmodel.MediaViewModel
import app.viewmodel.PetViewModel
import app.viewmodel.RetrofitViewModel
import data.preferences.PreferencesStore
import data.repository.DiyPetGenerator
import data.repository.MediaRepository
import data.repository.ActivePetDaoHolder
import data.repository.PetRepository
import data.repository.PetResourceRepository
import okhttp3.OkHttpClient
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import pet.dao.PetDao
import pet.dao.PetMaxSizeDao
import pet.dao.ActivePetDao
import retrofit2.Retrofit

object AppModules {
    /**
     * Definitions look up their dependencies only when invoked, so a data single resolving
     * Retrofit needs the network module loaded but not listed first.
     */
    val modules: List<Module> = listOf(
        module(moduleDeclaration = NetworkModule.instance),
        module(moduleDeclaration = DataModule.instance)
    ) + module(moduleDeclaration = FactoryModule.instance)

    /**
     * Registering only records the definitions. No createdAtStart flag is set, so neither client
     * is built until something first resolves it.
     */
    class NetworkModule : Function1<Module, Unit> {
        override fun invoke(module: Module) {
            // Singles are built once per Koin application and shared by every definition that asks
            // for them.
            module.single<OkHttpClient>(definition = HttpClientDefinition.instance)
            // RetrofitDefinition fetches OkHttpClient from the scope, so the Retrofit single wraps
            // the same client instance registered on the line above.
            module.single<Retrofit>(definition = RetrofitDefinition.instance)
        }
        companion object {
            /**
             * Shared companion instance handed to module(). The class keeps no state, so reusing
             * it registers the same definitions each time.
             */
            val instance = NetworkModule()
        }
    }

    class DataModule : Function1<Module, Unit> {
        override fun invoke(module: Module) {
            // Each single is bound only to the type in angle brackets, so lookups must ask for
            // exactly that type rather than a supertype or an implementation class.
            module.single<PreferencesStore>(definition = PreferencesStoreDefinition.instance)
            module.single<PetDao>(definition = PetDaoDefinition.instance)
            module.single<ActivePetDao>(definition = ActivePetDaoDefinition.instance)
            module.single<PetMaxSizeDao>(definition = PetMaxSizeDaoDefinition.instance)
            // PetRepository and DiyPetGenerator resolve Retrofit, so they fail if NetworkModule is
            // not loaded alongside.
            module.single<PetRepository>(definition = PetRepositoryDefinition.instance)
            module.single<ActivePetDaoHolder>(definition = ActivePetDaoHolderDefinition.instance)
            module.single<PetResourceRepository>(definition = PetResourceRepositoryDefinition.instance)
            module.single<DiyPetGenerator>(definition = DiyPetGeneratorDefinition.instance)
            module.single<MediaContextHolder>(definition = MediaContextHolderDefinition.instance)
            module.single<MediaRepository>(definition = MediaRepositoryDefinition.instance)
        }
        companion object {
            val instance = DataModule()
        }
    }

    class FactoryModule : Function1<Module, Unit> {
        /**
         * The opt-in accepts use of the BeanDefinition constructor and indexPrimaryType, which
         * Koin marks as internal rather than public API.
         */
        @OptIn(KoinInternalApi::class)
        override fun invoke(module: Module) {
            // Each view model is a hand-built root-scope factory bound only to its own class. No
            // qualifier or secondary type is set, and every lookup builds a new instance.
            val qualifier = named("_root_") // ScopeRegistry.rootScopeQualifier, internal to Koin
            // The positional first argument is the scope qualifier. The bean's own qualifier stays
            // at its default, so RetrofitViewModel is found by class alone. Kind.Factory matches
            // the FactoryInstanceFactory wrapper used when indexing below.
            val retrofitViewModelBean = BeanDefinition(
                qualifier,
                RetrofitViewModel::class,
                definition = RetrofitViewModelDefinition.instance,
                kind = Kind.Factory
            )
            // Without indexing, the bean is never registered and lookups of RetrofitViewModel
            // fail.
            module.indexPrimaryType(FactoryInstanceFactory(retrofitViewModelBean))
            val petViewModelBean = BeanDefinition(
                qualifier,
                PetViewModel::class,
                definition = PetViewModelDefinition.instance,
                kind = Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(petViewModelBean))
            val activePetViewModelBean = BeanDefinition(
                qualifier,
                ActivePetViewModel::class,
                definition = ActivePetViewModelDefinition.instance,
                kind = Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(activePetViewModelBean))
            val downloadViewModelBean = BeanDefinition(
                qualifier,
                DownloadViewModel::class,
                definition = DownloadViewModelDefinition.instance,
                kind = Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(downloadViewModelBean))
            val diyPetViewModelBean = BeanDefinition(
                qualifier,
                DiyPetViewModel::class,
                definition = DiyPetViewModelDefinition.instance,
                kind = Kind.Factory
            )
            module.indexPrimaryType(FactoryInstanceFactory(diyPetViewModelBean))
            val mediaViewModelBean = BeanDefinition(
                qualifier,
                MediaViewModel::class,
                definition = MediaViewModelDefinition.instance,
                kind = Kind.Factory
            )
            // Adding another view model means repeating both steps: build its BeanDefinition, then
            // index it. A bean that is built but never indexed stays unreachable.
            module.indexPrimaryType(FactoryInstanceFactory(mediaViewModelBean))
        }
        companion object {
            val instance = FactoryModule()
        }
    }
}
