package app.di

import android.app.Application
import android.content.Context

import com.teltatra.desktoppet.App

import org.koin.core.module.Module
import org.koin.dsl.binds

class AppModuleDeclaration(
    app: App
) : Function1<Module, Unit> {

    /**
     * App is held as a Context, and ApplicationProvider casts it back to Application when
     * resolved.
     */
    private val context: Context = app

    override fun invoke(module: Module) {
        // Registers the application as a singleton, also reachable as Context and Application
        module.single<Application>(definition = ApplicationProvider(context)) binds arrayOf(
            Context::class,
            Application::class
        )
    }
}
