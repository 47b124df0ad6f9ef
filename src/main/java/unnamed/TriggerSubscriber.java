package unnamed;

import com.braze.events.IEventSubscriber;

/**
 * Forwards each Braze event to the handler's static method, casting the event to the type selected
 * by mode: mode 0 takes one type and any other mode takes the other. An event of the wrong type
 * raises ClassCastException.
 */
public final class TriggerSubscriber implements IEventSubscriber {
    public final bo.app.ta handler;
    public final int mode;
    public TriggerSubscriber(bo.app.ta handler, int mode) {
        this.mode = mode;
        this.handler = handler;
    }

    @Override  // com.braze.events.IEventSubscriber
    public final void trigger(Object event) {
        switch(this.mode) {
            case 0: {
                bo.app.ta.a(this.handler, ((bo.app.l4)event));
                return;
            }
            default: {
                bo.app.ta.a(this.handler, ((bo.app.e9)event));
            }
        }
    }
}
