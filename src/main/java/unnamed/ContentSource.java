package unnamed;

/**
 * Marker interface that adds no members to Source.
 */
public interface ContentSource extends Source {
}
