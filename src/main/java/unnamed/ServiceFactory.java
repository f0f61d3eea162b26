/*
 * Creates a logger for a given options value, with kind deciding which one. Kind 0 takes
 * MLKitLoggingOptions, sets up the transport runtime and returns a CommonLogger. Any other kind
 * takes FeatureLoggingOptions and returns a FeatureLogger with its own FeatureLogTransport. Both
 * loggers receive the application context and the LoggingPrefs component from MlKitContextHolder.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class ServiceFactory extends KeyedInstanceMap {
    public final int kind;

    public ServiceFactory(int kind) {
        super(2);
        this.kind = kind;
    }

    @Override
    public final Object create(Object context) {
        if (this.kind == 0) {
            // The argument must be an MLKitLoggingOptions here, otherwise the cast throws
            // ClassCastException.
            MLKitLoggingOptions options = (MLKitLoggingOptions) context;
            Object serviceInstance = CommonLogger.sharedState;
            MlKitContextHolder holder = MlKitContextHolder.getInstance();
            Context ctx = MlKitContextHolder.getInstance().getApplicationContext();
            ArrayList list = new ArrayList();
            IndexedFunction interceptor = new IndexedFunction(25);
            CctDestination destination = CctDestination.INSTANCE;
            // Initialises the transport runtime with the application context before a factory is
            // requested from it.
            TransportRuntimeHolder.initialize(ctx);
            TransportRuntimeHolder.getInstance().newFactory(destination);
            CctDestination.SUPPORTED_ENCODINGS.contains(new TransportEncoding("json"));
            list.add(interceptor);
            Context appContext = holder.getApplicationContext();
            LoggingPrefs registry = (LoggingPrefs) holder.get(LoggingPrefs.class);
            return new CommonLogger(appContext, registry);
        } else {
            FeatureLoggingOptions options = (FeatureLoggingOptions) context;
            Object serviceInstance = FeatureLogger.sharedState;
            MlKitContextHolder holder = MlKitContextHolder.getInstance();
            Context ctx = MlKitContextHolder.getInstance().getApplicationContext();
            // The transport is built from the application context and the options passed in.
            FeatureLogTransport transport = new FeatureLogTransport(ctx, options);
            Context appContext = holder.getApplicationContext();
            LoggingPrefs registry = (LoggingPrefs) holder.get(LoggingPrefs.class);
            return new FeatureLogger(appContext, registry, transport);
        }
    }
}
