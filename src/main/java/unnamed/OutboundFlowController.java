package unnamed;

/** The flow controller a RequestJob writes through. */
public class OutboundFlowController {
}
