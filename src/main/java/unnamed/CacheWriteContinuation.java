/*
 * A one-argument suspend block that computes a value for its captured input through the owner,
 * after preparing the owner, and publishes it to two states.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CacheWriteContinuation extends SuspendLambda implements UnaryFunction {
    public final Object input;
    public final CachedStore owner;

    public CacheWriteContinuation(CachedStore owner, Object input, Continuation completion) {
        super(1, completion);
        this.owner = owner;
        this.input = input;
    }

    @Override
    public final Object invoke(Object completion) {
        // Each call builds a fresh instance bound to the given completion and runs its body at
        // once with Unit.
        return new CacheWriteContinuation(owner, input, (Continuation) completion).runBody(Unit.INSTANCE);
    }

    @Override
    public final Object runBody(Object result) {
        ResultUtils.throwOnFailure(result);
        CachedStore.prepare(owner);
        Object value = CachedStore.compute(owner, input);
        // The holder's current value is written before the owner's latest value.
        owner.holder.current.setValue(value);
        owner.latest.setValue(value);
        return Unit.INSTANCE;
    }
}
