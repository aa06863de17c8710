// Stand-in for the outside mutable reference that hands a request to a task.
package support;

public final class Holder {
    public Object value;
}
