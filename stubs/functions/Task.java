// Stand-in for the outside no-argument function type.
package functions;

public interface Task {
    Object call();
}
