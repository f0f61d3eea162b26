/*
 * Keeps one AuthSessionManager for the whole app process, built from this Application the first
 * time it is read.
 */
package pl.contivo.klient

import android.app.Application
import unnamed.AuthSessionManager

class ContivoApp : Application() {
    /** Created when the first screen asks for it, after the settings it reads are in place. */
    val session: AuthSessionManager by lazy { AuthSessionManager(this) }
}
