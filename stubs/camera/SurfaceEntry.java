// Stand-in for the outside camera surface request: the stream use case it asks for.
package camera;

public final class SurfaceEntry {
    public final UseCase useCase;

    public SurfaceEntry(long useCase) {
        this.useCase = new UseCase(useCase);
    }

    public static final class UseCase {
        public final long value;

        public UseCase(long value) {
            this.value = value;
        }
    }
}
