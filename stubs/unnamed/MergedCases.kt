// Stand-in for the UI library internals behind the other cases of the merged lambda classes:
// TestProgramScreen's owner effect (case 0), labelled field (case 2) and cursor (default case),
// and SubscriptionUi.createIndicatorFor's indicators.
package unnamed

import android.view.View
import androidx.compose.ui.text.AnnotatedString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Case 0: a content state bound to the owner of the view it is shown in.
class Scope
class Controller
class Observer(source: ReadableValue<*>, kind: Int)
class Dispatcher(scope: Scope, observer: Observer)
class Provider(dispatcher: Dispatcher)
class ContentState(provider: Provider)

interface Owner
class ViewOwner(view: View) : Owner

object LocalOwners {
    @JvmField var current: Owner? = null
}

object Locals {
    @JvmField val view = LocalKey(null)
}

object Constants {
    const val DEFAULT = 0
}

/** Binds the content state to its owner; nothing reads the binding, so the detach callback has nothing to undo. */
class Effect(session: Session, dispatcher: Dispatcher, state: ContentState, owner: Owner, kind: Int) : UnaryFunction {
    override fun invoke(value: Any?): Any? = Callback { null }
}

class Wrapper(session: Session) : UiModifier

class Binder(kind: Int, dispatcher: Dispatcher, private val controller: Controller) : BinaryFunction {
    override fun runStep(first: Any?, second: Any?): Any? = (first as Composer).emit(UiNode("content").set("controller", controller))
}

object Scaffold {
    @JvmStatic
    fun show(state: ContentState, modifier: UiModifier, content: BinaryFunction, composer: Composer, changed: Int) {
        composer.emit(UiNode("box").set("modifier", modifier).set("state", state)) { content.runStep(composer, 0) }
    }
}

// Case 2: a field under its label.
class Validator
class FieldScope

class LabeledField {
    fun render(label: String, enabled: Boolean, scope: FieldScope, content: TriFunction, onClick: Callback, composer: Composer, changed: Int) {
        composer.emit(UiNode("column").set("enabled", enabled).set("onClick", onClick)) {
            composer.emit(UiNode("text").set("text", label))
            content(scope, composer, 0)
        }
    }

    companion object {
        @JvmField val instance = LabeledField()
    }
}

// Default case: the blinking cursor of a focused text field.
class FeatureState(private val enabled: Boolean) {
    fun isEnabled() = enabled
}

class TextController
class FieldValue(@JvmField val text: AnnotatedString, @JvmField val selection: Long)

/** A selection packed in a long: start in the high 32 bits, end in the low. */
class SelectionRange(@JvmField val packed: Long) {
    override fun equals(other: Any?) = other is SelectionRange && other.packed == packed
    override fun hashCode() = packed.hashCode()

    companion object {
        @JvmStatic
        fun isCollapsed(packed: Long) = (packed shr 32).toInt() == packed.toInt()
    }
}

interface WindowInfo
class WindowInfoImpl : WindowInfo {
    @JvmField val focusState = MutableValue(true)
}

object CompositionLocals {
    @JvmField val enabledFlag = LocalKey(true)
    @JvmField val windowInfo = LocalKey(WindowInfoImpl())
}

/** The cursor's visibility: it blinks every half second when blinking is on. */
class SelectionState(private val blinks: Boolean) {
    @JvmField val alpha = MutableValue(1f)

    suspend fun blink() {
        alpha.value = 1f
        while (blinks) {
            delay(500)
            alpha.value = 1f - alpha.value
        }
    }
}

/** The blink loop, started in the scope it is given. */
class SuspendBlock(private val state: SelectionState, completion: Any?, kind: Int) : BinaryFunction {
    override fun runStep(first: Any?, second: Any?): Any? = (first as CoroutineScope).launch { state.blink() }
}

/** Runs [block] in [scope] until the composition forgets it. */
class LaunchedTask(scope: CoroutineScope, block: BinaryFunction) : Forgettable {
    private val job = block.runStep(scope, null) as Job
    override fun forget() = job.cancel()
}

/** Draws the cursor in the node it is given, at the state's alpha. */
class DrawBlock(private val state: SelectionState, controller: TextController, private val value: FieldValue, feature: FeatureState, private val paint: SolidColor, kind: Int) : UnaryFunction {
    override fun invoke(value: Any?): Any? = (value as UiNode).set("cursor", this.value.selection).set("cursorAlpha", state.alpha.value).set("cursorColor", paint.color)
}

class DrawElement(@JvmField val draw: UnaryFunction) : UiModifier

object ModifierDraw {
    @JvmStatic
    fun draw(modifier: UiModifier, block: UnaryFunction) = modifier.then(DrawElement(block))
}

// SubscriptionUi.createIndicatorFor: an indicator calling back when tapped, in a style.
enum class IndicatorKind { PROGRESS, CHECK, TOGGLE }

class IndicatorStyle {
    companion object {
        @JvmField val defaultStyle = IndicatorStyle()
    }
}

abstract class IndicatorBase {
    @JvmField var onClick: Callback? = null
    @JvmField var style: IndicatorStyle? = null
}

class ProgressIndicator(onClick: Callback) : IndicatorBase() {
    init {
        this.onClick = onClick
    }
}

class CheckIndicator : IndicatorBase()
class ToggleIndicator : IndicatorBase()
