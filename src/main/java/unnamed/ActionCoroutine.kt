/*
 * Runs two UI actions as suspend functions and reports their results by writing into MutableValue
 * holders instead of returning values. changePassword sets error and loading on its own, while
 * launchScanner writes only scanError and hands the camera fallback to ScanUi.
 */
package unnamed

import android.app.Activity
import android.content.Context

suspend fun changePassword(
    session: AuthSessionManager,
    forced: Boolean,
    onChanged: Callback,
    currentPassword: MutableValue<String>,
    newPassword: MutableValue<String>,
    error: MutableValue<String?>,
    loading: MutableValue<Boolean>
) {
    try {
        session.changePassword(currentPassword.value, newPassword.value)
        // When forced is true, a successful change fires no callback and only loading is updated.
        if (!forced) onChanged.invoke()
    } catch (ex: Exception) {
        error.value = ErrorMessages.describe(ex, ex.localizedMessage ?: "Nie udało się zmienić hasła.")
    } finally {
        // This sits in finally, so a failed change also clears the loading flag.
        loading.value = false
    }
}

suspend fun launchScanner(
    activity: Activity,
    scanLauncher: IntentLauncher,
    hasCamera: Boolean,
    context: Context,
    photoUri: MutableValue<Boolean>,
    cameraLauncher: IntentLauncher,
    scanError: MutableValue<String?>
) {
    try {
        // Any exception from building or launching the scanner request leads to the fallback
        // below.
        scanLauncher.launch(IntentSenderRequest(ScannerIntents.startScanIntent(activity), null, 0, 0))
    } catch (ex: Exception) {
        // Without the document scanner, fall back to the camera flow if allowed
        if (hasCamera) {
            ScanUi.launchCamera(context, photoUri, cameraLauncher, scanError)
        } else {
            scanError.value = "Skaner dokumentów jest niedostępny na tym urządzeniu: ${ex.localizedMessage ?: "błąd"}"
        }
    }
}
