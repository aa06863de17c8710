// Stand-in for the outside one-argument function type.
package functions;

public interface Callback {
    Object invoke(Object item);
}
