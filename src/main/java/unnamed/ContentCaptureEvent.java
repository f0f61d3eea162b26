/*
 * Immutable value describing one content-capture event: an id, a timestamp, an event type and an
 * optional structure snapshot. equals and hashCode both cover all four fields, and toString prints
 * them in declaration order.
 */
package unnamed;

public final class ContentCaptureEvent {
    public final int eventId;

    public final long timestamp;

    public final EventType type;

    public final StructureCompat structureCompat;

    public ContentCaptureEvent(int eventId, long timestamp, EventType eventType, StructureCompat structureCompat) {
        this.eventId = eventId;
        this.timestamp = timestamp;
        this.type = eventType;
        this.structureCompat = structureCompat;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ContentCaptureEvent) {
                ContentCaptureEvent other = (ContentCaptureEvent) obj;
                // Each field must match. type is compared by reference, and structureCompat uses
                // Objects.equals, so two null structures count as equal.
                if (this.eventId != other.eventId || this.timestamp != other.timestamp || this.type != other.type || !java.util.Objects.equals(this.structureCompat, other.structureCompat)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the id and timestamp through HashUtil.hashCombine, adds the type's hash and
        // multiplies by 31. A null structureCompat adds 0, but type must be non-null here.
        int hash = HashUtil.hashCombine(Integer.hashCode(this.eventId) * 31, 31, this.timestamp);
        int result = (this.type.hashCode() + hash) * 31;
        StructureCompat structureCompat = this.structureCompat;
        return result + (structureCompat == null ? 0 : structureCompat.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ContentCaptureEvent(id=");
        sb.append(this.eventId);
        sb.append(", timestamp=");
        sb.append(this.timestamp);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", structureCompat=");
        sb.append(this.structureCompat);
        sb.append(")");
        return sb.toString();
    }
}
