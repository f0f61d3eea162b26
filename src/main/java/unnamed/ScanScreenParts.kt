package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object FileUris {
    /** The URI that the camera app writes the photo to. */
    @JvmStatic
    fun uriFor(context: Context, file: File): Uri = Uri.fromFile(file)
}

/** The scan screen's building blocks. */
object ScanWidgets {
    @JvmStatic
    fun card(modifier: UiModifier?, colors: Any?, content: ComposableLambda, composer: Composer, changed: Int, defaults: Int) {
        composer.emit(UiNode("card")) { content.invoke(ColumnScope, composer, changed) }
    }

    @JvmStatic
    fun button(label: String, onClick: Callback, modifier: UiModifier?, enabled: Boolean, loading: Boolean, icon: ImageVector?, composer: Composer, changed: Int, defaults: Int) {
        // Set bit 3 of defaults leaves it enabled.
        composer.button(label, onClick, (enabled || defaults and 8 != 0) && !loading, icon)
    }

    @JvmStatic
    fun outlinedButton(label: String, onClick: Callback, modifier: UiModifier?, enabled: Boolean, icon: ImageVector?, composer: Composer, changed: Int, defaults: Int) {
        composer.button(label, onClick, enabled || defaults and 8 != 0, icon, "outlinedButton")
    }

    @JvmStatic
    fun progressMessage(text: String, composer: Composer, changed: Int, defaults: Int) {
        composer.emit(UiNode("row")) {
            composer.emit(UiNode("spinner"))
            composer.emit(UiNode("text").set("text", text))
        }
    }

    @JvmStatic
    fun errorMessage(text: String, composer: Composer, changed: Int) {
        composer.emit(UiNode("text").set("text", text).set("error", true))
    }
}

object ScanIcons {
    /** Built on first use, as ScanUi builds its gallery icon. */
    @JvmField var photoLibrary: ImageVector? = null
    private var camera: ImageVector? = null

    @JvmStatic
    fun camera(): ImageVector = camera ?: VectorBuilder("Outlined.PhotoCamera", 24f, 24f, 24f, 24f, 0L, 0, false, 96).build().also { camera = it }
}

/** Composable bodies of the scan screen that don't change. */
object ScreenContents {
    // The account menu's items, the settings sections' and the tax list's pieces (SettingsLambda, ComposableLambdaPanel).
    private fun settingsLambda(id: Int) = ComposableLambda(-100 - id, SettingsLambda(id))
    private fun panelLambda(id: Int) = ComposableLambda(-200 - id, ComposableLambdaPanel(id))
    @JvmField val accountIcon = settingsLambda(6)
    @JvmField val versionLabel = settingsLambda(10)
    @JvmField val changePasswordLabel = settingsLambda(3)
    @JvmField val keyIcon = settingsLambda(12)
    @JvmField val subscriptionLabel = settingsLambda(13)
    @JvmField val subscriptionIcon = settingsLambda(14)
    @JvmField val deleteAccountLabel = settingsLambda(15)
    @JvmField val deleteAccountIcon = settingsLambda(16)
    @JvmField val logoutLabel = settingsLambda(7)
    @JvmField val logoutIcon = settingsLambda(8)
    @JvmField val backIcon = settingsLambda(23)
    @JvmField val retryLabel = panelLambda(22)
    @JvmField val changePasswordButton = settingsLambda(11)
    @JvmField val cancelIcon = settingsLambda(4)
    @JvmField val temporaryPasswordNotice = panelLambda(9)
    @JvmField val logoutButtonLabel = panelLambda(6)
    @JvmField val passwordLogoutLabel = panelLambda(10)
    @JvmField val deletionTitle = settingsLambda(1)
    @JvmField val deletionQuestion = settingsLambda(2)
    @JvmField val deletionIntro = panelLambda(4)
    @JvmField val sendRequestLabel = panelLambda(7)
    @JvmField val deletionCancelLabel = panelLambda(8)
    @JvmField val deletionSentTitle = settingsLambda(22)
    @JvmField val deletionSent = panelLambda(5)
    @JvmField val doneLabel = panelLambda(18)
    @JvmField val closeIcon = settingsLambda(24)
    @JvmField val featureCards = panelLambda(15)
    @JvmField val transferTitle = settingsLambda(17)
    @JvmField val transferText = settingsLambda(18)
    @JvmField val moveLabel = panelLambda(16)
    @JvmField val cancelLabel = panelLambda(17)
    @JvmField val officeInactive = panelLambda(2)
    @JvmField val officeInactivePanel = panelLambda(23)
    @JvmField val noTaxInfo = panelLambda(24)
    @JvmField val taxBar = panelLambda(1)
    @JvmField val header = panelLambda(19)
    @JvmField val checkboxIcon = settingsLambda(21)
    @JvmField val clearLabel = panelLambda(20)
    @JvmField val okLabel = panelLambda(21)
}

/** The results dialog's content, or (second form) its restart. */
class ItemListLambda private constructor(private val items: List<*>, private val title: String, private val callback: Callback, private val changed: Int, private val restart: Boolean) : BinaryFunction {
    constructor(callback: Callback, title: String, items: List<*>, changed: Int) : this(items, title, callback, changed, false)
    constructor(items: List<*>, title: String, callback: Callback, changed: Int) : this(items, title, callback, changed, true)

    override fun runStep(first: Any?, second: Any?): Any? {
        val composer = first as Composer
        if (restart) return ScanUi.showItemList(items, title, callback, composer, changed or 1)
        composer.emit(UiNode("text").set("text", title).set("weight", 600))
        for (item in items) {
            val result = item as ScanResult
            val line = result.error?.let { "${result.fileName}: $it" } ?: "${result.fileName}: przyj\u0119to do ksi\u0119gowania (${result.pages} str.)"
            composer.emit(UiNode("text").set("text", line))
        }
        Dialog.textButton(callback, null, true, null, null, null, ScreenContents.okLabel, composer, 0, 0)
        return null
    }
}

