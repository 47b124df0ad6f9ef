// Stand-in for Firebase's event publisher (not served): delivers an event to its subscribers.
package unnamed;

public interface EventPublisher {
    void publish(Object event);
}
