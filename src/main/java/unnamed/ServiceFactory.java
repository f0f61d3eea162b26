package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class ServiceFactory extends KeyedInstanceMap {
    public final int kind;

    public ServiceFactory(int kindId) {
        super(2);
        this.kind = kindId;
    }

    @Override
    public final Object create(Object context) {
        if (this.kind == 0) {
            MLKitLoggingOptions optionsContext = (MLKitLoggingOptions) context;
            Object serviceInstance = CommonLogger.sharedState;
            MlKitContextHolder appRef = MlKitContextHolder.getInstance();
            Context ctx = MlKitContextHolder.getInstance().getApplicationContext();
            ArrayList list = new ArrayList();
            IndexedFunction interceptor = new IndexedFunction(25);
            CctDestination client = CctDestination.INSTANCE;
            // The transport runtime is initialized with the application context before its
            // instance is requested.
            TransportRuntimeHolder.initialize(ctx);
            TransportRuntimeHolder.getInstance().newFactory(client);
            CctDestination.SUPPORTED_ENCODINGS.contains(new TransportEncoding("json"));
            list.add(interceptor);
            Context appContext = appRef.getApplicationContext();
            Class registryClass = LoggingPrefs.class;
            LoggingPrefs registry = (LoggingPrefs) appRef.get(registryClass);
            return new CommonLogger(appContext, registry);
        } else {
            FeatureLoggingOptions optionsContext = (FeatureLoggingOptions) context;
            Object serviceInstance = FeatureLogger.sharedState;
            MlKitContextHolder appRef = MlKitContextHolder.getInstance();
            Context ctx = MlKitContextHolder.getInstance().getApplicationContext();
            // Each FeatureLogger gets its own transport built from the options key.
            FeatureLogTransport facade = new FeatureLogTransport(ctx, optionsContext);
            Context appContext = appRef.getApplicationContext();
            Class registryClass = LoggingPrefs.class;
            LoggingPrefs registry = (LoggingPrefs) appRef.get(registryClass);
            return new FeatureLogger(appContext, registry, facade);
        }
    }
}
