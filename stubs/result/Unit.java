// Stand-in for the outside "no value" result.
package result;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }
}