class ThumbnailRestart(private val page: ScanPage, private val number: Int, private val selected: Boolean, private val onClick: Callback, private val changed: Int) : BinaryFunction {
    override fun runStep(first: Any?, second: Any?): Any? = ScanUi.showPageThumbnail(page, number, selected, onClick, first as Composer, changed or 1)
}

class ScanScreenRestart(private val session: AuthSessionManager, private val navigator: Navigator, private val changed: Int, kind: Int) : BinaryFunction {
    override fun runStep(first: Any?, second: Any?): Any? = ScanUi.showScanScreen(session, navigator, first as Composer, changed or 1)
}

/** Makes the remembered state of the pending photo's URI. */
class ValueFactory(kind: Int) : Callback {
    override fun invoke(): Any? = MutableValue<Any?>(null)
}

/** Kind 0 imports the images picked in the gallery, kind 1 the pages the document scanner returns. */
class ScanResultHandler(private val session: AuthSessionManager, private val uploader: ScanUploader, private val kind: Int) : UnaryFunction {
    override fun invoke(value: Any?): Any? {
        val uris = if (kind == 0) value as List<*> else (value as ActivityResult).let { result ->
            val clip = result.data?.clipData
            if (result.resultCode != Activity.RESULT_OK || clip == null) emptyList() else (0 until clip.itemCount).map { clip.getItemAt(it).uri }
        }
        return session.scope.launch { uploader.importImages(uris) }
    }
}

/** A photo the camera app took becomes a page; a cancelled one is dropped. */
class CapturedPhotoHandler(private val session: AuthSessionManager, private val photoUri: MutableValue<*>, private val uploader: ScanUploader, error: MutableValue<*>, kind: Int) : UnaryFunction {
    override fun invoke(value: Any?): Any? {
        val uri = photoUri.value as Uri?
        if (value != true || uri == null) return null
        return session.scope.launch { uploader.uploadUri(uri) }
    }
}

/** "Skanuj aparatem": the document scanner, or the camera when the scanner is missing. */
class CameraClickHandler(
    private val activity: Activity,
    private val scope: CoroutineScope,
    private val error: MutableValue<String?>,
    private val scannerLauncher: IntentLauncher,
    private val hasCamera: Boolean,
    private val context: Context,
    private val photoUri: MutableValue<Boolean>,
    private val cameraLauncher: IntentLauncher,
) : Callback {
    override fun invoke(): Any? = scope.launch { launchScanner(activity, scannerLauncher, hasCamera, context, photoUri, cameraLauncher, error) }
}

/** "Zrób zdjęcie": starts the camera app. */
class PhotoClickHandler(private val context: Context, private val photoUri: MutableValue<*>, private val cameraLauncher: IntentLauncher, private val error: MutableValue<*>) : Callback {
    override fun invoke(): Any? = ScanUi.launchCamera(context, photoUri, cameraLauncher, error)
}

class GalleryClickHandler(private val launcher: IntentLauncher, kind: Int) : Callback {
    override fun invoke(): Any? = launcher.launch("image/*")
}

/** The pages card: thumbnails to select, and deleting the selected ones. */
class PagesContent(kind: Int, private val uploader: ScanUploader, private val state: MutableValue<*>) : TriFunction {
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        val composer = second as Composer
        val pages = (state.value as ScanUiState).pages
        val selected = composer.remember { MutableValue(emptySet<ScanPage>()) }
        composer.emit(UiNode("text").set("text", "Strony: ${pages.size}").set("weight", 600))
        composer.emit(UiNode("row")) {
            pages.forEachIndexed { index, page ->
                composer.startReplaceGroup(page.name.hashCode())
                ScanUi.showPageThumbnail(page, index + 1, page in selected.value, Callback {
                    selected.value = if (page in selected.value) selected.value - page else selected.value + page
                }, composer, 0)
                composer.end(false)
            }
        }
        val chosen = selected.value.filter { it in pages }
        composer.button("Usu\u0144 zaznaczone (${chosen.size})", Callback {
            uploader.removePages(chosen)
            selected.value = emptySet()
        }, chosen.isNotEmpty(), style = "outlinedButton")
        return null
    }
}

class UploadProgressContent(private val state: MutableValue<*>, kind: Int) : TriFunction {
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? =
        ScanWidgets.progressMessage((state.value as ScanUiState).progressText, second as Composer, 0, 0)
}

/** Sending the pages for booking, or dropping them all. */
class UploadActionsContent(private val session: AuthSessionManager, private val uploader: ScanUploader, private val state: MutableValue<*>) : TriFunction {
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        val composer = second as Composer
        val scan = state.value as ScanUiState
        composer.button("Wy\u015blij do ksi\u0119gowania (${scan.pagesToSend().size} str.)", Callback {
            session.scope.launch { uploader.sendScans(session.clientApi) }
        }, !scan.isBusy())
        Dialog.textButton(Callback { uploader.cancelAll() }, null, !scan.isBusy(), null, null, null, ScreenContents.clearLabel, composer, 0, 0)
        return null
    }
}

/** OK in the results dialog closes it. */
class ResultsHandler(private val uploader: ScanUploader, session: AuthSessionManager, navigator: Navigator, kind: Int) : Callback {
    override fun invoke(): Any? {
        uploader.scanState.value = uploader.scanState.value.copy(showResults = false, results = emptyList(), noticeMessage = null)
        return null
    }
}
