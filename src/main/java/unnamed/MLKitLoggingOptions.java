/*
 * Options type without fields: any two instances are equal, the constant hash agrees with that,
 * and toString reports a fixed library name, Firelog flag and event type.
 */
package unnamed;

public final class MLKitLoggingOptions {

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MLKitLoggingOptions)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -228219804;
    }

    @Override
    public final String toString() {
        return "MLKitLoggingOptions{libraryName=common, enableFirelog=true, firelogEventType=1}";
    }
}
